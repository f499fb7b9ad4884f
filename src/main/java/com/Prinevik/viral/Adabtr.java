/*
 * Binds a list of string-keyed row maps to list rows showing a video thumbnail, title, author,
 * duration, view count, a like ratio bar and a menu button. A map whose "State" is "Show" is drawn
 * as a loading row instead. SetData, ShowIndecator and LoadComplete together drive paging. The
 * menu button stores its row position in a QuickAction popup, and the popup's listener reads that
 * position back to pick the row's "IdVedio" and "title" for caching, floating playback, list
 * operations or sharing. Author avatars are looked up on a pool of five threads and written back
 * into the row maps as "userimg". The player callbacks use the row index in post to hand the video
 * to a floating or full-screen player.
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
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.Prinevik.playervxm.ActionFull;
import com.Prinevik.playervxm.ActionTouch;
import com.Prinevik.playervxm.VideoViewEx13;
import com.Prinevik.playervxm.YoutubeItem;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/**
 * Besides adapting rows, the class receives YouTube player state callbacks and the ActionTouch and
 * ActionFull control callbacks, most of which have empty bodies here.
 */
public class Adabtr extends BaseAdapter implements View.OnClickListener, YouTubePlayer.PlayerStateChangeListener,ActionTouch,ActionFull
{
	/**
	 * onLoaded calls play on this player as soon as a video finishes loading.
	 */
	YouTubePlayer player;
	

    /**
     * Row index read by OnCashing, OnFullScreen and OnMore; while it is null the first two return
     * at once.
     */
    private Integer post;
	int pos;
	protected VideoViewEx13 VideoWall;
	private List<YoutubeItem> urls;
	private YoutubeItem urlv;
	

	private HashMap<String, String> prev;
	private String type;
	boolean showin = false;
	/**
	 * Set to true by SetData when a null batch arrives and reset to false by any non-null batch;
	 * while true, ShowIndecator adds no loading row.
	 */
	boolean LoadComplete = false;
	boolean Loadview = false;
	public boolean loading = true;
	private FragmentManager fr;
	/**
	 * Holds the row map of the position being bound; getView overwrites it on every call, so it
	 * only has meaning during that call.
	 */
	HashMap<String, String> song = new HashMap<String, String>();
	HashMap<String, String> song1 = new HashMap<String, String>();
	MenuItem refreshitem;
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so each constructor replaces it with an inflater from the newest activity.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoaderEx imageLoader;
	ImageLoaderComment imageLoadercom;
	AsyncImageLoader asyncImageLoader;
	private QuickAction quickAction;
	private int frame;
	private QuickAction quickAction2;
	private AdabterCashing.AdabterCashingListen lt;
	private Typeface robotmedium;
	private Typeface robotBold;
	private LayerDrawable dr ;
	RelativeLayout lastview = null;
	/**
	 * CreateQuicAction must run after activity and data are set, because it reads resources from
	 * the activity and its listener indexes data. The adapter keeps the caller's list by
	 * reference.
	 */
	public Adabtr(Context con, Activity a, ArrayList<HashMap<String, String>> d, int frame, String type,AdabterCashing.AdabterCashingListen lt)
	{
		this.lt = lt;
		activity = a;
		data = d;
		this.type = type;
		this.frame = frame;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		imageLoader = new ImageLoaderEx(activity.getApplicationContext());
		imageLoadercom = new ImageLoaderComment(activity.getApplicationContext());
		asyncImageLoader = new AsyncImageLoader();
		CreateQuicAction();

		robotmedium = Typeface.createFromAsset(con.getAssets(), "Roboto-Regular.ttf");

		robotBold = Typeface.createFromAsset(con.getAssets(), "Roboto-Bold.ttf");
		
		dr = changeColorBackground(con);

        // Shared by every PhotosLoader task that this adapter submits.
        executorService=Executors.newFixedThreadPool(5);

		
	}


    ExecutorService executorService;

	private boolean stop;

	/**
	 * Same setup as the other constructor, and it also records stop.
	 */
	public Adabtr(Context con, Activity a, ArrayList<HashMap<String, String>> d, int frame, String type,
			AdabterCashing.AdabterCashingListen lt,boolean stop)
	{
		this.lt = lt;
		activity = a;
		data = d;
        this.stop=stop;
		this.type = type;
		this.frame = frame;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		imageLoader = new ImageLoaderEx(activity.getApplicationContext());
		imageLoadercom = new ImageLoaderComment(activity.getApplicationContext());
		asyncImageLoader = new AsyncImageLoader();
		CreateQuicAction();

		robotmedium = Typeface.createFromAsset(con.getAssets(), "Roboto-Regular.ttf");

		robotBold = Typeface.createFromAsset(con.getAssets(), "Roboto-Bold.ttf");
		
		dr = changeColorBackground(con);

        executorService=Executors.newFixedThreadPool(5);

		
	}
	/**
	 * LayerDrawable paints index 0 first, so the solid thumbnail colour from utls is drawn over
	 * the mm3 drawable.
	 */
	private LayerDrawable changeColorBackground(Context context)
	{

		Drawable colorDrawable = new ColorDrawable(utls.getthumbnailColor(context));
		Drawable bottomDrawable = context.getResources().getDrawable(R.drawable.mm3);
		Drawable bottomDrawable2 = context.getResources().getDrawable(R.drawable.mm3);

		int[] colors =
		{ utls.getthumbnailColor(context), 0xf0f3f3f3, utls.getthumbnailColor(context) };
		GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);


		LayerDrawable ld = new LayerDrawable(new Drawable[]
		{ bottomDrawable,colorDrawable });

		return ld;
	}


	/**
	 * create action
	 * */
	void CreateQuicAction()
	{

		final ActionItem like = new ActionItem(ID_fav, activity.getResources()
				.getString(R.string.Add_to_Favourites), activity.getResources().getDrawable(
					R.drawable.ratingfavorite));
		final ActionItem vebit = new ActionItem(ID_wach, activity.getResources()
				.getString(R.string.Add_to_WatchLater), activity.getResources().getDrawable(
					R.drawable.deviceaccesstime1));
		final ActionItem offline = new ActionItem(ID_offline, activity.getResources()
				.getString(R.string.Add_to_Watch_Offline), activity.getResources().getDrawable(
					R.drawable.avmakeavailableoffline));
		final ActionItem Playfloat = new ActionItem(ID_playfl, activity.getResources()
				.getString(R.string.Play_in_Floating), activity.getResources().getDrawable(
					R.drawable.float1));
		final ActionItem addplaylist = new ActionItem(ID_play, activity.getResources()
				.getString(R.string.Add_to_PlayList), activity.getResources().getDrawable(
					R.drawable.avaddtoqueue));
		final ActionItem share = new ActionItem(ID_share, activity.getResources().getString(
				R.string.Share), activity.getResources().getDrawable(R.drawable.socialshare1));

		// Vertical popup; its items appear in the order they are added: floating play, watch
		// later, offline when allowed, then share.
		quickAction = new QuickAction(activity, QuickAction.VERTICAL);

		quickAction.addActionItem(Playfloat);
		quickAction.addActionItem(vebit);
		// The offline item is added only when utls.CheckFirst returns false.
		if (!utls.CheckFirst(activity))
		{
			quickAction.addActionItem(offline);
		}
		quickAction.addActionItem(share);

		// source.getData() holds the row position that the tapped button (or OnMore) put there.
		// Each branch casts it to Integer to index data.
		quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener()
		{
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId)
			{
				ActionItem actionItem = quickAction.getActionItem(pos);

				if (actionId == ID_offline)
				{

					// Setting.mAdapter is shared statically; it is created with lt on first use,
					// and later offline requests reuse it.
					if (Setting.mAdapter != null)
					{
						Setting.mAdapter.AddVedioCashing(data.get((Integer) source.getData()).get("IdVedio"),
								data.get((Integer) source.getData()).get("title"));
					}
					else
					{
						Setting.mAdapter = new AdabterCashing(activity, lt);
						Setting.mAdapter.AddVedioCashing(data.get((Integer) source.getData()).get("IdVedio"),
								data.get((Integer) source.getData()).get("title"));
					}

				}
				else if (actionId == ID_playfl)
				{
					// The resolution pair comes from utls.getResluotion: element 0 is cast to
					// String and element 1 to Integer.
					new PopPlayerManegar(activity, data.get((Integer) source
									.getData()).get("IdVedio"),
									(String) utls.getResluotion(activity)[0],
									(Integer) utls.getResluotion(activity)[1], 1);

				}
				else if (actionId == ID_play)
				{
					// Quickopration receives an operation name ("PlayList", "Fav" or "Watch")
					// together with the video id.
					new Quickopration(activity, true, "PlayList", data.get((Integer) source
							.getData()).get("IdVedio"));

				}
				else if (actionId == ID_fav)
				{
					new Quickopration(activity, true, "Fav", data.get((Integer) source.getData())
							.get("IdVedio"));

				}
				else if (actionId == ID_wach)
				{
					new Quickopration(activity, true, "Watch", data.get((Integer) source
							.getData()).get("IdVedio"));

				}
				else if (actionId == ID_share)
				{
					showShareItemList2(data.get((Integer) source.getData()).get("IdVedio"), data
							.get((Integer) source.getData()).get("title"));

				}

			}
		});

		quickAction.setOnDismissListener(new QuickAction.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
			}
		});

	}

	/**
	 * Sends plain text whose body is the watch URL built from idv, with supject as the subject,
	 * through a chooser titled with the application name.
	 */
	public void showShareItemList2(String idv, String supject)
	{
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + idv);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, supject);
		activity.startActivity(Intent.createChooser(sharingIntent, activity.getResources().getString(
				R.string.application_name)));
	}

	/**
	 * Must be called before addFragmentToStack, which begins its transaction on this manager.
	 */
	public void SetfragmentManegar(FragmentManager fr)
	{
		this.fr = fr;
	}

	public void Setrefreshitem(MenuItem refreshitem)
	{
		this.refreshitem = refreshitem;

	}

	static final private int ID_wach = 1;
	static final private int ID_fav = 2;
	static final private int ID_offline = 3;
	static final private int ID_playfl = 4;
	static final private int ID_play = 5;
	static final private int ID_OK = 6;
	static final private int ID_share = 7;

	/**
	 * Empties the caller's list itself, since data refers to it. No refresh is requested here; the
	 * list view shows the change on the next notify, such as the one in SetData.
	 */
	public void Clear()
	{
		data.clear();
	}

	/**
	 * A null batch sets LoadComplete and adds nothing. A non-null batch, even an empty one, clears
	 * the flag and is appended in order; then the view is refreshed.
	 */
	public void SetData(List<HashMap<String, String>> data2)
	{
		LoadComplete = true;
		if (data2 != null)
		{
			LoadComplete = false;
			for (HashMap<String, String> d : data2)
			{
				data.add(d);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public HashMap<String, String> getItem(int position)
	{
		return data.get(position);
	}

	public void removeItem(int position)
	{
		data.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * Row ids are plain positions, so an id changes when earlier rows are removed.
	 */
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public void ShowIndecator(boolean showin)
	{
		// The marker row is appended only while more pages are expected, because SetData sets
		// LoadComplete once a null batch arrives. Hiding removes the last row only when it is
		// the marker. It does nothing when at most one row is left.
		if (showin && !LoadComplete)
		{
			HashMap<String, String> h = new HashMap<String, String>();
			h.put("State", "Show");
			data.add(h);
			this.showin = true;
			notifyDataSetChanged();
		}
		else
		{
			if (data.size() > 1 && "Show".equals(data.get(data.size() - 1).get("State")))
			{
				data.remove(data.size() - 1);
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Loading rows are inflated anew on each call and tagged with a String. Item rows reuse
	 * convertView only when its tag is a ViewHolder.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		song = data.get(position);
		View vi = convertView;
		if (song.get("State") == "Show")
		{
			vi = inflater.inflate(R.layout.ll, null);
			showin = true;
			vi.setTag("show");

		}
		else
		{
			if (vi != null)
			{
				Object tag = vi.getTag();
				// the loading indicator row cannot be recycled as an item row
				if (tag instanceof String)
				{
					vi = null;
					showin = false;
				}

			}
			if (vi == null)
			{
				// Inflating with the parent but without attaching lets the row keep its layout
				// parameters.
				vi = inflater.inflate(R.layout.list_row, parent, false);
				TextView title = (TextView) vi.findViewById(R.id.title); // title
				TextView artist = (TextView) vi.findViewById(R.id.artist); // artist
																			// name
				
				TextView duration = (TextView) vi.findViewById(R.id.numviews);
				
				TextView numviews = (TextView) vi.findViewById(R.id.liketext);
				
				TextView artistlink = (TextView) vi.findViewById(R.id.TextView02);
				
				TextView likes = (TextView) vi.findViewById(R.id.TextView03);
				ImageView cn = (ImageView) vi.findViewById(R.id.Img_clic);
				ProgressBar pr = (ProgressBar) vi.findViewById(R.id.progressloding);

				ImageView image1 = (ImageView) vi.findViewById(R.id.list_image);
				ImageView thrd = (ImageView) vi.findViewById(R.id.thrd);
				// Argument order maps views to holder slots: thrd becomes imguser, image1 becomes
				// imageHolder, numviews becomes duration, liketext becomes numviews, TextView02
				// becomes publish and TextView03 becomes likes.
				vi.setTag(new ViewHolder(thrd, image1, cn, pr, title, duration, numviews, artistlink,
						likes, artist));
			}
			// holder stays null when the tag is neither a String nor a ViewHolder, and then
			// nothing is bound.
			ViewHolder holder = null;
			if (vi != null)
			{
				Object tag = vi.getTag();
				if (tag instanceof ViewHolder)
				{
					holder = (ViewHolder) tag;
				}

			}

			if (holder != null)
			{
				if (holder.imageHolder != null)
					imageLoader.DisplayImage(song.get("img"), holder.imageHolder);

				if (holder.title != null)
				{
					holder.title.setTypeface(robotBold);
					holder.title.setText(Html.fromHtml("<strong>" + song.get("title") + "</strong>"),
							TextView.BufferType.SPANNABLE);
				}
				if (holder.artist != null)
				{
					holder.artist.setTypeface(robotBold);
					holder.artist.setText("By " + song.get("author"));
				}
				if (holder.duration != null)
				{
					holder.duration.setTypeface(robotmedium);
					holder.duration.setText(Html.fromHtml("<strong>" + "<u>"
							+ song.get("duration") + "</u>" + "</strong>"), TextView.BufferType.SPANNABLE);
				}

				// The count is grouped in US style: "1234567" becomes "1,234,567 Views". A string
				// that is not an int, such as one above 2147483647, makes Integer.valueOf throw
				// NumberFormatException.
				if (holder.numviews != null && song.get("viewCount") != null)
				{
					holder.numviews
							.setTypeface(robotBold);
					holder.numviews.setText(NumberFormat.getNumberInstance(Locale.US).format(
							Integer.valueOf(song.get("viewCount"))) + " Views");
				}
				
				if (holder.publish != null)
				{
					holder.publish
							.setTypeface(robotmedium);
					holder.publish.setText(
							"UPLOADED    " + song.get("published"));
				}

				if (holder.likes != null)
				{
					holder.likes.setTypeface(robotBold);
					// String concatenation turns a missing value into the text "null". For example
					// "120" and "30" give " 120 likes - 30 dislikes".
					holder.likes.setText(" " + song.get("numLikes") + " likes" + " - "
							+ song.get("numDislikes") + " dislikes");
				}

				if (holder.likes != null)
				{

					// The position is stored as the button's tag so the popup listener can find
					// the row. A recycled button gets the new position and a fresh listener on
					// each bind.
					holder.cn.setTag(position);

					holder.cn.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							quickAction.SetData(v.getTag());
							quickAction.show(v);
						}
					});
				}
				if (holder.pr != null)
				{
					int like = 0;
					// A missing or empty "numLikes" or "numDislikes" string counts as 0 instead of being
					// parsed.
					if (song.get("numLikes") != null && !song.get("numLikes").equals(""))
					{
						like = Integer.parseInt(song.get("numLikes"));
					}
					int dlike = 0;
					if (song.get("numDislikes") != null && !song.get("numDislikes").equals(""))
					{
						dlike = Integer.parseInt(song.get("numDislikes"));
					}

					holder.pr.setMax(100);

					// The bar shows likes as a percentage of all votes: 120 likes and 30 dislikes
					// give 120/150 = 0.8, so 80. With both at 0, the float division gives NaN,
					// which the int cast turns into 0.
					holder.pr.setProgress((int) (((float) like / (like + dlike)) * 100));

				}

				
					// A stored "userimg" is displayed directly. Otherwise a lookup is submitted
					// once, and the "sender" mark keeps later rebinds of the same row from
					// submitting it again.
					if (holder.imguser != null)
					{
						if (song.get("userimg") == null)
						{
							
							
							  if (song.get("sender") == null)
							  {
							  
							  
							  executorService.submit(new PhotosLoader(holder.imguser,song.get("userId"),position));
							  
							  data.get(position).put("sender", "sender");
							  Log.d("again", "donwload"); 
							  }

						}
						else
						{
							Log.d("again", "gian");
							imageLoader.DisplayImage(song.get("userimg"), holder.imguser);

						}
					}
				

			}
		}
		return vi;

	}

	/**
	 * Keeps a row's views in its tag so rebinding skips findViewById. A slot is null when the
	 * layout lacks that id, so each one is checked before use.
	 */
	public static class ViewHolder
	{

		public final ImageView imguser;
		public final ImageView imageHolder;
		public final ImageView cn;
		public final ProgressBar pr;
		public final TextView title;
		public final TextView duration;
		public final TextView numviews;
		public final  TextView publish;
		public final TextView likes;
		public final TextView artist;
		

		public ViewHolder(ImageView _imguser, ImageView _imageHolder, ImageView _cn,
				ProgressBar _pr, TextView _title, TextView _duration, TextView _numviews,
				TextView _publish, TextView _likes, TextView _artist)
		{
			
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

	@Override
	public void onClick(View v)
	{


	}

	/**
	 * Only the thumbnail loader's cache is cleared.
	 */
	public void onLowMemory()
	{
		imageLoader.clearCache();

	}
	/**
	 * Looks up a user's avatar off the UI thread. If anything fails, the Throwable is printed and
	 * the row keeps its "sender" mark without a "userimg", so the lookup is not submitted again
	 * for it.
	 */
	class PhotosLoader implements Runnable
	{
		private ImageView img;
		private String url;
		private int postion;

	    PhotosLoader(ImageView img,String uri,int position){
	        this.img=img;
	        url=uri;
	        postion=position;
	    }

	    @Override
	    public void run() {

	        try{

				final HashMap<String, String> result = GetInformationUser(url);

				// The lookup runs on an executor thread. The result is written into the row map on
				// the UI thread, using the position captured when the task was submitted.
				activity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// If rows were removed after the task was submitted, the index may lie
						// past the end; the result is then dropped.
						if (postion < data.size())
						{
							data.get(postion).put("userimg", result.get("img"));
							imageLoader.DisplayImage(result.get("img"), img);
						}
					}
				});

	        }catch(Throwable e){
	            e.printStackTrace();
	        }
	    }

	}
	/**
	 * execute is called from the constructor, so an Operation must be created on the UI thread, as
	 * AsyncTask requires. onPostExecute then runs on the UI thread, where data is changed.
	 */
	private class Operation extends AsyncTask<String, Void, HashMap<String, String>>
	{

		private ImageView img;
		private int postion;

		Operation(ImageView img, String uri, int position)
		{
			this.img = img;
			postion = position;
			String[] s =
			{ uri };
			execute(s);
		}

		@Override
		protected void onPostExecute(HashMap<String, String> result)
		{

			data.get(postion).put("userimg", result.get("img"));

			
			imageLoader.DisplayImage(result.get("img"), img);

		}

		@Override
		protected void onPreExecute()
		{

		}

		@Override
		protected void onProgressUpdate(Void... values)
		{

		}

		@Override
		protected HashMap<String, String> doInBackground(String... params)
		{

			return GetInformationUser(params[0]);
		}

	}


	/**
	 * Stretches the view vertically from 1 to 1.5 times its height over 900 ms around the default
	 * top-left pivot, and setFillAfter keeps the stretched state after the animation ends.
	 */
	public void ScaleHieght(View vi)
	{
		ScaleAnimation scale = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.5f);
		scale.setFillAfter(true);
		scale.setDuration(900);
		vi.startAnimation(scale);

	}

	/**
	 * The set fades the panel in over 1500 ms while sliding it in from one own width to the left
	 * over 500 ms. AnimationSet(true) makes both parts share one interpolator.
	 */
	public static void setLayoutAnim_slidedownfromtop(View panel, Context ctx)
	{

		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(1500);
		set.addAnimation(animation);

		animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
				0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(500);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(set, 0.25f);
		panel.startAnimation(set);

	}

	@Override
	public void onVideoStarted()
	{
	}

	@Override
	public void onLoaded(String arg0)
	{
		player.play();
	}

	/**
	 * True when at least one activity can handle the intent.
	 */
	boolean canResolveIntent(Intent intent)
	{
		List<ResolveInfo> resolveInfo = activity.getPackageManager().queryIntentActivities(intent,
				0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	@Override
	public void onAdStarted()
	{

	}

	@Override
	public void onVideoEnded()
	{

	}

	@Override
	public void onLoading()
	{
	}

	@Override
	public void onError(YouTubePlayer.ErrorReason arg0)
	{

	}

	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;

	/**
	 * A null intent is ignored. A resolvable intent starts the player for a result with request
	 * code REQ_START_STANDALONE_PLAYER.
	 */
	void Checkplayer(Intent intent)
	{
		if (intent != null)
		{
			if (canResolveIntent(intent))
			{
				activity.startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
			}
			else
			{
				// Could not resolve the intent - must need to install or update the YouTube API
				// service.
				YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(activity,
						REQ_RESOLVE_SERVICE_MISSING).show();
			}
		}
	}

	/**
	 * Draws an opaque rounded rectangle with a 12 px corner radius as a mask, then draws the
	 * bitmap with SRC_IN so that it shows only inside the mask. The corners stay transparent in
	 * the same-sized ARGB_8888 output.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap)
	{
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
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
	 * Picks "LoadRelateds" for the two listed types and "LoadRelated" for any other, and builds
	 * the related feed URL from the row's "Id". addToBackStack lets Back return to the current
	 * list, using the pop animations given as the last two arguments.
	 */
	void addFragmentToStack(HashMap<String, String> pos1)
	{
		String tex;
		if (type == "SearchChanel" || type == "LoadRelateds")
		{
			tex = "LoadRelateds";
		}
		else
		{
			tex = "LoadRelated";
		}

		Fragment newFragment = ListYoutubeSearch.newInstance(
				"http://gdata.youtube.com/feeds/api/videos/" + pos1.get("Id") + "/related?", tex,
				pos1, fr, "Related Vedio", frame);

		FragmentTransaction ft = fr.beginTransaction();


		ft.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit,
				R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);

		ft.replace(frame, newFragment);
		ft.addToBackStack(null);

		ft.commit();
	}

	/**
	 * Appends a "State" of "First" row and keeps pos1 in prev without refreshing the view. getView
	 * treats only "Show" rows specially, so this row is bound like an item.
	 */
	public void LoadView(HashMap<String, String> pos1)
	{
		HashMap<String, String> h = new HashMap<String, String>();
		h.put("State", "First");
		data.add(h);
		Loadview = true;
		this.prev = pos1;
		
	}

	/**
	 * VideoWall is paused first. Any exception from the pause is printed so that the floating
	 * player still starts for the row in post.
	 */
	@Override
	public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv)
	{
		if (post == null)
			return;
		try
		{
			if (VideoWall != null)
			{
				VideoWall.Puase();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// post selects the row for the floating player. Nothing happens while it holds no index,
		// and the same applies to OnFullScreen.
		new PopPlayerManegar(activity, data.get(post).get("IdVedio"),
				(String) utls.getResluotion(activity)[0],
				(Integer) utls.getResluotion(activity)[1], 1);
	}

	@Override
	public void OnChangeVedio(String idv)
	{

	}

	/**
	 * Stops the given MediaPlayer if there is one, then opens PlayerManegarV with the row's video
	 * id, title and user id in "Normal" mode.
	 */
	@Override
	public void OnFullScreen(boolean Full, MediaPlayer mp,boolean from)
	{
		if (post == null)
			return;
		if (mp != null)
		{
			mp.stop();

		}
		Intent intent = new Intent(activity,PlayerManegarV.class);
				intent.putExtra("ID", data.get(post).get("IdVedio"));
				intent.putExtra("title", data.get(post).get("title"));
				intent.putExtra("IDU", data.get(post).get("userId"));
				intent.putExtra("Type", "Normal");
				activity.startActivity(intent);
	}

	@Override
	public void OnClose()
	{
	}

	@Override
	public void OnMore(View v, List<YoutubeItem> urls, YoutubeItem urlv)
	{

		// The playlist and current item are stored even when no popup is shown.
		this.urls = urls;
		this.urlv = urlv;
		// quickAction2 is never created in this class. OnMore does nothing until it is assigned;
		// then the row index in post is handed to it just as the list rows do with quickAction.
		if (quickAction2 == null)
			return;
		quickAction2.SetData(post);
		quickAction2.show(v);
	}

	@Override
	public void OnMinimize(MediaPlayer mp, List<YoutubeItem> urls, YoutubeItem urlv, String path,
			String title, String typemim, String Mode)
	{

	}

	@Override
	public void OnLockScreen(boolean lock)
	{
		
	}

	@Override
	public void OnOriantationScreen(boolean oriant)
	{
			
	}

	@Override
	public void OnMute(boolean mute)
	{
	}

	@Override
	public void Ondownload(String idvedio, String id)
	{
		
	}

	/**
	 * Downloads the user's feed page and scans it for thumbnail URLs. Each match replaces the map,
	 * so the last match wins. A page with no match returns an empty map, whose "img" lookup is
	 * then null.
	 */
	HashMap<String, String> GetInformationUser(String Id)
	{
		String Html = utls.DownloadPage("https://gdata.youtube.com/feeds/api/users/" + Id);
		Pattern REGEX_USERID = Pattern.compile("<yt:userId>(.+?)<");
		Pattern REGEX_THUMBNAIL = Pattern.compile("<media:thumbnail url='(.+?)'");

		HashMap<String, String> map = new HashMap<String, String>();

		Matcher mat6 = REGEX_THUMBNAIL.matcher(Html);
		while (mat6.find())
		{
			map = new HashMap<String, String>();
			map.put("img", mat6.group(1).toString());

		}

		return map;
	}

}
