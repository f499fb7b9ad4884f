/*
 * Shows a video player in a floating overlay window that the user can drag-resize, switch to full
 * screen, minimize off-screen, hand over to a full activity, or close. Each constructor follows
 * the same steps. It inflates one of two popup layouts and gives its VideoViewEx14 a different
 * kind of source: a playlist id, a typed or plain path, an id with a resolution, an item list, or
 * a plain link. It records that kind in Mode, then posts the window addition to a Handler on the
 * constructing thread. The view calls back into this object through the Touches, ActionTouch,
 * ActionFull, VideoListener and Playerlestiner interfaces, and the close and minimize paths report
 * to a LiestenColseService listener and adjust the static popup count and stack kept in
 * PlayerPopupService_16. Once a video is prepared, a saved bookmark may be resumed, and its
 * metadata is fetched with Volley and written to the history database.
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
import android.view.Surface;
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
import com.Prinevik.playervxm.Playerlestiner;
import com.Prinevik.playervxm.Touches;
import com.Prinevik.playervxm.VideoListener;
import com.Prinevik.playervxm.VideoView;
import com.Prinevik.playervxm.VideoViewEx14;
import com.Prinevik.playervxm.YoutubeItem;
import com.Prinevik.playervxm.subtitles;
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

public class PlayerPopUp16 implements GestureDetector.OnGestureListener, View.OnTouchListener ,
View.OnClickListener
, Touches
, ActionTouch 
,ActionFull 
,VideoListener 
, Playerlestiner
,TextureView.SurfaceTextureListener
{
/**
 * Root of the inflated popup layout; it is added to wmgr inside the posted runnable and removed
 * again by the close methods or onDestroy.
 */
private View popupView;
private WindowManager wmgr;
/**
 * Live layout params of the overlay; every move, resize, minimize and full-screen change edits
 * this one object and then passes it to updateViewLayout, so its fields always hold the last
 * requested window geometry.
 */
private WindowManager.LayoutParams param;

/**
 * Assigned from param in OnFullScreen, which copies the reference, so it points at the same object
 * as param rather than at a snapshot.
 */
private WindowManager.LayoutParams paramprev;

protected VideoViewEx14 players;
private VideoViewEx14 youTubeView;
/**
 * Set on the first long press and never cleared in this class.
 */
boolean startscr=false;
/**
 * Geometry saved by OnMinimize and restored by returnShow; all four are 0 until the first
 * minimize, so returnShow before any minimize requests a 0 by 0 window at the origin. OnClose and
 * its variants declare locals with the same names that shadow these.
 */
private int x,y,width,height;
/**
 * Chooses between moving (true) and resizing (false) in onScroll; nothing in this class sets it to
 * false.
 */
boolean sel1=true;
/**
 * True while the popup is in full screen; OnFullScreen flips it on each call.
 */
boolean isfull=false;
private String Vedio_ID;

private GestureDetector gDetector;
/**
 * Offsets between the raw pointer position and the window size, captured on ACTION_DOWN on the
 * resize button so that ACTION_MOVE can turn the pointer position into a new width and height.
 */
private int _xDelta;
private int _yDelta;

/**
 * Metadata rows parsed from the feed response; null until the request in makeSampleHttpRequest
 * succeeds, which is why Ondownload checks it before reading element 0.
 */
protected   ArrayList<HashMap<String, String>> result ;
private Context act;
/**
 * Id, link or path of the current video; used as the bookmark key and as the id reported to the
 * service stack, and replaced by each prepared track in playlist mode.
 */
String Video_ID;
/**
 * True only for the path constructors; when set, OnPrepared skips the metadata request.
 */
private boolean fromurl;
private BookMarkDatabase databaseBook;
private int duration;
/**
 * Source kind: "Playlist", "Path1", "Path2", "urlr" or "Normal". OnMinimizeb picks its listener
 * call from it, Ondownload picks the target activity, and IsPalylist compares it to "Playlist".
 */
private String Mode;
/**
 * Ratio and Moder are not applied here; they are only passed unchanged to the listener when the
 * popup is minimized.
 */
private double ratio;
private int Moder;
private String idplaylist;
private String accesstoken;
/**
 * The Mode argument shadows the field of the same name, so this only forwards the values to the
 * view and leaves the field unchanged.
 */
public void SetAspectratio(int Mode,double ratio){
	youTubeView.SetAspectRatio(Mode, ratio);
}
public   void  SetOnLiestenColseService(LiestenColseService listen){
	this.tt=listen;
}

	/**
	 * Callbacks to the owning service: OnLastoneMinimize and OnLastoneMinimizePath from
	 * OnMinimizeb, depending on Mode; OnLastoneClose when the last counted popup closes, with its
	 * geometry and the full flag; OnStack from OnMinimize with this instance.
	 */
	public interface LiestenColseService{
		public void OnLastoneMinimize(List<YoutubeItem> urls, YoutubeItem urlv, int pos, String Mode, int Moder,
				double ratio);
		public void OnLastoneMinimizePath(String Path , String title , int pos,String idPlaylist, String Mode, int Moder,
				double ratio);
		public void OnLastoneClose(int x ,int y ,int width,int height,boolean Full);
		public void OnStack(PlayerPopUp16 item);
	}
	/**
	 * Listener set by SetOnLiestenColseService; most calls check it for null, but OnMinimize calls
	 * OnStack on it directly, so it must be set before any minimize.
	 */
	private  LiestenColseService tt;
	/**
	 * True while the popup is not in full screen; its value at close time is what OnLastoneClose
	 * receives as Full.
	 */
	private boolean full=true;
	/**
	 * Playlist popup built from a playlist id; loads the list through the view itself instead of
	 * taking an item list, and sets Mode so that Ondownload later opens the playlist activity.
	 */
	public PlayerPopUp16(Context playerPopupService, String idplaylist, String res, int hight, boolean builtin,
			String accesstoken) {
		
		act=playerPopupService;
		Mode="Playlist";
		 databaseBook=new BookMarkDatabase(act);
		 this.idplaylist=idplaylist;
		 this.accesstoken=accesstoken;
		gDetector = new GestureDetector(this); 
		LayoutInflater layoutInflater 
		    = (LayoutInflater)playerPopupService
		    .getSystemService(act.LAYOUT_INFLATER_SERVICE);
		// The v16 layout is used only when both smooth preferences are on; otherwise the "no"
		// layout is inflated, and every later lookup goes through whichever one was chosen.
		if(utls.getsmooth(act)  && utls.getsmoothclean(act)){
			popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);
		} else {
			popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
		} 
		Button resize = (Button) popupView.findViewById(R.id.see);
		// The resize button is looked up in either layout and gets this object as its touch
		// listener only if it is present.
		if(resize!=null){
		resize.setOnTouchListener(this);
		}
		
		youTubeView = (VideoViewEx14) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		VideoCastManager mCastManager = CastApplication.getCastManager(playerPopupService);
        youTubeView.ConnectCast(mCastManager);
		// A null token selects the loadplaylist overload without the token; otherwise the token is
		// passed so the view can load a list that needs the user's access.
		if(accesstoken==null)
			youTubeView.loadplaylist(idplaylist,res,hight,builtin);
		else
			youTubeView.loadplaylist(idplaylist,accesstoken,res,hight,builtin);
		youTubeView.SetPlayerlestiner(this);
		youTubeView.SetTouchable(this);
		youTubeView.SetPlayerlestiner(this);
		youTubeView.SetOnActionFull(this);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,   
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,   
				PixelFormat.TRANSLUCENT);  
		
		 // A fresh params object is filled field by field; flags come from utls.getLimits, and
		 // TYPE_SYSTEM_ALERT places the window above other apps.
		 param = new WindowManager.LayoutParams();
		
		 param.flags=utls.getLimits(act);
		
		 param.format = PixelFormat.OPAQUE;
		 param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		
		// utls.getpospopup supplies the saved window geometry as an array read in the order x, y,
		// width, height.
		int[] im=utls.getpospopup(act);
		 param.x = im[0];
		 param.y = im[1];
		 param.width = im[2];
		 param.height =im[3];
		
		
		 wmgr = (WindowManager)playerPopupService.getSystemService(playerPopupService.WINDOW_SERVICE);   
		
		// The Handler binds to the constructing thread's Looper, so construction must happen on a
		// thread that has one; the window is added on the next pass of that loop, after the
		// constructor has returned.
		Handler handler = new Handler();   
		handler.post(new Runnable() {       
		@Override       
		public void run() {   
		 wmgr.addView(popupView, param); 
		// SetPopup runs only after addView, so the view gets a window manager and params that are
		// already attached.
		youTubeView.SetPopup(wmgr, popupView,param);	
			
			
			try {
				// The aspect preference is read as an Integer mode and a Double ratio; a failed
				// cast or lookup is only printed, and the window stays added.
				youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0],(Double) utls.getAspectpop(act)[1] );
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}   
		});   
		
	}
	/**
	 * Popup for a path with a mime type and a start time handed to SetUrlMenual; Mode "Path2"
	 * makes OnMinimizeb report the mime type through OnLastoneMinimizePath. fromurl stays false
	 * here, so OnPrepared still sends the metadata request.
	 */
	public PlayerPopUp16(Context act ,String idvedio ,String tit ,String typemim, int Moder,double ratio,int time) {
		
		this.act=act;
		Video_ID=idvedio;
		 Mode="Path2";
		 this.ratio=ratio;
		 this.Moder=Moder;
		 databaseBook=new BookMarkDatabase(act);
		gDetector = new GestureDetector(this); 
		LayoutInflater layoutInflater 
		    = (LayoutInflater)act
		    .getSystemService(act.LAYOUT_INFLATER_SERVICE);
		if(utls.getsmooth(act)  && utls.getsmoothclean(act)){
			popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);
		} else {
			popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
		} 
		
		Button resize = (Button) popupView.findViewById(R.id.see);
		// This constructor uses the resize button without a null check, so the inflated layout
		// must contain it.
		resize.setOnTouchListener(this);
		
		youTubeView = (VideoViewEx14) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		youTubeView.setLoaderVideo(this);
		youTubeView.SetPlayerlestiner(this);;
		databaseBook=new BookMarkDatabase(this.act);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		youTubeView.SetUrlMenual(Video_ID, tit,typemim,time);
		youTubeView.SetOnActionFull(this);
		youTubeView.SetTouchable(this);
		
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,   
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,   
				PixelFormat.TRANSLUCENT);  
		
		
		
		
		 param = new WindowManager.LayoutParams();
		
		 param.flags=utls.getLimits(act);
		
		 param.format = PixelFormat.OPAQUE;
		 param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		
		int[] im=utls.getpospopup(act);
		 param.x = im[0];
		 param.y = im[1];
		 param.width = im[2];
		 param.height =im[3];
		
		
		 wmgr = (WindowManager)act.getSystemService(Context.WINDOW_SERVICE);   
		
		Handler handler = new Handler();   
		handler.post(new Runnable() {       
		@Override       
		public void run() {   
		wmgr.addView(popupView, param); 
		youTubeView.SetPopup(wmgr, popupView,param);	
			
			
			try {
				youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0],(Double) utls.getAspectpop(act)[1] );
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}   
		});   
		
	}
	/**
	 * Popup for a path with a title only; Mode "Path1" makes OnMinimizeb report an empty mime
	 * type, and fromurl is set so no metadata request is made.
	 */
	public PlayerPopUp16(Context act ,String idvedio ,String tit  , int Moder,double ratio) {
		
		this.act=act;
		Video_ID=idvedio;
		databaseBook=new BookMarkDatabase(act);
		 Mode="Path1";
		 this.ratio=ratio;
		 this.Moder=Moder;
		gDetector = new GestureDetector(this); 
		LayoutInflater layoutInflater 
		    = (LayoutInflater)act
		    .getSystemService(act.LAYOUT_INFLATER_SERVICE);
		if(utls.getsmooth(act) && utls.getsmoothclean(act)){
			popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);
		} else {
			popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
		} 
		Button resize = (Button) popupView.findViewById(R.id.see);
		resize.setOnTouchListener(this);
		
		youTubeView = (VideoViewEx14) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		youTubeView.setLoaderVideo(this);
		youTubeView.SetPlayerlestiner(this);
		databaseBook=new BookMarkDatabase(this.act);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		youTubeView.SetUrl(Video_ID, tit);
		fromurl=true;
		youTubeView.SetOnActionFull(this);
		youTubeView.SetTouchable(this);
		
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,   
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,   
				PixelFormat.TRANSLUCENT);  
		
		
		
		
		 param = new WindowManager.LayoutParams();
		
		 param.flags=utls.getLimits(act);
		
		 param.format = PixelFormat.OPAQUE;
		 param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		
		int[] im=utls.getpospopup(act);
		 param.x = im[0];
		 param.y = im[1];
		 param.width = im[2];
		 param.height =im[3];
		
		
		 wmgr = (WindowManager)act.getSystemService(act.WINDOW_SERVICE);   
		
		Handler handler = new Handler();   
		handler.post(new Runnable() {       
		@Override       
		public void run() {   
		wmgr.addView(popupView, param); 
		youTubeView.SetPopup(wmgr, popupView,param);	
			
			
			try {
				youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0],(Double) utls.getAspectpop(act)[1] );
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}   
		});   
		
	}
	/**
	 * Same path flow as the timed Path2 constructor, but without a start time, and with fromurl
	 * set so OnPrepared skips the metadata request.
	 */
	public PlayerPopUp16(Context act ,String idvedio ,String tit ,String typemim, int Moder,double ratio) {
		
		this.act=act;
		Video_ID=idvedio;
		 Mode="Path2";
		 this.ratio=ratio;
		 this.Moder=Moder;
		 databaseBook=new BookMarkDatabase(act);
		gDetector = new GestureDetector(this); 
		LayoutInflater layoutInflater 
		    = (LayoutInflater)act
		    .getSystemService(act.LAYOUT_INFLATER_SERVICE);
		if(utls.getsmooth(act)  && utls.getsmoothclean(act)){
			popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);
		} else {
			popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
		} 
		
		Button resize = (Button) popupView.findViewById(R.id.see);
		resize.setOnTouchListener(this);
		
		youTubeView = (VideoViewEx14) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		youTubeView.setLoaderVideo(this);
		youTubeView.SetPlayerlestiner(this);
		databaseBook=new BookMarkDatabase(this.act);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		youTubeView.SetUrl(Video_ID, tit,typemim);
		fromurl=true;
		youTubeView.SetOnActionFull(this);
		youTubeView.SetTouchable(this);
		
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,   
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,   
				PixelFormat.TRANSLUCENT);  
		
		
		
		
		 param = new WindowManager.LayoutParams();
		
		 param.flags=utls.getLimits(act);
		
		 param.format = PixelFormat.OPAQUE;
		 param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		
		int[] im=utls.getpospopup(act);
		 param.x = im[0];
		 param.y = im[1];
		 param.width = im[2];
		 param.height =im[3];
		
		
		 wmgr = (WindowManager)act.getSystemService(act.WINDOW_SERVICE);   
		
		Handler handler = new Handler();   
		handler.post(new Runnable() {       
		@Override       
		public void run() {   
		wmgr.addView(popupView, param); 
		youTubeView.SetPopup(wmgr, popupView,param);	
			
			
			try {
				youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0],(Double) utls.getAspectpop(act)[1] );
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}   
		});   
		
	}
	
	/**
	 * Path1 popup that starts at a given time through SetUrlMenaul; the sounder argument is
	 * accepted but not read.
	 */
	public PlayerPopUp16(Context act ,String idvedio ,String tit , int Moder,double ratio,int time,boolean sounder) {
		
		this.act=act;
		Video_ID=idvedio;
		 Mode="Path1";
		 this.ratio=ratio;
		 this.Moder=Moder;
		 databaseBook=new BookMarkDatabase(act);
		gDetector = new GestureDetector(this); 
		LayoutInflater layoutInflater 
		    = (LayoutInflater)act
		    .getSystemService(act.LAYOUT_INFLATER_SERVICE);
		if(utls.getsmooth(act)  && utls.getsmoothclean(act)){
			popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);
		} else {
			popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
		} 
		
		
		Button resize = (Button) popupView.findViewById(R.id.see);
		resize.setOnTouchListener(this);
		
		youTubeView = (VideoViewEx14) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		youTubeView.setLoaderVideo(this);
		youTubeView.SetPlayerlestiner(this);
		databaseBook=new BookMarkDatabase(this.act);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		youTubeView.SetUrlMenaul(Video_ID, tit,time);
		fromurl=true;
		youTubeView.SetOnActionFull(this);
		youTubeView.SetTouchable(this);
		
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,   
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,   
				PixelFormat.TRANSLUCENT);  
		
		
		
		
		 param = new WindowManager.LayoutParams();
		
		 param.flags=utls.getLimits(act);
		
		 param.format = PixelFormat.OPAQUE;
		 param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		
		int[] im=utls.getpospopup(act);
		 param.x = im[0];
		 param.y = im[1];
		 param.width = im[2];
		 param.height =im[3];
		
		
		 wmgr = (WindowManager)act.getSystemService(act.WINDOW_SERVICE);   
		
		Handler handler = new Handler();   
		handler.post(new Runnable() {       
		@Override       
		public void run() {   
		wmgr.addView(popupView, param); 
		youTubeView.SetPopup(wmgr, popupView,param);	
			
			
			try {
				youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0],(Double) utls.getAspectpop(act)[1] );
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}   
		});   
		
	}
	
	/**
	 * Popup for a single id with a requested resolution string and height; it connects the cast
	 * manager from CastApplication before handing over the id with SetIdVedio.
	 */
	public PlayerPopUp16(Context playerPopupService, String idvedio, String res,
			int hight, int Moder,double ratio) {
     
		act=playerPopupService;
		Video_ID=idvedio;
		 this.ratio=ratio;
		 this.Moder=Moder;
		databaseBook=new BookMarkDatabase(act);
		 Mode="urlr";
		gDetector = new GestureDetector(this); 
		LayoutInflater layoutInflater 
		    = (LayoutInflater)playerPopupService
		    .getSystemService(act.LAYOUT_INFLATER_SERVICE);
	
		
		if(utls.getsmooth(act)  && utls.getsmoothclean(act)){
			popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);
		} else {
			popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
		} 
		Button resize = (Button) popupView.findViewById(R.id.see);
		if(resize!=null){
		resize.setOnTouchListener(this);
		}
		
		youTubeView = (VideoViewEx14) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		youTubeView.setLoaderVideo(this);
		youTubeView.SetPlayerlestiner(this);
		databaseBook=new BookMarkDatabase(act);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		VideoCastManager mCastManager = CastApplication.getCastManager(playerPopupService);
        youTubeView.ConnectCast(mCastManager);
		// The id, resolution and height go to the view in one call after the listeners are
		// attached, so callbacks raised while loading reach this object.
		youTubeView.SetIdVedio(Video_ID,res,hight);
		youTubeView.SetTouchable(this);
		youTubeView.SetOnActionFull(this);
		
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,   
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,   
				PixelFormat.TRANSLUCENT);  
		
		
		
		
		 param = new WindowManager.LayoutParams();
		
		 param.flags=utls.getLimits(act);
		
		 param.format = PixelFormat.OPAQUE;
		 param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		
		int[] im=utls.getpospopup(act);
		 param.x = im[0];
		 param.y = im[1];
		 param.width = im[2];
		 param.height =im[3];
		
		
		 wmgr = (WindowManager)playerPopupService.getSystemService(playerPopupService.WINDOW_SERVICE);   
		
		Handler handler = new Handler();   
		handler.post(new Runnable() {       
		@Override       
		public void run() {   
		 wmgr.addView(popupView, param); 
		youTubeView.SetPopup(wmgr, popupView,param);	
			
			
			try {
				youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0],(Double) utls.getAspectpop(act)[1] );
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}   
		});   
		
	}
	
	/**
	 * Popup that continues an item list, taking an existing MediaPlayer and Uri; Video_ID comes
	 * from urlv.Publish_Video, so urlv must not be null.
	 */
	public PlayerPopUp16(Context playerPopupService,List<YoutubeItem> urls,
			YoutubeItem urlv, int time,int Moder,double ratio,MediaPlayer m,Uri url)  {
		     
		this.act=playerPopupService;
		Mode="urlr";
		 databaseBook=new BookMarkDatabase(act);
		 this.ratio=ratio;
		 this.Moder=Moder;
		Video_ID=urlv.Publish_Video;
		gDetector = new GestureDetector(this); 
		LayoutInflater layoutInflater 
		    = (LayoutInflater)playerPopupService
		    .getSystemService(act.LAYOUT_INFLATER_SERVICE);
	
		if(utls.getsmooth(act)  && utls.getsmoothclean(act)){
			popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);
		} else {
			popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
		} 
		Button resize = (Button) popupView.findViewById(R.id.see);
		if(resize!=null){
		resize.setOnTouchListener(this);
		}
		
		youTubeView = (VideoViewEx14) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		// The cast manager comes from the static Setting field, which Ondownload fills, and is
		// connected only when that field has been set.
		if(Setting.mCastManager!=null){
			youTubeView.ConnectCast(Setting.mCastManager);
		}
		
		// With smooth on or API 17 and above, the given MediaPlayer and Uri are handed to the
		// view; otherwise only the surface type is set to DestroySurface, and m and url are not
		// used.
		if(utls.getsmooth(act) || Build.VERSION.SDK_INT >= 17)
		  youTubeView.SetMediaplayer(m,url);
		else
		youTubeView.SettypeSurface(VideoView.DestroySurface);
		// The current item, the whole list and the start time are handed over after the player
		// choice above.
		youTubeView.SetUrlsMenual(urlv, urls,time);		  
		
		youTubeView.SetPlayerlestiner(this);
		youTubeView.SetTouchable(this);
		youTubeView.SetOnActionFull(this);
		
		
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,   
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,   
				PixelFormat.TRANSLUCENT);  
		
		
		
		
		 param = new WindowManager.LayoutParams();
		
		 param.flags=utls.getLimits(act);
		
		 param.format = PixelFormat.OPAQUE;
		 param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		
		int[] im=utls.getpospopup(act);
		 param.x = im[0];
		 param.y = im[1];
		 param.width = im[2];
		 param.height =im[3];
		
		
		 wmgr = (WindowManager)playerPopupService.getSystemService(playerPopupService.WINDOW_SERVICE);   
		
		Handler handler = new Handler();   
		handler.post(new Runnable() {       
		@Override       
		public void run() {   
		 wmgr.addView(popupView, param); 
		youTubeView.SetPopup(wmgr, popupView,param);	
			
			
			try {
				youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0],(Double) utls.getAspectpop(act)[1] );
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}   
		});   
		
	}

	/**
	 * Playlist popup that takes over an existing MediaPlayer together with the playlist rows and
	 * the track position; Mode "Playlist" plus idplaylist and accesstoken let Ondownload reopen
	 * the playlist activity.
	 */
	public PlayerPopUp16(Context playerPopupService,String idplaylist,String accesstoken, int seektrack,
			ArrayList<HashMap<String, String>> Array,List<YoutubeItem> urls, YoutubeItem urlv, 
	int time,int Moder,double ratio,MediaPlayer m,Uri url) {
        
    
		act=playerPopupService;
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
		    .getSystemService(act.LAYOUT_INFLATER_SERVICE);
	
		
		
		if(utls.getsmooth(act)  && utls.getsmoothclean(act)){
			popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);
		} else {
			popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
		} 
		Button resize = (Button) popupView.findViewById(R.id.see);
		if(resize!=null){
		resize.setOnTouchListener(this);
		}
		
		youTubeView = (VideoViewEx14) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		if(Setting.mCastManager!=null){
			youTubeView.ConnectCast(Setting.mCastManager);
		}
		youTubeView.SetOnActionTouch(this);
		// Resolution preference read as a String at index 0 and an Integer at index 1.
		youTubeView.Setreslution((String)utls.getResluotion(act)[0],(Integer) utls.getResluotion(act)[1]);
		youTubeView.SetPlayerlestiner(this);;
		 // The rows are placed on the view before LoadBuitin(true) and SeekTrack, and the items
		 // are handed over last.
		 youTubeView.Array=Array;
		
		 youTubeView.LoadBuitin(true);
		 youTubeView.SeekTrack(seektrack);
		
		if(utls.getsmooth(act) || Build.VERSION.SDK_INT >= 17)
			  youTubeView.SetMediaplayer(m,url);
			else
			youTubeView.SettypeSurface(VideoView.DestroySurface);
        youTubeView.SetUrlsMenual(urlv, urls,time);	
		youTubeView.SetTouchable(this);
		youTubeView.SetOnActionFull(this);
		
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,   
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,   
				PixelFormat.TRANSLUCENT);  
		
		
		
		
		 param = new WindowManager.LayoutParams();
		
		 param.flags=utls.getLimits(act);
		
		 param.format = PixelFormat.OPAQUE;
		 param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		
		int[] im=utls.getpospopup(act);
		 param.x = im[0];
		 param.y = im[1];
		 param.width = im[2];
		 param.height =im[3];
		
		
		 wmgr = (WindowManager)playerPopupService.getSystemService(playerPopupService.WINDOW_SERVICE);   
		
		Handler handler = new Handler();   
		handler.post(new Runnable() {       
		@Override       
		public void run() {   
		 wmgr.addView(popupView, param); 
		youTubeView.SetPopup(wmgr, popupView,param);	
			
			
			try {
				youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0],(Double) utls.getAspectpop(act)[1] );
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}   
		});   
		
	}

	/**
	 * Playlist popup like the one above but without a MediaPlayer handover; the cast manager comes
	 * from CastApplication instead of Setting.
	 */
	public PlayerPopUp16(Context playerPopupService, String idplaylist, String accesstoken,
			int seektrack, ArrayList<HashMap<String, String>> Array,
			List<YoutubeItem> urls, YoutubeItem urlv,
			int time,int Moder,double ratio) {

	  
		act=playerPopupService;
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
		    .getSystemService(act.LAYOUT_INFLATER_SERVICE);
	
		
		
		if(utls.getsmooth(act)  && utls.getsmoothclean(act)){
			popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);
		} else {
			popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
		} 
		Button resize = (Button) popupView.findViewById(R.id.see);
		if(resize!=null){
		resize.setOnTouchListener(this);
		}
		
		youTubeView = (VideoViewEx14) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		youTubeView.Setreslution((String)utls.getResluotion(act)[0],(Integer) utls.getResluotion(act)[1]);
		youTubeView.SetPlayerlestiner(this);
		 youTubeView.Array=Array;
		 VideoCastManager mCastManager = CastApplication.getCastManager(playerPopupService);
	     youTubeView.ConnectCast(mCastManager);
		 
		 youTubeView.LoadBuitin(true);
		 youTubeView.SeekTrack(seektrack);
		 youTubeView.SetUrlsMenual(urlv, urls,time);	
		youTubeView.SetTouchable(this);
		youTubeView.SetOnActionFull(this);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,   
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,   
				PixelFormat.TRANSLUCENT);  
		
		
		
		
		 param = new WindowManager.LayoutParams();
		
		 param.flags=utls.getLimits(act);
		
		 param.format = PixelFormat.OPAQUE;
		 param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		
		int[] im=utls.getpospopup(act);
		 param.x = im[0];
		 param.y = im[1];
		 param.width = im[2];
		 param.height =im[3];
		
		
		 wmgr = (WindowManager)playerPopupService.getSystemService(playerPopupService.WINDOW_SERVICE);   
		
		Handler handler = new Handler();   
		handler.post(new Runnable() {       
		@Override       
		public void run() {   
		 wmgr.addView(popupView, param); 
		youTubeView.SetPopup(wmgr, popupView,param);	
			
			
			try {
				youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0],(Double) utls.getAspectpop(act)[1] );
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}   
		});   
		
	}
	
	/**
	 * List popup that can start minimized: with hide true, OnMinimize is posted after the window
	 * addition, so it runs once the window is attached.
	 */
	public PlayerPopUp16(Context playerPopupService,List<YoutubeItem> urls,
			YoutubeItem urlv, int time,int Moder,double ratio,boolean hide)  {
		    

		this.act=playerPopupService;
		Mode="urlr";
		 databaseBook=new BookMarkDatabase(act);
		 this.ratio=ratio;
		 this.Moder=Moder;
		Video_ID=urlv.Publish_Video;
		gDetector = new GestureDetector(this); 
		LayoutInflater layoutInflater 
		    = (LayoutInflater)playerPopupService
		    .getSystemService(act.LAYOUT_INFLATER_SERVICE);
    
		
		if(utls.getsmooth(act)  && utls.getsmoothclean(act)){
			popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);
		} else {
			popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
		} 
		Button resize = (Button) popupView.findViewById(R.id.see);
		if(resize!=null){
		resize.setOnTouchListener(this);
		}
		
		youTubeView = (VideoViewEx14) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		youTubeView.SetTouchable(this);
		youTubeView.SetOnActionFull(this);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		youTubeView.SetUrlsMenual(urlv, urls,time);	

		WindowManager.LayoutParams params = new WindowManager.LayoutParams(   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,   
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,   
				PixelFormat.TRANSLUCENT);  
		
		
		
		
		 param = new WindowManager.LayoutParams();
		
		 param.flags=utls.getLimits(act);
		
		 param.format = PixelFormat.OPAQUE;
		 param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		
		int[] im=utls.getpospopup(act);
		 param.x = im[0];
		 param.y = im[1];
		 param.width = im[2];
		 param.height =im[3];
		
		
		 wmgr = (WindowManager)playerPopupService.getSystemService(playerPopupService.WINDOW_SERVICE);   
		
		Handler handler = new Handler();   
		handler.post(new Runnable() {       
		@Override       
		public void run() {   
		 wmgr.addView(popupView, param); 
		youTubeView.SetPopup(wmgr, popupView,param);	
			
			
			try {
				youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0],(Double) utls.getAspectpop(act)[1] );
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}   
		});   
		
		// Posted on the same Handler after the addView runnable, so the shrink runs second; a
		// listener set right after construction on the same thread is in place before OnStack is
		// called.
		if(hide){
			handler.post(new Runnable() {
			@Override
			public void run() {
			OnMinimize(null, null, null, null, null, null, null);
			}
			});
		}
		
	}
	/**
	 * Popup for a plain link; Mode "Normal", and the link is passed to SethttpVedio as both of its
	 * arguments.
	 */
	public PlayerPopUp16(Context playerPopupService,String idvedio,boolean ex,int Moder,double ratio
	            )  {
		
     
		act=playerPopupService;
		Video_ID=idvedio;
		Mode="Normal";
		 this.ratio=ratio;
		 this.Moder=Moder;
		gDetector = new GestureDetector(this); 
		LayoutInflater layoutInflater 
		    = (LayoutInflater)playerPopupService
		    .getSystemService(act.LAYOUT_INFLATER_SERVICE);
	
		
		
		if(utls.getsmooth(act)  && utls.getsmoothclean(act)){
			popupView = layoutInflater.inflate(R.layout.popuplayout_v16, null);
		} else {
			popupView = layoutInflater.inflate(R.layout.popuplayoutno_v16, null);
		} 
		Button resize = (Button) popupView.findViewById(R.id.see);
		if(resize!=null){
		resize.setOnTouchListener(this);
		}
		databaseBook=new BookMarkDatabase(act);
		youTubeView = (VideoViewEx14) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		// Surface type 0 is set before the listeners and the link, unlike the other constructors.
		youTubeView.SettypeSurface(0);
		youTubeView.SetOnActionTouch(this);
		VideoCastManager mCastManager = CastApplication.getCastManager(playerPopupService);
        youTubeView.ConnectCast(mCastManager);
		youTubeView.PlayAnimation(false);
		youTubeView.SethttpVedio(Video_ID, Video_ID);
		youTubeView.SetTouchable(this);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		youTubeView.SetOnActionFull(this);
		
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.WRAP_CONTENT,   
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,   
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,   
				PixelFormat.TRANSLUCENT);  
		
		
		
		
		 param = new WindowManager.LayoutParams();
		
		 param.flags=utls.getLimits(act);
		
		 param.format = PixelFormat.OPAQUE;
		 param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		
		int[] im=utls.getpospopup(act);
		 param.x = im[0];
		 param.y = im[1];
		 param.width = im[2];
		 param.height =im[3];
		
		
		 // This constructor gets the window manager from the application context rather than from
		 // the given context.
		 wmgr = (WindowManager)playerPopupService.getApplicationContext().getSystemService(playerPopupService.WINDOW_SERVICE);   
		
		Handler handler = new Handler();   
		handler.post(new Runnable() {       
		@Override       
		public void run() {   
		 wmgr.addView(popupView, param); 
		youTubeView.SetPopup(wmgr, popupView,param);	
			
			
			try {
				youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0],(Double) utls.getAspectpop(act)[1] );
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		}   
		});   

	}
	

	@Override
public boolean onDown(MotionEvent start) {
    Log.d("OnSroll", "onDown");



return false;
}



@Override
public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
        float velocityY) {

Log.d("OnSroll", "onFling");

return false;
}



/**
 * Only the first long press sets startscr and logs the extra line, because nothing in this class
 * resets the flag.
 */
@Override
public void onLongPress(MotionEvent start) {
Log.d("OnSroll", "onLongPress");

if(!startscr){
startscr=true;
Log.d("OnSroll", "onLongPressT");
}
return ;
}



/**
 * Moves or resizes the window by the total offset from the gesture start, not by distanceX or
 * distanceY, and applies the result at once with updateViewLayout.
 */
@Override
public boolean onScroll(MotionEvent start, MotionEvent finesh,
        float distanceX, float distanceY) {

Log.d("OnSroll", "start= "+((int)(finesh.getX()-start.getX()))+" , finesh= "+ ((int)(finesh.getY()-start.getY()))+" , vx="+(param.width-((int)(finesh.getX() - start.getX())))+" , v2="+param.width);

if(sel1==true){
	// Math.min only caps growth toward the right and bottom edges: with display width 1080, window
	// width 400 and x 600, a 200 px drag is capped at 80 and x becomes 680; negative drags are not
	// capped.
	param.x+=Math.min((int)(finesh.getX() - start.getX()), wmgr.getDefaultDisplay().getWidth()-param.width-param.x);
	param.y+=Math.min((int)(finesh.getY() - start.getY()), wmgr.getDefaultDisplay().getHeight()-param.height-param.y);
}
else{
	// Dragging right or down shrinks the size, which is kept within 150..300 wide and 150..400
	// high; for example, width 280 with a 50 px left drag gives 330, clamped to 300.
	param.width=Math.min(Math.max(param.width-((int)(finesh.getX() - start.getX())) , 150),300);
	param.height=Math.min(Math.max(param.height-((int)(finesh.getY() - start.getY())) , 150),400);	
}
	wmgr.updateViewLayout(popupView, param);

return false;
}



@Override
public void onShowPress(MotionEvent e) {

Log.d("OnSroll", "onShowPress");
}

@Override
public boolean onSingleTapUp(MotionEvent e) {
	// Only the params change here; the new 200 by 200 size shows on the next updateViewLayout made
	// elsewhere.
	param.width=200;
	param.height=200;
	 Log.d("OnSroll", "onSingleTapUp");

	return false;
}
	
	

		 /**
		  * Dims or restores the window on any view other than the resize button, and for the
		  * resize button turns raw pointer movement into a new window size.
		  */
		 @Override
		public boolean onTouch(View view, MotionEvent event) {  
		
			  // dim the popup on touches outside it, restore on the next touch
			  if(event.getAction()== 4 &&view.getId()!=R.id.see){
				  param.alpha=0.4f;
				  wmgr.updateViewLayout(popupView, param);
			  }
			  else if(event.getAction()!= 4 &&view.getId()!=R.id.see && param.alpha==0.4f){
				 param.alpha=1f;
				  wmgr.updateViewLayout(popupView, param);
			  }
			  
			  Log.d("ev",MotionEvent.actionToString(event.getAction())); 
			  if (view.getId() ==R.id.see){

		  
	            // Raw coordinates are screen based, so the size follows the finger even while the
	            // window itself changes under it.
	            final int X = (int) event.getRawX();
	            final int Y = (int) event.getRawY();
	            switch (event.getAction() & MotionEvent.ACTION_MASK) {
	            case MotionEvent.ACTION_DOWN:
	                // For example, a touch at X 500 on a window 400 wide gives _xDelta 100; moving
	                // to X 560 then sets the width to 460.
	                _xDelta = (int) (X -  param.width);
	                _yDelta = (int) (Y -  param.height);
	                
	                Log.d("Rowxy",_xDelta+","+_yDelta);
	                break;
	            case MotionEvent.ACTION_UP:
	                break;
	            case MotionEvent.ACTION_POINTER_DOWN:
	                break;
	            case MotionEvent.ACTION_POINTER_UP:
	                break;
	            case MotionEvent.ACTION_MOVE:
	            			 param.width=(int) (X - _xDelta);
	            			 Log.d("Rowxy",X+_xDelta+","+param.width);
	            			 param.height=(int) (Y - _yDelta);
	            			// The minimum width is popw times 0.5625 and the minimum height popw
	            			// times 0.5625 squared; with popw 320 px that is 180 and about 101 px,
	            			// and smaller values are raised to them.
	            			if(param.width<(act.getResources().getDimensionPixelSize(R.dimen.popw)* 0.5625)){
	            				param.width= (int) (act.getResources().getDimensionPixelSize(R.dimen.popw)* 0.5625);
	            			}
		            		if(param.height<(act.getResources().getDimensionPixelSize(R.dimen.popw)*0.5625* 0.5625)){
		            			param.height= (int) (act.getResources().getDimensionPixelSize(R.dimen.popw)*0.5625* 0.5625 );
		            		}
		            		
		      				wmgr.updateViewLayout(popupView, param);
	                break;
	            }
	           
			  }
			  Log.d("Row",String.valueOf(view.getId()));
			// Always returns true, so every event delivered here is consumed.
			return true;
		}


	/**
	 * Removes the window directly; unlike the close methods, this call is not wrapped in a try
	 * block.
	 */
	public  void  onDestroy() {
		wmgr.removeView(popupView);
	}

	private void  startMainActivity(Context context) throws PackageManager.NameNotFoundException {
		PackageManager pm = context.getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage(context.getPackageName()); 
		context.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void OnTouchWall(View view, MotionEvent event) {
		
		
		
	}

	/**
	 * Full close: saves a bookmark if enabled, tears down the player and window, then either
	 * notifies the listener as the last popup or pops this one from the service stack and
	 * refreshes the service from the new top entry.
	 */
	@Override
	public void OnClose() {
		int x,y,width,height;
		boolean full2=full;
		// The surface is switched to DestroySurface before the geometry is read and the view torn
		// down.
		youTubeView.SettypeSurface(VideoView.DestroySurface);
		x=param.x;
		y=param.y;
		width=param.width;
		height=param.height;
		// With bookmarks enabled, the value from GetDauration is stored under Video_ID; if reading
		// it fails, 0 is stored, and a failed insert is ignored.
		if(utls.getBook(act)){
			try{
		      duration=(int) youTubeView.GetDauration();
			}catch(Exception ex){
				duration=0;
			}
				try{
					if(utls.getBook(act)){
		      databaseBook.insertBookmark(Video_ID, duration);
					}
				}catch(Exception ex){
					
				}
		}
		// These steps share one try block, so if one throws, the steps after it are skipped and
		// the close continues with the count update.
		try{
		youTubeView.stoppp=true;
		youTubeView.resete();
		((ViewGroup)popupView).removeAllViews();
		wmgr.removeView(popupView);
		
		}catch(Exception ex){
			
		}
		// Count 1 or less means this was the last popup: count goes to 0 and OnLastoneClose gets
		// the saved geometry; count 3 instead becomes 2 and the stack path runs.
		if((PlayerPopupService_16.count-1)<1){
			PlayerPopupService_16.count=0;
			if(tt!=null)
			 tt.OnLastoneClose(x, y, width, height,full2);
		}
		else{
			PlayerPopupService_16.count--;
			try {
				// After this instance is removed, the last entry of stackp becomes the one whose
				// play state and bitmap the service shows; an empty stack throws inside the try
				// and is only printed.
				PlayerPopupService_16.stackp.remove(this);
				PlayerPopupService_16.pops.mIsSupposedToBePlaying=	PlayerPopupService_16.stackp.get(PlayerPopupService_16.stackp.size()-1).getPlayer().IsPlaying();
				PlayerPopupService_16.pops.loadbitmap(PlayerPopupService_16.stackp.get(PlayerPopupService_16.stackp.size()-1).getID(), PlayerPopupService_16.stackp.get(PlayerPopupService_16.stackp.size()-1).getPlayer().titles, PlayerPopupService_16.stackp.get(PlayerPopupService_16.stackp.size()-1).IsPalylist());
			
			} catch (Exception ex) {
				
				ex.printStackTrace();
			}
			
		}
		
	}
	/**
	 * Quiet close: saves the bookmark and removes the window like OnClose, but it calls no
	 * listener and leaves stackp and the service bitmap as they are, changing only the count.
	 */
	public void OnCloseMenaul() {
		
		int x,y,width,height;
	
		youTubeView.SettypeSurface(VideoView.DestroySurface);
		x=param.x;
		y=param.y;
		width=param.width;
		height=param.height;
		if(utls.getBook(act)){
			try{
		      duration=(int) youTubeView.GetDauration();
			}catch(Exception ex){
				duration=0;
			}
				try{
					if(utls.getBook(act)){
		      databaseBook.insertBookmark(Video_ID, duration);
					}
				}catch(Exception ex){
					
				}
		}
		try{
		wmgr.removeView(popupView);
		}catch(Exception ex){
			
		}
		
		
		try{
			youTubeView.resete();
			}catch(Exception ex){
				
			}
		
		if((PlayerPopupService_16.count-1)<1){
			PlayerPopupService_16.count=0;
		}
		else{
			PlayerPopupService_16.count--;
		}
		
	}

	/**
	 * Close used when playback moves to an activity: the surface is set to StillAudio, and resete,
	 * the bookmark and stack removal are skipped, but the count, the listener and the service
	 * refresh follow the same rules as OnClose.
	 */
	public void OnCloses() {
		
		int x,y,width,height;
		boolean full2=full;
		youTubeView.SettypeSurface(VideoView.StillAudio);
		x=param.x;
		y=param.y;
		width=param.width;
		height=param.height;
		try{
		wmgr.removeView(popupView);
		
		}catch(Exception ex){
			
		}
		if((PlayerPopupService_16.count-1)<1){
			PlayerPopupService_16.count=0;
			if(tt!=null)
			 tt.OnLastoneClose(x, y, width, height,full2);
		}
		else{
			PlayerPopupService_16.count--;
			try{
					PlayerPopupService_16.pops.mIsSupposedToBePlaying=	PlayerPopupService_16.stackp.get(PlayerPopupService_16.stackp.size()-1).getPlayer().IsPlaying();
					PlayerPopupService_16.pops.loadbitmap(PlayerPopupService_16.stackp.get(PlayerPopupService_16.stackp.size()-1).getID(), PlayerPopupService_16.stackp.get(PlayerPopupService_16.stackp.size()-1).getPlayer().titles, PlayerPopupService_16.stackp.get(PlayerPopupService_16.stackp.size()-1).IsPalylist());
			
		  } catch (Exception ex) {
				
			}
		}
		
	}



	/**
	 * Toggles full screen based on isfull: entering saves the params reference, asks for landscape
	 * and sizes the window to the display minus the status bar; leaving asks for sensor
	 * orientation and resets the size to popw wide.
	 */
	@Override
	public void OnFullScreen(boolean Full, MediaPlayer mp, boolean from) {
		
		Log.d("err", "ss"+wmgr.getDefaultDisplay().getOrientation());
		
		if(!isfull){
		paramprev=param;
		full=false;
		param.screenOrientation =ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		// Unless the bb string resource is "2", landscape size is forced. In any rotation other
		// than 90 or 270, the display's height is used as the width and its width as the height.
		if(!act.getString(R.string.bb).equals("2")){
		if(wmgr.getDefaultDisplay().getOrientation()==Surface.ROTATION_90 || wmgr.getDefaultDisplay().getOrientation()==Surface.ROTATION_270){
		        param.width=wmgr.getDefaultDisplay().getWidth();
			    param.height=wmgr.getDefaultDisplay().getHeight()-getStatusBarHeight();
		}
		else{
			    // For example, a display reporting 1080 by 1920 at rotation 0 with a 63 px status
			    // bar gives width 1920 and height 1017.
			    param.height=wmgr.getDefaultDisplay().getWidth()-getStatusBarHeight();
		        param.width=wmgr.getDefaultDisplay().getHeight();
			}
		}else
		{
			param.width=wmgr.getDefaultDisplay().getWidth();
		    param.height=wmgr.getDefaultDisplay().getHeight()-getStatusBarHeight();
		}
		wmgr.updateViewLayout(popupView, param);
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
			// With popw 320 px the restored window is 320 by 180, since the height is popw times
			// 0.5625 truncated to an int.
			param.width=act.getResources().getDimensionPixelSize(R.dimen.popw);
			param.height=(int) (act.getResources().getDimensionPixelSize(R.dimen.popw)* 0.5625) ;
			// Because paramprev and param refer to the same object, the size just set above is
			// what this update applies.
			wmgr.updateViewLayout(popupView, paramprev);
			isfull=false;
		}
		
		
		
	}
	
	
	/**
	 * Reads the platform dimen status_bar_height; returns 0 when the resource is not found, so
	 * full screen then uses the whole display height.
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
	public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv) {
		
	}

	@Override
	public void OnLockScreen(boolean lock) {
		
	}

	@Override
	public void OnMute(boolean mute) {
		
	}
	
	/**
	 * Hides the popup, decrements the count and reports the current position to the listener; m is
	 * dereferenced only when a listener is set.
	 */
	public void OnMinimizeb(MediaPlayer m, List<YoutubeItem> urls, YoutubeItem urlv, String path,String title,String mim
			,String jode) {
		popupView.setVisibility(View.GONE);;
		PlayerPopupService_16.count=PlayerPopupService_16.count-1;
		 // Path2 reports the path with its mime type, Path1 with an empty mime type, and every
		 // other mode reports the item list and current item through OnLastoneMinimize.
		 if(Mode.equals("Path2")){
			 if(tt!=null)
			 tt.OnLastoneMinimizePath(path,title,m.getCurrentPosition(), mim ,Mode,Moder,ratio);
		 }
		 else if(Mode.equals("Path1")){
			 if(tt!=null)
			 tt.OnLastoneMinimizePath(path,title,m.getCurrentPosition(), "" ,Mode,Moder,ratio); 
		 }
		 else if(tt!=null){
		  tt.OnLastoneMinimize(urls,urlv,m.getCurrentPosition(),Mode,Moder,ratio);
		 }
	}

	@Override
	public void OnOriantationScreen(boolean oriant) {
		
	}

	@Override
	public void OnChangeVedio(String idv) {
		
	}

	@Override
	public void OnMore(View v, List<YoutubeItem> urls, YoutubeItem urlv) {
		
	}

/**
 * Forwards the progress value to the view's manual progress display.
 */
public void Setprogress(int prog){
	youTubeView.SetProgressMenual(prog);
}

/**
 * Restores the size and position saved by OnMinimize and re-enables playlist handling with
 * Setignor(false, true), the reverse of the call OnMinimize makes.
 */
public void returnShow(){
	param.width=width;
	param.height=height;
	param.y=y;
	param.x=x;
	if(Mode.equals("Playlist")){
		youTubeView.Setignor(false, true);
	}
	// The view is made visible only in smooth mode, matching OnMinimize, which hides it only in
	// that mode.
	if(utls.getsmooth(act)){
	popupView.setVisibility(View.VISIBLE);;
	}
	wmgr.updateViewLayout(popupView, param);
}
/**
 * Parks the popup instead of removing it: audio continues on a StillAudio surface, the geometry is
 * saved for returnShow, the window shrinks to 2 by 2, and the instance is pushed to the listener's
 * stack.
 */
@Override
public void OnMinimize(MediaPlayer m, List<YoutubeItem> urls,
		YoutubeItem urlv, String path, String title, String mim, String jode) {

		youTubeView.SettypeSurface(VideoView.StillAudio);
		if(Mode.equals("Playlist")){
		youTubeView.Setignor(true, false);
		}
		// Saved before the params are overwritten below, since returnShow reads these fields to
		// undo the shrink.
		width=param.width;
	   height=param.height;
	   y=param.y;
	   x=param.x;
	    param.width=2;
		param.height=2;
		int r=wmgr.getDefaultDisplay().getOrientation();
		int posMin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 600,act.getResources().getDisplayMetrics());
		// park the shrunken popup off-screen until returnShow()
		if(r==Surface.ROTATION_0 || r==Surface.ROTATION_90){
			 param.y=-10000;
			 param.x=-10000;
		}else{
			 param.y=-10000;
			 param.x=-10000;
		}
		
		if(utls.getsmooth(act)){
			popupView.setVisibility(View.GONE);
		}
		
		wmgr.updateViewLayout(popupView, param);
		// tt is used without a null check, so a listener must be set before this runs.
		tt.OnStack(this);
	
	
}

/**
 * Opens a full player for the current video: live items go to PP with Video_ID, and other items go
 * to a player activity, or to MainActivity when the new player preference is on, after which this
 * popup closes itself.
 */
@Override
public void Ondownload(String idvedio, String type) {
	
	if(type.equals("live")){
		Intent i=new Intent(act,PP.class);
		i.putExtra("url", Video_ID);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		act.startActivity(i);
	}
	else{
	if(Mode.equals("Playlist")){
	
		
		// The playlist path sends the playlist id, rows, position, current items and duration, and
		// marks the launch as coming from a popup.
		Intent intent= new Intent(act,PlayerManegar_16.class);
		if(utls.getnewplayer(act))intent=new Intent(act,MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT|Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("ID", youTubeView.idvedio);
		intent.putExtra("PlayList_ID",idplaylist);
		intent.putExtra("Type", "Popup");
		if(accesstoken!=null)
		intent.putExtra("User","ok");
		if(result!=null && !result.isEmpty())
		intent.putExtra("array", result.get(0));
		intent.putExtra("Array", youTubeView.Array);
		intent.putExtra("pos", youTubeView.pos);
		intent.putExtra("urlv", youTubeView.GetDataUrlValid());
		intent.putExtra("urls",(Serializable) youTubeView.GetDataUrl());
		// The Uri, MediaPlayer and cast manager are placed in static Setting fields for the
		// started activity to read, and the surface is set to StillAudio before the popup goes
		// away.
		Setting.mUri=youTubeView.getPlayer().mUri();
		Setting.mMediaPlayer=youTubeView.getPlayer().getMediaplayer();
		Setting.mCastManager=youTubeView.mCastManager;
		youTubeView.SettypeSurface(VideoView.StillAudio);
		intent.putExtra("Type", "Popup");
		try{
		intent.putExtra("duration", youTubeView.GetDauration());
		} catch (Exception e) {
			intent.putExtra("duration", 0);
		}
		act.startActivity(intent);
		// On API 17 and above, or in smooth mode, OnCloses keeps the player alive for the
		// handover; otherwise OnClose resets it.
		if(utls.getsmooth(act) || Build.VERSION.SDK_INT >= 17){
			OnCloses();
		}else{
			OnClose();
		}
		
		
	}
	else{
		
		// The single-video path sends the idvedio argument, not Video_ID, as the ID extra, along
		// with the title, items and duration.
		Intent intent= new Intent(act,PlayerManegarV_16.class);
		if(utls.getnewplayer(act))intent= new Intent(act,MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT|Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);	
		Setting.mUri=youTubeView.getPlayer().mUri();
		Setting.mCastManager=youTubeView.mCastManager;
		Setting.mMediaPlayer=youTubeView.getPlayer().getMediaplayer();
		youTubeView.SettypeSurface(VideoView.StillAudio);
		intent.putExtra("ID", idvedio);
		intent.putExtra("title", youTubeView.titles);
		intent.putExtra("IDU", "");
		intent.putExtra("urlv", youTubeView.GetDataUrlValid());
		intent.putExtra("urls",(Serializable) youTubeView.GetDataUrl());
		if(result!=null && !result.isEmpty())
		intent.putExtra("array", result.get(0));
		intent.putExtra("Type", "Popup");
		try{
		intent.putExtra("duration", youTubeView.GetDauration());
		} catch (Exception e) {
			intent.putExtra("duration", 0);
		}
		// When the view reports frmurl, no activity is started and the popup stays open.
		if(!youTubeView.frmurl){
		act.startActivity(intent);	
		if(utls.getsmooth(act) || Build.VERSION.SDK_INT >= 17){
			OnCloses();
		}else{
			OnClose();
		}
		}
	}
	
	}
	
	
}
@Override
public void OnLoaded(String id) {
	
}
@Override
public void OnStart(String idvideo, MediaPlayer m) {
	
}
@Override
public void OnPuase(String idvideo, MediaPlayer m) {
	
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
 * Runs when a track is ready: it opens an audio effect session for its audio session id, updates
 * the service bitmap, resumes a saved bookmark once, and requests metadata unless the source is a
 * path.
 */
@Override
public void OnPrepared(String idvideo, MediaPlayer m) {
	if(Build.VERSION.SDK_INT>=11){
		try{
		// Standard AudioEffect broadcast that announces the player's audio session id and package
		// so an equalizer can attach; any failure is ignored.
		Intent ii=new Intent("android.media.action.OPEN_AUDIO_EFFECT_CONTROL_SESSION");
	     ii.putExtra("android.media.extra.AUDIO_SESSION", m.getAudioSessionId());
	     ii.putExtra("android.media.extra.PACKAGE_NAME", act.getPackageName());
	     act.sendBroadcast(ii);
		}catch(Exception d){}
	     }
	// In playlist mode Video_ID follows each prepared track, so bookmarks, history and getID refer
	// to the track that is playing.
	if(IsPalylist())
		Video_ID=idvideo;
	PlayerPopupService_16.pops.loadbitmap(idvideo, youTubeView.titles,IsPalylist());
	if(utls.getBook(act)){
		// A bookmark above 0 is applied only while First is false; after the first seek no later
		// prepare seeks again.
		int i=databaseBook.getBookmarks(Video_ID);
		  if(i>0 && !First){
			  youTubeView.getPlayer().seekTo(i);
			  First=true;
				}
		}
	if(!fromurl)
	makeSampleHttpRequest(act, idvideo);
	
}
/**
 * Set after the first bookmark seek so that later prepares on this popup do not jump back.
 */
private boolean First;
/**
 * Used by PlayerPopupService_16 through stackp to read this popup's player, id and playlist flag.
 */
public  VideoViewEx14 getPlayer(){
	return youTubeView;
}
public String getID(){
	return Video_ID;
}
public String getType(){
	return Mode;
}
public boolean IsPalylist(){
	return Mode.equals("Playlist");
}
public String getIdPlaylist(){
	return idplaylist;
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
public void OnZoomPinch(float startingSpan, ScaleGestureDetector detector) {
	
}

@Override
public void onScaleBegin(ScaleGestureDetector detector) {
	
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


/**
 * Queues a cached Volley GET for the video's feed entry; on success the parsed rows go into result
 * and the first row is written to the history database, and errors are ignored.
 */
private void makeSampleHttpRequest(final Context context ,final String uri) {

	// The video id is appended directly to the feed path, and utls.Url is applied to the whole
	// string before the request is built.
	String url = "https://gdata.youtube.com/feeds/api/videos/"+uri+"?v=2.1";
	StringRequest stringRequest = new StringRequest(utls.Url(url),
	new Response.Listener<String>() {
		
		@Override
		public void onResponse(String response) {
			
			// result stays usable by Ondownload, which reads element 0 when it is non-empty.
			result=GetVedioss(response);
			
			// An empty result makes get(0) throw, and that, like any history insert failure, is
			// swallowed here.
			try {
				HistroyDatabase databaseBook=new HistroyDatabase(context);
				databaseBook.insertHistory(uri, result.get(0).get("title"), result.get(0).get("author"), result.get(0).get("published"), utls.GetImageLocation("http://www.youtube.com/watch?v="+uri), result.get(0).get("viewCount"), result.get(0).get("numLikes"), result.get(0).get("numDislikes"), result.get(0).get("duration"),result.get(0).get("userId"));
			} catch (Exception e) {
				
			}
		}
	}, 
	new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
				
			
	}

	});
	// Caching lets a repeat request for the same URL be answered from Volley's cache.
	stringRequest.setShouldCache(true); 
	// The app's one request queue is used.
	RequestQueue mVolleyQueue = ImageLoaderVolley.getRequestQueue(context);
	mVolleyQueue.add(stringRequest);
	
}

/**
 * Parses feed XML with regular expressions into one map per entry; five matchers scan the whole
 * text in step, while the counters are searched only inside the current entry's body.
 */
ArrayList<HashMap<String, String>> GetVedioss(String Html) {
	String htm = Html;
	Pattern entrys = Pattern.compile("<entry(.+?)<published>(.+?)</published><updated>(.+?)</updated>",Pattern.DOTALL);
   Matcher publish = entrys.matcher( htm);
	Matcher title  = Pattern.compile("<media:title type='plain'>(.+?)</media:title>",Pattern.DOTALL).matcher( htm);
	Matcher duration = Pattern.compile("<yt:duration seconds='(.+?)'(.+?)<yt:uploaderId>(.+?)</yt:uploaderId><yt:videoid>(.+?)<",Pattern.DOTALL).matcher( htm);
	Matcher author = Pattern.compile("<entry(.+?)<author><name>(.+?)<(.+?)<yt:userId>(.+?)<",Pattern.DOTALL).matcher( htm);
	Calendar cal = Calendar.getInstance();
	Matcher entry = Pattern.compile("<entry(.+?)</entry",Pattern.DOTALL).matcher( htm);
	ArrayList<HashMap<String, String>> col=new ArrayList<HashMap<String,String>>(); 
	col.clear();
	// Each pass advances all five matchers once; the loop stops when any of them runs out, so
	// entries missing one of the blocks shift or cut off the pairing, and no matches give an empty
	// list.
	while (entry.find()&& author.find() && title.find()&&duration.find()&&publish.find() ) {
		HashMap<String, String> map=new HashMap<String,String>();
		// htm is rebound to the body of the current entry, so the counter patterns below cannot
		// match text from other entries.
		htm=entry.group(1).toString();
		Matcher favoriteCount  = Pattern.compile("favoriteCount='(.+?)'",Pattern.DOTALL).matcher( htm);
		Matcher numDislikes  = Pattern.compile("numDislikes='(.+?)'",Pattern.DOTALL).matcher( htm);
		Matcher numLikes  = Pattern.compile("numLikes='(.+?)'",Pattern.DOTALL).matcher( htm);
		Matcher numRaters  = Pattern.compile("numRaters='(.+?)'",Pattern.DOTALL).matcher( htm);
		Matcher average  = Pattern.compile("average='(.+?)'",Pattern.DOTALL).matcher( htm);
		Matcher description = Pattern.compile("<media:description type='plain'>(.+?)<",Pattern.DOTALL).matcher( htm);
		Matcher hd = Pattern.compile("<yt:hd/>",Pattern.DOTALL).matcher( htm);
		Matcher threed = Pattern.compile("<yt:threed",Pattern.DOTALL).matcher( htm);
		Matcher viewCount  = Pattern.compile("viewCount='(.+?)'",Pattern.DOTALL).matcher( htm);
		// Missing counters are stored as empty strings, except viewCount, which falls back to "0".
		if(numLikes.find()){
			map.put("numLikes",numLikes.group(1).toString());
		}
		else{
			map.put("numLikes","");
		}
		if(numDislikes.find()){
			map.put("numDislikes",numDislikes.group(1).toString());
		}
		else{
			map.put("numDislikes","");	
		}
		if(favoriteCount.find()){
			map.put("favoriteCount",favoriteCount.group(1).toString());
		}
		else{
			map.put("favoriteCount","");
		}
		if(average.find()){
			map.put("average", average.group(1).toString());
		}
		else{
			map.put("average", "");
		}
		if(numRaters.find()){
			map.put("numRaters", numRaters.group(1).toString());
		}
		else
			map.put("numRaters", "");
		if(viewCount.find()){
			map.put("viewCount", viewCount.group(1).toString());
		}
		else
			map.put("viewCount", "0");
		map.put("title",title.group(1).toString());
		map.put("author",author.group(2).toString());
		map.put("userId",author.group(4).toString());
		// The seconds value is parsed as a long before formatting; a non-numeric value throws
		// NumberFormatException out of this method.
		map.put("duration", utls.getTimeFormat(Long.parseLong(duration.group(1).toString())));
		map.put("img",utls.GetImageLocation("http://www.youtube.com/watch?v="+duration.group(4).toString()));
		map.put("IdVedio", duration.group(4).toString());
		try {
			// The published time is turned into a difference from now; a parse failure is printed
			// and leaves the published key out of the map.
			map.put("published", utls.getTimeDiff(publish.group(2).toString(), cal.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		map.put("updated", publish.group(3).toString());
		col.add(map);
		
	}
	return col;
}

@Override
public void OnPlaypause(String idvideo, MediaPlayer m, boolean play) {
	
}

@Override
public void onSavedimage(File pictureFile) {
	
}
/**
 * Routes the new texture to the player and wraps it in a Surface for the MediaPlayer, so video
 * frames draw into this TextureView.
 */
@Override
public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
		int height) {
	youTubeView.getPlayer().setSurfaceTexture(surface);
	youTubeView.getPlayer().getMediaplayer().setSurface(new Surface(surface));
}
/**
 * Returning false tells TextureView not to release the SurfaceTexture itself, leaving its release
 * to the code that holds it.
 */
@Override
public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
	return false;
}
@Override
public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
		int height) {
	
}
@Override
public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	
}
@Override
public void Onselectres(String url,int pos) {
	
}
@Override
public void OnresAvilable(List<YoutubeItem> urls, Object videoMediaController) {
	
}
@Override
public void OnFullShow() {
	
}
@Override
public void OnFullHide() {
	
}
}
