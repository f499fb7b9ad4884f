/*
 * Runs a video player inside a sliding-up panel: it builds the player view, a tabbed pager of
 * info, comments and related or uploader videos, a collapsed bottom bar with transport buttons,
 * and a draggable play queue kept in mAdapter. Playback moves through the queue by the index
 * postion; PLaynewvideohiddenex picks an entry, resets the player and, after a short delay, loads
 * that id and rebuilds the bar. The player view reports start, pause, completion, full-screen and
 * resolution events back through the listener interfaces implemented here, and completion advances
 * the queue according to the repeat and shuffle modes. When the fragment pauses or stops with a
 * queue, outside a menu action, and with the home setting at 1, a bound service takes over the
 * media player and the notification; otherwise the fragment unbinds and resets the player. Work
 * that needs the expanded panel is deferred through the need code until onPanelExpanded runs it.
 */
package com.Prinevik.viral;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.andrew.apolloMod.ui.widgets.RepeatingImageButton;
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
 * One instance both hosts the views and receives the player's callbacks: Setup registers it for
 * touch, full-screen, playback and loader events, the panel and list call it back, and the service
 * connection passes it to the bound service.
 */
public class PlayerFragment extends Fragment implements ActionTouch, ActionFull, Playerlestiner,
VideoListener, SlidingUpPanelLayout.PanelSlideListener, AdabterCashing.AdabterCashingListen, AdapterView.OnItemClickListener, Connectionservice, PlayerPanel {
	/**
	 * Host activity captured in onAttach; OnFullScreen mirrors the full-screen state into its
	 * isFull field.
	 */
	private MainActivity main;
	private PopupMenu popup3;
	public boolean isFull;
	private View layout;
	private View mheader;
	private SpannableString mSpannableString;
	private AlphaForegroundColorSpan mAlphaForegroundColorSpan;
	private HistroyDatabase database;
	// save our selected color
	private int currentColor;
	/**
	 * Id of the video now loaded; share, copy-URL, bookmark, history and the tab pages all read
	 * it, and each play path overwrites it before loading.
	 */
	String Vedio_ID = "";
	private String title;
	private String userId = "";
	/**
	 * fromuser is set by OnFullScreen; while it is true onConfiguration ignores rotations, and
	 * leaving full screen clears it again.
	 */
	private boolean normal=true,fromuser;
	private float last_x, last_y, last_z,x,y,z;
	/**
	 * Repeat mode read by OnComplete: 0 advances until the last entry and then stops, 1 restarts
	 * the current video, 2 wraps from the last entry back to index 0.
	 */
	private int mrepete;
	/**
	 * Shuffle flag; when true it takes precedence over the repeat mode in OnComplete and makes
	 * next and previous jump to a random queue index.
	 */
	private boolean mrand;
	private boolean auth;
	private static final int SHAKE_THRESHOLD = 800;
	private SensorManager mSensorManager;
	private float mAccel; // acceleration apart from gravity
	private float mAccelCurrent; // current acceleration including gravity
	private float mAccelLast; // last acceleration including gravity
	private ViewFlipper view_flipperinfo;
	private ShareActionProvider mShareActionProvider;
	private ViewFlipper viewfliper;
	public GridFragmentVedio grv,grv2;
	public GridFragmentInfo gr;
	public GridFragmentComment grc;
	private ListView listView;
	private boolean canDismiss = true;
	/**
	 * Launch mode read from the arguments: "Popup" reuses a media player handed over through
	 * Setting, "PlayList" loads a playlist, any other value loads by id; several play paths set it
	 * back to "Normal" once it has been used.
	 */
	String type = "Normal";
	private View sp;
	private connection con;
	// Box Layout and Header in Music Player
	private View bootom;
	private Drawable d, dd;
	@SuppressWarnings("rawtypes")
	FragmentStatePagerAdapter adapter;
	/**
	 * Sent as the key query parameter on both the playlist-items and the videos requests made by
	 * LoadPlaylist.
	 */
	final String ApiKey = "YOUR_API_KEY";
	boolean full=false,first=false;
	private ViewPager pager;
	// A Tab indictoer for Media Player
	private PagerSlidingTabStrip mSwipeyTabs;
	private Typeface robotBold;
	private boolean open;
	
	/**
	 * Tab titles; its length is the page count, and GoogleMusicAdapter.getItem picks the page type
	 * by comparing a title with the string resources, so every title must equal one of those
	 * resources.
	 */
	private String CONTENT[];
	private BookMarkDatabase databaseBook;
	/**
	 * Playback position handed in by the caller or read back in onPause; used to seek after a
	 * popup hand-off, passed to SetUrlsMenual and written as the bookmark.
	 */
	private long duration;
	/**
	 * Bookmarked position fetched for Vedio_ID; onprepardmedia seeks to it when it is above 0 and
	 * bookmarks are enabled.
	 */
	private int i;
	private boolean newload;
	private boolean onRestoreInstanceState;
	private boolean onRestart;
	private boolean onStop;
	public SearchView searchView;
	/**
	 * Marks a deliberate move to the background; onPause and onStop skip the background-audio
	 * hand-off while it is true, and onResume clears it.
	 */
	protected boolean frommenu;
	/**
	 * Set after the first shake hand-off, so later shakes only pause the player.
	 */
	protected boolean First;

	private MenuItem itemshare;
	private MenuItem msub;

	/**
	 * Deferred-action code: 1 runs Setup and 2 plays the stored bundle on the next expand, 6 loads
	 * a playlist there, 5 (from finish) makes onPanelCollapsed tear the panel down, and 0 or -1
	 * mean nothing is pending.
	 */
	private int need;
	private boolean sensor;
	private boolean onback;
	private SlidingUpPanelLayout slide;
	private boolean fromback;
	private Display display;
	private AnimationDrawable mPeakOneAnimation;
	private AnimationDrawable mPeakTwoAnimation;
	private TextView bottom_action_bar_track_name;
	private TextView bottom_action_bar_artist_name;
	private ImageView bottom_action_bar_album_art;
	private ImageView bottom_action_bar_album_artviral;
	private ImageButton share;
	private ImageButton action_queue;
	private PopupMenu popup2;
	private Object mPeakOneAnimationlast;
	private ImageButton action_overflown;
	private Shuffler mRand;
	private LayerDrawable oldBackground;
	private Configuration newConfigs;
	private int land;
	private float slideOffset;
	private ImageButton action_overflow;
	private ImageButton setting,setting2,play2;
	private ImageButton play;
	private ViewFlipper viewfliper2;
	public SimpleAdapterPlaylist simpleAdapter;
	private String PlayList_ID;
	private SensorManager sensorMgr;
	/**
	 * Set through OnOriantationScreen; while true, onConfiguration leaves the player layout as it
	 * is on rotation (in landscape only while open is also false).
	 */
	private boolean stoprot;
	private ActionBar getSupportActionBar() {
		return   ((ActionBarActivity) getActivity()).getSupportActionBar();
	}
	private FragmentManager getSupportFragmentManager() {
		return   ((ActionBarActivity) getActivity()).getSupportFragmentManager();
	}
	/**
	 * The panel and connection go into plain fields rather than the argument bundle, so this
	 * factory is the only place they are supplied; it also sets the panel's anchor point to 0.7.
	 */
	public static PlayerFragment NewInstance(SlidingUpPanelLayout s,connection con){
		PlayerFragment temp=new PlayerFragment();
	    s.setAnchorPoint(0.7f);
		temp.con=con;
		temp.slide=s;
		return temp;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here so next, previous and completion can draw indexes before any view exists.
		mRand = new Shuffler();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Binding starts as soon as the activity exists; the service instance arrives later
		// through mConnection.
		doBindService();
	}

	/**
	 * On return to the foreground the bound service drops its foreground state, binding is
	 * renewed, the shake listener is registered again and, if onStop took the unbind path, the
	 * saved position and the last valid resolution are pushed back into the player.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(mBounded&&mServer!=null)mServer.stopForeground(true);
		doBindService();
		frommenu = false;
		if(mSensorManager!=null)
			mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL);
		if (onStop) {
			onStop = false;
			// resume makes the player continue from dur rather than from the start; duration was
			// captured in onPause.
			if (playerFragment != null) {
				playerFragment.dur = (int) duration;
				playerFragment.resume = true;
			}
			if (playerFragment != null && _videoMediaController != null)
				_videoMediaController.SelectReslution(playerFragment.GetDataUrlValid().hight_vedio,true,true);
		}
	}
	/**
	 * Only view lookup, tinting and list wiring happen here; the full Setup runs now for popup
	 * launches and otherwise waits for the first onPanelExpanded through need=1.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(  R.layout.player_layout_new_16, container, false);
		 setting=(ImageButton) root.findViewById(R.id.ic_action_settings);
		  setting2=(ImageButton) root.findViewById(R.id.ic_action_settings2);
		  mheader = inflater.inflate(R.layout.audio_controls, null);
		  
		  InitHeader(mheader);
		  action_overflow = (ImageButton) root.findViewById(R.id.action_overflow2);
		  viewfliper=(ViewFlipper) root.findViewById(  R.id.view_flipper);
		  viewfliper2=(ViewFlipper) root.findViewById(  R.id.li);
	         view_flipperinfo =(ViewFlipper) root.findViewById(R.id.view_flipperinfo);
	         view_flipperinfo.setOutAnimation(getActivity(), R.anim.fadeout);
	         view_flipperinfo.setInAnimation(getActivity(), R.anim.fadein);
	         viewfliper2.setInAnimation(getActivity(), R.anim.slide_down);
	         viewfliper2.setOutAnimation(getActivity(), R.anim.slide_out_bottom);
		  share = (ImageButton) root.findViewById(R.id.capture);	
		  if(listView==null)
		  listView=(ListView) root.findViewById(R.id.simpleDragListview);
		  // The audio controls header takes list position 0, which is why onItemClick passes pos-1
		  // to the queue.
		  listView.addHeaderView(mheader);
		  listView.setOnItemClickListener(this);
		  Drawable d=moddrawble(R.drawable.ic_action_settings,utls.getColortooperitem(getActivity()));
		  setting.setImageDrawable(d);
		  setting2.setImageDrawable(d);
		    // With no arguments the call throws, the catch swallows it and type keeps its previous
		    // value, which starts as "Normal".
		    try {
		    	type = getArguments().getString("Type");
			} catch (Exception e) {}
		
		if (type != null) {
			if(type.equals("Popup")) Setup(root,getArguments());
			else  need=1; 
		} else {
		need=1;	
		}
		
		return root;
	}
	/**
	 * Once connected, the service receives the player view and this fragment as its connection;
	 * until then mServer is null and each use of it is guarded.
	 */
	ServiceConnection mConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mBounded = false;
			mServer = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mBounded = true;
			PlayerPopupService2_16.LocalBinder mLocalBinder = (PlayerPopupService2_16.LocalBinder) service;
			mServer = mLocalBinder.getServerInstance();
			mServer.v16=playerFragment;
			mServer.Setconnection(PlayerFragment.this);
		}
	};
	
	

	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		@Override
		public void drop(int from, int to) {
			simpleAdapter.notifyDataSetChanged();
		}
	};
	/**
	 * Created with the fragment on the main thread, so handleMessage runs there and may touch the
	 * list; LoadPlaylist posts its result here from a worker thread.
	 */
	private Handler Loader=new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			
				List<HashMap<String, String>> datas = (List<HashMap<String, String>>) msg.getData().getSerializable("data");
			// An empty result returns early and leaves the current queue and playback as they
			// were.
			if(datas.size()>0){
						if(mAdapter==null)mAdapter= new ArrayList<HashMap<String, String>>();
						// the loading row comes off before the refill, or it takes the last video with it
						if(simpleAdapter!=null)
							simpleAdapter.ShowIndecator(false);
						mAdapter.clear();
				// The first item is marked playing and the rest stopped, matching index 0 played
				// below; three items become isplay, isstop, isstop.
				for (int i = 0; i < datas.size(); i++) {
					HashMap<String, String> arr=datas.get(i);
					if(i==0){
						arr.put("postrack", "isplay");
						
					}else{
						arr.put("postrack", "isstop");
					}
					
					mAdapter.add(arr);
				}
				if(simpleAdapter!=null){
					simpleAdapter.Update(mAdapter);
					
					}
				PLaynewvideohiddenex(0);
			}else return;

		}
	};

	/**
	 * With a queue, a non-menu stop and the home setting at 1, the service takes over the media
	 * player and the surface switches to audio only so sound continues; otherwise the fragment
	 * unbinds and sets onStop so onResume restores position and resolution.
	 */
	@Override
	public void onStop() {
		
		if( mAdapter!=null&&!frommenu&&utls.gethome(getActivity())==1){
			if(mServer!=null)mServer.SetMediaManegar(playerFragment.getPlayer().getMediaplayer());
			playerFragment.SettypeSurface(VideoView.StillAudio);
		}
		else {
		doUnbindService();
			onStop = true;
		}
		
		super.onStop();
	}

	/**
	 * Uses the same condition as onStop so the hand-off already happens here, and in the
	 * background case also refreshes the service notification and its artwork.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(mSensorManager!=null)
			mSensorManager.unregisterListener(mSensorListener);
		if( mAdapter!=null&&!frommenu&&utls.gethome(getActivity())==1){
			if(mServer!=null)mServer.SetMediaManegar(playerFragment.getPlayer().getMediaplayer());
			playerFragment.SettypeSurface(VideoView.StillAudio);
			if( mAdapter.size()>0&&mServer!=null){
					// The notification author comes from the last queue entry, mAdapter.size()-1,
					// and the title from the player view.
					mServer.updateNotificationPlay("",mAdapter.get(mAdapter.size()-1)
							.get("author"),playerFragment.titles);
				mServer.loadbitmap(Vedio_ID, title,false);						
				}
		}else {
			doUnbindService();
			// The position is read before resete; if reading it throws, duration keeps its earlier
			// value.
			try {
				duration = playerFragment.GetDauration();

			} catch (Exception ex) {
			}
			if (playerFragment != null) {
				playerFragment.resete();
				playerFragment.stoppp = true;
			}
			
			}
	}

	/**
	 * Saves the bookmark when the bookmark setting is on, unbinds, destroys and stops the service
	 * and resets the player; onDestroyView runs the same steps.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		if (utls.getBook(getActivity())) {
			if (databaseBook != null) {
				databaseBook.insertBookmark(Vedio_ID, duration);
			}}

		// doUnbindService checks mBounded itself, so the unconditional call after this block does
		// nothing once the first one has run.
		if(mBounded)
		{	doUnbindService();
										mBounded=false;}
	    doUnbindService();
	    if(mServer!=null){mServer.onDestroy();
			mServer.stopForeground(true);
			mServer.stopSelf();
			mServer=null;}
		if (playerFragment != null) {
			playerFragment.resete();
			playerFragment.resetec();
		}
	}

	/**
	 * Same teardown as onDestroy, plus removal of the media router callback registered in SetCast.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(mMediaRouter!=null&&mMediaRouterCallback!=null)
			mMediaRouter.removeCallback(mMediaRouterCallback);
		if (utls.getBook(getActivity())) {
			if (databaseBook != null) {
				databaseBook.insertBookmark(Vedio_ID, duration);
			}}

		if(mBounded)
		{	doUnbindService();
										mBounded=false;}
	    doUnbindService();
        if(mServer!=null){mServer.onDestroy();
				mServer.stopForeground(true);
				mServer.stopSelf();
				mServer=null;}
		if (playerFragment != null) {
			playerFragment.resete();
			playerFragment.resetec();
		}
	}


	@Override
	public void onDetach() {
		super.onDetach();
		
	}

	YoutubeItem urlv;
	public PlayerFragment() {
	}
	@Override
	public void onAttach(Activity activty) {
		super.onAttach(activty);
		main = (MainActivity) activty;
	}
	
	/**
	 * A new span is built each time from the current title text and covers the whole string; alpha
	 * 1 gives a fully opaque title.
	 */
	private void setTitleAlpha(float alpha,int color) {
		mAlphaForegroundColorSpan = new AlphaForegroundColorSpan(color);
		mAlphaForegroundColorSpan.setAlpha(alpha);
		mSpannableString = new SpannableString(getSupportActionBar().getTitle());
		mSpannableString.setSpan(mAlphaForegroundColorSpan, 0, mSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(mSpannableString);
	}
	/**
	 * setBackground exists only from API 16, so older releases use the deprecated setter.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void changeColorBackground(View root,int newColor) {
	
		 Drawable colorDrawable = new ColorDrawable(newColor);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			root.setBackgroundDrawable(colorDrawable);
		} else {
			root.setBackground(colorDrawable);
		}
		
		}
	private View findViewById(int fram) {
		return getView().findViewById(fram);
	}
	/**
	 * Tab indicator and info background both come from stored color settings.
	 */
	private void changeColor(View root,int newColor) {
  mSwipeyTabs.setIndicatorColor(utls.getTabColor(getActivity()));
		changeColorBackground(root, utls.getColorBackgroundInfo(getActivity()));

	}
	/**
	 * Layers the shadow under the new color and cross-fades the action bar to it from
	 * oldBackground over 200 ms; below API 17 the fade is driven through drawableCallback, which
	 * re-applies each frame to the action bar.
	 */
	@SuppressWarnings("deprecation")
	private void changeColor(int newColor) {
		getSupportActionBar().hide();
		if (Build.VERSION.SDK_INT >= 11) {
			if(!utls.getStyle(getActivity())){
				getSupportActionBar().setIcon(R.drawable.viral1_white);
				setTitleAlpha(1, Color.WHITE);
			}else {
				getSupportActionBar().setIcon(R.drawable.viral1_gradient);
				setTitleAlpha(1, Color.BLACK);}
		}
		if (Build.VERSION.SDK_INT >= 7) {
			Drawable colorDrawable = new ColorDrawable(newColor);
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
			LayerDrawable ld = new LayerDrawable(new Drawable[] { bottomDrawable, colorDrawable });

		
			// transition from previous color
			getSupportActionBar().setBackgroundDrawable(ld);
			// On the first call there is nothing to fade from, so the layer is set directly.
			if (oldBackground == null) {

				getSupportActionBar().setBackgroundDrawable(ld);
			 
			} else {
				
				TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });
				if(Build.VERSION.SDK_INT<  17)td.setCallback(drawableCallback);
				else
					getSupportActionBar().setBackgroundDrawable(td);
				td.startTransition(200);

			}

			// Kept so the next color change fades from this layer.
			oldBackground = ld;
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
		}

		currentColor = newColor;
	}
	/**
	 * Variant that also sets the split action bar background and acts only from API 11; here the
	 * color layer is drawn first, under the shadow.
	 */
	@SuppressWarnings("deprecation")
	private void changeColor(int newColor,boolean s) {
		getSupportActionBar().hide();
		if (Build.VERSION.SDK_INT >= 11) {
			Drawable colorDrawable = new ColorDrawable(newColor);
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
			LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,bottomDrawable });

		
			// transition from previous color
			if (oldBackground == null) {
				if(Build.VERSION.SDK_INT<  17 )ld.setCallback(drawableCallback);
				else
			 {
				getSupportActionBar().setBackgroundDrawable(ld);
				getSupportActionBar().setSplitBackgroundDrawable(ld);
			  }
			} else {
				TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground,ld });
				if(Build.VERSION.SDK_INT<  17)td.setCallback(drawableCallback);
				else
				{ 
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
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void changeColorTab() {
		Drawable colorDrawable = new ColorDrawable(utls.getColorTabBackground(getActivity()));
		mSwipeyTabs.setShouldExpand(true);
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,bottomDrawable });
		if (Build.VERSION.SDK_INT < 16) {
		
			mSwipeyTabs.setBackgroundDrawable(ld);
			if(sp!=null) 	sp.setBackgroundDrawable(colorDrawable);}
			else{
				mSwipeyTabs.setBackground(ld);
				if(sp!=null) sp.setBackground(colorDrawable);}
		}


	/**
	 * Each invalidate re-sets the drawable as the normal and split action bar background, and
	 * frame scheduling is forwarded to handler.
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
	private final Handler handler = new Handler();
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		onConfiguration(newConfig);
	}
	private MediaRouteButton mMediaRouteButton;
	private MyMediaRouterCallback mMediaRouterCallback;
	private MediaRouter mMediaRouter;
	private MenuItem mediaRouteMenuItem;
	private VideoCastManager mCastManager;
	private int layouttype;
		/**
		 * Needs mMediaRouteButton; Setup calls this only after finding the button and a cast
		 * manager. The button is visible only while a matching route is available.
		 */
		public void SetCast(){
			 mMediaRouter = MediaRouter.getInstance(getActivity());
			 
			 MediaRouteSelector mMediaRouteSelector = new MediaRouteSelector.Builder()
				.addControlCategory( CastMediaControlIntent.categoryForCast( "YOUR_CAST_APP_ID" ) )
				.build();
		
		 mMediaRouterCallback = new MyMediaRouterCallback();
		mMediaRouter.addCallback( mMediaRouteSelector, mMediaRouterCallback,1 );
		
				 mMediaRouteButton.setVisibility( mMediaRouter.isRouteAvailable( mMediaRouteSelector, 1 ) ?  View.VISIBLE : View.GONE );
			
		}
	 /**
	  * The first added route shows the button and unregisters this callback, so afterwards neither
	  * additions nor removals change the button.
	  */
	 private class MyMediaRouterCallback extends MediaRouter.Callback
		{
		    @Override
		    public void onRouteAdded( MediaRouter router, MediaRouter.RouteInfo route )
		    {
		    	mMediaRouteButton.setVisibility( View.VISIBLE );
		        mMediaRouter.removeCallback( mMediaRouterCallback );
		    }
		 
		    @Override
		    public void onRouteRemoved( MediaRouter router, MediaRouter.RouteInfo route )
		    {
		    	mMediaRouteButton.setVisibility( View.GONE );
		    }
		}


	 /**
	  * Main initialization, run from onCreateView or the first expand: seeds the queue from the
	  * "array" extra, builds the bottom bar, chooses the tab titles, reads the video fields, opens
	  * the bookmark and history stores, wires the player view and sensor, applies colors, and
	  * starts playback in one of three ways depending on type.
	  */
	 @SuppressWarnings({ "unchecked", "deprecation" })
		@SuppressLint("NewApi")
		void Setup(View root,Bundle getExtras) {
		 con=con;
		 mAdapter=new ArrayList<HashMap<String,String>>();
		 // A single video starts the queue at index 0; playlist launches, and launches without
		 // that extra, leave it empty, so setup below gets -1 and skips the bar text and the list
		 // adapter.
		 if(!"PlayList".equals(getExtras.getString("Type"))&&getExtras.getSerializable("array")!=null){
			 HashMap<String, String> arr=(HashMap<String, String>) getExtras.getSerializable("array");
			arr.put("postrack", "isplay");
			mAdapter.add(arr);
			 postion=mAdapter.size()-1;}
		  setup(root,mAdapter.size()-1);
		  if(Setting.mCastManager==null){mCastManager = CastApplication.getCastManager(getActivity());}
		  else 
		  mCastManager=Setting.mCastManager;
	         // The final tab set is three titles (Info, Comment, Related) unless resource aa is
	         // "1": then bb "2" drops Info and sets layouttype 2, and any other bb keeps all four
	         // titles with layouttype 1.
	         CONTENT = new String[] {
	        		 getResources().getString(R.string.Info),
	        		 getResources().getString(R.string.Comment),
	        		 getResources().getString(R.string.Related_Video),
	        		 getResources().getString(R.string.More_From_User)
	        		};
	         CONTENT = new String[] {
	        		 getResources().getString(R.string.Info),
	        		 getResources().getString(R.string.Comment),
	        		 getResources().getString(R.string.Related_Video)
	            		};

	         if(getResources().getString(R.string.aa).equals("1")){
	        	 if(getResources().getString(R.string.bb).equals("2")){
	        		 layouttype=2;
	        		CONTENT = new String[] {
	 	        		 getResources().getString(R.string.Comment),
	 	        		 getResources().getString(R.string.Related_Video),
	 	        		 getResources().getString(R.string.More_From_User) };	 
	 	          }else {
	        		CONTENT = new String[] {getResources().getString(R.string.Info),
	    	        		 getResources().getString(R.string.Comment),
	    	        		 getResources().getString(R.string.Related_Video),
	    	        		 getResources().getString(R.string.More_From_User)};
	        
	        		 layouttype=1;}
	        	
	        
	         }else{
	        	 utls.getOriatation(getActivity());
	         }
	         

			try {
				// Read again here because Setup can run from onPanelExpanded with the original
				// arguments.
				type = getExtras.getString("Type");
			} catch (Exception e) {

			}
			
			Vedio_ID = getExtras.getString("ID");
			title = getExtras.getString("title");
			userId=getExtras.getString("IDU");
			duration=getExtras.getLong("duration");
	
			databaseBook = new BookMarkDatabase(getActivity());
			// Bookmarked position for this id, used later by onprepardmedia.
			i = databaseBook.getBookmarks(Vedio_ID);
			newload=true;
			database = new HistroyDatabase(getActivity());
			adapter = new GoogleMusicAdapter(getChildFragmentManager());		
			// Set ViewPage
			pager = (ViewPager) root.findViewById(R.id.pager);
			layout= root.findViewById(R.id.li);
		    sp= root.findViewById(R.id.sp);
			// Set on Tab Linear Header PagerTab
			mSwipeyTabs = (PagerSlidingTabStrip) root.findViewById(R.id.swipey_tabs);
			mMediaRouteButton=(MediaRouteButton) root.findViewById(R.id.media_route_button);
			if(mMediaRouteButton!=null&&mCastManager!=null)
			{
				mCastManager.addMediaRouterButton(mMediaRouteButton);
				SetCast();
			}
			display = getActivity().getWindowManager().getDefaultDisplay();
			robotBold = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Bold.ttf");
			mSwipeyTabs.setTypeface(robotBold, Typeface.BOLD);
			mSwipeyTabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.tex));
			// Tab Allow Showall Items
			pager.setOffscreenPageLimit(CONTENT.length - 1);
			pager.setCurrentItem(0, true);
			
			playerFragment=(VideoViewEx14) root.findViewById(R.id.youtube_view);
			playerFragment.SetNewplayer(true);
			playerFragment.uselow=false;
			bootom = root.findViewById(R.id.bottom_holder);

			Drawable colorDrawable = new ColorDrawable(utls.getColortooper(getActivity()));
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
			LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,bottomDrawable });
			if(Build.VERSION.SDK_INT>=16)bootom.setBackground(ld);else
			bootom.setBackgroundDrawable(ld);
			// The bottom bar works as a swipe-to-dismiss handle only while SlidingOffest is above
			// 0.99999; a dismissal clears the queue, resets the player, hides the panel and
			// removes this fragment, and during the swipe the volume follows the swipe value.
			slide.setOnTouchListener(new SwipeDismissTouchListener(bootom, null,
	        		 new SwipeDismissTouchListener.DismissCallbacks() {

		      	          @Override
		      	          public boolean canDismiss(Object token) {
		      	        	 return slide.SlidingOffest()>0.99999;
		      	        }

		      	          @Override
		      	          public void onDismiss(View view, Object token) {
		      	          
		     					  if(slide.SlidingOffest()>0.9){
		      	        		mAdapter=null;
		      	        		playerFragment.resete();
		      	        		 playerFragment.m=null;
		      	        	       slide.hidePane();
		      							slide.getChildAt(1).setVisibility(View.GONE);
		      							getSupportFragmentManager().beginTransaction().remove(PlayerFragment.this).commit();}
		      	        	
		      	        }
		      	          @Override
		      	          public void onSlide(float slidee) {
		      	        	  // The swipe value is passed as both the left and the right gain.
		      	        	  if(slide.SlidingOffest()>0.9)
		      	        	  if(playerFragment.getPlayer().getMediaplayer()!=null)
		      	        	  playerFragment.getPlayer().getMediaplayer().setVolume(slidee, slidee);
		      	        }
		      	      }));
			
		       // The bottom bar is also the panel's drag handle.
		       slide.setDragView(bootom);
		       slide.setEnableDragViewTouchEvents(true);
				playerFragment.PlayAnimation(true);
				Setting.v_16=playerFragment;
				playerFragment.SetMute(false);
				saved = (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
			
				Point size = new Point();
				// Unless resource aa is "1", the player height is set to 0.5625 of the display
				// width, a 16:9 box, using the other side when the display reports 90 or 270
				// degrees; a 1080-pixel width gives 607 pixels.
				if(!getResources().getString(R.string.aa).equals("1")){	
					int width ;
				ViewGroup.LayoutParams pp = playerFragment.getLayoutParams();
				if (Build.VERSION.SDK_INT >= 13){
					display.getSize(size);
					if(display.getOrientation()==Surface.ROTATION_90||
								display.getOrientation() ==Surface.ROTATION_270)
								width=size.y;
							else 
								width=size.x;
							
					
				} else
				   if(display.getOrientation()==Surface.ROTATION_90||
							display.getOrientation() ==Surface.ROTATION_270)
							width=display.getHeight();
						else width =display.getWidth();
			
				pp.height =(int)(width*0.5625);
				playerFragment.setLayoutParams(pp);
				playerFragment.requestLayout();}
				if(utls.getOriatation(getActivity())==0)
					playerFragment.ShowFullScreen(false);
				 // The stored progress colors are passed in the order 3, 0, 1, 2.
				 playerFragment.SetColorProgress(utls.getColorProgress(getActivity())[3],utls.getColorProgress(getActivity())[0],
					    		 utls.getColorProgress(getActivity())[1],utls.getColorProgress(getActivity())[2]);
	    		 playerFragment.SetVolumeTouch(!utls.getGesture(getActivity()));
	    		 playerFragment.SetAspectRatio((Integer) utls.getAspect(getActivity())[0], (Double) utls.getAspect(getActivity())[1]);
				act=getActivity();
				playerFragment.SetFragment( getChildFragmentManager());
				playerFragment.SetHolderUp(false);
				first=true;
				if(mCastManager!=null){
					playerFragment.ConnectCast(mCastManager);
				}
				 d=getResources().getDrawable(R.drawable.hdholderds) ;
		        
			mSwipeyTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
		
		
			mSwipeyTabs.setIndicatorColor(Setting.coloractionbar);
			mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
			mSwipeyTabs.setDividerColor(utls.getColorTabDivider(getActivity()));
			mSwipeyTabs.setTextColor(utls.getColorTabText(getActivity()));
			mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL);
			// Both readings start at standard gravity so the first sensor delta is near zero
			// instead of a jump from 0.
			mAccel = 0.0f;
			mAccelCurrent = SensorManager.GRAVITY_EARTH;
			mAccelLast = SensorManager.GRAVITY_EARTH;
			// Register Listener
			playerFragment.SetOnActionTouch(this);
			playerFragment.SetOnActionFull(this);
			playerFragment.SetPlayerlestiner(this);
			playerFragment.setLoaderVideo(this);
	
			changeColor(root,utls.getActionBarColor(getActivity()));

			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
				pager.setPageTransformer(true, new DepthPageTransformer());
			changeColorTab();
		
			// Popup launch: with the smooth setting or API 17 and above, takes over the media
			// player and URI stored in Setting, restores the popup's queue if one was passed, and
			// resumes at duration from the passed URL list instead of a lookup by id.
			if (type!=null&&type.equals("Popup")) {
				playerFragment.SetOnActionTouch(this);
				playerFragment.SetOnActionFull(this);
				playerFragment.SetPlayerlestiner(this);
				playerFragment.setLoaderVideo(this);
				
				if(getExtras.getSerializable("Array")!=null)
				{
					mAdapter=(ArrayList<HashMap<String, String>>) getExtras.getSerializable("Array");
					if( simpleAdapter!=null)simpleAdapter.Update(mAdapter);
				}
				if((utls.getsmooth(getActivity())||Build.VERSION.SDK_INT >=17)&&Setting.mMediaPlayer!=null&&Setting.mUri!=null)
				try {
					playerFragment.SetMediaplayer(Setting.mMediaPlayer,Setting.mUri);
				} catch (Exception e) {
				}
					playerFragment.SetUrlsMenual((YoutubeItem) getExtras.getSerializable("urlv"),
						(List<YoutubeItem>) getExtras.getSerializable("urls"),(int) duration);
					pager.setAdapter(adapter);
					mSwipeyTabs.setViewPager(pager);

			} else if("PlayList".equals(type)){
				AddPlayList(getExtras.getString("IDPlay"),getExtras.getBoolean("auth"));
			}else {
				

				// Normal launch waits 200 ms, then attaches the pager and loads the id with the
				// stored resolution and access token.
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						pager.setAdapter(adapter);
						playerFragment.SetIdVedio(Vedio_ID,(String) utls.getResluotion(getActivity())[0],
								 (Integer) utls.getResluotion(getActivity())[1],utls.Acctoken);
						mSwipeyTabs.setViewPager(pager);
						
					}
				},200);
				
			}
			
		}
	 /**
	  * Tints the resource with SRC_IN, so the icon keeps its shape and alpha and takes the given
	  * color.
	  */
	 Drawable moddrawble(int idres,int color){
		 Drawable temp=getActivity().getResources().getDrawable(idres);
		 temp.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		return temp;
	 }
		/**
		 * Binds the collapsed bar and queue views; the peak meter frames are tinted here and
		 * started or stopped by the playback callbacks. Text, artwork and a new
		 * SimpleAdapterPlaylist over mAdapter are set only when position is a valid index, so -1
		 * leaves the previous list adapter in place.
		 */
		void setup(View view,int position){
			     bottom_action_bar_track_name = (TextView) view.findViewById(R.id.bottom_action_bar_track_name);
				 bottom_action_bar_artist_name = (TextView) view.findViewById(R.id.bottom_action_bar_artist_name);

				bottom_action_bar_album_art = (ImageView) view.findViewById(R.id.bottom_action_bar_album_art);
				bottom_action_bar_album_artviral = (ImageView) view.findViewById(R.id.bottom_action_bar_album_artviral);
			 ImageView mPeakOne =(ImageView) view.findViewById(R.id.peak_one);
		 	 ImageView mPeakTwo = (ImageView) view.findViewById(R.id.peak_two);
			action_overflown = (ImageButton) view.findViewById(R.id.action_overflow2);
			action_queue = (ImageButton) view.findViewById(R.id.action_queue);
			share = (ImageButton) view.findViewById(R.id.capture);
			play= (ImageButton) view.findViewById(R.id.action_overflow);
		
			play.setImageDrawable(
					moddrawble(R.drawable.ic_avn_pause_light,utls.getColortooperitem(getActivity())));
			action_queue.setImageDrawable(
					moddrawble(R.drawable.newplaylist,utls.getColortooperitem(getActivity())));
			action_overflown .setImageDrawable(
					moddrawble(R.drawable.ic_action_overflow,utls.getColortooperitem(getActivity())));
			bottom_action_bar_album_artviral .setImageDrawable(
					moddrawble(R.drawable.viral1_black,utls.getColortooperitem(getActivity())));
			share .setImageDrawable(
					moddrawble(R.drawable.social_sharen,utls.getColortooperitem(getActivity())));
			// The tag records whether the queue panel is showing; clicplaylist reads it as a
			// Boolean, so it has to be set before the first click.
			action_queue.setTag(false);
			action_queue.setOnClickListener(clicplaylist);
			share.setOnClickListener(clicshare);
			play.setOnClickListener(clic);
			mPeakOne.setImageResource(R.anim.peak_meter_1);
			mPeakTwo.setImageResource(R.anim.peak_meter_2);
	        mPeakOneAnimation = (AnimationDrawable) mPeakOne.getDrawable();
	        mPeakTwoAnimation = (AnimationDrawable) mPeakTwo.getDrawable();
	        mPeakOneAnimation.setColorFilter(utls.getColortooperitem(getActivity()), PorterDuff.Mode.SRC_IN);
	        mPeakTwoAnimation.setColorFilter(utls.getColortooperitem(getActivity()), PorterDuff.Mode.SRC_IN);
	        
	        if(mAdapter.size()>position&&position>-1){
				bottom_action_bar_track_name.setText(mAdapter.get(position)
						.get("title"));
				bottom_action_bar_track_name.setTextColor(utls.getColortooperitem(getActivity()));
				bottom_action_bar_artist_name.setTextColor(utls.getColortooperitem(getActivity()));
				bottom_action_bar_artist_name.setText(mAdapter.get(position)
						.get("author"));
				Glide.load(mAdapter.get(position).get("img"))
						.into(bottom_action_bar_album_art,1);
	        simpleAdapter=new SimpleAdapterPlaylist(mAdapter,getActivity());
	        listView.setAdapter(simpleAdapter);
	        listView.setOnItemClickListener(this);}
		}
	 
	        /**
	         * Re-tints the bar icons; full screen passes white and leaving full screen passes the
	         * stored item color.
	         */
	        void changecolors(int color){
	        	bottom_action_bar_album_artviral .setImageDrawable(
						moddrawble(R.drawable.viral1_black,color));
				share .setImageDrawable(
						moddrawble(R.drawable.social_sharen,color));
				action_queue.setImageDrawable(
						moddrawble(R.drawable.newplaylist,color));
				action_overflown .setImageDrawable(
						moddrawble(R.drawable.ic_action_overflow,color));
				
				Drawable d=moddrawble(R.drawable.ic_action_settings,color);
				  setting.setImageDrawable(d);
				  setting2.setImageDrawable(d);
	        }
	/**
	 * Wires the list header controls: shuffle and repeat share clicrep, which tells them apart by
	 * view id, and play shares clic with the bar button.
	 */
	void InitHeader(View rootView) {

		play2 = (ImageButton) rootView.findViewById(R.id.audio_player_play);
		RepeatingImageButton audio_player_next = (RepeatingImageButton) rootView.findViewById(R.id.audio_player_next);
		RepeatingImageButton audio_player_prev = (RepeatingImageButton) rootView.findViewById(R.id.audio_player_prev);
		ImageButton audio_player_shuffle = (ImageButton) rootView.findViewById(R.id.audio_player_shuffle);
		ImageButton audio_player_repeat = (ImageButton) rootView.findViewById(R.id.audio_player_repeat);
		audio_player_shuffle.setOnClickListener(clicrep);
		audio_player_repeat.setOnClickListener(clicrep);
		play2.setOnClickListener(clic);
		audio_player_next.setOnClickListener(clicnext);
		audio_player_prev.setOnClickListener(clicforward);
	}
	// Toggles play/pause and the peak meter animation
	View.OnClickListener clic = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The icon is chosen from the state before the toggle: a playing player gets the play
			// icon because Playpuaseupdatde pauses it next.
			if(playerFragment.getPlayer().isPlaying())
				((ImageButton) v).setImageDrawable(
						moddrawble(R.drawable.ic_avn_play_light,utls.getColortooperitem(getActivity())));
			else
				((ImageButton) v).setImageDrawable(
						moddrawble(R.drawable.ic_avn_pause_light,utls.getColortooperitem(getActivity())));
			playerFragment.Playpuaseupdatde();
			// The meters follow the state after the toggle.
			if(playerFragment.getPlayer().isPlaying()){
				mPeakOneAnimation.start();
				mPeakTwoAnimation.start();
			}else{
				mPeakOneAnimation.stop();
				mPeakTwoAnimation.stop();
			}
		}
	};
	// Shows or hides the playlist and tints the button accordingly
	View.OnClickListener clicplaylist = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Both branches advance the flipper, so one click shows the queue and the next hides
			// it; only the tint and the tag differ.
			if(!(Boolean) v.getTag()){
				viewfliper2.showNext();
				Drawable d2=getActivity().getResources().getDrawable(R.drawable.newplaylist);
				d2.setColorFilter(utls.getColorselector(getActivity()), PorterDuff.Mode.SRC_IN);
				((ImageButton) v).setImageDrawable(d2);
				v.setTag(true);
			}else{
				Drawable d2=getActivity().getResources().getDrawable(R.drawable.newplaylist);
				d2.setColorFilter(utls.getColortooperitem(getActivity()), PorterDuff.Mode.SRC_IN);
				viewfliper2.showNext();
				((ImageButton) v).setImageDrawable(d2);
				v.setTag(false);
			}
		}
	};
	View.OnClickListener clicshare = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showShareItemList2();
		}
	};
	// Repeat cycles all -> off -> one; shuffle toggles
	private View.OnClickListener clicrep = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// mrepete goes 2 to 0, 0 to 1 and 1 to 2; any other view is the shuffle button, which
			// flips mrand.
			if(v.getId()==R.id.audio_player_repeat){
				if(mrepete==2){
					((ImageButton) v).setImageResource(R.drawable.holo_light_repeat_normalb);
					mrepete=0;
				}else if(mrepete==0){
					((ImageButton) v).setImageResource(R.drawable.apollo_holo_light_repeat_one);
					mrepete=1;
				}else{
					((ImageButton) v).setImageResource(R.drawable.apollo_holo_light_repeat_all);
					mrepete=2;
				}
			}else if(mrand){
				((ImageButton) v).setImageResource(R.drawable.holo_light_shuffle_normalb);
				mrand=false;
			}else{
				((ImageButton) v).setImageResource(R.drawable.apollo_holo_light_shuffle_on);
				mrand=true;
			}
		}
	};
	/**
	 * Wired to the previous button in InitHeader: with shuffle it jumps to a random index,
	 * otherwise it steps back and does nothing at index 0.
	 */
	View.OnClickListener clicforward = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mrand){
				postion = mRand.nextInt(mAdapter.size());
				PLaynewvideohiddenex(postion);
			}else if(postion>0){
				postion--;
				PLaynewvideohiddenex(postion);
			}
		}
	};
	/**
	 * Next button: random with shuffle, otherwise one step forward, stopping at the last index
	 * without wrapping.
	 */
	View.OnClickListener clicnext = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mrand){
				postion = mRand.nextInt(mAdapter.size());
				PLaynewvideohiddenex(postion);
			}else if(postion<mAdapter.size()-1){
				postion++;
				PLaynewvideohiddenex(postion);
			}
		}
	};
	/**
	 * Player view found in Setup; most playback, surface and resolution calls go through it.
	 */
	VideoViewEx14  playerFragment;
	
	List<YoutubeItem> urls;
	
	/**
	 * Play queue of entry maps keyed by IdVedio, title, author, img and postrack (isplay or
	 * isstop); set to null on close and emptied by finish.
	 */
	public ArrayList<HashMap<String, String>> mAdapter;
	private FragmentManager fr;
	protected boolean praped;
	 private void showResults() { 
   }
	 private void setShareIntent() {
	 }

	 /**
	  * Set true right after bindService, before the connection completes, so repeated
	  * doBindService calls do not bind twice; mServer stays null until onServiceConnected.
	  */
	 protected boolean mBounded;
		 protected PlayerPopupService2_16 mServer;
		 void doBindService() {
		  if(!mBounded) {Intent mIntent = new Intent(getActivity(), PlayerPopupService2_16.class);
				getActivity().bindService(mIntent, mConnection, Context.BIND_AUTO_CREATE);
				mBounded = true;}
		 }

		 /**
		  * Does nothing unless a bind is recorded in mBounded.
		  */
		 void doUnbindService() {
		  if(mBounded) {getActivity().unbindService(mConnection);
		   mBounded = false;}
		 }

	/**
	 * Playback start sets window flag 128 and starts the meters; exceptions, such as meters not
	 * yet created by setup, are ignored.
	 */
	@Override
	public void OnStart(String idvideo, MediaPlayer m) {
		try {
			getActivity().getWindow().addFlags(128);
			mPeakOneAnimation.start();
		     mPeakTwoAnimation.start();
		} catch (Exception e) {} 
		
	}
	/**
	 * Keeps the bar icon, window flag 128 and meters in step with isPlaying: a pause shows the
	 * play icon, clears the flag and stops the meters.
	 */
	@Override
	public void OnPlaypause(String idvedio, MediaPlayer m, boolean isPlaying) {
			if(!isPlaying){
				play
				.setImageDrawable(	
						moddrawble(R.drawable.ic_avn_play_light,utls.getColortooperitem(getActivity())));

		}else{
			play
			.setImageDrawable(	
					moddrawble(R.drawable.ic_avn_pause_light,utls.getColortooperitem(getActivity())));

		
		}if(!isPlaying){	getActivity().getWindow().clearFlags(128);
		     mPeakOneAnimation.stop();
		     mPeakTwoAnimation.stop();
		     }
		else{
			getActivity().getWindow().addFlags(128);	 mPeakOneAnimation.start();
		     mPeakTwoAnimation.start();}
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
	 * Chooses what plays after a video ends, shuffle first: for a queue of 3 at index 2, repeat 2
	 * wraps to 0, repeat 1 restarts index 2, and repeat 0 stops because there is no next index.
	 */
	@Override
	public void OnComplete(String idvideo, MediaPlayer m) {
		if(mrand){   postion = mRand.nextInt(mAdapter.size());
		PLaynewvideohiddenex(postion);
		}else if(mrepete==1){playerFragment.getPlayer().start();}
		else if(mrepete==2){ if(postion==mAdapter.size()-1){postion=0;
			PLaynewvideohiddenex(postion);}
		else{postion++;
		PLaynewvideohiddenex(postion);}}else{
			if(postion<mAdapter.size()-1){postion++;
			PLaynewvideohiddenex(postion);}	
		}
	}
	/**
	 * After preparation the holder's background becomes transparent and the list scrolls toward
	 * the current index.
	 */
	@Override
	public void OnPrepared(String idvideo, MediaPlayer m) {
		onprepardmedia(idvideo, m);
		playerFragment.holder.setBackgroundColor(Color.TRANSPARENT);
		listView.smoothScrollToPosition(postion);
}
	 protected boolean dig;
	 /**
	  * Runs on each prepare: switches the surface to audio mode and gives the service the player
	  * view; only for a new id it writes history and seeks to the popup position or bookmark, and
	  * it always refreshes title and uploader id from the info tab.
	  */
	 @SuppressLint("NewApi")
	 void onprepardmedia(String idvideo, MediaPlayer m) {
		 if(Build.VERSION.SDK_INT>=11)
			{try{
		Intent ii = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
	    ii.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, m.getAudioSessionId());
	    ii.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getActivity().getPackageName());
			}catch (Exception ex) {}}
		
		playerFragment.SettypeSurface(VideoView.StillAudio);
		setShareIntent();
			praped=true;
			if(mServer!=null)mServer.v16=playerFragment;
		// Vedio_ID_temp makes the history write and the seek happen once per id, so a later
		// prepare of the same video keeps its position.
		if (!Vedio_ID_temp.equals(Vedio_ID)) {

			try {
				// History fields come from the first row of the info page; if that page is not
				// loaded yet the exception is printed and no row is written.
				database.insertHistory(Vedio_ID,
						(String) gr.mAdapter.getItem(0).get("title"),
						(String) gr.mAdapter.getItem(0).get("author"),
						(String) gr.mAdapter.getItem(0).get("published"),
						utls.GetImageLocation("http://www.youtube.com/watch?v=" + Vedio_ID),
						(String) gr.mAdapter.getItem(0).get("viewCount"),
						(String) gr.mAdapter.getItem(0).get("numLikes"),
						(String) gr.mAdapter.getItem(0).get("numDislikes"),
						(String) gr.mAdapter.getItem(0).get("duration"),
						(String) gr.mAdapter.getItem(0).get("channelId"));

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		
			if(mSwipeyTabs!=null)mSwipeyTabs.setShouldExpand(true);
				newload = false;
			Vedio_ID_temp = Vedio_ID;
			// A popup hand-off resumes at duration and then becomes Normal; otherwise a positive
			// bookmark is used when bookmarks are on.
			if(type.equals("Popup")){
				playerFragment.getPlayer().seekTo((int) duration);
				type = "Normal";}
			
			 else if(i>0
						&& utls.getBook(act)) {
					playerFragment.getPlayer().seekTo(i);}
			}
		else if(!type.equals("Popup")) {}
		// title and userId are taken from the info page; userId feeds the uploads tab when the
		// pages are next rebuilt.
		try {
			gr.loadinfo();
			title = (String) gr.mAdapter.getItem(0).get("title");
			userId = (String) gr.mAdapter.getItem(0).get("userId");
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}


	@Override
	public void OnNext(String idvideo, MediaPlayer m, int postion) {
		
	}


	@Override
	public void OnPrevious(String idvideo, MediaPlayer m, int pos) {
		
	}


	@Override
	public void OnUpdatetime(String idvideo, MediaPlayer m) {}
	/**
	 * Subtitle languages reported by the player open the language picker.
	 */
	@Override
	public void OnGetListsubtitle(List<String> listlang) {
		showLanguageDialog(listlang);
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

	
	private PopupMenu popup;
	private VideoViewEx14.VideoMediaController _videoMediaController;
	/**
	 * Checks the chosen resolution in both popups; item ids are the resolution ids passed to
	 * SelectReslution.
	 */
	@Override
	public void Onselectres(String url, int res) {
		if(popup!=null)popup.getMenu().findItem(res).setChecked(true);
		if(popup2!=null)popup2.getMenu().findItem(res).setChecked(true);
	}
	/**
	 * Called once the player has resolutions: the three buttons open popups that exist only from
	 * this call, so earlier clicks do nothing. popup3 gets the action items, and both resolution
	 * popups are pruned by the controller and share the pop listener.
	 */
	@Override
	public void OnresAvilable(List<YoutubeItem> urls,
			Object videoMediaController) {
		setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(popup!=null)
				popup.show();
			}
		});
		setting2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(popup2!=null)
				popup2.show();
			}
		});
		action_overflow.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	if(popup3!=null)
	         	   popup3.show();
	            }
	        });
		 try {
		 popup = new PopupMenu(getActivity(), setting);
		 popup2 = new PopupMenu(getActivity(), setting2);
		 popup3 = new PopupMenu(getActivity(), action_overflow);
		}
		 catch (Exception e) {}
		
		addsubMenu(popup3.getMenu());
		popup3.setOnMenuItemClickListener(pop3);
		_videoMediaController=(VideoViewEx14.VideoMediaController) videoMediaController;
		_videoMediaController.RemoveUnnessaryRelutionMenu(popup);
		_videoMediaController.RemoveUnnessaryRelutionMenu(popup2);
		popup.setOnMenuItemClickListener(pop);
		popup2.setOnMenuItemClickListener(pop);

	}
  /**
   * Rebuilds the overflow items each time; the ids match the cases in pop3, and the offline item
   * 20 is added only when CheckFirst returns false.
   */
  void addsubMenu(Menu subMenu){
	  subMenu.clear();
		  subMenu.add(0, 18, 5, getResources().getString(R.string.Add_to_Favourites));
         subMenu.add(0, 19, 5, getResources().getString(R.string.Add_to_PlayList));
         if(!utls.CheckFirst(getActivity())) subMenu.add(0, 20, 5, getResources().getString(R.string.Add_to_Watch_Offline));
         subMenu.add(0, 21, 5, getResources().getString(R.string.Add_to_WatchLater));
			subMenu.add(0, 223, 5, getResources().getString(R.string.CC));
			subMenu.add(0, 10, 5, getResources().getString(R.string.Hide_App));
       
			subMenu.add(0, 7, 7, getResources().getString(R.string.eqalizer));
       subMenu.add(0, 8, 8, getResources().getString(R.string.Copy_Url));
         subMenu.add(0, 23, 9, getResources().getString(R.string.clear));
	  
  }
	/**
	 * Any item in the resolution popups selects its id as the resolution; returning false leaves
	 * further handling to the menu.
	 */
	PopupMenu.OnMenuItemClickListener pop = new PopupMenu.OnMenuItemClickListener() {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
		_videoMediaController.SelectReslution(item.getItemId(),true,true);
			return false;
		}
	};
	// Handles the overflow popup of the collapsed player
	PopupMenu.OnMenuItemClickListener pop3 = new PopupMenu.OnMenuItemClickListener() {

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The ids come from addsubMenu; 5, 6, 190 and 1000 are not added there.
			switch (item.getItemId()) {
			case 5:
				Intent i = new Intent(getActivity(), UserSettingActivity.class);
				startActivityForResult(i, 1);
				return false;
			case 6:
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://page.example/app"));
				startActivity(browserIntent);
				return true;
			// Opens the system equalizer for the current audio session; a missing equalizer
			// activity is ignored.
			case 7:
				Intent ig = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
				ig.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, playerFragment.getPlayer().getMediaplayer().getAudioSessionId());
				try{startActivityForResult(ig, 0);}catch(android.content.ActivityNotFoundException ex){}
				return true;
			// ClipboardManager with ClipData exists from API 11; older releases use the text
			// clipboard.
			case 8:
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("Video Url","https://www.youtube.com/watch?v="+Vedio_ID);
					clipboard.setPrimaryClip(clip);
				} else {
					android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText("https://www.youtube.com/watch?v="+Vedio_ID);
				}
				Toast.makeText(getActivity(), "Copied", Toast.LENGTH_SHORT).show();
				return false;
			// frommenu is set false here, so with the home setting at 1 the pause and stop
			// callbacks hand playback to the service.
			case 10:
				playerFragment.SettypeSurface(VideoView.StillAudio);
				frommenu = false;
				getActivity().moveTaskToBack(true);
				return true;
			case 18:
				new Quickopration(getActivity(), true, "Fav", Vedio_ID);
				return true;
			case 19:
				new Quickopration(getActivity(), true, "PlayList", Vedio_ID);
				return true;
			// Copies the download URL, size, extension and title of the current valid stream into
			// a new item and queues it in the shared caching adapter, creating that adapter on
			// first use; with no valid stream nothing happens.
			case 20:
				YoutubeItem yot = new YoutubeItem();
				urlv = playerFragment.GetDataUrlValid();
				if(urlv !=null){yot.DownloadUrl = urlv.DownloadUrl;
					yot.VedioSize = urlv.VedioSize;
					yot.Extention = urlv.Extention;
					yot.Title = urlv.VedioTitle;
					if(Setting.mAdapter!=null)
						Setting.mAdapter.AddUrlCashing(yot,Vedio_ID);
					else {Setting.mAdapter=new AdabterCashing(getActivity(),PlayerFragment.this);
					Setting.mAdapter.AddUrlCashing(yot,Vedio_ID);
					}}
				return true;
			case 21:
				new Quickopration(getActivity(), true, "Watch", Vedio_ID);
				return true;
			// Close: collapses the panel, drops the queue and the player's media reference, hides
			// the panel 600 ms later and removes this fragment.
			case 23:
				slide.collapsePane();
				mAdapter=null;
				playerFragment.resete();
				playerFragment.m=null;
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						slide.hidePane();
						slide.getChildAt(1).setVisibility(View.GONE);
					}
				},600);
				getSupportFragmentManager().beginTransaction().remove(PlayerFragment.this).commit();
				return true;
			case 190:
				Intent ig2 = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
				ig2.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, playerFragment.getPlayer().getMediaplayer().getAudioSessionId());
				try{startActivityForResult(ig2, 100);}catch(android.content.ActivityNotFoundException ex){}
				return true;
			case 223:
				if(playerFragment!=null)
					playerFragment.LoadListsubtitle();
				return true;
			case 1000:
				return true;
			default:
				return false;
			}
		}
	};
	/**
	 * Entering full screen hides the tabs, locks the panel, dims the bottom bar with d at alpha
	 * 190 and, when fromuser is false and open is not set, requests sensor rotation. Leaving
	 * restores sliding, drag handle, full-size layout, stored colors and the bar's return
	 * animation. Any exception is printed and the change stops where it failed.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void OnFullScreen(boolean Full,MediaPlayer mp,boolean fromuser) {
		try {this.fromuser=fromuser;
			if(main!=null)main.isFull=Full;
			isFull=Full;
			 if (Full) {
		
				 	changecolors(Color.WHITE);
				 	layout.setVisibility(View.GONE);
                   slide.setSlidingEnabled(false);
                   normal=false;
              	 d.setAlpha(190);
              	if(d!=null){
              	 bootom.setBackgroundDrawable(d);
              	 playerFragment.hide();
              	}
               
              	  // Locked and orientation are first cleared and then set, in that order.
              	  playerFragment.SetLocked(false);
              	  playerFragment.SetOriantation(false);
                 	  playerFragment.SetLocked(true);
                 	  playerFragment.SetOriantation(true);

	                if (!fromuser) {
	                	if(!open) getActivity ().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	                }
            } else {
            	normal=true;
            	changecolors( utls.getColortooperitem(getActivity()));
            	slide.setSlidingEnabled(true);
            	slide.setDragView(bootom);
            	layout.setVisibility(View.VISIBLE);
            	bootom.setVisibility(View.VISIBLE);
            	
            	playerFragment.getLayoutParams();
               playerFragment.SetLocked(false);
               playerFragment.SetOriantation(false);
                  this.fromuser=false;
               ViewGroup.LayoutParams pp =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
         	   layout.setLayoutParams(pp);
         	  layout.requestLayout();
               playerFragment.SetSlider(false);
               playerFragment.SetLocked(false);
               playerFragment.SetOriantation(false);
               _quick_return_bar_return_animator.start();
       	    _quick_return_bar_hide_animator.cancel();
       	   Drawable colorDrawable = new ColorDrawable(utls.getColortooper(getActivity()));
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.below_shadow);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { colorDrawable,  bottomDrawable });

      	      if(Build.VERSION.SDK_INT>=16)bootom.setBackground(ld);else
      			bootom.setBackgroundDrawable(ld);
            	
            }
			 }catch (Exception ex) {
				 ex.printStackTrace();
			}
	}
	private FragmentActivity act;
	/**
	 * Compares the package of the top task's top activity with this app's; true means another app
	 * is in front.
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
	 * Locking pins the current orientation: portrait becomes portrait without sensor, landscape
	 * picks reverse landscape for rotations 180 and 270, and undefined falls back to landscape.
	 * Unlocking returns rotation to the sensor or the user setting according to the orientation
	 * preference.
	 */
	@Override
	public void OnLockScreen(boolean lock) {
		if(lock){
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				getActivity ().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
			} else {

		        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_UNDEFINED) {
		        	getActivity ().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		        } else if (getActivity().getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_180 || getActivity().getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270) {
		        	getActivity ().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		        } else {
		        	getActivity ().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		        }
		    }
		}else{
			if(utls.getOriatation(getActivity())==0)getActivity ().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
	              else 
	            	  getActivity ().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_USER); 
		}
	}
	@Override
	public void OnMute(boolean mute) {
		
	}
	/**
	 * Only stores the flag; onConfiguration reads it on the next rotation.
	 */
	@Override
	public void OnOriantationScreen(boolean oriant) {
		stoprot=oriant;
	}
	@Override
	public void OnChangeVedio(String idv) {
		
	}
	@Override
	public void OnClose() {
		
	}
	@Override
	public void OnMinimize(MediaPlayer mp, List<YoutubeItem> urls,
			YoutubeItem urlv, String path, String title, String typemim, String Mode) {
		
	}
	/**
	 * Moves playback to the popup player by the press-pop setting. Mode 0 stores media player, URI
	 * and cast manager in Setting and, once prepared, opens the popup at the current position and
	 * finishes here. Mode 1 stores the same and always finishes, passing the URI only when
	 * prepared. Mode 2 opens the popup without storing or finishing.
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
	    new PopPlayerManegar(getActivity(),
	    		urls,urlv, (  (int) playerFragment.GetDauration()),
	    		  (Integer) utls.getAspectpop(getActivity())[0],
	    			 (Double) utls.getAspectpop(getActivity())[1],Setting.mUri);
			frommenu = true;
			finish();}
		}else if(utls.getPresspop(getActivity())==1){
			Setting.mUri=playerFragment.getPlayer().mUri();
			Setting.mCastManager=playerFragment.mCastManager;
			Setting.mMediaPlayer=playerFragment.getPlayer().getMediaplayer();
		      if(!praped)
		           new PopPlayerManegar(getActivity(),urls, urlv, ((int) playerFragment.GetDauration()), 
		        		   (Integer) utls.getAspectpop(getActivity())[0], 
		        		 (Double) utls.getAspectpop(getActivity())[1],false);
		        else{playerFragment.SettypeSurface(VideoView.StillBuffer);
		        new PopPlayerManegar(getActivity(),urls, urlv, 
		        		((int) playerFragment.GetDauration()), 
		        		(Integer) utls.getAspectpop(getActivity())[0], 
		       					 (Double) utls.getAspectpop(getActivity())[1],Setting.mUri);}
			        finish();
		}else if(utls.getPresspop(getActivity())==2){
			new PopPlayerManegar(getActivity(),urls, urlv, ((int) playerFragment.GetDauration()), 
					(Integer) utls.getAspectpop(getActivity())[0], 
					 (Double) utls.getAspectpop(getActivity())[1],false);
		}
		}

	}
	/**
	 * need=5 makes the next onPanelCollapsed hide the panel and give the player a fresh media
	 * player; the queue is emptied and the service unbound.
	 */
	private void finish() {
		need=5;
		 getActivity().getWindow().clearFlags(128);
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
	 * Advances postion and either plays at once for popups or keeps the bundle with need=2 until
	 * the panel next expands.
	 */
	public void PLaynewvideo(Bundle getExtras) {
		bundle=getExtras;
		 postion++;
		try {
		      	type = bundle.getString("Type");
			} catch (Exception e) {

			}
		 if (type.equals("Popup")) PLaynewvideohiddennew(getExtras);
		 else need=2;
	}
	private Bundle bundle;
	/**
	 * Defers a playlist load until the panel expands, through need=6.
	 */
	public void PLaynewvideoplay(String idp, boolean auth2) {
		need=6;
		this.idp=idp;
		auth=auth2;
	}
	private String idp;
	/**
	 * Appends the video in the "array" extra as the playing entry and marks each earlier one
	 * stopped, so postion ends on the new last index. Popups reuse the handed-over player at once;
	 * other types load by id after 300 ms and rebuild the bar for the last entry.
	 */
	@SuppressWarnings("unchecked")
	public void PLaynewvideohidden(Bundle getExtras){
		if(playerFragment!=null){
			if( mAdapter==null)mAdapter=new  ArrayList<HashMap<String, String>>(); 
				 if(getExtras.getSerializable("array")!=null){
					for (int i = 0; i < mAdapter.size() ; i++) {
						mAdapter.get(i).put("postrack", "isstop");}
				HashMap<String, String> arr=(HashMap<String, String>) getExtras.getSerializable("array");
				arr.put("postrack", "isplay");
				mAdapter.add(arr);
				postion=mAdapter.size()-1;
			 }
			Setting.Vedio_ID = getExtras.getString("ID");
			Vedio_ID = getExtras.getString("ID");
			try {
		      	type = getExtras.getString("Type");
		      	title = getExtras.getString("title");
		      			userId=getExtras.getString("IDU");
		      			duration=getExtras.getLong("duration");
			} catch (Exception e) {

			}
			playerFragment.resete();
			pager.setCurrentItem(0, true);
			
			i = databaseBook.getBookmarks(Vedio_ID);
			 if (type.equals("Popup")){
				 adapter.notifyDataSetChanged();
					setup(getView(),mAdapter.size()-1);
							if ((utls.getsmooth(getActivity())||Build.VERSION.SDK_INT >=17)&&Setting.mMediaPlayer!=null&&Setting.mUri!=null)
							try {
								playerFragment.SetMediaplayer(Setting.mMediaPlayer,Setting.mUri);
							} catch (Exception e) {}
								playerFragment.SetUrlsMenual((YoutubeItem) getExtras.getSerializable("urlv"),
									(List<YoutubeItem>) getExtras.getSerializable("urls"), (int) duration);
			 }else {
			 new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						adapter.notifyDataSetChanged();
						playerFragment.SetIdVedio(Vedio_ID,(String) utls.getResluotion(getActivity())[0],
								(Integer) utls.getResluotion(getActivity())[1],utls.Acctoken);
							type="Normal";
						setup(getView(),mAdapter.size()-1);				
						
					}
				}, 300);
			 }
			 setShareIntent();
	}}

	/**
	 * Re-attaches a popup hand-off without touching the queue: the player view is looked up again,
	 * the listeners registered again and starter set after the URLs are restored.
	 */
	@SuppressWarnings("unchecked")
	public void PLaynewvideohiddenpop(Bundle getExtras){
		if(playerFragment!=null){
			playerFragment=(VideoViewEx14) getView().findViewById(R.id.youtube_view);
	Vedio_ID = getExtras.getString("ID");
			try {
		      	type = getExtras.getString("Type");
		      	title = getExtras.getString("title");
		      	userId=getExtras.getString("IDU");
		      			duration=getExtras.getLong("duration");
			} catch (Exception e) {

			}if (type.equals("Popup")){
						if(Setting.mMediaPlayer!=null&&Setting.mUri!=null)
						try {
							playerFragment.SetMediaplayer(Setting.mMediaPlayer,Setting.mUri);
						} catch (Exception e) {}
					playerFragment.SetOnActionTouch(this);
					playerFragment.SetOnActionFull(this);
					playerFragment.SetPlayerlestiner(this);
					playerFragment.setLoaderVideo(this);
					playerFragment.SetUrlsMenual((YoutubeItem) getExtras.getSerializable("urlv"),
						(List<YoutubeItem>) getExtras.getSerializable("urls"), (int) duration);
					playerFragment.starter=true;
			 
			 }
			 setShareIntent();
	}}
	/**
	 * Like PLaynewvideohidden but leaves the queue unchanged; the popup hand-off goes through
	 * runOnUiThread, which runs it at once when already on that thread.
	 */
	public void PLaynewvideohiddennew(final Bundle getExtras){
		Setting.Vedio_ID = getExtras.getString("ID");
		Vedio_ID = getExtras.getString("ID");
		try {
	      	type = getExtras.getString("Type");
	      	title = getExtras.getString("title");
	      			userId=getExtras.getString("IDU");
	      			duration=getExtras.getLong("duration");
		} catch (Exception e) {

		}
		playerFragment.resete();
		pager.setCurrentItem(0, true);
		    i = databaseBook.getBookmarks(Vedio_ID);
		 if (type.equals("Popup")){
			 adapter.notifyDataSetChanged();
			 setup(getView(),mAdapter.size()-1);
			 getActivity().runOnUiThread(new Runnable() {
				
				@SuppressWarnings("unchecked")
				@Override
				public void run() {
					if ((utls.getsmooth(getActivity())||Build.VERSION.SDK_INT >=17)&&Setting.mMediaPlayer!=null&&Setting.mUri!=null)
						try {
							playerFragment.SetMediaplayer(Setting.mMediaPlayer,Setting.mUri);
						} catch (Exception e) {}
							playerFragment.SetUrlsMenual((YoutubeItem) getExtras.getSerializable("urlv"),
								(List<YoutubeItem>) getExtras.getSerializable("urls"), (int) duration);
				}
			});

		 }else {
		 new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					adapter.notifyDataSetChanged();
					playerFragment.SetIdVedio(Vedio_ID,(String) utls.getResluotion(getActivity())[0],
							(Integer) utls.getResluotion(getActivity())[1],utls.Acctoken);
					type="Normal";
					setup(getView(),mAdapter.size()-1);												
				}
			}, 300);
		 }
		 setShareIntent();
	}

	/**
	 * Any slide blocks dismissal until the panel collapses again; the offset is kept.
	 */
	@Override
	public void onPanelSlide(View panel, float slideOffset) {
		canDismiss =false;this.slideOffset=slideOffset;
	}

	
	/**
	 * Expanding switches the header flipper to its second page if it shows the first, then runs
	 * the deferred action: 1 the full Setup, 2 the stored bundle, 6 the playlist, each reset to 0
	 * afterwards.
	 */
	@Override
	public void onPanelExpanded(View panel) {
		getActivity ().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		viewfliper.setInAnimation(getActivity(), R.anim.fadein);
		viewfliper.setOutAnimation(getActivity(), R.anim.fadeout);
         if(viewfliper.getCurrentView().getId()==R.id.view_first){
        	 if(share!=null)share.setVisibility(View.VISIBLE);
		 viewfliper.showNext();
		 view_flipperinfo.showNext();}
		if(need==1){
			Setup(getView(),getArguments());
			need=0;
		}else if(need==2){PLaynewvideohidden(bundle);
		need=0;}else if(need==6){AddPlayList(idp,auth);	need=0;}
	}

	/**
	 * Shows the loading row, then fetches on a worker thread; the result replaces the queue
	 * through Loader.
	 */
	public void AddPlayList(String idp, boolean auth) {
		if(simpleAdapter!=null)
		simpleAdapter.ShowIndecator(true);
		new Thread( new LoadPlaylist(getActivity(), idp, auth)).start();
	}
	/**
	 * The field postion here holds the auth flag; when true, requests also carry the stored access
	 * token.
	 */
	class LoadPlaylist implements Runnable{
		private Context context;
		private String url;
		private boolean postion;

		LoadPlaylist(Context context, String idp, boolean auth){
			this.context=context;
			url=idp;
			postion=auth;
		}
		// Converts an ISO 8601 duration such as PT1H2M3S to hh:mm:ss
		String gettime(String p){
			String H = "";
			String M = "";

			String S="";

			String all ="";
			// Hours appear only when an H part exists: minutes 4 and seconds 13 give 04:13, hours
			// 1 and seconds 5 give 01:00:05, and a parse failure returns what was built so far.
			try {
				  
				 p = p.replace("PT", "");
				   
				    if (p.contains("H"))H = utls.GetBwtTex(p,"","H");
				    
				    if (!H.equals("") ) {
			             H = String.format("%02d", Long.valueOf(H));
			             if (p.contains("M"))M = utls.GetBwtTex(p,"H","M");
			             all += H + ":";
			        }else{// check minute
			        	 if (p.contains("M") )M = utls.GetBwtTex(p,"","M");
			        }

			        if (!M.equals("")) {
			            M = String.format("%02d", Long.valueOf(M));
			            if (p.contains("S"))S=utls.GetBwtTex(p,"M","S");
			            all += M + ":";
		        }else {
		            all += "00" + ":";
		            if (!H.equals("")){// check second
		    	        	   if (p.contains("S"))S=utls.GetBwtTex(p,"H","S");
		    	         }else {
		    	       	   if (p.contains("S"))S=utls.GetBwtTex(p,"","S");}
		        }

		        if (!S.equals("")) {
		            S = String.format("%02d", Long.valueOf(S));
		            all += S;
		        }else {
		            all += "00";
		        }
			 
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return all;
		}
		/**
		 * Pages through the playlist 50 items at a time: each page's video ids are joined into one
		 * videos request that supplies title, channel, statistics, duration and publish time.
		 * Paging ends when a page has no nextPageToken, and any other exception ends the loop with
		 * the items collected so far.
		 */
		ArrayList<HashMap<String, String>> Getplay(String idplay){
		String urlv;
		if(!postion)urlv="https://www.googleapis.com/youtube/v3/playlistItems?part=snippet"+"&playlistId="+idplay+"&maxResults=50&key="+ApiKey;
	    else
		urlv="https://www.googleapis.com/youtube/v3/playlistItems?part=snippet"+"&playlistId="+idplay+"&maxResults=50&key="+ApiKey+"&access_token="+utls.Acctoken;
	
		ArrayList<HashMap<String, String>> col=new ArrayList<HashMap<String, String>>();
		Calendar cal = Calendar.getInstance();
		col.clear();
		int start = 1;
		 boolean cancontinue = true;
			while (cancontinue) {
				try {
				String Html = utls.DownloadPage(urlv);
				cancontinue = true;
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
					String ids = "";
					List<String> pos = new ArrayList<String>();
					String Next = null;
					try {
						Next = json.getString("nextPageToken");
						 if(Next=="")cancontinue = false;
					    	else{ if(!postion)urlv="https://www.googleapis.com/youtube/v3/playlistItems?part=snippet"+"&playlistId="+idplay+"&pageToken="+Next+"&maxResults=50&key="+ApiKey;
					        else
					        	urlv="https://www.googleapis.com/youtube/v3/playlistItems?part=snippet"+"&playlistId="+idplay+"&pageToken="+Next+"&maxResults=50&key="+ApiKey+"&access_token="+utls.Acctoken;  
			
			
			}} catch (JSONException e1) {
						cancontinue = false;
						e1.printStackTrace();
					}

					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject jsonObject = null;
						try {
							jsonObject = jsonArray.getJSONObject(i);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						try {
							String url= jsonObject.getJSONObject("snippet").getJSONObject("resourceId").getString("videoId");
						// Ids a and b become a%2Cb, the comma-joined form the videos request
						// takes.
						if(i==0)ids=url;else{	
							ids+= "%2C"+url;
							}pos.add(jsonObject.getJSONObject("snippet").getString("position")) ;
						
						} catch (JSONException e) {
						}
					

					}
					 Html = utls.DownloadPage("https://www.googleapis.com/youtube/v3/videos?part=id%2C+snippet%2C+contentDetails%2Cstatistics&id="+ids+"&key="+ApiKey);
							try {
								json= new JSONObject(Html);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							try {
								jsonArray = json.getJSONArray("items");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							for (int i = 0; i < jsonArray.length(); i++) {
                                  
							JSONObject jsonObject = null;
							try {
								jsonObject = jsonArray.getJSONObject(i);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							HashMap<String, String> map = new HashMap<String, String>();
							try {
							
								map.put("IdVedio",jsonObject.getString("id"));
								map.put("numLikes",jsonObject.getJSONObject("statistics").getString("likeCount"));
								// dislikeCount uses optString and becomes empty when absent,
								// whereas a missing likeCount throws; the catch then keeps the
								// fields already put and the map is still added.
								map.put("numDislikes",jsonObject.getJSONObject("statistics").optString("dislikeCount"));
							map.put("viewCount", jsonObject.getJSONObject("statistics").getString("viewCount"));
							map.put("title", jsonObject.getJSONObject("snippet").getString("title"));
							
								
									// Each map also records the page token it came with and the
									// playlist position collected at the same index of the first
									// response.
									map.put("types", "out");
									map.put("next", Next);
									map.put("pos", pos.get(i));
									map.put("author",jsonObject.getJSONObject("snippet").getString("channelTitle"));
									map.put("userId", jsonObject.getJSONObject("snippet").getString("channelId"));
								map.put("duration",gettime(
								jsonObject.getJSONObject("contentDetails").getString("duration")));
								map.put("img", utls.GetImageLocation("http://www.youtube.com/watch?v="+jsonObject.getString("id")));
								try {
									// published is a relative age computed against the time
									// captured once before paging.
									map.put("published", utls.getTimeDiff(jsonObject.getJSONObject("snippet").getString("publishedAt"),cal.getTime()));
								} catch (ParseException e) {
									e.printStackTrace();
								}
							
							} catch (JSONException e) {
						
							}
							col.add(map);

					}
							start +=col.size();
							continue;
				}

				catch (Exception ex) {}
				break;

		} 

		return col;
	}

		/**
		 * The list is put into a Bundle and handed to Loader, which runs on the main thread.
		 */
		@Override
		public void run() {
			Bundle data=new Bundle();
			data.putSerializable("data", Getplay(url));
				Message msg=Message.obtain();
				msg.setData(data);
			Loader.sendMessage(msg);
		}
	}

	/**
	 * Position 0 is the header, so row 1 plays queue index 0.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		if(pos>0)PLaynewvideohiddenex(pos-1);}
	/**
	 * Brings the bar back; exceptions, such as animators not built yet, are ignored.
	 */
	@Override
	public void OnFullShow() {
		try {	_quick_return_bar_return_animator.start();
    	    _quick_return_bar_hide_animator.cancel();} catch (Exception e) {}
		
	}
	private ObjectAnimator _quick_return_bar_return_animator;
	private ObjectAnimator _quick_return_bar_hide_animator;
	/**
	 * Builds the animators on first use and slides the bar up out of view.
	 */
	@Override
	public void OnFullHide() {
		try {	init();	_quick_return_bar_return_animator.cancel();
    	    _quick_return_bar_hide_animator.start();} catch (Exception e) {}
		
	}
	 /**
	  * Maps a configuration orientation to a requested one and calls setRequestedOrientation only
	  * when the request would change; any value other than landscape or portrait means sensor.
	  */
	 private static void setActivityOrientation(Activity activity, int preferenceOrientation) {                         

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
	void dolayoutland(){
	}
	/**
	 * After finish (need 5) the panel is hidden and the player gets a new MediaPlayer on its old
	 * URI, with need set to -1 so this runs once; otherwise the header flips back to its first
	 * page, share is hidden and utls.ShowAdss is called.
	 */
	@Override
	public void onPanelCollapsed(View panel) {
		
		getActivity ().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		canDismiss = true;
		if(need==5){	
						slide.hidePane();
						slide.getChildAt(1).setVisibility(View.GONE);
						playerFragment.SetMediaplayer(new MediaPlayer(), playerFragment.getPlayer().mUri());
						 playerFragment.m=null;
						  need=-1;
						 
	}else {
		viewfliper.setInAnimation(getActivity(), R.anim.fadein);
		viewfliper.setOutAnimation(getActivity(), R.anim.fadeout);
	if(viewfliper.getCurrentView().getId()!=R.id.view_first){
		 if(share!=null)share.setVisibility(View.GONE);
		viewfliper.showNext();
		view_flipperinfo.showNext();
	}
		utls.ShowAdss(getActivity());
	}
	}
	@Override
	public void onPanelAnchored(View panel) {
	}

	/**
	 * Acts only while the panel is expanded, fromuser is false and the land setting is on:
	 * landscape switches the player layout unless stoprot is set and open is not, portrait
	 * switches back unless stoprot is set. If the portrait switch throws and the orientation
	 * setting is 0, sensor rotation is requested.
	 */
	void onConfiguration(Configuration newConfig) {
	try {
		newConfigs=newConfig;
		 if (!fromuser&&slide.isExpanded()) {

				if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
					land=1;
				      if(utls.getLand(getActivity())){
						  sensor=true;
				       if(stoprot&&!open)return;
				    	  playerFragment.setlandscapenew(true);
		
				      }}else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
				    	 land=0;
				            if(utls.getLand(getActivity())){
				            	sensor=true;
				            try{
				            	 if(!stoprot)
				            		  playerFragment.setlandscapenew(false);
				            }
				            catch (Exception ex) {
								if(utls.getOriatation(getActivity())==0)
									getActivity ().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
								ex.printStackTrace();
							}
	
				          }
	
		    	}
				}
	}catch (Exception e) {}
	}
	/**
	 * Handles the action bar items only in full screen and otherwise returns false. Unlike pop3,
	 * id 23 opens the URL dialog, id 1000 destroys the surface and finishes, and id 10 sets
	 * frommenu so pause and stop unbind instead of handing off.
	 */
	public boolean OptionsItemSelected(MenuItem item) {
		if(isFull){
		switch (item.getItemId()) {
		case 1000:
			playerFragment.SettypeSurface(VideoView.DestroySurface);
			finish();
			return true;
		case 5:
			Intent i = new Intent(getActivity(), UserSettingActivity.class);
			startActivityForResult(i, 1);
			return false;
	case 6:
		      	Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://page.example/app"));
				startActivity(browserIntent);
			return true;
		case 7:
				Intent ig = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
			  
		        ig.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, playerFragment.getPlayer().getMediaplayer().getAudioSessionId());
		        try{startActivityForResult(ig, 0);}catch(android.content.ActivityNotFoundException ex){}
			
			return true;
		case 190:
			Intent ig2 = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
			  
	        ig2.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, playerFragment.getPlayer().getMediaplayer().getAudioSessionId());
	        try{startActivityForResult(ig2, 100);}catch(android.content.ActivityNotFoundException ex){}
		
		return true;
		case 8:
	
	        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
	             ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE); 
	            ClipData clip = ClipData.newPlainText("Video Url","https://www.youtube.com/watch?v="+Vedio_ID);
	            clipboard.setPrimaryClip(clip);
	        } else {
	            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE); 
	            clipboard.setText("https://www.youtube.com/watch?v="+Vedio_ID);
	        }
		
		return false;
		case 10:

			playerFragment.SettypeSurface(VideoView.StillAudio);
			frommenu = true;
			getActivity().moveTaskToBack(true);
			return true;
		case 18:
			new Quickopration(getActivity(), true, "Fav", Vedio_ID);
			return true;
		case 21:
			new Quickopration(getActivity(), true, "Watch", Vedio_ID);
			return true;
		case 19:
			new Quickopration(getActivity(), true, "PlayList", Vedio_ID);
		
			return true;
		case 20:
			YoutubeItem yot = new YoutubeItem();
			 urlv = playerFragment.GetDataUrlValid();
			         if(urlv !=null){yot.DownloadUrl = urlv.DownloadUrl;
					               yot.VedioSize = urlv.VedioSize;
					               yot.Extention = urlv.Extention;
					               yot.Title = urlv.VedioTitle;

			       
			                    if(Setting.mAdapter!=null)
			                            Setting.mAdapter.AddUrlCashing(yot,Vedio_ID);
			                        else {Setting.mAdapter=new AdabterCashing(getActivity(),PlayerFragment.this);
			                        Setting.mAdapter.AddUrlCashing(yot,Vedio_ID);
			                        }}
         
			 return true;
		case 23:
			createExampleDialog().show();
			return true;
		// Unknown ids fall out of the switch and return false.
		default:
			break;
		case 223:
			if(playerFragment!=null)
				playerFragment.LoadListsubtitle();
			return true;
		}
}
		return false;
	}
	@Override
	public void OnChangeAdabter(CashingDataSource database, String data) {
	}
	
	
	/**
	 * Asks for a video link or id: text containing youtube is cut between v= and the next &,
	 * anything else is used as entered, and empty input does nothing. Both paths load the id and
	 * reload the tabs.
	 */
	private Dialog createExampleDialog() {
		
		 AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getResources().getString(R.string.Open_Url));
        builder.setMessage(getResources().getString(R.string.Enter_Full));

        // Use an EditText view to get user input.
       final  EditText input = new EditText(getActivity());
        input.setId(33909);
        builder.setView(input);

        builder.setPositiveButton(getResources().getString(R.string.Open), new DialogInterface.OnClickListener() {
	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
        	  String value = input.getText().toString();
		                  	if(!value.equals("")){
		                  		if(value.contains("youtube")){
		                  			String v=utls.GetBwtTex(value,"v=","&");
		                  			 Vedio_ID =v;
		                  			playerFragment.SetIdVedio(Vedio_ID,(String) utls.getResluotion(getActivity())[0],
		                  					 (Integer) utls.getResluotion(getActivity())[1]);
		                  			pager.setCurrentItem(0, true);
		                  			adapter.notifyDataSetChanged();
		                  		}else {
		                  			 Vedio_ID =value;
		                  			playerFragment.SetIdVedio(Vedio_ID,(String) utls.getResluotion(getActivity())[0],
		                  					 (Integer) utls.getResluotion(getActivity())[1]);
		                  			type="Normal";
		                  			pager.setCurrentItem(0, true);
		                  			adapter.notifyDataSetChanged();	
		                  		}
		                  	}
                }
        });

        builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
	@Override
	public void onClick(DialogInterface dialog, int which) {
    
        }
        });

        return builder.create();
	}
	/**
	 * Builds the action bar only in full screen: the menu resource, the cast button when a cast
	 * manager exists, and a More submenu whose ids match OptionsItemSelected.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if(isFull){
			menu.clear();
		inflater.inflate(R.menu.unvisible, menu);
		if(mCastManager!=null){
			mediaRouteMenuItem = mCastManager.addMediaRouterButton(menu, R.id.media_route_menu_item);
			if(playerFragment!=null)
				playerFragment.ConnectCast(mCastManager);
	}
		SubMenu subMenu1 = menu.addSubMenu(1, 0, 101, "More");
        itemshare=menu.findItem(R.id.action_share);
		mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(itemshare);
		SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

		msub = menu.findItem(R.id.menu_searc);
		if (utls.getStyle(getActivity())) {
		}
		  subMenu1.add(0, 18, 5, getResources().getString(R.string.Add_to_Favourites));
         subMenu1.add(0, 19, 5, getResources().getString(R.string.Add_to_PlayList));
         if(!utls.CheckFirst(getActivity())) subMenu1.add(0, 20, 5, getResources().getString(R.string.Add_to_Watch_Offline));
         subMenu1.add(0, 21, 5, getResources().getString(R.string.Add_to_WatchLater));
 		subMenu1.add(0, 223, 5, getResources().getString(R.string.CC));
 		subMenu1.add(0, 10, 5, getResources().getString(R.string.Hide_App));
        subMenu1.add(0, 5, 5, getResources().getString(R.string.Settings));
		subMenu1.add(0, 7, 7, getResources().getString(R.string.eqalizer));
        subMenu1.add(0, 8, 8, getResources().getString(R.string.Copy_Url));
        subMenu1.add(0, 23, 9, getResources().getString(R.string.Open_Url));
		
		// The More icon uses the light variant only with the style setting on; from API 11 it is
		// always shown as an action.
		MenuItem subMenuItem = subMenu1.getItem();
		if(utls.getStyle(getActivity())&&isFull)
		subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
		else
		subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		  subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		else
		  subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
	     setShareIntent();
		}  
		   
	}
	/**
	 * Same menu as onCreateOptionsMenu above for callers that pass the menu directly; returns true
	 * only when the menu was built, in full screen.
	 */
	@SuppressLint("NewApi")
	public boolean onCreateOptionsMenu(Menu menu,
			SearchView.OnSuggestionListener ons,SearchView.OnQueryTextListener ontex,MenuItemCompat.OnActionExpandListener onaction) {
		if(isFull){
		getActivity().getMenuInflater().inflate(R.menu.unvisible, menu);
		if(mCastManager!=null){
			mediaRouteMenuItem = mCastManager.addMediaRouterButton(menu, R.id.media_route_menu_item);
			if(playerFragment!=null)
				playerFragment.ConnectCast(mCastManager);
	}
		SubMenu subMenu1 = menu.addSubMenu(1, 0, 101, "More");
        itemshare=menu.findItem(R.id.action_share);
		mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(itemshare);
		SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
       
		msub = menu.findItem(R.id.menu_searc);
		if (utls.getStyle(getActivity())) {
		}
		  subMenu1.add(0, 18, 5, getResources().getString(R.string.Add_to_Favourites));
         subMenu1.add(0, 19, 5, getResources().getString(R.string.Add_to_PlayList));
         if(!utls.CheckFirst(getActivity())) subMenu1.add(0, 20, 5, getResources().getString(R.string.Add_to_Watch_Offline));
         subMenu1.add(0, 21, 5, getResources().getString(R.string.Add_to_WatchLater));
 		subMenu1.add(0, 223, 5, getResources().getString(R.string.CC));
 		subMenu1.add(0, 10, 5, getResources().getString(R.string.Hide_App));
        subMenu1.add(0, 5, 5, getResources().getString(R.string.Settings));
		subMenu1.add(0, 7, 7, getResources().getString(R.string.eqalizer));
        subMenu1.add(0, 8, 8, getResources().getString(R.string.Copy_Url));
        subMenu1.add(0, 23, 9, getResources().getString(R.string.Open_Url));
		
		MenuItem subMenuItem = subMenu1.getItem();
		if(utls.getStyle(getActivity())&&isFull)
		subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
		else
		subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		  subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		else
		  subMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
	     setShareIntent();
	     return true;
		}  
		   return false;
	}
	/**
	 * Creates the tab pages for the current Vedio_ID and userId. getItemPosition returns
	 * POSITION_NONE, so each notifyDataSetChanged after a video change replaces every page and
	 * they load again for the new id.
	 */
	class GoogleMusicAdapter extends FragmentStatePagerAdapter implements GridFragment.LoadListener,GridFragmentVedio.LoadListener,connection {
		int pos=-1;
		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * The page type is chosen by title, not index, so the same index gives Comment or Info
		 * depending on which CONTENT set Setup chose.
		 */
		@Override
		public Fragment getItem(int position) {
			pos=position;
			if(getPageTitle(position).equals(getResources().getString(  R.string.Info)))
			{
				gr=GridFragmentInfo.newInstance("https://gdata.youtube.com/feeds/api/videos/"+Vedio_ID+"?", "GetVedioInfo", null,
		    		fr,"GetVedioInfo",-1);
				gr.Setconnection( this);
			return gr;}else if(getPageTitle(position).equals(getResources().getString(  R.string.Comment)))
			{
			grc=GridFragmentComment.newInstance("https://gdata.youtube.com/feeds/api/videos/"+Vedio_ID+"/comments?orderby=published&", "Comment", null,
		    		fr,"Comment",-1);
			return grc;
			
			}else if(getPageTitle(position).equals(getResources().getString(  R.string.Related_Video)))
			{
			 grv=	GridFragmentVedio.newInstance("https://gdata.youtube.com/feeds/api/videos/"+Vedio_ID+"/related?", "related", null,
		    		fr,"Comment",-1);
			 grv.SetLoadListener(this);
			 return grv;
			
			}else
			{
			 
			 grv2=	GridFragmentVedio.newInstance("https://gdata.youtube.com/feeds/api/users/"+userId+"/uploads?", "uploadsUser", null,
		    		fr,"Comment",-1);
			 grv2.SetLoadListener(this);
			 return grv2;
			
			}}

		@Override
		public int getItemPosition(Object object) {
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
		 * A click in a related or uploads grid: grv2 is used when the id at pos matches its row,
		 * otherwise grv, and that row is appended to the queue and played through
		 * PLaynewvideohidden.
		 */
		@Override
		public void onClick(String idVedio, String title, int pos) {
			GridFragmentVedio g=grv;
			if(grv2!=null&&grv2.mAdapter!=null&&idVedio!=null&&pos<grv2.mAdapter.data.size()&&idVedio.equals(grv2.mAdapter.data.get(pos).get("IdVedio")))
				g=grv2;
			Bundle b=new Bundle();
			b.putString("ID",g.mAdapter.data.get(pos).get("IdVedio"));
			b.putString("title", g.mAdapter.data.get(pos).get("title"));
			b.putString("IDU", g.mAdapter.data.get(pos).get("userId"));
			b.putString("Type", "Normal");
			b.putSerializable("array", g.mAdapter.data.get(pos));
			PLaynewvideohidden(b);	
		}
		/**
		 * Item, playlist and channel clicks are forwarded unchanged to the connection given to
		 * NewInstance.
		 */
		@Override
		public void onItemClick(String url, int pos,
				ArrayList<HashMap<String, String>> array, boolean b) {
			con.onItemClick(url, pos, array, b);
		}
		@Override
		public void onItemClickplaylist(String url, int pos,
				ArrayList<HashMap<String, String>> array) {
			con.onItemClickplaylist(url, pos, array);
		}
		@Override
		public void OnPlayAll(HashMap<String, String> pos) {
			
			
		}
		@Override
		public void onItemClickchannel(String url, int pos,
				ArrayList<HashMap<String, String>> array) {
			con.onItemClickchannel(url, pos, array);
		}
		@Override
		public void OnActionBarVisabilty(boolean b) {
			
		}
		/**
		 * The info page can collapse the panel through this callback.
		 */
		@Override
		public void onInfo() {
			slide.collapsePane();
			
		}
		@Override
		public void playall(String idvedio, Integer id,
				ArrayList<HashMap<String, String>> array) {
			
		}
		@Override
		public void onDialog(int id, HashMap<String, String> vd) {
			
		}
	
	}

	// Lets the user pick a subtitle language; the last entry uses the device language
	void showLanguageDialog(List<String> listlang) {
		AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
		builderSingle.setIcon(R.drawable.viral1_gradient);
		builderSingle.setTitle("Select Language :");
		final ArrayAdapter<String> languages = new ArrayAdapter<String>(getActivity(),android.R.layout.select_dialog_singlechoice);
		for (int i = 0; i < listlang.size(); i++) {
			languages.add(listlang.get(i));
		}
					languages.add("My Language");
					builderSingle.setAdapter(languages,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						// Indexes below the last one map straight to listlang, so only the added
						// last entry uses the device locale.
						if (which < languages.getCount() - 1)
							playerFragment.LoadLang(which);
						else
							playerFragment.LoadLang(0,getResources().getConfiguration().locale.getLanguage());
			}
			});
			builderSingle.show();
		}

	/**
	 * Builds the bar animators once; the hide distance uses the bar height measured at that first
	 * call.
	 */
	public void init() {
		if (_quick_return_bar_return_animator == null) {
			_quick_return_bar_return_animator = ObjectAnimator.ofFloat(bootom, "translationY", 0);
			_quick_return_bar_return_animator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(final Animator arg0) {
					
				}

				@Override
				public void onAnimationRepeat(final Animator arg0) {
				}

				@Override
				public void onAnimationEnd(final Animator arg0) {
				
				}

				@Override
				public void onAnimationCancel(final Animator arg0) {
				}
			});
			_quick_return_bar_hide_animator = ObjectAnimator.ofFloat(bootom, "translationY",
					-bootom.getHeight());
			_quick_return_bar_hide_animator.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(final Animator arg0) {
				
				}

				@Override
				public void onAnimationRepeat(final Animator arg0) {
				}

				@Override
				public void onAnimationEnd(final Animator arg0) {
				}

				@Override
				public void onAnimationCancel(final Animator arg0) {
				}
			});
			}
	}

	@Override
	public void OnLoaded(String id) {
		
	}
	/**
	 * Setup attaches this above API 16. Pages moving left slide normally; a page between 0 and 1
	 * fades and shrinks in place: at 0.5 it has alpha 0.5, scale 0.75 + 0.25 × 0.5 = 0.875 and is
	 * shifted back by half its width.
	 */
	class DepthPageTransformer implements ViewPager.PageTransformer {
		private static final float MIN_SCALE = 0.75f;
		@SuppressLint("NewApi")
		@Override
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
	// Shaking the device moves playback to the popup player
	private final SensorEventListener mSensorListener = new SensorEventListener() {

	    // mAccel is a decaying sum of changes in acceleration magnitude: each reading keeps 90
	    // percent of it and adds the new delta. Going from rest at 9.81 to a magnitude of 15 gives
	    // a delta of 5.19, above the 4.9 check, so one sharp jolt can trigger.
	    @Override
	    public void onSensorChanged(SensorEvent se) {
	        float x = se.values[0];
	        float y = se.values[1];
	        float z = se.values[2];
	        mAccelLast = mAccelCurrent;
	        mAccelCurrent = (float) Math.sqrt((double) (x*x + y*y + z*z));
	        float delta = mAccelCurrent - mAccelLast;
	        mAccel = mAccel * 0.9f + delta; // perform low-cut filter

	      
			// With the shake setting on, the player pauses and, on the first shake only, media
			// player, URI and cast manager go to Setting and, if prepared, the popup opens before
			// the task moves to the background.
			if(getActivity() != null && utls.getShake(getActivity()) && Math.abs(mAccel) > 4.9) {
		      	          try {
		      	        	playerFragment.Puase();
						          if (!First) {
						        	  YoutubeItem validUrl = playerFragment.GetDataUrlValid();
						        	  validUrl.Publish_Video=Vedio_ID;
						        	  Setting.mUri=playerFragment.getPlayer().mUri();
							  			Setting.v_16=null;
							  			Setting.mCastManager=playerFragment.mCastManager;
							  			Setting.mMediaPlayer=playerFragment.getPlayer().getMediaplayer();
							  			playerFragment.SettypeSurface(VideoView.StillBuffer);
						        	if(praped){new PopPlayerManegar(getActivity(),
						      	    		playerFragment.GetDataUrl(),validUrl, ((int) playerFragment.GetDauration()),
						      	    		  (Integer) utls.getAspectpop(getActivity())[0],
						      	    			 (Double) utls.getAspectpop(getActivity())[1],Setting.mUri);
						      }
						      frommenu = true;
						              First = true;
						     getActivity().moveTaskToBack(true);
		}
		      	          }catch (Exception ex) {
		      	            ex.printStackTrace(); }
			}
		 	        }

	    @Override
	    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

	  };
	
	/**
	 * Id of the last video whose history and seek were applied; starts empty so the first prepare
	 * always counts as new.
	 */
	private String Vedio_ID_temp="";
	/**
	 * Layout params of the player view captured in Setup.
	 */
	private LinearLayout.LayoutParams saved =null;
	
	/**
	 * Avoids the same index twice in a row: with 3 entries and a previous pick of 1, draws repeat
	 * until they give 0 or 2. An interval of 1 always returns 0, and 0 or less is returned as is.
	 */
	private class Shuffler {

	    private final Random mRandom;
	    private int mPrevious;

	    public Shuffler() {
	        mRandom = new Random();
	    }

	    /**
	     * @param interval The length of the interval to select from
	     * @return The next randomly selected number from the interval
	     */
	    public int nextInt(final int interval) {
	        int ret;
	        if (interval > 0) {
	            do {
	                ret = mRandom.nextInt(interval);
	            } while (ret == mPrevious && interval > 1);
	        } else {
	            ret = interval;
	        }
	        mPrevious = ret;
	        return ret;
	    }

	}
	 /**
	  * Removes the row from the list adapter and refreshes it.
	  */
	 private DragSortListView.RemoveListener onRemove = new DragSortListView.RemoveListener() {
		@Override
		public void remove(int which) {
			Log.e("DragDropListView", "remove");
   simpleAdapter.removeItem(which);
   simpleAdapter.notifyDataSetChanged();
		}
	};
	 
	 
	 /**
	  * Swaps the two rows in the adapter's data while a row is dragged.
	  */
	 private DragSortListView.DragListener onDrag = new DragSortListView.DragListener() {

			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public void drag(int from, int to) {
				HashMap<String, String> temp= (HashMap<String, String>) simpleAdapter.getdata().get(from);
				simpleAdapter.getdata().set(from, (HashMap<String, String>) simpleAdapter.getdata().get(to));
				simpleAdapter.getdata().set(to, temp);
				

		}
	};
	/**
	 * At offset 0.1 the scale is max(0.85, 0.9) = 0.9 and alpha 0.5 + (0.05 / 0.15) × 0.5 ≈ 0.67;
	 * from 0.15 outward the scale stays at 0.85 and alpha at 0.5.
	 */
	class ZoomOutPageTransformer implements ViewPager.PageTransformer {
		private static final float MIN_SCALE = 0.85f;
		private static final float MIN_ALPHA = 0.5f;

	    @SuppressLint("NewApi")
	    @Override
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
	  * Stores the last read position under the duration key.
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
		  * External close doing the same as the overflow's clear item; failures are printed and
		  * the remaining steps skipped.
		  */
		 @Override
		 public void onclose(){
			 try {
		  slide.collapsePane();
			mAdapter=null;
			playerFragment.resete();
			 playerFragment.m=null;
			 new Handler().postDelayed(new Runnable() {
	     				@Override
	     				public void run() {

	     				       slide.hidePane();
	     						slide.getChildAt(1).setVisibility(View.GONE);
	     				     
	     				}
	     			},600);
			getSupportFragmentManager().beginTransaction().remove(PlayerFragment.this).commit();
			 }catch (Exception ex) {
				 ex.printStackTrace();
			}
		 }
			/**
			 * Shares the watch URL as plain text through the system chooser, with the player's
			 * title as subject when it has one.
			 */
			public void showShareItemList2(){
				Intent sharingIntent =new Intent();
				
				sharingIntent.setAction(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,"https://www.youtube.com/watch?v="+Vedio_ID);
				if (playerFragment != null && playerFragment.titles != null)
					sharingIntent.putExtra( android.content.Intent.EXTRA_SUBJECT,playerFragment.titles);
				getActivity().startActivity(Intent.createChooser(sharingIntent, getActivity().getResources().getString(  R.string.application_name)));
			}
	@Override
	public void onAction(int event) {
		
	}
		 
	/**
	 * Appends to the queue without a postrack value, creating the queue when there is none.
	 */
	public void Addtonext(HashMap<String, String> map) {
		if( mAdapter==null)mAdapter=new  ArrayList<HashMap<String, String>>();
		mAdapter.add(map);
		if( simpleAdapter!=null)simpleAdapter.notifyDataSetChanged();
		Toast.makeText(getActivity(), "Added To Playlist", 200).show();
		
	}
	/**
	 * Current queue index; -1 until an entry is chosen.
	 */
	int postion=-1;
	/**
	 * Plays queue entry pos. The first call creates the list adapter and attaches the pager; then
	 * the adapter marks pos, Vedio_ID and title come from the entry, the player is reset, and
	 * after 300 ms the tabs reload, the id loads and the bar is rebuilt for pos.
	 */
	public void PLaynewvideohiddenex(final int pos){
		if(playerFragment!=null){
			if( simpleAdapter==null){simpleAdapter=new SimpleAdapterPlaylist(mAdapter,getActivity());
			pager.setAdapter(adapter);
            mSwipeyTabs.setViewPager(pager);}
			simpleAdapter.Seek(pos);
				
			postion=pos;
			Setting.Vedio_ID = mAdapter.get(pos).get("IdVedio");
			Vedio_ID = Setting.Vedio_ID;
			try {
		      	type="Normal";
		      	title = mAdapter.get(pos).get("title");
			} catch (Exception e) {

			}
			playerFragment.resete();
			pager.setCurrentItem(0, true);
			
			 new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						adapter.notifyDataSetChanged();
						playerFragment.SetIdVedio(Vedio_ID,(String) utls.getResluotion(getActivity())[0],
								(Integer) utls.getResluotion(getActivity())[1],utls.Acctoken);
							type="Normal";
						setup(getView(),pos);				
						
					}
				}, 300);
			 
			 setShareIntent();
	}
	}
	
}
