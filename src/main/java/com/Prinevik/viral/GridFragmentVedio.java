/*
 * Shows a scrollable list of YouTube video rows that are fetched page by page through a
 * LoaderFaveroit, with the request URL chosen by the string type. onCreateView finds the list and
 * the progress bar. onActivityCreated then restores the saved type, url and use, and SetupVarible
 * attaches an Adabtr_new_video and, unless UseMenual(true) was called, starts the first load.
 * StartLoading resets paging and the list before building the first request; onLoadFinished hands
 * rows to the adapter and advances st or nextpage. onScroll calls RestartLoading for the next page
 * when the last row shows and the loading flag allows it.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GridFragmentVedio extends Fragment implements
		LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, LoaderFaveroit.LoaderError,
		AdabterCashing.AdabterCashingListen, AdapterView.OnItemLongClickListener {

	/**
	 * Request code for the player started in Checkplayer; onActivityResult inspects only results
	 * that carry this code.
	 */
	private static final int REQ_START_STANDALONE_PLAYER = 1;
	/**
	 * Request code given to the SERVICE_MISSING dialog when no activity can handle the player
	 * intent.
	 */
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;

	public Adabtr_new_video mAdapter;
	public String type;
	private ProgressBar progressbar;
	private long previousEventTime;
	private double speed;
	private String url,title;
	private FragmentManager fr;
	/**
	 * loading is true only between a non-empty result and the next page request, and it gates
	 * onScroll so one scroll burst sends one request; use set to true stops SetupVarible from
	 * starting a load.
	 */
	private boolean loading, use;
	private ListView grid;
	private TextView textsearch;
	private View.OnClickListener shuf;
	private View.OnClickListener rep;
	private ListView list;
	private String title1;
	private boolean histroy;
	/**
	 * frame is handed to the adapter, and when it is -1 onActivityCreated does not restore type,
	 * url and use from saved state.
	 */
	private int frame;
	private HashMap<String, String> pos1;

	public GridFragmentVedio() {
	}

	/**
	 * mAdapter exists only after onActivityCreated has run SetupVarible.
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mAdapter.onLowMemory();
		Runtime.getRuntime().gc();
	}

	/**
	 * Backing list shared with the adapter created in SetupVarible; StartLoading clears it before
	 * each new query.
	 */
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	private int previousFirstVisibleItem;
	/**
	 * Callback that receives the clicked row's IdVedio and title, and every successfully loaded
	 * page after the adapter has it.
	 */
	public interface LoadListener{
		public void onClick(String id, String title, int position);
		public void onFinsh(List<HashMap<String, String>> data);

	}
	private LoadListener listen = null;
	public void SetLoadListener(LoadListener listen){
		this.listen = listen;
	}

	/**
	 * In this variant pos1 and title1 stay null and frame stays 0, so saved state is restored on
	 * recreation.
	 */
	public static GridFragmentVedio newInstance(String url, String type,
			FragmentManager fr) {
		GridFragmentVedio ft = new GridFragmentVedio();
		ft.url = url;
		ft.fr = fr;
		ft.type = type;
		return ft;
	}
	/**
	 * title1 is appended to Search queries, and pos1 is handed to the adapter for the LoadRelated
	 * types.
	 */
	public static GridFragmentVedio newInstance(String url, String type, HashMap<String, String> pos1 ,FragmentManager fr,String title1, int frame) {
		GridFragmentVedio ft = new GridFragmentVedio();
		ft.url = url;
		ft.fr = fr;
		ft.type = type;
		ft.pos1 = pos1;
		ft.title1 = title1;
		ft.frame=frame;
		return ft;
	}

	/**
	 * Must run after onCreateView because it wires the grid found there; when use is false it
	 * starts the first load at once.
	 */
	void SetupVarible() {
		this.mAdapter = new Adabtr_new_video(getActivity()
				.getApplicationContext(), getActivity(), songsList, this.frame
				,type, this, true);
		mAdapter.SetfragmentManegar(fr);
		setListAdapter(mAdapter);
		this.grid.setOnScrollListener(this);
		grid.setOnItemClickListener(this);
		if (!use) {
			SetChooser();
		}

	}

	/**
	 * Call before onActivityCreated to suppress the automatic first load; ForceLoading then starts
	 * it.
	 */
	public void UseMenual(boolean use) {
		this.use = use;
	}

	/**
	 * Setting use also keeps a later SetupVarible from loading a second time; StartLoading needs
	 * mAdapter, so this call must follow onActivityCreated.
	 */
	public void ForceLoading() {
		this.use = true;
		StartLoading(url);
	}

	private void setListAdapter(Adabtr_new_video mAdapter2) {
		grid.setAdapter(mAdapter2);

		
	}

	/**
	 * Every branch ends in StartLoading. The LoadRelated types pass an empty string because
	 * StartLoading builds their request from the field url rather than its parameter, and two
	 * types also turn off the options menu.
	 */
	void SetChooser() {
		if(type.equals("LoadRelated")){
			StartLoading("");
		}
		else if(type.equals("LoadRelateds")){
			setHasOptionsMenu(false);
			StartLoading("");
		}
		else if(type=="Search"){
			StartLoading(url);
		}
		
		else if(type=="SearchChanel"){
			setHasOptionsMenu(false);
			StartLoading(url);
		}
		else 
			StartLoading(url);
		
	}

	/**
	 * The flag is inverted for the spinner: false shows the progress bar while a request runs, and
	 * true hides it.
	 */
	void setListShown(boolean visable) {
		
		this.progressbar.setVisibility(visable?View.GONE:View.VISIBLE);
	}

	public void Connectlisten(View.OnClickListener rep,View.OnClickListener shuf){
		this.rep = rep;
		this.shuf  = shuf;
	}
	/**
	 * st is the 1-based start-index for count paging; it is reset here and raised by each page
	 * size in onLoadFinished, so a first page of 25 rows makes the next request start at 26.
	 */
	int st = 1;
	/**
	 * Starts a fresh query: it resets paging, empties the list and the adapter, keeps the query in
	 * url_temp for later pages, shows the spinner and builds a URL for the type. For the last
	 * branches the url must already end in '?' or '&', because the paging parameters are appended
	 * directly.
	 */
	void StartLoading(String url) {
		st = 1;
		
		Log.d("Name", url+" "+type);
		loading = false;
		songsList.clear();
		mAdapter.Clear();
		if(type.equals("GetPlayListVedioSearchu") ||type.equals("GetPlayListVedioSearch")){
			ArrayList<HashMap<String , String>> arr = new ArrayList<HashMap<String,String>>();
			HashMap<String, String> post = new HashMap<String, String>();
			post.put("Type", "Post");
			arr.add(post);
			
		}
		// RestartLoading reads url_temp for the search types, so later pages repeat this query.
		url_temp = url;
		setListShown(false);
		Bundle bundle = new Bundle();
		if(type.equals("Search")){
			bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url) + title1+ "&format=1,5,1,5,6&start-index="+st+"&max-results=25&v=2.1");
		}else if(type.equals("SearchChannels")){
			
			bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url)+ "&format=1,5,6&start-index="+st+"&max-results=25&v=2.1");
		}
		else if(type.equals("what")){
			
			bundle.putString("url", "https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&maxResults=25&key=YOUR_API_KEY&access_token="+utls.Acctoken);
		}else if (type.equals("GetPlayListVedioSearchu")){
			bundle.putString("url", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+url+"&maxResults=50&key=YOUR_API_KEY&access_token="+utls.Acctoken);
		}
		else if (type.equals("GetPlayListVedioSearch")){
			bundle.putString("url", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+url+"&maxResults=50&key=YOUR_API_KEY");
		}
		else if(type.equals("SearchChanel")){
			
			bundle.putString("url", url + "start-index="+st+"&max-results="+25+"&v=2.1");
		}else if (type.equals("LoadRelated") ||type.equals("LoadRelateds")){
			// The related types page from the field url set by newInstance, not from the argument.
			bundle.putString("url", this.url + "start-index="+st+"&max-results="+25+"&v=2.1");
			mAdapter.LoadView(pos1);
		}else {
			bundle.putString("url", url + "start-index=" + st	+ "&max-results=" + 25 + "&v=2.1");
		}
		// restartLoader drops any existing loader with id 0, so a second StartLoading in the same
		// fragment fetches the new url.
		getLoaderManager().restartLoader(0, bundle, this);
	}
	/**
	 * Page token taken from the first row's "next" value in onLoadFinished; only the "what" type
	 * and the two playlist types use it, in place of st.
	 */
	String nextpage  = "";
	Handler handler = new Handler();
	/**
	 * Sets the adapter's loder flag only for the span of one notifyDataSetChanged call, and only
	 * while the adapter reports loading.
	 */
	Runnable r = new Runnable() {
		@Override
		public void run() {
			if (mAdapter.loading) {
				mAdapter.loder = true;
				mAdapter.notifyDataSetChanged();
				mAdapter.loder = false;
			}
		}
	};
	private String url_temp;
	/**
	 * Requests the next page by the same per-type rules as StartLoading but keeps the list:
	 * count-paged types send the current st and token-paged types send nextpage. Clearing loading
	 * first keeps onScroll from firing again before the result arrives.
	 */
	void RestartLoading() {
		Log.d("Name", url+" "+type);
		
		this.loading = false;
		Bundle bundle = new Bundle();
		// Types not matched below fall into the last branch and page from url, not url_temp.
		if (type.equals("Search")) {
			bundle.putString(
					"url",
					"http://gdata.youtube.com/feeds/api/videos?q="
							+ URLEncoder.encode(url_temp) + title1 +"&format=1,5,6&start-index="+st+"&max-results=25&v=2.1");
		} else if (type.equals("SearchChanel")) {
			
			bundle.putString("url", url_temp + "start-index="+st+"&max-results="+25+"&v=2.1");
		} else if (type.equals("LoadRelated")||type.equals("LoadRelateds")) {
			
			bundle.putString("url", this.url + "start-index="+st+"&max-results="+25+"&v=2.1");
		}
		else if (type.equals("what")){
			bundle.putString("url", "https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&pageToken="+nextpage+"&maxResults=25&key=YOUR_API_KEY&access_token="+utls.Acctoken);
		}else if(type.equals("GetPlayListVedioSearchu")){
			bundle.putString("url", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+url+"&pageToken="+nextpage+"&maxResults=50&key=YOUR_API_KEY&access_token="+utls.Acctoken);
		}else if(type.equals("GetPlayListVedioSearch")){
			bundle.putString("url", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+url+"&pageToken="+nextpage+"&maxResults=50&key=YOUR_API_KEY");
		}else if(type.equals("SearchChannels")){
			bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url_temp)+ "&format=1,5,6&start-index="+st+"&max-results=25&v=2.1");
		}else
			bundle.putString("url", url + "start-index=" + st	+ "&max-results=" + 25 + "&v=2.1");
		getLoaderManager().restartLoader(0, bundle, this);
	}

	public void refresh() {
		RestartLoading();

	}

	/**
	 * Only type, url and use are written here; fr, pos1, title1 and frame are not saved.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("type", type);
		outState.putString("url", url);
		outState.putBoolean("use", use);

	}

	/**
	 * Restores the saved fields unless frame is -1, then builds the adapter and may start the
	 * first load; grid and progressbar are already set by onCreateView.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null && frame!=-1) {
			type = savedInstanceState.getString("type");
			url = savedInstanceState.getString("url");
			use = savedInstanceState.getBoolean("use");
		}
		SetupVarible();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View vi = inflater.inflate(R.layout.gridlistcomment, null);
		grid = (ListView) vi.findViewById(R.id.gridView);
		grid.setOnItemLongClickListener(this);
		// Margins are 10dp left and right and 5dp top, converted to pixels for the screen density,
		// so at density 2.0 they are 20px and 10px. They and the card background apply only when
		// the bb string is neither "1" nor "2".
		ViewGroup.LayoutParams pp = grid.getLayoutParams();
		((ViewGroup.MarginLayoutParams) pp)
				.setMargins(
						(int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 10,
								(getActivity()).getResources()
										.getDisplayMetrics()),
						(int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 5,
								(getActivity()).getResources()
										.getDisplayMetrics()),
						(int) TypedValue.applyDimension(
								TypedValue.COMPLEX_UNIT_DIP, 10,
								(getActivity()).getResources()
										.getDisplayMetrics()), 0);
		if (!getResources().getString(R.string.bb).equals("2")
				&& !getResources().getString(R.string.bb).equals("1"))
			grid.setLayoutParams(pp);
		int r = utls.getCrads(getActivity());
		if (!getResources().getString(R.string.bb).equals("2")
				&& !getResources().getString(R.string.bb).equals("1")) {
			// Below 6 the card background is used; otherwise the second setBackgroundResource call
			// replaces the first, leaving a transparent background.
			if (r < 6) {
				grid.setBackgroundResource(R.drawable.background_card);
			} else {
				grid.setBackgroundResource(R.drawable.blackbord);
				grid.setBackgroundResource(R.color.transparent);
			}

		}
		if (getActivity().getResources().getString(R.string.bb).equals("2")) {

		}

		progressbar = (ProgressBar) vi.findViewById(R.id.progressbar);
		textsearch = (TextView) vi.findViewById(R.id.liketext);
		textsearch.setText(this.getResources().getString(R.string.No_Video_Result));
		// The spinner starts hidden; StartLoading shows it.
		progressbar.setVisibility(View.GONE);
		return vi;
	}

	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int id,
			Bundle bundle) {
		// Each request creates a new LoaderFaveroit for the bundled URL and the current type, with
		// this fragment as its error listener.
		return new LoaderFaveroit(getActivity(), bundle.getString("url"),
				type, this);
	}

	/**
	 * Runs for first and follow-up pages alike. Any exception, including a null list reaching
	 * data.size(), is logged and leaves loading false, so scrolling cannot ask for another page
	 * until StartLoading or RestartLoading runs; an empty page also ends scroll paging.
	 */
	@Override
	public void onLoadFinished(
			Loader<List<HashMap<String, String>>> Loader,
			List<HashMap<String, String>> data) {
		try {
			
			mAdapter.ShowIndecator(false);
			// The histroy flag limits HistroyDatabase construction to the first result in this
			// fragment.
			if(type.equals("Histroy")&&!histroy ){
				new HistroyDatabase(getActivity());
				histroy = true;
			}
			if(type.equals("what") ||type.equals("GetPlayListVedioSearch") ||type.equals("GetPlayListVedioSearchu")){
				if(data!=null && data.size()>0){
					nextpage = data.get(0).get("next");
				}
			}
			mAdapter.SetData(data);
			
			setListShown(true);
			loading = true;
			if(data.size()==0){
				loading = false;
			}
			// Advances the start-index by the number of rows received, for example from 1 to 26
			// after a first page of 25.
			st+= data.size();
			if(this.listen!=null){
				this.listen.onFinsh(data);
			}
		} catch (Exception e) {
			Log.d("Error", e.toString());	
			loading = false;
	
			
		}
		

	}

	@Override
	public void onLoaderReset(Loader<List<HashMap<String, String>>> arg0) {

	}

	/**
	 * True when at least one activity can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = getActivity().getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	/**
	 * Starts the player for a result so that onActivityResult can report initialization failures;
	 * if no activity resolves the intent, the YouTube SERVICE_MISSING dialog is shown instead.
	 */
	void Checkplayer(Intent intent) {
		if (canResolveIntent(intent)) {
			startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
		} else {
			// Could not resolve the intent - must need to install or update the
			// YouTube API service.
			YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(
					getActivity(), REQ_RESOLVE_SERVICE_MISSING).show();
		}
	}

	/**
	 * speed is rows per second, taken from the time between changes of the first visible row: 200
	 * ms between changes gives 5. In this method it is only logged.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {	
		if (this.previousFirstVisibleItem != firstVisibleItem) {
			long currTime = System.currentTimeMillis();
			long timeToScrollOneElement = currTime - previousEventTime;
			speed = ((double) 1 / timeToScrollOneElement) * 1000;

			previousFirstVisibleItem = firstVisibleItem;
			previousEventTime = currTime;
			Log.d("DBG", "Speed: " + speed + " elements/second");
		}
		
		Log.d("bb",firstVisibleItem+" , "+visibleItemCount+" , "+totalItemCount);
		// Load the next page once the end of the list comes into view
		if (firstVisibleItem + 1 + visibleItemCount > totalItemCount
				&& loading) {
			
			// With rows 20 to 24 of 25 visible the test is 26 > 25, so a page is requested; with
			// rows 19 to 23 visible it is 25 > 25, so nothing happens. loading is cleared so that
			// further scroll events wait for onLoadFinished.
			mAdapter.ShowIndecator(true);
			RestartLoading();
			loading = false;
		}
	}
	

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	/**
	 * Only failures of the standalone player are handled; a recoverable initialization error shows
	 * its own resolution dialog.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQ_START_STANDALONE_PLAYER
				&& resultCode != Activity.RESULT_OK) {
			YouTubeInitializationResult errorReason = YouTubeStandalonePlayer
					.getReturnedInitializationResult(data);
			if (errorReason.isUserRecoverableError()) {
				errorReason.getErrorDialog(getActivity(), 0).show();
			}
		}
	}

	/**
	 * Shows an ad first, then passes the row's IdVedio and title to the listener; without a
	 * listener the click only shows the ad.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
		utls.ShowAds(getActivity());
		if(this.listen!=null){
			listen.onClick((String)mAdapter.getItem(position).get("IdVedio"),(String)mAdapter.getItem(position).get("title"),position);
		}
		
	}

	/**
	 * Hides the spinner; unlike OnError, it is not part of the LoaderError interface.
	 */
	public void OnErrors() {
	
			progressbar.setVisibility(View.GONE);

	}

	/**
	 * LoaderError callback; it leaves the spinner and the loading flag unchanged.
	 */
	@Override
	public void OnError() {
		

	}

	/**
	 * Shows the adapter's text in MainActivity.buble when that view exists.
	 */
	@Override
	public void OnChangeAdabter(CashingDataSource database, String text) {
		if(MainActivity.buble!=null)
		MainActivity.buble.setText(text);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position,
			long id) {
		// Only playlist entries, which carry playlistEntryId, are passed to Quickopration, and
		// then the long press is consumed so the click does not also play the row.
		if(mAdapter.getItem(position).get("playlistEntryId")!=null){
			// The Quickopration instance is not kept; only its construction acts here, with the
			// "UnWatch" action and the row's playlistId and playlistEntryId.
			@SuppressWarnings("unused")
			Quickopration dd = new Quickopration(getActivity(), true, "UnWatch", mAdapter.getItem(position).get("playlistId"), mAdapter.getItem(position).get("playlistEntryId"));
		}
		
		return mAdapter.getItem(position).get("playlistEntryId")!=null;
	}
	

}
