package com.Prinevik.playervxm;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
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

public class VideoViewEx16 extends RelativeLayout implements View.OnTouchListener,
		CashingVedio.CashingListen, GestureDetector.OnGestureListener,
		View.OnClickListener, GridFragmentVedio.LoadListener, GestureDetector.OnDoubleTapListener,
		ManifestFetcher.ManifestCallback<MediaPresentationDescription> {

	public ArrayList<HashMap<String, String>> Array;
	public DemoPlayer m;
	public boolean complete, start;
	public boolean fineshplaylist;
	SeekBar seek;

	public int whaterror;
	private int hight;
	private String url, tit;
	public boolean vitamo;

	public ProgressBar waiting;

	private VideoViewCustom playerView;
	private View errorholder;
	private boolean added;
	private TextView lastview;
	public String idvedio;
	private boolean loadurl;
	private boolean loadbuitin;
	private boolean loopplaylist;
	private ActionFull af;
	private boolean frmurl;
	private boolean fromuserv;
	public ImageButton full;
	public TextView hd_144;
	public TextView hd_2080;
	private boolean isFull;
	public VideoCastManager mCastManager;
	private boolean mShowing;
	private int modeerr;
	private ImageButton pause;
	Playerlestiner pl;
	private View popuphd;
	private String res;
	private subtitles sitesList;
	private TextView timer;
	private List<YoutubeItem> urls;
	public boolean usenewplayer;
	public boolean puaseload = false;
	String Mode = "Default";
	private boolean user = false;
	private boolean playFullScreen = true;
	boolean looping = false;
	int mode = 1;
	public int colorseconder = -7829368;
	public int colorbackground = -1;
	private Context context;

	public class VideoMediaController implements SeekBar.OnSeekBarChangeListener,
			MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
			MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnSeekCompleteListener, View.OnClickListener,
			MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener {
		int progr = 0;
		boolean comp = true;
		private int Duration;
		private TextView hd_480;
		private boolean bbr;
		private TextView hd_360;
		private TextView hd_1080;
		private TextView hd_240;
		private TextView hd_720;
		private int resl;
		/**
		 * Seek handling is split: onProgressChanged records the target in progr and
		 * onStopTrackingTouch applies it, so runs must be cancelled before a new one is posted or
		 * older labels would overwrite newer ones.
		 */
		Runnable runs;
		private Context context;
		private TextView title;

		

		private void changeColorSppinar(int newColor, int IdImageSppiner,
				ImageView img) {
			ColorDrawable cd = new ColorDrawable(newColor);
			Drawable dr = context.getResources().getDrawable(IdImageSppiner);
			dr.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
			img.setImageDrawable(dr);
		}

		private final Handler mhnd = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				timer.setText(getTimeFormat(msg.what));
			}

		};

		@Override
		public void onProgressChanged(SeekBar seekBar, final int progress,
				boolean fromUser) {
			if (fromUser && !vitamo) {
				if (m == null
						&& !(mCastManager != null && mCastManager
								.isConnected())) {

					return;
				}

				try {
					// Mode is compared by reference; this branch is taken only when Mode holds the
					// same String object as the literal "popup", not merely equal text.
					if (Mode == "popup" || isFull || usenewplayer) {
						timer.setText(getTimeFormat(progress));
					} else {

						if (runs != null) {
							mhnd.removeCallbacks(runs);

						}
						 // In the inline layout the timer label is debounced: each drag step
						 // cancels the pending update and reposts it 200 ms later, so only the
						 // last position is drawn.
						 runs = new Runnable() {

							@Override
							public void run() {
								timer.setText(getTimeFormat(progress));

							}
						};
						mhnd.postDelayed(runs,200);

					}

					progr = progress;

					// For URL sources the player seeks live while dragging; other sources only
					// seek once the thumb is released in onStopTrackingTouch.
					if (frmurl == true) {

						// The seek bar works in seconds and seekTo takes milliseconds, e.g.
						// progress 75 becomes 75000.
						m.seekTo((int) progr * 1000);
					}
				}

				catch (Exception ex) {
					ex.printStackTrace();
				}

			}

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			if (!vitamo && (m != null
					|| mCastManager != null && mCastManager.isConnected())) {
				// The bar max is reset from the view duration in seconds on every drag start, so
				// progress values stay in the same unit as progr.
				seekBar.setMax(playerView.getDuration() / 1000);
				try {
					waiting.setVisibility(GONE);
					if (!frmurl) {
						// Non-URL playback is paused during the drag; Playpuaseupdatde in
						// onStopTrackingTouch is what resumes it, so those two steps must stay
						// paired.
						m.pause();
					}
					title.setFocusable(false);

				}

				catch (Exception ex) {
				}

				user = true;

			}
			// puaseload is set even when no player or cast session exists, and is cleared only in
			// onStopTrackingTouch.
			puaseload = true;
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			try {
				if (sitesList != null) {
					sitesList.resete();
				}

				if (!vitamo && (m != null
						|| mCastManager != null && mCastManager.isConnected())) {
					// A connected cast session takes priority: the seek goes to the remote device
					// and the local player m is not touched.
					if (mCastManager != null && mCastManager.isConnected()) {
						mCastManager.seek((int) progr * 1000);

					}

					else {

						m.seekTo((int) progr * 1000);
					}

					user = false;

					pause.setVisibility(VISIBLE);
					if (!frmurl) {
						Playpuaseupdatde();
					}

					title.setFocusable(true);

				}

			} catch (Exception ex) {
			}

			puaseload = false;

		}

		public Drawable Filter(int id, int cl) {
			Drawable d = context.getResources().getDrawable(id);
			d.setColorFilter(cl, PorterDuff.Mode.SRC_IN);
			return d;
		}

		public void setProgressBarColor(SeekBar sb, int color) {
			// Assumes the seek bar's progress drawable is a LayerDrawable with progress,
			// secondaryProgress and background layers; another drawable type throws
			// ClassCastException.
			LayerDrawable ld = (LayerDrawable) sb.getProgressDrawable();
			Drawable d1 = ld.findDrawableByLayerId(android.R.id.progress);

			Drawable d2 = ld
					.findDrawableByLayerId(android.R.id.secondaryProgress);
			Drawable d3 = ld.findDrawableByLayerId(android.R.id.background);

			d1.setColorFilter(color, PorterDuff.Mode.SRC_IN);
			d3.setColorFilter(colorseconder, PorterDuff.Mode.SRC_IN);
			d2.setColorFilter(colorbackground, PorterDuff.Mode.SRC_IN);

		}

		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			// percent is 0..100 and Duration is in milliseconds; the secondary progress is
			// converted to seconds to match the bar, e.g. 50% of 240000 ms gives 120.
			seek.setSecondaryProgress((int) ((float) percent / 100.0 * (Duration / 1000)));

			Log.i("progress", "" + (int) ((float) percent / 100.0 * (Duration / 1000)));
		}

		@Override
		public void onSeekComplete(MediaPlayer mp) {

		}

		@Override
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

		}

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			System.out.print(what);
			System.out.print(extra);
			// Errors 261 and -38 stop and reset the player only outside mode 1; mode 1 is handled
			// by the full restart below.
			if (what == 261 || what == -38) {
				if (mode != 1) {
					mp.stop();
					mp.reset();
				}

			}
			if (what == 261 && mode == 2) {

			}
			
			if (what == 261 || what == -38) {
				if (mode != 1) {

					whaterror = 261;
					// The error overlay is added only when the network check fails; with a network
					// the player is just stopped and reset.
					if (!CheckStateNetwork()) {
						modeerr = 2;
						m.pause();
						added = true;
						RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(
								LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

						try {
							// addView is wrapped because errorholder may already have a parent
							// from an earlier error, which would throw.
							addView(errorholder, tlp);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						errorholder.setVisibility(View.VISIBLE);
					}

					mp.stop();
					mp.reset();
				}

			}

			// In mode 1 any error drops the player and reloads the same url and title, unless
			// playback is on a cast device.
			if (mode == 1) {
				try {
					mp.stop();
					mp.reset();
				}

				catch (Exception ex) {
				}
				m = null;
				mShowing = false;
				if (!(mCastManager != null && mCastManager.isConnected())) {
					SetUrl(url, tit);
				}

			}

			// Returning true marks the error as handled, so MediaPlayer does not also call
			// onCompletion.
			return true;
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			comp = true;
			complete = true;

			// Single-item looping restarts from 0; on a cast session the remote media is reloaded
			// instead of restarting the local player.
			if (looping) {
				if (mCastManager != null && mCastManager.isConnected()) {
					loadRemoteMedia(0, true);
				}

				else {

					mp.start();
				}

			} else {
				// When the playlist loops and its end was reached, playback jumps back to the
				// first entry's IdVedio and the end flag is cleared before the next block runs.
				if (loopplaylist) {
					if (fineshplaylist) {
						SeekTrack(0);
						SetIdVedio(Array.get(0).get("IdVedio"),
								res, hight);
						fineshplaylist = false;
					}

				}

				else {
					pause.setImageResource(R.drawable.repeat_new);
					show();
				}

			}

			// Advancing to the next track depends on loadbuitin; with loopplaylist it happens only
			// while the end has not been reached, otherwise only when not looping.
			if (loopplaylist) {
				if (fineshplaylist == false) {
					if (loadbuitin) {
						NextTrack();

					}

				}
			}

			else {
				if (loadbuitin) {
					if (!looping) {
						NextTrack();
					}

				}
			}

			// The listener is told last, after the state flags and any track change are already
			// set.
			if (pl != null) {
				pl.OnComplete(idvedio, mp);
			}
			
		}

		@Override
		public void onClick(View button) {
			if (button.getId() == R.id.pause) {
				Playpuaseupdatde();
			}

			else if (button.getId() == R.id.fullscreen) {
				fromuserv = true;
				if (playFullScreen) {
					ToggleFull();
				} else if (af != null)

				{
					if (isFull) {
						full.setBackgroundResource(R.drawable.selfulls);
					} else {
						full.setBackgroundResource(R.drawable.selfulls);
					}

					af.OnFullScreen(isFull, null, fromuserv);

					// Flips isFull after the callback, so af.OnFullScreen receives the state
					// before the toggle.
					isFull = isFull ? false : true;

				}

			}

			else if (button.getId() == R.id.hd_bt) {
				if (popuphd.getVisibility() == View.GONE) {
					if (loadurl) {
						// The list of resolutions is pruned once per source in mode 2; bbr stops
						// repeat pruning.
						if (mode == 2 && !bbr) {
							RemoveUnnessaryRelution();
						}

						popuphd.setVisibility(View.VISIBLE);
						SelectReslution(resl, false, false);
					}

				} else {
					popuphd.setVisibility(View.GONE);
				}

			}

			else if (button.getId() == R.id.hd_bt_holder) {
				if (popuphd.getVisibility() == View.GONE) {
					if (loadurl) {
						if (mode == 2 && !bbr) {
							RemoveUnnessaryRelution();
						}
						popuphd.setVisibility(View.VISIBLE);
						SelectReslution(resl, false, false);

					}

				} else {
					popuphd.setVisibility(View.GONE);
				}

			}

			else if (button.getId() == R.id.hd_1080) {
				SelectReslution(1080, true, true);
				button.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) button;

			}

			else if (button.getId() == R.id.hd_2080) {
				SelectReslution(2080, true, true);
				button.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) button;

			}

			else if (button.getId() == R.id.hd_720) {
				SelectReslution(720, true, true);
				button.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) button;

			}

			else if (button.getId() == R.id.hd_480) {
				SelectReslution(480, true, true);
				button.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) button;

			}

			else if (button.getId() == R.id.hd_360) {
				SelectReslution(360, true, true);
				button.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) button;

			}

			else if (button.getId() == R.id.hd_240) {
				SelectReslution(240, true, true);
				button.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) button;

			}

			else if (button.getId() == R.id.hd_144) {
				SelectReslution(144, true, true);
				button.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) button;

			}

		}

		/**
		 * Maps a height to the container it is stored in (144 and 240 as 3gp, 360 to 1080 as mp4)
		 * and returns the first entry in urls matching both, or null. Any other height, 2080
		 * included, asks for an empty extension. Also records res in resl as a side effect.
		 */
		private YoutubeItem GetUrlRes(int res) {
			resl = res;
			String r = "";
			switch (res) {
			case 144:
				r = "3gp";
				break;

			case 240:
				r = "3gp";
				break;

			case 360:
				r = "mp4";
				break;

			case 480:
				r = "mp4";
				break;

			case 720:
				r = "mp4";
				break;

			case 1080:
				r = "mp4";
				break;

			default:
				r = "";

			}

			YoutubeItem item = null;
			for (int h = 0; h < urls.size(); h++) {

				Log.d("res",
						urls.get(h).hight_vedio + ","
								+ urls.get(h).Extention);

				if (urls.get(h).hight_vedio == res
						&& urls.get(h).Extention.equals(r)) {
					item = urls.get(h);
					break;
				} else {
					item = null;

				}

			}

			return item;

		}

		/**
		 * Steps down from the requested height to the highest one whose button is still visible;
		 * if none is visible, h is returned unchanged. For 1080 the step-down starts only when
		 * 1080 itself is hidden.
		 */
		int selectHightest(int h) {
			if (h == 1080) {
				if (hd_1080.getVisibility() == View.GONE) {
					if (hd_720.getVisibility() != View.GONE) {
						h = 720;

					} else if (hd_480.getVisibility() != View.GONE) {
						h = 480;
					} else if (hd_360.getVisibility() != View.GONE) {
						h = 360;

					} else if (hd_240.getVisibility() != View.GONE) {
						h = 240;
					}

					else if (hd_144.getVisibility() != View.GONE) {
						h = 144;

					}

				}

			} else if (h == 720) {
				if (hd_720.getVisibility() != View.GONE) {
					h = 720;

				} else if (hd_480.getVisibility() != View.GONE) {
					h = 480;

				} else if (hd_360.getVisibility() != View.GONE) {
					h = 360;

				} else if (hd_240.getVisibility() != View.GONE) {
					h = 240;
				}

				else if (hd_144.getVisibility() != View.GONE) {
					h = 144;

				}

			}

			else if (h == 480) {
				if (hd_480.getVisibility() != View.GONE) {
					h = 480;

				} else if (hd_360.getVisibility() != View.GONE) {
					h = 360;

				} else if (hd_240.getVisibility() != View.GONE) {
					h = 240;
				}

				else if (hd_144.getVisibility() != View.GONE) {
					h = 144;

				}

			} else if (h == 360) {
				if (hd_360.getVisibility() != View.GONE) {
					h = 360;

				} else if (hd_240.getVisibility() != View.GONE) {
					h = 240;
				}

				else if (hd_144.getVisibility() != View.GONE) {
					h = 144;

				}

			} else if (h == 240) {
				if (hd_240.getVisibility() != View.GONE) {
					h = 240;
				}

				else if (hd_144.getVisibility() != View.GONE) {
					h = 144;

				}

			}

			else if (h == 144) {
				if (hd_144.getVisibility() != View.GONE) {
					h = 144;

				}

			}

			return h;

		}

		/**
		 * Hides each resolution button with no matching entry in urls, then tells the listener
		 * which urls remain. Every GetUrlRes call overwrites resl, so it ends at 2080.
		 */
		public void RemoveUnnessaryRelution() {

			try {
				if (GetUrlRes(144) == null) {

					hd_144.setVisibility(View.GONE);

				}

				if (GetUrlRes(240) == null) {

					hd_240.setVisibility(View.GONE);

				}

				if (GetUrlRes(360) == null) {

					hd_360.setVisibility(View.GONE);
				}

				if (GetUrlRes(480) == null) {
					hd_480.setVisibility(View.GONE);
				}

				if (GetUrlRes(720) == null) {
					hd_720.setVisibility(View.GONE);

				}

				if (GetUrlRes(1080) == null) {
					hd_1080.setVisibility(View.GONE);

				}

				if (GetUrlRes(2080) == null) {
					hd_2080.setVisibility(View.GONE);

				}

			} catch (Exception ex) {

			}

			if (pl != null) {
				pl.OnresAvilable(urls, this);
			}

			bbr = true;

		}

		public void RemoveUnnessaryRelutionMenu(PopupMenu popup) {

			// Menu variant: entries come from the player's own Fillpopup, and bbr is set so button
			// pruning is skipped afterwards.
			playerView.getMediaplayer().Fillpopup(popup);

			bbr = true;

		}
	}

}
