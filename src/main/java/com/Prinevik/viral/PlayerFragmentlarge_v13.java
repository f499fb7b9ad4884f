/*
 * Runs the video player screen that lives in a sliding-up panel, with a play queue, a bottom
 * control bar, tabs for info, comments, related and channel videos, shake-to-popup, and a bound
 * PlayerPopupService2 for background audio. A video arrives by one of several paths: through
 * Setup, which runs at once for popup hand-offs and otherwise waits in the need code until
 * onPanelExpanded; through the PLaynewvideo methods; through a playlist fetched on a worker thread
 * and applied by Loader; or through taps on the queue and related lists. Each path ends with
 * VideoViewEx13 loading the ID and setup rebinding the bottom bar. The player reports back through
 * the listener interfaces implemented here, which drive the icons, peak meters, history,
 * bookmarks, queue advance and popup hand-off. Hand-offs share the player, URI and cast manager
 * through static fields on Setting, and the pause, stop and destroy callbacks choose between
 * giving the MediaPlayer to the service and tearing playback down.
 */
package com.Prinevik.viral;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.ShareActionProvider;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.SubMenu;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.Prinevik.YTplayerP.R;
import com.solrenor.notboringactionbar.AlphaForegroundColorSpan;
import com.Prinevik.playervxm.ActionFull;
import com.Prinevik.playervxm.ActionTouch;
import com.Prinevik.playervxm.CastApplication;
import com.Prinevik.playervxm.Playerlestiner;
import com.Prinevik.playervxm.VideoListener;
import com.Prinevik.playervxm.VideoView;
import com.Prinevik.playervxm.VideoViewEx13;
import com.Prinevik.playervxm.YoutubeItem;
import com.Prinevik.playervxm.subtitles;
import com.astuetz.PagerSlidingTabStrip;
import com.bumptech.glide.Glide;
import com.mobeta.android.dslv.DragSortListView;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SwipeDismissTouchListener;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the player, panel, list, caching and connection callbacks itself, so VideoViewEx13,
 * the panel, the list view, the tab fragments and the service can all report to this one object.
 */
public class PlayerFragmentlarge_v13 extends Fragment implements
		ActionTouch, ActionFull, Playerlestiner, VideoListener,
		SlidingUpPanelLayout.PanelSlideListener, AdabterCashing.AdabterCashingListen,
		AdapterView.OnItemClickListener,
		Connectionservice, PlayerPanel, connection {
	private static final int SHAKE_THRESHOLD = 800;

	private ObjectAnimator _quick_return_bar_return_animator;

	private ObjectAnimator _quick_return_bar_hide_animator;

	private FragmentActivity act;

	/**
	 * The VideoViewEx13 found by Setup; many handlers dereference it without a null check, so they
	 * assume Setup has already run.
	 */
	VideoViewEx13 playerFragment;

	/**
	 * Saved position for the current ID, read from BookMarkDatabase; onprepardmedia seeks to it
	 * only when it is above 0 and bookmarks are enabled.
	 */
	private int bookmark;

	/**
	 * Set once a shake has handed playback to the popup, so further shakes in this instance do not
	 * start another popup.
	 */
	protected boolean First = false;

	/**
	 * ID of the loaded video; history, bookmarks, sharing, the copy-URL items and the tab feed
	 * URLs are all built from it.
	 */
	String Vedio_ID = "";

	private Drawable dd;

	private Drawable holderDrawable;

	/**
	 * Drives a background drawable that is not itself attached to the action bar. Each invalidate
	 * sets it again as both the main and the split background, and its frame scheduling runs on
	 * handler; changeColor uses this before API 17.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
			getSupportActionBar().setSplitBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};

	/**
	 * Filled from the duration extra and from GetDauration on pause. It is saved as the bookmark,
	 * passed to the player on resume and to the popup, and used as the seek target when a popup
	 * hands back.
	 */
	private long duration;

	private Display display;

	private String idp;

	protected boolean dig;

	private String idvtemp;

	private Configuration newConfigs;

	private boolean sensor;

	private boolean onback;

	public GridFragmentInfo gr;

	private boolean canDismiss = true;

	/**
	 * Deferred-work code read by the panel callbacks. onPanelExpanded runs Setup for 1, the saved
	 * bundle for 2 and the saved playlist for 6, each then reset to 0. The value 5 is set by
	 * finish so the next collapse tears the pane down; it then becomes -1.
	 */
	private int need;

	/**
	 * True while playback is being handed off (shake to popup, OnCashing, the full-screen Hide App
	 * item). onPause and onStop then unbind and reset instead of moving audio to the service;
	 * onResume clears it.
	 */
	protected boolean frommenu;

	private View layout;

	protected boolean mBounded;

	private boolean newload;

	private PagerSlidingTabStrip mSwipeyTabs;

	/**
	 * Set after the first prepare; popup hand-offs pass the existing URI only when it is true,
	 * otherwise the popup starts its own stream.
	 */
	protected boolean praped;

	boolean full = false;

	boolean first = false;

	public boolean isFull;

	/**
	 * Created in onCreate; supplies the random index whenever shuffle is on.
	 */
	private Shuffler mRand;

	FragmentStatePagerAdapter adapter;

	private ViewFlipper viewfliper;

	/**
	 * Play queue. Rows map keys such as IdVedio, title, author and img, and postrack is isplay for
	 * the playing row and isstop for the rest. It is set to null on dismiss, and the lifecycle
	 * checks then treat that as having no queue.
	 */
	public ArrayList<HashMap<String, String>> mAdapter;

	private Object mPeakOneAnimationlast;

	private ImageView bottom_action_bar_album_art;

	private TextView bottom_action_bar_track_name;

	private TextView bottom_action_bar_artist_name;

	private ImageButton play;

	private ImageButton action_overflown;

	private ImageButton action_queue;

	private ImageButton share;

	private ImageButton play2;

	private ImageButton setting2;

	private ImageButton action_overflow;

	public SimpleAdapterPlaylist simpleAdapter;

	private ListView listView;

	private PopupMenu popup;

	private PopupMenu popup2;

	private PopupMenu popup3;

	/**
	 * Auth flag saved by PLaynewvideoplay and passed to AddPlayList when onPanelExpanded runs the
	 * deferred load.
	 */
	private boolean auth;

	private float mAccelCurrent;

	private float mAccelLast;

	private float mAccel;

	private ViewFlipper viewfliper2;

	private AnimationDrawable mPeakOneAnimation;

	private AnimationDrawable mPeakTwoAnimation;

	protected PlayerPopupService2 mServer;

	/**
	 * Set when onStop unbound and reset playback, so the next onResume restores the position and
	 * resolution.
	 */
	private boolean onStop;

	private SlidingUpPanelLayout slide;

	private MenuItem mediaRouteMenuItem;

	private boolean safe;

	private View mheader;

	private SensorManager sensorMgr;

	public SearchView searchView;

	private VideoCastManager mCastManager;

	private SpannableString mSpannableString;

	private AlphaForegroundColorSpan mAlphaForegroundColorSpan;

	private boolean normal = true;

	private int land;

	private LinearLayout.LayoutParams saved = null;

	private View bootom;

	private Typeface robotBold;

	private MediaRouteButton mMediaRouteButton;

	private MediaRouter mMediaRouter;

	private MyMediaRouterCallback mMediaRouterCallback;

	private MenuItem msub;

	private boolean onRestoreInstanceState;

	private boolean fromuser;

	private boolean open;

	public GridFragmentComment grc;

	String type = "Normal";

	/**
	 * Channel ID for the More From User tab feed; refreshed from the info fragment after each
	 * prepare.
	 */
	private String userId = "";

	private boolean onRestart;

	private SensorManager mSensorManager;

	private float last_x;

	private float last_y;

	private float last_z;

	private float lastUpdate;

	private View sp;

	/**
	 * Host callback supplied to NewInstance; the list clicks from the child fragments are
	 * forwarded to it.
	 */
	private connection con;

	/**
	 * Controller received in OnresAvilable; resolution picks from the menus and the resume path in
	 * onResume go through it.
	 */
	private VideoViewEx13.VideoMediaController _videoMediaController;

	private int currentColor;

	private BookMarkDatabase databaseBook;

	private SuggestionsDatabase databaseS;

	private HistroyDatabase database;

	private PlacesAutoCompleteAdapter adapterComplete;

	private ShareActionProvider mShareActionProvider;

	private MenuItem itemshare;

	public GridFragmentVedio grv;

	private boolean stoprot;

	private String PlayList_ID;

	private String title;

	private boolean fromback;

	public GridFragmentVedio grv2;

	private ImageButton setting;

	private LinearLayout.LayoutParams lip;

	private MenuItem subMenuItem;

	/**
	 * Last action bar layer drawable, kept as the starting frame of the next color transition.
	 */
	private LayerDrawable oldBackground;

	List<YoutubeItem> urls;

	YoutubeItem urlv;

	private LinearLayout.LayoutParams lyp;

	private int landex;

	private Bundle bundle;

	/**
	 * Tab titles; GoogleMusicAdapter takes both the page count and the page kind from this array,
	 * so replacing it and notifying the adapter rebuilds the tabs.
	 */
	private String[] CONTENT;

	/**
	 * ID of the last video whose prepare was handled; onprepardmedia compares it with Vedio_ID so
	 * that history, the bookmark seek and the popup seek happen once per video rather than on
	 * every prepare.
	 */
	private String Vedio_ID_temp="";

	/**
	 * Wires the transport buttons in the list header: play2 shares clic with the bottom bar play
	 * button, while shuffle and repeat share clicrep, which tells them apart by view ID.
	 */
	@SuppressLint("NewApi")
	void InitHeader(View rootView) {

		ImageButton audio_player_play = (ImageButton) rootView
				.findViewById(R.id.audio_player_play);
		ImageButton audio_player_next = (ImageButton) rootView
				.findViewById(R.id.audio_player_next);
		ImageButton audio_player_prev = (ImageButton) rootView
				.findViewById(R.id.audio_player_prev);

		ImageButton audio_player_shuffle = (ImageButton) rootView
				.findViewById(R.id.audio_player_shuffle);
		ImageButton audio_player_repeat = (ImageButton) rootView
				.findViewById(R.id.audio_player_repeat);
		audio_player_shuffle.setOnClickListener(clicrep);

		audio_player_repeat.setOnClickListener(clicrep);

		play2 = audio_player_play;

		play2.setOnClickListener(clic);
		audio_player_next.setOnClickListener(clicnext);
		audio_player_prev.setOnClickListener(clicforward);

	}

	/**
	 * Created with the fragment, so it posts to the looper of the thread that constructs it;
	 * drawableCallback schedules drawable frames on it.
	 */
	private final Handler handler = new Handler();

	/**
	 * The icon is chosen from the state before the toggle: a player that is playing now is about
	 * to pause, so it gets the play icon.
	 */
	View.OnClickListener clic = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (playerFragment.getPlayer().isPlaying()) {
				((ImageButton) v).setImageDrawable(moddrawble(
						R.drawable.ic_avn_play_light,
						utls.getColortooperitem(getActivity())));

			} else {
				((ImageButton) v).setImageDrawable(moddrawble(
						R.drawable.ic_avn_pause_light,
						utls.getColortooperitem(getActivity())));

			}
			// Toggles playback; the peak meters below then follow the state after the toggle.
			playerFragment.Playpuaseupdatde();

			if (playerFragment.getPlayer().isPlaying()) {
				mPeakOneAnimation.start();
				mPeakTwoAnimation.start();

			} else {
				mPeakOneAnimation.stop();
				mPeakTwoAnimation.stop();
			}
		}
	};

	/**
	 * The view's Boolean tag records whether the queue page is showing. Both branches advance
	 * viewfliper2, and the icon tint switches between the selector color and the normal bar color.
	 */
	View.OnClickListener clicplaylist = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (!(boolean) v.getTag()) {
				viewfliper2.showNext();
				Drawable d2 = getActivity().getResources().getDrawable(
						R.drawable.newplaylist);
				d2.setColorFilter(utls.getColorselector(getActivity()),
						PorterDuff.Mode.SRC_IN);
				((ImageButton) v).setImageDrawable(d2);
				v.setTag(true);
			} else {
				Drawable d2 = getActivity().getResources().getDrawable(
						R.drawable.newplaylist);
				d2.setColorFilter(utls.getColortooperitem(getActivity()),
						PorterDuff.Mode.SRC_IN);
				viewfliper2.showNext();
				((ImageButton) v).setImageDrawable(d2);
				v.setTag(false);
			}

		}
	};

	View.OnClickListener clicshare = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			showShareItemList2();
		}
	};

	/**
	 * Shake detection: the length of each acceleration vector is compared with the previous one,
	 * and the change is added into mAccel, which keeps 0.9 of its old value on each event.
	 */
	private final SensorEventListener mSensorListener = new SensorEventListener() {

		public void onSensorChanged(SensorEvent se) {

			float x = se.values[0];

			float y = se.values[1];

			float z = se.values[2];

			mAccelLast = mAccelCurrent;

			// At rest this magnitude is close to standard gravity, about 9.81.
			mAccelCurrent = (float) Math.sqrt(x * x + y * y + z * z);

			float delta = mAccelCurrent - mAccelLast;

			mAccel = mAccel * 0.9f + delta; // perform low-cut filter
			if (getActivity() == null)
				return;

			if (utls.getShake(getActivity())) {
				// Example: from rest with mAccel near 0, a reading of magnitude 15 gives a delta
				// of about 5.19, so mAccel becomes 5.19, passes 4.9 and triggers. Nothing happens
				// unless utls.getShake is on.
				if (Math.abs(mAccel) > 4.9) {
					// code when shaken
					try {
						// The player is paused before the hand-off; a failure here is only logged,
						// and the hand-off still goes ahead.
						playerFragment.Puase();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// Only the first shake with a valid stream hands off. The current player, URI
					// and cast manager are parked in Setting, and Setting.v is cleared, so the
					// popup can pick them up.
					if (!First && playerFragment.GetDataUrlValid() != null) {
						YoutubeItem urlv = playerFragment.GetDataUrlValid();
						urlv.Publish_Video = Vedio_ID;
						Setting.mUri = playerFragment.getPlayer().mUri();
						Setting.v = null;
						Setting.mCastManager = playerFragment.mCastManager;
						Setting.mMediaPlayer = playerFragment.getPlayer()
								.getMediaplayer();
						playerFragment
								.SettypeSurface(VideoView.StillBuffer);
						// The popup reuses the current URI only after media has prepared; before
						// that no popup is started, though the activity still goes to the
						// background.
						if (praped) {
							new PopPlayerManegar(getActivity(), playerFragment
									.GetDataUrl(), urlv,
									(int) playerFragment.GetDauration(),
									(int) utls.getAspectpop(getActivity())[0],
									(double) utls.getAspectpop(getActivity())[1],
									Setting.mUri);
						}

						// frommenu keeps onPause and onStop away from the handed-off player, and
						// First blocks repeat shakes; then the task moves behind other apps.
						frommenu = true;

						First = true;
						getActivity().moveTaskToBack(true);

					}
				}
			}

		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

	};

	/**
	 * Receives the list built by LoadPlaylist on its worker thread and applies it on this
	 * handler's thread. The queue is replaced, the first row is marked isplay and played. An empty
	 * result leaves the queue and the loading row as they were.
	 */
	private Handler Loader = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			List<HashMap<String, String>> datas = (List<HashMap<String, String>>) msg
					.getData().getSerializable("data");
			if (datas.size() > 0) {
				if (mAdapter == null)
					mAdapter = new ArrayList<HashMap<String, String>>();
				// the loading row comes off before the refill, or it takes the last video with it
				if (simpleAdapter != null)
					simpleAdapter.ShowIndecator(false);
				mAdapter.clear();

				for (int i = 0; i < datas.size(); i++) {
					HashMap<String, String> arr = datas.get(i);
					// Example: three rows become isplay, isstop, isstop, and
					// PLaynewvideohiddenex(0) starts the first.
					if (i == 0) {
						arr.put("postrack", "isplay");
					} else {
						arr.put("postrack", "isstop");
					}
					mAdapter.add(arr);
				}
				if (simpleAdapter != null) {
					simpleAdapter.Update(mAdapter);
				}

				PLaynewvideohiddenex(0);
			}
		}

	};

	/**
	 * Shuffle flag toggled by clicrep; when set, next, previous and completion all pick a random
	 * row through mRand.
	 */
	private boolean mrand;

	/**
	 * Index of the playing row in mAdapter, -1 before any video; Setup moves it to 0 when it seeds
	 * the first row.
	 */
	int postion = -1;

	/**
	 * Repeat mode: 0 stops after the last row, 1 restarts the current video on completion, and 2
	 * wraps from the last row to the first.
	 */
	private int mrepete;

	private View.OnClickListener clicrep = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.audio_player_repeat) {

				// Taps cycle 0 to 1 to 2 and back to 0, showing the off, repeat-one and repeat-all
				// icons in that order.
				if (mrepete == 2) {
					((ImageButton) v)
							.setImageResource(R.drawable.holo_light_repeat_normalb);
					mrepete = 0;
				} else if (mrepete == 0) {
					((ImageButton) v)
							.setImageResource(R.drawable.apollo_holo_light_repeat_one);
					mrepete = 1;
				} else {
					((ImageButton) v)
							.setImageResource(R.drawable.apollo_holo_light_repeat_all);
					mrepete = 2;
				}
			} else {
				if (mrand) {
					((ImageButton) v)
							.setImageResource(R.drawable.holo_light_shuffle_normalb);

					mrand = false;
				} else {
					((ImageButton) v)
							.setImageResource(R.drawable.apollo_holo_light_shuffle_on);
					mrand = true;
				}
			}

		}
	};

	/**
	 * Wired to the previous button: with shuffle off it steps back one row and does nothing at
	 * index 0; with shuffle on it plays a random row.
	 */
	View.OnClickListener clicforward = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mrand) {
				postion = mRand.nextInt(mAdapter.size());
				PLaynewvideohiddenex(postion);
			} else if (postion > 0) {
				postion--;
				PLaynewvideohiddenex(postion);
			}
		}
	};

	/**
	 * Steps forward unless already on the last row; for example with 4 rows, postion 3 stays where
	 * it is.
	 */
	View.OnClickListener clicnext = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mrand) {
				postion = mRand.nextInt(mAdapter.size());

				PLaynewvideohiddenex(postion);

			} else {
				if (postion < mAdapter.size() - 1) {
					postion++;
					PLaynewvideohiddenex(postion);
				}

			}

		}
	};

	public PlayerFragmentlarge_v13() {

	}

	/**
	 * Create the fragment through this factory: the panel and the connection are set only here on
	 * the instance and are not kept in the arguments Bundle, so an instance built with the empty
	 * constructor has neither.
	 */
	public static PlayerFragmentlarge_v13 NewInstance(SlidingUpPanelLayout s,
			connection con) {
		PlayerFragmentlarge_v13 temp = new PlayerFragmentlarge_v13();
		s.setAnchorPoint(0.7f);
		temp.con = con;
		temp.slide = s;

		return temp;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mRand = new Shuffler();

	}

	@SuppressWarnings("static-access")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Binds PlayerPopupService2 once the host activity exists; doBindService ignores the call
		// when a bind is already in place.
		doBindService();

	}

	/**
	 * On return to the foreground the service leaves the foreground state, the bind is renewed,
	 * the hand-off flags are cleared and shake listening starts again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mBounded && mServer != null)
			mServer.stopForeground(true);
		doBindService();
		frommenu = false;
		safe = false;
		if (mSensorManager != null)
			mSensorManager.registerListener(mSensorListener, mSensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		// After onStop unbound and reset the player, the saved position goes back to it with
		// resume set, and the current resolution is selected again so playback reloads.
		if (onStop) {
			onStop = false;
			if (playerFragment != null) {
				playerFragment.dur = (int) duration;
				playerFragment.resume = true;
			}
			if (_videoMediaController != null)
				_videoMediaController.SelectReslution(playerFragment
						.GetDataUrlValid().hight_vedio, true, true);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The root holds the player and its panels; the transport controls come from a separate
		// layout and become the list header.
		View root = inflater.inflate(R.layout.player_layout_new, container,
				false);

		setting = (ImageButton) root.findViewById(R.id.ic_action_settings);
		setting2 = (ImageButton) root.findViewById(R.id.ic_action_settings2);

		mheader = inflater.inflate(R.layout.audio_controls, null);
		InitHeader(mheader);

		action_overflow = (ImageButton) root.findViewById(R.id.action_overflow2);

		viewfliper = (ViewFlipper) root.findViewById(R.id.view_flipper);
		viewfliper2 = (ViewFlipper) root.findViewById(R.id.li);
		viewfliper2
				.setInAnimation(getActivity(), R.anim.slide_down);
		viewfliper2.setOutAnimation(getActivity(),
				R.anim.slide_out_bottom);

		share = (ImageButton) root.findViewById(R.id.capture);

		if (listView == null)
			listView = (ListView) root.findViewById(R.id.simpleDragListview);

		// The header is added before any adapter is set; ListView before KitKat requires that
		// order.
		listView.addHeaderView(mheader);
		listView.setOnItemClickListener(this);

		Drawable d = moddrawble(R.drawable.ic_action_settings,utls.getColortooperitem(getActivity()));
		setting.setImageDrawable(d);
		setting2.setImageDrawable(d);

		// A fragment without arguments throws here, and type stays Normal.
		try {
			type = getArguments().getString("Type");

		} catch (Exception ex) {

		}

		// Popup hand-offs are set up at once so the running media can be attached; every other
		// type waits with need 1 until onPanelExpanded runs Setup.
		if (type.equals("Popup")) {
			Setup(root, getArguments());

		}
		else {
			need = 1;

		}

		return root;

	}

	/**
	 * If a queue exists, the stop is not a hand-off and utls.gethome returns 1, the service takes
	 * the MediaPlayer and the surface switches to audio only so sound continues. Otherwise the
	 * service is unbound and onStop is set for onResume.
	 */
	@Override
	public void onStop() {
		if (mAdapter != null && !frommenu
				&& utls.gethome(getActivity()) == 1) {

			mServer.SetMediaManegar(playerFragment.getPlayer()
					.getMediaplayer());

			playerFragment.SettypeSurface(VideoView.StillAudio);

		} else {

			doUnbindService();

			onStop = true;
		}
		super.onStop();
	}

	/**
	 * Makes the same choice as onStop, but audio moves to the service only when another app's task
	 * is on top; the notification is then filled in and the thumbnail loaded.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (mSensorManager != null)
			mSensorManager.unregisterListener(mSensorListener);
		if (mAdapter != null && !frommenu
				&& utls.gethome(getActivity()) == 1) {
			if (isApplicationSentToBackground(getActivity())) {

				mServer.SetMediaManegar(playerFragment.getPlayer()
						.getMediaplayer());

				playerFragment.SettypeSurface(VideoView.StillAudio);
				if (mAdapter.size() > 0) {
					// The notification author comes from the last queue row, not from the row at
					// postion.
					mServer.updateNotificationPlay("", mAdapter.get(
							mAdapter.size() - 1).get("author"),
							playerFragment.titles);
					mServer.loadbitmap(Vedio_ID,title,false);

				}

			}
		} else {
			// The position is kept in duration before the reset so onResume can restore it; any
			// exception from GetDauration is ignored and duration keeps its earlier value.
			doUnbindService();
			try {
				duration = playerFragment.GetDauration();
			} catch (Exception ex) {

			}
			if (playerFragment != null) {
				playerFragment.resete();
				playerFragment.stoppp = true;
			}

		}

	}

	/**
	 * Repeats the teardown of onDestroyView, which runs first when both run. By then mServer is
	 * null and mBounded false, so the service steps are skipped, but the bookmark is written and
	 * the player reset again.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (utls.getBook(getActivity()) && databaseBook != null)
			databaseBook.insertBookmark(Vedio_ID, duration);

		if (mBounded) {
			doUnbindService();
			mBounded = false;

		}
		doUnbindService();
		if (mServer != null) {

			mServer.onDestroy();
			mServer.stopForeground(true);
			mServer.stopSelf();
			mServer = null;
		}
		if (playerFragment != null) {
			playerFragment.resete();
			playerFragment.resetec();
		}

	}

	/**
	 * Writes the bookmark when enabled, unbinds and stops the service, and resets the player.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the route callback only if SetCast registered one.
		if (mMediaRouter != null && mMediaRouterCallback != null)
			mMediaRouter.removeCallback(mMediaRouterCallback);
		if (utls.getBook(getActivity()) && databaseBook != null)
			databaseBook.insertBookmark(Vedio_ID, duration);

		if (mBounded) {
			doUnbindService();
			mBounded = false;

		}
		doUnbindService();
		if (mServer != null) {

			mServer.onDestroy();
			mServer.stopForeground(true);
			mServer.stopSelf();
			mServer = null;
		}
		if (playerFragment != null) {
			playerFragment.resete();
			playerFragment.resetec();
		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * True when the top activity of the topmost task belongs to another package; an empty task
	 * list counts as still in front.
	 */
	public boolean isApplicationSentToBackground(final Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The host must be MainActivity; any other activity fails this cast.
	 */
	@Override
	public void onAttach(Activity activty) {
		super.onAttach(activty);
		main = (MainActivity) activty;
	}

	/**
	 * Wraps the whole current action bar title in one alpha color span; for example alpha 1 with
	 * white gives an opaque white title.
	 */
	private void setTitleAlpha(float alpha, int color) {
		mAlphaForegroundColorSpan = new AlphaForegroundColorSpan(color);
		mAlphaForegroundColorSpan.setAlpha(alpha);

		mSpannableString = new SpannableString(getSupportActionBar().getTitle());
		mSpannableString.setSpan(mAlphaForegroundColorSpan, 0,
				mSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(mSpannableString);

	}

	@SuppressWarnings("deprecation")
	private void changeColorBackground(View root, int newColor) {
		Drawable colorDrawable = new ColorDrawable(newColor);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
			root.setBackgroundDrawable(colorDrawable);
		else
			root.setBackground(colorDrawable);

	}

	private View findViewById(int id) {
		return getView().findViewById(id);
	}

	private MainActivity main;

	/**
	 * Sets the tab indicator color and paints root with the info background color, both taken from
	 * utls.
	 */
	@SuppressLint("NewApi")
	private void changeColor(View root, int newColor) {
		mSwipeyTabs.setIndicatorColor(utls.getTabColor(getActivity()));

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
			changeColorBackground(root,
					utls.getColorBackgroundInfo(getActivity()));
		else
			changeColorBackground(root,
					utls.getColorBackgroundInfo(getActivity()));

	}

	/**
	 * Hides the action bar and sets the icon and title color for the light or dark style. Then it
	 * stacks a solid color over actionbar_bottom and cross-fades from the previous background over
	 * 200 ms.
	 */
	private void changeColor(int newColor) {
		getSupportActionBar().hide();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			if (!utls.getStyle(getActivity())) {
				getSupportActionBar().setIcon(R.drawable.viral1_white);
				setTitleAlpha(1f, Color.WHITE);
			} else {

				getSupportActionBar().setIcon(R.drawable.viral1_gradient);

				setTitleAlpha(1f, Color.BLACK);

			}

		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
			Drawable colorDrawable = new ColorDrawable(newColor);
			Drawable bottomDrawable = getResources().getDrawable(
					R.drawable.actionbar_bottom);
			LayerDrawable ld = new LayerDrawable(new Drawable[] {
					bottomDrawable, colorDrawable });

			getSupportActionBar().setBackgroundDrawable(ld);

			// On the first call there is nothing to fade from, so the new layer is used directly;
			// either way it becomes the start of the next transition.
			if (this.oldBackground == null) {

				getSupportActionBar().setBackgroundDrawable(ld);

			} else {
				TransitionDrawable td = new TransitionDrawable(new Drawable[] {
						oldBackground, ld });
				// before API 17 the transition is drawn through the callback
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
					td.setCallback(drawableCallback);
				} else {
					getSupportActionBar().setBackgroundDrawable(td);
				}
				td.startTransition(200);
			}

			this.oldBackground = ld;

			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayShowTitleEnabled(true);

		}

		this.currentColor = newColor;
	}

	/**
	 * Like the one-argument form, but the color sits under actionbar_bottom, the split bar is
	 * painted too, and the icon and title are left unchanged.
	 */
	private void changeColor(int newColor, boolean s) {
		getSupportActionBar().hide();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Drawable colorDrawable = new ColorDrawable(newColor);
			Drawable bottomDrawable = getResources().getDrawable(
					R.drawable.actionbar_bottom);
			LayerDrawable ld = new LayerDrawable(new Drawable[] {
					colorDrawable, bottomDrawable });

			if (this.oldBackground == null) {

				// Before API 17 even the first background is left to drawableCallback, which sets
				// it whenever the drawable invalidates.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
					ld.setCallback(drawableCallback);
				} else {
					getSupportActionBar().setBackgroundDrawable(ld);
					getSupportActionBar().setSplitBackgroundDrawable(ld);

				}

			} else {
				TransitionDrawable td = new TransitionDrawable(new Drawable[] {
						oldBackground, ld });
				// before API 17 the transition is drawn through the callback
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
					td.setCallback(drawableCallback);
				} else {
					getSupportActionBar().setBackgroundDrawable(td);
					getSupportActionBar().setSplitBackgroundDrawable(td);
				}
				td.startTransition(200);
			}

			this.oldBackground = ld;

			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayShowTitleEnabled(true);

		}

		this.currentColor = newColor;
	}

	/**
	 * Paints the tab strip with ab_bottom_solid_keep under the tab color, and gives sp the plain
	 * tab color when that view exists.
	 */
	private void changeColorTab() {

		Drawable colorDrawable = new ColorDrawable(
				utls.getColorTabBackground(getActivity()));
		mSwipeyTabs.setShouldExpand(true);

		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.ab_bottom_solid_keep);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { bottomDrawable,
				colorDrawable });
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			mSwipeyTabs.setBackgroundDrawable(ld);
			if (sp != null) {
				sp.setBackgroundDrawable(colorDrawable);

			}
		} else {
			mSwipeyTabs.setBackground(ld);
			if (sp != null) {
				sp.setBackground(colorDrawable);

			}

		}

	}

	/**
	 * This callback arrives only when the host handles configuration changes itself, so the views
	 * survive and only their arrangement changes.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		Dolayout();

	}

	/**
	 * Scans actively for cast routes in the app's category and shows the route button only when a
	 * route other than the default is already available; MyMediaRouterCallback updates the button
	 * later.
	 */
	@SuppressLint("NewApi")
	public void SetCast() {

		mMediaRouter = MediaRouter.getInstance(getActivity());

		MediaRouteSelector mMediaRouteSelector = new MediaRouteSelector.Builder()
				.addControlCategory(
						CastMediaControlIntent
								.categoryForCast("YOUR_CAST_APP_ID")).build();

		mMediaRouterCallback = new MyMediaRouterCallback();
		mMediaRouter.addCallback(mMediaRouteSelector, mMediaRouterCallback,
				MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
		mMediaRouteButton
				.setVisibility(mMediaRouter.isRouteAvailable(
						mMediaRouteSelector,
						MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE) ? View.VISIBLE
						: View.GONE);
	}


	/**
	 * One-time build of the player screen from the arguments or a deferred Bundle. It seeds the
	 * queue, picks the tab set, finds the views, configures the player and cast, and registers the
	 * shake sensor and player listeners. Finally it starts playback in the way chosen by Type.
	 */
	@SuppressLint("Override")
	void Setup(View root, Bundle getExtras) {
		con = con;
		mAdapter = new ArrayList<HashMap<String, String>>();
		if (getExtras.getString("Type") != "PlayList")
			if (getExtras.getSerializable("array") != null) {
				HashMap<String, String> arr = (HashMap<String, String>) getExtras
						.getSerializable("array");
				arr.put("postrack", "isplay");
				mAdapter.add(arr);
				postion++;
			}

		// Binds the bottom bar to the last row; with an empty queue the index is -1 and the text
		// part of setup is skipped.
		setup(root, mAdapter.size() - 1);

		// Reuses a cast manager parked in Setting by an earlier player; otherwise it asks
		// CastApplication for one.
		if (Setting.mCastManager == null) {
			mCastManager = CastApplication.getCastManager(getActivity());
		} else {
			mCastManager = Setting.mCastManager;

		}
		CONTENT = new String[] { getResources().getString(R.string.Info),
				getResources().getString(R.string.Comment),
				getResources().getString(R.string.Related_Video),
				getResources().getString(R.string.More_From_User) };

		CONTENT = new String[] { getResources().getString(R.string.Info),
				getResources().getString(R.string.Comment),
				getResources().getString(R.string.Related_Video)};

		// Resource flags aa and bb choose the tabs: aa 1 with bb 2 gives Comment, Related and More
		// From User with layouttype 2; aa 1 otherwise gives all four with layouttype 1; any other
		// aa keeps Info, Comment and Related.
		if (getResources().getString(R.string.aa).equals("1") ) {

			if (getResources().getString(R.string.bb).equals("2")) {
				layouttype = 2;
				CONTENT = new String[] {
						getResources().getString(R.string.Comment),
						getResources().getString(R.string.Related_Video),
						getResources().getString(R.string.More_From_User) };

			} else {

				CONTENT = new String[] { getResources().getString(R.string.Info),
						getResources().getString(R.string.Comment),
						getResources().getString(R.string.Related_Video),
						getResources().getString(R.string.More_From_User) };
				layouttype = 1;

			}
		} else {

			int o = utls.getOriatation(getActivity());

		}

		try {
			type = getExtras.getString("Type");

		} catch (Exception ex) {

		}
		// These extras overwrite the fields on each Setup; missing keys give null strings and 0
		// for duration.
		Vedio_ID = getExtras.getString("ID");
		title = getExtras.getString("title");
		userId = getExtras.getString("IDU");
		duration = getExtras.getLong("duration");

		databaseBook = new BookMarkDatabase(getActivity());
		// The bookmark for this ID is read now; the seek itself happens in onprepardmedia.
		bookmark = databaseBook.getBookmarks(Vedio_ID);
		newload = true;

		database = new HistroyDatabase(getActivity());

		adapter = new GoogleMusicAdapter(getChildFragmentManager());

		pager = (ViewPager) root.findViewById(R.id.pager);
		layout = root.findViewById(R.id.li);
		sp = root.findViewById(R.id.sp);
		mSwipeyTabs = (PagerSlidingTabStrip) root
				.findViewById(R.id.swipey_tabs);

		mMediaRouteButton = (MediaRouteButton) root
				.findViewById(R.id.media_route_button);

		if (mMediaRouteButton != null && mCastManager != null) {
			mCastManager.addMediaRouterButton(mMediaRouteButton);
			SetCast();
		}

		display = getActivity().getWindowManager().getDefaultDisplay();

		robotBold = Typeface.createFromAsset(getActivity().getAssets(),
				"Roboto-Bold.ttf");

		mSwipeyTabs.setTypeface(robotBold, Typeface.BOLD);
		mSwipeyTabs
				.setTextSize(getResources().getDimensionPixelSize(R.dimen.tex));

		// Keeps every tab page alive; with four titles the limit is 3.
		pager.setOffscreenPageLimit(CONTENT.length - 1);

		pager.setCurrentItem(0, true);

		playerFragment = (VideoViewEx13) root
				.findViewById(R.id.youtube_view);
		playerFragment.SetNewplayer(true);
		playerFragment.uselow = false;

		bootom = root.findViewById(R.id.bottom_holder);
		bootom.setBackgroundColor(utls.getColortooper(getActivity()));
		// The bottom bar is the drag handle for the panel until full screen moves that role to the
		// tab strip.
		slide.setDragView(bootom);

		playerFragment.PlayAnimation(true);

		Setting.v = playerFragment;

		playerFragment.SetMute(false);
		saved = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
		// Swipe-to-dismiss is allowed only when SlidingOffest reports more than 0.99999.
		// Dismissing drops the queue, resets the player, hides the pane and its second child, and
		// removes this fragment.
		slide.setOnTouchListener(new SwipeDismissTouchListener(bootom, null,
				new SwipeDismissTouchListener.DismissCallbacks() {

					@Override
					public boolean canDismiss(Object token) {
						return slide.SlidingOffest() > 0.99999;
					}

					@Override
					public void onDismiss(View view, Object token) {
						mAdapter = null;
						playerFragment.resete();
						playerFragment.m = null;
						slide.hidePane();
						slide.getChildAt(1).setVisibility(View.GONE);
						getSupportFragmentManager().beginTransaction()
								.remove(PlayerFragmentlarge_v13.this).commit();
					}

					// The swipe value is applied as both channel volumes, so the sound follows the
					// drag.
					@Override
					public void onSlide(float slide) {

						if (playerFragment.getPlayer().getMediaplayer() != null) {
							playerFragment.getPlayer().getMediaplayer()
									.setVolume(slide, slide);
						}

					}

				}));

		Point size = new Point();
		// Unless aa is 1, the player height is fixed at 16:9 of the portrait width, using the
		// display height when the display is rotated 90 or 270 degrees. Example: a width of 1080
		// gives 607 pixels.
		if (!getResources().getString(R.string.aa).equals("1")) {
			ViewGroup.LayoutParams pp = playerFragment.getLayoutParams();
			int width = 0;
			// Display.getSize exists from API 13; older versions read getWidth and getHeight.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
				display.getSize(size);
				if (display.getOrientation() == Surface.ROTATION_90
						|| display.getOrientation() == Surface.ROTATION_270) {
					width = size.y;
					playerFragment.setlandscapenew(true);
				} else {
					width = size.x;
				}

			} else {
				if (display.getOrientation() == Surface.ROTATION_90
						|| display.getOrientation() == Surface.ROTATION_270) {
					width = display.getHeight();
					playerFragment.setlandscapenew(true);
				} else {
					width = display.getWidth();
				}
			}

			pp.height = (int) (width * 0.5625);
			playerFragment.setLayoutParams(pp);
			playerFragment.requestLayout();
		}
		playerFragment.ShowFullScreen(true);
		playerFragment.SetColorProgress(
				utls.getColorProgress(getActivity())[3],
				utls.getColorProgress(getActivity())[0],
				utls.getColorProgress(getActivity())[1],
				utls.getColorProgress(getActivity())[2]);
		playerFragment.SetVolumeTouch(!utls.getGesture(getActivity()));

		playerFragment.SetAspectRatio((int) utls.getAspect(getActivity())[0],
				(double) utls.getAspect(getActivity())[1]);

		act = getActivity();

		playerFragment.SetFragment(getChildFragmentManager());
		playerFragment.SetHolderUp(false);

		first = true;

		if (mCastManager != null)
			playerFragment.ConnectCast(mCastManager);

		holderDrawable = getResources().getDrawable(R.drawable.hdholderds);

		// Replaces the earlier tab text size with 12sp converted to pixels for this screen.
		mSwipeyTabs.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 12, getResources()
						.getDisplayMetrics()));
		mSwipeyTabs.setIndicatorColor(Setting.coloractionbar);

		mSensorManager = (SensorManager) getActivity().getSystemService(
				Context.SENSOR_SERVICE);

		mSwipeyTabs.setDividerColor(utls.getColorTabDivider(getActivity()));
		mSwipeyTabs.setTextColor(utls.getColorTabText(getActivity()));

		// Shake listening starts here; onPause unregisters the listener and onResume registers it
		// again.
		mSensorManager.registerListener(mSensorListener, mSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
		// Both magnitudes start at standard gravity, so the first reading from a device at rest
		// yields a change near 0 instead of a false shake.
		mAccel = 0.00f;
		mAccelCurrent = SensorManager.GRAVITY_EARTH;
		mAccelLast = SensorManager.GRAVITY_EARTH;

		playerFragment.SetOnActionTouch(this);
		playerFragment.SetOnActionFull(this);
		playerFragment.SetPlayerlestiner(this);
		playerFragment.setLoaderVideo(this);

		changeColor(root, utls.getActionBarColor(getActivity()));

		pager.setPageTransformer(true, new DepthPageTransformer());

		changeColorTab();

		// For a popup hand-off, Setting's media player and URI are attached when the smooth option
		// is on or on API 17 and above. The popup's stream list and position are then applied so
		// playback continues.
		if (type.equals("Popup")) {

			playerFragment.SetOnActionTouch(this);
			playerFragment.SetOnActionFull(this);
			playerFragment.SetPlayerlestiner(this);
			playerFragment.setLoaderVideo(this);

			// A queue sent along with the popup replaces the single row seeded above.
			if (getExtras.getSerializable("Array") != null) {
				mAdapter = (ArrayList<HashMap<String, String>>) getExtras
						.getSerializable("Array");
				if (simpleAdapter != null)
					simpleAdapter.Update(mAdapter);

			}

			if ((utls.getsmooth(getActivity()) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
					&& Setting.mMediaPlayer != null && Setting.mUri != null) {

				try {
					playerFragment.SetMediaplayer(Setting.mMediaPlayer,
							Setting.mUri);
				} catch (Exception ex) {

				}
			}

			playerFragment.SetUrlsMenual(
					(YoutubeItem) getExtras.getSerializable("urlv"),
					(List<YoutubeItem>) getExtras.getSerializable("urls"),
					(int) duration);
			pager.setAdapter(adapter);

			InitFragment();
			mSwipeyTabs.setViewPager(pager);

		} else if (type.equals("PlayList")) {

			// A playlist is fetched on a worker thread, and Loader then starts its first item.
			AddPlayList(getExtras.getString("IDPlay"),
					getExtras.getBoolean("auth"));

		} else {
			// Other types wait 200 ms, then attach the pager, load the ID with the preferred
			// resolution and access token, and build the info fragment and bar animators.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {

					pager.setAdapter(adapter);
					playerFragment.SetIdVedio(
							Vedio_ID,
							(String) utls.getResluotion(getActivity())[0],
							(int) utls.getResluotion(getActivity())[1],
							utls.Acctoken);

					InitFragment();
					init();
					
					mSwipeyTabs.setViewPager(pager);

				}
			}, 200);

		}

	}

	private int layouttype;

	/**
	 * Rearranges the screen for the current orientation, except in full screen. Landscape puts the
	 * player and the side area side by side, shows the info frame and drops the Info tab because
	 * the frame already shows it. Portrait stacks them, hides the frame and restores Info.
	 */
	void Dolayout() {
		if (!isFull) {

			LinearLayout.LayoutParams otherViewsParams = (LinearLayout.LayoutParams) viewfliper2
					.getLayoutParams();
			LinearLayout baseLayout = (LinearLayout) getView().findViewById(
					R.id.base);
			LinearLayout holderplayer = (LinearLayout) getView().findViewById(
					R.id.holderplayer);

			LinearLayout.LayoutParams playerParams = (LinearLayout.LayoutParams) holderplayer
					.getLayoutParams();

			View frame = (View) getView().findViewById(R.id.frame);

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

				otherViewsParams.width = 0;
				playerParams.width = 0;
				playerParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				otherViewsParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
				// With the widths at 0, layout weights split the row, and the player takes weight
				// 3.
				playerParams.weight = 3;

				CONTENT = new String[] {
						getResources().getString(R.string.Comment),
						getResources().getString(R.string.Related_Video),
						getResources().getString(R.string.More_From_User) };

				baseLayout.setOrientation(LinearLayout.HORIZONTAL);

				// The side area starts below the action bar height.
				otherViewsParams.topMargin = (int) getResources().getDimension(
						R.dimen.abc_action_bar_default_height);

				frame.setVisibility(View.VISIBLE);
			} else {
				otherViewsParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
				playerParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
				playerParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				CONTENT = new String[] { getResources().getString(R.string.Info),
						getResources().getString(R.string.Comment),
						getResources().getString(R.string.Related_Video),
						getResources().getString(R.string.More_From_User) };

				playerParams.weight = 0;

				otherViewsParams.height = 0;
				otherViewsParams.topMargin = 0;
				baseLayout.setOrientation(LinearLayout.VERTICAL);
				frame.setVisibility(View.GONE);
			}

			viewfliper2.setLayoutParams(otherViewsParams);
			holderplayer.setLayoutParams(playerParams);

			// getItemPosition returns POSITION_NONE, so this notify rebuilds every page for the
			// new title set.
			if (adapter != null)
			{
				adapter.notifyDataSetChanged();
				mSwipeyTabs.notifyDataSetChanged();

			}

		}

	}

	/**
	 * Puts the info fragment into the side frame. A fragment already tagged Infofr is reused, so
	 * repeated calls do not stack copies; otherwise one is built for the current Vedio_ID and
	 * connected back to this fragment.
	 */
	void InitFragment() {
		gr = (GridFragmentInfo) getChildFragmentManager().findFragmentByTag(
				"Infofr");
		if (gr == null) {
			gr = GridFragmentInfo.newInstance(
					"https://gdata.youtube.com/feeds/api/videos/" + Vedio_ID
							+ "?", "GetVedioInfo", null, fragmentManager,
					"GetVedioInfo", -1);
			gr.Setconnection(this);
		}
		getChildFragmentManager().beginTransaction()
				.replace(R.id.frame, gr, "Infofr").commit();
	}

	/**
	 * Both helpers require the host to be an ActionBarActivity.
	 */
	private ActionBar getSupportActionBar() {
		return ((ActionBarActivity) getActivity()).getSupportActionBar();
	}

	private FragmentManager getSupportFragmentManager() {
		return ((ActionBarActivity) getActivity())
				.getSupportFragmentManager();
	}

	/**
	 * Tints a resource drawable with SRC_IN, so only its opaque pixels take the color.
	 */
	Drawable moddrawble(int idres, int color) {
		Drawable temp = getActivity().getResources().getDrawable(idres);
		temp.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		return temp;

	}

	/**
	 * Rebinds the bottom bar and the queue for the row at position. It tints the buttons, wires
	 * play, queue and share, and prepares the peak meters. When the index lies inside the queue it
	 * also shows that row's title, author and thumbnail and installs a new playlist adapter.
	 */
	@SuppressLint({ "ResourceAsColor", "NewApi" })
	void setup(View view, int position) {
		bottom_action_bar_track_name = (TextView) view
				.findViewById(R.id.bottom_action_bar_track_name);

		bottom_action_bar_artist_name = (TextView) view
				.findViewById(R.id.bottom_action_bar_artist_name);

		bottom_action_bar_album_art = (ImageView) view
				.findViewById(R.id.bottom_action_bar_album_art);
		ImageView mPeakOne = (ImageView) view.findViewById(R.id.peak_one);
		ImageView mPeakTwo = (ImageView) view.findViewById(R.id.peak_two);

		action_overflown = (ImageButton) view
				.findViewById(R.id.action_overflow2);

		action_queue = (ImageButton) view.findViewById(R.id.action_queue);

		share = (ImageButton) view.findViewById(R.id.capture);

		play = (ImageButton) view.findViewById(R.id.action_overflow);

		// The bar starts with the pause icon, matching a video that is about to play.
		play.setImageDrawable(moddrawble(R.drawable.ic_avn_pause_light,
				utls.getColortooperitem(getActivity())));

		action_queue.setImageDrawable(moddrawble(R.drawable.newplaylist,
				utls.getColortooperitem(getActivity())));

		action_overflown.setImageDrawable(moddrawble(
				R.drawable.ic_action_overflow,
				utls.getColortooperitem(getActivity())));

		share.setImageDrawable(moddrawble(R.drawable.social_sharen,
				utls.getColortooperitem(getActivity())));

		action_queue.setTag(false);

		action_queue.setOnClickListener(clicplaylist);

		share.setOnClickListener(clicshare);

		play.setOnClickListener(clic);

		// The peak meters are frame animations; they run only between the start and stop calls
		// made by the playback callbacks.
		mPeakOne.setImageResource(R.anim.peak_meter_1);
		mPeakTwo.setImageResource(R.anim.peak_meter_2);

		mPeakOneAnimation = (AnimationDrawable) mPeakOne.getDrawable();
		mPeakTwoAnimation = (AnimationDrawable) mPeakTwo.getDrawable();

		mPeakOneAnimation.setColorFilter(utls.getColortooperitem(getActivity()),
				PorterDuff.Mode.SRC_IN);
		mPeakTwoAnimation.setColorFilter(utls.getColortooperitem(getActivity()),
				PorterDuff.Mode.SRC_IN);

		// Example: with 3 rows, positions 0 to 2 fill the bar, while -1 from an empty queue skips
		// it.
		if (mAdapter.size() > position&& position>-1) {

			bottom_action_bar_track_name.setText(mAdapter.get(position).get(
					"title"));
			bottom_action_bar_track_name.setTextColor(utls
					.getColortooperitem(getActivity()));
			bottom_action_bar_artist_name.setTextColor(utls
					.getColortooperitem(getActivity()));
			bottom_action_bar_artist_name.setText(mAdapter.get(position).get(
					"author"));
			Glide.load(mAdapter.get(position).get("img")).into(
					bottom_action_bar_album_art, 1);

			simpleAdapter = new SimpleAdapterPlaylist(mAdapter, getActivity());
			listView.setAdapter(simpleAdapter);
			listView.setOnItemClickListener(this);

		}

	}

	private void showResults() {
	}

	private void setShareIntent() {
	}

	@Override
	public void OnLoaded(String id) {

	}

	/**
	 * Starts the meters and keeps the screen on; any failure, such as having no activity, is
	 * ignored.
	 */
	@Override
	public void OnStart(String idvideo, MediaPlayer m) {

		try {
			mPeakOneAnimation.start();
			mPeakTwoAnimation.start();
			getActivity().getWindow()
					.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		} catch (Exception ex) {

		}

	}

	/**
	 * Brings the bottom bar icon, the keep-screen-on flag and the meters in line with the player's
	 * new state.
	 */
	@Override
	public void OnPlaypause(String idvedio, MediaPlayer m, boolean isPlaying) {
		if (!isPlaying) {

			play.setImageDrawable(moddrawble(R.drawable.ic_avn_play_light,
					utls.getColortooperitem(getActivity())));
		} else {
			play.setImageDrawable(moddrawble(R.drawable.ic_avn_pause_light,
					utls.getColortooperitem(getActivity())));
		}

		if (!isPlaying) {

			getActivity().getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			mPeakOneAnimation.stop();
			mPeakTwoAnimation.stop();
		} else {

			getActivity().getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			mPeakOneAnimation.start();
			mPeakTwoAnimation.start();
		}
	}

	@Override
	public void OnZoomPinch(float startingSpan, ScaleGestureDetector detector) {

	}

	/**
	 * Only the meters react here; the icon and screen flag are handled in OnPlaypause.
	 */
	@Override
	public void OnPuase(String idvideo, MediaPlayer m) {

		mPeakOneAnimation.stop();
		mPeakTwoAnimation.stop();

	}

	@Override
	public void OnStartLoading(String idvideo, MediaPlayer m) {

	}

	@Override
	public void OnEndLoading(String idvideo, MediaPlayer m) {

	}

	/**
	 * Chooses what plays after a video ends: shuffle wins first, then the repeat mode. Example:
	 * with 3 rows at index 2, repeat-all wraps to 0, while repeat off starts nothing.
	 */
	@Override
	public void OnComplete(String idvideo, MediaPlayer m) {

		if (mrand) {
			postion = mRand.nextInt(mAdapter.size());
			PLaynewvideohiddenex(postion);
		} else {
			if (mrepete == 1) {
				playerFragment.getPlayer().start();
			} else if (mrepete == 2) {

				if (postion == mAdapter.size() - 1) {
					postion = 0;
					PLaynewvideohiddenex(postion);
				} else {
					postion++;
					PLaynewvideohiddenex(postion);
				}
			} else {
				if (postion < mAdapter.size() - 1) {
					postion++;
					PLaynewvideohiddenex(postion);
				}

			}
		}
	}

	/**
	 * After the shared prepare work, the holder background becomes transparent (color 0) and the
	 * queue scrolls toward the playing row.
	 */
	@Override
	public void OnPrepared(String idvideo, MediaPlayer m) {
		onprepardmedia(idvideo, m);
		playerFragment.holder.setBackgroundColor(0);
		listView.smoothScrollToPosition(postion);
	}

	/**
	 * Runs after every prepare. It switches the surface to StillAudio, marks media as prepared and
	 * lets the service reach this player. Once per new ID it writes history from the info
	 * fragment's first row and seeks to the popup position or the bookmark.
	 */
	@SuppressLint("NewApi")
	void onprepardmedia(String idvideo, MediaPlayer m) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Intent ii = new Intent(
						AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
				ii.putExtra(AudioEffect.EXTRA_AUDIO_SESSION,
						m.getAudioSessionId());
				ii.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getActivity()
						.getPackageName());

			} catch (Exception ex) {

			}

		}
		playerFragment.SettypeSurface(VideoView.StillAudio);
		setShareIntent();


		praped = true;
		// The service reaches the player through a static field, which is set only while the
		// service is connected.
		if (mServer != null)
			PlayerPopupService2.v = playerFragment;

		// Example: a second prepare of the same ID finds Vedio_ID equal to Vedio_ID_temp, so it
		// writes no history and does no seek.
		if (!Vedio_ID_temp.equals(Vedio_ID)) {
			try {
				// Any failure reading the info row is logged and history is skipped; Vedio_ID_temp
				// is still updated below, so the entry is not retried for this video.
				database.insertHistory(Vedio_ID,
						(String) gr.mAdapter.getItem(0).get("title"),
						(String) gr.mAdapter.getItem(0).get("author"),
						(String) gr.mAdapter.getItem(0).get("published"),
						utls.GetImageLocation("http://www.youtube.com/watch?v="
								+ Vedio_ID),
						(String) gr.mAdapter.getItem(0).get("viewCount"),
						(String) gr.mAdapter.getItem(0).get("numLikes"),
						(String) gr.mAdapter.getItem(0).get("numDislikes"),
						(String) gr.mAdapter.getItem(0).get("duration"),
						(String) gr.mAdapter.getItem(0).get("channelId"));


			} catch (Exception ex) {
				ex.printStackTrace();
			}

			if (mSwipeyTabs != null) {
				mSwipeyTabs.setShouldExpand(true);
			}


			newload = false;
			Vedio_ID_temp = Vedio_ID;

			// A popup hand-off resumes once at the position it carried; type then becomes Normal,
			// so later new videos use the bookmark rule.
			if (type.equals("Popup")) {
				playerFragment.getPlayer().seekTo((int) duration);
				type = "Normal";

			} else if (bookmark > 0 && utls.getBook(act))

				playerFragment.getPlayer().seekTo(bookmark);

		}

		else if (!type.equals("Popup")) {
		}

		// Reloads the info tab and takes the title and channel ID from its first row for the
		// notification and the More From User tab.
		try {
			gr.loadinfo();
			title = (String) gr.mAdapter.getItem(0).get("title");
			userId = (String) gr.mAdapter.getItem(0).get("userId");
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	@Override
	public void OnNext(String idvideo, MediaPlayer m, int postion) {
	}

	@Override
	public void OnPrevious(String idvideo, MediaPlayer m, int pos) {
	}

	@Override
	public void OnUpdatetime(String idvideo, MediaPlayer m) {
	}

	/**
	 * Shows the subtitle language choice; the list arrives after the CC item asked the player for
	 * it.
	 */
	@Override
	public void OnGetListsubtitle(List<String> listlang) {
		showLanguageDialog(listlang);

	}

	@Override
	public void OnGetsubtitle(subtitles subs) {

	}

	@Override
	public void OnPressPlayList(ArrayList<HashMap<String, String>> Array) {

	}

	@Override
	public void onScaleBegin(ScaleGestureDetector detector) {

	}

	@Override
	public void onSavedimage(File pictureFile) {

	}

	/**
	 * Ticks the chosen resolution in both resolution menus, whose item IDs are resolution codes.
	 */
	@Override
	public void Onselectres(String url, int reso) {
		if (popup != null)
			popup.getMenu().findItem(reso).setChecked(true);
		if (popup2 != null)
			popup2.getMenu().findItem(reso).setChecked(true);
	}

	/**
	 * Called once the stream list is known: builds the two resolution menus and the action menu,
	 * and wires the three buttons to them.
	 */
	@Override
	public void OnresAvilable(List<YoutubeItem> urls,
			Object videoMediaController) {

		View menuItemView = setting;
		// The listeners read the popup fields at click time, so they show the menus built further
		// down.
		setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popup != null)
					popup.show();
			}
		});

		setting2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popup2 != null)
					popup2.show();
			}
		});

		action_overflow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popup3 != null)
					popup3.show();
			}
		});

		popup = new PopupMenu(getActivity(), menuItemView);
		popup2 = new PopupMenu(getActivity(), setting2);

		popup3 = new PopupMenu(getActivity(), action_overflow);

		addsubMenu(popup3.getMenu());

		popup3.setOnMenuItemClickListener(pop3);

		_videoMediaController = (VideoViewEx13.VideoMediaController) videoMediaController;

		_videoMediaController.RemoveUnnessaryRelutionMenu(popup);
		_videoMediaController.RemoveUnnessaryRelutionMenu(popup2);

		// Both resolution menus share pop, which passes the item ID to SelectReslution.
		popup.setOnMenuItemClickListener(pop);
		popup2.setOnMenuItemClickListener(pop);

	}

	/**
	 * Rebuilds the action menu; the item IDs match the cases in pop3, and Watch Offline (20)
	 * appears only when utls.CheckFirst returns false.
	 */
	void addsubMenu(Menu subMenu) {
		subMenu.clear();
		subMenu.add(0, 18, 5, getResources()
				.getString(R.string.Add_to_Favourites));
		subMenu.add(0, 19, 5, getResources()
				.getString(R.string.Add_to_PlayList));
		if (!utls.CheckFirst(getActivity())) {
			subMenu.add(0, 20, 5,
					getResources().getString(R.string.Add_to_Watch_Offline));
		}
		subMenu.add(0, 21, 5,
				getResources().getString(R.string.Add_to_WatchLater));
		subMenu.add(0, 223, 5, getResources()
				.getString(R.string.CC));
		subMenu.add(0, 10, 5, getResources()
				.getString(R.string.Hide_App));
		subMenu.add(0, 7, 7, getResources().getString(R.string.eqalizer));
		subMenu.add(0, 8, 8,
				getResources().getString(R.string.Copy_Url));
		subMenu.add(0, 23, 9,
				getResources().getString(R.string.clear));
	}

	/**
	 * The clicked item's ID is passed to the controller as the resolution code.
	 */
	PopupMenu.OnMenuItemClickListener pop = new PopupMenu.OnMenuItemClickListener() {

		@Override
		public boolean onMenuItemClick(MenuItem item) {

			_videoMediaController.SelectReslution(item.getItemId(), true, true);

			return false;
		}
	};


	/**
	 * Action menu of the bottom bar, keyed by the IDs from addsubMenu; it also has cases for 5, 6,
	 * 190 and 1000.
	 */
	PopupMenu.OnMenuItemClickListener pop3 = new PopupMenu.OnMenuItemClickListener() {

		@SuppressWarnings("resource")
		@Override
		public boolean onMenuItemClick(MenuItem item) {

			Intent i;
			switch (item.getItemId()) {

			// Asks the player for the subtitle list; the language dialog opens from
			// OnGetListsubtitle.
			case 223:

				if (playerFragment != null) {
					playerFragment.LoadListsubtitle();
				}

				return true;

			case 5:
				i = new Intent(getActivity(), UserSettingActivity.class);

				startActivityForResult(i, 1);
				return false;

			case 6:

				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://www.facebook.com/examplepage"));
				startActivity(browserIntent);

				return true;
			// Hide App keeps the audio going: frommenu false lets onPause and onStop hand the
			// MediaPlayer to the service when utls.gethome is 1.
			case 10:

				playerFragment.SettypeSurface(VideoView.StillAudio);
				frommenu = false;
				getActivity().moveTaskToBack(true);

				return true;

			case 18:

				new Quickopration(getActivity(), true,
						"Fav", Vedio_ID);

				return true;

			case 19:

				new Quickopration(getActivity(), true,
						"PlayList", Vedio_ID);

				return true;
			// Queues the current stream for offline saving in the shared AdabterCashing, created
			// on first use with this fragment as its listener; nothing happens when no valid
			// stream is known.
			case 20:

				YoutubeItem yot = new YoutubeItem();
				urlv = playerFragment.GetDataUrlValid();
				if (urlv != null) {
					yot.DownloadUrl = urlv.DownloadUrl;
					yot.VedioSize = urlv.VedioSize;
					yot.Extention = urlv.Extention;
					yot.Title = urlv.VedioTitle;

					if (Setting.mAdapter != null)
						Setting.mAdapter.AddUrlCashing(yot, Vedio_ID);
					else {
						Setting.mAdapter = new AdabterCashing(getActivity(),
								PlayerFragmentlarge_v13.this);

						Setting.mAdapter.AddUrlCashing(yot, Vedio_ID);

					}

				}
				return true;

			case 21:

				new Quickopration(getActivity(), true,
						"Watch", Vedio_ID);

				return true;

			// Clear closes the player: it collapses the panel, drops the queue and resets the
			// player, then hides the pane and its second child after 600 ms; the fragment is
			// removed at once.
			case 23:

				slide.collapsePane();
				mAdapter = null;
				playerFragment.resete();
				playerFragment.m = null;

				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						slide.hidePane();
						slide.getChildAt(1).setVisibility(View.GONE);

					}
				}, 600);
				getSupportFragmentManager().beginTransaction().remove(
						PlayerFragmentlarge_v13.this).commit();
			case 1000:
				return true;

			// Opens the system equalizer for this player's audio session; when no app handles it,
			// the exception is swallowed.
			case 7:

				Intent ig = new Intent(
						AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
				ig.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, playerFragment
						.getPlayer().getMediaplayer().getAudioSessionId());
				try { startActivityForResult(ig, 0); } catch (android.content.ActivityNotFoundException ex) { }

				return true;
			

			case 190:

				Intent igg = new Intent(
						AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
				igg.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, playerFragment
						.getPlayer().getMediaplayer().getAudioSessionId());
				try { startActivityForResult(igg, 100); } catch (android.content.ActivityNotFoundException ex) { }

				return true;

			// ClipData and the content ClipboardManager exist from Honeycomb; older versions use
			// the text one.
			case 8:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager clipboard = (ClipboardManager) getActivity()
							.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData
							.newPlainText(
									"Video Url",
									"https://www.youtube.com/watch?v="
											+ Vedio_ID);
					clipboard.setPrimaryClip(clip);
				} else {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity()
							.getSystemService(Context.CLIPBOARD_SERVICE);

					clipboard
							.setText("https://www.youtube.com/watch?v="
									+ Vedio_ID);
				}

				Toast.makeText(getActivity(), "Copied", Toast.LENGTH_SHORT)
						.show();

			}
			return false;
		}
	};

	/**
	 * Full screen hides the side area, moves the drag handle to the tab strip and turns the bottom
	 * bar into a translucent overlay. Unless the user asked for it or open is set, the sensor then
	 * controls rotation. Leaving full screen restores the bar, the handle and the color, and
	 * slides the bar back.
	 */
	@Override
	public void OnFullScreen(boolean Full, MediaPlayer mp, boolean fromuser) {
		this.fromuser = fromuser;
		isFull = Full;
		if (Full) {
			layout.setVisibility(View.GONE);
			slide.setDragView(mSwipeyTabs);
			normal = false;
			// Alpha 150 of 255 is about 59 percent opacity.
			holderDrawable.setAlpha(150);
			if (holderDrawable != null) {
				bootom.setBackgroundDrawable(holderDrawable);
				playerFragment.hide();
			}
			playerFragment.SetLocked(false);
			playerFragment.SetOriantation(false);
			if (!fromuser && !open) {
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		} else {
			normal = true;
			slide.setDragView(bootom);
			layout.setVisibility(View.VISIBLE);
			bootom.setVisibility(View.VISIBLE);
			playerFragment.SetSlider(false);
			playerFragment.SetLocked(false);
			playerFragment.SetOriantation(false);
			// Both animators must exist here, so init runs first.
			init();
			_quick_return_bar_return_animator.start();
			_quick_return_bar_hide_animator.cancel();
			bootom.setBackgroundColor(utls.getColortooper(getActivity()));
		}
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
	public void OnClose() {

	}

	@Override
	public void OnMinimize(MediaPlayer mp, List<YoutubeItem> urls,
			YoutubeItem urlv, String path, String title, String typemim, String Mode) {

	}

	/**
	 * Popup request from the player; utls.getPresspop selects one of three modes.
	 */
	@Override
	public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv) {

		urlv.Publish_Video = Vedio_ID;

		int y = 1;

		if (y == 1) {
			// Mode 0 parks the player, URI and cast manager in Setting. Only if media has prepared
			// does it start the popup on the same URI and close this player.
			if (utls.getPresspop(getActivity()) == 0) {

				Setting.mUri = playerFragment.getPlayer().mUri();
				Setting.v = null;
				Setting.mMediaPlayer = playerFragment.getPlayer()
						.getMediaplayer();
				Setting.mCastManager = playerFragment.mCastManager;
				playerFragment.SettypeSurface(VideoView.StillBuffer);
				if (praped) {
					playerFragment
							.SettypeSurface(VideoView.StillBuffer);
					new PopPlayerManegar(getActivity(), urls, urlv,
							(int) playerFragment.GetDauration(),
							(int) utls.getAspectpop(getActivity())[0],
							(double) utls
									.getAspectpop(getActivity())[1],
							Setting.mUri);
					frommenu = true;
					finish();
				}

			} else if (utls.getPresspop(getActivity()) == 1) {
				// Mode 1 always closes this player; a prepared player's URI is reused, otherwise
				// the popup starts its own stream.
				Setting.mUri = playerFragment.getPlayer().mUri();
				Setting.mCastManager = playerFragment.mCastManager;
				Setting.mMediaPlayer = playerFragment.getPlayer()
						.getMediaplayer();

				if (!praped) {
					new PopPlayerManegar(getActivity(), urls, urlv,
							(int) playerFragment.GetDauration(),
							(int) utls.getAspectpop(getActivity())[0],
							(double) utls.getAspectpop(getActivity())[1],
							false);
				} else {
					playerFragment
							.SettypeSurface(VideoView.StillBuffer);
					new PopPlayerManegar(getActivity(), urls, urlv,
							(int) playerFragment.GetDauration(),
							(int) utls.getAspectpop(getActivity())[0],
							(double) utls.getAspectpop(getActivity())[1],
							Setting.mUri);
				}
				finish();

			} else if (utls.getPresspop(getActivity()) == 2) {
				// Mode 2 starts a fresh popup and leaves this player open.
				new PopPlayerManegar(getActivity(), urls, urlv,
						(int) playerFragment.GetDauration(),
						(int) utls.getAspectpop(getActivity())[0],
						(double) utls.getAspectpop(getActivity())[1],
						false);
			}

		}

	}

	/**
	 * need is set to 5 before the collapse so that onPanelCollapsed tears the pane down instead of
	 * doing its normal collapse work; the queue is emptied and the service unbound.
	 */
	private void finish() {
		need = 5;
		getActivity().getWindow()
				.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		slide.collapsePane();
		mAdapter.clear();

		doUnbindService();

	}

	@Override
	public void OnMore(View v, List<YoutubeItem> urls, YoutubeItem urlv) {

	}

	@Override
	public void Ondownload(String idvedio, String type) {

	}

	/**
	 * Entry for a new video from outside: a popup plays at once, while other types are stored and
	 * run by onPanelExpanded through need 2, so the panel has to expand before they start.
	 */
	public void PLaynewvideo(Bundle getExtras) {
		bundle = getExtras;
		postion++;
		try {
			type = bundle.getString("Type");

		} catch (Exception ex) {

		}
		if (type.equals("Popup")) {
			PLaynewvideohiddennew(getExtras);

		} else {
			need = 2;

		}

	}

	/**
	 * Stores a playlist request for onPanelExpanded to run through need 6.
	 */
	public void PLaynewvideoplay(String idp, boolean auth) {
		need = 6;
		this.idp = idp;
		this.auth = auth;
	}

	/**
	 * Appends the incoming row as the only playing row, points postion at it and loads its ID; it
	 * does nothing before Setup has found the player view.
	 */
	public void PLaynewvideohidden(Bundle getExtras) {
		if (playerFragment != null) {
			
			if (mAdapter == null)
				mAdapter = new ArrayList<HashMap<String, String>>();
			if (getExtras.getSerializable("array") != null) {
				// Example: with 2 rows queued, both become isstop, the new row is added at index 2
				// and postion becomes 2.
				for (int i = 0; i < mAdapter.size(); i++) {
					mAdapter.get(i).put("postrack", "isstop");
				}		
				HashMap<String, String> arr = (HashMap<String, String>) getExtras
						.getSerializable("array");
				arr.put("postrack", "isplay");
				mAdapter.add(arr);
				postion = mAdapter.size() - 1;
			}

			Setting.Vedio_ID = getExtras.getString("ID");
			Vedio_ID = getExtras.getString("ID");

			try {
				type = getExtras.getString("Type");
				title = getExtras.getString("title");
				userId = getExtras.getString("IDU");
				duration = getExtras.getLong("duration");
			} catch (Exception ex) {

			}

			playerFragment.resete();
			pager.setCurrentItem(0, true);
			// Reads the bookmark for the new ID.
			bookmark = databaseBook.getBookmarks(Vedio_ID);
			if (type.equals("Popup")) {
				adapter.notifyDataSetChanged();
				setup(getView(), mAdapter.size() - 1);
				if ((utls.getsmooth(getActivity()) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
						&& Setting.mMediaPlayer != null && Setting.mUri != null) {

					try {
						playerFragment.SetMediaplayer(Setting.mMediaPlayer,
								Setting.mUri);
					} catch (Exception ex) {

					}

				}

				playerFragment.SetUrlsMenual(
						(YoutubeItem) getExtras.getSerializable("urlv"),
						(List<YoutubeItem>) getExtras.getSerializable("urls"),
						(int) duration);

			} else {
				// Normal playback starts 300 ms later with the preferred resolution and access
				// token, then the bar is rebound to the new last row.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						adapter.notifyDataSetChanged();
						playerFragment.SetIdVedio(
								Vedio_ID,
								(String) utls
										.getResluotion(getActivity())[0],
								(int) utls
										.getResluotion(getActivity())[1],
								utls.Acctoken);
						type = "Normal";
						setup(getView(), mAdapter.size() - 1);

					}
				}, 300);

			}
			setShareIntent();

		}
	}

	/**
	 * Re-attaches a popup's running media without touching the queue. It reads the extras,
	 * attaches Setting's player, rebinds the listeners and sets the player's starter flag; unlike
	 * Setup it does not check the smooth option or API level.
	 */
	public void PLaynewvideohiddenpop(Bundle getExtras) {
		if (playerFragment != null) {
			playerFragment = (VideoViewEx13) getView().findViewById(
					R.id.youtube_view);
			Vedio_ID = getExtras.getString("ID");

			try {
				type = getExtras.getString("Type");
				title = getExtras.getString("title");
				userId = getExtras.getString("IDU");
				duration = getExtras.getLong("duration");
			} catch (Exception ex) {

			}
			if (type.equals("Popup")) {

				if (Setting.mMediaPlayer != null && Setting.mUri != null) {

					try {
						playerFragment.SetMediaplayer(Setting.mMediaPlayer,
								Setting.mUri);
					} catch (Exception ex) {

					}

				}
				playerFragment.SetOnActionTouch(this);
				playerFragment.SetOnActionFull(this);
				playerFragment.SetPlayerlestiner(this);
				playerFragment.setLoaderVideo(this);

				playerFragment.SetUrlsMenual(
						(YoutubeItem) getExtras.getSerializable("urlv"),
						(List<YoutubeItem>) getExtras.getSerializable("urls"),
						(int) duration);
				playerFragment.starter = true;
			}
			setShareIntent();

		}
	}

	/**
	 * Loads a video from a Bundle without changing the queue; PLaynewvideo uses it for popups,
	 * whose media is attached through runOnUiThread.
	 */
	public void PLaynewvideohiddennew(final Bundle getExtras) {
		Setting.Vedio_ID = getExtras.getString("ID");
		Vedio_ID = getExtras.getString("ID");

		try {
			type = getExtras.getString("Type");
			title = getExtras.getString("title");
			userId = getExtras.getString("IDU");
			duration = getExtras.getLong("duration");
		} catch (Exception ex) {

		}

		playerFragment.resete();
		pager.setCurrentItem(0, true);
		bookmark = databaseBook.getBookmarks(Vedio_ID);
		if (type.equals("Popup")) {
			adapter.notifyDataSetChanged();

			setup(getView(), mAdapter.size() - 1);

			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					if ((utls.getsmooth(getActivity()) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
							&& Setting.mMediaPlayer != null
							&& Setting.mUri != null) {

						try {
							playerFragment.SetMediaplayer(
									Setting.mMediaPlayer, Setting.mUri);
						} catch (Exception ex) {

						}

					}
					playerFragment.SetUrlsMenual(
							(YoutubeItem) getExtras.getSerializable("urlv"),
							(List<YoutubeItem>) getExtras
									.getSerializable("urls"), (int) duration);
				}
			});

		} else {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					adapter.notifyDataSetChanged();
					playerFragment.SetIdVedio(
							Vedio_ID,
							(String) utls
									.getResluotion(getActivity())[0],
							(int) utls
									.getResluotion(getActivity())[1],
							utls.Acctoken);
					type = "Normal";
					setup(getView(), mAdapter.size() - 1);

				}
			}, 300);

		}
		setShareIntent();

	}

	/**
	 * On connect the service gets a static reference to the player and this fragment as its
	 * connection; on disconnect both are cleared so the next doBindService binds again.
	 */
	ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
			mBounded = false;
			mServer = null;

		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			mBounded = true;
			PlayerPopupService2.LocalBinder mLocalBinder = (PlayerPopupService2.LocalBinder) service;
			mServer = mLocalBinder.getServerInstance();
			PlayerPopupService2.v = playerFragment;
			mServer.Setconnection(PlayerFragmentlarge_v13.this);

		}

	};

	/**
	 * mBounded turns true when the bind is requested, before onServiceConnected, so repeated calls
	 * bind only once and an early doUnbindService still unbinds.
	 */
	void doBindService() {
		if (!mBounded) {
			getActivity().bindService(
					new Intent(getActivity(), PlayerPopupService2.class),
					mConnection, Context.BIND_AUTO_CREATE);
			mBounded = true;

		}
	}

	void doUnbindService() {
		if (mBounded) {
			getActivity().unbindService(mConnection);
			mBounded = false;

		}
	}

	/**
	 * Any drag of the panel clears canDismiss.
	 */
	@Override
	public void onPanelSlide(View panel, float slideOffset) {
		canDismiss = false;
	}

	/**
	 * After finish (need 5) it hides the pane, gives the player a new MediaPlayer on the same URI
	 * and sets need to -1. Any other collapse fades the flipper back to its first view, hides
	 * share and calls utls.ShowAdss.
	 */
	@Override
	public void onPanelCollapsed(View panel) {

		if (need == 5) {
			slide.hidePane();
			slide.getChildAt(1).setVisibility(View.GONE);

			// A new MediaPlayer on the old URI replaces the one left behind by the hand-off.
			playerFragment.SetMediaplayer(new MediaPlayer(), playerFragment
					.getPlayer().mUri());
			playerFragment.m = null;
			need = -1;
		} else {
			viewfliper
					.setInAnimation(getActivity(), R.anim.fadein);
			viewfliper.setOutAnimation(getActivity(),
					R.anim.fadeout);

			if (viewfliper.getCurrentView().getId() != R.id.view_first) {

				if (share != null)
					share.setVisibility(View.GONE);
				viewfliper.showNext();

			}

			utls.ShowAdss(getActivity());

		}
	}

	/**
	 * Shares the watch URL as plain text with the player title as subject; safe stays true until
	 * the next onResume.
	 */
	public void showShareItemList2() {

		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT,
				"https://www.youtube.com/watch?v=" + Vedio_ID);
		if (playerFragment != null && playerFragment.titles != null) {
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, playerFragment.titles);

		}
		safe = true;

		getActivity().startActivity(
				Intent.createChooser(sharingIntent, getActivity()
						.getResources().getString(R.string.application_name)));

	}

	/**
	 * Shows the flipper's second view and the share button, then runs any work parked in need and
	 * sets it back to 0.
	 */
	@Override
	public void onPanelExpanded(View panel) {

		viewfliper
				.setInAnimation(getActivity(), R.anim.fadein);
		viewfliper.setOutAnimation(getActivity(),
				R.anim.fadeout);

		if (viewfliper.getCurrentView().getId() == R.id.view_first) {

			if (share != null)
				share.setVisibility(View.VISIBLE);
			viewfliper.showNext();

		}

		if (need == 1) {
			Setup(getView(), getArguments());
			need = 0;
		} else if (need == 2) {

			PLaynewvideohidden(bundle);
			need = 0;
		} else if (need == 6) {
			AddPlayList(idp, auth);
			need = 0;
		}

	}

	@Override
	public void onPanelAnchored(View panel) {

	}

	/**
	 * Applies a rotation to the player only when it was not user-initiated, the panel is expanded
	 * and utls.getLand is on. stoprot blocks the change, although in landscape open overrides it.
	 */
	void onConfiguration(Configuration newConfig) {
		newConfigs = newConfig;
		if (!fromuser) {
			if (slide.isExpanded()) {
				if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
					land = 1;
					if (utls.getLand(getActivity())) {
						sensor = true;
						if (!stoprot || open)
							try {
								playerFragment.setlandscapenew(true);

							} catch (Exception e) {

							}
					}
				} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

					land = 0;

					if (utls.getLand(getActivity())) {
						sensor = true;

						try {
							if (!stoprot)
								playerFragment.setlandscapenew(false);
						} catch (Exception e) {

							// If the switch back to portrait throws and utls.getOriatation is 0,
							// the activity falls back to sensor rotation.
							if (utls.getOriatation(getActivity()) == 0)
								getActivity().setRequestedOrientation(
										ActivityInfo.SCREEN_ORIENTATION_SENSOR);

							e.printStackTrace();

						}
					}
				}
			}
		}

	}

	/**
	 * Handles the full-screen menu built in onCreateOptionsMenu and returns false without acting
	 * when not in full screen. The IDs mirror pop3, except that 23 opens the URL dialog and 1000
	 * destroys the surface and closes the player.
	 */
	public boolean OptionsItemSelected(MenuItem item) {

		if (isFull) {
			Intent i;
			switch (item.getItemId()) {

			case 223:

				if (playerFragment != null) {
					playerFragment.LoadListsubtitle();
				}

				return true;

			case 5:
				i = new Intent(getActivity(), UserSettingActivity.class);

				startActivityForResult(i, 1);
				return false;

			case 6:

				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://www.facebook.com/examplepage"));
				startActivity(browserIntent);

				return true;

			case 10:
				playerFragment.SettypeSurface(VideoView.StillAudio);
				// Here frommenu is true, so the next onPause unbinds and resets instead of handing
				// audio to the service.
				frommenu = true;
				getActivity().moveTaskToBack(true);

				return true;

			case 18:

				new Quickopration(getActivity(), true,
						"Fav", Vedio_ID);

				return true;
			case 19:

				new Quickopration(getActivity(), true,
						"PlayList", Vedio_ID);

				return true;

			case 20:

				YoutubeItem yot = new YoutubeItem();
				urlv = playerFragment.GetDataUrlValid();
				if (urlv != null) {
					yot.DownloadUrl = urlv.DownloadUrl;
					yot.VedioSize = urlv.VedioSize;
					yot.Extention = urlv.Extention;
					yot.Title = urlv.VedioTitle;

					if (Setting.mAdapter != null)
						Setting.mAdapter.AddUrlCashing(yot, Vedio_ID);
					else {
						Setting.mAdapter = new AdabterCashing(getActivity(),
								PlayerFragmentlarge_v13.this);

						Setting.mAdapter.AddUrlCashing(yot, Vedio_ID);

					}

				}
				return true;

			case 23:

				Dialog quack = createExampleDialog();
				quack.show();

				return true;

			case 21:

				new Quickopration(getActivity(), true,
						"Watch", Vedio_ID);

				return true;

			case 7:
				Intent ig = new Intent(
						AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
				ig.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, playerFragment
						.getPlayer().getMediaplayer().getAudioSessionId());
				try { startActivityForResult(ig, 0); } catch (android.content.ActivityNotFoundException ex) { }

				return true;
			
			case 190:

				Intent igg = new Intent(
						AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
				igg.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, playerFragment
						.getPlayer().getMediaplayer().getAudioSessionId());
				try { startActivityForResult(igg, 100); } catch (android.content.ActivityNotFoundException ex) { }

				return true;

			case 8:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager clipboard = (ClipboardManager) getActivity()
							.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData
							.newPlainText(
									"Video Url",
									"https://www.youtube.com/watch?v="
											+ Vedio_ID);
					clipboard.setPrimaryClip(clip);
				} else {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity()
							.getSystemService(Context.CLIPBOARD_SERVICE);

					clipboard
							.setText("https://www.youtube.com/watch?v="
									+ Vedio_ID);
				}
				return false;

			case 1000:

				playerFragment.SettypeSurface(VideoView.DestroySurface);

				finish();
				return true;

			}
		}
		return false;
	}

	@Override
	public void OnChangeAdabter(CashingDataSource database, String string) {

	}

	/**
	 * Asks for a video URL or ID. Text containing youtube is passed to utls.GetBwtTex with the
	 * markers v= and &, and the result is used as the ID; any other non-empty text is taken as the
	 * ID itself, and empty input does nothing. Both branches reload the player and tabs.
	 */
	private Dialog createExampleDialog() {
		// Create an alert builder
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getResources().getString(R.string.Open_Url));
		builder.setMessage(getResources().getString(R.string.Enter_Full));
		final EditText input = new EditText(getActivity());
		input.setId(33909);
		builder.setView(input);
		builder.setPositiveButton(
				getResources().getString(R.string.Open),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						String value = input.getText().toString();
						if (!value.equals("")) {
							if (value.contains("youtube")) {
								String v = utls.GetBwtTex(value, "v=", "&");
								Vedio_ID = v;
								playerFragment.SetIdVedio(Vedio_ID,
										(String) utls
												.getResluotion(getActivity())[0],
										(int) utls
												.getResluotion(getActivity())[1]);

								InitFragment();
								pager.setCurrentItem(0, true);
								adapter.notifyDataSetChanged();
							} else {

								Vedio_ID = value;
								playerFragment.SetIdVedio(Vedio_ID,
										(String) utls
												.getResluotion(getActivity())[0],
										(int) utls
												.getResluotion(getActivity())[1]);

								type = "Normal";

								pager.setCurrentItem(0, true);
								adapter.notifyDataSetChanged();
								InitFragment();

							}
						}

					}
				});

		builder.setNegativeButton(
				getResources().getString(R.string.Cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Canceled.
					}
				});

		return builder.create();
	}

	/**
	 * Only in full screen: replaces the menu with the unvisible menu, adds a cast button when
	 * there is a cast manager, and adds a More submenu whose IDs are handled by
	 * OptionsItemSelected.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (isFull) {
			menu.clear();

			inflater.inflate(R.menu.unvisible, menu);
			if (mCastManager != null) {
				mediaRouteMenuItem = mCastManager.addMediaRouterButton(menu,
						R.id.media_route_menu_item);

				if (playerFragment != null)
					playerFragment.ConnectCast(mCastManager);
			}

			// Order 101 places More after the items with lower order values.
			SubMenu subMenu = menu.addSubMenu(1, 0, 101, "More");
			itemshare = menu.findItem(R.id.action_share);
			mShareActionProvider = (ShareActionProvider) MenuItemCompat
					.getActionProvider(itemshare);

			SearchManager searchManager = (SearchManager) getActivity()
					.getSystemService(Context.SEARCH_SERVICE);
			msub = menu.findItem(R.id.menu_searc);

			if (utls.getStyle(getActivity())) {
			}

			subMenu.add(0, 18, 5, getResources()
					.getString(R.string.Add_to_Favourites));
			subMenu.add(0, 19, 5, getResources()
					.getString(R.string.Add_to_PlayList));
			if (!utls.CheckFirst(getActivity())) {
				subMenu.add(0, 20, 5,
						getResources().getString(R.string.Add_to_Watch_Offline));

			}
			subMenu.add(0, 21, 5,
					getResources().getString(R.string.Add_to_WatchLater));
			subMenu.add(0, 223, 5, getResources()
					.getString(R.string.CC));

			subMenu.add(0, 10, 5, getResources()
					.getString(R.string.Hide_App));

			subMenu.add(0, 5, 5,
					getResources().getString(R.string.Settings));

			subMenu.add(0, 7, 7, getResources().getString(R.string.eqalizer));

			subMenu.add(0, 8, 8,
					getResources().getString(R.string.Copy_Url));
			subMenu.add(0, 23, 9,
					getResources().getString(R.string.Open_Url));

			MenuItem subMenuItem = subMenu.getItem(); // gets the menu item

			// The light overflow icon follows the style flag; isFull is already known to be true
			// at this point.
			if (utls.getStyle(getActivity()) && isFull)
				subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
			else
				subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

				subMenuItem
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			} else {
				subMenuItem
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
			}

			setShareIntent();

		}

	}

	/**
	 * Variant for hosts that pass search listeners. It adds to the menu without clearing it first
	 * and returns true only when it built the full-screen items.
	 */
	@SuppressLint({ "NewApi", "Override" })
	public boolean onCreateOptionsMenu(Menu menu,
			SearchView.OnSuggestionListener suggestionListener,
			SearchView.OnQueryTextListener Querylestiner,
			android.support.v4.view.MenuItemCompat.OnActionExpandListener Expand) {

		if (isFull) {
			getActivity().getMenuInflater().inflate(R.menu.unvisible, menu);

			if (mCastManager != null) {
				mediaRouteMenuItem = mCastManager.addMediaRouterButton(menu,
						R.id.media_route_menu_item);

				if (playerFragment != null)
					playerFragment.ConnectCast(mCastManager);
			}

			SubMenu subMenu = menu.addSubMenu(1, 0, 101, "More");
			itemshare = menu.findItem(R.id.action_share);
			mShareActionProvider = (ShareActionProvider) MenuItemCompat
					.getActionProvider(itemshare);

			SearchManager searchManager = (SearchManager) getActivity()
					.getSystemService(Context.SEARCH_SERVICE);
			msub = menu.findItem(R.id.menu_searc);

			if (utls.getStyle(getActivity())) {
			}

			subMenu.add(0, 18, 5, getResources()
					.getString(R.string.Add_to_Favourites));
			subMenu.add(0, 19, 5, getResources()
					.getString(R.string.Add_to_PlayList));
			if (!utls.CheckFirst(getActivity())) {
				subMenu.add(0, 20, 5,
						getResources().getString(R.string.Add_to_Watch_Offline));

			}
			subMenu.add(0, 21, 5,
					getResources().getString(R.string.Add_to_WatchLater));
			subMenu.add(0, 223, 5, getResources()
					.getString(R.string.CC));

			subMenu.add(0, 10, 5, getResources()
					.getString(R.string.Hide_App));

			subMenu.add(0, 5, 5,
					getResources().getString(R.string.Settings));

			subMenu.add(0, 7, 7, getResources().getString(R.string.eqalizer));

			subMenu.add(0, 8, 8,
					getResources().getString(R.string.Copy_Url));
			subMenu.add(0, 23, 9,
					getResources().getString(R.string.Open_Url));

			MenuItem subMenuItem = subMenu.getItem(); // gets the menu item

			if (utls.getStyle(getActivity()) && isFull)
				subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
			else
				subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

				subMenuItem
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			} else {
				subMenuItem
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
								| MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
			}

			setShareIntent();

			return true;

		}
		return false;
	}

	/**
	 * Lists the offered languages plus a final My Language entry.
	 */
	void showLanguageDialog(List<String> listlang) {
		AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
		builderSingle.setIcon(R.drawable.viral1_gradient);
		builderSingle.setTitle("Select Language :");
		final ArrayAdapter<String> langAdapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.select_dialog_singlechoice);

		for (int i = 0; i < listlang.size(); i++) {
			langAdapter.add(listlang.get(i));

		}
		langAdapter.add("My Language");

		builderSingle.setAdapter(langAdapter,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// Example: three languages give four entries; indices 0 to 2 load that
						// track, while index 3 loads the device locale's language.
						if (which < langAdapter.getCount() - 1) {
							playerFragment.LoadLang(which);
						} else {

							playerFragment.LoadLang(0, getResources()
									.getConfiguration().locale.getLanguage());

						}

					}
				});
		builderSingle.show();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

		// position 0 is the header view
		if (pos > 0)
			PLaynewvideohiddenex(pos-1);

	}

	/**
	 * Builds the tab pages from CONTENT by title, so the same code serves both the three-tab and
	 * four-tab sets; each new page is also stored in the outer field gr, grc, grv or grv2.
	 */
	class GoogleMusicAdapter extends FragmentStatePagerAdapter implements
			GridFragment.LoadListener, GridFragmentVedio.LoadListener {
		int pos = -1;

		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * POSITION_NONE makes notifyDataSetChanged recreate every page, which is how the tabs
		 * follow a new Vedio_ID.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Fragment getItem(int position) {
			pos = position;
			Fragment gr;
			if (this.getPageTitle(position).equals(
					getResources().getString(R.string.Info))) {
				PlayerFragmentlarge_v13.this.gr = GridFragmentInfo
						.newInstance(
								"https://gdata.youtube.com/feeds/api/videos/"
										+ Vedio_ID + "?", "GetVedioInfo", null,
								fragmentManager, "GetVedioInfo", -1);
				PlayerFragmentlarge_v13.this.gr
						.Setconnection(PlayerFragmentlarge_v13.this);
				gr = PlayerFragmentlarge_v13.this.gr;

			} else if (this.getPageTitle(position).equals(
					getResources().getString(R.string.Comment))) {
				try {
					PlayerFragmentlarge_v13.this.grc = GridFragmentComment
							.newInstance(
									"https://gdata.youtube.com/feeds/api/videos/"
											+ Vedio_ID
											+ "/comments?orderby=published&",
									"Comment", null, fragmentManager, "Comment",
									-1);
				} catch (Exception ex) {

				}

				gr = PlayerFragmentlarge_v13.this.grc;

			} else if (this.getPageTitle(position).equals(
					getResources().getString(R.string.Related_Video))) {
				PlayerFragmentlarge_v13.this.grv = GridFragmentVedio
						.newInstance("https://gdata.youtube.com/feeds/api/videos/"+ Vedio_ID + "/related?", "related", null,fragmentManager, "Comment", -1);
				PlayerFragmentlarge_v13.this.grv.SetLoadListener(this);
				gr = PlayerFragmentlarge_v13.this.grv;

			} else {
				// Any title other than Info, Comment or Related Video gets the channel uploads
				// feed for userId.
				PlayerFragmentlarge_v13.this.grv2 = GridFragmentVedio
						.newInstance("https://gdata.youtube.com/feeds/api/users/"
								+ userId + "/uploads?", "uploadsUser", null,
								fragmentManager, "Comment", -1);

				PlayerFragmentlarge_v13.this.grv2.SetLoadListener(this);
				gr = PlayerFragmentlarge_v13.this.grv2;
			}
			return gr;

		}

		@Override
		public CharSequence getPageTitle(int position) {
			return CONTENT[position];

		}

		@Override
		public int getCount() {
			return CONTENT.length;

		}

		@Override
		public void onFinsh(List<HashMap<String, String>> data) {

		}

		/**
		 * The related and uploads lists share this listener. The uploads fragment is used only
		 * when its row at pos has the clicked ID; otherwise the related one is used. The row is
		 * then appended and played through PLaynewvideohidden.
		 */
		@Override
		public void onClick(String idVedio, String title, int pos) {

			GridFragmentVedio g = grv;
			if (grv2 != null && grv2.mAdapter != null && idVedio != null
					&& pos < grv2.mAdapter.data.size()
					&& idVedio.equals(grv2.mAdapter.data.get(pos).get("IdVedio")))
				g = grv2;
			Bundle b = new Bundle();
			b.putString("ID", g.mAdapter.data.get(pos).get("IdVedio"));
			b.putString("title", g.mAdapter.data.get(pos).get("title"));
			b.putString("IDU", g.mAdapter.data.get(pos).get("userId"));
			b.putString("Type", "Normal");
			b.putSerializable("array", g.mAdapter.data.get(pos));
			PLaynewvideohidden(b);

		}

	}

	private ViewPager pager;

	/**
	 * Slides the bottom bar back to its resting place.
	 */
	@Override
	public void OnFullShow() {

			init();
			_quick_return_bar_return_animator.start();
			_quick_return_bar_hide_animator.cancel();

	}

	/**
	 * Slides the bottom bar up by its height.
	 */
	@Override
	public void OnFullHide() {
		init();
		_quick_return_bar_return_animator.cancel();
		_quick_return_bar_hide_animator.start();

	}

	/**
	 * Requests landscape, portrait or sensor rotation from a Configuration orientation value, and
	 * only when it differs from the current request; any other value maps to sensor.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint({ "Override", "NewApi" })
	private static void setActivityOrientation(Activity activity,
			int preferenceOrientation) {
		if (preferenceOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (preferenceOrientation == Configuration.ORIENTATION_PORTRAIT) {
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR)
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
	}

	/**
	 * Pages leaving to the left slide normally, while the page on the right stays in place, fades
	 * and shrinks toward 0.75. Example: at 0.5 it has alpha 0.5, translationX of minus half its
	 * width and scale 0.875.
	 */
	class DepthPageTransformer implements ViewPager.PageTransformer {
		private static final float MIN_SCALE = 0.75f;

		@SuppressLint({ "Override", "NewApi" })
		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();

			if (position < -1) { // [-Infinity,-1)
				// This page is way off-screen to the left.
				view.setAlpha(0);

			} else if (position <= 0) { // [-1,0]
				// Use the default slide transition when moving to the left page
				view.setAlpha(1);
				view.setTranslationX(0);
				view.setScaleX(1);
				view.setScaleY(1);

			} else if (position <= 1) { // (0,1]
				// Fade the page out.
				view.setAlpha(1 - position);

				// Counteract the default slide transition
				view.setTranslationX(pageWidth * -position);

				// Scale the page down (between MIN_SCALE and 1)

				float scaleFactor = MIN_SCALE + (1 - MIN_SCALE)
						* (1 - Math.abs(position));
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);

			} else { // (1,+Infinity]
				// This page is way off-screen to the right.
				view.setAlpha(0);
			}
		}
	}

	@Override
	public void OnPlayAll(HashMap<String, String> pos1) {

	}

	/**
	 * Pages within one position of the center shrink to no less than 0.85 and fade to no less than
	 * 0.5 alpha. Example: at 0.1 the scale is 0.9 and the alpha about 0.67; from 0.15 outward the
	 * scale stays at 0.85 and the alpha at 0.5.
	 */
	class ZoomOutPageTransformer implements ViewPager.PageTransformer {
		private static final float MIN_SCALE = 0.85f;
		private static final float MIN_ALPHA = 0.5f;

		@SuppressLint({ "Override", "NewApi" })
		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();
			int pageHeight = view.getHeight();

			if (position < -1) { // [-Infinity,-1)
				// This page is way off-screen to the left.
				view.setAlpha(0);

			} else if (position <= 1) { // [-1,1]
				// Modify the default slide transition to shrink the page as well
				float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
				float vertMargin = pageHeight * (1 - scaleFactor) / 2;
				float horzMargin = pageWidth * (1 - scaleFactor) / 2;
				// The translation pulls the shrunken page toward the center: the horizontal gap
				// minus half the vertical gap.
				if (position < 0) {
					view.setTranslationX(horzMargin - vertMargin / 2);
				} else {
					view.setTranslationX(-horzMargin + vertMargin / 2);
				}

				// Scale the page down (between MIN_SCALE and 1)
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);

				// Fade the page relative to its size.
				view.setAlpha(MIN_ALPHA
						+ (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA)));

			} else { // (1,+Infinity]
				// This page is way off-screen to the right.
				view.setAlpha(0);
			}
		}
	}


	/**
	 * Drag-sort list callbacks: removal deletes the row from the adapter, each drag step swaps two
	 * rows in the adapter's data, and drop only refreshes the list.
	 */
	private DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() {
		@Override
		public void remove(int which) {
			Log.e("DragDropListView", "remove");
			simpleAdapter.removeItem(which);
			simpleAdapter.notifyDataSetChanged();

		}
	};
	private DragSortListView.DragListener onDrag = new DragSortListView.DragListener() {

		@Override
		public void drag(int from, int to) {
			// swap the dragged item with the one at the target position
			HashMap<String, String> temp = (HashMap<String, String>) simpleAdapter
					.getdata().get(from);
			simpleAdapter.getdata().set(from,
					(HashMap<String, String>) simpleAdapter.getdata().get(to));
			simpleAdapter.getdata().set(to, temp);
		}
	};
	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {

		@Override
		public void drop(int from, int to) {
			simpleAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * Shows the loading row, then fetches on a new thread; the result arrives in Loader.
	 */
	public void AddPlayList(String uri, boolean auth) {
		if (simpleAdapter != null)
			simpleAdapter.ShowIndecator(true);

		new Thread(new LoadPlaylist(getActivity(), uri, auth)).start();
	}

	private FragmentManager fragmentManager;

	/**
	 * Background fetch of a whole playlist: it pages through the playlist items 50 at a time,
	 * requests the details for each page's videos, and returns one queue row per video.
	 */
	class LoadPlaylist implements Runnable {

		private Context context;
		private String url;
		private boolean postion;

		LoadPlaylist(Context context, String uri, boolean Auth) {
			this.context = context;
			this.url = uri;
			this.postion = Auth;
		}

		/**
		 * Turns an ISO 8601 duration into clock text: hours appear only when present, minutes and
		 * seconds always do. Example: pieces 1, 2 and 3 give 01:02:03, and a seconds-only value of
		 * 45 gives 00:45; after a parse failure it returns whatever was built so far.
		 */
		String gettime(String in) {

			String all = "";

			try {
				in = in.replace("PT", "");

				String h = "";
				String M = "";
				if (in.contains("H"))
					h = utls.GetBwtTex(in, "", "H");
				else
					h = "";
				if (!h.equals("")) {

					// Long.valueOf followed by %02d pads single digits, so 5 becomes 05.
					h = String.format("%02d", Long.valueOf(h));

					if (in.contains("M"))
						M = utls.GetBwtTex(in, "H", "M");
					else
						M = "";

					all += h + ":";

				} else {

					if (in.contains("M"))
						M = utls.GetBwtTex(in, "", "M");
					else
						M = "";

				}

				String S = "";
				if (!M.equals("")) {

					M = String.format("%02d", Long.valueOf(M));

					if (in.contains("S"))
						S = utls.GetBwtTex(in, "M", "S");
					else
						S = "";
					all += M + ":";

				} else {
					all += "00:";

					if (!h.equals("")) {
						if (in.contains("S"))
							S = utls.GetBwtTex(in, "H", "S");
						else
							S = "";

					} else {
						if (in.contains("S"))
							S = utls.GetBwtTex(in, "", "S");
						else
							S = "";
					}

				}

				if (!S.equals("")) {
					S = String.format("%02d", Long.valueOf(S));
					all += S;

				} else {
					all += "00";

				}

			} catch (Exception ex) {
				ex.printStackTrace();

			}

			return all;

		}

		/**
		 * Loops while a next-page token exists. A page without one ends the loop after that page,
		 * and any other exception returns the rows gathered so far.
		 */
		ArrayList<HashMap<String, String>> Getplay(String idplay) {
			ArrayList<HashMap<String, String>> col;
			col = new ArrayList<HashMap<String, String>>();
			HashMap<String, String> map;

			String urlv;

			String Html;
			boolean cancontinue = true;
			int start = 1;
			Calendar cal = Calendar.getInstance();

			// The field called postion here holds the auth flag passed to LoadPlaylist. When it is
			// true, the user's access token is appended to the request.
			if (!postion) {
				urlv = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
						+ idplay
						+ "&maxResults=50&key=YOUR_API_KEY";
			} else {
				urlv = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
						+ idplay
						+ "&maxResults=50&key=YOUR_API_KEY&access_token="
						+ utls.Acctoken;
			}
			col.clear();
			while (cancontinue) {

				try {

					Html = utls.DownloadPage(urlv);

					String htm;

					htm = Html;
					JSONObject json = null;
					JSONArray jsonArray = null;
					try {
						json = new JSONObject(htm);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					try {
						jsonArray = json.getJSONArray("items");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Collects this page's video IDs joined by %2C, the URL-encoded comma, for a
					// single details request; pos keeps each item's playlist position.
					String ids = "";
					List<String> pos = new ArrayList<String>();
					String Next = null;
					try {
						// org.json getString throws when the key is absent, and that is how the
						// last page stops the loop.
						Next = json.getString("nextPageToken");
						if (Next == "") {
							cancontinue = false;
						}

						else {

							if (!postion) {
								urlv = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
										+ idplay
										+ "&pageToken="
										+ Next
										+ "&maxResults=50&key=YOUR_API_KEY";
							} else {
								urlv = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
										+ idplay
										+ "&pageToken="
										+ Next
										+ "&maxResults=50&key=YOUR_API_KEY&access_token="
										+ utls.Acctoken;
							}
						}

					} catch (JSONException e1) {
						cancontinue = false;
						e1.printStackTrace();
					}
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObject = null;
						try {
							jsonObject = jsonArray.getJSONObject(i);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						map = new HashMap<String, String>();
						try {
							String url = jsonObject.getJSONObject("snippet")
									.getJSONObject("resourceId")
									.getString("videoId");

							if (i == 0)
								ids = url;
							else
								ids += "%2C" + url;
							pos.add(jsonObject.getJSONObject("snippet")
									.getString("position"));

						} catch (JSONException e) {

						}
					}

					// Row i of the details response takes the playlist position stored at index i.
					Html = utls.DownloadPage(
							"https://www.googleapis.com/youtube/v3/videos?part=id%2C+snippet%2C+contentDetails%2Cstatistics&id="
									+ ids
									+ "&key=YOUR_API_KEY");
					try {
						json = new JSONObject(Html);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					try {
						jsonArray = json.getJSONArray("items");
					} catch (JSONException e) {
						e.printStackTrace();
					}

					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObject = null;
						try {
							jsonObject = jsonArray.getJSONObject(i);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						map = new HashMap<String, String>();
						try {
							map.put("IdVedio", jsonObject.getString("id"));

							map.put("numLikes", jsonObject.getJSONObject(
									"statistics").getString("likeCount"));
							// optString gives an empty string when dislikeCount is absent, where
							// getString would throw and leave the later keys unset.
							map.put("numDislikes", jsonObject.getJSONObject(
									"statistics").optString("dislikeCount"));
							map.put("viewCount", jsonObject.getJSONObject(
									"statistics").getString("viewCount"));

							map.put("title", jsonObject.getJSONObject("snippet")
									.getString("title"));

							map.put("types", "out");
							map.put("next", Next);
							map.put("pos", pos.get(i));

							map.put("author", jsonObject.getJSONObject(
									"snippet").getString("channelTitle"));

							map.put("userId", jsonObject.getJSONObject(
									"snippet").getString("channelId"));

							map.put("duration", gettime(jsonObject
									.getJSONObject("contentDetails").getString(
											"duration")));

							map.put("img", utls.GetImageLocation("http://www.youtube.com/watch?v="
									+ jsonObject.getString("id")));
							try {
								map.put(
										"published",
										utls.getTimeDiff(
												jsonObject.getJSONObject(
														"snippet").getString(
														"publishedAt"), cal.getTime()));

							} catch (ParseException e) {
								e.printStackTrace();
							}

						} catch (JSONException e) {

						}

						// A row is added even after a field failed, holding only the keys set
						// before the failure.
						col.add(map);

					}
					start += col.size();

				} catch (Exception e) {

					return col;

				}
			}
			return col;

		}

		/**
		 * Wraps the result in a Bundle and sends it to Loader, so the list is applied on that
		 * handler's thread rather than this worker thread.
		 */
		@Override
		public void run() {

			Bundle data = new Bundle();
			data.putSerializable("data", Getplay(url));
			Message msg = Message.obtain();
			msg.setData(data);
			Loader.sendMessage(msg);
		}
	}

	/**
	 * After the first added route the callback removes itself, so later route changes no longer
	 * reach it.
	 */
	private class MyMediaRouterCallback extends MediaRouter.Callback {

		@Override
		public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
			mMediaRouteButton.setVisibility(View.VISIBLE);
			mMediaRouter.removeCallback(mMediaRouterCallback);
		}

		@Override
		public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
			mMediaRouteButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Example: with 5 rows and a previous pick of 2, a draw of 2 is rejected and a draw of 4 is
	 * returned. With 1 row it returns 0 every time, and with 0 rows it returns 0 without drawing.
	 */
	private class Shuffler {
		private int mPrevious;
		private final Random mRandom = new Random();

		// avoids returning the same index twice in a row
		public int nextInt(int interval) {
			int ret = interval;
			if (interval > 0) {
				do {
					ret = mRandom.nextInt(interval);
				} while (ret == mPrevious && interval > 1);
			}
			mPrevious = ret;
			return ret;
		}
	}

	/**
	 * Appends a row to the queue without playing it, and creates the queue when there is none.
	 */
	public void Addtonext(HashMap<String, String> arr) {
		if (mAdapter == null) {
			mAdapter = new ArrayList<HashMap<String, String>>();
		}
		mAdapter.add(arr);
		if (simpleAdapter != null) {

			simpleAdapter.notifyDataSetChanged();
		}
		Toast.makeText(getActivity(), "Added To Playlist", 200)
				.show();
	}

	/**
	 * Plays the queue row at pos. The first call builds the playlist adapter and attaches the
	 * pager, which the playlist path of Setup leaves undone. It then marks the row, resets the
	 * player and, 300 ms later, reloads the tabs and info and loads the ID.
	 */
	public void PLaynewvideohiddenex(final int pos) {
		if (playerFragment != null) {
			
			if (simpleAdapter == null) {
				simpleAdapter = new SimpleAdapterPlaylist(mAdapter,
						getActivity());
				pager.setAdapter(adapter);
				mSwipeyTabs.setViewPager(pager);
			}

			simpleAdapter.Seek(pos);
			this.postion = pos;

			Setting.Vedio_ID = mAdapter.get(pos).get("IdVedio");
			Vedio_ID = Setting.Vedio_ID;

			try {
				type = "Normal";
				title = mAdapter.get(pos).get("title");

			} catch (Exception ex) {

			}

			playerFragment.resete();
			pager.setCurrentItem(0, true);
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					adapter.notifyDataSetChanged();

					InitFragment();
					playerFragment.SetIdVedio(
							Vedio_ID,
							(String) utls
									.getResluotion(getActivity())[0],
							(int) utls.getResluotion(getActivity())[1],
							utls.Acctoken);
					type = "Normal";
					setup(getView(), pos);

				}
			}, 300);

			setShareIntent();

		}
	}

	/**
	 * Builds the two bottom bar animators once. The hide target is minus the bar height measured
	 * at that first call, so a bar not yet laid out gives a target of 0.
	 */
	@SuppressLint("Override")
	@SuppressWarnings("static-access")
	public void init() {

		if (_quick_return_bar_return_animator == null) {
			_quick_return_bar_return_animator = ObjectAnimator.ofFloat(bootom,
					"translationY", new float[] { 0 });

			_quick_return_bar_return_animator
					.addListener(new Animator.AnimatorListener() {

						@Override
						public void onAnimationStart(Animator animator) {

						}

						@Override
						public void onAnimationEnd(Animator animator) {
						}

						@Override
						public void onAnimationCancel(Animator animator) {
						}

						@Override
						public void onAnimationRepeat(Animator animator) {
						}
					});

		}
		if (_quick_return_bar_hide_animator == null) {
			_quick_return_bar_hide_animator = ObjectAnimator.ofFloat(bootom,
					"translationY", new float[] { -bootom.getHeight() });

			_quick_return_bar_hide_animator
					.addListener(new Animator.AnimatorListener() {

						@Override
						public void onAnimationStart(Animator animator) {

						}

						@Override
						public void onAnimationEnd(Animator animator) {

						}

						@Override
						public void onAnimationCancel(Animator animator) {
						}

						@Override
						public void onAnimationRepeat(Animator animator) {
						}
					});

		}

	}

	/**
	 * Saves duration under the key duration along with the default state.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putLong("duration", duration);

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Connection callback that runs the same teardown as the Clear item; any failure is logged.
	 */
	@Override
	public void onclose() {
		try{
		slide.collapsePane();	
		mAdapter = null;

		playerFragment.resete();
		playerFragment.m = null;	
		
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				slide.hidePane();
				slide.getChildAt(1).setVisibility(View.GONE);

			}
		}, 600);
		getSupportFragmentManager().beginTransaction().remove(
				PlayerFragmentlarge_v13.this).commit();
	}catch(Exception ex)

	{
		ex.printStackTrace();
	}
	}

	@Override
	public void onAction(int event) {
	}

	/**
	 * List clicks from the child fragments go straight to the host connection that was given to
	 * NewInstance.
	 */
	@Override
	public void onItemClick(String string, int position,
			ArrayList<HashMap<String, String>> data, boolean isOpen) {
		con.onItemClick(string, position, data,isOpen);

	}

	@Override
	public void onItemClickplaylist(String string, int position,
			ArrayList<HashMap<String, String>> getdata) {
		con.onItemClickplaylist(string, position, getdata);

	}



	@Override
	public void onItemClickchannel(String string, int position,
			ArrayList<HashMap<String, String>> data) {
		con.onItemClickchannel(string, position, data);
	}

	@Override
	public void OnActionBarVisabilty(boolean b) {
	}

	/**
	 * Collapses the panel when the info view asks for it.
	 */
	@Override
	public void onInfo() {
		slide.collapsePane();	
	}

	@Override
	public void playall(String string, Integer tag,
			ArrayList<HashMap<String, String>> data) {
		
		
	}


	@Override
	public void onDialog(int id, HashMap<String, String> vd) {

	}




}
