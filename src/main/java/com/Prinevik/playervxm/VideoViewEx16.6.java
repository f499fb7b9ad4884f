package com.Prinevik.playervxm;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.media.MediaRouter;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;
import com.google.sample.castcompanionlibrary.cast.callbacks.VideoCastConsumerImpl;
import com.google.sample.castcompanionlibrary.utils.LogUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressWarnings({"deprecation", "ResourceType"})
public class VideoViewEx16 extends RelativeLayout implements View.OnTouchListener, CashingVedio.CashingListen,
        GestureDetector.OnGestureListener, View.OnClickListener, GridFragmentVedio.LoadListener,
        GestureDetector.OnDoubleTapListener, ManifestFetcher.ManifestCallback<MediaPresentationDescription> {
	public DemoPlayer m;
	  public FrameLayout holder;
	  private TextView textviewsubs;
	  public boolean newload;
	  Playerlestiner pl;
	  boolean looping = false;
	  private int prev=0;
	  private int hight;
	  private String res;
	  private TextView time;
	  private TextView timer;
	  SeekBar seek;
	  private boolean loopplaylist;
	  private boolean loadbuitin;
	  public boolean stoppp;
	  public boolean fineshplaylist;
	  public boolean start;
	  private boolean isPlaying=true;
	   private subtitles sitesList;
	  public boolean vitamo=false;
	  protected boolean loadsubstile=false;
	  public boolean complete;
	  public boolean puaseload=false;

	  public boolean starterp;
		private ImageButton pause;

	public SeekBar seekex;
	  public VideoCastManager mCastManager;
	  private TextView timeex;
	  private TextView timerex;
	  private WindowManager wmgr;
	  
	  private WindowManager.LayoutParams param;

	  public ScheduledExecutorService myScheduledExecutorService;
	  private String url;
	  private VideoListener vdd;
	  private VideoMediaController videocontrol;
	  String Mode = "Default";
	  boolean audio = false;
	  String TAG = "ViralVideo";
	  public ProgressBar waiting;
	  private VideoViewCustom playerView;
	
	 class MyCastConsumer extends VideoCastConsumerImpl {
		
			 @Override
		        public void onConnectionSuspended(final int cause) {
		        }
				@Override
				public void onDisconnected() {
		        	
		        }
				@Override
				public void onApplicationDisconnected(int errorCode) {
					// When the cast app goes away, SelectReslution is called again with the stored
					// hight.
					videocontrol.SelectReslution(hight, false, true);
				}
				@Override
				public void onCastDeviceDetected(MediaRouter.RouteInfo info) {

					try
					{
						
					mMediaRouteButton.setVisibility(View.VISIBLE);
					}
					catch (Exception e) {
					}

		        }
				@Override
				public void onConnectivityRecovered() {

		        }
		        @Override
		        public void onRemoteMediaPlayerMetadataUpdated() {

		        }
		        @Override
		        public void onRemoteMediaPlayerStatusUpdated() {
		        	
		            int mediaStatus = mCastManager.getPlaybackStatus();
		       LogUtils.LOGD(TAG, "onRemoteMediaPlayerStatusUpdated(), status: " + mediaStatus);
		            switch (mediaStatus) {
		                case MediaStatus.PLAYER_STATE_PLAYING:
		                	pause.setVisibility(View.VISIBLE);
		                    starterp=true;

		                    break;
		                case MediaStatus.PLAYER_STATE_PAUSED:
		                    starterp=true;

		                    break;

		                case MediaStatus.PLAYER_STATE_IDLE:

		                	
		                    // Only a finished item is handled here. An idle state for any other
		                    // reason leaves the controls unchanged.
		                    if (mCastManager.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
		                    	
		                    	complete = true;
		                    	
		                    	// The order of checks is looping first, then playlist looping,
		                    	// then the repeat icon. Looping reloads the same media from 0 only
		                    	// while still connected.
		                    	if(looping)
							       {
								       if (mCastManager != null&&mCastManager.isConnected())
								       {
								       loadRemoteMedia(0, true);
							
								       }
							       }
		    				       else
		    				       if(loopplaylist)
		    				       {
		    				       // When the playlist has ended and loops, play restarts at the
		    				       // first entry of Array with the current res and hight. Then
		    				       // fineshplaylist is cleared.
		    				       if(fineshplaylist)
		    				       {
		    					   
		    				    	   SeekTrack(0);
		    				    	   SetIdVedio(Array.get(0).get("IdVedio"), res, hight);
		    				    	   fineshplaylist=false;
		    				       
		    				       }
		    				       }
		    				
		    				       else
		    				       {
		    				       	pause.setImageResource(R.drawable.repeat_new);
		    				       	show();
		    				       }
		    				       // Auto-advance is separate from the restart above. It happens
		    				       // only when loadbuitin is set, and never while looping. With
		    				       // loopplaylist it is skipped if the list has just wrapped.
		    				       if(loopplaylist)
		    				       {
		    				    	   if(!fineshplaylist)
		    				    	   {
		    				    	   if(loadbuitin)
			    				       NextTrack();
		    				    	   }
		    				       }
		    				       else
		    				       {
		    				    	   
									if (loadbuitin && !looping) {
										NextTrack();
									}
		    				    	   
		    				       }
		                    	// The listener is told about completion after any restart or
		                    	// advance has been started.
		                    	if(pl!=null)
		                    	pl.OnComplete(idvedio, null);
		                    }

		                    break;

		                case MediaStatus.PLAYER_STATE_BUFFERING:
		                    starterp=true;
		               	pause.setVisibility(View.VISIBLE);
		            	if(pl!=null)
		            	pl.OnStartLoading(idvedio, null);
		                    break;

		                default:
		                	
		                	break;
		            }

		        }
				@Override
				public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId,
		                boolean wasLaunched) {
		            Log.d(TAG, "onApplicationLaunched() is reached");
		            // On connect, a local player's session is handed to the cast device. The value
		            // from GetDauration is passed truncated to int, and autoplay follows the local
		            // isPlaying flag.
		            if (playerView.getMediaplayer() != null) {		

		            	if(isPlaying)
		            	{
		            	try {
		            		loadRemoteMedia((int)(GetDauration()), true);
		        	} catch (Exception e) {
		        	}
		            	}
		            	else
		            	{
		            		loadRemoteMedia((int)(GetDauration()), false);
		          
		            	}
		            }

		        }
}

	public MediaRouteButtonex mMediaRouteButton;

	private Context context;
	private AudioManager audioManager;

	private View popupView;

	private class OnPinchListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {
	    float startingSpan;
	    float startFocusX;
	    float startFocusY;
	     float endSpan;
	     @Override
	     public boolean onScaleBegin(ScaleGestureDetector detector) {
	         // The span at the start of the gesture is the reference for every onScale call in the
	         // same pinch.
	         startingSpan = detector.getCurrentSpan();
	         if(pl!=null)
	        	 pl.onScaleBegin(detector);
	         return true;
	     }

	     // In popup mode the pinch resizes the floating window, otherwise it is passed on to the listener.
	     @Override
	     public boolean onScale(ScaleGestureDetector detector) {
	           if((Mode=="popup")) {

	            	// Per-axis spans need API 11 or higher. Older versions use the combined span
	            	// for both sides.
	            	if(Build.VERSION.SDK_INT>11) {
	         	   // An axis is resized only when the fingers are more than 90 px apart along it.
	         	   if((detector.getCurrentSpanX())>90) {
	  
	         	   // Each event adds the whole span change since onScaleBegin, divided by 20. For
	         	   // example, a 200 px spread adds 10 px on every event, so growth builds up over
	         	   // a long pinch.
	         	   param.width += (detector.getCurrentSpan() - startingSpan)/20f;
	         	   // The popup never shrinks below the R.dimen.pop size.
	         	   param.width=Math.max(context.getResources().getDimensionPixelSize(R.dimen.pop), param.width);
	         	   }
	         	   
	         	   
	         	  if((detector.getCurrentSpanY())>90) {
	                       param.height  += (detector.getCurrentSpan() - startingSpan)/20f;
	                       param.height= Math.max(context.getResources().getDimensionPixelSize(R.dimen.pop), param.height);
	         	  }
	                       
	        	Log.d("Rowxy", startFocusX+","+detector.getFocusX()+","+detector.getCurrentSpan() +","+detector.getCurrentSpanX()+","+detector.getCurrentSpanY());
	                       // The new size takes effect only when the window manager relayouts the
	                       // floating view.
	                       wmgr.updateViewLayout(popupView, param);

	                  }
	                  else
	                  {
	                	  if(detector.getCurrentSpan()>90) {
	                          param.width += (detector.getCurrentSpan() - startingSpan)/20f;
	                          param.width=Math.max(context.getResources().getDimensionPixelSize(R.dimen.pop), param.width);
	                	  }
	                	     param.height  += (detector.getCurrentSpan() - startingSpan)/20f;
	                         param.height= Math.max(context.getResources().getDimensionPixelSize(R.dimen.pop), param.height);
	                       
	                       wmgr.updateViewLayout(popupView, param);


	                  }
	            
	           }
	           else
	           {
	        	   // Outside popup mode the pinch is only reported, together with the starting
	        	   // span.
	        	   if(pl!=null)
				   pl.OnZoomPinch(startingSpan, detector);

	           }
	         return true;

	     }
	     @Override
	     public void onScaleEnd(ScaleGestureDetector detector) {
	     super.onScaleEnd(detector);

	     }


	}

	public interface SetupAdabter
	{
		public void OnCreateFrame(FrameLayout holder);
	}

	public ArrayList<HashMap<String, String>> Array;

	public String idvedio;

	public class VideoMediaController implements SeekBar.OnSeekBarChangeListener,
		MediaPlayer.OnBufferingUpdateListener,

		MediaPlayer.OnCompletionListener,

		 MediaPlayer.OnErrorListener,

		 MediaPlayer.OnVideoSizeChangedListener,

		MediaPlayer.OnSeekCompleteListener,
		View.OnClickListener, MediaPlayer.OnPreparedListener,
			MediaPlayer.OnInfoListener {

		private Button searchButton;
		private TextView title;
		private Context context;
		private VideoViewSurfaceExo vedio;
		private ImageButton volumebt;

		private TextView hd;
		private TextView hd_1080;
		private TextView hd_720;
		private TextView hd_480;
		private TextView hd_360;
		private TextView hd_240;

		private PopupWindow popupWindow;
		private View popupView;

		private Thread thread;
		private int resl;
		private boolean bbr;
	boolean err=false;

		private RelativeLayout hd_holder;
		private LayoutInflater inflater;

		private int Duration;

		/**
		 * A Handler built with no Looper binds to the thread that creates the controller. Every
		 * tick of mediaPlayerMonitor therefore runs on that thread.
		 */
		Handler monitorHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				mediaPlayerMonitor();
			}

		};

		// While casting the remote player's state is asked, otherwise the stored flag is returned.
		private boolean isPlaying() {
			// While casting, the remote player's state is asked for. If that call throws, the
			// stored flag is used.
			if (mCastManager != null&&mCastManager.isConnected()) {
				try {

				return playerView.isPlaying();
				}
				catch (Exception e) {
				}
			}
		return	isPlaying;
		}

		Runnable runs;
		boolean comp=true;
		protected int max;
		protected boolean mpra;
		int progr=0;
		
		// Refreshes the controls from the local player or the cast session; after a failure the monitor is restarted once.
		private void mediaPlayerMonitor() {
			// Once stoppp is set, every later tick returns at once until something clears it.
			if(stoppp)
				return;
                try {
                	// With no local player, the tick goes on only while a cast session is
                	// connected. Otherwise there is nothing to read.
                	if (m == null  )
                	{
                		
                	if(mCastManager != null&&mCastManager.isConnected())
                	{
                		
                	}
                	else
    					return;
                	}
                	
    				// Controls refresh while local playback runs and is not in puaseload, or at
    				// any time while casting.
    				if ((m != null && isPlaying() && !puaseload) || (mCastManager != null&&mCastManager.isConnected())) {
    					
    					waiting.setVisibility(GONE);
						pause.setVisibility(View.VISIBLE);

    					if( isPlaying)
		   					pause.setImageResource(R.drawable.ic_pause);
					   else
	    					pause.setImageResource(R.drawable.ic_play);

					if (mCastManager != null&&mCastManager.isConnected())
							{
						if( isPlaying)
    					pause.setImageResource(R.drawable.ic_pause);
    					else
    					pause.setImageResource(R.drawable.ic_play);
							}
    					
					if(!audio && (mCastManager == null || !mCastManager.isConnected())){
    			    			holder.setBackgroundResource(R.color.trans);
    						}
					
   					if (seekex != null) {
						// Positions are in milliseconds and the seek bars work in whole seconds.
						// For example, 83500 ms gives a progress of 83.
						seekex.setProgress(
								(int) (playerView.getCurrentPosition() / 1000));
					}

					if (timeex != null&&timerex!= null) {

						timeex.setText(getTimeFormat(playerView
								.getDuration() / 1000));
						timerex.setText(getTimeFormat(playerView
								.getCurrentPosition() / 1000));
						
					}

					
					if (isShowing()) {
						waiting.setVisibility(GONE);
						pause.setVisibility(View.VISIBLE);
	                	 if (mCastManager != null&&mCastManager.isConnected())
	                	 {
	                		 if(!puaseload)

	                		 {
	                			  // Cast values are divided by 1000.0 and then cast to long, so
	                			  // they are truncated. For example, 59999 ms shows as 59 s.
	                			  time.setText(getTimeFormat((long)( mCastManager
      									.getMediaDuration()/1000.0)));
	                		 }
	                		 else
	                		 {
		                			  time.setText(getTimeFormat( playerView
    										.getDuration() / 1000));
	                			 
	                		 }
	                		 
	                	 }
						if (mCastManager != null&&mCastManager.isConnected())
						{
							// During puaseload the cast position is not used, and the local
							// player's position is shown instead.
							if(!puaseload)

	                		 {
							timer.setText(getTimeFormat((long)( mCastManager
									.getCurrentMediaPosition()/1000.0)));
	                		 }
							else
							{
								  timer.setText(getTimeFormat( playerView
								  											.getCurrentPosition() / 1000));
							}
	                	 }

						if (mCastManager != null&&mCastManager.isConnected())
						{
							// While puaseload is set, the main seek bar is left unchanged during
							// casting.
							if(!puaseload)

	                		 {

								seek.setProgress((int)( mCastManager
										.getCurrentMediaPosition()/1000.0));

								seek.setMax((int)( mCastManager.getMediaDuration()/1000.0));
	                		 }
						}
						else
						{
		  					seek.setProgress(  playerView
    												.getCurrentPosition() / 1000);
    					seek.setMax(  playerView
  										.getDuration() / 1000);
    	    				timer.setText(getTimeFormat(  playerView
    												.getCurrentPosition() / 1000));
   					
						}

					}
					
					// OnLoaded fires once per load, on the first tick that reaches this point, and
					// then the flag is cleared.
					if(newload)
					{
						
						if(vdd!=null)
						{
						vdd.OnLoaded(url);
						}
						newload=false;
					}
    					

					if (mCastManager != null&&mCastManager.isConnected())
					{
						// Duration holds milliseconds from either source. It is not divided like
						// the displayed values.
						Duration = (int) mCastManager.getMediaDuration();
					}
					else
					{
						// If the local duration cannot be read, the monitor stops for good. No
						// restart is tried, unlike the outer catch.
						try
						{
						Duration = playerView.getDuration();
						}
						catch (Exception e) {
							myScheduledExecutorService.shutdownNow();
    				 	   stoppp = true;

							return;
						}
					}
    				
    				// This runs only on the first tick after start is cleared. If the position has
    				// not moved since the last tick, it is treated as still loading and the
    				// spinner is shown instead of the pause button.
    				if (!start) {
    					
    					start = true;
    					
						if (mCastManager != null&&mCastManager.isConnected())
						{
							
							if(prev==mCastManager
    										.getCurrentMediaPosition())
							{
							waiting.setVisibility(View.VISIBLE);
							pause.setVisibility(View.INVISIBLE);
							}
    					
    					else
    					{
    						waiting.setVisibility(GONE);
							pause.setVisibility(View.VISIBLE);
    						}
						}
    					else
    					{
    						if(prev==  playerView
  										.getCurrentPosition())
    						{
    							waiting.setVisibility(View.VISIBLE);
    							pause.setVisibility(View.INVISIBLE);
    							}
    	    					
    	    					else
    	    					{
    	    						waiting.setVisibility(GONE);
    								pause.setVisibility(View.VISIBLE);
    	    						}
    						
    					}
    			}
    				
    					// prev keeps the position in milliseconds. It is used by the next tick's
    					// comparison and by the subtitle lookup below.
    					if (mCastManager != null&&mCastManager.isConnected())
    					prev=(int) mCastManager
    							.getCurrentMediaPosition();
    					else
    						prev=(int)playerView
  										.getCurrentPosition();
    					
    			    	if(loadsubstile)
    			    	{
    			    		 textviewsubs.setVisibility(View.VISIBLE);
    			    	// Subtitle text is looked up by the current position in milliseconds.
    			    	String tex=sitesList.getValueAt(prev);	
    			    	 textviewsubs.setText(tex);
    			    	}

				}

			} catch (Exception e) {
				e.printStackTrace();
				myScheduledExecutorService.shutdownNow();
				
				if(!err)
				{
				// Restart the monitor only once. After that, err stays true, so a second failure
				// leaves the executor shut down and the controls stop refreshing.
				myScheduledExecutorService = Executors.newScheduledThreadPool(1);

				// The executor thread only posts a message every 1000 ms. The work runs in
				// monitorHandler's handleMessage on the handler's thread, so views are never
				// touched from the executor thread.
				myScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
					
					@Override
					public void run() {
      					monitorHandler.sendMessage(monitorHandler
    							.obtainMessage());

					}
				}, 1000L, 1000L, TimeUnit.MILLISECONDS);
				
				err=true;
			}
			}
		}

		public VideoMediaController(Context context, 
				VideoViewSurfaceExo vi) {
		
			vitamo=false;
			this.context = context;
			searchButton = new Button(context);
			searchButton.setText("Search");
			vedio = vi;

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.RIGHT;

			System.out.println("Adding a button");

			audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

			inflater = (LayoutInflater)context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		private final Handler mhnd = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				timer.setText(getTimeFormat(msg.what));
			}
		};

		public int getStatusBarHeight() {
			int result = 0;
			// If the platform has no status_bar_height resource, the lookup gives 0 and the method
			// returns 0.
			int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = getResources().getDimensionPixelSize(resourceId);
			}
			return result;
		}

	}

}
