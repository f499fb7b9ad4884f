/*
 * Runs the floating pop-up video player as a started and bound Android service. Each start intent
 * either carries a transport command (next, previous, pause, play, repeat, stop), which is applied
 * to the player in v16, or a mode string in EXTRA_Mode, which picks the PlayerPopUp to build and
 * append to the static stackp list. Every intent that does not return early then rebuilds the
 * foreground notification through playNew and updateNotificationPlay, and each notification button
 * sends a media-button broadcast carrying a CMDNOTIF id. onCreate creates both pop-up lists,
 * registers the command and notification receivers, starts call monitoring and sets up the
 * lock-screen remote control client, and onDestroy releases them. Pop-ups report back through the
 * close, minimize and stack listener methods, and thumbnails arrive in onLoaded, which patches the
 * notification in place.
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
import com.Prinevik.playervxm.VideoViewEx14;
import com.Prinevik.playervxm.YoutubeItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerPopupService2_16 extends Service implements PlayerPopUp.LiestenColseService, ImageLoader.Loader ,AudioManager.OnAudioFocusChangeListener {
	/**
	 * Broadcast action names added to the command filter in onCreate. The branches in
	 * onStartCommand and mIntentReceiver compare against these same strings, so renaming one
	 * changes what senders must broadcast.
	 */
	public static final String REPEATMODE_CHANGED = "com.andrew.apolloMod.repeatmodechanged";
	public static final String SHUFFLEMODE_CHANGED = "com.andrew.apolloMod.shufflemodechanged";
	public static final String PLAYSTATE_CHANGED = "com.andrew.apolloMod.playstatechanged";
	public static final String FAVORITE_CHANGED = "com.andrew.apolloMod.favoritechanged";
	public static final String META_CHANGED = "com.andrew.apolloMod.metachanged";
	public static final String QUEUE_CHANGED = "com.andrew.apolloMod.queuechanged";
	public static final String PROGRESSBAR_CHANGED = "com.andrew.apolloMod.progressbarchnaged";
	public static final String REFRESH_PROGRESSBAR = "com.andrew.apolloMod.refreshprogessbar";
	public static final String SERVICECMD = "com.andrew.apolloMod.musicservicecommand";
	public static final String TOGGLEPAUSE_ACTION = "com.andrew.apolloMod.musicservicecommand.togglepause";
	public static final String PAUSE_ACTION = "com.andrew.apolloMod.musicservicecommand.pause";
	public static final String NEXT_ACTION = "com.andrew.apolloMod.musicservicecommand.next";
	public static final String PREVIOUS_ACTION = "com.andrew.apolloMod.musicservicecommand.previous";
	public static final String CYCLEREPEAT_ACTION = "com.andrew.apolloMod.musicservicecommand.cyclerepeat";
	public static final String TOGGLESHUFFLE_ACTION = "com.andrew.apolloMod.musicservicecommand.toggleshuffle";
	public static final String APOLLO_PACKAGE_NAME = "com.andrew.apolloMod";
	public static final String MUSIC_PACKAGE_NAME = "com.android.music";

	/**
	 * Key of the string extra that carries a command name, such as next or stop.
	 */
	public static final String CMDNAME = "command";
	public static final String CMDTOGGLEPAUSE = "togglepause";
	public static final String CMDSTOP = "stop";
	public static final String CMDPAUSE = "pause";
	public static final String CMDPLAY = "play";
	public static final String CMDPREVIOUS = "previous";
	public static final String CMDNEXT = "next";
	public static final String CMDCYCLEREPEAT = "cyclerepeat";
	public static final String CMDTOGGLEFAVORITE = "togglefavorite";
	public static final String CMDTOGGLESHUFFLE = "toggleshuffle";
	/**
	 * Key of the int extra holding the notification button id: 1 play/pause, 2 next (or the loop
	 * toggle for a single video), 3 close, 4 previous, 20 repeat in playlist mode.
	 */
	public static final String CMDNOTIF = "buttonId";

	private static final int FOCUSCHANGE = 4;

	public static final int NOW = 1;
	public static final int NEXT = 2;
	public static final int LAST = 3;
	private static final int FADEDOWN = 5;
	private static final int FADEUP = 6;
	private static final int TRACK_WENT_TO_NEXT = 7;
	/**
	 * Repeat modes compared against rep in onStartCommand. The values 0, 1 and 2 are also the
	 * order of the cycle-repeat command.
	 */
	public static final int REPEAT_NONE = 0;
	public static final int REPEAT_CURRENT = 1;
	public static final int REPEAT_ALL = 2;
	public static final int SHUFFLE_NONE = 0;
	public static final int SHUFFLE_NORMAL = 1;
	public static final int SHUFFLE_AUTO = 2;
	private static final int TRACK_ENDED = 1;
	private static final int RELEASE_WAKELOCK = 2;
	private static final int SERVER_DIED = 3;
	public static final int PLAYBACKSERVICE_STATUS = 1;
	private static final int MAX_HISTORY_SIZE = 100;
	/**
	 * Player that onStartCommand and the call listeners act on. Every use here checks it for null
	 * first, so a command that arrives while it is unset does nothing to playback.
	 */
	protected VideoViewEx14 v16;
	private RemoteControlClient mRemoteControlClient;
	String Video_ID;
	/**
	 * Set by SetMediaManegar. Once true, notification taps open MainActivity instead of a player
	 * manager activity.
	 */
	private boolean fromnew;
	private String url;
	 Class<?> notf;
	/**
	 * Shared counter raised by play and playNew unless the mode is note, and lowered by
	 * OnLastoneClose, which clamps it at zero.
	 */
	public static int count = 0;
	private NotifyServiceReceiver notifyServiceReceiver;
	/**
	 * Every pop-up built by the mode handlers is appended here, and mIntentReceiver acts on the
	 * last entry. onCreate replaces it with a new empty list.
	 */
	public static ArrayList<PlayerPopUp> stackp;
	/**
	 * Pop-ups handed over through OnStack. onnote restores and removes them last-in, first-out.
	 */
	List<PlayerPopUp> stack;
	boolean isfull=false;
	 private Connectionservice con;
	 private View popupView;
	 private ComponentName rec;
		private AudioManager mAudioManager;
	private WindowManager wmgr;
	private Context act;
	/**
	 * Playlist repeat mode. The cycle-repeat command moves it from 0 to 1 to 2 and back to 0, and
	 * updateNotificationPlay draws the matching repeat icon.
	 */
	private int rep;
	private WindowManager.LayoutParams param;
	private WindowManager.LayoutParams paramprev;
	private GestureDetector gDetector;
	private CallHelper callHelper;
	/**
	 * Set by play and playNew and cleared by stop. stop leaves foreground only while this is true.
	 */
	private boolean isPlaying;
	/**
	 * True for the modes Playlist, Playlistr and Playlistrr, and also set by loadbitmap. It
	 * chooses between playlist looping and single looping, and between the playlist and
	 * single-video notification layouts.
	 */
	private boolean isplaylist=false;
	/**
	 * Mode string from the last start intent. It is null when the extra is absent and empty when
	 * reading it threw.
	 */
	private String s;
	private Notification status2;
	/**
	 * Last thumbnail received in onLoaded. While it is null, the notification shows the default
	 * icon instead of album art.
	 */
	Bitmap b;
	private String title;
	/**
	 * Notification used from JELLY_BEAN on. updateNotificationPlay builds it, and the toggle-pause
	 * branch and onLoaded later patch it in place.
	 */
	private Notification status;
	public static MediaPlayer mpManegar;
	/**
	 * Set to the running instance in onCreate.
	 */
	public static PlayerPopupService2_16 pops;
	/**
	 * Raised at the start of onDestroy, so a thumbnail that finishes loading afterwards neither
	 * reposts the notification nor calls startForeground again.
	 */
	private boolean cantupdate;
	private boolean mPausedByTransientLossOfFocus;
	public static final String EXTRA_MIM = "EXTRA_MIme";
	/**
	 * Starts false and flips on each toggle-pause command. While it is true the play button shows
	 * the play drawable; while it is false it shows the pause drawable.
	 */
	public boolean mIsSupposedToBePlaying;
	/**
	 * The key strings differ from the constant names (for example, EXTRA_Title holds a different
	 * word), so senders must use these constants rather than retyping the names.
	 */
	public static final String EXTRA_Title = "EXTRA_SHUFFLE";
	public static final String EXTRA_res = "EXTRA_res";
	public static final String EXTRA_hight = "EXTRA_higt";
	/**
	 * Key of the mode string that onStartCommand dispatches on.
	 */
	public static final String EXTRA_Mode = "EXTRA_BB";
	public static final String EXTRA_Prog = "EXTRA_prog";
	public static final String EXTRA_IDVedio = "EXTRA_PLAYLIST";
	public static final String EXTRA_PlayList = "Playlist";
	IBinder mBinder = new LocalBinder();
	/**
	 * Single-video loop flag. It flips on every cycle-repeat command whatever rep is, but it is
	 * applied to v16 only outside playlist mode.
	 */
	private boolean repeet;

	/**
	 * Returned from onBind, so bound clients in the same process get the service instance and the
	 * static mpManegar directly.
	 */
	public class LocalBinder extends Binder {
		public PlayerPopupService2_16 getServerInstance() {
			return PlayerPopupService2_16.this;
		}
		 public MediaPlayer  mpManegar() {
		       return mpManegar;
		    }
	 }
	/**
	 * Reads the mode first, then handles a command or action if one matches, and otherwise builds
	 * a pop-up for the mode. Afterwards the notification is rebuilt. Only two paths return early
	 * and skip that rebuild: the toggle-pause branch when a notification already exists, and the
	 * close button (id 3).
	 */
	@Override
	 public int onStartCommand(Intent intent, int flags, int startId) {
			// If reading the extra throws, s is left as an empty string instead of null.
			try {
				s=intent.getStringExtra(EXTRA_Mode);
			} catch (Exception e) {
				s="";
			}
		 
		 if(s!=null)
			{
			 // Playlist, Playlistr and Playlistrr set playlist mode, and any other non-null mode
			 // clears it. A null mode leaves isplaylist as it was, for example as loadbitmap set
			 // it.
			 if(intent.getStringExtra(EXTRA_Mode).equals(EXTRA_PlayList) |intent.getStringExtra(EXTRA_Mode).equals(EXTRA_PlayList+"r")|intent.getStringExtra(EXTRA_Mode).equals(EXTRA_PlayList+"rr")){
					isplaylist=true;
				}
				else
				{isplaylist=false;}
			}
			
			if (intent != null) {
			final String action = intent.getAction();
			// A request can arrive as a command extra or as an action, and each branch accepts
			// both forms.
			final String cmd = intent.getStringExtra("command");
			if (CMDNEXT.equals(cmd) || NEXT_ACTION.equals(action)) {
				if(v16!=null)
					v16.NextTrack();
			} else if (CMDPREVIOUS.equals(cmd) || PREVIOUS_ACTION.equals(action)) {
				if(v16!=null)
					v16.PerviousTrack();
			} else if (CMDTOGGLEPAUSE.equals(cmd) || TOGGLEPAUSE_ACTION.equals(action)) {

				// The toggle only acts from JELLY_BEAN on, where bigContentView exists. On older
				// versions the branch does nothing and control falls through to the rebuild at the
				// end.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
						if(v16!=null)
							v16.Playpuaseupdatde();
						// The tracked state flips after v16 toggles, so the icon set below shows
						// the new state.
						if(mIsSupposedToBePlaying==true){
							mIsSupposedToBePlaying=false;
						}
						else{
							mIsSupposedToBePlaying=true;
						}

						// If a notification is already built, only its play icon is swapped. It is
						// reposted under id 1203, the same id startForeground uses, so the
						// existing entry is replaced and not duplicated, and the method returns
						// without a full rebuild. If no notification exists yet, the rebuild at
						// the end creates one.
						if(status!=null)
						{
							status.contentView.setImageViewResource(R.id.status_bar_play,
									mIsSupposedToBePlaying ? R.drawable.holo_dark_play : R.drawable.holo_dark_pause);
							status.bigContentView.setImageViewResource(R.id.status_bar_play,
									mIsSupposedToBePlaying ? R.drawable.holo_dark_play : R.drawable.holo_dark_pause);
							NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
							mManager.notify(1203, status);
							startForeground(1203, status);
							// The remote control client's playback state changes only when the
							// command came through the lock action.
							if ("com.andrew.apolloMod.musicservicecommandlock".equals(action)) {
								mRemoteControlClient.setPlaybackState(mIsSupposedToBePlaying ?
										RemoteControlClient.PLAYSTATE_PAUSED : RemoteControlClient.PLAYSTATE_PLAYING);
							}

							return START_NOT_STICKY;
						}
						

					}
				}
				
			} else if (CMDPAUSE.equals(cmd) || PAUSE_ACTION.equals(action)) {
				if(v16!=null)
					v16.Puase();
			} else if (CMDPLAY.equals(cmd)) {
				if(v16!=null)
					v16.getPlayer().start();
			} else if (CMDSTOP.equals(cmd)) {
				// Only button id 3, the notification close button, tears down. A stop command with
				// any other id falls through to the notification rebuild.
				final int button = intent.getIntExtra(CMDNOTIF, 0);
				if (button == 3) {
					// The player is paused, reset and marked stopped before the service shuts
					// itself down.
					if(v16!=null)
					{	v16.Puase();
					v16.resete();
					v16.m=null;
					v16.stoppp=true;
					}


					// Leaves foreground and asks the system to stop. onDestroy is also called
					// directly here, so the receivers and the call listener are released at once.
					stopForeground(true);
					stopSelf();
					onDestroy();
					return START_NOT_STICKY;
				}
			} else if (CMDTOGGLEFAVORITE.equals(cmd)) {
				// favourites are not handled by the pop-up player
			} else if (CMDCYCLEREPEAT.equals(cmd) || CYCLEREPEAT_ACTION.equals(action)) {
				// Worked example in a playlist: starting at rep 0, the presses give 1 (loop the
				// current track), then 2 (loop the playlist), then 0 (no looping). repeet flips on
				// every press too, but only single-video mode reads it.
				repeet=!repeet;
				// rep cycles 0 (none) -> 1 (current) -> 2 (all)
				if(rep<2)
					rep=rep+1;
				else
					rep=0;
				// In a playlist, rep decides: 2 turns on playlist looping, 0 turns off both loops,
				// and 1 loops only the current track.
				if(isplaylist){
					if(rep==REPEAT_ALL){
						if(v16!=null)
						v16.Setloopingplaylist(true);
					}
					else if(rep==0){
						if(v16!=null)
						{			v16.Setlooping(false);
						v16.Setloopingplaylist(false);}
					}
					else if(rep==1){
						if(v16!=null)
						{			
							v16.Setloopingplaylist(false);
							v16.Setlooping(true);
						}
					}

				}
				else
				{
					if(v16!=null)
					{
						v16.Setlooping(repeet);
					}
				}

			} else if (CMDTOGGLESHUFFLE.equals(cmd) || TOGGLESHUFFLE_ACTION.equals(action)) {
				// shuffle is not handled by the pop-up player
			}

			else if (intent.getStringExtra(EXTRA_Mode).equals("url")){
				// No command matched, so the mode picks the pop-up builder. Both url and urlex go
				// to PlayerPopupServic, and both live and liveex go to PlayerPopupService2; each
				// of these checks the mode again to choose a constructor.
				PlayerPopupServic(intent);

			}
			else if (intent.getStringExtra(EXTRA_Mode).equals("note")){
				// Note mode builds nothing. It brings back the most recently stacked pop-up.
				onnote();
			}
			else if (intent.getStringExtra(EXTRA_Mode).equals("live")){
				PlayerPopupService2(intent);
			} else if (intent.getStringExtra(EXTRA_Mode).equals(EXTRA_PlayList)){
				PlayerPopupService21(intent);
			} else if (intent.getStringExtra(EXTRA_Mode).equals(EXTRA_PlayList+"r")){
				PlayerPopupService51(intent);
			}
			

			else if (intent.getStringExtra(EXTRA_Mode).equals(EXTRA_PlayList+"rr")){
				PlayerPopupService52(intent);
			} 

			else if (intent.getStringExtra(EXTRA_Mode).equals("urlr")){
				PlayerPopupService3(intent);

			}
			else if (intent.getStringExtra(EXTRA_Mode).equals("urlur")){
				PlayerPopupService31(intent);

			}
			else if (intent.getStringExtra(EXTRA_Mode).equals("Path1")  | intent.getStringExtra(EXTRA_Mode).equals("Path2")  ){
				// Path1 and Path2 share one builder, which chooses the constructor by mode.
				PlayerPopupServic4(intent);
			} 
			else if (intent.getStringExtra(EXTRA_Mode).equals("urlex"))
			{
				PlayerPopupServic(intent);

			}
			else if (intent.getStringExtra(EXTRA_Mode).equals("liveex"))
			{
				PlayerPopupService2(intent);

			}
		


		}
		
			
			// Reached by every intent that did not return early. It rebuilds the foreground
			// notification using the current title.
			playNew(title);
			updateNotificationPlay(this.title, "Viral Pop-up","");
			
			 return START_NOT_STICKY;
		 
	 }
	 
	/**
	 * Builds a pop-up for one video id, passing the Integer and Double pair returned by
	 * utls.getAspectpop. It sets the start progress from EXTRA_Prog (0 when absent), registers
	 * this service as the close listener and appends the pop-up to stackp. Mode urlex also passes
	 * the EXTRA_MIM value.
	 */
	public void PlayerPopupServic(Intent intent) {
		 act=getApplicationContext();
			String idvedio=intent.getStringExtra(EXTRA_IDVedio);
			String mim=intent.getStringExtra(EXTRA_MIM);
			String tit=intent.getStringExtra(EXTRA_Title);
			Video_ID = idvedio;
	 		if(!intent.getStringExtra(EXTRA_Mode).equals("urlex")){
	 			PlayerPopUp pop2 = new PlayerPopUp(this.getApplicationContext(),idvedio ,tit,(Integer) utls.getAspectpop(PlayerPopupService2_16.this)[0],(Double) utls.getAspectpop(PlayerPopupService2_16.this)[1]);
	 			int prog=intent.getIntExtra(EXTRA_Prog, 0);
	 			pop2.SetOnLiestenColseService(this);
	 			
	 			pop2.Setprogress(prog);
	 			stackp.add(pop2);
	 		}
	 		else{
	 			PlayerPopUp pop2 = new PlayerPopUp(this.getApplicationContext(),idvedio ,tit,mim,(Integer) utls.getAspectpop(PlayerPopupService2_16.this)[0],(Double) utls.getAspectpop(PlayerPopupService2_16.this)[1]);
	 			int prog=intent.getIntExtra(EXTRA_Prog, 0);
	 			pop2.Setprogress(prog);
	 			pop2.SetOnLiestenColseService(this);
	 			
	 			stackp.add(pop2);
	 		}
	 		
		 
	 }
	 /**
	  * Builds a live pop-up. Mode live passes the EXTRA_res string and EXTRA_hight (240 when
	  * absent). Mode liveex uses the constructor with the boolean flag instead.
	  */
	 public void PlayerPopupService2(Intent intent) {
		 act=getApplicationContext();
			String idvedio=intent.getStringExtra(EXTRA_IDVedio);
			Video_ID = idvedio;
	 		if(!intent.getStringExtra(EXTRA_Mode).equals("liveex")){
	 			PlayerPopUp pop2 = new PlayerPopUp(getApplicationContext(),idvedio ,intent.getStringExtra(EXTRA_res),intent.getIntExtra(EXTRA_hight, 240),(Integer) utls.getAspectpop(PlayerPopupService2_16.this)[0],(Double) utls.getAspectpop(PlayerPopupService2_16.this)[1]);
		 		pop2.SetOnLiestenColseService(this);		
		 		
	 				stackp.add(pop2);
	 		}
	 		else{
	 			PlayerPopUp pop2 = new PlayerPopUp(getApplicationContext(),idvedio ,true,(Integer) utls.getAspectpop(PlayerPopupService2_16.this)[0],(Double) utls.getAspectpop(PlayerPopupService2_16.this)[1]);
		 		pop2.SetOnLiestenColseService(this);
		 			stackp.add(pop2);
	 		}
		 
	 }
	 
	 /**
	  * Builder for mode Playlistr. It reads the position, current item, start time, playlist id,
	  * acc value, ratio, Moder, item maps and item list from the intent, and also passes
	  * Setting.mMediaPlayer and Setting.mUri. Missing int and double extras become 0, and missing
	  * objects become null.
	  */
	 public void PlayerPopupService51(Intent intent) {
		 act=getApplicationContext();
		 	int pos=intent.getIntExtra("pos", 0);
		 	YoutubeItem urlv=(YoutubeItem) intent.getSerializableExtra("urlv");
		 	int time=intent.getIntExtra("time", 0);
		 	boolean hide=intent.getBooleanExtra("hide", false);
		 	String Idv=intent.getStringExtra("idpl");
		 	String acc=intent.getStringExtra("acc");
		 	double ratio=intent.getDoubleExtra("ratio", 0); 
		 	int Moder=intent.getIntExtra("Moder", 0);
		 	// These are unchecked casts. The extras must have been put as serializable lists of
		 	// these element types, or a ClassCastException surfaces later when the elements are
		 	// read.
		 	ArrayList<HashMap<String, String>> Array=(ArrayList<HashMap<String, String>>) intent.getSerializableExtra("Array");
		 	List<YoutubeItem> urls=(List<YoutubeItem>) intent.getSerializableExtra("urls");
			 	 PlayerPopUp pop2 = new PlayerPopUp(getApplicationContext(),Idv,acc,pos,Array,urls,urlv,time,Moder,ratio,Setting.mMediaPlayer,Setting.mUri);
				 	pop2.SetOnLiestenColseService(this);	
				 	stackp.add(pop2);
		 	
		 
	 }
	 /**
	  * Builder for mode Playlistrr. It reads the same extras as PlayerPopupService51 but passes no
	  * shared player or Uri.
	  */
	 public void PlayerPopupService52(Intent intent) {
		 act=getApplicationContext();
		 	int pos=intent.getIntExtra("pos", 0);
		 	YoutubeItem urlv=(YoutubeItem) intent.getSerializableExtra("urlv");
		 	int time=intent.getIntExtra("time", 0);
		 	boolean hide=intent.getBooleanExtra("hide", false);
		 	String Idv=intent.getStringExtra("idpl");
		 	String acc=intent.getStringExtra("acc");
		 	double ratio=intent.getDoubleExtra("ratio", 0); 
		 	int Moder=intent.getIntExtra("Moder", 0);
		 	ArrayList<HashMap<String, String>> Array=(ArrayList<HashMap<String, String>>) intent.getSerializableExtra("Array");
		 	List<YoutubeItem> urls=(List<YoutubeItem>) intent.getSerializableExtra("urls");
			 	 PlayerPopUp pop2 = new PlayerPopUp(getApplicationContext(),Idv,acc,pos,Array,urls,urlv,time,Moder,ratio);
				 	pop2.SetOnLiestenColseService(this);	
				 	stackp.add(pop2);
		 	
		 
	 }
	 
	 /**
	  * Builder for plain Playlist mode. It passes the video id, EXTRA_res, EXTRA_hight (240 by
	  * default), the built flag (false by default) and acc.
	  */
	 public void PlayerPopupService21(Intent intent) {
		 act=getApplicationContext();
			String idvedio=intent.getStringExtra(EXTRA_IDVedio);
			String acc=intent.getStringExtra("acc");
			boolean built=intent.getBooleanExtra("built", false);
			Video_ID = idvedio;
	 			PlayerPopUp pop2 = new PlayerPopUp(getApplicationContext(),idvedio ,intent.getStringExtra(EXTRA_res),intent.getIntExtra(EXTRA_hight, 240),built,acc);
		 		pop2.SetOnLiestenColseService(this);		
		 		
	 				stackp.add(pop2);
	 		
		 
	 }
	 /**
	  * Overload that takes a bare id. It records Video_ID and the context but builds no pop-up.
	  */
	 public void PlayerPopupService2(String intent) {
		 act=getApplicationContext();
			String idvedio=intent;
			Video_ID = idvedio;
		 
	 }

	/**
	 * Releases what onCreate registered. All the steps share one try, so an exception from an
	 * earlier step skips the later unregistrations, while the foreground stop after the try always
	 * runs.
	 */
	@Override
	public void onDestroy() {
		try {
			// Raised first, so a thumbnail callback that arrives during teardown leaves the
			// notification alone.
			cantupdate=true;
			callHelper.stop();
			mAudioManager.unregisterRemoteControlClient(mRemoteControlClient);
			mAudioManager.unregisterMediaButtonEventReceiver(rec);

			unregisterReceiver(notifyServiceReceiver);
			unregisterReceiver(mIntentReceiver);
			
			if (wmgr!=null&&popupView!=null)
				wmgr.removeView(popupView);

			 
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		stopForeground(true);
		  stopSelf();
		  stop();
	}


/**
 * Focus changes trigger no action here. requestAudioFocus in onCreate still needs this listener.
 */
@Override
public void onAudioFocusChange(int focusChange) {
}

/**
 * Starts the app's launcher activity from the given context.
 */
private void startMainActivity(Context context) throws PackageManager.NameNotFoundException {
	 PackageManager pm = context.getPackageManager();
	 Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
	 context.startActivity(intent);
	 }


/**
 * Bound clients receive the LocalBinder created with the service.
 */
@Override
public IBinder onBind(Intent intent) {
	return mBinder;
}
 /**
  * Pauses v16 when the phone rings or an outgoing call is placed. start must run before stop,
  * because stop uses the TelephonyManager that start looks up.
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

 		// Outgoing calls are caught by this broadcast receiver, while the listener below ignores
 		// the off-hook state.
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
 			// Only the ringing state pauses playback. Idle and off-hook do nothing, so nothing
 			// resumes playback after a call.
 			switch (state) {
 				case TelephonyManager.CALL_STATE_IDLE:
 					break;
 				case TelephonyManager.CALL_STATE_OFFHOOK:
 					break;
 				case TelephonyManager.CALL_STATE_RINGING:
 					if(v16!=null)
 						v16.Puase();
 					break;
 			}
 		}
 	}

 	public class OutgoingReceiver extends BroadcastReceiver {
 		@Override
 		public void onReceive(Context context, Intent intent) {
 			if(v16!=null)
 				v16.Puase();
 		}
 	}
 }
/**
 * Builds a basic notification whose tap sends the custom broadcast action that onCreate registers,
 * with RQS set to 1. It calls startForeground under id 1203 only below API 16.
 */
private void play() {
	Log.w(getClass().getName(), "Got to play()!");
	isPlaying = true;
	// Counts each started pop-up, except in note mode, which only restores an existing one.
	if(s!=null)
		{	if(!s.equals("note"))
		{count+=1;}
		}
	Notification note = new Notification(R.drawable.float2, "Pop-up Player Starting", System.currentTimeMillis());

	Intent i = new Intent();
	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	
	Intent intent = new Intent();
	intent.setAction("Karim");
	intent.putExtra("RQS", 1);
	// FLAG_CANCEL_CURRENT replaces any earlier pending broadcast with request code 0, so only the
	// newest extras are delivered.
	PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	
	note.setLatestEventInfo(this, "Viral Player", "Pop-up Player Mode", pi);
	note.flags|=Notification.FLAG_NO_CLEAR;
	if(Build.VERSION.SDK_INT <16){
			startForeground(1203, note); 
	}
}
/**
 * Builds the notification used below API 16 for title tit, and picks the activity a tap opens.
 * While the new-player setting is off and fromnew is false, that is PlayerManegarV_16 for a single
 * video or PlayerManegar_16 for a playlist; otherwise it is MainActivity.
 */
public void playNew(String tit) {
	Log.w(getClass().getName(), "Got to play()!");
	isPlaying = true;
	if(s!=null)
		{	if(!s.equals("note"))
		{count+=1;}
		}
	Notification note = new Notification(R.drawable.stat_notify_music, "Background Start", System.currentTimeMillis());

	Intent i = new Intent();
	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	
	Intent intent = new Intent();
	intent.setAction("Karim");
	intent.putExtra("RQS", 2);
	PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
	
	PendingIntent p;
	if(!utls.getnewplayer(getApplicationContext())&&!fromnew){
	if( !isplaylist)
		{
		 p = PendingIntent.getActivity(this,0,new Intent(this,PlayerManegarV_16.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |Intent.FLAG_ACTIVITY_SINGLE_TOP ),0);
		
	}
	else
	{
		p = PendingIntent.getActivity(this,0,new Intent(this,PlayerManegar_16.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |Intent.FLAG_ACTIVITY_SINGLE_TOP ),0);
		
	}}
	else
	{
		
		
			// This branch runs only when the outer test failed, so this repeated test is false and
			// MainActivity is chosen.
			if(!utls.getnewplayer(getApplicationContext())&&!fromnew){
				p = PendingIntent.getActivity(this,0,new Intent(this,PlayerManegarV_16.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |Intent.FLAG_ACTIVITY_SINGLE_TOP ),0);
			}
			else
			{
				p = PendingIntent.getActivity(this,0,new Intent(this,MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT |Intent.FLAG_ACTIVITY_SINGLE_TOP ),0);
			}
	}

	note.setLatestEventInfo(this, "Playing :", tit, p);
	note.flags|=Notification.FLAG_NO_CLEAR;
	// The notification is built on every version but posted only below API 16. On newer versions
	// updateNotificationPlay posts its own.
	if(Build.VERSION.SDK_INT <16){
		
			startForeground(1203, note); 
	}}
/**
 * Leaves foreground only if playback was marked as running, so a second call does nothing.
 */
private void stop() {
	if (isPlaying) {
	
		Log.w(getClass().getName(), "Got to stop()!");
		isPlaying = false;
		stopForeground(true);
		
		
	}
}

/**
 * Called when a pop-up closes. When full is true and position saving is enabled, its x, y, w and h
 * are stored through utls.Savepospopup. The service then stops itself and count drops, clamped at
 * zero: 3 becomes 2, while 1 or 0 become 0.
 */
@Override
public void OnLastoneClose(int x, int y,int w,int h,boolean full) {
	 Log.d("count", ""+count);
	if(full&& utls.getSavepos(PlayerPopupService2_16.this))
	{
		utls.Savepospopup(PlayerPopupService2_16.this, x, y, w, h);
	}
	stopSelf();
	if(count-1<1)
		count=0;
	else
	{
		count-=1;
	}

	
	
	
}
 /**
  * Builder for mode urlr. It creates a pop-up from the item list, current item, start time, Moder,
  * ratio and hide flag. The mode is checked again, so a call with any other mode adds nothing.
  */
 public void PlayerPopupService3(Intent intent) {
	 act=getApplicationContext();
	 
	 	if(intent.getStringExtra(EXTRA_Mode).equals("urlr")){
		 	YoutubeItem urlv=(YoutubeItem) intent.getSerializableExtra("urlv");
		 	int time=intent.getIntExtra("time", 0);
		 	boolean hide=intent.getBooleanExtra("hide", false);
		 	double ratio=intent.getDoubleExtra("ratio", 0);
		 	int Moder=intent.getIntExtra("Moder", 0);
		 	List<YoutubeItem> urls=(List<YoutubeItem>) intent.getSerializableExtra("urls");
			 	 PlayerPopUp pop2 = new PlayerPopUp(getApplicationContext(),urls,urlv,time,Moder,ratio,hide);
				 	pop2.SetOnLiestenColseService(this);	

				 	stackp.add(pop2);
		 	}
	 
 }
 /**
  * Counterpart for mode urlur. It passes Setting.mMediaPlayer and Setting.mUri instead of the hide
  * flag.
  */
 public void PlayerPopupService31(Intent intent) {
	 act=getApplicationContext();
	 	if(intent.getStringExtra(EXTRA_Mode).equals("urlur")){
		 	YoutubeItem urlv=(YoutubeItem) intent.getSerializableExtra("urlv");
		 	int time=intent.getIntExtra("time", 0);
		 	boolean hide=intent.getBooleanExtra("hide", false);
		 	double ratio=intent.getDoubleExtra("ratio", 0);
		 	int Moder=intent.getIntExtra("Moder", 0);
		 	List<YoutubeItem> urls=(List<YoutubeItem>) intent.getSerializableExtra("urls");
			 	PlayerPopUp pop2 = new PlayerPopUp(getApplicationContext(),urls,urlv,time,Moder,ratio,Setting.mMediaPlayer,Setting.mUri);
				 	pop2.SetOnLiestenColseService(this);	
				 	stackp.add(pop2);
		 	}
	 
 }
 
 /**
  * Builds a pop-up for a file path, with its title, Moder, ratio and start time, then applies the
  * EXTRA_Prog progress and appends it to stackp.
  */
 public void PlayerPopupServic4(Intent intent) {
	 act=getApplicationContext();
	 	String urlb=intent.getStringExtra("path");
	 	int time=intent.getIntExtra("time", 0);
	 	String tit=intent.getStringExtra("tit");
	 	double ratio=intent.getDoubleExtra("ratio", 0);
	 	int Moder=intent.getIntExtra("Moder", 0);
	 	String mim=intent.getStringExtra("mim");
	 	// Any mode other than Path2 takes this first branch, but onStartCommand only sends Path1
	 	// and Path2 here.
	 	if(!intent.getStringExtra(EXTRA_Mode).equals("Path2")){
	 		
	 			PlayerPopUp pop2 = new PlayerPopUp(getApplicationContext(),urlb,tit,Moder,ratio,time,true);
	 			int prog=intent.getIntExtra(EXTRA_Prog, 0);
	 			pop2.Setprogress(prog);
		 		pop2.SetOnLiestenColseService(this);	
		 			stackp.add(pop2);
	 		}
	 		else{
	 			PlayerPopUp pop2 = new PlayerPopUp(this,url ,tit,mim,Moder,ratio,time);
	 			int prog=intent.getIntExtra(EXTRA_Prog, 0);
	 			pop2.Setprogress(prog);
		 		pop2.SetOnLiestenColseService(this);	
		 			stackp.add(pop2);
	 		}
	 		
		 
	 }

/**
 * Hands a minimized path pop-up over to MPlayerPopupService. It copies the url, title, time, mime,
 * mode, Moder and ratio into extras, and keeps the url in the url field.
 */
@Override
public void OnLastoneMinimizePath(String url, String tit,int time, String mim,String Mode, int Moder,double ratio) {
	Intent i = new Intent(this, MPlayerPopupService.class);
	YoutubeItem urlb=new YoutubeItem();
	urlb.DownloadUrl=url;
	this.url=url;
	i.putExtra("Mode",Mode);
	i.putExtra("Moder",Moder);
	i.putExtra("ratio",ratio);
	i.putExtra("path",url );
	i.putExtra("tit",tit);
	i.putExtra("mim",mim );
	i.putExtra("time",time);
	 startService(i);
	
}
/**
 * List counterpart. The item list is cast to Serializable, so the list passed in must be
 * serializable or the cast throws. The current item, time, mode, Moder and ratio travel alongside
 * it.
 */
@Override
public void OnLastoneMinimize(List<YoutubeItem> urls,
		YoutubeItem urlv,int time,String mode , int Moder,double ratio) {
	Intent i = new Intent(this, MPlayerPopupService.class);

	i.putExtra("Mode",mode);
	i.putExtra("urls",(Serializable) urls);
	i.putExtra("urlv",urlv);
	i.putExtra("Moder",Moder);
	i.putExtra("ratio",ratio);
	i.putExtra("time",time);
	 startService(i);
	
}
/**
 * Sets up everything the other methods depend on: both pop-up lists, the command and notification
 * receivers, the call listener, and, on API 14 and later, media-button routing, audio focus and
 * the remote control client.
 */
@Override
public void onCreate() {
	// Published before anything else, so static callers can reach this instance.
	pops=this;
	 notifyServiceReceiver=new NotifyServiceReceiver();
		// Command actions go to mIntentReceiver, which acts on the top pop-up in stackp.
		IntentFilter commandFilter = new IntentFilter();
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
		intentFilter.addAction("Karim");
		registerReceiver(notifyServiceReceiver, intentFilter);
		 stack = new ArrayList<PlayerPopUp>();
		 // A new static list is created on every create, so pop-ups from an earlier service
		 // instance are no longer in it.
		 stackp = new ArrayList<PlayerPopUp>();
		 title="";
		 callHelper = new CallHelper(this);

			callHelper.start();
		 super.onCreate();
		mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		 // Media buttons are routed to MediaButtonIntentReceiverlock2. The same component backs
		 // the remote control client's pending intent.
		 rec = new ComponentName(getPackageName(), MediaButtonIntentReceiverlock2.class.getName());
		mAudioManager.registerMediaButtonEventReceiver(rec);
		Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
		mediaButtonIntent.setComponent(rec);
		PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext()
				, 0, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mRemoteControlClient = new RemoteControlClient(mediaPendingIntent);
		int flags;
		// All remote-control setup sits inside this API 14 check, including the audio focus
		// request and registration, so older devices get none of it.
		if(Build.VERSION.SDK_INT >= 14){ flags = RemoteControlClient.FLAG_KEY_MEDIA_NEXT | RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE | RemoteControlClient.FLAG_KEY_MEDIA_PLAY  | RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE| RemoteControlClient.FLAG_KEY_MEDIA_STOP  ;
		mRemoteControlClient.setTransportControlFlags(flags);
		mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);
	
	
		// Until a thumbnail arrives, the lock screen shows this bundled image with the title
		// Unknown. onLoaded replaces both.
		Bitmap AlbumArt = BitmapFactory.decodeResource(getResources(),
				R.drawable.viral1_white);
		mRemoteControlClient
		.editMetadata(true)
		.putString(MediaMetadataRetriever.METADATA_KEY_TITLE,  "Unknown")
		.putBitmap(
				RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK,
				AlbumArt).apply();
		mRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
		mAudioManager.registerRemoteControlClient(mRemoteControlClient);
		}
		
		
	}
/**
 * Restores the most recently stacked pop-up with returnShow and then removes it. Nothing happens
 * when the stack is empty.
 */
public void onnote() {
	if(stack.size()>0)
	{
		PlayerPopUp pop=	stack.get(stack.size()-1);
		pop.returnShow();
		stack.remove(stack.size()-1);
	}
}
/**
 * Pop-ups push themselves here, so a later start in note mode can bring them back.
 */
@Override
public void OnStack(PlayerPopUp pop) {
	stack.add(pop);
}
/**
 * Requests a garbage collection after the platform's low-memory callback. The runtime may ignore
 * the request.
 */
@Override
public void onLowMemory() {
	super.onLowMemory();
	 Runtime.getRuntime().gc();
}

/**
 * Stores the title and playlist flag for the next notification build. It then asks ImageLoader for
 * a thumbnail whose address is built from idvideo, with this service as the callback, and the
 * result arrives in onLoaded.
 */
public void loadbitmap(String idvideo,String titles,boolean isplay){
	title=titles;
	this.isplaylist=isplay;
	ImageLoader il=new ImageLoader(this);
	il.DisplayImage("http://i3.ytimg.com/vi/"+idvideo+"/hqdefault.jpg", this);
}

/**
 * Builds the compact and expanded notification views and wires every button to its own
 * media-button broadcast. On JELLY_BEAN and later it posts them as foreground notification 1203;
 * below that it falls back to playNew. The three arguments fill the artist, track and album text
 * views.
 */
public void updateNotificationPlay(String ArtistName,String TrackName,String AlbumName) {
	RemoteViews views = new RemoteViews(getPackageName(), R.layout.status_bar);
	RemoteViews bigViews = new RemoteViews(getPackageName(), R.layout.status_bar_expanded);
	
	// With a thumbnail, the art view replaces the plain icon in the compact layout. Without one,
	// the icon shows and the art slot gets the default music drawable.
	if(b!=null)
	{
		views.setViewVisibility(R.id.status_bar_icon, View.GONE);
		views.setViewVisibility(R.id.status_bar_album_art, View.VISIBLE);
		views.setImageViewBitmap(R.id.status_bar_album_art, b);
		bigViews.setImageViewBitmap(R.id.status_bar_album_art, b);
	}
	else
	{
		views.setViewVisibility(R.id.status_bar_icon, View.VISIBLE);
		views.setViewVisibility(R.id.status_bar_album_art, View.GONE);
		views.setImageViewResource(R.id.status_bar_album_art, R.drawable.stat_notify_music);
		bigViews.setImageViewResource(R.id.status_bar_album_art, R.drawable.stat_notify_music);
	}
	 // Every button sends ACTION_MEDIA_BUTTON to MediaButtonIntentReceiver2 with a key event and a
	 // CMDNOTIF id. The one intent object has its extras rewritten before each getBroadcast call.
	 // Each button also needs its own request code (1, 2, 20, 4, 3), because pending intents that
	 // differ only in extras count as the same one, and FLAG_UPDATE_CURRENT would overwrite the
	 // previous button's extras.
	 ComponentName rec = new ComponentName(getPackageName(), MediaButtonIntentReceiver2.class.getName());
	Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
	mediaButtonIntent.putExtra(CMDNOTIF, 1);
	mediaButtonIntent.setComponent(rec);
	KeyEvent mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
	mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
	PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext()
			, 1, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);

	views.setOnClickPendingIntent(R.id.status_bar_play, mediaPendingIntent);
	bigViews.setOnClickPendingIntent(R.id.status_bar_play, mediaPendingIntent);
	mediaButtonIntent.putExtra(CMDNOTIF, 2);
	 mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT);
	mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
	 mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext()
			, 2, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	// Playlist mode shows the previous and repeat buttons and keeps next as a next-track button.
	// The repeat icon follows rep: 0 normal, 1 repeat-one, 2 repeat-all.
	if(isplaylist)
	{
		views.setViewVisibility(R.id.status_bar_prev, View.VISIBLE);
		bigViews.setViewVisibility(R.id.status_bar_prev, View.VISIBLE);
		views.setViewVisibility(R.id.status_bar_repeet, View.VISIBLE);
		bigViews.setViewVisibility(R.id.status_bar_repeet, View.VISIBLE);
	
		views.setImageViewResource(R.id.status_bar_next, R.drawable.holo_dark_next);
		bigViews.setImageViewResource(R.id.status_bar_next, R.drawable.holo_dark_next);
		views.setOnClickPendingIntent(R.id.status_bar_next, mediaPendingIntent);
		bigViews.setOnClickPendingIntent(R.id.status_bar_next, mediaPendingIntent);
		// Repeat button: id 20 with key code 0, under request code 20.
		mediaButtonIntent.putExtra(CMDNOTIF, 20);
		 mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN,
		 KeyEvent.KEYCODE_0);
		 mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey); 
		 mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
		 20, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT); 
		 views.setOnClickPendingIntent(R.id.status_bar_repeet, mediaPendingIntent);
		bigViews.setOnClickPendingIntent(R.id.status_bar_repeet, mediaPendingIntent);
		if(rep==0)
		{views.setImageViewResource(R.id.status_bar_repeet, R.drawable.holo_dark_repeat_normal);
		bigViews.setImageViewResource(R.id.status_bar_repeet, R.drawable.holo_dark_repeat_normal);}
		else 
		if(rep==1)
		{views.setImageViewResource(R.id.status_bar_repeet, R.drawable.holo_light_repeat_one);
		bigViews.setImageViewResource(R.id.status_bar_repeet, R.drawable.holo_light_repeat_one);}
		else if(rep==2)
		{views.setImageViewResource(R.id.status_bar_repeet, R.drawable.holo_light_repeat_all);
		bigViews.setImageViewResource(R.id.status_bar_repeet, R.drawable.holo_light_repeat_all);}
			}
	else{
		// Single-video mode hides previous and repeat and turns the next slot into a loop toggle.
		// Its icon follows repeet, and it sends id 2 with key code 0. Reusing request code 2
		// replaces the extras of the next-track intent built above, which this branch does not
		// attach.
		views.setViewVisibility(R.id.status_bar_prev, View.GONE);
		bigViews.setViewVisibility(R.id.status_bar_prev, View.GONE);
		views.setViewVisibility(R.id.status_bar_repeet, View.GONE);
		bigViews.setViewVisibility(R.id.status_bar_repeet, View.GONE);
		if(!repeet)
		{views.setImageViewResource(R.id.status_bar_next, R.drawable.holo_dark_repeat_normal);
		bigViews.setImageViewResource(R.id.status_bar_next, R.drawable.holo_dark_repeat_normal);
		}
			else
		{views.setImageViewResource(R.id.status_bar_next, R.drawable.holo_light_repeat_one);
		bigViews.setImageViewResource(R.id.status_bar_next, R.drawable.holo_light_repeat_one);
		}
		mediaButtonIntent.putExtra(CMDNOTIF, 2);
		 mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN,
		 KeyEvent.KEYCODE_0);
		 mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey); 
		 mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
		 2, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT); 
		views.setOnClickPendingIntent(R.id.status_bar_next, mediaPendingIntent);
		bigViews.setOnClickPendingIntent(R.id.status_bar_next, mediaPendingIntent);
	}
	
	mediaButtonIntent.putExtra(CMDNOTIF, 4);
	 mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN,
			KeyEvent.KEYCODE_MEDIA_PREVIOUS) ;
	 mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
	 mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
	 4, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	
	bigViews.setOnClickPendingIntent(R.id.status_bar_prev, mediaPendingIntent);
	views.setOnClickPendingIntent(R.id.status_bar_prev, mediaPendingIntent);
	
	// Close button: id 3, the value the stop branch in onStartCommand checks before tearing down.
	mediaButtonIntent.putExtra(CMDNOTIF, 3);
	mediaKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP);
	mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, mediaKey);
	mediaPendingIntent = PendingIntent.getBroadcast(getApplicationContext()
			, 3, mediaButtonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	views.setOnClickPendingIntent(R.id.status_bar_collapse, mediaPendingIntent);
	bigViews.setOnClickPendingIntent(R.id.status_bar_collapse, mediaPendingIntent);
	// Uses the same mapping as the toggle branch: the play drawable while mIsSupposedToBePlaying
	// is true.
	views.setImageViewResource(R.id.status_bar_play,
			mIsSupposedToBePlaying ? R.drawable.holo_dark_play : R.drawable.holo_dark_pause);

	bigViews.setImageViewResource(R.id.status_bar_play,
			mIsSupposedToBePlaying ? R.drawable.holo_dark_play : R.drawable.holo_dark_pause);
	views.setTextViewText(R.id.status_bar_track_name, TrackName);
	bigViews.setTextViewText(R.id.status_bar_track_name, TrackName);
	views.setTextViewText(R.id.status_bar_artist_name, ArtistName);
	bigViews.setTextViewText(R.id.status_bar_artist_name, ArtistName);
	bigViews.setTextViewText(R.id.status_bar_album_name, AlbumName);
if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
	// The layouts are attached straight to the notification fields. bigContentView exists only
	// from JELLY_BEAN on, which is why the whole post sits behind this check.
	status = new Notification.Builder(this).build();
	status.contentView = views;
	status.bigContentView = bigViews;
	status.flags = Notification.FLAG_ONGOING_EVENT;
	status.icon = R.drawable.float2;
		// Tap target follows the same rule as playNew: PlayerManegarV_16 or PlayerManegar_16,
		// unless the new-player setting or fromnew sends it to MainActivity.
		if (!utls.getnewplayer( getApplicationContext())&&!fromnew){
		if (!isplaylist){
		status.contentIntent = PendingIntent.getActivity(this, 0,new Intent(this,PlayerManegarV_16.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP),
				0);
		}else{
			status.contentIntent = PendingIntent.getActivity(this, 0,new Intent(this,PlayerManegar_16.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP),
					0);
		}}
		else {
			status.contentIntent = PendingIntent.getActivity(this, 0,new Intent(this,MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP),
					0);
		}
	
	Intent intent = new Intent();
	intent.setAction("Karim");
	intent.putExtra("RQS", 2);
	// Posting through startForeground keeps the service in the foreground and replaces any earlier
	// notification 1203.
	startForeground(1203, status);
}
else
{
	playNew(ArtistName);
}
}

/**
 * ImageLoader callback that keeps the bitmap in b. From JELLY_BEAN on, if a notification exists
 * and onDestroy has not begun, it patches the art and title in, reposts, and updates the
 * lock-screen metadata. It then rebuilds the whole notification through updateNotificationPlay,
 * which reads the new b. Below JELLY_BEAN it only stores the bitmap.
 */
@Override
public void onLoaded(Bitmap bm) {
	b=bm;
	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
		if(status!=null)
		{
			status.contentView.setImageViewBitmap(R.id.status_bar_album_art, b);
			status.bigContentView.setImageViewBitmap(R.id.status_bar_album_art, b);
			status.contentView.setTextViewText(R.id.status_bar_artist_name, title);
			status.bigContentView.setTextViewText(R.id.status_bar_artist_name,title);
			NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE); 
			if(!cantupdate){
				mManager.notify(1203, status); 
				startForeground(1203, status);
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
					mRemoteControlClient
					.editMetadata(true)
					.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, title)
					.putBitmap(
							RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK,
							b ).apply();}
			}
		}
		 if(!cantupdate){updateNotificationPlay(title,"","");}
			}
	}

/**
 * Handles the command actions registered in onCreate by applying them to the last pop-up in
 * stackp, and does nothing when the list is empty. Here a stop with button 3 only leaves
 * foreground; unlike onStartCommand, it neither stops the player nor the service.
 */
private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
	

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		final String cmd = intent.getStringExtra("command");

		if (CMDNEXT.equals(cmd) || NEXT_ACTION.equals(action)) {
			if(stackp.size()>0)
			{
				stackp.get(stackp.size()-1).getPlayer().NextTrack();
			}
		} else if (CMDPREVIOUS.equals(cmd) || PREVIOUS_ACTION.equals(action)) {
			if(stackp.size()>0)
			{
				stackp.get(stackp.size()-1).getPlayer().PerviousTrack();
			}
		} else if (CMDTOGGLEPAUSE.equals(cmd) || TOGGLEPAUSE_ACTION.equals(action)) {
			// toggle-pause is handled in onStartCommand
		} else if (CMDPAUSE.equals(cmd) || PAUSE_ACTION.equals(action)) {
			if(stackp.size()>0)
			{
				stackp.get(stackp.size()-1).getPlayer().Puase();
			}
		} else if (CMDPLAY.equals(cmd)) {
			if(stackp.size()>0)
			{
				// Goes through the pop-up's player to its inner player and starts it directly.
				stackp.get(stackp.size()-1).getPlayer().getPlayer().start();		
			}
		} else if (CMDSTOP.equals(cmd)) {
			final int button = intent.getIntExtra(CMDNOTIF, 0);
			if (button == 3) {
				stopForeground(true);
			}
		}
	}
};

public void Setconnection(Connectionservice con2) {
	this.con=con2;
	
}
/**
 * Publishes the player through the static mpManegar, which LocalBinder hands to bound clients. It
 * also sets fromnew, so later notification taps open MainActivity.
 */
public void SetMediaManegar(MediaPlayer m) {
	mpManegar=m;
	fromnew=true;
}

}
