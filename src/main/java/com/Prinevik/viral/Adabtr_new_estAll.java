/*
 * Binds a list of rows, each a string map, to grid item views for videos, playlists and channels.
 * The layout for a row comes from its "type" value and from a card style number read once at
 * construction. getView sends each row to getViewvideo, getViewplaylist or getViewchannel, and
 * gives marker rows whose "State" is "Show" a loading view instead. Row buttons open a floating
 * player, a pop-up menu, a channel page or a subscribe task; each finds its row again in data
 * through the integer index stored in the clicked view's tag. Author thumbnails and subscription
 * ids come from network or background work and are written back into the row maps, so later binds
 * reuse them.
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
import android.widget.TextView.BufferType;

import com.Prinevik.YTplayerP.R;
import com.Prinevik.playervxm.ActionFull;
import com.Prinevik.playervxm.ActionTouch;
import com.Prinevik.playervxm.VideoViewEx13;
import com.Prinevik.playervxm.YoutubeItem;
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
 * Adapter over the caller's data list. Rows are added at the end by SetData, LoadView and
 * ShowIndecator, and removed by removeItem, Clear and ShowIndecator(false). The player callbacks
 * OnCashing, OnFullScreen and OnMore act on the row whose index is held in post.
 */
@SuppressLint("ClickableViewAccessibility")
@SuppressWarnings("all")
public class Adabtr_new_estAll extends BaseAdapter implements HistroyDatabase.HistroyListen, OnClickListener,
        YouTubePlayer.PlayerStateChangeListener, ActionTouch, ActionFull {
    /**
     * Request code used when Checkplayer launches the standalone player for a result.
     */
    private static final int REQ_START_STANDALONE_PLAYER = 1;
    /**
     * Request code passed to the service-missing error dialog that Checkplayer shows.
     */
    private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
    /**
     * Height ratio per list position, filled lazily by getPositionRatio. The field is static, so
     * every adapter instance and every rebind of a position share one value, and a position keeps
     * its height after scrolling away and back.
     */
    private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<>();
    /**
     * Static, so each new adapter replaces the inflater that every other instance uses.
     */
    private static LayoutInflater inflater = null;
    /**
     * Action ids shared by the pop-up menu items built in CreateQuicAction and by the checks in
     * that menu's click listener.
     */
    private static final int ID_wach = 1;
    private static final int ID_fav = 2;
    private static final int ID_offline = 3;
    private static final int ID_playfl = 4;
    private static final int ID_play = 5;
    private static final int ID_OK = 6;
    private static final int ID_share = 7;
    private Typeface robotBold;
    private Typeface robotmedium;
    /**
     * Player view paused by OnCashing before a floating player opens; OnCashing skips the pause
     * while this is null.
     */
    protected VideoViewEx13 VideoWall;
    public ImageLoaderVolley imageLoader;
    public boolean loder;
    /**
     * Volley queue from ImageLoaderVolley.getRequestQueue; makeSampleHttpRequest adds its author
     * lookups to it.
     */
    public RequestQueue mVolleyQueue;
    /**
     * Maps each author image view to the row it was last bound to. A network reply draws its
     * picture only when its row is still the mapped one, so a recycled view never shows another
     * row's author. Weak keys let views that are no longer referenced drop out.
     */
    private final WeakHashMap<ImageView, HashMap<String, String>> mImgRows = new WeakHashMap<ImageView, HashMap<String, String>>();
    /**
     * Rows shown by the adapter. This is the caller's own list, so changes made here are seen by
     * the caller. Every index stored in a view tag or a menu points into this list.
     */
    public ArrayList<HashMap<String, String>> data;
    boolean showin = false;
    YouTubePlayer player;
    int pos;
    /**
     * Set true by SetData(null). While it is true, ShowIndecator(true) adds no more loading
     * markers.
     */
    boolean LoadComplete = false;
    boolean Loadview = false;
    public boolean loading = true;
    /**
     * Pool of two threads, created only by the first constructor.
     */
    ExecutorService executorService;
    /**
     * Scratch row that every bind and several button clicks overwrite. Each method reads it only
     * within the same call.
     */
    HashMap<String, String> song = new HashMap<String, String>();
    HashMap<String, String> song1 = new HashMap<String, String>();
    MenuItem refreshitem;
    RelativeLayout lastview = null;
    AsyncImageLoader asyncImageLoader;
    private Activity activity;
    /**
     * Card style from utls.getCrads. It picks one of ten video layouts (0 to 9) and the dark
     * playlist layout when above 6.
     */
    private int r;
    /**
     * Listener handed to a new AdabterCashing when the offline menu action must create
     * Setting.mAdapter.
     */
    private AdabterCashing.AdabterCashingListen lt;
    private boolean stop;
    /**
     * Item passed to LoadView, kept together with the "First" marker it adds.
     */
    private HashMap<String, String> prev;
    private String type;
    private int frame;
    private Random mRandom;
    private FragmentManager fr;
    private int color;
    /**
     * When true, rows get random height ratios from 0.75 to 1.25; otherwise every row uses 0.5.
     */
    private boolean tablet;
    private connection con;
    private RelativeLayout.LayoutParams parm;
    private LayerDrawable dr;
    private int fonts;
    private boolean getbut;
    private RelativeLayout.LayoutParams parms;
    /**
     * Title text size in sp from utls.getFontInt. Video titles use it as is and playlist titles
     * use one less.
     */
    private float font;
    /**
     * quickAction is the menu built by CreateQuicAction for video rows; quickAction2 is read only
     * by OnMore.
     */
    private QuickAction quickAction, quickAction2;
    private StaggeredGridView.LayoutParams lp;
    /**
     * Receives row clicks from all three binders.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Last stream list and chosen stream handed to OnMore, kept for later use.
     */
    private List<YoutubeItem> urls;
    private YoutubeItem urlv;
    /**
     * Index into data of the row that the player callbacks act on. OnCashing and OnFullScreen
     * return at once while it is null.
     */
    private Integer post;

    /**
     * Stores the rows and settings, builds the pop-up menu, then reads typefaces, sizes and the
     * background from utls and the assets. activity must be assigned before CreateQuicAction,
     * because that method reads strings and drawables through it. This variant also creates a
     * two-thread executor but no AsyncImageLoader.
     */
    @SuppressWarnings("unchecked")
    public Adabtr_new_estAll(Context con, Activity act, ArrayList<HashMap<String, String>> items, int frame,
                             String type, AdabterCashing.AdabterCashingListen lt) {
        this.lt = lt;
        activity = act;
        data = items;
        this.type = type;
        this.frame = frame;
        getbut = utls.getbut(activity);
        r = utls.getCrads(activity);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mVolleyQueue = ImageLoaderVolley.getRequestQueue(activity);
        int i = (int) (Runtime.getRuntime().maxMemory() / 4);
        tablet = utls.isTablet(con);
        Log.d("Memory", "freeMemory()" + Runtime.getRuntime().freeMemory());
        Log.d("Memory", "MaxMemory()" + Runtime.getRuntime().maxMemory());
        Thread t = new Thread(new Runnable() {

            public void run() {
                System.gc();
                Log.d("Memory", "freeMemorygc()" + Runtime.getRuntime().freeMemory());
                Log.d("Memory", "MaxMemorygc()" + Runtime.getRuntime().maxMemory());
            }
        });
        CreateQuicAction();
        robotmedium = Typeface.createFromAsset(con.getAssets(), "Roboto-Regular.ttf");
        robotBold = Typeface.createFromAsset(con.getAssets(), "Roboto-Bold.ttf");
        // Full-width layout params whose height comes from utls.gethightInt.
        parm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, utls.gethightInt(act));
        dr = changeColorBackground(con);
        font = utls.getFontInt(act);
        // Width comes from index 1 and height from index 0 of utls.gethightsInt.
        parms = new RelativeLayout.LayoutParams(utls.gethightsInt(act)[1], utls.gethightsInt(act)[0]);
        fonts = utls.getFontsInt(act);
        executorService = Executors.newFixedThreadPool(2);

    }

    /**
     * Same setup as the other constructor, plus the stop flag and an AsyncImageLoader, and without
     * the executor. activity is again set before CreateQuicAction uses it.
     */
    @SuppressWarnings("unchecked")
    public Adabtr_new_estAll(Context con, Activity act, ArrayList<HashMap<String, String>> items, int frame,
                             String type, AdabterCashing.AdabterCashingListen lt, boolean stop) {
        this.lt = lt;
        activity = act;
        data = items;
        this.stop = stop;
        getbut = utls.getbut(activity);
        this.type = type;
        this.frame = frame;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tablet = utls.isTablet(con);
        mVolleyQueue = ImageLoaderVolley.getRequestQueue(activity);
        asyncImageLoader = new AsyncImageLoader();
        CreateQuicAction();
        robotmedium = Typeface.createFromAsset(con.getAssets(), "Roboto-Regular.ttf");
        robotBold = Typeface.createFromAsset(con.getAssets(), "Roboto-Bold.ttf");
        r = utls.getCrads(activity);
        dr = changeColorBackground(con);
        parm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, utls.gethightInt(act));
        parms = new RelativeLayout.LayoutParams(utls.gethightsInt(act)[1], utls.gethightsInt(act)[0]);
        font = utls.getFontInt(act);
        fonts = utls.getFontsInt(act);
    }

    /**
     * Maps a row's "type" to a view type: "channel" gives 3, "video" gives 0, any other value
     * gives 1, and a row with no type gives 0. For example, {"type":"playlist"} returns 1 and is
     * bound by getViewplaylist. The call also overwrites song with the row.
     */
    @Override
    public int getItemViewType(int position) {
        song = data.get(position);
        return (song.get("State") != "Show" && song.get("type") != null) ? (song.get("type").equals("channel") ? 3
                : (song.get("type").equals("video") ? 0 : 1)) : 0;
    }

    /**
     * Four types keep the ids 0 to 3 in range. getItemViewType returns only 0, 1 and 3, so the
     * list recycles a view only for another row of the same kind.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Sets both the row click listener and the connection. The connection is used by the playlist
     * play-all button and passed to channel pages.
     */
    public void setOnItemClickListener(OnItemClickListener listener, connection con) {
        this.onItemClickListener = listener;
        this.con = con;
    }

    /**
     * Builds the row background by putting the mm3 drawable at the bottom and drawing a solid
     * layer in utls.getthumbnailColor over it. The constructors keep the result in dr.
     */
    @SuppressWarnings({"deprecation", "WrongConstant"})
    private LayerDrawable changeColorBackground(Context context) {
        Drawable colorDrawable = new ColorDrawable(utls.getthumbnailColor(context));
        Drawable bottomDrawable = context.getResources().getDrawable(R.drawable.mm3);
        context.getResources().getDrawable(R.drawable.mm3);
        int[] colors = {utls.getthumbnailColor(context), 0xF0F3F3F3, utls.getthumbnailColor(context)};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
        LayerDrawable ld = new LayerDrawable(new Drawable[]{bottomDrawable, colorDrawable});
        return ld;

    }

    /**
     * Builds the pop-up menu that the video row's Img_clic button shows. Only the floating-player,
     * watch-later and share items are always added; the offline item is added only while
     * utls.CheckFirst returns false. The click listener reads the row index that getViewvideo
     * stored with quickAction.SetData, so it looks up the row current at click time.
     */
    void CreateQuicAction() {

        ActionItem nextItem = new ActionItem(ID_fav, activity.getResources().getString(R.string.Add_to_Favourites),
                activity.getResources().getDrawable(R.drawable.ratingfavorite));

        ActionItem prevItem = new ActionItem(ID_wach,
                activity.getResources().getString(R.string.Add_to_WatchLater),
                activity.getResources().getDrawable(R.drawable.deviceaccesstime1));
        ActionItem searchItem = new ActionItem(ID_offline, activity.getResources()
                .getString(R.string.Add_to_Watch_Offline), activity.getResources().getDrawable(
                R.drawable.avmakeavailableoffline));

        ActionItem infoItem = new ActionItem(ID_playfl,
                activity.getResources().getString(R.string.Play_in_Floating),
                activity.getResources().getDrawable(R.drawable.float_black));
        ActionItem play = new ActionItem(ID_play, activity.getResources()
                .getString(R.string.Add_to_PlayList), activity.getResources().getDrawable(
                R.drawable.avaddtoqueue));
        ActionItem shared = new ActionItem(ID_share,
                activity.getResources().getString(R.string.Share),
                activity.getResources().getDrawable(R.drawable.socialshare1));
        quickAction = new QuickAction(activity, 1);
        quickAction.addActionItem(infoItem);
        quickAction.addActionItem(prevItem);
        if (!utls.CheckFirst(activity))
            quickAction.addActionItem(searchItem);
        quickAction.addActionItem(shared);
        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

            public void onItemClick(QuickAction source, int pos, int actionId) {
                ActionItem actionItem = quickAction.getActionItem(pos);
                // Offline caching goes through the static Setting.mAdapter. It is created on first
                // use with this adapter's listener, and every later request reuses it, so one
                // caching adapter serves every list.
                if (actionId == ID_offline) {
                    if (Setting.mAdapter != null) {
                        Setting.mAdapter.AddVedioCashing(data.get((Integer) source.getData()).get("IdVedio"),
                                data.get((Integer) source.getData()).get("title"));
                    } else {
                        Setting.mAdapter = new AdabterCashing(activity, lt);
                        Setting.mAdapter.AddVedioCashing(data.get((Integer) source.getData()).get("IdVedio"),
                                data.get((Integer) source.getData()).get("title"));
                    }

                } else if (actionId == ID_playfl) {
                    // Opens the floating player for the row's video at the resolution name and
                    // value that utls.getResluotion returns at indices 0 and 1, then calls
                    // utls.ShowAds.
                    new PopPlayerManegar(activity, data.get((Integer) source.getData()).get("IdVedio"),
                            (String) utls.getResluotion(activity)[0], (Integer) utls.getResluotion
                            (activity)[1], 1
                    );
                    utls.ShowAds(activity);
                } else if (actionId == ID_play) {
                    new Quickopration(activity, true, "PlayList", data.get((Integer) source.getData()).get("IdVedio")
                    );

                } else if (actionId == ID_fav) {
                    new Quickopration(activity, true, "Fav", data.get((Integer) source.getData()).get("IdVedio"));

                } else if (actionId == ID_wach) {
                    new Quickopration(activity, true, "Watch", data.get((Integer) source.getData()).get("IdVedio"));
                } else if (actionId == ID_share) {
                    showShareItemList2(data.get((Integer) source.getData()).get("IdVedio"),
                            data.get((Integer) source.getData()).get("title"));

                }

            }
        });
        quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
            public void onDismiss() {


            }
        });

    }

    /**
     * Shares the video's watch URL as plain text with the title as subject, through a system
     * chooser titled with the application name.
     */
    public void showShareItemList2(String idv, String supject) {


        Intent sharingIntent = new Intent();

        sharingIntent.setAction(android.content.Intent.ACTION_SEND);

        sharingIntent.setType("text/plain");

        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://www.youtube.com/watch?v=" + idv);

        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, supject);

        activity.startActivity(Intent.createChooser(sharingIntent, activity.getResources().getString(R.string.application_name)));


    }

    /**
     * Fragment manager used by addFragmentToStack; it must be set before that method runs.
     */
    public void SetfragmentManegar(FragmentManager fr) {
        this.fr = fr;
    }

    public void Setrefreshitem(MenuItem refreshitem) {
        this.refreshitem = refreshitem;
    }

    /**
     * Replaces the container frame with a related-videos list for the item's "Id". Slide
     * animations are set, and a back-stack entry lets Back return to this list. An adapter whose
     * type is "SearchChanel" or "LoadRelateds" passes "LoadRelateds" to the new list; others pass
     * "LoadRelated".
     */
    void addFragmentToStack(HashMap<String, String> item) {
        String tex = (type == "SearchChanel" || type == "LoadRelateds") ? "LoadRelateds" : "LoadRelated";
        Fragment newFragment = ListYoutubeSearch.newInstance(
                "http://gdata.youtube.com/feeds/api/videos/" +

                        item.get("Id") + "/related?", tex, item, fr, "Related Vedio", frame
        );
        FragmentTransaction ft = fr.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit,
                R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
        ft.replace(frame, newFragment);
        ft.addToBackStack(null);
        ft.commit();

    }


    public void onLowMemory() {
    }

    /**
     * Empties the shared list without notifying observers, so the grid shows the change only on
     * its next refresh.
     */
    public void Clear() {
        data.clear();
    }

    /**
     * Appends rows and refreshes. A null argument marks the end of paging: LoadComplete becomes
     * true and ShowIndecator(true) stops adding the loading marker. A non-null list, even an empty
     * one, sets LoadComplete back to false.
     */
    public void SetData(List<HashMap<String, String>> data2) {
        LoadComplete = true;
        if (data2 != null) {
            LoadComplete = false;
            for (HashMap<String, String> item : data2) {
                data.add(item);
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Stretches the view to 1.5 times its height over 900 ms. With no pivot given it scales from
     * the top edge, and fill-after keeps the view at that size when the animation ends.
     */
    public void ScaleHieght(View vi) {

        ScaleAnimation scale = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.5f);
        scale.setFillAfter(true);
        scale.setDuration(900);
        vi.startAnimation(scale);
    }

    public int getCount() {
        return data.size();
    }

    public void Setconnection(connection con) {
        this.con = con;
    }

    public HashMap<String, String> getItem(int position) {
        return data.get(position);
    }

    /**
     * Removes the row at the index and refreshes. An index outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * The position serves as the id, so ids shift when rows before it are removed.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends a "First" marker row. The marker holds its own index in data like any other row.
     */
    public void LoadView(HashMap<String, String> item) {

        // Added without notifyDataSetChanged, so the marker appears at the next refresh.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("State", "First");
        data.add(map);
        Loadview = true;
        this.prev = item;

    }

    /**
     * With true, and paging not complete, appends a "Show" marker row and refreshes. Otherwise it
     * removes the last row, whatever that row is, but only while more than one row remains. For
     * example, 20 rows plus a marker become 20 rows after ShowIndecator(false), while a one-row
     * list is left alone.
     */
    public void ShowIndecator(boolean showin) {

        if (showin && !LoadComplete) {
            HashMap<String, String> h = new HashMap<String, String>();
            h.put("State", "Show");
            data.add(h);
            this.showin = true;
            notifyDataSetChanged();
        } else {

            if (data.size() > 1) {

                data.remove(data.size() - 1);
                notifyDataSetChanged();

            }
        }
    }

    /**
     * Marker rows get a freshly inflated loading view tagged with the string "show". For any other
     * row, a recycled view carrying a string tag is dropped, so a loading view is never filled in
     * as a row. The row's view type then selects the channel, playlist or video binder.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        song = data.get(position);
        View vi;
        if (song.get("State") == "Show") {
            vi = inflater.inflate(R.layout.ll, null);
            showin = true;
            vi.setTag("show");
        } else {
            if (convertView != null) {
                Object tag = convertView.getTag();
                if (tag instanceof String) {
                    convertView = null;
                    showin = false;
                }

            }
            if (getItemViewType(position) == 3) {

                vi = getViewchannel(position, convertView, parent);
            } else {
                if (getItemViewType(position) == 1) {
                    vi = getViewplaylist(position, convertView, parent);
                } else {
                    vi = getViewvideo(position, convertView, parent);
                }
            }
        }

        return vi;
    }

    /**
     * Binds a playlist row. A new view is inflated only when no usable one is recycled, with the
     * dark layout for styles above 6 and the light one otherwise, and its views are stored in a
     * ViewHolderpl tag. Every bind then sets the image, texts and buttons. Each button carries the
     * position in its tag, so its listener reads the row that is current when it is clicked.
     */
    public View getViewplaylist(int position, View convertView, ViewGroup parent) {
        ViewHolderpl holder = null;

        song = data.get(position);
        View view;
        if (song.get("State") == "Show") {
            view = inflater.inflate(R.layout.ll, null);
            showin = true;
            view.setTag("show");
        } else {
            if (convertView != null) {
                Object tag = convertView.getTag();
                if (tag instanceof String) {
                    convertView = null;
                    showin = false;
                }

            }
            view = convertView;
            if (view == null) {
                if (r > 6) {
                    view = inflater.inflate(R.layout.list_row_playlist_black, parent, false);
                } else {
                    view = inflater.inflate(R.layout.list_row_playlist, parent, false);
                }
                TextView title = (TextView) view.findViewById(R.id.title);
                TextView artist = (TextView) view.findViewById(R.id.summry);

                TextView playall = (TextView) view.findViewById(R.id.ic_action);

                TextView duration = (TextView) view.findViewById(R.id.numviews);
                TextView numviews = (TextView) view.findViewById(R.id.liketext);
                TextView artistlink = (TextView) view.findViewById(R.id.TextView02);
                TextView likes = (TextView) view.findViewById(R.id.TextView03);

                ImageView cn = (ImageView) view.findViewById(R.id.Img_clic);
                ProgressBar pr = (ProgressBar) view.findViewById(R.id.progressloding);
                DynamicHeightImageView image1 = (DynamicHeightImageView) view.findViewById(R.id.list_image);
                ImageView thrd = (ImageView) view.findViewById(R.id.thrd);
                ImageView pop = (ImageView) view.findViewById(R.id.Img_clic_streem);

                view.setTag(new ViewHolderpl((ImageView) thrd, (DynamicHeightImageView) image1, cn, pop,
                        playall, pr, title, duration, numviews, artistlink, likes, artist));

            }
            if (holder == null && view != null) {
                Object tag = view.getTag();
                if (tag instanceof ViewHolderpl)
                    holder = (ViewHolderpl) tag;

            }

            if (holder != null) {
                if (holder.imageHolder != null) {
                    double positionHeight = getPositionRatio(position);
                    // Playlist thumbnails use a fixed height ratio of 0.375 instead of the ratio
                    // stored for the position.
                    holder.imageHolder.setHeightRatio(0.375);
                    Glide.load(song.get("img")).into(holder.imageHolder, 1);
                }

                if (holder.pop != null) {
                    holder.pop.setTag(position);
                    // The streaming button is wired only while utls.getbut returns true, checked
                    // again on every bind.
                    if (utls.getbut(activity)) {
                        holder.pop.setOnClickListener(new OnClickListener() {

                            public void onClick(View v) {
                                song = data.get((Integer) v.getTag());
                                // Playlists of type "playlistsUser" open without utls.Acctoken;
                                // all others pass the token to the floating player.
                                if (type.equals("playlistsUser")) {
                                    new PopPlayerManegar(activity, song.get("playlistId"), null, (String) utls
                                            .getResluotion
                                                    (activity)[0],
                                            (Integer) utls.getResluotion
                                                    (activity)[1], true
                                    );
                                } else {
                                    new PopPlayerManegar(activity, song.get("playlistId"), utls.Acctoken,
                                            (String)
                                                    utls.getResluotion
                                                            (activity)[0],
                                            (Integer) utls.getResluotion
                                                    (activity)[1], true
                                    );

                                }

                            }
                        });
                    }
                }
                if (holder.playall != null) {
                    holder.playall.setTag(position);
                    holder.playall.setOnClickListener(new OnClickListener() {

                        public void onClick(View v) {
                            song = data.get((Integer) v.getTag());
                            if (con != null) {
                                // Hands the playlist id, the row index and the whole data list to
                                // the connection. Nothing happens if no connection was set.
                                con.playall(song.get("playlistId"), (Integer) v.getTag(), data);
                            }

                        }
                    });
                }

                if (holder.title != null) {
                    holder.title.setTypeface(robotBold);
                    holder.title.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP, font - 1);
                    holder.title.setText(
                            Html.fromHtml(
                                    "<strong>" + song.get("title") + "</strong>"), BufferType.SPANNABLE);
                }
                if (holder.artist != null) {
                    holder.artist.setTypeface(robotBold);
                    holder.title.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP, font);
                    holder.artist.setText(
                            Html.fromHtml(
                                    "<strong>" + song.get("summary") + "</strong>"), BufferType.SPANNABLE);
                }

                if (holder.duration != null) {
                    holder.duration.setTypeface(robotBold);
                    holder.duration.setText(
                            Html.fromHtml(
                                    "<strong>" + song.get("videoCount") + " videos</strong>"),
                            BufferType.SPANNABLE);
                }
                if (holder.numviews != null) {
                    holder.numviews.setTypeface(robotBold);
                    holder.numviews.setText(song.get("videoCount") + " videos");
                }

                if (holder.publish != null) {

                    holder.publish.setText("UPLOADED    "
                            + song.get("published"));
                }
                if (holder.likes != null) {
                    holder.likes.setTypeface(robotBold);
                    holder.likes.setText(" " + song.get("numLikes")
                            + " likes - " + song.get("numDislikes")
                            + " dislikes");
                }
                if (holder.likes != null) {
                    holder.cn.setTag(position);
                }
                // The row must contain numLikes and numDislikes; an empty string counts as zero.
                // Progress is likes as a percentage of all votes, so 30 likes and 10 dislikes give
                // (30 / 40) * 100 = 75.
                if (holder.pr != null) {
                    int like = 0;
                    if (!song.get("numLikes").equals(""))
                        like = Integer.parseInt(song.get("numLikes"));
                    int dlike = 0;
                    if (!song.get("numDislikes").equals(""))
                        dlike = Integer.parseInt(song.get("numDislikes"));
                    holder.pr.setMax(100);
                    holder.pr.setProgress((int) (((float) like / (like + dlike)) * 100));
                }
                if (holder.cn != null) {
                    holder.cn.setTag(position);
                    holder.cn.setOnClickListener(new OnClickListener() {

                        public void onClick(View v) {
                            song = data.get((Integer) v.getTag());
                            if (type.equals("playlistsUser")) {
                                new PopPlayerManegar(activity, song.get("playlistId"), null, (String) utls.getResluotion
                                        (activity)[0],
                                        (Integer) utls.getResluotion
                                                (activity)[1], true
                                );
                            } else {
                                new PopPlayerManegar(activity, song.get("playlistId"), utls.Acctoken, (String) utls
                                        .getResluotion
                                                (activity)[0],
                                        (Integer) utls.getResluotion
                                                (activity)[1], true
                                );

                            }
                        }
                    });

                }
            }

            // The whole row reports clicks to onItemClickListener, passing a null parent and id 0.
            // The listener is checked again at click time.
            if (onItemClickListener != null) {
                final View vv = view;
                vv.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(null, vv, position, 0);
                    }
                });
            }
        }
        return view;
    }

    /**
     * Binds a video row. The layout is chosen from r only when a view is inflated, so a recycled
     * view keeps the style it was built with. The found views go into a ViewHolder tag, and every
     * bind then fills the image, texts, rating, buttons and author picture from the row.
     */
    public View getViewvideo(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        song = data.get(position);

        View view = convertView;
        if (view == null) {
            // Values 0 to 9 each select a different layout; any other value matches no branch.
            if (r == 0) {

                view = inflater.inflate(R.layout.list_row, parent, false);
            } else if (r == 1) {

                view = inflater.inflate(R.layout.list_row_white_small, parent, false);
            } else if (r == 2) {

                view = inflater.inflate(R.layout.list_row_white_normal, parent, false);
            } else if (r == 3) {
                view = inflater.inflate(R.layout.list_row_white_3, parent, false);

            } else if (r == 4) {

                view = inflater.inflate(R.layout.list_row_gray_small, parent, false);
            } else if (r == 5) {
                view = inflater.inflate(R.layout.list_row_white, parent, false);

            } else if (r == 6) {

                view = inflater.inflate(R.layout.list_row_white_2, parent, false);

            } else if (r == 7) {
                view = inflater.inflate(R.layout.list_row_black_small, parent, false);

            } else if (r == 8) {

                view = inflater.inflate(R.layout.list_row_black_big, parent, false);

            } else if (r == 9) {
                view = inflater.inflate(R.layout.list_row_black_bggest, parent, false);

            }
            // Records white for the dark styles above 6 and black for the others.
            if (r > 6) {
                color = Color.WHITE;

            } else {

                color = Color.BLACK;
            }
            TextView title = (TextView) view.findViewById(R.id.title);
            TextView artist = (TextView) view.findViewById(R.id.artist);
            TextView duration = (TextView) view.findViewById(R.id.numviews);
            TextView numviews = (TextView) view.findViewById(R.id.liketext);
            TextView artistlink = (TextView) view.findViewById(R.id.TextView02);
            TextView likes = (TextView) view.findViewById(R.id.TextView03);

            ImageView cn = (ImageView) view.findViewById(R.id.Img_clic);
            ProgressBar pr = (ProgressBar) view.findViewById(R.id.progressloding);
            RatingBar rate = (RatingBar) view.findViewById(R.id.carddemo_gplay_main_inner_ratingBar);
            DynamicHeightImageView image1 = (DynamicHeightImageView) view.findViewById(R.id.list_image);
            ImageView thrd = (ImageView) view.findViewById(R.id.thrd);
            ImageView pop = (ImageView) view.findViewById(R.id.Img_clic_streem);
            View frame = view.findViewById(R.id.frameholder);
            // The author image slot receives the thrd view and the publish slot the TextView02
            // view; video rows have no play-all view, so that slot gets null.
            view.setTag(new ViewHolder((ImageView) thrd, (DynamicHeightImageView) image1, cn, pop, pr, title,
                    duration, numviews, artistlink, likes, artist, rate, frame, null));

        }
        if (holder == null && view != null) {
            Object tag = view.getTag();
            if (tag instanceof ViewHolder)
                holder = (ViewHolder) tag;

        }

        if (holder != null) {
            if (holder.frame != null) {
                holder.frame.setTag(position);
            }
            if (holder.imageHolder != null) {
                // A random but stable height for each position gives the grid its staggered look;
                // see getPositionRatio.
                double positionHeight = getPositionRatio(position);
                holder.imageHolder.setHeightRatio(positionHeight);
                Glide.load(song.get("img")).into(holder.imageHolder, 1);
            }

            if (holder.title != null) {
                holder.title.setTypeface(robotBold);
                holder.title.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP, font);
                holder.title.setText(
                        Html.fromHtml(
                                "<strong>" + song.get("title") + "</strong>"), BufferType.SPANNABLE);
            }
            if (holder.artist != null) {
                holder.artist.setTypeface(robotBold);
                holder.artist.setText(" " + song.get("author"));
            }

            if (holder.duration != null) {
                holder.duration.setTypeface(robotmedium);
                holder.duration.setText(
                        Html.fromHtml(
                                song.get("duration") + ""), BufferType.SPANNABLE);
            }
            if (holder.numviews != null) {
                holder.numviews.setTypeface(robotmedium);
                // viewCount must be a whole number that fits in an int. It is grouped with US
                // separators, so "1234567" becomes "1,234,567 Views".
                if (song.get("viewCount") != null) {
                    holder.numviews.setText(
                            NumberFormat.getNumberInstance(Locale.US).format(
                                    Integer.valueOf(song.get("viewCount"))
                            ) + " Views");
                }
            }

            if (holder.publish != null) {
                holder.publish.setTypeface(robotmedium);
                holder.publish.setText(song.get("published"));
            }
            if (holder.likes != null) {
                holder.likes.setTypeface(robotmedium);
                holder.likes.setText(" " + song.get("numLikes")
                        + " likes - " + song.get("numDislikes")
                        + " dislikes");
            }
            if (holder.pop != null) {
                holder.pop.setTag(position);
                // getbut was read once in the constructor, whereas the playlist binder asks
                // utls.getbut on every bind.
                if (getbut) {
                    holder.pop.setOnClickListener(new OnClickListener() {

                        public void onClick(View v) {
                            new PopPlayerManegar(activity, data.get((Integer) v.getTag()).get("IdVedio"),
                                    (String)
                                            utls.getResluotion
                                                    (activity)[0],
                                    (Integer) utls.getResluotion
                                            (activity)[1], 1
                            );
                            utls.ShowAds(activity);
                        }
                    });
                }
            }
            if (holder.cn != null) {
                holder.cn.setTag(position);
                holder.cn.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        // Stores the row index in the menu so its click listener can find the row,
                        // then shows the menu anchored to the button.
                        quickAction.SetData(v.getTag());
                        quickAction.show(v);

                    }
                });

            }
            ProgressBar pr = holder.pr;
            // Rating out of five stars: 30 likes and 10 dislikes give 30 / 40 * 5 = 3.75 stars. A
            // row with no votes at all shows one star instead of dividing by zero.
            if (holder.ratebar != null) {
                int like = 0;
                if (!song.get("numLikes").equals(""))
                    like = Integer.parseInt(song.get("numLikes"));
                int dlike = 0;
                if (!song.get("numDislikes").equals(""))
                    dlike = Integer.parseInt(song.get("numDislikes"));
                if (like + dlike > 0) {
                    holder.ratebar.setRating(((float) like / (like + dlike)) * 5);
                } else {
                    holder.ratebar.setRating(1);
                }
            }
            if (holder.imguser != null) {
                // Copied to a final local so the click listener can read it.
                final int postion = position;
                holder.imguser.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        ChannelInfofragment newFragmentch = ChannelInfofragment.newInstance(null, null, null,
                                data.get(postion).get("author"),
                                data.get(postion).get("userimg"), null, data.get(postion).get("channelId"),
                                null, con
                        );
                        // Opens the author's channel page in R.id.Frame under the tag "info", with
                        // a back-stack entry named "new". This cast requires the activity to be an
                        // ActionBarActivity.
                        FragmentTransaction ft = ((ActionBarActivity) activity).getSupportFragmentManager()
                                .beginTransaction();
                        ft.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit,
                                R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
                        ft.replace(R.id.Frame, newFragmentch, "info");
                        ft.addToBackStack("new");
                        ft.commit();
                    }
                });
                // Records which row this view now shows before any request is sent, so a late
                // reply can check it.
                mImgRows.put(holder.imguser, song);
                if (song.get("userimg") == null) {
                    holder.imguser.setImageResource(R.drawable.empty_profile_halo_large);
                    // The "sender" key marks that a lookup has already started. Rebinding the row
                    // while the reply is pending, for example scrolling row 4 away and back, shows
                    // the placeholder again without a second request.
                    if (song.get("sender") == null) {
                        makeSampleHttpRequest(holder.imguser, song.get("userId"), position);
                        data.get(position).put("sender", "sender");
                        Log.d("again", "donwload");
                    }
                } else {
                    Log.d("again", "gian");
                    Glide.load(song.get("userimg"))
                            .placeholder(R.drawable.empty_profile_halo_large).into(holder.imguser);
                }
            }
        }

        // A final copy for the row listener. Unlike the playlist and channel binders, this
        // listener is set even when no item listener exists yet, and it looks for one on each
        // click.
        final int posttt = position;

        view.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(null, v, posttt, 0);

            }
        });
        return view;
    }

    /**
     * Looks up an author's profile feed through Volley and keeps the first thumbnail URL found.
     * The row map is captured when the request is made, so the reply updates that same map even if
     * rows move in the meantime. Network errors are ignored; the row then keeps no image while
     * "sender" stays set.
     */
    private void makeSampleHttpRequest(final ImageView img, String uri, final int position) {

        String url = "https://gdata.youtube.com/feeds/api/users/" + uri;
        final HashMap<String, String> row = data.get(position);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, utls.Url(url),
                new Response.Listener<String>() {
                    public void onResponse(String response) {
                        String htm = response;

                        Pattern p = Pattern.compile("<yt:userId>(.+?)<");

                        Pattern p6 = Pattern.compile("<media:thumbnail url='(.+?)'");

                        Matcher mat6 = p6.matcher(htm);
                        HashMap<String, String> map = new HashMap<String, String>();

                        // Only the first match is needed: find() moves the matcher to it and break
                        // ends the loop.
                        while (mat6.find()) {
                            map = new HashMap<String, String>();

                            break;

                        }
                        // When nothing matched, group(1) throws IllegalStateException, which is
                        // caught, leaving the row and image unchanged. The image is drawn only
                        // while mImgRows still pairs the view with this exact row.
                        try {
                            row.put("userimg", mat6.group(1).toString());
                            if (mImgRows.get(img) == row)
                                Glide.load(mat6.group(1).toString()).placeholder(R.drawable.person_image_empty).into(img);
                        } catch (Exception ex) {

                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );

        // Lets Volley answer repeat lookups of the same user from its cache.
        stringRequest.setShouldCache(true);
        mVolleyQueue.add(stringRequest);
    }

    /**
     * Fades the view in over 1500 ms while it slides in from one of its own widths to the left
     * over 500 ms. Both animations run together in one set.
     */
    public static void setLayoutAnim_slidedownfromtop(View panel, Context ctx) {

        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(1500);
        set.addAnimation(animation);

        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        animation.setDuration(500);
        set.addAnimation(animation);

        LayoutAnimationController controller = new LayoutAnimationController(
                set, 0.25f);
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
     * Starts the intent for a result if some activity handles it; otherwise shows the YouTube
     * service-missing dialog. A null intent does nothing.
     */
    void Checkplayer(Intent intent2) {
        if (intent2 != null) {
            if (canResolveIntent(intent2)) {
                activity.startActivityForResult(intent2, REQ_START_STANDALONE_PLAYER);
            } else {
                // Could not resolve the intent - must need to install or update the YouTube API service.

                YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(activity, REQ_RESOLVE_SERVICE_MISSING)
                        .show();
            }
        }
    }

    /**
     * Returns a copy of the bitmap with corners rounded to a 12 px radius. An opaque rounded
     * rectangle is drawn first, then SRC_IN paints the bitmap only where that shape has pixels, so
     * the corners stay transparent. The output has the same size, uses ARGB_8888, and the input is
     * not modified.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, 12.0f, 12.0f, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    public void onClick(final View v) {

    }

    public void onAdStarted() {

    }

    public void onError(YouTubePlayer.ErrorReason arg0) {

    }

    /**
     * Starts playback as soon as a video has loaded into player.
     */
    public void onLoaded(String arg0) {

        player.play();
    }

    public void onLoading() {

    }

    public void onVideoEnded() {

    }

    public void onVideoStarted() {

    }

    public void OnClose() {

    }

    /**
     * Pauses VideoWall, ignoring any exception it throws, then opens the floating player for the
     * row's video.
     */
    public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv) {
        if (post == null)
            return;
        try {
            if (VideoWall != null)
                VideoWall.Puase();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reads the row at post. Nothing happens while post holds no index.
        new PopPlayerManegar(activity, data.get(post).get("IdVedio"), (String) utls.getResluotion(activity)[0],
                (Integer) utls.getResluotion(activity)[1], 1
        );

    }

    /**
     * Stops the given MediaPlayer if there is one, then opens PlayerManegarV in "Normal" mode with
     * the row's video id, title and user id.
     */
    public void OnFullScreen(boolean Full, MediaPlayer mp, boolean from) {
        if (post == null)
            return;
        if (mp != null)
            mp.stop();
        Intent in = new Intent(activity, PlayerManegarV.class);
        in.putExtra("ID", data.get(post).get("IdVedio"));
        in.putExtra("title", data.get(post).get("title"));
        in.putExtra("IDU", data.get(post).get("userId"));
        in.putExtra("Type", "Normal");
        activity.startActivity(in);

    }

    /**
     * Blocking download, so it must run off the main thread, as it does in Operation and
     * PhotosLoader. The loop replaces the map on every match, so the result holds only the last
     * thumbnail URL under "img", or is empty when none matches. If two thumbnails are found, the
     * second one is kept.
     */
    HashMap<String, String> GetInformationUser(String Id) {
        String Html = utls.DownloadPage("https://gdata.youtube.com/feeds/api/users/" + Id);
        String htm = Html;
        Pattern p = Pattern.compile("<yt:userId>(.+?)<");

        Pattern p6 = Pattern.compile("<media:thumbnail url='(.+?)'");

        Matcher mat6 = p6.matcher(htm);
        HashMap<String, String> map = new HashMap<String, String>();

        while (mat6.find()) {
            map = new HashMap<String, String>();
            map.put("img", mat6.group(1).toString());

        }

        return map;
    }

    public void OnLockScreen(boolean lock) {

    }

    public void OnMute(boolean mute) {

    }

    public void OnOriantationScreen(boolean oriant) {

    }

    public void OnChangeVedio(String idv) {

    }

    /**
     * Keeps the stream list and chosen stream, then shows the second menu with post as its data.
     */
    public void OnMore(View v, List<YoutubeItem> urls, YoutubeItem urlv) {
        this.urls = urls;
        this.urlv = urlv;
        // quickAction2 is never created in this class. OnMore does nothing until it is assigned.
        if (quickAction2 == null)
            return;
        quickAction2.SetData(post);

        quickAction2.show(v);

    }

    public void OnMinimize(MediaPlayer mp, List<YoutubeItem> urls, YoutubeItem urlv, String path, String title,
                           String typemim, String Mode) {

    }

    public void Ondownload(String idvedio, String id) {

    }

    /**
     * Row click callback. The adapter always passes null for the grid and 0 for the id.
     */
    public interface OnItemClickListener {
        public void onItemClick(com.etsy.android.grid.StaggeredGridView parent, View view, int position, long id);
    }

    /**
     * Holds the views of a video row so rebinding skips findViewById. Any field may be null when
     * the layout lacks that view, which is why the binders check each one.
     */
    public static class ViewHolder {
        public final ImageView imguser;
        public final DynamicHeightImageView imageHolder;
        public final ImageView cn;
        public final View frame;
        public final ImageView pop;
        public final TextView title;
        public final TextView duration;
        public final TextView numviews;
        public final TextView publish;
        public final TextView likes;
        public final TextView artist;
        public final ProgressBar pr;
        private TextView playall;
        private RatingBar ratebar;

        public ViewHolder(ImageView _imguser, DynamicHeightImageView _imageHolder, ImageView _cn, ImageView _pop,
                          ProgressBar _pr, TextView _title, TextView _duration, TextView _numviews,
                          TextView _publish, TextView _likes, TextView _artist, RatingBar _ratebar, View view,
                          TextView _playall) {
            imguser = _imguser;
            imageHolder = _imageHolder;
            cn = _cn;
            playall = _playall;
            frame = view;
            pop = _pop;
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
     * Holds the views of a playlist row in the same way, adding the play-all text.
     */
    public static class ViewHolderpl {
        public final ImageView imguser;
        public final DynamicHeightImageView imageHolder;
        public final ImageView cn;
        public final ImageView pop;
        public final TextView title;
        public final TextView duration;
        public final TextView numviews;
        public final TextView publish;
        public final TextView likes;
        public final TextView artist;
        public final ProgressBar pr;
        private TextView playall;

        public ViewHolderpl(ImageView _imguser, DynamicHeightImageView _imageHolder, ImageView _cn, ImageView _pop,
                            TextView _playall, ProgressBar _pr, TextView _title, TextView _duration,
                            TextView _numviews, TextView _publish, TextView _likes, TextView _artist) {
            imguser = _imguser;
            imageHolder = _imageHolder;
            cn = _cn;
            pop = _pop;
            pr = _pr;
            title = _title;
            playall = _playall;
            duration = _duration;
            numviews = _numviews;
            publish = _publish;
            likes = _likes;
            artist = _artist;
        }
    }

    /**
     * Holds the views of a channel row. getViewchannel puts the subscribe button Img_clic1 in
     * imguser, the liketext view in duration, the numviews view in numviews and the summary view
     * in likes. It passes null for cn, pr, publish and ratebar.
     */
    public static class ViewHolderch {
        public final ImageView imguser;
        public final DynamicHeightImageView imageHolder;
        public final ImageView cn;
        public final TextView title;
        public final TextView duration;
        public final TextView numviews;
        public final TextView publish;
        public final TextView likes;
        public final TextView artist;
        public final ProgressBar pr;
        private RatingBar ratebar;

        public ViewHolderch(ImageView _imguser, DynamicHeightImageView _imageHolder, ImageView _cn, ProgressBar _pr,
                            TextView _title, TextView _duration, TextView _numviews, TextView _publish,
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
     * Volley disk cache that also serves as the image cache of Volley's ImageLoader. Bitmaps are
     * stored as bytes under their URL and decoded again on every read.
     */
    public class DiskBitmapCache extends DiskBasedCache implements com.android.volley.toolbox.ImageLoader.ImageCache {

        public DiskBitmapCache(File rootDirectory, int maxCacheSizeInBytes) {
            super(rootDirectory, maxCacheSizeInBytes);
        }

        public DiskBitmapCache(File cacheDir) {
            super(cacheDir);
        }

        @Override
        public Bitmap getBitmap(String url) {
            // A miss returns null, which tells ImageLoader to fetch the image.
            final Entry requestedItem = get(url);

            if (requestedItem == null) {
                return null;
            }

            return (BitmapFactory.decodeByteArray(requestedItem.data, 0, requestedItem.data.length));
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            Entry entry = new Entry();
            entry.data = BitmapUtil.convertBitmapToBytes(bitmap);
            put(url, entry);
        }
    }

    /**
     * Background lookup of a user's profile. The constructor clears the image to transparent and
     * starts the task at once, so creating one is enough. The result is not used.
     */
    private class Operation extends AsyncTask<String, Void, HashMap<String, String>> {

        private ImageView img;
        private int postion;

        Operation(ImageView img, String uri, int position) {
            this.img = img;
            postion = position;
            img.setImageDrawable(new ColorDrawable(0));
            this.execute(uri);
        }

        @Override
        protected HashMap<String, String> doInBackground(String... params) {

            return GetInformationUser(params[0]);

        }

        @Override
        protected void onPostExecute(HashMap<String, String> result) {

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }

    /**
     * Task for an executor that fetches a user's profile and stores its "img" value in the row at
     * postion as "userimg". Any error, including an index that no longer exists, is printed and
     * ignored; a profile with no image stores null.
     */
    class PhotosLoader implements Runnable {
        private ImageView img;
        private String url;
        private int postion;

        PhotosLoader(ImageView img, String uri, int position) {
            this.img = img;
            url = uri;
            postion = position;
        }

        @Override
        public void run() {
            try {
                HashMap<String, String> result = GetInformationUser(url);
                data.get(postion).put("userimg", result.get("img"));
            } catch (Throwable th) {
                th.printStackTrace();

            }
        }
    }

    /**
     * Subscribes on its own thread. The callback stores the returned subscription id in the row.
     */
    private class Operationchan extends Thread {

        private ImageView img;
        private String string;
        private int pos;

        /**
         * Runs on the thread that execute starts and subscribes through utls.SubcribeChannel with
         * the channel id. The callback writes the subscription id into the row at pos, so the next
         * bind of that row shows the check mark and has no listener.
         */
        protected Boolean doInBackground(final String... params) {
            return utls.SubcribeChannel(activity, "", "", params[0], new utls.ActivityListen() {
                @Override
                public void OnFinshWork(String msg, String datas) {
                    data.get(pos).put("idsubcribe", datas);
                }
            });

        }

        /**
         * Call only once per instance, because a second Thread.start throws
         * IllegalThreadStateException.
         */
        public void execute(String string, ImageView img, int pos) {
            this.string = string;
            this.pos = pos;
            this.img = img;
            this.start();
        }

        public void run() {
            onPostExecute(doInBackground(string));
        }

        protected void onPostExecute(Boolean msg) {

        }
    }

    /**
     * A stored 0.0 stands for "no ratio yet"; this is possible because generated ratios are never
     * zero. On a tablet, position 7 might get 0.95 on its first bind and keep it for every later
     * bind.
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

    /**
     * Phones always get 0.5. Tablets get 0.75 plus half a random fraction, a value from 0.75 up to
     * 1.25; for example, nextDouble 0.4 gives 0.2 + 0.75 = 0.95. mRandom is created on first use.
     */
    private double getRandomHeightRatio() {
        if (mRandom == null)
            mRandom = new Random();
        return tablet ? mRandom.nextDouble() / 2 + 0.75 : 0.5;
    }

    /**
     * Returns 1 or 2. mRandom must already exist, which means getRandomHeightRatio must have run
     * first.
     */
    private int getRandom() {
        return mRandom.nextInt(2) + 1;
    }

    /**
     * Binds a channel row. Marker rows and string-tagged recycled views are handled as in getView.
     * A new view gets a ViewHolderch tag, and every bind sets the subscribe button, texts and
     * image from the row, with the position stored in the button's tag.
     */
    public View getViewchannel(int position, View convertView, ViewGroup parent) {
        ViewHolderch holder = null;

        song = data.get(position);
        View view;
        if (song.get("State") == "Show") {
            view = inflater.inflate(R.layout.ll, null);
            showin = true;
            view.setTag("show");
        } else {
            if (convertView != null) {
                Object tag = convertView.getTag();
                if (tag instanceof String) {
                    convertView = null;
                    showin = false;
                }

            }
            view = convertView;
            if (view == null) {

                view = inflater.inflate(R.layout.list_row_channels, null, false);

                TextView title = (TextView) view.findViewById(R.id.title);
                TextView artist = (TextView) view.findViewById(R.id.artist);
                TextView numvedio = (TextView) view.findViewById(R.id.numviews);
                TextView numsubcriber = (TextView) view.findViewById(R.id.liketext);

                DynamicHeightImageView th = (DynamicHeightImageView) view.findViewById(R.id.list_image);
                ImageView cn = (ImageView) view.findViewById(R.id.Img_clic);
                TextView summry = (TextView) view.findViewById(R.id.summry);
                view.setTag(new ViewHolderch((ImageView) view.findViewById(R.id.Img_clic1),
                        (DynamicHeightImageView) th, null, null, title,
                        numsubcriber, numvedio, null, summry, artist, null));

            }
            // pos is a shared field that every channel bind overwrites; it is read straight away
            // below.
            pos = position;
            if (holder == null && view != null) {
                Object tag = view.getTag();
                if (tag instanceof ViewHolderch)
                    holder = (ViewHolderch) tag;

            }

            if (holder != null) {

                if (holder.imguser != null) {
                    holder.imguser.setTag(pos);
                    // An already subscribed channel shows a check mark and loses the listener a
                    // recycled view may still hold.
                    if (song.get("idsubcribe") != null) {
                        holder.imguser.setImageResource(R.drawable.check_alt_24);
                        holder.imguser.setOnClickListener(null);
                    } else {
                        holder.imguser.setImageResource(R.drawable.ic_menu_btn_add);
                        holder.imguser.setOnClickListener(new OnClickListener() {
                            public void onClick(View v) {
                                // The tag already holds the row's index in data, marker rows
                                // included, so the same index is passed on.
                                new Operationchan().execute(data.get((Integer) v.getTag()).get("channelId"),
                                        (ImageView) v, (Integer) v.getTag());

                            }
                        });
                    }
                }

                if (holder.cn != null) {
                    if (Loadview)
                        holder.cn.setTag(pos);
                    else
                        holder.cn.setTag(pos);
                    holder.cn.setOnClickListener(new OnClickListener() {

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

                // This slot holds the liketext view and shows the subscriber count; the numviews
                // slot is cleared.
                if (holder.duration != null) {
                    holder.duration.setText(song.get("subscriberCount"));
                    holder.duration.setTypeface(robotBold);
                }
                if (holder.numviews != null) {
                    holder.numviews.setText("");

                }


                if (holder.imageHolder != null) {
                    double positionHeight = getPositionRatio(position);
                    holder.imageHolder.setHeightRatio(positionHeight);
                    Glide.load(song.get("img")).into(holder.imageHolder, 1);
                }
                if (holder.likes != null) {
                    holder.likes.setText(song.get("summary"));
                    holder.likes.setTypeface(robotBold);
                }

            }

            // Row clicks report the bound position, a null parent and id 0. The listener is
            // checked again at click time.
            if (onItemClickListener != null) {
                final View vv = view;
                vv.setOnClickListener(new OnClickListener() {

                    public void onClick(View v) {
                        if (onItemClickListener != null)
                            onItemClickListener.onItemClick(null, vv, position, 0);
                    }
                });
            }
        }
        return view;
    }
}
