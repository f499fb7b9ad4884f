/*
 * Hosts one video player view above a tabbed pager of info, playlist, comment and related-video
 * fragments, and hands playback off to a popup player or to background audio. Playback callbacks
 * from the player view (OnPrepared, OnChangeVedio, OnNext, OnPrevious) update Vedio_ID, record
 * history and call adapter.notifyDataSetChanged so the pager rebuilds its per-video fragments.
 * Static fields in Setting (v, mUri, mMediaPlayer, mCastManager) carry the live player to
 * PopPlayerManegar; they are written just before a popup is built, and Setting.v is cleared in
 * onDestroy. PlayerPopupService2 is bound in onStart to show a notification while the app is
 * hidden, and it is unbound on back, in onStop and in onDestroy, always behind the mBounded flag.
 * Video details are downloaded on a worker thread by PhotosLoader, posted to the Loader handler on
 * the main thread, and bound into the views by getViewss.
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
import com.Prinevik.playervxm.VideoViewEx13;
import com.Prinevik.playervxm.YoutubeItem;
import com.Prinevik.playervxm.subtitles;
import com.astuetz.PagerSlidingTabStrip;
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
 * Implements every listener that the player view, pager, search view and caching adapter call back
 * on, so all those events arrive on this one activity instance and share its fields.
 */
public class PlayerManegar extends ActionBarActivity implements YouTubePlayer.PlayerStateChangeListener, YouTubePlayer.PlaylistEventListener,
		ActionFull, ActionTouch, ViewPager.OnPageChangeListener, AdabterCashing.AdabterCashingListen, VideoListener,
		SearchView.OnSuggestionListener, SearchView.OnQueryTextListener,
		MenuItemCompat.OnActionExpandListener, Playerlestiner, utls.ActivityListen {

	public GridFragmentInfo gr;

	private String User;
	/**
	 * Set to 1 by a landscape configuration change and to 0 by a portrait one; OnOriantationScreen
	 * relays out the views only while this is 0.
	 */
	private int land;
	private Display display;

	private SensorManager mSensorManager;
	private float x, y, z;
	private float last_x, last_y, last_z;
	private float lastUpdate;

	private VideoCastManager mCastManager;
	private MenuItem mediaRouteMenuItem;
	private String PlayList_ID;
	private MenuItem msub;
	private SearchView searchView;

	private boolean sensor;
	public GridFragmentVedio grp;

	protected boolean dig;

	/**
	 * Non-null only between onServiceConnected and onServiceDisconnected; menu item 10 and onHome
	 * mode 1 call it directly to post the playback notification.
	 */
	protected PlayerPopupService2 mServer;
	/**
	 * Every unbindService call checks and clears this flag, so the back, stop and destroy paths
	 * can all run without unbinding twice.
	 */
	protected boolean mBounded;
	private boolean newload;

	List<YoutubeItem> urls;
	YoutubeItem urlv;

	boolean first = false;

	private SensorManager sensorMgr;

	/**
	 * Changed only while the YouTube player field is non-null: set on a turn to landscape, cleared
	 * on a turn back to portrait.
	 */
	boolean full = false;
	private LinearLayout.LayoutParams saved = null;
	String Vedio_ID = "";
	private String userId = "";
	/**
	 * True outside full screen; onCreateOptionsMenu uses it with the style preference to choose
	 * the light search and overflow icons.
	 */
	private boolean normal = true;
	static final private int ID_wach = 1;
	static final private int ID_fav = 2;
	static final private int ID_offline = 3;
	static final private int ID_playfl = 4;
	static final private int ID_play = 5;
	static final private int ID_OK = 6;
	static final private int ID_share = 7;
	private String Upload;
	private Typeface robotBold;
	private QuickAction quickAction;
	private ShareActionProvider mShareActionProvider;
	private PlayerManegar act;
	private int bookmark;
	private channelsDatabase databaseBooks;
	private BookMarkDatabase databaseBook;
	private MenuItem subMenuItem;
	private String datas;
	private boolean Subcriber;
	/**
	 * Set by onPause when another app's activity is on top; while it is true, onStop leaves the
	 * service bound so the notification keeps working.
	 */
	private boolean onback;
	private boolean book;
	private String title;
	private HistroyDatabase database;
	private SuggestionsDatabase databaseS;
	private PlacesAutoCompleteAdapter adapterComplete;
	/**
	 * 0 when resource string aa is not "1", 2 when aa is "1" and bb is "2", otherwise 1; the
	 * layout, pinch and full-screen code branch on it.
	 */
	private int layouttype;
	private static final int SHAKE_THRESHOLD = 800;
	/**
	 * While true, orientation changes do not switch the player into or out of landscape; it is set
	 * by the player's orientation-lock callback and by a pinch that opens full screen.
	 */
	private boolean stoprot;
	private TextView titles;
	private ImageView imgv;
	private Button subcribbtn;
	private TextView disliketext;
	private boolean onRestart;
	private LoginDatabase databaselogin;
	private Button imgc;
	private TextView liketext;
	/**
	 * Id of the video whose history row was last written; OnPrepared compares it with Vedio_ID so
	 * each video is recorded once, not on every prepare.
	 */
	private String idvtemp = "";
	/**
	 * Set in onScaleBegin and cleared after the first pinch action, so one gesture toggles full
	 * screen at most once.
	 */
	boolean staet;
	public boolean check;
	/**
	 * Set when the activity leaves through onBackPressed; onDestroy then does not destroy the
	 * player surface, which a popup may still be using.
	 */
	private boolean fromback;
	private View layout;

	private boolean fromuser;
	private boolean onRestoreInstanceState;
	/**
	 * True after a pinch-out opened landscape; it lets onConfigurationChanged still call
	 * setlandscape while stoprot is set, and stops OnFullScreen from handing rotation back to the
	 * sensor.
	 */
	private boolean open;
	public GridFragmentVedio grv;
	public GridFragmentVedio grv2;
	public GridFragmentComment grc;
	private Configuration newConfigs;
	private FragmentManager fr;
	private int landex;

	private VideoViewEx13 playerFragment;
	private YouTubePlayer players;
	/**
	 * Keeps the detail ViewFlipper from advancing on every later getViewss call.
	 */
	private boolean firsttime;
	private ProgressBar prog;

	// set when the activity is sent to the background from the menu
	private boolean frommenu;
	private boolean praped;

	// Sensor shake action
	private float mAccel; // acceleration apart from gravity
	private float mAccelCurrent; // current acceleration including gravity
	private float mAccelLast; // last acceleration including gravity

	/**
	 * Detects a shake from accelerometer readings and, when the shake preference is on, moves the
	 * playing video into the popup player and sends the task to the back.
	 */
	private final SensorEventListener mSensorListener = new SensorEventListener() {

		public void onSensorChanged(SensorEvent se) {
			float x = se.values[0];
			float y = se.values[1];
			float z = se.values[2];
			mAccelLast = mAccelCurrent;
			// Magnitude of the acceleration vector; at rest it is about 9.81, the value
			// mAccelCurrent is seeded with in onCreate.
			mAccelCurrent = (float) Math.sqrt((double) (x * x + y * y + z * z));
			float delta = mAccelCurrent - mAccelLast;
			// Low-pass filter: the old value decays by 0.9 per reading and the latest change is
			// added. Example: at rest mAccel stays near 0; a jolt from 9.81 to 16 gives delta
			// 6.19, so mAccel passes 4.9 and the shake fires.
			mAccel = mAccel * 0.9f + delta;
			// a shake moves playback to the popup player
			if (utls.getShake(PlayerManegar.this) && Math.abs(mAccel) > 4.9) {
				try {
					playerFragment.Puase();
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// First stops repeated handoffs while the phone keeps shaking; it is cleared in
				// onRestart. Without a valid stream URL there is nothing to hand to the popup.
				if (!First && playerFragment.GetDataUrlValid() != null) {
					YoutubeItem urlv = playerFragment.GetDataUrlValid();
					urlv.Publish_Video = Vedio_ID;

					// These static fields are how the popup picks up the same cast session, URI
					// and MediaPlayer instead of starting a new stream.
					Setting.mCastManager = playerFragment.mCastManager;

					Setting.mUri = playerFragment.getPlayer().mUri();
					Setting.v = null;
					Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();
					playerFragment.SettypeSurface(VideoView.StillAudio);

					// praped becomes true in OnPrepared and false on each video change, so a popup
					// is built only once the current video has been prepared.
					if (praped) {
						playerFragment.SettypeSurface(VideoView.StillAudio);
						new PopPlayerManegar(PlayerManegar.this, PlayList_ID, User, playerFragment.pos, playerFragment.Array, urls, urlv,
								(int) playerFragment.GetDauration(), (Integer) utls.getAspectpop(PlayerManegar.this)[0],
								(Double) utls.getAspectpop(PlayerManegar.this)[1], Setting.mUri);
					}
					// frommenu makes the onHome call from onPause skip its own handoff, since this
					// one has already happened.
					frommenu = true;
					First = true;
					moveTaskToBack(true);
				}
			}
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	/**
	 * Set after a shake handoff and cleared in onRestart when the user comes back to this screen.
	 */
	boolean First = false;
	public boolean isScreenOn;
	/**
	 * Stores in isScreenOn whether the screen is on at the moment the broadcast arrives, using
	 * PowerManager.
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

	BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			onPause();
			playerFragment.SettypeSurface(VideoView.DestroySurface);
			IntentFilter iff = new IntentFilter();
			try {
				unregisterReceiver(this);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

	};

	/**
	 * setBackground exists only from API 16 (Jelly Bean), so older devices use the deprecated
	 * setBackgroundDrawable.
	 */
	private void changeColorBackground(int newColor){ 
		Drawable colorDrawable = new ColorDrawable(newColor); 
		if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			findViewById(R.id.fram1).setBackgroundDrawable(colorDrawable);
		} else {
			findViewById(R.id.fram1).setBackground(colorDrawable);
		}
	 }
	
	 
	 /**
	  * Reapplies the themed icon, tab indicator color, frame background and action bar color; it
	  * runs in onCreate and again when full screen ends, to undo the translucent bar.
	  */
	 private void changeColor(int newColor) {
		 if(!utls.getStyle(this))
			 getSupportActionBar().setIcon(R.drawable.viral1_white);
		 else
			 getSupportActionBar().setIcon(R.drawable.viral1_gradient);
		 mSwipeyTabs.setIndicatorColor(utls.getTabColor(this));
		 changeColorBackground(utls.getColorBackgroundInfo(this));
		 if (Build.VERSION.SDK_INT >= 7){
			 Drawable colorDrawable = new ColorDrawable(newColor); 
			 Drawable bottomDrawable = getResources().getDrawable(R.drawable.ab_bottom_solid_keep); 
			 // The bottom drawable is the first layer, so it is drawn underneath and the solid
			 // color is drawn over it.
			 LayerDrawable ld = new LayerDrawable(new Drawable[] { bottomDrawable , colorDrawable });
			 getSupportActionBar().setBackgroundDrawable(ld);
			 getSupportActionBar().setDisplayShowTitleEnabled(false);
			 getSupportActionBar().setDisplayShowTitleEnabled(true);
		 }  
	 }
	
	
	/**
	 * The tab strip gets the same two layers as the action bar, while the sp view gets the plain
	 * color only; sp is null-checked because the layout may not contain it.
	 */
	private void changeColorTab()
	{ 
		    Drawable colorDrawable = new ColorDrawable(utls.getColorTabBackground(this)); 
			 Drawable bottomDrawable = getResources().getDrawable(R.drawable.ab_bottom_solid_keep); 
			 LayerDrawable ld = new LayerDrawable(new Drawable[] { bottomDrawable , colorDrawable });
			if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				mSwipeyTabs.setBackgroundDrawable(ld);
				if(sp!=null)
				sp.setBackgroundDrawable(colorDrawable);
			} else {
				mSwipeyTabs.setBackground(ld);
				if(sp!=null)
				sp.setBackground(colorDrawable);
			}
	 }
	
	
	
	/**
	 * Large layout 1 rebuilds its panels through Setlayout_Large_landscape; phones and large
	 * layout 2 switch the player into or out of landscape instead, and only when the landscape
	 * preference is on and the orientation preference is 0.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		newConfigs = newConfig;

		// Layout 2 fails this test and is handled by the phone branch below.
		if(getResources().getString(R.string.aa).equals("1")  && layouttype!=2)
		{if(layouttype==1)
		{ 

			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
				Setlayout_Large_landscape(true);

			else
				Setlayout_Large_landscape(false);
		}
		}
		else
		{	if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			land=1;
			if ( 
					utls.getLand(this) &&
					utls.getOriatation(this)== 0) {
				sensor = true;
				// A locked orientation (stoprot) blocks the landscape switch unless the lock came
				// from a pinch that opened full screen.
				if (!stoprot || open)
					try {
						playerFragment.setlandscape(true);
					} catch (Exception ex) {
					}

			} else {
				if (players != null)
					full = true;
			}
		}


		else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			land=0;
			if (utls.getLand(this) &&
					utls.getOriatation(this)== 0) {
				sensor = true;

				try {
					if (!stoprot)
						playerFragment.setlandscape(false);
				} catch (Exception ex) {
					// If switching back fails, rotation is handed back to the sensor so the screen
					// can still turn.
					if (utls.getOriatation(this)== 0)
						 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					ex.printStackTrace();
				}
			} else {
				if (players != null)
					if (full)
						full = false;

			}
		}
		}

	  
	}

	@Override
	public void onAdStarted() {

	}

	@Override
	public void onError(YouTubePlayer.ErrorReason reason) {

	}

	/**
	 * Starts playback as soon as the YouTube player reports that the video has loaded.
	 */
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

	String type = "Normal";

	private LinearLayout.LayoutParams lyp;
	private LinearLayout.LayoutParams lip;

	private View sp;


	 /**
	  * Reads the platform's status_bar_height dimension by name; returns 0 when the resource id is
	  * not found, so callers then add no offset.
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
	 * Builds the screen in a set order: theme and window feature, content view, pager and tabs,
	 * player view, then loading, sensors and colors. The player must exist before loading starts,
	 * and the tabs must exist before their colors are set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the cast manager left by an earlier player screen, otherwise asks the application
		// for one.
		if(Setting.mCastManager ==null)
			mCastManager =
			CastApplication.getCastManager(this);
		else{
		mCastManager =
		Setting.mCastManager;
		}
		
		// Picks layouttype from the resource strings aa and bb; on phones it also forces portrait
		// when the orientation preference is not 0.
		if (getResources().getString(R.string.aa).equals("1")) {
			if(getResources().getString(R.string.bb).equals("2"))
			{layouttype=2;
			CONTENT = new String[] { getResources().getString(R.string.Comment),
					getResources().getString(R.string.Related_Video), getResources().getString(R.string.More_From_User) };}
			
			else
			{	CONTENT = new String[] { getResources().getString(R.string.Info), getResources().getString(R.string.Comment),
					getResources().getString(R.string.Related_Video), getResources().getString(R.string.More_From_User) };
			    layouttype=1;
			}

		} else {
			if(utls.getOriatation(this)!=0)
				 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if(utls.getStyle(this))
		setTheme(R.style.playerBarnewwp);
		else
		setTheme(R.style.playerBarnewp);
		// requestWindowFeature must be called before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		display =  getWindowManager().getDefaultDisplay();

		setContentView(R.layout.player_layout);
		// Each assignment replaces the one before it, so these lines decide the tab titles the
		// pager uses.
		CONTENT = new String[] { getResources().getString(R.string.Info), getResources().getString(R.string.Comment),
				getResources().getString(R.string.Related_Video), getResources().getString(R.string.More_From_User) };
		CONTENT = new String[] { getResources().getString(R.string.Info), getResources().getString(R.string.Playlist),
				getResources().getString(R.string.Comment) };
		if (getResources().getString(R.string.aa).equals("1")) {
			CONTENT = new String[] { getResources().getString(R.string.Playlist),
					getResources().getString(R.string.Comment),getResources().getString(R.string.Related_Video) };
		  }
		if(!utls.getStyle(this))
		getSupportActionBar().setIcon(R.drawable.viral1_white);
			else
		getSupportActionBar().setIcon(R.drawable.viral1_gradient);
		
		 // The field starts as this same literal, so a new instance reads its video, playlist,
		 // user, type and saved position from the intent extras.
		 if(Vedio_ID=="")
		 {   Vedio_ID = getIntent().getExtras().getString("ID");
		     PlayList_ID = getIntent().getExtras().getString("PlayList_ID");
		     User = getIntent().getExtras().getString("User");
		     type=getIntent().getExtras().getString("Type");
		     databaseBook=  new BookMarkDatabase(this);
		     duration = getIntent().getExtras().getLong("duration");
		     // A stored bookmark position for this video; OnPrepared seeks to it when it is above
		     // 0 and bookmarks are enabled.
		     bookmark=databaseBook.getBookmarks(Vedio_ID);
		 }
		newload = true;
		database=new HistroyDatabase(this);
		
        CreateQuicAction();
        getSupportActionBar().setTitle("");
		fr=getSupportFragmentManager();
		// The adapter uses CONTENT for its titles and count, so CONTENT must be set before the
		// pager is attached.
		adapter = new GoogleMusicAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		layout=(View)findViewById(R.id.li);
		sp=(View)findViewById(R.id.sp);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		if(!utls.getStyle(this))
		getSupportActionBar().setIcon(R.drawable.viral1_white);
			else
		getSupportActionBar().setIcon(R.drawable.viral1_gradient);
		mSwipeyTabs = (PagerSlidingTabStrip) findViewById(R.id.swipey_tabs);
		pager.setAdapter(adapter);
		mSwipeyTabs.setViewPager(pager);
		 robotBold = Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
		mSwipeyTabs.setTypeface(robotBold, Typeface.BOLD);

		mSwipeyTabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.tex));

		// Keeps every tab alive off screen: with 3 tabs the limit is 2, so the fragments are not
		// rebuilt while swiping.
		pager.setOffscreenPageLimit(CONTENT.length-1);
		pager.setCurrentItem(0,true);
		// Stops the player that an earlier screen left in Setting.v and stores its position in the
		// view tag, which onRestart reads back as a Number. When there is no earlier player, the
		// exception is caught and nothing happens.
		try {
			Setting.v.resete();
			Setting.v.setTag(Setting.v.GetDauration());
		Setting.v.Puase();
		Setting.v.SettypeSurface(VideoView.DestroySurface);
		if(Setting.v.getPlayer().isPlaying())
			Setting.v.getPlayer().stopPlayback();
		
		}catch(Exception ex)
		{	ex.printStackTrace();
			
		}
		 playerFragment = (VideoViewEx13) findViewById(R.id.youtube_view);
		 playerFragment.PlayAnimation(true);
		 // From here Setting.v points at this screen's player, so the next screen or popup can
		 // stop it in the same way.
		 Setting.v=playerFragment;
         
		 playerFragment.SetMute(false);
		saved = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
		playerFragment.SetPlayerlestiner(this);
		Point size = new Point();
		// Phone layout: puts the player below the action bar and sizes it to 16:9 from the shorter
		// screen side, switching it to landscape when the display is already rotated 90 or 270
		// degrees.
		if (!getResources().getString(R.string.aa).equals("1")) {
			ViewGroup.LayoutParams pp = playerFragment
					.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pp).setMargins(0,
					getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
            int width;
			 if (Build.VERSION.SDK_INT >= 13) {
				display.getSize(size);
				if (!(display.getOrientation() == Surface.ROTATION_90 || display.getOrientation() == Surface.ROTATION_270))
						{
				        width= size.x;}
				else
				{		width= size.y;
				playerFragment.setlandscape(true);}
		         }
			else {
				if (!(display.getOrientation() == Surface.ROTATION_90 || display.getOrientation() == Surface.ROTATION_270)) {
				width = display.getWidth();}
				else{
				width= display.getHeight();
				playerFragment.setlandscape(true);
				}
			}
			// Example: a 1080-pixel width gives a height of 607 pixels (1080 × 9 / 16, truncated).
			pp.height = (int) (width * (9.0 / 16.0));
			playerFragment.setLayoutParams(pp);
			playerFragment.requestLayout();
			
			 // Orientation preference 0 lets the sensor rotate the screen.
			 if(utls.getOriatation(this)== 0)
			     setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			
			
			LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
			pp.setMargins(0,
					getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
			
		}

		 if (!getResources().getString(R.string.aa).equals("1"))
				if (utls.getLand(this)) {
			        playerFragment.ShowFullScreen(false);
				}
		 playerFragment.SetColorProgress(utls.getColorProgress(this)[3],
					utls.getColorProgress(this)[0],
					utls.getColorProgress(this)[1],
					utls.getColorProgress(this)[2]);
		
		
		 playerFragment.SetVolumeTouch(!utls.getGesture(this));
		 
		
		// Aspect values come as an Object array: an Integer mode at index 0 and a Double ratio at
		// index 1.
		playerFragment.SetAspectRatio((Integer)utls
				.getAspect(this)[0], (Double)utls
				.getAspect(this)[1]);
		 act=this;
		playerFragment.SetFragment(getSupportFragmentManager());
		
		playerFragment.SetHolderUp(false);
		
		// A normal start loads the playlist, passing the access token when a user is set. A start
		// from the popup restores the track list, position, stream list and playback position from
		// the extras, and also the MediaPlayer from Setting when smooth mode is on.
		if(!type.equals("Popup"))
		{  if(User==null)
		 playerFragment.loadplaylist(PlayList_ID,(String)utls.getResluotion(this)[0],(Integer)utls.getResluotion(this)[1],true);
		else
		 playerFragment.loadplaylist(PlayList_ID,utls.Acctoken,(String)utls.getResluotion(this)[0],(Integer)utls.getResluotion(this)[1],true);

		}else
		{   if(utls.getsmooth(this))
			      playerFragment.SetMediaplayer(Setting.mMediaPlayer,Setting.mUri);
		   playerFragment.Setreslution((String)utls.getResluotion(act)[0], (Integer)utls.getResluotion(act)[1]);
		   
			playerFragment.Array = (ArrayList<HashMap<String, String>>) getIntent().getExtras().getSerializable("Array");
			playerFragment.LoadBuitin(true);
			playerFragment.SeekTrack(getIntent().getExtras().getInt("pos",0));
			 playerFragment.SetUrlsMenual((YoutubeItem) getIntent().getExtras().getSerializable("urlv"), (List<YoutubeItem>) getIntent().getExtras().getSerializable("urls"), (int) duration);
		 
		  new Handler()
		  .postDelayed(new Runnable() {
		      @Override
		      public void run() {
		       }
		  }, 2000);
		}
		if (!getResources().getString(R.string.aa).equals("1")) {
			lyp = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
			lip = (LinearLayout.LayoutParams) layout.getLayoutParams();
		}
		Log.d("pos","msg"+mSwipeyTabs.getChildCount());
		
        playerFragment.SetOnActionTouch(this);
		
		playerFragment.SetOnActionFull(this);
		
		playerFragment.setLoaderVideo(this);
		first = true;
		playerFragment.SetActionBar(getSupportActionBar());
		if(mCastManager!=null)
		playerFragment.ConnectCast(mCastManager);
		// Used as the translucent action bar background in full screen; OnFullScreen sets its
		// alpha to 150.
		holderDrawable = getResources().getDrawable(R.drawable.hdholderds);
		mSwipeyTabs.setTextSize((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,getResources().getDisplayMetrics()));
		mSwipeyTabs.setIndicatorColor(Setting.coloractionbar);
		playerFragment.requestFocus();
		
		// Layout 2 moves the tabs below the action bar, loads the video details at once through
		// showResults, and fixes the screen in landscape.
		if(getResources().getString(R.string.aa).equals("1") && getResources().getString(R.string.bb).equals("2"))
		{
			ViewGroup.LayoutParams pps =mSwipeyTabs.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pps).setMargins(0,
					getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
	        showResults();
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		
		
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mSwipeyTabs.setDividerColor(utls.getColorTabDivider(this));
		mSwipeyTabs.setTextColor(utls.getColorTabText(this));
		mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
		mAccel = 0.00f;
		// Seeding both readings with gravity makes the first delta about 0, so the first reading
		// cannot count as a shake.
		mAccelCurrent = SensorManager.GRAVITY_EARTH;
		mAccelLast = SensorManager.GRAVITY_EARTH;
	    mSwipeyTabs.setShouldExpand(true);
	
	    
	    setShareIntent();
	    
	    changeColor(utls.getActionBarColor(this));
	    
	    changeColorTab();
	    int actionBarTitleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
	    if (actionBarTitleId == 0) {
	    	actionBarTitleId = R.id.action_bar_title;
	    }
	    if (actionBarTitleId > 0) {
	    	TextView view = (TextView) findViewById(actionBarTitleId);
	    }
	    // Catches a phone that is already in landscape when the activity starts.
	    if( (display.getOrientation() == Surface.ROTATION_90 || display.getOrientation() == Surface.ROTATION_270 )  )
		    if (!getResources().getString(R.string.aa).equals("1"))
	    playerFragment.setlandscape(true);
	    

	    
	    setShareIntent();
	    
		
	}


	@Override
	public void onPlaylistEnded() {

	}

	

	@Override
	public void onNext() {

	}

	@Override
	public void onPrevious() {

	}

	/**
	 * Builds the Open URL dialog. A non-empty input containing "youtube" is passed to
	 * utls.GetBwtTex with the markers "v=" and "&", and the result is used as the video id; any
	 * other input is used as the id as typed. Both paths load the video, go back to the first tab
	 * and refresh the pager.
	 */
	private Dialog createExampleDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.Open_Url));
		builder.setMessage(getResources().getString(R.string.Enter_Full));

		// Use an EditText view to get user input.
		final EditText input = new EditText(this);
		input.setId(33909);
		builder.setView(input);

		builder.setPositiveButton(getResources().getString(R.string.Open), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String value = input.getText().toString();
				if (!value.equals("")) {

					if (value.contains("youtube")) {
						String v = utls.GetBwtTex(value, "v=", "&");
						Vedio_ID = v;
						
						playerFragment.SetIdVedio(Vedio_ID,(String)utls
								.getResluotion(PlayerManegar.this)[0], (Integer)utls
								.getResluotion(PlayerManegar.this)[1]);
						pager.setCurrentItem(0, true);
						adapter.notifyDataSetChanged();

					} else {
						Vedio_ID = value;
						
						playerFragment.SetIdVedio(Vedio_ID,(String)utls
								.getResluotion(PlayerManegar.this)[0], (Integer)utls
								.getResluotion(PlayerManegar.this)[1]);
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
	 * The numeric cases match the item ids added to the overflow submenu in onCreateOptionsMenu;
	 * any id not handled here goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		
		

		switch (item.getItemId()) {

		// Settings opens for a result with request code 1.
		case 5:
			
			Intent i = new Intent(this, UserSettingActivity.class);
			startActivityForResult(i, 1);
			ret = false;
			break;

		case ID_OK:
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.player.page"));
			startActivity(browserIntent);
			break;
		// Equalizer: passes the player's audio session id to the system audio-effect panel; if no
		// app handles it, the ActivityNotFoundException is caught and nothing opens.
		case 7: {
			 Intent ig = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
	            ig.putExtra(AudioEffect.EXTRA_AUDIO_SESSION,playerFragment.getPlayer().getMediaplayer().getAudioSessionId());
	            try {
	            	startActivityForResult(ig, 0);
	            } catch (android.content.ActivityNotFoundException ex) {
	            	ex.printStackTrace();
	            }
			break;
		}
		// From API 11 the content ClipboardManager with ClipData is used; older devices only have
		// the text ClipboardManager.
		case 8: {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				{
				ClipboardManager clipboard =(ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("Video Url", "https://www.youtube.com/watch?v="+Vedio_ID);
				clipboard.setPrimaryClip(clip);}
				else
					  {android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                      clipboard.setText("https://www.youtube.com/watch?v="+Vedio_ID);}
			ret = false;
			break;
		}
		
		
		// Up navigation tears down the surface and stops loading before finishing.
		case android.R.id.home:
			playerFragment.SettypeSurface(VideoView.DestroySurface);
			playerFragment.stoploading=true;
			this.finish();
			break;
		
		// Hide App keeps only the audio playing, sends the task to the back and posts the playback
		// notification through the bound service.
		case 10:

			playerFragment.SettypeSurface(VideoView.StillAudio);
			// Set before moveTaskToBack so that onHome, called from onPause, skips its own
			// handoff.
			frommenu = true;
			moveTaskToBack(true);
			mServer.updateNotificationPlay(playerFragment.titles,"","");
			mServer.loadbitmap(Vedio_ID, title, true);

			
			break;
			
		case 18: {
			new Quickopration(this,true,"Fav",Vedio_ID);
			break;
		}
		case 19: {
			new Quickopration(this,true,"PlayList",Vedio_ID);
			break;
			
		}
		// Offline save: copies the download fields of the current stream into a new item and
		// queues it in the shared Setting.mAdapter, creating that adapter on first use. Nothing is
		// queued while no valid stream exists.
		case 20: {
            YoutubeItem yot;
				yot = new YoutubeItem();
				urlv = playerFragment.GetDataUrlValid();
				if (urlv != null) {

					yot.DownloadUrl = urlv.DownloadUrl;
					yot.VedioSize = urlv.VedioSize;
					yot.Extention = urlv.Extention;
					yot.Title = urlv.VedioTitle;
					if (Setting.mAdapter != null)
						Setting.mAdapter.AddUrlCashing(yot, Vedio_ID);
					else {
						Setting.mAdapter = new AdabterCashing(PlayerManegar.this, lt);
						Setting.mAdapter.AddUrlCashing(yot, Vedio_ID);
					}

				}


			break;
		}
		case 21: {
			new Quickopration(this,true,"Watch",Vedio_ID);
			break;
		}
          

		case 23: {
			createExampleDialog().show();
			break;
		}
		// Subtitles: the player fetches the list of available languages, which comes back through
		// OnGetListsubtitle.
		case 223:
			if(playerFragment!=null)
			{
			playerFragment.LoadListsubtitle();
			}
			break;
			
		case 1000: {
			playerFragment.SettypeSurface(VideoView.DestroySurface);
			this.finish();
			break;
			
		}
		
		default:
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}


	/**
	 * onSuggestionClick: reads the suggest_text_1 column of the chosen row and submits it as the
	 * query, which runs onQueryTextSubmit.
	 */
	@Override
	public boolean onSuggestionSelect(int position) {
		searchView.performClick();
		return false;
	}

	@Override
	public boolean onSuggestionClick(int position) {
		CursorWrapper cursor = (CursorWrapper) searchView.getSuggestionsAdapter().getItem(position);
		int indexColumnSuggestion = cursor.getColumnIndex("suggest_text_1");
		searchView.setQuery(cursor.getString(indexColumnSuggestion), true);
		return true;
	}

	@Override
	public void OnClose() {

	}

	/**
	 * Called by the caching adapter to move playback to a popup; the popup-press preference picks
	 * one of three ways. 0 hands over the live player and sends the task to the back, 1 hands it
	 * over and finishes at once, 2 builds a popup that loads the playlist again.
	 */
	@Override
	public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv) {

		try {
			playerFragment.Puase();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		urlv.Publish_Video = Vedio_ID;
		int y = 1;
		if (y == 1) {
			// The MediaPlayer and URI are passed through Setting, and Setting.v is cleared so this
			// screen no longer owns the player.
			if (utls.getPresspop(this)== 0) {

				Setting.mUri = playerFragment.getPlayer().mUri();
				Setting.v = null;
				Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();
				playerFragment.SettypeSurface(VideoView.StillBuffer);
				if (praped) {
					playerFragment.SettypeSurface(VideoView.StillBuffer);
					new PopPlayerManegar(PlayerManegar.this, PlayList_ID, User, playerFragment.pos, playerFragment.Array, urls, urlv,
							(int) playerFragment.GetDauration(), (Integer) utls.getAspectpop(this)[0],
							(Double) utls.getAspectpop(this)[1], Setting.mUri);

					frommenu = true;
					moveTaskToBack(true);
					// With home preference 1, the activity finishes one second after the handoff.
					if(utls.gethome(this)==1)
						 new Handler()
						  .postDelayed(new Runnable() {
						      @Override
						      public void run() {
						          finish();
						       }
						  }, 1000);
				}
			} else if (utls.getPresspop(this)== 1) {
				Setting.mUri = playerFragment.getPlayer().mUri();
				Setting.mCastManager = playerFragment.mCastManager;
				Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();
				if (praped) {

					playerFragment.SettypeSurface(VideoView.StillBuffer);

					new PopPlayerManegar(PlayerManegar.this, PlayList_ID, User, playerFragment.pos, playerFragment.Array, urls, urlv,
							(int) playerFragment.GetDauration(), (Integer) utls.getAspectpop(this)[0],
							(Double) utls.getAspectpop(this)[1], Setting.mUri);
				}
				
			    finish();
			}  else if (utls.getPresspop(this)== 2) {

				if(User==null) new PopPlayerManegar(this,PlayList_ID,null,(String)utls
							.getResluotion(this)[0], (Integer)utls
                            .getResluotion(this)[1],true);
				else
						new PopPlayerManegar(this,PlayList_ID,utls.Acctoken,(String)utls
								.getResluotion(this)[0], (Integer)utls
	                            .getResluotion(this)[1],true);
			}

		}

	}

	@Override
	public void onPageScrollStateChanged(int chen) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int pos) {
		
	}

	@Override
	public void OnChangeAdabter(CashingDataSource database, String text) {

	}

	/**
	 * Binds the notification service each time the screen becomes visible; the pager is refreshed
	 * only when the start did not come through onRestart.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Log.d("life", "onStart");
		Intent mIntent = new Intent(this, PlayerPopupService2.class);
		bindService(mIntent, mConnection, BIND_AUTO_CREATE);
		if(!onRestart)
			{adapter.notifyDataSetChanged();
		onRestart = false;
			
			}

	}

	/**
	 * Connecting stores the service and gives it this player view through the static
	 * PlayerPopupService2.v; disconnecting stops the service and drops the reference.
	 */
	ServiceConnection mConnection = new ServiceConnection() {

		public void onServiceDisconnected(ComponentName name) {
			
			mBounded = false;
			mServer.stopForeground(true);
			mServer.stopSelf();
			
			mServer = null;
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			
			mBounded = true;
			PlayerPopupService2.LocalBinder mLocalBinder = (PlayerPopupService2.LocalBinder) service;
			mServer = mLocalBinder.getServerInstance();
			PlayerPopupService2.v = playerFragment;
		}
	};

	private Drawable holderDrawable;



	/**
	 * Runs when the user returns to this screen: it clears the handoff flags and removes the
	 * notification. Unless the player is in audio-only mode, it restores the position from the
	 * view tag (set in onCreate) or from the saved duration.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		Log.d("life", "onRestart");
		// Clearing these lets the next shake or Home press hand playback off again.
		frommenu = false;
		First = false;
		if (mServer != null)
			mServer.stopForeground(true);
		
		if(playerFragment.getPlayer().Gettype()!=VideoView.StillAudio)
		{
		try {
			if(onback || (playerFragment.getTag()!=null && !(playerFragment.getTag() instanceof String)))
			{
			playerFragment.resume = true;
			if(playerFragment.getTag()!=null)
				playerFragment.dur=((Number)playerFragment.getTag()).intValue();
			else
				playerFragment.dur=(int)duration;
			playerFragment.getPlayer().seekTo((int)duration);
			Setting.v = playerFragment;
			}
		} catch (Exception ex) {}
		}
		else{
			Setting.v = playerFragment;
			}

		onRestart = true;

	}


	/**
	 * The sensor listener is removed here and added again in onResume, so shakes are not detected
	 * while the screen is paused.
	 */
	@Override
	protected void onPause() {
		
				mSensorManager.unregisterListener(mSensorListener);
		
		// True when another app is on top, which is taken to mean Home was pressed; the home
		// preference then decides in onHome what happens to playback.
		if (isApplicationSentToBackground(this)) {

			onHome((int)utls.gethome(this));
			onback = true;
		} else {
			onback = false;
		}
		
		super.onPause();
		Log.d("life", "onPause");
		try {
			// Saves the current position so onSaveInstanceState, onRestart and onDestroy's
			// bookmark all use the latest value.
			duration=playerFragment.GetDauration();
		}catch(Exception ex)
		{}
		

	}

	/**
	 * Playback position, passed to seekTo as an int; it comes from the intent, from onPause or
	 * from the saved state.
	 */
	private long duration;
	
	/**
	 * Only the position survives recreation; onRestoreInstanceState reads it back and refreshes
	 * the pager.
	 */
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
	    
	    duration=inState.getLong("duration");

	    onRestoreInstanceState=true;
	    adapter.notifyDataSetChanged();

	}
	
	/**
	 * Keeps the stream list and the chosen stream for the quick-action menu, which opens anchored
	 * to the tapped view.
	 */
	@Override
	public void OnMore(View v, List<YoutubeItem> urls, YoutubeItem urlv) {
		this.urls = urls;
		this.urlv = urlv;
		quickAction.show(v);

	}
	

	private ViewPager pager;

	private PagerSlidingTabStrip mSwipeyTabs, mSwipeyTabs1;
	FragmentStatePagerAdapter adapter;



	/**
	 * Locking keeps the current orientation: landscape (or reverse landscape when the display is rotated that way), or
	 * portrait with the sensor ignored. Unlocking gives rotation back to the sensor only when
	 * auto-rotate is on.
	 */
	@Override
	public void OnLockScreen(boolean lock) {

		if (lock) {
			if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
				// A configuration with no defined orientation is locked to plain landscape.
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED)
					 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				else if (display.getRotation() == Surface.ROTATION_180 || display.getRotation() == Surface.ROTATION_270)
					 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				else
					 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else
				 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		} else {
			if(utls.getOriatation(this)==0)
			 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		}

	}

	@Override
	public void OnMute(boolean mute) {

	}

	/**
	 * Stores the player's orientation lock. In the phone layout, while in portrait, unlocking
	 * relays out the container and the player.
	 */
	@Override
	public void OnOriantationScreen(boolean oriant) {
		
		
		stoprot = oriant;
		if (!getResources().getString(R.string.aa).equals("1") && !stoprot && land==0 )
		{try{
		layout.requestLayout();
		playerFragment.requestLayout();
		}
		catch(Exception ex)
		{}
		
		landex=1;
		}
	}

	/**
	 * Resets the per-video state for the new id: praped goes false until the next OnPrepared, and
	 * the bookmark is read again for that id.
	 */
	@Override
	public void OnChangeVedio(String idv) {
		Vedio_ID = idv;
		newload = true;
		type = "Normal";
		setShareIntent();
		bookmark=databaseBook.getBookmarks(Vedio_ID);
		praped = false;
		adapter.notifyDataSetChanged();
		// Layout 2 has no Info tab, so its details are reloaded through showResults.
		if(layouttype==2)
		showResults();

	}

	/**
	 * The back preference picks the action: 1 hands playback to the popup, 2 asks the user,
	 * anything else just finishes. Each path unbinds the service and finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		playerFragment.SettypeSurface(VideoView.DestroySurface);
		// dig is set once the choice dialog has been answered, so a later back press takes the
		// plain path.
		if (utls.getback(this)==1 && !dig) {
			YoutubeItem urlv=playerFragment.GetDataUrlValid();
			if(urlv!=null)
			{urlv.Publish_Video=Vedio_ID;
			Setting.mCastManager = playerFragment.mCastManager;
			Setting.mUri = playerFragment.getPlayer().mUri();
			Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();
			playerFragment.SettypeSurface(VideoView.StillBuffer);
			// Before the video is prepared there is nothing to hand over, so the player is stopped
			// instead of opening a popup.
			if (!praped) {
				if(playerFragment!=null)
				{
					 playerFragment.Setignor(false,false);	
					playerFragment.SettypeSurface(VideoView.DestroySurface);
		 		playerFragment.stoploading=true; 
				if (mBounded == true) {
					unbindService(mConnection);
					mBounded = false;
				}
				}
			} else
			{
				playerFragment.SettypeSurface(VideoView.StillBuffer);
				new PopPlayerManegar(PlayerManegar.this, PlayList_ID, User, playerFragment.pos, playerFragment.Array, urls, urlv,
						(int) playerFragment.GetDauration(), (Integer) utls
						.getAspectpop(this)[0],  (Double) utls
						.getAspectpop(this)[1], Setting.mUri);
			}}
			// Tells onDestroy not to destroy the surface, which the popup may now be drawing into.
			fromback = true;
				if (mBounded == true) {
					unbindService(mConnection);
					mBounded = false;
				}
		     	super.onBackPressed();
		     	finish();	
		     	
		} else if (utls.getback(this)== 2&& !dig) {
			AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
			builderSingle.setIcon(io.vov.vitamio.R.drawable.ic_launcher);
			builderSingle.setTitle("Choose");
			final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
			String[] arr = getResources().getStringArray(R.array.onback);
			// The loop stops one short, so the last entry of the onback array is never offered.
			for(int i=0;i<arr.length-1;i++) { arrayAdapter.add(arr[i]); }
			
			builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{					
					// Item 1 hands playback to the popup in audio mode; any other item just closes
					// the screen.
					if(which == 1)
					{									
						YoutubeItem urlv=playerFragment.GetDataUrlValid();										
						if(urlv!=null)
						{urlv.Publish_Video=Vedio_ID;
						Setting.mCastManager = playerFragment.mCastManager;
						Setting.mUri = playerFragment.getPlayer().mUri();
						Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();
						playerFragment.SettypeSurface(VideoView.StillBuffer);
						if (!praped) 
						{
							if(playerFragment!=null)
							{
							    playerFragment.Setignor(false,false);	
								playerFragment.SettypeSurface(VideoView.DestroySurface);
						 		playerFragment.stoploading=true;
								if (mBounded == true) 
								{
								unbindService(mConnection);
								mBounded= false;
								}
							}
						}
						else
						{
							playerFragment.SettypeSurface(VideoView.StillAudio);
							new PopPlayerManegar(PlayerManegar.this, PlayList_ID, User, playerFragment.pos, playerFragment.Array, urls, urlv,
							(int) playerFragment.GetDauration(), (Integer) utls
							.getAspectpop(PlayerManegar.this)[0], (Double) utls
							.getAspectpop(PlayerManegar.this)[1], Setting.mUri);
						}
						}
						if (mBounded == true) 
						{
						unbindService(mConnection);
						mBounded = false;
						}
					dig = true;
					finish();
					}
					else
					{
					  dig = true;
					  if (mBounded == true) 
					  {
					  unbindService(mConnection);
					  mBounded = false;
					  }
				      finish();
					}
				}
			});
			
			builderSingle.show();
		
		} else {
			if (mBounded == true) {
				unbindService(mConnection);
				mBounded = false;
			}
			super.onBackPressed();
			finish();
		}
	}

	/**
	 * Only asks the runtime for a garbage collection; no caches are released here.
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Runtime.getRuntime().gc();
		
		}

	private String[] CONTENT;

	void CreateQuicAction()
	{
	}
	
	
	
	@Override
	public void OnFullShow() {
		
		}
	@Override
	public void OnFullHide() {
		
	}
	
	/**
	 * Builds one fragment per tab title in CONTENT, each keyed to the current Vedio_ID,
	 * PlayList_ID or userId. The activity calls notifyDataSetChanged on every video change, and
	 * getItemPosition decides which fragments are rebuilt.
	 */
	class GoogleMusicAdapter extends FragmentStatePagerAdapter implements GridFragment.LoadListener, GridFragmentVedio.LoadListener {
		private GridFragmentComment grc;
		private GridFragmentVedio grv;
		private GridFragmentVedio grv2;
		private FragmentManager fm;
		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);
		}

		int pos=-1;
		
		/**
		 * Listeners handed to the playlist fragment: one turns on playlist looping, the other sets
		 * the player's shuffle flag.
		 */
		View.OnClickListener rep = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playerFragment.Setloopingplaylist(true);
				
			}
		};
		
		View.OnClickListener shuf=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playerFragment.shftel=true;
				
			}
		};
		
		/**
		 * Matches by the localized title rather than by index, because CONTENT changes with the
		 * layout type and orientation.
		 */
		@Override
		public Fragment getItem(int position) {
			pos=position;
			int type=-1;
			if(getPageTitle(position).equals(getResources().getString(R.string.Info)))
			{
				gr = GridFragmentInfo.newInstance("https://gdata.youtube.com/feeds/api/videos/"+Vedio_ID+"?", "GetVedioInfo", null,
					fr,"GetVedioInfo",type);
			
			gr.setRetainInstance(true);
			return gr;
			}
			if(getPageTitle(position).equals(getResources().getString(R.string.Playlist)))
			{
		    // With a user set, the authenticated playlist query type is used.
		    if(User==null)
				grp = GridFragmentVedio.newInstance(PlayList_ID, "GetPlayListVedioSearch", null,
						fr,"GetPlayListVedioSearch",type);
			
				else
			     grp = GridFragmentVedio.newInstance(PlayList_ID, "GetPlayListVedioSearchu", null,
						fr,"GetPlayListVedioSearchu",type);
				
				grp.Connectlisten(rep, shuf);
				grp.SetLoadListener(this);
				Created=true;
			return grp;
			}
			else if(getPageTitle(position).equals(getResources().getString(R.string.Comment)))
			{
			 grc = GridFragmentComment.newInstance("https://gdata.youtube.com/feeds/api/videos/"+Vedio_ID+"/comments?", "Comment", null,
						fr,"Comment",type);
			
		
			return grc;}
			else if(getPageTitle(position).equals(getResources().getString(R.string.Related_Video)))
			{
			grv = GridFragmentVedio.newInstance("https://gdata.youtube.com/feeds/api/videos/"
						+Vedio_ID+"/related?","related", null, fr,"Comment",type);
			
			grv.SetLoadListener(this);
			return grv;
			}
			else
			{
			// Uploads of the video's author; userId is filled in OnPrepared, so before that the
			// feed is built with an empty id.
			grv2 = GridFragmentVedio.newInstance("https://gdata.youtube.com/feeds/api/users/"
						+userId+"/uploads?", "uploadsUser", null, fr,"Comment",type);
			
			grv2.SetLoadListener(this);
			return grv2;}

		}

		/**
		 * In layouts 1 and 2, playlist fragments return 0 and are kept, while other video
		 * fragments return POSITION_NONE and are rebuilt for the new video. In layout 0 every
		 * video fragment returns 1 and is kept. All other fragments are always rebuilt.
		 */
		@Override
		public int getItemPosition(Object object) {
			
			if(object instanceof GridFragmentVedio)
			{if(layouttype==2 ||layouttype==1)
				return (!(((GridFragmentVedio)object).type.equals("GetPlayListVedioSearch") || ((GridFragmentVedio)object).type.equals("GetPlayListVedioSearchu")) )?POSITION_NONE : 0;
			else return 1;
			}
			else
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

		/**
		 * When the playlist has loaded, the player gets its entries, and the next button is shown
		 * only when there is more than one.
		 */
		@Override
		public void onFinsh(List<HashMap<String, String>> data) {

			playerFragment.SetPlayList(grp.mAdapter.data);
			if (grp.mAdapter.data.size() > 1) {
				playerFragment.GetNextHolder().setVisibility(View.VISIBLE);

			}
		}
		private boolean Created;
		/**
		 * A tap on a list item seeks the playlist to that position, loads the video and resets the
		 * per-video state, as OnChangeVedio does.
		 */
		@Override
		
		public void onClick(String idvideo, String Type, int Pos) {
			Vedio_ID = idvideo;
			newload = true;
			playerFragment.SeekTrack(Pos);
			playerFragment.SetIdVedio(Vedio_ID,(String)utls
					.getResluotion(PlayerManegar.this)[0], (Integer)utls
					.getResluotion(PlayerManegar.this)[1]);
			PlayerManegar.this.adapter.notifyDataSetChanged();
			type="Normal";
			setShareIntent();
			bookmark=databaseBook.getBookmarks(Vedio_ID);
			praped = false;
			if(layouttype==2)
			{showResults();}
			Log.d("pos","msg"+mSwipeyTabs.getChildCount());

		}
	}

	
	Drawable dd;


	 /**
	  * Opens the system share chooser with the watch URL for the given id as plain text.
	  */
	 public void showShareItemList2(String idv) {

	        // Create the share intent and start the share activity
	        Intent sharingIntent = new Intent();
	        sharingIntent.setAction(Intent.ACTION_SEND);
	        sharingIntent.setType("text/plain");
	       
	        sharingIntent.putExtra(Intent.EXTRA_TEXT,
	                "https://www.youtube.com/watch?v="+idv);
	        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.application_name)));
	    }
	

	/**
	 * Unless the screen was left through back, the player surface is destroyed. With bookmarks
	 * enabled, the last position is saved for this video. Errors in this part are caught, so the
	 * service is still unbound.
	 */
	@Override
	public void onDestroy() {
		try
		{
		    
			if(playerFragment!=null && !fromback) {
			
	           playerFragment.Setignor(false,false);	
	    	playerFragment.SettypeSurface(VideoView.DestroySurface);
			}
			if (utls.getBook(this)) {
				if(databaseBook!=null)
				{databaseBook.insertBookmark(Vedio_ID, duration);}
			}}catch(Exception ex)
		{ex.printStackTrace();}
		 // Clears the shared player reference so no other screen reaches this destroyed view.
		 Setting.v=null;
		if (mBounded == true) {
			unbindService(mConnection);
			mBounded = false;
		}
		
		
		super.onDestroy();
		
	}

	@Override
	public void OnLoaded(String id) {

	}

	@Override
	public void OnMinimize(MediaPlayer mp, List<YoutubeItem> urls, YoutubeItem urlv, String path, String title,
			String typemim, String Mode) {

	}

	@Override
	public void OnStart(String idvideo, MediaPlayer m) {
		
	}

	@Override
	public void OnPuase(String idvideo, MediaPlayer m) {
		
	}

	
	/**
	 * Runs on the main thread, since it is created with the activity, and binds the first entry of
	 * PhotosLoader's result; an empty list leaves the views unchanged.
	 */
	private Handler Loader = new Handler()
	{

		 @Override

		    public void handleMessage(Message msg) {

		        Bundle bundl = msg.getData();

		 ArrayList<HashMap<String, String>> data =(ArrayList<HashMap<String, String>>) bundl.getSerializable("data");

		 if(data.size()>0)

		 {

		  getViewss((data.get(0)));

		 }}
	};
	
	@Override
	public void Ondownload(String id, String text)
	{
		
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
	 * Runs each time a stream is prepared. It opens an audio-effect session for the MediaPlayer,
	 * marks the video ready for popup handoff and writes history once per video. Then it seeks: a
	 * popup start goes to the saved position, otherwise to the bookmark.
	 */
	@Override
	public void OnPrepared(String idvideo, MediaPlayer m) {
		
		// The broadcast carries the audio session id and package name so that equalizer apps can
		// attach to this session; any failure is ignored.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				Intent ii = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
			
				ii.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, m.getAudioSessionId());
				ii.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
				sendBroadcast(ii);
			} catch (Exception ex) {
			}
		}
		playerFragment.SettypeSurface(VideoView.StillAudio);
		setShareIntent();
		praped = true;
		
		
			
		if (!idvtemp.equals(Vedio_ID)) {
			
			try {
				
				// History uses the first row of the Info fragment's adapter; without an Info tab
				// gr is null, the exception is caught, and the action bar shows the title instead.
				database.insertHistory(Vedio_ID,
						(String) gr.mAdapter.getItem(0).get("title"), 
						(String) gr.mAdapter.getItem(0).get("author"),
						(String) gr.mAdapter.getItem(0).get("published"), utls
								.GetImageLocation("http://www.youtube.com/watch?v=" + Vedio_ID),
						(String) gr.mAdapter.getItem(0).get("viewCount"), 
						(String) gr.mAdapter.getItem(0).get("numLikes"), 
						(String) gr.mAdapter.getItem(0).get("numDislikes"), 
						(String) gr.mAdapter.getItem(0).get("duration"),
						(String) gr.mAdapter.getItem(0).get("userId"));
				
			} catch (Exception ex) {
				ex.printStackTrace();
				getSupportActionBar().setTitle(title);
			}
			if(mSwipeyTabs!=null)
			mSwipeyTabs.setShouldExpand(true);
			newload = false;
			idvtemp = Vedio_ID;
			// The popup-start seek happens once and type then goes back to Normal, so a later
			// prepare does not jump back to the old position.
			if(type.equals("Popup"))
				{playerFragment.getPlayer().seekTo((int)duration);
				type="Normal";
				}
			else
			 if (bookmark>0 && utls.getBook(act))
					playerFragment.getPlayer().seekTo(bookmark);
		} else
			{
			if(type.equals("Popup"))
				{playerFragment.getPlayer().seekTo((int)duration);
				type="Normal";
				}
			
			}
		// Title and author id from the Info tab feed the notification and the uploads tab.
		try {
			gr.loadinfo();
		
			title=(String) gr.mAdapter.getItem(0).get("title");
			userId=(String) gr.mAdapter.getItem(0).get("userId");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		

	}

	@Override
	public void OnUpdatetime(String idvideo, MediaPlayer m) {

	}

	/**
	 * Shows the returned subtitle languages so the user can pick one.
	 */
	@Override
	public void OnGetListsubtitle(List<String> listSub) {
		showLanguageDialog(listSub);
		Log.d("android", "load");

	}

	@Override
	public void OnGetsubtitle(subtitles subs) {
		
	}

	// 0 destroys the surface, 1 keeps audio with a notification, 2 and 3 open the popup player, 4 asks the user
	void onHome(int witch) {

		
		if (witch==1) {
			
			
			   	// frommenu means Hide App or a shake already handled this, so each mode is skipped
			   	// then. Mode 1 leaves audio playing and posts the notification.
			   	if(!frommenu)
			   	{playerFragment.Setignor(true,false);
				playerFragment.SettypeSurface(VideoView.StillAudio);
				mServer.updateNotificationPlay(playerFragment.titles,"","");
			    mServer.loadbitmap(Vedio_ID, title, true);
			   	}
			   	
			}
			
		else if (witch ==0) {
			if(!frommenu)
		 {playerFragment.SettypeSurface(VideoView.DestroySurface);}
		}
		else if(witch ==2){
			// Mode 2 is the same handoff as a shake: the live player goes to the popup, but only
			// after the video is prepared.
			if(!frommenu)
            {YoutubeItem urlv=playerFragment.GetDataUrlValid();
	       if(urlv!=null)
               {urlv.Publish_Video=Vedio_ID;
			   Setting.mCastManager = playerFragment.mCastManager;
			   Setting.mUri = playerFragment.getPlayer().mUri();
			   Setting.v = null;
			   Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();
			   playerFragment.SettypeSurface(VideoView.StillBuffer);
			   if (praped) {
					playerFragment.SettypeSurface(VideoView.StillBuffer);
					new PopPlayerManegar(PlayerManegar.this, PlayList_ID, User, playerFragment.pos, playerFragment.Array, urls, urlv,
							(int) playerFragment.GetDauration(), (Integer) utls
							.getAspectpop(this)[0],  (Double) utls
							.getAspectpop(this)[1], Setting.mUri);
							}}}}
		else if(witch==3)
		{    YoutubeItem urlv=playerFragment.GetDataUrlValid();
		
		// Mode 3 builds the popup from the current stream URL and position, without the frommenu
		// check.
		if(urlv!=null)
		{urlv.Publish_Video=Vedio_ID;
		new PopPlayerManegar(this,playerFragment.GetDataUrl(),urlv, (int) playerFragment.GetDauration(), (Integer) utls
				.getAspectpop(this)[0],  (Double) utls
				.getAspectpop(this)[1],true);
		}
		}
		else if(witch ==4){
			// Mode 4 lists the onHome array without its last entry, and the chosen index is passed
			// back into onHome, so each row maps to the mode with that number.
			AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
			builderSingle.setIcon(io.vov.vitamio.R.drawable.ic_launcher);
			builderSingle.setTitle("Choose");
			final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
			String[] arr = getResources().getStringArray(R.array.onHome);
			for(int i=0;i<arr.length-1;i++) { arrayAdapter.add(arr[i]); }
			builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
				onHome(which);
				}
			});
			builderSingle.show();
		
		}
		
		
	}

	/**
	 * Reads the top activity of the most recent task and reports true when it belongs to another
	 * package; an empty task list counts as not backgrounded.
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
	 * Pinch gestures for full screen. A span over 1.5 times the starting span opens it, and under
	 * the starting span divided by 1.5 closes it. Example: a start of 200 px opens at a span above
	 * 300 and closes below about 133. Only runs above API 11.
	 */
	@Override
	public void OnZoomPinch(float startingSpan, ScaleGestureDetector detector) {

		if (Build.VERSION.SDK_INT > 11) {

			if (detector.getCurrentSpan() > (startingSpan * 1.5)) {

				if (staet) {
					// Layout 2 toggles full screen inside the player view; the other layouts
					// rotate the whole screen instead.
					if (getResources().getString(R.string.aa).equals("1") && layouttype!=1 ) {

                         playerFragment.ToggleFull();
						staet = false;
					} else {

						// The current layout params are saved once so the player size can be
						// restored later, and rotation is locked so the sensor does not undo the
						// landscape switch.
						open = true;
						stoprot = true;
						try {
							if (saved == null && playerFragment.getLayoutParams() != null)
								saved = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
						} catch (Exception ex) {
							ex.printStackTrace();

						}
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						
						staet = false;
						
						Log.d("Rowv", "true");
					}

				}
			} else if (detector.getCurrentSpan() < (startingSpan / 1.5)) {
				// Closing goes back to portrait: sensor portrait when the orientation preference
				// is 0, fixed portrait otherwise.
				if (staet) {
					if (getResources().getString(R.string.aa).equals("1") && layouttype!=1) {

						 playerFragment.ToggleFull();

					} else {
						if(utls.getOriatation(this)== 0)
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
						else
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

					}
					
					open = false;

					staet = false;
					stoprot = false;
					Log.d("Rowv", "false");

				}

			}
		}

	}


	/**
	 * Arms OnZoomPinch for this gesture.
	 */
	@Override
	public void onScaleBegin(ScaleGestureDetector detector) {
		staet = true;
	}

	/**
	 * Prompts the user to select a language from the options available
	 */
	void showLanguageDialog(List<String> listlang) {

		AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
		builderSingle.setIcon(R.drawable.viral1_gradient);
		builderSingle.setTitle("Select Language :");
		final ArrayAdapter<String> langAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
		for (int i = 0; i < listlang.size(); i++) {
			langAdapter.add(listlang.get(i));
		}
		langAdapter.add("My Language");
		builderSingle.setAdapter(langAdapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The last row is the added "My Language" entry; it loads the device locale's
				// language, and every other row loads the language at its index.
				if (which < (langAdapter.getCount() - 1))
					playerFragment.LoadLang(which);
				else
					playerFragment.LoadLang(0, getResources().getConfiguration().locale.getLanguage());
			}
		});
		builderSingle.show();
	}

	/**
	 * Large layout 1: in portrait the player holder is 450 dp tall, the panels stack and the
	 * comment frame is hidden; in landscape the player and its holder fill the screen.
	 */
	void Setlayout_Large_landscape(boolean land) {
		if (!land) {
			// 450 dp is turned into pixels with the display density; at density 2.0 it is 900
			// pixels.
			LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 450, getResources().getDisplayMetrics()));

			((LinearLayout) findViewById(R.id.holderbig)).setOrientation(LinearLayout.VERTICAL);
			LinearLayout holderplayer = (LinearLayout) findViewById(R.id.holderplayer);
			holderplayer.setOrientation(LinearLayout.HORIZONTAL);
			holderplayer.setLayoutParams(pp);
			LinearLayout.LayoutParams pp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			ViewGroup.LayoutParams pps = mSwipeyTabs.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pps).setMargins(0, 0, 0, 0);
			playerFragment.setLayoutParams(pp1);

			ViewGroup.LayoutParams pps1 = playerFragment.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pps1).setMargins(0, getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);

			findViewById(R.id.content_frame_commnet).setVisibility(View.GONE);
			LinearLayout lid = (LinearLayout) findViewById(R.id.li);
			LinearLayout.LayoutParams pp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
			pp2.weight = 1;
			lid.setOrientation(LinearLayout.VERTICAL);
			lid.setLayoutParams(pp2);

			playerFragment.setlandscape(false);

		} else {

			LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			playerFragment.setLayoutParams(pp);
			LinearLayout holderplayer = (LinearLayout) findViewById(R.id.holderplayer);
			holderplayer.setLayoutParams(pp);

			playerFragment.setlandscape(true);

		}
	}

	/**
	 * Switches a large screen between side by side in landscape and stacked in portrait, then
	 * reloads the details and toggles the first tab.
	 */
	void Changeland(final Configuration newConfigs) {
		if (newConfigs.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
			// The player column has weight 2.2 and the list column weight 1, so the player takes
			// 2.2/3.2, about 69% of the width.
			pp.weight = 2.2f;
			((LinearLayout) findViewById(R.id.holderbig)).setOrientation(LinearLayout.HORIZONTAL);

			LinearLayout holderplayer = (LinearLayout) findViewById(R.id.holderplayer);
			holderplayer.setOrientation(LinearLayout.VERTICAL);
			holderplayer.setLayoutParams(pp);
			LinearLayout.LayoutParams pp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 380, getResources().getDisplayMetrics()));

			ViewGroup.LayoutParams pps = mSwipeyTabs.getLayoutParams();

			((ViewGroup.MarginLayoutParams) pps).setMargins(0, getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
			playerFragment.setLayoutParams(pp1);

			ViewGroup.LayoutParams pps1 = playerFragment.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pps1).setMargins(0, getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);

			findViewById(R.id.content_frame_commnet).setVisibility(View.VISIBLE);
			LinearLayout lid = (LinearLayout) findViewById(R.id.li);
			LinearLayout.LayoutParams pp2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
			pp2.weight = 1;
			lid.setOrientation(LinearLayout.VERTICAL);
			lid.setLayoutParams(pp2);
			showResults();
			// In landscape the tabs become Comment, Related and More From User, and the adapter is
			// refreshed to show them.
			CONTENT = new String[] { getResources().getString(R.string.Comment),
					getResources().getString(R.string.Related_Video), getResources().getString(R.string.More_From_User) };
			mSwipeyTabs.getChildAt(0).setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();

		} else {
			LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 450, getResources().getDisplayMetrics()));

			((LinearLayout) findViewById(R.id.holderbig)).setOrientation(LinearLayout.VERTICAL);
			LinearLayout holderplayer = (LinearLayout) findViewById(R.id.holderplayer);
			holderplayer.setOrientation(LinearLayout.HORIZONTAL);
			holderplayer.setLayoutParams(pp);
			LinearLayout.LayoutParams pp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			ViewGroup.LayoutParams pps = mSwipeyTabs.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pps).setMargins(0, 0, 0, 0);
			playerFragment.setLayoutParams(pp1);

			ViewGroup.LayoutParams pps1 = playerFragment.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pps1).setMargins(0, getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);

			findViewById(R.id.content_frame_commnet).setVisibility(View.GONE);
			LinearLayout lid = (LinearLayout) findViewById(R.id.li);
			LinearLayout.LayoutParams pp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
			pp2.weight = 1;
			lid.setOrientation(LinearLayout.VERTICAL);
			lid.setLayoutParams(pp2);
			showResults();
			mSwipeyTabs.getChildAt(0).setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * When the screen went to the background through Home (onback), the service stays bound so its
	 * notification stays alive; otherwise it is unbound here.
	 */
	@Override
	protected void onStop() 
	{		
		
		super.onStop();
		if(!onback)
			if (mBounded) {
				unbindService(mConnection);
				mBounded = false;
			}
	}
	
	/**
	 * Tracks the playlist's move to another video; layout 2 also reloads its detail panel.
	 * OnPrevious below does the same.
	 */
	@Override
	public void OnNext(String idvideo, MediaPlayer m, int postion) {

		Vedio_ID = idvideo;
		newload = true;
		if(layouttype==2)
		{showResults();}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void OnPrevious(String idvideo, MediaPlayer m, int pos) {
		Vedio_ID = idvideo;
		newload = true;
		if(layouttype==2)
		{showResults();}
		adapter.notifyDataSetChanged();

	}
	@Override
	public void OnPressPlayList(ArrayList<HashMap<String, String>> Array) {

	}

	HashMap<String, String> song;

	/**
	 * Binds the detail panel for the loaded video: history row, title, counts, like bar, author
	 * row and subscribe state. It keeps the map in song, which the click listeners and the
	 * background tasks read and update later.
	 */
	public void getViewss(HashMap<String, String> songs) {
		
		song = songs;
		databaselogin = new LoginDatabase(this);
		
		database.insertHistory(Vedio_ID,
				song.get("title"),
				song.get("author"),
				song.get("published"), utls.GetImageLocation("http://www.youtube.com/watch?v=" + Vedio_ID),
				song.get("viewCount"), 
				song.get("numLikes"), 
				song.get("numDislikes"), 
				song.get("duration"),
				song.get("userId"));
		
		
		titles = (TextView) findViewById(R.id.titles);
		String t;
		// Titles may arrive URL-encoded; if decoding fails, the raw title is shown.
		try{
		t=URLDecoder.decode(song.get("title"));
		}catch(Exception e2)
		{   t=song.get("title");}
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
		
		ProgressBar pr=(ProgressBar) findViewById(R.id.Progress);
		
		// Tapping the author row opens ChannelInfo with the channelId from the v3 API lookup.
		re.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(PlayerManegar.this, ChannelInfo.class);
				intent.putExtra("IDU", song.get("channelId"));
				startActivity(intent);
			}
		});
		updateSubscribeButton();
		// The tag holds a position of 0, which Operationsub receives but does not use.
		subcribbtn.setTag(Integer.valueOf(0));
		subcribbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The action follows the current state: no idsubcribe means subscribe, otherwise
				// unsubscribe with that id.
				Operationsub op = new Operationsub((Integer) subcribbtn.getTag());
				if (song.get("idsubcribe") == null)
					op.execute(new String[] { "S" });
				else
					op.execute(new String[] { "UnS" });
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
				// Rating requires a logged-in state; otherwise the login check flow starts.
				// Quickopration gets mHandler so the shown count can be bumped.
				if (databaselogin.getState().equals("Login")) {
					new Quickopration(PlayerManegar.this, true, "Like", song.get("IdVedio"), mHandler);
				} else {
					CheckLoginClass c = new CheckLoginClass(PlayerManegar.this);
					c.CheckLogin();
				}
			}
		});
		dislike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (databaselogin.getState().equals("Login")) {
					new Quickopration(PlayerManegar.this, true, "UnLike", song.get("IdVedio"), mHandler);
				} else {
					CheckLoginClass c = new CheckLoginClass(PlayerManegar.this);
					c.CheckLogin();
				}
			}
		});
		artist.setTextColor(utls.getColorFontInfo(this));
		artist.setText(song.get("author"));
		// PhotosLoader defaults viewCount to "0", so this parse has a number; 1234567 shows as
		// "1,234,567 Views".
		numviews.setText(NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(song.get("viewCount"))) + " Views");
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
		// Empty like or dislike strings make the parse fail; the exception is caught and the plain
		// like text set above stays.
		try {
			liketext.setText(" "
					+ NumberFormat.getNumberInstance(Locale.US).format(Integer.valueOf(song.get("numLikes")))
					+ " likes - "
					+ NumberFormat.getNumberInstance(Locale.US).format(Integer.valueOf(song.get("numDislikes")))
					+ " dislikes");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		int likee = 0;
		if (!song.get("numLikes").equals(""))
			likee = Integer.parseInt(song.get("numLikes"));
		int dlike = 0;
		if (!song.get("numDislikes").equals(""))
			dlike = Integer.parseInt(song.get("numDislikes"));
		pr.setMax(100);
		// Like share in percent: 90 likes and 10 dislikes give 90. With both 0 the float division
		// is NaN, and casting NaN to int gives 0.
		pr.setProgress((int) ((float) likee / (likee + dlike) * 100.0f));
		// Without a channel image, Operation downloads the channel stats in the background;
		// otherwise the cached values are shown directly.
		if (song.get("userimg") == null) {
			new Operation(imguser, numvideo, numsbcribe, song.get("userId"), 0);
		} else {
			try {
				numsbcribe.setText(NumberFormat.getNumberInstance(Locale.US)
						.format(Long.valueOf(song.get("totalUploadViews"))) + " subscribers ");
				numsbcribe.setTextColor(utls.getColorFontInfo(this));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			try {
				numvideo.setText(NumberFormat.getNumberInstance(Locale.US)
						.format(Long.valueOf(song.get("subscriberCount"))) + " Videos ");
				numvideo.setTextColor(utls.getColorFontInfo(this));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		ViewFlipper vv = (ViewFlipper) findViewById(R.id.now_playing_flipper);
		vv.setInAnimation(this, R.anim.slide_down);
		vv.setOutAnimation(this, R.anim.slide_out_bottom);
		// The detail view slides in on the first load only; later loads update it in place.
		if (!firsttime)
			vv.showNext();
		firsttime = true;
	}


	/**
	 * The download runs on its own thread; the result comes back through the Loader handler.
	 */
	private void showResults() {

		try {
			
			(new Thread(new PhotosLoader(this, "https://gdata.youtube.com/feeds/api/videos/"+Vedio_ID+"?v=2.1", true))).start();

		} catch (Exception ex) {
			ex.printStackTrace();

		}

	}

	/**
	 * Scans the user feed with regular expressions and returns the thumbnail, subscriber count,
	 * total upload views and upload count hint. Network and parsing run on the calling thread.
	 */
	HashMap<String, String> GetInformationUser(String Id) {

		String Html = utls.DownloadPage("https://gdata.youtube.com/feeds/api/users/" + Id);

		String htm = Html;
		Pattern alphaNumericsPattern = Pattern.compile("<yt:userId>(.+?)<");
		Matcher alphaNumericMatcher = alphaNumericsPattern.matcher(htm);

		Pattern alphaNumericsPattern2 = Pattern.compile("<media:thumbnail url='(.+?)'");
		// This replaces the userId matcher, so the map's img key holds the media thumbnail URL.
		alphaNumericMatcher = alphaNumericsPattern2.matcher(htm);

		Pattern alphaNumericsPatternsub = Pattern.compile("subscriberCount='(.+?)'");
		Matcher alphaNumericMatchersub = alphaNumericsPatternsub.matcher(htm);

		Pattern alphaNumericsPatternuploads = Pattern.compile("totalUploadViews='(.+?)'");
		Matcher alphaNumericMatcheruploads = alphaNumericsPatternuploads.matcher(htm);

		Pattern alphaNumericsPatternuploadsh = Pattern.compile("uploads' countHint='(.+?)'");
		Matcher alphaNumericMatcheruploadsh = alphaNumericsPatternuploadsh.matcher(htm);

		HashMap<String, String> map = new HashMap<String, String>();
		// The four matchers advance together and stop when any of them fails, so an attribute
		// missing from the feed leaves the map empty. Each pass builds a new map, so the last
		// complete set wins.
		while (alphaNumericMatcher.find() && alphaNumericMatchersub.find() && alphaNumericMatcheruploads.find() &&
				alphaNumericMatcheruploadsh.find()) {
			map = new HashMap<String, String>();
			map.put("img", alphaNumericMatcher.group(1).toString());
			map.put("subscriberCount", alphaNumericMatchersub.group(1).toString());
			map.put("totalUploadViews", alphaNumericMatcheruploads.group(1).toString());
			map.put("uploads", alphaNumericMatcheruploadsh.group(1).toString());
		}
		return map;
	}

	/**
	 * Loads channel stats for getViewss, writes them into song and fills the count views. The task
	 * is started inside its constructor.
	 */
	private class Operation extends AsyncTask<String, Void, HashMap<String, String>> {

		private ImageView img;
		private int postion;
		private TextView txt;
		private TextView uploads;

		 Operation(ImageView img, TextView txt, TextView uploads, String uri, int position) {
			this.img = img;
			postion = position;
			// execute runs before txt and uploads are assigned; onPostExecute runs later on the
			// main thread, after the constructor has finished.
			execute(new String[] { uri });
			this.txt = txt;
			this.uploads = uploads;
		}

		@Override
		protected HashMap<String, String> doInBackground(String... params) {

			return GetInformationUser(params[0]);
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Void... progress) {
		}

		@Override
		protected void onPostExecute(HashMap<String, String> result) {

			// Filling song means the next getViewss for this map takes the branch that uses these
			// cached values.
			song.put("userimg", result.get("img"));
			song.put("subscriberCount", result.get("subscriberCount"));
			song.put("totalUploadViews", result.get("totalUploadViews"));
			song.put("uploads", result.get("uploads"));
			ImageLoaderVolley.getImageLoader(PlayerManegar.this,getResources()).get(result.get("img"), img, 1);
			
			try {

				// A missing or non-numeric count makes Long.valueOf throw; it is caught and that
				// text is left unchanged.
				uploads.setText(NumberFormat.getNumberInstance(
								Locale.US).format
								(Long.valueOf(song.get("subscriberCount")))+" subscribers "
										);
			
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			try {

				txt.setText(NumberFormat.getNumberInstance(
						Locale.US).format
						(Long.valueOf(song.get("uploads")))+" Videos "
								);
		
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Runnable that downloads a video feed on a worker thread and posts the parsed rows to the
	 * Loader handler on the main thread.
	 */
	class PhotosLoader implements Runnable {

		private Activity context;
		private String url;
		private boolean auth;

		PhotosLoader(Activity context, String uri, boolean Auth) {
			this.context = context;
			url = uri;
			auth = Auth;
		}

		/**
		 * Builds one map per feed entry, adding channel and subscription data from the v3 API. The
		 * auth, user and pass arguments are not read.
		 */
		ArrayList<HashMap<String, String>> GetVedioss(String url, boolean Auth, String user, String pass) {

			ArrayList<HashMap<String, String>> col = new ArrayList<HashMap<String, String>>();
			
			
			String Html = utls.DownloadPages(url);
			
			String htm = Html;
			// These matchers run over the whole document, not over one entry, and the loop
			// advances each once per entry. Entries line up only while every entry has all fields.
			Pattern alphaNumericsPattern = Pattern.compile("<entry(.+?)<published>(.+?)</published><updated>(.+?)</updated>",Pattern.DOTALL);
			Matcher publish = alphaNumericsPattern.matcher(htm);
			Pattern title = Pattern.compile("<media:title type='plain'>(.+?)</media:title>",Pattern.DOTALL); 
			Matcher titles = title.matcher(htm);
			Pattern duration = Pattern.compile("<yt:duration seconds='(.+?)'(.+?)<yt:uploaderId>(.+?)</yt:uploaderId><yt:videoid>(.+?)<",Pattern.DOTALL);
			Matcher durations = duration.matcher(htm);
			alphaNumericsPattern = Pattern.compile("<entry(.+?)<author><name>(.+?)<(.+?)<yt:userId>(.+?)<",Pattern.DOTALL);
			Matcher author = alphaNumericsPattern.matcher(htm);	 
			Calendar cal = Calendar.getInstance();
			
			alphaNumericsPattern = Pattern.compile("<entry(.+?)</entry",Pattern.DOTALL);
			Matcher alphaNumericMatcher = alphaNumericsPattern.matcher(htm);
			col.clear();

			// The loop stops as soon as any matcher runs out, so the row count is the smallest
			// number of matches among the five patterns.
			while (alphaNumericMatcher.find() && author.find() && titles.find() && durations.find() && publish.find()) { 

				HashMap<String, String> map = new HashMap<String, String>();
				 // From here the attribute patterns search only the text of the current entry.
				 htm = alphaNumericMatcher.group(1).toString();
					
					alphaNumericsPattern = Pattern.compile("favoriteCount='(.+?)'",Pattern.DOTALL);
					
					Matcher favoriteCount = alphaNumericsPattern.matcher(htm);
					alphaNumericsPattern = Pattern.compile("numDislikes='(.+?)'",Pattern.DOTALL);
					
					Matcher numDislikes = alphaNumericsPattern.matcher(htm);
					alphaNumericsPattern = Pattern.compile("numLikes='(.+?)'",Pattern.DOTALL);
					
					Matcher numLikes = alphaNumericsPattern.matcher(htm);
					alphaNumericsPattern = Pattern.compile("numRaters='(.+?)'",Pattern.DOTALL);
					
					Matcher numRaters = alphaNumericsPattern.matcher(htm);
					alphaNumericsPattern = Pattern.compile("average='(.+?)'",Pattern.DOTALL);
					
					Matcher average = alphaNumericsPattern.matcher(htm);
					alphaNumericsPattern = Pattern.compile("<media:description type='plain'>(.+?)<",Pattern.DOTALL);
					
					Matcher description = alphaNumericsPattern.matcher(htm);
					alphaNumericsPattern = Pattern.compile("<yt:hd/>",Pattern.DOTALL);
					
					Matcher HD = alphaNumericsPattern.matcher(htm);
					alphaNumericsPattern = Pattern.compile("<yt:threed",Pattern.DOTALL);
					
					Matcher thrD = alphaNumericsPattern.matcher(htm);
					alphaNumericsPattern = Pattern.compile("viewCount='(.+?)'",Pattern.DOTALL);
					
					Matcher viewCount = alphaNumericsPattern.matcher(htm);
					
					// Each flag or count falls back to an empty string, except viewCount, which
					// falls back to "0" so getViewss can still parse it.
					if(thrD.find())
					{
				
					map.put("3D", "3D");
					}
					else
						map.put("3D", "");
					if(HD.find())
					{
					
					map.put("HD", "HD");}
					else
					map.put("HD", ""); 
					if(description.find())
					{
					
					map.put("description", description.group(1).toString());}
					else
					map.put("description", "");
					if(numLikes.find())
					{

					map.put("numLikes", numLikes.group(1).toString());}
					else
						map.put("numLikes", "");
					if(numDislikes.find())
					{
					
					 map.put("numDislikes", numDislikes.group(1).toString());}
					else
						map.put("numDislikes", "");
					if(favoriteCount.find())
					{
					
				     map.put("favoriteCount", favoriteCount.group(1).toString());}
					else
						map.put("favoriteCount", "");
					if(average.find())
					{
						
					map.put("average", average.group(1).toString());}
					else
						map.put("average", "");
					if(numRaters.find())
					{
					
				    map.put("numRaters", numRaters.group(1).toString());}
					else
						map.put("numRaters", "");
					if(viewCount.find())
						map.put("viewCount", viewCount.group(1).toString());
					else
						map.put("viewCount", "0");
							
				map.put("title", titles.group(1).toString());
				map.put("author", author.group(2).toString());
				map.put("userId", author.group(4).toString());
				// The duration attribute is seconds as text; utls.getTimeFormat formats the parsed
				// value for display.
				map.put("duration", utls.getTimeFormat(Long.parseLong(durations.group(1).toString())));
				map.put("img", utls.GetImageLocation( "http://www.youtube.com/watch?v=" +durations.group(4).toString()));
				map.put("IdVedio", durations.group(4).toString());
				// If the date fails to parse, published is left out and the row is still added.
				try {
					map.put("published", utls.getTimeDiff(publish.group(2)
							.toString(), cal.getTime()));

				} catch (ParseException e) {

					e.printStackTrace();
				}
				map.put("updated", publish.group(3).toString());

				try {
					
					// Asks the YouTube Data API v3 for this video's snippet to get the channel
					// title and id.
					Html = utls.DownloadPage("https://www.googleapis.com/youtube/v3/videos?part=id%2C+snippet%2C+contentDetails&id="+durations.group(4).toString()+"&key=YOUR_API_KEY");
					   //creating JSONObject from String
					   JSONObject json = null;
					   
					    try {
					    	
							json = new JSONObject(Html);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					   //creating JsonArray from JSONObject
					   JSONArray jsonArray = null;
					try {
						jsonArray = json.getJSONArray("items");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					  //creating JSONObject from JSONArray 
					   JSONObject jsonObject = null;
					try {
						// When the response or items array is missing, the variables stay null and
						// the next access throws. The outer catch then skips the rest of the
						// lookups, and the row is still added.
						jsonObject = jsonArray.getJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					   try{
					  
				        map.put("channelTitle", jsonObject.getJSONObject("snippet").getString("channelTitle"));
				        map.put("channelId", jsonObject.getJSONObject("snippet").getString("channelId"));
					   
					   }catch(JSONException ex){}
					   
					    // With the user's access token, asks for the user's subscription to this
					    // channel; the id of the first item becomes idsubcribe, which marks the
					    // channel as subscribed.
					    Html=utls.DownloadPage("https://www.googleapis.com/youtube/v3/subscriptions?part=snippet&forChannelId="+map.get("channelId").toString()+"&mine=true&key=YOUR_API_KEY&access_token="+utls.Acctoken);
						   //creating JSONObject from String
						   json = null;
						   
						    try {
						    	
								json = new JSONObject(Html);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						   //creating JsonArray from JSONObject
						    jsonArray = null;
						try {
							jsonArray = json.getJSONArray("items");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						  //creating JSONObject from JSONArray 
						    jsonObject = null;
						try {
							jsonObject = jsonArray.getJSONObject(0);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						   try{
						          map.put("idsubcribe", jsonObject.getString("id"));
					   
						   }catch(JSONException ex){}
        	}catch(Exception e)
		     {e.printStackTrace();}
					
				col.add(map);

			}

			return col;}
				

		/**
		 * A Bundle holds the list as a Serializable, because the Message has to carry it across to
		 * the main thread.
		 */
		public void run() {
			Bundle data = new Bundle();
			data.putSerializable("data", GetVedioss(url, auth, "", ""));
			Message msg = Message.obtain();
			msg.setData(data);
			Loader.sendMessage(msg);

		}}

	/**
	 * Holds the data string from the last finished work callback; Operationsub stores it as the
	 * subscription id after a successful subscribe.
	 */
	@Override
	public void OnFinshWork(String msg, String data) {

		datas = data;

	}

	/**
	 * The button state follows song alone: no idsubcribe shows the add icon and Subscribe text,
	 * otherwise a check icon and red Subscribed text.
	 */
	private void updateSubscribeButton() {
		if (song.get("idsubcribe") == null) {
			subcribbtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_btn_add, 0, 0, 0);
			subcribbtn.setTextColor(utls.getColorFontInfo(this));
			subcribbtn.setText(getResources().getString(R.string.subscribe));
		} else {
			subcribbtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_alt_32, 0, 0, 0);
			subcribbtn.setTextColor(0xFFFF0000);
			subcribbtn.setText(getResources().getString(R.string.subscribed));
		}
	}

	/**
	 * Sends a subscribe or unsubscribe request off the main thread and, on success, updates song
	 * and the button.
	 */
	private class Operationsub extends AsyncTask<String, Void, Boolean> {

		private int postion;
	

		Operationsub(int position) {
			postion = position;

		}

		@Override
		protected Boolean doInBackground(String... params) {

			// "S" subscribes by the author's userId; anything else unsubscribes by the stored
			// subscription id.
			if (params[0].equals("S")) {

				return utls.SubcribeChannelUser(PlayerManegar.this, "", "", song.get("userId"),PlayerManegar.this);

			} else {

				return utls.DeleteSubcribeChannel(PlayerManegar.this, "", "", song.get("idsubcribe"),PlayerManegar.this);
			}

		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Void... progress) {
		}

		@Override
		protected void onPostExecute(Boolean msg) {
			if(msg){
				if(song.get("idsubcribe") == null)
				 {
				  check=true;
					Subcriber=true;
					
				 // The new subscription id comes from OnFinshWork; without it, song keeps no
				 // idsubcribe and the button still shows Subscribe.
				 if(datas!=null)
				 {
					 song.put("userIdUns", datas);

				song.put("idsubcribe", datas);
				 }
				 }
				 else{
					 // Removing the id makes the next click subscribe again.
					 Subcriber=false;
					 song.remove("idsubcribe");
					 }
				updateSubscribeButton();
				}
				else{
				 subcribbtn.requestLayout();
				}

		}

	}

	private AdabterCashing.AdabterCashingListen lt;

	/**
	 * Opens the search screen with the query, saves it to recent suggestions, hides the keyboard
	 * and collapses the search item. Returning true tells the SearchView the query was handled.
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		Intent intent = new Intent(getBaseContext(), Searchb.class);

		intent.putExtra("query", query);
		intent.setAction(Intent.ACTION_SEARCH);
		// Suggestions are stored under the DictionaryProvider authority in mode 1.
		SearchRecentSuggestions suggestions = new SearchRecentSuggestions(this,
                DictionaryProvider.AUTHORITY, 1);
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
	
	 /**
	  * Adds the shake listener back, since onPause removed it.
	  */
	 @Override
	    protected void onResume()
	    {
		super.onResume();
	       mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
			SensorManager.SENSOR_DELAY_NORMAL);
	    }

	

	/**
	 * While search is expanded, the cast, share and overflow items are set to collapse with the
	 * action view, and the icon changes to the search-expanded logo. Collapsing sets them back to
	 * always shown and restores the app icon.
	 */
	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		
		
		MenuItemCompat.setShowAsAction(mediaRouteMenuItem, MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		MenuItemCompat.setShowAsAction(itemshare, MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		MenuItemCompat.setShowAsAction(subMenuItem, MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

		if(utls.getStyle(this))
		{
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.navlogo_search_expand);
			// The dark style tints the search logo black with SRC_IN so that only its shape is
			// drawn.
			bottomDrawable.setColorFilter(0xFF000000, PorterDuff.Mode.SRC_IN); 
		getSupportActionBar().setIcon(bottomDrawable );
		}
		else
		  getSupportActionBar().setIcon(R.drawable.navlogo_search_expand);   
		
		return true;
	}

	private MenuItem itemshare;

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		
		MenuItemCompat.setShowAsAction(mediaRouteMenuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		MenuItemCompat.setShowAsAction(itemshare, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		MenuItemCompat.setShowAsAction(subMenuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		if(!utls.getStyle(this))
		 getSupportActionBar().setIcon(R.drawable.viral1_white);
			else
		 getSupportActionBar().setIcon(R.drawable.viral1_gradient);
		
		return true;
	}
	 
	 
	 /**
	  * Builds the action bar: cast button, share provider, search view with suggestions, and an
	  * overflow submenu whose item ids onOptionsItemSelected handles.
	  */
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	     // Inflate the menu; this adds items to the action bar if it is present.
	     getMenuInflater().inflate(R.menu.player_manegar, menu);
	     if(mCastManager!=null)
	     { 
	     // Adding the route button and trying to reconnect here lets a cast session that is still
	     // running come back when the menu is built.
	     mediaRouteMenuItem = mCastManager.addMediaRouterButton(menu, R.id.media_route_menu_item);
	     mCastManager.reconnectSessionIfPossible(this, false);
	     if(playerFragment!=null)
	 	 playerFragment.ConnectCast(mCastManager);}
	     
	     
	  // Submenu in group 1 with id 0 and order 101, with no title; only its icon shows.
	  SubMenu subMenu = menu.addSubMenu(1, 0, 101, null);
	  
	  itemshare = menu.findItem(R.id.action_share);
	   mShareActionProvider = (ShareActionProvider)MenuItemCompat.getActionProvider(itemshare);
	   
		
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		msub = menu.findItem(R.id.menu_searc);
		MenuItemCompat.setOnActionExpandListener(msub, this);
		           
		 if(utls.getStyle(this) && normal )
			 msub.setIcon(R.drawable.ic_btn_search);
		 else
		 {msub.setIcon(R.drawable.ic_menu_search);
		 if(!utls.getStyle(this))
			 getSupportActionBar().setIcon(R.drawable.viral1_white);
			else
		 getSupportActionBar().setIcon(R.drawable.viral1_gradient);
		 }

		searchView = (SearchView) MenuItemCompat.getActionView(msub);
		try {
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		databaseS=new SuggestionsDatabase(this);
		adapterComplete = new PlacesAutoCompleteAdapter(PlayerManegar.this, R.layout.itemlistauto,
				null, new String[] { "Name" }, new int[] { R.id.text },databaseS);
		searchView.setOnSuggestionListener(this);
		searchView.setOnQueryTextListener(this);
		
		searchView.setQueryRefinementEnabled(true);
		searchView.setQueryHint("");
		
		subMenu.add(0, 18, 5, getResources().getString(R.string.Add_to_Favourites));
		subMenu.add(0, 19, 5, getResources().getString(R.string.Add_to_PlayList));
		// Watch Offline is offered only when utls.CheckFirst returns false.
		if(!utls.CheckFirst(this))
		    subMenu.add(0, 20, 5, getResources().getString(R.string.Add_to_Watch_Offline));
		subMenu.add(0, 21, 5, getResources().getString(R.string.Add_to_WatchLater));
		subMenu.add(0, 223, 5,  getResources().getString(R.string.CC));
	    
        subMenu.add(0, 10, 5,getResources().getString(R.string.Hide_App));

	   subMenu.add(0, 5, 5,  getResources().getString(R.string.Settings));

        subMenu.add(0, 7, 7, getResources().getString(R.string.eqalizer));
	 subMenu.add(0, 8, 8, getResources().getString(R.string.Copy_Url));
	 subMenu.add(0, 23, 9, getResources().getString(R.string.Open_Url));
  
   subMenuItem = subMenu.getItem();
	
	 if (utls.getStyle(this) && normal)
		 subMenuItem.setIcon(
				 R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
	 else
		 subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);
	 // From API 11 the framework method is used directly; older devices go through MenuItemCompat.
	 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
     
	 subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	 else
	 MenuItemCompat.setShowAsAction(subMenuItem,MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
    
       
     // The share provider exists only from here on, so the share intent is set again now that it
     // can take effect.
     setShareIntent();
       
	   return super.onCreateOptionsMenu(menu);


	}
	
	
	
	 /**
	  * Does nothing until the menu has created the share provider, which is why it is called again
	  * after each video change. The subject is the Info tab's title when that tab has loaded.
	  */
	 private void setShareIntent() {
		 try{
	        if (mShareActionProvider != null) {
	            Intent sharingIntent = new Intent();
	            sharingIntent.setAction(Intent.ACTION_SEND);
	            sharingIntent.setType("text/plain");
	            
	            sharingIntent.putExtra(Intent.EXTRA_TEXT,
	                    "https://www.youtube.com/watch?v="+Vedio_ID);
	           try{
	        	   sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
	        			  (String) gr.mAdapter.getItem(0).get("title"));
	           }catch(Exception ex)
	           {ex.printStackTrace();}
	            
	            mShareActionProvider.setShareIntent(sharingIntent);
	        }}catch(Exception ex){ex.printStackTrace();}
	    
	}


	private ImageLoaderEx bm;

	private String  
	user;

	private String data;

	AsyncImageLoader asyncImageLoader;


	/**
	 * Enters or leaves full screen for the three layouts: phone when aa is not "1", large layout
	 * 2, and large layout 1. Entering hides the info container, removes the top margin and makes
	 * the action bar translucent. Leaving restores the margins, colors and menu.
	 */
	@Override
	public void OnFullScreen(boolean Full,MediaPlayer mp,boolean from) {
		 fromuser=from;
if(!getResources().getString(R.string.aa).equals("1")) {  
		if (Full) {

			layout.setVisibility(View.GONE);
			normal=false;
			ViewGroup.LayoutParams pp = (ViewGroup.LayoutParams) playerFragment
					.getLayoutParams();
			((ViewGroup.MarginLayoutParams) pp).setMargins(0, 0, 0, 0);
			playerFragment.setLayoutParams(pp);
			playerFragment.requestLayout();
	           // Alpha 150 of 255 leaves the bar about 59% opaque over the video.
	           holderDrawable.setAlpha(150);
			if (holderDrawable != null) {

				getSupportActionBar().setBackgroundDrawable(holderDrawable);
				playerFragment.hide();
			} 

			// In full screen the player keeps its controls locked and its orientation flag set;
			// leaving clears both.
			playerFragment.SetLocked(true);
			playerFragment.SetOriantation(true);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			invalidateOptionsMenu();
			getSupportActionBar().setIcon(R.drawable.viral1_white);
			
			// Rotation is handed back to the sensor only when full screen was not started by the
			// user and not opened by a pinch.
			if(!fromuser && !open)
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	  
		} else {

			normal=true;
		
			// The view updates are posted through runOnUiThread, because views may only be changed
			// on the main thread.
			Thread thread = new Thread() {
			    @Override
			    public void run() {
			                runOnUiThread(new Runnable() {
							

									@Override
									public void run() {

										layout.setVisibility(View.VISIBLE);
										
										getSupportActionBar().show();
									

										ViewGroup.LayoutParams pp = playerFragment.getLayoutParams();
										// On these devices the player is also pushed below the
										// status bar; before API 11 only the action bar height is
										// used.
										if (playerFragment.isnexus())
											((ViewGroup.MarginLayoutParams) pp).setMargins(0, getStatusBarHeight()+getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
									
										else
											if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
										((ViewGroup.MarginLayoutParams) pp).setMargins(0, getStatusBarHeight()+getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
										else
											((ViewGroup.MarginLayoutParams) pp).setMargins(0, getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
										
											playerFragment.setLayoutParams(pp);
											playerFragment.requestLayout();

										pp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
												ViewGroup.LayoutParams.MATCH_PARENT);

										layout.setLayoutParams(pp);
										layout.requestLayout();

									}
								});
			    }
			};

			thread.start();
			playerFragment.SetSlider(false);
			playerFragment.SetLocked(false);
			playerFragment.SetOriantation(false);
			 if(utls.getOriatation(this)== 0)
			     setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            changeColor(utls.getActionBarColor(this));
            changeColorTab();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			invalidateOptionsMenu();
	} 

}else{

	if(layouttype==2)
{ 
		 if (Full) {
			 
			 findViewById(R.id.li).setVisibility(View.GONE);
			 
			 LinearLayout.LayoutParams pp1 = (LinearLayout.LayoutParams) playerFragment
						.getLayoutParams();
				pp1.setMargins(0, 0, 0, 0);
				playerFragment.setLayoutParams(pp1);
				playerFragment.requestLayout();
		           holderDrawable.setAlpha(150);
				if (holderDrawable != null)

					getSupportActionBar().setBackgroundDrawable(holderDrawable);
			     playerFragment.SetLocked(false);
				playerFragment.SetOriantation(false);

	            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				invalidateOptionsMenu();
				 
		 }
		 else
		 { 
			 findViewById(R.id.li).setVisibility(View.VISIBLE);
			 getSupportActionBar().show();

				Thread thread = new Thread() {
					@Override
					public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {

										layout.setVisibility(View.VISIBLE);


										LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) playerFragment
												.getLayoutParams();
										// With no permanent menu key but a back key, the player
										// sits right under the action bar; otherwise the status
										// bar height is added and the list gets the same top
										// offset.
										boolean hasMenuKey = ViewConfiguration.get(PlayerManegar.this)
												.hasPermanentMenuKey();
										boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

										if (!hasMenuKey && hasBackKey)
								     pp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
										else
											pp.setMargins(0, getStatusBarHeight()+getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
											
										playerFragment.setLayoutParams(pp);
										playerFragment.requestLayout();

										pp = (LinearLayout.LayoutParams) layout.getLayoutParams();
										if(hasMenuKey || !hasBackKey)
									       pp.setMargins(0, getStatusBarHeight(), 0, 0);
										layout.setLayoutParams(pp);
										layout.requestLayout();

									}
								});
					}
				};

				thread.start();
				
              changeColor(utls.getActionBarColor(this));
               changeColorTab();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
    				invalidateOptionsMenu();
	 }}else{
	
	// Large layout 1 locks the controls in full screen. On leaving, it first forces portrait,
	// restores the layout, and then gives rotation back to the sensor unless the user or a pinch
	// started full screen.
	if (Full) {
		if(!fromuser)
		if(!open)
			 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		findViewById(R.id.li).setVisibility(View.GONE);
		LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) playerFragment
				.getLayoutParams();
		pp.setMargins(0, 0, 0, 0);
		playerFragment.setLayoutParams(pp);
		playerFragment.requestLayout();
        holderDrawable.setAlpha(150);
		if (holderDrawable != null)

			getSupportActionBar().setBackgroundDrawable(holderDrawable);

		playerFragment.SetLocked(true);
		playerFragment.SetOriantation(true);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		invalidateOptionsMenu();
		
	}else {
		
		 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Thread thread = new Thread() {
			@Override
			public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {

								layout.setVisibility(View.VISIBLE);
								getSupportActionBar().show();

								LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
									pp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);

							}
						});
			}
		};

		thread.start();
		changeColor(utls.getActionBarColor(this));
		changeColorTab();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		invalidateOptionsMenu();
		 if(!fromuser && !open)
		 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		
	}					}
	}
}

	@Override
	public void onSavedimage(File pictureFile) {
		
	}

	@Override
	public void Onselectres(String url,int res) {

	}

	@Override
	public void OnresAvilable(List<YoutubeItem> urls, Object videoMediaController) {

	}

	/**
	 * Handles the rating results from Quickopration: 11 adds one to the number in disliketext, 12
	 * to the one in liketext.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 11: {
				try {
					// When the view holds text that is not a plain number, the parse throws, the
					// exception is caught and the count is left as it is.
					disliketext.setText(""+(Integer.parseInt((String) disliketext.getText())+1));
				} catch (Exception ex) {
				}
				
				break;
			}
			case 12: {
				try {
					liketext.setText(""+(Integer.parseInt((String) liketext.getText())+1));
				} catch (Exception ex) {
				}
				
				break;
			}			
			}
		}

		
	};

	@Override
	public void OnPlaypause(String idvideo, MediaPlayer m, boolean play) {

	}

}
