package com.Prinevik.playervxm;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;
import com.google.sample.castcompanionlibrary.cast.callbacks.VideoCastConsumerImpl;
import com.google.sample.castcompanionlibrary.cast.exceptions.CastException;
import com.google.sample.castcompanionlibrary.cast.exceptions.NoConnectionException;
import com.google.sample.castcompanionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;

public class VideoViewEx16 extends RelativeLayout implements
		View.OnTouchListener, CashingVedio.CashingListen,
		GestureDetector.OnGestureListener, View.OnClickListener,
		GridFragmentVedio.LoadListener, GestureDetector.OnDoubleTapListener,
		ManifestFetcher.ManifestCallback<MediaPresentationDescription> {

	private VideoViewCustom playerView;
	private TextView textviewsubs;
	private View errorholder;
	private Button refresh;

	public interface SetupAdabter {
		public void OnCreateFrame(FrameLayout frame);

	}

	Playerlestiner pl;

	private boolean menual;
	private boolean opendownload;
	public boolean lockvisble;
	public boolean volumeclose;
	public boolean shftel;
	private boolean fromuserv;
	private int timemenual;
	public boolean mutevisble = true;
	public boolean stoppp;

	/**
	 * The constructor with a style renders in software on API 11 and above. Its layers are stacked
	 * in add order: video, black cover holder, centred spinner, and the hidden error view with a
	 * refresh button.
	 */
	public VideoViewEx16(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Software layers apply on every API from 11 up here, while the two-argument constructor
		// limits this to API 11–15.
		if (Build.VERSION.SDK_INT >= 11) {
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		holder = new FrameLayout(context);
		waiting = new ProgressBar(context, null,
				android.R.attr.progressBarStyleInverse);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		errorholder = inflater.inflate(R.layout.refrlayout, null);
		refresh = (Button) errorholder.findViewById(R.id.refresh);
		refresh.setOnClickListener(this);

		playerView = new VideoViewCustom(context);
		LayoutParams tlp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		LayoutParams t = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		t.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		waiting.setVisibility(View.GONE);

		holder.setBackgroundResource(R.color.black);

		addView(playerView, tlp);
		addView(holder, tlp);
		addView(waiting, t);

		errorholder.setVisibility(View.GONE);
		addView(errorholder, tlp);

		gr = new ScaleGestureDetector(context, new OnPinchListener());
		// Set listeners for touch events:
		this.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View view, MotionEvent ev) {
				return gr.onTouchEvent(ev);
			}
		});

	}

	public FrameLayout holder;
	public ProgressBar waiting;
	private Animation animation;
	private Animation animationrev;
	private ActionTouch at;
	private Context context;
	private View popupView;
	private View viv;
	private View holderup;
	private boolean isFull;
	public boolean starterp;
	private TextView time;
	private TextView timer;
	private TextView lastview;
	public TextView hd_144;
	public TextView hd_2080;
	public TextView brt;
	public boolean complete;
	private TextView timeex;
	private TextView timerex;
	public boolean cllopes;
	public boolean newload;
	public boolean fineshplaylist;
	private boolean loopplaylist;
	public boolean resume = false;
	private boolean loadurl;
	private boolean showPlayList;
	private boolean showcashe = true;
	private boolean showholderup = true;
	public ImageButton next;
	public ImageButton previos;
	private boolean nextshow;
	private boolean previosshow;
	private boolean loadbuitin;
	boolean startfirrst;
	private SetupAdabter sa;
	private boolean anime = false;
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
	public boolean vitamo;
	public ScheduledExecutorService myScheduledExecutorService;
	public boolean slidervisable;
	public SeekBar seekex;
	private GestureDetector gDetector;
	private ScaleGestureDetector gr;
	SeekBar seek;
	private String access_token;
	private boolean frmurl;
	private boolean playfrm;
	private Typeface robotmedium;
	private GestureDetector gestureDetector;
	private FrameLayout holderbac;
	protected boolean loadlistsubstile;
	private subtitles sitesList;
	protected boolean loadsubstile;
	public List<Itemsubtitle> listsubs;
	protected boolean locks;
	protected boolean oriants;
	protected boolean mutes;
	public ArrayList<HashMap<String, String>> Array;
	private CashingVedio C;
	private FragmentManager Fr;
	YoutubeItem Validurl;
	private int _xDelta;
	private int _yDelta;
	private BaseAdapter adb;
	private boolean added;
	private ActionFull af;
	private AudioManager audioManager;
	public ManifestFetcher.ManifestCallback<MediaPresentationDescription> callback;
	String contentId;
	private double decvol;
	private int doubl;
	private boolean first;
	private int hight;
	public ViewGroup holdertitle;
	public String idvedio;
	public ImageView imgtool;
	private double incvol;
	public DemoPlayer m;
	private ActionBar mActionBar;
	private VideoCastConsumerImpl mCastConsumer;
	public VideoCastManager mCastManager;
	private boolean mIsScrolling;
	public MediaRouteButtonex mMediaRouteButton;
	float mPivotX;
	float mPivotY;
	SystemUiHider mSystemUiHider;
	private int modeerr;
	private boolean notset;
	private WindowManager.LayoutParams param;
	private ViewGroup.LayoutParams params_before;
	private double percent;
	private View popuphd;
	public RelativeLayout reltool;
	private String res;
	public boolean stoploading;
	private Touches t;
	private float test;
	private double timermove;
	private String tit;
	public String titles;
	private String url;
	private List<YoutubeItem> urls;
	public boolean usenewplayer;
	private VideoListener vdd;
	private View vi;
	private VideoMediaController videocontrol;
	private int volulmecurunet;
	private double volulmecurunetd;
	protected int volulmesaved;
	public TextView volum;
	private int volumedeff;
	private int volumemax;
	public int whaterror;
	private WindowManager wmgr;
	public int pos = 0;
	public int dur = 0;
	public boolean puaseload = false;
	String Mode = "Default";
	private boolean user = false;
	public boolean starter = false;
	private boolean playanim = true;
	private boolean showFullScreen = true;
	private boolean VolumeTouch = true;
	private boolean playFullScreen = true;

	// Handles auto-hide of the controls, fading of the tool overlay and
	// delivery of loaded subtitles to the listener.
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (!user) {
					hide();
				}
				break;
			// The overlay is scaled up to 1.5 over 250 ms, then faded to alpha 0 back at scale 1
			// over another 250 ms. It is then set to GONE with alpha reset to 1, so the next show
			// is fully opaque. Below API 12 it is simply hidden.
			case 10:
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
														// Alpha must be restored after GONE, or the next
														// time reltool is made visible it would stay
														// transparent.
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
			// This case behaves the same as message 10.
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
				// Marks the single subtitle as loaded before notifying. The listener may receive a
				// null sitesList if nothing has been assigned yet.
				loadsubstile = true;
				if (pl != null) {
					pl.OnGetsubtitle(sitesList);
				}
				break;
			case 5000:
				// The flag is set even when the list is empty, so loading counts as finished
				// either way. listsubs must be non-null by the time this message arrives.
				loadlistsubstile = true;
				if (listsubs.size() > 0 && pl != null) {
					pl.OnGetListsubtitle(GetSubs(listsubs));
				}
				break;
			default:
				break;
			}
		}
	};

	String typemim = "";
	boolean looping = false;
	int mUiVisibility = 0;
	public boolean uselow = true;
	private boolean enableshow = true;
	boolean audio = false;
	int mode = 1;
	/**
	 * -16711888 is the signed ARGB int 0xFF00FF30, an opaque green.
	 */
	public int color_2 = -16711888;
	public int colorseconder = Color.GRAY;
	public int colorbackground = Color.WHITE;
	public int colorthumb = Color.WHITE;
	private int orientation = -1;
	private int modef = 1;
	private double ratiof = 0.0;
	float mScaleFactor = 1.0f;
	public String mainsubtitle = "";

	Handler responseHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			populateListWithVideos(msg);
		}
	};

	String TAG = "ViralVideo";
	private Button Closerpop;

	/**
	 * This is the inflation constructor used from XML. It also adds a subtitle strip at the bottom
	 * and a close button of size R.dimen.Butt pinned top-right. Unlike the other constructors, it
	 * wires single-tap and double-tap detection through gestureDetector. The error view is
	 * inflated but not added here.
	 */
	public VideoViewEx16(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		robotmedium = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Regular.ttf");
		// setLayerType exists only from API 11. Any failure here is ignored, so construction
		// continues with default layers.
		try {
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

		LayoutParams ttext = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		ttext.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
		ttext.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
		ttext.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);

		LayoutParams tc = new LayoutParams((int) context.getResources()
				.getDimension(R.dimen.Butt), (int) context.getResources()
				.getDimension(R.dimen.Butt));

		t.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		tc.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
		tc.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1);

		waiting.setVisibility(View.GONE);
		Closerpop.setVisibility(View.GONE);
		// The fixed id 4009 lets onClick tell the close button apart from other clicked views.
		Closerpop.setId(4009);
		Closerpop.setOnClickListener(this);

		holderbac.setBackgroundResource(R.color.black);
		this.setBackgroundResource(R.color.black);
		holder.setBackgroundResource(R.color.black);

		// Add order sets the z-order: the full-size holder covers the video and the subtitles, and
		// the spinner and close button sit above the holder.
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
		gestureDetector = new GestureDetector(this);
		gestureDetector.setOnDoubleTapListener(this);
	}

	/**
	 * This is the programmatic constructor. The spinner is added first, so it sits beneath the
	 * video and the holder. Both are full size here, and no error view or subtitle strip is
	 * created.
	 */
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

		// gDetector is created but not given a double-tap listener, unlike gestureDetector in the
		// XML constructor.
		gDetector = new GestureDetector(this);
		gr = new ScaleGestureDetector(context, new OnPinchListener());
		// Set listeners for touch events:
		this.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View view, MotionEvent ev) {
				return gr.onTouchEvent(ev);
			}
		});
	}

	private boolean mShowing;

	/**
	 * The message value 1 is the same what code that handleMessage treats as the hide-controls
	 * request.
	 */
	private static final int FADE_OUT = 1;
	private static final int HIDER_FLAGS = 6;
	private static final int SHOW_PROGRESS = 2;
	boolean backplay = false;


	public void SetNewplayer(boolean set) {
		usenewplayer = set;
	}

	public ImageButton GetNextHolder() {
		return next;
	}

	private boolean arrowenable = true;

	/**
	 * The argument is stored as-is, so passing true leaves the arrows enabled despite the
	 * parameter name.
	 */
	public void DisableArrow(boolean disbleArrow) {
		arrowenable = disbleArrow;
	}

	/**
	 * The parameter is inverted: passing true disables showing the controls.
	 */
	public void DisableShow(boolean disbleShow) {
		enableshow = !disbleShow;
	}

	/**
	 * This starts as true before any playback, so callers see "playing" until the first toggle.
	 */
	private boolean isPlaying = true;

	public boolean IsPlaying() {
		return isPlaying;
	}

	/**
	 * Despite its name, this resumes playback: it starts the cast session or the local player,
	 * sets isPlaying to true and shows the pause icon. Exceptions from the cast manager propagate
	 * to the caller.
	 */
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
		// Popup mode swaps the icon straight away with no animation. The listener is also told
		// about the state change in every mode.
		if (Mode != "popup") {
			// The animated icon swap is used only on API 30 and above. It fades out and grows the
			// button, swaps the drawable at the end, then restores alpha 1 and scale 1. Each half
			// takes 230 ms.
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

	/**
	 * Despite its name, this pauses playback on the cast session or the local player, sets
	 * isPlaying to false and shows the play icon. The spinner is hidden because a paused player is
	 * not loading.
	 */
	public void play() throws CastException,
			TransientNetworkDisconnectionException, NoConnectionException {
		isPlaying = false;
		if (mCastManager != null && mCastManager.isConnected()) {
			mCastManager.pause();
		} else {
			getPlayer().pause();
		}
		waiting.setVisibility(View.GONE);
		// In popup mode the listener is not notified here, unlike in Pause(). Only the icon
		// changes.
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

	/**
	 * Toggles between playing and paused. It does nothing unless a local DemoPlayer exists or a
	 * cast session is connected. Every exception, including the checked cast exceptions, is caught
	 * and only printed.
	 */
	public void Playpuaseupdatde() {
		try {
			if (showholderup) {
				holdertitle.setSelected(true);
			}
			// When a cast session is connected, the remote state decides the toggle, and the local
			// playerView is not consulted.
			if (m != null || ( mCastManager != null && mCastManager.isConnected())) {
				if (mCastManager != null && mCastManager.isConnected()) {
					// After playback has finished, a toggle restarts the remote media from
					// position 0 instead of resuming. The flag is cleared so the next toggle
					// pauses or resumes normally.
					if (complete) {
						loadRemoteMedia(0, true);
						complete = false;
					} else {

						// The remote playing state is read before the toggle, so a playing movie
						// is paused and a stopped one is resumed.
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

	/**
	 * Returns a uniform integer in the inclusive range [min, max]. For example, min 3 and max 5
	 * gives nextInt(3) + 3, one of 3, 4 or 5. max must be at least min, and max - min + 1 must not
	 * overflow, or nextInt throws.
	 */
	int getnum(int min, int max) {
		Random r = new Random();
		int value = r.nextInt(max - min + 1) + min;
		return value;
	}

}
