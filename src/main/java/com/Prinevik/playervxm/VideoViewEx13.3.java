package com.Prinevik.playervxm;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;

/**
 * Custom player view that wraps a VideoViewCustom, drives its own control overlay (viv inside
 * holder), switches between fullscreen and inline layout, and loads media from a plain URL, from
 * an id resolved through CashingVedio, or to a cast device through mCastManager.
 */
public class VideoViewEx13 extends RelativeLayout implements View.OnTouchListener, CashingVedio.CashingListen, GestureDetector.OnGestureListener, View.OnClickListener, GridFragmentVedio.LoadListener, GestureDetector.OnDoubleTapListener {

	public boolean usenewplayer;
	private boolean menual;
	private int timemenual;
	private boolean fromuserv;
	public boolean newload;

	public boolean start;
	private String res;
	private boolean opendownload;

	private boolean added;
	public boolean stoploading;

	private TextView timer;
	private TextView time;
	private boolean frmurl;
	public String titles;
	public String idvedio;
	private String tit;
	boolean backplay = false;
	private ViewGroup.LayoutParams params_before;
	private Animation animation;
	private Animation animationrev;
	private boolean mShowing;
	private boolean isFull;

	private int orientation = -1;
	public VideoCastManager mCastManager;
	public ImageButton full;
	Playerlestiner pl;
	private View viv;
	public FrameLayout holder;
	private CashingVedio C;
	private View errorholder;
	private Button Closerpop;
	private boolean enableshow = true;
	private boolean anime = false;
	private boolean showcashe = true;
	private boolean showholderup = true;

	private boolean playanim = true;

	private boolean playfrm;
	boolean audio = false;
	private String url;
	SeekBar seek;
	public SeekBar seekex;
	int mode = 1;
	protected boolean loadsubstile;
	protected boolean loadlistsubstile;


	private ActionBar mActionBar;


	public int color_2 = 0xff00ff30;
	public int colorseconder = 0xff888888;

	public int colorbackground = 0xffffffff;
	public int colorthumb = 0xffffffff;
	private VideoViewCustom playerView;
	private Context context;
	private VideoMediaController videocontrol;
	public ProgressBar waiting;
	private View popuphd;
	public ViewGroup holdertitle;
	private View holderup;
	public MediaPlayer m;
	private ActionFull af;


	String Mode = "Default";
	private int hight;

	public void show() {
		if (enableshow) {
			if (!mShowing && holder != null) {
				try {
					if (mCastManager != null && mCastManager.isConnected()) {
						// Cast positions are divided by 1000.00 and cast to long, while local
						// positions use integer division; both give whole seconds, so 125400 ms
						// shows as 125 s on either path.
						time.setText(getTimeFormat((long) (mCastManager.getMediaDuration() / 1000.00)));
					} else {

						time.setText(getTimeFormat(playerView.getDuration() / 1000));
					}
					if (mCastManager != null && mCastManager.isConnected()) {
						timer.setText(getTimeFormat((long) (mCastManager.getCurrentMediaPosition() / 1000.00)));
					} else {

						timer.setText(getTimeFormat(playerView.getCurrentPosition() / 1000));
					}
					if (mCastManager != null && mCastManager.isConnected()) {
						seek.setProgress((int) (mCastManager.getCurrentMediaPosition() / 1000.00));
					} else {

						// The seek bar is driven in seconds, so its max has to be set in seconds
						// as well, or the thumb position will not match the time labels.
						seek.setProgress(playerView.getCurrentPosition() / 1000);
					}
					if (seekex != null) {

						seekex.setProgress(playerView.getCurrentPosition() / 1000);

					}


				} catch (Exception ex) {
					ex.printStackTrace();
				}
				FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

				animation = AnimationUtils.loadAnimation(context,
						R.anim.slide_down);
				if (isFull && pl != null) {
					pl.OnFullShow();
				}

				if (isFull && mActionBar != null && !mActionBar.isShowing()) {

					mActionBar.show();
				}

				// This replaces the slide_down animation loaded above before it is used, so only
				// slide_up_up... only slide_down_up is ever kept in the field.
				animation = AnimationUtils.loadAnimation(context,
						R.anim.slide_down_up);
				if (!showholderup)
					holderup.setVisibility(View.GONE);

				try {


					// Adding viv when it already has a parent throws; the catch keeps show() from
					// crashing, and mShowing is still set to true afterwards.
					holder.addView(viv, tlp);
					if (showholderup) {
						holdertitle.setSelected(true);
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}
		}
		// mShowing is set and message 2 is queued even when enableshow is false or the overlay was
		// already showing, so callers of isShowing() see true after every call to show().
		mShowing = true;
		mHandler.sendEmptyMessage(2);
	}

	public void setLayoutAnimation(ViewGroup panel, Context ctx) {
		final LayoutAnimationController controller = AnimationUtils
				.loadLayoutAnimation(ctx, R.anim.layout_anim_controller);

		panel.setLayoutAnimation(controller);
	}

	public boolean isShowing() {
		return mShowing;
	}

	public void hide(){
		if(holder != null) {
			if (popuphd != null) popuphd.setVisibility(View.GONE);
			// With playanim on, the overlay is removed at once, and the anime flag blocks removal
			// while an animation-driven hide is running.
			if (playanim) {
				if (!anime) {
					animation = AnimationUtils.loadAnimation(context,
							R.anim.slide_up_up);
					if (isFull && pl != null) {
						pl.OnFullHide();
					}
					if (isFull && mActionBar != null) {
						if (mActionBar.isShowing()) {
							mActionBar.hide();
							if (isFull){
								// The later SDK checks each overwrite newVis, so on API 19 and
								// above only IMMERSIVE | HIDE_NAVIGATION is applied, on 16 to 18
								// only FULLSCREEN, and on 14 and 15 only HIDE_NAVIGATION.
								if (isnexus() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
									int newVis = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
									if (Build.VERSION.SDK_INT >= 14) {
										newVis = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
									}
									if (Build.VERSION.SDK_INT >= 16)
										newVis = View.SYSTEM_UI_FLAG_FULLSCREEN;
									if (Build.VERSION.SDK_INT >= 19)
										newVis = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
									// Set the new desired visibility.
									playerView.setSystemUiVisibility(newVis);
								}
							}
						}
					} else {

						animationrev = AnimationUtils.loadAnimation(context,
								R.anim.slide_up);
					}

					try {
						mShowing = false;
						anime = false;

						// removeView on a view that has no parent does not throw, so repeated
						// hides are harmless; message 2 is cleared so the overlay refresh stops.
						holder.removeView(viv);
						mHandler.removeMessages(2);

					} catch (IllegalArgumentException ex) {
						Log.w("MediaController", "already removed");
					}

				}


			} else {
				try {
					animation = AnimationUtils.loadAnimation(context,
							R.anim.playerout);
					if (showholderup)
						holderup.startAnimation(animation);

					animationrev = AnimationUtils.loadAnimation(context,
							R.anim.playerout
					);
					animationrev.setStartOffset(0);

					// The overlay is removed right away, before the listener is attached, and
					// animationrev is never started here, so onAnimationEnd only repeats this same
					// removal if something else runs the animation.
					holder.removeView(viv);
					mHandler.removeMessages(2);
					mShowing = false;
					anime = false;
					animationrev
							.setAnimationListener(new Animation.AnimationListener() {

								@Override
								public void onAnimationStart(
										Animation arg0) {
									anime = true;

								}

								@Override
								public void onAnimationRepeat(
										Animation arg0) {

								}

								@Override
								public void onAnimationEnd(Animation a) {
									try {

										holder.removeView(viv);
										mHandler.removeMessages(2);
										mShowing = false;
										anime = false;
									} catch (IllegalArgumentException ex) {
										Log.w("MediaController", "already removed");
									}
								}
							});

				} catch (IllegalArgumentException ex) {
					Log.w("MediaController", "already removed");
				}
			}
		}
	}

	/**
	 * All URL loaders follow the same order: set the source, build a new controller anchored to
	 * holder, hide the overlay, then start playback. The dimensions come from this view's current
	 * size, so they are 0 x 0 if it has not been laid out yet.
	 */
	public void SetUrl(String url, String tit) {
		this.url = url;
		backplay = true;
		frmurl = true;
		newload = true;
		playerView.setDimensions(getWidth(), getHeight());
		playerView.setVideoURI(Uri.parse(url));

		showcashe = false;
		this.tit = tit;
		playfrm = true;
		videocontrol = new VideoMediaController(context, playerView);
		videocontrol.setAnchorView(holder, tit);
		hide();
		setOnTouchListener(this);
		playerView.requestFocus();
		playerView.start();
	}

	public void SetUrlMenaul(String urlb, String tit, int time) {
		frmurl = true;
		backplay = true;
		newload = true;
		menual = true;
		// frmurl is assigned twice; unlike the other URL loaders this one leaves playfrm
		// unchanged.
		frmurl = true;
		timemenual = time;
		this.url = urlb;
		playerView.setDimensions(getWidth(), getHeight());
		playerView.setVideoURI(Uri.parse(urlb));

		showcashe = false;
		this.tit = tit;
		videocontrol = new VideoMediaController(context, playerView);
		videocontrol.setAnchorView(holder, tit);
		hide();
		setOnTouchListener(this);
		playerView.requestFocus();
		playerView.start();
	}

	public void SetUrl(String url, String tit, String typemim) {
		frmurl = true;
		backplay = true;
		newload = true;
		this.url = url;
		// audio is only ever set to true here and never reset, so once an audio MIME type has been
		// loaded, later video loads still count as audio. typemim must not be null.
		if (typemim.contains("audio/"))
			audio = true;
		playfrm = true;
		playerView.setDimensions(getWidth(), getHeight());
		playerView.setVideoURI(Uri.parse(url));

		showcashe = false;
		this.tit = tit;
		videocontrol = new VideoMediaController(context, playerView);
		videocontrol.setAnchorView(holder, tit);
		hide();
		setOnTouchListener(this);
		playerView.requestFocus();
		playerView.start();

	}

	public void SetUrlMenual(String url, String tit, String typemim, int time) {
		this.url = url;
		backplay = true;
		newload = true;
		menual = true;
		timemenual = time;
		if (typemim.contains("audio/"))
			audio = true;
		playerView.setDimensions(getWidth(), getHeight());
		playerView.setVideoURI(Uri.parse(url));

		showcashe = false;
		this.tit = tit;
		videocontrol = new VideoMediaController(context, playerView);
		videocontrol.setAnchorView(holder, tit);
		hide();
		setOnTouchListener(this);
		playerView.requestFocus();
		playerView.start();

	}

	public void SetColorProgress(int colorthub, int color,
                                 int colorbackground, int colorseconder) {
		colorthumb = colorthub;
		color_2 = color;
		this.colorseconder = colorseconder;
		this.colorbackground = colorbackground;

	}
	/**
	 * Resolves the id through CashingVedio; the result comes back through the CashingListen
	 * callbacks. Any earlier request is cancelled first, so a late answer for an old id is not
	 * expected to replace the new one.
	 */
	public void SetIdVedio(String id,  String reslution, int hight, String t) {
		frmurl = false;
		backplay = true;
		newload = true;
		res = reslution;
		idvedio =  id;
		this.hight = hight;
		loadsubstile = false;
		loadlistsubstile = false;
		mode = 2;
		// This compares references, not contents, so it only matches when Mode holds the same
		// interned "popup" literal.
		if( Mode == "popup" ) {
			Closerpop.setVisibility(View.VISIBLE);
		}
		resete();
		if (!CheckStateNetwork()) {
			RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			if (!added) {
				// errorholder is added only once; the added flag keeps it from being attached
				// twice when the network stays down.
				addView(errorholder, tlp);
			}
			added = true;
			errorholder.setVisibility(View.VISIBLE);

		} else {
			errorholder.setVisibility(View.GONE);
			if (added) {
				// This removes the last child on the assumption that errorholder is still the
				// child added most recently; a view added later would be removed instead.
				removeViewAt(getChildCount() - 1);
				added = false;
			}
			// This repeats the removal above, and since added is already false by now, it does
			// nothing.
			try {
				errorholder.setVisibility(View.GONE);
				if (added) {
					removeViewAt(getChildCount() - 1);
					added = false;
				}
			} catch (Exception e) {

			}
		}
		playerView.setDimensions(getWidth(), getHeight());
		holder.setOnTouchListener(this);
		waiting.setVisibility(View.VISIBLE);
		if (C != null)
			C.Cancel();
		stoploading = false;
		C = new CashingVedio(context, id, reslution, hight, this, t);
		C.GenreteVedioUrls();
	}
	public void SetIdVedio(String id,  String reslution, int hight) {
		frmurl = false;
		backplay = true;
		newload = true;
		res = reslution;
		idvedio =  id;
		this.hight = hight;
		loadsubstile = false;
		loadlistsubstile = false;
		mode = 2;
		if( Mode == "popup" ) {
			Closerpop.setVisibility(View.VISIBLE);
		}
		resete();
		if (!CheckStateNetwork()) {
			RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			if (!added) {
				addView(errorholder, tlp);
			}
			added = true;
			errorholder.setVisibility(View.VISIBLE);

		} else {
			errorholder.setVisibility(View.GONE);
			if (added) {
				removeViewAt(getChildCount() - 1);
				added = false;
			}
			try {
				errorholder.setVisibility(View.GONE);
				if (added) {
					removeViewAt(getChildCount() - 1);
					added = false;
				}
			} catch (Exception e) {

			}
		}
		playerView.setDimensions(getWidth(), getHeight());
		holder.setOnTouchListener(this);
		waiting.setVisibility(View.VISIBLE);
		if (C != null)
			C.Cancel();
		stoploading = false;
		C = new CashingVedio(context, id, reslution, hight, this);
		C.GenreteVedioUrls();
	}
	public void SethttpVedio(String id, String tit) {
		idvedio = id;
		backplay = true;
		newload = true;
		mode = 1;
		// The audio check is a plain suffix match on the id, so "x.ogg" and also any id ending in
		// "rm" count as audio.
		if (id.endsWith("mp3") || id.endsWith("wav") || id.endsWith("m4p") || id.endsWith("m4a") || id.endsWith("ogg") || id.endsWith("rm"))
			audio = true;
		if( Mode == "popup" ) {
			Closerpop.setVisibility(View.VISIBLE);
		}
		resete();
		url = id;
		opendownload = true;
		String s = id;
		if (!CheckStateNetwork()) {
			RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			if (!added) {
				addView(errorholder, tlp);
			}
			added = true;
			errorholder.setVisibility(View.VISIBLE);

		} else {
			errorholder.setVisibility(View.GONE);
			if (added) {
				removeViewAt(getChildCount() - 1);
				added = false;
			}
		}
		playerView.setDimensions(getWidth(), getHeight());
		holder.setOnTouchListener(this);
		waiting.setVisibility(View.VISIBLE);
		playerView.setVideoURI(Uri.parse(id));
		videocontrol = new VideoMediaController(context, playerView);
		videocontrol.setAnchorView(holder, s);
		hide();
		setOnTouchListener(this);
		playerView.requestFocus();
		if (mCastManager != null && mCastManager.isConnected()) {
			// When a cast session is connected, playback starts on the remote device from position
			// 0 and the local player is only prepared.
			loadRemoteMedia(0, true);
		} else {
			playerView.start();
		}
	}
	public void SetAspectRatio(int Mode, double ratio) {
		try {

			SetModef(Mode, ratio);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public void ToggleFull() {
		// The new player gets the callback before the change, with the target state !isFull; the
		// old player gets it at the end with the final isFull.
		if (usenewplayer && af != null) {
			af.OnFullScreen(!isFull, m, fromuserv);
		}

		Activity activity = (Activity) context;
		if (isFull) {
			// unset the full screen
			if (getResources().getString(R.string.aa).equals("1")) {
				if (usenewplayer) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
				}
			} else {
				// This request is overwritten at once by the following one. The stored value is a
				// Configuration orientation, not an ActivityInfo constant.
				activity.setRequestedOrientation(orientation);
				if (usenewplayer) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
				} else {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
			setNavVisibility(false);
			// SDK_INT never reaches 52 on any current device, so in practice the icon is swapped
			// straight away with no animation.
			if (android.os.Build.VERSION.SDK_INT >= 52) {
				full.animate().alpha(0.0f).scaleX(1.5f).scaleY(1.5f).setDuration(230)
						.setListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationCancel(Animator arg0) {
							}
							@Override
							public void onAnimationEnd(Animator arg0) {
								full.setBackgroundResource(R.drawable.selfulls);
								full.animate().alpha(1.0f).scaleX(1f).scaleY(1f).setDuration(230).setListener(null);
							}
							@Override
							public void onAnimationRepeat(Animator arg0) {
							}
							@Override
							public void onAnimationStart(Animator arg0) {
							}
						});
			} else {
				full.setBackgroundResource(R.drawable.selfulls);
			}
			// params_before is only restored when one was saved on the way into fullscreen or
			// passed to Setparams_before.
			if (params_before != null)
				setLayoutParams(params_before);
			requestLayout();
			isFull = false;
			if (mActionBar != null) {
				mActionBar.setTitle("");
			}
		} else {
			// The orientation is saved so that exit can restore it; the layout params are saved
			// below for the same reason.
			orientation = activity.getResources().getConfiguration().orientation;
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			setNavVisibility(true);
			if (android.os.Build.VERSION.SDK_INT >= 52) {
				full.animate().alpha(0.0f).scaleX(1.5f).scaleY(1.5f).setDuration(230)
						.setListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationCancel(Animator arg0) {
							}
							@Override
							public void onAnimationEnd(Animator arg0) {
								full.setBackgroundResource(R.drawable.selfulloff);
								full.animate().alpha(1.0f).scaleX(1f).scaleY(1f).setDuration(230).setListener(null);
							}
							@Override
							public void onAnimationRepeat(Animator arg0) {
							}
							@Override
							public void onAnimationStart(Animator arg0) {
							}
						});
			} else {
				full.setBackgroundResource(R.drawable.selfulloff);
			}
			if (getResources().getString(R.string.aa).equals("1")) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.FILL_PARENT);
				params_before = getLayoutParams();
				setLayoutParams(params);
				requestLayout();
			} else {
				LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(
						android.view.ViewGroup.LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.FILL_PARENT);
				params_before = getLayoutParams();
				setLayoutParams(paramss);
				requestLayout();
			}
			isFull = true;

			if (mActionBar != null) {
				mActionBar.setTitle(titles);
			}
		}
		if (!usenewplayer) {
			if (af != null) {
				af.OnFullScreen(isFull, m, fromuserv);
			}
		}

	}
	public void setlandscape(boolean tru) {
		// The argument is inverted: true leaves fullscreen and false enters it. isFull is then set
		// again to the real result.
		isFull = !tru;
		Activity activity = (Activity) context;
		// unset the full screen and flags
		if (isFull) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setNavVisibility(true);

			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			if (viv != null) {
				if (isnexus()) {
					viv.setFitsSystemWindows(false);
					viv.setPadding(0, 0, 0, 0);
					int newVis = View.SYSTEM_UI_FLAG_VISIBLE;
					// Set the new desired visibility.
					playerView.setSystemUiVisibility(newVis);
				}
			}

			// If params_before was never saved, this passes null to setLayoutParams, so a caller
			// leaving fullscreen without entering it first must call Setparams_before.
			setLayoutParams(params_before);
			requestLayout();
			isFull = false;


			if (mActionBar != null) {
				mActionBar.setTitle("");
			}
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setNavVisibility(false);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.FILL_PARENT);
			if (params_before == null) {
			}
			params_before = getLayoutParams();
			setLayoutParams(params);
			requestLayout();
			isFull = true;
			if (mActionBar != null) {
				mActionBar.setTitle(titles);
			}

		}
		if (af != null) {
			af.OnFullScreen(isFull, m, fromuserv);
		}

	}

	public void setlandscapenew(boolean tru) {
		isFull = !tru;
		Activity activity = (Activity) context;
		// unset the full screen and flags
		if (isFull) {
			activity.setRequestedOrientation(orientation);
			if (full != null) {
				full.setBackgroundResource(R.drawable.selfulls);
			}
			setNavVisibility(true);

			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			if (viv != null) {
				if (isnexus()) {
					viv.setFitsSystemWindows(false);
					viv.setPadding(0, 0, 0, 0);
					int newVis = View.SYSTEM_UI_FLAG_VISIBLE;
					// Set the new desired visibility.
					playerView.setSystemUiVisibility(newVis);
				}
			}

			setLayoutParams(params_before);
			requestLayout();
			isFull = false;


			if (mActionBar != null) {
				mActionBar.setTitle("");
			}
		} else {
			orientation = activity.getResources().getConfiguration().orientation;
			// Only a portrait start forces sensor landscape; an already-landscape activity keeps
			// its current request.
			if (orientation == Configuration.ORIENTATION_PORTRAIT || orientation == 9) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			}
			if (full != null) {
				full.setBackgroundResource(R.drawable.selfulloff);
			}
			setNavVisibility(true);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.FILL_PARENT);
			if (params_before == null) {
			}
			params_before = getLayoutParams();
			setLayoutParams(params);
			requestLayout();
			isFull = true;
			if (mActionBar != null) {
				mActionBar.setTitle(titles);
			}

		}
		if (af != null) {
			af.OnFullScreen(isFull, m, fromuserv);
		}


	}

	public void Setparams_before(LinearLayout.LayoutParams parm) {
		params_before = parm;
	}
}
