/*
 * Shows one video player in a floating overlay window and keeps that window in step with a popup
 * service that may stack several such players. Each constructor loads one kind of source into the
 * VideoViewEx16 inflated from the layout: a playlist, a local path with or without a MIME type, a
 * remote id, or a list of stream URLs with an existing player handed over. It registers this
 * object as that view's listener for touches, full screen and playback events. It then builds the
 * window parameters from the saved position and adds the window in a posted runnable. Later calls
 * move, resize, minimize, restore or close the window by changing the one shared LayoutParams, and
 * keep the static count and stack in PlayerPopupService_16 up to date. When a video is prepared it
 * can resume from a bookmark and request metadata that GetVedioss parses into the watch history.
 */
package com.Prinevik.viral;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.Prinevik.MSPlayer.PP;
import com.Prinevik.YTplayerP.R;
import com.Prinevik.playervxm.ActionFull;
import com.Prinevik.playervxm.ActionTouch;
import com.Prinevik.playervxm.CastApplication;
import com.Prinevik.playervxm.DemoPlayer;
import com.Prinevik.playervxm.Playerlestiner;
import com.Prinevik.playervxm.Touches;
import com.Prinevik.playervxm.VideoListener;
import com.Prinevik.playervxm.VideoView;
import com.Prinevik.playervxm.VideoViewEx14;
import com.Prinevik.playervxm.VideoViewEx16;
import com.Prinevik.playervxm.YoutubeItem;
import com.Prinevik.playervxm.subtitles;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One instance serves as every listener the player view accepts: gestures, touches, full screen,
 * playback and surface texture events. Many of these callbacks are empty, so only the methods with
 * bodies shape behaviour.
 */
public class PlayerPopUp17 implements GestureDetector.OnGestureListener,View.OnTouchListener,View.OnClickListener,Touches,ActionTouch,ActionFull,VideoListener,Playerlestiner,TextureView.SurfaceTextureListener {

	/**
	 * Set by the first long press and not cleared anywhere in this class.
	 */
	boolean startscr=false;
	/**
	 * Chooses the onScroll branch: true moves the window and false resizes it. Nothing in this
	 * class assigns false.
	 */
	boolean sel1=true;
	/**
	 * Tracks whether OnFullScreen last entered full screen. It is the opposite of full, which is
	 * the flag reported to the close listener.
	 */
	boolean isfull=false;
	
	
	/**
	 * The single LayoutParams object the window is added with. Moving, resizing, minimizing and
	 * full-screen toggling all mutate it in place and then push it through updateViewLayout.
	 */
	private WindowManager.LayoutParams param;
	
	/**
	 * Passed on unchanged to the minimize callbacks together with ratio. The view's own aspect
	 * ratio comes from the saved preferences, not from this value.
	 */
	private int Moder;
	
	/**
	 * Set after the first bookmark seek in OnPrepared, so a later prepare of the same player does
	 * not jump back to the bookmark.
	 */
	private boolean First;
	private double ratio;
	private WindowManager wmgr;
	private VideoViewEx16 youTubeView; 
	/**
	 * y and x, with width and height below, hold the geometry saved by OnMinimize so that
	 * returnShow can put the window back where it was.
	 */
	private int y;
	private int x;
	/**
	 * Offsets between the raw touch point and the window size, recorded on ACTION_DOWN over the
	 * resize button and used on each ACTION_MOVE.
	 */
	private int _xDelta;
	private int _yDelta;
	private int width; 
	private int height;
	/**
	 * Filled from GetDauration just before a bookmark is written. It falls back to 0 when that
	 * call throws.
	 */
	private int duration;
	protected VideoViewEx16 players;
	private Context act;
    private String Vedio_ID;
	private View popupView;
	/**
	 * Listener stored by SetOnLiestenColseService. The close paths check it for null before use,
	 * but OnMinimize calls it directly.
	 */
	private LiestenColseService tt;
	/**
	 * Callbacks through which this popup tells its owner that the last window closed or that a
	 * window was minimized or stacked.
	 */
	public interface LiestenColseService{
		/**
		 * Receives the window position and size captured before removal, plus full, which is false
		 * while the window is in full screen.
		 */
		public void OnLastoneClose(int x,int y,int w,int h, boolean full);
		/**
		 * Receives the URL list, the current item and the playback position, so playback can carry
		 * on elsewhere in the same Mode.
		 */
		public void OnLastoneMinimize(List<YoutubeItem> urls, YoutubeItem urlv, int time, String Type, int Moder, double ratio);
		public void OnLastoneMinimizePath(String path,String path1,int pos, String mine, String Type, int Moder, double ratio);
		/**
		 * Called by OnMinimize with this instance after the window has been shrunk and moved off
		 * screen.
		 */
		public void OnStack(PlayerPopUp17 pops);
			
		
	}
	/**
	 * One of "Playlist", "Path1", "Path2", "urlr" or "Normal", set by the constructor.
	 * OnMinimizeb, returnShow, OnMinimize, Ondownload and IsPalylist branch on it.
	 */
	private String Mode;
	/**
	 * True while the window is at popup size. OnFullScreen clears it on entering full screen and
	 * sets it again on leaving.
	 */
	private boolean full=true;
	private BookMarkDatabase databaseBook;
	/**
	 * Assigned the same object as param, not a copy, so it always reflects the current param
	 * values.
	 */
	private WindowManager.LayoutParams paramprev;
	private GestureDetector gDetector;
	/**
	 * Set true by the constructors that call SetUrl or SetUrlMenaul. While it is false, OnPrepared
	 * requests metadata for the prepared id.
	 */
	private boolean fromurl;
	
	/**
	 * Playlist id passed to the player and forwarded in the Ondownload intent as "PlayList_ID".
	 */
	private String idplaylist;
	String Video_ID;
	/**
	 * Parsed metadata from the last metadata response. Ondownload forwards only its first map, and
	 * only when the list is non-empty.
	 */
	protected ArrayList<HashMap<String, String>> result;
	/**
	 * Null selects the loadplaylist overload without a token. A non-null value also adds the
	 * "User" extra in Ondownload.
	 */
	private String accesstoken;
	
	
	/**
	 * Forwards straight to the player view. It does not touch param, so the window size is not
	 * changed here.
	 */
	public void SetAspectratio(int Mode, double ratio){
		youTubeView.SetAspectRatio(Mode, ratio);
	
	
	}
	
	/**
	 * Should be called before any minimize, because OnMinimize dereferences the listener without a
	 * null check, while the close paths skip it when it is null.
	 */
	public void SetOnLiestenColseService(LiestenColseService listen){
		
		tt=listen;
		
		
	}
	
	 /**
	  * Playlist constructor: res, hight and builtin go to loadplaylist together with the token
	  * when there is one. The window is only added once the posted runnable runs.
	  */
	 public PlayerPopUp17(Context playerPopupService,String idplaylist,String res,int hight,boolean builtin,String accesstoken)
	    {
		 
	    act = playerPopupService;
	    Mode="Playlist";
	    databaseBook=new BookMarkDatabase(act);
	    this.idplaylist=idplaylist;
	    this.accesstoken=accesstoken;
	    gDetector = new GestureDetector(this);	 
		LayoutInflater layoutInflater
		= (LayoutInflater)playerPopupService
		.getSystemService(playerPopupService.LAYOUT_INFLATER_SERVICE);
		
		
		// Both smooth preferences must be on to pick the v16 layout. Any other combination
		// inflates the plain layout, and both must contain youtube_view for the cast below to
		// succeed.
		if(utls.getsmooth(act)&&utls.getsmoothclean(act))
			{popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);}
		else
			{
			popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
			}
		// The null check lets a layout without the resize button still build; without the button
		// the window can only be resized by scroll gestures.
		Button resize=(Button) popupView.findViewById(R.id.see);
		if(resize!=null)
		resize.setOnTouchListener(this);
		
		youTubeView = (VideoViewEx16)popupView.findViewById(R.id.youtube_view); 
		
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);

		// Connects the player to the cast manager obtained from the application for this context.
		VideoCastManager mCastManager = CastApplication.getCastManager(playerPopupService);
		youTubeView.ConnectCast(mCastManager);
		
		// A null token chooses the public overload; otherwise the token is passed so the player
		// can load a playlist that needs it.
		if(accesstoken==null)
		youTubeView.loadplaylist(idplaylist,res,hight,builtin);
		else
		youTubeView.loadplaylist(idplaylist,accesstoken,res,hight,builtin);
		
		
		youTubeView.SetPlayerlestiner(this);
		
		
		
		youTubeView.SetTouchable(this);
		youTubeView.SetPlayerlestiner(this);
		youTubeView.SetOnActionFull(this);
		youTubeView.PlayAnimation(false);
		// The progress colours are read as elements 3, 0, 1 and 2 of the same array, in that
		// order.
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		 int LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

		    WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(
		    		WindowManager.LayoutParams.WRAP_CONTENT,
		    		WindowManager.LayoutParams.WRAP_CONTENT,
		            LAYOUT_FLAG,

		            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
		            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,          
		            PixelFormat.TRANSLUCENT);

		// A fresh params object is filled field by field. TYPE_SYSTEM_ALERT places the window
		// above other apps, which on Android requires the SYSTEM_ALERT_WINDOW permission.
		param = new WindowManager.LayoutParams();
		param.flags=utls.getLimits(act);

		
		param.format =PixelFormat.OPAQUE;
		param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		
		// The saved popup geometry is read as x, y, width and height at indices 0 to 3.
		int[] im=utls.getpospopup(act);
		param.x=im[0];
		param.y=im[1];
		param.width=im[2];
		param.height=im[3];
		wmgr=((WindowManager) playerPopupService
		.getSystemService(playerPopupService.WINDOW_SERVICE)); 
		

		// The Handler is bound to the looper of the constructing thread. The window is added only
		// after the current message finishes, so a caller on the same thread can attach its
		// listener first.
		Handler handler = new Handler();
		handler.post(new Runnable() {
		
			@Override
			public void run() {
				// The view must be attached before SetPopup hands the player the window manager,
				// view and params it uses to update the window itself.
				wmgr.addView(popupView,param);
				youTubeView.SetPopup(wmgr,popupView,param);
				try{
				// The stored aspect values are cast from Object to Integer and Double. A failing
				// cast or lookup is printed and skipped, leaving the player's default ratio.
				youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
                }
				catch(Exception ex){ex.printStackTrace();}
			}

			
		});
	  
	   
	    }
	 
	
	
	    /**
	     * Local path constructor ("Path1"): the path and title go to SetUrl. Moder and ratio are
	     * only stored for the minimize callbacks.
	     */
	    public PlayerPopUp17(Context act,String idvedio,String tit,int Moder,double ratio)
	    {
	    this.act = act;
	    Video_ID=idvedio;
	    databaseBook=new BookMarkDatabase(act);
	    Mode="Path1";
	    this.ratio=ratio;
	    this.Moder=Moder;
	    
	    gDetector = new GestureDetector(this);	 
		LayoutInflater layoutInflater
		= (LayoutInflater)act
		.getSystemService(act.LAYOUT_INFLATER_SERVICE);
		
		
		if(utls.getsmooth(act)&&utls.getsmoothclean(act))
			{popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);}
		else
			{
			popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
			}
		Button resize=(Button) popupView.findViewById(R.id.see);
		resize.setOnTouchListener(this);
		
		youTubeView = (VideoViewEx16)popupView.findViewById(R.id.youtube_view); 
		
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		// Registers this object for the player's loading events, such as OnPrepared.
		youTubeView.setLoaderVideo(this);
		youTubeView.SetPlayerlestiner(this);
			databaseBook=new BookMarkDatabase(this.act);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		// Starts the path source with its title. The bookmark seek happens later, in OnPrepared.
		youTubeView.SetUrl(Video_ID,tit);
		fromurl=true;
		youTubeView.SetOnActionFull(this);
		youTubeView.SetTouchable(this);
		
		int LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

		WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(
		        WindowManager.LayoutParams.WRAP_CONTENT,
		        WindowManager.LayoutParams.WRAP_CONTENT,
		        LAYOUT_FLAG,
		        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
		        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,          
		        PixelFormat.TRANSLUCENT);
		
		
		
		
		
param = new WindowManager.LayoutParams();
param.flags=utls.getLimits(act);


param.format =PixelFormat.OPAQUE;
param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

int[] im=utls.getpospopup(act);
param.x=im[0];
param.y=im[1];
param.width=im[2];
param.height=im[3];
wmgr=((WindowManager) act
.getSystemService(act.WINDOW_SERVICE)); 
Handler handler = new Handler();
handler.post(new Runnable() {

	@Override
	public void run() {
		wmgr.addView(popupView,param);
		youTubeView.SetPopup(wmgr,popupView,param);
		try{
			youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
        }
		catch(Exception ex){ex.printStackTrace();}
	}

	
});

	    }
	    
	    /**
	     * Same as the path constructor above, but SetUrlMenaul also receives the start time.
	     */
	    public PlayerPopUp17(Context act,String idvedio,String tit,int Moder,double ratio,int time,boolean sounder)
	    {
	    this.act = act;
	    Video_ID=idvedio;
	    Mode="Path1";
	    this.ratio=ratio;
	    this.Moder=Moder;
	    databaseBook=new BookMarkDatabase(act);
	    gDetector = new GestureDetector(this);	 
		LayoutInflater layoutInflater
		= (LayoutInflater)act
		.getSystemService(act.LAYOUT_INFLATER_SERVICE);
		
		
		if(utls.getsmooth(act)&&utls.getsmoothclean(act))
			{popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);}
		else
			{
			popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
			}
		Button resize=(Button) popupView.findViewById(R.id.see);
		resize.setOnTouchListener(this);
		
		youTubeView = (VideoViewEx16)popupView.findViewById(R.id.youtube_view); 
		
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		youTubeView.setLoaderVideo(this);
		youTubeView.SetPlayerlestiner(this);
			databaseBook=new BookMarkDatabase(this.act);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		// Passes the requested start time along with the path and title.
		youTubeView.SetUrlMenaul(Video_ID,tit,time);
		fromurl=true;
		youTubeView.SetOnActionFull(this);
		youTubeView.SetTouchable(this);

		int LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

		WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(
		        WindowManager.LayoutParams.WRAP_CONTENT,
		        WindowManager.LayoutParams.WRAP_CONTENT,
		        LAYOUT_FLAG,
		        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
		        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,          
		        PixelFormat.TRANSLUCENT);
		
		
param = new WindowManager.LayoutParams();
param.flags=utls.getLimits(act);


param.format =PixelFormat.OPAQUE;
param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

int[] im=utls.getpospopup(act);
param.x=im[0];
param.y=im[1];
param.width=im[2];
param.height=im[3];
wmgr=((WindowManager) act
.getSystemService(act.WINDOW_SERVICE)); 
Handler handler = new Handler();
handler.post(new Runnable() {

	@Override
	public void run() {
		wmgr.addView(popupView,param);
		youTubeView.SetPopup(wmgr,popupView,param);
		try{
			youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
        }
		catch(Exception ex){ex.printStackTrace();}
	}

	
});

	    
	    	    }
	    
	    /**
	     * Path constructor with a MIME type ("Path2"). OnMinimizeb forwards that type again as
	     * mine.
	     */
	    public PlayerPopUp17(Context act,String idvedio,String tit,String typemim,int Moder,double ratio) {
		this.act = act;
	     Video_ID=idvedio;
	     Mode="Path2";
	     this.ratio=ratio;
	     this.Moder=Moder;
	     databaseBook=new BookMarkDatabase(act);
	     gDetector = new GestureDetector(this);	 
		LayoutInflater layoutInflater
		= (LayoutInflater)act
		.getSystemService(act.LAYOUT_INFLATER_SERVICE);
		
		
		if(utls.getsmooth(act)&&utls.getsmoothclean(act))
			{popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);}
		else
			{
			popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
			}
		Button resize=(Button) popupView.findViewById(R.id.see);
		resize.setOnTouchListener(this);
		
		youTubeView = (VideoViewEx16)popupView.findViewById(R.id.youtube_view); 
		
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		youTubeView.setLoaderVideo(this);
		youTubeView.SetPlayerlestiner(this);
			databaseBook=new BookMarkDatabase(this.act);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		// This overload of SetUrl also receives the MIME type.
		youTubeView.SetUrl(Video_ID,tit,typemim);
		
		fromurl=true;
		youTubeView.SetOnActionFull(this);
		youTubeView.SetTouchable(this);
		
		int LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

		WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(
		        WindowManager.LayoutParams.WRAP_CONTENT,
		        WindowManager.LayoutParams.WRAP_CONTENT,
		        LAYOUT_FLAG,
		        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
		        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,          
		        PixelFormat.TRANSLUCENT);
		
	
		
		
		
param = new WindowManager.LayoutParams();
param.flags=utls.getLimits(act);


param.format =PixelFormat.OPAQUE;
param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

int[] im=utls.getpospopup(act);
param.x=im[0];
param.y=im[1];
param.width=im[2];
param.height=im[3];
wmgr=((WindowManager) act
.getSystemService(act.WINDOW_SERVICE)); 
Handler handler = new Handler();
handler.post(new Runnable() {

	@Override
	public void run() {
		wmgr.addView(popupView,param);
		youTubeView.SetPopup(wmgr,popupView,param);
		try{
			youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
        }
		catch(Exception ex){ex.printStackTrace();}
	}

	
});

	    }
	    
	    /**
	     * Path and MIME type with a start time, still in "Path2" mode. It does not set fromurl, so
	     * OnPrepared will request metadata for the prepared id.
	     */
	    public PlayerPopUp17(Context act,String idvedio,String tit,String typemim,int Moder,double ratio,int time) {
			this.act = act;
		     Video_ID=idvedio;
		     Mode="Path2";
		     this.ratio=ratio;
		     this.Moder=Moder;
		     databaseBook=new BookMarkDatabase(act);
		     gDetector = new GestureDetector(this);	 
			LayoutInflater layoutInflater
			= (LayoutInflater)act
			.getSystemService(act.LAYOUT_INFLATER_SERVICE);
			
			
			if(utls.getsmooth(act)&&utls.getsmoothclean(act))
				{popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);}
			else
				{
				popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
				}
			Button resize=(Button) popupView.findViewById(R.id.see);
			resize.setOnTouchListener(this);
			
			youTubeView = (VideoViewEx16)popupView.findViewById(R.id.youtube_view); 
			
			youTubeView.SetMode("popup");
			youTubeView.SetOnActionTouch(this);
			youTubeView.setLoaderVideo(this);
			youTubeView.SetPlayerlestiner(this);
				databaseBook=new BookMarkDatabase(this.act);
			youTubeView.PlayAnimation(false);
			youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
			// Starts from the given time with the MIME type.
			youTubeView.SetUrlMenual(Video_ID,tit,typemim,time);
			
			
			youTubeView.SetOnActionFull(this);
			youTubeView.SetTouchable(this);
			
			int LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

			WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(
			        WindowManager.LayoutParams.WRAP_CONTENT,
			        WindowManager.LayoutParams.WRAP_CONTENT,
			        LAYOUT_FLAG,
			        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,          
			        PixelFormat.TRANSLUCENT);
			
		
			
			
			
	param = new WindowManager.LayoutParams();
	param.flags=utls.getLimits(act);
	
	
	param.format =PixelFormat.OPAQUE;
	param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
	
	int[] im=utls.getpospopup(act);
	param.x=im[0];
	param.y=im[1];
	param.width=im[2];
	param.height=im[3];
	wmgr=((WindowManager) act
	.getSystemService(act.WINDOW_SERVICE)); 
	Handler handler = new Handler();
	handler.post(new Runnable() {
	
		@Override
		public void run() {
			wmgr.addView(popupView,param);
			youTubeView.SetPopup(wmgr,popupView,param);
			try{
				youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
	        }
			catch(Exception ex){ex.printStackTrace();}
		}
	
		
	});

		    }
	
		  /**
		   * Remote id constructor ("urlr"): res and hight are passed with the id to SetIdVedio,
		   * and the player is connected to cast.
		   */
		  public PlayerPopUp17(Context playerPopupService,String idvedio,String res,int hight,int Moder,double ratio)
		    {
		    act = playerPopupService;
		    Video_ID=idvedio;
		    this.ratio=ratio;
		    this.Moder=Moder;
		    databaseBook=new BookMarkDatabase(act);
		    Mode="urlr";
		    gDetector = new GestureDetector(this);	 
			LayoutInflater layoutInflater
			= (LayoutInflater)playerPopupService
			.getSystemService(playerPopupService.LAYOUT_INFLATER_SERVICE);
			
			
			if(utls.getsmooth(act)&&utls.getsmoothclean(act))
				{popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);}
			else
				{
				popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
				}
			Button resize=(Button) popupView.findViewById(R.id.see);
			if(resize!=null)
			resize.setOnTouchListener(this);
			
			youTubeView = (VideoViewEx16)popupView.findViewById(R.id.youtube_view); 
			
			youTubeView.SetMode("popup");
			youTubeView.SetOnActionTouch(this);
			youTubeView.setLoaderVideo(this);
			youTubeView.SetPlayerlestiner(this);
				databaseBook=new BookMarkDatabase(act);
			youTubeView.PlayAnimation(false);
			youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
			VideoCastManager mCastManager = CastApplication.getCastManager(playerPopupService);
			youTubeView.ConnectCast(mCastManager);
			// The id is given to the player only after the cast manager has been connected.
			youTubeView.SetIdVedio(Video_ID,res,hight);
			
			
			youTubeView.SetTouchable(this);
			youTubeView.SetOnActionFull(this);
			int LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

			WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(
			        WindowManager.LayoutParams.WRAP_CONTENT,
			        WindowManager.LayoutParams.WRAP_CONTENT,
			        LAYOUT_FLAG,
			        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,          
			        PixelFormat.TRANSLUCENT);
			
		
			
			
			
	param = new WindowManager.LayoutParams();
	param.flags=utls.getLimits(act);
	
	
	param.format =PixelFormat.OPAQUE;
	param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
	
	int[] im=utls.getpospopup(act);
	param.x=im[0];
	param.y=im[1];
	param.width=im[2];
	param.height=im[3];
	wmgr=((WindowManager) playerPopupService
	.getSystemService(playerPopupService.WINDOW_SERVICE)); 
	Handler handler = new Handler();
	handler.post(new Runnable() {
	
		@Override
		public void run() {
			wmgr.addView(popupView,param);
			youTubeView.SetPopup(wmgr,popupView,param);
			try{
				youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
	        }
			catch(Exception ex){ex.printStackTrace();}
		}
	
		
	});

		    }

        /**
         * Takes over a player that already exists. Video_ID comes from urlv.Publish_Video, so urlv
         * must not be null. m, url, pathvideo and manifest are reused where the surface can be
         * kept.
         */
        public PlayerPopUp17(Context playerPopupService, List<YoutubeItem> urls,YoutubeItem urlv,int time,int Moder,double ratio,DemoPlayer m,Uri url,String pathaudio,String pathvideo,MediaPresentationDescription manifest)
        {
            act = playerPopupService;
            Mode="urlr";
            databaseBook=new BookMarkDatabase(act);
            this.ratio=ratio;
            this.Moder=Moder;
            Video_ID=urlv.Publish_Video;
            gDetector = new GestureDetector(this);
            LayoutInflater layoutInflater
                    = (LayoutInflater)playerPopupService
                    .getSystemService(playerPopupService.LAYOUT_INFLATER_SERVICE);


            if(utls.getsmooth(act)&&utls.getsmoothclean(act))
            {popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);}
            else
            {
                popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
            }
            Button resize=(Button) popupView.findViewById(R.id.see);
            if(resize!=null)
                resize.setOnTouchListener(this);

            youTubeView = (VideoViewEx16)popupView.findViewById(R.id.youtube_view);

            youTubeView.SetMode("popup");
            youTubeView.SetOnActionTouch(this);

            youTubeView.PlayAnimation(false);
            youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
            // Setting.mCastManager is the static slot Ondownload fills, so a popup created after a
            // full-screen handover reuses that manager.
            if (Setting.mCastManager!=null)
            youTubeView.ConnectCast(Setting.mCastManager);

            // When smooth playback is off and the SDK is below 17, the surface is destroyed
            // instead of reusing the passed player. Otherwise SetMediaplayer takes over m and its
            // source.
            if (!utls.getsmooth(act)&&Build.VERSION.SDK_INT<17)
                youTubeView.SettypeSurface(VideoView.DestroySurface);
            else
            youTubeView.SetMediaplayer(m, url, pathvideo, pathvideo, manifest);


            // The URL list and the start position are set after the surface choice above.
            youTubeView.SetUrlsMenual(urlv, urls, time);

            youTubeView.SetPlayerlestiner(this);
            youTubeView.SetTouchable(this);
            youTubeView.SetOnActionFull(this);
            int LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

            WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);




        param = new WindowManager.LayoutParams();
        param.flags=utls.getLimits(act);


        param.format =PixelFormat.OPAQUE;
        param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        int[] im=utls.getpospopup(act);
        param.x=im[0];
        param.y=im[1];
        param.width=im[2];
        param.height=im[3];
        wmgr=((WindowManager) playerPopupService
        .getSystemService(playerPopupService.WINDOW_SERVICE));
        Handler handler = new Handler();
        handler.post(new Runnable() {

            @Override
            public void run() {
                wmgr.addView(popupView,param);
                youTubeView.SetPopup(wmgr,popupView,param);
                try{
                    youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
                }
                catch(Exception ex){ex.printStackTrace();}
            }


        });

        }

        /**
         * Playlist constructor that also takes over an existing player: seektrack picks the track
         * and Array carries the playlist rows.
         */
        public PlayerPopUp17(Context playerPopupService,String idplaylist,String accesstoken,int seektrack,ArrayList<HashMap<String, String>> Array,List<YoutubeItem> urls,YoutubeItem urlv,int time,int Moder,double ratio,DemoPlayer m,Uri url,String pathaudio,String pathvideo,MediaPresentationDescription manifest)
        {
            act = playerPopupService;
            Mode="Playlist";
            databaseBook=new BookMarkDatabase(act);
            this.ratio=ratio;
            this.idplaylist=idplaylist;
            this.accesstoken=accesstoken;
            this.Moder=Moder;
            Video_ID=urlv.Publish_Video;
            gDetector = new GestureDetector(this);
            LayoutInflater layoutInflater
                    = (LayoutInflater)playerPopupService
                    .getSystemService(playerPopupService.LAYOUT_INFLATER_SERVICE);


            if(utls.getsmooth(act)&&utls.getsmoothclean(act))
            {popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);}
            else
            {
                popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
            }
            Button resize=(Button) popupView.findViewById(R.id.see);
            if(resize!=null)
                resize.setOnTouchListener(this);

            youTubeView = (VideoViewEx16)popupView.findViewById(R.id.youtube_view);

            youTubeView.SetMode("popup");
            youTubeView.PlayAnimation(false);
            youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);

            if (Setting.mCastManager!=null)
                youTubeView.ConnectCast(Setting.mCastManager);
            youTubeView.SetOnActionTouch(this);

            // The saved resolution is read as a String and an Integer at indices 0 and 1.
            youTubeView.Setreslution(((String) utls.getResluotion(act)[0]),(Integer) utls.getResluotion(act)[1]);
            youTubeView.SetPlayerlestiner(this);
            // Array is assigned directly on the view before LoadBuitin and SeekTrack, so the track
            // index refers to these rows.
            youTubeView.Array=Array;
            youTubeView.LoadBuitin(true);
            youTubeView.SeekTrack(seektrack);


            // Same surface rule as the URL-list constructor: surface destroyed below SDK 17 with
            // smooth off, otherwise the existing player is reused.
            if (!utls.getsmooth(act)&&Build.VERSION.SDK_INT<17)
                youTubeView.SettypeSurface(VideoView.DestroySurface);
            else
                youTubeView.SetMediaplayer(m, url, pathvideo, pathvideo, manifest);


            youTubeView.SetUrlsMenual(urlv, urls, time);
            youTubeView.SetTouchable(this);
            youTubeView.SetOnActionFull(this);
            int LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

            WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);




            param = new WindowManager.LayoutParams();
            param.flags=utls.getLimits(act);


            param.format =PixelFormat.OPAQUE;
            param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

            int[] im=utls.getpospopup(act);
            param.x=im[0];
            param.y=im[1];
            param.width=im[2];
            param.height=im[3];
            wmgr=((WindowManager) playerPopupService
                    .getSystemService(playerPopupService.WINDOW_SERVICE));
            Handler handler = new Handler();
            handler.post(new Runnable() {

                @Override
                public void run() {
                    wmgr.addView(popupView,param);
                    youTubeView.SetPopup(wmgr,popupView,param);
                    try{
                        youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
                    }
                    catch(Exception ex){ex.printStackTrace();}
                }


            });

        }

        /**
         * Playlist constructor without an existing player. Cast comes from the application's
         * manager rather than the Setting slot.
         */
        public PlayerPopUp17(Context playerPopupService,String idplaylist,String accesstoken,int seektrack,ArrayList<HashMap<String, String>> Array,List<YoutubeItem> urls,YoutubeItem urlv,int time,int Moder,double ratio)
        {
            act = playerPopupService;
            Mode="Playlist";
            databaseBook=new BookMarkDatabase(act);
            this.ratio=ratio;
            this.idplaylist=idplaylist;
            this.accesstoken=accesstoken;
            this.Moder=Moder;
            Video_ID=urlv.Publish_Video;
            gDetector = new GestureDetector(this);
            LayoutInflater layoutInflater
                    = (LayoutInflater)playerPopupService
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            if(utls.getsmooth(act)&&utls.getsmoothclean(act))
            {popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);}
            else
            {
                popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
            }
            Button resize=(Button) popupView.findViewById(R.id.see);
            if(resize!=null)
                resize.setOnTouchListener(this);

            youTubeView = (VideoViewEx16)popupView.findViewById(R.id.youtube_view);

            youTubeView.SetMode("popup");
            youTubeView.SetOnActionTouch(this);
            youTubeView.Setreslution(((String) utls.getResluotion(act)[0]),(Integer) utls.getResluotion(act)[1]);
            youTubeView.SetPlayerlestiner(this);
            youTubeView.Array=Array;

            VideoCastManager mCastManager = CastApplication.getCastManager(playerPopupService);
            youTubeView.ConnectCast(mCastManager);


            youTubeView.LoadBuitin(true);
            // The track is selected before the URL list and start time are applied.
            youTubeView.SeekTrack(seektrack);
            youTubeView.SetUrlsMenual(urlv, urls, time);
            youTubeView.SetTouchable(this);
            youTubeView.SetOnActionFull(this);
            youTubeView.PlayAnimation(false);
            youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
            int LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

            WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);




            param = new WindowManager.LayoutParams();
            param.flags=utls.getLimits(act);


            param.format =PixelFormat.OPAQUE;
            param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

            int[] im=utls.getpospopup(act);
            param.x=im[0];
            param.y=im[1];
            param.width=im[2];
            param.height=im[3];
            wmgr=((WindowManager) playerPopupService
                    .getSystemService(Context.WINDOW_SERVICE));
            Handler handler = new Handler();
            handler.post(new Runnable() {

                @Override
                public void run() {
                    wmgr.addView(popupView,param);
                    youTubeView.SetPopup(wmgr,popupView,param);
                    try{
                        youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
                    }
                    catch(Exception ex){ex.printStackTrace();}
                }


            });

        }

        /**
         * This is the url list constructor. When hide is true it minimizes in the posted runnable,
         * right after the window is added.
         */
        public PlayerPopUp17(Context playerPopupService, List<YoutubeItem> urls,YoutubeItem urlv,int time,int Moder,double ratio,final boolean hide)
        {
            // With hide true, this popup is shrunk and reported to OnStack straight after the
            // window is added, so it starts out minimized.
            act = playerPopupService;
            Mode="urlr";
            databaseBook=new BookMarkDatabase(act);
            this.ratio=ratio;
            this.Moder=Moder;
            Video_ID=urlv.Publish_Video;
            gDetector = new GestureDetector(this);
            LayoutInflater layoutInflater
                    = (LayoutInflater)playerPopupService
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            if(utls.getsmooth(act)&&utls.getsmoothclean(act))
            {popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);}
            else
            {
                popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
            }
            Button resize=(Button) popupView.findViewById(R.id.see);
            if(resize!=null)
                resize.setOnTouchListener(this);

            youTubeView = (VideoViewEx16)popupView.findViewById(R.id.youtube_view);

            youTubeView.SetMode("popup");
            youTubeView.SetOnActionTouch(this);




            youTubeView.SetTouchable(this);
            youTubeView.SetOnActionFull(this);
            youTubeView.PlayAnimation(false);
            youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
            // Only the URL list and the start time are set. No cast manager or media player is
            // connected here.
            youTubeView.SetUrlsMenual(urlv, urls, time);

            int LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

            WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    PixelFormat.TRANSLUCENT);




            param = new WindowManager.LayoutParams();
            param.flags=utls.getLimits(act);


            param.format =PixelFormat.OPAQUE;
            param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

            int[] im=utls.getpospopup(act);
            param.x=im[0];
            param.y=im[1];
            param.width=im[2];
            param.height=im[3];
            wmgr=((WindowManager) playerPopupService
                    .getSystemService(Context.WINDOW_SERVICE));
            Handler handler = new Handler();
            handler.post(new Runnable() {

                @Override
                public void run() {
                    wmgr.addView(popupView,param);
                    youTubeView.SetPopup(wmgr,popupView,param);
                    try{
                        youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
                    }
                    catch(Exception ex){ex.printStackTrace();}
                    // OnMinimize never reads its parameters, so passing nulls is fine. It does
                    // need the listener to be set by the time this runnable runs.
                    if (hide)
                    OnMinimize(null,null,null,null,null,null,null);
                }


            });
        }
	
	 
	
	    /**
	     * "Normal" constructor: SethttpVedio receives Video_ID for both of its arguments, and
	     * surface type 0 is set before the source.
	     */
	    public PlayerPopUp17(Context playerPopupService,String idvedio,boolean ex,int Moder,double ratio)
	    {
	    act = playerPopupService;
	    Video_ID=idvedio;
	    Mode="Normal";
	    this.ratio=ratio;
	    this.Moder=Moder;
	  
	    gDetector = new GestureDetector(this);	 
		LayoutInflater layoutInflater
		= (LayoutInflater)playerPopupService
		.getSystemService(playerPopupService.LAYOUT_INFLATER_SERVICE);
		
		
		if(utls.getsmooth(act)&&utls.getsmoothclean(act))
			{popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);}
		else
			{
			popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
			}
		Button resize=(Button) popupView.findViewById(R.id.see);
		if(resize!=null)
		resize.setOnTouchListener(this);
		databaseBook=new BookMarkDatabase(act);
		youTubeView = (VideoViewEx16)popupView.findViewById(R.id.youtube_view); 
		
		youTubeView.SetMode("popup");		
		youTubeView.SettypeSurface(0);
		youTubeView.SetOnActionTouch(this);
		VideoCastManager mCastManager = CastApplication.getCastManager(playerPopupService);
		youTubeView.ConnectCast(mCastManager);
		youTubeView.PlayAnimation(false);
		 youTubeView.SethttpVedio(Video_ID,Video_ID);
		youTubeView.SetTouchable(this);
		 youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		youTubeView.SetOnActionFull(this);
		int LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;

		WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(
		        WindowManager.LayoutParams.WRAP_CONTENT,
		        WindowManager.LayoutParams.WRAP_CONTENT,
		        LAYOUT_FLAG,
		        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
		        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,          
		        PixelFormat.TRANSLUCENT);
		
		
param = new WindowManager.LayoutParams();
param.flags=utls.getLimits(act);


param.format =PixelFormat.OPAQUE;
param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

int[] im=utls.getpospopup(act);
param.x=im[0];
param.y=im[1];
param.width=im[2];
param.height=im[3];
// The window manager here comes from the application context rather than from the passed context.
wmgr=((WindowManager) playerPopupService.getApplicationContext()
.getSystemService(playerPopupService.WINDOW_SERVICE)); 
Handler handler = new Handler();
handler.post(new Runnable() {

	@Override
	public void run() {
		wmgr.addView(popupView,param);
		youTubeView.SetPopup(wmgr,popupView,param);
		try{
			youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
        }
		catch(Exception ex){ex.printStackTrace();}
	}

	
});

	    }
	    
	    
	   
	    
		/**
		 * Only logs. Returning false reports the down event as not consumed.
		 */
		@Override
		public boolean onDown(MotionEvent start) {
			Log.d("OnSroll","onDown");
			return false;
		}

		@Override
		public boolean onFling(MotionEvent start, MotionEvent finesh, float distanceX,
				float distanceY) {			
	     	Log.d("OnSroll","onFling");

			return false;
		}

		/**
		 * Only logs and sets startscr the first time.
		 */
		@Override
		public void onLongPress(MotionEvent start) {
	     	Log.d("OnSroll","onLongPress");

			if(!startscr){
				
				
				startscr=true;
				Log.d("OnSroll","onLongPressT");
			
			
			}
		}

		/**
		 * GestureDetector passes the first down event and the current one, so the delta is
		 * measured from the start of the gesture and is added to param on every callback. Moving
		 * only clamps the positive side: with x 100, display width 1080, window width 300 and a
		 * drag of 50, min(50, 680) moves x to 150; a later callback with a total of 60 moves it to
		 * 210.
		 */
		@Override
		public boolean onScroll(MotionEvent start, MotionEvent finesh,  float distanceX,
				float distanceY) {
			
	     	Log.d("OnSroll","start= "+(int) (finesh.getX()-start.getX())+" , finesh= "+(int)(finesh.getY()-start.getY())+" , vx="+(param.width-(int) (finesh.getX()-start.getX()))+" , v2="+param.width);

	         if(sel1){
			param.x+=Math.min((int) (finesh.getX()-start.getX()),(wmgr.getDefaultDisplay().getWidth()-param.width-param.x));
			
		
		
			param.y+=Math.min((int) (finesh.getY()-start.getY()),(wmgr.getDefaultDisplay().getHeight()-param.height-param.y));
	         }else{
	         
	        	
	        	 // The resize branch subtracts the drag from the size and clamps width to 150..300
	        	 // and height to 150..400. For example, width 250 with a drag of -80 gives 330,
	        	 // which is clamped to 300.
	        	 param.width=Math.min(Math.max(param.width-(int) (finesh.getX()-start.getX()), 150),300);
	        	
	        	 param.height=Math.min(Math.max(param.height-(int) (finesh.getY()-start.getY()), 150),400);
	      
	        	
	        	 
	         }
			// The layout is pushed on every callback so the window follows the finger.
			wmgr.updateViewLayout(popupView, param);
			return false;
		}

		@Override
		public void onShowPress(MotionEvent start) {
	     	Log.d("OnSroll","onShowPress");

			}

		/**
		 * Sets a 200 by 200 size on param without updating the window. It shows at the next
		 * updateViewLayout call.
		 */
		@Override
		public boolean onSingleTapUp(MotionEvent events) {
			param.width=200;	
			
			param.height=200;
			Log.d("OnSroll","onSingleTapUp");

			return false;
		}

		/**
		 * Returning true consumes every event on the view this listener is set on, including the
		 * resize button.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			// Dim the popup while the user touches outside of it
			if(event.getAction()==MotionEvent.ACTION_OUTSIDE&&v.getId()!=R.id.see){
				param.alpha=0.4f;	
				wmgr.updateViewLayout(popupView, param);
	}else if(event.getAction()!=MotionEvent.ACTION_OUTSIDE&&v.getId()!=R.id.see&&param.alpha== 0.4f){
				param.alpha=1.0f;	
				wmgr.updateViewLayout(popupView, param);
			
			}
			Log.d("ev",MotionEvent.actionToString(event.getAction()));
			// Drag on the resize button: on down, delta = rawX - width, so on move, width = rawX -
			// delta grows by the finger's travel. With width 400 at rawX 900, delta is 500, and a
			// finger at 1000 gives width 500.
			if(v.getId()==R.id.see){
				final int X = (int) (event.getRawX());
	            final int Y = (int) (event.getRawY());
	            switch (event.getAction() & MotionEvent.ACTION_MASK) {
	            case MotionEvent.ACTION_DOWN:
	                WindowManager.LayoutParams dLayoutParams = (param);
	                 _xDelta =  (X - dLayoutParams.width);
	                 _yDelta = (Y - dLayoutParams.height);
	                 Log.d("Rowxy",_xDelta+","+_yDelta);
	                break;
	            case MotionEvent.ACTION_POINTER_DOWN:
	                break;
	            case MotionEvent.ACTION_POINTER_UP:
	                break;
	            case MotionEvent.ACTION_MOVE:
	            	
	                WindowManager.LayoutParams layoutParams = (param);  
	                
	                layoutParams.width= X-_xDelta;
	                Log.d("Rowxy",(_xDelta+X)+","+layoutParams.width);
	                layoutParams.height = Y-_yDelta;
	                
	                // The floor is popw scaled by 0.5625 for width and by 0.5625 squared for
	                // height. With popw 320 that gives a minimum width of 180 and a minimum height
	                // of 101.25, stored as 101.
	                if(layoutParams.width<(act.getResources().getDimensionPixelSize(R.dimen.popw)*0.5625)){
	                	layoutParams.width=(int) (act.getResources().getDimensionPixelSize(R.dimen.popw)*0.5625);
	                }
	                if(layoutParams.height <act.getResources().getDimensionPixelSize(R.dimen.popw)*0.5625*0.5625){	                	
	                	layoutParams.height=(int) (act.getResources().getDimensionPixelSize(R.dimen.popw)*0.5625*0.5625);
	                }
	                wmgr.updateViewLayout(popupView,layoutParams);
	                break;
	            }
				
				
			}
			Log.d("Row",v.getId()+"");


	    
			return true;
		}

	
		/**
		 * removeView throws IllegalArgumentException if the view is no longer attached, and this
		 * method does not catch it.
		 */
		public void onDestroy()
		{
			wmgr.removeView(popupView);
		}

		/**
		 * Opens the package's launcher activity through the intent from PackageManager.
		 */
		private void startMainActivity(Context act) throws PackageManager.NameNotFoundException
		  {    
		      PackageManager pm = act.getPackageManager();
		      Intent intent = pm.getLaunchIntentForPackage(act.getPackageName());  
			   act.startActivity(intent);

		  }  

		/**
		 * Full close: the surface is destroyed, then the geometry is captured before removal so
		 * the listener can save it. A bookmark is written when bookmarks are on, then the player
		 * is stopped, reset and detached.
		 */
		@Override
		public void OnClose() {
			youTubeView.SettypeSurface(VideoView.DestroySurface);
			int xx=param.x;
			int yy=param.y;
			int w=param.width;
			int h=param.height;

			if(utls.getBook(act)){
				try{
					// A throwing GetDauration falls back to 0, so the bookmark is still written,
					// with 0.
					duration=(int) youTubeView.GetDauration();}
				catch(Exception ex){
								
			duration=0;
				
				}
			try{			
			if(utls.getBook(act)){
			databaseBook.insertBookmark(Video_ID, duration);}		
				}
			catch(Exception ex){
				
			}
			
			}
			
			try{
				youTubeView.stoppp=true;
				youTubeView.resete();
				((ViewGroup)popupView).removeAllViews();
				wmgr.removeView(popupView);}
				catch(Exception ex){}
			// With count 1 the result is 0 and the listener hears OnLastoneClose. With count 3 the
			// count becomes 2, this popup leaves stackp, and the service's notification adopts the
			// new top entry's id, title and playing state.
			if(PlayerPopupService_16.count-1 <1){
				PlayerPopupService_16.count=0;
				if(tt!=null){
					tt.OnLastoneClose(xx,yy,w,h,full);
				}						
			}	
			else{
			PlayerPopupService_16.count=PlayerPopupService_16.count-1;
			
			try{
				PlayerPopupService_16.stackp.remove(this);
				
				// The top of stackp is read after removal, so an empty stack throws here and is
				// only printed.
				PlayerPopupService_16.pops.mIsSupposedToBePlaying=PlayerPopupService_16.stackp.get(PlayerPopupService_16.stackp.size()-1).getPlayer().IsPlaying();
            	PlayerPopupService_16.pops.loadbitmap(PlayerPopupService_16.stackp.get(PlayerPopupService_16.stackp.size()-1).getID(),PlayerPopupService_16.stackp.get(PlayerPopupService_16.stackp.size()-1).getPlayer().titles,PlayerPopupService_16.stackp.get(PlayerPopupService_16.stackp.size()-1).IsPalylist());

			}catch(Exception ex){ex.printStackTrace();}
			}
			
		}
		@Override
		public void OnMore(View v, List<YoutubeItem> urls, YoutubeItem urlv) {
			
			
			
		}
		
		
		
		
		/**
		 * Close without the listener or stack: the surface is destroyed and a bookmark written as
		 * in OnClose. The window is removed before the player is reset, and each step fails
		 * silently.
		 */
		public void OnCloseMenaul() {
			youTubeView.SettypeSurface(VideoView.DestroySurface);
			int x=param.x;
			int y=param.y;
			int width=param.width;
			int height=param.height;
			
			if(utls.getBook(act)){
				try{
		duration=(int) youTubeView.GetDauration();}
		catch(Exception ex){		
		duration=0;
			
			}
		try{			
		if(utls.getBook(act)){
		databaseBook.insertBookmark(Video_ID, duration);}		
			}
		catch(Exception ex){
			
		}
		}

			
				
	try{
	wmgr.removeView(popupView);}
	catch(Exception ex){}
	try{
	youTubeView.resete();
	}catch(Exception ex){}
			// Only the shared count changes here. The count floors at 0 and no one is notified,
			// even when this was the last popup.
			if(PlayerPopupService_16.count-1 <1){
				PlayerPopupService_16.count=0;
				 	
			}	
			else{
			PlayerPopupService_16.count=PlayerPopupService_16.count-1;
			
			}
		}
		/**
		 * Close that keeps audio: the surface switches to StillAudio instead of being destroyed,
		 * and no bookmark or reset is done. The window is removed and count and listener are
		 * handled as in OnClose.
		 */
		public void OnCloses() {
			youTubeView.SettypeSurface(VideoView.StillAudio);
			int xx=param.x;
			int yy=param.y;
			int w=param.width;
			int h=param.height;
			
		try{
                wmgr.removeView(popupView);
            }
				catch(Exception ex){}
			if(PlayerPopupService_16.count-1 <1){
				PlayerPopupService_16.count=0;
				if(tt!=null){
					tt.OnLastoneClose(xx,yy,w,h,full);
				}						
			}	
			else{
			PlayerPopupService_16.count=PlayerPopupService_16.count-1;
			
			try{
			// Unlike OnClose, this popup is not removed from stackp before the top entry is read,
			// so the service adopts whatever is currently last there.
			PlayerPopupService_16.pops.mIsSupposedToBePlaying=PlayerPopupService_16.stackp.get(PlayerPopupService_16.stackp.size()-1).getPlayer().IsPlaying();
        	PlayerPopupService_16.pops.loadbitmap(PlayerPopupService_16.stackp.get(PlayerPopupService_16.stackp.size()-1).getID(),PlayerPopupService_16.stackp.get(PlayerPopupService_16.stackp.size()-1).getPlayer().titles,PlayerPopupService_16.stackp.get(PlayerPopupService_16.stackp.size()-1).IsPalylist());
			}catch(Exception ex){}
			}
			
		}

		/**
		 * Toggles between full screen and popup size on the same param object. Mp and from are not
		 * read; only isfull decides the direction.
		 */
		@Override
		public void OnFullScreen(boolean Full,MediaPlayer mp,boolean from) {
	         
			Log.d("err","ss"+wmgr.getDefaultDisplay()
                    .getOrientation());
				
					
				if(!isfull){
					
					// Because paramprev is the same object as param, the later restore applies
					// whatever values param holds at that moment.
					paramprev=param;
					
					
	                full=false;
	                
	                
	                // In ActivityInfo terms, 0 requests landscape while full screen; the restore
	                // branch sets 4, the sensor-driven orientation.
	                param.screenOrientation=0;
	                
			
	                
	                
	                // When the string resource bb equals "2", the display size is used as-is.
	                // Otherwise, when getOrientation() is neither 1 nor 3, width and height are swapped, and
	                // the status bar height is subtracted from the height.
	                if(!act.getString(R.string.bb).equals("2")){
	            	if(wmgr.getDefaultDisplay()
	                        .getOrientation()==1||wmgr.getDefaultDisplay().getOrientation()==3)
	            		{
	            		
		                param.width=wmgr.getDefaultDisplay().getWidth();
		                param.height=wmgr.getDefaultDisplay().getHeight()-getStatusBarHeight();
	            		}
	            	else{
		                param.height=wmgr.getDefaultDisplay().getWidth()-getStatusBarHeight();
		                
		                param.width=wmgr.getDefaultDisplay().getHeight();
	            	}
	                }else{
	                	
	                	param.width=wmgr.getDefaultDisplay().getWidth();
		                param.height=wmgr.getDefaultDisplay().getHeight()-getStatusBarHeight();
	                	
	                }
	     
	                wmgr.updateViewLayout(popupView,param);
	                // Volume touch is turned on in full screen and off again at popup size, and
	                // the full-screen button icon is swapped to match.
	                youTubeView.SetVolumeTouch(true);

                    youTubeView.full.setBackgroundResource(R.drawable.selfulloff);
					isfull=true;
				}else{
					
					full=true;
					
					youTubeView.full.setBackgroundResource(R.drawable.selfulls);
					youTubeView.SetVolumeTouch(false);
					param.screenOrientation=4;
					
					// Leaving full screen sets the size to popw by popw times 0.5625; with popw
					// 320 that is 320 by 180. The x and y values are left as they were.
					param.width=act.getResources().getDimensionPixelSize(R.dimen.popw);
					param.height=(int) (act.getResources().getDimensionPixelSize(R.dimen.popw)*0.5625);
					wmgr.updateViewLayout(popupView,paramprev);				
					
					isfull=false;
					
				}
				
				
			
			
	
		}
		
		/**
		 * Looks up the platform's status_bar_height dimension. getIdentifier returns 0 when it is
		 * absent, and the result then stays 0.
		 */
		public int getStatusBarHeight() {
		      int result = 0;
		      int resourceId = act.getResources().getIdentifier("status_bar_height", "dimen", "android");
		      if (resourceId > 0) {
		          result = act.getResources().getDimensionPixelSize(resourceId);
		      }
		      return result;
		}

		@Override
		public void OnLoaded(String id) {
			
		}

		@Override
		public void onClick(View arg0) {
			
		}

		@Override
		public void OnTouchWall(View v, MotionEvent event) {
			
		}

		@Override
		public void OnChangeVedio(String idv) {
			
		}

	
		/**
		 * Minimize that hands playback out: the view is hidden and the shared count drops with no
		 * floor. The listener gets the current position from mp, so mp must not be null.
		 */
		public void OnMinimizeb(MediaPlayer mp, List<YoutubeItem> urls,
				YoutubeItem url, String path, String path1,String mine,String jode) {
			 popupView.setVisibility(View.GONE);
			PlayerPopupService_16.count--;
			 
			// "Path2" forwards the MIME type and "Path1" forwards an empty one. Every other Mode
			// reports the URL list and the current item instead of the paths.
			if(Mode.equals("Path2"))
				
			{if(tt!=null)
				tt.OnLastoneMinimizePath(path,path1, mp.getCurrentPosition(),mine,Mode,Moder,ratio);
			
			}else if(Mode.equals("Path1")){
				if(tt!=null)
				tt.OnLastoneMinimizePath(path,path1, mp.getCurrentPosition(),"",Mode,Moder,ratio);
			}else{
				if(tt!=null)
				tt.OnLastoneMinimize(urls, url,mp.getCurrentPosition(),Mode,Moder,ratio);
				
			}
			
		}
		
		/**
		 * Undoes OnMinimize by writing the saved geometry back onto param. A playlist player is
		 * told to stop ignoring events.
		 */
		public void returnShow(){


			param.width=width;

			param.height=height;

			
			param.y=y;
			
			param.x=x;

			
			
			if(Mode.equals("Playlist"))
				youTubeView.Setignor(false,true);
			// Visibility is restored only under the same smooth condition that OnMinimize uses to
			// hide the view.
			if (utls.getsmooth(act))
			popupView.setVisibility(View.VISIBLE);
			wmgr.updateViewLayout(popupView, param);

			
			
		}

		/**
		 * Keeps the window attached but out of sight: audio continues through StillAudio, and
		 * geometry is saved before param is overwritten.
		 */
		@Override
		public void OnMinimize(MediaPlayer mp, List<YoutubeItem> urls,
				YoutubeItem url, String path, String path1,String mine,String jode) {
			
            youTubeView.SettypeSurface(VideoView.StillAudio);


            if(Mode.equals("Playlist"))
				youTubeView.Setignor(true,false);
				
		
			width=param.width;
			
			height=param.height;
			
			y=param.y;
			
			x=param.x;
			
			 
			// The window shrinks to 2 by 2 pixels and then moves to -10000 on both axes. The saved
			// fields keep the real values for returnShow.
			param.width=2;
			
			param.height=2;
			int s=wmgr.getDefaultDisplay().getOrientation();
			int limitmax=(int) TypedValue.applyDimension(
		            TypedValue.COMPLEX_UNIT_SP, 600, act.getResources().getDisplayMetrics());
			
			// Move the shrunken popup off screen
			param.y=-10000;

			
			param.x=-10000;

			
			
			if (utls.getsmooth(act))
			popupView.setVisibility(View.GONE);
			// The layout must be updated before OnStack so the owner receives a popup that is
			// already off screen.
			wmgr.updateViewLayout(popupView, param);
			// tt must be set before this runs, or it throws. The hide constructor calls this
			// method from its posted runnable, after the window has been added.
			tt.OnStack(PlayerPopUp17.this);

		}
		
		

		/**
		 * Hands playback to a full-screen activity. "live" opens the PP activity with Video_ID;
		 * other types go to PlayerManegar_16, PlayerManegarV_16 or MainActivity. Setting's static
		 * fields carry the player, URI and cast manager across.
		 */
		@Override
		public void Ondownload(String idvedio,String type) {
			
			if(type.equals("live"))
			{
				Intent i = new Intent(act, PP.class);
				i.putExtra("url", Video_ID);
				// NEW_TASK is required because act can be a non-Activity context such as a
				// service.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				act.startActivity(i);
				
				
			}else if(Mode.equals("Playlist"))
				
			{Intent intent = new Intent(act, PlayerManegar_16.class);
			// When the new-player preference is on, MainActivity replaces the playlist manager as
			// the target.
			if(utls.getnewplayer(act)){
				intent = new Intent(act, MainActivity.class);
				
			}
			
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	
			intent.putExtra("ID", youTubeView.idvedio);			
			intent.putExtra("PlayList_ID",idplaylist);			

			intent.putExtra("Type","Popup");

			if(accesstoken!=null){
				intent.putExtra("User","ok");
				}
			// Only the first parsed metadata map is sent, and only when a response has arrived and
			// produced at least one entry.
			if(result!=null && !result.isEmpty())
				intent.putExtra("array", result.get(0));

			intent.putExtra("Array",youTubeView.Array);		
				   intent.putExtra("pos",youTubeView.pos);			

				intent.putExtra("urlv", youTubeView.GetDataUrlValid());			

				
				intent.putExtra("urls",(Serializable) youTubeView.GetDataUrl());			
				// Setting's static fields hand the live player, its URI and the cast manager to
				// the next screen so playback is not rebuilt.
				Setting.mUri=youTubeView.getPlayer().mUri();
				Setting.mMediaPlayerexo=youTubeView.getPlayer().getMediaplayer();
				Setting.mCastManager=youTubeView.mCastManager;
                youTubeView.SettypeSurface(VideoView.StillAudio);

			
				intent.putExtra("Type","Popup");
				// A throwing GetDauration is sent as 0 so the extra is always present.
				try{intent.putExtra("duration",youTubeView.GetDauration());}catch(Exception ex){intent.putExtra("duration",0);}


			act.startActivity(intent);
            // On SDK 16 or lower with smooth off, the popup fully closes and destroys its surface.
            // Otherwise OnCloses keeps audio while the activity takes over.
            if (!utls.getsmooth(act)&&Build.VERSION.SDK_INT<=16)
                OnClose();
            else
			OnCloses();
			
			}else{
				Intent intent = new Intent(act,PlayerManegarV_16.class);
				if(utls.getnewplayer(act)){
					intent= new Intent(act, MainActivity.class);
					
				}
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				Setting.mUri=youTubeView.getPlayer().mUri();
				Setting.mCastManager=youTubeView.mCastManager;
				Setting.mMediaPlayerexo=youTubeView.getPlayer().getMediaplayer();
    			youTubeView.SettypeSurface(VideoView.StillAudio);

				
				// This branch sends the idvedio argument as "ID", while the playlist branch sends
				// the player's current idvedio.
				intent.putExtra("ID", idvedio);
									intent.putExtra("title", youTubeView.titles);


				intent.putExtra("IDU", "");
				  intent.putExtra("urlv", youTubeView.GetDataUrlValid());			

				
				intent.putExtra("urls",(Serializable) youTubeView.GetDataUrl());			

				if(result!=null && !result.isEmpty())
				intent.putExtra("array", result.get(0));	 
				intent.putExtra("Type","Popup");
				try{intent.putExtra("duration",youTubeView.GetDauration());}catch(Exception ex){intent.putExtra("duration",0);}
                // When the player reports complete, no activity is started and the popup stays
                // open.
                if (!youTubeView.complete){
                act.startActivity(intent);
                    if (!utls.getsmooth(act)&&Build.VERSION.SDK_INT<=16)
                        OnClose();
                    else
                        OnCloses();
                }
			}
		}

		@Override
		public void OnStart(String idvideo, MediaPlayer m) {
			
		}


		@Override
		public void OnPuase(String idvideo, MediaPlayer m) {

			
		}

		/**
		 * Runs when a source is ready: it announces the audio session, updates the notification,
		 * may seek to a bookmark and may request metadata.
		 */
		@Override
		public void OnPrepared(String idvideo, MediaPlayer m) {
			
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){

                try {
                    // This is the standard AudioEffect broadcast that lets audio effect apps
                    // attach to this player's audio session. A failure is ignored because it is
                    // optional.
                    Intent ii = new Intent("android.media.action.OPEN_AUDIO_EFFECT_CONTROL_SESSION");
                    ii.putExtra("android.media.extra.AUDIO_SESSION", m.getAudioSessionId());
                    ii.putExtra("android.media.extra.PACKAGE_NAME", act.getPackageName());
                    act.sendBroadcast(ii);
                }catch (Exception e){

                }}
			
			// In playlist mode the current track's id replaces Video_ID, so bookmarks, getID and
			// the history follow the track being played.
			if(IsPalylist())
				Video_ID=idvideo;
			PlayerPopupService_16.pops.loadbitmap(idvideo,youTubeView.titles,IsPalylist());
			
			// Resume from the saved bookmark once
			if(utls.getBook(act)){
				
				// A stored position greater than 0 seeks the player once. A missing bookmark, or a
				// value of 0 or less, leaves playback at the start.
				int i=databaseBook.getBookmarks(Video_ID);

				if(i>0 && First==false){
					youTubeView.getPlayer().seekTo(i);
					First=true;
					
				}
			}
			if(!fromurl)
			makeSampleHttpRequest(act,idvideo);
		}
		
		/**
		 * Gives the service access to the player, for example to read the playing state and titles
		 * of the top popup.
		 */
		public VideoViewEx16 getPlayer(){
			return youTubeView;
		
		}

		@Override
		public void OnStartLoading(String idvideo, MediaPlayer m) {
			
		}

		@Override
		public void OnEndLoading(String idvideo, MediaPlayer m) {
			
		}

		@Override
		public void OnComplete(String idvideo, MediaPlayer m) {
			

			
		}
		
		/**
		 * Returns the current id; in playlist mode OnPrepared moves it to each prepared track.
		 */
		public  String getID(){
			
			return Video_ID;
			
		}
		public  String getType(){
			
			return Mode;
			
		}
		
		/**
		 * The close methods read this to tell the service's notification whether the top popup is
		 * a playlist.
		 */
		public  boolean IsPalylist(){
			
			return Mode.equals("Playlist");
			
		}
		public  String getIdPlaylist(){
			return idplaylist;
			
		}

        @Override
        public void OnLockScreen(boolean lock) {

        }


		@Override
		public void OnUpdatetime(String idvideo, MediaPlayer m) {
			
		}

		@Override
		public void OnGetListsubtitle(List<String> listlang) {
			
			
			
		}

		@Override
		public void OnGetsubtitle(subtitles subs) {
			
			
			
		}

	
		

    @Override
    public void OnPlaypause(String idvideo, MediaPlayer m, boolean play) {

    }

    @Override
    public void onSavedimage(File pictureFile) {

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void Onselectres(String url, int res) {

    }

    @Override
    public void OnresAvilable(List<YoutubeItem> urls, Object videoMediaController) {

    }

    @Override
    public void OnFullHide() {

    }

    @Override
    public void OnFullShow() {

    }

    @Override
		public void OnZoomPinch(float startingSpan, ScaleGestureDetector detector) {
			
			
			
		}

		@Override
		public void onScaleBegin(ScaleGestureDetector detector) {
			
			
			
		}

		/**
		 * Forwards a progress value to the player view without touching the window.
		 */
		public void Setprogress(int prog){
			youTubeView.SetProgressMenual(prog);
			
		}

		@Override
		public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv) {

		
		}

		@Override
		public void OnMute(boolean mute) {
			
			
			
		}

		@Override
		public void OnOriantationScreen(boolean oriant) {
			
		}

		@Override
		public void OnNext(String idvideo, MediaPlayer m, int postion) {
			
		}

		@Override
		public void OnPrevious(String idvideo, MediaPlayer m, int pos) {
			
		}

		@Override
		public void OnPressPlayList(ArrayList<HashMap<String, String>> Array) {
			
		}

		// Fetches the video's metadata and stores it in the watch history
		private void makeSampleHttpRequest(Context context,final String uri) {
	         
	        // The feed address is built from the video id and then passed through utls.Url before
	        // the request is made.
	        String url = "https://gdata.youtube.com/feeds/api/videos/"+uri+"?v="+"2.1";
			StringRequest stringRequest = new StringRequest(Request.Method.GET, utls.Url(url), new Response.Listener<String>() {
				@Override
				public void onResponse(String response)
					{

		            // Parsing runs on the response callback. Any failure while writing the
		            // history, including an empty result, is swallowed, and error responses are
		            // ignored.
		            result =GetVedioss(response);
		            try{
		            HistroyDatabase _in_mDatabase=new HistroyDatabase(context);
        	    	_in_mDatabase.insertHistory(uri, result.get(0).get("title"), result.get(0).get("author"), result.get(0).get("published"), utls.GetImageLocation("http://www.youtube.com/watch?v="+uri), result.get(0).get("viewCount"),result.get(0).get("numLikes"), result.get(0).get("numDislikes"), result.get(0).get("duration"), result.get(0).get("userId"));
	 
		            }catch(Exception ex){}
					}
				}, new Response.ErrorListener(){
				@Override
				public void onErrorResponse(VolleyError error)
				{
					
				}
				});
			 // With caching on, Volley may answer a repeat request for the same id from its cache.
			 stringRequest.setShouldCache(true);	
			 // The app's one request queue is used.
			 RequestQueue mVolleyQueue = ImageLoaderVolley.getRequestQueue(context);
		        mVolleyQueue.add(stringRequest);
			 
	        
	 }
		// Parses a video feed into one map of fields per entry
		ArrayList<HashMap<String, String>> GetVedioss(String Html) {

			// Five matchers run over the whole feed at once: whole entries, published and updated
			// dates, titles, duration with uploader and id, and author with user id.
			String MY_PATTERN = "<entry(.+?)<published>(.+?)</published><updated>(.+?)</updated>";
			Pattern p= Pattern.compile(MY_PATTERN,Pattern.DOTALL);
			Matcher matcher=p.matcher(Html);
			
			MY_PATTERN = "<media:title type='plain'>(.+?)</media:title>";
			p= Pattern.compile(MY_PATTERN,Pattern.DOTALL);
			Matcher matcher1=p.matcher(Html);
			MY_PATTERN = "<yt:duration seconds='(.+?)'(.+?)<yt:uploaderId>(.+?)</yt:uploaderId><yt:videoid>(.+?)<";
		
			
			p= Pattern.compile(MY_PATTERN,Pattern.DOTALL);
			Matcher matcher3=p.matcher(Html);
			
			
			MY_PATTERN = "<entry(.+?)<author><name>(.+?)<(.+?)<yt:userId>(.+?)<";
			p= Pattern.compile(MY_PATTERN,Pattern.DOTALL);
			Matcher matcher2=p.matcher(Html);
			
			Calendar cal = Calendar.getInstance();

			MY_PATTERN = "<entry(.+?)</entry";
			p= Pattern.compile(MY_PATTERN,Pattern.DOTALL);
			Matcher matcherurl=p.matcher(Html);
			ArrayList<HashMap<String, String>> col = new ArrayList<HashMap<String, String>>();
			
			col.clear();
			
			// All matchers advance together and the loop stops as soon as any one fails, so the
			// Nth match of each pattern is paired into the Nth map. A feed with two complete
			// entries gives two maps in feed order.
			while(matcherurl.find() && matcher2.find() && matcher1.find() && matcher3.find() && matcher.find()){
				HashMap<String, String> map = new HashMap<String, String>();
				
				// Reassigning Html does not affect the outer matchers, which still read the
				// original input. The attribute patterns below search only this entry's body.
				Html=matcherurl.group(1).toString();
				
				
				
				MY_PATTERN = "favoriteCount='(.+?)'";
				p= Pattern.compile(MY_PATTERN,Pattern.DOTALL);
				Matcher matcherfav=p.matcher(Html); 
				
				
				
				
				MY_PATTERN = "numDislikes='(.+?)'";
				p= Pattern.compile(MY_PATTERN,Pattern.DOTALL);
				Matcher matcherdis=p.matcher(Html);
				
				
				MY_PATTERN = "numLikes='(.+?)'";
				p= Pattern.compile(MY_PATTERN,Pattern.DOTALL);
				Matcher matcherrlike=p.matcher(Html);
				
				
				MY_PATTERN = "numRaters='(.+?)'";
				p= Pattern.compile(MY_PATTERN,Pattern.DOTALL);
				Matcher matchernumRaters=p.matcher(Html);
				
				MY_PATTERN = "average='(.+?)'";
				p= Pattern.compile(MY_PATTERN,Pattern.DOTALL);
				Matcher matcherave=p.matcher(Html);
				
				MY_PATTERN = "<media:description type='plain'>(.+?)<";
				p= Pattern.compile(MY_PATTERN,Pattern.DOTALL);
				Matcher matcherdes=p.matcher(Html);
				
				MY_PATTERN = "<yt:hd/>";
				p= Pattern.compile(MY_PATTERN,Pattern.DOTALL);
				Matcher matcherhd=p.matcher(Html);
				
				MY_PATTERN = "<yt:threed";
				p= Pattern.compile(MY_PATTERN,Pattern.DOTALL);
				Matcher matchertd=p.matcher(Html);
				
				MY_PATTERN = "viewCount='(.+?)'";
				p= Pattern.compile(MY_PATTERN,Pattern.DOTALL);
				Matcher subscore=p.matcher(Html);
				
				// Attributes absent from the entry are stored as empty strings, except viewCount,
				// which defaults to "0".
				if(matcherrlike.find())
				map.put("numLikes", matcherrlike.group(1).toString());
				else
				map.put("numLikes", "");
				
				if(matcherdis.find())
				map.put("numDislikes", matcherdis.group(1).toString());
				else
				map.put("numDislikes", "");
				
				
				
				if(matcherfav.find())
				map.put("favoriteCount", matcherfav.group(1).toString());
				else
				map.put("favoriteCount", "");
				
				
				if(matcherave.find())
				map.put("average", matcherave.group(1).toString());
				else
				map.put("average", "");
				
				
				if(matchernumRaters.find())
				map.put("numRaters", matchernumRaters.group(1).toString());
				else
				map.put("numRaters", "");
				
				
				if(subscore.find())
				map.put("viewCount", subscore.group(1).toString());
				else
				map.put("viewCount", "0");
				
				
				map.put("title",matcher1.group(1).toString());
				
				map.put("author",matcher2.group(2).toString());
				
				map.put("userId",matcher2.group(4).toString());
				
				// The seconds attribute is parsed with Long.parseLong, so a non-numeric value
				// throws NumberFormatException out of this method.
				map.put("duration",utls.getTimeFormat(Long.parseLong(matcher3.group(1).toString())));
				
				map.put("img",utls.GetImageLocation("http://www.youtube.com/watch?v="+matcher3.group(4).toString()));
			
				map.put("IdVedio", matcher3.group(4).toString());
				try {
					
					
					// The published time is turned into a difference from the current time. On
					// ParseException the trace is printed and the map has no "published" key.
					map.put("published",utls.getTimeDiff(matcher.group(2).toString(),cal.getTime()));
					
					
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				
				map.put("updated",matcher.group(3).toString());

				col.add(map);
				
				}
			// Returns an empty list when no entry matches all five patterns.
			return col;
		}
	
}
