package com.Prinevik.playervxm;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoViewEx16 extends RelativeLayout implements
		View.OnTouchListener, CashingVedio.CashingListen, GestureDetector.OnGestureListener, View.OnClickListener,
		GridFragmentVedio.LoadListener, GestureDetector.OnDoubleTapListener,ManifestFetcher.ManifestCallback<MediaPresentationDescription> {
	public class VideoMediaController implements SeekBar.OnSeekBarChangeListener,
			MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
			MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnSeekCompleteListener,
			View.OnClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener {
		private TextView hd, hd_1080, hd_720, hd_480, hd_360, hd_240;
		private RelativeLayout hd_holder;
		Handler monitorHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				mediaPlayerMonitor();
			};
		};
		private Context context;
		private VideoViewSurfaceExo vedio;
		private LayoutInflater inflater;
		protected int max;
		boolean err = false;
		protected boolean mpra;
		private TextView title;
		/**
		 * Rebuilds the whole control overlay inside view. Every child of view is removed first,
		 * the layout is picked by Mode and usenewplayer, and the listeners for every control are
		 * rewired. The playback flags are reset to their starting state (starter true, starterp
		 * false, err false, startfirrst true).
		 */
		public void setAnchorView(View view, String tiltl) {
			// Subtitle state from the previous item is cleared before new controls are shown.
			if (sitesList != null) {
				sitesList.resete();
			}
			textviewsubs.setVisibility(GONE);
			err = false;
			ViewGroup v = (ViewGroup) view;
			v.removeAllViews();
			starter = true;
			starterp = false;
			Closerpop.setVisibility(GONE);
			// Stop the previous poller before the old views are torn down, so mediaPlayerMonitor
			// is not driven against controls that are about to be replaced.
			if (VideoViewEx16.this.myScheduledExecutorService != null
					&& !VideoViewEx16.this.myScheduledExecutorService
							.isShutdown()) {
				VideoViewEx16.this.myScheduledExecutorService.shutdownNow();
			}
			VideoViewEx16.this.startfirrst = true;
			// Mode is compared by reference, not by content, so this branch only matches when Mode
			// holds the same String instance as the "popup" literal; a value built at runtime with
			// equal text takes the non-popup path.
			if (Mode != "popup") {
				if (!usenewplayer) {
					viv = inflater.inflate(R.layout.player_hd_live, null);
				} else {
					viv = inflater.inflate(R.layout.player_hd_live_new, null);
				}
			} else {
				viv = inflater
						.inflate(R.layout.player_hd_live_popup, null);
			}
			vi = viv.findViewById(R.id.controler);
			holderup = viv.findViewById(R.id.hb);
			holderup.setVisibility(GONE);
			popuphd = viv.findViewById(R.id.popuphd);
			holdertitle=(ViewGroup)viv.findViewById(R.id.holdertitle);
			holderup.setOnClickListener(this);
			vi.setOnClickListener(this);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.TOP;
			timer = (TextView) viv.findViewById(R.id.timer);
			time = (TextView) viv.findViewById(R.id.time);
			time.setTypeface(robotmedium);
			timer.setTypeface(robotmedium);
			// In YouTube mode the total length is shown right away from the item data, before the
			// player reports a duration.
			if (mode == mode_youtube && Validurl != null) {
				time.setText(Validurl.VedioLeantgh);
			}
			title = (TextView) viv.findViewById(R.id.title);
			title.setText(tiltl);
			titles = tiltl;
			title.setTypeface(robotmedium);
			pause = (ImageButton) viv.findViewById(R.id.pause);
			next = (ImageButton) viv.findViewById(R.id.next);
			next.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					NextTrack();
					// View.animate is used only from API 12; on older devices the track still
					// changes, just without the pulse.
					if (Build.VERSION.SDK_INT >= 12) {
						v.animate()
								.alpha(0.0f)
								.scaleX(1.5f)
								.scaleY(1.5f)
								.setDuration(230)
								.setListener(new Animator.AnimatorListener() {

									@Override
									public void onAnimationCancel(Animator arg0) {

									}

									@Override
									public void onAnimationEnd(Animator animation) {
										// Second half of the pulse: fade and scale back to normal,
										// then drop the listener so this end callback does not
										// chain again.
										v.animate()
												.alpha(1.0f)
												.scaleX(1.0f)
												.scaleY(1.0f)
												.setDuration(230)
												.setListener(null);
									}

									@Override
									public void onAnimationRepeat(Animator arg0) {

									}

									@Override
									public void onAnimationStart(Animator arg0) {

									}
								});

					}
				}
			});
			previos = (ImageButton) viv.findViewById(R.id.prev);
			previos.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					PerviousTrack();
					if (Build.VERSION.SDK_INT >= 12) {
						v.animate()
								.alpha(0.0f)
								.scaleX(1.5f)
								.scaleY(1.5f)
								.setDuration(230)
								.setListener(new Animator.AnimatorListener() {

									@Override
									public void onAnimationCancel(Animator arg0) {

									}

									@Override
									public void onAnimationEnd(Animator animation) {
										v.animate()
												.alpha(1.0f)
												.scaleX(1.0f)
												.scaleY(1.0f)
												.setDuration(230)
												.setListener(null);
									}

									@Override
									public void onAnimationRepeat(Animator arg0) {

									}

									@Override
									public void onAnimationStart(Animator arg0) {

									}
								});

					}
				}
			});
			close = (ImageButton) viv.findViewById(R.id.close);
			full = (ImageButton) viv.findViewById(R.id.fullscreen);
			mMediaRouteButton = (MediaRouteButtonex) viv
					.findViewById(R.id.media_route_button);
			if (mMediaRouteButton != null && mCastManager != null) {
				mCastManager.addMediaRouterButton(mMediaRouteButton);
				mMediaRouteButton.SetCast(mCastManager);
			}
			playlist = (ImageButton) viv.findViewById(R.id.playlist);
			if (playlist != null) {
				if (showPlayList) {
					playlist.setVisibility(VISIBLE);
					full.setVisibility(INVISIBLE);
				}
				playlist.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (pl != null) {
							pl.OnPressPlayList(Array);
						}
					}
				});
			}
			full.setOnClickListener(this);
			mute = (ImageButton) viv.findViewById(R.id.volummute);
			if (!mutevisble) {
				mute.setVisibility(View.GONE);
			} else {
				if (mutes) {
					mute.setImageResource(R.drawable.repeatw);
				} else {
					mute.setImageResource(R.drawable.repeat);
				}
			}
			mute.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// In the non-popup layout this button toggles the looping flag and its icon.
					// The popup branch below replaces this listener with real muting through
					// setVolume, so the final behaviour depends on Mode.
					if (!mutes) {
						mutes = !mutes ? true : false;
						mute.setImageResource(R.drawable.repeatw);
						if (m != null) {
							looping = true;
						}
					} else {
						mutes = mutes ? false : true;
						mute.setImageResource(R.drawable.repeat);
						if (m != null) {
							looping = false;
						}
					}
					if (af != null) {
						af.OnMute(mutes);
					}
				}
			});
			// Only the non-popup layout adds a centred reltool overlay to this view on each call;
			// those overlays are not removed by v.removeAllViews, because that only clears the
			// anchor.
			if (Mode != "popup") {
				more = (ImageButton) viv.findViewById(R.id.more);
				looping = false;
				reltool = (RelativeLayout) inflater.inflate(R.layout.holdertool,
						null);
				LayoutParams tlph = new LayoutParams((int) context
						.getResources().getDimension(R.dimen.reltool),
						LayoutParams.WRAP_CONTENT);
				tlph.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
				reltool.setLayoutParams(tlph);
				VideoViewEx16.this.addView(reltool);

				imgtool = (ImageView) reltool.findViewById(R.id.imageView1);
				more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (at != null)
							at.OnMore(arg0, GetDataUrl(),
									GetDataUrlValid());
					}
				});
				lock = (ImageButton) viv.findViewById(R.id.lock);
				RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) lock
						.getLayoutParams();
				// The lock button is pushed down by the status bar height plus the action bar
				// height, so it sits below both bars.
				pp.setMargins(0, getStatusBarHeight()
						+ getResources().getDimensionPixelSize(
								R.dimen.abc_action_bar_default_height), 0, 0);
				lock.setLayoutParams(pp);
				oriant = (ImageButton) viv.findViewById(R.id.rotation);
				if (!oriantvisble) {
					oriant.setVisibility(View.GONE);
				} else {
					if (oriants) {
						oriant.setImageResource(R.drawable.ic_rot_gray);
					} else {
						oriant.setImageResource(R.drawable.ic_rot_norm);
					}
				}
				if (!lockvisble) {
					lock.setVisibility(View.GONE);
				} else {
					if (locks) {
						lock.setImageResource(R.drawable.ic_locked);
					} else {
						lock.setImageResource(R.drawable.ic_unlocked);
					}
				}
				oriant.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (!oriants) {
							oriants = !oriants ? true : false;
							oriant.setImageResource(R.drawable.ic_rot_gray);

						} else {
							oriants = !oriants ? true : false;
							oriant.setImageResource(R.drawable.ic_rot_norm);
						}
						if (af != null) {
							af.OnOriantationScreen(oriants);
						}
					}
				});
				lock.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (!locks) {
							locks = !locks ? true : false;
							lock.setImageResource(R.drawable.ic_locked);
						} else {
							locks = !locks ? true : false;
							lock.setImageResource(R.drawable.ic_unlocked);
						}
						if (af != null) {
							af.OnLockScreen(locks);
						}
					}
				});
				brt = (TextView) viv.findViewById(R.id.brt);
				volum = (TextView) reltool.findViewById(R.id.volume);
				brt.setVisibility(View.GONE);

				// The playlist setting above can already have hidden the fullscreen button; this
				// check can hide it too but never shows it again.
				if (!showFullScreen) {
					full.setVisibility(GONE);
				}

				close.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (at != null)
							at.OnCashing(GetDataUrl(),
									GetDataUrlValid());

					}
				});

			} else {
				// Popup mode never enters full screen playback.
				playFullScreen = false;
				if (!mutevisble) {
					mute.setVisibility(View.GONE);
				} else {
					if (mutes) {
						mute.setImageResource(R.drawable.audio_vol_mute);
					} else {
						mute.setImageResource(R.drawable.audio_vol);
					}
				}
				mute.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (!mutes) {
							mutes = mutes ? false : true;
							mute.setImageResource(R.drawable.audio_vol_mute);
							if (m != null) {
								m.setVolume(0, 0);
							}
						} else {
							mutes = !mutes ? true : false;
							mute.setImageResource(R.drawable.audio_vol);
							if (m != null) {
								m.setVolume(1, 1);
							}
						}
						if (af != null) {
							af.OnMute(mutes);
						}

					}
				});
				more = (ImageButton) viv.findViewById(R.id.more);
				if (!backplay) {
					more.setVisibility(GONE);
				}
				more.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Minimize only acts once playback has started.
						if (start)
							if (at != null)
								at.OnMinimize(null,
										GetDataUrl(), GetDataUrlValid(),
										url, tit, typemim, "");
					}
				});
				holderup.setVisibility(View.VISIBLE);
				close.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (at != null)
							at.OnClose();

					}
				});
			}
			// The error listener is attached before prepare, so failures during loading are still
			// reported; the prepare callback attaches it again together with the other listeners.
			playerView
					.setOnErrorListener(VideoMediaController.this);
			hd = (TextView) viv.findViewById(R.id.hd_bt);
			hd_holder = (RelativeLayout) viv.findViewById(R.id.hd_bt_holder);
			hd_1080 = (TextView) viv.findViewById(R.id.hd_1080);
			hd_2080 = (TextView) viv.findViewById(R.id.hd_2080);
			hd_720 = (TextView) viv.findViewById(R.id.hd_720);
			hd_480 = (TextView) viv.findViewById(R.id.hd_480);
			hd_360 = (TextView) viv.findViewById(R.id.hd_360);
			hd_240 = (TextView) viv.findViewById(R.id.hd_240);
			hd_144 = (TextView) viv.findViewById(R.id.hd_144);
			hd_1080.setTypeface(robotmedium);
			hd_720.setTypeface(robotmedium);
			hd_480.setTypeface(robotmedium);
			hd_240.setTypeface(robotmedium);
			hd_360.setTypeface(robotmedium);
			hd_144.setTypeface(robotmedium);
			popuphd.setVisibility(GONE);
			pause.setOnClickListener(this);
			if (previosshow && arrowenable) {
				previos.setVisibility(View.VISIBLE);
			}
			if (nextshow && arrowenable) {
				next.setVisibility(View.VISIBLE);
			}
			hd.setOnClickListener(this);
			if (hd_holder != null) {
				hd_holder.setOnClickListener(this);
			}
			hd_1080.setOnClickListener(this);
			hd_2080.setOnClickListener(this);
			hd_720.setOnClickListener(this);
			hd_480.setOnClickListener(this);
			hd_360.setOnClickListener(this);
			hd_240.setOnClickListener(this);
			hd_144.setOnClickListener(this);

			capture = (ImageButton) viv.findViewById(R.id.capture);
			if (capture != null) {
				capture.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (playerView != null) {
						}
					}
				});
			}
			
			seek = (SeekBar) vi.findViewById(R.id.mediacontroller_progress);
			Drawable d = context.getResources().getDrawable(R.drawable.selthumb);
			// SRC_IN tints the thumb drawable's opaque pixels with colorthumb while keeping its
			// shape.
			d.setColorFilter(colorthumb, PorterDuff.Mode.SRC_IN);
			seek.setThumb(d);

			setProgressBarColor(seek, color_2);

			seek.setOnSeekBarChangeListener(this);
			if (seekex != null) {
				seekex.setOnSeekBarChangeListener(this);

			}
			if (vedio != null)
				vedio.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer pMp) {
						// The remaining listeners are attached only after the first prepare, so
						// completion, info and size events are handled by this controller only
						// once a player exists.
						VideoMediaController.this.mpra = true;
						starterp = true;
						m = playerView.getMediaplayer();
						
						playerView
								.setOnCompletionListener(VideoMediaController.this);
						playerView
								.setOnErrorListener(VideoMediaController.this);
						playerView
								.setOnPreparedListener(VideoMediaController.this);
						playerView
								.setOnInfoListener(VideoMediaController.this);
						playerView
								.setOnVideoSizeChangedListener(VideoMediaController.this);
						// Duration is converted to whole seconds, and the seek bars count in
						// seconds from here on; for example 125400 ms gives a max of 125, and the
						// last 400 ms cannot be reached from the bar.
						max = playerView.getDuration() / 1000;
						// The holder background is cleared once video frames can be shown.
						holder.setBackgroundResource(R.color.trans);
						seek.setMax(max);
						if (seekex != null) {
							seekex.setMax(max);
						}
						if (pl != null)
							pl.OnPrepared(idvedio, pMp);
						seek.setProgress(0);
						if (Mode != "popup") {
							pause.setImageResource(R.drawable.ic_pause);
						} else {
							pause.setImageResource(R.drawable.ic_pause);
							// In popup mode the download button shows a download action when
							// opendownload is set; otherwise it shows a return action tagged with
							// the content source.
							if (opendownload) {
								download = (ImageButton) viv
										.findViewById(R.id.downloads);
								changeColorSppinar(Color.WHITE,
										R.drawable.ddc, download);
								download.setVisibility(VISIBLE);
								download.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View arg0) {
										if(at!=null){
											at.Ondownload(idvedio, "live");
										}
									}
								});
							}else{
								download = (ImageButton) viv
										.findViewById(R.id.downloads);
								changeColorSppinar(Color.WHITE,
										R.drawable.outreturn, download);
								download.setVisibility(VISIBLE);
								download.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View arg0) {
										if(at!=null){
											if(mode==mode_youtube){
												at.Ondownload(idvedio, "youtube");
											}else{
												at.Ondownload(idvedio, "internal");
											}
										}
									}
								});
							}
							
						}
						// A manual resolution switch restores the saved position timemenual,
						// republishes the resolution list and the selected height, then clears the
						// flag so later prepares do not seek again.
						if (menual) {
							m.seekTo(timemenual);
							if (pl != null)
								pl.OnresAvilable(urls,
										videocontrol);
							if (pl != null)
								pl.Onselectres(GetDataUrlValid().DownloadUrl, hight);

							menual = false;
						}
						// With resume false, playback starts from the beginning, locally or on the
						// cast device. With resume true, the controls show a paused state at dur
						// (milliseconds) and the player or the remote session is moved there.
						if (!resume) {
							if (mCastManager != null
									&& mCastManager.isConnected())
								loadRemoteMedia(0, true);
							else {

								m.start();

							}
							if (pl != null)
								pl.OnStart(idvedio, pMp);
							waiting.setVisibility(GONE);
						} else {
							show();
							starter = true;
							pause.setImageResource(R.drawable.ic_play);
							// dur is in milliseconds while the timer and bars use seconds, so it
							// is divided by 1000 before display; for example 90500 ms shows as 90
							// seconds.
							timer.setText(getTimeFormat(dur / 1000));
							// timeex is checked but timerex is the view written, so the secondary
							// timer updates only when both have been set.
							if (timeex != null && timerex != null)
								timerex.setText(getTimeFormat(dur / 1000));
							seek.setProgress(dur / 1000);
							if (seekex != null)
								seekex.setProgress(dur / 1000);
							if (mCastManager != null
									&& mCastManager.isConnected())
								loadRemoteMedia(dur, false);
							else
								m.seekTo(dur);
							resume = false;

						}
						
						// polls the player once a second on the UI thread
						myScheduledExecutorService = Executors
								.newScheduledThreadPool(1);
						// The first poll fires one second after prepare and then repeats one
						// second after each run ends; the worker thread only posts a message, so
						// mediaPlayerMonitor always runs on the thread that owns monitorHandler,
						// which is the thread that created the controller.
						myScheduledExecutorService.scheduleWithFixedDelay(
								new Runnable() {
									@Override
									public void run() {
										monitorHandler
												.sendMessage(monitorHandler
														.obtainMessage());
									}
								}, 1000, 1000, TimeUnit.MILLISECONDS);
					}
				});
			RelativeLayout.LayoutParams lc = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// The controls are anchored to the bottom of the container and span its full width. lc
			// is built here but never applied.
			FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
			v.addView(viv, tlp);
		}

	}

	private static final int mode_youtube = 2;
	public ArrayList<HashMap<String, String>> Array;

	YoutubeItem Validurl;
	private ActionFull af;
	private ActionTouch at;
	private View vi;
	private View viv;
	public ImageButton close;
	public ImageButton lock;
	public ImageButton mute;
	public DemoPlayer m;
	public ImageButton oriant;
	public ImageButton previos;
	public ImageButton full;
	private ImageButton pause;
	public ImageButton next;
	public ImageButton download;
	public ImageButton playlist;
	public ImageButton capture;
	public FrameLayout holder;
	public ProgressBar waiting;
	public ImageButton more;
	public TextView volum;
	public boolean resume = false;
	public int dur = 0;
	public TextView brt;
	private TextView timer;
	private TextView time;
	SeekBar seek;
	public SeekBar seekex;
	private TextView timerex;
	private TextView timeex;
	boolean backplay = false;
	private int hight;
	private int prev = 0;
	public ImageView imgtool;
	public RelativeLayout reltool;
	public VideoCastManager mCastManager;
	public MediaRouteButtonex mMediaRouteButton;
	private boolean previosshow;
	private boolean nextshow;
	private boolean menual;
	private int timemenual;
	private boolean arrowenable = true;
	private View popuphd;
	public ViewGroup holdertitle;
	public TextView hd_144;
	public TextView hd_2080;
	private View holderup;
	public boolean start;
	public boolean starterp;
	public boolean starter = false;
	private boolean showFullScreen = true;
	private boolean playFullScreen = true;
	String Mode = "Default";
	String typemim = "";
	boolean looping = false;
	boolean startfirrst;
	protected boolean oriants = false;
	protected boolean locks = false;
	protected boolean mutes = false;
	int mode = 1;
	Playerlestiner pl;
	public boolean oriantvisble;
	public boolean lockvisble;
	public boolean mutevisble = true;
	private boolean opendownload;
	public int color_2 = 0xFF00FF30;
	public int colorthumb = Color.WHITE;
	public ScheduledExecutorService myScheduledExecutorService;
	private boolean showPlayList;
	public boolean usenewplayer;
	private subtitles sitesList;
	public String idvedio;
	private String tit;
	public String titles;
	private String url;
	private List<YoutubeItem> urls;
	private VideoMediaController videocontrol;
	private Context context;
	private VideoViewCustom playerView;
	private Typeface robotmedium;
	private TextView textviewsubs;
	private Button Closerpop;

}
