/*
 * Turns a list of string maps into rows of a playlist grid. Each map supplies a title, summary,
 * video count, like and dislike counts, thumbnail URL and playlist id. A row whose "State" is
 * "Show" becomes a loading-indicator view; any other row gets a view holder, built once per
 * inflated view and refilled on every bind. Callers feed rows through SetData and toggle the
 * indicator row through ShowIndecator. Buttons on each row carry their position as a tag, which
 * their click handlers use to look the row up again and then open a pop-up player or ask the
 * connection to play the whole playlist.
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
import android.text.Html;
import android.util.SparseArray;
import android.util.TypedValue;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.bumptech.glide.Glide;
import com.etsy.android.grid.util.DynamicHeightImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class AdabtrPlayListest extends BaseAdapter implements HistroyDatabase.HistroyListen,
		View.OnClickListener {

	private Activity activity;
	/**
	 * The constructor stores the caller's list itself, so Clear, SetData, ShowIndecator, LoadView
	 * and removeItem all change the caller's list too.
	 */
	ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so each new adapter overwrites the inflater used by every instance.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoaderVolley imageLoader;
	/**
	 * Read from utls.getCrads; values above 6 make getView inflate the black row layout.
	 */
	private int r;
	private Typeface robotBold;
	private int frame;
	int pos;
	/**
	 * Text size in sp; titles use one less than this value.
	 */
	private int font;
	private RelativeLayout.LayoutParams parm;
	private String type;
	private Random mRandom;
	/**
	 * Static, so cached height ratios are shared by every adapter and persist across data changes,
	 * keyed only by position.
	 */
	private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<Double>();
	private FragmentManager fr;
	MenuItem refreshitem;
	boolean showin = false;
	/**
	 * Set only by SetData; while false, ShowIndecator(true) appends a marker row.
	 */
	boolean LoadComplete = false;
	boolean Loadview = false;
	/**
	 * Overwritten by each getView call and by each click handler with the row it is working on.
	 */
	HashMap<String, String> song = new HashMap<String, String>();
	HashMap<String, String> song1 = new HashMap<String, String>();
	RelativeLayout lastview = null;
	private StaggeredGridView.OnItemClickListener onItemClickListener2;
	
	
	private connection con;

	/**
	 * Rows after the removed one shift down one place, and notifyDataSetChanged rebinds them so
	 * their button tags match the new positions.
	 */
	public void removeItem(int position) {
		data.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * The activity must be a FragmentActivity because it is cast to one for the image loader; the
	 * typeface is loaded from an asset each time an adapter is built.
	 */
	public AdabtrPlayListest(Context cont, Activity a,
			ArrayList<HashMap<String, String>> d, int frame, String typ) {
		activity = a;
		data = d;
		type = typ;

		this.frame = frame;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		imageLoader = ImageLoaderVolley
				.getImageLoader((FragmentActivity) activity, a.getResources());

		this.robotBold = Typeface
				.createFromAsset(cont.getAssets(), "Roboto-Bold.ttf");

		parm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				utls.gethightInt(a));
		r = utls.getCrads(activity);
		this.font = utls.getFontInt(a);

	}

	public void SetfragmentManegar(FragmentManager fr) {
		this.fr = fr;
	}

	public void Setrefreshitem(MenuItem item) {
		refreshitem = item;
	}

	public void Clear() {

		this.data.clear();
	}

	/**
	 * LoadComplete ends up true only when d is null; any non-null list, even an empty one, resets
	 * it to false. For example, SetData(null) marks loading as finished, so a later
	 * ShowIndecator(true) adds no marker.
	 */
	public void SetData(List<HashMap<String, String>> d) {

		LoadComplete = true;
		if (d != null) {
			LoadComplete = false;
			for (HashMap<String, String> item : d) {

				this.data.add(item);

			}

		}
		this.notifyDataSetChanged();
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
	 * Appends a marker row with "State" set to "Show" while loading is not complete; otherwise
	 * removes the last row if it is such a marker row, but only while more than one row remains, so
	 * a single remaining row is kept.
	 */
	public void ShowIndecator(boolean ii) {

		if (ii && !LoadComplete) {

			HashMap<String, String> h = new HashMap<String, String>();
			h.put("State", "Show");
			this.data.add(h);
			showin = true;

			this.notifyDataSetChanged();

		} else {
			if (data.size() > 1
					&& "Show".equals(this.data.get(this.data.size() - 1).get("State"))) {
				this.data.remove(this.data.size() - 1);
				this.notifyDataSetChanged();
			}

		}

	}

	/**
	 * Marker rows get a fresh indicator view. Any other row reuses convertView unless that view is
	 * an indicator (its tag is a String), then fills a ViewHolder taken from the view's tag.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		this.song = data.get(position);

		// The String tag "show" is how the else branch recognises a recycled indicator view.
		if ((song.get("State") == "Show")) {
			vi = inflater.inflate(R.layout.ll, null);
			showin = true;

			vi.setTag("show");

		} else {
			// a recycled loading indicator row cannot be reused for a playlist row
			if (vi != null) {
				Object tag = vi.getTag();
				if ((tag instanceof String)) {
					vi = null;
					showin = false;
				}
			}

			ViewHolder holder = null;
			if (vi == null) {

				// The black layout is inflated against the parent without attaching it; the plain
				// layout is inflated with no parent.
				if (r > 6)
					vi = inflater.inflate(R.layout.list_row_playlist_black,
							parent, false);
				else
					vi = inflater.inflate(R.layout.list_row_playlist, null);

				TextView title = (TextView) vi.findViewById(R.id.title);
				TextView artist = (TextView) vi.findViewById(R.id.summry);
				TextView playall = (TextView) vi.findViewById(R.id.ic_action);
				TextView duration = (TextView) vi.findViewById(R.id.numviews);
				TextView numviews = (TextView) vi.findViewById(R.id.liketext);
				TextView artistlink = (TextView) vi.findViewById(R.id.TextView02);
				TextView likes = (TextView) vi.findViewById(R.id.TextView03);
				ImageView cn = (ImageView) vi.findViewById(R.id.Img_clic);
				ProgressBar pr = (ProgressBar) vi.findViewById(R.id.progressloding);
				DynamicHeightImageView image1 = (DynamicHeightImageView) vi
						.findViewById(R.id.list_image);
				ImageView thrd = (ImageView) vi.findViewById(R.id.thrd);
				ImageView pop = (ImageView) vi.findViewById(R.id.Img_clic_streem);
				// Arguments map by position, not by id name: numviews feeds duration, liketext
				// feeds numviews, TextView02 feeds publish, and summry feeds artist.
				vi.setTag(new ViewHolder(thrd, image1, cn, pop, playall, pr,
						title, duration, numviews, artistlink, likes, artist));
			}

			Object tag = vi.getTag();
			if ((vi != null) && ((tag instanceof ViewHolder)))
				holder = (ViewHolder) vi.getTag();
					
			if (holder != null) {
				if (holder.imageHolder != null) {
					// This call fills the ratio cache for the position, while the image height
					// ratio itself is fixed at 0.375.
					getPositionRatio(position);
					holder.imageHolder.setHeightRatio(0.375);
					Glide.load(song.get("img")).into(holder.imageHolder, 1);
					
				}
				// The pop-up button's listener is attached only when utls.getbut returns true for
				// the activity.
				if (holder.pop != null) {
					holder.pop.setTag(position);
					if (utls.getbut(activity)){
					holder.pop.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							song = data.get((Integer) v.getTag());
							// For "playlistsUser" the player gets no access token; every other
							// type passes utls.Acctoken.
							if (type.equals("playlistsUser")) {

								new PopPlayerManegar(activity,
										song.get("playlistId"), null,
										(String) utls.getResluotion(activity)[0],
										(Integer) utls.getResluotion(activity)[1],true);
							} else {
								new PopPlayerManegar(activity,
										song.get("playlistId"),
										utls.Acctoken,
										(String) utls.getResluotion(activity)[0],
										(Integer) utls.getResluotion(activity)[1],true);
							}
						}
					});
				}}

				if (holder.playall != null) {
					holder.playall.setTag(position);
					holder.playall.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The position comes from the tag at click time, so it reflects the
							// last bind of this view, not the one that created the listener.
							song = data.get((Integer) v.getTag());
							if (con != null)
								con.playall(song.get("playlistId"),
										(Integer) v.getTag(), data);

						}
					});

				}
				if (holder.title != null) {

					holder.title.setTypeface(robotBold);
					// One sp smaller than the summary text.
					holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,
							(font - 1));
					holder.title.setText(
							Html.fromHtml("<strong>" + song.get("title")
									+ "</strong>"), TextView.BufferType.SPANNABLE);

				}
				if (holder.artist != null) {
					holder.artist.setTypeface(robotBold);
					holder.artist.setTextSize(TypedValue.COMPLEX_UNIT_SP, font);
					holder.artist
							.setText(Html.fromHtml("<strong>"
									+ song.get("summary") + "</strong>"),
									TextView.BufferType.SPANNABLE);
					// An empty or missing summary hides the artist line; otherwise it is shown,
					// so a recycled row does not keep it hidden.
					if (song.get("summary") == null
							|| song.get("summary").equals(""))
						holder.artist.setVisibility(View.GONE);
					else
						holder.artist.setVisibility(View.VISIBLE);

				}

				if (holder.duration != null) {
					holder.duration.setTypeface(robotBold);
					holder.duration.setText(Html.fromHtml("<strong>"
							+ song.get("videoCount") + " videos" + "</strong>"),
							TextView.BufferType.SPANNABLE);
				}
				if (holder.numviews != null) {
					holder.numviews.setTypeface(robotBold);

					holder.numviews
							.setText(song.get("videoCount") + " videos");

				}
				if (holder.publish != null) {

					// Fills the field built from the TextView02 id.
					holder.publish.setText("UPLOADED    "
							+ song.get("published"));
				}
				if (holder.likes != null) {
					holder.likes.setTypeface(robotBold);
					holder.likes.setText(" " + song.get("numLikes")
							+ " likes - " + song.get("numDislikes")
							+ " dislikes");
				}
				if (holder.likes != null)
					holder.cn.setTag(position);
				// An empty count string leaves that count at 0. The float cast avoids integer
				// division: 90 likes and 10 dislikes give 90 / 100.0 = 0.9, times 100 = 90, while
				// int division would give 0.
				if (holder.pr != null) {
					int like = 0, dlike = 0;

					if (!song.get("numLikes").equals(""))
						like = Integer.parseInt(song.get("numLikes"));
					if (!song.get("numDislikes").equals(""))
						dlike = Integer.parseInt(song.get("numDislikes"));
					holder.pr.setMax(100);

					holder.pr.setProgress((int) ((like / (float) (like + dlike)) * 100));

				}
				if (holder.cn != null) {
					holder.cn.setTag(position);
					holder.cn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							song = data.get((Integer) v.getTag());

							// Same choice of token as the pop-up button: none for "playlistsUser",
							// utls.Acctoken otherwise.
							if (type.equals("playlistsUser")) {
								
									new PopPlayerManegar(activity,
											song.get("playlistId"), null,
											(String) utls.getResluotion(activity)[0],
											(Integer) utls.getResluotion(activity)[1],true);
								} else {
									new PopPlayerManegar(activity,
											song.get("playlistId"),
											utls.Acctoken,
											(String) utls.getResluotion(activity)[0],
											(Integer) utls.getResluotion(activity)[1],true);
								}
							}

					});

				}

			}
			// Final copy of the position for the listener, which reports the click with a null
			// parent and an id of 0.
			final int poc = position;
			// A row click listener is attached only to views bound after setOnItemClickListener
			// has supplied a listener.
			if (this.onItemClickListener2 != null) {
				vi.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onItemClickListener2 != null){
				
				
							onItemClickListener2.onItemClick(null, v, poc, 0);}
					}
				});
				
				
				
			}

		}
		return vi;
	}

	/**
	 * Holds a row's child views so rebinding skips findViewById; any field may be null if the
	 * inflated layout lacks that id, which getView checks before use.
	 */
	public static class ViewHolder {
		public final ImageView imguser, pop, cn;
		private TextView playall;
		public final ProgressBar pr;
		public final TextView title;
		public final TextView duration;
		public final TextView numviews;
		public final TextView publish, artist;
		public final TextView likes;
		public final DynamicHeightImageView imageHolder;

		public ViewHolder(ImageView _imguser, DynamicHeightImageView _dyn,
				ImageView _img, ImageView _pop, TextView _play, ProgressBar p,
				TextView t, TextView d, TextView n, TextView pl, TextView l,
				TextView art) {

			this.imguser = _imguser;
			this.imageHolder = _dyn;
			this.cn = _img;
			this.pop = _pop;
			this.pr = p;
			this.title = t;
			this.playall = _play;
			this.duration = d;
			this.numviews = n;
			this.publish = pl;
			this.likes = l;
			this.artist = art;

		}

	}

	/**
	 * Runs a 1500 ms fade-in together with a 500 ms slide from one view-width to the left, sharing
	 * one interpolator, directly on the given view.
	 */
	public static void setLayoutAnim_slidedownfromtop(View panel, Context ctx) {

		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(1500);
		set.addAnimation(animation);

		Animation animation1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation1.setDuration(500);
		set.addAnimation(animation1);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.25f);
		panel.startAnimation(set);

	}

	@Override
	public void onClick(View v) {

	}

	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;

	/**
	 * True when at least one activity on the device can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = activity.getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	public void onLowMemory() {

	}

	/**
	 * Paints an opaque rounded rectangle with a 12 px corner radius, then draws the source with
	 * SRC_IN so pixels show only inside that shape and the corners stay transparent.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xFF424242);
		canvas.drawRoundRect(rectF, 12, 12, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * fr must already be set through SetfragmentManegar. The related-videos fragment is built from
	 * the row's "Id" and replaces the container frame, and adding the transaction to the back
	 * stack lets Back return to this list.
	 */
	void addFragmentToStack(HashMap<String, String> song) {
		String type;

		// "SearchChanel" and "LoadRelateds" screens open "LoadRelateds"; any other type opens
		// "LoadRelated".
		if (this.type == "SearchChanel" || this.type == "LoadRelateds")
			type = "LoadRelateds";
		else
			type = "LoadRelated";
		Fragment newFragment = ListYoutubeSearch.newInstance(
				"http://gdata.youtube.com/feeds/api/videos/" + song.get("Id")
						+ "/related?", type, song, fr, "Related Vedio", frame);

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
	 * Appends a row with "State" set to "First" and keeps h in prev, without calling
	 * notifyDataSetChanged, so the grid sees the new row only at its next refresh.
	 */
	public void LoadView(HashMap<String, String> h) {

		HashMap<String, String> ad = new HashMap<String, String>();
		ad.put("State", "First");
		this.data.add(ad);
		Loadview = true;
		this.prev = h;
	}

	private HashMap<String, String> prev;

	public ArrayList<HashMap<String, String>> getdata() {
		return data;

	}

	/**
	 * A stored ratio of 0.0 counts as absent, since it is the lookup default and generated ratios
	 * are never below 0.5625.
	 */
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

		// Results fall in [0.5625, 1.0625); for example, nextDouble() = 0.5 gives 0.25 + 0.5625 =
		// 0.8125.
		return (mRandom.nextDouble() / 2.0) + 0.5625;
	}

	/**
	 * Returns 1 or 2; mRandom must already exist, which only getRandomHeightRatio ensures.
	 */
	private int getRandom() {

		return mRandom.nextInt(2) + 1;

	}


	public void setOnItemClickListeneritem(StaggeredGridView.OnItemClickListener onItemClickListener2) {

	}

	/**
	 * The connection receives play-all requests and the listener receives row clicks; both are
	 * used only on views bound after this call.
	 */
	public void setOnItemClickListener(connection _con,
			StaggeredGridView.OnItemClickListener onItemClickListener2) {
		con = _con;
		this.onItemClickListener2 = onItemClickListener2;
		

	}

}
