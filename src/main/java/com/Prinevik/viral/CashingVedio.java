/*
 * Looks up the downloadable streams of one video and picks the one matching a requested extension
 * and height. GenreteVedioUrls starts the inner AsyncTask on the video-info address for Vedio_Id.
 * Its worker thread calls GenrateItemsLoop, which retries GenrateItems until it yields a list.
 * GenrateItems fills yo and sets valid to the index of the last matching quality item.
 * onPostExecute then runs on the UI thread and hands the list and valid, or the caught error text,
 * to the CashingListen given to the constructor. The remaining methods are string helpers that
 * pull the title, duration, widescreen flag and stream addresses out of page text.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Prinevik.playervxm.YoutubeItem;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashingVedio {
  
    private ArrayList<HashMap<String, Object>> data;
    private AdabtrDownloadExt adbter;
    private boolean first;
    Context active;
    
    
    /**
     * Set to a waiting message once GenrateItemsLoop has a list.
     */
    CharSequence chr;
    CashingListen listen;
    String Vedio_Id;
    /**
     * Replaced by each GenrateItems call with the list downloaded there, and that same list is
     * what GenrateItems returns.
     */
    public List<YoutubeItem> yo = new ArrayList<YoutubeItem>();
    Utlz utl=new Utlz();
    Activity activ ;
    public ProgressDialog dialog;
    /**
     * Index into yo of the chosen item, or -1 when none matched; it is written on the worker
     * thread and read in onPostExecute, which AsyncTask runs after doInBackground has finished.
     */
    private int valid;
    /**
     * hight and extreq are the height and extension an item must have to be chosen.
     */
    private int hight;
    private String extreq;
    private YoutubeItem req;
    private YoutubeItem reqq;
    private VideoCash vd;
    private TextView artist;
    private ProgressBar prog;
    private View listitem;
    /**
     * OnStartGenrateLoop is called from the worker thread and OnStartExcetionLoop on the thread
     * that called GenreteVedioUrls. OnPostExcetionLoop or OnErrorExcetionLoop is called on the UI
     * thread, the choice depending on whether the result is null.
     */
    public static interface CashingListen {
        public void OnSucssesGenrate(List<YoutubeItem> ls);
        public void OnFineshGenrate(List<YoutubeItem> ls);
        public void OnStartExcetionLoop(AsyncTask THread) ;
        public void OnPostExcetionLoop(List<YoutubeItem> ls,View listitem,ProgressBar prog,TextView artist, VideoCash vd, int valid);
        public void OnErrorExcetionLoop(AsyncTask THread, VideoCash vd, String e);
        public void OnStartGenrateLoop();
    }
    /**
     * Only stores its arguments; nothing starts until GenreteVedioUrls is called. The views and vd
     * come back unchanged through OnPostExcetionLoop, and vd through OnErrorExcetionLoop.
     */
    CashingVedio(Context activiti,String Vedio_Id,View listitem,ProgressBar prog,TextView artist, VideoCash vd,String extreq,int hight,CashingListen c)
    {
     this.Vedio_Id=Vedio_Id;
     active=activiti;
     this.listitem=listitem;
     this.vd=vd;
     this.listen=c;
     this.artist=artist;
     this.prog=prog;
     
    yo=new ArrayList<YoutubeItem>();
    utl=new Utlz();
    this.hight=hight;
    this.extreq=extreq;
    }

    /**
     * Returns the text between the first a and the next b after it, the rest of reg2 when b does
     * not follow, or "" when a is absent. For reg2 "x=1&y=2" with a "x=" and b "&" the result is
     * "1"; with b ";" it is "1&y=2".
     */
    public String GetBwtTex(String reg2 , String a, String b) {
        long st = reg2.indexOf(a);
        String uu = "";
        long en;
        if (st == -1) {
            uu = "";
        } else {
            st += a.length();
            en = reg2.indexOf(b, (int) st);
            if (en == -1) {
                uu = reg2.substring((int) st);
            } else {
                uu = reg2.substring((int) st, (int) (en));
            }
        }
        return uu;
    }
    /**
     * Builds the default thumbnail address for the id that GetId cuts from utl.
     */
    public String GetImageLocation(String utl) {
        String tit = "";
        tit = String.format("http://i3.ytimg.com/vi/%s/default.jpg", GetId(utl));
        return tit;
    }
    /**
     * Takes everything after the first "?v=", so "watch?v=abc123" gives "abc123".
     */
    public String GetId(String uti) {
        String tit = "";
        tit = uti.substring(uti.indexOf("?v=") + 3);
        return tit;
    }
    /**
     * Reads the value after "length_seconds=" up to the next backslash and parses it as seconds.
     * With no match, group(1) throws IllegalStateException, and a non-numeric value makes
     * Long.valueOf throw NumberFormatException.
     */
    public static long GetTime(String htm) {
    	Log.d("Time","Start");
        Pattern htmtag = null;
        try
        {
             htmtag = Pattern.compile("length_seconds=(.+?)\\\\");
        }
        catch(Exception e)
        {
        	Log.d("Time",e.getMessage().toString());
        }
        Matcher mat = htmtag.matcher(htm);
        mat.find();
        String src = mat.group(1).toString();
        long slong=  Long.valueOf(src);
        Log.d("Time",""+slong);
        return slong;
    }
    /**
     * Captures the whitespace-delimited token after "'IS_WIDESCREEN':" and compares it in lower
     * case, so "'IS_WIDESCREEN': True, " captures "True," and returns true. If the key is missing,
     * group(1) throws IllegalStateException.
     */
    public static Boolean IsWideScreen(String html) {
        Pattern htmtag = Pattern.compile("'IS_WIDESCREEN':\\s+(.+?)\\s+");
        Matcher mat = htmtag.matcher(html);
        mat.find();
        String match = mat.group(1).toString().toLowerCase().trim();
        boolean res = false;
        if (match.equals("true") || match.equals("true,")) {
            res = true;
        }
        return res;
    }
    /**
     * Pulls stream addresses out of the encoded stream map in htm, each with any signature
     * appended as "&signature=". Any exception is printed and swallowed. If it happens before the
     * list is created, for example when the map key is missing, the result is null; otherwise the
     * list holds the addresses gathered so far.
     */
    public List<String> ExtractUrls(String htm) {
        Log.d("htm",htm);
        Pattern htmtag = Pattern.compile("\"url_encoded_fmt_stream_map\":\\s+\"(.+?)&");
        List<String> li = null;
        try {
        Matcher mat = htmtag.matcher(htm);
        mat.find();
        String src = mat.group(1).toString();
        src = URLDecoder.decode(src);
        String first = src.substring(0, src.indexOf("=") + 1);
        String[] matches = src.split(first);
        li = new ArrayList<String>();
        for (int i = 0; i < matches.length; i++) {
            matches[i] = first + matches[i];
        }
        for (int i = 0; i < matches.length - 1; i++) {
            String match = matches[i];
            if (!match.contains("url="))
                continue;
            String url = GetBwtTex(match, "url=", "\\u0026");
            if (url.isEmpty()) {
                url = GetBwtTex(match, "url=", ",url");
            }
            if (url.isEmpty()) {
                url = GetBwtTex(match, "url=", "\",");
            }
            String sig = GetBwtTex(match, "sig=", "\\u0026");
            if (sig.isEmpty()) {
                sig = GetBwtTex(match, "sig=", ",sig");
            }
            if (sig.isEmpty()) {
                sig = GetBwtTex(match, "sig=", "\",");
            }
            if (sig.isEmpty()) {
                sig = GetBwtTex(match, "s=", "\\u0026");
                if (sig.length() >= 2) {
                    sig = sig.substring(0, sig.length() - 2);
                }
            }

            // Trailing commas, dots and quotes are removed one at a time, so "A\"," becomes "A".
            while (url.endsWith(",") || url.endsWith(".") || url.endsWith("\"")) {
                url = url.substring(0, url.length() - 1);
            }
            while (sig.endsWith(",") || sig.endsWith(".") || sig.endsWith("\"")) {
                sig = sig.substring(0, sig.length() - 1);
            }
            if (url == null || url.isEmpty()) {
                continue;
            }
            // With url "A" and sig "X" this gives "A&signature=X".
            if (sig.length() > 0) {
                url += "&signature=" + sig;
            }
            // A signature holding "vp", a quote, '+', '&', ',' or '%' drops the whole entry, even
            // though it was already appended to url.
            if (sig.contains("vp") || sig.contains("\"") || sig.contains("+") || sig.contains("&") || sig.contains(",") || sig.contains("%")) {
                continue;
            }
            li.add(url);
        }
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
        return li;
    }
    /**
     * Replaces a few HTML entities and characters: "Tom&#39;s: Hit+Song" becomes "Tom's- Hit
     * Song". Both "&#39;" and "&quot;" become an apostrophe, and the angle-bracket entities become
     * parentheses.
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
    /**
     * Takes the text after the first "\"title\" content=\"" up to the next quote and passes it
     * through FormatTitle; a page without that attribute gives "".
     */
    public String GetTitle(String htm) {
    	Log.d("Title","Start");
        String tit = "";
        tit = GetBwtTex(htm, "\"title\" content=\"", "\"");
        Log.d("Title"," Title :"+tit);
        return FormatTitle(tit);
    }
    /**
     * Retries GenrateItems on the same url for as long as it returns null; an exception ends the
     * loop and reaches doInBackground. OnStartGenrateLoop runs here, on the worker thread, before
     * the first attempt.
     */
    public List<YoutubeItem> GenrateItemsLoop(String url,GenrateUrls t) {
        List<YoutubeItem> g;  
        g=null;
        listen.OnStartGenrateLoop();
        while (g == null) {
           g= GenrateItems(url);
        }
        chr = "Waiting to Show ...";
     
        return g;
    }

  
    /// <summary>
    /// Loads the items of the page and remembers the index of the
    /// item matching the requested extension and height
    /// </summary>
    /// <param name="url">url of the youtube page</param>
    /// <returns>all items found on the page</returns>
    public List<YoutubeItem>  GenrateItems(String url)  {
        List<YoutubeItem> res = new ArrayList<YoutubeItem>();

      
        // Utlz.DownloadWebPagef supplies the item list for url, and the loop below reads from it.
        yo=Utlz.DownloadWebPagef(url);
        Log.d("urls", "Load Page Url :" + url);
            GetImageLocation(url);

            int h;
      // reqq and valid are reset on each call, so a retry never keeps a match from an earlier
      // list.
      reqq=null;
      valid=-1;
      // `valid` ends up as the last matching index. If nothing matches it stays -1, which is no
      // index of the list.
      for(h=0; h<yo.size(); h++ )
      {
    	  req=yo.get(h);
    	  // Only items whose getQuality() is true are compared. For items mp4/360, webm/360 and
    	  // mp4/360 with extreq "mp4" and hight 360, all qualified, valid ends at 2 and reqq is
    	  // the third item.
    	  if(req.getQuality())
    	  {
    		  Log.d("req",req.hight_vedio+"");
    		  Log.d("reqq",req.Extention+"");
      
      		  if((req.Extention.equals(extreq) &&req.hight_vedio==hight))
                  {
      			  valid=h;
      		  	Log.d("reqq",req.Extention);
                   reqq=req;
                   Log.d("reqq",req.Extention);
      		  	}
    	  }
      }
      	
		return yo;
    }

    /**
     * Starts the lookup for Vedio_Id on the get_video_info address, then hands the already
     * executing task to OnStartExcetionLoop. Each call creates a new task, so two calls run two
     * lookups that share yo and valid.
     */
    public void GenreteVedioUrls() {
        GenrateUrls d = new GenrateUrls(active);
      
        d.execute("http://www.youtube.com/get_video_info?video_id=" + Vedio_Id);
        
        listen.OnStartExcetionLoop(d);
      
        
    }
    /**
     * Runs GenrateItemsLoop off the UI thread. A thrown exception becomes a null result, with its
     * text kept in err; onPostExecute uses that null to pick the error callback.
     */
    private class GenrateUrls extends AsyncTask<String, Long, List<YoutubeItem> > {
        Context act=null;
        @Override
        protected List<YoutubeItem> doInBackground( String... url) {
              Log.d("Name","Download...."+url[0]);
              List<YoutubeItem> gr = null;
            try 
            {
            	gr = 	GenrateItemsLoop(url[0],this);
            } catch (Exception ex) 
            {
                Log.d("Error",ex.toString());
                err=ex.toString();
                gr=null;
            }
            return gr;
        }

        private String err;
		


        @Override
        protected void onPreExecute() {
            Log.d("Names", "Started");
        }
        @Override
        protected void onProgressUpdate(Long... values) {
           

        }

        /**
         * Publishes a progress value from code holding the task; onProgressUpdate does nothing
         * with it.
         */
        public void doProgress(Long value) {
            publishProgress(value);
        }

        @Override
        protected void onPostExecute(List<YoutubeItem> result) {
          if(result==null)
          {
        	  listen.OnErrorExcetionLoop(this,vd,err);
          }
         else
          {
        	  // The list and valid come from the same last GenrateItems call, so valid indexes
        	  // this list.
        	  listen.OnPostExcetionLoop(result,listitem,prog,artist,vd,getValidUrl(result));
          }
          
      }

        /**
         * Returns the shared valid field; the list argument does not affect the result.
         */
        int getValidUrl(List<YoutubeItem> gr) {
  	return valid;
  }
    GenrateUrls(Context act )
    {
    	this.act=act;
    }
      
    }
}
