/*
 * Shows a video player in a floating system overlay window and manages that window's position,
 * size, full-screen state, minimizing and closing. Each constructor inflates one of two layouts,
 * sets up the VideoViewEx13 for one kind of source (playlist, titled source with or without a mime
 * type, item list, id with resolution, or http link), records that kind in Mode, and posts the
 * WindowManager.addView call so it runs after construction returns. Touch and gesture callbacks
 * edit the one shared param object and push it with updateViewLayout. Closing and minimizing
 * update the static count, stackp and pops of PlayerPopupService and report to a
 * LiestenColseService listener. OnPrepared resumes bookmarks and, for some sources, records
 * history from a network feed parsed by GetVedioss.
 */
package com.Prinevik.viral;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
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
 * A single floating player window that acts as its own gesture, touch, click and player-callback
 * listener. It registers itself with the VideoViewEx13 through SetOnActionTouch, SetOnActionFull,
 * SetTouchable and SetPlayerlestiner, so close, minimize, full-screen and hand-off requests come
 * back into the methods below.
 */
public class PlayerPopUp implements GestureDetector.OnGestureListener, View.OnTouchListener, View.OnClickListener,
		Touches, ActionTouch, ActionFull, VideoListener, Playerlestiner {
	/**
	 * Set to true by the first long press. Nothing in this class clears it.
	 */
	boolean startscr = false;
	/**
	 * Chooses what onScroll does with a drag: true moves the window and false resizes it. Nothing
	 * in this class changes it, so drags move the window.
	 */
	boolean sel1 = true;
	private WindowManager wmgr;
	/**
	 * Picks which branch OnFullScreen takes next. It is true after entering full screen and false
	 * after leaving it.
	 */
	boolean isfull = false;
	/**
	 * Entries parsed from the history feed response by GetVedioss. It stays null until a response
	 * arrives, and Ondownload forwards only its first map, and only when the list is non-empty.
	 */
	protected ArrayList<HashMap<String, String>> result;
	/**
	 * Live layout of the overlay window. Constructors seed it from utls.getpospopup. Gestures,
	 * full screen, minimize and returnShow change its fields and then push the same object through
	 * updateViewLayout.
	 */
	private WindowManager.LayoutParams param;
	/**
	 * Assigned in OnFullScreen by reference, not copied. After the first entry into full screen it
	 * is the same object as param, so it carries whatever param holds at that moment.
	 */
	private WindowManager.LayoutParams paramprev;
	/**
	 * False while in full screen and true otherwise. This value is passed to OnLastoneClose as its
	 * fullscreen argument.
	 */
	private boolean full = true;
	/**
	 * Window size saved by OnMinimize and put back by returnShow. Both are zero until OnMinimize
	 * has run.
	 */
	private int height, width;
	/**
	 * Passed unchanged, together with Moder, to the listener's minimize callbacks.
	 */
	private double ratio;
	/**
	 * Window position saved by OnMinimize and restored by returnShow.
	 */
	private int y, x;
	private Context act;
	/**
	 * Per-video bookmark store. The close paths write a value from GetDauration, and OnPrepared
	 * reads it back to seek the player.
	 */
	private BookMarkDatabase databaseBook;
	private View popupView;
	protected VideoViewEx13 players;
	/**
	 * Listener set by SetOnLiestenColseService. The close paths and OnMinimizeb check it for null,
	 * but OnMinimize calls it directly.
	 */
	private LiestenColseService tt;
	/**
	 * Mode is one of Playlist, Path1, Path2, urlr or Normal, depending on which constructor ran.
	 * IsPalylist, OnMinimize, OnMinimizeb, returnShow and Ondownload all branch on it.
	 */
	private String Mode, idplaylist;
	/**
	 * When non-null, the playlist constructor loads with it, and Ondownload adds the extra
	 * User=ok.
	 */
	private String accesstoken;
	/**
	 * Holds the GetDauration value taken at close time, or 0 if that call throws. This number is
	 * what gets stored as the bookmark for Video_ID.
	 */
	private int duration;
	/**
	 * Offset between the raw touch point and the window size at ACTION_DOWN on the resize button.
	 * ACTION_MOVE uses it to turn the finger position back into a size.
	 */
	private int _xDelta;
	private int _yDelta;
	/**
	 * Passed unchanged, together with ratio, to the listener's minimize callbacks.
	 */
	private int Moder;
	/**
	 * Forwards directly to the video view. Unlike the aspect call posted by the constructors, an
	 * exception here is not caught.
	 */
	public void SetAspectratio(int Mode, double ratio)
	{
		youTubeView.SetAspectRatio(Mode, ratio);
	}
	/**
	 * Should be called right after construction, before any close or minimize. Without a listener,
	 * closing the last popup reports to nobody, and OnMinimize would fail when it reaches tt.
	 */
	public void SetOnLiestenColseService(LiestenColseService listen) {
		tt = listen;
	}

	/**
	 * Creates a playlist popup loaded by id. It must run on a thread with a Looper, because new
	 * Handler() binds to the calling thread's Looper; the window appears only when that Looper
	 * runs the posted task.
	 */
	public PlayerPopUp(Context playerPopupService, String idplaylist, String res, int hight, boolean builtin,String accesstoken) {
		this.act = playerPopupService;
		this.Mode = "Playlist";
		this.databaseBook = new BookMarkDatabase(act);
		this.idplaylist = idplaylist;
		this.accesstoken=accesstoken;
		gDetector = new GestureDetector(this);
		final LayoutInflater layoutInflater = (LayoutInflater) playerPopupService
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Both utls.getsmooth and utls.getsmoothclean must be true for popuplayout to be used;
		// otherwise popuplayoutno is inflated. Every constructor makes the same choice.
		if (utls.getsmooth(act) && utls.getsmoothclean(act))
			popupView = layoutInflater.inflate(R.layout.popuplayout, null);
		else
			popupView = layoutInflater.inflate(R.layout.popuplayoutno, null);
		final Button resize = (Button) popupView.findViewById(R.id.see);
		// The null check lets a layout without the see button still be shown. In that case there
		// is no handle for resizing by dragging.
		if (resize != null)
			resize.setOnTouchListener(this);
		youTubeView = (VideoViewEx13) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		// Takes the cast manager from the application. The hand-off constructors use
		// Setting.mCastManager instead.
		VideoCastManager mCastManager = CastApplication.getCastManager(playerPopupService);
		youTubeView.ConnectCast(mCastManager);
		// A null token selects the loadplaylist overload without one, and the rest of the
		// arguments are the same.
		if (accesstoken == null)
			youTubeView.loadplaylist(idplaylist, res, hight, builtin);
		else
			youTubeView.loadplaylist(idplaylist, accesstoken, res, hight, builtin);
		youTubeView.SetPlayerlestiner(this);
		youTubeView.SetTouchable(this);
		youTubeView.SetPlayerlestiner(this);
		youTubeView.SetOnActionFull(this);
		youTubeView.PlayAnimation(false);
		// The four progress colours are passed in the order index 3, 0, 1, 2, not in array order.
		// Every constructor repeats this order.
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		int LAYOUT_FLAG;
		LAYOUT_FLAG = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		@SuppressWarnings("deprecation")
		final WindowManager.LayoutParams p = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, LAYOUT_FLAG, -3);
		// These are the params the window is actually added with. Flags come from utls.getLimits.
		// TYPE_SYSTEM_ALERT draws over other apps and needs the overlay permission.
		param = new WindowManager.LayoutParams();
		param.flags = utls.getLimits(act);
		param.format = PixelFormat.OPAQUE;
		param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		// getpospopup must return at least four values, read here as x, y, width and height in
		// that order.
		int[] im = utls.getpospopup(act);
		param.x = im[0];
		param.y = im[1];
		param.width = im[2];
		param.height = im[3];
		wmgr = (WindowManager) playerPopupService
				.getSystemService(Context.WINDOW_SERVICE);
		// Posting defers addView until after the constructor returns, so the caller can register
		// the listener first. SetPopup then gives the view the same WindowManager, view and param
		// object that this class updates.
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				wmgr.addView(popupView, param);
				youTubeView.SetPopup(wmgr, popupView, param);
				// A failure reading or casting the saved aspect setting only skips the aspect
				// ratio. The window has already been added by then.
				try {
					youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Creates a Path1 popup from a source and title passed to SetUrl. Setting fromurl makes
	 * OnPrepared skip the history request. The see button must exist in the layout, because it is
	 * used here without a null check.
	 */
	public PlayerPopUp(Context act,
			String idvedio, String tit, int Moder, double ratio) {
		this.act = act;
		Video_ID = idvedio;
		this.databaseBook = new BookMarkDatabase(act);
		Mode = "Path1";
		this.ratio = ratio;
		this.Moder = Moder;
		this.gDetector = new GestureDetector(this);
		final LayoutInflater layoutInflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (utls.getsmooth(act) && utls.getsmoothclean(act))
			popupView = layoutInflater.inflate(R.layout.popuplayout, null);
		else
			popupView = layoutInflater.inflate(
					R.layout.popuplayoutno, null);
		final Button resize = (Button) popupView.findViewById(R.id.see);
		resize.setOnTouchListener(this);
		youTubeView = (VideoViewEx13) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		youTubeView.setLoaderVideo(this);
		youTubeView.SetPlayerlestiner(this);
		databaseBook = new BookMarkDatabase(this.act);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		youTubeView.SetUrl(Video_ID, tit);
		fromurl = true;
		youTubeView.SetOnActionFull(this);
		youTubeView.SetTouchable(this);
		int LAYOUT_FLAG;
		LAYOUT_FLAG = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		@SuppressWarnings("deprecation")
		final WindowManager.LayoutParams p = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, LAYOUT_FLAG, -3);
		param = new WindowManager.LayoutParams();
		param.flags = utls.getLimits(act);
		param.format = PixelFormat.OPAQUE;
		param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		int[] im = utls.getpospopup(act);
		param.x = im[0];
		param.y = im[1];
		param.width = im[2];
		param.height = im[3];
		wmgr = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				wmgr.addView(popupView, param);
				youTubeView.SetPopup(wmgr, popupView, param);
				try {
					youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Path1 popup that starts at time, through SetUrlMenaul. Apart from that it is set up like the
	 * previous constructor.
	 */
	public PlayerPopUp(Context act,
			String idvedio, String tit, int Moder, double ratio, int time,boolean sounder) {
		this.act = act;
		Video_ID = idvedio;
		Mode = "Path1";
		this.ratio = ratio;
		this.Moder = Moder;
		this.databaseBook = new BookMarkDatabase(act);
		this.gDetector = new GestureDetector(this);
		final LayoutInflater layoutInflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (utls.getsmooth(act) && utls.getsmoothclean(act))
			popupView = layoutInflater.inflate(R.layout.popuplayout, null);
		else
			popupView = layoutInflater.inflate(
					R.layout.popuplayoutno, null);
		final Button resize = (Button) popupView.findViewById(R.id.see);
		resize.setOnTouchListener(this);
		youTubeView = (VideoViewEx13) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		youTubeView.setLoaderVideo(this);
		youTubeView.SetPlayerlestiner(this);
		databaseBook = new BookMarkDatabase(this.act);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		youTubeView.SetUrlMenaul(Video_ID, tit, time);
		fromurl = true;
		youTubeView.SetOnActionFull(this);
		youTubeView.SetTouchable(this);
		int LAYOUT_FLAG;
		LAYOUT_FLAG = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		@SuppressWarnings("deprecation")
		final WindowManager.LayoutParams p = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, LAYOUT_FLAG, -3);
		param = new WindowManager.LayoutParams();
		param.flags = utls.getLimits(act);
		param.format = PixelFormat.OPAQUE;
		param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		int[] im = utls.getpospopup(act);
		param.x = im[0];
		param.y = im[1];
		param.width = im[2];
		param.height = im[3];
		wmgr = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				wmgr.addView(popupView, param);
				youTubeView.SetPopup(wmgr, popupView, param);
				try {
					youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Path2 popup, whose source goes to SetUrl together with a mime type. Mode Path2 makes
	 * OnMinimizeb pass its mim argument on to the listener.
	 */
	public PlayerPopUp(Context act,
			String idvedio, String tit, String typemim, int Moder, double ratio) {
		this.act = act;
		Video_ID = idvedio;
		Mode = "Path2";
		this.ratio = ratio;
		this.Moder = Moder;
		this.databaseBook = new BookMarkDatabase(act);
		this.gDetector = new GestureDetector(this);
		final LayoutInflater layoutInflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (utls.getsmooth(act) && utls.getsmoothclean(act))
			popupView = layoutInflater.inflate(R.layout.popuplayout, null);
		else
			popupView = layoutInflater.inflate(
					R.layout.popuplayoutno, null);
		final Button resize = (Button) popupView.findViewById(R.id.see);
		resize.setOnTouchListener(this);
		youTubeView = (VideoViewEx13) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		youTubeView.setLoaderVideo(this);
		youTubeView.SetPlayerlestiner(this);
		databaseBook = new BookMarkDatabase(this.act);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		youTubeView.SetUrl(Video_ID, tit, typemim);
		fromurl = true;
		youTubeView.SetOnActionFull(this);
		youTubeView.SetTouchable(this);
		int LAYOUT_FLAG;
		LAYOUT_FLAG = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		@SuppressWarnings("deprecation")
		final WindowManager.LayoutParams p = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, LAYOUT_FLAG, -3);
		param = new WindowManager.LayoutParams();
		param.flags = utls.getLimits(act);
		param.format = PixelFormat.OPAQUE;
		param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		int[] im = utls.getpospopup(act);
		param.x = im[0];
		param.y = im[1];
		param.width = im[2];
		param.height = im[3];
		wmgr = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				wmgr.addView(popupView, param);
				youTubeView.SetPopup(wmgr, popupView, param);
				try {
					youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Path2 popup with a start time. It leaves fromurl false, so OnPrepared does send the history
	 * request for this source.
	 */
	public PlayerPopUp(Context act,
			String idvedio, String tit, String typemim, int Moder,
			double ratio, int time) {
		this.act = act;
		Video_ID = idvedio;
		Mode = "Path2";
		this.ratio = ratio;
		this.Moder = Moder;
		this.databaseBook = new BookMarkDatabase(act);
		this.gDetector = new GestureDetector(this);
		final LayoutInflater layoutInflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (utls.getsmooth(act) && utls.getsmoothclean(act))
			popupView = layoutInflater.inflate(R.layout.popuplayout, null);
		else
			popupView = layoutInflater.inflate(
					R.layout.popuplayoutno, null);
		final Button resize = (Button) popupView.findViewById(R.id.see);
		resize.setOnTouchListener(this);
		youTubeView = (VideoViewEx13) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		youTubeView.setLoaderVideo(this);
		youTubeView.SetPlayerlestiner(this);
		databaseBook = new BookMarkDatabase(this.act);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		youTubeView.SetUrlMenual(Video_ID, tit, typemim, time);
		youTubeView.SetOnActionFull(this);
		youTubeView.SetTouchable(this);
		int LAYOUT_FLAG;
		LAYOUT_FLAG = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		@SuppressWarnings("deprecation")
		final WindowManager.LayoutParams p = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, LAYOUT_FLAG, -3);
		param = new WindowManager.LayoutParams();
		param.flags = utls.getLimits(act);
		param.format = PixelFormat.OPAQUE;
		param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		int[] im = utls.getpospopup(act);
		param.x = im[0];
		param.y = im[1];
		param.width = im[2];
		param.height = im[3];
		wmgr = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				wmgr.addView(popupView, param);
				youTubeView.SetPopup(wmgr, popupView, param);
				try {
					youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Id of the current video. Bookmarks, getID and the live hand-off are keyed on it. In playlist
	 * mode OnPrepared replaces it with each newly prepared item.
	 */
	String Video_ID;
	private String Vedio_ID;
	private GestureDetector gDetector;
	/**
	 * True for the Path1 constructors and for the Path2 constructor without a time. While it is
	 * true, OnPrepared sends no history request.
	 */
	private boolean fromurl;
	private VideoViewEx13 youTubeView;

	/**
	 * Creates a urlr popup for a video id at a given resolution and height, through SetIdVedio,
	 * with cast support from the application.
	 */
	public PlayerPopUp(Context playerPopupService, String idvedio, String res,
			int hight, int Moder, double ratio) {
		this.act = playerPopupService;
		Video_ID = idvedio;
		this.ratio = ratio;
		VideoCastManager mCastManager = CastApplication.getCastManager(playerPopupService);
		this.Moder = Moder;
		this.databaseBook = new BookMarkDatabase(act);
		Mode = "urlr";
		this.gDetector = new GestureDetector(this);
		final LayoutInflater layoutInflater = (LayoutInflater) playerPopupService
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (utls.getsmooth(act) && utls.getsmoothclean(act))
			popupView = layoutInflater.inflate(R.layout.popuplayout, null);
		else
			popupView = layoutInflater.inflate(
					R.layout.popuplayoutno, null);
		final Button resize = (Button) popupView.findViewById(R.id.see);
		if (resize != null)
			resize.setOnTouchListener(this);
		youTubeView = (VideoViewEx13) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		youTubeView.setLoaderVideo(this);
		youTubeView.SetPlayerlestiner(this);
		databaseBook = new BookMarkDatabase(act);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		youTubeView.ConnectCast(mCastManager);
		youTubeView.SetIdVedio(Video_ID, res, hight);
		youTubeView.SetTouchable(this);
		youTubeView.SetOnActionFull(this);
		int LAYOUT_FLAG;
		LAYOUT_FLAG = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		@SuppressWarnings("deprecation")
		final WindowManager.LayoutParams p = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, LAYOUT_FLAG, -3);
		param = new WindowManager.LayoutParams();
		param.flags = utls.getLimits(act);
		param.format = PixelFormat.OPAQUE;
		param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		int[] im = utls.getpospopup(act);
		param.x = im[0];
		param.y = im[1];
		param.width = im[2];
		param.height = im[3];
		wmgr = (WindowManager) playerPopupService
				.getSystemService(Context.WINDOW_SERVICE);
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				wmgr.addView(popupView, param);
				youTubeView.SetPopup(wmgr, popupView, param);
				try {
					youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Takes over playback of an item list from an existing MediaPlayer and Uri, continuing at
	 * time, with Mode urlr.
	 */
	public PlayerPopUp(Context playerPopupService,
			List<YoutubeItem> urls, YoutubeItem urlv, int time, int Moder,
			double ratio, MediaPlayer m, Uri url) {
		this.act = playerPopupService;
		Mode = "urlr";
		this.databaseBook = new BookMarkDatabase(act);
		this.ratio = ratio;
		this.Moder = Moder;
		Video_ID = urlv.Publish_Video;
		this.gDetector = new GestureDetector(this);
		final LayoutInflater layoutInflater = (LayoutInflater) playerPopupService
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (utls.getsmooth(act) && utls.getsmoothclean(act))
			popupView = layoutInflater.inflate(R.layout.popuplayout, null);
		else
			popupView = layoutInflater.inflate(
					R.layout.popuplayoutno, null);
		final Button resize = (Button) popupView.findViewById(R.id.see);
		if (resize != null)
			resize.setOnTouchListener(this);
		youTubeView = (VideoViewEx13) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		// Connects only a cast manager that an earlier Ondownload hand-off left in Setting. If
		// none was stored, no cast manager is connected here.
		if (Setting.mCastManager != null)
			youTubeView.ConnectCast(Setting.mCastManager);
		// With smooth mode off on API levels below 17, the passed player is not reused and the
		// surface is set to DestroySurface. Otherwise SetMediaplayer adopts m and url. Ondownload
		// uses the same test, API 16 or lower, to pick OnClose over OnCloses.
		if (!utls.getsmooth(act) && (Build.VERSION.SDK_INT < 17))
		{
			youTubeView.SettypeSurface(VideoView.DestroySurface);
		} else {
			youTubeView.SetMediaplayer(m, url);
		}
		youTubeView.SetUrlsMenual(urlv, urls, time);
		youTubeView.SetPlayerlestiner(this);
		youTubeView.SetTouchable(this);
		youTubeView.SetOnActionFull(this);
		int LAYOUT_FLAG;
		LAYOUT_FLAG = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		@SuppressWarnings("deprecation")
		final WindowManager.LayoutParams p = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, LAYOUT_FLAG, -3);
		param = new WindowManager.LayoutParams();
		param.flags = utls.getLimits(act);
		param.format = PixelFormat.OPAQUE;
		param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		int[] im = utls.getpospopup(act);
		param.x = im[0];
		param.y = im[1];
		param.width = im[2];
		param.height = im[3];
		wmgr = (WindowManager) playerPopupService
				.getSystemService(Context.WINDOW_SERVICE);
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				wmgr.addView(popupView, param);
				youTubeView.SetPopup(wmgr, popupView, param);
				try {
					youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Playlist hand-off built from an existing player. It adds the playlist rows, track index,
	 * playlist id and token, so IsPalylist and Ondownload treat the popup as a playlist.
	 */
	public PlayerPopUp(Context playerPopupService,
			String idplaylist, String accesstoken, int seektrack,
			ArrayList<HashMap<String, String>> Array,List<YoutubeItem> urls,YoutubeItem urlv, int time
			,int Moder,double ratio,MediaPlayer m,Uri url) {
		this.act = playerPopupService;
		Mode = "Playlist";
		this.databaseBook = new BookMarkDatabase(act);
		this.ratio = ratio;
		this.idplaylist=idplaylist;
		this.accesstoken=accesstoken;
		this.Moder=Moder;
		Video_ID=urlv.Publish_Video;
		this.gDetector = new GestureDetector(this);
		final LayoutInflater layoutInflater = (LayoutInflater) playerPopupService
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (utls.getsmooth(act) && utls.getsmoothclean(act))
			popupView = layoutInflater.inflate(R.layout.popuplayout, null);
		else
			popupView = layoutInflater.inflate(
					R.layout.popuplayoutno, null);
		final Button resize = (Button) popupView.findViewById(R.id.see);
		if (resize != null)
			resize.setOnTouchListener(this);
		youTubeView = (VideoViewEx13) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);
		youTubeView.SetOnActionTouch(this);
		youTubeView.Setreslution((String)utls.getResluotion(act)[0], (Integer)utls.getResluotion(act)[1]);
		youTubeView.SetPlayerlestiner(this);
		// The playlist rows go straight into the view's public Array field before LoadBuitin and
		// SeekTrack run.
		youTubeView.Array = Array;
		youTubeView.LoadBuitin(true);
		if (Setting.mCastManager != null)
			youTubeView.ConnectCast(Setting.mCastManager);
		youTubeView.SeekTrack(seektrack);
		if (!utls.getsmooth(act) && (Build.VERSION.SDK_INT < 17))
		{
			youTubeView.SettypeSurface(VideoView.DestroySurface);
		} else {
			youTubeView.SetMediaplayer(m, url);
		}
		youTubeView.SetUrlsMenual(urlv, urls, time);
		youTubeView.SetTouchable(this);
		youTubeView.SetOnActionFull(this);
		int LAYOUT_FLAG;
		LAYOUT_FLAG = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		@SuppressWarnings("deprecation")
		final WindowManager.LayoutParams p = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, LAYOUT_FLAG, -3);
		param = new WindowManager.LayoutParams();
		param.flags = utls.getLimits(act);
		param.format = PixelFormat.OPAQUE;
		param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		int[] im = utls.getpospopup(act);
		param.x = im[0];
		param.y = im[1];
		param.width = im[2];
		param.height = im[3];
		wmgr = (WindowManager) playerPopupService
				.getSystemService(Context.WINDOW_SERVICE);
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				wmgr.addView(popupView, param);
				youTubeView.SetPopup(wmgr, popupView, param);
				try {
					youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Same playlist hand-off but without an existing MediaPlayer. No cast manager is connected and
	 * no surface mode is set here.
	 */
	public PlayerPopUp(Context playerPopupService,
			String idplaylist, String accesstoken, int seektrack,
			ArrayList<HashMap<String, String>> Array,List<YoutubeItem> urls,YoutubeItem urlv, int time
			,int Moder,double ratio) {
		this.act = playerPopupService;
		Mode = "Playlist";
		this.databaseBook = new BookMarkDatabase(act);
		this.ratio = ratio;
		this.idplaylist=idplaylist;
		this.accesstoken=accesstoken;
		this.Moder=Moder;
		Video_ID=urlv.Publish_Video;
		this.gDetector = new GestureDetector(this);
		final LayoutInflater layoutInflater = (LayoutInflater) playerPopupService
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (utls.getsmooth(act) && utls.getsmoothclean(act))
			popupView = layoutInflater.inflate(R.layout.popuplayout, null);
		else
			popupView = layoutInflater.inflate(
					R.layout.popuplayoutno, null);
		final Button resize = (Button) popupView.findViewById(R.id.see);
		if (resize != null)
			resize.setOnTouchListener(this);
		youTubeView = (VideoViewEx13) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		youTubeView.Setreslution((String)utls.getResluotion(act)[0], (Integer)utls.getResluotion(act)[1]);
		youTubeView.SetPlayerlestiner(this);
		youTubeView.Array = Array;
		youTubeView.LoadBuitin(true);
		youTubeView.SeekTrack(seektrack);
		youTubeView.SetUrlsMenual(urlv, urls, time);
		youTubeView.SetTouchable(this);
		youTubeView.SetOnActionFull(this);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);

		int LAYOUT_FLAG;
		LAYOUT_FLAG = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		@SuppressWarnings("deprecation")
		final WindowManager.LayoutParams p = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, LAYOUT_FLAG, -3);
		param = new WindowManager.LayoutParams();
		param.flags = utls.getLimits(act);
		param.format = PixelFormat.OPAQUE;
		param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		int[] im = utls.getpospopup(act);
		param.x = im[0];
		param.y = im[1];
		param.width = im[2];
		param.height = im[3];
		wmgr = (WindowManager) playerPopupService
				.getSystemService(Context.WINDOW_SERVICE);
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				wmgr.addView(popupView, param);
				youTubeView.SetPopup(wmgr, popupView, param);
				try {
					youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}


	/**
	 * urlr popup from an item list. When hide is true it minimizes itself as soon as the window
	 * has been added.
	 */
	public PlayerPopUp(Context playerPopupService,
			List<YoutubeItem> urls, YoutubeItem urlv, int time, int Moder,
			double ratio, final boolean hide) {
		this.act = playerPopupService;
		Mode = "urlr";
		this.databaseBook = new BookMarkDatabase(act);
		this.ratio = ratio;
		this.Moder = Moder;
		Video_ID = urlv.Publish_Video;
		this.gDetector = new GestureDetector(this);
		final LayoutInflater layoutInflater = (LayoutInflater) playerPopupService
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (utls.getsmooth(act) && utls.getsmoothclean(act))
			popupView = layoutInflater.inflate(R.layout.popuplayout, null);
		else
			popupView = layoutInflater.inflate(
					R.layout.popuplayoutno, null);
		final Button resize = (Button) popupView.findViewById(R.id.see);
		if (resize != null)
			resize.setOnTouchListener(this);
		youTubeView = (VideoViewEx13) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.SetOnActionTouch(this);
		youTubeView.SetTouchable(this);
		youTubeView.SetOnActionFull(this);
		youTubeView.PlayAnimation(false);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);

		youTubeView.SetUrlsMenual(urlv, urls, time);
		int LAYOUT_FLAG;
		LAYOUT_FLAG = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		@SuppressWarnings("deprecation")
		final WindowManager.LayoutParams p = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, LAYOUT_FLAG, -3);
		param = new WindowManager.LayoutParams();
		param.flags = utls.getLimits(act);
		param.format = PixelFormat.OPAQUE;
		param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		int[] im = utls.getpospopup(act);
		param.x = im[0];
		param.y = im[1];
		param.width = im[2];
		param.height = im[3];
		wmgr = (WindowManager) playerPopupService
				.getSystemService(Context.WINDOW_SERVICE);
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				wmgr.addView(popupView, param);
				youTubeView.SetPopup(wmgr, popupView, param);
				try {
					youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// When hide is true, the popup is minimized as soon as the window is added. The
				// nulls reach only code that does not read them. The listener must be set before
				// this runs, because OnMinimize calls tt.
				if (hide)
					OnMinimize(null, null, null, null, null, null, null);
			}
		});
	}

	/**
	 * Mode Normal: plays an http link through SethttpVedio, passing the id string as both
	 * arguments. fromurl stays false, so OnPrepared requests history for each prepared id.
	 */
	public PlayerPopUp(Context playerPopupService,
			String idvedio, boolean ex, int Moder, double ratio) {
		this.act = playerPopupService;
		Video_ID = idvedio;
		Mode = "Normal";
		this.ratio = ratio;
		this.Moder = Moder;
		this.gDetector = new GestureDetector(this);
		final LayoutInflater layoutInflater = (LayoutInflater) playerPopupService
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (utls.getsmooth(act) && utls.getsmoothclean(act))
			popupView = layoutInflater.inflate(R.layout.popuplayout, null);
		else
			popupView = layoutInflater.inflate(
					R.layout.popuplayoutno, null);
		final Button resize = (Button) popupView.findViewById(R.id.see);
		if (resize != null)
			resize.setOnTouchListener(this);
		databaseBook = new BookMarkDatabase(act);
		youTubeView = (VideoViewEx13) popupView.findViewById(R.id.youtube_view);
		youTubeView.SetMode("popup");
		youTubeView.SettypeSurface(0);
		youTubeView.SetOnActionTouch(this);
		youTubeView.PlayAnimation(false);
		VideoCastManager mCastManager = CastApplication.getCastManager(playerPopupService);
		youTubeView.ConnectCast(mCastManager);
		youTubeView.SethttpVedio(Video_ID, Video_ID);
		youTubeView.SetTouchable(this);
		youTubeView.SetColorProgress(utls.getColorProgress(act)[3],utls.getColorProgress(act)[0],utls.getColorProgress(act)[1],utls.getColorProgress(act)[2]);

		youTubeView.SetOnActionFull(this);
		int LAYOUT_FLAG;
		LAYOUT_FLAG = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		@SuppressWarnings("deprecation")
		WindowManager.LayoutParams p = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, LAYOUT_FLAG, -3);
		param = new WindowManager.LayoutParams();
		param.flags = utls.getLimits(act);
		param.format = PixelFormat.OPAQUE;
		param.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		int[] im = utls.getpospopup(act);
		param.x = im[0];
		param.y = im[1];
		param.width = im[2];
		param.height = im[3];
		// Only this constructor takes the WindowManager from the application context. The later
		// update and remove calls all go through this same instance.
		wmgr = (WindowManager) playerPopupService.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				wmgr.addView(popupView, param);
				youTubeView.SetPopup(wmgr, popupView, param);
				try {
					youTubeView.SetAspectRatio((Integer) utls.getAspectpop(act)[0], (Double) utls.getAspectpop(act)[1]);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Only logs and returns false. The gesture callbacks below either log or adjust param, and
	 * none of them reports an event as consumed.
	 */
	@Override
	public boolean onDown(MotionEvent start) {
		Log.d("OnSroll", "onDown");
		return false;
	}

	@Override
	public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		Log.d("OnSroll", "onFling");
		return false;
	}

	/**
	 * Logs the press and sets startscr, but only the first time.
	 */
	@Override
	public void onLongPress(MotionEvent start) {
		Log.d("OnSroll", "onLongPress");
		if (!startscr) {
			startscr = true;
			Log.d("OnSroll", "onLongPressT");
		}
	}

	/**
	 * Applies a scroll gesture to the window, using the distance between the start and current
	 * events rather than the per-step values x1 and x2.
	 */
	@Override
	public boolean onScroll(MotionEvent start, MotionEvent finesh, float x1,
			float x2) {
		Log.d("OnSroll",
				"start= " + (int) (finesh.getX() - start.getX())
						+ " , finesh= " + (int) (finesh.getY() - start.getY())
						+ " , vx=" + (param.width - (int) (finesh.getX() - start.getX()))
						+ " , v2=" + param.width);
		// Move: each axis shifts by the drag distance, capped so the right and bottom edges stay
		// on screen; there is no cap on the left or top. Example: display width 1080, width 400, x
		// 600 and a drag of 200 gives min(200, 80) = 80, so x becomes 680.
		if (sel1) {
			param.x += Math.min((int) (finesh.getX() - start.getX()),wmgr.getDefaultDisplay().getWidth() - param.width - param.x);
			param.y += Math.min((int) (finesh.getY() - start.getY()), wmgr.getDefaultDisplay().getHeight() - param.height - param.y);
		} else {
			param.width = Math.min(
					Math.max(param.width
							- (int) (finesh.getX() - start.getX()), 150), 300);
			param.height = Math.min(Math.max(param.height
					- (int) (finesh.getY() - start.getY()), 150),
					400);
		}
		// Both branches change the shared param, so this one update call applies either change.
		wmgr.updateViewLayout(popupView, param);
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
		Log.d("OnSroll", "onShowPress");
	}

	/**
	 * Sets a 200 by 200 size on param without calling updateViewLayout. The new size shows at the
	 * next layout update made by another path.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		param.width = 200;
		param.height = 200;
		Log.d("OnSroll", "onSingleTapUp");
		return false;
	}

	/**
	 * Handles dimming for touches outside the window and drag-resizing through the see button.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// A touch outside the window, reported for any view except the see button, dims it to
		// alpha 0.4. The next touch inside restores full opacity. The exact comparison with 0.4f
		// holds because only these two values are ever assigned here.
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE
				&& view.getId() != R.id.see) {
			param.alpha = 0.4f;
			wmgr.updateViewLayout(popupView, param);
		} else if (event.getAction() != MotionEvent.ACTION_OUTSIDE
				&& view.getId() != R.id.see && (param.alpha == 0.4f)) {
			param.alpha = 1.0f;
			wmgr.updateViewLayout(popupView, param);
		}
		// Example for the see button: width 400 and ACTION_DOWN at rawX 900 give _xDelta 500. A
		// MOVE to rawX 950 then sets the width to 450, so the size follows the finger's travel.
		if (view.getId() == R.id.see) {
			final int X = (int) event.getRawX();
			final int Y = (int) event.getRawY();
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:

				_xDelta = X - param.width;
				_yDelta = Y - param.height;
				Log.d("Rowxy", _xDelta + "," + _yDelta);
				break;
			case MotionEvent.ACTION_UP:
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				break;
			case MotionEvent.ACTION_POINTER_UP:
				break;
			case MotionEvent.ACTION_MOVE:
				param.width = X - _xDelta;
				Log.d("Rowxy", (_xDelta + X) + "," + param.width);
				param.height = Y - _yDelta;
				// The minimum width is popw*0.5625 and the minimum height is that value times
				// 0.5625 again. With popw at 320 px, that is 180 wide and 101.25 high, which is
				// truncated to 101.
				if (param.width < (act.getResources().getDimensionPixelSize(R.dimen.popw)*0.5625))
					param.width = (int) (act
							.getResources().getDimensionPixelSize(
                                    R.dimen.popw)  * 0.5625);
				if (param.height < (act.getResources().getDimensionPixelSize(R.dimen.popw)  * 0.5625)  * 0.5625)
					param.height = (int) ((act
							.getResources().getDimensionPixelSize(
                                    R.dimen.popw)  * 0.5625)  * 0.5625);
				wmgr.updateViewLayout(popupView, param);
				break;
			}
		}
		Log.d("Row", view.getId() + "");
		// Returns true for every event, so the view keeps receiving the rest of each gesture.
		return true;
	}

	/**
	 * Removes the window without the count, bookmark or listener handling of the close methods.
	 * WindowManager.removeView throws if the view is no longer attached.
	 */
	public void onDestroy() {
		wmgr.removeView(popupView);
	}

	/**
	 * Starts the app's launch activity from the given context, using the package's launch intent.
	 */
	private void startMainActivity(Context context)
			throws PackageManager.NameNotFoundException {
		PackageManager pm = context.getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
		context.startActivity(intent);
	}

	@Override
	public void onClick(View arg0) {
	}

	@Override
	public void OnTouchWall(View view, MotionEvent event) {
	}

/**
 * Passes a progress value straight to the video view's SetProgressMenual.
 */
public void Setprogress(int prog){
	youTubeView.SetProgressMenual(prog);
}
	
	
/**
 * Full close: destroys the surface, saves a bookmark if bookmarks are enabled, removes the window,
 * and either notifies the listener or hands focus to the next stacked popup.
 */
@Override
public void OnClose() {
	youTubeView.SettypeSurface(VideoView.DestroySurface);
	// Geometry is captured before removeView, so the last popup's position and size can still be
	// reported to the listener.
	int xx = param.x;
	int yy = param.y;
	int w = param.width;
	int h = param.height;
	// Bookmark saving is controlled by utls.getBook. If GetDauration throws, 0 is stored, and a
	// failed insert is ignored.
	if (utls.getBook(act)) {
		try {
			duration = (int) youTubeView.GetDauration();
		} catch (Exception e) {
			duration = 0;
		}
		try {
			if (utls.getBook(act))
				databaseBook.insertBookmark(Video_ID, duration);
		} catch (Exception e) {
		}
	}
	// An error from removing a window that is already gone is swallowed, so a second close does
	// not throw here.
	try {
		wmgr.removeView(popupView);
	} catch (Exception e) {
	}
	// count - 1 < 1 means count was 1 or less, so this was the last popup; count is then reset to
	// 0 rather than going negative. Example: count 1 takes this branch, while count 3 drops to 2
	// and the stack branch runs.
	if (PlayerPopupService.count - 1 < 1) {
		PlayerPopupService.count = 0;
		if (tt != null)
			tt.OnLastoneClose(xx, yy, w, h, full);
	} else {
		PlayerPopupService.count--;
		try {
			// After this popup is removed from stackp, the new top drives pops: its playing state,
			// and its id, titles and playlist flag for loadbitmap. An empty stack makes get(-1)
			// throw, which is caught and printed.
			PlayerPopupService.stackp.remove(this);
			PlayerPopupService.pops.mIsSupposedToBePlaying = PlayerPopupService.stackp
					.get(PlayerPopupService.stackp.size() - 1).getPlayer()
					.IsPlaying();
			PlayerPopupService.pops
					.loadbitmap(PlayerPopupService.stackp.get(
							PlayerPopupService.stackp.size() - 1)
							.getID(),
							PlayerPopupService.stackp
									.get(PlayerPopupService.stackp.size() - 1)
									.getPlayer().titles,
							PlayerPopupService.stackp
									.get(PlayerPopupService.stackp.size() - 1)
									.IsPalylist());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}

/**
 * Closes like OnClose and also resets the player. It never notifies the listener and leaves stackp
 * and pops untouched; only count changes, with the same floor at 0.
 */
public void OnCloseMenaul() {
	youTubeView.SettypeSurface(VideoView.DestroySurface);
	int x = param.x;
	int y = param.y;
	int width = param.width;
	int height = param.height;
	if (utls.getBook(act)) {
		try {
			duration = (int) youTubeView.GetDauration();
		} catch (Exception e) {
			duration = 0;
		}
		try {
			if (utls.getBook(act))
				databaseBook.insertBookmark(Video_ID, duration);
		} catch (Exception e) {
		}
	}
	try {
		wmgr.removeView(popupView);
	} catch (Exception e) {
	}
	try{
	youTubeView.resete();
	}
	catch(Exception e){}
	if (PlayerPopupService.count - 1 < 1) {
		PlayerPopupService.count = 0;
	} else 
		PlayerPopupService.count--;
	}

/**
 * Close variant that leaves the surface in StillAudio instead of destroying it and saves no
 * bookmark. It reads the top of stackp without removing this popup first, so if this popup is
 * still on top, pops is refreshed from this popup.
 */
public void OnCloses() {
	youTubeView.SettypeSurface(VideoView.StillAudio);
	int xx = param.x;
	int yy = param.y;
	int w = param.width;
	int h = param.height;
	try{
	wmgr.removeView(popupView);
	}catch(Exception e){}
	if (PlayerPopupService.count - 1 < 1) {
		PlayerPopupService.count = 0;
		if (tt != null)
			tt.OnLastoneClose(xx, yy, w, h, full);
	} else {
		PlayerPopupService.count--;
		try {
			PlayerPopupService.pops
			.mIsSupposedToBePlaying = PlayerPopupService.stackp
					.get(PlayerPopupService.stackp.size() - 1)
					.getPlayer().IsPlaying();
			PlayerPopupService.pops
					.loadbitmap(PlayerPopupService.stackp.get(
							PlayerPopupService.stackp.size() - 1)
							.getID(),
							PlayerPopupService.stackp
									.get(PlayerPopupService.stackp.size() - 1)
									.getPlayer().titles,
							PlayerPopupService.stackp
									.get(PlayerPopupService.stackp.size() - 1)
									.IsPalylist());
		} catch (Exception e) {
		}
	}
}
	/**
	 * Toggles between the popup size and a window that fills the display, choosing the direction
	 * from isfull. The Full, mp and from arguments are not consulted.
	 */
	@Override
	public void OnFullScreen(boolean Full,MediaPlayer mp,boolean from) {
		Log.d("err", "ss" + wmgr.getDefaultDisplay().getOrientation());
				if (!isfull) {
					// This assignment aliases param rather than copying it, so nothing here
					// preserves the size from before full screen.
					paramprev=param;
					full = false;
					// In screenOrientation, 0 is ActivityInfo's landscape value and 4, set when
					// leaving, is its sensor value.
					param.screenOrientation = 0;
					// Unless string bb is "2", the display size is interpreted by orientation. At
					// ROTATION_90 or ROTATION_270, width and height are used as reported. Otherwise they are
					// swapped, so the window is laid out landscape. The status bar height is taken
					// off the height in every case.
					if (!act.getString(R.string.bb).equals("2"))
					{
					if (wmgr.getDefaultDisplay().getOrientation() == Surface.ROTATION_90 || wmgr.getDefaultDisplay().getOrientation() == Surface.ROTATION_270) {
						param.width = wmgr.getDefaultDisplay().getWidth();
						param.height = wmgr.getDefaultDisplay().getHeight()
								- getStatusBarHeight();
					}
					else {
						param.height = wmgr.getDefaultDisplay().getWidth()
								- getStatusBarHeight();
						param.width = wmgr.getDefaultDisplay().getHeight();
					}
					}
					else{
						    param.width = wmgr.getDefaultDisplay().getWidth();
							param.height = wmgr.getDefaultDisplay().getHeight()
									- getStatusBarHeight();
					}

					// Volume touch is enabled only while in full screen, and the button switches
					// to the off icon.
					wmgr.updateViewLayout(popupView, param);
					youTubeView.SetVolumeTouch(true);
					youTubeView.full.setBackgroundResource(R.drawable.selfulloff);
					isfull = true;
				}
				else{
					// Leaving full screen sets the size to popw by popw*0.5625, for example 400 by
					// 225 when popw is 400 px, rather than the size before entry. Neither branch
					// changes x or y.
					full = true;
					youTubeView.full.setBackgroundResource(R.drawable.selfulls);
					youTubeView.SetVolumeTouch(false);
					param.screenOrientation = 4;
					param.width=act.getResources().getDimensionPixelSize(
                            R.dimen.popw);
					param.height=(int) (act.getResources().getDimensionPixelSize(
                            R.dimen.popw)* 0.5625);
					// paramprev is the same object as param, so this call applies the size just
					// assigned above.
					wmgr.updateViewLayout(popupView, paramprev);
					isfull = false;
	}
		}

	
	/**
	 * Reads the platform's status_bar_height dimension by name and returns 0 when the resource is
	 * not found. OnFullScreen subtracts the result from the window height.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = act.getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = act.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
/**
 * This callback and the other empty ones in this class are required by the implemented interfaces.
 * The popup takes no action for them.
 */
@Override
public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv) {
	
}

@Override
public void OnLockScreen(boolean lock) {
	
}

@Override
public void OnMute(boolean mute) {
	
}

@Override
public void OnOriantationScreen(boolean oriant) {
	
}

@Override
public void OnChangeVedio(String idv) {
	
}

@Override
public void OnMore(View v, List<YoutubeItem> urls,
		YoutubeItem urlv) {
	
}
	/**
	 * Hides the popup and hands its playback position to the listener, which receives path data or
	 * the item list depending on Mode.
	 */
	public void OnMinimizeb(MediaPlayer m,List<YoutubeItem> urls,
			YoutubeItem urlv,String path,String title,String mim,String jode) {
		popupView.setVisibility(View.GONE);
		// count is decremented with no floor here, unlike the close paths, which reset it to 0.
		PlayerPopupService.count--;
		// m must be non-null whenever a listener is set, because its current position is read in
		// every branch. Path2 forwards mim, Path1 forwards an empty mime, and every other mode
		// sends urls and urlv instead.
		if(Mode.equals("Path2"))
		{
			if (tt != null)
				tt.OnLastoneMinimizePath(path,title, m.getCurrentPosition(),mim, Mode,Moder,ratio);
		} else if(Mode.equals("Path1"))
		{
			if (tt != null)
				tt.OnLastoneMinimizePath(path,title, m.getCurrentPosition(),"", Mode,Moder,ratio);
		}
		else{
		if (tt != null)
			tt.OnLastoneMinimize(urls, urlv, m.getCurrentPosition(),Mode,Moder,ratio);
	}
	}
	/**
	 * Reverses OnMinimize by restoring the saved position and size. It must follow OnMinimize;
	 * before that the saved fields are 0, so the window would become 0 by 0 at the origin.
	 */
	public void returnShow(){
		param.width = width;
		param.height = height;
		param.y = y;
		param.x = x;
		if(Mode.equals("Playlist"))
		youTubeView.Setignor(false,true);
			// The view is made visible again only when getsmooth is true, matching OnMinimize,
			// which hides it only in that case.
			if (utls.getsmooth(act))
		popupView.setVisibility(View.VISIBLE);
			wmgr.updateViewLayout(popupView, param);
	}
/**
 * Minimizes by keeping audio on the surface, saving the current geometry, and shrinking the window
 * to 2 by 2. The popup then goes to the listener's OnStack.
 */
@Override
public void OnMinimize(MediaPlayer m,List<YoutubeItem> urls,
		YoutubeItem urlv,String path,String title,String mim,String jode) {
	youTubeView.SettypeSurface(VideoView.StillAudio);
	// Playlist popups call Setignor(true, false) here, and returnShow reverses it with
	// Setignor(false, true).
	if(Mode.equals("Playlist"))
	youTubeView.Setignor(true,false);
	width = param.width;
	height = param.height;
	y = param.y;
	x = param.x;
	param.width = 2;
	param.height = 2;
	int rot = wmgr.getDefaultDisplay().getOrientation();
	int i = (int) TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_SP, 600, act
					.getResources().getDisplayMetrics());
	// park the window off-screen while minimized
	param.y = -10000;
	param.x = -10000;
	if (utls.getsmooth(act))
				popupView.setVisibility(View.GONE);
	wmgr.updateViewLayout(popupView, param);
	// tt is dereferenced without a null check, unlike in the close paths.
	tt.OnStack(this);
}

/**
 * Hands playback from the popup to a full activity, then closes the popup.
 */
@Override
public void Ondownload(String idvedio,String type) {
	// A live type starts PP with Video_ID as the url extra, whatever idvedio holds, and does not
	// close the popup.
	if(type.equals("live"))
	{
		Intent i=new Intent(act,PP.class);
			i.putExtra("url", Video_ID);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			act.startActivity(i);
	}else
	if(Mode.equals("Playlist"))
	{
		// The playlist hand-off goes to PlayerManegar_16, or to MainActivity when
		// utls.getnewplayer is set. The extras carry the current id, playlist id, rows, position
		// and url data.
		Intent intent = new Intent(act, PlayerManegar_16.class);
		if (utls.getnewplayer(act))
		intent=new Intent(act, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("ID", youTubeView.idvedio);
		intent.putExtra("PlayList_ID", idplaylist);
		intent.putExtra("Type", "Popup");
		if(accesstoken!=null)
			intent.putExtra("User","ok");
		if(result!=null && !result.isEmpty())
			intent.putExtra("array",result.get(0));		
		intent.putExtra("Array",youTubeView.Array);
		intent.putExtra("pos", youTubeView.pos);	
		intent.putExtra("urlv", youTubeView.GetDataUrlValid());
		intent.putExtra("urls", (Serializable) youTubeView.GetDataUrl());	
		// These static Setting fields hold the player's Uri, MediaPlayer and cast manager. The
		// hand-off constructors above read Setting.mCastManager back.
		Setting.mUri=youTubeView.getPlayer().mUri();	
		Setting.mMediaPlayer=youTubeView.getPlayer().getMediaplayer();
		Setting.mCastManager=youTubeView.mCastManager;	
		// The surface is switched to StillAudio before the activity starts. Afterwards, smooth
		// mode off on API 16 or lower destroys the surface through OnClose, and otherwise OnCloses
		// keeps audio.
		youTubeView.SettypeSurface(VideoView.StillAudio);
		intent.putExtra("Type", "Popup");
		try {
			intent.putExtra("duration", youTubeView.GetDauration());
		} catch (Exception e) {
			intent.putExtra("duration", 0);
		}
		act.startActivity(intent);
		if (!utls.getsmooth(act) && (Build.VERSION.SDK_INT <= 16))
			OnClose();
		else
			OnCloses();
	}else{
	// The non-playlist hand-off goes to PlayerManegarV, or to MainActivity when utls.getnewplayer
	// is set. It uses the idvedio argument as the ID extra and sends an empty title and IDU.
	Intent intent = new Intent(act, PlayerManegarV.class);
	if (utls.getnewplayer(act))
		intent=new Intent(act, MainActivity.class);
	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
			| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	Setting.mUri=youTubeView.getPlayer().mUri();
	Setting.mCastManager=youTubeView.mCastManager;
	Setting.mMediaPlayer=youTubeView.getPlayer().getMediaplayer();
	youTubeView.SettypeSurface(VideoView.StillAudio);
	intent.putExtra("ID", idvedio);
	intent.putExtra("title", "");
	intent.putExtra("IDU", "");
	intent.putExtra("urlv", youTubeView.GetDataUrlValid());
	intent.putExtra("urls", (Serializable) youTubeView.GetDataUrl());
	if(result!=null && !result.isEmpty())
		intent.putExtra("array",result.get(0));		
	intent.putExtra("Type", "Popup");
			try {
				intent.putExtra("duration", youTubeView.GetDauration());
			} catch (Exception e) {
				intent.putExtra("duration", 0);
			}
	act.startActivity(intent);
	if (!utls.getsmooth(act) && (Build.VERSION.SDK_INT <= 16))
		OnClose();
	else
		OnCloses();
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
 * Runs when a video is prepared. It opens an audio effect session, refreshes pops, seeks to a
 * saved bookmark once, and may start a history request.
 */
@Override
public void OnPrepared(String idvideo, MediaPlayer m) {
	// Broadcasts the standard audio effect intent with the player's session id and this package
	// name, so audio effect apps such as equalizers can attach. Any failure is ignored.
	if (Build.VERSION.SDK_INT >= 11)
		try {
			Intent ii = new Intent(
					"android.media.action.OPEN_AUDIO_EFFECT_CONTROL_SESSION");
			ii.putExtra("android.media.extra.AUDIO_SESSION",
					m.getAudioSessionId());
			ii.putExtra("android.media.extra.PACKAGE_NAME",
					act.getPackageName());
			act.sendBroadcast(ii);
		} catch (Exception e) {
		}
	// In playlist mode Video_ID follows each prepared item, so later bookmarks and getID refer to
	// the current track.
	if(IsPalylist())
		Video_ID=idvideo;
	PlayerPopupService.pops.loadbitmap(idvideo,
			youTubeView.titles, IsPalylist());
	// The seek happens only when the stored bookmark is positive and First is still false. So only
	// the first prepared video that has a bookmark in this popup's lifetime is resumed.
	if (utls.getBook(act)) {
		int i =  databaseBook.getBookmarks(Video_ID);
		if(i>0&&!First)
		{
			youTubeView.getPlayer().seekTo(i);
			First=true;
		}
		}
	// History is fetched only for sources that did not set fromurl, and it is keyed on the
	// prepared id.
	if(!fromurl)
		makeSampleHttpRequest(act, idvideo);
}

/**
 * Becomes true after the first bookmark seek and is never reset, which stops later items from
 * being sought again.
 */
private boolean First;

/**
 * Lets PlayerPopupService read the player state and titles of a stacked popup.
 */
public VideoViewEx13 getPlayer() {
	return youTubeView;
}

public String getID() {
	return Video_ID;
}

public String getType() {
	return Mode;
}

/**
 * True only for Mode Playlist. The playlist constructors set it, and OnPrepared and pops use it to
 * choose playlist handling.
 */
public boolean IsPalylist() {
	return Mode.equals("Playlist") ? true : false;
}
public String getIdPlaylist()
{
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
	public void OnPlaypause(String idvideo, MediaPlayer m, boolean play) {

	}

	@Override
	public void onSavedimage(File pictureFile) {

	}

	@Override
	public void OnNext(String idvideo, MediaPlayer m,int postion) {
	
}

@Override
public void OnPrevious(String idvideo, MediaPlayer m,int pos) {
	
}

@Override
public void OnPressPlayList(
		ArrayList<HashMap<String, String>> Array) {
	
}

/**
 * Requests the feed entry for a video id with Volley and caching on. A response is parsed into
 * result and its first entry is written to history; errors are ignored.
 */
private void makeSampleHttpRequest(final Context context,final String uri) {
    String url = "https://gdata.youtube.com/feeds/api/videos/"+uri+"?v=2.1";
    StringRequest stringRequest = new StringRequest(Request.Method.GET, utls.Url(url),
            new Response.Listener<String>()
            {
                @Override
                public void onResponse(String response) {
                	// result is replaced on each response. An empty list makes get(0) throw inside
                	// the try, so nothing is written to history.
                	result=GetVedioss(response);
					try{
					HistroyDatabase database=new HistroyDatabase(context);
					database.insertHistory(uri,
              		 result.get(0).get("title"),
              		 result.get(0).get("author"),
              		 result.get(0).get("published"), 
              		 utls.GetImageLocation("http://www.youtube.com/watch?v="+uri),result.get(0).get("viewCount")
              		 ,result.get(0).get("numLikes"),result.get(0).get("numDislikes"),result.get(0).get("duration"),
              		 result.get(0).get("userId"));
					}catch(Exception e){}
                }
            },
            new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
    
    // Set cache
    stringRequest.setShouldCache(true);
    
    // Add the request to the queue
    RequestQueue mVolleyQueue = ImageLoaderVolley.getRequestQueue(context);
    // The request shares the queue from ImageLoaderVolley instead of creating its own.
    mVolleyQueue.add(stringRequest);
    
}
/**
 * Parses feed text into one map per entry using regular expressions rather than an XML parser.
 * Five matchers run over the whole text in lock step.
 */
ArrayList<HashMap<String, String>> GetVedioss(final String Html) {
	String htm=Html;
    // Each pattern is non-greedy with DOTALL, so matches may span lines and stop at the first
    // closing tag. For example, <yt:duration seconds='125'...<yt:videoid>abc< gives group 1 "125"
    // and group 4 "abc".
    Pattern htmtag = Pattern.compile("<entry(.+?)<published>(.+?)</published><updated>(.+?)</updated>", Pattern.DOTALL );
    Matcher publish=htmtag.matcher(htm);
    	htmtag = Pattern.compile("<media:title type='plain'>(.+?)</media:title>", Pattern.DOTALL );
    Matcher title=htmtag.matcher(htm);
    	htmtag = Pattern.compile("<yt:duration seconds='(.+?)'(.+?)<yt:uploaderId>(.+?)</yt:uploaderId><yt:videoid>(.+?)<", Pattern.DOTALL );
    Matcher duration=htmtag.matcher(htm);
    	htmtag = Pattern.compile("<entry(.+?)<author><name>(.+?)<(.+?)<yt:userId>(.+?)<", Pattern.DOTALL );
    Matcher author=htmtag.matcher(htm);
    Calendar cal = Calendar.getInstance();
    htmtag = Pattern.compile("<entry(.+?)</entry", Pattern.DOTALL );
    Matcher entry=htmtag.matcher(htm);
	ArrayList<HashMap<String, String>> col = new ArrayList<HashMap<String, String>>();
	col.clear();
	// The loop stops as soon as any of the five matchers has no further match. The i-th map
	// therefore combines the i-th match of each, whichever entry they came from.
	while (entry.find()&&author.find()&&title.find()&&duration.find()&&publish.find()) 
	{
		HashMap<String, String> map = new HashMap<String, String>();
		// The per-entry attributes are searched only inside this entry's own text, so counts from
		// other entries are not picked up.
		htm=entry.group(1).toString();
		htmtag = Pattern.compile("favoriteCount='(.+?)'", Pattern.DOTALL );
		Matcher favoriteCount=htmtag.matcher(htm);
		htmtag = Pattern.compile("numDislikes='(.+?)'", Pattern.DOTALL );
		Matcher numDislikes=htmtag.matcher(htm);
		htmtag = Pattern.compile("numLikes='(.+?)'", Pattern.DOTALL );
		Matcher numLikes=htmtag.matcher(htm);
		htmtag = Pattern.compile("numRaters='(.+?)'", Pattern.DOTALL );
		Matcher numRaters=htmtag.matcher(htm);
		htmtag = Pattern.compile("average='(.+?)'", Pattern.DOTALL );
		Matcher average=htmtag.matcher(htm);
		htmtag = Pattern.compile("<media:description type='plain'>(.+?)<", Pattern.DOTALL );
		Pattern htmtagguide = Pattern.compile("<yt:hd/>", Pattern.DOTALL );
		Pattern htmtag3d = Pattern.compile("<yt:threed", Pattern.DOTALL );
		htmtag = Pattern.compile("viewCount='(.+?)'", Pattern.DOTALL );
		Matcher viewCount=htmtag.matcher(htm);
		// A missing attribute becomes an empty string, except viewCount, which defaults to "0".
		if(numLikes.find())
			map.put("numLikes", numLikes.group(1).toString());	
		else 
			map.put("numLikes", "");
		if(numDislikes.find())
			map.put("numDislikes", numDislikes.group(1).toString());	
		else 
			map.put("numDislikes", "");
		if(favoriteCount.find())
			map.put("favoriteCount", favoriteCount.group(1).toString());	
		else 
			map.put("favoriteCount", "");
		if(average.find())
			map.put("average", average.group(1).toString());	
		else 
			map.put("average", "");
		if(numRaters.find())
			map.put("numRaters", numRaters.group(1).toString());	
		else 
			map.put("numRaters", "");
		if(viewCount.find())
			map.put("viewCount", viewCount.group(1).toString());	
		else 
			map.put("viewCount", "0");
		map.put("title", title.group(1).toString());
		map.put("author",author.group(2).toString());
		map.put("userId",author.group(4).toString());
		// The seconds text is parsed with Long.parseLong and formatted with utls.getTimeFormat. A
		// non-numeric value throws NumberFormatException, which this method does not catch.
		map.put("duration",utls.getTimeFormat(Long.parseLong(duration.group(1).toString())));
		map.put("img", utls.GetImageLocation("http://www.youtube.com/watch?v="+duration.group(4).toString()));
		map.put("IdVedio",duration.group(4).toString());
						// published holds the difference between the feed date and now, from
						// utls.getTimeDiff. If that throws ParseException, the key is left out of
						// the map, while updated keeps the raw text.
						try {
							map.put("published", utls.getTimeDiff(publish.group(2).toString(),cal.getTime()));
						} catch (ParseException e) {
							e.printStackTrace();
						}
		map.put("updated", publish.group(3).toString());	
		col.add(map);
	}
	return col;
	
}

	@Override
	public void Onselectres(String url, int res) {
		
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

	/**
	 * Callbacks through which a popup tells its owner that it has closed or been minimized.
	 */
	public interface LiestenColseService {
		/**
		 * Called by OnClose and OnCloses when the last popup closes. It receives the final window
		 * position and size, plus the full flag.
		 */
		public void OnLastoneClose(int x, int y, int w, int h,
				boolean fullscreen);

		/**
		 * Called by OnMinimizeb for modes other than Path1 and Path2, with the item list and the
		 * current player position.
		 */
		public void OnLastoneMinimize(List<YoutubeItem> urls,
				YoutubeItem urlv, int position, String Type, int Moder,double ratio);

		/**
		 * Called by OnMinimizeb for Path1 and Path2. The mime is empty for Path1.
		 */
		public void OnLastoneMinimizePath(String path, String titles,
				int position, String mim, String Type, int Moder,double ratio);

		/**
		 * Called by OnMinimize with the minimized popup.
		 */
		public void OnStack(PlayerPopUp com2);
	}

}
