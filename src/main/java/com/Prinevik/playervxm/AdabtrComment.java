/*
 * List adapter over string maps. Each map renders as a comment row (title, duration, and an image
 * loaded through ImageLoaderEx), except a map whose "State" is the "Show" literal added by
 * ShowIndecator, which renders as a loading row. Callers append pages with SetData and toggle the
 * trailing loading row with ShowIndecator. The adapter keeps the list passed to the constructor,
 * so Clear also empties the caller's list.
 */
package com.Prinevik.playervxm;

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
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdabtrComment extends BaseAdapter implements View.OnClickListener {
	boolean showin = false;
	private FragmentManager fr;
	/**
	 * SetData sets this to true only after it receives a null page. While it is true,
	 * ShowIndecator will not add an indicator row.
	 */
	boolean LoadComplete = false;
	boolean Loadview = false;

	public  com.Prinevik.viral.ImageLoaderEx imageLoader;
	HashMap<String, String> song = new HashMap<String, String>();
	HashMap<String, String> song1 = new HashMap<String, String>();
	RelativeLayout lastview = null;

	private Context activity;
	private String type;
	private int frame;

	private ArrayList<HashMap<String, String>> data;
	/**
	 * The inflater is static, so each new adapter replaces the inflater that every instance uses.
	 */
	private static LayoutInflater inflater = null;
	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;

	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = activity.getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	/**
	 * The first context is not stored. The context a serves the inflater, the package manager and
	 * the image loader's application context.
	 */
	public AdabtrComment(Context con, Context a,
			ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new com.Prinevik.viral.ImageLoaderEx(activity.getApplicationContext());

	}

	public void SetfragmentManegar(FragmentManager r) {
		fr = r;

	}

	public void Clear() {
		data.clear();

	}

	/**
	 * A null list means there are no more pages, so LoadComplete becomes true. A non-null list,
	 * even an empty one, resets LoadComplete to false and appends its maps in order.
	 */
	public void SetData(List<HashMap<String, String>> it) {
		LoadComplete = true;
		if (it != null) {
			LoadComplete = false;
			for (HashMap<String, String> h : it) {
				data.add(h);
			}

		}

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
	 * Adds an indicator row at the end, or removes the last row when it is the indicator.
	 */
	public void ShowIndecator(boolean show) {
		// When show is true and LoadComplete is true, nothing happens, so no indicator row follows
		// the last page.
		if (show && LoadComplete == false) {
			HashMap<String, String> h = new HashMap<String, String>();
			h.put("State", "Show");
			data.add(h);
			showin = true;
			this.notifyDataSetChanged();
		}
		else if (!show)
		{
			// Removal needs more than one row, so an indicator that is the only row stays. The
			// State check keeps a real comment row from being removed.
			if(data.size()>1 && "Show".equals(data.get(data.size() - 1).get("State"))){
			data.remove(data.size() - 1);
			this.notifyDataSetChanged();
		}
		}
	}

	int pos;

	/**
	 * A new row view is inflated on every call, whatever convertView holds. After the call, song
	 * and pos hold the last position rendered.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		
			song = data.get(position);
		
		if (convertView == null)
			vi = inflater.inflate(R.layout.list_row_comments, parent, false);
		// the loading indicator row has its own layout
		if (song.get("State") == "Show")
			vi = inflater.inflate(R.layout.ll, null);
		else {
			showin=true;
			vi = inflater.inflate(R.layout.list_row_comments, parent, false);
			showin = false;

			ImageView cn = (ImageView) vi.findViewById(R.id.Img_clic);
			
			TextView title = (TextView) vi.findViewById(R.id.title);
			title.setText(song.get("title"));
			
				pos=position;
			
			TextView duration = (TextView) vi.findViewById(R.id.time);
			duration.setText(song.get("duration"));

			imageLoader.DisplayImage(song.get("img"), cn);

			
			
			
		}
		return vi;
	}

	/**
	 * Plays a fade-in over 1500 ms together with a 500 ms slide into place from one view-width to
	 * the left, measured relative to the view itself.
	 */
	public static void setLayoutAnim_slidedownfromtop(View panel,
			Context context) {
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(1500);
		set.addAnimation(animation);
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(500);
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.25f);
		panel.startAnimation(set);
	}

	public void onClick(View v) {
	}

	/**
	 * Draws an opaque rounded rectangle with 12 px corners on a transparent ARGB_8888 bitmap of
	 * the same size. It then draws the source with SRC_IN, so only pixels inside the rectangle
	 * keep the image. The input bitmap is not changed.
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
	 * Appends a row whose State is "First" and keeps p in prev. getView renders this row with the
	 * comment layout, since only "Show" gets the loading layout.
	 */
	public void LoadView(HashMap<String, String> p) {

		
		HashMap<String, String> h = new HashMap<String, String>();
		h.put("State", "First");
		data.add(h);
		Loadview = true;
		prev = p;

	}
	private  HashMap<String, String> prev;

	public void onLowMemory() {
		imageLoader.clearCache();
	}
}
