/*
 * Looks up a video's stream items on a background thread and reports back to a CashingListen on
 * the thread that built the instance. A success goes to OnPostExcetionLoop with the item list and
 * the index of a preferred item. When GenrateItems finds nothing usable, OnErrorExcetionLoop is
 * called instead. The remaining helpers parse raw page text with string searches and regular
 * expressions to get stream URLs with signatures, the title, the length and the wide-screen flag.
 */
package com.Prinevik.playervxm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.Prinevik.viral.Utlz;

public class CashingVedio {
	public interface CashingListen {
		public void OnSucssesGenrate(List<YoutubeItem> list);

		public void OnStartGenrateLoop();

		public void OnGetValidExtention(YoutubeItem yg);

		public void OnPostExcetionLoop(List<YoutubeItem> list, int br_rate);

		public void OnStartExcetionLoop(AsyncTask as);

		public void OnErrorExcetionLoop(AsyncTask as,String e);

	}

	
	public ProgressDialog dialog;
	private boolean cancel;
	private TextView artist;
	private ProgressBar prog;
	Context active;
	public List<YoutubeItem> yo = new ArrayList<YoutubeItem>();
	private ArrayList<HashMap<String, Object>> data;
	private View listitem;

	GenrateUrls d;
	Utlz utl = new Utlz();
	Activity activ;

	private int hight;
	String Vedio_Id;
	private String extreq;
	CashingListen listen;

	/**
	 * hight2 and extreq are the height and extension that GenrateItems looks for first. This
	 * overload leaves auth empty.
	 */
	CashingVedio(Context act, String Vedio_Id, String extreq, int hight2,
			CashingListen c) {
		this.Vedio_Id = Vedio_Id;
		this.active = act;
		this.hight = hight2;
		this.extreq = extreq;
		this.listen = c;
		yo = new ArrayList<YoutubeItem>();
		utl = new Utlz();

	}

	CashingVedio(Context act, String Vedio_Id, String extreq, int hight2,
			CashingListen c, String Auth) {
		this.Vedio_Id = Vedio_Id;
		this.active = act;
		this.hight = hight2;
		this.extreq = extreq;
		this.listen = c;
		auth = Auth;
		yo = new ArrayList<YoutubeItem>();
		utl = new Utlz();

	}

	/**
	 * Returns the text after the first pre marker, up to the next post marker or to the end when
	 * post is absent. It returns "" when pre is absent. For example, ("a=1&b=2", "a=", "&") gives
	 * "1".
	 */
	public String GetBwtTex(String reg, String but_parm_pre,
			String but_parm_post) {

		long st = reg.indexOf(but_parm_pre);
		if (st == -1) {
			return "";
		} else {
			st = st + but_parm_pre.length();
			long en = reg.indexOf(but_parm_post, (int) st);
			if (en == -1) {

				reg = reg.substring((int) st);

			} else
				reg = reg.substring((int) st, (int) en);
		}

		return reg;
	}

	public String GetImageLocation(String url) {

		String tit = String.format("http://i3.ytimg.com/vi/%s/default.jpg",
				GetId(url));

		return tit;
	}

	/**
	 * Takes everything after the first "?v=". With no "?v=", indexOf gives -1, so the string from
	 * index 2 onward is returned.
	 */
	public String GetId(String url) {
		return url.substring(url.indexOf("?v=") + 3);
	}

	/**
	 * Returns the value after "length_seconds": up to the next comma, or 0 when there is no match
	 * or the value does not parse as a long.
	 */
	public long GetTime(String htm) {

		Log.d("Time", "Start");
		Pattern htmtag = null;

		try {
			htmtag = Pattern.compile("\\\"length_seconds\\\": (.+?),");
		} catch (Exception e) {
			Log.d("Time", e.getMessage().toString());
		}
		Matcher mat = htmtag.matcher(htm);

		long src = 0;
		if (mat.find()) {
			try {
				src = Long.parseLong(mat.group(1).toString());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			Log.d("Time", "mathch" + mat.group(1).toString());
		}

		Log.d("Time", "" + src);
		return src;

	}

	/**
	 * Returns false when html has no IS_WIDESCREEN match.
	 */
	public static Boolean IsWideScreen(String html) {
		// The lazy group stops at the next whitespace, so a trailing comma can be captured. That
		// is why "true," also counts as true.
		Pattern htmtag = Pattern.compile("'IS_WIDESCREEN':\\s+(.+?)\\s+");
		Matcher mat = htmtag.matcher(html);
		if (!mat.find())
			return false;
		String match = mat.group(1).toString().toLowerCase().trim();
		if (match.equals("true") || match.equals("true,"))
			return true;

		return false;

	}

	/**
	 * Takes the url_encoded_fmt_stream_map value up to the first &, URL-decodes it, and splits it
	 * on its own leading key (the text through the first =). Each piece gets that key back as a
	 * prefix. When there is no match, group throws before li is set, so null is returned. A later
	 * exception returns the entries collected so far.
	 */
	public List<String> ExtractUrls(String htm) {
		List<String> li = null;
		Log.d("htm", htm);
		Pattern htmtag = Pattern
				.compile("\"url_encoded_fmt_stream_map\":\\s+\"(.+?)&");
		try {

			Matcher mat = htmtag.matcher(htm);

			mat.find();

			String src = mat.group(1).toString();

			src = URLDecoder.decode(src);
			String first = src.substring(0, src.indexOf("=") + 1);

			String[] matches = null;
			matches = src.split(first);
			li = new ArrayList<String>();

			for (int i = 0; i < matches.length; i++) {

				matches[i] = first + matches[i];

			}

			for (int i = 0; i < matches.length - 1; i++) {
				String match = matches[i];
				

				if (match.contains("url=")) {
					

					// Each value tries three terminators in turn: a literal backslash-u0026
					// sequence, then the next ",url" or ",sig", then a quote followed by a comma.
					String url = GetBwtTex(match, "url=", "\\u0026");

					if (url == "")
						url = GetBwtTex(match, "url=", ",url");
					if (url == "")
						url = GetBwtTex(match, "url=", "\",");

					String sig = GetBwtTex(match, "sig=", "\\u0026");

					if (sig == "")
						sig = GetBwtTex(match, "sig=", ",sig");
					if (sig == "")
						sig = GetBwtTex(match, "sig=", "\",");

					// When there is no sig= value, the s= value is used with its last two
					// characters dropped.
					if (sig == "") {
						sig = GetBwtTex(match, "s=", "\\u0026");
						if (sig != "")
							sig = sig.substring(0, sig.length() - 2);

					}
					if (sig != ""&&sig.contains("\","))
					{
						sig ="sig="+ sig;
							sig = GetBwtTex(sig, "sig=", "\",");
					}
					while (url.endsWith(",") || url.endsWith(".")
							|| url.endsWith("\""))
						url = url.substring(0, url.length() - 1);

					while (sig.endsWith(",") || sig.endsWith(".")
							|| sig.endsWith("\""))
						sig = sig.substring(0, sig.length() - 1);

					if (url != null && url != "") {

						if (sig.length() > 0) {
							url += "&signature=" + sig;
						}
						// An entry whose signature still contains "vp", a quote, +, &, a comma or
						// % is skipped. Only the other entries are kept.
						if (sig.contains("vp") || sig.contains("\"")
								|| sig.contains("+") || sig.contains("&")
								|| sig.contains(",") || sig.contains("%")) {
							continue;
						} else {
							li.add(url);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return li;
	}

	/**
	 * Removes backslashes, turns &#39; and &quot; into ', &lt; and &gt; into ( and ), + into a
	 * space, and : into a hyphen. For example, "a+b: c" becomes "a b- c".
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

		String tit = GetBwtTex(htm, "\"title\" content=\"", "\"");
		Log.d("Title", " Title :" + tit);
		tit = FormatTitle(tit);
		return tit;

	}

	/**
	 * The handler is created with the instance, so handleMessage runs on the looper of the
	 * constructing thread. It unpacks the "data" list and the "val" index that GenrateUrls.run
	 * sends.
	 */
	private Handler Loader = new Handler() {
		public void handleMessage(Message msg) {
			

			Bundle bundl = msg.getData();

			@SuppressWarnings("unchecked")
			List<YoutubeItem> result = (List<YoutubeItem>) bundl
					.getSerializable("data");
			listen.OnPostExcetionLoop(result, bundl.getInt("val"));

		}

	};
	private String auth="";

	public List<YoutubeItem> GenrateItemsLoop(String url) {
		List<YoutubeItem> res = GenrateItems(url);
		
		chr = "Waiting to Show ...";

		return res;
	}

	CharSequence chr;

	/**
	 * Replaces yo with the items Utlz.DownloadWebPagef returns. successes is set when a quality
	 * item matches extreq and hight, or failing that, when any quality item exists. Every item's
	 * VedioSize is then reset to 0. If a quality item compared with == matches the mp4, 3gp or flv
	 * literal, the whole yo list is returned, not just the filtered yo2. Otherwise the method
	 * returns null.
	 */
	public List<YoutubeItem> GenrateItems(String url) {
		ArrayList<YoutubeItem> yo2 = new ArrayList<YoutubeItem>();

		boolean successes = false;
		boolean mp4 = false;
		yo = Utlz.DownloadWebPagef(url);

		Log.d("urls", "Load Page Url :" + url);

		GetImageLocation(url);

		chr = "Load Information ....";

		for (int h = 0; h < yo.size(); h++) {
			YoutubeItem req = yo.get(h);

			if (req.getQuality()) {
				Log.d("req", "" + req.hight_vedio);
				Log.d("reqq", "" + hight);
				Log.d("reqq", "" + extreq);
				Log.d("reqq", "" + req.Extention);
				if (req.Extention.equals(extreq) && req.hight_vedio == hight) {
					Log.d("reqq", "" + req.Extention);

					long size = req.VedioSize;
					successes = true;
					Log.d("reqq", "" + req.Extention);

				}

			}
		}

		if (!successes) {
			for (int i = 0; i < yo.size(); i++) {
				YoutubeItem req = yo.get(i);
				if (req.getQuality()) {
					if ("mp4".equals(req.Extention)) {
						Log.d("req", "Load Loop Timr");
						
						long size = req.VedioSize;
						successes = true;
						
					} else
						successes = true;
				}
			}
		}
		if (successes) {
			for (int h = 0; h < yo.size(); h++) {

				YoutubeItem y = yo.get(h);
				Log.d("Loaded", "Load Loop Timr");
				

				y.VedioSize = 0;
				long size = y.VedioSize;
				Log.d("Size", "Load Loop Size");

				if (y.getQuality()) {

					if (y.Extention == "mp4" || y.Extention == "3gp"
							|| y.Extention == "flv") {
						mp4 = true;

					}
					yo2.add(y);
				}
			}
			if (yo2.size() > 0 && mp4 == true) {

				chr = "Load (Size,Quality)";
				return yo;
			} else
				return null;

		}
		return null;

	}

	public void Cancel() {

		this.cancel = true;

	}

	/**
	 * Runs the lookup for the info address built from Vedio_Id on a new thread. Results come back
	 * only through listen.
	 */
	public void GenreteVedioUrls() {
		new Thread(new GenrateUrls(active,
				  "http://www.youtube.com/get_video_info?video_id=" + Vedio_Id))
				.start();
	}

	private class GenrateUrls implements Runnable {
		Context act = null;
		private String url;
		private String err;

		GenrateUrls(Context active, String s) {
			act = active;
			url = s;
		}

		/**
		 * Returns the index of the last item whose Extention equals the "mp4" literal under ==.
		 * Failing that, it returns the last "3gp" match, or -1 if there is none. For example,
		 * [3gp, mp4, mp4] gives 2.
		 */
		int getValidUrl(List<YoutubeItem> gr) {
			int link = -1;
			int link2 = -1;
			for (int i = 0; i < gr.size(); i++) {

				if (gr.get(i).Extention == "mp4")
					link = i;
				if (gr.get(i).Extention == "3gp")
					link2 = i;
			}

			if (link > -1) {

				return link;
			}
			return link2;
		}

		public void run() {
			List<YoutubeItem> result = GenrateItemsLoop(url);
			Bundle data = new Bundle();
			// When the result is null the error callback is called instead.
			if (result != null) {
				// The cast to Serializable throws if the returned list's class does not implement
				// it.
				data.putSerializable("data", (Serializable) result);
				data.putInt("val",
						getValidUrl(result));
				Message msg = Message.obtain();
				msg.setData(data);
				Loader.sendMessage(msg);
				return;
			}
			// Posting to Loader runs the error callback on the same thread as the success
			// callback. The AsyncTask argument is null because no task exists here.
			Loader.post(new Runnable() {
				public void run() {
					listen.OnErrorExcetionLoop(null, "No usable video item");
				}
			});

		}

	}

}
