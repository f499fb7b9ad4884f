/*
 * Runs a background service that hosts floating PlayerPopUp windows, keeps a media notification
 * for them and passes transport commands (next, previous, pause, play, stop, repeat) to the shared
 * static player v or to the newest entry of stackp. onCreate registers the command and
 * "PopupNotify" receivers, starts the call listener and, on API 14+, a RemoteControlClient;
 * onDestroy removes the same pieces. onStartCommand either handles a command or, keyed on the
 * EXTRA_Mode string, builds a new pop-up through one of the PlayerPopupService* builders, then
 * refreshes the notification. updateNotificationPlay draws that notification on API 16+ and
 * playNew does it below; onLoaded feeds in the thumbnail that loadbitmap requested. The minimize
 * callbacks hand playback over to MPlayerPopupService through a new start intent.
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
import android.media.MediaPlayer;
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
import com.Prinevik.playervxm.VideoViewEx13;
import com.Prinevik.playervxm.YoutubeItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the pop-up close, stack and minimize callbacks, the image loader callback and the
 * audio focus listener; the static fields pops, v, stackp and mpManegar let other classes reach
 * the running state without binding.
 */
public class PlayerPopupService2 extends Service implements
		PlayerPopUp.LiestenColseService, ImageLoader.Loader, AudioManager.OnAudioFocusChangeListener {
	private String url;
	/**
	 * Set in onCreate, so it points at the most recently created instance of this service.
	 */
	public static PlayerPopupService2 pops;
	/**
	 * Compared with the CMDNOTIF extra in the stop branch of onStartCommand;
	 * updateNotificationPlay gives the collapse button the id 3, which matches this value.
	 */
	public static final int LAST=3;
	boolean isfull=false;
	IBinder mBinder = new LocalBinder();
	/**
	 * Pop-ups park themselves here through OnStack; onnote restores the last one added, so
	 * restores run in last-in, first-out order.
	 */
	List<PlayerPopUp> stack;
	public static final String SERVICECMD = "com.andrew.apolloMod.musicservicecommand";
	public static final String TOGGLEPAUSE_ACTION = "com.andrew.apolloMod.musicservicecommand.togglepause";
	public static final String PAUSE_ACTION = "com.andrew.apolloMod.musicservicecommand.pause";
	public static final String NEXT_ACTION = "com.andrew.apolloMod.musicservicecommand.next";
	public static final String PREVIOUS_ACTION = "com.andrew.apolloMod.musicservicecommand.previous";
	public static final String CYCLEREPEAT_ACTION = "com.andrew.apolloMod.musicservicecommand.cyclerepeat";
	public static final String TOGGLESHUFFLE_ACTION = "com.andrew.apolloMod.musicservicecommand.toggleshuffle";
	public static final String META_CHANGED = "com.andrew.apolloMod.metachanged";
	public static final String PROGRESSBAR_CHANGED = "com.andrew.apolloMod.progressbarchnaged";
	public static final String REFRESH_PROGRESSBAR = "com.andrew.apolloMod.refreshprogessbar";
	public static final String PLAYSTATE_CHANGED = "com.andrew.apolloMod.playstatechanged";
	public static final String FAVORITE_CHANGED = "com.andrew.apolloMod.favoritechanged";
	public static final String REPEATMODE_CHANGED = "com.andrew.apolloMod.repeatmodechanged";
	public static final String SHUFFLEMODE_CHANGED = "com.andrew.apolloMod.shufflemodechanged";
	public static final String QUEUE_CHANGED = "com.andrew.apolloMod.queuechanged";
	public static final int PLAYBACKSERVICE_STATUS = 1;
	public static final int REPEAT_NONE = 0;
	public static final int REPEAT_CURRENT = 1;
	public static final int REPEAT_ALL = 2;
	public static final int SHUFFLE_NONE = 0;
	public static final int SHUFFLE_NORMAL = 1;
	public static final int SHUFFLE_AUTO = 2;
	private static final int MAX_HISTORY_SIZE = 100;
	private static final int FADEDOWN = 5;
	private static final int FADEUP = 6;
	private static final int TRACK_WENT_TO_NEXT = 7;
	private static final int RELEASE_WAKELOCK = 2;
	private static final int SERVER_DIED = 3;
	private static final int TRACK_ENDED = 1;
	private static final int FOCUSCHANGE = 4;
	public static final String APOLLO_PACKAGE_NAME = "com.andrew.apolloMod";
	public static final String MUSIC_PACKAGE_NAME = "com.android.music";
	public static final String CMDNAME = "command";
	public static final String CMDTOGGLEPAUSE = "togglepause";
	public static final String CMDSTOP = "stop";
	public static final String CMDPAUSE = "pause";
	public static final String CMDPLAY = "play";
	public static final String CMDPREVIOUS = "previous";
	public static final String CMDNEXT = "next";
	public static final String CMDTOGGLEFAVORITE = "togglefavorite";
	public static final String CMDCYCLEREPEAT = "cyclerepeat";
	public static final String CMDTOGGLESHUFFLE = "toggleshuffle";
	/**
	 * Extra key for the notification button id: 1 play/pause, 2 next (or repeat toggle for single
	 * videos), 20 repeat, 4 previous, 3 stop, as set in updateNotificationPlay.
	 */
	public static final String CMDNOTIF = "buttonId";
	public static final int NOW = 1;
	public static final int NEXT = 2;
	/**
	 * The key strings do not match the constant names (the title travels under the key
	 * "EXTRA_SHUFFLE"), so senders and readers must both use these constants rather than literal
	 * strings.
	 */
	public static final String EXTRA_IDVedio = "EXTRA_PLAYLIST";
	public static final String EXTRA_Title = "EXTRA_SHUFFLE";
	public static final String EXTRA_Prog = "EXTRA_prog";
	public static final String EXTRA_hight = "EXTRA_higt";
	public static final String EXTRA_res = "EXTRA_res";
	public static final String EXTRA_MIM = "EXTRA_MIme";
	Class<?> notf;
	/**
	 * Flipped on each toggle-pause command; when true the notification shows the play drawable and
	 * when false the pause drawable.
	 */
	public boolean mIsSupposedToBePlaying;
	/**
	 * Incremented by play and playNew unless the mode is "note", and decremented by OnLastoneClose
	 * with a floor of 0.
	 */
	public static int count=0;
	private String title;
	private CallHelper callHelper;
	/**
	 * Every pop-up built from a start intent is appended here; mIntentReceiver acts only on the
	 * last element.
	 */
	public static ArrayList<PlayerPopUp> stackp;
	/**
	 * Set by SetMediaManegar; when true, tapping the notification opens MainActivity instead of a
	 * player manager activity.
	 */
	private boolean fromnew;
	String Video_ID;
	/**
	 * Shared player that the command branches drive; each branch does nothing when it is null.
	 */
	protected static VideoViewEx13 v;
	/**
	 * EXTRA_Mode of the latest start intent, or null when the intent carried none.
	 */
	private String bbMode;
	private GestureDetector gDetector;
	private Connectionservice connection;
	/**
	 * Set at the start of onDestroy so that an image arriving later in onLoaded does not post the
	 * notification again.
	 */
	private boolean cantupdate;
	private boolean isPlaying;
	/**
	 * Chooses the playlist notification layout (previous and repeat buttons) and the three-way
	 * repeat handling in onStartCommand.
	 */
	private boolean isplaylist=false;
	private WindowManager wmgr;
	/**
	 * Repeat mode cycling 0, 1, 2, matching REPEAT_NONE, REPEAT_CURRENT and REPEAT_ALL.
	 */
	private int rep;
	/**
	 * Flipped on every cycle-repeat command; drives looping and the repeat icon for a single
	 * video.
	 */
	private boolean repeet;

	public static final String EXTRA_PlayList = "Playlist";
	public static final String EXTRA_Mode = "EXTRA_BB";
	private WindowManager.LayoutParams param;
	private WindowManager.LayoutParams paramprev;
	/**
	 * Notification built by updateNotificationPlay on API 16+; stays null below that or before the
	 * first build, which makes the toggle-pause path fall through.
	 */
	private Notification status;
	private Notification status2;
	Bitmap albumArt;
	private Context appContext;
	/**
	 * Static so LocalBinder and other classes can reach the player handed in through
	 * SetMediaManegar.
	 */
	public static MediaPlayer mpManegar;
	private AudioManager mAudioManager;
	private boolean mPausedByTransientLossOfFocus;
	private RemoteControlClient mRemoteControlClient;
	private NotifyServiceReceiver notifyServiceReceiver;
	/**
	 * Media-button receiver component registered in onCreate and unregistered in onDestroy.
	 */
	private ComponentName rec;
	private View popupView;
	/**
	 * Returned by onBind so clients in the same process can get this service instance and the
	 * static media player directly.
	 */
	public class LocalBinder extends Binder {
		public PlayerPopupService2 getServerInstance() {
			return PlayerPopupService2.this;
		}
		
		public MediaPlayer mpManegar() {
			return mpManegar;
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// If reading the extra throws, bbMode becomes an empty string rather than staying unset.
		try {
		bbMode = intent.getStringExtra(EXTRA_Mode);
		}
		catch (Exception ex) {
			bbMode = ""; 
		}
		if(bbMode!=null){
		// The three playlist modes mark a playlist session and any other mode clears it; a missing
		// mode leaves the previous value in place.
		if (intent.getStringExtra(EXTRA_Mode).equals("Playlist")||intent.getStringExtra(EXTRA_Mode).equals("Playlistr")||intent.getStringExtra(EXTRA_Mode).equals("Playlistrr")) {
			isplaylist = true;
		} else
			isplaylist = false;		}
		// Each branch below accepts either the "command" extra or the matching broadcast action,
		// the same constants that mIntentReceiver checks.
		if (intent != null) {
			final String action = intent.getAction();
			final String cmd = intent.getStringExtra("command");

			if (CMDNEXT.equals(cmd) || NEXT_ACTION.equals(action)) {
				if (v != null)
					v.NextTrack();
			} else if (CMDPREVIOUS.equals(cmd)
					|| PREVIOUS_ACTION.equals(action)) {
				if (v != null)
					v.PerviousTrack();
			} else if (CMDTOGGLEPAUSE.equals(cmd)
					|| TOGGLEPAUSE_ACTION.equals(action)) {
				// On API 16+ with an existing notification, toggle-pause redraws the play button
				// in place and returns early, skipping the full rebuild at the end of this method;
				// otherwise it falls through to that rebuild.
				if (android.os.Build.VERSION.SDK_INT >= 16) {
				if (v != null)
					v.Playpuaseupdatde();
				if (mIsSupposedToBePlaying) {
					mIsSupposedToBePlaying = false;				
				} else {
					mIsSupposedToBePlaying = true;
				}
				if(status!=null){
					status.contentView.setImageViewResource(R.id.status_bar_play,
							mIsSupposedToBePlaying ? R.drawable.holo_dark_play
									: R.drawable.holo_dark_pause);
					status.bigContentView.setImageViewResource(R.id.status_bar_play,
							mIsSupposedToBePlaying ? R.drawable.holo_dark_play
									: R.drawable.holo_dark_pause);
					NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					// Id 1203 is used for every notification in this service, so notify replaces
					// the one already shown.
					mManager.notify(1203, status);
					startForeground(1203, status);
					// The lock-screen state is the inverse of the flag: a false flag, which shows
					// the pause drawable, reports PLAYSTATE_PLAYING.
					if ("com.andrew.apolloMod.musicservicecommandlock".equals(action))					
						mRemoteControlClient.setPlaybackState(!mIsSupposedToBePlaying?RemoteControlClient.PLAYSTATE_PLAYING:RemoteControlClient.PLAYSTATE_PAUSED);
					return START_NOT_STICKY;}
				}
			} else if (CMDPAUSE.equals(cmd) || PAUSE_ACTION.equals(action)) {
				if (v != null)
					v.Puase();
			} else if (CMDPLAY.equals(cmd)) {
				if (v != null) {
					v.getPlayer().start();
				}
			} else if (CMDSTOP.equals(cmd)) {
				// Only the collapse button's id (3) shuts the service down; a stop command with
				// any other id drops through to the notification refresh below.
				if (intent.getIntExtra(CMDNOTIF, 0) == LAST)
				
					{if (v != null) {
						// The shared player is paused, reset, has its m cleared and is marked
						// stopped before the service leaves the foreground.
						v.Puase();
						v.resete();
						v.m=null;
						v.stoppp=true;
					}
						stopForeground(true);
						stopSelf();
						this.onDestroy();
						// Returning here skips the playNew and updateNotificationPlay calls at the
						// end.
						return Service.START_NOT_STICKY;
					}
			} else if (CMDTOGGLEFAVORITE.equals(cmd)) {

			} else if (CMDCYCLEREPEAT.equals(cmd)
					|| CYCLEREPEAT_ACTION.equals(action)) {
				// repeet flips while rep cycles 0 → 1 → 2 → 0; for example rep 2 becomes 0 and
				// repeet goes from true to false.
				repeet = !repeet;
				if (rep<2)
					rep++;
				else rep=0;
				// For playlists rep chooses the looping: 2 turns on playlist looping, 0 turns off
				// both loops, and 1 loops the current track with playlist looping off. Single
				// videos use repeet alone.
				if (isplaylist){
					if (rep==REPEAT_ALL){
						if (v!=null)
							v.Setloopingplaylist(true);
					}
					else 
						if (rep==REPEAT_NONE){
							if (v!=null){
								v.Setlooping(false);
								v.Setloopingplaylist(false);
								}
							
						}
					else 
						if (rep==REPEAT_CURRENT){
							if (v!=null){
								v.Setloopingplaylist(false);
								v.Setlooping(true);
								}
						}
						
				}
				else 
					if (v!=null)
					v.Setlooping(repeet);
			} else if (CMDTOGGLESHUFFLE.equals(cmd)
					|| TOGGLESHUFFLE_ACTION.equals(action)) {

			} else {

				// Any intent that matches no command opens or restores a pop-up, and EXTRA_Mode
				// picks the builder; "url"/"urlex" and "live"/"liveex" share builders, "note"
				// restores a parked pop-up, and an unknown mode builds nothing but still refreshes
				// the notification.
				if(intent.getStringExtra(
						EXTRA_Mode).equals("url")) {
					PlayerPopupServic(intent);
				}
				else if(intent.getStringExtra(
						EXTRA_Mode).equals("note")) {
					onnote();
				}
				else if (intent.getStringExtra(
						EXTRA_Mode).equals("live")) {
					PlayerPopupService2(intent);
				}
				else if (intent.getStringExtra(
						EXTRA_Mode).equals("Playlist")) {
					PlayerPopupService21(intent);
				}
				else if (intent.getStringExtra(
						EXTRA_Mode).equals("Playlistr")) {
					PlayerPopupService51(intent);
				}
				else if (intent.getStringExtra(
						EXTRA_Mode).equals("Playlistrr")) {
					PlayerPopupService52(intent);
				}
				else if (intent.getStringExtra(
						EXTRA_Mode).equals("urlr")) {
					PlayerPopupService3(intent);
				}
				else if (intent.getStringExtra(
						EXTRA_Mode).equals("urlur")) {
					PlayerPopupService31(intent);
				}
				else if (intent.getStringExtra(
						EXTRA_Mode).equals("Path1")||intent.getStringExtra(
								EXTRA_Mode).equals("Path2")) {
					PlayerPopupServic4(intent);
				}
				else if(intent.getStringExtra(
						EXTRA_Mode).equals("urlex")) {
					PlayerPopupServic(intent);
				}
				else if (intent.getStringExtra(
						EXTRA_Mode).equals("liveex")) {
					PlayerPopupService2(intent);
				}
				
				}}

		
			// Reached by every path that did not return early; title is "" until loadbitmap sets
			// it.
			playNew(title);
			updateNotificationPlay(title,
					"Viral Pop-up", "");

		// START_NOT_STICKY means the system does not recreate the service after killing it, so a
		// restart comes only from a new start intent.
		return Service.START_NOT_STICKY;
	}

	/**
	 * Builds a pop-up for a video id and title; "urlex" uses the constructor that also takes the
	 * mime type. utls.getAspectpop must return an Integer at index 0 and a Double at index 1, or
	 * the casts throw. EXTRA_Prog, default 0, is the start position.
	 */
	public void PlayerPopupServic(Intent intent) {
		appContext = this.getApplicationContext();
		String idvedio = intent.getStringExtra(EXTRA_IDVedio);
		String mim = intent.getStringExtra(EXTRA_MIM);
		String tit = intent.getStringExtra(EXTRA_Title);
		Video_ID = idvedio;
		
		if (!intent.getStringExtra(
				EXTRA_Mode).equals("urlex")){
		PlayerPopUp player = 
				new PlayerPopUp(this.getApplicationContext(),
						idvedio, tit,((Integer) utls.getAspectpop(this)[0]).intValue(),((Double) utls.getAspectpop(this)[1]).doubleValue());
		int prog = intent.getIntExtra(EXTRA_Prog, 0);
		player.SetOnLiestenColseService(this);
		player.Setprogress(prog);
		stackp.add(player);
		}
		else {
			PlayerPopUp player = new PlayerPopUp(
					this.getApplicationContext(),
					idvedio, tit, mim,((Integer) utls.getAspectpop(this)[0]).intValue(),((Double) utls.getAspectpop(this)[1]).doubleValue());
			int prog = intent.getIntExtra(EXTRA_Prog, 0);
			player.Setprogress(prog);
			player.SetOnLiestenColseService(this);
			stackp.add(player);
		}

	}
	
	/**
	 * Live pop-ups: the normal mode passes the resolution string and a height that defaults to
	 * 240, while "liveex" uses the constructor with a boolean.
	 */
	public void PlayerPopupService2(Intent intent) {
		appContext = this.getApplicationContext();
		String idvedio = intent.getStringExtra(EXTRA_IDVedio);
		Video_ID = idvedio;
		if (!intent.getStringExtra(
				EXTRA_Mode).equals("liveex")){
		PlayerPopUp player = new PlayerPopUp(
				this.getApplicationContext(), idvedio,
				intent.getStringExtra(EXTRA_res),intent.getIntExtra(
						EXTRA_hight, 240),((Integer) utls.getAspectpop(this)[0]).intValue(),((Double) utls.getAspectpop(this)[1]).doubleValue());
		
		player.SetOnLiestenColseService(this);
		stackp.add(player);
		}
		else {
			PlayerPopUp player = new PlayerPopUp(
					this.getApplicationContext(), idvedio,true,((Integer) utls.getAspectpop(this)[0]).intValue(),((Double) utls.getAspectpop(this)[1]).doubleValue());
			
			player.SetOnLiestenColseService(this);
			stackp.add(player);
		}

	}
	
	/**
	 * Handles "Playlistr": reads the playlist position, current item, start time, playlist id,
	 * account string, ratio, Moder, the map list and the item list, and also passes
	 * Setting.mMediaPlayer and Setting.mUri to the pop-up.
	 */
	public void PlayerPopupService51(Intent intent){
		appContext = this.getApplicationContext();
		int pos = intent.getIntExtra("pos", 0);
		YoutubeItem urlv = (YoutubeItem) intent
				.getSerializableExtra("urlv");
		int time = intent.getIntExtra("time", 0);
		intent.getBooleanExtra("hide", false);
		String Idv = intent.getStringExtra("idpl");		
		String acc = intent.getStringExtra("acc");				
		double ratio = intent.getDoubleExtra("ratio", 0);
		int Moder = intent.getIntExtra("Moder", 0);

		ArrayList<HashMap<String, String>> Array = 
				(ArrayList<HashMap<String, String>>) intent.getSerializableExtra("Array");
		List<YoutubeItem> urls = (List<YoutubeItem>) intent
				.getSerializableExtra("urls");
		
		PlayerPopUp player = new PlayerPopUp( this.getApplicationContext(),
				Idv,acc,pos, Array, urls, urlv, time,Moder,ratio,Setting.mMediaPlayer,Setting.mUri);

		player.SetOnLiestenColseService(this);
		stackp.add(player);
		
	}
	
	/**
	 * Handles "Playlistrr" with the same extras as PlayerPopupService51 but without the media
	 * player and uri from Setting.
	 */
	public void PlayerPopupService52(Intent intent){
		appContext = this.getApplicationContext();
		int pos = intent.getIntExtra("pos", 0);
		YoutubeItem urlv = (YoutubeItem) intent
				.getSerializableExtra("urlv");
		int time = intent.getIntExtra("time", 0);
		intent.getBooleanExtra("hide", false);
		String Idv = intent.getStringExtra("idpl");		
		String acc = intent.getStringExtra("acc");				
		double ratio = intent.getDoubleExtra("ratio", 0);
		int Moder = intent.getIntExtra("Moder", 0);

		ArrayList<HashMap<String, String>> Array = 
				(ArrayList<HashMap<String, String>>) intent.getSerializableExtra("Array");
		List<YoutubeItem> urls = (List<YoutubeItem>) intent
				.getSerializableExtra("urls");
		
		PlayerPopUp player = new PlayerPopUp( this.getApplicationContext(),
				Idv,acc,pos, Array, urls, urlv, time,Moder,ratio);

		player.SetOnLiestenColseService(this);
		stackp.add(player);
		
	}
	
	/**
	 * Handles "Playlist": builds a pop-up from the video id, resolution, height (default 240), the
	 * "built" flag and the account string.
	 */
	public void PlayerPopupService21(Intent intent) {
		appContext = this.getApplicationContext();
		String idvedio = intent.getStringExtra(EXTRA_IDVedio);
		String acc = intent.getStringExtra("acc");
		boolean built = intent.getBooleanExtra("built", false);
		Video_ID = idvedio;
		
		PlayerPopUp player = new PlayerPopUp(
					this.getApplicationContext(), idvedio,
					intent.getStringExtra(EXTRA_res),intent.getIntExtra(
							EXTRA_hight, 240),built,acc);
		
		player.SetOnLiestenColseService(this);
		stackp.add(player);

	}
	
	/**
	 * Overload taking a plain id string; it only records the id and builds no pop-up.
	 */
	public void PlayerPopupService2(String intent) {
		appContext = this.getApplicationContext();
		String idvedio = intent;
		Video_ID = idvedio;

	}

	/**
	 * Builds the legacy notification whose tap broadcasts "PopupNotify" with RQS 1; only below API
	 * 16 does it put the service in the foreground.
	 */
	private void play() {
		Log.w(getClass().getName(), "Got to play()!");
		isPlaying = true;
		if (bbMode!=null)
		if (!bbMode.equals("note"))
		count++;
		Notification notification = new Notification(R.drawable.float2,
				"Pop-up Player Starting", System.currentTimeMillis());

		Intent notificationIntent = new Intent().setFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		Intent intent = new Intent();
		intent.setAction("PopupNotify");
		intent.putExtra("RQS", 1);
		// FLAG_CANCEL_CURRENT cancels any earlier broadcast PendingIntent with request code 0 and
		// creates a new one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		notification.setLatestEventInfo(this, "Viral Player",
				"Pop-up Player Mode", pendingIntent);

		notification.flags |= Notification.FLAG_NO_CLEAR;

		if (android.os.Build.VERSION.SDK_INT < 16)
		startForeground(1203, notification);
	}

	/**
	 * Legacy notification used below API 16 (updateNotificationPlay falls back to it); on API 16+
	 * it only updates isPlaying and count.
	 */
	public void playNew(String tit) {
		Log.w(getClass().getName(), "Got to play()!");
		isPlaying = true;
		if (this.bbMode!=null)
		if (!bbMode.equals("note"))
		count++;
		Notification notification = new Notification(
				R.drawable.stat_notify_music, "Background Start",
				System.currentTimeMillis());

		Intent notificationIntent = new Intent().setFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		Intent intent = new Intent();
		intent.setAction("PopupNotify");

		intent.putExtra("RQS", 2);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		// With the new-player setting off and no handed-in player, a tap opens PlayerManegarV for
		// single videos or PlayerManegar for playlists; otherwise it opens MainActivity.
		if (!utls.getnewplayer(getApplicationContext())&&!fromnew)
			if (!isplaylist)
				pendingIntent = PendingIntent.getActivity(this, 0,
						new Intent(this, PlayerManegarV.class).addFlags(
								Intent.FLAG_ACTIVITY_SINGLE_TOP
										| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT),
						0);
			else
				pendingIntent = PendingIntent.getActivity(this, 0,
						new Intent(this, PlayerManegar.class).addFlags(
								Intent.FLAG_ACTIVITY_SINGLE_TOP
										| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT),
						0);
		else
			pendingIntent = PendingIntent.getActivity(this, 0,
					new Intent(this, MainActivity.class).addFlags(
							Intent.FLAG_ACTIVITY_SINGLE_TOP
									| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT),
					0);
		notification.setLatestEventInfo(this, "Playing :", tit,
				pendingIntent);

		notification.flags |= Notification.FLAG_NO_CLEAR;
		if (android.os.Build.VERSION.SDK_INT < 16)
			startForeground(1203, notification);
	}

	/**
	 * Acts only after play or playNew set isPlaying, so repeated calls leave the foreground at
	 * most once.
	 */
	private void stop() {
		if (isPlaying) {
			Log.w(getClass().getName(), "Got to stop()!");
			isPlaying = false;
			stopForeground(true);
		}
	}

	/**
	 * Called when the last pop-up closes. Position and size are saved only for a full-size window
	 * when the save setting is on. count is decremented with a floor of 0: 3 becomes 2, while 1 or
	 * 0 become 0.
	 */
	@Override
	public void OnLastoneClose(int i,int j,int w,int h,boolean full) {
		Log.d("count", count+"");
		if (full&&utls.getSavepos(this)) 
		utls.Savepospopup(this,i,j,w,h);
		stopSelf();
		if (count-1<1) {
			 count=0;
			}
			else 
				 count--;
		
	}

	/**
	 * Starts the app's launcher activity; getLaunchIntentForPackage gives null if the package has
	 * no launcher entry.
	 */
	private void startMainActivity(Context context)
			throws PackageManager.NameNotFoundException {
		PackageManager pm = context.getPackageManager();
		Intent intent = pm
				.getLaunchIntentForPackage(context.getPackageName());
		context.startActivity(intent);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return mBinder;
	}
	
	/**
	 * All teardown sits in one try, so the first step that throws skips the remaining unregisters
	 * and view removal, but the foreground stop and super.onDestroy still run.
	 */
	@Override
	public void onDestroy() {
		try {
		cantupdate = true;
		callHelper.stop();
		if(android.os.Build.VERSION.SDK_INT>=14){
		mAudioManager.unregisterRemoteControlClient(mRemoteControlClient);
		mAudioManager.unregisterMediaButtonEventReceiver(rec);
		}
		unregisterReceiver(notifyServiceReceiver);
		unregisterReceiver(mIntentReceiver);
		{
			// The pop-up view is removed only when both the window manager and the view are set.
			if(wmgr!=null&&popupView!=null)
		wmgr.removeView(popupView);}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		this.stopForeground(true);
		stopSelf();
		stop();
		super.onDestroy();
	}

	/**
	 * A pop-up hands itself over here to be restored later by onnote.
	 */
	@Override
	public void OnStack(PlayerPopUp pop) {
		stack.add(pop);
	}

	/**
	 * Registers both receivers before creating the lists, then starts the call listener, the
	 * media-button receiver and, on API 14+, the lock-screen client; onDestroy undoes these.
	 */
	@Override
	public void onCreate() {
		pops=this;
		notifyServiceReceiver = new NotifyServiceReceiver();
		IntentFilter commandFilter = new IntentFilter();
		commandFilter.addAction(SERVICECMD);
		commandFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
		commandFilter.addAction(TOGGLEPAUSE_ACTION);
		commandFilter.addAction(PAUSE_ACTION);
		commandFilter.addAction(NEXT_ACTION);
		commandFilter.addAction(PREVIOUS_ACTION);
		commandFilter.addAction(CYCLEREPEAT_ACTION);
		commandFilter.addAction(TOGGLESHUFFLE_ACTION);
		// mIntentReceiver takes command broadcasts, while notifyServiceReceiver takes the
		// "PopupNotify" broadcasts from the legacy notification.
		registerReceiver(mIntentReceiver, commandFilter);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("PopupNotify"); //FILTER FOR NOTIFICATION
		registerReceiver(notifyServiceReceiver, intentFilter);
		// stackp is static and is replaced here, so each new service instance starts with an empty
		// list.
		stack = new ArrayList<PlayerPopUp>();
		stackp = new ArrayList<PlayerPopUp>();
		title = "";
		// Pauses the shared player when the phone rings or a call is dialled; stopped in
		// onDestroy.
		callHelper = new CallHelper(this);
		callHelper.start();
    	super.onCreate();
		mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		rec = new ComponentName(getPackageName(), MediaButtonIntentReceiverlock2.class.getName());
		// The media-button receiver is registered on every API level, while the
		// RemoteControlClient below exists only on 14+.
		mAudioManager.registerMediaButtonEventReceiver(rec);
		Intent mediaButtonIntent = new Intent(
				Intent.ACTION_MEDIA_BUTTON);
		mediaButtonIntent.setComponent(rec);
		PendingIntent mediaPendingIntent = PendingIntent
				.getBroadcast(getApplicationContext(), 0, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		if(android.os.Build.VERSION.SDK_INT>=14){
		// Lock-screen controls start with the title "Unknown" and the app artwork until onLoaded
		// puts in the real title and thumbnail.
		mRemoteControlClient = new RemoteControlClient(mediaPendingIntent);
		int FLAGS = RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS
				| RemoteControlClient.FLAG_KEY_MEDIA_NEXT
				| RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE
				| RemoteControlClient.FLAG_KEY_MEDIA_PLAY
				| RemoteControlClient.FLAG_KEY_MEDIA_PAUSE
				| RemoteControlClient.FLAG_KEY_MEDIA_STOP;
		mRemoteControlClient.setTransportControlFlags(FLAGS);
		
		// Start the audio focus request
		mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);
		
		Bitmap AlbumArt = BitmapFactory.decodeResource(getResources(),
				R.drawable.viral1_white);
		mRemoteControlClient.editMetadata(true)
				.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, "Unknown")
				.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, AlbumArt).apply();
		
		// Indicate you're ready to receive media commands
		mRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
		// Register the remote control client
		mAudioManager.registerRemoteControlClient(mRemoteControlClient);}

	}
	 /**
	  * Restores the most recently parked pop-up and removes it from stack; an empty stack does
	  * nothing.
	  */
	 public void onnote(){
		if(stack.size()>0){
		PlayerPopUp pop = stack.get(stack.size() - 1);
		pop.returnShow();
		stack.remove(stack.size() - 1);
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Runtime.getRuntime().gc();

	}

	/**
	 * Stores the title and playlist flag, then asks ImageLoader for the video's high-quality
	 * thumbnail; the bitmap comes back through onLoaded.
	 */
	public void loadbitmap(String idvideo,String titles,boolean isplay){
		title = titles;
		this.isplaylist = isplay;
		ImageLoader loader = new ImageLoader(this);
		loader.DisplayImage(
				"http://i3.ytimg.com/vi/" + idvideo+ "/hqdefault.jpg", this);
	}
	
	/**
	 * Builds the compact and expanded notification views. Each button gets its own broadcast to
	 * MediaButtonIntentReceiver2 carrying a CMDNOTIF id and a key event. Distinct request codes
	 * (1, 2, 20, 4, 3) keep the PendingIntents apart, because PendingIntents that differ only in
	 * extras count as the same one.
	 */
	public void updateNotificationPlay(String ArtistName,String TrackName,String AlbumName) {
		RemoteViews views = new RemoteViews(this.getPackageName(),
				R.layout.status_bar);
		RemoteViews bigViews = new RemoteViews(this.getPackageName(),
				R.layout.status_bar_expanded);
		// showing the loaded album image, or the default one
		if (albumArt != null) {
            // With a loaded thumbnail the artwork view is shown; otherwise the generic icon is
            // shown and the artwork slot gets the music drawable.
            views.setViewVisibility(R.id.status_bar_icon, View.GONE);
            views.setViewVisibility(R.id.status_bar_album_art, View.VISIBLE);
            views.setImageViewBitmap(R.id.status_bar_album_art, albumArt);
            bigViews.setImageViewBitmap(R.id.status_bar_album_art, albumArt);
        } else {
            views.setViewVisibility(R.id.status_bar_icon, View.VISIBLE);
            views.setViewVisibility(R.id.status_bar_album_art, View.GONE);
            views.setImageViewResource(R.id.status_bar_album_art,
                    R.drawable.stat_notify_music);
            bigViews.setImageViewResource(R.id.status_bar_album_art,
                    R.drawable.stat_notify_music);
        }

		Intent mediaButtonIntent = null;
		PendingIntent mediaPendingIntent = null;
		ComponentName rec = new ComponentName(getPackageName(),
				MediaButtonIntentReceiver2.class.getName());
		// Play/pause button
		mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
		// Play/pause button: id 1 with KEYCODE_MEDIA_PLAY_PAUSE, request code 1.
		mediaButtonIntent.putExtra(CMDNOTIF, 1);
		mediaButtonIntent.setComponent(rec);
		KeyEvent mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
		mediaButtonIntent.putExtra(
				Intent.EXTRA_KEY_EVENT, mediaKey);
		mediaPendingIntent = PendingIntent.getBroadcast(this.getApplicationContext(),
				1, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.status_bar_play, mediaPendingIntent);
		bigViews.setOnClickPendingIntent(R.id.status_bar_play,
				mediaPendingIntent);
		mediaButtonIntent.putExtra(CMDNOTIF, 2);
		mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
		mediaButtonIntent.putExtra(
				Intent.EXTRA_KEY_EVENT, mediaKey);
		mediaPendingIntent = PendingIntent.getBroadcast(this.getApplicationContext(),2, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Playlist layout: previous and repeat buttons are visible, and the next button skips to
		// the next track.
		if (isplaylist) {
		views.setViewVisibility(R.id.status_bar_prev, View.VISIBLE);
		bigViews.setViewVisibility(R.id.status_bar_prev, View.VISIBLE);
		views.setViewVisibility(R.id.status_bar_repeet, View.VISIBLE);
		bigViews.setViewVisibility(R.id.status_bar_repeet, View.VISIBLE);
		views.setImageViewResource(R.id.status_bar_next, R.drawable.holo_dark_next);
		bigViews.setImageViewResource(R.id.status_bar_next, R.drawable.holo_dark_next);
		views.setOnClickPendingIntent(R.id.status_bar_next, mediaPendingIntent);
		bigViews.setOnClickPendingIntent(R.id.status_bar_next, mediaPendingIntent);
		//Repeet
		mediaButtonIntent.putExtra(CMDNOTIF, 20);
		// Repeat button: id 20 with KEYCODE_0 and request code 20.
		mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0);
		mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
		mediaPendingIntent = PendingIntent.getBroadcast(this.getApplicationContext(),20, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.status_bar_repeet, mediaPendingIntent);
		bigViews.setOnClickPendingIntent(R.id.status_bar_repeet, mediaPendingIntent);
			// The repeat icon follows rep: 0 normal, 1 repeat-one, 2 repeat-all.
			if (rep == 0) {
				views.setImageViewResource(R.id.status_bar_repeet, R.drawable.holo_dark_repeat_normal);
				bigViews.setImageViewResource(R.id.status_bar_repeet, R.drawable.holo_dark_repeat_normal);
					}
		else 
			if (rep==1){
			views.setImageViewResource(R.id.status_bar_repeet, R.drawable.holo_light_repeat_one);
			bigViews.setImageViewResource(R.id.status_bar_repeet, R.drawable.holo_light_repeat_one);
							}
		else 
			if (rep == 2) {
					views.setImageViewResource(R.id.status_bar_repeet, R.drawable.holo_light_repeat_all);
					bigViews.setImageViewResource(R.id.status_bar_repeet, R.drawable.holo_light_repeat_all);
								} 
		}
		else 
		{
			// Single-video layout: previous and repeat are hidden and the next slot becomes a
			// repeat toggle whose icon follows repeet. Reusing request code 2 with
			// FLAG_UPDATE_CURRENT replaces the extras of the code-2 PendingIntent built above, so
			// the slot sends KEYCODE_0 instead of next.
			views.setViewVisibility(R.id.status_bar_prev, View.GONE);
			bigViews.setViewVisibility(R.id.status_bar_prev, View.GONE);
			views.setViewVisibility(R.id.status_bar_repeet, View.GONE);
			bigViews.setViewVisibility(R.id.status_bar_repeet, View.GONE);
			if (!repeet){
				views.setImageViewResource(R.id.status_bar_next, R.drawable.holo_dark_repeat_normal);
				bigViews.setImageViewResource(R.id.status_bar_next, R.drawable.holo_dark_repeat_normal);
						}
			else{
					views.setImageViewResource(R.id.status_bar_next, R.drawable.holo_light_repeat_one);
					bigViews.setImageViewResource(R.id.status_bar_next, R.drawable.holo_light_repeat_one);
							}
			mediaButtonIntent.putExtra(CMDNOTIF, 2);
			mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0);
			mediaButtonIntent.putExtra(
					Intent.EXTRA_KEY_EVENT, mediaKey);
			mediaPendingIntent = PendingIntent.getBroadcast(this.getApplicationContext(),2, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			views.setOnClickPendingIntent(R.id.status_bar_next, mediaPendingIntent);
			bigViews.setOnClickPendingIntent(R.id.status_bar_next, mediaPendingIntent);
		}
		// Previous button: id 4; it is wired even when the button is hidden.
		mediaButtonIntent.putExtra(CMDNOTIF, 4);
		mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
		mediaButtonIntent.putExtra(
				Intent.EXTRA_KEY_EVENT, mediaKey);
		mediaPendingIntent = PendingIntent.getBroadcast(this.getApplicationContext(),4, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		bigViews.setOnClickPendingIntent(R.id.status_bar_prev, mediaPendingIntent);views.setOnClickPendingIntent(R.id.status_bar_prev,
				mediaPendingIntent);
		// Stop: id 3, equal to LAST, is what lets the stop branch of onStartCommand shut the
		// service down.
		mediaButtonIntent.putExtra(CMDNOTIF, 3);
		mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP);
		mediaButtonIntent.putExtra(
				Intent.EXTRA_KEY_EVENT, mediaKey);
		mediaPendingIntent = PendingIntent.getBroadcast(this.getApplicationContext(), 3,
				mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.status_bar_collapse, mediaPendingIntent);
		bigViews.setOnClickPendingIntent(R.id.status_bar_collapse, mediaPendingIntent);
		// The icon is the inverse of the flag: true shows play, false shows pause.
		views.setImageViewResource(R.id.status_bar_play,
				mIsSupposedToBePlaying?R.drawable.holo_dark_play: R.drawable.holo_dark_pause);
		bigViews.setImageViewResource(R.id.status_bar_play,
				mIsSupposedToBePlaying?R.drawable.holo_dark_play: R.drawable.holo_dark_pause);
		views.setTextViewText(R.id.status_bar_track_name, TrackName);
		bigViews.setTextViewText(R.id.status_bar_track_name, TrackName);
		views.setTextViewText(R.id.status_bar_artist_name, ArtistName);
		bigViews.setTextViewText(R.id.status_bar_artist_name, ArtistName);
		bigViews.setTextViewText(R.id.status_bar_album_name, AlbumName);

		// On API 16+ an empty built notification gets the custom views; assigning flags replaces
		// every flag with FLAG_ONGOING_EVENT. Below API 16 playNew is used, with ArtistName as its
		// text.
		if(android.os.Build.VERSION.SDK_INT>=16) {
			status = new Notification.Builder(this)
		.build();

		status.contentView = views;
		status.bigContentView = bigViews;
		status.flags = Notification.FLAG_ONGOING_EVENT;
		status.icon = R.drawable.float2;
		// Same tap-target choice as in playNew.
		if (!utls.getnewplayer(getApplicationContext())&&!fromnew)
		if (!isplaylist)
			status.contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, PlayerManegarV.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT), 0);
		else 
			status.contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, PlayerManegar.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT), 0);
		else status.contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT), 0);

		Intent intent = new Intent();
		intent.setAction("PopupNotify");
		intent.putExtra("RQS", 2);
		// Posts or replaces notification 1203 and keeps the service in the foreground.
		startForeground(1203, status);
		}
		else 
			playNew(ArtistName);
	}
	/**
	 * Pauses the shared player v when the phone rings or an outgoing call starts; start must run
	 * before stop because stop uses tm.
	 */
	public class CallHelper {
        private TelephonyManager tm;
        private Context ctx;
        private CallStateListener callStateListener;
        private OutgoingReceiver outgoingReceiver;

        public CallHelper(Context ctx) {
                this.ctx = ctx;
                callStateListener = new CallStateListener();
                outgoingReceiver = new OutgoingReceiver();
        }

        public void start () {
                tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                IntentFilter intentFilter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
                ctx.registerReceiver(outgoingReceiver, intentFilter);
        }

        public void stop () {
                tm.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
                ctx.unregisterReceiver(outgoingReceiver);
        }

        /**
         * Only CALL_STATE_RINGING is handled; the off-hook and idle states are ignored, so
         * playback is not resumed after a call.
         */
        private class CallStateListener extends PhoneStateListener {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                        switch (state) {
                        case TelephonyManager.CALL_STATE_RINGING:
                        	if (v!=null)
                        	v.Puase();
                                break;
                        }
                }
        }

        /**
         * Every outgoing-call broadcast pauses the shared player when it exists.
         */
        public class OutgoingReceiver extends BroadcastReceiver {
                @Override
                public void onReceive(Context context, Intent intent) {
                	if (v!=null)
                	v.Puase();
                }
        }
}
	
	/**
	 * Stores the player statically and sets fromnew, which sends later notification taps to
	 * MainActivity.
	 */
	public void SetMediaManegar(MediaPlayer mp){
		mpManegar = mp;
		fromnew = true;
	}
	
	/**
	 * Callback from ImageLoader. On API 16+ with a notification present, it patches the artwork
	 * and title and posts again unless cantupdate is set, then rebuilds the whole notification.
	 * Below API 16 it only stores the bitmap.
	 */
	@Override
	public void onLoaded(Bitmap bm) {
		albumArt = bm;
		if(android.os.Build.VERSION.SDK_INT >= 16){
		
		if (status != null) {
			status.contentView.setImageViewBitmap(
                    R.id.status_bar_album_art,
                    albumArt);
			status.bigContentView.setImageViewBitmap(
                    R.id.status_bar_album_art,
                    albumArt);
			status.contentView.setTextViewText(R.id.status_bar_artist_name, title);
			status.bigContentView.setTextViewText(R.id.status_bar_artist_name, title);
			NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			if (!cantupdate)
			{                        
			mManager.notify(1203, status);
			startForeground(1203, status);
			// Lock-screen metadata gets the real title and thumbnail; the API 14 check always
			// passes inside this API 16 block.
			if(android.os.Build.VERSION.SDK_INT>=14)
			mRemoteControlClient.editMetadata(true)
				.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, title)
				.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, albumArt).apply();
			}
		
		}
		
		// The full rebuild puts title in the artist line and leaves the track and album lines
		// blank, reusing the stored albumArt.
		if (!cantupdate)
		updateNotificationPlay(title,
				"", "");
	}
	}
	
	 /**
	  * Acts on the most recently added player in stackp. Every branch that uses it checks that the
	  * list is not empty.
	  */
	 private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
		    @Override
		    public void onReceive(Context context, Intent intent) {
		        String action = intent.getAction();
		        String cmd = intent.getStringExtra("command");

		        if (CMDNEXT.equals(cmd) || NEXT_ACTION.equals(action)) {
		        	if (stackp.size()>0) 
		            stackp.get(stackp.size()-1).getPlayer().NextTrack();
		        }
		        else if (CMDPREVIOUS.equals(cmd) || PREVIOUS_ACTION.equals(action)) {
		        	if (stackp.size()>0) 
		          stackp.get(stackp.size()-1).getPlayer().PerviousTrack();
		        }
		        else if (CMDTOGGLEPAUSE.equals(cmd) || TOGGLEPAUSE_ACTION.equals(action)) {
		        }
		        else if (CMDPAUSE.equals(cmd) || PAUSE_ACTION.equals(action)) {
		        	if (stackp.size()>0)
		           stackp.get(stackp.size()-1).getPlayer().Puase();
		        } else if (CMDPLAY.equals(cmd)) {
		        	// The second getPlayer reaches the MediaPlayer inside the pop-up's player
		        	// view.
		        	if (stackp.size()>0)
		        	stackp.get(stackp.size()-1).getPlayer().getPlayer().start();
		        } else if (CMDSTOP.equals(cmd)) {
		            // Here a stop with id 3 only leaves the foreground; the service itself keeps
		            // running.
		            if (intent.getIntExtra(CMDNOTIF, 0) == 3) {
		                stopForeground(true);
		            }
		        } else if (CMDTOGGLEFAVORITE.equals(cmd)) {
		        } else if (CMDCYCLEREPEAT.equals(cmd) || CYCLEREPEAT_ACTION.equals(action))
			        {
		        } else if (CMDTOGGLESHUFFLE.equals(cmd) || TOGGLESHUFFLE_ACTION.equals(action)) {
		        }
		    }
		};
		
		/**
		 * Stores the connection passed in.
		 */
		public void Setconnection(Connectionservice connection){
			this.connection = connection;
		}

		/**
		 * Hands path-based playback to MPlayerPopupService with mode, Moder, ratio, path, title,
		 * mime type and start time. It also records the url in a field, which the "Path2" branch
		 * of PlayerPopupServic4 reads later.
		 */
		@Override
		public void OnLastoneMinimizePath(String url, String title, int time,
				String mim, String mode, int Moder, double ratio) {
			Intent intent = new Intent(this, MPlayerPopupService.class);
			YoutubeItem item = new YoutubeItem();
			item.DownloadUrl = url;
			this.url = url;
			intent.putExtra("Mode", mode);
			intent.putExtra("Moder", Moder);
			intent.putExtra("ratio", ratio);
			intent.putExtra("path", url);
			intent.putExtra("tit", title);
			intent.putExtra("mim", mim);
			intent.putExtra("time", time);
			startService(intent);
		}
		
		/**
		 * Handles "urlr": builds a pop-up from the item list, current item, start time, Moder and
		 * ratio, with the "hide" extra passed as voice.
		 */
		public void PlayerPopupService3(Intent intent) {
			appContext = this.getApplicationContext();
			if(intent.getStringExtra(
					EXTRA_Mode).equals("urlr")) {
			YoutubeItem urlv = (YoutubeItem) intent
					.getSerializableExtra("urlv");
			int time = intent.getIntExtra("time", 0);
			boolean voice = intent.getBooleanExtra("hide", false);
			double ratio = intent.getDoubleExtra("ratio", 0);
			int Moder = intent.getIntExtra("Moder", 0);

			List<YoutubeItem> urls = (List<YoutubeItem>) intent
					.getSerializableExtra("urls");
			
			PlayerPopUp player = new PlayerPopUp( this.getApplicationContext(),
					urls, urlv, time,Moder, ratio, voice);

			player.SetOnLiestenColseService(this);
			stackp.add(player);
		}
	}
		
		/**
		 * Handles "urlur": same extras as PlayerPopupService3, plus the media player and uri from
		 * Setting.
		 */
		public void PlayerPopupService31(Intent intent) {
			appContext = this.getApplicationContext();
			if(intent.getStringExtra(
					EXTRA_Mode).equals("urlur")) {
			YoutubeItem urlv = (YoutubeItem) intent
					.getSerializableExtra("urlv");
			int time = intent.getIntExtra("time", 0);
			intent.getBooleanExtra("hide", false);
			double ratio = intent.getDoubleExtra("ratio", 0);
			int Moder = intent.getIntExtra("Moder", 0);
			
			List<YoutubeItem> urls = (List<YoutubeItem>) intent
					.getSerializableExtra("urls");
			
			PlayerPopUp player = new PlayerPopUp( this.getApplicationContext(),
					urls, urlv, time,Moder, ratio,Setting.mMediaPlayer,Setting.mUri);

			player.SetOnLiestenColseService(this);
			stackp.add(player);
		}
	}

		/**
		 * List-based handoff to MPlayerPopupService; urls is cast to Serializable, so a list type
		 * that is not serializable throws ClassCastException here.
		 */
		@Override
		public void OnLastoneMinimize(List<YoutubeItem> urls, YoutubeItem urlv, int time, String mode, int Moder, double ratio) {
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
		 * "Path1" builds the pop-up from the intent's "path" extra with the application context.
		 * "Path2" uses the url field recorded by the last OnLastoneMinimizePath, together with the
		 * mime type, and passes this service as the context.
		 */
		public void PlayerPopupServic4(Intent intent) {
			appContext = this.getApplicationContext();
			String urlb = intent.getStringExtra("path");
			int time = intent.getIntExtra("time", 0);
			String tit = intent.getStringExtra("tit");
			double ratio = intent.getDoubleExtra("ratio", 0);
			int Moder = intent.getIntExtra("Moder", 0);
			String mim = intent.getStringExtra("mim");
			if (!intent.getStringExtra(
					EXTRA_Mode).equals("Path2")){
				PlayerPopUp player = 
						new PlayerPopUp(this.getApplicationContext(),
								urlb, tit,Moder, ratio,time, true);
				int prog = intent.getIntExtra(EXTRA_Prog, 0);
				player.Setprogress(prog);
				player.SetOnLiestenColseService(this);
				stackp.add(player);
				}
				else {
					PlayerPopUp player = new PlayerPopUp(
							this,
							url, tit, mim,Moder, ratio,time);
					int prog = intent.getIntExtra(EXTRA_Prog, 0);
					player.Setprogress(prog);
					player.SetOnLiestenColseService(this);
					stackp.add(player);
				}
		}

	/**
	 * Focus changes are received but not acted on; focus is requested once in onCreate.
	 */
	@Override
	public void onAudioFocusChange(int focusChange) {
	}
	
}
