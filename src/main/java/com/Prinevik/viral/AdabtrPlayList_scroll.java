/*
 * Supplies a GridView with playlist rows built from string maps. The first grid row holds a shared
 * header view, so every data index is shifted by the current column count. Callers append pages
 * through SetData, which also records whether more pages may come, and ShowIndecator adds or drops
 * a trailing map whose State is Show so that getView renders a loading cell there. Row views are
 * recycled through ViewHolder tags, while header, filler and loading cells carry a String tag.
 * Tapping a row's button opens a PopPlayerManegar for that entry's playlistId.
 */
package com.Prinevik.viral;

import android.annotation.SuppressLint;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdabtrPlayList_scroll extends BaseAdapter implements
		View.OnClickListener {
	/**
	 * Set when a loading cell is handed out, and cleared when getView discards a recycled view
	 * that carries a String tag.
	 */
	boolean showin = false;
	private int frame;
	/**
	 * Becomes true when SetData receives null, which stops ShowIndecator from adding loading
	 * markers until a non-null page arrives.
	 */
	boolean LoadComplete = false;
	int pos;
	public ImageLoaderVolley imageLoader;

	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;

	/**
	 * The position is an index into data, not an adapter position, so callers must subtract the
	 * header column count; with 3 columns the grid cell at 5 is data index 2.
	 */
	public void removeItem(int position) {
		data.remove(position);
		notifyDataSetChanged();
	}

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so all adapters share it and each constructor reassigns it.
	 */
	private static LayoutInflater inflater = null;;
	private Typeface robotBold;
	private RelativeLayout.LayoutParams parm;
	private GridView grid;
	private View mHeader;
	private int font;
	private String type;

	/**
	 * The activity must be a FragmentActivity, because it is cast to one for the image loader. The
	 * header view is inflated once here, and the same instance is returned for every header
	 * request.
	 */
	public AdabtrPlayList_scroll(Context context, Activity a,
			ArrayList<HashMap<String, String>> _data, int frame, String type,
			GridView _grid) {
		activity = a;
		data = _data;
		this.type = type;
		this.frame = frame;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ImageLoaderVolley.getImageLoader((FragmentActivity) activity, activity.getResources());
		robotBold = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Bold.ttf");
		parm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				utls.gethightInt(a));
		mHeader = inflater.inflate(R.layout.faux_carousel, null);
		grid = _grid;
		font = utls.getFontInt(a);

	}

	/**
	 * Must be set before addFragmentToStack runs, since that method calls beginTransaction on it.
	 */
	private FragmentManager fr;

	public void SetfragmentManegar(FragmentManager f) {
		fr = f;
	}

	MenuItem refreshitem;

	public void Setrefreshitem(MenuItem refreshi) {
		refreshitem = refreshi;
	}

	/**
	 * Does not notify the grid, so the change shows only after the next notifyDataSetChanged, for
	 * example from SetData.
	 */
	public void Clear() {
		data.clear();
	}

	/**
	 * A null page marks loading as complete. A non-null page, even an empty one, reopens loading
	 * and is appended in order. The grid is refreshed in both cases.
	 */
	public void SetData(List<HashMap<String, String>> next) {

		LoadComplete = true;
		if (next != null) {
			LoadComplete = false;
			for (HashMap<String, String> item : next)
				data.add(item);
		}
		notifyDataSetChanged();

	}

	/**
	 * The count is data.size() + columns. For example, 3 columns and 10 entries give 13. Below
	 * API 11, getNumColumns is not called and one column is assumed.
	 */
	@SuppressLint("NewApi")
	public int getCount() {
		// Make room for the header row
		int column = 0;

		if (android.os.Build.VERSION.SDK_INT >= 11) {
			column = grid.getNumColumns();
		} else {
			column = 1;
		}
		return data.size() + column;

	}

	/**
	 * Positions inside the header row give a negative index, which ArrayList.get rejects with
	 * IndexOutOfBoundsException. With 3 columns, position 4 reads data index 1.
	 */
	public HashMap<String, String> getItem(int position) {

		int column = 0;
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			column = grid.getNumColumns();
		} else {
			column = 1;
		}

		// Subtract the header row from the position passed in, to get the
		// proper position in the list.
		return data.get(position - column);
	}

	/**
	 * The id is the adapter position, header cells included, not the data index.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each showing call appends another marker, so two calls in a row leave two markers, and one
	 * hiding call removes only the last. Removal needs more than one entry, so a list holding only
	 * a marker keeps it.
	 */
	public void ShowIndecator(boolean Show) {
		if ((Show) && (!LoadComplete)) {
			HashMap<String, String> over_view = new HashMap<String, String>();
			over_view.put("State", "Show");
			data.add(over_view);
			showin = true;
			notifyDataSetChanged();
		} else
			// try remove it
			if (data.size() > 1 && "Show".equals(data.get(data.size() - 1).get("State"))) {
				data.remove(data.size() - 1);
				notifyDataSetChanged();
			}

	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder vh = null;
		boolean first = false;

		int column = 0;

		if (android.os.Build.VERSION.SDK_INT >= 11) {
			column = grid.getNumColumns();
		} else {
			column = 1;
		}

		// The first cell of the first row returns the shared mHeader instance; the other cells get empty views.
		if (position <= column - 1) {
			if (position > 0) {
				View filler = new View(activity);
				filler.setTag("show");
				return filler;
			}
			mHeader.setTag("show");
			return mHeader;
		} else {

			// The marker lookup uses the header offset, so it reads the entry for this position.
			song = data.get(position - column);

			if (song.get("State") == "Show") {
				View _vi = inflater.inflate(R.layout.ll, null);
				showin = true;
				_vi.setTag("show");
				return _vi;
			} else {

				// Header, filler and loading cells are tagged with a String and have no
				// ViewHolder, so such a recycled view is dropped and a fresh row is inflated.
				if (convertView != null) {
					Object tag = convertView.getTag();

					if (tag instanceof String) {

						convertView = null;
						showin = false;

					}

				}

				// Row data is read with the header offset, as in the lookup above.
				song = data.get(position - column);

				View vi = convertView;

				if (vi == null) {
					// Passing the parent with false applies the grid's layout params without
					// attaching the row, which the adapter contract requires.
					vi = inflater.inflate(R.layout.list_row_playlist, parent,
							false);
					first = true;

					TextView title = (TextView) vi.findViewById(R.id.title);
					TextView artist = (TextView) vi.findViewById(R.id.summry); // artist name
					TextView duration = (TextView) vi
							.findViewById(R.id.numviews);
					TextView numviews = (TextView) vi
							.findViewById(R.id.liketext);
					TextView publish = (TextView) vi
							.findViewById(R.id.TextView02);
					TextView likes = (TextView) vi.findViewById(R.id.TextView03);
					ImageView cn = (ImageView) vi.findViewById(R.id.Img_clic);
					ProgressBar _pr = (ProgressBar) vi.findViewById(R.id.progressloding);
					ImageView image1 = (ImageView) vi
							.findViewById(R.id.list_image);
					 ImageView _imguser = (ImageView) vi
							.findViewById(R.id.thrd);

					// The child views are found once and kept in the tag, so a recycled row skips
					// the findViewById calls.
					vi.setTag(new ViewHolder(_imguser, image1, cn, _pr, title, duration,
							numviews, publish, likes, artist));

				}

				if (first || vi != null) {
					// vi is non-null on every path here, so the holder comes either from this
					// inflation or from the recycled row.
					Object tag = vi.getTag();
					if (tag instanceof ViewHolder) {
						vh = (ViewHolder) tag;
					}
				}

				if (vh != null) {
					if (vh.imageHolder != null) {
						// Every thumbnail gets the same params object, whose height comes from
						// utls.gethightInt.
						vh.imageHolder.setLayoutParams(parm);

						// Glide shows the transparent color while the URL in img loads. It then
						// replaces whatever image the recycled row held.
						Glide.load (song.get("img"))
									.placeholder(R.color.smitransparent)
									.into(vh.imageHolder);
					}

					if (vh.title != null) {
						vh.title.setTypeface(robotBold);
						vh.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,(font - 1));
						vh.title.setText(Html.fromHtml("<strong>"
								+ song.get("title") + "</strong>"),
								TextView.BufferType.SPANNABLE);
					}
					if (vh.artist != null) {
						vh.artist.setTypeface(robotBold);
						vh.artist.setTextSize(TypedValue.COMPLEX_UNIT_SP,(font ));
						vh.artist.setText(Html.fromHtml("<strong>"
								+ song.get("summary") + "</strong>"),
								TextView.BufferType.SPANNABLE);
					}

					if (vh.duration != null) {
						vh.duration.setTypeface(robotBold);
						vh.duration
								.setText(
										Html.fromHtml("<strong><u>"
												+ song.get("videoCount")
												+ " videos" + "</u></strong>"),
										TextView.BufferType.SPANNABLE);
					}
					if (vh.numviews != null) {
						vh.numviews.setTypeface(robotBold);
						vh.numviews.setText(song.get("videoCount") + " videos");
					}
					if (vh.publish != null) {
						vh.publish.setText("UPLOADED    "
								+ song.get("published"));
					}
					if (vh.likes != null) {
						vh.likes.setTypeface(robotBold);
						vh.likes.setText(" " + song.get("numLikes")
								+ " likes" + " - " + song.get("numDislikes")
								+ " dislikes");
					}
					if (vh.likes != null)
						vh.cn.setTag(position);
					if (vh.pr != null) {
						// A missing or empty count stays 0, while a non-numeric one makes
						// Integer.parseInt throw NumberFormatException. The bar shows the like
						// share in percent: 30 likes and 10 dislikes give 30/40*100 = 75. If both
						// counts are 0, the float division yields NaN, which the int cast turns
						// into 0.
						int likes=0;
						int dislikes=0;
						if(song.get("numLikes") != null && !song.get("numLikes").equals(""))
							likes=Integer.parseInt(song.get("numLikes"));
						if(song.get("numDislikes") != null && !song.get("numDislikes").equals(""))
							dislikes=Integer.parseInt(song.get("numDislikes"));
						vh.pr.setMax(100);
						vh.pr.setProgress( (int) ((float)(likes)/( likes + dislikes)*100));
						
					}

					if (vh.cn != null) {
						vh.cn.setImageResource(R.drawable.float_black);
						// The tag holds the data index, so the listener can read the entry
						// directly; with 2 columns, position 5 stores 3. The index is read at
						// click time, so it points to whichever entry sits there then.
						vh.cn.setTag(position - column);
						vh.cn.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {

								// Overwrites the shared song field, which getView also reassigns
								// for each cell.
								song = data.get((Integer) v.getTag());
								// User playlists open with a null token, and every other type
								// passes utls.Acctoken.
								if (type.equals("playlistsUser")) {
									new PopPlayerManegar(activity,
											song.get("playlistId"), null,
											(String) utls
													.getResluotion(activity)[0],
											(Integer) utls
													.getResluotion(activity)[1],
											true);

								} else {
									new PopPlayerManegar(activity,
											song.get("playlistId"),
											utls.Acctoken,
											(String) utls
													.getResluotion(activity)[0],
											(Integer) utls
													.getResluotion(activity)[1],
											true);
								}
							}
						});

					}

				}

				return vi;
			}

		}

	}

	/**
	 * Fades the panel in over 1500 ms while sliding it in horizontally over 500 ms, starting one
	 * full width to the left of its own position. Passing true makes both animations share the
	 * set's interpolator, and only the set is started on the panel.
	 */
	public static void setLayoutAnim_slidedownfromtop(View panel,
			Context ctx) {

		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(1500);
		set.addAnimation(animation);

		animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);

		animation.setDuration(500);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.25f);
		panel.startAnimation(set);

	}

	public static class ViewHolder {
		public final ImageView  imguser;
		public final ImageView imageHolder;

		public final TextView title;
		public final TextView artist;
		public final TextView duration;
		public final TextView publish;
		public final TextView likes;

		public final ProgressBar pr;
		public final TextView numviews;
		public final ImageView cn;

		public ViewHolder(ImageView _imguser, ImageView _imageHolder,
				ImageView _cn, ProgressBar _pr, TextView _title,
				TextView _duration, TextView _numviews, TextView _publish,
				TextView _likes, TextView _artist) {
			imguser = _imguser;
			imageHolder = _imageHolder;
			cn = _cn;
			pr = _pr;
			title = _title;
			duration = _duration;
			numviews = _numviews;
			publish = _publish;
			likes = _likes;
			artist = _artist;

		}

	}

	/**
	 * Shared by getView and the click listeners, so its contents reflect the last cell bound or
	 * button clicked.
	 */
	HashMap<String, String> song = new HashMap<String, String>();
	HashMap<String, String> song1 = new HashMap<String, String>();
	RelativeLayout lastview = null;

	/**
	 * Returns true when at least one installed activity can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = activity.getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	/**
	 * Draws an opaque rounded rectangle with 12 px corners on a transparent ARGB_8888 canvas. It
	 * then paints the source with SRC_IN, so only pixels inside that shape survive and the corners
	 * stay transparent. The result is a new bitmap of the same size.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = 12f;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * The new fragment replaces the contents of the frame container, and the transaction joins the
	 * back stack. Back therefore restores the previous list, using the right-slide pop animations.
	 */
	void addFragmentToStack(HashMap<String, String> song) {
		String Tag = "LoadRelated";
		if ((type == "SearchChanel") | (type == "LoadRelateds")) {
			Tag = "LoadRelateds";
		}

		Fragment mfragment = ListYoutubeSearch.newInstance(
				"http://gdata.youtube.com/feeds/api/videos/" + song.get("Id")
						+ "/related?", Tag, song, fr, "Related Vedio", frame);
		FragmentTransaction ft = fr.beginTransaction();

		ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit,
				R.anim.fragment_slide_right_enter,
				R.anim.fragment_slide_right_exit);

		ft.replace(frame, mfragment);
		ft.addToBackStack(null);
		ft.commit();

	}

	public void onClick(View v) {

	}

	public void onLowMemory() {

	}

	private HashMap<String, String> prev;

	/**
	 * Appends a map whose State is First, sets Loadview, and stores Prev in prev.
	 */
	public void LoadView(HashMap<String, String> Prev) {
		HashMap<String, String> over_view = new HashMap<String, String>();
		over_view.put("State", "First");
		data.add(over_view);
		Loadview = true;
		prev = Prev;
	}

	boolean Loadview = false;

}
