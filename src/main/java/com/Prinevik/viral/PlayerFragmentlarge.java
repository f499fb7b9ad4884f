/*
 * Hosts a video player view inside a sliding-up panel, together with a play queue, a tab pager of
 * per-video pages and a bound background service that can be handed the media player. Requests
 * arrive as Bundles through Setup or the PLaynewvideo methods, which set Vedio_ID, add entries to
 * the mAdapter queue and hand the id to playerFragment. The player then calls back through the
 * listener interfaces, and OnPrepared and OnComplete record history, seek to bookmarks and step
 * through the queue under the shuffle and repeat flags. Work asked for while the panel is
 * collapsed is parked in need and run by onPanelExpanded. The static Setting fields carry the live
 * MediaPlayer, its URI and the cast manager between this fragment and the popup player, while
 * onPause and onStop either pass the player to the service or unbind and store the position that
 * onResume restores.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.ShareActionProvider;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.SubMenu;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.Prinevik.YTplayerP.R;
import com.solrenor.notboringactionbar.AlphaForegroundColorSpan;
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
import com.mobeta.android.dslv.DragSortListView;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SwipeDismissTouchListener;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the listener for the player view, the sliding panel, the caching adapter,
 * the queue list and the child info fragment; the item click calls of the connection interface are
 * forwarded to con, the connection given to NewInstance.
 */
public class PlayerFragmentlarge extends Fragment implements ActionTouch,ActionFull,Playerlestiner,VideoListener
,SlidingUpPanelLayout.PanelSlideListener,AdabterCashing.AdabterCashingListen,AdapterView.OnItemClickListener,Connectionservice, PlayerPanel,connection{
	/**
	 * Appended as the key parameter to every Data API request that LoadPlaylist builds, both for
	 * the playlist pages and for the video detail lookup.
	 */
	private static final String YOUTUBE_API_KEY = "YOUR_API_KEY";
	/**
	 * Turned into the cast control category by SetCast, so route discovery looks for receivers of
	 * this application id.
	 */
	private static final String CAST_APP_ID = "YOUR_CAST_APP_ID";
	/**
	 * Opened with ACTION_VIEW by the item with id 6 in both pop3 and OptionsItemSelected.
	 */
	private static final String APP_PAGE_URL = "https://page.example/app";

	/**
	 * Set in OnresAvilable from the controller object the player passes; it stays null until the
	 * player reports its streams, which is why onResume checks it before reselecting a resolution.
	 */
	private VideoViewEx14.VideoMediaController _videoMediaController;
	public GridFragmentInfo gr;
	public GridFragmentComment grc;
	/**
	 * Related-videos page created by GoogleMusicAdapter.getItem; its data, and that of grv2 for
	 * uploads, is what GoogleMusicAdapter.onClick reads from.
	 */
	public GridFragmentVedio grv;
	public GridFragmentVedio grv2;
	/**
	 * Start mode taken from the request Bundle: "Popup" takes over the media player parked in
	 * Setting, "PlayList" loads a playlist through AddPlayList, anything else loads the video by
	 * id. onprepardmedia and the play methods reset it to "Normal", so only the first prepare
	 * after a popup handover seeks to the saved duration.
	 */
	String type="Normal";
	/**
	 * Bookmark position read from databaseBook for Vedio_ID in Setup, PLaynewvideohidden and
	 * PLaynewvideohiddennew; onprepardmedia seeks to it on a new non-popup video when it is above
	 * zero and bookmarks are enabled.
	 */
	private int i;
	/**
	 * Tab titles of the pager; GoogleMusicAdapter reads its length as the page count and matches
	 * page kinds by title text, so Setup and Dolayout change the tabs just by replacing this
	 * array.
	 */
	private String[] CONTENT;
	private AlphaForegroundColorSpan mAlphaForegroundColorSpan;
	private SpannableString mSpannableString;
	/**
	 * Peak meter animations built in setup(); clic, OnStart, OnPlaypause and OnPuase start and
	 * stop them with the play state, and they are null until setup() has run.
	 */
	private AnimationDrawable mPeakOneAnimation;
	private AnimationDrawable mPeakTwoAnimation;
	private String title;
	private TextView bottom_action_bar_artist_name,bottom_action_bar_track_name;
	private ImageButton action_overflow,action_overflown,action_queue,share,play,play2;
	private ImageView bottom_action_bar_album_art;
	/**
	 * Auth flag stored by PLaynewvideoplay together with idp and handed to AddPlayList when the
	 * panel expands with need set to 6.
	 */
	private boolean auth;
	/**
	 * History store created in Setup; onprepardmedia inserts one row per newly prepared video id.
	 */
	private HistroyDatabase database;
	private float x;
	private float y;
	private float last_x;
	private float last_y;
	private float last_z;
	private float z;
	/**
	 * Bottom bar slide animators, created once by init() on bootom; the return animator moves the
	 * bar to translationY 0 and the hide animator to minus its height at creation time.
	 */
	private ObjectAnimator _quick_return_bar_hide_animator;
	private ObjectAnimator _quick_return_bar_return_animator;
	/**
	 * Cast manager reused from Setting when the popup left one there, otherwise fetched from
	 * CastApplication in Setup; it is passed to the player and to the cast menu button.
	 */
	private VideoCastManager mCastManager;

	private String userId="";
	private boolean onback;

	private boolean fromback;
	private boolean normal=true;
	private Drawable d,dd;
	private MenuItem msub;
	/**
	 * Handler that drawableCallback uses to schedule and cancel the frames of the action bar
	 * transition drawables.
	 */
	private final Handler handler = new Handler();

	/**
	 * Repeat mode, cycled by clicrep through 0, 1 and 2 and read by OnComplete; it starts at 0.
	 */
	private int mrepete;

	/**
	 * Shuffle flag toggled by clicrep; when set, next, previous and completion all pick an index
	 * from mRand instead of stepping.
	 */
	private boolean mrand;
	private BookMarkDatabase databaseBook;
	/**
	 * Playback position taken from GetDauration in onPause, or from the request Bundle; onResume
	 * puts it back into the player, onprepardmedia seeks to it after a popup handover, and
	 * onDestroy and onDestroyView store it as the bookmark.
	 */
	private long duration;
	private boolean safe;

	private SensorManager sensorMgr;
	private boolean sensor;

	private boolean stoprot;
	private boolean onRestart;
	private boolean open;

	/**
	 * Deferred action code run by onPanelExpanded: 1 runs Setup with the arguments, 2 runs
	 * PLaynewvideohidden with bundle, 6 runs AddPlayList with idp and auth, and each is reset to 0
	 * once run. finish() sets 5 so that onPanelCollapsed tears the player down, after which it
	 * becomes -1.
	 */
	private int need;
	/**
	 * Playlist id stored by PLaynewvideoplay for the need 6 case.
	 */
	private String idp;
	private Display display;
	/**
	 * Set by the shake handler once it has moved playback to the popup, so further shakes only
	 * pause the player.
	 */
	protected boolean First;
	/**
	 * Id of the video now playing; used for history, bookmarks, the share and copy links, the
	 * child page feeds and the caching entry.
	 */
	String Vedio_ID="";

	/**
	 * Set when onStop took the unbind branch; onResume clears it and restores the position and
	 * resolution into the player.
	 */
	private boolean onStop;
	/**
	 * When true, onPause and onStop skip the keep-playing branch and unbind and reset the player
	 * instead. The shake handoff, OnCashing and OptionsItemSelected item 10 set it; onResume and
	 * pop3 item 10 clear it.
	 */
	protected boolean frommenu;
	private Typeface robotBold;

	/**
	 * Pager adapter created in Setup over the child fragment manager; notifyDataSetChanged
	 * rebuilds every page because getItemPosition returns POSITION_NONE.
	 */
	FragmentStatePagerAdapter adapter;
	private int currentColor;
	/**
	 * Panel passed to NewInstance; the fragment collapses and hides it, sets its drag view and
	 * reads its offset for swipe dismissal.
	 */
	private SlidingUpPanelLayout slide;
	private boolean canDismiss=true;
	/**
	 * layout is the R.id.li view hidden in full screen; bootom is the bottom holder that serves as
	 * the panel drag view and as the target of the quick return animators.
	 */
	private View layout,sp,bootom;
	/**
	 * True while the player is full screen; both onCreateOptionsMenu versions and
	 * OptionsItemSelected do nothing otherwise, and Dolayout skips its relayout.
	 */
	public boolean isFull;
	/**
	 * Set once the first video is prepared; the popup handoffs pass the live media URI only when
	 * it is true, and otherwise start the popup without it or not at all.
	 */
	protected boolean praped;
	/**
	 * The attaching activity cast to MainActivity; attaching to any other activity type fails with
	 * ClassCastException.
	 */
	private MainActivity main;
	private ViewPager pager;
	/**
	 * Receives the item click calls that the child pages send back through this fragment.
	 */
	private connection con;
	/**
	 * viewfliper flips when the panel collapses or expands; viewfliper2 flips to its next child
	 * each time the queue button is pressed.
	 */
	private ViewFlipper viewfliper,viewfliper2;
	/**
	 * Whether the last full screen change came from the user; onConfiguration ignores rotations
	 * while it is true, and OnFullScreen asks for sensor orientation only when it is false.
	 */
	private boolean fromuser;
	private String idvtemp;
	private int land,landex;

	protected boolean dig;

	private boolean onRestoreInstanceState;
	private MyMediaRouterCallback mMediaRouterCallback;
	private MediaRouteButton mMediaRouteButton;
	private MediaRouter mMediaRouter;

	/**
	 * Audio control row added as the first list header, so list positions are one ahead of queue
	 * indexes.
	 */
	private View mheader;
	private ListView listView;
	private PlacesAutoCompleteAdapter adapterComplete;
	private boolean newload;
	private int layouttype;
	/**
	 * Play queue; each entry is a map with keys such as IdVedio, title, author, img and postrack,
	 * where postrack is "isplay" for the current entry and "isstop" for the rest, and postion
	 * indexes into it. It is set to null on close and dismissal, and onPause and onStop treat null
	 * as nothing to keep playing.
	 */
	public ArrayList<HashMap<String,String>> mAdapter;
	/**
	 * Request stored by PLaynewvideo for the need 2 case.
	 */
	private Bundle bundle;
	/**
	 * Resolution menus anchored on the two settings buttons (popup, popup2) and the overflow
	 * action menu (popup3); all three are rebuilt in OnresAvilable and stay null until then, which
	 * the click handlers check.
	 */
	private PopupMenu popup,popup2,popup3;
	private MenuItem itemshare;

	/**
	 * Player view found in Setup; many methods here dereference it, so they need Setup to have run
	 * first.
	 */
	VideoViewEx14 playerFragment;
	/**
	 * Activity captured in Setup; onprepardmedia reads the bookmark preference through it.
	 */
	private FragmentActivity act;
	/**
	 * Set true by doBindService as soon as the bind is requested and again by onServiceConnected;
	 * mServer stays null until the connection arrives.
	 */
	protected boolean mBounded;
	protected PlayerPopupService2_16 mServer;
	private FragmentManager fr;
	public SearchView searchView;
	private LinearLayout.LayoutParams saved=null;
	private Object mPeakOneAnimationlast;
	private PagerSlidingTabStrip mSwipeyTabs;
	/**
	 * Last layered background given to the action bar; the next changeColor call cross-fades from
	 * it.
	 */
	private LayerDrawable oldBackground;
	private Configuration newConfigs;
	boolean first=false;
	/**
	 * Invalidations re-set the drawable as the action bar background and split background, and
	 * frame scheduling goes through handler. changeColor attaches it below API 17 instead of
	 * setting the drawable directly.
	 */
	private Drawable.Callback drawableCallback = new Drawable.Callback() {
		@Override
		public void invalidateDrawable(Drawable who) {
			getSupportActionBar().setBackgroundDrawable(who);
			getSupportActionBar().setSplitBackgroundDrawable(who);
		}

		@Override
		public void scheduleDrawable(Drawable who, Runnable what, long when) {
			handler.postAtTime(what, when);
		}

		@Override
		public void unscheduleDrawable(Drawable who, Runnable what) {
			handler.removeCallbacks(what);
		}
	};

	/**
	 * Wires the header row: shuffle and repeat share clicrep, which tells them apart by view id,
	 * and the header play button shares clic with the bottom bar play button.
	 */
	void InitHeader(View rootView){
		play2=(ImageButton)rootView.findViewById(R.id.audio_player_play);
		ImageButton audio_player_next=(ImageButton)rootView.findViewById(R.id.audio_player_next);
		ImageButton audio_player_prev=(ImageButton)rootView.findViewById(R.id.audio_player_prev);
		ImageButton audio_player_shuffle=(ImageButton)rootView.findViewById(R.id.audio_player_shuffle);
		ImageButton audio_player_repeat=(ImageButton)rootView.findViewById(R.id.audio_player_repeat);
		audio_player_shuffle.setOnClickListener(clicrep);
		audio_player_repeat.setOnClickListener(clicrep);
		play2.setOnClickListener(clic);
		audio_player_next.setOnClickListener(clicnext);
		audio_player_prev.setOnClickListener(clicforward);
	}

	/**
	 * Builds the fragment and sets the panel's anchor point to 0.7. The panel and connection are
	 * kept in fields, not in the arguments, so they are present only on instances made through
	 * this method.
	 */
	public static PlayerFragmentlarge NewInstance(SlidingUpPanelLayout s,connection con){
		PlayerFragmentlarge temp=new PlayerFragmentlarge();
		s.setAnchorPoint(0.7f);
		temp.con=con;
		temp.slide=s;
		return temp;
	}

	/**
	 * Creates the shuffler before any click or completion can ask for a random index.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRand = new Shuffler();
	}

	/**
	 * Binds the service once the activity exists, since doBindService goes through getActivity().
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		doBindService();
	}

	/**
	 * When bound, takes the service out of the foreground; then rebinds (a no-op while mBounded is
	 * set), re-registers the shake listener and clears frommenu and safe.
	 */
	@Override
	public void onResume(){
		super.onResume();
		if(mBounded){
			if(mServer!=null){
				mServer.stopForeground(true);
			}
		}
		doBindService();
		// mSensorManager is assigned only in Setup, so before Setup has run no listener is
		// registered here.
		if(mSensorManager!=null){
			mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL);
		}
		frommenu=false;
		safe=false;
		// After a stop that unbound the service, the saved position goes back into the player.
		// Example: onPause stored 42000 from GetDauration, so dur becomes 42000 and resume is set
		// for the player to pick up.
		if(onStop==true){
			onStop=false;
			if(playerFragment!=null){
				playerFragment.dur=(int) duration;
				playerFragment.resume=true;
			}
			// Asks the controller to select the current stream's resolution id (hight_vedio)
			// again; the controller exists only after OnresAvilable.
			if(_videoMediaController !=null){
				_videoMediaController.SelectReslution(playerFragment.GetDataUrlValid().hight_vedio,true,true);
			}
		}
	}

	/**
	 * Inflates the player layout and the header row, tints both settings buttons, then reads
	 * "Type" from the arguments. A popup handover is set up at once so the parked media player is
	 * taken over; any other start sets need to 1 and waits for onPanelExpanded to run Setup.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.player_layout_new_16, container, false);
		setting = (ImageButton)rootView.findViewById(R.id.ic_action_settings);
		setting2 = (ImageButton)rootView.findViewById(R.id.ic_action_settings2);
		mheader = inflater.inflate(R.layout.audio_controls, null);
		InitHeader(mheader);
		action_overflow = (ImageButton)rootView.findViewById(R.id.action_overflow2);
		viewfliper = (ViewFlipper)rootView.findViewById(R.id.view_flipper);
		viewfliper2 = (ViewFlipper)rootView.findViewById(R.id.li);
		viewfliper2.setInAnimation(getActivity(), R.anim.slide_down);
		viewfliper2.setOutAnimation(getActivity(), R.anim.slide_out_bottom);
		share=(ImageButton)rootView.findViewById(R.id.capture);
		if(listView==null){
			listView = (ListView) rootView.findViewById(R.id.simpleDragListview);
		}

		// The header goes in before setup() sets the list adapter; onItemClick subtracts one for
		// it.
		listView.addHeaderView(mheader);
		listView.setOnItemClickListener(this);

		final Drawable d = moddrawble(R.drawable.ic_action_settings,utls.getColortooperitem(getActivity()));
		setting.setImageDrawable(d);
		setting2.setImageDrawable(d);

		// Missing arguments throw here and are ignored, leaving type at its previous value, which
		// is "Normal" on a fresh instance.
		try {
			type = getArguments().getString("Type");
		}
		catch(Exception ex) { }
		if(type.equals("Popup")){
			Setup(rootView,getArguments());
		}
		else{
			need=1;
		}
		return rootView;
	}

	@Override
	public void onStop() {
		// With a non-null queue and no menu-driven exit, the home preference decides: value 1
		// hands the MediaPlayer to the service when connected and switches the surface to audio
		// only; any other value unbinds and marks onStop so onResume restores the position.
		if(mAdapter!=null && !frommenu){
			if(utls.gethome(getActivity())==1){
				if(mServer!=null)
					mServer.SetMediaManegar(playerFragment.getPlayer().getMediaplayer());
				playerFragment.SettypeSurface(VideoView.StillAudio);
			}
			else{
				doUnbindService();
				onStop=true;
			}
		}
		else{
			doUnbindService();
			onStop=true;
		}

		// Stops shake detection while stopped; onResume registers it again.
		if(mSensorManager!=null){
			mSensorManager.unregisterListener(mSensorListener);
		}
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Same branch rule as onStop. In the keep-playing branch the notification is also
		// refreshed with the author of the last queue entry and the player's title, and the
		// service loads the artwork for Vedio_ID.
		if(mAdapter!=null&& !frommenu){
			if(utls.gethome(getActivity())==1){
				if(mServer!=null){
					mServer.SetMediaManegar(playerFragment.getPlayer().getMediaplayer());
				}
				playerFragment.SettypeSurface(VideoView.StillAudio);
				if((mAdapter.size()>0)){
					if(mServer!=null){
						mServer.updateNotificationPlay("", mAdapter.get(mAdapter.size()-1).get("author"),playerFragment.titles);
						mServer.loadbitmap(Vedio_ID, title, false);
					}
				}
			}
			else{
				doUnbindService();
				try{
					// GetDauration can throw when the player is not ready; duration then keeps its
					// previous value.
					duration=playerFragment.GetDauration();
				}
				catch(Exception ex){
				}
				if(playerFragment!=null){
					playerFragment.resete();
					playerFragment.stoppp=true;
				}
			}
		}
		else{
			doUnbindService();
			try{
				duration=playerFragment.GetDauration();
			}
			catch(Exception ex){
			}
			if(playerFragment!=null){
				playerFragment.resete();
				playerFragment.stoppp=true;
			}
		}
	}

	/**
	 * Writes the bookmark when bookmarks are enabled, then unbinds, stops the service and resets
	 * the player. doUnbindService checks mBounded, so the second call does nothing once unbound.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(utls.getBook(getActivity())){
			if(databaseBook!=null){
				databaseBook.insertBookmark(Vedio_ID,duration);
			}
		}
		if(mBounded){
			doUnbindService();
			mBounded=false;
		}
		doUnbindService();
		if(mServer!=null){
			mServer.onDestroy();
			mServer.stopForeground(true);
			mServer.stopSelf();
			mServer=null;
		}
		if(playerFragment!=null){
			playerFragment.resete();
			playerFragment.resetec();
		}
	}

	/**
	 * Same teardown as onDestroy plus removal of the media router callback. It runs before
	 * onDestroy and nulls mServer, so onDestroy finds no service left to stop.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(mMediaRouter!=null && mMediaRouterCallback!=null){
			mMediaRouter.removeCallback(mMediaRouterCallback);
		}
		if(utls.getBook(getActivity())){
			if(databaseBook!=null){
				databaseBook.insertBookmark(Vedio_ID,duration);
			}
		}
		if(mBounded){
			doUnbindService();
			mBounded=false;
		}
		doUnbindService();
		if(mServer!=null){
			mServer.onDestroy();
			mServer.stopForeground(true);
			mServer.stopSelf();
			mServer=null;
		}
		if(playerFragment!=null){
			playerFragment.resete();
			playerFragment.resetec();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * Compares the package of the top task's top activity with this app's package; true means
	 * another app is in front. An empty task list gives false.
	 */
	public boolean isApplicationSentToBackground(final Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningTasks(1) asks for just the frontmost task.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onAttach(Activity activty) {
		super.onAttach(activty);
		main=(MainActivity)activty;
	}

	/**
	 * Replaces the action bar title with a copy carrying a colour span at the given alpha over the
	 * whole text.
	 */
	private void setTitleAlpha(float alpha,int color) {
		mAlphaForegroundColorSpan = new AlphaForegroundColorSpan(color);
		mAlphaForegroundColorSpan.setAlpha(alpha);
		mSpannableString = new SpannableString(getSupportActionBar().getTitle());
		mSpannableString.setSpan(mAlphaForegroundColorSpan, 0, mSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(mSpannableString);
	}

	/**
	 * setBackground exists only from API 16, so older devices use setBackgroundDrawable.
	 */
	private void changeColorBackground(View root,int newColor) {
		Drawable colorDrawable = new ColorDrawable(newColor);
		if(Build.VERSION.SDK_INT<16){
			root.setBackgroundDrawable(colorDrawable);
		}
		else{
			root.setBackground(colorDrawable);
		}
	}

	/**
	 * Valid only after onCreateView has returned, since getView() is null before that.
	 */
	private View findViewById(int frameId) {
		return getView().findViewById(frameId);
	}

	/**
	 * Takes the tab indicator colour and the page background colour from the utls preferences.
	 */
	private void changeColor(View root,int newColor) {
		mSwipeyTabs.setIndicatorColor(utls.getTabColor(getActivity()));
		changeColorBackground(root,utls.getColorBackgroundInfo(getActivity()));
	}

	/**
	 * Hides the action bar, picks icon and title colour by the style preference, then layers a
	 * solid colour over the bottom edge drawable and cross-fades to it over 200 ms from the
	 * previous background.
	 */
	private void changeColor(int newColor) {
		getSupportActionBar().hide();

		if(Build.VERSION.SDK_INT >= 11){
			if(!utls.getStyle(getActivity())){
				getSupportActionBar().setIcon(R.drawable.viral1_white);
				setTitleAlpha(1,Color.WHITE);
			}
			else{
				getSupportActionBar().setIcon(R.drawable.viral1_gradient);
				setTitleAlpha(1,Color.BLACK);
			}
		}

		if(Build.VERSION.SDK_INT >= 7){
			Drawable colorDrawable = new ColorDrawable(newColor);
			Drawable bottomDrawable;
			bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

			LayerDrawable ld = new LayerDrawable(new Drawable[] { bottomDrawable, colorDrawable });

			getSupportActionBar().setBackgroundDrawable(ld);

			// On the first call there is nothing to fade from, so the layer is set directly.
			if (oldBackground == null) {
				getSupportActionBar().setBackgroundDrawable(ld);
			}
			else {
				TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });
				// before API 17 the action bar does not redraw transition drawables by itself
				if((Build.VERSION.SDK_INT < 17)){
					td.setCallback(drawableCallback);
				}
				else{
					getSupportActionBar().setBackgroundDrawable(td);
				}
				td.startTransition(200);
			}

			// Kept so that the next call fades from this layer.
			oldBackground = ld;

			// toggling the title forces the action bar to redraw its background
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
		}

		currentColor = newColor;
	}

	/**
	 * Variant that puts the bottom edge drawable above the colour and also sets the split action
	 * bar background; all of it needs API 11.
	 */
	private void changeColor(int newColor,boolean s) {
		getSupportActionBar().hide();

		if(Build.VERSION.SDK_INT >= 11){

			Drawable colorDrawable = new ColorDrawable(newColor);
			Drawable bottomDrawable;
			bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);

			LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,bottomDrawable });

			// On the first call below API 17 the layer only gets drawableCallback, which sets it
			// as the background when it invalidates; from API 17 it is set directly.
			if (oldBackground == null) {
				if((Build.VERSION.SDK_INT < 17)){
					ld.setCallback(drawableCallback);
				}
				else{
					getSupportActionBar().setBackgroundDrawable(ld);
					getSupportActionBar().setSplitBackgroundDrawable(ld);
				}
			}
			else {
				TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });

				// before API 17 the action bar does not redraw transition drawables by itself
				if((Build.VERSION.SDK_INT < 17)){
					td.setCallback(drawableCallback);
				}
				else{
					getSupportActionBar().setBackgroundDrawable(td);
					getSupportActionBar().setSplitBackgroundDrawable(td);
				}

				td.startTransition(200);
			}

			oldBackground = ld;

			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
		}

		currentColor = newColor;
	}

	/**
	 * Colours the tab strip with the bottom edge drawable under the tab background colour taken
	 * from the preferences.
	 */
	private void changeColorTab(){
		Drawable colorDrawable = new ColorDrawable(utls.getColorTabBackground(getActivity()));
		mSwipeyTabs.setShouldExpand(true);

		Drawable bottomDrawable = getResources().getDrawable(R.drawable.ab_bottom_solid_keep);

		LayerDrawable ld = new LayerDrawable(new Drawable[] { bottomDrawable, colorDrawable});

		if(Build.VERSION.SDK_INT < 16){
			mSwipeyTabs.setBackgroundDrawable(ld);
			if(sp!=null){
				sp.setBackgroundDrawable(colorDrawable);
			}
		}
		else{
			mSwipeyTabs.setBackground(ld);
			if(sp!=null){
				sp.setBackground(colorDrawable);
			}
		}
	}

	/**
	 * Rearranges the views for the new orientation through Dolayout.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Dolayout();
	}

	/**
	 * Registers a route callback with active scanning for receivers of CAST_APP_ID and shows the
	 * route button only when such a route is already available; MyMediaRouterCallback shows it
	 * later if one appears.
	 */
	public void SetCast(){
		mMediaRouter = MediaRouter.getInstance(getActivity());
		MediaRouteSelector mMediaRouteSelector = new MediaRouteSelector.Builder()
				.addControlCategory(CastMediaControlIntent.categoryForCast(CAST_APP_ID))
				.build();
		mMediaRouterCallback = new MyMediaRouterCallback();
		mMediaRouter.addCallback(mMediaRouteSelector, mMediaRouterCallback,
				MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
		mMediaRouteButton.setVisibility(mMediaRouter.isRouteAvailable(
				mMediaRouteSelector, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN)
				? View.VISIBLE : View.GONE);
	}

	private void showResults(){
	}

	private MenuItem mediaRouteMenuItem;
	private MenuItem subMenuItem;

	private float mAccel; // acceleration apart from gravity
	private float mAccelCurrent; // current acceleration including gravity
	private float mAccelLast; // last acceleration including gravity

	private static final int SHAKE_THRESHOLD = 800;

	private SensorManager mSensorManager;

	/**
	 * Shake detection: the magnitude of the acceleration vector is compared with the previous one
	 * and the change is fed into a decaying sum. At rest the magnitude stays near 9.81 and mAccel
	 * decays by a factor 0.9 per event; a jump to 16 gives a delta of about 6.2, above 4.9, which
	 * counts as a shake when the shake preference is on.
	 */
	private final SensorEventListener mSensorListener = new SensorEventListener() {

		public void onSensorChanged(SensorEvent se) {
			float x = se.values[0];
			float y = se.values[1];
			float z = se.values[2];
			mAccelLast = mAccelCurrent;
			mAccelCurrent = (float) Math.sqrt( x * x + y * y + z * z);
			float delta = mAccelCurrent - mAccelLast;
			mAccel = mAccel * 0.9f + delta; // perform low-cut filter

			// The threshold test uses the filtered value mAccel, not the raw delta.
			if(getActivity()!=null && utls.getShake(getActivity()) && Math.abs(mAccel) >4.9){
				try {
					playerFragment.Puase();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// a shake moves the current video into the popup player
				if(First==false && playerFragment.GetDataUrlValid()!=null){
					// The live player, its URI and the cast manager are parked in Setting so the
					// popup can continue the same stream.
					YoutubeItem urlv=playerFragment.GetDataUrlValid();
					urlv.Publish_Video=Vedio_ID;
					Setting.mUri=playerFragment.getPlayer().mUri();
					Setting.v_16=null;
					Setting.mCastManager=playerFragment.mCastManager;
					Setting.mMediaPlayer=playerFragment.getPlayer().getMediaplayer();
					playerFragment.SettypeSurface(VideoView.StillBuffer);

					// A popup is only created once a video has been prepared; the task still moves
					// to the back either way.
					if(praped){
						new PopPlayerManegar(getActivity(),playerFragment.GetDataUrl(),urlv,(int) playerFragment.GetDauration(),((Integer) utls.getAspectpop(getActivity())[0]).intValue(),((Double) utls.getAspectpop(getActivity())[1]).doubleValue(),Setting.mUri);
					}

					// frommenu makes onPause and onStop unbind instead of keeping playback in the
					// service; First blocks a second handoff.
					frommenu=true;
					First=true;
					getActivity().moveTaskToBack(true);
				}
			}
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {}
	};
	/**
	 * Id last written to history; onprepardmedia compares it with Vedio_ID so a re-prepare of the
	 * same video neither adds history nor seeks again.
	 */
	private String Vedio_ID_temp="";
	/**
	 * Resolution menu handler: the menu item id is the resolution id passed to the controller. It
	 * returns false.
	 */
	PopupMenu.OnMenuItemClickListener pop=new PopupMenu.OnMenuItemClickListener(){

		public boolean onMenuItemClick(MenuItem item) {
			_videoMediaController.SelectReslution(item.getItemId(),true,true);
			return false;
		}

	};

	/**
	 * Overflow action handler; its ids match those added by addsubMenu. It returns true for most
	 * items, while 5, 8 and unknown ids return false.
	 */
	PopupMenu.OnMenuItemClickListener pop3=new PopupMenu.OnMenuItemClickListener(){

		public boolean onMenuItemClick(MenuItem item) {
			boolean change=false;
			switch (item.getItemId()) {
				case 1000:
					change=true;
					break;
				case 5:
					Intent i = new Intent(getActivity(), UserSettingActivity.class);
					startActivityForResult(i, 1);
					change=false;
					break;
				case 6:
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(APP_PAGE_URL));
					startActivity(browserIntent);
					change=true;
					break;
				case 7:
					// The equaliser panel gets the player's audio session; a device without one
					// throws ActivityNotFoundException, which is ignored.
					final Intent ig = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
					ig.putExtra(AudioEffect.EXTRA_AUDIO_SESSION,playerFragment.getPlayer().getMediaplayer().getAudioSessionId());
					try{startActivityForResult(ig, 0);}catch(android.content.ActivityNotFoundException ex){}
					change=true;
					break;
				case 8:
					// ClipboardManager moved to android.content at API 11; older devices use the
					// text version.
					if(Build.VERSION.SDK_INT>=11){
						android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("Video Url", "https://www.youtube.com/watch?v="+Vedio_ID);
						clipboard.setPrimaryClip(clip);
					}
					else{
						android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
						clipboard.setText("https://www.youtube.com/watch?v="+Vedio_ID);
					}
					Toast.makeText(getActivity(), "Copied", Toast.LENGTH_SHORT).show();
					break;
				case 10:
					// Audio-only surface with frommenu cleared, so when the task goes to the back
					// onPause takes the keep-playing branch if the home preference is 1.
					playerFragment.SettypeSurface(VideoView.StillAudio);
					frommenu=false;
					getActivity().moveTaskToBack(true);
					change=true;
					break;
				case 18:
					new Quickopration(getActivity(),true,"Fav",Vedio_ID);
					change=true;
					break;
				case 19:
					new Quickopration(getActivity(),true,"PlayList",Vedio_ID);
					change=true;
					break;
				case 20:
					YoutubeItem yot=new YoutubeItem();
					// Copies the download fields of the current stream into a new item and queues
					// it in the shared caching adapter, creating that adapter with this fragment
					// as listener on first use.
					urlv=playerFragment.GetDataUrlValid();
					if(urlv!=null){
						yot.DownloadUrl=urlv.DownloadUrl;
						yot.VedioSize=urlv.VedioSize;
						yot.Extention=urlv.Extention;
						yot.Title=urlv.VedioTitle;
						if(Setting.mAdapter!=null){
							Setting.mAdapter.AddUrlCashing(yot,Vedio_ID);
						}
						else{
							Setting.mAdapter=new AdabterCashing(getActivity(),PlayerFragmentlarge.this);
							Setting.mAdapter.AddUrlCashing(yot,Vedio_ID);
						}
					}
					change=true;
					break;
				case 21:
					new Quickopration(getActivity(),true,"Watch",Vedio_ID);
					change=true;
					break;
				case 23:
					// Closes the player: the panel collapses, the queue is dropped and the player
					// reset; 600 ms later the panel is hidden and its second child gone, while the
					// fragment removal is committed at once.
					slide.collapsePane();
					mAdapter = null;
					playerFragment.resete();
					playerFragment.m=null;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							slide.hidePane();
							slide.getChildAt(1).setVisibility(View.GONE);
						}
					}, 600);

					getSupportFragmentManager().beginTransaction().remove(PlayerFragmentlarge.this).commit();

					change=true;
					break;
				case 190:
					final Intent ip = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
					ip.putExtra(AudioEffect.EXTRA_AUDIO_SESSION,playerFragment.getPlayer().getMediaplayer().getAudioSessionId());
					try{startActivityForResult(ip, 100);}catch(android.content.ActivityNotFoundException ex){}
					change=true;
					break;
				// Asks the player for its subtitle languages; the answer arrives in
				// OnGetListsubtitle.
				case 223:
					if(playerFragment!=null){
						playerFragment.LoadListsubtitle();
					}
					change=true;
					break;
			}
			return change;
		}

	};
	private ImageButton setting2;
	private ImageButton setting;
	private Shuffler mRand;

	/**
	 * On connect, the service gets playerFragment and this fragment as its connection; on
	 * disconnect both the flag and the reference are cleared.
	 */
	ServiceConnection mConnection = new ServiceConnection() {

		public void onServiceDisconnected(ComponentName name) {
			mBounded = false;
			mServer = null;
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			mBounded = true;
			PlayerPopupService2_16.LocalBinder mLocalBinder = (PlayerPopupService2_16.LocalBinder)service;
			mServer = mLocalBinder.getServerInstance();
			mServer.v16=playerFragment;
			mServer.Setconnection(PlayerFragmentlarge.this);
		}
	};
	public SimpleAdapterPlaylist simpleAdapter;

	/**
	 * Drag-sort handlers: remove drops the row, drag swaps the two entries in the adapter data
	 * each time it is called, and drop only refreshes the view. Example: a drag call from 1 to 2
	 * swaps entries 1 and 2.
	 */
	private DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() {
		@Override
		public void remove(int which) {
			Log.e("DragDropListView", "remove");
			simpleAdapter.removeItem(which);
			simpleAdapter.notifyDataSetChanged();
		}
	};

	private DragSortListView.DragListener onDrag = new DragSortListView.DragListener() {
		@Override
		public void drag(int from, int to) {
			HashMap<String,String> temp = (HashMap<String,String>) simpleAdapter.getdata().get(from);
			simpleAdapter.getdata().set(from, (HashMap<String,String>) simpleAdapter.getdata().get(to));
			simpleAdapter.getdata().set(to, temp);
		}
	};

	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			simpleAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * Binds the bottom bar for the current view and tints its icons with the toolbar item colour.
	 * Title, author and artwork of entry position are shown, and a new list adapter built from
	 * mAdapter, only when position is inside the queue; with an empty queue position is -1 and
	 * only the buttons are set. mAdapter must not be null here.
	 */
	void setup(View view,int position)
	{
		bottom_action_bar_track_name=(TextView)view.findViewById(R.id.bottom_action_bar_track_name);
		bottom_action_bar_artist_name=(TextView)view.findViewById(R.id.bottom_action_bar_artist_name);
		bottom_action_bar_album_art=(ImageView)view.findViewById(R.id.bottom_action_bar_album_art);
		ImageView mPeakOne = (ImageView)view.findViewById(R.id.peak_one);
		ImageView mPeakTwo = (ImageView)view.findViewById(R.id.peak_two);
		action_overflown=(ImageButton)view.findViewById(R.id.action_overflow2);
		action_queue=(ImageButton)view.findViewById(R.id.action_queue);
		share=(ImageButton)view.findViewById(R.id.capture);
		play=(ImageButton)view.findViewById(R.id.action_overflow);
		play.setImageDrawable(moddrawble(R.drawable.ic_avn_pause_light,utls.getColortooperitem(getActivity())));
		action_queue.setImageDrawable(moddrawble(R.drawable.newplaylist,utls.getColortooperitem(getActivity())));
		action_overflown.setImageDrawable(moddrawble(R.drawable.ic_action_overflow,utls.getColortooperitem(getActivity())));
		share.setImageDrawable(moddrawble(R.drawable.social_sharen,utls.getColortooperitem(getActivity())));
		// The tag records which face of viewfliper2 the button last switched to; clicplaylist
		// toggles it.
		action_queue.setTag(Boolean.valueOf(false));
		action_queue.setOnClickListener(clicplaylist);
		share.setOnClickListener(clicshare);
		play.setOnClickListener(clic);
		mPeakOne.setImageResource(R.anim.peak_meter_1);
		mPeakTwo.setImageResource(R.anim.peak_meter_2);
		// The peak_meter drawables are animation lists, so the ImageView hands back
		// AnimationDrawables that the play handlers start and stop.
		mPeakOneAnimation = (AnimationDrawable) mPeakOne.getDrawable();
		mPeakTwoAnimation = (AnimationDrawable) mPeakTwo.getDrawable();
		mPeakOneAnimation.setColorFilter(utls.getColortooperitem(getActivity()), PorterDuff.Mode.SRC_IN);
		mPeakTwoAnimation.setColorFilter(utls.getColortooperitem(getActivity()), PorterDuff.Mode.SRC_IN);

		if((mAdapter.size())>position &&(position>-1)){
			bottom_action_bar_track_name.setText(mAdapter.get(position).get("title"));
			bottom_action_bar_track_name.setTextColor(utls.getColortooperitem(getActivity()));
			bottom_action_bar_artist_name.setTextColor(utls.getColortooperitem(getActivity()));
			bottom_action_bar_artist_name.setText(mAdapter.get(position).get("author"));
			Glide.load(mAdapter.get(position).get("img")).into(bottom_action_bar_album_art,1);
			simpleAdapter = new SimpleAdapterPlaylist(mAdapter,getActivity());

			listView.setAdapter(simpleAdapter);
			listView.setOnItemClickListener(this);
		}
	}
	/**
	 * Previous: with shuffle a random index is played; otherwise it steps back one and does
	 * nothing at index 0.
	 */
	View.OnClickListener clicforward=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(mrand){
				postion=mRand.nextInt(mAdapter.size());
				PLaynewvideohiddenex(postion);
			}else if(postion>0){
				postion--;
				PLaynewvideohiddenex(postion);
			}
		}
	};
	/**
	 * The icon is chosen from the state before toggling, so a playing player gets the play icon
	 * because the following call pauses it; the meters then follow the state after the toggle.
	 */
	View.OnClickListener clic=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(playerFragment.getPlayer().isPlaying()){
				((ImageButton)v).setImageDrawable(moddrawble(R.drawable.ic_avn_play_light,utls.getColortooperitem(getActivity())));
			}
			else{
				((ImageButton)v).setImageDrawable(moddrawble(R.drawable.ic_avn_pause_light,utls.getColortooperitem(getActivity())));
			}

			playerFragment.Playpuaseupdatde();
			if(playerFragment.getPlayer().isPlaying()){
				mPeakOneAnimation.start();
				mPeakTwoAnimation.start();
			}
			else{
				mPeakOneAnimation.stop();
				mPeakTwoAnimation.stop();
			}
		}
	};
	/**
	 * Both branches flip viewfliper2 to its next child; only the tint and the tag differ, selector
	 * colour after the first press and toolbar colour after the second.
	 */
	View.OnClickListener clicplaylist=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(!(Boolean) v.getTag()){
				viewfliper2.showNext();
				Drawable d = getActivity().getResources().getDrawable( R.drawable.newplaylist);
				d.setColorFilter(utls.getColorselector(getActivity()), PorterDuff.Mode.SRC_IN);
				((ImageButton)v).setImageDrawable(d);
				v.setTag(Boolean.valueOf(true));
			}
			else{
				Drawable d = getActivity().getResources().getDrawable( R.drawable.newplaylist);
				d.setColorFilter(utls.getColortooperitem(getActivity()), PorterDuff.Mode.SRC_IN);
				viewfliper2.showNext();
				((ImageButton)v).setImageDrawable(d);
				v.setTag(Boolean.valueOf(false));
			}
		}
	};
	View.OnClickListener clicshare=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			showShareItemList2();
		}
	};
	private void setShareIntent() {
	}
	/**
	 * Index of the current queue entry; -1 before anything is queued.
	 */
	int postion=-1;
	/**
	 * Runs when the player reports a prepared video: marks praped, gives the service the player,
	 * and for a new id writes history from the info page, then seeks. After a popup handover it
	 * seeks to duration and resets type; otherwise it seeks to the bookmark when one exists and
	 * bookmarks are enabled. Finally the info page reloads and title and userId are read from its
	 * first row.
	 */
	void onprepardmedia(String idvideo,MediaPlayer m){
		if (Build.VERSION.SDK_INT >= 11) {
			try{
				Intent ii=new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
				ii.putExtra(AudioEffect.EXTRA_AUDIO_SESSION,m.getAudioSessionId());
				ii.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getActivity().getPackageName());
			}
			catch(Exception ex){}
		}
		playerFragment.SettypeSurface(VideoView.StillAudio);
		setShareIntent();
		praped=true;
		if(mServer!=null){
			mServer.v16=playerFragment;
		}

		if(Vedio_ID_temp.equals(Vedio_ID)==false){
			try {
				// History comes from the first row of the info page; if that page has no data yet
				// the exception is printed and no history row is written.
				database.insertHistory(Vedio_ID,(String) gr.mAdapter.getItem(0).get("title"), (String) gr.mAdapter.getItem(0).get("author"), (String) gr.mAdapter.getItem(0).get("published"), utls.GetImageLocation("http://www.youtube.com/watch?v="+Vedio_ID)
						, (String) gr.mAdapter.getItem(0).get("viewCount"), (String) gr.mAdapter.getItem(0).get("numLikes"), (String) gr.mAdapter.getItem(0).get("numDislikes"),(String) gr.mAdapter.getItem(0).get("duration"),(String) gr.mAdapter.getItem(0).get("channelId"));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			if(mSwipeyTabs!=null){
				mSwipeyTabs.setShouldExpand(true);
			}
			newload=false;
			Vedio_ID_temp=Vedio_ID;
			// Example: a popup handover with duration 30000 seeks to 30000 once and sets type to
			// Normal, so the next new video uses the bookmark branch.
			if(type.equals("Popup")){
				playerFragment.getPlayer().seekTo((int) duration);
				type="Normal";
			}
			else{
				// A bookmark of zero or less leaves playback where it starts.
				if(i>0&&utls.getBook(act)){
					playerFragment.getPlayer().seekTo(i);
				}
			}
		}

		try {
			gr.loadinfo();
			title=(String) gr.mAdapter.getItem(0).get("title");
			userId=(String) gr.mAdapter.getItem(0).get("userId");
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Receives the playlist from the LoadPlaylist worker thread; the Handler runs messages on the
	 * looper of the thread that created the fragment. An empty result leaves the queue untouched;
	 * otherwise the queue is replaced, the first entry marked as playing and index 0 started.
	 */
	private final Handler Loader = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			List<HashMap<String,String>> datas=(List<HashMap<String, String>>) msg.getData().getSerializable("data");
			if(datas.size()>0){

				if(mAdapter==null){
					mAdapter=new ArrayList<HashMap<String,String>>();
				}
				// the loading row comes off before the refill, or it takes the last video with it
				if(simpleAdapter!=null)
					simpleAdapter.ShowIndecator(false);
				mAdapter.clear();
				// Example: three fetched videos become isplay, isstop, isstop.
				for(int i=0;i<datas.size();i++){
					HashMap<String,String> arr=datas.get(i);
					// the first track of a loaded playlist is the one that starts playing
					if(i==0){
						arr.put("postrack", "isplay");
					}
					else{
						arr.put("postrack", "isstop");
					}
					mAdapter.add(arr);
				}
				if(simpleAdapter!=null){
					simpleAdapter.Update(mAdapter);
				}
				PLaynewvideohiddenex(0);
			}
		}
	};
	private View.OnClickListener clicrep=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(v.getId()==(R.id.audio_player_repeat))
			{
				// cycles repeat mode: 0 off, 1 repeat one, 2 repeat all
				if (mrepete == 2)
				{
					((ImageButton) v).setImageResource(R.drawable.holo_light_repeat_normalb);
					mrepete = 0;
				}
				else if ((mrepete == 0))
				{
					((ImageButton)v).setImageResource(R.drawable.apollo_holo_light_repeat_one);
					mrepete=1;
				}
				else
				{
					((ImageButton)v).setImageResource(R.drawable.apollo_holo_light_repeat_all);
					mrepete = 2;
				}
			}
			else
			{
				// Shuffle toggle; its state decides how clicnext, clicforward and OnComplete pick
				// the next index.
				if (mrand)
				{
					((ImageButton)v).setImageResource(R.drawable.holo_light_shuffle_normalb);
					mrand=false;
				}
				else
				{
					((ImageButton)v).setImageResource(R.drawable.apollo_holo_light_shuffle_on);
					mrand=true;
				}
			}
		}
	};

	// random index generator that avoids returning the same index twice in a row
	private class Shuffler
	{
		private final Random mRandom = new Random();
		private int mPrevious;

		/**
		 * Draws from 0 to interval-1 and redraws while the result equals the previous one.
		 * Example: interval 3 with previous 1 gives 0 or 2. With interval 1 the loop ends after
		 * one draw and returns 0, and an interval of 0 or below is returned unchanged. The result
		 * becomes the new previous value.
		 */
		public int nextInt(final int interval)
		{
			int ret = interval;
			if (interval > 0)
			{
				do
				{
					ret = mRandom.nextInt(interval);
				}
				while (ret == mPrevious && interval > 1);
			}
			mPrevious = ret;
			return ret;
		}
	}
	/**
	 * Next: with shuffle a random index; otherwise one step forward, and nothing at the last
	 * entry, since next does not wrap.
	 */
	View.OnClickListener clicnext=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(mrand){
				postion=mRand.nextInt(mAdapter.size());
				PLaynewvideohiddenex(postion);
			}else if(postion<mAdapter.size()-1){
				postion++;
				PLaynewvideohiddenex(postion);
			}
		}
	};

	@Override
	public void OnLoaded(String id) {
	}

	/**
	 * Errors are swallowed, which covers a start before setup() has created the meter animations.
	 */
	@Override
	public void OnStart(String idvideo, MediaPlayer m) {
		try {
			mPeakOneAnimation.start();
			mPeakTwoAnimation.start();
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		catch(Exception ex){}
	}

	/**
	 * Mirrors the play state in the bottom bar: play icon, meters stopped and screen-on flag
	 * cleared when paused; pause icon, meters running and screen kept on when playing.
	 */
	@Override
	public void OnPlaypause(String idvedio, MediaPlayer m, boolean isPlaying) {

		if(!isPlaying ){
			play.setImageDrawable(moddrawble(R.drawable.ic_avn_play_light,utls.getColortooperitem(getActivity())));
		}
		else{
			play.setImageDrawable(moddrawble(R.drawable.ic_avn_pause_light,utls.getColortooperitem(getActivity())));
		}

		if(isPlaying==false){
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			mPeakOneAnimation.stop();
			mPeakTwoAnimation.stop();
		}
		else{
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			mPeakOneAnimation.start();
			mPeakTwoAnimation.start();
		}
	}

	@Override
	public void OnZoomPinch(float startingSpan, ScaleGestureDetector detector) {
	}

	@Override
	public void OnPuase(String idvideo, MediaPlayer m) {
		mPeakOneAnimation.stop();
		mPeakTwoAnimation.stop();
	}

	@Override
	public void OnStartLoading(String idvideo, MediaPlayer m) {
	}

	@Override
	public void OnEndLoading(String idvideo, MediaPlayer m) {
	}

	/**
	 * Chooses what follows a finished video. Shuffle wins over repeat; repeat one restarts the
	 * same player; repeat all wraps from the last entry to 0; otherwise it advances and stops
	 * after the last entry. Example: a queue of 3 at index 2 plays index 0 with repeat all and
	 * does nothing with repeat off.
	 */
	@Override
	public void OnComplete(String idvideo, MediaPlayer m) {

		if(mrand){
			postion=mRand.nextInt(mAdapter.size());
			PLaynewvideohiddenex(postion);
		}
		else if(mrepete==1){
			playerFragment.getPlayer().start();
		}
		else if(mrepete==2){
			if(postion==mAdapter.size()-1){
				postion=0;
				PLaynewvideohiddenex(postion);
			}
			else{
				postion++;
				PLaynewvideohiddenex(postion);
			}
		}
		else{
			if(postion<mAdapter.size()-1){
				postion++;
				PLaynewvideohiddenex(postion);
			}
		}
	}

	/**
	 * History, seeking and the info page are handled in onprepardmedia first; then the player
	 * holder's background turns transparent and the queue list scrolls toward postion.
	 */
	@Override
	public void OnPrepared(String idvideo, MediaPlayer m) {
		onprepardmedia(idvideo,m);
		playerFragment.holder.setBackgroundColor(0);

		listView.smoothScrollToPosition(postion);
	}

	@Override
	public void OnNext(String idvideo, MediaPlayer m, int postion) {
	}

	@Override
	public void OnPrevious(String idvideo, MediaPlayer m, int pos) {
	}

	@Override
	public void OnUpdatetime(String idvideo, MediaPlayer m) {
	}

	/**
	 * Shows the language picker built by d with the languages the player found.
	 */
	@Override
	public void OnGetListsubtitle(List<String> listlang) {
		d(listlang);
	}

	@Override
	public void OnGetsubtitle(subtitles subs) {
	}

	@Override
	public void OnPressPlayList(ArrayList<HashMap<String, String>> Array) {
	}

	@Override
	public void onScaleBegin(ScaleGestureDetector detector) {
	}

	@Override
	public void onSavedimage(File pictureFile) {
	}

	/**
	 * Checks the chosen resolution in both resolution menus; res must be an item present in them.
	 */
	@Override
	public void Onselectres(String url, int res) {
		if(popup!=null){
			popup.getMenu().findItem(res).setChecked(true);
		}
		if(popup2!=null){
			popup2.getMenu().findItem(res).setChecked(true);
		}
	}

	/**
	 * Runs when the player has its list of streams: the three buttons get click handlers that show
	 * their popups, then all three popups are built anew. The controller object is cast to
	 * VideoViewEx14.VideoMediaController and given both resolution popups; those use pop as item
	 * handler and popup3 uses pop3.
	 */
	@Override
	public void OnresAvilable(List<YoutubeItem> urls,Object videoMediaController) {
		View menuItemView = setting;
		setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(popup!=null){
					popup.show();
				}
			}
		});
		setting2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(popup2!=null){
					popup2.show();
				}
			}
		});
		action_overflow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(popup3!=null){
					popup3.show();
				}
			}
		});

		popup = new PopupMenu(getActivity(), menuItemView);
		popup2 = new PopupMenu(getActivity(), setting2);
		popup3 = new PopupMenu(getActivity(), action_overflow);
		addsubMenu(popup3.getMenu());
		popup3.setOnMenuItemClickListener(pop3);
		_videoMediaController= (VideoViewEx14.VideoMediaController) videoMediaController;
		_videoMediaController.RemoveUnnessaryRelutionMenu(popup);
		_videoMediaController.RemoveUnnessaryRelutionMenu(popup2);
		popup.setOnMenuItemClickListener(pop);
		popup2.setOnMenuItemClickListener(pop);
	}
	/**
	 * Fills the overflow menu; it clears first so repeated calls do not duplicate items. The
	 * offline item is added only when CheckFirst is not true, and the ids are the ones pop3
	 * switches on.
	 */
	void addsubMenu(Menu subMenu){
		subMenu.clear();
		subMenu.add(0,18,5, getResources().getString(R.string.Add_to_Favourites));
		subMenu.add(0,19,5, getResources().getString(R.string.Add_to_PlayList));
		if(utls.CheckFirst(getActivity())!=true)
			subMenu.add(0,20,5, getResources().getString(R.string.Add_to_Watch_Offline));
		subMenu.add(0,21,5, getResources().getString(R.string.Add_to_WatchLater));
		subMenu.add(0,223,5, getResources().getString(R.string.CC));
		subMenu.add(0,10,5, getResources().getString(R.string.Hide_App));
		subMenu.add(0,7,7,getResources().getString(R.string.eqalizer));
		subMenu.add(0,8,8, getResources().getString(R.string.Copy_Url));
		subMenu.add(0,23,9, getResources().getString(R.string.clear));
	}
	/**
	 * Entering full screen hides layout, makes the tab strip the drag handle, gives the bottom
	 * holder a translucent background and calls playerFragment.hide(); a change not made by the
	 * user, with open false, hands orientation to the sensor. Leaving restores bootom as drag
	 * handle, shows the views, calls SetLocked(false) and slides the bottom bar back in with the
	 * toolbar colour.
	 */
	@Override
	public void OnFullScreen(boolean Full, MediaPlayer mp,boolean fromuser) {
		this.fromuser=fromuser;
		isFull=Full;
		if(Full==true)
		{
			layout.setVisibility(View.GONE);
			slide.setDragView(mSwipeyTabs);
			normal=false;
			d.setAlpha(150);
			if(d!=null){
				bootom.setBackgroundDrawable(d);
				playerFragment.hide();
			}

			playerFragment.SetLocked(false);
			playerFragment.SetOriantation(false);
			if(fromuser==false&&open==false){
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		}
		else{
			normal=true;

			slide.setDragView(bootom);
			layout.setVisibility(View.VISIBLE);
			bootom.setVisibility(View.VISIBLE);
			playerFragment.SetSlider(false);
			playerFragment.SetLocked(false);
			playerFragment.SetOriantation(false);
			// The animators are created by init().
			init();
			_quick_return_bar_return_animator.start();
			_quick_return_bar_hide_animator.cancel();
			bootom.setBackgroundColor(utls.getColortooper(getActivity()));
		}
	}

	@Override
	public void OnLockScreen(boolean lock) {
	}

	@Override
	public void OnMute(boolean mute) {
	}

	@Override
	public void OnOriantationScreen(boolean oriant) {
	}

	@Override
	public void OnChangeVedio(String idv) {
	}

	@Override
	public void OnClose() {
	}

	@Override
	public void OnMinimize(MediaPlayer mp, List<YoutubeItem> urls,
			YoutubeItem urlv, String path, String title, String typemim,
			String Mode) {
	}

	/**
	 * Moves playback to the popup player according to the press-pop preference. With 0, a popup
	 * with the live URI is opened, and this fragment finished, only once a video is prepared; with
	 * 1, the popup gets the live URI when prepared or loads on its own when not, and the fragment
	 * finishes either way; with 2, a popup is opened without any handover and this fragment stays
	 * open.
	 */
	@Override
	public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv) {
		urlv.Publish_Video=Vedio_ID;
		int y=1;
		if(y==1){
			if(utls.getPresspop(getActivity())==0){
				Setting.mUri=playerFragment.getPlayer().mUri();
				Setting.v_16=null;
				Setting.mMediaPlayer=playerFragment.getPlayer().getMediaplayer();
				Setting.mCastManager=playerFragment.mCastManager;
				playerFragment.SettypeSurface(VideoView.StillBuffer);
				if(praped){
					playerFragment.SettypeSurface(VideoView.StillBuffer);
					new PopPlayerManegar(getActivity(),urls,urlv,(int) playerFragment.GetDauration(),((Integer)utls.getAspectpop(getActivity())[0]).intValue(),((Double) utls.getAspectpop(getActivity())[1]).doubleValue(),Setting.mUri);
					frommenu=true;
					finish();
				}
			}
			else if(utls.getPresspop(getActivity())==1){
				Setting.mUri=playerFragment.getPlayer().mUri();
				Setting.mCastManager=playerFragment.mCastManager;
				Setting.mMediaPlayer=playerFragment.getPlayer().getMediaplayer();
				if(praped==false){
					new PopPlayerManegar(getActivity(),urls,urlv,(int) playerFragment.GetDauration(),((Integer)utls.getAspectpop(getActivity())[0]).intValue(),((Double) utls.getAspectpop(getActivity())[1]).doubleValue(),false);
				}
				else{
					playerFragment.SettypeSurface(VideoView.StillBuffer);
					new PopPlayerManegar(getActivity(),urls,urlv,(int) playerFragment.GetDauration(),((Integer)utls.getAspectpop(getActivity())[0]).intValue(),((Double) utls.getAspectpop(getActivity())[1]).doubleValue(),Setting.mUri);
				}
				finish();
			}
			else if(utls.getPresspop(getActivity())==2){
				new PopPlayerManegar(getActivity(),urls,urlv,(int) playerFragment.GetDauration(),((Integer)utls.getAspectpop(getActivity())[0]).intValue(),((Double) utls.getAspectpop(getActivity())[1]).doubleValue(),false);
			}
		}
	}

	/**
	 * Closes after a handoff: need 5 makes the next panel collapse tear down the player, the
	 * screen-on flag is cleared, the queue emptied and the service unbound. mAdapter must not be
	 * null.
	 */
	private void finish() {
		need=5;
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		slide.collapsePane();
		mAdapter.clear();
		doUnbindService();
	}
	@Override
	public void OnMore(View v, List<YoutubeItem> urls, YoutubeItem urlv) {
	}

	@Override
	public void Ondownload(String idvedio, String type) {
	}

	/**
	 * Queues a new request: a popup handover plays now through PLaynewvideohiddennew, any other
	 * type stores the bundle and sets need 2 so onPanelExpanded plays it.
	 */
	public void PLaynewvideo(Bundle getextra) {
		bundle=getextra;
		postion++;
		try {
			type = bundle.getString("Type");
		}
		catch(Exception ex) { }
		if(type.equals("Popup")){
			PLaynewvideohiddennew(getextra);
		}
		else{
			need=2;
		}
	}
	/**
	 * Defers loading playlist idp until the panel is expanded, where need 6 calls AddPlayList.
	 */
	public void PLaynewvideoplay(String idp, boolean auth)
	{
		need=6;
		this.idp=idp;
		this.auth=auth;
	}
	/**
	 * Plays a requested video and adds it to the queue. If the bundle carries "array", every
	 * existing entry is marked isstop, the new entry isplay and appended, and postion moves to it.
	 * Then the id and details are read, the player reset, the pager returned to its first page and
	 * the bookmark read. A popup handover reuses the parked media player; other types load by id
	 * 300 ms later with the resolution preferences and access token.
	 */
	@SuppressWarnings("unchecked")
	public void PLaynewvideohidden(Bundle getextra) {
		if(playerFragment!=null){
			if(mAdapter==null){
				mAdapter=new ArrayList<HashMap<String,String>>();
			}
			if(getextra.getSerializable("array")!=null){
				for(int i=0;i<mAdapter.size();i++){
					mAdapter.get(i).put("postrack", "isstop");
				}
				HashMap<String,String> arr= (HashMap<String, String>) getextra.getSerializable("array");
				arr.put("postrack", "isplay");

				mAdapter.add(arr);
				postion=mAdapter.size()-1;
			}

			Setting.Vedio_ID=getextra.getString("ID");
			Vedio_ID=getextra.getString("ID");
			try {
				type = getextra.getString("Type");
				title=getextra.getString("title");
				userId=getextra.getString("IDU");
				duration=getextra.getLong("duration");
			}catch(Exception ex) { }
			playerFragment.resete();
			pager.setCurrentItem(0, true);
			i=databaseBook.getBookmarks(Vedio_ID);
			if(type.equals("Popup")){
				adapter.notifyDataSetChanged();
				setup(getView(),mAdapter.size()-1);
				// The parked MediaPlayer is reused only when the smooth preference is on or the
				// device runs API 17 or later, and both it and its URI are set.
				if((utls.getsmooth(getActivity())||Build.VERSION.SDK_INT>=17)&& Setting.mMediaPlayer!=null && Setting.mUri!=null ){
					try {
						playerFragment.SetMediaplayer(Setting.mMediaPlayer,Setting.mUri );
					} catch (Exception e) {
					}
				}
				playerFragment.SetUrlsMenual((YoutubeItem) getextra.getSerializable("urlv"), (List<YoutubeItem>) getextra.getSerializable("urls"),(int) duration);

			}else{
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						adapter.notifyDataSetChanged();
						playerFragment.SetIdVedio(Vedio_ID,(String)utls.getResluotion(getActivity())[0],((Integer)utls.getResluotion(getActivity())[1]).intValue(),utls.Acctoken);

						type = "Normal";
						setup(getView(),mAdapter.size()-1);
					}
				}, 300);
			}
			setShareIntent();
		}
	}
	/**
	 * Takes over a popup stream: the player view is looked up again and, for type "Popup", given
	 * the parked media player, the streams from the bundle and this fragment as every listener,
	 * with starter set. Other types only update the id and details.
	 */
	@SuppressWarnings("unchecked")
	public void PLaynewvideohiddenpop(Bundle getextra) {
		if(playerFragment!=null){
			playerFragment=(VideoViewEx14) getView().findViewById(R.id.youtube_view);
			Vedio_ID=getextra.getString("ID");
			try {
				type = getextra.getString("Type");
				title=getextra.getString("title");
				userId=getextra.getString("IDU");
				duration=getextra.getLong("duration");
			}	catch(Exception ex) { }
			if(type.equals("Popup")){
				if(Setting.mMediaPlayer!=null && Setting.mUri!=null ){
					try {
						playerFragment.SetMediaplayer(Setting.mMediaPlayer,Setting.mUri );
					} catch (Exception e) {
					}
				}
				playerFragment.SetOnActionTouch(this);
				playerFragment.SetOnActionFull(this);
				playerFragment.SetPlayerlestiner(this);
				playerFragment.setLoaderVideo(this);
				playerFragment.SetUrlsMenual((YoutubeItem) getextra.getSerializable("urlv"), (List<YoutubeItem>) getextra.getSerializable("urls"),(int) duration);
				playerFragment.starter=true;
			}

			setShareIntent();
		}
	}

	/**
	 * Like PLaynewvideohidden without adding a queue entry; it needs Setup to have created pager,
	 * databaseBook and the queue. The popup branch shows the last queue entry and hands the media
	 * player over on the UI thread.
	 */
	public void PLaynewvideohiddennew(final Bundle getextra) {
		Setting.Vedio_ID=getextra.getString("ID");
		Vedio_ID=getextra.getString("ID");
		try {
			type = getextra.getString("Type");
			title=getextra.getString("title");
			userId=getextra.getString("IDU");
			duration=getextra.getLong("duration");
		}catch(Exception ex) { }
		playerFragment.resete();
		pager.setCurrentItem(0, true);
		i=databaseBook.getBookmarks(Vedio_ID);

		if(type.equals("Popup")){
			adapter.notifyDataSetChanged();
			setup( getView(),mAdapter.size()-1);
			getActivity().runOnUiThread(new Runnable() {

				@SuppressWarnings("unchecked")
				public void run() {
					if((utls.getsmooth(getActivity())||Build.VERSION.SDK_INT>=17)&& Setting.mMediaPlayer!=null && Setting.mUri!=null ){
						try {
							playerFragment.SetMediaplayer(Setting.mMediaPlayer,Setting.mUri );
						} catch (Exception e) {
						}
					}

					playerFragment.SetUrlsMenual((YoutubeItem) getextra.getSerializable("urlv"), (List<YoutubeItem>) getextra.getSerializable("urls"),(int) duration);
				}
			});

		}else{
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					adapter.notifyDataSetChanged();
					playerFragment.SetIdVedio(Vedio_ID,(String)utls.getResluotion(getActivity())[0],((Integer)utls.getResluotion(getActivity())[1]).intValue(),utls.Acctoken);

					type = "Normal";
					setup(getView(),mAdapter.size()-1);
				}
			}, 300);
		}
		setShareIntent();
	}

	/**
	 * mBounded is set as soon as the bind is requested, so calls made before onServiceConnected do
	 * not bind twice.
	 */
	void doBindService() {
		if (!mBounded) {
			getActivity().bindService(new Intent(getActivity(), PlayerPopupService2_16.class), mConnection,
					Context.BIND_AUTO_CREATE);
			mBounded = true;
		}
	}

	/**
	 * Unbinds only when mBounded is set, so extra calls do nothing.
	 */
	void doUnbindService() {
		if (mBounded) {
			getActivity().unbindService(mConnection);
			mBounded = false;
		}
	}
	@Override
	public void onPanelSlide(View panel, float slideOffset) {
		canDismiss=false;
	}
	/**
	 * need 5, set by finish(), turns a collapse into a teardown: the panel is hidden, the player
	 * gets a fresh MediaPlayer together with its current URI, and need becomes -1. Any other
	 * collapse flips the bar back to its first face with a fade, hides share and calls ShowAdss.
	 */
	@Override
	public void onPanelCollapsed(View panel) {

		if(need==5){
			slide.hidePane();
			slide.getChildAt(1).setVisibility(View.GONE);
			playerFragment.SetMediaplayer(new MediaPlayer(),playerFragment.getPlayer().mUri());
			playerFragment.m=null;
			need=-1;
		}
		else{
			viewfliper.setInAnimation(getActivity(), R.anim.fadein);
			viewfliper.setOutAnimation(getActivity(), R.anim.fadeout);
			// Flips only when not already on view_first, so a repeated collapse does not toggle
			// the faces.
			if(viewfliper.getCurrentView().getId()!=R.id.view_first){
				if(share!=null){
					share.setVisibility(View.GONE);
				}
				viewfliper.showNext();
			}

			utls.ShowAdss(getActivity());
		}
	}
	private ShareActionProvider mShareActionProvider;

	/**
	 * Shares the watch link for Vedio_ID as plain text through the system chooser, with the
	 * player's title as subject when known.
	 */
	public void showShareItemList2() {
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT,
				"https://www.youtube.com/watch?v="+Vedio_ID);
		if(playerFragment!=null&& playerFragment.titles!=null){
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
					playerFragment.titles);
		}
		safe=true;

		getActivity().startActivity(Intent
				.createChooser(sharingIntent,getActivity().getResources().getString(R.string.application_name)));
	}

	@Override
	public void onPanelExpanded(View panel) {

		viewfliper.setInAnimation(getActivity(), R.anim.fadein);
		viewfliper.setOutAnimation(getActivity(), R.anim.fadeout);
		// Mirror of the collapse test: flips away from view_first only while it is showing.
		if(viewfliper.getCurrentView().getId()==R.id.view_first){

			if(share!=null){
				share.setVisibility(View.VISIBLE);
			}
			viewfliper.showNext();
		}
		// work that was deferred until the panel is opened
		if(need==1){
			Setup(getView(),getArguments());
			need=0;
		}else
		if(need==2){
			PLaynewvideohidden(bundle);
			need=0;
		}
		else if(need==6){
			AddPlayList(idp,auth);
			need=0;
		}
	}

	@Override
	public void onPanelAnchored(View panel) {
	}

	/**
	 * Shows the loading row and fetches the playlist on a new thread; the result comes back
	 * through Loader, which for a non-empty result hides the row and replaces the queue.
	 */
	public void AddPlayList(String uri,boolean auth){
		if(simpleAdapter!=null){
			simpleAdapter.ShowIndecator(true);
		}
		new Thread(new LoadPlaylist(getActivity(),uri,auth)).start();
	}

	/**
	 * Fetches the items of a playlist on a worker thread and posts them to Loader as a list of
	 * maps shaped like queue entries.
	 */
	class LoadPlaylist implements Runnable {
		private Context context;
		private String url;
		private boolean postion;

		LoadPlaylist(Context context,String uri,boolean Auth){
			this.context=context;
			this.url=uri;
			this.postion=Auth;
		}
		// converts an ISO 8601 duration such as PT1H2M3S to hh:mm:ss or mm:ss
		String gettime(String in){
			// Hours, minutes and seconds start empty and each part found is padded to two digits.
			// Missing minutes become "00:" and missing seconds "00", while missing hours add
			// nothing, so a duration under an hour comes out as mm:ss.
			String all="",M="",S="",h="";
			String time=in;
			try{
				time=time.replace("PT", "");
				if(time.contains("H")){
					h= utls.GetBwtTex(time, "", "H");
				}
				if(!h.equals("")){
					h=String.format("%02d",Long.valueOf(h));

					if(time.contains("M")){
						M= utls.GetBwtTex(time, "H", "M");
					}
					all+=h+":";
				}
				else{
					if(time.contains("M")){
						M = utls.GetBwtTex(time, "", "M");
					}
				}
				if(!M.equals("")){
					M=String.format("%02d",Long.valueOf(M));

					if(time.contains("S")){
						S = utls.GetBwtTex(time, "M", "S");
					}

					all+=M+":";

				}else{
					all+="00:";
					if(!h.equals("")){
						if(time.contains("S")){
							S = utls.GetBwtTex(time, "H", "S");
						}
					}
					else{
						if(time.contains("S")){
							S = utls.GetBwtTex(time, "", "S");
						}
					}
				}
				if(!S.equals("")){
					S=String.format("%02d",Long.valueOf(S));
					all+=S;
				}else{
					all+="00";
				}
			}
			catch (Exception ex){
				// A non-numeric part makes Long.valueOf throw; the text built so far is returned.
				ex.printStackTrace();
			}

			return all;
		}
		/**
		 * Reads playlistItems pages of up to 50 entries, joins their video ids, then fetches
		 * details for those ids in one videos request and turns each into a map. The loop follows
		 * nextPageToken until a page has none; any other exception, such as a failed download,
		 * ends the loop and returns what was collected.
		 */
		ArrayList<HashMap<String,String>> Getplay(String idplay){
			ArrayList<HashMap<String, String>> col = new ArrayList<HashMap<String, String>>();
			Calendar cal = Calendar.getInstance();
			String urlv;
			// Here postion holds the auth flag from the constructor: false uses only the API key,
			// true also sends the access token.
			if(!postion){
				urlv="https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+idplay+"&maxResults=50&key="+YOUTUBE_API_KEY;
			}else{
				urlv="https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+idplay+"&maxResults=50&key="+YOUTUBE_API_KEY+"&access_token="+utls.Acctoken;
			}
			col.clear();
			int start=1;
			boolean cancontinue=true;
			while(cancontinue){
				try {
					String Html=utls.DownloadPage(urlv);
					cancontinue=true;
					JSONObject json = null;
					try {
						json = new JSONObject(Html);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					JSONArray jsonArray = null;
					try {
						jsonArray = json.getJSONArray("items");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String ids="";
					List<String> pos=new ArrayList<String>();
					String Next=null;
					try {
						Next=  json.getString("nextPageToken");
						if(Next==""){
							cancontinue=false;
						}else{
							if(!postion){
								urlv="https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+idplay+"&pageToken="+Next+"&maxResults=50&key="+YOUTUBE_API_KEY;
							}else{
								urlv="https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+idplay+"&pageToken="+Next+"&maxResults=50&key="+YOUTUBE_API_KEY+"&access_token="+utls.Acctoken;
							}
						}

					} catch (JSONException e) {
						// A page without nextPageToken throws here; its items are still processed,
						// and the loop ends afterwards.
						cancontinue=false;
						e.printStackTrace();
					}
					for(int i=0;i<jsonArray.length();i++) {
						JSONObject jsonObject = null;
						try {
							jsonObject = jsonArray.getJSONObject(i);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						try {
							String url = jsonObject.getJSONObject("snippet").getJSONObject("resourceId").getString("videoId");
							if(i==0){
								ids=url;
							}
							else{
								// %2C is the URL-encoded comma, so ids becomes a comma-separated
								// list for the videos request.
								ids+="%2C"+ url;
							}
							// pos.get(i) below pairs the i-th video record with the i-th playlist
							// position.
							pos.add(jsonObject.getJSONObject("snippet").getString("position"));
						} catch (JSONException e) {
						}
					}

					Html=utls.DownloadPage("https://www.googleapis.com/youtube/v3/videos?part=id%2C+snippet%2C+contentDetails%2Cstatistics&id="+ids+"&key="+YOUTUBE_API_KEY);
					try {
						json = new JSONObject(Html);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
					try {
						jsonArray = json.getJSONArray("items");
					} catch (JSONException e) {
						e.printStackTrace();
					}

					for(int i=0;i<jsonArray.length();i++){
						JSONObject jsonObject = null;
						try {
							jsonObject = jsonArray.getJSONObject(i);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						HashMap<String, String> map = new HashMap<String, String>();

						try{
							map.put("IdVedio", jsonObject.getString("id"));
							map.put("numLikes", jsonObject.getJSONObject("statistics").getString("likeCount"));
							// optString returns an empty string when the count is absent, so a
							// missing dislike count does not cut the entry short; a missing field
							// read with getString ends the puts early, but the partly filled map
							// is still added.
							map.put("numDislikes", jsonObject.getJSONObject("statistics").optString("dislikeCount"));
							map.put("viewCount", jsonObject.getJSONObject("statistics").getString("viewCount"));
							map.put("title", jsonObject.getJSONObject("snippet").getString("title"));
							map.put("types", "out");
							map.put("next", Next);
							map.put("pos", pos.get(i));
							map.put("author", jsonObject.getJSONObject("snippet").getString("channelTitle"));
							map.put("userId", jsonObject.getJSONObject("snippet").getString("channelId"));
							map.put("duration",gettime(jsonObject.getJSONObject("contentDetails").getString("duration")));
							map.put("img",utls.GetImageLocation("http://www.youtube.com/watch?v="+jsonObject.getString("id")));
							try {
								map.put("published",utls.getTimeDiff(jsonObject.getJSONObject("snippet").getString("publishedAt"), cal.getTime()));
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}catch (JSONException ex){
						}
						col.add(map);
					}
					start+=col.size();
				}catch (Exception ELItem){
					break;
				}
			}
			return col;
		}
		/**
		 * Runs on the worker thread and posts the result to Loader, which handles it on the
		 * fragment's thread.
		 */
		@Override
		public void run() {
			Bundle data=new Bundle();
			data.putSerializable("data",Getplay(url));
			Message msg = Message.obtain();
			msg.setData(data);
			Loader.sendMessage(msg);
		}
	}
	/**
	 * Full initialisation from a request Bundle: queue, cast manager, tabs, databases, pager,
	 * player view and its listeners, panel dismissal, player height, colours and the shake sensor,
	 * then it starts playback according to type.
	 */
	@SuppressWarnings("unchecked")
	void Setup(View view,final Bundle Getextra) {
		con=con;
		mAdapter=new ArrayList<HashMap<String,String>>();

		// A single-video request starts the queue with that entry marked as playing, and on a
		// fresh instance postion moves from -1 to 0.
		if((Getextra.getString("Type")!="PlayList")&&(Getextra.getSerializable("array")!=null)){
			HashMap<String,String> arr= (HashMap<String, String>) Getextra.getSerializable("array");
			arr.put("postrack", "isplay");
			mAdapter.add(arr);
			postion++;
		}
		setup(view,mAdapter.size()-1);
		if(Setting.mCastManager==null){
			mCastManager = CastApplication.getCastManager(getActivity());
		}
		else{
			mCastManager=Setting.mCastManager;
		}
		// The last assignment wins: three tabs, unless the aa and bb resource strings select
		// another set and layouttype.
		CONTENT=new String[] {getResources().getString(R.string.Info),getResources().getString(R.string.Comment),getResources().getString(R.string.Related_Video),getResources().getString(R.string.More_From_User)};
		CONTENT=new String[] {getResources().getString(R.string.Info),getResources().getString(R.string.Comment),getResources().getString(R.string.Related_Video)};

		if(getResources().getString(R.string.aa).equals("1")){
			if(getResources().getString(R.string.bb).equals("2")){
				layouttype=2;
				CONTENT=new String[] {getResources().getString(R.string.Comment),getResources().getString(R.string.Related_Video),getResources().getString(R.string.More_From_User)};
			}
			else{
				CONTENT=new String[] {getResources().getString(R.string.Info),getResources().getString(R.string.Comment),getResources().getString(R.string.Related_Video),getResources().getString(R.string.More_From_User)};
				layouttype=1;
			}
		}
		else{
			utls.getOriatation(getActivity());
		}
		try {
			type = Getextra.getString("Type");
		}
		catch(Exception ex) { }
		Vedio_ID=Getextra.getString("ID");
		title=Getextra.getString("title");
		userId=Getextra.getString("IDU");
		duration=Getextra.getLong("duration");
		databaseBook=new BookMarkDatabase(getActivity());
		// Bookmark for this video, used by onprepardmedia.
		i=databaseBook.getBookmarks(Vedio_ID);

		newload=true;
		database=new HistroyDatabase(getActivity());
		adapter= new GoogleMusicAdapter(getChildFragmentManager());
		pager = (ViewPager)view.findViewById(R.id.pager);
		layout=view.findViewById(R.id.li);
		sp=view.findViewById(R.id.sp);
		mSwipeyTabs = (PagerSlidingTabStrip) view.findViewById(R.id.swipey_tabs);
		mMediaRouteButton = (MediaRouteButton) view.findViewById(R.id.media_route_button);
		if ( mMediaRouteButton!=null && mCastManager !=null) {
			mCastManager.addMediaRouterButton( mMediaRouteButton);
			SetCast();
		}
		display = getActivity().getWindowManager().getDefaultDisplay();
		robotBold = Typeface.createFromAsset(getActivity().getAssets(),
				"Roboto-Bold.ttf");
		mSwipeyTabs.setTypeface(robotBold, 1);
		mSwipeyTabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.tex));
		// Keeps every page alive: with 3 tabs, 2 pages are kept offscreen besides the visible one.
		pager.setOffscreenPageLimit(CONTENT.length-1);
		pager.setCurrentItem(0,true);

		playerFragment= (VideoViewEx14)view.findViewById(R.id.youtube_view);
		playerFragment.SetNewplayer(true);
		playerFragment.uselow=false;
		bootom=view.findViewById(R.id.bottom_holder);
		// Swipe dismissal works only while SlidingOffest() is above 0.99999; on dismissal the
		// queue is dropped, the player reset, the panel hidden and the fragment removed. While the
		// swipe moves, the value passed to onSlide becomes both channel volumes.
		if(slide!=null&&bootom!=null){
			slide.setOnTouchListener(new SwipeDismissTouchListener(bootom,
					null,
					new SwipeDismissTouchListener.DismissCallbacks() {

						public boolean canDismiss(Object token) {
							return slide.SlidingOffest()>0.99999;
						}

						public void onDismiss(View view2, Object token) {
							mAdapter = null;
							playerFragment.resete();
							playerFragment.m=null;
							slide.hidePane();
							slide.getChildAt(1).setVisibility(View.GONE);
							getSupportFragmentManager().beginTransaction().remove(PlayerFragmentlarge.this).commit();
						}
						public void onSlide(float slide1) {
							if (playerFragment.getPlayer().getMediaplayer()!=null){
								playerFragment.getPlayer().getMediaplayer().setVolume(slide1, slide1);
							}
						}
					}));
		}
		bootom.setBackgroundColor(utls.getColortooper(getActivity()));
		slide.setDragView(bootom);
		playerFragment.PlayAnimation(true);

		Setting.v_16=playerFragment;
		playerFragment.SetMute(false);
		saved = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();

		Point size = new Point();
		// Example: a portrait screen 1080 pixels wide gives a player height of 1080 × 0.5625 =
		// 607.
		if(!getResources().getString(R.string.aa).equals("1")){
			ViewGroup.LayoutParams pp = playerFragment.getLayoutParams();
			int width;
			// the player height follows the 16:9 ratio of the screen's short side
			if(Build.VERSION.SDK_INT>=13){
				display.getSize(size);
				if(display.getOrientation()!=Surface.ROTATION_90&&display.getOrientation()!=Surface.ROTATION_270){
					width=size.x;
				}
				else{
					width=size.y;
					playerFragment.setlandscapenew(true);
				}
			}
			else if(display.getOrientation()!=Surface.ROTATION_90&&display.getOrientation()!=Surface.ROTATION_270){
				width=display.getWidth();
			}
			else{
				width=display.getHeight();
				playerFragment.setlandscapenew(true);
			}
			pp.height=(int) (width*0.5625);

			playerFragment.setLayoutParams(pp);
			playerFragment.requestLayout();
		}
		playerFragment.ShowFullScreen(true);

		playerFragment.SetColorProgress(utls.getColorProgress(getActivity())[3],utls.getColorProgress(getActivity())[0],utls.getColorProgress(getActivity())[1],utls.getColorProgress(getActivity())[2]);
		playerFragment.SetVolumeTouch(!utls.getGesture(getActivity()));
		playerFragment.SetAspectRatio(( Integer) utls.getAspect(getActivity())[0],( Double) utls.getAspect(getActivity())[1]);
		act=getActivity();
		playerFragment.SetFragment(getChildFragmentManager());
		playerFragment.SetHolderUp(false);
		first=true;
		if(mCastManager!=null){
			playerFragment.ConnectCast(mCastManager);
		}
		d=getResources().getDrawable(R.drawable.hdholderds);

		mSwipeyTabs.setTextSize((int) ((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))));
		mSwipeyTabs.setIndicatorColor(Setting.coloractionbar);
		mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
		mSwipeyTabs.setDividerColor(utls.getColorTabDivider(getActivity()));
		mSwipeyTabs.setTextColor(utls.getColorTabText(getActivity()));
		mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL);
		// Starting both readings at gravity avoids a false shake: from 0, the first reading of
		// about 9.81 would push mAccel past 4.9.
		mAccel = 0.00f;
		mAccelCurrent = SensorManager.GRAVITY_EARTH;
		mAccelLast = SensorManager.GRAVITY_EARTH;
		playerFragment.SetOnActionTouch(this);
		playerFragment.SetOnActionFull(this);
		playerFragment.SetPlayerlestiner(this);
		playerFragment.setLoaderVideo(this);
		changeColor(view,utls.getActionBarColor(getActivity()));
		pager.setPageTransformer(true, new DepthPageTransformer());
		changeColorTab();
		// A popup handover takes the parked media player and the streams from the Bundle, takes
		// the queue from "Array" if present, and sets up the pager at once.
		if(type.equals("Popup")){
			playerFragment.SetOnActionTouch(this);
			playerFragment.SetOnActionFull(this);
			playerFragment.SetPlayerlestiner(this);
			playerFragment.setLoaderVideo(this);
			if(Getextra.getSerializable("Array")!=null){
				mAdapter=(ArrayList<HashMap<String, String>>) Getextra.getSerializable("Array");
				if(simpleAdapter!=null){
					simpleAdapter.Update(mAdapter);
				}
			}

			if ((utls.getsmooth(getActivity())||Build.VERSION.SDK_INT>=17)&& Setting.mMediaPlayer!=null && Setting.mUri!=null ){
				try {
					playerFragment.SetMediaplayer(Setting.mMediaPlayer,Setting.mUri );
				} catch (Exception e) {
				}
			}
			playerFragment.SetUrlsMenual((YoutubeItem) Getextra.getSerializable("urlv"), (List<YoutubeItem>) Getextra.getSerializable("urls"),(int) duration);
			pager.setAdapter(adapter);
			InitFragment();

			mSwipeyTabs.setViewPager(pager);
		}
		else if(type.equals("PlayList")){
			// A playlist request fills the queue through AddPlayList; Loader then starts its first
			// entry.
			AddPlayList(Getextra.getString("IDPlay"),Getextra.getBoolean("auth"));
		}
		else{
			// A normal start sets the pager adapter, loads the id, adds the info fragment and
			// builds the bar animators 200 ms later.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					pager.setAdapter(adapter);
					playerFragment.SetIdVedio(Vedio_ID,(String)utls.getResluotion(getActivity())[0],((Integer)utls.getResluotion(getActivity())[1]).intValue(),utls.Acctoken);
					InitFragment();
					init();
					mSwipeyTabs.setViewPager(pager);
				}
			}, 200);
		}
	}

	/**
	 * Rearranges the layout for the orientation unless full screen. Landscape sets the base row
	 * horizontal with the player at weight 3, shows the frame that holds the info fragment and
	 * drops Info from the tabs; portrait stacks them vertically, hides the frame and puts Info
	 * back. The adapter and tabs are refreshed afterwards, with errors ignored.
	 */
	void Dolayout(){
		if(!isFull){
			LinearLayout.LayoutParams otherViewsParams=(LinearLayout.LayoutParams) viewfliper2.getLayoutParams();
			LinearLayout baseLayout=(LinearLayout) getView().findViewById(R.id.base);
			LinearLayout holderplayer=(LinearLayout) getView().findViewById(R.id.holderplayer);
			LinearLayout.LayoutParams playerParams=(LinearLayout.LayoutParams) holderplayer.getLayoutParams();
			View frame=getView().findViewById(R.id.frame);
			if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
				otherViewsParams.width=0;
				playerParams.width=0;
				playerParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
				otherViewsParams.height=ViewGroup.LayoutParams.MATCH_PARENT;
				playerParams.weight=3.0f;
				CONTENT=new String[] {getResources().getString(R.string.Comment),getResources().getString(R.string.Related_Video),getResources().getString(R.string.More_From_User)};
				baseLayout.setOrientation(LinearLayout.HORIZONTAL);
				otherViewsParams.topMargin=(int) getResources().getDimension(R.dimen.abc_action_bar_default_height);
				frame.setVisibility(View.VISIBLE);
			}
			else{
				otherViewsParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
				playerParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
				playerParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
				CONTENT=new String[] {getResources().getString(R.string.Info),getResources().getString(R.string.Comment),getResources().getString(R.string.Related_Video),getResources().getString(R.string.More_From_User)};
				playerParams.weight=0.0f;
				otherViewsParams.height=0;
				otherViewsParams.topMargin=0;
				baseLayout.setOrientation(LinearLayout.VERTICAL);
				frame.setVisibility(View.GONE);
			}
			viewfliper2.setLayoutParams(otherViewsParams);
			holderplayer.setLayoutParams(playerParams);
			if(adapter!=null){
				try{
					adapter.notifyDataSetChanged();
					mSwipeyTabs.notifyDataSetChanged();
				}
				catch(Exception ex){}
			}
		}
	}

	/**
	 * Puts the info fragment into R.id.frame under tag "Infofr", reusing one already attached
	 * under that tag or creating one for Vedio_ID.
	 */
	void InitFragment(){
		gr=(GridFragmentInfo) getChildFragmentManager().findFragmentByTag("Infofr");
		if(gr==null){
			gr=GridFragmentInfo.newInstance("https://gdata.youtube.com/feeds/api/videos/"+Vedio_ID+"?",
					"GetVedioInfo",null,fr,"GetVedioInfo",-1);
			gr.Setconnection(this);
		}
		getChildFragmentManager().beginTransaction().replace(R.id.frame, gr, "Infofr").commit();
	}

	/**
	 * Both helpers need the host to be an ActionBarActivity.
	 */
	private ActionBar getSupportActionBar(){
		return ((ActionBarActivity) getActivity()).getSupportActionBar();
	}

	private FragmentManager getSupportFragmentManager(){
		return ((ActionBarActivity) getActivity()).getSupportFragmentManager();
	}

	/**
	 * Loads a drawable and tints it with SRC_IN, so the icon keeps its shape and alpha but takes
	 * the given colour.
	 */
	Drawable moddrawble(int idres,int color){
		Drawable temp=getActivity().getResources().getDrawable(idres);
		temp.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		return temp;
	}

	/**
	 * Acts only while the panel is expanded and the last full screen change was not user-made. It
	 * records land as 1 or 0 and, with the landscape preference on, tells the player its
	 * orientation; in portrait a failure there requests sensor orientation when the orientation
	 * preference is 0.
	 */
	void onConfiguration(Configuration newConfig) {
		newConfigs = newConfig;
		if(fromuser==false && slide.isExpanded()){
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				land=1;
				if(utls.getLand(getActivity())){
					sensor=true;
					if(stoprot==false||open==true){
						try{
							playerFragment.setlandscapenew(true);
						}
						catch(Exception ex){
						}
					}
				}
			} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				land=0;
				if(utls.getLand(getActivity())){
					sensor=true;
					try{
						if(stoprot==false){
							playerFragment.setlandscapenew(false);
						}
					}catch (Exception ex){
						if(utls.getOriatation(getActivity())==0){
							getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
						}
						ex.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Handles the full screen action bar menu; outside full screen it returns false. The ids match
	 * the More submenu; unlike pop3, 10 sets frommenu so onPause unbinds, and 23 opens the URL
	 * dialog.
	 */
	public boolean OptionsItemSelected(MenuItem item) {
		if(isFull==true){
			switch (item.getItemId()) {
				case 1000:
					// 1000 destroys the surface and then finishes.
					playerFragment.SettypeSurface(VideoView.DestroySurface);
					finish();
					return (true);
				case 5:{
					Intent i = new Intent(getActivity(), UserSettingActivity.class);
					startActivityForResult(i, 1);
					return (false);
				}
				case 6:{
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(APP_PAGE_URL));
					startActivity(browserIntent);
					return (true);
				}
				case 7:{
					final Intent ig = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
					ig.putExtra(AudioEffect.EXTRA_AUDIO_SESSION,playerFragment.getPlayer().getMediaplayer().getAudioSessionId());
					try{startActivityForResult(ig, 0);}catch(android.content.ActivityNotFoundException ex){}
					return (true);
				}
				case 8:
					if(Build.VERSION.SDK_INT>=11){
						android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("Video Url", "https://www.youtube.com/watch?v="+Vedio_ID);
						clipboard.setPrimaryClip(clip);
					}
					else{
						android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
						clipboard.setText("https://www.youtube.com/watch?v="+Vedio_ID);
					}
					return (false);
				case 10:
					playerFragment.SettypeSurface(VideoView.StillAudio);
					frommenu=true;
					getActivity().moveTaskToBack(true);
					return (true);
				case 190:
					final Intent ip = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
					ip.putExtra(AudioEffect.EXTRA_AUDIO_SESSION,playerFragment.getPlayer().getMediaplayer().getAudioSessionId());
					try{startActivityForResult(ip, 100);}catch(android.content.ActivityNotFoundException ex){}
					return (true);
				case 223:
					if(playerFragment!=null){
						playerFragment.LoadListsubtitle();
					}
					return (true);
				case 18:
					new Quickopration(getActivity(),true,"Fav",Vedio_ID);
					return (true);
				case 19:
					new Quickopration(getActivity(),true,"PlayList",Vedio_ID);
					return (true);
				case 20:
					YoutubeItem yot=new YoutubeItem();
					urlv=playerFragment.GetDataUrlValid();
					if(urlv!=null){
						yot.DownloadUrl=urlv.DownloadUrl;
						yot.VedioSize=urlv.VedioSize;
						yot.Extention=urlv.Extention;
						yot.Title=urlv.VedioTitle;
						if(Setting.mAdapter!=null){
							Setting.mAdapter.AddUrlCashing(yot,Vedio_ID);
						}
						else{
							Setting.mAdapter=new AdabterCashing(getActivity(),this);
							Setting.mAdapter.AddUrlCashing(yot,Vedio_ID);
						}
					}
					return (true);
				case 21:
					new Quickopration(getActivity(),true,"Watch",Vedio_ID);
					return (true);
				case 23:
					createExampleDialog().show();
					return (true);
				default:
					break;
			}
		}
		return (false);
	}
	@Override
	public void OnChangeAdabter(CashingDataSource database, String text) {
	}

	YoutubeItem urlv;
	/**
	 * Dialog that plays a typed id or link. Empty text does nothing; text containing "youtube" is
	 * cut to what lies between "v=" and "&", anything else is taken as the id itself, and the info
	 * fragment and pages are reloaded.
	 */
	private Dialog createExampleDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getResources().getString(R.string.Open_Url));
		builder.setMessage(getResources().getString(R.string.Enter_Full));
		final EditText input = new EditText(getActivity());
		input.setId(33909);
		builder.setView(input);
		builder.setPositiveButton(getResources().getString(R.string.Open), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String value = input.getText().toString();
				if(value.equals("")==false){
					// a full YouTube link is reduced to its video id
					if(value.contains("youtube")){
						// Example: text ending in watch?v=abc123&t=10 gives abc123.
						String v= utls.GetBwtTex(value, "v=", "&");
						Vedio_ID=v;
						playerFragment.SetIdVedio(Vedio_ID,(String)utls.getResluotion(getActivity())[0],((Integer)utls.getResluotion(getActivity())[1]).intValue());
						InitFragment();
						pager.setCurrentItem(0, true);
						adapter.notifyDataSetChanged();
					}
					else{
						Vedio_ID=value;
						playerFragment.SetIdVedio(Vedio_ID,(String)utls.getResluotion(getActivity())[0],((Integer)utls.getResluotion(getActivity())[1]).intValue());
						type="Normal";
						pager.setCurrentItem(0, true);
						adapter.notifyDataSetChanged();
						InitFragment();
					}
				}
			}
		});

		builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		return builder.create();
	}
	/**
	 * Builds the full screen action bar menu only when isFull: cast button, share item and a More
	 * submenu with the same ids that OptionsItemSelected handles.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		if(isFull==true){
			menu.clear();
			inflater.inflate(R.menu.unvisible, menu);
			if(mCastManager!=null){
				mediaRouteMenuItem=mCastManager.addMediaRouterButton(menu, R.id.media_route_menu_item);
				if(playerFragment!=null){
					playerFragment.ConnectCast(mCastManager);
				}
			}
			SubMenu subMenu = menu.addSubMenu(1, Menu.NONE, 101,"More");
			itemshare = menu.findItem(R.id.action_share);
			mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(itemshare);
			SearchManager searchManager =
					(SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
			msub = menu.findItem(R.id.menu_searc);
			subMenu.add(0,18,5, getResources().getString(R.string.Add_to_Favourites));
			subMenu.add(0,19,5, getResources().getString(R.string.Add_to_PlayList));
			if(utls.CheckFirst(getActivity())!=true)
				subMenu.add(0,20,5, getResources().getString(R.string.Add_to_Watch_Offline));
			subMenu.add(0,21,5, getResources().getString(R.string.Add_to_WatchLater));
			subMenu.add(0,223,5, getResources().getString(R.string.CC));
			subMenu.add(0,10,5, getResources().getString(R.string.Hide_App));
			subMenu.add(0,5,5, getResources().getString(R.string.Settings));
			subMenu.add(0,7,7,getResources().getString(R.string.eqalizer));
			subMenu.add(0,8,8, getResources().getString(R.string.Copy_Url));
			subMenu.add(0,23,9, getResources().getString(R.string.Open_Url));
			MenuItem subMenuItem = subMenu.getItem();
			if(utls.getStyle(getActivity())&&isFull){
				subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
			}
			else{
				subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);
			}
			if(Build.VERSION.SDK_INT>=11){
				subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			}
			else{
				subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS|MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
			}
			setShareIntent();
		}
	}
	/**
	 * Same menu as onCreateOptionsMenu for a caller that passes its own search listeners; returns
	 * whether the menu was built.
	 */
	public boolean onCreateOptionsMenu(Menu menu,SearchView.OnSuggestionListener ons,SearchView.OnQueryTextListener ontex,MenuItemCompat.OnActionExpandListener onaction) {
		boolean setu;
		if(isFull==true){
			getActivity().getMenuInflater().inflate(R.menu.unvisible, menu);
			if(mCastManager!=null){
				mediaRouteMenuItem=mCastManager.addMediaRouterButton(menu, R.id.media_route_menu_item);
				if(playerFragment!=null){
					playerFragment.ConnectCast(mCastManager);
				}
			}
			SubMenu subMenu = menu.addSubMenu(1, Menu.NONE, 101,"More");
			itemshare = menu.findItem(R.id.action_share);
			mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(itemshare);
			SearchManager searchManager =
					(SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
			msub = menu.findItem(R.id.menu_searc);
			subMenu.add(0,18,5, getResources().getString(R.string.Add_to_Favourites));
			subMenu.add(0,19,5, getResources().getString(R.string.Add_to_PlayList));
			if(utls.CheckFirst(getActivity())!=true)
				subMenu.add(0,20,5, getResources().getString(R.string.Add_to_Watch_Offline));
			subMenu.add(0,21,5, getResources().getString(R.string.Add_to_WatchLater));
			subMenu.add(0,223,5, getResources().getString(R.string.CC));
			subMenu.add(0,10,5, getResources().getString(R.string.Hide_App));
			subMenu.add(0,5,5, getResources().getString(R.string.Settings));
			subMenu.add(0,7,7,getResources().getString(R.string.eqalizer));
			subMenu.add(0,8,8, getResources().getString(R.string.Copy_Url));
			subMenu.add(0,23,9, getResources().getString(R.string.Open_Url));
			MenuItem subMenuItem = subMenu.getItem();
			if(utls.getStyle(getActivity())&&isFull){
				subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
			}
			else{
				subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);
			}
			if(Build.VERSION.SDK_INT>=11){
				subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			}
			else{
				subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS|MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
			}
			setShareIntent();
			setu=true;
		}else {
			setu=false;
		}
		return setu;
	}

	/**
	 * Language picker: the player's languages in order, plus "My Language" last. Example: three
	 * languages give four rows; rows 0 to 2 call LoadLang with that index, row 3 loads the device
	 * language.
	 */
	void d(List<String> listlang){
		AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
		builderSingle.setIcon(R.drawable.viral1_gradient);
		builderSingle.setTitle("Select Language :");

		final ArrayAdapter<String> d= new ArrayAdapter<String>( getActivity(),
				android.R.layout.select_dialog_singlechoice);

		for(int i=0;i<listlang.size();i++){
			d.add(listlang.get(i));
		}
		// the last entry loads subtitles in the device language
		d.add("My Language");

		builderSingle.setAdapter(d,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						if(which<(d.getCount()-1))
						{
							playerFragment.LoadLang(which);
						}
						else
						{
							playerFragment.LoadLang(0,getResources().getConfiguration().locale.getLanguage());
						}
					}
				});
		builderSingle.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// the list header occupies position 0
		if(pos>0)
			PLaynewvideohiddenex(pos-1);
	}

	/**
	 * Requests an orientation only when it differs from the current request; anything other than
	 * landscape or portrait means sensor.
	 */
	private static void setActivityOrientation(Activity activity,
			int preferenceOrientation) {
		if (preferenceOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else if (preferenceOrientation == Configuration.ORIENTATION_PORTRAIT) {
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		}
	}
	/**
	 * Appends to the end of the queue without changing postion or the entry now playing.
	 */
	public void Addtonext(HashMap<String, String> arr) {
		if(mAdapter==null){
			mAdapter=new ArrayList<HashMap<String,String>>();
		}
		mAdapter.add(arr);
		if(simpleAdapter!=null){
			simpleAdapter.notifyDataSetChanged();
		}
		Toast.makeText(getActivity(), "Added To Playlist", 200).show();
	}

	/**
	 * Plays queue entry pos: on first use the list adapter is created and the pager hooked to the
	 * tabs; Seek marks pos in the list, the id and title are taken from the entry and the player
	 * reset. 300 ms later the pages and info reload, the id is loaded with the resolution
	 * preferences and token, and the bottom bar is bound to the entry. pos must be a valid queue
	 * index.
	 */
	public void PLaynewvideohiddenex(final int pos) {
		if(playerFragment!=null){
			if(simpleAdapter==null){
				simpleAdapter = new SimpleAdapterPlaylist(mAdapter,getActivity());
				pager.setAdapter(adapter);
				mSwipeyTabs.setViewPager(pager);
			}
			simpleAdapter.Seek(pos);
			postion=pos;

			Setting.Vedio_ID=mAdapter.get(pos).get("IdVedio");
			Vedio_ID=Setting.Vedio_ID;
			try {
				type = "Normal";
				title=mAdapter.get(pos).get("title");
			}catch(Exception ex) { }
			playerFragment.resete();
			pager.setCurrentItem(0, true);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					adapter.notifyDataSetChanged();
					InitFragment();
					playerFragment.SetIdVedio(Vedio_ID,(String)utls.getResluotion(getActivity())[0],((Integer)utls.getResluotion(getActivity())[1]).intValue(),utls.Acctoken);

					type = "Normal";
					setup(getView(),pos);
				}
			}, 300);
			setShareIntent();
		}
	}

	/**
	 * init() runs first, since the animators exist only after it.
	 */
	@Override
	public void OnFullShow() {
		init();
		_quick_return_bar_return_animator.start();
		_quick_return_bar_hide_animator.cancel();
	}

	@Override
	public void OnFullHide() {
		init();
		_quick_return_bar_return_animator.cancel();
		_quick_return_bar_hide_animator.start();
	}

	/**
	 * Shows the route button when a route appears, then unregisters itself; onRouteRemoved hides
	 * it while the callback is still registered.
	 */
	private class MyMediaRouterCallback extends MediaRouter.Callback {

		@Override
		public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
			mMediaRouteButton.setVisibility(View.VISIBLE);
			mMediaRouter.removeCallback(mMediaRouterCallback);
		}

		@Override
		public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
			mMediaRouteButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Example: at position 0.1 the scale is 0.9 and alpha 0.5 + (0.05 / 0.15) × 0.5 ≈ 0.67; from
	 * 0.15 outward the scale stays at 0.85 and alpha at 0.5.
	 */
	class ZoomOutPageTransformer implements ViewPager.PageTransformer {
		private static final float MIN_SCALE = 0.85f;
		private static final float MIN_ALPHA = 0.5f;

		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();
			int pageHeight = view.getHeight();

			if (position < -1) { // [-Infinity,-1)
				// This page is way off-screen to the left.
				view.setAlpha(0);

			} else if (position <= 1) { // [-1,1]
				// Modify the default slide transition to shrink the page as well
				float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
				float vertMargin = pageHeight * (1 - scaleFactor) / 2;
				float horzMargin = pageWidth * (1 - scaleFactor) / 2;
				if (position < 0) {
					view.setTranslationX(horzMargin - vertMargin / 2);
				} else {
					view.setTranslationX(-horzMargin + vertMargin / 2);
				}

				// Scale the page down (between MIN_SCALE and 1)
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);

				// Fade the page relative to its size.
				view.setAlpha(MIN_ALPHA +
						(scaleFactor - MIN_SCALE) /
						(1 - MIN_SCALE) * (1 - MIN_ALPHA));

			} else { // (1,+Infinity]
				// This page is way off-screen to the right.
				view.setAlpha(0);
			}
		}
	}

	/**
	 * Pages are chosen by title text, not index, so reordering CONTENT in Dolayout keeps titles
	 * and contents matched. Each getItem makes a new page for the current Vedio_ID or userId, and
	 * the fragment fields then point at the newest ones.
	 */
	class GoogleMusicAdapter extends FragmentStatePagerAdapter implements GridFragment.LoadListener,GridFragmentVedio.LoadListener{
		int pos=-1;

		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			pos=position;
			Fragment gr;
			if(getPageTitle(position).equals(getResources().getString(R.string.Info))){
				PlayerFragmentlarge.this.gr = GridFragmentInfo.newInstance("https://gdata.youtube.com/feeds/api/videos/"+Vedio_ID+"?",
						"GetVedioInfo",null,fr,"GetVedioInfo",-1);
				PlayerFragmentlarge.this.gr.Setconnection(PlayerFragmentlarge.this);
				gr=PlayerFragmentlarge.this.gr;
			}
			else if(getPageTitle(position).equals(getResources().getString(R.string.Comment))){
				PlayerFragmentlarge.this.grc=GridFragmentComment.newInstance("https://gdata.youtube.com/feeds/api/videos/"+Vedio_ID+"/comments?orderby=published&","Comment",null,fr,"Comment",-1);
				gr=PlayerFragmentlarge.this.grc;
			}
			else if(getPageTitle(position).equals(getResources().getString(R.string.Related_Video))){
				grv=GridFragmentVedio.newInstance("https://gdata.youtube.com/feeds/api/videos/"+Vedio_ID+"/related?","related",null,fr,"Comment",-1);
				grv.SetLoadListener(this);
				gr=grv;
			}
			else{
				grv2=GridFragmentVedio.newInstance("https://gdata.youtube.com/feeds/api/users/"+userId+"/uploads?","uploadsUser",null,fr,"Comment",-1);
				grv2.SetLoadListener(this);
				gr=grv2;
			}
			return gr;
		}

		@Override
		public int getItemPosition(Object item) {
			// forces every page to be recreated on notifyDataSetChanged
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
		 * Looks up the clicked item in the uploads fragment's data when the id matches there, else in
		 * the related-videos fragment's data, and plays it as a normal start.
		 */
		@Override
		public void onClick(String idVedio, String title, int pos) {
			GridFragmentVedio g=grv;
			// The uploads page's entry at pos is used only if its id matches idVedio; otherwise
			// the related page's entry at pos is.
			if(grv2!=null&&grv2.mAdapter!=null&&idVedio!=null&&pos<grv2.mAdapter.data.size()&&idVedio.equals(grv2.mAdapter.data.get(pos).get("IdVedio")))
				g=grv2;
			Bundle b=new Bundle();
			b.putString("ID",g.mAdapter.data.get(pos).get("IdVedio"));
			b.putString("title",g.mAdapter.data.get(pos).get("title"));
			b.putString("IDU",g.mAdapter.data.get(pos).get("userId"));
			b.putString("Type","Normal");
			b.putSerializable("array", g.mAdapter.data.get(pos));
			// Plays it through PLaynewvideohidden, which appends it to the queue.
			PLaynewvideohidden(b);
		}
	}
	/**
	 * Example: at position 0.4 the page has alpha 0.6, is shifted left by 0.4 of its width to
	 * cancel the slide, and is scaled to 0.75 + 0.25 × 0.6 = 0.9.
	 */
	class DepthPageTransformer implements ViewPager.PageTransformer {
		private static final float MIN_SCALE = 0.75f;

		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();

			if (position < -1) { // [-Infinity,-1)
				// This page is way off-screen to the left.
				view.setAlpha(0);

			} else if (position <= 0) { // [-1,0]
				// Use the default slide transition when moving to the left page
				view.setAlpha(1);
				view.setTranslationX(0);
				view.setScaleX(1);
				view.setScaleY(1);

			} else if (position <= 1) { // (0,1]
				// Fade the page out.
				view.setAlpha(1 - position);

				// Counteract the default slide transition
				view.setTranslationX(pageWidth * -position);

				// Scale the page down (between MIN_SCALE and 1)
				float scaleFactor = MIN_SCALE
						+ (1 - MIN_SCALE) * (1 - Math.abs(position));
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);

			} else { // (1,+Infinity]
				// This page is way off-screen to the right.
				view.setAlpha(0);
			}
		}
	}

	/**
	 * The hide target is bootom's height when the animators are first built; a later change in
	 * height is not picked up.
	 */
	public void init() {
		// Create the return and hide animations for the bottom bar.
		if (_quick_return_bar_return_animator == null) {
			_quick_return_bar_return_animator = ObjectAnimator.ofFloat(bootom, "translationY", 0);
			_quick_return_bar_return_animator.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animator) {
				}

				@Override
				public void onAnimationRepeat(Animator animator) {
				}

				@Override
				public void onAnimationEnd(Animator animator) {
				}

				@Override
				public void onAnimationCancel(Animator animator) {
				}
			});

			_quick_return_bar_hide_animator = ObjectAnimator.ofFloat(bootom, "translationY", -bootom.getHeight());

			_quick_return_bar_hide_animator.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animator) {
				}

				@Override
				public void onAnimationRepeat(Animator animator) {
				}

				@Override
				public void onAnimationEnd(Animator animator) {
				}

				@Override
				public void onAnimationCancel(Animator animator) {
				}
			});
		}
	}

	/**
	 * Stores the last recorded position under "duration".
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putLong("duration", duration);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Same close sequence as pop3 item 23; any failure is printed and ignored.
	 */
	@Override
	public void onclose() {
		try
		{
			slide.collapsePane();
			mAdapter = null;
			playerFragment.resete();
			playerFragment.m=null;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					slide.hidePane();
					slide.getChildAt(1).setVisibility(View.GONE);
				}
			}, 600);
			getSupportFragmentManager().beginTransaction().remove(this).commit();
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public void onAction(int event) {
	}

	/**
	 * Forwarded unchanged to con.
	 */
	@Override
	public void onItemClick(String ID, int pos, ArrayList<HashMap<String, String>> Js,boolean first) {
		con.onItemClick(ID, pos, Js,first);
	}

	@Override
	public void onItemClickplaylist(String string, int position, ArrayList<HashMap<String, String>> getdata) {
		con.onItemClickplaylist(string, position, getdata);
	}

	@Override
	public void OnPlayAll(HashMap<String, String> pos) {
	}

	@Override
	public void onItemClickchannel(String string, int position, ArrayList<HashMap<String, String>> data) {
		con.onItemClickchannel(string, position, data);
	}

	@Override
	public void OnActionBarVisabilty(boolean b) {
	}

	/**
	 * Collapses the panel when an info page asks for it.
	 */
	@Override
	public void onInfo() {
		slide.collapsePane();
	}

	@Override
	public void playall(String title2, Integer pos,
			ArrayList<HashMap<String, String>> getdata) {
	}

	@Override
	public void onDialog(int id,HashMap<String, String> vd) {
	}
}
