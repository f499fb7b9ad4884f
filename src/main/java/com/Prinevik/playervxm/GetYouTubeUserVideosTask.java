package com.Prinevik.playervxm;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.Prinevik.viral.utls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches one page of a playlist's items and hands them to the handler as the "Library" list of
 * the message's data: per video its "IdVedio", "title", "author" and "img", and on the first row
 * the token of the next page under "next" (none on the last page). A failed fetch hands an empty
 * list.
 */
public class GetYouTubeUserVideosTask implements Runnable {
	private Handler replyTo;
	private String url;

	public GetYouTubeUserVideosTask(Handler replyTo, String url) {
		this.replyTo = replyTo;
		this.url = url;
	}

	@Override
	public void run() {
		ArrayList<HashMap<String, String>> videos = new ArrayList<HashMap<String, String>>();
		try {
			// Any failure in downloading or parsing ends up in the catch. Rows read before the
			// failure stay in the list.
			JSONObject json = new JSONObject(utls.DownloadPage(url));
			JSONArray items = json.getJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				JSONObject snippet = items.getJSONObject(i).getJSONObject("snippet");
				HashMap<String, String> map = new HashMap<String, String>();
				String id = snippet.getJSONObject("resourceId").getString("videoId");
				map.put("IdVedio", id);
				map.put("title", snippet.getString("title"));
				// optString gives "" when the channel title is missing, where getString would
				// throw.
				map.put("author", snippet.optString("channelTitle"));
				map.put("img", "http://i3.ytimg.com/vi/" + id + "/hqdefault.jpg");
				// The token rides only on the first row, so the receiver reads it at index 0.
				if (i == 0 && json.has("nextPageToken"))
					map.put("next", json.getString("nextPageToken"));
				videos.add(map);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// The message is sent every time, including after a failure, so the receiver always hears
		// back.
		Message msg = replyTo.obtainMessage();
		Bundle data = new Bundle();
		data.putSerializable("Library", videos);
		msg.setData(data);
		replyTo.sendMessage(msg);
	}
}
