/*
 * Adapts a list of video rows, each a map of strings, to grid or list cards, with a header filling
 * the first row and an optional loading row at the end. getView binds each row into one of ten
 * card layouts chosen by a style index. It loads thumbnails and avatars through Glide, fetches a
 * missing avatar URL over Volley and writes it back into the row so later binds reuse it. Each
 * card's menu button stores its row index in one shared QuickAction menu, whose listener reads
 * that index back to start floating playback, list operations, offline caching or sharing. Every
 * adapter position must have the header offset col subtracted before it indexes data.
 */
package com.Prinevik.viral;

import android.annotation.SuppressLint;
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
import android.os.Build;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.Prinevik.playervxm.ActionFull;
import com.Prinevik.playervxm.ActionTouch;
import com.Prinevik.playervxm.VideoViewEx13;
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
import com.google.android.youtube.player.YouTubePlayer.ErrorReason;
import com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.WeakHashMap;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/**
 * Acts both as the adapter and as the receiver of player callbacks. The callbacks that do anything
 * act on the row index post and the activity; the others have empty bodies.
 */
public class Adabtr_new_scroll extends BaseAdapter implements OnClickListener, PlayerStateChangeListener,
		ActionTouch,ActionFull {
	/**
	 * When set, OnCashing pauses this view before it opens the floating player.
	 */
	protected VideoViewEx13 VideoWall;

	/**
	 * Request codes: 1 is used when the standalone player activity is started, and 2 for the
	 * dialog shown when no activity resolves the player intent.
	 */
	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
	
	/**
	 * Row index into data used by OnCashing, OnFullScreen and OnMore; while it is null, those
	 * callbacks return without acting.
	 */
	private Integer post;
	MenuItem refreshitem;
	YouTubePlayer player;
	/**
	 * Card style index from utls.getCrads. getView maps each value from 0 to 9 to one row layout
	 * and picks white text above 6, so the value has to stay in that range.
	 */
	private int r;
	/**
	 * Action ids; the QuickAction listener dispatches on them, so each one must stay distinct.
	 */
	private static final int ID_wach = 1;
	private static final int ID_fav = 2;
	private static final int ID_offline = 3;
	private static final int ID_playfl = 4;
	private static final int ID_play = 5;
	private static final int ID_OK = 6;
	private static final int ID_share = 7;
	/**
	 * One menu shared by every card. A card's button stores its row index in it before show, and
	 * the click listener reads that index back through getData.
	 */
	private QuickAction quickAction;
	private QuickAction quickAction2;
	/**
	 * Title text size in sp, applied in getView.
	 */
	private float font;
	private int fonts;

	/**
	 * Builds a two-layer drawable: the mm3 drawable at the bottom and a solid fill in the
	 * configured thumbnail color drawn over it, because LayerDrawable draws its layers in array
	 * order.
	 */
	private LayerDrawable changeColorBackground(Context context) {

		Drawable background = new ColorDrawable(
				utls.getthumbnailColor(context));
		Drawable foreground = context.getResources().getDrawable(
				R.drawable.mm3);
		Drawable mm3 = context.getResources().getDrawable(
				R.drawable.mm3);
		int[] colors = { utls.getthumbnailColor(context), 0xF0F3F3F3,
				utls.getthumbnailColor(context) };
		GradientDrawable gd = new GradientDrawable(
				GradientDrawable.Orientation.TL_BR, colors);

		LayerDrawable ld = new LayerDrawable(new Drawable[] {foreground,
				background });
		return ld;
	}

	/**
	 * Built once per adapter by changeColorBackground.
	 */
	private LayerDrawable dr;
	private Typeface robotmedium, robotBold;
	/**
	 * Set when a loading row is appended or rendered, and cleared when a recycled view with a
	 * String tag is swapped for a new card.
	 */
	boolean showin = false;
	private Activity activity;
	/**
	 * Backing rows. The keys read here are IdVedio, title, author, duration, viewCount, published,
	 * numLikes, numDislikes, img, userimg, sender, userId and State. Adapter position p maps to
	 * data[p - col].
	 */
	public ArrayList<HashMap<String, String>> data;
	/**
	 * Container view id that addFragmentToStack replaces.
	 */
	private int frame;
	private String type;
	/**
	 * Row currently being bound by getView; each call overwrites it.
	 */
	HashMap<String, String> song = new HashMap<String, String>();
	HashMap<String, String> song1 = new HashMap<String, String>();
	RelativeLayout lastview = null;
	/**
	 * Passed to AdabterCashing when the offline action has to create Setting.mAdapter.
	 */
	private AdabterCashing.AdabterCashingListen lt;

	/**
	 * Text color for the current card style, white for styles above 6 and black otherwise.
	 * Operation passes it on when it displays an avatar.
	 */
	private int color;
	/**
	 * Stays null with the second constructor, which keeps col at 1 in getCount, getItem and
	 * getView.
	 */
	private GridView grid;
	/**
	 * Thumbnail size: -1 is MATCH_PARENT for the width, and the height comes from
	 * utls.gethightInt.
	 */
	private RelativeLayout.LayoutParams parm;

	/** The is loading. */
	public boolean loading = true;
	public boolean loder;
	ExecutorService executorService;

	/** The layout inflater. */
	private static LayoutInflater inflater = null;

	/** The image loader. */
	public ImageLoaderVolley imageLoader;
	ImageLoaderComment imageLoadercom;
	private ImageLoadervedio imageLoaderc;
	AsyncImageLoader asyncImageLoader;
	private RequestQueue mVolleyQueue;
	/**
	 * Maps each avatar ImageView to the row it was last bound to. A late network reply draws its
	 * avatar only if the view still maps to the same row, so a recycled view does not show another
	 * row's picture. Weak keys let views that are gone drop out of the map.
	 */
	private final WeakHashMap<ImageView, HashMap<String, String>> mImgRows = new WeakHashMap<ImageView, HashMap<String, String>>();

	/**
	 * True after SetData receives null. While it is true, ShowIndecator(true) appends no loading
	 * row.
	 */
	boolean LoadComplete = false;
	/**
	 * Set by LoadView together with prev.
	 */
	boolean Loadview = false;
	int pos;
	private RelativeLayout.LayoutParams parms;
	private HashMap<String, String> prev;
	/**
	 * addFragmentToStack calls beginTransaction on this, so SetfragmentManegar has to run before
	 * it.
	 */
	private FragmentManager fr;

	private boolean stop;
	private List<YoutubeItem> urls;
	private YoutubeItem urlv;
	private View mHeader;

	/**
	 * Grid constructor. The grid's column count sets the header offset col used by every position
	 * calculation.
	 */
	public Adabtr_new_scroll(Context con, android.app.Activity a,
			ArrayList<HashMap<String, String>> vector, int frame, String type,
			AdabterCashing.AdabterCashingListen lt, GridView grid) {
		this.lt = lt;
		activity = a;
		data = vector;
		this.type = type;
		this.frame = frame;
		r = utls.getCrads(activity);
		// The inflater field is static, so the inflater of the most recently created adapter is
		// shared by all instances.
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Queue shared through ImageLoaderVolley; avatar lookups from makeSampleHttpRequest go
		// into it.
		mVolleyQueue = ImageLoaderVolley.getRequestQueue(activity);

		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 4);

		this.grid = grid;

		imageLoader = ImageLoaderVolley.getImageLoader(
				(FragmentActivity) activity, activity.getResources());

		imageLoadercom = new ImageLoaderComment(activity.getApplicationContext());
		imageLoaderc = new ImageLoadervedio(activity.getApplicationContext());
		asyncImageLoader = new AsyncImageLoader();
		// Has to run after activity and data are assigned, because the menu reads activity
		// resources and its listener indexes data.
		CreateQuicAction();
		robotmedium = Typeface.createFromAsset(con.getAssets(),
				"Roboto-Regular.ttf");
		robotBold = Typeface.createFromAsset(con.getAssets(),
				"Roboto-Bold.ttf");
		parm = new RelativeLayout.LayoutParams(-1, utls.gethightInt(a));
		dr = changeColorBackground(con);
		font = utls.getFontInt(a);
		// Index 1 of gethightsInt gives the width and index 0 the height.
		parms = new RelativeLayout.LayoutParams(utls.gethightsInt(a)[1],
				utls.gethightsInt(a)[0]);
		// Inflated once without a parent; getView returns this same view for position 0 on every
		// call.
		mHeader = inflater.inflate(R.layout.faux_carousel, null);
		fonts = utls.getFontsInt(activity);

	}

	/**
	 * Same setup as the grid constructor but without a grid, so col is 1 and position p shows
	 * data[p - 1]; it also records stop.
	 */
	public Adabtr_new_scroll(Context con, android.app.Activity a,
			ArrayList<HashMap<String, String>> vector, int frame, String type,
			AdabterCashing.AdabterCashingListen lt, boolean stop) {
		this.lt = lt;
		activity = a;
		data = vector;
		this.stop = stop;
		this.type = type;
		this.frame = frame;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mVolleyQueue = ImageLoaderVolley.getRequestQueue(activity);
		imageLoader = ImageLoaderVolley.getImageLoader(
				(FragmentActivity) activity, activity.getResources());

		imageLoadercom = new ImageLoaderComment(activity.getApplicationContext());
		imageLoaderc = new ImageLoadervedio(activity.getApplicationContext());
		asyncImageLoader = new AsyncImageLoader();
		CreateQuicAction();
		robotmedium = Typeface.createFromAsset(con.getAssets(),
				"Roboto-Regular.ttf");
		robotBold = Typeface.createFromAsset(con.getAssets(),
				"Roboto-Bold.ttf");
		r = utls.getCrads(activity);
		dr = changeColorBackground(con);
		parm = new RelativeLayout.LayoutParams(-1, utls.gethightInt(a));
		parms = new RelativeLayout.LayoutParams(utls.gethightsInt(a)[1],
				utls.gethightsInt(a)[0]);
		font = utls.getFontInt(a);
		fonts = utls.getFontsInt(activity);
		mHeader = inflater.inflate(R.layout.faux_carousel, null);

	}

	/**
	 * Builds the shared card menu and its listener. The listener receives the row index that the
	 * card button passed through SetData, so the items act on the row that was tapped.
	 */
	void CreateQuicAction() {
		ActionItem rfavivat = new ActionItem(ID_fav, activity.getResources()
				.getString(R.string.Add_to_Favourites), activity.getResources()
				.getDrawable(R.drawable.ratingfavorite));
		ActionItem wach_library = new ActionItem(ID_wach, activity
				.getResources().getString(R.string.Add_to_WatchLater),
				activity.getResources().getDrawable(R.drawable.deviceaccesstime1));
		ActionItem playoffline = new ActionItem(ID_offline, activity
				.getResources().getString(R.string.Add_to_Watch_Offline), activity
				.getResources().getDrawable(R.drawable.avmakeavailableoffline));
		ActionItem playfl = new ActionItem(ID_playfl, activity.getResources()
				.getString(R.string.Play_in_Floating), activity.getResources()
				.getDrawable(R.drawable.float_black));
		ActionItem playplsit = new ActionItem(ID_play, activity
				.getResources().getString(R.string.Add_to_PlayList), activity
				.getResources().getDrawable(R.drawable.avaddtoqueue));
		ActionItem share = new ActionItem(ID_share, activity
				.getResources().getString(R.string.Share), activity
				.getResources().getDrawable(R.drawable.socialshare1));
		quickAction = new QuickAction(activity, 1);
		quickAction.addActionItem(playfl);
		quickAction.addActionItem(wach_library);
		// The offline item is added only when utls.CheckFirst returns false.
		if (!utls.CheckFirst(activity))
			quickAction.addActionItem(playoffline);
		quickAction.addActionItem(share);
		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						ActionItem actionItem = quickAction.getActionItem(pos);
						// source.getData() holds the Integer row index set by the card button in
						// getView, and every branch indexes data with it.
						if (actionId == ID_offline) {
							if (Setting.mAdapter != null) {
								Setting.mAdapter.AddVedioCashing(
										(String) data.get(
												(Integer) source.getData())
												.get("IdVedio"),
										(String) data.get(
												(Integer) source.getData())
												.get("title"));
							} else {
								// Setting.mAdapter is static and created here on first use, so
								// later offline requests from any adapter go to the same instance.
								Setting.mAdapter = new AdabterCashing(activity,
										lt);
								Setting.mAdapter.AddVedioCashing(
										(String) data.get(
												(Integer) source.getData())
												.get("IdVedio"),
										(String) data.get(
												(Integer) source.getData())
												.get("title"));
							}
						} else if (actionId == ID_playfl) {

							// getResluotion returns a String at index 0 and an Integer at index 1;
							// both are cast and passed to the floating player together with the
							// video id.
							new PopPlayerManegar(activity,
									data.get(
											(Integer) source.getData()).get(
											"IdVedio"), (String) (utls
											.getResluotion(activity)[0]),
											(Integer) (utls
											.getResluotion(activity)[1]), 1);
							utls.ShowAds(activity);
						} else if (actionId == ID_play) {
							new Quickopration(activity, true, "PlayList", data
									.get((Integer) source.getData()).get(
											"IdVedio"));
						} else if (actionId == ID_fav) {
							new Quickopration(activity, true, "Fav", data
									.get((Integer) source.getData()).get(
											"IdVedio"));
						} else if (actionId == ID_wach) {
							new Quickopration(activity, true, "Watch", data
									.get((Integer) source.getData()).get(
											"IdVedio"));
						} else if (actionId == ID_share) {
							showShareItemList2(
									data.get((Integer) source.getData()).get(
											"IdVedio"),
									data.get((Integer) source.getData()).get(
											"title"));
						}
					}
				});
		// setup on dismiss listener
		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});

	}

	/**
	 * Sends the video's watch URL as plain text with the title as subject, through a chooser
	 * titled with the application name.
	 */
	public void showShareItemList2(String idv, String supject) {
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT,
				"https://www.youtube.com/watch?v=" + idv);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, supject);
		activity.startActivity(Intent.createChooser(sharingIntent, activity
				.getResources().getString(R.string.application_name)));

	}

	public void SetfragmentManegar(FragmentManager fr) {
		this.fr = fr;
	}

	public void Setrefreshitem(MenuItem refreshitem) {
		this.refreshitem = refreshitem;
	}

	/**
	 * Removes rows without notifying the view; the caller has to trigger a refresh, for example
	 * through SetData.
	 */
	public void Clear() {
		data.clear();
	}

	/**
	 * A null list marks the end of paging: LoadComplete becomes true and nothing is added. A
	 * non-null list, even an empty one, resets LoadComplete to false and appends its rows. Both
	 * cases notify the view.
	 */
	public void SetData(List<HashMap<String, String>> data) {
		LoadComplete = true;
		if (data != null) {
			LoadComplete = false;
			for (HashMap<String, String> d : data)
				this.data.add(d);
		}
		notifyDataSetChanged();
	}

	/**
	 * The header takes the first col positions, so position p shows data[p - col]. Before
	 * Honeycomb the column count is not read and col stays 1. Example: 3 columns and 10 entries
	 * give a count of 13.
	 */
	@SuppressLint("NewApi")
	public int getCount() {
		int col = 1;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && grid != null) {
			col = grid.getNumColumns();
		}
		return data.size() + col;
	}

	public HashMap<String, String> getItem(int position) {
		int col = 1;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && grid != null) {
			col = grid.getNumColumns();
		}
		return data.get(position - col);

	}

	/**
	 * position is an index into data itself with no header offset, unlike getItem.
	 */
	public void removeItem(int position) {
		data.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * Returns the adapter position, header positions included.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * show = true appends a marker row with State set to Show, unless SetData has marked the end.
	 * show = false removes the last row whenever more than one row exists, so it has to be paired
	 * with an earlier show = true. Example: 20 rows, show true gives 21, show false gives 20
	 * again.
	 */
	public void ShowIndecator(boolean show) {
		if (show) {
			if (!LoadComplete) {
				HashMap<String, String> h = new HashMap<String, String>();
				h.put("State", "Show");
				data.add(h);
				showin = true;
				notifyDataSetChanged();
			}
		} else if (data.size() > 1) {
			data.remove(data.size() - 1);
			notifyDataSetChanged();
		}
	}

	/**
	 * Positions in the first row yield the header or spacers, rows with State Show yield the
	 * loader layout, and every other position is bound as a card.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		int col = 1;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && grid != null) {
			col = grid.getNumColumns();
		}
		// The first position returns the header view and the rest of the first row returns empty
		// views. The String tag marks them so getView never reuses them as a card.
		if (position <= col - 1) {
			convertView = position == 0 ? mHeader : new View(activity);
			convertView.setTag("show");
		} else {
			// Rows appended by ShowIndecator get the loader layout, tagged with a String so a
			// later call never treats it as a card.
			song = data.get(position - col);
			if (song.get("State") == "Show") {
				convertView = inflater.inflate(R.layout.ll, null);
				showin = true;
				convertView.setTag("show");
				return convertView;
			} else {
				View vi = convertView;
				ViewHolder holder = null;
				int i = 0;

				// A recycled view tagged with a String is a header, spacer or loader, and dropping
				// it here forces a new card to be inflated.
				if (vi != null) {
					Object tag = vi.getTag();
					if (tag instanceof String) {
						vi = null;
						showin = false;
					}
				}
				song = data.get(position - col);
				if (vi == null) {
					// Each style index 0 to 9 picks one row layout; 7 to 9 are the black layouts,
					// which is why text turns white above 6.
					if (r == 0)
						vi = inflater.inflate(R.layout.list_row, parent, false);
					else if (r == 1)
						vi = inflater.inflate(R.layout.list_row_white_small,
								parent, false);
					else if (r == 2)
						vi = inflater.inflate(R.layout.list_row_white_normal,
								parent, false);
					else if (r == 3)
						vi = inflater.inflate(R.layout.list_row_white_3,
								parent, false);
					else if (r == 4)
						vi = inflater.inflate(R.layout.list_row_gray_small,
								parent, false);
					else if (r == 5)
						vi = inflater
								.inflate(R.layout.list_row_white, parent, false);
					else if (r == 6)
						vi = inflater.inflate(R.layout.list_row_white_2,
								parent, false);
					else if (r == 7)
						vi = inflater.inflate(R.layout.list_row_black_small,
								parent, false);
					else if (r == 8)
						vi = inflater.inflate(R.layout.list_row_black_big,
								parent, false);
					else if (r == 9)
						vi = inflater.inflate(R.layout.list_row_black_bggest,
								parent, false);
					if (r > 6)
						color = Color.WHITE;
					else
						color = Color.BLACK;
					TextView title = (TextView) vi.findViewById(R.id.title); // title
					TextView artist = (TextView) vi.findViewById(R.id.artist); // artist
					TextView duration = (TextView) vi
							.findViewById(R.id.numviews); // duration
					TextView numviews = (TextView) vi
							.findViewById(R.id.liketext);
					TextView artistlink = (TextView) vi
							.findViewById(R.id.TextView02);
					TextView likes = (TextView) vi.findViewById(R.id.TextView03);
					ImageView cn = (ImageView) vi.findViewById(R.id.Img_clic);

					ProgressBar pr = (ProgressBar) vi
							.findViewById(R.id.progressloding);
					RatingBar rate = (RatingBar) vi
							.findViewById(R.id.carddemo_gplay_main_inner_ratingBar);

					ImageView image1 = (ImageView) vi
							.findViewById(R.id.list_image); // thumb image
					ImageView thrd = (ImageView) vi.findViewById(R.id.thrd);
					// Arguments are matched by position in the constructor: thrd becomes imguser,
					// the TextView02 view becomes publish, the numviews view becomes duration and
					// the liketext view becomes numviews.
					holder = new ViewHolder(thrd, image1, cn, pr, title,
							duration, numviews, artistlink, likes, artist, rate);

					vi.setTag(holder);
				}

				// Reads the holder back from the tag, which covers both a freshly inflated card
				// and a recycled one.
				if (i == 0 && vi != null) {
					Object tag = vi.getTag();
					if (tag instanceof ViewHolder)
						holder = (ViewHolder) tag;
				}
				if (holder != null) {
					if (holder.imageHolder != null) {

						// With Setting.High the thumbnail is center-cropped to fill parm;
						// otherwise it keeps its layout's scale type.
						if (Setting.High)
							holder.imageHolder
									.setScaleType(ScaleType.CENTER_CROP);
						holder.imageHolder.setLayoutParams(parm);

						Glide.load(song.get("img"))
								.placeholder(R.color.smitransparent)
								.into(holder.imageHolder);
					}
					if (holder.title != null) {
						holder.title.setTypeface(robotBold);
						holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,
								font);
						// The title is wrapped in strong tags and parsed as HTML, so any markup in
						// the title is rendered rather than shown.
						holder.title.setText(Html.fromHtml(new StringBuilder()
								.append("<strong>").append(song.get("title"))
								.append("</strong>").toString()),
								TextView.BufferType.SPANNABLE);
					}
					if (holder.artist != null) {
						holder.artist.setTypeface(robotBold);
						holder.artist.setText(" "
								+ (String) song.get("author"));
					}

					if (holder.duration != null) {
						holder.duration.setTypeface(robotmedium);
						holder.duration.setText(
								Html.fromHtml(new StringBuilder()
										.append(song.get("duration"))
										.toString()),
								TextView.BufferType.SPANNABLE);
					}
					if (holder.numviews != null) {
						holder.numviews.setTypeface(robotmedium);
						// viewCount has to be a decimal integer string, or Integer.valueOf throws.
						// Example: 1234567 is shown as 1,234,567 Views, with US grouping.
						holder.numviews.setText(new StringBuilder()
								.append(NumberFormat.getNumberInstance(
										Locale.US)
										.format(Integer.valueOf(song
												.get("viewCount"))))
								.append(" Views").toString());
					}
					// Through the constructor mapping this is the TextView02 view, which receives
					// the published value.
					if (holder.publish != null) {
						holder.publish.setTypeface(robotmedium);
						holder.publish.setText(new StringBuilder()
								.append("UPLOADED    ")
								.append(song.get("published")).toString());
					}
					if (holder.likes != null) {
						holder.likes.setTypeface(robotmedium);
						holder.likes.setText(new StringBuilder()
								.append(" ")
								.append(song.get("numLikes"))
								.append(" likes - ")
								.append(song.get("numDislikes"))
								.append(" dislikes").toString());
					}
					// The button's tag is the data index, not the adapter position. Example: with
					// 3 columns, position 5 stores 2, which the menu listener then uses to index
					// data.
					if (holder.likes != null) {
						holder.cn.setTag(position - col);
						holder.cn.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								quickAction.SetData(v.getTag());
								quickAction.show(v);
							}
						});
					}

					// Empty like or dislike strings count as 0. Example: 90 likes and 10 dislikes
					// give progress 90. When both are 0, 0f/0f is NaN and the int cast gives 0.
					if (holder.pr != null) {
						int like = 0;
						if (!song.get("numLikes").equals("")) {
							like = Integer.parseInt(song.get("numLikes"));
						}
						int dlike = 0;
						if (!song.get("numDislikes").equals("")) {
							dlike = Integer.parseInt(song.get("numDislikes"));
						}
						holder.pr.setMax(100);
						holder.pr.setProgress((int) (((float) like / (float) (like + dlike)) * 100));
					}
					// Scales the like share to five stars. Example: 90 likes and 10 dislikes give
					// 4.5 stars; no votes at all give 1 star.
					if (holder.ratebar != null) {
						int like = 0;
						if (!song.get("numLikes").equals("")) {
							like = Integer.parseInt(song.get("numLikes"));
						}
						int dlike = 0;
						if (!song.get("numDislikes").equals("")) {
							dlike = Integer.parseInt(song.get("numDislikes"));
						}
						if ((like + dlike) > 0)
							holder.ratebar.setRating(5
									* ((float) like / (float) (like + dlike)));
						else
							holder.ratebar.setRating(1);
					}

					// Records which row this avatar view now shows before any request starts. A
					// row without userimg gets the placeholder and, unless it has a sender, a
					// network lookup. A row that has a userimg loads it directly through Glide.
					if (holder.imguser != null) {
						mImgRows.put(holder.imguser, song);
						if (song.get("userimg") == null) {
							holder.imguser
									.setImageResource(R.drawable.person_image_empty);
							if (song.get("sender") == null) {
								makeSampleHttpRequest(holder.imguser,
										song.get("userId"), position - col);
								Log.d("again", "donwload");
							}
						} else {
							Log.d("again", "gian");
							Glide.load(song.get("userimg")).placeholder(
									R.drawable.person_image_empty).into(
									holder.imguser);
						}
					}
				}
				return vi;
			}
		}
		return convertView;
	}

	/**
	 * Frees the memory cache of the video image loader.
	 */
	public void onLowMemory() {
		imageLoaderc.clearmemory();
	}

	/**
	 * Stretches the view vertically to 1.5 times its height over 900 ms; fill-after keeps it
	 * stretched once the animation ends.
	 */
	public void ScaleHieght(View vi) {
		Animation scale = new ScaleAnimation(1f, 1f, 1f, 1.5f);

		scale.setFillAfter(true);
		scale.setDuration(900);
		vi.startAnimation(scale);
	}

	/**
	 * Fades the panel in over 1500 ms while it slides horizontally over 500 ms from one own width
	 * to the left into place. The set is started directly on the panel.
	 */
	public static void setLayoutAnim_slidedownfromtop(android.view.View panel,
			Context ctx) {
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0, 1);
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

	/**
	 * Volley disk cache that also serves as an image cache by storing bitmaps as byte arrays under
	 * their URL.
	 */
	public class DiskBitmapCache extends DiskBasedCache implements
			com.android.volley.toolbox.ImageLoader.ImageCache {

		public DiskBitmapCache(File rootDirectory, int maxCacheSizeInBytes) {
			super(rootDirectory, maxCacheSizeInBytes);
		}

		public DiskBitmapCache(File cacheDir) {
			super(cacheDir);
		}

		/**
		 * Returns null on a miss; on a hit it decodes the stored bytes back into a bitmap.
		 */
		public Bitmap getBitmap(String url) {
			Cache.Entry requestedItem = get(url);

			if (requestedItem == null) {
				return null;
			}

			return BitmapFactory.decodeByteArray(requestedItem.data, 0,
					requestedItem.data.length);
		}

		/**
		 * Only the data field of the entry is filled before it is stored under the URL.
		 */
		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			Cache.Entry entry = new Cache.Entry();
			entry.data = BitmapUtil.convertBitmapToBytes(bitmap);
			put(url, entry);
		}

	}

	/**
	 * Caches the card's child views in the view tag so recycled cards skip findViewById. Any field
	 * can be null when a layout lacks that view, which is why getView checks each before use.
	 */
	public static class ViewHolder {
		public final TextView title;
		public final TextView likes;
		public final TextView artist;
		public final TextView duration;
		private RatingBar ratebar;
		public final TextView publish;
		public final TextView numviews;
		public final ImageView imageHolder;
		public final ImageView imguser;
		public final ImageView cn;
		public final ProgressBar pr;

		public ViewHolder(ImageView _imguser, ImageView _imageHolder,
				ImageView _cn, ProgressBar _pr, TextView _title,
				TextView _duration, TextView _numviews, TextView _publish,
				TextView _likes, TextView _artist, RatingBar _ratebar) {
			imguser = _imguser;
			imageHolder = _imageHolder;
			cn = _cn;
			ratebar = _ratebar;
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
	 * True when at least one installed activity can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = activity.getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	/**
	 * A null intent is ignored. A resolvable intent starts the player with code 1; otherwise the
	 * service-missing dialog is shown with code 2.
	 */
	void Checkplayer(Intent intent) {
		if (intent != null) {
			if (canResolveIntent(intent)) {
				activity.startActivityForResult(intent,
						REQ_START_STANDALONE_PLAYER);
			} else {
				// Could not resolve the intent - must need to install or update
				// the YouTube API service.
				YouTubeInitializationResult
						.SERVICE_MISSING
						.getErrorDialog(activity,
								REQ_RESOLVE_SERVICE_MISSING).show();
			}
		}
	}

	@Override
	public void onAdStarted() {

	}

	@Override
	public void onError(ErrorReason arg0) {

	}

	/**
	 * Starts playback as soon as a video finishes loading, which requires player to be non-null.
	 */
	@Override
	public void onLoaded(String arg0) {
		player.play();
	}

	@Override
	public void onLoading() {

	}

	@Override
	public void onVideoEnded() {

	}

	@Override
	public void onVideoStarted() {

	}

	/**
	 * Returns a copy of the same size with rounded corners and transparent edges.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		// Corner radius in pixels.
		final float roundPx = 12;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps the source bitmap's pixels only where the rounded rectangle was painted.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Opens the related-videos list for the row's Id in the frame container and puts it on the
	 * back stack, so Back returns to the current list.
	 */
	void addFragmentToStack(HashMap<String, String> posale) {
		String tex;
		// The search-channel and related-list types get the LoadRelateds mode; every other type
		// gets LoadRelated.
		if (type == "SearchChanel" || type == "LoadRelateds")
			tex = "LoadRelateds";
		else
			tex = "LoadRelated";
		Fragment newFragment = ListYoutubeSearch.newInstance(
				"http://gdata.youtube.com/feeds/api/videos/"
						+ (String) posale.get("Id") + "/related?", tex,
				posale, fr, "Related Vedio", frame);
		FragmentTransaction ft = fr.beginTransaction();
		// Replace whatever is in the fragment_container view with this
		// fragment,
		// and add the transaction to the back stack
		ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit,
				R.anim.fragment_slide_right_enter,
				R.anim.fragment_slide_right_exit);

		// Replacing instead of adding keeps one list in the container, and the back stack entry
		// lets the pop animations reverse the change.
		ft.replace(frame, newFragment);
		ft.addToBackStack(null);
		// Commit the transaction
		ft.commit();
	}

	/**
	 * Appends a row with State First, sets Loadview and keeps pos in prev.
	 */
	public void LoadView(HashMap<String, String> pos) {
		HashMap<String, String> h = new HashMap<String, String>();
		h.put("State", "First");
		data.add(h);
		Loadview = true;
		prev = pos;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void OnCashing(List<YoutubeItem> urls, YoutubeItem url) {
		if (post == null)
			return;
		try {
			if (VideoWall != null)
				VideoWall.Puase();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Opens the floating player for the row at post with the resolution from
		// utls.getResluotion.
		new PopPlayerManegar(activity,
				(String) data.get(post).get("IdVedio"), (String) (utls
						.getResluotion(activity)[0]), (Integer) (utls
						.getResluotion(activity)[1]), 1);

	}


	@Override
	public void OnLockScreen(boolean lock) {

	}

	/**
	 * Runnable form of the avatar lookup. It blocks on GetInformationUser, so it has to run off
	 * the main thread.
	 */
	class PhotosLoader implements Runnable {
		private ImageView img;
		private int postion;
		private String url;

		PhotosLoader(ImageView img, String vedio, int pos) {
			this.img = img;
			url = vedio;
			postion = pos;
		}

		public void run() {
			HashMap<String, String> s;
			try {
				s = GetInformationUser(url);
				// Stores the URL in the row so later binds use it without another lookup; any
				// failure is caught and only logged.
				data.get(postion).put("userimg", s.get("img"));
				imageLoaderc.DisplayImage(s.get("img"), img);
			} catch (Throwable th) {

				th.printStackTrace();
			}

		}
	}

	/**
	 * Downloads the user feed synchronously and returns a map holding the thumbnail URL under img.
	 * With several matches the last one wins; with none the map is empty.
	 */
	HashMap<String, String> GetInformationUser(String Id) {

		Pattern p = null; // pattern
		Matcher mat6;

		String Html = utls.DownloadPage(
				"https://gdata.youtube.com/feeds/api/users/" + Id);
		String htm = Html;
		p = Pattern.compile("<yt:userId>(.+?)<");
		mat6 = Pattern.compile("<media:thumbnail url='(.+?)'").matcher(htm);
		HashMap<String, String> map = new HashMap<String, String>();
		while (mat6.find()) {
			map = new HashMap<String, String>();
			map.put("img",
					mat6.group(1).toString());
		}
		return map;
	}

	/**
	 * Fetches a user feed through Volley for the avatar view of the row at the given data index.
	 */
	private void makeSampleHttpRequest(final ImageView img, String uri,
			final int position) {
		String url = "https://gdata.youtube.com/feeds/api/users/" + uri;
		// The row is captured at request time, so the reply updates that row even if the list
		// changes or the view is rebound before it arrives.
		final HashMap<String, String> row = data.get(position);
		// Request a string response from the provided URL
		StringRequest stringRequest = new StringRequest(Request.Method.GET,
				utls.Url(url), new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Pattern p = null; // pattern
						Matcher mat6;

						String htm = response;
						p = Pattern.compile("<yt:userId>(.+?)<");
						mat6 = Pattern.compile("<media:thumbnail url='(.+?)'")
								.matcher(htm);
						HashMap<String, String> map = new HashMap<String, String>();
						// Only the first thumbnail match is used. With no match, group throws, the
						// catch skips it, and the row keeps no userimg, so a later bind asks
						// again.
						mat6.find();
						try {
							row.put("userimg",
									mat6.group(1).toString());
							// Draws the avatar only if the view still shows this row; the URL is
							// stored in the row either way.
							if (mImgRows.get(img) == row)
								Glide.load(mat6.group(1).toString()).placeholder(
										R.drawable.person_image_empty).into(
										img);
						} catch (Exception er) {
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		// Allows Volley's cache to answer repeated lookups for the same user.
		stringRequest.setShouldCache(true);
		mVolleyQueue.add(stringRequest);
	}

	/**
	 * AsyncTask form of the avatar lookup: the download runs in the background and the result is
	 * stored and displayed on the main thread.
	 */
	private class Operation extends AsyncTask<String, Void, HashMap<String, String>> {
		private ImageView img;
		private int postion;

		Operation(ImageView img1, String vedio, int pos) {
			img = img1;
			postion = pos;
			// The constructor clears the image and starts the task, so creating an Operation is
			// enough to run it.
			img.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
			execute(vedio);
		}

		@Override
		protected HashMap<String, String> doInBackground(String... params) {
			return GetInformationUser(params[0]);
		}

		@Override
		protected void onPostExecute(HashMap<String, String> results) {
			try {
				// Any failure, such as a stale index or a missing result, is caught and skipped.
				data.get(postion).put("userimg", results.get("img"));
				imageLoaderc.DisplayImage(results.get("img"), img, true,
						0, color);
			} catch (Exception er) {
			}
		}

		@Override
		protected void onPreExecute() {
		}

		protected void onProgressUpdate(Void... progress) {
		}
	}

	@Override
	public void OnClose() {

	}

	@Override
	public void OnMute(boolean Vol) {

	}

	/**
	 * Stops the inline MediaPlayer if there is one, then opens the full-screen player with the id,
	 * title and user id of the row at post.
	 */
	@Override
	public void OnFullScreen(boolean Full, MediaPlayer mp, boolean Vol) {
		if (post == null)
			return;
		if(mp!=null){
			mp.stop();
		}
		Intent intent = new Intent(activity, PlayerManegarV.class);
		intent.putExtra("ID", (String) data.get(post).get("IdVedio"));
		intent.putExtra("title", (String) data.get(post).get("title"));
		intent.putExtra("IDU", (String) data.get(post).get("userId"));
		intent.putExtra("Type", "Normal");
		activity.startActivity(intent);
		
	}

	@Override
	public void OnMore(View v, List<YoutubeItem> urls, YoutubeItem urd) {
		// Keeps the list and current item even when no menu is shown.
		this.urls = urls;
		this.urlv = urd;
		// quickAction2 is never created in this class. OnMore does nothing until it is assigned.
		if (quickAction2 == null)
			return;
		quickAction2.SetData(post);
		quickAction2.show(v);

	}

	@Override
	public void OnOriantationScreen(boolean status) {

	}

	@Override
	public void OnMinimize(MediaPlayer mp, List<YoutubeItem> urls,
			YoutubeItem urd, String path, String title, String typemim, String Mode) {

	}

	@Override
	public void OnChangeVedio(String status) {

	}

	@Override
	public void Ondownload(String idvedio, String id) {

	}

}
