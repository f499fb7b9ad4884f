/*
 * Shows a paged grid of video entries, each a string map, fetched through a loader whose request
 * URL is chosen by the `type` string. Setup runs in onActivityCreated: it builds the adapter,
 * wraps it in an animation or swipe-dismiss adapter, and, unless manual mode is set, starts the
 * first load. StartLoading resets paging and clears the rows; onLoadFinished hands each batch to
 * the adapter, advances `st` and, for token-paged types, stores the next page token; onScroll near
 * the end calls RestartLoading while `loading` is set. Clicks either go to an attached connection
 * or launch a player activity, and long-press or swipe removes entries remotely through
 * Quickopration or locally through the history database, with the row dropped on handler message
 * 101.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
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
import java.util.Locale;

public class GridFragmentsearch extends Fragment implements
		LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, LoaderFaveroit.LoaderError, AdabterCashing.AdabterCashingListen,
		AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener,
		OnDismissCallback {
	/**
	 * Receives every data list from onLoadFinished, before the adapter gets it.
	 */
	public static interface LoadListener {
		public void onFinsh(List<HashMap<String, String>> data);
	}

	/**
	 * Query text or base URL given to newInstance; restored from saved state.
	 */
	private String url;
	/**
	 * Passed to the adapter; when it is -1, saved type, url and title are not read back in
	 * onActivityCreated.
	 */
	private int frame;
	/**
	 * Selects the request URL, the adapter wrapper, the long-press dialog and the removal action.
	 */
	private String type;
	/**
	 * Argument last given to StartLoading, reused by RestartLoading for the Search, SearchChanel
	 * and SearchChannels types so that later pages repeat the same query.
	 */
	private String url_temp;
	/**
	 * Appended right after the encoded query in Search URLs; saved as "title".
	 */
	private String title1;
	/**
	 * Handed to the adapter when it is built, and cleared by each StartLoading.
	 */
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	/**
	 * 1-based start-index for offset-paged requests, reset to 1 by StartLoading and raised by each
	 * batch size, so after two pages of 25 rows it is 51.
	 */
	int st = 1;
	private GridView grid;
	private Adabtr_new_video mAdapter;
	/**
	 * Gates paging in onScroll: set true after a batch arrives and cleared when a request starts,
	 * when a batch is empty or when handling fails, so one page request is outstanding at a time.
	 */
	private boolean loading;
	/**
	 * Item map passed to the adapter's LoadView for the related-video types.
	 */
	private HashMap<String, String> pos1;
	private FragmentManager fr;
	private ProgressBar progressbar;
	private RelativeLayout result;
	private TextView textsearch;
	/**
	 * When true, SetupVarible starts no load and the caller must call ForceLoading.
	 */
	private boolean use;
	/**
	 * Makes sure the history database is created at most once per instance.
	 */
	private boolean histroy;
	private HistroyDatabase database;
	/**
	 * Row targeted by the last long-press or swipe; read by onClick, onDismiss and handler message
	 * 101.
	 */
	private int poslong;
	private LoadListener listen = null;
	/**
	 * Page token taken from the "next" key of the first row of the last batch; empty until a batch
	 * supplies one.
	 */
	String nextpage = "";
	private ListView list;
	/**
	 * When set, item clicks are forwarded to it instead of starting a player.
	 */
	private connection con;
	
	/**
	 * Speed is worked out only when the first visible item changes: 250 ms since the last change
	 * gives 1 / 250 * 1000 = 4 elements per second.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (previousFirstVisibleItem != firstVisibleItem) {
			long currTime = System.currentTimeMillis();
			long timeToScrollOneElement = currTime - previousEventTime;
			speed = ((double) 1 / timeToScrollOneElement) * 1000;

			previousFirstVisibleItem = firstVisibleItem;
			previousEventTime = currTime;

			Log.d("DBG", "Speed: " + speed + " elements/second");

		}

		Log.d("bb", firstVisibleItem + " , " + visibleItemCount + " , "
				+ totalItemCount + "");
		this.visibleItemCount = visibleItemCount;
		// Fires when the last visible row reaches the end: with first 20, visible 6 and total 25,
		// 20 + 1 + 6 = 27 > 25, so the next page is requested.
		if ((firstVisibleItem + 1 + visibleItemCount > totalItemCount)
				&& loading) {
			mAdapter.ShowIndecator(true);
			RestartLoading();
			// Cleared at once because scroll events keep arriving; onLoadFinished sets it again.
			loading = false;
		}
	}
	private boolean pauseOnFling,pauseOnScroll;
	public void Setconnection(connection con){
		this.con=con;
	}
	public void SetLoadListener(LoadListener listen) {
		this.listen = listen;
	}

	/**
	 * Only takes effect if called before onActivityCreated, where SetChooser runs.
	 */
	public void UseMenual(boolean use) {
		this.use = use;
	}

	/**
	 * Starts again from page 1 with the stored url, clearing the rows already shown.
	 */
	public void ForceLoading() {
		StartLoading(url);
	}

	/**
	 * Values go into fields, not an arguments bundle; onSaveInstanceState keeps type, url and
	 * title, but fr, pos1 and frame are not stored.
	 */
	public static GridFragmentsearch newInstance(String url, String type,
			FragmentManager fr) {
		GridFragmentsearch ft = new GridFragmentsearch();
		ft.url = url;
		ft.fr = fr;
		ft.type = type;
		return ft;
	}

	/**
	 * Also sets the related item, the search title suffix and the frame value.
	 */
	public static GridFragmentsearch newInstance(String url, String type,
			HashMap<String, String> pos1, FragmentManager fr, String title,
			int frame) {
		GridFragmentsearch ft = new GridFragmentsearch();
		ft.url = url;
		ft.fr = fr;
		ft.type = type;
		ft.pos1 = pos1;
		ft.title1 = title;
		ft.frame = frame;

		return ft;
	}

	/**
	 * Needs `grid` from onCreateView, which is why it is called from onActivityCreated.
	 */
	void SetupVarible() {

		mAdapter = new Adabtr_new_video(getActivity()
				.getApplicationContext(), getActivity(), songsList, frame,
				type, this);
		mAdapter.SetfragmentManegar(fr);

		setListAdapter(mAdapter);

		grid.setOnScrollListener(this);
		grid.setOnItemClickListener(this);

		// A transparent cache color hint, so no solid color is drawn behind rows while scrolling.
		grid.setCacheColorHint(0x00000000);

		if (!use)
			SetChooser();
	}
	private double speed;
	private long previousEventTime;
	private int previousFirstVisibleItem,visibleItemCount;
	/**
	 * Wraps the adapter with the style chosen by utls.getAnimation.
	 */
	private void setListAdapter(Adabtr_new_video mAdapter2) {
		grid.setAdapter(GetAdabter(utls.getAnimation(getActivity()), mAdapter2));
	}

	/**
	 * The int parameter hides the type field, so `this.type` is used for the history check. Style
	 * 0 gives swipe-to-dismiss for history and watch-later lists and the plain adapter otherwise;
	 * 1 to 6 give animated wrappers bound to the grid; any other value returns the plain adapter.
	 */
	ListAdapter GetAdabter(int type, Adabtr_new_video adaber) {
		switch (type) {
		case 0:
			 if (this.type.equals("Histroy")
				|| this.type.equals("HistroyB")
		         || this.type.equals("GetPlayListwatch")) {
			SwipeDismissAdapter alpha0 = new SwipeDismissAdapter(adaber, this);
			alpha0.setAbsListView(grid);
			return alpha0;
			 }else{
				return adaber; 
			 }
		case 1:
			AlphaInAnimationAdapter alpha = new AlphaInAnimationAdapter(adaber);
			alpha.setAbsListView(grid);

			return alpha;
		case 2:

			SwingBottomInAnimationAdapter swingBottomIn = new SwingBottomInAnimationAdapter(
					adaber);
			swingBottomIn.setAbsListView(grid);
			return swingBottomIn;

		case 3:
			SwingRightInAnimationAdapter swingRightIn = new SwingRightInAnimationAdapter(
					adaber);
			swingRightIn.setAbsListView(grid);
			return swingRightIn;
		case 4:
			SwingLeftInAnimationAdapter swingLeftIn = new SwingLeftInAnimationAdapter(
					adaber);
			swingLeftIn.setAbsListView(grid);
			return swingLeftIn;
		case 5:
			// Style 5 nests the bottom swing inside a right swing; only the outer wrapper is bound
			// to the grid.
			SwingBottomInAnimationAdapter swingBottomIn1 = new SwingBottomInAnimationAdapter(
					adaber);
			SwingRightInAnimationAdapter swingRightIn1 = new SwingRightInAnimationAdapter(
					swingBottomIn1);
			swingRightIn1.setAbsListView(grid);
			return swingRightIn1;
		case 6:
			ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(
					adaber);
			scaleInAnimationAdapter.setAbsListView(grid);
			return scaleInAnimationAdapter;
		}

		return adaber;

	}

	void SetChooser() {

		// The HistroyB type creates the database once and starts no loader.
		if (type.equals("HistroyB")) {
			if (!histroy) {

				new HistroyDatabase(getActivity());

				histroy = true;
			}

		} else {
			// When this branch is taken an empty string is passed; StartLoading builds the
			// LoadRelateds URL from the url field, so only url_temp differs.
			if (type == "LoadRelateds") {

				StartLoading((""));
			} else if (type == "Search") {
				StartLoading(url);
			} else if (type == "SearchChanel") {
				StartLoading(url);
			} else {
				StartLoading(url);
			}
		}
	}

	/**
	 * Inverted flag: true hides the progress bar, false shows it.
	 */
	void setListShown(boolean visable) {
		progressbar.setVisibility(visable ? View.GONE : View.VISIBLE);
	}

	/**
	 * Resets paging to index 1, clears rows, records url_temp and shows the spinner before
	 * choosing the first-page URL by type. Offset-paged types request 25 results from start-index
	 * st; the v3 types use the default locale's country and no page token. Types not matched here
	 * append paging parameters straight onto url, so that url must already end where a query
	 * parameter can follow.
	 */
	void StartLoading(String url) {
		st = 1;
		Log.d("Name", url + " " + type);
		loading = false;

		songsList.clear();
		mAdapter.Clear();
		url_temp = url;
		setListShown(false);
		Bundle bundle = new Bundle();
		if (type.equals("Search")) {
			bundle.putString(
					"url",
					"http://gdata.youtube.com/feeds/api/videos?q="
							+ URLEncoder.encode(url) + title1
							+ "&format=1,5,1,5,6&start-index=" + st
							+ "&max-results=25&v=2.1");

		} else if (type.equals("SearchChannels")) {
			bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q="
					+ URLEncoder.encode(url)
					+ "&format=1,5,6&start-index=" + st + "&max-results=25&v=2.1");

		}  else if (type.equals("what")) {
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&regionCode="
							+ Locale.getDefault().getCountry()
							+ "&maxResults=25&key=YOUR_API_KEY&access_token="
							+ utls.Acctoken);
		}else if (type.equals("mostpop")) {
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/videos?part=contentDetails&chart=mostPopular&regionCode="
							+ Locale.getDefault().getCountry()
							+ "&maxResults=25&key=YOUR_API_KEY");
		}
		else if (type.equals("GetPlayListVedioSearchu")) {
			bundle.putString("url",
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + url
							+ "&maxResults=50&key=YOUR_API_KEY&access_token="+ utls.Acctoken);

		} 
		
		else if (type.equals("GetPlayListVedioSearch")) {
			bundle.putString("url",
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + url
							+ "&maxResults=50&key=YOUR_API_KEY");

		} 

		else if (type.equals("SearchChanel")) {
			// SearchChanel treats the argument itself as the base URL.
			bundle.putString("url", url + "start-index=" + st
					+ "&max-results=" + 25 + "&v=2.1");

		} else if (type.equals("LoadRelated")
				|| type.equals("LoadRelateds")) {
			bundle.putString("url", this.url + "start-index=" + st
					+ "&max-results=" + 25 + "&v=2.1");
			// Shows the selected related item above the results.
			mAdapter.LoadView(pos1);
		} else if(type.equals("GetActivity")){
			bundle.putString(
					"url",
					url+  "start-index=" + st	+ "&max-results=" + 25 + "&v=2.1&key=YOUR_API_KEY");

		}
		else {
			bundle.putString(
					"url",
					url+ "start-index=" + st
							+ "&max-results=" + 25 + "&v=2.1");

		}

		// restartLoader replaces a loader that already exists under id 0, so the new bundle is
		// always applied.
		getLoaderManager().restartLoader(0, bundle, GridFragmentsearch.this);
	}

	/**
	 * Fetches the next page without clearing rows, so the adapter's SetData receives only the new
	 * batch. Offset types use the current st; the v3 types add pageToken from nextpage. Search
	 * types rebuild from url_temp, while LoadRelated and the others use the url field.
	 */
	void RestartLoading() {

		Log.d("Name", url + " " + type);
		loading = false;
		Bundle bundle = new Bundle();
		if (type.equals("Search")) {
			bundle.putString(
					"url",
					"http://gdata.youtube.com/feeds/api/videos?q="
							+ URLEncoder.encode(url_temp) + title1
							+ "&format=1,5,6&start-index=" + st
							+ "&max-results=25&v=2.1");

		} else if (type.equals("SearchChanel")) {
			bundle.putString("url", url_temp + "start-index=" + st
					+ "&max-results=" + 25 + "&v=2.1");

		} else if (type.equals("SearchChannels")) {
			bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q="
					+ URLEncoder.encode(url_temp)
					+ "&format=1,5,6&start-index=" + st + "&max-results=25&v=2.1");

		} else if (type.equals("LoadRelated")
				|| type.equals("LoadRelateds")) {
			bundle.putString("url", url + "start-index=" + st
					+ "&max-results=" + 25 + "&v=2.1");

		} else if (type.equals("what")) {
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&regionCode="
							+ Locale.getDefault().getCountry()
							+ "&pageToken="
							+ nextpage
							+ "&maxResults=25&key=YOUR_API_KEY&access_token="
							+ utls.Acctoken);
		}else if (type.equals("mostpop")) {
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/videos?part=contentDetails&chart=mostPopular&regionCode="
							+ Locale.getDefault().getCountry()
							+ "&pageToken="
							+ nextpage + "&maxResults=25&key=YOUR_API_KEY");
		}
       else if (type.equals("GetPlayListVedioSearchu")) {
			bundle.putString("url",
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + url
							+ "&pageToken=" + nextpage
							+ "&maxResults=50&key=YOUR_API_KEY&access_token="
							+ utls.Acctoken);

		} 
		
		else if (type.equals("GetPlayListVedioSearch")) {
			bundle.putString("url",
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + url
							+ "&pageToken=" + nextpage
							+ "&maxResults=50&key=YOUR_API_KEY");

		} 
		
        else if(type.equals("GetActivity")){
		bundle.putString(
				"url",
				url+  "start-index=" + st	+ "&max-results=" + 25 + "&v=2.1&key=YOUR_API_KEY");

	}
		else {
			bundle.putString("url", url + "start-index=" + st
					+ "&max-results=" + 25 + "&v=2.1");
			
		}

		getLoaderManager().restartLoader(0, bundle, GridFragmentsearch.this);
	}
	/**
	 * Loads the next page; it does not reload from the start.
	 */
	public void refresh(){
		RestartLoading();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("type", type);
		outState.putString("url", url);
		outState.putString("title", title1);
	}

	/**
	 * Opens the history database on each call, restores type, url and title unless frame is -1,
	 * then builds the adapter, which may start the first load.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		database = new HistroyDatabase(getActivity());

		if (savedInstanceState != null) {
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
		// Inflated without a parent; the spinner and the empty-result panel both start hidden.
		View vi = inflater.inflate(R.layout.gridlist, null);
		grid = (GridView) vi.findViewById(R.id.gridView);
		grid.setOnItemLongClickListener(this);
		textsearch = (TextView) vi.findViewById(R.id.liketext);
		progressbar = (ProgressBar) vi.findViewById(R.id.progressbar);
		textsearch.setText(getResources().getString(R.string.No_Video_Result));
		result = (RelativeLayout) vi.findViewById(R.id.result);
		progressbar.setVisibility(View.GONE);
		result.setVisibility(View.GONE);
		return vi;

	}

	/**
	 * The loader id is ignored; each loader gets the URL from the bundle and the current type, and
	 * reports errors back to this fragment.
	 */
	@Override
	public android.support.v4.content.Loader<List<HashMap<String, String>>> onCreateLoader(
			int arg0, Bundle bundle) {
		return new LoaderFaveroit(getActivity(), bundle.getString("url"),
				type, this);
	}

	// 101 removes the item at poslong from the adapter
	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Starts a login check that reports back to this same handler.
			case 13:
				CheckLoginClass c = new CheckLoginClass(getActivity());
				c.CheckLogin(mHandler);
				break;
			case 101:
				mAdapter.removeItem(poslong);
				break;
			case 200:

				Calendar cal = Calendar.getInstance();
				HashMap<String, String> map = new HashMap<String, String>();

				try {
					map.put("published",
							utls.getTimeDiff(cal.getTime(), cal.getTime()));
				} catch (ParseException e) {

					e.printStackTrace();
				}
				break;

			}
		}
	};

	Runnable r = new Runnable() {

		@Override
		public void run() {
			if (mAdapter.loading) {
				mAdapter.loder = true;
				mAdapter.notifyDataSetChanged();

			}

		}
	};
	Handler handler = new Handler();

	/**
	 * Every batch, empty or not, goes to the listener and the adapter. A null list throws at
	 * `data.size()` inside the try; the catch logs it and clears `loading`, which stops further
	 * paging.
	 */
	@Override
	public void onLoadFinished(
			android.support.v4.content.Loader<List<HashMap<String, String>>> Loader,
			List<HashMap<String, String>> data) {
		try {

			mAdapter.ShowIndecator(false);
			if (listen != null)
				listen.onFinsh(data);

			// Creates the history database once for the Histroy type.
			if (type.equals("Histroy") && !histroy) {
				new HistroyDatabase(getActivity());
				histroy = true;
			}

			// Token-paged types read the token from the first row; an empty batch keeps the
			// previous token.
			if (type.equals("what") || type.equals("mostpop")|| type.equals("GetPlayListVedioSearchu") || type.equals("GetPlayListVedioSearch")) {
				if (data != null && data.size() > 0) {
					nextpage = data.get(0).get("next");
				}
			}

			mAdapter.SetData(data);
			setListShown(true);
			// Re-enables paging so onScroll can ask for more.
			loading = true;
			// An empty batch stops paging, and the no-result panel appears only if the adapter
			// holds no rows at all.
			if (data.size() == 0) {
				loading = false;
				if (mAdapter.getCount() < 1) {
					result.setVisibility(View.VISIBLE);
				}
			} else {
				if (mAdapter.getCount() > 0)
					result.setVisibility(View.GONE);
			}
			// Moves the offset past the rows received: st 1 plus 25 rows gives 26.
			st += data.size();

		} catch (Exception e) {
			Log.d("Error", e.toString());
			loading = false;

		}

	}

	@Override
	public void onLoaderReset(
			android.support.v4.content.Loader<List<HashMap<String, String>>> arg0) {

	}
	/**
	 * True when at least one activity can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = getActivity().getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	private static final int REQ_START_STANDALONE_PLAYER = 1;
    private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
    
	
	/**
	 * Starts the player only when an activity can take the intent; otherwise shows the
	 * service-missing dialog under request code 2.
	 */
	void Checkplayer(Intent intent) {
		if (canResolveIntent(intent)) {
			startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
		} else {
			YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(
					getActivity(), REQ_RESOLVE_SERVICE_MISSING).show();
		}
	}
	/**
	 * When the standalone player returns without RESULT_OK, its initialization result is read from
	 * the intent and a dialog is shown only for user-recoverable errors.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getActivity();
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

	private void updateView() {
		int visiblePosition = grid
				.getFirstVisiblePosition();
		for (int i = visiblePosition; i < visibleItemCount
				+ visiblePosition; i++) {
			View v = grid.getChildAt(i);
			if (v != null)
				v.requestLayout();
		}
	}
	
	/**
	 * Passes the low-memory signal to the adapter, then asks the runtime for a garbage collection.
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mAdapter.onLowMemory();
		System.gc();

	}
	
	

	/**
	 * With a connection set, the video id, position, full adapter data and whether the row id is
	 * 1001 are forwarded. Otherwise ads are shown and the hardware check chooses between the two
	 * player activities, which receive video id, title, user id and type "Normal".
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		
		if(con!=null)
		con.onItemClick(mAdapter.getItem(position).get("IdVedio"), position, mAdapter.data, id==1001);
		else{

		utls.ShowAds(getActivity());
		
		Intent intent = new Intent(getActivity(), PlayerManegarV.class);
		if(utls.getHardware(getActivity()))
			intent=new Intent(getActivity(), PlayerManegarV_16.class);

		intent.putExtra("ID", mAdapter.getItem(position).get("IdVedio"));
		intent.putExtra("title", mAdapter.getItem(position).get("title"));
		intent.putExtra("IDU", mAdapter.getItem(position).get("userId"));
		intent.putExtra("Type", "Normal");
		

	
		startActivity(intent);
		
		}

	}

	/**
	 * Hides the spinner so a failed load does not leave it spinning.
	 */
	public void OnErrors() {

		progressbar.setVisibility(View.GONE);

	}

	@Override
	public void OnError() {

	}

	/**
	 * Shows the title in the shared MainActivity text view when that view exists.
	 */
	@Override
	public void OnChangeAdabter(CashingDataSource database, String Title) {
		if (MainActivity.buble != null)
			MainActivity.buble.setText(Title);
	}

	/**
	 * Records the row and asks for confirmation only for watch-later, favorites, user playlists
	 * and history; other types show no dialog. Returning false leaves the long press unconsumed.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		poslong = position;
		if (type.equals("GetPlayListwatch")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(
					getResources().getString(R.string.Qu_Video_From_Watch_Later))
					.setPositiveButton(getResources().getString(R.string.Yes),
							this)
					.setNegativeButton(getResources().getString(R.string.No),
							this).show();
		} else if (type.equals("Favorites")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(
					getResources().getString(R.string.Qu_Video_From_Favourites))
					.setPositiveButton(getResources().getString(R.string.Yes),
							this)
					.setNegativeButton(getResources().getString(R.string.No),
							this).show();
		} else if (type.equals("playlistsUser")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(
					getResources().getString(R.string.Qu_Delete_this_PlayList))
					.setPositiveButton(getResources().getString(R.string.Yes),
							this)
					.setNegativeButton(getResources().getString(R.string.No),
							this).show();
		} else if (type.equals("Histroy") || type.equals("HistroyB")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(
					getResources().getString(R.string.Qu_Delete_Video_From_History))
					.setPositiveButton(getResources().getString(R.string.Yes),
							this)
					.setNegativeButton(getResources().getString(R.string.No),
							this).show();

		}

		return false;
	}

	/**
	 * The positive button removes the row recorded in poslong by type; remote removals hand
	 * mHandler to Quickopration, and the negative button only dismisses.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			if (type.equals("GetPlayListwatch")) {
				new Quickopration(getActivity(), true, "UnWatch", mAdapter
						.getItem(poslong).get("playlistId"), mAdapter
						.getItem(poslong).get("playlistEntryId"), mHandler);

			}
			if (type.equals("Favorites")) {
				new Quickopration(getActivity(), true, "UnFav", mAdapter
						.getItem(poslong).get("favoriteID"), mHandler);

			}
			if (type.equals("playlistsUser")) {
				new Quickopration(getActivity(), true, "UnPlaylist", mAdapter
						.getItem(poslong).get("playlistId"), mHandler);

			}
			if (type.equals("Histroy") || type.equals("HistroyB")) {
				// Entries typed "in" come from the local database and are deleted there, then
				// message 101 drops the row; others are removed remotely through their history
				// URL.
				if (mAdapter.getItem(poslong).get("types").equals("in")) {
					database.removeitem(mAdapter.getItem(poslong).get("IdVedio"));
					mHandler.sendEmptyMessage(101);
				} else {
					new Quickopration(getActivity(), true, "UnHistory",
							mAdapter.getItem(poslong).get("UrlHistory"),
							mHandler);

				}

			}
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
			break;
		}

	}

	/**
	 * Runs the same removals as the dialog's positive button, but with no confirmation; positions
	 * after the first are not acted on.
	 */
	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
		// the first dismissed position is used
		poslong = reverseSortedPositions[0];
		if (type.equals("GetPlayListwatch")) {
			new Quickopration(getActivity(), true, "UnWatch", mAdapter.getItem(
					poslong).get("playlistId"), mAdapter.getItem(poslong).get(
					"playlistEntryId"), mHandler);

		}
		if (type.equals("Favorites")) {
			new Quickopration(getActivity(), true, "UnFav", mAdapter.getItem(
					poslong).get("favoriteID"), mHandler);

		}
		if (type.equals("playlistsUser")) {
			new Quickopration(getActivity(), true, "UnPlaylist", mAdapter.getItem(
					poslong).get("playlistId"), mHandler);

		}
		if (type.equals("Histroy") || type.equals("HistroyB")) {
			if (mAdapter.getItem(poslong).get("types").equals("in")) {
				database.removeitem(mAdapter.getItem(poslong).get("IdVedio"));
				mHandler.sendEmptyMessage(101);
			} else {
				new Quickopration(getActivity(), true, "UnHistory",
						mAdapter.getItem(poslong).get("UrlHistory"), mHandler);

			}

		}
	}

}
