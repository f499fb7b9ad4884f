/*
 * Drives a sliding-panel video player built from a VideoViewEx13 view, a mini control bar, a
 * reorderable play queue with a controls header, and a ViewPager of info, comment and
 * related-video tabs supplied by GoogleMusicAdapter. Play requests arrive through Setup, the
 * PLaynewvideo methods, queue and tab clicks, and the background playlist loader. They set
 * Vedio_ID, reset the player and, usually 200 or 300 ms later, load the id and redraw the bar
 * through setup. The queue mAdapter, postion, type and need are shared by all these paths, and
 * need lets a request wait until onPanelExpanded runs it. Instances come from NewInstance, which
 * stores the panel and connection that later code relies on. A bound PlayerPopupService2 and
 * static Setting fields carry the MediaPlayer to background audio or a popup player, triggered by
 * lifecycle methods, menus, the caching callback or a shake.
 */
package com.Prinevik.viral;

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
import com.Prinevik.playervxm.VideoViewEx13;
import com.Prinevik.playervxm.YoutubeItem;
import com.Prinevik.playervxm.subtitles;
import com.andrew.apolloMod.ui.widgets.RepeatingImageButton;
import com.astuetz.PagerSlidingTabStrip;
import com.bumptech.glide.Glide;
import com.mobeta.android.dslv.DragSortListView;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.youtube.player.YouTubePlayer;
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
 * Acts as the single listener for the player view (touch, full screen, playback and loading
 * events), the sliding panel, the AdabterCashing adapter, the queue ListView and the bound
 * service, so every callback here reads or changes the same shared fields; many of the callbacks
 * are left empty.
 */
public class PlayerFragment_v13 extends Fragment implements ActionTouch,ActionFull,Playerlestiner,VideoListener,SlidingUpPanelLayout.PanelSlideListener,AdabterCashing.AdabterCashingListen,
AdapterView.OnItemClickListener,Connectionservice, PlayerPanel{
	private View layout;
	private int landex;
	protected boolean dig;
	/**
	 * Repeat mode cycled by the repeat button: 0 plays through once, 1 restarts the same item on
	 * completion, 2 wraps from the last queue entry back to the first. It is only read in
	 * OnComplete when shuffle is off.
	 */
	private int mrepete;
	/**
	 * Shuffle flag toggled by the shuffle button; when true, next, previous and completion all
	 * take the index from mRand instead of stepping postion.
	 */
	private boolean mrand;
	/**
	 * Id of the video now loaded; it feeds the share and copy-URL text, the history and bookmark
	 * rows, and the tab feed URLs built by GoogleMusicAdapter.
	 */
	String Vedio_ID="";
	private  ViewPager pager ;
	/**
	 * Set only by NewInstance; GoogleMusicAdapter forwards item, playlist and channel clicks from
	 * the tabs to it.
	 */
	private	connection con;
	private FragmentManager fr;
	private PopupMenu popup2;
	private PopupMenu popup3;
	private View mheader;
	private int land;
	private Typeface robotBold;
	private boolean onStop;
	private boolean onRestart;
	private boolean onRestoreInstanceState;
	private Display display;
	private boolean fromuser;
	private View bootom;
	public GridFragmentInfo gr ;
	public GridFragmentComment grc ;
	public GridFragmentVedio grv,grv2;
	private long duration;
	private PagerSlidingTabStrip mSwipeyTabs;
	
	protected boolean praped;
	protected boolean First;
	private boolean onback;
	private boolean open;
	private boolean stoprot;
	private String PlayList_ID;
	private boolean sensor;
	protected boolean frommenu;
	/**
	 * Launch mode read from the arguments or a bundle: "Popup" resumes a player handed back
	 * through Setting and seeks to duration, "PlayList" loads a playlist, and other values load by
	 * id. onprepardmedia switches "Popup" to "Normal" after its seek so later prepares do not seek
	 * again.
	 */
	String type="Normal";
	public boolean isFull;
	FragmentStatePagerAdapter adapter;
	/**
	 * Tab titles; GoogleMusicAdapter uses the length as the page count and chooses each tab's
	 * fragment by comparing the title string with the Info, Comment and Related_Video resources.
	 */
	private String[] CONTENT ;
	private boolean canDismiss = true;
	boolean full=false;
	boolean first=false;
	/**
	 * Called by the DragSortListView when a row is removed; the row is dropped from simpleAdapter
	 * and the list is redrawn.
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
	 * Swaps the two maps in the adapter's backing list as the drag passes between positions, so
	 * dragging from 1 to 2 exchanges those two entries; onDrop then redraws the list.
	 */
	private DragSortListView.DragListener onDrag = new DragSortListView.DragListener() {
		
		@Override
		public void drag(int from, int to) {
			 HashMap<String, String> temp=simpleAdapter.getdata().get(from);
	         simpleAdapter.getdata().set(from, simpleAdapter.getdata().get(to));
	         simpleAdapter.getdata().set(to,temp);
			
		}
	};
	private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {
		
		@Override
		public void drop(int from, int to) {
			simpleAdapter.notifyDataSetChanged();
		}
	};
	/**
	 * Deferred action code. onCreateView sets 1 to run Setup, PLaynewvideo sets 2 to run
	 * PLaynewvideohidden with bundle, PLaynewvideoplay sets 6 to run AddPlayList; onPanelExpanded
	 * performs the action and resets to 0. finish sets 5, which makes onPanelCollapsed tear the
	 * panel down and store -1.
	 */
	private int need;
	private FragmentActivity act;
	private SensorManager sensorMgr;
	private AnimationDrawable mPeakOneAnimation;
	private AnimationDrawable mPeakTwoAnimation;
	private SensorManager mSensorManager ;
	private ImageButton action_queue;
	private ImageButton action_overflow;
	private ImageButton action_overflown;
	private ImageButton setting,setting2;
	private ImageButton share,play,play2;
	private int layouttype;
	public SimpleAdapterPlaylist simpleAdapter;
	private PlacesAutoCompleteAdapter adapterComplete;
	
	/**
	 * Play queue of video maps with keys such as IdVedio, title, author and img, where "postrack"
	 * is "isplay" on the playing entry and "isstop" on the others. It is set to null when the
	 * panel is closed and recreated on demand by PLaynewvideohidden, Addtonext and the playlist
	 * loader.
	 */
	public ArrayList<HashMap<String, String>> mAdapter;	
	private boolean fromback;
	private YouTubePlayer players;
	private ListView listView;
	private ViewFlipper viewfliper;
	private ViewFlipper viewfliper2;
	private View sp;
	/**
	 * Set true as soon as bindService is requested, before onServiceConnected, so doBindService
	 * and doUnbindService pair one bind with one unbind however many lifecycle methods call them.
	 */
	protected boolean mBounded;
	protected PlayerPopupService2 mServer;
	VideoViewEx13  playerFragment;
	private AlphaForegroundColorSpan mAlphaForegroundColorSpan;
	private SpannableString mSpannableString;
	private int currentColor;
	private ShareActionProvider mShareActionProvider;
	private SlidingUpPanelLayout slide;
	private LayerDrawable oldBackground;
	private Drawable holderDrawable;
	private boolean normal=true;
	/**
	 * Saved playback position for Vedio_ID from BookMarkDatabase; onprepardmedia seeks to it on a
	 * new video's first prepare when it is above 0 and the bookmark setting is on.
	 */
	private int bookmarkPosition;
	private HistroyDatabase database;
	private BookMarkDatabase databaseBook;
	private SuggestionsDatabase databaseS;
	private boolean newload;
	private boolean auth;
	private static final int SHAKE_THRESHOLD = 800;
	/**
	 * Id for which onprepardmedia last did its first-prepare work; comparing it with Vedio_ID
	 * limits the history insert and the start seek to one run per video.
	 */
	private String Vedio_ID_temp="";
	private String title;
	private String userId="";
	private VideoViewEx13.VideoMediaController _videoMediaController;
	private Configuration newConfigs;
	private String idp;
	private String idvtemp;
	private Bundle bundle;
	private float lastUpdate;
	private float slideOffset;
	private float last_x,last_y,last_z;
	private MediaRouteButton mMediaRouteButton;
	private MediaRouter mMediaRouter;
	private MyMediaRouterCallback mMediaRouterCallback;
	private VideoCastManager mCastManager;
	private MenuItem mediaRouteMenuItem;
	private MenuItem itemshare;
	private MenuItem msub;
	private MenuItem subMenuItem;
	public SearchView searchView;
	private float x;
	private float y;
	private float z;
	private float mAccel; // acceleration apart from gravity
	private float mAccelCurrent; // current acceleration including gravity
	private float mAccelLast; // last acceleration including gravity
	private Shuffler mRand;
	private Object mPeakOneAnimationlast;
	private Drawable dd;
	private LinearLayout.LayoutParams lip;
	private LinearLayout.LayoutParams lyp;
	private LinearLayout.LayoutParams saved=null;
	private ObjectAnimator _quick_return_bar_hide_animator;
	private ObjectAnimator _quick_return_bar_return_animator;
	List<YoutubeItem> urls;
	YoutubeItem urlv;
	/**
	 * Index of the playing entry in mAdapter, -1 until something is queued; next, previous,
	 * completion and list clicks move it, and OnPrepared scrolls the list toward it.
	 */
	int postion=-1;
	
	void dolayoutland()
	{
	
	}
	/**
	 * Asks the ActivityManager for the single most recent task and reports true only when its top
	 * activity belongs to another package; an empty task list gives false.
	 */
	public boolean isApplicationSentToBackground(final Context context) {
	    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    @SuppressWarnings("deprecation")
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
	    if (!tasks.isEmpty()) {
	        ComponentName topActivity = tasks.get(0).topActivity;
	        if (!topActivity.getPackageName().equals(context.getPackageName())) {
	            return true;
	        }
	    }
	    return false;
	}
	
	private ImageView bottom_action_bar_album_art;
	private TextView bottom_action_bar_track_name;
	private TextView bottom_action_bar_artist_name;
	
	
	/**
	 * Wires the controls in the queue header: shuffle and repeat share clicrep, which tells them
	 * apart by view id, and play2 shares clic with the bar's play button so both toggle the same
	 * player. The prev button uses clicforward, which steps backward.
	 */
	void InitHeader(View rootView)
	{
			
		    play2 = (ImageButton) rootView.findViewById(R.id.audio_player_play);
		    final RepeatingImageButton audio_player_next = (RepeatingImageButton) rootView.findViewById(R.id.audio_player_next);
		    final RepeatingImageButton audio_player_prev = (RepeatingImageButton) rootView.findViewById(R.id.audio_player_prev);
		    ImageButton audio_player_shuffle = (ImageButton) rootView.findViewById(R.id.audio_player_shuffle);
		    ImageButton audio_player_repeat = (ImageButton) rootView.findViewById(R.id.audio_player_repeat);
		    
		    audio_player_shuffle.setOnClickListener(clicrep);
		    audio_player_repeat.setOnClickListener(clicrep);
		    play2.setOnClickListener(clic);
		    audio_player_next.setOnClickListener(clicnext);
		    audio_player_prev.setOnClickListener(clicforward);
	}
	/**
	 * The panel and connection are stored straight into fields rather than the arguments Bundle,
	 * so instances need to come from here for Setup, the dismiss logic and the tab callbacks to
	 * find them. The panel's anchor point is set to 0.7 before the fragment is attached.
	 */
	public static PlayerFragment_v13 NewInstance(SlidingUpPanelLayout s,connection con)
	{
		PlayerFragment_v13 temp=new PlayerFragment_v13();
		s.setAnchorPoint(0.7f);
		temp.con=con;
		temp.slide=s;
		return temp;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRand = new Shuffler();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		doBindService();
		
				
	}
	@Override
	public void onResume() {
		super.onResume();
		if(mBounded)
		{
			if(mServer!=null)
				mServer.stopForeground(true);
		}
		doBindService();
		frommenu=false;
		if(mSensorManager!=null)
			mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL);
		// onStop sets this flag only on its release path; the position saved in onPause is given
		// back to the player through dur and resume before the resolution reload below.
		if(onStop)
		{
			onStop=false;
			if(playerFragment!=null)
			{
				playerFragment.dur=(int) duration;
				playerFragment.resume=true;
			}
			// Reloads the current resolution to rebuild playback after onStop set the onStop flag.
			// Skipped while playerFragment is null or before OnresAvilable sets _videoMediaController.
			if(playerFragment!=null&&_videoMediaController!=null)
				_videoMediaController.SelectReslution(playerFragment.GetDataUrlValid().hight_vedio, true,true);
		}

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The header holding the shuffle, repeat and transport buttons is inflated without a
		// parent and added as the list header, which shifts every queue entry one row down;
		// onItemClick undoes that shift.
		View root=inflater.inflate(R.layout.player_layout_new, container,false);
		this.setting=(ImageButton) root.findViewById(R.id.ic_action_settings);
		this.setting2=(ImageButton) root.findViewById(R.id.ic_action_settings2);
		mheader= inflater.inflate(R.layout.audio_controls, null);
		InitHeader(mheader);
		action_overflow=(ImageButton) root.findViewById(R.id.action_overflow2);
		viewfliper=(ViewFlipper) root.findViewById(R.id.view_flipper);
		viewfliper2=(ViewFlipper) root.findViewById(R.id.li);
	       viewfliper2.setInAnimation(getActivity(), R.anim.slide_down);
	 	   viewfliper2.setOutAnimation(getActivity(), R.anim.slide_out_bottom);
	 	   share=(ImageButton) root.findViewById(R.id.capture);
	 	   if(listView==null)
			    listView=(ListView) root.findViewById(R.id.simpleDragListview);
		    listView.addHeaderView(mheader);
		    listView.setOnItemClickListener(this);
		
		    Drawable DR=moddrawble(R.drawable.ic_action_settings,utls.getColortooperitem(getActivity()));
		    setting.setImageDrawable(DR);
		    setting2.setImageDrawable(DR);
		    
		    
		    // A missing argument bundle throws inside the try and leaves type at its current
		    // value; getString returns null for an absent key, which the check below treats like
		    // any non-Popup value.
		    try {
				type=getArguments().getString("Type");
			} catch (Exception e) {
				
			}
		    
			if(type!=null)
			{
				// Only a popup hand-back is set up immediately; every other mode, a null type
				// included, sets need to 1 so that onPanelExpanded runs Setup later.
				if(type.equals("Popup"))
				{
					Setup(root,getArguments());
				}
				else
					need=1;
			}
			else
				need=1;
			
			return root;
	
		
	}
	
	
	
	@Override
	public void onStop() {
		// With a queue present, a stop not flagged by frommenu, and the home setting equal to 1,
		// the MediaPlayer is handed to the service and the surface switched to audio-only so sound
		// continues; otherwise the service is released and onStop records that onResume must
		// rebuild playback.
		if(mAdapter!=null&&!frommenu&&utls.gethome(getActivity())==1)
		{	
			if(mServer!=null)
			{
				mServer.SetMediaManegar(playerFragment.getPlayer().getMediaplayer());
			}
			playerFragment.SettypeSurface(VideoView.StillAudio);
		}
		else
		{
			doUnbindService();
			onStop=true;
			
		}
		super.onStop();
	}
	@Override
	public void onPause() {
		
		super.onPause();
		if(mSensorManager!=null)
			mSensorManager.unregisterListener(mSensorListener);
		// Mirrors onStop's test. On the background path it also refreshes the service notification
		// with the author of the last queue entry and the player's titles and loads the bitmap; on
		// the other path it records the position in duration, ignoring errors such as a missing
		// player, and resets the player.
		if(mAdapter!=null&&!frommenu&&utls.gethome(getActivity())==1)
		{	
			if(mServer!=null)
			{
				mServer.SetMediaManegar(playerFragment.getPlayer().getMediaplayer());
			}
			playerFragment.SettypeSurface(VideoView.StillAudio);
			
			if(mAdapter.size()>0)
			if(mServer!=null)
			{
				mServer.updateNotificationPlay("",mAdapter.get(mAdapter.size()-1).get("author"),playerFragment.titles);
				mServer.loadbitmap(Vedio_ID, title, false);
			}
			
		}
		else
		{
			doUnbindService();
			try {
				duration=playerFragment.GetDauration();
			} catch (Exception e) {
				
			}
			if(playerFragment!=null)
			{
				playerFragment.resete();
				playerFragment.stoppp=true;
			}
			
		}
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Writes the saved position as a bookmark when bookmarks are enabled, then releases the
		// bind; the second doUnbindService call does nothing because the first clears mBounded.
		// The service block runs only if onDestroyView has not already nulled mServer.
		if(utls.getBook(getActivity()))
		{
			if(databaseBook!=null)
				databaseBook.insertBookmark(Vedio_ID, duration);
		}
		if(mBounded)
		{
			doUnbindService();
			mBounded=false;
		
		}
		doUnbindService();
		if(mServer!=null)
		{
			mServer.onDestroy();
			mServer.stopForeground(true);
			mServer.stopSelf();
			mServer=null;
			
		}
		if(playerFragment!=null)
		{
			playerFragment.resete();
			playerFragment.resetec();
		}
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs the same teardown as onDestroy and also removes the media-route callback. Because
		// it runs before onDestroy, it is the one that normally stops the service and nulls
		// mServer, while the bookmark is written by both.
		if(mMediaRouter!=null&&mMediaRouterCallback!=null)
			mMediaRouter.removeCallback(mMediaRouterCallback);
		if(utls.getBook(getActivity()))
		{
			if(databaseBook!=null)
				databaseBook.insertBookmark(Vedio_ID, duration);
		}
		if(mBounded)
		{
			doUnbindService();
			mBounded=false;
		}
	
		doUnbindService();
		if(mServer!=null)
		{
			mServer.onDestroy();
			mServer.stopForeground(true);
			mServer.stopSelf();
			mServer=null;
			
		}
		if(playerFragment!=null)
		{
			playerFragment.resete();
			playerFragment.resetec();
		}
	}
	@Override
	public void onDetach() {
		super.onDetach();
		
	}
	private MainActivity main;
	@Override
	public void onAttach(Activity activty) {
		super.onAttach(activty);
		// The host is cast to MainActivity so OnFullScreen can publish isFull to it; attaching to
		// any other activity throws ClassCastException.
		main=(MainActivity)activty;
	}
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
	            // Worked example: position 0.1 gives scaleFactor 0.9, so a page 1000 px wide and
	            // 600 px high gets horzMargin 50 and vertMargin 30, a shift of 35 px toward the
	            // centre, and alpha 0.5 + (0.05 / 0.15) * 0.5 ≈ 0.67. From position 0.15 outward
	            // the scale stays at MIN_SCALE and alpha at 0.5.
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
	 * Setup installs this on API levels above 16: a page moving left slides normally, while the
	 * page on the right stays in place, fading and shrinking.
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
                // Worked example: at position 0.5 the page is drawn at alpha 0.5, shifted left by
                // half its width so it stays where it was, and scaled to 0.75 + 0.25 * 0.5 =
                // 0.875; at position 1 it reaches alpha 0 and scale 0.75.
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
	}

	/**
	 * Maps a Configuration orientation to a requested screen orientation; any value other than
	 * landscape or portrait becomes SCREEN_ORIENTATION_SENSOR. The request is only issued when it
	 * differs from the current one.
	 */
	private static void setActivityOrientation(Activity activity, int preferenceOrientation) {
	    if (preferenceOrientation == Configuration.ORIENTATION_LANDSCAPE) {
	             if(activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
	                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	            }
	    } else if (preferenceOrientation == Configuration.ORIENTATION_PORTRAIT) {
	            if(activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
	                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	            }
	    } else {
	        if(activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
	            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	        }
	    }
	}

	/**
	 * Looks up through getView(), so it only finds views between onCreateView and onDestroyView.
	 */
	private View findViewById(int fram1) {
		return getView().findViewById(fram1);
	}
	/**
	 * Takes the tab indicator color and the root background color from the utls settings and
	 * applies them.
	 */
	private void changeColor(View root,int newColor) {
		
		mSwipeyTabs.setIndicatorColor(utls.getTabColor(getActivity()));
		changeColorBackground(root, utls.getColorBackgroundInfo(getActivity()));
		int i = Build.VERSION.SDK_INT;
	}

	private void changeColorBackground(View root, int newColor) {
		Drawable colorDrawable = new ColorDrawable(newColor);

		  // setBackground exists only from API 16, so older versions use the deprecated
		  // setBackgroundDrawable.
		  if (Build.VERSION.SDK_INT < 16) {
		      root.setBackgroundDrawable (colorDrawable);
		  } else {
		      root.setBackground(colorDrawable);
		  }
	}

	/**
	 * Hides the action bar, then on API 11 and above picks a white or gradient icon and a white or
	 * black title by the style setting. The new background stacks the color over the bottom
	 * drawable and, when a previous background exists, cross-fades from it over 200 ms; below API
	 * 17 the transition is applied through drawableCallback.
	 */
	private void changeColor(int newColor) {
	 			
		getSupportActionBar().hide();
			
			if(Build.VERSION.SDK_INT>=11)
			{
				if(!utls.getStyle(getActivity()))
				{
					getSupportActionBar().setIcon(R.drawable.viral1_white);
					setTitleAlpha(1f, Color.WHITE);
				}
				else
				{
					getSupportActionBar().setIcon(R.drawable.viral1_gradient);
					setTitleAlpha(1f, Color.BLACK);
				}
			}
			
			if(Build.VERSION.SDK_INT >= 7){
				Drawable colorDrawable = new ColorDrawable(newColor);
				Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
				LayerDrawable ld = new LayerDrawable(new Drawable[] { bottomDrawable, colorDrawable });
				getSupportActionBar().setBackgroundDrawable(ld);
				if (oldBackground == null)
				  {
				    getSupportActionBar().setBackgroundDrawable(ld);
				  }
				  else
				  {
				    TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });
				    if(Build.VERSION.SDK_INT<17)
				    	td.setCallback(drawableCallback);
				    else
				    	getSupportActionBar().setBackgroundDrawable(td);
				    td.startTransition(200);
				  }

				  oldBackground = ld;

				  getSupportActionBar().setDisplayShowTitleEnabled(false);
				  getSupportActionBar().setDisplayShowTitleEnabled(true);
			}

			currentColor = newColor;
		}

	/**
	 * Same flow as changeColor(int) but starting at API 11, with the color layer drawn under the
	 * bottom drawable and the result also applied to the split action bar.
	 */
	private void changeColor(int newColor,boolean s) {
		
		getSupportActionBar().hide();
		
		if(Build.VERSION.SDK_INT >= 11){
			Drawable colorDrawable = new ColorDrawable(newColor);
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.actionbar_bottom);
			LayerDrawable ld = new LayerDrawable(new Drawable[] {colorDrawable, bottomDrawable});
			if (oldBackground == null)
			  {
				if(Build.VERSION.SDK_INT<17)
			    	ld.setCallback(drawableCallback);
			    else
			    {
					getSupportActionBar().setBackgroundDrawable(ld);
					getSupportActionBar().setSplitBackgroundDrawable(ld);
			    }
			   
			  }
			  else
			  {
			    TransitionDrawable td = new TransitionDrawable(new Drawable[] { oldBackground, ld });
			    if(Build.VERSION.SDK_INT<17)
			    	td.setCallback(drawableCallback);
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
	private void changeColorTab() {
		
		// Builds the tab strip background from the tab color over a bottom drawable, and paints
		// the sp view with the plain color.
		Drawable colorDrawable = new ColorDrawable(utls.getColorTabBackground(getActivity()));
		mSwipeyTabs.setShouldExpand(true);
        Drawable bottomDrawable = getResources().getDrawable(R.drawable.ab_bottom_solid_keep);
        LayerDrawable ld = new LayerDrawable(new Drawable[] { bottomDrawable, colorDrawable });
        if(Build.VERSION.SDK_INT<16)
        {
        	mSwipeyTabs.setBackgroundDrawable(ld);
        	if(sp!=null)
        		sp.setBackgroundDrawable(colorDrawable);
        }
        else
        {
        	mSwipeyTabs.setBackground(ld);
        	if(sp!=null)
        		sp.setBackground(colorDrawable);
        	
        }
	}
    private final Handler handler = new Handler();

    /**
     * Used by the changeColor transitions below API 17: each invalidation of the drawable
     * reinstalls it on the action bar and split bar, and animation steps are scheduled on handler
     * so they run on the thread that created the fragment.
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

    // Pauses the video and moves it to the popup player when the device is shaken
    private final SensorEventListener mSensorListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent se) {
			float x = se.values[0];
			float y = se.values[1];
			float z = se.values[2];
			// Low-pass shake detector: mAccel decays by 0.9 per event and adds the change in total
			// acceleration magnitude. At rest the magnitude stays near 9.81, so delta is about 0;
			// a jolt from 9.81 to 16 gives delta 6.19 and mAccel about 6.19, above the 4.9
			// trigger.
			mAccelLast = mAccelCurrent;
			mAccelCurrent = (float) Math.sqrt(x*x + y*y + z*z);
			float delta = mAccelCurrent - mAccelLast;
			mAccel = mAccel * 0.9f + delta;
			if(getActivity()!=null&&utls.getShake(getActivity())&&Math.abs(mAccel)>4.9)
			{
				try {
					playerFragment.Puase();
					// First makes the hand-off happen once: it is set after the first shake and
					// nothing in this class clears it, so later shakes only pause.
					if(!First)
					{
						YoutubeItem urlv2=playerFragment.GetDataUrlValid();
						urlv2.Publish_Video=Vedio_ID;
						// The URI, MediaPlayer and cast manager go into the static Setting fields
						// so the popup player can continue the same stream; the popup itself is
						// only created once praped shows the media was prepared.
						Setting.mUri=playerFragment.getPlayer().mUri();
						Setting.v=null;
						Setting.mCastManager=playerFragment.mCastManager;
						Setting.mMediaPlayer=playerFragment.getPlayer().getMediaplayer();
						playerFragment.SettypeSurface(VideoView.StillBuffer);
						if(praped)
						{
							new PopPlayerManegar(getActivity(),playerFragment.GetDataUrl(),urlv2,(int)playerFragment.GetDauration(),(Integer)utls.getAspectpop(getActivity())[0],(Double) utls.getAspectpop(getActivity())[1],Setting.mUri);
						}
						// frommenu true makes the next onPause and onStop take their release
						// branch instead of handing the player to the service.
						frommenu=true;
						First=true;
						getActivity().moveTaskToBack(true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		onConfiguration(newConfig);
	}
	
	
	public void SetCast()
	{
		// Registers a route callback for the cast category and shows the route button only if a
		// matching route is already available; MyMediaRouterCallback shows it later when one
		// appears.
		mMediaRouter = MediaRouter.getInstance(getActivity());
        MediaRouteSelector mMediaRouteSelector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast("YOUR_CAST_APP_ID")).build();
        mMediaRouterCallback = new MyMediaRouterCallback();
        mMediaRouter.addCallback(mMediaRouteSelector, mMediaRouterCallback,
                1);
        mMediaRouteButton.setVisibility(mMediaRouter.isRouteAvailable(mMediaRouteSelector,
                    1) ?
                    View.VISIBLE : View.GONE);
	}
	
	
	void Setup(View root,Bundle getExtras)
	{
		con=con;
		
		// Each Setup starts a fresh queue. Except for playlists, the launching item is queued as
		// "isplay" and becomes postion; without an "array" extra the queue stays empty, setup gets
		// index -1 and leaves the bar text blank.
		mAdapter=new ArrayList<HashMap<String,String>>();
		
	
		if(!"PlayList".equals(getExtras.getString("Type")))
		{
			if(getExtras.getSerializable("array")!=null)
			{
				HashMap<String, String> arr=(HashMap<String, String>) getExtras.getSerializable("array");
				arr.put("postrack","isplay");
				mAdapter.add(arr);
				postion=mAdapter.size()-1;
			}
		}
		setup(root, mAdapter.size()-1);
		// A cast manager handed over through Setting by the popup player takes precedence over the
		// application's own.
		if(Setting.mCastManager==null)
			mCastManager=CastApplication.getCastManager(getActivity());
		else
			mCastManager=Setting.mCastManager;
		CONTENT=new String[]{getResources().getString(R.string.Info),getResources().getString(R.string.Comment),getResources().getString(R.string.Related_Video),getResources().getString(R.string.More_From_User)};
			
		CONTENT=new String[]{getResources().getString(R.string.Info),getResources().getString(R.string.Comment),getResources().getString(R.string.Related_Video)};
		// The tab set depends on resource strings: by default Info, Comment and Related_Video;
		// when aa is "1", bb equal to "2" gives Comment, Related_Video and More_From_User
		// (layouttype 2) and any other bb gives all four (layouttype 1).
		if(getResources().getString(R.string.aa).equals("1"))
		{
			if(getResources().getString(R.string.bb).equals("2"))
			{
				layouttype=2;
				CONTENT=new String[]{getResources().getString(R.string.Comment),getResources().getString(R.string.Related_Video),getResources().getString(R.string.More_From_User)};
			
			}	
			else
			{
				CONTENT=new String[]{getResources().getString(R.string.Info),getResources().getString(R.string.Comment),getResources().getString(R.string.Related_Video),getResources().getString(R.string.More_From_User)};
				layouttype=1;
			}
		}
		else
		{
			utls.getOriatation(getActivity());
		}
		try {
			type=getExtras.getString("Type");
		} catch (Exception e) {
			
		}
		// duration from the extras is the start offset; onprepardmedia seeks to it for a popup
		// hand-back, and onResume restores it after a stop.
		Vedio_ID=getExtras.getString("ID");
		title=getExtras.getString("title");
		userId=getExtras.getString("IDU");
		duration=getExtras.getLong("duration");
		databaseBook=new BookMarkDatabase(getActivity());
		bookmarkPosition=databaseBook.getBookmarks(Vedio_ID);
		newload=true;
		database=new HistroyDatabase(getActivity());
		
			adapter = new GoogleMusicAdapter( getChildFragmentManager());
		
	
		pager = (ViewPager) root.findViewById(R.id.pager);
		 layout=root.findViewById(R.id.li);
		sp=root.findViewById(R.id.sp);
		mSwipeyTabs = (PagerSlidingTabStrip) root.findViewById(R.id.swipey_tabs);
		mMediaRouteButton =(MediaRouteButton) root.findViewById(R.id.media_route_button);
    	if (null != mMediaRouteButton &&mCastManager!=null) {
	          mCastManager.addMediaRouterButton(mMediaRouteButton);
	          SetCast();
    	}
		 display = getActivity().getWindowManager().getDefaultDisplay();
		 
		 robotBold = Typeface.createFromAsset(getActivity().getAssets(),
	                "Roboto-Bold.ttf");
	        // apply typeface
		mSwipeyTabs.setTypeface(robotBold, 1);	
		mSwipeyTabs.setTextSize(getResources().getDimensionPixelSize(R.dimen.tex));
		// With four tabs the limit is 3 and with three it is 2, so no tab fragment is destroyed
		// while swiping among them.
		pager.setOffscreenPageLimit(CONTENT.length-1);
		pager.setCurrentItem(0, true);
		playerFragment = (VideoViewEx13) root.findViewById(R.id.youtube_view);
		playerFragment.SetNewplayer(true);
		playerFragment.uselow=false;
		 bootom=(View )root.findViewById(R.id.bottom_holder);
		 bootom.setBackgroundColor(utls.getColortooper(getActivity()));
		 // Swipe-dismiss on the bar: dismissal is allowed only while SlidingOffest() exceeds
		 // 0.99999; a dismiss above 0.9 drops the queue, resets the player, hides the panel and
		 // removes this fragment, and during the swipe the swipe value is used as the volume of
		 // both channels.
		 slide.setOnTouchListener(new SwipeDismissTouchListener(bootom, null, new SwipeDismissTouchListener.DismissCallbacks() {
				

			@Override
			public boolean canDismiss(Object token) {
				return slide.SlidingOffest()>0.99999;
			}

			@Override
			public void onDismiss(View view, Object token) {
				if(slide.SlidingOffest()>0.9)
				{
					mAdapter=null;
					playerFragment.resete();
					playerFragment.m=null;
					slide.hidePane();
					slide.getChildAt(1).setVisibility(View.GONE);
					 getSupportFragmentManager().beginTransaction().remove(PlayerFragment_v13.this).commit();
				}
			}

			@Override
			public void onSlide(float slidee) {
				
				if(slide.SlidingOffest()>0.9)
				{
					if(playerFragment.getPlayer().getMediaplayer()!=null)
					{
						playerFragment.getPlayer().getMediaplayer().setVolume(slidee, slidee);
						
					}
					
				}
				
			}
		}));
		 slide.setDragView(bootom);
		 slide.setEnableDragViewTouchEvents(true);
		playerFragment.PlayAnimation(true);
		Setting.v=playerFragment;
		playerFragment.SetMute(false);
		
		saved=(LinearLayout.LayoutParams) playerFragment.getLayoutParams();
		 Point size = new Point();
		 
			int width;
			// Outside the layout chosen by aa "1", the player height is 0.5625 of the
			// natural-portrait width: size.x in rotation 0 or 180 and size.y otherwise. A width of
			// 1080 px gives a height of 607 px.
			if(!getResources().getString(R.string.aa).equals("1"))
			{
				ViewGroup.LayoutParams pp=(ViewGroup.LayoutParams)  playerFragment.getLayoutParams();
				if (Build.VERSION.SDK_INT >= 13) {
					display.getSize(size);
					if(display.getOrientation()==Surface.ROTATION_0||display.getOrientation()==Surface.ROTATION_180) 
						  {
						     width = size.x;
						   }else{
						    width = size.y;
						   }
					 } else {
					  if(display.getOrientation()==Surface.ROTATION_0||display.getOrientation()==Surface.ROTATION_180) 
					  {
					   width=display.getWidth(); // deprecated
					  }else{
					   width=display.getHeight(); // deprecated
					  }
					 }
					// 16:9 player height
					pp.height= (int) (0.5625*width);
					playerFragment.setLayoutParams(pp);
					playerFragment.requestLayout();
			}
			
		if(utls.getOriatation(getActivity())==0)
			playerFragment.ShowFullScreen(false);
		
		playerFragment.SetColorProgress(utls.getColorProgress(getActivity())[3],utls.getColorProgress(getActivity())[0],utls.getColorProgress(getActivity())[1],utls.getColorProgress(getActivity())[2]);
		playerFragment.SetVolumeTouch(!utls.getGesture(getActivity()));
		playerFragment.SetAspectRatio((Integer)utls.getAspect(getActivity())[0],(Double) utls.getAspect(getActivity())[1]);
		
		 act=getActivity();
		 
			 playerFragment.SetFragment(getChildFragmentManager());
		
		playerFragment.SetHolderUp(false);
		first=true;
	
		if(mCastManager != null)
			playerFragment.ConnectCast(mCastManager);
		holderDrawable = getResources().getDrawable(R.drawable.hdholderds);
		mSwipeyTabs.setTextSize((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,12, getResources().getDisplayMetrics()));
		mSwipeyTabs.setIndicatorColor(Setting.coloractionbar);
		// Until Setup runs mSensorManager is null, so onResume and onPause skip the shake
		// listener.
		mSensorManager = ( SensorManager ) getActivity().getSystemService( Context.SENSOR_SERVICE );
		mSwipeyTabs.setDividerColor(utls.getColorTabDivider(getActivity()));
		mSwipeyTabs.setTextColor(utls.getColorTabText(getActivity()));

		mSensorManager.registerListener( 
			       mSensorListener, 
			       mSensorManager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER  ),
			       SensorManager.SENSOR_DELAY_NORMAL ); 
		 // Starting both magnitudes at standard gravity makes the first reading's delta close to
		 // 0, so registering the listener does not itself look like a shake.
		 mAccel = 0.00f; 
		    mAccelCurrent = SensorManager.GRAVITY_EARTH; 
		    mAccelLast = SensorManager.GRAVITY_EARTH; 
		    playerFragment.SetOnActionTouch(this);
			playerFragment.SetOnActionFull(this);
			playerFragment.SetPlayerlestiner(this);
			playerFragment.setLoaderVideo(this);
		    changeColor(root,utls.getActionBarColor(getActivity()));
		    
		    if (Build.VERSION.SDK_INT > 16) {
		    	pager.setPageTransformer(true,
		                new DepthPageTransformer());
			    }
			   
		    changeColorTab();
		    // Popup hand-back: the full queue may arrive under the "Array" key, unlike the single
		    // "array" item above, and then replaces mAdapter. The existing MediaPlayer is reused
		    // when the smooth setting is on or on API 17 and above; a failure there is ignored and
		    // SetUrlsMenual is still called with the URL list and duration.
		    if (type.equals("Popup")) 
			{
		    	playerFragment.SetOnActionTouch(this);
				playerFragment.SetOnActionFull(this);
				playerFragment.SetPlayerlestiner(this);
				playerFragment.setLoaderVideo(this);
				
		    	if(getExtras.getSerializable("Array")!=null)
				{
					mAdapter= (ArrayList<HashMap<String, String>>) getExtras.getSerializable("Array");
					if(simpleAdapter!=null)
						simpleAdapter.Update(mAdapter);
				}
					
				if((utls.getsmooth(getActivity())||Build.VERSION.SDK_INT>=17)&&Setting.mMediaPlayer!=null&&Setting.mUri!=null)
					try {
						playerFragment.SetMediaplayer(Setting.mMediaPlayer,Setting.mUri);
					} catch (Exception e) {
						
					}
					playerFragment.SetUrlsMenual((YoutubeItem)getExtras.getSerializable("urlv"), (List<YoutubeItem>)getExtras.getSerializable("urls"), (int)duration);
					pager.setAdapter(adapter);
					mSwipeyTabs.setViewPager(pager);
					
				
			 
			} 
			else if (type.equals("PlayList"))
			{
				// Playlist mode leaves the pager unattached here; PLaynewvideohiddenex attaches it
				// the first time it runs without a list adapter, which happens when the loader
				// starts the first item.
				AddPlayList(getExtras.getString("IDPlay"),getExtras.getBoolean("auth"));
				
			}
			else
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// Normal mode attaches the tabs and loads the id 200 ms later, with the
						// resolution setting and access token from utls.
						pager.setAdapter(adapter);
						playerFragment.SetIdVedio(Vedio_ID,(String)utls.getResluotion(getActivity())[0],(Integer)utls.getResluotion(getActivity())[1],utls.Acctoken);
						mSwipeyTabs.setViewPager(pager);
						
					}
				}, 200);
	}	
	/**
	 * Both helpers cast the host to ActionBarActivity.
	 */
	private ActionBar getSupportActionBar()
	{
		return ((ActionBarActivity)getActivity()).getSupportActionBar();
	}
	private FragmentManager getSupportFragmentManager()
	{
		return ((ActionBarActivity)getActivity()).getSupportFragmentManager();
	}

	Drawable moddrawble(int idres,int color)
	{
		Drawable temp=getActivity().getResources().getDrawable(idres);
		// SRC_IN keeps the icon's shape and replaces its pixels with the given color.
		temp.setColorFilter(color, PorterDuff.Mode.SRC_IN);
		return temp;
	}
	
	/**
	 * Rebinds the mini bar and queue list on every track change: icons are retinted and the two
	 * peak-meter animations recreated, and only when position is a valid mAdapter index are title,
	 * author and art filled and a new SimpleAdapterPlaylist attached. An index of -1, as from an
	 * empty queue, leaves the text and list untouched.
	 */
	void setup(View view,int position)
	{
		bottom_action_bar_track_name=(TextView) view.findViewById(R.id.bottom_action_bar_track_name);
		bottom_action_bar_artist_name=(TextView) view.findViewById(R.id.bottom_action_bar_artist_name);
		bottom_action_bar_album_art=(ImageView) view.findViewById(R.id.bottom_action_bar_album_art);
		ImageView mPeakOne= (ImageView)view. findViewById(R.id.peak_one);
        ImageView mPeakTwo = (ImageView) view.findViewById(R.id.peak_two);
        action_overflown=(ImageButton) view.findViewById(R.id.action_overflow2);
        action_queue=(ImageButton) view.findViewById(R.id.action_queue);
        share=(ImageButton) view.findViewById(R.id.capture);
        play=(ImageButton) view.findViewById(R.id.action_overflow);
        play.setImageDrawable(moddrawble(R.drawable.ic_avn_pause_light,utls.getColortooperitem(getActivity())));
        action_queue.setImageDrawable(moddrawble(R.drawable.newplaylist,utls.getColortooperitem(getActivity())));
        action_overflown.setImageDrawable(moddrawble(R.drawable.ic_action_overflow,utls.getColortooperitem(getActivity())));
        share.setImageDrawable(moddrawble(R.drawable.social_sharen,utls.getColortooperitem(getActivity())));
        // clicplaylist unboxes this tag as a Boolean on every click, so it must be set before the
        // first click or the unboxing throws.
        action_queue.setTag(false);
        action_queue.setOnClickListener(clicplaylist);
        share.setOnClickListener(clicshare);
		play.setOnClickListener(clic);
		mPeakOne.setImageResource(R.anim.peak_meter_1);
        mPeakTwo.setImageResource(R.anim.peak_meter_2);
        // The ImageViews were given animation-list resources, so their drawables are
        // AnimationDrawables that OnStart, OnPlaypause and clic start and stop.
        mPeakOneAnimation = (AnimationDrawable) mPeakOne.getDrawable();
        mPeakTwoAnimation = (AnimationDrawable) mPeakTwo.getDrawable();
        mPeakOneAnimation.setColorFilter(utls.getColortooperitem(getActivity()),PorterDuff.Mode.SRC_IN);
        mPeakTwoAnimation.setColorFilter(utls.getColortooperitem(getActivity()),PorterDuff.Mode.SRC_IN);
        
		 if(mAdapter.size()>position&&position>-1)
		 {
			 bottom_action_bar_track_name.setText(mAdapter.get(position).get("title"));
			 bottom_action_bar_track_name.setTextColor(utls.getColortooperitem(getActivity()));
			 bottom_action_bar_artist_name.setTextColor(utls.getColortooperitem(getActivity()));
			 bottom_action_bar_artist_name.setText(mAdapter.get(position).get("author"));
			 
				Glide.load(mAdapter.get(position).get("img")).into(bottom_action_bar_album_art,1);
				
				
				simpleAdapter=new SimpleAdapterPlaylist(mAdapter, getActivity());
				listView.setAdapter(simpleAdapter);
				listView.setOnItemClickListener(this);
		 }
	}
	 
	 View.OnClickListener clic=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The icon is chosen from the state before the toggle: a player that is playing
				// now gets the play icon because Playpuaseupdatde is about to pause it. The peak
				// meters then follow the state after the toggle.
				if(playerFragment.getPlayer().isPlaying())
				{
					((ImageButton) v).setImageDrawable(moddrawble(R.drawable.ic_avn_play_light,utls.getColortooperitem(getActivity())));
					
				}
				else
				{
					((ImageButton) v).setImageDrawable(moddrawble(R.drawable.ic_avn_pause_light,utls.getColortooperitem(getActivity())));
				}
				playerFragment.Playpuaseupdatde();
				if(playerFragment.getPlayer().isPlaying())
				{
					mPeakOneAnimation.start();
					mPeakTwoAnimation.start();
				}
				else
				{
					mPeakOneAnimation.stop();
					mPeakTwoAnimation.stop();
				
				}
				
			}
		};
		View.OnClickListener clicplaylist=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both branches flip viewfliper2 to its next child; the tag records which way, and
				// the icon is tinted with the selector color while the tag is true and with the
				// bar color otherwise.
				if(!(Boolean) v.getTag())
				{
					viewfliper2.showNext();
					Drawable queueIcon=getActivity().getResources().getDrawable(R.drawable.newplaylist);
					queueIcon.setColorFilter(utls.getColorselector(getActivity()), PorterDuff.Mode.SRC_IN);
					((ImageButton) v).setImageDrawable(queueIcon);
					v.setTag(true);
					
				}
				else
				{
					Drawable queueIcon=getActivity().getResources().getDrawable(R.drawable.newplaylist);
					queueIcon.setColorFilter(utls.getColortooperitem(getActivity()), PorterDuff.Mode.SRC_IN);
					viewfliper2.showNext();
					((ImageButton) v).setImageDrawable(queueIcon);
					v.setTag(false);
				}
					
				
			}
		};
		View.OnClickListener clicshare=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showShareItemList2();
				
			}
		};
		private View.OnClickListener clicrep=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Repeat cycles 0 → 1 → 2 → 0 with matching icons; the only other view using this
				// listener is the shuffle button, which flips mrand.
				if(v.getId()==R.id.audio_player_repeat)
				{
					if(mrepete==2)
					{
						((ImageButton) v).setImageResource(R.drawable.holo_light_repeat_normalb);
						mrepete=0;
					}
					else if(mrepete==0)
					{
						((ImageButton) v).setImageResource(R.drawable.apollo_holo_light_repeat_one);
						mrepete=1;
					}
					else
					{
						((ImageButton) v).setImageResource(R.drawable.apollo_holo_light_repeat_all);
						mrepete=2;
					}
				}
				else if(mrand)
				{
					((ImageButton) v).setImageResource(R.drawable.holo_light_shuffle_normalb);
					mrand=false;
				}
				else
				{
					((ImageButton) v).setImageResource(R.drawable.apollo_holo_light_shuffle_on);
					mrand=true;
				}
			}
		};
		View.OnClickListener clicforward=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mrand)
				{
					// Shuffle picks from [0, size-1], so any entry may be chosen here. With an
					// empty list the bound is 0, and nextInt throws.
					postion=mRand.nextInt(mAdapter.size());
					PLaynewvideohiddenex(postion);
				}
				else
				{
					// Without shuffle, previous stops at the first entry: at postion 0 the click
					// does nothing.
					if(postion>0)
					{
						postion--;
						PLaynewvideohiddenex(postion);
						
					}
				}
			}
		};
		View.OnClickListener clicnext=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mrand)
				{
					postion=mRand.nextInt(mAdapter.size());
					PLaynewvideohiddenex(postion);
				}
				else
				{
					// Without shuffle, next stops at the last entry: with 5 entries and postion 4
					// the click does nothing.
					if(postion<(mAdapter.size()-1))
					{
						postion++;
						PLaynewvideohiddenex(postion);
						
					}
				}
					
				
			}
		};

	ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// A dropped connection clears the flag, so the next doBindService binds again.
			mBounded = false;
			mServer = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mBounded = true;
			PlayerPopupService2.LocalBinder mLocalBinder = (PlayerPopupService2.LocalBinder) service;
			// The player view is published statically on the service and this fragment registered
			// as its connection, so the service can reach both.
			mServer = mLocalBinder.getServerInstance();
			PlayerPopupService2.v = playerFragment;
			mServer.Setconnection(PlayerFragment_v13.this);
		}
	};

	// Receives the loaded playlist and starts playing its first item
	private Handler Loader = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			List<HashMap<String, String>> datas = (List<HashMap<String, String>>) msg.getData().getSerializable("data");
			// The handler was created with the fragment, so this runs on that thread while
			// LoadPlaylist works on a background one. An empty result changes nothing, not even
			// the loading indicator.
			if(datas.size()>0)
			{
				if(mAdapter==null)
				{
					mAdapter=new ArrayList<HashMap<String, String>>();
				}
				// the loading row comes off before the refill, or it takes the last video with it
				if(simpleAdapter!=null)
					simpleAdapter.ShowIndecator(false);
				mAdapter.clear();
				// The loader's order is kept; the first entry is marked playing and is started
				// through PLaynewvideohiddenex(0).
				for(int i=0;i<datas.size();i++)
				{
					HashMap<String, String> arr=datas.get(i);
					if(i==0)
						arr.put("postrack", "isplay");
					else
						arr.put("postrack", "isstop");
					mAdapter.add(arr);
				}
				if(simpleAdapter!=null)
				{
					simpleAdapter.Update(mAdapter);
				}
				PLaynewvideohiddenex(0);
			}
		}
	};

	private void showResults() {
		
	}
	private void setShareIntent() {
	}

	@Override
	public void OnLoaded(String idvedio) {
		
	}

	@Override
	public void OnStart(String idvedio, MediaPlayer m) {
		try {
		    // Keeps the screen on while playing; any exception, for instance animations not
		    // created yet, is dropped so playback starts regardless.
		    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			mPeakOneAnimation.start();
			mPeakTwoAnimation.start();
		} catch (Exception e) {}
	}
	
	@Override
	public void OnPlaypause(String idvedio, MediaPlayer m, boolean isPlaying) {
		// Unlike clic, the bar icon here reflects the reported state: a paused player shows the
		// play icon. The keep-screen-on flag and the peak meters follow the same state.
		if(!isPlaying)
		{
			play.setImageDrawable(moddrawble(R.drawable.ic_avn_play_light,utls.getColortooperitem(getActivity())));
			
		}
		else
		{
			play.setImageDrawable(moddrawble(R.drawable.ic_avn_pause_light,utls.getColortooperitem(getActivity())));
			
		}
		if(!isPlaying)
		{
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			mPeakOneAnimation.stop();
			mPeakTwoAnimation.stop();
		}
		else
		{
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			mPeakOneAnimation.start();
			mPeakTwoAnimation.start();
		}
		
	}

	@Override
	public void OnZoomPinch(float startingSpan,ScaleGestureDetector detector) {
		
	}

	@Override
	public void OnPuase(String idvedio, MediaPlayer m) {
		mPeakOneAnimation.stop();
		mPeakTwoAnimation.stop();
	}

	@Override
	public void OnStartLoading(String idvedio, MediaPlayer m) {
	}

	@Override
	public void OnEndLoading(String idvedio, MediaPlayer m) {
		
	}

	@Override
	public void OnComplete(String idvedio, MediaPlayer m) {
		
		if(mrand)
		{
			// Same shuffle bound as the next/previous buttons: with mAdapter of size 5 this picks
			// an index from 0 to 4.
			postion=mRand.nextInt(mAdapter.size());
			PLaynewvideohiddenex(postion);
		}
		else
		{
			// Repeat-one restarts the same MediaPlayer without reloading; repeat-all wraps, so
			// with 3 entries and postion 2 playback goes to 0; otherwise playback advances until
			// the last entry and then stops.
			if(mrepete==1)
			{
				playerFragment.getPlayer().start();
			}
			else if(mrepete==2)
			{
				if(postion==mAdapter.size()-1)
				{
					postion=0;
					PLaynewvideohiddenex(postion);
				}
				else
				{
					postion++;
					PLaynewvideohiddenex(postion);
				}
					
				
			}
			else
			{
				if(postion<(mAdapter.size()-1))
				{
					postion++;
					PLaynewvideohiddenex(postion);
					
				}
			}
			
				
		}
	}

	@Override
	public void OnPrepared(String idvideo, MediaPlayer m) {
			// After the shared prepare work the holder's placeholder background is cleared and the
			// queue list scrolls toward postion.
			onprepardmedia(idvideo, m);
		playerFragment.holder.setBackgroundColor(0);
		listView.smoothScrollToPosition(postion);
		
	}
	
	
	/**
	 * Runs on every prepare: it switches the surface to audio mode, marks the media prepared for
	 * the shake and caching hand-offs, and republishes the player to the service when one is
	 * bound.
	 */
	void onprepardmedia(String idvideo, MediaPlayer m)
	{
		if(Build.VERSION.SDK_INT>=11)
		{
			try {
				Intent ii = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
				
				
				ii.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, m.getAudioSessionId());
				ii.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getActivity().getPackageName());
			} catch (Exception e) {
				
			}
			
		}
		playerFragment.SettypeSurface(VideoView.StillAudio);
		setShareIntent();
		praped=true;
		if(mServer!=null)
			PlayerPopupService2.v=playerFragment;
		// Only the first prepare of a new id writes history from the first item of the info tab's
		// adapter, with errors such as the tab not loaded yet printed and skipped, and then seeks:
		// a popup hand-back resumes at duration, otherwise a positive bookmark is used when
		// bookmarks are enabled.
		if(!Vedio_ID_temp.equals(Vedio_ID))
		{
			try {
				database.insertHistory(Vedio_ID,(String)gr.mAdapter.getItem(0).get("title"),(String)gr.mAdapter.getItem(0).get("author"), (String)gr.mAdapter.getItem(0).get("published"), utls.GetImageLocation("http://www.youtube.com/watch?v="+Vedio_ID), (String)gr.mAdapter.getItem(0).get("viewCount"), (String)gr.mAdapter.getItem(0).get("numLikes"), (String)gr.mAdapter.getItem(0).get("numDislikes"), (String)gr.mAdapter.getItem(0).get("duration"),(String)gr.mAdapter.getItem(0).get("channelId"));
			} catch (Exception e) {
			e.printStackTrace();
			}
			if(mSwipeyTabs!=null)
				mSwipeyTabs.setShouldExpand(true);
			newload=false;
			Vedio_ID_temp=Vedio_ID;
			
			if(type.equals("Popup"))
			{
		
				playerFragment.getPlayer().seekTo((int)duration);
			
				type="Normal";
			}
			else if(bookmarkPosition>0&&utls.getBook(act))
				playerFragment.getPlayer().seekTo(bookmarkPosition);
	
		}   
		else if(!type.equals("Popup"))
		{
			
		}
		// Refreshes the info tab and takes title and userId from it; userId is what the
		// More_From_User tab queries.
		try {
			gr.loadinfo();
			title=(String)gr.mAdapter.getItem(0).get("title");
			userId=(String)gr.mAdapter.getItem(0).get("userId");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void OnNext(String idvideo, MediaPlayer m,int postion) {
		
	}
	
	@Override
	public void OnPrevious(String idvideo, MediaPlayer m,int pos) {
		
	}

	@Override
	public void OnUpdatetime(String idvideo, MediaPlayer m) {
		
	}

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

	@Override
	public void Onselectres(String url, int res) {
		// Marks the active resolution as checked in both resolution popups; res is used as the
		// menu item id.
		if(popup!=null)
			popup.getMenu().findItem(res).setChecked(true);
	
		if(popup2!=null)
			popup2.getMenu().findItem(res).setChecked(true);
	}
	private PopupMenu popup;
	PopupMenu.OnMenuItemClickListener pop=new PopupMenu.OnMenuItemClickListener() {
		
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// Each resolution item's id is passed as the resolution to SelectReslution;
			// OnresAvilable sets _videoMediaController and attaches this listener together, so the
			// controller exists whenever the listener can fire.
			_videoMediaController.SelectReslution(item.getItemId(), true,true);
			return false;
		}
	};
	PopupMenu.OnMenuItemClickListener pop3=new PopupMenu.OnMenuItemClickListener() {
		
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// Handles the overflow popup built by addsubMenu, whose item ids match these cases;
			// the returned boolean tells PopupMenu whether the click was consumed.
			switch (item.getItemId()) {
			case 5:
				Intent I=new Intent(getActivity(),UserSettingActivity.class);
				startActivityForResult(I, 1);
				return false;
			case 6:
				Intent browserIntent = new Intent(Intent.ACTION_VIEW , Uri.parse("https://social.example/player-page"));
				startActivity(browserIntent);
				return true;
			case 7:
				Intent ig=new Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL");
				ig.putExtra("android.media.extra.AUDIO_SESSION", playerFragment.getPlayer().getMediaplayer().getAudioSessionId());
				try{startActivityForResult(ig, 0);}catch(android.content.ActivityNotFoundException ex){}
				return true;
			case 8:
				// The android.content clipboard exists from API 11; older versions use the
				// android.text one.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { 
					ClipboardManager  clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("Video Url", "https://www.youtube.com/watch?v="+Vedio_ID);
					clipboard.setPrimaryClip(clip);
				} else {
				    android.text.ClipboardManager  clipboard = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				    clipboard.setText("https://www.youtube.com/watch?v="+Vedio_ID);
				}
				
				Toast.makeText(getActivity(), "Copied", Toast.LENGTH_SHORT).show();
				return false;
			case 10:
				// Clearing frommenu before moving the task back makes onPause and onStop keep
				// playback in the service when a queue exists and the home setting is 1.
				playerFragment.SettypeSurface(VideoView.StillAudio);
				frommenu=false;
				getActivity().moveTaskToBack(true);
				return true;
			case 18:
				new Quickopration(getActivity(), true, "Fav", Vedio_ID);
				return true;
			case 19:
				new Quickopration(getActivity(), true, "PlayList", Vedio_ID);
				return true;
			case 20:
				// Copies only the download URL, size, extension and title into a new item and
				// queues it on the shared Setting.mAdapter, creating that adapter on first use
				// with this fragment as its listener; nothing is queued while the player has no
				// valid URL.
				YoutubeItem yot=new YoutubeItem();
				urlv =playerFragment.GetDataUrlValid();
				if(urlv!=null)
				{
					yot.DownloadUrl=urlv.DownloadUrl;
					yot.VedioSize=urlv.VedioSize;
					yot.Extention=urlv.Extention;
					yot.Title=urlv.VedioTitle;
					if(Setting.mAdapter!=null)
					{
						Setting.mAdapter.AddUrlCashing(yot,Vedio_ID);
					}
					else
					{
						Setting.mAdapter= new AdabterCashing(getActivity(),PlayerFragment_v13.this);
						Setting.mAdapter.AddUrlCashing(yot,Vedio_ID);
					}
				
				}
				return true;
			case 21:
				new Quickopration(getActivity(), true, "Watch", Vedio_ID);
				return true;
			case 23:
				// Closes the player: the pane starts collapsing, the fragment is removed right
				// away, and 600 ms later the pane is hidden and its second child set to GONE; the
				// delayed runnable uses only slide, so it can run after removal.
				slide.collapsePane();
				mAdapter=null;
				playerFragment.resete();
				playerFragment.m=null;
				Handler handl=new Handler();
				handl.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						slide.hidePane();
						slide.getChildAt(1).setVisibility(View.GONE);
						
					}
				}, 600);
				getSupportFragmentManager().beginTransaction().remove(PlayerFragment_v13.this).commit();
				return true;
			case 190:
				 Intent i=new Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL");
				i.putExtra("android.media.extra.AUDIO_SESSION", playerFragment.getPlayer().getMediaplayer().getAudioSessionId());
				try{startActivityForResult(i, 100);}catch(android.content.ActivityNotFoundException ex){}
				return true;
			case 223:
				if(playerFragment!=null)
				{
					playerFragment.LoadListsubtitle();
					
				}
				return true;
			case 1000:
				return true;
			default:
				return false;
			}
		}
	};

	@Override
	public void OnresAvilable(List<YoutubeItem> urls, Object videoMediaController) {
		ImageButton setting = this.setting;
		// Called once the player knows its resolutions. The settings and overflow buttons get
		// their click handlers only here; the handler builds the two resolution popups and the
		// overflow popup anchored to those buttons, stores the controller used by pop and
		// onResume, and prunes the resolution entries in both popups.
		this.setting.setOnClickListener(new View.OnClickListener() {
			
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
			popup=new PopupMenu(getActivity(), this.setting);
			popup2=new PopupMenu(getActivity(), setting2);
			popup3=new PopupMenu(getActivity(), action_overflow);
		} catch (Exception e) {
			
		}
		addsubMenu(popup3.getMenu());
		popup3.setOnMenuItemClickListener(pop3);
		_videoMediaController=(VideoViewEx13.VideoMediaController) videoMediaController;
		_videoMediaController.RemoveUnnessaryRelutionMenu(popup);
		_videoMediaController.RemoveUnnessaryRelutionMenu(popup2);
		popup.setOnMenuItemClickListener(pop);
		popup2.setOnMenuItemClickListener(pop);
	}
	void addsubMenu(Menu subMenu )
	{
		// Rebuilt from empty each time; Watch Offline (20) appears only when utls.CheckFirst is
		// false, and the order values 7, 8 and 9 place equalizer, copy and clear after the items
		// with order 5.
		subMenu.clear();
		subMenu.add(0, 18, 5, getResources().getString(R.string.Add_to_Favourites));
		subMenu.add(0, 19, 5, getResources().getString(R.string.Add_to_PlayList));
		if(!utls.CheckFirst(getActivity()))
			subMenu.add(0, 20, 5, getResources().getString(R.string.Add_to_Watch_Offline));
		subMenu.add(0, 21, 5, getResources().getString(R.string.Add_to_WatchLater));
		subMenu.add(0, 223, 5, getResources().getString(R.string.CC));
		subMenu.add(0, 10, 5, getResources().getString(R.string.Hide_App));
		subMenu.add(0, 7, 7, getResources().getString(R.string.eqalizer));
		subMenu.add(0, 8, 8, getResources().getString(R.string.Copy_Url));
	subMenu.add(0, 23, 9, getResources().getString(R.string.clear));
	
	}
	
	
	@Override
	public void OnFullScreen(boolean Full,MediaPlayer mp,boolean fromuser) {
	
		this.fromuser=fromuser;
		if(main!=null)
		{
			main.isFull=Full;
		}
		isFull=Full;
		// Entering full screen hides the tab area, disables sliding so the panel cannot be
		// dragged, lays the translucent holder (alpha 150) over the bar and, for a change not made
		// by the user while open is false, lets the sensor rotate the screen.
		if(Full)
		{	
			layout.setVisibility(View.GONE);
			slide.setSlidingEnabled(false);
			normal=false;
			holderDrawable.setAlpha(150);
			if(holderDrawable!=null)
			{
				bootom.setBackgroundDrawable(holderDrawable);
				playerFragment.hide();
			}
			playerFragment.SetLocked(false);
			playerFragment.SetOriantation(false);
			if(!fromuser)
			{
				if(!open)
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
			
			
				
		}
		else
		{
			// Leaving full screen restores the tab area to MATCH_PARENT, re-enables dragging by
			// the bar, creates the animators if needed and slides the bar back to translationY 0.
			normal=true;
			slide.setSlidingEnabled(true);
			slide.setDragView(bootom);
			layout.setVisibility(View.VISIBLE);
			bootom.setVisibility(View.VISIBLE);
				
			
			playerFragment.getLayoutParams();
			this.fromuser=false;
			ViewGroup.LayoutParams pp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			 layout.setLayoutParams(pp);
				layout.requestLayout();
				
			playerFragment.SetSlider(false);
			playerFragment.SetLocked(false);
			playerFragment.SetOriantation(false);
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
	public void OnMinimize(MediaPlayer mp,List<YoutubeItem> urls,YoutubeItem  urlv,String path,String title,String typemim,String Mode) {
		
	}
	@Override
	public void OnCashing(List<YoutubeItem> urls,YoutubeItem  urlv) {
		urlv.Publish_Video=Vedio_ID;
		int y=1;
		
		 if(y==1)
		{
			// The presspop setting chooses the hand-off. 0: only once prepared is the player
			// passed through Setting, the popup started and this panel closed by finish. 1: the
			// player is passed either way, the popup gets the URI only if prepared, and finish
			// always runs. 2: a popup opens without the player being handed over and this panel
			// stays.
			if(utls.getPresspop(getActivity())==0)
				{
					Setting.mUri=playerFragment.getPlayer().mUri();
					Setting.v=null;
					Setting.mMediaPlayer=playerFragment.getPlayer().getMediaplayer();
					Setting.mCastManager=playerFragment.mCastManager;
					playerFragment.SettypeSurface(VideoView.StillBuffer);
					if(praped)
					{
						playerFragment.SettypeSurface(VideoView.StillBuffer);
						new PopPlayerManegar(getActivity(),urls,urlv,(int)playerFragment.GetDauration(),(Integer)utls.getAspectpop(getActivity())[0],(Double) utls.getAspectpop(getActivity())[1],Setting.mUri);	
							frommenu=true;
							finish();
					}
					
				}
			
			else
				if(utls.getPresspop(getActivity())==1)
				{
					Setting.mUri=playerFragment.getPlayer().mUri();
					Setting.mCastManager=playerFragment.mCastManager;
					Setting.mMediaPlayer=playerFragment.getPlayer().getMediaplayer();
					if(!praped)
					{
						
						new PopPlayerManegar(getActivity(),urls,urlv,(int)playerFragment.GetDauration(),(Integer)utls.getAspectpop(getActivity())[0],(Double) utls.getAspectpop(getActivity())[1],false);	
					}
					else
					{
						playerFragment.SettypeSurface(VideoView.StillBuffer);
						new PopPlayerManegar(getActivity(),urls,urlv,(int)playerFragment.GetDauration(),(Integer)utls.getAspectpop(getActivity())[0],(Double) utls.getAspectpop(getActivity())[1],Setting.mUri);	

					}
					finish();
					
				}
				else
				if(utls.getPresspop(getActivity())==2)
				{
					new PopPlayerManegar(getActivity(),urls,urlv,(int)playerFragment.GetDauration(),(Integer)utls.getAspectpop(getActivity())[0],(Double) utls.getAspectpop(getActivity())[1],false);	
					
				}
		}
		
	}
	private void finish()
	{
		// need 5 tells onPanelCollapsed, when the collapse started here is reported, to hide the
		// pane and give the player a fresh MediaPlayer; the queue is cleared and the service
		// unbound.
		need=5;
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		slide.collapsePane();
		mAdapter.clear();
		doUnbindService();
		
	}
	@Override
	public void OnMore(View v,List<YoutubeItem> urls,YoutubeItem urlv) {
		
	}

	@Override
	public void Ondownload(String idvedio, String type) {
		
	}

	public void PLaynewvideo(Bundle getExtras)
	{
		bundle=getExtras;
		// postion is advanced before anything else; a popup hand-back plays at once, and any other
		// type is stored in bundle and run by PLaynewvideohidden when the panel next expands.
		postion++;
		try {
			type=bundle.getString("Type");
		} catch (Exception e) {
			
		}
		if(type.equals("Popup"))
			PLaynewvideohiddennew(getExtras);
		else 
			need=2;
	}
	public void PLaynewvideoplay(String idp,boolean auth)
	{
		// Only records the playlist request; onPanelExpanded calls AddPlayList with these values.
		need=6;
		this.idp=idp; 
		this.auth=auth;
	}
	public void PLaynewvideohidden(Bundle getExtras)
	{
		// Appends the item from "array" to the queue as the only "isplay" entry and makes it
		// postion, so with 3 queued entries the new one gets index 3. The whole method does
		// nothing while playerFragment is null.
		if(playerFragment!=null)
		{
			
			
			if(mAdapter==null)
			{
				mAdapter=new ArrayList<HashMap<String, String>>();
	
			}
			if(getExtras.getSerializable("array")!=null)
			{
				for(int i=0;i<mAdapter.size();i++)
				{
					mAdapter.get(i).put("postrack", "isstop");
				}
					
				HashMap<String, String> arr=(HashMap<String, String>) getExtras.getSerializable("array");
				arr.put("postrack", "isplay");
				mAdapter.add(arr);
				postion=mAdapter.size()-1;
			}
		
			Setting.Vedio_ID = getExtras.getString("ID");
			Vedio_ID = getExtras.getString("ID");
		
		try {
			
			type=getExtras.getString("Type");
			title=getExtras.getString("title");
			userId=getExtras.getString("IDU");
			duration=getExtras.getLong("duration");
		} catch (Exception e) {
			
		}
		
		playerFragment.resete();
		pager.setCurrentItem(0, true);
		bookmarkPosition=databaseBook.getBookmarks(Vedio_ID);
		// A popup hand-back rebuilds the bar now and reuses Setting's MediaPlayer; other types
		// load by id after 300 ms and reset type to "Normal".
		if (type.equals("Popup")) 
		{
			adapter.notifyDataSetChanged();
			setup(getView(),mAdapter.size()-1);
			
			if((utls.getsmooth(getActivity())||Build.VERSION.SDK_INT>=17)&&Setting.mMediaPlayer!=null&&Setting.mUri!=null)
				try {
					playerFragment.SetMediaplayer(Setting.mMediaPlayer,Setting.mUri);
				} catch (Exception e) {
					
				}
			playerFragment.SetUrlsMenual((YoutubeItem)getExtras.getSerializable("urlv"), (List<YoutubeItem>)getExtras.getSerializable("urls"), (int)duration);
			
		}
		else
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					adapter.notifyDataSetChanged();
				
					playerFragment.SetIdVedio(Vedio_ID,(String)utls.getResluotion(getActivity())[0],(Integer)utls.getResluotion(getActivity())[1],utls.Acctoken);
					type="Normal";
					setup(getView(),mAdapter.size()-1);
					
				}
			}, 300);
		setShareIntent();
		}
	}
	
	public void PLaynewvideohiddenpop(Bundle getExtras)
	{
		// Reattaches a popup's player to this view without touching the queue or postion: for a
		// "Popup" type it looks the player view up again, reuses Setting's MediaPlayer when
		// present, registers the listeners again and sets starter after applying the URL list.
		if(playerFragment!=null)
		{
			playerFragment=(VideoViewEx13) getView().findViewById(R.id.youtube_view);
				
			Vedio_ID = getExtras.getString("ID");
			try {
				type=getExtras.getString("Type");
				
				title=getExtras.getString("title");
				userId=getExtras.getString("IDU");
				duration=getExtras.getLong("duration");
			} catch (Exception e) {
				
			}
			if(type.equals("Popup"))
			{
				if(Setting.mMediaPlayer!=null&&Setting.mUri!=null)
				try {
					playerFragment.SetMediaplayer(Setting.mMediaPlayer,Setting.mUri);
				} catch (Exception e) {
					
				}
			
				playerFragment.SetOnActionTouch(this);
				playerFragment.SetOnActionFull(this);
				playerFragment.SetPlayerlestiner(this);
				playerFragment.setLoaderVideo(this);
				playerFragment.SetUrlsMenual((YoutubeItem)getExtras.getSerializable("urlv"), (List<YoutubeItem>)getExtras.getSerializable("urls"), (int)duration);
				playerFragment.starter=true;
			}
			
			setShareIntent();
			}
	}
	
	/*
	 * NextVideo
	 */
	public void PLaynewvideohiddennew(final Bundle getExtras)
	{
		// Plays the bundle's video without adding it to the queue or moving postion; the popup
		// branch applies Setting's MediaPlayer and the URL list through runOnUiThread, and the
		// other branch loads by id after 300 ms.
		Setting.Vedio_ID = getExtras.getString("ID");
		Vedio_ID = getExtras.getString("ID");
	
	try {
		
		type=getExtras.getString("Type");
		title=getExtras.getString("title");
		userId=getExtras.getString("IDU");
		duration=getExtras.getLong("duration");
	} catch (Exception e) {
		
	}
	playerFragment.resete();
	pager.setCurrentItem(0, true);
	bookmarkPosition=databaseBook.getBookmarks(Vedio_ID);
	
	if (type.equals("Popup")) 
	{
		adapter.notifyDataSetChanged();
		setup(getView(),mAdapter.size()-1);
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if((utls.getsmooth(getActivity())||Build.VERSION.SDK_INT>=17)&&Setting.mMediaPlayer!=null&&Setting.mUri!=null)
					try {
						playerFragment.SetMediaplayer(Setting.mMediaPlayer,Setting.mUri);
					} catch (Exception e) {
						
					}
				playerFragment.SetUrlsMenual((YoutubeItem)getExtras.getSerializable("urlv"), (List<YoutubeItem>)getExtras.getSerializable("urls"), (int)duration);
				
			}
		});
	}
	else
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				adapter.notifyDataSetChanged();
			
				playerFragment.SetIdVedio(Vedio_ID,(String)utls.getResluotion(getActivity())[0],(Integer)utls.getResluotion(getActivity())[1],utls.Acctoken);
				type="Normal";
				setup(getView(),mAdapter.size()-1);
				
			}
		}, 300);
	setShareIntent();
}
	void doBindService()
	{
		if(!mBounded)
		{
			// BIND_AUTO_CREATE creates the service if it is not running; onServiceConnected later
			// sets mBounded again.
			getActivity().bindService(new Intent(getActivity(), PlayerPopupService2.class), mConnection, Context.BIND_AUTO_CREATE);
			mBounded=true;
		}
	}
	void doUnbindService()
	{
		if(mBounded)
		{
			getActivity().unbindService(mConnection);
			mBounded=false;
		}
	}
	@Override
	public void onPanelSlide(View panel, float slideOffset) {
		// Any drag marks the bar as not dismissable until the panel reports collapsed again, and
		// records the offset.
		canDismiss=false;
		this.slideOffset=slideOffset;
	}
	@Override
	public void onPanelCollapsed(View panel) {
		// Collapsed, the user's rotation setting applies. With need 5 from finish the pane is
		// hidden and the player given a new MediaPlayer on the old URI; otherwise the flipper
		// returns to its first view, the share button is hidden and utls.ShowAdss runs.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
		canDismiss=true;
		if(need==5)
		{
			slide.hidePane();
			slide.getChildAt(1).setVisibility(View.GONE);
			playerFragment.SetMediaplayer(new MediaPlayer(),playerFragment.getPlayer().mUri());
			playerFragment.m=null;
			need=-1;
		}
		else
		{
			viewfliper.setInAnimation(getActivity(), R.anim.fadein);
			viewfliper.setOutAnimation(getActivity(), R.anim.fadeout);
			if(viewfliper.getCurrentView().getId()!=R.id.view_first)
			{
				if(share!=null)
					share.setVisibility(View.GONE);
				viewfliper.showNext();
			}
			utls.ShowAdss(getActivity());
		}
	}
	public void showShareItemList2()
	{
		Intent sharingIntent=new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v="+Vedio_ID);
		if(playerFragment!=null&&playerFragment.titles!=null)
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, playerFragment.titles);
		getActivity().startActivity(Intent.createChooser(sharingIntent, getActivity().getResources().getString(R.string.application_name)));
	}
	@Override
	public void onPanelExpanded(View panel) {
		// Expanded, the sensor controls rotation and the flipper shows its second view with the
		// share button. Then a deferred request runs once: a first launch that set need 1 in
		// onCreateView runs Setup here with the fragment's arguments.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		viewfliper.setInAnimation(getActivity(), R.anim.fadein);
		viewfliper.setOutAnimation(getActivity(), R.anim.fadeout);
		if(viewfliper.getCurrentView().getId()==R.id.view_first)
		{
			if(share!=null)
				share.setVisibility(View.VISIBLE);
			viewfliper.showNext();
		}
		if(need==1)
		{
			Setup(getView(),getArguments());
			need=0;
		}
		else if(need==2)
		{
			PLaynewvideohidden(bundle);
			need=0;
		}
		else if(need==6)
		{
			AddPlayList(idp,auth);
			need=0;
		}
	}
	@Override
	public void onPanelAnchored(View panel) {
		
	}
	void onConfiguration(Configuration newConfig)
	{
		try {
			newConfigs=newConfig;
			// Reacts only to rotations not started by the user while the panel is expanded, and
			// only when the landscape setting is on: landscape switches the player to landscape
			// unless stoprot is set while open is false, and portrait switches it back unless
			// stoprot is set. A failure on the portrait path requests sensor rotation if the
			// orientation setting is 0; any other exception is swallowed.
			if(!fromuser&&slide.isExpanded())
			{
				if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE)
				{
					land=1;
					if(utls.getLand(getActivity()))
					{
						sensor=true;
						if(stoprot&&!open)
							return;
						playerFragment.setlandscapenew(true);
					}
				}
				else if(newConfig.orientation==Configuration.ORIENTATION_PORTRAIT)
				{
					land=0;
					if(utls.getLand(getActivity()))
					{
						sensor=true;
						try {
							if(!stoprot)
								playerFragment.setlandscapenew(false);
						} catch (Exception e) {
							if(utls.getOriatation(getActivity())==0)
								getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
			
		}
	}
	public boolean OptionsItemSelected(MenuItem item)
	{
		// Action-bar counterpart of pop3, active only in full screen and returning false
		// otherwise. Its ids match onCreateOptionsMenu: 23 opens the URL dialog instead of
		// closing, 1000 destroys the surface and calls finish, and Hide App (10) sets frommenu
		// true, so onPause and onStop then take their release branch.
		if(isFull)
		{
			switch (item.getItemId()) {
			case 5:
				Intent I=new Intent(getActivity(),UserSettingActivity.class);
				startActivityForResult(I, 1);
				return false;
			case 6:
				Intent browserIntent = new Intent(Intent.ACTION_VIEW , Uri.parse("https://social.example/player-page"));
				startActivity(browserIntent);
				return true;
			case 7:
				Intent ig=new Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL");
				ig.putExtra("android.media.extra.AUDIO_SESSION", playerFragment.getPlayer().getMediaplayer().getAudioSessionId());
				try{startActivityForResult(ig, 0);}catch(android.content.ActivityNotFoundException ex){}
				return true;
			case 8:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { 
					ClipboardManager  clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("Video Url", "https://www.youtube.com/watch?v="+Vedio_ID);
					clipboard.setPrimaryClip(clip);
				} else {
				    android.text.ClipboardManager  clipboard = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				    clipboard.setText("https://www.youtube.com/watch?v="+Vedio_ID);
				}
				return false;
			case 10:
				playerFragment.SettypeSurface(VideoView.StillAudio);
				frommenu=true;
				getActivity().moveTaskToBack(true);
				return true;
			case 18:
				new Quickopration(getActivity(), true, "Fav", Vedio_ID);
				return true;
			case 19:
				new Quickopration(getActivity(), true, "PlayList", Vedio_ID);
				return true;
			case 20:
				YoutubeItem yot=new YoutubeItem();
				urlv =playerFragment.GetDataUrlValid();
				if(urlv!=null)
				{
					yot.DownloadUrl=urlv.DownloadUrl;
					yot.VedioSize=urlv.VedioSize;
					yot.Extention=urlv.Extention;
					yot.Title=urlv.VedioTitle;
					if(Setting.mAdapter!=null)
					{
						Setting.mAdapter.AddUrlCashing(yot,Vedio_ID);
					}
					else
					{
						Setting.mAdapter= new AdabterCashing(getActivity(),this);
						Setting.mAdapter.AddUrlCashing(yot,Vedio_ID);
					}
				}
				return true;
			case 21:
				new Quickopration(getActivity(), true, "Watch", Vedio_ID);
				return true;
			case 23:
				createExampleDialog().show();
				return true;
			case 190:
				Intent i=new Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL");
				i.putExtra("android.media.extra.AUDIO_SESSION", playerFragment.getPlayer().getMediaplayer().getAudioSessionId());
				try{startActivityForResult(i, 100);}catch(android.content.ActivityNotFoundException ex){}
				return true;
			case 223:
				if(playerFragment!=null)
					playerFragment.LoadListsubtitle();
				return true;
			case 1000:
				playerFragment.SettypeSurface(VideoView.DestroySurface);
				finish();
				return true;
			default:
				break;
			}
		}
		return false;
	}
	@Override
	public void OnChangeAdabter(CashingDataSource database, String text) {
		
	}
	private Dialog createExampleDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(getResources().getString(R.string.Open_Url));
		builder.setMessage(getResources().getString(R.string.Enter_Full));
		
		// Use an EditText view to get user input.
		final EditText input = new EditText(getActivity());
		input.setId(33909);
		builder.setView( input);
		
		builder.setPositiveButton(getResources().getString(R.string.Open), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String value = input.getText().toString();
				// Empty input is ignored. Text containing "youtube" is passed to utls.GetBwtTex
				// with the markers "v=" and "&" and the result becomes the id; any other text is
				// used as the id unchanged and also resets type to "Normal". Both paths load
				// without the access token and rebuild the tabs.
				if(!value.equals(""))
				if(value.contains("youtube"))
				{
					String v=utls.GetBwtTex(value, "v=","&");
					Vedio_ID =v;
					playerFragment.SetIdVedio(Vedio_ID,(String)utls.getResluotion(getActivity())[0],(Integer)utls.getResluotion(getActivity())[1]);
					pager.setCurrentItem(0, true);
					adapter.notifyDataSetChanged();
				}
				else
				{
					Vedio_ID =value;
					playerFragment.SetIdVedio(Vedio_ID,(String)utls.getResluotion(getActivity())[0],(Integer)utls.getResluotion(getActivity())[1]);
					type="Normal";
					pager.setCurrentItem(0, true);
					adapter.notifyDataSetChanged();
					
				}
			}
		});
		
		builder.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		
		return builder.create();
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Builds the action-bar menu only in full screen, clearing it first: the cast route
		// button, a More submenu whose ids OptionsItemSelected handles, and an overflow icon
		// chosen by the style setting. Watch Offline (20) is added only when utls.CheckFirst is
		// false.
		if(isFull)
		{
			menu.clear();
			inflater.inflate(R.menu.unvisible, menu);
			if(mCastManager!=null)
			{
				mediaRouteMenuItem=mCastManager.addMediaRouterButton(menu, R.id.media_route_menu_item);
				if(playerFragment!=null)
					playerFragment.ConnectCast(mCastManager);
			}
			SubMenu subMenu=menu.addSubMenu(1, 0, 101, "More");
			itemshare=menu.findItem(R.id.action_share);
			mShareActionProvider=(ShareActionProvider) MenuItemCompat.getActionProvider(itemshare);
			SearchManager systemService=(SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
			msub=menu.findItem(R.id.menu_searc);
			if(utls.getStyle(getActivity()))
			{
			}
			subMenu.add(0, 18, 5, getResources().getString(R.string.Add_to_Favourites));
			subMenu.add(0, 19, 5, getResources().getString(R.string.Add_to_PlayList));
			if(!utls.CheckFirst(getActivity()))
				subMenu.add(0, 20, 5, getResources().getString(R.string.Add_to_Watch_Offline));
			subMenu.add(0, 21, 5, getResources().getString(R.string.Add_to_WatchLater));
			subMenu.add(0, 223, 5, getResources().getString(R.string.CC));
			subMenu.add(0, 10, 5, getResources().getString(R.string.Hide_App));
			subMenu.add(0, 5, 5, getResources().getString(R.string.Settings));
			subMenu.add(0, 7, 7, getResources().getString(R.string.eqalizer));
			subMenu.add(0, 8, 8, getResources().getString(R.string.Copy_Url));
			subMenu.add(0, 23, 9, getResources().getString(R.string.Open_Url));
			MenuItem subMenuItem=subMenu.getItem();
			if(utls.getStyle(getActivity())&&isFull)
				subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
			else
				subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);
			if(Build.VERSION.SDK_INT>=11)
				subMenuItem.setShowAsAction(2);
			else
				subMenuItem.setShowAsAction(10);
			setShareIntent();
		}
	}
	public boolean onCreateOptionsMenu(Menu menu,SearchView.OnSuggestionListener ons,SearchView.OnQueryTextListener ontex,MenuItemCompat.OnActionExpandListener onaction) {
		// Same menu as the override, but inflated through the activity's inflater without clearing
		// the menu first; it returns true when it built the menu and false outside full screen.
		if(isFull)
		{
			getActivity().getMenuInflater().inflate(R.menu.unvisible, menu);
			if(mCastManager!=null)
			{
				mediaRouteMenuItem=mCastManager.addMediaRouterButton(menu, R.id.media_route_menu_item);
				if(playerFragment!=null)
					playerFragment.ConnectCast(mCastManager);
			}
			SubMenu subMenu=menu.addSubMenu(1, 0, 101, "More");
			itemshare=menu.findItem(R.id.action_share);
			mShareActionProvider=(ShareActionProvider) MenuItemCompat.getActionProvider(itemshare);
			SearchManager systemService=(SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
			msub=menu.findItem(R.id.menu_searc);
			if(utls.getStyle(getActivity()))
			{
			}
			subMenu.add(0, 18, 5, getResources().getString(R.string.Add_to_Favourites));
			subMenu.add(0, 19, 5, getResources().getString(R.string.Add_to_PlayList));
			if(!utls.CheckFirst(getActivity()))
				subMenu.add(0, 20, 5, getResources().getString(R.string.Add_to_Watch_Offline));
			subMenu.add(0, 21, 5, getResources().getString(R.string.Add_to_WatchLater));
			subMenu.add(0, 223, 5, getResources().getString(R.string.CC));
			subMenu.add(0, 10, 5, getResources().getString(R.string.Hide_App));
			subMenu.add(0, 5, 5, getResources().getString(R.string.Settings));
			subMenu.add(0, 7, 7, getResources().getString(R.string.eqalizer));
			subMenu.add(0, 8, 8, getResources().getString(R.string.Copy_Url));
			subMenu.add(0, 23, 9, getResources().getString(R.string.Open_Url));
			MenuItem subMenuItem=subMenu.getItem();
			if(utls.getStyle(getActivity())&&isFull)
				subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
			else
				subMenuItem.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);
			if(Build.VERSION.SDK_INT>=11)
				subMenuItem.setShowAsAction(2);
			else
				subMenuItem.setShowAsAction(10);
			setShareIntent();
			return true;
		}
		return false;
	}
	void showLanguageDialog(List<String> listlang) {
		
		
		// Lists the subtitle languages and adds "My Language" as the last row. Picking an earlier
		// row loads that index; the last row loads index 0 with the device locale's language, so
		// with 3 languages row 3 uses the locale.
		AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
        builderSingle.setIcon(R.drawable.viral1_gradient);
        builderSingle.setTitle("Select Language :");
        final ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_singlechoice);
        for(int i=0;i<listlang.size();i++)
        languageAdapter.add(listlang.get(i));
        languageAdapter.add("My Language");

        builderSingle.setAdapter(languageAdapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
               
            	if(which<languageAdapter.getCount()-1)
            		playerFragment.LoadLang(which);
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
		// position 0 is the header with the player controls
		if(pos>0)
			PLaynewvideohiddenex(pos-1);
	}
	@Override
	public void OnFullShow() {
		// The animators exist only after init has run; before that the null access throws and is
		// ignored.
		try {
			_quick_return_bar_return_animator.start();
			_quick_return_bar_hide_animator.cancel();
		} catch (Exception e) {
			
		}
	}
	@Override
	public void OnFullHide() {
		try {
			// init runs first here so the hide animation has an animator even if full screen has
			// not been left yet.
			init();
			_quick_return_bar_return_animator.cancel();
			_quick_return_bar_hide_animator.start();
		} catch (Exception e) {
			
		}
	}
	public void AddPlayList(String uri,boolean auth)
	{
		// The indicator is shown before the background thread starts; Loader receives the result
		// on this fragment's thread.
		if(simpleAdapter!=null)
			simpleAdapter.ShowIndecator(true);
		new Thread(new LoadPlaylist(getActivity(), uri, auth)).start();
	}
	public void Addtonext(HashMap<String, String> arr)
	{
		// Appends at the end of the queue, creating it if needed; postion and the playing entry
		// are unchanged.
		if(mAdapter==null)
			mAdapter=new ArrayList<HashMap<String, String>>();
		mAdapter.add(arr);
		if(simpleAdapter!=null)
			simpleAdapter.notifyDataSetChanged();
		Toast.makeText(getActivity(), "Added To Playlist", 200).show();
	}
	public void PLaynewvideohiddenex(final int pos)
	{
		// Central play-by-index path used by next, previous, completion, list clicks and the
		// playlist loader. The first call without a list adapter also attaches the tab pager,
		// which playlist mode skipped in Setup. pos must be a valid mAdapter index because the id
		// is read from it at once; the load and the bar rebuild follow 300 ms later.
		if(playerFragment!=null)
		{
			if(simpleAdapter==null)
			{
				simpleAdapter=new SimpleAdapterPlaylist(mAdapter, getActivity());
				pager.setAdapter(adapter);
				mSwipeyTabs.setViewPager(pager);
			}
			simpleAdapter.Seek(pos);
			postion=pos;
			Setting.Vedio_ID = mAdapter.get(pos).get("IdVedio");
			Vedio_ID = Setting.Vedio_ID;
			try {
				type="Normal";
				title=mAdapter.get(pos).get("title");
			} catch (Exception e) {
				
			}
			playerFragment.resete();
			pager.setCurrentItem(0, true);
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					adapter.notifyDataSetChanged();
					playerFragment.SetIdVedio(Vedio_ID,(String)utls.getResluotion(getActivity())[0],(Integer)utls.getResluotion(getActivity())[1],utls.Acctoken);
					type="Normal";
					setup(getView(),pos);
				}
			}, 300);
			setShareIntent();
		}
	}
	public void init()
	{
		// Creates both animators once. The hide target is minus the bar height read at that
		// moment, so a call before the bar is laid out gives a target of 0.
		if(_quick_return_bar_return_animator==null)
		{
			_quick_return_bar_return_animator=ObjectAnimator.ofFloat(bootom, "translationY", 0f);
			_quick_return_bar_return_animator.addListener(new Animator.AnimatorListener() {
				
				@Override
				public void onAnimationStart(Animator animator) {
				}
				
				@Override
				public void onAnimationEnd(Animator animator) {
				}
				
				@Override
				public void onAnimationCancel(Animator animator) {
				}
				
				@Override
				public void onAnimationRepeat(Animator animator) {
				}
			});
			_quick_return_bar_hide_animator=ObjectAnimator.ofFloat(bootom, "translationY", -bootom.getHeight());
			_quick_return_bar_hide_animator.addListener(new Animator.AnimatorListener() {
				
				@Override
				public void onAnimationStart(Animator animator) {
				}
				
				@Override
				public void onAnimationEnd(Animator animator) {
				}
				
				@Override
				public void onAnimationCancel(Animator animator) {
				}
				
				@Override
				public void onAnimationRepeat(Animator animator) {
				}
			});
		}
	}

	private void setTitleAlpha(float alpha,int color) {
	    // Wraps the whole current title in an AlphaForegroundColorSpan with the given color and
	    // alpha and sets it back on the action bar.
	    mAlphaForegroundColorSpan = new AlphaForegroundColorSpan(color);
	    mAlphaForegroundColorSpan.setAlpha(alpha);

	    mSpannableString = new SpannableString(getSupportActionBar().getTitle());
	    mSpannableString.setSpan(mAlphaForegroundColorSpan, 0, mSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    getSupportActionBar().setTitle(mSpannableString);
	}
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
	@Override
	public void onAction(int event) {
		
	}
	@Override
	public void onclose() {
		 // Same close sequence as the clear entry in pop3, wrapped so any failure is only printed.
		 try {
			slide.collapsePane();
			mAdapter=null;
			playerFragment.resete();
			playerFragment.m=null;
			Handler handl=new Handler();
			handl.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					slide.hidePane();
					slide.getChildAt(1).setVisibility(View.GONE);
					
				}
			}, 600);
			getSupportFragmentManager().beginTransaction().remove(PlayerFragment_v13.this).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Also serves as the tabs' listener, forwarding item, playlist and channel clicks to con and
	 * handling video clicks itself.
	 */
	class GoogleMusicAdapter extends FragmentStatePagerAdapter implements GridFragment.LoadListener,GridFragmentVedio.LoadListener,connection {
		int pos=-1;
		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return CONTENT[position];
		}
		
		@Override
		public int getItemPosition( Object object )
		{
		    // POSITION_NONE makes every notifyDataSetChanged rebuild all tabs, so after Vedio_ID
		    // or userId changes, getItem builds fragments with the new feed URLs.
		    return POSITION_NONE;
		}
		@Override
		public Fragment getItem(int position) {
			pos=position;
			Fragment gr;
			// Each tab's fragment is chosen by its title, not its index, and stored in the outer
			// gr, grc, grv or grv2 field so onprepardmedia and onClick can reach it; a title other
			// than the first three gives the user-uploads tab.
			if(getPageTitle(position).equals(getResources().getString(R.string.Info)))
			{	
				PlayerFragment_v13.this.gr=GridFragmentInfo.newInstance("https://gdata.youtube.com/feeds/api/videos/"+Vedio_ID+"?","GetVedioInfo",null,fr,"GetVedioInfo",-1);
				PlayerFragment_v13.this.gr.Setconnection(this);
				gr=PlayerFragment_v13.this.gr;
			}
			else
			if(getPageTitle(position).equals(getResources().getString(R.string.Comment)))
			{
				gr=PlayerFragment_v13.this.grc=GridFragmentComment.newInstance("https://gdata.youtube.com/feeds/api/videos/"+Vedio_ID+"/comments?orderby=published&","Comment",null,fr,"Comment",-1);
			}
			else
			if(getPageTitle(position).equals(getResources().getString(R.string.Related_Video)))
			{
				gr=PlayerFragment_v13.this.grv=GridFragmentVedio.newInstance("https://gdata.youtube.com/feeds/api/videos/"+Vedio_ID+"/related?","related",null,fr,"Comment",-1);
				grv.SetLoadListener(this);
			}
			else
			{
				gr=PlayerFragment_v13.this.grv2=GridFragmentVedio.newInstance("https://gdata.youtube.com/feeds/api/users/"+userId+"/uploads?","uploadsUser",null,fr,"Comment",-1);
				grv2.SetLoadListener(this);
			}
			return gr;
		}

		@Override
		public int getCount() {
			return	 CONTENT.length;
		}

		@Override
		public void onFinsh(List<HashMap<String, String>> data) {
		}

		@Override
		public void onClick(String idVedio, String title, int pos) {
				Bundle b=new Bundle();
				// The user-uploads tab shares this listener, so its list (grv2) is used when the
				// clicked id matches it, else the related-videos list (grv).
				GridFragmentVedio g=grv;
				if(grv2!=null&&grv2.mAdapter!=null&&idVedio!=null&&pos<grv2.mAdapter.data.size()&&idVedio.equals(grv2.mAdapter.data.get(pos).get("IdVedio")))
					g=grv2;
				// The chosen map is also passed as "array", so PLaynewvideohidden appends it to
				// the queue and plays it as the new current entry.
				b.putString("ID", g.mAdapter.data.get(pos).get("IdVedio"));
		        b.putString("title",g.mAdapter.data.get(pos).get("title"));
		        b.putString("IDU",g.mAdapter.data.get(pos).get("userId"));
		        b.putString("Type", "Normal");
		        b.putSerializable("array", g.mAdapter.data.get(pos));
		        PLaynewvideohidden(b);
		}

		@Override
		public void onItemClick(String ID,int pos,ArrayList<HashMap<String, String>> Array,boolean fromUsername) {
			con.onItemClick(ID, pos, Array, fromUsername);
		}

		@Override
		public void onItemClickplaylist(String string, int position,
				ArrayList<HashMap<String, String>> getdata) {
			con.onItemClickplaylist(string, position, getdata);
		}

		@Override
		public void OnPlayAll(HashMap<String, String> pos) {
		
		}

		@Override
		public void onItemClickchannel(String string, int position,
				ArrayList<HashMap<String, String>> data) {
			con.onItemClickchannel(string, position, data);
		}

		@Override
		public void OnActionBarVisabilty(boolean b) {
			
		}

		@Override
		public void onInfo() {
			slide.collapsePane();
			
		}

		@Override
		public void playall(String string, Integer position,
				ArrayList<HashMap<String, String>> data) {
			
		}

		@Override
		public void onDialog(int id, HashMap<String, String> vd) {
			
		}
		
	}
	/**
	 * Background job: Getplay fetches the whole playlist and run posts it to Loader. Here postion
	 * holds the auth flag; when true, the access token is added to the playlist requests.
	 */
	class LoadPlaylist implements Runnable {
		private Context context;
		private String url;
		private boolean postion;

		LoadPlaylist(Context context, String uri, boolean Auth) {
			this.context=context;
			url=uri;
			postion=Auth;
		}

		// Converts an ISO 8601 duration such as PT1H2M3S to HH:MM:SS
		String gettime(String in)
		{
			String all="";
			String time=in;
			try {
				time=time.replace("PT", "");
				String h;
				if(time.contains("H"))
					h=utls.GetBwtTex(time, "", "H");
				else
					h="";
				String M;
				if(!h.equals(""))
				{
					h=String.format("%02d", Long.valueOf(h));
					if(time.contains("M"))
						M=utls.GetBwtTex(time, "H", "M");
					else
						M="";
					all=h+":";
				}
				else if(time.contains("M"))
					M=utls.GetBwtTex(time, "", "M");
				else
					M="";
				String S;
				if(!M.equals(""))
				{
					M=String.format("%02d", Long.valueOf(M));
					if(time.contains("S"))
						S=utls.GetBwtTex(time, "M", "S");
					else
						S="";
					all=all+M+":";
				}
				else
				{
					// A missing minutes part still writes "00:", so PT45S becomes 00:45 and PT1H5S
					// becomes 01:00:05; hours appear only when H is present. A number that fails
					// to parse ends the conversion and returns what was built so far.
					all=all+"00:";
					if(!h.equals(""))
					{
						if(time.contains("S"))
							S=utls.GetBwtTex(time, "H", "S");
						else
							S="";
					}
					else if(time.contains("S"))
						S=utls.GetBwtTex(time, "", "S");
					else
						S="";
				}
				if(!S.equals(""))
				{
					S=String.format("%02d", Long.valueOf(S));
					all=all+S;
				}
				else
					all=all+"00";
			} catch (Exception e) {
				e.printStackTrace();
			}
			return all;
		}

		ArrayList<HashMap<String, String>> Getplay(String idplay)
		{
			ArrayList<HashMap<String, String>> col=new ArrayList<HashMap<String, String>>();
			Calendar cal=Calendar.getInstance();
			String urlv;
			// Pages through the playlist items 50 at a time; each page's video ids are joined with
			// an encoded comma and fetched in one videos request for likes, views, title, channel
			// and duration.
			if(!postion)
				urlv="https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+idplay+"&maxResults=50&key=YOUR_API_KEY";
			else
				urlv="https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+idplay+"&maxResults=50&key=YOUR_API_KEY&access_token="+utls.Acctoken;
			col.clear();
			int start=1;
			boolean cancontinue=true;
			while(cancontinue)
			{
				try {
					String Html=utls.DownloadPage(urlv);
					cancontinue=true;
					String htm=Html;
					JSONObject json=null;
					try {
						json=new JSONObject(htm);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					JSONArray jsonArray=null;
					try {
						jsonArray=json.getJSONArray("items");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String ids="";
					List<String> pos=new ArrayList<String>();
					String Next=null;
					try {
						// A response without nextPageToken throws here and ends the loop after
						// this page; otherwise the next request carries the token.
						Next=json.getString("nextPageToken");
						if(Next=="")
							cancontinue=false;
						else if(!postion)
							urlv="https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+idplay+"&pageToken="+Next+"&maxResults=50&key=YOUR_API_KEY";
						else
							urlv="https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+idplay+"&pageToken="+Next+"&maxResults=50&key=YOUR_API_KEY&access_token="+utls.Acctoken;
					} catch (JSONException e1) {
						cancontinue=false;
						e1.printStackTrace();
					}
					int i;
					for(i=0;i<jsonArray.length();i++)
					{
						JSONObject jsonObject=null;
						try {
							jsonObject=jsonArray.getJSONObject(i);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						new HashMap<String, String>();
						try {
							String url=jsonObject.getJSONObject("snippet").getJSONObject("resourceId").getString("videoId");
							if(i==0)
								ids=url;
							else
								ids=ids+"%2C"+url;
							pos.add(jsonObject.getJSONObject("snippet").getString("position"));
						} catch (JSONException e) {
							
						}
					}
					Html=utls.DownloadPage("https://www.googleapis.com/youtube/v3/videos?part=id%2C+snippet%2C+contentDetails%2Cstatistics&id="+ids+"&key=YOUR_API_KEY");
					try {
						json=new JSONObject(Html);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					try {
						jsonArray=json.getJSONArray("items");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					for(i=0;i<jsonArray.length();i++)
					{
						JSONObject jsonObject=null;
						try {
							jsonObject=jsonArray.getJSONObject(i);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						HashMap<String, String> map=new HashMap<String, String>();
						try {
							map.put("IdVedio", jsonObject.getString("id"));
							map.put("numLikes", jsonObject.getJSONObject("statistics").getString("likeCount"));
							map.put("numDislikes", jsonObject.getJSONObject("statistics").optString("dislikeCount"));
							map.put("viewCount", jsonObject.getJSONObject("statistics").getString("viewCount"));
							map.put("title", jsonObject.getJSONObject("snippet").getString("title"));
							map.put("types", "out");
							map.put("next", Next);
							map.put("pos", pos.get(i));
							map.put("author", jsonObject.getJSONObject("snippet").getString("channelTitle"));
							map.put("userId", jsonObject.getJSONObject("snippet").getString("channelId"));
							map.put("duration", gettime(jsonObject.getJSONObject("contentDetails").getString("duration")));
							map.put("img", utls.GetImageLocation("http://www.youtube.com/watch?v="+jsonObject.getString("id")));
							try {
								map.put("published", utls.getTimeDiff(jsonObject.getJSONObject("snippet").getString("publishedAt"), cal.getTime()));
							} catch (ParseException e) {
								e.printStackTrace();
							}
						} catch (JSONException e) {
							
						}
						// A partly filled map is still added when a field is missing.
						col.add(map);
					}
					start+=col.size();
					continue;
				} catch (Exception e) {
					
				}
				// Reached only after an exception in a page, such as a failed download or an
				// absent items array, so the pages collected until then are returned.
				break;
			}
			return col;
		}

		@Override
		public void run() {
			// Runs on the thread started by AddPlayList; the list travels to Loader as a
			// Serializable in the message data.
			Bundle data=new Bundle();
			data.putSerializable("data", Getplay(url));
			Message msg=Message.obtain();
			msg.setData(data);
			Loader.sendMessage(msg);
		}
	}
	private class MyMediaRouterCallback extends MediaRouter.Callback {
		@Override
		public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
			// The first route found shows the button and removes this callback, so route changes
			// after that are not reported here.
			mMediaRouteButton.setVisibility(View.VISIBLE);
			mMediaRouter.removeCallback(mMediaRouterCallback);
		}

		@Override
		public void onRouteRemoved(MediaRouter router, MediaRouter.RouteInfo route) {
			mMediaRouteButton.setVisibility(View.GONE);
		}
	}
	// Random index generator that avoids repeating the previous value
	private class Shuffler {
		private int mPrevious;
		private final Random mRandom = new Random();

		public int nextInt(int interval) {
			// An interval of 0 returns 0 without drawing, and 1 gives 0 because the retry applies
			// only above 1. mPrevious starts at 0, so the first draw over 2 or more entries is
			// never 0; with 5 entries after index 3, draws repeat until something other than 3
			// comes up.
			int ret=interval;
			if(interval>0)
			{
				do {
					ret=mRandom.nextInt(interval);
				} while (ret==mPrevious&&interval>1);
			}
			mPrevious=ret;
			return ret;
		}
	}
}
