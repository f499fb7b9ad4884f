/*
 * Runs a video-watching screen for a host ActionBarActivity. It wires the VideoViewEx13 player
 * view, a tabbed ViewPager of info, comment and related-video fragments, an options menu with
 * search, and a sliding bottom panel with mini controls. The class is not an Activity, so the host
 * must forward its lifecycle and menu callbacks, and onCreate must run first because it sets up
 * the player reference, sensor manager and pager adapter that every other method uses. The current
 * video's state is held in Vedio_ID, praped, type, duration and the bookmark offset i; video
 * switches reset it and OnPrepared consumes it. Leaving by shake, back, home or menu hands the
 * player's Uri and MediaPlayer to the shared Setting holder, may open a PopPlayerManegar, and
 * sends notification updates to a bound PlayerPopupService2.
 */
package com.Prinevik.viral;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.ShareActionProvider;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ScaleGestureDetector;
import android.view.SubMenu;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.Prinevik.YTplayerP.R;
import com.Prinevik.playervxm.ActionFull;
import com.Prinevik.playervxm.ActionTouch;
import com.Prinevik.playervxm.Playerlestiner;
import com.Prinevik.playervxm.VideoListener;
import com.Prinevik.playervxm.VideoView;
import com.Prinevik.playervxm.VideoViewEx13;
import com.Prinevik.playervxm.YoutubeItem;
import com.Prinevik.playervxm.subtitles;
import com.astuetz.PagerSlidingTabStrip;
import com.google.android.youtube.player.YouTubePlayer;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SwipeDismissTouchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.londatiga.android.QuickAction;

/**
 * Implements the YouTube player and playlist listeners, the player's own callback interfaces
 * (ActionFull, ActionTouch, VideoListener, Playerlestiner), plus the pager, caching, search,
 * menu-expand and click listeners, so this one instance receives every event the screen produces.
 */
public class PlayerManegarVN implements YouTubePlayer.PlayerStateChangeListener,YouTubePlayer.PlaylistEventListener, ActionFull,ActionTouch,ViewPager.OnPageChangeListener,AdabterCashing.AdabterCashingListen,VideoListener,SearchView.OnSuggestionListener, SearchView.OnQueryTextListener,MenuItemCompat.OnActionExpandListener,Playerlestiner,View.OnClickListener {
	private static final int ID_wach = 1;
	private static final int ID_fav = 2;
	private static final int ID_offline = 3;
	private static final int ID_playfl = 4;
	private static final int ID_play = 5;
	private static final int ID_OK = 6;
	private static final int ID_share = 7;
	
	/**
	 * Tab titles for the pager. Their order decides which fragment each position gets, because
	 * GoogleMusicAdapter.getItem matches a title against resource strings rather than using the
	 * index. onCreate sets three titles, and InitPager or Changeland may replace them.
	 */
	private String[ ] CONTENT ;
   private AdabterCashing.AdabterCashingListen lt;
   /**
    * Holds "Normal" or "Popup". OnPrepared seeks to the saved duration only when it equals
    * "Popup", then sets it back to "Normal".
    */
   String type="Normal";
   FragmentStatePagerAdapter adapter;
   private MediaPlayer m;
   private LinearLayout.LayoutParams lyp;
   /**
    * Set when the player is stretched over the whole screen in landscape while players is
    * non-null; cleared on return to portrait.
    */
   boolean full=false;
   private boolean onRestart;
   /**
    * Set once the back-press chooser has been answered. While it is true, onBackPressed skips both
    * pop-out branches and simply finishes the activity.
    */
   protected boolean dig;
   private HistroyDatabase database;
   private Drawable d;
   private Drawable dd;
   private QuickAction quickAction;
   /**
    * Player layout params captured before a landscape switch and passed back through
    * Setparams_before. Filled in onCreate and, only while still null, in onConfigurationChanged or
    * a pinch.
    */
   private LinearLayout.LayoutParams saved=null;
   private SensorManager sensorMgr;
   private ImageView imgv;
   private Button imgc;
   private String data;
   /**
    * True from onScaleBegin until OnZoomPinch has taken one action, so a single pinch toggles the
    * layout at most once.
    */
   boolean staet;
   boolean first=false;
   private Display display;
   private PagerSlidingTabStrip mSwipeyTabs1;
   private PagerSlidingTabStrip mSwipeyTabs;
   protected float slideOffsetm;
   private ViewFlipper viewFlipperlist;
   private ViewFlipper v;
   private TextView timet;
   private TextView time;
   private LinearLayout.LayoutParams lip;
   private ViewFlipper viewFlipper;
   private ProgressBar prog;
   private BookMarkDatabase databaseBook;
   private channelsDatabase databaseBooks;
   /**
    * Host activity; every view lookup, resource, system service and orientation request goes
    * through it.
    */
   private ActionBarActivity context;
   private ShareActionProvider mShareActionProvider;
   /**
    * YouTube player handle. onLoaded plays through it, and the landscape code checks it for null
    * before setting full.
    */
   private YouTubePlayer players;
   /**
    * Id of the video on screen. It feeds share and copy links, fragment feed URLs, bookmarks,
    * history and the service notification.
    */
   String Vedio_ID="";
   private FragmentManager fr;
   public GridFragmentComment grc;
   public GridFragmentVedio grv;
   public GridFragmentVedio grv2;
   public GridFragmentInfo gr;
   /**
    * Player view found in onCreate. It is also published through Setting.v and
    * PlayerPopupService2.v so other parts see the same instance.
    */
   private VideoViewEx13 playerFragment;
   private PlayerManegarVN act;
   private String title;
   private ViewPager pager;
   private Typeface robotBold;
   private String userId="";
   private SearchView searchView;
   private MenuItem msub;
   private SlidingUpPanelLayout layouts;
   /**
    * True while a pinch-out has forced landscape. It lets landscape restore the saved params even
    * when rotation is stopped, and it blocks the sensor-orientation request when entering full
    * screen.
    */
   private boolean open;
   private boolean newload;
   /**
    * 1 for the four-tab large layout, 2 for the three-tab large layout without Info; left at 0 for
    * the standard layout.
    */
   private int layouttype;
   public boolean isScreenOn;
   private PlacesAutoCompleteAdapter adapterComplete;
   private SuggestionsDatabase databaseS;
   protected boolean canchange;
   private View layout;
   /**
    * Set when the app is hidden on purpose (shake or the Hide App item), so onHome, run from the
    * following onPause, does not repeat the hand-off. onRestart clears it.
    */
   private boolean frommenu;
   List<YoutubeItem> urls;
   YoutubeItem urlv;
   /**
    * False while in full screen in the standard layout; onCreateOptionsMenu reads it to pick the
    * light or dark search and overflow icons.
    */
   private boolean normal=true;
   private boolean Subcriber;
   private String user;
   private String Upload;
   private String PlayList_ID;
   /**
    * Latch that lets the shake handler pop out only once; onRestart clears it when the user
    * returns.
    */
   boolean First=false;
   /**
    * stoprot mirrors the player's rotation lock reported by OnOriantationScreen, and pinches also
    * set or clear it. While it is true, orientation changes leave the player layout untouched
    * unless open is set.
    */
   private boolean sensor,stoprot;
   AsyncImageLoader asyncImageLoader;
   private Configuration newConfigs;
   /**
    * 1 after a landscape configuration, 0 after portrait. OnOriantationScreen relays out only when
    * it is 0.
    */
   private int land;
   /**
    * Last id written to history. OnPrepared inserts history and applies the bookmark only when
    * Vedio_ID differs from it, so preparing the same video again does neither a second time.
    */
   private String Vedio_ID_temp="";
   /**
    * Value from playerFragment.GetDauration() captured in onPause. It is saved in instance state,
    * stored as the bookmark in onDestroy, and used as the seek target in onRestart and for "Popup"
    * starts.
    */
   private long duration;
   private  boolean fromuser;
   /**
    * Service instance and bound flag maintained by mConnection. Every unbind path tests mBounded
    * and then clears it, so unbindService is not called twice for one binding.
    */
   protected PlayerPopupService2 mServer;
   protected boolean mBounded;
   private ImageLoaderEx bm;
   /**
    * True once OnPrepared has run for the current video; every video switch clears it. Hand-offs
    * open a popup with the stored Uri only when it is true.
    */
   private boolean praped;
   private int i;
   private float x ;
   private float y ;
   private float z ;
   private float last_x;
   private float last_y;
   private float last_z;
   private String idvtemp;
   private float lastUpdate;
	/**
	 * Set in onPause when another app's task is on top. onStop then keeps the service bound, and
	 * onRestart resumes at the saved position.
	 */
	private boolean onback;
	private boolean book;
	private boolean onRestoreInstanceState;
	private int landex;
	
	
	 private static final int SHAKE_THRESHOLD = 800;
	 private SensorManager mSensorManager;
	 private float mAccel; // acceleration apart from gravity
	 private float mAccelCurrent; // current acceleration including gravity
	 private float mAccelLast; // last acceleration including gravity
	
	/**
	 * Only stores the activity and the starting id; no view or service is touched until onCreate
	 * runs.
	 */
	PlayerManegarVN(ActionBarActivity act ,String idv ) {
		context=act;
	    Vedio_ID=idv;
	}
	
	
	   /**
	    * Shake detector. Each reading's magnitude sqrt(x²+y²+z²) is compared with the previous
	    * one, and mAccel keeps a decaying sum of the changes: new = old·0.9 + delta. From rest at
	    * about 9.8, a jolt to 15.0 gives a delta of 5.2 and mAccel 5.2, which passes the 4.9
	    * trigger. A steady device lets mAccel fall back toward 0.
	    */
	   private final SensorEventListener mSensorListener = new SensorEventListener() {

	        @Override
	        public void onSensorChanged(SensorEvent se) {
	          float x = se.values[0];
	          float y = se.values[1];
	          float z = se.values[2];
	            mAccelLast = mAccelCurrent;
	            mAccelCurrent = (float) Math.sqrt((double) (x*x + y*y + z*z));
	            float delta = mAccelCurrent - mAccelLast;
	            mAccel = mAccel * 0.9f + delta; // perform low-cut filter
	            // The shake acts only when utls.getShake returns true for this context.
	            if(utls.getShake(context) )
	            {
	            if (Math.abs(mAccel) >4.9)
	            {

	           	 // Pausing is tried first. A failure is logged and the hand-off still continues.
	           	 try{
	           		 playerFragment.Puase();
	           	 }catch(Exception ex)
	           	 {
	           		 ex.printStackTrace();
	           	 }
	            
	          // First latches so one shake hands off only once until onRestart clears it.
	          if(!First) 
	           {
	        	 YoutubeItem urlv= playerFragment.GetDataUrlValid()  ;
	        	 // Without valid stream data there is nothing to pass on, so the listener returns.
	        	 // First stays false, so a later shake may try again.
	        	 if(urlv==null) return;
	        	 urlv.Publish_Video=Vedio_ID;
	  	       // The Uri and MediaPlayer are stored in Setting and Setting.v is cleared, so the
	  	       // popup takes over the running player; the view switches to StillAudio surface
	  	       // mode.
	  	       Setting.mUri = playerFragment.getPlayer().mUri();
	  	        Setting.v=null;
	  	        Setting.mMediaPlayer=playerFragment.getPlayer().getMediaplayer();
	  	    playerFragment.SettypeSurface(VideoView.StillAudio);	
	              // The popup is built only after OnPrepared has set praped. Before that, the app
	              // still moves to the back without one.
	              if(praped)
	              {
		        new PopPlayerManegar(context,
		        		playerFragment.GetDataUrl(), urlv,  (int) playerFragment.GetDauration() ,(int)utls.getAspectpop(context)[0],(double)utls.getAspectpop(context)[1], Setting.mUri);
	              }
		       // frommenu stops onHome from running its own hand-off when the following onPause
		       // finds the app in the background.
		       frommenu=true ;
		       First=true;
	              context.moveTaskToBack(true);
	           }
	            }
	            }
	        }

	        @Override
	        public void onAccuracyChanged(Sensor sensor, int accuracy) {}
	    }; 
	
	 /**
	  * One-shot receiver. On its first broadcast it pauses, destroys the player surface and
	  * unregisters itself. If it was not registered on this context, the exception from
	  * unregisterReceiver is only logged.
	  */
	 BroadcastReceiver receiver = new BroadcastReceiver() {

		    @Override
		    public void onReceive(Context context, Intent intent) {

		        // Calls the enclosing onPause, which stops the shake listener, may run the home
		        // action and records the position.
		        onPause();
		        playerFragment.SettypeSurface(VideoView.DestroySurface);
		        new IntentFilter();

		        try {
		            context.unregisterReceiver(this);
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		    }
		};

  /**
   * Binding callbacks for PlayerPopupService2. On connect, the service instance is kept and given
   * playerFragment through its static v. On disconnect, the service is taken out of the
   * foreground, stopped and dropped.
   */
  ServiceConnection mConnection = new ServiceConnection() {

       @Override
       public void onServiceDisconnected(ComponentName name) {
           mBounded = false;
           mServer.stopForeground(true);
           mServer.stopSelf();
           mServer = null;
       }

       @Override
	public void onServiceConnected(ComponentName name, IBinder service) {
           mBounded = true;
           PlayerPopupService2.LocalBinder mLocalBinder = (PlayerPopupService2.LocalBinder)service;
           mServer = mLocalBinder.getServerInstance();
           PlayerPopupService2.v=playerFragment;
           }
   };
	void CreateAds()
	{
	}
	/**
	 * Paints the fram1 container a flat colour. setBackground exists only from API 16, so older
	 * releases use setBackgroundDrawable.
	 */
	private void changeColorBackground(int newColor) {
	    Drawable colorDrawable = new ColorDrawable(newColor);
	    if (Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN) {
	    	context.findViewById(R.id.fram1).setBackgroundDrawable(colorDrawable);
	    } else {
	    	 context.findViewById(R.id.fram1).setBackground(colorDrawable);
	    }
	}
	/**
	 * Restyles the action bar: the icon follows utls.getStyle, then the tab indicator colour, the
	 * fram1 background, and a LayerDrawable built from ab_bottom_solid_keep with the new colour
	 * layered on it.
	 */
	@SuppressWarnings("deprecation")
	private void changeColor(int newColor) {
		if(!utls.getStyle(context))
	{
		context.getSupportActionBar().setIcon(R.drawable.viral1_white);
	}else
	{
		context.getSupportActionBar().setIcon(R.drawable.viral1_gradient);	
	}
		mSwipeyTabs.setIndicatorColor(utls.getTabColor(context));
		changeColorBackground(utls.getColorBackgroundInfo(context));
	    if (Build.VERSION.SDK_INT >= 7) {
	        Drawable colorDrawable = new ColorDrawable(newColor);
	        Drawable bottomDrawable = context.getResources().getDrawable(R.drawable.ab_bottom_solid_keep);
	        LayerDrawable ld = new LayerDrawable(new Drawable[] { bottomDrawable, colorDrawable });
	        context.getSupportActionBar().setBackgroundDrawable(ld);
	       context.getSupportActionBar().setDisplayShowTitleEnabled(false);
	       context.getSupportActionBar().setDisplayShowTitleEnabled(true);
	    }
	}
	/**
	 * Gives the tab strip the same two-layer background as changeColor, using the tab background
	 * colour from utls, with the same API 16 split for setBackground.
	 */
	@SuppressWarnings("deprecation")
	private void changeColorTab() {
		  Drawable colorDrawable = new ColorDrawable(utls.getColorTabBackground(context));
		  Drawable bottomDrawable = context.getResources().getDrawable(R.drawable.ab_bottom_solid_keep);
		  LayerDrawable ld = new LayerDrawable(new Drawable[] { bottomDrawable, colorDrawable });
		  if (Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN) {
		   mSwipeyTabs.setBackgroundDrawable(ld);
		      } else {
		   mSwipeyTabs.setBackground(ld);
		      }
		 
		}
	
	/**
	 * Adjusts the player to a new orientation. When the aa string is "1", only layouttype 1
	 * reacts, through Setlayout_Large_landscape. Otherwise, landscape sets land to 1 and either
	 * restores the saved params in landscape mode (when utls.getLand is true) or stretches the
	 * player over the whole screen. Portrait sets land to 0 and switches landscape mode off unless
	 * rotation is stopped.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		
	
		newConfigs=newConfig;
		if(context.getResources().getString(R.string.aa).equals("1")) 
		{
			if(layouttype==1)
			{
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Setlayout_Large_landscape(true);
		    }else {
		   
		    	Setlayout_Large_landscape(false);
		     }
			}
			}
		else
		{
			try {
			// Only the first capture is kept, so later landscape passes do not overwrite the
			// portrait params with landscape ones.
			if(saved==null&&playerFragment.getLayoutParams()!=null)
			  saved=(LinearLayout.LayoutParams)playerFragment.getLayoutParams();
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ) {
		    
			land=1;
			if(utls.getLand(context))
			{
			 sensor=true;
			 // While rotation is stopped the layout is left as it is, unless a pinch has opened
			 // landscape (open true). Nothing happens until saved exists.
			 if((!stoprot||open)&&saved!=null){
		 try{
	    playerFragment.Setparams_before(saved);
	    playerFragment.setlandscape(true);
		 }catch(Exception e){}
			}
		    }else {
		
		    // Without utls.getLand, the player takes MATCH_PARENT in both directions and the li
		    // area is hidden, so the video covers the screen. Errors are swallowed.
		    try
		    { LinearLayout.LayoutParams pp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			playerFragment.setLayoutParams(pp);
	    	  LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                  LinearLayout.LayoutParams.MATCH_PARENT,//Width
                  LinearLayout.LayoutParams.MATCH_PARENT//Height
        );
	    	  layout.setVisibility(View.GONE);
	    	  playerFragment.requestLayout();
		    if(players!=null)
		    {
		    full=true;
		    }
		    }catch(Exception e){}
		     }
		}else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
		  
			  land=0;
			 if(utls.getLand(context))
			  {
				 sensor=true; 
				 try{
					 // A stopped rotation keeps landscape mode on. If switching fails and
					 // utls.getOriatation is 0, orientation goes back to the sensor.
					 if(!stoprot)
			   playerFragment.setlandscape(false);
				 }catch(Exception ex)
				 {
					 if(utls.getOriatation(context)==0)
					 context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
					 ex.printStackTrace();
				 }
		   }
			 else
			 {
			    	 if(players!=null)
			    	 {
			    		 if(full)
			    		  full=false; 
			    	}
				 
			 }
		     }
	}

		}
	/**
	 * Chooses the tab titles and styles the tab strip. When aa is "1", a bb of "2" gives three
	 * tabs without Info (layouttype 2), and any other bb gives four tabs (layouttype 1). Otherwise
	 * the three titles set by onCreate remain, which is why onCreate fills CONTENT before calling
	 * this. The adapter is created here but attached to the pager only in onItemClick.
	 */
	public void InitPager()
	{
		if(context.getResources().getString(R.string.aa).equals("1")) 
		{ 
		
			if(context.getResources().getString(R.string.bb).equals("2")) 
			{
				layouttype=2;
				  CONTENT= new String[] { 
				    	        context.getResources().getString(R.string.Comment),context.getResources().getString(R.string.Related_Video),context.getResources().getString(R.string.More_From_User) };
			}
			else
			{
	     CONTENT= new String[] { 
	    	        context.getResources().getString(R.string.Info), context.getResources().getString(R.string.Comment),context.getResources().getString(R.string.Related_Video),context.getResources().getString(R.string.More_From_User) };
		layouttype=1;
			}
		}
	
		adapter = new GoogleMusicAdapter(context.getSupportFragmentManager());

		 pager = (ViewPager) context.findViewById(R.id.pager);
		 layout = context.findViewById(R.id.li);
		 
		 utls.getStyle(context);
		 mSwipeyTabs = (PagerSlidingTabStrip) context.findViewById(R.id.swipey_tabs);
	    // Create our own bold Typeface for the tabs
	    robotBold = Typeface.createFromAsset(context.getAssets(), "Roboto-Bold.ttf"); 
	    mSwipeyTabs.setTypeface(robotBold, Typeface.BOLD);
	    mSwipeyTabs.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.tex));
	    mSwipeyTabs.setIndicatorColor(utls.getTabColor(context));
	       mSwipeyTabs.setIndicatorHeight(5);
	       // Keeps every other page alive: four tabs give a limit of 3, three tabs a limit of 2.
	       pager.setOffscreenPageLimit(CONTENT.length-1);
	       
	}
	/**
	 * Must run before any other method. It stops any player left in Setting.v by another screen
	 * and takes over youtube_view as the shared player. It then sizes the player and sets its
	 * colours, aspect and listeners, builds the pager through InitPager, and starts the
	 * accelerometer listener.
	 */
	protected void onCreate() {
	       CONTENT= new String[] { 
    	        context.getResources().getString(R.string.Info), context.getResources().getString(R.string.Comment),context.getResources().getString(R.string.Related_Video) };
		 display = context.getWindowManager().getDefaultDisplay();
		 databaseBook = new BookMarkDatabase(context);
	       newload=true;
	       database = new HistroyDatabase(context);
	       context.getSupportActionBar().setTitle("");
	       fr=context.getSupportFragmentManager();
	       
		      // The previous player's GetDauration value is stored as its view tag, the form
		      // onRestart reads back as a Number. The player is then paused, its surface destroyed
		      // and playback stopped.
		      if(Setting.v!=null)
				    {
		    	  try{
		    	  Setting.v.setTag(Setting.v.GetDauration());  
		    	  }catch(Exception ex)
		    	  {
		    		  ex.printStackTrace();
		    	  }
		    Setting.v.Puase();
						Setting.v.SettypeSurface(VideoView.DestroySurface);
					  if(Setting.v.getPlayer().isPlaying())
						  Setting.v.getPlayer().stopPlayback();
							
				    }
		    playerFragment= (VideoViewEx13) context.findViewById(R.id.youtube_view);
		    playerFragment.PlayAnimation(true);
		    // From here on, this view is the player that other screens and the popup service reach
		    // through Setting.v.
		    Setting.v=playerFragment;
		    playerFragment.SetMute(false);
		     // The layout-file params are kept as the size to restore after landscape.
		     saved=(LinearLayout.LayoutParams) playerFragment.getLayoutParams();
		     playerFragment.SetPlayerlestiner(this);
		    Point size = new Point();
    
       // Outside the aa "1" layout, the player height is derived from a width. When the display
       // reports 90 or 270 degrees, the y extent is used as that width and landscape mode is
       // switched on.
       if(!context.getResources().getString(R.string.aa).equals("1")) 
       {
    	   ViewGroup.LayoutParams pp=playerFragment.getLayoutParams();
    	   int width;
    	   // getSize needs API 13, so older releases read getWidth and getHeight instead.
    	   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
    	   {
		        display.getSize(size);
		         
        if(display.getOrientation()==Surface.ROTATION_90||display.getOrientation()==Surface.ROTATION_270)
        {
        	width=size.y;
        	playerFragment.setlandscape(true);
        }
        
        else 
        	width=size.x;
    	   }
    	   else
    	   {
	      
           if(display.getOrientation()==Surface.ROTATION_90||display.getOrientation()==Surface.ROTATION_270)
           {
        	   width=display.getHeight();
        	   playerFragment.setlandscape(true);
           }
           else 
        	   width= display.getWidth();}
        	
   		 // Height is 0.5625 (9/16) of the width. A width of 1080 pixels gives 607.5, cut to 607 by
   		 // the int cast.
   		 pp.height= (int) ((width)*0.5625);
        
   		 playerFragment.setLayoutParams(pp);
   		 

      playerFragment.requestLayout();
       }
       if(!context.getResources().getString(R.string.aa).equals("1")) 
			if(utls.getLand(context))
			{
		  
		 playerFragment.ShowFullScreen(false);
		
			}
      	// Colour slots are passed in the order 3, 0, 1, 2 of the array that utls.getColorProgress
      	// returns; each call fetches the array again.
      	playerFragment.SetColorProgress(utls.getColorProgress(context)[3],utls.getColorProgress(context)[0],utls.getColorProgress(context)[1],utls.getColorProgress(context)[2]);
		  playerFragment.SetVolumeTouch(true);
		  // utls.getAspect returns an Object array whose first entry must be an Integer and second
		  // a Double, or these casts throw.
		  int itempsition=(Integer)utls.getAspect(context)[0];
		  double nuber=(Double)utls.getAspect(context)[1];
		 
		  playerFragment.SetAspectRatio(itempsition,nuber);
   		act=this;
       playerFragment.SetFragment(context.getSupportFragmentManager());
       playerFragment.SetHolderUp(false);
        if(!context.getResources().getString(R.string.aa).equals("1"))
         lyp=(LinearLayout.LayoutParams) playerFragment.getLayoutParams();
           playerFragment.SetOnActionTouch(this);
	       playerFragment.SetOnActionFull(this);
	       InitPager();
	       playerFragment.setLoaderVideo(this);
	       first=true;
		   playerFragment.SetActionBar(context.getSupportActionBar());
		   d=context.getResources().getDrawable(R.drawable.hdholderds);
		   // Replaces the size set in InitPager with 12sp converted to pixels; at a scaled density
		   // of 2.0 that is 24 pixels.
		   mSwipeyTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics())); 
	       playerFragment.requestFocus();  
	      
	       mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
	      
	       mSwipeyTabs.setDividerColor(utls.getColorTabDivider(context));
	        
	       mSwipeyTabs.setTextColor(utls.getColorTabText(context));

	      
	       // The listener is unregistered in onPause and registered again in onResume.
	       mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
		            SensorManager.SENSOR_DELAY_NORMAL);
		        // Both readings start at standard gravity, so the first sample gives a delta near
		        // zero instead of a false shake.
		        mAccel = 0.00f;
		        mAccelCurrent = SensorManager.GRAVITY_EARTH;
		        mAccelLast = SensorManager.GRAVITY_EARTH;  
		        changeColorTab();
	       // A rotated start also switches landscape mode on in the standard layout.
	       if((display.getOrientation()==Surface.ROTATION_90||display.getOrientation()==Surface.ROTATION_270)&&!context.getResources().getString(R.string.aa).equals("1")) 
		        { playerFragment.setlandscape(true);}
		      mSwipeyTabs.setShouldExpand(true);
	         
	 }
	
	@Override
	public void onAdStarted() {
		
	}
	
	
	@Override
	public void onError(YouTubePlayer.ErrorReason arg0) {
		
	}
	
	
	/**
	 * Starts the YouTube player as soon as a video has loaded.
	 */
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
	 * Reads the platform's status_bar_height dimension. If the identifier is not found,
	 * getIdentifier returns 0 and so does this method.
	 */
	public int getStatusBarHeight() {
	      int result = 0;
	      int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
	      if (resourceId > 0) {
	          result = context.getResources().getDimensionPixelSize(resourceId);
	      }
	      return result;
	}; 
	/**
	 * Player callback for entering or leaving full screen, handled separately for the standard
	 * layout (aa not "1"), the three-tab large layout and the four-tab large layout. Entering
	 * hides the tabs area, sets a half-transparent action bar background, and locks the player and
	 * its orientation. Leaving shows the area again, unlocks, and restores the colours.
	 * invalidateOptionsMenu then rebuilds the menu with the icons for the new state.
	 */
	@SuppressWarnings("deprecation")
	public void OnFullScreen(boolean Full,MediaPlayer mp,boolean from) {
		// fromuser records whether the change came from the user. Orientation goes back to the
		// sensor only when it did not and no pinch has opened landscape.
		fromuser=from;
		if(!context.getResources().getString(R.string.aa).equals("1")) 
		{
	  if(Full)
	  {
		
		 layout.setVisibility(View.GONE);
		 playerFragment.SetVolumeTouch(true);
		
		   // normal false makes onCreateOptionsMenu choose the dark icons on the next rebuild.
		   normal=false;
		  
		   playerFragment.requestLayout();
		   // Alpha 150 of 255 leaves the action bar about 59 percent opaque over the video.
		   d.setAlpha(150);
		   if(d!=null)
		   {
		
				context.getSupportActionBar().setBackgroundDrawable(d);
				playerFragment.hide();
		   }
		   playerFragment.SetLocked(true);
		   playerFragment.SetOriantation(true);
		   context.invalidateOptionsMenu();
		   context.getSupportActionBar().setIcon(R.drawable.viral1_white);
		 if(!fromuser&&!open)
		 {
		   context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		
		 }
	  }
	  else
	  {	 normal=true;
		  // Restoring the li layout and the action bar is posted through runOnUiThread, because
		  // views may only be changed on the UI thread.
		  Thread thread = new Thread() {
	            @Override
	            public void run() {
	            	
	                context.runOnUiThread(new Runnable() {
	                    @Override
	                    public void run() {
	                    	
	                		 layout.setVisibility(View.VISIBLE);
	                		 context.getSupportActionBar().show();
		  	         playerFragment.getLayoutParams();
		  	         
		  	        playerFragment.requestLayout();
	                    }
	                });
	                
	            }
	          };
	          thread.start();
	          playerFragment.SetSlider(false);
		   playerFragment.SetLocked(false);
		   playerFragment.SetOriantation(false);
		   
		   // Orientation goes back to the sensor only when utls.getOriatation is 0.
		   if(utls.getOriatation(context)==0)
	   context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		   changeColorTab();
	        context.invalidateOptionsMenu();
	}
		}
		else
		{
			if(layouttype==2)
		{
			if(Full)
			 {
				 context.findViewById(R.id.li).setVisibility(View.GONE);
				
				   LinearLayout.LayoutParams pp= (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
				   
				  playerFragment.requestLayout();
				   d.setAlpha(150);
				   if(d!=null)
				   {
				
						context.getSupportActionBar().setBackgroundDrawable(d);
				   }
				   playerFragment.SetLocked(true);
				   playerFragment.SetOriantation(true);
				   context.invalidateOptionsMenu();
			  }
			  else
			  {	
				  context.findViewById(R.id.li).setVisibility(View.VISIBLE);
				  Thread thread = new Thread() {
			            @Override
			            public void run() {
			            	
			                context.runOnUiThread(new Runnable() {
			                    @Override
			                    public void run() {
			                    	
			                		 layout.setVisibility(View.VISIBLE);
			                		 context.getSupportActionBar().show();
				  	         LinearLayout.LayoutParams pp= (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
				  	         
				  	        playerFragment.requestLayout();
			                    }
			                });
			                
			            }
			          };
			          thread.start();
				  	changeColorTab();
			        context.invalidateOptionsMenu();
				
		  }
			}
		else
		{
		  if(Full)
		  {
			 if(!fromuser&&!open)
			 {
				 context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			 }
			 context.findViewById(R.id.li).setVisibility(View.GONE);
			   LinearLayout.LayoutParams pp= (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
			   
			  playerFragment.requestLayout();
			   d.setAlpha(150);
			   if(d!=null)
			   {
			
				context.getSupportActionBar().setBackgroundDrawable(d);
			   }
			   playerFragment.SetLocked(true);
			   playerFragment.SetOriantation(true);
			   context.invalidateOptionsMenu();
		  }
		  else
		  {	  context.findViewById(R.id.li).setVisibility(View.VISIBLE);
			  Thread thread = new Thread() {
		            @Override
		            public void run() {
		            	
		                context.runOnUiThread(new Runnable() {
		                    @Override
		                    public void run() {
		                    	
		                		 layout.setVisibility(View.VISIBLE);
		                		 context.getSupportActionBar().show();
			  	         LinearLayout.LayoutParams pp= (LinearLayout.LayoutParams) playerFragment.getLayoutParams();
			  	         
			  	        playerFragment.requestLayout();
		                    }
		                });
		                
		            }
		          };
		          thread.start();
		          // Leaving full screen in the four-tab layout also reapplies the action bar
		          // colour, which the other branches do not.
		          changeColor(utls.getActionBarColor(context));
			changeColorTab();
	        context.invalidateOptionsMenu();
	        if(!fromuser&&!open)
			 {
				 context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			 }	  
			
	  }
		}
		
		}
	}
	@Override
	public void OnClose() {
		
	}
	/**
	 * Builds a plain-text share of the video's YouTube watch link, with the first info item's
	 * title as subject. Any failure, such as the info fragment not being ready yet, is only
	 * logged.
	 */
	private void setShareIntent() {
		try{
		    if (mShareActionProvider != null) {
		        Intent sharingIntent = new Intent();
		        sharingIntent.setAction(Intent.ACTION_SEND);
		        sharingIntent.setType("text/plain");
		        sharingIntent.putExtra(Intent.EXTRA_TEXT,"https://www.youtube.com/watch?v="+Vedio_ID);
		        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,(String)(gr.mAdapter.getItem(0).get("title")));
		        mShareActionProvider.setShareIntent(sharingIntent);
		    }
		}catch(Exception ex)
		{ex.printStackTrace();}
		}
	/**
	 * Same share, but titled with the player's titles field. OnPrepared calls it after
	 * setShareIntent, so its intent is the one left in the provider.
	 */
	private void setShareIntent2() {
		try{
		    if (mShareActionProvider != null) {
		        Intent sharingIntent = new Intent();
		        sharingIntent.setAction(Intent.ACTION_SEND);
		        sharingIntent.setType("text/plain");
		        sharingIntent.putExtra(Intent.EXTRA_TEXT,"https://www.youtube.com/watch?v="+Vedio_ID);
		        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,playerFragment.titles);
		        mShareActionProvider.setShareIntent(sharingIntent);
		    }
		}catch(Exception ex)
		{ex.printStackTrace();}
		}
	void CreateQuicAction()
	{
       
	} 
	 /**
	  * Opens the system chooser for a plain-text watch link of the given id, titled with the
	  * application name.
	  */
	 public void showShareItemList2(String idv) {

		 	        Intent sharingIntent = new Intent();
			        sharingIntent.setAction(Intent.ACTION_SEND);
			        sharingIntent.setType("text/plain");
			        sharingIntent.putExtra(Intent.EXTRA_TEXT,"https://www.youtube.com/watch?v="+idv);
					 context.startActivity(Intent.createChooser(sharingIntent,context.getResources().getString(R.string.application_name)));
		  
		   
	    }
	/**
	 * Inflates the menu and hooks up the share provider, the search view and the suggestion
	 * adapter. It also builds an overflow submenu whose item ids (18, 19, 20, 21, 223, 10, 5, 7,
	 * 8, 23) are cases that onOptionsItemSelected handles. Icons follow utls.getStyle and the
	 * normal flag, so invalidateOptionsMenu after a full-screen change swaps them.
	 */
	public boolean onCreateOptionsMenu( Menu menu ) {
		 context.getMenuInflater().inflate (R.menu.player_manegar, menu);
		 // Group 1, id 0 and order 101 place the overflow submenu after the inflated items.
		 SubMenu sub = menu.addSubMenu(1, 0, 101, "");
		  MenuItem item = menu.findItem(R.id.action_share);
  
		  mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
		 
		  SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);
		  msub = menu.findItem(R.id.menu_searc);
                 MenuItemCompat.setOnActionExpandListener(msub, this);
                 if(utls.getStyle(context)&&normal)
                  msub.setIcon(R.drawable.ic_btn_search);
                 else
              {
				  msub.setIcon(R.drawable.ic_menu_search);
				  if(!utls.getStyle(context))
		   {
			   context.getSupportActionBar().setIcon(R.drawable.viral1_white);
		   }else
		   {
			   context.getSupportActionBar().setIcon(R.drawable.viral1_gradient);	
		   }
			  }
		  searchView = (SearchView) msub.getActionView();
		  try{
		  // If searchable info cannot be set, the exception is logged and menu setup continues.
		  searchView.setSearchableInfo(searchManager.getSearchableInfo(context.getComponentName()));
		  }
		  catch(Exception e){e.printStackTrace();}
		// Suggestions come from SuggestionsDatabase and are shown through its Name column;
		// onQueryTextSubmit adds each submitted query to it.
		databaseS= new SuggestionsDatabase(context);
		adapterComplete =new PlacesAutoCompleteAdapter(context,
				R.layout.itemlistauto, null, new String[]{"Name"},
				new int[]{R.id.text},databaseS);
		 searchView.setSuggestionsAdapter(adapterComplete);
		 searchView.setOnSuggestionListener(this);
		 searchView.setOnQueryTextListener(this);
		  
		  sub.add(0, 18, 5,context.getResources().getString(R.string.Add_to_Favourites));
		  sub.add(0, 19, 5,context.getResources().getString(R.string.Add_to_PlayList));
		  // The offline item is offered only when utls.CheckFirst returns false.
		  if(!utls.CheckFirst(context))
		  sub.add(0, 20, 5,context.getResources().getString(R.string.Add_to_Watch_Offline));
		  sub.add(0, 21, 5,context.getResources().getString(R.string.Add_to_WatchLater));
		  sub.add(0, 223, 5,context.getResources().getString(R.string.CC));
		  sub.add(0, 10, 5,context.getResources().getString(R.string.Hide_App));
		  sub.add(0, 5, 5,context.getResources().getString(R.string.Settings));
		  sub.add(0, 7, 7,context.getResources().getString(R.string.eqalizer));
		  sub.add(0, 8, 8,context.getResources().getString(R.string.Copy_Url));
		  sub.add(0, 23, 9,context.getResources().getString(R.string.Open_Url));
		  MenuItem subu = sub.getItem();
     if(utls.getStyle(context)&&normal)
       	  subu.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_light);
         else
         subu.setIcon(R.drawable.abc_ic_menu_moreoverflow_normal_holo_dark);
         
	   // From API 11 the overflow shows only if there is room; earlier releases always show it.
	   if(Build.VERSION.SDK_INT>=11)
		  subu.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
else
	  subu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

		  return true;
		}
	 

		    // Create a new dialog object
		  private Dialog createExampleDialog() {
		    // create a new AlertDialog Builder
		    AlertDialog.Builder builder = new AlertDialog.Builder(context);

		    // Builds the Open Url dialog, whose single text field accepts either a link or a bare
		    // id.
		    builder.setTitle(context.getResources().getString(R.string.Open_Url));
		    builder.setMessage(context.getResources().getString(R.string.Enter_Full));

		    final EditText input = new EditText(context);
		    // set the id of the EditText
		    input.setId(33909);
		    // set the edit text in the view
		    builder.setView(input);
		    // set positive button
		    builder.setPositiveButton(context.getResources().getString(R.string.Open), new DialogInterface.OnClickListener() {

		      @Override
		      public void onClick(DialogInterface dialog, int whichButton) { 
		    	  
		        String value = input.getText().toString();

                // Empty input is ignored. For text containing "youtube", utls.GetBwtTex is given
                // the markers "v=" and "&", and its result is used as the id; any other text is
                // used as the id as typed. Either way the bookmark is looked up, praped is
                // cleared, the player loads at the resolution from utls.getResluotion, and the
                // pager returns to the first tab and is rebuilt.
                if(!value.equals(""))
                {
		  if(value.contains("youtube"))
		  {
			 
			  String v=utls.GetBwtTex(value, "v=", "&");
			  Vedio_ID=v;
			  i=databaseBook.getBookmarks(Vedio_ID);
			  praped=false;
			  playerFragment.SetIdVedio(Vedio_ID,(String)utls.getResluotion(context)[0],
						(Integer)utls.getResluotion(context)[1]);
			  pager.setCurrentItem(0, true);
		      adapter.notifyDataSetChanged();
		  }
                else
       				    {
                	                Vedio_ID=value;
                	                i=databaseBook.getBookmarks(Vedio_ID);
                	                praped=false;
                	   playerFragment.SetIdVedio(Vedio_ID,(String)utls.getResluotion(context)[0],
		  					(Integer)utls.getResluotion(context)[1]);
                	             type="Normal";
                	        pager.setCurrentItem(0, true);
                	        adapter.notifyDataSetChanged();
       		           }
                }
		   }});
                      
		    builder.setNegativeButton(context.getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {

		      @Override
		      public void onClick(DialogInterface dialog, int whichButton) {

		        // Canceled.
		      }
		    });

		    return builder.create();
		  }
		/**
		 * Dispatches menu ids; result tells the host whether the item was handled. Unknown ids
		 * also return true, while Copy Url (8) and Settings (5) leave result false.
		 */
		public boolean onOptionsItemSelected ( MenuItem item ) {
			 boolean result = false;
			switch ( item. getItemId()) {
			 // Ids 19, 18 and 21 each open Quickopration for the current id, with the list name
			 // "PlayList", "Fav" or "Watch".
			 case 19:
				 new Quickopration(context,true,"PlayList",Vedio_ID);
			      result=true;
			    break;
			  case 18:
				  new Quickopration(context,true,"Fav",Vedio_ID);
					  result=true;
			       break;
			       
			case 21:
				new Quickopration(context,true,"Watch",Vedio_ID);
			      result=true;
			   	 break;
			// Ids 190 and 7 both open the system audio-effect panel for the player's audio
			// session, differing only in request code. A device with no such panel is ignored.
			case 190:
				Intent ig= new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
				ig.putExtra(AudioEffect.EXTRA_AUDIO_SESSION,playerFragment.getPlayer().getMediaplayer().getAudioSessionId());
				try{context.startActivityForResult(ig, 100);}catch(android.content.ActivityNotFoundException ex){}
				result=true;
			     break;
			case 7:
				 Intent  ig2= new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
				 ig2.putExtra(AudioEffect.EXTRA_AUDIO_SESSION,playerFragment.getPlayer().getMediaplayer().getAudioSessionId());
				 try{context.startActivityForResult(ig2, 0);}catch(android.content.ActivityNotFoundException ex){}
			  result=true;
			     break;
			case 1000:
					
					 
				playerFragment.SettypeSurface(VideoView.DestroySurface);
					
				context.finish(); 
				     result=true;
				    break;
			case 223:
				if(playerFragment!=null)
				{
			    playerFragment.LoadListsubtitle();
				}
			    result=true;
				    break;
			case 23:
				createExampleDialog().show();
				result=true;
				break;
			// Hide App keeps audio running in StillAudio mode, sets frommenu so onHome does not
			// act again, and fills the service notification. It needs mServer, which exists only
			// after mConnection has connected.
			case 10:
				playerFragment.SettypeSurface(VideoView.StillAudio);
				frommenu=true;
	         	context.moveTaskToBack(true);
	             mServer.updateNotificationPlay(playerFragment.titles,"","");
	             mServer.loadbitmap(Vedio_ID,title,false);
	             result=true;
			     break;
			case 8:
				// ClipboardManager in android.content exists from API 11; older releases use the
				// android.text one.
				if(Build.VERSION.SDK_INT>=11)
		        {
					
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
	ClipData clip = ClipData.newPlainText("Video Url","https://www.youtube.com/watch?v="+Vedio_ID);
    clipboard.setPrimaryClip(clip);
		        }
		        else
		        {
		        android.text.ClipboardManager clipboard = (android.text.ClipboardManager)context
	                    .getSystemService(Context.CLIPBOARD_SERVICE);
	
		        clipboard.setText("https://www.youtube.com/watch?v="+Vedio_ID);
		        }
			     break;
			// Copies the download URL, size, extension and title of the valid stream into a new
			// item and queues it for the current id in the shared Setting.mAdapter, creating that
			// adapter on first use. Nothing is queued when no valid stream exists.
			case 20:
					YoutubeItem yot=new YoutubeItem();
					urlv=playerFragment.GetDataUrlValid();
					if(urlv!=null)
					{
					yot.DownloadUrl=urlv.DownloadUrl;
					yot.VedioSize=urlv.VedioSize;
					yot.Extention=urlv.Extention;
					yot.Title=urlv.VedioTitle;
			    if(Setting.mAdapter!=null){
					Setting.mAdapter.AddUrlCashing(yot, Vedio_ID);
					}
			    else{
			    	Setting.mAdapter=new AdabterCashing(context,lt);
			    	Setting.mAdapter.AddUrlCashing(yot, Vedio_ID);
			    }}
			      result=true;
			       break;
			       
			case 5: 
				Intent intent2 = new Intent(context,UserSettingActivity.class);
				context.startActivityForResult(intent2, 1);
			
			       break;
			   
			case 6:
				 Uri urif = Uri.parse("https://www.social.example/videoplayer");
         		 Intent ing = new Intent (Intent.ACTION_VIEW,urif);
         	
         		 context.startActivity (ing);
				 result=true;
			     break;
			// The Up button destroys the surface before finishing, so playback ends with the
			// screen.
			case android.R.id.home :
				playerFragment.SettypeSurface(VideoView.DestroySurface);
				context.finish();
				result=true;
			     break;
			default:
				result=true;
				break; }
			

		  return result;
		  }

	/**
	 * Returning false leaves the selection to SearchView's default handling.
	 */
	@Override
	public boolean onSuggestionSelect(int position) {
		
		searchView.performClick();
		return false;
	}


	/**
	 * Puts the clicked suggestion in the box and submits it at once (second argument true), which
	 * runs onQueryTextSubmit.
	 */
	@Override
	public boolean onSuggestionClick(int position) {
	searchView.setQuery(adapterComplete.getItem(position), true);
	searchView.performClick();
		
		return false;
	}



	/**
	 * Pop-out request from the player; utls.getPresspop picks the mode. Mode 0 hands over the Uri
	 * and MediaPlayer, clears Setting.v and, only when praped, opens the popup and moves the task
	 * back. Mode 1 opens the popup, with the Uri if prepared and otherwise with false, then
	 * finishes the activity. Mode 2 opens a popup with false and keeps this screen. Other values
	 * do nothing beyond the pause.
	 */
	@Override
	public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv) {
		try{
		 	 playerFragment.Puase();
		 	 }catch(Exception ex)
		 	 {
		 		 ex.printStackTrace();
		 	 }
		 // The popup item carries the current id in Publish_Video.
		 urlv.Publish_Video=Vedio_ID;
		
		   int y=1;
        if(y==1)
		{
		if(utls.getPresspop(context)==0)
		{
	       Setting.mUri = playerFragment.getPlayer().mUri();
		Setting.v=null;
		Setting.mMediaPlayer=playerFragment.getPlayer().getMediaplayer();
		playerFragment.SettypeSurface(VideoView.StillAudio);
		if(praped)
		{
			playerFragment.SettypeSurface(VideoView.StillAudio);
	        new PopPlayerManegar(context,urls, urlv, (int) playerFragment.GetDauration(),(int)utls.getAspectpop(context)[0],(double)utls.getAspectpop(context)[1], Setting.mUri);
	         frommenu=true;
		context.moveTaskToBack(true);
		}
	}
		else if(utls.getPresspop(context)==1)
		{
			  Setting.mUri = playerFragment.getPlayer().mUri();
		      Setting.mMediaPlayer=playerFragment.getPlayer().getMediaplayer();
			        if(!praped)
					{  
				    	 new PopPlayerManegar(context,urls, urlv,(int) playerFragment.GetDauration(),(int)utls.getAspectpop(context)[0],(double)utls.getAspectpop(context)[1],false);	   
					} 
					else
					{
						playerFragment.SettypeSurface(VideoView.StillAudio);
				 
				    	 new PopPlayerManegar(context,urls, urlv,(int) playerFragment.GetDauration(),(int)utls.getAspectpop(context)[0],(double)utls.getAspectpop(context)[1], Setting.mUri);
						
					}
			         context.finish();
		}
		else if(utls.getPresspop(context)==2)
		{
			new PopPlayerManegar(context,urls, urlv,(int) playerFragment.GetDauration(),(int)utls.getAspectpop(context)[0],(double)utls.getAspectpop(context)[1],false);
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
	 * Binds PlayerPopupService2 on each start, creating it if needed (BIND_AUTO_CREATE);
	 * mConnection then sets mBounded. The pager is refreshed only on a start that did not follow
	 * onRestart.
	 */
	protected void onStart() {
		Log.d("life", "onStart");
		Intent mIntent = new Intent(context, PlayerPopupService2.class);		
		context.bindService(mIntent, mConnection, Context.BIND_AUTO_CREATE );
		if(!onRestart)
		{
			adapter.notifyDataSetChanged();
			onRestart=false;
		}
	}

	
	
/**
 * On return to the screen, clears frommenu and First and takes the service out of the foreground.
 * Unless the player is in StillAudio mode, it resumes when the app had gone to another task or the
 * view carries a non-String tag. In the StillAudio case, and after such a resume, Setting.v points
 * to playerFragment again; failures are ignored.
 */
public void onRestart() {
	Log.d("life", "onRestart");

		frommenu=false;
		First=false;
		if(mServer!=null)
	  {
			mServer.stopForeground(true);
	  }
		
		if(playerFragment.getPlayer().Gettype()!=VideoView.StillAudio){
		try
			{
			// onback covers returns from another app; a non-String tag covers a player whose
			// position was stored as its tag in onCreate.
			if(onback||((playerFragment.getTag()!=null)&&!(playerFragment.getTag() instanceof String)))
			{
		       playerFragment.resume=true;
			 if(playerFragment.getTag()!=null)
			 {
				// A tag's number takes priority as dur; without a tag, the duration from onPause
				// is used.
				playerFragment.dur=((Number) playerFragment.getTag()).intValue() ;
				
			 }
			else
			{  playerFragment.dur=(int) duration;
			}
			playerFragment.getPlayer().seekTo((int) duration);
		    Setting.v=playerFragment;
		}		
			}catch(Exception ex){}
		}
		else
		{
			Setting.v=playerFragment;	
		}
		onRestart=true;
		}

/**
 * Stops the shake listener. If another app's task is now on top, it runs the home action chosen by
 * utls.gethome and sets onback. Finally it records GetDauration in duration.
 */
protected void onPause() {
	mSensorManager.unregisterListener(mSensorListener);
	if(isApplicationSentToBackground(context))
	{
		 onHome(utls.gethome(context));
		 onback=true;
	}
	else
		onback=false;
Log.d("life", "onPause");

	try
		{
		duration=playerFragment.GetDauration();
		}catch(Exception ex){}
	}


/**
 * Only duration survives recreation; onRestoreInstanceState reads it back and rebuilds the pages.
 */
protected void onSaveInstanceState(Bundle outState) {
	outState.putLong("duration", duration);
	Log.d("life", "onSaveInstanceState");
             }

protected void onRestoreInstanceState(Bundle inState) {
	 Log.d("life", "onRestoreInstanceState");
	 duration= inState.getLong("duration");
	 onRestoreInstanceState=true;
	 adapter.notifyDataSetChanged();
	 
             }
	@Override
	public void OnMore(View v, List<YoutubeItem> urls, YoutubeItem urlv) {
			quickAction.show(v);
		}
	/**
	 * Locking pins the current orientation: portrait becomes NOSENSOR, and landscape becomes
	 * normal or reverse landscape from the display rotation. Unlocking hands orientation to the
	 * full sensor only when utls.getOriatation is 0.
	 */
	@Override
	public void OnLockScreen(boolean lock) {
		if(lock)
		{
		if(context.getResources().getConfiguration().orientation!=Configuration.ORIENTATION_PORTRAIT)
		{
		// The display rotation tells which landscape side is current; 180 and 270 are the reverse
		// side.
		if(display.getRotation()==Surface.ROTATION_0||display.getRotation()==Surface.ROTATION_90)
			context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else if(display.getRotation()==Surface.ROTATION_180||display.getRotation()==Surface.ROTATION_270)
			context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		else
			context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else
		 context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
		}
		else
		{
			if(utls.getOriatation(context)==0)
	    context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
		}
	}
	@Override
	public void OnMute(boolean mute) {
		
	}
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
	 * Stores the player's rotation lock in stoprot. In the standard layout, unlocking while in
	 * portrait (land 0) forces a relayout of the li area and the player and sets landex to 1.
	 */
	@Override
	public void OnOriantationScreen(boolean oriant) {
		
		stoprot=oriant;
		if(!context.getResources().getString(R.string.aa).equals("1")) 
		  {
		    if(!stoprot)
		    {
		    if(land==0)
			{
		    	try{
						   layout.requestLayout();
						    playerFragment.requestLayout();
								   
					}catch(Exception e){}
			 landex=1;
			}  
		    }
	
	   }
	}
	/**
	 * Runs when the player has prepared a stream. It opens an audio-effect session, fills the
	 * bottom bar's title, artist and thumbnail, refreshes the share intents, hides the next and
	 * previous holders, sets praped and republishes the player to the service. For a new id it
	 * writes history from the info fragment's first item and chooses a seek target. It ends by
	 * reading title and userId from that item.
	 */
	@Override
	public void OnPrepared(String idvideo, MediaPlayer m) {
		// The audio-effect session broadcast is sent only from API 11; any error is ignored.
		if(Build.VERSION.SDK_INT>=11)
        {try{
		Intent ii = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
    	ii.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, m.getAudioSessionId());
    	ii.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, context.getPackageName());
    	context.sendBroadcast(ii);}catch(Exception e){}
        }
			this.m=m;
			TextView tt=(TextView) context.findViewById(R.id.bottom_action_bar_track_name);
			TextView ta=(TextView) context.findViewById(R.id.bottom_action_bar_artist_name);
			tt.setText(playerFragment.titles);
			
			ta.setText("Unknown");
			ImageView img=(ImageView) context.findViewById(R.id.bottom_action_bar_album_art);
			ImageLoadervediocircle bm = new ImageLoadervediocircle(
					context);
			bm.DisplayImage(utls.GetImageLocationDefault(idvideo), img);
			setShareIntent();
		    setShareIntent2();
		    playerFragment.GetNextHolder().setVisibility(View.INVISIBLE);
		    playerFragment.GetPrevHolder().setVisibility(View.INVISIBLE);
      praped=true;  
      
      if(mServer!=null)
      {
    	  PlayerPopupService2.v=playerFragment;
      }
      // Equal ids mean the same video was prepared again, so history and bookmark seeking are
      // skipped and only a "Popup" seek may happen.
      if(!Vedio_ID_temp.equals(Vedio_ID))
      {
    	  try{
	         database.insertHistory(Vedio_ID, (String)(gr.mAdapter.getItem(0).get("title")), (String)(gr.mAdapter.getItem(0).get("author")), (String)(gr.mAdapter.getItem(0).get("published")),utls.GetImageLocation("http://www.youtube.com/watch?v="+Vedio_ID), (String)(gr.mAdapter.getItem(0).get("viewCount")), (String)(gr.mAdapter.getItem(0).get("numLikes")), (String)(gr.mAdapter.getItem(0).get("numDislikes")), (String)(gr.mAdapter.getItem(0).get("duration")),(String)(gr.mAdapter.getItem(0).get("userId")));
    	  }catch(Exception ex)
    	  {
    		  ex.printStackTrace();
    		 
    		  // If history cannot be written, the action bar shows whatever title was last read.
    		  context.getSupportActionBar().setTitle(title);
    	  }
	    if(mSwipeyTabs!=null)
    	 mSwipeyTabs.setShouldExpand(true);
        	  newload=false;
        	   Vedio_ID_temp=Vedio_ID;
        	  
         // A "Popup" start seeks to duration and reverts to "Normal"; otherwise the bookmark i is
         // used when it is above 0 and utls.getBook is on.
         if(type.equals("Popup"))
         {
        	 playerFragment.getPlayer().seekTo((int) duration);
        	 type="Normal";
        	 
         }
         else if((i)>0&&utls.getBook(context))
   	  {
   		  
   		 playerFragment.getPlayer().seekTo(i);
   		  
   	  }
      }
      else
      {
    	 
    	  if(type.equals("Popup"))
          {
         	 playerFragment.getPlayer().seekTo((int) duration);
         	 type="Normal";
         	 
          }
    	  
      }
    
      Log.d("ID",Vedio_ID);
	  try{
		  gr.loadinfo();
		    // userId feeds the More From User tab's uploads URL in GoogleMusicAdapter.getItem.
		    title=(String)(gr.mAdapter.getItem(0).get("title"));
		    userId=(String)(gr.mAdapter.getItem(0).get("userId"));
		  }catch(Exception e){e.printStackTrace();}
	}
	@Override
	public void OnresAvilable(List<YoutubeItem> urls,
			Object videoMediaController2) {
		
	}
	@Override
	public void OnNext(String idvideo, MediaPlayer m, int postion) {
		OnChangeVedio(idvideo);	
	}
	@Override
	public void OnPrevious(String idvideo, MediaPlayer m, int pos) {
		OnChangeVedio(idvideo);
	}
	/**
	 * Switches to another id without loading it into the player. It resets the load state, looks
	 * up the bookmark, clears praped and rebuilds all pages with the new id; the three-tab large
	 * layout also replaces its info pane.
	 */
	@Override
	public void OnChangeVedio(String idv) {
		Vedio_ID = idv;
		newload=true;
	    type="Normal";
	   
	    setShareIntent();
	    i=databaseBook.getBookmarks(Vedio_ID);
		praped=false;
	    adapter.notifyDataSetChanged();
	    if(layouttype==2)
	    	showResults();
    
	}
	@Override
	public void OnPlaypause(String idvideo, MediaPlayer m, boolean play) {
		
	}
	@Override
	public void OnUpdatetime(String idvideo, MediaPlayer m) {
		
	}
	@Override
	public void OnGetListsubtitle(List<String> listlang) {
	
		// Shows the language chooser built by d.
		d(listlang);
		Log.d("android","load");
		
	}
	@Override
	public void OnGetsubtitle(subtitles subs) {

		
	}
	@Override
	public void OnLoaded(String id) {
		
	}
	@Override
	public void OnMinimize(MediaPlayer mp, List<YoutubeItem> urls, YoutubeItem urlv, String path, String title,
			String typemim, String Mode) {
		
	}
	/**
	 * Back handling follows utls.getback: 1 pops out at once, 2 asks first, and anything else
	 * finishes. Once the chooser has set dig, later presses finish directly.
	 */
	public void onBackPressed() {
		playerFragment.SettypeSurface(VideoView.DestroySurface);
		// Mode 1 needs valid stream data; without it the activity just finishes.
		if(utls.getback(context)==1&&!dig)
		{
		YoutubeItem urlv=playerFragment.GetDataUrlValid();
		if(urlv!=null)
		{
		 urlv.Publish_Video=Vedio_ID;
	     Setting.mUri = playerFragment.getPlayer().mUri();
	     Setting.mMediaPlayer=playerFragment.getPlayer().getMediaplayer();
	     playerFragment.SettypeSurface(VideoView.StillAudio);
							// A stream that was never prepared cannot be handed over, so the
							// player is reset and the service unbound. A prepared one moves into a
							// PopPlayerManegar with the stored Uri.
							if(!praped)
							{
								if(playerFragment!=null)
						         {
									playerFragment.SettypeSurface(VideoView.DestroySurface);
									playerFragment.resete();
									if(mBounded)
									{
										  context.unbindService(mConnection);
										  mBounded=false;
									}
						         }
							}
							else
							{
						    new PopPlayerManegar(context,playerFragment.GetDataUrl(), urlv, (int) playerFragment.GetDauration(),(int)utls.getAspectpop(context)[0],(double)utls.getAspectpop(context)[1], Setting.mUri);
							}
							if(mBounded)
							{
								  context.unbindService(mConnection);
								  mBounded=false;
							}
							context.finish();
		}
		else
			context.finish();
		}
		else if(utls.getback(context)==2&&!dig)
		{
			AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
			builderSingle.setIcon(io.vov.vitamio.R.drawable.ic_launcher);
			builderSingle.setTitle("Choose");
		      final	ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String> 
		        (context, android.R.layout.select_dialog_singlechoice);
		        String[] arr=context.getResources().getStringArray(R.array.onback);
		    	// The loop stops one short of the end, so the last entry of the onback array is
		    	// not listed. Row 1 pops out; any other row only sets dig and unbinds.
		    	for(int i=0;i<arr.length-1;i++)
				{
		    		arrayAdapter.add(arr[i]);	
				}
	    
		    builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
		                
		          @Override
		          public void onClick(DialogInterface dialog, int which) {
		        	 if(which==1)
		        	 {
		        		    YoutubeItem urlv=playerFragment.GetDataUrlValid();
		        			if(urlv!=null)
		        			{
		        			 urlv.Publish_Video=Vedio_ID;
		        		     Setting.mUri = playerFragment.getPlayer().mUri();
		        		     Setting.mMediaPlayer=playerFragment.getPlayer().getMediaplayer();
		        		     playerFragment.SettypeSurface(VideoView.StillAudio);
		        								if(!praped)
		        								{
		        									if(playerFragment!=null)
		        							         {
		        										playerFragment.SettypeSurface(VideoView.DestroySurface);
		        										playerFragment.resete();
		        										if(mBounded)
		        										{
		        											  context.unbindService(mConnection);
		        											  mBounded=false;
		        										}
		        							         }
		        								}
		        								else
		        								{
		        							    new PopPlayerManegar(context,playerFragment.GetDataUrl(), urlv, (int) playerFragment.GetDauration(),(int)utls.getAspectpop(context)[0],(double)utls.getAspectpop(context)[1], Setting.mUri);
		        								}
		        			}
		        			// dig makes the next back press finish the activity.
		        			dig=true;
		        			if(mBounded)
    		        		  {
    		        		  context.unbindService(mConnection);
    		        		  mBounded=false;
    		        		  }		
		        	 }
		     else
				{
    			 dig=true;
    			if(mBounded)
    		  {
    		  context.unbindService(mConnection);
    		  mBounded=false;
    		  }
				}
		          }});
		    builderSingle.show();
		    
		}
		else
			context.finish();
	}
	/**
	 * Asks the runtime for a garbage collection, which the VM treats only as a hint.
	 */
	public void onLowMemory() {

		Runtime.getRuntime().gc();
	}
	/**
	 * Destroys the surface and, when utls.getBook is on, stores duration as the bookmark for
	 * Vedio_ID. It then releases Setting.v and unbinds if still bound. A failure in the first two
	 * steps is logged and the rest still runs.
	 */
	public void onDestroy() {
		try {
			if (playerFragment != null) {
				playerFragment.SettypeSurface(VideoView.DestroySurface);
			}
			if (utls.getBook(context) && databaseBook != null) {
				databaseBook.insertBookmark(Vedio_ID, duration);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		Setting.v = null;
		if (mBounded) {
			context.unbindService(mConnection);
			mBounded = false;
		}
	}
	/**
	 * Saves the query as a suggestion and drops focus. Returning false lets SearchView carry on
	 * with its own submit handling.
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		databaseS.insertSuggestion(query);
		searchView.clearFocus();
		return false;
	}
	@Override
	public boolean onQueryTextChange(String newText) {
		return false;
	}
	@Override
	public void Ondownload(String idvedio, String id) {
	
		
	}
	/**
	 * Registers the shake listener again after onPause removed it.
	 */
	protected void onResume() {
		  mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
		            SensorManager.SENSOR_DELAY_NORMAL);
		}
	/**
	 * While search is open, the icon becomes the search logo, tinted black in the styled theme;
	 * collapse restores the app icon. Returning true allows the action view to expand or collapse.
	 */
	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		if(utls.getStyle(context))
		{
			Drawable bottomDrawable = context.getResources().getDrawable(R.drawable.navlogo_search_expand);
			bottomDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
		    
			context.getSupportActionBar().setIcon(bottomDrawable);	
		}
		else
		   context.getSupportActionBar().setIcon(R.drawable.navlogo_search_expand);
		return true;
	}
	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		
		if(!utls.getStyle(context))
		{
			context.getSupportActionBar().setIcon(R.drawable.viral1_white);
		}else
		{
			context.getSupportActionBar().setIcon(R.drawable.viral1_gradient);	
		}
		return true;
	}
	
	
	/**
	 * Puts a fresh info fragment for Vedio_ID into content_frame_commnet with slide animations.
	 * The back stack is popped first, so each call replaces the previous info entry instead of
	 * adding to it; errors are logged.
	 */
	private void showResults() {
		     
		    // Create new fragment and transaction
		    try {
				Fragment newFragment = GridFragmentInfo.newInstance("https://gdata.youtube.com/feeds/api/videos/" + Vedio_ID+ "?", "GetVedioInfo",
			  null, fr, "GetVedioInfo",-1);
		    FragmentTransaction ft=fr.beginTransaction();
		            fr.popBackStack();      
		          // Replace whatever is in the fragment_container view with this fragment,
		    //       and add the transaction to the back stack
			ft.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit,
	                R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
		    ft.replace(R.id.content_frame_commnet, newFragment);
		    ft.addToBackStack(null);
		    ft.commit();
		    } catch (Exception e) {
				
				e.printStackTrace();
			}
		   
		  }
	@Override
	public void onSavedimage(File pictureFile) {
		
	}
	@Override
	public void Onselectres(String url, int res) {
		
	}
	@Override
	public void OnFullShow() {
		
			
	}
	
	@Override
	public void OnFullHide() {
	
		
	}
	
	/**
	 * Pager adapter that builds one fragment per tab title and also receives item clicks from the
	 * related and uploads grids.
	 */
	class GoogleMusicAdapter extends FragmentStatePagerAdapter implements GridFragment.LoadListener,GridFragmentVedio.LoadListener{
		  int pos=-1;
		  public GoogleMusicAdapter(FragmentManager fm) {
	            super(fm);
	        }

        /**
         * The page title, not the index, chooses the fragment, so position 0 is Info with four
         * tabs but Comment with three. Each call stores the new fragment in the matching outer
         * field, which other methods read. Any title that matches none of the first three gets the
         * uploads feed for userId.
         */
        @Override
        public Fragment getItem(int position) {
        	Fragment gr;
        	pos=position;
        	if(getPageTitle(position).equals(context.getResources().getString(R.string.Info))) 
        	{
            	gr=PlayerManegarVN.this.gr=GridFragmentInfo.newInstance("https://gdata.youtube.com/feeds/api/videos/" + Vedio_ID+ "?", "GetVedioInfo",
            			  null, fr, "GetVedioInfo",-1);
            	}
            else if(getPageTitle(position).equals(context.getResources().getString(R.string.Comment))) 
            {
          	gr=PlayerManegarVN.this.grc=GridFragmentComment.newInstance("https://gdata.youtube.com/feeds/api/videos/" + Vedio_ID+ "/comments?", "Comment",
  			  null, fr, "Comment",-1);
            }
            
            else  if(getPageTitle(position).equals(context.getResources().getString(R.string.Related_Video))) 
            {
          	gr=PlayerManegarVN.this.grv=GridFragmentVedio.newInstance("https://gdata.youtube.com/feeds/api/videos/" + Vedio_ID+ "/related?", "related",
  			  null, fr, "Comment",-1);
          	grv.SetLoadListener(this);
            }
            else
            {
          	 gr=PlayerManegarVN.this.grv2=GridFragmentVedio.newInstance("https://gdata.youtube.com/feeds/api/users/" + userId+"/uploads?", "uploadsUser",
  			  null, fr, "Comment",-1);
          	 grv2.SetLoadListener(this);
            }
              return gr;

        }
        /**
         * POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages, which is how
         * a new Vedio_ID reaches the feed URLs.
         */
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
			 * A click on a related or uploads video makes it the current one. State is reset and
			 * the video loads with utls.Acctoken; the pager returns to the first tab and rebuilds.
			 */
			@Override
			public void onClick(String idVedio, String title, int pos) {	
				
				 
				    Vedio_ID=idVedio;
					newload=true;
					type="Normal";
					setShareIntent();
					 i=databaseBook.getBookmarks(Vedio_ID);
					 praped=false;
					 
					 playerFragment. SetIdVedio(Vedio_ID,(String)utls.getResluotion(context)[0],
								(Integer)utls.getResluotion(context)[1],utls.Acctoken);
							pager.setCurrentItem(0, true);
				       if(layouttype==2)
					   {
				       showResults();
					   context.getSupportActionBar().setTitle("");
					   }
				      adapter.notifyDataSetChanged();
					  Log.d("pos", "msg"+mSwipeyTabs.getChildCount());
				} 
	}
	/**
	 * Shows the subtitle language list with one extra final row for the device language. With
	 * three languages the list has four rows: rows 0 to 2 load that index, and row 3 loads index 0
	 * with the locale's language code.
	 */
	void d(List<String> listlang)
	{
		
		AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
		builderSingle.setIcon(R.drawable.viral1_gradient);
		builderSingle.setTitle("Select Language :");
	      final	ArrayAdapter<String> d = new ArrayAdapter<String> 
	        (context, android.R.layout.select_dialog_singlechoice);
	    for(int i=0;i<listlang.size();i++)
		{
	    d.add(listlang.get(i));	
		}
	    	d.add("My Language");
	    
	    builderSingle.setAdapter(d, new DialogInterface.OnClickListener() {
	                
	          @Override
	          public void onClick(DialogInterface dialog, int which) {
	        	  if(which<d.getCount()-1)
		     		  playerFragment.LoadLang(which); 
		     		 else
		     		 {
		     		 String lang=context.getResources().getConfiguration().locale.getLanguage();
		     	     playerFragment.LoadLang(0,lang);
		     		 }
	          }});
	    builderSingle.show();	
	}
	/**
	 * Runs home action witch. 0 destroys the surface, and 1 keeps audio and fills the service
	 * notification. 2 hands the player to a popup, opened only when praped; 3 opens a popup from
	 * the stream data with true; 4 asks the user. Modes 0 to 2 do nothing when frommenu shows the
	 * app was hidden on purpose; other values do nothing.
	 */
	void onHome(int witch) {
		if (witch == 1) {
			if (!frommenu) {
				playerFragment.SettypeSurface(VideoView.StillAudio);
				mServer.updateNotificationPlay(playerFragment.titles, "", "");
				mServer.loadbitmap(Vedio_ID, title, false);
			}
		} else if (witch == 0) {
			if (!frommenu) {
				playerFragment.SettypeSurface(VideoView.DestroySurface);
			}
		} else if (witch == 2 && !frommenu) {
			YoutubeItem urlv = playerFragment.GetDataUrlValid();
			if (urlv != null) {
				urlv.Publish_Video = Vedio_ID;
				Setting.mUri = playerFragment.getPlayer().mUri();
				Setting.v = null;
				Setting.mMediaPlayer = playerFragment.getPlayer().getMediaplayer();
				playerFragment.SettypeSurface(VideoView.StillAudio);
				if (praped) {
					new PopPlayerManegar(context, playerFragment.GetDataUrl(), urlv,
							(int) playerFragment.GetDauration(), (int) utls.getAspectpop(context)[0],
							(double) utls.getAspectpop(context)[1], Setting.mUri);
				}
			}
		} else if (witch == 3) {
				urlv = playerFragment.GetDataUrlValid();
				if (urlv != null) {
					urlv.Publish_Video = Vedio_ID;
					new PopPlayerManegar(context, playerFragment.GetDataUrl(), urlv,
							(int) playerFragment.GetDauration(), (int) utls.getAspectpop(context)[0],
							(double) utls.getAspectpop(context)[1], true);
				}
			} else if (witch == 4) {
				AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
				builderSingle.setIcon(io.vov.vitamio.R.drawable.ic_launcher);
				builderSingle.setTitle("Choose");
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context,
						android.R.layout.select_dialog_singlechoice);
				String[] arr = context.getResources().getStringArray(R.array.onHome);
				for (int i = 0; i < arr.length - 1; i++) {
					arrayAdapter.add(arr[i]);
				}
				builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The chosen row index is passed back to onHome as the mode.
						onHome(which);
					}
				});
				builderSingle.show();
				return;
			}
	}
	/**
	 * Checks the top activity of the most recent task; the app counts as in the background when
	 * that activity belongs to another package. An empty task list gives false.
	 */
	public boolean isApplicationSentToBackground(Context context) {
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
	 * Sets isScreenOn from PowerManager on each broadcast it receives.
	 */
	public class MyPhoneReceiver extends BroadcastReceiver {
		
		  //Handle Intents
		  @Override
		  public void onReceive(Context context, Intent intent) {
			  PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
			  if(pm.isScreenOn()){
				    isScreenOn = true;
				} else {                  
				   isScreenOn = false;       
				}
		  }
		  }
	/**
	 * Pinch handling, only on API 12 and above. A span above 1.5 times the start toggles full
	 * screen in the three-tab large layout, or otherwise stores the params and forces landscape. A
	 * span below the start divided by 1.5 toggles again or returns to portrait. With a 200-pixel
	 * start, 301 opens and 133 closes; staet limits each gesture to one action.
	 */
	@Override
	public void OnZoomPinch(float startingSpan, ScaleGestureDetector detector) {
		if(Build.VERSION.SDK_INT>11){
		       if(detector.getCurrentSpan()>startingSpan*1.5)
		       {    
		    	   if(staet)
		    	   {
			      	 if(context.getResources().getString(R.string.aa).equals("1")&&layouttype!=1) 
			      	 {
			      	 playerFragment.ToggleFull();
			      	staet=false;
			      	 }
			      	 else
			      	 {
		      		 open=true;
		      		 stoprot=true;
		    	    try{
					     if(saved==null&&playerFragment.getLayoutParams()!=null)
					       saved=(LinearLayout.LayoutParams)playerFragment.getLayoutParams();
					     }catch(Exception ex)
					     {
						 ex.printStackTrace();
					     }
		    	   context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		      		 staet=false;
		      		 Log.d("Rowv","true");  
			      	 } 
		    	   }  
		       }       
		       else if(detector.getCurrentSpan()<startingSpan/1.5)
		       {
		    	   if(staet)
		    	   {
				    	if(context.getResources().getString(R.string.aa).equals("1")&&layouttype!=1) 
				    	{
				    		 playerFragment.ToggleFull();
				    	}
				    	 else
				    	 {
				    		 if(utls.getOriatation(context)==0)
				    			 context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				    		 else
				    		 context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				    	 }
					open=false; 
		    	  staet=false;
		    	   stoprot=false;
		    	
		    	   Log.d("Rowv","false");
		    	   }
		       }
		       
		    }
	}
	/**
	 * Arms OnZoomPinch for one action in this gesture.
	 */
	@Override
	public void onScaleBegin(ScaleGestureDetector detector) {
		staet=true;
	}
	
	/**
	 * Layout for the four-tab large layout. In portrait, holderbig is stacked vertically and
	 * holderplayer gets a fixed 450dp height (900 pixels at density 2.0). The comment frame is
	 * hidden and li takes the remaining height. In landscape, the player and its holder fill the
	 * parent.
	 */
	void Setlayout_Large_landscape(boolean land)
	{
	if(!land)
	{
		 	    LinearLayout.LayoutParams pp=new LinearLayout.LayoutParams(-1,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 450,  context.getResources().getDisplayMetrics()));
    LinearLayout lld=(LinearLayout)context.findViewById(R.id.holderbig);
    lld.setOrientation(LinearLayout.VERTICAL);
		 LinearLayout holderplayer=(LinearLayout)context.findViewById(R.id.holderplayer);
		 holderplayer.setOrientation(LinearLayout.HORIZONTAL);
		 holderplayer.setLayoutParams(pp);
		 LinearLayout.LayoutParams pps=new LinearLayout.LayoutParams(-1,-1);
		mSwipeyTabs.getLayoutParams();
		playerFragment.getLayoutParams();
		context.findViewById(R.id.content_frame_commnet).setVisibility(View.GONE);
		LinearLayout lid=(LinearLayout)context.findViewById(R.id.li);
		// Height 0 with weight 1 makes li fill whatever height holderplayer leaves.
		LinearLayout.LayoutParams ppd=new LinearLayout.LayoutParams(-2,0);
		ppd.weight=1;
		 lid.setOrientation(LinearLayout.VERTICAL);
		lid.setLayoutParams(ppd);
		    playerFragment.setlandscape(false);
	}
	else
	{
		ViewGroup.LayoutParams pp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		playerFragment.setLayoutParams(pp);
		LinearLayout holderplayer=(LinearLayout)context.findViewById(R.id.holderplayer);
		holderplayer.setLayoutParams(pp);
       playerFragment.setlandscape(true);
	}
	}
	
	/**
	 * Rearranges the large layout for an orientation. Landscape places the player holder and li
	 * side by side with weights 2.2 and 1, so the player column gets 2.2/3.2, about 69 percent, of
	 * the width; it also shows the info pane and drops Info from the tabs. Portrait stacks them
	 * with a 450dp player holder, hides the info pane and hides the first tab.
	 */
	void Changeland(Configuration newConfigs)
	{
	     if (newConfigs.orientation == Configuration.ORIENTATION_LANDSCAPE) {
	 		  LinearLayout.LayoutParams pp=new LinearLayout.LayoutParams(0,-1);
	 		  pp.weight=2.2f;
	    	   LinearLayout lld=(LinearLayout)context.findViewById(R.id.holderbig);
	    	   lld.setOrientation(LinearLayout.HORIZONTAL);
	    		 LinearLayout holderplayer=(LinearLayout)context.findViewById(R.id.holderplayer);
	    		 holderplayer.setOrientation(LinearLayout.VERTICAL);
	    		 holderplayer.setLayoutParams(pp);
	    		 LinearLayout.LayoutParams pps=new LinearLayout.LayoutParams(-1,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 380,  context.getResources().getDisplayMetrics()));
	    		mSwipeyTabs.getLayoutParams();
	    		ViewGroup.LayoutParams pps2=playerFragment.getLayoutParams();
	    		ViewGroup.MarginLayoutParams mlp=(ViewGroup.MarginLayoutParams)pps2;
	    		// The top margin of one action-bar height pushes the player down below the bar.
	    		mlp.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
	    		context.findViewById(R.id.content_frame_commnet).setVisibility(View.VISIBLE);
	    		LinearLayout lid=(LinearLayout)context.findViewById(R.id.li);
	    		LinearLayout.LayoutParams ppd=new LinearLayout.LayoutParams(0,-1);
	    		ppd.weight=1;
	    		 lid.setOrientation(LinearLayout.VERTICAL);
	    		lid.setLayoutParams(ppd);
	    		showResults();
	    		CONTENT= new String[] {context.getResources().getString(R.string.Comment),context.getResources().getString(R.string.Related_Video),
	    		  context.getResources().getString(R.string.More_From_User)};
	    		 mSwipeyTabs.getChildAt(0).setVisibility(View.VISIBLE); 
	    		 adapter.notifyDataSetChanged();
	    	  
	     } else {
	    	 LinearLayout.LayoutParams pp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
	                 (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 450,  context.getResources().getDisplayMetrics())));
	 		 LinearLayout lid=(LinearLayout)context.findViewById(R.id.holderbig);
	 		 lid.setOrientation(LinearLayout.VERTICAL);
	 		 LinearLayout holderplayer=(LinearLayout)context.findViewById(R.id.holderplayer);
	 		 holderplayer.setOrientation(LinearLayout.HORIZONTAL);
	 		 holderplayer.setLayoutParams(pp);
	 		 LinearLayout.LayoutParams pps=new LinearLayout.LayoutParams(-1,-1);
	 		ViewGroup.MarginLayoutParams mlp=(ViewGroup.MarginLayoutParams)mSwipeyTabs.getLayoutParams();
	 		mlp.setMargins(0, 0, 0, 0);
	 		ViewGroup.LayoutParams pps2=playerFragment.getLayoutParams();
	 		mlp=(ViewGroup.MarginLayoutParams)pps2;
	 		mlp.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height), 0, 0);
	 		context.findViewById(R.id.content_frame_commnet).setVisibility(View.GONE);
	 		LinearLayout lild=(LinearLayout)context.findViewById(R.id.li);
	 		pp=new LinearLayout.LayoutParams(-2,0);
	 		pp.weight=1;
	 		 lild.setOrientation(LinearLayout.VERTICAL);
	 		lild.setLayoutParams(pp);
	 		showResults();
	 		  mSwipeyTabs.getChildAt(0).setVisibility(View.GONE);
	         
	     }	
	}
	
/**
 * Unbinds the service only when the stop did not come from switching to another app. In that case
 * the binding stays, so mServer is still there for notification calls.
 */
protected void onStop() {

	if(!onback)
	{
		if(mBounded)
		{
		  context.unbindService(mConnection);
		  mBounded=false; 
		}
	}
}
@Override
public void OnPressPlayList(ArrayList<HashMap<String, String>> Array) {

	

}
	
	
	/**
	 * Wires the sliding bottom panel. It hides the panel's second child until onItemClick, sets
	 * the flipper animations, routes the external seek bar and time views to the player, and hooks
	 * up the play, next, previous, queue and swipe controls. It needs onCreate first because it
	 * uses playerFragment.
	 */
	void load(SlidingUpPanelLayout lay)
	{
		layouts =lay;
		
		layouts.getChildAt(1).setVisibility(View.GONE);
	     v= (ViewFlipper) layouts.findViewById(R.id.now_playing_audio_flipper);
	    
	    View bc =   layouts.findViewById(R.id.bottom_action_bar_container);
	    bc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				layouts.expandPane(); 	
			}
		});
	    bc.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {

                layouts.getChildAt(1).getBackground().setColorFilter(0xCC440044, PorterDuff.Mode.SRC_IN);

                return true;
            }
        });
	    v.setVisibility(View.GONE);
	    viewFlipper = (ViewFlipper) layouts.findViewById(R.id.now_playing_flipper);
	    viewFlipperlist = (ViewFlipper) layouts.findViewById(R.id.now_playing_list_flipper);
	    viewFlipper.setInAnimation(context,R.anim.fadein);
	    viewFlipper.setOutAnimation(context,R.anim.fadeout);
	    viewFlipperlist.setInAnimation(context,R.anim.slide_down);
	    viewFlipperlist.setOutAnimation(context,R.anim.slide_out_bottom);
	    v.setInAnimation(context,R.anim.slide_down);
	    v.setOutAnimation(context,R.anim.slide_out_bottom);
	    viewFlipper.setBackgroundColor(Color.BLACK);
	    playerFragment.SetSeekExtrnal((SeekBar)context.findViewById(R.id.now_playing_progress_bar));
	    time=(TextView)context.findViewById(R.id.audio_player_current_time);
	    timet=(TextView)context.findViewById(R.id.audio_player_total_time);
	    layouts.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
			
			@Override
			public void onPanelSlide(View panel, float slideOffset) {
	
				  // Below offset 0.2 the action bar is hidden, otherwise it is shown. canchange
				  // records a visibility change so the next expand or collapse flips the bar
				  // views.
				  if(slideOffset<0.2)
		            {
		            	if(context.getSupportActionBar().isShowing())
		            	{
		            	  context.getSupportActionBar().hide();
		            	canchange=true;
		            	}
		            	else
		            	{
		            		if(slideOffset>0.8)
		            			layouts.hidePane();
		            	}
		            }
		            else
		            {
		            	if(!context.getSupportActionBar().isShowing())
		            	{
		            		 context.getSupportActionBar().show();
		            		 canchange=true;
		            	}
		            }
				  slideOffsetm=slideOffset;
			}
			
			@Override
			public void onPanelExpanded(View panel) {
	
				// On expand, the flipper moves on only if it is showing the bottom bar; the flag
				// is then cleared.
				if(canchange)
				{
					if(viewFlipper.getCurrentView().getId() ==R.id.bottom_action_bar_container)
						viewFlipper.showNext();
					canchange=false;
				}
			
			}
			
			@Override
			public void onPanelCollapsed(View panel) {
			
					if(canchange)
					{
						if(m != null){
						}
						viewFlipper.showNext();
						canchange=false;
					}
			}
			@Override
			public void onPanelAnchored(View panel) {
				
				
			}
		});

	     
	     final ImageButton t=(ImageButton) layouts.findViewById(R.id.audio_player_play);
	      t.setImageResource(R.drawable.apollo_holo_light_pause);
		 Drawable d3= layouts.getResources().getDrawable(R.drawable.social_sharen);
		Drawable d4= layouts.getResources().getDrawable(R.drawable.ic_action_overflow);
		final Drawable d2= context.getResources().getDrawable(R.drawable.ic_action_queue);
		d3.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY);
		d4.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
		final ImageButton t1=(ImageButton) layouts.findViewById(R.id.action_queue);
		// The tag holds whether the queue is closed. Each click flips it, advances the list
		// flipper, shows or hides the time flipper, and connects or disconnects the time views.
		t1.setTag(true);
		
		    t1.setOnClickListener(new View.OnClickListener() {
				
				
				@Override
				public void onClick(View arg0) {
				if((Boolean) arg0.getTag())
				{
					viewFlipperlist.showNext();
					v.setVisibility(View.VISIBLE);
					v.showNext();
					playerFragment.SetTimerExtrnal(timet,time);
					t1.setImageResource(R.drawable.ic_action_queue_on);
					t1.setTag(false);
				}
				else
				{
					viewFlipperlist.showNext();
					v.setVisibility(View.GONE);
					playerFragment.SetTimerExtrnal(null,null);
					v.showNext();
					t1.setImageDrawable(d2);	
					t1.setTag(true);
				}
				}
			});
	

	    // Swiping the bottom bar away hides the panel and resets the player. While dragging, the
	    // slide value is set as the volume of both channels.
	    bc.setOnTouchListener(new SwipeDismissTouchListener(
	            bc,
	            null,
	            new SwipeDismissTouchListener.DismissCallbacks() {
	                @Override
	                public boolean canDismiss(Object token) {
	                    return true;
	                }

	                @Override
	                public void onDismiss(View view, Object token) {
		layouts.hidePane();
		playerFragment.resete();
	                }
	            
				@Override
				public void onSlide(float slide) {
					if(playerFragment.getPlayer().getMediaplayer()!=null){
					playerFragment.getPlayer().getMediaplayer().setVolume(slide,slide);
					}
	
		}
	            }));
	
		// The panel's play button and the bottom bar's play button share onClick, which toggles
		// playback and updates the icon.
		t.setOnClickListener(PlayerManegarVN.this);
	    
		ImageButton tt=(ImageButton) layouts.findViewById(R.id.bottom_action_bar_play);
		ImageButton tp=(ImageButton) layouts.findViewById(R.id.bottom_action_bar_next);
		tp.setOnClickListener(new  View.OnClickListener(){
			@Override
			public void onClick(View v) {
				playerFragment.NextTrack();
			}});
		ImageButton tn=(ImageButton) layouts.findViewById(R.id.bottom_action_bar_previous);
		tn.setOnClickListener(new  View.OnClickListener(){
			@Override
			public void onClick(View v) {
				playerFragment.PerviousTrack();
			}});
		tt.setOnClickListener(this);

	}
/**
 * Toggles playback, then reads IsPlaying after the toggle so the button shows pause while playing
 * and play otherwise.
 */
@Override
public void onClick(View v) {
	playerFragment.Playpuaseupdatde();
	if(playerFragment.IsPlaying())
		 ((ImageButton) v).setImageResource(R.drawable.apollo_holo_light_pause);
	else
		 ((ImageButton) v).setImageResource(R.drawable.apollo_holo_light_play);
		}
/**
 * Starts a playlist item. It shows and expands the panel, then after 400 ms sets the array, seeks
 * to the track and loads it. After 1000 ms it loads Vedio_ID in the player and attaches the
 * adapter and tabs to the pager, relying on the first step having set Vedio_ID. load must already
 * have set layouts.
 */
public void onItemClick(String ID, int pos, ArrayList<HashMap<String, String>> array) {
	layouts.showPane();
	layouts.getChildAt(1).setVisibility(View.VISIBLE);
	new Handler().postDelayed(new Runnable() {
		
		@Override
		public void run() {
			layouts.expandPane();
			playerFragment.Array=array;
			playerFragment.SeekTrack(pos);
			playerFragment.LoadBuitin(true);
			Vedio_ID=ID;
			newload=true;
		    type="Normal";
		    praped=false;
}}, 400);
	new Handler().postDelayed(new Runnable() {
		
		@Override
		public void run() {
			playerFragment.SetIdVedio(Vedio_ID,(String)utls.getResluotion(context)[0],
					(Integer)utls.getResluotion(context)[1]);
			// InitPager only creates the adapter; it is attached to the pager and the tab strip
			// here.
			pager.setAdapter(adapter);
			mSwipeyTabs.setViewPager(pager);
			pager.setCurrentItem(0, true);
			newload=true;
		    type="Normal";
		    praped=false;
}}, 1000);
	layouts.expandPane();

}

}
