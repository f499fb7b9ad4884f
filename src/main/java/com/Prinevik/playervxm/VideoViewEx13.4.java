package com.Prinevik.playervxm;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;
import com.google.sample.castcompanionlibrary.cast.exceptions.NoConnectionException;
import com.google.sample.castcompanionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unused")
public  class VideoViewEx13 extends RelativeLayout implements CashingVedio.CashingListen,GestureDetector.OnGestureListener,View.OnClickListener ,GridFragmentVedio.LoadListener,View.OnTouchListener,GestureDetector.OnDoubleTapListener{

	private Context context;
	
	public TextView volum;
	
	public  SeekBar seekex;
	
	public RelativeLayout reltool;
	
	public  ImageView imgtool;
	
	private ImageButton pause;
	
	public  FrameLayout holder;
	
	public  ProgressBar waiting;
	
	private ActionFull af;
	
	private ActionTouch at;
	
	public MediaPlayer m;

	private boolean isFull;

	private FragmentManager Fr;

	private boolean menual;

	private int timemenual;

	private int prev = 0;

	private VideoMediaController videocontrol;

	private AudioManager audioManager;

	private int volumemax;

	private int volulmecurunet;

	private int volumedeff;

	private double percent;

	private int modeerr;

	SeekBar seek;

	private float test;

	private boolean VolumeTouch = true;

	public boolean starter = false;

	private View popupView;

	private WindowManager wmgr;

	private double timermove;

	private double incvol;

	private double decvol;

	private GestureDetector gestureDetector;

	private boolean fromuserv;

	private boolean mIsScrolling;

	private int _xDelta;

	private int _yDelta;

	public boolean start;

	private Touches t;

	private WindowManager.LayoutParams param;

	private boolean loadurl;

	private String tit;
	
	
	public String idvedio;

	private int hight;

	private List<YoutubeItem> urls;

	private boolean added;

	public int whaterror;

	private ViewGroup.LayoutParams params_before;

	public boolean starterp;

	boolean backplay = false;

	String Mode = "Default";

	boolean audio = false;

	private VideoViewCustom playerView;

	private View errorholder;



	/**
	 * Entering full screen saves the current layout params so that leaving restores them; toggling
	 * out before ever toggling in would restore null params.
	 */
	public void ToggleFull(final boolean from){
		fromuserv = from ;
		Activity activity = (Activity) context;
		if (isFull) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setNavVisibility(false);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);  
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			this.setLayoutParams(params_before);
			requestLayout();
			isFull = false;
		}else{
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setNavVisibility(true);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			params_before = getLayoutParams();
			this.setLayoutParams(params);
			requestLayout();
			isFull = true;
		}

		// The listener is told after the state flips, so it receives the new full-screen state.
		if(af != null)
			af.OnFullScreen(isFull,m,fromuserv);
	
	}
	
	public void ToggleShow(){
		if (starter) {
			if (isShowing()) 
		        hide();
		    else {
		            try {
						show(8000);
					} catch (Exception e) {
						e.printStackTrace();
					}
		    }
		}
	}


	public void SetTouchable(Touches t){
		this.t = t;
	}

	public void SetPopup(WindowManager wmgr,View popupView,WindowManager.LayoutParams param){
		this.wmgr = wmgr;
		this.popupView = popupView;
		this.param = param;
	}

	float mPivotX;
	float mPivotY;

	public boolean onTouch(View view, MotionEvent event) {
		// Modes are compared by reference, so only the exact literals assigned in this class
		// match; a string equal in content but built elsewhere would match neither branch.
		if(Mode == "Default"){
			if (gestureDetector != null) {
				gestureDetector.onTouchEvent(event);
				// Releasing a horizontal drag applies the accumulated seek offset
				if(event.getAction() == MotionEvent.ACTION_UP && mIsScrolling) {
					Log.d("tag", "OnTouchListener --> onTouch ACTION_UP");
					mIsScrolling = false;
					// The overlay is hidden on release only in this branch; the branch that
					// creates the detector leaves it visible.
					reltool.setVisibility(View.INVISIBLE);
					if(m != null){
						if(mCastManager != null && mCastManager.isConnected()){
							try {
								// The preview offset in seconds is converted to milliseconds and
								// added to the current position; with a connected cast session the
								// remote player is seeked instead of the local one.
								mCastManager.seek((int) ( mCastManager.getCurrentMediaPosition() + timermove * 1000));
							} catch (TransientNetworkDisconnectionException e) {
								e.printStackTrace();
							} catch (NoConnectionException e) {
								e.printStackTrace();
							}
						}else 
							m.seekTo((int) (playerView.getCurrentPosition() + timermove * 1000));
					}
				}
			} else {
				// The gesture and pinch detectors are created lazily on the first touch and then
				// reused for later events.
				gestureDetector = new GestureDetector(this);
				gestureDetector.setOnDoubleTapListener(this);
				gestureDetector.onTouchEvent(event);
				if(event.getAction() == MotionEvent.ACTION_UP && mIsScrolling) {
					Log.d("tag", "OnTouchListener --> onTouch ACTION_UP");
					mIsScrolling = false;
					if(m != null){
						if(mCastManager != null && mCastManager.isConnected()){
							try {
								mCastManager.seek((int) ( mCastManager.getCurrentMediaPosition() + timermove * 1000));
							} catch (TransientNetworkDisconnectionException e) {
								e.printStackTrace();
							} catch (NoConnectionException e) {
								e.printStackTrace();
							}
						}else 
							m.seekTo((int) (playerView.getCurrentPosition() + timermove * 1000));
					}
				}
			}

			if(gr != null){
				gr.onTouchEvent(event);
			}else{
				gr = new ScaleGestureDetector(context, new OnPinchListener());
				gr.onTouchEvent(event);
			}
		}
		if(Mode == "popup"){
			if (gestureDetector != null) {
				gestureDetector.onTouchEvent(event);
			} else {
				gestureDetector = new GestureDetector(this);
				gestureDetector.setOnDoubleTapListener(this);
				gestureDetector.onTouchEvent(event);
			}


			if(gr != null){
				gr.onTouchEvent(event);
			}else{
				gr = new ScaleGestureDetector(context, new OnPinchListener());
				gr.onTouchEvent(event);
			}
			// Dragging moves the popup window
			final int X = (int) event.getRawX();
			final int Y = (int) event.getRawY();
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// The offset between the finger and the popup origin is kept on down so that moves
				// drag the window without jumping to the touch point.
				_xDelta = X - param.x;
				_yDelta = Y - param.y;
				Log.d("Rowxy", _xDelta+","+_yDelta);
				break;

			case MotionEvent.ACTION_MOVE:
				param.x = X - _xDelta;
				param.y = Y - _yDelta;
				wmgr.updateViewLayout(popupView,param);
				break;
			}
		}
		if(t != null)
			t.OnTouchWall(view,event);
		// Every touch is consumed so the detectors see the whole gesture, including the ACTION_UP
		// the seek depends on.
		return true;
	}

	int mode = 1;

	private int modef = 1;

	private double ratiof = 0;

	public VideoCastManager mCastManager;

	public void SetModef(int mode, double ratio) 
	{
		modef = mode;
		ratiof  = ratio;
		if(playerView != null)
			playerView.requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);
		playerView.setDimensions(width, height);
	}

	@Override
	public void OnStartGenrateLoop() {

	}

	@Override
	public void OnStartExcetionLoop(AsyncTask ayk) {

	}

	@Override
	public void OnErrorExcetionLoop(AsyncTask ayk, String error_mes) {

	}

	public boolean stoploading;

	public void OnPostExcetionLoop(List<YoutubeItem> urls,int validurl) {
		this.urls = urls;
		// Once stoploading is set, delivered URLs are stored but no controller is built and touch
		// handling is not attached.
		if (!stoploading) {
			loadurl = true;
			videocontrol = new VideoMediaController(context,playerView);
			Validurl = urls.get(validurl);
			videocontrol.setAnchorView(holder,Validurl.VedioTitle);
			videocontrol.RemoveUnnessaryRelution();
			// If the requested height differs from the chosen item, the controller picks the
			// highest available resolution in its place.
			if(hight != Validurl.hight_vedio)
				hight = videocontrol.selectHightest(hight);
			videocontrol.SelectReslution(hight,true,true);
			menual = false;
			videocontrol.RemoveUnnessaryRelution();
			hide();
			show(4000);
			setOnTouchListener(this);

		}	
	}

	@Override
	public void OnSucssesGenrate(List<YoutubeItem> urls) {

	}

	YoutubeItem Validurl;

	private String res;

	private ScaleGestureDetector gr;
	
	public void OnGetValidExtention(YoutubeItem url) 
	{
		Validurl = url;
	}

	public void SetUrlsMenual(YoutubeItem url , List<YoutubeItem> urls , int time)
	{
		backplay = true;
		mode = 2;
		idvedio = url.Publish_Video;
		loadurl = true;
		menual = true;
		timemenual = time;
		hight = url.hight_vedio;
		Validurl = url;
		this.urls = urls;
		waiting.setVisibility(View.GONE);
		playerView.setVideoURI(Uri.parse(url.DownloadUrl));	
		videocontrol = new VideoMediaController(context,playerView);
		videocontrol.setAnchorView(holder,url.VedioTitle);
		videocontrol.SelectReslution(url.hight_vedio,false,true);
		hide();
		show(4000);
		setOnTouchListener(this);
		playerView.requestFocus();
		playerView.start();
	}

	public void SetUrlsMenuals()
	{
		backplay= true;
		mode = 2;
		audio = false;
		menual = true;
		videocontrol = new VideoMediaController(context,playerView);
		this.urls = urls;
		waiting.setVisibility(View.VISIBLE);
		videocontrol.setAnchorView(holder, "");
		hide();
		show(4000);
		loadurl = true;
		holder.setBackgroundResource(R.color.trans);
		setOnTouchListener(this);
		playerView.requestFocus();
		playerView.start();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Pinch zoom is applied by scaling the canvas around the pivot while drawing children;
		// layout and touch coordinates are not scaled.
		canvas.save(Canvas.MATRIX_SAVE_FLAG);
		canvas.scale(mScaleFactor, mScaleFactor, mPivotX, mPivotY);
		super.dispatchDraw(canvas);
		canvas.restore();
	}

	float mScaleFactor = 1.f;

	public void scale(float scaleFactor, float pivotX, float pivotY) {
		mScaleFactor = scaleFactor;
		mPivotX = pivotX;
		mPivotY = pivotY;
		invalidate();
	}

	public void restore() {
		mScaleFactor = 1.f;
		invalidate();
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}



	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}


	public void onLongPress(MotionEvent e) {

	}

	// Horizontal drag previews a seek; vertical drag changes brightness on the left half and volume on the right half
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		
		try {
			if(Mode == "Default"){
				// Deltas are measured from the gesture's first touch, not per event, so the offset
				// grows with the whole drag rather than accumulating step by step.
				_xDelta = (int) (e1.getX() - e2.getX());
				_yDelta = (int) (e1.getY() - e2.getY());
				Log.d("Rowxy",_xDelta+","+_yDelta+","+playerView.mForceWidth);
				if (VolumeTouch && starter){
					test=Math.abs(_xDelta);
					// A drag counts as a seek only once it spans at least 50 px horizontally and
					// is more horizontal than vertical; each 50 px is one second, so a 250 px drag
					// to the right previews +5 s.
					if(Math.abs(test) >= 50 && Math.abs(_yDelta) < test){
						mIsScrolling = starterp;
						reltool.setVisibility(View.VISIBLE);
						imgtool.setImageDrawable(null);
						timermove = -_xDelta/50.0;
						String sign = "+";
						if (-_xDelta < 0) {
							sign = "-";
						}
						if(m != null && starterp ){
							if(mCastManager != null && mCastManager.isConnected()){
								volum.setText("("+getTimeFormat((long) (mCastManager.getCurrentMediaPosition()/1000.0 + timermove))+") "+ sign +" "+(int) Math.abs(timermove) +" S");
							}else
								volum.setText("("+getTimeFormat((long) (playerView.getCurrentPosition()/1000 + timermove))+") "+ sign +" "+(int) Math.abs(timermove) +" S");
						}
					}
				}
				volum.setTextColor(Color.WHITE);
				volum.setTextSize(15F);

				if (VolumeTouch && starter){
					test=Math.abs(_yDelta);
					// Vertical drags shorter than 100 px change neither brightness nor volume;
					// returning here also skips rescheduling the handler messages below.
					if(Math.abs(test) < 100)
						return false;
					if(_yDelta < 0){
						percent = -.09 ;
					}else{
						percent = .09 ;
					}

					float set;
					WindowManager.LayoutParams layout = ((Activity) context).getWindow().getAttributes();
					Log.d("percent",percent+","+_yDelta+",");

					float screenmax = 1;
					// A negative window brightness means the window follows the system setting, so
					// the system value (0-255) is read and scaled to 0..1 before adjusting.
					float screencurunet = layout.screenBrightness;  
					if (screencurunet < 0) {  
						screencurunet = android.provider.Settings.System.getInt(context.getContentResolver(), 
								android.provider.Settings.System.SCREEN_BRIGHTNESS, -1) / 255.0F;  
					}    
					screencurunet = Math.min(screencurunet,screenmax);
					float screendeff = screenmax - screencurunet;
					 if(percent < 0){ 
							   percent = Math.max(percent,-1);
					           // Each step moves brightness by 9% of the current level, with the
					           // current level counted as at least 0.1; brightening moves 9% of
					           // the remaining headroom, counted as at least 0.2, capped at 1. At
					           // 0.5 a step down gives 0.455 and a step up gives 0.545.
					           set = screencurunet + (float) (Math.max(screencurunet,.1) * (percent));
							   
					   }else{
					
							   percent = Math.min(percent,1);
					           set = screencurunet + (float) (Math.max(screendeff,.2) * (percent));
					           set = Math.min(1,set);
					           Log.d("percent",percent+","+_yDelta+","+((Math.max(screendeff,.2)) * (percent)));
					     }
					    
					     // Anything at or below 9% snaps to zero for display, but the window value
					     // written below never drops under 0.1.
					     if((int) (100 * set) <= 9)
					    	 set = 0;
					     Log.d("percent1",screencurunet+","+set+","+(screencurunet * (percent)));
					     // The left half of the view, by the forced width, controls brightness and
					     // the right half controls volume; a touch exactly on the midline falls
					     // into the brightness branch. Drags with more than 160 px of horizontal
					     // travel change neither.
					     if(Math.abs(_xDelta) <= 160 && e1.getX() <= playerView.mForceWidth/2 ){
					    	 layout.screenBrightness = (float) Math.abs(Math.max(Math.abs(set),.1));
					    	 ((Activity) context).getWindow().setAttributes(layout);
					    	 reltool.setVisibility(View.VISIBLE);
							 imgtool.setImageDrawable(context.getResources().getDrawable(R.drawable.brtns));
					    	 volum.setText((int) (Math.abs(set) * 100)+" %");	
					     }else if(Math.abs(_xDelta) <= 160 && e1.getX() >= playerView.mForceWidth * .5){
						     volumemax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
						     volulmecurunet = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
						     volumedeff = volumemax - volulmecurunet;
						     float volume;
						     if(percent < 0){
						    	 percent = Math.min(.09,1);
						    	 // Fractional volume changes accumulate in decvol and incvol, each
						    	 // capped at one step per event, because stream volume is an
						    	 // integer; the accumulators reset once they reach 1.
						    	 decvol += (volulmecurunet * (percent));
						    	 volume = (float) (volulmecurunet - Math.min(decvol,1));
						    	 Log.d("percent4",(volulmecurunet * (percent))+","+volume+","+decvol+",");
						    	 volum.setText((int) (volume/volumemax * 100)+" %");		
						    	 if(mCastManager != null && mCastManager.isConnected()){
						    		 mCastManager.setVolume(volume/volumemax);
						    	 }
						    	 // Lowering rounds up so a fraction left over does not drop a
						    	 // whole step early; raising truncates for the same reason.
						    	 audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,(int) Math.ceil(volume), 0);
						     }else{
						    	 percent = Math.min(.09,1);
						    	 incvol += (volumedeff * (percent));
						    	 volume = (float) (volulmecurunet + Math.min(incvol,1));
						    	 volum.setText((int) (volume/volumemax * 100)+" %");	
						    	 if(mCastManager != null && mCastManager.isConnected()){
						    		 mCastManager.setVolume(volume/volumemax);
						    	 }
						    	 audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,(int) volume, 0);
						     }
						     Log.d("percent3",volulmecurunet+","+(volumedeff * (percent))+","+volume+","+incvol+","+(float)(volume/volumemax));
						     if (Math.abs(decvol) >= 1)
						    	 decvol = 0 ;
						     
						     if (Math.abs(incvol) >= 1)
						    	 incvol = 0 ;
						     reltool.setVisibility(View.VISIBLE);
						     imgtool.setImageDrawable(context.getResources().getDrawable(R.drawable.audio_vol));
					     }
				}
			}
			// Messages 10 and 11 are cancelled and rescheduled 1.5 s ahead on every scroll, so
			// whatever they trigger runs only after scrolling pauses.
			mHandler.removeMessages(11);
			mHandler.removeMessages(10);
			mHandler.sendEmptyMessageDelayed(11, 1500);
			mHandler.sendEmptyMessageDelayed(10, 1500);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public void onShowPress(MotionEvent e) {

	}

	public boolean onSingleTapUp(MotionEvent e) {
		if(Mode != "popup")
			ToggleShow();
		return false;
	}

	public long GetDauration(){
		try{
		if(m != null && playerView.isPlaying())
			return playerView.getCurrentPosition();
		}catch(Exception e){
			e.printStackTrace();
		}
		// When nothing is playing, the position falls back to the seek bar, whose progress is
		// taken as seconds.
		return seek.getProgress() * 1000;
	}


	public void onClick(View v) {
		
		if(v.getId() == R.id.txt_closefull && at != null ){
			at.OnClose();
		}
		// In error mode 2 a tap retries: the last child, taken to be the error overlay, is
		// removed, and error 261 reloads the URL from the saved position while others resume the
		// player.
		if(modeerr == 2){
			if(!CheckStateNetwork()){
				errorholder.setVisibility(View.VISIBLE);
			}else{
				errorholder.setVisibility(View.GONE);
				if(added){
					removeViewAt(getChildCount()-1);
					added = false;
					if(this.whaterror == 261){
						SetUrlMenaul(Validurl.DownloadUrl,tit,prev);
					}else{
						m.start();
					}
				}
			}
		}else{
			SetIdVedio(idvedio,res,hight);
		}
	}

	public boolean CheckStateNetwork()
	{
		return true;
	}

	public void SetProgressMenual(int percent){
		if(seek != null )
			seek.setSecondaryProgress((int) ((percent / 100D) * seek.getMax()));
		if(seekex != null )
			seekex.setSecondaryProgress((int) ((percent / 100D) * seekex.getMax()));
	}

	public void Puase(){
		try{
			pause.setImageResource(R.drawable.ic_play);
			getPlayer().pause();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void SetFragment(FragmentManager fr) {
		Fr = fr;
	}

	private void showResults(final View frame , final FragmentManager fr) {	
		try{
			GridFragmentVedio newFragment = GridFragmentVedio.newInstance("https://gdata.youtube.com/feeds/api/videos/"+ idvedio + "/related?", "related", null, fr, "Home", frame.getId());
			newFragment.SetLoadListener(this);
			FragmentTransaction ft = fr.beginTransaction();
			// The previous back-stack entry is popped before the related list replaces the frame,
			// so repeated calls do not stack fragments.
			fr.popBackStack();
			ft.replace(frame.getId(), newFragment);
			ft.addToBackStack(null);
			ft.commit();
		}catch(Exception e){
			e.printStackTrace();
		}
	}


	@Override
	public void onFinsh(List<HashMap<String, String>> Urls) {

	}
}
