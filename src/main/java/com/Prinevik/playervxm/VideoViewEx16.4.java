package com.Prinevik.playervxm;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescriptionFetcher;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;
import com.google.sample.castcompanionlibrary.cast.exceptions.NoConnectionException;
import com.google.sample.castcompanionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import java.util.HashMap;
import java.util.List;

public class VideoViewEx16 extends RelativeLayout implements View.OnTouchListener,
		CashingVedio.CashingListen, GestureDetector.OnGestureListener,
		View.OnClickListener,
		GridFragmentVedio.LoadListener, GestureDetector.OnDoubleTapListener,
		ManifestFetcher.ManifestCallback<MediaPresentationDescription>
{
    private FragmentManager Fr;
    YoutubeItem Validurl;
    private boolean added;
    private ActionFull af;
    private Animation animation;
    private ActionTouch at;
    private AudioManager audioManager;
    public boolean cllopes;
    private double decvol;
    private int hight;
    public String idvedio;
    public ImageView imgtool;
    private double incvol;
    private boolean loadurl;
    public DemoPlayer m;
    public VideoCastManager mCastManager;
    private boolean mIsScrolling;
    private WindowManager.LayoutParams param;
    private ImageButton pause;
    private double percent;
    private View popupView;
    public RelativeLayout reltool;
    private String res;
    SeekBar seek;
    public SeekBar seekex;
    public boolean start;
    public boolean starterp;
    private Touches t;
    private double timermove;
    private String tit;
    private List<YoutubeItem> urls;
    private VideoMediaController videocontrol;
    private int volulmecurunet;
    public TextView volum;
    private int volumedeff;
    private int volumemax;
    private WindowManager wmgr;
    boolean backplay = false;
    private int prev = 0;
    String Mode = "Default";
    private boolean user = false;
    public boolean starter = false;
    private boolean VolumeTouch = true;
    boolean audio = false;
    int mode = 1;
    private double ratiof = 0.0;
    private Context context;
    public FrameLayout holder;
    private VideoViewCustom playerView;
    private ScaleGestureDetector gr;
    private View errorholder;
    private GestureDetector gestureDetector;

    @Override
    public boolean onTouch(final View view, MotionEvent event)
    {
        if (Mode == "Default") {

            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mIsScrolling) {
                        Log.d("tag", "OnTouchListener --> onTouch ACTION_UP");
                        mIsScrolling = false;
                        reltool.setVisibility(View.INVISIBLE);
                        if (m != null) {
                            if (mCastManager != null
                                    && mCastManager.isConnected())
                            {
                                try {
                                    // timermove is in seconds and positions are in milliseconds,
                                    // so a preview of +3.0 seeks 3000 ms past the current cast
                                    // position.
                                    mCastManager.seek((int)(mCastManager.getCurrentMediaPosition() + timermove*1000));
                                } catch (TransientNetworkDisconnectionException
                                        | NoConnectionException e)
                                {
                                    e.printStackTrace();
                                }
                            }else{
                                // Seeks locally only when no connected cast session exists, using
                                // the same second-to-millisecond conversion as the cast branch.
                                m.seekTo((int) (playerView.getCurrentPosition()+timermove*1000));
                            }
                        }
                    }
                }
            } else {
                // The detectors are created on the first touch rather than in a constructor, and
                // are then reused for later events.
                gestureDetector = new GestureDetector(this);
                gestureDetector.setOnDoubleTapListener(this);

                gestureDetector.onTouchEvent(event);

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    if (mIsScrolling) {

                        Log.d("tag", "OnTouchListener --> onTouch ACTION_UP");
                        mIsScrolling = false;
                        if (m != null) {
                            if (mCastManager != null
                                    && mCastManager.isConnected())
                            {
                                try {
                                    mCastManager.seek((int)(mCastManager.getCurrentMediaPosition() + timermove*1000));
                                } catch (TransientNetworkDisconnectionException
                                        | NoConnectionException e)
                                {
                                    e.printStackTrace();
                                }
                            }else{
                                m.seekTo((int) (playerView.getCurrentPosition()+timermove*1000));
                            }
                        }
                    }
                }
            }

            if (gr != null) {
                gr.onTouchEvent(event);
            }else
            {
                // Pinch gestures go to OnPinchListener, separate from the tap and scroll detector
                // above.
                gr =new ScaleGestureDetector(context,new
                        OnPinchListener());
                gr.onTouchEvent(event);
            }
        }

        if (Mode == "popup") {

            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
            } else {
                gestureDetector = new GestureDetector(this);
                gestureDetector.setOnDoubleTapListener(this);
                gestureDetector.onTouchEvent(event);
            }

            if (gr != null) {
                gr.onTouchEvent(event);
            } else {
                gr = new ScaleGestureDetector(context, new OnPinchListener());
                gr.onTouchEvent(event);
            }

            // Drag the popup window with the finger
            final int X = (int) event.getRawX();
            final int Y = (int) event.getRawY();
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:

                    // Stores the finger's offset from the popup origin on press, so that on move
                    // the window keeps the same point under the finger instead of jumping its
                    // corner there.
                    _xDelta = X - param.x;
                    _yDelta = Y - param.y;
                    Log.d("Rowxy", _xDelta + "," + _yDelta);
                    break;
                case MotionEvent.ACTION_UP:

                    break;

                case MotionEvent.ACTION_POINTER_DOWN:

                    break;

                case MotionEvent.ACTION_POINTER_UP:

                    break;
                case MotionEvent.ACTION_MOVE:


                    param.x = X - _xDelta;
                    param.y = Y - _yDelta;
                    // Moving the popup needs the window manager to relayout it with the changed
                    // params; changing param.x and param.y alone has no visible effect.
                    wmgr.updateViewLayout(popupView, param);

                    break;
            }
        }

        // After the internal handling, the touch is also passed to the outside listener when one
        // is set.
        if (t != null) {
            t.OnTouchWall(view, event);
        }

        // Always consumes the event so that later events of the same gesture keep arriving here.
        return true;
    }


	private int modef = 1;

	public void SetModef(int Mode,double ratio)
	{
	   this.modef = Mode;
	   ratiof = ratio;
	   if (playerView != null)
            playerView.requestLayout();

	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	    int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
	    int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

            // The player gets the full size offered by the parent spec, so it resizes along with
            // this layout.
            playerView.setDimensions(parentWidth, parentHeight);
	}


	@Override
	public void OnStartGenrateLoop() {

	}


	@Override
	public void OnStartExcetionLoop(AsyncTask task) {

	}


	@Override
	public void OnErrorExcetionLoop(AsyncTask task, String errors) {


	}
    String contentId;
    public ManifestFetcher.ManifestCallback<MediaPresentationDescription> callback;

    public void SetMainfest(String contentId, ManifestFetcher.ManifestCallback<MediaPresentationDescription> callback) {
        this.callback = callback;
        this.contentId = contentId;
    }

	@Override
	public void OnPostExcetionLoop(List<YoutubeItem> extractorVideoYotubes,
                                   int validurl)
	{
		urls = extractorVideoYotubes;
		MediaPresentationDescriptionFetcher mpdFetcher = new MediaPresentationDescriptionFetcher(this);
        // The manifest is fetched from the last item in the list, so the list must not be empty;
        // the results come back through this view's ManifestCallback.
        mpdFetcher.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{extractorVideoYotubes.get(extractorVideoYotubes.size() - 1).DownloadUrl, contentId});
        // validurl must be a valid index into the same list.
        Validurl=urls.get(validurl);
	}


	@Override
	public void OnSucssesGenrate(List<YoutubeItem> extractorVideoYotubes) {


	}


	@Override
	public void OnGetValidExtention(YoutubeItem urls)
	{
		this.Validurl=urls;
	}
	private int timemenual;
    private boolean menual=false;
	private int modeerr;
	public int whaterror;
	public ProgressBar waiting;
	public void SetUrlsMenual(YoutubeItem urls, List<YoutubeItem> all, int Start)
	{
		// Puts the view in manual playback with a known URL; the start position is kept in
		// timemenual and not passed to the player here.
		backplay = true;
		mode = 2;
		if (urls != null)
		{
			this.idvedio = urls.Publish_Video;
		}
		loadurl = true;
		menual = true;
		timemenual = Start;
		if (urls != null)
		 this.hight = urls.hight_vedio;
		this.Validurl = urls;
		this.urls = all;
		waiting.setVisibility(View.GONE);
		// urls is read here without a null check, so a null item fails at this point even though
		// the fields above were guarded.
		playerView.setVideoPath(urls.DownloadUrl);
		videocontrol = new VideoMediaController(context, playerView);
		videocontrol.setAnchorView(holder, urls.VedioTitle);
		videocontrol.SelectReslution(urls.hight_vedio, false, true);
		hide();
		// Hides the controls and shows them again for 4 seconds so the new video starts with its
		// controls visible.
		show(4000);

		setOnTouchListener(this);
        playerView.requestFocus();
        playerView.start();
	}

	public void SetUrlsMenuals()

	{
		backplay = true;
		mode = 2;
		audio = false;
	menual = true;

		videocontrol = new VideoMediaController(context, playerView);
		this.urls = urls;
        // Unlike SetUrlsMenual, this keeps the waiting indicator visible, since no URL is given
        // here.
        waiting.setVisibility(View.VISIBLE);
	    videocontrol.setAnchorView(holder,"");
		hide();
		show(4000);
		this.loadurl = true;
		holder.setBackgroundResource(R.color.trans);
		setOnTouchListener(this);
        playerView.requestFocus();
        playerView.start();
	}
	 @Override
	    protected void dispatchDraw (Canvas canvas) {
	        canvas.save(Canvas.MATRIX_SAVE_FLAG);
	        // Scaling the canvas around the pivot zooms all child views together without changing
	        // their layout bounds; restore() undoes it so later drawing is not scaled.
	        canvas.scale(mScaleFactor, mScaleFactor, mPivotX, mPivotY);
	        super.dispatchDraw(canvas);
	        canvas.restore();
	    }

	    public void scale(float scaleFactor, float pivotX, float pivotY)
	    {
	        mScaleFactor = scaleFactor;
	        mPivotX = pivotX;
	        mPivotY = pivotY;
	        invalidate();
	    }

	    public void restore()
	    {
	        // Resets only the zoom; the pivot is kept but has no visible effect at a factor of 1.
	        mScaleFactor = 1.0f;
	        invalidate();
	    }

	    float mScaleFactor = 1.0f;
	    float mPivotX;
	    float mPivotY;
	@Override
	public boolean onDown(MotionEvent e) {


		return false;
	}
	private float test;
	private int _xDelta;
    private int _yDelta;

	@Override
	public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {


		return false;
	}

    @Override
	public void onLongPress(MotionEvent e) {


	}

	// Horizontal drags preview a seek; vertical drags change brightness
	// on the left half and volume on the right half.
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float arg2,
			float arg3) {

		try {
			if (Mode == "Default")
            {

				_xDelta = (int) (e1.getX() - e2.getX());
				_yDelta = (int) (e1.getY() - e2.getY());
				Log.d("Rowxy", _xDelta + "," + _yDelta + "," + playerView.mForceWidth);

                if (VolumeTouch && starter) {
                    test = Math.abs(_xDelta);
                    // A drag counts as a seek only once it spans at least 50 pixels horizontally
                    // and is wider than it is tall, so short or mostly vertical drags do not move
                    // the position.
                    if (Math.abs(test) >= 50 && Math.abs(_yDelta) < test) {

                        // mIsScrolling takes the value of starterp, so the seek on release in
                        // onTouch runs only when starterp was set while dragging.
                        mIsScrolling =starterp;
                        reltool.setVisibility(View.VISIBLE);
                        imgtool.setImageDrawable(null);
                        // The seek preview counts one second per 50 pixels of horizontal drag; a
                        // 150-pixel drag to the right gives timermove = 3.0 and shows "+ 3 S", and
                        // the same drag to the left gives -3.0 and "- 3 S".
                        timermove = (-_xDelta) / 50.0;
                        String sign = "+";
                        if ((-_xDelta) < 0) {
                            sign = "-";
                        }
                        if (m != null&&starterp) {

                            if (mCastManager != null
                                    && mCastManager.isConnected()) {

                                volum.setText("(" + getTimeFormat((long)

                                        ((mCastManager.getCurrentMediaPosition()/1000.0) + timermove)) + ") " + sign + " " + (int) Math.abs(timermove ) + " S");

                            } else {

                                volum.setText("(" + getTimeFormat((long)

                                        (playerView.getCurrentPosition()/1000 + timermove)) +

                                        ") " + sign + " " + (int) Math.abs(timermove) + " S");


                            }
                        }

                    }

                }
				volum.setTextColor(Color.WHITE);
				volum.setTextSize(15);
                if (VolumeTouch && starter) {
                    test = Math.abs(_yDelta);
                    // Vertical drags shorter than 100 pixels return early, so neither brightness
                    // nor volume changes and the hide messages below are not rescheduled.
                    if (Math.abs(test) < 100) {
                        return false;
                    }

                    if (_yDelta < 0) {

                        // Each qualifying scroll event moves brightness by a fixed 9% step,
                        // whatever the drag length; only its direction follows the sign of
                        // _yDelta.
                        percent = -0.09;
                    } else
                        percent = 0.09;

                    WindowManager.LayoutParams layout = ((Activity) context)
                            .getWindow().getAttributes();
                    Log.d("percent", percent + "," + _yDelta + ",");
                    float screenmax = (float) 1.0;
                    float screencurunet;

                    // A negative window brightness means the window follows the system setting, so
                    // the current level is read from Settings and scaled from 0..255 to 0..1.
                    if (layout.screenBrightness < 0) {
                        screencurunet = android.provider.Settings.System
                                .getInt(context.getContentResolver(),
                                        android.provider.Settings.System.SCREEN_BRIGHTNESS,
                                        -1) / 255f;
                    } else {
                        screencurunet = layout.screenBrightness;
                    }

                    screencurunet = Math.min(screencurunet, screenmax);
                    float screendeff = screenmax - screencurunet;
                    float screen;
                    if (percent < 0) {

                        percent = Math.max(percent, -1);
                        // Lowering brightness scales the step by the current level, at least 0.1;
                        // from 0.5 the result is 0.5 + 0.5 * -0.09 = 0.455.
                        screen = (float) (screencurunet + (float) ((Math.max(
                                screencurunet, 0.1) * percent)));
                    } else {

                        percent = Math.min(percent, 1);
                        // Raising brightness scales the step by the room left below 1.0, at least
                        // 0.2; from 0.9 the result is 0.9 + 0.2 * 0.09 = 0.918, then capped at
                        // 1.0.
                        screen = (float) (screencurunet + (float) ((Math.max(
                                screendeff, 0.2) * percent)));
                        screen = Math.min((float) 1.0, screen);
                        Log.d("percent", percent + "," + _yDelta + ","
                                + Math.max(screendeff, 0.2) * percent);
                    }

                    // Any level below 10% is snapped to 0, and the write below then raises it to
                    // the 0.1 floor.
                    if ((int) (screen * 100f) <= 9) {
                        screen = (float) 0;

                    }
                    Log.d("percent1", screencurunet + "," + screen + ","
                            + screencurunet * percent);
                    // Brightness applies only when the drag started on the left half of the player
                    // and stayed within 160 pixels horizontally; the volume branch below uses the
                    // right half.
                    if ((Math.abs(_xDelta)) <= 160
                            && (e1.getX() <= (playerView.mForceWidth / 2))) {

                        // The stored brightness is never below 0.1, so the window cannot be made
                        // fully dark.
                        layout.screenBrightness = (float) Math.abs(Math.max(
                                Math.abs(screen), 0.1));
                        ((Activity) context).getWindow().setAttributes(layout);
                        reltool.setVisibility(View.VISIBLE);
                        imgtool.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.brtns));
                        volum.setText(((int) (Math.abs(screen * 100)))
                                + " %");

                    } else if ((Math.abs(_xDelta)) <= 160
                            && (e1.getX() >= playerView.mForceWidth * 0.5)) {
                        volumemax = audioManager
                                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        volulmecurunet = audioManager
                                .getStreamVolume(AudioManager.STREAM_MUSIC);
                        volumedeff = volumemax - volulmecurunet;
                        float volume;
                        if (percent < 0) {
                            percent = Math.min(0.09, 1);
                            // Volume steps build up in decvol across scroll events and are capped
                            // at 1 per event; from a level of 10 the first event adds 0.9, giving
                            // 9.1.
                            decvol += volulmecurunet * percent;
                            volume = (float) (volulmecurunet - Math.min(
                                    decvol, 1));

                            Log.d("percent4", volulmecurunet * percent + ","
                                    + volume + "," + decvol + ",");

                            // Shows the new level as a percent of the stream maximum; 9.1 out of
                            // 15 shows 60 %.
                            volum.setText(((int) (volume / volumemax * 100))
                                    + " %");
                            if (mCastManager != null
                                    && mCastManager.isConnected()) {
                                // A connected cast device takes the volume as a fraction from 0 to
                                // 1 rather than as stream steps.
                                mCastManager
                                        .setVolume(volume / volumemax);
                            }
                            audioManager.setStreamVolume(
                                    AudioManager.STREAM_MUSIC,
                                    (int) Math.ceil(volume),
                                    0);

                        } else {
                            percent = Math.min(0.09, 1);
                            // Raising volume builds up in incvol from the headroom left; at level
                            // 10 of 15 each event adds 5 * 0.09 = 0.45, capped at 1.
                            incvol += volumedeff * percent;

                            volume = (float) (volulmecurunet + Math.min(
                                    incvol, 1));
                            volum.setText(((int) (volume / volumemax * 100))
                                    + " %");
                            if (mCastManager != null
                                    && mCastManager.isConnected()) {
                                mCastManager
                                        .setVolume(volume / volumemax);
                            }
                            audioManager.setStreamVolume(
                                    AudioManager.STREAM_MUSIC, (int) volume,
                                    0);

                        }
                        Log.d("percent3", volulmecurunet + ","
                                + volumedeff * percent + "," + volume
                                + "," + incvol + "," + volume / volumemax);
                        // The accumulators reset once they reach a whole step, so later events
                        // start building the next step from zero.
                        if (Math.abs(decvol) >= 1) {
                            decvol = 0;
                        }

                        if (Math.abs(incvol) >= 1) {
                            incvol = 0;
                        }
                        reltool.setVisibility(View.VISIBLE);

                        imgtool.setImageDrawable(context.getResources()
                                .getDrawable(R.drawable.audio_vol));

                    }

                }

            }
			// Clearing and re-posting messages 10 and 11 restarts their 1.5 second delay on every
			// scroll event, so they fire only 1.5 s after scrolling stops.
			mHandler.removeMessages(11);
			mHandler.removeMessages(10);
			mHandler.sendEmptyMessageDelayed(11, 1500);
			mHandler.sendEmptyMessageDelayed(10, 1500);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return false;
	}
	@Override
	public void onShowPress(MotionEvent e) {


	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		if (Mode != "popup")
		{
			// In the default mode a single tap toggles the controls at once; in popup mode this
			// waits for onSingleTapConfirmed so a double tap does not also toggle them.
			ToggleShow();
		}
		return false;
	}

	public long GetDauration()
	{
		try
		{
			if (m != null && playerView.isPlaying())
			{
				return playerView.getCurrentPosition();
			}
		}
		catch (Exception ex)
		{ ex.printStackTrace(); }

		// When nothing is playing, the position comes from the seek bar, which counts in seconds;
		// a progress of 42 returns 42000 ms.
		return seek.getProgress() * 1000;
	}

	@Override
	public void onClick(View vv)
	{
		if (vv.getId() == 4009) {

			if (at != null)
			{
				at.OnClose();
			}
		}
		// In error mode 2 a click retries only once the network check passes; the error view added
		// earlier is taken to be the last child and is removed.
		if (modeerr == 2)
		{
			if (!CheckStateNetwork())
			{errorholder.setVisibility(VISIBLE);}else{
				errorholder.setVisibility(View.GONE);
			if (added) {
				this.removeViewAt(this.getChildCount() - 1);
				added = false;
				// Error code 261 reloads the stored URL from the previous position; any other
				// error just resumes the player.
				if(whaterror==261){
					this.SetUrlMenaul(Validurl.DownloadUrl, tit, prev);
				}else{
					m.start();
					}
			}}
		}else{

			// Outside error mode, any click reloads the current video with the stored resolution
			// and height.
			SetIdVedio(idvedio, res, hight);

		}
	}

	public boolean CheckStateNetwork() {
		return true;
	}

	public void SetProgressMenual(int progress)
	{
		// progress is a percent; 50 on a bar with a maximum of 200 gives a secondary progress of
		// 100.
		if (seek != null)
			seek.setSecondaryProgress((int)(progress / 100.0 * seek.getMax()));
		if (seekex != null)
			seekex.setSecondaryProgress((int)(progress / 100.0 * seekex.getMax()));
	}

	public void Puase() {
		try {

			pause.setImageResource(R.drawable.ic_play);
			getPlayer().pause();
		} catch (Exception ex) {

			ex.printStackTrace();
		}
	}

	public void SetFragment(FragmentManager Fr) {
		this.Fr = Fr;
	}

	private void showResults(View frame, FragmentManager fr)

	{

		try {
			FragmentManager manager = fr;

			GridFragmentVedio newFragment = GridFragmentVedio
					.newInstance("https://gdata.youtube.com/feeds/api/videos/" + idvedio
							+ "/related?", "related", null, fr, "Home",
							frame.getId());

			newFragment.SetLoadListener(this);
			FragmentTransaction ft = manager.beginTransaction();
			// Pops the top back-stack entry before adding the new one, so repeated related lists
			// replace each other instead of piling up.
			manager.popBackStack();
			ft.replace(frame.getId(), newFragment);
			ft.addToBackStack(null);
			ft.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	@Override
	public void onFinsh(List<HashMap<String, String>> line) {


	}

	public void Cllobase() {
		// Each call swaps between a slide-left and a slide-right animation and flips cllopes and
		// user to match.
		if (!cllopes) {
			animation = AnimationUtils.loadAnimation(context, R.anim.slide_left);
			animation.setFillAfter(true);
			animation.setStartOffset(0);
			cllopes = true;

			user = true;
		} else {

			user = false;
			cllopes = false;

			animation = AnimationUtils
					.loadAnimation(context, R.anim.slide_right);
			animation.setFillAfter(true);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
			animation.setStartOffset(0);

		}
	}

	@Override
	public void onClick(String idv, String title) {
		resete();
		Cllobase();


		this.SetIdVedio(idv, res, hight);
		if (af != null) {
			af.OnChangeVedio(idv);
		}

	}

    private int doubl = 0;

	// Each double tap switches to the next aspect ratio
	@Override
	public boolean onDoubleTap(MotionEvent arg0) {

		// The cycle runs 4:3, 16:10, 16:9, 8:3 and then back to 4:3.
		if (doubl == 0) {
			SetAspectRatio(1, (double)4 / (double)3);
			doubl++;
		} else if (doubl == 1) {

			SetAspectRatio(
					3,16d/10d);
			doubl++;
		} else if (doubl == 2) {

			SetAspectRatio(2, (double)16 / (double)9);

			doubl++;
		} else if (doubl == 3) {

			SetAspectRatio(2, (double)8 / (double)3);

			doubl = 0;
		} else if (doubl == 4) {
			SetAspectRatio(2, (double)4 / (double)3);

			doubl = 0;
		}

		return false;

	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent arg0) {


		// Returning true claims the events within the double tap.
		return true;
	}


	@Override
	public boolean onSingleTapConfirmed(MotionEvent arg0) {
	if (Mode == "popup") {
			this.ToggleShow();
		}
		return false;
	}


	public Bitmap takeScreenshot(View v) {
	    // The drawing cache stays enabled afterwards, and the returned bitmap belongs to the
	    // view's cache.
	    v.setDrawingCacheEnabled(true);
	    return v.getDrawingCache();}

}
