package com.Prinevik.playervxm;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Custom video player view: playlist stepping, overlay controls, system UI and fullscreen flags,
 * with timers and seek bars fed from either the local player or a connected cast session.
 */
public class VideoViewEx13 extends RelativeLayout implements View.OnTouchListener,CashingVedio.CashingListen,GestureDetector.OnGestureListener, View.OnClickListener,GridFragmentVedio.LoadListener,GestureDetector.OnDoubleTapListener{
	public ArrayList<HashMap<String, String>> Array;
	private CashingVedio C;
	private ActionFull af;
	private Animation animation;
	public boolean fineshplaylist;
	private int hight;
	public ViewGroup holdertitle;
	private View holderup;
	public String idvedio;
	private boolean isFull;
	private boolean loadbuitin;
	public ImageButton lock;
	private ActionBar mActionBar;
	SystemUiHider mSystemUiHider;
	public ImageButton mute;
	public ImageButton next;
	private boolean nextshow;
	private boolean notset;
	public ImageButton oriant;
	public ImageButton previos;
	private boolean previosshow;
	private String res;
	private SetupAdabter sa;
	SeekBar seek;
	public SeekBar seekex;
	public boolean shftel;
	private TextView time;
	private TextView timeex;
	private TextView timer;
	private TextView timerex;
	private VideoListener vdd;
	private View vi;
	private View viv;
	public int pos = 0;
	private boolean arrowenable = true;
	private List<YoutubeItem> urls;
    YoutubeItem Validurl;    
    private boolean showcashe = true;
    private boolean showholderup = true;
    public boolean starter = false;
    private boolean playanim = true;
    private boolean showFullScreen = true;
    private boolean VolumeTouch = true;
    private boolean playFullScreen = true;
    boolean looping = false;
    public boolean uselow = true;
    private boolean enableshow = true;
    public boolean mutevisble = true;
    private Context context;
    public FrameLayout holder;
    private VideoViewCustom playerView;
    public ScheduledExecutorService myScheduledExecutorService;
    public boolean stoploading;
    public VideoCastManager mCastManager;

    public interface SetupAdabter {
        void OnCreateFrame(FrameLayout frame);
    }

    /**
     * Does nothing without a Playerlestiner. In shuffle mode (shftel) a random index from the
     * whole list is picked, so the same item can come again. Without a playlist the current
     * idvedio is passed through unchanged.
     */
    public void NextTrack() {
    	
           if(pl != null)
    	   {
    	   if (Array != null) 
    		   {
         		  if(!shftel)
    		      {
    	        	pos++;
    			  }else
    			  {
    				  pos = getnum(0,Array.size() -1);
    			    }
    		  // Once pos reaches Array.size() it stays past the end, and only the next arrow is
    		  // hidden; a later SeekTrack or SetPlayList is needed to get back into range.
    		  if (pos < Array.size()) {
    			 loopplaylist = false;
    			 // Without braces only setVisibility depends on arrowenable; previosshow is set
    			 // either way. The same holds for the nextshow assignments below.
    			 if(arrowenable) previos.setVisibility(View.VISIBLE); previosshow = true;
    			 pl.OnNext(Array.get(pos).get("IdVedio"), m,pos);
    			 if(loadbuitin) SetIdVedio(Array.get(pos).get("IdVedio"), res,hight);
    			 nextshow = true;
    		        if (pos == Array.size() - 1) {
    			    if(arrowenable) next.setVisibility(View.INVISIBLE); nextshow = false;
    			    fineshplaylist = true;
    		      }
    		   }else {
    		     	  if(arrowenable) next.setVisibility(View.INVISIBLE); nextshow = false;;
    			      fineshplaylist = true;
    			   }
    		  
    		}else 
    		{
    			
    			pl.OnNext(idvedio, m,pos);

    		}
    		 
    	   
    	    }
    	}
    public void PerviousTrack() {
    	
    	if(pl != null)
    	   {
        if (Array != null) {
                  // At pos 0 nothing moves, but the bounds check below still lets OnPrevious
                  // replay the first item.
                  if (pos - 1 > -1) {
                		  
                	      if(!shftel)
                	       {
                		    	 pos--;
                		     }else
                		     {
                		    	 pos = getnum(0,Array.size() -1);
                		       }
                		    if (pos == 0) {
                		       	if(arrowenable) previos.setVisibility(View.INVISIBLE); previosshow = false;
                		    }
                		    
                            if(Array.size() > 1)
                            {
                            	if(arrowenable) next.setVisibility(View.VISIBLE); nextshow = true;
                            }
                           }
                	      // Guards the list access, because in shuffle mode, or after NextTrack
                	      // ran past the end, pos may not be a valid index.
                	      if(pos >= 0 && pos < Array.size())
                	      {
                         pl.OnPrevious(Array.get(pos).get("IdVedio"), m,pos);
                         if(loadbuitin) SetIdVedio(Array.get(pos).get("IdVedio"), res,hight);
                	      }
                  
              }else
           	{
           
           	pl.OnPrevious(idvedio, m,pos);
           }
    }
    }
    public void Setignor(boolean ignorsurface,boolean ignorplayer)
    {
    	playerView.Setignor(ignorsurface, ignorplayer);
    }
    /**
     * Takes pos as given and updates only the arrow state. A negative pos passes the bounds check,
     * and a null Array throws.
     */
    public void SeekTrack(int pos) {
    	this.pos = pos;
       
		 // An index at or past the end leaves the arrow state untouched.
		 if(pos < Array.size())
	      {
		        if(pos != 0) {
			    	 if (previos != null) if (arrowenable) previos.setVisibility(View.VISIBLE);
			    	  previosshow = true;
			        }
			    	nextshow = true;
		            if(pos == Array.size() - 1)
		            {
		            	if (next != null) if(arrowenable)next.setVisibility(View.INVISIBLE); nextshow = false;
		            	fineshplaylist = true;
		            }
		    	
		    }
		   	 
        }
    
    
	public ImageButton GetPrevHolder()
	{
		return previos;
	}
	public void SettypeSurface(int type)
	{
		playerView.settype(type);
	}
    public void SetPlayList(ArrayList<HashMap<String, String>> Array)
    {
    	this.Array = Array;
    }
    public void SetSeekExtrnal(SeekBar s)
    {
    	seekex = s;
    }
    public void SetTimerExtrnal(TextView time,TextView timerc)
    {
    	timeex = time;
    	timerex = timerc;
    }
    public ArrayList<HashMap<String, String>> getPlayList()
    {
    	return Array;
    }
    public List<YoutubeItem> GetDataUrl()
    {
    	return urls;
    }
    public YoutubeItem GetDataUrlValid()
    {
    	return Validurl;
    }
	public MediaPlayer m;
	/**
	 * Takes milliseconds, unlike getTimeFormat, which takes seconds. Hours are shown only when
	 * non-zero and minutes are not padded: 3725000 gives "1:2:05", 65000 gives "1:05".
	 */
	public String milliSecondsToTimer(long milliseconds) {
		String finalTimerString = "";
		String secondsString = "";

		//Convert total duration into time
		int hours = (int)(milliseconds / (1000*60*60));
		int minutes = (int)(milliseconds % (1000*60*60) / (1000*60));
		int seconds = (int)((milliseconds % (1000*60*60) % (1000*60) / 1000));
		if (hours > 0) {
			finalTimerString = hours + ":";
		}

		//Appending seconds string to minutes
		secondsString = "";
		if (seconds < 10) {
			secondsString = "0" + seconds;
		}
		else {
			secondsString = "" + seconds;
		}
		finalTimerString = finalTimerString + minutes + ":" + secondsString;
		return finalTimerString;
	}
	public String getTimeFormat(long tim)
	{
		if((tim/3600) > 0)
		{
		   // Here tim is a whole number of seconds, so the divisions are integer and Math.ceil has
		   // nothing to round up; 3725 gives "01:02:05".
		   return String.format("%02d:%02d:%02d",(long)Math.ceil(tim/ 3600),(long)Math.ceil((tim% 3600)/ 60),tim % 60);
		}else
		{
		   // Under an hour the minutes are not wrapped, so 605 gives "10:05".
		   return String.format("%02d:%02d",(long)Math.ceil(tim/ 60),tim % 60);	
		}
		
	}
	
	public VideoViewSurface getPlayer()
	{
		return playerView;
	}
	
	public void setFrameAdabter(SetupAdabter lt)
	{
		sa = lt;
	}
	
	public void setLoaderVideo(VideoListener lt)
	  {
		vdd = lt;
	  }
	public void SetCasheTool(boolean show)
	{
		showcashe = show;
	}
	
	
	public void SetActionBar(ActionBar act)
	{
		mActionBar = act;
	}
	public boolean lockvisble,oriantvisble,slidervisable;
    public void SetLocked(boolean show)
    {
    	lockvisble = show;
    	if (lock != null) {
    	if(show)
    	{
    		lock.setVisibility(View.VISIBLE);
    	}else
    	{
    		lock.setVisibility(View.GONE);
    	}
    	 }
    }
    public void SetSlider(boolean show)
    {
    	slidervisable = show;
    	
    }
    public void SetOriantation(boolean show)
    {
    	oriantvisble = show;
    	if (oriant != null) {
    	if(show)
    	{
    		oriant.setVisibility(View.VISIBLE);
    	}else
    	{
    		oriant.setVisibility(View.GONE);
    	}
    	 }
    }
    public void SetMute(boolean show)
    {
    	mutevisble = show;
    	if (mute != null) {
    	if(show)
    	{
    		mute.setVisibility(View.VISIBLE);
    	}else
    	{
    		mute.setVisibility(View.GONE);
    	}
    	 }
    }
	public void SetVolumeTouch(boolean play)
	{
		VolumeTouch = play;
	}
	public void SetHolderUp(boolean show)
	{
		showholderup = show;
	}
	

	public void ShowFullScreen(boolean show)
	{
		showFullScreen = show;
	}
	public void ShowPlayList(boolean show)
	{
		// The playlist and full-screen controls exclude each other; turning one on turns the other
		// off.
		showFullScreen = !show;
		showPlayList = show;
	}
	public void PlayFullScreen(boolean play)
	{
		playFullScreen = play;
	}
	public void PlayAnimation(boolean play)
	{
		playanim = play;
	}
	String Mode = "Default";
    public void SetMode(String Mode)
    {
    	this.Mode = Mode;
    }
	public void SetMediaplayer(MediaPlayer m,Uri ur)
    {
    	SettypeSurface(VideoViewSurface.StillAudio);
    	playerView.SetMediaplayer(m,ur);
    }
	 private ActionTouch at;
	 public void SetOnActionTouch(final ActionTouch t)
	 {
		 at = t;
	 }
	 Playerlestiner pl;
	 public void SetPlayerlestiner(final Playerlestiner t)
	 {
		 pl = t;
	 }
     
	 public void Setlooping(boolean loop)
	 {
		 looping = loop;
	 }
	 private boolean loopplaylist;
	 private boolean showPlayList;
	 public void Setloopingplaylist(boolean loop)
	 {
		 // Playlist looping turns single-item looping off, but Setlooping does not turn playlist
		 // looping off in return.
		 looping = false;
		 loopplaylist = loop;
	 }
	 
	 public void SetOnActionFull(final ActionFull t)
	 {
		 af = t;
	 }
	 /**
	  * The stop happens only when m is set, but stoploading is always raised and m is always
	  * nulled. Any exception inside is printed, not rethrown, so later steps in the block may be
	  * skipped.
	  */
	 public void resete()
	 {
		 
		 playerView.getMediaplayer();
		 if(m != null)
		 {
			 try {
				 if(m != null)
				 {
					 // The caching task is cancelled before the player is stopped.
					 if(C != null) C.Cancel();
					 
					 m.stop();
					 m.reset();
				 }
				 seek.setProgress(0);
				 seek.setSecondaryProgress(0);
				 if(seekex != null){ seekex.setProgress(0); seekex.setSecondaryProgress(0);}
				 
				 starter = false;
				 hide();
				 // After shutdownNow this executor can't take new tasks, so a fresh one has to be
				 // assigned before playback starts again.
				 myScheduledExecutorService.shutdownNow();
			 } catch (Exception ex) {
				 ex.printStackTrace();
			 }
			 
		 }
		 stoploading = true;
		     m = null;
	 }
	 /**
	  * Unlike resete, this leaves the caching task, the executor, starter and stoploading alone
	  * and does not hide the controls; only the player and seek bars are reset.
	  */
	 public void resetec()
	 {
		
		 if(m != null)
		 {
			 try {
				 if(m != null)
				 {
					 m.stop();
					 m.reset();
					 m = null;
				 }
				 seek.setProgress(0);
				 seek.setSecondaryProgress(0);
				 if(seekex != null){ seekex.setProgress(0); seekex.setSecondaryProgress(0);}
				
				 
			 } catch (Exception ex) {
				 ex.printStackTrace();
			 }
			 
		 }
	 }
	 public void setNavVisibility(boolean visible)
	 {
		 SetNav(visible);
	 }
    /**
     * Casts context to Activity, so the view has to be created with an Activity context.
     */
    public void SetNav(boolean v)
    {
    	boolean nexus = isnexus();
    	if(v == true)
    	{
    		((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    		((Activity)context).getWindow().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    		// On devices without hardware keys (isnexus true) the low-profile flag is skipped here
    		// and the flags are set in the block below.
    		if(android.os.Build.VERSION.SDK_INT >= 14)
    		{
    			if(!nexus)
    			{
     	   		    if(uselow)playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    			}
			}
    	}else
    	{
    		((Activity)context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    		((Activity)context).getWindow().clearFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN);
    		
    		if(android.os.Build.VERSION.SDK_INT >= 14)
    		{
    		if(!nexus)
  			{
    		 if(uselow) playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
 			}
			}
    	}
    	if(android.os.Build.VERSION.SDK_INT >= 14)
		{
 			        if(nexus)
				{
 			        	int newVis = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
 			        if (Build.VERSION.SDK_INT >= 16) {
 			            // XOR works as OR here, because none of these bits are set yet.
 			            newVis ^= (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN);
 			        }
 			       if (Build.VERSION.SDK_INT >= 19) {
 			            newVis ^= (View.SYSTEM_UI_FLAG_IMMERSIVE);
 			        }
 			      // Showing the navigation clears every flag that was just built.
 			      if(v == false)
 			       {
 			    	  newVis = 0;
 			       }
 			     playerView.setSystemUiVisibility(newVis);
 			    if(viv != null)
 			    {
 			    if(v == false)
 			       {
 			    	  
 			    	  notset = false;
 			    	 if(isnexus())
 			    	 {
 			    	   viv.setFitsSystemWindows(false);
 			    	  viv.setPadding(0, 0, 0, 0);
 			    	 }
 			       }else
 			       {
 			    	 if(isnexus())
	    	    	 {
 			    	viv.setFitsSystemWindows(true);
	    	    	 }
 			       }
 			    }else
 			    {
 			    	// viv was not there yet, so fitsSystemWindows is applied later from the
 			    	// visibility listener once the bars come back.
 			    	notset = true;
 			    }
 				// The listener is attached again on every call, replacing the earlier one.
 				playerView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
 				     @Override
 				     public void onSystemUiVisibilityChange(int visibility) {
 				    	 if(isnexus()) {
 				         switch (visibility) {
 				         // Visibility 0 means the system bars came back; the controls are shown
 				         // for 5000 ms and the layout flag is set again.
 				         case 0:
 				        	show(5000);
 				        	 int newVis = 0;
 				        	if (Build.VERSION.SDK_INT >= 16) {
 				         newVis |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
 				        	}
 				        	playerView.setSystemUiVisibility(newVis);
 				        	if(notset)
                             {
                             	if(viv != null){ viv.setFitsSystemWindows(true); notset = false;}
                             }
 				             break;

 				         default:
 				             break;
 				            }
           	  }
 				     }

 				});
 			}
 		}
    }
    /**
     * True only when the device has neither a permanent menu key nor a back key, so navigation is
     * on screen. Always false below API 14.
     */
    public boolean isnexus()
    {
    	boolean r =false;
    	if(android.os.Build.VERSION.SDK_INT >= 14)
    	{
    		 boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
    	        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

    	        if(!hasMenuKey && !hasBackKey)
    	        {
     	         r = true;
    	        }else
    	        {
    	         r = false;
    	        }
    	}
    	return r;
    }
    void load()
	{
		// Needs an Activity context; the last argument is passed as given.
		mSystemUiHider = SystemUiHider.getInstance((Activity)context,this,6);
		mSystemUiHider.setup();
		mSystemUiHider.setOnVisibilityChangeListener(new SystemUiHider.OnVisibilityChangeListener() {

	        int mControlsHeight;
	        int mShortAnimTime;

	        @Override
	        @TargetApi(13)
	        public void onVisibilityChange(boolean visible) {
	                if (Build.VERSION.SDK_INT >= 13){
	                        // keep the player at its horizontal origin when the system UI toggles
	                            playerView.animate()
		                                .translationX(0)
		                                .setDuration(800);
	                }
	        }
		});
		
	}
	private boolean mShowing;
	public void setNavVisibilitytrue(boolean visible)
	{
		int newVis;
		// Some flag constants used in this method need API 16 or later. On older versions the
		// branches below set their own values and newVis is ignored.
		newVis = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		if(!visible)
		    newVis |= View.SYSTEM_UI_FLAG_LOW_PROFILE|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN;
		try {
	    if(android.os.Build.VERSION.SDK_INT >= 11 && android.os.Build.VERSION.SDK_INT < 14)
		{
	    if(!visible)
	    {
	       playerView.setSystemUiVisibility(View.STATUS_BAR_HIDDEN);
	    }else
	    {
	    	playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
	    }
		}else if(android.os.Build.VERSION.SDK_INT >= 14 && android.os.Build.VERSION.SDK_INT < 16)
		{
			if(!visible)
		    {
		    playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		    }else
		    {
		    	playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		    }
		}else if(android.os.Build.VERSION.SDK_INT >= 16)
		{
			// R.string.aa switches between the key-based values below and the newVis built above.
			if(getResources().getString(R.string.aa).equals("1"))
			{
				 boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
			        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

			        if(!hasMenuKey && !hasBackKey)
			        {
			         newVis =  View.SYSTEM_UI_FLAG_LOW_PROFILE;
			         if(!visible)
			 	    {
			 	    	newVis = 0;
			 	    }
			        }else
			        {
			        	// Raw flag values are used instead of named constants.
			        	newVis = 1025;
			        	    if(!visible)
			        	 	    {
			        	 	    	newVis = 1280;
			        	 	    }
			        }
			
		    if(visible)
		    {
		        playerView.setSystemUiVisibility(newVis);
		    }else
		    {
		    	
		    	playerView.setSystemUiVisibility(newVis);
		    }
			
			}else
			{
		    playerView.setSystemUiVisibility(newVis);
         
			}
		}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
    public void show(int timeout)
	{
		try
		{
		// The controls are rebuilt only when they are enabled, not already showing, and a holder
		// is set.
		if(enableshow && mShowing == false && holder != null)
		{
		  try {
			   if(mCastManager != null && mCastManager.isConnected())
		      {
			     // Cast positions are divided by 1000.0 and cast to long, which truncates to whole
			     // seconds.
			     time.setText(getTimeFormat((long)(mCastManager.getMediaDuration()/1000.0)));
		      }else
		      {
			  time.setText(getTimeFormat(playerView.getDuration()/1000));
		      }
		      
			   if(mCastManager != null && mCastManager.isConnected())
		      {
			   timer.setText(getTimeFormat((long)(mCastManager.getCurrentMediaPosition()/1000.0)));
		      }else
		      {
		      timer.setText(getTimeFormat(playerView.getCurrentPosition()/1000));
		      }
		      
			  if(mCastManager != null && mCastManager.isConnected())
		      {
			  seek.setProgress((int)(mCastManager.getCurrentMediaPosition()/1000.0));
		      }else
		      {
			  seek.setProgress((int)(playerView.getCurrentPosition()/1000));
		      }
			  // The external timers are fed from the local player only, even while a cast session
			  // drives the built-in timers.
			  if(timeex != null && timerex != null)
			  {
				  timeex.setText(getTimeFormat(playerView.getDuration()/1000));
				  timerex.setText(getTimeFormat(playerView.getCurrentPosition()/1000));
			  }
				  if(seekex != null) seekex.setProgress((int)(playerView.getCurrentPosition()/1000));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		
		FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT,Gravity.BOTTOM);
		animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
	    if(isFull == true && pl != null) pl.OnFullShow();
		if(isFull == true && mActionBar != null && mActionBar.isShowing() == false) mActionBar.show();
	    Drawable d = context.getResources().getDrawable(R.drawable.undergredaint);
        TransitionDrawable td = new TransitionDrawable(new Drawable[]
        {new ColorDrawable(0), d });
        td.setCrossFadeEnabled(true);
        
        if(android.os.Build.VERSION.SDK_INT < 16)
        {
        vi.setBackgroundDrawable(td);
        }else
        {
        vi.setBackground(td);
        }
        td.startTransition(150);
        
        if(this.showholderup)
  	    {
        Drawable ds = context.getResources().getDrawable(R.drawable.hdholderds);
        TransitionDrawable tds = new TransitionDrawable(new Drawable[]{new ColorDrawable(0),ds});
     
        if(android.os.Build.VERSION.SDK_INT < 16)
        {
        holderup.setBackgroundDrawable(tds);
        }else
        {
        holderup.setBackground(tds);
        }
        tds.startTransition(150);
  	    }else
  	    {
  	    	holderup.setVisibility(View.GONE);
  	    }
        
			try {
		     // Adding viv to holder throws if viv already has a parent; the catch keeps the rest
		     // of show running.
		     holder.addView(viv, tlp);
		     if(this.showholderup) holdertitle.setSelected(true);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		
		}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// Set even when the overlay was not built (holder null or showing disabled), so a later
		// show call skips the rebuild until mShowing is cleared.
		mShowing = true;
		
		mHandler.sendEmptyMessage(2);
		
		Message msg = mHandler.obtainMessage(1);
		// A timeout of 0 leaves the controls up without scheduling message 1. Any earlier pending
		// message 1 is then also kept.
		if (timeout != 0) {
			// Removing the pending message first means only the newest timeout counts, so each
			// show call restarts the countdown.
			mHandler.removeMessages(1);
			mHandler.sendMessageDelayed(msg, timeout);
		}
	}
}
