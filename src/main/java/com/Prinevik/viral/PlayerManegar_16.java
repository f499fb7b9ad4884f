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

public class PlayerManegar_16 extends ActionBarActivity implements YouTubePlayer.PlayerStateChangeListener,
        YouTubePlayer.PlaylistEventListener, ActionFull, ActionTouch, ViewPager.OnPageChangeListener,
        AdabterCashing.AdabterCashingListen, VideoListener,
        SearchView.OnSuggestionListener, SearchView.OnQueryTextListener, MenuItemCompat.OnActionExpandListener, Playerlestiner, utls.ActivityListen {
    /**
     * Set by onScaleBegin and cleared by OnZoomPinch once it acts, so one pinch gesture changes
     * the layout at most once however many scale events follow.
     */
    boolean staet;
    private QuickAction quickAction;
    private static final int ID_play = 5;
    private static final int ID_fav = 2;
    private static final int ID_playfl = 4;
    private static final int ID_wach = 1;
    private static final int ID_share = 7;
    private static final int ID_offline = 3;
    private static final int ID_OK = 6;
    private String title;
    private MenuItem msub;
    private SearchView searchView;
    private PlacesAutoCompleteAdapter adapterComplete;
    private LinearLayout.LayoutParams lip;
    private LinearLayout.LayoutParams lyp;
    private Drawable dd;
    private ImageView imgv;
    private BookMarkDatabase databaseBook;
    private ShareActionProvider mShareActionProvider;
    private float lastUpdate;
    private Drawable holderDrawable;
    private float last_x;
    private float last_y;
    private float last_z;
    private final static int SHAKE_THRESHOLD = 800;
    private boolean fromuser;
    public GridFragmentComment grc;
    public GridFragmentVedio grv;
    public GridFragmentVedio grp;
    public GridFragmentVedio grv2;
    public GridFragmentInfo gr;
    private Button imgc;
    /**
     * Set when playback leaves through back or the popup action; onDestroy then skips destroying
     * the player surface, which the popup may still be using.
     */
    private boolean fromback = false;
    private SuggestionsDatabase databaseS;
    private MenuItem mediaRouteMenuItem;
    private VideoCastManager mCastManager;
    private MenuItem subMenuItem;
    private Configuration newConfigs;
    private PlayerManegar_16 act;
    boolean full = false;
    private View sp;
    /**
     * Saved playback position for the current video from BookMarkDatabase; OnPrepared seeks to it
     * only when it is above zero and the bookmark preference is on.
     */
    private int bookmarkPos;
    /**
     * True once OnPrepared has run for the current video. The handoffs that reuse the current
     * MediaPlayer check it before building a popup, and a new video (OnChangeVedio, a playlist
     * tap) resets it to false.
     */
    private boolean praped = false;
    private Button subcribbtn;
    /**
     * Latch for the shake handoff: the sensor listener sets it after moving the task back, so
     * further shakes do nothing until onRestart clears it.
     */
    boolean First = false;
    private boolean Subcriber;
    /**
     * Video id for which OnPrepared last wrote history and applied the bookmark seek; a second
     * prepare of the same id skips both steps.
     */
    private String Vedio_ID_temp = "";
    /**
     * False while OnFullScreen has the phone layout in full screen; onCreateOptionsMenu uses it to
     * choose between the light and dark search and overflow icons.
     */
    private boolean normal = true;
    private YouTubePlayer players;
    private String idvtemp;
    private MenuItem itemshare;
    private Display display;
    private LoginDatabase databaselogin;
    public boolean check;

    /**
     * setBackground exists only from API 16, so older releases fall back to the deprecated
     * setBackgroundDrawable with the same drawable.
     */
    private void changeColorBackground(int newColor) {
        Drawable colorDrawable = new ColorDrawable(newColor);
        if (Build.VERSION.SDK_INT < 16) {
            findViewById(R.id.fram1).setBackgroundDrawable(colorDrawable);
        } else {
            findViewById(R.id.fram1).setBackground(colorDrawable);
        }
    }

    /**
     * Applies the themed colors in one pass: the icon picked by the style preference, the tab
     * indicator, the info background, and an action bar background made by drawing the color over
     * a bottom-edge drawable in a LayerDrawable.
     */
    private void changeColor(int newColor) {
        if (!utls.getStyle(this)) {
            getSupportActionBar().setIcon(R.drawable.viral1_white);
        } else {
            getSupportActionBar().setIcon(R.drawable.viral1_gradient);
        }
        mSwipeyTabs.setIndicatorColor(utls.getTabColor(this));
        changeColorBackground(utls.getColorBackgroundInfo(this));
        if (Build.VERSION.SDK_INT >= 7) {
            Drawable colorDrawable = new ColorDrawable(newColor);
            Drawable bottomDrawable = getResources().getDrawable(R.drawable.ab_bottom_solid_keep);
            LayerDrawable ld = new LayerDrawable(new Drawable[]{bottomDrawable, colorDrawable});
            getSupportActionBar().setBackgroundDrawable(ld);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    /**
     * Uses the same two-layer drawable as the action bar for the tab strip, while the view held in
     * sp, when it exists in the layout, gets the plain color without the bottom layer.
     */
    private void changeColorTab() {
        Drawable colorDrawable = new ColorDrawable(utls.getColorTabBackground(this));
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
     * Handles rotation in place. When resource aa is "1" and layouttype is 1, only the large
     * layout is rearranged; every other case, including layouttype 2, goes to the generic branch,
     * which records land and lets the player switch to landscape when the land preference is on
     * and the orientation preference is 0. stoprot holds the player still unless a pinch has set
     * open.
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
        } else {

            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                land = 1;
                if (utls.getLand(this) && utls.getOriatation(this) == 0) {
                    sensor = true;
                    if (!stoprot || open) {
                        try {
                            playerFragment.setlandscape(true);
                        } catch (Exception ex) {

                        }
                    }
                } else {
                    // With the land preference off, only the full flag follows the rotation, and
                    // only when a YouTubePlayer is held in players.
                    if (players != null)
                        full = true;
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                land = 0;
                if (utls.getLand(this) && utls.getOriatation(this) == 0) {
                    sensor = true;
                    try {
                        if (!stoprot)
                            playerFragment.setlandscape(false);
                    } catch (Exception ex) {
                        // If switching the player back to portrait throws, free sensor rotation is
                        // requested again when the orientation preference is 0, so the screen does
                        // not stay fixed.
                        if (utls.getOriatation(this) == 0)
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        ex.printStackTrace();
                    }
                } else {
                    if (players != null && full)
                        full = false;
                }
            }
        }

    }

    /**
     * Setup order matters: the theme and the overlay action bar feature are applied before
     * setContentView, CONTENT must hold its final titles before the pager adapter is created, and
     * the player is registered in Setting.v_16 only after the previous instance there has been
     * stopped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown, so playback is not
        // interrupted by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A popup that handed playback back leaves its cast manager in Setting.mCastManager; it is
        // reused so an active cast session carries over, otherwise CastApplication supplies one.
        if (Setting.mCastManager == null) {
            mCastManager = CastApplication.getCastManager(this);
        } else
            mCastManager = Setting.mCastManager;
        // layouttype stays 0 unless resource aa is "1"; then bb equal to "2" selects 2 and
        // anything else selects 1. The CONTENT set here is replaced below before use.
        if (getResources().getString(R.string.aa).equals("1")) {
            if (getResources().getString(R.string.bb).equals("2")) {
                layouttype = 2;
                CONTENT = new String[]{getResources().getString(R.string.Comment), getResources().getString(R.string.Related_Video), getResources().getString(R.string.More_From_User)};
            } else {
                CONTENT = new String[]{getResources().getString(R.string.Info), getResources().getString(R.string.Comment), getResources().getString(R.string.Related_Video), getResources().getString(R.string.More_From_User)};
                layouttype = 1;
            }
        } else {
            // On the non-aa layout, any orientation preference other than 0 locks the screen to
            // portrait.
            if (utls.getOriatation(this) != 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        if (utls.getStyle(this))
            setTheme(R.style.playerBarnewwp);
        else
            setTheme(R.style.playerBarnewp);
        // requestWindowFeature must come before setContentView or the platform throws; the overlay
        // feature lets the player sit under a translucent action bar in full screen.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        display = getWindowManager().getDefaultDisplay();
        setContentView(R.layout.player_layout_16);
        // Only the last assignment counts: with aa "1" the tabs are Playlist, Comment,
        // Related_Video, otherwise Info, Playlist, Comment. GoogleMusicAdapter.getItemPosition
        // relies on the playlist tab being at index 0 or 1 respectively.
        CONTENT = new String[]{getResources().getString(R.string.Info), getResources().getString(R.string.Comment), getResources().getString(R.string.Related_Video), getResources().getString(R.string.More_From_User)};
        CONTENT = new String[]{getResources().getString(R.string.Info), getResources().getString(R.string.Playlist), getResources().getString(R.string.Comment)};
        if (getResources().getString(R.string.aa).equals("1")) {
            CONTENT = new String[]{getResources().getString(R.string.Playlist), getResources().getString(R.string.Comment), getResources().getString(R.string.Related_Video)};
        }
        if (!utls.getStyle(this))
            getSupportActionBar().setIcon(R.drawable.viral1_white);
        else
            getSupportActionBar().setIcon(R.drawable.viral1_gradient);

        // The extras are read only while Vedio_ID still holds its initial value. The intent must
        // carry a non-null "Type" because type.equals is called on it below; the "duration" extra
        // is the resume position used for popup returns.
        if (Vedio_ID == "") {

            Vedio_ID = getIntent().getExtras().getString("ID");
            PlayList_ID = getIntent().getExtras().getString("PlayList_ID");
            User = getIntent().getExtras().getString("User");
            type = getIntent().getExtras().getString("Type");
            databaseBook = new BookMarkDatabase(this);
            duration = getIntent().getExtras().getLong("duration");
            bookmarkPos = databaseBook.getBookmarks(Vedio_ID);
        }

        newload = true;

        database = new HistroyDatabase(this);

        CreateQuicAction();
        getSupportActionBar().setTitle("");


        fr = getSupportFragmentManager();


        // Created after CONTENT is final, since getCount and getPageTitle read CONTENT directly.
        adapter = new PlayerManegar_16.GoogleMusicAdapter(getSupportFragmentManager());

        pager = (ViewPager) findViewById(R.id.pager);
        layout = findViewById(R.id.li);
        sp = findViewById(R.id.sp);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (!utls.getStyle(this))
            getSupportActionBar().setIcon(R.drawable.viral1_white);
        else
            getSupportActionBar().setIcon(R.drawable.viral1_gradient);


        mSwipeyTabs = (PagerSlidingTabStrip) findViewById(R.id.swipey_tabs);


        pager.setAdapter(adapter);

        mSwipeyTabs.setViewPager(pager);
        robotBold = Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
        mSwipeyTabs.setTypeface(robotBold, Typeface.BOLD);
        mSwipeyTabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.tex));
        // Keeps every page alive off screen: with three titles the limit is 2, so all three
        // fragments stay attached while the user swipes.
        pager.setOffscreenPageLimit(CONTENT.length - 1);
        pager.setCurrentItem(0, true);

        // Another screen's player may still be registered; it is reset, its current position is
        // stored in its tag (onRestart reads a non-String tag as a position), paused, marked
        // stopped and its surface destroyed so two players never render at once.
        if (Setting.v_16 != null) {
            try {
                Setting.v_16.resete();
                Setting.v_16.setTag(Setting.v_16.GetDauration());
                Setting.v_16.Puase();
                Setting.v_16.stoppp = true;
                Setting.v_16.SettypeSurface(VideoView.DestroySurface);
                if (Setting.v_16.getPlayer().isPlaying())
                    Setting.v_16.getPlayer().stopPlayback();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        playerFragment = (VideoViewEx14) findViewById(R.id.youtube_view);
        playerFragment.PlayAnimation(true);
        Setting.v_16 = playerFragment;
        playerFragment.SetMute(false);
        // Initial layout params of the player, kept for the pinch handler, which also saves them
        // if they were missing.
        saved = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
        playerFragment.SetPlayerlestiner(this);
        Point size = new Point();
        // On the non-aa layout the player is pushed below the action bar and its height is derived
        // from the screen's short side. For a 1920 by 1080 display rotated 90 degrees, width
        // becomes size.y, 1080, and the height becomes 607.
        if (!getResources().getString(R.string.aa).equals("1")) {
            ViewGroup.LayoutParams pp = playerFragment.getLayoutParams();
            ((ViewGroup.MarginLayoutParams) pp).setMargins(0, getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
            int width = 0;
            // Display.getSize exists only from API 13; older releases read the deprecated getWidth
            // and getHeight instead.
            if (Build.VERSION.SDK_INT >= 13) {
                display.getSize(size);
                if (display.getOrientation() == Surface.ROTATION_90 || display.getOrientation() == Surface.ROTATION_270) {
                    width = size.y;
                    playerFragment.setlandscape(true);
                } else {
                    width = size.x;
                }
            } else {
                if (display.getOrientation() == Surface.ROTATION_90 || display.getOrientation() == Surface.ROTATION_270) {
                    width = display.getHeight();
                    playerFragment.setlandscape(true);
                } else {
                    width = display.getWidth();
                }
            }

            // 16:9 player height
            pp.height = (int) (width * 0.5625);
            playerFragment.setLayoutParams(pp);
            playerFragment.requestLayout();
            // Orientation preference 0 means free rotation, so the sensor decides after the size
            // has been fixed.
            if (utls.getOriatation(this) == 0)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
            pp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
        }

        if (!getResources().getString(R.string.aa).equals("1")) {
            if (utls.getLand(this))
                playerFragment.ShowFullScreen(false);
        }
        playerFragment.SetColorProgress(utls.getColorProgress(this)[3], utls.getColorProgress(this)[0], utls.getColorProgress(this)[1], utls.getColorProgress(this)[2]);
        playerFragment.SetVolumeTouch(!utls.getGesture(this));
        playerFragment.SetAspectRatio((Integer) utls.getAspect(this)[0], (Double) utls.getAspect(this)[1]);

        act = this;
        playerFragment.SetFragment(getSupportFragmentManager());
        playerFragment.SetHolderUp(false);
        // Type "Popup" means the popup player returned here: with the smooth preference on, its
        // MediaPlayer and URI are adopted, then the playlist Array, track position, URL lists and
        // the resume position from the "duration" extra are restored. Other types load the
        // playlist by id, adding the access token when User is set.
        if (!type.equals("Popup")) {
            if (User == null)
                playerFragment.loadplaylist(PlayList_ID, (String) utls.getResluotion(this)[0], (Integer) utls.getResluotion(this)[1], true);
            else
                playerFragment.loadplaylist(PlayList_ID, utls.Acctoken, (String) utls.getResluotion(this)[0], (Integer) utls.getResluotion(this)[1], true);
        } else {
            if (utls.getsmooth(this))
                playerFragment.SetMediaplayer(Setting.mMediaPlayer, Setting.mUri);
            playerFragment.Setreslution((String) utls.getResluotion(act)[0], (Integer) utls.getResluotion(act)[1]);
            playerFragment.Array = (ArrayList<HashMap<String, String>>) getIntent().getExtras().getSerializable("Array");
            playerFragment.LoadBuitin(true);
            playerFragment.SeekTrack(getIntent().getExtras().getInt("pos", 0));
            playerFragment.SetUrlsMenual((YoutubeItem) getIntent().getExtras().getSerializable("urlv"), (List<YoutubeItem>) getIntent().getExtras().getSerializable("urls"), (int) duration);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 2000);

        }
        if (!getResources().getString(R.string.aa).equals("1")) {
            lyp = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
            lip = (LinearLayout.LayoutParams) layout.getLayoutParams();
        }
        Log.d("pos", "msg" + mSwipeyTabs.getChildCount());
        playerFragment.SetOnActionTouch(this);
        playerFragment.SetOnActionFull(this);
        playerFragment.setLoaderVideo(this);
        first = true;
        playerFragment.SetActionBar(getSupportActionBar());
        if (mCastManager != null)
            playerFragment.ConnectCast(mCastManager);
        holderDrawable = getResources().getDrawable(R.drawable.hdholderds);
        // Overrides the dimension-based text size set above with 12sp converted to pixels for this
        // display.
        mSwipeyTabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12, getResources()
                        .getDisplayMetrics()));
        mSwipeyTabs.setIndicatorColor(Setting.coloractionbar);

        playerFragment.requestFocus();

        // The layouttype 2 screen shows tabs beside the player, so the tabs get the action bar
        // margin, video details are fetched at once and landscape is forced.
        if (getResources().getString(R.string.aa).equals("1")) {

            if (getResources().getString(R.string.bb).equals("2")) {
                ViewGroup.LayoutParams pps = mSwipeyTabs.getLayoutParams();
                ((ViewGroup.MarginLayoutParams) pps).setMargins(0, getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
                showResults();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        // Shake detection runs through mSensorListener; onPause unregisters it and onResume
        // registers it again.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSwipeyTabs.setDividerColor(utls.getColorTabDivider(this));
        mSwipeyTabs.setTextColor(utls.getColorTabText(this));
        mSensorManager.registerListener(mSensorListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        // Starting both readings at standard gravity makes the first delta small, so a phone lying
        // still does not count as a shake.
        mAccel = 0.00f;
        mAccelCurrent = SensorManager.GRAVITY_EARTH;
        mAccelLast = SensorManager.GRAVITY_EARTH;
        mSwipeyTabs.setShouldExpand(true);
        // Until onCreateOptionsMenu has created mShareActionProvider this call does nothing; it is
        // repeated once the menu exists and after each prepare.
        setShareIntent();
        changeColor(utls.getActionBarColor(this));
        changeColorTab();

        int mActionBarTitleId = Resources.getSystem().
                getIdentifier("action_bar_title", "id", "android");
        if (mActionBarTitleId == 0) {
            mActionBarTitleId = R.id.action_bar_title;
        }
        if (mActionBarTitleId > 0) {
            TextView view = (TextView) findViewById(mActionBarTitleId);
        }
        // Starting up already rotated on the non-aa layout puts the player into its landscape mode
        // straight away instead of waiting for a configuration change.
        if ((display.getOrientation() == Surface.ROTATION_90 || display.getOrientation() == Surface.ROTATION_270) && !getResources().getString(R.string.aa).equals("1"))
            playerFragment.setlandscape(true);
        setShareIntent();
    }

    /**
     * Reads the platform status_bar_height dimension; returns 0 when the resource is not found, so
     * callers then add no extra margin.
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
     * Called by the player when full screen turns on or off; from records whether the user asked
     * for it. Three layouts are handled: the phone layout (aa not "1"), layouttype 2, and the
     * remaining large layout. Each hides or restores the page area, sets the player's top margin
     * and switches the action bar between a translucent and a colored background.
     */
    @Override
    public void OnFullScreen(boolean Full, final MediaPlayer mp, boolean from) {
        fromuser = from;
        if (!getResources().getString(R.string.aa).equals("1")) {
            // Entering full screen removes the page area and the player's margin, and draws the
            // action bar with the holder drawable at alpha 150 of 255 so video shows through.
            // Rotation is freed only when neither the user nor an open pinch started it.
            if (Full) {
                layout.setVisibility(View.GONE);
                normal = false;
                final ViewGroup.LayoutParams pp = playerFragment.getLayoutParams();
                ((ViewGroup.MarginLayoutParams) pp).setMargins(0, 0, 0, 0);
                playerFragment.setLayoutParams(pp);
                playerFragment.requestLayout();
                holderDrawable.setAlpha(150);
                if (holderDrawable != null) {
                    getSupportActionBar().setBackgroundDrawable(holderDrawable);
                    playerFragment.hide();
                }
                playerFragment.SetLocked(true);
                playerFragment.SetOriantation(true);
                invalidateOptionsMenu();
                getSupportActionBar().setIcon(R.drawable.viral1_white);
                if (!fromuser && !open)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

            } else {
                // The layout restore runs through runOnUiThread from a new thread, so it is queued
                // on the UI thread and happens after this method, including the orientation
                // request and menu refresh below, has finished.
                normal = true;
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                layout.setVisibility(View.VISIBLE);
                                getSupportActionBar().show();
                                ViewGroup.LayoutParams pp = playerFragment.getLayoutParams();
                                // When the player reports isnexus, the status bar height is added
                                // to the action bar height for the top margin.
                                if (playerFragment.isnexus())
                                    ((ViewGroup.MarginLayoutParams) pp).setMargins(0, getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
                                else
                                    ((ViewGroup.MarginLayoutParams) pp).setMargins(0, getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
                                playerFragment.setLayoutParams(pp);
                                playerFragment.requestLayout();
                                pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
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
                if (utls.getOriatation(this) == 0)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                changeColor(utls.getActionBarColor(this));
                changeColorTab();
                invalidateOptionsMenu();

            }
        } else if (layouttype == 2) {
            // Full screen on layouttype 2 keeps rotation unlocked (SetLocked(false)) because this
            // layout is already forced to landscape.
            if (Full) {
                findViewById(R.id.li).setVisibility(View.GONE);
                LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
                pp.setMargins(0, 0, 0, 0);
                playerFragment.setLayoutParams(pp);
                playerFragment.requestLayout();
                holderDrawable.setAlpha(150);
                if (holderDrawable != null)
                    getSupportActionBar().setBackgroundDrawable(holderDrawable);
                playerFragment.SetLocked(false);
                playerFragment.SetOriantation(false);
                invalidateOptionsMenu();

            } else {
                findViewById(R.id.li).setVisibility(View.VISIBLE);
                getSupportActionBar().show();
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                layout.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
                                // Devices with no permanent menu key but a back key get only the
                                // action bar margin; all others also get the status bar height on
                                // the player and as a top margin on the page area.
                                boolean hasMenuKey = ViewConfiguration.get(PlayerManegar_16.this).hasPermanentMenuKey();
                                boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

                                if (!hasMenuKey && hasBackKey) {
                                    pp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
                                } else {
                                    pp.setMargins(0, getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
                                }
                                playerFragment.setLayoutParams(pp);
                                playerFragment.requestLayout();
                                pp = (LinearLayout.LayoutParams) layout.getLayoutParams();
                                if (!hasMenuKey && hasBackKey) {
                                } else {
                                    pp.setMargins(0, getStatusBarHeight(), 0, 0);
                                }
                                layout.setLayoutParams(pp);
                                layout.requestLayout();
                            }
                        });
                    }
                };
                thread.start();
                changeColor(utls.getActionBarColor(this));
                changeColorTab();
                invalidateOptionsMenu();

            }
        } else {
            if (Full) {
                if (!fromuser && !open)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                findViewById(R.id.li).setVisibility(View.GONE);
                LinearLayout.LayoutParams pp = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
                pp.setMargins(0, 0, 0, 0);
                playerFragment.setLayoutParams(pp);
                playerFragment.requestLayout();
                holderDrawable.setAlpha(150);
                if (holderDrawable != null)
                    getSupportActionBar().setBackgroundDrawable(holderDrawable);
                playerFragment.SetLocked(true);
                playerFragment.SetOriantation(true);
                invalidateOptionsMenu();
            } else {
                // Leaving full screen on the large layout first requests portrait, then frees the
                // sensor again at the end unless the user or an open pinch started the change.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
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
                invalidateOptionsMenu();
                if (!fromuser && !open)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
    }


    /**
     * Builds a plain-text ACTION_SEND intent whose text is the watch link for the current
     * Vedio_ID. The subject comes from the title of the first item in gr's adapter; if that item
     * is not loaded yet the intent is sent without a subject.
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

    /**
     * Adds the cast button when a cast manager exists and reconnects the player to it, wires the
     * search view to this activity's suggestion and query listeners, and builds the More submenu.
     * The item ids added here (18, 19, 20, 21, 223, 10, 5, 7, 8, 23) are the cases handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.player_manegar, menu);
        if (mCastManager != null) {
            mediaRouteMenuItem = mCastManager.addMediaRouterButton(menu, R.id.media_route_menu_item);
            if (playerFragment != null)
                playerFragment.ConnectCast(mCastManager);
        }

        SubMenu subMenu = menu.addSubMenu(1, 0, 101, "More");
        itemshare = menu.findItem(R.id.action_share);
        mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(itemshare);
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        msub = menu.findItem(R.id.menu_searc);
        MenuItemCompat.setOnActionExpandListener(msub, this);
        // Dark icons are used on the light style only outside full screen; full screen uses the
        // light icons over the translucent holder background.
        if (utls.getStyle(this) && normal == true)
            msub.setIcon(R.drawable.ic_btn_search);
        else {
            msub.setIcon(R.drawable.ic_menu_search);
            if (!utls.getStyle(this)) {
                getSupportActionBar().setIcon(R.drawable.viral1_white);
            } else {
                getSupportActionBar().setIcon(R.drawable.viral1_gradient);
            }
        }
        searchView = (SearchView) msub.getActionView();
        try {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        databaseS = new SuggestionsDatabase(PlayerManegar_16.this);
        adapterComplete = new PlacesAutoCompleteAdapter(PlayerManegar_16.this, R.layout.itemlistauto,
                null, new String[]{"Name"},
                new int[]{R.id.text}, databaseS);
        searchView.setOnSuggestionListener(this);
        searchView.setOnQueryTextListener(this);
        searchView.setQueryRefinementEnabled(true);
        searchView.setQueryHint("");

        subMenu.add(0, 18, 5, getResources().getString(R.string.Add_to_Favourites));
        subMenu.add(0, 19, 5, getResources().getString(R.string.Add_to_PlayList));
        // Watch Offline is offered only when utls.CheckFirst returns false.
        if (!utls.CheckFirst(this))
            subMenu.add(0, 20, 5, getResources().getString(R.string.Add_to_Watch_Offline));
        subMenu.add(0, 21, 5, getResources().getString(R.string.Add_to_WatchLater));
        subMenu.add(0, 223, 5, getResources().getString(R.string.CC));
        subMenu.add(0, 10, 5, getResources().getString(R.string.Hide_App));
        subMenu.add(0, 5, 5, getResources().getString(R.string.Settings));
        subMenu.add(0, 7, 7, getResources().getString(R.string.eqalizer));
        subMenu.add(0, 8, 8, getResources().getString(R.string.Copy_Url));
        subMenu.add(0, 23, 9, getResources().getString(R.string.Open_Url));
        subMenuItem = subMenu.getItem();
        if (utls.getStyle(this) && normal == true)
            subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
        else
            subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);
        // Both branches keep the overflow always visible; releases below API 11 also add the
        // collapse-action-view flag.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else
            subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Lets the user type a link or id. Text containing "youtube" is passed to utls.GetBwtTex with
     * the markers "v=" and "&" and the result is used as the id; any other non-empty text is used
     * as the id itself and also resets type to "Normal". Empty input does nothing.
     */
    private Dialog createExampleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Open_Url));
        builder.setMessage(getResources().getString(R.string.Enter_Full));
        final EditText input = new EditText(this);
        input.setId(33909);
        builder.setView(input);

        builder.setPositiveButton(getResources().getString(R.string.Open), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String value = input.getText().toString();
                // After a new id the pager returns to the first tab and notifyDataSetChanged
                // rebuilds the pages, since their URLs are built from Vedio_ID.
                if (!value.equals("")) {
                    if (value.contains("youtube")) {
                        String v = utls.GetBwtTex(value, "v=", "&");
                        Vedio_ID = v;
                        playerFragment.SetIdVedio(Vedio_ID, (String) utls.getResluotion(PlayerManegar_16.this)[0], (Integer) utls.getResluotion(PlayerManegar_16.this)[1]);
                        pager.setCurrentItem(0, true);
                        adapter.notifyDataSetChanged();
                    } else {
                        Vedio_ID = value;
                        playerFragment.SetIdVedio(Vedio_ID, (String) utls.getResluotion(PlayerManegar_16.this)[0], (Integer) utls.getResluotion(PlayerManegar_16.this)[1]);
                        type = "Normal";
                        pager.setCurrentItem(0, true);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });

        return builder.create();
    }

    /**
     * Dispatches the action bar and More items. Cases 8 and 5 return false; every other handled id
     * returns true, and unknown ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean _result = true;
        switch (item.getItemId()) {
            case ID_OK:

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example.page"));
                startActivity(browserIntent);

                break;
            // Opens the system equalizer panel for the player's audio session; when no app handles
            // the intent the exception is ignored and nothing happens.
            case 7:
                Intent ig = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
                ig.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, playerFragment.getPlayer().getMediaplayer().getAudioSessionId());
                try { startActivityForResult(ig, 0); } catch (android.content.ActivityNotFoundException ex) { }

                break;
            case 23:
                Dialog dialog = createExampleDialog();
                dialog.show();
                break;
            case 18:
                Quickopration qOp = new Quickopration(PlayerManegar_16.this, true, "Fav", Vedio_ID);
                break;
            case 19:
                Quickopration qOp1 = new Quickopration(PlayerManegar_16.this, true, "PlayList", Vedio_ID);
                break;

            // Queues the current stream for offline caching by copying its link, size, extension
            // and title into a new YoutubeItem. A shared Setting.mAdapter is created on first use;
            // if the player has no valid URL yet nothing is queued.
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
                        Setting.mAdapter = new AdabterCashing(PlayerManegar_16.this, lt);
                        Setting.mAdapter.AddUrlCashing(yot, Vedio_ID);
                    }
                }
                break;
            case 21:
                qOp1 = new Quickopration(PlayerManegar_16.this, true, "Watch", Vedio_ID);
                break;
            case 223:
                if (playerFragment != null)
                    playerFragment.LoadListsubtitle();
                break;
            // ClipData and the content ClipboardManager exist only from API 11; older releases use
            // the text-only android.text.ClipboardManager.
            case 8:
                if (Build.VERSION.SDK_INT >= 11) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Video Url", "https://www.youtube.com/watch?v=" + Vedio_ID);
                    clipboard.setPrimaryClip(clip);
                } else {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboard.setText("https://www.youtube.com/watch?v=" + Vedio_ID);
                }
                _result = false;
                break;
            // Hide App keeps audio running with the surface released, sets frommenu so the onPause
            // that follows does not apply the home behavior again, and moves the task back.
            // mServer must already be bound or the notification calls throw.
            case 10:
                playerFragment.SettypeSurface(VideoView.StillAudio);
                frommenu = true;
                moveTaskToBack(true);
                mServer.updateNotificationPlay(playerFragment.titles, "", "");
                mServer.loadbitmap(Vedio_ID, title, true);
                break;
            case 5:
                Intent i = new Intent(this, UserSettingActivity.class);
                startActivityForResult(i, 1);
                _result = false;
                break;
            case 1000:
                playerFragment.SettypeSurface(VideoView.DestroySurface);
                finish();
                break;
            // Up navigation releases the surface and stops further loading before finishing, so
            // the player does not keep buffering after the screen closes.
            case android.R.id.home:
                playerFragment.SettypeSurface(VideoView.DestroySurface);
                playerFragment.stoploading = true;
                finish();
                break;
            default:
                _result = super.onOptionsItemSelected(item);
        }
        return _result;
    }

    /**
     * Returning false leaves the default selection handling in place.
     */
    @Override
    public boolean onSuggestionSelect(int position) {
        searchView.performClick();
        return false;
    }

    /**
     * Reads SUGGEST_COLUMN_TEXT_1 of the tapped row and submits it at once (second argument true),
     * which runs onQueryTextSubmit; returning true stops the default handling from rewriting the
     * query.
     */
    @Override
    public boolean onSuggestionClick(int position) {
        CursorWrapper cursor = (CursorWrapper) searchView.getSuggestionsAdapter().getItem(position);
        int indexColumnSuggestion = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
        searchView.setQuery(cursor.getString(indexColumnSuggestion), true);
        return true;
    }

    /**
     * Last URL lists reported by the player through OnMore (case 20 also sets urlv); popup
     * handoffs pass urls along.
     */
    List<YoutubeItem> urls;
    YoutubeItem urlv;
    private LinearLayout.LayoutParams saved = null;

    @Override
    public void OnClose() {

    }

    /**
     * Popup request from the player. It pauses, tags the URL with Vedio_ID, and follows
     * utls.getPresspop. Mode 0 stashes the stream in Setting, clears Setting.v_16 so no later
     * screen stops this player, builds the popup once prepared and moves back, finishing when the
     * home preference is 1. Mode 1 stashes, builds if prepared and always finishes. Mode 2 starts
     * a fresh popup on the playlist and leaves this screen open.
     */
    @Override
    public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv) {
        fromback = true;
        try {
            playerFragment.Puase();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Tells the popup which video the URL belongs to.
        urlv.Publish_Video = Vedio_ID;
        int y = 1;
        if (y == 1) {
            if (utls.getPresspop(this) == 0) {
                Setting.mUri = playerFragment.getPlayer().mUri();
                Setting.v_16 = null;
                Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();
                Setting.mCastManager = playerFragment.mCastManager;
                playerFragment.SettypeSurface(VideoView.StillBuffer);
                if (praped) {

                    playerFragment.SettypeSurface(VideoView.StillBuffer);
                    PopPlayerManegar badgeManager = new PopPlayerManegar(this, PlayList_ID, User, playerFragment.pos, playerFragment.Array, urls, urlv, (int) playerFragment.GetDauration(), (Integer) utls.getAspectpop(this)[0], (Double) utls.getAspectpop(this)[1], Setting.mUri);
                    frommenu = true;
                    moveTaskToBack(true);
                    if (utls.gethome(this) == 1)
                        finish();
                }
            } else if (utls.getPresspop(this) == 1) {
                Setting.mUri = playerFragment.getPlayer().mUri();
                Setting.mCastManager = playerFragment.mCastManager;
                Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();
                if (praped) {
                    playerFragment.SettypeSurface(VideoView.StillBuffer);
                    PopPlayerManegar badgeManager = new PopPlayerManegar(this, PlayList_ID, User, playerFragment.pos, playerFragment.Array, urls, urlv, (int) playerFragment.GetDauration(), (Integer) utls.getAspectpop(this)[0], (Double) utls.getAspectpop(this)[1], Setting.mUri);

                }

                finish();

            } else if (utls.getPresspop(this) == 2) {
                if (User == null)
                    new PopPlayerManegar(this, PlayList_ID, null, (String) utls.getResluotion(this)[0], (Integer) utls.getResluotion(this)[1], true);
                else
                    new PopPlayerManegar(this, PlayList_ID, utls.Acctoken, (String) utls.getResluotion(this)[0], (Integer) utls.getResluotion(this)[1], true);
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
    public void OnChangeAdabter(CashingDataSource database, String text) {

    }

    /**
     * True while the player asks to hold the current rotation (OnOriantationScreen) or after a
     * pinch opened landscape; onConfigurationChanged then leaves the player's landscape mode alone
     * unless open is set.
     */
    private boolean stoprot;
    private ProgressBar prog;

    /**
     * Binds the popup service on each start; BIND_AUTO_CREATE creates it if it is not running, and
     * mConnection fills mServer asynchronously, so mServer may still be null right after this
     * call.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d("life", "onStart");
        Intent mIntent = new Intent(this, PlayerPopupService2_16.class);

        bindService(mIntent, mConnection, Context.BIND_AUTO_CREATE);
        // The pages are rebuilt only while onRestart is false; onRestart sets it to true after
        // coming back from stop.
        if (!onRestart) {
            adapter.notifyDataSetChanged();
            onRestart = false;
        }
    }

    /**
     * Set by onHome(0); the onPause that follows resets the player, marks it stopped and clears
     * the flag.
     */
    private boolean onhome;

    /**
     * Coming back from stop: clears frommenu and the shake latch so both work again, and drops the
     * service's foreground notification.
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
        // Unless the player was left in audio-only mode, it resumes when this screen went to the
        // background or when its tag holds a stored position. dur takes the tag's number, or
        // duration when there is no tag, and the player seeks to duration, the position saved in
        // onPause.
        if (playerFragment.getPlayer().Gettype() != VideoView.StillAudio) {
            try {
                if (onback || (playerFragment.getTag() != null && !(playerFragment.getTag() instanceof String))) {
                    playerFragment.resume = true;
                    if (playerFragment.getTag() != null) {
                        playerFragment.dur = ((Number) playerFragment.getTag()).intValue();
                    } else
                        playerFragment.dur = (int) duration;
                    playerFragment.getPlayer().seekTo((int) duration);
                    Setting.v_16 = playerFragment;
                }
            } catch (Exception ex) {
            }
        } else {
            Setting.v_16 = playerFragment;
        }

        // Marks that a restart happened; onStart then skips rebuilding the pages.
        onRestart = true;
    }


    /**
     * The listener is removed first so no shake fires while paused. When another package's
     * activity is on top, the home behavior from utls.gethome runs and onback records it for
     * onStop and onRestart. The current position is then saved into duration for state saving,
     * onRestart and the bookmark written in onDestroy.
     */
    @Override
    protected void onPause() {
        mSensorManager.unregisterListener(mSensorListener);
        if (isApplicationSentToBackground(this)) {
            onHome(utls.gethome(this));
            onback = true;
        } else
            onback = false;
        super.onPause();

        Log.d("life", "onPause");

        try {
            duration = playerFragment.GetDauration();
        } catch (Exception ex) {

        }
        // onHome(0) destroyed the surface; the player is reset and marked stopped here, after
        // duration has been read from it.
        if (onhome) {
            playerFragment.resete();
            playerFragment.stoppp = true;
            onhome = false;

        }

    }

    /**
     * Only the playback position survives recreation; the video id and playlist come back from the
     * intent extras in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("duration", duration);
        Log.d("life", "onSaveInstanceState");
    }

    /**
     * Restores the position and rebuilds the pages so their fragments are recreated for the
     * current id.
     */
    @Override
    protected void onRestoreInstanceState(Bundle inState) {
        super.onRestoreInstanceState(inState);
        Log.d("life", "onRestoreInstanceState");
        duration = inState.getLong("duration");
        onRestoreInstanceState = true;
        adapter.notifyDataSetChanged();
    }

    private AdabterCashing.AdabterCashingListen lt;

    /**
     * Keeps the player's URL lists for a later popup handoff before showing the quick action menu
     * at the tapped view.
     */
    @Override
    public void OnMore(View v, List<YoutubeItem> urls, YoutubeItem urlv) {
        this.urls = urls;
        this.urlv = urlv;
        quickAction.show(v);
    }

    /**
     * Locking fixes the screen in its current orientation: portrait maps to NOSENSOR; landscape
     * maps to REVERSE_LANDSCAPE when the display is rotated 180 or 270 degrees, otherwise to
     * LANDSCAPE, which is also used when the orientation is undefined. Unlocking restores full
     * sensor rotation only when the orientation preference is 0.
     */
    @Override
    public void OnLockScreen(boolean lock) {
        if (lock) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                else if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_180 || getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                else
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        } else if (utls.getOriatation(this) == 0)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
    }

    @Override
    public void OnMute(boolean mute) {

    }

    /**
     * The player reports whether rotation should be held. On the phone layout, releasing the hold
     * while in portrait (land 0) forces a new layout pass of both the page area and the player,
     * and sets landex to 1.
     */
    @Override
    public void OnOriantationScreen(boolean oriant) {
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
     * The player switched to another video by itself: the id, share link and bookmark follow, type
     * returns to "Normal", and praped is cleared so no popup is built until the new video
     * prepares. The pages are rebuilt for the new id, and layouttype 2 refetches the details
     * panel.
     */
    @Override
    public void OnChangeVedio(String idv) {
        Vedio_ID = idv;
        newload = true;
        type = "Normal";
        setShareIntent();
        bookmarkPos = databaseBook.getBookmarks(Vedio_ID);
        praped = false;
        adapter.notifyDataSetChanged();
        if (layouttype == 2)
            showResults();
    }

    /**
     * Runnable run on a plain Thread by showResults. It downloads the feed at url, parses the
     * entries and posts the list to the Loader handler, so the network work stays off the UI
     * thread and getViewss runs on the main thread.
     */
    class PhotosLoader implements Runnable {
        private Activity context;
        private String url;
        /**
         * Holds the Auth flag passed to the constructor; run forwards it to GetVedioss.
         */
        private boolean postion;

        PhotosLoader(Activity context, String uri, boolean Auth) {
            this.context = context;
            this.url = uri;
            this.postion = Auth;
        }

        /**
         * Parses an Atom feed with regular expressions and enriches each entry through two Data
         * API calls. user1 and pass are passed in but not read. The result holds one map per
         * entry; keys whose tags are missing are set to "" (viewCount to "0").
         */
        ArrayList<HashMap<String, String>> GetVedioss(String url, boolean Auth, String user1, String pass) {
            ArrayList<HashMap<String, String>> col = new ArrayList<HashMap<String, String>>();
            String Html = "";
            Html = utls.DownloadPages(url);
            HashMap<String, String> map;

            String htm = Html;

            // These four matchers, and entry below, scan the whole document and advance together,
            // one find each per loop pass, so the first matcher that runs out ends the loop and
            // the list holds as many maps as the fewest matches of any of the five.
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
            // find on the left is evaluated first, so on the final pass some matchers may have
            // advanced even though the loop then stops.
            while (entry.find() && author.find() && title.find() && duration.find() && publish.find()) {
                map = new HashMap<String, String>();
                // The remaining per-entry matchers search only inside this entry's body, so counts
                // and flags are taken from this entry and not from later ones.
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
                // The HD and 3D tags are presence checks: a match stores the marker text, no match
                // stores "".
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
                // The seconds attribute is parsed as a long and formatted by utls.getTimeFormat;
                // the thumbnail and IdVedio both come from group 4 of the same match.
                map.put("duration", utls.getTimeFormat(Long.parseLong(duration.group(1).toString())));
                map.put("img", utls.GetImageLocation("http://www.youtube.com/watch?v=" + duration.group(4).toString()));
                map.put("IdVedio", duration.group(4).toString());

                // published becomes a relative time against the time captured before the loop; a
                // ParseException leaves the key unset rather than "".
                try {

                    map.put("published", utls.getTimeDiff(publish.group(2).toString(), cal.getTime()));
                } catch (ParseException e) {

                    e.printStackTrace();
                }
                map.put("updated", publish.group(3).toString());
                // A failure at any step of the two requests falls through to the outer catch, and
                // the map is still added with whatever keys were set before the failure.
                try {
                    Html = utls.DownloadPage("https://www.googleapis.com/youtube/v3/videos?part=id%2C+snippet%2C+contentDetails&id=" + duration.group(4).toString() + "&key=YOUR_API_KEY");
                    JSONObject json = null;
                    try {
                        json = new JSONObject(Html);

                    } catch (JSONException e3) {

                        e3.printStackTrace();
                    }

                    JSONArray jsonArray = null;
                    try {
                        jsonArray = json.getJSONArray("items");
                    } catch (JSONException e2) {

                        e2.printStackTrace();
                    }

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = jsonArray.getJSONObject(0);
                    } catch (JSONException e1) {

                        e1.printStackTrace();
                    }
                    // channelTitle and channelId come from the snippet of the first item returned
                    // for this video id; if either is missing the JSONException is ignored.
                    try {
                        map.put("channelTitle", jsonObject.getJSONObject("snippet").getString("channelTitle"));
                        map.put("channelId", jsonObject.getJSONObject("snippet").getString("channelId"));


                    } catch (JSONException e) {

                    }

                    // Looks up the signed-in user's subscription to the channel. A missing
                    // channelId makes map.get return null, and the toString call throws into the
                    // outer catch, so the subscription lookup is skipped.
                    Html = utls.DownloadPage("https://www.googleapis.com/youtube/v3/subscriptions?part=snippet&forChannelId=" + map.get("channelId").toString() + "&mine=true&key=YOUR_API_KEY&access_token=" + utls.Acctoken);
                    json = null;
                    try {
                        json = new JSONObject(Html);

                    } catch (JSONException e3) {

                        e3.printStackTrace();
                    }

                    jsonArray = null;
                    try {
                        jsonArray = json.getJSONArray("items");
                    } catch (JSONException e2) {

                        e2.printStackTrace();
                    }

                    jsonObject = null;
                    try {
                        jsonObject = jsonArray.getJSONObject(0);
                    } catch (JSONException e1) {

                        e1.printStackTrace();
                    }
                    // The first item's id becomes idsubcribe; when the user has no subscription
                    // the lookup fails and the key stays absent, which getViewss reads as not
                    // subscribed.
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

        /**
         * Runs on the worker thread; Message.obtain reuses a pooled message, and the list travels
         * in the bundle under "data", the key the Loader handler reads back.
         */
        @Override
        public void run() {
            Bundle data = new Bundle();
            data.putSerializable("data", GetVedioss(url, postion, "", ""));
            Message msg = Message.obtain();
            msg.setData(data);
            Loader.sendMessage(msg);
        }


    }

    /**
     * The surface is released before anything else. Back mode 1 hands a prepared video to the
     * popup, or stops loading and unbinds when it is not prepared; mode 2 asks first with a
     * dialog; any other mode, or a press after the dialog answered, just unbinds and closes.
     */
    @Override
    public void onBackPressed() {
        playerFragment.SettypeSurface(VideoView.DestroySurface);
        if (utls.getback(this) == 1 && !dig) {
            YoutubeItem urlv = playerFragment.GetDataUrlValid();

            // When the player has no valid URL in mode 1, nothing further happens and the press
            // does not close the screen.
            if (urlv != null) {
                urlv.Publish_Video = Vedio_ID;

                Setting.mCastManager = playerFragment.mCastManager;
                Setting.mUri = playerFragment.getPlayer().mUri();
                Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();
                playerFragment.SettypeSurface(VideoView.StillBuffer);
                // Without a prepared player there is nothing to hand over, so loading stops and
                // the popup service is released.
                if (!praped) {
                    if (playerFragment != null) {
                        playerFragment.Setignor(false, false);
                        playerFragment.SettypeSurface(VideoView.DestroySurface);
                        playerFragment.stoploading = true;
                        if (mBounded) {
                            unbindService(mConnection);
                            mBounded = false;
                        }
                    }
                } else {
                    playerFragment.SettypeSurface(VideoView.StillBuffer);
                    PopPlayerManegar badgeManager = new PopPlayerManegar(this, PlayList_ID, User, playerFragment.pos, playerFragment.Array, urls, urlv, (int) playerFragment.GetDauration(), (Integer) utls.getAspectpop(this)[0], (Double) utls.getAspectpop(this)[1], Setting.mUri);
                }

                fromback = true;
                if (mBounded) {
                    unbindService(mConnection);
                    mBounded = false;
                }
                // fromback was set above so onDestroy does not destroy the surface that the popup
                // now uses.
                super.onBackPressed();
                finish();
            }
        } else if (utls.getback(this) == 2 && !dig) {
            // The options come from R.array.onback without its last entry. Choice index 1 hands
            // over to the popup as in mode 1, but with the surface in audio mode; any other choice
            // closes the screen. dig is set so later presses skip the dialog.
            final AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
            builderSingle.setIcon(io.vov.vitamio.R.drawable.ic_launcher);
            builderSingle.setTitle("Choose");
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
            String[] arr = getResources().getStringArray(R.array.onback);
            for (int i = 0; i < arr.length - 1; i++)
                arrayAdapter.add(arr[i]);
            builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {


                @Override

                public void onClick(DialogInterface dialog, int which) {

                    if (which == 1) {
                        YoutubeItem urlv = playerFragment.GetDataUrlValid();

                        if (urlv != null) {
                            urlv.Publish_Video = Vedio_ID;

                            Setting.mCastManager = playerFragment.mCastManager;
                            Setting.mUri = playerFragment.getPlayer().mUri();
                            Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();
                            playerFragment.SettypeSurface(VideoView.StillBuffer);
                            if (!praped) {
                                if (playerFragment != null) {
                                    playerFragment.Setignor(false, false);
                                    playerFragment.SettypeSurface(VideoView.DestroySurface);
                                    playerFragment.stoploading = true;
                                    if (mBounded) {
                                        unbindService(mConnection);
                                        mBounded = false;
                                    }
                                }
                            } else {
                                playerFragment.SettypeSurface(VideoView.StillAudio);
                                PopPlayerManegar badgeManager = new PopPlayerManegar(PlayerManegar_16.this, PlayList_ID, User, playerFragment.pos, playerFragment.Array, urls, urlv, (int) playerFragment.GetDauration(), (Integer) utls.getAspectpop(PlayerManegar_16.this)[0], (Double) utls.getAspectpop(PlayerManegar_16.this)[1], Setting.mUri);
                            }
                        }

                        if (mBounded) {
                            unbindService(mConnection);
                            mBounded = false;
                        }
                        dig = true;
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
        } else {

            // mBounded guards unbindService, which throws when the connection is not bound.
            if (mBounded) {
                unbindService(mConnection);
                mBounded = false;
            }

            super.onBackPressed();
            finish();
        }

    }

    /**
     * Asks the runtime for a garbage collection when the system reports low memory.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Runtime.getRuntime().gc();

    }

    void CreateQuicAction() {
    }

    /**
     * Shares the watch link for the given id through a chooser titled with the application name.
     */
    public void showShareItemList2(String idv) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + idv);
        startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.application_name)));
    }

    /**
     * The surface is destroyed only when playback was not handed to a popup. With the bookmark
     * preference on, the position saved in the last onPause is stored for this video. Clearing
     * Setting.v_16 keeps the next screen from trying to stop this player.
     */
    @Override
    public void onDestroy() {
        try {
            if (playerFragment != null && !fromback) {
                playerFragment.Setignor(false, false);
                playerFragment.SettypeSurface(VideoView.DestroySurface);
            }
            if (utls.getBook(this) && databaseBook != null)
                databaseBook.insertBookmark(Vedio_ID, duration);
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

    /**
     * Tab titles read by getPageTitle and getCount. GoogleMusicAdapter picks each fragment by
     * matching these titles against string resources, so their order sets the page order.
     */
    private String[] CONTENT;

    private PagerSlidingTabStrip mSwipeyTabs;
    private PagerSlidingTabStrip mSwipeyTabs1;
    private Typeface robotBold;
    /**
     * GoogleMusicAdapter instance; notifyDataSetChanged on it rebuilds the pages after the video
     * id changes.
     */
    FragmentStatePagerAdapter adapter;
    private HistroyDatabase database;
    private VideoViewEx14 playerFragment;
    private FragmentManager fr;
    private ViewPager pager;
    private View layout;
    boolean first = false;
    String Vedio_ID = "";
    private String User;
    private String PlayList_ID;
    String type = "Normal";
    /**
     * 0 on the non-aa layout, 1 for the large layout, 2 for the side-by-side layout selected by
     * resource bb.
     */
    private int layouttype;
    private SensorManager mSensorManager;
    private boolean newload;
    private boolean onRestart;

    @Override
    public void OnLoaded(String id) {

    }

    @Override
    public void OnMinimize(MediaPlayer mp, final List<YoutubeItem> urls, YoutubeItem urlv, String path, String title, String typemim, String Mode) {

    }

    @Override
    public void Ondownload(String idvedio, String id) {
    }

    /**
     * Starts Searchb with the query as an ACTION_SEARCH intent and records it as a recent
     * suggestion. The keyboard is hidden and the search view collapsed, so returning to this
     * screen shows the player, not the search field.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        Intent intent = new Intent(getBaseContext(), Searchb.class);
        intent.putExtra("query", query);
        intent.setAction(Intent.ACTION_SEARCH);
        // Mode 1 and DictionaryProvider.AUTHORITY must match the configuration of that suggestions
        // provider or the saved query is not found later.
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(PlayerManegar_16.this, DictionaryProvider.AUTHORITY, 1);
        suggestions.saveRecentQuery(query, null);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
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
     * Restores the shake listener removed in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mSensorManager.registerListener(mSensorListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }


    /**
     * While search is expanded, the cast, share and More items collapse so the search field can
     * use the width; on the light style the expanded search logo is tinted black with SRC_IN so it
     * shows against the bar.
     */
    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        MenuItemCompat.setShowAsAction(mediaRouteMenuItem, MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        MenuItemCompat.setShowAsAction(itemshare, MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        MenuItemCompat.setShowAsAction(subMenuItem, MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        if (utls.getStyle(this)) {
            Drawable bottomDrawable = getResources().getDrawable(R.drawable.navlogo_search_expand);
            bottomDrawable.setColorFilter(0xFF000000, PorterDuff.Mode.SRC_IN);

            getSupportActionBar().setIcon(bottomDrawable);
        } else
            getSupportActionBar().setIcon(R.drawable.navlogo_search_expand);
        return true;
    }

    /**
     * Undoes the expand: the three items return to always-shown and the icon goes back to the one
     * chosen by the style preference.
     */
    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        MenuItemCompat.setShowAsAction(mediaRouteMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItemCompat.setShowAsAction(itemshare, MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItemCompat.setShowAsAction(subMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (!utls.getStyle(this)) {
            getSupportActionBar().setIcon(R.drawable.viral1_white);
        } else {
            getSupportActionBar().setIcon(R.drawable.viral1_gradient);
        }
        return true;
    }

    /**
     * Last data passed to OnFinshWork; after a successful subscribe, Operationsub stores it as the
     * subscription id.
     */
    private String datas;

    /**
     * Pager adapter that builds a fragment for each tab title in CONTENT and forwards playlist
     * loads and playlist taps to the player. The URLs are built from Vedio_ID and userId at the
     * time getItem runs, so notifyDataSetChanged plus getItemPosition decide which pages are
     * rebuilt for a new video.
     */
    class GoogleMusicAdapter extends FragmentStatePagerAdapter implements GridFragment.LoadListener, GridFragmentVedio.LoadListener {
        private FragmentManager fm;
        /**
         * Position of the most recent getItem call.
         */
        int pos = -1;
        private GridFragmentComment grc;
        private GridFragmentVedio grv;
        private GridFragmentVedio grv2;
        private boolean Created;

        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Matches the title of this position against the Info, Playlist, Comment and Related_Video
         * strings; any other title, such as More_From_User, gets the uploads page of userId, which
         * is only known after OnPrepared.
         */
        @Override
        public Fragment getItem(int position) {
            pos = position;
            Fragment gr;
            if (getPageTitle(position).equals(getResources().getString(R.string.Info))) {
                gr = PlayerManegar_16.this.gr = GridFragmentInfo.newInstance("https://gdata.youtube.com/feeds/api/videos/" + Vedio_ID + "?", "GetVedioInfo", null, fr, "GetVedioInfo", -1);
                // The Info fragment is stored in the activity's gr field so setShareIntent,
                // OnPrepared and the history code can read its first item, and it is kept across
                // configuration changes.
                PlayerManegar_16.this.gr.setRetainInstance(true);
            } else if (getPageTitle(position).equals(getResources().getString(R.string.Playlist))) {
                // Signed-in users get the "GetPlayListVedioSearchu" variant; getItemPosition
                // recognises both type strings as the playlist page.
                if (User == null)
                    grp = GridFragmentVedio.newInstance(PlayList_ID, "GetPlayListVedioSearch", null, fr, "GetPlayListVedioSearch", -1);
                else {
                    grp = GridFragmentVedio.newInstance(PlayList_ID, "GetPlayListVedioSearchu", null, fr, "GetPlayListVedioSearchu", -1);
                }
                PlayerManegar_16.this.grp.SetLoadListener(this);
                Created = true;
                return PlayerManegar_16.this.grp;
            } else if (getPageTitle(position).equals(getResources().getString(R.string.Comment))) {

                grc = GridFragmentComment.newInstance("https://gdata.youtube.com/feeds/api/videos/" + Vedio_ID + "/comments?", "Comment", null, fr, "Comment", -1);

                return grc;
            } else if (getPageTitle(position).equals(getResources().getString(R.string.Related_Video))) {
                grv = GridFragmentVedio.newInstance("https://gdata.youtube.com/feeds/api/videos/" + Vedio_ID + "/related?", "related", null, fr, "Comment", -1);
                grv.SetLoadListener(this);
                return grv;
            } else {
                grv2 = GridFragmentVedio.newInstance("https://gdata.youtube.com/feeds/api/users/" + userId + "/uploads?", "uploadsUser", null, fr, "Comment", -1);
                grv2.SetLoadListener(this);
                return grv2;
            }
            // Only the Info branch reaches this return; every other branch returns inside its own
            // block.
            return gr;
        }

        /**
         * Returning POSITION_NONE makes the pager recreate that page on notifyDataSetChanged. With
         * layouttype 1 or 2, the playlist page reports index 0, its place in the Playlist,
         * Comment, Related_Video titles, while other video pages are rebuilt. With layouttype 0
         * any video page reports 1, the playlist index in Info, Playlist, Comment. Every non-video
         * page is rebuilt.
         */
        @Override
        public int getItemPosition(Object object) {
            int i = 1;
            if (object instanceof GridFragmentVedio) {
                if (layouttype == 2 || layouttype == 1) {
                    i = (!((GridFragmentVedio) object).type.equals("GetPlayListVedioSearch") && !((GridFragmentVedio) object).type.equals("GetPlayListVedioSearchu")) ? POSITION_NONE : 0;
                }
            } else i = POSITION_NONE;
            return i;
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
         * Called when the playlist page finishes loading: the player receives the list, and the
         * next button appears only when it holds more than one video.
         */
        @Override
        public void onFinsh(List<HashMap<String, String>> data) {
            playerFragment.SetPlayList(grp.mAdapter.data);
            if (grp.mAdapter.data.size() > 1)
                playerFragment.GetNextHolder().setVisibility(View.VISIBLE);
        }

        /**
         * A tap in the playlist jumps the player to that track and loads the id at the preferred
         * resolution; type, the share link, the bookmark and praped are reset as in OnChangeVedio.
         */
        @Override
        public void onClick(String idVedio, String title, int pos) {
            Vedio_ID = idVedio;
            newload = true;
            playerFragment.SeekTrack(pos);

            playerFragment.SetIdVedio(Vedio_ID, (String) utls.getResluotion(PlayerManegar_16.this)[0], (Integer) utls.getResluotion(PlayerManegar_16.this)[1]);
            adapter.notifyDataSetChanged();
            type = "Normal";
            setShareIntent();
            bookmarkPos = databaseBook.getBookmarks(Vedio_ID);
            praped = false;
            if (layouttype == 2)
                showResults();
            Log.d("pos", "msg" + mSwipeyTabs.getChildCount());
        }
    }

    @Override
    public void Onselectres(String url, int res) {
    }

    @Override
    public void OnresAvilable(List<YoutubeItem> urls, Object videoMediaController) {
    }

    @Override
    public void OnGetsubtitle(subtitles subsed) {
    }

    @Override
    public void OnGetListsubtitle(List<String> listlang) {
        showLanguageDialog(listlang);
    }

    /**
     * Lists the player's subtitle languages and appends "My Language" as the last entry. With two
     * languages there are three rows: row 0 or 1 loads that index, and row 2 loads track 0 with
     * the device locale's language code.
     */
    void showLanguageDialog(List<String> listlang) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setIcon(R.drawable.viral1_gradient);
        builderSingle.setTitle("Select Language :");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
        for (int i = 0; i < listlang.size(); i++)
            arrayAdapter.add(listlang.get(i));
        arrayAdapter.add("My Language");
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which < arrayAdapter.getCount() - 1) {
                    playerFragment.LoadLang(which);
                } else {
                    // last entry: subtitles in the device language
                    playerFragment.LoadLang(0, getResources().getConfiguration().locale.getLanguage());
                }
            }
        });
        builderSingle.show();
    }

    @Override
    public void OnStart(String idvideo, MediaPlayer m) {
    }

    @Override
    public void OnStartLoading(String idvideo, MediaPlayer m) {

    }

    @Override
    public void OnUpdatetime(String idvideo, MediaPlayer m) {

    }

    @Override
    public void OnFinshWork(String msg, String data) {
        datas = data;
    }

    @Override
    public void OnPuase(String idvideo, MediaPlayer m) {
    }

    @Override
    public void OnPlaypause(String idvideo, MediaPlayer m, boolean play) {

    }

    @Override
    public void OnComplete(String idvideo, MediaPlayer m) {

    }

    @Override
    public void onSavedimage(File pictureFile) {

    }

    @Override
    public void OnEndLoading(String idvideo, MediaPlayer m) {

    }

    /**
     * Runs when a video is ready. Equalizer apps are told about the audio session, the share link
     * is refreshed, and praped is set so handoffs may proceed. The first prepare of each id
     * records history and seeks: a popup return goes to the saved duration, otherwise to a
     * positive bookmark when bookmarks are on. Later prepares of the same id only repeat the popup
     * seek.
     */
    @Override
    public void OnPrepared(String idvideo, MediaPlayer m) {
        // The audio effect session broadcast is sent only from API 11 on; any failure is ignored.
        if (Build.VERSION.SDK_INT >= 11) {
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
        // gr's first item must be loaded for the history row; if it is not, the exception is
        // printed and the action bar shows the last known title instead.
        if (!Vedio_ID_temp.equals(Vedio_ID)) {
            try {
                database.insertHistory(Vedio_ID, (String) gr.mAdapter.getItem(0).get("title"), (String) gr.mAdapter.getItem(0).get("author"), (String) gr.mAdapter.getItem(0).get("published"), utls.GetImageLocation("http://www.youtube.com/watch?v=" + Vedio_ID), (String) gr.mAdapter.getItem(0).get("viewCount"), (String) gr.mAdapter.getItem(0).get("numLikes"), (String) gr.mAdapter.getItem(0).get("numDislikes"), (String) gr.mAdapter.getItem(0).get("duration"), (String) gr.mAdapter.getItem(0).get("userId"));
            } catch (Exception ex) {
                ex.printStackTrace();
                getSupportActionBar().setTitle(title);
            }

            if (mSwipeyTabs != null)
                mSwipeyTabs.setShouldExpand(true);
            newload = false;

            Vedio_ID_temp = Vedio_ID;
            // A popup return seeks once to the handed-over position and then switches type to
            // "Normal", so a later prepare does not jump back.
            if (type.equals("Popup")) {
                playerFragment.getPlayer().seekTo((int) duration);
                type = "Normal";
            } else if (bookmarkPos > 0 && utls.getBook(act)) {
                playerFragment.getPlayer().seekTo(bookmarkPos);

            }

        } else if (type.equals("Popup")) {
            playerFragment.getPlayer().seekTo((int) duration);
            type = "Normal";
        }
        // The title and userId read here are used by the notification and by the uploads page
        // built in getItem.
        try {
            gr.loadinfo();
            title = (String) gr.mAdapter.getItem(0).get("title");
            userId = (String) gr.mAdapter.getItem(0).get("userId");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True between a pinch that opened landscape and the pinch that closes it; it lets
     * onConfigurationChanged switch the player despite stoprot and stops OnFullScreen from freeing
     * rotation.
     */
    private boolean open;

    /**
     * Applies a home behavior when the app leaves the foreground. 1 keeps audio playing with a
     * notification; 0 destroys the surface and lets onPause reset the player; 2 hands a prepared
     * stream to the popup; 3 builds a popup from the player's URL list; 4 asks with a dialog.
     * Modes 0 to 2 do nothing while frommenu is set.
     */
    void onHome(int witch) {
        // Mode 1 needs mServer to be bound, since the notification is updated through it.
        if (witch == 1) {
            if (!frommenu) {
                playerFragment.Setignor(true, false);
                playerFragment.SettypeSurface(VideoView.StillAudio);
                mServer.updateNotificationPlay(playerFragment.titles, "", "");
                mServer.loadbitmap(Vedio_ID, title, true);
            }
        } else if (witch == 0) {
            // Only the surface is released here; the reset waits for onPause, which sees onhome.
            if (!frommenu) {
                playerFragment.SettypeSurface(VideoView.DestroySurface);
                onhome = true;
            }
        } else if (witch == 2 && !frommenu) {
            // Same handoff as OnCashing mode 0, except the task is not moved back, since the app
            // is already in the background.
            YoutubeItem urlv2 = playerFragment.GetDataUrlValid();
            if (urlv2 != null) {
                urlv2.Publish_Video = Vedio_ID;
                Setting.mCastManager = playerFragment.mCastManager;
                Setting.mUri = playerFragment.getPlayer().mUri();
                Setting.v_16 = null;
                Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();
                playerFragment.SettypeSurface(VideoView.StillBuffer);
                if (praped) {
                    playerFragment.SettypeSurface(VideoView.StillBuffer);
                    PopPlayerManegar badgeManager = new PopPlayerManegar(this, PlayList_ID, User, playerFragment.pos, playerFragment.Array, urls, urlv2, (int) playerFragment.GetDauration(), (Integer) utls.getAspectpop(this)[0], (Double) utls.getAspectpop(this)[1], Setting.mUri);
                }
            }
        } else if (witch == 3) {
                // Mode 3 sends only the player's URL list, the valid URL and the position, without
                // playlist or MediaPlayer, and does not check praped.
                YoutubeItem urlv2 = playerFragment.GetDataUrlValid();
                if (urlv2 != null) {
                    urlv2.Publish_Video = Vedio_ID;
                    new PopPlayerManegar(this, playerFragment.GetDataUrl(), urlv2, (int) playerFragment.GetDauration(), (Integer) utls.getAspectpop(this)[0], (Double) utls.getAspectpop(this)[1], true);
                }
            } else if (witch == 4) {
                // The choices come from R.array.onHome without its last entry, and the chosen row
                // index is passed back into onHome as the mode, so row 0 becomes mode 0, row 1
                // mode 1, and so on.
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
                builderSingle.setIcon(io.vov.vitamio.R.drawable.ic_launcher);
                builderSingle.setTitle("Choose");
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
                String[] arr = getResources().getStringArray(R.array.onHome);
                for (int i = 0; i < arr.length - 1; i++)
                    arrayAdapter.add(arr[i]);
                builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onHome(which);
                    }
                });
                builderSingle.show();
                return;
        }
    }

    /**
     * Pinch zoom on API 12 and above. Spreading beyond 1.5 times the starting span opens the wide
     * view and shrinking below it divided by 1.5 closes it: starting at 300 pixels, more than 450
     * opens, less than 200 closes, and anything between does nothing.
     */
    @Override
    public void OnZoomPinch(float startingSpan, final ScaleGestureDetector detector) {
        // The staet check lets each gesture act only once, and the aa "1" layouts other than
        // layouttype 1 toggle the player's full screen instead of rotating.
        if (Build.VERSION.SDK_INT > 11) {
            if (detector.getCurrentSpan() > startingSpan * 1.5) {
                if (staet) {
                    if (getResources().getString(R.string.aa).equals("1") && layouttype != 1) {
                        playerFragment.ToggleFull();
                        staet = false;
                    } else {
                        open = true;
                        stoprot = true;
                        try {

                            // The first opening pinch saves the player's current layout params if
                            // none were kept in onCreate.
                            if (saved == null) {
                                if (playerFragment.getLayoutParams() != null)
                                    saved = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        staet = false;
                        Log.d("Rowv", "true");
                    }
                }
            } else if (detector.getCurrentSpan() < startingSpan / 1.5) {
                // Closing returns to portrait, following the sensor when the orientation
                // preference is 0, and clears open and stoprot so rotation events reach the player
                // again.
                if (staet) {
                    if (getResources().getString(R.string.aa).equals("1") && layouttype != 1) {
                        playerFragment.ToggleFull();
                    } else {
                        if (utls.getOriatation(this) == 0)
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
     * Arms OnZoomPinch for the gesture that is starting.
     */
    @Override
    public void onScaleBegin(ScaleGestureDetector detector) {
        staet = true;
    }

    /**
     * Starts a PhotosLoader thread for the current video's feed; its result arrives through the
     * Loader handler in getViewss.
     */
    private void showResults() {
        try {
            new Thread(new PhotosLoader(PlayerManegar_16.this, "https://gdata.youtube.com/feeds/api/videos/" + Vedio_ID + "?v=2.1", true)).start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Details map of the video shown in the info panel; Operation adds channel fields to it and
     * Operationsub adds or removes idsubcribe.
     */
    HashMap<String, String> song;

    /**
     * Runs on the main thread from the Loader handler with the first parsed entry. It records
     * history, fills the info panel views, and wires the channel, subscribe, more, like and
     * dislike controls to the current map.
     */
    public void getViewss(HashMap<String, String> songs) {
        song = songs;
        databaselogin = new LoginDatabase(this);

        database.insertHistory(Vedio_ID, song.get("title"), song.get("author"), song.get("published"), utls.GetImageLocation("http://www.youtube.com/watch?v=" + Vedio_ID), song.get("viewCount"), song.get("numLikes"), song.get("numDislikes"), song.get("duration"), song.get("userId"));
        titles = ((TextView) findViewById(R.id.titles));
        String t = "";
        // The title is URL-decoded; if decoding throws, the raw title is shown.
        try {
            t = URLDecoder.decode(song.get("title"));
        } catch (Exception e2) {
            t = song.get("title");
        }
        titles.setText(t);
        titles.setTextColor(utls.getColorFontInfo(this));
        TextView numviews = ((TextView) findViewById(R.id.numviews));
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
                Intent intent = new Intent(PlayerManegar_16.this, ChannelInfo.class);
                intent.putExtra("IDU", song.get("channelId"));
                startActivity(intent);
            }
        });

        updateSubscribeButton();
        // The tag is the position handed to Operationsub.
        subcribbtn.setTag(0);
        subcribbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Without idsubcribe the tap subscribes ("S"); with it the tap unsubscribes
                // ("UnS"). Operationsub updates the button when the call returns.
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
        // Going by the ids, the button found by R.id.dislike sends "Like" and the one found by
        // R.id.like sends "UnLike". Both require the login database state "Login"; otherwise
        // CheckLoginClass starts the login check. Their results come back through mHandler.
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (databaselogin.getState().equals("Login")) {
                    new Quickopration(PlayerManegar_16.this, true, "Like", song.get("IdVedio"), mHandler);
                } else {
                    CheckLoginClass c = new CheckLoginClass(PlayerManegar_16.this);
                    c.CheckLogin();
                }
            }
        });
        dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (databaselogin.getState().equals("Login")) {
                    new Quickopration(PlayerManegar_16.this, true, "UnLike", song.get("IdVedio"), mHandler);
                } else {
                    CheckLoginClass c = new CheckLoginClass(PlayerManegar_16.this);
                    c.CheckLogin();
                }
            }
        });
        artist.setTextColor(utls.getColorFontInfo(this));
        artist.setText(song.get("author"));

        // A count that is not a number leaves the views text unset.
        try {
            numviews.setText(NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(song.get("viewCount"))) + " Views");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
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

            // Replaces the raw like count with both counts formatted in US style: 1234 likes and
            // 56 dislikes show as " 1,234 likes - 56 dislikes". Missing or non-numeric counts
            // leave the raw text in place.
            liketext.setText(" " + NumberFormat.getNumberInstance(Locale.US).format(Integer.valueOf(song.get("numLikes"))) + " likes" + " -" + " " + NumberFormat.getNumberInstance(Locale.US).format(Integer.valueOf(song.get("numDislikes"))) + " dislikes");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Empty counts are treated as zero before computing the ratio below.
        int likee = 0;
        if (!song.get("numLikes").equals(""))
            likee = Integer.parseInt(song.get("numLikes"));
        int dlike = 0;
        if (!song.get("numDislikes").equals(""))
            dlike = Integer.parseInt(song.get("numDislikes"));

        pr.setMax(100);
        // The ratio is computed in float: 90 likes and 10 dislikes give 90. With both at zero, 0/0
        // is NaN, and casting NaN to int gives 0, so the bar is empty.
        pr.setProgress((int) (((float) likee / (likee + dlike)) * 100));
        // Without a stored channel image, Operation fetches the channel data in the background and
        // fills the image and count views when it finishes.
        if (song.get("userimg") == null) {
            Operation op = new Operation(imguser, numvideo, numsbcribe, song.get("userId"), 0);

        } else {
            try {
                numsbcribe.setText(NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(song.get("totalUploadViews"))) + " subscribers ");
                numsbcribe.setTextColor(utls.getColorFontInfo(PlayerManegar_16.this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                numvideo.setText(NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(song.get("subscriberCount"))) + " Videos ");
                numvideo.setTextColor(utls.getColorFontInfo(this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        ViewFlipper vv = (ViewFlipper) findViewById(R.id.now_playing_flipper);
        vv.setInAnimation(this, R.anim.slide_down);
        vv.setOutAnimation(this, R.anim.slide_out_bottom);
        // The flipper moves to the details panel only on the first call, so later videos update
        // the panel in place without animating again.
        if (!firsttime)
            vv.showNext();

        firsttime = true;
    }

    private boolean firsttime;
    private TextView liketext;
    private TextView disliketext;
    private String userId = "";
    private TextView titles;
    private long duration;
    public boolean isScreenOn;

    @Override
    public void OnFullShow() {

    }

    @Override
    public void OnFullHide() {

    }

    /**
     * land is 1 after a landscape configuration change and 0 after portrait; OnOriantationScreen
     * re-lays out only in portrait.
     */
    private int land;
    private int landex;
    /**
     * Receives what 11 and 12 from Quickopration and adds one to the number shown in disliketext
     * or liketext. The increment only happens when the text is a plain integer; any other text
     * makes parsing fail and the view stays unchanged.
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
                default:
                    break;
            }
        }
    };

    /**
     * Switches the large layout between side by side and stacked. In landscape the player column
     * has weight 2.2 against 1 for the tabs, so it gets about 69 percent of the width, its height
     * is 380dp, the comment frame shows and CONTENT drops to three tabs. In portrait the player
     * area is 450dp high and the comment frame and first tab are hidden.
     */
    void Changeland(Configuration newConfigs) {

        if (newConfigs.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            pp.weight = 2.2f;
            ((LinearLayout) findViewById(R.id.holderbig)).setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout holderplayer = (LinearLayout) findViewById(R.id.holderplayer);
            holderplayer.setOrientation(LinearLayout.VERTICAL);
            holderplayer.setLayoutParams(pp);
            LinearLayout.LayoutParams pp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 380, getResources()
                            .getDisplayMetrics()));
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

            // The new titles take effect through notifyDataSetChanged, which makes the pager ask
            // for its count and titles again.
            CONTENT = new String[]{getResources().getString(R.string.Comment), getResources().getString(R.string.Related_Video), getResources().getString(R.string.More_From_User)};
            mSwipeyTabs.getChildAt(0).setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 450, getResources()
                            .getDisplayMetrics()));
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
     * Large-layout rotation handler called from onConfigurationChanged. Portrait stacks the player
     * area at 450dp above the tabs and hides the comment frame, as in Changeland; landscape lets
     * the player and its holder fill the parent. Each branch then sets the player's landscape mode
     * to match.
     */
    void Setlayout_Large_landscape(boolean land) {
        if (!land) {
            LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 450, getResources()
                            .getDisplayMetrics()));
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
     * When the app went to the background (onback), the service stays bound so audio and the
     * notification keep working; otherwise the binding is released on stop.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!onback && mBounded) {
            unbindService(mConnection);
            mBounded = false;
        }

    }

    /**
     * Returns true only when the top activity of the most recent running task belongs to another
     * package; an empty task list returns false.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);

        if (!tasks.isEmpty()) {
            final ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set once the back dialog has been answered, so later back presses skip both the popup
     * handoff and the dialog.
     */
    protected boolean dig;

    /**
     * The player moved to the next track: the id follows and the pages are rebuilt, and layouttype
     * 2 refetches the details panel.
     */
    @Override
    public void OnNext(String idvideo, MediaPlayer m, int postion) {
        Vedio_ID = idvideo;
        newload = true;
        if (layouttype == 2)
            showResults();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnPressPlayList(ArrayList<HashMap<String, String>> Array) {

    }

    @Override
    public void OnPrevious(String idvideo, MediaPlayer m, int pos) {
        Vedio_ID = idvideo;
        newload = true;
        if (layouttype == 2)
            showResults();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPlaylistEnded() {

    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onVideoEnded() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onError(YouTubePlayer.ErrorReason arg0) {

    }

    @Override
    public void onNext() {

    }

    @Override
    public void onPrevious() {

    }

    @Override
    public void onLoaded(String arg0) {
        players.play();
    }

    /**
     * Shake detector on the accelerometer. Each reading's magnitude is compared with the previous
     * one, and mAccel keeps 90 percent of its old value plus the new change, so it decays while
     * the phone is still. A jump from 9.8 to 16 with mAccel near 0 gives 6.2, above the 4.90
     * limit.
     */
    private final SensorEventListener mSensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent se) {
            float x = se.values[0];
            float y = se.values[1];
            float z = se.values[2];
            mAccelLast = mAccelCurrent;
            mAccelCurrent = (float) Math.sqrt((double) (x * x + y * y + z
                    * z));
            float delta = mAccelCurrent - mAccelLast;
            mAccel = mAccel * 0.9f + delta;
            // a shake sends the video to the popup player
            if (utls.getShake(PlayerManegar_16.this)) {
                // Any shake above the limit pauses playback; the handoff below happens only once
                // until onRestart clears First.
                if (Math.abs(mAccel) > 4.90) {
                    try {

                        playerFragment.Puase();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (!First) {
                        YoutubeItem urlv = playerFragment.GetDataUrlValid();
                        // GetDataUrlValid may return null before any link is loaded; the shake is
                        // then ignored.
                        if (urlv == null)
                            return;
                        urlv.Publish_Video = Vedio_ID;

                        Setting.mCastManager = playerFragment.mCastManager;
                        Setting.mUri = playerFragment.getPlayer().mUri();
                        Setting.v_16 = null;
                        Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();
                        playerFragment.SettypeSurface(VideoView.StillAudio);

                        // The popup is built only for a prepared video. The task still moves back,
                        // and frommenu keeps onHome from applying the home behavior on the
                        // following pause.
                        if (praped) {
                            playerFragment.SettypeSurface(VideoView.StillAudio);
                            PopPlayerManegar badgeManager = new PopPlayerManegar(PlayerManegar_16.this, PlayList_ID, User, playerFragment.pos, playerFragment.Array, urls, urlv, (int) playerFragment.GetDauration(), (Integer) utls.getAspectpop(PlayerManegar_16.this)[0], (Double) utls.getAspectpop(PlayerManegar_16.this)[1], Setting.mUri);
                        }
                        frommenu = true;
                        First = true;
                        moveTaskToBack(true);
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

    };

    private float mAccel; // acceleration apart from gravity
    private float mAccelCurrent; // current acceleration including gravity
    private float mAccelLast; // last acceleration including gravity
    private SensorManager sensorMgr;
    private boolean sensor;

    /**
     * Records from PowerManager.isScreenOn whether the screen is on each time a broadcast arrives.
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

    private boolean onRestoreInstanceState;


    /**
     * AsyncTask that loads channel data for the details panel. The constructor starts it with the
     * user id, GetInformationUser runs off the UI thread, and onPostExecute stores the results in
     * song and updates the views passed in.
     */
    private class Operation extends AsyncTask<String, Void, HashMap<String, String>> {
        private ImageView img;
        private TextView txt;
        private TextView numsbcribe;

        Operation(ImageView img, TextView txt, TextView numsbcribe, String uri, int position) {
            this.img = img;
            this.postion = position;
            execute(uri);
            this.txt = txt;
            this.numsbcribe = numsbcribe;
        }

        private int postion;

        @Override
        protected HashMap<String, String> doInBackground(String... params) {
            return GetInformationUser(params[0]);
        }

        /**
         * The four channel fields are copied into song and the image is loaded through
         * ImageLoaderVolley. Counts are formatted US style; a missing or non-numeric count throws
         * NumberFormatException, which is printed, and that view keeps its text.
         */
        @Override
        protected void onPostExecute(HashMap<String, String> result) {
            song.put("userimg", result.get("img"));
            song.put("subscriberCount", result.get("subscriberCount"));
            song.put("totalUploadViews", result.get("totalUploadViews"));
            song.put("uploads", result.get("uploads"));
            ImageLoaderVolley.getImageLoader(PlayerManegar_16.this, getResources()).get(result.get("img"), img, 1);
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
     * Downloads the user feed and pulls the thumbnail, subscriber count, total upload views and
     * upload count with four matchers that advance together. Each complete set replaces the map,
     * so the last set wins; if any field never matches, the empty map is returned and the callers
     * read nulls.
     */
    HashMap<String, String> GetInformationUser(String Id) {
        String Html = "";
        Html = utls.DownloadPage("https://gdata.youtube.com/feeds/api/users/" + Id);
        String htm = Html;
        Pattern pt = Pattern.compile("<yt:userId>(.+?)<");
        Pattern pt1 = Pattern.compile("<media:thumbnail url='(.+?)'");
        Matcher mat6 = pt1.matcher(htm);
        Pattern tot = Pattern.compile("subscriberCount='(.+?)'");
        Matcher subscriberCount = tot.matcher(htm);
        Pattern tot1 = Pattern.compile("totalUploadViews='(.+?)'");
        Matcher totalUploadViews = tot1.matcher(htm);
        Pattern pt2 = Pattern.compile("uploads' countHint='(.+?)'");
        Matcher uploads = pt2.matcher(htm);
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

    /**
     * Created on the main thread with the activity, so its messages run there. Only the first
     * parsed entry is shown, and an empty list leaves the panel as it is.
     */
    private Handler Loader = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundl = msg.getData();
            ArrayList<HashMap<String, String>> data = (ArrayList<HashMap<String, String>>) bundl.getSerializable("data");
            if (data.size() > 0)
                getViewss(((ArrayList<HashMap<String, String>>) bundl.getSerializable("data")).get(0));

        }

    };

    /**
     * Shows the add icon and "subscribe" text when song has no idsubcribe, otherwise a check icon
     * with red "subscribed" text.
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
     * Subscribes to or unsubscribes from the channel on a background thread. "S" subscribes by
     * song's userId; any other argument deletes the subscription by idsubcribe. The utls calls
     * receive this activity as their listener. A failed call only requests a new layout of the
     * button and leaves its state unchanged.
     */
    private class Operationsub extends AsyncTask<String, Void, Boolean> {

        Operationsub(int position) {
            this.postion = position;

        }

        private int postion;

        @Override
        protected Boolean doInBackground(String... params) {
            boolean msg;
            if (params[0].equals("S"))
                msg = utls.SubcribeChannelUser(PlayerManegar_16.this, "", "", song.get("userId"), PlayerManegar_16.this);
            else {
                msg = utls.DeleteSubcribeChannel(PlayerManegar_16.this, "", "", song.get("idsubcribe"), PlayerManegar_16.this);
            }
            return msg;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Boolean msg) {
            // A success without idsubcribe was a subscribe and stores the id from OnFinshWork as
            // idsubcribe so the next tap unsubscribes; a successful unsubscribe clears it.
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
        protected void onProgressUpdate(Void... values) {

        }

    }

    /**
     * Set by mConnection once the popup service is bound and cleared on disconnect; the home and
     * Hide App paths call it without a null check.
     */
    protected PlayerPopupService2_16 mServer;
    /**
     * True between onServiceConnected and the next unbind; every unbindService call is guarded by
     * it and clears it, since unbinding twice throws.
     */
    protected boolean mBounded;

    ServiceConnection mConnection = new ServiceConnection() {
        // When the service connection is lost, its foreground notification is removed, the service
        // is stopped, and the reference is dropped.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBounded = false;
            mServer.stopForeground(true);
            mServer.stopSelf();
            mServer = null;
        }

        // The service receives this screen's player through v16 so its notification controls act
        // on the video playing here.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBounded = true;
            PlayerPopupService2_16.LocalBinder mLocalBinder = (PlayerPopupService2_16.LocalBinder) service;
            mServer = mLocalBinder.getServerInstance();
            mServer.v16 = playerFragment;
        }
    };

    /**
     * On any broadcast it receives, it runs this activity's pause handling, destroys the player
     * surface and unregisters itself; an unregister failure is printed and ignored.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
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

    /**
     * True when onPause found another package on top; onStop then keeps the service bound and
     * onRestart resumes from the saved position.
     */
    private boolean onback;
    /**
     * True when this screen moved its own task back (Hide App, shake, popup); onHome then skips
     * modes 0 to 2, and onRestart clears it.
     */
    private boolean frommenu;

}
