package com.Prinevik.playervxm;

import java.io.Serializable;

/**
 * One stream of a video as the service lists it (an entry of url_encoded_fmt_stream_map): its
 * address and, worked out from the format number (itag) in that address, its file type and
 * height.
 */
public class YoutubeItem implements Serializable {

	public String DownloadUrl;
	public String Extention;
	public long VedioSize;
	public String VedioTitle;
	public String VedioLeantgh;
	public String VedioImage;
	// the video id, set when the stream is handed to another player
	public String Publish_Video;
	public String Title;
	public int hight_vedio;

	/**
	 * Reads the format from DownloadUrl into Extention and hight_vedio. True for the single-file
	 * formats a player can take; false (and "" / 0) for any other, such as 3D.
	 */
	public boolean getQuality() {
		String itag = "";
		// A null address gives no itag, which leaves "" and 0 and returns false.
		int st = DownloadUrl == null ? -1 : DownloadUrl.indexOf("itag=");
		if (st != -1) {
			// This skips the five characters of "itag=" and reads the digits that follow, so
			// "...&itag=22&..." gives "22".
			st += 5;
			int en = st;
			while (en < DownloadUrl.length() && Character.isDigit(DownloadUrl.charAt(en)))
				en++;
			itag = DownloadUrl.substring(st, en);
		}
		// Resetting first means an unknown format keeps nothing from an earlier call.
		Extention = "";
		hight_vedio = 0;
		if (itag.equals("17")) {
			Extention = "3gp";
			hight_vedio = 144;
		} else if (itag.equals("36")) {
			Extention = "3gp";
			hight_vedio = 240;
		} else if (itag.equals("5")) {
			Extention = "flv";
			hight_vedio = 240;
		} else if (itag.equals("34")) {
			Extention = "flv";
			hight_vedio = 360;
		} else if (itag.equals("35")) {
			Extention = "flv";
			hight_vedio = 480;
		} else if (itag.equals("18")) {
			Extention = "mp4";
			hight_vedio = 360;
		} else if (itag.equals("59") || itag.equals("78")) {
			Extention = "mp4";
			hight_vedio = 480;
		} else if (itag.equals("22")) {
			Extention = "mp4";
			hight_vedio = 720;
		} else if (itag.equals("37")) {
			Extention = "mp4";
			hight_vedio = 1080;
		} else if (itag.equals("38")) {
			Extention = "mp4";
			hight_vedio = 3072;
		} else if (itag.equals("43")) {
			Extention = "webm";
			hight_vedio = 360;
		} else if (itag.equals("44")) {
			Extention = "webm";
			hight_vedio = 480;
		} else if (itag.equals("45")) {
			Extention = "webm";
			hight_vedio = 720;
		} else if (itag.equals("46")) {
			Extention = "webm";
			hight_vedio = 1080;
		}
		// Only the formats listed above set a height, so only they return true.
		return hight_vedio != 0;
	}

	// the line offered in the choice of streams, e.g. "720p mp4 (12.34 MB)"
	public String DescribeVedio() {
		// String.format uses the default locale, so the decimal mark can be a comma. Example:
		// 12939428 bytes / 1048576 = 12.34 MB.
		return hight_vedio + "p " + Extention + " (" + String.format("%.2f", VedioSize / 1048576.0) + " MB)";
	}
}
