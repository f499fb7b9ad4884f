/*
 * Fetches one page for a list and turns it into rows of string keys. onStartLoading hands back the
 * list kept by deliverResult or, when there is none, forces loadInBackground. That method
 * downloads the url and picks ParseJson for text starting with a brace and ParseAtom otherwise.
 * ParseAtom gathers each entry's elements into a flat map, and EntryRow renames them into the
 * adapters' keys, possibly making one more request for the subscription state. ParseJson builds a
 * row per item, then looks up all its videos in one batched request and fills in their details;
 * any exception along the way ends the load with null.
 */
package com.Prinevik.viral;

import android.support.v4.app.FragmentActivity;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads one page of a feed and turns each entry into a row for the adapters. The page is a gdata
 * Atom feed (or a single entry) or a v3 JSON answer, whichever the url asks for. A failed fetch
 * delivers null and calls LoaderError.OnError on the main thread.
 */
public class LoaderFaveroit extends AsyncTaskLoader<List<HashMap<String, String>>> {

	public static interface LoaderError {
		public void OnError();
	}

	/**
	 * Sent as key= with each v3 request this class builds itself.
	 */
	private static final String API_KEY = "YOUR_API_KEY";
	private FragmentActivity activity;
	private String url;
	private String type;
	private LoaderError error;
	/**
	 * The last delivered list; a failed load delivers null, so the next start fetches again
	 * instead of reusing it.
	 */
	private List<HashMap<String, String>> data;

	public LoaderFaveroit(FragmentActivity activity, String url, String type, LoaderError error) {
		super(activity);
		this.activity = activity;
		this.url = url;
		this.type = type;
		this.error = error;
	}

	@Override
	protected void onStartLoading() {
		if (data != null)
			deliverResult(data);
		else
			forceLoad();
	}

	@Override
	public void deliverResult(List<HashMap<String, String>> data) {
		this.data = data;
		super.deliverResult(data);
	}

	@Override
	public List<HashMap<String, String>> loadInBackground() {
		try {
			String page = Download(url);
			// v3 answers are JSON objects and the gdata feeds are XML, so the first non-blank
			// character is enough to choose the parser.
			return page.trim().startsWith("{") ? ParseJson(page) : ParseAtom(page);
		} catch (Exception e) {
			// A non-2xx answer, a parse error or a missing field all land here; the callback is
			// posted to the main thread because this runs on the loader's worker thread.
			if (error != null)
				activity.runOnUiThread(new Runnable() {
					public void run() {
						error.OnError();
					}
				});
			return null;
		}
	}

	/**
	 * Throws for anything but a 2xx answer. The gdata feeds of the signed-in user ("default")
	 * need the token in the header; the v3 urls carry it as access_token.
	 */
	static String Download(String url) throws Exception {
		HttpURLConnection con = utls.open(url, "GET");
		// Integer division groups the status: 200 and 204 give 2 and pass, while 304 gives 3 and
		// throws.
		if (con.getResponseCode() / 100 != 2)
			throw new Exception(url + " answered " + con.getResponseCode());
		return utls.read(con.getInputStream());
	}

	/**
	 * Each entry's elements are first gathered flat (the first of each name wins, attributes as
	 * name@attribute, links as link@rel), then named as the adapters read them.
	 */
	List<HashMap<String, String>> ParseAtom(String page) throws Exception {
		List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		XmlPullParser parser = Xml.newPullParser();
		// element names with their prefixes (media:title, yt:videoid)
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		parser.setInput(new StringReader(page));
		// e is the entry being filled and stays null outside entries; depth remembers the entry's
		// level, so an inner element also named entry neither starts a new row nor closes this
		// one.
		HashMap<String, String> e = null;
		int depth = 0;
		String name = null;
		for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
			if (ev == XmlPullParser.START_TAG) {
				name = parser.getName();
				if (name.equals("entry") && e == null) {
					e = new HashMap<String, String>();
					depth = parser.getDepth();
				} else if (e != null) {
					for (int i = 0; i < parser.getAttributeCount(); i++)
						if (!e.containsKey(name + "@" + parser.getAttributeName(i)))
							e.put(name + "@" + parser.getAttributeName(i), parser.getAttributeValue(i));
					// Links are also keyed by rel, so link@self and link@edit hold their href;
					// unlike the other keys, a later link with the same rel replaces an earlier
					// one.
					if (name.equals("link"))
						e.put("link@" + parser.getAttributeValue(null, "rel"), parser.getAttributeValue(null, "href"));
				}
			} else if (ev == XmlPullParser.TEXT && e != null && name != null && !e.containsKey(name)) {
				e.put(name, parser.getText());
			} else if (ev == XmlPullParser.END_TAG) {
				name = null;
				if (e != null && parser.getName().equals("entry") && parser.getDepth() == depth) {
					rows.add(EntryRow(e));
					e = null;
				}
			}
		}
		return rows;
	}

	HashMap<String, String> EntryRow(HashMap<String, String> e) throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		String id = e.get("id");
		// An id such as tag:youtube.com,2008:video:abc splits on colons, and its last part, abc,
		// is the default Id; an entry with no id throws and fails the page.
		String[] tag = id.split(":");
		map.put("Id", tag[tag.length - 1]);
		map.put("title", e.containsKey("media:title") ? e.get("media:title") : e.get("title"));
		map.put("author", e.get("name"));
		map.put("userId", e.get("yt:userId"));
		map.put("published", utls.getTimeDiff(e.get("published"), Calendar.getInstance().getTime()));
		map.put("img", e.get("media:thumbnail@url"));
		map.put("summary", e.get("summary"));
		map.put("types", "out");
		// Missing ratings become empty strings rather than null, unlike most other keys.
		map.put("numLikes", e.containsKey("yt:rating@numLikes") ? e.get("yt:rating@numLikes") : "");
		map.put("numDislikes", e.containsKey("yt:rating@numDislikes") ? e.get("yt:rating@numDislikes") : "");
		String video = e.get("yt:videoid");
		// Only video entries reach this block, and their Id becomes the videoid, overriding the
		// id's last part; a missing seconds attribute makes Long.parseLong throw.
		if (video != null) {
			map.put("Id", video);
			map.put("IdVedio", video);
			map.put("img", utls.GetImageLocation("http://www.youtube.com/watch?v=" + video));
			map.put("duration", utls.getTimeFormat(Long.parseLong(e.get("yt:duration@seconds"))));
			map.put("viewCount", e.containsKey("yt:statistics@viewCount") ? e.get("yt:statistics@viewCount") : "0");
			map.put("description", e.containsKey("media:description") ? e.get("media:description") : "");
			map.put("channelId", e.get("yt:uploaderId"));
		}
		// The kind of entry is read from the id text, and these checks are independent, so each
		// one that matches adds its keys.
		if (id.contains(":favorite:"))
			map.put("favoriteID", tag[tag.length - 1]);
		if (id.contains(":watch_history:"))
			map.put("UrlHistory", e.get("link@edit"));
		if (id.contains(":playlist:") && video != null) {
			// tag:youtube.com,2008:playlist:PLAYLIST:ENTRY
			map.put("playlistId", tag[tag.length - 2]);
			map.put("playlistEntryId", tag[tag.length - 1]);
		} else if (e.containsKey("yt:playlistId")) {
			map.put("playlistId", e.get("yt:playlistId"));
			map.put("videoCount", e.get("yt:countHint"));
			// a playlist's thumbnail is its first video's: .../vi/VIDEO/default.jpg
			if (map.get("img") != null)
				map.put("IdVedio", utls.GetBwtTex(map.get("img"), "/vi/", "/"));
		}
		if (id.contains(":comment:")) {
			map.put("content", e.get("content"));
			map.put("UrlCommentReply", e.get("link@self"));
			map.put("replyCount", e.get("yt:replyCount"));
		}
		if (id.contains(":channel:")) {
			map.put("channelId", e.get("yt:channelId"));
			map.put("subscriberCount", e.get("yt:channelStatistics@subscriberCount"));
			map.put("subscriber", e.get("yt:channelStatistics@subscriberCount"));
			map.put("viewCount", e.get("yt:channelStatistics@viewCount"));
			map.put("videoCount", e.get("gd:feedLink@countHint"));
		}
		// A subscription's row points at the followed channel: its title becomes that user's
		// display name, and idsubcribe is the subscription's own id.
		if (id.contains(":subscription:")) {
			map.put("idsubcribe", tag[tag.length - 1]);
			map.put("channelId", e.get("yt:channelId"));
			map.put("userId", e.get("yt:channelId"));
			map.put("title", e.get("yt:username@display"));
			map.put("videoCount", e.get("yt:countHint"));
		}
		// Made once per video entry on an info page with a signed-in token; no match leaves
		// idsubcribe unset, and a failed request fails the whole page.
		if ("GetVedioInfo".equals(type) && video != null && utls.Acctoken != null && utls.Acctoken.length() > 0) {
			// The info row shows whether the signed-in user follows the uploader.
			JSONArray items = new JSONObject(Download("https://www.googleapis.com/youtube/v3/subscriptions?part=snippet&forChannelId="
					+ map.get("channelId") + "&mine=true&key=" + API_KEY + "&access_token=" + utls.Acctoken)).getJSONArray("items");
			if (items.length() > 0)
				map.put("idsubcribe", items.getJSONObject(0).getString("id"));
		}
		return map;
	}

	/**
	 * v3 lists (activities, videos, playlistItems, search, subscriptions). Videos are looked up
	 * in one more request for their details; every row carries the page's nextPageToken as "next".
	 */
	List<HashMap<String, String>> ParseJson(String page) throws Exception {
		JSONObject json = new JSONObject(page);
		JSONArray items = json.getJSONArray("items");
		// null when this is the last page; each row then carries null as next.
		String next = json.optString("nextPageToken", null);
		List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		String ids = "";
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			String kind = item.getString("kind");
			JSONObject snippet = item.optJSONObject("snippet");
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("types", "out");
			map.put("next", next);
			String video = null;
			if (kind.equals("youtube#activity")) {
				// contentDetails differs with the activity type, so the first videoId anywhere in
				// its JSON text is taken; an activity without one keeps a row holding only types
				// and next.
				Matcher m = Pattern.compile("\"videoId\":\"(.+?)\"").matcher(item.getJSONObject("contentDetails").toString());
				if (m.find())
					video = m.group(1);
			} else if (kind.equals("youtube#video")) {
				video = item.getString("id");
			} else if (kind.equals("youtube#playlistItem")) {
				video = snippet.getJSONObject("resourceId").getString("videoId");
				map.put("playlistId", snippet.getString("playlistId"));
				map.put("playlistEntryId", item.getString("id"));
			} else if (kind.equals("youtube#searchResult") && item.getJSONObject("id").has("videoId")) {
				video = item.getJSONObject("id").getString("videoId");
				map.put("type", "video");
			} else {
				// a channel or playlist found by search, or a subscription
				map.put("title", snippet.getString("title"));
				map.put("summary", snippet.optString("description"));
				map.put("author", snippet.optString("channelTitle"));
				map.put("img", snippet.getJSONObject("thumbnails").getJSONObject("default").getString("url"));
				// A search result's id is an object naming the channel or playlist, while a
				// subscription's id is a string and its target sits in snippet.resourceId.
				JSONObject of = item.get("id") instanceof JSONObject ? item.getJSONObject("id") : snippet.getJSONObject("resourceId");
				map.put("channelId", of.optString("channelId", snippet.optString("channelId")));
				map.put("userId", map.get("channelId"));
				if (of.has("playlistId")) {
					map.put("type", "playlist");
					map.put("playlistId", of.getString("playlistId"));
				} else
					map.put("type", "channel");
				if (kind.equals("youtube#subscription"))
					map.put("idsubcribe", item.getString("id"));
			}
			if (video != null) {
				map.put("IdVedio", video);
				// %2C is a URL-encoded comma: ids a, b and c join as a%2Cb%2Cc for the one details
				// request.
				ids = ids + (ids.length() > 0 ? "%2C" : "") + video;
			}
			rows.add(map);
		}
		// With no videos among the items, the rows are returned without the extra request.
		if (ids.length() == 0)
			return rows;
		HashMap<String, JSONObject> details = new HashMap<String, JSONObject>();
		items = new JSONObject(Download("https://www.googleapis.com/youtube/v3/videos?part=id%2C+snippet%2C+contentDetails%2Cstatistics&id="
				+ ids + "&key=" + API_KEY)).getJSONArray("items");
		for (int i = 0; i < items.length(); i++)
			details.put(items.getJSONObject(i).getString("id"), items.getJSONObject(i));
		List<HashMap<String, String>> col = new ArrayList<HashMap<String, String>>();
		// The order of the items is kept; rows without IdVedio, such as channels and playlists,
		// pass through unchanged.
		for (HashMap<String, String> map : rows) {
			if (map.get("IdVedio") != null) {
				// a video gone from the service is left out
				JSONObject v = details.get(map.get("IdVedio"));
				if (v == null)
					continue;
				JSONObject snippet = v.getJSONObject("snippet");
				JSONObject statistics = v.getJSONObject("statistics");
				map.put("Id", map.get("IdVedio"));
				map.put("title", snippet.getString("title"));
				map.put("author", snippet.getString("channelTitle"));
				map.put("userId", snippet.getString("channelId"));
				map.put("channelId", snippet.getString("channelId"));
				map.put("description", snippet.optString("description"));
				map.put("published", utls.getTimeDiff(snippet.getString("publishedAt"), Calendar.getInstance().getTime()));
				// Seconds turns the ISO duration into a number, which getTimeFormat then formats.
				map.put("duration", utls.getTimeFormat(Seconds(v.getJSONObject("contentDetails").getString("duration"))));
				map.put("img", utls.GetImageLocation("http://www.youtube.com/watch?v=" + map.get("IdVedio")));
				map.put("viewCount", statistics.optString("viewCount", "0"));
				map.put("numLikes", statistics.optString("likeCount"));
				map.put("numDislikes", statistics.optString("dislikeCount"));
			}
			col.add(map);
		}
		return col;
	}

	/**
	 * An ISO 8601 duration such as PT1H2M3S in seconds (3723).
	 */
	static long Seconds(String duration) {
		// Each number with its unit adds in: PT4M13S gives 4*60+13 = 253, and text with no such
		// pair gives 0.
		Matcher m = Pattern.compile("(\\d+)([HMS])").matcher(duration);
		long s = 0;
		while (m.find())
			s += Long.parseLong(m.group(1)) * (m.group(2).equals("H") ? 3600 : m.group(2).equals("M") ? 60 : 1);
		return s;
	}
}
