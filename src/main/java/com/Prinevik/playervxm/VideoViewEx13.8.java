package com.Prinevik.playervxm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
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

@SuppressWarnings("deprecation")
public class VideoViewEx13 extends RelativeLayout implements View.OnTouchListener,
		CashingVedio.CashingListen, GestureDetector.OnGestureListener,
		View.OnClickListener,GridFragmentVedio.LoadListener,GestureDetector.OnDoubleTapListener {
	private VideoViewCustom playerView;
	private boolean loopplaylist = false;
	public boolean fineshplaylist;
	private boolean loadbuitin, loadurl;
	private ActionFull af;
	private TextView timer;
	private String url;
	private String tit;
	private boolean frmurl = false;
	private boolean isFull = false;
	private View errorholder;
	Playerlestiner pl;
	public TextView hd_144, hd_2080;
	private View popuphd;
	private ImageButton pause;
	public ImageButton full;
	SeekBar seek;
	public ProgressBar waiting;
	private boolean user = false;
	private subtitles sitesList;
	String Mode = "Default";
	private TextView lastview;
	private int hight;
	private boolean mShowing, playFullScreen = true,fromuserv;
	boolean looping = false;
	public boolean usenewplayer ;
	int mode = 1;
	private int modeerr;
	public int colorseconder = Color.GRAY;
	public boolean complete;
	public int colorbackground = Color.WHITE;
	public  MediaPlayer m;
	private List<YoutubeItem> urls;
	public String idvedio;
	public ArrayList<HashMap<String, String>> Array;
	private Context context;
	public  VideoCastManager mCastManager;
	public boolean vitamo;
	private String res;
	private boolean added;
	public boolean start;
	public int whaterror;
	public boolean puaseload=false;

	/*
	 * Handles seek bar, buffering, error, completion, click and
	 * resolution-selection events for the player.
	 */
	public class VideoMediaController implements SeekBar.OnSeekBarChangeListener,
			MediaPlayer.OnBufferingUpdateListener,
			MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
			MediaPlayer.OnVideoSizeChangedListener,
			MediaPlayer.OnSeekCompleteListener, View.OnClickListener,
			MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener {
		int progr = 0;
		private final  Handler mhnd = new Handler() {
			@Override
			public void handleMessage(final Message msg) {
				// The message's what field carries the time value passed to getTimeFormat.
				timer.setText(getTimeFormat(msg.what));
			}
		};
		private int Duration;
		boolean comp = true;
		private boolean bbr;
		private TextView hd_1080, hd_720, hd_480, hd_360, hd_240;
		private TextView title;
		private Context context;
		Runnable runs;
		private int resl;

		private void changeColorSppinar(int newColor, int iconres,
				ImageView img) {

			new ColorDrawable(newColor);

			Drawable bottomDrawable = context.getResources()
					.getDrawable(iconres);
			bottomDrawable.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);

			img.setImageDrawable(bottomDrawable);

		}

		@Override
		public void onProgressChanged(final SeekBar seekBar,
				final int progress, final boolean fromUser) {

			// Reacts only to user drags, and only when there is a local player or a connected cast
			// session to seek.
			if (fromUser && !vitamo
					&& (m != null || mCastManager != null
							&& mCastManager.isConnected())) {
				try {

					if (Mode == "popup" || isFull
							|| usenewplayer) {
						timer.setText(getTimeFormat(progress));

					} else {

						// Only the latest drag position is shown. Each move cancels the pending
						// label update, so the label changes 200 ms after the last move.
						if (runs != null) {
							mhnd.removeCallbacks(runs);
						}
						// Update the time label shortly after dragging settles
						runs = new Runnable() {

							@Override
							public void run() {
								timer.setText(getTimeFormat(progress));

							}
						};
						mhnd.postDelayed(runs, 200);

					}
					progr = progress;
					if (frmurl) {
						// When frmurl is set, the player seeks live while the thumb moves.
						// Otherwise it seeks only once, when tracking stops.
						m.seekTo(progr * 1000);

					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}
		}

		@Override
		public void onStartTrackingTouch(final SeekBar seekBar) {
			if (!vitamo
					&& (m != null || mCastManager != null
							&& mCastManager.isConnected())) {
				// The seek bar works in whole seconds. Progress values are turned back into
				// milliseconds with * 1000 when seeking.
				seekBar.setMax(playerView.getDuration() / 1000);

				try {
					waiting.setVisibility(View.GONE);
					// The local player is paused during the drag unless frmurl is set.
					// onStopTrackingTouch resumes it through Playpuaseupdatde under the same
					// condition.
					if (frmurl != true)
						m.pause();
					title.setFocusable(false);

				} catch (Exception e) {

				}
				user = true;
			}
			// Set whether or not the drag is accepted. It is cleared at the end of
			// onStopTrackingTouch, even when that method throws.
			puaseload=true;
		}

		@Override
		public void onStopTrackingTouch(final SeekBar seekBar) {

			try {
				if (sitesList != null) {
					sitesList.resete();
				}
				if (!vitamo
						&& (m != null || mCastManager != null
								&& mCastManager.isConnected())) {

					if (mCastManager != null
							&& mCastManager.isConnected()) {
						mCastManager
								.seek(progr * 1000);
					} else {
						m.seekTo(progr * 1000);
					}

					user = false;

					pause.setVisibility(View.VISIBLE);
					if(frmurl!=true)Playpuaseupdatde();
					title.setFocusable(true);
				}

			} catch (Exception e) {
			}
			puaseload=false;
		}

		public Drawable Filter(int id, int col) {
			Drawable drawable1 = context.getResources()
					.getDrawable(id);
			drawable1.setColorFilter(col,
					PorterDuff.Mode.SRC_IN);
			return drawable1;
		}

		public void setProgressBarColor(SeekBar progressBar, int newColor) {
			// The progress layer takes newColor, the background layer takes colorseconder, and the
			// secondary progress layer takes colorbackground.
			LayerDrawable ld = (LayerDrawable) progressBar.getProgressDrawable();
			Drawable d1 = ld.findDrawableByLayerId(android.R.id.progress);
			Drawable d2 = ld.findDrawableByLayerId(android.R.id.secondaryProgress);
			Drawable d3= ld.findDrawableByLayerId(android.R.id.background);
			d1.setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
			d3.setColorFilter(colorseconder, PorterDuff.Mode.SRC_IN);
			d2.setColorFilter(colorbackground, PorterDuff.Mode.SRC_IN);
		}

		@Override
		public void onSeekComplete(final MediaPlayer mp) {

		}

		@Override
		public void onVideoSizeChanged(final MediaPlayer mp, final int width,
				final int height) {

		}

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			System.out.print(what);
			System.out.print(extra);
			// Outside mode 1, these two error codes stop and reset the player before anything
			// else.
			if ((what == -38 || what == 261) && mode != 1) {

				mp.stop();
				mp.reset();
			}
			if (what == 261 && mode == 2) {
			}
			// The same codes record whaterror and, when the network check fails, add the error
			// overlay over the whole view. Returning true marks the error as handled, so
			// MediaPlayer does not go on to call onCompletion.
			if ((what == -38 || what == 261) && mode != 1) {
				whaterror=261;
				if (!CheckStateNetwork()) {
					modeerr=2;
					m.pause();
					added=true;
					RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT);

					try {
						// addView throws if errorholder already has a parent. The exception is
						// caught so the overlay can still be made visible.
						addView(errorholder, tlp);
					} catch (Exception e) {
						e.printStackTrace();
					}
					errorholder.setVisibility(VISIBLE);

				}
				mp.stop();
				mp.reset();

				return true;
			}
			// In mode 1 the player is dropped and the current url is loaded again, unless a cast
			// session is connected.
			if (mode == 1) {
				try {
					mp.stop();
					mp.reset();
				} catch (Exception e) {
				}
				m = null;
				mShowing = false;
				if (mCastManager == null|| !mCastManager.isConnected()) {
					SetUrl(url, tit);
				}
				return true;
			}
			return true;
		}

		@Override
		public void onCompletion(MediaPlayer mp) 
		{
			// Both flags are set before any looping or next-track logic runs. The listener is
			// always notified last, whichever branch ran.
			comp = true;complete=true;
			if(looping){
				if(mCastManager != null && mCastManager.isConnected())
				{loadRemoteMedia(0, true); 
				} else{ 
					
					mp.start();}
			}
			else 
			if(loopplaylist)
			{
				// With playlist looping, reaching the end of the list jumps back to the first
				// entry's IdVedio and clears fineshplaylist.
				if(fineshplaylist){
					SeekTrack(0);
					SetIdVedio(Array.get(0).get("IdVedio"), res, hight);
					fineshplaylist=false;
				}
			}else{
				pause.setImageResource(R.drawable.repeat_new);
				show();
			}
			if (loopplaylist) {
				
				// When built-in loading is on, the next track is only advanced while the playlist
				// is not finished, or when single-item looping is off.
				if (!fineshplaylist&& loadbuitin) {
					NextTrack();
				}
			} else {
				if (loadbuitin&&!looping) {
					NextTrack();
				}
				}
			if (pl != null)
				pl.OnComplete(idvedio,mp);
		}

		@Override
		public void onBufferingUpdate(final MediaPlayer mp, final int percent) {
			// Buffered position in seconds, so it matches the seek bar's max. Duration is divided
			// by 1000 first with integer division, so 50 percent of 120500 ms gives 0.5 * 120 =
			// 60.
			seek.setSecondaryProgress((int) (((float) percent / 100.0 * (Duration / 1000))));
			Log.i("progress",
					""
							+ (int) (((float) percent / 100.0 * (Duration / 1000))));
		}

		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.pause) {
				Playpuaseupdatde();

			} else
			if (view.getId() == R.id.fullscreen) {
				fromuserv=true;
				if (playFullScreen) {
					ToggleFull();
					return;
				} else if (af != null) {
					if (isFull) {
						full.setBackgroundResource(R.drawable.selfulls);
					} else {
						full.setBackgroundResource(R.drawable.selfulls);
					}
					af.OnFullScreen(isFull, m,fromuserv);
					// The callback receives the state from before the toggle. isFull flips only
					// after OnFullScreen returns.
					isFull = (!isFull) ? true : false;

				}
			} else if (view.getId() == R.id.hd_bt|| view.getId() == R.id.hd_bt_holder) {
				if (popuphd.getVisibility() == GONE) {
					if (loadurl) {
						// Unavailable resolutions are hidden only once per controller, because bbr
						// is set by RemoveUnnessaryRelution.
						if (mode == 2 && !bbr)
							RemoveUnnessaryRelution();
						popuphd.setVisibility(VISIBLE);
						SelectReslution(resl, false,false);

					}
				} else
					popuphd.setVisibility(GONE);
			} else
			if (view.getId() == R.id.hd_1080) {
				SelectReslution(1080, true,true);
				view.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) view;

			} else if (view.getId() == R.id.hd_2080) {
				SelectReslution(2080, true,true);
				view.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) view;

			} else if (view.getId() == R.id.hd_720) {
				SelectReslution(720, true,true);
				view.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) view;
			} else if (view.getId() == R.id.hd_480) {
				SelectReslution(480, true,true);
				view.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) view;
			} else if (view.getId() == R.id.hd_360) {
				SelectReslution(360, true,true);
				view.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) view;
			} else if (view.getId() == R.id.hd_240) {
				SelectReslution(240, true,true);
				view.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) view;
			} else if (view.getId() == R.id.hd_144) {
				SelectReslution(144, true,true);
				view.setBackgroundResource(R.drawable.abc_list_pressed_holo_light);
				lastview = (TextView) view;
			}
		}

		/**
		 * This has a side effect: it records res in resl even when nothing matches. 144 and 240
		 * match only 3gp items, and 360 to 1080 match only mp4. It returns the first matching
		 * item, or null.
		 */
		private YoutubeItem GetUrlRes(int res) {
			resl = res;
			String r = "";
			switch (res) {
			case 144:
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
			}

			for (int h = 0; h < urls.size(); h++) {
				Log.d("res", urls.get(h).hight_vedio + ","
						+ urls.get(h).Extention);
				if (urls.get(h).hight_vedio == res
						&& urls.get(h).Extention.equals(r))
					return urls.get(h);

			}
			return null;
		}

		/**
		 * Steps down from the requested height to the highest resolution button that is still
		 * visible. If no lower button is visible, or h is not one of the listed heights, h is
		 * returned unchanged.
		 */
		int selectHightest(int h) {
			if (h == 1080) {
				if (hd_1080.getVisibility() == GONE) {
					if (hd_720.getVisibility() != GONE) // 720
					{

						h = 720;
					} else if (hd_480.getVisibility() != GONE) // 480
					{
						h = 480;

					} else if (hd_360.getVisibility() != GONE) // 360
					{
						h = 360;

					} else if (hd_240.getVisibility() != GONE) // 240
					{
						h = 240;
					} else

					if (hd_144.getVisibility() != GONE) // 144
					{
						h = 144;
					}
				}
			} else if (h == 720) {
				if (hd_720.getVisibility() != GONE) // 720
				{
					h = 720;
				} else if (hd_480.getVisibility() != GONE) // 480
				{
					h = 480;

				} else if (hd_360.getVisibility() != GONE) // 360
				{
					h = 360;

				} else if (hd_240.getVisibility() != GONE) // 240
				{
					h = 240;
				} else

				if (hd_144.getVisibility() != GONE) // 144
				{
					h = 144;
				}

			} else if (h == 480) {
				if (hd_480.getVisibility() != GONE) // 480
				{
					h = 480;

				} else if (hd_360.getVisibility() != GONE) // 360
				{
					h = 360;

				} else if (hd_240.getVisibility() != GONE) // 240
				{
					h = 240;
				} else

				if (hd_144.getVisibility() != GONE) // 144
				{
					h = 144;
				}
			} else if (h == 360) {
				if (hd_360.getVisibility() != GONE) // 360
				{
					h = 360;

				} else if (hd_240.getVisibility() != GONE) // 240
				{
					h = 240;
				} else

				if (hd_144.getVisibility() != GONE) // 144
				{
					h = 144;
				}
			} else if (h == 240) {
				if (hd_240.getVisibility() != GONE) // 240
				{
					h = 240;
				} else

				if (hd_144.getVisibility() != GONE) // 144
				{
					h = 144;
				}
			} else if (h == 144) {
				if (hd_144.getVisibility() != GONE) // 144
				{
					h = 144;
				}
			}
			return h;
		}

		/**
		 * Hides each resolution button that has no matching stream in urls. Any exception stops
		 * the hiding partway, but the listener is still notified and bbr is still set.
		 */
		public void RemoveUnnessaryRelution() {
			try {
				if (GetUrlRes(144) == null)
					hd_144.setVisibility(GONE);
				if (GetUrlRes(240) == null)
					hd_240.setVisibility(GONE);
				if (GetUrlRes(360) == null)
					hd_360.setVisibility(GONE);
				if (GetUrlRes(480) == null)
					hd_480.setVisibility(GONE);
				if (GetUrlRes(720) == null)
					hd_720.setVisibility(GONE);
				if (GetUrlRes(1080) == null)
					hd_1080.setVisibility(GONE);
				if (GetUrlRes(2080) == null)
					hd_2080.setVisibility(GONE);
			} catch (Exception e) {
			}
			if (pl != null)
				pl.OnresAvilable(urls, VideoMediaController.this);
			bbr = true;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
		}

		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			return false;
		}
	}
}
