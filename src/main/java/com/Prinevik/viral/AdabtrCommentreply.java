/*
 * A list adapter for a comment thread whose rows are string maps of three kinds: one header row
 * (Type "Post") with a write-comment button, comment rows, and a loading-indicator row (State
 * "Show"). SetData appends pages of comments, adding the header once, and ShowIndecator adds or
 * removes the indicator row. getView inflates one of three layouts per row and binds the text
 * fields; when a row has no avatar URL it fetches one once through Volley and loads it with Glide.
 * A new comment goes from a dialog to Quickopration, and mHandler then inserts it at index 1, just
 * under the header. An overflow popup on each row copies the comment text or opens the author's
 * channel.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Prinevik.YTplayerP.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeInitializationResult;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.londatiga.android.ActionItem;
import net.londatiga.android.QuickAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks are handled by listeners that getView attaches to each row's views, so the adapter's own
 * onClick does nothing.
 */
public class AdabtrCommentreply extends BaseAdapter implements OnClickListener {
    private FragmentManager fr;
    private Activity activity;
    private ArrayList<HashMap<String, String>> data;
    /**
     * Static, yet reassigned by every constructor, so all instances share the inflater of the most
     * recently built adapter.
     */
    private static LayoutInflater inflater = null;
    protected String value;
    public ImageLoaderComment imageLoader;
    private String type;
    private int frame;
    boolean showin = false;
    /**
     * Set when SetData receives null, meaning no more pages; while it is true, ShowIndecator will
     * not add an indicator row.
     */
    boolean LoadComplete = false;
    boolean Loadview = false;
    /**
     * Makes sure SetData adds the header row only once, on its first non-null call.
     */
    boolean added = false;
    /**
     * Holds the row map getView is binding; each getView call overwrites it.
     */
    HashMap<String, String> song = new HashMap<String, String>();
    HashMap<String, String> song1 = new HashMap<String, String>();
    RelativeLayout lastview = null;
    // quick action
    private QuickAction quickAction;
    /**
     * Request code for the standalone player activity started in Checkplayer.
     */
    private static final int REQ_START_STANDALONE_PLAYER = 1;
    /**
     * Request code for the error dialog shown when no activity can handle the player intent.
     */
    private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
    /**
     * Id sent to Quickopration with each new comment.
     */
    private String idv;
    private Typeface robotreg;
    private Typeface robotBold;
    private Typeface robotThin;
    /**
     * The overflow icon, tinted with the comment body colour in the constructor.
     */
    private Drawable bottomDrawable;

    /**
     * Caches a row's child views so a recycled row skips findViewById; getView null-checks each
     * field because findViewById returns null for ids missing from the inflated layout.
     */
    public static class ViewHolder {
        public final ImageView imguser;
        public final ImageView cn;
        public final TextView title;
        public final Button bt;
        private ImageView commicon;
        public final TextView publish;
        private TextView texcommrep;
        public final TextView artist;

        public ViewHolder(final ImageView _imguser, final ImageView _cn,
                final TextView _title,final TextView _publish, final TextView _artist,final Button _bt,ImageView _commicon,TextView _texcommrep) {
            this.imguser = _imguser;
            this.cn = _cn;
            this.title = _title;
            this.bt = _bt;
            this.commicon = _commicon;
            this.publish=_publish;
            this.texcommrep=_texcommrep;
            this.artist = _artist;
        }
    }

    /**
     * Must run on a thread with a Looper, because mHandler binds to the constructing thread;
     * SetfragmentManegar must be called before addFragmentToStack is used.
     */
    public AdabtrCommentreply(Context con, Activity a,
            ArrayList<HashMap<String, String>> d, int frame, String type,
            String idv) {
        activity = a;
        this.data = d;
        this.type = type;
        this.frame = frame;
        this.idv = idv;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoaderComment(activity.getApplicationContext());
        robotreg = Typeface.createFromAsset(con.getAssets(),
                "Roboto-Light.ttf");
        robotBold=Typeface.createFromAsset(con.getAssets(),
                "Roboto-Regular.ttf");
        robotThin = Typeface.createFromAsset(con.getAssets(),
                "Roboto-Thin.ttf");
        // Uses the request queue from ImageLoaderVolley, where makeSampleHttpRequest queues its
        // avatar lookups.
        mVolleyQueue = ImageLoaderVolley.getRequestQueue(activity);
        bottomDrawable = activity.getResources()
                .getDrawable(R.drawable.ic_action_overfloww);
        // SRC_IN keeps the icon's alpha shape and replaces its colour with the theme body colour.
        bottomDrawable.setColorFilter(utls.getColorBodycomment(activity),
                PorterDuff.Mode.SRC_IN);
        // One popup is built here and reused by every row; getView only updates the row position
        // it carries.
        CreateQuicAction();
    }

    MenuItem refreshitem;

    /**
     * Stores the manager used by addFragmentToStack; it stays null until this is called.
     */
    public void SetfragmentManegar(FragmentManager fr) {
        this.fr = fr;

    }

    public void Setrefreshitem(MenuItem refreshitem) {
        this.refreshitem = refreshitem;

    }

    /**
     * Leaves added true, so SetData will not add a header again after a clear; it also does not
     * notify the list.
     */
    public void Clear() {
        data.clear();
    }

    /**
     * Null means the last page has arrived: LoadComplete becomes true and nothing is added. For
     * example, a first call with 20 comments gives the header at 0 and comments at 1 to 20, and a
     * second call with 20 more gives 41 rows.
     */
    public void SetData(List<HashMap<String, String>> data2) {
        this.LoadComplete = true;
        if (data2 != null) {
            this.LoadComplete = false;
            if (!added) {
                HashMap<String, String> d = new HashMap<String, String>();
                d.put("Type", "Post");
                this.data.add(d);
                added = true;
            }
            for (HashMap<String, String> d : data2) {
                this.data.add(d);

            }
        }
        // Notifies even when null was passed, so the list redraws after the indicator state
        // changes.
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
     * Only appends an indicator row while more data may arrive. Hiding removes only indicator
     * rows, so the header row at index 0 survives.
     */
    public void ShowIndecator(boolean showin) {
        if (showin && !LoadComplete) {
            HashMap<String, String> h = new HashMap<String, String>();
            h.put("State", "Show");
            data.add(h);
            this.showin = true;
            this.notifyDataSetChanged();

        } else {
            boolean removed = false;
            // Walks backwards so removing a row never shifts an index the loop has not reached
            // yet.
            for (int i = data.size() - 1; i >= 0; i--) {
                if ("Show".equals(data.get(i).get("State"))) {
                    data.remove(i);
                    removed = true;
                }
            }
            if (removed) {
                this.notifyDataSetChanged();

            }
        }

    }

    /**
     * Builds the new-comment dialog. OK keeps the text in value, because mHandler reads it later
     * to build the inserted row; empty text only shows a toast.
     */
    private Dialog createExampleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(
                R.string.New_Comment));
        builder.setMessage(activity.getResources().getString(
                R.string.Write_your_Comment));
        final EditText input = new EditText(activity);
        input.setId(33909);
        builder.setView(input);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                value = input.getText().toString();
                if (!value.equals("")) {
                    try {
                        // Quickopration gets mHandler and reports its result as one of the message
                        // codes handled there.
                        new Quickopration(activity, true, "Comment", value,
                                idv, mHandler);
                    } catch (Exception e) {
                        // Any exception while starting the post sends the user to the login check.
                        CheckLoginClass c = new CheckLoginClass(activity);
                        c.CheckLogin();
                    }
                } else {
                    Toast.makeText(activity, "No Comment !", Toast.LENGTH_SHORT).show();
                    Log.d("playlistname", "name: " + value);
                }
            }
        });
        builder.setNegativeButton(
                activity.getResources().getString(R.string.Cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        return builder.create();
    }

    /**
     * Receives results of posting and of the login flow. Codes 10 and 200 both insert the user's
     * comment, which differ only in the author label, and code 13 restarts the login check.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 10:
                Calendar cal2 = Calendar.getInstance();

                HashMap<String, String> map = new HashMap<String, String>();
                try {
                    // Both arguments are the same current instant; the label comes from
                    // utls.getTimeDiff.
                    map.put("published",
                            utls.getTimeDiff(cal2.getTime(), cal2.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                map.put("title", value);
                map.put("author", "Your Comment");
                map.put("content", value);
                // Index 1 puts the comment just under the header at 0. This throws if data is
                // empty, so a header row must already exist.
                data.add(1, map);
                notifyDataSetChanged();
                break;
            case 200:
                Calendar cal3 = Calendar.getInstance();

                HashMap<String, String> map1 = new HashMap<String, String>();
                try {
                    map1.put("published",
                            utls.getTimeDiff(cal3.getTime(), cal3.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                map1.put("title", value);
                map1.put("author",
                        activity.getResources().getString(R.string.Your));
                map1.put("content", value);
                data.add(1, map1);
                notifyDataSetChanged();
                break;
            case 13:
                CheckLoginClass s = new CheckLoginClass(activity);
                // Passing mHandler lets the login flow post its outcome back to this handler.
                s.CheckLogin(mHandler);
                break;

            }

        }
    };

    @Override
    public int getViewTypeCount() {
        // Type 0 is the header layout, and type 1 covers both comment rows and indicator rows.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the header added by SetData has a Type entry, so every other row, including the
        // indicator, gets type 1.
        return getItem(position).get("Type") == "Post" ? 0 : 1;
    }

    /**
     * Indicator rows are always inflated fresh. Other rows reuse convertView when it carries a
     * ViewHolder, and otherwise inflate the header or comment layout, then bind only the views
     * that layout contains.
     */
    public View getView(final int position, View convertView,
            final ViewGroup parent) {
        song = data.get(position);
        View vi = convertView;
        ViewHolder holder = null;
        // Records the position most recently bound.
        pos = position;
        if (song.get("State") == "Show") {
            vi = inflater.inflate(R.layout.ll, null);
            showin = true;
            // A String tag marks the indicator view so the next branch can recognise it when it
            // comes back as convertView.
            vi.setTag("show");

        } else {
            // a recycled loading indicator row cannot be reused here
            if (convertView != null && (convertView.getTag() instanceof String)) {
                vi = null;
                showin = false;
            }
            if (vi == null) {
                if (song.get("Type") == "Post") {
                	vi = inflater.inflate(
            				R.layout.list_row_addcomment, parent, false);
                } else {

                    vi = inflater.inflate(
                            R.layout.list_row_comment, parent, false);

                }
               
                final TextView title = (TextView) vi.findViewById(R.id.title);
                final TextView	artist = (TextView) vi.findViewById(R.id.artist);;
                final Button bt = (Button) vi.findViewById(R.id.button1);
                final TextView publish = (TextView) vi
                        .findViewById(R.id.time);
                final ImageView th = (ImageView) vi
                        .findViewById(R.id.Img_clic);
                final ImageView icon = (ImageView) vi
                        .findViewById(R.id.Imageplay);
                final ImageView commicon = (ImageView) vi
                        .findViewById(R.id.commentimg);
                final TextView texcommrep=(TextView) vi
                        .findViewById(R.id.commentrepl);

                // View element finds ends
                // Setting holder values starts from here
            
                holder = new ViewHolder(icon, th, title,publish,artist, bt,commicon,texcommrep);

                // Later calls that reuse this view get the holder back from the tag below.
                vi.setTag(holder);

            }
            // Retrieving Value stored with tag.
            if (holder == null && vi != null) {
                Object tag = vi.getTag();
                if (tag instanceof ViewHolder) {

                    holder = (ViewHolder) tag;
                }
            }
            if ((holder != null) && (song != null)) {
                
                if (holder.cn != null) {

                    // The popup reads this position back through SetData/getData to know which row
                    // it acts on.
                    holder.cn.setTag(position);
                    holder.cn.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            quickAction.SetData(v.getTag());
                            quickAction.show(v);

                        }
                    });

                }

                // Rows whose layout has this button act as the write-comment entry. The button
                // opens the dialog only when LoginDatabase reports the exact state "Login";
                // otherwise it starts the login flow.
                if (holder.bt != null) {
                    holder.bt.setTypeface(robotreg);
                    holder.bt.setTextColor(Color.GRAY);
                    holder.bt
                            .setText(Html
                                    .fromHtml(
                                            "<strong>"
                                                    + activity
                                                            .getResources()
                                                            .getString(
                                                                    R.string.writecomment)
                                                    + "</strong>"),
                                    TextView.BufferType.SPANNABLE);
                    holder.bt.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            LoginDatabase l = new LoginDatabase(activity);
                            if (l.getState().equals("Login")) {
                                createExampleDialog().show();
                            } else {
                                CheckLoginClass c = new CheckLoginClass(
                                        activity);
                                c.CheckLogin();
                            }

                        }
                    });

                }
                if (holder.title != null) {

                    holder.title.setTypeface(robotBold);
                    
                    // The author name is parsed as HTML, so entities and simple tags in display
                    // names render.
                    holder.title.setText(Html.fromHtml(song.get("author")),
                            TextView.BufferType.SPANNABLE);
                    holder.title.setTextColor(utls.getColortitlecomment(activity));

                }
                if (holder.artist != null) {
                    holder.artist.setText(song.get("content"));
                    holder.artist.setTypeface(robotBold);
                    holder.artist.setTextColor(utls.getColorBodycomment(activity));
                }
                if (holder.publish != null) {
                    holder.publish.setText(song.get("published"));
                    holder.publish.setTypeface(robotBold);
                    holder.publish.setTextColor(utls.getColorBodycomment(activity));

                }
                if(holder.texcommrep!=null){
                    // If the row has no replyCount, setText(null) leaves the view empty.
                    holder.texcommrep.setText(song.get("replyCount"));
                }
                if(holder.commicon!=null){
                	// Copies position into a final local so the click handler opens
                	// DialogLogincomment with the map of the row bound at this moment.
                	final int poss = position;
                	holder.commicon.setOnClickListener(new OnClickListener(){

						@Override
						public void onClick(View v) {
							new DialogLogincomment(activity,null,data.get(poss)).show();
							
						}
                		
                	});
                    
                    
                }
                if (holder.imguser != null) {
                    // Records which row this image view shows now, so a late Volley reply can tell
                    // whether the view was rebound to another row.
                    mImgRows.put(holder.imguser, song);

                    if (song.get("userimg") == null) {
                        holder.imguser.setImageResource(R.drawable.person_image_empty);
                        // The "sender" mark makes sure the avatar lookup is requested at most once
                        // per row. For example, if row 5 has no userimg, the first bind sends the
                        // request and marks it; binding again before the reply only shows the
                        // placeholder; after the reply stores userimg, the next bind uses Glide.
                        if (song.get("sender") == null) {
                            makeSampleHttpRequest(holder.imguser,
                                    song.get("userId"), position);
                            data.get(position).put("sender", "sender");

                        }
                    } else {

                    	// Rows from GetCommentReply already carry userimg, so they take this path
                    	// and make no Volley lookup.
                    	Glide.load(song.get("userimg"))
                		.placeholder(R.drawable.empty_profile_halo_large)
                		.into(holder.imguser);
                    }
                }

            }
        }

        return vi;
    }

    /**
     * Fades the panel in over 1500 ms while it slides in from one full width to its left over 500
     * ms; both animations start together on the panel.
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

    /**
     * True when at least one installed activity can handle the intent.
     */
    boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo = activity.getPackageManager()
                .queryIntentActivities(intent, 0);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }

    /**
     * A null intent does nothing. Otherwise the player starts for a result, or, when nothing can
     * handle the intent, the YouTube service-missing error dialog is shown.
     */
    void Checkplayer(Intent QuicIntent) {
        if (QuicIntent != null) {
            if (canResolveIntent(QuicIntent)) {

                activity.startActivityForResult(QuicIntent,
                        REQ_START_STANDALONE_PLAYER);
            } else {
                // Could not resolve the intent - must need to install or
                // update the YouTube API service.
                YouTubeInitializationResult
                        .SERVICE_MISSING
                        .getErrorDialog(activity, REQ_RESOLVE_SERVICE_MISSING)
                        .show();
            }
        }
    }

    /**
     * Draws an opaque rounded rectangle with a 12 px radius, then draws the source with SRC_IN so
     * its pixels are kept only inside that shape. The result is the same size, with transparent
     * corners.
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
     * Opens related videos for info's "Id" in the container frame. The mode is "LoadRelateds" when
     * type is "SearchChanel" or "LoadRelateds", and "LoadRelated" otherwise. Adding to the back
     * stack lets Back return here; fr must be set.
     */
    void addFragmentToStack(HashMap<String, String> info) {
        Fragment newFragment;
        String tex = "LoadRelated";
        if (type == "SearchChanel") {
            tex = "LoadRelateds";
        } else if (type == "LoadRelateds") {
            tex = "LoadRelateds";
        }
        newFragment = ListYoutubeSearch.newInstance(
                "http://gdata.youtube.com/feeds/api/videos/" + info.get("Id")
                        + "/related?", tex, info, fr, "Related Vedio", frame);
        FragmentTransaction ft = fr.beginTransaction();
        ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
                R.anim.fragment_slide_left_exit,
                R.anim.fragment_slide_right_enter,
                R.anim.fragment_slide_right_exit);
        ft.replace(frame, newFragment);
        ft.addToBackStack(null);
        // Start the animated transition.
        ft.commit();
    }

    private HashMap<String, String> prev;

    /**
     * Appends a State "First" row without notifying the list and keeps prev. Such a row has no
     * Type and is not an indicator, so getView draws it with the comment layout.
     */
    public void LoadView(HashMap<String, String> prev) {
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("State", "First");
        data.add(m);
        Loadview = true;
        this.prev = prev;
    }

    @Override
    public void onClick(View arg0) {
    }

    /**
     * Clears only the ImageLoaderComment cache; images loaded by Glide and Volley are not
     * affected.
     */
    public void onLowMemory() {
        imageLoader.clearCache();

    }

    int pos;
    private RequestQueue mVolleyQueue;
    /**
     * Weak keys let image views the list discards be collected without this map keeping them
     * alive.
     */
    private final WeakHashMap<ImageView, HashMap<String, String>> mImgRows = new WeakHashMap<ImageView, HashMap<String, String>>();
    private LayerDrawable ld;

    /**
     * The popup lists Browse channel (ID_PREV) first and Copy (ID_NEXT) second; actions are
     * matched by id, not by list order.
     */
    void CreateQuicAction() {
        ActionItem nextItem = new ActionItem(ID_NEXT, activity.getResources()
                .getString(R.string.Copy_Comment));

        ActionItem prevItem = new ActionItem(ID_PREV, activity.getResources()
                .getString(R.string.Browse_user_Channel));

        quickAction = new QuickAction(activity, QuickAction.VERTICAL);
        quickAction.addActionItem(prevItem);
        quickAction.addActionItem(nextItem);
        quickAction
                .setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
                    @Override
                    public void onItemClick(QuickAction source, int pos,
                            int actionId) {
                        ActionItem actionItem = quickAction.getActionItem(pos);
                        if (actionId == ID_NEXT) // Copy comment selected
                        {
                            // The row position stored on the tapped view by getView.
                            int position = (Integer) source.getData();
                            // Position 0 is the header, so copying is skipped for it.
                            if (position > 0) {
                                // API 11 and later use the content ClipboardManager with ClipData;
                                // older versions use the text ClipboardManager's setText.
                                if (Build.VERSION.SDK_INT >= 11) {
                                    ClipboardManager clipboard = (ClipboardManager) activity
                                            .getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText(
                                            "Comment", getItem(position).get(
                                                    "content"));
                                    clipboard.setPrimaryClip(clip);
                                } else {
                                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) activity
                                            .getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(getItem(position).get(
                                            "content"));
                                }
                                Toast.makeText(activity, "Comment Copied",
                                        Toast.LENGTH_SHORT).show();
                            }

                        } else if (actionId == ID_PREV) // Browse user channel selected
                        {

                            Intent i = new Intent(activity, ChannelInfo.class);
                            // Sends the tapped row's userId to ChannelInfo as the "IDU" extra.
                            i.putExtra("IDU", data.get(((Integer) source
                                    .getData())).get("userId"));
                            activity.startActivity(i);

                        }
                    }
                });

        quickAction
                .setOnDismissListener(new QuickAction.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
    }

    static final int ID_NEXT = 1;
    static final int ID_PREV = 2;

    /**
     * Only the last compiled pattern, the thumbnail one, is applied. Each match replaces map, so
     * the result holds the last thumbnail URL under "img", or is empty when nothing matched.
     */
    HashMap<String, String> GetInformationUser(String Id) {

        String patr;
        Pattern patterns;
        Matcher matcherr;
        String results = utls.DownloadPage("https://gdata.youtube.com/feeds/api/users/"
                + Id);
        patr = "<yt:userId>(.+?)<";
        patterns = Pattern.compile(patr);
        patr = "<media:thumbnail url='(.+?)'";
        patterns = Pattern.compile(patr);

        matcherr = patterns.matcher(results);
        // search for the pattern created above on source of web
        String resultString;
        HashMap<String, String> map = new HashMap<String, String>();

        while (matcherr.find()) {
            map = new HashMap<String, String>();

            resultString = matcherr.group(1).toString();

            map.put("img", resultString);
        }
        return map;

    }

    /**
     * The parameter named button holds the user id. The reply's first thumbnail URL is stored in
     * the row as userimg and loaded into img only if img is still bound to that row.
     */
    private void makeSampleHttpRequest(final ImageView img,
            final String button, final int position) {
        String URL = "https://gdata.youtube.com/feeds/api/users/" + button;
        final HashMap<String, String> row = data.get(position);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, utls.Url(URL),
                new Response.Listener<String>() {

                    public void onResponse(String response) {
                        String results = response;

                        String patr = "<yt:userId>(.+?)<";
                        Pattern patterns;
                        Matcher matcherr;
                        String resultString;
                        HashMap<String, String> map1 = new HashMap<String, String>();
                        patr = "<media:thumbnail url='(.+?)'";
                        patterns = Pattern.compile(patr);

                        matcherr = patterns.matcher(results);
                        // If nothing matches, group(1) throws IllegalStateException, which the
                        // catch below absorbs. The row then keeps no userimg, and because "sender"
                        // is already set, it is never requested again.
                        matcherr.find();
                        try {
                            String imgv = matcherr.group(1).toString();
                            row.put("userimg", imgv);

                            if (mImgRows.get(img) == row) {
                            Glide.load(matcherr.group(1).toString())
                            		.placeholder(R.drawable.person_image_empty)
                            		.into(img);
                            }

                        } catch (Exception e) {

                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        // Allows Volley to answer repeated lookups for the same user from its cache.
        stringRequest.setShouldCache(true);
        mVolleyQueue.add(stringRequest); // load image on holder when
                                                  // response from image ulr

    }

    /**
     * Downloads one activity's comments as JSON and appends one map per item to col, which it
     * returns. A missing key stops filling that item's map, but the partial map is still added.
     * Any other failure, such as an unparsable reply, returns col with what was appended so far.
     */
    ArrayList<HashMap<String, String>> GetCommentReply(String urlactv,
            final ArrayList<HashMap<String, String>> col) {
        try {
            String results = utls.DownloadPages("https://www.googleapis.com/plus/v1/activities/"
                    + urlactv
                    + "/comments?key="
                    + "YOUR_API_KEY");

            JSONObject jsonObj = null;
            JSONArray contacts = null;
            try {
                jsonObj = new JSONObject(results);

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            try {
                contacts = jsonObj.getJSONArray("items");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Calendar cal2 = Calendar.getInstance();
            try {
                jsonObj.getString("nextPageToken");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A null contacts array throws here, which the outer catch absorbs, so col is returned
            // unchanged.
            for (int i = 0; i < contacts.length(); i++) {
                JSONObject c = null;
                try {
                    c = contacts.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();

                }

                // Storing each json item in variable
                HashMap<String, String> map = new HashMap<String, String>();
                try {
                    try {
                        map.put("published",
                                utls.getTimeDiff(c.getString("published"),
                                        cal2.getTime()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        Log.d("errorr", e.toString());
                    }
                    map.put("title", "");
                    map.put("author",
                            c.getJSONObject("actor").getString("displayName"));
                    map.put("img",
                            c.getJSONObject("actor").getJSONObject("image")
                                    .getString("url"));

                    // userimg is filled from the same actor image as img, so getView loads these
                    // avatars with Glide and makes no Volley lookup.
                    map.put("userimg",
                            c.getJSONObject("actor").getJSONObject("image")
                                    .getString("url"));

                    // The comment id is stored under "UrlCommentReply".
                    map.put("UrlCommentReply", c.getString("id"));

                    map.put("userId",
                            c.getJSONObject("actor").getString("url"));
                    map.put("content",
                    		 c.getJSONObject("object").getString("content"));
                            

                } catch (JSONException e) {
                	
                }
                // Added even when some keys were not filled.
                col.add(map);
            }
            return col;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("errorr", e.toString());
            return col;
        }

    }

}
