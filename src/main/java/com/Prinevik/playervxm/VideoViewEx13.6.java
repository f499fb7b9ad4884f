package com.Prinevik.playervxm;
import android.annotation.SuppressLint;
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

public class VideoViewEx13 extends RelativeLayout implements View.OnTouchListener, CashingVedio.CashingListen,
		GestureDetector.OnGestureListener, View.OnClickListener, GridFragmentVedio.LoadListener,
		GestureDetector.OnDoubleTapListener {
	private VideoViewCustom playerView;
	public boolean complete;
	private boolean loopplaylist;
	private boolean loadbuitin;
	protected boolean loadsubstile;
	private VideoMediaController videocontrol;
	private subtitles sitesList;
	private TextView textviewsubs;
	public boolean starterp;
	public boolean start;
	public boolean puaseload = false;
	private int prev = 0;
	public boolean stoppp;
	private boolean isPlaying = true;
	Playerlestiner pl;
	private Context context;
	private TextView time;
	private TextView timer;
	public boolean vitamo;
	public String idvedio;
	private int hight;
	private String res;
	public boolean newload;
	String Mode = "Default";
	private String url;
	boolean looping = false;
	boolean audio = false;
	private VideoListener vdd;
	String TAG = "ViralVideo";
	public FrameLayout holder;
	public boolean fineshplaylist;
	public MediaPlayer m;
	public ArrayList<HashMap<String, String>> Array;
	public VideoCastManager mCastManager;

	public ProgressBar waiting;
	private AudioManager audioManager;
	private WindowManager.LayoutParams param;
	private WindowManager wmgr;
	private View popupView;
	private ImageButton pause;
	public SeekBar seekex;
	public ScheduledExecutorService myScheduledExecutorService;
	private TextView timeex;
	private TextView timerex;
	SeekBar seek;
	public MediaRouteButtonex mMediaRouteButton;

	class MyCastConsumer extends VideoCastConsumerImpl {
		@Override
		public void onDisconnected() {
		}

		@Override
		public void onApplicationDisconnected(int errorCode) {
			// When the receiver app disconnects, the current resolution hight is selected again
			// for local playback.
			videocontrol.SelectReslution(hight, false, true);
		}

		@Override
		public void onRemoteMediaPlayerMetadataUpdated() {
		}

		@Override
		public void onApplicationConnected(ApplicationMetadata appMetadata, String sessionId, boolean wasLaunched) {
			Log.d(VideoViewEx13.this.TAG, "onApplicationLaunched() is reached");
			if (playerView.getMediaplayer() != null) {
				if (isPlaying) {
					try {
						// Only the playing branch swallows exceptions from loading at the current
						// position.
						loadRemoteMedia((int) GetDauration(), true);
					} catch (Exception e) {
					}
				} else {
					loadRemoteMedia((int) GetDauration(), false);
				}
			}
		}

		@Override
		public void onRemoteMediaPlayerStatusUpdated() {
			int mediaStatus = mCastManager.getPlaybackStatus();
			LogUtils.LOGD(VideoViewEx13.this.TAG, "onRemoteMediaPlayerStatusUpdated(), status: " + mediaStatus);
			switch (mediaStatus) {
			case MediaStatus.PLAYER_STATE_IDLE:
				// Only an idle state whose reason is FINISHED counts as completion; other idle
				// reasons are ignored.
				if (mCastManager.getIdleReason() == MediaStatus.IDLE_REASON_FINISHED) {
					complete = true;
					if (looping) {
						if (mCastManager != null && mCastManager.isConnected()) {
							loadRemoteMedia(0, true);
						}
					} else if (loopplaylist) {
						// The playlist restarts from the first entry only once fineshplaylist has
						// been set. The flag is then cleared, so the check below sees the new
						// value.
						if (fineshplaylist) {
							SeekTrack(0);
							SetIdVedio(Array.get(0).get("IdVedio"), res, hight);
							fineshplaylist = false;
						}
					} else {
						pause.setImageResource(R.drawable.repeat_new);
						show();
					}
					// This check runs after the loop branches on purpose, so it reads
					// fineshplaylist as that branch left it.
					if (loopplaylist) {
						if (!fineshplaylist && loadbuitin) {
							NextTrack();
						}
					} else if (loadbuitin && !looping) {
						NextTrack();
					}
					if (pl != null) {
						pl.OnComplete(idvedio, m);
					}
				}
				break;
			case MediaStatus.PLAYER_STATE_PLAYING:
				pause.setVisibility(View.VISIBLE);
				starterp = true;
				break;
			case MediaStatus.PLAYER_STATE_PAUSED:
				starterp = true;
				break;
			case MediaStatus.PLAYER_STATE_BUFFERING:
				pause.setVisibility(View.VISIBLE);
				starterp = true;
				if (pl != null) {
					pl.OnStartLoading(idvedio, m);
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void onConnectionSuspended(int cause) {
		}

		@Override
		public void onConnectivityRecovered() {
		}

		@Override
		public void onCastDeviceDetected(MediaRouter.RouteInfo info) {
			try {
				mMediaRouteButton.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}
		}
	}

	public class VideoMediaController implements SeekBar.OnSeekBarChangeListener,
			MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
			MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnSeekCompleteListener, View.OnClickListener,
			MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener {
		protected boolean mpra;
		private int Duration;
		private RelativeLayout hd_holder;
		private TextView hd_1080;
		private TextView hd_720;
		private TextView hd_480;
		private TextView hd_360;
		private TextView hd_240;
		private TextView hd;
		private ImageButton volumebt;
		private LayoutInflater inflater;
		private Button searchButton;
		private VideoViewSurface vedio;
		private int resl;
		private Context context;
		protected int max;
		private View popupView;
		private PopupWindow popupWindow;
		private TextView title;
		private Thread thread;
		Runnable runs;
		private boolean bbr;
		/**
		 * The handler binds to the looper of the thread that builds the controller, which is where
		 * the monitor's UI updates run.
		 */
		Handler monitorHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				mediaPlayerMonitor();
			}
		};
		boolean err = false;

		public VideoMediaController(Context context, VideoViewSurface vide) {
			super();
			vitamo = false;
			this.context = context;
			searchButton = new Button(context);
			searchButton.setText("Search");
			vedio = vide;
			FrameLayout.LayoutParams lpp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			lpp.gravity = Gravity.RIGHT;
			System.out.println("Adding a button");

			audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		int progr = 0;
		private final Handler mhnd = new Handler() {
			public void handleMessage(android.os.Message msg) {
				// msg.what carries the position in seconds to format.
				timer.setText(getTimeFormat(msg.what));

			};
		};
		boolean comp = true;

		public int getStatusBarHeight() {
			int result = 0;
			// This returns 0 when the platform defines no status_bar_height dimension.
			int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0) {
				result = getResources().getDimensionPixelSize(resourceId);
			}
			return result;
		}

		/**
		 * While casting, the view's own state is preferred, and the stored flag is the fallback if
		 * that call throws.
		 */
		private boolean isPlaying() {
			if (mCastManager != null && mCastManager.isConnected()) {

				try {
					return playerView.isPlaying();
				} catch (Exception e) {
					return isPlaying;
				}
			} else
				return isPlaying;
		}

		@SuppressLint("NewApi")
		private void mediaPlayerMonitor() {
			if (!stoppp) {
				// Without a local player, only keep going while casting
				if (m == null) {
					if (mCastManager == null)
						return;
					if (!mCastManager.isConnected())
						return;
				}
				try {

					// While a cast session is connected, the UI is refreshed even without a
					// playing local player.
					if ((m != null && isPlaying() && !puaseload)
							|| (mCastManager != null && mCastManager.isConnected())) {

						waiting.setVisibility(View.GONE);
						pause.setVisibility(View.VISIBLE);
						if (isPlaying) {
							pause.setImageResource(R.drawable.ic_pause);
						} else {
							pause.setImageResource(R.drawable.ic_play);
						}
						if (mCastManager != null && mCastManager.isConnected()) {
							if (isPlaying) {
								pause.setImageResource(R.drawable.ic_pause);
							} else {
								pause.setImageResource(R.drawable.ic_play);
							}
						}
						// The background is made transparent only for local video; audio mode and
						// casting keep it.
						if (!audio && !(mCastManager != null && mCastManager.isConnected())) {
							holder.setBackgroundResource(R.color.trans);
						}
						// Seek bars and labels work in whole seconds, which is why every position
						// is divided by 1000.
						if (seekex != null)
							seekex.setProgress(playerView.getCurrentPosition() / 1000);
						if (timeex != null && timerex != null) {
							timeex.setText(getTimeFormat(playerView.getDuration() / 1000));
							timerex.setText(getTimeFormat(playerView.getCurrentPosition() / 1000));
						}
						if (isShowing()) {
							waiting.setVisibility(View.GONE);
							pause.setVisibility(View.VISIBLE);
							if (mCastManager != null && mCastManager.isConnected()) {
								if (!puaseload) {
									// The cast duration and position are in milliseconds and are
									// divided by 1000.0 before truncation; for example, 95500 ms
									// shows as 95 seconds. While puaseload is set, the local
									// player's values are shown instead.
									time.setText(getTimeFormat((long) (mCastManager.getMediaDuration() / 1000.)));
								} else {
									time.setText(getTimeFormat(playerView.getDuration() / 1000));
								}
							}
							if (mCastManager != null && mCastManager.isConnected()) {
								if (!puaseload) {
									timer.setText(getTimeFormat((long) (mCastManager.getCurrentMediaPosition()
											/ 1000.)));
								} else {
									timer.setText(getTimeFormat(playerView.getCurrentPosition() / 1000));
								}
							}

							if (mCastManager != null && mCastManager.isConnected()) {
								if (!puaseload) {
									// While casting with puaseload set, the seek bar is left
									// untouched rather than fed local values.
									seek.setProgress((int) (mCastManager.getCurrentMediaPosition() / 1000.));
									seek.setMax((int) (mCastManager.getMediaDuration() / 1000.));
								}
							} else {
								seek.setProgress(playerView.getCurrentPosition() / 1000);
								seek.setMax(playerView.getDuration() / 1000);
							}
						}
						if (newload) {
							if (vdd != null)
								vdd.OnLoaded(url);
							newload = false;
						}
						if (mCastManager != null && mCastManager.isConnected()) {
							Duration = (int) mCastManager.getMediaDuration();
						} else {
							try {
								Duration = playerView.getDuration();
							} catch (Exception e) {
								// If the local duration cannot be read, the schedule is cancelled
								// and stoppp is set, so any tick already queued returns at once.
								myScheduledExecutorService.shutdownNow();
								stoppp = true;
								return;
							}
						}
						// The start flag limits the buffering check to the first tick after
						// something clears start.
						if (!start) {
							start = true;
							// Position unchanged since last tick means the player is still buffering
							if (mCastManager != null && mCastManager.isConnected()) {
								// This compares against prev from the previous tick, so prev must
								// be updated after this check. Updating it first would make the
								// positions always equal and show the spinner.
								if (prev == mCastManager.getCurrentMediaPosition()) {

									waiting.setVisibility(View.VISIBLE);
									pause.setVisibility(View.INVISIBLE);
								} else {

									waiting.setVisibility(View.GONE);
									pause.setVisibility(View.VISIBLE);
								}

							} else {
								if (prev == playerView.getCurrentPosition()) {

									waiting.setVisibility(View.VISIBLE);
									pause.setVisibility(View.INVISIBLE);
								} else {

									waiting.setVisibility(View.GONE);
									pause.setVisibility(View.VISIBLE);
								}

							}
						}

						// prev is in milliseconds, taken from the cast position or the local
						// position, and also drives the subtitle lookup below.
						if (mCastManager != null && mCastManager.isConnected()) {
							prev = (int) mCastManager.getCurrentMediaPosition();
						} else {
							prev = playerView.getCurrentPosition();
						}
						if (loadsubstile) {
							textviewsubs.setVisibility(View.VISIBLE);
							// Subtitles are looked up by the playback position in milliseconds, so
							// they follow the cast receiver while connected.
							String s = sitesList.getValueAt(prev);
							textviewsubs.setText(s);
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
					myScheduledExecutorService.shutdownNow();

					// Restart the monitor once after a failure
					if (!err) {
						// The err flag limits this to a single restart: a second failure shuts the
						// executor down and leaves monitoring stopped. The new task only posts a
						// message, so mediaPlayerMonitor still runs on the handler's thread, once
						// per second after a one-second delay.
						myScheduledExecutorService = Executors.newScheduledThreadPool(1);
						myScheduledExecutorService
								.scheduleWithFixedDelay(new Runnable() {
									public void run() {
										monitorHandler.sendMessage(monitorHandler.obtainMessage());
									}
								}, 1000, 1000, TimeUnit.MILLISECONDS);
						err = true;
					}

				}

			}
		}

	}

	public interface SetupAdabter {
		public void OnCreateFrame(FrameLayout frame);
	}

	private class OnPinchListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		float startingSpan, endSpan, startFocusX, startFocusY;

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			// Every resize step is measured from this span, so the change builds up over one
			// gesture rather than per event.
			startingSpan = detector.getCurrentSpan();
			if (pl != null)
				pl.onScaleBegin(detector);
			return true;
		}

		// In popup mode the pinch resizes the popup window, otherwise it is passed to the listener
		@SuppressLint("NewApi")
		@Override
		public boolean onScale(ScaleGestureDetector detector) {

			if (Mode == "popup") {

				// Above Honeycomb, width and height each react only when the pinch spans more than
				// 90 px on their own axis. Older versions use the overall span for the width and
				// always change the height.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {

					if (detector.getCurrentSpanX() > 90) {
						// Growth is the span change divided by 20; a pinch from 200 to 400 px adds
						// 10 px. The result never drops below R.dimen.pop.
						param.width += (float) (detector.getCurrentSpan() - startingSpan) / 20;
						param.width = Math.max(context.getResources().getDimensionPixelSize(R.dimen.pop), param.width);
					}
					Log.d("Rowxy", startFocusX + "," + detector.getFocusX() + ","
							+ detector.getCurrentSpan() + "," + detector.getCurrentSpanX() + "," + detector.getCurrentSpanY());

					if (detector.getCurrentSpanY() > 90) {
						param.height += (float) (detector.getCurrentSpan() - startingSpan) / 20;
						param.height = Math.max(context.getResources().getDimensionPixelSize(R.dimen.pop), param.height);
					}
					// The popup's window parameters change only after this call.
					wmgr.updateViewLayout(popupView, param);
				} else {
					if (detector.getCurrentSpan() > 90) {
						param.width += (float) (detector.getCurrentSpan() - startingSpan) / 20;
						param.width = Math.max(context.getResources().getDimensionPixelSize(R.dimen.pop), param.width);
					}

					param.height += (float) (detector.getCurrentSpan() - startingSpan) / 20;
					param.height = Math.max(context.getResources().getDimensionPixelSize(R.dimen.pop), param.height);
					wmgr.updateViewLayout(popupView, param);

				}

			} else if (pl != null)
				pl.OnZoomPinch(startingSpan, detector);

			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {

			super.onScaleEnd(detector);
		}
	}

}
