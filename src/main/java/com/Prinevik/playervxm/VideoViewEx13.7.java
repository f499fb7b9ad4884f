package com.Prinevik.playervxm;

import android.animation.Animator;
import android.content.Context;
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
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoViewEx13 extends RelativeLayout implements
		View.OnTouchListener, CashingVedio.CashingListen,
 GestureDetector.OnGestureListener,
		View.OnClickListener, GridFragmentVedio.LoadListener, GestureDetector.OnDoubleTapListener{

	public ArrayList<HashMap<String, String>> Array;
	public VideoCastManager mCastManager;
	public MediaRouteButtonex mMediaRouteButton;
	
	public MediaPlayer m;
	public boolean start;
	public FrameLayout holder;
	
	public String titles;
	boolean looping = false;
	int mode = 1;
	public boolean mutevisble = true, oriantvisble, lockvisble;
	protected boolean locks = false, mutes = false, oriants = false;
	public int color_2 = 0xff00FF30;
	public int colorthumb = 0xffffffff;
	public ScheduledExecutorService myScheduledExecutorService;
	public String idvedio;
	public boolean usenewplayer;
	public ProgressBar waiting;
	private VideoViewCustom playerView;
	private boolean menual;
	private int timemenual;
	private int hight;
	YoutubeItem Validurl;
	
	public TextView volum, brt;
	public ImageButton mute, full, download, more, close, oriant, capture,
			playlist, lock;
	private boolean opendownload;
	private View popuphd;
	public RelativeLayout reltool;
	public ImageView imgtool;

	private ImageButton pause;
	public ImageButton next;
	public ImageButton previos;
	private TextView timer;
	private TextView time;
	private TextView timerex;
	private TextView timeex;
	private Typeface robotmedium;
	private boolean previosshow, nextshow;

	public TextView hd_144, hd_2080;

	SeekBar seek;
	public SeekBar seekex;

	private ActionFull af;
	private ActionTouch at;

	Playerlestiner pl;
	private VideoMediaController videocontrol;
	private Context context;
	
	private View viv;
	private View vi;
	private View holderup;
	public ViewGroup holdertitle;
	boolean backplay = false;

	private String url;
	
	private int prev = 0;

	private boolean arrowenable = true;
	String Mode = "Default";
	public boolean starter = false, starterp;
	boolean startfirrst;
	private boolean showFullScreen =true;
	private boolean playFullScreen = true;
	public int dur = 0;
	public boolean resume = false;

	String typemim = "";
	private boolean showPlayList;

	private String tit;

	private subtitles sitesList;
	private TextView textviewsubs;
	private Button Closerpop;
	private List<YoutubeItem> urls;

	public class VideoMediaController implements SeekBar.OnSeekBarChangeListener,
			MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
			MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnSeekCompleteListener, OnClickListener,
			MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener {
		private LayoutInflater inflater;
		private RelativeLayout hd_holder;

		private TextView hd, hd_1080, hd_720, hd_480, hd_360, hd_240;

		private TextView title;
		protected boolean mpra;
		Handler monitorHandler = new Handler() {
			public void handleMessage(Message msg) {
				mediaPlayerMonitor();
			}
		};

		protected int max;

		boolean err = false;
		
		private Context context;
		private VideoViewSurface vedio;

		/**
		 * Rebuilds the whole controller UI inside the given view, which must be a ViewGroup. Its
		 * old children are dropped, and every button reference in this class is rebound to the
		 * newly inflated layout.
		 */
		public void setAnchorView(View view, final String tiltl) {

			if (sitesList != null)
				sitesList.resete();
			textviewsubs.setVisibility(View.GONE);
			err = false;
			ViewGroup v = (ViewGroup) view;
			v.removeAllViews();
			// Marks a fresh start and clears the prepared flag. starterp becomes true again only
			// when the new source reaches onPrepared.
			starter = true;
			starterp = false;
			Closerpop.setVisibility(View.GONE);
			// Stops the previous one-second monitor before a new one is created in onPrepared.
			// Without this, each call would leave another scheduler posting monitor messages.
			if (myScheduledExecutorService != null&& !myScheduledExecutorService.isShutdown()) {
				myScheduledExecutorService.shutdownNow();
			}
			startfirrst = true;
			// Popup mode uses its own layout and its own button behaviour further down. Every
			// other mode picks between the new and the old full layout based on usenewplayer.
			if (Mode != "popup") {
				if (usenewplayer)
					viv = inflater.inflate(R.layout.player_hd_live_new, null);
				else
					viv = inflater.inflate(R.layout.player_hd_live, null);
			} else { 
				viv = inflater.inflate(R.layout.player_hd_live_popup, null);
			}
			vi = viv.findViewById(R.id.controler);
			holderup = viv.findViewById(R.id.hb);
			holderup.setVisibility(GONE);
			 popuphd=viv.findViewById(R.id.popuphd);
			holdertitle=(ViewGroup)viv.findViewById(R.id.holdertitle);
			holderup.setOnClickListener(this);

			vi.setOnClickListener(this);

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.TOP;
			timer = (TextView) viv.findViewById(R.id.timer);
			time = (TextView) viv.findViewById(R.id.time);
			time.setTypeface(robotmedium);
			timer.setTypeface(robotmedium);
			if(mode==2&&Validurl!=null)
			{
				time.setText(Validurl.VedioLeantgh);
			}
			title = (TextView) viv.findViewById(R.id.title);
			title.setText(tiltl);
			titles = tiltl;
			title.setTypeface(robotmedium);
			pause = (ImageButton) viv.findViewById(R.id.pause);
			next = (ImageButton) viv.findViewById(R.id.next);
			next.setOnClickListener(new OnClickListener() {
				public void onClick(final View v) {
					NextTrack();
					// View.animate() needs API 12. On older versions the track still changes, but
					// without the pulse.
					if (Build.VERSION.SDK_INT >= 12) {
						v.animate().alpha(0f).scaleX(1.5f).scaleY(1.5f)
								.setDuration(230)
								.setListener(new Animator.AnimatorListener() {

									@Override
									public void onAnimationCancel(
											Animator arg0) {

									}

									@Override
									public void onAnimationEnd(
											Animator animation) {
										// Fades the button back in. Clearing the listener stops
										// this end callback from starting the pulse over again.
										v.animate().alpha(1.0f).scaleX(1f)
												.scaleY(1f).setDuration(230)
												.setListener(null);

									}

									@Override
									public void onAnimationRepeat(
											Animator animation) {

									}

									@Override
									public void onAnimationStart(
											Animator animation) {

									}
								});
					}

				}
			});
			previos = (ImageButton) viv.findViewById(R.id.prev);
			previos.setOnClickListener(new OnClickListener() {
				public void onClick(final View v) {
					PerviousTrack();
					if (Build.VERSION.SDK_INT >= 12) {
						v.animate().alpha(0f).scaleX(1.5f).scaleY(1.5f)
								.setDuration(230)
								.setListener(new Animator.AnimatorListener() {

									@Override
									public void onAnimationCancel(
											Animator arg0) {

									}

									@Override
									public void onAnimationEnd(
											Animator animation) {
										v.animate().alpha(1.0f).scaleX(1f)
												.scaleY(1f).setDuration(230)
												.setListener(null);

									}

									@Override
									public void onAnimationRepeat(
											Animator animation) {

									}

									@Override
									public void onAnimationStart(
											Animator animation) {

									}
								});

					}

				}
			});
			close = (ImageButton) viv.findViewById(R.id.close);
			full = (ImageButton) viv.findViewById(R.id.fullscreen);
			
			mMediaRouteButton = (MediaRouteButtonex) viv.findViewById(R.id.media_route_button);
			// The cast button is optional in the layouts. It is wired only when both the button
			// and a cast manager exist.
			if(mMediaRouteButton!=null)
			{
			if(mCastManager!=null)
			{
				mCastManager.addMediaRouterButton(mMediaRouteButton);
				mMediaRouteButton.SetCast(mCastManager);
			}
			}
			
			playlist = (ImageButton) viv.findViewById(R.id.playlist);
			if(playlist!=null)
			{
				// When the playlist is shown, it takes the place of the fullscreen button.
				// INVISIBLE rather than GONE keeps the fullscreen button's space in the layout.
				if (showPlayList) {
					playlist.setVisibility(VISIBLE);
					full.setVisibility(View.INVISIBLE);
				}
				playlist.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						if(pl!=null)
						{
							pl.OnPressPlayList(Array);
						}
					
					
					}});
			}
							full.setOnClickListener(this);
				
			mute = (ImageButton) viv.findViewById(R.id.volummute);
			if (!mutevisble)
				mute.setVisibility(View.GONE);
			else {
				if (mutes)
					mute.setImageResource(R.drawable.repeatw);
				else
					mute.setImageResource(R.drawable.repeat);
			}
			// Outside popup mode this button toggles repeat. It changes only the looping flag and
			// the icon, not the volume. In popup mode this listener is replaced below by a real
			// mute toggle.
			mute.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					if (!mutes) {

						mutes = !mutes;
						mute.setImageResource(R.drawable.repeatw);
						if (m != null) {
							looping=true;
						}
					} else {
						mutes = !mutes;
						mute.setImageResource(R.drawable.repeat);

						if (m != null) {
							looping=false;
						}

					}
					if (af != null)
						af.OnMute(mutes);
				}
			});
			// This branch creates the centred tool overlay and adds it to this layout. Each
			// non-popup call adds another overlay.
			if (Mode != "popup") {
				more = (ImageButton) viv.findViewById(R.id.more);
				looping=false;
				
				reltool = (RelativeLayout) inflater.inflate(R.layout.holdertool,
						null);
				RelativeLayout.LayoutParams tlph = new RelativeLayout.LayoutParams(
						(int) context.getResources().getDimension(R.dimen.reltool),
						LayoutParams.WRAP_CONTENT);
				tlph.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
				reltool.setLayoutParams(tlph);
				VideoViewEx13.this.addView(reltool);
				imgtool = (ImageView) reltool
						.findViewById(R.id.imageView1);
				more.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (at != null)
							at.OnMore(arg0,GetDataUrl(),
									GetDataUrlValid());
					}
				});
				lock = (ImageButton) viv.findViewById(R.id.lock);
				RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) lock
						.getLayoutParams();
				// Pushes the lock button below the status bar plus the action bar height, so it is
				// not hidden under them.
				pp.setMargins(
						0,
						getStatusBarHeight()
								+ getResources()
										.getDimensionPixelSize(
												R.dimen.abc_action_bar_default_height),
						0, 0);
				lock.setLayoutParams(pp);

				oriant = (ImageButton) viv.findViewById(R.id.rotation);
				if (!oriantvisble)
					oriant.setVisibility(View.GONE);
				else {
					if (oriants)
						oriant
								.setImageResource(R.drawable.ic_rot_gray);
					else
						oriant.setImageResource(R.drawable.ic_rot_norm);
				}
				if (!lockvisble)
					lock.setVisibility(View.GONE);
				else {
					if (locks)
						lock
								.setImageResource(R.drawable.ic_locked);
					else
						lock
								.setImageResource(R.drawable.ic_unlocked);
				}

				oriant.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						if (!oriants) {

							oriants = !oriants;
							oriant
									.setImageResource(R.drawable.ic_rot_gray);
						} else {
							oriants = !oriants;
							oriant
									.setImageResource(R.drawable.ic_rot_norm);
						}
						if (af != null)
							af.OnOriantationScreen(oriants);
					}
				});

				lock.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						if (!locks) {

							locks = !locks;
							lock
									.setImageResource(R.drawable.ic_locked);
						} else {
							locks = !locks;
							lock
									.setImageResource(R.drawable.ic_unlocked);
						}
						if (af != null)
							af.OnLockScreen(locks);
					}
				});

				brt = (TextView) viv.findViewById(R.id.brt);
				volum = (TextView) reltool
						.findViewById(R.id.volume);
				brt.setVisibility(GONE);
				if (!showFullScreen)
					full.setVisibility(GONE);
				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (at != null)
						{
							at.OnCashing(GetDataUrl(),GetDataUrlValid());
						}

					}
				});
			} else {
				// Popup mode never plays fullscreen. Setting a new click listener here replaces
				// the repeat toggle set above with a volume mute (0,0 or 1,1 on the player).
				playFullScreen = false;
				if (!mutevisble)
					mute.setVisibility(View.GONE);
				else {
					if (mutes)
						mute.setImageResource(R.drawable.audio_vol_mute);
					else
						mute.setImageResource(R.drawable.audio_vol);
				}
				mute.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						if (!mutes) {

							mutes = !mutes;
							mute.setImageResource(R.drawable.audio_vol_mute);
							if (m != null) {
								m.setVolume(0, 0);
							}
						} else {
							mutes = !mutes;
							mute.setImageResource(R.drawable.audio_vol);

							if (m != null) {
								m.setVolume(1, 1);
							}

						}
						if (af != null)
							af.OnMute(mutes);
					}
				});

				more = (ImageButton) viv.findViewById(R.id.more);
				// The minimize action is hidden unless background play is enabled. It only acts
				// once playback has started.
				if (!backplay)
					more.setVisibility(View.GONE);
				more.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						if (start) {
							if (at != null)
								at.OnMinimize(m,GetDataUrl(),
										GetDataUrlValid(),url,tit,typemim,"");
						}
					}

				});
				holderup.setVisibility(VISIBLE);
				close.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						if(at!=null)at.OnClose();
					}
				});
			}


			playerView.setOnErrorListener(this);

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
			if (previosshow) {
				if (arrowenable)
					previos.setVisibility(View.VISIBLE);
			}
			if (nextshow) {
				
				if (arrowenable)
					next.setVisibility(View.VISIBLE);
			}
			hd.setOnClickListener(this);
			if(hd_holder!=null)
			hd_holder.setOnClickListener(this);
			hd_1080.setOnClickListener(this);
			hd_2080.setOnClickListener(this);
			hd_720.setOnClickListener(this);
			hd_480.setOnClickListener(this);
			hd_360.setOnClickListener(this);
			hd_240.setOnClickListener(this);
			hd_144.setOnClickListener(this);
			capture = (ImageButton) viv.findViewById(R.id.capture);
			if (capture != null) {
				capture.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						if (playerView != null) {
						}
					}
				});
			}
			seek = (SeekBar) vi
					.findViewById(R.id.mediacontroller_progress);
			
			Drawable d = context.getResources().getDrawable(R.drawable.selthumb);
			d.setColorFilter(colorthumb, PorterDuff.Mode.SRC_IN);
			seek.setThumb(d);
			setProgressBarColor(seek, color_2);
			seek.setOnSeekBarChangeListener(this);
			if (seekex != null)
				seekex.setOnSeekBarChangeListener(this);
			if (vedio != null) {
				vedio.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer pMp) {
						// Everything below needs the prepared MediaPlayer, so listeners and state
						// are bound here and not when the views are inflated.
						mpra=true;
						starterp=true;
			
						m = pMp;

						m.setScreenOnWhilePlaying(true);
						m
								.setOnBufferingUpdateListener(VideoMediaController.this);
						m.setOnCompletionListener(VideoMediaController.this);
						m.setOnErrorListener(VideoMediaController.this);
						m.setOnSeekCompleteListener(VideoMediaController.this);
						// Registering this controller as the prepared listener replaces the
						// anonymous listener, so later prepares of this same player go to the
						// controller.
						m.setOnPreparedListener(VideoMediaController.this);
						m
								.setOnInfoListener(VideoMediaController.this);
						m
								.setOnVideoSizeChangedListener(VideoMediaController.this);
						// The seek bars count whole seconds. A duration of 125400 ms gives a max
						// of 125, and the fraction is dropped.
						max = playerView.getDuration() / 1000;
						holder.setBackgroundResource(R.color.trans);
						seek.setMax(max);
						if (seekex != null)
							seekex.setMax(max);

						if (pl != null)
							pl.OnPrepared(idvedio, pMp);

						seek.setProgress(0);
						if (Mode != "popup") {
							pause.setImageResource(R.drawable.ic_pause);
						} else { 
							pause.setImageResource(R.drawable.ic_pause);
							// In popup mode the download button appears only after preparation. It
							// reports "live" when opendownload is set. Otherwise it reports
							// "youtube" for mode 2 and "internal" for every other mode.
							if(opendownload)
							{
								download = (ImageButton) viv.findViewById(R.id.downloads);
								changeColorSppinar(-1,R.drawable.ddc,download);
								download.setVisibility(View.VISIBLE);
								download.setOnClickListener(new View.OnClickListener() {
									public void onClick(View arg0) {
										if (at != null)
											at.Ondownload(idvedio,"live");
									
									}});
							}
							else{
								download = (ImageButton) viv.findViewById(R.id.downloads);
								changeColorSppinar(-1,R.drawable.outreturn,download);
								
								download.setVisibility(View.VISIBLE);
								download.setOnClickListener(new View.OnClickListener() {
									public void onClick(View arg0) {
										if (at != null)
										{
											if(mode==2)
												at.Ondownload(idvedio,"youtube");
											else
												at.Ondownload(idvedio,"internal");	
										}
									
									}});
							}
						}

						// A manual resolution switch restores the previous position (timemenual,
						// in ms) and reports the available and chosen resolutions. The flag is
						// cleared so later prepares do not seek again.
						if (menual) {

							m.seekTo(timemenual);
							if (pl != null)
								pl
										.OnresAvilable(urls,
												videocontrol);
							if (pl != null)
								pl.Onselectres(GetDataUrlValid().DownloadUrl,
										hight);
							menual = false;
						}

						// On a normal start, playback begins right away, either on the cast device
						// from 0 or on the local player.
						if (resume == false) {

							if (mCastManager != null&&mCastManager.isConnected())
							{
								loadRemoteMedia(0, true);
							}
							else
								m.start();
						
							if (pl != null)
								pl.OnStart(idvedio, pMp);
							waiting.setVisibility(View.GONE);
						} else {
							// When resuming, the controls are shown in a paused state at dur,
							// which is in milliseconds. Labels and bars use seconds, while seekTo
							// gets the raw ms. For example, 90500 shows as 90 s and seeks to
							// 90500. resume is then reset so the next prepare starts normally.
							show();
							starter = true;
							pause.setImageResource(R.drawable.ic_play);
							timer.setText(getTimeFormat(dur / 1000));
							if (timeex != null && timerex != null)
								timerex.setText(getTimeFormat(dur / 1000));
							seek.setProgress(dur / 1000);
							if (seekex != null)
								seekex.setProgress(dur / 1000);
							if (mCastManager != null&&mCastManager.isConnected())
							{
								loadRemoteMedia(dur, false);
							}
							else
								m.seekTo(dur);
							
							
							resume = false;
						}

						// Posts a monitor message to the UI thread once per second.
						myScheduledExecutorService = Executors
								.newScheduledThreadPool(1);
						myScheduledExecutorService.scheduleWithFixedDelay(
								new Runnable() {
									public void run() {
										monitorHandler
												.sendMessage(monitorHandler
														.obtainMessage());
									}
								}, 1000, 1000, TimeUnit.MILLISECONDS);
			
					}

				});
			}
			LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

			// The controller is attached to the bottom of the anchor view, filling its width.
			lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
			v.addView(viv, lp);
		}
		
	}

}
