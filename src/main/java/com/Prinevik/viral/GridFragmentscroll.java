/*
 * Shows a grid of video rows fetched through a loader, pages more rows in as the end of the grid
 * comes into view, and lets the user open, long-press or swipe away items to remove them. A
 * factory method fills the fields, onCreateView binds the views, and onActivityCreated builds the
 * wrapped adapter and, unless manual mode is on, starts the first load. StartLoading resets paging
 * and builds a first-page URL from type; onLoadFinished hands rows to the adapter, records the
 * page token or advances st, and re-arms loading so onScroll can call RestartLoading for the next
 * page. Removals end either in a local history delete followed by handler message 101 or in a
 * Quickopration built with mHandler. Header sliding hides or shows the action bar.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.android.tabcarousel.BackScrollManager;
import com.android.tabcarousel.CarouselContainer;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is itself the loader callback, the click, long-click, dialog-button and
 * swipe-dismiss listener, and the scrollable header target, so every registration below passes
 * this.
 */
public class GridFragmentscroll extends Fragment implements
		LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, LoaderFaveroit.LoaderError, AdabterCashing.AdabterCashingListen,
		AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener,
		OnDismissCallback,  BackScrollManager.ScrollableHeader {
	private ListView list;
	/**
	 * One-based start-index for the paged feeds; StartLoading resets it to 1 and onLoadFinished
	 * adds each page's row count, so after a first page of 25 rows it becomes 26.
	 */
	int st = 1;
	/**
	 * True only between a finished non-empty page and the next paging request; onScroll clears it
	 * when it asks for more, so at most one paging request is started per arrived page.
	 */
	private boolean loading;
	private FragmentManager fr;
	private HistroyDatabase database;
	/**
	 * Guards the HistroyDatabase construction in SetChooser and onLoadFinished so it runs at most
	 * once per fragment.
	 */
	private boolean histroy;
	private GridView grid;
	/**
	 * Passed to the adapter; the value -1 keeps onActivityCreated from overwriting type, url and
	 * title with saved state.
	 */
	private int frame;
	private String type;
	private String title1;
	private TextView textsearch;
	private String url;
	private HashMap<String, String> pos1;
	private LoadListener listen = null;
	private connection con;
	/**
	 * Page token read from the first row's "next" key for the token-paged types; empty on the
	 * first request.
	 */
	String nextpage = "";
	private RelativeLayout result;
	private ProgressBar progressbar;
	/**
	 * Manual mode: when true, SetupVarible does not start a load and the caller must call
	 * ForceLoading.
	 */
	private boolean use;
	/**
	 * Adapter position of the item pending removal, shared by the long-click, dialog button,
	 * dismiss callback and handler message 101.
	 */
	private int poslong;
	private int visibleItemCount;
	/**
	 * Argument of the latest StartLoading; RestartLoading builds the search and channel URLs from
	 * it instead of the url field.
	 */
	private String url_temp;
	private Adabtr_new_scroll mAdapter;
	/**
	 * Scroll speed in rows per second, set in onScroll.
	 */
	private double speed;
	private boolean pauseOnScroll;
	private boolean pauseOnFling;
	private int previousFirstVisibleItem;
	private long previousEventTime;
	/**
	 * Request code used to match the player's result in onActivityResult.
	 */
	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
	 private CarouselContainer mCarousel;
	Handler handler = new Handler();
	// Redraws the adapter with its loading indicator while a load is in progress
	Runnable r = new Runnable() {
		@Override
		public void run() {
			// The loder flag is raised only around this notifyDataSetChanged call and cleared
			// right after it.
			if (mAdapter.loading) {
				mAdapter.loder = true;
				mAdapter.notifyDataSetChanged();
				mAdapter.loder = false;
			}
		}
	};
	/**
	 * Receives each loaded page before it is given to the adapter.
	 */
	public interface LoadListener {
		void onFinsh(List<HashMap<String, String>> data);
	}
	/**
	 * When a connection is set, item clicks go to it instead of starting a player activity.
	 */
	public void Setconnection(connection con) {
		this.con = con;
	}
	public void SetLoadListener(LoadListener listen) {
		this.listen = listen;
	}
 public void UseMenual(boolean use){
	 this.use=use;
 }
 /**
  * Starts again from the first page using the url field.
  */
 public void ForceLoading() {
	 StartLoading(url);
}
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		 // The carousel header must be found here, before SetupVarible hands it to
		 // BackScrollManager; onAttach runs before onActivityCreated.
		 mCarousel = (CarouselContainer) activity.findViewById(R.id.carousel_header);
	}
	/**
	 * Values go into fields rather than an arguments Bundle; only type, url and title are written
	 * by onSaveInstanceState. This overload leaves pos1 and title1 null and frame 0.
	 */
	public static GridFragmentscroll newInstance(String url, String type,  FragmentManager fr) {
		GridFragmentscroll ft = new GridFragmentscroll();
		ft.url = url;
		ft.fr = fr;
		ft.type = type;
		return ft;
	}
	/**
	 * Adds the item handed to the adapter's LoadView for related loads, a title appended to Search
	 * queries, and the adapter frame.
	 */
	public static GridFragmentscroll newInstance(String url, String type,HashMap<String, String> pos, FragmentManager fr, String title,int frame) {
		GridFragmentscroll ft = new GridFragmentscroll();
		ft.url = url;
		ft.fr = fr;
		ft.type = type;
		ft.pos1 = pos;
		ft.title1 = title;
		ft.frame = frame;
		return ft;
	}
	/**
	 * Needs grid from onCreateView and mCarousel from onAttach, so it may only run after both; the
	 * adapter is built over songsList.
	 */
	void SetupVarible() {	
		 mAdapter = new Adabtr_new_scroll(getActivity()
				.getApplicationContext(), getActivity(), songsList, frame, type,
				this,grid);

		mAdapter.SetfragmentManegar(fr);
		
        setListAdapter(mAdapter);
		// Installs a BackScrollManager as the grid's scroll listener, with this fragment as its
		// header target; it replaces any scroll listener set on the grid before.
		grid.setOnScrollListener(new BackScrollManager(mCarousel,this,0));
		grid.setOnItemClickListener(this);
		// A zero cache color hint is transparent, so the background shows through while the grid
		// scrolls.
		grid.setCacheColorHint(0);
		// With the default use value of false, loading starts as soon as the grid is set up.
		if( use==false){
			SetChooser();
			
		}
		
	}
private void setListAdapter(Adabtr_new_scroll itemAdapter) {
		
	// The animation index from utls selects the wrapper in GetAdabter.
	ListAdapter mAdapter1  = GetAdabter(utls.getAnimation(getActivity()),itemAdapter);
	
	grid.setAdapter(mAdapter1);

		
	}
	  /**
	   * Wraps the item adapter by animation index; only index 0 adds swipe-to-dismiss, and only
	   * for the history and watch-later types, so onDismiss can fire only in that case. Index 5
	   * nests a bottom swing inside a right swing and binds the grid to the outer wrapper; unknown
	   * indexes return the adapter unwrapped.
	   */
	  ListAdapter GetAdabter(int type, Adabtr_new_scroll itemAdapter) {

		BaseAdapter adapter;
		switch (type) {
		case 0:
			if (this.type.equals("Histroy") ||this.type.equals("HistroyB")||
					this.type.equals("GetPlayListwatch")) {
				SwipeDismissAdapter alphaInAnimationAdapter = new SwipeDismissAdapter(itemAdapter,this);				
				alphaInAnimationAdapter.setAbsListView(grid);
				adapter = alphaInAnimationAdapter;
			}
			else{
			adapter = itemAdapter;
			}
			break;
		case 1:
			AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(
					itemAdapter);
			alphaInAnimationAdapter.setAbsListView(grid);
			adapter = alphaInAnimationAdapter;
			break;
		case 2:
			SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(
					itemAdapter);
			swingBottomInAnimationAdapter.setAbsListView(grid);
			adapter = swingBottomInAnimationAdapter;
			break;
		case 3:
			SwingRightInAnimationAdapter swingRightInAnimationAdapter = new SwingRightInAnimationAdapter(
					itemAdapter);
			adapter = swingRightInAnimationAdapter;
			swingRightInAnimationAdapter.setAbsListView(grid);
			break;
		case 4:
			SwingLeftInAnimationAdapter swingLeftInAnimationAdapter = new SwingLeftInAnimationAdapter(
					itemAdapter);
			adapter = swingLeftInAnimationAdapter;
			swingLeftInAnimationAdapter.setAbsListView(grid);
			break;
		case 5:
			SwingBottomInAnimationAdapter swingBottomInAnimationAdapter1 = new SwingBottomInAnimationAdapter(
					itemAdapter);
			SwingRightInAnimationAdapter animationAdapter = new SwingRightInAnimationAdapter(
					swingBottomInAnimationAdapter1);
			adapter = animationAdapter;
			animationAdapter.setAbsListView(grid);
			break;
		case 6:
			ScaleInAnimationAdapter scaleInAdapter = new ScaleInAnimationAdapter(
					itemAdapter);
			adapter = scaleInAdapter;
			scaleInAdapter.setAbsListView(grid);
			break;
		default:
			adapter = itemAdapter;
			break;

		}

		return adapter;

	}
	void SetChooser() {

		// HistroyB starts no network load here; it only constructs the history database once.
		if (type.equals("HistroyB")) {

			if (!histroy) {
				new HistroyDatabase(getActivity());
				histroy = true;

			}
		}

		else if (type == "LoadRelateds") {

			// The empty argument only sets url_temp; the related-feed URL in StartLoading is built
			// from the url field.
			StartLoading("");
		}
		else if (type == "Search") {
			
			StartLoading(url);
			
		}
		else if (type == "SearchChanel") {
			
			StartLoading(url);
			
		}
		
		else {
			
			StartLoading(url);
		}

	}
	/**
	 * The flag is inverted for the spinner: true hides the progress bar, false shows it.
	 */
	void setListShown(boolean visable) {
		progressbar.setVisibility(visable ? View.GONE : View.VISIBLE);
		
	}
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	/**
	 * Begins a fresh listing: st goes back to 1, loading is cleared so onScroll cannot page before
	 * the first result, list and adapter are emptied and the spinner shown. For the default branch
	 * the url must already end in a separator such as "?" or "&", since
	 * "start-index=1&max-results=25&v=2.1" is appended directly.
	 */
	void StartLoading(String url) {
		st=1;
		Log.d("Name", url + " " + type);
		loading = false;
		songsList.clear();
		mAdapter.Clear();
		url_temp = url;
		setListShown(false);
		
		Bundle bundle = new Bundle();
		if (type.equals("Search")) {
			// The query is URL-encoded but title1 is appended as it is, so it must already be
			// valid query text.
			bundle.putString(
					"url",
					"http://gdata.youtube.com/feeds/api/videos?q="
							+ URLEncoder.encode(url) + title1
							+ "&format=1,5,1,5,6&start-index=" + st
							+ "&max-results=" + 25 + "&v=2.1");

		} else if (type.equals("SearchChannels")) {
			bundle.putString(
					"url",
					"http://gdata.youtube.com/feeds/api/videos?q="
							+ URLEncoder.encode(url) + "&format=1,5,6"
							+ "&start-index=" + st + "&max-results=" + 25
							+ "&v=2.1");

		} else if (type.equals("what")) {
			// First page of the token-paged activities feed carries no pageToken; later pages come
			// from RestartLoading with nextpage.
			bundle.putString("url",
					"https://www.googleapis.com/youtube/v3/activities?"
							+ "part=contentDetails" + "&" + "home=" + true + "&"
							+ "regionCode=" + "EG" + "&" + "maxResults="+25
							+ "&key=" + "YOUR_API_KEY" + "&access_token="
							+ utls.Acctoken);

		} else if (type.equals("mostpop")) {
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/videos?"
							+ "part=contentDetails" + "&" + "chart="
							+ "mostPopular" + "&" + "regionCode=" + "EG" + "&"
							+ "maxResults="+25+ "&key=" + "YOUR_API_KEY");
		} else if (type.equals("GetPlayListVedioSearchu")) {
			// Playlist items are requested 50 per page; this variant also sends the access token
			// from utls.
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/playlistItems?"
							+ "part=snippet" + "&" + "playlistId=" + url + "&"
							+ "maxResults="+ 50 + "&key=" + "YOUR_API_KEY" +"&access_token="
							+ utls.Acctoken);

		} else if (type.equals("GetPlayListVedioSearch")) {
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/playlistItems?"
							+ "part=snippet" + "&" + "playlistId=" + url + "&"
							+ "maxResults="+ 50 + "&key=" + "YOUR_API_KEY");

		} else if (type.equals("SearchChanel")) {
			bundle.putString("url",
					url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		} else if (type.equals("LoadRelated") || type.equals("LoadRelateds")) {
			// The related feed is built from the url field rather than the argument, and pos1 is
			// handed to the adapter's LoadView.
			bundle.putString("url", this.url + "start-index=" + st
					+ "&max-results=" + 25 + "&v=2.1");
			mAdapter.LoadView(pos1);
		} 
		else if (type.equals("GetActivity")) {
			bundle.putString("url",
					 url + "start-index=" + st
					+ "&max-results=" + 25 + "&v=2.1&key="+ "YOUR_API_KEY");
		}
		else {					 	
			bundle.putString("url", url + "start-index=" + st
			+ "&max-results=" + 25 + "&v=2.1");	

		}
	
		// restartLoader replaces any existing loader of id 0, so the new URL always takes effect.
		// RestartLoading uses restartLoader in the same way.
		getLoaderManager().restartLoader(0, bundle, this);

	}	
	/**
	 * Requests the next page without clearing the list: start-index feeds use the current st and
	 * token feeds use nextpage. After two pages of 25 rows st is 51, so the third request asks for
	 * start-index=51.
	 */
	void RestartLoading() {
		Log.d("Name", url + " " + type);
		loading = false;
		Bundle bundle = new Bundle();
		if (type.equals("Search")) {
			bundle.putString("url",
					"http://gdata.youtube.com/feeds/api/videos?q="
							+ URLEncoder.encode(url_temp) + title1
							+ "&format=1,5,6&start-index=" + st
							+ "&max-results=" + 25 + "&v=2.1");} 
		else if (type.equals("SearchChanel")) {
			bundle.putString(
					"url",
					url_temp + "start-index=" + st + "&max-results=" + 25
							+ "&v=2.1");
		}  else if (type.equals("LoadRelated")
				|| type.equals("LoadRelateds")) {
			bundle.putString("url", url + "start-index=" + st
					+ "&max-results=" + 25 + "&v=2.1");
		} else if (type.equals("what")) {
			bundle.putString("url",
					"https://www.googleapis.com/youtube/v3/activities?"
							+ "part=contentDetails" + "&" + "home=" + true + "&"
							+ "regionCode=" + "EG" + "&"+ "pageToken=" + nextpage
							+ "&maxResults=" + 25 + "&key=" + "YOUR_API_KEY"
							+ "&access_token=" + utls.Acctoken);

		} else if (type.equals("mostpop")) {
			bundle.putString("url",
					"https://www.googleapis.com/youtube/v3/videos?"
							+ "part=contentDetails" + "&" + "chart="
							+ "mostPopular" + "&" + "regionCode=" + "EG" + "&"
							+"pageToken=" + nextpage
							 + "&maxResults=" + 25 + "&key=" + "YOUR_API_KEY");
		} else if (type.equals("GetPlayListVedioSearchu")) {
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/playlistItems?"
							+ "part=snippet" + "&" + "playlistId=" + url + "&"+ "pageToken=" + nextpage
							+ "&maxResults=" +50  + "&key=" + "YOUR_API_KEY" + "&access_token="
							+ utls.Acctoken);

		} else if (type.equals("GetPlayListVedioSearch")) {
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/playlistItems?"
							+ "part=snippet" + "&" + "playlistId=" + url + "&"+ "pageToken=" + nextpage
							+ "&maxResults="+ 50 + "&key=" + "YOUR_API_KEY");

		}
		else if (type.equals("GetActivity")) {
			bundle.putString("url",
					 url + "start-index=" + st
					+ "&max-results=" + 25 + "&v=2.1&key="+ "YOUR_API_KEY");
		} else if (type.equals("SearchChannels")) {
			bundle.putString(
					"url",
					"http://gdata.youtube.com/feeds/api/videos?q="
							+ URLEncoder.encode(url_temp) + "&format=1,5,6"
							+ "&start-index=" + st + "&max-results=" + 25
							+ "&v=2.1");
		} else {
			bundle.putString("url", url + "start-index=" + st
					+ "&max-results=" + 25 + "&v=2.1");

		}

		getLoaderManager().restartLoader(0, bundle, this);

	}
		/**
		 * Requests the page at the current st or nextpage and appends it; it does not go back to
		 * the first page, which ForceLoading does.
		 */
		public void refresh() {
		RestartLoading();		
	}
		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			outState.putString("type", this.type);
			outState.putString("url", this.url);
			outState.putString("title", this.title1);
		}
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The database must exist before any removal in onClick or onDismiss can reach
			// database.removeitem.
			database = new HistroyDatabase(getActivity());
			if (savedInstanceState != null) {
				// A frame of -1 keeps the values set by the factory even when saved state is
				// present.
				if (frame != -1) {
					type = savedInstanceState.getString("type");
					url = savedInstanceState.getString("url");
					title1 = savedInstanceState.getString("title");
				}
			}

			SetupVarible();
		}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Inflating with a null root drops the layout parameters of the XML root element.
		View vi = inflater.inflate(R.layout.gridlist, null);				
		grid = (GridView) vi.findViewById(R.id.gridView);
		grid.setOnItemLongClickListener(this);
		textsearch = (TextView) vi.findViewById(R.id.liketext);
		progressbar = (ProgressBar) vi.findViewById(R.id.progressbar);

		textsearch.setText(getResources().getString(R.string.No_Video_Result));
		result = (RelativeLayout) vi.findViewById(R.id.result);
		// Both start hidden; StartLoading shows the spinner and onLoadFinished shows the
		// empty-result view only when the adapter has no rows.
		progressbar.setVisibility(View.GONE);
		result.setVisibility(View.GONE);
		
		return vi;
	}
	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int id,
			Bundle bundle) {		
		

		// The URL comes from the Bundle built by StartLoading or RestartLoading; the fragment is
		// also passed as the loader's error callback.
		return new LoaderFaveroit(getActivity(), bundle.getString("url"),
				type,  this);
	}
	@Override
	public void onLoadFinished(
			Loader<List<HashMap<String, String>>> loader,
			List<HashMap<String, String>> data) {
		try {
			// Hides the footer indicator that onScroll turned on before paging.
			mAdapter.ShowIndecator(false);
			if (listen != null) {
				listen.onFinsh(data);
			}
			if (type.equals("Histroy")) {

				if (!histroy) {
					new HistroyDatabase(getActivity());
					histroy = true;
				}
			}
			// Only the token-paged types read nextpage; an empty page leaves the previous token in
			// place.
			if (type.equals("what") || type.equals("mostpop")||type.equals("GetPlayListVedioSearchu")||type.equals("GetPlayListVedioSearch")) {
				if (data != null) {
					if (data.size() > 0) {
						nextpage = data.get(0).get("next");
					}
				}
			}
			mAdapter.SetData(data);
			setListShown(true);
			// Re-arms paging so the next scroll to the end requests another page.
			loading = true;
			// An empty page stops paging, and the no-result view appears only if the adapter holds
			// nothing at all.
			if (data.size()== 0) {
				loading = false;
				if (((mAdapter.getCount()) < 1)) {
					result.setVisibility(View.VISIBLE);
				}
			} else {
				if (mAdapter.getCount() > 0) {
					result.setVisibility(View.GONE);
				}
			}
			
			
			// With st at 26 and a page of 25 rows, the next start-index is 51.
			st = st + data.size();

		} catch (Exception e) {
			Log.d("Error", "" + e.toString());
			loading = false;
		}	
	}	
	@Override
	public void onLoaderReset(
			Loader<List<HashMap<String, String>>> arg0) {}
	/**
	 * True when at least one activity can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = getActivity().getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}
	/**
	 * Starts the player for a result, or shows the service-missing dialog when no activity can
	 * take the intent.
	 */
	void Checkplayer(Intent intent) {
		if (canResolveIntent(intent)) {
			startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
		} else {
			// Could not resolve the intent - the YouTube API service must be
			// installed or updated.
			YouTubeInitializationResult
					.SERVICE_MISSING
					.getErrorDialog(getActivity(),
							REQ_RESOLVE_SERVICE_MISSING).show();
		}

	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {		
		// Speed is only measured when the first visible row changes; a change 200 ms after the
		// previous one gives 1/200*1000 = 5 rows per second.
		if (previousFirstVisibleItem != firstVisibleItem) {
            long currTime = System.currentTimeMillis();
            long timeToScrollOneElement = currTime - previousEventTime;
            speed = ((double) 1 / timeToScrollOneElement) * 1000;

            previousFirstVisibleItem = firstVisibleItem;
            previousEventTime = currTime;

            Log.d("DBG", "Speed: " + speed + " elements/second");
        }
		 Log.d("bb", firstVisibleItem+" , "+visibleItemCount+" , "+totalItemCount);		
		this.visibleItemCount = visibleItemCount;
		// Fires only when the last row is visible: with first 20, visible 5 and total 25, 26 > 25
		// triggers a load, while first 19 gives 25 > 25 and does not.
		if (firstVisibleItem + 1 + visibleItemCount > totalItemCount) {

			// Clearing loading right after the request keeps further scroll events from starting
			// duplicate requests until onLoadFinished sets it again.
			if (loading) {						
				mAdapter.ShowIndecator(true);
				RestartLoading();
				loading = false;
			}

		}	

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Activity context = getActivity();

		// Only a failed standalone-player start is handled; a recoverable initialization error
		// shows the library's error dialog.
		if (requestCode == REQ_START_STANDALONE_PLAYER
				&& resultCode != Activity.RESULT_OK) {
			YouTubeInitializationResult errorReason = YouTubeStandalonePlayer
					.getReturnedInitializationResult(data);
			if (errorReason.isUserRecoverableError()) {
				errorReason.getErrorDialog(getActivity(), 0).show();
			}
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {		

	}
	 /**
	  * Requests a new layout for grid children, using the visibleItemCount saved by onScroll.
	  */
	 private void updateView() {
		 int visiblePosition = grid.getFirstVisiblePosition();
		 for (int i = visiblePosition; i < visibleItemCount + visiblePosition; ++i) {
		 View v = grid.getChildAt(i);
		 if (v != null) {
		 v.requestLayout();
		 }
		 }
		 }
	 @Override
	 public void onLowMemory() {
	 super.onLowMemory();
	 // Lets the adapter release what it holds before a garbage collection is requested.
	 mAdapter.onLowMemory();
	 System.gc();
	 } 
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {		
		 // With a connection set, it receives the row's video id, position, the adapter data and
		 // whether the item id is 1001.
		 if (con != null) {
			  con.onItemClick((String) mAdapter.getItem(position).get(
			  "IdVedio"), position, mAdapter.data,id==1001 ); 
			  } 
		 else {
				 utls.ShowAds(getActivity());
				 Intent intent=new Intent(getActivity(),PlayerManegarV.class); 
				 // utls.getHardware selects the PlayerManegarV_16 activity instead of
				 // PlayerManegarV; the extras come from the row's IdVedio, title and userId keys.
				 if(utls.getHardware(getActivity())) 
			 {
					  intent=new Intent(getActivity(),
					  PlayerManegarV_16.class);
			  }
				 
				 intent.putExtra("ID", (String) mAdapter.getItem(position).get(
						  "IdVedio")); 
				 intent.putExtra("title", (String) mAdapter.getItem(position).get(
				  "title"));
				 intent.putExtra("IDU", (String)
				  mAdapter.getItem(position).get("userId"));
				 intent.putExtra("Type","Normal" );
				 startActivity(intent);			
		 }
	}
	public void OnErrors() {
		 // Hides the spinner so a failed load does not leave it showing.
		 progressbar.setVisibility(View.GONE);
		
	}
	@Override
	public void OnError() {
		
	}
	@Override
	public void OnChangeAdabter(CashingDataSource database, String text) {
		// The text goes to the shared MainActivity bubble only when one exists.
		if (MainActivity.buble != null) {
			MainActivity.buble.setText(text);
		}
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View v,
			int position, long id) {
		// The position is stored before any dialog opens, because the button callback receives no
		// position.
		poslong = position;
		if (type.equals("GetPlayListwatch")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					getActivity());
			builder.setMessage(
					getResources().getString(
							R.string.Qu_Video_From_Watch_Later))
					.setPositiveButton(
							getResources().getString(R.string.Yes),
							this)
					.setNegativeButton(
							getResources().getString(R.string.No),
							this).show();
		} else if (type.equals("Favorites")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					getActivity());
			builder.setMessage(
					getResources().getString(
							R.string.Qu_Video_From_Favourites))
					.setPositiveButton(
							getResources().getString(R.string.Yes),
							this)
					.setNegativeButton(
							getResources().getString(R.string.No),
							this).show();
		} else if (type.equals("playlistsUser")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					getActivity());
			builder.setMessage(
					getResources().getString(
							R.string.Qu_Delete_this_PlayList))
					.setPositiveButton(
							getResources().getString(R.string.Yes),
							this)
					.setNegativeButton(
							getResources().getString(R.string.No),
							this).show();
		} else if (type.equals("Histroy")
				|| type.equals("HistroyB")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					getActivity());
			builder.setMessage(
					getResources().getString(
							R.string.Qu_Delete_Video_From_History))
					.setPositiveButton(
							getResources().getString(R.string.Yes),
							this)
					.setNegativeButton(
							getResources().getString(R.string.No),
							this).show();
		}
		// Returning true consumes the long press for the five removable types, so no click
		// follows; other types return false.
		return type.equals("GetPlayListwatch") || type.equals("Favorites") || type.equals("playlistsUser") || type.equals("Histroy") || type.equals("HistroyB");
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			// Each type removes the stored row through a Quickopration built with mHandler, using
			// the id key that type's rows carry.
			if (type.equals("GetPlayListwatch")) {
				new Quickopration(getActivity(), true, "UnWatch",
						mAdapter.getItem(poslong).get("playlistId"),
						mAdapter.getItem(poslong).get(
								"playlistEntryId"), mHandler);
			}
			if (type.equals("Favorites")) {
				new Quickopration(getActivity(), true, "UnFav",
						mAdapter.getItem(poslong).get(
								"favoriteID"), mHandler);
			}
			if (type.equals("playlistsUser")) {
				new Quickopration(getActivity(), true,
						"UnPlaylist", mAdapter.getItem(poslong)
								.get("playlistId"), mHandler);
			}
			if (type.equals("Histroy")
					|| type.equals("HistroyB")) {
				// Rows typed "in" are deleted from the local database and then dropped from the
				// adapter at once via message 101; other history rows go through Quickopration.
				if (mAdapter.getItem(poslong).get("types")
						.equals("in")) {
					database.removeitem(mAdapter.getItem(poslong).get(
							"IdVedio"));
					// Message 101 removes the row at poslong from the adapter.
					mHandler.sendEmptyMessage(101);
				} else {
					new Quickopration(getActivity(), true,
							"UnHistory", mAdapter.getItem(poslong)
									.get("UrlHistory"), mHandler);
				}
			}
			break;

		// The negative button only closes the dialog; poslong keeps its value until the next long
		// press or dismiss.
		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
			break;
		}
	} private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {			

			// Runs a login check that reports back to this same handler.
			case 13:
				CheckLoginClass c=new CheckLoginClass(getActivity());
				c.CheckLogin(mHandler);
				break;
			case 101:
				// Removes the adapter row at the stored poslong.
				mAdapter.removeItem(poslong);
				break;
			case 200:

				Calendar cal = Calendar.getInstance();
				HashMap<String, String> map = new HashMap<String, String>();

				try {
					map.put("published", utls.getTimeDiff(cal.getTime(),
							cal.getTime()));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				break;

			}
		}
	};
	@Override
	public void onDismiss(AbsListView listView,int[] reverseSortedPositions) {
		 // The position is read from the array's text form, so [3] becomes 3; this gives an int
		 // only when one position is dismissed.
		 poslong = Integer.parseInt(Arrays.toString(
		  reverseSortedPositions).replace("[", "").replace("]", ""));
		  // Same removal steps as the dialog's positive button, but with no confirmation.
		  if(type.equals("GetPlayListwatch")){ 
			  new
			  Quickopration(getActivity(), true,"UnWatch",mAdapter.getItem(poslong).
					  get("playlistId"),mAdapter.getItem(poslong).get("playlistEntryId"),mHandler); 
					  } 
		  if(type.equals("Favorites")) 
		  {new Quickopration(getActivity(), true, "UnFav",mAdapter.getItem(poslong).get("favoriteID"),mHandler); }
		  
		  
		  if(type.equals("playlistsUser")){
			  new Quickopration(getActivity(), true, "UnPlaylist",mAdapter.getItem(poslong).get("playlistId"),mHandler);
			  }
		  
		  if(type.equals("Histroy")||type.equals("HistroyB")){ 
			  if(mAdapter.
			  getItem(poslong).get("types").equals("in")){ 
				  database.removeitem(mAdapter
					  .getItem(poslong).get("IdVedio"));
					  mHandler.sendEmptyMessage(101); } 
			  else {
				  new
					  Quickopration(getActivity(), true,"UnHistory",
							  mAdapter.getItem(poslong).get("UrlHistory"),mHandler); } }
	}
	@Override
	public void onSlide(float amtToScroll, float sliding) {
		// The host must be an ActionBarActivity; past 0.3 of the slide the action bar is hidden,
		// otherwise shown, and isShowing avoids repeating the same change.
		if( sliding>0.3){
			if(((ActionBarActivity)getActivity()).getSupportActionBar().isShowing()){
				((ActionBarActivity)getActivity()).getSupportActionBar().hide();
				}
		}
		else{
			if(!((ActionBarActivity)getActivity()).getSupportActionBar().isShowing()){
				((ActionBarActivity)getActivity()).getSupportActionBar().show();
				}
				
		}
	}

}
