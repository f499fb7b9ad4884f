/*
 * Adapts channel rows, each a map of string fields, into list_row_channels views for a staggered
 * grid, caching each row's child views in a ViewHolder stored as the view's tag. Pages are
 * appended through SetData and a trailing loading row is toggled with ShowIndecator; that row uses
 * the ll layout and a String tag, so it is never reused for a data row. Each data row gets a
 * random but per-position stable image height, a Glide-loaded picture, and a subscribe button that
 * calls utls.SubcribeChannel on an Operation thread and records the returned id under idsubcribe.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.bumptech.glide.Glide;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.google.android.youtube.player.YouTubeInitializationResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class AdabtrChannels extends BaseAdapter implements
		View.OnClickListener, utls.ActivityListen {

	private Activity activity;
	ArrayList<HashMap<String, String>> data;
	private static LayoutInflater inflater = null;
	public ImageLoaderVolley imageLoader;
	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
	MenuItem refreshitem;
	boolean showin = false;
	boolean LoadComplete = false;
	boolean Loadview = false;
	HashMap<String, String> song = new HashMap<String, String>();
	HashMap<String, String> song1 = new HashMap<String, String>();

	private Typeface robotBold;
	private String type;
	private HashMap<String, String> prev;
	private FragmentManager fr;

	private int frame;
	RelativeLayout lastview = null;
	/**
	 * Read each time a row is bound; rows bound before setOnItemClickListener keep no row click
	 * handler until they are bound again.
	 */
	private StaggeredGridView.OnItemClickListener onItemClickListener;
	utls.ActivityListen activty;
	private channelsDatabase databaseBook;

	public void SetfragmentManegar(FragmentManager _fr) {
		fr = _fr;
	}

	public void Setrefreshitem(MenuItem _item) {
		refreshitem = _item;
	}

	public void Clear() {
		data.clear();
	}

	public void SetData(List<HashMap<String, String>> _data) {
		// A null page marks the end of loading, which stops ShowIndecator(true) from appending; a
		// non-null page is appended and reopens loading.
		LoadComplete = true;
		if (_data != null) {
			LoadComplete = false;
			for (HashMap<String, String> s : _data)
				data.add(s);
		}
		notifyDataSetChanged();
	}

	public AdabtrChannels(Context con, Activity a,
						  ArrayList<HashMap<String, String>> d, int _frame, String type) {
		this.activity = a;
		this.data = d;
		this.type = type;
		this.frame = _frame;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The activity passed in must be a FragmentActivity, or this cast throws
		// ClassCastException.
		imageLoader = ImageLoaderVolley.getImageLoader((FragmentActivity) a,
				a.getResources());
		activty = this;
		robotBold = Typeface.createFromAsset(con.getAssets(),
				"Roboto-Bold.ttf");
		databaseBook = new channelsDatabase(activity);

	}

	public int getCount() {
		return data.size();
	}

	public HashMap<String, String> getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public void ShowIndecator(boolean i) {
		if (i && (LoadComplete == false)) {

			HashMap<String, String> h = new HashMap<String, String>();
			h.put("State", "Show");
			data.add(h);
			showin = i;
			notifyDataSetChanged();
		} else {
			// Hiding removes the last row whenever more than one row exists, without checking that
			// it is the placeholder, so it may only be called while a placeholder is last; a
			// single-row list is never emptied.
			if (data.size() > 1) {
				data.remove(data.size() - 1);
				notifyDataSetChanged();
			}

		}
	}

	/**
	 * Holds one row's child views so getView looks them up once per inflated view; getView fills
	 * its slots by position, not by name.
	 */
	public static class ViewHolder {

		public final ImageView imguser;
		public final DynamicHeightImageView imageHolder;
		public final ImageView cn;

		public final ProgressBar pr;
		public final TextView title;
		public final TextView duration;
		public final TextView numviews;
		public final TextView publish;
		public final TextView likes;
		public final TextView artist;
		private RatingBar ratebar;

		public ViewHolder(ImageView imguser,
						  DynamicHeightImageView imageHolder, ImageView cn, ProgressBar pr,
						  TextView title, TextView duration, TextView numviews,
						  TextView publish, TextView likes, TextView artist,
						  RatingBar ratebar) {
			this.imguser = imguser;
			this.imageHolder = imageHolder;
			this.cn = cn;

			this.ratebar = ratebar;
			this.pr = pr;
			this.title = title;
			this.duration = duration;
			this.numviews = numviews;
			this.publish = publish;
			this.likes = likes;
			this.artist = artist;

		}

	}

	int pos;

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		boolean newView = false;

		song = data.get(position);

		// The placeholder is inflated fresh each time and tagged with the String show, which is
		// how recycled placeholders are recognized below.
		if (song.get("State") == "Show") {
			vi = inflater.inflate(R.layout.ll, null);
			showin = true;
			vi.setTag("show");
		} else {
			// A recycled view tagged with a String is a placeholder; dropping it forces a new
			// channel row, since its tag holds no ViewHolder.
			if (vi != null) {
				Object tag = vi.getTag();
				if (tag instanceof String) {
					vi = null;
					showin = false;
				}
			}
			ViewHolder holder = null;
			Object obj = null;
			if (vi == null) {
				vi = inflater
						.inflate(R.layout.list_row_channels, null, false);

				TextView title = (TextView) vi.findViewById(R.id.title);
				TextView artist = (TextView) vi.findViewById(R.id.artist);

				TextView numvedio = (TextView) vi.findViewById(R.id.numviews);
				TextView numsubcriber = (TextView) vi
						.findViewById(R.id.liketext);

				DynamicHeightImageView th = (DynamicHeightImageView) vi
						.findViewById(R.id.list_image);

				ImageView clickView = (ImageView) vi.findViewById(R.id.Img_clic);
				ImageView imageBack = (ImageView) vi.findViewById(R.id.Img_clic1);
				TextView summry = (TextView) vi.findViewById(R.id.summry);

				// Slots are filled by position, so fields do not match their names: imguser is the
				// Img_clic1 subscribe button, duration the subscriber count text, numviews the
				// video count, likes the summary text, and cn, pr, publish and ratebar stay null.
				holder = new ViewHolder(imageBack, th, null, null, title,
						numsubcriber, numvedio, null, summry, artist, null);

				vi.setTag(holder);

			}

			pos = position;

			// newView is never set to true, so the holder is always read back from the tag: the
			// one just stored for a new view, or the one kept on a recycled view.
			if (!newView && (vi != null)) {
				obj = vi.getTag();
				if (obj instanceof ViewHolder)
					holder = (ViewHolder) obj;

			}

			if (holder != null) {

				if (holder.imguser != null) {
					// Re-tagged on each bind so a recycled button reports the row it now shows,
					// not the one it was created for.
					holder.imguser.setTag(new Integer(pos));

					// A non-null "idsubcribe" means the row is already subscribed; it shows the
					// check icon and loses any click handler of a reused view.
					if (song.get("idsubcribe") != null) {
						holder.imguser.setImageResource(R.drawable.check_alt_24);
						holder.imguser.setOnClickListener(null);
					} else {
						holder.imguser.setImageResource(R.drawable.ic_menu_btn_add);
						// channel of the row this button belongs to
						final String channelId = song.get("channelId");
						holder.imguser.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(final View v) {

								// The index passed on is the button's tag, the row's position in
								// data.
								new Operation()
										.execute(channelId, (ImageView) v,
												((Integer) v.getTag()).intValue());

							}
						});
					}
				}

				if (holder.cn != null) {

					if (Loadview)
						holder.cn.setTag(new Integer(pos));
					else
						holder.cn.setTag(new Integer(pos));
					holder.cn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					});
					holder.cn.setVisibility(View.GONE);
				}

				if (holder.title != null) {
					holder.title.setText(song.get("title"));

				}

				if (holder.artist != null) {

					holder.artist.setText("By: " + song.get("author"));

					holder.artist.setTypeface(robotBold);
				}
				if (holder.duration != null) {
					holder.duration.setText(song.get("subscriberCount"));

					holder.duration.setTypeface(robotBold);
				}
				if (holder.numviews != null) {

					holder.numviews.setText(song.get("videoCount") + " videos");
				}

				if (holder.imageHolder != null) {

					// The ratio comes from the static per-position cache, so a row keeps the same
					// image height when it is scrolled away and back.
					final double positionHeight = getPositionRatio(position);
					holder.imageHolder.setHeightRatio(positionHeight);

					Glide.load(song.get("img")).into(holder.imageHolder, 1);
				}

				if (holder.likes != null) {
					holder.likes.setText(song.get("summary"));

					holder.likes.setTypeface(robotBold);
				}

			}
			final View ov = vi;

			if (onItemClickListener != null) {
				// The handler captures this bind's view and position and passes the listener a
				// null parent and id 0.
				ov.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (onItemClickListener != null) {
							onItemClickListener.onItemClick(null, ov, position,
									0);
						}
					}
				});
			}
		}
		return vi;
	}

	public void setOnItemClickListener(StaggeredGridView.OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	/**
	 * Fades in over 1500 ms while sliding over 500 ms from one own width to the left into place;
	 * only the set is started on panel.
	 */
	public static void setLayoutAnim_slidedownfromtop(final View panel,
													  Context con) {
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(1500);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(500);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.25f);
		panel.startAnimation(set);

	}

	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = activity.getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	void Checkplayer(Intent i) {

		// A null intent does nothing; a resolvable one starts with request code 1, otherwise the
		// YouTube service-missing dialog is shown with request code 2.
		if (i != null) {
			if (canResolveIntent(i)) {
				activity.startActivityForResult(i, REQ_START_STANDALONE_PLAYER);
			} else {
				YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(
						activity, REQ_RESOLVE_SERVICE_MISSING).show();
			}
		}
	}

	/**
	 * Static, so ratios are shared by every adapter of this class for the process's life; 0.0 from
	 * the lookup means no ratio yet, since generated ones are at least 1.0.
	 */
	private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<Double>();
	private Random mRandom;

	/**
	 * Returns a new ARGB_8888 bitmap of the same size with corners rounded by a 12 pixel radius;
	 * the input bitmap is only read.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = 12;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps source pixels only where the opaque rounded rectangle was drawn, leaving
		// the corners transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	void addFragmentToStack(HashMap<String, String> f) {

		// s is passed to the fragment as its mode, and fr must already be set by
		// SetfragmentManegar; adding to the back stack lets Back restore the previous fragment.
		String s = (type == "SearchChanel" || type == "LoadRelateds") ? "LoadRelateds" : "LoadRelated";
		Fragment newFragment = ListYoutubeSearch
				.newInstance("http://gdata.youtube.com/feeds/api/videos/"
								+ f.get("Id") + "/related?", s, f, fr, "Related Vedio",
						frame);

		FragmentTransaction ft = fr.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit,
				R.anim.fragment_slide_right_enter,
				R.anim.fragment_slide_right_exit);
		ft.replace(frame, newFragment);
		ft.addToBackStack(null);
		ft.commit();

	}

	/**
	 * getView treats this State=First row as a data row, since only State=Show selects the
	 * placeholder layout; nothing calls notifyDataSetChanged here.
	 */
	public void LoadView(HashMap<String, String> data1) {
		HashMap<String, String> h = new HashMap<String, String>();
		h.put("State", "First");
		data.add(h);
		Loadview = true;
		prev = data1;

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void OnFinshWork(String msg, String data) {

	}

	/**
	 * Borrows AsyncTask names on a plain Thread: execute stores the arguments and starts the
	 * thread, and run calls doInBackground then onPostExecute, both on that worker thread, so
	 * onPostExecute must not touch views. A Thread can be started only once, so each click creates
	 * a new Operation.
	 */
	private class Operation extends java.lang.Thread {
		private String string;
		private int pos;
		private ImageView img;

		protected Boolean doInBackground(final String... params) {
			return utls.SubcribeChannel(activity, "", "",
					params[0],
					new utls.ActivityListen() {

						@Override
						public void OnFinshWork(final String msg,
												String datas) {

							// pos here is this Operation's own field, the row index taken from the
							// button tag, and data is the adapter's list; the index must still be
							// valid when the callback runs, and the check icon appears only when
							// the row is next bound.
							data.get(pos).put("idsubcribe", datas);
						}
					});

		}

		public void execute(String id, ImageView img, int pos) {
			this.string = id;
			this.pos = pos;
			this.img = img;

			this.start();
		}

		@Override
		public void run() {
			onPostExecute(doInBackground(string));

		}

		protected void onPostExecute(Boolean result) {

		}

	}

	private double getPositionRatio(final int position) {
		double ratio = sPositionHeightRatios.get(position, 0.0);
		// if not yet done generate and stash the columns height
		if (ratio == 0) {
			ratio = getRandomHeightRatio();
			sPositionHeightRatios.append(position, ratio);

		}
		return ratio;
	}

	private double getRandomHeightRatio() {
		if (mRandom == null)
			mRandom = new Random();
		// For example, nextDouble() of 0.3 gives 0.15 + 1.0 = 1.15.
		return (mRandom.nextDouble() / 2.0) + 1.0; // height will be 1.0 - 1.5
		// the width
	}

	private int getRandom() {
		return mRandom.nextInt(2) + 1;
	}

	public void onLowMemory() {

	}

}
