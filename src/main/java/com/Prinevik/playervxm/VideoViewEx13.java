package com.Prinevik.playervxm;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.media.MediaRouter;
import android.support.v7.widget.PopupMenu;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.Prinevik.playervxm.util.SystemUiHider;
import com.Prinevik.viral.utls;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.images.WebImage;
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;
import com.google.sample.castcompanionlibrary.cast.callbacks.VideoCastConsumerImpl;
import com.google.sample.castcompanionlibrary.cast.exceptions.CastException;
import com.google.sample.castcompanionlibrary.cast.exceptions.NoConnectionException;
import com.google.sample.castcompanionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import com.google.sample.castcompanionlibrary.utils.LogUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Custom video player view: playlist stepping, overlay controls, system UI and fullscreen flags,
 * with timers and seek bars fed from either the local player or a connected cast session.
 *
 * Custom player view that wraps a VideoViewCustom, drives its own control overlay (viv inside
 * holder), switches between fullscreen and inline layout, and loads media from a plain URL, from
 * an id resolved through CashingVedio, or to a cast device through mCastManager.
 *
 * Video view that plays a playlist, toggles its side list, cycles aspect ratios on double tap,
 * loads timed-text subtitles, saves screenshots and hands playback to a cast device.
 */
@SuppressWarnings({"unused", "deprecation"})
public class VideoViewEx13 extends RelativeLayout implements View.OnTouchListener, CashingVedio.CashingListen,
		GestureDetector.OnGestureListener, View.OnClickListener, GridFragmentVedio.LoadListener,
		GestureDetector.OnDoubleTapListener {

	// Set in the two-argument constructor, or created on first use in onTouch; this view receives
	// its scroll, tap and double-tap callbacks.
	private GestureDetector gestureDetector;
	// One Itemsubtitle per track element found by LoadListsubtitle; LoadLang indexes into it, so
	// it stays null until that load has run.
	public List<Itemsubtitle> listsubs;
	SystemUiHider mSystemUiHider;
	// Pivot for the pinch scale that both dispatchDraw overrides apply; written by scale and by
	// VideoViewCustom.scale.
	float mPivotX;
	private FrameLayout holderbac;
	float mPivotY;
	public boolean oriantvisble;
	public boolean lockvisble;
	public boolean slidervisable;
	// Cleared by every new VideoMediaController; while true, the seek bar callbacks ignore drags.
	public boolean vitamo;
	boolean startfirrst;
	private boolean mIsScrolling;
	protected boolean mutes;
	protected boolean locks;
	protected boolean oriants;
	protected boolean loadsubstile;
	protected boolean loadlistsubstile;
	private WindowManager wmgr;
	private WindowManager.LayoutParams param;
	private ViewGroup.LayoutParams params_before;
	// Used two ways: in popup mode it holds the offset from the finger to the window origin, in
	// Default mode the horizontal scroll distance measured in onScroll.
	private int _xDelta;
	private int _yDelta;
	private VideoListener vdd;
	// When true, NextTrack and PerviousTrack draw a random index with getnum instead of stepping
	// by one.
	public boolean shftel;
	protected int volulmesaved;
	private static final int SHOW_PROGRESS = 2;
	private static final int FADE_OUT = 1;
	private static final int HIDER_FLAGS = 6;
	// Playlist entries read by their "IdVedio" key; on a fetched page the first entry may also
	// carry a "next" token. pos indexes into this list.
	public ArrayList<HashMap<String, String>> Array;
	// The pending id lookup; resete and every SetIdVedio cancel it first, so only the newest
	// lookup can report back.
	private CashingVedio C;
	private FragmentManager Fr;
	// Stream chosen from urls; buildMediaInfo casts its DownloadUrl when mode is 2, and onClick
	// reloads it after a network error.
	YoutubeItem Validurl;
	private String access_token;
	private BaseAdapter adb;
	private boolean added;
	private ActionFull af;
	private Animation animation;
	private Animation animationrev;
	private ActionTouch at;
	private AudioManager audioManager;
	public TextView brt;
	public ImageButton capture;
	public boolean cllopes;
	public ImageButton close;
	public boolean complete;
	// Fractional volume change gathered across scroll events while lowering; reset to 0 once it
	// reaches a whole step.
	private double decvol;
	// Position in the onDoubleTap cycle, running 0 to 3 before it wraps.
	private int doubl;
	public ImageButton download;
	public boolean fineshplaylist;
	private boolean first;
	public boolean frmurl;
	public ImageButton full;
	public TextView hd_144;
	public TextView hd_2080;
	// Requested stream height such as 720; OnPostExcetionLoop lowers it to the highest one
	// available and playlist steps pass it on.
	private int hight;
	public ViewGroup holdertitle;
	private View holderup;
	public String idvedio;
	public ImageView imgtool;
	// Fractional volume change gathered across scroll events while raising; reset to 0 once it
	// reaches a whole step.
	private double incvol;
	private boolean isFull;
	private TextView lastview;
	private boolean loadurl;
	public ImageButton lock;
	private boolean loopplaylist;
	// The MediaPlayer handed over in onPrepared; null before that, after resete and after resetec,
	// so seeks and pauses check it first.
	public MediaPlayer m;
	private ActionBar mActionBar;
	private VideoCastConsumerImpl mCastConsumer;
	public VideoCastManager mCastManager;
	public MediaRouteButtonex mMediaRouteButton;
	// True while viv is attached to holder as far as show and hide know; show sets it even when it
	// skips attaching.
	private boolean mShowing;
	// When true, the next onPrepared seeks to timemenual, reports the available resolutions and
	// clears the flag.
	private boolean menual;
	// Set to 2 when a network failure is detected; onClick then treats the refresh button as a
	// retry rather than a reload by id.
	private int modeerr;
	public ImageButton more;
	public ImageButton mute;
	// One-thread scheduler that posts a monitor message every second; replaced on every prepare
	// and resolution switch, and stopped by resete.
	public ScheduledExecutorService myScheduledExecutorService;
	// Set by each load and cleared on the first monitor tick, which tells VideoListener once that
	// the media is loaded.
	public boolean newload;
	public ImageButton next;
	private boolean notset;
	private boolean opendownload;
	public ImageButton oriant;
	private ImageButton pause;
	// Step size of plus or minus 0.09 for the vertical brightness and volume gestures.
	private double percent;
	Playerlestiner pl;
	private boolean playfrm;
	public ImageButton playlist;
	private View popupView;
	private View popuphd;
	public ImageButton previos;
	public RelativeLayout reltool;
	private String res;
	private SetupAdabter sa;
	SeekBar seek;
	public SeekBar seekex;
	private boolean showPlayList;
	private subtitles sitesList;
	public boolean start;
	// Set once the local player is prepared or the cast reports a state, and cleared by
	// setAnchorView; a horizontal drag only seeks on release while it is true.
	public boolean starterp;
	// Set by resete so a late OnPostExcetionLoop from a cancelled lookup is dropped; each new
	// lookup clears it.
	public boolean stoploading;
	// Once true, mediaPlayerMonitor does nothing, which stops the monitor until this flag is
	// cleared.
	public boolean stoppp;
	private Touches t;
	private float test;
	private TextView time;
	private TextView timeex;
	private int timemenual;
	private TextView timer;
	private TextView timerex;
	// Seek offset in seconds previewed during a horizontal drag and applied on release, one second
	// per 50 px; a 150 px drag to the right gives +3.
	private double timermove;
	private String tit;
	public String titles;
	private String url;
	private String playlistid;
	private List<YoutubeItem> urls;
	private View vi;
	private VideoMediaController videocontrol;
	private View viv;
	private int volulmecurunet;
	private double volulmecurunetd;
	public TextView volum;
	public boolean volumeclose;
	public int whaterror;
	// Index into Array of the entry now playing.
	public int pos = 0;
	// When true, onPrepared seeks to dur milliseconds and stays paused instead of starting; it is
	// cleared after that one use.
	public boolean resume = false;
	public int dur = 0;
	boolean backplay = false;
	public boolean puaseload = false;
	// Position in ms at the last monitor tick; the next tick compares against it to spot a stall
	// and uses it to look up the subtitle cue.
	private int prev = 0;
	// Compared with the "Default" and "popup" literals throughout to choose the overlay layout,
	// touch handling and pinch behaviour; SetMode replaces it.
	String Mode = "Default";
	// While true, message 1 skips the automatic hide; seek drags and a collapsed side list set it.
	private boolean user = false;
	private boolean showcashe = true;
	private boolean showholderup = true;
	public boolean starter = false;
	private boolean playanim = true;
	private boolean showFullScreen = true;
	private boolean VolumeTouch = true;
	private boolean playFullScreen = true;
	// 1 hides the controls, 10 and 11 fade out the tool overlay, 1002 and 5000 hand loaded subtitles to the listener
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// show posts message 2 on every call, but no case handles it, so it falls to default.
			switch (msg.what) {
			case 1:
				if (!user)
					hide();
				break;
			case 10:
				// Messages 10 and 11 run the same fade: the tool bubble grows to 1.5x, then fades
				// to alpha 0, is set GONE and gets alpha 1 back so it is opaque when shown next.
				if (reltool != null && reltool.getVisibility() == View.VISIBLE) {
					if (Build.VERSION.SDK_INT >= 12) {
						reltool.animate().alpha(1).scaleX(1.5f).scaleY(1.5f)
								.setDuration(250)
								.setListener(new Animator.AnimatorListener() {
									@Override
									public void onAnimationStart(Animator animation) {
									}

									@Override
									public void onAnimationRepeat(Animator animation) {
									}

									@Override
									public void onAnimationEnd(Animator animation) {
										reltool.animate().alpha(0).scaleX(1)
												.scaleY(1).setDuration(250)
												.setListener(new Animator.AnimatorListener() {
													@Override
													public void onAnimationStart(Animator animation) {
													}

													@Override
													public void onAnimationRepeat(Animator animation) {
													}

													@Override
													public void onAnimationEnd(Animator animation) {
														reltool.setVisibility(View.GONE);
														reltool.setAlpha(1);
													}

													@Override
													public void onAnimationCancel(Animator anim) {
													}
												});
									}

									@Override
									public void onAnimationCancel(Animator anim) {
									}
								});
						// Leaving here skips the immediate GONE below and lets the animation's end
						// hide the bubble; builds below SDK 12 hide it at once.
						break;
					}
					reltool.setVisibility(View.GONE);
				}
				break;
			case 11:
				if (reltool != null && reltool.getVisibility() == View.VISIBLE) {
					if (Build.VERSION.SDK_INT >= 12) {
						reltool.animate().alpha(1).scaleX(1.5f).scaleY(1.5f)
								.setDuration(250)
								.setListener(new Animator.AnimatorListener() {
									@Override
									public void onAnimationStart(Animator animation) {
									}

									@Override
									public void onAnimationRepeat(Animator animation) {
									}

									@Override
									public void onAnimationEnd(Animator animation) {
										reltool.animate().alpha(0).scaleX(1)
												.scaleY(1).setDuration(250)
												.setListener(new Animator.AnimatorListener() {
													@Override
													public void onAnimationStart(Animator animation) {
													}

													@Override
													public void onAnimationRepeat(Animator animation) {
													}

													@Override
													public void onAnimationEnd(Animator animation) {
														reltool.setVisibility(View.GONE);
														reltool.setAlpha(1);
													}

													@Override
													public void onAnimationCancel(Animator anim) {
													}
												});
									}

									@Override
									public void onAnimationCancel(Animator anim) {
									}
								});
						break;
					}
					reltool.setVisibility(View.GONE);
				}
				break;
			// Posted by an Itemsubtitle worker after parsing a track; from here on
			// mediaPlayerMonitor shows the cue for each position.
			case 1002:
				loadsubstile = true;
				if (pl != null)
					pl.OnGetsubtitle(sitesList);
				break;
			// Posted by LoadListsubtitle after scanning the track list; only a non-empty list is
			// passed on, as its names.
			case 5000:
				loadlistsubstile = true;
				if (listsubs.size() > 0 && pl != null)
					pl.OnGetListsubtitle(GetSubs(listsubs));
				break;
			default:
				break;
			}
		}
	};
	String typemim = "";
	boolean looping = false;
	int mUiVisibility = 0;
	// Gates the low-profile and visible system UI calls in SetNav on devices with hardware keys.
	public boolean uselow = true;
	boolean audio = false;
	int mode = 1;
	public boolean mutevisble = true;
	// Packed ARGB colours applied by setProgressBarColor and the thumb tint when an overlay is
	// anchored; SetColorProgress replaces all four.
	public int color_2 = -16711888;
	public int colorseconder = -7829368;
	public int colorbackground = -1;
	public int colorthumb = -1;
	// Configuration orientation saved when fullscreen starts so setlandscapenew can request it
	// again; -1 until then.
	private int orientation = -1;
	// Sizing mode read by VideoViewCustom.onMeasure: 1 fills the spec, 3 uses onMeasureapply, any
	// other value sets the height from the width and ratiof.
	private int modef = 1;
	private double ratiof = 0.0;
	// Pinch scale applied by dispatchDraw around mPivotX and mPivotY; 1.0 draws unscaled.
	float mScaleFactor = 1.0f;
	public String mainsubtitle = "";
	// Receives each playlist page that a GetYouTubeUserVideosTask thread posts and merges it on
	// this handler's thread.
	Handler responseHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			populateListWithVideos(msg);
		}
	};
	String TAG = "ViralVideo";
	private Context context;
	public FrameLayout holder;
	public ProgressBar waiting;
	private VideoViewCustom playerView;
	private ScaleGestureDetector gr;
	private TextView textviewsubs;
	private View errorholder;
	private Button Closerpop;
	private Button refresh;

	// Builds the full layer stack. Later children of a RelativeLayout draw on top, so the overlay
	// holder covers the player and the spinner and close button cover the holder, and SetIdVedio
	// later relies on errorholder being the last child it added.
	public VideoViewEx13(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Only this constructor loads the typeface that setAnchorView applies to the time, title
		// and resolution labels.
		robotmedium = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
		try {
			// A software layer is requested only on SDK 11 to 15; the catch lets construction
			// continue if setLayerType throws.
			if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT <= 15)
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		} catch (Exception e) {

		}

		holder = new FrameLayout(context);
		holderbac = new FrameLayout(context);
		textviewsubs= new TextView(context);
		waiting = new ProgressBar(context, null,
				android.R.attr.progressBarStyleInverse);
		setBackgroundColor(Color.BLACK);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The error view is inflated but not added; SetIdVedio and SethttpVedio add it on demand
		// and record that in added.
		errorholder = (View) inflater.inflate(R.layout.refrlayout, null);
		Closerpop = (Button) inflater.inflate(R.layout.butt, null);

		refresh = (Button) errorholder.findViewById(R.id.refresh);
		refresh.setOnClickListener(this);

		playerView= new VideoViewCustom(context);
		LayoutParams tlp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		tlp.addRule(CENTER_IN_PARENT, TRUE);
		LayoutParams tlph = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		LayoutParams t = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		LayoutParams ttext = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		
		
		ttext.addRule(CENTER_HORIZONTAL, TRUE);
		ttext.addRule(ALIGN_PARENT_BOTTOM, TRUE);
		ttext.addRule(ALIGN_PARENT_LEFT, TRUE);

		// Square close button sized by R.dimen.Butt and pinned to the top-right corner.
		LayoutParams tc = new LayoutParams((int) context.getResources()
				.getDimension(R.dimen.Butt), (int) context.getResources()
				.getDimension(R.dimen.Butt));

		t.addRule(CENTER_IN_PARENT, TRUE);
		tc.addRule(ALIGN_PARENT_RIGHT, TRUE);
		tc.addRule(ALIGN_PARENT_TOP, TRUE);

		waiting.setVisibility(View.GONE);
		Closerpop.setVisibility(View.GONE);
		// The fixed id 4009 lets the shared onClick route taps on this button to
		// ActionTouch.OnClose.
		Closerpop.setId(4009);
		Closerpop.setOnClickListener(this);
		holderbac.setBackgroundResource(R.color.black);
		setBackgroundResource(R.color.black);
	holder.setBackgroundResource(R.color.black);
		addView(playerView, tlp);
		addView(textviewsubs, ttext);
		addView(holder, tlph);
		addView(waiting, t);
		addView(Closerpop, tc);
		textviewsubs.setVisibility(View.GONE);
		textviewsubs.setTextColor(Color.WHITE);
		textviewsubs.setBackgroundResource(R.drawable.hdholder);
		textviewsubs.setGravity(Gravity.CENTER);
		errorholder.setVisibility(View.GONE);
		gr = new ScaleGestureDetector(getContext(), new OnPinchListener());
	
		// Until a media load installs this view as the listener, touches only reach the pinch
		// detector.
		setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent ev) {
				return gr.onTouchEvent(ev);
			}
		});
		// The single-argument GestureDetector constructor; this view handles both the basic and
		// the double-tap callbacks.
		gestureDetector = new GestureDetector(this);
		gestureDetector.setOnDoubleTapListener(this);

	}

	private GestureDetector gDetector;

	// Lighter variant with no subtitle line, error view, close button or typeface. It fills
	// gDetector rather than gestureDetector, so onTouch creates the latter on the first touch.
	public VideoViewEx13(Context context) {
		super(context);
		this.context = context;
		if (Build.VERSION.SDK_INT >= 11)
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		holder = new FrameLayout(context);
		waiting = new ProgressBar(context, null,
				android.R.attr.progressBarStyleLarge);
		
		playerView= new VideoViewCustom(context);
		LayoutParams tlp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		LayoutParams t = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		t.addRule(CENTER_IN_PARENT, TRUE);
		waiting.setVisibility(View.GONE);

		holder.setBackgroundResource(R.color.black);
		// The spinner is added first here, so the player and holder draw over it.
		addView(waiting, t);
		addView(playerView, tlp);
		addView(holder, tlp);
		gDetector = new GestureDetector(this);
		gr = new ScaleGestureDetector(getContext(), new OnPinchListener());
		setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent ev) {
				return gr.onTouchEvent(ev);
			}
		});
	}

	// Adds the error view from the start, hidden, as the last child.
	public VideoViewEx13(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		if (Build.VERSION.SDK_INT >= 11)
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		holder = new FrameLayout(context);
		waiting = new ProgressBar(context, null,
				android.R.attr.progressBarStyleInverse);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		errorholder = (View) inflater.inflate(R.layout.refrlayout, null);
		refresh = (Button) errorholder.findViewById(R.id.refresh);
		refresh.setOnClickListener(this);

		playerView= new VideoViewCustom(context);
		LayoutParams tlp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		LayoutParams t = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		t.addRule(CENTER_IN_PARENT, TRUE);
		waiting.setVisibility(View.GONE);

		holder.setBackgroundResource(R.color.black);
		addView(playerView, tlp);
		addView(holder, tlp);
		addView(waiting, t);
		errorholder.setVisibility(View.GONE);
		addView(errorholder, tlp);
		gr = new ScaleGestureDetector(getContext(), new OnPinchListener());
		setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent ev) {
				return gr.onTouchEvent(ev);
			}
		});
	}


	// Callback that receives a frame layout to set up; setFrameAdabter stores it.
	public interface SetupAdabter {

		abstract void OnCreateFrame(FrameLayout vi);
	}

	private boolean loadbuitin;

	private int volumemax;

	private boolean nextshow;

	private boolean fromuserv;

	private int volumedeff;

	private Typeface robotmedium;

	private boolean previosshow;

	public void SetNewplayer(boolean t) {
		usenewplayer = t;
	}

	public ImageButton GetNextHolder() {
		return next;
	}

	private boolean arrowenable = true;
	public boolean usenewplayer;

	// Stores t as given in arrowenable, which gates every visibility change of the previous and
	// next buttons.
	public void DisableArrow(boolean t) {
		arrowenable = t;
	}

	// Inverts the argument: true stops show from attaching the overlay.
	public void DisableShow(boolean t) {
		enableshow = !t;
	}

	public boolean IsPlaying() {
		return isPlaying;
	}

	private boolean enableshow =true;
	
	private boolean anime = false;

	// Starts true; Pause sets it true and play sets it false, so it reflects the last request
	// rather than asking the player.
	private boolean isPlaying = true;

	// Resumes the cast session when connected, otherwise the local player, then tells the listener
	// and switches the button to the pause icon.
	void Pause() throws CastException,
			TransientNetworkDisconnectionException,
			NoConnectionException {
		if (mCastManager != null && mCastManager.isConnected()){
			mCastManager.play();
			

		}else {
		getPlayer().start();
		
		}
		isPlaying = true;
		if (pl != null)
			pl.OnPlaypause(idvedio, m, isPlaying);
		// Outside popup mode the icon swap is animated when SDK_INT is at least 30, otherwise the
		// icon is set at once.
		if (Mode != "popup") {
			if (Build.VERSION.SDK_INT >= 30) {

				pause.animate().alpha(0).scaleX(1.5f).scaleY(1.5f)
						.setDuration(230)
						.setListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animation) {
							}

							@Override
							public void onAnimationRepeat(Animator animation) {
							}

							@Override
							public void onAnimationEnd(Animator animation) {
								pause.setImageResource(R.drawable.ic_pause);
								pause.animate().alpha(1).scaleX(1)
										.scaleY(1).setDuration(230)
										.setListener(null);

							}

							@Override
							public void onAnimationCancel(Animator anim) {
							}
						});
			} else {
				pause.setImageResource(R.drawable.ic_pause);

			}
		} else
			pause.setImageResource(R.drawable.ic_pause);

	}

	// Pauses the cast session when connected, otherwise the local player, hides the spinner and
	// switches the button to the play icon.
	public void play() throws CastException,
			TransientNetworkDisconnectionException,
			NoConnectionException {
		isPlaying = false;
		if (mCastManager != null && mCastManager.isConnected()){
		
			mCastManager.pause();
			
		}else{
		getPlayer().pause();
		}
		waiting.setVisibility(View.GONE);
		// The listener hears about the pause only outside popup mode.
		if (Mode != "popup") {
			if (pl != null)
				pl.OnPlaypause(idvedio, m, isPlaying);
			if (Build.VERSION.SDK_INT >= 30) {

				pause.animate().alpha(0).scaleX(1.5f).scaleY(1.5f)
						.setDuration(230)
						.setListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animation) {
							}

							@Override
							public void onAnimationRepeat(Animator animation) {
							}

							@Override
							public void onAnimationEnd(Animator animation) {
								pause.setImageResource(R.drawable.ic_play);
								pause.animate().alpha(1).scaleX(1)
										.scaleY(1).setDuration(230)
										.setListener(null);

							}

							@Override
							public void onAnimationCancel(Animator anim) {
							}
						});
			} else {
				pause.setImageResource(R.drawable.ic_play);

			}
		} else {

			pause.setImageResource(R.drawable.ic_play);

		}

	}



	// Toggles playback for the pause button and for the release of a seek drag. With a cast
	// connection a finished item is reloaded from 0 and complete cleared; otherwise the remote or
	// local playing state decides whether play, which pauses, or Pause, which resumes, runs.
	public void Playpuaseupdatde() {
	
	
		try {
			if (showholderup)
				holdertitle.setSelected(true);
			if (m != null || mCastManager != null &&
                    mCastManager.isConnected()) {
			
			
				if (mCastManager != null &&
						mCastManager.isConnected()){
			              if (complete){
			        
							loadRemoteMedia(0, true);
							complete = false;
							  
			              }
			              else
			              if( mCastManager.isRemoteMoviePlaying()){
				              
								play();
				             } else{

			
								Pause();
							}
			}else 
			if( playerView.isPlaying()){
              
				play();
             } else{

                Pause();
			}
 

			}
		} catch (Exception ex) {
			// Any failure, such as overlay views not yet inflated, is printed and the call
			// returns.
			ex.printStackTrace();
		}

	}

	public void LoadBuitin(boolean l) {
		loadbuitin = l;
	}

	public void ShowNextArrrow(boolean show) {
		nextshow = show;
	}

	public void ShowPreviosArrrow(boolean show) {
		previosshow = show;
	}

	// Uniform integer from min to max inclusive; min 0 and max 4 call nextInt(5) and give 0 to 4.
	// With an empty playlist max is -1, so nextInt(0) throws.
	int getnum(int min, int max) {
		Random r = new Random();
		int i1 = r.nextInt(max - min + 1) + min;
		return i1;
	}

    // Moves pos forward, or to a random entry when shftel is set, tells the listener, loads the
    // entry itself when loadbuitin is set, and updates the arrow flags. Nothing happens without a
    // Playerlestiner.
    public void NextTrack() {
    	
           if(pl != null)
    	   {
    	   if (Array != null) 
    		   {
         		  if(!shftel)
    		      {
    	        	pos++;
    			  }else
    			  {
    				  pos = getnum(0,Array.size() -1);
    			    }
    		  // When pos has run past the end the listener is not told; the next arrow is hidden
    		  // and the playlist marked finished.
    		  if (pos < Array.size()) {
    			 // Only the visibility change is gated by arrowenable; previosshow is set either
    			 // way.
    			 if(arrowenable) previos.setVisibility(View.VISIBLE); previosshow = true;
    			 pl.OnNext(Array.get(pos).get("IdVedio"), m,pos);
    			 if(loadbuitin) SetIdVedio(Array.get(pos).get("IdVedio"), res,hight);
    			 nextshow = true;
    		        // Reaching the last index, such as pos 4 of 5 entries, hides next and sets
    		        // fineshplaylist so completion can wrap back to the start.
    		        if (pos == Array.size() - 1) {
    			    if(arrowenable) next.setVisibility(View.INVISIBLE); nextshow = false;
    			    fineshplaylist = true;
    		      }
    		   }else {
    		     	  if(arrowenable) next.setVisibility(View.INVISIBLE); nextshow = false;;
    			      fineshplaylist = true;
    			   }
    		  
    		}else 
    		{
    			
    			// Without a playlist the listener gets the current id and an unchanged pos.
    			pl.OnNext(idvedio, m,pos);

    		}
    		 
    	   
    	    }
    	}
    // Steps pos back only while it is at least 1. At pos 0 the index stays and the same entry is
    // reported again; with shftel a random index is drawn instead.
    public void PerviousTrack() {
    	
    	if(pl != null)
    	   {
        if (Array != null) {
                  if (pos - 1 > -1) {
                		  
                	      if(!shftel)
                	       {
                		    	 pos--;
                		     }else
                		     {
                		    	 pos = getnum(0,Array.size() -1);
                		       }
                		    if (pos == 0) {
                		       	if(arrowenable) previos.setVisibility(View.INVISIBLE); previosshow = false;
                		    }
                		    
                            if(Array.size() > 1)
                            {
                            	if(arrowenable) next.setVisibility(View.VISIBLE); nextshow = true;
                            }
                           }
                	      // Bounds check before reading, since a random draw or an unchanged pos
                	      // may be any valid index.
                	      if(pos >= 0 && pos < Array.size())
                	      {
                         pl.OnPrevious(Array.get(pos).get("IdVedio"), m,pos);
                         if(loadbuitin) SetIdVedio(Array.get(pos).get("IdVedio"), res,hight);
                	      }
                  
              }else
           	{
           
           	pl.OnPrevious(idvedio, m,pos);
           }
    }
    }
    public void Setignor(boolean ignorsurface,boolean ignorplayer)
    {
    	playerView.Setignor(ignorsurface, ignorplayer);
    }
    // Sets pos directly and refreshes the arrow flags; Array must not be null. Index 0 leaves the
    // previous arrow unchanged, and the last index hides next and marks the playlist finished.
    public void SeekTrack(int pos) {
    	this.pos = pos;
       
		 if(pos < Array.size())
	      {
		        if(pos != 0) {
			    	 if (previos != null) if (arrowenable) previos.setVisibility(View.VISIBLE);
			    	  previosshow = true;
			        }
			    	nextshow = true;
		            if(pos == Array.size() - 1)
		            {
		            	if (next != null) if(arrowenable)next.setVisibility(View.INVISIBLE); nextshow = false;
		            	fineshplaylist = true;
		            }
		    	
		    }
		   	 
        }
    
    
	public ImageButton GetPrevHolder()
	{
		return previos;
	}
	public void SettypeSurface(int type)
	{
		playerView.settype(type);
	}
    public void SetPlayList(ArrayList<HashMap<String, String>> Array)
    {
    	this.Array = Array;
    }
    public void SetSeekExtrnal(SeekBar s)
    {
    	seekex = s;
    }
    public void SetTimerExtrnal(TextView time,TextView timerc)
    {
    	timeex = time;
    	timerex = timerc;
    }
    public ArrayList<HashMap<String, String>> getPlayList()
    {
    	return Array;
    }
    public List<YoutubeItem> GetDataUrl()
    {
    	return urls;
    }
    public YoutubeItem GetDataUrlValid()
    {
    	return Validurl;
    }
	// Milliseconds to text with minutes not zero-padded: 3,725,000 ms gives 1 h, 2 min and 5 s,
	// printed as "1:2:05"; 65,000 ms gives "1:05".
	public String milliSecondsToTimer(long milliseconds) {
		String finalTimerString = "";
		String secondsString = "";

		//Convert total duration into time
		int hours = (int)(milliseconds / (1000*60*60));
		int minutes = (int)(milliseconds % (1000*60*60) / (1000*60));
		int seconds = (int)((milliseconds % (1000*60*60) % (1000*60) / 1000));
		if (hours > 0) {
			finalTimerString = hours + ":";
		}

		//Appending seconds string to minutes
		secondsString = "";
		if (seconds < 10) {
			secondsString = "0" + seconds;
		}
		else {
			secondsString = "" + seconds;
		}
		finalTimerString = finalTimerString + minutes + ":" + secondsString;
		return finalTimerString;
	}
	// Takes seconds, not milliseconds. 3725 gives "01:02:05" and 125 gives "02:05"; the divisions
	// are on longs, so each field is already whole before Math.ceil.
	public String getTimeFormat(long tim)
	{
		if((tim/3600) > 0)
		{
		   return String.format("%02d:%02d:%02d",(long)Math.ceil(tim/ 3600),(long)Math.ceil((tim% 3600)/ 60),tim % 60);
		}else
		{
		   return String.format("%02d:%02d",(long)Math.ceil(tim/ 60),tim % 60);	
		}
		
	}
	
	public VideoViewSurface getPlayer()
	{
		return playerView;
	}
	
	public void setFrameAdabter(SetupAdabter lt)
	{
		sa = lt;
	}
	
	public void setLoaderVideo(VideoListener lt)
	  {
		vdd = lt;
	  }
	public void SetCasheTool(boolean show)
	{
		showcashe = show;
	}
	
	
	public void SetActionBar(ActionBar act)
	{
		mActionBar = act;
	}
    public void SetLocked(boolean show)
    {
    	lockvisble = show;
    	if (lock != null) {
    	if(show)
    	{
    		lock.setVisibility(View.VISIBLE);
    	}else
    	{
    		lock.setVisibility(View.GONE);
    	}
    	 }
    }
    public void SetSlider(boolean show)
    {
    	slidervisable = show;
    	
    }
    public void SetOriantation(boolean show)
    {
    	oriantvisble = show;
    	if (oriant != null) {
    	if(show)
    	{
    		oriant.setVisibility(View.VISIBLE);
    	}else
    	{
    		oriant.setVisibility(View.GONE);
    	}
    	 }
    }
    public void SetMute(boolean show)
    {
    	mutevisble = show;
    	if (mute != null) {
    	if(show)
    	{
    		mute.setVisibility(View.VISIBLE);
    	}else
    	{
    		mute.setVisibility(View.GONE);
    	}
    	 }
    }
	public void SetVolumeTouch(boolean play)
	{
		VolumeTouch = play;
	}
	public void SetHolderUp(boolean show)
	{
		showholderup = show;
	}
	

	public void ShowFullScreen(boolean show)
	{
		showFullScreen = show;
	}
	public void ShowPlayList(boolean show)
	{
		showFullScreen = !show;
		showPlayList = show;
	}
	public void PlayFullScreen(boolean play)
	{
		playFullScreen = play;
	}
	public void PlayAnimation(boolean play)
	{
		playanim = play;
	}
    public void SetMode(String Mode)
    {
    	this.Mode = Mode;
    }
	// Marks the surface as audio-only before handing over an existing player and its Uri.
	public void SetMediaplayer(MediaPlayer m,Uri ur)
    {
    	SettypeSurface(VideoViewSurface.StillAudio);
    	playerView.SetMediaplayer(m,ur);
    }
	 public void SetOnActionTouch(final ActionTouch t)
	 {
		 at = t;
	 }
	 public void SetPlayerlestiner(final Playerlestiner t)
	 {
		 pl = t;
	 }
     
	 public void Setlooping(boolean loop)
	 {
		 looping = loop;
	 }
	 // Clears single-item looping so only playlist looping applies.
	 public void Setloopingplaylist(boolean loop)
	 {
		 looping = false;
		 loopplaylist = loop;
	 }
	 
	 public void SetOnActionFull(final ActionFull t)
	 {
		 af = t;
	 }
	 // Stops and resets the local player, cancels the pending lookup, zeroes both seek bars, hides
	 // the overlay and stops the monitor, then marks loading stopped and drops m. Every id load
	 // and user resolution switch calls this first.
	 public void resete()
	 {
		 
		 playerView.getMediaplayer();
		 if(m != null)
		 {
			 try {
				 if(m != null)
				 {
					 if(C != null) C.Cancel();
					 
					 m.stop();
					 m.reset();
				 }
				 seek.setProgress(0);
				 seek.setSecondaryProgress(0);
				 if(seekex != null){ seekex.setProgress(0); seekex.setSecondaryProgress(0);}
				 
				 starter = false;
				 hide();
				 // With no scheduler yet this throws into the catch; stoploading and m = null
				 // below still run.
				 myScheduledExecutorService.shutdownNow();
			 } catch (Exception ex) {
				 ex.printStackTrace();
			 }
			 
		 }
		 // Makes OnPostExcetionLoop ignore any result from the lookup just cancelled.
		 stoploading = true;
		     m = null;
	 }
	 // Lighter reset used before casting: stops the local player and clears seek progress but
	 // leaves the monitor, the overlay and stoploading alone.
	 public void resetec()
	 {
		
		 if(m != null)
		 {
			 try {
				 if(m != null)
				 {
					 m.stop();
					 m.reset();
					 m = null;
				 }
				 seek.setProgress(0);
				 seek.setSecondaryProgress(0);
				 if(seekex != null){ seekex.setProgress(0); seekex.setSecondaryProgress(0);}
				
				 
			 } catch (Exception ex) {
				 ex.printStackTrace();
			 }
			 
		 }
	 }
	 public void setNavVisibility(boolean visible)
	 {
		 SetNav(visible);
	 }
    // Switches the activity window between the fullscreen and forced-not-fullscreen flags and sets
    // system UI flags on the player. Where isnexus finds on-screen navigation it hides navigation
    // and installs a listener that shows the controls again when the bars return.
    public void SetNav(boolean v)
    {
    	boolean nexus = isnexus();
    	// Entering clears the not-fullscreen flag before setting fullscreen, so the two are never
    	// both set.
    	if(v == true)
    	{
    		((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    		((Activity)context).getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    		if(android.os.Build.VERSION.SDK_INT >= 14)
    		{
    			if(!nexus)
    			{
     	   		    if(uselow)playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    			}
			}
    	}else
    	{
    		((Activity)context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    		((Activity)context).getWindow().clearFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN);
    		
    		if(android.os.Build.VERSION.SDK_INT >= 14)
    		{
    		if(!nexus)
  			{
    		 if(uselow) playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
 			}
			}
    	}
    	if(android.os.Build.VERSION.SDK_INT >= 14)
		{
 			        if(nexus)
				{
 			        	// Each XOR adds bits the value does not yet hold, so it acts as an OR; on
 			        	// SDK 19 the result holds hide-navigation, layout-hide-navigation,
 			        	// fullscreen and immersive.
 			        	int newVis = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
 			        if (Build.VERSION.SDK_INT >= 16) {
 			            newVis ^= (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN);
 			        }
 			       if (Build.VERSION.SDK_INT >= 19) {
 			            newVis ^= (View.SYSTEM_UI_FLAG_IMMERSIVE);
 			        }
 			      if(v == false)
 			       {
 			    	  newVis = 0;
 			       }
 			     playerView.setSystemUiVisibility(newVis);
 			    // viv may not be inflated yet; notset remembers to apply fitsSystemWindows when
 			    // the bars next become visible.
 			    if(viv != null)
 			    {
 			    if(v == false)
 			       {
 			    	  
 			    	  notset = false;
 			    	 if(isnexus())
 			    	 {
 			    	   viv.setFitsSystemWindows(false);
 			    	  viv.setPadding(0, 0, 0, 0);
 			    	 }
 			       }else
 			       {
 			    	 if(isnexus())
	    	    	 {
 			    	viv.setFitsSystemWindows(true);
	    	    	 }
 			       }
 			    }else
 			    {
 			    	notset = true;
 			    }
 				// Registered on every call; each registration replaces the previous listener on
 				// the player.
 				playerView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
 				     @Override
 				     public void onSystemUiVisibilityChange(int visibility) {
 				    	 if(isnexus()) {
 				         switch (visibility) {
 				         // Visibility 0 means the bars are back: show the controls for five
 				         // seconds and keep the layout extended under the navigation area.
 				         case 0:
 				        	show(5000);
 				        	 int newVis = 0;
 				        	if (Build.VERSION.SDK_INT >= 16) {
 				         newVis |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
 				        	}
 				        	playerView.setSystemUiVisibility(newVis);
 				        	if(notset)
                             {
                             	if(viv != null){ viv.setFitsSystemWindows(true); notset = false;}
                             }
 				             break;

 				         default:
 				             break;
 				            }
           	  }
 				     }

 				});
 			}
 		}
    }
    // True only on SDK 14 and later when the device reports neither a permanent menu key nor a
    // back key; false on older builds.
    public boolean isnexus()
    {
    	boolean r =false;
    	if(android.os.Build.VERSION.SDK_INT >= 14)
    	{
    		 boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
    	        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

    	        if(!hasMenuKey && !hasBackKey)
    	        {
     	         r = true;
    	        }else
    	        {
    	         r = false;
    	        }
    	}
    	return r;
    }
    // Sets up a SystemUiHider with the flag value 6 and, on each visibility change, animates the
    // player back to horizontal offset 0 over 800 ms.
    void load()
	{
		mSystemUiHider = SystemUiHider.getInstance((Activity)context,this,6);
		mSystemUiHider.setup();
		mSystemUiHider.setOnVisibilityChangeListener(new SystemUiHider.OnVisibilityChangeListener() {

	        int mControlsHeight;
	        int mShortAnimTime;

	        @Override
	        @TargetApi(13)
	        public void onVisibilityChange(boolean visible) {
	                if (Build.VERSION.SDK_INT >= 13){
	                        // keep the player at its horizontal origin when the system UI toggles
	                            playerView.animate()
		                                .translationX(0)
		                                .setDuration(800);
	                }
	        }
		});
		
	}
	// Picks system UI flags by API level: 11 to 13 use the legacy status-bar flag, 14 and 15 hide
	// navigation, and 16 and later use the stable fullscreen layout flags, adding low-profile and
	// fullscreen when hiding. A resource string equal to "1" switches 16 and later to a per-device
	// choice.
	public void setNavVisibilitytrue(boolean visible)
	{
		int newVis;
		newVis = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		if(!visible)
		    newVis |= View.SYSTEM_UI_FLAG_LOW_PROFILE|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN;
		try {
	    if(android.os.Build.VERSION.SDK_INT >= 11 && android.os.Build.VERSION.SDK_INT < 14)
		{
	    if(!visible)
	    {
	       playerView.setSystemUiVisibility(View.STATUS_BAR_HIDDEN);
	    }else
	    {
	    	playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
	    }
		}else if(android.os.Build.VERSION.SDK_INT >= 14 && android.os.Build.VERSION.SDK_INT < 16)
		{
			if(!visible)
		    {
		    playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		    }else
		    {
		    	playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		    }
		}else if(android.os.Build.VERSION.SDK_INT >= 16)
		{
			if(getResources().getString(R.string.aa).equals("1"))
			{
				 boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
			        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

			        if(!hasMenuKey && !hasBackKey)
			        {
			         newVis =  View.SYSTEM_UI_FLAG_LOW_PROFILE;
			         if(!visible)
			 	    {
			 	    	newVis = 0;
			 	    }
			        }else
			        {
			        	// Devices with hardware keys get fixed flag values here instead of the
			        	// combination built above.
			        	newVis = 1025;
			        	    if(!visible)
			        	 	    {
			        	 	    	newVis = 1280;
			        	 	    }
			        }
			
		    if(visible)
		    {
		        playerView.setSystemUiVisibility(newVis);
		    }else
		    {
		    	
		    	playerView.setSystemUiVisibility(newVis);
		    }
			
			}else
			{
		    playerView.setSystemUiVisibility(newVis);
         
			}
		}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
    // Attaches the overlay when it is enabled and not yet showing: refreshes duration, position
    // and seek progress from the cast session or local player, fades in the bar backgrounds and
    // adds viv to holder. It then schedules message 1 so hide runs after timeout ms; a timeout of
    // 0 schedules nothing and keeps any pending hide.
    public void show(int timeout)
	{
		try
		{
		if(enableshow && mShowing == false && holder != null)
		{
		  try {
			   if(mCastManager != null && mCastManager.isConnected())
		      {
			     // Cast times are milliseconds divided as doubles and then truncated: 125,400 ms
			     // gives 125 s, shown as "02:05".
			     time.setText(getTimeFormat((long)(mCastManager.getMediaDuration()/1000.0)));
		      }else
		      {
			  time.setText(getTimeFormat(playerView.getDuration()/1000));
		      }
		      
			   if(mCastManager != null && mCastManager.isConnected())
		      {
			   timer.setText(getTimeFormat((long)(mCastManager.getCurrentMediaPosition()/1000.0)));
		      }else
		      {
		      timer.setText(getTimeFormat(playerView.getCurrentPosition()/1000));
		      }
		      
			  if(mCastManager != null && mCastManager.isConnected())
		      {
			  seek.setProgress((int)(mCastManager.getCurrentMediaPosition()/1000.0));
		      }else
		      {
			  // Seek progress is in whole seconds, matching the max that onPrepared sets.
			  seek.setProgress((int)(playerView.getCurrentPosition()/1000));
		      }
			  if(timeex != null && timerex != null)
			  {
				  // The external timer widgets always read the local player, even while casting.
				  timeex.setText(getTimeFormat(playerView.getDuration()/1000));
				  timerex.setText(getTimeFormat(playerView.getCurrentPosition()/1000));
			  }
				  if(seekex != null) seekex.setProgress((int)(playerView.getCurrentPosition()/1000));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		
		FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,Gravity.BOTTOM);
		animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
	    if(isFull == true && pl != null) pl.OnFullShow();
		if(isFull == true && mActionBar != null && mActionBar.isShowing() == false) mActionBar.show();
	    Drawable d = context.getResources().getDrawable(R.drawable.undergredaint);
        // Cross-fades from transparent to the gradient over 150 ms.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]
        {new ColorDrawable(0), d });
        td.setCrossFadeEnabled(true);
        
        // setBackground exists from API 16; older builds use the deprecated setter.
        if(android.os.Build.VERSION.SDK_INT < 16)
        {
        vi.setBackgroundDrawable(td);
        }else
        {
        vi.setBackground(td);
        }
        td.startTransition(150);
        
        if(this.showholderup)
  	    {
        Drawable ds = context.getResources().getDrawable(R.drawable.hdholderds);
        TransitionDrawable tds = new TransitionDrawable(new Drawable[]{new ColorDrawable(0),ds});
     
        if(android.os.Build.VERSION.SDK_INT < 16)
        {
        holderup.setBackgroundDrawable(tds);
        }else
        {
        holderup.setBackground(tds);
        }
        tds.startTransition(150);
  	    }else
  	    {
  	    	holderup.setVisibility(View.GONE);
  	    }
        
			try {
		     // addView throws if viv already has a parent; the catch lets show finish and still
		     // set mShowing.
		     holder.addView(viv, tlp);
		     if(this.showholderup) holdertitle.setSelected(true);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		
		}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// Set even when the overlay was disabled or already attached, so a later hide still runs.
		mShowing = true;
		
		mHandler.sendEmptyMessage(2);
		
		// Removing earlier hide messages restarts the countdown: show(5000) followed by show(8000)
		// hides 8 s after the second call.
		Message msg = mHandler.obtainMessage(1);
		if (timeout != 0) {
			mHandler.removeMessages(1);
			mHandler.sendMessageDelayed(msg, timeout);
		}
	}

	// Same attach as show(int) without the background fades and without a scheduled hide, so the
	// overlay stays until hide or a later timed show.
	public void show() {
		if (enableshow) {
			if (!mShowing && holder != null) {
				try {
					if (mCastManager != null && mCastManager.isConnected()) {
						time.setText(getTimeFormat((long) (mCastManager.getMediaDuration() / 1000.00)));
					} else {

						time.setText(getTimeFormat(playerView.getDuration() / 1000));
					}
					if (mCastManager != null && mCastManager.isConnected()) {
						timer.setText(getTimeFormat((long) (mCastManager.getCurrentMediaPosition() / 1000.00)));
					} else {

						timer.setText(getTimeFormat(playerView.getCurrentPosition() / 1000));
					}
					if (mCastManager != null && mCastManager.isConnected()) {
						seek.setProgress((int) (mCastManager.getCurrentMediaPosition() / 1000.00));
					} else {

						seek.setProgress(playerView.getCurrentPosition() / 1000);
					}
					if (seekex != null) {

						seekex.setProgress(playerView.getCurrentPosition() / 1000);

					}


				} catch (Exception ex) {
					ex.printStackTrace();
				}
				FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

				animation = AnimationUtils.loadAnimation(context,
						R.anim.slide_down);
				if (isFull && pl != null) {
					pl.OnFullShow();
				}

				if (isFull && mActionBar != null && !mActionBar.isShowing()) {

					mActionBar.show();
				}

				animation = AnimationUtils.loadAnimation(context,
						R.anim.slide_down_up);
				if (!showholderup)
					holderup.setVisibility(View.GONE);

				try {


					holder.addView(viv, tlp);
					if (showholderup) {
						holdertitle.setSelected(true);
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}
		}
		mShowing = true;
		mHandler.sendEmptyMessage(2);
	}

	public void setLayoutAnimation(ViewGroup panel, Context ctx) {
		final LayoutAnimationController controller = AnimationUtils
				.loadLayoutAnimation(ctx, R.anim.layout_anim_controller);

		panel.setLayoutAnimation(controller);
	}

	public boolean isShowing() {
		return mShowing;
	}

	// Detaches the overlay. With playanim on and no animation running, fullscreen also hides the
	// action bar and reapplies the hide-navigation flags; with playanim off the top bar gets the
	// playerout animation while viv is removed at once.
	public void hide(){
		if(holder != null) {
			if (popuphd != null) popuphd.setVisibility(View.GONE);
			if (playanim) {
				if (!anime) {
					animation = AnimationUtils.loadAnimation(context,
							R.anim.slide_up_up);
					if (isFull && pl != null) {
						pl.OnFullHide();
					}
					if (isFull && mActionBar != null) {
						if (mActionBar.isShowing()) {
							mActionBar.hide();
							if (isFull){
								// Later assignments replace earlier ones: SDK 19 and up get
								// immersive with hide-navigation, 16 to 18 fullscreen only, 14 and
								// 15 hide-navigation only.
								if (isnexus() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
									int newVis = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
									if (Build.VERSION.SDK_INT >= 14) {
										newVis = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
									}
									if (Build.VERSION.SDK_INT >= 16)
										newVis = View.SYSTEM_UI_FLAG_FULLSCREEN;
									if (Build.VERSION.SDK_INT >= 19)
										newVis = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
									// Set the new desired visibility.
									playerView.setSystemUiVisibility(newVis);
								}
							}
						}
					} else {

						animationrev = AnimationUtils.loadAnimation(context,
								R.anim.slide_up);
					}

					try {
						mShowing = false;
						anime = false;

						holder.removeView(viv);
						mHandler.removeMessages(2);

					} catch (IllegalArgumentException ex) {
						Log.w("MediaController", "already removed");
					}

				}


			} else {
				try {
					animation = AnimationUtils.loadAnimation(context,
							R.anim.playerout);
					if (showholderup)
						holderup.startAnimation(animation);

					animationrev = AnimationUtils.loadAnimation(context,
							R.anim.playerout
					);
					animationrev.setStartOffset(0);

					holder.removeView(viv);
					mHandler.removeMessages(2);
					mShowing = false;
					anime = false;
					animationrev
							.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(
										Animation arg0) {
									anime = true;

								}

								@Override
								public void onAnimationRepeat(
										Animation arg0) {

								}

								@Override
								public void onAnimationEnd(Animation a) {
									try {

										holder.removeView(viv);
										mHandler.removeMessages(2);
										mShowing = false;
										anime = false;
									} catch (IllegalArgumentException ex) {
										Log.w("MediaController", "already removed");
									}
								}
							});

				} catch (IllegalArgumentException ex) {
					Log.w("MediaController", "already removed");
				}
			}
		}
	}

	// Plays a URL on the local player: builds a new controller and overlay titled tit, hides it
	// and starts. frmurl makes seek drags jump at once and stops drags from pausing the player.
	public void SetUrl(String url, String tit) {
		this.url = url;
		backplay = true;
		frmurl = true;
		newload = true;
		playerView.setDimensions(getWidth(), getHeight());
		playerView.setVideoURI(Uri.parse(url));

		showcashe = false;
		this.tit = tit;
		playfrm = true;
		// Every load replaces the controller; setAnchorView clears holder and inflates a new
		// overlay, so the button and label fields point at new views afterwards.
		videocontrol = new VideoMediaController(context, playerView);
		videocontrol.setAnchorView(holder, tit);
		hide();
		// From here this view handles touches itself, adding scroll and tap gestures to the pinch
		// detector.
		setOnTouchListener(this);
		playerView.requestFocus();
		playerView.start();
	}

	// Like SetUrl but with menual set, so onPrepared seeks to time ms and reports the resolutions
	// before playing.
	public void SetUrlMenaul(String urlb, String tit, int time) {
		frmurl = true;
		backplay = true;
		newload = true;
		menual = true;
		frmurl = true;
		timemenual = time;
		this.url = urlb;
		playerView.setDimensions(getWidth(), getHeight());
		playerView.setVideoURI(Uri.parse(urlb));

		showcashe = false;
		this.tit = tit;
		videocontrol = new VideoMediaController(context, playerView);
		videocontrol.setAnchorView(holder, tit);
		hide();
		setOnTouchListener(this);
		playerView.requestFocus();
		playerView.start();
	}

	public void SetUrl(String url, String tit, String typemim) {
		frmurl = true;
		backplay = true;
		newload = true;
		this.url = url;
		// A type containing "audio/" sets audio, which keeps holder black because the monitor only
		// clears it for video.
		if (typemim.contains("audio/"))
			audio = true;
		playfrm = true;
		playerView.setDimensions(getWidth(), getHeight());
		playerView.setVideoURI(Uri.parse(url));

		showcashe = false;
		this.tit = tit;
		videocontrol = new VideoMediaController(context, playerView);
		videocontrol.setAnchorView(holder, tit);
		hide();
		setOnTouchListener(this);
		playerView.requestFocus();
		playerView.start();

	}

	// Like the three-argument SetUrl with menual set; frmurl and playfrm are not touched here.
	public void SetUrlMenual(String url, String tit, String typemim, int time) {
		this.url = url;
		backplay = true;
		newload = true;
		menual = true;
		timemenual = time;
		if (typemim.contains("audio/"))
			audio = true;
		playerView.setDimensions(getWidth(), getHeight());
		playerView.setVideoURI(Uri.parse(url));

		showcashe = false;
		this.tit = tit;
		videocontrol = new VideoMediaController(context, playerView);
		videocontrol.setAnchorView(holder, tit);
		hide();
		setOnTouchListener(this);
		playerView.requestFocus();
		playerView.start();

	}

	public void SetColorProgress(int colorthub, int color,
                                 int colorbackground, int colorseconder) {
		colorthumb = colorthub;
		color_2 = color;
		this.colorseconder = colorseconder;
		this.colorbackground = colorbackground;

	}
	// Loads by id: resets the player, shows or removes the error view by network state, shows the
	// spinner and starts a CashingVedio lookup that answers through OnPostExcetionLoop. t is
	// passed on to the lookup.
	public void SetIdVedio(String id,  String reslution, int hight, String t) {
		frmurl = false;
		backplay = true;
		newload = true;
		res = reslution;
		idvedio =  id;
		this.hight = hight;
		loadsubstile = false;
		loadlistsubstile = false;
		mode = 2;
		if( Mode == "popup" ) {
			Closerpop.setVisibility(View.VISIBLE);
		}
		resete();
		// CheckStateNetwork returns true, so only the else branch runs with the code as shown.
		if (!CheckStateNetwork()) {
			RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			if (!added) {
				addView(errorholder, tlp);
			}
			added = true;
			errorholder.setVisibility(View.VISIBLE);

		} else {
			errorholder.setVisibility(View.GONE);
			// added records that errorholder was added last, so removing the last child takes it
			// off again.
			if (added) {
				removeViewAt(getChildCount() - 1);
				added = false;
			}
			try {
				errorholder.setVisibility(View.GONE);
				if (added) {
					removeViewAt(getChildCount() - 1);
					added = false;
				}
			} catch (Exception e) {

			}
		}
		playerView.setDimensions(getWidth(), getHeight());
		holder.setOnTouchListener(this);
		waiting.setVisibility(View.VISIBLE);
		if (C != null)
			C.Cancel();
		stoploading = false;
		// Any earlier lookup was cancelled just above, and stoploading was cleared so this one's
		// result is accepted.
		C = new CashingVedio(context, id, reslution, hight, this, t);
		C.GenreteVedioUrls();
	}
	// Same as the four-argument SetIdVedio without the extra lookup argument; playlist steps and
	// retries use this form.
	public void SetIdVedio(String id,  String reslution, int hight) {
		frmurl = false;
		backplay = true;
		newload = true;
		res = reslution;
		idvedio =  id;
		this.hight = hight;
		loadsubstile = false;
		loadlistsubstile = false;
		mode = 2;
		if( Mode == "popup" ) {
			Closerpop.setVisibility(View.VISIBLE);
		}
		resete();
		if (!CheckStateNetwork()) {
			RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			if (!added) {
				addView(errorholder, tlp);
			}
			added = true;
			errorholder.setVisibility(View.VISIBLE);

		} else {
			errorholder.setVisibility(View.GONE);
			if (added) {
				removeViewAt(getChildCount() - 1);
				added = false;
			}
			try {
				errorholder.setVisibility(View.GONE);
				if (added) {
					removeViewAt(getChildCount() - 1);
					added = false;
				}
			} catch (Exception e) {

			}
		}
		playerView.setDimensions(getWidth(), getHeight());
		holder.setOnTouchListener(this);
		waiting.setVisibility(View.VISIBLE);
		if (C != null)
			C.Cancel();
		stoploading = false;
		C = new CashingVedio(context, id, reslution, hight, this);
		C.GenreteVedioUrls();
	}
	// Plays a direct URL in mode 1. A name ending in mp3, wav, m4p, m4a, ogg or rm sets audio, so
	// ".../song.mp3" keeps the black backdrop; the suffix test is case sensitive. Casting starts
	// when connected, otherwise the local player starts.
	public void SethttpVedio(String id, String tit) {
		idvedio = id;
		backplay = true;
		newload = true;
		mode = 1;
		if (id.endsWith("mp3") || id.endsWith("wav") || id.endsWith("m4p") || id.endsWith("m4a") || id.endsWith("ogg") || id.endsWith("rm"))
			audio = true;
		if( Mode == "popup" ) {
			Closerpop.setVisibility(View.VISIBLE);
		}
		resete();
		url = id;
		// In popup mode onPrepared then offers the "live" download action instead of the return
		// icon.
		opendownload = true;
		String s = id;
		if (!CheckStateNetwork()) {
			RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			if (!added) {
				addView(errorholder, tlp);
			}
			added = true;
			errorholder.setVisibility(View.VISIBLE);

		} else {
			errorholder.setVisibility(View.GONE);
			if (added) {
				removeViewAt(getChildCount() - 1);
				added = false;
			}
		}
		playerView.setDimensions(getWidth(), getHeight());
		holder.setOnTouchListener(this);
		waiting.setVisibility(View.VISIBLE);
		playerView.setVideoURI(Uri.parse(id));
		videocontrol = new VideoMediaController(context, playerView);
		videocontrol.setAnchorView(holder, s);
		hide();
		setOnTouchListener(this);
		playerView.requestFocus();
		if (mCastManager != null && mCastManager.isConnected()) {
			loadRemoteMedia(0, true);
		} else {
			playerView.start();
		}
	}
	public void SetAspectRatio(int Mode, double ratio) {
		try {

			SetModef(Mode, ratio);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	// Flips between inline and fullscreen. Entering saves the orientation and current layout
	// params, requests sensor landscape, sets fullscreen flags and fills the parent; leaving
	// restores params_before and requests user or portrait orientation. With usenewplayer the
	// ActionFull callback fires before the switch with the target state, otherwise after it with
	// the new state.
	public void ToggleFull() {
		if (usenewplayer && af != null) {
			af.OnFullScreen(!isFull, m, fromuserv);
		}

		Activity activity = (Activity) context;
		if (isFull) {
			// unset the full screen
			if (getResources().getString(R.string.aa).equals("1")) {
				if (usenewplayer) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
				}
			} else {
				activity.setRequestedOrientation(orientation);
				if (usenewplayer) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
				} else {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
			setNavVisibility(false);
			// The animated icon swap is gated on SDK_INT of at least 52; otherwise the icon is set
			// directly.
			if (android.os.Build.VERSION.SDK_INT >= 52) {
				full.animate().alpha(0.0f).scaleX(1.5f).scaleY(1.5f).setDuration(230)
						.setListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationCancel(Animator arg0) {
							}
							@Override
							public void onAnimationEnd(Animator arg0) {
								full.setBackgroundResource(R.drawable.selfulls);
								full.animate().alpha(1.0f).scaleX(1f).scaleY(1f).setDuration(230).setListener(null);
							}
							@Override
							public void onAnimationRepeat(Animator arg0) {
							}
							@Override
							public void onAnimationStart(Animator arg0) {
							}
						});
			} else {
				full.setBackgroundResource(R.drawable.selfulls);
			}
			// params_before is null until fullscreen has been entered once or Setparams_before was
			// called, and then the current params stay.
			if (params_before != null)
				setLayoutParams(params_before);
			requestLayout();
			isFull = false;
			if (mActionBar != null) {
				mActionBar.setTitle("");
			}
		} else {
			// Saved before landscape is requested so a later exit in setlandscapenew can ask for
			// it again.
			orientation = activity.getResources().getConfiguration().orientation;
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			setNavVisibility(true);
			if (android.os.Build.VERSION.SDK_INT >= 52) {
				full.animate().alpha(0.0f).scaleX(1.5f).scaleY(1.5f).setDuration(230)
						.setListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationCancel(Animator arg0) {
							}
							@Override
							public void onAnimationEnd(Animator arg0) {
								full.setBackgroundResource(R.drawable.selfulloff);
								full.animate().alpha(1.0f).scaleX(1f).scaleY(1f).setDuration(230).setListener(null);
							}
							@Override
							public void onAnimationRepeat(Animator arg0) {
							}
							@Override
							public void onAnimationStart(Animator arg0) {
							}
						});
			} else {
				full.setBackgroundResource(R.drawable.selfulloff);
			}
			if (getResources().getString(R.string.aa).equals("1")) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.FILL_PARENT);
				// The params in use are kept before being replaced, so the exit path can put them
				// back.
				params_before = getLayoutParams();
				setLayoutParams(params);
				requestLayout();
			} else {
				LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.FILL_PARENT);
				params_before = getLayoutParams();
				setLayoutParams(paramss);
				requestLayout();
			}
			isFull = true;

			if (mActionBar != null) {
				mActionBar.setTitle(titles);
			}
		}
		if (!usenewplayer) {
			if (af != null) {
				af.OnFullScreen(isFull, m, fromuserv);
			}
		}

	}
	public void setlandscape(boolean tru) {
		// isFull is set to !tru and then picks the branch: tru true requests landscape and fills
		// the parent, tru false returns to portrait and restores params_before.
		isFull = !tru;
		Activity activity = (Activity) context;
		// unset the full screen and flags
		if (isFull) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setNavVisibility(true);

			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			if (viv != null) {
				if (isnexus()) {
					viv.setFitsSystemWindows(false);
					viv.setPadding(0, 0, 0, 0);
					int newVis = View.SYSTEM_UI_FLAG_VISIBLE;
					// Set the new desired visibility.
					playerView.setSystemUiVisibility(newVis);
				}
			}

			// Needs params_before to have been saved; setLayoutParams rejects null.
			setLayoutParams(params_before);
			requestLayout();
			isFull = false;


			if (mActionBar != null) {
				mActionBar.setTitle("");
			}
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setNavVisibility(false);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.FILL_PARENT);
			if (params_before == null) {
			}
			params_before = getLayoutParams();
			setLayoutParams(params);
			requestLayout();
			isFull = true;
			if (mActionBar != null) {
				mActionBar.setTitle(titles);
			}

		}
		if (af != null) {
			af.OnFullScreen(isFull, m, fromuserv);
		}

	}

	public void setlandscapenew(boolean tru) {
		// Same mapping as setlandscape; the exit path asks for the saved orientation, and entry
		// forces sensor landscape only when the current orientation matches the portrait test.
		isFull = !tru;
		Activity activity = (Activity) context;
		// unset the full screen and flags
		if (isFull) {
			activity.setRequestedOrientation(orientation);
			if (full != null) {
				full.setBackgroundResource(R.drawable.selfulls);
			}
			setNavVisibility(true);

			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			if (viv != null) {
				if (isnexus()) {
					viv.setFitsSystemWindows(false);
					viv.setPadding(0, 0, 0, 0);
					int newVis = View.SYSTEM_UI_FLAG_VISIBLE;
					// Set the new desired visibility.
					playerView.setSystemUiVisibility(newVis);
				}
			}

			setLayoutParams(params_before);
			requestLayout();
			isFull = false;


			if (mActionBar != null) {
				mActionBar.setTitle("");
			}
		} else {
			orientation = activity.getResources().getConfiguration().orientation;
			if (orientation == Configuration.ORIENTATION_PORTRAIT || orientation == 9) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			}
			if (full != null) {
				full.setBackgroundResource(R.drawable.selfulloff);
			}
			setNavVisibility(true);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.FILL_PARENT);
			if (params_before == null) {
			}
			params_before = getLayoutParams();
			setLayoutParams(params);
			requestLayout();
			isFull = true;
			if (mActionBar != null) {
				mActionBar.setTitle(titles);
			}

		}
		if (af != null) {
			af.OnFullScreen(isFull, m, fromuserv);
		}


	}

	public void Setparams_before(LinearLayout.LayoutParams parm) {
		params_before = parm;
	}



	// Plain toggle without icon or action bar changes; from records whether the user asked, and
	// ActionFull receives it with the new state.
	public void ToggleFull(final boolean from){
		fromuserv = from ;
		Activity activity = (Activity) context;
		if (isFull) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setNavVisibility(false);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);  
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			this.setLayoutParams(params_before);
			requestLayout();
			isFull = false;
		}else{
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setNavVisibility(true);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			params_before = getLayoutParams();
			this.setLayoutParams(params);
			requestLayout();
			isFull = true;
		}

		if(af != null)
			af.OnFullScreen(isFull,m,fromuserv);
	
	}
	
	// Acts only once a controller has been anchored (starter): hides the overlay or shows it for 8
	// s.
	public void ToggleShow(){
		if (starter) {
			if (isShowing()) 
		        hide();
		    else {
		            try {
						show(8000);
					} catch (Exception e) {
						e.printStackTrace();
					}
		    }
		}
	}


	public void SetTouchable(Touches t){
		this.t = t;
	}

	// Must be called before popup-mode touches or pinches, which move and resize popupView through
	// wmgr and param.
	public void SetPopup(WindowManager wmgr,View popupView,WindowManager.LayoutParams param){
		this.wmgr = wmgr;
		this.popupView = popupView;
		this.param = param;
	}

	// Routes touches by Mode. Default feeds the gesture and pinch detectors and, when a horizontal
	// drag ends, seeks by timermove seconds; popup feeds the same detectors and drags the window.
	// A Touches listener sees every event, and returning true consumes them all.
	public boolean onTouch(View view, MotionEvent event) {
		if(Mode == "Default"){
			if (gestureDetector != null) {
				gestureDetector.onTouchEvent(event);
				// Releasing a horizontal drag applies the accumulated seek offset
				if(event.getAction() == MotionEvent.ACTION_UP && mIsScrolling) {
					Log.d("tag", "OnTouchListener --> onTouch ACTION_UP");
					mIsScrolling = false;
					reltool.setVisibility(View.INVISIBLE);
					if(m != null){
						if(mCastManager != null && mCastManager.isConnected()){
							try {
								// The offset is added to the current position: 60,000 ms plus
								// timermove 3 seeks to 63,000.
								mCastManager.seek((int) ( mCastManager.getCurrentMediaPosition() + timermove * 1000));
							} catch (TransientNetworkDisconnectionException e) {
								e.printStackTrace();
							} catch (NoConnectionException e) {
								e.printStackTrace();
							}
						}else 
							m.seekTo((int) (playerView.getCurrentPosition() + timermove * 1000));
					}
				}
			} else {
				// Created here when the constructor used did not set it, and wired for double taps
				// as in the two-argument constructor.
				gestureDetector = new GestureDetector(this);
				gestureDetector.setOnDoubleTapListener(this);
				gestureDetector.onTouchEvent(event);
				if(event.getAction() == MotionEvent.ACTION_UP && mIsScrolling) {
					Log.d("tag", "OnTouchListener --> onTouch ACTION_UP");
					mIsScrolling = false;
					if(m != null){
						if(mCastManager != null && mCastManager.isConnected()){
							try {
								mCastManager.seek((int) ( mCastManager.getCurrentMediaPosition() + timermove * 1000));
							} catch (TransientNetworkDisconnectionException e) {
								e.printStackTrace();
							} catch (NoConnectionException e) {
								e.printStackTrace();
							}
						}else 
							m.seekTo((int) (playerView.getCurrentPosition() + timermove * 1000));
					}
				}
			}

			if(gr != null){
				gr.onTouchEvent(event);
			}else{
				gr = new ScaleGestureDetector(context, new OnPinchListener());
				gr.onTouchEvent(event);
			}
		}
		if(Mode == "popup"){
			if (gestureDetector != null) {
				gestureDetector.onTouchEvent(event);
			} else {
				gestureDetector = new GestureDetector(this);
				gestureDetector.setOnDoubleTapListener(this);
				gestureDetector.onTouchEvent(event);
			}


			if(gr != null){
				gr.onTouchEvent(event);
			}else{
				gr = new ScaleGestureDetector(context, new OnPinchListener());
				gr.onTouchEvent(event);
			}
			// Dragging moves the popup window
			final int X = (int) event.getRawX();
			final int Y = (int) event.getRawY();
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Offset from the finger to the window origin at touch down, so the window keeps
				// its place under the finger; a finger at (300, 500) over a window at (100, 200)
				// keeps (200, 300).
				_xDelta = X - param.x;
				_yDelta = Y - param.y;
				Log.d("Rowxy", _xDelta+","+_yDelta);
				break;

			case MotionEvent.ACTION_MOVE:
				// Each move places the window at the finger minus that offset and applies it
				// through the window manager.
				param.x = X - _xDelta;
				param.y = Y - _yDelta;
				wmgr.updateViewLayout(popupView,param);
				break;
			}
		}
		if(t != null)
			t.OnTouchWall(view,event);
		return true;
	}

	// Stores the sizing mode and ratio, then asks the player to measure again so
	// VideoViewCustom.onMeasure applies them.
	public void SetModef(int mode, double ratio) 
	{
		modef = mode;
		ratiof  = ratio;
		if(playerView != null)
			playerView.requestLayout();
	}

	// After the children are measured, the spec sizes go to the player, whose setDimensions
	// requests another layout and a redraw.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);
		playerView.setDimensions(width, height);
	}

	@Override
	public void OnStartGenrateLoop() {

	}

	@Override
	public void OnStartExcetionLoop(AsyncTask ayk) {

	}

	@Override
	public void OnErrorExcetionLoop(AsyncTask ayk, String error_mes) {

	}

	// Receives the candidate streams from CashingVedio. Unless resete stopped loading meanwhile,
	// builds a new controller, takes urls[validurl] as the current stream, hides buttons for
	// missing heights, lowers the height to the best available and selects it, which starts
	// playback.
	public void OnPostExcetionLoop(List<YoutubeItem> urls,int validurl) {
		this.urls = urls;
		if (!stoploading) {
			loadurl = true;
			videocontrol = new VideoMediaController(context,playerView);
			Validurl = urls.get(validurl);
			videocontrol.setAnchorView(holder,Validurl.VedioTitle);
			videocontrol.RemoveUnnessaryRelution();
			// A request of 1080 with no 1080 stream but a visible 720 button becomes 720.
			if(hight != Validurl.hight_vedio)
				hight = videocontrol.selectHightest(hight);
			// fromuser true makes SelectReslution look up the stream and start it, not just mark
			// the button.
			videocontrol.SelectReslution(hight,true,true);
			menual = false;
			videocontrol.RemoveUnnessaryRelution();
			hide();
			show(4000);
			setOnTouchListener(this);

		}	
	}

	@Override
	public void OnSucssesGenrate(List<YoutubeItem> urls) {

	}
	
	public void OnGetValidExtention(YoutubeItem url) 
	{
		Validurl = url;
	}

	// Resumes a known stream at time ms: mode 2 with menual set, so onPrepared seeks there and
	// reports the resolutions.
	public void SetUrlsMenual(YoutubeItem url , List<YoutubeItem> urls , int time)
	{
		backplay = true;
		mode = 2;
		idvedio = url.Publish_Video;
		loadurl = true;
		menual = true;
		timemenual = time;
		hight = url.hight_vedio;
		Validurl = url;
		this.urls = urls;
		waiting.setVisibility(View.GONE);
		playerView.setVideoURI(Uri.parse(url.DownloadUrl));	
		videocontrol = new VideoMediaController(context,playerView);
		videocontrol.setAnchorView(holder,url.VedioTitle);
		videocontrol.SelectReslution(url.hight_vedio,false,true);
		hide();
		show(4000);
		setOnTouchListener(this);
		playerView.requestFocus();
		playerView.start();
	}

	// Re-anchors a fresh overlay and starts the current player without setting a new URI; urls
	// keeps whatever value it already had.
	public void SetUrlsMenuals()
	{
		backplay= true;
		mode = 2;
		audio = false;
		menual = true;
		videocontrol = new VideoMediaController(context,playerView);
		this.urls = urls;
		waiting.setVisibility(View.VISIBLE);
		videocontrol.setAnchorView(holder, "");
		hide();
		show(4000);
		loadurl = true;
		holder.setBackgroundResource(R.color.trans);
		setOnTouchListener(this);
		playerView.requestFocus();
		playerView.start();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children draw through the pinch scale around the pivot; restore keeps the transform from
		// reaching later drawing.
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		canvas.scale(mScaleFactor, mScaleFactor, mPivotX, mPivotY);
		super.dispatchDraw(canvas);
		canvas.restore();
	}

	public void scale(float scaleFactor, float pivotX, float pivotY) {
		mScaleFactor = scaleFactor;
		mPivotX = pivotX;
		mPivotY = pivotY;
		invalidate();
	}

	public void restore() {
		mScaleFactor = 1.f;
		invalidate();
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}



	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}


	public void onLongPress(MotionEvent e) {

	}

	// Horizontal drag previews a seek; vertical drag changes brightness on the left half and volume on the right half
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		
		try {
			if(Mode == "Default"){
				// Both distances are measured from the gesture's first down event, not from the
				// last scroll, so they grow as the finger moves; a positive _xDelta means a drag
				// to the left.
				_xDelta = (int) (e1.getX() - e2.getX());
				_yDelta = (int) (e1.getY() - e2.getY());
				Log.d("Rowxy",_xDelta+","+_yDelta+","+playerView.mForceWidth);
				if (VolumeTouch && starter){
					test=Math.abs(_xDelta);
					// A seek drag needs at least 50 px sideways and more sideways than vertical
					// movement; a drag of 120 px right and 30 px up qualifies, gives timermove 2.4
					// and shows "+ 2 S".
					if(Math.abs(test) >= 50 && Math.abs(_yDelta) < test){
						// Release only applies the seek once starterp shows playback has started.
						mIsScrolling = starterp;
						reltool.setVisibility(View.VISIBLE);
						imgtool.setImageDrawable(null);
						timermove = -_xDelta/50.0;
						String sign = "+";
						if (-_xDelta < 0) {
							sign = "-";
						}
						if(m != null && starterp ){
							if(mCastManager != null && mCastManager.isConnected()){
								volum.setText("("+getTimeFormat((long) (mCastManager.getCurrentMediaPosition()/1000.0 + timermove))+") "+ sign +" "+(int) Math.abs(timermove) +" S");
							}else
								volum.setText("("+getTimeFormat((long) (playerView.getCurrentPosition()/1000 + timermove))+") "+ sign +" "+(int) Math.abs(timermove) +" S");
						}
					}
				}
				volum.setTextColor(Color.WHITE);
				volum.setTextSize(15F);

				if (VolumeTouch && starter){
					test=Math.abs(_yDelta);
					// Vertical changes need at least 100 px; shorter drags return here before the
					// bubble's fade timers are restarted.
					if(Math.abs(test) < 100)
						return false;
					// Dragging down makes _yDelta negative and lowers the value; dragging up
					// raises it, always by one 0.09 step.
					if(_yDelta < 0){
						percent = -.09 ;
					}else{
						percent = .09 ;
					}

					float set;
					WindowManager.LayoutParams layout = ((Activity) context).getWindow().getAttributes();
					Log.d("percent",percent+","+_yDelta+",");

					float screenmax = 1;
					float screencurunet = layout.screenBrightness;  
					// A negative window brightness means the system setting applies, so the system
					// value from 0 to 255 is scaled to 0 to 1; 128 gives about 0.50.
					if (screencurunet < 0) {  
						screencurunet = android.provider.Settings.System.getInt(context.getContentResolver(), 
								android.provider.Settings.System.SCREEN_BRIGHTNESS, -1) / 255.0F;  
					}    
					screencurunet = Math.min(screencurunet,screenmax);
					float screendeff = screenmax - screencurunet;
					 // Lowering takes 9% of the current level, using at least 0.1 as the base, so
					 // 0.50 becomes 0.455. Raising adds 9% of the headroom, using at least 0.2,
					 // capped at 1, so 0.50 becomes 0.545.
					 if(percent < 0){ 
							   percent = Math.max(percent,-1);
					           set = screencurunet + (float) (Math.max(screencurunet,.1) * (percent));
							   
					   }else{
					
							   percent = Math.min(percent,1);
					           set = screencurunet + (float) (Math.max(screendeff,.2) * (percent));
					           set = Math.min(1,set);
					           Log.d("percent",percent+","+_yDelta+","+((Math.max(screendeff,.2)) * (percent)));
					     }
					    
					     // Levels of 9% or less snap to 0, but the window then receives 0.1
					     // because the applied value is at least 0.1.
					     if((int) (100 * set) <= 9)
					    	 set = 0;
					     Log.d("percent1",screencurunet+","+set+","+(screencurunet * (percent)));
					     // Left half of the player width sets brightness, right half sets volume,
					     // and only while sideways movement stays within 160 px.
					     if(Math.abs(_xDelta) <= 160 && e1.getX() <= playerView.mForceWidth/2 ){
					    	 layout.screenBrightness = (float) Math.abs(Math.max(Math.abs(set),.1));
					    	 ((Activity) context).getWindow().setAttributes(layout);
					    	 reltool.setVisibility(View.VISIBLE);
							 imgtool.setImageDrawable(context.getResources().getDrawable(R.drawable.brtns));
					    	 volum.setText((int) (Math.abs(set) * 100)+" %");	
					     }else if(Math.abs(_xDelta) <= 160 && e1.getX() >= playerView.mForceWidth * .5){
						     // Volume steps gather fractions of a stream index: with max 15 and
						     // current 10, lowering adds 0.9 to decvol and sets ceil(9.1) = 10,
						     // and the next step reaches 1.8 and sets 9. Raising adds 9% of the
						     // headroom, 0.45, truncated the same way.
						     volumemax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						     volulmecurunet = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
						     volumedeff = volumemax - volulmecurunet;
						     float volume;
						     if(percent < 0){
						    	 // The step is set back to a positive 0.09; the direction comes
						    	 // from subtracting here and adding in the other branch.
						    	 percent = Math.min(.09,1);
						    	 decvol += (volulmecurunet * (percent));
						    	 volume = (float) (volulmecurunet - Math.min(decvol,1));
						    	 Log.d("percent4",(volulmecurunet * (percent))+","+volume+","+decvol+",");
						    	 volum.setText((int) (volume/volumemax * 100)+" %");		
						    	 if(mCastManager != null && mCastManager.isConnected()){
						    		 // The cast device takes volume as a fraction of the local
						    		 // maximum, 9 of 15 giving 0.6.
						    		 mCastManager.setVolume(volume/volumemax);
						    	 }
						    	 audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,(int) Math.ceil(volume), 0);
						     }else{
						    	 percent = Math.min(.09,1);
						    	 incvol += (volumedeff * (percent));
						    	 volume = (float) (volulmecurunet + Math.min(incvol,1));
						    	 volum.setText((int) (volume/volumemax * 100)+" %");	
						    	 if(mCastManager != null && mCastManager.isConnected()){
						    		 mCastManager.setVolume(volume/volumemax);
						    	 }
						    	 audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,(int) volume, 0);
						     }
						     Log.d("percent3",volulmecurunet+","+(volumedeff * (percent))+","+volume+","+incvol+","+(float)(volume/volumemax));
						     if (Math.abs(decvol) >= 1)
						    	 decvol = 0 ;
						     
						     if (Math.abs(incvol) >= 1)
						    	 incvol = 0 ;
						     reltool.setVisibility(View.VISIBLE);
						     imgtool.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_vol));
					     }
				}
			}
			// Every scroll that gets this far restarts the 1.5 s countdown after which messages 10
			// and 11 fade the tool bubble.
			mHandler.removeMessages(11);
			mHandler.removeMessages(10);
			mHandler.sendEmptyMessageDelayed(11, 1500);
			mHandler.sendEmptyMessageDelayed(10, 1500);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void onShowPress(MotionEvent e) {

	}

	// Outside popup mode a tap toggles the overlay right away; popup mode waits for
	// onSingleTapConfirmed so a double tap does not toggle it.
	public boolean onSingleTapUp(MotionEvent e) {
		if(Mode != "popup")
			ToggleShow();
		return false;
	}

	// Returns the position in ms while the local player is playing; otherwise the seek bar's
	// seconds times 1000, so progress 42 gives 42,000.
	public long GetDauration(){
		try{
		if(m != null && playerView.isPlaying())
			return playerView.getCurrentPosition();
		}catch(Exception e){
			e.printStackTrace();
		}
		return seek.getProgress() * 1000;
	}


	// Shared click handler for the close button (id 4009) and the refresh button in the error
	// view. After a network error (modeerr 2) a retry reloads the last stream at prev or restarts
	// the local player; any other state reloads the current id.
	public void onClick(View v) {
		
		if(v.getId() == 4009 && at != null ){
			at.OnClose();
			return;
		}
		if(modeerr == 2){
			if(!CheckStateNetwork()){
				errorholder.setVisibility(View.VISIBLE);
			}else{
				errorholder.setVisibility(View.GONE);
				if(added){
					removeViewAt(getChildCount()-1);
					added = false;
					// whaterror is set to 261 by onError for the error codes it treats as
					// recoverable.
					if(this.whaterror == 261){
						SetUrlMenaul(Validurl.DownloadUrl,tit,prev);
					}else{
						m.start();
					}
				}
			}
		}else{
			SetIdVedio(idvedio,res,hight);
		}
	}

	// Always reports a connection, so the branches that show the error view do not run with the
	// code as shown.
	public boolean CheckStateNetwork()
	{
		return true;
	}

	// Maps a buffered percentage onto each bar's max: 40% of a max of 300 gives 120.
	public void SetProgressMenual(int percent){
		if(seek != null )
			seek.setSecondaryProgress((int) ((percent / 100D) * seek.getMax()));
		if(seekex != null )
			seekex.setSecondaryProgress((int) ((percent / 100D) * seekex.getMax()));
	}

	public void Puase(){
		try{
			pause.setImageResource(R.drawable.ic_play);
			getPlayer().pause();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void SetFragment(FragmentManager fr) {
		Fr = fr;
	}

	// Shows related results in frame: pops the previous back stack entry, replaces the frame's
	// content with a new GridFragmentVedio whose clicks come back here, and records the
	// replacement.
	private void showResults(final View frame , final FragmentManager fr) {	
		try{
			GridFragmentVedio newFragment = GridFragmentVedio.newInstance("https://gdata.youtube.com/feeds/api/videos/"+ idvedio + "/related?", "related", null, fr, "Home", frame.getId());
			newFragment.SetLoadListener(this);
			FragmentTransaction ft = fr.beginTransaction();
			fr.popBackStack();
			ft.replace(frame.getId(), newFragment);
			ft.addToBackStack(null);
			ft.commit();
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	@Override
	public void onFinsh(List<HashMap<String, String>> Urls) {

	}

    // Toggles cllopes; while collapsed user is true, which makes message 1 skip the automatic
    // hide.
    public void Cllobase() {
        if (!cllopes) {
            animation = AnimationUtils.loadAnimation(context, R.anim.slide_left);
            animation.setFillAfter(true);
            animation.setStartOffset(0);
            cllopes = true;
            user = true;
        } else {
            user = false;
            cllopes = false;
            animation = AnimationUtils.loadAnimation(context, R.anim.slide_right);
            animation.setFillAfter(true);

            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {


                }
            });
            animation.setStartOffset(0);


        }
    }

    @Override
    public void onClick(String Idv, String title) {
        resete();
        Cllobase();
        SetIdVedio(Idv, res, hight);
        if (af != null) {
            af.OnChangeVedio(Idv);
        }
    }

    // Each double tap switches to the next aspect ratio
    @Override
    public boolean onDoubleTap(MotionEvent arg0) {
        // Cycles doubl 0 to 3: mode 1 fills the spec and ignores the ratio, mode 3 measures
        // through onMeasureapply, and mode 2 sets height to width divided by the ratio, so 1080 px
        // wide at 16:9 gives 607 px.
        if (doubl == 0) {
            SetAspectRatio(1, 4.0 / 3.0);
            doubl++;
        } else if (doubl == 1) {
            SetAspectRatio(3, 16.0 / 10.0);
            doubl++;
        } else if (doubl == 2) {
            SetAspectRatio(2, 16.0 / 9.0);
            doubl++;
        } else if (doubl == 3) {
            SetAspectRatio(2, 8.0 / 3.0);
            doubl = 0;
        } else if (doubl == 4) {
            SetAspectRatio(2, 4.0 / 3.0);
            doubl = 0;
        }
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent arg0) {
        // Returning true consumes the rest of the double-tap sequence.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent arg0) {
        // Popup mode toggles the overlay only once the detector is sure no second tap follows.
        if (Mode == "popup") {
            ToggleShow();
        }
        return false;
    }


    // Turns on the view's drawing cache and returns its bitmap; caching stays on afterwards.
    public Bitmap takeScreenshot(View rootView) {
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

    // Creates the file a screenshot is saved to
    private File getOutputMediaFile() {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment
                .getExternalStorageDirectory()
                + "/Viral_saved_images");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // If the directory cannot be made the method returns null and saveBitmap writes
            // nothing.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name


        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());

        // The timestamp has minute resolution, so two captures in the same minute differ only by
        // the random number below 100,000.
        String mImageName = "Viral_" + new Random().nextInt(100000) + "_"
                + timeStamp + ".jpg";

        File mediaFile = new File(mediaStorageDir.getPath()
                + File.separator + mImageName);

        return mediaFile;
    }

    // Writes the bitmap as PNG (PNG ignores the quality argument) to the generated name and tells
    // the listener; a missing directory or file error means nothing is written and no one is told.
    public void saveBitmap(Bitmap bitmap) {


        File pictureFile = getOutputMediaFile();
        if (pictureFile != null && bitmap != null) {
            try {
                FileOutputStream fos = new FileOutputStream(pictureFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                if (pl != null) {
                    pl.onSavedimage(pictureFile);
                }
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            }
        }
    }

    // One track from the timed-text list: the video id, the track name, its language code and the
    // handler that receives message 1002 once the track is parsed.
    public class Itemsubtitle {
        private String idvideo;
        private String Name;
        private String code;
        private Handler mHandler;

        Itemsubtitle(String idvideo, String Name, String code, Handler mHandler) {
            this.mHandler = mHandler;
            this.idvideo = idvideo;
            this.Name = Name;
            this.code = code;

        }

        /**
         * Fetches and parses one track on a low-priority thread, with _code as the translation
         * language. The parser's static MyXMLHandler.sitesList is copied to the outer sitesList
         * and message 1002 posted even when parsing failed.
         */
        void LoadSubstitle(final String _code) {

            Thread th = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {


                        /* Get a SAXParser from the SAXPArserFactory. */
                        SAXParserFactory spf = SAXParserFactory.newInstance();
                        // Turns off external entity loading where the parser supports it; parsers
                        // that reject the features are left as they are.
                        try {
                            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        } catch (Exception ignored) {
                            // the parser does not support these features
                        }
                        SAXParser sp = spf.newSAXParser();


                        /* Get the XMLReader of the SAXParser we created. */
                        XMLReader xr = sp.getXMLReader();

                        String Names;
                        // A name containing a double quote is sent empty; other names are
                        // URL-encoded.
                        if (!Name.contains("\"")) {
                            Names = URLEncoder.encode(Name);
                        } else {
                            Names = "";
                        }
                        URL sourceUrl = new URL(utls.Url("http://video.google.com/timedtext?type=track&v=" + idvideo + "&name=" + Names + "&lang=" + code + "&tlang=" + _code));
                        /* Create a new ContentHandler and apply it to the XML-Reader*/
                        MyXMLHandler myXMLHandler = new MyXMLHandler();
                        xr.setContentHandler(myXMLHandler);

                        /* Parse the xml-data from our URL. */
                        xr.parse(new InputSource(sourceUrl.openStream()));

                    } catch (Exception e) {
                        /* Print any error. */
                        System.out.println("XML Pasing Excpetion = " + e);
                    }

                    // Assigned on this worker thread and read on the UI thread after message 1002;
                    // the static handler list holds whichever parse ran last.
                    sitesList = MyXMLHandler.sitesList;
                    mHandler.sendEmptyMessage(1002);


                }
            });
            th.setPriority(Thread.MIN_PRIORITY);
            th.start();
        }

        void LoadSubstitle() {
            LoadSubstitle(code);
        }

    }


    // Requests the track list for idvedio, then on a worker thread scans each track element with
    // regular expressions, rebuilds listsubs and posts 5000. An element with name="" and
    // lang_code="en" gives a two-quote name, since the name pattern needs one or more characters,
    // and the code "en".
    public void LoadListsubtitle() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(utls.Url("http://video.google.com/timedtext?type=list&v=" + idvedio), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                System.out.println(response);
                Thread th = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        Pattern htmtag = Pattern.compile("<track(.+?)/>");
                        Matcher codec = htmtag.matcher(response);
                        listsubs = new ArrayList<Itemsubtitle>();
                        while (codec.find()) {
                            String n, l;
                            // Each attribute pattern runs only inside the current element's text,
                            // so a missing attribute cannot match the next element.
                            htmtag = Pattern.compile("name=\"(.+?)\"");
                            Matcher name = htmtag.matcher(codec.group(1).toString());
                            if (name.find()) {
                                n = name.group(1).toString();
                                if (n.contains("\"")) {
                                    n = "\"\"";
                                }
                            } else {
                                n = "\"\"";
                            }
                            htmtag = Pattern.compile("lang_code=\"(.+?)\"");
                            Matcher lang = htmtag.matcher(codec.group(1).toString());
                            if (lang.find()) {
                                l = lang.group(1).toString();
                            } else {
                                l = "";
                            }


                            listsubs.add(new Itemsubtitle(idvedio, n, l, mHandler));

                        }

                        // Posted after every entry has been added; the handler reports the names
                        // only when at least one was found.
                        mHandler.sendEmptyMessage(5000);


                    }
                });
                th.setPriority(Thread.MIN_PRIORITY);
                th.start();

            }
        });
    }

    public List<String> GetSubs(List<Itemsubtitle> s) {
        List<String> l = new ArrayList<String>();
        for (int i = 0; i < s.size(); i++) {
            l.add(s.get(i).Name);
        }
        return l;
    }

    // Loads track id in its own language; the two-argument form asks for a translation into code.
    public void LoadLang(int id) {
        listsubs.get(id).LoadSubstitle();
    }

    public void LoadLang(int id, String code) {
        listsubs.get(id).LoadSubstitle(code);
    }


    // Starts paging a playlist: stores res, hight and loadbuitin for the loads that follow and
    // sets first so the first page replaces Array and starts entry 0.
    public void loadplaylist(String url, String res, int hight, boolean loadbuitin) {
        this.res = res;
        this.playlistid = url;

        this.hight = hight;
        this.loadbuitin = loadbuitin;
        stoploading = false;
        first = true;
        new Thread(new GetYouTubeUserVideosTask(responseHandler, "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + url + "&maxResults=50&key=YOUR_API_KEY")).start();
    }

    public void Setreslution(String res, int hight) {
        this.res = res;
        this.hight = hight;
    }

    // Same as the four-argument form, and the token is also sent with every later page request.
    public void loadplaylist(String url, String access_token, String res, int hight, boolean loadbuitin) {
        this.res = res;
        this.playlistid = url;
        this.hight = hight;
        this.loadbuitin = loadbuitin;
        stoploading = false;
        first = true;
        this.access_token = access_token;
        new Thread(new GetYouTubeUserVideosTask(responseHandler, "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + url + "&maxResults=50&key=YOUR_API_KEY&access_token=" + access_token)).start();
    }

    // Method for populating the list based on the code in the Handler's handleMessage.     
    private void populateListWithVideos(Message msg) {
        String next;
        // The first page replaces Array, later pages are appended. A page with more than one entry
        // takes the next-page token from its first entry; a single-entry page ends paging.
        if (first) {

            Array = (ArrayList<HashMap<String, String>>) msg.getData().get("Library");
            if (Array.size() > 1) {
                next = Array.get(0).get("next");
            } else {
                next = null;
            }
        } else {
            ArrayList<HashMap<String, String>> arr = (ArrayList<HashMap<String, String>>) msg.getData().get("Library");
            if (arr.size() > 1) {
                next = arr.get(0).get("next");
            } else {
                next = null;
            }

            for (HashMap<String, String> e : arr) {
                Array.add(e);

            }
        }
        // Each page starts the next fetch, so pages arrive one after another until a page has no
        // token.
        if (next != null) {
            new Thread(new GetYouTubeUserVideosTask(responseHandler, "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&pageToken=" + next + "&playlistId=" + playlistid + "&maxResults=50&key=YOUR_API_KEY&access_token=" + access_token)).start();


        }
        // Only the first page starts playback, with entry 0; an empty first page would throw at
        // Array.get(0).
        if (first) {
            ShowNextArrrow(true);
            SetIdVedio(Array.get(0).get("IdVedio"), res, hight);
        }
        first = false;
    }


    public void onSystemUiVisibilityChange(int visibility) {
    }


    public void SetHolderColor(int color) {
        holder.setBackgroundColor(color);
    }

    // Tints two copies of the drawable: LIGHTEN for pressed and focused, SRC_IN otherwise. The
    // empty state set goes last because a StateListDrawable uses the first matching entry.
    public Drawable ApplyFillter(Context context, int iddrawable, int color, ImageView imageView) {

        Drawable d = context.getResources().getDrawable(iddrawable);
        d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        Drawable d2 = context.getResources().getDrawable(iddrawable);
        d2.setColorFilter(color, PorterDuff.Mode.LIGHTEN);
        StateListDrawable states = new StateListDrawable();

        states.addState(new int[]{android.R.attr.state_pressed}, d2);
        states.addState(new int[]{android.R.attr.state_focused}, d2);
        states.addState(new int[]{}, d);
        imageView.setImageDrawable(states);
        return d;
    }

    // Pops the view to 1.5x, then fades it out and sets it GONE, restoring alpha 1 so it is opaque
    // when shown again; older builds and popup mode hide it at once.
    public void makeAnimationgone(final View v) {
        if (Build.VERSION.SDK_INT >= 12 && Mode != "popup") {


            v.animate().alpha(1).scaleX(1.5f).scaleY(1.5f).setDuration(250).setListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationCancel(Animator arg0) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    v.animate().alpha(0).scaleX(1f).scaleY(1f).setDuration(250).setListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationCancel(Animator arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            v.setVisibility(GONE);
                            v.setAlpha(1);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {

                }
            });


        } else {
            v.setVisibility(GONE);
        }

    }

    // Shows the view, shrinks it to 0.75x and springs it back to full size, ending fully opaque;
    // older builds and popup mode just show it.
    public void makeAnimationVisible(final View v) {
        if (Build.VERSION.SDK_INT >= 12 && Mode != "popup") {
            v.setVisibility(VISIBLE);
            v.animate().alpha(1).scaleX(0.75f).scaleY(0.75f).setDuration(250).setListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationCancel(Animator arg0) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    v.animate().alpha(1).scaleX(1f).scaleY(1f).setDuration(250).setListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationCancel(Animator arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            v.setVisibility(VISIBLE);
                            v.setAlpha(1);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {

                }
            });


        } else {
            v.setVisibility(VISIBLE);
        }

    }

    // Adds viv to the bottom of holder starting transparent, then fades it in while it grows to
    // 1.5x and settles back to 1x.
    public void makeAnimationVisiblecon() {

        android.widget.FrameLayout.LayoutParams tlp = new android.widget.FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        if (Build.VERSION.SDK_INT >= 12) {
            viv.setAlpha(0);
            holder.addView(viv, tlp);

            viv.animate().alpha(1).scaleX(1.5f).scaleY(1.5f).setDuration(250).setListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationCancel(Animator arg0) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    viv.animate().alpha(1).scaleX(1f).scaleY(1f).setDuration(250).setListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationCancel(Animator arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {

                }
            });
        } else {
            holder.addView(viv, tlp);
        }

    }

    // Reverses makeAnimationVisiblecon: grows, fades to 0 and removes viv from holder when the
    // fade ends.
    public void makeAnimationgonecon() {
        if (Build.VERSION.SDK_INT >= 12) {
            viv.animate().alpha(1).scaleX(1.5f).scaleY(1.5f).setDuration(250).setListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationCancel(Animator arg0) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    viv.animate().alpha(0).scaleX(1f).scaleY(1f).setDuration(250).setListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationCancel(Animator arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            holder.removeView(viv);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {

                }
            });

        } else {
            holder.removeView(viv);
        }
    }

    // Stores the cast manager and registers two consumers: one inline with empty handlers and a
    // MyCastConsumer that reacts to connections and status.
    public void ConnectCast(VideoCastManager mCastManager) {
        this.mCastManager = mCastManager;
        VideoCastConsumerImpl mCastConsumer = new VideoCastConsumerImpl() {


            @Override
            public void onFailed(int resourceId, int statusCode) {
            }

            @Override
            public void onConnectionSuspended(int cause) {
            }

            @Override
            public void onConnectivityRecovered() {
            }

            @Override
            public void onCastDeviceDetected(final MediaRouter.RouteInfo info) {
            }


        };
        mCastManager.addVideoCastConsumer(mCastConsumer);
        setupCastListener();
    }

    private void setupCastListener() {
        mCastConsumer = new MyCastConsumer();
        mCastManager.addVideoCastConsumer(mCastConsumer);

    }


    // Hands playback to the cast device: removes the data channel, stops the local player with
    // resetec, shows the pause icon and loads the current media at position ms, starting it when
    // autoPlay is true. Errors are printed and ignored.
    private void loadRemoteMedia(int position, boolean autoPlay) {
        try {
            mCastManager.removeDataChannel();
        } catch (TransientNetworkDisconnectionException e1) {

            e1.printStackTrace();
        } catch (NoConnectionException e1) {

            e1.printStackTrace();
        }
        try {
            resetec();
            pause.setVisibility(VISIBLE);
            pause.setImageResource(R.drawable.ic_pause);

            mCastManager.loadMedia(buildMediaInfo(), autoPlay, position);
        } catch (TransientNetworkDisconnectionException e) {

            e.printStackTrace();
        } catch (NoConnectionException e) {
            // Unable to load media: the device is not connected

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    // Mode 2 casts the chosen stream's DownloadUrl; otherwise idvedio, which SethttpVedio fills
    // with the direct URL. The two images are derived from idvedio.
    MediaInfo buildMediaInfo() {
        return buildMediaInfo(titles, "", "", mode == 2 ? GetDataUrlValid().DownloadUrl : idvedio, "http://i3.ytimg.com/vi/" + idvedio + "/default.jpg", utls.GetImageLocation(idvedio));
    }

    // Metadata carries title, subtitle, studio and two images; the stream is declared buffered
    // with the type from getMediaType.
    private MediaInfo buildMediaInfo(String title, String subTitle, String studio, String url, String imgUrl, String bigImageUrl) {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, subTitle);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
        movieMetadata.putString(MediaMetadata.KEY_STUDIO, studio);
        movieMetadata.addImage(new WebImage(Uri.parse(imgUrl)));
        movieMetadata.addImage(new WebImage(Uri.parse(bigImageUrl)));


        return new MediaInfo.Builder(url).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setContentType(getMediaType()).setMetadata(movieMetadata).build();
    }

    // Returns "video/mp4" in every mode.
    private String getMediaType() {
        if (mode == 2) {

        }
        return "video/mp4";
    }

	// Reacts to cast events: starts remote playback when an application connects, mirrors
	// completion handling when the remote player goes idle, and shows the route button when a
	// device appears.
	class MyCastConsumer extends VideoCastConsumerImpl {
		@Override
		public void onDisconnected() {
		}

		@Override
		public void onApplicationDisconnected(int errorCode) {
			// fromuser false only marks the button and shows the spinner; it does not reload the
			// local stream.
			videocontrol.SelectReslution(hight, false, true);
		}

		@Override
		public void onRemoteMediaPlayerMetadataUpdated() {
		}

		/**
		 * A prepared local player moves to the cast device at its current position, autoplaying
		 * only when isPlaying is set.
		 */
		@Override
		public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, boolean wasLaunched) {
			Log.d(VideoViewEx13.this.TAG, "onApplicationLaunched() is reached");
			if (playerView.getMediaplayer() != null) {
				if (isPlaying) {
					try {
						loadRemoteMedia((int) GetDauration(), true);
					} catch (Exception e) {
					}
				} else {
					loadRemoteMedia((int) GetDauration(), false);
				}
			}
		}

		@Override
		public void onRemoteMediaPlayerStatusUpdated() {
			int mediaStatus = mCastManager.getPlaybackStatus();
			LogUtils.LOGD(VideoViewEx13.this.TAG, "onRemoteMediaPlayerStatusUpdated(), status: " + mediaStatus);
			switch (mediaStatus) {
			case MediaStatus.PLAYER_STATE_IDLE:
				// A finished remote item follows the same order as onCompletion: loop, wrap the
				// playlist or show the replay icon, then advance when loadbuitin is set and report
				// completion.
				if (mCastManager.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
					complete = true;
					if (looping) {
						if (mCastManager != null && mCastManager.isConnected()) {
							loadRemoteMedia(0, true);
						}
					} else if (loopplaylist) {
						if (fineshplaylist) {
							SeekTrack(0);
							SetIdVedio(Array.get(0).get("IdVedio"), res, hight);
							fineshplaylist = false;
						}
					} else {
						pause.setImageResource(R.drawable.repeat_new);
						show();
					}
					if (loopplaylist) {
						if (!fineshplaylist && loadbuitin) {
							NextTrack();
						}
					} else if (loadbuitin && !looping) {
						NextTrack();
					}
					if (pl != null) {
						pl.OnComplete(idvedio, m);
					}
				}
				break;
			case MediaStatus.PLAYER_STATE_PLAYING:
				pause.setVisibility(View.VISIBLE);
				// starterp lets horizontal drags seek once the remote player reports playback.
				starterp = true;
				break;
			case MediaStatus.PLAYER_STATE_PAUSED:
				starterp = true;
				break;
			case MediaStatus.PLAYER_STATE_BUFFERING:
				pause.setVisibility(View.VISIBLE);
				starterp = true;
				if (pl != null) {
					pl.OnStartLoading(idvedio, m);
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void onConnectionSuspended(int cause) {
		}

		@Override
		public void onConnectivityRecovered() {
		}

		@Override
		public void onCastDeviceDetected(MediaRouter.RouteInfo info) {
			// The route button may not be inflated yet; that case is swallowed.
			try {
				mMediaRouteButton.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		}
	}

	/*
	 * Handles seek bar, buffering, error, completion, click and
	 * resolution-selection events for the player.
	 */
	public class VideoMediaController implements SeekBar.OnSeekBarChangeListener,
			MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
			MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnSeekCompleteListener, View.OnClickListener,
			MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener {
		protected boolean mpra;
		/**
		 * Duration in ms read by onBufferingUpdate; each monitor tick refreshes it from the cast
		 * session or local player.
		 */
		private int Duration;
		private RelativeLayout hd_holder;
		private TextView hd_1080;
		private TextView hd_720;
		private TextView hd_480;
		private TextView hd_360;
		private TextView hd_240;
		private TextView hd;
		private ImageButton volumebt;
		private LayoutInflater inflater;
		private Button searchButton;
		private VideoViewSurface vedio;
		/**
		 * Last height asked for through GetUrlRes or SelectReslution; the hd button reopens the
		 * list on it.
		 */
		private int resl;
		private Context context;
		protected int max;
		private View popupView;
		private PopupWindow popupWindow;
		private TextView title;
		private Thread thread;
		Runnable runs;
		/**
		 * Set once buttons for missing heights are hidden, so the hd button does not hide them
		 * again.
		 */
		private boolean bbr;

		/**
		 * Receives the scheduler's ticks so mediaPlayerMonitor runs on the thread that created
		 * this handler, where views can be changed.
		 */
		Handler monitorHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				mediaPlayerMonitor();
			}
		};
		/**
		 * Allows a single automatic scheduler restart after a monitor failure for each anchored
		 * overlay.
		 */
		boolean err = false;

		/**
		 * Shares the outer audioManager and clears vitamo for every new controller.
		 */
		public VideoMediaController(Context context, VideoViewSurface vide) {
			super();
			vitamo = false;
			this.context = context;
			searchButton = new Button(context);
			searchButton.setText("Search");
			vedio = vide;
			FrameLayout.LayoutParams lpp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			lpp.gravity = Gravity.RIGHT;
			System.out.println("Adding a button");

			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		int progr = 0;
		/**
		 * Writes msg.what as seconds into the timer label; onProgressChanged also posts its
		 * delayed label updates here.
		 */
		private final  Handler mhnd = new Handler() {
			@Override
			public void handleMessage(final Message msg) {
				timer.setText(getTimeFormat(msg.what));
			}
		};
		boolean comp = true;

		/**
		 * Looks up the platform status_bar_height dimension; 0 when it is not defined.
		 */
		public int getStatusBarHeight() {
			int result = 0;
			int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = getResources().getDimensionPixelSize(resourceId);
			}
			return result;
		}

		/**
		 * While casting it asks the local view and falls back to the flag on error; otherwise it
		 * returns the outer isPlaying flag.
		 */
		private boolean isPlaying() {
			if (mCastManager != null && mCastManager.isConnected()) {

				try {
					return playerView.isPlaying();
				} catch (Exception e) {
					return isPlaying;
				}
			} else
				return isPlaying;
		}

		/**
		 * One tick: refreshes the spinner, play icon, timers and seek bars from the cast or local
		 * position, reports the first tick of a load to VideoListener, compares with prev to spot
		 * a stall and shows the subtitle cue for the current position. Nothing runs once stoppp is
		 * set.
		 */
		@SuppressLint("NewApi")
		private void mediaPlayerMonitor() {
			if (!stoppp) {
				// Without a local player, only keep going while casting
				if (m == null) {
					if (mCastManager == null)
						return;
					if (!mCastManager.isConnected())
						return;
				}
				try {

					// Local updates pause while puaseload is set, during buffering or a seek drag;
					// a cast connection updates regardless.
					if ((m != null && isPlaying() && !puaseload)
							|| (mCastManager != null && mCastManager.isConnected())) {

						waiting.setVisibility(View.GONE);
						pause.setVisibility(View.VISIBLE);
						if (isPlaying) {
							pause.setImageResource(R.drawable.ic_pause);
						} else {
							pause.setImageResource(R.drawable.ic_play);
						}
						if (mCastManager != null && mCastManager.isConnected()) {
							if (isPlaying) {
								pause.setImageResource(R.drawable.ic_pause);
							} else {
								pause.setImageResource(R.drawable.ic_play);
							}
						}
						// Only video on the local player clears holder's black backdrop so the
						// surface shows through.
						if (!audio && !(mCastManager != null && mCastManager.isConnected())) {
							holder.setBackgroundResource(R.color.trans);
						}
						if (seekex != null)
							seekex.setProgress(playerView.getCurrentPosition() / 1000);
						if (timeex != null && timerex != null) {
							timeex.setText(getTimeFormat(playerView.getDuration() / 1000));
							timerex.setText(getTimeFormat(playerView.getCurrentPosition() / 1000));
						}
						// The overlay's own labels are only written while it is attached.
						if (isShowing()) {
							waiting.setVisibility(View.GONE);
							pause.setVisibility(View.VISIBLE);
							if (mCastManager != null && mCastManager.isConnected()) {
								// During a drag the cast labels fall back to the local player's
								// values.
								if (!puaseload) {
									time.setText(getTimeFormat((long) (mCastManager.getMediaDuration() / 1000.)));
								} else {
									time.setText(getTimeFormat(playerView.getDuration() / 1000));
								}
							}
							if (mCastManager != null && mCastManager.isConnected()) {
								if (!puaseload) {
									timer.setText(getTimeFormat((long) (mCastManager.getCurrentMediaPosition()
											/ 1000.)));
								} else {
									timer.setText(getTimeFormat(playerView.getCurrentPosition() / 1000));
								}
							}

							if (mCastManager != null && mCastManager.isConnected()) {
								if (!puaseload) {
									seek.setProgress((int) (mCastManager.getCurrentMediaPosition() / 1000.));
									// Both the bar's progress and max are in seconds: 212,000 ms
									// gives 212.
									seek.setMax((int) (mCastManager.getMediaDuration() / 1000.));
								}
							} else {
								seek.setProgress(playerView.getCurrentPosition() / 1000);
								seek.setMax(playerView.getDuration() / 1000);
							}
						}
						// newload was set by the load, so VideoListener hears once per load.
						if (newload) {
							if (vdd != null)
								vdd.OnLoaded(url);
							newload = false;
						}
						if (mCastManager != null && mCastManager.isConnected()) {
							Duration = (int) mCastManager.getMediaDuration();
						} else {
							try {
								// A failed duration read stops the scheduler and sets stoppp, so
								// later ticks do nothing.
								Duration = playerView.getDuration();
							} catch (Exception e) {
								myScheduledExecutorService.shutdownNow();
								stoppp = true;
								return;
							}
						}
						// start is false from the field default and after SelectReslution with
						// show; the first tick after that checks for a stall once. At the very
						// start prev is 0, so a player still at 0 shows the spinner.
						if (!start) {
							start = true;
							// Position unchanged since last tick means the player is still buffering
							if (mCastManager != null && mCastManager.isConnected()) {
								if (prev == mCastManager.getCurrentMediaPosition()) {

									waiting.setVisibility(View.VISIBLE);
									pause.setVisibility(View.INVISIBLE);
								} else {

									waiting.setVisibility(View.GONE);
									pause.setVisibility(View.VISIBLE);
								}

							} else {
								if (prev == playerView.getCurrentPosition()) {

									waiting.setVisibility(View.VISIBLE);
									pause.setVisibility(View.INVISIBLE);
								} else {

									waiting.setVisibility(View.GONE);
									pause.setVisibility(View.VISIBLE);
								}

							}
						}

						if (mCastManager != null && mCastManager.isConnected()) {
							prev = (int) mCastManager.getCurrentMediaPosition();
						} else {
							prev = playerView.getCurrentPosition();
						}
						// The cue is looked up with the position in ms stored in prev a moment
						// ago.
						if (loadsubstile) {
							textviewsubs.setVisibility(View.VISIBLE);
							String s = sitesList.getValueAt(prev);
							textviewsubs.setText(s);
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
					myScheduledExecutorService.shutdownNow();

					// Restart the monitor once after a failure
					if (!err) {
						myScheduledExecutorService = Executors.newScheduledThreadPool(1);
						myScheduledExecutorService
								.scheduleWithFixedDelay(new Runnable() {
									public void run() {
										monitorHandler.sendMessage(monitorHandler.obtainMessage());
									}
								}, 1000, 1000, TimeUnit.MILLISECONDS);
						err = true;
					}

				}

			}
		}

		/**
		 * Builds a fresh overlay in view: clears it, stops any previous scheduler, inflates the
		 * layout for Mode and usenewplayer, wires every control and installs the prepared listener
		 * that starts playback and the monitor. starter becomes true so taps can toggle the
		 * overlay, and starterp stays false until prepare.
		 */
		public void setAnchorView(View view, final String tiltl) {

			if (sitesList != null)
				sitesList.resete();
			textviewsubs.setVisibility(View.GONE);
			// A new overlay may restart the monitor once more after a failure.
			err = false;
			ViewGroup v = (ViewGroup) view;
			// Removes the previous overlay, since the view fields below are reassigned to the new
			// one.
			v.removeAllViews();
			starter = true;
			starterp = false;
			Closerpop.setVisibility(View.GONE);
			if (myScheduledExecutorService != null&& !myScheduledExecutorService.isShutdown()) {
				myScheduledExecutorService.shutdownNow();
			}
			startfirrst = true;
			if (Mode != "popup") {
				if (usenewplayer)
					viv = inflater.inflate(R.layout.player_hd_live_new, null);
				else
					viv = inflater.inflate(R.layout.player_hd_live, null);
			} else { 
				viv = inflater.inflate(R.layout.player_hd_live_popup, null);
			}
			vi = viv.findViewById(R.id.controler);
			holderup = viv.findViewById(R.id.hb);
			holderup.setVisibility(GONE);
			 popuphd=viv.findViewById(R.id.popuphd);
			holdertitle=(ViewGroup)viv.findViewById(R.id.holdertitle);
			holderup.setOnClickListener(this);

			vi.setOnClickListener(this);

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.TOP;
			timer = (TextView) viv.findViewById(R.id.timer);
			time = (TextView) viv.findViewById(R.id.time);
			time.setTypeface(robotmedium);
			timer.setTypeface(robotmedium);
			// In mode 2 the known length text shows before the player reports a duration.
			if(mode==2&&Validurl!=null)
			{
				time.setText(Validurl.VedioLeantgh);
			}
			title = (TextView) viv.findViewById(R.id.title);
			title.setText(tiltl);
			titles = tiltl;
			title.setTypeface(robotmedium);
			pause = (ImageButton) viv.findViewById(R.id.pause);
			next = (ImageButton) viv.findViewById(R.id.next);
			// The button fades out at 1.5x and back after NextTrack runs; the playlist step itself
			// does not wait for the animation.
			next.setOnClickListener(new OnClickListener() {
				public void onClick(final View v) {
					NextTrack();
					if (Build.VERSION.SDK_INT >= 12) {
						v.animate().alpha(0f).scaleX(1.5f).scaleY(1.5f)
								.setDuration(230)
								.setListener(new Animator.AnimatorListener() {

									@Override
									public void onAnimationCancel(
											Animator arg0) {

									}

									@Override
									public void onAnimationEnd(
											Animator animation) {
										v.animate().alpha(1.0f).scaleX(1f)
												.scaleY(1f).setDuration(230)
												.setListener(null);

									}

									@Override
									public void onAnimationRepeat(
											Animator animation) {

									}

									@Override
									public void onAnimationStart(
											Animator animation) {

									}
								});
					}

				}
			});
			previos = (ImageButton) viv.findViewById(R.id.prev);
			previos.setOnClickListener(new OnClickListener() {
				public void onClick(final View v) {
					PerviousTrack();
					if (Build.VERSION.SDK_INT >= 12) {
						v.animate().alpha(0f).scaleX(1.5f).scaleY(1.5f)
								.setDuration(230)
								.setListener(new Animator.AnimatorListener() {

									@Override
									public void onAnimationCancel(
											Animator arg0) {

									}

									@Override
									public void onAnimationEnd(
											Animator animation) {
										v.animate().alpha(1.0f).scaleX(1f)
												.scaleY(1f).setDuration(230)
												.setListener(null);

									}

									@Override
									public void onAnimationRepeat(
											Animator animation) {

									}

									@Override
									public void onAnimationStart(
											Animator animation) {

									}
								});

					}

				}
			});
			close = (ImageButton) viv.findViewById(R.id.close);
			full = (ImageButton) viv.findViewById(R.id.fullscreen);
			
			// The route button is only attached to the cast manager when both exist.
			mMediaRouteButton = (MediaRouteButtonex) viv.findViewById(R.id.media_route_button);
			if(mMediaRouteButton!=null)
			{
			if(mCastManager!=null)
			{
				mCastManager.addMediaRouterButton(mMediaRouteButton);
				mMediaRouteButton.SetCast(mCastManager);
			}
			}
			
			playlist = (ImageButton) viv.findViewById(R.id.playlist);
			if(playlist!=null)
			{
				// When a playlist button is wanted it takes the place of the fullscreen button.
				if (showPlayList) {
					playlist.setVisibility(VISIBLE);
					full.setVisibility(View.INVISIBLE);
				}
				playlist.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						if(pl!=null)
						{
							pl.OnPressPlayList(Array);
						}
					
					
					}});
			}
							full.setOnClickListener(this);
				
			mute = (ImageButton) viv.findViewById(R.id.volummute);
			if (!mutevisble)
				mute.setVisibility(View.GONE);
			else {
				if (mutes)
					mute.setImageResource(R.drawable.repeatw);
				else
					mute.setImageResource(R.drawable.repeat);
			}
			// Outside popup mode this button toggles looping while a player exists and reports
			// mutes to ActionFull; the popup branch below installs a listener that changes the
			// player volume.
			mute.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					if (!mutes) {

						mutes = !mutes;
						mute.setImageResource(R.drawable.repeatw);
						if (m != null) {
							looping=true;
						}
					} else {
						mutes = !mutes;
						mute.setImageResource(R.drawable.repeat);

						if (m != null) {
							looping=false;
						}

					}
					if (af != null)
						af.OnMute(mutes);
				}
			});
			if (Mode != "popup") {
				more = (ImageButton) viv.findViewById(R.id.more);
				looping=false;
				
				// Bubble for gesture feedback, centred in this view and sized by R.dimen.reltool;
				// onScroll fills it and messages 10 and 11 fade it.
				reltool = (RelativeLayout) inflater.inflate(R.layout.holdertool,
						null);
				RelativeLayout.LayoutParams tlph = new RelativeLayout.LayoutParams(
						(int) context.getResources().getDimension(R.dimen.reltool),
						LayoutParams.WRAP_CONTENT);
				tlph.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
				reltool.setLayoutParams(tlph);
				VideoViewEx13.this.addView(reltool);
				imgtool = (ImageView) reltool
						.findViewById(R.id.imageView1);
				more.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (at != null)
							at.OnMore(arg0,GetDataUrl(),
									GetDataUrlValid());
					}
				});
				lock = (ImageButton) viv.findViewById(R.id.lock);
				RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) lock
						.getLayoutParams();
				// Pushes the lock button below the status bar and an action bar height.
				pp.setMargins(
						0,
						getStatusBarHeight()
								+ getResources()
										.getDimensionPixelSize(
												R.dimen.abc_action_bar_default_height),
						0, 0);
				lock.setLayoutParams(pp);

				oriant = (ImageButton) viv.findViewById(R.id.rotation);
				if (!oriantvisble)
					oriant.setVisibility(View.GONE);
				else {
					if (oriants)
						oriant
								.setImageResource(R.drawable.ic_rot_gray);
					else
						oriant.setImageResource(R.drawable.ic_rot_norm);
				}
				if (!lockvisble)
					lock.setVisibility(View.GONE);
				else {
					if (locks)
						lock
								.setImageResource(R.drawable.ic_locked);
					else
						lock
								.setImageResource(R.drawable.ic_unlocked);
				}

				// Each tap flips oriants, swaps the icon and reports the new state;
				// VideoViewCustom.onMeasure also reads oriants.
				oriant.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						if (!oriants) {

							oriants = !oriants;
							oriant
									.setImageResource(R.drawable.ic_rot_gray);
						} else {
							oriants = !oriants;
							oriant
									.setImageResource(R.drawable.ic_rot_norm);
						}
						if (af != null)
							af.OnOriantationScreen(oriants);
					}
				});

				lock.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						if (!locks) {

							locks = !locks;
							lock
									.setImageResource(R.drawable.ic_locked);
						} else {
							locks = !locks;
							lock
									.setImageResource(R.drawable.ic_unlocked);
						}
						if (af != null)
							af.OnLockScreen(locks);
					}
				});

				brt = (TextView) viv.findViewById(R.id.brt);
				volum = (TextView) reltool
						.findViewById(R.id.volume);
				brt.setVisibility(GONE);
				// Hidden when ShowFullScreen(false) or ShowPlayList(true) turned showFullScreen
				// off.
				if (!showFullScreen)
					full.setVisibility(GONE);
				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (at != null)
						{
							at.OnCashing(GetDataUrl(),GetDataUrlValid());
						}

					}
				});
			} else {
				// Popup mode stops the fullscreen button from changing the layout; onClick then
				// only notifies ActionFull.
				playFullScreen = false;
				if (!mutevisble)
					mute.setVisibility(View.GONE);
				else {
					if (mutes)
						mute.setImageResource(R.drawable.audio_vol_mute);
					else
						mute.setImageResource(R.drawable.audio_vol);
				}
				mute.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						if (!mutes) {

							mutes = !mutes;
							mute.setImageResource(R.drawable.audio_vol_mute);
							if (m != null) {
								m.setVolume(0, 0);
							}
						} else {
							mutes = !mutes;
							mute.setImageResource(R.drawable.audio_vol);

							if (m != null) {
								m.setVolume(1, 1);
							}

						}
						if (af != null)
							af.OnMute(mutes);
					}
				});

				more = (ImageButton) viv.findViewById(R.id.more);
				// The minimise button only appears once a load has set backplay, and only acts
				// after playback has started.
				if (!backplay)
					more.setVisibility(View.GONE);
				more.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						if (start) {
							if (at != null)
								at.OnMinimize(m,GetDataUrl(),
										GetDataUrlValid(),url,tit,typemim,"");
						}
					}

				});
				holderup.setVisibility(VISIBLE);
				close.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						if(at!=null)at.OnClose();
					}
				});
			}


			// The view reports errors to this controller from the start; onPrepared also attaches
			// it directly to the MediaPlayer.
			playerView.setOnErrorListener(this);

			hd = (TextView) viv.findViewById(R.id.hd_bt);
			hd_holder = (RelativeLayout) viv.findViewById(R.id.hd_bt_holder);

			hd_1080 = (TextView) viv.findViewById(R.id.hd_1080);

			hd_2080 = (TextView) viv.findViewById(R.id.hd_2080);

			hd_720 = (TextView) viv.findViewById(R.id.hd_720);
			hd_480 = (TextView) viv.findViewById(R.id.hd_480);
			hd_360 = (TextView) viv.findViewById(R.id.hd_360);
			hd_240 = (TextView) viv.findViewById(R.id.hd_240);

			hd_144 = (TextView) viv.findViewById(R.id.hd_144);

			hd_1080.setTypeface(robotmedium);
			hd_720.setTypeface(robotmedium);
			hd_480.setTypeface(robotmedium);
			hd_240.setTypeface(robotmedium);
			hd_360.setTypeface(robotmedium);
			hd_144.setTypeface(robotmedium);

			popuphd.setVisibility(GONE);
			pause.setOnClickListener(this);
			// Arrow visibility carries over from the flags the playlist methods set, gated by
			// arrowenable.
			if (previosshow) {
				if (arrowenable)
					previos.setVisibility(View.VISIBLE);
			}
			if (nextshow) {
				
				if (arrowenable)
					next.setVisibility(View.VISIBLE);
			}
			hd.setOnClickListener(this);
			if(hd_holder!=null)
			hd_holder.setOnClickListener(this);
			hd_1080.setOnClickListener(this);
			hd_2080.setOnClickListener(this);
			hd_720.setOnClickListener(this);
			hd_480.setOnClickListener(this);
			hd_360.setOnClickListener(this);
			hd_240.setOnClickListener(this);
			hd_144.setOnClickListener(this);
			capture = (ImageButton) viv.findViewById(R.id.capture);
			if (capture != null) {
				capture.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						if (playerView != null) {
						}
					}
				});
			}
			seek = (SeekBar) vi
					.findViewById(R.id.mediacontroller_progress);
			
			// The thumb is tinted with SRC_IN so its opaque pixels take colorthumb.
			Drawable d = context.getResources().getDrawable(R.drawable.selthumb);
			d.setColorFilter(colorthumb, PorterDuff.Mode.SRC_IN);
			seek.setThumb(d);
			setProgressBarColor(seek, color_2);
			seek.setOnSeekBarChangeListener(this);
			if (seekex != null)
				seekex.setOnSeekBarChangeListener(this);
			if (vedio != null) {
				// Runs when the view's player is ready: keeps the MediaPlayer in m, attaches this
				// controller's listeners, sets the bar ranges in seconds and then starts, resumes
				// paused at dur, or casts.
				vedio.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer pMp) {
						mpra=true;
						starterp=true;
			
						m = pMp;

						m.setScreenOnWhilePlaying(true);
						m
								.setOnBufferingUpdateListener(VideoMediaController.this);
						m.setOnCompletionListener(VideoMediaController.this);
						m.setOnErrorListener(VideoMediaController.this);
						m.setOnSeekCompleteListener(VideoMediaController.this);
						m.setOnPreparedListener(VideoMediaController.this);
						m
								.setOnInfoListener(VideoMediaController.this);
						m
								.setOnVideoSizeChangedListener(VideoMediaController.this);
						// Seconds, truncated: 212,345 ms gives a max of 212.
						max = playerView.getDuration() / 1000;
						holder.setBackgroundResource(R.color.trans);
						seek.setMax(max);
						if (seekex != null)
							seekex.setMax(max);

						if (pl != null)
							pl.OnPrepared(idvedio, pMp);

						seek.setProgress(0);
						if (Mode != "popup") {
							pause.setImageResource(R.drawable.ic_pause);
						} else { 
							pause.setImageResource(R.drawable.ic_pause);
							// The popup download button offers "live" for URL loads, and "youtube"
							// or "internal" by mode otherwise.
							if(opendownload)
							{
								download = (ImageButton) viv.findViewById(R.id.downloads);
								changeColorSppinar(-1,R.drawable.ddc,download);
								download.setVisibility(View.VISIBLE);
								download.setOnClickListener(new View.OnClickListener() {
									public void onClick(View arg0) {
										if (at != null)
											at.Ondownload(idvedio,"live");
									
									}});
							}
							else{
								download = (ImageButton) viv.findViewById(R.id.downloads);
								changeColorSppinar(-1,R.drawable.outreturn,download);
								
								download.setVisibility(View.VISIBLE);
								download.setOnClickListener(new View.OnClickListener() {
									public void onClick(View arg0) {
										if (at != null)
										{
											if(mode==2)
												at.Ondownload(idvedio,"youtube");
											else
												at.Ondownload(idvedio,"internal");	
										}
									
									}});
							}
						}

						// Resumes a stream switched mid-play at the saved position and reports the
						// available streams and the chosen one.
						if (menual) {

							m.seekTo(timemenual);
							if (pl != null)
								pl
										.OnresAvilable(urls,
												videocontrol);
							if (pl != null)
								pl.Onselectres(GetDataUrlValid().DownloadUrl,
										hight);
							menual = false;
						}

						// A normal load starts at once, or is cast from 0 when a cast session is
						// connected.
						if (resume == false) {

							if (mCastManager != null&&mCastManager.isConnected())
							{
								loadRemoteMedia(0, true);
							}
							else
								m.start();
						
							if (pl != null)
								pl.OnStart(idvedio, pMp);
							waiting.setVisibility(View.GONE);
						} else {
							// A resumed load shows the overlay paused at dur, with timers and bars
							// set to dur in seconds.
							show();
							starter = true;
							pause.setImageResource(R.drawable.ic_play);
							timer.setText(getTimeFormat(dur / 1000));
							if (timeex != null && timerex != null)
								timerex.setText(getTimeFormat(dur / 1000));
							seek.setProgress(dur / 1000);
							if (seekex != null)
								seekex.setProgress(dur / 1000);
							if (mCastManager != null&&mCastManager.isConnected())
							{
								loadRemoteMedia(dur, false);
							}
							else
								m.seekTo(dur);
							
							
							resume = false;
						}

						// Posts a monitor message to the UI thread once per second.
						if (myScheduledExecutorService != null) {
							// Any earlier scheduler is stopped first so only one ticks per player.
							myScheduledExecutorService.shutdownNow();
						}
						myScheduledExecutorService = Executors
								.newScheduledThreadPool(1);
						myScheduledExecutorService.scheduleWithFixedDelay(
								new Runnable() {
									public void run() {
										monitorHandler
												.sendMessage(monitorHandler
														.obtainMessage());
									}
								}, 1000, 1000, TimeUnit.MILLISECONDS);
			
					}

				});
			}
			LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

			lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
			v.addView(viv, lp);
		}

		/**
		 * Tints a fresh copy of the icon with newColor through SRC_IN and sets it on img.
		 */
		private void changeColorSppinar(int newColor, int iconres,
				ImageView img) {

			new ColorDrawable(newColor);

			Drawable bottomDrawable = context.getResources()
					.getDrawable(iconres);
			bottomDrawable.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);

			img.setImageDrawable(bottomDrawable);

		}

		/**
		 * Acts only on user drags with a local player or cast connection. Popup, fullscreen and
		 * new-player layouts update the time label at once; otherwise the update waits 200 ms
		 * after the last change. progr keeps the target in seconds, applied on release, or
		 * straight away for URL playback.
		 */
		@Override
		public void onProgressChanged(final SeekBar seekBar,
				final int progress, final boolean fromUser) {

			if (fromUser && !vitamo
					&& (m != null || mCastManager != null
							&& mCastManager.isConnected())) {
				try {

					if (Mode == "popup" || isFull
							|| usenewplayer) {
						timer.setText(getTimeFormat(progress));

					} else {

						// Dropping the pending update keeps only the last one, so the label
						// changes once the drag settles.
						if (runs != null) {
							mhnd.removeCallbacks(runs);
						}
						// Update the time label shortly after dragging settles
						runs = new Runnable() {

							@Override
							public void run() {
								timer.setText(getTimeFormat(progress));

							}
						};
						mhnd.postDelayed(runs, 200);

					}
					progr = progress;
					if (frmurl) {
						// Seconds back to milliseconds: progress 95 seeks to 95,000.
						m.seekTo(progr * 1000);

					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}
		}

		/**
		 * Pauses id-based playback during the drag, sets user so the automatic hide is skipped and
		 * sets puaseload so the monitor stops overwriting the bar.
		 */
		@Override
		public void onStartTrackingTouch(final SeekBar seekBar) {
			if (!vitamo
					&& (m != null || mCastManager != null
							&& mCastManager.isConnected())) {
				// The max is refreshed in seconds in case the duration has changed since prepare.
				seekBar.setMax(playerView.getDuration() / 1000);

				try {
					waiting.setVisibility(View.GONE);
					if (frmurl != true)
						m.pause();
					title.setFocusable(false);

				} catch (Exception e) {

				}
				user = true;
			}
			// Set even when the drag is ignored, and cleared again on release.
			puaseload=true;
		}

		/**
		 * Clears the subtitle lookup, seeks the cast or local player to progr seconds, clears user
		 * and, for id loads, toggles playback so the player paused at drag start runs again.
		 */
		@Override
		public void onStopTrackingTouch(final SeekBar seekBar) {

			try {
				if (sitesList != null) {
					sitesList.resete();
				}
				if (!vitamo
						&& (m != null || mCastManager != null
								&& mCastManager.isConnected())) {

					if (mCastManager != null
							&& mCastManager.isConnected()) {
						mCastManager
								.seek(progr * 1000);
					} else {
						m.seekTo(progr * 1000);
					}

					user = false;

					pause.setVisibility(View.VISIBLE);
					if(frmurl!=true)Playpuaseupdatde();
					title.setFocusable(true);
				}

			} catch (Exception e) {
			}
			// Cleared even when the seek failed, so the monitor resumes updating.
			puaseload=false;
		}

		public Drawable Filter(int id, int col) {
			Drawable drawable1 = context.getResources()
					.getDrawable(id);
			drawable1.setColorFilter(col,
					PorterDuff.Mode.SRC_IN);
			return drawable1;
		}

		/**
		 * Tints the seek bar's layers: progress with newColor, background with colorseconder and
		 * secondary progress with colorbackground. The bar's progress drawable must be a
		 * LayerDrawable.
		 */
		public void setProgressBarColor(SeekBar progressBar, int newColor) {
			LayerDrawable ld = (LayerDrawable) progressBar.getProgressDrawable();
			Drawable d1 = ld.findDrawableByLayerId(android.R.id.progress);
			Drawable d2 = ld.findDrawableByLayerId(android.R.id.secondaryProgress);
			Drawable d3= ld.findDrawableByLayerId(android.R.id.background);
			d1.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
			d3.setColorFilter(colorseconder, PorterDuff.Mode.SRC_IN);
			d2.setColorFilter(colorbackground, PorterDuff.Mode.SRC_IN);
		}

		@Override
		public void onSeekComplete(final MediaPlayer mp) {

		}

		@Override
		public void onVideoSizeChanged(final MediaPlayer mp, final int width,
				final int height) {

		}

		/**
		 * For the two codes tested below outside mode 1, the player is stopped and reset and
		 * whaterror recorded; the error view only appears when the network check fails. In mode 1
		 * the URL is reloaded through SetUrl unless casting. Returning true marks the error
		 * handled, so no completion callback follows.
		 */
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			System.out.print(what);
			System.out.print(extra);
			if ((what == -38 || what == 261) && mode != 1) {

				mp.stop();
				mp.reset();
			}
			if (what == 261 && mode == 2) {
			}
			if ((what == -38 || what == 261) && mode != 1) {
				whaterror=261;
				if (!CheckStateNetwork()) {
					modeerr=2;
					m.pause();
					added=true;
					RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT);

					try {
						addView(errorholder, tlp);
					} catch (Exception e) {
						e.printStackTrace();
					}
					errorholder.setVisibility(VISIBLE);

				}
				mp.stop();
				mp.reset();

				return true;
			}
			if (mode == 1) {
				try {
					mp.stop();
					mp.reset();
				} catch (Exception e) {
				}
				// Clearing m and mShowing lets the SetUrl reload build and show a new overlay.
				m = null;
				mShowing = false;
				if (mCastManager == null|| !mCastManager.isConnected()) {
					SetUrl(url, tit);
				}
				return true;
			}
			return true;
		}

		/**
		 * After playback ends: replays when looping (local restart or cast reload), wraps to entry
		 * 0 when a looping playlist has finished, otherwise shows the replay icon; then advances
		 * when loadbuitin is set and reports completion.
		 */
		@Override
		public void onCompletion(MediaPlayer mp) 
		{
			comp = true;complete=true;
			if(looping){
				if(mCastManager != null && mCastManager.isConnected())
				{loadRemoteMedia(0, true); 
				} else{ 
					
					mp.start();}
			}
			else 
			if(loopplaylist)
			{
				// With playlist looping, reaching the end of the list jumps back to the first
				// entry's IdVedio; fineshplaylist is cleared below unless the list has one entry.
				if(fineshplaylist){
					SeekTrack(0);
					SetIdVedio(Array.get(0).get("IdVedio"), res, hight);
				}
			}else{
				pause.setImageResource(R.drawable.repeat_new);
				show();
			}
			// With 3 entries, moving onto the last one sets fineshplaylist in NextTrack; when it
			// ends, SeekTrack(0) and SetIdVedio restart entry 0, and the flag is cleared here so
			// the next completion advances again.
			if (loopplaylist) {
				
				if (!fineshplaylist&& loadbuitin) {
					NextTrack();
				} else if (fineshplaylist && Array.size() > 1) {
					fineshplaylist=false;
				}
			} else {
				if (loadbuitin&&!looping) {
					NextTrack();
				}
				}
			if (pl != null)
				pl.OnComplete(idvedio,mp);
		}

		/**
		 * Buffered percent mapped onto seconds: 50% of 212,000 ms gives secondary progress 106.
		 */
		@Override
		public void onBufferingUpdate(final MediaPlayer mp, final int percent) {
			seek.setSecondaryProgress((int) (((float) percent / 100.0 * (Duration / 1000))));
			Log.i("progress",
					""
							+ (int) (((float) percent / 100.0 * (Duration / 1000))));
		}

		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.pause) {
				Playpuaseupdatde();

			} else
			if (view.getId() == R.id.fullscreen) {
				fromuserv=true;
				// With playFullScreen the layout switches; otherwise only ActionFull is told, with
				// the state before the flip, and isFull is inverted.
				if (playFullScreen) {
					ToggleFull();
					return;
				} else if (af != null) {
					if (isFull) {
						full.setBackgroundResource(R.drawable.selfulls);
					} else {
						full.setBackgroundResource(R.drawable.selfulls);
					}
					af.OnFullScreen(isFull, m,fromuserv);
					isFull = (!isFull) ? true : false;

				}
			} else if (view.getId() == R.id.hd_bt|| view.getId() == R.id.hd_bt_holder) {
				// The resolution list opens only after streams have loaded; in mode 2 missing
				// heights are hidden first, once.
				if (popuphd.getVisibility() == GONE) {
					if (loadurl) {
						if (mode == 2 && !bbr)
							RemoveUnnessaryRelution();
						popuphd.setVisibility(VISIBLE);
						SelectReslution(resl, false,false);

					}
				} else
					popuphd.setVisibility(GONE);
			} else
			if (view.getId() == R.id.hd_1080) {
				SelectReslution(1080, true,true);
				view.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) view;

			} else if (view.getId() == R.id.hd_2080) {
				SelectReslution(2080, true,true);
				view.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) view;

			} else if (view.getId() == R.id.hd_720) {
				SelectReslution(720, true,true);
				view.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) view;
			} else if (view.getId() == R.id.hd_480) {
				SelectReslution(480, true,true);
				view.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) view;
			} else if (view.getId() == R.id.hd_360) {
				SelectReslution(360, true,true);
				view.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) view;
			} else if (view.getId() == R.id.hd_240) {
				SelectReslution(240, true,true);
				view.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) view;
			} else if (view.getId() == R.id.hd_144) {
				SelectReslution(144, true,true);
				view.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) view;
			}
		}

		/**
		 * Maps a height to its required extension: 144 and 240 need "3gp", 360 to 1080 need "mp4",
		 * and any other height such as 2080 keeps an empty extension. Returns the first matching
		 * stream or null and records res in resl.
		 */
		private YoutubeItem GetUrlRes(int res) {
			resl = res;
			String r = "";
			switch (res) {
			case 144:
			case 240:
				r = "3gp";
				break;
			case 360:
				r = "mp4";
				break;
			case 480:
				r = "mp4";
				break;
			case 720:
				r = "mp4";
				break;
			case 1080:
				r = "mp4";
				break;
			}

			for (int h = 0; h < urls.size(); h++) {
				Log.d("res", urls.get(h).hight_vedio + ","
						+ urls.get(h).Extention);
				if (urls.get(h).hight_vedio == res
						&& urls.get(h).Extention.equals(r))
					return urls.get(h);

			}
			return null;
		}

		/**
		 * Steps down from the requested height to the first resolution button still visible, so
		 * 720 with 720 hidden and 480 visible gives 480. Other heights come back unchanged, as
		 * does the input when nothing is visible.
		 */
		int selectHightest(int h) {
			if (h == 1080) {
				if (hd_1080.getVisibility() == GONE) {
					if (hd_720.getVisibility() != GONE) // 720
					{

						h = 720;
					} else if (hd_480.getVisibility() != GONE) // 480
					{
						h = 480;

					} else if (hd_360.getVisibility() != GONE) // 360
					{
						h = 360;

					} else if (hd_240.getVisibility() != GONE) // 240
					{
						h = 240;
					} else

					if (hd_144.getVisibility() != GONE) // 144
					{
						h = 144;
					}
				}
			} else if (h == 720) {
				if (hd_720.getVisibility() != GONE) // 720
				{
					h = 720;
				} else if (hd_480.getVisibility() != GONE) // 480
				{
					h = 480;

				} else if (hd_360.getVisibility() != GONE) // 360
				{
					h = 360;

				} else if (hd_240.getVisibility() != GONE) // 240
				{
					h = 240;
				} else

				if (hd_144.getVisibility() != GONE) // 144
				{
					h = 144;
				}

			} else if (h == 480) {
				if (hd_480.getVisibility() != GONE) // 480
				{
					h = 480;

				} else if (hd_360.getVisibility() != GONE) // 360
				{
					h = 360;

				} else if (hd_240.getVisibility() != GONE) // 240
				{
					h = 240;
				} else

				if (hd_144.getVisibility() != GONE) // 144
				{
					h = 144;
				}
			} else if (h == 360) {
				if (hd_360.getVisibility() != GONE) // 360
				{
					h = 360;

				} else if (hd_240.getVisibility() != GONE) // 240
				{
					h = 240;
				} else

				if (hd_144.getVisibility() != GONE) // 144
				{
					h = 144;
				}
			} else if (h == 240) {
				if (hd_240.getVisibility() != GONE) // 240
				{
					h = 240;
				} else

				if (hd_144.getVisibility() != GONE) // 144
				{
					h = 144;
				}
			} else if (h == 144) {
				if (hd_144.getVisibility() != GONE) // 144
				{
					h = 144;
				}
			}
			return h;
		}

		/**
		 * Hides each button whose height has no matching stream, then passes urls and this
		 * controller to the listener. An exception, such as from a null urls, stops the hiding
		 * midway but the listener is still called.
		 */
		public void RemoveUnnessaryRelution() {
			try {
				if (GetUrlRes(144) == null)
					hd_144.setVisibility(GONE);
				if (GetUrlRes(240) == null)
					hd_240.setVisibility(GONE);
				if (GetUrlRes(360) == null)
					hd_360.setVisibility(GONE);
				if (GetUrlRes(480) == null)
					hd_480.setVisibility(GONE);
				if (GetUrlRes(720) == null)
					hd_720.setVisibility(GONE);
				if (GetUrlRes(1080) == null)
					hd_1080.setVisibility(GONE);
				if (GetUrlRes(2080) == null)
					hd_2080.setVisibility(GONE);
			} catch (Exception e) {
			}
			if (pl != null)
				pl.OnresAvilable(urls, VideoMediaController.this);
			bbr = true;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
		}

		/**
		 * Buffering start, and code 261, show the spinner and block the monitor's local updates;
		 * buffering end reverses that. Returning true marks every info event as handled.
		 */
		@Override
		public boolean onInfo(MediaPlayer arg0, int what, int arg2) {

			if (!VideoViewEx13.this.CheckStateNetwork()) {
				modeerr = 2;
				added = true;
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
			}
			switch (what) {
			case 261:
				waiting.setVisibility(View.VISIBLE);
				pause.setVisibility(View.INVISIBLE);
				puaseload = true;
				if (pl != null) {
					pl.OnStartLoading(idvedio, m);
				}
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				waiting.setVisibility(View.VISIBLE);
				pause.setVisibility(View.INVISIBLE);
				puaseload = true;
				if (pl != null) {
					pl.OnStartLoading(idvedio, m);
				}
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				waiting.setVisibility(View.GONE);
				pause.setVisibility(View.VISIBLE);
				puaseload = false;
				if (pl != null) {
					pl.OnEndLoading(idvedio, m);
				}
				break;
			default:
				break;
			}
			return true;
		}

		/**
		 * Rebuilds a single-choice menu whose item ids are the heights, hides items and buttons
		 * with no stream, and checks the item for hight when it exists. The 480 button is hidden
		 * without a menu item, since the menu has none for 480.
		 */
		public void RemoveUnnessaryRelutionMenu(PopupMenu popup) {
			popup.getMenu().clear();
			popup.getMenu().add(1, 1080, 1, "1080p HD");
			popup.getMenu().add(1, 720, 2, "720p HD");
			popup.getMenu().add(1, 360, 3, "360p");
			popup.getMenu().add(1, 240, 4, "240p");
			popup.getMenu().add(1, 144, 5, "144p");
			popup.getMenu().setGroupCheckable(1, true, true);
			try {
				if (GetUrlRes(144) == null) {
					hd_144.setVisibility(View.GONE);
					popup.getMenu().findItem(144).setVisible(false);
				}
				if (GetUrlRes(240) == null) {
					popup.getMenu().findItem(240).setVisible(false);
					hd_240.setVisibility(View.GONE);
				}
				if (GetUrlRes(360) == null) {
					popup.getMenu().findItem(360).setVisible(false);
					hd_360.setVisibility(View.GONE);
				}
				if (GetUrlRes(480) == null) {
					hd_480.setVisibility(View.GONE);
				}
				if (GetUrlRes(720) == null) {
					popup.getMenu().findItem(720).setVisible(false);
					hd_720.setVisibility(View.GONE);
				}
				if (GetUrlRes(1080) == null) {
					popup.getMenu().findItem(1080).setVisible(false);
					hd_1080.setVisibility(View.GONE);
				}
				if (GetUrlRes(2080) == null) {
					hd_2080.setVisibility(View.GONE);
				}

			} catch (Exception e) {
			}
			if (popup.getMenu().findItem(hight) != null) {
				popup.getMenu().findItem(hight).setChecked(true);
			}
			bbr = true;
		}

		/**
		 * Marks the chosen height's button and label. With show it also puts the spinner on a
		 * black backdrop and clears puaseload and start. With fromuser and a matching stream it
		 * keeps the current position, switches the URI or casts, builds a new controller, reports
		 * the choice and restarts the monitor.
		 */
		public String SelectReslution(int res, boolean fromuser, boolean show) {
			resl = res;
			if (show) {
				waiting.setVisibility(View.VISIBLE);
				holder.setBackgroundResource(R.color.black);
				puaseload = false;
				start = false;

			}
			if (res == 144) {
				hd_144.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = hd_144;
				hd.setText("144p");
			} else if (res == 240) {
				hd_240.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = hd_240;
				// Apart from 144, the label text changes only for selections made with fromuser
				// false and show true.
				if (!fromuser && show) {
					hd.setText("240p");
				}
			} else if (res == 360) {
				hd_360.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = hd_360;
				if (!fromuser && show) {
					hd.setText("360p");
				}
			} else if (res == 480) {
				hd_480.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = hd_480;
				if (!fromuser && show) {
					hd.setText("480p");
				}
			} else if (res == 720) {
				hd_720.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = hd_720;
				if (!fromuser && show) {
					hd.setText("720p HD");
				}
			} else if (res == 1080) {
				hd_1080.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = hd_1080;
				if (!fromuser && show) {
					hd.setText("1080p HD");
				}
			} else if (res == 2080) {
				hd_2080.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = hd_2080;
				if (!fromuser && show) {
					hd.setText("2080p HD");
				}
			}
			if (fromuser) {
				YoutubeItem yy = GetUrlRes(res);
				if (yy != null) {
					try {
						if (m != null) {
							// Kept so the new player's onPrepared seeks back to the same position.
							timemenual = playerView.getCurrentPosition();
							menual = true;
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					Validurl = yy;
					playerView.settype(VideoViewSurface.DestroySurface);
					// resete also drops m and sets stoploading, so any pending id lookup result is
					// ignored.
					VideoViewEx13.this.resete();
					if (mCastManager != null && mCastManager.isConnected()) {
						pause.setVisibility(View.VISIBLE);
						VideoViewEx13.this.loadRemoteMedia(0, true);
					} else {
						playerView.setVideoURI(Uri.parse(yy.DownloadUrl));
						playerView.requestFocus();
						playerView.start();
					}
					videocontrol = new VideoMediaController(context, playerView);
					Log.i("@@@@", yy.Extention + " : " + yy.DownloadUrl);
					hight = res;
					try {
						videocontrol.setAnchorView(holder, yy.VedioTitle);
					} catch (Exception ex) {

					}
					if (pl != null) {
						pl.Onselectres(yy.DownloadUrl, res);
					}
					VideoViewEx13.this.hide();
					// The nested call has fromuser false, so it only marks the button, shows the
					// spinner and clears start.
					videocontrol.SelectReslution(res, false, true);
					if (myScheduledExecutorService != null) {
						myScheduledExecutorService.shutdownNow();
					}
					myScheduledExecutorService = Executors.newScheduledThreadPool(1);
					myScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
						@Override
						public void run() {
							monitorHandler.sendMessage(monitorHandler.obtainMessage());
						}
					}, 1000, 1000, TimeUnit.MILLISECONDS);
				}

			}

			return "";
		}
	}

	// Records the starting span. In popup mode each scale event grows or shrinks the window by a
	// twentieth of the span change, never below R.dimen.pop; otherwise the pinch goes to the
	// listener.
	private class OnPinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		float startingSpan, endSpan, startFocusX, startFocusY;

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			startingSpan = detector.getCurrentSpan();
			if (pl != null)
				pl.onScaleBegin(detector);
			return true;
		}

		// In popup mode the pinch resizes the popup window, otherwise it is passed to the listener
		@SuppressLint("NewApi")
		@Override
		public boolean onScale(ScaleGestureDetector detector) {

			if (Mode == "popup") {

				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {

					if (detector.getCurrentSpanX() > 90) {
						// The change is measured from the starting span, so it is added again on
						// every event: holding a spread 200 px wider than the start adds 10 px per
						// callback.
						param.width += (float) (detector.getCurrentSpan() - startingSpan) / 20;
						param.width = Math.max(context.getResources().getDimensionPixelSize(R.dimen.pop), param.width);
					}
					Log.d("Rowxy", startFocusX + "," + detector.getFocusX() + ","
							+ detector.getCurrentSpan() + "," + detector.getCurrentSpanX() + "," + detector.getCurrentSpanY());

					if (detector.getCurrentSpanY() > 90) {
						param.height += (float) (detector.getCurrentSpan() - startingSpan) / 20;
						param.height = Math.max(context.getResources().getDimensionPixelSize(R.dimen.pop), param.height);
					}
					wmgr.updateViewLayout(popupView, param);
				} else {
					// Before the span-axis getters are used, width changes only when the total
					// span exceeds 90 px, while height changes on every event.
					if (detector.getCurrentSpan() > 90) {
						param.width += (float) (detector.getCurrentSpan() - startingSpan) / 20;
						param.width = Math.max(context.getResources().getDimensionPixelSize(R.dimen.pop), param.width);
					}

					param.height += (float) (detector.getCurrentSpan() - startingSpan) / 20;
					param.height = Math.max(context.getResources().getDimensionPixelSize(R.dimen.pop), param.height);
					wmgr.updateViewLayout(popupView, param);

				}

			} else if (pl != null)
				pl.OnZoomPinch(startingSpan, detector);

			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {

			super.onScaleEnd(detector);
		}
	}

	// Player surface whose measured size follows the outer modef and ratiof and whose drawing uses
	// the outer pinch scale.
	public class VideoViewCustom extends VideoViewSurface {

		public static final int Mode_Full = 1;
		public static final int Mode_Ratio = 2;
		public static final int Mode_Orginal = 3;

		public VideoViewCustom(Context context) {
			super(context);
		}

		public VideoViewCustom(Context context, AttributeSet attrs) {
			this(context, attrs, 0);

		}

		public VideoViewCustom(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		/**
		 * Stores the forced size, then requests a layout and a redraw; onMeasure overwrites both
		 * fields from the spec.
		 */
		public void setDimensions(int w, int h) {
			this.mForceHeight = h;
			this.mForceWidth = w;
			this.requestLayout();
			this.invalidate();
		}

		private int mForceHeight = 0;
		private int mForceWidth = 0;

		// Fits the forced size into the measure spec, keeping its aspect ratio.
		private void applyFix(int widthMeasureSpec, int heightMeasureSpec) {
			int width = getDefaultSize(mForceWidth, widthMeasureSpec);
			int height = getDefaultSize(mForceHeight, heightMeasureSpec);
			if (mForceWidth > 0 && mForceHeight > 0) {
				// Cross-multiplying compares aspect ratios without division: forcing 1280x720 into
				// 1000x1000 finds 1280*1000 greater than 720*1000, so height becomes 720*1000/1280
				// = 562.
				if (mForceWidth * height > mForceHeight * width) {
					Log.d("TAG", "image too tall, correcting");
					height = mForceHeight * width / mForceWidth;
				} else if (mForceWidth * height < mForceHeight * width) {
					Log.d("TAG", "image too wide, correcting");
					width = mForceWidth * height / mForceHeight;
				} else {
					Log.d("TAG", "aspect ratio is correct: " + width + "/" + height + "=" + mForceWidth + "/"
							+ mForceHeight);
				}
			}
			Log.d("TAG", "setting size: " + width + 'x' + height);
			mForceHeight = width;
			mForceWidth = height;
		}

		/**
		 * Sizes from the spec: mode 1 takes the full spec size, mode 3 defers to onMeasureapply,
		 * and any other mode uses the full width and width / ratiof as height, so 1080 wide with
		 * ratiof 1.6 gives 675. With ratiof still 0.0 the division gives infinity, which casts to
		 * Integer.MAX_VALUE.
		 */
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			Log.i("@@@@", "onMeasure");
			final int width = MeasureSpec.getSize(widthMeasureSpec);
			mForceWidth = width;
			final int height = MeasureSpec.getSize(heightMeasureSpec);
			mForceHeight = height;
			if (VideoViewEx13.this.modef == VideoViewCustom.Mode_Full) {
				if (VideoViewEx13.this.isFull || VideoViewEx13.this.Mode == "popup" || VideoViewEx13.this.oriants) {
					setMeasuredDimension(width, height);
					getHolder().setFixedSize(width, height);

				} else {
					setMeasuredDimension(width, height);
					getHolder().setFixedSize(width, height);
			
				}
			} else if (VideoViewEx13.this.modef == VideoViewCustom.Mode_Orginal) {
				onMeasureapply(widthMeasureSpec, heightMeasureSpec);
			} else {
				final int height2 = (int) (width * (1 / VideoViewEx13.this.ratiof));
				setMeasuredDimension(width, (int) (width * (1 / VideoViewEx13.this.ratiof)));
				getHolder().setFixedSize(width, (int) (width * (1 / VideoViewEx13.this.ratiof)));
			}
			Log.i("@@@@", mForceWidth + ", " + (int) (mForceWidth / 1.777777777777777777));

		}

		/**
		 * The int fields are scaled through compound assignment's cast, so 1080 times 1.5 gives
		 * 1620; the result is set as the measured size and the view redrawn.
		 */
		public void scale(float scaleFactor, float pivotX, float pivotY) {
			VideoViewEx13.this.mScaleFactor = scaleFactor;
			VideoViewEx13.this.mPivotX = pivotX;
			VideoViewEx13.this.mPivotY = pivotY;
			mForceHeight *= VideoViewEx13.this.mScaleFactor;
			mForceWidth *= VideoViewEx13.this.mScaleFactor;
			setMeasuredDimension((int) mForceWidth, (int) mForceHeight);
			Log.i("@@@@", "onMeasure");
			invalidate();
		}

		public void restore() {
			invalidate();
		}

		/**
		 * Draws the player's children through the outer pinch scale and pivot, restoring the
		 * canvas afterwards.
		 */
		@Override
		protected void dispatchDraw(Canvas canvas) {
			canvas.save(Canvas.MATRIX_SAVE_FLAG);
			canvas.scale(VideoViewEx13.this.mScaleFactor, VideoViewEx13.this.mScaleFactor,
					VideoViewEx13.this.mPivotX, VideoViewEx13.this.mPivotY);

			super.dispatchDraw(canvas);
			canvas.restore();

		}

	}

	// Draws the bottom half of a 100 px circle twice, a wide blurred blue stroke under a thinner
	// near-white one; super.onDraw is not called, so the standard bar is not drawn.
	class customprog extends ProgressBar {
		public customprog(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public customprog(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		@Override
		protected synchronized void onDraw(Canvas canvas) {
			Paint _paintSimple = new Paint();
			_paintSimple.setAntiAlias(true);
			_paintSimple.setDither(true);
			_paintSimple.setColor(Color.argb(248, 255, 255, 255));
			_paintSimple.setStrokeWidth(20);
			_paintSimple.setStyle(Paint.Style.STROKE);
			_paintSimple.setStrokeJoin(Paint.Join.ROUND);
			_paintSimple.setStrokeCap(Paint.Cap.ROUND);

			Paint _paintBlur = new Paint();
			_paintBlur.set(_paintSimple);
			_paintBlur.setColor(Color.argb(235, 74, 138, 255));
			_paintBlur.setStrokeWidth(30);
			_paintBlur.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));

			// The second arc draws over the blurred one, so it looks like a glow around the
			// thinner stroke.
			canvas.drawArc(new RectF(0, 0, 100, 100), 0, 180, true, _paintBlur);
			canvas.drawArc(new RectF(0, 0, 100, 100), 0, 180, true, _paintSimple);
		}

	}
}
