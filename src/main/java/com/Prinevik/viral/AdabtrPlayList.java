/*
 * Feeds a list view with playlist rows built from string maps, plus an optional loading-indicator
 * row marked by "State" = "Show". The caller hands over the list, sets the fragment manager, then
 * appends pages through SetData and toggles the indicator with ShowIndecator. SetData(null) marks
 * loading complete, after which the indicator is no longer added. getView inflates the indicator
 * fresh each time and recycles playlist rows through a ViewHolder. Tapping a row's play icons
 * opens PopPlayerManegar for that row's "playlistId". addFragmentToStack swaps the frame container
 * for a related-videos list and pushes it on the back stack.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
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
import android.view.View.OnClickListener;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdabtrPlayList extends BaseAdapter implements OnClickListener {
	/**
	 * Set to true when the indicator row is added or drawn, and back to false when a recycled
	 * indicator view is discarded.
	 */
	boolean showin = false;
	/**
	 * Set only by SetData: true after a null page, false after any non-null page. While true,
	 * ShowIndecator(true) removes the marker instead of adding one.
	 */
	boolean LoadComplete = false;
	boolean Loadview = false;
	private String type;
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Scratch slot shared by getView and the click listeners, so it holds whichever row was bound
	 * or clicked last, not a fixed row.
	 */
	HashMap<String, String> song = new HashMap<String, String>();
	HashMap<String, String>  song1 = new HashMap<String, String>();
	RelativeLayout lastview = null;
	/**
	 * Static, so it is shared by all instances, and each constructor overwrites it with an
	 * inflater from its own activity.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoaderVolley imageLoader;
	/**
	 * Built once in the constructor with the height from utls.gethightInt and applied to every
	 * thumbnail, so all rows get the same image height.
	 */
	private RelativeLayout.LayoutParams parm;
	/**
	 * Decides the row layout: values above 6 select the black variant.
	 */
	private int r;
	private Typeface robotBold ;
	private FragmentManager fr;
	MenuItem refreshitem;
	/**
	 * Base text size in sp: summaries use it as is, titles use one less.
	 */
	private int font;
	int pos;
	/**
	 * Id of the container that addFragmentToStack replaces.
	 */
	private int frame;
	private HashMap<String, String>  prev;

	/**
	 * Removes from the caller's own list, since the adapter holds that list and not a copy.
	 */
	public void removeItem(int position) {
		data.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * The activity must be a FragmentActivity, or the cast for the image loader throws
	 * ClassCastException. The typeface, layout params, layout choice and font size are read once
	 * here and reused for every row.
	 */
	public AdabtrPlayList(Context con, Activity a,
			ArrayList<HashMap<String, String>> d, int f,String tp) {
		activity = a;
		data = d;
		type=tp;
		frame = f;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = ImageLoaderVolley.getImageLoader((FragmentActivity) a, a.getResources());
		robotBold = Typeface.createFromAsset(con.getAssets(), "Roboto-Bold.ttf");
		parm = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, utls.gethightInt(a));
		r=utls.getCrads(activity);
		font=utls.getFontInt(a);

	}

	public void SetfragmentManegar(FragmentManager f) {
		fr = f;
	}
	
	public void Setrefreshitem(MenuItem mi){
		refreshitem=mi;
		
	}

	/**
	 * No refresh is triggered, so the list view keeps its old rows until notifyDataSetChanged
	 * runs, for example through SetData.
	 */
	public void Clear() {
		data.clear();

	}
	
	
	/**
	 * A null page means loading has finished. Any non-null page, even an empty one, clears that
	 * flag and its maps are appended after the existing rows.
	 */
	public void SetData(List<HashMap<String, String>> data2) { 
		LoadComplete=true;
    	if(data2!=null){
    		LoadComplete=false;
    		for(HashMap<String,String> d : data2){
    			data.add(d);
    		}
    	}
		
    	notifyDataSetChanged();
   	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public HashMap<String, String> getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Showing the indicator appends a marker row at the end of the list. Hiding it removes the
	 * last row only when more than one row exists and the last row is the marker.
	 */
	public void ShowIndecator(boolean show) {
		// When loading is complete, a call with show true takes the else branch and removes a
		// trailing marker. Each accepted show call appends another marker, even when one is
		// already last.
		if (show && !LoadComplete) {
			HashMap<String,String> h = new HashMap<String,String>();
			h.put("State", "Show");
			data.add(h);
			showin = true;
			notifyDataSetChanged();
		} else {
			if (data.size() > 1 && "Show".equals(data.get(data.size() - 1).get("State"))) {
				data.remove(data.size() - 1);
				notifyDataSetChanged();
			}

		}

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi;
		song = data.get(position);
		// The comparison is by reference; it matches markers made by ShowIndecator because both
		// use the same string literal, which Java interns.
		if (song.get("State") == "Show") {
			vi = inflater.inflate(R.layout.ll, null);
			showin = true;
			// The String tag lets the check below tell an indicator view from a playlist row
			// holding a ViewHolder.
			vi.setTag("show");
			return vi;
		}

		// the loading indicator row can't be recycled as a playlist row
		if (convertView != null && convertView.getTag() instanceof String) {
			convertView = null;
			showin = false;
		}
		// Rows from LoadView, marked "State" = "First", have no special case and are drawn as
		// ordinary playlist rows.
		vi = convertView;

		ViewHolder viewholder = null;
		if (vi == null) {
			
			if(r>6){
				vi= inflater.inflate(R.layout.list_row_playlist_black, parent, false);
			}else{
				vi= inflater.inflate(R.layout.list_row_playlist, parent, false);
			}
			final TextView title;
			final TextView artist;
			final TextView duration;
			final TextView numviews;
			final TextView publish;
			final TextView likes;
			final ImageView cn;
			final ImageView pop;
			final ProgressBar pr;
			final ImageView image1;
			final ImageView imguser;

			title = (TextView) vi.findViewById(R.id.title);
			artist = (TextView) vi.findViewById(R.id.summry);
			duration = (TextView) vi.findViewById(R.id.numviews);
			numviews = (TextView) vi.findViewById(R.id.liketext);
			publish = (TextView) vi.findViewById(R.id.TextView02);
			likes = (TextView) vi.findViewById(R.id.TextView03);

			cn = (ImageView) vi.findViewById(R.id.Img_clic);
			pr = (ProgressBar) vi.findViewById(R.id.progressloding);
			image1 = (ImageView) vi.findViewById(R.id.list_image);
			imguser = (ImageView) vi.findViewById(R.id.thrd);
			pop=(ImageView)vi.findViewById(R.id.Img_clic_streem);
			// Views are looked up once per inflated row and kept on the tag, so recycled rows skip
			// findViewById.
			vi.setTag(new ViewHolder(imguser, image1, cn,pop, pr, title,duration, numviews, publish, likes, artist));
		}


		if (vi != null) {
			final Object tag = vi.getTag();
			if (tag instanceof ViewHolder) {
				viewholder = (ViewHolder) tag;
			}
		}
		if (viewholder != null) {

			if (viewholder.imageHolder != null) {
				viewholder.imageHolder.setLayoutParams(parm);

				Glide.load(song.get("img")).placeholder(R.drawable.rect_dark).into(viewholder.imageHolder, 1);
			}

			if (viewholder.pop != null) {

				// The tag holds this binding's position, so a recycled view's listener reads the
				// row it currently shows at click time.
				viewholder.pop.setTag(position);
			
				if(utls.getbut(activity)){
					viewholder.pop.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View a) {
							song = data.get((Integer) a.getTag());
							// User playlists open without a token, and every other type passes
							// utls.Acctoken. Element 0 of the resolution array is cast to String
							// and element 1 to int.
							if(type.equals("playlistsUser")){
								new PopPlayerManegar(activity, song.get("playlistId"), null,
									(String) utls.getResluotion(activity)[0],
									(int) utls.getResluotion(activity)[1], true);
							}else{
								new PopPlayerManegar(activity, song.get("playlistId"), utls.Acctoken,
										(String) utls.getResluotion(activity)[0],
										(int) utls.getResluotion(activity)[1], true);
								
							}
							
						}
					});
				}

			}
			if (viewholder.title != null) {
				viewholder.title.setTypeface(robotBold);
				viewholder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, font-1);
				viewholder.title.setText(Html.fromHtml("<strong>"
						+ song.get("title") + "</strong>"),
						TextView.BufferType.SPANNABLE);
			}
			if (viewholder.artist != null) {
				viewholder.artist.setTypeface(robotBold);
				viewholder.artist.setTextSize(TypedValue.COMPLEX_UNIT_SP, font);
				viewholder.artist.setText(Html.fromHtml("<strong>"
						+ song.get("summary") + "</strong>"),
						TextView.BufferType.SPANNABLE);
			}
			if (viewholder.duration != null) {
				viewholder.duration.setTypeface(robotBold);
				// This field and numviews below both show the "videoCount" value.
				viewholder.duration.setText(Html.fromHtml("<strong>"
						+ song.get("videoCount") + " videos" + "</strong>"),
						TextView.BufferType.SPANNABLE);
			}
			if (viewholder.numviews != null) {
				viewholder.numviews.setTypeface(robotBold);

				viewholder.numviews.setText(song.get("videoCount") + " videos");
			}
			if (viewholder.publish != null) {
				viewholder.publish.setText("UPLOADED    "+song.get("published"));
			}
			if (viewholder.likes != null) {
				viewholder.likes.setTypeface(robotBold);

				// Missing counts show as "null", since string concatenation prints null values
				// that way.
				viewholder.likes.setText(" "+song.get("numLikes") + " likes - "
						+ song.get("numDislikes") + " dislikes");
			}

			if (viewholder.likes != null) {
				viewholder.cn.setTag(position);

			}
			// Like ratio as a percentage: 90 likes and 10 dislikes give 90. A missing or empty value
			// counts as 0. When both counts are 0, the float result 0/0 is NaN, which casts to 0. Any
			// other non-numeric text makes parseInt throw NumberFormatException.
			if (viewholder.pr != null) {
				int like = 0;
				int dlike = 0;
				if (song.get("numLikes") != null && !song.get("numLikes").equals("")) {
					like = Integer.parseInt(song.get("numLikes"));
				}
				if (song.get("numDislikes") != null && !song.get("numDislikes").equals("")) {
					dlike = Integer.parseInt(song.get("numDislikes"));
				}
				viewholder.pr.setMax(100);
				viewholder.pr
						.setProgress((int) (((float) like / (float) (like + dlike)) * 100));
			}
			if (viewholder.cn != null) {

				// Same position-in-tag scheme as the other icon, but this listener is always
				// attached, whatever utls.getbut returns.
				viewholder.cn.setTag(position);
				viewholder.cn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View a) {
						song = data.get((Integer) a.getTag());
						
						if(type.equals("playlistsUser")){
							new PopPlayerManegar(activity, song.get("playlistId"), null,
								(String) utls.getResluotion(activity)[0],
								(int) utls.getResluotion(activity)[1], true);
						}else{
							new PopPlayerManegar(activity, song.get("playlistId"), utls.Acctoken,
									(String) utls.getResluotion(activity)[0],
									(int) utls.getResluotion(activity)[1], true);
							
						}
					
					}
				});
			}



		}

		return vi;
	}

	public static class ViewHolder {

		public final ImageView imguser;
		public final ImageView imageHolder;
		public final ImageView cn;
		public final ImageView pop;
		public final ProgressBar pr;
		public final TextView title;
		public final TextView duration;
		public final TextView numviews;
		public final TextView publish;
		public final TextView likes;

		public final TextView artist;

		public ViewHolder(ImageView _imguser, ImageView _imageHolder,
				ImageView _cn,ImageView _pop, ProgressBar _pr, TextView _title,
				TextView _duration, TextView _numviews, TextView _publish,
				TextView _likes, TextView _artist) {
			imguser = _imguser;
			imageHolder = _imageHolder;
			cn = _cn;
			pop=_pop;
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
	 * The panel fades in over 1.5 s while it slides in over 0.5 s from one own width to the left.
	 * Both run together, and true makes them share one interpolator.
	 */
	public static void setLayoutAnim_slidedownfromtop(View panel, Context ctx) {

		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(1500);
		set.addAnimation(animation);

		animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(500);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.25f);
		panel.startAnimation(set);

	}

	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;

	

	/**
	 * True when at least one installed activity can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = activity.getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	/**
	 * A 12-pixel rounded rectangle is painted first. SRC_IN then draws the bitmap only where that
	 * shape has pixels, so the corners stay transparent. The output has the same size as the input
	 * and uses ARGB_8888.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Config.ARGB_8888);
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

		paint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Types are compared by reference. A "SearchChanel" or "LoadRelateds" adapter passes the mode
	 * "LoadRelateds", and any other passes "LoadRelated". The feed URL is built from the row's
	 * "Id".
	 */
	void addFragmentToStack(HashMap<String, String> pos1) {
		String tex=null;
		if(type=="SearchChanel"||type=="LoadRelateds"){
			tex="LoadRelateds";
		}else{
			tex="LoadRelated";
		}
		
		final Fragment newFragment = ListYoutubeSearch.newInstance(
				"http://gdata.youtube.com/feeds/api/videos/"
						+ pos1.get("Id") + "/related?",tex,pos1, fr,
				"Related Vedio", frame);

		// Needs SetfragmentManegar to have been called, since fr is otherwise null. Adding to the
		// back stack lets Back restore the previous list with the reverse slide animation.
		final FragmentTransaction ft = fr.beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit,
				R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit);
		ft.replace(frame, newFragment);
		ft.addToBackStack(null);
		ft.commit();
	}
	
	/**
	 * The "First" marker row is appended without notifyDataSetChanged. The given map is only
	 * stored in prev.
	 */
	public void LoadView(HashMap<String, String> d) {

		final HashMap<String, String> h = new HashMap<String, String>();
		h.put("State", "First");
		data.add(h);
		Loadview = true;
		prev=d;
		

	}
	
	/**
	 * Returns the live list, so changes made by the caller show after the next
	 * notifyDataSetChanged.
	 */
	public ArrayList<HashMap<String, String>> getdata() {
		return data;
	}
	
	
	
	@Override
	public void onClick(View arg0) {
	
	}

	public void onLowMemory() {
		
	}

}
