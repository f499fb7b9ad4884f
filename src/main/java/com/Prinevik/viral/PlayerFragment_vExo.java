/*
 * Runs an in-app video player inside a SlidingUpPanelLayout: a VideoViewEx16 view, a bottom
 * control bar, a tabbed pager of pages about the current video, and a play queue kept in mAdapter
 * as maps of string fields. Player callbacks arrive through the implemented listener interfaces;
 * they move through the queue by shuffle or repeat mode, switch icons and peak meters, and record
 * history and bookmarks. Heavy setup waits, through the need code, until the panel first expands,
 * except for Popup starts. A bound PlayerPopupService2_16exo takes over audio and the notification
 * on stop or pause, and a worker thread pages playlists into the Loader handler.
 */
package com.Prinevik.viral;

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
import com.Prinevik.playervxm.DemoPlayer;
import com.Prinevik.playervxm.Playerlestiner;
import com.Prinevik.playervxm.VideoListener;
import com.Prinevik.playervxm.VideoView;
import com.Prinevik.playervxm.VideoViewEx16;
import com.Prinevik.playervxm.YoutubeItem;
import com.Prinevik.playervxm.subtitles;
import com.andrew.apolloMod.ui.widgets.RepeatingImageButton;
import com.astuetz.PagerSlidingTabStrip;
import com.bumptech.glide.Glide;
import com.mobeta.android.dslv.DragSortListView;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.youtube.player.YouTubePlayer;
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

public class PlayerFragment_vExo extends Fragment implements ActionTouch, ActionFull, Playerlestiner,
		VideoListener, SlidingUpPanelLayout.PanelSlideListener, AdabterCashing.AdabterCashingListen,
		AdapterView.OnItemClickListener, Connectionservice, PlayerPanel,
		ManifestFetcher.ManifestCallback<MediaPresentationDescription> {
	/**
	 * The last layer put on the action bar by changeColor; the next colour change cross-fades from
	 * it through a TransitionDrawable, and while it is null the new layer is applied directly with
	 * no fade.
	 */
	private LayerDrawable oldBackground;
	/**
	 * Below API 17 the transition drawables are not set on the action bar directly; this callback
	 * gets each invalidation and sets the drawable again as both main and split background, so
	 * every animation frame reaches the bar. Scheduled animation steps run through the fragment's
	 * handler.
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
	protected boolean dig;
	private MediaRouteButton mMediaRouteButton;
	private MyMediaRouterCallback mMediaRouterCallback;
	private MediaRouter mMediaRouter;
	/**
	 * Start mode taken from arguments or bundles. "Popup" means playback continues with a player
	 * handed over through Setting, "PlayList" loads a playlist, and any other value is a plain
	 * start; several paths set it back to "Normal" once the video is requested or prepared.
	 */
	String type = "Normal";
	private boolean auth;
	private String idp;
	private boolean canDismiss = true;
	private int currentColor;
	boolean full = false;
	boolean first = false;
	private LinearLayout.LayoutParams saved = null;
	VideoViewEx16 playerFragment;
	String Vedio_ID = "";
	private HistroyDatabase database;
	private ShareActionProvider mShareActionProvider;
	private Bundle bundle;
	private FragmentManager fr;
	/**
	 * Repeat mode cycled by clicrep: 0 plays on to the end of the queue, 1 restarts the current
	 * video, 2 wraps from the last entry back to the first. OnComplete reads it only when shuffle
	 * is off.
	 */
	private int mrepete;
	/**
	 * Shuffle flag toggled by clicrep; when true, completion and both skip buttons pick the next
	 * entry through mRand instead of stepping.
	 */
	private boolean mrand;
	/**
	 * Bookmark position returned by databaseBook.getBookmarks for the current ID; onprepardmedia
	 * seeks to it on a non-Popup start when it is above zero and bookmarks are enabled.
	 */
	private int i;
	public GridFragmentInfo gr;

	private Drawable d;

	private BookMarkDatabase databaseBook;
	private MenuItem subMenuItem;
	private MenuItem msub;
	private String userId = "";
	private boolean newload;
	private Drawable dd;
	private VideoCastManager mCastManager;
	private MenuItem mediaRouteMenuItem;
	FragmentStatePagerAdapter adapter;
	/**
	 * Set once onprepardmedia has run; the popup hand-offs pass the stored URI to the popup only
	 * when a video has been prepared.
	 */
	protected boolean praped;
	private boolean normal = true;
	private boolean sensor;
	private View sp;
	private boolean onback;
	/**
	 * The host activity, cast in onAttach, so a host other than MainActivity fails at attach time
	 * with a ClassCastException.
	 */
	private MainActivity main;
	private FragmentActivity act;
	/**
	 * True while full screen was entered by the user; onConfiguration ignores rotations during
	 * that time and the exit from full screen clears it.
	 */
	private boolean fromuser;
	private VideoViewEx16.VideoMediaController _videoMediaController;
	private PopupMenu popup;
	private PopupMenu popup2;
	private PopupMenu popup3;
	private View bootom;
	private Display display;
	private ObjectAnimator _quick_return_bar_return_animator;
	private ObjectAnimator _quick_return_bar_hide_animator;
	private boolean onRestoreInstanceState;
	private boolean onRestart;
	private boolean open;
	private float slideOffset;
	private View mheader;
	private PlacesAutoCompleteAdapter adapterComplete;
	private String[] CONTENT;
	private Typeface robotBold;
	private ListView listView;
	private boolean fromback;
	protected boolean frommenu;
	private ImageButton play;
	private ImageButton action_overflown;
	private ImageButton action_queue;
	private ImageButton share;
	private boolean onStop;
	/**
	 * Playback position in milliseconds: read from the "duration" extra, refreshed from
	 * GetDauration before the player is reset in onPause, given back to the view in onResume, used
	 * for the Popup seek and stored as the bookmark in onDestroyView.
	 */
	private long duration;
	private View layout;
	public SimpleAdapterPlaylist simpleAdapter;
	/**
	 * Deferred-action code read by onPanelExpanded: 1 runs Setup, 2 plays the stored bundle, 6
	 * loads playlist idp. finish sets 5 so the next collapse hides the pane; 0 and -1 mean nothing
	 * is pending.
	 */
	private int need;

	private SlidingUpPanelLayout slide;
	private ViewFlipper viewfliper;
	private ViewFlipper viewfliper2;
	private AnimationDrawable mPeakOneAnimation;
	private AnimationDrawable mPeakTwoAnimation;
	private ImageView bottom_action_bar_album_art;
	private TextView bottom_action_bar_artist_name;
	private TextView bottom_action_bar_track_name;
	private ImageView bottom_action_bar_album_artviral;
	private Object mPeakOneAnimationlast;
	public GridFragmentVedio grv;
	public GridFragmentComment grc;
	private AlphaForegroundColorSpan mAlphaForegroundColorSpan;
	private SpannableString mSpannableString;
	private Configuration newConfigs;
	private boolean stoprot;
	private ImageButton setting;
	private ImageButton setting2;
	private ImageButton action_overflow;
	public GridFragmentVedio grv2;
	private ImageButton play2;
	private int landex;
	private SuggestionsDatabase databaseS;
	public SearchView searchView;
	private PagerSlidingTabStrip mSwipeyTabs;
	private int land;
	/**
	 * Service instance handed over by the binder; it stays null until onServiceConnected, so the
	 * uses outside the connection check it first.
	 */
	protected PlayerPopupService2_16exo mServer;
	/**
	 * Set as soon as bindService is called, not when the connection arrives, so doBindService and
	 * doUnbindService never bind or unbind twice in a row.
	 */
	protected boolean mBounded;

	private ViewFlipper view_flipperinfo;

	/**
	 * Created with the fragment on the main thread; drawableCallback posts and removes drawable
	 * animation steps on it.
	 */
	private final Handler handler = new Handler();

	List<YoutubeItem> urls;
	YoutubeItem urlv;

	private LinearLayout.LayoutParams lyp;

	private LinearLayout.LayoutParams lip;

	private MenuItem itemshare;

	private String idvtemp;
	private YouTubePlayer players;
	private float x;
	private float y;
	private float z;

	/**
	 * Looks up inside the fragment's own view, so it only works after onCreateView has returned;
	 * before that getView() is null.
	 */
	private View findViewById(int fram1) {
		return getView().findViewById(fram1);
	}

	/**
	 * Panel and connection reach the instance through fields rather than arguments, because
	 * neither can be stored in a Bundle. The panel's anchor point is set to 0.7 of its range
	 * before the fragment is used.
	 */
	public static PlayerFragment_vExo NewInstance(SlidingUpPanelLayout s, connection con) {
		PlayerFragment_vExo temp = new PlayerFragment_vExo();

		s.setAnchorPoint(0.7f);

		temp.con = con;
		temp.slide = s;
		return temp;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Created here so shuffle works as soon as the fragment exists, before any view or queue
		// is built.
		mRand = new Shuffler();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The binding needs a live activity, which is why it waits for onActivityCreated; the
		// mBounded flag turns the second call from onResume into a no-op.
		doBindService();
	}

	@Override
	public void onResume() {

		super.onResume();
		// The sensor manager is only obtained in Setup, so nothing is registered again after a
		// pause until Setup has run once.
		if (mSensorManager != null) {
			mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}

		// When the service is bound and connected it leaves the foreground and its notification is
		// removed, because the fragment is visible again and takes playback back.
		if (mBounded) {
			if (mServer != null) {
				mServer.stopForeground(true);
			}
		}
		doBindService();
		frommenu = false;
		// The flag means onStop unbound instead of handing playback to the service; the position
		// saved in onPause goes back into the view, and the current resolution is selected again
		// so the stream reloads from there.
		if (onStop) {
			onStop = false;
			if (playerFragment != null) {
				playerFragment.dur = (int) duration;
				playerFragment.resume = true;
			}
			// Skipped while playerFragment is null or before _videoMediaController is set in
			// OnresAvilable.
			if (playerFragment != null && _videoMediaController != null) {
				_videoMediaController.SelectReslution(playerFragment.GetDataUrlValid().hight_vedio, true, true);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The Setup work runs here only for a Popup start, where playback must continue at once;
		// any other start sets need to 1 so onPanelExpanded does it when the panel first opens.
		View root = inflater.inflate(R.layout.player_layout_new_16exo, container, false);

		setting = (ImageButton) root.findViewById(R.id.ic_action_settings);
		setting2 = (ImageButton) root.findViewById(R.id.ic_action_settings2);

		// The audio controls are inflated without a parent and become the list header, so list row
		// 0 is this header and queue rows begin at 1.
		mheader = inflater.inflate(R.layout.audio_controls, null);
		InitHeader(mheader);
		action_overflow = (ImageButton) root.findViewById(R.id.action_overflow2);
		viewfliper = (ViewFlipper) root.findViewById(R.id.view_flipper);
		viewfliper2 = (ViewFlipper) root.findViewById(R.id.li);
		view_flipperinfo = (ViewFlipper) root.findViewById(R.id.view_flipperinfo);
		view_flipperinfo.setOutAnimation(this.getActivity(), R.anim.fadeout);
		view_flipperinfo.setInAnimation(this.getActivity(), R.anim.fadein);

		viewfliper2.setInAnimation(getActivity(), R.anim.slide_down);
		viewfliper2.setOutAnimation(getActivity(), R.anim.slide_out_bottom);

		share = (ImageButton) root.findViewById(R.id.capture);

		if (listView == null) {
			listView = (ListView) root.findViewById(R.id.simpleDragListview);
		}

		listView.addHeaderView(mheader);
		listView.setOnItemClickListener(this);

		Drawable d = moddrawble(R.drawable.ic_action_settings, utls.getColortooperitem(getActivity()));
		setting.setImageDrawable(d);
		setting2.setImageDrawable(d);

		// getArguments() may be null; the exception is swallowed and type keeps its previous
		// value, which is "Normal" on a new instance.
		try {
			type = getArguments().getString("Type");
		} catch (Exception ex) {
		}

		if (type != null) {
			if (type.equals("Popup")) {
				Setup(root, getArguments());
			} else {
				need = 1;
			}
		} else {
			need = 1;
		}

		return root;

	}

	/**
	 * Decides who owns playback once the fragment stops. With a queue present, not leaving through
	 * a menu action, and utls.gethome equal to 1, the service gets the media player and the
	 * surface switches to audio only. In every other case the service is unbound and onStop is set
	 * for onResume.
	 */
	@Override
	public void onStop() {

		if (mAdapter != null) {
			if (!frommenu) {
				if (utls.gethome(getActivity()) == 1) {
					if (mServer != null) {
						// The service receives the view's own player, so audio keeps playing
						// through the notification while the fragment is hidden.
						mServer.SetMediaManegar(playerFragment.getPlayer().getMediaplayer());
					}

					playerFragment.SettypeSurface(VideoView.StillAudio);

					if (mServer != null) {
						mServer.updateNotificationPlay(playerFragment.titles, "", "");
						mServer.loadbitmap(Vedio_ID, title, false);
					}
				} else {
					doUnbindService();
					onStop = true;
				}
			} else {
				doUnbindService();
				onStop = true;
			}
		} else {
			doUnbindService();
			onStop = true;
		}

		super.onStop();
	}

	/**
	 * Mirrors onStop. In the hand-off branch the notification shows the author of the last queue
	 * entry; in the other branches the current position is saved into duration before the view is
	 * reset, and the catch covers a missing view.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(mSensorListener);
		}
		if (mAdapter != null) {
			if (!frommenu) {
				if (utls.gethome(getActivity()) == 1) {
					if (mServer != null) {
						mServer.SetMediaManegar(playerFragment.getPlayer().getMediaplayer());
					}
					playerFragment.SettypeSurface(VideoView.StillAudio);

					// Guards get(size - 1), which would throw on an empty queue.
					if (mAdapter.size() > 0) {
						if (mServer != null) {
							mServer.updateNotificationPlay("", mAdapter.get(mAdapter.size() - 1).get("author"),
									playerFragment.titles);
							mServer.loadbitmap(Vedio_ID, title, false);
						}
					}
				} else {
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
			} else {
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
		} else {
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

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	/**
	 * Stops discovery callbacks, stores the last position as a bookmark when bookmarks are
	 * enabled, and tears the service down completely, so nothing keeps playing after the player
	 * view is gone.
	 */
	@Override
	public void onDestroyView() {

		super.onDestroyView();
		if (mMediaRouter != null && mMediaRouterCallback != null) {
			mMediaRouter.removeCallback(mMediaRouterCallback);
		}

		if (utls.getBook(getActivity()) && databaseBook != null) {
			databaseBook.insertBookmark(Vedio_ID, duration);
		}
		if (mBounded) {
			doUnbindService();
			mBounded = false;
		}
		doUnbindService();
		// Calls the service's onDestroy directly, removes its foreground notification, asks it to
		// stop, and drops the reference so later null checks skip it.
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

	@Override
	public void onAttach(Activity activty) {

		super.onAttach(activty);
		main = (MainActivity) activty;

	}

	/**
	 * Rebuilds the current action bar title as a SpannableString whose single span covers the
	 * whole text with the given colour and alpha; the title must be non-null, because the
	 * SpannableString constructor rejects null.
	 */
	private void setTitleAlpha(float alpha, int color) {

		mAlphaForegroundColorSpan = new AlphaForegroundColorSpan(color);
		mAlphaForegroundColorSpan.setAlpha(alpha);

		mSpannableString = new SpannableString(getSupportActionBar().getTitle());
		mSpannableString.setSpan(mAlphaForegroundColorSpan, 0, mSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		getSupportActionBar().setTitle(mSpannableString);
	}


	/**
	 * setBackground only exists from API 16; older versions use the deprecated
	 * setBackgroundDrawable with the same effect.
	 */
	private void changeColorBackground(View root, int newColor) {

		Drawable colorDrawable = new ColorDrawable(newColor);
		if (Build.VERSION.SDK_INT < 16) {
			root.setBackgroundDrawable(colorDrawable);

		} else {
			root.setBackground(colorDrawable);
		}
	}

	/**
	 * Colours the tab indicator and the root background from the colours stored through utls.
	 */
	private void changeColor(View root, int newColor) {

		mSwipeyTabs.setIndicatorColor(utls.getTabColor(getActivity()));
		changeColorBackground(root, utls.getColorBackgroundInfo(getActivity()));

		int i = Build.VERSION.SDK_INT;
	}

	/**
	 * Hides the action bar, sets icon and title colour by the light or dark style, then builds a
	 * layer with the colour drawn above the bottom shadow drawable. It cross-fades over 200 ms
	 * from the previous layer when one exists and records the colour in currentColor.
	 */
	private void changeColor(int newColor) {

		getSupportActionBar().hide();
		if (Build.VERSION.SDK_INT >= 11) {
			if (!utls.getStyle(getActivity())) {
				getSupportActionBar().setIcon(R.drawable.viral1_white);
				setTitleAlpha(1f, Color.WHITE);
			} else {
				getSupportActionBar().setIcon(R.drawable.viral1_gradient);
				setTitleAlpha(1f, Color.BLACK);
			}
		}
		if (Build.VERSION.SDK_INT >= 7) {
			Drawable colorDrawable = new ColorDrawable(newColor);
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
			LayerDrawable ld = new LayerDrawable(new Drawable[] { bottomDrawable, colorDrawable });

			getSupportActionBar().setBackgroundDrawable(ld);

			if (oldBackground == null) {
				getSupportActionBar().setBackgroundDrawable(ld);

			} else {
				TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });

				// below API 17 the transition is redrawn through drawableCallback
				if (Build.VERSION.SDK_INT < 17) {
					td.setCallback(drawableCallback);
				} else {
					getSupportActionBar().setBackgroundDrawable(td);
				}

				td.startTransition(200);

			}

			oldBackground = ld;

			// Turning title display off and on makes the action bar refresh its title view after
			// the background change.
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayShowTitleEnabled(true);

		}

		currentColor = newColor;
	}

	/**
	 * Variant that also sets the split action bar background and stacks the shadow above the
	 * colour instead of below it. With no previous layer on API below 17 the layer only gets
	 * drawableCallback, which applies it to the bar when the layer invalidates.
	 */
	private void changeColor(int newColor, boolean s) {

		getSupportActionBar().hide();
		if (Build.VERSION.SDK_INT >= 11) {

			Drawable colorDrawable = new ColorDrawable(newColor);

			Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
			LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });

			if (oldBackground == null) {

				if (Build.VERSION.SDK_INT < 17) {

					ld.setCallback(drawableCallback);
				} else {
					getSupportActionBar().setBackgroundDrawable(ld);
					getSupportActionBar().setSplitBackgroundDrawable(ld);
				}

			} else {
				TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });

				// below API 17 the transition is redrawn through drawableCallback
				if (Build.VERSION.SDK_INT < 17) {
					td.setCallback(drawableCallback);
				} else {
					getSupportActionBar().setBackgroundDrawable(td);
					getSupportActionBar().setSplitBackgroundDrawable(td);
				}

				td.startTransition(200);
			}

			oldBackground = ld;

			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
		}

		currentColor = newColor;
	}

	/**
	 * The tab strip gets the tab colour layered under the bottom shadow and expands its tabs to
	 * fill the width; the sp view, when present, gets the plain colour.
	 */
	private void changeColorTab() {

		Drawable colorDrawable = new ColorDrawable(utls.getColorTabBackground(getActivity()));
		mSwipeyTabs.setShouldExpand(true);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		if (Build.VERSION.SDK_INT < 16) {
			mSwipeyTabs.setBackgroundDrawable(ld);
			if (sp != null)
				sp.setBackgroundDrawable(colorDrawable);
		} else {
			mSwipeyTabs.setBackground(ld);
			if (sp != null)
				sp.setBackground(colorDrawable);
		}
	}

	/**
	 * Only delivered when the host activity handles configuration changes itself; the handling
	 * lives in onConfiguration.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

		onConfiguration(newConfig);
	}

	public void SetCast() {

		mMediaRouter = MediaRouter.getInstance(getActivity());

		// Register a callback for discovery of Cast devices
		MediaRouteSelector mMediaRouteSelector = new MediaRouteSelector.Builder()
				.addControlCategory(CastMediaControlIntent.categoryForCast("CAST_APP_ID")).build();
		// The callback shows the button on the first route that appears and then unregisters
		// itself, so later discoveries do not reach it.
		mMediaRouterCallback = new MyMediaRouterCallback();
		mMediaRouter.addCallback(mMediaRouteSelector, mMediaRouterCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);

		// Show the route button only while a matching route is available
		mMediaRouteButton.setVisibility(mMediaRouter.isRouteAvailable(mMediaRouteSelector, 1) ? View.VISIBLE
				: View.GONE);
	}

	/**
	 * Full initialisation for a fresh start described by getExtras: queue, pager, tabs, colours,
	 * player view, swipe dismissal, shake sensor and cast. It must run before any method that
	 * touches playerFragment, pager or mSwipeyTabs. It ends by posting, 200 ms later, the pager
	 * adapter and the video request, so the pages are built after the rest of the view is set up.
	 */
	void Setup(View root, Bundle getExtras) {

		con = con;

		// A new queue list; the single "array" entry becomes its only item, marked as playing, and
		// postion becomes 0.
		mAdapter = new ArrayList<HashMap<String, String>>();
		// A PlayList start adds no single item; the loaded playlist fills the queue.
		if (!"PlayList".equals(getExtras.getString("Type"))) {
			if (getExtras.getSerializable("array") != null) {
				HashMap<String, String> arr = (HashMap<String, String>) getExtras.getSerializable("array");
				arr.put("postrack", "isplay");
				mAdapter.add(arr);
				postion = mAdapter.size() - 1;
			}
		}

		// With an empty queue the index passed is -1, so setup binds the bar controls but skips
		// the title, art and list adapter.
		setup(root, mAdapter.size() - 1);

		// A cast manager stored in Setting by a previous popup hand-off is preferred, so the same
		// cast session continues.
		if (Setting.mCastManager == null) {
			mCastManager = CastApplication.getCastManager(getActivity());
		} else {
			mCastManager = Setting.mCastManager;
		}

		// The adapter decides each page's type by comparing titles, so the order in CONTENT is the
		// page order. The first two assignments leave the three-tab default of Info, Comment and
		// Related Video.
		CONTENT = new String[] { getResources().getString(R.string.Info), getResources().getString(R.string.Comment),
				getResources().getString(R.string.Related_Video), getResources().getString(R.string.More_From_User) };

		CONTENT = new String[] { getResources().getString(R.string.Info), getResources().getString(R.string.Comment),
				getResources().getString(R.string.Related_Video), };
		// When resource aa reads "1", resource bb reading "2" gives three tabs without Info
		// (layouttype 2), and any other bb gives all four (layouttype 1).
		if (getResources().getString(R.string.aa).equals("1")) {

			if (getResources().getString(R.string.bb).equals("2")) {
				layouttype = 2;
				CONTENT = new String[] { getResources().getString(R.string.Comment), getResources().getString(R.string.Related_Video),
						getResources().getString(R.string.More_From_User) };
			} else {

				CONTENT = new String[] { getResources().getString(R.string.Info), getResources().getString(R.string.Comment),
						getResources().getString(R.string.Related_Video), getResources().getString(R.string.More_From_User) };
				layouttype = 1;
			}
		} else {
			utls.getOriatation(getActivity());
		}

		try {
			type = getExtras.getString("Type");
		} catch (Exception ex) {
		}
		Vedio_ID = getExtras.getString("ID");
		title = getExtras.getString("title");
		userId = getExtras.getString("IDU");
		duration = getExtras.getLong("duration");
		databaseBook = new BookMarkDatabase(getActivity());
		// The bookmark is read now so onprepardmedia can seek once the media is ready.
		i = databaseBook.getBookmarks(Vedio_ID);
		newload = true;

		database = new HistroyDatabase(getActivity());
		// The child fragment manager keeps the page fragments inside this fragment, so they are
		// removed along with it.
		adapter = new GoogleMusicAdapter(getChildFragmentManager());

		pager = (ViewPager) root.findViewById(R.id.pager);
		layout = root.findViewById(R.id.li);
		sp = root.findViewById(R.id.sp);

		mSwipeyTabs = (PagerSlidingTabStrip) root.findViewById(R.id.swipey_tabs);

		mMediaRouteButton = (MediaRouteButton) root.findViewById(R.id.media_route_button);
		if (mMediaRouteButton != null) {
			if (mCastManager != null) {
				mCastManager.addMediaRouterButton(mMediaRouteButton);
				SetCast();
			}
		}

		display = getActivity().getWindowManager().getDefaultDisplay();

		robotBold = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Bold.ttf");
		mSwipeyTabs.setTypeface(robotBold, Typeface.BOLD);
		mSwipeyTabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.tex));
		// Keeps every page alive off screen: with three tabs the limit is 2, so no page is
		// destroyed while swiping.
		pager.setOffscreenPageLimit(CONTENT.length - 1);
		pager.setCurrentItem(0, true);

		// Found through root, not getView(), because when Setup is called from onCreateView the
		// fragment view is not attached yet. Setting.v_16exo shares the same view instance with
		// other code.
		playerFragment = (VideoViewEx16) root.findViewById(R.id.youtube_view);
		playerFragment.SetNewplayer(true);
		playerFragment.uselow = false;

		bootom = root.findViewById(R.id.bottom_holder);
		Drawable colorDrawable = new ColorDrawable(utls.getColortooper(getActivity()));
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
		if (Build.VERSION.SDK_INT >= 16) {
			bootom.setBackground(ld);
		} else {
			bootom.setBackgroundDrawable(ld);
		}

		// Swipe-dismiss on the bottom bar: canDismiss allows the gesture only while
		// slide.SlidingOffest() is above 0.99999. onDismiss checks for an offset above 0.9 and
		// then stops the player, drops the queue, hides the pane and removes this fragment.
		slide.setOnTouchListener(new SwipeDismissTouchListener(bootom, null, new SwipeDismissTouchListener.DismissCallbacks() {

			@Override
			public boolean canDismiss(Object token) {

				return (slide.SlidingOffest() > 0.99999) ? true : false;
			}

			@Override
			public void onDismiss(View view, Object token) {

				if (slide.SlidingOffest() > 0.9) {
					mAdapter = null;
					playerFragment.SettypeSurface(0);
					playerFragment.resete();
					playerFragment.m = null;

					slide.hidePane();
					slide.getChildAt(1).setVisibility(View.GONE);

					getSupportFragmentManager().beginTransaction().remove(PlayerFragment_vExo.this).commit();

				}
			}

			@Override
			public void onSlide(float s) {

			}
		}));

		slide.setDragView(bootom);
		slide.setEnableDragViewTouchEvents(true);

		playerFragment.PlayAnimation(true);
		Setting.v_16exo = playerFragment;
		playerFragment.SetMute(false);
		saved = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();

		// Sets the player height to 16:9 of the display's natural width: in a 90 or 270 degree
		// rotation the display height is taken as the width. Example: 1080 by 1920 in portrait
		// gives 1080 × 0.5625 ≈ 607, and the same device in landscape also gives 607.
		Point size = new Point();
		if (!getResources().getString(R.string.aa).equals("1")) {
			ViewGroup.LayoutParams pp = playerFragment.getLayoutParams();

			int width;
			if (Build.VERSION.SDK_INT >= 13) {

				display.getSize(size);
				if (display.getOrientation() == Surface.ROTATION_270 || display.getOrientation() == Surface.ROTATION_90) {
					width = size.y;
				} else {
					width = size.x;
				}
			} else {
				if (display.getOrientation() == Surface.ROTATION_270 || display.getOrientation() == Surface.ROTATION_90) {
					width = display.getHeight();
				} else {
					width = display.getWidth();
				}
			}

			pp.height = (int) (width * 0.5625);

			playerFragment.setLayoutParams(pp);
			playerFragment.requestLayout();
		}
		// An orientation preference of 0 starts the player outside full screen.
		if (utls.getOriatation(getActivity()) == 0) {

			playerFragment.ShowFullScreen(false);
		}
		// The progress colours are passed in the order index 3, 0, 1, 2 of the array utls returns.
		playerFragment.SetColorProgress(utls.getColorProgress(getActivity())[3], utls.getColorProgress(getActivity())[0],
				utls.getColorProgress(getActivity())[1], utls.getColorProgress(getActivity())[2]);
		playerFragment.SetVolumeTouch(!utls.getGesture(getActivity()));
		playerFragment.SetAspectRatio((Integer) utls.getAspect(getActivity())[0], (Double) utls.getAspect(getActivity())[1]);
		act = getActivity();
		playerFragment.SetFragment(getChildFragmentManager());
		playerFragment.SetHolderUp(false);
		first = true;

		if (mCastManager != null) {
			playerFragment.ConnectCast(mCastManager);

		}

		d = getResources().getDrawable(R.drawable.hdholderds);
		mSwipeyTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));

		mSwipeyTabs.setIndicatorColor(Setting.coloractionbar);

		// Shake detection starts with the filtered value at zero and both magnitudes at standard
		// gravity, so the first reading of a device at rest yields a delta near zero instead of a
		// false shake.
		mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);

		mSwipeyTabs.setDividerColor(utls.getColorTabDivider(getActivity()));
		mSwipeyTabs.setTextColor(utls.getColorTabText(getActivity()));

		mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
		mAccel = 0.00f;
		mAccelCurrent = SensorManager.GRAVITY_EARTH;
		mAccelLast = SensorManager.GRAVITY_EARTH;
		playerFragment.SetOnActionTouch(this);

		playerFragment.SetOnActionFull(this);
		playerFragment.SetPlayerlestiner(this);
		playerFragment.setLoaderVideo(this);

		changeColor(root, utls.getActionBarColor(getActivity()));

		if (Build.VERSION.SDK_INT > 16) {
			pager.setPageTransformer(true, new DepthPageTransformer());
		}

		changeColorTab();

		// A Popup start takes over the player handed over through Setting when the smooth setting
		// is on or the API is 17 or higher. The "Array" extra holds the whole queue and replaces
		// the single-entry queue built above, which is why the list adapter is updated. The URLs
		// are set with duration as the start offset.
		if (type != null && type.equals("Popup")) {
			playerFragment.SetOnActionTouch(this);

			playerFragment.SetOnActionFull(this);
			playerFragment.SetPlayerlestiner(this);
			playerFragment.setLoaderVideo(this);
			playerFragment.SetMainfest("", this);
			if (getExtras.getSerializable("Array") != null) {
				mAdapter = (ArrayList<HashMap<String, String>>) getExtras.getSerializable("Array");
				if (simpleAdapter != null) {
					simpleAdapter.Update(mAdapter);
				}
			}
			if (utls.getsmooth(getActivity()) || Build.VERSION.SDK_INT >= 17) {
				if (Setting.mMediaPlayerexo != null) {
					if (Setting.mUri != null) {
						try {
							playerFragment.SetMediaplayer(Setting.mMediaPlayerexo, Setting.mUri, Setting.pathaudio,
									Setting.pathvideo, Setting.mainfist);
						} catch (Exception ex) {
						}
					}
				}
			}

			playerFragment.SetUrlsMenual((YoutubeItem) getExtras.getSerializable("urlv"),
					(List<YoutubeItem>) getExtras.getSerializable("urls"), (int) duration);

			pager.setAdapter(adapter);
			mSwipeyTabs.setViewPager(pager);

		} else if ("PlayList".equals(type)) {
			// Playlist starts fill the queue in the background; Loader plays entry 0 once the
			// items arrive.
			AddPlayList(getExtras.getString("IDPlay"), getExtras.getBoolean("auth"));
		} else {
			playerFragment.SetMainfest("", this);
		}
		// Runs for every start type: sets the pager adapter and requests the video at the
		// preferred resolution, where index 0 of utls.getResluotion is passed as a String and
		// index 1 as an Integer, together with the access token.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				pager.setAdapter(adapter);
				playerFragment.SetIdVedio(Vedio_ID, (String) utls.getResluotion(getActivity())[0],
						(Integer) utls.getResluotion(getActivity())[1], utls.Acctoken);
				mSwipeyTabs.setViewPager(pager);

			}
		}, 200);

	}

	/**
	 * Only works while the host is an ActionBarActivity; any other host throws a
	 * ClassCastException.
	 */
	private ActionBar getSupportActionBar() {

		return ((ActionBarActivity) getActivity()).getSupportActionBar();
	}

	private FragmentManager getSupportFragmentManager() {

		return ((ActionBarActivity) getActivity()).getSupportFragmentManager();
	}

	/**
	 * SRC_IN keeps the icon's alpha shape and replaces its colour, so monochrome icons take on the
	 * theme colour.
	 */
	Drawable moddrawble(int idres, int color) {

		Drawable temp = getActivity().getResources().getDrawable(idres);
		temp.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		return temp;
	}

	/**
	 * Binds the bottom bar and its buttons, tints them, starts with the pause icon and loads the
	 * two peak-meter animations. Only when position is a valid queue index (0 to size - 1) does it
	 * fill title, author and art and rebuild the list adapter. Example: with 3 entries, position 2
	 * fills the bar and -1 leaves it blank.
	 */
	void setup(View view, int position) {

		bottom_action_bar_track_name = (TextView) view.findViewById(R.id.bottom_action_bar_track_name);
		bottom_action_bar_artist_name = (TextView) view.findViewById(R.id.bottom_action_bar_artist_name);
		bottom_action_bar_album_art = (ImageView) view.findViewById(R.id.bottom_action_bar_album_art);
		bottom_action_bar_album_artviral = (ImageView) view.findViewById(R.id.bottom_action_bar_album_artviral);

		ImageView mPeakOne = (ImageView) view.findViewById(R.id.peak_one);
		ImageView mPeakTwo = (ImageView) view.findViewById(R.id.peak_two);

		action_overflown = (ImageButton) view.findViewById(R.id.action_overflow2);
		action_queue = (ImageButton) view.findViewById(R.id.action_queue);
		share = (ImageButton) view.findViewById(R.id.capture);
		play = (ImageButton) view.findViewById(R.id.action_overflow);

		play.setImageDrawable(moddrawble(R.drawable.ic_avn_pause_light, utls.getColortooperitem(getActivity())));

		action_queue.setImageDrawable(moddrawble(R.drawable.newplaylist, utls.getColortooperitem(getActivity())));
		action_overflown.setImageDrawable(moddrawble(R.drawable.ic_action_overflow, utls.getColortooperitem(getActivity())));

		bottom_action_bar_album_artviral.setImageDrawable(moddrawble(R.drawable.viral1_black, utls.getColortooperitem(getActivity())));
		share.setImageDrawable(moddrawble(R.drawable.social_sharen, utls.getColortooperitem(getActivity())));

		// The tag records whether the queue list is showing; clicplaylist reads and flips it on
		// each tap.
		action_queue.setTag(false);

		action_queue.setOnClickListener(clicplaylist);
		share.setOnClickListener(clicshare);
		play.setOnClickListener(clic);
		mPeakOne.setImageResource(R.anim.peak_meter_1);
		mPeakTwo.setImageResource(R.anim.peak_meter_2);

		mPeakOneAnimation = (AnimationDrawable) mPeakOne.getDrawable();
		mPeakTwoAnimation = (AnimationDrawable) mPeakTwo.getDrawable();

		mPeakOneAnimation.setColorFilter(utls.getColortooperitem(getActivity()), PorterDuff.Mode.SRC_IN);
		mPeakTwoAnimation.setColorFilter(utls.getColortooperitem(getActivity()), PorterDuff.Mode.SRC_IN);
		if (mAdapter.size() > position) {
			if (position > -1) {
				bottom_action_bar_track_name.setText(mAdapter.get(position).get("title"));
				bottom_action_bar_track_name.setTextColor(utls.getColortooperitem(getActivity()));
				bottom_action_bar_artist_name.setTextColor(utls.getColortooperitem(getActivity()));
				bottom_action_bar_artist_name.setText(mAdapter.get(position).get("author"));

				Glide.load(mAdapter.get(position).get("img")).into(bottom_action_bar_album_art, 1);

				simpleAdapter = new SimpleAdapterPlaylist(mAdapter, getActivity());
				listView.setAdapter(simpleAdapter);
				listView.setOnItemClickListener(this);
			}
		}

	}

	/**
	 * Tints the bar icons and both settings buttons; full screen passes white, and leaving full
	 * screen passes the user colour again. The play button is left as it is.
	 */
	void changecolors(int color) {

		bottom_action_bar_album_artviral.setImageDrawable(moddrawble(R.drawable.viral1_black, color));
		share.setImageDrawable(moddrawble(R.drawable.social_sharen, color));
		action_queue.setImageDrawable(moddrawble(R.drawable.newplaylist, color));
		action_overflown.setImageDrawable(moddrawble(R.drawable.ic_action_overflow, color));
		Drawable d = moddrawble(R.drawable.ic_action_settings, color);
		setting.setImageDrawable(d);
		setting2.setImageDrawable(d);

	}

	/**
	 * Page transformer for a depth effect. Example for a page at position 0.5: alpha 0.5, a
	 * translation of minus half the page width that cancels the slide, and a scale of 0.75 + 0.25
	 * × 0.5 = 0.875.
	 */
	class DepthPageTransformer implements ViewPager.PageTransformer {

		private static final float MIN_SCALE = 0.75f;

		@Override
		public void transformPage(View view, float position) {

			int pageWidth = view.getWidth();

			if (position < -1) { // [-Infinity,-1)
									// This page is way off-screen to the left.
				view.setAlpha(0);

			} else if (position <= 0) { // [-1,0]
										// Use the default slide transition when
										// moving to the left page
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
				float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);
			} else { // (1,+Infinity]
						// This page is way off-screen to the right.
				view.setAlpha(0);
			}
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
	 * Keeps the screen on while playing and starts the meters; exceptions are swallowed when the
	 * activity is gone or the meters are not built yet.
	 */
	@Override
	public void OnStart(String idvideo, MediaPlayer m) {

		try {
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			mPeakOneAnimation.start();
			mPeakTwoAnimation.start();
		} catch (Exception ex) {

		}
	}

	/**
	 * The play button shows the action a tap would take: the play icon while paused, the pause
	 * icon while playing. The screen-on flag and the meters follow the same state.
	 */
	@Override
	public void OnPlaypause(String idvedio, MediaPlayer m, boolean isPlaying) {

		if (!isPlaying) {
			play.setImageDrawable(moddrawble(R.drawable.ic_avn_play_light, utls.getColortooperitem(getActivity())));
		} else {
			play.setImageDrawable(moddrawble(R.drawable.ic_avn_pause_light, utls.getColortooperitem(getActivity())));
		}
		if (!isPlaying) {
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			mPeakOneAnimation.stop();
			mPeakTwoAnimation.stop();
		} else {
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			mPeakOneAnimation.start();
			mPeakTwoAnimation.start();
		}
	}

	@Override
	public void OnZoomPinch(float startingSpan, ScaleGestureDetector detector) {

	}

	/**
	 * Stops only the meters; the screen-on flag stays until OnPlaypause reports a paused state.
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

	@Override
	public void OnComplete(String idvideo, MediaPlayer m) {

		if (mrand) {
			// The bound is size, so any entry of mAdapter may be picked by shuffle; with a single
			// entry position 0 is replayed.
			postion = mRand.nextInt(mAdapter.size());

			PLaynewvideohiddenex(postion);

		} else {
			// Repeat-one restarts the same player without reloading. Repeat-all wraps: with 3
			// entries, postion 2 goes to 0. With no repeat, playback simply stops after the last
			// entry.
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
	 * Runs the shared prepare logic, clears the holder background and scrolls the queue list
	 * toward the current entry.
	 */
	@Override
	public void OnPrepared(String idvideo, MediaPlayer m) {

		onprepardmedia(idvideo, m);
		playerFragment.holder.setBackgroundColor(0);
		listView.smoothScrollToPosition(postion);

	}

	/**
	 * Runs on every prepare of the view. History, the tab refresh and the start offset are applied
	 * only when the ID differs from Vedio_ID_temp, so a second prepare of the same video, such as
	 * after a resolution change, neither seeks again nor adds a history row.
	 */
	void onprepardmedia(String idvideo, MediaPlayer m) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Intent ii = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
				ii.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, m.getAudioSessionId());
				ii.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getActivity().getPackageName());
			} catch (Exception ex) {

			}
		}

		playerFragment.SettypeSurface(VideoView.StillAudio);
		setShareIntent();
		praped = true;

		if (mServer != null) {
			mServer.v16 = playerFragment;
		}

		if (!Vedio_ID_temp.equals(Vedio_ID)) {

			try {
				// The history row takes its fields from the first item of the Info page adapter,
				// so it is only written once that page has loaded; otherwise the exception is
				// printed and the step skipped.
				database.insertHistory(Vedio_ID, (String) gr.mAdapter.getItem(0).get("title"),
						(String) gr.mAdapter.getItem(0).get("author"), (String) gr.mAdapter.getItem(0).get("published"),
						utls.GetImageLocation("http://www.youtube.com/watch?v=" + Vedio_ID),
						(String) gr.mAdapter.getItem(0).get("viewCount"), (String) gr.mAdapter.getItem(0).get("numLikes"),
						(String) gr.mAdapter.getItem(0).get("numDislikes"), (String) gr.mAdapter.getItem(0).get("duration"),
						(String) gr.mAdapter.getItem(0).get("channelId"));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			if (mSwipeyTabs != null) {
				mSwipeyTabs.setShouldExpand(true);
			}
			newload = false;
			Vedio_ID_temp = Vedio_ID;

			// A Popup start continues from the handed-over position, then type becomes "Normal" so
			// later prepares do not seek there again. Other starts jump to the stored bookmark
			// only when it is above zero and bookmarks are enabled.
			if (type.equals("Popup")) {
				playerFragment.getPlayer().seekTo((int) duration);
				type = "Normal";
			} else {
				if (i > 0) {
					if (utls.getBook(act)) {
						playerFragment.getPlayer().seekTo((int) i);
					}
				}
			}

		} else {
			if (!type.equals("Popup")) {
			}
		}
		// Refreshes the Info page and copies the title and channel from it; userId feeds the More
		// From User page URL in GoogleMusicAdapter.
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
	 * Shows the language picker once the view reports the available subtitle languages.
	 */
	@Override
	public void OnGetListsubtitle(List<String> listlang) {

		d(listlang);

	}

	@Override
	public void OnGetsubtitle(subtitles s) {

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

	@Override
	public void Onselectres(String url, int res) {

	}

	/**
	 * Called once the available resolutions are known. The click listeners check for null because
	 * the popups are created only after they are attached. The overflow popup gets the action
	 * items, and the controller strips resolution entries from the two settings popups.
	 */
	@Override
	public void OnresAvilable(List<YoutubeItem> urls, Object videoMediaController) {

		setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popup != null) {
					popup.show();
				}
			}
		});
		setting2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popup2 != null) {
					popup2.show();
				}
			}
		});
		action_overflow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popup3 != null) {
					popup3.show();
				}
			}
		});
		try {
			popup = new PopupMenu(getActivity(), setting);
			popup2 = new PopupMenu(getActivity(), setting2);
			popup3 = new PopupMenu(getActivity(), action_overflow);

		} catch (Exception ex) {

		}

		addsubMenu(popup3.getMenu());
		popup3.setOnMenuItemClickListener(pop3);
		_videoMediaController = (VideoViewEx16.VideoMediaController) videoMediaController;
		_videoMediaController.RemoveUnnessaryRelutionMenu(popup);
		_videoMediaController.RemoveUnnessaryRelutionMenu(popup2);

	}

	/**
	 * Clears first, so repeated calls do not pile up items. The IDs match pop3's switch: 18
	 * favourites, 19 playlist, 20 offline (only while utls.CheckFirst is false), 21 watch later,
	 * 223 subtitles, 10 hide, 7 equaliser, 8 copy URL, 23 clear. The third argument is the display
	 * order.
	 */
	void addsubMenu(Menu subMenu) {

		subMenu.clear();
		subMenu.add(0, 18, 5, getResources().getString(R.string.Add_to_Favourites));
		subMenu.add(0, 19, 5, getResources().getString(R.string.Add_to_PlayList));
		if (!utls.CheckFirst(getActivity())) {
			subMenu.add(0, 20, 5, getResources().getString(R.string.Add_to_Watch_Offline));
		}
		subMenu.add(0, 21, 5, getResources().getString(R.string.Add_to_WatchLater));
		subMenu.add(0, 223, 5, getResources().getString(R.string.CC));
		subMenu.add(0, 10, 5, getResources().getString(R.string.Hide_App));
		subMenu.add(0, 7, 7, getResources().getString(R.string.eqalizer));
		subMenu.add(0, 8, 8, getResources().getString(R.string.Copy_Url));
		subMenu.add(0, 23, 9, getResources().getString(R.string.clear));
	}

	/**
	 * Switches layout for full screen. Entering hides the info area, disables sliding, whitens the
	 * icons, gives the bar a semi-transparent background and locks orientation, asking for sensor
	 * rotation when the change did not come from the user. Leaving restores the layout and
	 * sliding, slides the bar back in and rebuilds its coloured background.
	 */
	@Override
	public void OnFullScreen(boolean Full, MediaPlayer mp, boolean fromuser) {

		try {
			this.fromuser = fromuser;

			if (main != null) {
				main.isFull = Full;
			}
			isFull = Full;

			if (Full) {
				changecolors(Color.WHITE);
				layout.setVisibility(View.GONE);
				slide.setSlidingEnabled(false);
				normal = false;
				d.setAlpha(190);
				if (d != null) {
					bootom.setBackgroundDrawable(d);
					playerFragment.hide();
				}
				playerFragment.SetLocked(false);
				playerFragment.SetOriantation(false);
				playerFragment.SetLocked(true);
				playerFragment.SetOriantation(true);
				if (!fromuser) {
					if (open == false)
						getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}

			} else {
				// The info area goes back to match_parent in both directions, since full screen
				// may have changed its size.
				normal = true;
				changecolors(utls.getColortooperitem(getActivity()));
				slide.setSlidingEnabled(true);
				slide.setDragView(bootom);
				layout.setVisibility(View.VISIBLE);
				bootom.setVisibility(View.VISIBLE);
				playerFragment.getLayoutParams();
				playerFragment.SetLocked(false);
				playerFragment.SetOriantation(false);
				this.fromuser = false;
				LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);

				layout.setLayoutParams(pp);
				layout.requestLayout();

				playerFragment.SetSlider(false);
				playerFragment.SetLocked(false);
				playerFragment.SetOriantation(false);
				_quick_return_bar_return_animator.start();
				_quick_return_bar_hide_animator.cancel();
				Drawable colorDrawable = new ColorDrawable(utls.getColortooper(getActivity()));
				Drawable bottomDrawable = getResources().getDrawable(R.drawable.below_shadow);
				LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable, bottomDrawable });
				if (Build.VERSION.SDK_INT >= 16) {
					bootom.setBackground(ld);
				} else {
					bootom.setBackgroundDrawable(ld);
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Locking keeps the screen in its present orientation, as the existing branches show.
	 */
	@Override
	public void OnLockScreen(boolean lock) {

		if (lock) {

			// Locking keeps the current orientation: portrait through NOSENSOR, landscape as
			// landscape; a display rotated 180 or 270 asks for reverse landscape.
			if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED) {
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else if (getActivity().getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_180
						|| getActivity().getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270) {
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				} else {
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			} else {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
			}

		} else {
			// Unlocking returns to full-sensor rotation when the orientation preference is 0, and
			// to the user's rotation setting otherwise.
			if (utls.getOriatation(getActivity()) == 0) {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
			} else {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER);
			}
		}

	}

	@Override
	public void OnMute(boolean mute) {

	}

	/**
	 * Read by onConfiguration: while true, a rotation does not switch the player's landscape
	 * layout.
	 */
	@Override
	public void OnOriantationScreen(boolean oriant) {

		stoprot = oriant;
	}

	@Override
	public void OnChangeVedio(String idv) {

	}

	@Override
	public void OnClose() {

	}

	@Override
	public void OnMinimize(MediaPlayer mp, List<YoutubeItem> urls, YoutubeItem urlv, String path, String title, String typemim, String Mode) {

	}

	/**
	 * Hands playback to a popup player according to utls.getPresspop. Mode 0 moves the live player
	 * only when a video is prepared and then closes this one; mode 1 always opens the popup,
	 * without the URI when not prepared, and closes this one; mode 2 opens a popup and keeps this
	 * player running.
	 */
	@Override
	public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv) {

		urlv.Publish_Video = Vedio_ID;
		int y = 1;
		if (y == 1) {

			if (utls.getPresspop(getActivity()) == 0) {

				// The URI, the ExoPlayer instance and the cast manager are parked in static
				// Setting fields before the popup is built, so the popup reuses the same player
				// instead of loading the video again; the surface switches to StillBuffer.
				Setting.mUri = playerFragment.getPlayer().mUri();

				Setting.v_16 = null;
				Setting.mMediaPlayerexo = playerFragment.getPlayer().getMediaplayer();

				Setting.mCastManager = playerFragment.mCastManager;
				playerFragment.SettypeSurface(VideoView.StillBuffer);

				if (praped) {

					playerFragment.SettypeSurface(VideoView.StillBuffer);
					new PopPlayerManegar(getActivity(), urls, urlv, (int) playerFragment.GetDauration(),
							(Integer) utls.getAspectpop(getActivity())[0], (Double) utls.getAspectpop(getActivity())[1], Setting.mUri);

					// With frommenu true, the following onPause and onStop take the unbind path
					// instead of handing playback to the service.
					frommenu = true;
					finish();

				}
			} else if (utls.getPresspop(getActivity()) == 1) {

				// Same hand-over as mode 0, but the popup also opens when nothing is prepared,
				// getting false in place of the URI.
				Setting.mUri = playerFragment.getPlayer().mUri();
				Setting.mCastManager = playerFragment.mCastManager;
				Setting.mMediaPlayerexo = playerFragment.getPlayer().getMediaplayer();
				if (!praped) {
					new PopPlayerManegar(getActivity(), urls, urlv, (int) playerFragment.GetDauration(),
							(Integer) utls.getAspectpop(getActivity())[0], (Double) utls.getAspectpop(getActivity())[1], false);

				} else {
					playerFragment.SettypeSurface(VideoView.StillBuffer);

					new PopPlayerManegar(getActivity(), urls, urlv, (int) playerFragment.GetDauration(),
							(Integer) utls.getAspectpop(getActivity())[0], (Double) utls.getAspectpop(getActivity())[1], Setting.mUri);
				}
				finish();

			} else if (utls.getPresspop(getActivity()) == 2) {
				// Opens the popup without handing over the player, so both keep their own
				// playback.
				new PopPlayerManegar(getActivity(), urls, urlv, (int) playerFragment.GetDauration(),
						(Integer) utls.getAspectpop(getActivity())[0], (Double) utls.getAspectpop(getActivity())[1], false);
			}

		}
	}

	/**
	 * Closing step after a popup hand-off. need 5 tells onPanelCollapsed to hide the pane and give
	 * the view a new DemoPlayer once the collapse finishes. The queue is emptied in place, and the
	 * service is unbound.
	 */
	private void finish() {
		need = 5;
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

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

	@Override
	public void onManifestError(String contentId, Exception e) {

	}

	@Override
	public void onManifest(String contentId, MediaPresentationDescription manifest) {

	}

	@Override
	public void onAction(int event) {

	}

	/**
	 * Collapses at once and removes the fragment; hiding the pane is posted 600 ms later so it
	 * happens after the collapse animation.
	 */
	@Override
	public void onclose() {

		try {
			slide.collapsePane();
			mAdapter = null;
			playerFragment.SettypeSurface(0);
			playerFragment.resete();
			playerFragment.m = null;
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					slide.hidePane();
					slide.getChildAt(1).setVisibility(View.GONE);
				}
			}, 600);

			getSupportFragmentManager().beginTransaction().remove(this).commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Advances postion and plays a Popup bundle at once; any other bundle is stored and played by
	 * onPanelExpanded through need 2.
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
	 * Deferred playlist start: the ID and auth flag are kept until onPanelExpanded runs
	 * AddPlayList for need 6.
	 */
	public void PLaynewvideoplay(String idp, boolean auth) {

		need = 6;
		this.idp = idp;
		this.auth = auth;

	}

	/**
	 * Appends a new entry and plays it. Every earlier entry is marked "isstop" and the new one
	 * "isplay", so a queue of 2 gets the entry at index 2 and postion 2. Popup bundles take over
	 * the player from Setting; other bundles are requested 300 ms later.
	 */
	public void PLaynewvideohidden(Bundle getExtras) {

		if (playerFragment != null) {

			if (mAdapter == null) {
				mAdapter = new ArrayList<HashMap<String, String>>();

			}
			if (getExtras.getSerializable("array") != null) {
				for (int i = 0; i < mAdapter.size(); i++) {
					mAdapter.get(i).put("postrack", "isstop");
				}
				HashMap<String, String> arr = (HashMap<String, String>) getExtras.getSerializable("array");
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
			playerFragment.SetMainfest("", this);
			i = databaseBook.getBookmarks(Vedio_ID);

			// Popup bundles rebuild the bar at once and reuse the handed-over player, like the
			// Popup branch of Setup.
			if (type.equals("Popup")) {

				adapter.notifyDataSetChanged();

				setup(getView(), mAdapter.size() - 1);

				if (utls.getsmooth(getActivity()) || Build.VERSION.SDK_INT >= 17) {
					if (Setting.mMediaPlayerexo != null) {
						if (Setting.mUri != null) {
							try {
								playerFragment.SetMediaplayer(Setting.mMediaPlayerexo, Setting.mUri, Setting.pathaudio,
										Setting.pathvideo, Setting.mainfist);
							} catch (Exception ex) {
							}
						}
					}
				}
				playerFragment.SetUrlsMenual((YoutubeItem) getExtras.getSerializable("urlv"),
						(List<YoutubeItem>) getExtras.getSerializable("urls"), (int) duration);

			} else {
				// Delayed so the reset player and the refreshed pages settle before the new ID is
				// requested; the page rebuild happens through notifyDataSetChanged and
				// POSITION_NONE.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {

						adapter.notifyDataSetChanged();
						playerFragment.SetIdVedio(Vedio_ID, (String) utls.getResluotion(getActivity())[0],
								(Integer) utls.getResluotion(getActivity())[1], utls.Acctoken);
						type = "Normal";
						setup(getView(), mAdapter.size() - 1);
					}
				}, 300);

			}

			setShareIntent();

		}

	}

	/**
	 * Resumes a popup video in place: the view is looked up again and all listeners are
	 * reattached, but the queue is left untouched; starter is set on the view once the URLs are
	 * in.
	 */
	public void PLaynewvideohiddenpop(Bundle getExtras) {

		if (playerFragment != null) {

			playerFragment = (VideoViewEx16) getView().findViewById(R.id.youtube_view);

			Vedio_ID = getExtras.getString("ID");

			try {
				type = getExtras.getString("Type");
				title = getExtras.getString("title");
				userId = getExtras.getString("IDU");
				duration = getExtras.getLong("duration");

			} catch (Exception ex) {

			}
			if (type.equals("Popup")) {

				if (Setting.mMediaPlayerexo != null) {
					if (Setting.mUri != null) {
						try {
							playerFragment.SetMediaplayer(Setting.mMediaPlayerexo, Setting.mUri, Setting.pathaudio, Setting.pathvideo,
									Setting.mainfist);
						} catch (Exception ex) {
						}
					}
				}
				playerFragment.SetOnActionTouch(this);

				playerFragment.SetOnActionFull(this);
				playerFragment.SetPlayerlestiner(this);
				playerFragment.setLoaderVideo(this);
				playerFragment.SetUrlsMenual((YoutubeItem) getExtras.getSerializable("urlv"),
						(List<YoutubeItem>) getExtras.getSerializable("urls"), (int) duration);
				playerFragment.starter = true;
			}

			setShareIntent();

		}

	}

	/**
	 * Same reload as PLaynewvideohidden without adding a queue entry; PLaynewvideo calls it for
	 * Popup bundles after advancing postion.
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
		playerFragment.SetMainfest("", this);
		i = databaseBook.getBookmarks(Vedio_ID);

		if (type.equals("Popup")) {

			adapter.notifyDataSetChanged();
			setup(getView(), mAdapter.size() - 1);
			// The Popup player and URLs are set inside runOnUiThread, so they run on the main
			// thread even when the caller is not on it.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (utls.getsmooth(getActivity()) || Build.VERSION.SDK_INT >= 17) {
						if (Setting.mMediaPlayerexo != null) {
							if (Setting.mUri != null) {
								try {
									playerFragment.SetMediaplayer(Setting.mMediaPlayerexo, Setting.mUri, Setting.pathaudio,
											Setting.pathvideo, Setting.mainfist);
								} catch (Exception ex) {
								}
							}
						}
					}
					playerFragment.SetUrlsMenual((YoutubeItem) getExtras.getSerializable("urlv"),
							(List<YoutubeItem>) getExtras.getSerializable("urls"), (int) duration);

				}
			});
		} else {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {

					adapter.notifyDataSetChanged();
					playerFragment.SetIdVedio(Vedio_ID, (String) utls.getResluotion(getActivity())[0],
							(Integer) utls.getResluotion(getActivity())[1], utls.Acctoken);
					type = "Normal";
					setup(getView(), mAdapter.size() - 1);
				}
			}, 300);

		}

		setShareIntent();
	}

	/**
	 * BIND_AUTO_CREATE starts the service if needed; the flag is set right away, ahead of
	 * onServiceConnected.
	 */
	void doBindService() {

		if (!mBounded) {
			getActivity().bindService(new Intent(getActivity(), PlayerPopupService2_16exo.class), mConnection, Context.BIND_AUTO_CREATE);
			mBounded = true;
		}
	}

	/**
	 * Unbinds only when this fragment bound, because unbinding a connection that is not bound
	 * throws an IllegalArgumentException.
	 */
	void doUnbindService() {

		if (mBounded) {
			getActivity().unbindService(mConnection);
			mBounded = false;
		}
	}

	/**
	 * Zoom-out page transformer. Example at position 0.1: scale max(0.85, 0.9) = 0.9 and alpha 0.5
	 * + (0.05 / 0.15) × 0.5 ≈ 0.67; at 0.5 the scale bottoms out at 0.85 and the alpha at 0.5.
	 */
	class ZoomOutPageTransformer implements ViewPager.PageTransformer {

		private static final float MIN_SCALE = 0.85f;
		private static final float MIN_ALPHA = 0.5f;

		@Override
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
				if (position < 0) {
					view.setTranslationX(horzMargin - vertMargin / 2);
				} else {
					view.setTranslationX(-horzMargin + vertMargin / 2);
				}

				// Scale the page down (between MIN_SCALE and 1)
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);

				// Fade the page relative to its size.
				view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

			} else { // (1,+Infinity]
						// This page is way off-screen to the right.
				view.setAlpha(0);

			}
		}
	}

	/**
	 * Any movement blocks dismissal until the panel settles collapsed again, and the offset is
	 * kept for later reads.
	 */
	@Override
	public void onPanelSlide(View panel, float slideOffset) {

		canDismiss = false;
		this.slideOffset = slideOffset;
	}

	/**
	 * After a collapse the user's rotation setting applies again. need 5 (set by finish) hides the
	 * pane and swaps a new DemoPlayer for the same URI, paths and manifest into the view, then
	 * stops. Otherwise the header flips back to its first child, sharing is hidden, and
	 * utls.ShowAdss runs.
	 */
	@Override
	public void onPanelCollapsed(View panel) {

		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

		canDismiss = true;
		if (need == 5) {
			slide.hidePane();
			slide.getChildAt(1).setVisibility(View.GONE);
			playerFragment.SetMediaplayer(new DemoPlayer(getActivity()), playerFragment.getPlayer().mUri(), playerFragment.getPlayer()
					.pathaudio(), playerFragment.getPlayer().pathvideo(), playerFragment.getPlayer().manifest);
			playerFragment.m = null;
			need = -1;
			return;
		}
		viewfliper.setInAnimation(getActivity(), R.anim.fadein);
		viewfliper.setOutAnimation(getActivity(), R.anim.fadeout);
		if (viewfliper.getCurrentView().getId() != R.id.view_first) {
			if (share != null) {
				share.setVisibility(View.GONE);
			}
			viewfliper.showNext();
			view_flipperinfo.showNext();
		}
		utls.ShowAdss(getActivity());
	}

	public void showShareItemList2() {

		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + Vedio_ID);
		if (playerFragment != null) {
			if (playerFragment.titles != null) {
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, playerFragment.titles);
			}
		}
		getActivity().startActivity(
				Intent.createChooser(sharingIntent, getActivity().getResources().getString(R.string.application_name)));
	}

	/**
	 * Expansion allows sensor rotation, flips the header to its second child with sharing shown,
	 * and runs any action deferred through need before resetting it to 0.
	 */
	@Override
	public void onPanelExpanded(View panel) {

		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		viewfliper.setInAnimation(getActivity(), R.anim.fadein);
		viewfliper.setOutAnimation(getActivity(), R.anim.fadeout);
		if (viewfliper.getCurrentView().getId() == R.id.view_first) {
			if (share != null) {
				share.setVisibility(View.VISIBLE);
			}
			viewfliper.showNext();
			view_flipperinfo.showNext();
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
	 * Receives LoadPlaylist's result on the main thread, where the queue and views may be changed.
	 * An empty list leaves the current queue alone; otherwise the queue is refilled, the first
	 * entry is marked playing and playback starts at index 0.
	 */
	private Handler Loader = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			List<HashMap<String, String>> datas = (List<HashMap<String, String>>) msg.getData().getSerializable("data");

			if (datas.size() > 0) {
				if (mAdapter == null) {
					mAdapter = new ArrayList<HashMap<String, String>>();
				}
				// the loading row comes off before the refill, or it takes the last video with it
				if (simpleAdapter != null)
					simpleAdapter.ShowIndecator(false);
				mAdapter.clear();

				for (int i = 0; i < datas.size(); i++) {
					HashMap<String, String> arr = datas.get(i);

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
	 * Index of the current entry in mAdapter; -1 means nothing is selected yet.
	 */
	int postion = -1;
	private int layouttype;
	private ViewPager pager;
	private SensorManager sensorMgr;
	private float lastUpdate;
	private float last_x;
	private float last_y;
	private float last_z;
	private static final int SHAKE_THRESHOLD = 800;
	private SensorManager mSensorManager;
	private float mAccel; // acceleration apart from gravity
	private float mAccelCurrent; // current acceleration including gravity
	private float mAccelLast; // last acceleration including gravity
	private Shuffler mRand;

	/**
	 * Random index picker that avoids giving the same index twice in a row when there is a choice.
	 */
	private class Shuffler {

		private int mPrevious;
		private final Random mRandom;

		public Shuffler() {

			mRandom = new Random();
		}

		/**
		 * Draws until the result differs from the previous one, but only while the interval is
		 * above 1. Example: interval 3 with previous 1 redraws until it gets 0 or 2. Interval 1
		 * returns 0 at once, and an interval of 0 or less is returned as is without drawing.
		 */
		public int nextInt(int interval) {

			int ret = interval;
			if (ret > 0) {
				do {
					ret = mRandom.nextInt(interval);
				} while (ret == mPrevious && interval > 1);
			}
			mPrevious = ret;
			return ret;
		}

	}

	/**
	 * Runnable for a worker thread: fetches a whole playlist and posts it to Loader, because
	 * network work cannot run on the main thread.
	 */
	class LoadPlaylist implements Runnable {

		private Context context;
		private String url;
		private boolean postion;

		LoadPlaylist(Context context, String uri, boolean Auth) {
			this.context = context;
			url = uri;
			postion = Auth;
		}

		/**
		 * Turns a duration of the form PT#H#M#S into HH:MM:SS, or MM:SS without hours. Each part
		 * is taken with utls.GetBwtTex between the previous unit letter (or nothing) and its own
		 * letter, and padded by %02d. A missing minutes part gives "00:", missing seconds "00".
		 * Example: parts 1, 2, 3 give "01:02:03"; seconds 45 alone give "00:45". On a parse error
		 * the partial text is returned.
		 */
		String gettime(String in) {

			String h = "", M = "", S = "", all = "";
			String time = in;
			try {
				time = time.replace("PT", "");
				if (time.contains("H")) {
					h = utls.GetBwtTex(time, "", "H");
				}

				if (!h.equals("")) {
					h = String.format("%02d", Long.valueOf(h));

					if (time.contains("M")) {
						M = utls.GetBwtTex(time, "H", "M");
					}

					all += h + ":";

				} else {

					if (time.contains("M")) {
						M = utls.GetBwtTex(time, "", "M");
					}

				}
				if (!M.equals("")) {

					M = String.format("%02d", Long.valueOf(M));
					if (time.contains("S")) {
						S = utls.GetBwtTex(time, "M", "S");
					}
					all += M + ":";
				} else {
					all += "00" + ":";
					if (!h.equals("")) {
						if (time.contains("S")) {
							S = utls.GetBwtTex(time, "H", "S");
						}
					} else {
						if (time.contains("S")) {
							S = utls.GetBwtTex(time, "", "S");
						}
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
		 * Pages through the playlist 50 items at a time. Each page gives video IDs joined by
		 * encoded commas, and positions; a second request loads details for those IDs into one map
		 * per video. A missing nextPageToken makes getString throw, so that page is the last. Any
		 * other exception ends the loop and returns what was collected.
		 */
		ArrayList<HashMap<String, String>> Getplay(String idplay) {

			ArrayList<HashMap<String, String>> col = new ArrayList<HashMap<String, String>>();

			Calendar cal = Calendar.getInstance();

			String urlv = "";
			// The LoadPlaylist field named postion carries the auth flag: when false no access
			// token is appended.
			if (!postion) {
				urlv = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&" + "playlistId=" + idplay
						+ "&maxResults=50&key=YOUR_API_KEY";
			} else {
				urlv = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&" + "playlistId=" + idplay
						+ "&maxResults=50&key=YOUR_API_KEY" + "&access_token=" + utls.Acctoken;
			}
			col.clear();
			int start = 1;
			boolean cancontinue = true;
			while (cancontinue) {
				try {

					// Loading the playlist JSON
					JSONObject json;
					JSONArray jsonArray = null;
					String Html = "";

					String ids = "";
					String Next = null;
					// utls.DownloadPage fetches the page text on this worker thread.
					Html = utls.DownloadPage(urlv);
					String htm = Html;

					cancontinue = true;

					json = null;
					try {
						json = new JSONObject(htm);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					jsonArray = null;
					try {
						jsonArray = json.getJSONArray("items");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					List<String> pos = new ArrayList<String>();
					try {
						// The token is also stored in each map as "next".
						Next = json.getString("nextPageToken");
						if (Next == "") {
							cancontinue = false;
						}
						else{

						if (!postion) {
							urlv = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&"
									+ "playlistId=" + idplay + "&pageToken=" + Next
									+ "&maxResults=50&key=YOUR_API_KEY";
						} else {
							urlv = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&"
									+ "playlistId=" + idplay + "&pageToken=" + Next
									+ "&maxResults=50&key=YOUR_API_KEY" + "&access_token="
									+ utls.Acctoken;
						}
						}

					} catch (JSONException e1) {

						cancontinue = false;
						e1.printStackTrace();
					}

					// IDs are joined with %2C, the encoded comma, so one details request covers
					// the whole page; the position of each item is kept in pos at the same index.
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObject = null;
						try {
							jsonObject = jsonArray.getJSONObject(i);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						HashMap<String, String> map = new HashMap<String, String>();
						try {
							String url = jsonObject.getJSONObject("snippet").getJSONObject("resourceId").getString("videoId");
							if (i == 0) {
								ids = url;
							} else {
								ids = ids + "%2C" + url;
							}

							pos.add(jsonObject.getJSONObject("snippet").getString("position"));

						} catch (JSONException ex) {

						}

					}
					// Details request for every ID of this page, covering snippet, contentDetails
					// and statistics.
					String url2 = "https://www.googleapis.com/youtube/v3/videos?part=id%2C+snippet%2C+contentDetails%2Cstatistics&" + "id="
							+ ids + "&key=YOUR_API_KEY";

					Html = utls.DownloadPage(url2);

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

						HashMap<String, String> map = new HashMap<String, String>();
						try {
							map.put("IdVedio", jsonObject.getString("id"));
							map.put("numLikes", jsonObject.getJSONObject("statistics").getString("likeCount"));
							// optString returns an empty string when dislikes are absent, whereas
							// a missing field read by getString jumps to the catch; that map is
							// still added with the fields filled before the failure.
							map.put("numDislikes", jsonObject.getJSONObject("statistics").optString("dislikeCount"));
							map.put("viewCount", jsonObject.getJSONObject("statistics").getString("viewCount"));
							map.put("title", jsonObject.getJSONObject("snippet").getString("title"));
							map.put("types", "out");
							map.put("next", Next);
							map.put("pos", pos.get(i));
							map.put("author", jsonObject.getJSONObject("snippet").getString("channelTitle"));
							map.put("userId", jsonObject.getJSONObject("snippet").getString("channelId"));
							map.put("duration", gettime(jsonObject.getJSONObject("contentDetails").getString("duration")));
							map.put("img", utls.GetImageLocation("http://www.youtube.com/watch?v="
									+ jsonObject.getString("id")));

							try {

								map.put("published", utls.getTimeDiff(jsonObject.getJSONObject("snippet")
										.getString("publishedAt"), cal.getTime()));
							} catch (ParseException e) {
								e.printStackTrace();
							}
						} catch (JSONException ex) {

						}

						// Reached even after a field failed, so every item of the response gets a
						// map in col.
						col.add(map);
					}
					start += col.size();

				} catch (Exception ex) {
					break;
				}

			}

			return col;
		}

		/**
		 * The Message goes through Loader, so the queue is only changed on the main thread.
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
	 * Reacts to rotation only while the panel is expanded and full screen was not entered by the
	 * user, and only when utls.getLand allows it. Landscape switches the player to its landscape
	 * layout unless stoprot is set and open is false; portrait switches back unless stoprot is
	 * set. When that throws and the orientation preference is 0, sensor rotation is requested.
	 */
	void onConfiguration(Configuration newConfig) {

		try {
			newConfigs = newConfig;
			if (!fromuser) {

				if (slide.isExpanded()) {
					if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
						land = 1;

						if (utls.getLand(getActivity())) {
							sensor = true;
							if (!stoprot || open) {
								playerFragment.setlandscapenew(true);
							}
						}

					} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
						land = 0;

						if (utls.getLand(getActivity())) {
							sensor = true;
							try {
								if (!stoprot) {
									playerFragment.setlandscapenew(false);

								}
							} catch (Exception ex) {

								if (utls.getOriatation(getActivity()) == 0) {
									getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
								}
								ex.printStackTrace();
							}

						}
					}

				}
			}
		} catch (Exception ex) {

		}
	}

	void dolayoutland() {
	}

	/**
	 * Menu handling for full screen only. The IDs match the "More" submenu, plus 6 opening a web
	 * page and 1000 destroying the surface and closing. Here 10 sets frommenu before moving the
	 * task back, so pause and stop unbind; pop3 clears it instead, so the service takes over.
	 */
	public boolean OptionsItemSelected(MenuItem item) {

		if (isFull) {
			Intent i;
			switch (item.getItemId()) {
			case 5:
				i = new Intent(getActivity(), UserSettingActivity.class);
				startActivityForResult(i, 1);
				return false;

			case 6:
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor-page.example/"));
				startActivity(browserIntent);
				return true;

			case 190:
				return true;

			case 8:
				if (Build.VERSION.SDK_INT >= 11) {
					ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("Video Url", "https://www.youtube.com/watch?v=" + Vedio_ID);
					clipboard.setPrimaryClip(clip);
				} else {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity().getSystemService(
							Context.CLIPBOARD_SERVICE);
					clipboard.setText("https://www.youtube.com/watch?v=" + Vedio_ID);
				}
				return false;

			case 10:
				playerFragment.SettypeSurface(VideoView.StillAudio);
				frommenu = true;
				getActivity().moveTaskToBack(true);
				return true;
			case 7:
				return true;

			case 1000:
				playerFragment.SettypeSurface(VideoView.DestroySurface);
				finish();
				return true;
			case 18:
				new Quickopration(getActivity(), true, "Fav", Vedio_ID);
				return true;
			case 19:
				new Quickopration(getActivity(), true, "PlayList", Vedio_ID);
				return true;
			case 21:
				new Quickopration(getActivity(), true, "Watch", Vedio_ID);
				return true;
			// Copies URL, size, extension and title of the current stream into a new item and
			// queues it in the shared Setting.mAdapter, which is created on first use with this
			// fragment as its listener; nothing happens without a valid stream.
			case 20:

				YoutubeItem yot = new YoutubeItem();
				urlv = playerFragment.GetDataUrlValid();

				if (urlv != null) {
					yot.DownloadUrl = urlv.DownloadUrl;
					yot.VedioSize = urlv.VedioSize;
					yot.Extention = urlv.Extention;
					yot.Title = urlv.VedioTitle;

					if (Setting.mAdapter != null) {
						Setting.mAdapter.AddUrlCashing(yot, Vedio_ID);
					} else {
						Setting.mAdapter = new AdabterCashing(getActivity(), this);

						Setting.mAdapter.AddUrlCashing(yot, Vedio_ID);
					}
				}
				return true;
			case 23:

				createExampleDialog().show();
				return true;
			case 223:
				if (playerFragment != null) {
					playerFragment.LoadListsubtitle();
				}

				return true;
			}
		}

		return false;

	}

	@Override
	public void OnChangeAdabter(CashingDataSource database, String text) {

	}

	/**
	 * Dialog that plays a typed video. Text containing "youtube" has its ID taken between "v=" and
	 * "&"; any other non-empty text is used as the ID itself, and empty text is ignored. The pager
	 * returns to the first tab, and notifyDataSetChanged rebuilds every page for the new ID.
	 */
	private Dialog createExampleDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		final EditText input = new EditText(getActivity());
		builder.setTitle(getResources().getString(R.string.Open_Url));
		builder.setMessage(getResources().getString(R.string.Enter_Full));

		input.setId(33909);

		builder.setView(input);
		builder.setPositiveButton(getResources().getString(R.string.Open), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				String value = input.getText().toString();
				if (!value.equals("")) {
					if (value.contains("youtube")) {

						String v = utls.GetBwtTex(value, "v=", "&");
						Vedio_ID = v;

						playerFragment.SetIdVedio(Vedio_ID, (String) utls.getResluotion(getActivity())[0],
								(Integer) utls.getResluotion(getActivity())[1]);
						pager.setCurrentItem(0, true);
						((FragmentStatePagerAdapter) adapter).notifyDataSetChanged();

					}

					else {
						Vedio_ID = value;
						playerFragment.SetIdVedio(Vedio_ID, (String) utls.getResluotion(getActivity())[0],
								(Integer) utls.getResluotion(getActivity())[1]);
						type = "Normal";
						pager.setCurrentItem(0, true);
						((FragmentStatePagerAdapter) adapter).notifyDataSetChanged();
					}
				}
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		});
		return builder.create();

	}

	/**
	 * Builds the action bar menu only in full screen: the unvisible menu, a cast button when a
	 * cast manager exists, and a "More" submenu whose IDs OptionsItemSelected handles. The menu is
	 * cleared first, so repeated calls do not duplicate items.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

		if (isFull) {
			menu.clear();
			menuInflater.inflate(R.menu.unvisible, menu);

			if (mCastManager != null) {
				mediaRouteMenuItem = mCastManager.addMediaRouterButton(menu, R.id.media_route_menu_item);
				if (playerFragment != null) {
					playerFragment.ConnectCast(mCastManager);

				}
			}
			SubMenu subMenu = menu.addSubMenu(1, 0, 101, "More");
			itemshare = menu.findItem(R.id.action_share);
			mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(itemshare);

			SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

			msub = menu.findItem(R.id.menu_searc);

			if (utls.getStyle(getActivity())) {
			}

			subMenu.add(0, 18, 5, getResources().getString(R.string.Add_to_Favourites));
			subMenu.add(0, 19, 5, getResources().getString(R.string.Add_to_PlayList));
			if (!utls.CheckFirst(getActivity())) {
				subMenu.add(0, 20, 5, getResources().getString(R.string.Add_to_Watch_Offline));
			}
			subMenu.add(0, 21, 5, getResources().getString(R.string.Add_to_WatchLater));
			subMenu.add(0, 223, 5, getResources().getString(R.string.CC));
			subMenu.add(0, 10, 5, getResources().getString(R.string.Hide_App));
			subMenu.add(0, 5, 5, getResources().getString(R.string.Settings));
			subMenu.add(0, 7, 7, getResources().getString(R.string.eqalizer));
			subMenu.add(0, 8, 8, getResources().getString(R.string.Copy_Url));
			subMenu.add(0, 23, 9, getResources().getString(R.string.Open_Url));

			MenuItem subMenuItem = subMenu.getItem();
			if (utls.getStyle(getActivity())) {
				if (isFull)
					subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
				else
					subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);
			} else {
				subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);
			}
			if (Build.VERSION.SDK_INT >= 11) {
				subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			} else {
				subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
			}

			setShareIntent();
		}
	}

	/**
	 * Overload called by the host with its own menu; unlike the override it does not clear the
	 * menu first. It returns true only when it built the full-screen menu.
	 */
	public boolean onCreateOptionsMenu(Menu menu, SearchView.OnSuggestionListener ons, SearchView.OnQueryTextListener ontex,
			MenuItemCompat.OnActionExpandListener onaction) {

		if (isFull) {
			getActivity().getMenuInflater().inflate(R.menu.unvisible, menu);

			if (mCastManager != null) {
				mediaRouteMenuItem = mCastManager.addMediaRouterButton(menu, R.id.media_route_menu_item);
				if (playerFragment != null) {
					playerFragment.ConnectCast(mCastManager);

				}
			}
			SubMenu subMenu = menu.addSubMenu(1, 0, 101, "More");
			itemshare = menu.findItem(R.id.action_share);
			mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(itemshare);

			SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

			msub = menu.findItem(R.id.menu_searc);

			if (utls.getStyle(getActivity())) {
			}

			subMenu.add(0, 18, 5, getResources().getString(R.string.Add_to_Favourites));
			subMenu.add(0, 19, 5, getResources().getString(R.string.Add_to_PlayList));
			if (!utls.CheckFirst(getActivity())) {
				subMenu.add(0, 20, 5, getResources().getString(R.string.Add_to_Watch_Offline));
			}
			subMenu.add(0, 21, 5, getResources().getString(R.string.Add_to_WatchLater));
			subMenu.add(0, 223, 5, getResources().getString(R.string.CC));
			subMenu.add(0, 10, 5, getResources().getString(R.string.Hide_App));
			subMenu.add(0, 5, 5, getResources().getString(R.string.Settings));
			subMenu.add(0, 7, 7, getResources().getString(R.string.eqalizer));
			subMenu.add(0, 8, 8, getResources().getString(R.string.Copy_Url));
			subMenu.add(0, 23, 9, getResources().getString(R.string.Open_Url));

			MenuItem subMenuItem = subMenu.getItem();
			if (utls.getStyle(getActivity())) {
				if (isFull)
					subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
				else
					subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);
			} else {
				subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);
			}
			if (Build.VERSION.SDK_INT >= 11) {
				subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			} else {
				subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
			}

			setShareIntent();

			return true;
		}

		return false;
	}

	/**
	 * Subtitle language picker. Every reported language gets a row, then a "My Language" row comes
	 * last. Example: two languages give rows 0 and 1 passed to LoadLang as indexes, and row 2
	 * loads index 0 with the device locale's language.
	 */
	void d(List<String> listlang) {

		final AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
		builderSingle.setIcon(R.drawable.viral1_gradient);
		builderSingle.setTitle("Select Language :");
		final ArrayAdapter<String> d = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_singlechoice);

		for (int i = 0; i < listlang.size(); i++) {
			d.add(listlang.get(i));
		}
		d.add("My Language");

		builderSingle.setAdapter(d, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dilog, int select) {
				if (select < d.getCount() - 1) {
					playerFragment.LoadLang(select);

				} else {

					playerFragment.LoadLang(0, getResources().getConfiguration().locale.getLanguage());
				}

			}

		});

		builderSingle.show();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

		// The list has a header view at index 0, so row positions are shifted down by one to index
		// mAdapter; a tap on the header itself plays nothing.
		if (pos > 0) {
			PLaynewvideohiddenex(pos - 1);
		}

	}

	@Override
	public void OnFullShow() {

		try {
			_quick_return_bar_return_animator.start();
			_quick_return_bar_hide_animator.cancel();
		} catch (Exception ex) {

		}
	}

	/**
	 * init builds the two bar animators on the first hide; the hide target is minus the bar height
	 * read at that moment.
	 */
	@Override
	public void OnFullHide() {

		try {
			init();

			_quick_return_bar_return_animator.cancel();
			_quick_return_bar_hide_animator.start();
		} catch (Exception ex) {

		}
	}

	/**
	 * The icon is chosen from the state before the toggle: if it is playing now, the tap pauses,
	 * so the play icon goes up. The meters then follow the state after the toggle.
	 */
	View.OnClickListener clic = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (playerFragment.getPlayer().isPlaying()) {

				((ImageButton) v).setImageDrawable(moddrawble(R.drawable.ic_avn_play_light, utls.getColortooperitem(getActivity())));
			} else {
				((ImageButton) v).setImageDrawable(moddrawble(R.drawable.ic_avn_pause_light, utls.getColortooperitem(getActivity())));
			}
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
	 * Maps a configuration orientation to a requested orientation (landscape, portrait, or sensor
	 * for anything else) and skips the call when that orientation is already requested.
	 */
	private static void setActivityOrientation(Activity activity, int preferenceOrientation) {
		if (preferenceOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else if (preferenceOrientation == Configuration.ORIENTATION_PORTRAIT) {
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		}
	}

	/**
	 * The list shows its loading row while the playlist loads on a new thread; Loader hides it
	 * again before refilling.
	 */
	public void AddPlayList(String uri, boolean auth) {

		if (simpleAdapter != null) {
			simpleAdapter.ShowIndecator(true);
		}
		new Thread(new LoadPlaylist(getActivity(), uri, auth)).start();
	}

	/**
	 * Appends at the end of the queue, not after the current entry; the queue list is created
	 * first if needed.
	 */
	public void Addtonext(HashMap<String, String> arr) {

		if (mAdapter == null) {
			mAdapter = new ArrayList<HashMap<String, String>>();
		}

		mAdapter.add(arr);
		if (simpleAdapter != null) {
			simpleAdapter.notifyDataSetChanged();
		}
		Toast.makeText(getActivity(), "Added To Playlist", 200).show();

	}

	/**
	 * Jumps to queue entry pos, which must be a valid index because the entry is read right away.
	 * The list adapter and the pager are built if this is the first play. The player is reset now,
	 * and the video request and bar rebuild follow 300 ms later, after the pages refresh.
	 */
	public void PLaynewvideohiddenex(int pos) {
		if (playerFragment != null) {
			if (simpleAdapter == null) {
				simpleAdapter = new SimpleAdapterPlaylist(mAdapter, getActivity());
				pager.setAdapter(adapter);
				mSwipeyTabs.setViewPager(pager);
			}
			simpleAdapter.Seek(pos);
			postion = pos;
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
					playerFragment.SetIdVedio(Vedio_ID, (String) utls.getResluotion(getActivity())[0],
							(Integer) utls.getResluotion(getActivity())[1], utls.Acctoken);
					type = "Normal";
					setup(getView(), pos);

				}
			}, 300);
			setShareIntent();
		}

	}

	/**
	 * Wired to the previous button: without shuffle it steps back one entry and does nothing at
	 * index 0.
	 */
	View.OnClickListener clicforward = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mrand) {
				// Same bound as on completion: any queue entry may be picked by shuffle, and
				// a one-item queue yields 0.
				postion = mRand.nextInt(mAdapter.size());

				PLaynewvideohiddenex(postion);

			} else {

				if (postion > 0) {

					postion--;
					PLaynewvideohiddenex(postion);
				}

			}
		}
	};
	/**
	 * The repeat button cycles 0 → 1 → 2 → 0 with matching icons; any other view wired here, the
	 * shuffle button, toggles mrand.
	 */
	private View.OnClickListener clicrep = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.audio_player_repeat) {

				if (mrepete == 2) {

					((ImageButton) v).setImageResource(R.drawable.holo_light_repeat_normalb);
					mrepete = 0;
				} else if (mrepete == 0) {

					((ImageButton) v).setImageResource(R.drawable.apollo_holo_light_repeat_one);
					mrepete = 1;
				} else {

					((ImageButton) v).setImageResource(R.drawable.apollo_holo_light_repeat_all);
					mrepete = 2;
				}
			} else {
				if (mrand) {
					((ImageButton) v).setImageResource(R.drawable.holo_light_shuffle_normalb);
					mrand = false;
				} else {
					((ImageButton) v).setImageResource(R.drawable.apollo_holo_light_shuffle_on);
					mrand = true;
				}
			}
		}
	};
	/**
	 * Without shuffle it advances one entry and stops at the last, whatever the repeat mode.
	 */
	View.OnClickListener clicnext = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mrand) {
				// Same bound as on completion: any queue entry may be picked by shuffle, and
				// a one-item queue yields 0.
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
	/**
	 * Each tap flips viewfliper2 between its views and tints the queue icon with the selector
	 * colour while the list is open and with the normal colour when it closes.
	 */
	View.OnClickListener clicplaylist = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (!(Boolean) v.getTag()) {

				viewfliper2.showNext();

				Drawable d = (getActivity().getResources().getDrawable(R.drawable.newplaylist));
				d.setColorFilter(utls.getColorselector(getActivity()), PorterDuff.Mode.SRC_IN);
				((ImageButton) v).setImageDrawable(d);

				v.setTag(true);
			} else {

				Drawable d = (getActivity().getResources().getDrawable(R.drawable.newplaylist));
				d.setColorFilter(utls.getColortooperitem(getActivity()), PorterDuff.Mode.SRC_IN);
				viewfliper2.showNext();

				((ImageButton) v).setImageDrawable(d);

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
	 * Creates the two bar animators only once: one returns the bar to translationY 0, the other
	 * moves it up by its height.
	 */
	public void init() {

		if (_quick_return_bar_return_animator == null) {
			_quick_return_bar_return_animator = ObjectAnimator.ofFloat(bootom, "translationY", 0);
			_quick_return_bar_return_animator.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationCancel(Animator arg0) {

				}

				@Override
				public void onAnimationRepeat(Animator arg0) {

				}

				@Override
				public void onAnimationStart(Animator arg0) {

				}

				@Override
				public void onAnimationEnd(Animator arg0) {

				}
			});

			_quick_return_bar_hide_animator = ObjectAnimator.ofFloat(bootom, "translationY", -bootom.getHeight());

			_quick_return_bar_hide_animator.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationCancel(Animator arg0) {

				}

				@Override
				public void onAnimationRepeat(Animator arg0) {

				}

				@Override
				public void onAnimationStart(Animator arg0) {

				}

				@Override
				public void onAnimationEnd(Animator arg0) {

				}
			});
		}

	}

	/**
	 * Keeps the last known position across instance state saves.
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
	 * On connection the service gets the current player view and this fragment as its connection;
	 * a disconnect clears both the flag and the reference.
	 */
	ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mBounded = false;
			mServer = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mBounded = true;
			PlayerPopupService2_16exo.LocalBinder mLocalBinder = (PlayerPopupService2_16exo.LocalBinder) service;
			mServer = mLocalBinder.getServerInstance();
			mServer.v16 = playerFragment;
			mServer.Setconnection(PlayerFragment_vExo.this);
		}
	};

	/**
	 * Removes the row from the list adapter's data and redraws the list.
	 */
	private DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() {
		@Override
		public void remove(int which) {
			Log.e("DragDropListView", "remove");
			simpleAdapter.removeItem(which);
			simpleAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * Swaps the two rows in the adapter data for each drag step; the list is redrawn only on drop.
	 */
	private DragSortListView.DragListener onDrag = new DragSortListView.DragListener() {
		@Override
		public void drag(int from, int to) {
			// swap the two rows in the adapter data
			HashMap<String, String> temp = (HashMap) simpleAdapter.getdata().get(from);
			simpleAdapter.getdata().set(from, (HashMap) simpleAdapter.getdata().get(to));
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
	 * Shake detector fed by the accelerometer. Each reading gives the magnitude of acceleration
	 * and its change from the last reading.
	 */
	private final SensorEventListener mSensorListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent se) {

			float x = se.values[0];
			float y = se.values[1];
			float z = se.values[2];
			mAccelLast = mAccelCurrent;
			mAccelCurrent = (float) Math.sqrt((double) (x * x + y * y + z * z));
			float delta = mAccelCurrent - mAccelLast;
			// Low-cut filter: earlier change decays by 0.9 per reading and the new change is
			// added. Example: at rest the magnitude stays near 9.8, the delta is about 0 and the
			// value fades; a jolt from 9.8 to 16 adds 6.2, which passes 4.9.
			mAccel = mAccel * 0.9f + delta; // perform low-cut filter
			if (getActivity() != null) {
				if (utls.getShake(getActivity())) {
					// With shake enabled, a jolt pauses playback; the first jolt also moves the
					// prepared player into a popup through Setting and sends the task to the
					// background. First then stays true, so later jolts only pause.
					if (Math.abs(mAccel) > 4.9) {
						try {
							playerFragment.Puase();
							if (!First) {
								YoutubeItem urlv = playerFragment.GetDataUrlValid();
								urlv.Publish_Video = Vedio_ID;

								Setting.mUri = playerFragment.getPlayer().mUri();

								Setting.v_16 = null;
								Setting.mCastManager = playerFragment.mCastManager;

								Setting.mMediaPlayerexo = playerFragment.getPlayer().getMediaplayer();
								playerFragment.SettypeSurface(VideoView.StillBuffer);
								if (praped) {

									new PopPlayerManegar(getActivity(), playerFragment.GetDataUrl(), urlv,
											(int) playerFragment.GetDauration(), (Integer) utls.getAspectpop(getActivity())[0],
											(Double) utls.getAspectpop(getActivity())[1], Setting.mUri);
								}
								frommenu = true;
								First = true;
								getActivity().moveTaskToBack(true);

							}

						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}

			}

		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}
	};
	/**
	 * Last ID handled by onprepardmedia; an empty string means no video has been prepared yet.
	 */
	private String Vedio_ID_temp = "";
	/**
	 * Gates the menu builders and OptionsItemSelected; OnFullScreen keeps it in step with
	 * MainActivity.isFull.
	 */
	public boolean isFull;

	/**
	 * True when the top task's top activity belongs to another package; an empty task list counts
	 * as not in the background.
	 */
	public boolean isApplicationSentToBackground(final Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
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
	 * Wires the header controls: shuffle and repeat share clicrep, play shares clic with the bar
	 * button, next uses clicnext and previous uses clicforward.
	 */
	void InitHeader(View rootView) {
		play2 = (ImageButton) rootView.findViewById(R.id.audio_player_play);
		RepeatingImageButton audio_player_next = (RepeatingImageButton) rootView.findViewById(R.id.audio_player_next);
		RepeatingImageButton audio_player_prev = (RepeatingImageButton) rootView.findViewById(R.id.audio_player_prev);

		ImageButton audio_player_shuffle = (ImageButton) rootView.findViewById(R.id.audio_player_shuffle);
		ImageButton audio_player_repeat = (ImageButton) rootView.findViewById(R.id.audio_player_repeat);

		audio_player_shuffle.setOnClickListener(clicrep);

		audio_player_repeat.setOnClickListener(clicrep);

		play2.setOnClickListener(clic);
		audio_player_next.setOnClickListener(clicnext);
		audio_player_prev.setOnClickListener(clicforward);

	}

	private String title;

	protected boolean First;

	private connection con;

	private String PlayList_ID;

	public ArrayList<HashMap<String, String>> mAdapter;

	/**
	 * Uses the item ID as the resolution to select and reloads through the controller.
	 */
	PopupMenu.OnMenuItemClickListener pop = new PopupMenu.OnMenuItemClickListener() {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			_videoMediaController.SelectReslution(item.getItemId(), true, true);
			return false;
		}
	};
	/**
	 * Action menu of the overflow button, with the same IDs as addsubMenu. Cases ending in break
	 * return true after the switch, and unknown IDs return false.
	 */
	PopupMenu.OnMenuItemClickListener pop3 = new PopupMenu.OnMenuItemClickListener() {
		@Override
		public boolean onMenuItemClick(MenuItem item) {

			switch (item.getItemId()) {
			case 5:
				Intent i = new Intent(getActivity(), UserSettingActivity.class);
				startActivityForResult(i, 1);
				return false;

			case 10:
				playerFragment.SettypeSurface(VideoView.StillAudio);
				frommenu = false;
				getActivity().moveTaskToBack(true);
				return true;
			case 190:
			case 1000:

				break;
			case 18:
				new Quickopration(getActivity(), true, "Fav", Vedio_ID);
				break;
			case 19:
				new Quickopration(getActivity(), true, "PlayList", Vedio_ID);
				break;
			case 21:
				new Quickopration(getActivity(), true, "Watch", Vedio_ID);
				break;
			case 20:

				YoutubeItem yot = new YoutubeItem();
				urlv = playerFragment.GetDataUrlValid();

				if (urlv != null) {
					yot.DownloadUrl = urlv.DownloadUrl;
					yot.VedioSize = urlv.VedioSize;
					yot.Extention = urlv.Extention;
					yot.Title = urlv.VedioTitle;

					if (Setting.mAdapter != null) {

						Setting.mAdapter.AddUrlCashing(yot, Vedio_ID);
					} else {

						Setting.mAdapter = new AdabterCashing(getActivity(), PlayerFragment_vExo.this);

						Setting.mAdapter.AddUrlCashing(yot, Vedio_ID);
					}
				}
				return true;
			case 223:
				if (playerFragment != null) {
					playerFragment.LoadListsubtitle();
				}

				return true;
			case 6:
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor-page.example/"));
				startActivity(browserIntent);

				return true;
			case 7:

				return true;
			case 8:

				if (Build.VERSION.SDK_INT >= 11) {
					ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("Video Url", "https://www.youtube.com/watch?v=" + Vedio_ID);
					clipboard.setPrimaryClip(clip);
				} else {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity().getSystemService(
							Context.CLIPBOARD_SERVICE);
					clipboard.setText("https://www.youtube.com/watch?v=" + Vedio_ID);
				}
				Toast.makeText(getActivity(), "Copied", Toast.LENGTH_SHORT).show();
				return false;

			// Closes the player like onclose: collapse now, stop the player, drop the queue,
			// remove the fragment, and hide the pane 600 ms later.
			case 23:
				slide.collapsePane();
				mAdapter = null;
				playerFragment.SettypeSurface(0);
				playerFragment.resete();
				playerFragment.m = null;
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						slide.hidePane();
						slide.getChildAt(1).setVisibility(View.GONE);
					}
				}, 600);

				getSupportFragmentManager().beginTransaction().remove(PlayerFragment_vExo.this).commit();
				break;
			default:
				return false;
			}

			return true;
		}
	};

	/**
	 * Pager adapter for the video pages. Each page's type comes from its title in CONTENT, and
	 * each page is built from the current Vedio_ID or userId.
	 */
	class GoogleMusicAdapter extends FragmentStatePagerAdapter implements GridFragment.LoadListener,
			GridFragmentVedio.LoadListener, connection {
		int pos = -1;

		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Keeps the created pages in gr, grc, grv and grv2, so other methods can reach the Info
		 * and video pages.
		 */
		@Override
		public Fragment getItem(int position) {
			pos = position;
			if (getPageTitle(position).equals(getResources().getString(R.string.Info))) {
				gr = GridFragmentInfo.newInstance("https://gdata.youtube.com/feeds/api/videos/" + Vedio_ID + "?", "GetVedioInfo", null, fr,
						"GetVedioInfo", -1);
				gr.Setconnection(this);
				return gr;
			} else if (getPageTitle(position).equals(getResources().getString(R.string.Comment))) {

				grc = GridFragmentComment.newInstance("https://gdata.youtube.com/feeds/api/videos/" + Vedio_ID
						+ "/comments?orderby=published&", "Comment", null, fr, "Comment", -1);

				return grc;
			} else if (getPageTitle(position).equals(getResources().getString(R.string.Related_Video))) {
				grv = GridFragmentVedio.newInstance("https://gdata.youtube.com/feeds/api/videos/" + Vedio_ID + "/related?", "related", null,
						fr, "Comment", -1);
				grv.SetLoadListener(this);

				return grv;
			} else {

				grv2 = GridFragmentVedio.newInstance("https://gdata.youtube.com/feeds/api/users/" + userId + "/uploads?", "uploadsUser",
						null, fr, "Comment", -1);

				grv2.SetLoadListener(this);

				return grv2;
			}

		}

		/**
		 * POSITION_NONE makes notifyDataSetChanged rebuild every page, which is how a new Vedio_ID
		 * reaches the pages.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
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

		@Override
		public void onClick(String idVedio, String title, int pos) {

			Bundle b = new Bundle();
			// Builds a Normal-type start from the clicked video and plays it at once as
			// the next queue entry.
			GridFragmentVedio g = grv;
			// The More From User tab has its own adapter, so the tab showing now decides which
			// data pos indexes.
			if (getPageTitle(pager.getCurrentItem()).equals(getResources().getString(R.string.More_From_User))) {
				g = grv2;
			}
			b.putString("ID", g.mAdapter.data.get(pos).get("IdVedio"));
			b.putString("title", g.mAdapter.data.get(pos).get("title"));
			b.putString("IDU", g.mAdapter.data.get(pos).get("userId"));
			b.putString("Type", "Normal");
			b.putSerializable("array", g.mAdapter.data.get(pos));
			PLaynewvideohidden(b);
		}

		/**
		 * Item, playlist and channel clicks on the pages are handed straight to the connection
		 * given to NewInstance.
		 */
		@Override
		public void onItemClick(String ID, int pos, ArrayList<HashMap<String, String>> array, boolean bool) {
			con.onItemClick(ID, pos, array, bool);
		}

		@Override
		public void onItemClickplaylist(String string, int position, ArrayList<HashMap<String, String>> getdata) {
			con.onItemClickplaylist(string, position, getdata);
		}

		@Override
		public void OnPlayAll(HashMap<String, String> pos) {

		}

		@Override
		public void onItemClickchannel(String string, int position, ArrayList<HashMap<String, String>> data) {
			con.onItemClickchannel(string, position, data);

		}

		@Override
		public void OnActionBarVisabilty(boolean b) {

		}

		/**
		 * Collapses the player panel when the Info page asks for it.
		 */
		@Override
		public void onInfo() {
			slide.collapsePane();

		}

		@Override
		public void playall(String string, Integer tag, ArrayList<HashMap<String, String>> data) {

		}

		@Override
		public void onDialog(int id, HashMap<String, String> vd) {

		}
	}

	/**
	 * Shows the route button when a cast route appears and hides it when one is removed; the first
	 * added route also unregisters this callback.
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

}
