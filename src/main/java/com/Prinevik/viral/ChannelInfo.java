/*
 * Shows a video channel's page: a header with title, avatar, counts and banner image, a subscribe
 * button, and a three-tab pager of uploads, playlists and activity. Counts come first from the
 * launching intent's extras; when the "Upload" extra is absent, Operationuser downloads the user
 * feed through GetInformationUser and fills the counts in afterwards. The `user` id chosen in
 * onCreate drives the branding request in makeSampleHttpRequest, the background Checksubscribtion
 * thread and the local channelsDatabase rows. The button runs Operation, which relies on the
 * shared fields Subcriber, Idsubcribe and data to decide between subscribing and unsubscribing and
 * to record the result.
 */
package com.Prinevik.viral;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.android.tabcarousel.CarouselContainer;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.astuetz.PagerSlidingTabStrip;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own utls.ActivityListen: it is handed to the utls subscribe calls as `act`,
 * and OnFinshWork keeps the data it receives for Operation.onPostExecute.
 */
public class ChannelInfo extends ActionBarActivity implements utls.ActivityListen {
	private String userId = "";
	private ImageLoaderVolley imageLoader;
	private TextView title;
	private ImageView imgv;
	private CarouselContainer carousel;
	private RequestQueue mVolleyQueue;
	private String img;
	private int land;
	private FragmentManager fr;
	private LinearLayout.LayoutParams saved = null;
	protected String urlthumbnail;
	private String Upload;
	private String Subcribe;
	private String VedioCount;
	private String Channel_Id;
	private JsonObjectRequest jsonObjRequest;
	private String PlayList_ID;
	private String Titel;
	private PagerSlidingTabStrip mSwipeyTabs;
	private ProgressBar prog;
	private channelsDatabase databaseBook;
	private Button imgc;
	/**
	 * Last value delivered to OnFinshWork; stays null until then, and a successful subscribe only
	 * stores a subscription id when it is non-null.
	 */
	private String data;
	/**
	 * Subscription id that Operation sends when unsubscribing; it starts from the intent extra and
	 * is replaced by the background check or by a successful subscribe.
	 */
	private String Idsubcribe;
	FragmentPagerAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, so the overlay action bar is
		// requested first.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB)
		 requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		// The theme is also chosen before setContentView so the inflated layout picks it up.
		if (utls.getStyle(this))
			setTheme(R.style.playerBarnewwp);
		else
			setTheme(R.style.playerBarnewp);
		setContentView(R.layout.carousel_container);
		mVolleyQueue = ImageLoaderVolley.getRequestQueue(this);
		// The extras carry counts already known to the caller; a missing key gives null here, and
		// the parsing below then leaves that text view unchanged.
		Upload = getIntent().getExtras().getString("Upload");
		Subcribe = getIntent().getExtras().getString("Subcribe");
		VedioCount = getIntent().getExtras().getString("videoCount");
		Titel = getIntent().getExtras().getString("titel");
		img = getIntent().getExtras().getString("img");
		Channel_Id = getIntent().getExtras().getString("channelId");
		userId = getIntent().getExtras().getString("IDU");
		Idsubcribe = getIntent().getExtras().getString("idsubcribe");
		new ImageLoadervedio(this);
		imageLoader = ImageLoaderVolley.getImageLoader(this, getResources());
		carousel = (CarouselContainer) findViewById(R.id.carousel_header);
		imgv = (ImageView) findViewById(R.id.list_image);
		prog = (ProgressBar)findViewById(R.id.progressloding);
		imgc = (Button)findViewById(R.id.Img_clic);
		TextView uplod = (TextView) findViewById(R.id.numviews);
		uplod.setTextColor(Color.WHITE);
		title = (TextView) findViewById(R.id.title);
		title.setTextColor(Color.WHITE);
		TextView subcrib = (TextView) findViewById(R.id.liketext);
		subcrib.setTextColor(Color.WHITE);
		TextView viewcount = (TextView) findViewById(R.id.artist);
		viewcount.setTextColor(Color.WHITE);
		imgc.setTextColor(Color.WHITE);
		
		// A missing "Upload" extra means the caller had no counts, so they are fetched by user id
		// and `user` becomes userId; otherwise `user` is the channel id.
		if (Upload == null) {
			// The Operationuser constructor calls execute itself, so building the object is enough
			// to start the download.
			new Operationuser(viewcount, subcrib, uplod, "https://gdata.youtube.com/feeds/api/users/" + userId, 0);
			user = userId;
		} else
			user = Channel_Id;
		
		// Black placeholder for the first carousel tab until the branding banner arrives.
		carousel.setImageDrawable(0, new ColorDrawable(0xff000000));
		makeSampleHttpRequest(user);
		databaseBook = new channelsDatabase(this);
		// The subscription check downloads synchronously, so it runs on its own thread; its
		// callback also runs on that thread and therefore posts to imgc to touch views on the UI
		// thread, 700 ms later.
		Thread th = new Thread(new Checksubscribtion(user, true, new subscribtionliestiner() {
			
			@Override
			public void OnGetID(final String id) {
				imgc.postDelayed(new Runnable() {
			          @Override
			          public void run() {
			              try {
						{
							// A null or empty id means no subscription was found or the lookup
							// failed, and the button keeps its default look.
							if (!(id == null || id.equals(""))) {
								Idsubcribe = id;
								// The tag is read from the local database for this user, not taken
								// from the id just returned.
								imgc.setTag(databaseBook.getidsubcribe(user));
								imgc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_alt_32, 0, 0, 0);
								imgc.setText(getResources().getString(R.string.subscribed));
								Subcriber = true;
							}
						}

					} catch (Exception ex) {
						ex.printStackTrace();
					}
			          }
			      }, 700);
				
			}
		}));
		th.start();
		// Kept so Operation can pass the activity as the listener for the subscribe calls.
		act =this;
	
		prog.setVisibility(View.INVISIBLE);
		// The button is hidden and the spinner shown while Operation runs, so it cannot be pressed
		// again until onPostExecute shows it.
		imgc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Operation op = new Operation();
				prog.setVisibility(View.VISIBLE);
				imgc.setVisibility(View.INVISIBLE);
				// Subcriber picks the action: "S" subscribes, "UnS" removes the subscription.
				if(!Subcriber){
					op.execute("S");
				}else {
					op.execute("UnS");
				
				}
			}
		});
		
	
		// Long.valueOf throws on null or non-numeric text and the catch leaves the view as it was;
		// for "1234567" the US format gives "1,234,567 videos".
		try {
			viewcount.setText(NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(VedioCount)) + " videos");

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			
			subcrib.setText(NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(Subcribe)) + " subscribers");

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
		
			uplod.setText(NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(Upload)) + " views");

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		title.setText(Titel);
		// The avatar URL comes from the "img" extra.
		imageLoader.get(img, imgv, 0);
		fr = getSupportFragmentManager();
		adapter = new GoogleMusicAdapter(getSupportFragmentManager());
		
		ViewPager pager = (ViewPager) findViewById(R.id.carousel_pager);
		pager.setAdapter(adapter);
		mSwipeyTabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		mSwipeyTabs.setShouldExpand(true);
		mSwipeyTabs.setViewPager(pager);
		 robotBold = Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf");
		// With three tabs the limit is 2, so every tab fragment stays alive when the user switches
		// pages.
		pager.setOffscreenPageLimit(CONTENT.length-1);
		mSwipeyTabs.setIndicatorColor(0xFF5262B9);
		mSwipeyTabs.setTypeface(robotBold, Typeface.BOLD);
		uplod.setTypeface(robotBold, Typeface.BOLD);
		subcrib.setTypeface(robotBold, Typeface.BOLD);
		viewcount.setTypeface(robotBold, Typeface.BOLD);
		title.setTypeface(robotBold, Typeface.BOLD);

		Drawable d = getResources().getDrawable(R.drawable.hdholderds);
		getSupportActionBar().setBackgroundDrawable(d);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		// The carousel's own tab strip is bound to the same pager, so both strips follow the
		// current page.
		carousel.tabs.setViewPager(pager);
	
		
		carousel.tabs.setDividerColor(0xCCFFFFFF);
		carousel.tabs.setTextColor(0xffffffff);
		carousel.tabs.setIndicatorColor(0xffffffff);
		carousel.tabs.setIndicatorHeight(5);
		carousel.tabs.setBackgroundColor(0x30000000);
		changeColorBackground(utls.getColorBackgroundInfo(this));
	}
	private Typeface robotBold; 
	private ChannelInfo act; 
	@Override
	public void OnFinshWork(String msg, String data) {
		this.data =data;
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		Log.d("life", "onStart");
		// Refreshes the pager's titles and pages each time the activity becomes visible again.
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onRestart()  {  
	    super.onRestart();
			Log.d("life", "onRestart");
		adapter.notifyDataSetChanged();
	}
	  @Override 
	   protected void onPause() {
	      super.onPause(); 
	      Log.d("life", "onPause");
	   }

	   @Override 
	   protected void onSaveInstanceState (Bundle outState)
	   {
	      super.onSaveInstanceState(outState); 

	      Log.d("life", "onSaveInstanceState");
	   }
	   @Override 
	   protected void onRestoreInstanceState (Bundle inState)
	   {
	      super.onRestoreInstanceState(inState); 

	      Log.d("life", "onRestoreInstanceState");
	      adapter.notifyDataSetChanged();
	   }
	/**
	 * Downloads the page at the given URL and pulls fields out with regular expressions. The loop
	 * advances all six matchers together and each pass replaces the map, so the last complete set
	 * of matches wins. Because && stops at the first failed find, the map stays empty when any one
	 * pattern has no match. "videoWatchCount" is taken from the uploads countHint attribute.
	 */
	static HashMap<String, String> GetInformationUser(String Id) {
		String Html = utls.DownloadPage(Id);
		String htm = Html;

		Pattern.compile("<yt:userId>(.+?)<");
		Matcher mat2 = Pattern.compile("viewCount='(.+?)'").matcher(htm);

		Matcher mat3 = Pattern.compile("uploads' countHint='(.+?)'").matcher(htm);
		Matcher mat4 = Pattern.compile("subscriberCount='(.+?)'").matcher(htm);

		Matcher mat5 = Pattern.compile("totalUploadViews='(.+?)'").matcher(htm);
		Matcher mat7 = Pattern.compile("<author><name>(.+?)<").matcher(htm);
		Matcher mat6 = Pattern.compile("<media:thumbnail url='(.+?)'").matcher(htm);
		HashMap<String, String> map = new HashMap<String, String>();

		while (mat2.find() && mat4.find() && mat3.find() && mat5.find()
				&& mat7.find() && mat6.find()) {
			map = new HashMap<String, String>();
			

			map.put("img", mat6.group(1).toString());
			map.put("author", mat7.group(1).toString());
			map.put("viewCount", mat2.group(1).toString());

			map.put("videoWatchCount", mat3.group(1).toString());
			map.put("subscriberCount", mat4.group(1).toString());
			map.put("totalUploadViews", mat5.group(1).toString());

		}
		return map;

	}
	/**
	 * View.setBackground only exists from API 16 (Jelly Bean), so older devices use
	 * setBackgroundDrawable.
	 */
	private void changeColorBackground(int newColor) {

		Drawable colorDrawable = new ColorDrawable(newColor);
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
			findViewById(R.id.carousel_holder)
					.setBackgroundDrawable(colorDrawable);
		else

			findViewById(R.id.carousel_holder)
					.setBackground(colorDrawable);

	}

	/**
	 * On the non-default style the icon is tinted with SRC_IN, which keeps the icon's shape but
	 * fills it with translucent white (0x90FFFFFF).
	 */
	private void changeColor(int newColor) {

		if (!utls.getStyle(this)) {
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.viral1);
			bottomDrawable.setColorFilter(0x90FFFFFF, PorterDuff.Mode.SRC_IN);
			getSupportActionBar().setIcon(bottomDrawable);
		} else
			getSupportActionBar().setIcon(R.drawable.viral1);
		
		mSwipeyTabs.setIndicatorColor(utls.getTabColor(this));
		changeColorBackground(utls.getColorBackgroundInfo(this));
		
		// The bar background is a LayerDrawable, which draws the first element lowest, so the
		// solid colour is painted over the bottom drawable.
		if (android.os.Build.VERSION.SDK_INT >= 7) {
			Drawable colorDrawable = new ColorDrawable(newColor);
			Drawable bottomDrawable = getResources().getDrawable(R.drawable.ab_bottom_solid_keep);
			LayerDrawable ld = new LayerDrawable(new Drawable[] {
					bottomDrawable, colorDrawable });
			getSupportActionBar().setBackgroundDrawable(ld);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayShowTitleEnabled(true);
		}
		
			
	}

	/**
	 * Builds the tab strip's colours and background from utls settings, layering the tab colour
	 * over the same bottom drawable used for the action bar.
	 */
	private void changeColorTab() {
		Drawable colorDrawable = new ColorDrawable(
				utls.getColorTabBackground(this));
		mSwipeyTabs.setDividerColor(utls.getColorTabDivider(this));
		mSwipeyTabs.setTextColor(utls.getColorTabText(this));
		mSwipeyTabs.setIndicatorColor(utls.getTabColor(this));
		Drawable bottomDrawable = getResources().getDrawable(R.drawable.ab_bottom_solid_keep);
		LayerDrawable ld = new LayerDrawable(new Drawable[] {
				bottomDrawable, colorDrawable });
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
			mSwipeyTabs.setBackgroundDrawable(ld);
		else
			mSwipeyTabs.setBackground(ld);
	}

	/**
	 * Asks the channels endpoint for brandingSettings of the given id and loads the banner into
	 * the first carousel tab.
	 */
	private void makeSampleHttpRequest(String id) {
		String url_Holder = "https://www.googleapis.com/youtube/v3/channels?part=brandingSettings&id=" + id + "&key=YOUR_API_KEY";
		final Uri.Builder builder = Uri.parse(url_Holder).buildUpon();
		jsonObjRequest = new JsonObjectRequest(Request.Method.GET,
				utls.Url(builder.toString()), null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						JSONObject jsonObject;

						try {
							try {
								JSONArray jsonArray = response
										.getJSONArray("items");
								try {

									// An empty or missing "items" array throws JSONException,
									// which the outer catch only logs, so the black placeholder
									// remains.
									jsonObject = jsonArray.getJSONObject(0);
									JSONObject jsonObject2 = jsonObject.getJSONObject
											("brandingSettings");
									
									// Prefers image.backgroundImageUrl.default. If that object is
									// missing, the catch below falls back to
									// bannerTabletExtraHdImageUrl, and in that path CENTER_CROP is
									// not applied.
									JSONObject str2 = jsonObject2.getJSONObject("image").getJSONObject("backgroundImageUrl");
									urlthumbnail = str2.getString("default");
									carousel.mFirstTab.mCarouselImage
											.setScaleType(ImageView.ScaleType.CENTER_CROP);
									imageLoader
											.get(urlthumbnail,
													carousel.mFirstTab.mCarouselImage,
													2);
									

								} catch (JSONException e) {

									e.printStackTrace();
									jsonObject = jsonArray.getJSONObject(0);

									JSONObject jsonObject2 = jsonObject.getJSONObject("brandingSettings");
									JSONObject str2 = jsonObject2.getJSONObject("image");
									urlthumbnail = str2.getString("bannerTabletExtraHdImageUrl");

									imageLoader
											.get(urlthumbnail,
													carousel.mFirstTab.mCarouselImage,
													2);
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, null);
		// 5000 ms timeout per attempt, with Volley's default retry count and backoff multiplier.
		jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mVolleyQueue.add(jsonObjRequest);

	}
	private class Operation extends AsyncTask<String, Void, Boolean> {
	     @Override
	     protected Boolean doInBackground(String... params) {

	       // "S" subscribes to Channel_Id when the intent supplied one, otherwise to `user`; any
	       // other argument deletes the subscription identified by Idsubcribe.
	       if(params[0].equals("S")){
	    	    	if(Channel_Id != null)
	    		  return utls.SubcribeChannel(ChannelInfo.this, "", "", Channel_Id, act);
	    	    	else
	   	    		 return utls.SubcribeChannel(ChannelInfo.this, "", "", user, act);
	    		 
	       }else
	    		return utls.DeleteSubcribeChannel(ChannelInfo.this, "", "", Idsubcribe, act);
	    	   
	    
	     }
	     
	     @Override
	     protected void onPostExecute(Boolean msg) {
	           // The progress bar is hidden and the button shown again whatever the result, so a
	           // call that returns false can be tried again.
	           prog.setVisibility(View.INVISIBLE);
	           imgc.setVisibility(View.VISIBLE);
	           // Only a true result changes state; Subcriber is flipped, and on subscribe the id
	           // from OnFinshWork is saved in the database under `user` and becomes the new
	           // Idsubcribe.
	           if(msg){
	        	   prog.setVisibility(View.INVISIBLE);
		   	    	imgc.setVisibility(View.VISIBLE);
	        	   if(!Subcriber){
	    		    
	    		    Subcriber = true;
	    		    if(data != null){
	    			    	databaseBook.insertsubcribe(user, data);
	    				    Idsubcribe = data;
	    			    	imgc.setTag(data);
	    		    	}
	    		    	imgc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_alt_32, 0, 0, 0);
	    		    	imgc.setText(getResources().getString(R.string.subscribed));
	    		    	prog.setVisibility(View.INVISIBLE);
	    		    	imgc.setVisibility(View.VISIBLE);
	    	    }else {
	    
	    		Subcriber = false;
	    		// After unsubscribing, the local row for this user is removed and the button
	    		// returns to the add icon with the configured font colour.
	    		databaseBook.removeitem(user);
		    	imgc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_btn_add, 0, 0, 0);
		    	imgc.setTextColor(utls.getColorFontInfo(ChannelInfo.this));
		    	imgc.setText(getResources().getString(R.string.subscribe));
		    	imgc.setVisibility(View.VISIBLE);
	        	   }
	        	    imgc.setVisibility(View.VISIBLE);
	        	   
	           }
	       	
	    	 
	    	 
	    	   
	     }


	     
	     @Override
	     protected void onPreExecute() {
	 	
	     }

	     @Override
	     protected void onProgressUpdate(Void... values) {
	    
	     }
	 }
	/**
	 * Supplies three pages, all built from userId. Any position outside 0 to 2 would give null,
	 * but getCount keeps the pager to exactly those three.
	 */
	class GoogleMusicAdapter extends FragmentPagerAdapter implements GridFragment.LoadListener, GridFragmentVedio.LoadListener {

		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			if (position == 0)
				fragment = GridFragmentscroll.newInstance("https://gdata.youtube.com/feeds/api/users/"+ userId + "/uploads?", "uploadsUser", null, fr,
						"uploadsUser", -1);
			else if (position == 1) {
				fragment = GridFragmentPlayListscroll.newInstance(
						"https://gdata.youtube.com/feeds/api/users/"+ userId + "/playlists?", "playlistsUser2", null, fr, "playlistsUser2", -1);
			}
			else if(position == 2){
				fragment = GridFragmentscroll.newInstance(
						"http://gdata.youtube.com/feeds/api/events?author="+ userId + "&", "GetActivity", null, fr, "GetActivity", -1);
			}

			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles come from CONTENT in upper case, for example "UPLOAD" for page 0.
			return CONTENT[position % CONTENT.length].toUpperCase();
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}

		@Override
		public void onFinsh(List<HashMap<String, String>> data) {

		}

		@Override
		public void onClick(String vedio_ID, String title, int pos) {
			Vedio_ID = vedio_ID;
			adapter.notifyDataSetChanged();
		}
	}

	String type = "Normal";
	/**
	 * The length of this array sets the number of tabs and the offscreen page limit.
	 */
	private String[] CONTENT = new String[] { "Upload", "PlayList", "Activity" };
	boolean Subcriber = false;
	String Vedio_ID = "-J4ovFChqwg";
	private String user;
	/**
	 * Callback used by Checksubscribtion to report the subscription id it found, or null.
	 */
	interface subscribtionliestiner{
		public void OnGetID(String id);
	}

	/**
	 * Queries the signed-in account's subscriptions to one channel and reports the first item's
	 * id. Each parsing step catches its own JSONException, and a null left by an earlier step
	 * throws NullPointerException into the outer catch. OnGetID is called after the try block, so
	 * it runs with null whenever the lookup fails.
	 */
	class Checksubscribtion implements Runnable {
		private String url;
		private boolean isuser;
		private String idsubcribe;
		private ImageView img;
		private subscribtionliestiner s;
		private int postion;
		 Checksubscribtion(String idchannel , boolean isuser , subscribtionliestiner s) {
			url = idchannel;
			this.s = s;
			this.isuser = isuser;
		}

		@Override
		public void run() {
			try {

				// mine=true together with utls.Acctoken limits the result to the current account's
				// subscriptions to this channel.
				String Html = utls
						.DownloadPage("https://www.googleapis.com/youtube/v3/subscriptions?part=snippet&forChannelId="
								+ url
								+ "&mine=true&key=YOUR_API_KEY&access_token=" + utls.Acctoken);
				JSONObject json = null;
				try {
					json = new JSONObject(Html);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				JSONArray jsonArray = null;
				try {
					jsonArray = json.getJSONArray("items");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				JSONObject jsonObject = null;
				try {
					jsonObject = jsonArray.getJSONObject(0);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				try {
					idsubcribe = jsonObject.getString("id");
				} catch (JSONException e) {
			
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
			s.OnGetID(idsubcribe);
			
		}

	

	}
	/**
	 * Fetches user counts off the UI thread through GetInformationUser and writes them into the
	 * three text views it was given.
	 */
	private class Operationuser extends AsyncTask<String, Void, HashMap<String, String>> {
		@Override
		protected HashMap<String, String> doInBackground(String... params) {
			
			return GetInformationUser(params[0]);
		}
		 /**
		  * execute is called before the fields are assigned. The constructor runs on the UI
		  * thread, so onPostExecute cannot run until after it returns and the views are set.
		  */
		 Operationuser(TextView numvideo,TextView numsbcribe,TextView uplode ,String uri,int position){
			 postion = position;
	    		execute(uri);
	    		this.uplode = uplode;
	    		txt = numvideo;
	    		this.numsbcribe = numsbcribe;
	    	
		 }
		private int postion; 
		private TextView uplode;
		 private TextView txt;
		 private TextView numsbcribe;
		 @Override
	     protected void onPostExecute(HashMap<String, String> result) {
			 // A null "img" extra means the caller had no avatar or title, so both are taken from
			 // the fetched map, along with the video count below.
			 if(img == null){
	    		ImageLoadervedio vedio = new ImageLoadervedio(ChannelInfo.this);
	    		vedio.DisplayImage(result.get("img"), imgv);
	    		
				title.setText(result.get("author"));
			 }
				// An empty map gives null values, so Long.valueOf throws and the catch leaves the
				// text views unchanged.
				try {

					numsbcribe.setText(NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(result
							.get("subscriberCount"))) + " subscribers ");

				} catch (Exception ex) {
					ex.printStackTrace();
				}

				try {
					uplode.setText(NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(result
							.get("totalUploadViews"))) + " views ");

				} catch (Exception ex) {
					ex.printStackTrace();
				}
				try {
					if(img == null)
					txt.setText(NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(result.get("videoWatchCount"))) + " videos ");

				} catch (Exception ex) {
					ex.printStackTrace();
				}

	     }
		 @Override
	     protected void onPreExecute() {
	    	
	     }

	     @Override
	     protected void onProgressUpdate(Void... values) {
	    
	     }
	 }
}
