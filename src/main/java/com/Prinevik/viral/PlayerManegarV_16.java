/*
 * Plays one video in a VideoViewEx14 view, with a pager of info, comment, related and uploader
 * tabs beneath it, and moves that playback into PopPlayerManegar or into a bound
 * PlayerPopupService2_16 when the user leaves. onCreate works out the video ID from a shared or
 * viewed link or from the launch extras. It may hand the link straight to PopPlayerManegar and
 * finish; otherwise it builds the player, tabs, colours and shake listener. The static fields of
 * Setting (v_16, mMediaPlayer, mUri, mCastManager, mAdapter) are shared with other screens, so a
 * later instance or the popup can take over the same player. Player callbacks such as OnPrepared,
 * OnFullScreen, OnChangeVedio and OnCashing drive layout changes, history rows and hand-offs.
 * PhotosLoader, Operation and Operationsub fetch feed and API data off the UI thread and return it
 * through the Loader handler or onPostExecute.
 */
package com.Prinevik.viral;

import android.annotation.SuppressLint;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.Prinevik.YTplayerP.R;
import com.Prinevik.playervxm.ActionFull;
import com.Prinevik.playervxm.ActionTouch;
import com.Prinevik.playervxm.CastApplication;
import com.Prinevik.playervxm.Playerlestiner;
import com.Prinevik.playervxm.VideoListener;
import com.Prinevik.playervxm.VideoView;
import com.Prinevik.playervxm.VideoViewEx14;
import com.Prinevik.playervxm.YoutubeItem;
import com.Prinevik.playervxm.subtitles;
import com.astuetz.PagerSlidingTabStrip;
import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;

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
 * Implements many listener interfaces so that the player view, the pager, the search view, the
 * download adapter and the helper class utls can all call back into this activity. Many of the
 * callbacks are left with empty bodies.
 */
public class PlayerManegarV_16 extends ActionBarActivity
		implements YouTubePlayer.PlayerStateChangeListener, YouTubePlayer.PlaylistEventListener,
		ActionFull, ActionTouch, ViewPager.OnPageChangeListener, AdabterCashing.AdabterCashingListen,
		VideoListener, SearchView.OnSuggestionListener, SearchView.OnQueryTextListener,
		MenuItemCompat.OnActionExpandListener, Playerlestiner, utls.ActivityListen {
	/**
	 * The pager adapter fills these fragment references each time it creates a page. gr, the info
	 * fragment, is read later by setShareIntent and OnPrepared for the title and other metadata of
	 * the current video.
	 */
	public GridFragmentComment grc;
	public GridFragmentInfo gr;
	public GridFragmentVedio grv;
	public GridFragmentVedio grv2;
	/**
	 * Holds either "Normal" or "Popup", taken from the "Type" extra. "Popup" makes onCreate
	 * reattach the MediaPlayer kept in Setting, and makes OnPrepared seek once to the passed
	 * duration before the value is set back to "Normal".
	 */
	String type = "Normal";
	private String title;
	private VideoViewEx14 playerFragment;
	/**
	 * Set by OnMore and by menu item 20; urlv is also reused by onHome mode 3 as the stream item
	 * handed to the popup.
	 */
	List<YoutubeItem> urls;
	YoutubeItem urlv;
	private FragmentManager fr;
	private static final int ID_wach = 1;
	private static final int ID_fav = 2;
	private static final int ID_offline = 3;
	private static final int ID_playfl = 4;
	private static final int ID_play = 5;
	private static final int ID_OK = 6;
	private static final int ID_share = 7;
	boolean full = false;
	
	private boolean book ;
	private String PlayList_ID;
	private boolean Subcriber;
	private String Upload;
	private ImageLoaderEx bm;
	private String data;
	private channelsDatabase databaseBooks;
	private Button imgc;
	private ImageView imgv;
	/**
	 * Kept up to date by MyPhoneReceiver from PowerManager.isScreenOn.
	 */
	public boolean isScreenOn;
	private String idvtemp;
	private LinearLayout.LayoutParams lip;
	private LinearLayout.LayoutParams lyp;
	private ProgressBar prog;
	private String user;
	private Button subcribbtn;
	/**
	 * The uploader ID. It comes from the "IDU" extra and is refreshed from the info fragment after
	 * each prepare; the More From User tab builds its feed URL from it.
	 */
	private String userId = "";
	/**
	 * The last video ID for which OnPrepared wrote a history row. Comparing against it keeps a
	 * re-prepare of the same video from writing a duplicate row.
	 */
	private String Vedio_ID_temp = "";

	/**
	 * On any broadcast it runs onPause, destroys the player surface and then unregisters itself,
	 * so it reacts to at most one broadcast per registration; a failed unregister is only printed.
	 */
	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			onPause();
			playerFragment.SettypeSurface(VideoView.DestroySurface);
			new IntentFilter();
			try {
				unregisterReceiver(this);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		 
	};

	void CreateAds() {
	}

	/**
	 * Setting the background goes through setBackgroundDrawable below Jelly Bean, because
	 * View.setBackground only exists from API 16.
	 */
	private void changeColorBackground(int newColor) {

		Drawable colorDrawable = new ColorDrawable(newColor);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			findViewById(R.id.fram1).setBackgroundDrawable(colorDrawable);

		} else {
			findViewById(R.id.fram1).setBackground(colorDrawable);
			
		}
	
	}

	/**
	 * Applies the colour scheme chosen in the utls settings: the icon variant, the tab indicator
	 * colour, the background colour of fram1, and a layered action-bar background.
	 */
	@SuppressLint("NewApi")
	private void changeColor(int newColor) {
		if (!utls.getStyle(this)) {
			getSupportActionBar().setIcon(R.drawable.viral1_white);
		} else {
			getSupportActionBar().setIcon(R.drawable.viral1_gradient);
		}

		mSwipeyTabs.setIndicatorColor(utls.getTabColor(this));
		changeColorBackground(utls.getColorBackgroundInfo(this));
		// change ActionBar color just if an ActionBar is available
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
			Drawable colorDrawable = new ColorDrawable(newColor);
			Drawable bottomDrawable = getResources().getDrawable(
					R.drawable.ab_bottom_solid_keep);
			// Layers are drawn in array order, so the solid colour is painted over the bottom
			// resource; swapping the order would hide the colour under that resource.
			LayerDrawable ld = new LayerDrawable(new Drawable[] {
					bottomDrawable, colorDrawable });

			getSupportActionBar().setBackgroundDrawable(ld);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayShowTitleEnabled(true);

		}
	}
	/**
	 * Gives the tab strip the same two-layer background as the action bar. The sp view receives
	 * just the flat colour and is skipped when findViewById returned null for it.
	 */
	@SuppressLint("NewApi")
	private void changeColorTab() {
		Drawable colorDrawable = new ColorDrawable(utls.getColorTabBackground(this));
		Drawable bottomDrawable = getResources().getDrawable(
				R.drawable.ab_bottom_solid_keep);
		LayerDrawable ld = new LayerDrawable(new Drawable[] {
				bottomDrawable, colorDrawable });
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			mSwipeyTabs.setBackgroundDrawable(ld);
			if (sp != null) {
				sp.setBackgroundDrawable(colorDrawable);
			}
		}else{
			mSwipeyTabs.setBackground(ld);
			if (sp != null) {
				sp.setBackground(colorDrawable);
			}
		}
	}

	/**
	 * stoprot is set by OnOriantationScreen and by pinch gestures. While it is true and open is
	 * false, rotation events no longer switch the player between landscape and portrait mode.
	 */
	private boolean sensor;
	private boolean stoprot;
	private boolean open;
	/**
	 * Last orientation seen by onConfigurationChanged: 1 for landscape, 0 for portrait.
	 * OnOriantationScreen reads it to decide whether to re-lay out the views.
	 */
	private int land;
	private Configuration newConfigs;
	private int landex;

	/**
	 * The activity handles rotation itself, so no re-creation happens and the layout is changed
	 * here. When string aa is "1" and layouttype is not 2, only layouttype 1 acts, rearranging
	 * through Setlayout_Large_landscape. Every other case follows the orientation branches, which
	 * switch the player's landscape mode only when utls.getLand is on and utls.getOriatation
	 * returns 0.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		newConfigs = newConfig;

		if (getResources().getString(R.string.aa).equals("1") && layouttype != 2) {
			if (layouttype == 1) {
				if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
					Setlayout_Large_landscape(true);
				} else {
					Setlayout_Large_landscape(false);
				}
			}
		} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			land = 1;
			if (utls.getLand(this) && utls.getOriatation(this) == 0) {
				sensor = true;
				// A pinch-out sets both open and stoprot. This test therefore lets the player
				// follow rotation either when it is not locked or when the pinch itself requested
				// landscape.
				if (!stoprot || open) {
					try {
						playerFragment.setlandscape(true);
					} catch (Exception ex) {
						
					}
				}
			} else {
				if (players != null) {
					full = true;
				}
			}
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			land = 0;
			if (utls.getLand(this) && utls.getOriatation(this) == 0) {
				sensor = true;
				try {
					if (!stoprot)
						playerFragment.setlandscape(false);
				} catch (Exception ex) {
					// If the player throws while leaving landscape, sensor-driven orientation is
					// requested again so the screen is not left stuck.
					if (utls.getOriatation(this) == 0) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					}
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

	public boolean check;
	/**
	 * Stays 0 unless string aa is "1"; onCreate then sets 2 when string bb is "2", and 1
	 * otherwise. Layout, tab titles and full-screen handling branch on this value.
	 */
	private int layouttype;

	private VideoCastManager mCastManager;

	/**
	 * Sets up the whole screen. Theme and window feature come before setContentView, and the
	 * intent is then parsed for a link. Unless the link goes to the popup and this activity
	 * finishes, the player view, tabs, colours, cast and sensor listener are configured in that
	 * order.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake for as long as this window is shown, so playback is not dimmed.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// A cast manager left in Setting by an earlier hand-off is reused, so an active cast
		// session carries over; otherwise CastApplication supplies one.
		if (Setting.mCastManager == null) {
			mCastManager = CastApplication.getCastManager(this);
		} else {
			mCastManager = Setting.mCastManager;
		}
		// The theme and requestWindowFeature must both run before setContentView; the framework
		// rejects window features requested after content is set.
		if (utls.getStyle(this)) {
			setTheme(R.style.playerBarnewwp);
		} else {
			setTheme(R.style.playerBarnewp);
		}
		// With an overlay action bar the content starts under the bar. This is why the player's
		// top margin is set to the action-bar height in several places below.
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		display = getWindowManager().getDefaultDisplay();
	
		setContentView(R.layout.player_layout_16);
		CONTENT = new String[] { getResources().getString(R.string.Info),
				getResources().getString(R.string.Comment),
				getResources().getString(R.string.Related_Video),
				getResources().getString(R.string.More_From_User) };
		// This second assignment replaces the first, so by default the tabs are Info, Comment and
		// Related Video; the branch below may replace them again.
		CONTENT = new String[] { getResources().getString(R.string.Info),
				getResources().getString(R.string.Comment),
				getResources().getString(R.string.Related_Video) };
		// With aa "1" and bb "2", the Info tab is dropped because showResults fills the info panel
		// directly. Otherwise the four-tab set is used. Outside aa "1", portrait is locked when
		// utls.getOriatation is not 0.
		if (getResources().getString(R.string.aa).equals("1")) {
			if (getResources().getString(R.string.bb).equals("2")) {
				layouttype = 2;
				CONTENT = new String[] { getResources().getString(R.string.Comment),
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
			if (utls.getOriatation(this) != 0) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		if (!utls.getStyle(this)) {
			getSupportActionBar().setIcon(R.drawable.viral1_white);
		} else {
			getSupportActionBar().setIcon(R.drawable.viral1_gradient);
		}
		// An intent without an action makes getAction().equals throw here. The outer catch then
		// skips all link parsing, and setup continues with the launch extras.
		try {

			// Check Link From App out
			if (getIntent().getAction().equals(Intent.ACTION_SEND)) {
				Bundle extras = getIntent().getExtras();
				String value1 = extras.getString(Intent.EXTRA_TEXT);
				Log.d("extraa", value1);
				if (value1.contains("facebook.com")) {

				} else if (value1.contains("http://www.youtube.com/")
						|| value1.contains("https://www.youtube.com/")
						|| value1.contains("youtu.be")) {
					String v = utls.GetBwtTex(value1, "v=", "&");
					if (v.equals("")) {
						v = utls.GetBwtTex(value1 + "/", "/", "/");
					}
					if (v.equals("")) {
						v = utls.GetBwtTex(value1 + "/", "embed/", "/");
					}
					// When an ID was found and utls.getLinkOption is set, the video opens in
					// PopPlayerManegar and this activity finishes. Element 0 of utls.getResluotion
					// is passed as a String and element 1 as an int. Without the option, Vedio_ID
					// is simply set and playback happens here.
					if (v != "") {
						Vedio_ID = v;
						if (utls.getLinkOption(this)) {
							new PopPlayerManegar(this, v, (String) utls
									.getResluotion(this)[0],
							(int) utls.getResluotion(this)[1], 1);
							finish();
							return;
						}
					}
				}
			}
			// Check link From Facebook
			if (getIntent().getAction().equals(Intent.ACTION_SEND)) {
				Bundle extras = getIntent().getExtras();
				String value1 = extras.getString(Intent.EXTRA_TEXT);
				if (value1.contains("facebook.com")) {
					value1 = URLDecoder.decode(value1);
					Log.d("face", value1);
					String v = utls.GetBwtTex(value1, "https://www.youtube.com/watch?v=",
					"&");
					if (v.equals("")) {
						v = utls.GetBwtTex(value1 + "/", "/", "/");
					}
					if (v.equals("")) {
						v = utls.GetBwtTex(value1 + "/", "embed/", "/");
					}
					if (value1.contains("http://youtu.be/")) {
						v = utls.GetBwtTex(value1, "http://youtu.be/", "&");
					}
					if (v != "") {
						Vedio_ID = v;
						if (utls.getLinkOption(this)) {
							new PopPlayerManegar(this, v, (String) utls
									.getResluotion(this)[0],
							(int) utls.getResluotion(this)[1], 1);
							finish();
							return;
						}
					}
				}

			}

			// For ACTION_VIEW the extras text is checked in the same way first. When the intent
			// carries no EXTRA_TEXT, the null value throws inside the inner try, is printed, and
			// parsing moves on to the data URI.
			if (getIntent().getAction().equals(Intent.ACTION_VIEW)) {

				// Check Link From App out
				try {
					Bundle extras = getIntent().getExtras();
					String value1 = extras.getString(Intent.EXTRA_TEXT);
					if (value1.contains("facebook.com")) {
						value1 = URLDecoder.decode(value1);
						Log.d("face", value1);
						String v = utls.GetBwtTex(value1, "https://www.youtube.com/watch?v=", "&");
						if (v.equals("")) {
							v = utls.GetBwtTex(value1 + "/", "/", "/");
						}
						if (v.equals("")) {
							v = utls.GetBwtTex(value1 + "/", "embed/", "/");
						}
						if (value1.contains("http://youtu.be/")) {
							v = utls.GetBwtTex(value1, "http://youtu.be/", "&");
						}
						if (v != "") {
							Vedio_ID = v;
							if (utls.getLinkOption(this)) {
								new PopPlayerManegar(this, v,
										(String) utls.getResluotion(this)[0],
										(int) utls.getResluotion(this)[1], 1);
								finish();
								return;
							}
						}
					} else if (value1.contains("http://www.youtube.com/")
							|| value1.contains("https://www.youtube.com/")
							|| value1.contains("youtu.be")) {
						String v = utls.GetBwtTex(value1, "v=", "&");
						if (v.equals("")) {
							v = utls.GetBwtTex(value1 + "/", "/", "/");
						}
						if (v.equals("")) {
							v = utls.GetBwtTex(value1 + "/", "embed/", "/");
						}
						if (v != "") {
							Vedio_ID = v;
							if (utls.getLinkOption(this)) {
								new PopPlayerManegar(this, v,
										(String) utls.getResluotion(this)[0],
										(int) utls.getResluotion(this)[1], 1);
								finish();
								return;
							}
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// A data URI whose host is the empty string is played as a local path: the path is
				// passed both as address and as title, together with the intent's MIME type, and
				// this activity finishes.
				String dd = getIntent().getData().getPath();
				if (dd != null) {
					// A data URI with an empty host is treated as a local file and played
					// directly with its MIME type.
					if ("".equals(getIntent().getData().getHost())) {

						new PopPlayerManegar(this, dd, dd, 100,
						getIntent().getType());
						finish();
						return;

					}
				}

				// The full URI string gets a wider set of tries: "v=", its percent-encoded form
				// "v%3D", a "youtube:" prefix, "embed/", and finally the text between slashes with
				// a "/" appended.
				String uriTest = getIntent().getData().toString();
				if (uriTest != null) {

					if (uriTest.contains("facebook.com")) {

					} else if (uriTest.contains("http://www.youtube.com/")
							|| uriTest.contains("https://www.youtube.com/")
							|| uriTest.contains("youtu.be")
							|| uriTest.contains("youtube")
							|| uriTest
									.contains("https%3A%2F%2Fwww.youtube.com")) {
						String v = utls.GetBwtTex(uriTest, "v=", "&");
						if (v.equals("")) {
							v = utls.GetBwtTex(uriTest, "v%3D", "&");
						}
						if (v.equals("")) {
							v = utls.GetBwtTex(uriTest + "&", "youtube:", "&");
						}
						if (v.equals("")) {
							v = utls.GetBwtTex(uriTest + "/", "embed/", "/");
						}
						if (v.equals("")) {
						
							v = utls.GetBwtTex(uriTest + "/", "/", "/");
						}
						if (v.equals("")) {
							v = utls.GetBwtTex(uriTest + "/", "/", "/");
						}
						if (v != "") {

							Vedio_ID = v;
							if (utls.getLinkOption(this)) {
								new PopPlayerManegar(this, v,
										(String) utls.getResluotion(this)[0],
										(int) utls.getResluotion(this)[1], 1);
								finish();
								return;
							}
						}
					}
					// A facebook.com URI is decoded and searched for "v=". For a youtu.be link,
					// the ID is read after the scheme form first and then after the bare host.
					if (uriTest.contains("facebook.com")) {
						uriTest = URLDecoder.decode(uriTest);
						Log.d("face", uriTest);
						String v = utls.GetBwtTex(uriTest,
								"v=", "&");
						Log.d("face", v);
						if (v.equals("")) {
							v = utls.GetBwtTex(uriTest + "/", "/", "/");
						}
						if (v.equals("")) {

							v = utls.GetBwtTex(uriTest + "/", "embed/", "/");
						}
						if (uriTest.contains("youtu.be/")) {
							v = utls.GetBwtTex(uriTest , "http://youtu.be/", "&");
							if(v.equals(""))
							v = utls.GetBwtTex(uriTest , "youtu.be/", "");
						}
						if (v != "") {

							Vedio_ID = v;
							if (utls.getLinkOption(this)) {
								new PopPlayerManegar(this, v,(String) utls.getResluotion(this)[0],(int) utls.getResluotion(this)[1], 1);
								finish();
								return;
							}
						}
					}
					// Fallback: with the link option on, or with no ID found at all, the raw URI
					// goes to PopPlayerManegar in "liveex" mode and this activity finishes. So
					// with the option off, a URI that yielded an ID keeps playback in this
					// activity.
					if ((utls.getLinkOption(this) || (Vedio_ID == "" && !utls.getLinkOption(this)))) {
						new PopPlayerManegar(this, uriTest, "liveex");
						finish();
						return;
					}

				} 
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// A launch from inside the app supplies the ID, title, uploader ID ("IDU") and duration as
		// extras. A missing "Type" extra leaves type as "Normal". The stored bookmark position for
		// the ID is loaded into i for OnPrepared.
		if (Vedio_ID == "") {
			try {
				type = getIntent().getExtras().getString("Type");
			} catch (Exception ex) {
			}

			Vedio_ID = getIntent().getExtras().getString("ID");
			title = getIntent().getExtras().getString("title");
			userId = getIntent().getExtras().getString("IDU");
			
			duration = getIntent().getExtras().getLong("duration");
			databaseBook = new BookMarkDatabase(this);
			i = databaseBook.getBookmarks(Vedio_ID);
		}

		newload = true;
		if (databaseBook == null)
			databaseBook = new BookMarkDatabase(this);
		database = new HistroyDatabase(this);
		CreateQuicAction();
		getSupportActionBar().setTitle("");
		fr = getSupportFragmentManager();
		// The pager adapter builds its pages from CONTENT and Vedio_ID, so both must be final
		// before the pager is given the adapter.
		adapter = new GoogleMusicAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		layout = findViewById(R.id.li);
		sp = findViewById(R.id.sp);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		if (!utls.getStyle(this)) {
			getSupportActionBar().setIcon(R.drawable.viral1_white);
		} else {
			getSupportActionBar().setIcon(R.drawable.viral1_gradient);
		}
		mSwipeyTabs = (PagerSlidingTabStrip) findViewById(R.id.swipey_tabs);

		pager.setAdapter(adapter);
		mSwipeyTabs.setViewPager(pager);
		robotBold = Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
		mSwipeyTabs.setTypeface(robotBold, Typeface.BOLD);
		mSwipeyTabs.setTextSize(getResources().getDimensionPixelSize(
				R.dimen.tex));
		// Keeps the fragment of every tab alive off screen; with three titles the limit is 2, so
		// no tab is rebuilt when swiping.
		pager.setOffscreenPageLimit(CONTENT.length - 1);
		pager.setCurrentItem(0, true);
		// A player view left in Setting.v_16 by an earlier instance is reset, paused, has its
		// surface destroyed and is stopped, so two instances do not play at once. Its tag receives
		// a duration value, which onRestart later reads back as a resume position.
		if (Setting.v_16 != null) {
			try {
				Setting.v_16.resete();
				Setting.v_16.setTag(Setting.v.GetDauration());

				Setting.v_16.Puase();
				Setting.v_16
						.SettypeSurface(VideoView.DestroySurface);
				Setting.v_16.stoppp = true;
				if (Setting.v_16.getPlayer().isPlaying())
					Setting.v_16.getPlayer().stopPlayback();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		playerFragment = (VideoViewEx14) findViewById(R.id.youtube_view);
		playerFragment.PlayAnimation(true);
		// Publishes this view as the shared current player, so the next instance can stop it and
		// the popup paths can clear it.
		Setting.v_16 =  playerFragment;
		playerFragment.SetMute(false);
		saved = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
		 playerFragment.SetPlayerlestiner(this);

		// Outside aa "1" the player height is 0.5625 × the portrait width, a 16:9 box. On a
		// 1080×1920 screen this gives 607 px. When the display rotation is 1 or 3 (90° or 270°),
		// the shorter edge is size.y, so that value is used and landscape mode is switched on.
		Point size = new Point();
		if (!getResources().getString(R.string.aa).equals("1")) {
			ViewGroup.LayoutParams pp = playerFragment
					.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pp).setMargins(0, getResources().getDimensionPixelSize(
					R.dimen.abc_action_bar_default_height), 0, 0);
			int width;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
				display.getSize(size);
				if (display.getOrientation() != 1
						&& display.getOrientation() != 3)
					width = size.x;
				else {
					width = size.y;
					playerFragment.setlandscape(true);
				}
			} else {
				if (display.getOrientation() != 1
						&& display.getOrientation() != 3)
					width = display.getWidth(); // deprecated
				else {
					width = display.getHeight(); // deprecated
					playerFragment.setlandscape(true);
				}
			}
			pp.height = (int) (0.5625 * width);
			playerFragment.setLayoutParams(pp);
			playerFragment.requestLayout();
			if (utls.getOriatation(this) == 0) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}

		} else {
			LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) playerFragment
					.getLayoutParams();
			pp.setMargins(0, getResources().getDimensionPixelSize(
					R.dimen.abc_action_bar_default_height), 0, 0);
		}
		if (!getResources().getString(R.string.aa).equals("1")) {
			if (utls.getOriatation(this) == 0) {
				playerFragment.ShowFullScreen(false);
			}
		}
		// Passes the four progress colours from utls.getColorProgress in the order index 3, 0, 1,
		// 2, which is the order SetColorProgress takes them.
		playerFragment.SetColorProgress(
				utls.getColorProgress(this)[3],
				utls.getColorProgress(this)[0],
				utls.getColorProgress(this)[1],
				utls.getColorProgress(this)[2]);
		// Touch volume control is enabled only when the gesture setting is off.
		playerFragment.SetVolumeTouch(!utls.getGesture(this));
		playerFragment.SetAspectRatio((Integer) utls.getAspect(this)[0],
				(Double) utls.getAspect(this)[1]);

		act = this;
		playerFragment.SetFragment(getSupportFragmentManager());
		playerFragment.SetHolderUp(false);

		// A normal launch loads the stream by ID with the chosen resolution and the access token.
		// A popup return instead reattaches the MediaPlayer and URI kept in Setting, when the
		// smooth setting is on or on API 17 and up, and passes the stream list and position from
		// the extras, so playback continues without reloading.
		if (!type.equals("Popup")) {
			playerFragment.SetIdVedio(
					Vedio_ID,
					(String) utls.getResluotion(this)[0],
					(int) utls.getResluotion(this)[1], utls.Acctoken);

		} else {
			 if ((utls.getsmooth(this)
					|| Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
					&& Setting.mMediaPlayer != null && (Setting.mUri != null)) {
				try{
				playerFragment.SetMediaplayer(Setting.mMediaPlayer, Setting.mUri);
				}catch(Exception ex){
					
				}
			} 
			
			playerFragment.SetUrlsMenual(
					(YoutubeItem) getIntent().getExtras()
							.getSerializable("urlv"), (java.util.List<YoutubeItem>) getIntent().getExtras()
							.getSerializable("urls"), (int) duration);
			Handler han = new Handler();
			han.postDelayed(new Runnable() {
				public void run() {
				}
			}, 2000);

		}

		if (!getResources().getString(R.string.aa).equals("1")) {
			lyp = (LinearLayout.LayoutParams) playerFragment
					.getLayoutParams();
			lip = (LinearLayout.LayoutParams) layout.getLayoutParams();
		}
		Log.d("pos", "msg" + mSwipeyTabs.getChildCount());
		playerFragment.SetOnActionTouch(this);
		playerFragment.SetOnActionFull(this);
		CreateAds();
		playerFragment.setLoaderVideo(this);
		first = true;
		if (mCastManager != null) {
			playerFragment.ConnectCast(mCastManager);
		}
		playerFragment.SetActionBar(getSupportActionBar());
		d = getResources().getDrawable(R.drawable.hdholderds);
		// Replaces the dimension-based size set earlier with 12 sp converted to pixels for the
		// current density.
		float textSize = 12;
		mSwipeyTabs.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, textSize, getResources()
						.getDisplayMetrics()));
		mSwipeyTabs.setIndicatorColor(Setting.coloractionbar);
		playerFragment.requestFocus();
		// In layouttype 2 the tab strip is pushed below the action bar, the info panel is loaded
		// at once through showResults, and the screen is held in landscape.
		if (getResources().getString(R.string.aa).equals("1")) {
			if (getResources().getString(R.string.bb).equals("2")) {
				ViewGroup.LayoutParams pps = mSwipeyTabs
						.getLayoutParams();
				((ViewGroup.MarginLayoutParams) pps).setMargins(0, getResources().getDimensionPixelSize(
								R.dimen.abc_action_bar_default_height), 0, 0);
				showResults();
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mSwipeyTabs.setDividerColor(utls
				.getColorTabDivider(this));
		mSwipeyTabs.setTextColor(utls.getColorTabText(this));
		// Starts shake detection; onPause unregisters the listener and onResume registers it
		// again.
		mSensorManager.registerListener(mSensorListener,
				mSensorManager

				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);

		// Starting both the current and the last magnitude at standard gravity makes the first
		// delta near zero, so the first reading cannot count as a shake.
		mAccel = 0.00f;
		mAccelCurrent = SensorManager.GRAVITY_EARTH;
		mAccelLast = SensorManager.GRAVITY_EARTH;
		mSwipeyTabs.setShouldExpand(true);

		// mShareActionProvider is still null at this point, so these share calls have no effect
		// until onCreateOptionsMenu calls setShareIntent again.
		setShareIntent();
		changeColor(utls.getActionBarColor(this));
		changeColorTab();
		int actionBarTitleId = Resources.getSystem().getIdentifier(
				"action_bar_title", "id", "android");
		if (actionBarTitleId == 0) {
			actionBarTitleId = R.id.action_bar_title;
		}
		if (actionBarTitleId > 0) {
			TextView view = (TextView) findViewById(actionBarTitleId);
		}
		// Covers a launch that starts already rotated (rotation 1 or 3), since no configuration
		// change is delivered for it.
		if ((display.getOrientation() == 1
				|| display.getOrientation() == 3)
				&& !getResources().getString(R.string.aa).equals("1")) {
			playerFragment.setlandscape(true);
		}
		setShareIntent2();
	}

	@Override
	public void onAdStarted() {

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

	/**
	 * Reads the platform dimension status_bar_height by name and returns 0 when the platform does
	 * not define it; the layouttype 2 full-screen exit adds this value to margins.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}

		return result;
	}

	private boolean fromuser;
	private boolean fromback;

	/**
	 * Switches the layout into or out of full screen, with one path per layout mode. from marks a
	 * user-initiated switch: while it or open (pinch) is set, the orientation is not handed back
	 * to the sensor, so the user's choice holds.
	 */
	@Override
	public void OnFullScreen(boolean Full, MediaPlayer mp, boolean from) {
		fromuser = from;
		if (!getResources().getString(R.string.aa).equals("1")) {
			if (Full) {

				// Entering full screen hides the tab area, drops the player's top margin, and
				// gives the action bar the drawable d at alpha 150 of 255, so the bar floats
				// translucently over the video. normal=false makes onCreateOptionsMenu pick the
				// dark icons.
				layout.setVisibility(View.GONE);
				normal = false;
				ViewGroup.LayoutParams pp = playerFragment
						.getLayoutParams();
				((ViewGroup.MarginLayoutParams) pp).setMargins(0, 0, 0, 0);
				playerFragment.setLayoutParams(pp);
				playerFragment.requestLayout();
				d.setAlpha(150);
				if (d != null) {
					getSupportActionBar().setBackgroundDrawable(d);
					playerFragment.hide();
				}
				playerFragment.SetLocked(true);
				playerFragment.SetOriantation(true);
				invalidateOptionsMenu();
				getSupportActionBar().setIcon(R.drawable.viral1_white);
				if (!(fromuser || (open))) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}
			} else {

				// Leaving full screen restores the action-bar margin and a full-size tab area. The
				// views are touched through runOnUiThread from a new thread, so the change is
				// posted to the UI queue and runs after the current callback returns.
				normal = true;

				Thread std = new Thread() {

					@Override
					public void run() {
						PlayerManegarV_16.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								layout.setVisibility(View.VISIBLE);
								getSupportActionBar().show();
								ViewGroup.LayoutParams pp = playerFragment
										.getLayoutParams();
								if (playerFragment.isnexus()) {
									((ViewGroup.MarginLayoutParams) pp).setMargins(
											0,
											getResources()
													.getDimensionPixelSize(
															R.dimen.abc_action_bar_default_height),
											0, 0);
								} else {
									((ViewGroup.MarginLayoutParams) pp).setMargins(
											0,
											getResources()
													.getDimensionPixelSize(
															R.dimen.abc_action_bar_default_height),
											0, 0);
								}
								playerFragment.setLayoutParams(pp);
								playerFragment.requestLayout();
								pp = new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.MATCH_PARENT,
										LinearLayout.LayoutParams.MATCH_PARENT);
								layout.setLayoutParams(pp);
								layout.requestLayout();
							}
						});
					}
				};
				std.start();
				playerFragment.SetSlider(false);
				playerFragment.SetLocked(false);
				playerFragment.SetOriantation(false);
				if (utls.getOriatation(this) == 0) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				}
				// Reapplies the theme colours, since full screen replaced the action-bar
				// background with the translucent drawable.
				changeColor(utls.getActionBarColor(this));
				changeColorTab();
				invalidateOptionsMenu();
			}
		} else {
			if(layouttype==2){
			if (Full) {
				
				findViewById(R.id.li).setVisibility(View.GONE);
				LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
				pp.setMargins(0,0, 0,0);
				playerFragment.setLayoutParams(pp);
				playerFragment.requestLayout();
				d.setAlpha(150);
				if (d != null) {
					getSupportActionBar().setBackgroundDrawable(d);
				}

				playerFragment.SetLocked(false);
				playerFragment.SetOriantation(false);
				invalidateOptionsMenu();
			} else {
				findViewById(R.id.li).setVisibility(View.VISIBLE);
				getSupportActionBar().show();

				Thread std = new Thread() {

					@Override
					public void run() {
						PlayerManegarV_16.this.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								
								layout.setVisibility(View.VISIBLE);
								LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) playerFragment
										.getLayoutParams();
								// A device with a hardware menu key, or without a back key, gets
								// the status-bar height added to the top margins. For example, a
								// 24 px status bar with a 56 px action bar gives the player an 80
								// px margin.
								boolean hasMenuKey = ViewConfiguration.get(PlayerManegarV_16.this).hasPermanentMenuKey();
								boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
								if (hasMenuKey || !hasBackKey) {
									pp.setMargins(0, getStatusBarHeight()+getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
								} else {
									pp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
								}
								playerFragment.setLayoutParams(pp);
								playerFragment.requestLayout();
								pp = (LinearLayout.LayoutParams) layout
										.getLayoutParams();
								if (hasMenuKey || !hasBackKey) {
									pp.setMargins(
											0, getStatusBarHeight(), 0, 0);
								}
								
								layout.setLayoutParams(pp);
								layout.requestLayout();

							
							}
						});
					}
				};
				std.start();
				changeColor(utls.getActionBarColor(this));
				changeColorTab();
				invalidateOptionsMenu();

			}
			}else{
				if (Full) {

					if (!(fromuser || (open))){
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					}
					findViewById(R.id.li).setVisibility(View.GONE);
					LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
					pp.setMargins(0, 0, 0, 0);
					playerFragment.setLayoutParams(pp);
					playerFragment.requestLayout();
					d.setAlpha(150);
					if (d != null) {
						getSupportActionBar().setBackgroundDrawable(d);
						
					}

					playerFragment.SetLocked(true);
					playerFragment.SetOriantation(true);
					invalidateOptionsMenu();
				} else {
					// Portrait is forced while the layout is restored. The request at the end then
					// hands orientation back to the sensor unless the user or a pinch caused the
					// change.
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

					Thread std = new Thread() {

						@Override
						public void run() {
							PlayerManegarV_16.this.runOnUiThread(new Runnable() {

								@Override
								public void run() {
									layout.setVisibility(View.VISIBLE);
									getSupportActionBar().show();

									LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
									pp.setMargins(0, getResources().getDimensionPixelSize(
													R.dimen.abc_action_bar_default_height), 0, 0);
								}});
						}};
					std.start();
					changeColor(utls.getActionBarColor(this));
					changeColorTab();
					invalidateOptionsMenu();
					if (!(fromuser || (open))){
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					}
				}
			}
		}
	}

	/**
	 * Rebuilds the share intent as plain text holding the watch-page address of Vedio_ID. The
	 * subject comes from the first row of the info fragment's adapter; when that fragment or row
	 * is not ready, the exception is printed and no subject is set. Nothing happens before the
	 * menu has created the provider.
	 */
	private void setShareIntent() {
		try {
			if (mShareActionProvider != null) {
				Intent sharingIntent = new Intent();
				sharingIntent.setAction(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_TEXT,"https://www.youtube.com/watch?v=" + Vedio_ID);
				try {
					sharingIntent.putExtra(

					android.content.Intent.EXTRA_SUBJECT, (String) gr.mAdapter.getItem(0)
							.get("title"));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				mShareActionProvider.setShareIntent(sharingIntent);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Same intent as setShareIntent, but the subject is the title held by the player view, which
	 * is available once the stream has loaded.
	 */
	private void setShareIntent2() {

		try {
			if (mShareActionProvider != null) {
				Intent sharingIntent = new Intent();
				sharingIntent.setAction(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_TEXT,"https://www.youtube.com/watch?v=" + Vedio_ID);
				if(playerFragment.titles!=null){
				sharingIntent.putExtra(

				android.content.Intent.EXTRA_SUBJECT, playerFragment.titles);
				}
				mShareActionProvider.setShareIntent(sharingIntent);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private MenuItem msub;
	private MenuItem subMenuItem;
	private MenuItem mediaRouteMenuItem;
	private ShareActionProvider mShareActionProvider;
	private MenuItem itemshare;

	/**
	 * Builds the action bar. The cast route button comes first, then the share provider and search
	 * view, then a "More" submenu. Its item IDs (18 to 23, 223, 10, 5, 7, 8) are the cases handled
	 * in onOptionsItemSelected. invalidateOptionsMenu reruns this method after full-screen changes
	 * so the icons match the bar.
	 */
	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.player_manegar, menu);
		if (mCastManager != null) {
			mediaRouteMenuItem = mCastManager.addMediaRouterButton(menu,R.id.media_route_menu_item);
			// The player is connected to the cast manager again once the route button exists in
			// the menu.
			if(playerFragment != null){
				playerFragment.ConnectCast(mCastManager);
			}
		}
		SubMenu subMenu = menu.addSubMenu(1, 0, 101, "More");
		
		itemshare = menu.findItem(R.id.action_share);
		mShareActionProvider = (ShareActionProvider) MenuItemCompat
				.getActionProvider(itemshare);
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

		msub = menu.findItem(R.id.menu_searc);

		MenuItemCompat.setOnActionExpandListener(msub, this);
		// Light-theme icons are used only outside full screen (normal true); over the translucent
		// full-screen bar the dark variants apply.
		if (utls.getStyle(this) && normal) {
			msub.setIcon(R.drawable.ic_btn_search);
		} else {

			msub.setIcon(R.drawable.ic_menu_search);
			if (!utls.getStyle(this)) {
				getSupportActionBar().setIcon(R.drawable.viral1_white);
			} else {
				getSupportActionBar().setIcon(R.drawable.viral1_gradient);
			}
		}
		searchView = (SearchView) msub.getActionView();
		try {
			searchView.setSearchableInfo(searchManager
					.getSearchableInfo(getComponentName()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		databaseS = new SuggestionsDatabase(this);
		adapterComplete = new PlacesAutoCompleteAdapter(this,
				R.layout.itemlistauto, null, new String[] { "Name" },
				new int[] { R.id.text }, databaseS);

		searchView.setOnSuggestionListener(this);
		searchView.setOnQueryTextListener(this);
		searchView.setQueryRefinementEnabled(true);
		searchView.setQueryHint("");

		subMenu.add(0, 18, 5, getResources().getString(R.string.Add_to_Favourites));
		subMenu.add(0, 19, 5, getResources().getString(R.string.Add_to_PlayList));
		// The watch-offline entry is added only when utls.CheckFirst returns false.
		if (!utls.CheckFirst(this)) {
			subMenu.add(0, 20, 5, getResources()
					.getString(R.string.Add_to_Watch_Offline));
		}
		subMenu.add(0, 21, 5, getResources().getString(R.string.Add_to_WatchLater));
		subMenu.add(0, 223, 5, getResources().getString(R.string.CC));
		subMenu.add(0, 10, 5, getResources().getString(R.string.Hide_App));
		subMenu.add(0, 5, 5, getResources().getString(R.string.Settings));
		subMenu.add(0, 7, 7, getResources().getString(R.string.eqalizer));
		subMenu.add(0, 8, 8, getResources().getString(R.string.Copy_Url));
		subMenu.add(0, 23, 9, getResources().getString(R.string.Open_Url));
		subMenuItem = subMenu.getItem();
		if (utls.getStyle(this) && normal) {
			subMenuItem
					.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
		}else{
			// Option Menu
					subMenuItem
							.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);
		}
		// From Honeycomb the "More" item is always shown as an action; older versions also get the
		// collapse-action-view flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		else {
			subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
					| MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		}
		setShareIntent();
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Builds the Open Url dialog. Empty input is ignored. Text containing "youtube" is reduced to
	 * the part between "v=" and "&"; any other text is used as the ID itself. The player then
	 * loads that ID, the pager returns to the first tab, and the adapter rebuilds its pages for
	 * the new ID.
	 */
	private Dialog createExampleDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.Open_Url));
		builder.setMessage(getResources().getString(R.string.Enter_Full));

		// Set an EditText view to get user input 
		final EditText input = new EditText(this);
	
		input.setId(33909);
		builder.setView(input);

		builder.setPositiveButton(getResources().getString(R.string.Open), new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
				String value = input.getText().toString();
				if(!value.equals("")){
					if(value.contains("youtube")){
						String v = utls.GetBwtTex(value, "v=",
						"&");
						Vedio_ID = v;
						playerFragment.SetIdVedio(Vedio_ID,(String)utls.getResluotion(PlayerManegarV_16.this)[0],(int)utls.getResluotion(PlayerManegarV_16.this)[1]);
						pager.setCurrentItem(0, true);
						adapter.notifyDataSetChanged();
					}else{
						Vedio_ID = value;
						playerFragment.SetIdVedio(Vedio_ID,(String)utls.getResluotion(PlayerManegarV_16.this)[0],(int)utls.getResluotion(PlayerManegarV_16.this)[1]);
						type = "Normal";
							pager.setCurrentItem(0, true);
							adapter.notifyDataSetChanged();
					}
				}
			}
	  });

	  builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int which) {
	
	    }
	  });

		return builder.create();
	}

	/**
	 * The returned value becomes the result of the menu event. home and 1000 destroy the surface
	 * before finish, so audio stops with the screen. home also sets stoploading, which stops any
	 * stream still loading.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean back;
		int id = item.getItemId();
		switch (id) {
		case android.R.id.home:
			playerFragment.stoploading = true;
			playerFragment.SettypeSurface(VideoView.DestroySurface);
			finish();
			back = true;
			break;
		case 1000:
			playerFragment.SettypeSurface(VideoView.DestroySurface);
			finish();
			back = true;
			break;
		case 5:
			// Settings
			Intent i = new Intent(this, UserSettingActivity.class);
			startActivityForResult(i, 1);
			back = false;
			break;
		case 223:

			if(playerFragment!=null)
			playerFragment.LoadListsubtitle();
			back = true;
			break;
		case 6:
			Intent browserIntent = null;

			browserIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://www.social.example/playerpage"));
			startActivity(browserIntent);
			back = true;
			break;
		case 18:
			new Quickopration(this, true, "Fav", Vedio_ID);
			back = true;
			break;
		case 19:
			new Quickopration(this, true, "PlayList", Vedio_ID);
			back = true;
			break;
		case 20:
			// Copies the download fields of the current valid stream into a new item and queues it
			// in the shared Setting.mAdapter, which is created on first use. Nothing is queued
			// while the player has no valid stream.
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
					Setting.mAdapter = new AdabterCashing(this, lt);
					Setting.mAdapter.AddUrlCashing(yot, Vedio_ID);
				}

			}

			back = true;
			break;
		case 21:
			new Quickopration(this, true, "Watch", Vedio_ID);

			back = true;
			break;
		case 7:

			// Opens the system equalizer for the player's audio session. When no app handles that
			// intent, the ActivityNotFoundException is swallowed.
			Intent ig = new Intent(
					AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);

			ig.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, playerFragment.getPlayer()
					.getMediaplayer().getAudioSessionId());
			try { startActivityForResult(ig, 0); } catch (android.content.ActivityNotFoundException ex) { }
			back = true;
			break;
		case 190:
			Intent ige = new Intent(
					AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);

			ige.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, playerFragment.getPlayer()
					.getMediaplayer().getAudioSessionId());
			try { startActivityForResult(ige, 100); } catch (android.content.ActivityNotFoundException ex) { }
			back = true;
			break;
		case 8:
			// ClipData and the content ClipboardManager exist from Honeycomb; older versions fall
			// back to the text-based clipboard service.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("Video Url",
				"https://www.youtube.com/watch?v=" + Vedio_ID);
				clipboard.setPrimaryClip(clip);
			} else {
				android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				clipboard.setText("https://www.youtube.com/watch?v=" + Vedio_ID);
			}
			back = false;
			break;
		case 23:
			createExampleDialog().show();
			back = true;
			break;
		case 10:
			// Hide App keeps audio playing without a surface and sends the task back. frommenu
			// stops the following onPause from applying its home behaviour again. The notification
			// calls rely on mServer having been set by the service connection.
			playerFragment
					.SettypeSurface(VideoView.StillAudio);
			frommenu = true;
			moveTaskToBack(true);
			mServer.updateNotificationPlay(playerFragment.titles, "", "");
			mServer.loadbitmap(Vedio_ID, title, false);
			back = true;
			break;
		default:
			back = super.onOptionsItemSelected(item);
			break;
		}

		return back;
	}

	@Override
	public boolean onSuggestionSelect(int position) {
		searchView.performClick();
		return false;
	}

	/**
	 * Reads the suggestion text at the clicked position from column SUGGEST_COLUMN_TEXT_1 and
	 * submits it, which runs onQueryTextSubmit.
	 */
	@Override
	public boolean onSuggestionClick(int position) {
		CursorWrapper cursor = (CursorWrapper) searchView
				.getSuggestionsAdapter()
				.getItem(position);
	
		int indexColumnSuggestion = cursor
				.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
		searchView.setQuery(cursor.getString(indexColumnSuggestion), true);
		return true;
	}

	/**
	 * Tab titles. The adapter decides each page's fragment type by comparing its title with these
	 * strings, so order and wording control which feeds appear.
	 */
	private String[] CONTENT;
	FragmentStatePagerAdapter adapter;

	@Override
	public void OnClose() {

	}

	private Display display;

	/**
	 * Hands the current playback to the popup according to utls.getPresspop. Mode 0 shares player
	 * state through Setting, clears v_16 and buffers without a surface. If prepared, it opens the
	 * popup with the URI, sends the task back, and finishes when gethome is 1. Mode 1 does the
	 * same, passing the prepared URI only when prepared, and then finishes. Mode 2 only opens the
	 * popup.
	 */
	@Override
	public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv) {
		urlv.Publish_Video = Vedio_ID;
		// fromback stops onDestroy from destroying the surface the popup now uses.
		fromback = true;
		int yy = 1;
		if (yy == 1) {
			if (utls.getPresspop(this) == 0) {

				Setting.mUri = playerFragment.getPlayer().mUri();
				Setting.v_16 = null;
				Setting.mMediaPlayer = playerFragment.getPlayer()
						.getMediaplayer();
				Setting.mCastManager = playerFragment.mCastManager;
				playerFragment
						.SettypeSurface(VideoView.StillBuffer);
				if (praped) {
					playerFragment
							.SettypeSurface(VideoView.StillBuffer);
					new PopPlayerManegar(this, urls, urlv, (int) playerFragment
							.GetDauration(), (int) utls.getAspectpop(this)[0],
							(double) utls.getAspectpop(this)[1], Setting.mUri);
					frommenu = true;
					moveTaskToBack(true);
					if (utls.gethome(this) == 1) {
						finish();
					}
				}

			} else if (utls.getPresspop(this) == 1) {
				Setting.mUri = playerFragment.getPlayer().mUri();
				Setting.mCastManager = playerFragment.mCastManager;
				Setting.mMediaPlayer = playerFragment.getPlayer()
						.getMediaplayer();
				if (!praped) {
					new PopPlayerManegar(this, urls, urlv,
							(int) playerFragment.GetDauration(),
							(int) utls.getAspectpop(this)[0],
							(double) utls.getAspectpop(this)[1], false);
				} else {
					playerFragment.SettypeSurface(VideoView.StillBuffer);
					new PopPlayerManegar(this, urls, urlv,
							(int) playerFragment.GetDauration(),
							(int) utls.getAspectpop(this)[0],
							(double) utls.getAspectpop(this)[1], Setting.mUri);
				}
				finish();
			} else if (utls.getPresspop(this) == 2) {
				new PopPlayerManegar(this, urls, urlv,
						(int) playerFragment.GetDauration(),
						(int) utls.getAspectpop(this)[0],
						(double) utls.getAspectpop(this)[1], false);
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
	public void OnChangeAdabter(CashingDataSource database, String id) {

	}

	/**
	 * Binds the popup service on each start; mConnection stores the instance in mServer. The
	 * fragment refresh is skipped once onRestart has set its flag.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Log.d("life", "onStart");
		Intent mIntent = new Intent(this, PlayerPopupService2_16.class);
		bindService(mIntent, mConnection, BIND_AUTO_CREATE);

		if (!onRestart) {
			adapter.notifyDataSetChanged();
			onRestart = false;
		}
	}

	/**
	 * Coming back to the activity clears frommenu and First, so home handling and shake hand-off
	 * can fire again, and the service leaves foreground. Unless audio kept playing without a
	 * surface, the player restarts: at its numeric tag when it has one, else at the saved
	 * duration, before seeking to duration.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		Log.d("life", "onRestart");
		frommenu = false;
		First = false;
		if (mServer != null) {
			mServer.stopForeground(true);
		}
		if (playerFragment.getPlayer().Gettype() != VideoView.StillAudio) {

			try {
				if (onback || (playerFragment.getTag() != null
						&& !(playerFragment.getTag() instanceof String ))) {

					playerFragment.resume = true;

					if (playerFragment.getTag() != null) {
						playerFragment.dur = ((Number) playerFragment.getTag()).intValue();
					} else {
						playerFragment.dur = (int) duration;
					}
					playerFragment.getPlayer().Restart();
					playerFragment.getPlayer().seekTo((int) duration);
					Setting.v_16 = playerFragment;

				}
			} catch (Exception ex) {

			}
		} else {
			Setting.v_16 = playerFragment;
		}
		onRestart = true;
	}

	/**
	 * The playback position captured in onPause; it also carries the extras value and is kept
	 * across instance state.
	 */
	private long duration;

	/**
	 * The listener is removed first so no shake is detected while hidden. When the top running
	 * task belongs to another package, the configured home behaviour runs and onback is set.
	 * onRestart and onStop both branch on onback.
	 */
	@Override
	protected void onPause() {
		mSensorManager.unregisterListener(mSensorListener);
		if (isApplicationSentToBackground(this)) {

			onHome(utls.gethome(this));

			onback = true;
		} else {
			onback = false;
		}
		super.onPause();
		Log.d("life", "onPause");
		try {
			// Saves the position before the surface may be torn down, for the bookmark in
			// onDestroy and the resume in onRestart.
			duration = playerFragment.GetDauration();
		} catch (Exception ex) {

		}
		// Set by onHome mode 0; the player is reset and flagged stopped so it does not keep
		// buffering in the background.
		if (onhome) {
			playerFragment.resete();
			playerFragment.stoppp = true;
			onhome = false;
		}
		if (mServer != null)
			mServer.v16 =  playerFragment;

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("duration", duration);
		Log.d("life", "onSaveInstanceState");
	}

	@Override
	protected void onRestoreInstanceState(Bundle inState) {
		super.onRestoreInstanceState(inState);
		Log.d("life", "onRestoreInstanceState");
		duration = inState.getLong("duration");
		onRestoreInstanceState = true;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void OnMore(View v, List<YoutubeItem> urls, YoutubeItem urlv) {
		this.urls = urls;
		this.urlv = urlv;
		quickAction.show(v);

	}

	/**
	 * Locking in landscape keeps the current side: rotations 180 and 270 map to reverse landscape,
	 * others to landscape, and an undefined orientation to landscape. Locking in portrait disables
	 * the sensor. Unlocking returns to full-sensor rotation when utls.getOriatation is 0.
	 */
	@Override
	public void OnLockScreen(boolean lock) {

		if (lock) {
			if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_180
						|| getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);

				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			else
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		} else {

			if (utls.getOriatation(this) == 0) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
			}

		}

	}

	@Override
	public void OnMute(boolean mute) {
	}

	/**
	 * Records the rotation lock. Outside aa "1", unlocking while in portrait re-lays out the tab
	 * area and the player so they take their portrait sizes again.
	 */
	@Override
	public void OnOriantationScreen(boolean oriant) {

		stoprot = oriant;
		if (!getResources().getString(R.string.aa).equals("1")) {
			if (!stoprot) {
				if (land == 0) {
					try {
						layout.requestLayout();
						playerFragment.requestLayout();
					} catch (Exception ex) {

					}
					landex = 1;
				}
			}
		}

	}

	/**
	 * Called when the player moved to another video by itself. The ID, share intent and bookmark
	 * are updated, and the tabs are rebuilt. praped stays false until OnPrepared runs for the new
	 * stream.
	 */
	@Override
	public void OnChangeVedio(String idv) {
		Vedio_ID = idv;
		newload = true;
		type = "Normal";
		setShareIntent();
		i = databaseBook.getBookmarks(Vedio_ID);
		praped = false;
		adapter.notifyDataSetChanged();
		if(layouttype==2){
		showResults();
		}

	}

	/**
	 * The surface is destroyed first for every option. utls.getback 1 leaves at once: a prepared
	 * stream goes to the popup with fromback set, and an unprepared one stops loading. Setting 2
	 * asks through a dialog unless dig is set, and any other value falls through to a plain back.
	 */
	@Override
	public void onBackPressed() {
		playerFragment.SettypeSurface(VideoView.DestroySurface);
		if (utls.getback(this) == 1 && !dig) {
			YoutubeItem urlv = playerFragment.GetDataUrlValid();

			if (urlv != null) {
				urlv.Publish_Video = Vedio_ID;
				Setting.mCastManager = playerFragment.mCastManager;
				Setting.mUri = playerFragment.getPlayer().mUri();
				Setting.mMediaPlayer = playerFragment.getPlayer()
						.getMediaplayer();
				playerFragment
						.SettypeSurface(VideoView.StillBuffer);
				if (!praped) {

					 if(playerFragment!=null){
						playerFragment
							.SettypeSurface(VideoView.DestroySurface);
					      playerFragment.stoploading=true;
					       if(mBounded){
						unbindService(mConnection);
						mBounded=false;
					}
					 }
				} else {
					new PopPlayerManegar(this, playerFragment.GetDataUrl(),
							urlv, (int) playerFragment.GetDauration(),
							(int) utls.getAspectpop(this)[0],
							(double) utls.getAspectpop(this)[1], Setting.mUri);
					fromback = true;
				}
			}

			if (mBounded) {
				unbindService(mConnection);
				mBounded = false;
			}
			super.onBackPressed();
			finish();

		} else {
			if (utls.getback(this) == 2 && !dig) {
			AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
			builderSingle.setIcon(io.vov.vitamio.R.drawable.ic_launcher);
			builderSingle.setTitle("Choose");
			final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
					this, android.R.layout.select_dialog_singlechoice);
			// The last entry of R.array.onback is left out of the list: with three entries two are
			// shown. Choice 1 does the popup hand-off; any other choice just closes. dig is set in
			// both cases, so a later back press skips the dialog.
			String[] arr = (String[]) getResources().getStringArray(
					R.array.onback);
			for (int i = 0; i < arr.length - 1; i++)
				arrayAdapter.add(arr[i]);

			builderSingle.setAdapter(arrayAdapter,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == 1) {
								YoutubeItem urlv = playerFragment
										.GetDataUrlValid();
								if (urlv != null) {
									urlv.Publish_Video = Vedio_ID;
									Setting.mCastManager = playerFragment.mCastManager;
									Setting.mUri = playerFragment.getPlayer().mUri();
									Setting.mMediaPlayer = playerFragment
											.getPlayer().getMediaplayer();
									playerFragment
											.SettypeSurface(VideoView.StillBuffer);
									if (!praped) {
										
										 if(playerFragment!=null){
											playerFragment
												.SettypeSurface(VideoView.DestroySurface);
									      playerFragment.stoploading=true;
									       if(mBounded){
										unbindService(mConnection);
										mBounded=false;
									}
									 }
										
										
									} else {
										new PopPlayerManegar(
												PlayerManegarV_16.this,
												playerFragment.GetDataUrl(),
												urlv,
												(int) playerFragment
														.GetDauration(),
												(int) utls.getAspectpop(PlayerManegarV_16.this)[0],
												(double) utls.getAspectpop(PlayerManegarV_16.this)[1],Setting.mUri);
									}

								}

								dig = true;
								if (mBounded) {
									unbindService(mConnection);
									mBounded = false;
								}
								finish();
							} else {

								dig = true;

								if (mBounded) {
									unbindService(mConnection);
									mBounded = false;
								}
								finish();
							}
						}

					});
			builderSingle.show();
			return;
			}
			super.onBackPressed();
			finish();
		}
	}
	/**
	 * Set once the back dialog has been answered.
	 */
	protected boolean dig ;
	@Override
	public void onLowMemory() {
		// Recall the system gc
		super.onLowMemory();
		System.gc();

	}

	/**
	 * Page adapter whose fragments take their feed URLs from Vedio_ID and userId at creation time.
	 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged drops and recreates every
	 * page; that is how a new video reaches the tabs.
	 */
	@SuppressLint("NewApi")
	class GoogleMusicAdapter extends FragmentStatePagerAdapter implements
	GridFragment.LoadListener ,GridFragmentVedio.LoadListener {
		int pos = -1;
		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);
		}

		
		@Override
		public Fragment getItem(int position) {
			pos = position;
			Fragment gr;
			// The fragment type follows the title at that position: Info, Comment and Related each
			// get their feed, and any other title gets the uploader's feed.
			if (getPageTitle(position).equals(
					getResources().getString(R.string.Info))) {
				PlayerManegarV_16.this.gr = GridFragmentInfo
						.newInstance(
								"https://gdata.youtube.com/feeds/api/videos/"
										+ Vedio_ID + "?", "GetVedioInfo", null,
								fr, "GetVedioInfo", -1);
				gr = PlayerManegarV_16.this.gr;
			} else if (getPageTitle(position).equals(
					getResources().getString(R.string.Comment))) {
				PlayerManegarV_16.this.grc = GridFragmentComment
						.newInstance(
								"https://gdata.youtube.com/feeds/api/videos/"
										+ Vedio_ID + "/comments?orderby=published&",
								"Comment", null, fr, "Comment", -1);
				gr = PlayerManegarV_16.this.grc;
			} else if (getPageTitle(position).equals(
					getResources().getString(R.string.Related_Video))) {
				grv = GridFragmentVedio
						.newInstance(
								"https://gdata.youtube.com/feeds/api/videos/"
										+ Vedio_ID + "/related?", "related",
								null, fr, "Comment", -1);
				grv.SetLoadListener(this);
				gr = 	grv;
			} else {
				grv2 = GridFragmentVedio
						.newInstance(
								"https://gdata.youtube.com/feeds/api/users/"
										+ userId
										+ "/uploads?",
										"uploadsUser", null, fr, "Comment", -1);
				grv2.SetLoadListener(this);
				gr = grv2;
			}

			return gr;
		}

	

		@Override
		public int getItemPosition(Object object) {
			return FragmentStatePagerAdapter.POSITION_NONE;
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
		 * A related or uploader entry was tapped: the new ID is loaded with resolution and token,
		 * bookmarks and share data are refreshed, and the pager returns to the first tab. In
		 * layouttype 2 the info panel is reloaded as well.
		 */
		@Override
		public void onClick(String idVedio, String title, int pos) {
			Vedio_ID = idVedio;
			newload = true;
			type = "Normal";
			setShareIntent();
			i = databaseBook.getBookmarks(Vedio_ID);
			praped = false;
			playerFragment.SetIdVedio(Vedio_ID, (String)utls.getResluotion(PlayerManegarV_16.this)[0],
					(int)utls.getResluotion(PlayerManegarV_16.this)[1], utls.Acctoken);
		
			pager.setCurrentItem(0,true);
			
			if(layouttype==2){
			showResults();
			getSupportActionBar().setTitle("");
			}
			adapter.notifyDataSetChanged();
			Log.d("pos", "msg" + mSwipeyTabs.getChildCount());
		
		}
		

	}

	private View layout;
	private PagerSlidingTabStrip mSwipeyTabs1;
	private PagerSlidingTabStrip mSwipeyTabs;
	private QuickAction quickAction;
	private HistroyDatabase database;
	private View sp;

	void CreateQuicAction() {
	}

	private PlacesAutoCompleteAdapter adapterComplete;
	private SearchView searchView;
	AsyncImageLoader asyncImageLoader;
	private SuggestionsDatabase databaseS;
	private BookMarkDatabase databaseBook;
	private boolean newload;
	private float y;
	private float last_y;
	private boolean normal = true;
	private Typeface robotBold;
	protected PlayerPopupService2_16 mServer;
	private boolean onRestart;

	/**
	 * Opens the system chooser titled with the app name, sharing the watch-page address for idv.
	 */
	public void showShareItemList2(String idv) {
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + idv);
		// Shows a list of every app that can accept share intents
		startActivity(Intent.createChooser(
				sharingIntent,
				getResources().getString(
						R.string.application_name)));

	}

	/**
	 * Set when this activity sends its own task back (hide menu, popup hand-off, shake), so onHome
	 * skips its action; onRestart clears it.
	 */
	private boolean frommenu;
	/**
	 * True from OnPrepared until the video changes. The hand-off paths pass Setting.mUri to the
	 * popup only when it is true.
	 */
	private boolean praped;

	/**
	 * Unless playback was handed to the popup (fromback), the surface is destroyed and loading
	 * stopped. The position is saved as a bookmark when that setting is on. The shared reference
	 * is cleared and the service unbound before the framework teardown.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onDestroy() {

		try {
			
			if (playerFragment != null && !fromback) {
				
				playerFragment
						.SettypeSurface(VideoView.DestroySurface);
				    	playerFragment.stoploading=true;
			}
			if(utls.getBook(this)&&databaseBook!=null)
				databaseBook.insertBookmark(Vedio_ID,duration);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		Setting.v_16 = null;
		
		if (mBounded) {
			unbindService(mConnection);
			mBounded = false;
		}
		super.onDestroy();
	}

	@Override
	public void OnLoaded(String id) {

	}

	@Override
	public void OnMinimize(MediaPlayer mp, List<YoutubeItem> urls,
			YoutubeItem urlv, String path, String titles, String typemim,
			String Mode) {
	
	}

	@Override
	public void Ondownload(String idvedio, String id) {

	}

	/**
	 * Starts the Searchb screen with the query, records it in the recent-suggestions provider,
	 * hides the keyboard and collapses the search item.
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		Intent intent = new Intent(getBaseContext(), Searchb.class);
		intent.putExtra("query", query);
		intent.setAction(Intent.ACTION_SEARCH);
		SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
				this, DictionaryProvider.AUTHORITY,
				1);
		suggestions.saveRecentQuery(query, null);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		startActivity(intent);
		searchView.clearFocus();

		MenuItemCompat.collapseActionView(msub);
		return true;

	}

	@Override
	public boolean onQueryTextChange(String newText) {
		return false;

	}

	private boolean onback;
	private boolean firsttime;

	/**
	 * While search is expanded, the route, share and More items switch to collapse mode to make
	 * room, and the search logo replaces the app icon, tinted black in the light style. Collapsing
	 * restores both.
	 */
	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		MenuItemCompat.setShowAsAction(mediaRouteMenuItem, MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		MenuItemCompat.setShowAsAction(itemshare, MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		MenuItemCompat.setShowAsAction(subMenuItem, MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		if (utls.getStyle(this)) {
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.navlogo_search_expand);
			bottomDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
			getSupportActionBar().setIcon(bottomDrawable);
		} else {
			getSupportActionBar().setIcon(R.drawable.navlogo_search_expand);
		}
		return true;
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		MenuItemCompat.setShowAsAction(mediaRouteMenuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		MenuItemCompat.setShowAsAction(itemshare, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		MenuItemCompat.setShowAsAction(subMenuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		if (!utls.getStyle(this)) {
			getSupportActionBar().setIcon(R.drawable.viral1_white);
		} else {
			getSupportActionBar().setIcon(R.drawable.viral1_gradient);
		}
		return true;
	}

	/**
	 * Loads the current video's feed entry on a new thread; the result reaches getViewss through
	 * the Loader handler.
	 */
	private void showResults() {
		try {
			new Thread(new PhotosLoader(this, "https://gdata.youtube.com/feeds/api/videos/"
							+ Vedio_ID + "?v=2.1", true)).start();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	private SensorManager mSensorManager;
	private float mAccel; // acceleration apart from gravity
	private float mAccelCurrent; // current acceleration including gravity
	private float mAccelLast; // last acceleration including gravity
	boolean First = false;

	/**
	 * Computes the magnitude of acceleration and keeps a decaying sum of its changes. At rest the
	 * magnitude is about 9.8 and the sum stays near 0. A jump to 16 adds a delta of about 6.2,
	 * which passes the 4.9 threshold.
	 */
	private final SensorEventListener mSensorListener = new SensorEventListener() {

		@Override
		public void onAccuracyChanged(Sensor arg0, int arg1) {

		}

		@Override
		public void onSensorChanged(SensorEvent se) {

			float x = se.values[0];
			float y = se.values[1];
			float z = se.values[2];
			mAccelLast = mAccelCurrent;
			mAccelCurrent = (float) Math.sqrt((double) (x * x + y * y + z * z));
			float delta = mAccelCurrent - mAccelLast;
			mAccel = mAccel * 0.9f + delta; // perform
											// low-cut
											// filter

			if (utls.getShake(PlayerManegarV_16.this)) {
				if (Math.abs(mAccel) > 4.9) {
					try{
					playerFragment.Puase();
					}catch(Exception ex ) {
						ex.printStackTrace();
					}
					if(!First && playerFragment.GetDataUrlValid() != null){
					YoutubeItem urlv = playerFragment
							.GetDataUrlValid();
					urlv.Publish_Video = Vedio_ID;
					Setting.mUri = playerFragment.getPlayer().mUri();
					Setting.v_16 =null;
					Setting.mCastManager = playerFragment.mCastManager;
					Setting.mMediaPlayer = playerFragment
							.getPlayer().getMediaplayer();
					playerFragment
							.SettypeSurface(VideoView.StillBuffer);
					if (praped) {
						new PopPlayerManegar(
								PlayerManegarV_16.this,
								playerFragment.GetDataUrl(),
								urlv,
								(int) playerFragment
										.GetDauration(),
								(int) utls.getAspectpop(PlayerManegarV_16.this)[0],
								(double) utls.getAspectpop(PlayerManegarV_16.this)[1],Setting.mUri);
					}
					frommenu = true;
					First =true;
					moveTaskToBack(true);
 }
				}
			}

		}

	};

	boolean first = false;
	private LinearLayout.LayoutParams saved = null;
	private float lastUpdate;
	private float last_x;
	private float last_z;
	private float z;
	private float x;
	private SensorManager sensorMgr;

	/**
	 * On connect, the service instance comes from its LocalBinder and receives the player view,
	 * for its notification. On disconnect, the service is taken out of foreground, stopped and
	 * dropped.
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
			PlayerPopupService2_16.LocalBinder mLocalBinder = (PlayerPopupService2_16.LocalBinder) service;
			PlayerManegarV_16.this.mServer = mLocalBinder.getServerInstance();
			mServer.v16 = playerFragment;
		}
	};

	protected boolean mBounded;
	private Drawable d;
	private Drawable dd;

	private TextView liketext;

	private TextView disliketext;

	@Override
	public void OnPlaypause(String idvedio, MediaPlayer m,boolean isPlaying) {
		
	}


	/**
	 * Keeps the ID reported by utls after an operation; Operationsub stores it as the subscription
	 * ID after a successful subscribe.
	 */
	@Override
	public void OnFinshWork(String s, String id) {
		datas = id;	
	}

	private String datas;
	private int i;
	/**
	 * Quickopration is given this handler for like and unlike. Message 11 adds one to the number
	 * in disliketext, and 12 to the one in liketext. If the text is not a plain integer the
	 * exception is ignored and the text stays as it is.
	 */
	private final Handler mHandler = new Handler() {
		@SuppressLint("NewApi")
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case 11:
				try {
					disliketext.setText(""+(Integer.parseInt((String) disliketext.getText()) + 1));
				} catch (Exception ex) {

				}
				break;

			case 12:
				try {
					liketext.setText(""+(Integer.parseInt((String) liketext.getText()) + 1));
				} catch (Exception ex) {

				}

				break;
			default:
				break;
			}
			
		}
	};

	/**
	 * Created while the activity is constructed on the main thread, so messages from the
	 * PhotosLoader thread are handled on the UI thread. Only the first map of the list is shown;
	 * an empty list leaves the info panel unchanged.
	 */
	@SuppressLint("NewApi")
	private Handler Loader = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle bundl = msg.getData();
			ArrayList<HashMap<String, String>> data = (ArrayList<HashMap<String, String>>) bundl
			.getSerializable("data");
			if (data.size() > 0) {
				getViewss((HashMap<String, String>) ((ArrayList<HashMap<String, String>>) bundl
												.getSerializable("data"))
						.get(0));
			}

		}
	};
	HashMap<String, String> song;

	/**
	 * Fills the info panel from one feed map. It writes a history row first, then sets the texts,
	 * the like ratio, the uploader details and the button actions, and finally reveals the panel.
	 */
	@SuppressLint("NewApi") public void getViewss(HashMap<String, String> songs) {
		song = songs;
		
		databaselogin = new LoginDatabase(this);
		
		database.insertHistory(Vedio_ID, song.get("title"), song.get("author"),
				song.get("published"), utls.GetImageLocation("http://www.youtube.com/watch?v="
								+ Vedio_ID), song.get("viewCount"),
				song.get("numLikes"), song.get("numDislikes"),
				song.get("duration"), song.get("userId"));

		titles = (TextView) findViewById(R.id.titles);
		String t;
		try {
			// The title is URL-decoded when possible; if decoding throws, the raw text is shown.
			t = URLDecoder.decode(song.get("title"));
		} catch (Exception e) {
			t = song.get("title");
		}

		titles.setText(t);
		titles.setTextColor(utls.getColorFontInfo(this));
		TextView numviews = (TextView) findViewById(R.id.numviews);
		TextView numvideo = (TextView) findViewById(R.id.numvideo);
		liketext = (TextView) findViewById(R.id.liketext);
		disliketext = (TextView) findViewById(R.id.TextView02);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeLayout2);
		TextView summry = (TextView) findViewById(R.id.summry);
		TextView numsbcribe = (TextView) findViewById(R.id.numsbcribe);
		ImageButton more = (ImageButton) findViewById(R.id.Img_clic);
		subcribbtn = (Button) findViewById(R.id.subcribbtn);
		ImageButton dislike = (ImageButton) findViewById(R.id.like);
		RelativeLayout re = (RelativeLayout) findViewById(R.id.list_image33);
		ImageView imguser = (ImageView) re.findViewById(R.id.imguser);
		TextView artist = (TextView) re.findViewById(R.id.artist);
		ImageButton like = (ImageButton) findViewById(R.id.dislike);
		utls.getCrads(this);
		ProgressBar pr = (ProgressBar) findViewById(R.id.Progress);

			re.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Intent intent = new Intent(PlayerManegarV_16.this,ChannelInfo.class);
							intent.putExtra("IDU", song.get("channelId"));
							startActivity(intent);

						}
					});

		// The button shows subscribe or subscribed depending on whether the map holds
		// "idsubcribe"; a click sends "S" or "UnS" accordingly.
		updateSubscribeButton();
		subcribbtn.setTag(0);
		subcribbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Operationsub op = new Operationsub(
						(Integer) subcribbtn.getTag());

				if (song.get("idsubcribe") == null) {
					op.execute("S");
				} else {
					op.execute("UnS");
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
				// Like and unlike need a logged-in state in LoginDatabase; otherwise
				// CheckLoginClass runs its login check. The button found as R.id.dislike sends
				// "Like", and the other sends "UnLike".
				if (databaselogin.getState().equals("Login")) {
					new Quickopration(
							PlayerManegarV_16.this,
							true,
							"Like",
							(String) song.get("IdVedio"),
							mHandler);
				} else {
					CheckLoginClass c = new CheckLoginClass(PlayerManegarV_16.this);
					c.CheckLogin();
				}
			}
		});
		dislike.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (databaselogin.getState().equals("Login")) {
					new Quickopration(PlayerManegarV_16.this, true, "UnLike",
							(String) song.get("IdVedio"), mHandler);
				} else {
					CheckLoginClass c = new CheckLoginClass(PlayerManegarV_16.this);
					c.CheckLogin();
				}
			}
		});
		artist.setTextColor(utls.getColorFontInfo(this));
		artist.setText(song.get("author"));
		numviews.setText(
				NumberFormat.getNumberInstance(Locale.US).format(Long

				.valueOf(song.get("viewCount"))) + " Views");
		disliketext.setText("Uploaded    " + song.get("published"));

		liketext.setText(song.get("numLikes"));
		summry.setText(song.get("description"));

		numviews.setTextColor(utls.getColorFontInfo(this));
		disliketext.setTextColor(utls.getColorFontInfo(this));
		liketext.setTextColor(utls.getColorFontInfo(this));
		summry.setTextColor(utls.getColorFontInfo(this));
		titles.setTypeface(robotBold);
		artist.setTypeface(robotBold);
		numviews.setTypeface(robotBold);
		disliketext.setTypeface(robotBold);
		liketext.setTypeface(robotBold);
		summry.setTypeface(robotBold);
		
		try {
			liketext.setText(" "
					+ NumberFormat.getNumberInstance(Locale.US).format(Integer

					.valueOf(song.get("numLikes")))
					+ " likes - "
					+ NumberFormat.getNumberInstance(Locale.US).format(Integer

					.valueOf(song.get("numDislikes"))) + " dislikes");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Empty counts count as 0. The bar shows likes over total likes and dislikes as a percent:
		// 900 and 100 give 90. With both 0 the division yields NaN, which the int cast turns into
		// 0.
		int likee = 0;
		if (!song.get("numLikes").equals("")) {
			likee = Integer.parseInt(song.get("numLikes"));
		}int dlike = 0;
		if (!song.get("numDislikes").equals("")) {
			dlike = Integer.parseInt(song.get("numDislikes"));
		}
		pr.setMax(100);
		pr.setProgress((int) (((float) likee / ((float) (likee + dlike))) * 100f));

		// Without a cached avatar, the uploader details are fetched by Operation; otherwise the
		// counts already in the map are formatted directly.
		if (song.get("userimg") == null) {
			new Operation(imguser, numvideo, numsbcribe, song.get("userId"), 0);
		} else {
			try {
				numsbcribe.setText(NumberFormat.getNumberInstance(Locale.US).format(Long
														.valueOf(song.get("totalUploadViews")))
								+ " subscribers ");
				numsbcribe.setTextColor(utls.getColorFontInfo(this));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				numvideo.setText(NumberFormat.getNumberInstance(Locale.US).format(Long

				.valueOf(song.get("subscriberCount")))
						+ " Videos ");
				numvideo.setTextColor(utls.getColorFontInfo(this));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		ViewFlipper vv = (ViewFlipper) findViewById(R.id.now_playing_flipper);
		vv.setInAnimation(this, R.anim.slide_down);
		vv.setOutAnimation(this, R.anim.slide_out_bottom);
		// The flipper advances once, on the first fill; firsttime keeps later fills from flipping
		// back.
		if (!firsttime)
			vv.showNext();
		firsttime = true;
	}

	/**
	 * Downloads the user feed for Id and reads the thumbnail, subscriberCount, totalUploadViews
	 * and uploads countHint. The loop stops as soon as any matcher fails and builds a new map each
	 * round, so the last complete set of matches is returned, or an empty map. Called from
	 * Operation on a worker thread.
	 */
	HashMap<String, String> GetInformationUser(String Id) {
		String Html = utls.DownloadPage("https://gdata.youtube.com/feeds/api/users/"
				+ Id);

		String htm = Html;
		Pattern htmtag = Pattern.compile("<yt:userId>(.+?)<");

		htmtag = Pattern.compile("<media:thumbnail url='(.+?)'");
		Matcher mat6 = htmtag
				.matcher(htm);

		htmtag = Pattern.compile("subscriberCount='(.+?)'");
		Matcher mat7 = htmtag.matcher(htm);
		htmtag = Pattern.compile("totalUploadViews='(.+?)'");
		Matcher mat8 = htmtag .matcher(htm);

		htmtag = Pattern.compile("uploads' countHint='(.+?)'");
		Matcher mat9 = htmtag.matcher(htm);
		HashMap<String, String> map = new HashMap<String, String>();
		while (mat6.find() && mat7.find() && mat8.find() && mat9.find()) {
			map = new HashMap<String, String>();
			map.put("img", mat6.group(1).toString());
			map.put("subscriberCount", mat7.group(1).toString());
			map.put("totalUploadViews", mat8.group(1).toString());
			map.put("uploads", mat9.group(1).toString());

		}
		return map;
	}

	private TextView titles;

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
	public void OnUpdatetime(String idvideo, MediaPlayer m) {

	}

	@Override
	public void OnComplete(String idvideo, MediaPlayer m) {

	}

	@Override
	public void OnGetListsubtitle(List<String> listlang) {
		
		showLanguageDialog(listlang);
		
		Log.d("android", "load");
	}
	
	@Override
	public void OnGetsubtitle(subtitles subs) {
	}

	/**
	 * Runs when the stream is ready. It switches the surface type, refreshes both share intents,
	 * marks the player prepared and hands the view to the service. It records history once per new
	 * ID, seeks to the resume point, and then reloads the info fragment to pick up the title and
	 * uploader.
	 */
	@Override
	public void OnPrepared(String idvideo, MediaPlayer m) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try{
			Intent ii = new Intent(
					AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
			ii.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, m.getAudioSessionId());
			ii.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
			}catch(Exception x){
				
			}
		}

		playerFragment.SettypeSurface(VideoView.StillAudio);
		setShareIntent();
		setShareIntent2();
		praped = true;
		if (mServer != null) {
			mServer.v16 = playerFragment;
		}
		// History is written once per ID; if the info fragment is not ready the exception is
		// caught and the title from the extras goes to the action bar.
		if (!Vedio_ID_temp.equals(Vedio_ID)) {
			try {
				
				database.insertHistory(
						Vedio_ID,
						(String) gr.mAdapter.getItem(0)
								.get("title"),
						(String) gr.mAdapter.getItem(0)
								.get("author"),
						(String) gr.mAdapter.getItem(0)
								.get("published"),
						utls.GetImageLocation("http://www.youtube.com/watch?v="
								+ Vedio_ID),
						(String) gr.mAdapter.getItem(0)
								.get("viewCount"),
						(String) gr.mAdapter.getItem(0)
								.get("numLikes"),
						(String) gr.mAdapter.getItem(0)
								.get("numDislikes"),
						(String) gr.mAdapter.getItem(0)
								.get("duration"),
						(String) gr.mAdapter.getItem(0)
								.get("userId"));} catch (Exception ex) {
				ex.printStackTrace();
				getSupportActionBar().setTitle(title);
			}
			
			if (mSwipeyTabs != null)
				mSwipeyTabs.setShouldExpand(true);
			newload = false;
			Vedio_ID_temp = Vedio_ID;
			// A popup return seeks once to the position passed from the popup. Otherwise a stored
			// bookmark (i above 0) is applied when bookmarks are enabled.
			if (type.equals("Popup")) {
				playerFragment.getPlayer().seekTo((int) duration);
				type = "Normal";
			} else {
				if (i > 0&&utls.getBook(act)) {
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
			title = (String) gr.mAdapter.getItem(0)
					.get("title");
			userId = (String) gr.mAdapter.getItem(0)
					.get("userId");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	
		
	}

	/**
	 * witch comes from utls.gethome or from the dialog in mode 4. Mode 1 keeps audio with a
	 * notification. Mode 0 destroys the surface and marks onhome for onPause. Mode 2 hands a
	 * prepared player to the popup, and mode 3 opens the popup with a true flag. frommenu
	 * suppresses every mode.
	 */
	void onHome(int witch) {
		if (witch == 1) {
			if (!frommenu) {
				playerFragment.SettypeSurface(VideoView.StillAudio);
				mServer.updateNotificationPlay(playerFragment.titles, "", "");
				mServer.loadbitmap(Vedio_ID, title, false);
			}
		} else if (witch == 0) {
			if (!frommenu) {
				playerFragment.SettypeSurface(VideoView.DestroySurface);
				onhome = true;
			}
		} else if (witch == 2 && !frommenu) {
			YoutubeItem urlv = playerFragment.GetDataUrlValid();
			if (urlv != null) {
				urlv.Publish_Video = Vedio_ID;
				Setting.mCastManager = playerFragment.mCastManager;
				Setting.mUri = playerFragment.getPlayer().mUri();
				Setting.v_16 = null;
				Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();
				playerFragment.SettypeSurface(VideoView.StillBuffer);
				if (praped) {
					new PopPlayerManegar(this, playerFragment.GetDataUrl(),
							urlv, (int) playerFragment.GetDauration(),
							(int) utls.getAspectpop(this)[0],
							(double) utls.getAspectpop(this)[1], Setting.mUri);
				}
			}
		} else if (witch == 3 && !frommenu) {
				urlv = playerFragment.GetDataUrlValid();
				if (urlv != null) {
					urlv.Publish_Video = Vedio_ID;
					new PopPlayerManegar(this, playerFragment.GetDataUrl(),
							urlv, (int) playerFragment.GetDauration(),
							(int) utls.getAspectpop(this)[0],
							(double) utls.getAspectpop(this)[1], true);
				}
			} else if (witch == 4 && !frommenu) {
				AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
				builderSingle.setIcon(io.vov.vitamio.R.drawable.ic_launcher);
				builderSingle.setTitle("Choose");
				// Lists all entries of R.array.onHome but the last; the chosen index is fed back
				// into onHome, so entry 0 runs mode 0, entry 1 runs mode 1, and so on.
				final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
						this, android.R.layout.select_dialog_singlechoice);
				String[] arr = getResources().getStringArray(R.array.onHome);
				for (int i = 0; i < arr.length - 1; i++)
					arrayAdapter.add(arr[i]);
				builderSingle.setAdapter(arrayAdapter,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								onHome(which);
							}
						});
				builderSingle.show();
				return;
		}
	}

	boolean staet;

	/**
	 * Arms one pinch action; OnZoomPinch disarms it after acting, so one gesture changes the
	 * layout at most once.
	 */
	@Override
	public void onScaleBegin(ScaleGestureDetector detector) {
		staet = true;
	}

	/**
	 * Lists the subtitle languages and adds "My Language" last. With three languages the count is
	 * 4: choices 0 to 2 load by index, and choice 3 loads with the device locale's language code.
	 */
	void showLanguageDialog(final List<String> listlang){
		AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
		builderSingle.setIcon(R.drawable.viral1_gradient);
		builderSingle.setTitle("Select Language :");
	
		final ArrayAdapter<String> langAdapter = new ArrayAdapter<>(this,
				android.R.layout.select_dialog_singlechoice);

		for (int i = 0; i < listlang.size(); i++)
			langAdapter.add(listlang.get(i));
		langAdapter.add("My Language");
		builderSingle.setAdapter(langAdapter,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int langsubput) {
						if(langsubput<langAdapter.getCount()-1)
							playerFragment.LoadLang(langsubput);
						else
							playerFragment.LoadLang(0,PlayerManegarV_16.this.getResources().getConfiguration().locale.getLanguage()); 
					}

				});
		builderSingle.show();

	}
	/**
	 * Layout for layouttype 1. In portrait the holder stacks vertically with a 450 dp player row
	 * and the comment frame hidden, and the tab area takes the rest by weight. In landscape the
	 * player and its holder fill the parent.
	 */
	void Setlayout_Large_landscape(boolean land) {
		if (!land) {
			LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue
							.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 450,
									getResources().getDisplayMetrics()));

			((LinearLayout) findViewById(R.id.holderbig)).setOrientation(LinearLayout.VERTICAL);
			LinearLayout lk = (LinearLayout) findViewById(R.id.holderplayer);
			lk.setOrientation(LinearLayout.HORIZONTAL);
			lk.setLayoutParams(pp);
			LinearLayout.LayoutParams pp1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			ViewGroup.LayoutParams pps = mSwipeyTabs
					.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pps).setMargins(0, 0, 0, 0);
			playerFragment.setLayoutParams(pp1);
			pps = playerFragment
					.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pps).setMargins(0, getResources().getDimensionPixelSize(
									R.dimen.abc_action_bar_default_height), 0, 0);
			findViewById(R.id.content_frame_commnet).setVisibility(View.GONE);
			LinearLayout lid = (LinearLayout) findViewById(R.id.li);
			LinearLayout.LayoutParams pp2 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, 0);
			pp2.weight = 1.0f;
			lid.setOrientation(LinearLayout.VERTICAL);
			lid.setLayoutParams(pp2);
			playerFragment.setlandscape(false);

		} else {
			LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			playerFragment.setLayoutParams(pp);
			LinearLayout lk = (LinearLayout) findViewById(R.id.holderplayer);
			lk.setLayoutParams(pp);
				playerFragment.setlandscape(true);
		}
	}
	/**
	 * Landscape puts the player column and the tab area side by side with weights 2.2 and 1. The
	 * player then gets about 69% of the width, and the tabs switch to Comment, Related and More
	 * From User. Portrait returns to the stacked layout and hides the first tab.
	 */
	void Changeland(Configuration newConfig){
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			
			LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.MATCH_PARENT);
			pp.weight = 2.2f;
			((LinearLayout) findViewById(R.id.holderbig)).setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout lk = (LinearLayout) findViewById(R.id.holderplayer);
			lk.setOrientation(LinearLayout.VERTICAL);
			lk.setLayoutParams(pp);
			LinearLayout.LayoutParams pp1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue
					.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 380,
							getResources().getDisplayMetrics()));
			ViewGroup.LayoutParams pps = mSwipeyTabs
					.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pps).setMargins(0, getResources().getDimensionPixelSize(
					R.dimen.abc_action_bar_default_height), 0, 0);
			playerFragment.setLayoutParams(pp1);
			pps = playerFragment
					.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pps).setMargins(0, getResources().getDimensionPixelSize(
					R.dimen.abc_action_bar_default_height), 0, 0);
			findViewById(R.id.content_frame_commnet).setVisibility(View.VISIBLE);
			LinearLayout lid = (LinearLayout) findViewById(R.id.li);
			LinearLayout.LayoutParams pp2 = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.MATCH_PARENT);
			pp2.weight = 1.0f;
			lid.setOrientation(LinearLayout.VERTICAL);
			lid.setLayoutParams(pp2);
			showResults();
			CONTENT = new String[]{getResources().getString(R.string.Comment),
					getResources().getString(R.string.Related_Video),
					getResources().getString(R.string.More_From_User)};
			mSwipeyTabs.getChildAt(0).setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			}else{
				LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)TypedValue
						.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 450, getResources().getDisplayMetrics()));
				((LinearLayout) findViewById(R.id.holderbig)).setOrientation(LinearLayout.VERTICAL);
				LinearLayout lk = (LinearLayout) findViewById(R.id.holderplayer);
				lk.setOrientation(LinearLayout.HORIZONTAL);
				
				lk.setLayoutParams(pp);
				LinearLayout.LayoutParams pp1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				ViewGroup.LayoutParams pps = mSwipeyTabs
						.getLayoutParams();
				((ViewGroup.MarginLayoutParams) pps).setMargins(0, 0, 0, 0);
				
				playerFragment.setLayoutParams(pp1);
				pps = playerFragment
						.getLayoutParams();
				((ViewGroup.MarginLayoutParams) pps).setMargins(0, getResources().getDimensionPixelSize(
						R.dimen.abc_action_bar_default_height), 0, 0);
				
				findViewById(R.id.content_frame_commnet).setVisibility(View.GONE);

				LinearLayout lid = (LinearLayout) findViewById(R.id.li);
				LinearLayout.LayoutParams pp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
				pp2.weight = 1.0f;
				
				lid.setOrientation(LinearLayout.VERTICAL);
				lid.setLayoutParams(pp2);
				showResults();
				mSwipeyTabs.getChildAt(0).setVisibility(View.GONE);
			}
	}


	/**
	 * After being sent to the background (onback) the binding is kept, so the service stays
	 * reachable for the notification and for onRestart; otherwise it is released.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		
		if(!onback){
			if(mBounded){
				unbindService(mConnection);
				mBounded=false;
				
			}
		}
	}
	@Override
	public void OnNext(String idvideo, MediaPlayer m, int postion) {
		
	}

	@Override
	public void OnPrevious(String idvideo, MediaPlayer m, int pos) {
		
	}

	private PlayerManegarV_16 act;

	@Override
	public void OnPressPlayList(
			ArrayList<HashMap<String, String>> Array) {
		
	}

	private ViewPager pager;

	/**
	 * Records whether the screen is on each time it receives a broadcast.
	 */
	public class MyPhoneReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			if (pm.isScreenOn()) {
				isScreenOn = true;
			} else {
				isScreenOn = false;
			}
		}
	}

	/**
	 * Fetches uploader details through GetInformationUser, merges them into song and shows avatar
	 * and counts. execute runs before txt and numsbcribe are assigned, but onPostExecute reads
	 * them later on the UI thread, after this constructor has returned.
	 */
	private class Operation extends AsyncTask<String, Void, HashMap<String, String>> {

		private ImageView img;
		private TextView txt;
		private TextView numsbcribe;
		private int postion;

		Operation(ImageView img, TextView txt, TextView numsbcribe, String uri, int postion) {

			this.img = img;
			this.postion = postion;
			execute(uri);
			this.txt = txt;
			this.numsbcribe = numsbcribe;
		}

		@Override
		protected HashMap<String, String> doInBackground(String... params) {
			return PlayerManegarV_16.this.GetInformationUser(params[0]);

		}

		@Override
		protected void onPostExecute(HashMap<String, String> result) {
			song.put("userimg", result.get("img"));
			song.put("subscriberCount", result.get("subscriberCount"));
			song.put("totalUploadViews", result.get("totalUploadViews"));
			song.put("uploads", result.get("uploads"));

			// Glide shows the placeholder until the avatar image loads.
			Glide.load(result.get("img")).placeholder(R.drawable.person_image_empty).into(img);
			try {
				numsbcribe.setText(NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(song.get("subscriberCount"))) + " subscribers ");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				txt.setText(NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(song.get("uploads")))+ " Videos ");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		@Override
		protected void onProgressUpdate(Void... progress_Datas) {
		}

		@Override
		protected void onPreExecute() {

		}
	}

	/**
	 * Shows the subscribed look (check icon, red text) when the map holds a subscription ID, and
	 * the subscribe look otherwise.
	 */
	private void updateSubscribeButton() {
		if (song.get("idsubcribe") == null) {
			subcribbtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_btn_add, 0, 0, 0);
			subcribbtn.setTextColor(utls.getColorFontInfo(this));
			subcribbtn.setText(getResources().getString(R.string.subscribe));
		} else {
			subcribbtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_alt_32, 0, 0, 0);
			subcribbtn.setTextColor(Color.RED);
			subcribbtn.setText(getResources().getString(R.string.subscribed));

		}
	}

	/**
	 * "S" subscribes to the uploader; anything else deletes the subscription ID held in the map.
	 * On success the map is updated: datas becomes the new subscription ID so the next click
	 * unsubscribes, or the ID is removed. On failure the button keeps its state.
	 */
	private class Operationsub extends AsyncTask<String, Void, Boolean> {

		private int postion;

		Operationsub(int postion) {

			this.postion = postion;
		}

		@Override
		protected Boolean doInBackground(String... params) {

			if (params[0].equals("S")) {
				return utls.SubcribeChannelUser(
						PlayerManegarV_16.this,
						"",
						"",
						song.get("userId"),
						PlayerManegarV_16.this);

			}
			return utls.DeleteSubcribeChannel(PlayerManegarV_16.this, "", "",song.get("idsubcribe"), PlayerManegarV_16.this);

		}

		@Override
		protected void onPostExecute(Boolean msg) {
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
				subcribbtn.requestLayout();
			}
		}

		@Override
		protected void onProgressUpdate(Void... progress_Datas) {
		}

		@Override
		protected void onPreExecute() {

		}
	}

	/**
	 * Loads the video feed on a background thread and posts the parsed list to the Loader handler.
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
		 * Flag 32 is Pattern.DOTALL, so patterns match across line breaks. The five matchers
		 * advance together, pairing the nth entry, author, title, duration/ID and date, and stop
		 * when any runs out. Optional attributes default to "" (viewCount to "0").
		 */
		ArrayList<HashMap<String, String>> GetVedioss(String url, boolean Auth, String uName, String uId) {
			ArrayList<HashMap<String, String>> col = new ArrayList<HashMap<String, String>>();
			String Html = utls.DownloadPages(url);

			String htm = Html;
			Pattern htmtag;
			Matcher mat;
			Matcher mat5;
			Matcher mat2;
			htmtag = Pattern.compile("<entry(.+?)<published>(.+?)</published><updated>(.+?)</updated>",32);

			mat2 = htmtag.matcher(htm);
			htmtag = Pattern.compile("<media:title type='plain'>(.+?)</media:title>",32);

			mat = htmtag.matcher(htm);
			htmtag = Pattern.compile("<yt:duration seconds='(.+?)'(.+?)<yt:uploaderId>(.+?)</yt:uploaderId><yt:videoid>(.+?)<",32);
			Matcher mat6;

			mat6 = htmtag.matcher(htm);
			htmtag = Pattern.compile("<entry(.+?)<author><name>(.+?)<(.+?)<yt:userId>(.+?)<",32);

			mat5 = htmtag.matcher(htm);
			Calendar cal = Calendar.getInstance();

			htmtag = Pattern.compile("<entry(.+?)</entry",32);
			Matcher mat10 = htmtag.matcher(htm);
			col.clear();
			while (mat10.find() && mat5.find() && mat.find() && mat6.find() && mat2.find()) {
				HashMap<String, String> map = new HashMap<String, String>();
				htm = mat10.group(1).toString();
				htmtag = Pattern.compile("favoriteCount='(.+?)'",32);
				Matcher favoriteCount = htmtag.matcher(htm);

				htmtag = Pattern.compile("numDislikes='(.+?)'",32);
				Matcher numDislikes = htmtag.matcher(htm);
				htmtag = Pattern.compile("numLikes='(.+?)'",32);
				Matcher numLikes = htmtag.matcher(htm);

				htmtag = Pattern.compile("numRaters='(.+?)'",32);
				Matcher numRaters = htmtag.matcher(htm);
				htmtag = Pattern.compile("average='(.+?)'",32);
				Matcher average = htmtag.matcher(htm);

				htmtag = Pattern.compile("<media:description type='plain'>(.+?)<",32);
				Matcher description = htmtag.matcher(htm);
				htmtag = Pattern.compile("<yt:hd/>",32);

				Matcher HD = htmtag.matcher(htm);
				htmtag = Pattern.compile("<yt:threed",32);

				Matcher thrD = htmtag.matcher(htm);
				htmtag = Pattern.compile("viewCount='(.+?)'",32);

				Matcher viewCount = htmtag.matcher(htm);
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

				map.put("title", mat.group(1).toString());
				map.put("author", mat5.group(2).toString());
				map.put("userId", mat5.group(4).toString());
				map.put("duration", utls.getTimeFormat(Long.parseLong(mat6
								.group(1).toString())));
				map.put("img",
						utls.GetImageLocation("http://www.youtube.com/watch?v="
								+ mat6.group(4).toString()));
				map.put("IdVedio", mat6.group(4).toString());
				try {
					map.put("published", utls.getTimeDiff(mat2.group(2).toString(), cal.getTime()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
				map.put("updated", mat2.group(3).toString());
				try {
					// Two Data API calls follow. The video's snippet gives channelTitle and
					// channelId, and the subscription lookup with the access token adds idsubcribe
					// only when a subscription exists. A failure is printed, and the map is still
					// added without those keys.
					Html = utls.DownloadPage("https://www.googleapis.com/youtube/v3/videos?part=id%2C+snippet%2C+contentDetails&id="
					+ mat6.group(4).toString()+ "&key=YOUR_API_KEY");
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
						map.put("channelTitle",jsonObject.getJSONObject("snippet").getString("channelTitle"));
						map.put("channelId",jsonObject.getJSONObject("snippet").getString("channelId"));
					} catch (JSONException e) {

					}
					Html = utls.DownloadPage("https://www.googleapis.com/youtube/v3/subscriptions?part=snippet&forChannelId="
					        + map.get("channelId").toString()+"&mine=true&key=YOUR_API_KEY&access_token="+utls.Acctoken);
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
				col.add(map);
			}
			return col;
		}

		@Override
		public void run() {
			Bundle data = new Bundle();
			data.putSerializable("data", GetVedioss(url, postion, "", ""));
			Message msg = Message.obtain();
			msg.setData(data);
			Loader.sendMessage(msg);
		}
	}

	private static final int SHAKE_THRESHOLD = 800;
	private AdabterCashing.AdabterCashingListen lt;
	private boolean onhome;
	private boolean onRestoreInstanceState;

	@Override
	public void OnresAvilable(List<YoutubeItem> urls, Object sub) {
	}

	@Override
	public void Onselectres(String url, int pos) {

	}

	@Override
	public void onSavedimage(File pictureFile) {
	}

	@Override
	public void OnFullShow() {
		}

	@Override
	public void OnFullHide() {
	}

	/**
	 * Asks for the single top running task; true when its top activity belongs to another package,
	 * false when the list is empty or it is this app.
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
	}@Override
	protected void onResume() {
		// Pairs with the unregister in onPause, so shake detection runs while the activity is in
		// front.
		super.onResume();
		mSensorManager.registerListener(mSensorListener,
				mSensorManager

				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	
	}

	/**
	 * Needs API level above 11. Spreading past 1.5× the starting span enlarges and pinching below
	 * start/1.5 shrinks; from 200 px, above 300 enlarges and below 133.3 shrinks. With aa "1" and
	 * layouttype not 1 the player toggles full screen; otherwise the requested orientation
	 * changes.
	 */
	@Override
	public void OnZoomPinch(float startingSpan,final ScaleGestureDetector detector) {
		if (Build.VERSION.SDK_INT > 11) {
			if (detector.getCurrentSpan() > startingSpan * 1.5) {
				if (staet) {
					if (getResources().getString(R.string.aa).equals("1")&&layouttype!=1) {
						playerFragment.ToggleFull();
						staet = false;
				} else {
					// A pinch-out sets open and stoprot, so onConfigurationChanged follows the
					// forced landscape while other rotation is held. The current layout params are
					// saved first if none were kept.
					open = true;
					stoprot = true;
					try {
						if (saved == null && playerFragment.getLayoutParams() != null) {
							saved = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();

						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					staet = false;
					Log.d("Rowv", "true");
				}
			}} else if (detector.getCurrentSpan() < startingSpan / 1.5) {
				if (staet) {
					if (getResources().getString(R.string.aa).equals("1")&&layouttype!=1) {
						playerFragment.ToggleFull();
					} else {
						if (utls.getOriatation(this) == 0) {
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
						} else {

							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						}
					}open = false;
					staet = false;

					stoprot = false;
					Log.d("Rowv", "false");
				}
			}
		}

	}

	/**
	 * Current video ID; an empty value means none has been found yet. Feed URLs, share text,
	 * bookmarks and history all read it.
	 */
	String Vedio_ID = "";
	private YouTubePlayer players;
	private LoginDatabase databaselogin;
}
