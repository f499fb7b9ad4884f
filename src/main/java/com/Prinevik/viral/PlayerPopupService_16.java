/*
 * An Android Service that opens floating video popups (PlayerPopUp16) from start intents and
 * forwards media commands to them. A start intent either carries a command, through the "command"
 * extra or a SERVICECMD action, or it carries an EXTRA_Mode string that selects which builder
 * method creates a popup. Every popup is appended to the static list stackp, and commands always
 * act on its last element. Notifications are rebuilt as RemoteViews whose buttons broadcast
 * ACTION_MEDIA_BUTTON intents tagged with a CMDNOTIF number, and CallHelper pauses the popups
 * around phone calls. onCreate creates the lists and registers the receivers that onStartCommand
 * and the callbacks depend on, and onDestroy unregisters them.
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
import android.media.MediaPlayer;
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
import com.Prinevik.playervxm.VideoViewEx14;
import com.Prinevik.playervxm.YoutubeItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements PlayerPopUp16.LiestenColseService so that each popup can call back on close, minimize
 * and stacking, and ImageLoader.Loader so that onLoaded receives the thumbnail requested by
 * loadbitmap.
 */
public class PlayerPopupService_16 extends Service implements
		PlayerPopUp16.LiestenColseService, ImageLoader.Loader {
	/**
	 * Repeat step, cycled 0 → 1 → 2 → 0 by each cycle-repeat command. In playlist mode 0 turns
	 * both kinds of looping off, 1 loops the current track and 2 loops the playlist; the value
	 * also picks the repeat icon.
	 */
	private int rep;
	/**
	 * Local path saved by a "Path1" start or by OnLastoneMinimizePath; a "Path2" start reuses it
	 * instead of reading the intent's "path" extra.
	 */
	private String url;
	/**
	 * Flips on every cycle-repeat command, independent of rep; outside playlist mode it alone sets
	 * single-video looping and the icon on the next button.
	 */
	private boolean repeet;

	public static final int PLAYBACKSERVICE_STATUS = 1;

	public static final String APOLLO_PACKAGE_NAME = "com.andrew.apolloMod";

	public static final String MUSIC_PACKAGE_NAME = "com.android.music";

	/** Cycle repeat mode to the next available state */
	public static final String CMDCYCLEREPEAT = "cyclerepeat";

	/** Start playback */
	public static final String CMDPLAY = "play";

	/** Toggle favorite (love) status */
	public static final String CMDTOGGLEFAVORITE = "togglefavorite";

	/**
	 * Read and write these extras through the constants: several key strings differ from the
	 * constant names, e.g. EXTRA_Title is stored under "EXTRA_SHUFFLE".
	 */
	public static final String EXTRA_IDVedio = "EXTRA_PLAYLIST";

	public static final String EXTRA_MIM = "EXTRA_MIme";
	public static final String EXTRA_Title = "EXTRA_SHUFFLE";

	public static final String EXTRA_Mode = "EXTRA_BB";
	public static final String EXTRA_hight = "EXTRA_higt";
	public static final String EXTRA_res = "EXTRA_res";
	public static final String EXTRA_Prog = "EXTRA_prog";
	public static final String EXTRA_PlayList = "Playlist";

	/** Media app command type key */
	public static final String CMDNAME = "command";

	/**
	 * Int extra naming the notification button that was pressed: 1 play/pause, 2 next (or repeat
	 * outside playlist mode), 3 close, 4 previous, 20 repeat in playlist mode. Only 3 has an
	 * effect on the stop command.
	 */
	public static final String CMDNOTIF = "buttonId";

	/**
	 * Toggles music playback between play and pause.
	 */
	public static final String CMDTOGGLEPAUSE = "togglepause";

	/**
	 * Stops playback.
	 */
	public static final String CMDSTOP = "stop";

	/**
	 * Starts playback of the next track.
	 */
	public static final String CMDNEXT = "next";

	/**
	 * Starts playback of the previous track.
	 */
	public static final String CMDPREVIOUS = "previous";

	public static final String CMDPAUSE = "pause";

	/** Indicates that the music has paused or resumed */
	public static final String PLAYSTATE_CHANGED = APOLLO_PACKAGE_NAME
			+ ".playstatechanged";

	private static final int TRACK_WENT_TO_NEXT = PLAYBACKSERVICE_STATUS + 6;

	public static final String QUEUE_CHANGED = APOLLO_PACKAGE_NAME
			+ ".queuechanged";

	public static final String FAVORITE_CHANGED = APOLLO_PACKAGE_NAME
			+ ".favoritechanged";

	public static final String REPEATMODE_CHANGED = APOLLO_PACKAGE_NAME
			+ ".repeatmodechanged";

	public static final String META_CHANGED = APOLLO_PACKAGE_NAME
			+ ".metachanged";

	public static final String PROGRESSBAR_CHANGED = APOLLO_PACKAGE_NAME
			+ ".progressbarchnaged";

	public static final String REFRESH_PROGRESSBAR = APOLLO_PACKAGE_NAME
			+ ".refreshprogessbar";

	public static final String SHUFFLEMODE_CHANGED = APOLLO_PACKAGE_NAME
			+ ".shufflemodechanged";

	/**
	 * Base action for the *_ACTION constants, which append "." and a command name; for example
	 * NEXT_ACTION is SERVICECMD + ".next".
	 */
	public static final String SERVICECMD = APOLLO_PACKAGE_NAME
			+ ".musicservicecommand";

	public static final String PREVIOUS_ACTION = SERVICECMD + "."
			+ CMDPREVIOUS;

	public static final String NEXT_ACTION = SERVICECMD + "." + CMDNEXT;

	public static final String TOGGLEPAUSE_ACTION = SERVICECMD + "."
			+ CMDTOGGLEPAUSE;

	public static final String CMDTOGGLESHUFFLE = "toggleshuffle";

	public static final String TOGGLESHUFFLE_ACTION = SERVICECMD + "."
			+ CMDTOGGLESHUFFLE;

	public static final String CYCLEREPEAT_ACTION = SERVICECMD + "."
			+ CMDCYCLEREPEAT;

	public static final String PAUSE_ACTION = SERVICECMD + "." + CMDPAUSE;

	public static final int NOW = 1;

	public static final int NEXT = 2;

	public static final int LAST = 3;

	private static final int RELEASE_WAKELOCK = 2;

	private static final int SERVER_DIED = 3;

	private static final int FADEDOWN = 5;

	private static final int FADEUP = 6;

	private static final int TRACK_ENDED = 1;

	private static final int FOCUSCHANGE = 4;

	/**
	 * Static MediaPlayer handed out by LocalBinder.mpManegar().
	 */
	public static MediaPlayer mpManegar;

	/**
	 * Popups created by this service, in creation order; the last element receives every media
	 * command. Because it is static, other classes reach it directly, and onCreate replaces it
	 * with an empty list.
	 */
	public static ArrayList<PlayerPopUp16> stackp;

	/**
	 * Thumbnail set by onLoaded; while it is non-null, both notification builders show it in place
	 * of the launcher icon.
	 */
	Bitmap albumArt;

	private static final int MAX_HISTORY_SIZE = 100;

	private Context act;

	private String title;

	/**
	 * Repeat mode to repeat the entire queue
	 */
	public static final int REPEAT_ALL = 2;
	public static final int SHUFFLE_NONE = 0;
	public static final int SHUFFLE_NORMAL = 1;

	public static final int SHUFFLE_AUTO = 2;
	/**
	 * Repeat mode to turn repeating off
	 */
	public static final int REPEAT_NONE = 0;

	/**
	 * Repeat mode to repeat the current track
	 */
	public static final int REPEAT_CURRENT = 1;
	/**
	 * Counts starts whose mode is not "note", incremented in play() and playNew() and decremented
	 * in OnLastoneClose, never below 0.
	 */
	public static int count = 0;

	boolean isfull = false;
	/**
	 * Flipped by each toggle-pause command on API 16+ without reading the player; true shows
	 * holo_dark_play and false holo_dark_pause on the play button.
	 */
	public boolean mIsSupposedToBePlaying;

	/**
	 * Whether this service is used as a foreground service
	 */
	private boolean isPlaying;

	/**
	 * Video id taken from the last url, live or Playlist start.
	 */
	String Video_ID;

	private WindowManager wmgr;

	private String mode;

	private View popupView;

	private WindowManager.LayoutParams paramprev;
	/**
	 * Popups handed over through OnStack; onnote restores them last-in first-out.
	 */
	List<PlayerPopUp16> stack;

	/**
	 * Set to the running instance in onCreate so that other classes can reach the service
	 * statically.
	 */
	public static PlayerPopupService_16 pops;

	IBinder mBinder = new LocalBinder();

	private WindowManager.LayoutParams param;
	Class<?> notf;

	/**
	 * While true, onLoaded stores the bitmap but does not repost or rebuild the notification.
	 */
	private boolean cantupdate;

	private GestureDetector gDetector;

	private boolean mPausedByTransientLossOfFocus;

	/**
	 * API 16+ notification from updateNotification, posted under id 1102; the toggle-pause branch
	 * and onLoaded patch its views in place and repost it.
	 */
	private Notification status;
	/**
	 * API 16+ notification from updateNotificationPlay, posted under id 1103.
	 */
	private Notification status2;
	
	/**
	 * Registered in onCreate for the "NotifyPopup" action, which the content intents of play() and
	 * updateNotification broadcast with an "RQS" extra.
	 */
	private NotifyServiceReceiver notifyServiceReceiver;

	/**
	 * Resolves the app's launch intent through PackageManager and starts it from the given
	 * context.
	 */
	private void startMainActivity(Context context) throws PackageManager.NameNotFoundException {
		PackageManager pm = context.getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
		context.startActivity(intent);
	}

	/**
	 * Reads the mode first, then dispatches on the "command" extra or the action, and otherwise
	 * builds a popup by mode. Unless a branch returns early, it ends by calling play() and
	 * updateNotification, so ordinary starts refresh the foreground notification. START_NOT_STICKY
	 * keeps the system from recreating the service after it is killed unless further start intents
	 * are pending.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Stored in a field because play() reads it to decide whether this start counts toward
		// count.
		mode = intent.getStringExtra(EXTRA_Mode);
		
		// isplaylist changes only when the intent carries a mode, so command intents without one
		// keep the layout chosen earlier; "Playlist", "Playlistr" and "Playlistrr" set it to true.
		if (mode != null) {
			if (intent.getStringExtra(EXTRA_Mode).equals("Playlist")
					|| intent.getStringExtra(EXTRA_Mode).equals("Playlistr")
					|| intent.getStringExtra(EXTRA_Mode).equals("Playlistrr")
					) {
				isplaylist = true;
			} else {
				isplaylist = false;
			}
		}
		if (intent != null) 
		{
			final String action = intent.getAction();
			final String cmd = intent.getStringExtra(CMDNAME);
			// Each command branch targets the most recently added popup and does nothing while
			// stackp is empty.
			if (CMDNEXT.equals(cmd) || NEXT_ACTION.equals(action)) 
			{
				if (stackp.size() > 0) 
				{
					stackp.get(stackp.size() - 1).getPlayer().NextTrack();

				}
			} 
			else if (CMDPREVIOUS.equals(cmd) || PREVIOUS_ACTION.equals(action)) 
			{
				if (stackp.size() > 0) 
				{
					stackp.get(stackp.size() - 1).getPlayer().PerviousTrack();
				}
			} 
			else if (CMDTOGGLEPAUSE.equals(cmd) || TOGGLEPAUSE_ACTION.equals(action))
			{
				// Toggle-pause is handled only on API 16+; on older versions the intent falls
				// through to play() and updateNotification.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				{
					if (stackp.size() > 0) 
					{
						stackp.get(stackp.size() - 1).getPlayer().Playpuaseupdatde();
					}
					// The flag flips even when no popup exists, so it tracks presses, not player
					// state.
					if (mIsSupposedToBePlaying)
					{
						mIsSupposedToBePlaying = false;
					}
					else
					{
						mIsSupposedToBePlaying = true;
					}
					 // stopForeground(false) leaves the notification up; it is then patched,
					 // notified and promoted again under id 1102. Returning early skips
					 // updateNotification, which would rebuild the views, but only when status
					 // exists.
					 stopForeground(false);
					if (status != null)
					{
						status.contentView.setImageViewResource(R.id.status_bar_play, mIsSupposedToBePlaying ? R.drawable.holo_dark_play : R.drawable.holo_dark_pause);
						status.bigContentView.setImageViewResource(R.id.status_bar_play, mIsSupposedToBePlaying ? R.drawable.holo_dark_play : R.drawable.holo_dark_pause);
						NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
						mManager.notify(1102, status);
						this.startForeground(1102, status);
						return START_NOT_STICKY;
					}
				 }
			}
			else if (CMDPAUSE.equals(cmd) || PAUSE_ACTION.equals(action))
			{
				if (stackp.size() > 0) 
				{
					stackp.get(stackp.size() - 1).getPlayer().Puase();
				}
			} 
			else if (CMDPLAY.equals(cmd))
			{
				if (stackp.size() > 0) {
					stackp.get(stackp.size() - 1).getPlayer().getPlayer()
							.start();
				}
			} 
			else if (CMDSTOP.equals(cmd))
			{
				// Only the close button (CMDNOTIF 3) closes every popup and stops the service; any
				// other stop intent falls through to play() and the notification rebuild.
				if (intent.getIntExtra(CMDNOTIF, 0) == 3)
				{
					stopForeground(true);
					for (int i=0; i<stackp.size(); i++)
					{
						stackp.get(i).OnCloseMenaul();
					}
					stopSelf();
					return START_NOT_STICKY;
				}	
			} 
			else if (CMDTOGGLEFAVORITE.equals(cmd)) 
			{
			} 
			else if (CMDCYCLEREPEAT.equals(cmd) || CYCLEREPEAT_ACTION.equals(action))
			{
				// Example from a fresh instance (rep 0, repeet false): the first press gives rep 1
				// and repeet true, the second rep 2 and repeet false, the third rep 0 and repeet
				// true.
				repeet = !repeet;
				if (rep < 2) 
				{
					rep++;
				} 
				else
				{
					rep = 0;
				}
				
				// Playlist mapping: rep 2 calls only Setloopingplaylist(true), rep 0 clears both
				// kinds of looping, and rep 1 sets track looping and clears playlist looping.
				if (isplaylist) 
				{
					if (rep == 2) 
					{
						if (stackp.size() > 0) 
						{
							stackp.get(stackp.size() - 1).getPlayer().Setloopingplaylist(true);
						}
					} 
					else if (rep == 0)
					{
						if (stackp.size() > 0) 
						{
							stackp.get(stackp.size() - 1).getPlayer().Setlooping(false);
							stackp.get(stackp.size() - 1).getPlayer().Setloopingplaylist(false);
						}
					} 
					else if (rep == 1) 
					{
						if (stackp.size() > 0)
						{
							stackp.get(stackp.size() - 1).getPlayer().Setloopingplaylist(false);
							stackp.get(stackp.size() - 1).getPlayer().Setlooping(true);
						}
					}
				} 
				else
				{
					// Outside playlist mode only the repeet flag is applied, so looping turns on
					// and off on alternate presses.
					if (stackp.size() > 0) 
					{
						stackp.get(stackp.size() - 1).getPlayer().Setlooping(repeet);
					}
				}
			} 
			else if (CMDTOGGLESHUFFLE.equals(cmd) ||TOGGLESHUFFLE_ACTION.equals(action)) 
			{
			} 
			else 
			{
				// Mode dispatch. This branch calls equals on the mode extra, so any intent
				// reaching it without EXTRA_Mode throws a NullPointerException. "url"/"urlex" and
				// "live"/"liveex" share builders that tell the two apart again. "note" restores a
				// stacked popup, and an unknown mode builds nothing but still refreshes the
				// notification.
				if (intent.getStringExtra(EXTRA_Mode).equals("url"))
				{
					PlayerPopUp16Servic(intent);
				} 
				else if (intent.getStringExtra(EXTRA_Mode).equals("note"))
				{
					onnote();
				}
				else if (intent.getStringExtra(EXTRA_Mode).equals("live"))
				{
					PlayerPopUp16Service2(intent);
				}
				else if (intent.getStringExtra(EXTRA_Mode).equals("Playlist"))
				{
					PlayerPopUp16Service21(intent);
				}
				else if (intent.getStringExtra(EXTRA_Mode).equals("Playlistr"))
				{
					PlayerPopUp16Service51(intent);
				}
				else if (intent.getStringExtra(EXTRA_Mode).equals("Playlistrr"))
				{
					PlayerPopUp16Service52(intent);
				}
				else if (intent.getStringExtra(EXTRA_Mode).equals("urlr"))
				{
					PlayerPopUp16Service3(intent);
				}
				else if (intent.getStringExtra(EXTRA_Mode).equals("urlur"))
				{
					PlayerPopUp16Service31(intent);
				}
				else if (intent.getStringExtra(EXTRA_Mode).equals("Path1")
						|| intent.getStringExtra(EXTRA_Mode).equals("Path2"))
				{
					PlayerPopUp16Servic4(intent);
				}
				else if (intent.getStringExtra(EXTRA_Mode).equals("urlex"))
				{
					PlayerPopUp16Servic(intent);
				}
				else if (intent.getStringExtra(EXTRA_Mode).equals("liveex"))
				{
					PlayerPopUp16Service2(intent);
				}
				
			}
		}
		
		// Runs after every start that did not return early: it posts the legacy foreground
		// notification below API 16, and updateNotification covers API 16+.
		play();
		
		// title is "" after onCreate until loadbitmap stores a real one.
		updateNotification(this.title, "Viral Pop-up","");
		

		return START_NOT_STICKY;

	}

	/**
	 * True for the three Playlist modes or when loadbitmap passes true; it makes the notification
	 * show previous and repeat buttons and a real next button.
	 */
	private boolean isplaylist = false;

	/**
	 * Builds a popup for "url" or "urlex"; only "urlex" passes the mime type. Size comes from
	 * utls.getAspectpop, element 0 as an int and element 1 as a double, and the start position
	 * from EXTRA_Prog (default 0). The popup is given this service as its listener and appended,
	 * which makes it the target of later commands.
	 */
	public void PlayerPopUp16Servic(Intent intent) {
		act = this.getApplicationContext();
		String idvedio = intent.getStringExtra(EXTRA_IDVedio);
		String mim = intent.getStringExtra(EXTRA_MIM);
		String tit = intent.getStringExtra(EXTRA_Title);
		Video_ID = idvedio;
		if (intent.getStringExtra(EXTRA_Mode).equals("urlex")) {
			PlayerPopUp16 pop2 = new PlayerPopUp16(this.getApplicationContext(),
					idvedio, tit, mim, (int) utls.getAspectpop(this)[0],
					(double) utls.getAspectpop(this)[1]);
			int prog = intent.getIntExtra(EXTRA_Prog, 0);
			pop2.Setprogress(prog);
			pop2.SetOnLiestenColseService(this);
			stackp.add(pop2);
		} else {
			PlayerPopUp16 pop2 = new PlayerPopUp16(this.getApplicationContext(),
					idvedio, tit, (int) utls.getAspectpop(this)[0],
					(double) utls.getAspectpop(this)[1]);
			int prog = intent.getIntExtra(EXTRA_Prog, 0);
			pop2.SetOnLiestenColseService(this);
			pop2.Setprogress(prog);
			stackp.add(pop2);
		}

	}

	/**
	 * "liveex" uses the constructor that takes a fixed true flag; plain "live" passes EXTRA_res
	 * and EXTRA_hight, which defaults to 240 when absent.
	 */
	public void PlayerPopUp16Service2(Intent intent) {
		act = this.getApplicationContext();
		String idvedio = intent.getStringExtra(EXTRA_IDVedio);
		Video_ID = idvedio;
		if (intent.getStringExtra(EXTRA_Mode).equals("liveex")) {
			PlayerPopUp16 pop2 = new PlayerPopUp16(this.getApplicationContext(),
					idvedio, true, (int) utls.getAspectpop(this)[0],
					(double) utls.getAspectpop(this)[1]);
			pop2.SetOnLiestenColseService(this);
			stackp.add(pop2);
		} else {
			PlayerPopUp16 pop2 = new PlayerPopUp16(this.getApplicationContext(),
					idvedio, intent.getStringExtra(EXTRA_res),
					intent.getIntExtra(EXTRA_hight, 240), (int) utls
							.getAspectpop(this)[0], (double) utls
							.getAspectpop(this)[1]);
			pop2.SetOnLiestenColseService(this);
			stackp.add(pop2);
		}

	}
	/**
	 * "Playlistr" builder. It reads the playlist extras (defaults: pos, time, Moder and ratio 0,
	 * serializable extras null) and also hands over the shared Setting.mMediaPlayer and
	 * Setting.mUri; PlayerPopUp16Service52 differs only by not passing them.
	 */
	public void PlayerPopUp16Service51(Intent intent) {
		act = this.getApplicationContext();
		int pos = intent.getIntExtra("pos", 0);
		YoutubeItem urlv = (YoutubeItem) intent.getSerializableExtra("urlv");
		int time = intent.getIntExtra("time", 0);
		boolean hide = intent.getBooleanExtra("hide", false);
		String Idv = intent.getStringExtra("idpl");
		String acc = intent.getStringExtra("acc");
		double ratio = intent.getDoubleExtra("ratio", 0);
		int Moder = intent.getIntExtra("Moder", 0);
		// An unchecked cast: an "Array" extra of a different type throws ClassCastException here,
		// while a missing one passes null.
		ArrayList<HashMap<String, String>> Array = (ArrayList<HashMap<String, String>>) intent
				.getSerializableExtra("Array");
		List<YoutubeItem> urls = (List<YoutubeItem>) intent
				.getSerializableExtra("urls");

		PlayerPopUp16 pop2 = new PlayerPopUp16(
				this.getApplicationContext(), Idv, acc, pos, Array, urls,
				urlv, time, Moder, ratio, Setting.mMediaPlayer,
				Setting.mUri);
		pop2.SetOnLiestenColseService(this);
		stackp.add(pop2);

	}

	/**
	 * "Playlistrr" builder: the same extras as PlayerPopUp16Service51, with the constructor that
	 * takes no Setting player.
	 */
	public void PlayerPopUp16Service52(Intent intent) {
		act = this.getApplicationContext();
		int pos = intent.getIntExtra("pos", 0);
		YoutubeItem urlv = (YoutubeItem) intent.getSerializableExtra("urlv");
		int time = intent.getIntExtra("time", 0);
		boolean hide = intent.getBooleanExtra("hide", false);
		String Idv = intent.getStringExtra("idpl");
		String acc = intent.getStringExtra("acc");
		double ratio = intent.getDoubleExtra("ratio", 0);
		int Moder = intent.getIntExtra("Moder", 0);
		ArrayList<HashMap<String, String>> Array = (ArrayList<HashMap<String, String>>) intent
				.getSerializableExtra("Array");
		List<YoutubeItem> urls = (List<YoutubeItem>) intent
				.getSerializableExtra("urls");

		PlayerPopUp16 pop2 = new PlayerPopUp16(
				this.getApplicationContext(), Idv, acc, pos, Array, urls,
				urlv, time, Moder, ratio);
		pop2.SetOnLiestenColseService(this);
		stackp.add(pop2);

	}

	/**
	 * "Playlist" builder: passes the video id, resolution, height (default 240), the "built" flag
	 * (default false) and the "acc" extra.
	 */
	public void PlayerPopUp16Service21(Intent intent) {
		act = this.getApplicationContext();
		String idvedio = intent.getStringExtra(EXTRA_IDVedio);
		String acc = intent.getStringExtra("acc");
		boolean built = intent.getBooleanExtra("built", false);
		Video_ID = idvedio;
		PlayerPopUp16 pop2 = new PlayerPopUp16(this.getApplicationContext(),
				idvedio, intent.getStringExtra(EXTRA_res),
				intent.getIntExtra(EXTRA_hight, 240), built, acc);
		pop2.SetOnLiestenColseService(this);
		stackp.add(pop2);

	}


	/**
	 * The String overload only records the id and context; it creates no popup.
	 */
	public void PlayerPopUp16Service2(String intent) {
		act = this.getApplicationContext();
		String idvedio = intent;
		Video_ID = idvedio;
	}

	/**
	 * All teardown steps share one try block, so an exception from any of them skips the steps
	 * after it; stop() still runs afterwards and drops foreground state.
	 */
	@Override
	public void onDestroy() {
		try {
			callHelper.stop();
			unregisterReceiver(notifyServiceReceiver);
			unregisterReceiver(mIntentReceiver);
			wmgr.removeView(popupView);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		stop();
	}

	/**
	 * Bound clients get a LocalBinder, which exposes this instance and the static MediaPlayer.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * Counts the start unless the mode is "note", then builds a legacy notification whose content
	 * intent broadcasts "NotifyPopup" with RQS 1. Only below API 16 is it posted, through
	 * startForeground under id 1102; on newer versions updateNotification posts the notification.
	 */
	private void play() {
		Log.w(getClass().getName(), "Got to play()!");
		isPlaying = true;
		if (mode != null && !mode.equals("note")) {
			count++;
		}
		Notification note = new Notification(R.drawable.float2,
				"Pop-up Player Starting", System.currentTimeMillis());

		Intent i = new Intent();

		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Intent notifyIntent = new Intent();
		notifyIntent.setAction("NotifyPopup");
		notifyIntent.putExtra("RQS", 1);

		// FLAG_CANCEL_CURRENT cancels any earlier pending broadcast with request code 0 and this
		// action before creating a new one.
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, notifyIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		note.setLatestEventInfo(this, "Viral Player",
				"Pop-up Player Mode", pi);

		note.flags |= Notification.FLAG_NO_CLEAR;
		if (Build.VERSION.SDK_INT < 16) {
			startForeground(1102, note);
		}

	}


	/**
	 * Fallback below API 16 for updateNotificationPlay: a legacy notification titled with tit
	 * under id 1103, whose content intent brings PlayerManegarV to the front.
	 */
	public void playNew(String tit)
	{
		Log.w(getClass().getName(), "Got to play()!");
		isPlaying = true;
		if (mode != null && !mode.equals("note")) 
		{
			count++;
		}
		Notification note = new Notification(R.drawable.stat_notify_music, "Background Start", System.currentTimeMillis());
		Intent i = new Intent();

		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Intent notifyIntent = new Intent();
		notifyIntent.setAction("NotifyPopup");
		notifyIntent.putExtra("RQS", 2);

		PendingIntent pi = PendingIntent.getBroadcast(this, 0, notifyIntent,PendingIntent.FLAG_CANCEL_CURRENT);

		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,new Intent(this,PlayerManegarV.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT), 0);

		note.setLatestEventInfo(this, "Playing :", tit,pendingIntent);

		note.flags |= Notification.FLAG_NO_CLEAR;

		if (Build.VERSION.SDK_INT < 16)
		{
			startForeground(1103, note);
		}

	}

	

	/**
	 * Clears isPlaying and removes the foreground notification.
	 */
	private void stop() {
		Log.w(getClass().getName(), "Got to stop()!");
		isPlaying = false;
		stopForeground(true);
	}

	/**
	 * Called by a popup when the last one closes. It saves the popup bounds only when full is true
	 * and utls.getSavepos allows it, then stops the service. count goes down by one but never
	 * below 0: 3 gives 2, 1 gives 0, 0 stays 0.
	 */
	@Override
	public void OnLastoneClose(int x, int y, int w, int h, boolean full) {
		Log.d("count", "" + count);
		if (full && utls.getSavepos(this)) {
			utls.Savepospopup(this, x, y, w, h);
		}
		stopSelf();
		if (count - 1 < 1) {
			count = 0;
		} else {
			count--;
		}
	}

	/**
	 * Created and started in onCreate and stopped in onDestroy.
	 */
	private CallHelper callHelper;

	/**
	 * "urlr" builder: the check repeats the caller's test, so only "urlr" builds. The popup
	 * receives the list, the current item, the time, Moder, the ratio and the "hide" flag.
	 */
	public void PlayerPopUp16Service3(Intent intent) {
		act = this.getApplicationContext();

		if (intent.getStringExtra(EXTRA_Mode).equals("urlr")) {
			YoutubeItem urlv = (YoutubeItem) intent
					.getSerializableExtra("urlv");
			int time = intent.getIntExtra("time", 0);
			boolean hide = intent.getBooleanExtra("hide", false);
			double ratio = intent.getDoubleExtra("ratio", 0);
			int Moder = intent.getIntExtra("Moder", 0);
			List<YoutubeItem> urls = (List<YoutubeItem>) intent
					.getSerializableExtra("urls");
			PlayerPopUp16 pop2 = new PlayerPopUp16(this.getApplicationContext(),
					urls, urlv, time, Moder, ratio, hide);
			pop2.SetOnLiestenColseService(this);
			stackp.add(pop2);
		}

	}

	/**
	 * "urlur" builder: the same extras as "urlr", but it passes the shared Setting.mMediaPlayer
	 * and Setting.mUri instead of the hide flag.
	 */
	public void PlayerPopUp16Service31(Intent intent) {
		act = this.getApplicationContext();

		if (intent.getStringExtra(EXTRA_Mode).equals("urlur")) {
			YoutubeItem urlv = (YoutubeItem) intent
					.getSerializableExtra("urlv");
			int time = intent.getIntExtra("time", 0);
			boolean hide = intent.getBooleanExtra("hide", false);
			double ratio = intent.getDoubleExtra("ratio", 0);
			int Moder = intent.getIntExtra("Moder", 0);
			List<YoutubeItem> urls = (List<YoutubeItem>) intent
					.getSerializableExtra("urls");
			PlayerPopUp16 pop2 = new PlayerPopUp16(this.getApplicationContext(),
					urls, urlv, time, Moder, ratio, Setting.mMediaPlayer,
					Setting.mUri);
			pop2.SetOnLiestenColseService(this);
			stackp.add(pop2);
		}
	}

	/**
	 * Handles "Path1" and "Path2". Path1 stores the "path" extra in url before building. Path2
	 * ignores that extra, builds from the stored url with the "mim" extra, and passes the service
	 * itself rather than the application context.
	 */
	public void PlayerPopUp16Servic4(Intent intent) {
		act = this.getApplicationContext();
		String urlb = intent.getStringExtra("path");
		int time = intent.getIntExtra("time", 0);
		String tit = intent.getStringExtra("tit");
		double ratio = intent.getDoubleExtra("ratio", 0);
		int Moder = intent.getIntExtra("Moder", 0);
		String mim = intent.getStringExtra("mim");
		if (!intent.getStringExtra(EXTRA_Mode).equals("Path2")) {
			url = urlb;
			PlayerPopUp16 pop2 = new PlayerPopUp16(this.getApplicationContext(),
					urlb, tit, Moder, ratio, time, true);
			int prog = intent.getIntExtra(EXTRA_Prog, 0);
			pop2.Setprogress(prog);
			pop2.SetOnLiestenColseService(this);
			stackp.add(pop2);
		} else {
			PlayerPopUp16 pop2 = new PlayerPopUp16(this, url, tit, mim, Moder,
					ratio, time);
			int prog = intent.getIntExtra(EXTRA_Prog, 0);
			pop2.Setprogress(prog);
			pop2.SetOnLiestenColseService(this);
			stackp.add(pop2);
		}
	}

	/**
	 * Hands a minimized local-path popup to MPlayerPopupService under literal keys ("Mode",
	 * "path", "tit", and so on) and keeps url so that a later "Path2" start can reuse it.
	 */
	@Override
	public void OnLastoneMinimizePath(String url, String tit, int time,
			String mim, String Mode, int Moder, double ratio) {
		Intent intent = new Intent(this, MPlayerPopupService.class);
		YoutubeItem urlb = new YoutubeItem();
		urlb.DownloadUrl = url;
		this.url = url;
		intent.putExtra("Mode", Mode);
		intent.putExtra("Moder", Moder);
		intent.putExtra("ratio", ratio);
		intent.putExtra("path", url);
		intent.putExtra("tit", tit);
		intent.putExtra("mim", mim);
		intent.putExtra("time", time);
		startService(intent);

	}

	/**
	 * Hands a minimized list popup to MPlayerPopupService; the list is cast to Serializable, so a
	 * list type that is not serializable throws ClassCastException here.
	 */
	@Override
	public void OnLastoneMinimize(List<YoutubeItem> urls, YoutubeItem urlv,
			int time, String mode, int Moder, double ratio) {
		Intent intent = new Intent(this, MPlayerPopupService.class);
		intent.putExtra("Mode", mode);
		intent.putExtra("urls", (Serializable) urls);
		intent.putExtra("urlv", urlv);
		intent.putExtra("Moder", Moder);
		intent.putExtra("ratio", ratio);
		intent.putExtra("time", time);
		startService(intent);
	}


	/**
	 * Publishes the instance, registers the command receiver and the "NotifyPopup" receiver,
	 * creates both popup lists and starts call monitoring. Android calls onCreate before the first
	 * onStartCommand, which is why stackp is never null there.
	 */
	@Override
	public void onCreate()
	{
		pops = this;
		
		notifyServiceReceiver = new NotifyServiceReceiver();
		final IntentFilter commandFilter = new IntentFilter();
		commandFilter.addAction(SERVICECMD);
		commandFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
		commandFilter.addAction(TOGGLEPAUSE_ACTION);
		commandFilter.addAction(PAUSE_ACTION);
		commandFilter.addAction(NEXT_ACTION);
		commandFilter.addAction(PREVIOUS_ACTION);
		commandFilter.addAction(CYCLEREPEAT_ACTION);
		commandFilter.addAction(TOGGLESHUFFLE_ACTION);
		registerReceiver(mIntentReceiver, commandFilter);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("NotifyPopup");
		registerReceiver(notifyServiceReceiver, intentFilter);
		
		stack = new ArrayList<PlayerPopUp16>();
		stackp = new ArrayList<PlayerPopUp16>();
		title = "";
		callHelper = new CallHelper(this);
		callHelper.start();
		super.onCreate();
	}

	/**
	 * Restores the most recently stacked popup and removes it from stack; it does nothing when
	 * stack is empty.
	 */
	public void onnote() {

		if (stack.size() > 0) {
			PlayerPopUp16 pop = (PlayerPopUp16) stack.get(stack.size() - 1);
			pop.returnShow();
			stack.remove(stack.size() - 1);
		}

	}

	/**
	 * A popup pushes itself here so that a later "note" start can restore it.
	 */
	@Override
	public void OnStack(PlayerPopUp16 pop) {
		stack.add(pop);
	}
	
	

	/**
	 * Broadcast route for the same commands; unlike onStartCommand it never rebuilds the
	 * notification. Toggle-pause, cycle-repeat, shuffle and favorite do nothing here, and stop
	 * with CMDNOTIF 3 only drops foreground state without closing popups.
	 */
	private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() 
	{
		
		@Override
		public void onReceive(Context context, Intent intent) 
		{
			final String action = intent.getAction();
			final String cmd = intent.getStringExtra("command");
			if (CMDNEXT.equals(cmd)
					|| NEXT_ACTION.equals(action)) 
			{
				if (stackp.size() > 0) 
				{
					stackp.get(stackp.size() - 1).getPlayer().NextTrack();

				}
			} 
			else if (CMDPREVIOUS.equals(cmd)
					|| PREVIOUS_ACTION.equals(action)) 
			{
				if (stackp.size() > 0) 
				{
					stackp.get(stackp.size() - 1).getPlayer().PerviousTrack();
				}
			} 
			else if (CMDTOGGLEPAUSE.equals(cmd)|| TOGGLEPAUSE_ACTION.equals(action)) 
			{
			} 
			else if (CMDPAUSE.equals(cmd) || PAUSE_ACTION.equals(action)) 
			{
				if (stackp.size() > 0) 
				{
					stackp.get(stackp.size() - 1).getPlayer().Puase();
				}
			} 
			else if (CMDPLAY.equals(cmd)) 
			{
				// Like the other branches, this does nothing when no popup is open.
				if (stackp.size() > 0) 
				{
					stackp.get(stackp.size() - 1).getPlayer().getPlayer().start();
				}
			} 
			else if (CMDSTOP.equals(cmd)) 
			{
				if (intent.getIntExtra(CMDNOTIF, 0) == 3) 
				{
					stopForeground(true);
				}
			} 
			else if (CMDTOGGLEFAVORITE.equals(cmd)) 
			{

			} 
			else if (CMDCYCLEREPEAT.equals(cmd)|| CYCLEREPEAT_ACTION.equals(action)) 
			{
			}
			else if (CMDTOGGLESHUFFLE.equals(cmd)|| TOGGLESHUFFLE_ACTION.equals(action))
			{

			}
		}
	};
	
	/**
	 * Asks the runtime for a garbage collection after the platform callback.
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Runtime.getRuntime().gc();
	}
	
	/**
	 * Saves the title and playlist flag first, because onLoaded reads them when the image arrives.
	 * The image is the hqdefault.jpg thumbnail of the given video id on the YouTube image host.
	 */
	public void loadbitmap(String idvideo,String titles,boolean isplay)
	{
		this.title = titles;
		this.isplaylist = isplay;
		ImageLoader imageLoader = new ImageLoader(this);
		String url = "http://i3.ytimg.com/vi/"+idvideo+"/hqdefault.jpg";
				imageLoader.DisplayImage(url, this);
	}
	
	/**
	 * Builds the compact and expanded RemoteViews and wires each button to a broadcast to
	 * MediaButtonIntentReceiver. Each button's PendingIntent uses its CMDNOTIF number as the
	 * request code (1, 2, 20, 4, 3), because intents that differ only in extras match the same
	 * PendingIntent and FLAG_UPDATE_CURRENT would overwrite the extras. Only API 16+ posts the
	 * result, under id 1102.
	 */
	private void updateNotification(String ArtistName,String TrackName,String AlbumName)
	{
			RemoteViews views = new RemoteViews(getPackageName(),
					R.layout.status_bar);
			RemoteViews bigViews = new RemoteViews(getPackageName(),
					R.layout.status_bar_expanded);
			
			
			// Icon and album-art visibility are switched only in the compact view; the expanded
			// view just receives the image.
			if (albumArt != null) 
			{
				views.setViewVisibility(R.id.status_bar_icon,View.GONE);
				views.setViewVisibility(R.id.status_bar_album_art,View.VISIBLE);
				views.setImageViewBitmap(R.id.status_bar_album_art, albumArt);
				bigViews.setImageViewBitmap(R.id.status_bar_album_art, albumArt);
			} else 
			{
				views.setViewVisibility(R.id.status_bar_icon,View.VISIBLE);
				views.setViewVisibility(R.id.status_bar_album_art,View.GONE);
				views.setImageViewResource(R.id.status_bar_album_art,R.drawable.ic_launcher2);
				bigViews.setImageViewResource(R.id.status_bar_album_art,R.drawable.ic_launcher2);
			}

			// Pause/resume intent
			
			views.setImageViewResource(R.id.status_bar_play,
					mIsSupposedToBePlaying ? R.drawable.holo_dark_play: R.drawable.holo_dark_pause);
			bigViews.setImageViewResource(R.id.status_bar_play,
					mIsSupposedToBePlaying?  R.drawable.holo_dark_play : R.drawable.holo_dark_pause);
			

			
			ComponentName rec = new ComponentName(this.getPackageName(),
					MediaButtonIntentReceiver.class.getName());
			
			
			// One Intent is reused for every button, so its CMDNOTIF and key-event extras are
			// overwritten before each getBroadcast call.
			Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
			mediaButtonIntent.putExtra(CMDNOTIF, 1);
			mediaButtonIntent.setComponent(rec);
			KeyEvent mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
			mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
			PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), 1, mediaButtonIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(R.id.status_bar_play,
					mediaPendingIntent);
			bigViews.setOnClickPendingIntent(R.id.status_bar_play,
					mediaPendingIntent);
			// Next intent
			mediaButtonIntent.putExtra(CMDNOTIF, 2);
			mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_MEDIA_NEXT);
			mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
			// In playlist mode this code-2 PendingIntent is bound to the next button. Outside that
			// mode it is recreated below with request code 2 and KEYCODE_0, and the update
			// replaces these extras.
			mediaPendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), 2, mediaButtonIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// Playlist layout: previous and repeat buttons are visible, next shows the next icon,
			// and repeat sends CMDNOTIF 20 with the icon picked by rep.
			if (isplaylist) {
				
				views.setViewVisibility(R.id.status_bar_prev, View.VISIBLE);
				bigViews.setViewVisibility(R.id.status_bar_prev, View.VISIBLE);
				views.setViewVisibility(R.id.status_bar_repeet, View.VISIBLE);
				bigViews.setViewVisibility(R.id.status_bar_repeet, View.VISIBLE);
				views.setImageViewResource(R.id.status_bar_next,
						R.drawable.holo_dark_next);
				bigViews.setImageViewResource(R.id.status_bar_next,
						R.drawable.holo_dark_next);
				views.setOnClickPendingIntent(R.id.status_bar_next,
						mediaPendingIntent);
				bigViews.setOnClickPendingIntent(R.id.status_bar_next,
						mediaPendingIntent);
				mediaButtonIntent.putExtra(CMDNOTIF, 20);
				mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN,
						KeyEvent.KEYCODE_0);
				mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
				mediaPendingIntent = PendingIntent.getBroadcast(
						getApplicationContext(), 20, mediaButtonIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				views.setOnClickPendingIntent(R.id.status_bar_repeet,
						mediaPendingIntent);
				bigViews.setOnClickPendingIntent(R.id.status_bar_repeet,
						mediaPendingIntent);
				if (rep == 0) {
					views.setImageViewResource(R.id.status_bar_repeet,
							R.drawable.holo_dark_repeat_normal);
					bigViews.setImageViewResource(R.id.status_bar_repeet,
							R.drawable.holo_dark_repeat_normal);
				} else if (rep == 1) {
					views.setImageViewResource(R.id.status_bar_repeet,
							R.drawable.holo_light_repeat_one);
					bigViews.setImageViewResource(R.id.status_bar_repeet,
							R.drawable.holo_light_repeat_one);
				}  else if (rep == 2) {
					views.setImageViewResource(R.id.status_bar_repeet,
							R.drawable.holo_light_repeat_all);
					bigViews.setImageViewResource(R.id.status_bar_repeet,
							R.drawable.holo_light_repeat_all);
				}

			}
			else
			{
				views.setViewVisibility(R.id.status_bar_prev, View.GONE);
				bigViews.setViewVisibility(R.id.status_bar_prev, View.GONE);
				views.setViewVisibility(R.id.status_bar_repeet, View.GONE);
				bigViews.setViewVisibility(R.id.status_bar_repeet, View.GONE);
				
				// Single-video layout: previous and repeat are hidden and the next button shows
				// the repeat state of repeet, sending CMDNOTIF 2 with KEYCODE_0.
				if (!repeet) {
					views.setImageViewResource(R.id.status_bar_next,
							R.drawable.holo_dark_repeat_normal);
					bigViews.setImageViewResource(R.id.status_bar_next,
							R.drawable.holo_dark_repeat_normal);
				} else {
					views.setImageViewResource(R.id.status_bar_next,
							R.drawable.holo_light_repeat_one);
					bigViews.setImageViewResource(R.id.status_bar_next,
							R.drawable.holo_light_repeat_one);
				}
				mediaButtonIntent.putExtra(CMDNOTIF, 2);
				mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN,
						KeyEvent.KEYCODE_0);
				mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
				mediaPendingIntent = PendingIntent.getBroadcast(
						getApplicationContext(), 2, mediaButtonIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				views.setOnClickPendingIntent(R.id.status_bar_next,
						mediaPendingIntent);
				bigViews.setOnClickPendingIntent(R.id.status_bar_next,
						mediaPendingIntent);
			}
			// Previous intent
			mediaButtonIntent.putExtra(CMDNOTIF, 4);
			// Attached to the previous button in both layouts, including the single-video layout
			// where that button is hidden.
			mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_MEDIA_PREVIOUS);
			mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
			mediaPendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), 4, mediaButtonIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			bigViews.setOnClickPendingIntent(R.id.status_bar_prev,
					mediaPendingIntent);
			views.setOnClickPendingIntent(R.id.status_bar_prev,
					mediaPendingIntent);
			// Close intent
			mediaButtonIntent.putExtra(CMDNOTIF, 3);
			// The close button sends CMDNOTIF 3, the value for which onStartCommand's stop branch
			// closes every popup and stops the service.
			mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_MEDIA_STOP);
			mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
			mediaPendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), 3, mediaButtonIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(R.id.status_bar_collapse,
					mediaPendingIntent);
			bigViews.setOnClickPendingIntent(R.id.status_bar_collapse,
					mediaPendingIntent);
			// Update the strings for the information
			views.setTextViewText(R.id.status_bar_track_name, TrackName);
			bigViews.setTextViewText(R.id.status_bar_track_name, TrackName);
			views.setTextViewText(R.id.status_bar_artist_name, ArtistName);
			bigViews.setTextViewText(R.id.status_bar_artist_name, ArtistName);
			// The album name has a field only in the expanded layout.
			bigViews.setTextViewText(R.id.status_bar_album_name, AlbumName);
			
			// Assigning flags replaces the builder's defaults with FLAG_ONGOING_EVENT. Tapping the
			// body broadcasts "NotifyPopup" with RQS 1, and startForeground under id 1102 posts or
			// replaces the notification.
			if (android.os.Build.VERSION.SDK_INT >= 16)
			{
				status = new Notification.Builder(this).build();
				status.contentView = views;
				status.bigContentView = bigViews;
				status.flags = Notification.FLAG_ONGOING_EVENT;
				status.icon = R.drawable.float2;
				
				Intent notifyIntent = new Intent();
				notifyIntent.setAction("NotifyPopup");
				notifyIntent.putExtra("RQS", 1);

				PendingIntent pi = PendingIntent.getBroadcast(this, 0, notifyIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				status.contentIntent = pi;

				startForeground(1102, status);
			}

			
	}
	
	
	/**
	 * The same views and buttons as updateNotification, but posted under id 1103 with a content
	 * intent that brings PlayerManegarV to the front. Below API 16 it delegates to playNew,
	 * passing ArtistName as the title.
	 */
	public void updateNotificationPlay(String ArtistName,String TrackName,String AlbumName)
	{
			RemoteViews views = new RemoteViews(getPackageName(),
					R.layout.status_bar);
			RemoteViews bigViews = new RemoteViews(getPackageName(),
					R.layout.status_bar_expanded);
			
			
			if (albumArt != null) 
			{
				views.setViewVisibility(R.id.status_bar_icon,View.GONE);
				views.setViewVisibility(R.id.status_bar_album_art,View.VISIBLE);
				views.setImageViewBitmap(R.id.status_bar_album_art, albumArt);
				bigViews.setImageViewBitmap(R.id.status_bar_album_art, albumArt);
			} else 
			{
				views.setViewVisibility(R.id.status_bar_icon,View.VISIBLE);
				views.setViewVisibility(R.id.status_bar_album_art,View.GONE);
				views.setImageViewResource(R.id.status_bar_album_art,R.drawable.ic_launcher2);
				bigViews.setImageViewResource(R.id.status_bar_album_art,R.drawable.ic_launcher2);
			}

			// Pause/resume intent
			
			views.setImageViewResource(R.id.status_bar_play,
					mIsSupposedToBePlaying  ? R.drawable.holo_dark_play : R.drawable.holo_dark_pause);
			bigViews.setImageViewResource(R.id.status_bar_play,
					mIsSupposedToBePlaying?  R.drawable.holo_dark_play : R.drawable.holo_dark_pause);
			

			
			ComponentName rec = new ComponentName(this.getPackageName(),
					MediaButtonIntentReceiver.class.getName());
			
			
			Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
			mediaButtonIntent.putExtra(CMDNOTIF, 1);
			mediaButtonIntent.setComponent(rec);
			KeyEvent mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
			mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
			PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), 1, mediaButtonIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(R.id.status_bar_play,
					mediaPendingIntent);
			bigViews.setOnClickPendingIntent(R.id.status_bar_play,
					mediaPendingIntent);
			// Next intent
			mediaButtonIntent.putExtra(CMDNOTIF, 2);
			mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_MEDIA_NEXT);
			mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
			mediaPendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), 2, mediaButtonIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			if (isplaylist) {
				
				views.setViewVisibility(R.id.status_bar_prev, View.VISIBLE);
				bigViews.setViewVisibility(R.id.status_bar_prev, View.VISIBLE);
				views.setViewVisibility(R.id.status_bar_repeet, View.VISIBLE);
				bigViews.setViewVisibility(R.id.status_bar_repeet, View.VISIBLE);
				views.setImageViewResource(R.id.status_bar_next,
						R.drawable.holo_dark_next);
				bigViews.setImageViewResource(R.id.status_bar_next,
						R.drawable.holo_dark_next);
				views.setOnClickPendingIntent(R.id.status_bar_next,
						mediaPendingIntent);
				bigViews.setOnClickPendingIntent(R.id.status_bar_next,
						mediaPendingIntent);
				mediaButtonIntent.putExtra(CMDNOTIF, 20);
				mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN,
						KeyEvent.KEYCODE_0);
				mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
				mediaPendingIntent = PendingIntent.getBroadcast(
						getApplicationContext(), 20, mediaButtonIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				views.setOnClickPendingIntent(R.id.status_bar_repeet,
						mediaPendingIntent);
				bigViews.setOnClickPendingIntent(R.id.status_bar_repeet,
						mediaPendingIntent);
				if (rep == 0) {
					views.setImageViewResource(R.id.status_bar_repeet,
							R.drawable.holo_dark_repeat_normal);
					bigViews.setImageViewResource(R.id.status_bar_repeet,
							R.drawable.holo_dark_repeat_normal);
				} else if (rep == 1) {
					views.setImageViewResource(R.id.status_bar_repeet,
							R.drawable.holo_light_repeat_one);
					bigViews.setImageViewResource(R.id.status_bar_repeet,
							R.drawable.holo_light_repeat_one);
				}  else if (rep == 2) {
					views.setImageViewResource(R.id.status_bar_repeet,
							R.drawable.holo_light_repeat_all);
					bigViews.setImageViewResource(R.id.status_bar_repeet,
							R.drawable.holo_light_repeat_all);
				}

			}
			else
			{
				views.setViewVisibility(R.id.status_bar_prev, View.GONE);
				bigViews.setViewVisibility(R.id.status_bar_prev, View.GONE);
				views.setViewVisibility(R.id.status_bar_repeet, View.GONE);
				bigViews.setViewVisibility(R.id.status_bar_repeet, View.GONE);
				
				if (!repeet) {
					views.setImageViewResource(R.id.status_bar_next,
							R.drawable.holo_dark_repeat_normal);
					bigViews.setImageViewResource(R.id.status_bar_next,
							R.drawable.holo_dark_repeat_normal);
				} else {
					views.setImageViewResource(R.id.status_bar_next,
							R.drawable.holo_light_repeat_one);
					bigViews.setImageViewResource(R.id.status_bar_next,
							R.drawable.holo_light_repeat_one);
				}
				mediaButtonIntent.putExtra(CMDNOTIF, 2);
				mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN,
						KeyEvent.KEYCODE_0);
				mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
				mediaPendingIntent = PendingIntent.getBroadcast(
						getApplicationContext(), 2, mediaButtonIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				views.setOnClickPendingIntent(R.id.status_bar_next,
						mediaPendingIntent);
				bigViews.setOnClickPendingIntent(R.id.status_bar_next,
						mediaPendingIntent);
			}
			// Previous intent
			mediaButtonIntent.putExtra(CMDNOTIF, 4);
			mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_MEDIA_PREVIOUS);
			mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
			mediaPendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), 4, mediaButtonIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			bigViews.setOnClickPendingIntent(R.id.status_bar_prev,
					mediaPendingIntent);
			views.setOnClickPendingIntent(R.id.status_bar_prev,
					mediaPendingIntent);
			// Close intent
			mediaButtonIntent.putExtra(CMDNOTIF, 3);
			mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_MEDIA_STOP);
			mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
			mediaPendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), 3, mediaButtonIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(R.id.status_bar_collapse,
					mediaPendingIntent);
			bigViews.setOnClickPendingIntent(R.id.status_bar_collapse,
					mediaPendingIntent);
			// Update the strings for the information
			views.setTextViewText(R.id.status_bar_track_name, TrackName);
			bigViews.setTextViewText(R.id.status_bar_track_name, TrackName);
			views.setTextViewText(R.id.status_bar_artist_name, ArtistName);
			bigViews.setTextViewText(R.id.status_bar_artist_name, ArtistName);
			bigViews.setTextViewText(R.id.status_bar_album_name, AlbumName);
			
			if (Build.VERSION.SDK_INT >= 16)
			{
				status2 = new Notification.Builder(this).build();
				status2.contentView = views;
				status2.bigContentView = bigViews;
				status2.flags = Notification.FLAG_ONGOING_EVENT;
				status2.icon = R.drawable.float2;
				// Request code 0 with no flags returns an existing matching PendingIntent
				// unchanged if one exists.
				status2.contentIntent = PendingIntent.getActivity(this, 0,
						new Intent(this,PlayerManegarV.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT), 0);
				Intent notifyIntent = new Intent();
				notifyIntent.setAction("NotifyPopup");
				notifyIntent.putExtra("RQS", 2);

				startForeground(1103, status2);
			}
			else
			{
				playNew(ArtistName);
			}

			
	}
		
	/**
	 * ImageLoader callback. On API 16+ it patches the existing status views with the bitmap and
	 * title and reposts them, then rebuilds through updateNotification, which now sees albumArt;
	 * both steps are skipped while cantupdate is true. Below API 16 the bitmap is only stored.
	 */
	@Override
	public void onLoaded(Bitmap bm) 
	{
		this.albumArt = bm;
		if (Build.VERSION.SDK_INT >= 16)
		{
			stopForeground(false);
			if (status != null)
			{
				status.contentView.setImageViewBitmap(R.id.status_bar_album_art,albumArt);
				status.bigContentView.setImageViewBitmap(R.id.status_bar_album_art, albumArt);
				
				status.contentView.setTextViewText(R.id.status_bar_artist_name, title);
				status.bigContentView.setTextViewText(R.id.status_bar_artist_name, title);
				NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				if (!cantupdate) 
				{
					mManager.notify(1102, status);
					this.startForeground(1102, status);
				}
			}
			if (!cantupdate)
			{
				updateNotification(this.title,"Viral Pop-up","");
			}
		}
	}

	/**
	 * Gives bound clients this service instance and the static MediaPlayer.
	 */
	public class LocalBinder extends Binder {
		public PlayerPopupService_16 getServerInstance() {
			return PlayerPopupService_16.this;
		}

		public MediaPlayer mpManegar() {
			return mpManegar;
		}
	}
	
	
	/**
	 * Pauses every popup when the phone rings or an outgoing call starts, and on return to idle
	 * toggles the top popup back on only if it was playing before.
	 */
	public class CallHelper 
	{
	    private Context ctx;
	    private OutgoingReceiver outgoingReceiver;
	    private CallStateListener callStateListener;
	    private TelephonyManager tm;
	    // Whether the top popup was playing when a call paused it; only then does the end of the
	    // call play it again.
	    private boolean playingBeforeCall;
	    
	    public CallHelper (Context ctx) 
	    {
	        this.ctx = ctx;
	        this.callStateListener = new CallStateListener();
	        this.outgoingReceiver = new OutgoingReceiver();
	    }
	    
	    /**
	     * Must be paired with stop(), which onDestroy calls; it registers both the call-state
	     * listener and the outgoing-call receiver on the given context.
	     */
	    public void start()
	    {
	        // enable call state listener
	        tm = (TelephonyManager) ctx.getSystemService(TELEPHONY_SERVICE);
	        tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
	        // enable outgoing call broadcast listener
	        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
	        ctx.registerReceiver(outgoingReceiver, intentFilter);
	    }
	    
	    public void stop()
	    {
	        // disable call state listener
	        tm.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
	        // disable outgoing call broadcast listener
	        ctx.unregisterReceiver(outgoingReceiver);
	    }
	    
	    
	    private class CallStateListener extends PhoneStateListener 
	    {

	        public void onCallStateChanged(int state, String incomingNumber) 
	        {
	        	
	            switch (state)
	            {
	            case TelephonyManager.CALL_STATE_RINGING:
	            {
	                //Incoming call: Pause music
	            	if (stackp.size() > 0) 
	            	{
						// Only the last popup's playing state is recorded, but every popup is
						// paused. Each step has its own try so that one failing popup does not
						// stop the loop. Using |= keeps the flag true when an outgoing call and a
						// ringing state both arrive before idle.
						for (int i=0; i<stackp.size(); i++)
						{
							try
							{
								if (i == stackp.size() - 1)
									playingBeforeCall |= stackp.get(i).getPlayer().getPlayer().isPlaying();
								stackp.get(i).getPlayer().Puase();
							}
							catch (Exception e)
							{
								
							}
						}
					}
	            	break;
	            }
	            // Idle also clears the flag, so the next call starts from a clean state.
	            case TelephonyManager.CALL_STATE_IDLE:
	            {
	                //Phone idle, start music back up
	            	if (stackp.size() > 0 && playingBeforeCall) 
					{
	            		// This is a toggle, not a resume, so it runs only when the call paused the
	            		// top popup while it was playing. CALL_STATE_IDLE is also reported with no
	            		// call in progress, and then nothing changes.
	            		stackp.get(stackp.size() - 1).getPlayer().Playpuaseupdatde();
					}
	            	playingBeforeCall = false;
	                break;
	            }
	            default:
	                break;
	            }
	        }
	    }

	    /**
	     * An outgoing call pauses the popups the same way as the ringing state and records the top
	     * popup's state for the resume on idle.
	     */
	    public class OutgoingReceiver extends  BroadcastReceiver 
	    {
			@Override
			public void onReceive(Context context, Intent intent) 
			{
				if (stackp.size() > 0) 
            	{
					for (int i=0; i<stackp.size(); i++)
					{
						try
						{
							if (i == stackp.size() - 1)
								playingBeforeCall |= stackp.get(i).getPlayer().getPlayer().isPlaying();
							stackp.get(i).getPlayer().Puase();
						}
						catch (Exception e)
						{
							
						}
					}
				}
			}
	    }
	}



	
}
