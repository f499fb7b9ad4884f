package com.Prinevik.playervxm;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.util.ManifestFetcher;
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class VideoViewEx16 extends RelativeLayout implements View.OnTouchListener, CashingVedio.CashingListen, GestureDetector.OnGestureListener, View.OnClickListener, GridFragmentVedio.LoadListener, GestureDetector.OnDoubleTapListener, ManifestFetcher.ManifestCallback<com.google.android.exoplayer.dash.mpd.MediaPresentationDescription> {
	SeekBar seek;
	private ActionBar mActionBar;
	private View vi;
	private View viv;
	private Animation animation;
	public FrameLayout holder;
	public String idvedio;
	YoutubeItem Validurl;
	private boolean isFull;
	public boolean shftel;
	public boolean fineshplaylist;
	public VideoCastManager mCastManager;
	private int hight;
	private ActionTouch at;
	private ActionFull af;
	private CashingVedio C;
	private boolean nextshow;
	private boolean previosshow;
	Playerlestiner pl;
	boolean looping = false;
	public boolean uselow = true;
	public SeekBar seekex;
	private boolean notset;
	private VideoListener vdd;
	private boolean loadbuitin;
	private VideoViewCustom playerView;
	public ScheduledExecutorService myScheduledExecutorService;
	private SetupAdabter sa;
	private Context context;
	private boolean enableshow = true;
	public ViewGroup holdertitle;
	private boolean mShowing;
	private boolean loopplaylist;
	private View holderup;
	private String res;
	private boolean showcashe = true;
	private boolean showholderup = true;
	public boolean starter = false;
	private boolean playanim = true;
	private boolean showFullScreen = true;
	private boolean showPlayList;
	private boolean playFullScreen = true;
	private boolean VolumeTouch = true;
	public DemoPlayer m;
	public boolean stoploading;
	public ImageButton lock;
	public ImageButton mute;
	public ImageButton next;
	public ImageButton previos;
	public ImageButton oriant;
	private TextView time;
	private TextView timer;

	public boolean lockvisble;
	public boolean oriantvisble;
	public boolean mutevisble = true;

	private boolean arrowenable = true;
	public boolean slidervisable;

	public interface SetupAdabter {
		void OnCreateFrame(FrameLayout L);
	}

	public void NextTrack() {
		if (pl != null) {
			if (Array != null) {
				if (!shftel) {
					pos += 1;
				} else {
					// In shuffle mode the index is drawn from the whole list, so it can repeat the
					// current track and never goes past the end. The "finished playlist" branch
					// below is then reached only when the last index is drawn.
					pos = getnum(0, Array.size() - 1);
				}
				// Past the end only happens in sequential mode. The index is left one past the
				// last item, so a later PerviousTrack first steps back onto the last valid entry.
				if (pos < Array.size()) {
					loopplaylist = false;
					if (arrowenable)
						previos.setVisibility(View.VISIBLE);
					previosshow = true;
					// The listener is told first. SetIdVedio only loads the item here when
					// built-in loading is on.
					pl.OnNext(Array.get(pos).get("IdVedio"), null, pos);
					if (loadbuitin)
						SetIdVedio(Array.get(pos).get("IdVedio"), res, hight);
					nextshow = true;
					// Reaching the last item hides the next arrow and marks the playlist as
					// finished. The rest of the method clears both of these again on the next
					// forward move.
					if (pos == Array.size() - 1) {
						if (arrowenable)
							next.setVisibility(View.INVISIBLE);
						nextshow = false;
						fineshplaylist = true;
					}
				} else {
					if (arrowenable)
						next.setVisibility(View.INVISIBLE);
					nextshow = false;
					fineshplaylist = true;
				}

			} else {
				// Without a playlist the listener gets the single current id and the unchanged
				// pos.
				pl.OnNext(idvedio, null, pos);
			}

		}
	}

	public void PerviousTrack() {
		if (pl != null) {
			if (Array != null) {
				// Stepping back is refused at index 0. In shuffle mode the same guard still
				// applies, even though the new index is random.
				if ((pos - 1) > -1) {
					if (!shftel) {
						pos -= 1;
					} else {
						pos = getnum(0, Array.size() - 1);
					}
					if (pos == 0) {
						if (arrowenable)
							previos.setVisibility(View.INVISIBLE);
						previosshow = false;
					}
					if (Array.size() > 1) {
						if (arrowenable)
							next.setVisibility(View.VISIBLE);
						nextshow = true;
					}

				}
				// Bounds check needed because pos may still sit one past the end after NextTrack
				// ran off the list. It may also be 0 when the step back was refused, in which case
				// the first item is replayed.
				if (pos >= 0 && pos < Array.size()) {
					pl.OnPrevious(Array.get(pos).get("IdVedio"), null, pos);
					if (loadbuitin)
						SetIdVedio(Array.get(pos).get("IdVedio"), res, hight);
				}

			} else {
				pl.OnPrevious(idvedio, null, pos);
			}

		}
	}

	public void Setignor(boolean ignorsurface, boolean ignorplayer) {
		playerView.Setignor(ignorsurface, ignorplayer);
	}

	/**
	 * Assumes a playlist has been set, because Array is dereferenced without a null check. An
	 * index out of range is still stored in pos, but it updates no arrows.
	 */
	public void SeekTrack(int pos) {
		this.pos = pos;
		if (pos < Array.size()) {
			if (pos != 0) {
				if (previos != null)
					if (arrowenable)
						previos.setVisibility(View.VISIBLE);
				previosshow = true;
			}
			nextshow = true;
			if (pos == Array.size() - 1) {
				if (next != null)
					if (arrowenable)
						next.setVisibility(View.INVISIBLE);
				nextshow = false;
				fineshplaylist = true;
			}

		}
	}

	public ImageButton GetPrevHolder() {
		return previos;
	}

	public void SettypeSurface(int type) {
		playerView.settype(type);
	}

	public ArrayList<HashMap<String, String>> Array;
	public int pos = 0;

	public void SetPlayList(ArrayList<HashMap<String, String>> Array) {
		this.Array = Array;

	}

	public void SetSeekExtrnal(SeekBar s) {
		seekex = s;
	}

	private TextView timeex;
	private TextView timerex;

	public void SetTimerExtrnal(TextView time, TextView timerc) {
		timeex = time;
		timerex = timerc;
	}

	public ArrayList<HashMap<String, String>> getPlayList() {
		return Array;
	}

	private List<YoutubeItem> urls;

	public YoutubeItem GetDataUrlValid() {
		return Validurl;
	}

	public List<YoutubeItem> GetDataUrl() {
		return urls;
	}

	public String milliSecondsToTimer(long milliseconds) {
		String finalTimerString = "";
		// Millisecond split: 3,725,000 ms gives hours 1, minutes (3,725,000 % 3,600,000) / 60000 =
		// 2, seconds 5, so "1:2:05". Minutes are never zero-padded; only seconds get a leading
		// zero below 10.
		int hours = (int) (milliseconds / 3600000L);
		int minutes = (int) (milliseconds % 3600000L) / 60000;
		int seconds = (int) (milliseconds % 3600000L % 60000L / 1000L);
		if (hours > 0) {
			finalTimerString = hours + ":";
		}
		String secondsString;
		if (seconds < 10) {
			secondsString = "0" + seconds;
		} else {
			secondsString = "" + seconds;
		}
		return finalTimerString + minutes + ":" + secondsString;
	}

	public String getTimeFormat(long tim) {
		// Takes whole seconds, not milliseconds. For 3,725 it gives "01:02:05", and for 125 it
		// gives "02:05". The divisions are integer, so Math.ceil receives an already truncated
		// value and changes nothing.
		return tim / 3600L > 0L
				? String.format("%02d:%02d:%02d", (long) Math.ceil(tim / 3600L), (long) Math.ceil(tim % 3600L / 60L), tim % 60L)
				: String.format("%02d:%02d", (long) Math.ceil(tim / 60L), tim % 60L);
	}

	public VideoViewSurfaceExo getPlayer() {
		return playerView;
	}

	public void setFrameAdabter(SetupAdabter lt) {
		sa = lt;
	}

	public void setLoaderVideo(VideoListener lt) {
		vdd = lt;
	}

	public void SetCasheTool(boolean show) {
		showcashe = show;
	}

	public void SetActionBar(ActionBar act) {
		mActionBar = act;

	}

	public void SetLocked(boolean show) {
		lockvisble = show;
		if (lock != null) {
			if (show) {
				lock.setVisibility(VISIBLE);
			} else {
				lock.setVisibility(GONE);
			}
		}

	}
	public void SetSlider(boolean show) {
		slidervisable = show;		
	}

	public void SetOriantation(boolean show) {
		oriantvisble = show;
		if (oriant != null) {
			if (show) {
				oriant.setVisibility(VISIBLE);
			} else {
				oriant.setVisibility(GONE);
			}
		}
	}

	public void SetMute(boolean show) {
		mutevisble = show;
		if (mute != null) {
			if (show) {
				mute.setVisibility(VISIBLE);
			} else {
				mute.setVisibility(GONE);
			}
		}

	}

	public void SetVolumeTouch(boolean play) {
		VolumeTouch = play;

	}

	public void SetHolderUp(boolean show) {
		showholderup = show;
	}

	public void ShowFullScreen(boolean show) {
		showFullScreen = show;
	}

	public void ShowPlayList(boolean show) {
		// Showing the playlist and showing the fullscreen control exclude each other.
		showFullScreen = !show;
		showPlayList = show;
	}

	public void PlayFullScreen(boolean play) {
		playFullScreen = play;

	}

	public void PlayAnimation(boolean play) {
		playanim = play;

	}

	String Mode = "Default";

	public void SetMode(String Mode) {
		this.Mode = Mode;
	}

	public void SetMediaplayer(DemoPlayer m, Uri url, String pathaudio, String pathvideo, MediaPresentationDescription manifest) {
		// The surface type is switched before the media is handed over. The m argument is ignored,
		// and null is passed on instead.
		SettypeSurface(VideoViewSurfaceExo.StillAudio);
		playerView.SetMediaplayer(null, url, pathaudio, pathvideo,manifest);
	}

	public void SetOnActionTouch(ActionTouch t) {
		at = t;
	}

	public void SetPlayerlestiner(Playerlestiner t) {
		pl = t;
	}

	public void Setlooping(boolean loop) {
		looping = loop;
	}

	public void Setloopingplaylist(boolean loop) {
		// Looping the whole playlist turns off single-track looping.
		looping = false;
		loopplaylist = loop;
	}

	public void SetOnActionFull(ActionFull t) {
		af = t;
	}

	/**
	 * The player is stopped and released only when m is set. The loader flag and the null m are
	 * applied even when nothing was playing, so loading stays stopped after this call. Any
	 * exception in the teardown is logged and skipped, which leaves later steps undone.
	 */
	public void resete() {
		playerView.getMediaplayer();
		if (m != null) {
			try {
				if (m != null) {

					if (C != null)
						C.Cancel();

					playerView.getMediaplayer().getPlayer().stop();
					playerView.getMediaplayer().release();
				}
				seek.setProgress(0);
				seek.setSecondaryProgress(0);
				if (seekex != null) {
					seekex.setProgress(0);
					seekex.setSecondaryProgress(0);
				}
				starter = false;
				hide();
				// shutdownNow means the executor cannot be reused. A new one must be assigned
				// before progress updates can resume.
				myScheduledExecutorService.shutdownNow();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
		stoploading = true;
		m = null;
	}

	/**
	 * Lighter reset: it releases the player and clears the seek bars, but leaves the cache task,
	 * the executor, the controls and the loading flag as they are.
	 */
	public void resetec() {
		if (m != null) {
			try {
				if (m != null) {				
					playerView.getMediaplayer().getPlayer().stop();
					playerView.getMediaplayer().release();
					m = null;
				}
				seek.setProgress(0);
				seek.setSecondaryProgress(0);
				if (seekex != null) {
					seekex.setProgress(0);
					seekex.setSecondaryProgress(0);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}
		
	}

	public void setNavVisibility(boolean visible) {
		SetNav(visible);
	}

	public void SetNav(boolean v) {
		// Decided once up front and reused below, except inside the listener, which checks again
		// at the moment of the callback.
		boolean nexus = isnexus();
		if (v) {
			((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			((Activity) context).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// The low-profile flag is applied only on devices with hardware keys. Devices without
			// them get the navigation flags in the block below instead.
			if (Build.VERSION.SDK_INT >= 14 && !nexus && uselow) {
				playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
			}
		} else {
			((Activity) context).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			((Activity) context).getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			if (Build.VERSION.SDK_INT >= 14 && !nexus && uselow) {
				playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			}
		}
		if (Build.VERSION.SDK_INT >= 14 && nexus) {
			int newVis = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			// Navigation bar hiding: Backwards compatible to ICS.
			if (Build.VERSION.SDK_INT >= 16) {
				newVis |= View.SYSTEM_UI_FLAG_FULLSCREEN;
				newVis |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			}
			if (Build.VERSION.SDK_INT >= 19) {
				newVis |= View.SYSTEM_UI_FLAG_IMMERSIVE;
			}
			// Hiding builds up the combined flags, and showing clears every flag.
			newVis = v ? newVis : 0;
			playerView.setSystemUiVisibility(newVis);
			if (viv != null) {
				if (!v) {
					notset = false;
					if (isnexus()) {
						viv.setFitsSystemWindows(false);
						viv.setPadding(0, 0, 0, 0);
					}
				} else {
					if (isnexus()) viv.setFitsSystemWindows(true);
				}
			} else {
				// The content view does not exist yet. notset records that fitsSystemWindows still
				// has to be applied once the bars reappear.
				notset = true;
			}
			playerView.setOnSystemUiVisibilityChangeListener(new OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					if (isnexus()) {
						switch (visibility) {
							// Visibility 0 means the system bars came back, for example after a
							// user swipe. The controls are shown for 5 s, only the layout flag is
							// kept, and any pending fitsSystemWindows is applied.
							case 0: {
								show(5000);
								int newVis = 0;
								if (Build.VERSION.SDK_INT >= 16) {
									newVis |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
								}
								playerView.setSystemUiVisibility(newVis);
								if (notset) {
									if (viv != null) {
										viv.setFitsSystemWindows(true);
										notset = false;
									}
								}
							}
							break;
							default:
								break;
						}
					}
				}
			});
		}
	}

	/**
	 * Treats a device as having on-screen navigation when it has neither a permanent menu key nor
	 * a back key. Below API 14 this always returns false.
	 */
	public boolean isnexus() {
		boolean nexus = false;
		if (Build.VERSION.SDK_INT >= 14) {
			boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
			boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

			if (!hasMenuKey && !hasBackKey) {
				nexus = true;
			} else {
				nexus = false;
			}
		}
		return nexus;
	}


	SystemUiHider mSystemUiHider;

    public void setNavVisibilitytrue(boolean visible) {
        int newVis = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        if (!visible) {
            newVis |= View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        try {
            if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 14) {
                if (!visible) {
                    playerView.setSystemUiVisibility(View.STATUS_BAR_HIDDEN);
                } else {
                    playerView.setSystemUiVisibility(View.STATUS_BAR_VISIBLE);

                }
            } else
            if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 16) {
                if (!visible) {
                    playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else {
                    playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            } else

            if (Build.VERSION.SDK_INT >= 16) {
                // Behaviour on API 16 and above depends on a string resource being "1". Otherwise
                // the full combined flag set built above is applied.
                if (getResources().getString(R.string.aa).equals("1")) {
                    boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
                    boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
                    // The two setSystemUiVisibility branches below are identical. newVis alone
                    // decides the result.
                    if (!hasMenuKey && !hasBackKey) {
                        newVis = View.SYSTEM_UI_FLAG_LOW_PROFILE;
                        newVis = visible ? newVis : 0;
                    } else {                       
                        newVis = visible ? View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    }

                    if (visible) {
                        playerView.setSystemUiVisibility(newVis);
                    } else {
                        playerView.setSystemUiVisibility(newVis);
                    }
                } else {
                    playerView.setSystemUiVisibility(newVis);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
	void load() {
		mSystemUiHider = SystemUiHider.getInstance((Activity) context, this, 6);
		mSystemUiHider.setup();
		mSystemUiHider.setOnVisibilityChangeListener(new SystemUiHider.OnVisibilityChangeListener() {
			int mControlsHeight;
			int mShortAnimTime;

			@Override
			@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
			public void onVisibilityChange(boolean visible) {
				if (Build.VERSION.SDK_INT >= 13) {
					playerView.animate().translationX(0.0f).setDuration(800);
				}
			}
		});
	}

	/**
	 * ts is an auto-hide delay in ms. When it is 0 the controls stay up, and no hide message is
	 * queued or cancelled.
	 */
	public void show(int ts) {
		try {
			if (enableshow) {
				// The controls are only rebuilt when they are not already showing. The shown flag
				// and message 2 are still posted every time, even when enableshow is false.
				if (!mShowing) {
					if (holder != null) {
						try {
							// While casting, times come from the cast session and are converted
							// from ms to seconds. Otherwise they come from the local player. The
							// seek bars are in seconds.
							if (mCastManager != null && mCastManager.isConnected())
								time.setText(getTimeFormat((long) (mCastManager.getMediaDuration() / 1000.0)));
							else
								time.setText(getTimeFormat((long) playerView.getDuration() / 1000));
							if (mCastManager != null && mCastManager.isConnected())
								timer.setText(getTimeFormat((long) (mCastManager.getCurrentMediaPosition() / 1000.0)));
							else
								timer.setText(getTimeFormat((long) playerView.getCurrentPosition() / 1000));
							if (mCastManager != null && mCastManager.isConnected())
								seek.setProgress((int) (mCastManager.getCurrentMediaPosition() / 1000.0));
							else
								seek.setProgress(playerView.getCurrentPosition() / 1000);
							// External labels and the external seek bar always follow the local
							// player, even while casting.
							if (timeex != null && timerex != null) {
								timeex.setText(getTimeFormat((long) playerView.getDuration() / 1000));
								timerex.setText(getTimeFormat((long) playerView.getCurrentPosition() / 1000));
							}
							if (seekex != null) {
						    	seekex.setProgress(playerView.getCurrentPosition() / 1000);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
						animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
						if (isFull && pl != null)
							pl.OnFullShow();
						if (isFull && mActionBar!=null) {
							if (!mActionBar.isShowing()) {
								mActionBar.show();
							}
						}
						Drawable d = context.getResources().getDrawable(R.drawable.undergredaint);
						TransitionDrawable td = new TransitionDrawable(new Drawable[] { new ColorDrawable(Color.TRANSPARENT), d });
						td.setCrossFadeEnabled(true);
						if (Build.VERSION.SDK_INT < 16) {
							vi.setBackgroundDrawable(td);
						} else {
							vi.setBackground(td);
						}
						td.startTransition(150);
						if (showholderup) {
							Drawable ds = context.getResources().getDrawable(R.drawable.hdholderds);
							TransitionDrawable tds = new TransitionDrawable(new Drawable[] { new ColorDrawable(Color.TRANSPARENT), ds });
							if (Build.VERSION.SDK_INT < 16) {
								holderup.setBackgroundDrawable(tds);
							} else {
								holderup.setBackground(tds);
							}
							tds.startTransition(150);
						} else {
							holderup.setVisibility(View.GONE);
						}
						try {
							// addView throws if viv already has a parent. The exception is caught
							// so the state update after it still runs.
							holder.addView(viv, tlp);
							if (showholderup) {							
								holdertitle.setSelected(true);
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		mShowing = true;
		mHandler.sendEmptyMessage(2);
		int m = ts;
		Message msg = mHandler.obtainMessage(1);
		if (m != 0) {
			// Earlier hide requests are cancelled first, so the newest timeout is the one that
			// wins.
			mHandler.removeMessages(1);
			mHandler.sendMessageDelayed(msg, m);
		}
	}

	/**
	 * Same refresh as show(int), but with no background fade and no auto-hide timeout.
	 */
	public void show() {
		if (enableshow) {
			if (!mShowing) {
				if (holder != null) {
					try {
						if (mCastManager != null && mCastManager.isConnected())
							time.setText(getTimeFormat((long) (mCastManager.getMediaDuration() / 1000.0)));
						else
							time.setText(getTimeFormat((long) playerView.getDuration() / 1000));
						if (mCastManager != null && mCastManager.isConnected())
							timer.setText(getTimeFormat((long) (mCastManager.getCurrentMediaPosition() / 1000.0)));
						else
							timer.setText(getTimeFormat((long) playerView.getCurrentPosition() / 1000));

						if (mCastManager != null && mCastManager.isConnected()) {
							seek.setProgress((int) (mCastManager.getCurrentMediaPosition() / 1000.0));
						} else {
							seek.setProgress(playerView.getCurrentPosition() / 1000);
						}
						if (seekex != null) {
							seekex.setProgress(playerView.getCurrentPosition() / 1000);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
					animation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
					if (isFull && pl != null)
						pl.OnFullShow();
					if (isFull && mActionBar!=null) {
						if (!mActionBar.isShowing()) {
							mActionBar.show();
						}
					}
					animation = AnimationUtils.loadAnimation(context, R.anim.slide_down_up);
					if (!showholderup) {
						holderup.setVisibility(View.GONE);
					}
					try {
						holder.addView(viv, tlp);
						if (showholderup) {							
							holdertitle.setSelected(true);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}

		mShowing = true;
		mHandler.sendEmptyMessage(2);
	}
}
