/*
 * Adapts a list of channel rows, each a map of string fields, into list_row_channels views with
 * bold Roboto text and a thumbnail handed to ImageLoaderEx. Callers append pages with SetData,
 * which also records when loading has ended, and toggle a trailing placeholder row with
 * ShowIndecator; getView renders that row with the ll layout. SetfragmentManegar must be called
 * before addFragmentToStack, which swaps a related-videos fragment into the container id given to
 * the constructor. Static helpers build a rounded-corner copy of a bitmap and an entrance
 * animation.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.google.android.youtube.player.YouTubeInitializationResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class AdabtrChannelinfo extends BaseAdapter implements
		View.OnClickListener {

	private Activity activity;
	/**
	 * The constructor keeps the caller's list itself, and SetData, Clear, ShowIndecator and
	 * LoadView change it in place, so the caller and this adapter see the same rows.
	 */
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so each new adapter overwrites it with an inflater from its own activity, and every
	 * instance then inflates through the newest one.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoaderEx imageLoader;
	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
	MenuItem refreshitem;
	boolean showin = false;
	/**
	 * Becomes true after SetData(null), which marks that no more pages will come; while it is true
	 * ShowIndecator(true) appends nothing.
	 */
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
		// A null page ends loading and a non-null page reopens it: 10 rows plus a 20-item page
		// give 30 rows with LoadComplete false, and a later SetData(null) keeps 30 rows but sets
		// it true.
		LoadComplete = true;
		if (_data != null) {
			LoadComplete = false;
			for (HashMap<String, String> s : _data)
				data.add(s);
		}
		notifyDataSetChanged();
	}

	public AdabtrChannelinfo(Context con, Activity a,
							 ArrayList<HashMap<String, String>> d, int _frame, String type) {
		this.activity = a;
		this.data = d;
		this.type = type;
		this.frame = _frame;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoaderEx(activity.getApplicationContext());
		// The font must be in the app assets as Roboto-Bold.ttf, or creating the adapter fails.
		robotBold = Typeface.createFromAsset(con.getAssets(),
				"Roboto-Bold.ttf");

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

	/**
	 * Showing appends a placeholder row at the end. Hiding removes the last row only when it is
	 * the placeholder, and only while more than one row exists, so a single-row list is never emptied.
	 */
	public void ShowIndecator(boolean i) {
		// Each true call while loading is still open appends one more placeholder, and each false
		// call removes at most one.
		if (i && (LoadComplete == false)) {

			HashMap<String, String> h = new HashMap<String, String>();
			h.put("State", "Show");
			data.add(h);
			showin = i;
			notifyDataSetChanged();
		} else {
			if (data.size() > 1
					&& "Show".equals(data.get(data.size() - 1).get("State"))) {
				data.remove(data.size() - 1);
				notifyDataSetChanged();
			}

		}
	}

	public static class ViewHolder {

		public final ImageView imguser;
		public final DynamicHeightImageView imageHolder;
		public final ImageView cn;
		public final ImageView pop;
		public final FrameLayout frame;

		public final ProgressBar pr;
		public final TextView title;
		public final TextView duration;
		public final TextView numviews;
		public final TextView publish;
		public final TextView likes;
		public final TextView artist;
		private RatingBar ratebar;

		public ViewHolder(ImageView imguser, DynamicHeightImageView imageHolder,
						  ImageView cn, ImageView pop, ProgressBar pr, TextView title,
						  TextView duration, TextView numviews, TextView publish,
						  TextView likes, TextView artist, RatingBar ratebar,
						  FrameLayout _frame) {
			this.imguser = imguser;
			this.imageHolder = imageHolder;
			this.cn = cn;
			this.frame = _frame;
			this.pop = pop;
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

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		song = data.get(position);
		if (convertView == null)
			vi = inflater.inflate(R.layout.list_row_channels, parent, false);

		// Placeholder rows appended by ShowIndecator get the ll layout and no field binding.
		if (song.get("State") == "Show") {
			vi = inflater.inflate(R.layout.ll, null);

		} else {
			showin = true;
			// Every data row is bound into a newly inflated list_row_channels view, so no values
			// from a recycled row carry over.
			vi = inflater.inflate(R.layout.list_row_channels, parent, false);
			showin = false;

			TextView title = (TextView) vi.findViewById(R.id.title);
			TextView artist = (TextView) vi.findViewById(R.id.artist);

			TextView numvedio = (TextView) vi.findViewById(R.id.numviews);
			TextView numsubcriber = (TextView) vi.findViewById(R.id.liketext);

			ImageView th = (ImageView) vi.findViewById(R.id.list_image);

			ImageView cn = (ImageView) vi.findViewById(R.id.Img_clic);
			ImageView imageBack = (ImageView) vi.findViewById(R.id.imageback);
			TextView summry = (TextView) vi.findViewById(R.id.summry);

			pos = position;

			if (Loadview) {
				cn.setTag(new Integer(pos));

			} else {
				cn.setTag(new Integer(pos));

			}
			cn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

			title.setText(song.get("title"));
			artist.setText("By: " + song.get("author"));

			numsubcriber.setText(song.get("subscriberCount"));
			numvedio.setText("videos: " + song.get("videoCount"));
			summry.setText(song.get("summary"));

			title.setTypeface(robotBold);
			artist.setTypeface(robotBold);
			numvedio.setTypeface(robotBold);
			numsubcriber.setTypeface(robotBold);
			summry.setTypeface(robotBold);

			imageLoader.DisplayImage(song.get("img"), th);

		}
		return vi;
	}

	/**
	 * Fades in over 1500 ms while sliding over 500 ms from one own width to the left into place;
	 * AnimationSet(true) gives both one shared interpolator, and only the set is started on panel.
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

	/**
	 * True when at least one installed activity matches the intent, queried with no extra flags.
	 */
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
	 * Static, so height ratios are shared by every adapter of this class for the life of the
	 * process, and a position keeps the same ratio each time it is asked for.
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

		// SRC_IN keeps source pixels only where the opaque rounded rectangle was drawn, so the
		// corners outside it stay transparent from the clear above, and the grey mask color never
		// reaches the output.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	void addFragmentToStack(HashMap<String, String> f) {

		// For an item whose Id is abc the related feed is requested under videos/abc/related?; s
		// is passed to the fragment as its mode, and fr must already be set by SetfragmentManegar.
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

	int pos;

	public void LoadView(HashMap<String, String> data1) {
		// Appends a row whose only key is State=First, sets Loadview and keeps data1 in prev;
		// nothing calls notifyDataSetChanged here, so the row shows at the list's next refresh.
		HashMap<String, String> h = new HashMap<String, String>();
		h.put("State", "First");
		data.add(h);
		Loadview = true;
		prev = data1;

	}

	@Override
	public void onClick(View v) {

	}

	private double getPositionRatio(final int position) {
		// A stored 0.0 doubles as "not yet set", which works because generated ratios are never
		// below 0.5625.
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
		// For example, nextDouble() of 0.5 gives 0.25 + 0.5625 = 0.8125.
		return (mRandom.nextDouble() / 2.0) + 0.5625; // height will be 0.5625 - 1.0625
		// the width
	}

	private int getRandom() {
		return mRandom.nextInt(2) + 1;
	}

}
