package com.Prinevik.playervxm;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.GestureDetector;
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

import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;

public class VideoViewEx16
	extends RelativeLayout
	implements View.OnTouchListener, CashingVedio.CashingListen,
	GestureDetector.OnGestureListener,
	View.OnClickListener, GridFragmentVedio.LoadListener,
	GestureDetector.OnDoubleTapListener, ManifestFetcher.ManifestCallback<MediaPresentationDescription> {

	private Context context;
	public ImageButton full;
	private boolean isFull;
	private View popuphd;
	public String titles;
	public boolean starter = false;
	private boolean playanim = true;
	public ProgressBar waiting;
	private VideoViewCustom playerView;
	boolean backplay = false;
	private View errorholder;
	String Mode = "Default";
	private View viv;
	// The VideoMediaController that manages our user interface.
	private VideoMediaController videocontrol;
	// Animations played when the controller UI is hidden.
	private Animation animation, animationrev;
	private CashingVedio C;
	private boolean frmurl;
	private boolean menual;
	private int timemenual;
	private boolean showcashe = true;
	private boolean playfrm;
	public FrameLayout holder;
	private boolean showholderup = true;
	private View holderup;
	public boolean newload;
	private WindowManager wmgr = null;
	private WindowManager.LayoutParams param;
	private View popupView;
	private boolean anime = false;
	private Button Closerpop;
	private String url;
	public boolean usenewplayer;
	private String tit;
	public boolean start;
	private boolean mShowing;
	private ActionBar mActionBar;
	public String idvedio;
	private int hight;
	private String res;
	public VideoCastManager mCastManager;
	protected boolean loadsubstile;
	protected boolean loadlistsubstile;
	public boolean stoploading;
	private boolean added;
	boolean audio = false;
	int mode = 1;
	public int color_2 = 0xFF00FF30;

	public int colorseconder = Color.GRAY;
	public int colorbackground = -1;
	public int colorthumb = -1;

	/**
	 * The controller animates the children of panel as they are laid out; it must be set before
	 * children are added or a layout is requested to take effect.
	 */
	public void setLayoutAnimation(ViewGroup panel, Context ctx) {
		LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(ctx, R.anim.layout_anim_controller);
		panel.setLayoutAnimation(controller);
	}

	public boolean isShowing() {
		return mShowing;
	}

	public void hide() {
		if (holder != null) {
			if (popuphd != null) {
				popuphd.setVisibility(View.GONE);
			}

			if (playanim) {
				// While anime is true (an out-animation has started and not ended), this branch
				// does nothing, so a second hide() cannot interrupt it.
				if (!anime) {
					animation = AnimationUtils.loadAnimation(context,
															 R.anim.slide_up_up);

					if (isFull && pl != null) {
						pl.OnFullHide();
					}
					if (isFull && mActionBar != null) {

						if (mActionBar.isShowing()) {
							mActionBar.hide();
							if (isFull) {
								if (isnexus()) {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
										// Each later SDK check overwrites newVis rather than
										// adding to it. On API 19 and up the result is IMMERSIVE |
										// HIDE_NAVIGATION. On 16 to 18 it is FULLSCREEN only, and
										// on 14 to 15 it is HIDE_NAVIGATION only.
										int newVis = View.SYSTEM_UI_FLAG_FULLSCREEN
												| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
										if (Build.VERSION.SDK_INT >= 14) {
											newVis = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
										}

										if (Build.VERSION.SDK_INT >= 16) {
											newVis = View.SYSTEM_UI_FLAG_FULLSCREEN;
										}

										if (Build.VERSION.SDK_INT >= 19) {
											newVis = View.SYSTEM_UI_FLAG_IMMERSIVE
													| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
										}
										playerView.setSystemUiVisibility(newVis);
									}
								}
							}
						}
					} else {
						animationrev = AnimationUtils.loadAnimation(context,
																	R.anim.slide_up);
					}
					// removeView throws IllegalArgumentException when viv is not attached. The
					// flags are set before the call so state is cleared even then. Pending
					// messages of what 2 on mHandler are dropped so nothing queued fires after
					// hiding.
					try {
						mShowing = false;
						anime = false;
						holder.removeView(viv);
						mHandler.removeMessages(2);
					} catch (IllegalArgumentException e) {
						Log.w("MediaController", "already removed");
					}
				}
			} else {
				try {
					animation = AnimationUtils.loadAnimation(context,
															 R.anim.playerout);
					if (showholderup) {
						holderup.startAnimation(animation);
					}
					animationrev = AnimationUtils.loadAnimation(context,
																R.anim.playerout);
					animationrev.setStartOffset(0);
					holder.removeView(viv);
					mHandler.removeMessages(2);
					mShowing = false;
					anime = false;
					// The listener repeats the teardown when the animation ends, because hide()
					// may run again while it plays. anime stays true from start to end.
					animationrev.setAnimationListener(new Animation.AnimationListener() {
						public void onAnimationStart(Animation arg0) {
							anime = true;
						}

						public void onAnimationRepeat(Animation arg0) {
						}

						public void onAnimationEnd(Animation arg0) {
							try {
								holder.removeView(viv);
								mHandler.removeMessages(2);
								mShowing = false;
								anime = false;
							} catch (IllegalArgumentException e) {
								Log.w("MediaController", "already removed");
							}
						}
					});
				} catch (IllegalArgumentException e) {
					Log.w("MediaController", "already removed");
				}
			}
		}
	}

	/**
	 * Every loader builds a fresh VideoMediaController anchored to holder and calls hide() before
	 * start(), so the previous controller's UI is gone before playback begins.
	 */
	public void SetUrl(String url, String tit) {
		this.url = url;
		backplay = true;
		frmurl = true;
		newload = true;
		playerView.setDimensions(getWidth(), getHeight());
		playerView.setVideoPath(url);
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

	public void SetUrlDash(String urlaudio, String urlvi, String tit) {
		url = url;
		backplay = true;
		frmurl = true;
		newload = true;
		playerView.setDimensions(getWidth(), getHeight());
		playerView.setVideoPath(urlaudio, urlvi);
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

	/**
	 * menual and timemenual are kept for later use by the player; this method only stores them.
	 */
	public void SetUrlMenaul(String urlb, String tit, int time) {
		frmurl = true;
		backplay = true;
		newload = true;
		menual = true;
		frmurl = true;
		timemenual = time;
		url = urlb;
		playerView.setDimensions(getWidth(), getHeight());
		playerView.setVideoPath(urlb);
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
		// audio is only ever set to true by these loaders and is not cleared here, so it carries
		// over to later loads on the same view.
		if (typemim.contains("audio/")) {
			audio = true;
		}
		playfrm = true;
		playerView.setDimensions(getWidth(), getHeight());
		playerView.setVideoPath(url);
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
		if (typemim.contains("audio/")) {
			audio = true;
		}
		playerView.setDimensions(getWidth(), getHeight());
		playerView.setVideoPath(url);
		showcashe = false;
		this.tit = tit;
		videocontrol = new VideoMediaController(context, playerView);
		videocontrol.setAnchorView(holder, tit);
		hide();
		setOnTouchListener(this);
		playerView.requestFocus();
		playerView.start();
	}

	/**
	 * The parameter order (thumb, progress, background, secondary) differs from the field
	 * declaration order.
	 */
	public void SetColorProgress(int colorthub, int color, int colorbackground, int colorseconder) {
		this.colorthumb = colorthub;
		this.color_2 = color;
		this.colorseconder = colorseconder;
		this.colorbackground = colorbackground;
	}

	public void SetIdVedio(String id, String reslution, int hight) {
		frmurl = false;
		backplay = true;
		newload = true;
		res = reslution;
		idvedio = id;
		this.hight = hight;
		loadsubstile = false;
		loadlistsubstile = false;
		mode = 2;
		if (Mode == "popup") {
			Closerpop.setVisibility(View.VISIBLE);
		}
		resete();

		if (!CheckStateNetwork()) {

			RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			// added records whether errorholder was appended as this layout's last child. It keeps
			// it from being added twice across repeated calls.
			if (!added) {
				addView(errorholder, tlp);
			}
			added = true;
			errorholder.setVisibility(View.VISIBLE);
		} else {
			errorholder.setVisibility(View.GONE);
			if (added) {
				// This assumes errorholder is still the last child. A view added after it would be
				// removed instead.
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
		// Any earlier CashingVedio is cancelled before a new one is built, so only the newest
		// request drives this view. stoploading is reset so the new load is not treated as
		// stopped.
		if (C != null) {
			C.Cancel();
		}
		stoploading = false;
		// Loading continues asynchronously through the CashingListen callbacks; waiting stays
		// visible until they respond.
		C = new CashingVedio(context, id, reslution, hight, this);
		C.GenreteVedioUrls();
	}

	public void SetIdVedio(String id, String reslution, int hight, String t) {
		frmurl = false;
		backplay = true;
		newload = true;
		res = reslution;
		idvedio = id;
		this.hight = hight;
		loadsubstile = false;
		loadlistsubstile = false;
		mode = 2;
		if (Mode == "popup") {
			Closerpop.setVisibility(View.VISIBLE);
		}
		resete();

		if (!CheckStateNetwork()) {

			RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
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
		if (C != null) {
			C.Cancel();
		}
		stoploading = false;
		C = new CashingVedio(context, id, reslution, hight, this, t);
		C.GenreteVedioUrls();
	}

	public void SethttpVedio(String id, String tit) {
		idvedio = id;
		backplay = true;
		newload = true;
		mode = 1;
		// The audio check is a plain case-sensitive suffix match on the id. "song.MP3" is not
		// treated as audio, and any id ending in "rm" is.
		if (id.endsWith("mp3") || id.endsWith("wav") || id.endsWith("m4p") || id.endsWith("m4a") || id.endsWith("ogg") || id.endsWith("rm")) {
			audio = true;
		}
		if (Mode == "popup") {
			Closerpop.setVisibility(View.VISIBLE);
		}
		resete();
		url = id;
		opendownload = true;
		// This assigns the parameter, so the controller below shows the id as its title.
		tit = id;
		if (!CheckStateNetwork()) {

			RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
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

		playerView.setVideoPath(id);
		videocontrol = new VideoMediaController(context, playerView);
		videocontrol.setAnchorView(holder, tit);
		hide();
		setOnTouchListener(this);

		playerView.requestFocus();
		// With a connected cast session, playback goes to the remote device from position 0 and
		// the local player is not started.
		if (mCastManager != null && mCastManager.isConnected()) {
			loadRemoteMedia(0, true);
		} else {
			playerView.start();
		}

	}

	private boolean opendownload;

	/**
	 * Errors from SetModef are printed and swallowed, so an invalid mode or ratio leaves the
	 * previous aspect setting in place.
	 */
	public void SetAspectRatio(int Mode, double ratio) {
		try {
			SetModef(Mode, ratio);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	private boolean fromuserv;

	public void ToggleFull() {
		// With usenewplayer, the listener is told before the switch, so it gets !isFull. That is
		// the same target state the non-new path reports after the switch.
		if (usenewplayer) {
			if (af != null) {
				af.OnFullScreen(!isFull, null, fromuserv);
			}
		}

		// ToggleFull flips between fullscreen and the embedded layout. The orientation saved on
		// entry is restored on exit, and params_before holds the embedded layout params while
		// fullscreen uses MATCH_PARENT.
		Activity activity = (Activity) context;
		if (isFull) {
			if (getResources().getString(R.string.aa).equals("1")) {
				if (usenewplayer) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
				}
			} else {
				activity.setRequestedOrientation(orientation);
				if (usenewplayer) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
				} else {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}

			setNavVisibility(false);
			if (Build.VERSION.SDK_INT >= 52) {
				full.animate().alpha(0).scaleX(1.5f).scaleY(1.5f).setDuration(230)
						.setListener(new Animator.AnimatorListener() {

							@Override
							public void onAnimationCancel(Animator arg0) {


							}

							@SuppressWarnings("deprecation")
							@Override
							public void onAnimationEnd(Animator animation) {
								full.setBackgroundResource(R.drawable.selfulls);
								full.animate().alpha(1).scaleX(1).scaleY(1).setDuration(230)
										.setListener(null);

							}

							@Override
							public void onAnimationRepeat(Animator animation) {


							}

							@Override
							public void onAnimationStart(Animator animation) {


							}
						});
			} else {
				full.setBackgroundResource(R.drawable.selfulls);
			}

			// If Setparams_before was never called and fullscreen was never entered, params_before
			// is null and the current layout is kept.
			if (params_before != null) {
				setLayoutParams(params_before);
			}

			requestLayout();
			isFull = false;
			if (mActionBar != null) {
				mActionBar.setTitle("");
			}

		} else {
			// The current orientation is saved here so the exit branch can pass it back to
			// setRequestedOrientation. It stays -1 until the first entry.
			orientation = activity.getResources().getConfiguration().orientation;
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			setNavVisibility(true);

			if (Build.VERSION.SDK_INT >= 52) {
				full.animate().alpha(0).scaleX(1.5f).scaleY(1.5f).setDuration(230)
						.setListener(new Animator.AnimatorListener() {

							@Override
							public void onAnimationCancel(Animator arg0) {


							}

							@SuppressWarnings("deprecation")
							@Override
							public void onAnimationEnd(Animator animation) {
								full.setBackgroundResource(R.drawable.selfulloff);
								full.animate().alpha(1).scaleX(1).scaleY(1).setDuration(230)
										.setListener(null);

							}

							@Override
							public void onAnimationRepeat(Animator animation) {


							}

							@Override
							public void onAnimationStart(Animator animation) {


							}
						});
			} else {
				full.setBackgroundResource(R.drawable.selfulloff);

			}

			if (getResources().getString(R.string.aa).equals("1")) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				// The current params are saved before they are replaced; otherwise the exit branch
				// would have nothing to restore.
				params_before = getLayoutParams();
				setLayoutParams(params);
				requestLayout();
			} else {
				LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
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
				af.OnFullScreen(isFull, null, fromuserv);
			}
		}

	}

	/**
	 * isFull is set to !tru first, so tru == true takes the fullscreen branch and tru == false
	 * takes the embedded branch. Each branch then sets isFull to its final value.
	 */
	public void setlandscape(boolean tru) {
		isFull = !tru;
		Activity activity = (Activity) context;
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
					playerView.setSystemUiVisibility(newVis);
				}
			}

			// Leaving fullscreen relies on params_before having been saved by an earlier entry or
			// by Setparams_before.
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
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			if (params_before == null) {
			}
			// params_before is overwritten on every entry. Entering twice without leaving would
			// save the fullscreen params and lose the embedded ones.
			params_before = getLayoutParams();
			setLayoutParams(params);
			requestLayout();
			isFull = true;
			if (mActionBar != null) {
				mActionBar.setTitle(titles);
			}
		}
		if (af != null) {
			af.OnFullScreen(isFull, null, fromuserv);
		}

	}

	public void setlandscapenew(boolean tru) {
		isFull = !tru;
		Activity activity = (Activity) context;
		if (isFull) {
			// This restores the orientation saved on the last entry; -1 if fullscreen was never
			// entered here.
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
			// Landscape is only forced when the saved orientation matches the portrait or
			// reverse-portrait constants; otherwise the current orientation is left alone.
			orientation = activity.getResources().getConfiguration().orientation;
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
			}
			if (full != null) {
				full.setBackgroundResource(R.drawable.selfulloff);
			}

			setNavVisibility(true);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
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
			af.OnFullScreen(isFull, null, fromuserv);
		}

	}
	Playerlestiner pl;

	public void Setparams_before(LinearLayout.LayoutParams parm) {
		params_before = parm;
	}

	private ViewGroup.LayoutParams params_before;

	private ActionFull af;
	private int orientation = -1;

	/**
	 * fromuserv is stored so later OnFullScreen callbacks, including those from the no-argument
	 * ToggleFull, report the same origin.
	 */
	public void ToggleFull(boolean from) {
		fromuserv = from;
		Activity activity = (Activity) context;
		if (isFull) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			setNavVisibility(false);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setLayoutParams(params_before);
			requestLayout();
			isFull = false;

		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			setNavVisibility(true);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			params_before = getLayoutParams();
			setLayoutParams(params);
			requestLayout();
			isFull = true;
		}
		if (af != null) {
			af.OnFullScreen(isFull, null, fromuserv);
		}
	}

	/**
	 * Nothing happens until starter is true. Otherwise it shows the controller with a value of
	 * 8000, and any exception from show is only logged.
	 */
	public void ToggleShow() {
		if (starter) {
			if (isShowing()) {
				hide();
			} else {
				try {
					show(8000);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	private Touches t;

	public void SetTouchable(Touches t) {
		this.t = t;
	}

	/**
	 * These are only stored here; the popup window is managed by code that reads wmgr, popupView
	 * and param later.
	 */
	public void SetPopup(WindowManager wmgr, View popupView,
						 WindowManager.LayoutParams param) {
		this.wmgr = wmgr;
		this.popupView = popupView;
		this.param = param;
	}

}
