/*
 * Runs a video player screen for the ActionBarActivity passed to the constructor, which has to
 * forward its lifecycle, menu, back and configuration calls here, because the class is not itself
 * a Fragment. onCreate wires the VideoViewEx13 found in the activity, sizes it, builds the tab
 * pager whose GoogleMusicAdapter creates info, comment, related and uploads grids for Vedio_ID,
 * and registers the shake sensor. load then attaches the sliding mini-player panel and needs the
 * player that onCreate set up. Player callbacks such as OnPrepared, OnFullScreen, OnChangeVedio,
 * pinch and lock events come back into this object to record history, seek to bookmarks and switch
 * layout and orientation. The home, back, shake and cashing paths hand playback to
 * PopPlayerManegar through static fields of Setting and PlayerPopupService2. Video info is fetched
 * on a PhotosLoader thread and posted through the Loader handler to getViewss.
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
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.SubMenu;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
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
import com.Prinevik.playervxm.VideoViewEx13;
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
 * Implements the listener interfaces of the YouTube player, the player view, the pager, the search
 * view, menu items and the caching adapter, so each widget it wires reports back to this one
 * object. Since it extends nothing, the host activity must call onCreate, onStart, onPause,
 * onResume, onStop, onDestroy, onCreateOptionsMenu, onOptionsItemSelected, onBackPressed and
 * onConfigurationChanged itself.
 */
public class PlayerManegarVFragment implements
		YouTubePlayer.PlayerStateChangeListener,
		YouTubePlayer.PlaylistEventListener, ActionFull, ActionTouch,
		ViewPager.OnPageChangeListener, AdabterCashing.AdabterCashingListen,
		VideoListener, SearchView.OnSuggestionListener,
		SearchView.OnQueryTextListener,
		MenuItemCompat.OnActionExpandListener, Playerlestiner,
		utls.ActivityListen, View.OnClickListener {
	private String user;
	private String data;
	private HistroyDatabase database;
	private BookMarkDatabase databaseBook;
	/**
	 * Translucent action-bar background loaded in onCreate; OnFullScreen sets its alpha to 150 out
	 * of 255 and shows it while the player fills the screen.
	 */
	private Drawable d;
	private Drawable dd;
	private PlayerManegarVFragment act;
	private ShareActionProvider mShareActionProvider;
	private PagerSlidingTabStrip mSwipeyTabs;
	private ViewPager pager;
	/**
	 * Tab titles for the pager. GoogleMusicAdapter takes its page count from the array length and
	 * picks the fragment type for a page by comparing that page's title with the Info, Comment and
	 * Related_Video strings, so the order here is the order of the tabs.
	 */
	private String[] CONTENT;
	/**
	 * Player view found by R.id.youtube_view in onCreate. Almost every method dereferences it, so
	 * onCreate has to run before load, the menu handlers or any player callback.
	 */
	private VideoViewEx13 playerFragment;
	/**
	 * Sliding panel handed in through load; onConfigurationChanged does nothing while it is null
	 * or collapsed.
	 */
	private SlidingUpPanelLayout layouts;
	private TextView titles;
	private TextView disliketext;
	private TextView liketext;
	private Configuration newConfigs;
	/**
	 * Set to true whenever a new video is requested and cleared by OnPrepared once that video's
	 * history entry and seek have been handled.
	 */
	private boolean newload;
	private String PlayList_ID;
	boolean first = false;
	protected float slideOffsetm;
	private ImageView imgv;
	private Button imgc;
	private ViewFlipper v, viewFlipperlist;
	private ViewFlipper viewFlipper;
	private Typeface robotBold;
	FragmentStatePagerAdapter adapter;
	/**
	 * Set when a panel slide shows or hides the action bar; the expanded and collapsed callbacks
	 * flip viewFlipper only while it is set and then clear it, so a single drag causes at most one
	 * flip.
	 */
	protected boolean canchange;
	private TextView time, timet;
	private String Upload;
	private boolean Subcriber;
	private LinearLayout.LayoutParams lyp;
	private LinearLayout.LayoutParams lip;
	public boolean check;
	private boolean book;
	private MenuItem msub;
	/**
	 * Metadata of the current video, filled by getViewss from the PhotosLoader result. Operation
	 * adds channel statistics to it and Operationsub adds or removes the "idsubcribe" key, whose
	 * presence decides whether the subscribe button shows the subscribed state.
	 */
	HashMap<String, String> song;
	private SearchView searchView;
	private SuggestionsDatabase databaseS;
	private PlacesAutoCompleteAdapter adapterComplete;
	private ImageLoaderEx bm;
	public GridFragmentComment grc;
	public GridFragmentVedio grv;
	public GridFragmentVedio grv2;
	public GridFragmentInfo gr;
	private String title;
	private boolean frommenu;
	private String idvtemp;
	private Display display;
	/**
	 * 1 after a switch to landscape and 0 after a switch to portrait in onConfigurationChanged;
	 * OnOriantationScreen relays out the views only when it is 0.
	 */
	private int land;
	/**
	 * Receives the list built by PhotosLoader on its worker thread and runs on the thread that
	 * created this object, so getViewss can touch views. Only the first map of the list is shown;
	 * an empty list leaves the info views untouched.
	 */
	private Handler Loader = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			ArrayList<HashMap<String, String>> data = (ArrayList<HashMap<String, String>>) bundle
					.getSerializable("data");
			if (data.size() > 0)
				getViewss((HashMap<String, String>) ((ArrayList<HashMap<String, String>>) bundle
						.getSerializable("data")).get(0));
		}
	};
	/**
	 * Either "Normal" or "Popup". In "Popup" mode onCreate reuses the media player handed over
	 * through Setting, and OnPrepared seeks to the saved position once and then switches back to
	 * "Normal".
	 */
	String type = "Normal";
	/**
	 * Last data string delivered to OnFinshWork; Operationsub stores it as the subscription id
	 * after a successful subscribe.
	 */
	private String datas;
	boolean full = false;
	private QuickAction quickAction;
	/**
	 * Layout params of the player captured in onCreate or at the first orientation change; a later
	 * switch to landscape restores them through Setparams_before.
	 */
	private LinearLayout.LayoutParams saved = null;
	/**
	 * Set once a choice in the back dialog has been taken, so later back presses skip back modes 1
	 * and 2 and simply finish.
	 */
	protected boolean dig;
	protected PlayerPopupService2 mServer;
	/**
	 * Mirrors the flag passed to OnOriantationScreen and is raised by a pinch-out. While it is
	 * set, a switch to landscape does not restore the saved layout unless open is also set, and a
	 * switch to portrait does not leave landscape mode.
	 */
	private boolean stoprot;
	/**
	 * True after a pinch-out asked for landscape; it lets the landscape restore run despite
	 * stoprot and stops OnFullScreen from handing orientation back to the sensor.
	 */
	private boolean open;
	/**
	 * The from flag of the last OnFullScreen call. When it is false and open is false, entering or
	 * leaving fullscreen gives orientation back to the sensor.
	 */
	private boolean fromuser;
	/**
	 * getViewss advances the now-playing flipper only while this is false, that is on its first
	 * call.
	 */
	private boolean firsttime;
	/**
	 * Set by onPause when another package's task is on top. onRestart then resumes at the saved
	 * position, and onStop keeps the service connection instead of unbinding.
	 */
	private boolean onback;
	boolean First = false;
	String Vedio_ID = "";
	/**
	 * Id whose history entry and bookmark seek OnPrepared has already done; a prepare for the same
	 * id only applies the popup seek.
	 */
	private String Vedio_ID_temp = "";
	private String userId = "";
	/**
	 * False while the player is fullscreen; onCreateOptionsMenu uses it to choose the dark or
	 * light search and overflow icons.
	 */
	private boolean normal = true;
	private boolean onRestoreInstanceState;
	/**
	 * onStart refreshes the pager only while this is false; onRestart sets it, so after the first
	 * restart starts no longer rebuild the pages.
	 */
	private boolean onRestart;
	private int landex;
	/**
	 * Media player reported by the last OnPrepared; it is cleared each time a different video is
	 * requested.
	 */
	private MediaPlayer m;
	private YouTubePlayer players;
	/**
	 * Raised by onScaleBegin and cleared by the first zoom decision in OnZoomPinch, so a single
	 * pinch gesture triggers at most one layout or orientation change.
	 */
	boolean staet;
	YoutubeItem urlv;
	public boolean isScreenOn;
	/**
	 * Bookmarked position for Vedio_ID read from BookMarkDatabase; OnPrepared seeks to it for a
	 * new non-popup video when it is above 0 and bookmarks are enabled.
	 */
	private int i;
	/**
	 * Playback position read from GetDauration in onPause. It is saved in the instance state,
	 * written as the bookmark in onDestroy and used as the seek target after a popup hand-over or
	 * a restart.
	 */
	private long duration;

	Context context;
	private ProgressBar prog;
	private View sp;
	/**
	 * 0 unless the aa resource string is "1"; then onCreate sets 2 when bb is "2" and 1 otherwise.
	 * The value selects the layout branches in onConfigurationChanged, OnFullScreen, OnZoomPinch
	 * and the adapter's click handler.
	 */
	private int layouttype;

	/**
	 * Keeps the activity as context, which getActivity casts back to ActionBarActivity, so any
	 * caller has to pass one; the id becomes the first video to load.
	 */
	PlayerManegarVFragment(ActionBarActivity act, String idv) {
		context = act;
		Vedio_ID = idv;
	}

	void CreateAds() {

	}

	/**
	 * Paints the now-playing list flipper with a plain color. Below Jelly Bean it uses
	 * setBackgroundDrawable, because setBackground only exists from API 16.
	 */
	private void changeColorBackground(int newColor) {
		Drawable colorDrawable = new ColorDrawable(newColor);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			getActivity().findViewById(R.id.now_playing_list_flipper)
					.setBackgroundDrawable(colorDrawable);

		} else {
			getActivity().findViewById(R.id.now_playing_list_flipper)
					.setBackground(colorDrawable);
		}

	}

	/**
	 * Reapplies the theme: it picks the action-bar icon by the style preference, recolors the tab
	 * indicator and the list background, then gives the action bar a layer of the solid bottom
	 * edge with the requested color.
	 */
	private void changeColor(int newColor) {
		if (!utls.getStyle(getActivity())) {
			getActivity().getSupportActionBar().setIcon(
					R.drawable.viral1_white);
		} else {
			getActivity().getSupportActionBar().setIcon(
					R.drawable.viral1_gradient);
		}
		mSwipeyTabs.setIndicatorColor(utls.getTabColor(getActivity()));

		changeColorBackground(utls.getColorBackgroundInfo(getActivity()));
		if (Build.VERSION.SDK_INT >= 7) {
			Drawable colorDrawable = new ColorDrawable(newColor);

			Drawable bottomDrawable = getResources().getDrawable(
					R.drawable.ab_bottom_solid_keep);

			// LayerDrawable draws its layers in array order, so the color layer is painted over
			// the bottom-edge drawable.
			LayerDrawable ld = new LayerDrawable(new Drawable[] {
					bottomDrawable, colorDrawable });

			getActivity().getSupportActionBar().setBackgroundDrawable(ld);
			getActivity().getSupportActionBar().setDisplayShowTitleEnabled(
					false);
			getActivity().getSupportActionBar().setDisplayShowTitleEnabled(
					true);
		}

	}

	private Resources getResources() {
		return getActivity().getResources();
	}

	/**
	 * Every view lookup goes through this cast of the constructor's context, so it holds the same
	 * activity for the whole life of this object.
	 */
	private ActionBarActivity getActivity() {
		return (ActionBarActivity) context;
	}

	void CreateQuicAction() {
	}

	/**
	 * Gives the tab strip the same two-layer background as the action bar and gives the sp view
	 * the plain tab color, taking the pre-Jelly Bean setter below API 16. sp may be missing from
	 * the layout, hence the null checks.
	 */
	private void changeColorTab() {
		Drawable colorDrawable = new ColorDrawable(
				utls.getColorTabBackground(getActivity()));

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
	 * Must be forwarded from the activity's own onConfigurationChanged. When the aa resource is
	 * "1" and layouttype is 1, it only re-arranges the large layout for the new orientation. In
	 * every other case it keeps the phone behaviour: landscape either restores the saved player
	 * params or hides the info area, and portrait leaves landscape mode.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		if (layouts == null || !layouts.isExpanded()) {
			return;
		}
		// Kept so the last configuration stays available after this call returns.
		newConfigs = newConfig;
		if (getResources().getString(R.string.aa).equals("1")
				&& layouttype != 2) {
			if (layouttype == 1) {
				if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

					Setlayout_Large_landscape(true);
				} else {
					Setlayout_Large_landscape(false);

				}
			}

		} else {

			try {
				// Captures the player's params once, before any landscape change replaces them, so
				// they can be restored later.
				if (saved == null && playerFragment.getLayoutParams() != null) {
					saved = (LinearLayout.LayoutParams) playerFragment
							.getLayoutParams();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				land = 1;
				// When the land preference is on, the player stays inside the normal layout and
				// only switches into landscape mode; otherwise the info area below it is hidden.
				if (utls.getLand(getActivity())) {
					sensor = true;
					// A pinch-out sets both stoprot and open, so the restore still runs in that
					// case; a plain stoprot from OnOriantationScreen blocks it.
					if (!stoprot || open) {
						if (saved != null) {
							try {
								playerFragment.Setparams_before(saved);
								playerFragment.setlandscape(true);
							} catch (Exception ex) {
							}

						}
					}
				} else {
					try {
						LinearLayout.LayoutParams pp1 = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.FILL_PARENT);
						LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT,
								LinearLayout.LayoutParams.FILL_PARENT);

						// With the info area gone, the player can take the whole screen; full
						// marks that a YouTube player was switched this way.
						layout.setVisibility(View.GONE);
						playerFragment.requestLayout();
						if (players != null) {
							full = true;
						}
					} catch (Exception exs) {

					}
				}

			} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				land = 0;
				if (utls.getLand(getActivity())) {
					sensor = true;
					try {
						// An exception while leaving landscape mode gives orientation back to the
						// sensor when the orientation preference is 0.
						if (!stoprot) {
							playerFragment.setlandscape(false);
						}
					} catch (Exception ex) {
						if (utls.getOriatation(getActivity()) == 0)
							getActivity().setRequestedOrientation(
									ActivityInfo.SCREEN_ORIENTATION_SENSOR);
						ex.printStackTrace();
					}

				} else {
					if (players != null) {
						if (full) {
							full = false;
						}
					}
				}
			}
		}
	}

	/**
	 * Runs once after construction and before load. It picks the tab set and layouttype, reads the
	 * incoming video details, builds the pager, takes over from any previous player, sizes and
	 * configures the new one, then starts loading either by id or from the media handed over by a
	 * popup.
	 */
	public void onCreate() {

		display = getActivity().getWindowManager().getDefaultDisplay();
		// Each later assignment replaces the array. When aa is not "1" the three tabs Info,
		// Comment and Related_Video remain; with aa "1" and bb "2" Info is dropped and
		// More_From_User added; with aa "1" otherwise all four tabs are shown.
		CONTENT = new String[] { getResources().getString(R.string.Info),
				getResources().getString(R.string.Comment),
				getResources().getString(R.string.Related_Video),
				getResources().getString(R.string.More_From_User) };
		CONTENT = new String[] { getResources().getString(R.string.Info),
				getResources().getString(R.string.Comment),
				getResources().getString(R.string.Related_Video) };
		if (getResources().getString(R.string.aa).equals("1")) {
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

		}
		if (!utls.getStyle(getActivity())) {
			getActivity().getSupportActionBar().setIcon(
					R.drawable.viral1_white);
		} else {
			getActivity().getSupportActionBar().setIcon(
					R.drawable.viral1_gradient);
		}


		if (Vedio_ID == "") {
			try {
				type = (String) getString("Type");
			} catch (Exception exs) {

			}
			Vedio_ID = (String) getString("ID");
			try {
				title = (String) getString("title");
				userId = (String) getString("IDU");
			} catch (Exception exs) {

			}
			try {
				duration = (Long) getString("duration");
			} catch (Exception exs) {

			}

			// Looks up the bookmark for the incoming id so OnPrepared can later seek to it.
			databaseBook = new BookMarkDatabase(getActivity());
			i = databaseBook.getBookmarks(Vedio_ID);

		}
		newload = true;
		database = new HistroyDatabase(getActivity());

		CreateQuicAction();
		getActivity().getSupportActionBar().setTitle("");


		// fr is handed to every grid fragment the adapter creates.
		fr = getSherlockActivity().getSupportFragmentManager();
		adapter = new GoogleMusicAdapter(getSherlockActivity()
				.getSupportFragmentManager());

		pager = (ViewPager) getActivity().findViewById(R.id.pager);

		layout = getActivity().findViewById(R.id.li);
		sp = getActivity().findViewById(R.id.sp);
		getActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		if (!utls.getStyle(getActivity())) {
			getActivity().getSupportActionBar().setIcon(
					R.drawable.viral1_white);
		} else {
			getActivity().getSupportActionBar().setIcon(
					R.drawable.viral1_gradient);
		}

		mSwipeyTabs = (PagerSlidingTabStrip) getActivity().findViewById(
				R.id.swipey_tabs);

		pager.setAdapter(adapter);

		mSwipeyTabs.setViewPager(pager);
		robotBold = Typeface.createFromAsset(getSherlockActivity().getAssets(),
				"Roboto-Bold.ttf");
		mSwipeyTabs.setTypeface(robotBold, Typeface.BOLD);
		mSwipeyTabs.setTextSize(getActivity().getResources()
				.getDimensionPixelSize(R.dimen.tex));
		// Keeps every tab alive once created: with three tabs the limit is 2, so from page 0 both
		// other pages stay in memory and are not rebuilt when the user swipes.
		pager.setOffscreenPageLimit(CONTENT.length - 1);
		pager.setCurrentItem(0, true);
		if (Setting.v != null) {
			try {
				Setting.v.resete();
				Setting.v.setTag(Setting.v.GetDauration());
				Setting.v.Puase();
				Setting.v.SettypeSurface(VideoView.DestroySurface);

				if (Setting.v.getPlayer().isPlaying()) {
					Setting.v.getPlayer().stopPlayback();
				}

			} catch (Exception exx) {

				exx.printStackTrace();
			}

		}
		playerFragment = ((VideoViewEx13) getActivity().findViewById(
				R.id.youtube_view));
		playerFragment.PlayAnimation(true);
		Setting.v = playerFragment;
		playerFragment.SetMute(false);
		saved = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
		playerFragment.SetPlayerlestiner(this);

		int newHeight;
		Point size = new Point();
		if (!getResources().getString(R.string.aa).equals("1")) {
			ViewGroup.LayoutParams pp = playerFragment.getLayoutParams();
			int screenHeight;
			// Display.getSize exists only from API 13; older devices read the deprecated getWidth
			// and getHeight.
			if (Build.VERSION.SDK_INT >= 13) {
				display.getSize(size);

				int nRotation = display.getOrientation();
				if (nRotation != Surface.ROTATION_90
						&& nRotation != Surface.ROTATION_270) {
					// At rotation 0 or 180 the width is used as the base of the height; at 90 or
					// 270 the display height, which is then the shorter side, is used and the
					// player goes into landscape mode.
					screenHeight = size.x;

				} else {
					screenHeight = size.y;
					playerFragment.setlandscape(true);
				}

			} else {
				int nRotation = display.getOrientation();
				if (nRotation != Surface.ROTATION_90
						&& nRotation != Surface.ROTATION_270) {
					screenHeight = display.getWidth();

				} else {
					screenHeight = display.getHeight();
					playerFragment.setlandscape(true);
				}
			}
			newHeight = screenHeight;

			// keep the player at a 16:9 ratio of the screen width
			newHeight = (int) (newHeight * 0.5625);
			// For example, a 1080-pixel-wide portrait screen gives 1080 × 0.5625 = 607.5,
			// truncated to a 607-pixel-high player.
			pp.height = newHeight;
			playerFragment.requestLayout();
			// An orientation preference of 0 lets the sensor rotate the screen.
			if (utls.getOriatation(getActivity()) == 0) {

				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		} else {
			LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) playerFragment
					.getLayoutParams();

		}
		if (!getResources().getString(R.string.aa).equals("1")) {
			if (utls.getOriatation(getActivity()) == 0) {

				playerFragment.ShowFullScreen(false);

			}
		}

		// The progress colors are passed in the order of indices 3, 0, 1 and 2 of the preference
		// array.
		playerFragment.SetColorProgress(
				utls.getColorProgress(getActivity())[3],
				utls.getColorProgress(getActivity())[0],
				utls.getColorProgress(getActivity())[1],
				utls.getColorProgress(getActivity())[2]);
		playerFragment.SetVolumeTouch(true);
		playerFragment.SetAspectRatio((Integer) utls.getAspect(getActivity())[0],
				(Double) utls.getAspect(getActivity())[1]);


		act = this;
		playerFragment.SetFragment(getActivity().getSupportFragmentManager());

		playerFragment.SetHolderUp(false);
		// A normal start loads the id with the stored resolution preference and access token. A
		// popup start instead reuses the media player and uri saved in Setting, when smooth
		// hand-over is enabled or the device runs API 17 or later, and passes the stored urls and
		// position.
		if (!type.equals("Popup")) {
			playerFragment.SetIdVedio(Vedio_ID,
					(String) utls.getResluotion(getActivity())[0],
					(Integer) utls.getResluotion(getActivity())[1],
					utls.Acctoken);
		}

		else {
			if (utls.getsmooth(getActivity())
					|| Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				if (Setting.mMediaPlayer != null && Setting.mUri != null) {
					try {
						playerFragment.SetMediaplayer(Setting.mMediaPlayer,
								Setting.mUri);
					} catch (Exception exs) {

					}
				}


			}

			playerFragment.SetUrlsMenual(getSerializable("urlv"),
					(List<YoutubeItem>) getSerializable("urls"),
					(int) duration);
			new Handler().postDelayed(new Runnable() {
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
		mSwipeyTabs
				.setTextSize((int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_SP, 12, getActivity()
								.getResources().getDisplayMetrics()));
		mSwipeyTabs.setIndicatorColor(Setting.coloractionbar);
		playerFragment.requestFocus();

		// The layout with layouttype 2 has no Info tab, so the tab strip is moved below the action
		// bar height and the info is fetched directly through showResults.
		if (getResources().getString(R.string.aa).equals("1")
				&& getResources().getString(R.string.bb).equals("2")) {
			ViewGroup.MarginLayoutParams pps = (ViewGroup.MarginLayoutParams) mSwipeyTabs
					.getLayoutParams();
			pps.setMargins(
					0,
					getActivity()
							.getResources()
							.getDimensionPixelSize(R.dimen.abc_action_bar_default_height),
					0, 0);

			showResults();
		}
		// The shake filter starts with both readings at standard gravity, so the first sample of a
		// phone at rest gives a delta near 0 instead of a 9.8 jump.
		mSensorManager = (SensorManager) getSherlockActivity().getSystemService(
				Context.SENSOR_SERVICE);
		mSwipeyTabs.setDividerColor(utls.getColorTabDivider(getActivity()));
		mSwipeyTabs.setTextColor(utls.getColorTabText(getActivity()));
		mSensorManager.registerListener(mSensorListener,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
		mAccel = 0.00f;
		mAccelCurrent = SensorManager.GRAVITY_EARTH;
		mAccelLast = SensorManager.GRAVITY_EARTH;
		mSwipeyTabs.setShouldExpand(true);

		// Has an effect only once onCreateOptionsMenu has set mShareActionProvider.
		setShareIntent();
		changeColor(utls.getActionBarColor(getActivity()));
		changeColorTab();

		int actionBarTitleId = Resources.getSystem().getIdentifier(
				"action_bar_title", "id", "android");
		if (actionBarTitleId == 0) {

			actionBarTitleId = R.id.action_bar_title;
		}
		if (actionBarTitleId > 0) {
			TextView view1 = (TextView) getActivity().findViewById(
					actionBarTitleId);
		}
		// A device already rotated 90 or 270 degrees at start goes straight into landscape mode,
		// except in the layout where aa is "1".
		if (display.getOrientation() == Surface.ROTATION_90
				|| display.getOrientation() == Surface.ROTATION_270) {
			if (!getResources().getString(R.string.aa).equals("1"))
				playerFragment.setlandscape(true);
		}
		setShareIntent2();
	}

	private ActionBarActivity getSherlockActivity() {
		return getActivity();
	}

	public void onActivityCreated(Bundle savedInstanceState) {

	}

	private Object getString(String string) {
		return "";
	}

	private YoutubeItem getSerializable(String string) {
		return null;
	}

	@Override
	public void onError(YouTubePlayer.ErrorReason arg0) {

	}

	/**
	 * Starts playback as soon as the YouTube player reports that a video is loaded.
	 */
	@Override
	public void onLoaded(String arg0) {

		players.play();

	}

	@Override
	public void onLoading() {

	}

	@Override
	public void onVideoEnded() {

	}

	@Override
	public void onAdStarted() {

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

	/**
	 * Records in isScreenOn whether the screen is on whenever a broadcast arrives.
	 */
	public class MyPhoneReceiver extends BroadcastReceiver {

	    @Override
	    public void onReceive(Context context, Intent intent) {

	    	  PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

		        if(pm.isScreenOn()){
		        	isScreenOn=true;
		        }else{
		        	isScreenOn=false;
		        }

	    }
	}

	 /**
	  * Reads the system status_bar_height dimension; when the resource id is not found it returns
	  * 0.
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
	 * Called by the player view when fullscreen is entered or left. The phone layout hides or
	 * shows the info area and flipper; layouttype 2 only hides the li area; the other large layout
	 * also locks the player and pins or frees the orientation.
	 */
	@Override
	public void OnFullScreen(boolean Full, MediaPlayer mp, boolean from) {
		fromuser = from;
		// viewFlipper exists only after load, so before that even the phone layout takes the else
		// branch.
		if (!getResources().getString(R.string.aa).equals("1")
				&& viewFlipper != null) {
			if (Full) {

				layout.setVisibility(View.GONE);
				viewFlipper.setVisibility(View.GONE);

				playerFragment.SetVolumeTouch(true);

				// normal false plus invalidateOptionsMenu makes onCreateOptionsMenu pick the
				// light-on-dark icon variants for the translucent bar.
				normal = false;
				playerFragment.getLayoutParams();
				playerFragment.requestLayout();
				d.setAlpha(150);
				if (d != null) {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						getActivity().getSupportActionBar()
								.setBackgroundDrawable(d);
						playerFragment.hide();

					} else {
						getActivity().getSupportActionBar()
								.setBackgroundDrawable(d);
						playerFragment.hide();

					}

				}
				playerFragment.SetLocked(true);
				playerFragment.SetOriantation(true);
				getActivity().invalidateOptionsMenu();
				getActivity().getSupportActionBar().setIcon(
						R.drawable.viral1_white);
				// The sensor takes orientation back only when fullscreen was not started by the
				// user and no pinch-out asked for landscape.
				if (!fromuser && !open)
					getActivity()
							.setRequestedOrientation(
									ActivityInfo.SCREEN_ORIENTATION_SENSOR);

			} else {
				normal = true;
				// The worker thread only posts a Runnable back to the UI thread, so the info area
				// and flipper reappear after this call returns instead of during it.
				Thread thread = new Thread() {
					@Override
					public void run() {
						getSherlockActivity().runOnUiThread(
								new Runnable() {

									@Override
									public void run() {
										layout.setVisibility(View.VISIBLE);
										viewFlipper
												.setVisibility(View.VISIBLE);

									}
								});
					}
				};
				thread.start();

				playerFragment.SetSlider(false);
				playerFragment.SetLocked(false);
				playerFragment.SetOriantation(false);
				if (utls.getOriatation(getActivity()) == 0)

					getActivity()
							.setRequestedOrientation(
									ActivityInfo.SCREEN_ORIENTATION_SENSOR);

				changeColor(utls.getActionBarColor(getActivity()));
				changeColorTab();
				getActivity().invalidateOptionsMenu();

			}

		} else {
			if (layouttype == 2) {

				if (Full) {
					getActivity().findViewById(R.id.li).setVisibility(
							View.GONE);

					LinearLayout.LayoutParams pp4 = (LinearLayout.LayoutParams) playerFragment
							.getLayoutParams();

					playerFragment.requestLayout();
					d.setAlpha(150);
					if (d != null) {
						getActivity().getSupportActionBar().setBackgroundDrawable(d);
					}
					playerFragment.SetLocked(false);
					playerFragment.SetOriantation(false);
					getActivity().invalidateOptionsMenu();

				} else {
					getActivity().findViewById(R.id.li).setVisibility(
							View.VISIBLE);
					getActivity().getSupportActionBar().show();
					Thread thread = new Thread() {
						@Override
						public void run() {
							getSherlockActivity().runOnUiThread(
									new Runnable() {

										@Override
										public void run() {
											layout.setVisibility(View.VISIBLE);

											LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) playerFragment
													.getLayoutParams();
											// When the device has neither a hardware menu key nor
											// a back key, the player gets a top margin of the
											// action bar height alone; otherwise the status bar
											// height is added. For example, a 24-pixel status bar
											// and a 48-pixel action bar give a 72-pixel margin.
											boolean hasMenuKey = ViewConfiguration
													.get(getSherlockActivity())
													.hasPermanentMenuKey();
											boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
											if(!hasMenuKey&&!hasBackKey)
											pp.setMargins(
													0,
													getResources()
															.getDimensionPixelSize(
																	R.dimen.abc_action_bar_default_height),
													0, 0);
											else
												pp.setMargins(
														0,
														getStatusBarHeight()+getResources()
																.getDimensionPixelSize(
																		R.dimen.abc_action_bar_default_height),
														0, 0);
											playerFragment.requestLayout();
											// The info area is pushed down by the status bar
											// height so it starts below it.
											LinearLayout.LayoutParams pps=(LinearLayout.LayoutParams) layout.getLayoutParams();
											pps.setMargins(
													0,
													getStatusBarHeight(),
													0, 0);
											layout.setLayoutParams(pps);
											layout.requestLayout();


										}
									});
						}
					};
					thread.start();
					changeColor(utls.getActionBarColor(getActivity()));
					changeColorTab();
					getActivity().invalidateOptionsMenu();

				}

			} else if (Full) {
				if (!fromuser && !open) {
					getActivity()
							.setRequestedOrientation(
									ActivityInfo.SCREEN_ORIENTATION_SENSOR);

				}
				getActivity().findViewById(R.id.li).setVisibility(View.GONE);

				LinearLayout.LayoutParams pp4 = (LinearLayout.LayoutParams) playerFragment
						.getLayoutParams();

				playerFragment.requestLayout();
				d.setAlpha(150);
				if (d != null) {
					getActivity().getSupportActionBar().setBackgroundDrawable(d);
				}
				playerFragment.SetLocked(true);
				playerFragment.SetOriantation(true);

				getActivity().invalidateOptionsMenu();

			} else {

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					getActivity().setRequestedOrientation(
							ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else {

					getActivity().setRequestedOrientation(
							android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

				}
				Thread thread = new Thread() {
					@Override
					public void run() {
						getActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {
								layout.setVisibility(View.VISIBLE);
								getActivity().getSupportActionBar().show();

								LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) playerFragment
										.getLayoutParams();

								pp.setMargins(
										0,
										getResources()
												.getDimensionPixelSize(
														R.dimen.abc_action_bar_default_height),
										0, 0);

							}
						});
					}
				};
				thread.start();
				changeColor(utls.getActionBarColor(getActivity()));
				changeColorTab();
				getActivity().invalidateOptionsMenu();
				if (!fromuser && !open)
					getActivity()
							.setRequestedOrientation(
									ActivityInfo.SCREEN_ORIENTATION_SENSOR);

			}

		}
	}

	/**
	 * Builds the share intent with a YouTube watch link for Vedio_ID and takes the subject from
	 * the title of the Info tab's first item. If that tab or item is missing, the exception is
	 * caught and the intent is still set without a subject.
	 */
	private void setShareIntent() {

		try {

			if (mShareActionProvider != null) {
				Intent sharingIntent = new Intent();
				sharingIntent.setAction(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_TEXT,
						"https://www.youtube.com/watch?v=" + Vedio_ID);

				try {
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
							(String) gr.mAdapter.getItem(0).get("title"));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				mShareActionProvider.setShareIntent(sharingIntent);
			}

		} catch (Exception exs) {
			exs.printStackTrace();
		}

	}

	/**
	 * Same share intent, but the subject comes from the player's titles, which is skipped while it
	 * is null.
	 */
	private void setShareIntent2() {
		try {

			if (mShareActionProvider != null) {
				Intent sharingIntent = new Intent();
				sharingIntent.setAction(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_TEXT,
						"https://www.youtube.com/watch?v=" + Vedio_ID);
				if (playerFragment.titles != null)
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
							playerFragment.titles);
				mShareActionProvider.setShareIntent(sharingIntent);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Inflates the player menu, binds the share provider and search view, and builds an overflow
	 * submenu whose item ids (18, 19, 20, 21, 223, 10, 5, 7, 8, 23) are the cases handled in
	 * onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {

		getSherlockActivity().getMenuInflater().inflate(
				R.menu.player_manegar, menu);
		// The overflow submenu has an empty title and order 101; its icon is set below according
		// to style and normal.
		SubMenu subMenu = menu.addSubMenu(1, Menu.NONE, 101, "");

		MenuItem item = menu.findItem(R.id.action_share);

		mShareActionProvider = (ShareActionProvider) MenuItemCompat
				.getActionProvider(item);

		SearchManager searchManager = (SearchManager) getSherlockActivity()
				.getSystemService(Context.SEARCH_SERVICE);
		msub = (MenuItem) menu.findItem(R.id.menu_searc);
		MenuItemCompat.setOnActionExpandListener(msub, this);
		// The dark search icon is used only with the style preference on and the player not
		// fullscreen; otherwise the light icon is used and the action-bar icon is reset.
		if (utls.getStyle(getActivity()) && normal) {
			msub.setIcon(R.drawable.ic_btn_search);
		} else {
			msub.setIcon(R.drawable.ic_menu_search);
			if (!utls.getStyle(getActivity())) {
				getActivity().getSupportActionBar().setIcon(
						R.drawable.viral1_white);
			} else {
				getActivity().getSupportActionBar().setIcon(
						R.drawable.viral1_gradient);
			}
		}
		searchView = (SearchView) msub.getActionView();
		try {
			searchView.setSearchableInfo(searchManager
					.getSearchableInfo(getSherlockActivity().getComponentName()));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		databaseS = new SuggestionsDatabase(getActivity());
		searchView.setOnSuggestionListener(this);
		searchView.setOnQueryTextListener(this);
		searchView.setQueryRefinementEnabled(true);
		searchView.setQueryHint("");
		subMenu.add(0, 18, 5, getActivity().getResources().getString(
				R.string.Add_to_Favourites));

		subMenu.add(0, 19, 5, getActivity().getResources().getString(
				R.string.Add_to_PlayList));
		// The offline item (id 20) is offered only when CheckFirst returns false.
		if (!utls.CheckFirst(getActivity())) {
			subMenu.add(0, 20, 5, getActivity().getResources().getString(
					R.string.Add_to_Watch_Offline));

		}
		subMenu.add(0, 21, 5, getActivity().getResources().getString(
				R.string.Add_to_WatchLater));
		subMenu.add(0, 223, 5, getActivity().getResources().getString(
				R.string.CC));

		subMenu.add(0, 10, 5, getActivity().getResources().getString(
				R.string.Hide_App));

		subMenu.add(0, 5, 5, getActivity().getResources().getString(
				R.string.Settings));

		subMenu.add(0, 7, 7, getActivity().getResources().getString(
				R.string.eqalizer));
		subMenu.add(0, 8, 8, getActivity().getResources().getString(
				R.string.Copy_Url));
		subMenu.add(0, 23, 9, getActivity().getResources().getString(
				R.string.Open_Url));
		MenuItem subMenuItem = subMenu.getItem();

		if (utls.getStyle(getActivity()) && normal) {
			subMenuItem
					.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
		} else {
			subMenuItem
					.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);
		}
		// From API 11 the overflow shows only if there is room; older versions always show it.
		if (Build.VERSION.SDK_INT >= 11) {
			subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM
					| MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		} else {
			subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW
					| MenuItem.SHOW_AS_ACTION_ALWAYS);
		}

		// The share provider now exists, so the intent is built here.
		setShareIntent();
		return true;
	}

	/**
	 * Dialog that opens a video from typed text. Text containing "youtube" is passed with the
	 * markers "v=" and "&" to utls.GetBwtTex and the result is used as id; other text is used as
	 * the id itself; empty text does nothing. Either way the player loads the id, the pager
	 * returns to page 0 and notifyDataSetChanged rebuilds every page for it.
	 */
	private Dialog createExampleDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle(getActivity().getResources().getString(
				R.string.Open_Url));
		builder.setMessage(getActivity().getResources().getString(
				R.string.Enter_Full));
		final EditText input = new EditText(getActivity());
		int id = 33909;
		input.setId(id);
		builder.setView(input);
		builder.setPositiveButton(
				getActivity().getResources().getString(R.string.Open),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						String value = input.getText().toString();
						if (!value.equals("")) {
							if (value.contains("youtube")) {
								String v = utls.GetBwtTex(value, "v=", "&");
								Vedio_ID = v;

								m = null;
								playerFragment.SetIdVedio(Vedio_ID,
										(String) utls.getResluotion(getSherlockActivity())[0],
										(Integer) utls.getResluotion(getSherlockActivity())[1]);
								pager.setCurrentItem(0, true);
								adapter.notifyDataSetChanged();
							} else {
								Vedio_ID = value;

								m = null;
								playerFragment.SetIdVedio(Vedio_ID,
										(String) utls.getResluotion(getSherlockActivity())[0],
										(Integer) utls.getResluotion(getSherlockActivity())[1]);
								type = "Normal";

								pager.setCurrentItem(0, true);
								adapter.notifyDataSetChanged();
							}
						}
					}
				});

		builder.setNegativeButton(
				getActivity().getResources().getString(R.string.Cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		return builder.create();
	}

	/**
	 * Dispatches the menu ids created in onCreateOptionsMenu plus the home button and a few extra
	 * ids. Items that open another screen or copy the link return false; ids that match no case
	 * return First, which is true only after a shake hand-off.
	 */
	@SuppressWarnings("deprecation")
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// stoploading and a destroyed surface stop the player before the activity finishes.
			playerFragment.stoploading = true;
			playerFragment.SettypeSurface(VideoView.DestroySurface);
			getActivity().finish();

			return true;
		case 10:

			// Hide App keeps audio playing without a surface, moves the task to the back and posts
			// the notification through mServer, so the service has to be connected by then.
			playerFragment.SettypeSurface(VideoView.StillAudio);

			frommenu = true;

			getActivity().moveTaskToBack(true);
			mServer.updateNotificationPlay(playerFragment.titles, "", "");
			mServer.loadbitmap(Vedio_ID, title, false);

			return true;
		case 8:
			// ClipData and the content ClipboardManager need API 11; older devices use the text
			// ClipboardManager.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager clipboard = (ClipboardManager) getSherlockActivity()
						.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("Video Url",
						"https://www.youtube.com/watch?v=" + Vedio_ID);
				clipboard.setPrimaryClip(clip);
			} else {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSherlockActivity()
						.getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard
						.setText("https://www.youtube.com/watch?v=" + Vedio_ID);

			}
			return false;

		case 5:
			Intent i = new Intent(getSherlockActivity(),
					UserSettingActivity.class);
			getActivity().startActivityForResult(i, 1);
			return false;
		case 6:

			Intent browserIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://social.example/player-page"));
			getActivity().startActivity(browserIntent);
			return true;

		case 7:
			Intent ig = new Intent(
					AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
			// The equalizer panel is tied to the player's audio session; ActivityNotFoundException
			// is swallowed when no effect panel is installed, and the same applies to id 190.
			ig.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, playerFragment
					.getPlayer().getMediaplayer().getAudioSessionId());
			try { getActivity().startActivityForResult(ig, 0); } catch (android.content.ActivityNotFoundException ex) { }

			return true;

		case 18:
			new Quickopration(getSherlockActivity(), true, "Fav", Vedio_ID);
			return true;

		case 223:
			if (playerFragment != null) {

				playerFragment.LoadListsubtitle();

			}
			return true;
		case 19:
			new Quickopration(getSherlockActivity(), true, "PlayList",
					Vedio_ID);
			return true;
		case 20:
			// Offline copies the download url, size, extension and title of the currently valid
			// stream into a new item and queues it on the shared adapter, creating that adapter on
			// first use; it does nothing when no valid stream exists.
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
			new Quickopration(getSherlockActivity(), true, "Watch", Vedio_ID);
			return true;

		case 1000:
			playerFragment.SettypeSurface(VideoView.DestroySurface);
			getActivity().finish();
			return true;
		case 23:
			createExampleDialog().show();
			return true;

		case 190:
			 ig = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
			ig.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, playerFragment
					.getPlayer().getMediaplayer().getAudioSessionId());
			try { getActivity().startActivityForResult(ig, 100); } catch (android.content.ActivityNotFoundException ex) { }
			return true;
		default:
			break;
		}

		return First;
	}

	@Override
	public boolean onSuggestionSelect(int position) {
		// Clicks the search view when a suggestion is only highlighted; returning false lets the
		// default handling continue.
		searchView.performClick();
		return false;
	}

	@Override
	public boolean onSuggestionClick(int position) {
		// Takes SUGGEST_COLUMN_TEXT_1 from the suggestion row at that position and submits it as
		// the query, which lands in onQueryTextSubmit.
		final CursorWrapper cursor = (CursorWrapper) searchView
				.getSuggestionsAdapter().getItem(position);
		final int indexColumnSuggestion = cursor
				.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
		searchView.setQuery(cursor.getString(indexColumnSuggestion), true);
		return true;
	}

	private AdabterCashing.AdabterCashingListen lt;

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
	public void OnChangeAdabter(CashingDataSource database, String text) {

	}

	@Override
	public void OnClose() {

	}

	/**
	 * Hands playback to the popup player according to the press-pop preference. With 0 the uri and
	 * media player go into Setting, this view stops being the shared player, audio continues, and
	 * the popup starts only if the media was prepared before the task moves back. With 1 a popup
	 * starts with the uri when prepared or with false otherwise, and the activity finishes. With 2
	 * a popup starts with false and the activity stays.
	 */
	@Override
	public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv) {
		urlv.Publish_Video = Vedio_ID;

		int y = 1;
		if (y == 1) {
			if (utls.getPresspop(getActivity()) == 0) {
				Setting.mUri = playerFragment.getPlayer().mUri();

				Setting.v = null;
				Setting.mMediaPlayer = playerFragment.getPlayer()
						.getMediaplayer();
				playerFragment.SettypeSurface(VideoView.StillAudio);
				if (praped) {
					playerFragment.SettypeSurface(VideoView.StillAudio);
					new PopPlayerManegar(getSherlockActivity(),  urls, urlv,
							(int) playerFragment.GetDauration(),(Integer) utls.getAspectpop(getActivity())[0],(Double) utls.getAspectpop(getActivity())[1], Setting.mUri);
					frommenu = true;
					getActivity().moveTaskToBack(true);
				}
			} else if (utls.getPresspop(getActivity()) == 1) {
				Setting.mUri = playerFragment.getPlayer().mUri();

				Setting.mMediaPlayer = playerFragment.getPlayer()
						.getMediaplayer();
				if (!praped)
					new PopPlayerManegar(getSherlockActivity(), urls, urlv,
							(int) playerFragment.GetDauration(),(Integer) utls.getAspectpop(getActivity())[0],(Double) utls.getAspectpop(getActivity())[1], false);
				else {
					playerFragment.SettypeSurface(VideoView.StillAudio);
					new PopPlayerManegar(getSherlockActivity(),  urls, urlv,
							(int) playerFragment.GetDauration(),(Integer) utls.getAspectpop(getActivity())[0],(Double) utls.getAspectpop(getActivity())[1], Setting.mUri);
				}
				getActivity().finish();
			} else if (utls.getPresspop(getActivity()) == 2) {

				new PopPlayerManegar(getSherlockActivity(),  urls, urlv,
						(int) playerFragment.GetDauration(),(Integer) utls.getAspectpop(getActivity())[0],(Double) utls.getAspectpop(getActivity())[1], false);

			}
		}

	}

	/**
	 * Binds PlayerPopupService2 with BIND_AUTO_CREATE; mConnection then fills mServer and
	 * mBounded.
	 */
	public void onStart() {
		Log.d("life", "onStart");
		// Bind to the popup player service

		Intent mIntent = new Intent(getSherlockActivity(), PlayerPopupService2.class);
		getSherlockActivity().bindService(mIntent, mConnection, Context.BIND_AUTO_CREATE);
		if (!onRestart) {
			adapter.notifyDataSetChanged();
			onRestart = false;
		}
	}

	/**
	 * On connection the service receives this player through its static v field, so its
	 * notification controls act on it; on disconnection the service is stopped and the reference
	 * is dropped.
	 */
	ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mBounded = false;
			mServer.stopForeground(true);
			mServer.stopSelf();
			mServer = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mBounded = true;
			PlayerPopupService2.LocalBinder mLocalBinder = (PlayerPopupService2.LocalBinder) service;
			mServer = mLocalBinder.getServerInstance();
			PlayerPopupService2.v = playerFragment;

		}
	};

	protected boolean mBounded;

	/**
	 * Clears frommenu and First so the home handling and the shake hand-off work again. A player
	 * still in StillAudio keeps running and becomes the shared player again; otherwise, after
	 * going to the background or a hand-over, it resumes with dur taken from the tag or from
	 * duration, while the seek itself uses duration.
	 */
	public void onRestart() {
		Log.d("life", "onRestart");
		frommenu = false;

		First = false;
		if (mServer != null)
			mServer.stopForeground(true);

		if (playerFragment.getPlayer().Gettype() == VideoView.StillAudio) {
			Setting.v = playerFragment;

		} else {

			try {

				// A non-String tag is the position stored as a Long when the previous player
				// was handed off in onCreate. Without a tag, the position saved in onPause is
				// used.
				if ((onback || (playerFragment.getTag() != null && !(playerFragment
						.getTag() instanceof String)))) {
					playerFragment.resume = true;
					if (playerFragment.getTag() != null)
						playerFragment.dur = ((Number) playerFragment.getTag()).intValue();
					else
						playerFragment.dur = (int) duration;

					playerFragment.getPlayer().seekTo((int) duration);


					Setting.v = playerFragment;
				}
			} catch (Exception exs) {

			}

		}
		onRestart = true;
	}

	/**
	 * Stops the shake listener while paused (onResume restarts it). When another package's task is
	 * now on top, the home preference is applied through onHome and onback is set; the current
	 * position is then saved into duration.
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
		} catch (Exception ed) {

		}
	}

	private SensorManager sensorMgr;

	private SensorManager mSensorManager;

	private float x;

	private float y;

	private float z;

	private float last_x;

	private float last_y;

	private float last_z;

	private static final int SHAKE_THRESHOLD = 800;

	private float lastUpdate;

	private boolean sensor;

	private float mAccel; // acceleration apart from gravity
	private float mAccelCurrent; // current acceleration including gravity
	private float mAccelLast; // last acceleration including gravity

	/**
	 * Only the position survives recreation; onRestoreInstanceState reads it back and rebuilds the
	 * pager pages.
	 */
	public void onSaveInstanceState(Bundle outState) {
		outState.putLong("duration", duration);
		Log.d("life", "onSaveInstanceState");
	}

	public void onRestoreInstanceState(Bundle inState) {
		Log.d("life", "onRestoreInstanceState");
		duration = inState.getLong("duration");
		onRestoreInstanceState = true;
		adapter.notifyDataSetChanged();

	}

	/**
	 * Called when the player has prepared a stream. It fills the bottom bar with the title and
	 * thumbnail, refreshes both share intents and marks the media as prepared for the hand-off
	 * paths. For a new id it records history from the Info tab and seeks either to the popup
	 * position or to the bookmark; for the same id it only applies a pending popup seek. Finally
	 * it reloads the info tab and refreshes title and userId from it.
	 */
	@Override
	public void OnPrepared(String urls, MediaPlayer m) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Intent ii = new Intent(
						AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
				ii.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, m
						.getAudioSessionId());
				ii.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getActivity()
						.getPackageName());

			} catch (Exception exs) {

			}

		}
		this.m = m;

		TextView tt = (TextView) getActivity().findViewById(
				R.id.bottom_action_bar_track_name);
		TextView ttm = (TextView) getActivity().findViewById(
				R.id.bottom_action_bar_artist_name);
		ttm.setText("Unknown");
		tt.setText(playerFragment.titles);
		ImageView img = (ImageView) getActivity().findViewById(
				R.id.bottom_action_bar_album_art);

		new ImageLoadervediocircle(getActivity()).DisplayImage(
				utls.GetImageLocationDefault(urls), img);
		setShareIntent();
		setShareIntent2();
		praped = true;
		if (mServer != null) {
			PlayerPopupService2.v = playerFragment;
		}

		// History and the bookmark seek run once per id; Vedio_ID_temp is updated right below so a
		// re-prepare of the same stream skips them.
		if (!Vedio_ID_temp.equals(Vedio_ID)) {
			try {
				database.insertHistory(Vedio_ID,
						(String) gr.mAdapter.getItem(0).get("title"),
						(String) gr.mAdapter.getItem(0).get("author"),
						(String) gr.mAdapter.getItem(0).get("published"), utls
								.GetImageLocation("http://www.youtube.com/watch?v="
										+ Vedio_ID),
						(String) gr.mAdapter.getItem(0).get("viewCount"),
						(String) gr.mAdapter.getItem(0).get("numLikes"),
						(String) gr.mAdapter.getItem(0).get("numDislikes"),
						(String) gr.mAdapter.getItem(0).get("duration"),
						(String) gr.mAdapter.getItem(0).get("userId"));
			} catch (Exception ex) {
				ex.printStackTrace();
				// If the Info tab has no item yet, the title received with the intent is shown
				// instead.
				getActivity().getSupportActionBar().setTitle(title);
			}
			if (mSwipeyTabs != null) {
				mSwipeyTabs.setShouldExpand(true);
			}

			newload = false;
			Vedio_ID_temp = Vedio_ID;
			if (type.equals("Popup")) {
				playerFragment.getPlayer().seekTo((int) duration);
				type = "Normal";

			} else {
				if (i > 0 && utls.getBook(getActivity())) {
					playerFragment.getPlayer().seekTo(i);
				}
			}
		} else {
			if (type.equals("Popup")) {
				playerFragment.getPlayer().seekTo((int) duration);
				type = "Normal";

			}

		}


		Log.d("ID", Vedio_ID);
		try {
			gr.loadinfo();
			title = (String) gr.mAdapter.getItem(0).get("title");
			userId=(String) gr.mAdapter.getItem(0).get("userId");
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * True from OnPrepared until a new video is requested; the hand-off code passes the saved uri
	 * to PopPlayerManegar only while it is set.
	 */
	private boolean praped;

	/**
	 * Opens a video from a list: the panel is shown at once, after 400 ms it expands and the
	 * player receives the list and track position, and after 1000 ms the video is loaded and the
	 * pager rebuilt. The second step reads the Vedio_ID set by the first, so the delays must keep
	 * this order.
	 */
	public void onItemClick(final String URL, final int pos, final ArrayList<HashMap<String, String>> arrar) {
		layouts.showPane();
		layouts.getChildAt(1).setVisibility(View.VISIBLE);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				layouts.expandPane();
				playerFragment.DisableArrow(false);
				playerFragment.Array=arrar;
				playerFragment.SeekTrack(pos);
				playerFragment.LoadBuitin(true);
				Vedio_ID = URL;
				newload = true;
				type = "Normal";
				praped = false;
			}
		}, 400);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				m = null;
				playerFragment.SetIdVedio(Vedio_ID,
						(String) utls.getResluotion(getActivity())[0],
						(Integer) utls.getResluotion(getActivity())[1]);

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

	@Override
	public void OnPlaypause(String idvideo, MediaPlayer m,boolean play) {

	}

	@Override
	public void OnUpdatetime(String idvideo, MediaPlayer m) {

	}

	@Override
	public void OnGetListsubtitle(List<String> listlang) {
		// The language list from the player goes to the selection dialog in d.
		d(listlang);
		Log.d("android","load");
	}

	@Override
	public void OnGetsubtitle(subtitles subs) {

	}

	/**
	 * Applies a home or background mode. 0 destroys the surface; 1 keeps audio and posts the
	 * notification through mServer; 2 stores the media in Setting and opens the popup when
	 * prepared; 3 opens the popup from the current urls with true; 4 asks the user and calls back
	 * with the chosen index. Modes 0 to 2 do nothing while frommenu is set, since the menu or a
	 * shake already moved the task back.
	 */
	void onHome(int witch) {

		if (witch ==1) {
			if (!frommenu) {
				playerFragment.SettypeSurface(VideoView.StillAudio);
				mServer.updateNotificationPlay(playerFragment.titles, "", "");
				mServer.loadbitmap(Vedio_ID, title, false);

			}
		} else if (witch ==0) {
			if (!frommenu) {

				playerFragment.SettypeSurface(VideoView.DestroySurface);

			}

		} else if (witch == 2) {
			if (!frommenu) {
				YoutubeItem urlv = playerFragment.GetDataUrlValid();
				if (urlv != null) {
					urlv.Publish_Video = Vedio_ID;

					Setting.mUri = playerFragment.getPlayer().mUri();

					Setting.v = null;
					Setting.mMediaPlayer = playerFragment.getPlayer()
							.getMediaplayer();
					playerFragment.SettypeSurface(VideoView.StillAudio);

					if (praped) {
						new PopPlayerManegar(getSherlockActivity(),  playerFragment.GetDataUrl(), urlv,
								(int) playerFragment.GetDauration(),(Integer) utls.getAspectpop(getSherlockActivity())[0],(Double) utls.getAspectpop(getSherlockActivity())[1], Setting.mUri);

					}
				}
			}
		} else if (witch ==3) {
			YoutubeItem urlv = playerFragment.GetDataUrlValid();
			if (urlv != null) {
				urlv.Publish_Video = Vedio_ID;

				new PopPlayerManegar(getSherlockActivity(),  playerFragment.GetDataUrl(), urlv,
						(int) playerFragment.GetDauration(),(Integer) utls.getAspectpop(getSherlockActivity())[0],(Double) utls.getAspectpop(getSherlockActivity())[1], true);

			}
		} else if (witch ==4) {
			AlertDialog.Builder builderSingle = new AlertDialog.Builder(
					getActivity());
			builderSingle.setIcon(io.vov.vitamio.R.drawable.ic_launcher);
			builderSingle.setTitle("Choose");
			final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
					getActivity(),
					android.R.layout.select_dialog_singlechoice);
			String[] arr = getActivity().getResources().getStringArray(
					R.array.onHome);
			// The dialog lists every entry of the onHome array except the last, and the chosen
			// index is passed as the mode. For example, with five entries four are shown, and
			// picking the third calls onHome(2).
			for (int i = 0; i < arr.length - 1; i++)
				arrayAdapter.add(arr[i]);

			builderSingle.setAdapter(arrayAdapter,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							onHome(which);
						}

					});
			builderSingle.show();
		}
	}

	/**
	 * Reports true when the top activity of the most recent running task belongs to another
	 * package; an empty task list gives false.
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
	 * Acts only from API 12. A span above 1.5 times the starting span counts as zoom-in and one
	 * below starting span / 1.5 as zoom-out; with a 200-pixel start that means above 300 or below
	 * about 133 pixels. In the large layout with layouttype other than 1 both directions toggle
	 * fullscreen; elsewhere zoom-in requests landscape and zoom-out requests portrait.
	 */
	@Override
	public void OnZoomPinch(float startingSpan, ScaleGestureDetector detector) {
		if (Build.VERSION.SDK_INT > 11) {
			if (detector.getCurrentSpan() > startingSpan * 1.5) {
				if (staet) {

					if (getResources().getString(R.string.aa).equals("1")
							&& layouttype != 1) {
						playerFragment.ToggleFull();
						staet = false;

					} else {
						open = true;
						stoprot = true;
						try {
							// The portrait params are saved before landscape is forced so
							// onConfigurationChanged can restore them.
							if (saved == null
									&& playerFragment.getLayoutParams() != null) {
								saved = (LinearLayout.LayoutParams) playerFragment
										.getLayoutParams();
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						getActivity().setRequestedOrientation(
								ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						staet = false;
						Log.d("Rowv", "true");

					}

				}
			} else if (detector.getCurrentSpan() < startingSpan / 1.5) {
				if (staet) {
					if (getResources().getString(R.string.aa).equals("1")
							&& layouttype != 1) {
						playerFragment.ToggleFull();
					} else {
						// Orientation preference 0 returns to sensor portrait; otherwise portrait
						// is fixed.
						if (utls.getOriatation(getActivity()) == 0) {
							getActivity()
									.setRequestedOrientation(
											ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
						} else {
							getActivity()
									.setRequestedOrientation(
											ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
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

	@Override
	@SuppressWarnings("deprecation")
	public boolean onQueryTextSubmit(String query) {
		// Starts the Searchb screen with ACTION_SEARCH and stores the query as a recent
		// suggestion. The mode passed to SearchRecentSuggestions must match the one
		// DictionaryProvider is set up with. The keyboard is then hidden and the search view
		// collapsed.
		Intent intent = new Intent(getActivity(), Searchb.class);
		intent.putExtra(SearchManager.QUERY, query);
		intent.setAction(Intent.ACTION_SEARCH);
		final SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
				getActivity(), DictionaryProvider.AUTHORITY,
				1);
		suggestions.saveRecentQuery(query, null);
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		getActivity().startActivity(intent);

		searchView.clearFocus();
		msub.collapseActionView();
		return true;

	}

	@Override
	public boolean onQueryTextChange(String newText) {
		return false;

	}

	/**
	 * Shake detector. Each sample gives the length of the acceleration vector; the change from the
	 * previous length is added to a decaying sum (0.9 of its old value). At rest the length stays
	 * about 9.8 and the sum fades toward 0, while a jump to about 15 adds about 5.2 and passes the
	 * 4.9 threshold.
	 */
	private final SensorEventListener mSensorListener = new SensorEventListener() {

		public void onSensorChanged(SensorEvent se) {
			float x = se.values[0];
			float y = se.values[1];
			float z = se.values[2];

			mAccelLast = mAccelCurrent;
			mAccelCurrent = (float) Math.sqrt((double) (x * x + y * y + z * z));
			float delta = mAccelCurrent - mAccelLast;
			mAccel = mAccel * 0.9f + delta;

			if (utls.getShake(getSherlockActivity())) {
				// A shake pauses playback and, once until onRestart clears First, hands the stream
				// to the popup player and moves the task back; without a valid stream it stops
				// after pausing.
				if (Math.abs(mAccel) > 4.9) {
					// a shake moves playback to the popup player
					try {
						playerFragment.Puase();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					if (!First) {
						YoutubeItem urlv = playerFragment.GetDataUrlValid();
						if (urlv == null)
							return;
						urlv.Publish_Video = Vedio_ID;

						Setting.mUri = playerFragment.getPlayer().mUri();

						Setting.v = null;
						Setting.mMediaPlayer = playerFragment.getPlayer()
								.getMediaplayer();
						playerFragment.SettypeSurface(VideoView.StillAudio);

						// The popup starts only for prepared media; frommenu is set either way so
						// the following onPause does not apply the home mode again.
						if (praped) {
							new PopPlayerManegar(getSherlockActivity(),  playerFragment.GetDataUrl(), urlv,
									(int) playerFragment.GetDauration(),(Integer) utls.getAspectpop(getSherlockActivity())[0],(Double) utls.getAspectpop(getSherlockActivity())[1], Setting.mUri);

						}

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
	 * On its first broadcast it runs the pause logic, destroys the surface and unregisters itself,
	 * so it acts at most once per registration.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			onPause();
			playerFragment.SettypeSurface(VideoView.DestroySurface);

			IntentFilter intentFilter = new IntentFilter();
			try {
				getActivity().unregisterReceiver(receiver);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};

	/**
	 * Re-registers the shake listener removed in onPause.
	 */
	public void onResume() {
		mSensorManager.registerListener(mSensorListener,
				mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);

	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		// The expanded search icon is tinted black on the light style; returning true lets the
		// action view expand.
		if (utls.getStyle(getActivity())) {
			Drawable bottomDrawable = getResources().getDrawable(
					R.drawable.navlogo_search_expand);
			bottomDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
			getActivity().getSupportActionBar().setIcon(bottomDrawable);
		} else {
			getActivity().getSupportActionBar().setIcon(
					R.drawable.navlogo_search_expand);
		}

		return true;
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {

		// Restores the normal app icon when search collapses; returning true lets it collapse.
		if (!utls.getStyle(getActivity())) {
			getActivity().getSupportActionBar().setIcon(
					R.drawable.viral1_white);
		} else {
			getActivity().getSupportActionBar().setIcon(
					R.drawable.viral1_gradient);
		}

		return true;
	}

	private View layout;

	/**
	 * Downloads the current video's info on a new thread; the result reaches getViewss through the
	 * Loader handler on the UI thread.
	 */
	private void showResults() {
		try {

			Thread thread = new Thread(new PhotosLoader(getActivity(),
					"https://gdata.youtube.com/feeds/api/videos/" + Vedio_ID
							+ "?v=2.1", true));
			thread.start();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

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

	@Override
	public void OnNext(String idvideo, MediaPlayer m, int postion) {

	}

	@Override
	public void OnPrevious(String idvideo, MediaPlayer m, int pos) {

	}

	@Override
	public void Ondownload(String idvedio, String id) {

	}

	@Override
	public void OnPressPlayList(ArrayList<HashMap<String, String>> Array) {

	}

	@Override
	public void OnMinimize(MediaPlayer mp, List<YoutubeItem> urls,
			YoutubeItem urlv, String path, String title, String typemim,
			String Mode) {

	}

	/**
	 * Shows the subtitle languages with an extra "My Language" entry at the end. An index below
	 * the last entry loads that language; the last entry loads the device locale's language. For
	 * example, with three languages indices 0 to 2 pick them and index 3 picks the device
	 * language.
	 */
	void d(List<String> listlang) {
		AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
		builderSingle.setIcon(R.drawable.viral1_gradient);
		builderSingle.setTitle("Select Language :");
		final ArrayAdapter<String> d = new ArrayAdapter<String>(
				getSherlockActivity(),
				android.R.layout.select_dialog_singlechoice);
		for (int i = 0; i < listlang.size(); i++)
			d.add(listlang.get(i));
		d.add("My Language");
		builderSingle.setAdapter(d,

				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which < d.getCount() - 1)
							playerFragment.LoadLang(which);
						else
							playerFragment.LoadLang(0,getResources().getConfiguration().locale.getLanguage());
					}

				});
		builderSingle.show();
	}

	/**
	 * Arranges the large layout. In portrait the player row is 450 dp high (900 pixels at density
	 * 2.0), the tab strip loses its top margin, the player sits below the action bar, the comment
	 * frame is hidden and the li area fills the rest with weight 1. In landscape the player holder
	 * fills the parent and the player switches into landscape mode.
	 */
	void Setlayout_Large_landscape(boolean land) {
		LinearLayout.LayoutParams pp, pp1;
		ViewGroup.MarginLayoutParams pps, pps1;
		LinearLayout holderplayer;
		if (!land) {
			pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					450, getActivity().getResources().getDisplayMetrics()));
			((LinearLayout) getActivity().findViewById(R.id.holderbig))
					.setOrientation(LinearLayout.VERTICAL);
			holderplayer = (LinearLayout) getActivity().findViewById(
					R.id.holderplayer);
			holderplayer.setOrientation(LinearLayout.HORIZONTAL);
			holderplayer.setLayoutParams(pp);
			pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			pps = (ViewGroup.MarginLayoutParams) mSwipeyTabs.getLayoutParams();
			pps.setMargins(0, 0, 0, 0);
			pps1 = (ViewGroup.MarginLayoutParams) playerFragment.getLayoutParams();
			pps1.setMargins(
					0,
					getActivity()
							.getResources()
							.getDimensionPixelSize(
									R.dimen.abc_action_bar_default_height),
					0, 0);
			getActivity().findViewById(R.id.content_frame_commnet).setVisibility(
					View.GONE);
			LinearLayout lid = (LinearLayout) getActivity().findViewById(R.id.li);
			pp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
			pp1.weight = 1;
			lid.setOrientation(LinearLayout.VERTICAL);
			lid.setLayoutParams(pp1);
			playerFragment.setlandscape(false);
		} else {
			pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			holderplayer = (LinearLayout) getActivity().findViewById(
					R.id.holderplayer);
			holderplayer.setLayoutParams(pp);
			playerFragment.setlandscape(true);

		}

	}

	/**
	 * Alternative large-layout arrangement. In landscape the player column has width 0 and weight
	 * 2.2 next to li with weight 1, so it takes about 2.2 / 3.2, roughly 69 percent of the width;
	 * the comment frame is shown, the tabs drop Info and the pager is refreshed. In portrait the
	 * stacked arrangement returns and the first tab is hidden.
	 */
	void Changeland(Configuration newConfigs) {

		LinearLayout.LayoutParams pp, pp1;
		ViewGroup.MarginLayoutParams pps, pps1;
		LinearLayout holderplayer;
		if (newConfigs.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			pp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);

			pp.weight = 2.2f;

			((LinearLayout) getActivity().findViewById(R.id.holderbig))
					.setOrientation(LinearLayout.HORIZONTAL);
			holderplayer = (LinearLayout) getActivity().findViewById(
					R.id.holderplayer);
			holderplayer.setOrientation(LinearLayout.VERTICAL);
			holderplayer.setLayoutParams(pp);
			pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
							380, getActivity().getResources()
									.getDisplayMetrics()));
			pps = (ViewGroup.MarginLayoutParams) mSwipeyTabs.getLayoutParams();
			pps.setMargins(
					0,
					getActivity()
							.getResources()
							.getDimensionPixelSize(
									R.dimen.abc_action_bar_default_height),
					0, 0);
			pps1 = (ViewGroup.MarginLayoutParams) playerFragment.getLayoutParams();
			pps1.setMargins(
					0,
					getActivity()
							.getResources()
							.getDimensionPixelSize(
									R.dimen.abc_action_bar_default_height),
					0, 0);
			getActivity().findViewById(R.id.content_frame_commnet).setVisibility(
					View.VISIBLE);
			LinearLayout lid = (LinearLayout) getActivity().findViewById(R.id.li);
			pp1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT);
			pp1.weight = 1;
			lid.setOrientation(LinearLayout.VERTICAL);
			lid.setLayoutParams(pp1);
			showResults();
			CONTENT = new String[] {
					getResources().getString(R.string.Comment),
					getResources().getString(R.string.Related_Video),
					getResources().getString(R.string.More_From_User) };

			mSwipeyTabs.getChildAt(0).setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();

		} else {
			pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
							450, getActivity().getResources()
									.getDisplayMetrics()));
			((LinearLayout) getActivity().findViewById(R.id.holderbig))
					.setOrientation(LinearLayout.VERTICAL);
			holderplayer = (LinearLayout) getActivity().findViewById(
					R.id.holderplayer);
			holderplayer.setOrientation(LinearLayout.HORIZONTAL);
			holderplayer.setLayoutParams(pp);
			pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			pps = (ViewGroup.MarginLayoutParams) mSwipeyTabs.getLayoutParams();
			pps.setMargins(0, 0, 0, 0);
			pps1 = (ViewGroup.MarginLayoutParams) playerFragment.getLayoutParams();
			pps1.setMargins(
					0,
					getActivity()
							.getResources()
							.getDimensionPixelSize(
									R.dimen.abc_action_bar_default_height),
					0, 0);
			getActivity().findViewById(R.id.content_frame_commnet).setVisibility(
					View.GONE);
			LinearLayout lid = (LinearLayout) getActivity().findViewById(R.id.li);
			pp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
			pp1.weight = 1;
			lid.setOrientation(LinearLayout.VERTICAL);
			lid.setLayoutParams(pp1);
			showResults();
			mSwipeyTabs.getChildAt(0).setVisibility(View.GONE);

		}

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
	 * Keeps the service connection while the app has only gone to the background, so mServer stays
	 * usable for the background audio or notification chosen in onPause; otherwise it unbinds.
	 */
	public void onStop() {
		if (!onback&&mBounded) {
			getActivity().unbindService(mConnection);
			mBounded = false;
		}

	}

	/**
	 * Attaches the sliding panel and must run after onCreate, because it hands the external seek
	 * bar to the player. The mini-player child stays hidden until onItemClick shows it, the panel
	 * anchors at 65 percent, and the listener hides the action bar while the panel is low and
	 * shows it again above 0.2.
	 */
	void load(SlidingUpPanelLayout lay) {
		layouts = lay;
		layouts.getChildAt(1).setVisibility(View.GONE);
		v = (ViewFlipper) layouts.findViewById(R.id.now_playing_audio_flipper);
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				layouts.expandPane();
			}
		});
		v.setVisibility(View.GONE);
		viewFlipper = (ViewFlipper) layouts.findViewById(R.id.now_playing_flipper);
		viewFlipperlist = (ViewFlipper) layouts
				.findViewById(R.id.now_playing_list_flipper);
		layouts.setAnchorPoint(0.65f);
		viewFlipper.setInAnimation(getActivity(), R.anim.fadein);
		viewFlipper.setOutAnimation(getActivity(), R.anim.fadeout);
		viewFlipperlist.setInAnimation(getActivity(), R.anim.slide_down);
		viewFlipperlist.setOutAnimation(getActivity(), R.anim.slide_out_bottom);
		v.setInAnimation(getActivity(), R.anim.slide_down);
		v.setOutAnimation(getActivity(), R.anim.slide_out_bottom);
		playerFragment.SetSeekExtrnal((SeekBar) getActivity().findViewById(
				R.id.now_playing_progress_bar));
		time = (TextView) getActivity().findViewById(R.id.audio_player_current_time);
		timet = (TextView) getActivity().findViewById(R.id.audio_player_total_time);
		layouts.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

			@Override
			public void onPanelSlide(View panel, float slideOffset) {
				if (slideOffset < 0.2) {
					if (getActivity().getSupportActionBar().isShowing()) {
						getActivity().getSupportActionBar().hide();
						canchange = true;
					} else if (slideOffset > 0.8) {
						layouts.hidePane();
					}
				} else if (!getActivity().getSupportActionBar().isShowing()) {
					getActivity().getSupportActionBar().show();
					canchange = true;
				}
				slideOffsetm = slideOffset;
			}

			@Override
			public void onPanelExpanded(View panel) {
				if (canchange) {
					// Expanding flips away from the bottom action bar only when that bar is the
					// view on show, so the full player controls appear.
					if (viewFlipper.getCurrentView().getId() == R.id.bottom_action_bar_container) {
						viewFlipper.showNext();
					}
					canchange = false;
				}
			}

			@Override
			public void onPanelCollapsed(View panel) {
				if (canchange) {
					viewFlipper.showNext();
					canchange = false;
				}
			}

			@Override
			public void onPanelAnchored(View panel) {
				// When the panel stops at the anchor, the flipper is brought back to the bottom
				// action bar.
				if (viewFlipper.getCurrentView().getId() != R.id.bottom_action_bar_container) {
					viewFlipper.showNext();
					canchange = false;
				}
			}
		});
		viewFlipper.setOnTouchListener(new SwipeDismissTouchListener(layouts,
				null, new SwipeDismissTouchListener.DismissCallbacks() {

					@Override
					public boolean canDismiss(Object token) {
						// Swiping the bar away is always allowed; dismissing hides the pane and
						// resets the player, and while swiping the slide value is used directly as
						// both channel volumes.
						return true;
					}

					@Override
					public void onDismiss(View view, Object token) {
						layouts.hidePane();
						playerFragment.resete();
					}

					@Override
					public void onSlide(float slide) {
						// fade the volume while the bar is swiped away
						if (playerFragment.getPlayer().getMediaplayer() != null) {
							playerFragment.getPlayer().getMediaplayer()
									.setVolume(slide, slide);
						}
					}
				}));
		SetupButtons(0);
	}

	/**
	 * Shared by the two play buttons wired in SetupButtons: it toggles play and pause, then shows
	 * the icon for the state the player is in now.
	 */
	@Override
	public void onClick(View v) {
		playerFragment.Playpuaseupdatde();
		if (playerFragment.IsPlaying()) {
			((ImageButton) v).setImageResource(R.drawable.apollo_holo_dark_pause);
		} else {
			((ImageButton) v).setImageResource(R.drawable.apollo_holo_dark_play);
		}
	}

	/**
	 * Wires the panel buttons and tints their icons with the slider color using SRC_IN, which
	 * keeps each icon's shape and replaces its color. The queue button's Boolean tag starts true
	 * and alternates with each click.
	 */
	void SetupButtons(int color) {
		ImageButton t = (ImageButton) layouts.findViewById(R.id.audio_player_play);
		t.setImageResource(R.drawable.apollo_holo_light_play);
		t.setOnClickListener(this);
		Drawable d3 = layouts.getResources().getDrawable(R.drawable.social_sharen);
		Drawable d4 = layouts.getResources().getDrawable(R.drawable.ic_action_overflow);
		Drawable d1 = layouts.getResources().getDrawable(R.drawable.screenshot);
		final Drawable d2 = getActivity().getResources().getDrawable(
				R.drawable.ic_action_queue_on);
		d3.setColorFilter(utls.getSliderimageColor(getActivity()), PorterDuff.Mode.SRC_IN);
		d4.setColorFilter(utls.getSliderimageColor(getActivity()), PorterDuff.Mode.SRC_IN);
		d2.setColorFilter(utls.getSliderimageColor(getActivity()), PorterDuff.Mode.SRC_IN);
		d1.setColorFilter(utls.getSliderimageColor(getActivity()), PorterDuff.Mode.SRC_IN);
		((ImageButton) layouts.findViewById(R.id.action_overflow)).setImageDrawable(d4);
		final ImageButton t1 = (ImageButton) layouts.findViewById(R.id.action_queue);
		t1.setTag(true);
		t1.setImageDrawable(d2);
		t1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A true tag shows the list and the audio flipper and gives the player the time
				// labels; a false tag hides them and detaches the labels.
				if ((Boolean) arg0.getTag()) {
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
					t1.setImageDrawable(d2);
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
		ImageButton screen = (ImageButton) layouts
				.findViewById(R.id.action_bar_activity_content);
		screen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		d1 = layouts.getResources().getDrawable(R.drawable.apollo_holo_dark_pause);
		d1.setColorFilter(utls.getSliderimageColor(getActivity()), PorterDuff.Mode.SRC_IN);
		tt.setImageDrawable(d1);
		tt.setOnClickListener(this);
	}

	/**
	 * Creates the tab pages from CONTENT and also stores each new fragment in the matching outer
	 * field (gr, grc, grv, grv2), which is how setShareIntent and OnPrepared reach the Info data.
	 */
	class GoogleMusicAdapter extends FragmentStatePagerAdapter implements
			GridFragment.LoadListener, GridFragmentVedio.LoadListener {
		int pos = -1;

		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int position) {
			pos = position;
			Fragment gr;
			// Any title other than Info, Comment or Related_Video gets the uploads grid of userId.
			if (getPageTitle(position).equals(
					getResources().getString(R.string.Info))) {
				gr =  PlayerManegarVFragment.this.gr = GridFragmentInfo
						.newInstance(
								"https://gdata.youtube.com/feeds/api/videos/"
										+ Vedio_ID + "?",
								"GetVedioInfo", null, fr,
								"GetVedioInfo", -1);
			} else if (getPageTitle(position).equals(
					getResources().getString(R.string.Comment))) {
				gr =  PlayerManegarVFragment.this.grc = GridFragmentComment.newInstance(
						"https://gdata.youtube.com/feeds/api/videos/"
								+ Vedio_ID + "/comments?orderby=published&",
						"Comment", null, fr, "Comment", -1);

			} else if (getPageTitle(position).equals(
					getResources().getString(R.string.Related_Video))) {
				gr = PlayerManegarVFragment.this.grv = GridFragmentVedio.newInstance(
						"https://gdata.youtube.com/feeds/api/videos/"
								+ Vedio_ID + "/related?",
						"related", null, fr, "Comment", -1);
				grv.SetLoadListener(this);
			} else {
				gr = PlayerManegarVFragment.this.grv2 = GridFragmentVedio.newInstance(
						"https://gdata.youtube.com/feeds/api/users/" + userId
								+ "/uploads?", "uploadsUser", null, fr,
						"Comment", -1);
				grv2.SetLoadListener(this);
			}

			return gr;

		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages, so
			// they are rebuilt with the current Vedio_ID.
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

		/**
		 * A video picked in a grid: the id, bookmark and share intent are updated, the prepared
		 * flag cleared, the player loads the id, the pager goes back to page 0, and the rebuild
		 * below recreates the tabs; layouttype 2 also reloads the info directly.
		 */
		@Override
		public void onClick(String idVedio, String title, int pos) {

			Vedio_ID = idVedio;
			newload = true;
			type = "Normal";
			setShareIntent();
			if (databaseBook == null)
				databaseBook = new BookMarkDatabase(getActivity());
			i = databaseBook.getBookmarks(Vedio_ID);
			praped = false;
			m = null;
			playerFragment.SetIdVedio(Vedio_ID,
					(String) utls.getResluotion(getSherlockActivity())[0],
					(Integer) utls.getResluotion(getSherlockActivity())[1],
					utls.Acctoken);
			pager.setCurrentItem(0, true);
			if (layouttype == 2) {

				showResults();
				getActivity().getSupportActionBar().setTitle("");
			}
			adapter.notifyDataSetChanged();
			Log.d("pos", "msg" + mSwipeyTabs.getChildCount());

		}
	}

	private FragmentManager fr;

	/**
	 * Destroys the surface first. Back mode 1 hands prepared media to the popup, or stops loading
	 * and unbinds when nothing was prepared, then finishes. Mode 2 asks the user, listing every
	 * onback entry except the last, where index 1 means hand-off. Any other mode, or a second
	 * press after the dialog, just finishes.
	 */
	public void onBackPressed() {
		playerFragment.SettypeSurface(VideoView.DestroySurface);
		if ((utls.getback(getActivity()) == 1 && !dig)) {

			YoutubeItem urlv =playerFragment.GetDataUrlValid();
			if (urlv != null) {
				urlv.Publish_Video = Vedio_ID;

				Setting.mUri = playerFragment.getPlayer().mUri();

				Setting.mMediaPlayer = playerFragment.getPlayer()
						.getMediaplayer();
				playerFragment.SettypeSurface(VideoView.StillAudio);
				if (!praped) {
					if (playerFragment != null) {
						playerFragment
								.SettypeSurface(VideoView.DestroySurface);
						playerFragment.stoploading = true;
						if (mBounded) {
							getActivity().unbindService(mConnection);
							mBounded = false;
						}

					}
				} else

					new PopPlayerManegar(getSherlockActivity(),  playerFragment.GetDataUrl(), urlv,
							(int) playerFragment.GetDauration(),(Integer) utls.getAspectpop(getActivity())[0],(Double) utls.getAspectpop(getActivity())[1], Setting.mUri);
				if (mBounded) {
					getActivity().unbindService(mConnection);
					mBounded = false;
				}
			}
			getActivity().finish();
		} else if ((utls.getback(getActivity()) == 2 && !dig)) {
			AlertDialog.Builder builderSingle = new AlertDialog.Builder(
					getActivity());
			builderSingle.setIcon(io.vov.vitamio.R.drawable.ic_launcher);
			builderSingle.setTitle("Choose");
			final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
					getActivity(),
					android.R.layout.select_dialog_singlechoice);
			String[] arr = getActivity().getResources().getStringArray(
					R.array.onback);
			for (int i = 0; i < arr.length - 1; i++)
				arrayAdapter.add(arr[i]);

			builderSingle.setAdapter(arrayAdapter,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							if (which == 1) {
								YoutubeItem urlv = playerFragment.GetDataUrlValid();
								if (urlv != null) {
									urlv.Publish_Video = Vedio_ID;

									Setting.mUri = playerFragment
											.getPlayer().mUri();

									Setting.mMediaPlayer = playerFragment
											.getPlayer().getMediaplayer();
									playerFragment
											.SettypeSurface(VideoView.StillAudio);
									if (!praped) {
										if (playerFragment != null) {
											playerFragment
													.SettypeSurface(VideoView.DestroySurface);
											playerFragment.stoploading = true;
											if (mBounded) {
												getActivity()
														.unbindService(mConnection);
												mBounded = false;
											}

										}
									} else

										new PopPlayerManegar(getSherlockActivity(),
												 playerFragment.GetDataUrl(), urlv,
												(int) playerFragment
														.GetDauration(),(Integer) utls.getAspectpop(getSherlockActivity())[0],(Double) utls.getAspectpop(getSherlockActivity())[1],
												Setting.mUri);

								}
								dig = true;
								if (mBounded) {
									getActivity()
											.unbindService(mConnection);
									mBounded = false;
								}
								getActivity().finish();
							} else {
								dig = true;
								if (mBounded) {
									getActivity()
											.unbindService(mConnection);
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
	 * Locking keeps the current orientation: portrait becomes NOSENSOR, an undefined orientation
	 * becomes landscape, rotations of 180 or 270 become reverse landscape and any other landscape
	 * becomes landscape. Unlocking returns to the full sensor only when the orientation preference
	 * is 0.
	 */
	@Override
	public void OnLockScreen(boolean lock) {
		if (lock) {
			if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED) {

					getActivity().setRequestedOrientation(
							ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

				}

				else if (getActivity().getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_180
						|| getActivity().getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270) {

					getActivity().setRequestedOrientation(
							ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

				} else {
					getActivity().setRequestedOrientation(
							ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}

			} else {
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

			}

		} else {
			if (utls.getOriatation(getActivity()) == 0)
				getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		}
	}

	@Override
	public void OnMute(boolean mute) {

	}

	@Override
	public void OnOriantationScreen(boolean oriant) {
		// Stores the player's rotation lock; in the layout where aa is not "1", unlocking while in
		// portrait relays out the info area and player and sets landex to 1.
		stoprot = oriant;
		if (!getResources().getString(R.string.aa).equals("1")) {
			if (!stoprot && land == 0) {
				try {
					layout.requestLayout();
					playerFragment.requestLayout();
				} catch (Exception ex) {
				}
				landex = 1;

			}
		}
	}

	/**
	 * Keeps this object in step when the player switches to another video itself: id, bookmark,
	 * share intent and prepared flag are updated and the pages rebuilt, but SetIdVedio is not
	 * called.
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

	@Override
	public void OnMore(View v, List<YoutubeItem> urls, YoutubeItem urlv) {
		quickAction.show(v);
	}

	@Override
	public void OnLoaded(String id) {

	}

	/**
	 * Shares a watch link for the given id through the system chooser titled with the application
	 * name.
	 */
	public void showShareItemList2(String idv) {

		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT,
				"https://www.youtube.com/watch?v=" + idv);
		getActivity().startActivity(Intent.createChooser(sharingIntent,
					getResources()
							.getString(R.string.application_name)));


	}

	/**
	 * Only asks the runtime for a garbage collection.
	 */
	public void onLowMemory() {
		Runtime.getRuntime().gc();

	}

	/**
	 * Stops the player and writes the last saved position as the bookmark when bookmarks are
	 * enabled and the bookmark database was opened, then drops the shared player reference and the
	 * service binding.
	 */
	public void onDestroy() {

		try {

			if (playerFragment != null) {
				playerFragment
						.SettypeSurface(VideoView.DestroySurface);
				playerFragment.stoploading = true;
			}

			if (utls.getBook(getActivity()) && databaseBook != null) {
				databaseBook.insertBookmark(Vedio_ID, duration);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Setting.v = null;
		if (mBounded) {
			getActivity().unbindService(mConnection);
			mBounded = false;
		}
	}

	/**
	 * Worker task that downloads the info of one video and posts the resulting list to the Loader
	 * handler.
	 */
	class PhotosLoader implements Runnable {

		private boolean postion;

		private String url;

		private Activity context;

		PhotosLoader(Activity context, String uri, boolean Auth) {
			url = uri;
			postion = Auth;
			this.context = context;

		}

		/**
		 * Parses the feed with separate regular expressions over the whole text and one entry
		 * matcher. Each loop step advances all four matchers once, so the nth entry is paired with
		 * the nth match of each, and the loop stops as soon as any of them runs out: three entries
		 * with only two title matches give two maps.
		 */
		ArrayList<HashMap<String, String>> GetVedioss(String url, boolean Auth,
				String user, String pass) {
			ArrayList<HashMap<String, String>> col = new ArrayList<HashMap<String, String>>();
			String Html = utls.DownloadPages(url);
			String htm = Html;
			Pattern tagPattern = Pattern.compile(
					"<entry(.+?)<published>(.+?)</published><updated>(.+?)</updated>",
					Pattern.DOTALL);
			Matcher publish = tagPattern.matcher(htm);
			tagPattern = Pattern.compile(
					"<media:title type='plain'>(.+?)</media:title>",
					Pattern.DOTALL);

			Matcher title = tagPattern.matcher(htm);

			tagPattern = Pattern
					.compile(
							"<yt:duration seconds='(.+?)'(.+?)<yt:uploaderId>(.+?)</yt:uploaderId><yt:videoid>(.+?)<",
							Pattern.DOTALL);
			Matcher duration = tagPattern.matcher(htm);
			tagPattern = Pattern
					.compile("<entry(.+?)<author><name>(.+?)<(.+?)<yt:userId>(.+?)<",
							Pattern.DOTALL);
			Matcher author = tagPattern.matcher(htm);

			Calendar cal = Calendar.getInstance();

			tagPattern = Pattern.compile("<entry(.+?)</entry", Pattern.DOTALL);
			Matcher entry = tagPattern.matcher(htm);
			col.clear();

			while (entry.find()) {

				if (!author.find()) {
					break;
				}
				if (!title.find()) {
					break;
				}
				if (!duration.find()) {
					break;
				}
				if (!publish.find()) {
					break;
				}

				// Optional attributes are searched only inside the current entry's text; missing
				// ones are stored as "", except viewCount, which defaults to "0".
				HashMap<String, String> map = new HashMap<String, String>();
				htm = entry.group(1).toString();
				tagPattern = Pattern.compile("favoriteCount='(.+?)'",
						Pattern.DOTALL);
				Matcher favoriteCount = tagPattern.matcher(htm);
				tagPattern = Pattern.compile("numDislikes='(.+?)'",
						Pattern.DOTALL);
				Matcher numDislikes = tagPattern.matcher(htm);
				tagPattern = Pattern
						.compile("numLikes='(.+?)'", Pattern.DOTALL);
				Matcher numLikes = tagPattern.matcher(htm);
				tagPattern = Pattern.compile("numRaters='(.+?)'",
						Pattern.DOTALL);
				Matcher numRaters = tagPattern.matcher(htm);

				tagPattern = Pattern
						.compile("average='(.+?)'", Pattern.DOTALL);
				Matcher average = tagPattern.matcher(htm);
				tagPattern = Pattern.compile(
						"<media:description type='plain'>(.+?)<",
						Pattern.DOTALL);
				Matcher description = tagPattern.matcher(htm);
				tagPattern = Pattern.compile("<yt:hd/>", Pattern.DOTALL);
				Matcher HD = tagPattern.matcher(htm);
				tagPattern = Pattern.compile("<yt:threed", Pattern.DOTALL);
				Matcher thrD = tagPattern.matcher(htm);
				tagPattern = Pattern
						.compile("viewCount='(.+?)'", Pattern.DOTALL);
				Matcher viewCount = tagPattern.matcher(htm);

				if (thrD.find())
					map.put("3D", "3D");
				else
					map.put("3D", "");
				if (HD.find())
					map.put("HD", "HD");
				else
					map.put("HD", "");
				if (description.find())
					map.put("description", description.group(1).toString());
				else
					map.put("description", "");
				if (numLikes.find())
					map.put("numLikes", numLikes.group(1).toString());
				else
					map.put("numLikes", "");
				if (numDislikes.find())
					map.put("numDislikes", numDislikes.group(1).toString());
				else
					map.put("numDislikes", "");
				if (favoriteCount.find())
					map.put("favoriteCount", favoriteCount.group(1).toString());
				else
					map.put("favoriteCount", "");
				if (average.find())
					map.put("average", average.group(1).toString());
				else
					map.put("average", "");
				if (numRaters.find())
					map.put("numRaters", numRaters.group(1).toString());
				else
					map.put("numRaters", "");
				if (viewCount.find())
					map.put("viewCount", viewCount.group(1).toString());
				else
					map.put("viewCount", "0");
				map.put("title", title.group(1).toString());
				map.put("author", author.group(2).toString());
				map.put("userId", author.group(4).toString());
				// The duration attribute is parsed as seconds and formatted by getTimeFormat; a
				// non-number here throws out of the method.
				map.put(
						"duration",
						utls.getTimeFormat(Long
								.parseLong(duration.group(1).toString())));
				map.put("img", utls
						.GetImageLocation("http://www.youtube.com/watch?v="
								+ duration.group(4).toString()));
				map.put("IdVedio", duration.group(4).toString());
				// A publish date that fails to parse leaves the "published" key out of the map.
				try {
					map.put("published", utls.getTimeDiff(publish.group(2)
							.toString(), cal.getTime()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				map.put("updated", publish.group(3).toString());
				// Channel title and id come from the Data API videos call. When channelId was not
				// found, the subscription lookup below throws and the outer catch skips it, so
				// "idsubcribe" is set only when the user's subscription to that channel is
				// returned.
				try {
					Html = utls
							.DownloadPage("https://www.googleapis.com/youtube/v3/videos?part=id%2C+snippet%2C+contentDetails&id="
									+ duration.group(4).toString()
									+ "&key=" + "YOUR_API_KEY");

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
						map.put("channelTitle",	jsonObject.getJSONObject("snippet").getString("channelTitle"));
						map.put("channelId",	jsonObject.getJSONObject("snippet").getString("channelId"));

					} catch (JSONException e) {

					}

					Html = utls
							.DownloadPage("https://www.googleapis.com/youtube/v3/subscriptions?part=snippet&forChannelId="
									+ map.get("channelId").toString()
									+ "&mine=true&key="
									+ "YOUR_API_KEY"
									+ "&access_token="
									+ utls.Acctoken);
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

				} catch (Exception ex) {
					ex.printStackTrace();

				}

				// The map is added even when both API calls failed, so only the feed fields are
				// guaranteed.
				col.add(map);

			}
			return col;

		}

		@Override
		public void run() {
			// The ArrayList is serializable, so the whole list travels in the Bundle to the
			// UI-thread handler.
			Bundle data = new Bundle();
			data.putSerializable("data", GetVedioss(url, postion, "", ""));
			Message msg = Message.obtain();
			msg.setData(data);
			Loader.sendMessage(msg);

		}
	}

	/**
	 * Fills the info views from one video's map: it records history, shows the URL-decoded title
	 * (the raw title when decoding fails), counts, date, description and the like ratio, wires the
	 * channel, subscribe, more, like and dislike buttons, and fetches channel statistics when they
	 * are not in the map yet.
	 */
	public void getViewss(HashMap<String, String> songs) {
		song = songs;
		databaselogin = new LoginDatabase(getActivity());
		database.insertHistory(Vedio_ID, song.get("title"),
				song.get("author"), song.get("published"),
				utls.GetImageLocation("http://www.youtube.com/watch?v="
						+ Vedio_ID), song.get("viewCount"),
				song.get("numLikes"), song.get("numDislikes"),
				song.get("duration"), song.get("userId"));
		titles = (TextView) getActivity().findViewById(R.id.titles);
		String t = "";
		try {
			t = URLDecoder.decode(song.get("title"));
		} catch (Exception ex) {
			t = song.get("title");
		}
		titles.setText(t);
		titles.setTextColor(utls.getColorFontInfo(getActivity()));
		TextView numviews = (TextView) getActivity().findViewById(R.id.numviews);
		TextView numvideo = (TextView) getActivity().findViewById(R.id.numvideo);
		liketext = (TextView) getActivity().findViewById(R.id.liketext);
		disliketext = (TextView) getActivity().findViewById(R.id.TextView02);
		RelativeLayout layout = (RelativeLayout) getActivity().findViewById(
				R.id.relativeLayout2);
		TextView summry = (TextView) getActivity().findViewById(R.id.summry);
		TextView numsbcribe = (TextView) getActivity().findViewById(
				R.id.numsbcribe);
		ImageButton more = (ImageButton) getActivity().findViewById(
				R.id.Img_clic);

		subcribbtn = (Button) getActivity().findViewById(R.id.subcribbtn);
		ImageButton dislike = (ImageButton) getActivity().findViewById(
				R.id.like);

		RelativeLayout re = (RelativeLayout) getActivity().findViewById(
				R.id.list_image33);
		ImageView imguser = (ImageView) re.findViewById(R.id.imguser);
		TextView artist = (TextView) re.findViewById(R.id.artist);
		ImageButton like = (ImageButton) getActivity().findViewById(
				R.id.dislike);

		utls.getCrads(getActivity());
		ProgressBar pr = (ProgressBar) getActivity().findViewById(
				R.id.Progress);
		re.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				Intent intent = new Intent(getSherlockActivity(),
						ChannelInfo.class);
				// Opens the channel screen with the channel id taken from the Data API.
				intent.putExtra("IDU", song.get("channelId"));

				getActivity().startActivity(intent);

			}
		});
		updateSubscribeButton();
		subcribbtn.setTag(0);
		subcribbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Without "idsubcribe" the task subscribes ("S"), otherwise it unsubscribes
				// ("UnS").
				Operationsub op = new Operationsub((Integer) subcribbtn.getTag());
				if (song.get("idsubcribe") == null)
					op.execute("S");
				else
					op.execute("UnS");
			}
		});
		more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				quickAction.SetData(v.getTag());
				quickAction.show(v);

			}
		});

		// The button found by R.id.dislike sends a Like and the one found by R.id.like sends an
		// UnLike; without a login state, the login check runs instead. mHandler receives the
		// result.
		like.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (databaselogin.getState().equals("Login")) {
					new Quickopration(getSherlockActivity(), true, "Like",
							song.get("IdVedio"), mHandler);
				} else {
					CheckLoginClass c = new CheckLoginClass(
							getSherlockActivity());
					c.CheckLogin();
				}

			}
		});
		dislike.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (databaselogin.getState().equals("Login")) {
					new Quickopration(getSherlockActivity(), true, "UnLike",
							song.get("IdVedio"), mHandler);
				} else {
					CheckLoginClass c = new CheckLoginClass(
							getSherlockActivity());
					c.CheckLogin();
				}

			}
		});

		artist.setTextColor(utls.getColorFontInfo(getActivity()));
		artist.setText(song.get("author"));

		// The view count is grouped in US style, so "1234567" shows as "1,234,567 Views"; a
		// missing or non-numeric count throws here.
		numviews.setText(new StringBuilder()
				.append(java.text.NumberFormat.getNumberInstance(Locale.US)
						.format(Long.valueOf(song.get("viewCount"))))
				.append(" Views").toString());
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
			liketext.setText(" "
					+ java.text.NumberFormat.getNumberInstance(Locale.US)
							.format(Integer.valueOf(song.get("numLikes")))
					+ " likes - "
					+ java.text.NumberFormat.getNumberInstance(Locale.US)
							.format(Integer.valueOf(song.get("numDislikes")))
					+ " dislikes");

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		int x = 0, y = 0;
		if (!song.get("numLikes").equals("")) {
			x = Integer.parseInt(song.get("numLikes"));
		}
		if (!song.get("numDislikes").equals("")) {
			y = Integer.parseInt(song.get("numDislikes"));
		}
		// Shows the share of likes out of 100: 90 likes and 10 dislikes give 90. With both at 0
		// the division gives NaN, which the int cast turns into 0.
		pr.setMax(100);
		float ss = 100;
		pr.setProgress((int) (ss * ((float) x / (x + y))));

		// Channel statistics are fetched only while the map has no "userimg"; Operation then
		// stores them in the map, so a later call reads them directly.
		if (song.get("userimg") == null)
			new Operation(imguser, numvideo, numsbcribe,
					song.get("userId"), 0);
		else {
			try {
				numsbcribe.setText(new StringBuilder()
						.append("" + java.text.NumberFormat.getNumberInstance(Locale.US).format(
										Long.valueOf(song.get("totalUploadViews"))))
						.append(" subscribers ").toString());
				numsbcribe.setTextColor(utls.getColorFontInfo(getActivity()));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {
				numvideo.setText(new StringBuilder()
						.append(java.text.NumberFormat.getNumberInstance(Locale.US).format(
										Long.valueOf(song.get("subscriberCount"))))
						.append(" Videos ").toString());
				numvideo.setTextColor(utls.getColorFontInfo(getActivity()));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		ViewFlipper vv = (ViewFlipper) getActivity().findViewById(
				R.id.now_playing_flipper);
		vv.setInAnimation(getActivity(), R.anim.slide_down);
		vv.setOutAnimation(getActivity(), R.anim.slide_out_bottom);
		if (!firsttime)
			vv.showNext();
		firsttime = true;

	}

	/**
	 * Updates counts after a like or dislike request: what 11 adds one to disliketext and what 12
	 * to liketext, only when the text parses as a whole number; otherwise it is left unchanged.
	 */
	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 11:
				try {
					int p = Integer.parseInt((String) disliketext.getText());
					disliketext.setText("" + (p + 1));
				} catch (Exception ex) {

				}
				break;
			case 12:
				try {
					int p = Integer.parseInt((String) liketext.getText());
					liketext.setText("" + (p + 1));

				} catch (Exception ex) {

				}

				break;

			}

		}

	};

	private Button subcribbtn;

	private LoginDatabase databaselogin;

	/**
	 * Reads image, subscriber count, total upload views and upload count from the user feed. The
	 * loop runs while all four patterns still match, each pass replacing the map, so the last
	 * complete set wins; when any pattern never matches, an empty map is returned.
	 */
	HashMap<String, String> GetInformationUser(String Id) {

		String Html = utls
				.DownloadPage("https://gdata.youtube.com/feeds/api/users/"
						+ Id);

		String htm = Html;
		Pattern name = Pattern.compile("<yt:userId>(.+?)<");
		Pattern img = Pattern.compile("<media:thumbnail url='(.+?)'");
		Pattern subscriberCount = Pattern
				.compile("subscriberCount='(.+?)'");
		Pattern totalUploadViews = Pattern
				.compile("totalUploadViews='(.+?)'");
		Pattern uploads = Pattern.compile("uploads' countHint='(.+?)'");

		Matcher imgm = img.matcher(htm);
		Matcher subscriberCountm = subscriberCount.matcher(htm);
		Matcher totalUploadViewsm = totalUploadViews.matcher(htm);
		Matcher uploadsm = uploads.matcher(htm);
		HashMap<String, String> map = new HashMap<String, String>();
		while (imgm.find() && subscriberCountm.find()
				&& totalUploadViewsm.find() && uploadsm.find()) {

			map = new HashMap<String, String>();

			map.put("img", imgm.group(1).toString());
			map.put("subscriberCount", subscriberCountm.group(1)
					.toString());
			map.put("totalUploadViews", totalUploadViewsm.group(1)
					.toString());
			map.put("uploads", uploadsm.group(1).toString());
		}
		return map;

	}

	/**
	 * Loads channel statistics in the background for getViewss and starts itself from the
	 * constructor.
	 */
	private class Operation extends AsyncTask<String, Void, HashMap<String, String>> {
	private int postion;
	private ImageView img;
	private TextView txt;
	private TextView numsbcribe;

	Operation(ImageView img, TextView txt, TextView numsbcribe, String uri,
			int position) {
		this.img = img;
		postion = position;
		execute(uri);
		this.txt = txt;
		this.numsbcribe = numsbcribe;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected HashMap<String, String> doInBackground(String... params) {
		return GetInformationUser(params[0]);
	}

	/**
	 * Runs on the UI thread: it copies the statistics into song, loads the channel image with a
	 * placeholder, and shows the subscriber and upload counts in US grouping, skipping a count
	 * that is missing or not a number.
	 */
	@Override
	protected void onPostExecute(HashMap<String, String> result) {
		song.put("userimg", result.get("img"));
		song.put("subscriberCount", result.get("subscriberCount"));
		song.put("totalUploadViews", result.get("totalUploadViews"));
		song.put("uploads", result.get("uploads"));
		Glide.load(result.get("img")).placeholder(R.drawable.person_image_empty).into(img);
		try {
			numsbcribe.setText(new StringBuilder()
					.append("" + java.text.NumberFormat.getNumberInstance(Locale.US).format(
									Long.valueOf(song.get("subscriberCount"))))
					.append(" subscribers ").toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		try {
			txt.setText(new StringBuilder()
					.append("" + java.text.NumberFormat.getNumberInstance(Locale.US).format(
									Long.valueOf(song.get("uploads"))))
					.append(" Videos ").toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}


	}

	@Override
	protected void onProgressUpdate(Void... values) {

	}

}


	/**
	 * The presence of "idsubcribe" in song alone decides whether the button offers subscribe or
	 * shows the red subscribed state.
	 */
	private void updateSubscribeButton() {
		if (song.get("idsubcribe") == null) {
			subcribbtn.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_menu_btn_add, 0, 0, 0);
			subcribbtn.setTextColor(utls.getColorFontInfo(getActivity()));
			subcribbtn.setText(getActivity().getResources().getString(
					R.string.subscribe));

		} else {
			subcribbtn.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.check_alt_32, 0, 0, 0);
			subcribbtn.setTextColor(Color.RED);
			subcribbtn.setText(getActivity().getResources().getString(
					R.string.subscribed));
		}
	}

/**
 * Subscribes to or unsubscribes from the current channel in the background, passing this object as
 * the listener that receives OnFinshWork.
 */
private class Operationsub extends AsyncTask<String, Void, Boolean> {
	private int postion;

	Operationsub(int position) {

		postion = position;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected Boolean doInBackground(String... params) {

		if (params[0].equals("S")) {
			return utls.SubcribeChannelUser(getSherlockActivity(), "", "",song.get("userId"), PlayerManegarVFragment.this);

		} else {
			return utls.DeleteSubcribeChannel(getSherlockActivity(), "", "", song.get("idsubcribe"), PlayerManegarVFragment.this);
		}

	}

	@Override
	protected void onPostExecute(Boolean msg) {

		// On success a subscribe stores datas as the subscription id when present and an
		// unsubscribe removes it, then the button is redrawn; on failure only a layout pass is
		// requested.
		if (msg) {

			if (song.get("idsubcribe") == null) {
				check = true;
				Subcriber = true;

				if(datas!=null){
					song.put("userIdUns", datas);
					song.put("idsubcribe", datas);
				}
			} else {
				Subcriber = false;
				song.remove("idsubcribe");
			}
			updateSubscribeButton();
		} else {
			subcribbtn.requestLayout();
		}


	}

	@Override
	protected void onProgressUpdate(Void... values) {

	}

}

/**
 * Keeps the data string for Operationsub, which reads it after its background call returns.
 */
@Override
public void OnFinshWork(String msg, String data) {
	datas=data;

}

	@Override
	public void onSavedimage(File pictureFile) {

			// Reports the saved screenshot file to the user.
			Toast.makeText(getActivity(), "Saved : " + pictureFile, 200).show();


	}

}
