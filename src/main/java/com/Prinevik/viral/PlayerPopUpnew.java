/*
 * Plays video in a floating overlay window that is drawn over other apps through WindowManager.
 * Each constructor picks a source and a Mode string: a playlist, a video id, a local path or URL,
 * a list of stream items, or an http video. Each then runs the same steps: inflate the layout,
 * register this object for the VideoViewEx13 callbacks, build LayoutParams from the saved popup
 * bounds, and post addView to a Handler. Drags on the resize button, full-screen toggling, and
 * minimizing all change the shared param object and push it with updateViewLayout. The close paths
 * save a bookmark, remove the window, and adjust the static counter and stack in
 * PlayerPopupService, telling the listener when the last popup goes.
 */
package com.Prinevik.viral;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.view.WindowManager;
import android.widget.Button;

import com.Prinevik.MSPlayer.PP;
import com.Prinevik.YTplayerP.R;
import com.Prinevik.playervxm.ActionFull;
import com.Prinevik.playervxm.ActionTouch;
import com.Prinevik.playervxm.CastApplication;
import com.Prinevik.playervxm.Playerlestiner;
import com.Prinevik.playervxm.Touches;
import com.Prinevik.playervxm.VideoListener;
import com.Prinevik.playervxm.VideoView;
import com.Prinevik.playervxm.VideoViewEx13;
import com.Prinevik.playervxm.YoutubeItem;
import com.Prinevik.playervxm.subtitles;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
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
 * One object acts as gesture, touch, click and player callback target, so every constructor can
 * hand `this` to each VideoViewEx13 setter.
 */
public class PlayerPopUpnew  implements GestureDetector.OnGestureListener ,View.OnTouchListener ,View.OnClickListener, Touches , ActionTouch, ActionFull, VideoListener, Playerlestiner,TextureView.SurfaceTextureListener
{

	/**
	 * Turned on by the first long press and only read again by onLongPress.
	 */
	boolean startscr=false;
	/**
	 * Starts true, so onScroll moves the window; when false, onScroll resizes it instead.
	 */
	boolean sel1=true;
	/**
	 * param is the live layout of the overlay window, and every move or resize mutates it before
	 * calling updateViewLayout. paramprev is assigned from param in OnFullScreen, which copies the
	 * reference, so both names then point at one object.
	 */
	private WindowManager.LayoutParams param,paramprev;
	private WindowManager wmgr;
	private View popupView;
	private Context act;
	/**
	 * Set by the constructor to "Playlist", "Path1", "Path2", "urlr" or "Normal". It picks the
	 * branches in Ondownload, OnMinimizeb, returnShow, OnMinimize and IsPalylist.
	 */
	private String Mode;
	/**
	 * Host callback for close, minimize and stacking; it may be null, so every use is guarded.
	 */
	private LiestenColseService tt;
	/**
	 * Id or path of the current video, used as the bookmark key, returned by getID and passed in
	 * launch intents; in playlist mode OnPrepared replaces it with each prepared track's id.
	 */
	String Video_ID;
	private String Vedio_ID;
	private String idplaylist;
	private String accesstoken;
	/**
	 * isfull is true while the window fills the screen. full starts true, is false during full
	 * screen, and is passed to OnLastoneClose.
	 */
	boolean  isfull=false;
	private boolean full=true;
	 /**
	  * Becomes true after the first bookmark seek in OnPrepared, so later prepares of the same
	  * popup do not jump back to the bookmark.
	  */
	 private boolean First;
	 private  BookMarkDatabase databaseBook;
	/**
	 * Value read from GetDauration when closing, or 0 if that call throws; it is stored as the
	 * bookmark for Video_ID.
	 */
	private int duration;
	private VideoViewEx13 youTubeView;

	/**
	 * Forwards straight to the player, which does the layout work.
	 */
	public void SetAspectratio(int Mode,double ratio) {
		youTubeView.SetAspectRatio(Mode, ratio);
	}


	/**
	 * Registers the host that gets the close, minimize and stack callbacks; until this is called,
	 * tt is null and those callbacks are skipped.
	 */
	public void SetOnLiestenColseService(LiestenColseService listen)
	{
		tt=listen;
	}

	protected VideoViewEx13 players;


	/**
	 * Playlist popup: the player loads the playlist itself, with res, hight and builtin passed
	 * through, and the optional access token picks the overload.
	 */
	public PlayerPopUpnew(Context playerPopupService,String idplaylist,String res,int hight,boolean builtin ,String accesstoken)
	{
		
		act=playerPopupService;
		Mode="Playlist";
		databaseBook=new BookMarkDatabase(act);
		this.idplaylist=idplaylist;
		 this.accesstoken=accesstoken;
		
		gDetector=new GestureDetector(this);
		
		  LayoutInflater layoutInflater 
		    = (LayoutInflater)playerPopupService
		   .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		  // The popuplayout variant is used only when both smooth settings are on; otherwise
		  // popuplayoutno is inflated. Both must contain the youtube_view player.
		  if(utls.getsmooth(act) && utls.getsmoothclean(act))
		   popupView = layoutInflater.inflate(R.layout.popuplayout, null);
		  else
			  popupView = layoutInflater.inflate(R.layout.popuplayoutno, null);
		 // The resize handle may be missing from the inflated layout, so the touch listener is
		 // attached only when it is found.
		 Button resize= (Button)popupView.findViewById(R.id.see);
		 if(resize!=null)
		 {
		 resize.setOnTouchListener(this);
		 }
		
		 youTubeView = (VideoViewEx13)popupView.findViewById(R.id.youtube_view);
		 
		 // The "popup" mode string tells the player it runs inside the overlay window and not in
		 // an activity.
		 youTubeView.SetMode("popup");
		 
		 youTubeView.SetOnActionTouch(this);
		
		 // The cast manager is fetched from the application and connected before the playlist
		 // loads.
		 VideoCastManager mCastManager=CastApplication.getCastManager(playerPopupService);
			youTubeView.ConnectCast(mCastManager);
		
		 // A null token selects the loadplaylist overload without an account token.
		 if(accesstoken==null)
		 {
			 youTubeView.loadplaylist(idplaylist,res,hight,builtin);
		 }
		 else
			 youTubeView.loadplaylist(idplaylist,accesstoken,res,hight,builtin);
		youTubeView.SetPlayerlestiner(this);
		youTubeView.SetTouchable(this);
		youTubeView.SetPlayerlestiner(this);
		youTubeView.SetOnActionFull(this);
		youTubeView.PlayAnimation(false);
		// Progress colors are read as a four-element array and passed with element 3 first, then
		// 0, 1 and 2.
		youTubeView.SetColorProgress( utls.getColorProgress(act)[3] ,utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		
		new WindowManager.LayoutParams(
			    WindowManager.LayoutParams.WRAP_CONTENT,
			    WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
			    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
			    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			    ,PixelFormat.TRANSLUCENT);
		// The window parameters are built field by field from stored settings.
		param=new WindowManager.LayoutParams();	
		
		// Window flags come from the stored limits setting, not from constants.
		param.flags=utls.getLimits(act);

	    param.format=PixelFormat.OPAQUE;
		// TYPE_SYSTEM_ALERT places the window above other apps and needs the system-alert-window
		// permission.
		param.type=WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

	    // The stored popup bounds are read as x, y, width and height, in that order.
	    int[ ] im=utls.getpospopup(act);
	    param.x=im[0];
	    param.y=im[1];
		param.width =im[2];
		param.height=im[3];
	    wmgr=(WindowManager)playerPopupService.getSystemService(Context.WINDOW_SERVICE);
	    
	    // The Handler binds to the calling thread's looper. Posting defers addView until after the
	    // constructor returns, so the caller already holds the object when the window appears.
	    Handler handler=new Handler();
	    
	    handler.post(new Runnable()
	    {
	    	public void run()
	    	{
	    		
	    		// The view is attached first; SetPopup then gives the player the same manager,
	    		// view and params, so its own updates act on this window.
	    		wmgr.addView(popupView, param);
	    		youTubeView.SetPopup(wmgr, popupView,param);
	 	        try
	 	        {
	 	        // Element 0 of the stored aspect must be an Integer mode and element 1 a Double
	 	        // ratio. A bad cast or any other exception is printed and the player keeps its
	 	        // default aspect.
	 	        youTubeView.SetAspectRatio(((Integer)utls.getAspectpop(act)[0]).intValue(),((Double)utls.getAspectpop(act)[1]).doubleValue());
	 	        	
	 	     }catch(Exception ex)
	 	     {
	 	    	 ex.printStackTrace();
	 	     }
	    		
	    	}
	    });
		
	}
	
	/**
	 * Path1 popup for a given path or URL with a title. fromurl is set, so OnPrepared does not
	 * fetch history data for it.
	 */
	public PlayerPopUpnew(Context act,String idvedio,String tit,int Moder,double ratio)
	{
		
		this.act=act;
		Video_ID=idvedio;
		databaseBook=new BookMarkDatabase(act);
		Mode="Path1";
		this.ratio=ratio;
		this.Moder=Moder;
		gDetector=new GestureDetector(this);
		
		 LayoutInflater layoutInflater 
		    = (LayoutInflater)act
		   .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 if(utls.getsmooth(act) && utls.getsmoothclean(act))
			 popupView = layoutInflater.inflate(R.layout.popuplayout, null);
		  else
			  popupView = layoutInflater.inflate(R.layout.popuplayoutno, null);
		
		 Button resize= (Button)popupView.findViewById(R.id.see);
		
		 // Unlike the playlist constructor, the resize handle is not null-checked here, so the
		 // layout must provide it.
		 resize.setOnTouchListener(this);
		 
		 youTubeView = (VideoViewEx13)popupView.findViewById(R.id.youtube_view);
		 youTubeView.SetMode("popup");
		 youTubeView.SetOnActionTouch(this);
		 // setLoaderVideo registers this object for the player's loading callbacks, such as
		 // OnPrepared.
		 youTubeView.setLoaderVideo(this);
         youTubeView.SetPlayerlestiner(this);
         databaseBook=new BookMarkDatabase(this.act);
         youTubeView.PlayAnimation(false);
         youTubeView.SetColorProgress( utls.getColorProgress(act)[3] ,utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
         // SetUrl starts playback of the path with its title; the source is fixed, so no network
         // metadata is needed later.
         youTubeView.SetUrl( Video_ID,tit);
         fromurl=true;
         youTubeView.SetOnActionFull(this);
		 youTubeView.SetTouchable(this);
		
		 new WindowManager.LayoutParams(
				    WindowManager.LayoutParams.WRAP_CONTENT,
				    WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				  WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
				 WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);	
		 param=new WindowManager.LayoutParams();

		
	    param.flags=utls.getLimits(act);

	    param.format=PixelFormat.OPAQUE;
	    	 param.type=WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
	    
	    int[ ] im=utls.getpospopup(act);
	    
	    param.x=im[0];
	    param.y=im[1];
		param.width =im[2];
		param.height=im[3];
	    wmgr=(WindowManager)act.getSystemService(Context.WINDOW_SERVICE);
	    
	    Handler handler=new Handler();
	    
	    handler.post(new Runnable()
	    {
	    	 
	    	public void run()
	    	{
	    		
	    		wmgr.addView(popupView, param);
	    		youTubeView.SetPopup(wmgr, popupView,param);
	 	        try {
	 	        youTubeView.SetAspectRatio(((Integer)utls.getAspectpop(act)[0]).intValue(),((Double)utls.getAspectpop(act)[1]).doubleValue());
	 	        	
	 	     }catch(Exception ex)
	 	     {
	 	    	 ex.printStackTrace();
	 	     }
	    		
	    	}
	    });
		
	}
	
	/**
	 * Path1 popup that starts at a given time; time is passed to SetUrlMenaul, and sounder is not
	 * read.
	 */
	public PlayerPopUpnew(Context act,String idvedio,String tit,int Moder,double ratio,int time,boolean sounder)
	{
		
		this.act=act;
		Video_ID=idvedio;
		
		Mode="Path1";
		this.ratio=ratio;
		this.Moder=Moder;
		
		databaseBook=new BookMarkDatabase(act);
		gDetector=new GestureDetector(this);
		
		 LayoutInflater layoutInflater 
		    = (LayoutInflater)act
		   .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 if(utls.getsmooth(act) && utls.getsmoothclean(act))
			 popupView = layoutInflater.inflate(R.layout.popuplayout, null);
		  else
			  popupView = layoutInflater.inflate(R.layout.popuplayoutno, null);
		 Button resize= (Button)popupView.findViewById(R.id.see);
		 resize.setOnTouchListener(this);
		 
		 youTubeView = (VideoViewEx13)popupView.findViewById(R.id.youtube_view);
		 youTubeView.SetMode("popup");
		 youTubeView.SetOnActionTouch(this);
		 youTubeView.setLoaderVideo(this);
		 youTubeView.SetPlayerlestiner(this);
		 databaseBook=new BookMarkDatabase(this.act);
		 youTubeView.PlayAnimation(false);
		 
		 youTubeView.SetColorProgress( utls.getColorProgress(act)[3] ,utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		 // The Menaul variant takes the start position as its third argument.
		 youTubeView.SetUrlMenaul( Video_ID,tit,time);
		 fromurl=true;
		 youTubeView.SetOnActionFull(this);
		 youTubeView.SetTouchable(this);
		
		 new WindowManager.LayoutParams(
				    WindowManager.LayoutParams.WRAP_CONTENT,
				    WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				   WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
				 WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);	
		 param=new WindowManager.LayoutParams();

		
	    param.flags=utls.getLimits(act);

	    param.format=PixelFormat.OPAQUE;
	    	 param.type=WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
	    int[ ] im=utls.getpospopup(act);
	    
	    param.x=im[0];
	    param.y=im[1];
		param.width =im[2];
		param.height=im[3];
	    wmgr=(WindowManager)act.getSystemService(Context.WINDOW_SERVICE);
	    
	    Handler handler=new Handler();
	    
	    handler.post(new Runnable()
	    {
	    	 
	    	public void run()
	    	{
	    		
	    		wmgr.addView(popupView, param);
	    		youTubeView.SetPopup(wmgr, popupView,param);
	 	        try {
	 	        youTubeView.SetAspectRatio(((Integer)utls.getAspectpop(act)[0]).intValue(),((Double)utls.getAspectpop(act)[1]).doubleValue());
	 	        
	 	     }catch(Exception ex)
	 	     {
	 	    	 ex.printStackTrace();
	 	     }
	    		
	    	}
	    });
		
	}
	
	

	/**
	 * Path2 popup: the MIME type travels with the path, and OnMinimizeb later reports it to the
	 * host.
	 */
	public PlayerPopUpnew(Context act,String idvedio,String tit,String typemim,int Moder,double ratio)
	{
		
		this.act=act;
		Video_ID=idvedio;
		
		Mode="Path2";
		this.ratio=ratio;
		this.Moder=Moder;
		
		databaseBook=new BookMarkDatabase(act);
		gDetector=new GestureDetector(this);
		
		 LayoutInflater layoutInflater 
		    = (LayoutInflater)act
		   .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 if(utls.getsmooth(act) && utls.getsmoothclean(act))
			 popupView = layoutInflater.inflate(R.layout.popuplayout, null);
		  else
			  popupView = layoutInflater.inflate(R.layout.popuplayoutno, null);
		 Button resize= (Button)popupView.findViewById(R.id.see);
		 resize.setOnTouchListener(this);
		 
		 youTubeView = (VideoViewEx13)popupView.findViewById(R.id.youtube_view);
		 youTubeView.SetMode("popup");
		 youTubeView.SetOnActionTouch(this);
		 youTubeView.setLoaderVideo(this);
		 youTubeView.SetPlayerlestiner(this);
		 databaseBook=new BookMarkDatabase(this.act);
		 youTubeView.PlayAnimation(false);
		 
		 youTubeView.SetColorProgress( utls.getColorProgress(act)[3] ,utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		 // SetUrl with a MIME type, so the player can choose how to open the source.
		 youTubeView.SetUrl( Video_ID,tit,typemim);
		 fromurl=true;
		 youTubeView.SetOnActionFull(this);
		 youTubeView.SetTouchable(this);
		
		 new WindowManager.LayoutParams(
				    WindowManager.LayoutParams.WRAP_CONTENT,
				    WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				   WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
				 WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);	
		 param=new WindowManager.LayoutParams();

		
	    param.flags=utls.getLimits(act);

	    param.format=PixelFormat.OPAQUE;
	    	 param.type=WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
	    int[ ] im=utls.getpospopup(act);
	    
	    param.x=im[0];
	    param.y=im[1];
		param.width =im[2];
		param.height=im[3];
	    wmgr=(WindowManager)act.getSystemService(Context.WINDOW_SERVICE);
	    
	    Handler handler=new Handler();
	    
	    handler.post(new Runnable()
	    {
	    	 
	    	public void run()
	    	{
	    		
	    		wmgr.addView(popupView, param);
	    		youTubeView.SetPopup(wmgr, popupView,param);
	 	        try {
	 	        youTubeView.SetAspectRatio(((Integer)utls.getAspectpop(act)[0]).intValue(),((Double)utls.getAspectpop(act)[1]).doubleValue());
	 	        
	 	     }catch(Exception ex)
	 	     {
	 	    	 ex.printStackTrace();
	 	     }
	    		
	    	}
	    });
		
	}
	/**
	 * Path2 popup with a start time. fromurl is left at its default false here, so OnPrepared also
	 * issues the history request for this popup.
	 */
	public PlayerPopUpnew(Context act,String idvedio,String tit,String typemim,int Moder,double ratio,int time)
	{
		
		this.act=act;
		Video_ID=idvedio;
		
		Mode="Path2";
		this.ratio=ratio;
		this.Moder=Moder;
		
		databaseBook=new BookMarkDatabase(act);
		gDetector=new GestureDetector(this);
		
		 LayoutInflater layoutInflater 
		    = (LayoutInflater)act
		   .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 if(utls.getsmooth(act) && utls.getsmoothclean(act))
			 popupView = layoutInflater.inflate(R.layout.popuplayout, null);
		  else
			  popupView = layoutInflater.inflate(R.layout.popuplayoutno, null);
		 Button resize= (Button)popupView.findViewById(R.id.see);
		 resize.setOnTouchListener(this);
		 
		 youTubeView = (VideoViewEx13)popupView.findViewById(R.id.youtube_view);
		 youTubeView.SetMode("popup");
		 youTubeView.SetOnActionTouch(this);
		 youTubeView.setLoaderVideo(this);
		 youTubeView.SetPlayerlestiner(this);
		 databaseBook=new BookMarkDatabase(this.act);
         youTubeView.PlayAnimation(false);
         youTubeView.SetColorProgress( utls.getColorProgress(act)[3] ,utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		 // Path, title, MIME type and start time go to the player in one call.
		 youTubeView.SetUrlMenual( Video_ID,tit,typemim,time);
		 youTubeView.SetOnActionFull(this);
		 youTubeView.SetTouchable(this);
		
		 new WindowManager.LayoutParams(
				    WindowManager.LayoutParams.WRAP_CONTENT,
				    WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				   WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
				 WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);	
		 param=new WindowManager.LayoutParams();

		
	    param.flags=utls.getLimits(act);

	    param.format=PixelFormat.OPAQUE;
	    	 param.type=WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
	    int[ ] im=utls.getpospopup(act);
	    
	    param.x=im[0];
	    param.y=im[1];
		param.width =im[2];
		param.height=im[3];
	    wmgr=(WindowManager)act.getSystemService(Context.WINDOW_SERVICE);
	    
	    Handler handler=new Handler();
	    
	    handler.post(new Runnable()
	    {
	    	 
	    	public void run()
	    	{
	    		
	    		wmgr.addView(popupView, param);
	    		youTubeView.SetPopup(wmgr, popupView,param);
	 	        try {
	 	        youTubeView.SetAspectRatio(((Integer)utls.getAspectpop(act)[0]).intValue(),((Double)utls.getAspectpop(act)[1]).doubleValue());
	 	        
	 	     }catch(Exception ex)
	 	     {
	 	    	 ex.printStackTrace();
	 	     }
	    		
	    	}
	    });
		
	}
	
	/**
	 * ratio and Moder are only stored; OnMinimizeb hands them back to the host so it can rebuild a
	 * popup with the same aspect settings.
	 */
	private double ratio;
	private int Moder;
	/**
	 * "urlr" popup for a video id: SetIdVedio resolves the stream for the requested resolution res
	 * and height hight. fromurl stays false, so OnPrepared records history.
	 */
	public PlayerPopUpnew(Context playerPopupService,String idvedio,String res,int hight,int Moder,double ratio)
	{
		
		act=playerPopupService;
		this.Video_ID=idvedio;
		this.ratio=ratio;
		
		VideoCastManager mCastManager;
		mCastManager = CastApplication.getCastManager(playerPopupService);
		this.Moder=Moder;
		 databaseBook=new BookMarkDatabase(act);
		
		
		Mode="urlr";
		gDetector=new GestureDetector(this);
		
		  LayoutInflater layoutInflater 
		    = (LayoutInflater)playerPopupService
		   .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		  if(utls.getsmooth(act) && utls.getsmoothclean(act))
			   popupView = layoutInflater.inflate(R.layout.popuplayout, null);
			  else
				  popupView = layoutInflater.inflate(R.layout.popuplayoutno, null);
		  Button resize= (Button)popupView.findViewById(R.id.see);
		  if(resize!=null)
		  {
			  resize.setOnTouchListener(this);
		  }
		
		 youTubeView = (VideoViewEx13)popupView.findViewById(R.id.youtube_view);
		 youTubeView.SetMode("popup");
		 youTubeView.SetOnActionTouch(this);
		 youTubeView.setLoaderVideo(this);
		 youTubeView.SetPlayerlestiner(this);
		 databaseBook=new BookMarkDatabase(act);
         youTubeView.PlayAnimation(false);
         youTubeView.SetColorProgress( utls.getColorProgress(act)[3] ,utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
         // The cast manager fetched at the top is connected before the video id is set.
         youTubeView.ConnectCast(mCastManager);
		 
		 youTubeView.SetIdVedio( Video_ID,res,hight);
		 youTubeView.SetTouchable(this);
		 youTubeView.SetOnActionFull(this);
	
		 new WindowManager.LayoutParams(
				    WindowManager.LayoutParams.WRAP_CONTENT,
				    WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				  WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
				 WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);	
		 param=new WindowManager.LayoutParams();

	    param.flags=utls.getLimits(act);

	    param.format=PixelFormat.OPAQUE;
	    
	    	 param.type=WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
	    
	    int[ ] im=utls.getpospopup(act);
	    
	    param.x=im[0];
	    param.y=im[1];
		param.width =im[2];
		param.height=im[3];

	    wmgr=(WindowManager)playerPopupService.getSystemService(Context.WINDOW_SERVICE);
	    
	    Handler handler=new Handler();
	    
	    handler.post(new Runnable()
	    {
	    	public void run()
	    	{
	    		
	    		wmgr.addView(popupView, param);
	    		youTubeView.SetPopup(wmgr, popupView,param);
	 	        try
	 	        {
	 	        youTubeView.SetAspectRatio(((Integer)utls.getAspectpop(act)[0]).intValue(),((Double)utls.getAspectpop(act)[1]).doubleValue());
	 	        
	 	     }catch(Exception ex)
	 	     {
	 	    	 ex.printStackTrace();
	 	     }
	    		
	    	}
	    });
		
	}
	
	 /**
	  * "urlr" popup that takes over a MediaPlayer already playing elsewhere, along with the chosen
	  * stream item, the full stream list and the current time.
	  */
	 public PlayerPopUpnew(Context playerPopupService,List<YoutubeItem> urls,YoutubeItem urlv,int time,int Moder,double ratio,MediaPlayer m,Uri url)
	 {
			
			act=playerPopupService;
			Mode="urlr";
			databaseBook=new BookMarkDatabase(act);
			
			this.ratio=ratio;
			this.Moder=Moder;
			// The id comes from the selected item's Publish_Video field.
			this.Video_ID=urlv.Publish_Video;
			gDetector=new GestureDetector(this);
			
			  LayoutInflater layoutInflater 
			    = (LayoutInflater)playerPopupService
			   .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			  if(utls.getsmooth(act) && utls.getsmoothclean(act))
				   popupView = layoutInflater.inflate(R.layout.popuplayout, null);
				  else
					  popupView = layoutInflater.inflate(R.layout.popuplayoutno, null);
			  Button resize= (Button)popupView.findViewById(R.id.see);
			  if(resize!=null)
			  {
				  resize.setOnTouchListener(this);
			  }
		
			 youTubeView = (VideoViewEx13)popupView.findViewById(R.id.youtube_view);
			 youTubeView.SetMode("popup");
			 youTubeView.SetOnActionTouch(this);
	         youTubeView.PlayAnimation(false);
	         youTubeView.SetColorProgress( utls.getColorProgress(act)[3] ,utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
	         // Setting.mCastManager is a static filled by Ondownload before it opens an activity;
	         // when it is null, casting is simply not connected.
	         if(Setting.mCastManager!=null)
	         youTubeView.ConnectCast(Setting.mCastManager);
	         // When smooth playback is off on SDK levels below 17, the surface is destroyed
	         // instead of reusing the passed player. Otherwise m and url are handed over, so
	         // playback continues without reloading.
	         if(utls.getsmooth(act)==false && Build.VERSION.SDK_INT<17)
	         youTubeView.SettypeSurface(VideoView.DestroySurface);
	       else
	        youTubeView.SetMediaplayer(m,url);
	       
			 // The selected item, all items and the resume time are set after the surface
			 // decision, so the player knows which mode to resume in.
			 youTubeView.SetUrlsMenual(urlv, urls, time);
			 youTubeView.SetPlayerlestiner(this);
			 youTubeView.SetTouchable(this);
			 youTubeView.SetOnActionFull(this);
			
			 new WindowManager.LayoutParams(
					    WindowManager.LayoutParams.WRAP_CONTENT,
					    WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
					  WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
					 WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);	
			 param=new WindowManager.LayoutParams();

		    param.flags=utls.getLimits(act);

		    param.format=PixelFormat.OPAQUE;
		    	 param.type=WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		    
		    int[ ] im=utls.getpospopup(act);
		    
		    param.x=im[0];
		    param.y=im[1];
			param.width =im[2];
			param.height=im[3];

		    wmgr=(WindowManager)playerPopupService.getSystemService(Context.WINDOW_SERVICE);
		    
		    Handler handler=new Handler();
		    
		    handler.post(new Runnable()
		    {
		    	public void run()
		    	{
		    		
		    		wmgr.addView(popupView, param);
		    		youTubeView.SetPopup(wmgr, popupView,param);
		 	        try
		 	        {
		 	        youTubeView.SetAspectRatio(((Integer)utls.getAspectpop(act)[0]).intValue(),((Double)utls.getAspectpop(act)[1]).doubleValue());
		 	        
		 	     }catch(Exception ex)
		 	     {
		 	    	 ex.printStackTrace();
		 	     }
		    		
		    	}
		    });
		
	}
	
	/**
	 * Playlist popup that resumes a running MediaPlayer, the playlist rows (Array), the track
	 * index (seektrack) and the time.
	 */
	public PlayerPopUpnew(Context playerPopupService,String idplaylist,String accesstoken,int seektrack,ArrayList<HashMap<String, String>> Array,List<YoutubeItem> urls,YoutubeItem urlv,int time,int Moder,double ratio,MediaPlayer m,Uri url)
	{
		
		act=playerPopupService;
		Mode="Playlist";
		databaseBook=new BookMarkDatabase(act);
		
		this.ratio=ratio;
		this.idplaylist=idplaylist;
		this.accesstoken=accesstoken;
		this.Moder=Moder;
		this.Video_ID=urlv.Publish_Video;
		gDetector=new GestureDetector(this);
		
		  LayoutInflater layoutInflater 
		    = (LayoutInflater)playerPopupService
		   .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		  if(utls.getsmooth(act) && utls.getsmoothclean(act))
			   popupView = layoutInflater.inflate(R.layout.popuplayout, null);
			  else
				  popupView = layoutInflater.inflate(R.layout.popuplayoutno, null);
		  Button resize= (Button)popupView.findViewById(R.id.see);
		  if(resize!=null)
		  {
			  resize.setOnTouchListener(this);
		  }
	
		 youTubeView = (VideoViewEx13)popupView.findViewById(R.id.youtube_view);
		 youTubeView.SetMode("popup");
		 
		 youTubeView.PlayAnimation(false);
         youTubeView.SetColorProgress( utls.getColorProgress(act)[3] ,utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
         
		 youTubeView.SetOnActionTouch(this);
		 // The stored resolution is read as a String at index 0 and an Integer at index 1.
		 youTubeView.Setreslution((String)utls.getResluotion(act)[0], (Integer)utls.getResluotion(act)[1]);
         youTubeView.SetPlayerlestiner(this);
		 // The playlist rows are assigned directly to the player's public field before LoadBuitin
		 // and SeekTrack use them.
		 youTubeView.Array=Array;
		 youTubeView.LoadBuitin( true);
		 if(Setting.mCastManager!=null)
	         youTubeView.ConnectCast(Setting.mCastManager);
         // Moves to the saved track before the surface and stream are set, so the resume applies
         // to that track.
         youTubeView.SeekTrack(seektrack);
         if(utls.getsmooth(act)==false && Build.VERSION.SDK_INT<17)
        	 youTubeView.SettypeSurface(VideoView.DestroySurface);
         else
		 youTubeView.SetMediaplayer(m,url);
	     youTubeView.SetUrlsMenual(urlv, urls, time);
	     
	     youTubeView.SetTouchable(this);
		 youTubeView.SetOnActionFull(this);
		
		 new WindowManager.LayoutParams(
				    WindowManager.LayoutParams.WRAP_CONTENT,
				    WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				   WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
				 WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);	
		 param=new WindowManager.LayoutParams();

	    param.flags=utls.getLimits(act);

	    param.format=PixelFormat.OPAQUE;
	    	 param.type=WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
	    
	    int[ ] im=utls.getpospopup(act);
	    
	    param.x=im[0];
	    param.y=im[1];
		param.width =im[2];
		param.height=im[3];

	    wmgr=(WindowManager)playerPopupService.getSystemService(Context.WINDOW_SERVICE);
	    
	    Handler handler=new Handler();
	    
	    handler.post(new Runnable()
	    {
	    	public void run()
	    	{
	    		
	    		wmgr.addView(popupView, param);
	    		youTubeView.SetPopup(wmgr, popupView,param);
	 	        try
	 	        {
	 	        youTubeView.SetAspectRatio(((Integer)utls.getAspectpop(act)[0]).intValue(),((Double)utls.getAspectpop(act)[1]).doubleValue());
	 	        
	 	     }catch(Exception ex)
	 	     {
	 	    	 ex.printStackTrace();
	 	     }
	    		
	    	}
	    });
		
	}
	 	 /**
	 	  * Same playlist resume as above, but without a MediaPlayer to take over, so the player
	 	  * opens the stream itself.
	 	  */
	 	 public PlayerPopUpnew(Context playerPopupService,String idplaylist,String accesstoken,int seektrack,ArrayList<HashMap<String, String>> Array,List<YoutubeItem> urls,YoutubeItem urlv,int time,int Moder,double ratio)
		{
			
			act=playerPopupService;
			Mode="Playlist";
			databaseBook=new BookMarkDatabase(act);
			
			this.ratio=ratio;
			this.idplaylist=idplaylist;
			this.accesstoken=accesstoken;
			this.Moder=Moder;
			this.Video_ID=urlv.Publish_Video;
			gDetector=new GestureDetector(this);
			
			  LayoutInflater layoutInflater 
			    = (LayoutInflater)playerPopupService
			   .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			  if(utls.getsmooth(act) && utls.getsmoothclean(act))
				   popupView = layoutInflater.inflate(R.layout.popuplayout, null);
				  else
					  popupView = layoutInflater.inflate(R.layout.popuplayoutno, null);
			  Button resize= (Button)popupView.findViewById(R.id.see);
			  if(resize!=null)
			  {
				  resize.setOnTouchListener(this);
			  }

			 youTubeView = (VideoViewEx13)popupView.findViewById(R.id.youtube_view);
			 youTubeView.SetMode("popup");
			 youTubeView.SetOnActionTouch(this);
			 youTubeView.Setreslution((String)utls.getResluotion(act)[0], (Integer)utls.getResluotion(act)[1]);
	         youTubeView.SetPlayerlestiner(this);
			 youTubeView.Array=Array;
			 youTubeView.LoadBuitin( true);
	         youTubeView.SeekTrack(seektrack);
			 
		     // The resume time goes with the selected item; colors and animation are set
		     // afterwards and are independent of it.
		     youTubeView.SetUrlsMenual(urlv, urls, time);
		     
		     youTubeView.SetTouchable(this);
			 youTubeView.SetOnActionFull(this);
			 youTubeView.PlayAnimation(false);
	         youTubeView.SetColorProgress( utls.getColorProgress(act)[3] ,utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
			
			 new WindowManager.LayoutParams(
					    WindowManager.LayoutParams.WRAP_CONTENT,
					    WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
					   WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
					 WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);	
			 param=new WindowManager.LayoutParams();

		    param.flags=utls.getLimits(act);

		    param.format=PixelFormat.OPAQUE;
		    	 param.type=WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		    
		    int[ ] im=utls.getpospopup(act);
		    
		    param.x=im[0];
		    param.y=im[1];
			param.width =im[2];
			param.height=im[3];

		    wmgr=(WindowManager)playerPopupService.getSystemService(Context.WINDOW_SERVICE);
		    
		    Handler handler=new Handler();
		    
		    handler.post(new Runnable()
		    {
		    	public void run()
		    	{
		    		
		    		wmgr.addView(popupView, param);
		    		youTubeView.SetPopup(wmgr, popupView,param);
		 	        try
		 	        {
		 	        youTubeView.SetAspectRatio(((Integer)utls.getAspectpop(act)[0]).intValue(),((Double)utls.getAspectpop(act)[1]).doubleValue());
		 	        
		 	     }catch(Exception ex)
		 	     {
		 	    	 ex.printStackTrace();
		 	     }
		    		
		    	}
		    });
			
		}
	
	 /**
	  * "urlr" popup from a stream list; when hide is true it starts minimized.
	  */
	 public PlayerPopUpnew(Context playerPopupService,List<YoutubeItem> urls,YoutubeItem urlv,int time,int Moder,double ratio,boolean hide)
		{
			
			act=playerPopupService;
			Mode="urlr";
			databaseBook=new BookMarkDatabase(act);
			
			this.ratio=ratio;
			this.Moder=Moder;
			this.Video_ID=urlv.Publish_Video;
			gDetector=new GestureDetector(this);
			
			  LayoutInflater layoutInflater 
			    = (LayoutInflater)playerPopupService
			   .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			  if(utls.getsmooth(act) && utls.getsmoothclean(act))
				   popupView = layoutInflater.inflate(R.layout.popuplayout, null);
				  else
					  popupView = layoutInflater.inflate(R.layout.popuplayoutno, null);
			  Button resize= (Button)popupView.findViewById(R.id.see);
			  if(resize!=null)
			  {
				  resize.setOnTouchListener(this);
			  }
			  
			 youTubeView = (VideoViewEx13)popupView.findViewById(R.id.youtube_view);
			 youTubeView.SetMode("popup");
			 youTubeView.SetOnActionTouch(this);
			 youTubeView.SetTouchable(this);
			 youTubeView.SetOnActionFull(this);
			 youTubeView.PlayAnimation(false);
	         youTubeView.SetColorProgress( utls.getColorProgress(act)[3] ,utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		     // Neither a player listener nor a loader is registered here, so the OnPrepared
		     // bookmark and history steps do not run for this popup.
		     youTubeView.SetUrlsMenual(urlv, urls, time);
		     
			 new WindowManager.LayoutParams(
					    WindowManager.LayoutParams.WRAP_CONTENT,
					    WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
					  WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
					 WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);	
			 param=new WindowManager.LayoutParams();

		    param.flags=utls.getLimits(act);

		    param.format=PixelFormat.OPAQUE;
		    	 param.type=WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		    
		    int[ ] im=utls.getpospopup(act);
		    
		    param.x=im[0];
		    param.y=im[1];
			param.width =im[2];
			param.height=im[3];

		    wmgr=(WindowManager)playerPopupService.getSystemService(Context.WINDOW_SERVICE);
		    
		    Handler handler=new Handler();
		    
		    handler.post(new Runnable()
		    {
		    	public void run()
		    	{
		    		
		    		wmgr.addView(popupView, param);
		    		youTubeView.SetPopup(wmgr, popupView,param);
		 	        try
		 	        {
		 	        youTubeView.SetAspectRatio(((Integer)utls.getAspectpop(act)[0]).intValue(),((Double)utls.getAspectpop(act)[1]).doubleValue());
		 	        
		 	     }catch(Exception ex)
		 	     {
		 	    	 ex.printStackTrace();
		 	     }
		    		
		    	}
		    });
		    // Both runnables go through the same Handler, which runs them in order, so the window
		    // exists before OnMinimize changes its layout.
		    if(hide)
		    {
		    	// The popup is minimized right after its window is added when hide is set.
		    	handler.post(new Runnable()
		    	{
		    		public void run()
		    		{
		    			// OnMinimize reads none of its arguments, so nulls are accepted.
		    			OnMinimize(null, null, null, null, null, null, null);
		    		}
		    	});
		    }
			
		}
	 
	 /**
	  * "Normal" popup that plays an http video given by id; ex is not read.
	  */
	 public PlayerPopUpnew(Context playerPopupService,String idvedio,boolean ex,int Moder,double ratio)
		{
			
			act=playerPopupService;
			Video_ID=idvedio;
			Mode="Normal";
			this.ratio=ratio;
			this.Moder=Moder;
			gDetector=new GestureDetector(this);
			
			  LayoutInflater layoutInflater 
			    = (LayoutInflater)playerPopupService
			   .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			  if(utls.getsmooth(act) && utls.getsmoothclean(act))
				   popupView = layoutInflater.inflate(R.layout.popuplayout, null);
				  else
					  popupView = layoutInflater.inflate(R.layout.popuplayoutno, null);
			  Button resize= (Button)popupView.findViewById(R.id.see);
			  if(resize!=null)
			 {
				  resize.setOnTouchListener(this);
			 }

			  // The bookmark database is created here because OnClose writes to it.
			  databaseBook=new BookMarkDatabase(act);
			 youTubeView = (VideoViewEx13)popupView.findViewById(R.id.youtube_view);
			 youTubeView.SetMode("popup");
			 // Surface type 0 is set before the other player setup.
			 youTubeView.SettypeSurface(0);
			 youTubeView.SetOnActionTouch(this);
	         youTubeView.PlayAnimation(false);

			 VideoCastManager mCastManager=CastApplication.getCastManager(playerPopupService);
				youTubeView.ConnectCast(mCastManager);
			 // The id is passed as both arguments of SethttpVedio.
			 youTubeView.SethttpVedio(Video_ID, Video_ID);
			youTubeView.SetTouchable(this);
	         youTubeView.SetColorProgress( utls.getColorProgress(act)[3] ,utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
			youTubeView.SetOnActionFull(this);
			
			 new WindowManager.LayoutParams(
					    WindowManager.LayoutParams.WRAP_CONTENT,
					    WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
					   WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
					 WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);	
			 param=new WindowManager.LayoutParams();

		    param.flags=utls.getLimits(act);

		    param.format=PixelFormat.OPAQUE;
		    	 param.type=WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		    
		    int[ ] im=utls.getpospopup(act);
		    
		    param.x=im[0];
		    param.y=im[1];
			param.width =im[2];
			param.height=im[3];

		    // The window manager is taken from the application context and not from the caller's
		    // context.
		    wmgr=(WindowManager)playerPopupService.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		    
		    Handler handler=new Handler();
		    
		    handler.post(new Runnable()
		    {
		    	public void run()
		    	{
		    		
		    		wmgr.addView(popupView, param);
		    		youTubeView.SetPopup(wmgr, popupView,param);
		 	        try
		 	        {
		 	        youTubeView.SetAspectRatio(((Integer)utls.getAspectpop(act)[0]).intValue(),((Double)utls.getAspectpop(act)[1]).doubleValue());
		 	        
		 	     }catch(Exception ex)
		 	     {
		 	    	 ex.printStackTrace();
		 	     }
		    		
		    	}
		    });
			
		}

		/**
		 * The gesture callbacks log and return false, except onLongPress, onScroll and
		 * onSingleTapUp, which change state.
		 */
		public boolean onDown(MotionEvent start) {
			Log.d("OnSroll", "onDown");
			return false;
		}

		
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			Log.d("OnSroll", "onFling");
			return false;
		}

	
		/**
		 * Only the first long press sets startscr, so the second log line appears once per popup.
		 */
		public void onLongPress(MotionEvent start) {
			Log.d("OnSroll", "onLongPress");
			if(startscr==false)
			{
				startscr=true;
				Log.d("OnSroll", "onLongPressT");
			}
		}

	
		/**
		 * start is the down event and finesh the current one, so the offset is the total since the
		 * finger went down, not distanceX. When moving, only growth toward the right or bottom
		 * edge is capped: with display width 1080, width 300, x 700 and dx 120, the cap is 80, so
		 * x becomes 780. When resizing, the size shrinks as the finger moves right or down,
		 * clamped to 150–300 wide and 150–400 high: width 250 with dx -80 gives 330, then 300.
		 */
		public boolean onScroll(MotionEvent start, MotionEvent finesh, float distanceX,
				float distanceY) {

			Log.d("OnSroll", "start= "+(int)((finesh.getX()-start.getX()))+" , finesh= "+(int)((finesh.getY()-start.getY()))+" , vx="+(param.width-(int)( finesh.getX()-start.getX() ))+" , v2="+param.width);
			if(sel1)
			{
				param.x+=Math.min((int)( finesh.getX()-start.getX() ), wmgr.getDefaultDisplay().getWidth()-param.width-param.x);
				param.y+=Math.min((int)(finesh.getY()-start.getY()), wmgr.getDefaultDisplay().getHeight()-param.height-param.y);
			}
			else
			{
				param.width=Math.min(Math.max(param.width-(int)( finesh.getX()-start.getX() ),150),300);
				param.height=Math.min(Math.max(param.height-(int)(finesh.getY()-start.getY()),150),400);
			}
			
			wmgr.updateViewLayout(popupView, param);
			
			return false;
		}
		public void onShowPress(MotionEvent e) {
			Log.d("OnSroll", "onShowPress");
		}
		
		/**
		 * The 200×200 size is written into param without updateViewLayout, so it shows only on the
		 * next layout update from another path.
		 */
		public boolean onSingleTapUp(MotionEvent e) {
			
			param.width=200;
			param.height=200;
			
			Log.d("OnSroll", "onSingleTapUp");
			return false;
		}

		
		
		/**
		 * Built with this object as its listener in each constructor.
		 */
		private GestureDetector gDetector;
		
		/**
		 * Touches reach here from the views this object is attached to as touch listener, at least
		 * the resize button. Returning true consumes every event, so the button's own click
		 * handling never runs.
		 */
		@SuppressWarnings("static-access")
		public boolean onTouch(View v, MotionEvent event) {
			
			 // dim the popup on touches outside of it, restore on the next touch inside
			 if(event.getAction()==MotionEvent.ACTION_OUTSIDE && v.getId()!=R.id.see)
			 {
				 param.alpha=.4f;
				 
				 wmgr.updateViewLayout(popupView, param);
			 }
			 else
			 {
				 // The exact float compare works because .4f is the only dimmed value ever
				 // assigned, so the restore runs once per dim.
				 if(event.getAction()!=MotionEvent.ACTION_OUTSIDE && v.getId()!=R.id.see  && param.alpha==.4f)
				 {
					 param.alpha=1f;
					 wmgr.updateViewLayout(popupView, param);

				 }
			 }
			 
			 Log.d("ev", MotionEvent.actionToString(event.getAction()));
			 // A resize drag keeps the grip point fixed: on down, the gap between raw touch and
			 // current size is stored, and on move, size = raw position − gap. With width 400 and
			 // a down at rawX 900, the gap is 500; moving to 1000 makes the width 500.
			 if(v.getId()==R.id.see)
			 {
				 final int X = (int) event.getRawX();
				 final int Y = (int) event.getRawY();
				    switch (event.getAction() & MotionEvent.ACTION_MASK) {
						case MotionEvent.ACTION_DOWN:
						    _xDelta = X - param.width;
						    _yDelta = Y - param.height;
						    
						    Log.d("Rowxy",_xDelta+","+_yDelta);
						    break;
						case MotionEvent.ACTION_UP:
						    break;
						case MotionEvent.ACTION_POINTER_DOWN:
						    break;
						case MotionEvent.ACTION_POINTER_UP:
						    break;
						case MotionEvent.ACTION_MOVE:
						    param.width = X - _xDelta;
						    Log.d("Rowxy",(_xDelta+X)+","+param.width);
						    param.height = Y - _yDelta;
						    // The floors are derived from popw: width at least popw×0.5625 and
						    // height at least popw×0.5625². With popw 320, that is 180 wide and
						    // 101 high (101.25 truncated).
						    if(param.width< act.getResources().getDimensionPixelSize(R.dimen.popw)*.5625)
			                {
			                	param.width=(int) (act.getResources().getDimensionPixelSize(R.dimen.popw)*.5625);
			                }
			                if(param.height< (act.getResources().getDimensionPixelSize(R.dimen.popw)* .5625*.5625))
			        		{
			        		
			                	param.height=(int) (act.getResources().getDimensionPixelSize(R.dimen.popw)* .5625*.5625);
			        		
			        		}
			                
			                wmgr.updateViewLayout(popupView, param);
						
							break;
			
				    }
				
			 }
			 Log.d("Row",v.getId()+"");
			
			 return true;
			
			}
	
		

		/**
		 * Implemented by the host, which owns the popup stack and may rebuild a popup or a
		 * notification from these values.
		 */
		public interface LiestenColseService
		{
			/**
			 * Gets the last window bounds and the full flag when the final popup closes, so the
			 * host can store or reuse them.
			 */
			public void OnLastoneClose(int xx,int yy,int width,int height,boolean full);
			/**
			 * Gets the stream list, the selected item, the playback position and the aspect
			 * settings for a minimized stream or playlist popup.
			 */
			public void OnLastoneMinimize(List<YoutubeItem> urls,YoutubeItem idvideo,int position,String type,int Moder,double ratio);

			/**
			 * Gets this popup after it has been moved off screen by OnMinimize.
			 */
			public void OnStack(PlayerPopUpnew playercash);

			/**
			 * Path variant of the minimize report; mim is empty for Path1.
			 */
			public void OnLastoneMinimizePath(String path,String type, int pos, String mim,String Mode1,int Moder,double ratio);

		}

		/**
		 * Removes the window with no guard; WindowManager throws if the view is not attached.
		 */
		public void onDestroy()
		{
			wmgr .removeView(popupView);
		}
		

		
		/**
		 * Starts the app's launch activity; the context must allow starting an activity outside an
		 * activity task.
		 */
		private void startMainActivity(Context context) throws PackageManager.NameNotFoundException
		  {
			PackageManager pm = context.getPackageManager();
			Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
			context.startActivity(intent);
		   }
		
		/**
		 * Offsets between the raw touch point and the window size, set on ACTION_DOWN of a resize
		 * drag.
		 */
		private int _xDelta;
	    private int _yDelta;

		/**
		 * x, y, width and height are the bounds saved by OnMinimize and put back by returnShow.
		 */
		private int x;

		private int y;

		private int width;

		private int height;
		
		 @Override
	        public void onClick(View v) {
	        }

		@Override
		public void OnTouchWall(View v, MotionEvent event) {
		}

		/**
		 * Forwards a manual progress value to the player.
		 */
		public void Setprogress(int prog) {
			youTubeView.SetProgressMenual(prog);
		}

		/**
		 * Full close: the surface is destroyed, a bookmark is saved, the window is removed, and
		 * the shared popup count and stack are updated. Bounds are read before removal so the host
		 * can reopen at the same place.
		 */
		@Override
		public void OnClose() {
			youTubeView.SettypeSurface(VideoView.DestroySurface);
			int xx=param.x;
	    	int yy=param.y;
	    	int w=param.width;
	    	int h=param.height;
	    	// With bookmarks on, the current value from GetDauration is stored under Video_ID; a
	    	// failed read stores 0.
	    	if(utls.getBook(act)==true)
			{
				try
	        	 {
	        		 duration=(int) youTubeView.GetDauration();
	        		    
	        	 }catch(Exception ex)
				{
					duration=0;
				}
				
				try {
				if(utls.getBook(act)==true)
					databaseBook.insertBookmark(Video_ID,duration);
				} catch (Exception e1) {
					
				}
				
			}
			// removeView is guarded, so a window that is already gone does not stop the count and
			// stack updates below.
			try{
			wmgr.removeView(popupView);
			}catch(Exception ex)
			{
				
			}
		    // count-1 < 1 means this was the last popup (count 1 or less): the count is reset to 0
		    // and the host is told. Otherwise this popup leaves the stack and the service state is
		    // refreshed from the new top.
		    if(PlayerPopupService.count-1<1)
		    {
		    	PlayerPopupService.count=0;
		    	if(tt!=null)
		    	tt.OnLastoneClose(xx,yy,w,h,full);
		    }
		    else
		    {
		    	
		    PlayerPopupService.count--;
		   
		    
		    try{
		    	
		    PlayerPopupService.stackp.remove(this);
		    
		    // The service copies the play state, id, titles and playlist flag of the popup now on
		    // top; an empty stack throws, and the catch prints it.
		    PlayerPopupService.pops.mIsSupposedToBePlaying=(PlayerPopupService.stackp.get(PlayerPopupService.stackp.size()-1).getPlayer().IsPlaying());
		    
		    PlayerPopupService.pops.loadbitmap(PlayerPopupService.stackp.get(PlayerPopupService.stackp.size()-1).getID(), PlayerPopupService.stackp.get(PlayerPopupService.stackp.size()-1).getPlayer().titles,PlayerPopupService.stackp.get(PlayerPopupService.stackp.size()-1).IsPalylist());
		 
		    
		    }catch(Exception ex)
		    {
		    	ex.printStackTrace();
		    }
		    }
		}
		
		/**
		 * Manual close: it saves the bookmark and removes the window like OnClose, also resets the
		 * player, but does not notify the host or touch the stack.
		 */
		public void OnCloseMenaul() {
			youTubeView.SettypeSurface(VideoView.DestroySurface);
			
			// These locals shadow the saved-bounds fields, so the minimize bounds stay as they
			// were.
			int x=param.x;
			int y=param.y;
			int width=param.width;
			int height=param.height;
			
    	if(utls.getBook(act)==true)
		{
			try
        	 {
        		 duration=(int) youTubeView.GetDauration();
        		    
        	 }catch(Exception ex)
			{
				duration=0;
			}
			
			try {
			if(utls.getBook(act)==true)
				databaseBook.insertBookmark(Video_ID,duration);
			} catch (Exception e1) {
				
			}
			
		}
				try{
				wmgr.removeView(popupView);
				}catch(Exception ex)
				{
					
				}
			    // The reset is guarded, so a player that cannot reset does not block the count
			    // update.
			    try{
				youTubeView.resete(); 
			    }catch(Exception ex)
			    {
			    	
			    }
			    
	
			    if(PlayerPopupService.count-1<1)
			    {
			    	PlayerPopupService.count=0;
			    }
			    else
			    {
			    	
		    PlayerPopupService.count--;
			    }
        	
		}
		
 /**
  * Close that keeps audio (StillAudio) and saves no bookmark. It is used when another screen takes
  * over the playback, and it leaves stackp as is while refreshing the service from its top entry.
  */
 public void  OnCloses()
		{
			 youTubeView.SettypeSurface(VideoView.StillAudio);
			 
			int xx=param.x;
	    	int yy=param.y;
	    	int w=param.width;
	    	int h=param.height;
			
			try{
			wmgr.removeView(popupView);
			}catch(Exception ex)
			{
				
			}
		    if(PlayerPopupService.count-1<1)
		    {
		    	PlayerPopupService.count=0;
		    	if(tt!=null)
		    	tt.OnLastoneClose(xx,yy,w,h,full);
		    }
		    else
		    {
		    	
		    PlayerPopupService.count--;
		   
		    try{
		    PlayerPopupService.pops.mIsSupposedToBePlaying=(PlayerPopupService.stackp.get(PlayerPopupService.stackp.size()-1).getPlayer().IsPlaying());
		    
		    PlayerPopupService.pops.loadbitmap(PlayerPopupService.stackp.get(PlayerPopupService.stackp.size()-1).getID(), PlayerPopupService.stackp.get(PlayerPopupService.stackp.size()-1).getPlayer().titles,PlayerPopupService.stackp.get(PlayerPopupService.stackp.size()-1).IsPalylist());
		 
		    
		    }catch(Exception ex)
		    {
		    	
		    }
		    }
		}
		
		/**
		 * Toggles between full screen and popup size using isfull. Entering sets landscape
		 * orientation and fills the display less the status bar; leaving restores a 16:9 popw-wide
		 * window. paramprev refers to the same object as param, so the restore pushes the new
		 * size.
		 */
		@Override
	public void OnFullScreen(boolean Full, MediaPlayer mp,boolean from) {
			
			Log.d("err", "ss"+wmgr.getDefaultDisplay().getOrientation()+"");
			 if(!isfull)
			 {
			 paramprev=param;
			 full=false;
			 
			 param.screenOrientation=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			
				 // The orientation check and the width/height swap apply unless the bb string
				 // resource equals "2"; in that case the display size is used as reported.
				 if(!act.getString(R.string.bb).equals("2"))
				 {
			 // When the display orientation reads 1 or 3, the width and height are taken as-is.
			 // Otherwise they are swapped, so the window still fills the landscape screen.
			 if(wmgr.getDefaultDisplay().getOrientation()==1||wmgr.getDefaultDisplay().getOrientation()==3)
			 {
				 // Example: a reported 1920×1080 display in orientation 1 with a 63-pixel status
				 // bar gives a window of 1920×1017.
				 param.width=wmgr.getDefaultDisplay().getWidth();
				 param.height=wmgr.getDefaultDisplay().getHeight()-getStatusBarHeight();
			 }
			 else
			 {
				 param.height=wmgr.getDefaultDisplay().getWidth()-getStatusBarHeight();
				 param.width=wmgr.getDefaultDisplay().getHeight();

			 }
				 }
				 else
				 {
					 param.width=wmgr.getDefaultDisplay().getWidth();
					 param.height=wmgr.getDefaultDisplay().getHeight()-getStatusBarHeight();
				 }
				 wmgr.updateViewLayout(popupView, param);
				 
				 // Volume touch is turned on only in full screen and off again when leaving.
				 youTubeView.SetVolumeTouch(true);
				 youTubeView.full.setBackgroundResource(R.drawable.selfulloff);
				 
				 isfull=true;
			 }
			 else
			 {
				 full=true;
				 youTubeView.full.setBackgroundResource(R.drawable.selfulls);
				 youTubeView.SetVolumeTouch(false);

				  param.screenOrientation=ActivityInfo.SCREEN_ORIENTATION_SENSOR;
				  
				  // The popup size comes from popw with a 0.5625 height factor (16:9); popw 320
				  // gives 320×180.
				  param.width=act.getResources().getDimensionPixelSize(R.dimen.popw);
				  param.height=(int) (act.getResources().getDimensionPixelSize(R.dimen.popw)*.5625);
				  
				  wmgr.updateViewLayout(popupView, paramprev);
				  
				  isfull=false;
			 }
			 
		}
		
		
		/**
		 * Looks up the platform status_bar_height dimension by name; if it is not found, 0 is
		 * returned and the full-screen height is the whole display.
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
		public void OnCashing(List<YoutubeItem> urls,YoutubeItem idvideo) {
		}

		/**
		 * Despite the name, this opens the video in a full player. A "live" type starts PP with
		 * the URL, playlist mode starts PlayerManegar, and other modes start PlayerManegarV. The
		 * popup then closes, with audio kept when smooth is on.
		 */
		@Override
		public void Ondownload(final String idvedio,String type) {
				if(type.equals("live"))
				 {
			   Intent i=new Intent(act,PP.class);
				i.putExtra("url",Video_ID);
		   		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		   		
		   		act.startActivity(i);
		   		  
				 }
				 else
				 {
					 // The Setting statics carry the URI, cast manager and MediaPlayer to the new
					 // activity, and the surface switches to StillAudio, so playback continues
					 // across the handoff instead of restarting.
					 if(Mode.equals("Playlist"))
						{
						Intent intent = new Intent(act,PlayerManegar.class);
						intent.putExtra("ID",youTubeView.idvedio);
						intent.putExtra("PlayList_ID",idplaylist);
						intent.putExtra("Type", "Popup");
						if(accesstoken!=null)
						intent.putExtra("User", "ok");
						intent.putExtra("Array",youTubeView.Array);
						intent.putExtra("pos",youTubeView.pos);
						intent.putExtra("urlv",youTubeView.GetDataUrlValid());
						intent.putExtra("urls",(Serializable) youTubeView.GetDataUrl());
						Setting.mUri=youTubeView.getPlayer().mUri();
						Setting.mCastManager=youTubeView.mCastManager;
						Setting.mMediaPlayer=youTubeView.getPlayer().getMediaplayer();
						
						youTubeView.SettypeSurface(VideoView.StillAudio);
						intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						intent.putExtra("Type", "Popup");
						// The duration extra falls back to 0 when the player cannot report it.
						try{
						intent.putExtra("duration", youTubeView.GetDauration());
						}catch(Exception ex)
						{
							intent.putExtra("duration", 0);
						}
						act.startActivity(intent);
						// With smooth on, OnCloses keeps the audio and skips the bookmark;
						// otherwise OnClose destroys the surface.
						if(utls.getsmooth(act))
							OnCloses();
					else
						OnClose();
						}
					else
					{
					Intent intent = new Intent(act,PlayerManegarV.class);
					Setting.mUri=youTubeView.getPlayer().mUri();
					Setting.mCastManager=youTubeView.mCastManager;
					Setting.mMediaPlayer=youTubeView.getPlayer().getMediaplayer();
					
					youTubeView.SettypeSurface(VideoView.StillAudio);
					  // Here the id comes from the callback argument, not from Video_ID.
					  intent.putExtra("ID",idvedio);
					
				intent.putExtra("title", "");
				
				intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("IDU","");
				intent.putExtra("urlv",youTubeView.GetDataUrlValid());
				intent.putExtra("urls",(Serializable) youTubeView.GetDataUrl());
				intent.putExtra("Type", "Popup");
				try{
					intent.putExtra("duration", youTubeView.GetDauration());
					}catch(Exception ex)
					{
						intent.putExtra("duration", 0);
					}
				act.startActivity(intent);
				if(utls.getsmooth(act))
				OnCloses();
				else
					OnClose();
					}
				 }
			}

		@Override
		public void OnChangeVedio(String idv) {
		}

		@Override
		public void OnOriantationScreen(boolean oriant) {
			
		}

		@Override
		public void OnMute(boolean mute) {
			
		}

		@Override
		public void OnLockScreen(boolean lock) {
			
		}

		@Override
		public void OnMore(View v, List<YoutubeItem> urls, YoutubeItem urlv) {
		}
		
		/**
		 * Hides the view, lowers the shared count, and reports the current position to the host
		 * through the variant that fits Mode. m must not be null, since its position is read on
		 * every path.
		 */
		public void OnMinimizeb(MediaPlayer m,	List<YoutubeItem> urls,YoutubeItem urlv,String path,String title,String mim,String jode)
	      {
			popupView.setVisibility(View.GONE);
			PlayerPopupService.count--;

			if(Mode.equals( "Path2"))
			{
				if(tt!=null)
				tt.OnLastoneMinimizePath(path,title,m.getCurrentPosition(),mim,Mode,Moder,ratio);
			}
			else
				if(Mode.equals( "Path1"))
			{
				if(tt!=null)
				tt.OnLastoneMinimizePath(path,title,m.getCurrentPosition(),"",Mode,Moder,ratio);
			}
			else
			{
				if(tt!=null)
				tt.OnLastoneMinimize(urls,urlv,m.getCurrentPosition(),Mode,Moder,ratio);
			}
	      }
		
		/**
		 * Restores the bounds saved by OnMinimize; it must follow OnMinimize, or the default zero
		 * fields give a 0×0 window at the origin. In playlist mode, Setignor(false,true) reverses
		 * the call OnMinimize made.
		 */
		public void returnShow()
		{
			param.width =width;
			param.height=height;
			param.y=y;
			param.x=x;
			if(Mode.equals("Playlist"))
			youTubeView.Setignor(false,true);
			
			// Visibility is restored only when smooth is on, matching the case where OnMinimize
			// set it to GONE.
			if(utls.getsmooth(act))
				popupView.setVisibility(View.VISIBLE);
			
		wmgr.updateViewLayout(popupView, param);
		}
		
		@Override
		public void OnMinimize(MediaPlayer m,	List<YoutubeItem> urls,YoutubeItem urlv,String path,String title,String mim,String jode)
		{
			
			// Audio keeps playing while the window is hidden.
			youTubeView.SettypeSurface(VideoView.StillAudio);
			if(Mode.equals("Playlist"))
			youTubeView.Setignor(true,false);
			
			// remember the current bounds so returnShow can restore them
			width=param.width;
			 height=param.height;
			y=param.y;
			 x=param.x;
			// shrink the popup and move it off screen
			param.width=2;
			param.height=2;
			int orantion=wmgr.getDefaultDisplay().getOrientation();
			// orantion and newmar are computed but play no part in the new layout.
			int newmar=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 600, act.getResources().getDisplayMetrics());
			// -10000 places the 2×2 window far off screen, so the window stays attached but is
			// neither seen nor touched.
			param.y=-10000;
			param.x=-10000;
			if(utls.getsmooth(act))
				popupView.setVisibility(View.GONE);
			
			wmgr.updateViewLayout(popupView, param);
			// The host gets this popup so it can return it later with returnShow.
			if(tt!=null)
			tt.OnStack(this);
      }


		@Override
		public void Onselectres(String url,int res) {
		}

		@Override
		public void OnresAvilable(List<YoutubeItem> urls,Object videoMediaController) {
	}
		

	
		@Override
		public void OnLoaded(String id) {
		}

		@Override
		public void OnStart(String idvideo,MediaPlayer m) {
		}

	

		public void OnPuase(String idvideo,MediaPlayer m) {
			
		}


		public void OnStartLoading(String idvideo,MediaPlayer m) {
			
		}

		@Override
		public void OnEndLoading(String idvideo,MediaPlayer m) {
			
		}

		@Override
		public void OnComplete(String id,MediaPlayer m) {
		}

		/**
		 * When playback is ready, this opens an audio effect session, refreshes the service's
		 * artwork and title, seeks once to a saved bookmark, and records history for videos not
		 * opened from a path or URL.
		 */
		@Override
		public void OnPrepared(String idvideo,MediaPlayer m) {
			
			// The broadcast uses the standard open-audio-effect-session action with the session id
			// and package name; any failure is ignored, so playback goes on.
			if(Build.VERSION.SDK_INT>=11)
			 { try{
					Intent ii=new Intent("android.media.action.OPEN_AUDIO_EFFECT_CONTROL_SESSION");
					ii.putExtra("android.media.extra.AUDIO_SESSION",m.getAudioSessionId());
					ii.putExtra("android.media.extra.PACKAGE_NAME",act.getPackageName());
					act.sendBroadcast(ii);
					}catch(Exception ex)
					{
						
					}
			 }
			
			 // In playlist mode, each prepared track becomes the current id, so bookmarks and
			 // getID follow the track.
			 if(IsPalylist())
				 Video_ID=idvideo;
			 PlayerPopupService.pops.loadbitmap(idvideo, youTubeView.titles,IsPalylist());
			
			if(utls.getBook(act)==true)
			{
				int i=databaseBook.getBookmarks(Video_ID);
				
				// Only a positive stored position causes a seek, and only for the first prepare.
				if(i>0 && First!=true)
				{
					youTubeView.getPlayer().seekTo(i);
					First=true;
				}
				
			}
			// fromurl stays false in the constructors that do not set it, so those popups fetch
			// metadata for history.
			if(fromurl==false)
			{
				makeSampleHttpRequest(act, idvideo);
			}
			
		}


		/**
		 * Gives the service access to the player, for example to read IsPlaying and titles of the
		 * top popup.
		 */
		public VideoViewEx13 getPlayer() {
			return youTubeView;
		}

		@Override
		public void OnPressPlayList(
				ArrayList<HashMap<String, String>> playlist) {
			
		}
		



		@Override
		public void OnUpdatetime(String id,MediaPlayer m) {
			
		}




		@Override
		public void OnGetListsubtitle(List<String> listlang) {
			
		}

		@Override
		public void OnGetsubtitle(subtitles subs) {
			
		}
		 @Override 
		    public void onScaleBegin(ScaleGestureDetector detector) { 
		    } 
		 @Override
			public void OnZoomPinch(float startingSpan,
					ScaleGestureDetector detector) {
			}
		@Override
		public void OnNext(String idvideo,MediaPlayer m,int position) {
		}

		@Override
		public void OnPrevious(String idvideo,MediaPlayer m,int position) {
		}

		@Override
		public void OnPlaypause(String idvideo,MediaPlayer m,boolean play) {
			
		}

		public String getID() {
			return Video_ID;
		}
		public String getType() {
			return Mode;
		}
		/**
		 * True only for the "Playlist" mode; OnPrepared and the service use it.
		 */
		public boolean IsPalylist() {
			
			return Mode.equals("Playlist");
		}

		public String getIdPlaylist() {
			return idplaylist;
		}

		@Override
		public void onSavedimage(File pictureFile) {
			
		}

		/**
		 * Set to true by three of the path/URL constructors to skip the history request in
		 * OnPrepared.
		 */
		private boolean fromurl;
		/**
		 * Sends a GET request for the video's feed entry through utls.Url. On success, the first
		 * parsed entry goes into the history database; an empty result or any database error is
		 * swallowed, and request errors are ignored.
		 */
		private void makeSampleHttpRequest(final Context context,
	            final String uri) {
	        String url = "https://gdata.youtube.com/feeds/api/videos/"+uri+"?v=2.1";
	        StringRequest stringRequest = new StringRequest(Request.Method.GET, utls.Url(url),
	                new Response.Listener<String>() {
	                    @Override
	                    public void onResponse(String response) {
	                    	ArrayList<HashMap<String, String>> js=null;
	                    	js= GetVedioss(response);
	                    	try {
	                    		HistroyDatabase databaseHist=new HistroyDatabase(context);
							// The thumbnail location is built from the watch URL of the id, not
							// taken from the response.
							databaseHist.insertHistory(uri, js.get(0).get("title"), js.get(0).get("author"), js.get(0).get("published"), utls.GetImageLocation("http://www.youtube.com/watch?v="+uri), js.get(0).get("viewCount"), js.get(0).get("numLikes"),  js.get(0).get("numDislikes"), js.get(0).get("duration"),js.get(0).get("userId"));
	                    	} catch (Exception e) {
								
							}
	                        
	                    }
	                }, new Response.ErrorListener() {
	                    @Override
	                    public void onErrorResponse(VolleyError error) {
	                        
	                    }
	                });

	        // The app's one request queue is used, while caching of the
	        // response is requested.
	        stringRequest.setShouldCache(true);
	        RequestQueue mVolleyQueue = ImageLoaderVolley.getRequestQueue(context);
	        mVolleyQueue.add(stringRequest);

	    }

		

		  /**
		   * Turns feed XML text into one map per entry using regexes. Five matchers are advanced
		   * together, and the loop stops as soon as any of them finds nothing more. So the nth map
		   * joins the nth match of each; if the text has two entries but only one author match,
		   * one map is returned.
		   */
		  ArrayList<HashMap<String, String>> GetVedioss(String Html) {

		        Pattern htmtag = Pattern.compile("<entry(.+?)<published>(.+?)</published><updated>(.+?)</updated>", Pattern.DOTALL);
		        Matcher publish= htmtag.matcher(Html);
		         
		     htmtag = Pattern.compile("<media:title type='plain'>(.+?)</media:title>", Pattern.DOTALL);
		         Matcher title = htmtag.matcher(Html);
		         
		         htmtag = Pattern.compile("<yt:duration seconds='(.+?)'(.+?)<yt:uploaderId>(.+?)</yt:uploaderId><yt:videoid>(.+?)<", Pattern.DOTALL);
		         Matcher duration = htmtag.matcher(Html);
		         
		         htmtag = Pattern.compile("<entry(.+?)<author><name>(.+?)<(.+?)<yt:userId>(.+?)<", Pattern.DOTALL);
		         Matcher author = htmtag.matcher(Html);
		         Calendar cal = Calendar.getInstance();
		    		 
		        htmtag = Pattern.compile("<entry(.+?)</entry", Pattern.DOTALL);
		        
		        Matcher htmm  = htmtag.matcher(Html);
		        
		        
		       ArrayList<HashMap<String, String>> col;
		        col= new ArrayList<HashMap<String, String>>();
		        
		        col.clear();
		        
		         // find() is called in this order, so a matcher whose find() succeeded can still
		         // be left advanced when a later one in the chain fails.
		         while ( htmm.find() && author.find() && title.find() &&  duration.find() && publish.find()  ) {
		        	 HashMap<String, String> map = new HashMap<String, String>();
		           // Html is reused to hold only the current entry's body, so the attribute
		           // searches below cannot match text from other entries.
		           Html=htmm.group(1).toString();
		           
		           
		           Matcher tra = Pattern.compile("favoriteCount='(.+?)'",0x20).matcher(Html);
		           Matcher tr2 = Pattern.compile("numDislikes='(.+?)'",0x20).matcher(Html);
		           
		           Matcher tra2 = Pattern.compile("numLikes='(.+?)'",0x20).matcher(Html);
		           
		           Matcher tra4 = Pattern.compile("numRaters='(.+?)'",0x20).matcher(Html);
		           Matcher tra5 = Pattern.compile("average='(.+?)'",0x20).matcher(Html);
		           Matcher tra7 = Pattern.compile("<media:description type='plain'>(.+?)<",0x20).matcher(Html);
		           Matcher tra8= Pattern.compile("<yt:hd/>",0x20).matcher(Html);
		           Matcher tra9= Pattern.compile("<yt:threed",0x20).matcher(Html);
		          
		           Matcher track = Pattern.compile("viewCount='(.+?)'",0x20).matcher(Html);
		           
		           // Missing attributes are stored as empty strings, except viewCount, which
		           // defaults to "0".
		           if(tra2.find()) 
		        	   
		        	   map.put("numLikes", tra2.group(1).toString());
		           else
		        	   map.put("numLikes", "");
		           
		           if(tr2.find()) 
		        	   map.put("numDislikes", tr2.group(1).toString());
		           else
		        	   map.put("numDislikes", "");
		           
		           if(tra.find())
		        	   
		        	   map.put("favoriteCount", tra.group(1).toString());
		           else
		        	   map.put("favoriteCount", "");
		          
		           
		           
		           if( tra5.find())
		           map.put("average", tra5.group(1).toString());
		           else
		        	   map.put("average", "");
		           if(tra4.find())
		           map.put("numRaters", tra4.group(1).toString());
		           else
		        	   map.put("numRaters", "");
		           
		           if(track.find())
		           map.put("viewCount", track.group(1).toString());
		           else
		        	   map.put("viewCount", "0");
		           
		           {
		           map.put("title", title.group(1).toString());
		           map.put("author", author.group(2).toString());
		           
		           map.put("userId", author.group(4).toString());
		           // Duration seconds are parsed as a long and formatted; a non-numeric value
		           // throws NumberFormatException out of the method.
		           map.put("duration", utls.getTimeFormat( Long.parseLong(duration.group(1).toString())));
		           map.put("img", utls.GetImageLocation("http://www.youtube.com/watch?v="+duration.group(4).toString()));
		           map.put("IdVedio", duration.group(4).toString());
		           try {
		        	    
		        	   // The published time is turned into a difference from the current time; if
		        	   // parsing fails, the trace is printed and "published" is left out of the
		        	   // map.
		        	   map.put("published", utls.getTimeDiff(publish.group(2).toString(),cal.getTime()));    
		        	   
		           } catch (ParseException e) {
		           e.printStackTrace();
		           }
		        map.put("updated", publish.group(3).toString());  
		           }
		           
		         col.add(map);
		        
		         }
		         return col;

		    }

		/**
		 * These SurfaceTexture callbacks do nothing here.
		 */
		public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
				int height) {
			
			
		}

		public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
				int width, int height) {
			
		}

		/**
		 * Returning false means the texture is not released by the system when destroyed; its
		 * owner must release it.
		 */
		public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
			return false;
		}

		public void onSurfaceTextureUpdated(SurfaceTexture surface) {
			
		}

		/**
		 * OnFullShow and OnFullHide take no action in the popup.
		 */
		@Override
		public void OnFullShow() {
			
		}

		@Override
		public void OnFullHide() {
			
		}

}
