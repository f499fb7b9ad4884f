/*
 * Fetches web resources and turns stream-listing responses into YoutubeItem lists.
 * DownloadWebPagef is the entry point: it downloads a body that is itself a query string and
 * splits it with parseQueryString. It then either builds one YoutubeItem per stream entry or falls
 * back to DownloadWebPagefex, which scrapes the stream map out of the mobile watch page fetched by
 * DownloadPageipad. Both page fetchers read bodies through convertToString, and both list builders
 * format durations with getTimeFormat. The size helpers, loadBitmap and DownloadFiles are separate
 * network helpers sharing no state with the rest, and every fetch passes its URL through utls.Url
 * first.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;

import com.Prinevik.playervxm.YoutubeItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Utlz {

	/**
	 * Formats a count of seconds as HH:MM:SS once it reaches an hour, else as MM:SS, with integer
	 * division doing the split: 3725 gives 01:02:05, 125 gives 02:05, and 0 gives 00:00. Hours are
	 * not capped, so 360000 gives 100:00:00.
	 */
	public String getTimeFormat(long tim)
	{
		if(tim/3600>0)
		 return String.format("%02d:%02d:%02d", (long)Math.ceil(tim/3600),(long)Math.ceil((tim%3600)/60),(long)tim%60);;
		 return String.format("%02d:%02d",(long)Math.ceil(tim/60),(long)tim%60);
	}
	
	/**
	 * Reads the declared Content-Length of each URL with a 6 second connect timeout. A URL that
	 * throws IOException is skipped, so the result can be shorter than the input and its indices
	 * need not match it; a server that sends no length yields -1.
	 */
	public Long[] getsize(String[] urls)
	{
		ArrayList<Long> cont=new ArrayList<Long>();
		int data=0;
		                for(String url :urls)
		                {
		                try {
		                	URL ur = new URL(utls.Url(url));
		                	URLConnection con = ur.openConnection();
		                	con.setConnectTimeout(6000);
		                	InputStream bif = con.getInputStream();
		 	                 Log.d("ErrorWeb" , "Response content size = " +"####");
		 	                data = con.getContentLength();
		 	                cont.add((long) data);
		 	                Log.d("ErrorWeb" , "Response content s323ize = " +"####");
		 	                Log.d("ErrorWeb" , "Response content size = " +data);
		                } catch (IOException e) { }
		                }
		return cont.toArray(new Long[0]);
	}
	
	/**
	 * Sends a GET with a desktop browser User-Agent and returns the Content-Length header as a
	 * number. A non-200 status gives 0. Any exception also gives 0, including a missing header
	 * (getFirstHeader returns null) or a value that does not parse as an int.
	 */
	public Long getsize(String url)
	{
		String file = url;	
		int data=0;
		try {
			
			HttpGet request = new HttpGet(utls.Url(file));
			request.setHeader("User-Agent", "Mozilla/5.0 (Windows NT 5.1; rv:17.0) Gecko/20100101 Firefox/17.0");
			request.setHeader("Accept", "*/*");
			HttpClient client = new DefaultHttpClient();
			Log.d("ErrorWeb","Start");	
			HttpResponse response = client.execute(request);	
			Log.d("ErrorWeb" ,"Con1");
			Log.d("ErrorWeb" ,String.valueOf(response.getStatusLine().getStatusCode()));
			if (response.getStatusLine().getStatusCode() == 200)
			{
			String ContentLength = response.getFirstHeader("Content-Length")
					.getValue();
			data = Integer.valueOf(ContentLength);

			Log.d("ErrorWeb" ,"Response content size = " +data);
			}
		} catch (Exception e) {
		Log.d("ErrorWeb" , e.toString());	        
		} 
		return (long) data;
	}

	/**
	 * Copies aurl[0] into a file named aurl[1] under the external storage root, 1 KB at a time.
	 * The dialog maximum is the total size in KB, while i counts chunks read and reaches the
	 * dialog through progressBarHandler.
	 */
	private class DownloadFiles extends AsyncTask<String, Long, String> {


		ProgressBar hand = null;
		Activity act = null;
		public Long[] temp = null;
		ProgressDialog progressBar;
		DownloadFiles(ProgressBar hand,Activity act) {
			this.hand = hand;
			this.act = act;
		}
		@Override
		protected String doInBackground(String... aurl) {
			try {

				URL url = new URL(utls.Url(aurl[0]));
				HttpURLConnection urlConnection=(HttpURLConnection)url.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(true);

				urlConnection.connect();
				File SDCardRoot =Environment.getExternalStorageDirectory();
				File file =new File(SDCardRoot,aurl[1]);

				FileOutputStream fileOutput =new FileOutputStream(file);

				InputStream inputStream=urlConnection.getInputStream();

				long totalSize=urlConnection.getContentLength();

				long downloadedSize = 0;

				//create a buffer...
				byte[] buffer = new byte[1024];
				int bufferLength = 0;
				
				 progressBar = new ProgressDialog(act.getApplicationContext());
		            progressBar.setCancelable(true);
		            progressBar.setMessage("File downloading ...");
		            progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		            progressBar.setProgress(0);
		            progressBar.setMax((int) (totalSize/1024));
		            progressBar.show();
				// read returns -1 at end of stream; this loop also stops on a read of 0 bytes.
				while ( (bufferLength = inputStream.read(buffer)) > 0 ) {	
					i++;
					fileOutput.write(buffer, 0, bufferLength);
					downloadedSize += bufferLength;
					this.publishProgress(downloadedSize, totalSize);
					 progressBarHandler.post(new Runnable() {
				            public void run() {
				                progressBar.setProgress(i);
				            }
				        });
				}		
				//close the output stream when complete //
				fileOutput.close();
			} catch (final MalformedURLException e) {
				e.printStackTrace();
			} catch (final IOException e) {
				e.printStackTrace();
			}
			return "";
		}

		/**
		 * i is a field so the anonymous Runnable can read it. The Handler binds to the looper of
		 * the thread that constructs this task, so each posted setProgress runs on that thread.
		 */
		int i=0;
		private Handler progressBarHandler = new Handler();
		@Override
		protected void onProgressUpdate(Long... progress) {	
		}
		/**
		 * Lets callers push a single progress value; onProgressUpdate does nothing with any value
		 * it gets.
		 */
		public void doProgress(Long value)
		{
			publishProgress(value);
		}
		@Override
		protected void onPreExecute() {
			Log.d("Names","Started");
		}
		protected void onPostExecute(List<YoutubeItem> Url) {
		}


	}
	/**
	 * Decodes the image at the URL into a Bitmap, or returns null on a bad URL, an I/O failure, or
	 * content BitmapFactory cannot decode.
	 */
	public Bitmap loadBitmap(String Url)
	{
		try {
			return BitmapFactory.decodeStream((InputStream)new URL(utls.Url(Url)).getContent());
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		   return null ;
	}
	/**
	 * Fetches a page with a .NET User-Agent and returns its body. A non-200 status, a missing
	 * entity or any exception gives the empty string, so callers cannot tell a failure from an
	 * empty body.
	 */
	public static String DownloadPage(String dUrl)
	{
		String text="";
		String url = dUrl;
		HttpGet request = new HttpGet(utls.Url(url));
		request.setHeader("User-Agent", ".NET Framework/2.0");
		HttpClient client = new DefaultHttpClient();
		try{
		HttpResponse response = client.execute(request);	
		Log.d("Name",url);
		Log.d("Name",String.valueOf(response.getStatusLine().getStatusCode()));
		if (response.getStatusLine().getStatusCode() == 200)
		{
		  HttpEntity entity = response.getEntity();
	      if (entity != null) {
	        InputStream instream = entity.getContent();
	        text = convertToString(instream);
	        instream.close();
	      }
		}
		} catch (Exception e) {
			
		}
		return text;
	}
	/**
	 * Same flow as DownloadPage but with an iPad Safari User-Agent, which gets the mobile watch
	 * page that DownloadWebPagefex scrapes.
	 */
	public static String DownloadPageipad(String dUrl)
	{
		String text="";
		String url = dUrl;
		HttpGet request = new HttpGet(utls.Url(url));
		request.setHeader("User-Agent", "Mozilla/5.0 (iPad; CPU iPad OS 5_0 like Mac OS X) AppleWebKit/534.46 (KHTML, like Gecko) Version/5.1 Mobile/9A334 Safari/7534.48.3");
		HttpClient client = new DefaultHttpClient();
		try{
		HttpResponse response = client.execute(request);	
		Log.d("Name",url);
		Log.d("Name",String.valueOf(response.getStatusLine().getStatusCode()));
		if (response.getStatusLine().getStatusCode() == 200)
		{
		  HttpEntity entity = response.getEntity();
	      if (entity != null) {
	        InputStream instream = entity.getContent();
	        text = convertToString(instream);
	        instream.close();
	      }
		}
		} catch (Exception e) {
			
		}
		return text;
	}
	/**
	 * Reads the stream as UTF-8 line by line and concatenates the lines. readLine drops line
	 * breaks, so the two lines "a=1" and "b=2" come back as "a=1b=2". An IOException partway
	 * through returns what was read so far.
	 */
	public static String convertToString(InputStream is)
	{
		StringBuffer buffer = new StringBuffer();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(is,"UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		String line;
		try {
			while ((line = reader.readLine()) != null)
			{
				buffer.append(line);
			}
		} catch (IOException e) {
		}
		return buffer.toString();
	}
	/**
	 * Splits on & then on = and keeps only pairs with exactly two parts, without URL-decoding. For
	 * example, "a=1&b&c=2=3&d=" gives {a=1}: b has one part, c=2=3 has three, and d= loses its
	 * trailing empty part. A repeated key keeps its last value.
	 */
	public static Map<String, String> parseQueryString(String query)
	{
	    Map<String, String> map = new HashMap<String, String>();
	    String[] parameters = query.split("&");
	    for (int i = 0; i < parameters.length; i++)
	    {
	        String[] keyAndValue = parameters[i].split("=");
	        if (keyAndValue.length == 2)
	        {
	            String key = keyAndValue[0];
	            String value = keyAndValue[1];

	            map.put(key, value);
	        }
	    }
	    return map;
	}
	/**
	 * Returns everything after "?video_id=", including any later parameters, so
	 * "...?video_id=abc&el=x" gives "abc&el=x". If the marker is absent, indexOf gives -1 and the
	 * substring starts at index 9.
	 */
	public static String GetId(String string)
	{
		return string.substring((string.indexOf("?video_id=")+10));
	}
	/**
	 * Fallback that scrapes the mobile watch page instead of a query-string body. The caller
	 * supplies tit and len, with len being seconds as text.
	 */
	public static List<YoutubeItem> DownloadWebPagefex(String urly, String tit, String len)
	{
		Utlz utls = new Utlz();
		List<YoutubeItem> downloadedString = new ArrayList<YoutubeItem>();
		try{
			String html=DownloadPageipad("http://m.youtube.com/watch?v="+GetId(urly)+"&desktop_uri=%2Fwatch%3Fv%3D"+GetId(urly));
			
			String videoInfo = html;
			// The map ends at the first literal backslash-u0026 escape in the page; it is then
			// URL-decoded and split on commas into one query string per stream.
			Pattern p = Pattern.compile("url_encoded_fmt_stream_map=(.+?)\\\\u0026"); // the pattern to search for
				Matcher m = p.matcher(videoInfo);
				// If nothing matches, group throws IllegalStateException, and the outer catch
				// turns that into an empty list.
				m.find();
			String[] videoURLs = URLDecoder.decode(m.group(1).toString()).split(",");
			
			for (String vURL : videoURLs)
			{
				String sURL = vURL;
				Map<String, String> urlParams = parseQueryString(sURL);
				// A missing type or url makes decode throw, which ends the loop through the outer
				// catch but keeps the items already added.
				String videoFormat = URLDecoder.decode(urlParams.get("type"));
				sURL = URLDecoder.decode(urlParams.get("url"));
				// A stream URL without a signature parameter takes one from its sig field; an
				// entry with neither is skipped.
				if (!sURL.contains("signature"))
				{
					if (urlParams.get("sig") == null)
					{
						continue;
					}
					sURL += "&signature=" + URLDecoder.decode(urlParams.get("sig"));
				}
				sURL += "&type=" + videoFormat;
				String title = tit;
				YoutubeItem req = new YoutubeItem();
				req.VedioTitle = title;
				// VedioTitle already holds tit. This label comes from quality and the type's
				// subtype, so quality hd720 with type "video/mp4; codecs=..." gives "hd720 - mp4".
				title = urlParams.get("quality") + " - " + videoFormat.split(";")[0].split("/")[1];
				req.DownloadUrl = sURL;
				try {
					// A non-numeric or null len throws here and only leaves VedioLeantgh unset;
					// the item is still added.
					req.VedioLeantgh = utls.getTimeFormat(Long.parseLong(len))  ;
				} catch (Exception e) {
				    e.printStackTrace();
				}
				downloadedString.add(req);
			}
		} catch (Exception e) {
		    e.printStackTrace();
		}
		return downloadedString;
	}
	/**
	 * Entry point: url must return a query-string body. A reason key means no usable stream map;
	 * otherwise each comma-separated stream entry becomes a YoutubeItem.
	 */
	public static List<YoutubeItem> DownloadWebPagef(String url)
	{
		Utlz utls = new Utlz();
		List<YoutubeItem> downloadedString = new ArrayList<YoutubeItem>();
		try{
			String html=DownloadPage(url);
			String videoInfo = html;
			Map<String, String> videoParams = parseQueryString(videoInfo);
			if (videoParams.get("reason") != null)
			{
				String d = (String) videoParams.get("reason");
				// A reason without "restricted" triggers one retry with detail-page parameters,
				// and the contains check stops a second retry, which then returns an empty list. A
				// restricted reason goes to the watch-page scrape instead.
				if (!d.contains("restricted"))
				{
					// asked once more as the watch page's player asks
					if (!url.contains("&el=detailpage"))
						downloadedString = DownloadWebPagef(url + "&el=detailpage&ps=default&eurl=&gl=US&hl=en");
				} else{
					// Without a title both defaults stay, so the scraped items get an empty title
					// and the length 00:00.
					String tit = "";
					String len = "0";
					if (videoParams.get("title") != null)
					{
						tit=URLDecoder.decode((String) videoParams.get("title"));
						len = (String) videoParams.get("length_seconds");
					}
					downloadedString = DownloadWebPagefex(url,tit,len);
				}
				return downloadedString;
			}
			else
			{
				
				String urll = videoParams.get("url_encoded_fmt_stream_map");
				// A body with no stream map makes urll null and decode throw, so the catch returns
				// an empty list.
				String[] videoURLs = URLDecoder.decode(urll).split(",");
				 String head="";
				for (String vURL : videoURLs)
				{
					String sURL = vURL;
					Map<String, String> urlParams = parseQueryString(sURL);
					String videoFormat = URLDecoder.decode(urlParams.get("type"));
					sURL = URLDecoder.decode(urlParams.get("url"));
					if(head.equals(""))
						head = com.Prinevik.viral.utls.GetBwtTex(sURL,"","?");
					if (!sURL.contains("signature"))
					{
						if (urlParams.get("sig") == null)
						{
							// One entry with neither a signature nor sig discards the items built
							// so far and returns the scrape fallback's list instead. If title is
							// missing, decode throws first and the catch returns the items
							// collected before this entry.
							return DownloadWebPagefex(url,URLDecoder.decode((String) videoParams.get("title")),(String) videoParams.get("length_seconds"));
						}
						sURL += "&signature=" + URLDecoder.decode(urlParams.get("sig"));
					}
					String Url=sURL;
					sURL += "&type=" + videoFormat;
					String title = URLDecoder.decode((String) videoParams.get("title"));
					sURL += "&title=" + title;
					
						YoutubeItem req = new YoutubeItem();
						req.VedioTitle = title;
						title = urlParams.get("quality") + " - " + videoFormat.split(";")[0].split("/")[1];
						// DownloadUrl holds the signed URL as it was before &type and &title were
						// appended.
						req.DownloadUrl = Url;
						try {
							req.VedioLeantgh = utls.getTimeFormat(Long.parseLong( videoParams.get("length_seconds")));
						} catch (Exception e) {
						    e.printStackTrace();
						}
						downloadedString.add(req);
				}
			
			}
			} catch (Exception e) {
				e.printStackTrace();
		}
		return downloadedString;
	}
}
