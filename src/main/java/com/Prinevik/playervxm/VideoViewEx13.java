package com.Prinevik.playervxm;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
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

public class VideoViewEx13 extends RelativeLayout implements View.OnTouchListener, CashingVedio.CashingListen,
		GestureDetector.OnGestureListener, View.OnClickListener, GridFragmentVedio.LoadListener,
		GestureDetector.OnDoubleTapListener {

	private GestureDetector gestureDetector;
	public List<Itemsubtitle> listsubs;
	SystemUiHider mSystemUiHider;
	float mPivotX;
	private FrameLayout holderbac;
	float mPivotY;
	public boolean oriantvisble;
	public boolean lockvisble;
	public boolean slidervisable;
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
	private int _xDelta;
	private int _yDelta;
	private VideoListener vdd;
	public boolean shftel;
	protected int volulmesaved;
	private static final int SHOW_PROGRESS = 2;
	private static final int FADE_OUT = 1;
	private static final int HIDER_FLAGS = 6;
	public ArrayList<HashMap<String, String>> Array;
	private CashingVedio C;
	private FragmentManager Fr;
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
	private double decvol;
	private int doubl;
	public ImageButton download;
	public boolean fineshplaylist;
	private boolean first;
	private boolean frmurl;
	public ImageButton full;
	public TextView hd_144;
	public TextView hd_2080;
	private int hight;
	public ViewGroup holdertitle;
	private View holderup;
	public String idvedio;
	public ImageView imgtool;
	private double incvol;
	private boolean isFull;
	private TextView lastview;
	private boolean loadurl;
	public ImageButton lock;
	private boolean loopplaylist;
	public MediaPlayer m;
	private ActionBar mActionBar;
	private VideoCastConsumerImpl mCastConsumer;
	public VideoCastManager mCastManager;
	public MediaRouteButtonex mMediaRouteButton;
	private boolean mShowing;
	private boolean menual;
	private int modeerr;
	public ImageButton more;
	public ImageButton mute;
	public ScheduledExecutorService myScheduledExecutorService;
	public boolean newload;
	public ImageButton next;
	private boolean notset;
	private boolean opendownload;
	public ImageButton oriant;
	private ImageButton pause;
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
	public boolean starterp;
	public boolean stoploading;
	public boolean stoppp;
	private Touches t;
	private float test;
	private TextView time;
	private TextView timeex;
	private int timemenual;
	private TextView timer;
	private TextView timerex;
	private double timermove;
	private String tit;
	public String titles;
	private String url;
	private List<YoutubeItem> urls;
	private View vi;
	private VideoMediaController videocontrol;
	private View viv;
	private int volulmecurunet;
	private double volulmecurunetd;
	public TextView volum;
	public boolean volumeclose;
	public int whaterror;
	public int pos = 0;
	public boolean resume = false;
	public int dur = 0;
	boolean backplay = false;
	public boolean puaseload = false;
	private int prev = 0;
	String Mode = "Default";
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
			switch (msg.what) {
			// Controls are hidden only when the user flag is clear, so a pending fade does not
			// hide them while the user is working them.
			case 1:
				if (!user)
					hide();
				break;
			case 10:
				if (reltool != null && reltool.getVisibility() == View.VISIBLE) {
					// The animate() chain is used only from API 12; below that the overlay is
					// hidden at once.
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
										// Second stage: after growing to 1.5x it fades to alpha 0
										// and scales back to 1.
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
														// Alpha is reset after GONE so the next time the
														// overlay is shown it is not invisible.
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
						// Leaves the switch so the immediate GONE below runs only on the
						// pre-API-12 path.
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
			case 1002:
				// Set before the callback so the listener can see that subtitles are already
				// loaded.
				loadsubstile = true;
				if (pl != null)
					pl.OnGetsubtitle(sitesList);
				break;
			case 5000:
				loadlistsubstile = true;
				// An empty list leaves the flag set but sends nothing to the listener.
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
	public boolean uselow = true;
	boolean audio = false;
	int mode = 1;
	public boolean mutevisble = true;
	public int color_2 = -16711888;
	public int colorseconder = -7829368;
	public int colorbackground = -1;
	public int colorthumb = -1;
	private int orientation = -1;
	private int modef = 1;
	private double ratiof = 0.0;
	float mScaleFactor = 1.0f;
	public String mainsubtitle = "";
	/**
	 * Every message on this handler is passed to populateListWithVideos, whatever its what code.
	 */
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

	public VideoViewEx13(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		robotmedium = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
		try {
			// The software layer is forced only on API 11 to 15. Failures are ignored so
			// construction still goes on.
			if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT <= 15)
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		} catch (Exception e) {

		}

		holder = new FrameLayout(context);
		holderbac = new FrameLayout(context);
		textviewsubs= new TextView(context);
		// The spinner is built in code so it can be added with centred layout params and start out
		// GONE.
		waiting = new ProgressBar(context, null,
				android.R.attr.progressBarStyleInverse);
		setBackgroundColor(Color.BLACK);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		
		
		// The subtitle text fills the width and sits at the bottom edge, under the overlays added
		// after it.
		ttext.addRule(CENTER_HORIZONTAL, TRUE);
		ttext.addRule(ALIGN_PARENT_BOTTOM, TRUE);
		ttext.addRule(ALIGN_PARENT_LEFT, TRUE);

		LayoutParams tc = new LayoutParams((int) context.getResources()
				.getDimension(R.dimen.Butt), (int) context.getResources()
				.getDimension(R.dimen.Butt));

		t.addRule(CENTER_IN_PARENT, TRUE);
		tc.addRule(ALIGN_PARENT_RIGHT, TRUE);
		tc.addRule(ALIGN_PARENT_TOP, TRUE);

		waiting.setVisibility(View.GONE);
		Closerpop.setVisibility(View.GONE);
		// A fixed id lets the shared onClick handler tell this close button apart from refresh.
		Closerpop.setId(4009);
		Closerpop.setOnClickListener(this);
		holderbac.setBackgroundResource(R.color.black);
		setBackgroundResource(R.color.black);
	holder.setBackgroundResource(R.color.black);
		// The order of addView sets z order: video, then subtitles, then the black holder, then
		// the spinner, with the close button on top.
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
	
		// Every touch on this view goes only to the pinch detector; its return value decides
		// whether the event is consumed.
		setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent ev) {
				return gr.onTouchEvent(ev);
			}
		});
		// The tap and double tap detector is created here, but the touch listener above never
		// feeds it events.
		gestureDetector = new GestureDetector(this);
		gestureDetector.setOnDoubleTapListener(this);

	}

	private GestureDetector gDetector;

	/**
	 * This constructor builds a smaller tree: no subtitle view, no error panel, no close button,
	 * and it uses the large spinner style.
	 */
	public VideoViewEx13(Context context) {
		super(context);
		this.context = context;
		// Unlike the attribute constructor, this forces a software layer on every level from 11
		// up.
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
		addView(waiting, t);
		// Here the spinner is added first, so the player and the black holder are drawn over it.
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

		// The error panel is inflated with no parent, so its own root layout params are dropped
		// and it takes tlp when added.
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
		// Added last so the error panel sits above the video and the spinner once it is made
		// visible.
		addView(errorholder, tlp);
		gr = new ScaleGestureDetector(getContext(), new OnPinchListener());
		setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View arg0, MotionEvent ev) {
				return gr.onTouchEvent(ev);
			}
		});
	}


	/**
	 * Callback that receives a FrameLayout so the host can build its own content into it.
	 */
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

	public void DisableArrow(boolean t) {
		arrowenable = t;
	}

	public void DisableShow(boolean t) {
		// The flag is inverted: passing true disables showing the controls.
		enableshow = !t;
	}

	public boolean IsPlaying() {
		return isPlaying;
	}

	private boolean enableshow =true;
	
	private boolean anime = false;

	private boolean isPlaying = true;

	/**
	 * Despite its name, this resumes playback: on a connected cast session it sends play to the
	 * receiver, otherwise it starts the local player, and the button then shows the pause icon.
	 */
	void Pause() throws CastException,
			TransientNetworkDisconnectionException,
			NoConnectionException {
		// A connected cast session takes priority, so the local player is never started while
		// casting.
		if (mCastManager != null && mCastManager.isConnected()){
			mCastManager.play();
			

		}else {
		getPlayer().start();
		
		}
		// Set before notifying the listener so OnPlaypause reports the new playing state.
		isPlaying = true;
		if (pl != null)
			pl.OnPlaypause(idvedio, m, isPlaying);
		if (Mode != "popup") {
			// Only API 30 and above get the fade and scale swap of the icon; older levels swap the
			// drawable at once.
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

	/**
	 * Despite its name, this pauses playback, remote or local, and the button then shows the play
	 * icon.
	 */
	public void play() throws CastException,
			TransientNetworkDisconnectionException,
			NoConnectionException {
		// Cleared before the pause call, so the flag is already false even if the cast call
		// throws.
		isPlaying = false;
		if (mCastManager != null && mCastManager.isConnected()){
		
			mCastManager.pause();
			
		}else{
		getPlayer().pause();
		}
		// Hides the buffering spinner so a pause never leaves it spinning over a stopped frame.
		waiting.setVisibility(View.GONE);
		if (Mode != "popup") {
			// Unlike Pause(), the listener is notified only outside popup mode.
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



	/**
	 * Toggles between playing and paused for whichever target is active: the cast receiver when
	 * connected, otherwise the local player view.
	 */
	public void Playpuaseupdatde() {
	
	
		try {
			if (showholderup)
				holdertitle.setSelected(true);
			// Either a local MediaPlayer or a connected cast session is enough to act; with
			// neither, the toggle does nothing.
			if (m != null || mCastManager != null &&
                    mCastManager.isConnected()) {
			
			
				if (mCastManager != null &&
						mCastManager.isConnected()){
			              // After the remote media has completed, a toggle reloads it from
			              // position 0 instead of resuming, and then clears the flag.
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

	/**
	 * Returns a random int in [min, max], both ends included. For example, min 3 and max 7 gives
	 * nextInt(5), which is 0 to 4, plus 3, so 3 to 7. max must be at least min, because nextInt
	 * throws for a bound of 0 or less.
	 */
	int getnum(int min, int max) {
		Random r = new Random();
		int i1 = r.nextInt(max - min + 1) + min;
		return i1;
	}

}
