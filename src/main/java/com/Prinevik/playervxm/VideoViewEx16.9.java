package com.Prinevik.playervxm;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoViewEx16 extends RelativeLayout
        implements View.OnTouchListener,
        CashingVedio.CashingListen,
        GestureDetector.OnGestureListener,
        View.OnClickListener,
        GridFragmentVedio.LoadListener,
        GestureDetector.OnDoubleTapListener, ManifestFetcher.ManifestCallback<MediaPresentationDescription> {
    public FrameLayout holder;
    public boolean start;
    public ProgressBar waiting;
    private boolean menual;
    private int timemenual;
    YoutubeItem Validurl;
    float mPivotX, mPivotY;
    public TextView hd_2080, hd_144;
    public DemoPlayer m;
    public VideoCastManager mCastManager;
    private ImageButton pause;
    Playerlestiner pl;

    private boolean isFull;

    public boolean puaseload = false;
    String Mode = "Default";
    protected boolean oriants;
    private int modef = 1;
    private VideoMediaController videocontrol;
    private double ratiof = 0;
    float mScaleFactor = 1.f;
    private boolean added;
    private int hight;
    public ScheduledExecutorService myScheduledExecutorService;
    public String idvedio;
    private TextView lastview;

    public class VideoViewCustom extends VideoViewSurfaceExo {
        public static final int Mode_Full = 1;
        public static final int Mode_Ratio = 2;
        public static final int Mode_Orginal = 3;
        private int mForceHeight = 0;
        private int mForceWidth = 0;

        public VideoViewCustom(Context context) {
            super(context);
        }

        public VideoViewCustom(Context context, AttributeSet attrs,
                               int defStyle) {
            super(context, attrs, defStyle);
        }

        public void setOnVideoSizeChangedListener(
                VideoMediaController videoMediaController) {


        }

        /**
         * Keeps the forced aspect ratio inside the measured box by shrinking one side. With a 16:9
         * source (1600x900) and a 1000x1000 box, 1600*1000 > 900*1000, so height becomes
         * 900*1000/1600 = 562. Multiplying before dividing keeps integer precision.
         */
        private void applyFix(int widthMeasureSpec, int heightMeasureSpec) {
            int width = getDefaultSize(mForceWidth, widthMeasureSpec);
            int height = getDefaultSize(mForceHeight, heightMeasureSpec);

            if ((mForceWidth > 0) && (mForceHeight > 0)) {
                if ((mForceWidth * height) > (mForceHeight * width)) {
                    Log.d("TAG", "image too tall, correcting");
                    height = (mForceHeight * width / mForceWidth);
                } else if ((mForceWidth * height) < (mForceHeight * width)) {
                    Log.d("TAG", "image too wide, correcting");
                    width = mForceWidth * height / mForceHeight;
                } else {
                    Log.d("TAG",
                            "aspect ratio is correct: " + width + "/" + height
                                    + "=" + mForceWidth + "/" + mForceHeight);
                }
            }
            Log.d("TAG", "setting size: " + width + 'x' + height);
            // The computed width goes into mForceHeight and the height into mForceWidth, so the
            // two fields come out swapped after this call.
            mForceHeight = width;
            mForceWidth = height;
        }

        // Scales the view around the given pivot
        public void scale(float mScaleFactor, float mPivotX, float mPivotY) {
            VideoViewEx16.this.mScaleFactor = mScaleFactor;
            VideoViewEx16.this.mPivotX = mPivotX;
            VideoViewEx16.this.mPivotY = mPivotY;
            // The scale factor is stored on the outer view first, because dispatchDraw reads it
            // from there. The float product is cast back to int, so a factor below 1 truncates.
            // For example, 101 * 0.5 gives 50.
            mForceHeight *= VideoViewEx16.this.mScaleFactor;
            mForceWidth *= VideoViewEx16.this.mScaleFactor;
            // This sets the measured size outside onMeasure. The next layout pass replaces it,
            // because onMeasure rewrites both fields from the measure specs.
            setMeasuredDimension(mForceWidth, mForceHeight);
            Log.i("@@@@", "onMeasure");
            invalidate();
        }

        public void restore() {
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // Only the matrix is saved, so the scale around the pivot applies to the children
            // drawn here and is undone before returning. Without the restore, the scale would
            // build up on every later draw into this canvas.
            canvas.save(Canvas.MATRIX_SAVE_FLAG);
            canvas.scale(VideoViewEx16.this.mScaleFactor, VideoViewEx16.this.mScaleFactor,
                    VideoViewEx16.this.mPivotX, VideoViewEx16.this.mPivotY);
            super.dispatchDraw(canvas);
            canvas.restore();
        }

        public VideoViewCustom(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        /**
         * This stores the forced size and asks for a new layout. onMeasure overwrites both fields
         * from the specs on the next pass.
         */
        public void setDimensions(int w, int h) {
            this.mForceHeight = h;
            this.mForceWidth = w;

            requestLayout();
            invalidate();
        }


        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            Log.i("@@@@", "onMeasure");

            // Each measure pass starts from the sizes the parent offers. Any value kept from
            // setDimensions or scale is discarded here.
            mForceWidth = MeasureSpec.getSize(widthMeasureSpec);
            mForceHeight = MeasureSpec.getSize(heightMeasureSpec);

            // modef picks the sizing rule. A value of 1 fills the offered box, 3 delegates to
            // onMeasureapply, and any other value keeps the width and derives the height from
            // ratiof.
            if (modef == 1) {
                // Both branches set the same size, so isFull, the popup mode and oriants do not
                // change the result of mode 1.
                if (!isFull && (Mode != "popup") && (!oriants)) {
                    setMeasuredDimension(mForceWidth, mForceHeight);
                    // The surface buffer is fixed to the measured size, so the video is decoded
                    // into a buffer that matches the view.
                    getHolder().setFixedSize(mForceWidth, mForceHeight);
                } else {
                    setMeasuredDimension(mForceWidth, mForceHeight);
                    getHolder().setFixedSize(mForceWidth, mForceHeight);
                }

            } else if (modef == 3) {

                onMeasureapply(widthMeasureSpec, heightMeasureSpec);
            } else {

                // The height is width divided by ratiof. A ratiof of 1.7778 and a width of 1280
                // give 720. ratiof starts at 0, and 1/0 as a double is infinity, which the int
                // cast clamps to Integer.MAX_VALUE.
                int ratioHeight = (int) ((1 / ratiof) * mForceWidth);
                setMeasuredDimension(mForceWidth,
                        (int) ((1 / ratiof) * mForceWidth));
                getHolder().setFixedSize(mForceWidth,
                        (int) ((1 / ratiof) * mForceWidth));
            }

            Log.i("@@@@", mForceWidth + ", " + (int) (mForceWidth / 1.7777777777777777));
        }
    }

    private VideoViewCustom playerView;
    private Context context;
    private int modeerr;

    public class VideoMediaController implements
            SeekBar.OnSeekBarChangeListener,
            MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener,
            MediaPlayer.OnVideoSizeChangedListener,
            MediaPlayer.OnSeekCompleteListener,
            View.OnClickListener,
            MediaPlayer.OnPreparedListener,
            MediaPlayer.OnInfoListener {

        private TextView hd;
        private TextView hd_360, hd_480, hd_720, hd_240, hd_1080;
        private int resl;
        private Context context;
        /**
         * This Handler is bound to the thread that creates the controller. The one-second executor
         * ticks are posted here so that mediaPlayerMonitor runs on that thread rather than on the
         * pool thread.
         */
        Handler monitorHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mediaPlayerMonitor();
            }
        };

        /**
         * This marks the label for res as pressed and remembers it in lastview. Any value outside
         * 144, 240, 360, 480, 720, 1080 and 2080 only changes the loading state. It always returns
         * an empty string.
         */
        public String SelectReslution(int res, boolean fromuser, boolean show) {
            resl = res;
            // show puts the view back into its loading state: a spinner on a black holder, with
            // start and puaseload cleared.
            if (show) {
                waiting.setVisibility(VISIBLE);
                holder.setBackgroundResource(R.color.black);
                puaseload = false;
                start = false;
            }
            // Only 144p updates the hd label regardless of fromuser and show. The other
            // resolutions update it only when the call is not from the user and show is true.
            if (res == 144) {

                hd_144.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
                lastview = hd_144;
                hd.setText("144p");

            } else if (res == 240) {

                hd_240.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
                lastview = hd_240;
                if (!fromuser) {
                    if (show) {
                        hd.setText("240p");
                    }
                }
            } else if (res == 360) {

                hd_360.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
                lastview = hd_360;
                if (!fromuser) {
                    if (show) {
                        hd.setText("360p");
                    }
                }
            } else if (res == 480) {

                hd_480.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
                lastview = hd_480;
                if (!fromuser) {
                    if (show) {
                        hd.setText("480p");
                    }
                }
            } else if (res == 720) {
                hd_720.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
                lastview = hd_720;
                if (!fromuser) {
                    if (show) {
                        hd.setText("720p HD");
                    }
                }
            } else if (res == 1080) {
                hd_1080.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
                lastview = hd_1080;
                if (!fromuser) {
                    if (show) {
                        hd.setText("1080p HD");
                    }
                }
            } else if (res == 2080) {
                hd_2080.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
                lastview = hd_2080;
                if (!fromuser) {
                    if (show) {
                        hd.setText("2080p HD");
                    }
                }
            }
            // A user choice actually switches the stream. The steps below tear down the current
            // playback, start the new URL locally or on the cast device, and then rebuild the
            // controller.
            if (fromuser) {

                YoutubeItem yy = GetUrlRes(res);

                // If no stream exists for the requested resolution, nothing beyond the highlight
                // changes, and the current playback continues.
                if (yy == null) {

                    return "";
                }
                try {
                    if (m != null) {
                        // The current position is saved and menual is set so playback can resume
                        // near the same point on the new stream.
                        timemenual = playerView.getCurrentPosition();
                        menual = true;
                    }
                } catch (Exception r) {
                    r.printStackTrace();

                }

                Validurl = yy;

                // The surface is marked for destruction before resete, so the old stream's surface
                // is not reused for the new one.
                playerView.settype(VideoViewSurfaceExo.DestroySurface);
                VideoViewEx16.this.resete();
                // When a cast session is connected, the stream plays remotely from position 0
                // instead of in playerView.
                if (mCastManager != null && mCastManager.isConnected()) {
                    pause.setVisibility(VISIBLE);
                    VideoViewEx16.this.loadRemoteMedia(0, true);
                } else {
                    playerView.setVideoPath(yy.DownloadUrl);
                    playerView.requestFocus();
                    playerView.start();
                }


                videocontrol = new VideoMediaController(context, playerView);
                Log.i("@@@@", yy.Extention + " : "
                        + yy.DownloadUrl);
                hight = res;

                try {
                    videocontrol.setAnchorView(holder, yy.VedioTitle);
                } catch (Exception y) {


                }
                if (pl != null) {
                    pl.Onselectres(yy.DownloadUrl, res);
                }
                VideoViewEx16.this.hide();
                // The new controller is called with fromuser false, so it only updates its own
                // labels and does not start another switch.
                videocontrol.SelectReslution(res, false, true);
                // Any earlier monitor is stopped before a new one is created, so only one
                // one-second tick stream is running at a time.
                if (myScheduledExecutorService != null) {
                    myScheduledExecutorService.shutdownNow();


                }
                myScheduledExecutorService = Executors
                        .newScheduledThreadPool(1);
                myScheduledExecutorService.scheduleWithFixedDelay(
                        new Runnable() {

                            @Override
                            public void run() {
                                monitorHandler.sendMessage(monitorHandler
                                        .obtainMessage());

                            }
                        }, 1000, 1000, TimeUnit.MILLISECONDS);
            }
            return "";

        }

        @Override
        public void onPrepared(MediaPlayer mp) {

        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int arg2) {
            // Without a network, modeerr is set to 2 and added is set. The layout params built
            // here are not used afterwards.
            if (!VideoViewEx16.this.CheckStateNetwork()) {

                modeerr = 2;
                added = true;
                RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            }

            switch (what) {
                // 261 is handled exactly like MEDIA_INFO_BUFFERING_START. Both show the spinner,
                // hide pause, and report loading to pl.
                case 261:
                    waiting.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.INVISIBLE);
                    puaseload = true;
                    if (pl != null) {
                        pl.OnStartLoading(idvedio, null);
                    }
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    waiting.setVisibility(View.VISIBLE);
                    pause.setVisibility(View.INVISIBLE);
                    puaseload = true;
                    if (pl != null) {
                        pl.OnStartLoading(idvedio, null);
                    }
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    waiting.setVisibility(View.GONE);
                    pause.setVisibility(View.VISIBLE);
                    puaseload = false;
                    if (pl != null) {
                        pl.OnEndLoading(idvedio, null);
                    }
                    break;

            }
            // Returning true marks every info event as handled, including the codes not listed
            // here.
            return true;
        }

    }

    class customprog extends ProgressBar {

        public customprog(Context context, AttributeSet attrs, int defStyle) {

            super(context, attrs, defStyle);
        }

        public customprog(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * A fresh Paint and RectF are allocated on every draw. The arc is fixed to a 100x100 box
         * at the origin, whatever size the bar is.
         */
        protected synchronized void onDraw(Canvas canvas) {
            Paint _paintSimple = new Paint();
            _paintSimple.setAntiAlias(true);
            _paintSimple.setDither(true);
            _paintSimple.setColor(Color.argb(248, 255, 255, 255));
            _paintSimple.setStrokeWidth(20);
            _paintSimple.setStyle(Paint.Style.STROKE);
            _paintSimple.setStrokeJoin(Paint.Join.ROUND);
            _paintSimple.setStrokeCap(Paint.Cap.ROUND);

            // paint the blur circle
            Paint _paintBlur = new Paint();
            _paintBlur.set(_paintSimple);
            _paintBlur.setColor(Color.argb(235, 74, 138, 255));
            _paintBlur.setStrokeWidth(30);
            _paintBlur
                    .setMaskFilter(new BlurMaskFilter(15f, BlurMaskFilter.Blur.NORMAL));

            // The blurred, wider arc is drawn first so that the sharp white arc lies on top of its
            // glow. Each arc is a half circle from 0 to 180 degrees, drawn as a wedge through the
            // center.
            canvas.drawArc(new RectF(0, 0, 100, 100), 0, 180, true, _paintBlur);
            canvas.drawArc(new RectF(0, 0, 100, 100), 0, 180, true, _paintSimple);
        }
    }
}
