/*
 * Runs a foreground service that hosts floating video popups (PlayerPopUp objects) and routes
 * playback commands to them. Commands arrive as start intents in onStartCommand or as broadcasts
 * to mIntentReceiver, and most of them act only on the last entry of the static stackp list, the
 * most recently opened popup. When an intent carries no command, its EXTRA_BB string picks a
 * builder method; the builder reads the extras, constructs a PlayerPopUp, registers this service
 * as its listener and appends it to stackp. updateNotification builds the ongoing notification,
 * whose buttons send media-button broadcasts tagged with a buttonId, and CallHelper pauses popups
 * during phone calls. onCreate must run before any command because it creates both popup lists and
 * registers the receivers.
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
import com.Prinevik.playervxm.YoutubeItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the listener for its popups (closing, minimizing, parking) and as the callback for the
 * thumbnail loader, so popups and the loader report back into this service's state.
 */
public class PlayerPopupService extends Service implements PlayerPopUp.LiestenColseService, ImageLoader.Loader {


	/**
	 * Points to the instance that ran onCreate most recently, so other code can reach the running
	 * service statically.
	 */
	public static PlayerPopupService pops;
	/**
	 * Counts popups opened by non-"note" starts; play() and playNew() raise it and OnLastoneClose
	 * lowers it, never below 0.
	 */
	public static int count = 0;
	/**
	 * Static list of open popups in opening order. The last element receives next, previous,
	 * pause, play and toggle commands; an empty list turns those commands into no-ops.
	 */
	public static ArrayList<PlayerPopUp> stackp;
	/**
	 * Holds the video id most recently passed to a builder method.
	 */
	String Video_ID;
	private boolean isPlaying;
	private View popupView;
	private WindowManager wmgr;
	private WindowManager.LayoutParams param;
	private WindowManager.LayoutParams paramprev;
	private GestureDetector gDetector;
	private Notification status;
	private Notification status2;
	Class<?> notf;
	Bitmap b;
	/**
	 * Repeat toggle for single videos; each cycle-repeat command flips it, and in non-playlist
	 * mode it picks the icon on the notification's next slot.
	 */
	private boolean repeet;
	private String title;
	/**
	 * True while the current popup came from one of the three playlist modes; it shows or hides
	 * the previous and repeat buttons in the notification.
	 */
	private boolean isplaylist = false;
	/**
	 * Keeps the last EXTRA_BB value so play() can skip counting "note" starts.
	 */
	private String s;
	/**
	 * Application context, recorded again by every builder method.
	 */
	private Context act;
	/**
	 * Static player returned to bound clients through LocalBinder.mpManegar().
	 */
	public static MediaPlayer mpManegar;
	/**
	 * Flipped by each toggle-pause command. While true the play button shows holo_dark_play, while
	 * false holo_dark_pause; it starts false, so the first toggle switches the icon to
	 * holo_dark_play.
	 */
	public boolean mIsSupposedToBePlaying;
	boolean isfull = false;
	private CallHelper callHelper;
	private NotifyServiceReceiver notifyServiceReceiver;
	public static final int PLAYBACKSERVICE_STATUS = 1;
	
	public static final int NOW = 1;
	public static final int NEXT = 2;
	public static final int LAST = 3;

	// Repeat is turned off.
	public static final int REPEAT_NONE = 0;
	// Track says it's repeating the current song.
	public static final int REPEAT_CURRENT = 1;
	// Track says it's repeating the whole queue.
	public static final int REPEAT_ALL = 2;

	// Shuffling is turned off.
	public static final int SHUFFLE_NONE = 0;
	// Shuffling is set to normal.
	public static final int SHUFFLE_NORMAL = 1;
	// Shuffling is set to auto.
	public static final int SHUFFLE_AUTO = 2;

	public static final String REPEATMODE_CHANGED = "com.andrew.apolloMod.repeatmodechanged";
	public static final String SHUFFLEMODE_CHANGED = "com.andrew.apolloMod.shufflemodechanged";

	/**
	 * Action of the command broadcast registered in onCreate; the command itself is read from the
	 * CMDNAME extra ("command") and compared with the CMD values below.
	 */
	public static final String SERVICECMD = "com.andrew.apolloMod.musicservicecommand";
	public static final String CMDNAME = "command";
	/**
	 * Extra key holding the notification button number; the stop branch reads it, and
	 * updateNotification writes values 1, 2, 3, 4 and 20 into it.
	 */
	public static final String CMDNOTIF = "buttonId";
	public static final String CMDNEXT = "next";
	public static final String CMDPREVIOUS = "previous";
	public static final String CMDTOGGLEPAUSE = "togglepause";
	public static final String CMDPAUSE = "pause";
	public static final String CMDPLAY = "play";
	public static final String CMDSTOP = "stop";
	public static final String CMDCYCLEREPEAT = "cyclerepeat";
	public static final String CMDTOGGLESHUFFLE = "toggleshuffle";
	public static final String CMDTOGGLEFAVORITE = "togglefavorite";


	public static final String REFRESH_PROGRESSBAR = "com.andrew.apolloMod.refreshprogessbar";
	public static final String PROGRESSBAR_CHANGED = "com.andrew.apolloMod.progressbarchnaged";
	
	
	/**
	 * Actions accepted in place of a command extra: onStartCommand and mIntentReceiver test each
	 * command both as an extra and as an action.
	 */
	public static final String NEXT_ACTION = "com.andrew.apolloMod.musicservicecommand.next";
	public static final String PREVIOUS_ACTION = "com.andrew.apolloMod.musicservicecommand.previous";
	public static final String TOGGLEPAUSE_ACTION = "com.andrew.apolloMod.musicservicecommand.togglepause";
	public static final String PAUSE_ACTION = "com.andrew.apolloMod.musicservicecommand.pause";
	public static final String CYCLEREPEAT_ACTION = "com.andrew.apolloMod.musicservicecommand.cyclerepeat";
	public static final String TOGGLESHUFFLE_ACTION = "com.andrew.apolloMod.musicservicecommand.toggleshuffle";

	public static final String PLAYSTATE_CHANGED = "com.andrew.apolloMod.playstatechanged";
	public static final String META_CHANGED = "com.andrew.apolloMod.metachanged";
	public static final String QUEUE_CHANGED = "com.andrew.apolloMod.queuechanged";

	public static final String APOLLO_PACKAGE_NAME = "com.andrew.apolloMod";

	public static final String MUSIC_PACKAGE_NAME = "com.android.music";

	public static final String FAVORITE_CHANGED = "com.andrew.apolloMod.favoritechanged";

	private static final int MAX_HISTORY_SIZE = 100;

	public static final String EXTRA_PlayList = "Playlist";
	/**
	 * The key strings differ from the constant names: EXTRA_Mode is the "EXTRA_BB" key that
	 * onStartCommand reads to choose the popup kind.
	 */
	public static final String EXTRA_IDVedio = "EXTRA_PLAYLIST";
	public static final String EXTRA_Title = "EXTRA_SHUFFLE";
	public static final String EXTRA_Mode = "EXTRA_BB";
	public static final String EXTRA_Prog = "EXTRA_prog";
	public static final String EXTRA_hight = "EXTRA_higt";
	public static final String EXTRA_res = "EXTRA_res";
	public static final String EXTRA_MIM = "EXTRA_MIme";

	private static final int RELEASE_WAKELOCK = 2;

	private static final int SERVER_DIED = 3;
	private static final int TRACK_ENDED = 1;
	private static final int TRACK_WENT_TO_NEXT = 7;
	private static final int FADEDOWN = 5;
	private static final int FADEUP = 6;
	private static final int FOCUSCHANGE = 4;

	private boolean mPausedByTransientLossOfFocus;
	/**
	 * Path saved by OnLastoneMinimizePath and passed on by the "Path2" branch of
	 * PlayerPopupServic4.
	 */
	private String url;

	/**
	 * Handles both player commands and popup launches in one pass: it first derives isplaylist
	 * from EXTRA_BB, then dispatches on the command extra or action, and finally calls play() and
	 * updateNotification. Only the toggle-pause path (on SDK 16 and up, when a notification
	 * exists) and the stop path with buttonId 3 return early and skip those final steps.
	 * START_NOT_STICKY means the system does not restart the service with a null intent after it
	 * is killed.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// Overwritten on every start, so a command intent without EXTRA_BB sets s to null and
		// play() then does not count it as a new popup.
		s = intent.getStringExtra("EXTRA_BB");
		if (s != null) {
			// Only these three modes count as playlists; a null EXTRA_BB keeps the previous
			// isplaylist value, so a bare command does not change the notification layout.
			if (intent.getStringExtra("EXTRA_BB").equals("Playlist") 
					|| intent.getStringExtra("EXTRA_BB").equals("Playlistr")
					|| intent.getStringExtra("EXTRA_BB").equals("Playlistrr")) {
				isplaylist = true;
			} else {
				isplaylist = false;
			}
		}
   
		if (intent!=null){
			final String action = intent.getAction();
		
			final String cmd = intent.getStringExtra("command");
			if (CMDNEXT.equals(cmd) || NEXT_ACTION.equals(action)) {
				// Only the top popup moves to its next track; with an empty stackp nothing
				// happens.
				if (stackp.size() > 0) 
					stackp.get(stackp.size() - 1).getPlayer().NextTrack();
				
			} else if (CMDPREVIOUS.equals(cmd) || PREVIOUS_ACTION.equals(action)) {
				if (stackp.size() > 0)
					stackp.get(stackp.size() - 1).getPlayer().PerviousTrack();
				
			} else if (CMDTOGGLEPAUSE.equals(cmd) || TOGGLEPAUSE_ACTION.equals(action)) {
				 
				// Below SDK 16 this command changes nothing here and falls through to play() and
				// updateNotification.
				if (Build.VERSION.SDK_INT >= 16) {
					
					 if (stackp.size() > 0)
						 			stackp.get(stackp.size() - 1).getPlayer().Playpuaseupdatde();
					
				
					// The flag is flipped regardless of whether a popup exists; it drives only the
					// notification icon.
					if (mIsSupposedToBePlaying) {
						mIsSupposedToBePlaying = false;
						
					} else {
						mIsSupposedToBePlaying = true;
						
					}
					// Drops foreground state while keeping the notification, so the edited status
					// can be posted again under id 1102 and made foreground once more.
					stopForeground(false);
					// If no notification has been built yet, control falls through to play() and
					// updateNotification, which build one.
					if (status != null) {

						status.contentView.setImageViewResource(R.id.status_bar_play, mIsSupposedToBePlaying ? R.drawable.holo_dark_play : R.drawable.holo_dark_pause);
						status.bigContentView.setImageViewResource(R.id.status_bar_play, mIsSupposedToBePlaying ? R.drawable.holo_dark_play: R.drawable.holo_dark_pause);

						NotificationManager mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
						mManager.notify(1102, status);
						startForeground(1102, status);
						// Returning here keeps a toggle from reaching play(), so count is not
						// raised and the edited notification is not replaced by a rebuilt one.
						return START_NOT_STICKY;
					}
				}

			} else if (CMDPAUSE.equals(cmd) || PAUSE_ACTION.equals(action)) {
				if (stackp.size() > 0)
					stackp.get(stackp.size() - 1).getPlayer().Puase();

			} else if (CMDPLAY.equals(cmd)) {
				if (stackp.size() > 0)
					stackp.get(stackp.size() - 1).getPlayer().getPlayer().start();

			} else if (CMDSTOP.equals(cmd)) {
				// buttonId 3 is the value updateNotification attaches to the collapse button. A
				// stop without it does nothing here and continues to play() and the notification
				// update.
				int buttonId = intent.getIntExtra("buttonId", 0);
				
				if (buttonId == 3) {
					stopForeground(true);
					// Closes popups from the oldest to the newest before the service stops itself.
					for (int i = 0; i < stackp.size(); i++) {
						stackp.get(i).OnCloseMenaul();
						
					}
					stopSelf();
					return START_NOT_STICKY;
				}

			} else if (CMDTOGGLEFAVORITE.equals(cmd)) {

			} else if (CMDCYCLEREPEAT.equals(cmd) || CYCLEREPEAT_ACTION.equals(action)) {
				
				// Both repeat states change on every command whatever the mode: repeet flips, and
				// rep cycles 0, 1, 2, 0. For example rep 2 becomes 0, which turns both looping
				// flags off on the top popup.
				repeet = !repeet;
				if (rep < 2) {
					rep++;
				} else{
					rep =0;
				}
					
				// In playlist mode rep 2 loops the whole playlist, rep 1 loops the current track,
				// and rep 0 turns both off.
				if (isplaylist) {
					if (rep == 2) {
						if (stackp.size() > 0)
							stackp.get(stackp.size() - 1).getPlayer().Setloopingplaylist(true);
					} else if (rep == 0) {
						if (stackp.size() > 0) {
							stackp.get(stackp.size() - 1).getPlayer().Setlooping(false);
							stackp.get(stackp.size() - 1).getPlayer().Setloopingplaylist(false);
						}

					} else if (rep == 1) {

						// Clears playlist looping before enabling single-track looping, so only
						// one loop mode is active for rep 1.
						if (stackp.size() > 0) {
							stackp.get(stackp.size() - 1).getPlayer().Setloopingplaylist(false);
							stackp.get(stackp.size() - 1).getPlayer().Setlooping(true);
						}

					}
				} else {
					// Single videos have no playlist loop, so repeet is passed straight to
					// Setlooping.
					if (stackp.size() > 0)
						stackp.get(stackp.size() - 1).getPlayer().Setlooping(repeet);
				}
						
				
			} else if (CMDTOGGLESHUFFLE.equals(cmd) || TOGGLESHUFFLE_ACTION.equals(action)) {

			} else {
				// No player command: EXTRA_BB selects which kind of popup to open
				if (intent.getStringExtra("EXTRA_BB").equals("url")) {
					// "url" and "urlex" both reach PlayerPopupServic, which re-reads EXTRA_BB to
					// choose the constructor.
					PlayerPopupServic(intent);
				} else if (intent.getStringExtra("EXTRA_BB").equals("note")) {
					// "note" opens nothing new; it brings back the most recently parked popup.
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
					// A value that matches no branch creates no popup, but control still reaches
					// play() and the notification update.
					PlayerPopupService2(intent); 
				}
			}
		}
		
		// Reached by launches and by non-returning commands alike; play() raises count only when s
		// is non-null and not "note".
		play();
		// title stays "" until loadbitmap sets it, so the artist line starts empty.
		updateNotification(title, "Viral Pop-up", "");
		return START_NOT_STICKY;
	}

	/**
	 * Builds a popup for a single video from its id and title. The aspect pair comes from
	 * utls.getAspectpop, whose element 0 is cast to Integer and element 1 to Double; "urlex" also
	 * passes the mime extra. The starting progress comes from EXTRA_Prog, defaulting to 0.
	 */
	public void PlayerPopupServic(Intent intent) {
		act = getApplicationContext();
		String idvedio = intent.getStringExtra(EXTRA_IDVedio);
		String mim = intent.getStringExtra(EXTRA_MIM);
		String tit = intent.getStringExtra(EXTRA_Title);
		Video_ID = idvedio;
		if (!intent.getStringExtra(EXTRA_Mode).equals("urlex")) {
			PlayerPopUp	pop2 = new PlayerPopUp(getApplicationContext(),
					idvedio, tit, (Integer)utls.getAspectpop(this)[0], (Double)utls.getAspectpop(this)[1]);
			int prog = intent.getIntExtra(EXTRA_Prog, 0);
           // Registering this service as listener lets the popup report closing, minimizing and
           // parking back here.
           pop2.SetOnLiestenColseService(this);
			pop2.Setprogress(prog);
			stackp.add(pop2);
		} else {
			PlayerPopUp	pop2 = new PlayerPopUp(getApplicationContext(),
					idvedio, tit, mim, (Integer)utls.getAspectpop(this)[0], (Double)utls.getAspectpop(this)[1]);
			int prog = intent.getIntExtra(EXTRA_Prog, 0);
			pop2.Setprogress(prog);
		    pop2.SetOnLiestenColseService(this);
			stackp.add(pop2);

		}

	}

	/**
	 * "live" passes the resolution string and the height extra (240 when missing); "liveex" passes
	 * a true flag instead of those two values.
	 */
	public void PlayerPopupService2(Intent intent) {
		act = getApplicationContext();
		String idvedio = intent.getStringExtra(EXTRA_IDVedio);

		Video_ID = idvedio;
		if (!intent.getStringExtra(EXTRA_Mode).equals("liveex")) {
			PlayerPopUp	pop2 = new PlayerPopUp(getApplicationContext(),
					idvedio, intent.getStringExtra(EXTRA_res),
					intent.getIntExtra(EXTRA_hight, 240),
					(Integer)utls.getAspectpop(this)[0], (Double)utls.getAspectpop(this)[1]);
			pop2.SetOnLiestenColseService(this);
			stackp.add(pop2);
		} else {
			PlayerPopUp	pop2 = new PlayerPopUp(getApplicationContext(),
					idvedio, true, (Integer)utls.getAspectpop(this)[0], (Double)utls.getAspectpop(this)[1]);
			pop2.SetOnLiestenColseService(this);
			stackp.add(pop2);
		}

	}

	/**
	 * "Playlistr" builds a playlist popup from position, current item, time, playlist id, acc,
	 * ratio, Moder, the list of maps and the item list, and also passes the static
	 * Setting.mMediaPlayer and Setting.mUri. Missing numeric extras default to 0.
	 */
	public void PlayerPopupService51(Intent intent) {
		act = getApplicationContext();
		int pos = intent.getIntExtra("pos", 0);
		YoutubeItem urlv = (YoutubeItem) intent.getSerializableExtra("urlv");
		int time = intent.getIntExtra("time", 0);
		intent.getBooleanExtra("hide", false);
		String Idv = intent.getStringExtra("idpl");
		String acc = intent.getStringExtra("acc");
		double ratio = intent.getDoubleExtra("ratio", 0);
		int Moder = intent.getIntExtra("Moder", 0);
		ArrayList<HashMap<String, String>> Array = (ArrayList<HashMap<String, String>>) intent.getSerializableExtra("Array");
		List<YoutubeItem> urls = (List<YoutubeItem>) intent.getSerializableExtra("urls");
		PlayerPopUp pop2 = new PlayerPopUp(getApplicationContext(), Idv, acc, pos, Array, urls, urlv, time, Moder, ratio, Setting.mMediaPlayer,Setting.mUri);

		pop2.SetOnLiestenColseService(this);
		stackp.add(pop2);

	}
	
	/**
	 * "Playlistrr" reads the same extras as PlayerPopupService51 but builds the popup without the
	 * Setting player and uri.
	 */
	public void PlayerPopupService52(Intent intent) {
		act = getApplicationContext();
		int pos = intent.getIntExtra("pos", 0);
		YoutubeItem urlv = (YoutubeItem) intent.getSerializableExtra("urlv");
		int time = intent.getIntExtra("time", 0);
		intent.getBooleanExtra("hide", false);
		String Idv = intent.getStringExtra("idpl");
		String acc = intent.getStringExtra("acc");
		double ratio = intent.getDoubleExtra("ratio", 0);
		int Moder = intent.getIntExtra("Moder", 0);
		ArrayList<HashMap<String, String>> Array = (ArrayList<HashMap<String, String>>) intent.getSerializableExtra("Array");
		List<YoutubeItem> urls = (List<YoutubeItem>) intent.getSerializableExtra("urls");
		PlayerPopUp pop2 = new PlayerPopUp(getApplicationContext(), Idv, acc, pos, Array, urls, urlv, time, Moder, ratio);
		pop2.SetOnLiestenColseService(this);
		stackp.add(pop2);

	}

	/**
	 * "Playlist" builds a popup from the video id, resolution, height (240 when missing), the
	 * built flag and acc.
	 */
	public void PlayerPopupService21(Intent intent) {
		act = getApplicationContext();
		String idvedio = intent.getStringExtra(EXTRA_IDVedio);
		String acc = intent.getStringExtra("acc");
		boolean built = intent.getBooleanExtra("built", false);
		Video_ID = idvedio;
		PlayerPopUp	pop2 = new PlayerPopUp(getApplicationContext(), idvedio,
				intent.getStringExtra(EXTRA_res),
				intent.getIntExtra(EXTRA_hight, 240), built, acc);
		pop2.SetOnLiestenColseService(this);
		stackp.add(pop2);
	}

	/**
	 * Overload that only records the id and context; it creates no popup and adds nothing to
	 * stackp.
	 */
	public void PlayerPopupService2(String intent) {
		act = getApplicationContext();
		String idvedio = intent;
		Video_ID = idvedio;

	}

	/**
	 * All four teardown calls share one try block, so an exception in one skips the calls after
	 * it; stop() then runs in every case.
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
	 * Starts the launch activity of this app's own package.
	 */
	private void startMainActivity(Context context)
			throws PackageManager.NameNotFoundException {
		PackageManager pm = context.getPackageManager();

		Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
		context.startActivity(intent);
	}

	/**
	 * Bound clients receive the LocalBinder and can reach this instance through
	 * getServerInstance().
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return mBinder;
	}

	/**
	 * Marks playback, counts the popup and builds a legacy notification whose content intent is
	 * the "Rowan" broadcast with RQS 1. It goes to the foreground under id 1102 only below SDK 16;
	 * on 16 and up, updateNotification owns the foreground notification.
	 */
	private void play() {
		Log.w(getClass().getName(), "Got to play()!");
		isPlaying = true;

		if (s!= null && !s.equals("note"))
			count++;
		Notification note = new Notification(R.drawable.float2,
				"Pop-up Player Starting", System.currentTimeMillis());
		Intent intent1 = new Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		Intent intent4 = new Intent();

		intent4.setAction("Rowan");
		intent4.putExtra("RQS", 1);
		// FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 0 and this
		// action before creating a new one.
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent4,
				PendingIntent.FLAG_CANCEL_CURRENT);

		// Define the notification's message and intent
		note.setLatestEventInfo(this, "Viral Player", "Pop-up Player Mode", pi);

		note.flags |= Notification.FLAG_NO_CLEAR;
		if (Build.VERSION.SDK_INT < 16)
			startForeground(1102, note);
	}

	/**
	 * Variant of play() for the id 1103 notification, whose content opens PlayerManegarV;
	 * updateNotificationPlay calls it below SDK 16 and passes the name shown as the text.
	 */
	public void playNew(String tit) {
		Log.w(getClass().getName(), "Got to play()!");
		isPlaying = true;
		if (s!= null && !s.equals("note"))
		    count++;
		Notification note = new Notification(R.drawable.stat_notify_music,
				"Background Start", System.currentTimeMillis());
		Intent intent1 = new Intent().setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		Intent intent2 = new Intent();
		intent2.setAction("Rowan");
		intent2.putExtra("RQS", 2);
		PendingIntent notifIntent = PendingIntent.getBroadcast(this, 0, intent2,
				PendingIntent.FLAG_CANCEL_CURRENT);
		PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(this, PlayerManegarV.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT), 0);
		// Define the notification's message and intent
		note.setLatestEventInfo(this, "Playing :", tit , pi);

		note.flags |= Notification.FLAG_NO_CLEAR;
		if (Build.VERSION.SDK_INT < 16)
			  startForeground(1103, note);
	}

	/**
	 * Removes the foreground notification along with the foreground state.
	 */
	private void stop() {
		Log.w(getClass().getName(), "Got to stop()!");
		isPlaying = false;
		stopForeground(true);
	}

	/**
	 * Called by a popup when the last one closes. Position and size are saved only for a full
	 * popup when utls.getSavepos allows it, then the service asks to stop. count drops by one with
	 * a floor of 0: 3 becomes 2, while 1 and 0 both become 0.
	 */
	@Override
	public void OnLastoneClose(int x, int y, int w, int h, boolean full) {

		Log.d("count", count + "");
		if (full && utls.getSavepos(this))
			utls.Savepospopup(this, x, y, w, h);
		
			// stopSelf only schedules destruction, so the count update below still runs.
			stopSelf();
		
		if (count - 1 < 1) {
			count = 0;
		} else {
			count--;
		}
	}

	/**
	 * "urlr" builds a popup from an item list, the current item, start time, Moder, ratio and the
	 * hide flag; EXTRA_BB is checked again, so another mode creates nothing.
	 */
	public void PlayerPopupService3(Intent intent) {
		act = getApplicationContext();
		if (intent.getStringExtra("EXTRA_BB").equals("urlr")) {
			YoutubeItem urlv = (YoutubeItem) intent.getSerializableExtra("urlv");
			int time = intent.getIntExtra("time", 0);
			boolean hide = intent.getBooleanExtra("hide", false);
			double ratio = intent.getDoubleExtra("ratio", 0);
			int Moder = intent.getIntExtra("Moder", 0);
			List<YoutubeItem> urls = (List<YoutubeItem>) intent.getSerializableExtra("urls");
			PlayerPopUp pop2 = new PlayerPopUp(getApplicationContext(), urls, urlv, time, Moder, ratio, hide);
			pop2.SetOnLiestenColseService(this);
			stackp.add(pop2);
		}
	}
	
	/**
	 * "urlur" builds from the same item extras as PlayerPopupService3 but passes the static
	 * Setting player and uri instead of the hide flag.
	 */
	public void PlayerPopupService31(Intent intent) {
		act = getApplicationContext();
		if (intent.getStringExtra("EXTRA_BB").equals("urlur")) {
			YoutubeItem urlv = (YoutubeItem) intent.getSerializableExtra("urlv");
			int time = intent.getIntExtra("time", 0);
			intent.getBooleanExtra("hide", false);
			double ratio = intent.getDoubleExtra("ratio", 0);
			int Moder = intent.getIntExtra("Moder", 0);
			List<YoutubeItem> urls = (List<YoutubeItem>) intent.getSerializableExtra("urls");
			PlayerPopUp pop2 = new PlayerPopUp(getApplicationContext() , urls, urlv, time, Moder, ratio, Setting.mMediaPlayer,  Setting.mUri);
			pop2.SetOnLiestenColseService(this);
			stackp.add(pop2);
		}
	}

	/**
	 * Builds a popup for a local path. "Path1" uses the path extra and a true flag; the other
	 * branch also passes the mime extra and uses this service rather than the application context.
	 * Both apply the EXTRA_Prog start progress.
	 */
	public void PlayerPopupServic4(Intent intent) {
		act =getApplicationContext();
		String urlb = intent.getStringExtra("path");
		int time = intent.getIntExtra("time", 0);
		String tit = intent.getStringExtra("tit");
		double ratio = intent.getDoubleExtra("ratio", 0);
		int Moder = intent.getIntExtra("Moder", 0);
		String mim = intent.getStringExtra("mim");

		if (!intent.getStringExtra(EXTRA_Mode).equals("Path2")) {
			PlayerPopUp pop2 = new PlayerPopUp(getApplicationContext(), urlb,
					tit, Moder, ratio, time, true);
			int prog = intent.getIntExtra(EXTRA_Prog, 0);
			pop2.Setprogress(prog);
			pop2.SetOnLiestenColseService(this);
			stackp.add(pop2);
		} else {
			PlayerPopUp pop2 = new PlayerPopUp(this, url, tit, mim, Moder, ratio, time);
			int prog = intent.getIntExtra(EXTRA_Prog, 0);
			pop2.Setprogress(prog);
			pop2.SetOnLiestenColseService(this);
			stackp.add(pop2);
		}
	}

	/**
	 * When a file popup is minimized, its state is handed to MPlayerPopupService through a start
	 * intent. The path is also kept in url, which the "Path2" branch reads.
	 */
	@Override
	public void OnLastoneMinimizePath(String url2, String tit, int time, String mim, String Mode, int Moder, double ratio) {
		
		Intent i = new Intent(this, MPlayerPopupService.class);
		YoutubeItem urlb = new YoutubeItem();
		urlb.DownloadUrl = url2;
		url = url2;
		i.putExtra("Mode", Mode);
		i.putExtra("Moder", Moder);
		i.putExtra("ratio", ratio);
		i.putExtra("path", url2);
		i.putExtra("tit", tit);
		i.putExtra("mim", mim);
		i.putExtra("time", time);
		
		startService(i);
	}

	/**
	 * Hands a minimized item-list popup to MPlayerPopupService; the list is cast to Serializable
	 * to fit in the intent, so its runtime type must be serializable or the cast throws.
	 */
	@Override
	public void OnLastoneMinimize(List<YoutubeItem> urls, YoutubeItem urlv,
			int time, String Mode, int mode, double ratio) {
		
		Intent i = new Intent(this, MPlayerPopupService.class);
		i.putExtra("Mode", Mode);
		i.putExtra("urls", (Serializable) urls);
		i.putExtra("urlv", urlv);
		i.putExtra("Moder", mode);
		i.putExtra("ratio", ratio);
		i.putExtra("time", time);
		startService(i);
		
	}
	/**
	 * Registers the command receiver for the service and media-button actions and the notify
	 * receiver for the "Rowan" action. It then creates both popup lists and starts call
	 * monitoring; onStartCommand needs the lists, so this must run first.
	 */
	@Override
	public void onCreate() {
		pops = this;
		notifyServiceReceiver = new NotifyServiceReceiver();
		IntentFilter commandFilter = new IntentFilter();
		commandFilter.addAction(SERVICECMD);
		commandFilter.addAction(android.content.Intent.ACTION_MEDIA_BUTTON);
		commandFilter.addAction(TOGGLEPAUSE_ACTION);
		commandFilter.addAction(PAUSE_ACTION);
		commandFilter.addAction(NEXT_ACTION);
		commandFilter.addAction(PREVIOUS_ACTION);
		commandFilter.addAction(CYCLEREPEAT_ACTION);
		commandFilter.addAction(TOGGLESHUFFLE_ACTION);
		registerReceiver(mIntentReceiver, commandFilter);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("Rowan");
		registerReceiver(notifyServiceReceiver, intentFilter);



		stack = new ArrayList<PlayerPopUp>();
		// stackp is static but recreated here, so each new service instance starts with an empty
		// list.
		stackp = new ArrayList<PlayerPopUp>();
		title = "";
		callHelper = new CallHelper(this);
		callHelper.start();
		super.onCreate();

	}

	/**
	 * Popups parked through OnStack; onnote restores them last-in, first-out.
	 */
	List<PlayerPopUp> stack;

	/**
	 * Restores the most recently parked popup and removes it from stack; an empty stack does
	 * nothing.
	 */
	public void onnote() {
		if (stack.size() > 0) {
			PlayerPopUp pop;
			pop = stack.get(stack.size() - 1);
			pop.returnShow();
			stack.remove(stack.size() - 1);
		}

	}

	@Override
	public void OnStack(PlayerPopUp pop) {
		stack.add(pop);

	}

	/**
	 * Asks the runtime for a garbage collection after the normal low-memory handling.
	 */
	@Override
	public void onLowMemory() {
	    super.onLowMemory();
	    Runtime.getRuntime().gc();
	}
	 /**
	  * Playlist repeat state cycled by the repeat command: 0 off, 1 current track, 2 whole
	  * playlist; the notification picks its repeat icon from it.
	  */
	 private int rep;
	 
	/**
	 * Stores the title and playlist flag for the next notification build, then starts loading a
	 * thumbnail from an address built from the video id. The result arrives in onLoaded.
	 */
	public void loadbitmap (String idvideo, String titles, boolean isplay){
		title = titles;
		isplaylist = isplay;
		ImageLoader imgLoader = new ImageLoader(this);
	    imgLoader.DisplayImage("http://i3.ytimg.com/vi/" + idvideo +"/hqdefault.jpg", this);
	}
	
	/**
	 * Builds the collapsed and expanded notification views with the same buttons. Each button gets
	 * a broadcast to MediaButtonIntentReceiver carrying a KeyEvent and a buttonId. Request codes
	 * 1, 2, 20, 4 and 3 keep the pending intents apart, because intents that differ only in extras
	 * would otherwise share one pending intent and FLAG_UPDATE_CURRENT would overwrite its extras.
	 */
	private void updateNotification(String ArtistName, String TrackName,
			String AlbumName) {
		RemoteViews views = new RemoteViews(getPackageName(),
				R.layout.status_bar);
		RemoteViews bigViews = new RemoteViews(getPackageName(),
				R.layout.status_bar_expanded);
		// Without a loaded bitmap the launcher icon is shown and the album-art view is hidden.
		if (b != null) {
			views.setViewVisibility(R.id.status_bar_icon, View.GONE);
			views.setViewVisibility(R.id.status_bar_album_art, View.VISIBLE);
			views.setImageViewBitmap(R.id.status_bar_album_art, b);
			bigViews.setImageViewBitmap(R.id.status_bar_album_art, b);

		} else {
			views.setViewVisibility(R.id.status_bar_icon, View.VISIBLE);
			views.setViewVisibility(R.id.status_bar_album_art, View.GONE);
			views.setImageViewResource(R.id.status_bar_album_art,
					R.drawable.ic_launcher2);
			bigViews.setImageViewResource(R.id.status_bar_album_art,
					R.drawable.ic_launcher2);
		}
		ComponentName rec = new ComponentName(getPackageName(),
				MediaButtonIntentReceiver.class.getName());

		Intent mediaButtonIntent = new Intent(
				Intent.ACTION_MEDIA_BUTTON);
		// One intent is reused for every button; each getBroadcast call stores its current extras,
		// so later edits affect only pending intents created afterwards or with the same request
		// code.
		mediaButtonIntent.putExtra("buttonId", 1);
		mediaButtonIntent.setComponent(rec);
		KeyEvent mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
		mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
		PendingIntent mediaPendingIntent = PendingIntent
				.getBroadcast(getApplicationContext(), 1, mediaButtonIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.status_bar_play, mediaPendingIntent);
		bigViews.setOnClickPendingIntent(R.id.status_bar_play,
				mediaPendingIntent);

		mediaButtonIntent.putExtra("buttonId", 2);
		KeyEvent mediaKey1 = new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_MEDIA_NEXT);
		mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey1);
		mediaPendingIntent = PendingIntent.getBroadcast(
				getApplicationContext(), 2, mediaButtonIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// Playlists show the previous and repeat buttons and a real next button; the repeat icon
		// follows rep.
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

			mediaButtonIntent.putExtra("buttonId", 20);
			KeyEvent mediaKey2 = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_0);
			mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey2);
			mediaPendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), 20, mediaButtonIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(R.id.status_bar_repeet,
					mediaPendingIntent);
			bigViews.setOnClickPendingIntent(R.id.status_bar_repeet,
					mediaPendingIntent);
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
			// Single videos hide previous and repeat, and the next slot becomes a repeat toggle
			// whose icon follows repeet. It reuses request code 2, replacing the extras of the
			// next pending intent built above.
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
			mediaButtonIntent.putExtra("buttonId", 2);
			KeyEvent mediaKey2 = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_0);
			mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey2);
			mediaPendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), 2, mediaButtonIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(R.id.status_bar_next, mediaPendingIntent);
			bigViews.setOnClickPendingIntent(R.id.status_bar_next, mediaPendingIntent);
		
		}

		mediaButtonIntent.putExtra("buttonId", 4);
		KeyEvent mediaKey2 = new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_MEDIA_PREVIOUS);
		mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey2);
		mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
				4, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		bigViews.setOnClickPendingIntent(R.id.status_bar_prev, mediaPendingIntent);
		views.setOnClickPendingIntent(R.id.status_bar_prev, mediaPendingIntent);
		// buttonId 3 is the value onStartCommand's stop branch requires before closing every
		// popup.
		mediaButtonIntent.putExtra("buttonId", 3);
		KeyEvent mediaKey3 = new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_MEDIA_STOP);
		mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey3);
		mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
				3, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.status_bar_collapse,
				mediaPendingIntent);
		bigViews.setOnClickPendingIntent(R.id.status_bar_collapse,
				mediaPendingIntent);
		// The play icon follows mIsSupposedToBePlaying, matching the in-place edit done by the
		// toggle-pause command.
		views.setImageViewResource(R.id.status_bar_play,
				mIsSupposedToBePlaying ? R.drawable.holo_dark_play : R.drawable.holo_dark_pause);
		bigViews.setImageViewResource(R.id.status_bar_play, mIsSupposedToBePlaying ? R.drawable.holo_dark_play: R.drawable.holo_dark_pause);
		views.setTextViewText(R.id.status_bar_track_name, TrackName);
		bigViews.setTextViewText(R.id.status_bar_track_name, TrackName);
		views.setTextViewText(R.id.status_bar_artist_name, ArtistName);
		bigViews.setTextViewText(R.id.status_bar_artist_name, ArtistName);
		bigViews.setTextViewText(R.id.status_bar_album_name, AlbumName);
		// Only SDK 16 and up build and post this notification here. It is kept in status so
		// toggle-pause and onLoaded can edit its views in place under id 1102.
		if (Build.VERSION.SDK_INT >= 16) {
			status = new Notification.Builder(this).build();

			status.contentView = views;
			status.bigContentView = bigViews;
			status.flags = Notification.FLAG_ONGOING_EVENT;
			status.icon = R.drawable.float2;
			Intent intent1 = new Intent(); 
			intent1.setAction("Rowan");
			intent1.putExtra("RQS", 1);
			PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent1,
					PendingIntent.FLAG_UPDATE_CURRENT);
			status.contentIntent = pi;
			startForeground(1102, status);
		}
	}

	/**
	 * Same button layout as updateNotification, but stored in status2 under id 1103 with a content
	 * intent that brings PlayerManegarV to the front; below SDK 16 it falls back to playNew.
	 */
	public void updateNotificationPlay(String ArtistName, String TrackName,
			String AlbumName) {
		RemoteViews views = new RemoteViews(getPackageName(),
				R.layout.status_bar);
		RemoteViews bigViews = new RemoteViews(getPackageName(),
				R.layout.status_bar_expanded);
		if (b != null) {
			views.setViewVisibility(R.id.status_bar_icon, View.GONE);
			views.setViewVisibility(R.id.status_bar_album_art, View.VISIBLE);
			views.setImageViewBitmap(R.id.status_bar_album_art, b);
			bigViews.setImageViewBitmap(R.id.status_bar_album_art, b);
		} else {
			views.setViewVisibility(R.id.status_bar_icon, View.VISIBLE);
			views.setViewVisibility(R.id.status_bar_album_art, View.GONE);
			views.setImageViewResource(R.id.status_bar_album_art,
					R.drawable.ic_launcher2);
			bigViews.setImageViewResource(R.id.status_bar_album_art,
					R.drawable.ic_launcher2);
		}
		ComponentName rec = new ComponentName(getPackageName(),
				MediaButtonIntentReceiver.class.getName());

		Intent mediaButtonIntent = new Intent(
				Intent.ACTION_MEDIA_BUTTON);
		mediaButtonIntent.putExtra("buttonId", 1);
		mediaButtonIntent.setComponent(rec);
		KeyEvent mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
		mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
		PendingIntent mediaPendingIntent = PendingIntent
				.getBroadcast(getApplicationContext(), 1, mediaButtonIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.status_bar_play, mediaPendingIntent);
		bigViews.setOnClickPendingIntent(R.id.status_bar_play,
				mediaPendingIntent);

		mediaButtonIntent.putExtra("buttonId", 2);
		KeyEvent mediaKey1 = new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_MEDIA_NEXT);
		mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey1);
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

			mediaButtonIntent.putExtra("buttonId", 20);
			KeyEvent mediaKey2 = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_0);
			mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey2);
			mediaPendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), 20, mediaButtonIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(R.id.status_bar_repeet,
					mediaPendingIntent);
			bigViews.setOnClickPendingIntent(R.id.status_bar_repeet,
					mediaPendingIntent);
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
			mediaButtonIntent.putExtra("buttonId", 2);
			KeyEvent mediaKey2 = new KeyEvent(KeyEvent.ACTION_DOWN,
					KeyEvent.KEYCODE_0);
			mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey2);
			mediaPendingIntent = PendingIntent.getBroadcast(
					getApplicationContext(), 2, mediaButtonIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(R.id.status_bar_next, mediaPendingIntent);
			bigViews.setOnClickPendingIntent(R.id.status_bar_next, mediaPendingIntent);
		
		}

		mediaButtonIntent.putExtra("buttonId", 4);
		KeyEvent mediaKey2 = new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_MEDIA_PREVIOUS);
		mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey2);
		mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
				4, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		bigViews.setOnClickPendingIntent(R.id.status_bar_prev, mediaPendingIntent);
		views.setOnClickPendingIntent(R.id.status_bar_prev, mediaPendingIntent);
		mediaButtonIntent.putExtra("buttonId", 3);
		KeyEvent mediaKey3 = new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_MEDIA_STOP);
		mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey3);
		mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
				3, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.status_bar_collapse,
				mediaPendingIntent);
		bigViews.setOnClickPendingIntent(R.id.status_bar_collapse,
				mediaPendingIntent);
		views.setImageViewResource(R.id.status_bar_play,
				mIsSupposedToBePlaying ? R.drawable.holo_dark_play : R.drawable.holo_dark_pause);
		bigViews.setImageViewResource(R.id.status_bar_play, mIsSupposedToBePlaying ? R.drawable.holo_dark_play: R.drawable.holo_dark_pause);
		views.setTextViewText(R.id.status_bar_track_name, TrackName);
		bigViews.setTextViewText(R.id.status_bar_track_name, TrackName);
		views.setTextViewText(R.id.status_bar_artist_name, ArtistName);
		bigViews.setTextViewText(R.id.status_bar_artist_name, ArtistName);
		bigViews.setTextViewText(R.id.status_bar_album_name, AlbumName);
		if (Build.VERSION.SDK_INT >= 16) {
			status2 = new Notification.Builder(this).build();

			status2.contentView = views;
			status2.bigContentView = bigViews;
			status2.flags = Notification.FLAG_ONGOING_EVENT;
			status2.icon = R.drawable.float2;

			status2.contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, PlayerManegarV.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT), 0);
			Intent intent1 = new Intent();
			intent1.setAction("Rowan");
			intent1.putExtra("RQS", 2);
			startForeground(1103, status2);
		} else {
			playNew(ArtistName);
		}
	}

	/**
	 * Broadcast counterpart of onStartCommand with fewer effects. Next, previous, pause and play
	 * act on the top popup, stop with buttonId 3 only drops foreground without closing popups, and
	 * toggle-pause, repeat, shuffle and favorite do nothing here.
	 */
	private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			final String action = intent.getAction();
			final String cmd = intent.getStringExtra("command");
			if (CMDNEXT.equals(cmd) || NEXT_ACTION.equals(action)) {
				if (stackp.size() > 0)
					stackp.get(stackp.size() - 1).getPlayer().NextTrack();
				
			} else if (CMDPREVIOUS.equals(cmd)
					|| PREVIOUS_ACTION.equals(action)) {
				if (stackp.size() > 0)
					stackp.get(stackp.size() - 1).getPlayer().PerviousTrack();
				
			} else if (CMDTOGGLEPAUSE.equals(cmd)
					|| TOGGLEPAUSE_ACTION.equals(action)) {
				
			} else if (CMDPAUSE.equals(cmd) || PAUSE_ACTION.equals(action)) {
				if (stackp.size() > 0)
					stackp.get(stackp.size() - 1).getPlayer().Puase();

			} else if (CMDPLAY.equals(cmd)) {
				if (stackp.size() > 0)
					stackp.get(stackp.size() - 1).getPlayer().getPlayer().start();

			} else if (CMDSTOP.equals(cmd)) {
				int buttonId = intent.getIntExtra("buttonId", 0);
				if (buttonId == 3) {
					stopForeground(true);
					
				}

			} else if (CMDTOGGLEFAVORITE.equals(cmd)) {

			} else if (CMDCYCLEREPEAT.equals(cmd)
					|| CYCLEREPEAT_ACTION.equals(action)) {

			} else if (CMDTOGGLESHUFFLE.equals(cmd)
					|| TOGGLESHUFFLE_ACTION.equals(action)) {

			}

		}
	};
	
	/**
	 * Gives bound clients this service instance and the static player.
	 */
	public class LocalBinder extends Binder {
		public PlayerPopupService getServerInstance() {
			return PlayerPopupService.this;
		}
		public MediaPlayer mpManegar() {
			return PlayerPopupService.mpManegar;
			
		}
	}


    IBinder mBinder = new LocalBinder();

    /**
     * Pauses popups during phone calls. start() sets up the TelephonyManager that stop() uses, so
     * start() must run first; onCreate calls start() and onDestroy calls stop().
     */
    public class CallHelper {

    	private Context ctx;
    	private TelephonyManager tm;
    	private CallStateListener callStateListener;
    	private OutgoingReceiver outgoingReceiver;
    	// Whether the top popup was playing when a call paused it; only then does the end of the
    	// call play it again.
    	private boolean playingBeforeCall;

    	public CallHelper(Context ctx) {
    	this.ctx = ctx;
    	callStateListener = new CallStateListener();
    	outgoingReceiver = new OutgoingReceiver();
    	}

    	public void start() {
    	tm = (TelephonyManager) ctx
    	.getSystemService(Context.TELEPHONY_SERVICE);
    	tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    	IntentFilter intentFilter = new IntentFilter(
    	Intent.ACTION_NEW_OUTGOING_CALL);
    	ctx.registerReceiver(outgoingReceiver, intentFilter);
    	}

    	public void stop() {
    	tm.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
    	ctx.unregisterReceiver(outgoingReceiver);
    	}

    	private class CallStateListener extends PhoneStateListener {
    	@Override
    	public void onCallStateChanged(int state, String incomingNumber) {
    		
    		
    	switch (state) {
    	// A ringing call pauses every popup, but only the top popup's playing state is recorded.
    	// The OR keeps it true across repeated ringing events, and each popup has its own try, so
    	// one failure does not stop the loop.
    	case TelephonyManager.CALL_STATE_RINGING:
    		if (stackp.size() > 0){
    		for (int i = 0; i < stackp.size(); i++) {
    			try {
    		if (i == stackp.size() - 1)
    			playingBeforeCall |= stackp.get(i).getPlayer().getPlayer().isPlaying();
    		stackp.get(i).getPlayer().Puase();
    			} catch (Exception e) {}

    		 }//end for
    		}// end if
    		
    	break;

    	// When the call ends, only the top popup is toggled back, not every popup paused on ring,
    	// and only when the call paused it while it was playing.
    	case TelephonyManager.CALL_STATE_IDLE:
    		 if (stackp.size() > 0 && playingBeforeCall) {
    				stackp.get(stackp.size() - 1).getPlayer().Playpuaseupdatde();
    		 }
    		 // Cleared so a later idle event without a call-time pause does not resume playback.
    		 playingBeforeCall = false;
    	 break;

    	default:
    	break;
    	}
    	}
    	}

    	/**
    	 * An outgoing call pauses popups the same way as a ringing one; the idle state reported
    	 * after the call resumes the top popup through CallStateListener.
    	 */
    	public class OutgoingReceiver extends BroadcastReceiver {
    	@Override
    	public void onReceive(Context context, Intent intent) {

    		if (stackp.size() > 0){
        		for (int i = 0; i < stackp.size(); i++) {
        			try{
        		if (i == stackp.size() - 1)
        			playingBeforeCall |= stackp.get(i).getPlayer().getPlayer().isPlaying();
        		stackp.get(i).getPlayer().Puase();
        			} catch (Exception e) {}
        		 }
        	} 
    	}
    	}
    }

    /**
     * Keeps the loaded thumbnail for later builds. On SDK 16 and up it first writes the bitmap and
     * title into the existing status and posts it again, then rebuilds the whole notification
     * through updateNotification, which reads b; below 16 the bitmap is only stored.
     */
    @Override
	public void onLoaded(Bitmap bm) {
		b = bm;
		 if (Build.VERSION.SDK_INT >= 16) {
			 stopForeground(false);
				if (status != null) {
					status.contentView.setImageViewBitmap(R.id.status_bar_album_art, b);
					status.bigContentView.setImageViewBitmap(R.id.status_bar_album_art, b);
					status.contentView.setTextViewText(R.id.status_bar_artist_name, title);
					status.bigContentView.setTextViewText(R.id.status_bar_artist_name, title);
					NotificationManager mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
					mManager.notify(1102, status);
					startForeground(1102, status);
			 }
			 updateNotification(title, "Viral Pop-up", "");
		 }
		
	}
}
