/*
 * Plays one audio or video source with a MediaPlayer inside a foreground service, then passes
 * playback on to PlayerPopupService when the service is destroyed. onStartCommand picks the source
 * from the intent: a file path for modes "Path1" and "Path2", otherwise a YoutubeItem's
 * DownloadUrl. It prepares the source asynchronously and calls play(), which posts the foreground
 * notification, and onPrepared then seeks to the saved time and starts. On destroy, stop()
 * captures the current position along with the start extras, releases the player and starts
 * PlayerPopupService with them. The gesture and touch handlers move or resize a WindowManager
 * popup and return early while popupView is null.
 */
package com.Prinevik.viral;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.Prinevik.MSPlayer.PP;
import com.Prinevik.YTplayerP.R;
import com.Prinevik.playervxm.ActionFull;
import com.Prinevik.playervxm.ActionTouch;
import com.Prinevik.playervxm.Touches;
import com.Prinevik.playervxm.VideoViewEx13;
import com.Prinevik.playervxm.YoutubeItem;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

public class MPlayerPopupService extends Service implements GestureDetector.OnGestureListener,View.OnTouchListener,View.OnClickListener,Touches,ActionTouch, ActionFull, MediaPlayer.OnPreparedListener,MediaPlayer.OnCompletionListener,MediaPlayer.OnErrorListener {

	public static final String EXTRA_Prog = "EXTRA_prog";
	public static final String EXTRA_Title = "EXTRA_SHUFFLE";
	public static final String EXTRA_IDVedio = "EXTRA_PLAYLIST";
	public static final String EXTRA_Mode = "EXTRA_BB";
	public static final String EXTRA_res = "EXTRA_res";
	public static final String EXTRA_hight = "EXTRA_higt";
	public static final String EXTRA_MIM = "EXTRA_MIme";

	/**
	 * Static, so every instance in the process shares it; play() adds one per call and nothing in
	 * this class lowers it.
	 */
	public static int count = 0; 
	 private GestureDetector gDetector;
	private WindowManager wmgr;
	private View popupView;
	private Context act;
	private WindowManager.LayoutParams param;
	private int _xDelta;
	private int _yDelta;
	/**
	 * Start position in milliseconds, handed to seekTo in onPrepared and read back from the player
	 * in stop().
	 */
	private int time;

	private String tit,mim;
	private YoutubeItem urlv;
	private  List<YoutubeItem> urls;
	MediaPlayer mpManegar;
	private NotificationManager notificationManager;
	private Notification notification;
	private   MediaPlayer mm;
	private String Mode;
	/**
	 * Moder and ratio are read from the start intent and only forwarded unchanged to
	 * PlayerPopupService in stop().
	 */
	private int Moder;
	private double ratio;
	String Video_ID;
	Class<?> notf;
	private VideoViewEx13 youTubeView;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
	    // The "Mode" extra is required: without it getStringExtra returns null and the equals
	    // calls below throw NullPointerException.
	    Mode=intent.getStringExtra("Mode");
	    ratio=intent.getDoubleExtra("ratio", 0);
	    Moder=intent.getIntExtra("Moder", 0);
 	    // A repeated start command tears down the previous player first; any exception from that
 	    // is swallowed so the new player is still created.
 	    if(mm!=null){
	        try {
	        mm.stop();
	        mm.reset();
	        mm.release();
	    } catch (Exception e) {
	    }}
	   mm=new MediaPlayer();
	    if (  (Mode.equals("Path1"))||(Mode.equals("Path2"))) {
		    url = intent.getStringExtra("path");
		    time = intent.getIntExtra("time", 0);
		     tit = intent.getStringExtra("tit");
		    mim = intent.getStringExtra("mim");
		try { 
			mm.setDataSource(url);
			// prepareAsync returns at once; playback begins only when onPrepared is called.
			mm.prepareAsync();
			mm.setOnPreparedListener(this);
			mm.setOnCompletionListener(this);	
			mm.setOnErrorListener(this);
		} catch (IllegalArgumentException e) { 
			e.printStackTrace(); 
		} catch (SecurityException e) { 
			e.printStackTrace(); 
		} catch (IllegalStateException e) { 
			e.printStackTrace(); 
		} catch (IOException e) { 
			e.printStackTrace(); 
		}}
	    else
	    {

		    // The "urlv" extra is required in this branch, since its title and download address
		    // are read right away.
		    urlv = (YoutubeItem) intent.getSerializableExtra("urlv");
		    time = intent.getIntExtra("time", 0);
		    urls = (List<YoutubeItem>) intent.getSerializableExtra("urls");

		  tit = urlv.VedioTitle;
		try { 
			mm.setDataSource(urlv.DownloadUrl);
		} catch (IllegalArgumentException e) { 
			e.printStackTrace(); 
		} catch (SecurityException e) { 
			e.printStackTrace(); 
		} catch (IllegalStateException e) { 
			e.printStackTrace(); 
		} catch (IOException e) { 
			e.printStackTrace(); 
		}
		try {
			mm.prepareAsync();
			mm.setOnPreparedListener(this);
			mm.setOnCompletionListener(this);	
			mm.setOnErrorListener(this);
		} catch (IllegalStateException e) { 
			e.printStackTrace(); 
		}}
		// play() runs even if setting the data source failed, so the notification appears whether
		// or not audio ever starts.
		play();
		// START_NOT_STICKY: if the process is killed, the system does not recreate the service
		// without a new start intent.
		return Service.START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public boolean onDown(MotionEvent start) {
		 Log.d("OnSroll", "onDown");
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) { 
		 Log.d("OnSroll", "onFling");
		return false;
	}

	@Override
	public void onLongPress(MotionEvent start) {
		Log.d("OnSroll", "onLongPress");
		if(!startscr)
		{startscr=true;
		Log.d("OnSroll", "onLongPressT");
		}
		
	}
	boolean startscr=false;
	boolean sel1=true;
	@Override
	public boolean onScroll(MotionEvent start, MotionEvent finesh, float distanceX,
			float distanceY) {
		// This service plays sound only and makes no popup window, so there is nothing to move.
		if (popupView == null)
			return false;
		Log.d("OnSroll", "start= "+((int) (finesh.getX()-start.getX()))+" , finesh= "+((int) (finesh.getY()-start.getY()))+" , vx="+(  param.width-((int) (finesh.getX()-start.getX())))+" , v2="+param.width);
		// sel1: move the popup within the display bounds; otherwise resize it within fixed limits
		if(sel1)
		{param.x = param.x+Math.min(((int) (finesh.getX()-start.getX())),(wmgr.getDefaultDisplay().getWidth()-param.width)-param.x); 
		param.y = param.y+Math.min(((int) (finesh.getY()-start.getY())),(wmgr.getDefaultDisplay().getHeight()-param.height)-param.y);
		}
		else
		{
		// Dragging right shrinks and dragging left grows, clamped to 150–300 wide and 150–400
		// high: width 250 with a 100-pixel drag to the left becomes 350, then is capped at 300.
		param.width = Math.min(Math.max((param.width-((int) (finesh.getX()-start.getX()))),150),300);
		 param.height =Math.min(Math.max((param.height-((int) (finesh.getY()-start.getY()))),150),400);

		}
   			wmgr.updateViewLayout(popupView, param);
		return false;
	}

	@Override
	public void onShowPress(MotionEvent start) {
 		Log.d("OnSroll", "onShowPress");
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent start) {
  		if (popupView == null)
  			return false;
  		// The new size is stored only in param; it reaches the window on the next updateViewLayout
  		// call.
  		param.width=200;
		param.height=200;

		Log.d("OnSroll", "onSingleTapUp");
		return false;
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		 // Only the view with id see resizes, and only while a popup exists; other views are just
		 // logged.
		 if(v.getId()==R.id.see && popupView!=null){

		 final int X = (int) event.getRawX();
		 final int Y = (int) event.getRawY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				 {
				// Stores the pointer's offset from the current size so that MOVE keeps it: width
				// 400 with raw X 900 gives 500, and a move to 950 then sets width 450.
				_xDelta = X - param.width ;
				_yDelta = Y - param.height ;
				Log.d("Rowxy",new StringBuilder().append(_xDelta).append(",").append(_yDelta).toString()); 
				
				break;}
				
			case MotionEvent.ACTION_MOVE:
				
				param.width = X - _xDelta;
				Log.d("Rowxy",new StringBuilder().append(_xDelta+ X).append(",").append(param.width).toString()); 

				 param.height = Y - _yDelta;
				 // Neither side may drop below the pop dimension.
				 if(param.width<act.getResources().getDimensionPixelSize(R.dimen.pop))
				 {
					 param.width=act.getResources().getDimensionPixelSize(R.dimen.pop);
				 }
				 if(param.height<act.getResources().getDimensionPixelSize(R.dimen.pop))
				 {
					 param.height=act.getResources().getDimensionPixelSize(R.dimen.pop);
				 }
			wmgr.updateViewLayout(popupView, param);
				break;
				}
		 }
			Log.d("Row",new StringBuilder().append(	v.getId()).toString()); 
		 // Returning true consumes every event, which keeps MOVE events arriving after DOWN.
		 return true;
	}

	@Override
	public void onDestroy() {
		
		try {
			// Any exception from removing the popup is caught, so stop() still runs and playback
			// is passed on.
			wmgr.removeView(popupView);
		} catch (Exception e) {
			e.printStackTrace();}
		stop();
	}

	/**
	 * Starts this app's launcher activity; getLaunchIntentForPackage returns null when the package
	 * has no launcher entry.
	 */
	private void startMainActivity(Context context ) throws PackageManager.NameNotFoundException {
	    PackageManager pm = context.getPackageManager();
	    Intent intent = pm.getLaunchIntentForPackage(
	            context.getPackageName());
	    context.startActivity(intent);
	}
	@Override
	public void OnClose() {
		if (popupView != null)
			popupView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void OnLockScreen(boolean lock) {
	}

	@Override
	public void OnOriantationScreen(boolean oriant) {
	}
	@Override
	public void OnChangeVedio(String idv) {
	} 

	@Override
	public void OnMute(boolean mute) {
	}

	@Override
	public void onPrepared(MediaPlayer mp) { 
		// time is in milliseconds; with the default 0, playback starts from the beginning.
		mm.seekTo(time);
		mm.start(); 
	}
	@Override
	public void OnMinimize(MediaPlayer mp,
			List<YoutubeItem> urls, YoutubeItem urlv, String path,
			String title, String typemim,String Mode) {}

	public void Setprogress( int prog) {
	 youTubeView.SetProgressMenual(   prog);
			
	}
	
	protected VideoViewEx13 players;
	private boolean isPlaying;
	private String url = "";
	private Intent i;
	/**
	 * Builds an ongoing notification with a custom layout into the notification field, with an
	 * empty content intent; this method does not post it.
	 */
	void ViewPlay() { 
		Intent notificationIntent=new Intent();
		PendingIntent contentIntent=PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0);
		notification=new Notification(R.drawable.headphone,"Uploading file",System.currentTimeMillis());
		notification.flags=notification.flags | Notification.FLAG_ONGOING_EVENT;
		notification.contentView=new RemoteViews(getApplicationContext().getPackageName(),R.layout.playermusic) ;
		notification.contentIntent=contentIntent;
		notification.contentView.setTextViewText(R.id.titleplayer, "\u00c2\u201c\u00cc\u201e \u00ab\u00b7\u2014\u2044\u0153 HD" );
		Log.i("FOO", "Notification started");
 	}

	private void play() {
	      ViewPlay();

		Log.w(getClass().getName(), "Got to play()!");

 		isPlaying = true;
		count++;

		Notification note = new Notification(R.drawable.headphone,
				"Now you Will listen  Sounds ?",
				System.currentTimeMillis());
		// This pending intent will open after notification click

		Intent i = new Intent(this, PP.class);
		// Tapping the notification reopens PP with the current mode, playlist, item and player
		// position.
		i.putExtra(EXTRA_Mode,Mode);
		i.putExtra("urls", (Serializable)urls);
		i.putExtra("urlv", urlv);
		i.putExtra("time", mm.getCurrentPosition());
		PendingIntent pi = PendingIntent.getActivity(this, 0,
				i, PendingIntent.FLAG_UPDATE_CURRENT);
 		note.setLatestEventInfo(this,"MSPlayer",
				"Now Playing: " + tit, pi);
		note.flags |= Notification.FLAG_AUTO_CANCEL;
		// Id 1339 ties this notification to the foreground state; stopForeground(true) in stop()
		// removes it.
		startForeground(1339, note);
	}

	private void stop() {
		// The isPlaying check makes stop() do its hand-off at most once per play().
		if (isPlaying) {
			Log.w(getClass().getName(), "Got to stop()!");
			isPlaying=false;
			// Both branches forward Moder, ratio and the position; path modes add path, title and
			// mime type, and other modes add the playlist and the current item.
			if (  (Mode.equals("Path1"))||(Mode.equals("Path2"))) {
			i = new Intent(this, PlayerPopupService.class);
			i.putExtra(EXTRA_Mode,Mode);
			i.putExtra("path", url);
		    i.putExtra("tit", tit);
	        i.putExtra("mim", mim);
	        i.putExtra("Moder", Moder);
			   i.putExtra("ratio", ratio);
				// The position is read before stop and release, after which the player can no
				// longer report it.
				i.putExtra("time", mm.getCurrentPosition());
			}
			else
			{
				i = new Intent(this, PlayerPopupService.class);
				i.putExtra(EXTRA_Mode,Mode);
				i.putExtra("urls", (Serializable)urls);
				i.putExtra("Moder", Moder);
			    i.putExtra("ratio", ratio);
				i.putExtra("urlv", urlv);
				i.putExtra("time", mm.getCurrentPosition());

 		}
			mm.stop();
			mm.release();
			stopForeground(true);
// Playback resumes in PlayerPopupService at the captured position, after this service has left the
// foreground.
startService(i);
  
 }
	}

	@Override
	public void OnFullScreen(boolean Full,MediaPlayer mp,boolean from) {
		if (popupView == null)
			return;

		Log.d("err", "ss"+wmgr.getDefaultDisplay().getOrientation());
				
		
// isfull flips on each call, alternating between filling the display and returning to the pop
// size.
if(!isfull)
{
// paramprev refers to the same LayoutParams object, not a copy, so later changes to param change
// it too.
paramprev=param;
 
param.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; 
					   // When the display reports orientation 1, its width and height are used as
					   // they are; otherwise they are swapped, and in both cases 13 pixels come
					   // off the height.
					   if(wmgr.getDefaultDisplay().getOrientation()==1)
   {
	param.width = wmgr.getDefaultDisplay().getWidth();
	param.height = wmgr.getDefaultDisplay().getHeight()-13;
   }
	   else
	   { 
		   param.height = wmgr.getDefaultDisplay().getWidth()- 13;
		    param.width= wmgr.getDefaultDisplay().getHeight();
	   }
	 
	wmgr.updateViewLayout(popupView, param); 
	isfull=true;
}
else 
{
	param.screenOrientation =  ActivityInfo.SCREEN_ORIENTATION_SENSOR;

	param.width =act.getResources().getDimensionPixelSize(R.dimen.pop);
	param.height =act.getResources().getDimensionPixelSize(R.dimen.pop);
    
	 // Because paramprev is param, this applies the pop-sized square set just above.
	 wmgr.updateViewLayout(popupView, paramprev); 
	
	isfull=false;
}
 
 
}
private WindowManager.LayoutParams paramprev ;
boolean isfull;

	@Override
	public void Ondownload(String idvedio, String titlev) {
	}
	
	/**
	 * Builds the same notification as ViewPlay, also without posting it.
	 */
	void ViewPlay2() { 
		Intent notificationIntent=new Intent();
		PendingIntent contentIntent=PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, 0);
		notification=new Notification(R.drawable.headphone,"Uploading file",System.currentTimeMillis());
		notification.flags=notification.flags | Notification.FLAG_ONGOING_EVENT;
		notification.contentView=new RemoteViews(getApplicationContext().getPackageName(),R.layout.playermusic) ;
		notification.contentIntent=contentIntent;
		notification.contentView.setTextViewText(R.id.titleplayer, "\u00c2\u201c\u00cc\u201e \u00ab\u00b7\u2014\u2044\u0153 HD" );
		Log.i("FOO", "Notification started");
 	}

	@Override
	public void OnTouchWall(View view, MotionEvent e) {
	}

	@Override
	public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv) {
	}

	@Override
	public void OnMore(View v, List<YoutubeItem> urls, YoutubeItem urlv) {
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// restart playback when the track ends
		mp.start();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		System.out.print(what);
		System.out.print(extra );

		// Returning true marks the error as handled, so MediaPlayer does not go on to call
		// onCompletion.
		return true;
	}

}
