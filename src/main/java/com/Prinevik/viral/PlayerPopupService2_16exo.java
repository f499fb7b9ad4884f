/*
 * Hosts floating video pop-up players inside an Android Service and keeps one ongoing
 * notification, id 1203, that holds the service in the foreground. Each start intent carries a
 * mode string under "EXTRA_BB". onStartCommand either applies a playback command to the v16 player
 * or hands the intent to a builder method, which creates a PlayerPopUp and appends it to the
 * static stackp list. Command broadcasts caught by mIntentReceiver act on the player of the last
 * element of stackp instead. After each start that does not return early, playNew and
 * updateNotificationPlay rebuild the notification, and onLoaded later patches it with artwork.
 * onCreate registers receivers, a call-state helper and a RemoteControlClient, which onDestroy
 * unregisters.
 */
package com.Prinevik.viral;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.Prinevik.YTplayerP.R;
import com.Prinevik.playervxm.DemoPlayer;
import com.Prinevik.playervxm.VideoViewEx16;
import com.Prinevik.playervxm.YoutubeItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the callback target for PlayerPopUp windows (close, minimize, stack), for ImageLoader
 * results through onLoaded, and for audio-focus changes.
 */
public class PlayerPopupService2_16exo extends Service implements PlayerPopUp.LiestenColseService, ImageLoader.Loader,
        AudioManager.OnAudioFocusChangeListener {
    /**
     * Assigned to the running instance in onCreate so that other classes can reach the service
     * without binding to it.
     */
    public static PlayerPopupService2_16exo pops;
    private final static int FADEDOWN = 5;
    private final static int FADEUP = 6;
    /**
     * Player that onStartCommand and the call listeners send commands to; each use below checks it
     * for null first, because it may not be set.
     */
    protected VideoViewEx16 v16;
    /**
     * Holds the video id from the most recent single-video or playlist start.
     */
    String Video_ID;
    /**
     * Static so that LocalBinder.mpManegar() can return it; it is set through SetMediaManegar.
     */
    public static DemoPlayer mpManegar;
    private WindowManager wmgr;
    private View popupView;
    private android.view.WindowManager.LayoutParams param;
    private android.view.WindowManager.LayoutParams paramprev;

    private Connectionservice con;
    /**
     * Set to the application context by every pop-up builder method before the pop-up is created.
     */
    private Context act;

    public static final int PLAYBACKSERVICE_STATUS = 1;

    public static final int NOW = 1;

    public static final int NEXT = 2;

    public static final int LAST = 3;

    public static final int SHUFFLE_NONE = 0;
    public static final int SHUFFLE_NORMAL = 1;
    public static final int SHUFFLE_AUTO = 2;

    public static final int REPEAT_NONE = 0;
    public static final int REPEAT_CURRENT = 1;
    public static final int REPEAT_ALL = 2;

    public static final String META_CHANGED = "com.andrew.apolloMod.metachanged";

    public static final String QUEUE_CHANGED = "com.andrew.apolloMod.queuechanged";

    public static final String PLAYSTATE_CHANGED = "com.andrew.apolloMod.playstatechanged";

    public static final String FAVORITE_CHANGED = "com.andrew.apolloMod.favoritechanged";

    public static final String REPEATMODE_CHANGED = "com.andrew.apolloMod.repeatmodechanged";

    public static final String SHUFFLEMODE_CHANGED = "com.andrew.apolloMod.shufflemodechanged";

    public static final String PROGRESSBAR_CHANGED = "com.andrew.apolloMod.progressbarchnaged";

    public static final String REFRESH_PROGRESSBAR = "com.andrew.apolloMod.refreshprogessbar";

    /**
     * Called to go toggle between pausing and playing the music
     */
    public final static String TOGGLEPAUSE_ACTION = "com.andrew.apolloMod.musicservicecommand.togglepause";
    /**
     * Called to go to pause the playback
     */
    public final static String PAUSE_ACTION = "com.andrew.apolloMod.musicservicecommand.pause";
    /**
     * Called to go to the next track
     */
    public final static String NEXT_ACTION = "com.andrew.apolloMod.musicservicecommand.next";

    /**
     * Called to go to the previous track
     */
    public final static String PREVIOUS_ACTION = "com.andrew.apolloMod.musicservicecommand.previous";
    private static final int TRACK_ENDED = 1;


    private static final int MAX_HISTORY_SIZE = 100;
    /**
     * favorite message type
     */
    public final static String CMDTOGGLEFAVORITE = "togglefavorite";

    private static final int RELEASE_WAKELOCK = 2;
    private static final int SERVER_DIED = 3;
    private static final int FOCUSCHANGE = 4;
    private static final int TRACK_WENT_TO_NEXT = 7;
    /**
     * Keys for extras in start intents; EXTRA_Mode holds the same key "EXTRA_BB" that
     * onStartCommand reads as a literal, so callers may use either one.
     */
    public static final String EXTRA_IDVedio = "EXTRA_PLAYLIST";
    public static final String EXTRA_Mode = "EXTRA_BB";
    public static final String EXTRA_Title = "EXTRA_SHUFFLE";
    public static final String EXTRA_MIM = "EXTRA_MIme";
    public static final String EXTRA_res = "EXTRA_res";
    public static final String EXTRA_hight = "EXTRA_higt";
    public static final String EXTRA_Prog = "EXTRA_prog";
    public static final String EXTRA_PlayList = "Playlist";
    public static final String APOLLO_PACKAGE_NAME = "com.andrew.apolloMod";
    public static final String MUSIC_PACKAGE_NAME = "com.android.music";
    public static final String SERVICECMD = "com.andrew.apolloMod.musicservicecommand";
    public static final String CYCLEREPEAT_ACTION = "com.andrew.apolloMod.musicservicecommand.cyclerepeat";
    public static final String TOGGLESHUFFLE_ACTION = "com.andrew.apolloMod.musicservicecommand.toggleshuffle";
    /**
     * The "command" key read, as a literal, by both mIntentReceiver and onStartCommand to choose a
     * playback command.
     */
    public static final String CMDNAME = "command";
    /**
     * Key for the int that identifies which notification button sent the intent;
     * updateNotificationPlay uses 1 play/pause, 2 next, 20 repeat, 4 previous and 3 close, and
     * only 3 is checked here, by the stop branches.
     */
    public static final String CMDNOTIF = "buttonId";
    public static final String CMDNEXT = "next";
    public static final String CMDPAUSE = "pause";
    public static final String CMDPLAY = "play";
    public static final String CMDPREVIOUS = "previous";
    public static final String CMDTOGGLEPAUSE = "togglepause";
    public static final String CMDSTOP = "stop";
    public static final String CMDCYCLEREPEAT = "cyclerepeat";
    public static final String CMDTOGGLESHUFFLE = "toggleshuffle";
    /**
     * The mode string from the latest start intent; playNew and play use it to skip counting for
     * the "note" mode.
     */
    private String s;
    /**
     * Static counter that playNew raises and OnLastoneClose lowers, never going below zero in that
     * method.
     */
    public static int count = 0;
    /**
     * Flipped on every toggle-pause command that onStartCommand handles on API 16+; true selects
     * the play drawable for the notification button and false selects the pause drawable.
     */
    public boolean mIsSupposedToBePlaying;
    private RemoteControlClient mRemoteControlClient;
    Class<?> notf;
    /**
     * Latest artwork from onLoaded; while it is null, updateNotificationPlay shows the default
     * icon instead of album art.
     */
    Bitmap b = null;
    boolean isfull = false;
    /**
     * Pop-ups pushed through OnStack and brought back last-in-first-out by onnote.
     */
    List<PlayerPopUp> stack;
    IBinder mBinder = new LocalBinder();
    private boolean isPlaying;
    /**
     * The API 16+ notification built by updateNotificationPlay; toggle-pause and onLoaded patch
     * its views in place and repost it instead of building a new one.
     */
    private Notification status;
    private Notification status2;
    private String title;
    private NotifyServiceReceiver notifyServiceReceiver;
    private String url;
    /**
     * Playlist repeat state, cycled 0, 1, 2, 0 by the cycle-repeat command: 0 means no looping, 1
     * loops the current item and 2 loops the playlist.
     */
    private int rep;
    /**
     * Single-video looping flag, flipped on each cycle-repeat command alongside rep.
     */
    private boolean repeet;
    private AudioManager mAudioManager;
    private ComponentName rec;
    private CallHelper callHelper;
    /**
     * Set first thing in onDestroy so that a late image callback does not repost the notification
     * or restart foreground.
     */
    private boolean cantupdate;
    /**
     * Set by SetMediaManegar; it makes the notification tap open MainActivity whatever the
     * new-player preference says.
     */
    private boolean fromnew;
    /**
     * Set in onStartCommand from the mode or through loadbitmap; it decides whether the
     * notification shows previous and repeat buttons and which player activity a tap opens.
     */
    private boolean isplaylist = false;
    private boolean mPausedByTransientLossOfFocus;
    /**
     * Every pop-up built by the start methods is appended here; broadcast commands always target
     * the last element, and onCreate replaces the list with an empty one.
     */
    public static ArrayList<PlayerPopUp> stackp;
    private GestureDetector gDetector;
    /**
     * Registered in onCreate for the command actions. A command counts as matched when either the
     * "command" extra or the intent action equals the command, and it acts on the newest pop-up in
     * stackp. The toggle-pause, favorite, repeat and shuffle branches do nothing here.
     */
    private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String cmd = intent.getStringExtra("command");
            if (CMDNEXT.equals(cmd) || NEXT_ACTION.equals(action)) {
                // The size check keeps an empty stackp from reaching get(-1), which would throw
                // IndexOutOfBoundsException.
                if (PlayerPopupService2_16exo.stackp.size() > 0)
                    stackp.get(stackp.size() - 1).getPlayer().NextTrack();
            } else if (CMDPREVIOUS.equals(cmd) || PREVIOUS_ACTION.equals(action)) {
                if (PlayerPopupService2_16exo.stackp.size() > 0)
                    PlayerPopupService2_16exo.stackp.get(PlayerPopupService2_16exo.stackp.size() - 1).getPlayer().PerviousTrack();
            } else if (CMDTOGGLEPAUSE.equals(cmd) || TOGGLEPAUSE_ACTION.equals(action)) {

            } else if (CMDPAUSE.equals(cmd) || PAUSE_ACTION.equals(action)) {
                if (PlayerPopupService2_16exo.stackp.size() > 0)
                    PlayerPopupService2_16exo.stackp.get(PlayerPopupService2_16exo.stackp.size() - 1).getPlayer().Puase();

            } else if (CMDPLAY.equals(cmd)) {
                // Unlike the other branches, this goes through the pop-up's player to the player
                // it wraps and calls start() there to resume.
                if (PlayerPopupService2_16exo.stackp.size() > 0)
                    PlayerPopupService2_16exo.stackp.get(PlayerPopupService2_16exo.stackp.size() - 1).getPlayer().getPlayer().start();

            } else if (CMDSTOP.equals(cmd)) {
                // Only the notification's close button (buttonId 3) leaves the foreground here;
                // the service and its pop-ups keep running.
                if (intent.getIntExtra(CMDNOTIF, 0) == 3) {
                    stopForeground(true);
                }
            } else if (CMDTOGGLEFAVORITE.equals(cmd)) {
            } else if (CMDCYCLEREPEAT.equals(cmd) || CYCLEREPEAT_ACTION.equals(action)) {
            } else if (CMDTOGGLESHUFFLE.equals(cmd) || TOGGLESHUFFLE_ACTION.equals(action)) {
            }
        }
    };

    /**
     * Applies a command when one matches, else builds a pop-up for the mode, then refreshes the
     * notifications. Every return value is 2, Service.START_NOT_STICKY, so the system does not
     * restart the service with a null intent after killing it.
     */
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // If reading the extra throws, s becomes the empty string instead of keeping its old
        // value.
        try {
            s = intent.getStringExtra("EXTRA_BB");
        } catch (Exception ex) {
            s = "";
        }
        // Only the three playlist modes set isplaylist; any other non-null mode clears it, and a
        // start without a mode leaves the earlier value in place.
        if (s != null) {
            if (intent.getStringExtra("EXTRA_BB").equals("Playlist") || intent.getStringExtra("EXTRA_BB").equals("Playlistr") || intent.getStringExtra("EXTRA_BB").equals("Playlistrr")) {
                isplaylist = true;
            } else {
                isplaylist = false;
            }
        }
        if (intent != null) {
            String action = intent.getAction();
            // Same matching rule as mIntentReceiver, either the extra or the action, but these
            // branches drive v16 rather than the top of stackp.
            String cmd = intent.getStringExtra("command");
            if (CMDNEXT.equals(cmd) || NEXT_ACTION.equals(action)) {
                if (v16 != null)
                    v16.NextTrack();
            } else if (CMDPREVIOUS.equals(cmd) || PREVIOUS_ACTION.equals(action)) {
                if (v16 != null)
                    v16.PerviousTrack();
            } else if (CMDTOGGLEPAUSE.equals(cmd) || TOGGLEPAUSE_ACTION.equals(action)) {
                // Toggle-pause is handled only on API 16+, where the custom notification exists;
                // on older versions the branch does nothing and control falls through to the full
                // rebuild at the end.
                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    if (v16 != null)
                        v16.Playpuaseupdatde();
                    // Flips the flag after asking v16 to switch state. Example: with the flag
                    // false, the first toggle sets it true and the button shows the play drawable.
                    if (mIsSupposedToBePlaying) {

                        mIsSupposedToBePlaying = false;
                    } else {
                        mIsSupposedToBePlaying = true;

                    }
                    // When the notification already exists, only the play-button image is swapped
                    // and reposted, and the method returns before the full rebuild. While status
                    // is still null, control falls through to the rebuild at the end.
                    if (status != null) {
                        status.contentView.setImageViewResource(R.id.status_bar_play,
                                mIsSupposedToBePlaying ? R.drawable.holo_dark_play : R.drawable.holo_dark_pause);
                        status.bigContentView.setImageViewResource(R.id.status_bar_play,
                                mIsSupposedToBePlaying ? R.drawable.holo_dark_play : R.drawable.holo_dark_pause);
                        NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        mManager.notify(1203, status);
                        startForeground(1203, status);
                        // The lock-screen state changes only when the intent carries the lock
                        // variant of the service-command action; it reports playing when the flag
                        // is false and paused when it is true.
                        if ("com.andrew.apolloMod.musicservicecommandlock".equals(action)) {
                            mRemoteControlClient.setPlaybackState(
                                    !mIsSupposedToBePlaying ? RemoteControlClient.PLAYSTATE_PLAYING : RemoteControlClient.PLAYSTATE_PAUSED);
                        }
                        return 2;
                    }
                }
            } else if (CMDPAUSE.equals(cmd) || PAUSE_ACTION.equals(action)) {
                if (v16 != null)
                    v16.Puase();
            } else if (CMDPLAY.equals(cmd)) {
                if (v16 != null)
                    v16.getPlayer().start();
            } else if (CMDSTOP.equals(cmd)) {
                // Only the close button (buttonId 3) stops the service: v16 is paused, reset and
                // detached, the foreground state is dropped, and the cleanup runs directly. The
                // early return keeps the notification from being rebuilt afterwards.
                if (intent.getIntExtra(CMDNOTIF, 0) == 3) {
                    if (v16 != null) {
                        v16.Puase();
                        v16.resete();
                        v16.m = null;
                        v16.stoppp = true;
                    }
                    stopForeground(true);
                    stopSelf();
                    onDestroy();
                    return 2;
                }
            } else if (CMDTOGGLEFAVORITE.equals(cmd)) {
            } else if (CMDCYCLEREPEAT.equals(cmd) || CYCLEREPEAT_ACTION.equals(action)) {
                // rep and repeet advance together on each cycle command. Starting from rep=0 and
                // repeet=false, the first command gives rep=1 and repeet=true, the second gives
                // rep=2 and repeet=false, and the third gives rep=0 and repeet=true.
                repeet = !repeet;
                if (rep < 2) {
                    rep++;
                } else {
                    rep = 0;
                }
                // In playlist mode rep chooses among looping the playlist (2), looping nothing (0)
                // and looping the current item (1); a single video uses only repeet.
                if (isplaylist) {
                    if (rep == 2) {
                        if (v16 != null)
                            v16.Setloopingplaylist(true);
                    } else if (rep == 0) {
                        if (v16 != null) {
                            v16.Setlooping(false);
                            v16.Setloopingplaylist(false);
                        }
                    } else if (rep == 1) {
                        if (v16 != null) {
                            v16.Setloopingplaylist(false);
                            v16.Setlooping(true);

                        }
                    }
                } else {
                    if (v16 != null)
                        v16.Setlooping(repeet);
                }
            } else if (CMDTOGGLESHUFFLE.equals(cmd) || TOGGLESHUFFLE_ACTION.equals(action)) {
            } else if (intent.getStringExtra("EXTRA_BB").equals("url")) {
                // The remaining branches dispatch on the mode string. "url" and "urlex" share
                // PlayerPopupServic, and "live" and "liveex" share PlayerPopupService2; each of
                // those methods checks the mode again to pick a constructor.
                PlayerPopupServic(intent);
            } else if (intent.getStringExtra("EXTRA_BB").equals("note")) {
                // The "note" mode creates no pop-up and brings back the most recently stacked one.
                onnote();
            } else if (intent.getStringExtra("EXTRA_BB").equals("live")) {
                PlayerPopupService2(intent);
            } else if (intent.getStringExtra("EXTRA_BB").equals("Playlist")) {
                PlayerPopupService21(intent);
            } else if (intent.getStringExtra("EXTRA_BB").equals("Playlistr")) {
                PlayerPopupService51(intent);
            } else if (intent.getStringExtra("EXTRA_BB").equals("Playlistrr")) {
                PlayerPopupService52(intent);
            } else if (intent.getStringExtra("EXTRA_BB").equals("urlr")) {
                PlayerPopupService3(intent);
            } else if (intent.getStringExtra("EXTRA_BB").equals("urlur")) {
                PlayerPopupService31(intent);
            } else if (intent.getStringExtra("EXTRA_BB").equals("Path1")
                    || intent.getStringExtra("EXTRA_BB").equals("Path2")) {
                PlayerPopupServic4(intent);
            } else if (intent.getStringExtra("EXTRA_BB").equals("urlex")) {
                PlayerPopupServic(intent);
            } else if (intent.getStringExtra("EXTRA_BB").equals("liveex")) {
                PlayerPopupService2(intent);
            }
        }
        // This runs for every path that did not return early, plain commands included: playNew
        // raises count and builds the legacy notification, then updateNotificationPlay builds the
        // custom one with the stored title on the artist line.
        playNew(title);
        updateNotificationPlay(title, "Viral Pop-up", "");

        return 2;
    }

    /**
     * Builds a single-video pop-up from the id and title extras. The "urlex" mode also passes the
     * MIME type extra. In both branches the start progress comes from EXTRA_Prog, defaulting to 0,
     * and the close listener is attached before the pop-up joins stackp.
     */
    public void PlayerPopupServic(Intent intent2) {
        act = PlayerPopupService2_16exo.this.getApplicationContext();
        String idvedio = intent2.getStringExtra(EXTRA_IDVedio);
        String mim = intent2.getStringExtra(EXTRA_MIM);
        String tit = intent2.getStringExtra(EXTRA_Title);
        Video_ID = idvedio;
        final PlayerPopUp pop;
        if (!intent2.getStringExtra("EXTRA_BB").equals("urlex")) {
            // utls.getAspectpop is called once for each element, and its array must hold an
            // Integer at index 0 and a Double at index 1, or the casts throw ClassCastException.
            pop = new PlayerPopUp(PlayerPopupService2_16exo.this.getApplicationContext(), idvedio, tit,
                    (Integer) utls.getAspectpop(PlayerPopupService2_16exo.this)[0], (Double) utls.getAspectpop(PlayerPopupService2_16exo.this)[1]);
            int prog = intent2.getIntExtra(EXTRA_Prog, 0);
            pop.SetOnLiestenColseService(PlayerPopupService2_16exo.this);
            pop.Setprogress(prog);
            stackp.add(pop);
        } else {
            pop = new PlayerPopUp(PlayerPopupService2_16exo.this.getApplicationContext(), idvedio, tit, mim,
                    (Integer) utls.getAspectpop(PlayerPopupService2_16exo.this)[0], (Double) utls.getAspectpop(PlayerPopupService2_16exo.this)[1]);
            int prog = intent2.getIntExtra(EXTRA_Prog, 0);
            pop.Setprogress(prog);
            pop.SetOnLiestenColseService(PlayerPopupService2_16exo.this);
            stackp.add(pop);

        }
    }

    /**
     * Builds a live pop-up. Any mode except "liveex" passes the resolution extra and the height
     * extra, defaulting to 240; "liveex" passes a literal true in their place.
     */
    public void PlayerPopupService2(Intent intent2) {
        act = PlayerPopupService2_16exo.this.getApplicationContext();
        String idvedio = intent2.getStringExtra(EXTRA_IDVedio);
        Video_ID = idvedio;
        final PlayerPopUp pop;
        if (!intent2.getStringExtra("EXTRA_BB").equals("liveex")) {

            pop = new PlayerPopUp(PlayerPopupService2_16exo.this.getApplicationContext(), idvedio, intent2.getStringExtra(EXTRA_res),
                    intent2.getIntExtra(EXTRA_hight, 240), (Integer) utls.getAspectpop(PlayerPopupService2_16exo.this)[0],
                    (Double) utls.getAspectpop(PlayerPopupService2_16exo.this)[1]);
            pop.SetOnLiestenColseService(PlayerPopupService2_16exo.this);
            stackp.add(pop);
        } else {
            pop = new PlayerPopUp(PlayerPopupService2_16exo.this.getApplicationContext(), idvedio, true,
                    (Integer) utls.getAspectpop(PlayerPopupService2_16exo.this)[0], (Double) utls.getAspectpop(PlayerPopupService2_16exo.this)[1]);
            pop.SetOnLiestenColseService(PlayerPopupService2_16exo.this);
            stackp.add(pop);
        }
    }

    /**
     * Mode "Playlistr": builds a playlist pop-up from serialized extras (item list, current item,
     * position, start time, display mode and ratio, defaulting to 0) plus the shared player and
     * URI held in Setting's static fields.
     */
    public void PlayerPopupService51(Intent intent2) {
        act = PlayerPopupService2_16exo.this.getApplicationContext();
        final PlayerPopUp pop;
        int pos = intent2.getIntExtra("pos", 0);
        YoutubeItem urlv = (YoutubeItem) intent2.getSerializableExtra("urlv");
        int time = intent2.getIntExtra("time", 0);
        boolean hide = intent2.getBooleanExtra("hide", false);
        String Idv = intent2.getStringExtra("idpl");
        String acc = intent2.getStringExtra("acc");
        double ratio = intent2.getDoubleExtra("ratio", 0);
        int Moder = intent2.getIntExtra("Moder", 0);
        ArrayList<HashMap<String, String>> Array = (ArrayList<HashMap<String, String>>) intent2
                .getSerializableExtra("Array");
        List<YoutubeItem> urls = (List<YoutubeItem>) intent2.getSerializableExtra("urls");
        pop = new PlayerPopUp(PlayerPopupService2_16exo.this.getApplicationContext(), Idv, acc, pos, Array, urls, urlv, time, Moder,
                ratio, Setting.mMediaPlayer, Setting.mUri);
        pop.SetOnLiestenColseService(PlayerPopupService2_16exo.this);
        stackp.add(pop);

    }

    /**
     * Mode "Playlistrr": reads the same extras as PlayerPopupService51 but builds the pop-up
     * without Setting's shared player and URI.
     */
    public void PlayerPopupService52(Intent intent2) {
        act = PlayerPopupService2_16exo.this.getApplicationContext();
        final PlayerPopUp pop;
        int pos = intent2.getIntExtra("pos", 0);
        YoutubeItem urlv = (YoutubeItem) intent2.getSerializableExtra("urlv");
        int time = intent2.getIntExtra("time", 0);
        boolean hide = intent2.getBooleanExtra("hide", false);
        String Idv = intent2.getStringExtra("idpl");
        String acc = intent2.getStringExtra("acc");
        double ratio = intent2.getDoubleExtra("ratio", 0);
        int Moder = intent2.getIntExtra("Moder", 0);
        ArrayList<HashMap<String, String>> Array = (ArrayList<HashMap<String, String>>) intent2
                .getSerializableExtra("Array");
        List<YoutubeItem> urls = (List<YoutubeItem>) intent2.getSerializableExtra("urls");
        pop = new PlayerPopUp(PlayerPopupService2_16exo.this.getApplicationContext(), Idv, acc, pos, Array, urls, urlv, time, Moder,
                ratio);
        pop.SetOnLiestenColseService(PlayerPopupService2_16exo.this);
        stackp.add(pop);

    }

    /**
     * Mode "Playlist": builds the pop-up from the video id, resolution, height (defaulting to
     * 240), the "built" flag and the account extra.
     */
    public void PlayerPopupService21(Intent intent2) {
        act = PlayerPopupService2_16exo.this.getApplicationContext();
        String idvedio = intent2.getStringExtra(EXTRA_IDVedio);
        String acc = intent2.getStringExtra("acc");
        boolean built = intent2.getBooleanExtra("built", false);
        final PlayerPopUp pop;
        Video_ID = idvedio;

        pop = new PlayerPopUp(PlayerPopupService2_16exo.this.getApplicationContext(), idvedio, intent2.getStringExtra(EXTRA_res),
                intent2.getIntExtra(EXTRA_hight, 240), built, acc);
        pop.SetOnLiestenColseService(PlayerPopupService2_16exo.this);
        stackp.add(pop);
    }

    /**
     * This overload only records the video id and the context; it creates no pop-up and adds
     * nothing to stackp.
     */
    public void PlayerPopupService2(String idv) {
        act = PlayerPopupService2_16exo.this.getApplicationContext();
        String idvedio = idv;
        Video_ID = idvedio;

    }

    /**
     * Undoes the registrations from onCreate. All of them sit in one try block, so the first call
     * that throws, for example unregistering a receiver that is no longer registered, skips the
     * remaining steps. The three calls after the catch run in every case.
     */
    @Override
    public void onDestroy() {
        try {
            // Set before anything else so that an image callback arriving during teardown finds it
            // set and skips the repost.
            cantupdate = true;
            callHelper.stop();

            mAudioManager.unregisterRemoteControlClient(mRemoteControlClient);
            mAudioManager.unregisterMediaButtonEventReceiver(rec);
            unregisterReceiver(notifyServiceReceiver);
            unregisterReceiver(mIntentReceiver);
            // The window is removed only when both the manager and the view are set.
            if (wmgr != null && popupView != null)
                wmgr.removeView(popupView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        stopForeground(true);
        stopSelf();
        stop();

    }

    /**
     * Starts the app's launcher activity from the given context; getLaunchIntentForPackage returns
     * null when the package declares no launcher activity.
     */
    private void startMainActivity(Context context) throws PackageManager.NameNotFoundException {
        PackageManager manager = context.getPackageManager();
        Intent i = manager.getLaunchIntentForPackage(context.getPackageName());
        context.startActivity(i);
    }

    /**
     * Bound clients in the same process get a LocalBinder, which returns this instance.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return mBinder;
    }

    /**
     * Builds a legacy notification whose tap broadcasts the custom action with RQS=1, and raises
     * count unless the mode is "note". Only below API 16 is it posted through startForeground.
     */
    private void play() {
        Log.w(getClass().getName(), "Got to play()!");
        isPlaying = true;
        if (s != null) {
            if (!s.equals("note"))
                count = count + 1;
        }

        Notification note = new Notification(R.drawable.float2, "Pop-up Player Starting",
                System.currentTimeMillis());
        Intent i = new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Intent intent1 = new Intent();
        intent1.setAction("Nabil");
        intent1.putExtra("RQS", 1);
        // With request code 0 and FLAG_CANCEL_CURRENT, any earlier pending broadcast for the same
        // intent is cancelled, so only the latest RQS value is delivered.
        PendingIntent pi = PendingIntent.getBroadcast(PlayerPopupService2_16exo.this, 0, intent1,
                PendingIntent.FLAG_CANCEL_CURRENT);
        note.setLatestEventInfo(PlayerPopupService2_16exo.this, "Viral Player", "Pop-up Player Mode", pi);
        note.flags |= Notification.FLAG_NO_CLEAR;
        if (Build.VERSION.SDK_INT < 16) {
            startForeground(1203, note);
        }
    }

    /**
     * Same as play, but the content intent opens a player activity. When neither the new-player
     * preference nor fromnew is set, it opens PlayerManegar_16 for playlists and PlayerManegarV_16
     * otherwise. When either one is set, it opens MainActivity. Example: preference false, fromnew
     * false, isplaylist true gives PlayerManegar_16.
     */
    public void playNew(String tit3) {
        Log.w(getClass().getName(), "Got to play()!");
        isPlaying = true;
        // onStartCommand calls this whenever it reaches its end, so count rises for command
        // intents as well as new pop-ups, unless the stored mode is "note".
        if (s != null) {
            if (!s.equals("note"))
                count = count + 1;
        }
        Notification note = new Notification(R.drawable.stat_notify_music, "Background Start",
                System.currentTimeMillis());
        Intent i = new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Intent intent1 = new Intent();
        intent1.setAction("Nabil");
        intent1.putExtra("RQS", 2);
        PendingIntent pi = PendingIntent.getBroadcast(PlayerPopupService2_16exo.this, 0, intent1,
                PendingIntent.FLAG_CANCEL_CURRENT);
        PendingIntent pi2;
        if (!utls.getnewplayer(getApplicationContext()) && !fromnew) {
            if (!isplaylist)
                pi2 = PendingIntent.getActivity(PlayerPopupService2_16exo.this, 0,
                        new Intent(PlayerPopupService2_16exo.this, PlayerManegarV_16.class)
                                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP),
                        0);
            else
                pi2 = PendingIntent.getActivity(PlayerPopupService2_16exo.this, 0,
                        new Intent(PlayerPopupService2_16exo.this, PlayerManegar_16.class)
                                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP),
                        0);

        } else if (utls.getnewplayer(getApplicationContext()) || fromnew) {
            pi2 = PendingIntent.getActivity(PlayerPopupService2_16exo.this, 0,
                    new Intent(PlayerPopupService2_16exo.this, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP),
                    0);

        } else {
            if (!isplaylist)
                pi2 = PendingIntent.getActivity(PlayerPopupService2_16exo.this, 0,
                        new Intent(PlayerPopupService2_16exo.this, PlayerManegarV_16.class)
                                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP),
                        0);
            else
                pi2 = PendingIntent.getActivity(PlayerPopupService2_16exo.this, 0,
                        new Intent(PlayerPopupService2_16exo.this, PlayerManegar_16.class)
                                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP),
                        0);
        }
        note.setLatestEventInfo(PlayerPopupService2_16exo.this, "Playing :", tit3, pi2);
        note.flags |= Notification.FLAG_NO_CLEAR;
        // On API 16+ this notification is never posted; updateNotificationPlay supplies the
        // foreground notification instead.
        if (Build.VERSION.SDK_INT < 16) {
            startForeground(1203, note);
        }
    }

    /**
     * Acts only while isPlaying is true and clears it, so any later call does nothing.
     */
    private void stop() {
        if (isPlaying) {
            Log.w(getClass().getName(), "Got to stop()!");
            isPlaying = false;
            stopForeground(true);
        }
    }

    /**
     * Called by the last open pop-up when it closes. If it was full and the save-position setting
     * is on, its geometry is stored. The service is then asked to stop and count drops by one,
     * with a floor of zero. Example: count 1 gives 1-1=0, which is below 1, so count becomes 0;
     * count 3 becomes 2.
     */
    @Override
    public void OnLastoneClose(int x, int y, int w, int h, boolean full) {
        Log.d("count", count + "");

        if (full)
            if (utls.getSavepos(this))
                utls.Savepospopup(this, x, y, w, h);
        stopSelf();
        if (count - 1 < 1)
            count = 0;
        else
            count = count - 1;

    }

    /**
     * Mode "urlr": after confirming the mode again, builds a pop-up from the serialized item list,
     * the current item, start time, display mode, ratio and the hide flag.
     */
    public void PlayerPopupService3(Intent intent2) {

        act = PlayerPopupService2_16exo.this.getApplicationContext();
        if (intent2.getStringExtra("EXTRA_BB").equals("urlr")) {

            YoutubeItem urlv = (YoutubeItem) intent2.getSerializableExtra("urlv");
            int time = intent2.getIntExtra("time", 0);
            boolean hide = intent2.getBooleanExtra("hide", false);
            double ratio = intent2.getDoubleExtra("ratio", 0);
            int Moder = intent2.getIntExtra("Moder", 0);
            List<YoutubeItem> urls = (List<YoutubeItem>) intent2.getSerializableExtra("urls");
            PlayerPopUp pop = new PlayerPopUp(PlayerPopupService2_16exo.this.getApplicationContext(), urls, urlv, time, Moder,
                    ratio, hide);
            pop.SetOnLiestenColseService(PlayerPopupService2_16exo.this);
            stackp.add(pop);

        }
    }

    /**
     * Mode "urlur": reads the same extras as PlayerPopupService3 but passes Setting's shared
     * player and URI instead of the hide flag.
     */
    public void PlayerPopupService31(Intent intent2) {

        act = PlayerPopupService2_16exo.this.getApplicationContext();
        if (intent2.getStringExtra("EXTRA_BB").equals("urlur")) {

            YoutubeItem urlv = (YoutubeItem) intent2.getSerializableExtra("urlv");
            int time = intent2.getIntExtra("time", 0);
            boolean hide = intent2.getBooleanExtra("hide", false);
            double ratio = intent2.getDoubleExtra("ratio", 0);
            int Moder = intent2.getIntExtra("Moder", 0);
            List<YoutubeItem> urls = (List<YoutubeItem>) intent2.getSerializableExtra("urls");
            PlayerPopUp pop = new PlayerPopUp(PlayerPopupService2_16exo.this.getApplicationContext(), urls, urlv, time, Moder,
                    ratio, Setting.mMediaPlayer, Setting.mUri);
            pop.SetOnLiestenColseService(PlayerPopupService2_16exo.this);
            stackp.add(pop);

        }
    }

    /**
     * Builds a pop-up for a file path. "Path1" passes the "path" extra with a trailing true flag.
     * "Path2" passes this service, the url field last set by OnLastoneMinimizePath and the "mim"
     * extra. Both modes set the EXTRA_Prog progress before joining stackp.
     */
    public void PlayerPopupServic4(Intent intent2) {

        act = PlayerPopupService2_16exo.this.getApplicationContext();
        String urlb = intent2.getStringExtra("path");
        PlayerPopUp pop;
        int time = intent2.getIntExtra("time", 0);
        String tit = intent2.getStringExtra("tit");
        double ratio = intent2.getDoubleExtra("ratio", 0);
        int Moder = intent2.getIntExtra("Moder", 0);
        String mim = intent2.getStringExtra("mim");

        if (!intent2.getStringExtra("EXTRA_BB").equals("Path2")) {
            pop = new PlayerPopUp(PlayerPopupService2_16exo.this.getApplicationContext(), urlb, tit, Moder, ratio, time, true);
            int prog = intent2.getIntExtra(EXTRA_Prog, 0);
            pop.Setprogress(prog);
            pop.SetOnLiestenColseService(PlayerPopupService2_16exo.this);
            stackp.add(pop);
        } else {
            pop = new PlayerPopUp(PlayerPopupService2_16exo.this, url, tit, mim, Moder, ratio, time);
            int prog = intent2.getIntExtra(EXTRA_Prog, 0);
            pop.Setprogress(prog);
            pop.SetOnLiestenColseService(PlayerPopupService2_16exo.this);
            stackp.add(pop);

        }

    }

    /**
     * Hands a minimized file pop-up over to MPlayerPopupService by copying its path, title, MIME
     * type, start time, mode, display mode and ratio into the start intent, and keeps the path in
     * url for a later "Path2" start.
     */
    @Override
    public void OnLastoneMinimizePath(String url2, String tit2, int time2, String mim2, String mode, int Moder,
                                      double ratio) {
        Intent i = new Intent(PlayerPopupService2_16exo.this, MPlayerPopupService.class);
        YoutubeItem urlb = new YoutubeItem();
        urlb.DownloadUrl = url2;
        this.url = url2;
        i.putExtra("Mode", mode);
        i.putExtra("Moder", Moder);
        i.putExtra("ratio", ratio);
        i.putExtra("path", url2);
        i.putExtra("tit", tit2);
        i.putExtra("mim", mim2);
        i.putExtra("time", time2);
        startService(i);
    }

    /**
     * Hands a minimized list-based pop-up over to MPlayerPopupService. The cast to Serializable
     * succeeds only when the list's runtime class is serializable, as ArrayList is.
     */
    @Override
    public void OnLastoneMinimize(List<YoutubeItem> urls, YoutubeItem urlv, int time, String mode, int Moder,
                                  double ratio) {
        Intent i = new Intent(PlayerPopupService2_16exo.this, MPlayerPopupService.class);
        i.putExtra("Mode", mode);
        i.putExtra("urls", (Serializable) urls);
        i.putExtra("urlv", urlv);
        i.putExtra("Moder", Moder);
        i.putExtra("ratio", ratio);
        i.putExtra("time", time);
        startService(i);
    }

    /**
     * Runs before the first onStartCommand, so the lists the builder methods add to already exist.
     * Command receivers are registered before the audio setup, and stackp is replaced with a fresh
     * list, which drops pop-ups recorded by any earlier instance.
     */
    @Override
    public void onCreate() {

        pops = this;
        notifyServiceReceiver = new NotifyServiceReceiver();
        IntentFilter commandFilter = new IntentFilter();
        commandFilter.addAction(SERVICECMD);
        // Media-button broadcasts match this filter, but mIntentReceiver acts on one only when its
        // "command" extra names a handled command.
        commandFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        commandFilter.addAction(TOGGLEPAUSE_ACTION);
        commandFilter.addAction(PAUSE_ACTION);
        commandFilter.addAction(NEXT_ACTION);
        commandFilter.addAction(PREVIOUS_ACTION);
        commandFilter.addAction(CYCLEREPEAT_ACTION);
        commandFilter.addAction(TOGGLESHUFFLE_ACTION);
        registerReceiver(mIntentReceiver, commandFilter);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Nabil");
        registerReceiver(notifyServiceReceiver, intentFilter);
        stack = new ArrayList<PlayerPopUp>();
        stackp = new ArrayList<PlayerPopUp>();
        title = "";
        // The call listeners stay active until onDestroy calls stop.
        callHelper = new CallHelper(this);
        callHelper.start();
        super.onCreate();

        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The same component is registered for media buttons and is the target of the
        // RemoteControlClient's pending intent, so lock-screen controls reach it.
        rec = new ComponentName(getPackageName(), MediaButtonIntentReceiverlock2.class.getName());
        mAudioManager.registerMediaButtonEventReceiver(rec);
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setComponent(rec);
        PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, mediaButtonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteControlClient = new RemoteControlClient(mediaPendingIntent);

        // On API 14+ this requests music-stream focus with this service as listener, sets
        // placeholder metadata ("Unknown" with the app artwork) and reports playing. onLoaded
        // later replaces the title and artwork.
        if (Build.VERSION.SDK_INT >= 14) {
            int flags = RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE | RemoteControlClient.FLAG_KEY_MEDIA_NEXT
                    | RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS | RemoteControlClient.FLAG_KEY_MEDIA_STOP
                    | RemoteControlClient.FLAG_KEY_MEDIA_PLAY | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE;

            mRemoteControlClient.setTransportControlFlags(flags);
            mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            Bitmap AlbumArt = BitmapFactory.decodeResource(getResources(), R.drawable.viral1_white);
            mRemoteControlClient.editMetadata(true).putString(MediaMetadataRetriever.METADATA_KEY_TITLE, "Unknown")
                    .putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, AlbumArt).apply();
            mRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
            mAudioManager.registerRemoteControlClient(mRemoteControlClient);
        }
    }

    /**
     * Brings back the most recently stacked pop-up and removes it from stack; when stack is empty
     * it does nothing.
     */
    public void onnote() {
        if (stack.size() > 0) {
            PlayerPopUp pop = stack.get(stack.size() - 1);
            pop.returnShow();
            stack.remove(stack.size() - 1);
        }
    }

    /**
     * A pop-up pushes itself here so that a later "note" start can bring it back through onnote.
     */
    @Override
    public void OnStack(PlayerPopUp pop) {
        stack.add(pop);

    }

    /**
     * Gives clients bound in the same process direct access to the service and to the static
     * DemoPlayer.
     */
    public class LocalBinder extends Binder {
        public PlayerPopupService2_16exo getServerInstance() {
            return PlayerPopupService2_16exo.this;
        }

        public DemoPlayer mpManegar() {
            return mpManegar;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Asks the runtime for garbage collection after the system reports low memory.
        Runtime.getRuntime().gc();

    }

    /**
     * Stores the title and playlist flag for the next notification rebuild, then asks ImageLoader
     * to fetch the thumbnail for the video id; the bitmap arrives through onLoaded.
     */
    public void loadbitmap(String idvideo, String titles, boolean isplay) {
        this.title = titles;
        this.isplaylist = isplay;
        new ImageLoader(this).DisplayImage("http://i3.ytimg.com/vi/" + idvideo + "/hqdefault.jpg", this);
    }

    /**
     * Builds the collapsed and expanded RemoteViews and, on API 16+, the foreground notification.
     * Each button gets a broadcast to MediaButtonIntentReceiver2 carrying a buttonId and a
     * KeyEvent. Distinct request codes (1, 2, 20, 4, 3) keep the pending intents apart, since
     * these intents differ only in extras.
     */
    public void updateNotificationPlay(String ArtistName, String TrackName, String AlbumName) {
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.status_bar);
        RemoteViews bigViews = new RemoteViews(getPackageName(), R.layout.status_bar_expanded);

        // Set the small icon or the album art
        if ((b != null)) {
            // With artwork present, the small icon is hidden and the album-art view shows the
            // bitmap in both layouts.
            views.setViewVisibility(R.id.status_bar_icon, View.GONE);
            views.setViewVisibility(R.id.status_bar_album_art, View.VISIBLE);
            views.setImageViewBitmap(R.id.status_bar_album_art, b);
            bigViews.setImageViewBitmap(R.id.status_bar_album_art, b);
        } else {
            views.setViewVisibility(R.id.status_bar_icon, View.VISIBLE);
            views.setViewVisibility(R.id.status_bar_album_art, View.GONE);
            views.setImageViewResource(R.id.status_bar_album_art, R.drawable.stat_notify_music);
            bigViews.setImageViewResource(R.id.status_bar_album_art, R.drawable.stat_notify_music);
        }

        // Control buttons
        ComponentName rec = new ComponentName(getPackageName(), MediaButtonIntentReceiver2.class.getName());
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        // buttonId 1 with the play/pause key event is bound to the play button.
        mediaButtonIntent.putExtra(CMDNOTIF, 1);
        mediaButtonIntent.setComponent(rec);
        KeyEvent mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
        PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 1, mediaButtonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.status_bar_play, mediaPendingIntent);
        bigViews.setOnClickPendingIntent(R.id.status_bar_play, mediaPendingIntent);

        // The same Intent object is reused for each button; each putExtra replaces the earlier
        // value, and getBroadcast records the extras present at the time of that call.
        mediaButtonIntent.putExtra(CMDNOTIF, 2);
        mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
        mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
        mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 2, mediaButtonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // In playlist mode the previous and repeat buttons are shown, the next button keeps its
        // next action, and the repeat button sends buttonId 20 with KEYCODE_0.
        if (isplaylist) {
            views.setViewVisibility(R.id.status_bar_prev, View.VISIBLE);
            bigViews.setViewVisibility(R.id.status_bar_prev, View.VISIBLE);

            views.setViewVisibility(R.id.status_bar_repeet, View.VISIBLE);
            bigViews.setViewVisibility(R.id.status_bar_repeet, View.VISIBLE);

            views.setImageViewResource(R.id.status_bar_next, R.drawable.holo_dark_next);
            bigViews.setImageViewResource(R.id.status_bar_next, R.drawable.holo_dark_next);

            views.setOnClickPendingIntent(R.id.status_bar_next, mediaPendingIntent);
            bigViews.setOnClickPendingIntent(R.id.status_bar_next, mediaPendingIntent);

            mediaButtonIntent.putExtra(CMDNOTIF, 20);
            mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0);
            mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
            mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 20, mediaButtonIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.status_bar_repeet, mediaPendingIntent);
            bigViews.setOnClickPendingIntent(R.id.status_bar_repeet, mediaPendingIntent);
            // The repeat icon follows rep: 0 shows the normal icon, 1 the repeat-one icon and 2
            // the repeat-all icon.
            if (rep == 0) {
                views.setImageViewResource(R.id.status_bar_repeet, R.drawable.holo_dark_repeat_normal);
                bigViews.setImageViewResource(R.id.status_bar_repeet, R.drawable.holo_dark_repeat_normal);

            } else if (rep == 1) {
                views.setImageViewResource(R.id.status_bar_repeet, R.drawable.holo_light_repeat_one);
                bigViews.setImageViewResource(R.id.status_bar_repeet, R.drawable.holo_light_repeat_one);
            } else if (rep == 2) {

                views.setImageViewResource(R.id.status_bar_repeet, R.drawable.holo_light_repeat_all);
                bigViews.setImageViewResource(R.id.status_bar_repeet, R.drawable.holo_light_repeat_all);
            }

        } else {
            // For a single video the previous and repeat buttons are hidden and the next slot
            // becomes a repeat toggle whose icon follows repeet. Reusing request code 2 with
            // FLAG_UPDATE_CURRENT replaces the extras of the next-button intent built above with
            // the KEYCODE_0 event.
            views.setViewVisibility(R.id.status_bar_prev, View.GONE);
            bigViews.setViewVisibility(R.id.status_bar_prev, View.GONE);

            views.setViewVisibility(R.id.status_bar_repeet, View.GONE);
            bigViews.setViewVisibility(R.id.status_bar_repeet, View.GONE);
            if (!repeet) {
                views.setImageViewResource(R.id.status_bar_next, R.drawable.holo_dark_repeat_normal);
                bigViews.setImageViewResource(R.id.status_bar_next, R.drawable.holo_dark_repeat_normal);
            } else {
                views.setImageViewResource(R.id.status_bar_next, R.drawable.holo_light_repeat_one);
                bigViews.setImageViewResource(R.id.status_bar_next, R.drawable.holo_light_repeat_one);
            }
            mediaButtonIntent.putExtra(CMDNOTIF, 2);
            mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0);
            mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
            mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 2, mediaButtonIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.status_bar_next, mediaPendingIntent);
            bigViews.setOnClickPendingIntent(R.id.status_bar_next, mediaPendingIntent);
        }

        // buttonId 4 with the previous key event; it is attached even when the previous button is
        // hidden.
        mediaButtonIntent.putExtra(CMDNOTIF, 4);
        mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
        mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 4, mediaButtonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        bigViews.setOnClickPendingIntent(R.id.status_bar_prev, mediaPendingIntent);
        views.setOnClickPendingIntent(R.id.status_bar_prev, mediaPendingIntent);

        // Then we send the stop intent to stop playing music/close the status bar.
        mediaButtonIntent.putExtra(CMDNOTIF, 3);
        // buttonId 3 on the collapse view is the value that the stop branches in onStartCommand
        // and mIntentReceiver check.
        mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP);
        mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
        mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 3, mediaButtonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.status_bar_collapse, mediaPendingIntent);
        bigViews.setOnClickPendingIntent(R.id.status_bar_collapse, mediaPendingIntent);

        // Update the remote control visual + text
        views.setImageViewResource(R.id.status_bar_play,
                mIsSupposedToBePlaying ? R.drawable.holo_dark_play : R.drawable.holo_dark_pause);
        bigViews.setImageViewResource(R.id.status_bar_play,
                mIsSupposedToBePlaying ? R.drawable.holo_dark_play : R.drawable.holo_dark_pause);
        // onStartCommand passes the stored title as ArtistName and a fixed label as TrackName, so
        // the video title appears on the artist line.
        views.setTextViewText(R.id.status_bar_track_name, TrackName);
        bigViews.setTextViewText(R.id.status_bar_track_name, TrackName);

        views.setTextViewText(R.id.status_bar_artist_name, ArtistName);
        bigViews.setTextViewText(R.id.status_bar_artist_name, ArtistName);
        bigViews.setTextViewText(R.id.status_bar_album_name, AlbumName);
        // On API 16+ the views are attached to a built Notification marked ongoing, and status is
        // kept for later in-place patches; older versions fall back to the legacy notification
        // from playNew.
        if (android.os.Build.VERSION.SDK_INT >= 16) {

            status = new Notification.Builder(PlayerPopupService2_16exo.this).build();
            status.contentView = views;
            status.bigContentView = bigViews;
            // Assigning the flags replaces any flags the builder set, leaving only the ongoing
            // flag.
            status.flags = Notification.FLAG_ONGOING_EVENT;
            status.icon = R.drawable.float2;
            PendingIntent pi2;
            // The same choice as in playNew: PlayerManegar_16 or PlayerManegarV_16 by playlist
            // flag unless the new-player preference or fromnew selects MainActivity.
            if (!utls.getnewplayer(getApplicationContext()) && !fromnew) {

                if (!isplaylist)
                    pi2 = PendingIntent.getActivity(PlayerPopupService2_16exo.this, 0,
                            new Intent(PlayerPopupService2_16exo.this, PlayerManegarV_16.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP),
                            0);
                else
                    pi2 = PendingIntent.getActivity(PlayerPopupService2_16exo.this, 0,
                            new Intent(PlayerPopupService2_16exo.this, PlayerManegar_16.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP),
                            0);

            } else if (utls.getnewplayer(getApplicationContext()) || fromnew) {
                pi2 = PendingIntent.getActivity(PlayerPopupService2_16exo.this, 0,
                        new Intent(PlayerPopupService2_16exo.this, MainActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP),
                        0);

            } else {
                if (!isplaylist)
                    pi2 = PendingIntent.getActivity(PlayerPopupService2_16exo.this, 0,
                            new Intent(PlayerPopupService2_16exo.this, PlayerManegarV_16.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP),
                            0);
                else
                    pi2 = PendingIntent.getActivity(PlayerPopupService2_16exo.this, 0,
                            new Intent(PlayerPopupService2_16exo.this, PlayerManegar_16.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP),
                            0);
            }

            Intent intent1 = new Intent();
            intent1.setAction("Nabil");
            intent1.putExtra("RQS", 2);
            status.contentIntent = pi2;

            // Every notification here uses id 1203, so each startForeground or notify call
            // replaces the one shown before.
            startForeground(1203, status);

        } else {
            // playNew builds and posts the legacy notification with ArtistName as its text, and
            // also raises count unless the mode is "note".
            playNew(ArtistName);
        }

    }

    /**
     * Stores the bitmap. On API 16+ with an existing notification, it patches art and title,
     * reposts the notification and updates the lock-screen metadata unless cantupdate is set. It
     * then rebuilds the full notification with an empty track line. Below API 16 only b is stored.
     */
    @Override
    public void onLoaded(Bitmap bm) {
        b = bm;
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            if (status != null) {

                status.contentView.setImageViewBitmap(R.id.status_bar_album_art, b);
                status.bigContentView.setImageViewBitmap(R.id.status_bar_album_art, b);

                status.contentView.setTextViewText(R.id.status_bar_artist_name, title);
                status.bigContentView.setTextViewText(R.id.status_bar_artist_name, title);

                NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (!cantupdate) {
                    mManager.notify(1203, status);
                    startForeground(1203, status);
                    if (android.os.Build.VERSION.SDK_INT >= 14) {
                        mRemoteControlClient.editMetadata(true).putString(MediaMetadataRetriever.METADATA_KEY_TITLE, title)
                                .putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, b).apply();

                    }
                }
            }
            // This rebuild also runs when status was still null, so the first image to arrive can
            // create the notification.
            if (!cantupdate) {
                updateNotificationPlay(title, "", "");
            }
        }
    }

    /**
     * Stores the player for binder clients and sets fromnew, which makes later notification taps
     * open MainActivity.
     */
    public void SetMediaManegar(DemoPlayer demoPlayer) {
        mpManegar = demoPlayer;
        fromnew = true;
    }

    /**
     * Pauses v16 when an incoming call rings or an outgoing call is placed. start must run before
     * stop, because stop uses the TelephonyManager that start assigns.
     */
    public class CallHelper {
        private Context ctx;
        private TelephonyManager tm;
        private CallStateListener callStateListener;
        private OutgoingReceiver outgoingReceiver;

        public CallHelper(Context ctx) {
            this.ctx = ctx;
            callStateListener = new CallStateListener();
            outgoingReceiver = new OutgoingReceiver();
        }

        public void start() {
            tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            // Outgoing calls are caught through the new-outgoing-call broadcast rather than
            // through the call-state listener.
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
            ctx.registerReceiver(outgoingReceiver, intentFilter);
        }

        public void stop() {
            tm.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            ctx.unregisterReceiver(outgoingReceiver);
        }

        private class CallStateListener extends PhoneStateListener {

            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Only the ringing state pauses playback; the off-hook and idle states fall into
                // default, so nothing resumes playback after a call ends.
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        if (v16 != null)
                            v16.Puase();
                        break;
                    default:
                        break;
                }
            }
        }

        public class OutgoingReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (v16 != null)
                    v16.Puase();
            }
        }

    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    /**
     * Stores the given connection reference in con.
     */
    public void Setconnection(Connectionservice con) {

        this.con = con;
    }
}
