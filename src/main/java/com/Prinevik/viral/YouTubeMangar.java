/*
 * Scrapes a video page for its title, thumbnail and stream links, then lets the user pick one
 * stream and adds a row for it to a shared download list. Genrete_Vedio is the entry point: it
 * stores the activity, adapter and list, shows a progress dialog and starts DownloadSizes, whose
 * background step runs GenrateItemsLoop, GenrateItems and ExtractUrls. Status text reaches the UI
 * thread through the chr field and the changeMessage runnable, so Genrete_Vedio must run before
 * the generation methods, which use activ and dialog. DownloadFiles updates one row's "prog" and
 * "artist" values as bytes arrive and notifies adbter.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;

import com.Prinevik.playervxm.YoutubeItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YouTubeMangar {

	/**
	 * Holds the items accepted by the latest GenrateItems run; the selection dialog's click
	 * handler indexes into it by position.
	 */
	public List<YoutubeItem> yo = new ArrayList<YoutubeItem>();

	YouTubeMangar() {
		yo = new ArrayList<YoutubeItem>();
		utl = new Utlz();

	}

	/**
	 * Returns the text after the first dv up to the next m, or to the end of c when m does not
	 * follow; returns "" when dv is absent. Example: c "a=1&b=2", dv "a=", m "&" gives "1"; with
	 * dv "" the search starts at 0, so the prefix before m is returned.
	 */
	public String GetBwtTex(String c, String dv, String m) {
		long f = c.indexOf(dv);

		String res = "";
		if (f != -1) {
			f += dv.length();
			long g = c.indexOf(m, (int) f);
			if (g != -1)
				res = c.substring((int) f, (int) g);
			else
				res = c.substring((int) f);
		}
		return res;
	}

	public String GetImageLocation(String url) {
		String tit = String.format("http://i3.ytimg.com/vi/%s/default.jpg",
				GetId(url));
		return tit;
	}

	/**
	 * Returns everything after the first "?v=", so "x?v=abc&t=1" gives "abc&t=1"; if "?v=" is
	 * absent, indexOf is -1 and the result starts at index 2 of the input.
	 */
	public String GetId(String id) {
		return id.substring(id.indexOf("?v=") + 3);
	}

	/**
	 * Parses the digits between "length_seconds=" and the next backslash; if the page has no
	 * match, find() fails and group(1) throws IllegalStateException.
	 */
	public static long GetTime(String htm) {
		Log.d("Time", "Start");
		long src = 0;

		Pattern htmtag = null;
		try {
			// The Java literal "\\\\" becomes the regex \\, which matches one literal backslash,
			// and the lazy group stops at the first one.
			htmtag = Pattern.compile("length_seconds=(.+?)\\\\");

		} catch (Exception e) {
			Log.d("Time", e.getMessage().toString());
		}

		Matcher mat = htmtag.matcher(htm);
		mat.find();
		src = Long.valueOf(mat.group(1).toString());

		Log.d("Time", "" + src);
		return src;
	}

	/**
	 * Takes the stream-map value up to its first "&", URL-decodes it and splits it into one piece
	 * per stream, using the first key (the text up to and including the first "=") as the
	 * separator.
	 */
	public List<String> ExtractUrls(String htm) {

		Pattern htmtag = Pattern.compile("url_encoded_fmt_stream_map\": \"(.+?)&");
		List<String> li = new ArrayList<String>();
		try {

			Matcher mat = htmtag.matcher(htm);
			mat.find();
			String src = mat.group(1).toString();
			src = URLDecoder.decode(src);
			String first = src.substring(0, src.indexOf("=") + 1);
			// split treats first as a regex and drops it from each piece, so the loop below puts
			// it back in front of every piece.
			String[] matches = src.split(first);

			li = new ArrayList<String>();
			int i;
			for (i = 0; i < matches.length; i++) {
				matches[i] = first + matches[i];
			}

			// The bound stops one short, so the last piece is never examined.
			for (i = 0; i < matches.length - 1; i++) {

				String ma = matches[i];
				if (ma.contains("url=")) {

					String sig = GetBwtTex(ma, "sig=", "\\");

					// The URL runs from "url=" to the start of the next entry (a comma followed by
					// first); trailing commas are then stripped and the text is cut at the first
					// backslash.
					String ur = GetBwtTex(ma, "url=", "," + first);
					ur = ur.replaceAll("[,]+$", "");
					ur = GetBwtTex(ur, "", "\\");

					// The signature parameter is added only when a "sig=" value was found.
					if (sig.length() > 0)
						ur += "&signature=" + sig;

					String st = ur;
					Log.d("Urls", st);
					li.add(st);
				}

			}

		} catch (Exception e) {
			// Any exception, such as a page with no stream map, ends extraction; items added
			// before it stay in li.
			e.printStackTrace();

		}
		// Returns an empty list if the page does not match.
		return li;
	}

	/**
	 * Maps a few entities and characters to simpler ones, e.g. "A: B&lt;1&gt;+x" becomes "A- B(1)
	 * x"; both &#39; and &quot; become an apostrophe.
	 */
	public String FormatTitle(String title) {
		title = title.replace("\\", "");
		title = title.replace("&#39;", "'");
		title = title.replace("&quot;", "'");
		title = title.replace("&lt;", "(");
		title = title.replace("&gt;", ")");
		title = title.replace("+", " ");
		title = title.replace(":", "-");
		return title;
	}

	public String GetTitle(String htm) {
		Log.d("Title", "Start");
		// Reads the first "title" content attribute up to the next quote; "" when the page has
		// none.
		String tit = (GetBwtTex(htm, "\"title\" content=\"", "\""));
		Log.d("Title", " Title :" + tit);
		return FormatTitle(tit);
	}

	/**
	 * GenrateItems returns null whenever no item survived or none was mp4 or 3gp; an empty list
	 * is then returned instead.
	 */
	public List<YoutubeItem> GenrateItemsLoop(String urls,
			DownloadSizes downloadSizes) {

		List<YoutubeItem> t = null;

		// Fetch once; fall back to an empty list when nothing usable is produced
		t = GenrateItems(urls);
		if (t == null) {
			t = new ArrayList<YoutubeItem>();
		}
		// Set Wiat Message
		chr = "Waiting to Show ...";
		activ.runOnUiThread(changeMessage);

		return t;
	}

	/**
	 * Written by the background thread and read by changeMessage on the UI thread, so the dialog
	 * shows whatever chr holds when the runnable runs.
	 */
	CharSequence chr;
	private AdabtrDownloadExt adbter;
	Activity activ;

	/**
	 * Downloads the page once for title and thumbnail, then makes one item per extracted link,
	 * keeping it only when utl.getsize gives a non-zero size and getQuality() returns true.
	 * Returns yo only when a kept item is mp4 or 3gp; otherwise null, though yo still holds the
	 * kept items.
	 */
	public List<YoutubeItem> GenrateItems(String urls) {

		// Reset so that each run starts with an empty list instead of adding to the previous one.
		yo = new ArrayList<YoutubeItem>();
		List<YoutubeItem> urll = null;
		String htm = utl.DownloadPage(urls);
		Log.d("urls", "Load Page Url :" + urls);
		String VedioTitle1 = GetTitle(htm);

		String VedioImage1 = GetImageLocation(urls);

		Log.d("urls", "Load Page Url :OK ");

		chr = "Load Information ....";
		activ.runOnUiThread(changeMessage);

		// Load Basic Infromation

		List<String> li = ExtractUrls(htm);
		Log.d("urls", "Load Page Url :OKKKKKKK " + li.size());

		boolean mp4 = false;

		for (int h = 0; h < li.size(); h++) {

			String m = li.get(h);
			YoutubeItem y = new YoutubeItem();
			y.VedioImage = VedioImage1;
			y.VedioTitle = VedioTitle1;
			y.DownloadUrl = m;

			Log.d("Loaded", "Load Loop Timr");

			// One getsize call per link, so the time this loop takes grows with the number of
			// streams.
			y.VedioSize = utl.getsize(y.DownloadUrl);

			if (y.VedioSize != 0) {

				Log.d("Size", "Load Loop Size");

				if (y.getQuality()) {

					// These compare string content, so any Extention of mp4 or 3gp matches.
					if ("mp4".equals(y.Extention) || "3gp".equals(y.Extention)) {
						mp4 = true;
					}

					yo.add(y);

				}
			}
		}

		if (yo.size() > 0 && mp4) {

			chr = "Load (Size,Quality)";
			activ.runOnUiThread(changeMessage);

			urll = yo;

		}
		return urll;
	}

	/**
	 * Created in Genrete_Vedio, updated by changeMessage and dismissed in
	 * DownloadSizes.onPostExecute.
	 */
	public ProgressDialog dialog;

	/**
	 * Stores the activity, adapter and shared list for later callbacks, shows an indeterminate
	 * progress dialog and starts the background task with the page URL.
	 */
	public void Genrete_Vedio(Activity act, Handler hand, String urls,
			AdabtrDownloadExt adbter, ArrayList<HashMap<String, Object>> data) {

		activ = act;
		this.adbter = adbter;
		this.data = data;

		dialog = android.app.ProgressDialog.show(act, "", "Grapping Data..",
				true);
		dialog.show();

		d = new DownloadSizes(hand, act);

		d.execute(urls);
	}

	/**
	 * Runs on the UI thread via runOnUiThread, because the dialog may only be changed there.
	 */
	private Runnable changeMessage = new Runnable() {
		@Override
		public void run() {
			dialog.setMessage(chr);
		}
	};
	Utlz utl = new Utlz();
	DownloadSizes d;

	/**
	 * doInBackground builds the item list off the UI thread; onPostExecute then shows the choices
	 * on the UI thread.
	 */
	private class DownloadSizes extends
			AsyncTask<String, Long, List<YoutubeItem>> {

		Handler hand = null;
		Activity act = null;
		public Long[] temp = null;

		DownloadSizes(Handler hand, Activity act) {
			this.hand = hand;
			this.act = act;
		}

		protected List<YoutubeItem> doInBackground(String... url) {

			Log.d("Name", "Download...." + url[0]);

			return GenrateItemsLoop(url[0], this);

		}

		/**
		 * Forwards to publishProgress; onProgressUpdate here does nothing with the values.
		 */
		public void doProgress(Long value) {
			publishProgress(value);
		}

		protected void onPreExecute() {

			Log.d("Names", "Started");

		}

		protected void onProgressUpdate(Long... progress) {

		}

		/**
		 * GenrateItemsLoop never returns null, so result can be sized safely. When non-empty it is
		 * yo itself, so a dialog position matches the same index in yo.
		 */
		protected void onPostExecute(final List<YoutubeItem> result) {

			Activity con = act;
			List<YoutubeItem> res = result;
			List<YoutubeItem> gr = res;
			final ArrayList<String> arli = new ArrayList<String>();
			for (int i = 0; i < gr.size(); i++) {

				arli.add(gr.get(i).DescribeVedio());
				Log.d("Names", "" + yo.get(i).Extention);
			}
			CharSequence[] items = null;
			try {
				items = arli.toArray(new CharSequence[arli.size()]);
			} catch (Exception ex) {

				Log.d("Names", ex.toString());
			}

			Log.d("Names", "Seted");
			// Clearing is harmless because toArray has already copied the labels into items.
			arli.clear();
			AlertDialog.Builder builder = new AlertDialog.Builder(con);
			Log.d("Names", "Builder");

			builder.setTitle("Make your selection");
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {

					// Each click appends a new row. Example: a size of 2,097,152 bytes gives l =
					// 2048, artist "0% 0/2048", progMax 2048 and prog 0.
					HashMap<String, Object> hh = new HashMap<String, Object>();
					hh.put("Staute", "praper");
					hh.put("title", yo.get(item).VedioTitle + "."
							+ yo.get(item).Extention);

					// Size is kept in KiB; the cast for "progMax" is needed because progress values
					// are ints.
					long l = yo.get(item).VedioSize / 1024;
					hh.put("artist", "0% 0/" + l);
					hh.put("progMax", (int) l);
					hh.put("prog", 0);

					data.add(hh);
				}
			});

			final AlertDialog alert = builder.create();

			// The progress dialog is closed before the choice list appears.
			dialog.dismiss();
			alert.show();

		}
	}

	/**
	 * Row maps shared with the adapter; DownloadSizes appends rows, and DownloadFiles updates the
	 * row at its pos.
	 */
	private ArrayList<HashMap<String, Object>> data;

	// Downloads a file to external storage and reports progress into the list data
	private class DownloadFiles extends AsyncTask<String, Integer, String> {

		ProgressBar hand = null;
		Activity act = null;
		public Long[] temp = null;
		private Handler progressBarHandler = new Handler();
		ProgressDialog progressBar;
		int i = 0;
		int totalSize;

		String Title = "";

		/**
		 * pos_data is the index in data of the row this download reports into.
		 */
		DownloadFiles(Activity act, int pos_data) {

			this.act = act;
			this.pos = pos_data;
		}

		int pos;

		/**
		 * url[0] is the source link, passed through utls.Url, and url[1] is the file name under
		 * the external storage root. The body is read in chunks of up to 1 MiB, and progress is
		 * published after each chunk; exceptions are logged and "" is returned either way.
		 */
		protected String doInBackground(String... url) {

			try {

				URL photoUrl = new URL(utls.Url(url[0]));
				HttpURLConnection urlConnection = (HttpURLConnection) photoUrl
						.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);
				urlConnection.connect();

				File SDCardRoot = Environment.getExternalStorageDirectory();
				Title = url[1];
				File file = new File(SDCardRoot, url[1]);

				FileOutputStream fileOutput = new FileOutputStream(file);

				InputStream inputStream = urlConnection.getInputStream();

				totalSize = urlConnection.getContentLength();

				long downloadedSize = 0;

				byte[] buffer = new byte[1024 * 1024];
				int bufferLength = 0;
				Log.d("read1", "" + (inputStream.available()) + ",");
				// The first report sends i, still 0, with flag 2; later reports use flag 1.
				publishProgress(i, totalSize / 1024, 2);
				while ((bufferLength = inputStream.read(buffer)) > 0) {

					Log.d("read", "" + (bufferLength) + ",");

					i++;

					fileOutput.write(buffer, 0, bufferLength);
					downloadedSize += bufferLength;

					// The cast applies to downloadedSize before the division, e.g. 1,572,864 bytes
					// gives 1536 KiB.
					publishProgress((int) downloadedSize / 1024,
							totalSize / 1024, 1);
				}

				fileOutput.close();

			} catch (MalformedURLException e) {

				Log.d("er", e.toString());
			} catch (IOException e) {

				Log.d("er", e.toString());
			}

			return "";

		}

		protected void onPreExecute() {

			Log.d("Names", "Started");

		}

		/**
		 * Runs on the UI thread and stores the KiB done and a label. Example: v = 512, v1 = 2048
		 * gives "25% - 512/2048".
		 */
		protected void onProgressUpdate(Integer... progress) {

			super.onProgressUpdate(progress);
			Integer v = progress[0];
			Integer v1 = progress[1];
			Integer integer = progress[2];
			data.get(pos).put("prog", v);
			data.get(pos).put(
					"artist",
					((int) (((float) v / (float) v1) * 100)) + "% - " + v + "/"
							+ v1);
			adbter.notifyDataSetChanged();

		}

		protected void onPostExecute(final List<YoutubeItem> result) {

		}
	}

	public void doProgress(Long value) {

	}

}
