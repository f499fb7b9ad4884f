/*
 * Adapts a list of video rows, each a string map, into an info panel with title, counts, a like
 * ratio bar, channel stats and like, dislike and subscribe buttons. The caller's list is shared;
 * SetData, ShowIndecator and LoadView append to it, and getView reads it by position. Missing
 * channel details are fetched on an Operation thread, written back into the row map and then drawn
 * on the UI thread. Subscribe and unsubscribe run on an Operationsubb thread, which learns the new
 * subscription id through OnFinshWork. Channel clicks open either a ChannelInfo activity or, once
 * Setconnection has been called, a ChannelInfofragment.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.content.Context;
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
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeInitializationResult;

import java.net.URLDecoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.londatiga.android.QuickAction;

public class Adabtrinfo extends BaseAdapter implements View.OnClickListener, utls.ActivityListen {

	private static LayoutInflater inflater = null;
	/**
	 * Row maps keyed by strings such as "title", "viewCount", "numLikes", "channelId" and
	 * "idsubcribe"; a row whose "State" is "Show" or "First" is a marker row.
	 */
	private ArrayList<HashMap<String, String>> data;
	AsyncImageLoader asyncImageLoader;

	private Typeface robotBold;
	public ImageLoadervedio imageLoader;
	private Drawable d2,d3;
	private channelsDatabase databaseBook;
	boolean showin = false;
	boolean LoadComplete = false;
	boolean Loadview = false;
	 /**
	  * Holds the row most recently bound by getView; it is reassigned on every call.
	  */
	 HashMap<String, String> song = new HashMap<String, String>();
	  HashMap<String, String> song1 = new HashMap<String, String>();
	  RelativeLayout lastview = null;

	private static final int REQ_START_STANDALONE_PLAYER = 1;

	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
	private Activity activity;
	private QuickAction quickAction;
	private static final int ID_wach = 1;
	private static final int ID_fav = 2;
	private static final int ID_offline = 3;
	private static final int ID_playfl = 4;
	private static final int ID_play = 5;
	private static final int ID_OK = 6;
	private static final int ID_share=7;
	private boolean loadOk;
	private FragmentManager fr;
	private int frame;
	/**
	 * These text fields point at the views of the last row bound by getView, so mHandler updates
	 * whichever row was bound last.
	 */
	private TextView liketext,numvideo;
	private ImageView imgc;
	private TextView numsbcribe;
	private ImageView imguser;
	private Typeface robotreg;
	private connection con;
	private TextView disliketext;
	private String type;
	MenuItem refreshitem;
	private HashMap<String, String> prev;
	private TextView numviews;
	private AdabterCashing.AdabterCashingListen lt;

	/**
	 * Keeps the json list by reference, so later adds and clears also change the caller's list.
	 */
	public Adabtrinfo(Context Application_Context, Activity _activit,
			ArrayList<HashMap<String, String>> json, int frame, String type,AdabterCashing.AdabterCashingListen lt

	) {
		this.lt=lt;
		activity = _activit;
		data = json;
		this.type = type;
		this.frame = frame;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		 // SRC_IN keeps only the icon's alpha shape and fills it with the info font color, so both
		 // icons follow the current font color.
		 d2 = activity.getResources().getDrawable(
					R.drawable.dislikenewstyle);
		 d2.setColorFilter(utls.getColorFontInfo(activity),PorterDuff.Mode.SRC_IN);
		 d3 = activity.getResources().getDrawable(
					R.drawable.likenewstyle);
		 d3.setColorFilter(utls.getColorFontInfo(activity),PorterDuff.Mode.SRC_IN);
		
		robotBold = Typeface.createFromAsset(Application_Context.getAssets(),
				"Roboto-Bold.ttf");
		robotreg = Typeface.createFromAsset(Application_Context.getAssets(),
				"Roboto-Regular.ttf");

		databaseBook = new channelsDatabase(activity);
		databaselogin = new LoginDatabase(activity);
	
		

	}

	void CreateAds(RelativeLayout lay) {
	}

	

	public void showShareItemList2(String idv) {

		/* here we create a new Action Sending Intent */
		Intent sendIntent = new Intent();
		/* we set the intent action to SEND */
	
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		/* the shared text is the YouTube watch URL of the video */
		sendIntent.putExtra(Intent.EXTRA_TEXT,
				"https://www.youtube.com/watch?v=" + idv);
		/* Spawning up a new intent to let the user chose how to Share the URL */
		activity.startActivity(Intent.createChooser(sendIntent,
				activity.getResources().getString(R.string.app_name)));
	}

	public void SetfragmentManegar(FragmentManager fr) {
		this.fr = fr;
	}

	public void Setrefreshitem(MenuItem refreshitem) {
		this.refreshitem = refreshitem;
	}

	/**
	 * Empties the shared list, which is the caller's list as well.
	 */
	public void Clear() {

		data.clear();

	}

	/**
	 * A null argument marks the end of loading: LoadComplete stays true, so ShowIndecator no
	 * longer adds the loading row. A non-null list resets LoadComplete and appends its rows.
	 */
	public void SetData(List<HashMap<String, String>> data2) {
		
		LoadComplete = true;
		if (data2 != null) {

			LoadComplete = false;
			for (HashMap<String, String> d : data2) {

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
	 * Appends a marker row whose "State" is "Show" while loading is incomplete. Otherwise it
	 * removes the last row, but only when it is that marker and at least one other row stays.
	 */
	public void ShowIndecator(boolean showin) {

		if (showin && !LoadComplete) {

			HashMap<String, String> h = new HashMap<String, String>();
			h.put("State", "Show");
			data.add(h);
			this.showin = true;
			notifyDataSetChanged();
		} else {
			if (data.size() > 1
					&& "Show".equals(data.get(data.size() - 1).get("State"))) {
				data.remove(data.size() - 1);
				notifyDataSetChanged();
			}
		}
	}
	
	
	
	
	/**
	 * A new row view is inflated on every call and convertView is not reused. Marker rows get the
	 * loading layout, and every other row is filled from its map.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi = null;
		
		song = data.get(position);
		// The marker value here and in ShowIndecator are the same string literal, so the row added
		// there matches this test.
		if (song.get("State") == "Show") {

			vi = inflater.inflate(R.layout.ll, null);
		} else {

			vi = inflater.inflate(R.layout.vedio_info, parent, false);

			final TextView title = (TextView) vi.findViewById(R.id.title);

			numviews = (TextView) vi.findViewById(R.id.numviews);

			numvideo = (TextView) vi.findViewById(R.id.numvideo);

			liketext = (TextView) vi.findViewById(R.id.liketext);

			TextView disliketextn = (TextView) vi
					.findViewById(R.id.disliketextn);
			disliketext = (TextView) vi.findViewById(R.id.TextView02);

			RelativeLayout lay = (RelativeLayout) vi
					.findViewById(R.id.relativeLayout2);
			CreateAds(lay);

			TextView summry = (TextView) vi.findViewById(R.id.summry);
			numsbcribe = (TextView) vi.findViewById(R.id.numsbcribe);

			ImageButton Img_clic = (ImageButton) vi.findViewById(R.id.Img_clic);

			subcribbtn = (Button) vi.findViewById(R.id.subcribbtn);
			ImageButton dislike = (ImageButton) vi.findViewById(R.id.like);
			View list_image33 = vi.findViewById(R.id.list_image33);
			imguser = (ImageView) vi.findViewById(R.id.imguser);

			TextView artist = (TextView) vi.findViewById(R.id.artist);

			final ProgressBar progressloding = (ProgressBar) vi
					.findViewById(R.id.progressloding);

			ImageButton like = (ImageButton) vi
					.findViewById(R.id.dislike);

			utls.getCrads(activity);
			vi.setBackgroundResource(R.color.trans);
			final View image = vi.findViewById(R.id.list_image3);
			if (image != null) {
				int os = Build.VERSION.SDK_INT;
			}

			final ProgressBar Progress = (ProgressBar) vi
					.findViewById(R.id.Progress);
			
			list_image33.setOnClickListener(this);
			

			// A row with no "idsubcribe" shows the subscribe action; a row with one shows the
			// subscribed check in blue.
			if (song.get("idsubcribe") == null) {
				subcribbtn.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_menu_btn_add, 0, 0, 0);
				subcribbtn.setText(activity.getResources().getString(
						R.string.subscribe));
			} else {
				subcribbtn.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.check_alt_32, 0, 0, 0);
				subcribbtn.setTextColor(Color.BLUE);
				subcribbtn.setText(activity.getResources().getString(
						R.string.subscribed));
			}
			// The position is stored as the tag so the listener can find the row again; the click
			// chooses "S" or "UnS" by the row's current "idsubcribe", not by the label.
			subcribbtn.setTag(position);
			subcribbtn
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Operationsubb op = new Operationsubb(
									(Integer) arg0
											.getTag(),
									progressloding, (Button) arg0);
							if (data.get((Integer) arg0.getTag()).get("idsubcribe") == null)
								op.execute("S");
							else
								op.execute("UnS");
						}
					});
			pos = position;

			pos = position;

			like.setTag(pos);
			dislike.setTag(pos);
			// The view named like, found under R.id.dislike, gets the like icon and sends "Like";
			// both buttons need a logged-in state, and otherwise CheckLoginClass runs the login
			// check.
			like.setImageDrawable(d3);
			like.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (databaselogin.getState().equals("Login")) {
						new Quickopration(activity, true, "Like", data.get(
								(Integer) v.getTag()).get("IdVedio"),mHandler);

					} else {
						CheckLoginClass c = new CheckLoginClass(activity);
						c.CheckLogin();
					}

				}
			});
			
			
			dislike.setImageDrawable(d2);

			dislike
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							if (databaselogin.getState().equals("Login")) {
								new Quickopration(
										activity,
										true,
										"UnLike",
										data
												.get((Integer) v.getTag())
												.get("IdVedio"),mHandler);

							} else {
								CheckLoginClass c = new CheckLoginClass(
										activity);
								c.CheckLogin();
							}

						}
					});

			String t;
			// Titles are URL-decoded; if decoding throws, the raw title is shown instead.
			try {

				t = URLDecoder.decode(song.get("title"));
			} catch (Exception e) {

				t = song.get("title");
			}
			if (title != null) {
				title.setText(t);
				
				title.setTextColor(utls.getColorFontInfo(activity))	;
				title.setTypeface(robotBold);
				
			}
			if (artist != null) {
				
				artist.setTextColor(utls.getColorFontInfo(activity))	;
				artist.setText(song.get("author"));
				artist.setTypeface(robotBold);
			}
			if (numviews != null) {
				numviews.setTypeface(robotBold);
				// Formats with US grouping, so a viewCount of 1234567 shows as "1,234,567 Views".
				numviews.setText(NumberFormat.getNumberInstance(Locale.US)
						.format(Integer.valueOf(song.get("viewCount")))
						+ " " + "Views");

				numviews.setTextColor(utls.getColorFontInfo(activity))	;
			}

			if (disliketext != null) {
				disliketext.setTypeface(robotBold);
				disliketext.setTextColor(utls.getColorFontInfo(activity))	;
				disliketext.setText("Uploaded    " + song.get("published"));
			}
			if (liketext != null) {
				// Shows the raw like count first; the try below replaces it with the combined text
				// only when both counts parse.
				liketext.setText(song.get("numLikes"));
			}
			if (summry != null) {
				summry.setTypeface(robotreg);
				summry.setText(song.get("description"));
				summry.setTextColor(utls.getColorFontInfo(activity))	;
			}
			if (liketext != null){
				liketext.setTypeface(robotBold);
				liketext.setTextColor(utls.getColorFontInfo(activity))	;
			}
				
			try {
				// With numLikes 1200 and numDislikes 30 the text becomes " 1,200 likes  - 30
				// dislikes".
				liketext.setText(" "
						+ NumberFormat.getNumberInstance(Locale.US).format(
								Integer.valueOf(song.get("numLikes")))
						+ " likes  - "
						+ NumberFormat.getNumberInstance(Locale.US).format(
								Integer.valueOf(song.get("numDislikes")))
						+ " dislikes");
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			int likee = 0;
			int dlike = 0;

			// Empty counts are treated as 0.
			if (!song.get("numLikes").equals(""))
				likee = Integer.parseInt(song.get("numLikes"));

			if (!song.get("numDislikes").equals(""))
				dlike = Integer.parseInt(song.get("numDislikes"));
			Progress.setMax(100);
			// The bar shows the like share in percent: 90 likes and 10 dislikes give 0.9 × 100 =
			// 90. With both at 0, the float division gives NaN, which the int cast turns into 0.
			Progress
					.setProgress((int) (((float) likee / (dlike + likee)) * 100));
			// Without a cached "userimg", channel details are fetched in the background; Operation
			// writes them into this row's map, so later binds take the else branch.
			if (song.get("userimg") == null) {
				new Operation(imguser, numvideo, numsbcribe,
						song.get("userId"), pos);
			} else {
				Glide.load(song.get("userimg")).into(imguser,1);
				
				
				
				try {
					numsbcribe.setText(NumberFormat.getNumberInstance(
							Locale.US).format(
							Long.valueOf(song.get("subscriberCount")))
							+ " subscribers " + "");
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				

				try {
					numvideo.setText(NumberFormat.getNumberInstance(Locale.US)
							.format(Long.valueOf(song.get("uploads")))
							+ " Videos ");
					numvideo.setTextColor(utls.getColorFontInfo(activity))	;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			
		}

		return vi;
	}

	
	/**
	 * A plain Thread that mimics a background task: run calls doInBackground and then
	 * onPostExecute, both on the worker thread.
	 */
	private class Operation extends Thread {

		private ImageView img;
		private TextView txt;
		private TextView numsbcribe;
		private String uri;
		private int postion;

		Operation(ImageView img, TextView txt, TextView numsbcribe, String uri,
				int postion) {
			this.img = img;
			this.postion = postion;
			// The thread is started here, before txt and numsbcribe are assigned.
			execute(uri);
			this.txt = txt;

			this.numsbcribe = numsbcribe;

		}

		private void execute(String uri) {
			this.uri = uri;
			start();
		}

		HashMap<String, String> doInBackground(String... params) {

			return GetInformationUser(params[0]);
		}

		/**
		 * The row map is updated on the worker thread; only the view updates are posted to the UI
		 * thread. If the lookup found nothing, the values stored are null.
		 */
		void onPostExecute(final HashMap<String, String> result) {
			data.get(postion).put("userimg", result.get("img"));
			data.get(postion).put("subscriberCount",
					result.get("subscriberCount"));
			data.get(postion).put("totalUploadViews",
					result.get("totalUploadViews"));
			data.get(postion).put("uploads", result.get("uploads"));

			activity.runOnUiThread(new Runnable() {

				public void run() {
					// If Glide throws, imageLoader is tried instead, and any failure there is
					// ignored.
					try {
						Glide
					.load(result.get("img")).into(img);
						
					} catch (Exception e) {
						try {
							imageLoader.DisplayImage(result.get("img"), img);
						} catch (Exception EX) {
						}
					}
					try {
						numsbcribe.setText(NumberFormat.getNumberInstance(
								Locale.US).format(
								Long.valueOf(data.get(postion).get(
										"subscriberCount")))
								+ " subscribers " + "");
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					try {
						txt.setText(NumberFormat.getNumberInstance(Locale.US)
								.format(Long.valueOf(data.get(postion).get(
										"uploads")))
								+ " Videos ");
					} catch (Exception ex) {
						ex.printStackTrace();
					}

				}
			});

		}

		@Override
		public void run() {

			onPostExecute(doInBackground(uri));
		}
	}

	private Button subcribbtn;
	public boolean check;
	int pos;

	/**
	 * Sets loadOk and asks the list to redraw.
	 */
	public void LoadUser() {
		loadOk = true;
		notifyDataSetChanged();
	}

	/**
	 * Plays a fade-in over 1500 ms and a slide in from one view width to the left over 500 ms at
	 * the same time, since the set shares its interpolator.
	 */
	public static void setLayoutAnim_slidedownfromtop(View panel,
			Context context) {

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
	 * True only when at least one activity can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {

		List<ResolveInfo> resolveInfo = activity.getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	/**
	 * Starts the player for a result with request code 1 when some app can handle the intent;
	 * otherwise it shows the YouTube service-missing dialog with request code 2. A null intent
	 * does nothing.
	 */
	void Checkplayer(Intent intent) {

		if (intent != null) {
			if (canResolveIntent(intent)) {
				activity.startActivityForResult(intent,
						REQ_START_STANDALONE_PLAYER);
			} else {
				// If the YouTube app is not available, show the service-missing dialog
				YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(
						activity, REQ_RESOLVE_SERVICE_MISSING).show();
			}
		}
	}

	private LoginDatabase databaselogin;

	/**
	 * Returns a new ARGB_8888 bitmap of the same size with corners rounded by 12 px; the source
	 * bitmap is left unchanged.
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
		// The opaque gray rounded rectangle acts only as a mask.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		// SRC_IN keeps the bitmap's pixels only where the mask was drawn, so the corners stay
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Opens the related-videos list for the row's "Id" in the frame container and puts it on the
	 * back stack.
	 */
	void addFragmentToStack(HashMap<String, String> pos1) {
		String tex;
		// type is compared by reference with the literals, so only the same interned strings
		// choose "LoadRelateds"; any other value gives "LoadRelated".
		if (type == "SearchChanel"||type=="LoadRelateds")
			tex = "LoadRelateds";
		else
			tex = "LoadRelated";

		Fragment newFragment = ListYoutubeSearch.newInstance(
				"http://gdata.youtube.com/feeds/api/videos/" + pos1.get("Id")
						+ "/related?", tex,

				pos1, fr, "Related Vedio", frame);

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
	 * Appends a "First" marker row and remembers the given row in prev; it does not call
	 * notifyDataSetChanged.
	 */
	public void LoadView(HashMap<String, String> pos1) {
		
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("State", "First");
		data.add(map);
		Loadview=true;
		this.prev=pos1;
	}

	

	private String datas;

	/**
	 * Both paths use row 0's channel, not the clicked row. Without a connection it starts the
	 * ChannelInfo activity; with one it swaps R.id.Frame to the channel fragment under back-stack
	 * name "new" and then calls con.onInfo().
	 */
	@Override
	public void onClick(View v) {
		
		
		if (con == null) {
			Intent mark_screen = new Intent(activity, ChannelInfo.class);
			mark_screen.putExtra("IDU", data.get(0).get("channelId"));

			activity.startActivity(mark_screen);
		} else {
			int postion=0;
			ChannelInfofragment newFragmentch = null;
		
			newFragmentch = ChannelInfofragment.newInstance(null, null, null,
					data.get(postion).get("author"),
					data.get(postion).get("userimg"), null, data.get(postion).get("channelId"), null,con);
			

			FragmentTransaction ft = ((ActionBarActivity) activity).getSupportFragmentManager()
					.beginTransaction();

			ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
					R.anim.fragment_slide_left_exit,
					R.anim.fragment_slide_right_enter,
					R.anim.fragment_slide_right_exit);

			ft.replace(R.id.Frame, newFragmentch, "info");

			ft.addToBackStack("new");
			ft.commit();
			
			if (con!=null) {
				con.onInfo();
			}
			
			
		}
		
	}

	

	public void Setconnection(connection con2) {
		con=con2;

	}

	/**
	 * Downloads the user feed and pulls out the thumbnail URL, subscriber count, total upload
	 * views and upload count with regexes.
	 */
	HashMap<String, String> GetInformationUser(String Id) { // Download page from
															// Youtube with special
															// url
		HashMap<String, String> map;
		
		String Html = utls
				.DownloadPage("https://gdata.youtube.com/feeds/api/users/" + Id);
		Pattern userId, age;

		userId = Pattern.compile("<yt:userId>(.+?)<");
		age = Pattern.compile("<media:thumbnail url='(.+?)'");

		Matcher mat6 = age.matcher(Html),

		subscriberCount = Pattern.compile("subscriberCount='(.+?)'").matcher(
				Html), totalUploadViews = Pattern.compile(
				"totalUploadViews='(.+?)'").matcher(Html), uploads = Pattern
				.compile("uploads' countHint='(.+?)'").matcher(Html);
		
		map=new HashMap<String, String>();
		// Run through html content
		while (mat6.find() && subscriberCount.find() && totalUploadViews.find()
				&& uploads.find()

		) {
			map = new HashMap<String, String>();

		
			map.put("img", mat6.group(1).toString());

			map.put("subscriberCount", subscriberCount.group(1).toString());
			map.put("totalUploadViews", totalUploadViews.group(1).toString());
			map.put("uploads", uploads.group(1).toString());
		}
		

		return map;
	}
	
	
	/**
	 * Messages 11 and 12 add one to the number shown in disliketext or liketext. If that text is
	 * not a bare integer, the parse throws, the exception is ignored and the text stays the same.
	 */
	private final Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 11:
				try {
					disliketext.setText((Integer.parseInt((String) disliketext.getText()) + 1)
							+ "");
					
				} catch (Exception ex) {
				}
				break;
			case 12:

				try {
					liketext.setText((Integer.parseInt((String) liketext.getText()) + 1)
							+ "");
					
					
				} catch (Exception ex) {
				}
				break;
			default:
				break;
			}
		}
	};
	public boolean Subcriber=false;
	/**
	 * Runs a subscribe or unsubscribe request off the UI thread and then updates the row and the
	 * button.
	 */
	private class Operationsubb extends Thread {

		private ProgressBar loading;
		private String string;
		private int postion;
		private Button b;

		Operationsubb(int postion2, ProgressBar loading, Button b) {

			postion = postion2;
			this.loading = loading;
			this.b = b;
		}

		/**
		 * Shows the spinner and hides the button before the thread starts, so the request cannot
		 * be sent twice from the same button.
		 */
		public void execute(String string) {
			this.string = string;
			loading.setVisibility(View.VISIBLE);
			b.setVisibility(View.INVISIBLE);
			start();
		}

		public void run() {
			onPostExecute(doInBackground(string));
		}

		/**
		 * "S" subscribes by the row's "channelId"; any other value unsubscribes by its
		 * "idsubcribe". This adapter is passed as the listener, so the new id arrives in
		 * OnFinshWork.
		 */
		Boolean doInBackground(String... params) {
			if (params[0].equals("S")) {
				return utls.SubcribeChannelUser(
						activity,
						"",
						"",
						data.get(postion).get("channelId"), Adabtrinfo.this);
			} else {
				return utls.DeleteSubcribeChannel(activity,
						"", "", data.get(postion).get("idsubcribe"),Adabtrinfo.this);
			}
		}

		@SuppressWarnings("deprecation")
		void onPostExecute(final Boolean msg) {
			// After a subscribe succeeds, the id from OnFinshWork, if any, goes into "userIdUns"
			// and "idsubcribe", and the redraw shows the subscribed state. After an unsubscribe
			// succeeds, "idsubcribe" is cleared, so the next bind shows the subscribe action.
			if (msg) {

				if (string.equals("S")) {
					check = true;
				
					Subcriber = true;
					if (datas != null) {
						data.get(postion).put("userIdUns", datas);
						data.get(postion).put("idsubcribe", datas);
					}
				
					activity.runOnUiThread(new Runnable() {

						public void run() {
							loading.setVisibility(View.GONE);
							b.setVisibility(View.VISIBLE);
							notifyDataSetChanged();
						}
					});

				} else {
					check = false;
					Subcriber = false;
					activity.runOnUiThread(new Runnable() {

						public void run() {

							b.setBackgroundResource(R.drawable.ic_menu_btn_add);
							b.requestLayout();
							b
									.setTextColor(utls
											.getColorFontInfo(activity));
							data.get(postion).put("idsubcribe", null);
							notifyDataSetChanged();
						}
					});
				}
			} else {

				// On failure the button background is set to the check drawable and check is set
				// to true, whichever action was tried.
				activity.runOnUiThread(new Runnable() {

					public void run() {
						check = true;
						b.setBackgroundResource(R.drawable.check_alt_32);
						b.requestLayout();
						notifyDataSetChanged();
					}
				});
			}
		}
	}

	/**
	 * Stores the id reported by the subscribe call; Operationsubb.onPostExecute reads it after a
	 * successful subscribe.
	 */
	@Override
	public void OnFinshWork(String msg, String data) {
		datas=data;
		
	}
	
	
}
