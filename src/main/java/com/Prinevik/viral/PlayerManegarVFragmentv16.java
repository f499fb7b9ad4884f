/*
 * Runs a video player screen inside an ActionBarActivity. It sets up the VideoViewEx14 player, a
 * ViewPager of info, comment and related-video tabs, a sliding bottom panel with audio controls,
 * and the action bar menu and search. When the user shakes the device, leaves the app or presses
 * back, it can hand playback to a popup player or keep it as background audio. The class is not a
 * framework fragment, so its holder must call onCreate, load, onCreateOptionsMenu and the
 * lifecycle-named methods itself. State moves through fields such as Vedio_ID, type, praped and
 * duration, and through the static Setting fields that carry the current player, media player and
 * URI to the popup or to a later instance. Background work runs in AsyncTasks and a plain thread,
 * which parse feed and API responses into string maps for the info panel.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.CursorWrapper;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.provider.SearchRecentSuggestions;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.SubMenu;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.Prinevik.YTplayerP.R;
import com.Prinevik.playervxm.ActionFull;
import com.Prinevik.playervxm.ActionTouch;
import com.Prinevik.playervxm.Playerlestiner;
import com.Prinevik.playervxm.VideoListener;
import com.Prinevik.playervxm.VideoView;
import com.Prinevik.playervxm.VideoViewEx14;
import com.Prinevik.playervxm.YoutubeItem;
import com.Prinevik.playervxm.subtitles;
import com.astuetz.PagerSlidingTabStrip;
import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubePlayer;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SwipeDismissTouchListener;

import java.io.File;
import java.net.URLDecoder;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.londatiga.android.QuickAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No lifecycle-named method here runs on its own: whatever holds this instance calls them.
 * onCreate must run before load, onStart or any player callback, because those dereference
 * playerFragment, adapter and mSensorManager, which only onCreate assigns. getActivity just casts
 * the context passed to the constructor.
 */
public class PlayerManegarVFragmentv16 implements YouTubePlayer.PlayerStateChangeListener, YouTubePlayer.PlaylistEventListener, ActionFull, ActionTouch, ViewPager.OnPageChangeListener, AdabterCashing.AdabterCashingListen, VideoListener, SearchView.OnSuggestionListener, SearchView.OnQueryTextListener, MenuItemCompat.OnActionExpandListener, Playerlestiner, utls.ActivityListen, View.OnClickListener {
	/**
	 * Set in onPause when another package's activity is on top. onStop then keeps the popup
	 * service bound, and onRestart uses the flag to resume at the saved position.
	 */
	private boolean onback;
	private SearchView searchView;
	/**
	 * Either Normal or Popup. Popup means this screen takes playback back from a popup player:
	 * onCreate reuses the parked media player and URL list, and OnPrepared seeks to duration once
	 * and then sets this back to Normal.
	 */
	String type = "Normal";
	private View layout;
	private SensorManager sensorMgr;
	private SensorManager mSensorManager;

	@Override
	public void onAdStarted() {
	}

	/**
	 * Armed by onScaleBegin and cleared after the first decision in OnZoomPinch, so one pinch
	 * gesture changes the layout at most once, however far the fingers keep moving.
	 */
	boolean staet;
	private LoginDatabase databaselogin;
	HashMap<String, String> song;
	private BookMarkDatabase databaseBook;
	/**
	 * Playback position as returned by GetDauration. onPause refreshes it and onSaveInstanceState
	 * saves it. It is used to seek after a restart or a popup hand-back, and onDestroy stores it
	 * as the bookmark.
	 */
	private long duration;
	/**
	 * Bookmarked position for the current Vedio_ID, read from BookMarkDatabase. OnPrepared seeks
	 * there only when it is above zero and the bookmark preference is on.
	 */
	private int i;
	private float x, y, z;
	private float last_x, last_y, last_z;
	private static final int SHAKE_THRESHOLD = 800;
	private YouTubePlayer players;
	private ProgressBar prog;
	private MediaPlayer m;
	private boolean book;
	private float mAccel; // acceleration apart from gravity
	private float mAccelCurrent; // current acceleration including gravity
	private float mAccelLast; // last acceleration including gravity
	private HistroyDatabase database;
	private SuggestionsDatabase databaseS;
	private String user;
	private String userId = "";
	private String title;
	private ShareActionProvider mShareActionProvider;
	private boolean sensor;
	private SlidingUpPanelLayout layouts;
	private String data;
	/**
	 * The player view found by R.id.youtube_view. Almost every method dereferences it, so none of
	 * them may be called before onCreate has assigned it.
	 */
	private VideoViewEx14 playerFragment;
	private Button imgc;
	private LinearLayout.LayoutParams lyp;
	private LinearLayout.LayoutParams lip;
	private TextView titles;
	private TextView time, timet;
	private PagerSlidingTabStrip mSwipeyTabs, mSwipeyTabs1;
	private android.view.Display display;
	private Drawable d;
	private boolean stoprot;
	private PlayerManegarVFragmentv16 act;
	boolean first = false;
	protected boolean canchange;
	AsyncImageLoader asyncImageLoader;
	private Configuration newConfigs;
	private TextView liketext;
	private boolean onRestart;
	private boolean onRestoreInstanceState;
	private channelsDatabase databaseBooks;
	private PlacesAutoCompleteAdapter adapterComplete;
	private static final int ID_wach = 1;
	private static final int ID_fav = 2;
	private static final int ID_offline = 3;
	private static final int ID_playfl = 4;
	private static final int ID_play = 5;
	private static final int ID_OK = 6;
	private static final int ID_share = 7;
	private View sp;
	private int land;
	boolean full = false;
	/**
	 * Becomes true in OnPrepared and false whenever a new video is chosen. The shake, home and
	 * back hand-offs create a PopPlayerManegar with the live URI only while it is true; before
	 * that the player has nothing ready to pass on.
	 */
	private boolean praped;
	private int landex;
	/**
	 * Stays 0 unless the aa resource flag is 1. onCreate then sets 1 or 2 from the bb flag, and 2
	 * means there is no Info tab, so showResults fetches the info feed directly.
	 */
	private int layouttype;
	/**
	 * Tab titles. GoogleMusicAdapter picks each page's fragment by comparing these strings, not by
	 * index, so the order here decides which fragment each position shows.
	 */
	private String[] CONTENT;
	private boolean firsttime;
	private String idvtemp;

	/**
	 * Treats a strong jolt as a shake. It tracks the acceleration magnitude and keeps a decaying
	 * sum of its changes. For example, lying still the magnitude stays near 9.81, delta is about 0
	 * and mAccel shrinks by 10 percent each event. A jolt lifting the magnitude to 16 adds a delta
	 * of about 6.2, which exceeds 4.9 and starts the hand-off when the shake preference is on.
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
			mAccel = mAccel * 0.9f + delta; // perform low-cut filter
			// Pausing first stops the inline player before its media player is parked for the
			// popup; a failure here is only logged, so the hand-off still goes ahead.
			if (utls.getShake(getSherlockActivity()) && Math.abs(mAccel) > 4.9) {
				try {
					playerFragment.Puase();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// First blocks repeated triggers while the filtered value stays above 4.9 over
				// several events; onRestart clears it when the user comes back to this screen.
				if (!First) {
					YoutubeItem urlv = playerFragment.GetDataUrlValid();
					if (urlv != null)
						urlv.Publish_Video = Vedio_ID;
					// The URI and media player are parked in Setting and Setting.v16 is cleared,
					// so a later onCreate does not stop this player. The surface type then
					// switches to StillAudio before the popup is created.
					Setting.mUri = playerFragment.getPlayer().mUri();
					Setting.v16 = null;
					Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();
					playerFragment.SettypeSurface(VideoView.StillAudio);
					if (praped) {
						new PopPlayerManegar(getSherlockActivity(), playerFragment.GetDataUrl(), urlv, (int) playerFragment.GetDauration(), (int) utls.getAspectpop(getSherlockActivity())[0], (double) utls.getAspectpop(getSherlockActivity())[1], Setting.mUri);
					}

					// frommenu tells onHome that leaving was chosen inside the app, so the home
					// preference action does not run a second time from onPause.
					frommenu = true;
					First = true;
					getActivity().moveTaskToBack(true);

				}
			}

		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	void CreateAds() {
	}

	/**
	 * setBackground exists only from API 16, so older versions use setBackgroundDrawable with the
	 * same colour drawable.
	 */
	private void changeColorBackground(int newColor) {
		Drawable colorDrawable = new ColorDrawable(newColor);
		if (Build.VERSION.SDK_INT < 16) {
			getActivity().findViewById(R.id.now_playing_list_flipper).setBackgroundDrawable(colorDrawable);
		} else {
			getActivity().findViewById(R.id.now_playing_list_flipper).setBackground(colorDrawable);
		}
	}

	/**
	 * Picks the white or gradient icon from the style preference, tints the tab indicator and info
	 * background, then layers the colour over the bottom-edge drawable to make the action bar
	 * background.
	 */
	private void changeColor(int newColor) {
		if (!utls.getStyle(getActivity())) {
			getActivity().getSupportActionBar().setIcon(R.drawable.viral1_white);

		} else {
			getActivity().getSupportActionBar().setIcon(R.drawable.viral1_gradient);
		}
		mSwipeyTabs.setIndicatorColor(utls.getTabColor(getActivity()));
		changeColorBackground(utls.getColorBackgroundInfo(getActivity()));
		if (Build.VERSION.SDK_INT >= 7) {
			Drawable colorDrawable = new ColorDrawable(newColor);
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.ab_bottom_solid_keep);
			LayerDrawable ld = new LayerDrawable(new Drawable[]{bottomDrawable, colorDrawable});
			getActivity().getSupportActionBar().setBackgroundDrawable(ld);
			// Turning the title display off and on again makes the bar lay itself out again, so
			// the new background drawable takes effect at once.
			getActivity().getSupportActionBar().setDisplayShowTitleEnabled(false);
			getActivity().getSupportActionBar().setDisplayShowTitleEnabled(true);
		}
	}

	private Resources getResources() {
		return getActivity().getResources();
	}

	/**
	 * The context given to the constructor must be an ActionBarActivity; any other type makes this
	 * cast throw ClassCastException on first use.
	 */
	private ActionBarActivity getActivity() {
		return (ActionBarActivity) context;
	}

	/**
	 * Draws the tab strip with the same layering as the action bar, with the colour on top of the
	 * bottom-edge drawable. The optional sp view gets the plain colour, and if the layout has no
	 * sp view it is skipped.
	 */
	private void changeColorTab() {

		Drawable colorDrawable = new ColorDrawable(utls.getColorTabBackground(getActivity()));
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.ab_bottom_solid_keep);
		LayerDrawable ld = new LayerDrawable(new Drawable[]{bottomDrawable, colorDrawable});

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
	 * Only records the configuration while the sliding panel is expanded. Changeland takes its
	 * configuration as an argument, so nothing here changes the layout by itself.
	 */
	public void onConfigurationChanged(Configuration newConfig) {

		if (layouts != null) {
			if (layouts.isExpanded()) {

				newConfigs = newConfig;

			}

		}

	}

	public void onActivityCreated(Bundle savedInstanceState) {

	}

	/**
	 * Builds the screen in a fixed order: tab titles and icon, the video id and its bookmark, the
	 * pager and tabs, taking over from any previous player in Setting.v16, sizing and wiring the
	 * player, loading the video, then sensors, colours and share intents. load, the menu code and
	 * the callbacks all read fields set here.
	 */
	public void onCreate() {
		display = getActivity().getWindowManager().getDefaultDisplay();
		// The two plain assignments only set defaults that the resource flags may replace. With aa
		// equal to 1 and bb equal to 2, the Info tab is dropped and layouttype becomes 2. With aa
		// equal to 1 and any other bb, More From User is added and layouttype becomes 1. Otherwise
		// the Info, Comment and Related set stays and layouttype keeps 0.
		CONTENT = new String[]{getResources().getString(R.string.Info), getResources().getString(R.string.Comment), getResources().getString(R.string.Related_Video), getResources().getString(R.string.More_From_User)};
		CONTENT = new String[]{getResources().getString(R.string.Info), getResources().getString(R.string.Comment), getResources().getString(R.string.Related_Video)};
		if (getResources().getString(R.string.aa).equals("1")) {
			if (getResources().getString(R.string.bb).equals("2")) {
				CONTENT = new String[]{getResources().getString(R.string.Comment), getResources().getString(R.string.Related_Video), getResources().getString(R.string.More_From_User)};
				layouttype = 2;

			} else {
				CONTENT = new String[]{getResources().getString(R.string.Info), getResources().getString(R.string.Comment), getResources().getString(R.string.Related_Video), getResources().getString(R.string.More_From_User)};
				layouttype = 1;
			}
		}
		if (!utls.getStyle(getActivity())) {
			getActivity().getSupportActionBar().setIcon(R.drawable.viral1_white);

		} else {
			getActivity().getSupportActionBar().setIcon(R.drawable.viral1_gradient);
		}

		// Reads the launch values only when the constructor supplied no id. The optional reads are
		// each wrapped so that a missing or mistyped value leaves the field at its default.
		if (Vedio_ID == "") {
			try {
				type = (String) this.getString("Type");
			} catch (Exception e) {

			}
			Vedio_ID = (String) this.getString("ID");
			try {
				title = (String) this.getString("title");
				userId = (String) this.getString("IDU");
			} catch (Exception e) {

			}

			try {
				duration = (Long) this.getString("duration");
			} catch (Exception e) {

			}
			databaseBook = new BookMarkDatabase(getActivity());
			// The stored bookmark for this id. It is not applied here; OnPrepared seeks to it once
			// the player reports it is ready.
			i = databaseBook.getBookmarks(Vedio_ID);
		}
		newload = true;

		database = new HistroyDatabase(getActivity());
		CreateQuicAction();

		getActivity().getSupportActionBar().setTitle("");
		// The pager adapter and the fragments it creates share the activity's support
		// FragmentManager, and fr is also handed to each tab fragment.
		fr = (FragmentManager) getSherlockActivity().getSupportFragmentManager();
		adapter = new GoogleMusicAdapter((FragmentManager) getSherlockActivity().getSupportFragmentManager());
		pager = (ViewPager) getActivity().findViewById(R.id.pager);
		layout = (View) getActivity().findViewById(R.id.li);
		sp = (View) getActivity().findViewById(R.id.sp);
		getActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		if (!utls.getStyle(getActivity())) {
			getActivity().getSupportActionBar().setIcon(R.drawable.viral1_white);

		} else {
			getActivity().getSupportActionBar().setIcon(R.drawable.viral1_gradient);
		}

		mSwipeyTabs = (PagerSlidingTabStrip) getActivity().findViewById(R.id.swipey_tabs);
		pager.setAdapter(adapter);
		mSwipeyTabs.setViewPager(pager);
		robotBold = Typeface.createFromAsset(getSherlockActivity().getAssets(), "Roboto-Bold.ttf");

		mSwipeyTabs.setTypeface(robotBold, Typeface.BOLD);
		mSwipeyTabs.setTextSize((int) getActivity().getResources().getDimensionPixelSize(R.dimen.tex));
		// Keeps every tab page alive. With three titles the limit is 2, so no page is destroyed
		// and reloaded while swiping between them.
		pager.setOffscreenPageLimit(CONTENT.length - 1);

		pager.setCurrentItem(0, true);
		// Only one player owns Setting.v16. A previous one is reset, its position is stored in its
		// tag, and it is paused, its surface destroyed and its playback stopped; then this player
		// registers itself. Any failure is logged and onCreate carries on.
		if (Setting.v16 != null) {
			try {
				Setting.v16.resete();
				Setting.v16.setTag(Setting.v16.GetDauration());
				Setting.v16.Puase();
				Setting.v16.SettypeSurface(VideoView.DestroySurface);
				if (Setting.v16.getPlayer().isPlaying()) {
					Setting.v16.getPlayer().stopPlayback();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		playerFragment = (VideoViewEx14) getActivity().findViewById(R.id.youtube_view);


		playerFragment.PlayAnimation(true);
		Setting.v16 = playerFragment;
		playerFragment.SetMute(false);
		// Original layout params kept so a pinch can restore them later; OnZoomPinch fills this
		// only when it is still null.
		saved = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
		playerFragment.SetPlayerlestiner(this);
		Point size = new Point();
		// Outside the flagged layout the player height is set to 9/16 of the screen's short side.
		// When rotated 90 or 270 degrees the height value is taken instead of the width. So a 1080
		// by 1920 screen gives a width of 1080 and a player height of 607 in either orientation.
		if (!getResources().getString(R.string.aa).equals("1")) {
			ViewGroup.LayoutParams pp = (ViewGroup.LayoutParams) playerFragment.getLayoutParams();

			int width;
			// Display.getSize exists from API 13; older versions read getWidth and getHeight
			// directly with the same rotation test.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
				display.getSize(size);
				if (display.getOrientation() != Surface.ROTATION_90 && display.getOrientation() != Surface.ROTATION_270) {
					width = size.x;
				} else {
					width = size.y;
					playerFragment.setlandscape(true);
				}
			} else {

				if (display.getOrientation() != Surface.ROTATION_90 && display.getOrientation() != Surface.ROTATION_270) {
					width = display.getWidth();
				} else {
					width = display.getHeight();
					playerFragment.setlandscape(true);
				}
			}
			pp.height = (int) (width * 0.5625);
			playerFragment.requestLayout();

			// Orientation preference 0 lets the sensor rotate the screen; any other value leaves
			// the requested orientation unchanged here.
			if (utls.getOriatation(getActivity()) == 0) {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		} else {
			LinearLayout.LayoutParams layoutParams;

			layoutParams = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
		}

		if (!getResources().getString(R.string.aa).equals("1")) {
			if (utls.getOriatation(getActivity()) == 0) {
				playerFragment.ShowFullScreen(false);
			}

		}

		playerFragment.SetColorProgress(utls.getColorProgress(getActivity())[3], utls.getColorProgress(getActivity())[0], utls.getColorProgress(getActivity())[1], utls.getColorProgress(getActivity())[2]);
		playerFragment.SetVolumeTouch(true);
		playerFragment.SetAspectRatio((int) utls.getAspect(getActivity())[0], (double) utls.getAspect(getActivity())[1]);
		act = this;

		playerFragment.SetFragment((FragmentManager) getActivity().getSupportFragmentManager());
		playerFragment.SetHolderUp(false);
		// A normal start loads by id at the preferred resolution with the access token. A popup
		// start instead reuses the parked media player and URI, but only with the smooth
		// preference or on API 17 and above, and it is given the URL list and duration directly.
		if (!type.equals("Popup")) {

			playerFragment.SetIdVedio(Vedio_ID, (String) utls.getResluotion(getActivity())[0], (int) utls.getResluotion(getActivity())[1], utls.Acctoken);
		} else {
			if (utls.getsmooth(getActivity()) || Build.VERSION.SDK_INT >= 17) {
				if (Setting.mMediaPlayer != null && Setting.mUri != null) {
					try {
						playerFragment.SetMediaplayer(Setting.mMediaPlayer, Setting.mUri);
					} catch (Exception e) {

					}
				}
			}
			playerFragment.SetUrlsMenual((YoutubeItem) this.getSerializable("urlv"), (List) this.getSerializable("urls"), (int) duration);

			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {

				}
			}, 2000);

		}

		if (!getResources().getString(R.string.aa).equals("1")) {
			lyp = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
		}

		Log.d("pos", "msg" + mSwipeyTabs.getChildCount());
		playerFragment.SetOnActionTouch(this);
		playerFragment.SetOnActionFull(this);
		CreateAds();
		playerFragment.setLoaderVideo(this);

		first = true;
		playerFragment.SetActionBar(getActivity().getSupportActionBar());
		d = getActivity().getResources().getDrawable(R.drawable.hdholderds);
		mSwipeyTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getActivity().getResources().getDisplayMetrics()));
		mSwipeyTabs.setIndicatorColor(Setting.coloractionbar);
		playerFragment.requestFocus();

		// In layout 2 the tab strip is pushed down by the action bar height, and the info feed is
		// fetched by showResults, because no Info tab exists to load it.
		if (getResources().getString(R.string.aa).equals("1") && getResources().getString(R.string.bb).equals("2")) {
			ViewGroup.LayoutParams pps = (ViewGroup.LayoutParams) mSwipeyTabs.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pps).setMargins(0, getActivity().getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
			showResults();
		}

		mSensorManager = (SensorManager) getSherlockActivity().getSystemService(Context.SENSOR_SERVICE);
		mSwipeyTabs.setDividerColor(utls.getColorTabDivider(getActivity()));
		mSwipeyTabs.setTextColor(utls.getColorTabText(getActivity()));
		// Both readings start at standard gravity, so the first delta is near zero and the filter
		// does not report a false shake on the very first event.
		mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		mAccel = 0.0f;
		mAccelCurrent = SensorManager.GRAVITY_EARTH;
		mAccelLast = SensorManager.GRAVITY_EARTH;

		mSwipeyTabs.setShouldExpand(true);
		setShareIntent();
		changeColor(utls.getActionBarColor(getActivity()));
		changeColorTab();
		// getIdentifier returns 0 when the platform has no action_bar_title id, so the compat id
		// is used instead.
		int actionBarTitleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
		if (actionBarTitleId == 0) {
			actionBarTitleId = R.id.action_bar_title;
		}
		if (actionBarTitleId > 0) {
			TextView view = (TextView) getActivity().findViewById(actionBarTitleId);

		}

		// Repeats the landscape flag for the player when the display is already rotated at
		// creation, skipped in the flagged layout, which handles its own orientation.
		if (display.getOrientation() == Surface.ROTATION_90 || display.getOrientation() == Surface.ROTATION_270) {
			if (!getResources().getString(R.string.aa).equals("1")) {
				playerFragment.setlandscape(true);
			}

		}

		// Both share setters do nothing until onCreateOptionsMenu has created the provider; this
		// one takes the subject from the player's title rather than from the Info adapter.
		setShareIntent2();
	}

	private ActionBarActivity getSherlockActivity() {
		return (ActionBarActivity) getActivity();
	}

	private YoutubeItem getSerializable(String string) {
		return null;
	}

	private Object getString(String string) {
		return "";
	}

	@Override
	public void onError(YouTubePlayer.ErrorReason errorReason) {
	}

	@Override
	public void onLoaded(String videoId) {

		players.play();

	}

	@Override
	public void onLoading() {

	}

	@Override
	public void onVideoEnded() {

	}

	@Override
	public void onVideoStarted() {

	}

	@Override
	public void onNext() {

	}

	@Override
	public void onPlaylistEnded() {

	}

	@Override
	public void onPrevious() {

	}

	private LinearLayout.LayoutParams saved = null;
	String Vedio_ID = "";
	private String Upload;
	private String PlayList_ID;
	private MenuItem msub;
	private boolean normal = true;
	private ImageView imgv;
	boolean First = false;
	private Button subcribbtn;
	private boolean Subcriber;

	/**
	 * Switches between fullscreen and the normal screen. Fullscreen hides the info layout and the
	 * flipper, removes the panel margins, makes the action bar translucent and locks the player.
	 * Leaving fullscreen restores all of these and puts the panel back below the status bar. from
	 * records whether the user asked for the switch.
	 */
	@Override
	public void OnFullScreen(boolean Full, MediaPlayer mp, boolean from) {

		fromuser = from;
		if (viewFlipper != null) {
			if (Full) {
				layout.setVisibility(View.GONE);
			} else {
				layout.setVisibility(View.VISIBLE);
			}
			if (Full) {

				viewFlipper.setVisibility(View.GONE);
				normal = false;

				ViewGroup.LayoutParams pp = (ViewGroup.LayoutParams) layouts.getLayoutParams();
				((ViewGroup.MarginLayoutParams) pp).setMargins(0, 0, 0, 0);
				layouts.setLayoutParams(pp);
				if (d != null) {
					// Alpha 150 out of 255 leaves the action bar drawable about 59 percent opaque
					// over the video.
					d.setAlpha(150);

					getActivity().getSupportActionBar().setBackgroundDrawable(d);
					getActivity().getSupportActionBar().setIcon(R.drawable.viral1_white);
				}
				playerFragment.SetLocked(true);
				playerFragment.SetOriantation(true);

				// The sensor is given back control of orientation only when the switch was not
				// user-requested and no pinch has forced landscape, which is what open records.
				if (!fromuser) {
					if (!open)
						getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}
			} else {
				normal = true;

				layout.setVisibility(View.VISIBLE);
				viewFlipper.setVisibility(View.VISIBLE);
				playerFragment.SetSlider(false);

				playerFragment.SetLocked(false);
				playerFragment.SetOriantation(false);

				// The action bar is hidden on leaving fullscreen, and the top margin equals the
				// status bar height so the panel does not sit under it.
				if (getActivity().getSupportActionBar().isShowing())
					getActivity().getSupportActionBar().hide();
				ViewGroup.LayoutParams pp = (ViewGroup.LayoutParams) layouts.getLayoutParams();
				((ViewGroup.MarginLayoutParams) pp).setMargins(0, getStatusBarHeight(), 0, 0);
				layouts.setLayoutParams(pp);

				if (utls.getOriatation(getActivity()) == 0) {
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}

				changeColor(utls.getActionBarColor(getActivity()));
			}

		}

	}

	/**
	 * Shares the watch URL for Vedio_ID. The subject is the title in the first row of the Info
	 * adapter; if that adapter is not ready yet, the exception is logged and the intent is sent
	 * without a subject.
	 */
	private void setShareIntent() {
		try {
			if (mShareActionProvider != null) {
				Intent sharingIntent = new Intent();
				sharingIntent.setAction(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");

				sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + Vedio_ID);
				try {
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, (String) gr.mAdapter.getItem(0).get("title"));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				mShareActionProvider.setShareIntent(sharingIntent);

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void setShareIntent2() {
		try {
			if (mShareActionProvider != null) {
				Intent sharingIntent = new Intent();
				sharingIntent.setAction(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");

				sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + Vedio_ID);
				if (playerFragment.titles != null) {
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, playerFragment.titles);
				}
				mShareActionProvider.setShareIntent(sharingIntent);

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Inflates the menu and builds an overflow submenu whose numeric item ids are the cases of
	 * onOptionsItemSelected. It also wires the search view to this class's suggestion, query and
	 * expand listeners. The search and overflow icons follow the style preference and whether the
	 * screen is in normal mode.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {

		getSherlockActivity().getMenuInflater().inflate(R.menu.player_manegar, menu);
		SubMenu submenu = menu.addSubMenu(1, 0, 101, "");
		MenuItem item = (MenuItem) menu.findItem(R.id.action_share);
		mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
		SearchManager searchManager = (SearchManager) getSherlockActivity().getSystemService(Context.SEARCH_SERVICE);
		msub = menu.findItem(R.id.menu_searc);
		MenuItemCompat.setOnActionExpandListener(msub, this);
		if (utls.getStyle(getActivity()) && normal) {
			msub.setIcon(R.drawable.ic_btn_search);
		} else {
			msub.setIcon(R.drawable.ic_menu_search);
			if (!utls.getStyle(getActivity())) {
				getActivity().getSupportActionBar().setIcon(R.drawable.viral1_white);

			} else {
				getActivity().getSupportActionBar().setIcon(R.drawable.viral1_gradient);
			}
		}
		searchView = (SearchView) msub.getActionView();
		try {
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getSherlockActivity().getComponentName()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		databaseS = new SuggestionsDatabase(getActivity());
		searchView.setOnSuggestionListener(this);
		searchView.setOnQueryTextListener(this);

		searchView.setQueryRefinementEnabled(true);
		searchView.setQueryHint("");
		submenu.add(0, 18, 5, getActivity().getResources().getString(R.string.Add_to_Favourites));

		submenu.add(0, 19, 5, getActivity().getResources().getString(R.string.Add_to_PlayList));
		// The offline-watch entry, id 20, is added only when utls.CheckFirst returns false.
		if (!utls.CheckFirst(getActivity())) {
			submenu.add(0, 20, 5, getActivity().getResources().getString(R.string.Add_to_Watch_Offline));

		}

		submenu.add(0, 21, 5, getActivity().getResources().getString(R.string.Add_to_WatchLater));
		submenu.add(0, 223, 5, getActivity().getResources().getString(R.string.CC));
		submenu.add(0, 10, 5, getActivity().getResources().getString(R.string.Hide_App));

		submenu.add(0, 5, 5, getActivity().getResources().getString(R.string.Settings));
		submenu.add(0, 7, 7, getActivity().getResources().getString(R.string.eqalizer));
		submenu.add(0, 8, 8, getActivity().getResources().getString(R.string.Copy_Url));
		submenu.add(0, 23, 9, getActivity().getResources().getString(R.string.Open_Url));

		MenuItem subMenu1Item = submenu.getItem();
		if (utls.getStyle(getActivity()) && normal) {
			subMenu1Item.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
		} else {
			subMenu1Item.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);
		}

		// From Honeycomb the overflow item is shown only if there is room; older versions always
		// show it. Both collapse any expanded action view.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

			subMenu1Item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

		} else {
			subMenu1Item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		}
		setShareIntent();

		return true;
	}

	/**
	 * Asks for a URL or a bare id. Text containing youtube is passed with the markers v= and & to
	 * utls.GetBwtTex, and the result is used as the id. Any other non-empty text is used as the id
	 * itself, and type is reset to Normal. Either way the player reloads, the pager returns to the
	 * first tab and every page is rebuilt.
	 */
	private Dialog createExampleDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getActivity().getResources().getString(R.string.Open_Url));
		builder.setMessage(getActivity().getResources().getString(R.string.Enter_Full));

		final EditText input = new EditText(getActivity());
		input.setId(33909);
		builder.setView(input);
		builder.setPositiveButton(getActivity().getResources().getString(R.string.Open), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				String value = input.getText().toString();
				if (!value.equals("")) {
					if (value.contains("youtube")) {
						String v = utls.GetBwtTex(value, "v=", "&");

						Vedio_ID = v;

						m = null;
						playerFragment.SetIdVedio(Vedio_ID, (String) utls.getResluotion(getSherlockActivity())[0], (int) utls.getResluotion(getSherlockActivity())[1]);
						pager.setCurrentItem(0, true);

						adapter.notifyDataSetChanged();
					} else {
						Vedio_ID = value;

						m = null;
						playerFragment.SetIdVedio(Vedio_ID, (String) utls.getResluotion(getSherlockActivity())[0], (int) utls.getResluotion(getSherlockActivity())[1]);

						type = "Normal";
						pager.setCurrentItem(0, true);

						adapter.notifyDataSetChanged();
					}
				}

			}
		});
		builder.setNegativeButton(getActivity().getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Canceled.
			}
		});
		return builder.create();
	}

	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			// Up navigation stops loading and destroys the surface before finishing, so no audio
			// keeps playing once the activity is gone.
			case android.R.id.home:
				playerFragment.stoploading = true;
				playerFragment.SettypeSurface(VideoView.DestroySurface);

				getActivity().finish();
				return true;
			// Asks the player for the subtitle languages; OnGetListsubtitle shows whatever list
			// the player delivers as a choice dialog.
			case 223:
				if (playerFragment != null)
					playerFragment.LoadListsubtitle();

				return true;
			case 1000:
				playerFragment.SettypeSurface(VideoView.DestroySurface);
				getActivity().finish();
				return true;

			case 5:
				Intent x = new Intent(getSherlockActivity(), UserSettingActivity.class);

				getActivity().startActivityForResult(x, 1);
				return false;
			// Sends the app to the back while playback continues on the StillAudio surface. It
			// updates the service notification and image when the service is bound. frommenu stops
			// onPause from applying the home preference again.
			case 10:
				playerFragment.SettypeSurface(VideoView.StillAudio);
				frommenu = true;

				getActivity().moveTaskToBack(true);

				if (mServer != null) {
					mServer.updateNotificationPlay(playerFragment.titles, "", "");
					mServer.loadbitmap(Vedio_ID, title, false);
				}
				return true;
			case 6:
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://fanpage.example/player"));
				getActivity().startActivity(browserIntent);
				return true;
			// Opens the system equalizer for the player's audio session. If no app handles the
			// intent, the ActivityNotFoundException is swallowed and nothing is shown.
			case 7:
				Intent ig = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);

				ig.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, playerFragment.getPlayer().getMediaplayer().getAudioSessionId());
				try { getActivity().startActivityForResult(ig, 0); } catch (android.content.ActivityNotFoundException ex) { }
				return true;
			// ClipData and the content ClipboardManager exist from Honeycomb; earlier versions use
			// the text ClipboardManager with the same URL.
			case 8:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager clipboard = (ClipboardManager) getSherlockActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("Video Url", "https://www.youtube.com/watch?v=" + Vedio_ID);
					clipboard.setPrimaryClip(clip);
				} else {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSherlockActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText("https://www.youtube.com/watch?v=" + Vedio_ID);
				}
				return false;
			case 18:
				Quickopration quick2 = new Quickopration(getSherlockActivity(), true, "Fav", Vedio_ID);
				return true;
			case 19:
				quick2 = new Quickopration(getSherlockActivity(), true, "PlayList", Vedio_ID);
				return true;
			case 190:
				Intent ig1 = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);

				ig1.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, playerFragment.getPlayer().getMediaplayer().getAudioSessionId());
				try { getActivity().startActivityForResult(ig1, 100); } catch (android.content.ActivityNotFoundException ex) { }
				return true;
			// Queues the current stream for offline viewing. It copies the download URL, size,
			// extension and title into a new YoutubeItem, and creates the shared Setting.mAdapter
			// on first use. Nothing is queued when no valid URL item is available yet.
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
						Setting.mAdapter = new AdabterCashing(getSherlockActivity(), lt);
						Setting.mAdapter.AddUrlCashing(yot, Vedio_ID);
					}
				}
				return true;
			case 21:
				quick2 = new Quickopration(getSherlockActivity(), true, "Watch", Vedio_ID);
				return true;
			case 23:
				createExampleDialog().show();
				return true;
			default:
				return First;
		}

	}

	/**
	 * A highlighted suggestion triggers a click on the search view, and returning false leaves the
	 * default selection handling in place.
	 */
	@Override
	public boolean onSuggestionSelect(int position) {
		searchView.performClick();
		return false;
	}

	/**
	 * Reads the first text column of the tapped suggestion's row. Calling setQuery with submit set
	 * to true sends it through onQueryTextSubmit, which starts the search.
	 */
	@Override
	public boolean onSuggestionClick(int position) {
		CursorWrapper cursor = (CursorWrapper) searchView.getSuggestionsAdapter().getItem(position);

		// Get the name entry selected
		int indexColumnSuggestion = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);

		searchView.setQuery(cursor.getString(indexColumnSuggestion), true);

		return true;
	}

	@Override
	public void OnClose() {

	}

	/**
	 * Picks the hand-off from the popup preference. With 0, playback is parked in Setting and,
	 * once prepared, a popup starts and this task moves back. With 1, the activity finishes after
	 * opening a popup, using the live URI only if prepared. With 2, a popup opens with its last
	 * flag false while this screen stays.
	 */
	@Override
	public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv) {

		urlv.Publish_Video = Vedio_ID;

		int y = 1;

		if (y == 1) {
			if (utls.getPresspop(getActivity()) == 0) {
				Setting.mUri = playerFragment.getPlayer().mUri();
				Setting.v16 = null;
				Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();
				playerFragment.SettypeSurface(VideoView.StillAudio);
				if (praped) {
					playerFragment.SettypeSurface(VideoView.StillAudio);

					new PopPlayerManegar(getSherlockActivity(), urls, urlv, (int) playerFragment.GetDauration(), (int) utls.getAspectpop(getActivity())[0], (double) utls.getAspectpop(getActivity())[1], Setting.mUri);
					frommenu = true;

					getActivity().moveTaskToBack(true);
				}
			} else {
				if (utls.getPresspop(getActivity()) == 1) {

					Setting.mUri = playerFragment.getPlayer().mUri();
					Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();

					if (!praped) {
						new PopPlayerManegar(getSherlockActivity(), urls, urlv, (int) playerFragment.GetDauration(), (int) utls.getAspectpop(getActivity())[0], (double) utls.getAspectpop(getActivity())[1], false);

					} else {
						playerFragment.SettypeSurface(VideoView.StillAudio);
						new PopPlayerManegar(getSherlockActivity(), urls, urlv, (int) playerFragment.GetDauration(), (int) utls.getAspectpop(getActivity())[0], (double) utls.getAspectpop(getActivity())[1], Setting.mUri);
					}

					getActivity().finish();

				} else {
					if (utls.getPresspop(getActivity()) == 2) {
						new PopPlayerManegar(getSherlockActivity(), urls, urlv, (int) playerFragment.GetDauration(), (int) utls.getAspectpop(getActivity())[0], (double) utls.getAspectpop(getActivity())[1], false);
					}

				}

			}
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void OnChangeAdabter(CashingDataSource database, String act) {

	}

	/**
	 * Binds the popup service on every start. The pages are refreshed only until onRestart has run
	 * once, because this branch never resets the flag to false again after onRestart sets it true.
	 */
	public void onStart() {
		Log.d("life", "onStart");

		Intent mIntent = new Intent(getSherlockActivity(), PlayerPopupService2.class);
		getSherlockActivity().bindService(mIntent, mConnection, Context.BIND_AUTO_CREATE);
		if (!onRestart) {
			adapter.notifyDataSetChanged();
			onRestart = false;
		}
	}

	/**
	 * Cancels the shake and menu guards, removes the service's foreground notification, and takes
	 * back Setting.v16. If playback was not kept as StillAudio, the player is marked to resume and
	 * seeks to duration. It does this only when the app was sent to the background or another
	 * instance left a non-String tag on it.
	 */
	public void onRestart() {
		Log.d("life", "onRestart");
		frommenu = false;
		First = false;
		if (mServer != null) {
			mServer.stopForeground(true);
		}
		if (playerFragment.getPlayer().Gettype() != VideoView.StillAudio) {
			try {
				if (onback || playerFragment.getTag() != null && !(playerFragment.getTag() instanceof String)) {
					playerFragment.resume = true;
					if (playerFragment.getTag() != null) {
						playerFragment.dur = (Integer) playerFragment.getTag();
					} else {
						playerFragment.dur = (int) duration;
					}
					playerFragment.getPlayer().seekTo((int) duration);
					Setting.v16 = playerFragment;
				}
			} catch (Exception e) {

			}
		} else {
			Setting.v16 = playerFragment;
		}
		onRestart = true;
	}

	/**
	 * Stops shake detection while not visible. When another package is on top, it runs the user's
	 * home preference through onHome. It also stores the current position for bookmarks and
	 * restarts.
	 */
	public void onPause() {
		mSensorManager.unregisterListener(mSensorListener);
		if (isApplicationSentToBackground(getActivity())) {
			onHome(utls.gethome(getActivity()));
			onback = true;
		} else {
			onback = false;
		}
		Log.d("life", "onPause");
		try {
			duration = playerFragment.GetDauration();
		} catch (Exception e) {

		}
	}

	/**
	 * Keeps mServer and mBounded in step with the binding made in onStart. An unexpected
	 * disconnect also stops the service.
	 */
	ServiceConnection mConnection = new ServiceConnection() {

		// Called when the connection with the service disconnects unexpectedly
		@Override
		public void onServiceDisconnected(ComponentName className) {
			mBounded = false;
			mServer.stopForeground(true);
			mServer.stopSelf();
			mServer = null;
		}

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			mBounded = true;
			PlayerPopupService2.LocalBinder mLocalBinder = (PlayerPopupService2.LocalBinder) service;
			mServer = mLocalBinder.getServerInstance();
		}
	};
	protected PlayerPopupService2 mServer;
	protected boolean mBounded;
	public boolean check;
	private float lastUpdate;
	private boolean frommenu;
	private String Vedio_ID_temp = "";
	private boolean open;
	public boolean isScreenOn;
	public GridFragmentComment grc;
	public GridFragmentVedio grv;
	public GridFragmentVedio grv2;
	public GridFragmentInfo gr;
	private boolean newload;
	private Drawable dd;
	private TextView disliketext;
	/**
	 * Message 11 adds one to the number shown in disliketext and 12 adds one to liketext; the like
	 * buttons pass this handler to Quickopration. If the current text is not a plain integer,
	 * parseInt throws and the text stays as it is.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 11:
					try {
						disliketext.setText("" + (Integer.parseInt((String) disliketext.getText()) + 1));
					} catch (Exception ex) {
					}
					break;
				case 12:
					try {
						liketext.setText("" + (Integer.parseInt((String) liketext.getText()) + 1));
					} catch (Exception ex) {
					}
					break;
			}

		}
	};

	@Override
	public void OnNext(String idvideo, MediaPlayer m, int postion) {

	}

	/**
	 * Unbinds only when the app did not go to the background, so the service stays bound while
	 * playback continues behind another app.
	 */
	public void onStop() {
		if (!onback) {
			if (mBounded) {
				getActivity().unbindService(mConnection);
				mBounded = false;
			}
		}

	}

	@Override
	public void OnPrevious(String idvideo, MediaPlayer m, int pos) {

	}

	/**
	 * Mirrors the screen state into isScreenOn on each broadcast it receives, using
	 * PowerManager.isScreenOn.
	 */
	public class MyPhoneReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			boolean isScreenOn = pm.isScreenOn();

			if (isScreenOn) {
				PlayerManegarVFragmentv16.this.isScreenOn = true;

			} else {
				PlayerManegarVFragmentv16.this.isScreenOn = false;

			}
		}
	}

	/**
	 * On its broadcast this runs onPause, destroys the surface and unregisters itself, so it acts
	 * at most once per registration.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onPause();
			playerFragment.SettypeSurface(VideoView.DestroySurface);
			new IntentFilter();
			try {
				getActivity().unregisterReceiver(receiver);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
	};

	@Override
	public void OnPressPlayList(ArrayList<HashMap<String, String>> mList) {

	}

	/**
	 * Fills the info panel from one video's string map and records the video in history. It wires
	 * the channel, subscribe, more, like and dislike buttons. song is kept because later clicks,
	 * Operation and Operationsub read and update it.
	 */
	public void getViewss(HashMap<String, String> songs) {
		song = songs;
		databaselogin = new LoginDatabase(getActivity());
		database.insertHistory(Vedio_ID, song.get("title"), song.get("author"), song.get("published"), utls.GetImageLocation("http://www.youtube.com/watch?v=" + Vedio_ID), song.get("viewCount"),
				song.get("numLikes"), song.get("numDislikes"), song.get("duration"), song.get("userId"));
		titles = (TextView) getActivity().findViewById(R.id.titles);
		String t;
		// URLDecoder throws on a malformed percent sequence; the raw title is shown in that case.
		try {
			t = URLDecoder.decode(song.get("title"));
		} catch (Exception e) {
			t = song.get("title");
		}
		titles.setText(t);
		titles.setTextColor(utls.getColorFontInfo(getActivity()));
		TextView numviews = (TextView) getActivity().findViewById(R.id.numviews);
		TextView numvideo = (TextView) getActivity().findViewById(R.id.numvideo);
		liketext = (TextView) getActivity().findViewById(R.id.liketext);
		disliketext = (TextView) getActivity().findViewById(R.id.TextView02);
		RelativeLayout layout = (RelativeLayout) getActivity().findViewById(R.id.relativeLayout2);
		TextView summry = (TextView) getActivity().findViewById(R.id.summry);
		TextView numsbcribe = (TextView) getActivity().findViewById(R.id.numsbcribe);
		ImageButton more = (ImageButton) getActivity().findViewById(R.id.Img_clic);
		subcribbtn = (Button) getActivity().findViewById(R.id.subcribbtn);
		ImageButton dislike = (ImageButton) getActivity().findViewById(R.id.like);
		RelativeLayout re = (RelativeLayout) getActivity().findViewById(R.id.list_image33);
		ImageView imguser = (ImageView) re.findViewById(R.id.imguser);
		TextView artist = (TextView) re.findViewById(R.id.artist);
		ImageButton like = (ImageButton) getActivity().findViewById(R.id.dislike);
		utls.getCrads(getActivity());
		ProgressBar pr = (ProgressBar) getActivity().findViewById(R.id.Progress);
		re.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getSherlockActivity(), ChannelInfo.class);
				intent.putExtra("IDU", song.get("channelId"));
				getActivity().startActivity(intent);
			}
		});
		updateSubscribeButton();
		// The tag 0 becomes the position given to Operationsub on click.
		subcribbtn.setTag(0);
		subcribbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// With no stored subscription id the click subscribes, otherwise it removes the
				// subscription with that id.
				Operationsub op = new Operationsub((Integer) subcribbtn.getTag());
				if (song.get("idsubcribe") == null) {
					op.execute(new String[]{"S"});
				} else {
					op.execute(new String[]{"UnS"});
				}
			}
		});
		more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				quickAction.SetData(v.getTag());
				quickAction.show(v);
			}
		});
		like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (databaselogin.getState().equals("Login")) {
					new Quickopration(getSherlockActivity(), true, "Like", song.get("IdVedio"), mHandler);
				} else {
					CheckLoginClass c = new CheckLoginClass(getSherlockActivity());
					c.CheckLogin();
				}
			}
		});
		dislike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (databaselogin.getState().equals("Login")) {
					new Quickopration(getSherlockActivity(), true, "UnLike", song.get("IdVedio"), mHandler);
				} else {
					CheckLoginClass c = new CheckLoginClass(getSherlockActivity());
					c.CheckLogin();
				}
			}
		});
		artist.setTextColor(utls.getColorFontInfo(getActivity()));
		artist.setText(song.get("author"));
		// Formats with US grouping, so 1234567 becomes 1,234,567 Views.
		numviews.setText(NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(song.get("viewCount"))) + " Views");
		disliketext.setText("Uploaded    " + song.get("published"));
		liketext.setText(song.get("numLikes"));
		summry.setText(song.get("description"));
		numviews.setTextColor(utls.getColorFontInfo(getActivity()));
		disliketext.setTextColor(utls.getColorFontInfo(getActivity()));
		liketext.setTextColor(utls.getColorFontInfo(getActivity()));
		summry.setTextColor(utls.getColorFontInfo(getActivity()));
		titles.setTypeface(robotBold);
		artist.setTypeface(robotBold);
		numviews.setTypeface(robotBold);
		disliketext.setTypeface(robotBold);
		liketext.setTypeface(robotBold);
		summry.setTypeface(robotBold);
		try {
			// Replaces the raw like count with text like " 1,200 likes - 30 dislikes". A
			// non-numeric count throws, which is logged, and the raw text set above remains.
			liketext.setText(" " + NumberFormat.getNumberInstance(Locale.US).format(Integer.valueOf(song.get("numLikes"))) + " likes - "
					+ NumberFormat.getNumberInstance(Locale.US).format(Integer.valueOf(song.get("numDislikes"))) + " dislikes");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// An empty count is taken as 0. The bar shows the like share, for example 90 likes and 10
		// dislikes give 90. With both at 0 the float division gives NaN, which the int cast turns
		// into 0.
		int likee = 0;
		if (!song.get("numLikes").equals("")) {
			likee = Integer.parseInt(song.get("numLikes"));
		}
		int dlike = 0;
		if (!song.get("numDislikes").equals("")) {
			dlike = Integer.parseInt(song.get("numDislikes"));
		}
		pr.setMax(100);
		pr.setProgress((int) ((float) likee / (likee + dlike) * 100.0f));
		// Without a cached user image the channel data is fetched by Operation, which stores it
		// back into song. A later call with the same map then uses the stored counts here.
		if (song.get("userimg") == null) {
			new Operation(imguser, numvideo, numsbcribe, song.get("userId"), 0);
		} else {
			try {
				numsbcribe.setText(NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(song.get("totalUploadViews"))) + " subscribers ");
				numsbcribe.setTextColor(utls.getColorFontInfo(getActivity()));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				numvideo.setText(NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(song.get("subscriberCount"))) + " Videos ");
				numvideo.setTextColor(utls.getColorFontInfo(getActivity()));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		ViewFlipper vv = (ViewFlipper) getActivity().findViewById(R.id.now_playing_flipper);
		vv.setInAnimation(getActivity(), R.anim.slide_down);
		vv.setOutAnimation(getActivity(), R.anim.slide_out_bottom);
		// Flips the panel forward only on the first call, so later videos reuse the view already
		// showing.
		if (!firsttime) {
			vv.showNext();
		}
		firsttime = true;
	}

	/**
	 * Downloads the user feed and pulls four attributes with non-greedy regexes. The matchers
	 * advance together, so each pass needs all four to match, and later passes overwrite earlier
	 * ones, leaving the last complete set. If any attribute is missing the map comes back empty,
	 * and onPostExecute then stores null values.
	 */
	HashMap<String, String> GetInformationUser(String Id) {
		String Html = utls.DownloadPage("https://gdata.youtube.com/feeds/api/users/" + Id);
		String htm = Html;
		Pattern.compile("<yt:userId>(.+?)<");
		Matcher mat6 = Pattern.compile("<media:thumbnail url='(.+?)'").matcher(htm);
		Matcher subscriberCount = Pattern.compile("subscriberCount='(.+?)'").matcher(htm);
		Matcher totalUploadViews = Pattern.compile("totalUploadViews='(.+?)'").matcher(htm);
		Matcher uploads = Pattern.compile("uploads' countHint='(.+?)'").matcher(htm);
		HashMap<String, String> map = new HashMap<String, String>();
		while (mat6.find() && subscriberCount.find() && totalUploadViews.find() && uploads.find()) {
			map = new HashMap<String, String>();
			map.put("img", mat6.group(1).toString());
			map.put("subscriberCount", subscriberCount.group(1).toString());
			map.put("totalUploadViews", totalUploadViews.group(1).toString());
			map.put("uploads", uploads.group(1).toString());
		}
		return map;
	}

	@Override
	public void OnLoaded(String id) {

	}

	@Override
	public void OnFinshWork(String data, String mag) {
		datas = mag;
	}

	@Override
	public void Ondownload(String idvideo, String url) {

	}

	@Override
	public void OnFullShow() {
	}

	@Override
	public void OnFullHide() {
	}

	@Override
	public void OnMinimize(MediaPlayer m, List<YoutubeItem> LinkType, YoutubeItem mode, String path, String title, String typemim, String viedoid) {

	}


	/**
	 * Opens Searchb with a standard search intent and saves the query as a recent suggestion. It
	 * keeps the keyboard hidden, then clears focus and collapses the search item so the bar
	 * returns to normal.
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {

		Intent intent = new Intent(getActivity(), Searchb.class);
		intent.putExtra(SearchManager.QUERY, query);
		intent.setAction(Intent.ACTION_SEARCH);
		SearchRecentSuggestions suggestions = new SearchRecentSuggestions(getActivity(), DictionaryProvider.AUTHORITY, 1);
		suggestions.saveRecentQuery(query, null);
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		getActivity().startActivity(intent);

		searchView.clearFocus();
		msub.collapseActionView();
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {

		return false;
	}

	// fetch the saved data when we recreated the activity
	public void onRestoreInstanceState(Bundle inState) {
		Log.d("life", "onRestoreInstanceState");

		// Bundle.getLong returns 0 when the key is absent, so a state without a saved position
		// restarts from the beginning.
		duration = inState.getLong("duration");
		onRestoreInstanceState = true;
		adapter.notifyDataSetChanged();

	}

	public void onResume() {

		// Registers again the accelerometer listener that onPause removed, so shake detection runs
		// only while this screen is visible.
		mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);

	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {

		// The search icon is tinted black with the gradient style and left untinted otherwise.
		// Collapsing restores the app icon with the same style test.
		if (utls.getStyle(getActivity())) {
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.navlogo_search_expand);
			bottomDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
			getActivity().getSupportActionBar().setIcon(bottomDrawable);

		} else {
			getActivity().getSupportActionBar().setIcon(R.drawable.navlogo_search_expand);
		}
		return true;
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		if (!utls.getStyle(getActivity())) {
			getActivity().getSupportActionBar().setIcon(R.drawable.viral1_white);

		} else {
			getActivity().getSupportActionBar().setIcon(R.drawable.viral1_gradient);
		}
		return true;
	}

	// save the data before recreate
	public void onSaveInstanceState(Bundle outState) {

		// Saves the position kept by onPause, which onRestoreInstanceState reads back under the
		// same key.
		outState.putLong("duration", duration);
		Log.d("life", "onSaveInstanceState");

	}

	YoutubeItem urlv;
	List<YoutubeItem> urls;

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
	 * Runs when the player is ready. It fills the bottom bar, refreshes both share intents and
	 * marks the video as prepared, so hand-offs may pass the live URI. It writes history and
	 * applies the popup position or the bookmark once per video id, then reloads the info tab and
	 * takes the title and user id from it.
	 */
	@Override
	public void OnPrepared(String idvideo, MediaPlayer m) {
		playerFragment.getPlayer().setOpaque(false);
		if (Build.VERSION.SDK_INT >= 11) {
			try {
				Intent ii = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
				ii.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, m.getAudioSessionId());
				ii.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getActivity().getPackageName());
			} catch (Exception ex) {
			}

		}

		this.m = m;
		TextView tt = (TextView) getActivity().findViewById(R.id.bottom_action_bar_track_name);
		TextView tt1 = (TextView) getActivity().findViewById(R.id.bottom_action_bar_artist_name);
		tt1.setText("Unknown");
		tt.setText(playerFragment.titles);
		ImageView img = (ImageView) getActivity().findViewById(R.id.bottom_action_bar_album_art);
		new ImageLoadervediocircle(getActivity()).DisplayImage(utls.GetImageLocationDefault(idvideo), img);
		setShareIntent();
		setShareIntent2();
		praped = true;


		// Vedio_ID_temp holds the last id handled, so preparing the same video again, for example
		// after a quality change, adds no second history row and does not seek to the bookmark
		// again.
		if (!Vedio_ID_temp.equals(Vedio_ID)) {
			try {
				database.insertHistory(Vedio_ID, (String) gr.mAdapter.getItem(0).get("title"), (String) gr.mAdapter.getItem(0).get("author"), (String) gr.mAdapter.getItem(0).get("published"), utls.GetImageLocation("http://www.youtube.com/watch?v=" + Vedio_ID),
						(String) gr.mAdapter.getItem(0).get("viewCount"), (String) gr.mAdapter.getItem(0).get("numLikes"), (String) gr.mAdapter.getItem(0).get("numDislikes"), (String) gr.mAdapter.getItem(0).get("duration"), (String) gr.mAdapter.getItem(0).get("userId"));
			} catch (Exception ex) {
				ex.printStackTrace();
				getActivity().getSupportActionBar().setTitle(title);
			}
			if (mSwipeyTabs != null)
				mSwipeyTabs.setShouldExpand(true);
			newload = false;
			Vedio_ID_temp = Vedio_ID;
			if (type.equals("Popup")) {
				playerFragment.getPlayer().seekTo((int) duration);
				type = "Normal";
			} else {
				// The bookmark is applied only when one exists (above zero) and the bookmark
				// preference is on.
				if (i > 0) {
					if (utls.getBook(getActivity())) {

						playerFragment.getPlayer().seekTo(i);
					}
				}
			}
		} else {
			if (type.equals("Popup")) {
				playerFragment.getPlayer().seekTo((int) duration);
				type = "Normal";
			}
		}

		Log.d("ID", Vedio_ID);

		// The title and userId taken here feed the service notification in onHome and the More
		// From User tab URL.
		try {
			gr.loadinfo();
			title = (String) gr.mAdapter.getItem(0).get("title");
			userId = (String) gr.mAdapter.getItem(0).get("userId");

		} catch (Exception ex) {

			ex.printStackTrace();
		}
	}

	@Override
	public void OnUpdatetime(String idvideo, MediaPlayer m) {

	}

	@Override
	public void OnGetListsubtitle(List<String> listlang) {
		d(listlang);
		Log.d("android", "load");

	}

	@Override
	public void OnGetsubtitle(subtitles subs) {

	}


	/**
	 * Carries out the home preference. 1 switches to StillAudio and updates the notification, 0
	 * destroys the surface, and 2 hands off to a popup with the live URI once prepared. 3 opens a
	 * popup with its last flag true whenever a valid URL exists, and 4 asks the user. Modes 0 to 2
	 * are skipped when leaving was started from inside the app.
	 */
	void onHome(int witch) {
		if (witch == 1) {
			if (!frommenu) {
				playerFragment.SettypeSurface(VideoView.StillAudio);
				if (mServer != null) {
					mServer.updateNotificationPlay(playerFragment.titles, "", "");
					mServer.loadbitmap(Vedio_ID, title, false);
				}

			}

		} else if (witch == 0) {
			if (!frommenu) {
				playerFragment.SettypeSurface(VideoView.DestroySurface);

			}
		} else if (witch == 2) {
			if (!frommenu) {
				YoutubeItem urlv = playerFragment.GetDataUrlValid();

				if (urlv != null) {
					urlv.Publish_Video = Vedio_ID;
					Setting.mUri = playerFragment.getPlayer().mUri();
					Setting.v16 = null;
					Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();
					playerFragment.SettypeSurface(VideoView.StillAudio);
					if (praped)
						new PopPlayerManegar(getSherlockActivity(), playerFragment.GetDataUrl(), urlv, (int) playerFragment.GetDauration(), (int) utls.getAspectpop(getSherlockActivity())[0], (double) utls.getAspectpop(getSherlockActivity())[1], Setting.mUri);
				}
			}


		} else if (witch == 3) {
			YoutubeItem urlv = playerFragment.GetDataUrlValid();
			{

				if (urlv != null) {
					urlv.Publish_Video = Vedio_ID;
					new PopPlayerManegar(getSherlockActivity(), playerFragment.GetDataUrl(), urlv, (int) playerFragment.GetDauration(), (int) utls.getAspectpop(getSherlockActivity())[0], (double) utls.getAspectpop(getSherlockActivity())[1], true);
				}
			}

		} else if (witch == 4) {
			final AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
			builderSingle.setIcon(io.vov.vitamio.R.drawable.ic_launcher);
			builderSingle.setTitle("Choose");

			final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_singlechoice);

			String[] arr = getActivity().getResources().getStringArray(R.array.onHome);
			// All entries of the onHome array but the last are offered, and the tapped index is
			// fed back as the mode. So with five entries the user can pick modes 0 to 3.
			for (int i = 0; i < arr.length - 1; i++) {

				arrayAdapter.add(arr[i]);
			}

			builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					onHome(which);

				}
			});

			builderSingle.show();
		}

	}

	@Override
	public void OnresAvilable(List<YoutubeItem> urls, Object videoMediaController) {

	}

	@Override
	public void Onselectres(String url, int res) {

	}


	/**
	 * Compares the package of the top task's activity with this app's package. It returns true
	 * only when a different app is on top, and false when the task list is empty.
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
	 * Spreading the fingers past 1.5 times the starting span enlarges the player and pinching
	 * below two thirds of it shrinks it. For example, from a span of 200, above 300 enlarges and
	 * below about 133 shrinks. It only runs above API 11 and only once per gesture while staet is
	 * armed.
	 */
	@Override
	public void OnZoomPinch(float startingSpan, ScaleGestureDetector detector) {

		if (Build.VERSION.SDK_INT > 11) {
			if (detector.getCurrentSpan() > startingSpan * 1.5) {
				if (staet) {
					// In the flagged layout without More From User handling, the player's own
					// fullscreen toggles. Otherwise landscape is forced and open and stoprot
					// record that the rotation came from a pinch.
					if (getResources().getString(R.string.aa).equals("1") && layouttype != 1) {

						playerFragment.ToggleFull();

						staet = false;
					} else {

						open = true;
						stoprot = true;
						try {

							if (saved == null && playerFragment.getLayoutParams() != null) {
								saved = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();

							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}

						getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						staet = false;
						Log.d("Rowv", "true");
					}
				}
			} else if (detector.getCurrentSpan() < startingSpan / 1.5) {
				if (staet) {
					if (getResources().getString(R.string.aa).equals("1") && layouttype != 1) {

						playerFragment.ToggleFull();
					} else {
						// Pinching in returns to portrait, following the sensor's portrait
						// directions when the orientation preference is 0 and fixed portrait
						// otherwise.
						if (utls.getOriatation(getActivity()) == 0) {
							getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
						} else {
							getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						}
					}
					open = false;
					staet = false;
					stoprot = false;
					Log.d("Rowv", "false");
				}
			}
		}
	}

	@Override
	public void onScaleBegin(ScaleGestureDetector detector) {
		staet = true;

	}

	/**
	 * Supplies one freshly built fragment per tab title and stores it in the outer gr, grc, grv or
	 * grv2 field so the rest of the class can reach the current page. As a load listener it also
	 * receives clicks on related videos.
	 */
	class GoogleMusicAdapter extends FragmentStatePagerAdapter implements GridFragment.LoadListener, GridFragmentVedio.LoadListener {

		int pos = -1;

		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);

		}


		@Override
		public Fragment getItem(int position) {
			pos = position;
			Fragment gr = null;
			// Pages are chosen by title, so Info, Comment and Related map to their feeds for
			// Vedio_ID, and any other title gets the uploads feed for userId.
			if (getPageTitle(position).equals(getResources().getString(R.string.Info))) {

				PlayerManegarVFragmentv16.this.gr = GridFragmentInfo.newInstance("https://gdata.youtube.com/feeds/api/videos/" + Vedio_ID + "?", "GetVedioInfo", null, fr, "GetVedioInfo", -1);
				gr = PlayerManegarVFragmentv16.this.gr;


			} else if (getPageTitle(position).equals(getResources().getString(R.string.Comment))) {
				PlayerManegarVFragmentv16.this.grc = GridFragmentComment.newInstance("https://gdata.youtube.com/feeds/api/videos/" + Vedio_ID + "/comments?orderby=published&", "Comment", null, fr, "Comment", -1);
				gr = PlayerManegarVFragmentv16.this.grc;
			} else if (getPageTitle(position).equals(getResources().getString(R.string.Related_Video))) {
				PlayerManegarVFragmentv16.this.grv = GridFragmentVedio.newInstance("https://gdata.youtube.com/feeds/api/videos/" + Vedio_ID + "/related?", "related", null, fr, "Comment", -1);
				grv.SetLoadListener(this);
				gr = PlayerManegarVFragmentv16.this.grv;
			} else {
				PlayerManegarVFragmentv16.this.grv2 = GridFragmentVedio.newInstance("https://gdata.youtube.com/feeds/api/users/" + userId + "/uploads?", "uploadsUser", null, fr, "Comment", -1);
				grv2.SetLoadListener(this);
				gr = PlayerManegarVFragmentv16.this.grv2;
			}

			return gr;

		}

		/**
		 * Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, which
		 * is how a new Vedio_ID reaches all tabs.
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
		public void onFinsh(List<HashMap<String, String>> songsList) {
		}

		/**
		 * Switches to a clicked related video. It reloads the bookmark, clears the prepared flag
		 * and media player, loads the new id, returns to the first tab and rebuilds the pages.
		 * Layout 2 also refetches the info feed, because it has no Info tab.
		 */
		@Override
		public void onClick(String idVedio, String title, int pos) {

			Vedio_ID = idVedio;
			newload = true;
			type = "Normal";
			setShareIntent();
			if (databaseBook == null) {
				databaseBook = new BookMarkDatabase(getActivity());
			}
			i = databaseBook.getBookmarks(Vedio_ID);

			praped = false;
			m = null;
			playerFragment.SetIdVedio(Vedio_ID, (String) utls.getResluotion(getSherlockActivity())[0], (int) utls.getResluotion(getSherlockActivity())[1], utls.Acctoken);


			pager.setCurrentItem(0, true);

			if (layouttype == 2) {
				showResults();
				getActivity().getSupportActionBar().setTitle("");
			}

			adapter.notifyDataSetChanged();
			Log.d("pos", "msg" + mSwipeyTabs.getChildCount());
		}


	}

	/**
	 * Shows the language choices with My Language appended last. Picking a listed language loads
	 * it by index, and picking the last entry loads the device locale's language instead.
	 */
	void d(List<String> listlang) {

		AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
		builderSingle.setIcon(R.drawable.viral1_gradient);
		builderSingle.setTitle("Select Language :");

		final ArrayAdapter<String> d = new ArrayAdapter<String>(getSherlockActivity(), android.R.layout.select_dialog_singlechoice);
		for (int i = 0; i < listlang.size(); i++) {
			d.add(listlang.get(i));
		}
		d.add("My Language");
		builderSingle.setAdapter(d, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				if (which < d.getCount() - 1) {
					playerFragment.LoadLang(which);
				} else {
					playerFragment.LoadLang(0, getResources().getConfiguration().locale.getLanguage());
				}

			}
		});

		builderSingle.show();

	}

	/**
	 * For large screens, the non-landscape branch stacks the player holder above the content at a
	 * fixed 450dp, which is 900 pixels at density 2.0. It hides the comment frame and drops the
	 * tab margin. The landscape branch lets the player holder fill its parent.
	 */
	void Setlayout_Large_landscape(boolean land) {
		if (!land) {
			int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 450, getActivity().getResources().getDisplayMetrics());
			LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
			LinearLayout l = (LinearLayout) getActivity().findViewById(R.id.holderbig);
			l.setOrientation(LinearLayout.VERTICAL);

			LinearLayout hl = (LinearLayout) getActivity().findViewById(R.id.holderplayer);
			hl.setOrientation(LinearLayout.HORIZONTAL);
			hl.setLayoutParams(pp);
			LinearLayout.LayoutParams pp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			ViewGroup.LayoutParams pps = (ViewGroup.LayoutParams) mSwipeyTabs.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pps).setMargins(0, 0, 0, 0);
			ViewGroup.LayoutParams pps2 = (ViewGroup.LayoutParams) playerFragment.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pps2).setMargins(0, getActivity().getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
			getActivity().findViewById(R.id.content_frame_commnet).setVisibility(View.GONE);
			LinearLayout lid = (LinearLayout) getActivity().findViewById(R.id.li);

			// Zero height with weight 1 gives the content layout whatever vertical space the 450dp
			// player holder leaves.
			LinearLayout.LayoutParams pp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
			pp1.weight = 1;
			lid.setOrientation(LinearLayout.VERTICAL);
			lid.setLayoutParams(pp1);
			playerFragment.setlandscape(false);
		} else {
			LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			LinearLayout hl = (LinearLayout) getActivity().findViewById(R.id.holderplayer);
			hl.setLayoutParams(pp);
			playerFragment.setlandscape(true);
		}

	}

	/**
	 * In landscape, the player holder and the content sit side by side with weights 2.2 and 1, so
	 * the player takes about 69 percent of the width. The comment frame is shown and the tab set
	 * drops Info. In portrait they stack as in Setlayout_Large_landscape, and the first tab strip
	 * child is hidden.
	 */
	void Changeland(Configuration newConfigs) {
		if (newConfigs.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
			pp.weight = 2.2f;
			LinearLayout l = (LinearLayout) getActivity().findViewById(R.id.holderbig);
			l.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout hl = (LinearLayout) getActivity().findViewById(R.id.holderplayer);
			hl.setOrientation(LinearLayout.VERTICAL);
			hl.setLayoutParams(pp);
			LinearLayout.LayoutParams pp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 380, getActivity().getResources().getDisplayMetrics()));

			ViewGroup.LayoutParams pps = (ViewGroup.LayoutParams) mSwipeyTabs.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pps).setMargins(0, getActivity().getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);

			ViewGroup.LayoutParams pps2 = (ViewGroup.LayoutParams) playerFragment.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pps2).setMargins(0, getActivity().getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
			getActivity().findViewById(R.id.content_frame_commnet).setVisibility(View.VISIBLE);
			LinearLayout lid = (LinearLayout) getActivity().findViewById(R.id.li);

			LinearLayout.LayoutParams pp1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
			pp1.weight = 1;
			lid.setOrientation(LinearLayout.VERTICAL);
			lid.setLayoutParams(pp1);
			showResults();
			// CONTENT is replaced before notifyDataSetChanged so that the rebuilt pager shows
			// exactly these three tabs.
			CONTENT = new String[]{getResources().getString(R.string.Comment), getResources().getString(R.string.Related_Video), getResources().getString(R.string.More_From_User)};
			mSwipeyTabs.getChildAt(0).setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();

		} else {

			LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 450, getActivity().getResources().getDisplayMetrics()));
			LinearLayout l = (LinearLayout) getActivity().findViewById(R.id.holderbig);
			l.setOrientation(LinearLayout.VERTICAL);
			LinearLayout hl = (LinearLayout) getActivity().findViewById(R.id.holderplayer);
			hl.setOrientation(LinearLayout.HORIZONTAL);
			hl.setLayoutParams(pp);

			LinearLayout.LayoutParams pp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			ViewGroup.LayoutParams pps = (ViewGroup.LayoutParams) mSwipeyTabs.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pps).setMargins(0, 0, 0, 0);
			ViewGroup.LayoutParams pps2 = (ViewGroup.LayoutParams) playerFragment.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pps2).setMargins(0, getActivity().getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
			getActivity().findViewById(R.id.content_frame_commnet).setVisibility(View.GONE);
			LinearLayout lid = (LinearLayout) getActivity().findViewById(R.id.li);

			LinearLayout.LayoutParams pp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
			pp1.weight = 1;
			lid.setOrientation(LinearLayout.VERTICAL);
			lid.setLayoutParams(pp1);
			showResults();
			mSwipeyTabs.getChildAt(0).setVisibility(View.GONE);
		}

	}

	private FragmentManager fr;

	FragmentStatePagerAdapter adapter;

	private boolean fromuser;
	private ImageLoaderEx bm;
	private Typeface robotBold;
	private ViewFlipper v;
	protected boolean dig;
	private String datas;
	private ViewPager pager;

	/**
	 * Receives the list of video maps that PhotosLoader posts under the key data.
	 */
	private Handler Loader = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundel = msg.getData();

			ArrayList<HashMap<String, String>> songsList = (ArrayList<HashMap<String, String>>) bundel.getSerializable("data");

		}
	};
	private AdabterCashing.AdabterCashingListen lt;
	protected float slideOffsetm;
	private ViewFlipper viewFlipper, viewFlipperlist;

	/**
	 * Fetches a user's image and counts off the main thread, then merges them into song and fills
	 * the image and count views.
	 */
	private class Operation extends AsyncTask<String, Void, HashMap<String, String>> {
		private ImageView img;
		private int postion;
		private TextView txt;
		private TextView numsbcribe;

		Operation(ImageView img, TextView txt, TextView numsbcribe, String uri, int position) {
			this.img = img;
			this.postion = position;
			// execute is called before txt and numsbcribe are set. This is harmless when the
			// object is built on the main thread, because onPostExecute is posted to that thread
			// and cannot run until this constructor has returned.
			execute(new String[]{uri});
			this.txt = txt;
			this.numsbcribe = numsbcribe;
		}

		@Override
		protected HashMap<String, String> doInBackground(String... params) {
			return GetInformationUser(params[0]);
		}

		@Override
		protected void onPostExecute(HashMap<String, String> result) {
			// Stores the results in song so that a later getViewss with the same map uses them
			// without fetching again.
			song.put("userimg", result.get("img"));
			song.put("subscriberCount", result.get("subscriberCount"));
			song.put("totalUploadViews", result.get("totalUploadViews"));
			song.put("uploads", result.get("uploads"));
			Glide.load(result.get("img")).placeholder(R.drawable.person_image_empty).into(img);
			try {
				numsbcribe.setText(NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(song.get("subscriberCount"))) + " subscribers ");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				txt.setText(NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(song.get("uploads"))) + " Videos ");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}
	}

	/**
	 * Subscribes or unsubscribes in the background, as chosen by the first parameter, S or UnS.
	 * The result then updates song and the button.
	 */
	private class Operationsub extends AsyncTask<String, Void, Boolean> {
		private int postion;

		Operationsub(int position) {
			this.postion = position;
		}

		@Override
		protected Boolean doInBackground(String... params) {
			if (params[0].equals("S")) {
				return utls.SubcribeChannelUser(getSherlockActivity(), "", "", song.get("userId"), PlayerManegarVFragmentv16.this);
			} else {
				return utls.DeleteSubcribeChannel(getSherlockActivity(), "", "", song.get("idsubcribe"), PlayerManegarVFragmentv16.this);
			}
		}

		@Override
		protected void onPostExecute(Boolean msg) {
			// On success, a new subscription stores the id last delivered to OnFinshWork, and a
			// removal deletes idsubcribe. Either way the button redraws from song. On failure the
			// button redraws unchanged.
			if (msg) {
				if (song.get("idsubcribe") == null) {
					check = true;
					Subcriber = true;
					if (datas != null) {
						song.put("userIdUns", datas);
						song.put("idsubcribe", datas);
					}
				} else {
					Subcriber = false;
					song.remove("idsubcribe");
				}
				updateSubscribeButton();
			} else {
				updateSubscribeButton();
				subcribbtn.requestLayout();
			}
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Void... values) {
		}
	}

	/**
	 * The button state is derived only from whether song holds idsubcribe: without it the add icon
	 * and subscribe text show, with it a red subscribed label shows.
	 */
	private void updateSubscribeButton() {
		if (song.get("idsubcribe") == null) {
			subcribbtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_btn_add, 0, 0, 0);
			subcribbtn.setTextColor(utls.getColorFontInfo(getActivity()));
			subcribbtn.setText(getActivity().getResources().getString(R.string.subscribe));
		} else {
			subcribbtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_alt_32, 0, 0, 0);
			subcribbtn.setTextColor(Color.RED);
			subcribbtn.setText(getActivity().getResources().getString(R.string.subscribed));
		}
	}

	/**
	 * Background job that downloads a video feed, turns it into string maps and posts them to
	 * Loader; postion carries the Auth flag given to the constructor.
	 */
	class PhotosLoader implements Runnable {
		private Activity context;
		private String url;
		private boolean postion;

		PhotosLoader(Activity context, String uri, boolean Auth) {

			this.context = context;
			this.url = uri;

			this.postion = Auth;
		}

		/**
		 * Parses a feed with regexes and, for each entry, queries the v3 API for the channel and
		 * the caller's subscription to it. Every key that getViewss reads is filled, with empty
		 * strings when the attribute is absent.
		 */
		ArrayList<HashMap<String, String>> GetVedioss(String url, boolean Auth, String user, String pass) {

			ArrayList<HashMap<String, String>> col = new ArrayList<HashMap<String, String>>();
			String Html = utls.DownloadPages(url);


			String htm = Html;
			// DOTALL lets .+? run across line breaks, so one match can span the lines of an entry.
			Pattern htmtag = Pattern.compile("<entry(.+?)<published>(.+?)</published><updated>(.+?)</updated>", Pattern.DOTALL);
			Matcher publish = htmtag.matcher(htm);
			htmtag = Pattern.compile("<media:title type='plain'>(.+?)</media:title>", Pattern.DOTALL);
			Matcher title = htmtag.matcher(htm);
			htmtag = Pattern.compile("<yt:duration seconds='(.+?)'(.+?)<yt:uploaderId>(.+?)</yt:uploaderId><yt:videoid>(.+?)<", Pattern.DOTALL);
			Matcher duration = htmtag.matcher(htm);
			htmtag = Pattern.compile("<entry(.+?)<author><name>(.+?)<(.+?)<yt:userId>(.+?)<", Pattern.DOTALL);
			Matcher author = htmtag.matcher(htm);
			Calendar cal = Calendar.getInstance();
			htmtag = Pattern.compile("<entry(.+?)</entry", Pattern.DOTALL);
			Matcher entry = htmtag.matcher(htm);
			col.clear();

			// The five top-level matchers move together, one entry per pass, and parsing stops as
			// soon as any of them runs out.
			while (entry.find() && author.find() && title.find() && duration.find() && publish.find()) {
				HashMap<String, String> map = new HashMap<String, String>();
				// htm is replaced by the current entry's body, so the per-entry patterns below
				// cannot pick up values from neighbouring entries.
				htm = entry.group(1).toString();
				htmtag = Pattern.compile("favoriteCount='(.+?)'", Pattern.DOTALL);
				Matcher favoriteCount = htmtag.matcher(htm);

				htmtag = Pattern.compile("numDislikes='(.+?)'", Pattern.DOTALL);
				Matcher numDislikes = htmtag.matcher(htm);

				htmtag = Pattern.compile("numLikes='(.+?)'", Pattern.DOTALL);
				Matcher numLikes = htmtag.matcher(htm);
				htmtag = Pattern.compile("numRaters='(.+?)'", Pattern.DOTALL);
				Matcher numRaters = htmtag.matcher(htm);
				htmtag = Pattern.compile("average='(.+?)'", Pattern.DOTALL);
				Matcher average = htmtag.matcher(htm);
				htmtag = Pattern.compile("<media:description type='plain'>(.+?)<", Pattern.DOTALL);
				Matcher description = htmtag.matcher(htm);
				htmtag = Pattern.compile("<yt:hd/>", Pattern.DOTALL);
				Matcher HD = htmtag.matcher(htm);
				htmtag = Pattern.compile("<yt:threed", Pattern.DOTALL);
				Matcher thrD = htmtag.matcher(htm);
				htmtag = Pattern.compile("viewCount='(.+?)'", Pattern.DOTALL);
				Matcher viewCount = htmtag.matcher(htm);


				if (thrD.find()) {
					map.put("3D", "3D");
				} else {
					map.put("3D", "");
				}

				if (HD.find()) {
					map.put("HD", "HD");
				} else {
					map.put("HD", "");
				}

				if (description.find()) {
					map.put("description", description.group(1).toString());
				} else {
					map.put("description", "");
				}

				if (numLikes.find()) {
					map.put("numLikes", numLikes.group(1).toString());
				} else {
					map.put("numLikes", "");
				}

				if (numDislikes.find()) {
					map.put("numDislikes", numDislikes.group(1).toString());
				} else {
					map.put("numDislikes", "");
				}

				if (favoriteCount.find()) {
					map.put("favoriteCount", favoriteCount.group(1).toString());
				} else {
					map.put("favoriteCount", "");
				}

				if (average.find()) {
					map.put("average", average.group(1).toString());
				} else {
					map.put("average", "");
				}

				if (numRaters.find()) {
					map.put("numRaters", numRaters.group(1).toString());
				} else {
					map.put("numRaters", "");
				}

				if (viewCount.find()) {
					map.put("viewCount", viewCount.group(1).toString());
				} else {
					// viewCount defaults to 0 rather than empty because getViewss passes it to
					// Long.valueOf without a guard.
					map.put("viewCount", "0");
				}
				map.put("title", title.group(1).toString());
				map.put("author", author.group(2).toString());
				map.put("userId", author.group(4).toString());
				// The duration attribute is parsed as a number and formatted by
				// utls.getTimeFormat; a non-numeric value throws NumberFormatException here.
				map.put("duration", utls.getTimeFormat(Long.parseLong(duration.group(1).toString())));
				map.put("img", utls.GetImageLocation("http://www.youtube.com/watch?v=" + duration.group(4).toString()));
				map.put("IdVedio", duration.group(4).toString());

				try {
					// published is stored relative to the current time; a ParseException leaves
					// the key absent.
					map.put("published", utls.getTimeDiff(publish.group(2).toString(), cal.getTime()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				map.put("updated", publish.group(3).toString());
				try {

					// The first call gives the channel title and id from the first item's snippet.
					// The second asks for the signed-in user's subscription to that channel, and
					// its first item id becomes idsubcribe, which marks the button as subscribed.
					// An exception anywhere in this block ends the lookups, but the map is still
					// added.
					Html = utls.DownloadPage("https://www.googleapis.com/youtube/v3/videos?part=id%2C+snippet%2C+contentDetails&id=" +
							duration.group(4).toString() + "&key=YOUR_API_KEY");
					JSONObject json = null;
					try {
						json = new JSONObject(Html);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					JSONArray jsonArray = null;
					try {
						jsonArray = json.getJSONArray("items");
					} catch (JSONException e) {
						e.printStackTrace();
					}


					JSONObject jsonObject = null;
					try {
						jsonObject = jsonArray.getJSONObject(0);
					} catch (JSONException e) {

						e.printStackTrace();
					}
					try {
						map.put("channelTitle", jsonObject.getJSONObject("snippet").getString("channelTitle"));
						map.put("channelId", jsonObject.getJSONObject("snippet").getString("channelId"));
					} catch (JSONException e) {

					}

					Html = utls.DownloadPage("https://www.googleapis.com/youtube/v3/subscriptions?part=snippet&forChannelId=" + map.get("channelId").toString() + "&mine=true&key=YOUR_API_KEY&access_token=" + utls.Acctoken);

					json = null;
					try {
						json = new JSONObject(Html);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					jsonArray = null;
					try {
						jsonArray = json.getJSONArray("items");
					} catch (JSONException e) {
						e.printStackTrace();
					}


					jsonObject = null;
					try {
						jsonObject = jsonArray.getJSONObject(0);
					} catch (JSONException e) {

						e.printStackTrace();
					}
					try {
						map.put("idsubcribe", jsonObject.getString("id"));

					} catch (JSONException e) {

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				col.add(map);
			}
			return col;
		}

		/**
		 * Runs the parse and posts the list through Loader, so the result reaches Loader's thread
		 * rather than this worker thread.
		 */
		@Override
		public void run() {
			Bundle data = new Bundle();
			data.putSerializable("data", GetVedioss(this.url, this.postion, "", ""));

			Message msg = Message.obtain();
			msg.setData(data);
			Loader.sendMessage(msg);

		}
	}

	/**
	 * Only asks the runtime for a garbage collection; no caches are cleared here.
	 */
	public void onLowMemory() {
		Runtime.getRuntime().gc();
	}

	void CreateQuicAction() {
	}

	private QuickAction quickAction;

	/**
	 * Switches to a new id given by the player. It reloads the bookmark, clears the prepared flag
	 * and rebuilds the pages; layout 2 also refetches the info feed. Unlike the adapter's onClick
	 * it does not load the player, since the player already changed.
	 */
	@Override
	public void OnChangeVedio(String idv) {
		Vedio_ID = idv;
		newload = true;
		type = "Normal";
		setShareIntent();

		databaseBook = new BookMarkDatabase(getActivity());
		i = databaseBook.getBookmarks(Vedio_ID);
		praped = false;
		adapter.notifyDataSetChanged();
		if (layouttype == 2) {
			showResults();
		}
	}

	/**
	 * Shares a given id's watch URL through a chooser titled with the app name.
	 */
	public void showShareItemList2(String idv) {

		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");

		sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + idv);
		context.startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.application_name)));

	}

	/**
	 * Stops the player and, with the bookmark preference on, stores duration as the bookmark for
	 * Vedio_ID. It then releases Setting.v16 and unbinds the service if still bound.
	 */
	public void onDestroy() {

		try {
			if (playerFragment != null) {
				playerFragment.SettypeSurface(VideoView.DestroySurface);
				playerFragment.stoploading = true;
			}
			if (utls.getBook(getActivity()) && databaseBook != null) {

				// duration here is the value last stored by onPause, not a fresh read from the
				// player.
				databaseBook.insertBookmark(Vedio_ID, duration);

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Setting.v16 = null;
		if (mBounded) {
			getActivity().unbindService(mConnection);
			mBounded = false;
		}
	}

	Context context;

	/**
	 * The activity must be an ActionBarActivity and must call onCreate before anything else. idv
	 * seeds Vedio_ID, and onCreate reads launch values only when this id is empty.
	 */
	PlayerManegarVFragmentv16(ActionBarActivity act, String idv) {
		context = act;
		this.Vedio_ID = idv;

	}


	@Override
	public void OnMore(View v, List<YoutubeItem> urls, YoutubeItem urlv) {

		quickAction.show(v);

	}


	/**
	 * Locking keeps the current orientation. A rotation of 180 or 270 in landscape maps to reverse
	 * landscape, an undefined orientation to landscape, and portrait to no sensor. Unlocking
	 * returns to full sensor only when the orientation preference is 0.
	 */
	@Override
	public void OnLockScreen(boolean lock) {
		if (lock) {
			if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED) {
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else if (getActivity().getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_180 || getActivity().getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270) {
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				} else {
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}

			} else {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
			}
		} else {
			if (utls.getOriatation(getActivity()) == 0) {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
			}
		}

	}

	@Override
	public void OnMute(boolean mute) {

	}


	/**
	 * Outside the flagged layout, clearing the lock while land is 0 forces the info layout and the
	 * player to lay out again and sets landex to 1.
	 */
	@Override
	public void OnOriantationScreen(boolean oriant) {
		stoprot = oriant;

		if (!getResources().getString(R.string.aa).equals("1"))

			if (!stoprot && land == 0) {
				try {
					layout.requestLayout();
					playerFragment.requestLayout();
				} catch (Exception ex) {

				}

				landex = 1;
			}

	}

	/**
	 * The back preference decides what happens. With 1 the player is handed to a popup when
	 * prepared, or torn down when not. With 2 the user chooses from a dialog. Otherwise the
	 * activity just finishes. dig turns the next back press into a plain finish once a dialog
	 * choice has been made.
	 */
	public void onBackPressed() {

		playerFragment.SettypeSurface(VideoView.DestroySurface);
		if (utls.getback(getActivity()) == 1 && !dig) {
			final YoutubeItem urlv = playerFragment.GetDataUrlValid();

			// With no valid URL item, nothing is handed off and the activity does not finish here,
			// so back has no further effect.
			if (urlv != null) {
				urlv.Publish_Video = Vedio_ID;
				Setting.mUri = playerFragment.getPlayer().mUri();
				Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();
				playerFragment.SettypeSurface(VideoView.StillAudio);
				if (!praped) {

					if (playerFragment != null) {
						playerFragment.SettypeSurface(VideoView.DestroySurface);
						playerFragment.stoploading = true;
						if (mBounded) {
							getActivity().unbindService(mConnection);
							mBounded = false;
						}

					}

				} else

					new PopPlayerManegar(getSherlockActivity(), playerFragment.GetDataUrl(), urlv, (int) playerFragment.GetDauration(), (int) utls.getAspectpop(getActivity())[0], (double) utls.getAspectpop(getActivity())[1], Setting.mUri);

				if (mBounded) {
					getActivity().unbindService(mConnection);
					mBounded = false;
				}
				getActivity().finish();
			}


		} else if (utls.getback(getActivity()) == 2 && !dig) {

			AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
			builderSingle.setIcon(io.vov.vitamio.R.drawable.ic_launcher);
			builderSingle.setTitle("Choose");

			final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_singlechoice);

			String[] arr = getActivity().getResources().getStringArray(R.array.onback);
			// All entries of the onback array but the last are offered. Index 1 hands off to the
			// popup, and any other index just unbinds and finishes.
			for (int i = 0; i < arr.length - 1; i++) {

				arrayAdapter.add(arr[i]);
			}

			builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					if (which == 1) {
						final YoutubeItem urlv = playerFragment.GetDataUrlValid();

						if (urlv != null) {
							urlv.Publish_Video = Vedio_ID;

							Setting.mUri = playerFragment.getPlayer().mUri();
							Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();
							playerFragment.SettypeSurface(VideoView.StillAudio);
							if (!praped) {

								if (playerFragment != null) {
									playerFragment.SettypeSurface(VideoView.DestroySurface);
									playerFragment.stoploading = true;
									if (mBounded) {
										getActivity().unbindService(mConnection);
										mBounded = false;
									}
								}

							} else {
								new PopPlayerManegar(getSherlockActivity(), playerFragment.GetDataUrl(), urlv, (int) playerFragment.GetDauration(), (int) utls.getAspectpop(getSherlockActivity())[0], (double) utls.getAspectpop(getSherlockActivity())[1], Setting.mUri);
							}

						}
						dig = true;
						if (mBounded) {
							getActivity().unbindService(mConnection);
							mBounded = false;
						}
						getActivity().finish();

					} else {
						dig = true;
						if (mBounded) {
							getActivity().unbindService(mConnection);
							mBounded = false;
						}

						getActivity().finish();
					}
				}
			});
			builderSingle.show();
		} else {
			getActivity().finish();
		}
	}


	/**
	 * Fetches the info feed for Vedio_ID on a new thread, for layouts that have no Info tab to
	 * load it.
	 */
	private void showResults() {
		try {
			new Thread(new PhotosLoader(getActivity(), "https://gdata.youtube.com/feeds/api/videos/" + Vedio_ID + "?v=2.1", true)).start();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	@Override
	public void OnPlaypause(String idvideo, MediaPlayer m, boolean play) {

		playerFragment.IsPlaying();
	}

	/**
	 * Sets up the sliding panel: it hides the second child, sets the flipper animations, and links
	 * the external seek bar and time views to the player. It installs the slide and swipe-dismiss
	 * handlers and the panel buttons. playerFragment must already exist, so onCreate has to run
	 * first.
	 */
	void load(SlidingUpPanelLayout lay) {

		layouts = lay;
		layouts.getChildAt(1).setVisibility(View.GONE);
		v = (ViewFlipper) layouts.findViewById(R.id.now_playing_audio_flipper);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				layouts.expandPane();
			}
		});
		v.setVisibility(View.GONE);
		viewFlipper = (ViewFlipper) layouts.findViewById(R.id.now_playing_flipper);
		viewFlipperlist = (ViewFlipper) layouts.findViewById(R.id.now_playing_list_flipper);
		// At 0.65 the panel stops part-way open, and onPanelAnchored then makes sure the flipper
		// is not showing the bottom bar.
		layouts.setAnchorPoint(0.65f);
		viewFlipper.setInAnimation(getActivity(), R.anim.fadein);
		viewFlipper.setOutAnimation(getActivity(), R.anim.fadeout);

		viewFlipperlist.setInAnimation(getActivity(), R.anim.slide_down);
		viewFlipperlist.setOutAnimation(getActivity(), R.anim.slide_out_bottom);

		v.setInAnimation(getActivity(), R.anim.slide_down);
		v.setOutAnimation(getActivity(), R.anim.slide_out_bottom);
		playerFragment.SetSeekExtrnal((SeekBar) getActivity().findViewById(R.id.now_playing_progress_bar));
		time = (TextView) getActivity().findViewById(R.id.audio_player_current_time);
		timet = (TextView) getActivity().findViewById(R.id.audio_player_total_time);
		layouts.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
			@Override
			public void onPanelSlide(View panel, float slideOffset) {

				// Below an offset of 0.2 the action bar hides, and from 0.2 up it shows. canchange
				// records that the bar changed, so the next expand or collapse swaps the flipper
				// view.
				if (slideOffset < 0.2) {
					if (getActivity().getSupportActionBar().isShowing()) {
						getActivity().getSupportActionBar().hide();
						canchange = true;
					} else {
						if (slideOffset > 0.8) {
							layouts.hidePane();
						}
					}
				} else {
					if (!getActivity().getSupportActionBar().isShowing()) {
						getActivity().getSupportActionBar().show();
						canchange = true;
					}
				}
				slideOffsetm = slideOffset;

			}

			@Override
			public void onPanelExpanded(View panel) {
				// On full expansion the flipper moves off the bottom action bar only if that bar
				// is the current view, then the pending swap is cleared.
				if (canchange) {
					if (viewFlipper.getCurrentView().getId() == R.id.bottom_action_bar_container) {
						viewFlipper.showNext();
					}
					canchange = false;
				}
			}

			@Override
			public void onPanelCollapsed(View panel) {
				if (canchange) {
					if (m != null) {
					}
					viewFlipper.showNext();
					canchange = false;
				}
			}

			@Override
			public void onPanelAnchored(View panel) {
				if (viewFlipper.getCurrentView().getId() != R.id.bottom_action_bar_container) {
					viewFlipper.showNext();
					canchange = false;
				}
			}
		});
		viewFlipper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layouts.expandPane();
			}
		});
		// Swiping the collapsed panel away hides it and resets the player. While sliding, both
		// channels take the slide value as their volume, so 0.5 halves the volume and 0 mutes.
		viewFlipper.setOnTouchListener(new SwipeDismissTouchListener(
				layouts,
				null,
				new SwipeDismissTouchListener.DismissCallbacks() {
					@Override
					public boolean canDismiss(Object token) {
						return true;
					}

					@Override
					public void onDismiss(View view, Object token) {
						layouts.hidePane();
						playerFragment.resete();

					}

					@Override
					public void onSlide(float slide) {
						if (playerFragment.getPlayer().getMediaplayer() != null) {
							playerFragment.getPlayer().getMediaplayer().setVolume(slide, slide);
						}

					}
				}));
		SetupButtons(0);
	}


	/**
	 * Shared by the panel's play buttons: it toggles playback and shows pause while playing and
	 * play otherwise.
	 */
	@Override
	public void onClick(View view) {
		playerFragment.Playpuaseupdatde();
		if (playerFragment.IsPlaying()) {
			((ImageButton) view).setImageResource(R.drawable.apollo_holo_dark_pause);

		} else {
			((ImageButton) view).setImageResource(R.drawable.apollo_holo_dark_play);

		}


	}

	/**
	 * Shows and expands the panel for a list item, then loads it in two delayed steps. After 400
	 * ms the track list, position and id are set; after 1000 ms the player loads that id and the
	 * pager is bound again. The longer delay makes sure Vedio_ID is already set when the load
	 * runs.
	 */
	public void onItemClick(final String ID, final int pos, final ArrayList<HashMap<String, String>> array) {
		layouts.showPane();
		layouts.getChildAt(1).setVisibility(View.VISIBLE);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				layouts.expandPane();
				playerFragment.DisableArrow(false);

				playerFragment.Array = array;
				playerFragment.SeekTrack(pos);
				playerFragment.LoadBuitin(true);
				Vedio_ID = ID;
				newload = true;
				type = "Normal";
				praped = false;

			}
		}, 400);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				m = null;
				playerFragment.SetIdVedio(Vedio_ID, (String) utls.getResluotion(getActivity())[0], (int) utls.getResluotion(getActivity())[1]);
				pager.setAdapter(adapter);
				mSwipeyTabs.setViewPager(pager);
				pager.setCurrentItem(0, true);
				newload = true;
				type = "Normal";

				praped = false;

			}
		}, 1000);

		layouts.expandPane();

	}


	/**
	 * Tints the panel icons with the slider colour and wires play, next, previous, screenshot and
	 * queue. The queue button's tag holds whether the timer view is hidden.
	 */
	void SetupButtons(int xmode) {

		ImageButton t = (ImageButton) layouts.findViewById(R.id.audio_player_play);
		t.setImageResource(R.drawable.apollo_holo_light_play);
		t.setOnClickListener(this);
		Drawable d1 = null;
		Drawable d = layouts.getResources().getDrawable(R.drawable.social_sharen);

		Drawable d2 = layouts.getResources().getDrawable(R.drawable.ic_action_overflow);
		d1 = layouts.getResources().getDrawable(R.drawable.screenshot);
		final Drawable dd2 = getActivity().getResources().getDrawable(R.drawable.ic_action_queue_on);
		d.setColorFilter(utls.getSliderimageColor(getActivity()), PorterDuff.Mode.SRC_IN);
		d2.setColorFilter(utls.getSliderimageColor(getActivity()), PorterDuff.Mode.SRC_IN);
		dd2.setColorFilter(utls.getSliderimageColor(getActivity()), PorterDuff.Mode.SRC_IN);
		d1.setColorFilter(utls.getSliderimageColor(getActivity()), PorterDuff.Mode.SRC_IN);
		((ImageButton) layouts.findViewById(R.id.action_bar_activity_content)).setImageDrawable(d);
		((ImageButton) layouts.findViewById(R.id.action_overflow)).setImageDrawable(d2);
		((ImageButton) layouts.findViewById(R.id.action_bar_activity_content)).setImageDrawable(d1);

		final ImageButton t1 = (ImageButton) layouts.findViewById(R.id.action_queue);
		t1.setTag(true);
		t1.setImageDrawable(dd2);
		t1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tag true shows the timer view and links it to the player; tag false hides it and
				// unlinks the time views. Either way the list flipper advances one view.
				if ((Boolean) view.getTag()) {
					viewFlipperlist.showNext();
					v.setVisibility(View.VISIBLE);
					v.showNext();
					playerFragment.SetTimerExtrnal(timet, time);
					t1.setImageResource(R.drawable.ic_action_queue_on);
					t1.setTag(false);
				} else {
					viewFlipperlist.showNext();

					v.setVisibility(View.GONE);
					playerFragment.SetTimerExtrnal(null, null);
					v.showNext();
					t1.setImageDrawable(dd2);
					t1.setTag(true);
				}

			}
		});
		ImageButton tt = (ImageButton) layouts.findViewById(R.id.bottom_action_bar_play);
		ImageButton tp = (ImageButton) layouts.findViewById(R.id.bottom_action_bar_next);
		d1 = layouts.getResources().getDrawable(R.drawable.apollo_holo_dark_next);
		d1.setColorFilter(utls.getSliderimageColor(getActivity()), PorterDuff.Mode.SRC_IN);
		tp.setImageDrawable(d1);
		tp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playerFragment.NextTrack();
			}
		});
		ImageButton tn = (ImageButton) layouts.findViewById(R.id.bottom_action_bar_previous);
		d1 = layouts.getResources().getDrawable(R.drawable.apollo_holo_dark_prev);
		d1.setColorFilter(utls.getSliderimageColor(getActivity()), PorterDuff.Mode.SRC_IN);
		tn.setImageDrawable(d1);

		tn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playerFragment.PerviousTrack();
			}
		});
		ImageButton screen = (ImageButton) layouts.findViewById(R.id.action_bar_activity_content);
		screen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bitmap is taken from the player's surface texture, so nothing is saved
				// before one exists.
				if (playerFragment.getPlayer().getSurfaceTexture() != null) {
					playerFragment.saveBitmap(playerFragment.getPlayer().getBitmap());
				}
			}
		});


		d1 = layouts.getResources().getDrawable(R.drawable.apollo_holo_dark_pause);
		d1.setColorFilter(utls.getSliderimageColor(getActivity()), PorterDuff.Mode.SRC_IN);
		tt.setImageDrawable(d1);

		tt.setOnClickListener(this);

	}

	/**
	 * Confirms the screenshot with the saved file's path in a toast.
	 */
	@Override
	public void onSavedimage(final File pictureFile) {
		Toast.makeText(getActivity(), "Saved : " + pictureFile, 200).show();
	}

	/**
	 * Looks up the platform's status_bar_height dimension; it returns 0 when the resource is not
	 * found.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

}
