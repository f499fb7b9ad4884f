package com.Prinevik.playervxm;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.PopupMenu;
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
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoViewEx13 extends RelativeLayout implements View.OnTouchListener,
		CashingVedio.CashingListen, GestureDetector.OnGestureListener, View.OnClickListener,
		GridFragmentVedio.LoadListener, GestureDetector.OnDoubleTapListener {
	public ProgressBar waiting;
	public boolean puaseload = false;
	YoutubeItem Validurl;
	public boolean start;
	private boolean menual;
	private int timemenual;
	private VideoMediaController videocontrol;
	public String idvedio;
	String Mode = "Default";
	private int modef = VideoViewCustom.Mode_Full;
	private double ratiof = 0;
	public TextView hd_144;
	public TextView hd_2080;
	public ScheduledExecutorService myScheduledExecutorService;
	private TextView lastview;
	private int modeerr;
	float mScaleFactor = 1.0F;
	float mPivotX;
	float mPivotY;

	public class VideoViewCustom extends VideoViewSurface {

		public static final int Mode_Full = 1;
		public static final int Mode_Ratio = 2;
		public static final int Mode_Orginal = 3;

		public VideoViewCustom(Context context) {
			super(context);
		}

		public VideoViewCustom(Context context, AttributeSet attrs) {
			this(context, attrs, 0);

		}

		public VideoViewCustom(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		public void setDimensions(int w, int h) {
			this.mForceHeight = h;
			this.mForceWidth = w;
			this.requestLayout();
			this.invalidate();
		}

		private int mForceHeight = 0;
		private int mForceWidth = 0;

		// Fits the forced size into the measure spec, keeping its aspect ratio.
		private void applyFix(int widthMeasureSpec, int heightMeasureSpec) {
			int width = getDefaultSize(mForceWidth, widthMeasureSpec);
			int height = getDefaultSize(mForceHeight, heightMeasureSpec);
			if (mForceWidth > 0 && mForceHeight > 0) {
				// Compares the two ratios by cross-multiplying, so no division happens until a
				// side is corrected. Example: forced 1920x1080 into 1000x1000 gives 1920*1000 >
				// 1080*1000, so height becomes 1080*1000/1920 = 562.
				if (mForceWidth * height > mForceHeight * width) {
					Log.d("TAG", "image too tall, correcting");
					height = mForceHeight * width / mForceWidth;
				} else if (mForceWidth * height < mForceHeight * width) {
					Log.d("TAG", "image too wide, correcting");
					width = mForceWidth * height / mForceHeight;
				} else {
					Log.d("TAG", "aspect ratio is correct: " + width + "/" + height + "=" + mForceWidth + "/"
							+ mForceHeight);
				}
			}
			Log.d("TAG", "setting size: " + width + 'x' + height);
			// The fitted width goes into mForceHeight and the fitted height into mForceWidth, so
			// the stored pair is swapped relative to the names.
			mForceHeight = width;
			mForceWidth = height;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			Log.i("@@@@", "onMeasure");
			// Both forced sizes are reset to the spec sizes on every measure pass, so any earlier
			// setDimensions or scale value is discarded here.
			final int width = MeasureSpec.getSize(widthMeasureSpec);
			mForceWidth = width;
			final int height = MeasureSpec.getSize(heightMeasureSpec);
			mForceHeight = height;
			if (VideoViewEx13.this.modef == VideoViewCustom.Mode_Full) {
				// Both branches measure to the full spec size, so isFull, the "popup" mode and
				// oriants change nothing in Mode_Full. The mode check uses reference equality on
				// the string.
				if (VideoViewEx13.this.isFull || VideoViewEx13.this.Mode == "popup" || VideoViewEx13.this.oriants) {
					setMeasuredDimension(width, height);
					getHolder().setFixedSize(width, height);

				} else {
					setMeasuredDimension(width, height);
					getHolder().setFixedSize(width, height);
			
				}
			} else if (VideoViewEx13.this.modef == VideoViewCustom.Mode_Orginal) {
				onMeasureapply(widthMeasureSpec, heightMeasureSpec);
			} else {
				// Mode_Ratio derives the height from the width and ratiof. Example: width 1280
				// with ratiof 1.777... gives 720. A ratiof of 0, its initial value, makes 1 /
				// ratiof infinite, and the int cast then yields Integer.MAX_VALUE.
				final int height2 = (int) (width * (1 / VideoViewEx13.this.ratiof));
				setMeasuredDimension(width, (int) (width * (1 / VideoViewEx13.this.ratiof)));
				getHolder().setFixedSize(width, (int) (width * (1 / VideoViewEx13.this.ratiof)));
			}
			Log.i("@@@@", mForceWidth + ", " + (int) (mForceWidth / 1.777777777777777777));

		}

		public void scale(float scaleFactor, float pivotX, float pivotY) {
			VideoViewEx13.this.mScaleFactor = scaleFactor;
			VideoViewEx13.this.mPivotX = pivotX;
			VideoViewEx13.this.mPivotY = pivotY;
			// Multiplies the forced size in place, so repeated calls compound. Example: 1000
			// scaled by 1.5 twice becomes 2250. The int fields truncate after each step.
			mForceHeight *= VideoViewEx13.this.mScaleFactor;
			mForceWidth *= VideoViewEx13.this.mScaleFactor;
			// Sets the measured size outside a measure pass, and the next onMeasure overwrites it
			// with the spec size.
			setMeasuredDimension((int) mForceWidth, (int) mForceHeight);
			Log.i("@@@@", "onMeasure");
			invalidate();
		}

		public void restore() {
			invalidate();
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			// The matrix is saved before the scale and restored after the children draw, so the
			// zoom around the pivot applies only to this view's children.
			canvas.save(Canvas.MATRIX_SAVE_FLAG);
			canvas.scale(VideoViewEx13.this.mScaleFactor, VideoViewEx13.this.mScaleFactor,
					VideoViewEx13.this.mPivotX, VideoViewEx13.this.mPivotY);

			super.dispatchDraw(canvas);
			canvas.restore();

		}

	}

	private boolean added;

	public class VideoMediaController implements SeekBar.OnSeekBarChangeListener,
			MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
			MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener,
			MediaPlayer.OnSeekCompleteListener, View.OnClickListener, MediaPlayer.OnPreparedListener,
			MediaPlayer.OnInfoListener {

		private boolean bbr;


		private TextView hd;

		private TextView hd_1080;
		private TextView hd_240;
		private TextView hd_360;
		private TextView hd_480;
		private TextView hd_720;
		private int resl;

		/**
		 * Runs mediaPlayerMonitor on the thread that created this Handler. The executor below
		 * posts here once a second, so the monitor never runs on the pool thread.
		 */
		Handler monitorHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				mediaPlayerMonitor();
			}
		};

		public void RemoveUnnessaryRelutionMenu(PopupMenu popup) {
			popup.getMenu().clear();
			popup.getMenu().add(1, 1080, 1, "1080p HD");
			popup.getMenu().add(1, 720, 2, "720p HD");
			popup.getMenu().add(1, 360, 3, "360p");
			popup.getMenu().add(1, 240, 4, "240p");
			popup.getMenu().add(1, 144, 5, "144p");
			// Makes group 1 single-choice, so checking the current resolution below unchecks the
			// others.
			popup.getMenu().setGroupCheckable(1, true, true);
			// Resolutions with no URL are hidden in both the popup and the quality row. 480 and
			// 2080 have no menu item and only hide the view. An exception ends the hiding early,
			// and whatever is left stays visible.
			try {
				if (GetUrlRes(144) == null) {
					hd_144.setVisibility(View.GONE);
					popup.getMenu().findItem(144).setVisible(false);
				}
				if (GetUrlRes(240) == null) {
					popup.getMenu().findItem(240).setVisible(false);
					hd_240.setVisibility(View.GONE);
				}
				if (GetUrlRes(360) == null) {
					popup.getMenu().findItem(360).setVisible(false);
					hd_360.setVisibility(View.GONE);
				}
				if (GetUrlRes(480) == null) {
					hd_480.setVisibility(View.GONE);
				}
				if (GetUrlRes(720) == null) {
					popup.getMenu().findItem(720).setVisible(false);
					hd_720.setVisibility(View.GONE);
				}
				if (GetUrlRes(1080) == null) {
					popup.getMenu().findItem(1080).setVisible(false);
					hd_1080.setVisibility(View.GONE);
				}
				if (GetUrlRes(2080) == null) {
					hd_2080.setVisibility(View.GONE);
				}

			} catch (Exception e) {
			}
			// hight holds the last resolution chosen by the user, and it doubles as the menu item
			// id.
			if (popup.getMenu().findItem(hight) != null) {
				popup.getMenu().findItem(hight).setChecked(true);
			}
			bbr = true;
		}

		private Context context;

		public String SelectReslution(int res, boolean fromuser, boolean show) {
			resl = res;
			if (show) {
				waiting.setVisibility(View.VISIBLE);
				holder.setBackgroundResource(R.color.black);
				puaseload = false;
				start = false;

			}
			if (res == 144) {
				hd_144.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = hd_144;
				// Only 144 sets the label unconditionally. The other resolutions update it only
				// when the change is not user-driven and show is true.
				hd.setText("144p");
			} else if (res == 240) {
				hd_240.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = hd_240;
				if (!fromuser && show) {
					hd.setText("240p");
				}
			} else if (res == 360) {
				hd_360.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = hd_360;
				if (!fromuser && show) {
					hd.setText("360p");
				}
			} else if (res == 480) {
				hd_480.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = hd_480;
				if (!fromuser && show) {
					hd.setText("480p");
				}
			} else if (res == 720) {
				hd_720.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = hd_720;
				if (!fromuser && show) {
					hd.setText("720p HD");
				}
			} else if (res == 1080) {
				hd_1080.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = hd_1080;
				if (!fromuser && show) {
					hd.setText("1080p HD");
				}
			} else if (res == 2080) {
				hd_2080.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = hd_2080;
				if (!fromuser && show) {
					hd.setText("2080p HD");
				}
			}
			if (fromuser) {
				YoutubeItem yy = GetUrlRes(res);
				if (yy != null) {
					try {
						// Remembers the playback position before the surface is destroyed, so the
						// new stream can resume from it.
						if (m != null) {
							timemenual = playerView.getCurrentPosition();
							menual = true;
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					Validurl = yy;
					// The old surface is torn down and the view reset before the new URI is set.
					// Cast sessions load remotely instead of playing locally.
					playerView.settype(VideoViewSurface.DestroySurface);
					VideoViewEx13.this.resete();
					if (mCastManager != null && mCastManager.isConnected()) {
						pause.setVisibility(View.VISIBLE);
						VideoViewEx13.this.loadRemoteMedia(0, true);
					} else {
						playerView.setVideoURI(Uri.parse(yy.DownloadUrl));
						playerView.requestFocus();
						playerView.start();
					}
					// A new controller replaces the old one. It is then called with
					// fromuser=false, which refreshes the label without starting a second switch.
					videocontrol = new VideoMediaController(context, playerView);
					Log.i("@@@@", yy.Extention + " : " + yy.DownloadUrl);
					hight = res;
					try {
						videocontrol.setAnchorView(holder, yy.VedioTitle);
					} catch (Exception ex) {

					}
					if (pl != null) {
						pl.Onselectres(yy.DownloadUrl, res);
					}
					VideoViewEx13.this.hide();
					videocontrol.SelectReslution(res, false, true);
					// Any previous monitor pool is stopped first, so only one once-a-second
					// monitor runs after each switch.
					if (myScheduledExecutorService != null) {
						myScheduledExecutorService.shutdownNow();
					}
					myScheduledExecutorService = Executors.newScheduledThreadPool(1);
					myScheduledExecutorService.scheduleWithFixedDelay(new Runnable() {
						@Override
						public void run() {
							monitorHandler.sendMessage(monitorHandler.obtainMessage());
						}
					}, 1000, 1000, TimeUnit.MILLISECONDS);
				}

			}

			return "";
		}

		@Override
		public void onPrepared(MediaPlayer mp) {

		}

		@Override
		public boolean onInfo(MediaPlayer arg0, int what, int arg2) {

			// When the network check fails, the error mode and flag are recorded before the event
			// is handled. The layout params created here are not used.
			if (!VideoViewEx13.this.CheckStateNetwork()) {
				modeerr = 2;
				added = true;
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
			}
			switch (what) {
			// Handled the same way as buffering start: it shows the spinner, hides pause and
			// notifies the listener.
			case 261:
				waiting.setVisibility(View.VISIBLE);
				pause.setVisibility(View.INVISIBLE);
				puaseload = true;
				if (pl != null) {
					pl.OnStartLoading(idvedio, m);
				}
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				waiting.setVisibility(View.VISIBLE);
				pause.setVisibility(View.INVISIBLE);
				puaseload = true;
				if (pl != null) {
					pl.OnStartLoading(idvedio, m);
				}
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				waiting.setVisibility(View.GONE);
				pause.setVisibility(View.VISIBLE);
				puaseload = false;
				if (pl != null) {
					pl.OnEndLoading(idvedio, m);
				}
				break;
			default:
				break;
			}
			// Always reports the info event as handled, including codes that fall to the default
			// branch.
			return true;
		}

	}

	private ImageButton pause;

	Playerlestiner pl;

	private int hight;

	class customprog extends ProgressBar {
		public customprog(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public customprog(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}

		@Override
		protected synchronized void onDraw(Canvas canvas) {
			Paint _paintSimple = new Paint();
			_paintSimple.setAntiAlias(true);
			_paintSimple.setDither(true);
			_paintSimple.setColor(Color.argb(248, 255, 255, 255));
			_paintSimple.setStrokeWidth(20);
			_paintSimple.setStyle(Paint.Style.STROKE);
			_paintSimple.setStrokeJoin(Paint.Join.ROUND);
			_paintSimple.setStrokeCap(Paint.Cap.ROUND);

			Paint _paintBlur = new Paint();
			_paintBlur.set(_paintSimple);
			_paintBlur.setColor(Color.argb(235, 74, 138, 255));
			_paintBlur.setStrokeWidth(30);
			_paintBlur.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));

			// Draws the blurred wider half-circle first, then the sharp narrower stroke over it.
			// The bounds are fixed at 100x100 px whatever the view size. The Paints are created on
			// every draw.
			canvas.drawArc(new RectF(0, 0, 100, 100), 0, 180, true, _paintBlur);
			canvas.drawArc(new RectF(0, 0, 100, 100), 0, 180, true, _paintSimple);
		}

	}

	public MediaPlayer m;

	public FrameLayout holder;

	protected boolean oriants;
	private boolean isFull;
	private Context context;
	private VideoViewCustom playerView;
	public VideoCastManager mCastManager;

}
