/*
 * Binds a list of string-keyed video rows to list or grid row views. getView picks one of ten row
 * layouts from the card style r, fills in title, author, duration, views, likes, rating, thumbnail
 * and uploader avatar, and wires the row's click targets to the OnItemClickListener, a
 * quick-action menu, the floating player and a channel fragment. The data list is shared with the
 * caller and changed in place by SetData, Clear, removeItem, ShowIndecator and LoadView. A "Show"
 * row is a loading placeholder, and a "First" row displays the map given to LoadView. The player
 * callbacks act on the row index held in post.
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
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
import android.widget.ImageView;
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
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.WeakHashMap;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/**
 * Implements the history, player-state and video-view callback interfaces, but most of those
 * overrides have empty bodies. Only onLoaded, OnCashing, OnFullScreen and OnMore act.
 */
public class Adabtr_new_est extends BaseAdapter implements HistroyDatabase.HistroyListen,
		OnClickListener, YouTubePlayer.PlayerStateChangeListener,ActionTouch,ActionFull
{

	private Activity activity;
	/**
	 * Static, so every instance shares one inflater, and each constructor overwrites it with one
	 * from its own activity.
	 */
	private static LayoutInflater inflater = null;
	public ArrayList<HashMap<String, String>> data;
	HashMap<String, String> song = new HashMap<String, String>();
	public RequestQueue mVolleyQueue;
	/**
	 * Maps each avatar ImageView to the row it was last bound to. Weak keys let recycled or
	 * discarded views drop out, and makeSampleHttpRequest checks this map before drawing a late
	 * response.
	 */
	private final WeakHashMap<ImageView, HashMap<String, String>> mImgRows = new WeakHashMap<ImageView, HashMap<String, String>>();
	private QuickAction quickAction;
	private OnItemClickListener onItemClickListener;
	private String type;
	private int frame;
	private HashMap<String, String> prev;
	public boolean loder;
	/**
	 * Row index used by OnCashing, OnFullScreen and OnMore; while it is null the first two return
	 * at once.
	 */
	private Integer post;
	public ImageLoaderVolley imageLoader;
	public boolean loading = true;
	private StaggeredGridView.LayoutParams lp;
	private boolean tablet;
	/**
	 * Thumbnail height ratio from utls.gethightfloat. It is applied to thumbnails when r is not 0.
	 */
	private float ff;
	private QuickAction quickAction2;
	RelativeLayout lastview = null;
	private boolean getbut;
	AsyncImageLoader asyncImageLoader;
	private FragmentManager fr;
	private Typeface robotmedium;
	private Typeface robotBold;
	private Random mRandom;
	private RelativeLayout.LayoutParams parm;
	private LayerDrawable dr;
	private float font;
	int pos;
	private RelativeLayout.LayoutParams parms;
	private boolean stop;
	private int fonts;
	private int color;
	protected VideoViewEx13 VideoWall;
	MenuItem refreshitem;
	/**
	 * Returns a two-layer drawable: R.drawable.mm3 at the bottom and a solid ColorDrawable of the
	 * user's thumbnail colour on top. The constructors store it in dr.
	 */
	private LayerDrawable changeColorBackground(Context context) {
		Drawable overlay = new ColorDrawable(
				utls.getthumbnailColor(context));

		Drawable t2 = context.getResources().getDrawable(R.drawable.mm3);
		Drawable t3 = context.getResources().getDrawable(R.drawable.mm3);
		int[] colors = new int[] { utls.getthumbnailColor(context),
				-252447757, utls.getthumbnailColor(context) };
		new GradientDrawable(GradientDrawable.Orientation.TL_BR,
				colors);
		Drawable[] editTextLayers = new Drawable[2];
		editTextLayers[0] = t2;
		editTextLayers[1] = overlay;

		LayerDrawable ld = new LayerDrawable(
				editTextLayers);
		return ld;
	}
	/**
	 * Builds the row popup menu. Its item ids match the ID_ constants at the end of the class, and
	 * the listener below branches on them. Which items appear depends on settings and on type:
	 * Slide only when utls.getnewplayer is false, remove only for the five listed list types, and
	 * offline only when utls.CheckFirst is false. type must therefore be set before this runs.
	 */
	void CreateQuicAction() {
		ActionItem addItem = new ActionItem(2, activity.getResources()
				.getString(R.string.Add_to_Favourites), activity.getResources()
				.getDrawable(R.drawable.ratingfavorite));
		ActionItem prevItem = new ActionItem(1, activity.getResources()
				.getString(R.string.Add_to_WatchLater), activity.getResources()
				.getDrawable(R.drawable.deviceaccesstime1));
		ActionItem Slide = new ActionItem(0, "Play in Slide Player",
				activity.getResources().getDrawable(R.drawable.whatrec2));
		ActionItem searchItem = new ActionItem(3, activity.getResources()
				.getString(R.string.Add_to_Watch_Offline), activity
				.getResources().getDrawable(
						R.drawable.avmakeavailableoffline));
		ActionItem infoItem = new ActionItem(4, activity.getResources()
				.getString(R.string.Play_in_Floating), activity.getResources()
				.getDrawable(R.drawable.float_black));
		ActionItem playlist = new ActionItem(5, activity.getResources()
				.getString(R.string.remove), activity.getResources()
				.getDrawable(R.drawable.closes));
		ActionItem share = new ActionItem(7, activity.getResources()
				.getString(R.string.Share), activity.getResources()
				.getDrawable(R.drawable.socialshare1));
		quickAction = new QuickAction(activity, QuickAction.VERTICAL);
		quickAction.addActionItem(infoItem);
		if (!utls.getnewplayer(activity))
			quickAction.addActionItem(Slide);

		quickAction.addActionItem(prevItem);
		if (type.equals("Histroy") || type.equals("HistroyB")
				|| type.equals("GetPlayListwatch")
				|| type.equals("Favorites")
				|| type.equals("GetPlayListVedioSearchu"))
			quickAction.addActionItem(playlist);
		if (!utls.CheckFirst(activity))
			quickAction.addActionItem(searchItem);
		quickAction.addActionItem(share);
		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						ActionItem actionItem = quickAction
								.getActionItem(pos);
						// Offline: the shared Setting.mAdapter is created lazily with the listener
						// lt passed to the constructor, then it queues the row's id and title.
						// source.getData() is the row position stored when the menu was opened
						// from holder.cn.
						if (actionId == 3) {
							if (Setting.mAdapter != null) {
								Setting.mAdapter.AddVedioCashing(
										data.get((Integer) source.getData())
												.get("IdVedio"), data.get(
												(Integer) source.getData()).get(
												"title"));
							} else {
								Setting.mAdapter = new AdabterCashing(
										activity,lt);
								Setting.mAdapter.AddVedioCashing(
										data.get((Integer) source.getData())
												.get("IdVedio"), data.get(
												(Integer) source.getData()).get(
												"title"));

							}
						} else if (actionId == 4) {
							// Floating player. utls.getResluotion is read as an array whose
							// element 0 is a String and element 1 an Integer; a different runtime
							// type there throws ClassCastException.
							new PopPlayerManegar(activity, data.get(
									(Integer) source.getData()).get("IdVedio"),
									(String) utls.getResluotion(activity)[0],
									(Integer) utls.getResluotion(activity)[1], 1);
							utls.ShowAds(activity);

						} else if (actionId == 0) {
							// Slide player is offered only after a connection has been supplied.
							// It is reported with id 1001 so the listener can tell it from plain
							// row clicks, which use id 0.
							if (con != null) {
								if (onItemClickListener != null)
									onItemClickListener.onItemClick(null, null,
											(Integer) source.getData(), 1001);
								utls.ShowAds(activity);
							}

						} else if (actionId == 5) {
							// Removal is left to the listener, which gets the position and list
							// type; the adapter does not change data here.
							if (onItemClickListener != null)
								onItemClickListener.onQuick(
										(Integer) source.getData(), type);

						} else if (actionId == 2) {
							new Quickopration(activity, true, "Fav", data.get(
									(Integer) source.getData()).get("IdVedio"));
						} else if (actionId == 1) {
							new Quickopration(activity, true, "Watch",
									data.get((Integer) source.getData()).get(
											"IdVedio"));
						} else if (actionId == 7) {
							showShareItemList2(
									data.get((Integer) source.getData()).get(
											"IdVedio"), data.get(
											(Integer) source.getData()).get(
											"title"));

						}
					}
				});
		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}
	/**
	 * Shares a plain-text YouTube watch link for the video id, with the title as subject, through
	 * a chooser titled with the application name.
	 */
	public void showShareItemList2(String idv, String supject) {
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT,
				"https://www.youtube.com/watch?v=" + idv);
		sharingIntent
				.putExtra(Intent.EXTRA_SUBJECT, supject);
		activity.startActivity(Intent.createChooser(sharingIntent, activity.getResources().getString(R.string.application_name)));
	}
	public void SetfragmentManegar(FragmentManager fr) {
		this.fr = fr;
	}
	public void Setrefreshitem(MenuItem refreshitem) {
		this.refreshitem = refreshitem;
	}
	/**
	 * Order matters: lt and type are stored before CreateQuicAction reads them. This constructor
	 * also creates the two-thread executorService used with PhotosLoader; the other constructor
	 * leaves it null.
	 */
	public Adabtr_new_est(Context con, Activity a,
			ArrayList<HashMap<String, String>> d, int frame, String type,
			AdabterCashing.AdabterCashingListen lt) {
		  this.lt = lt;
		activity = a;
		data = d;
		this.type = type;
		this.frame = frame;
		getbut = utls.getbut(activity);
		// Card style that selects the row layout in getView. Values 0 through 9 each have a
		// layout.
		r=utls.getCrads(activity);
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mVolleyQueue = ImageLoaderVolley.getRequestQueue(activity);
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 4);
		tablet = utls.isTablet(activity);
		Log.d("Memory", "freeMemory()" + Runtime.getRuntime().freeMemory());
		Log.d("Memory", "MaxMemory()" + Runtime.getRuntime().maxMemory());
		final Runnable r = new Runnable() {
			public void run() {
				System.gc();
				Log.d("Memory", "freeMemorygc()" + Runtime.getRuntime().freeMemory());
				Log.d("Memory", "MaxMemorygc()" + Runtime.getRuntime().maxMemory());
			}
		};

		ff = utls.gethightfloat(a);
		CreateQuicAction();
		robotmedium = Typeface.createFromAsset(con.getAssets(), "Roboto-Regular.ttf");
		robotBold = Typeface.createFromAsset(con.getAssets(), "Roboto-Bold.ttf");
		// parm spans the full width at height gethightInt. For parms, gethightsInt element 1 is
		// the width and element 0 the height.
		parm=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, utls.gethightInt(a));
		dr=changeColorBackground(con);

		font=utls.getFontInt(a);
		parms = new RelativeLayout.LayoutParams(
				utls.gethightsInt(a)[1],
				utls.gethightsInt(a)[0]);
		fonts=utls.getFontsInt(a);
		executorService = Executors.newFixedThreadPool(2);
	}

	/**
	 * Same setup as the other constructor, plus the stop flag and an AsyncImageLoader instead of
	 * the executor. type is again assigned before CreateQuicAction.
	 */
	public Adabtr_new_est(Context con, Activity a,
			ArrayList<HashMap<String, String>> d, int frame, String type,
			AdabterCashing.AdabterCashingListen lt,boolean stop) {
		  this.lt = lt;
		activity = a;
		data = d;
		this.stop = stop;
		getbut = utls.getbut(activity);
		this.type = type;
		this.frame = frame;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		tablet = utls.isTablet(activity);
		mVolleyQueue = ImageLoaderVolley.getRequestQueue(activity);

		asyncImageLoader = new AsyncImageLoader();

		CreateQuicAction();

		robotmedium = Typeface.createFromAsset(con.getAssets(), "Roboto-Regular.ttf");
		robotBold = Typeface.createFromAsset(con.getAssets(), "Roboto-Bold.ttf");
		ff = utls.gethightfloat(a);

		r=utls.getCrads(activity);
		dr=changeColorBackground(con);
		parm=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, utls.gethightInt(a));
		parms = new RelativeLayout.LayoutParams(
				utls.gethightsInt(a)[1],
				utls.gethightsInt(a)[0]);
		font=utls.getFontInt(a);
		fonts=utls.getFontsInt(a);
	}

	private connection con;
	/**
	 * The connection given here gates the Slide action and is passed on to ChannelInfofragment
	 * when an avatar is tapped.
	 */
	public void setOnItemClickListener(
			OnItemClickListener onItemClickListener, connection con) {
		this.onItemClickListener = onItemClickListener;
		this.con = con;
	}

	/**
	 * Empties the caller's own list, because data is the reference passed in, and does not call
	 * notifyDataSetChanged.
	 */
	public void Clear() {
		data.clear();
	}

	/**
	 * True only after SetData(null), which marks the end of paging. While it is true,
	 * ShowIndecator(true) adds no placeholder.
	 */
	boolean LoadComplete = false;

	/**
	 * A null batch marks the end; any non-null batch, even an empty one, resets LoadComplete to
	 * false and appends its rows. Example: SetData of 20 maps on a 40-row list gives 60 rows and
	 * more loading allowed; a later SetData(null) leaves 60 rows and stops placeholders.
	 */
	public void SetData(List<HashMap<String, String>> data1) {
		LoadComplete = true;
		if (data1 != null) {
			LoadComplete = false;
			for (HashMap<String, String> d : data1) {
				data.add(d);
			}

		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	public void Setconnection(connection con) {
		this.con = con;
	}

	@Override
	public HashMap<String, String> getItem(int position) {
		return data.get(position);
	}

	public void removeItem(int position) {
		data.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever rows are removed or inserted.
		return position;
	}

	boolean showin = false;

	/**
	 * Receives row clicks (id 0), the Slide action (id 1001) and the remove action through
	 * onQuick.
	 */
	public static interface OnItemClickListener {
		public void onItemClick(StaggeredGridView parent, View view,
				int position, long id);

		public void onQuick(Integer position, String type);
	}

	/**
	 * A placeholder row is appended only while more data is expected (LoadComplete false).
	 * Otherwise the last entry is removed, but only when it is a placeholder. With one item or
	 * fewer nothing is removed, so a lone row is never dropped.
	 */
	public void ShowIndecator(boolean showin) {
		// Example: with 10 rows and paging not finished, ShowIndecator(true) makes 11 rows, the
		// last being {State=Show}; ShowIndecator(false) removes it again, leaving 10.
		if (showin && LoadComplete == false && true) {
			HashMap<String, String> h = new HashMap<String, String>();
			h.put("State", "Show");
			data.add(h);
			this.showin = true;
			notifyDataSetChanged();
		} else if (data.size() > 1
				&& "Show".equals(data.get(data.size() - 1).get("State"))) {
			data.remove(data.size() - 1);
			notifyDataSetChanged();
		}
	}

	HashMap<String, String> song1 = new HashMap<String, String>();
	private AdabterCashing.AdabterCashingListen lt;

	/**
	 * Resolves the row map, returns the placeholder view for "Show" rows, recycles or inflates a
	 * row view, then binds every holder view that exists in the chosen layout. Missing views are
	 * skipped by the null checks.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflate the layout according to the view type
		song = data.get(position);
		// A "First" row added by LoadView is shown with the data of the item it belongs to.
		if ("First".equals(song.get("State")) && prev != null)
			song = prev;

		// Placeholder rows get the R.layout.ll view tagged with a String. That tag is how the
		// check below recognises a recycled placeholder.
		if (song.get("State") == "Show") {
			View vi = inflater.inflate(R.layout.ll, null);
			showin = true;
			vi.setTag("show");
			return vi;
		}
		// A recycled placeholder cannot hold row data, so it is dropped and a real row layout is
		// inflated instead.
		if (convertView != null) {
			Object tag = convertView.getTag();
			if (tag instanceof String) {
				convertView = null;
				showin = false;
			}
		}
		ViewHolder holder = null;
		View v = convertView;

		if (convertView == null) {
			if(r==0)
			{
				v = inflater.inflate(R.layout.list_row_emm, null,
						false);
			}else
			if(r==1)
			{
				v = inflater.inflate(R.layout.list_row_white_small, parent,
						false);
			}else
			if(r==2)
			{
			v = inflater.inflate(R.layout.list_row_white_normal, null);
			}
			else
				if(r==3)
				{
					v = inflater.inflate(R.layout.list_row_white_3, parent,
							false);
				}else
					if(r==4)
					{
						v = inflater.inflate(R.layout.list_row_white_small_tube, parent,
								false);
					}else
						if(r==5)
						{
							v = inflater.inflate(R.layout.list_row_white_tube, parent,
									false);
						}
						else
							if(r==6)
							{
								v = inflater.inflate(R.layout.list_row_white_2, parent,
										false);
							}
							else
								if(r==7)
								{
									v = inflater.inflate(R.layout.list_row_black_small, parent,
											false);
								}
								else
									if(r==8)
									{
										v = inflater.inflate(R.layout.list_row_black_big, parent,
												false);
									}
										else
											if(r==9)
											{
												v = inflater.inflate(R.layout.list_row_black_bggest, parent,
														false);
											}
			// The black layouts (r 7 to 9) use -1, which is Color.WHITE; the white layouts use
			// black.
			if(r>6)
				color=-1;
			else 
				color=Color.BLACK;
			final TextView title = (TextView) v.findViewById(R.id.title);
			final TextView artist = (TextView) v.findViewById(R.id.artist);
			final TextView duration = (TextView) v.findViewById(R.id.numviews);
			final TextView numviews = (TextView) v.findViewById(R.id.liketext);
			final TextView artistlink = (TextView) v.findViewById(R.id.TextView02);
			final TextView likes = (TextView) v.findViewById(R.id.TextView03);
			final ImageView cn = (ImageView) v.findViewById(R.id.Img_clic);
			final ProgressBar pr = (ProgressBar) v.findViewById(R.id.progressloding);
			final RatingBar rate = (RatingBar) v
					.findViewById(R.id.carddemo_gplay_main_inner_ratingBar);
			final DynamicHeightImageView image1 = (DynamicHeightImageView) v
					.findViewById(R.id.list_image);
			final ImageView thrd = (ImageView) v.findViewById(R.id.thrd);
			final ImageView pop = (ImageView) v.findViewById(R.id.Img_clic_streem);
			// Arguments are positional: thrd becomes imguser, the R.id.numviews view is bound as
			// duration, R.id.liketext as numviews, TextView02 as publish and TextView03 as likes.
			// frame is passed as null.
			holder = new ViewHolder(thrd, image1, cn,pop,pr, title,
					duration,numviews,artistlink,likes,artist, rate, null);
			v.setTag(holder);
		}
		// A recycled row view already carries its ViewHolder in its tag.
		if (v != null) {
			Object tag = v.getTag();
			if (tag instanceof ViewHolder) {
				holder = (ViewHolder) tag;
			}
		}
		final int postin = position;
		if (holder != null) {

			// thumbnail image
			if (holder.frame != null) {
				holder.frame.setTag(position);
				holder.frame.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (onItemClickListener != null)
							onItemClickListener.onItemClick(null, v,
									(Integer) v.getTag(), 0);
					}

				});
			}
			if (holder.imageHolder != null) {
				if(r!=0)
					holder.imageHolder
				.setScaleType(ImageView.ScaleType.CENTER_CROP);
				getPositionRatio(position);


				if(r!=0)
					holder.imageHolder.setHeightRatio(ff);


				// The thumbnail URL comes from the row's "img" key.
				Glide.load(song.get("img")).into(holder.imageHolder,1 );
			}
			// title
			if (holder.title != null) {
				holder.title.setTypeface(robotBold);
				holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,font);
				// The title is parsed as HTML inside strong tags, so entities in titles are
				// decoded and shown bold.
				holder.title.setText(
						Html.fromHtml(
								"<strong>"  + song
										.get("title") + "</strong>"  ),
						TextView.BufferType.SPANNABLE);
			}
			if (holder.artist != null){
				holder.artist.setTypeface(robotBold);
				holder.artist.setText(" "  + song
						.get("author"));
			}
			if (holder.duration != null) {
				holder.duration.setTypeface(robotmedium);
				holder.duration.setText(Html.fromHtml("" + song
						.get("duration")),TextView.BufferType.SPANNABLE);
			}
			if (holder.numviews != null) {
				holder.numviews.setTypeface(robotmedium);
				NumberFormat numberFormat = NumberFormat
						.getNumberInstance(Locale.US);

				// viewCount is parsed as an int and grouped with US separators, so "1234567" shows
				// as "1,234,567 Views". A missing or non-numeric value throws
				// NumberFormatException here.
				holder.numviews.setText(
						numberFormat.format(Integer.valueOf(song
								.get("viewCount"))) + " Views"  );
			}
			if (holder.publish != null) {
				holder.publish.setTypeface(robotmedium);

				holder.publish.setText(song
						.get("published"));
			}
			if (holder.likes != null) {
				holder.likes.setTypeface(robotmedium);

				holder.likes.setText(
						" " + song.get("numLikes") + " likes - "
								+ song.get("numDislikes") + " dislikes"  );
			}
			// The position is kept in the tag so the handler reads the current row. The
			// floating-player button only gets a handler when utls.getbut was true at
			// construction.
			if (holder.pop != null) {
				holder.pop.setTag(position);
				if (getbut)
					holder.pop.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							new PopPlayerManegar(activity, data.get(
									(Integer) v.getTag()).get("IdVedio"),
									(String) utls.getResluotion(activity)[0],
									(Integer) utls.getResluotion(activity)[1], 1);
							utls.ShowAds(activity);
						}
					});
			}

			// Opens the quick-action menu anchored on this button. The row position is passed as
			// its data, which the menu listener reads back through source.getData().
			if (holder.cn != null) {
				holder.cn.setTag(position);
				holder.cn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						quickAction.SetData(v.getTag());
						quickAction.show(v);
					}
				});
			}
			if (holder.pr != null) {
				final ProgressBar pr = holder.pr;
			}
			// The rating is the like share scaled to five stars. For example, 300 likes and 100
			// dislikes give 300/400*5 = 3.75. Empty counts are read as 0, and with no votes at all
			// the rating is 1.
			if (holder.ratebar != null) {

				int like = 0;

				if (!song.get("numLikes").equals("")) {
					like = Integer.parseInt(song
							.get("numLikes"));
				}
				int dlike = 0;
				if (!song.get("numDislikes").equals("")) {
					dlike = Integer.parseInt(song
							.get("numDislikes"));
				}
				if (like + dlike > 0) {
					holder.ratebar
							.setRating(((float) (like)
									/ (like + dlike)) * 5);
				} else {
					holder.ratebar.setRating(1);
				}

			}
			// A tap replaces R.id.Frame with a channel-info fragment for the row's channelId,
			// falling back to userId when it is absent. The activity must be an ActionBarActivity
			// for the cast to succeed.
			if(holder.imguser!=null){
				final int postion=position;
				holder.imguser.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						String user=data.get(postion).get("channelId");
						if(user==null){
							user=data.get(postion).get("userId");
						}
						ChannelInfofragment newFragmentch = ChannelInfofragment
								.newInstance(null,
										null,
										null,
										data.get(postion)
												.get("author"),
										data.get(postion)
												.get("userimg"),
										null,
										user, null,con);
						FragmentTransaction ft = ((ActionBarActivity) activity)
								.getSupportFragmentManager()
								.beginTransaction();

						ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
								R.anim.fragment_slide_left_exit,
								R.anim.fragment_slide_right_enter,
								R.anim.fragment_slide_right_exit);
						ft.replace(R.id.Frame, newFragmentch, "info");
						ft.addToBackStack("new");
						ft.commit();

					}
				});
				// Records the row this avatar now shows, so a late network reply for another row
				// is not drawn into a recycled view.
				mImgRows.put(holder.imguser, song);
				if(song.get("userimg")==null){
					holder.imguser.setImageResource(R.drawable.empty_profile_halo_large);

					// The "sender" marker ensures each row fetches its avatar at most once,
					// however often it is rebound; later binds only show the default image until
					// "userimg" arrives.
					if(song.get("sender")==null){
						makeSampleHttpRequest(
								holder.imguser, song.get("userId"), position);
						data.get(position).put("sender", "sender");
						Log.d("again", "donwload");
							}



				}else{
					Log.d("again", "gian");

					Glide.load(song.get("userimg"))
						.placeholder(R.drawable.empty_profile_halo_large)
							.into(holder.imguser);

				}

			}
			}


		// The whole row reports its position with id 0.
		v.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v1) {
				if (onItemClickListener != null)
					onItemClickListener.onItemClick(null, v1,
							postin, 0);
			}

		});
		return v;
	}

	/**
	 * Fetches the user feed through Volley, with the URL passed through utls.Url, and takes the
	 * first media:thumbnail url attribute. The URL is written into the row as "userimg" and drawn
	 * only if mImgRows still maps img to that same row. When nothing matches, find fails, group
	 * throws, and the catch ignores it. Network errors are ignored too, and the response may be
	 * served from Volley's cache.
	 */
	private void makeSampleHttpRequest(final ImageView img, String uri,
			final int position) {
		String url = "https://gdata.youtube.com/feeds/api/users/" + uri;
		final HashMap<String, String> row = data.get(position);
		StringRequest stringRequest = new StringRequest(Request.Method.GET,
				utls.Url(url), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				String htm = response;
				Pattern pat6 = Pattern.compile("<yt:userId>(.+?)<");
				Matcher mat6 = Pattern
						.compile("<media:thumbnail url='(.+?)'").matcher(
								htm);
				HashMap<String, String> map = new HashMap<String, String>();
				mat6.find();
				try {
					row.put("userimg",
							mat6.group(1).toString());
					if (mImgRows.get(img) == row)
						Glide.load(mat6.group(1).toString())
								.placeholder(
										R.drawable.person_image_empty)
								.into(img);
				} catch (Exception e) {
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
		stringRequest.setShouldCache(true);
		mVolleyQueue.add(stringRequest);
	}

	public void onLowMemory() {
	}

	/**
	 * Stretches the view vertically from 1x to 1.5x over 900 ms and keeps the final scale after it
	 * ends.
	 */
	public void ScaleHieght(View vi) {
		ScaleAnimation scale = new ScaleAnimation(1f, 1f, 1.0f, 1.5f);
		scale.setFillAfter(true);
		scale.setDuration(900);
		vi.startAnimation(scale);
	}

	/**
	 * Fades in over 1500 ms while sliding in from one own-width to the left over 500 ms; both run
	 * together with a shared interpolator.
	 */
	public static void setLayoutAnim_slidedownfromtop(View panel, Context ctx) {

		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0, 1);
		animation.setDuration(1500);
		set.addAnimation(animation);

		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0);
		animation.setDuration(500);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.25f);

		panel.startAnimation(set);
	}

	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;

	/**
	 * True when at least one activity can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = activity.getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	/**
	 * A null intent does nothing; otherwise the player starts for a result with request code 1.
	 */
	void Checkplayer(Intent intent) {
		if (intent != null) {
			if (canResolveIntent(intent)) {
				activity.startActivityForResult(intent,
						REQ_START_STANDALONE_PLAYER);
			} else {
				// Nothing can handle the intent: show the YouTube service-missing dialog
				YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(
						activity, REQ_RESOLVE_SERVICE_MISSING).show();
			}
		}
	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void onLoading() {

	}

	YouTubePlayer player;

	/**
	 * Starts playback as soon as a video loads; player must be assigned before this callback
	 * fires.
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

	@Override
	public void onError(YouTubePlayer.ErrorReason arg0) {

	}

	/**
	 * Draws an opaque rounded rectangle with a 12 px radius on a transparent ARGB_8888 canvas of
	 * the same size, then draws the source with SRC_IN. Only source pixels inside the rounded
	 * shape are kept. The input bitmap is not changed, and the grey colour only serves as the
	 * mask's alpha.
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

	/**
	 * Opens related videos for the row's "Id" in container frame. It uses fr, so
	 * SetfragmentManegar must be called first. The list type is "LoadRelateds" when this adapter
	 * shows SearchChanel or LoadRelateds, and "LoadRelated" otherwise.
	 */
	void addFragmentToStack(HashMap<String, String> pos) {
		String tex = "LoadRelateds";
		if (type == "SearchChanel" || type == "LoadRelateds") {
			tex = "LoadRelateds";
		} else {
			tex = "LoadRelated";
		}
		Fragment newFragment = ListYoutubeSearch
				.newInstance(
						"http://gdata.youtube.com/feeds/api/videos/"
								+ pos.get("Id") + "/related?", tex, pos, fr,
						"Related Vedio", frame);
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
	 * Starts itself from its constructor after blanking the image to transparent. An AsyncTask
	 * executes only once, so each instance runs a single lookup, and GetInformationUser runs on
	 * the background thread.
	 */
	private class Operation extends AsyncTask<String, Void, HashMap<String, String>> {
		private ImageView img;
		private int postion;
		Operation(
				ImageView img, String uri,int position) {
			this.img=img;
			this.postion=position;
			img.setImageDrawable(new ColorDrawable(0));
			execute(uri);
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected HashMap<String, String> doInBackground(String... params) {
			return GetInformationUser(params[0]);
		}

		@Override
		protected void onPostExecute(HashMap<String, String> result) {

		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}
	}
	/**
	 * Appends a "First" marker row. getView renders it with pos, which is stored in prev; a later
	 * call replaces prev for every such marker.
	 */
	public void LoadView(HashMap<String, String> pos) {

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("State", "First");
		data.add(map);
		Loadview = true;
		prev=pos;
	}
	boolean Loadview = false;

	@Override
	public void OnClose() {

	}
	/**
	 * Pauses the wall video, logging any failure, then opens the floating player for the row at
	 * post.
	 */
	@Override
	public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv) {
		if (post == null)
			return;
		try{
			if(VideoWall!=null)
				VideoWall.Puase();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		  new PopPlayerManegar(activity, data.get(
					      post).get("IdVedio"),
		        				(String) utls.getResluotion(activity)[0],
							  (Integer) utls.getResluotion(activity)[1], 1);
	}

	@Override
	public void OnFullScreen(boolean full, MediaPlayer mp, boolean check) {
		if (post == null)
			return;
		// Stops the inline player before handing over to the full-screen activity.
		if (mp != null)
			mp.stop();
		
		// The player screen receives id, title and uploader of the row at post. Nothing happens
		// while post holds no index.
		Intent intent = new Intent(activity, PlayerManegarV.class);
		intent.putExtra("ID", data.get(post).get("IdVedio"));
		intent.putExtra("title",
				data.get(post).get("title"));
		intent.putExtra("IDU", data.get(post).get("userId"));
		intent.putExtra("Type", "Normal");
		activity.startActivity(intent);
		
	}

	@Override
	public void OnLockScreen(boolean lock) {
		
	}

	@Override
	public void OnMute(boolean mute) {
		
	}

	@Override
	public void OnOriantationScreen(boolean orian) {
		
	}

	@Override
	public void OnChangeVedio(String id) {
		
	}

	private List<YoutubeItem> urls;
	private YoutubeItem urlv;

	/**
	 * urls and urlv are stored even when the method returns early below.
	 */
	@Override
	public void OnMore(View v, List<YoutubeItem> urls, YoutubeItem urlv) {
		this.urls = urls;
		this.urlv = urlv;
		// quickAction2 is never created in this class. OnMore does nothing until it is assigned.
		if (quickAction2 == null)
			return;
		quickAction2.SetData(post);
		quickAction2.show(v);
	}

	@Override
	public void OnMinimize(MediaPlayer mp, List<YoutubeItem> urls,
			YoutubeItem urlv, String title, String url, String ID, String type) {
		
	}

	@Override
	public void Ondownload(String id, String title) {
		
	}
	/**
	 * Downloads the page synchronously through utls.DownloadPage, so it must run off the main
	 * thread, as it does in Operation and PhotosLoader. Each match replaces the map, so only the
	 * last thumbnail survives: two matches leave the second URL, and none leave an empty map.
	 */
	HashMap<String , String>  GetInformationUser(String Id){
		String Html = utls.DownloadPage("https://gdata.youtube.com/feeds/api/users/"+Id);
		String htm = Html;
		Pattern pat6 = Pattern
				.compile("<yt:userId>(.+?)<");
		Matcher mat6 = Pattern
				.compile("<media:thumbnail url='(.+?)'").matcher(
						htm);
		HashMap<String , String> map = new HashMap<String, String>();
		while (mat6.find()) {
			map = new HashMap<String, String>();
			map.put("img",	
					mat6.group(1).toString());
		}
		return map;

	}
	 /**
	  * Meant for executorService. It writes the fetched avatar URL into the row at postion from a
	  * worker thread and prints any Throwable. It does not call notifyDataSetChanged, so the new
	  * value shows on a later bind.
	  */
	 class PhotosLoader implements Runnable {
		 private ImageView img;
		   private String url;
			private int postion;
		   PhotosLoader(ImageView img, String uri,int position) {
			   this.img=img;
			   this.url=uri;
			   this.postion=position;
		   }

		   @Override
		   public void run() {
		      try {


		    	 HashMap<String , String > result = GetInformationUser(url);
		    	 
					  data.get(postion)
						.put("userimg",result.get("img"));
					
					
		    	 
		      } catch (Throwable t) {
		        t.printStackTrace();
		      }
		   }
		}
	ExecutorService executorService;
    /**
     * Static, so all adapter instances share ratios keyed only by position. 0.0 is the "not yet
     * computed" value.
     */
    private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<>();

	private double getPositionRatio(final int position) {
        double ratio = sPositionHeightRatios.get(position, 0.0);
        // if not yet done generate and stash the height ratio for this position
        if (ratio == 0) {
            ratio = getRandomHeightRatio();
            sPositionHeightRatios.append(position, ratio);

        }
        return ratio;
    }

    /**
     * Creates mRandom on first use, which getRandom relies on, and returns ff whether or not the
     * device is a tablet.
     */
    private double getRandomHeightRatio() {
        if (mRandom == null) {
            mRandom = new Random(); // create an instance if not created
        }
		if(!tablet)
			return ff;
		else return ff;
    }
    
    /**
     * Returns 1 or 2; it needs mRandom, which only getRandomHeightRatio creates.
     */
    private int getRandom() {
        return (mRandom.nextInt(2) + 1);
    }
	private int r;
	
	/**
	 * Caches a row's child views in the row's tag. Any field is null when the inflated layout
	 * lacks that view, which is why getView checks each one.
	 */
	public static class ViewHolder {
		public final DynamicHeightImageView imageHolder;
		public final ImageView cn,pop,imguser;
		public final View frame;
		public final TextView title;
		public final TextView duration;
		public final TextView numviews;
		public final TextView publish;
		public final TextView likes;
		public final TextView artist;
		private RatingBar ratebar;
		public final ProgressBar pr;

		public ViewHolder( ImageView _thrd,DynamicHeightImageView imageHolder,
				 ImageView cn, ImageView _pop,ProgressBar pr,
				final TextView title, final TextView duration,
				final TextView numviews, final TextView publish,final TextView likes,final TextView artist,
				RatingBar ratebar, View frame) {
			this.imguser=_thrd;
			this.imageHolder = imageHolder;
			this.cn = cn;
			this.frame = frame;
			this.pop = _pop;
			this.ratebar = ratebar;
			this.pr=pr;
			this.title = title;
			this.duration = duration;
			this.numviews = numviews;
			this.publish = publish;
			this.likes = likes;
			this.artist = artist;
		}

	}
	/**
	 * Volley disk cache for bitmaps: putBitmap stores the bytes from
	 * BitmapUtil.convertBitmapToBytes, and getBitmap decodes them back, returning null on a cache
	 * miss.
	 */
	public class DiskBitmapCache extends DiskBasedCache implements com.android.volley.toolbox.ImageLoader.ImageCache {

		public DiskBitmapCache(File rootDirectory,int maxCacheSizeInBytes) {
			super(rootDirectory, maxCacheSizeInBytes);
		}

		public DiskBitmapCache(File cacheDir) {
			super(cacheDir);
		}

		@Override
		public Bitmap getBitmap(String url) {
			final Cache.Entry requestedItem = get(url);
			return (requestedItem == null) ? null : BitmapFactory
					.decodeByteArray(requestedItem.data, 0,
							requestedItem.data.length);
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			final Cache.Entry entry = new Cache.Entry();
			entry.data = BitmapUtil.convertBitmapToBytes(bitmap);
			put(url, entry);
		}

	}
	
	/**
	 * These values mirror the ActionItem ids built in CreateQuicAction. No menu item uses ID_OK's
	 * value of 6.
	 */
	private static final int ID_slide = 0, ID_wach = 1, ID_fav = 2,
			ID_offline = 3, ID_playfl = 4, ID_play = 5,ID_share=7,ID_OK=6 ;
}
