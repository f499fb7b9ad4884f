/*
 * Adapter that turns a list of video rows, each a map of string keys such as "title", "author",
 * "IdVedio" and "numLikes", into list item views. getView picks one of ten row layouts from the
 * card style, keeps the found child views in a ViewHolder, fills in text, loads images with Glide,
 * and for rows with no "userimg" fetches the user feed through Volley and writes the parsed
 * thumbnail address back into the row. A row whose "State" is "Show" is drawn as a loading row,
 * and ShowIndecator and SetData manage it together with the LoadComplete flag. Each row's overflow
 * button opens one shared QuickAction menu, which reads the row index it was given and dispatches
 * on the action id. Player callbacks act on the row held in post, and the constructors must run
 * first, because they set the inflater, typefaces, layout params and menu that getView uses.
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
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
import android.widget.AdapterView;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.WeakHashMap;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

public class Adabtr_new extends BaseAdapter implements HistroyDatabase.HistroyListen, View.OnClickListener, YouTubePlayer.PlayerStateChangeListener, ActionTouch, ActionFull {

    /**
     * Set only by the seven-argument constructor.
     */
    AsyncImageLoader asyncImageLoader;

    public boolean loading = true;
    public boolean loder;

    public ImageLoaderVolley imageLoader;
    private Typeface robotmedium, robotBold;
    /**
     * Shared request queue from ImageLoaderVolley; makeSampleHttpRequest adds the user-feed
     * requests to it.
     */
    public RequestQueue mVolleyQueue;
    /**
     * Maps each user-image view to the row map it was last bound to. The keys are weak, so dropped
     * views do not hold rows. A Volley reply draws an image only if its view still maps to the
     * very same row object.
     */
    private final WeakHashMap<ImageView, HashMap<String, String>> mImgRows = new WeakHashMap<ImageView, HashMap<String, String>>();
    /**
     * The constructor stores the caller's list itself, so adds and removes made here also show in
     * the caller's list. Indexes into it are the adapter positions.
     */
    public ArrayList<HashMap<String, String>> data;
    private Activity activity;
    /**
     * Static, so each constructor overwrites it and every instance uses the inflater of the most
     * recently built one.
     */
    private static LayoutInflater inflater = null;
    /**
     * parm spans the full width with a height from utls.gethightInt; parms takes element 1 of
     * utls.gethightsInt as its width and element 0 as its height.
     */
    private RelativeLayout.LayoutParams parm, parms;
    private boolean stop;
    MenuItem refreshitem;
    private String type;
    private FragmentManager fr;
    /**
     * Index of the row that the player callbacks act on; while it is null, OnCashing and
     * OnFullScreen return at once.
     */
    private Integer post;
    private float font;
    /**
     * r is the card style; getView inflates a layout for values 0 to 9 only. frame is the
     * container id that addFragmentToStack replaces.
     */
    private int fonts, frame, r;    //frame id layout
    boolean showin = false;
    /**
     * Action ids given to the menu items; the QuickAction listener compares actionId against these
     * values to choose what to do.
     */
    private static final int ID_wach = 1;
    private static final int ID_fav = 2;
    private static final int ID_offline = 3;
    private static final int ID_playfl = 4;
    private static final int ID_play = 5;
    private static final int ID_OK = 6;
    private static final int ID_share = 7;
    /**
     * Passed to a new AdabterCashing when the offline action finds no Setting.mAdapter.
     */
    private AdabterCashing.AdabterCashingListen lt;


    ExecutorService executorService;

    /**
     * Six-argument constructor; unlike the other one it also creates a two-thread pool. It stores
     * references and reads styling values from utls.
     */
    public Adabtr_new(Context con, Activity a, ArrayList<HashMap<String, String>> d, int frame, String type, AdabterCashing.AdabterCashingListen lt) {

        this.lt = lt;
        activity = a;
        data = d;
        this.type = type;
        this.frame = frame;

        r = utls.getCrads(activity);

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mVolleyQueue = ImageLoaderVolley.getRequestQueue(activity);

        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 4);
        Log.d("Memory", "freeMemory()" + String.valueOf(Runtime.getRuntime().freeMemory()));
        Log.d("Memory", "MaxMemory()" + String.valueOf(Runtime.getRuntime().maxMemory()));
        Thread thread = new Thread(new Runnable() {
            public void run() {
                System.gc();
                Log.d("Memory", "freeMemorygc()" + String.valueOf(Runtime.getRuntime().freeMemory()));
                Log.d("Memory", "MaxMemorygc()" + String.valueOf(Runtime.getRuntime().maxMemory()));
            }
        });

        // Must come after activity is assigned, because the menu items read strings and drawables
        // from its resources.
        CreateQuicAction();

        robotmedium = Typeface.createFromAsset(con.getAssets(), "Roboto-Regular.ttf");
        robotBold = Typeface.createFromAsset(con.getAssets(), "Roboto-Bold.ttf");
        parm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, utls.gethightInt(a));
        // Built once here and kept in dr.
        dr = changeColorBackground(con);

        font = utls.getFontInt(a);
        parms = new RelativeLayout.LayoutParams(utls.gethightsInt(a)[1], utls.gethightsInt(a)[0]);
        fonts = utls.getFontsInt(a);

        executorService = Executors.newFixedThreadPool(2);
    }

    /**
     * Seven-argument constructor; it also records stop and builds an AsyncImageLoader, but it
     * creates no thread pool, so executorService stays null for instances built this way.
     */
    public Adabtr_new(Context con, Activity a, ArrayList<HashMap<String, String>> d, int frame, String type, AdabterCashing.AdabterCashingListen lt, boolean stop) {

        this.lt = lt;
        activity = a;
        data = d;
        this.stop = stop;
        this.type = type;
        this.frame = frame;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mVolleyQueue = ImageLoaderVolley.getRequestQueue(activity);

        asyncImageLoader = new AsyncImageLoader();

        CreateQuicAction();

        robotmedium = Typeface.createFromAsset(con.getAssets(), "Roboto-Regular.ttf");
        robotBold = Typeface.createFromAsset(con.getAssets(), "Roboto-Bold.ttf");

        r = utls.getCrads(activity);
        dr = changeColorBackground(con);

        parm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, utls.gethightInt(a));

        parms = new RelativeLayout.LayoutParams(utls.gethightsInt(a)[1], utls.gethightsInt(a)[0]);

        font = utls.getFontInt(a);
        fonts = utls.getFontsInt(a);
    }

    private LayerDrawable dr;

    /**
     * Returns a two-layer drawable with mm3 at the bottom and a solid colour from
     * utls.getthumbnailColor above it, since a LayerDrawable draws later layers on top.
     */
    @SuppressWarnings("deprecation")
    private LayerDrawable changeColorBackground(Context context) {

        Drawable colorDrawable = new ColorDrawable(utls.getthumbnailColor(context));

        Drawable bottomDrawable = context.getResources().getDrawable(R.drawable.mm3);

        Drawable colorDrawable2 = context.getResources().getDrawable(R.drawable.mm3);

        int[] colors = new int[]{
                utls.getthumbnailColor(context),
                0xf0f3f3f3,
                utls.getthumbnailColor(context)
        };
        GradientDrawable grd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);

        LayerDrawable ld;

        ld = new LayerDrawable(new Drawable[]{bottomDrawable,
                colorDrawable});

        return ld;
    }

    private QuickAction quickAction, quickAction2;

    /**
     * Builds the per-row overflow menu. Entries appear in this order: floating play, watch later,
     * offline when allowed, and share. The listener maps each id to an action on the row whose
     * index was stored with SetData.
     */
    void CreateQuicAction() {

        ActionItem addPlayList = new ActionItem(ID_play,
                activity.getResources().getString(
                        R.string.Add_to_PlayList),
                activity.getResources().getDrawable(
                        R.drawable.avaddtoqueue));

        ActionItem add = new ActionItem(ID_fav,
                activity.getResources().getString(
                        R.string.Add_to_Favourites),
                activity.getResources().getDrawable(
                        R.drawable.ratingfavorite));

        ActionItem Watch_later = new ActionItem(ID_wach,
                activity.getResources().getString(
                        R.string.Add_to_WatchLater),
                activity.getResources().getDrawable(
                        R.drawable.deviceaccesstime1));

        ActionItem Watch_offline = new ActionItem(ID_offline,
                activity.getResources().getString(
                        R.string.Add_to_Watch_Offline),
                activity.getResources().getDrawable(
                        R.drawable.avmakeavailableoffline));

        ActionItem Play_floating = new ActionItem(ID_playfl,
                activity.getResources().getString(
                        R.string.Play_in_Floating),
                activity.getResources().getDrawable(
                        R.drawable.float_black));

        ActionItem Share = new ActionItem(ID_share,
                activity.getResources().getString(
                        R.string.Share),
                activity.getResources().getDrawable(
                        R.drawable.socialshare1));

        quickAction = new QuickAction(activity, 1);

        quickAction.addActionItem(Play_floating);
        quickAction.addActionItem(Watch_later);
        // utls.CheckFirst is read only once, when the menu is built, so a later change in its
        // result does not add or remove the offline entry.
        if (!utls.CheckFirst(activity))
            quickAction.addActionItem(Watch_offline);
        quickAction.addActionItem(Share);

        quickAction
                .setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

                    @Override
                    public void onItemClick(
                            QuickAction source,
                            int pos, int actionId) {

                        ActionItem actionItem = quickAction
                                .getActionItem(pos);

                        // source.getData() returns the Integer row index that getView passed to
                        // SetData before showing the menu, so each branch acts on the tapped row.
                        if (actionId == ID_offline) {

                            // The caching adapter lives in the static Setting.mAdapter; it is
                            // created lazily on first use and reused afterwards.
                            if (Setting.mAdapter != null) {

                                Setting.mAdapter.AddVedioCashing(data.get((Integer) source.getData()).get("IdVedio"), data.get((Integer) source.getData()).get("title"));

                            } else {

                                Setting.mAdapter = new AdabterCashing(activity, lt);
                                Setting.mAdapter.AddVedioCashing(data.get((Integer) source.getData()).get("IdVedio"), data.get((Integer) source.getData()).get("title"));

                            }

                        } else if (actionId == ID_playfl) {

                            // Opens the floating player using the resolution label and number that
                            // utls.getResluotion returns, then calls utls.ShowAds.
                            new PopPlayerManegar(activity, data.get((Integer) source.getData()).get("IdVedio"), (String) utls.getResluotion(activity)[0], (Integer) utls.getResluotion(activity)[1], 1);
                            utls.ShowAds(activity);
                        } else if (actionId == ID_play) {

                            // Quickopration receives a category string ("PlayList", "Fav" or
                            // "Watch") together with the video id.
                            new Quickopration(activity, true, "PlayList", data.get((Integer) source.getData()).get("IdVedio"));

                        } else if (actionId == ID_fav) {

                            new Quickopration(activity, true, "Fav", data.get((Integer) source.getData()).get("IdVedio"));
                        } else if (actionId == ID_wach) {
                            new Quickopration(activity, true, "Watch", data.get((Integer) source.getData()).get("IdVedio"));
                        } else if (actionId == ID_share) {

                            showShareItemList2(data.get((Integer) source.getData()).get("IdVedio"), data.get((Integer) source.getData()).get("title"));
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
     * Sends a plain-text share intent whose body is the watch page address with idv appended and
     * whose subject is the title, shown in a chooser titled with the application name.
     */
    public void showShareItemList2(String idv, String supject) {

        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");

        String shareBody = "https://www.youtube.com/watch?v=" + idv;
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, supject);
        activity.startActivity(Intent.createChooser(sharingIntent, activity.getResources().getString(R.string.application_name)));
    }

    /**
     * Must be called before addFragmentToStack, which begins its transaction on fr.
     */
    public void SetfragmentManegar(FragmentManager fr) {

        this.fr = fr;
    }

    public void Setrefreshitem(MenuItem refreshitem) {

        this.refreshitem = refreshitem;
    }

    /**
     * Empties the shared list but does not call notifyDataSetChanged; the caller must refresh the
     * view.
     */
    public void Clear() {
        data.clear();
    }

    /**
     * LoadComplete becomes true when SetData gets null, and it then stops ShowIndecator from
     * adding a loading row. Loadview is set by LoadView.
     */
    boolean LoadComplete = false, Loadview = false;

    /**
     * Appends pages to the list. For example, a list of three rows sets LoadComplete to false and
     * appends all three, while null sets it to true and appends nothing; both cases notify the
     * view.
     */
    public void SetData(List<HashMap<String, String>> d) {
        LoadComplete = true;
        if (d != null) {
            LoadComplete = false;
            for (HashMap<String, String> x : d) {
                data.add(x);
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

    public void removeItem(int position) {

        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * The id is the position, so ids shift after removeItem.
     */
    public long getItemId(int position) {
        return position;
    }


    /**
     * With true it appends a marker row unless loading has finished. Two calls with true append
     * two markers, and one call with false removes only the last.
     */
    public void ShowIndecator(boolean show) {
        if (show && !LoadComplete) {
            HashMap<String, String> song;
            song = new HashMap<String, String>();
            song.put("State", "Show");
            data.add(song);
            showin = true;
            notifyDataSetChanged();

        } else if (!show) {
            // Hiding removes the last element only when its "State" is "Show". It is skipped
            // when one or no element is left, so a list holding a single entry is never emptied
            // here.
            if (data.size() > 1 && "Show".equals(data.get(data.size() - 1).get("State"))) {
                data.remove(data.size() - 1);
                notifyDataSetChanged();

            }
        }
    }

    /**
     * Paused by OnCashing before the floating player opens, if set.
     */
    protected VideoViewEx13 VideoWall;
    int pos;
    /**
     * getView reassigns song on each call, so it holds the row of the most recent binding.
     */
    HashMap<String, String> song = new HashMap<String, String>(), song1 = new HashMap<String, String>();

    /**
     * Builds or recycles the view for one row. Marker rows get a fresh loading layout tagged with
     * a String. Other rows reuse a recycled view only when its tag is a ViewHolder, then bind
     * every field that the chosen layout has.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        song = new HashMap<String, String>();
        song = data.get(position);
        // ShowIndecator stores the literal "Show", and string literals share one instance, so this
        // reference comparison matches those marker rows.
        if (song.get("State") == "Show") {

            vi = inflater.inflate(R.layout.ll, null);
            showin = true;
            // The String tag marks this view so that a later recycle of it is discarded, not bound
            // as a normal row.
            vi.setTag("show");
        } else {

            // A recycled loading row cannot hold row data, so it is dropped and a normal layout is
            // inflated.
            if (vi != null) {
                if (vi.getTag() instanceof String) {
                    vi = null;
                    showin = false;
                }
            }
            ViewHolder hold = null;

            if (vi == null) {

                // Maps card style r to a layout: 0 uses list_row, and 1 to 9 each use their own
                // layout. Any other value inflates nothing.
                if (r == 0) {
                    vi = inflater.inflate(R.layout.list_row, parent, false);
                } else {
                    if (r == 1) {
                        vi = inflater.inflate(R.layout.list_row_white_small, parent, false);
                    } else if (r == 2) {
                        vi = inflater.inflate(R.layout.list_row_white_normal, parent, false);
                    } else if (r == 3) {
                        vi = inflater.inflate(R.layout.list_row_white_3, parent, false);
                    } else if (r == 4) {
                        vi = inflater.inflate(R.layout.list_row_gray_small, parent, false);
                    } else if (r == 5) {
                        vi = inflater.inflate(R.layout.list_row_white, parent, false);
                    } else if (r == 6) {
                        vi = inflater.inflate(R.layout.list_row_white_2, parent, false);
                    } else if (r == 7) {
                        vi = inflater.inflate(R.layout.list_row_black_small, parent, false);
                    } else if (r == 8) {
                        vi = inflater.inflate(R.layout.list_row_black_big, parent, false);
                    } else if (r == 9) {
                        vi = inflater.inflate(R.layout.list_row_black_bggest, parent, false);
                    }
                }
                // Styles 7 to 9 set color to white; all others set it to black.
                if (r > 6) {
                    color = Color.WHITE;
                } else {
                    color = Color.BLACK;
                }


                final TextView title = (TextView) vi.findViewById(R.id.title); // title
                final TextView artist = (TextView) vi.findViewById(R.id.artist);                // artist name
                final TextView duration = (TextView) vi.findViewById(R.id.numviews);           // duration
                final TextView numviews = (TextView) vi.findViewById(R.id.liketext);
                final TextView artistlink = (TextView) vi.findViewById(R.id.TextView02);
                final TextView likes = (TextView) vi.findViewById(R.id.TextView03);
                final ImageView cn = (ImageView) vi.findViewById(R.id.Img_clic);
                final ProgressBar pr = (ProgressBar) vi.findViewById(R.id.progressloding);
                final RatingBar rate = (RatingBar) vi.findViewById(R.id.carddemo_gplay_main_inner_ratingBar);

                final DynamicHeightImageView image1 = (DynamicHeightImageView) vi.findViewById(R.id.list_image); // thumb image

                final ImageView thrd = (ImageView) vi.findViewById(R.id.thrd);
                final ImageView pop = (ImageView) vi.findViewById(R.id.Img_clic_streem);

                final FrameLayout frame = (FrameLayout) vi.findViewById(R.id.frameholder);

                // The arguments are positional: thrd becomes imguser, artistlink becomes publish,
                // and the numviews view becomes duration, so the user image and the upload line
                // are drawn into those views.
                hold = new ViewHolder(thrd, image1, cn, pop, pr, title, duration, numviews, artistlink, likes, artist, rate, frame);

                vi.setTag(hold);

            }

            // On a recycled view, hold comes from the tag. If the tag is not a ViewHolder, hold
            // stays null and nothing is bound.
            if (hold == null && vi != null) {
                Object vv = vi.getTag();
                if (vv instanceof ViewHolder) {
                    hold = (ViewHolder) vi.getTag();
                }
            }


            if (hold != null) {


                // "sel" lays a colour resource over the card background, and any other value
                // resets to the card alone. With no "select" key, the background from the recycled
                // view's earlier binding stays.
                if (hold.frame != null && song.get("select") != null) {
                    if (song.get("select").equals("sel")) {

                        LayerDrawable d = new LayerDrawable(new Drawable[]{activity.getResources().getDrawable(R.drawable.background_card), activity.getResources().getDrawable(R.color.holo_dark_orange_semitransp)});
                        // setBackground is missing on older platforms, so SDK 16 and below go
                        // through setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT <= 16)
                            hold.frame.setBackgroundDrawable(d);
                        else
                            hold.frame.setBackground(d);
                    } else {

                        LayerDrawable d = new LayerDrawable(new Drawable[]{activity.getResources().getDrawable(R.drawable.background_card)});

                        if (Build.VERSION.SDK_INT <= 16)
                            hold.frame.setBackgroundDrawable(d);
                        else
                            hold.frame.setBackground(d);

                    }
                }

                // Setting all values in listview

                if (hold.imageHolder != null) {

                    // Only the true case sets a scale type, so a recycled view otherwise keeps the
                    // one its layout or earlier binding gave it.
                    if (Setting.High) {
                        hold.imageHolder.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }

                    // Height follows width by this ratio; for example, a width of 440 px gives a
                    // height of 180 px.
                    hold.imageHolder.setHeightRatio(0.4090909090909091);

                    Glide.load(song.get("img"))
                            .placeholder(R.drawable.rect_dark)
                            .into(hold.imageHolder, 1);

                }
                if (hold.title != null) {
                    hold.title.setTypeface(robotBold);
                    hold.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, font);
                    // The title is wrapped in strong tags and parsed as HTML, so entities and
                    // markup inside titles are interpreted.
                    hold.title.setText(Html.fromHtml(
                                    new StringBuilder("<strong>").append(song.get("title")).append("</strong>").toString()),
                            TextView.BufferType.SPANNABLE);
                }

                if (hold.artist != null) {
                    hold.artist.setTypeface(robotBold);
                    hold.artist.setText(new StringBuilder(" ").append(song.get("author")).toString());
                }
                if (hold.duration != null) {
                    hold.duration.setTypeface(robotmedium);
                    hold.duration.setText(Html.fromHtml(new StringBuilder().append(song.get("duration")).toString()), TextView.BufferType.SPANNABLE);
                }
                if (hold.numviews != null) {
                    hold.numviews.setTypeface(robotmedium);
                    // Formats with US grouping, so "1234567" becomes "1,234,567 Views". A null,
                    // non-numeric or out-of-int-range count throws, the exception is swallowed,
                    // and the text from an earlier binding stays.
                    try {
                        hold.numviews.setText(new StringBuilder(NumberFormat.getNumberInstance(Locale.US).format(Integer
                                .valueOf(song.get("viewCount")))).append(" Views").toString());
                    } catch (Exception e) {
                    }
                }
                if (hold.publish != null) {
                    hold.publish.setTypeface(robotmedium);
                    hold.publish.setText(new StringBuilder("UPLOADED    ").append(song.get("published")).toString());
                }
                if (hold.likes != null) {
                    hold.likes.setTypeface(robotmedium);
                    // For counts "12" and "3" this shows " 12 likes - 3 dislikes".
                    hold.likes.setText(new StringBuilder(" ").append(song.get("numLikes")).append(" likes - ")
                            .append(song.get("numDislikes")).append(" dislikes").toString());
                }
                if (hold.pop != null) {
                    // The position is stored on the view and read back at click time, so a
                    // recycled view opens the row it currently shows.
                    hold.pop.setTag(position);
                    // The listener is attached only when utls.getbut is true; otherwise a recycled
                    // view keeps any listener it already had.
                    if (utls.getbut(activity)) {
                        hold.pop.setOnClickListener(new ImageView.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                new PopPlayerManegar(activity, data.get(((Integer) v.getTag()).intValue()).get("IdVedio"), (String) utls.getResluotion(activity)[0], (Integer) utls
                                        .getResluotion(activity)[1], 1);
                                utls.ShowAds(activity);
                            }
                        });
                    }
                }
                if (hold.cn != null) {
                    // The stored position goes to quickAction.SetData and comes back as
                    // source.getData() in the menu listener.
                    hold.cn.setTag(position);
                    hold.cn.setOnClickListener(new ImageView.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            quickAction.SetData(v.getTag());

                            quickAction.show(v);
                        }
                    });
                }
                // Shows the share of likes in percent; an empty count counts as 0. For example, 75
                // likes and 25 dislikes give 75. With both at 0 the float division is NaN, and the
                // int cast turns it into 0.
                if (hold.pr != null) {

                    int like = 0;
                    if (!song.get("numLikes").equals("")) {
                        like = Integer.parseInt(song.get("numLikes"));
                    }
                    int dlike = 0;
                    if (!song.get("numDislikes").equals("")) {
                        dlike = Integer.parseInt(song.get("numDislikes"));
                    }
                    hold.pr.setMax(100);

                    hold.pr.setProgress((int) (((float) like / (like + dlike)) * 100));

                }

                // Scales the like share to five stars, so 75 of 100 gives 3.75. With no votes the
                // rating is set to 1.
                if (hold.ratebar != null) {

                    int like = 0;
                    if (!song.get("numLikes").equals("")) {
                        like = Integer.parseInt(song.get("numLikes"));
                    }
                    int dlike = 0;
                    if (!song.get("numDislikes").equals("")) {
                        dlike = Integer.parseInt(song.get("numDislikes"));
                    }
                    if (like + dlike > 0)
                        hold.ratebar.setRating(like / (float) (like + dlike) * 5);
                    else
                        hold.ratebar.setRating(1);

                }

                // Registers the view against this row so the Volley reply can check that the view
                // was not reused. With no image address yet, a placeholder is shown.
                if (hold.imguser != null) {
                    mImgRows.put(hold.imguser, song);
                    if (song.get("userimg") == null) {
                        {
                            hold.imguser.setImageResource(R.drawable.person_image_empty);
                            if (song.get("sender") == null) {

                                makeSampleHttpRequest(hold.imguser, song.get("userId"), position);
                                // Marking "sender" right after sending means later bindings skip
                                // the request, even if it fails, so a failed fetch is not retried.
                                data.get(position).put("sender", "sender");
                                Log.d("again", "donwload");
                            }
                        }

                    } else {
                        Log.d("again", "gian");
                        Glide.load(song.get("userimg"))
                                .placeholder(R.drawable.person_image_empty)
                                .into(hold.imguser, 1);
                    }
                }
            }

            // Every normal row forwards taps to mOnItemClickListener with a null parent and the
            // position as the id. This happens only if a listener was set when the row was bound,
            // and the field is checked again at click time.
            final View clickedView = vi;

            if (mOnItemClickListener != null) {
                clickedView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(null, clickedView, position, position);
                        }
                    }
                });
            }


        }
        return vi;
    }


    /**
     * Holds the child views found once per inflated row. Any field is null when the chosen layout
     * lacks that view, and getView checks each one before use.
     */
    public static class ViewHolder {
        public final ImageView imguser;
        public final DynamicHeightImageView imageHolder;
        public final ImageView cn;
        public final ImageView pop;
        private RatingBar ratebar;
        public final ProgressBar pr;
        public final TextView title, duration, numviews, publish, likes, artist;
        public final FrameLayout frame;

        public ViewHolder(ImageView imguser, DynamicHeightImageView imageHolder, ImageView cn, ImageView pop, ProgressBar pr, TextView title, TextView duration,
                          TextView numviews, TextView publish, TextView likes, TextView artist, RatingBar ratebar, FrameLayout frame) {
            this.imguser = imguser;
            this.imageHolder = imageHolder;
            this.cn = cn;
            this.frame = frame;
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

    /**
     * Stretches the view vertically to 1.5 times over 900 ms and keeps the end state. With the
     * default pivot at 0,0 it grows downward from the top edge.
     */
    public void ScaleHieght(View vi) {
        ScaleAnimation scale = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.5f);
        scale.setFillAfter(true);
        scale.setDuration(900);

        vi.startAnimation(scale);

    }

    /**
     * Fades the panel in over 1500 ms while it slides in from one own width to the left over 500
     * ms. The set shares one interpolator.
     */
    public static void setLayoutAnim_slidedownfromtop(View panel,
                                                      Context ctx) {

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
     * Returns a new ARGB_8888 bitmap of the same size with 12 px rounded corners. The rounded rect
     * is drawn first, and SRC_IN then keeps source pixels only where that shape was drawn. The
     * input bitmap is left as it was.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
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
     * Request codes passed with the standalone player launch and the service-missing dialog.
     */
    private static final int REQ_START_STANDALONE_PLAYER = 1;
    private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
    private int color;

    /**
     * True only when at least one activity can handle the intent.
     */
    boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo = activity.getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }

    void Checkplayer(Intent intent) {
        if (intent != null) {
            if (canResolveIntent(intent)) {
                activity.startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
            } else {
                // Could not resolve the intent - must need to install or update
                // the
                // YouTube API service.
                YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(activity, REQ_RESOLVE_SERVICE_MISSING).show();
            }
        }
    }

    /**
     * onLoaded calls play on player, so player must be assigned before that callback arrives.
     */
    RelativeLayout lastview = null;
    YouTubePlayer player;

    /**
     * Builds a related-videos fragment from the row's "Id" and replaces the frame container with
     * it. The change goes on the back stack so that Back brings the list back. The back tag is
     * "LoadRelateds" for types "SearchChanel" and "LoadRelateds" and "LoadRelated" otherwise. It
     * requires fr.
     */
    void addFragmentToStack(HashMap<String, String> data) {
        String back = "";
        if (type == "SearchChanel" || type == "LoadRelateds")
            back = "LoadRelateds";
        else
            back = "LoadRelated";
        Fragment newFragment = ListYoutubeSearch.newInstance("http://gdata.youtube.com/feeds/api/videos/" + data.get("Id") + "/related?", back, data,
                fr, "Related Vedio",
                frame);

        // replace any fragment
        FragmentTransaction ft = fr.beginTransaction();

        ft.setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit, R.anim.fragment_slide_right_enter,
                R.anim.fragment_slide_right_exit);
        ft.replace(frame, newFragment);

        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Appends a row whose "State" is "First", sets Loadview and keeps the given row in prev. It
     * does not notify the view.
     */
    public void LoadView(HashMap<String, String> data) {
        HashMap<String, String> song;
        song = new HashMap<String, String>();
        song.put("State", "First");
        this.data.add(song);
        Loadview = true;
        prev = data;
    }

    private HashMap<String, String> prev;

    @Override
    public void onClick(View v) {

    }

    /**
     * Player state callbacks other than onLoaded are left empty.
     */
    @Override
    public void onAdStarted() {

    }

    @Override
    public void onError(YouTubePlayer.ErrorReason arg0) {

    }

    /**
     * Starts playback as soon as the player reports the video loaded.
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
     * Last lists passed to OnMore.
     */
    private List<YoutubeItem> urls;
    private YoutubeItem urlv;

    @Override
    public void OnClose() {

    }

    /**
     * Pauses the wall video if there is one, then opens the floating player for the row at post.
     * Nothing happens while post holds no index.
     */
    @Override
    public void OnCashing(List<YoutubeItem> urls, YoutubeItem urlv) {
        if (post == null)
            return;

        try {
            if (VideoWall != null)
                VideoWall.Puase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Opens the floating player for the row at post with the same resolution values the menu
        // uses.
        new PopPlayerManegar(activity, data.get(post).get("IdVedio"), (String) utls.getResluotion(activity)[0], (Integer) utls.getResluotion(activity)[1], 1);
    }

    /**
     * Stops the given media player, if any, and opens PlayerManegarV for the row at post, passing
     * the video id, title and user id with type "Normal".
     */
    @Override
    public void OnFullScreen(boolean isFullScreen, MediaPlayer mp, boolean isPlaying) {
        if (post == null)
            return;

        if (mp != null) {
            mp.stop();
        }
        Intent set = new Intent(activity, PlayerManegarV.class);
        set.putExtra("ID", data.get(post).get("IdVedio"));
        set.putExtra("title", data.get(post).get("title"));
        set.putExtra("IDU", data.get(post).get("userId"));
        set.putExtra("Type", "Normal");
        activity.startActivity(set);

    }

    @Override
    public void OnLockScreen(boolean loog) {

    }

    @Override
    public void OnMute(boolean mute) {

    }

    @Override
    public void OnOriantationScreen(boolean Ori) {

    }

    @Override
    public void OnChangeVedio(String id) {

    }

    @Override
    public void OnMore(View v, List<YoutubeItem> urls, YoutubeItem urlv) {
        // The lists are stored before the null check, so they are kept even when no menu is shown.
        this.urls = urls;
        this.urlv = urlv;
        // quickAction2 is never created in this class. OnMore does nothing until it is
        // assigned.
        if (quickAction2 == null)
            return;
        quickAction2.SetData(post);
        quickAction2.show(v);
    }

    @Override
    public void OnMinimize(MediaPlayer mp, List<YoutubeItem> urls, YoutubeItem urlv, String output, String th, String titl, String Id) {

    }

    @Override
    public void Ondownload(String output, String id) {

    }

    /**
     * Read by the click listeners that getView attaches; it is set through setOnItemClickListener.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    public void onLowMemory() {

    }

    /**
     * A background task that loads a user's profile information.
     */
    private class Operation extends AsyncTask<String, Void, HashMap<String, String>> {

        private ImageView img;
        private int postion;

        Operation(ImageView img, String uri, int position) {

            this.img = img;

            this.postion = position;
            // Clears the view to a transparent colour before the task starts.
            img.setImageDrawable(new ColorDrawable(0));
            // The constructor starts the task itself, and an AsyncTask can run only once, so each
            // new Operation makes one request.
            execute(uri);
        }

        @Override
        protected void onPreExecute() {

        }

        protected void onProgressUpdate(Void... progress) {

        }

        @Override
        protected HashMap<String, String> doInBackground(String... params) {

            HashMap<String, String> song = new HashMap<String, String>();
            // Runs the feed download and parsing on the background thread; onPostExecute ignores
            // the result.
            song = Adabtr_new.this.GetInformationUser(params[0]);
            return song;

        }

        @Override
        protected void onPostExecute(HashMap<String, String> song) {

        }
    }


    /**
     * Loads a user's image address and stores it in the list data.
     */
    class PhotosLoader implements Runnable {
        private ImageView img;
        private int postion;
        private String url;

        PhotosLoader(ImageView img, String uri, int position) {
            this.img = img;
            this.url = uri;
            this.postion = position;
        }

        @Override
        public void run() {
            try {
                HashMap<String, String> song = new HashMap<String, String>();
                song = Adabtr_new.this.GetInformationUser(url);

                // Writes the address into the row only and updates no view. If the list shrank and
                // postion is past the end, get throws and the catch prints the error.
                data.get(postion).put("userimg", song.get("img"));

            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * get user profile from YouTube API
     */
    HashMap<String, String> GetInformationUser(String Id) {

        // The id is appended to the user-feed address and the page is fetched through
        // utls.DownloadPage.
        String Html = utls.DownloadPage("https://gdata.youtube.com/feeds/api/users/" + Id);

        Pattern p = Pattern.compile("<yt:userId>(.+?)<");
        String htm;
        htm = Html;
        Matcher mat6 = p.matcher(htm);
        Pattern p2 = Pattern.compile("<media:thumbnail url='(.+?)'");
        Matcher mat8 = p2.matcher(htm);
        HashMap<String, String> songs = new HashMap<String, String>();
        // Each match replaces the map, so only the last thumbnail survives; with two thumbnail
        // tags the second address is returned. With none, an empty map is returned.
        while (mat8.find()) {
            songs = new HashMap<String, String>();
            songs.put("img", mat8.group(1).toString());
        }
        return songs;
    }

    /**
     * Asynchronous form of GetInformationUser. The row map is captured when the request is made,
     * so the reply updates that row even if positions shift later.
     */
    private void makeSampleHttpRequest(final ImageView img, String uri, final int position) {

        String url = "https://gdata.youtube.com/feeds/api/users/" + uri;
        final HashMap<String, String> row = data.get(position);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, utls.Url(url),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        String htm;

                        htm = response;
                        Pattern p, p2;
                        Matcher mat8, mat6;
                        p = Pattern.compile("<yt:userId>(.+?)<");
                        mat6 = p.matcher(htm);
                        p2 = Pattern.compile("<media:thumbnail url='(.+?)'");
                        mat8 = p2.matcher(htm);
                        HashMap<String, String> songs = new HashMap<String, String>();

                        // Only the first thumbnail match is used. If there is none, group throws
                        // IllegalStateException, the catch swallows it, and the row stays without
                        // "userimg".
                        mat8.find();
                        try {

                            // The address is saved on the row in every case, so a later binding
                            // loads it directly. The image is drawn now only if the view is still
                            // registered to this same row.
                            row.put("userimg", mat8.group(1).toString());
                            if (mImgRows.get(img) == row)
                                Glide.load(mat8.group(1).toString())
                                        .placeholder(R.drawable.person_image_empty)
                                        .into(img);
                        } catch (Exception ex) {
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Lets Volley serve repeated requests for the same user from its cache; errors are
        // ignored, so a failed user keeps the placeholder.
        stringRequest.setShouldCache(true);
        mVolleyQueue.add(stringRequest);
    }


    /**
     * Volley image cache kept on disk. Each bitmap is stored as a byte entry under its URL key and
     * decoded again on read.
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
            // A missing entry returns null, which tells the image loader that the cache has no
            // copy.
            final Entry requestedItem = get(url);
            return requestedItem == null ? null : BitmapFactory.decodeByteArray(
                    requestedItem.data, 0, requestedItem.data.length);
        }

        @Override
        public void putBitmap(String key, Bitmap bitmap) {
            final Entry entry = new Entry();
            entry.data = BitmapUtil.convertBitmapToBytes(bitmap);
            this.put(key, entry);
        }
    }

}
