/*
 * Hosts a full video player inside a RelativeLayout. A rendering surface sits at the bottom, and
 * the holder FrameLayout above it stays black until the stream is prepared and also carries the
 * inflated control bar; a spinner, a caption line and a popup close button float on top. Media
 * arrives by direct URL, by separate audio and video URLs, by an id that CashingVedio resolves
 * into stream candidates plus a DASH manifest, or by a playlist fetched page by page on background
 * threads. Each load path leads to a fresh VideoMediaController: its setAnchorView inflates the
 * controls, and its onPrepared stores the player in m, starts playback and schedules a one-second
 * poll that refreshes times, seek bars and captions through a handler. When a VideoCastManager
 * session is connected the same controls drive the remote player instead, after the local player
 * is released. The Mode string switches between the docked player and a floating popup that is
 * dragged and resized through a WindowManager.
 */
package com.Prinevik.playervxm;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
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
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescriptionFetcher;
import com.google.android.exoplayer.util.ManifestFetcher;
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
 * Besides being a view, the class receives its own touches, gesture and double-tap callbacks,
 * CashingVedio stream results, related-video picks from GridFragmentVedio, and the DASH manifest
 * result that onManifest turns into playback.
 */
@SuppressWarnings({"deprecation", "ResourceType"})
public class VideoViewEx16 extends RelativeLayout implements
		View.OnTouchListener, CashingVedio.CashingListen,
		GestureDetector.OnGestureListener, View.OnClickListener,
		GridFragmentVedio.LoadListener, GestureDetector.OnDoubleTapListener,
		ManifestFetcher.ManifestCallback<MediaPresentationDescription> {

	// Rendering surface; every constructor adds it first, so holder and the other overlays draw on
	// top of it.
	private VideoViewCustom playerView;
	// Bottom caption line, created only by the two-argument constructor; mediaPlayerMonitor fills
	// it from sitesList once loadsubstile is set.
	private TextView textviewsubs;
	// Retry layout. The three-argument constructor attaches it at once; the id and URL loaders add
	// it lazily when offline and remove it with removeViewAt on the last index, so it must be the
	// newest child while added is true.
	private View errorholder;
	// Routes to this view's onClick, which reloads the current id or, after an offline error,
	// retries the failed stream.
	private Button refresh;

	// Frame setup callback type; the code here only stores it through setFrameAdabter.
	public interface SetupAdabter
	{
		public void OnCreateFrame(FrameLayout holder);
	}

	// Each playback event raised by this view (next, previous, prepared, start, complete, loading,
	// subtitles, scale, saved image) is passed to pl behind a null check, so leaving it unset only
	// silences them.
	Playerlestiner pl;

	// When set, the controller's onPrepared seeks to timemenual and reports the available
	// resolutions before clearing it. SelectReslution sets it so playback continues from the
	// current position after a quality switch.
	private boolean menual;
	// Set by SethttpVedio; in popup mode onPrepared then wires the download button with the "live"
	// action instead of the return action.
	private boolean opendownload;
	public boolean lockvisble;
	public boolean volumeclose;
	// Shuffle switch read by NextTrack and PerviousTrack: when true they jump to a random playlist
	// index instead of stepping by one.
	public boolean shftel;
	// Forwarded unchanged to af.OnFullScreen; set by the fullscreen button and by
	// ToggleFull(boolean).
	private boolean fromuserv;
	// Start position in milliseconds that onPrepared applies through seekTo while menual is set.
	private int timemenual;
	public boolean mutevisble = true;
	// Once true, mediaPlayerMonitor returns immediately; it is set when reading the local duration
	// throws.
	public boolean stoppp;

	// Builds a reduced layout: surface, black holder, spinner and the retry layout, with software
	// layers from API 11. Unlike the two-argument constructor it creates no caption view, popup
	// close button, typeface or tap detector, so only pinches are handled until a load installs
	// this view as touch listener.
	public VideoViewEx16(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		if (Build.VERSION.SDK_INT >= 11) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		holder = new FrameLayout(context);
		waiting = new ProgressBar(context, null,
				android.R.attr.progressBarStyleInverse);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; it is attached below, after the spinner, and starts hidden.
		errorholder = inflater.inflate(R.layout.refrlayout, null);
		refresh = (Button) errorholder.findViewById(R.id.refresh);
		refresh.setOnClickListener(this);

		playerView = new VideoViewCustom(context);
		// Shared by surface, holder and retry layout: full width, height from content.
		LayoutParams tlp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		LayoutParams t = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		t.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		waiting.setVisibility(View.GONE);

		holder.setBackgroundResource(R.color.black);

		// Add order is the z-order: surface at the bottom, holder over it, spinner on top.
		addView(playerView, tlp);
		addView(holder, tlp);
		addView(waiting, t);

		errorholder.setVisibility(View.GONE);
		addView(errorholder, tlp);

		gr = new ScaleGestureDetector(context, new OnPinchListener());
		// Set listeners for touch events:
		this.setOnTouchListener(new OnTouchListener() {
			// Pinch only; SetUrl and the other loaders replace this listener with the view itself,
			// whose onTouch also feeds the tap and scroll detector.
			public boolean onTouch(View view, MotionEvent ev) {
				return gr.onTouchEvent(ev);
			}
		});

	}

	// Black overlay that covers the surface until prepare and hosts viv, the inflated control bar;
	// show and hide add and remove viv here.
	public FrameLayout holder;
	// Loading spinner, centred; loaders and buffering show it, and the monitor hides it once
	// playback moves.
	public ProgressBar waiting;
	// Animations played when the controller UI is hidden.
	private Animation animation, animationrev;
	// Receives close, more, cashing, minimize and download clicks; every call is null-guarded.
	private ActionTouch at;
	private Context context;
	// popupView, wmgr and param are set together by SetPopup and are required before any
	// popup-mode drag or pinch, which move and resize this window.
	private View popupView;
	// Root of the inflated controls; replaced on each setAnchorView, added to holder by show and
	// removed by hide.
	private View viv;
	private View holderup;
	// Current fullscreen state; the toggles flip it, and VideoViewCustom.onMeasure reads it.
	private boolean isFull;
	// Set when the local player prepares or the cast player reports playing, paused or buffering,
	// and cleared by setAnchorView; the seek preview in onScroll only arms a seek while it is
	// true.
	public boolean starterp;
	private TextView time;
	private TextView timer;
	private TextView lastview;
	public TextView hd_144;
	public TextView hd_2080;
	public TextView brt;
	// Set on completion; while casting, the next Playpuaseupdatde reloads the remote media from
	// the start instead of toggling.
	public boolean complete;
	private TextView timeex;
	private TextView timerex;
	// Toggled by Cllobase; its partner flag user keeps the controls from auto-hiding while
	// collapsed.
	public boolean cllopes;
	// Set by every load; the monitor reports vdd.OnLoaded(url) on its first refreshing tick and
	// then clears it.
	public boolean newload;
	// Set when the playlist index reaches the last entry; completion handling restarts the list
	// from entry 0 when loopplaylist is on.
	public boolean fineshplaylist;
	private boolean loopplaylist;
	// When true, the next onPrepared restores position dur and stays paused with the controls
	// shown instead of auto-starting, then clears it.
	public boolean resume = false;
	// Enables the quality popup; set once a stream list or manifest is in hand.
	private boolean loadurl;
	private boolean showPlayList;
	private boolean showcashe = true;
	private boolean showholderup = true;
	public ImageButton next;
	public ImageButton previos;
	// nextshow and previosshow remember arrow visibility so setAnchorView can restore it on
	// freshly inflated buttons.
	private boolean nextshow;
	private boolean previosshow;
	// When true, playlist steps and completion load the next item here through SetIdVedio;
	// otherwise only pl is told.
	private boolean loadbuitin;
	boolean startfirrst;
	private SetupAdabter sa;
	// Checked by the animated hide path, which does nothing while it is true.
	private boolean anime = false;
	// Cleared by SelectReslution when it shows the spinner; the monitor's first refreshing tick
	// sets it and then picks spinner or pause button by whether the position moved. The popup
	// minimize button also waits for it.
	public boolean start;
	public ImageButton close;
	private ImageButton pause;
	public ImageButton more;
	public ImageButton full;
	public ImageButton mute;
	public ImageButton lock;
	public ImageButton playlist;
	public ImageButton download;
	public ImageButton oriant;
	public ImageButton capture;
	public boolean oriantvisble;
	// While true, seek bar drags are ignored; each new controller clears it.
	public boolean vitamo;
	// Single-thread scheduler whose only job is to post to monitorHandler once a second. It is
	// shut down and recreated on each prepare and quality switch, and once after a monitor
	// failure, so only one poller runs.
	public ScheduledExecutorService myScheduledExecutorService;
	public boolean slidervisable;
	public SeekBar seekex;
	private GestureDetector gDetector;
	private ScaleGestureDetector gr;
	// Control bar seek bar, in whole seconds; it exists only after setAnchorView.
	SeekBar seek;
	private String access_token;
	// True for URL loads and false for id loads. With it, dragging seeks live, and the drag
	// neither pauses nor toggles playback afterwards.
	private boolean frmurl;
	private boolean playfrm;
	// Loaded only in the two-argument constructor and applied to the time, title and quality
	// labels.
	private Typeface robotmedium;
	private GestureDetector gestureDetector;
	private FrameLayout holderbac;
	protected boolean loadlistsubstile;
	// Parsed captions; the monitor asks it for the text at the current position in milliseconds.
	private subtitles sitesList;
	protected boolean loadsubstile;
	// Track list filled off the UI thread by LoadListsubtitle, then announced by message 5000.
	public List<Itemsubtitle> listsubs;
	protected boolean locks;
	protected boolean oriants;
	protected boolean mutes;
	// Playlist entries. Each map is read for its "IdVedio" key, and the first entry of a page also
	// for "next", the page token.
	public ArrayList<HashMap<String, String>> Array;
	private CashingVedio C;
	private FragmentManager Fr;
	// Stream currently chosen from urls; cast loads and the retry path use its DownloadUrl.
	YoutubeItem Validurl;
	// Reused: in popup drags they hold the finger offset from the window origin, in onScroll the
	// start-minus-current distance of the drag.
	private int _xDelta;
	private int _yDelta;
	private BaseAdapter adb;
	private boolean added;
	private ActionFull af;
	private AudioManager audioManager;
	public ManifestFetcher.ManifestCallback<MediaPresentationDescription> callback;
	String contentId;
	// Fractional volume step accumulated across scroll events until a whole step can be applied;
	// see onScroll.
	private double decvol;
	// Aspect ratio step for onDoubleTap, cycling 0 to 3.
	private int doubl;
	// True until the first playlist page has been handled; that page replaces Array and starts
	// item 0.
	private boolean first;
	// Requested video height in pixels, such as 720, used to pick a stream and label the quality
	// button.
	private int hight;
	public ViewGroup holdertitle;
	public String idvedio;
	public ImageView imgtool;
	private double incvol;
	// Set from playerView.getMediaplayer() in onPrepared and nulled by resete, resetec and mode-1
	// errors; most controls treat a non-null m as a prepared local player.
	public DemoPlayer m;
	private ActionBar mActionBar;
	private VideoCastConsumerImpl mCastConsumer;
	public VideoCastManager mCastManager;
	private boolean mIsScrolling;
	public MediaRouteButtonex mMediaRouteButton;
	float mPivotX;
	float mPivotY;
	SystemUiHider mSystemUiHider;
	// Set to 2 by an offline error, so the refresh button retries the failed stream instead of
	// reloading by id.
	private int modeerr;
	// Records that SetNav ran before viv existed, so the system UI listener applies
	// fitsSystemWindows later.
	private boolean notset;
	private WindowManager.LayoutParams param;
	private ViewGroup.LayoutParams params_before;
	// Signed brightness step, 0.09 per scroll event; positive when the finger moves up.
	private double percent;
	private View popuphd;
	public RelativeLayout reltool;
	private String res;
	public boolean stoploading;
	private Touches t;
	private float test;
	// Seconds the horizontal drag will seek: minus the x distance divided by 50, so a 150 px drag
	// to the right gives +3.
	private double timermove;
	private String tit;
	public String titles;
	private String url;
	private String playlistid;
	// All stream candidates for the current id; GetUrlRes searches it.
	private List<YoutubeItem> urls;
	public boolean usenewplayer;
	private VideoListener vdd;
	private View vi;
	// The VideoMediaController that manages our user interface.
	private VideoMediaController videocontrol;
	private int volulmecurunet;
	private double volulmecurunetd;
	protected int volulmesaved;
	public TextView volum;
	private int volumedeff;
	private int volumemax;
	// Remembers the error code, so the retry in onClick reloads Validurl at prev for code 261 and
	// restarts m otherwise.
	public int whaterror;
	private WindowManager wmgr;
	// Current playlist index; it can end one past the last entry after NextTrack runs off the end.
	public int pos = 0;
	// Resume position in milliseconds, used when resume is set.
	public int dur = 0;
	// True while the user drags the seek bar or the player buffers; the monitor then skips its
	// local refresh, and while casting it reads local rather than cast positions.
	public boolean puaseload = false;
	// "Default" for the docked player, "popup" for the floating window; it chooses layouts,
	// gestures and button behaviour.
	String Mode = "Default";
	// While true the delayed hide message does nothing; set during seek drags and while collapsed.
	private boolean user = false;
	// Set once setAnchorView has inflated controls; ToggleShow and the scroll gestures wait for
	// it.
	public boolean starter = false;
	// Chooses the hide path: true removes viv at once with an optional fullscreen bar update,
	// false plays the player-out animation on the top bar.
	private boolean playanim = true;
	private boolean showFullScreen = true;
	private boolean VolumeTouch = true;
	private boolean playFullScreen = true;

	// Handles auto-hide of the controls, fading of the tool overlay and
	// delivery of loaded subtitles to the listener.
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message codes: 1 is the delayed auto-hide from show, 10 and 11 fade out the gesture
			// overlay, and 1002 and 5000 deliver a parsed caption track and the track list.
			// Message 2 from show has no case and is dropped.
			switch (msg.what) {
			case 1:
				// A seek drag or a collapsed panel keeps the controls up.
				if (!user) {
					hide();
				}
				break;
			case 10:
				// onScroll reposts both 10 and 11 1.5 s after the last scroll event, so the
				// overlay fades only once scrolling pauses.
				if (reltool != null && reltool.getVisibility() == View.VISIBLE) {
					if (Build.VERSION.SDK_INT >= 12) {
						// Pulse to 1.5x over 250 ms, then fade to transparent while shrinking
						// back; at the end the view goes GONE and alpha returns to 1, so the next
						// scroll shows it opaque.
						reltool.animate().alpha(1.0f).scaleX(1.5f).scaleY(1.5f)
								.setDuration(250)
								.setListener(new Animator.AnimatorListener() {
									@Override
									public void onAnimationStart(Animator animator) {
									}

									@Override
									public void onAnimationEnd(Animator animator) {
										reltool.animate().alpha(0.0f).scaleX(1.0f)
												.scaleY(1.0f).setDuration(250)
												.setListener(new Animator.AnimatorListener() {
													@Override
													public void onAnimationStart(Animator animator) {
													}

													@Override
													public void onAnimationEnd(Animator animator) {
														reltool.setVisibility(View.GONE);
														reltool.setAlpha(1.0f);
													}

													@Override
													public void onAnimationCancel(Animator animator) {
													}

													@Override
													public void onAnimationRepeat(Animator animator) {
													}
												});
									}

									@Override
									public void onAnimationCancel(Animator animator) {
									}

									@Override
									public void onAnimationRepeat(Animator animator) {
									}
								});
					} else {
						// View.animate needs API 12, so older devices just hide the overlay.
						reltool.setVisibility(View.GONE);
					}
				}
				break;
			case 11:
				if (reltool != null && reltool.getVisibility() == View.VISIBLE) {
					if (Build.VERSION.SDK_INT >= 12) {
						reltool.animate().alpha(1.0f).scaleX(1.5f).scaleY(1.5f)
								.setDuration(250)
								.setListener(new Animator.AnimatorListener() {
									@Override
									public void onAnimationStart(Animator animator) {
									}

									@Override
									public void onAnimationEnd(Animator animator) {
										reltool.animate().alpha(0.0f).scaleX(1.0f)
												.scaleY(1.0f).setDuration(250)
												.setListener(new Animator.AnimatorListener() {
													@Override
													public void onAnimationStart(Animator animator) {
													}

													@Override
													public void onAnimationEnd(Animator animator) {
														reltool.setVisibility(View.GONE);
														reltool.setAlpha(1.0f);
													}

													@Override
													public void onAnimationCancel(Animator animator) {
													}

													@Override
													public void onAnimationRepeat(Animator animator) {
													}
												});
									}

									@Override
									public void onAnimationCancel(Animator animator) {
									}

									@Override
									public void onAnimationRepeat(Animator animator) {
									}
								});
					} else {
						reltool.setVisibility(View.GONE);
					}
				}
				break;
			case 1002:
				// From here the monitor shows captions on each tick.
				loadsubstile = true;
				if (pl != null) {
					pl.OnGetsubtitle(sitesList);
				}
				break;
			case 5000:
				loadlistsubstile = true;
				// listsubs is assigned before this message is sent, so it is non-null here; an
				// empty list is not reported.
				if (listsubs.size() > 0 && pl != null) {
					pl.OnGetListsubtitle(GetSubs(listsubs));
				}
				break;
			default:
				break;
			}
		}
	};

	// MIME type passed to at.OnMinimize from the popup more button.
	String typemim = "";
	boolean looping = false;
	int mUiVisibility = 0;
	// Lets SetNav add the low-profile flag on devices with hardware keys.
	public boolean uselow = true;
	// Master switch for show; DisableShow(true) clears it.
	private boolean enableshow = true;
	boolean audio = false;
	// 1 for direct http loads, 2 (mode_youtube) for id-based loads; error handling, cast URLs and
	// the download action branch on it.
	int mode = 1;
	// Progress layer colour for the seek bar, applied by setProgressBarColor when controls are
	// inflated.
	public int color_2 = -16711888;
	public int colorseconder = Color.GRAY;
	public int colorbackground = Color.WHITE;
	public int colorthumb = Color.WHITE;
	// Orientation saved when entering fullscreen; -1 until then.
	private int orientation = -1;
	// modef and ratiof drive VideoViewCustom.onMeasure: 1 fills the spec, 3 delegates to
	// onMeasureapply, and any other value sizes the height as the width divided by ratiof.
	private int modef = 1;
	private double ratiof = 0.0;
	// Canvas scale used by both dispatchDraw overrides; scale and restore change it.
	float mScaleFactor = 1.0f;
	public String mainsubtitle = "";

	// Receives pages from GetYouTubeUserVideosTask threads; handling them here keeps changes to
	// Array and the load of item 0 on this handler's thread.
	Handler responseHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			populateListWithVideos(msg);
		}
	};

	String TAG = "ViralVideo";
	private Button Closerpop;

	// Full layout used when inflated from XML: surface, caption line, holder, spinner and popup
	// close button, plus tap, double-tap and scroll detection.
	public VideoViewEx16(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		robotmedium = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Regular.ttf");
		try {
			// Software layers only on API 11 to 15 here, unlike the other constructors.
			if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT <= 15) {
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		} catch (Exception e1) {

		}

		holder = new FrameLayout(context);
		holderbac = new FrameLayout(context);
		textviewsubs = new TextView(context);
		waiting = new ProgressBar(context, null,
				android.R.attr.progressBarStyleInverse);

		setBackgroundColor(Color.BLACK);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		errorholder = inflater.inflate(R.layout.refrlayout, null);
		// Close button for popup mode; its id 4009 is what onClick matches.
		Closerpop = (Button) inflater.inflate(R.layout.butt, null);
		refresh = (Button) errorholder.findViewById(R.id.refresh);
		refresh.setOnClickListener(this);

		playerView = new VideoViewCustom(context);
		LayoutParams tlp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		tlp.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		LayoutParams tlph = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		LayoutParams t = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		// Caption line across the bottom.
		LayoutParams ttext = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		ttext.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
		ttext.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		ttext.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);

		// Square close button sized by R.dimen.Butt, pinned to the top-right corner.
		LayoutParams tc = new LayoutParams((int) context.getResources()
				.getDimension(R.dimen.Butt), (int) context.getResources()
				.getDimension(R.dimen.Butt));

		t.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		tc.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		tc.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);

		waiting.setVisibility(View.GONE);
		Closerpop.setVisibility(View.GONE);
		Closerpop.setId(4009);
		Closerpop.setOnClickListener(this);

		holderbac.setBackgroundResource(R.color.black);
		this.setBackgroundResource(R.color.black);
		holder.setBackgroundResource(R.color.black);

		// Z-order from the bottom: surface, captions, holder at full size, spinner, close button.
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

		gr = new ScaleGestureDetector(context, new OnPinchListener());
		// Set listeners for touch events:
		this.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View view, MotionEvent ev) {
				return gr.onTouchEvent(ev);
			}
		});
		// Receives scroll, taps and double taps once onTouch forwards events.
		gestureDetector = new GestureDetector(this);
		gestureDetector.setOnDoubleTapListener(this);
	}

	// Minimal layout: match-parent surface and holder, with a large spinner added first, so the
	// black holder covers the spinner. onTouch creates gestureDetector lazily when this
	// constructor was used.
	public VideoViewEx16(Context context) {
		super(context);
		this.context = context;
		if (Build.VERSION.SDK_INT >= 11) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		holder = new FrameLayout(context);
		waiting = new ProgressBar(context, null,
				android.R.attr.progressBarStyleLarge);
		playerView = new VideoViewCustom(context);

		LayoutParams tlp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		LayoutParams t = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		t.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		waiting.setVisibility(View.GONE);
		holder.setBackgroundResource(R.color.black);
		addView(waiting, t);
		addView(playerView, tlp);
		addView(holder, tlp);

		gDetector = new GestureDetector(this);
		gr = new ScaleGestureDetector(context, new OnPinchListener());
		// Set listeners for touch events:
		this.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View view, MotionEvent ev) {
				return gr.onTouchEvent(ev);
			}
		});
	}

	// True while viv is attached to holder, as far as show and hide know; isShowing returns it.
	private boolean mShowing;

	// FADE_OUT matches the auto-hide message code and SHOW_PROGRESS the code show posts; the
	// handler itself uses the literals.
	private static final int FADE_OUT = 1;
	private static final int HIDER_FLAGS = 6;
	private static final int SHOW_PROGRESS = 2;
	boolean backplay = false;


	// Selects the newer control layout and changes how ToggleFull orders its af notification and
	// orientation.
	public void SetNewplayer(boolean set) {
		usenewplayer = set;
	}

	public ImageButton GetNextHolder() {
		return next;
	}

	private boolean arrowenable = true;

	// The argument is stored as is in arrowenable; true lets the prev and next buttons be shown.
	public void DisableArrow(boolean disbleArrow) {
		arrowenable = disbleArrow;
	}

	// Inverted: passing true stops show from adding the controls.
	public void DisableShow(boolean disbleShow) {
		enableshow = !disbleShow;
	}

	// Tracks the last play or pause command, not the player itself; starts true.
	private boolean isPlaying = true;

	public boolean IsPlaying() {
		return isPlaying;
	}

	// Starts or resumes playback, on the cast receiver when connected and otherwise on the local
	// surface, then shows the pause icon. Cast exceptions propagate to the caller.
	void Pause() throws CastException,
			TransientNetworkDisconnectionException, NoConnectionException {
		if (mCastManager != null && mCastManager.isConnected()) {
			mCastManager.play();
		} else {
			getPlayer().start();
		}
		isPlaying = true;

		if (pl != null) {
			pl.OnPlaypause(idvedio, null, isPlaying);
		}
		// Outside popup the icon swap may animate; popup swaps it directly.
		if (Mode != "popup") {
			// On API 30 and later the icon scales up while fading out over 230 ms, is swapped,
			// then returns to full size and opacity.
			if (Build.VERSION.SDK_INT >= 30) {
				pause.animate().alpha(0).scaleX(1.5f).scaleY(1.5f)
						.setDuration(230)
						.setListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animator) {
							}

							@Override
							public void onAnimationEnd(Animator animator) {

								pause.setImageResource(R.drawable.ic_pause);
								pause.animate().alpha(1).scaleX(1.0f)
										.scaleY(1.0f).setDuration(230)
										.setListener(null);

							}

							@Override
							public void onAnimationCancel(Animator animator) {
							}

							@Override
							public void onAnimationRepeat(Animator animator) {
							}
						});

			} else {
				pause.setImageResource(R.drawable.ic_pause);
			}
		} else {
			pause.setImageResource(R.drawable.ic_pause);
		}

	}

	// Pauses the cast or local player and shows the play icon; isPlaying is cleared first, so it
	// is already false if the pause call throws.
	public void play() throws CastException,
			TransientNetworkDisconnectionException, NoConnectionException {
		isPlaying = false;
		if (mCastManager != null && mCastManager.isConnected()) {
			mCastManager.pause();
		} else {
			getPlayer().pause();
		}
		// Hidden so a paused view does not look like buffering.
		waiting.setVisibility(View.GONE);
		// pl only hears about this pause outside popup mode, whereas Pause notifies in both modes.
		if (Mode != "popup") {
			if (pl != null) {
				pl.OnPlaypause(idvedio, null, isPlaying);
			}
			if (Build.VERSION.SDK_INT >= 30) {

				pause.animate().alpha(0).scaleX(1.5f).scaleY(1.5f)
						.setDuration(230)
						.setListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animator) {
							}

							@Override
							public void onAnimationEnd(Animator animator) {

								pause.setImageResource(R.drawable.ic_play);

								pause
										.animate()
										.alpha(1)
										.scaleX(1.0f)
										.scaleY(1.0f)
										.setDuration(230)
										.setListener(null);
							}

							@Override
							public void onAnimationCancel(Animator animator) {
							}

							@Override
							public void onAnimationRepeat(Animator animator) {
							}
						});
			} else {
				pause.setImageResource(R.drawable.ic_play);
			}

		} else {
			pause.setImageResource(R.drawable.ic_play);
		}

	}

	// Play/pause toggle used by the pause button and after a seek drag. It reads the real state,
	// cast or local, and calls play() to pause a playing stream or Pause() to resume; a finished
	// cast stream is reloaded from position 0 instead. Exceptions are printed, not thrown.
	public void Playpuaseupdatde() {
		try {
			if (showholderup) {
				holdertitle.setSelected(true);
			}
			// Does nothing until a local player is prepared or a cast session is connected.
			if (m != null || ( mCastManager != null && mCastManager.isConnected())) {
				if (mCastManager != null && mCastManager.isConnected()) {
					if (complete) {
						loadRemoteMedia(0, true);
						complete = false;
					} else {

						if (mCastManager.isRemoteMoviePlaying()) {
							play();
						} else {
							Pause();
						}
					}

				} else {
					if (playerView.isPlaying()) {
						play();
					} else {
						Pause();
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void ShowNextArrrow(boolean show) {
		nextshow = show;
	}

	public void ShowPreviosArrrow(boolean show) {
		previosshow = show;
	}

	public void LoadBuitin(boolean load) {
		loadbuitin = load;
	}

	private int prev = 0;

	private static final int mode_youtube = 2;

	// Inclusive random integer: getnum(0, 4) draws nextInt(5), giving 0 to 4. max must be at least
	// min, since nextInt rejects a bound of zero or less.
	int getnum(int min, int max) {
		Random r = new Random();
		int value = r.nextInt(max - min + 1) + min;
		return value;
	}

	// Moves to the next playlist entry and tells pl, loading it here when loadbuitin is set. With
	// three entries and pos 1, pos becomes 2, the last, so the next arrow hides and fineshplaylist
	// is set; another call makes pos 3, out of range, which only repeats that hiding. Without a
	// playlist it reports the current id.
	public void NextTrack() {
		if (pl != null) {
			if (Array != null) {
				if (!shftel) {
					pos += 1;
				} else {
					pos = getnum(0, Array.size() - 1);
				}
				if (pos < Array.size()) {
					loopplaylist = false;
					if (arrowenable)
						previos.setVisibility(View.VISIBLE);
					previosshow = true;
					// pl hears about the step before the load starts.
					pl.OnNext(Array.get(pos).get("IdVedio"), null, pos);
					if (loadbuitin)
						SetIdVedio(Array.get(pos).get("IdVedio"), res, hight);
					nextshow = true;
					if (pos == Array.size() - 1) {
						if (arrowenable)
							next.setVisibility(View.INVISIBLE);
						nextshow = false;
						fineshplaylist = true;
					}
				} else {
					if (arrowenable)
						next.setVisibility(View.INVISIBLE);
					nextshow = false;
					fineshplaylist = true;
				}

			} else {
				pl.OnNext(idvedio, null, pos);
			}

		}
	}

	// Steps back only from pos 1 or more; at pos 0 nothing changes, but entry 0 is still reported
	// and reloaded. With shuffle on, a random index replaces the step. After NextTrack ran off the
	// end, pos 3 of 3 steps back to the last entry.
	public void PerviousTrack() {
		if (pl != null) {
			if (Array != null) {
				if ((pos - 1) > -1) {
					if (!shftel) {
						pos -= 1;
					} else {
						pos = getnum(0, Array.size() - 1);
					}
					if (pos == 0) {
						if (arrowenable)
							previos.setVisibility(View.INVISIBLE);
						previosshow = false;
					}
					if (Array.size() > 1) {
						if (arrowenable)
							next.setVisibility(View.VISIBLE);
						nextshow = true;
					}

				}
				// The range check also covers a shuffled or out-of-range pos.
				if (pos >= 0 && pos < Array.size()) {
					pl.OnPrevious(Array.get(pos).get("IdVedio"), null, pos);
					if (loadbuitin)
						SetIdVedio(Array.get(pos).get("IdVedio"), res, hight);
				}

			} else {
				pl.OnPrevious(idvedio, null, pos);
			}

		}
	}

	public void Setignor(boolean ignorsurface, boolean ignorplayer) {
		playerView.Setignor(ignorsurface, ignorplayer);
	}

	// Sets pos and the arrow flags without loading anything; Array must be set. Used when a
	// playlist restarts from entry 0.
	public void SeekTrack(int pos) {
		this.pos = pos;
		if (pos < Array.size()) {
			if (pos != 0) {
				if (previos != null)
					if (arrowenable)
						previos.setVisibility(View.VISIBLE);
				previosshow = true;
			}
			nextshow = true;
			if (pos == Array.size() - 1) {
				if (next != null)
					if (arrowenable)
						next.setVisibility(View.INVISIBLE);
				nextshow = false;
				fineshplaylist = true;
			}

		}
	}

	public ImageButton GetPrevHolder() {
		return previos;
	}

	public void SettypeSurface(int type) {
		playerView.settype(type);
	}

	// Replaces the playlist reference only; pos and the arrows are left as they are.
	public void SetPlayList(ArrayList<HashMap<String, String>> Array) {
		this.Array = Array;

	}

	// The external seek bar mirrors the local position and gets the controller's drag handling
	// when controls are inflated.
	public void SetSeekExtrnal(SeekBar s) {
		seekex = s;
	}

	public void SetTimerExtrnal(TextView time, TextView timerc) {
		timeex = time;
		timerex = timerc;
	}

	public ArrayList<HashMap<String, String>> getPlayList() {
		return Array;
	}

	public YoutubeItem GetDataUrlValid() {
		return Validurl;
	}

	public List<YoutubeItem> GetDataUrl() {
		return urls;
	}

	// Milliseconds to h:m:ss with only the seconds padded: 3,725,000 ms gives 1 h, 2 min, 5 s,
	// shown as "1:2:05"; under an hour, 125,000 ms gives "2:05".
	public String milliSecondsToTimer(long milliseconds) {
		String finalTimerString = "";
		int hours = (int) (milliseconds / 3600000L);
		int minutes = (int) (milliseconds % 3600000L) / 60000;
		int seconds = (int) (milliseconds % 3600000L % 60000L / 1000L);
		if (hours > 0) {
			finalTimerString = hours + ":";
		}
		String secondsString;
		if (seconds < 10) {
			secondsString = "0" + seconds;
		} else {
			secondsString = "" + seconds;
		}
		return finalTimerString + minutes + ":" + secondsString;
	}

	// Seconds to a zero-padded clock: 3725 gives "01:02:05" and 125 gives "02:05". Callers divide
	// millisecond positions by 1000 first.
	public String getTimeFormat(long tim) {
		return tim / 3600L > 0L
				? String.format("%02d:%02d:%02d", (long) Math.ceil(tim / 3600L), (long) Math.ceil(tim % 3600L / 60L), tim % 60L)
				: String.format("%02d:%02d", (long) Math.ceil(tim / 60L), tim % 60L);
	}

	// Exposes the surface as its base type; play, pause and positions all go through it.
	public VideoViewSurfaceExo getPlayer() {
		return playerView;
	}

	public void setFrameAdabter(SetupAdabter lt) {
		sa = lt;
	}

	public void setLoaderVideo(VideoListener lt) {
		vdd = lt;
	}

	public void SetCasheTool(boolean show) {
		showcashe = show;
	}

	public void SetActionBar(ActionBar act) {
		mActionBar = act;

	}

	// SetLocked, SetOriantation and SetMute update their buttons right away if inflated; each
	// setAnchorView applies the stored flag again.
	public void SetLocked(boolean show) {
		lockvisble = show;
		if (lock != null) {
			if (show) {
				lock.setVisibility(VISIBLE);
			} else {
				lock.setVisibility(GONE);
			}
		}

	}
	public void SetSlider(boolean show) {
		slidervisable = show;		
	}

	public void SetOriantation(boolean show) {
		oriantvisble = show;
		if (oriant != null) {
			if (show) {
				oriant.setVisibility(VISIBLE);
			} else {
				oriant.setVisibility(GONE);
			}
		}
	}

	public void SetMute(boolean show) {
		mutevisble = show;
		if (mute != null) {
			if (show) {
				mute.setVisibility(VISIBLE);
			} else {
				mute.setVisibility(GONE);
			}
		}

	}

	public void SetVolumeTouch(boolean play) {
		VolumeTouch = play;

	}

	public void SetHolderUp(boolean show) {
		showholderup = show;
	}

	public void ShowFullScreen(boolean show) {
		showFullScreen = show;
	}

	// Showing the playlist button also clears showFullScreen, so the fullscreen button is hidden.
	public void ShowPlayList(boolean show) {
		showFullScreen = !show;
		showPlayList = show;
	}

	public void PlayFullScreen(boolean play) {
		playFullScreen = play;

	}

	public void PlayAnimation(boolean play) {
		playanim = play;

	}

	public void SetMode(String Mode) {
		this.Mode = Mode;
	}

	// Switches the surface to the StillAudio type and hands the URI, audio and video paths and
	// manifest to playerView; the player argument is passed on as null.
	public void SetMediaplayer(DemoPlayer m, Uri url, String pathaudio, String pathvideo, MediaPresentationDescription manifest) {
		SettypeSurface(VideoViewSurfaceExo.StillAudio);
		playerView.SetMediaplayer(null, url, pathaudio, pathvideo,manifest);
	}

	public void SetOnActionTouch(ActionTouch t) {
		at = t;
	}

	public void SetPlayerlestiner(Playerlestiner t) {
		pl = t;
	}

	public void Setlooping(boolean loop) {
		looping = loop;
	}

	public void Setloopingplaylist(boolean loop) {
		// Playlist looping turns single-item looping off, so completion takes only one path.
		looping = false;
		loopplaylist = loop;
	}

	public void SetOnActionFull(ActionFull t) {
		af = t;
	}

	// Tears down the local session: cancels any pending stream lookup, stops and releases the
	// player, zeroes both seek bars, hides the controls and stops the monitor. All of that runs
	// only when m is set and stops at the first exception; stoploading and the null m are applied
	// regardless, so a manifest that arrives afterwards is ignored until a new id load clears
	// stoploading.
	public void resete() {
		playerView.getMediaplayer();
		if (m != null) {
			try {
				if (m != null) {

					if (C != null)
						C.Cancel();

					playerView.getMediaplayer().getPlayer().stop();
					playerView.getMediaplayer().release();
				}
				seek.setProgress(0);
				seek.setSecondaryProgress(0);
				if (seekex != null) {
					seekex.setProgress(0);
					seekex.setSecondaryProgress(0);
				}
				starter = false;
				hide();
				// Stops the once-a-second poll so it cannot touch the released player.
				myScheduledExecutorService.shutdownNow();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
		stoploading = true;
		m = null;
	}

	// Lighter teardown used before handing playback to the cast receiver: releases the local
	// player and zeroes the bars but leaves the controls, the lookup and the monitor running; the
	// monitor also refreshes cast progress.
	public void resetec() {
		if (m != null) {
			try {
				if (m != null) {				
					playerView.getMediaplayer().getPlayer().stop();
					playerView.getMediaplayer().release();
					m = null;
				}
				seek.setProgress(0);
				seek.setSecondaryProgress(0);
				if (seekex != null) {
					seekex.setProgress(0);
					seekex.setSecondaryProgress(0);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
		
	}

	public void setNavVisibility(boolean visible) {
		SetNav(visible);
	}

	// Enters (v true) or leaves fullscreen through window flags. On devices without hardware menu
	// and back keys it also hides the navigation bar with system UI flags. It installs a listener
	// that, when the bars come back, shows the controls for 5 s and re-applies
	// layout-hide-navigation.
	public void SetNav(boolean v) {
		boolean nexus = isnexus();
		if (v) {
			((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			((Activity) context).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// Keyed devices only get the low-profile flag, and only when uselow is set.
			if (Build.VERSION.SDK_INT >= 14 && !nexus && uselow) {
				playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
			}
		} else {
			((Activity) context).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			((Activity) context).getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			if (Build.VERSION.SDK_INT >= 14 && !nexus && uselow) {
				playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			}
		}
		// Flags accumulate by API level: hide navigation from 14, plus fullscreen and
		// layout-hide-navigation from 16, plus immersive from 19.
		if (Build.VERSION.SDK_INT >= 14 && nexus) {
			int newVis = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			// Navigation bar hiding: Backwards compatible to ICS.
			if (Build.VERSION.SDK_INT >= 16) {
				newVis |= View.SYSTEM_UI_FLAG_FULLSCREEN;
				newVis |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			}
			if (Build.VERSION.SDK_INT >= 19) {
				newVis |= View.SYSTEM_UI_FLAG_IMMERSIVE;
			}
			// Leaving fullscreen clears every system UI flag.
			newVis = v ? newVis : 0;
			playerView.setSystemUiVisibility(newVis);
			if (viv != null) {
				// Leaving fullscreen also drops the system window insets from viv, so the controls
				// sit flush.
				if (!v) {
					notset = false;
					if (isnexus()) {
						viv.setFitsSystemWindows(false);
						viv.setPadding(0, 0, 0, 0);
					}
				} else {
					if (isnexus()) viv.setFitsSystemWindows(true);
				}
			} else {
				// viv is not inflated yet; the listener below applies fitsSystemWindows once the
				// bars reappear.
				notset = true;
			}
			// Replaces any previous listener each time SetNav runs.
			playerView.setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					if (isnexus()) {
						switch (visibility) {
							// 0 means the system bars are visible again.
							case 0: {
								show(5000);
								int newVis = 0;
								if (Build.VERSION.SDK_INT >= 16) {
									newVis |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
								}
								playerView.setSystemUiVisibility(newVis);
								if (notset) {
									if (viv != null) {
										viv.setFitsSystemWindows(true);
										notset = false;
									}
								}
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

	// True on API 14 and later when the device reports neither a permanent menu key nor a back
	// key; always false below API 14.
	public boolean isnexus() {
		boolean nexus = false;
		if (Build.VERSION.SDK_INT >= 14) {
			boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
			boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

			if (!hasMenuKey && !hasBackKey) {
				nexus = true;
			} else {
				nexus = false;
			}
		}
		return nexus;
	}

    // Applies system UI flags by API range: 11 to 13 use the old status bar constants and 14 and
    // 15 hide navigation. From 16 the layout flags are used, or, when the aa string resource is
    // "1", low profile on keyless devices and layout-fullscreen variants on keyed ones. Errors are
    // printed.
    public void setNavVisibilitytrue(boolean visible) {
        int newVis = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        if (!visible) {
            newVis |= View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        try {
            if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 14) {
                if (!visible) {
                    playerView.setSystemUiVisibility(View.STATUS_BAR_HIDDEN);
                } else {
                    playerView.setSystemUiVisibility(View.STATUS_BAR_VISIBLE);

                }
            } else
            if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 16) {
                if (!visible) {
                    playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else {
                    playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            } else

            if (Build.VERSION.SDK_INT >= 16) {
                if (getResources().getString(R.string.aa).equals("1")) {
                    boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
                    boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
                    if (!hasMenuKey && !hasBackKey) {
                        newVis = View.SYSTEM_UI_FLAG_LOW_PROFILE;
                        newVis = visible ? newVis : 0;
                    } else {                       
                        newVis = visible ? View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    }

                    if (visible) {
                        playerView.setSystemUiVisibility(newVis);
                    } else {
                        playerView.setSystemUiVisibility(newVis);
                    }
                } else {
                    playerView.setSystemUiVisibility(newVis);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
	// Installs a SystemUiHider for this view that slides playerView back to x 0 over 800 ms on
	// every bar visibility change.
	void load() {
		mSystemUiHider = SystemUiHider.getInstance((Activity) context, this, 6);
		mSystemUiHider.setup();
		mSystemUiHider.setOnVisibilityChangeListener(new SystemUiHider.OnVisibilityChangeListener() {
			int mControlsHeight;
			int mShortAnimTime;

			@Override
			@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
			public void onVisibilityChange(boolean visible) {
				if (Build.VERSION.SDK_INT >= 13) {
					playerView.animate().translationX(0.0f).setDuration(800);
				}
			}
		});
	}

	// Adds the controls when they are not already up: refreshes time, position and seek bar from
	// the cast or local player, fades in the gradient backgrounds over 150 ms, and attaches viv to
	// holder. Afterwards, even if nothing was added, it marks them shown. For a non-zero ts it
	// replaces any pending auto-hide with one ts ms later, so show(8000) hides after 8 s unless
	// user is set.
	public void show(int ts) {
		try {
			if (enableshow) {
				if (!mShowing) {
					if (holder != null) {
						try {
							// Cast times are milliseconds as doubles; dividing by 1000.0 and
							// truncating to long gives whole seconds.
							if (mCastManager != null && mCastManager.isConnected())
								time.setText(getTimeFormat((long) (mCastManager.getMediaDuration() / 1000.0)));
							else
								time.setText(getTimeFormat((long) playerView.getDuration() / 1000));
							if (mCastManager != null && mCastManager.isConnected())
								timer.setText(getTimeFormat((long) (mCastManager.getCurrentMediaPosition() / 1000.0)));
							else
								timer.setText(getTimeFormat((long) playerView.getCurrentPosition() / 1000));
							if (mCastManager != null && mCastManager.isConnected())
								seek.setProgress((int) (mCastManager.getCurrentMediaPosition() / 1000.0));
							else
								seek.setProgress(playerView.getCurrentPosition() / 1000);
							// External labels and seek bar always follow the local player, even
							// while casting.
							if (timeex != null && timerex != null) {
								timeex.setText(getTimeFormat((long) playerView.getDuration() / 1000));
								timerex.setText(getTimeFormat((long) playerView.getCurrentPosition() / 1000));
							}
							if (seekex != null) {
						    	seekex.setProgress(playerView.getCurrentPosition() / 1000);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
						animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
						// In fullscreen, pl is told and the action bar comes back together with
						// the controls.
						if (isFull && pl != null)
							pl.OnFullShow();
						if (isFull && mActionBar!=null) {
							if (!mActionBar.isShowing()) {
								mActionBar.show();
							}
						}
						Drawable d = context.getResources().getDrawable(R.drawable.undergredaint);
						// Cross-fades from transparent to the gradient, so the bar background
						// eases in.
						TransitionDrawable td = new TransitionDrawable(new Drawable[] { new ColorDrawable(Color.TRANSPARENT), d });
						td.setCrossFadeEnabled(true);
						if (Build.VERSION.SDK_INT < 16) {
							vi.setBackgroundDrawable(td);
						} else {
							vi.setBackground(td);
						}
						td.startTransition(150);
						// Without a top bar, holderup is hidden instead of faded.
						if (showholderup) {
							Drawable ds = context.getResources().getDrawable(R.drawable.hdholderds);
							TransitionDrawable tds = new TransitionDrawable(new Drawable[] { new ColorDrawable(Color.TRANSPARENT), ds });
							if (Build.VERSION.SDK_INT < 16) {
								holderup.setBackgroundDrawable(tds);
							} else {
								holderup.setBackground(tds);
							}
							tds.startTransition(150);
						} else {
							holderup.setVisibility(View.GONE);
						}
						try {
							// Adding a viv that still has a parent throws; the catch keeps show
							// from failing, and mShowing is still set below.
							holder.addView(viv, tlp);
							if (showholderup) {							
								holdertitle.setSelected(true);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		mShowing = true;
		mHandler.sendEmptyMessage(2);
		int m = ts;
		Message msg = mHandler.obtainMessage(1);
		// A ts of 0 leaves the controls up with no timer.
		if (m != 0) {
			mHandler.removeMessages(1);
			mHandler.sendMessageDelayed(msg, m);
		}
	}

	// Same as show(int) but without gradient fades, external time labels or an auto-hide timer;
	// completion and resume use it so the controls stay until toggled.
	public void show() {
		if (enableshow) {
			if (!mShowing) {
				if (holder != null) {
					try {
						if (mCastManager != null && mCastManager.isConnected())
							time.setText(getTimeFormat((long) (mCastManager.getMediaDuration() / 1000.0)));
						else
							time.setText(getTimeFormat((long) playerView.getDuration() / 1000));
						if (mCastManager != null && mCastManager.isConnected())
							timer.setText(getTimeFormat((long) (mCastManager.getCurrentMediaPosition() / 1000.0)));
						else
							timer.setText(getTimeFormat((long) playerView.getCurrentPosition() / 1000));

						if (mCastManager != null && mCastManager.isConnected()) {
							seek.setProgress((int) (mCastManager.getCurrentMediaPosition() / 1000.0));
						} else {
							seek.setProgress(playerView.getCurrentPosition() / 1000);
						}
						if (seekex != null) {
							seekex.setProgress(playerView.getCurrentPosition() / 1000);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
					animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
					if (isFull && pl != null)
						pl.OnFullShow();
					if (isFull && mActionBar!=null) {
						if (!mActionBar.isShowing()) {
							mActionBar.show();
						}
					}
					animation = AnimationUtils.loadAnimation(context, R.anim.slide_down_up);
					if (!showholderup) {
						holderup.setVisibility(View.GONE);
					}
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
		}

		mShowing = true;
		mHandler.sendEmptyMessage(2);
	}

	public void setLayoutAnimation(ViewGroup panel, Context ctx) {
		LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(ctx, R.anim.layout_anim_controller);
		panel.setLayoutAnimation(controller);
	}

	public boolean isShowing() {
		return mShowing;
	}

	// Removes the controls. With playanim (the default) and no running fade, it first hides the
	// action bar in fullscreen and re-applies hide-navigation flags on keyless devices; otherwise
	// it starts the player-out animation on the top bar and removes viv at once. Each path that
	// runs clears mShowing and drops message 2.
	public void hide() {
		if (holder != null) {
			// The quality popup never outlives the controls.
			if (popuphd != null) {
				popuphd.setVisibility(View.GONE);
			}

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
							if (isFull) {
								if (isnexus()) {
									// Each later check overrides the earlier value, so API 19 and
									// later get immersive plus hide-navigation, 16 to 18
									// fullscreen only, and 14 and 15 hide-navigation only.
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
										int newVis = View.SYSTEM_UI_FLAG_FULLSCREEN
												| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
										if (Build.VERSION.SDK_INT >= 14) {
											newVis = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
										}

										if (Build.VERSION.SDK_INT >= 16) {
											newVis = View.SYSTEM_UI_FLAG_FULLSCREEN;
										}

										if (Build.VERSION.SDK_INT >= 19) {
											newVis = View.SYSTEM_UI_FLAG_IMMERSIVE
													| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
										}
										playerView.setSystemUiVisibility(newVis);
									}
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
					} catch (IllegalArgumentException e) {
						Log.w("MediaController", "already removed");
					}
				}
			} else {
				try {
					animation = AnimationUtils.loadAnimation(context,
															 R.anim.playerout);
					if (showholderup) {
						holderup.startAnimation(animation);
					}
					animationrev = AnimationUtils.loadAnimation(context,
																R.anim.playerout);
					animationrev.setStartOffset(0);
					holder.removeView(viv);
					mHandler.removeMessages(2);
					mShowing = false;
					anime = false;
					animationrev.setAnimationListener(new Animation.AnimationListener() {
						public void onAnimationStart(Animation arg0) {
							anime = true;
						}

						public void onAnimationRepeat(Animation arg0) {
						}

						public void onAnimationEnd(Animation arg0) {
							try {
								holder.removeView(viv);
								mHandler.removeMessages(2);
								mShowing = false;
								anime = false;
							} catch (IllegalArgumentException e) {
								Log.w("MediaController", "already removed");
							}
						}
					});
				} catch (IllegalArgumentException e) {
					Log.w("MediaController", "already removed");
				}
			}
		}
	}

	// Plays a direct URL: records it, sizes the surface and sets the path, then builds a new
	// controller whose setAnchorView clears holder and inflates fresh controls before playback
	// starts. Touches now go to onTouch; the monitor only starts once the player reports prepared.
	public void SetUrl(String url, String tit) {
		this.url = url;
		backplay = true;
		frmurl = true;
		newload = true;
		playerView.setDimensions(getWidth(), getHeight());
		playerView.setVideoPath(url);
		showcashe = false;
		this.tit = tit;
		playfrm = true;
		// A new controller per load, so listeners and buttons never refer to the previous stream.
		videocontrol = new VideoMediaController(context, playerView);
		videocontrol.setAnchorView(holder, tit);
		hide();
		setOnTouchListener(this);
		playerView.requestFocus();
		playerView.start();
	}

	// Like SetUrl, but hands separate audio and video URLs to the surface.
	public void SetUrlDash(String urlaudio, String urlvi, String tit) {
		url = url;
		backplay = true;
		frmurl = true;
		newload = true;
		playerView.setDimensions(getWidth(), getHeight());
		playerView.setVideoPath(urlaudio, urlvi);
		showcashe = false;
		this.tit = tit;
		playfrm = true;
		videocontrol = new VideoMediaController(context, playerView);
		videocontrol.setAnchorView(holder, tit);
		hide();
		setOnTouchListener(this);
		playerView.requestFocus();
		playerView.start();
	}

	// Like SetUrl, but the controller's onPrepared first seeks to time milliseconds.
	public void SetUrlMenaul(String urlb, String tit, int time) {
		frmurl = true;
		backplay = true;
		newload = true;
		menual = true;
		frmurl = true;
		timemenual = time;
		url = urlb;
		playerView.setDimensions(getWidth(), getHeight());
		playerView.setVideoPath(urlb);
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
		// An audio MIME type keeps the monitor from clearing holder's background.
		if (typemim.contains("audio/")) {
			audio = true;
		}
		playfrm = true;
		playerView.setDimensions(getWidth(), getHeight());
		playerView.setVideoPath(url);
		showcashe = false;
		this.tit = tit;
		videocontrol = new VideoMediaController(context, playerView);
		videocontrol.setAnchorView(holder, tit);
		hide();
		setOnTouchListener(this);
		playerView.requestFocus();
		playerView.start();

	}

	// MIME-aware variant of SetUrlMenaul with a start time in milliseconds.
	public void SetUrlMenual(String url, String tit, String typemim, int time) {
		this.url = url;
		backplay = true;
		newload = true;
		menual = true;
		timemenual = time;
		if (typemim.contains("audio/")) {
			audio = true;
		}
		playerView.setDimensions(getWidth(), getHeight());
		playerView.setVideoPath(url);
		showcashe = false;
		this.tit = tit;
		videocontrol = new VideoMediaController(context, playerView);
		videocontrol.setAnchorView(holder, tit);
		hide();
		setOnTouchListener(this);
		playerView.requestFocus();
		playerView.start();
	}

	// The colours take effect when the next setAnchorView tints the seek bar.
	public void SetColorProgress(int colorthub, int color, int colorbackground, int colorseconder) {
		this.colorthumb = colorthub;
		this.color_2 = color;
		this.colorseconder = colorseconder;
		this.colorbackground = colorbackground;
	}

	// Starts an id load: stores the request, resets the previous player, shows the retry layout if
	// offline, shows the spinner and starts a new CashingVedio. Its stream list comes back through
	// OnPostExcetionLoop, which fetches the DASH manifest that onManifest finally plays.
	public void SetIdVedio(String id, String reslution, int hight) {
		frmurl = false;
		backplay = true;
		newload = true;
		res = reslution;
		idvedio = id;
		this.hight = hight;
		loadsubstile = false;
		loadlistsubstile = false;
		mode = 2;
		if (Mode == "popup") {
			Closerpop.setVisibility(View.VISIBLE);
		}
		// resete sets stoploading; it is cleared again just before the lookup, so the new manifest
		// is accepted.
		resete();

		if (!CheckStateNetwork()) {

			RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			// added guards against attaching errorholder twice.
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
		// A lookup still running for the previous id is cancelled before the new one starts.
		if (C != null) {
			C.Cancel();
		}
		stoploading = false;
		C = new CashingVedio(context, id, reslution, hight, this);
		C.GenreteVedioUrls();
	}

	// Same as SetIdVedio, with one more argument, t, passed to CashingVedio.
	public void SetIdVedio(String id, String reslution, int hight, String t) {
		frmurl = false;
		backplay = true;
		newload = true;
		res = reslution;
		idvedio = id;
		this.hight = hight;
		loadsubstile = false;
		loadlistsubstile = false;
		mode = 2;
		if (Mode == "popup") {
			Closerpop.setVisibility(View.VISIBLE);
		}
		resete();

		if (!CheckStateNetwork()) {

			RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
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
		if (C != null) {
			C.Cancel();
		}
		stoploading = false;
		C = new CashingVedio(context, id, reslution, hight, this, t);
		C.GenreteVedioUrls();
	}

	// Plays an http URL directly in mode 1, or loads it on the cast receiver when a session is
	// connected. The title shown is the URL, since the parameter tit is overwritten with id.
	public void SethttpVedio(String id, String tit) {
		idvedio = id;
		backplay = true;
		newload = true;
		mode = 1;
		// Audio detection is a case-sensitive suffix test, so "song.MP3" stays video.
		if (id.endsWith("mp3") || id.endsWith("wav") || id.endsWith("m4p") || id.endsWith("m4a") || id.endsWith("ogg") || id.endsWith("rm")) {
			audio = true;
		}
		if (Mode == "popup") {
			Closerpop.setVisibility(View.VISIBLE);
		}
		resete();
		url = id;
		opendownload = true;
		tit = id;
		if (!CheckStateNetwork()) {

			RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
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

		playerView.setVideoPath(id);
		videocontrol = new VideoMediaController(context, playerView);
		videocontrol.setAnchorView(holder, tit);
		hide();
		setOnTouchListener(this);

		playerView.requestFocus();
		// Casting: loadRemoteMedia releases the local player again and sends the URL to the
		// receiver.
		if (mCastManager != null && mCastManager.isConnected()) {
			loadRemoteMedia(0, true);
		} else {
			playerView.start();
		}

	}

	// Errors from SetModef are printed and swallowed.
	public void SetAspectRatio(int Mode, double ratio) {
		try {
			SetModef(Mode, ratio);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	// Flips fullscreen. Entering saves the orientation, forces sensor landscape, hides the system
	// bars, swaps in match-parent LinearLayout params and keeps the old ones in params_before;
	// leaving restores them. With usenewplayer, af hears the target state first; otherwise af gets
	// the new state at the end.
	public void ToggleFull() {
		if (usenewplayer) {
			if (af != null) {
				af.OnFullScreen(!isFull, null, fromuserv);
			}
		}

		Activity activity = (Activity) context;
		if (isFull) {
			if (getResources().getString(R.string.aa).equals("1")) {
				if (usenewplayer) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
				}
			} else {
				// The saved orientation is set and then immediately replaced by USER or PORTRAIT.
				activity.setRequestedOrientation(orientation);
				if (usenewplayer) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
				} else {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}

			setNavVisibility(false);
			if (Build.VERSION.SDK_INT >= 52) {
				full.animate().alpha(0).scaleX(1.5f).scaleY(1.5f).setDuration(230)
						.setListener(new Animator.AnimatorListener() {

							@Override
							public void onAnimationCancel(Animator arg0) {


							}

							@SuppressWarnings("deprecation")
							@Override
							public void onAnimationEnd(Animator animation) {
								full.setBackgroundResource(R.drawable.selfulls);
								full.animate().alpha(1).scaleX(1).scaleY(1).setDuration(230)
										.setListener(null);

							}

							@Override
							public void onAnimationRepeat(Animator animation) {


							}

							@Override
							public void onAnimationStart(Animator animation) {


							}
						});
			} else {
				full.setBackgroundResource(R.drawable.selfulls);
			}

			// params_before is null if fullscreen was never entered, and then nothing is restored.
			if (params_before != null) {
				setLayoutParams(params_before);
			}

			requestLayout();
			isFull = false;
			if (mActionBar != null) {
				mActionBar.setTitle("");
			}

		} else {
			// Saved so a later exit can restore it.
			orientation = activity.getResources().getConfiguration().orientation;
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			setNavVisibility(true);

			if (Build.VERSION.SDK_INT >= 52) {
				full.animate().alpha(0).scaleX(1.5f).scaleY(1.5f).setDuration(230)
						.setListener(new Animator.AnimatorListener() {

							@Override
							public void onAnimationCancel(Animator arg0) {


							}

							@SuppressWarnings("deprecation")
							@Override
							public void onAnimationEnd(Animator animation) {
								full.setBackgroundResource(R.drawable.selfulloff);
								full.animate().alpha(1).scaleX(1).scaleY(1).setDuration(230)
										.setListener(null);

							}

							@Override
							public void onAnimationRepeat(Animator animation) {


							}

							@Override
							public void onAnimationStart(Animator animation) {


							}
						});
			} else {
				full.setBackgroundResource(R.drawable.selfulloff);

			}

			if (getResources().getString(R.string.aa).equals("1")) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				// The docked params are kept for the return trip before match-parent LinearLayout
				// params replace them.
				params_before = getLayoutParams();
				setLayoutParams(params);
				requestLayout();
			} else {
				LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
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
				af.OnFullScreen(isFull, null, fromuserv);
			}
		}

	}

	// Sets fullscreen from the argument: true enters landscape fullscreen, false returns to
	// portrait with params_before restored; af always hears the result.
	public void setlandscape(boolean tru) {
		isFull = !tru;
		Activity activity = (Activity) context;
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
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setNavVisibility(false);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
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
			af.OnFullScreen(isFull, null, fromuserv);
		}

	}

	// Variant that restores the saved orientation on exit. On entry it forces sensor landscape
	// only when the current orientation compares equal to a portrait constant; the fullscreen icon
	// follows the state.
	public void setlandscapenew(boolean tru) {
		isFull = !tru;
		Activity activity = (Activity) context;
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
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			}
			if (full != null) {
				full.setBackgroundResource(R.drawable.selfulloff);
			}

			setNavVisibility(true);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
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
			af.OnFullScreen(isFull, null, fromuserv);
		}

	}

	public void Setparams_before(LinearLayout.LayoutParams parm) {
		params_before = parm;
	}

	// Simpler fullscreen flip that records whether the user asked for it, forcing portrait or
	// landscape and swapping the layout params.
	public void ToggleFull(boolean from) {
		fromuserv = from;
		Activity activity = (Activity) context;
		if (isFull) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setNavVisibility(false);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setLayoutParams(params_before);
			requestLayout();
			isFull = false;

		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setNavVisibility(true);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params_before = getLayoutParams();
			setLayoutParams(params);
			requestLayout();
			isFull = true;
		}
		if (af != null) {
			af.OnFullScreen(isFull, null, fromuserv);
		}
	}

	// Tap handler: does nothing before controls exist; otherwise it hides them or shows them for 8
	// s.
	public void ToggleShow() {
		if (starter) {
			if (isShowing()) {
				hide();
			} else {
				try {
					show(8000);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	public void SetTouchable(Touches t) {
		this.t = t;
	}

	// Required before popup mode: drag and pinch move and resize popupView through wmgr using
	// param.
	public void SetPopup(WindowManager wmgr, View popupView,
						 WindowManager.LayoutParams param) {
		this.wmgr = wmgr;
		this.popupView = popupView;
		this.param = param;
	}

    // In the default mode, feeds the tap/scroll detector and, when a horizontal scroll ends,
    // commits its seek preview; popup mode drags the window instead. Always returns true so the
    // rest of the gesture keeps coming here, and t.OnTouchWall sees every event.
    @Override
    public boolean onTouch(final View view, MotionEvent event)
    {
        if (Mode == "Default") {

            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
                // On finger lift, a horizontal scroll commits the previewed offset: position plus
                // timermove seconds. A 150 px drag to the right gives timermove 3, so the player
                // seeks 3000 ms ahead.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mIsScrolling) {
                        Log.d("tag", "OnTouchListener --> onTouch ACTION_UP");
                        mIsScrolling = false;
                        reltool.setVisibility(View.INVISIBLE);
                        if (m != null) {
                            if (mCastManager != null
                                    && mCastManager.isConnected())
                            {
                                try {
                                    mCastManager.seek((int)(mCastManager.getCurrentMediaPosition() + timermove*1000));
                                } catch (TransientNetworkDisconnectionException
                                        | NoConnectionException e)
                                {
                                    e.printStackTrace();
                                }
                            }else{
                                m.seekTo((int) (playerView.getCurrentPosition()+timermove*1000));
                            }
                        }
                    }
                }
            } else {
                // Detector created lazily for the constructors that do not build one.
                gestureDetector = new GestureDetector(this);
                gestureDetector.setOnDoubleTapListener(this);

                gestureDetector.onTouchEvent(event);

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (mIsScrolling) {

                        Log.d("tag", "OnTouchListener --> onTouch ACTION_UP");
                        mIsScrolling = false;
                        if (m != null) {
                            if (mCastManager != null
                                    && mCastManager.isConnected())
                            {
                                try {
                                    mCastManager.seek((int)(mCastManager.getCurrentMediaPosition() + timermove*1000));
                                } catch (TransientNetworkDisconnectionException
                                        | NoConnectionException e)
                                {
                                    e.printStackTrace();
                                }
                            }else{
                                m.seekTo((int) (playerView.getCurrentPosition()+timermove*1000));
                            }
                        }
                    }
                }
            }

            if (gr != null) {
                gr.onTouchEvent(event);
            }else
            {
                gr =new ScaleGestureDetector(context,new
                        OnPinchListener());
                gr.onTouchEvent(event);
            }
        }

        // Popup mode: taps and pinches still go to the detectors, then the finger moves the
        // window.
        if (Mode == "popup") {

            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
            } else {
                gestureDetector = new GestureDetector(this);
                gestureDetector.setOnDoubleTapListener(this);
                gestureDetector.onTouchEvent(event);
            }

            if (gr != null) {
                gr.onTouchEvent(event);
            } else {
                gr = new ScaleGestureDetector(context, new OnPinchListener());
                gr.onTouchEvent(event);
            }

            // Drag the popup window with the finger
            final int X = (int) event.getRawX();
            final int Y = (int) event.getRawY();
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:

                    // Offset of the finger from the window origin: a window at x 100 with the
                    // finger at raw x 250 gives 150.
                    _xDelta = X - param.x;
                    _yDelta = Y - param.y;
                    Log.d("Rowxy", _xDelta + "," + _yDelta);
                    break;
                case MotionEvent.ACTION_UP:

                    break;

                case MotionEvent.ACTION_POINTER_DOWN:

                    break;

                case MotionEvent.ACTION_POINTER_UP:

                    break;
                case MotionEvent.ACTION_MOVE:


                    // Keeps that offset: the finger moving to 400 puts the window at 250.
                    param.x = X - _xDelta;
                    param.y = Y - _yDelta;
                    wmgr.updateViewLayout(popupView, param);

                    break;
            }
        }

        if (t != null) {
            t.OnTouchWall(view, event);
        }

        return true;
    }

	// Stores the sizing mode and ratio, then asks the surface to measure again so
	// VideoViewCustom.onMeasure applies them.
	public void SetModef(int Mode,double ratio)
	{
	   this.modef = Mode;
	   ratiof = ratio;
	   if (playerView != null)
            playerView.requestLayout();

	}
	// Passes the parent's spec sizes to the surface on each measure pass.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	    int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
	    int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

            playerView.setDimensions(parentWidth, parentHeight);
	}


	@Override
	public void OnStartGenrateLoop() {

	}


	@Override
	public void OnStartExcetionLoop(AsyncTask task) {

	}


	@Override
	public void OnErrorExcetionLoop(AsyncTask task, String errors) {


	}

    // contentId goes with the manifest URL to the fetcher, and callback receives the manifest
    // after onManifest has started playback.
    public void SetMainfest(String contentId, ManifestFetcher.ManifestCallback<MediaPresentationDescription> callback) {
        this.callback = callback;
        this.contentId = contentId;
    }

	// Stream list for the current id: the last entry's DownloadUrl is fetched as a DASH manifest
	// on the thread pool, with onManifest as the callback, and Validurl is set to the entry at
	// index validurl. An empty list throws before anything is fetched.
	@Override
	public void OnPostExcetionLoop(List<YoutubeItem> extractorVideoYotubes,
                                   int validurl)
	{
		urls = extractorVideoYotubes;
		MediaPresentationDescriptionFetcher mpdFetcher = new MediaPresentationDescriptionFetcher(this);
        mpdFetcher.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{extractorVideoYotubes.get(extractorVideoYotubes.size() - 1).DownloadUrl, contentId});
        Validurl=urls.get(validurl);
	}


	@Override
	public void OnSucssesGenrate(List<YoutubeItem> extractorVideoYotubes) {


	}


	// Overrides Validurl with the stream the lookup reports as usable.
	@Override
	public void OnGetValidExtention(YoutubeItem urls)
	{
		this.Validurl=urls;
	}
	// Plays a chosen stream directly, starting at Start ms once prepared, and labels the quality
	// button without reloading. The controls are shown for 4 s after the load.
	public void SetUrlsMenual(YoutubeItem urls, List<YoutubeItem> all, int Start)
	{
		backplay = true;
		mode = 2;
		if (urls != null)
		{
			this.idvedio = urls.Publish_Video;
		}
		loadurl = true;
		menual = true;
		timemenual = Start;
		if (urls != null)
		 this.hight = urls.hight_vedio;
		this.Validurl = urls;
		this.urls = all;
		waiting.setVisibility(View.GONE);
		playerView.setVideoPath(urls.DownloadUrl);
		videocontrol = new VideoMediaController(context, playerView);
		videocontrol.setAnchorView(holder, urls.VedioTitle);
		videocontrol.SelectReslution(urls.hight_vedio, false, true);
		hide();
		// hide clears mShowing, so this show adds the fresh controls.
		show(4000);

		setOnTouchListener(this);
        playerView.requestFocus();
        playerView.start();
	}

	// Builds new controls with an empty title and starts playerView with whatever source it
	// already has, keeping the spinner up until prepare.
	public void SetUrlsMenuals()

	{
		backplay = true;
		mode = 2;
		audio = false;
	menual = true;

		videocontrol = new VideoMediaController(context, playerView);
		this.urls = urls;
        waiting.setVisibility(View.VISIBLE);
	    videocontrol.setAnchorView(holder,"");
		hide();
		show(4000);
		this.loadurl = true;
		holder.setBackgroundResource(R.color.trans);
		setOnTouchListener(this);
        playerView.requestFocus();
        playerView.start();
	}
	 // Scales every child about the pivot; save and restore keep the scale out of later drawing.
	 @Override
	    protected void dispatchDraw (Canvas canvas) {
	        canvas.save(Canvas.MATRIX_SAVE_FLAG);
	        canvas.scale(mScaleFactor, mScaleFactor, mPivotX, mPivotY);
	        super.dispatchDraw(canvas);
	        canvas.restore();
	    }

	    public void scale(float scaleFactor, float pivotX, float pivotY)
	    {
	        mScaleFactor = scaleFactor;
	        mPivotX = pivotX;
	        mPivotY = pivotY;
	        invalidate();
	    }

	    // Resets the zoom; the pivot is kept.
	    public void restore()
	    {
	        mScaleFactor = 1.0f;
	        invalidate();
	    }
	@Override
	public boolean onDown(MotionEvent e) {


		return false;
	}

	@Override
	public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {


		return false;
	}

    @Override
	public void onLongPress(MotionEvent e) {


	}

	// Horizontal drags preview a seek; vertical drags change brightness
	// on the left half and volume on the right half.
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float arg2,
			float arg3) {

		// Only the docked player has scroll gestures; scrolls in popup mode just re-arm the
		// overlay fade.
		try {
			if (Mode == "Default")
            {

				// Start minus current, so dragging right or down gives negative values.
				_xDelta = (int) (e1.getX() - e2.getX());
				_yDelta = (int) (e1.getY() - e2.getY());
				Log.d("Rowxy", _xDelta + "," + _yDelta + "," + playerView.mForceWidth);

                if (VolumeTouch && starter) {
                    test = Math.abs(_xDelta);
                    // A drag counts as a seek preview when x moved at least 50 px and more than y.
                    if (Math.abs(test) >= 50 && Math.abs(_yDelta) < test) {

                        // A seek is committed on finger lift only once the player has started.
                        mIsScrolling =starterp;
                        reltool.setVisibility(View.VISIBLE);
                        imgtool.setImageDrawable(null);
                        // Example: 100 px to the right gives +2 s, and the label shows the target
                        // time followed by "+ 2 S".
                        timermove = (-_xDelta) / 50.0;
                        String sign = "+";
                        if ((-_xDelta) < 0) {
                            sign = "-";
                        }
                        if (m != null&&starterp) {

                            if (mCastManager != null
                                    && mCastManager.isConnected()) {

                                volum.setText("(" + getTimeFormat((long)

                                        ((mCastManager.getCurrentMediaPosition()/1000.0) + timermove)) + ") " + sign + " " + (int) Math.abs(timermove ) + " S");

                            } else {

                                volum.setText("(" + getTimeFormat((long)

                                        (playerView.getCurrentPosition()/1000 + timermove)) +

                                        ") " + sign + " " + (int) Math.abs(timermove) + " S");


                            }
                        }

                    }

                }
				volum.setTextColor(Color.WHITE);
				volum.setTextSize(15);
                if (VolumeTouch && starter) {
                    test = Math.abs(_yDelta);
                    // Vertical gestures need at least 100 px. Below that it returns before the
                    // fade is queued, and a horizontal overlay is hidden by onTouch on finger
                    // lift.
                    if (Math.abs(test) < 100) {
                        return false;
                    }

                    // A finger moving down (negative y distance) lowers brightness or volume.
                    if (_yDelta < 0) {

                        percent = -0.09;
                    } else
                        percent = 0.09;

                    WindowManager.LayoutParams layout = ((Activity) context)
                            .getWindow().getAttributes();
                    Log.d("percent", percent + "," + _yDelta + ",");
                    float screenmax = (float) 1.0;
                    float screencurunet;

                    // A negative window brightness means the system value is in use; the 0 to 255
                    // system setting is scaled to 0 to 1.
                    if (layout.screenBrightness < 0) {
                        screencurunet = android.provider.Settings.System
                                .getInt(context.getContentResolver(),
                                        android.provider.Settings.System.SCREEN_BRIGHTNESS,
                                        -1) / 255f;
                    } else {
                        screencurunet = layout.screenBrightness;
                    }

                    screencurunet = Math.min(screencurunet, screenmax);
                    float screendeff = screenmax - screencurunet;
                    float screen;
                    // Down scales the step by the current level and up by the headroom, each with
                    // a floor: at 0.5 brightness, up gives 0.545 and down 0.455.
                    if (percent < 0) {

                        percent = Math.max(percent, -1);
                        screen = (float) (screencurunet + (float) ((Math.max(
                                screencurunet, 0.1) * percent)));
                    } else {

                        percent = Math.min(percent, 1);
                        screen = (float) (screencurunet + (float) ((Math.max(
                                screendeff, 0.2) * percent)));
                        screen = Math.min((float) 1.0, screen);
                        Log.d("percent", percent + "," + _yDelta + ","
                                + Math.max(screendeff, 0.2) * percent);
                    }

                    // Anything under 10% snaps to 0 for the label; the window value applied below
                    // is floored at 0.1.
                    if ((int) (screen * 100f) <= 9) {
                        screen = (float) 0;

                    }
                    Log.d("percent1", screencurunet + "," + screen + ","
                            + screencurunet * percent);
                    // The left half of the surface's forced width controls brightness and the
                    // right half volume, both only when x moved at most 160 px.
                    if ((Math.abs(_xDelta)) <= 160
                            && (e1.getX() <= (playerView.mForceWidth / 2))) {

                        layout.screenBrightness = (float) Math.abs(Math.max(
                                Math.abs(screen), 0.1));
                        ((Activity) context).getWindow().setAttributes(layout);
                        reltool.setVisibility(View.VISIBLE);
                        imgtool.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.brtns));
                        volum.setText(((int) (Math.abs(screen * 100)))
                                + " %");

                    } else if ((Math.abs(_xDelta)) <= 160
                            && (e1.getX() >= playerView.mForceWidth * 0.5)) {
                        // The controller constructor fetches audioManager, so volume gestures need
                        // controls first; a null manager ends in the catch.
                        volumemax = audioManager
                                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        volulmecurunet = audioManager
                                .getStreamVolume(AudioManager.STREAM_MUSIC);
                        volumedeff = volumemax - volulmecurunet;
                        float volume;
                        if (percent < 0) {
                            percent = Math.min(0.09, 1);
                            // Volume moves in fractional steps: at level 10, the first event
                            // accumulates 0.9 and sets ceil(9.1) = 10; the next reaches 1.8, is
                            // capped at 1, sets 9 and resets the accumulator.
                            decvol += volulmecurunet * percent;
                            volume = (float) (volulmecurunet - Math.min(
                                    decvol, 1));

                            Log.d("percent4", volulmecurunet * percent + ","
                                    + volume + "," + decvol + ",");

                            volum.setText(((int) (volume / volumemax * 100))
                                    + " %");
                            if (mCastManager != null
                                    && mCastManager.isConnected()) {
                                mCastManager
                                        .setVolume(volume / volumemax);
                            }
                            audioManager.setStreamVolume(
                                    AudioManager.STREAM_MUSIC,
                                    (int) Math.ceil(volume),
                                    0);

                        } else {
                            // Increases grow by 9% of the headroom per event: max 15 at level 10
                            // accumulates 0.45, 0.9, then 1.35 capped to 1, so the third event
                            // sets 11.
                            percent = Math.min(0.09, 1);
                            incvol += volumedeff * percent;

                            volume = (float) (volulmecurunet + Math.min(
                                    incvol, 1));
                            volum.setText(((int) (volume / volumemax * 100))
                                    + " %");
                            if (mCastManager != null
                                    && mCastManager.isConnected()) {
                                mCastManager
                                        .setVolume(volume / volumemax);
                            }
                            audioManager.setStreamVolume(
                                    AudioManager.STREAM_MUSIC, (int) volume,
                                    0);

                        }
                        Log.d("percent3", volulmecurunet + ","
                                + volumedeff * percent + "," + volume
                                + "," + incvol + "," + volume / volumemax);
                        // The accumulators reset once a whole step was applied.
                        if (Math.abs(decvol) >= 1) {
                            decvol = 0;
                        }

                        if (Math.abs(incvol) >= 1) {
                            incvol = 0;
                        }
                        reltool.setVisibility(View.VISIBLE);

                        imgtool.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.audio_vol));

                    }

                }

            }
			// Any scroll pushes the overlay fade back to 1.5 s from now.
			mHandler.removeMessages(11);
			mHandler.removeMessages(10);
			mHandler.sendEmptyMessageDelayed(11, 1500);
			mHandler.sendEmptyMessageDelayed(10, 1500);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {


	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		// Popup mode toggles only in onSingleTapConfirmed, so a double tap there does not flash
		// the controls.
		if (Mode != "popup")
		{
			ToggleShow();
		}
		return false;
	}

	// Current position in ms while the local player plays, otherwise the seek bar's seconds times
	// 1000 (progress 42 gives 42000). Used as the hand-over position to cast.
	public long GetDauration()
	{
		try
		{
			if (m != null && playerView.isPlaying())
			{
				return playerView.getCurrentPosition();
			}
		}
		catch (Exception ex)
		{ ex.printStackTrace(); }

		return seek.getProgress() * 1000;
	}

	// Handles the popup close button, the refresh button and the retry layout.
	@Override
	public void onClick(View vv)
	{
		if (vv.getId() == 4009) {

			if (at != null)
			{
				at.OnClose();
			}
			return;
		}
		// After an offline error, retries once the network is back: code 261 reloads the stream
		// URL at prev ms, anything else restarts m.
		if (modeerr == 2)
		{
			if (!CheckStateNetwork())
			{errorholder.setVisibility(VISIBLE);}else{
				errorholder.setVisibility(View.GONE);
			if (added) {
				this.removeViewAt(this.getChildCount() - 1);
				added = false;
				if(whaterror==261){
					this.SetUrlMenaul(Validurl.DownloadUrl, tit, prev);
				}else{
					m.start();
					}
			}}
		}else{

			// Otherwise reloads the current id from scratch.
			SetIdVedio(idvedio, res, hight);

		}
	}

	// Returns true unconditionally; every offline branch in the loaders and error handlers depends
	// on this value.
	public boolean CheckStateNetwork() {
		return true;
	}

	// progress is a percentage: 25 on a bar with max 200 sets secondary progress 50.
	public void SetProgressMenual(int progress)
	{
		if (seek != null)
			seek.setSecondaryProgress((int)(progress / 100.0 * seek.getMax()));
		if (seekex != null)
			seekex.setSecondaryProgress((int)(progress / 100.0 * seekex.getMax()));
	}

	// Pauses only the local surface and shows the play icon, leaving isPlaying and any cast
	// session untouched.
	public void Puase() {
		try {

			pause.setImageResource(R.drawable.ic_play);
			getPlayer().pause();
		} catch (Exception ex) {

			ex.printStackTrace();
		}
	}

	public void SetFragment(FragmentManager Fr) {
		this.Fr = Fr;
	}

	// Puts a related-videos grid for the current id into frame after popping the back stack,
	// replacing what is there; errors are printed.
	private void showResults(View frame, FragmentManager fr)

	{

		try {
			FragmentManager manager = fr;

			GridFragmentVedio newFragment = GridFragmentVedio
					.newInstance("https://gdata.youtube.com/feeds/api/videos/" + idvedio
							+ "/related?", "related", null, fr, "Home",
							frame.getId());

			newFragment.SetLoadListener(this);
			FragmentTransaction ft = manager.beginTransaction();
			manager.popBackStack();
			ft.replace(frame.getId(), newFragment);
			ft.addToBackStack(null);
			ft.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	@Override
	public void onFinsh(List<HashMap<String, String>> line) {


	}

	// Toggles the collapsed state; while collapsed, user stays true so the controls do not
	// auto-hide.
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

			animation = AnimationUtils
					.loadAnimation(context, R.anim.slide_right);
			animation.setFillAfter(true);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			animation.setStartOffset(0);

		}
	}

	// A pick from the related grid: tears down, uncollapses and loads the picked id, then tells
	// af.
	@Override
	public void onClick(String idv, String title) {
		resete();
		Cllobase();


		this.SetIdVedio(idv, res, hight);
		if (af != null) {
			af.OnChangeVedio(idv);
		}

	}

	// Each double tap switches to the next aspect ratio
	@Override
	public boolean onDoubleTap(MotionEvent arg0) {

		// Cycle: 0 uses mode 1 (fill, ratio unused), 1 mode 3 at 16:10, 2 mode 2 at 16:9 (a 1080
		// px wide surface gets 607 px), and 3 mode 2 at 8:3, which wraps back to 0.
		if (doubl == 0) {
			SetAspectRatio(1, (double)4 / (double)3);
			doubl++;
		} else if (doubl == 1) {

			SetAspectRatio(
					3,16d/10d);
			doubl++;
		} else if (doubl == 2) {

			SetAspectRatio(2, (double)16 / (double)9);

			doubl++;
		} else if (doubl == 3) {

			SetAspectRatio(2, (double)8 / (double)3);

			doubl = 0;
		} else if (doubl == 4) {
			SetAspectRatio(2, (double)4 / (double)3);

			doubl = 0;
		}

		return false;

	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent arg0) {


		return true;
	}


	// Popup mode waits for the confirmed single tap before toggling.
	@Override
	public boolean onSingleTapConfirmed(MotionEvent arg0) {
	if (Mode == "popup") {
			this.ToggleShow();
		}
		return false;
	}


	// Enables and returns v's drawing cache.
	public Bitmap takeScreenshot(View v) {
	    v.setDrawingCacheEnabled(true);
	    return v.getDrawingCache();}

	// Destination for captures in a folder on external storage; returns null when the folder
	// cannot be created.
	private File getOutputMediaFile(){
        
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Viral_saved_images");
	    if (!mediaStorageDir.exists()){
	        if (! mediaStorageDir.mkdirs()){
	            return null;
	        }
	    }
	    
		 // Names combine a random number below 100000 with a minute-resolution timestamp, so two
		 // saves in the same minute differ only by the random part.
		 String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
         String mImageName="Viral_"+new Random().nextInt(100000)+"_"+ timeStamp +".jpg";
		File mediaFile;
	    mediaFile = new File(mediaStorageDir.getPath() + File.separator + mImageName);
	    
	    return mediaFile;
	}
	// Writes the bitmap and tells pl only on success; a missing folder or bitmap returns silently,
	// and I/O errors are swallowed.
	public void saveBitmap(Bitmap bitmap) {
		File pictureFile = getOutputMediaFile();
		if (pictureFile == null || (bitmap == null)) {
			return;
		}
		try {
			FileOutputStream fos = new FileOutputStream(pictureFile);
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			if (pl != null)
				pl.onSavedimage(pictureFile);

		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
	}

	// Fetches the caption track list for idvedio asynchronously through utls.Url; the parse ends
	// by posting message 5000.
	public void LoadListsubtitle() {
		AsyncHttpClient client = new AsyncHttpClient();

		client.get(utls.Url("http://video.google.com/timedtext?type=list&v=" + idvedio),
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(final String response) {
						System.out.println( response);
						// parse the track list off the UI thread
						Thread th = new Thread(new Runnable() {
							@Override
							public void run() {
								// Each <track .../> element becomes one Itemsubtitle with its name
								// and lang_code attributes.
								Pattern htmtag = Pattern.compile("<track(.+?)/>");
								Matcher codec = htmtag.matcher(response);
								listsubs = new ArrayList<Itemsubtitle>();
								while (codec.find()) {
									String n;
									String l;
									// The name pattern needs at least one character, so for
									// name="" it runs on past the empty quotes. Any captured value
									// holding a quote is replaced by a pair of quotes, which
									// LoadSubstitle sends as an empty name.
									htmtag = Pattern.compile("name=\"(.+?)\"");
									Matcher name = htmtag.matcher(codec
											.group(1).toString());
									if (name.find())
										n = name.group(1).toString();
									else
										n = "\"\"";
									if (n.contains("\""))
										n = "\"\"";
									htmtag = Pattern.compile("lang_code=\"(.+?)\"");
									Matcher lang = htmtag.matcher(codec
											.group(1).toString());
									if (lang.find())
										l = lang.group(1).toString();
									else
										l = "";
									listsubs.add(new Itemsubtitle(idvedio, n, l,
											mHandler));
								}
								// Posted even when nothing matched; the handler reports only
								// non-empty lists.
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
		for (int i = 0; i < s.size(); i++)
			l.add(s.get(i).Name);
		return l;
	}

	// Index into listsubs, in the order GetSubs reports; LoadLang(id, code) asks for the track in
	// language code.
	public void LoadLang(int id) {
		listsubs.get(id).LoadSubstitle();
	}
	public void LoadLang(int id,String code) {
		listsubs.get(id).LoadSubstitle(code);
	}

	// Fetches the first page of up to 50 playlist items on a new thread; responseHandler then
	// chains later pages and starts entry 0.
	public void loadplaylist(String url, String res, int hight, boolean loadbuitin) {
		playlistid = url;
		this.res = res;
		this.hight = hight;
		this.loadbuitin = loadbuitin;
		stoploading = false;
		first = true;
		new Thread(new GetYouTubeUserVideosTask(responseHandler,
				"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
						+ url + "&maxResults=50&key=YOUR_API_KEY")).start();
	}

	public void Setreslution(String res, int hight) {
		this.res = res;
		this.hight = hight;
	}

	public void loadplaylist(String url, String access_token, String res, int hight, boolean loadbuitin) {
		playlistid = url;
		this.res = res;
		this.hight = hight;
		this.loadbuitin = loadbuitin;
		stoploading = false;
		first = true;
		this.access_token = access_token;
		new Thread(new GetYouTubeUserVideosTask(responseHandler,
				"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
						+ url + "&maxResults=50&key=YOUR_API_KEY"
						+ "&access_token=" + access_token)).start();
	}

	// One caption track; loading runs on its own thread and ends with message 1002 on the handler
	// it was given.
	public class Itemsubtitle {
		Itemsubtitle(String idvideo, String Name, String code, Handler mHandler) {
			this.mHandler = mHandler;
			this.idvideo = idvideo;
			this.Name = Name;
			this.code=code;
		}

		private Handler mHandler;
		private String idvideo;;
		private String Name;;
		private String code;;

		// loads the track, translated into the language _code
		void LoadSubstitle(final String _code) {
			Thread th = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						SAXParserFactory spf = SAXParserFactory.newInstance();
						SAXParser sp = spf.newSAXParser();
						XMLReader xr = sp.getXMLReader();
						try {
							// External entity features are switched off before parsing; a parser
							// without them is used as is.
							xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
							xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						} catch (Exception ignored) {
						}
						String Names = "";

						// A name holding a quote is the placeholder from the list parser and is
						// sent empty.
						if (!Name.contains("\"")) {
							Names = URLEncoder.encode(Name);
							
						} 
						// lang is the track's own language and tlang the requested one;
						// LoadSubstitle() without arguments passes the track's own code as both.
						URL sourceUrl = new URL(utls.Url(
								"http://video.google.com/timedtext?type=track&v=" + idvideo
										+ "&name=" + Names + "&lang=" + code+"&tlang="+_code));
						MyXMLHandler myXMLHandler = new MyXMLHandler();
						xr.setContentHandler(myXMLHandler);

						xr.parse(new InputSource(sourceUrl.openStream()));
					} catch (Exception e) {
						System.out.println("XML Pasing Excpetion = " + e);
					}
					// Runs after the catch too, so a failed download still posts 1002 with
					// whatever MyXMLHandler.sitesList holds.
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
	// The first page replaces Array and starts entry 0; later pages are appended. A page token is
	// read from entry 0 only when the page has more than one entry, and each token triggers the
	// next request, so pages chain until one comes back without it.
	private void populateListWithVideos(Message msg) {

		String next = null;
		if (first) {
			Array = (ArrayList<HashMap<String, String>>) msg.getData().get(
					"Library");
			if (Array.size() > 1)
				next = Array.get(0).get("next");

		} else {
			ArrayList<HashMap<String, String>> arr = (ArrayList<HashMap<String, String>>) msg
					.getData().get("Library");
			if (arr.size() > 1)
				next = arr.get(0).get("next");
			for (HashMap<String, String> e : arr)
				Array.add(e);

		}

		// request the next page of the playlist
		if ((next != null)) {
			// Same request with the page token added.
			new Thread(new GetYouTubeUserVideosTask(responseHandler,
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&pageToken="
							+ next + "&playlistId=" + playlistid
							+ "&maxResults=50&key=YOUR_API_KEY"
							+ "&access_token=" + access_token)).start();
		}
		if (first) {
			ShowNextArrrow(true);
			SetIdVedio(Array.get(0).get("IdVedio"), res, hight);
		}
		first = false;
	}

	public void onSystemUiVisibilityChange(int visibility) {
	}

	public void SetHolderColor(int color)
	{
		holder.setBackgroundColor(color);
	}
	// Tints two copies of the drawable: SRC_IN for the normal state and LIGHTEN for pressed or
	// focused. The empty state set is added last because StateListDrawable uses the first matching
	// entry. Returns the normal copy.
	public Drawable ApplyFillter(Context context,int iddrawable,int color,ImageView imageView)
	{
		Drawable d=context.getResources().getDrawable(iddrawable);
		d.setColorFilter( color,
               PorterDuff.Mode.SRC_IN);
		Drawable d2=context.getResources().getDrawable(iddrawable);
		d2.setColorFilter( color,
               PorterDuff.Mode.LIGHTEN);
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] {android.R.attr.state_pressed},d2);
		states.addState(new int[] {android.R.attr.state_focused}, d2);
		states.addState(new int[] { }, d);
		imageView.setImageDrawable(states);
		return d;
		
	}
	// Pulses v to 1.5x, then fades and shrinks it back before setting GONE and restoring alpha;
	// before API 12 or in popup mode it just goes GONE.
	public void makeAnimationgone(final View v) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1||Mode == "popup") {
			v.setVisibility(View.GONE);
		}
		else
		 v.animate().alpha(1f).scaleX(1.5f).scaleY(1.5f)
		              .setDuration(250).setListener(new Animator.AnimatorListener(){


						@Override
						public void onAnimationCancel(Animator arg0) {
							
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							 // Hide the View after its animation is ended
							 v.animate().alpha(0f).scaleX(1)
				              .scaleY(1)
				              .setDuration(250)
				              .setListener(new Animator.AnimatorListener(){


								@Override
								public void onAnimationCancel(Animator arg0) {
									
								}

								@Override
								public void onAnimationEnd(Animator animation) {
									v.setVisibility(View.GONE);
									
									// Restore the animated values to the view so they can be
								    // animated again
								    v.setAlpha(1f);
									
								}

								@Override
								public void onAnimationRepeat(Animator animation) {
									
								}

								@Override
								public void onAnimationStart(Animator animation) {
									
								}});
							
							
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}

						@Override
						public void onAnimationStart(Animator animation) {
							
						}
		  
		 });
	  }
	// Makes v visible with a shrink to 0.75x and back to full size; before API 12 or in popup mode
	// it is just shown.
	public void makeAnimationVisible(final View v) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1||Mode == "popup") {
			v.setVisibility(View.VISIBLE);
		}
		else {
			v.setVisibility(View.VISIBLE);
			v.animate().alpha(1f).scaleX(.75f).scaleY(.75f)
		              .setDuration(250).setListener(new Animator.AnimatorListener(){


						@Override
						public void onAnimationCancel(Animator arg0) {
							
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							 v.animate().alpha(1f).scaleX(1)
				              .scaleY(1)
				              .setDuration(250)
				              .setListener(new Animator.AnimatorListener(){


								@Override
								public void onAnimationCancel(Animator arg0) {
									
								}

								@Override
								public void onAnimationEnd(Animator animation) {
									v.setVisibility(View.VISIBLE);
									
									// Restore the animated values to the view so they can be
								    // animated again
								    v.setAlpha(1f);
									
								}

								@Override
								public void onAnimationRepeat(Animator animation) {
									
								}

								@Override
								public void onAnimationStart(Animator animation) {
									
								}});
							
							
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}

						@Override
						public void onAnimationStart(Animator animation) {
							
						}
		  
		 });}
	  }
	
	
	// Attaches viv to holder fully transparent and fades it in with a pulse; unlike show, it does
	// not touch mShowing.
	public void makeAnimationVisiblecon() {
		final FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				 Gravity.BOTTOM);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
			holder.addView(viv,tlp);
		}
		else {
			viv.setAlpha(0f);

			holder.addView(viv,tlp);
			viv.animate().alpha(1f).scaleX(1.5f).scaleY(1.5f)
		              .setDuration(250).setListener(new Animator.AnimatorListener(){


						@Override
						public void onAnimationCancel(Animator arg0) {
							
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							 viv.animate().alpha(1f).scaleX(1)
				              .scaleY(1)
				              .setDuration(250)
				              .setListener(new Animator.AnimatorListener(){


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
									
								}});
							
							
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}

						@Override
						public void onAnimationStart(Animator animation) {
							
						}
		  
		 });}
		
		
	  }
	// Fades viv out and removes it from holder at the end; alpha stays 0, which
	// makeAnimationVisiblecon resets anyway.
	public void makeAnimationgonecon() {

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
			holder.removeView(viv);
		}
		else
		 viv.animate().alpha(1f).scaleX(1.5f).scaleY(1.5f)
		              .setDuration(250).setListener(new Animator.AnimatorListener(){


						@Override
						public void onAnimationCancel(Animator arg0) {
							
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							 // Hide the View after its animation is ended
							 viv.animate().alpha(0f).scaleX(1)
				              .scaleY(1)
				              .setDuration(250)
				              .setListener(new Animator.AnimatorListener(){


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
									
								}});
							
							
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}

						@Override
						public void onAnimationStart(Animator animation) {
							
						}
		  
		 });
		
	  }
	// Stores the cast manager and registers two consumers, an empty one and MyCastConsumer; each
	// call adds more.
	public void ConnectCast(final VideoCastManager mCastManager) {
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
			public void onCastDeviceDetected(final MediaRouter.RouteInfo info)
			{

			}
		};
		mCastManager.addVideoCastConsumer(mCastConsumer);
		setupCastListener();
	}
	private void setupCastListener() {

		mCastConsumer = new MyCastConsumer();

		mCastManager.addVideoCastConsumer(mCastConsumer);
	}
	
	// Moves playback to the cast receiver: drops the data channel, releases the local player
	// through resetec, shows the pause icon and loads the media at position ms. Errors are
	// printed.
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
			pause.setVisibility(View.VISIBLE);
			pause.setImageResource(R.drawable.ic_pause);
			mCastManager.loadMedia(buildMediaInfo(), autoPlay, position);
		} catch (TransientNetworkDisconnectionException e) {
			e.printStackTrace();
		} catch (NoConnectionException e) {
			e.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		};
	}
	// Id loads cast the chosen stream's DownloadUrl; direct loads cast idvedio, which holds the
	// URL in mode 1.
	MediaInfo buildMediaInfo() {
		String url =mode==2?GetDataUrlValid().DownloadUrl:idvedio;
		return buildMediaInfo(titles, "", "",
				url,
				"http://i3.ytimg.com/vi/" + idvedio + "/default.jpg",
				utls.GetImageLocation(idvedio));

	}

	// Wraps the URL, title and two thumbnails as buffered video/mp4 movie metadata.
	private MediaInfo buildMediaInfo(String title, String subTitle,
			String studio, String url, String imgUrl, String bigImageUrl) {
		MediaMetadata movieMetadata = new MediaMetadata(
				MediaMetadata.MEDIA_TYPE_MOVIE);

		movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, subTitle);
		movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
		movieMetadata.putString(MediaMetadata.KEY_STUDIO, studio);
		movieMetadata.addImage(new WebImage(Uri.parse(imgUrl)));
		movieMetadata.addImage(new WebImage(Uri.parse(bigImageUrl)));

		return new MediaInfo.Builder(url).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
				.setContentType(getMediaType()).setMetadata(movieMetadata)
				.build();
	}

	private String getMediaType() {
		return "video/mp4";
	}
	// Where an id load starts playing: the manifest goes to the surface, and a new controller
	// prunes the quality list to available streams. When the requested height differs from
	// Validurl's, it is clamped to the best visible quality not above it, and the selection with
	// fromuser true then switches to the matching stream if one exists. Ignored while stoploading
	// is set.
	@Override
	public void onManifest(final String contentId,
			MediaPresentationDescription manifest)
	{
		if (!stoploading) {
			loadurl = true;
			videocontrol = new VideoMediaController(context, playerView);
			playerView.setVideoURI(manifest);
			videocontrol.setAnchorView(holder, Validurl.VedioTitle);
			videocontrol.RemoveUnnessaryRelution();
			if (hight!=Validurl.hight_vedio)
				hight = videocontrol.selectHightest(hight);
			videocontrol.SelectReslution(hight, true,true);
			menual = false;
			// SelectReslution replaced videocontrol, so this second pruning acts on the controls
			// it just inflated.
			videocontrol.RemoveUnnessaryRelution();
			hide();
			show(4000);
			setOnTouchListener(this);

			// The external callback hears the manifest only after playback was set up here.
			if (callback != null)
				callback.onManifest(contentId, manifest);
		}
	}

	@Override
	public void onManifestError(String contentId, Exception e) {

	}
	
	 // Mirrors the local player's events for a cast session.
	 class MyCastConsumer extends VideoCastConsumerImpl {
		
			 @Override
		        public void onConnectionSuspended(final int cause) {
		        }
				@Override
				public void onDisconnected() {
		        	
		        }
				/**
				 * Only relabels the quality button and shows the spinner; with fromuser false no
				 * stream is reloaded.
				 */
				@Override
				public void onApplicationDisconnected(int errorCode) {
					videocontrol.SelectReslution(hight, false, true);
				}
				@Override
				public void onCastDeviceDetected(MediaRouter.RouteInfo info) {

					try
					{
						
					// The route button exists only after controls were inflated; failures are
					// ignored.
					mMediaRouteButton.setVisibility(View.VISIBLE);
					}
					catch (Exception e) {
					}

		        }
				@Override
				public void onConnectivityRecovered() {

		        }
		        @Override
		        public void onRemoteMediaPlayerMetadataUpdated() {

		        }
		        /**
		         * Cast states: playing, paused and buffering arm starterp. An idle state with the
		         * finished reason runs the same looping, playlist and next-track logic as
		         * onCompletion, then tells pl.
		         */
		        @Override
		        public void onRemoteMediaPlayerStatusUpdated() {
		        	
		            int mediaStatus = mCastManager.getPlaybackStatus();
		       LogUtils.LOGD(TAG, "onRemoteMediaPlayerStatusUpdated(), status: " + mediaStatus);
		            switch (mediaStatus) {
		                case MediaStatus.PLAYER_STATE_PLAYING:
		                	pause.setVisibility(View.VISIBLE);
		                    starterp=true;

		                    break;
		                case MediaStatus.PLAYER_STATE_PAUSED:
		                    starterp=true;

		                    break;

		                case MediaStatus.PLAYER_STATE_IDLE:

		                	
		                    if (mCastManager.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
		                    	
		                    	complete = true;
		                    	
		                    	if(looping)
							       {
								       if (mCastManager != null&&mCastManager.isConnected())
								       {
								       loadRemoteMedia(0, true);
							
								       }
							       }
		    				       else
		    				       if(loopplaylist)
		    				       {
		    				       if(fineshplaylist)
		    				       {
		    					   
		    				    	   SeekTrack(0);
		    				    	   SetIdVedio(Array.get(0).get("IdVedio"), res, hight);
		    				    	   fineshplaylist=false;
		    				       
		    				       }
		    				       }
		    				
		    				       else
		    				       {
		    				       	pause.setImageResource(R.drawable.repeat_new);
		    				       	show();
		    				       }
		    				       if(loopplaylist)
		    				       {
		    				    	   if(!fineshplaylist)
		    				    	   {
		    				    	   if(loadbuitin)
			    				       NextTrack();
		    				    	   }
		    				       }
		    				       else
		    				       {
		    				    	   
									if (loadbuitin && !looping) {
										NextTrack();
									}
		    				    	   
		    				       }
		                    	if(pl!=null)
		                    	pl.OnComplete(idvedio, null);
		                    }

		                    break;

		                case MediaStatus.PLAYER_STATE_BUFFERING:
		                    starterp=true;
		               	pause.setVisibility(View.VISIBLE);
		            	if(pl!=null)
		            	pl.OnStartLoading(idvedio, null);
		                    break;

		                default:
		                	
		                	break;
		            }

		        }
				/**
				 * When a receiver connects while a local player exists, the local position
				 * (GetDauration, in ms) is handed over, and autoplay follows isPlaying.
				 */
				@Override
				public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId,
		                boolean wasLaunched) {
		            Log.d(TAG, "onApplicationLaunched() is reached");
		            if (playerView.getMediaplayer() != null) {		

		            	if(isPlaying)
		            	{
		            	try {
		            		loadRemoteMedia((int)(GetDauration()), true);
		        	} catch (Exception e) {
		        	}
		            	}
		            	else
		            	{
		            		loadRemoteMedia((int)(GetDauration()), false);
		          
		            	}
		            }

		        }
}

	// Pinch handling: popup mode resizes the window, other modes pass the gesture to pl.
	private class OnPinchListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {
	    float startingSpan;
	    float startFocusX;
	    float startFocusY;
	     float endSpan;
	     @Override
	     public boolean onScaleBegin(ScaleGestureDetector detector) {
	         // startingSpan is fixed for the whole gesture, so each onScale adds the full distance
	         // from it again.
	         startingSpan = detector.getCurrentSpan();
	         if(pl!=null)
	        	 pl.onScaleBegin(detector);
	         return true;
	     }

	     // In popup mode the pinch resizes the floating window, otherwise it is passed on to the listener.
	     @Override
	     public boolean onScale(ScaleGestureDetector detector) {
	           if((Mode=="popup")) {

	            	// Above API 11 each axis grows only when that axis spans more than 90 px;
	            	// otherwise the width needs a total span over 90, and the height always grows.
	            	if(Build.VERSION.SDK_INT>11) {
	         	   if((detector.getCurrentSpanX())>90) {
	  
	         	   // Growth per event is a twentieth of the change: a span from 200 to 400 px adds
	         	   // 10 px each event, never below R.dimen.pop.
	         	   param.width += (detector.getCurrentSpan() - startingSpan)/20f;
	         	   param.width=Math.max(context.getResources().getDimensionPixelSize(R.dimen.pop), param.width);
	         	   }
	         	   
	         	   
	         	  if((detector.getCurrentSpanY())>90) {
	                       param.height  += (detector.getCurrentSpan() - startingSpan)/20f;
	                       param.height= Math.max(context.getResources().getDimensionPixelSize(R.dimen.pop), param.height);
	         	  }
	                       
	        	Log.d("Rowxy", startFocusX+","+detector.getFocusX()+","+detector.getCurrentSpan() +","+detector.getCurrentSpanX()+","+detector.getCurrentSpanY());
	                       wmgr.updateViewLayout(popupView, param);

	                  }
	                  else
	                  {
	                	  if(detector.getCurrentSpan()>90) {
	                          param.width += (detector.getCurrentSpan() - startingSpan)/20f;
	                          param.width=Math.max(context.getResources().getDimensionPixelSize(R.dimen.pop), param.width);
	                	  }
	                	     param.height  += (detector.getCurrentSpan() - startingSpan)/20f;
	                         param.height= Math.max(context.getResources().getDimensionPixelSize(R.dimen.pop), param.height);
	                       
	                       wmgr.updateViewLayout(popupView, param);


	                  }
	            
	           }
	           else
	           {
	        	   if(pl!=null)
				   pl.OnZoomPinch(startingSpan, detector);

	           }
	         return true;

	     }
	     @Override
	     public void onScaleEnd(ScaleGestureDetector detector) {
	     super.onScaleEnd(detector);

	     }


	}

	// Control bar logic for one load: setAnchorView inflates and wires the controls, onPrepared
	// starts playback and the poller, and the listener methods handle seeking, buffering, quality
	// changes, errors and completion. A new instance is built for each load and quality switch.
	public class VideoMediaController implements SeekBar.OnSeekBarChangeListener,
		MediaPlayer.OnBufferingUpdateListener,

		MediaPlayer.OnCompletionListener,

		 MediaPlayer.OnErrorListener,

		 MediaPlayer.OnVideoSizeChangedListener,

		MediaPlayer.OnSeekCompleteListener,
		View.OnClickListener, MediaPlayer.OnPreparedListener,
			MediaPlayer.OnInfoListener {

		private Button searchButton;
		private TextView title;
		private Context context;
		private VideoViewSurfaceExo vedio;
		private ImageButton volumebt;

		private TextView hd;
		private TextView hd_1080;
		private TextView hd_720;
		private TextView hd_480;
		private TextView hd_360;
		private TextView hd_240;

		private PopupWindow popupWindow;
		private View popupView;

		private Thread thread;
		private int resl;
		private boolean bbr;
	boolean err=false;

		private RelativeLayout hd_holder;
		private LayoutInflater inflater;

		/**
		 * Last duration in ms from the cast or local player, stored by the monitor for buffering
		 * progress.
		 */
		private int Duration;
        /**
         * The scheduler thread posts empty messages here, so the refresh runs on the thread that
         * built this controller.
         */
        Handler monitorHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mediaPlayerMonitor();
            }
        };

		// While casting the remote player's state is asked, otherwise the stored flag is returned.
		private boolean isPlaying() {
			if (mCastManager != null&&mCastManager.isConnected()) {
				try {

				return playerView.isPlaying();
				}
				catch (Exception e) {
				}
			}
		return	isPlaying;
		}
		/**
		 * runs is the pending delayed time-label update during seek drags; progr is the last
		 * dragged position in seconds.
		 */
		Runnable runs;
		boolean comp=true;
		protected int max;
		protected boolean mpra;
		int progr=0;
		
		// Refreshes the controls from the local player or the cast session; after a failure the monitor is restarted once.
		private void mediaPlayerMonitor() {
			if(stoppp)
				return;
                try {
                	// Without a local player and without a cast session there is nothing to
                	// refresh.
                	if (m == null  )
                	{
                		
                	if(mCastManager != null&&mCastManager.isConnected())
                	{
                		
                	}
                	else
    					return;
                	}
                	
    				// Refreshes only while the local player plays and is neither buffering nor
    				// being dragged, or while casting.
    				if ((m != null && isPlaying() && !puaseload) || (mCastManager != null&&mCastManager.isConnected())) {
    					
    					waiting.setVisibility(GONE);
						pause.setVisibility(View.VISIBLE);

    					// isPlaying without parentheses is the outer command flag, not this
    					// class's isPlaying() method.
    					if( isPlaying)
		   					pause.setImageResource(R.drawable.ic_pause);
					   else
	    					pause.setImageResource(R.drawable.ic_play);

					if (mCastManager != null&&mCastManager.isConnected())
							{
						if( isPlaying)
    					pause.setImageResource(R.drawable.ic_pause);
    					else
    					pause.setImageResource(R.drawable.ic_play);
							}
    					
					// Clears holder's black cover for video played locally.
					if(!audio && (mCastManager == null || !mCastManager.isConnected())){
    			    			holder.setBackgroundResource(R.color.trans);
    						}
					
   					if (seekex != null) {
						seekex.setProgress(
								(int) (playerView.getCurrentPosition() / 1000));
					}

					if (timeex != null&&timerex!= null) {

						timeex.setText(getTimeFormat(playerView
								.getDuration() / 1000));
						timerex.setText(getTimeFormat(playerView
								.getCurrentPosition() / 1000));
						
					}

					
					// The in-view labels update only while the controls are shown; while casting
					// with puaseload set, local values are used instead.
					if (isShowing()) {
						waiting.setVisibility(GONE);
						pause.setVisibility(View.VISIBLE);
	                	 if (mCastManager != null&&mCastManager.isConnected())
	                	 {
	                		 if(!puaseload)

	                		 {
	                			  time.setText(getTimeFormat((long)( mCastManager
      									.getMediaDuration()/1000.0)));
	                		 }
	                		 else
	                		 {
		                			  time.setText(getTimeFormat( playerView
    										.getDuration() / 1000));
	                			 
	                		 }
	                		 
	                	 }
						if (mCastManager != null&&mCastManager.isConnected())
						{
							if(!puaseload)

	                		 {
							timer.setText(getTimeFormat((long)( mCastManager
									.getCurrentMediaPosition()/1000.0)));
	                		 }
							else
							{
								  timer.setText(getTimeFormat( playerView
								  											.getCurrentPosition() / 1000));
							}
	                	 }

						if (mCastManager != null&&mCastManager.isConnected())
						{
							if(!puaseload)

	                		 {

								seek.setProgress((int)( mCastManager
										.getCurrentMediaPosition()/1000.0));

								seek.setMax((int)( mCastManager.getMediaDuration()/1000.0));
	                		 }
						}
						else
						{
		  					seek.setProgress(  playerView
    												.getCurrentPosition() / 1000);
    					seek.setMax(  playerView
  										.getDuration() / 1000);
    	    				timer.setText(getTimeFormat(  playerView
    												.getCurrentPosition() / 1000));
   					
						}

					}
					
					// First refreshing tick after a load.
					if(newload)
					{
						
						if(vdd!=null)
						{
						vdd.OnLoaded(url);
						}
						newload=false;
					}
    					

					// Stored for onBufferingUpdate; a failing local duration read stops the poller
					// for good through stoppp.
					if (mCastManager != null&&mCastManager.isConnected())
					{
						Duration = (int) mCastManager.getMediaDuration();
					}
					else
					{
						try
						{
						Duration = playerView.getDuration();
						}
						catch (Exception e) {
							myScheduledExecutorService.shutdownNow();
    				 	   stoppp = true;

							return;
						}
					}
    				
    				// First tick after a (re)selection: if the position has not moved since prev,
    				// playback is still stalled, so the spinner replaces the pause button.
    				if (!start) {
    					
    					start = true;
    					
						if (mCastManager != null&&mCastManager.isConnected())
						{
							
							if(prev==mCastManager
    										.getCurrentMediaPosition())
							{
							waiting.setVisibility(View.VISIBLE);
							pause.setVisibility(View.INVISIBLE);
							}
    					
    					else
    					{
    						waiting.setVisibility(GONE);
							pause.setVisibility(View.VISIBLE);
    						}
						}
    					else
    					{
    						if(prev==  playerView
  										.getCurrentPosition())
    						{
    							waiting.setVisibility(View.VISIBLE);
    							pause.setVisibility(View.INVISIBLE);
    							}
    	    					
    	    					else
    	    					{
    	    						waiting.setVisibility(GONE);
    								pause.setVisibility(View.VISIBLE);
    	    						}
    						
    					}
    			}
    				
    					// prev keeps this tick's position in ms for the next comparison, the
    					// caption lookup and the retry in onClick.
    					if (mCastManager != null&&mCastManager.isConnected())
    					prev=(int) mCastManager
    							.getCurrentMediaPosition();
    					else
    						prev=(int)playerView
  										.getCurrentPosition();
    					
    			    	// Caption text for the current millisecond.
    			    	if(loadsubstile)
    			    	{
    			    		 textviewsubs.setVisibility(View.VISIBLE);
    			    	String tex=sitesList.getValueAt(prev);	
    			    	 textviewsubs.setText(tex);
    			    	}

				}

			} catch (Exception e) {
				e.printStackTrace();
				// On the first failure the poller is rebuilt once; err keeps a second failure from
				// restarting it, until setAnchorView clears err.
				myScheduledExecutorService.shutdownNow();
				
				if(!err)
				{
				myScheduledExecutorService = Executors.newScheduledThreadPool(1);

				myScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
					
					@Override
					public void run() {
      					monitorHandler.sendMessage(monitorHandler
    							.obtainMessage());

					}
				}, 1000L, 1000L, TimeUnit.MILLISECONDS);
				
				err=true;
			}
			}
		}

		/**
		 * Clears vitamo and fetches audioManager for the volume gesture; the rest of the wiring
		 * happens in setAnchorView.
		 */
		public VideoMediaController(Context context, 
				VideoViewSurfaceExo vi) {
		
			vitamo=false;
			this.context = context;
			searchButton = new Button(context);
			searchButton.setText("Search");
			vedio = vi;

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.RIGHT;

			System.out.println("Adding a button");

			audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

			inflater = (LayoutInflater)context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Shows msg.what as seconds; onProgressChanged also posts its delayed label updates here.
		 */
		private final Handler mhnd = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				timer.setText(getTimeFormat(msg.what));
			}
		};

		/**
		 * Status bar height from the platform dimension resource, or 0 if it is missing.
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
		 * Builds the controls for a load: clears captions, stops any old poller, removes the
		 * anchor's children and inflates the docked, new or popup layout, then wires every button
		 * by mode, tints the seek bar and installs onPrepared. viv is attached last, at the bottom
		 * of the anchor.
		 */
		public void setAnchorView(View view, String tiltl) {
			if (sitesList != null) {
				sitesList.resete();
			}
			textviewsubs.setVisibility(GONE);
			err = false;
			ViewGroup v = (ViewGroup) view;
			v.removeAllViews();
			// Controls exist from here, so ToggleShow and gestures work; starterp waits for
			// prepare.
			starter = true;
			starterp = false;
			Closerpop.setVisibility(GONE);
			// The previous load's poller must not keep running against the new controls.
			if (VideoViewEx16.this.myScheduledExecutorService != null
					&& !VideoViewEx16.this.myScheduledExecutorService
							.isShutdown()) {
				VideoViewEx16.this.myScheduledExecutorService.shutdownNow();
			}
			VideoViewEx16.this.startfirrst = true;
			if (Mode != "popup") {
				if (!usenewplayer) {
					viv = inflater.inflate(R.layout.player_hd_live, null);
				} else {
					viv = inflater.inflate(R.layout.player_hd_live_new, null);
				}
			} else {
				viv = inflater
						.inflate(R.layout.player_hd_live_popup, null);
			}
			vi = viv.findViewById(R.id.controler);
			holderup = viv.findViewById(R.id.hb);
			holderup.setVisibility(GONE);
			popuphd = viv.findViewById(R.id.popuphd);
			holdertitle=(ViewGroup)viv.findViewById(R.id.holdertitle);
			holderup.setOnClickListener(this);
			vi.setOnClickListener(this);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.TOP;
			timer = (TextView) viv.findViewById(R.id.timer);
			time = (TextView) viv.findViewById(R.id.time);
			time.setTypeface(robotmedium);
			timer.setTypeface(robotmedium);
			// For id loads, the chosen stream's length text shows until the player reports a
			// duration.
			if (mode == mode_youtube && Validurl != null) {
				time.setText(Validurl.VedioLeantgh);
			}
			title = (TextView) viv.findViewById(R.id.title);
			title.setText(tiltl);
			titles = tiltl;
			title.setTypeface(robotmedium);
			pause = (ImageButton) viv.findViewById(R.id.pause);
			next = (ImageButton) viv.findViewById(R.id.next);
			// Playlist step plus a quick pulse of the button on API 12 and later.
			next.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					NextTrack();
					if (Build.VERSION.SDK_INT >= 12) {
						v.animate()
								.alpha(0.0f)
								.scaleX(1.5f)
								.scaleY(1.5f)
								.setDuration(230)
								.setListener(new Animator.AnimatorListener() {

									@Override
									public void onAnimationCancel(Animator arg0) {

									}

									@Override
									public void onAnimationEnd(Animator animation) {
										v.animate()
												.alpha(1.0f)
												.scaleX(1.0f)
												.scaleY(1.0f)
												.setDuration(230)
												.setListener(null);
									}

									@Override
									public void onAnimationRepeat(Animator arg0) {

									}

									@Override
									public void onAnimationStart(Animator arg0) {

									}
								});

					}
				}
			});
			previos = (ImageButton) viv.findViewById(R.id.prev);
			previos.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					PerviousTrack();
					if (Build.VERSION.SDK_INT >= 12) {
						v.animate()
								.alpha(0.0f)
								.scaleX(1.5f)
								.scaleY(1.5f)
								.setDuration(230)
								.setListener(new Animator.AnimatorListener() {

									@Override
									public void onAnimationCancel(Animator arg0) {

									}

									@Override
									public void onAnimationEnd(Animator animation) {
										v.animate()
												.alpha(1.0f)
												.scaleX(1.0f)
												.scaleY(1.0f)
												.setDuration(230)
												.setListener(null);
									}

									@Override
									public void onAnimationRepeat(Animator arg0) {

									}

									@Override
									public void onAnimationStart(Animator arg0) {

									}
								});

					}
				}
			});
			close = (ImageButton) viv.findViewById(R.id.close);
			full = (ImageButton) viv.findViewById(R.id.fullscreen);
			mMediaRouteButton = (MediaRouteButtonex) viv
					.findViewById(R.id.media_route_button);
			if (mMediaRouteButton != null && mCastManager != null) {
				mCastManager.addMediaRouterButton(mMediaRouteButton);
				mMediaRouteButton.SetCast(mCastManager);
			}
			playlist = (ImageButton) viv.findViewById(R.id.playlist);
			// The playlist button takes over, and the fullscreen button goes invisible while
			// keeping its space.
			if (playlist != null) {
				if (showPlayList) {
					playlist.setVisibility(VISIBLE);
					full.setVisibility(INVISIBLE);
				}
				playlist.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (pl != null) {
							pl.OnPressPlayList(Array);
						}
					}
				});
			}
			full.setOnClickListener(this);
			// In the docked layout this button toggles looping, with repeat icons; looping only
			// changes while a player is prepared, and af always hears the new state.
			mute = (ImageButton) viv.findViewById(R.id.volummute);
			if (!mutevisble) {
				mute.setVisibility(View.GONE);
			} else {
				if (mutes) {
					mute.setImageResource(R.drawable.repeatw);
				} else {
					mute.setImageResource(R.drawable.repeat);
				}
			}
			mute.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (!mutes) {
						// Equivalent to mutes = true.
						mutes = !mutes ? true : false;
						mute.setImageResource(R.drawable.repeatw);
						if (m != null) {
							looping = true;
						}
					} else {
						mutes = mutes ? false : true;
						mute.setImageResource(R.drawable.repeat);
						if (m != null) {
							looping = false;
						}
					}
					if (af != null) {
						af.OnMute(mutes);
					}
				}
			});
			if (Mode != "popup") {
				more = (ImageButton) viv.findViewById(R.id.more);
				// Each docked setup starts with looping off.
				looping = false;
				// Centre overlay for the gesture feedback, added to this view.
				reltool = (RelativeLayout) inflater.inflate(R.layout.holdertool,
						null);
				LayoutParams tlph = new LayoutParams((int) context
						.getResources().getDimension(R.dimen.reltool),
						LayoutParams.WRAP_CONTENT);
				tlph.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
				reltool.setLayoutParams(tlph);
				VideoViewEx16.this.addView(reltool);

				imgtool = (ImageView) reltool.findViewById(R.id.imageView1);
				more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (at != null)
							at.OnMore(arg0, GetDataUrl(),
									GetDataUrlValid());
					}
				});
				lock = (ImageButton) viv.findViewById(R.id.lock);
				// Keeps the lock button below the status bar and the action bar.
				RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) lock
						.getLayoutParams();
				pp.setMargins(0, getStatusBarHeight()
						+ getResources().getDimensionPixelSize(
								R.dimen.abc_action_bar_default_height), 0, 0);
				lock.setLayoutParams(pp);
				oriant = (ImageButton) viv.findViewById(R.id.rotation);
				if (!oriantvisble) {
					oriant.setVisibility(View.GONE);
				} else {
					if (oriants) {
						oriant.setImageResource(R.drawable.ic_rot_gray);
					} else {
						oriant.setImageResource(R.drawable.ic_rot_norm);
					}
				}
				if (!lockvisble) {
					lock.setVisibility(View.GONE);
				} else {
					if (locks) {
						lock.setImageResource(R.drawable.ic_locked);
					} else {
						lock.setImageResource(R.drawable.ic_unlocked);
					}
				}
				oriant.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (!oriants) {
							oriants = !oriants ? true : false;
							oriant.setImageResource(R.drawable.ic_rot_gray);

						} else {
							oriants = !oriants ? true : false;
							oriant.setImageResource(R.drawable.ic_rot_norm);
						}
						if (af != null) {
							af.OnOriantationScreen(oriants);
						}
					}
				});
				lock.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (!locks) {
							locks = !locks ? true : false;
							lock.setImageResource(R.drawable.ic_locked);
						} else {
							locks = !locks ? true : false;
							lock.setImageResource(R.drawable.ic_unlocked);
						}
						if (af != null) {
							af.OnLockScreen(locks);
						}
					}
				});
				brt = (TextView) viv.findViewById(R.id.brt);
				volum = (TextView) reltool.findViewById(R.id.volume);
				brt.setVisibility(View.GONE);

				if (!showFullScreen) {
					full.setVisibility(GONE);
				}

				// The docked close button reports the stream list and the chosen stream to at.
				close.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (at != null)
							at.OnCashing(GetDataUrl(),
									GetDataUrlValid());

					}
				});

			} else {
				// Popup: the fullscreen button never resizes this view, it only notifies af, and
				// the mute button really mutes m.
				playFullScreen = false;
				if (!mutevisble) {
					mute.setVisibility(View.GONE);
				} else {
					if (mutes) {
						mute.setImageResource(R.drawable.audio_vol_mute);
					} else {
						mute.setImageResource(R.drawable.audio_vol);
					}
				}
				mute.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (!mutes) {
							mutes = mutes ? false : true;
							mute.setImageResource(R.drawable.audio_vol_mute);
							if (m != null) {
								m.setVolume(0, 0);
							}
						} else {
							mutes = !mutes ? true : false;
							mute.setImageResource(R.drawable.audio_vol);
							if (m != null) {
								m.setVolume(1, 1);
							}
						}
						if (af != null) {
							af.OnMute(mutes);
						}

					}
				});
				more = (ImageButton) viv.findViewById(R.id.more);
				// The popup more button appears only for loads that set backplay.
				if (!backplay) {
					more.setVisibility(GONE);
				}
				more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Minimize is ignored until the poller's first refreshing tick has set
						// start.
						if (start)
							if (at != null)
								at.OnMinimize(null,
										GetDataUrl(), GetDataUrlValid(),
										url, tit, typemim, "");
					}
				});
				holderup.setVisibility(View.VISIBLE);
				close.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (at != null)
							at.OnClose();

					}
				});
			}
			playerView
					.setOnErrorListener(VideoMediaController.this);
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
			// Restores the arrow visibility from before the re-inflation.
			if (previosshow && arrowenable) {
				previos.setVisibility(View.VISIBLE);
			}
			if (nextshow && arrowenable) {
				next.setVisibility(View.VISIBLE);
			}
			hd.setOnClickListener(this);
			if (hd_holder != null) {
				hd_holder.setOnClickListener(this);
			}
			hd_1080.setOnClickListener(this);
			hd_2080.setOnClickListener(this);
			hd_720.setOnClickListener(this);
			hd_480.setOnClickListener(this);
			hd_360.setOnClickListener(this);
			hd_240.setOnClickListener(this);
			hd_144.setOnClickListener(this);

			capture = (ImageButton) viv.findViewById(R.id.capture);
			if (capture != null) {
				capture.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (playerView != null) {
						}
					}
				});
			}
			
			// Seek bar from the new layout; its thumb and progress layers are tinted with the
			// configured colours.
			seek = (SeekBar) vi.findViewById(R.id.mediacontroller_progress);
			Drawable d = context.getResources().getDrawable(R.drawable.selthumb);
			d.setColorFilter(colorthumb, PorterDuff.Mode.SRC_IN);
			seek.setThumb(d);

			setProgressBarColor(seek, color_2);

			seek.setOnSeekBarChangeListener(this);
			if (seekex != null) {
				seekex.setOnSeekBarChangeListener(this);

			}
			// Playback starts here once the surface reports prepared.
			if (vedio != null)
				vedio.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer pMp) {
						// From here m is the prepared player, which most controls check for.
						VideoMediaController.this.mpra = true;
						starterp = true;
						m = playerView.getMediaplayer();
						
						playerView
								.setOnCompletionListener(VideoMediaController.this);
						playerView
								.setOnErrorListener(VideoMediaController.this);
						playerView
								.setOnPreparedListener(VideoMediaController.this);
						playerView
								.setOnInfoListener(VideoMediaController.this);
						playerView
								.setOnVideoSizeChangedListener(VideoMediaController.this);
						// Seek bars work in whole seconds: a 300,000 ms duration gives max 300.
						max = playerView.getDuration() / 1000;
						holder.setBackgroundResource(R.color.trans);
						seek.setMax(max);
						if (seekex != null) {
							seekex.setMax(max);
						}
						if (pl != null)
							pl.OnPrepared(idvedio, pMp);
						seek.setProgress(0);
						if (Mode != "popup") {
							pause.setImageResource(R.drawable.ic_pause);
						} else {
							pause.setImageResource(R.drawable.ic_pause);
							// Popup download button: "live" for URLs opened by SethttpVedio,
							// otherwise "youtube" or "internal" by mode.
							if (opendownload) {
								download = (ImageButton) viv
										.findViewById(R.id.downloads);
								changeColorSppinar(Color.WHITE,
										R.drawable.ddc, download);
								download.setVisibility(VISIBLE);
								download.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View arg0) {
										if(at!=null){
											at.Ondownload(idvedio, "live");
										}
									}
								});
							}else{
								download = (ImageButton) viv
										.findViewById(R.id.downloads);
								changeColorSppinar(Color.WHITE,
										R.drawable.outreturn, download);
								download.setVisibility(VISIBLE);
								download.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View arg0) {
										if(at!=null){
											if(mode==mode_youtube){
												at.Ondownload(idvedio, "youtube");
											}else{
												at.Ondownload(idvedio, "internal");
											}
										}
									}
								});
							}
							
						}
						// Continues at timemenual, for example after a quality switch, and reports
						// the streams and the chosen one to pl; Validurl must be set on this path.
						if (menual) {
							m.seekTo(timemenual);
							if (pl != null)
								pl.OnresAvilable(urls,
										videocontrol);
							if (pl != null)
								pl.Onselectres(GetDataUrlValid().DownloadUrl, hight);

							menual = false;
						}
						// Normal start, on the receiver when casting; the resume path instead
						// shows paused controls at dur.
						if (!resume) {
							if (mCastManager != null
									&& mCastManager.isConnected())
								loadRemoteMedia(0, true);
							else {

								m.start();

							}
							if (pl != null)
								pl.OnStart(idvedio, pMp);
							waiting.setVisibility(GONE);
						} else {
							show();
							starter = true;
							pause.setImageResource(R.drawable.ic_play);
							timer.setText(getTimeFormat(dur / 1000));
							if (timeex != null && timerex != null)
								timerex.setText(getTimeFormat(dur / 1000));
							seek.setProgress(dur / 1000);
							if (seekex != null)
								seekex.setProgress(dur / 1000);
							if (mCastManager != null
									&& mCastManager.isConnected())
								loadRemoteMedia(dur, false);
							else
								m.seekTo(dur);
							resume = false;

						}
						
						// polls the player once a second on the UI thread
						if (myScheduledExecutorService != null) {
							// Only one poller: the old scheduler is shut down first.
							myScheduledExecutorService.shutdownNow();
						}
						myScheduledExecutorService = Executors
								.newScheduledThreadPool(1);
						myScheduledExecutorService.scheduleWithFixedDelay(
								new Runnable() {
									@Override
									public void run() {
										monitorHandler
												.sendMessage(monitorHandler
														.obtainMessage());
									}
								}, 1000, 1000, TimeUnit.MILLISECONDS);
					}
				});
			RelativeLayout.LayoutParams lc = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
			v.addView(viv, tlp);
		}

		

		/**
		 * Tints the drawable with the colour and puts it into img.
		 */
		private void changeColorSppinar(int newColor, int IdImageSppiner,
				ImageView img) {
			ColorDrawable cd = new ColorDrawable(newColor);
			Drawable dr = context.getResources().getDrawable(IdImageSppiner);
			dr.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
			img.setImageDrawable(dr);
		}

		/**
		 * Handles user drags only. The popup, fullscreen and new-player layouts update the time
		 * label at once; the docked one debounces by 200 ms, so a fast drag updates once it
		 * settles. URL loads seek live: progress 90 seeks to 90,000 ms.
		 */
		@Override
		public void onProgressChanged(SeekBar seekBar, final int progress,
				boolean fromUser) {
			if (fromUser && !vitamo) {
				if (m == null
						&& !(mCastManager != null && mCastManager
								.isConnected())) {

					return;
				}

				try {
					if (Mode == "popup" || isFull || usenewplayer) {
						timer.setText(getTimeFormat(progress));
					} else {

						if (runs != null) {
							mhnd.removeCallbacks(runs);

						}
						 runs = new Runnable() {

							@Override
							public void run() {
								timer.setText(getTimeFormat(progress));

							}
						};
						mhnd.postDelayed(runs,200);

					}

					progr = progress;

					if (frmurl == true) {

						m.seekTo((int) progr * 1000);
					}
				}

				catch (Exception ex) {
					ex.printStackTrace();
				}

			}

		}

		/**
		 * Refreshes the bar maximum, pauses the local player for id loads and sets user so the
		 * controls stay up; puaseload freezes the monitor's local refresh even when no player
		 * exists.
		 */
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			if (!vitamo && (m != null
					|| mCastManager != null && mCastManager.isConnected())) {
				seekBar.setMax(playerView.getDuration() / 1000);
				try {
					waiting.setVisibility(GONE);
					if (!frmurl) {
						m.pause();
					}
					title.setFocusable(false);

				}

				catch (Exception ex) {
				}

				user = true;

			}
			puaseload = true;
		}

		/**
		 * Seeks cast or local to progr seconds times 1000. For id loads it then calls
		 * Playpuaseupdatde, which finds the player paused by onStartTrackingTouch and resumes it.
		 */
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			try {
				if (sitesList != null) {
					sitesList.resete();
				}

				if (!vitamo && (m != null
						|| mCastManager != null && mCastManager.isConnected())) {
					if (mCastManager != null && mCastManager.isConnected()) {
						mCastManager.seek((int) progr * 1000);

					}

					else {

						m.seekTo((int) progr * 1000);
					}

					user = false;

					pause.setVisibility(VISIBLE);
					if (!frmurl) {
						Playpuaseupdatde();
					}

					title.setFocusable(true);

				}

			} catch (Exception ex) {
			}

			// The monitor's refresh resumes.
			puaseload = false;

		}

		public Drawable Filter(int id, int cl) {
			Drawable d = context.getResources().getDrawable(id);
			d.setColorFilter(cl, PorterDuff.Mode.SRC_IN);
			return d;
		}

		/**
		 * The progress layer gets color, the background layer colorseconder and the secondary
		 * layer colorbackground.
		 */
		public void setProgressBarColor(SeekBar sb, int color) {
			LayerDrawable ld = (LayerDrawable) sb.getProgressDrawable();
			Drawable d1 = ld.findDrawableByLayerId(android.R.id.progress);

			Drawable d2 = ld
					.findDrawableByLayerId(android.R.id.secondaryProgress);
			Drawable d3 = ld.findDrawableByLayerId(android.R.id.background);

			d1.setColorFilter(color, PorterDuff.Mode.SRC_IN);
			d3.setColorFilter(colorseconder, PorterDuff.Mode.SRC_IN);
			d2.setColorFilter(colorbackground, PorterDuff.Mode.SRC_IN);

		}

		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			// Buffered percentage of the duration in seconds: 40% of 300,000 ms gives 120.
			seek.setSecondaryProgress((int) ((float) percent / 100.0 * (Duration / 1000)));

			Log.i("progress", "" + (int) ((float) percent / 100.0 * (Duration / 1000)));
		}

		@Override
		public void onSeekComplete(MediaPlayer mp) {

		}

		@Override
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

		}

		/**
		 * Codes 261 and -38 stop and reset the player outside mode 1, showing the retry layout
		 * when offline. In mode 1 any error resets the player, clears m and reloads the URL from
		 * the start unless casting.
		 */
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			System.out.print(what);
			System.out.print(extra);
			if (what == 261 || what == -38) {
				if (mode != 1) {
					mp.stop();
					mp.reset();
				}

			}
			if (what == 261 && mode == 2) {

			}
			
			if (what == 261 || what == -38) {
				if (mode != 1) {

					whaterror = 261;
					if (!CheckStateNetwork()) {
						modeerr = 2;
						m.pause();
						added = true;
						RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

						try {
							addView(errorholder, tlp);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						errorholder.setVisibility(View.VISIBLE);
					}

					mp.stop();
					mp.reset();
				}

			}

			if (mode == 1) {
				try {
					mp.stop();
					mp.reset();
				}

				catch (Exception ex) {
				}
				m = null;
				mShowing = false;
				if (!(mCastManager != null && mCastManager.isConnected())) {
					SetUrl(url, tit);
				}

			}

			// Reports every error as handled.
			return true;
		}

		/**
		 * Loops the item, restarts the playlist from entry 0 when it had finished, or shows the
		 * repeat icon with the controls. It then advances to the next entry when loadbuitin is set
		 * and looping is off, and finally tells pl.
		 */
		@Override
		public void onCompletion(MediaPlayer mp) {
			comp = true;
			complete = true;

			if (looping) {
				if (mCastManager != null && mCastManager.isConnected()) {
					loadRemoteMedia(0, true);
				}

				else {

					mp.start();
				}

			} else {
				if (loopplaylist) {
					if (fineshplaylist) {
						SeekTrack(0);
						SetIdVedio(Array.get(0).get("IdVedio"),
								res, hight);
						fineshplaylist = false;
					}

				}

				else {
					pause.setImageResource(R.drawable.repeat_new);
					show();
				}

			}

			if (loopplaylist) {
				if (fineshplaylist == false) {
					if (loadbuitin) {
						NextTrack();

					}

				}
			}

			else {
				if (loadbuitin) {
					if (!looping) {
						NextTrack();
					}

				}
			}

			if (pl != null) {
				pl.OnComplete(idvedio, mp);
			}
			
		}

		@Override
		public void onClick(View button) {
			if (button.getId() == R.id.pause) {
				Playpuaseupdatde();
			}

			else if (button.getId() == R.id.fullscreen) {
				fromuserv = true;
				// With playFullScreen the view toggles itself; otherwise only af is told, and
				// isFull is flipped here.
				if (playFullScreen) {
					ToggleFull();
				} else if (af != null)

				{
					if (isFull) {
						full.setBackgroundResource(R.drawable.selfulls);
					} else {
						full.setBackgroundResource(R.drawable.selfulls);
					}

					af.OnFullScreen(isFull, null, fromuserv);

					isFull = isFull ? false : true;

				}

			}

			else if (button.getId() == R.id.hd_bt) {
				// The quality popup opens only once a stream list exists; id loads prune
				// unavailable heights the first time, tracked by bbr.
				if (popuphd.getVisibility() == View.GONE) {
					if (loadurl) {
						if (mode == 2 && !bbr) {
							RemoveUnnessaryRelution();
						}

						popuphd.setVisibility(View.VISIBLE);
						SelectReslution(resl, false, false);
					}

				} else {
					popuphd.setVisibility(View.GONE);
				}

			}

			else if (button.getId() == R.id.hd_bt_holder) {
				if (popuphd.getVisibility() == View.GONE) {
					if (loadurl) {
						if (mode == 2 && !bbr) {
							RemoveUnnessaryRelution();
						}
						popuphd.setVisibility(View.VISIBLE);
						SelectReslution(resl, false, false);

					}

				} else {
					popuphd.setVisibility(View.GONE);
				}

			}

			else if (button.getId() == R.id.hd_1080) {
				// Picking an entry reloads that stream at the current position.
				SelectReslution(1080, true, true);
				button.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) button;

			}

			else if (button.getId() == R.id.hd_2080) {
				SelectReslution(2080, true, true);
				button.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) button;

			}

			else if (button.getId() == R.id.hd_720) {
				SelectReslution(720, true, true);
				button.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) button;

			}

			else if (button.getId() == R.id.hd_480) {
				SelectReslution(480, true, true);
				button.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) button;

			}

			else if (button.getId() == R.id.hd_360) {
				SelectReslution(360, true, true);
				button.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) button;

			}

			else if (button.getId() == R.id.hd_240) {
				SelectReslution(240, true, true);
				button.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) button;

			}

			else if (button.getId() == R.id.hd_144) {
				SelectReslution(144, true, true);
				button.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) button;

			}

		}

		/**
		 * Finds the first stream with the height and the container for it: 144 and 240 want 3gp,
		 * 360 to 1080 want mp4, and anything else an empty extension. Returns null when none
		 * matches. Records res in resl as a side effect.
		 */
		private YoutubeItem GetUrlRes(int res) {
			resl = res;
			String r = "";
			switch (res) {
			case 144:
				r = "3gp";
				break;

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

			default:
				r = "";

			}

			YoutubeItem item = null;
			for (int h = 0; h < urls.size(); h++) {

				Log.d("res",
						urls.get(h).hight_vedio + ","
								+ urls.get(h).Extention);

				if (urls.get(h).hight_vedio == res
						&& urls.get(h).Extention.equals(r)) {
					item = urls.get(h);
					break;
				} else {
					item = null;

				}

			}

			return item;

		}

		/**
		 * Highest still-visible quality not above h: asking for 720 with 720 hidden and 480 shown
		 * returns 480. Heights outside the ladder, or with nothing visible, come back unchanged.
		 */
		int selectHightest(int h) {
			if (h == 1080) {
				if (hd_1080.getVisibility() == View.GONE) {
					if (hd_720.getVisibility() != View.GONE) {
						h = 720;

					} else if (hd_480.getVisibility() != View.GONE) {
						h = 480;
					} else if (hd_360.getVisibility() != View.GONE) {
						h = 360;

					} else if (hd_240.getVisibility() != View.GONE) {
						h = 240;
					}

					else if (hd_144.getVisibility() != View.GONE) {
						h = 144;

					}

				}

			} else if (h == 720) {
				if (hd_720.getVisibility() != View.GONE) {
					h = 720;

				} else if (hd_480.getVisibility() != View.GONE) {
					h = 480;

				} else if (hd_360.getVisibility() != View.GONE) {
					h = 360;

				} else if (hd_240.getVisibility() != View.GONE) {
					h = 240;
				}

				else if (hd_144.getVisibility() != View.GONE) {
					h = 144;

				}

			}

			else if (h == 480) {
				if (hd_480.getVisibility() != View.GONE) {
					h = 480;

				} else if (hd_360.getVisibility() != View.GONE) {
					h = 360;

				} else if (hd_240.getVisibility() != View.GONE) {
					h = 240;
				}

				else if (hd_144.getVisibility() != View.GONE) {
					h = 144;

				}

			} else if (h == 360) {
				if (hd_360.getVisibility() != View.GONE) {
					h = 360;

				} else if (hd_240.getVisibility() != View.GONE) {
					h = 240;
				}

				else if (hd_144.getVisibility() != View.GONE) {
					h = 144;

				}

			} else if (h == 240) {
				if (hd_240.getVisibility() != View.GONE) {
					h = 240;
				}

				else if (hd_144.getVisibility() != View.GONE) {
					h = 144;

				}

			}

			else if (h == 144) {
				if (hd_144.getVisibility() != View.GONE) {
					h = 144;

				}

			}

			return h;

		}

		/**
		 * Hides entries with no matching stream, swallowing lookup errors, then reports the list
		 * to pl and marks the pruning done.
		 */
		public void RemoveUnnessaryRelution() {

			try {
				if (GetUrlRes(144) == null) {

					hd_144.setVisibility(View.GONE);

				}

				if (GetUrlRes(240) == null) {

					hd_240.setVisibility(View.GONE);

				}

				if (GetUrlRes(360) == null) {

					hd_360.setVisibility(View.GONE);
				}

				if (GetUrlRes(480) == null) {
					hd_480.setVisibility(View.GONE);
				}

				if (GetUrlRes(720) == null) {
					hd_720.setVisibility(View.GONE);

				}

				if (GetUrlRes(1080) == null) {
					hd_1080.setVisibility(View.GONE);

				}

				if (GetUrlRes(2080) == null) {
					hd_2080.setVisibility(View.GONE);

				}

			} catch (Exception ex) {

			}

			if (pl != null) {
				pl.OnresAvilable(urls, this);
			}

			bbr = true;

		}

		/**
		 * Fills a PopupMenu from the player's own track list instead of the buttons.
		 */
		public void RemoveUnnessaryRelutionMenu(PopupMenu popup) {

			playerView.getMediaplayer().Fillpopup(popup);

			bbr = true;

		}

        /**
         * Marks res in the quality list and label. With show it also brings up the spinner and the
         * black cover and resets puaseload and start, so the poller checks for a stall again. With
         * fromuser it switches streams.
         */
        public String SelectReslution(int res, boolean fromuser, boolean show) {
            resl = res;
            if (show) {
                waiting.setVisibility(VISIBLE);
                holder.setBackgroundResource(R.color.black);
                puaseload = false;
                start = false;
            }
            // 144 relabels the button in every case; the other heights only when called with
            // fromuser false and show true.
            if (res == 144) {

                hd_144.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
                lastview = hd_144;
                hd.setText("144p");

            } else if (res == 240) {

                hd_240.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
                lastview = hd_240;
                if (!fromuser) {
                    if (show) {
                        hd.setText("240p");
                    }
                }
            } else if (res == 360) {

                hd_360.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
                lastview = hd_360;
                if (!fromuser) {
                    if (show) {
                        hd.setText("360p");
                    }
                }
            } else if (res == 480) {

                hd_480.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
                lastview = hd_480;
                if (!fromuser) {
                    if (show) {
                        hd.setText("480p");
                    }
                }
            } else if (res == 720) {
                hd_720.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
                lastview = hd_720;
                if (!fromuser) {
                    if (show) {
                        hd.setText("720p HD");
                    }
                }
            } else if (res == 1080) {
                hd_1080.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
                lastview = hd_1080;
                if (!fromuser) {
                    if (show) {
                        hd.setText("1080p HD");
                    }
                }
            } else if (res == 2080) {
                hd_2080.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
                lastview = hd_2080;
                if (!fromuser) {
                    if (show) {
                        hd.setText("2080p HD");
                    }
                }
            }
            if (fromuser) {

                // No stream for that height: nothing changes.
                YoutubeItem yy = GetUrlRes(res);

                if (yy == null) {

                    return "";
                }
                // The position must be read before resete releases the player and nulls m;
                // onPrepared seeks back to it.
                try {
                    if (m != null) {
                        timemenual = playerView.getCurrentPosition();
                        menual = true;
                    }
                } catch (Exception r) {
                    r.printStackTrace();

                }

                Validurl = yy;

                // Surface and player are torn down before the new path is set.
                playerView.settype(VideoViewSurfaceExo.DestroySurface);
                VideoViewEx16.this.resete();
                if (mCastManager != null && mCastManager.isConnected()) {
                    pause.setVisibility(VISIBLE);
                    VideoViewEx16.this.loadRemoteMedia(0, true);
                } else {
                    playerView.setVideoPath(yy.DownloadUrl);
                    playerView.requestFocus();
                    playerView.start();
                }


                // Fresh controls for the new stream; the nested call only relabels, since fromuser
                // is false.
                videocontrol = new VideoMediaController(context, playerView);
                Log.i("@@@@", yy.Extention + " : "
                        + yy.DownloadUrl);
                hight = res;

                try {
                    videocontrol.setAnchorView(holder, yy.VedioTitle);
                } catch (Exception y) {


                }
                if (pl != null) {
                    pl.Onselectres(yy.DownloadUrl, res);
                }
                VideoViewEx16.this.hide();
                videocontrol.SelectReslution(res, false, true);
                // The poller restarts now and keeps returning early until the new player is
                // prepared.
                if (myScheduledExecutorService != null) {
                    myScheduledExecutorService.shutdownNow();


                }
                myScheduledExecutorService = Executors
                        .newScheduledThreadPool(1);
                myScheduledExecutorService.scheduleWithFixedDelay(
                        new Runnable() {

                            @Override
                            public void run() {
                                monitorHandler.sendMessage(monitorHandler
                                        .obtainMessage());

                            }
                        }, 1000, 1000, TimeUnit.MILLISECONDS);
            }
            return "";

        }

        @Override
        public void onPrepared(MediaPlayer mp) {

        }

        /**
         * Code 261 and buffering start hide the pause button behind the spinner and pause the
         * monitor's refresh; buffering end reverses both. pl hears the start and end of loading.
         */
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int arg2) {
            if (!VideoViewEx16.this.CheckStateNetwork()) {

                modeerr = 2;
                added = true;
                RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            }

            switch (what) {
                case 261:
                    waiting.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.INVISIBLE);
                    puaseload = true;
                    if (pl != null) {
                        pl.OnStartLoading(idvedio, null);
                    }
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    waiting.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.INVISIBLE);
                    puaseload = true;
                    if (pl != null) {
                        pl.OnStartLoading(idvedio, null);
                    }
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    waiting.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                    puaseload = false;
                    if (pl != null) {
                        pl.OnEndLoading(idvedio, null);
                    }
                    break;

            }
            return true;
        }
	}

    // Surface whose measured size follows modef and ratiof; onScroll reads mForceWidth to split
    // the screen into halves.
    public class VideoViewCustom extends VideoViewSurfaceExo {
        public static final int Mode_Full = 1;
        public static final int Mode_Ratio = 2;
        public static final int Mode_Orginal = 3;
        private int mForceHeight = 0;
        private int mForceWidth = 0;

        public VideoViewCustom(Context context) {
            super(context);
        }

        public VideoViewCustom(Context context, AttributeSet attrs,
                               int defStyle) {
            super(context, attrs, defStyle);
        }

        public void setOnVideoSizeChangedListener(
                VideoMediaController videoMediaController) {


        }

        /**
         * Fits the forced size into the spec while keeping its ratio: 1920x1080 into a 1000x1000
         * spec gives height 1080*1000/1920 = 562.
         */
        private void applyFix(int widthMeasureSpec, int heightMeasureSpec) {
            int width = getDefaultSize(mForceWidth, widthMeasureSpec);
            int height = getDefaultSize(mForceHeight, heightMeasureSpec);

            if ((mForceWidth > 0) && (mForceHeight > 0)) {
                if ((mForceWidth * height) > (mForceHeight * width)) {
                    Log.d("TAG", "image too tall, correcting");
                    height = (mForceHeight * width / mForceWidth);
                } else if ((mForceWidth * height) < (mForceHeight * width)) {
                    Log.d("TAG", "image too wide, correcting");
                    width = mForceWidth * height / mForceHeight;
                } else {
                    Log.d("TAG",
                            "aspect ratio is correct: " + width + "/" + height
                                    + "=" + mForceWidth + "/" + mForceHeight);
                }
            }
            Log.d("TAG", "setting size: " + width + 'x' + height);
            mForceHeight = width;
            mForceWidth = height;
        }

        // Scales the view around the given pivot
        public void scale(float mScaleFactor, float mPivotX, float mPivotY) {
            // Stores scale and pivot on the outer view, whose fields both draw overrides share,
            // and multiplies the forced size, truncated to int: 1000 at 1.5 becomes 1500.
            VideoViewEx16.this.mScaleFactor = mScaleFactor;
            VideoViewEx16.this.mPivotX = mPivotX;
            VideoViewEx16.this.mPivotY = mPivotY;
            mForceHeight *= VideoViewEx16.this.mScaleFactor;
            mForceWidth *= VideoViewEx16.this.mScaleFactor;
            setMeasuredDimension(mForceWidth, mForceHeight);
            Log.i("@@@@", "onMeasure");
            invalidate();
        }

        public void restore() {
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Uses the same outer scale and pivot as the parent's dispatchDraw.
            canvas.save(Canvas.MATRIX_SAVE_FLAG);
            canvas.scale(VideoViewEx16.this.mScaleFactor, VideoViewEx16.this.mScaleFactor,
                    VideoViewEx16.this.mPivotX, VideoViewEx16.this.mPivotY);
            super.dispatchDraw(canvas);
            canvas.restore();
        }

        public VideoViewCustom(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        /**
         * The next onMeasure overwrites the stored sizes with values read from the spec.
         */
        public void setDimensions(int w, int h) {
            this.mForceHeight = h;
            this.mForceWidth = w;

            requestLayout();
            invalidate();
        }


        /**
         * Takes width and height from the spec on each pass. Mode 1 fills them, mode 3 delegates
         * to onMeasureapply, and any other mode sets the height to the width divided by ratiof:
         * 1080 at 16:9 gives 607. That last mode needs a non-zero ratiof.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            Log.i("@@@@", "onMeasure");

            mForceWidth = MeasureSpec.getSize(widthMeasureSpec);
            mForceHeight = MeasureSpec.getSize(heightMeasureSpec);

            if (modef == 1) {
                if (!isFull && (Mode != "popup") && (!oriants)) {
                    setMeasuredDimension(mForceWidth, mForceHeight);
                    getHolder().setFixedSize(mForceWidth, mForceHeight);
                } else {
                    setMeasuredDimension(mForceWidth, mForceHeight);
                    getHolder().setFixedSize(mForceWidth, mForceHeight);
                }

            } else if (modef == 3) {

                onMeasureapply(widthMeasureSpec, heightMeasureSpec);
            } else {

                int ratioHeight = (int) ((1 / ratiof) * mForceWidth);
                setMeasuredDimension(mForceWidth,
                        (int) ((1 / ratiof) * mForceWidth));
                getHolder().setFixedSize(mForceWidth,
                        (int) ((1 / ratiof) * mForceWidth));
            }

            Log.i("@@@@", mForceWidth + ", " + (int) (mForceWidth / 1.7777777777777777));
        }
    }

    // Progress bar that draws a blurred, then a sharp, outline of a lower half-circle wedge in a
    // fixed 100 px box.
    class customprog extends ProgressBar {

        public customprog(Context context, AttributeSet attrs, int defStyle) {

            super(context, attrs, defStyle);
        }

        public customprog(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        protected synchronized void onDraw(Canvas canvas) {
            Paint _paintSimple = new Paint();
            _paintSimple.setAntiAlias(true);
            _paintSimple.setDither(true);
            _paintSimple.setColor(Color.argb(248, 255, 255, 255));
            _paintSimple.setStrokeWidth(20);
            _paintSimple.setStyle(Paint.Style.STROKE);
            _paintSimple.setStrokeJoin(Paint.Join.ROUND);
            _paintSimple.setStrokeCap(Paint.Cap.ROUND);

            // paint the blur circle
            Paint _paintBlur = new Paint();
            // Copies the sharp paint, then widens it, recolours it and blurs it by 15 px for the
            // glow.
            _paintBlur.set(_paintSimple);
            _paintBlur.setColor(Color.argb(235, 74, 138, 255));
            _paintBlur.setStrokeWidth(30);
            _paintBlur
                    .setMaskFilter(new BlurMaskFilter(15f, BlurMaskFilter.Blur.NORMAL));

            // The glow is drawn first, so the sharp stroke sits on top.
            canvas.drawArc(new RectF(0, 0, 100, 100), 0, 180, true, _paintBlur);
            canvas.drawArc(new RectF(0, 0, 100, 100), 0, 180, true, _paintSimple);
        }
    }
}
