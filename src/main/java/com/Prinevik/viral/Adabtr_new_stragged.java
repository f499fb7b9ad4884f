/*
 * Feeds a staggered grid of video cards from a list of string maps, one map per row, keyed by
 * names such as "IdVedio", "title", "img", "author" and "viewCount". getView turns a row whose
 * "State" is "Show" into a full-width loading row. Any other row gets a card whose layout is
 * chosen by the style index r, is filled through a ViewHolder, and is given a span of 8 or 4 by
 * position. Clicks on the card frame, author name, pop button and menu button read the row index
 * back from the view's tag and then call the item listener, open a channel fragment, start a
 * floating player or open the shared QuickAction menu. SetData and ShowIndecator append rows and
 * use LoadComplete to decide whether a loading row may be added, while the player callbacks act on
 * the row index held in post.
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
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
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

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

/**
 * Besides the grid adapter role, it receives history, click, YouTube player-state and
 * player-control callbacks. Many of those bodies are empty here, and the video callbacks that do
 * act return early unless post holds a row index.
 */
public class Adabtr_new_stragged extends BaseAdapter implements HistroyDatabase.HistroyListen, View.OnClickListener,YouTubePlayer.PlayerStateChangeListener,ActionTouch,ActionFull{

	
 /**
  * Set true when a loading row is added or inflated, and false when getView drops a recycled
  * loading view.
  */
 boolean showin=false;
 /**
  * True after SetData receives null, which marks the end of the data. While it stays true,
  * ShowIndecator(true) adds no loading row.
  */
 boolean LoadComplete=false;
 /**
  * Set by LoadView when it appends its "First" marker row.
  */
 boolean Loadview=false;
 /**
  * Called when a card's frame is tapped. getView passes null as the parent and 0 as the id, and
  * reads the position from the frame's tag at click time.
  */
 public interface OnItemClickListener {
     void onItemClick(StaggeredGridView parent, View view, int position,
                      long id);
 }
 private OnItemClickListener onItemClickListener;
 YouTubePlayer player;
 int pos;
	/**
	 * When non-null, OnCashing pauses it before it opens the floating player.
	 */
	protected VideoViewEx13 VideoWall;
	 /**
	  * Request code for startActivityForResult in Checkplayer. The next constant is the code for
	  * the service-missing dialog.
	  */
	 private static final int REQ_START_STANDALONE_PLAYER = 1;
	 private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
	public  boolean loder;
     /**
      * Action ids given to the QuickAction items. The menu listener in CreateQuicAction dispatches
      * on these values.
      */
     private static final int ID_wach    = 1;
     private static final int ID_fav    = 2;
     private static final int ID_offline  = 3;
     private static final int ID_playfl    = 4;
     private static final int ID_play    = 5;
     private static final int ID_OK    = 6;
     private static final int ID_share  = 7;	
	 MenuItem refreshitem;
     /**
      * One popup menu, built once in the constructor and shared by every card. Before it is shown,
      * the card's menu button stores the row position in it with SetData.
      */
     private QuickAction  quickAction=null;
     private QuickAction  quickAction2=null;
	/**
	 * Row index used by OnCashing and OnFullScreen. Both return at once while it is null.
	 */
	private Integer post;
	private List<YoutubeItem> urls;
	private YoutubeItem urlv;
     /**
      * Passed to AdabterCashing when the offline action has to create Setting.mAdapter.
      */
     private AdabterCashing.AdabterCashingListen cash;

	 public boolean loading = true;
	private Activity activity;
	/**
	 * getView points this at the row it is binding, so the click and binding code below read the
	 * same map.
	 */
	HashMap<String,String> song = new HashMap<String, String>();
    HashMap<String,String> song1 = new HashMap<String, String>();
	/**
	 * The constructors store the caller's list itself, so Clear, SetData, ShowIndecator and
	 * LoadView change the caller's list too. Each row is a map of strings; loading rows carry only
	 * a "State" key.
	 */
	public ArrayList<HashMap<String,String>> data;
	/**
	 * Static, so every new adapter instance replaces it with its own activity's inflater.
	 */
	private static LayoutInflater inflater=null;
    public ImageLoaderVolley imageLoader;
	private String type;
    private int frame;
		private HashMap<String, String> prev;

	/**
	 * Card style index from utls.getCrads. getView handles values 0 to 9, each with its own row
	 * layout.
	 */
	private int r;
    public RequestQueue mVolleyQueue;
	private Typeface robotmedium,robotBold;
	private RelativeLayout.LayoutParams parm;
    private RelativeLayout.LayoutParams parms;
	private LayerDrawable dr;
    /**
     * Rebuilt on each getView call and set as the returned view's layout params, so the span can
     * change as a view is recycled between positions.
     */
    private StaggeredGridView.LayoutParams lp;
	/**
	 * Title text size in sp, read once in the constructor from utls.getFontInt.
	 */
	private float font;
    private int fonts;
    private connection con;
	/**
	 * Chosen when a card is inflated: white for styles 7 to 9, black for 0 to 6.
	 */
	private int color;
	RelativeLayout lastview = null;
	private boolean stop;
	ExecutorService executorService;
	    
	/**
	 * Reads the card style, fonts, sizes, background layers and shared Volley image loader once,
	 * so every getView call reuses them. It builds the QuickAction menu before any card can open
	 * it, and creates a two-thread pool.
	 */
	public Adabtr_new_stragged(Context con,Activity a, ArrayList<HashMap<String,String>> d,int fragment,String type,AdabterCashing.AdabterCashingListen lt) {
		 this.cash=lt;
		activity = a;
		data=d;
		this.type = type;
		frame = fragment;
		r = utls.getCrads(activity);
		 inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	     mVolleyQueue = ImageLoaderVolley.getRequestQueue(activity);
         final int cacheSize = (int)(Runtime.getRuntime().maxMemory()/4);
         Log.d("Memory", new StringBuilder("freeMemory()").append(Runtime.getRuntime().freeMemory() ).toString());
         Log.d("Memory", new StringBuilder("MaxMemory()").append(Runtime.getRuntime().maxMemory() ).toString());

         Thread t = new Thread(new Runnable() {
					
					@Override
					public void run() {
                        System.gc();
                        Log.d("Memory", new StringBuilder("freeMemorygc()").append(Runtime.getRuntime().freeMemory() ).toString());
                        Log.d("Memory", new StringBuilder("MaxMemorygc()").append(Runtime.getRuntime().maxMemory() ).toString());

					}
				});
         // The activity passed in must be a FragmentActivity, or this cast throws
         // ClassCastException.
         imageLoader=ImageLoaderVolley.getImageLoader((FragmentActivity) activity,activity.getResources());
		CreateQuicAction();
		  robotmedium = Typeface.createFromAsset(con.getAssets(),
					"Roboto-Regular.ttf");
		  robotBold = Typeface.createFromAsset(con.getAssets(),
					"Roboto-Bold.ttf");
		  // Full-width params whose height comes from utls.gethightInt.
		  parm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, utls.gethightInt(a));
		   dr = changeColorBackground(con);
           font=utls.getFontInt(a);
            // Element 1 of the returned array is the width and element 0 is the height.
            parms = new RelativeLayout.LayoutParams(utls.gethightsInt(a)[1], utls.gethightsInt(a)[0]);
             fonts=utls.getFontsInt(a);
            executorService= Executors.newFixedThreadPool(2); 
	}
	/**
	 * Does the same setup as the first constructor and also records stop and creates an
	 * AsyncImageLoader. This constructor does not create executorService.
	 */
	public Adabtr_new_stragged(Context con,Activity a, ArrayList<HashMap<String,String>> d,int fragment,String type,AdabterCashing.AdabterCashingListen lt,boolean stop) {
		this.cash=lt;
		activity = a;
		data=d;
		this.stop = stop;
        this.type = type;
        frame = fragment;
		 inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	      mVolleyQueue = ImageLoaderVolley.getRequestQueue(a);
      imageLoader=ImageLoaderVolley.getImageLoader((FragmentActivity) activity,activity.getResources());
        asyncImageLoader = new AsyncImageLoader();

		CreateQuicAction();
		  robotmedium = Typeface.createFromAsset(con.getAssets(),
					"Roboto-Regular.ttf");
		  robotBold = Typeface.createFromAsset(con.getAssets(),
					"Roboto-Bold.ttf");
		  r = utls.getCrads(activity);
		   dr = changeColorBackground(con);

		  parm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, utls.gethightInt(a));
          parms = new RelativeLayout.LayoutParams(utls.gethightsInt(a)[1], utls.gethightsInt(a)[0]);
          font=utls.getFontInt(a);
          fonts=utls.getFontsInt(a);

	}

     public void setOnItemClickListener(OnItemClickListener listener) {
         onItemClickListener = listener;
     }
	/**
	 * Returns two layers: the mm3 drawable at the bottom and a solid layer in the user's thumbnail
	 * colour on top.
	 */
	private LayerDrawable changeColorBackground(Context context) {
        Drawable colorDrawable = new ColorDrawable(utls.getthumbnailColor(context));
        Drawable bottomDrawable = context.getResources().getDrawable(R.drawable.mm3);
         Drawable topDrawable = context.getResources().getDrawable(R.drawable.mm3);
         int[] colors = {utls.getthumbnailColor(context),0xf0f3f3f3,utls.getthumbnailColor(context)};
         GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        return   new LayerDrawable(new Drawable[]{bottomDrawable,colorDrawable});
    }

    AsyncImageLoader asyncImageLoader;

	/**
	 * Adds menu items in this order: floating player, watch later, offline (only when
	 * utls.CheckFirst returns false), then share. The listener below finds the row through the
	 * data stored in the menu, not through its own pos argument, which is the item's index in the
	 * menu.
	 */
	void CreateQuicAction()
	{
        final ActionItem rated = new ActionItem(ID_fav, activity.getResources().getString(R.string.Add_to_Favourites), activity.getResources().getDrawable(R.drawable.ratingfavorite));
        final ActionItem wach = new ActionItem(ID_wach, activity.getResources().getString(R.string.Add_to_WatchLater), activity.getResources().getDrawable(R.drawable.deviceaccesstime1));
        final ActionItem offfline = new ActionItem(ID_offline, activity.getResources().getString(R.string.Add_to_Watch_Offline), activity.getResources().getDrawable(R.drawable.avmakeavailableoffline));
        final ActionItem playfl = new ActionItem(ID_playfl, activity.getResources().getString(R.string.Play_in_Floating), activity.getResources().getDrawable(R.drawable.float_black));
        final ActionItem play = new ActionItem(ID_play, activity.getResources().getString(R.string.Add_to_PlayList), activity.getResources().getDrawable(R.drawable.avaddtoqueue));
        final ActionItem share = new ActionItem(ID_share, activity.getResources().getString(R.string.Share), activity.getResources().getDrawable(R.drawable.socialshare1));

		quickAction 	= new QuickAction(activity,QuickAction.VERTICAL);

        quickAction.addActionItem(playfl);

        quickAction.addActionItem(wach);
        // When CheckFirst returns true, the offline item is left out, so the menu shows three
        // items.
        if (!utls.CheckFirst(activity))
		quickAction.addActionItem(offfline);

        quickAction.addActionItem(share);
         // source.getData() is the position the card's menu button stored before showing the menu.
         // For example, if the button on row 5 was tapped and Share was picked, row 5's IdVedio
         // and title go to showShareItemList2.
         quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				ActionItem actionItem = quickAction.getActionItem(pos);
				if (actionId == ID_offline) {
					// Setting.mAdapter is created on first use with this adapter's cashing
					// listener. Both branches then queue the same video id and title.
					if (Setting.mAdapter!=null) {
						Setting.mAdapter.AddVedioCashing(data.get((Integer) source.getData()).get("IdVedio"),data.get((Integer) source.getData()).get("title"));	
					}else
					{
						Setting.mAdapter = new AdabterCashing(activity,cash);
						Setting.mAdapter.AddVedioCashing(data.get((Integer) source.getData()).get("IdVedio"),data.get((Integer) source.getData()).get("title"));	
					}

				} else if (actionId == ID_playfl) {
                        // Constructing PopPlayerManegar starts the floating player for the row's
                        // video. utls.getResluotion supplies the quality: element 0 is a String
                        // and element 1 an Integer. An ad is shown afterwards.
                        PopPlayerManegar playh =new PopPlayerManegar(activity,data.get(((Integer) source.getData())).get("IdVedio"), (String)utls.getResluotion(activity)[0], (Integer)utls.getResluotion(activity)[1], 1);
                        utls.ShowAds(activity);

				} else if (actionId == ID_play) {
					// Each Quickopration call is given a list name ("PlayList", "Fav" or "Watch")
					// together with the row's video id.
					Quickopration quk = new Quickopration(activity,true,"PlayList",data.get((Integer) source.getData()).get("IdVedio"));
				} else if (actionId == ID_fav) {
					Quickopration quk = new Quickopration(activity,true,"Fav",data.get((Integer) source.getData()).get("IdVedio"));
				} else if (actionId == ID_wach) {
					Quickopration quk = new Quickopration(activity,true,"Watch",data.get((Integer) source.getData()).get("IdVedio"));
                }
				else if (actionId == ID_share) {
                    showShareItemList2(data.get((Integer) source.getData()).get("IdVedio"),data.get((Integer) source.getData()).get("title"));
				}
			}
		});
        quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});

	}
    public void showShareItemList2(String idv,String supject) {

        Intent sharingIntent = new Intent();
        sharingIntent.setAction(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v="+idv);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,supject);
        // A Intent.createChooser to specify a dialog title
        activity.startActivity(Intent.createChooser(sharingIntent, activity.getResources().getString(R.string.application_name)));
    }

	   /**
	    * addFragmentToStack uses this manager, so it must be set before that method runs.
	    */
	   public void SetfragmentManegar(FragmentManager fr)
	   {
		   this.fr=fr;
		   
	   }
	   public void Setrefreshitem(MenuItem refreshitem)
	   {
		   this.refreshitem=refreshitem;
	   }
	/**
	 * Empties the shared list without calling notifyDataSetChanged, so the grid shows the change
	 * at the next notify.
	 */
	public void Clear() {
		data.clear();
		
	}
	
	/**
	 * A null list marks the end of the data: LoadComplete stays true and the grid is only
	 * refreshed. Any non-null list, even an empty one, resets LoadComplete to false and appends
	 * its rows after the existing ones.
	 */
	public void SetData(List<HashMap<String,String>> mDataList)
	{
		LoadComplete=true;
		if (mDataList!=null) {
			LoadComplete=false;

            for(HashMap<String,String> d:mDataList)
                    data.add(d);
			
		}

		notifyDataSetChanged();
		
	}
	
	public int getCount() {
		return data.size();
	}

	public HashMap<String,String> getItem(int position) {
		return data.get(position);
	}
	/**
	 * Rows after the removed one move down one index. The notify makes getView rebind them, which
	 * refreshes the position tags their click handlers read.
	 */
	public void removeItem(int position) {

		data.remove(position);
		notifyDataSetChanged();

	}
	/**
	 * The position doubles as the id, so ids are not stable when rows are removed.
	 */
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Showing appends a map holding only "State"="Show". For example, with 20 rows the list grows
	 * to 21 and index 20 becomes the loading row. It is not added after SetData(null) has set
	 * LoadComplete.
	 */
	public void ShowIndecator(boolean Show) {
		if (Show&&!LoadComplete) {
			HashMap<String,String> h=new HashMap<String, String>(); 
				h.put("State", "Show");
			    data.add(h);
			   showin=true;
				notifyDataSetChanged();
		}
		else
		{
			// Hiding removes the last row only when it is the indicator row.
			// When one row or fewer is left, nothing is removed.
			if (data.size()>1 && "Show".equals(data.get(data.size()-1).get("State"))) {
				data.remove(data.size()-1);
				notifyDataSetChanged();	
				
			}
		
			
		}
		
	}
	/**
	 * Stored and passed on to ChannelInfofragment.newInstance when an author name is tapped.
	 */
	public void Setconnection(connection con)
	{
		this.con=con;
	}
	/**
	 * Returns one of two kinds of view. A loading row is always freshly inflated and tagged with
	 * the String "show". A card row reuses convertView when it carries a ViewHolder; otherwise it
	 * inflates the layout for style r. It then binds the fields that are present and sets the span
	 * by position.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		 View vi = convertView;
	        song = new HashMap<String, String>();
            ViewHolder holder = null;
	        song = data.get(position);

             if (song.get("State") == "Show"){
	        	    vi = inflater.inflate(R.layout.ll, null);
				    showin=true;
                 vi.setTag("show");
                 // Span 8 is the same span the wide cards use, so the loading row takes a whole
                 // grid line.
                 lp = new StaggeredGridView.LayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                 lp.span=8;
                 vi.setLayoutParams(lp);
	        }else
	        {
                // The loading indicator row is not reusable for an item row
                if (convertView != null) {
                    Object tag = convertView.getTag();
                    if (tag instanceof String) {
                    	convertView=null;
                    	  showin=false;
                    }
                }
                vi = convertView;

                // A new card is inflated only when there is no reusable card view. The layout is
                // picked by r, and a value outside 0 to 9 leaves vi null.
                if (vi == null)
                {
                    if (r == 0)
                        vi = inflater.inflate(R.layout.list_row, parent,false);
                    else if (r == 1)
                        vi = inflater.inflate(R.layout.list_row_white_small, parent,false);
                    else if (r == 2)
                        vi = inflater.inflate(R.layout.list_row_white_normal, parent,false);
                    else if (r == 3)
                        vi = inflater.inflate(R.layout.list_row_white_3, parent,false);
                    else if (r == 4)
                        vi = inflater.inflate(R.layout.list_row_gray_small, parent,false);
                    else if (r == 5)
                        vi = inflater.inflate(R.layout.list_row_white, parent,false);
                    else if (r == 6)
                        vi = inflater.inflate(R.layout.list_row_white_2, parent,false);
                    else if (r == 7) {
                        vi = inflater.inflate(R.layout.list_row_black_small, parent,false);
                    } else if (r ==  8) {
                        vi = inflater.inflate(R.layout.list_row_black_big, parent,false);
                    }
                    else if (r ==  9) {
                        vi = inflater.inflate(R.layout.list_row_black_bggest, parent,false);
                    }

					if (r > 6)
                        color = Color.WHITE;
                    else
                        color = Color.BLACK;

                    // Any of these lookups can return null when the chosen layout lacks that view.
                    // Each binding block below checks its own view first.
                    TextView title = (TextView) vi.findViewById(R.id.title); // title
                    TextView artist = (TextView) vi.findViewById(R.id.artist);
                    TextView numviews = (TextView) vi.findViewById(R.id.numviews);

                    TextView liketext = (TextView) vi.findViewById(R.id.liketext);
                    TextView Caption = (TextView) vi.findViewById(R.id.TextView02);
                    TextView numliks = (TextView) vi.findViewById(R.id.TextView03);
                    ImageView Img_clic_queue = (ImageView) vi.findViewById(R.id.Img_clic);
                    ProgressBar  progressloding =(ProgressBar) vi.findViewById(R.id.progressloding);
                    RatingBar ratebar = (RatingBar)vi.findViewById(R.id.carddemo_gplay_main_inner_ratingBar);
                    final DynamicHeightImageView thumb_image = (DynamicHeightImageView) vi.findViewById(R.id.list_image);
                    ImageView play = (ImageView) vi.findViewById(R.id.thrd);
                    ImageView play_streem = (ImageView) vi.findViewById(R.id.Img_clic_streem);

                    // The constructor's order maps the locals to the holder fields like this: play
                    // to imguser, Img_clic to cn, Img_clic_streem to pop, numviews to duration,
                    // liketext to numviews, TextView02 to publish and TextView03 to likes. The
                    // holder field names, not the local names, decide what each view shows.
                    holder = new ViewHolder(play,thumb_image,Img_clic_queue,play_streem,progressloding,title, numviews, liketext,
                            Caption, numliks,artist,ratebar,(FrameLayout)vi.findViewById(R.id.frameholder));
                    // Storing the holder in the tag lets a recycled view skip the findViewById
                    // calls.
                    vi.setTag(holder);
	        }

                    // The loop runs once and re-reads the holder from the tag, so new and recycled
                    // views take the same path. A view whose tag is not a ViewHolder gets a null
                    // holder and skips all binding.
                    for (int i = 0; i <1; i++)
                    if (i == 0 && vi != null) {
                        Object tag = vi.getTag();
                        if (tag instanceof ViewHolder) {
                            holder = (ViewHolder) tag;
                        } else {
                            holder = null;
                        }
                    }

                if(holder!=null){
					if (holder.frame!=null) {
                        // Handlers are set again on every bind and read the position from the tag
                        // when clicked, so a recycled view always acts on its current row.
                        holder.frame.setTag(Integer.valueOf(position));
                        holder.frame.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(null, v, (Integer)v.getTag(), 0  );
                                }

                            }
                        });
						// When "select" is "sel", a semi-transparent orange layer is drawn over
						// the card background. Any other value gives the plain card background,
						// and a missing key leaves the view's existing background unchanged.
						if (song.get("select")!=null) {
							if (song.get("select").equals("sel")) {
                                LayerDrawable d =new LayerDrawable(new Drawable[]{activity.getResources().getDrawable(R.drawable.background_card),activity.getResources().getDrawable(R.color.holo_dark_orange_semitransp)});
                                // setBackground is only called above API level 16. Level 16 and
                                // below use the older setBackgroundDrawable.
                                if (Build.VERSION.SDK_INT<=16) {
								holder.frame.setBackgroundDrawable(d);
                                }else
                                {
                                    holder.frame.setBackground(d);
                                }
                            }
							else
							{
								LayerDrawable d =new LayerDrawable(new Drawable[]{activity.getResources().getDrawable(R.drawable.background_card)});
                                if (Build.VERSION.SDK_INT<=16) {
								holder.frame.setBackgroundDrawable(d);
                                }else
                                {
                                    holder.frame.setBackground(d);
                                }
							}
						}
                    }

                    if (holder.imageHolder != null) {
                        // Height depends only on position: every third position (0, 3, 6 and so
                        // on) gets a ratio of 0.5, and all others get 0.7. For example, position 4
                        // is 0.7 tall and, lower down, spans 4.
                        double positionHeight = getPositionRatio(position);
                        holder.imageHolder.setHeightRatio(position % 3 == 0 ? 0.5f: 0.7f);

                        // Loads the row's "img" URL into the thumbnail, showing the dark rectangle
                        // until it arrives.
                        Glide.load(song.get("img")).placeholder(R.drawable.rect_dark)
                                .into(holder.imageHolder, 1);


                    }
					if (holder.title!=null) {
						holder.title.setTypeface(robotBold); 
						holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,font);
			            // The title is wrapped in strong tags and parsed as HTML, so any markup or
			            // entities in the title are interpreted.
			            holder.title.setText(Html.fromHtml("<strong>"+  song.get("title") + "</strong>"), TextView.BufferType.SPANNABLE);
			            
					}
                    if (holder.artist!=null) {
                    holder.artist.setTypeface(robotBold);

                        // Tapping the author builds a channel fragment from the tagged row's
                        // "author", "userimg" and "userId". It replaces the R.id.Frame container
                        // with a slide animation and adds the change to the back stack. This
                        // requires the activity to be an ActionBarActivity.
                        holder.artist.setText(" "+ song.get("author"));
                        holder.artist.setTag(Integer.valueOf(position));
                        holder.artist.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ChannelInfofragment newFragmentch = ChannelInfofragment.newInstance(null, null, null,
                                        data.get((Integer) v.getTag()).get("author"),
                                        data.get((Integer) v.getTag()).get("userimg"), null,
                                        data.get((Integer) v.getTag()).get("userId"), null, con);
                                FragmentTransaction ft = ((ActionBarActivity) activity).getSupportFragmentManager().beginTransaction();
                                ft.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
                                ft.replace(R.id.Frame, newFragmentch, "info");
                                ft.addToBackStack("new");
                                ft.commit();
                            }
                        });
                    }

                    if (holder.duration!=null) {

                    holder.duration.setTypeface(robotmedium);
                        // Concatenating with an empty string turns the value into a String before
                        // it is parsed as HTML.
                        holder.duration.setText(Html.fromHtml(song.get("duration")+""), TextView.BufferType.SPANNABLE);

                    }

		            if (holder.publish!=null) {
		                holder.publish.setText(song.get("published"));
		            }
		            // viewCount must parse as a decimal int, or Integer.valueOf throws. Formatting
		            // uses US grouping, so "1234567" shows as "1,234,567 Views".
		            if (holder.numviews!=null && song.get("viewCount")!=null) {

			            holder.numviews.setTypeface(robotmedium); 
                        holder.numviews.setText(new StringBuilder(NumberFormat.getNumberInstance(Locale.US).format(Integer.valueOf(song.get("viewCount")))).append( " Views").toString());

		            }
					if (holder.likes!=null) {
					holder.likes.setTypeface(robotmedium);
						// Builds text such as " 10 likes - 2 dislikes" from the two count keys.
						holder.likes.setText(" "+song.get("numLikes")+" likes - "+song.get("numDislikes")+" dislikes");

					}

                    // Opens the floating player for the row stored in the button's tag, then shows
                    // an ad.
                    if (holder.pop != null) {
                        holder.pop.setTag(position);
                        holder.pop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopPlayerManegar playh =new PopPlayerManegar(activity,data.get(((Integer)v.getTag()).intValue()).get("IdVedio"),
                                        (String)utls.getResluotion(activity)[0], (Integer)utls.getResluotion(activity)[1],1);                                               utls.ShowAds(activity);
                            }
                        });

		            }
		            // Stores the position in the shared menu before showing it, anchored to this
		            // button, so the menu listener acts on this row.
		            if (holder.cn!=null) {
		            holder.cn.setTag(Integer.valueOf(position));
		            holder.cn.setOnClickListener(new View.OnClickListener() {

						@Override
			            public void onClick(View v) {
		           	    	quickAction.SetData(v.getTag());
                            quickAction.show(v);
			            }
		            });

		            }

		            ProgressBar progress = (ProgressBar) holder.pr;

			            // The rating is the share of likes scaled to five stars. For example, 30
			            // likes and 10 dislikes give 30/40*5 = 3.75, while zero of both gives 1. A
			            // non-empty count that is not an integer makes parseInt throw.
			            if (holder.ratebar!=null && song.get("numLikes")!=null && song.get("numDislikes")!=null) {
							int like = 0;
							// An empty count string counts as zero. A row missing either count
							// is left without a rating.
							if (!song.get("numLikes").equals(""))
								like=Integer.parseInt(song.get("numLikes"));
							int dlike = 0;
							if (!song.get("numDislikes").equals(""))
							dlike=Integer.parseInt(song.get("numDislikes"));
							if (like+dlike>0)
							holder.ratebar.setRating((float)like/(like+dlike)*5f);
							else
								holder.ratebar.setRating(1f);
			            }
			            // With no "userimg", the default profile image is shown and a "sender" key
			            // is written into the row once, which marks the row in the shared list.
			            // With a "userimg", it is loaded with a placeholder.
			            if (holder.imguser!=null) {
			            if (song.get("userimg")==null) {

                            holder.imguser.setImageResource(R.drawable.empty_profile_halo_large);
                            if(song.get("sender")==null)
						{
                                data.get(position).put("sender", "sender");
                                Log.d("again", "donwload");
						}
			            }else {
                        Log.d("again", "gian");
							Glide.load(song.get("userimg")).placeholder(R.drawable.person_image_empty).into(holder.imguser);
			            }
			            }
        }

        // Applies only to card rows. Positions 0 to 5 get spans 8, 4, 4, 8, 4, 4, matching the
        // shorter 0.5 ratio used for the wide cards.
        lp = new StaggeredGridView.LayoutParams(vi.getLayoutParams());
        lp.span = position % 3 == 0 ? 8: 4;
        vi.setLayoutParams(lp);
	        }

        return vi;
	}
	
	public void onLowMemory() {
		
	}
	/**
	 * Stretches the view vertically to 1.5 times its height over 900 ms from its top-left pivot.
	 * setFillAfter keeps the stretched state once the animation ends.
	 */
	public void ScaleHieght(View vi)
	{
		    ScaleAnimation scale = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.5f);
		    scale.setFillAfter(true);
		    scale.setDuration(900);
		    vi.startAnimation(scale);
	}
	/**
	 * Fades the panel in over 1500 ms while it slides in from one of its own widths to the left
	 * over 500 ms. The set shares one interpolator, and the animation is started directly on the
	 * panel.
	 */
	public static void setLayoutAnim_slidedownfromtop(View panel, Context ctx) {

	    AnimationSet set = new AnimationSet(true);

	    Animation animation = new AlphaAnimation(0.0f, 1.0f);
	    animation.setDuration(1500);
	    set.addAnimation(animation);

	    animation = new TranslateAnimation(
	            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
	            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
	    );
	    animation.setDuration(500);

	    set.addAnimation(animation);

	    LayoutAnimationController controller = new LayoutAnimationController(set, 0.25f);
	    panel.startAnimation(set);

	}
	/**
	 * True when at least one installed activity can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo = activity.getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }
	  /**
	   * A null intent does nothing. A resolvable one is started for a result with request code 1.
	   * Otherwise the YouTube service-missing dialog is shown with request code 2.
	   */
	  void Checkplayer(Intent intent) {
        if (intent!=null)
        if (canResolveIntent(intent)) {
            activity.startActivityForResult(intent,REQ_START_STANDALONE_PLAYER );
            
        } else {
            // Could not resolve the intent - must need to install or update the YouTube API service.
            YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(activity, REQ_RESOLVE_SERVICE_MISSING).show();
        }

    }
   
 
	  /**
	   * Returns a new ARGB_8888 bitmap of the same size, and the input bitmap is not modified. An
	   * opaque rounded rectangle with a 12 px radius is drawn first. SRC_IN then keeps the source
	   * pixels only where that rectangle is, so the corners come out transparent.
	   */
	  public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
			final int color = 0xff424242;
			final Paint paint = new Paint();
			final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			final RectF rectF = new RectF(rect);
			final float roundPx = 12;
			Bitmap output =  Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);
			return output;
		}
	  private FragmentManager fr;
    
	  void addFragmentToStack(HashMap<String,String> pos1) {

		  String tex;
		  if ((type == "SearchChanel"||type == "LoadRelateds"))
			  tex = "LoadRelateds";
		  else
			  tex = "LoadRelated";

         // The related-videos feed URL is built from the row's "Id". The new fragment replaces the
         // container whose id is in frame, using the manager given to SetfragmentManegar.
         final Fragment newFragment = ListYoutubeSearch.newInstance("http://gdata.youtube.com/feeds/api/videos/" + pos1.get("Id") + "/related?", tex, (HashMap<String,String>) pos1, fr, "Related Vedio" ,frame);
          FragmentTransaction ft = fr.beginTransaction();
          ft.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);

          ft.replace(frame, newFragment);
          ft.addToBackStack(null);
          ft.commit();
	}
	/**
	 * Appends a row whose "State" is "First" and keeps pos1 in prev, without notifying the grid.
	 */
	public void LoadView(HashMap<String,String> pos1) {
		HashMap<String,String> h=new HashMap<String, String>(); 
		h.put("State", "First");
	    data.add(h);
	    Loadview=true;
        prev=(HashMap<String, String>) pos1;
	}
	@Override
	public void onClick(View v) {
			
	}
	
	  @Override
	    public void onAdStarted() {
	        // Empty
	    }

	    @Override
	    public void onError(YouTubePlayer.ErrorReason arg0) {
	        // Empty
	    }

	    /**
	     * Starts playback as soon as a video has loaded, through the player field.
	     */
	    @Override
	    public void onLoaded(String arg0) {
	         player.play();
	    }

	    @Override
	    public void onLoading() {
	        // Empty
	    }

	    @Override
	    public void onVideoEnded() {
	        // Empty
	    }

	    @Override
	    public void onVideoStarted() {
	        // Empty
	    }

		@Override
		public void OnClose() {
			
		}
		/**
		 * A failure while pausing is only printed, so the floating player for row post still
		 * opens.
		 */
		@Override
		public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv) {
			if (post == null)
				return;
			try {
				if (VideoWall!=null) {
					VideoWall.Puase();	
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Both this handler and OnFullScreen act on the item at post. Neither does anything
			// while post holds no index.
			PopPlayerManegar playh =new PopPlayerManegar(activity,data.get(post).get("IdVedio"),
                    (String)utls.getResluotion(activity)[0], (Integer)utls.getResluotion(activity)[1],1);
		}
		/**
		 * Stops the given MediaPlayer if there is one, then opens PlayerManegarV with row post's
		 * video id, title and user id, and the type "Normal".
		 */
		@Override
		public void OnFullScreen(boolean isFull,final MediaPlayer mp,boolean start) {
                if (post == null)
                    return;
                if (mp!=null)
                mp.stop();
                Intent intent = new Intent(activity, PlayerManegarV.class);
                intent.putExtra("ID", data.get(post).get("IdVedio"));
                intent.putExtra("title", data.get(post).get("title"));
                intent.putExtra("IDU", data.get(post).get("userId"));
                intent.putExtra("Type", "Normal");
                activity.startActivity(intent);
		}
	/**
	 * Downloads the user's feed on the calling thread through utls.DownloadPage, so callers run it
	 * off the main thread (Operation and PhotosLoader). Each match replaces the map, so the result
	 * holds only the last thumbnail URL under "img". With no match it is an empty map.
	 */
	HashMap<String, String> GetInformationUser(String Id)
	{
		String	myAndroidDeviceId = Id;
		String Html=utls
				.DownloadPage("https://gdata.youtube.com/feeds/api/users/"
						+ myAndroidDeviceId);
		String htm = Html;
				 Pattern  Alia = Pattern
						.compile("<yt:userId>(.+?)<");
		Pattern pattern6 = Pattern.compile("<media:thumbnail url='(.+?)'");
		
		Matcher mat6 = pattern6.matcher(htm);
		
		HashMap<String, String> hash = new HashMap<String, String>();

		while (mat6.find()) {
			hash = new HashMap<String, String>();
			hash.put("img", mat6.group(1).toString());

		}
		return hash;
	}
	@Override
	public void OnLockScreen(boolean isLock) {
		
	}

	@Override
	public void OnMute(boolean isMute) {
		
	}

	@Override
	public void OnOriantationScreen(boolean isHori) {
		
	}

	@Override
	public void OnChangeVedio(String indx) {
		
	}
	/**
	 * urls and urlv are stored before the null check, so they are updated even when the menu is
	 * not shown.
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
	public void OnMinimize(MediaPlayer mp,List<YoutubeItem> urls,
			YoutubeItem urlv,String Type,String Link,String mime,String from) {
	}
            
	@Override
	public void Ondownload(String path, String title) {
		
	}
	// Assigns a random height ratio per position once and reuses it afterwards
	private double getPositionRatio(final int position) {
        // A ratio of 0.0 means this position has no ratio yet. A stored ratio is at least 0.5625,
        // so it is never mistaken for a missing one.
        double ratio = sPositionHeightRatios.get(position, 0.0);
        if (ratio == 0) {
            ratio = getRandomHeightRatio();
            sPositionHeightRatios.append(position, ratio);
        }
        return ratio;
    }

    private double getRandomHeightRatio() {
        if (mRandom == null) {
            mRandom = new Random();
        }
        // nextDouble is in [0, 1), so the result is in [0.5625, 1.0625). For example, a draw of
        // 0.4 gives 0.2 + 0.5625 = 0.7625.
        return (mRandom.nextDouble() / 2) + 0.5625;
    }
    /**
     * Returns 1 or 2. mRandom is only created by getRandomHeightRatio, so that method must have
     * run before this one.
     */
    private int getRandom() {
        return mRandom.nextInt(2) + 1;
    }

    /**
     * Holds one card's views, found once when the card is inflated. Any field is null when the
     * chosen layout lacks that view. ratebar is private, but the enclosing adapter can still read
     * it.
     */
    public static class ViewHolder {

        public final TextView title;
        public final TextView duration;
        public final TextView numviews;
        public final TextView publish;
        public final TextView likes;
        public final TextView artist;
        public final ImageView imguser;
        private RatingBar ratebar;
        public final ProgressBar pr;
        public final DynamicHeightImageView imageHolder;
        public final ImageView cn;
        public final ImageView pop;
        public final FrameLayout frame;

                public ViewHolder(ImageView _imguser, DynamicHeightImageView _imageHolder, ImageView _cn, ImageView _pop,
                                  ProgressBar _pr, TextView _title, TextView _duration, TextView _numviews, TextView _publish, TextView _likes, TextView _artist, RatingBar _ratebar,FrameLayout frama) {


                    imguser=_imguser;
                    imageHolder = _imageHolder;
                    this.cn = _cn;
                    frame = frama;
                    this.pop = _pop;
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
     * Static, so ratios are kept by position across every adapter instance and every list shown in
     * the process.
     */
    private final static SparseArray<Double> sPositionHeightRatios = new SparseArray<Double>();

    private Random mRandom;

    /**
     * Starts itself from its constructor: it clears the image to a transparent drawable, then
     * executes. Because of this it must be constructed on the main thread, as AsyncTask.execute
     * requires. The lookup runs GetInformationUser in the background.
     */
    private class Operation  extends AsyncTask<String, Void, HashMap<String,String>> {
        private ImageView img;
        private int postion;


        Operation(ImageView img,String uri, int pos){
            this.img=img;
            postion=pos;
            img.setImageDrawable(new ColorDrawable(0));
            this.execute(uri);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected HashMap<String,String> doInBackground(String... params) {
            return GetInformationUser(params[0]);
        }

        @Override
        protected void onPostExecute(HashMap<String,String> result) {

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

    }
   /**
    * Runs the blocking user lookup on whatever thread executes it, then writes the thumbnail URL
    * into the row at postion as "userimg". Any Throwable, including an index that no longer
    * exists, is caught and printed.
    */
   class PhotosLoader implements Runnable {
        private ImageView img;
        private String url;
       private int postion;

        PhotosLoader(ImageView img,String uri,int pos){
            this.img=img;
            url=uri;
            postion=pos;

        }
       @Override
       public void run() {
           try {
               HashMap<String,String>result=GetInformationUser(url);
               // When the feed has no thumbnail, result.get("img") is null, and null is stored
               // under "userimg".
               data.get(postion).put("userimg", result.get("img"));
           } catch (Throwable t) {
               t.printStackTrace();
           }
       }

   }
    /**
     * Adapts Volley's disk cache to the image-cache interface. Bitmaps are stored as bytes
     * produced by BitmapUtil and decoded again on every read.
     */
    public  class  DiskBitmapCache extends DiskBasedCache implements com.android.volley.toolbox.ImageLoader.ImageCache {

        public DiskBitmapCache(File cacheDir) {
            super(cacheDir);
        }


        public DiskBitmapCache(File rootDirectory, int maxCacheSizeInBytes) {
            super(rootDirectory, maxCacheSizeInBytes);
        }

        @Override
        public Bitmap getBitmap(String url) {

            Cache.Entry requestedItem = get(url);

            if(requestedItem == null)
                return null;

            // Returns null on a cache miss, and also when the stored bytes do not decode to an
            // image.
            return BitmapFactory.decodeByteArray(requestedItem.data, 0, requestedItem.data.length);
        }

        @Override
        public void putBitmap(String key, Bitmap bitmap) {

            // Only the data field of the entry is set; all other Cache.Entry fields keep their
            // defaults.
            Cache.Entry entry = new Cache.Entry();
            entry.data = BitmapUtil.convertBitmapToBytes(bitmap);
            put(key, entry);
        }
    }
    /**
     * Queues a GET for the user's feed through utls.Url. The response is delivered on the main
     * thread by Volley's default delivery. The first thumbnail URL is written into the row at the
     * position given when the request was made and loaded into img. Exceptions while doing so are
     * swallowed, and request errors are ignored.
     */
    private void makeSampleHttpRequest(final ImageView img, String uri,final int position) {
     String  Url="https://gdata.youtube.com/feeds/api/users/"
                    + uri;

      StringRequest stringRequest = new StringRequest(
                Request.Method.GET, utls.Url(Url), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String Html=response;
                String htm = Html;

                Pattern  Alia = Pattern
                        .compile("<yt:userId>(.+?)<");
                Pattern pattern6 = Pattern.compile("<media:thumbnail url='(.+?)'");
               Matcher mat6 = pattern6.matcher(htm);

                HashMap<String, String> hash = new HashMap<String, String>();

                if (mat6.find())
                try {
                    data.get(position).put("userimg",mat6.group(1).toString());
                    imageLoader.get(mat6.group(1).toString(),img,1);
                                               } catch (Exception e) {
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Allows Volley to cache the response, so a later request for the same user URL can be
        // served from the cache.
        stringRequest.setShouldCache(true);
        mVolleyQueue.add(stringRequest);
    }

}
