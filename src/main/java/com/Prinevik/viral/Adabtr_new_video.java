/*
 * Turns a list of string maps, one per video, into list rows. getView picks a row layout from the
 * row's "Type" key and the card setting in r, then fills in the title, author, counts, like ratio,
 * thumbnail and a per-row overflow menu. Rows whose "State" is "Show" become a loading row, which
 * ShowIndecator appends or removes. Avatar lookups run as Volley requests and write "userimg" back
 * into the shared row map. mImgRows links each avatar view to the row it last showed, so a late
 * reply never paints a recycled view. The player callbacks act on the row index held in post.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.Prinevik.playervxm.ActionFull;
import com.Prinevik.playervxm.ActionTouch;
import com.Prinevik.playervxm.YoutubeItem;
import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.WeakHashMap;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/**
 * List adapter that also receives player state changes and player-control callbacks, so the same
 * object serves as the list's data source and as the listener for inline playback events.
 */
public class Adabtr_new_video extends BaseAdapter implements OnClickListener,
		YouTubePlayer.PlayerStateChangeListener, ActionTouch, ActionFull {

	private Activity activity;
	/**
	 * Row list shared with the caller: the constructors store the given list itself, so additions
	 * or removals made through either reference are seen by both, and notifyDataSetChanged must
	 * follow outside changes.
	 */
	public ArrayList<HashMap<String, String>> data;
	private HashMap<String, String> prev;

	/**
	 * Holds the row most recently bound by getView; it is reassigned at the start of every getView
	 * call.
	 */
	HashMap<String, String> song = new HashMap<String, String>();
	HashMap<String, String> song1 = new HashMap<String, String>();
	/**
	 * Static, so every constructor call overwrites the inflater shared by all instances of this
	 * adapter.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoaderVolley imageLoader;

	private int frame;
	private FragmentManager fr;
	private String type;
	private boolean res;
	private QuickAction quickAction;
	private QuickAction quickAction2;
	ImageLoaderComment imageLoadercom;
	private AdabterCashing.AdabterCashingListen lt;

	private LayerDrawable dr;
	private Typeface robotBold;
	private int fonts;
	private Typeface robotmedium;
	/**
	 * Gates avatar lookups in getView: while false, rows without a "userimg" keep the placeholder
	 * and no request is queued.
	 */
	public boolean loading = true;
	public boolean loder;
	/**
	 * Card setting from utls.getCrads; a value above 6 selects the list_row_bem layout and white
	 * as the color, otherwise list_row_em and black.
	 */
	private int r;
	public RequestQueue mVolleyQueue;
	/**
	 * Weak keys let avatar views dropped by the list be collected. Each avatar view maps to the
	 * row map it last showed, which makeSampleHttpRequest checks by identity before painting a
	 * downloaded image.
	 */
	private final WeakHashMap<ImageView, HashMap<String, String>> mImgRows = new WeakHashMap<ImageView, HashMap<String, String>>();
	private OnClickListener rep;
	private OnClickListener shuf;
	AsyncImageLoader asyncImageLoader;
	ExecutorService executorService;
	private LayoutParams parm;
	private LayoutParams parms;
	private float font;

	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;

	/**
	 * Action ids given to the menu's ActionItems and matched in the menu's click listener to pick
	 * the operation.
	 */
	private static final int ID_wach = 1;
	private static final int ID_fav = 2;
	private static final int ID_offline = 3;
	private static final int ID_playfl = 4;
	private static final int ID_play = 5;
	private static final int ID_OK = 6;
	private static final int ID_share = 7;

	YouTubePlayer player;
	int pos;
	private int color;
	/**
	 * Row index used by OnMore, OnFullScreen and OnCashing; it is an Integer so that null can mean
	 * no row, and each of those handlers returns early in that case.
	 */
	private Integer post;
	private List<YoutubeItem> urls;
	private YoutubeItem urlv;
	private int colors;
	boolean showin = false;
	/**
	 * Set by SetData: true after a null batch signals that no more pages follow, which stops
	 * ShowIndecator from appending another loading row.
	 */
	boolean LoadComplete = false;
	private boolean stop;
	/**
	 * Set by LoadView together with prev when a "First" state row is appended.
	 */
	boolean Loadview = false;
	RelativeLayout lastview = null;

	/**
	 * Full constructor: reads screen-dependent sizes and colors through utls, builds the overflow
	 * menu and typefaces, and creates a two-thread pool. The second constructor leaves that pool
	 * out.
	 */
	public Adabtr_new_video(Context con, Activity act,
			ArrayList<HashMap<String, String>> items, int frame, String type,
			AdabterCashing.AdabterCashingListen lt) {
		// activity must be assigned before CreateQuicAction and the resource lookups below, which
		// all read strings and drawables through it.
		this.lt = lt;
		activity = act;
		data = items;

		this.type = type;
		this.frame = frame;
		r = utls.getCrads(activity);
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Shared Volley queue; makeSampleHttpRequest adds avatar lookups to it.
		this.mVolleyQueue = ImageLoaderVolley.getRequestQueue(act);
		colors = utls.getColorFontInfo(con);
		int memClass = (int) (Runtime.getRuntime().maxMemory() / 4);
		imageLoader = ImageLoaderVolley.getImageLoader(
				((FragmentActivity) activity), activity.getResources());
		new Thread(new Runnable() {
			public void run() {
				System.gc();
			}
		});

		// res becomes true when either resource string equals "1"; otherwise it keeps its default
		// of false.
		if (activity.getResources().getString(R.string.aa).equals("1")
				|| activity.getResources().getString(R.string.bb).equals("1")) {

			res = true;
		}
		imageLoadercom = new ImageLoaderComment(activity.getApplicationContext());
		imageLoaderc = new ImageLoadervedio(activity.getApplicationContext());
		asyncImageLoader = new AsyncImageLoader();
		// Builds quickAction now so it exists before getView wires any row's menu button to it.
		CreateQuicAction();

		robotmedium = Typeface.createFromAsset(con.getAssets(),
				"Roboto-Regular.ttf");
		robotBold = Typeface.createFromAsset(con.getAssets(),
				"Roboto-Bold.ttf");
		parm = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				utls.gethightInt(act));
		dr = changeColorBackground(con);
		font = utls.getFontInt(act);

		// Width comes from index 1 and height from index 0 of the pair returned by
		// utls.gethightsInt.
		parms = new RelativeLayout.LayoutParams(
				utls.gethightsInt(act)[1],
				utls.gethightsInt(act)[0]);

		fonts = utls.getFontsInt(act);

		// Fixed pool of two worker threads; the constructor below never creates it, so
		// executorService stays null for adapters built that way.
		executorService = Executors.newFixedThreadPool(2);
	}

	/**
	 * Same setup as the first constructor, plus the stop flag, but without the worker pool.
	 */
	public Adabtr_new_video(Context con, Activity act,
			ArrayList<HashMap<String, String>> items, int frame, String type,
			AdabterCashing.AdabterCashingListen lt, boolean stop) {

		this.lt = lt;
		activity = act;
		data = items;
		this.stop = stop;
		this.type = type;
		this.frame = frame;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		colors = utls.getColorFontInfo(con);
		this.mVolleyQueue = ImageLoaderVolley.getRequestQueue(act);
		imageLoader = ImageLoaderVolley.getImageLoader(
				((FragmentActivity) activity), activity.getResources());
		imageLoadercom = new ImageLoaderComment(activity.getApplicationContext());
		imageLoaderc = new ImageLoadervedio(activity.getApplicationContext());
		asyncImageLoader = new AsyncImageLoader();
		CreateQuicAction();

		robotmedium = Typeface.createFromAsset(con.getAssets(),
				"Roboto-Regular.ttf");
		robotBold = Typeface.createFromAsset(con.getAssets(),
				"Roboto-Bold.ttf");
		if (activity.getResources().getString(R.string.aa).equals("1")
				|| activity.getResources().getString(R.string.bb).equals("1")) {

			res = true;
		}
		r = utls.getCrads(activity);

		dr = changeColorBackground(con);
		parm = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				utls.gethightInt(act));

		parms = new RelativeLayout.LayoutParams(
				utls.gethightsInt(act)[1],
				utls.gethightsInt(act)[0]);

		font = utls.getFontInt(act);

		fonts = utls.getFontsInt(act);
	}

	/**
	 * Returns a two-layer drawable: the mm3 drawable at the bottom and a flat fill of
	 * utls.getthumbnailColor drawn over it.
	 */
	private LayerDrawable changeColorBackground(Context context) {

		Drawable colorDrawable = new ColorDrawable(utls.getthumbnailColor(context));
		Drawable bottomDrawable = context.getResources().getDrawable(
				R.drawable.mm3);
		Drawable bottomDrawables = context.getResources().getDrawable(
				R.drawable.mm3);
		int[] colors = { utls.getthumbnailColor(context), 0xF0F3F3F3, utls.getthumbnailColor(context) };
		GradientDrawable gd = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, colors);
		LayerDrawable ld = new LayerDrawable(new Drawable[] { bottomDrawable,
				colorDrawable });

		return ld;
	}

	/**
	 * Builds the per-row overflow menu. Floating play, watch later and share are always added, and
	 * watch offline is added only when utls.CheckFirst returns false. The listener reads the row
	 * index from source.getData(), which the row's menu button sets through SetData just before
	 * showing the menu.
	 */
	void CreateQuicAction() {
		ActionItem idfav = new ActionItem(ID_fav, activity.getResources()
				.getString(R.string.Add_to_Favourites), activity.getResources()
				.getDrawable(R.drawable.ratingfavorite));
		ActionItem idwach = new ActionItem(ID_wach, activity.getResources()
				.getString(R.string.Add_to_WatchLater), activity
				.getResources().getDrawable(R.drawable.deviceaccesstime1));
		ActionItem idoffline = new ActionItem(ID_offline,
				activity.getResources().getString(
						R.string.Add_to_Watch_Offline), activity.getResources()
				.getDrawable(R.drawable.avmakeavailableoffline));
		ActionItem idfloating = new ActionItem(ID_playfl,
				activity.getResources().getString(R.string.Play_in_Floating),
				activity.getResources().getDrawable(R.drawable.float_black));
		ActionItem idplaylist = new ActionItem(ID_play, activity
				.getResources().getString(R.string.Add_to_PlayList), activity
				.getResources().getDrawable(R.drawable.avaddtoqueue));
		ActionItem idshare = new ActionItem(ID_share, activity
				.getResources().getString(R.string.Share), activity
				.getResources().getDrawable(R.drawable.socialshare1));
		quickAction = new QuickAction(activity, 1);
		quickAction.addActionItem(idfloating);
		quickAction.addActionItem(idwach);
		if (!utls.CheckFirst(activity)) {
			quickAction.addActionItem(idoffline);
		}

		quickAction.addActionItem(idshare);

		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						ActionItem actionItem = quickAction
								.getActionItem(pos);

						if (actionId == ID_offline) {
							// Setting.mAdapter is shared through a static field; it is created on
							// first use with this adapter's activity and listener, then asked to
							// cache the chosen video.
							if (Setting.mAdapter != null) {
								Setting.mAdapter.AddVedioCashing(data.get((Integer) source.getData())
										.get("IdVedio"), data.get((Integer) source.getData())
										.get("title"));
							} else {
								Setting.mAdapter = new AdabterCashing(activity, lt);
								Setting.mAdapter.AddVedioCashing(data.get((Integer) source.getData())
										.get("IdVedio"), data.get((Integer) source.getData())
										.get("title"));
							}

						} else if (actionId == ID_playfl) {
							// Opens the floating player with a resolution pair from
							// utls.getResluotion: element 0 is cast to String and element 1 to
							// Integer. An ad is requested afterwards.
							new PopPlayerManegar(activity, data.get((Integer) source.getData())
									.get("IdVedio"), (String) utls.getResluotion(activity)[0],
									(Integer) utls.getResluotion(activity)[1], 1);
							utls.ShowAds(activity);

						} else if (actionId == ID_play) {
							new Quickopration(activity, true, "PlayList", data.get((Integer) source.getData())
									.get("IdVedio"));

						} else if (actionId == ID_fav) {
							new Quickopration(activity, true, "Fav", data.get((Integer) source.getData())
									.get("IdVedio"));

						} else if (actionId == ID_wach) {
							new Quickopration(activity, true, "Watch", data.get((Integer) source.getData())
									.get("IdVedio"));

						} else if (actionId == ID_share) {
							showShareItemList2(data.get((Integer) source.getData()).get("IdVedio"), data
									.get((Integer) source.getData())
									.get("title"));

						}

					}
				});

		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
			public void onDismiss() {

			}
		});
	}

	/**
	 * Sends the video as plain text: idv is appended to a watch address, and supject becomes the
	 * subject. A chooser titled with the app name lets the user pick the target app.
	 */
	public void showShareItemList2(String idv, String supject) {

		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + idv);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, supject);
		activity.startActivity(Intent.createChooser(sharingIntent,
				activity.getResources().getString(R.string.application_name)));

	}

	/**
	 * Must be called before addFragmentToStack, which begins its transaction on fr.
	 */
	public void SetfragmentManegar(FragmentManager fr) {
		this.fr = fr;
	}

	MenuItem refreshitem;

	public void Setrefreshitem(MenuItem refreshitem) {
		this.refreshitem = refreshitem;
	}

	public void Clear() {
		data.clear();
	}

	/**
	 * A null batch marks the end of paging by setting LoadComplete to true. A non-null batch, even
	 * an empty one, is appended and resets LoadComplete to false. For example, SetData(null)
	 * followed by ShowIndecator(true) appends no loading row.
	 */
	public void SetData(List<HashMap<String, String>> data) {

		LoadComplete = true;
		if (data != null) {
			LoadComplete = false;
			for (HashMap<String, String> d : data) {

				this.data.add(d);
			}
		}
		notifyDataSetChanged();
	}

	public int getCount() {
		return data.size();

	}

	public HashMap<String, String> getItem(int position) {
		return data.get(position);
	}

	/**
	 * Removes by index and redraws; position must be between 0 and getCount()-1, or ArrayList
	 * throws.
	 */
	public void removeItem(int position) {
		data.remove(position);
		notifyDataSetChanged();

	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Showing appends a marker row with "State" set to "Show" at the end of data. Hiding removes
	 * the last row only when it is such a marker row and more than one row exists, so a single
	 * remaining row is never removed.
	 */
	public void ShowIndecator(boolean showin) {

		if (showin && !LoadComplete) {
			HashMap<String, String> h = new HashMap<String, String>();
			h.put("State", "Show");
			data.add(h);
			this.showin = true;

			notifyDataSetChanged();
		} else {
			if (data.size() > 1 && "Show".equals(data.get(data.size() - 1).get("State"))) {
				data.remove(data.size() - 1);
				notifyDataSetChanged();
			}

		}

	}

	@Override
	public int getViewTypeCount() {

		return 2;
	}

	/**
	 * Rows with any "Type" value report type 0 and all others type 1, so loading rows share type 1
	 * with ordinary rows. That is why getView may be handed a loading view to recycle and has to
	 * drop it.
	 */
	@Override
	public int getItemViewType(int position) {

		return getItem(position).get("Type") != null ? 0 : 1;
	}

	/**
	 * Stores the listeners that getView attaches to the shuffle and repeat buttons; rows bound
	 * before this call get whatever listeners were stored at the time they were bound.
	 */
	public void Connectlisten(OnClickListener rep, OnClickListener shuf) {

		this.shuf = shuf;
		this.rep = rep;
	}

	/**
	 * Binds one row. Loading rows inflate R.layout.ll fresh. Other rows reuse convertView unless
	 * it is a loading view, inflate a layout chosen by "Type" and r, cache their child views in a
	 * ViewHolder, and then fill every view the layout has, skipping any the holder reports as
	 * null.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi;
		song = data.get(position);

		if (song.get("State") == "Show") {
			// Loading rows are inflated without a parent and are never reused; the String tag
			// "show" marks them for the check below.
			vi = inflater.inflate(R.layout.ll, null);
			showin = true;
			vi.setTag("show");
		} else {

			ViewHolder holder2 = null;
			if (convertView != null) {
				Object tag = convertView.getTag();
				// A String tag means the recycled view is a loading row with no ViewHolder, so it
				// is discarded and a full row is inflated instead.
				if (tag instanceof String) {
					convertView = null;
					showin = false;

				}
			}
			vi = convertView;

			if (vi == null) {

				if (song.get("Type") == "Post") {
					vi = inflater.inflate(R.layout.list_audio_controls,
							parent, false);

				} else {
					if (r > 6)
						vi = inflater.inflate(R.layout.list_row_bem, parent,
								false);
					else
						vi = inflater.inflate(R.layout.list_row_em, parent,
								false);
				}

				// color is recorded when a row is inflated; Operation later passes it to
				// imageLoaderc.DisplayImage.
				if (r > 6)
					color = Color.WHITE;
				else
					color = Color.BLACK;
				TextView title = (TextView) vi.findViewById(R.id.title);
				TextView artist = (TextView) vi.findViewById(R.id.artist);
				TextView duration = (TextView) vi.findViewById(R.id.numviews);
				TextView numviews = (TextView) vi.findViewById(R.id.liketext);
				TextView artistlink = (TextView) vi
						.findViewById(R.id.TextView02);
				TextView likes = (TextView) vi.findViewById(R.id.TextView03);
				ImageView cn = (ImageView) vi.findViewById(R.id.Img_clic);
				ProgressBar pr = (ProgressBar) vi
						.findViewById(R.id.progressloding);
				RatingBar rate = (RatingBar) vi
						.findViewById(R.id.carddemo_gplay_main_inner_ratingBar);
				ImageView image = (ImageView) vi.findViewById(R.id.list_image);
				ImageView thrd = (ImageView) vi.findViewById(R.id.thrd);

				ImageButton shuf = (ImageButton) vi
						.findViewById(R.id.audio_player_shuffle);
				ImageButton rep = (ImageButton) vi
						.findViewById(R.id.audio_player_repeat);
				// Order matters: thrd is stored as imguser (the avatar) and TextView02 as publish,
				// matching the ViewHolder constructor's parameter order.
				holder2 = new ViewHolder(thrd, image, cn, pr, title, duration,
						numviews, artistlink, likes, artist, rate, shuf, rep);
				vi.setTag(holder2);

			}

			ViewHolder holder;

			Object tag = vi.getTag();

			if (tag instanceof ViewHolder) {
				holder = (ViewHolder) tag;
			} else {
				holder = null;
			}
			if (holder != null) {

				// Only repete is null-checked; shuftl is assumed to be present in any layout that
				// has the repeat button.
				if (holder.repete != null) {
					holder.repete.setOnClickListener(rep);
					holder.shuftl.setOnClickListener(shuf);
				}

				if (holder.imageHolder != null) {
					// With Setting.High on, the thumbnail is center-cropped to fill its view.
					if (Setting.High)
						holder.imageHolder.setScaleType(ImageView.ScaleType.CENTER_CROP);

					Glide.load(song.get("img"))
							.placeholder(R.color.smitransparent)
							.into(holder.imageHolder);

				}
				if (holder.title != null) {
					holder.title.setTypeface(robotBold);
					holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, font);
					holder.title.setText(Html.fromHtml("<strong>"
							+ song.get("title") + "</strong>"),
							TextView.BufferType.SPANNABLE);
					holder.title.setTextColor(colors);
				}
				if (holder.artist != null) {
					holder.artist.setTypeface(robotBold);
					holder.artist.setText(" " + song.get("author"));
					holder.artist.setTextColor(colors);
				}
				if (holder.duration != null) {
					holder.duration.setTypeface(robotmedium);
					holder.duration.setText(Html.fromHtml(song.get("duration")
							+ ""), TextView.BufferType.SPANNABLE);
				}

				if (holder.numviews != null) {
					holder.numviews.setTypeface(robotmedium);
					// viewCount must be a decimal int string, or Integer.valueOf throws. US
					// grouping turns "1234567" into "1,234,567 Views".
					String viewCount = NumberFormat
							.getNumberInstance(java.util.Locale.US).format(
									Integer.valueOf(song.get("viewCount")));

					holder.numviews.setText(viewCount + " Views");
					holder.numviews.setTextColor(colors);
				}

				if (holder.publish != null) {
					holder.publish.setTypeface(robotmedium);
					holder.publish.setTextColor(colors);
					holder.publish.setText("UPLOADED    "
							+ song.get("published"));
				}
				if (holder.likes != null) {
					holder.likes.setTypeface(robotmedium);

					holder.likes.setText(" " + song.get("numLikes")
							+ " likes - " + song.get("numDislikes")
							+ " dislikes");

					holder.likes.setTextColor(colors);
				}

				if (holder.likes != null) {

					// The row position is stored in the button's tag, so the click hands the
					// current position to the menu even after the view has been recycled for
					// another row.
					holder.cn.setTag(position);
					holder.cn.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							quickAction.SetData(v.getTag());
							quickAction.show(v);

						}
					});
				}

				// Progress is the like share in percent. For example, 30 likes and 10 dislikes
				// give 30/40*100 = 75. When both counts are 0, the float division yields NaN, and
				// the int cast makes it 0.
				if (holder.pr != null) {
					int like = 0;
					if (!song.get("numLikes").equals("")
							|| !song.get("numLikes").equals(""))
						like = Integer.parseInt(song.get("numLikes"));
					int dlike = 0;
					if (!song.get("numDislikes").equals("")
							|| !song.get("numDislikes").equals(""))
						dlike = Integer.parseInt(song.get("numDislikes"));

					holder.pr.setMax(100);
					holder.pr.setProgress((int) (((float) like / (float) (like + dlike)) * 100f));
				}
				if (holder.ratebar != null) {
					int like = 0;
					if (!song.get("numLikes").equals("")
							|| !song.get("numLikes").equals(""))
						like = Integer.parseInt(song.get("numLikes"));
					int dlike = 0;
					if (!song.get("numDislikes").equals("")
							|| !song.get("numDislikes").equals(""))
						dlike = Integer.parseInt(song.get("numDislikes"));

					// Like share scaled to five stars: 30 likes and 10 dislikes give 30/40*5 =
					// 3.75. With no votes, the rating falls back to 1.
					if ((like + dlike) > 0)
						holder.ratebar.setRating(((float) like
								/ (float) (like + dlike) * 5f));
					else
						holder.ratebar.setRating(1);
				}

				if (holder.imguser != null) {

					// Registered before any request starts, so a reply for this row can later
					// confirm that the view still shows the same row map.
					mImgRows.put(holder.imguser, song);
					if (song.get("userimg") == null) {
						holder.imguser
								.setImageResource(R.drawable.person_image_empty);

						// "sender" marks a row whose lookup has been queued, so each row triggers
						// at most one request. The mark stays even if the request fails, so a
						// failed row keeps the placeholder.
						if (loading && song.get("sender") == null) {
							makeSampleHttpRequest(holder.imguser, song.get("userId"), position);
							data.get(position).put("sender", "sender");
							Log.d("again", "donwload");

						}

					} else {

						Log.d("again", "gian");

						// A URL found earlier is loaded straight from the row without another
						// lookup.
						Glide.load(song.get("userimg"))
								.placeholder(R.drawable.person_image_empty)
								.into(holder.imguser);

					}

				}
			}
		}
		return vi;

	}

	public void onClick(View v) {
	}

	private ImageLoadervedio imageLoaderc;

	/**
	 * Releases only the in-memory images held by imageLoaderc.
	 */
	public void onLowMemory() {

		imageLoaderc.clearmemory();
	}

	/**
	 * Volley image cache kept on disk. putBitmap stores each bitmap as bytes from BitmapUtil, and
	 * getBitmap decodes them again on every hit. A null return tells the image loader the URL is
	 * not cached.
	 */
	public class DiskBitmapCache extends DiskBasedCache implements
			com.android.volley.toolbox.ImageLoader.ImageCache {

		public DiskBitmapCache(File rootDirectory, int maxCacheSizeInBytes) {
			super(rootDirectory, maxCacheSizeInBytes);
		}

		public DiskBitmapCache(File cacheDir) {
			super(cacheDir);
		}

		@Override
		public Bitmap getBitmap(String url) {
			final Cache.Entry requestedItem = get(url);
			if (requestedItem == null) {
				return null;
			} else {
				return BitmapFactory.decodeByteArray(requestedItem.data, 0,
						requestedItem.data.length);
			}
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			Cache.Entry entry = new Cache.Entry();
			entry.data = BitmapUtil.convertBitmapToBytes(bitmap);
			put(url, entry);
		}

	}

	/**
	 * Stretches the view vertically from 1x to 1.5x over 900 ms about its top-left corner;
	 * fillAfter keeps the stretched size when the animation ends.
	 */
	public void ScaleHieght(View vi) {
		ScaleAnimation scale = new ScaleAnimation(1, 1, 1, 1.5f);
		scale.setFillAfter(true);
		scale.setDuration(900);
		vi.startAnimation(scale);
	}

	/**
	 * Plays two animations together on panel: a fade-in over 1500 ms and a slide from one
	 * own-width to the left into place over 500 ms. Both share the set's interpolator.
	 */
	public static void setLayoutAnim_slidedownfromtop(View panel, Context ctx) {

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

	@Override
	public void onError(YouTubePlayer.ErrorReason arg0) {

	}

	/**
	 * True when at least one installed activity can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = activity.getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	/**
	 * A null intent is ignored. A resolvable intent is started with REQ_START_STANDALONE_PLAYER,
	 * so the result returns to the activity. Otherwise the player library's SERVICE_MISSING dialog
	 * is shown with REQ_RESOLVE_SERVICE_MISSING.
	 */
	void Checkplayer(Intent intent) {
		if (intent != null) {
			if (canResolveIntent(intent)) {
				activity.startActivityForResult(intent,
						REQ_START_STANDALONE_PLAYER);
			} else {
				YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(
						activity, REQ_RESOLVE_SERVICE_MISSING).show();
			}
		}
	}

	/**
	 * Returns a new ARGB_8888 copy with 12 px corners: it clears the canvas, draws an opaque
	 * rounded rectangle, then draws the source with SRC_IN, which keeps source pixels only inside
	 * that rectangle. The input bitmap is left unchanged.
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

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	@Override
	public void onLoading() {
	}

	/**
	 * Starts playback once a video has loaded; this requires player to have been assigned first.
	 */
	@Override
	public void onLoaded(String arg0) {
		player.play();
	}

	@Override
	public void onAdStarted() {

	}

	@Override
	public void onVideoStarted() {

	}

	@Override
	public void onVideoEnded() {

	}

	/**
	 * Opens the related-videos list for the row's "Id" in container frame. The mode string is
	 * chosen from type. Adding the transaction to the back stack lets Back return to this list.
	 */
	void addFragmentToStack(HashMap<String, String> pos1) {
		String tex = (type == "SearchChanel" || type == "LoadRelateds") ? "LoadRelateds"
				: "LoadRelated";
		Fragment newFragment = ListYoutubeSearch.newInstance(
				"http://gdata.youtube.com/feeds/api/videos/"
						+ pos1.get("Id")
						+ "/related?", tex, pos1, fr, "Related Vedio", frame);

		FragmentTransaction ft = fr.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter,
				R.anim.fragment_slide_right_exit);
		ft.replace(frame, newFragment);
		ft.addToBackStack(null);
		ft.commit();

	}

	/**
	 * Appends a row whose "State" is "First" and keeps the given row in prev; getView renders this
	 * row as an ordinary row, because only "Show" marks a loading row.
	 */
	public void LoadView(HashMap<String, String> pos1) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("State", "First");
		this.data.add(map);
		Loadview = true;
		prev = pos1;
	}

	@Override
	public void OnClose() {

	}

	@Override
	public void OnMore(View v, List<YoutubeItem> urls2, YoutubeItem urlv2) {
		// The stream list and the selected stream are kept in fields even when no menu is shown.
		this.urls = urls2;
		this.urlv = urlv2;
		// quickAction2 is never created in this class. OnMore does nothing until it is assigned;
		// then post is passed as the menu data, so it must hold a row position set elsewhere.
		if (quickAction2 == null)
			return;
		quickAction2.SetData(post);
		quickAction2.show(v);
	}

	@Override
	public void OnOriantationScreen(boolean oriant) {
	}

	/**
	 * Any given MediaPlayer is stopped before the full-screen player opens for the row at post.
	 * Nothing happens while post holds no index.
	 */
	@Override
	public void OnFullScreen(boolean Full, MediaPlayer mp, boolean from) {
		if (post == null)
			return;
		if (mp != null)
			mp.stop();
		// Opens the full-screen player for the row at post, passing its video id, title and user
		// id, with "Normal" as the play type.
		Intent play = new Intent(activity, PlayerManegarV.class);
		play.putExtra("ID", data.get(post).get("IdVedio"));
		play.putExtra("title", data.get(post).get("title"));
		play.putExtra("IDU", data.get(post).get("userId"));
		play.putExtra("Type", "Normal");
		activity.startActivity(play);

	}

	@Override
	public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv) {
		if (post == null)
			return;
		// Opens the floating player for the row at post, using the same resolution pair as the
		// menu's floating action.
		new PopPlayerManegar(activity, data.get(post).get("IdVedio"), (String) utls.getResluotion(activity)[0],
				(Integer) utls.getResluotion(activity)[1], 1);

	}

	@Override
	public void OnChangeVedio(String idv) {

	}

	@Override
	public void Ondownload(String idvedio, String id) {

	}

	@Override
	public void OnLockScreen(boolean lock) {

	}

	@Override
	public void OnMinimize(MediaPlayer mp, List<YoutubeItem> urls,
			YoutubeItem urlv, String path, String title, String typemim,
			String Mode) {

	}

	@Override
	public void OnMute(boolean mute) {

	}

	/**
	 * Downloads the user page synchronously, so it must run off the main thread, as it does in
	 * Operation and PhotosLoader. Each thumbnail match replaces the map, so the last match wins;
	 * with no match the map is empty, and get("img") returns null.
	 */
	HashMap<String, String> GetInformationUser(String Id) {

		String htm = utls.DownloadPage("https://gdata.youtube.com/feeds/api/users/" + Id);

		Pattern pat6 = Pattern
				.compile("<media:thumbnail url='(.+?)'");
		Pattern pat5 = Pattern.compile("<yt:userId>(.+?)<");

		Matcher mat6 = pat6.matcher(htm);

		HashMap<String, String> map = new HashMap<String, String>();
		while (mat6.find()) {
			map = new HashMap<String, String>();
			map.put("img", mat6.group(1).toString());

		}
		return map;
	}

	/**
	 * One-shot avatar lookup. The constructor clears the image and starts the task at once, so
	 * callers only construct it. The result is written into the row at postion and then displayed.
	 */
	private class Operation extends AsyncTask<String, Void, HashMap<String, String>> {

		private ImageView img;
		private int postion;

		Operation(ImageView img, String uri, int position) {
			this.img = img;
			this.postion = position;
			img.setImageDrawable(new ColorDrawable(0));
			execute(uri);
		}

		@Override
		protected HashMap<String, String> doInBackground(String... params) {

			return GetInformationUser(params[0]);

		}

		@Override
		protected void onPreExecute() {

		}

		protected void onProgressUpdate(Void... values) {

		}

		/**
		 * Any exception is caught and ignored, for example when the list has shrunk and postion no
		 * longer exists, or when the lookup returned null.
		 */
		protected void onPostExecute(HashMap<String, String> Data) {
			try {

				data.get(postion).put("userimg", Data.get("img"));

				imageLoaderc.DisplayImage(Data.get("img"), img, true, 0, color);
			} catch (Exception a) {

			}

		}
	}

	/**
	 * Runnable version of the same lookup: the page is fetched on whatever thread runs it, and any
	 * Throwable is printed rather than propagated.
	 */
	class PhotosLoader implements Runnable {
		private ImageView img;
		private String url;
		private int postion;

		PhotosLoader(ImageView img, String uri, int position) {
			this.img = img;
			this.url = uri;
			this.postion = position;

		}

		@Override
		public void run() {
			try {

				HashMap<String, String> Data = GetInformationUser(url);

				data.get(postion).put("userimg", Data.get("img"));
				imageLoaderc.DisplayImage(Data.get("img"), img);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	/**
	 * Queues a Volley lookup of the user page. The row map itself is captured rather than its
	 * index, so later inserts or removals do not redirect the write. The first thumbnail match is
	 * stored as "userimg". It is painted only if mImgRows still maps img to that same map. For
	 * example, if the view has been reused for row 7 before row 2's reply arrives, row 2's map is
	 * updated and the view is left alone.
	 */
	private void makeSampleHttpRequest(final ImageView img, String uri, final int position) {
		String url = "https://gdata.youtube.com/feeds/api/users/" + uri;
		final HashMap<String, String> row = data.get(position);

			StringRequest stringRequest;
			stringRequest = new StringRequest(Request.Method.GET, utls.Url(url),
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							String htm = response;
							Pattern pat5 = Pattern.compile("<yt:userId>(.+?)<");
							Matcher mat6 = Pattern.compile("<media:thumbnail url='(.+?)'")
									.matcher(htm);

							HashMap<String, String> map = new HashMap<String, String>();
							// The loop body ends in break, so only the first thumbnail match is
							// used, and exceptions from storing or loading it are ignored.
							while (mat6.find()) {

								try {

									row.put("userimg", mat6.group(1).toString());

									if (mImgRows.get(img) == row)
										Glide.load(mat6.group(1).toString())
												.placeholder(R.drawable.person_image_empty)
												.into(img);

								} catch (Exception e) {
								}
								break;
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
						}

					});

			// Adding request to volley request queue
			stringRequest.setShouldCache(true);
			mVolleyQueue.add(stringRequest);

	}

	/**
	 * Caches a row's child views. Any field is null when the inflated layout lacks that id, which
	 * is why getView checks each one before use.
	 */
	public static class ViewHolder {

		public final TextView duration;
		public final TextView numviews;
		public final ImageView imguser;
		public final ImageView imageHolder;
		public final TextView title;
		public final ImageView cn;
		public final ProgressBar pr;
		public final TextView publish;
		public final TextView likes;
		private RatingBar ratebar;
		public final TextView artist;
		public final ImageButton shuftl;
		public final ImageButton repete;

		public ViewHolder(ImageView imguser, ImageView imageHolder, ImageView cn,
				ProgressBar _pr, TextView title, TextView duration,
				TextView numviews, TextView artistlink, TextView likes,
				TextView artist, RatingBar ratebar, ImageButton shuftl,
				ImageButton repete) {
			this.imguser = imguser;
			this.imageHolder = imageHolder;
			this.cn = cn;
			this.ratebar = ratebar;
			this.pr = _pr;
			this.title = title;
			this.duration = duration;
			this.numviews = numviews;
			// The view with id TextView02 (artistlink) is stored as publish, which getView fills
			// with the upload date.
			this.publish = artistlink;
			this.likes = likes;
			this.artist = artist;
			this.shuftl = shuftl;
			this.repete = repete;
		}
	}
}
