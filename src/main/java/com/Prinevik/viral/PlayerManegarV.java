/*
 * Video player screen: it works out a video id from the launch intent (shared text, a viewed link,
 * a local path, or in-app extras) and hands it to the VideoViewEx13 player view. Below the player,
 * tabs for info, comments, related and uploader videos are built by GoogleMusicAdapter from feed
 * URLs keyed on Vedio_ID. Player callbacks (OnPrepared, OnFullScreen, OnCashing, OnZoomPinch)
 * drive layout changes, history writes and the hand-off to a popup player; that hand-off passes
 * the live player through static fields on Setting (mUri, mMediaPlayer, mCastManager, v). onStart
 * binds PlayerPopupService2, the accelerometer listener is registered in onCreate and onResume and
 * removed in onPause, and onPause, onBackPressed and onHome decide whether playback continues as
 * audio, moves to a popup or stops. showResults runs PhotosLoader on a worker thread, and the
 * parsed map reaches getViewss through the Loader handler on the main thread.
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

public class PlayerManegarV extends ActionBarActivity
        implements YouTubePlayer.PlayerStateChangeListener,
        YouTubePlayer.PlaylistEventListener, ActionFull, ActionTouch,
        ViewPager.OnPageChangeListener, AdabterCashing.AdabterCashingListen, VideoListener,
        SearchView.OnSuggestionListener, SearchView.OnQueryTextListener,
        MenuItemCompat.OnActionExpandListener,
        Playerlestiner, utls.ActivityListen {
    /**
     * ID_OK (6) is matched as a case in onOptionsItemSelected next to the literal menu ids 5, 7,
     * 8, 10, 18-21, 23, 190, 223 and 1000. Any new id must stay clear of all of these values, or
     * two menu entries will run the same branch.
     */
    private static final int ID_wach = 1;
    private static final int ID_fav = 2;
    private static final int ID_offline = 3;
    private static final int ID_playfl = 4;
    private static final int ID_play = 5;
    private static final int ID_OK = 6;
    private static final int ID_share = 7;
    private static final int SHAKE_THRESHOLD = 800;
    /**
     * Written by MyPhoneReceiver from PowerManager.isScreenOn each time that receiver fires.
     */
    public boolean isScreenOn;
    /**
     * Either "Normal" or "Popup". "Popup" comes from the launch extras and makes onCreate reuse
     * the handed-over MediaPlayer; OnPrepared then seeks to the stored position once and resets
     * the value to "Normal". Any in-place video switch also resets it to "Normal".
     */
    String type = "Normal";
    boolean full = false;
    /**
     * Set to true whenever a new video id is loaded and set back to false by OnPrepared after that
     * id's first prepare has been handled.
     */
    private boolean newload;
    /**
     * Layout params of the player captured in onCreate. OnZoomPinch only fills this field when it
     * is still null, so the first captured params are kept.
     */
    private LinearLayout.LayoutParams saved = null;
    boolean first = false;
    HashMap<String, String> song;
    private MenuItem mediaRouteMenuItem;
    private VideoCastManager mCastManager;
    private ShareActionProvider mShareActionProvider;
    private MenuItem subMenuItem, msub, itemshare;
    private PagerSlidingTabStrip mSwipeyTabs, mSwipeyTabs1;
    /**
     * frommenu is true once this screen has been sent back on purpose (Hide App, shake, popup
     * hand-off). onHome then skips modes 0-2 so the same hand-off does not run a second time, and
     * onRestart clears it. open is true after a pinch-out and stops OnFullScreen from re-enabling
     * sensor rotation.
     */
    private boolean fromuser, frommenu, open;
    private FragmentManager fr;
    private VideoViewEx13 playerFragment;
    private View layout, sp;
    private Configuration newConfigs;
    /**
     * layouttype is 0 on phones (string resource aa is not "1"), 1 on large screens with bb not
     * "2", and 2 when bb is "2". land is set to 1 in landscape and 0 in portrait by
     * onConfigurationChanged and is read by OnOriantationScreen.
     */
    private int landex, layouttype, land;
    /**
     * praped becomes true in OnPrepared and false whenever a new id is loaded. Every popup
     * hand-off checks it so that only a prepared stream is passed on with its URI.
     */
    private boolean sensor, praped;
    /**
     * Rotation lock set by OnOriantationScreen and by a pinch-out. While it is true,
     * onConfigurationChanged does not switch the player back to portrait mode.
     */
    private boolean stoprot;
    private ImageLoaderEx bm;
    private PlayerManegarV act;
    FragmentStatePagerAdapter adapter;
    AsyncImageLoader asyncImageLoader;
    private LinearLayout.LayoutParams lyp, lip;
    private SensorManager sensorMgr;
    private String PlayList_ID, Upload, data;
    private String idvtemp, user;
    private ImageView imgv;
    private Button imgc, subcribbtn;
    private ProgressBar prog;
    private TextView titles, liketext, disliketext;
    /**
     * Saved bookmark position for the current id, read from BookMarkDatabase. OnPrepared seeks to
     * it on the first prepare when it is positive and bookmarks are enabled.
     */
    private int i;
    private AdabterCashing.AdabterCashingListen lt;
    /**
     * Holds the player's GetDauration value, taken from the "duration" extra at launch and
     * refreshed in onPause. It is kept in the saved instance state, used as the seekTo target in
     * onRestart and OnPrepared, and written as the bookmark in onDestroy.
     */
    private long duration;
    private QuickAction quickAction;
    private BookMarkDatabase databaseBook;
    private SuggestionsDatabase databaseS;
    private PlacesAutoCompleteAdapter adapterComplete;
    private channelsDatabase databaseBooks;
    private YouTubePlayer players;
    private HistroyDatabase database;
    private ViewPager pager;
    private SearchView searchView;
    /**
     * userId is the uploader id used by the uploads tab URL. Vedio_ID_temp is the last id whose
     * prepare OnPrepared has handled, so history and the bookmark seek run once per id and not on
     * every re-prepare.
     */
    private String userId = "", Vedio_ID_temp = "";
    private Display display;
    /**
     * mBounded tracks whether mConnection is bound; every unbindService call is guarded by it
     * because unbinding a connection that is not bound throws. dig becomes true once the
     * back-press dialog has been answered, so the dialog branch is skipped from then on.
     */
    protected boolean mBounded, dig;
    protected PlayerPopupService2 mServer;
    private LoginDatabase databaselogin;
    public GridFragmentInfo gr;
    public GridFragmentComment grc;
    public GridFragmentVedio grv, grv2;
    public boolean check;
    private boolean book;
    private boolean Subcriber;
    private boolean onRestart;
    private boolean onback;
    private boolean firsttime, fromback;
    private float x, y, z;
    private float last_x, last_y, last_z;
    private float lastUpdate;
    private float mAccel; // acceleration apart from gravity
    private float mAccelCurrent; // current acceleration including gravity
    private float mAccelLast; // last acceleration including gravity
    /**
     * Accelerometer source for mSensorListener; it is registered in onCreate and onResume and
     * unregistered at the start of onPause.
     */
    private SensorManager mSensorManager;
    /**
     * Shake detector. Each reading updates the magnitude of the acceleration vector, and mAccel
     * keeps a decaying sum of its changes (90% of the old value plus the new delta). At rest the
     * magnitude stays near 9.81, so delta is about 0 and mAccel fades. A jolt from 9.8 to 15 gives
     * delta 5.2, so mAccel is about 5.2, which is above 4.9 and triggers the hand-off.
     */
    private final SensorEventListener mSensorListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent se) {
            float x = se.values[0];
            float y = se.values[1];
            float z = se.values[2];
            mAccelLast = mAccelCurrent;
            mAccelCurrent = (float) Math.sqrt((double) (x * x + y * y + z * z));
            float delta = mAccelCurrent - mAccelLast;
            mAccel = mAccel * 0.9f + delta; // perform low-cut filter
            // Shake handling only runs when the shake preference is on; with it off, readings
            // still update the filter but do nothing else.
            if (utls.getShake(PlayerManegarV.this)) {
                if (Math.abs(mAccel) > 4.9) {
                    // Pausing is attempted first; a failure is only logged, so the hand-off below
                    // still runs.
                    try {
                        playerFragment.Puase();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // First limits this to one hand-off per visit. It stays true until onRestart
                    // clears it, so continued shaking after the task has moved back does nothing.
                    if (!First) {
                        YoutubeItem urlv = playerFragment.GetDataUrlValid();
                        try {
                            // The valid URL entry is tagged with the current id so the popup knows
                            // which video it carries; a null entry is ignored here.
                            urlv.Publish_Video = Vedio_ID;
                        } catch (Exception ex) {
                        }
                        // The live player state is published through Setting before the popup
                        // starts. Setting.v is cleared so that a later PlayerManegarV.onCreate
                        // does not reset and stop this player while the popup is using it.
                        Setting.mUri = playerFragment.getPlayer().mUri();
                        Setting.v = null;
                        Setting.mCastManager = playerFragment.mCastManager;
                        Setting.mMediaPlayer = playerFragment.getPlayer()
                                .getMediaplayer();
                        // StillBuffer moves the player's surface to its keep-buffering state while
                        // the screen is left.
                        playerFragment.SettypeSurface(VideoView.StillBuffer);
                        // The popup is only started for a prepared stream; before OnPrepared the
                        // screen is still sent back, but no popup opens.
                        if (praped) {
                            new PopPlayerManegar(PlayerManegarV.this,
                                    playerFragment.GetDataUrl(), urlv,
                                    (int) playerFragment.GetDauration(),
                                    (Integer) utls.getAspectpop(parent())[0],
                                    (Double) utls.getAspectpop(parent())[1],
                                    Setting.mUri);
                        }
                        parent().frommenu = true;
                        First = true;
                        // The whole task moves to the background instead of finishing, so the
                        // activity and its player survive for a later onRestart.
                        moveTaskToBack(true);
                    }
                }
            }
        }
    };
    /**
     * Receiver that pauses the screen and destroys the player surface on its first broadcast, then
     * unregisters itself so it fires at most once per registration. If unregistering fails, the
     * error is only logged.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            onPause();
            playerFragment.SettypeSurface(VideoView.DestroySurface);
            IntentFilter filter = new IntentFilter();
            try {
                unregisterReceiver(this);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    };
    /**
     * Shake hand-off guard; see mSensorListener. onRestart resets it to false.
     */
    boolean First = false;
    /**
     * Background drawable for the action bar in full screen. OnFullScreen sets its alpha to 150 of
     * 255, which is roughly 59% opaque.
     */
    private Drawable d;
    private Drawable dd;
    /**
     * On connect, the bound PlayerPopupService2 instance is stored and the service's static player
     * reference is pointed at this screen's player. On an unexpected disconnect, the service is
     * taken out of the foreground and stopped, and the reference is dropped.
     */
    ServiceConnection mConnection = new ServiceConnection() {
        // Called when the connection with the service is established
        public void onServiceConnected(ComponentName className, IBinder service) {
            mBounded = true;
            PlayerPopupService2.LocalBinder mLocalBinder = (PlayerPopupService2.LocalBinder) service;
            mServer = mLocalBinder.getServerInstance();
            PlayerPopupService2.v = playerFragment;
        }

        // Called when the connection with the service disconnects unexpectedly
        public void onServiceDisconnected(ComponentName className) {
            mBounded = false;
            mServer.stopForeground(true);
            mServer.stopSelf();
            mServer = null;
        }
    };
    /**
     * Receives results from the Quickopration calls made in getViewss. Message 11 adds one to the
     * number shown in disliketext and 12 adds one to liketext; for example, "41" becomes "42".
     * Text that is not a plain integer, such as the " 1,234 likes - 5 dislikes" form that
     * getViewss writes, makes the parse throw, and the text is left as it was.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:
                    try {
                        disliketext.setText(""
                                + (Integer.parseInt((String) disliketext.getText()) + 1));
                    } catch (Exception ex) {
                    }
                    break;
                case 12:
                    try {
                        liketext.setText(""
                                + (Integer.parseInt((String) liketext.getText()) + 1));
                    } catch (Exception ex) {
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set when the saved instance state has been restored.
     */
    private boolean onRestoreInstanceState;
    String Vedio_ID = "";
    /**
     * False while the player is full screen. onCreateOptionsMenu reads it to choose light or dark
     * search and overflow icons.
     */
    private boolean normal = true;
    /**
     * Tab titles. Their order and count define the pager pages, and GoogleMusicAdapter picks each
     * fragment by matching the title text, not by position.
     */
    private String[] CONTENT;

    /**
     * Gives inner and anonymous classes a plain reference to this activity.
     */
    private PlayerManegarV parent() {
        return PlayerManegarV.this;
    }

    void CreateAds() {

    }

    /**
     * Pager adapter for the tabs under the player. Each page is created fresh from Vedio_ID or
     * userId at the time it is requested, so changing those fields and calling
     * notifyDataSetChanged reloads every tab for the new video.
     */
    class GoogleMusicAdapter extends FragmentStatePagerAdapter implements
            GridFragment.LoadListener, GridFragmentVedio.LoadListener {
        /**
         * Position of the most recently created page.
         */
        int pos = -1;

        public GoogleMusicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            pos = position;
            // The title match lets the same adapter serve all layouts. For example, layout type 2
            // has no Info entry, so position 0 there maps to Related_Video.
            if (getPageTitle(position).equals(
                    getResources().getString(R.string.Info))) {
                // Each call replaces gr with a new fragment; setShareIntent and OnPrepared read
                // the video title and author from gr.mAdapter item 0.
                gr = GridFragmentInfo.newInstance(
                        "https://gdata.youtube.com/feeds/api/videos/"
                                + Vedio_ID + "?", "GetVedioInfo", null, fr,
                        "GetVedioInfo", -1);
                return (Fragment) gr;
            } else if (getPageTitle(position).equals(
                    getResources().getString(R.string.Comment))) {
                grc = GridFragmentComment.newInstance(
                        "https://gdata.youtube.com/feeds/api/videos/"
                                + Vedio_ID + "/comments?orderby=" + "published"
                                + "&", "Comment", null, fr, "Comment", -1);
                return (Fragment) grc;
            } else if (getPageTitle(position).equals(
                    getResources().getString(R.string.Related_Video))) {
                grv = GridFragmentVedio.newInstance(
                        "https://gdata.youtube.com/feeds/api/videos/"
                                + Vedio_ID + "/related?", "related", null, fr,
                        "Comment", -1);
                grv.SetLoadListener(this);
                return (Fragment) grv;
            } else {
                // Any title that did not match above, in practice More_From_User, becomes the
                // uploads feed. If userId is still empty, the URL contains "users//uploads?".
                grv2 = GridFragmentVedio.newInstance(
                        "https://gdata.youtube.com/feeds/api/users/" + userId
                                + "/uploads?", "uploadsUser", null, fr,
                        "Comment", -1);
                grv2.SetLoadListener(this);
                return (Fragment) grv2;
            }
        }

        /**
         * Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and recreate
         * all fragments; that is how switching videos reloads every tab.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come straight from CONTENT, so replacing that array and notifying the adapter
            // renames and recounts the pages.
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
         * Called when a related or uploads item is tapped: switches videos inside this screen. The
         * new id is stored before the share intent and the player are updated, praped is cleared
         * so no popup hand-off happens before the new prepare, and the pager jumps back to the
         * first tab before its pages are rebuilt.
         */
        @Override
        public void onClick(String idVedio, String title, int pos) {
            Vedio_ID = idVedio;
            newload = true;
            type = "Normal";
            setShareIntent();
            // The bookmark for the new id is looked up so OnPrepared can resume it once the video
            // is ready.
            i = databaseBook.getBookmarks(Vedio_ID);
            praped = false;
            playerFragment.SetIdVedio(Vedio_ID,
                    (String) utls.getResluotion(PlayerManegarV.this)[0],
                    (Integer) utls.getResluotion(PlayerManegarV.this)[1],
                    utls.Acctoken);
            pager.setCurrentItem(0, true);
            // Layout type 2 has no Info tab, so the info panel is filled by showResults and the
            // action bar title is cleared.
            if (layouttype == 2) {
                showResults();
                getSupportActionBar().setTitle("");
            }

            adapter.notifyDataSetChanged();
            Log.d("pos", "msg" + mSwipeyTabs.getChildCount());

        }
    }

    /**
     * Stores the data string returned by a finished subscribe call; Operationsub.onPostExecute
     * copies it into song as the subscription id.
     */
    @Override
    public void OnFinshWork(String msg, String data) {
        this.datas = data;
    }

    private String datas;

    /**
     * Runnable for a worker thread. It downloads a video feed, turns each entry into a map of
     * display fields, and posts the list to the Loader handler, which uses only the first entry.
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
         * Several matchers run over the whole page. The loop advances them together, so each row
         * combines the nth match of each pattern and the loop stops as soon as any one runs out;
         * three entries with only two author matches give two rows. Inside a row, optional fields
         * fall back to an empty string and viewCount falls back to "0". Two extra API requests per
         * entry add channelTitle, channelId and idsubcribe when they succeed.
         */
        ArrayList<HashMap<String, String>> parseData(String url, boolean Auth, String user, String pass) {
            ArrayList<HashMap<String, String>> col = new ArrayList<HashMap<String, String>>();
            String Html = utls.DownloadPages(url);
            String htm = Html;
            // Group 2 is the published timestamp and group 3 the updated one.
            String reg = "<entry(.+?)<published>(.+?)</published><updated>(.+?)</updated>";
            Pattern htmtag = Pattern.compile(reg, Pattern.DOTALL);
            Matcher publish = htmtag.matcher(htm);

            reg = "<media:title type='plain'>(.+?)</media:title>";
            htmtag = Pattern.compile(reg, Pattern.DOTALL);
            Matcher title = htmtag.matcher(htm);

            // Group 1 holds the length in seconds, group 3 the uploader id and group 4 the video
            // id.
            reg = "<yt:duration seconds='(.+?)'(.+?)<yt:uploaderId>(.+?)</yt:uploaderId><yt:videoid>(.+?)<";
            htmtag = Pattern.compile(reg, Pattern.DOTALL);
            Matcher duration = htmtag.matcher(htm);

            // Group 2 holds the author name and group 4 the user id.
            reg = "<entry(.+?)<author><name>(.+?)<(.+?)<yt:userId>(.+?)<";
            htmtag = Pattern.compile(reg, Pattern.DOTALL);
            Matcher author = htmtag.matcher(htm);
            Calendar cal = Calendar.getInstance();

            reg = "<entry(.+?)</entry";
            htmtag = Pattern.compile(reg, Pattern.DOTALL);
            Matcher entry = htmtag.matcher(htm);

            col.clear();
            // Because && stops at the first false test, matchers later in the chain are not
            // advanced on the final failing pass.
            while (entry.find() && author.find() && title.find()
                    && duration.find() && publish.find()) {
                HashMap<String, String> map = new HashMap<String, String>();
                // From here on, htm holds only the current entry's body, so the per-entry patterns
                // below cannot pick up values from a neighbouring entry.
                htm = entry.group(1).toString();

                reg = "favoriteCount='(.+?)'";
                htmtag = Pattern.compile(reg, Pattern.DOTALL);
                Matcher favoriteCount = htmtag.matcher(htm);

                reg = "numDislikes='(.+?)'";
                htmtag = Pattern.compile(reg, Pattern.DOTALL);
                Matcher numDislikes = htmtag.matcher(htm);

                reg = "numLikes='(.+?)'";
                htmtag = Pattern.compile(reg, Pattern.DOTALL);
                Matcher numLikes = htmtag.matcher(htm);

                reg = "numRaters='(.+?)'";
                htmtag = Pattern.compile(reg, Pattern.DOTALL);
                Matcher numRaters = htmtag.matcher(htm);

                reg = "average='(.+?)'";
                htmtag = Pattern.compile(reg, Pattern.DOTALL);
                Matcher average = htmtag.matcher(htm);

                reg = "<media:description type='plain'>(.+?)<";
                htmtag = Pattern.compile(reg, Pattern.DOTALL);
                Matcher description = htmtag.matcher(htm);

                reg = "<yt:hd/>";
                htmtag = Pattern.compile(reg, Pattern.DOTALL);
                Matcher HD = htmtag.matcher(htm);

                reg = "<yt:threed";
                htmtag = Pattern.compile(reg, Pattern.DOTALL);
                Matcher thrD = htmtag.matcher(htm);

                reg = "viewCount='(.+?)'";
                htmtag = Pattern.compile(reg, Pattern.DOTALL);
                Matcher viewCount = htmtag.matcher(htm);

                // The 3D and HD flags are "3D"/"HD" when the tag appears in the entry and an empty
                // string otherwise.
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
                // viewCount defaults to "0" rather than an empty string because getViewss formats
                // it with Long.valueOf.
                if (viewCount.find()) {
                    map.put("viewCount", viewCount.group(1).toString());
                } else {
                    map.put("viewCount", "0");
                }
                map.put("title", title.group(1).toString());
                map.put("author", author.group(2).toString());
                map.put("userId", author.group(4).toString());
                // The seconds value is parsed as a long and formatted by utls.getTimeFormat; the
                // parse is not guarded.
                map.put("duration",
                        utls.getTimeFormat(Long.parseLong(duration.group(1)
                                .toString())));
                map.put("img",
                        utls.GetImageLocation("http://www.youtube.com/watch?v="
                                + duration.group(4).toString()));
                map.put("IdVedio", duration.group(4).toString());
                // "published" holds a difference from the current time computed by
                // utls.getTimeDiff. On a ParseException the key is left out and the row is still
                // added.
                try {
                    map.put(
                            "published",
                            utls.getTimeDiff(publish.group(2).toString(),
                                    cal.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                map.put("updated", publish.group(3).toString());
                // Every failure in the two lookups below ends in the outer catch. Keys set before
                // the failure stay in the map, and keys not yet reached stay absent. For example,
                // a failed channel lookup leaves channelId absent, map.get("channelId").toString()
                // then throws, and idsubcribe is never set.
                try {
                    Html = utls
                            .DownloadPage("https://www.googleapis.com/youtube/v3/videos?part=id%2C+snippet%2C+contentDetails&id="
                                    + duration.group(4).toString()
                                    + "&key=YOUR_API_KEY");

                    JSONObject json = null;
                    try {
                        json = new JSONObject(Html);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONArray jsonArray = null;
                    try {
                        // A JSON parse failure leaves json null, so the next step throws and
                        // control reaches the outer catch.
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

                    // Asks for the signed-in user's subscription to this channel using
                    // utls.Acctoken. If an item comes back, its id becomes idsubcribe, which
                    // getViewss and updateSubscribeButton read as "already subscribed".
                    Html = utls
                            .DownloadPage("https://www.googleapis.com/youtube/v3/subscriptions?"
                                    + "part=snippet&"
                                    + "forChannelId="
                                    + map.get("channelId").toString()
                                    + "&mine=true&key=YOUR_API_KEY"
                                    + "&access_token=" + utls.Acctoken);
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

                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // Each row is added even when the API lookups failed.
                col.add(map);
            }
            return col;

        }

        /**
         * Runs on the worker thread. The list travels in a Bundle as a Serializable under "data",
         * and Loader, created on the main thread, receives it there.
         */
        @Override
        public void run() {
            Bundle data = new Bundle();
            data.putSerializable("data", parseData(url, postion, "", ""));
            Message msg = Message.obtain();
            msg.setData(data);
            Loader.sendMessage(msg);
        }
    }

    /**
     * setBackgroundDrawable is used below API 16 and setBackground from API 16 on; both paint the
     * same flat color behind the frame fram1.
     */
    private void changeColorBackground(int newColor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            Drawable colorDrawable = new ColorDrawable(newColor);
            findViewById(R.id.fram1).setBackgroundDrawable(colorDrawable);
        } else {
            Drawable colorDrawable = new ColorDrawable(newColor);
            findViewById(R.id.fram1).setBackground(colorDrawable);
        }
    }

    /**
     * Applies the saved theme colors: the action bar icon by style, the tab indicator, the info
     * background, and an action bar background stacked from the bottom-edge drawable under a flat
     * color layer.
     */
    private void changeColor(int newColor) {
        if (!utls.getStyle(this)) {
            getSupportActionBar().setIcon(R.drawable.viral1_white);
        } else {
            getSupportActionBar().setIcon(R.drawable.viral1_gradient);
        }
        mSwipeyTabs.setIndicatorColor(utls.getTabColor(this));
        changeColorBackground(utls.getColorBackgroundInfo(this));
        // The layered background is built from the bottom drawable first and the color drawable
        // second, so the color is drawn on top.
        if (Build.VERSION.SDK_INT >= 7) {
            Drawable colorDrawable = new ColorDrawable(newColor);
            Drawable bottomDrawable = getResources().getDrawable(
                    R.drawable.ab_bottom_solid_keep);
            LayerDrawable ld = new LayerDrawable(new Drawable[]{bottomDrawable,
                    colorDrawable});
            getSupportActionBar().setBackgroundDrawable(ld);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

    }

    /**
     * Uses the same layered drawable as the action bar for the tab strip. The separator view sp
     * gets only the flat color, and it is skipped when the layout has no sp.
     */
    private void changeColorTab() {

        Drawable colorDrawable = new ColorDrawable(utls
                .getColorTabBackground(this));
        Drawable bottomDrawable = getResources().getDrawable(
                R.drawable.ab_bottom_solid_keep);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{bottomDrawable,
                colorDrawable});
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
     * Rotation is delivered to this method while the activity stays alive. Large layouts of type 1
     * rebuild their split with Setlayout_Large_landscape; phones and layout type 2 take the
     * orientation branches below.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        newConfigs = newConfig;

        // The condition sends layout type 2 into the phone branches, even on large screens.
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
            // Landscape only switches the player into landscape mode when the auto-landscape
            // preference is on and the orientation preference is 0. It is skipped when rotation is
            // locked without a pinch (stoprot true and open false).
            if (utls.getLand(this) && utls.getOriatation(this) == 0) {
                sensor = true;
                if (stoprot && !open) {

                } else {
                    try {
                        playerFragment.setlandscape(true);

                    } catch (Exception ex) {
                    }
                }
            } else {
                // players is the YouTubePlayer reference; full only records the state when it
                // exists.
                if (players != null) {

                    full = true;
                }
            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            land = 0;
            if (utls.getLand(this) && utls.getOriatation(this) == 0) {
                sensor = true;
                try {

                    // A locked rotation keeps the player in landscape mode even after the device
                    // turns back to portrait.
                    if (stoprot) {

                    } else {
                        playerFragment.setlandscape(false);
                    }
                } catch (Exception ex) {
                    // If switching the player back fails, sensor rotation is restored when the
                    // orientation preference allows it.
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

    /**
     * Builds the screen in a fixed order: theme and window feature before setContentView, then the
     * launch intent parsing, which may open a popup player and finish early. After that come the
     * player setup, which depends on whether the launch came from a popup, and finally the
     * listeners and colors.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A cast manager handed over by a previous player or popup is reused before a new one is
        // asked for.
        if (Setting.mCastManager == null) {
            mCastManager = CastApplication.getCastManager(this);
        } else {
            mCastManager = Setting.mCastManager;
        }
        // The theme must be set before setContentView inflates the layout, or the views will not
        // pick it up.
        if (utls.getStyle(this)) {
            setTheme(R.style.playerBarnewwp);
        } else {
            setTheme(R.style.playerBarnewp);
        }
        // In overlay mode the action bar floats over the content, so the player's top margin is
        // set to the action bar height further down.
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        display = getWindowManager().getDefaultDisplay();

        setContentView(R.layout.player_layout);
        CONTENT = new String[]{
                getResources().getString(R.string.Info),
                getResources().getString(R.string.Comment),
                getResources().getString(R.string.Related_Video),
                getResources().getString(R.string.More_From_User)};

        // On phones this three-tab set is the one that stays; the branches below replace it for
        // large screens.
        CONTENT = new String[]{
                getResources().getString(R.string.Info),
                getResources().getString(R.string.Comment),
                getResources().getString(R.string.Related_Video)};
        // Large screens: layout type 2 drops Info (the info panel is filled by showResults
        // instead) and adds the uploader tab; layout type 1 shows all four tabs.
        if (getResources().getString(R.string.aa).equals("1")) {
            if (getResources().getString(R.string.bb).equals("2")) {

                layouttype = 2;
                CONTENT = new String[]{
                        getResources().getString(R.string.Related_Video),
                        getResources().getString(R.string.Comment),
                        getResources().getString(R.string.More_From_User),};
            } else {
                CONTENT = new String[]{
                        getResources().getString(R.string.Info),
                        getResources().getString(R.string.Comment),
                        getResources().getString(R.string.Related_Video),
                        getResources().getString(R.string.More_From_User)};
                layouttype = 1;
            }

        } else {
            // On phones, any orientation preference other than 0 locks the screen to portrait.
            if (utls.getOriatation(this) != 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        if (!utls.getStyle(this)) {
            getSupportActionBar().setIcon(R.drawable.viral1_white);
        } else {
            getSupportActionBar().setIcon(R.drawable.viral1_gradient);
        }
        // Link launches. A null action makes getAction().equals throw; the outer catch then logs
        // it, and the screen falls through to the extras launch below.
        try {
            if (getIntent().getAction().equals(Intent.ACTION_SEND)) {
                Bundle extras = getIntent().getExtras();
                String value1 = extras.getString(Intent.EXTRA_TEXT);
                Log.d("extraa", value1);
                if (!value1.contains("facebook.com")
                        && (value1.contains("http://www.youtube.com/")
                        || value1.contains("https://www.youtube.com/")
                        || value1.contains("youtu.be"))) {

                    // Id extraction tries the text after "v=", then the text between slashes, then
                    // the text after "embed/". Each fallback runs only when the previous one
                    // returned an empty string.
                    String v = utls.GetBwtTex(value1, "v=", "&");
                    if (v.equals(""))
                        v = utls.GetBwtTex(value1 + "/", "/", "/");
                    if (v.equals(""))
                        v = utls.GetBwtTex(value1 + "/", "embed/", "/");

                    if (v != "") {
                        Vedio_ID = v;
                        // With the link preference on, the id goes to PopPlayerManegar and this
                        // screen finishes. The return keeps the rest of onCreate from running on a
                        // finishing activity.
                        if (utls.getLinkOption(this)) {
                            new PopPlayerManegar(PlayerManegarV.this, v,
                                    (String) utls.getResluotion(this)[0],
                                    (Integer) utls.getResluotion(this)[1], 1);
                            finish();
                            return;
                        }
                    }
                } else if (value1.contains("facebook.com")) {
                    // Shared links of this form carry the target URL percent-encoded, so the text
                    // is decoded before the same search runs.
                    value1 = URLDecoder.decode(value1);
                    Log.d("face", value1);
                    String v = utls.GetBwtTex(value1, "https://www.youtube.com/watch?v=", "&");
                    if (v.equals(""))
                        v = utls.GetBwtTex(value1 + "/", "/", "/");
                    if (v.equals(""))
                        v = utls.GetBwtTex(value1 + "/", "embed/", "/");
                    // A youtu.be link overrides whatever the earlier attempts returned.
                    if (value1.contains("http://youtu.be/"))
                        v = utls.GetBwtTex(value1, "http://youtu.be/", "&");

                    if (v != "") {
                        Vedio_ID = v;
                        if (utls.getLinkOption(this)) {
                            new PopPlayerManegar(PlayerManegarV.this, v,
                                    (String) utls.getResluotion(this)[0],
                                    (Integer) utls.getResluotion(this)[1], 1);
                            finish();
                            return;
                        }
                    }
                }
            }


            // Viewed links check EXTRA_TEXT first, in the same way as shares. Any failure there,
            // for example when there are no extras, is caught locally so the data URI is still
            // examined.
            if (getIntent().getAction().equals(Intent.ACTION_VIEW)) {
                String path = null;
                try {
                    Bundle extras = getIntent().getExtras();
                    String value1 = extras.getString(Intent.EXTRA_TEXT);
                    if (!value1.contains("facebook.com")
                            && (value1.contains("http://www.youtube.com/")
                            || value1.contains("https://www.youtube.com/")
                            || value1.contains("youtu.be"))) {

                        String v = utls.GetBwtTex(value1, "v=", "&");
                        if (v.equals(""))
                            v = utls.GetBwtTex(value1 + "/", "/", "/");
                        if (v.equals(""))
                            v = utls.GetBwtTex(value1 + "/", "embed/", "/");

                        if (v != "") {
                            Vedio_ID = v;
                            if (utls.getLinkOption(this)) {
                                new PopPlayerManegar(PlayerManegarV.this, v,
                                        (String) utls.getResluotion(this)[0],
                                        (Integer) utls.getResluotion(this)[1], 1);
                                finish();
                                return;
                            }
                        }
                    } else if (value1.contains("facebook.com")) {
                        value1 = URLDecoder.decode(value1);
                        Log.d("face", value1);
                        String v = utls.GetBwtTex(value1, "https://www.youtube.com/watch?v=", "&");
                        if (v.equals(""))
                            v = utls.GetBwtTex(value1 + "/", "/", "/");
                        if (v.equals(""))
                            v = utls.GetBwtTex(value1 + "/", "embed/", "/");
                        if (value1.contains("http://youtu.be/"))
                            v = utls.GetBwtTex(value1, "http://youtu.be/", "&");

                        if (v != "") {
                            Vedio_ID = v;
                            if (utls.getLinkOption(this)) {
                                new PopPlayerManegar(PlayerManegarV.this, v,
                                        (String) utls.getResluotion(this)[0],
                                        (Integer) utls.getResluotion(this)[1], 1);
                                finish();
                                return;
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // A data URI with an empty host is passed as a path, together with the intent MIME
                // type, to PopPlayerManegar, and this screen closes.
                path = getIntent().getData().getPath();
                if (path != null) {
                    if ("".equals(getIntent().getData().getHost())) {
                        new PopPlayerManegar(PlayerManegarV.this, path, path,
                                100, getIntent().getType());
                        finish();
                        return;
                    }
                }
                // The whole data string is searched next: "v=", its encoded form "v%3D", a
                // "youtube:" prefix, "embed/", and then the text between slashes, in that order.
                path = getIntent().getData().toString();
                if (path != null) {
                    if (!path.contains("facebook.com")
                            && (path.contains("http://www.youtube.com/")
                            || path.contains("https://www.youtube.com/")
                            || path.contains("youtu.be")
                            || path.contains("youtube")
                            || path.contains("https%3A%2F%2Fwww.youtube.com"))) {

                        String v = utls.GetBwtTex(path, "v=", "&");
                        if (v.equals(""))
                            v = utls.GetBwtTex(path, "v%3D", "&");

                        if (v.equals(""))
                            v = utls.GetBwtTex(path + "&", "youtube:", "&");
                        if (v.equals(""))
                            v = utls.GetBwtTex(path + "/", "embed/", "/");
                        if (v.equals(""))
                            v = utls.GetBwtTex(path + "/", "/", "/");
                        if (v.equals(""))
                            v = utls.GetBwtTex(path + "/", "/", "/");
                        if (v != "") {
                            Vedio_ID = v;
                            if (utls.getLinkOption(this)) {
                                new PopPlayerManegar(PlayerManegarV.this, v,
                                        (String) utls.getResluotion(this)[0],
                                        (Integer) utls.getResluotion(this)[1], 1);
                                finish();
                                return;
                            }
                        }
                    }
                    if (path.contains("facebook.com")) {
                        path = URLDecoder.decode(path);
                        Log.d("face", path);
                        String v = utls.GetBwtTex(path, "v=", "&");
                        Log.d("face", v);
                        if (v.equals(""))
                            v = utls.GetBwtTex(path + "/", "/", "/");
                        if (v.equals(""))
                            v = utls.GetBwtTex(path + "/", "embed/", "/");
                        if (path.contains("youtu.be/")) {
                            v = utls.GetBwtTex(path, "http://youtu.be/", "&");
                            if (v.equals(""))
                                v = utls.GetBwtTex(path, "youtu.be/", "");
                        }
                        if (v != "") {
                            Vedio_ID = v;
                            if (utls.getLinkOption(this)) {
                                new PopPlayerManegar(PlayerManegarV.this, v,
                                        (String) utls.getResluotion(this)[0],
                                        (Integer) utls.getResluotion(this)[1], 1);
                                finish();
                                return;
                            }
                        }
                    }

                    // Reached when no earlier branch returned. With the link preference off and no
                    // id found, or with it on, the data string goes to PopPlayerManegar as a
                    // non-video stream and this screen closes.
                    if (!utls.getLinkOption(this) && Vedio_ID == ""

                            || utls.getLinkOption(this)) {
                        new PopPlayerManegar(PlayerManegarV.this, path, "liveex");
                        finish();
                        return;

                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Normal launch from inside the app: the id, title, uploader, type and resume position
        // come from extras.
        databaseBook = new BookMarkDatabase(this);
        // In-app launches fill the id, title, uploader, type and saved position from the extras. i
        // receives the bookmark for the id only on this path, so ids taken from links start with i
        // at 0 and never resume a bookmark.
        if (Vedio_ID == "") {
            try {
                type = getIntent().getExtras().getString("Type");
            } catch (Exception ex) {

            }
            Vedio_ID = getIntent().getExtras().getString("ID");
            title = getIntent().getExtras().getString("title");
            userId = getIntent().getExtras().getString("IDU");
            duration = getIntent().getExtras().getLong("duration");
            i = databaseBook.getBookmarks(Vedio_ID);
        }
        newload = true;
        database = new HistroyDatabase(this);
        CreateQuicAction();
        getSupportActionBar().setTitle("");
        fr = getSupportFragmentManager();
        // The adapter is created before the pager and tab strip are wired to it; the fragment
        // manager in fr is passed into every tab fragment.
        adapter = new GoogleMusicAdapter(getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);

        layout = (View) findViewById(R.id.li);
        sp = (View) findViewById(R.id.sp);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (!utls.getStyle(this)) {
            getSupportActionBar().setIcon(R.drawable.viral1_white);
        } else {
            getSupportActionBar().setIcon(R.drawable.viral1_gradient);
        }
        mSwipeyTabs = (PagerSlidingTabStrip) findViewById(R.id.swipey_tabs);
        pager.setAdapter(adapter);
        mSwipeyTabs.setViewPager(pager);

        // robotBold is loaded from assets once and reused by getViewss for the info panel text.
        robotBold = Typeface.createFromAsset(this.getAssets(),
                "Roboto-Bold.ttf");
        mSwipeyTabs.setTypeface(robotBold, Typeface.BOLD);
        mSwipeyTabs.setTextSize(getResources().getDimensionPixelSize(
                R.dimen.tex));

        // Keeps every page alive: with 3 tabs the limit is 2, so no page is destroyed while
        // swiping between them.
        pager.setOffscreenPageLimit(CONTENT.length - 1);
        pager.setCurrentItem(0, true);
        // A player from another screen instance is still registered. It is reset, its position is
        // stored in its tag as a Long, it is paused, its surface is destroyed and its playback
        // stopped, so two players do not play at once. onRestart reads a non-String tag as a
        // resume position.
        if (Setting.v != null) {
            try {
                Setting.v.resete();
                Setting.v.setTag(Long.valueOf(Setting.v.GetDauration()));
                Setting.v.Puase();
                Setting.v.SettypeSurface(VideoView.DestroySurface);
                if (Setting.v.getPlayer().isPlaying()) {
                    Setting.v.getPlayer().stopPlayback();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        playerFragment = (VideoViewEx13) findViewById(R.id.youtube_view);

        playerFragment.PlayAnimation(true);
        // This player now becomes the shared instance that other screens and the popup look up.
        Setting.v = playerFragment;
        playerFragment.SetMute(false);

        saved = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
        playerFragment.SetPlayerlestiner(this);
        Point size = new Point();
        // Phones: the player is pushed below the overlaid action bar and given a 16:9 height from
        // the current width. For example, 1080 px gives 1080 × 0.5625 = 607 px. Rotation values 1
        // and 3 take the other screen dimension and start the player in landscape mode.
        if (!getResources().getString(R.string.aa).equals("1")) {
            ViewGroup.LayoutParams pp;
            pp = playerFragment.getLayoutParams();
            ((ViewGroup.MarginLayoutParams) pp).setMargins(
                    0,
                    getResources().getDimensionPixelSize(
                            R.dimen.abc_action_bar_default_height), 0, 0);
            int height = 0;
            // rotation values 1 and 3 are the sideways rotations
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                // getSize is used from API 13; older devices read getWidth and getHeight directly.
                display.getSize(size);

                if (display.getOrientation() != 1
                        && display.getOrientation() != 3) {
                    height = size.x;
                } else {
                    height = size.y;
                    playerFragment.setlandscape(true);
                }
            } else {
                if (display.getOrientation() != 1
                        && display.getOrientation() != 3) {
                    height = display.getWidth();
                } else {
                    height = display.getHeight();
                    playerFragment.setlandscape(true);
                }
            }
            pp.height = (int) (height * .5625);
            playerFragment.setLayoutParams(pp);
            playerFragment.requestLayout();
            if (utls.getOriatation(this) == 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        } else {
            LinearLayout.LayoutParams pp;
            pp = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
            pp.setMargins(0,
                    getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0,
                    0);
        }
        if (!getResources().getString(R.string.aa).equals("1")) {
            // With orientation preference 0 the phone player starts out of full screen.
            if (utls.getOriatation(this) == 0) {
                playerFragment.ShowFullScreen(false);
            }
        }
        playerFragment.SetColorProgress(utls.getColorProgress(this)[3],
                utls.getColorProgress(this)[0], utls.getColorProgress(this)[1],
                utls.getColorProgress(this)[2]);
        playerFragment.SetVolumeTouch(!utls.getGesture(this));
        playerFragment.SetAspectRatio((Integer) utls.getAspect(this)[0],
                (Double) utls.getAspect(this)[1]);
        act = this;
        playerFragment.SetFragment(getSupportFragmentManager());
        playerFragment.SetHolderUp(false);
        // A launch from the popup reuses the popup's MediaPlayer and URI stored in Setting when
        // smooth hand-off is enabled or the API level is 17 or higher. The URL list and chosen URL
        // come from the extras, so no new lookup is needed.
        if (type != null && type.equals("Popup")) {
            if (utls.getsmooth(this)
                    || android.os.Build.VERSION.SDK_INT >= 17) {
                if (Setting.mMediaPlayer != null) {
                    if (Setting.mUri != null) {
                        try {
                            playerFragment.SetMediaplayer(
                                    Setting.mMediaPlayer, Setting.mUri);
                        } catch (Exception e) {

                        }
                    }
                }
            }

            playerFragment.SetUrlsMenual(
                    (YoutubeItem) getIntent().getExtras().getSerializable(
                            "urlv"),
                    (List<YoutubeItem>) getIntent().getExtras()
                            .getSerializable("urls"), (int) duration);

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                }
            }, 2000);
        } else {
            // Normal launches let the player look up the stream for the id at the preferred
            // resolution, using the stored access token.
            playerFragment.SetIdVedio(
                    Vedio_ID,
                    (String) utls.getResluotion(PlayerManegarV.this)[0],
                    (Integer) utls.getResluotion(PlayerManegarV.this)[1],
                    utls.Acctoken);
        }

        // On phones the player and info layout params are kept in lyp and lip.
        if (!getResources().getString(R.string.aa).equals("1")) {
            lyp = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
            lip = (LinearLayout.LayoutParams) layout.getLayoutParams();
        }
        Log.d("pos", "msg" + mSwipeyTabs.getChildCount());

        playerFragment.SetOnActionTouch(this);
        playerFragment.SetOnActionFull(this);
        CreateAds();
        playerFragment.setLoaderVideo(PlayerManegarV.this);
        first = true;
        playerFragment.SetActionBar(getSupportActionBar());
        // The cast manager can be null, so the player connects to casting only when one exists.
        if (mCastManager != null) {
            playerFragment.ConnectCast(mCastManager);
        }
        d = getResources().getDrawable(R.drawable.hdholderds);
        // Replaces the earlier dimension with 12 sp converted to pixels; at density 2.0 this gives
        // 24 px.
        mSwipeyTabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12, getResources()
                        .getDisplayMetrics()));
        mSwipeyTabs.setIndicatorColor(Setting.coloractionbar);

        playerFragment.requestFocus();
        // Layout type 2 pushes the tab strip below the action bar, loads the info panel directly
        // and forces landscape.
        if (getResources().getString(R.string.aa).equals("1")) {
            if (getResources().getString(R.string.bb).equals("2")) {
                ViewGroup.LayoutParams pps = mSwipeyTabs
                        .getLayoutParams();
                ((ViewGroup.MarginLayoutParams) pps).setMargins(
                        0,
                        getResources().getDimensionPixelSize(
                                R.dimen.abc_action_bar_default_height), 0, 0);
                showResults();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSwipeyTabs.setDividerColor(utls.getColorTabDivider(this));
        mSwipeyTabs.setTextColor(utls.getColorTabText(this));

        // Shake detection starts here; onPause removes it and onResume adds it again.
        mSensorManager.registerListener(mSensorListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        // Both readings start at gravity so the first event gives a delta near 0. Starting from 0,
        // the first reading of 9.81 would exceed 4.9 and set off a shake hand-off at launch.
        mAccel = 0.00f;
        mAccelCurrent = SensorManager.GRAVITY_EARTH;
        mAccelLast = SensorManager.GRAVITY_EARTH;
        mSwipeyTabs.setShouldExpand(true);
        setShareIntent();
        changeColor(utls.getActionBarColor(this));
        changeColorTab();

        // The system action bar title id is used when it exists; otherwise the support library's
        // own title id is used.
        int titleId = Resources.getSystem().getIdentifier("action_bar_title",
                "id", "android");
        if (titleId == 0) {
            titleId = R.id.action_bar_title;
        }
        if (titleId > 0) {
            TextView titleTextView = (TextView) findViewById(titleId);
        }
        // A phone launched while already rotated sideways starts the player in landscape mode;
        // large layouts handle this through their own layout code.
        if (display.getOrientation() == 1
                || display.getOrientation() == 3) {
            if (!getResources().getString(R.string.aa).equals("1")) {
                playerFragment.setlandscape(true);
            }

        }
        // Does nothing while mShareActionProvider is still null; onCreateOptionsMenu calls
        // setShareIntent again once the provider exists.
        setShareIntent2();

    }

    @Override
    public void onAdStarted() {
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason arg0) {
    }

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
     * Reads the platform status bar height resource and returns 0 when it cannot be found;
     * OnFullScreen adds it to the player's top margin.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void OnLoaded(String id) {
    }

    /**
     * Shares the watch URL of the current id. The subject is taken from the info tab's first item;
     * if that tab is not loaded yet, the subject is skipped and only the link is shared.
     */
    private void setShareIntent() {
        try {
            if (mShareActionProvider != null) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        "https://www.youtube.com/watch?v=" + Vedio_ID);
                try {
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, (String) gr.mAdapter
                            .getItem(0).get("title"));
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
     * Same as setShareIntent, but the subject comes from the player's own title once the player
     * knows it.
     */
    private void setShareIntent2() {
        try {
            if (mShareActionProvider != null) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        "https://www.youtube.com/watch?v=" + Vedio_ID);
                if (playerFragment.titles != null) {
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, playerFragment.titles);
                }
                mShareActionProvider.setShareIntent(sharingIntent);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the action bar: the cast button, a share provider, the search view with suggestions,
     * and an overflow submenu whose literal ids are handled in onOptionsItemSelected. Icons are
     * light or dark depending on the style and on whether the player is full screen.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.player_manegar, menu);
        if (mCastManager != null) {
            mediaRouteMenuItem = mCastManager.addMediaRouterButton(menu,
                    R.id.media_route_menu_item);

            if (playerFragment != null) {
                playerFragment.ConnectCast(mCastManager);
            }

        }
        // The overflow submenu is added with order 101 so it comes after the inflated items.
        SubMenu subMenu = menu.addSubMenu(1, 0, 101, null);

        itemshare = menu.findItem(R.id.action_share);
        mShareActionProvider = (ShareActionProvider) MenuItemCompat
                .getActionProvider(itemshare);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        msub = menu.findItem(R.id.menu_searc);
        MenuItemCompat.setOnActionExpandListener(msub, this);

        if (utls.getStyle(this)) {
            if (normal) {
                msub.setIcon(R.drawable.ic_btn_search);
            } else {
                msub.setIcon(R.drawable.ic_menu_search);
                if (!utls.getStyle(this)) {
                    getSupportActionBar().setIcon(R.drawable.viral1_white);
                } else {
                    getSupportActionBar().setIcon(R.drawable.viral1_gradient);
                }
            }
        } else {
            msub.setIcon(R.drawable.ic_menu_search);
            if (!utls.getStyle(this)) {
                getSupportActionBar().setIcon(R.drawable.viral1_white);
            } else {
                getSupportActionBar().setIcon(R.drawable.viral1_gradient);
            }
        }
        searchView = (SearchView) MenuItemCompat.getActionView(msub);
        try {
            searchView.setSearchableInfo(searchManager
                    .getSearchableInfo(getComponentName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        databaseS = new SuggestionsDatabase(this);
        adapterComplete = new PlacesAutoCompleteAdapter(this,
                R.layout.itemlistauto, null, new String[]{"Name"},
                new int[]{R.id.text}, databaseS);
        searchView.setOnSuggestionListener(this);
        searchView.setOnQueryTextListener(this);
        searchView.setQueryRefinementEnabled(true);
        searchView.setQueryHint("");

        subMenu.add(0, 18, 5, getResources().getString(
                R.string.Add_to_Favourites));
        subMenu.add(0, 19, 5, getResources().getString(
                R.string.Add_to_PlayList));
        // The watch-offline entry (id 20) is added only when utls.CheckFirst returns false.
        if (!utls.CheckFirst(this)) {
            subMenu.add(0, 20, 5, getResources().getString(
                    R.string.Add_to_Watch_Offline));
        }
        subMenu.add(0, 21, 5,
                getResources().getString(R.string.Add_to_WatchLater));

        subMenu.add(0, 223, 5, getResources().getString(
                R.string.CC));
        subMenu.add(0, 10, 5, getResources().getString(R.string.Hide_App));
        subMenu.add(0, 5, 5, getResources().getString(R.string.Settings));
        subMenu.add(0, 7, 7, getResources().getString(R.string.eqalizer));
        subMenu.add(0, 8, 8, getResources().getString(R.string.Copy_Url));
        subMenu.add(0, 23, 9, getResources().getString(R.string.Open_Url));
        subMenuItem = subMenu.getItem();
        if (utls.getStyle(this)) {
            if (normal) {
                subMenuItem
                        .setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);

            } else {
                subMenuItem
                        .setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);

            }
        } else {
            subMenuItem
                    .setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);
        }
        // From API 11 the native constant is used. Older devices get 10, which is
        // SHOW_AS_ACTION_ALWAYS (2) combined with SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW (8).
        if (Build.VERSION.SDK_INT >= 11) {
            subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            MenuItemCompat.setShowAsAction(subMenuItem, 10);
        }
        // The share provider now exists, so the share intent for the current id is set here.
        setShareIntent();
        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Dialog for opening a typed link or id. Text containing "youtube" is reduced to the part
     * after "v="; any other non-empty text is used as the id itself, so "abc123" loads id abc123.
     * Empty input does nothing, and both branches reload the tabs.
     */
    private Dialog createExampleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Open_Url));
        builder.setMessage(getResources().getString(R.string.Enter_Full));

        final EditText input = new EditText(this);
        input.setId(33909);
        builder.setView(input);

        builder.setPositiveButton(getResources()
                .getString(R.string.Open),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String value = input.getText().toString();
                        if (!value.equals("")) {
                            if (value.contains("youtube")) {
                                String v = utls.GetBwtTex(
                                        value, "v=", "&");
                                Vedio_ID = v;
                                playerFragment.SetIdVedio(Vedio_ID,
                                        (String) utls.getResluotion(
                                                PlayerManegarV.this)[0],
                                        (Integer) utls.getResluotion(
                                                PlayerManegarV.this)[1]);
                                pager.setCurrentItem(0, true);
                                adapter.notifyDataSetChanged();
                            } else {
                                Vedio_ID = value;
                                playerFragment.SetIdVedio(Vedio_ID,
                                        (String) utls.getResluotion(
                                                PlayerManegarV.this)[0],
                                        (Integer) utls.getResluotion(
                                                PlayerManegarV.this)[1]);
                                type = "Normal";
                                pager.setCurrentItem(0, true);
                                adapter.notifyDataSetChanged();
                            }

                        }

                    }
                });

        builder.setNegativeButton(getResources()
                .getString(R.string.Cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });

        return builder.create();
    }

    /**
     * Handles the overflow and action bar items by their literal ids; any other id goes to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Up navigation stops loading and destroys the surface before finishing, so playback
            // does not continue after the screen is gone.
            case android.R.id.home:
                playerFragment.stoploading = true;
                playerFragment.SettypeSurface(VideoView.DestroySurface);
                finish();
                return true;
            case ID_OK: {
                Intent browserIntent = new Intent(
                        Intent.ACTION_VIEW, Uri
                        .parse(
                                "https://www.facebook.com/SamplePage"));
                startActivity(browserIntent);

                return true;
            }
            case 18:
                new Quickopration(PlayerManegarV.this, true, "Fav",
                        Vedio_ID);
                return true;
            case 19:
                new Quickopration(PlayerManegarV.this, true, "PlayList",
                        Vedio_ID);
                return true;
            // Queues the current valid download URL for offline caching in the shared
            // Setting.mAdapter and creates that adapter on first use. Nothing happens when the
            // player has no valid URL yet.
            case 20: {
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
                        Setting.mAdapter = new AdabterCashing(this, lt);
                        Setting.mAdapter.AddUrlCashing(yot, Vedio_ID);
                    }

                }
                return true;
            }
            case 21:
                new Quickopration(PlayerManegarV.this,
                        true, "Watch", Vedio_ID);
                return true;
            case 1000:
                playerFragment.SettypeSurface(VideoView.DestroySurface);
                finish();
                return true;
            case 23:
                createExampleDialog().show();
                return true;
            // Opens settings with request code 1 and returns false, so the item is reported as not
            // consumed.
            case 5: {
                Intent i = new Intent(this, UserSettingActivity.class);
                startActivityForResult(i, 1);
                return false;
            }
            // From API 11 the content clipboard receives a labelled plain-text clip; older devices
            // use the text-only clipboard.
            case 8:
                if (Build.VERSION.SDK_INT >= 11) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Video Url",
                            "https://www.youtube.com/watch?v=" + Vedio_ID);
                    clipboard.setPrimaryClip(clip);
                } else {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboard
                            .setText("https://www.youtube.com/watch?v=" + Vedio_ID);
                }

                return false;
            // Hide App keeps audio playing and sends the task back. frommenu stops onHome, called
            // from onPause, from acting again. The notification is then updated with the title and
            // the id's thumbnail through the bound service.
            case 10:
                playerFragment.SettypeSurface(VideoView.StillAudio);
                frommenu = true;
                moveTaskToBack(true);
                mServer.updateNotificationPlay(playerFragment.titles, "", "");
                mServer.loadbitmap(Vedio_ID, title, false);

                return true;
            // Opens the system effects panel for the player's audio session; devices without such
            // a panel throw ActivityNotFoundException, which is ignored.
            case 7: {

                Intent ig = new Intent(
                        AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
                ig.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, playerFragment
                        .getPlayer().getMediaplayer().getAudioSessionId());
                try { startActivityForResult(ig, 0); } catch (android.content.ActivityNotFoundException ex) { }

                return true;
            }
            case 190: {

                Intent ig = new Intent(
                        AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
                ig.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, playerFragment
                        .getPlayer().getMediaplayer().getAudioSessionId());
                try { startActivityForResult(ig, 100); } catch (android.content.ActivityNotFoundException ex) { }
                return true;
            }
            // Asks the player for subtitle languages; the list comes back through
            // OnGetListsubtitle, which shows the picker.
            case 223: {
                if (playerFragment != null) {
                    playerFragment.LoadListsubtitle();
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        searchView.performClick();
        return false;
    }

    /**
     * Takes the suggestion text from the cursor's SUGGEST_COLUMN_TEXT_1 column and submits it,
     * which leads on to onQueryTextSubmit.
     */
    @Override
    public boolean onSuggestionClick(int position) {
        CursorWrapper cursor = (CursorWrapper) searchView.getSuggestionsAdapter()
                .getItem(position);
        int indexColumnSuggestion = cursor
                .getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
        searchView.setQuery(cursor.getString(indexColumnSuggestion),
                true);
        return true;
    }

    /**
     * Called by the player to enter or leave full screen. There are three layouts: phones (aa not
     * "1"), large layout type 2 and large layout type 1. Each one hides or restores the info area,
     * moves the player margins and locks or unlocks rotation. from records whether the user asked
     * for the change, which decides whether rotation is handed back to the sensor.
     */
    @Override
    public void OnFullScreen(boolean Full, final MediaPlayer mp, boolean from) {

        fromuser = from;
        if (!getResources().getString(R.string.aa).equals("1")) {
            if (Full) {
                layout.setVisibility(View.GONE);
                normal = false;


                ViewGroup.LayoutParams pp;
                pp = (ViewGroup.LayoutParams) playerFragment.getLayoutParams();
                ((ViewGroup.MarginLayoutParams) pp).setMargins(0, 0, 0, 0);
                playerFragment.setLayoutParams(pp);
                playerFragment.requestLayout();

                // The translucent background is applied and the action bar hidden so the video
                // fills the screen under it.
                d.setAlpha(150);
                if (d != null) {
                    getSupportActionBar().setBackgroundDrawable(d);
                    playerFragment.hide();
                }
                playerFragment.SetLocked(true);
                playerFragment.SetOriantation(true);
                if (Build.VERSION.SDK_INT >= 11) {
                    invalidateOptionsMenu();
                }
                getSupportActionBar().setIcon(R.drawable.viral1_white);
                // When the user asked for full screen or a pinch opened it, the current
                // orientation is kept; otherwise rotation follows the sensor.
                if (fromuser || open) {

                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
            } else {
                normal = true;
                // The restore is queued on the main thread from a short-lived worker thread, so it
                // runs after this call returns. The slider, lock, orientation, color and menu
                // changes below take effect first.
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        PlayerManegarV.this.runOnUiThread(new Runnable() {
                            public void run() {
                                layout.setVisibility(View.VISIBLE);
                                getSupportActionBar().show();
                                ViewGroup.LayoutParams pp;
                                pp = (ViewGroup.LayoutParams) playerFragment.getLayoutParams();
                                // The top margin is the status bar plus the action bar height on
                                // API 11+ (and when isnexus is true), and just the action bar
                                // height on older devices. For example, a 48 px status bar and a
                                // 112 px bar give 160 px.
                                if (playerFragment.isnexus()) {
                                    ((ViewGroup.MarginLayoutParams) pp).setMargins(
                                            0,
                                            getStatusBarHeight()
                                                    + getResources().getDimensionPixelSize(
                                                    R.dimen.abc_action_bar_default_height),
                                            0, 0);
                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

                                        ((ViewGroup.MarginLayoutParams) pp).setMargins(
                                                0,
                                                getStatusBarHeight()
                                                        + getResources()
                                                        .getDimensionPixelSize(
                                                                R.dimen.abc_action_bar_default_height),
                                                0, 0);
                                    } else {
                                        ((ViewGroup.MarginLayoutParams) pp).setMargins(
                                                0, getResources().getDimensionPixelSize(
                                                        R.dimen.abc_action_bar_default_height), 0, 0);
                                    }
                                }

                                playerFragment.setLayoutParams(pp);
                                playerFragment.requestLayout();

                                // The info area gets full-size params back after having been
                                // hidden.
                                pp = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.MATCH_PARENT);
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
                if (utls.getOriatation(this) == 0) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                changeColor(utls.getActionBarColor(this));
                changeColorTab();

                if (Build.VERSION.SDK_INT >= 11) {
                    invalidateOptionsMenu();
                }
            }
        } else {
            if (layouttype == 2) {
                // Layout type 2 hides the info column in full screen but leaves rotation unlocked,
                // because this layout is already forced to landscape.
                if (Full) {
                    findViewById(R.id.li).setVisibility(View.GONE);
                    LinearLayout.LayoutParams pp;
                    pp = (LinearLayout.LayoutParams) playerFragment
                            .getLayoutParams();
                    pp.setMargins(0, 0, 0, 0);
                    playerFragment.setLayoutParams(pp);
                    playerFragment.requestLayout();

                    d.setAlpha(150);
                    if (d != null) {
                        getSupportActionBar().setBackgroundDrawable(d);
                    }

                    playerFragment.SetLocked(false);
                    playerFragment.SetOriantation(false);
                    if (Build.VERSION.SDK_INT >= 11) {
                        invalidateOptionsMenu();
                    }
                } else {
                    findViewById(R.id.li).setVisibility(View.VISIBLE);
                    getSupportActionBar().show();

                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            PlayerManegarV.this
                                    .runOnUiThread(new Runnable() {
                                        public void run() {
                                            layout.setVisibility(View.VISIBLE);

                                            LinearLayout.LayoutParams pp;
                                            pp = (LinearLayout.LayoutParams) playerFragment
                                                    .getLayoutParams();
                                            // Devices with an on-screen navigation bar (no menu
                                            // key, but a back key) place the player just under the
                                            // action bar. Other devices add the status bar height
                                            // and also push the info area down by it.
                                            boolean hasMenuKey = ViewConfiguration
                                                    .get(PlayerManegarV.this)
                                                    .hasPermanentMenuKey();
                                            boolean hasBackKey = KeyCharacterMap
                                                    .deviceHasKey(KeyEvent.KEYCODE_BACK);
                                            if (!hasMenuKey && hasBackKey) {
                                                pp.setMargins(
                                                        0,
                                                        getResources()
                                                                .getDimensionPixelSize(
                                                                        R.dimen.abc_action_bar_default_height),
                                                        0, 0);
                                            } else {
                                                pp.setMargins(
                                                        0,
                                                        getStatusBarHeight()
                                                                + getResources()
                                                                .getDimensionPixelSize(
                                                                        R.dimen.abc_action_bar_default_height),
                                                        0, 0);
                                            }
                                            playerFragment
                                                    .setLayoutParams(pp);
                                            playerFragment.requestLayout();
                                            pp = (LinearLayout.LayoutParams) layout
                                                    .getLayoutParams();
                                            if (hasMenuKey || !hasBackKey) {
                                                pp.setMargins(
                                                        0,
                                                        getStatusBarHeight(),
                                                        0, 0);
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
                    if (Build.VERSION.SDK_INT >= 11) {
                        invalidateOptionsMenu();
                    }
                }
            } else {
                // Layout type 1 follows the phone behaviour: the info column is hidden, margins
                // are zeroed and rotation is locked.
                if (Full) {
                    if (fromuser || open) {

                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                    findViewById(R.id.li).setVisibility(View.GONE);
                    LinearLayout.LayoutParams pp;
                    pp = (LinearLayout.LayoutParams) playerFragment
                            .getLayoutParams();
                    pp.setMargins(0, 0, 0, 0);
                    playerFragment.setLayoutParams(pp);
                    playerFragment.requestLayout();

                    d.setAlpha(150);
                    if (d != null) {
                        getSupportActionBar().setBackgroundDrawable(d);
                    }

                    playerFragment.SetLocked(true);
                    playerFragment.SetOriantation(true);
                    if (Build.VERSION.SDK_INT >= 11) {
                        invalidateOptionsMenu();
                    }
                } else {
                    // Leaving full screen first forces portrait, then hands rotation back to the
                    // sensor unless the user or a pinch set the orientation.
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            PlayerManegarV.this
                                    .runOnUiThread(new Runnable() {
                                        public void run() {
                                            layout.setVisibility(View.VISIBLE);
                                            getSupportActionBar().show();
                                            LinearLayout.LayoutParams pp;
                                            pp = (LinearLayout.LayoutParams) playerFragment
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

                    changeColor(utls.getActionBarColor(this));
                    changeColorTab();
                    if (Build.VERSION.SDK_INT >= 11) {
                        invalidateOptionsMenu();
                    }
                    if (fromuser || open) {

                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    }
                }
            }
        }
    }

    private String title;
    private Typeface robotBold;

    @Override
    public void Onselectres(String url, int res) {
    }

    @Override
    public void OnClose() {
    }

    /**
     * Popup request from the player. Setting 0 hands the live player to a popup (when prepared),
     * sends the task back, and finishes one second later when the home setting is 1. Setting 1
     * always finishes this screen; it passes the live player when prepared and otherwise lets the
     * popup start on its own. Setting 2 opens a new popup and keeps this screen.
     */
    @Override
    public void OnCashing(List<YoutubeItem> inflater, YoutubeItem ur) {
        // The URL entry is tagged with the current id before it is handed on.
        ur.Publish_Video = Vedio_ID;

        if (1 == 1) {
            if (utls.getPresspop(this) == 0) {
                Setting.mUri = playerFragment.getPlayer().mUri();
                Setting.v = null;
                Setting.mMediaPlayer = playerFragment.getPlayer()
                        .getMediaplayer();
                Setting.mCastManager = playerFragment.mCastManager;
                playerFragment.SettypeSurface(VideoView.StillBuffer);

                if (praped) {
                    playerFragment.SettypeSurface(VideoView.StillBuffer);
                    new PopPlayerManegar(this, inflater, ur,
                            (int) playerFragment.GetDauration(),
                            (Integer) utls.getAspectpop(parent())[0],
                            (Double) utls.getAspectpop(parent())[1],
                            Setting.mUri);
                    frommenu = true;
                    moveTaskToBack(true);
                    if (utls.gethome(this) == 1) {
                        // Finishing is delayed by 1000 ms so the popup has started before this
                        // screen goes away.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }
                }
            } else if (utls.getPresspop(this) == 1) {
                Setting.mUri = playerFragment.getPlayer().mUri();
                Setting.mCastManager = playerFragment.mCastManager;
                Setting.mMediaPlayer = playerFragment.getPlayer()
                        .getMediaplayer();
                if (!praped) {
                    new PopPlayerManegar(this, inflater, ur,
                            (int) playerFragment.GetDauration(),
                            (Integer) utls.getAspectpop(parent())[0],
                            (Double) utls.getAspectpop(parent())[1],
                            false);

                } else {
                    playerFragment.SettypeSurface(VideoView.StillBuffer);
                    new PopPlayerManegar(this, inflater, ur,
                            (int) playerFragment.GetDauration(),
                            (Integer) utls.getAspectpop(parent())[0],
                            (Double) utls.getAspectpop(parent())[1],
                            Setting.mUri);
                }
                finish();
            } else if (utls.getPresspop(this) == 2) {
                new PopPlayerManegar(this, inflater, ur,
                        (int) playerFragment.GetDauration(),
                        (Integer) utls.getAspectpop(parent())[0],
                        (Double) utls.getAspectpop(parent())[1],
                        false);

            }
        }
    }


    @Override
    public void Ondownload(String idvedio, String id) {

    }


    @Override
    public void OnChangeAdabter(CashingDataSource database, String text) {

    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Binds the popup service on every start; BIND_AUTO_CREATE creates it if needed. onRestart
     * sets onRestart to true and no shown path clears it again, so the tabs are rebuilt here only
     * on starts before the first restart.
     */
    @Override
    protected void onStart() {
        super.onStart();

        Log.d("life", "onStart");
        Intent mIntent = new Intent(this, PlayerPopupService2.class);
        bindService(mIntent, mConnection, BIND_AUTO_CREATE);
        if (!onRestart) {
            adapter.notifyDataSetChanged();
            onRestart = false;
        }

    }

    /**
     * Coming back to the screen: the flags are cleared, the service leaves the foreground, and
     * unless the player is in audio-only mode the resume position is restored and this player is
     * registered in Setting again.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("life", "onRestart");
        frommenu = false;
        First = false;
        if (mServer != null)
            mServer.stopForeground(true);
        if (playerFragment.getPlayer().Gettype() != VideoView.StillAudio) {
            try {
                // && binds before ||, so this branch runs when the screen went to the background,
                // or when the player tag holds a number (as stored by onCreate for an older
                // player).
                if (onback
                        || playerFragment.getTag() != null
                        && !(playerFragment.getTag() instanceof String)) {
                    playerFragment.resume = true;
                    if (playerFragment.getTag() != null) {
                        // The player's dur comes from the numeric tag if there is one, otherwise
                        // from duration; the seek itself always uses duration.
                        playerFragment.dur = ((Number) playerFragment.getTag()).intValue();
                    } else {
                        playerFragment.dur = (int) duration;
                    }
                    playerFragment.getPlayer().seekTo((int) duration);
                    Setting.v = playerFragment;
                }
            } catch (Exception ex) {

            }
        } else {
            Setting.v = playerFragment;
        }
        onRestart = true;
    }

    /**
     * The sensor is unregistered first so no shake can fire while the screen is paused. If the
     * app's task is no longer on top, onHome runs the home-button setting and onback records it
     * for onStop and onRestart. The position is read after the super call.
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
            duration = playerFragment.GetDauration();
        } catch (Exception ex) {

        }
    }

    /**
     * Only the playback position is saved; onRestoreInstanceState puts it back and rebuilds the
     * tabs.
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

        duration = inState.getLong("duration");
        onRestoreInstanceState = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the URL list and the current URL for the quick-action menu and shows that menu at the
     * tapped view.
     */
    @Override
    public void OnMore(View v, List<YoutubeItem> arr, YoutubeItem ur) {
        this.urls = arr;
        this.urlv = ur;
        quickAction.show(v);

    }

    /**
     * Locking fixes the current orientation. Portrait becomes NOSENSOR, landscape with rotation
     * 180 or 270 becomes reverse landscape, and any other landscape or an undefined orientation
     * becomes landscape. Unlocking returns to full sensor rotation only when the orientation
     * preference is 0.
     */
    @Override
    public void OnLockScreen(boolean lock) {
        if (lock) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_180
                        || getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            }
        } else {
            if (utls.getOriatation(this) == 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        }

    }

    List<YoutubeItem> urls;
    YoutubeItem urlv;

    @Override
    public void OnMute(boolean mute) {

    }

    /**
     * Stores the rotation lock from the player. On phones, unlocking while in portrait requests a
     * relayout of the info area and the player and sets landex to 1.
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
     * The player switched videos by itself (for example, on next). The same bookkeeping as
     * GoogleMusicAdapter.onClick runs, but without telling the player to load.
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
        if (layouttype == 2) {
            showResults();
        }
    }

    /**
     * The surface is always destroyed first. Back setting 1 hands a prepared stream to a popup, or
     * stops loading when the player is not prepared, then finishes. Setting 2 shows a one-time
     * choice dialog. Any other setting, or a second press after the dialog, simply finishes.
     */
    @Override
    public void onBackPressed() {
        playerFragment.SettypeSurface(VideoView.DestroySurface);
        if (utls.getback(parent()) == 1 && !dig) {
            YoutubeItem urlv = playerFragment.GetDataUrlValid();
            if (urlv != null) {
                urlv.Publish_Video = Vedio_ID;
                Setting.mCastManager = playerFragment.mCastManager;
                Setting.mUri = playerFragment.getPlayer().mUri();
                Setting.mMediaPlayer = playerFragment.getPlayer()
                        .getMediaplayer();
                playerFragment.SettypeSurface(VideoView.StillBuffer);
                if (!praped) {
                    if (playerFragment != null) {
                        playerFragment
                                .SettypeSurface(VideoView.DestroySurface);
                        playerFragment.stoploading = true;
                        // The service is unbound before finishing so it is not left bound to a
                        // closing screen; mBounded prevents a second unbind below.
                        if (mBounded) {
                            unbindService(mConnection);
                            mBounded = false;
                        }
                    }
                } else {
                    new PopPlayerManegar(parent(),
                            playerFragment.GetDataUrl(), urlv,
                            (int) playerFragment.GetDauration(),
                            (Integer) utls.getAspectpop(parent())[0],
                            (Double) utls.getAspectpop(parent())[1],
                            Setting.mUri);
                }
                // fromback tells onDestroy not to destroy the surface again after the hand-off.
                fromback = true;
                if (mBounded) {
                    unbindService(mConnection);
                    mBounded = false;
                }
                super.onBackPressed();
                finish();
            } else {
                super.onBackPressed();
                finish();
            }
        } else {
            if (utls.getback(parent()) == 2 && !dig) {
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
                builderSingle.setIcon(io.vov.vitamio.R.drawable.ic_launcher);
                builderSingle.setTitle("Choose");
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                        this, android.R.layout.select_dialog_singlechoice);
                // The last entry of the options array is not shown. For example, three entries
                // give two choices: choice 1 hands off to a popup and choice 0 just closes.
                String[] arr = parent().getResources().getStringArray(R.array.onback);
                for (int i = 0; i < arr.length - 1; i++) {
                    arrayAdapter.add(arr[i]);
                }
                builderSingle.setAdapter(arrayAdapter,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                if (which == 1) {
                                    YoutubeItem urlv = playerFragment
                                            .GetDataUrlValid();
                                    if (urlv != null) {
                                        urlv.Publish_Video = Vedio_ID;
                                        Setting.mCastManager = playerFragment.mCastManager;
                                        Setting.mUri = playerFragment
                                                .getPlayer().mUri();
                                        Setting.mMediaPlayer = playerFragment
                                                .getPlayer().getMediaplayer();
                                        playerFragment
                                                .SettypeSurface(VideoView.StillBuffer);
                                        if (!praped) {
                                            if (playerFragment != null) {
                                                playerFragment
                                                        .SettypeSurface(VideoView.DestroySurface);
                                                playerFragment.stoploading = true;
                                                if (mBounded) {
                                                    unbindService(mConnection);
                                                    mBounded = false;
                                                }
                                            }
                                        } else {
                                            new PopPlayerManegar(parent(),
                                                    playerFragment
                                                            .GetDataUrl(),
                                                    urlv,
                                                    (int) playerFragment
                                                            .GetDauration(),
                                                    (Integer) utls
                                                            .getAspectpop(parent())[0],
                                                    (Double) utls
                                                            .getAspectpop(parent())[1],
                                                    Setting.mUri);

                                        }
                                    }
                                    // dig is set before finishing so a back press during the close
                                    // does not open the dialog again.
                                    dig = true;
                                    if (mBounded) {
                                        unbindService(mConnection);
                                        mBounded = false;
                                    }
                                    parent().finish();
                                } else {
                                    dig = true;
                                    if (mBounded) {
                                        unbindService(mConnection);
                                        mBounded = false;
                                    }
                                    parent().finish();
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

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Asks the runtime to collect garbage when the system reports low memory.
        Runtime.getRuntime().gc();

    }

    void CreateQuicAction() {
    }

    /**
     * Opens the system chooser to share the watch URL of the given id, titled with the app name.
     */
    public void showShareItemList2(String idvedio) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                "https://www.youtube.com/watch?v=" + idvedio);

        startActivity(Intent.createChooser(sharingIntent, getResources()
                .getString(R.string.application_name)));
    }


    /**
     * Unless the screen closed through the back hand-off, the surface is destroyed. Loading is
     * stopped, and the position is saved as a bookmark for the current id when bookmarks are
     * enabled. The shared player reference is cleared and the service unbound. Errors in this
     * cleanup are only logged.
     */
    @Override
    public void onDestroy() {
        try {
            if (playerFragment != null) {
                if (!fromback) {
                    playerFragment.SettypeSurface(VideoView.DestroySurface);
                }
                playerFragment.stoploading = true;
            }
            if (utls.getBook(this)) {
                if (databaseBook != null) {
                    databaseBook.insertBookmark(Vedio_ID, duration);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Setting.v = null;
        if (mBounded) {
            unbindService(mConnection);
            mBounded = false;
        }

        super.onDestroy();

    }

    @Override
    public void OnMinimize(MediaPlayer mp, List<YoutubeItem> arr,
                           YoutubeItem ur, String path, String title, String typemim,
                           String Mode) {

    }


    /**
     * Opens the search results screen with the query and saves it as a recent suggestion; the mode
     * value 1 matches DATABASE_MODE_QUERIES of the recent-suggestions provider. The keyboard is
     * hidden and the search view collapsed so the player is visible again on return.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        Intent intent = new Intent(getBaseContext(), Searchb.class);
        intent.putExtra(SearchManager.QUERY, query);
        intent.setAction(Intent.ACTION_SEARCH);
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

    /**
     * Registers the shake listener again after onPause removed it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mSensorManager.registerListener(mSensorListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * While search is expanded, the cast, share and overflow items collapse out of the way. With
     * the light style, the search logo is tinted black using SRC_IN, which keeps the drawable's
     * shape and replaces its color.
     */
    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        MenuItemCompat.setShowAsAction(mediaRouteMenuItem,
                MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        MenuItemCompat.setShowAsAction(itemshare,
                MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        MenuItemCompat.setShowAsAction(subMenuItem,
                MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        if (utls
                .getStyle(this)) {
            Drawable bottomDrawable = getResources().getDrawable(
                    R.drawable.navlogo_search_expand);
            bottomDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            getSupportActionBar().setIcon(bottomDrawable);
        } else {
            getSupportActionBar().setIcon(R.drawable.navlogo_search_expand);
        }

        return true;
    }

    /**
     * Puts the three items back as always-shown and restores the app icon for the current style.
     */
    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        MenuItemCompat.setShowAsAction(mediaRouteMenuItem,
                MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItemCompat.setShowAsAction(itemshare,
                MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItemCompat.setShowAsAction(subMenuItem,
                (MenuItem.SHOW_AS_ACTION_ALWAYS));

        if (!utls.getStyle(this)) {
            getSupportActionBar().setIcon(R.drawable.viral1_white);
        } else {
            getSupportActionBar().setIcon(R.drawable.viral1_gradient);
        }

        return true;
    }

    /**
     * Starts PhotosLoader on a new thread for the current id's feed; the parsed info reaches
     * getViewss through Loader. Failing to start the thread is only logged.
     */
    private void showResults() {
        try {
            Thread v = new Thread(new PhotosLoader(
                    this,
                    "https://gdata.youtube.com/feeds/api/videos/" + Vedio_ID
                            + "?v=2.1", true));
            v.start();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. Only the first parsed entry is shown, and an empty list leaves the
     * info panel as it is.
     */
    private Handler Loader = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundl = msg.getData();
            ArrayList<HashMap<String, String>> data = (ArrayList<HashMap<String, String>>) bundl
                    .getSerializable("data");
            if (data.size() > 0) {
                getViewss(((ArrayList<HashMap<String, String>>) bundl
                        .getSerializable("data")).get(0));
            }
        }
    };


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
     * Called each time the player has a prepared stream. Playback is switched to the mode that
     * keeps running as audio, the share subjects and the service player reference are updated, and
     * praped is set. On the first prepare for an id, the history row is written and playback
     * resumes either the popup position or the saved bookmark; later prepares of the same id only
     * apply a pending popup position.
     */
    @Override
    public void OnPrepared(String idvideo, MediaPlayer m) {
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Intent ii = new Intent(
                        AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
                ii.putExtra(AudioEffect.EXTRA_AUDIO_SESSION,
                        m.getAudioSessionId());
                ii.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
            } catch (Exception ex) {
            }
        }
        playerFragment.SettypeSurface(VideoView.StillAudio);
        setShareIntent();
        setShareIntent2();
        praped = true;

        if (mServer != null) {
            PlayerPopupService2.v = playerFragment;
        }
        if (!Vedio_ID_temp.equals(Vedio_ID)) {
            try {
                // The history row is built from the info tab. If that tab is not loaded yet, the
                // insert throws and the action bar shows the title from the launch extras instead.
                database.insertHistory(
                        Vedio_ID,
                        (String) gr.mAdapter.getItem(0).get("title"),
                        (String) gr.mAdapter.getItem(0).get("author"),
                        (String) gr.mAdapter.getItem(0).get("published"),
                        utls.GetImageLocation("http://www.youtube.com/watch?v="
                                + Vedio_ID),
                        (String) gr.mAdapter.getItem(0).get("viewCount"),
                        (String) gr.mAdapter.getItem(0).get("numLikes"),
                        (String) gr.mAdapter.getItem(0).get("numDislikes"),
                        (String) gr.mAdapter.getItem(0).get("duration"),
                        (String) gr.mAdapter.getItem(0).get("userId"));
            } catch (Exception ex) {
                ex.printStackTrace();
                getSupportActionBar().setTitle(title);
            }
            // Tab expansion is applied again after the first prepare.
            if (mSwipeyTabs != null) {
                mSwipeyTabs.setShouldExpand(true);
            }
            newload = false;
            Vedio_ID_temp = Vedio_ID;
            if (type.equals("Popup")) {
                playerFragment.getPlayer().seekTo((int) duration);
                type = "Normal";
            } else if (i > 0 && utls.getBook(act)) {
                playerFragment.getPlayer().seekTo(i);
            }
        } else {
            if (type.equals("Popup")) {
                playerFragment.getPlayer().seekTo((int) duration);
                type = "Normal";
            }
        }
        Log.d("ID", Vedio_ID);

        // title and userId are refreshed from the info tab so the uploads tab and the audio
        // notification use the current video's values.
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

    /**
     * The language list from the player is shown as a picker; see d.
     */
    @Override
    public void OnGetListsubtitle(List<String> listlang) {
        d(listlang);
        Log.d("android", "load");

    }

    @Override
    public void OnGetsubtitle(subtitles subs) {
    }

    /**
     * Picker for subtitle languages with an extra "My Language" entry at the end. Choosing an
     * index below the last loads that list entry. The last entry loads the device locale's
     * language code, for example "en". With two languages the dialog has three rows, and row 2 is
     * the locale entry.
     */
    void d(List<String> listlang) {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setIcon(R.drawable.viral1_gradient);
        builderSingle.setTitle("Select Language :");
        final ArrayAdapter<String> d = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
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

    // witch: 0 destroy, 1 keep audio, 2 popup with current player, 3 popup, 4 ask the user
    void onHome(int witch) {
        // Modes 0-2 do nothing when frommenu is set, because that hand-off has already happened.
        // Mode 1 keeps the sound and updates the service notification when the service is bound.
        // Mode 2 hands a prepared stream to a popup as the back press does.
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
                    Setting.mCastManager = playerFragment.mCastManager;
                    Setting.mUri = playerFragment.getPlayer().mUri();
                    Setting.v = null;
                    Setting.mMediaPlayer = playerFragment.getPlayer()
                            .getMediaplayer();
                    playerFragment.SettypeSurface(VideoView.StillBuffer);
                    if (praped) {
                        new PopPlayerManegar(parent(),
                                playerFragment.GetDataUrl(), urlv,
                                (int) playerFragment.GetDauration(),
                                (Integer) utls.getAspectpop(parent())[0],
                                (Double) utls.getAspectpop(parent())[1],
                                Setting.mUri);
                    }

                }
            }
        } else if (witch == 3) {

            // Mode 3 opens a popup without the live player, even when frommenu is set.
            YoutubeItem urlv = playerFragment.GetDataUrlValid();

            if (urlv != null) {
                urlv.Publish_Video = Vedio_ID;
                new PopPlayerManegar(parent(), playerFragment.GetDataUrl(),
                        urlv, (int) playerFragment.GetDauration(),
                        (Integer) utls.getAspectpop(parent())[0],
                        (Double) utls.getAspectpop(parent())[1], true);
            }

        } else if (witch == 4) {

            // Mode 4 asks the user. The chosen row index (the last array entry is not shown) is
            // passed back into onHome as the mode, so row 0 destroys and row 1 keeps the audio.
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(
                    this);
            builderSingle.setIcon(io.vov.vitamio.R.drawable.ic_launcher);
            builderSingle.setTitle("Choose");
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                    this, android.R.layout.select_dialog_singlechoice);
            String[] arr = parent().getResources().getStringArray(R.array.onHome);
            for (int i = 0; i < arr.length - 1; i++) {
                arrayAdapter.add(arr[i]);
            }
            builderSingle.setAdapter(arrayAdapter,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            onHome(which);
                        }
                    });
            builderSingle.show();
            return;
        }
    }

    /**
     * Reads the top activity of the most recent task; when its package differs from this app's
     * package, the app is treated as sent to the background. An empty task list counts as still in
     * front.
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
     * Pinch gestures from the player. Spreading past 1.5 times the starting span enlarges and
     * pinching below the starting span divided by 1.5 shrinks; from a 200 px start, 301 px
     * enlarges and 133 px shrinks. staet, set in onScaleBegin, allows one action per gesture.
     * Layout type 2 toggles full screen; other layouts rotate the screen instead.
     */
    @Override
    public void OnZoomPinch(float startingSpan, ScaleGestureDetector detector) {

        if (Build.VERSION.SDK_INT > 11) {
            if (detector.getCurrentSpan() > startingSpan * 1.5) {
                if (staet) {
                    if (getResources().getString(R.string.aa).equals("1")) {
                        if (layouttype != 1) {
                            playerFragment.ToggleFull();
                            staet = false;
                            return;
                        }
                    }
                    // Enlarging locks rotation and marks the pinch as open, which keeps
                    // OnFullScreen and onConfigurationChanged from undoing the landscape request.
                    open = true;
                    stoprot = true;
                    try {
                        if (saved == null) {
                            if (playerFragment.getLayoutParams() != null) {
                                saved = (LinearLayout.LayoutParams) playerFragment
                                        .getLayoutParams();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    staet = false;
                    Log.d("Rowv", "true");
                }
            } else if (detector.getCurrentSpan() < startingSpan / 1.5) {
                if (staet) {
                    if (getResources().getString(R.string.aa).equals("1")
                            && layouttype != 1) {
                        playerFragment.ToggleFull();
                    } else if (utls.getOriatation(this) == 0) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    } else {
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

    boolean staet;

    /**
     * Arms OnZoomPinch for exactly one enlarge or shrink action in this gesture.
     */
    @Override
    public void onScaleBegin(ScaleGestureDetector detector) {
        staet = true;

    }

    /**
     * Large layout type 1 split. Portrait stacks the screen vertically: the player row is 450 dp
     * tall (900 px at density 2), the comment frame is hidden and the info column takes the
     * remaining height through weight 1. Landscape makes the player and its holder fill the
     * parent.
     */
    void Setlayout_Large_landscape(boolean land) {
        if (!land) {
            LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 450,
                            getResources().getDisplayMetrics()));
            ((LinearLayout) findViewById(R.id.holderbig)).setOrientation(LinearLayout.VERTICAL);
            LinearLayout holderplayer = (LinearLayout) findViewById(R.id.holderplayer);
            holderplayer.setOrientation(LinearLayout.HORIZONTAL);
            holderplayer.setLayoutParams(pp);
            LinearLayout.LayoutParams pp1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams pps = mSwipeyTabs.getLayoutParams();
            ((ViewGroup.MarginLayoutParams) pps).setMargins(0, 0, 0, 0);
            playerFragment.setLayoutParams(pp1);
            ViewGroup.LayoutParams pps1 = playerFragment.getLayoutParams();
            ((ViewGroup.MarginLayoutParams) pps1).setMargins(
                    0,
                    getResources().getDimensionPixelSize(
                            R.dimen.abc_action_bar_default_height), 0, 0);
            findViewById(R.id.content_frame_commnet).setVisibility(View.GONE);
            LinearLayout lid = (LinearLayout) findViewById(R.id.li);
            LinearLayout.LayoutParams pp2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0);
            pp2.weight = 1;
            lid.setOrientation(LinearLayout.VERTICAL);
            lid.setLayoutParams(pp2);
            playerFragment.setlandscape(false);
        } else {
            LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            playerFragment.setLayoutParams(pp);
            LinearLayout holderplayer = (LinearLayout) findViewById(R.id.holderplayer);
            holderplayer.setLayoutParams(pp);
            playerFragment.setlandscape(true);
        }
    }

    /**
     * Rebuilds the large layout for the new orientation. In landscape the player column takes
     * weight 2.2 against 1 for the info column, about 69% of the width, with a 380 dp player and a
     * visible comment frame. The tab titles are replaced with three entries without Info, and the
     * first tab child is shown.
     */
    void Changeland(Configuration newConfigs) {
        if (newConfigs.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            pp.weight = 2.2f;
            ((LinearLayout) findViewById(R.id.holderbig)).setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout holderplayer = (LinearLayout) findViewById(R.id.holderplayer);
            holderplayer.setOrientation(LinearLayout.VERTICAL);
            holderplayer.setLayoutParams(pp);
            LinearLayout.LayoutParams pp1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 380,
                            getResources().getDisplayMetrics()));
            ViewGroup.LayoutParams pps = mSwipeyTabs.getLayoutParams();
            ((ViewGroup.MarginLayoutParams) pps).setMargins(
                    0,
                    getResources().getDimensionPixelSize(
                            R.dimen.abc_action_bar_default_height), 0, 0);
            playerFragment.setLayoutParams(pp1);
            ViewGroup.LayoutParams pps1 = playerFragment.getLayoutParams();
            ((ViewGroup.MarginLayoutParams) pps1).setMargins(
                    0,
                    getResources().getDimensionPixelSize(
                            R.dimen.abc_action_bar_default_height), 0, 0);
            findViewById(R.id.content_frame_commnet).setVisibility(View.VISIBLE);
            LinearLayout lid = (LinearLayout) findViewById(R.id.li);
            LinearLayout.LayoutParams pp2 = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            pp2.weight = 1;
            lid.setOrientation(LinearLayout.VERTICAL);
            lid.setLayoutParams(pp2);
            showResults();
            CONTENT = new String[]{
                    getResources().getString(R.string.Comment),
                    getResources().getString(R.string.Related_Video),
                    getResources().getString(R.string.More_From_User)};
            mSwipeyTabs.getChildAt(0).setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 450,
                            getResources().getDisplayMetrics()));
            ((LinearLayout) findViewById(R.id.holderbig)).setOrientation(LinearLayout.VERTICAL);
            LinearLayout holderplayer = (LinearLayout) findViewById(R.id.holderplayer);
            holderplayer.setOrientation(LinearLayout.HORIZONTAL);
            holderplayer.setLayoutParams(pp);
            LinearLayout.LayoutParams pp1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            ViewGroup.LayoutParams pps = mSwipeyTabs.getLayoutParams();
            ((ViewGroup.MarginLayoutParams) pps).setMargins(0, 0, 0, 0);
            playerFragment.setLayoutParams(pp1);
            ViewGroup.LayoutParams pps1 = playerFragment.getLayoutParams();
            ((ViewGroup.MarginLayoutParams) pps1).setMargins(
                    0,
                    getResources().getDimensionPixelSize(
                            R.dimen.abc_action_bar_default_height), 0, 0);
            // Portrait hides the comment frame and the first tab child, and reloads the info panel
            // with showResults.
            findViewById(R.id.content_frame_commnet).setVisibility(View.GONE);
            LinearLayout lid = (LinearLayout) findViewById(R.id.li);
            LinearLayout.LayoutParams pp2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0);
            pp2.weight = 1;
            lid.setOrientation(LinearLayout.VERTICAL);
            lid.setLayoutParams(pp2);
            showResults();
            mSwipeyTabs.getChildAt(0).setVisibility(View.GONE);
        }
    }

    /**
     * The service stays bound when the screen only went to the background, so playback can
     * continue through it; otherwise it is unbound here.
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
     * Fills the info panel from one parsed entry and keeps the map in song, which the click
     * handlers, Operation and Operationsub read and update later. It also writes the history row,
     * sets up the subscribe, like and channel buttons, formats the counts and sets the like ratio
     * bar.
     */
    public void getViewss(HashMap<String, String> songs) {
        song = songs;
        databaselogin = new LoginDatabase(PlayerManegarV.this);

        database.insertHistory(Vedio_ID, song.get("title"),
                song.get("author"), song.get("published"),
                utls.GetImageLocation("http://www.youtube.com/watch?v="
                        + Vedio_ID), song.get("viewCount"), song
                        .get("numLikes"), song.get("numDislikes"), song
                        .get("duration"), song.get("userId"));
        titles = (TextView) findViewById(R.id.titles);
        String t = "";
        try {
            // Titles are URL-decoded; if decoding fails, the raw title is shown.
            t = URLDecoder.decode(song.get("title"));
        } catch (Exception ex) {
            t = song.get("title");
        }
        titles.setText(t);
        titles.setTextColor(utls
                .getColorFontInfo(parent()));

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
        // Tapping the uploader row opens the channel screen for the channelId found by
        // PhotosLoader.
        re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(PlayerManegarV.this, ChannelInfo.class);
                intent.putExtra("IDU", song.get("channelId"));
                startActivity(intent);

            }
        });
        updateSubscribeButton();
        // The tag passes 0 as the position for Operationsub.
        subcribbtn.setTag(0);
        subcribbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // With no subscription id in song the tap subscribes; with one it unsubscribes
                // using that id.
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
        // Like and unlike require a stored login state of "Login". Otherwise the login check runs,
        // and on success mHandler adds one to the shown count.
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (databaselogin.getState().equals("Login")) {
                    new Quickopration(PlayerManegarV.this, true,
                            "Like", song.get("IdVedio"), mHandler);
                } else {
                    CheckLoginClass c = new CheckLoginClass(PlayerManegarV.this);
                    c.CheckLogin();
                }
            }
        });
        dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (databaselogin.getState().equals("Login")) {
                    new Quickopration(PlayerManegarV.this, true,
                            "UnLike", song.get("IdVedio"), mHandler);
                } else {
                    CheckLoginClass c = new CheckLoginClass(PlayerManegarV.this);
                    c.CheckLogin();
                }
            }
        });
        artist.setTextColor(utls
                .getColorFontInfo(parent()));

        artist.setText(song.get("author"));

        // Views use US digit grouping, so "1234567" becomes "1,234,567 Views"; the "0" default
        // from PhotosLoader keeps this parse from failing.
        numviews.setText(NumberFormat.getNumberInstance(Locale.US).format(
                Long.valueOf(song.get("viewCount"))) + " Views");

        // disliketext first shows the upload age here; the like/dislike totals go into liketext.
        disliketext.setText("Uploaded"
                + "    " + (String) song.get("published"));
        liketext.setText(song.get("numLikes"));

        summry.setText(song.get("description"));
        numviews.setTextColor(utls
                .getColorFontInfo(parent()));
        disliketext
                .setTextColor(utls
                        .getColorFontInfo(parent()));
        liketext.setTextColor(utls
                .getColorFontInfo(parent()));
        summry.setTextColor(utls
                .getColorFontInfo(parent()));

        titles.setTypeface(robotBold);
        artist.setTypeface(robotBold);
        numviews.setTypeface(robotBold);
        disliketext.setTypeface(robotBold);
        liketext.setTypeface(robotBold);
        summry.setTypeface(robotBold);
        // Gives, for example, " 1,234 likes - 56 dislikes". An empty count makes Integer.valueOf
        // throw, and liketext then keeps the raw like count set above.
        try {
            liketext.setText(" "
                    + NumberFormat.getNumberInstance(Locale.US).format(
                    Integer.valueOf(song.get("numLikes")))
                    + " likes - "
                    + NumberFormat.getNumberInstance(Locale.US).format(
                    Integer.valueOf(song.get("numDislikes")))
                    + " dislikes");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Empty counts are treated as 0. 90 likes and 10 dislikes give 90/100 × 100 = 90. With
        // both at 0, the float division gives NaN, which casts to 0.
        int likee = 0;
        if (!song.get("numLikes").equals("")) {
            likee = Integer.parseInt(song.get("numLikes"));
        }
        int dlike = 0;
        if (!song.get("numDislikes").equals("")) {
            dlike = Integer.parseInt(song.get("numDislikes"));
        }
        pr.setMax(100);
        pr.setProgress((int) (((float) likee / (likee + dlike)) * 100));

        // Without a stored avatar, Operation fetches the uploader's details. Once Operation has
        // added them to song, a later call for the same map shows the stored counts directly.
        if (song.get("userimg") == null) {
            new Operation(imguser, numvideo, numsbcribe, song
                    .get("userId"), 0);
        } else {
            try {
                numsbcribe.setText(NumberFormat.getNumberInstance(Locale.US)
                        .format(Long.valueOf(song.get("totalUploadViews"))
                        ) + " subscribers ");
                numsbcribe
                        .setTextColor(utls
                                .getColorFontInfo(parent()));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                numvideo.setText(NumberFormat.getNumberInstance(Locale.US)
                        .format(Long.valueOf(song.get("subscriberCount")
                        )) + " Videos ");
                numvideo.setTextColor(utls
                        .getColorFontInfo(parent()));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The flipper moves to the info view only on the first fill; later videos reuse that view.
        ViewFlipper vv = ((ViewFlipper) findViewById(R.id.now_playing_flipper));
        vv.setInAnimation(this, R.anim.slide_down);
        vv.setOutAnimation(this, R.anim.slide_out_bottom);
        if (!firsttime) {
            vv.showNext();
        }
        firsttime = true;

    }

    /**
     * Background fetch of the uploader's avatar and counts. The constructor starts the task
     * itself, doInBackground runs GetInformationUser off the main thread, and onPostExecute copies
     * the values into song and the views. Missing counts make the Long parse throw, which is
     * logged, and the text is left unchanged.
     */
    private class Operation extends AsyncTask<String, Void, HashMap<String, String>> {
        private ImageView img;
        private int postion;
        private TextView txt;
        private TextView numsbcribe;

        Operation(ImageView img, TextView txt, TextView numsbcribe,
                  String uri, int position) {
            this.img = img;
            this.postion = position;
            execute(new String[]{uri});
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

        @Override
        protected void onPostExecute(HashMap<String, String> result) {
            song.put("userimg", result.get("img"));
            song.put("subscriberCount", result.get("subscriberCount"));
            song.put("totalUploadViews", result.get("totalUploadViews"));
            song.put("uploads", result.get("uploads"));
            try {
                // Glide shows the empty-person placeholder until the avatar has loaded.
                Glide.load(result.get("img")).placeholder(R.drawable.person_image_empty).into(img);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {

                numsbcribe.setText(NumberFormat.getNumberInstance(Locale.US)
                        .format(Long.valueOf(song.get("subscriberCount")
                        )) + " subscribers ");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {

                txt.setText(NumberFormat.getNumberInstance(Locale.US).format(
                        Long.valueOf(song.get("uploads"))
                ) + " Videos ");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Subscribe ("S") or unsubscribe ("UnS") for the uploader. A successful subscribe marks the
     * channel as subscribed, and the id returned through OnFinshWork becomes its subscription id.
     * A successful unsubscribe clears that id.
     */
    private void updateSubscribeButton() {
        // The button follows only the presence of idsubcribe in song. Absent gives the add icon,
        // the theme font color and the subscribe label; present gives the check icon, red text and
        // the subscribed label.
        if (song.get("idsubcribe") == null) {
            subcribbtn.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_menu_btn_add, 0, 0, 0);
            subcribbtn.setTextColor(utls
                    .getColorFontInfo(parent()));
            subcribbtn
                    .setText(getResources().getString(R.string.subscribe));
        } else {
            subcribbtn
                    .setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.check_alt_32, 0, 0, 0);
            subcribbtn.setTextColor(Color.RED);
            subcribbtn
                    .setText(getResources().getString(R.string.subscribed));
        }
    }

    /**
     * Subscribe or unsubscribe call for the uploader; the network request runs in doInBackground
     * and the button is updated in onPostExecute on the main thread. A false result leaves song
     * and the button unchanged.
     */
    private class Operationsub extends AsyncTask<String, Void, Boolean> {
        private int postion;

        Operationsub(int position) {
            this.postion = position;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            if (params[0].equals("S")) {
                return utls.SubcribeChannelUser(parent(), "", "", song.get("userId"), parent());
            } else {
                return utls.DeleteSubcribeChannel(parent(), "", "", song.get("idsubcribe"), parent());

            }
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean msg) {
            if (msg) {
                if (song.get("idsubcribe") == null) {
                    check = true;
                    Subcriber = true;
                    // Without data from OnFinshWork, the subscribe succeeds but no id is stored,
                    // so the button still shows subscribe and the next tap subscribes again.
                    if (parent().datas != null) {
                        song.put("userIdUns", parent().datas);
                        song.put("idsubcribe", parent().datas);
                    }
                } else {
                    Subcriber = false;
                    song.remove("idsubcribe");
                }
                updateSubscribeButton();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Reads the user feed and returns the avatar URL, subscriber count, total upload views and
     * upload count. When several matches exist, the last complete set wins. If any one pattern
     * matches nothing, the loop never runs and an empty map is returned, so the caller stores null
     * for all four keys.
     */
    HashMap<String, String> GetInformationUser(String Id) {
        String Html, htm;
        Pattern htmtag;
        Html = utls
                .DownloadPage("https://gdata.youtube.com/feeds/api/users/"
                        + Id);

        Matcher m, m2, m3, m4;
        htm = Html;
        htmtag = Pattern.compile(
                "<yt:userId>(.+?)<");
        htmtag = Pattern.compile(
                "<media:thumbnail url='(.+?)'");
        m = htmtag.matcher(htm);
        htmtag = Pattern.compile(
                "subscriberCount='(.+?)'");
        m2 = htmtag.matcher(htm);
        htmtag = Pattern.compile(
                "totalUploadViews='(.+?)'");
        m3 = htmtag.matcher(htm);
        htmtag = Pattern.compile(
                "uploads' countHint='(.+?)'");
        m4 = htmtag.matcher(htm);
        HashMap<String, String> map = new HashMap<String, String>();
        while (m.find() && m2.find() && m3.find() && m4.find()) {
            map = new HashMap<String, String>();
            map.put("img", m.group(1).toString());
            map.put("subscriberCount", m2.group(1).toString());
            map.put("totalUploadViews", m3.group(1).toString());
            map.put("uploads", m4.group(1).toString());

        }
        return map;

    }


    @Override
    public void OnPlaypause(String idvedio, MediaPlayer m, boolean isPlaying) {

    }


    @Override
    public void onSavedimage(File pictureFile) {

    }


    @Override
    public void OnresAvilable(List<YoutubeItem> urls, Object videoMediaController) {

    }


    @Override
    public void OnPressPlayList(ArrayList<HashMap<String, String>> Array) {

    }

    @Override
    public void OnPrevious(String idvideo, MediaPlayer m, int pos) {

    }

    /**
     * Records whether the screen is on each time a broadcast arrives, using
     * PowerManager.isScreenOn; the result goes into the activity's isScreenOn field.
     */
    public class MyPhoneReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PowerManager pm = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            if (pm.isScreenOn()) {
                isScreenOn = true;
            } else {
                isScreenOn = false;
            }
        }
    }

    @Override
    public void OnNext(String idvideo, MediaPlayer m, int postion) {

    }

    @Override
    public void OnFullShow() {

    }

    @Override
    public void OnFullHide() {

    }
}
