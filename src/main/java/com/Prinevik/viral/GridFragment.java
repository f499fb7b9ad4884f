/*
 * Shows a paged grid of video entries fetched by a loader and lets the user open, select or delete
 * them. newInstance fills the fields, onCreateView builds the views, and onActivityCreated runs
 * SetupVarible, which wraps the Adabtr_new adapter in an animation adapter and, unless
 * UseMenual(true) was called, starts the first load through SetChooser and StartLoading. Each page
 * arrives in onLoadFinished, which hands it to the adapter and sets loading so that onScroll can
 * call RestartLoading for the next page once the end of the grid is in view. Long presses and
 * swipe dismissals record the row in poslong, and mHandler removes that row once a delete has gone
 * through.
 */
package com.Prinevik.viral;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.view.ActionMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.SwipeDismissAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingLeftInAnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own loader callback, scroll, click, long-click, dialog-button and swipe-dismiss
 * listener, so every handler below reads and writes the same fields.
 */
@SuppressLint("NewApi") public class GridFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, LoaderFaveroit.LoaderError, AdabterCashing.AdabterCashingListen, AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener, OnDismissCallback {

	private static final String API_KEY = "YOUR_API_KEY";

	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	/**
	 * One-based start index for the start-index paging requests; StartLoading resets it to 1 and
	 * onLoadFinished adds each page's size, so after a first page of 25 rows the next request asks
	 * for start-index=26.
	 */
	int st = 1;
	private String url;
	private String type;
	private String title1;
	private HashMap<String, String> pos1;
	/**
	 * Keeps the search text or channel URL given to StartLoading so that RestartLoading can build
	 * the later pages for the search types from it.
	 */
	private String url_temp;
	/**
	 * Adapter position of the row picked by a long press or swipe; the dialog handler and message
	 * 101 in mHandler read it afterwards.
	 */
	private int poslong;
	/**
	 * True only between a finished non-empty page and the next page request; onScroll asks for
	 * more rows only while it is set, so one scroll gesture cannot start several loads.
	 */
	private boolean loading;
	private Adabtr_new mAdapter;
	private LoadListener listen = null;
	private GridView grid;
	private ListView list;
	private RelativeLayout result;
	private FragmentManager fr;
	private int frame;
	private TextView textsearch;
	private SmoothProgressBar mGoogleNow;
	private ProgressBar progressbar;
	/**
	 * use set by UseMenual stops SetupVarible from loading on its own; histroy makes sure the
	 * local history database is read into the adapter at most once.
	 */
	private boolean pauseOnScroll, pauseOnFling, use, histroy;
	/**
	 * previousFirstVisibleItem, previousEventTime and speed track how fast rows pass the top of
	 * the grid; onScroll only logs the result.
	 */
	private int previousFirstVisibleItem;
	private long previousEventTime;
	private double speed;
	private connection con;
	private int visibleItemCount;
	/**
	 * Page token taken from the first row of the last v3 response; RestartLoading sends it as
	 * pageToken for the what, mostpop and playlist types.
	 */
	String nextpage = "";
	Handler handler = new Handler();
	// Redraws the list with the loader row while the adapter is still loading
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

	private HistroyDatabase database;
	/**
	 * Lets the host be told about each page the loader delivers, including an empty one.
	 */
	public static interface LoadListener {
		public void onFinsh(List<HashMap<String, String>> data);
	}
	
	/**
	 * When a connection is set, onItemClick passes taps to it instead of starting the player
	 * activity.
	 */
	public void Setconnection(connection con) {
		this.con = con;
	}

	public void SetLoadListener(LoadListener listen) {
		this.listen = listen;
	}

	/**
	 * Passing true defers the first load until ForceLoading is called.
	 */
	public void UseMenual(boolean use) {
		this.use = use;

	}

	/**
	 * Needs SetupVarible to have run first, because StartLoading clears and uses mAdapter.
	 */
	public void ForceLoading() {
		StartLoading(url);
	}

	public GridFragment() {

	}

	/**
	 * Fields are set directly on the new instance rather than through fragment arguments, so only
	 * type, url and title1 survive a re-creation, through onSaveInstanceState.
	 */
	public static GridFragment newInstance(String url, String type, FragmentManager fr) {
		GridFragment ft = new GridFragment();
		ft.url = url;
		ft.fr = fr;
		ft.type = type;
		return ft;
	}

	/**
	 * This variant also keeps the row pos1 that LoadRelated types show through LoadView, a title
	 * that search requests append to the query, and a frame value; frame -1 stops saved state from
	 * being restored.
	 */
	public static GridFragment newInstance(String url, String type, HashMap<String, String> pos1, FragmentManager fr, String title, int frame) {
		GridFragment ft = new GridFragment();
		ft.url = url;
		ft.fr = fr;
		ft.type = type;
		ft.pos1 = pos1;
		ft.title1 = title;
		ft.frame = frame;
		return ft;
	}

	/**
	 * Runs after onCreateView, since it attaches listeners to grid; the adapter is built over
	 * songsList, which StartLoading clears before each fresh load.
	 */
	void SetupVarible() {
		mAdapter = new Adabtr_new(getActivity().getApplicationContext(), getActivity(), songsList, frame, type, this);
		mAdapter.SetfragmentManegar(fr);
		setListAdapter(mAdapter);

		grid.setOnScrollListener(this);
		grid.setOnItemClickListener(this);
		grid.setCacheColorHint(0);
		if (!use)
			SetChooser();

	}

	private void setListAdapter(Adabtr_new dataAdapter) {
		grid.setAdapter(GetAdabter(utls.getAnimation(getActivity()), dataAdapter));
	}

	/**
	 * Picks the wrapping adapter from the animation setting: 0 adds swipe-to-dismiss only for the
	 * history and watch-later types, 1 to 6 add entry animations, and any other value leaves the
	 * plain adapter.
	 */
	ListAdapter GetAdabter(int type, Adabtr_new dataAdapter) {
		BaseAdapter adapter = dataAdapter;
		switch (type) {
		case 0:
			if (this.type.equals("Histroy") || this.type.equals("HistroyB") || this.type.equals("GetPlayListwatch")) {
				SwipeDismissAdapter  alphaInAnimationAdapter = new SwipeDismissAdapter(dataAdapter, this);
				alphaInAnimationAdapter.setAbsListView(grid);
				adapter = alphaInAnimationAdapter;
			}
			break;
		case 1:
			AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(dataAdapter);
			alphaInAnimationAdapter.setAbsListView(grid);
			adapter = alphaInAnimationAdapter;
			break;
		case 2:
			SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(dataAdapter);
			swingBottomInAnimationAdapter.setAbsListView(grid);
			adapter = swingBottomInAnimationAdapter;
			break;
		case 3:
			SwingRightInAnimationAdapter swingRightAdapter = new SwingRightInAnimationAdapter(dataAdapter);
			swingRightAdapter.setAbsListView(grid);
			adapter = swingRightAdapter;
			break;
		case 4:
			SwingLeftInAnimationAdapter swingLeftAdapter = new SwingLeftInAnimationAdapter(dataAdapter);
			swingLeftAdapter.setAbsListView(grid);
			adapter = swingLeftAdapter;
			break;
		case 5:
			// Chains two wrappers, so rows get both the bottom swing and the right swing.
			SwingBottomInAnimationAdapter oldAdapter = new SwingBottomInAnimationAdapter(dataAdapter);
			SwingRightInAnimationAdapter swingRightAdapter1 = new SwingRightInAnimationAdapter(oldAdapter);
			swingRightAdapter1.setAbsListView(grid);
			adapter = swingRightAdapter1;
			break;

		case 6:
			ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(dataAdapter);
			scaleAdapter.setAbsListView(grid);
			adapter = scaleAdapter;
			break;
		}

		return adapter;
	}

	/**
	 * HistroyB fills the adapter straight from the local database with no network load;
	 * LoadRelateds starts with an empty string because StartLoading builds its URL from the url
	 * field instead; every other type loads from url.
	 */
	void SetChooser() {
		if (type.equals("HistroyB")) {
			if (!histroy) {
				HistroyDatabase database = new HistroyDatabase(getActivity());
				database.getAllHistory(mAdapter);
				histroy = true;
			}
		} else if (type == "LoadRelateds") {
			StartLoading("");
		} else if (type == "Search") {
			StartLoading(url);
		} else if (type == "SearchChanel") {
			StartLoading(url);
		} else {
			StartLoading(url);
		}
	}

	/**
	 * false shows both progress indicators while a load runs, true hides them.
	 */
	void setListShown(boolean visable) {
		mGoogleNow.setVisibility(visable ? View.GONE : View.VISIBLE);
		progressbar.setVisibility(visable ? View.GONE : View.VISIBLE);
	}

	/**
	 * Resets paging and empties both the list and the adapter, so it is the entry point for a
	 * fresh result set; later pages go through RestartLoading, which keeps st and the rows already
	 * shown.
	 */
	void StartLoading(String url) {
		st = 1;
		loading = false;
		songsList.clear();
		mAdapter.Clear();
		url_temp = url;
		setListShown(false);
		Bundle bundle = new Bundle();
		// The older feed types page with start-index and max-results, while what, mostpop and the
		// playlist types use the v3 API, whose first request carries no pageToken.
		if (type.equals("Search")) {
			bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url) + title1 + "&format=1,5,1,5,6&start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		} else if (type.equals("SearchChannels")) {
			bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url) + "&format=1,5,6&start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		} else if (type.equals("what")) {
			bundle.putString("url", "https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&regionCode=" + Locale.getDefault().getCountry() + "&maxResults=25&key=" + API_KEY + "&access_token=" + utls.Acctoken);

		} else if (type.equals("mostpop")) {
			bundle.putString("url", "https://www.googleapis.com/youtube/v3/videos?part=contentDetails&chart=mostPopular&regionCode=" + Locale.getDefault().getCountry() + "&maxResults=25&key=" + API_KEY);

		} else if (type.equals("GetPlayListVedioSearchu")) {
			bundle.putString("url", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + url + "&maxResults=50&key=" + API_KEY + "&access_token=" + utls.Acctoken);
		} else if (type.equals("GetPlayListVedioSearch")) {
			bundle.putString("url", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + url + "&maxResults=50&key=" + API_KEY);
		} else if (type.equals("SearchChanel")) {
			bundle.putString("url", url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		} else if (type.equals("LoadRelated") || type.equals("LoadRelateds")) {
			bundle.putString("url", this.url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1");
			// Shows the chosen video's own row before the related results arrive.
			mAdapter.LoadView(pos1);
		} else if (type.equals("GetActivity")) {
			bundle.putString("url", url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1&key=" + API_KEY);
		} else {
			bundle.putString("url", url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		}

		// restartLoader replaces loader 0 if it already exists, so this bundle is always used. Later
		// pages go through restartLoader in RestartLoading.
		getLoaderManager().restartLoader(0, bundle, this);
	}

	/**
	 * Builds the request for the next page from the current paging state: st for start-index
	 * types, nextpage for v3 types; the search types reuse url_temp instead of url.
	 */
	void RestartLoading() {
		Log.d("Name", url + " " + type);
		loading = false;
		Bundle bundle = new Bundle();
		if (type.equals("Search")) {
			bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url_temp) + title1 + "&format=1,5,6&start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		} else if (type.equals("SearchChannels")) {
			bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url_temp) + "&format=1,5,6&start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		} else if (type.equals("SearchChanel")) {
			bundle.putString("url", url_temp + "start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		} else if (type.equals("LoadRelated") || type.equals("LoadRelateds")) {
			bundle.putString("url", url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		} else if (type.equals("what")) {
			// If the last page carried no next entry, nextpage holds whatever its first row gave,
			// and the token is sent as it stands.
			bundle.putString("url", "https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&regionCode=" + Locale.getDefault().getCountry() + "&pageToken=" + nextpage + "&maxResults=25&key=" + API_KEY + "&access_token=" + utls.Acctoken);

		} else if (type.equals("mostpop")) {
			bundle.putString("url", "https://www.googleapis.com/youtube/v3/videos?part=contentDetails&chart=mostPopular&regionCode=" + Locale.getDefault().getCountry() + "&pageToken=" + nextpage + "&maxResults=25&key=" + API_KEY);

		} else if (type.equals("GetPlayListVedioSearchu")) {
			bundle.putString("url", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + url + "&pageToken=" + nextpage + "&maxResults=50&key=" + API_KEY + "&access_token=" + utls.Acctoken);
		} else if (type.equals("GetPlayListVedioSearch")) {
			bundle.putString("url", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + url + "&pageToken=" + nextpage + "&maxResults=50&key=" + API_KEY);
		} else if (type.equals("GetActivity")) {
			bundle.putString("url", url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1&key=" + API_KEY);
		} else {
			bundle.putString("url", url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1");

		}

		getLoaderManager().restartLoader(0, bundle, this);
	}

	/**
	 * Saves only the three strings the loader URLs depend on; frame, pos1 and the listeners are
	 * not saved.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("type", type);
		outState.putString("url", url);
		outState.putString("title", title1);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		database = new HistroyDatabase(getActivity());
		// Restores the saved strings only when the fragment came back with state and frame is not
		// -1.
		if (savedInstanceState != null && frame != -1) {

			type = savedInstanceState.getString("type");
			url = savedInstanceState.getString("url");
			title1 = savedInstanceState.getString("title");

		}
		// The database field set just above is what onClick and onDismiss use to remove local
		// history rows.
		SetupVarible();

	}

	public void refresh() {

		RestartLoading();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View vi = inflater.inflate(R.layout.gridlist, null);
		grid = (GridView) vi.findViewById(R.id.gridView);
		grid.setOnItemLongClickListener(this);
		mGoogleNow = (SmoothProgressBar) vi.findViewById(R.id.google_now);
		textsearch = ((TextView) vi.findViewById(R.id.liketext));
		progressbar = (ProgressBar) vi.findViewById(R.id.progressbar);
		textsearch.setText(getResources().getString(R.string.No_Video_Result));
		result = ((RelativeLayout) vi.findViewById(R.id.result));
		// Indicators and the empty-result view start hidden; setListShown and onLoadFinished
		// switch them later.
		mGoogleNow.setVisibility(View.GONE);
		progressbar.setVisibility(View.GONE);
		result.setVisibility(View.GONE);
		return vi;
	}

	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int id, Bundle bundle) {
		// Each loader is created with the URL from the bundle built by StartLoading or
		// RestartLoading and reports failures back through OnErrors and OnError.
		return new LoaderFaveroit(getActivity(), bundle.getString("url"), type, this);
	}

	@Override
	public void onLoadFinished(Loader<List<HashMap<String, String>>> loader, List<HashMap<String, String>> data) {
		// Order matters here: nextpage must be read before st and loading change, and loading is
		// cleared again for an empty page so scrolling stops asking for pages that do not exist.
		try {
			mGoogleNow.setVisibility(View.GONE);
			mAdapter.ShowIndecator(false);
			if (listen != null)
				listen.onFinsh(data);
			// For Histroy the network rows come first and the local history rows are added once,
			// on the first finished load.
			if (type.equals("Histroy") && !histroy) {
				HistroyDatabase database = new HistroyDatabase(getActivity());
				database.getAllHistory(mAdapter);
				histroy = true;
			}
			// The token only exists on the first row of a v3 response, so an empty page keeps the
			// previous token.
			if ((type.equals("what") || type.equals("mostpop") || type.equals("GetPlayListVedioSearchu") || type.equals("GetPlayListVedioSearch")) && data != null && data.size() > 0) {
				nextpage = data.get(0).get("next");
			}
			mAdapter.SetData(data);
			setListShown(true);
			loading = true;
			// Example: a first page of 0 rows leaves the adapter empty and shows the no-result
			// view; a later empty page leaves the rows already shown and only stops paging.
			if (data.size() == 0) {
				loading = false;
				if (mAdapter.getCount() < 1)
					result.setVisibility(View.VISIBLE);
			} else {
				if (mAdapter.getCount() > 0)
					result.setVisibility(View.GONE);
			}

			st = st + data.size();
		} catch (Exception e) {
			Log.d("Error", e.toString());
			loading = false;
		}
	}

	public void onLoaderReset(Loader<List<HashMap<String, String>>> loader) {

	}

	/**
	 * True when at least one installed activity can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = getActivity().getPackageManager().queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;

	/**
	 * A result from the player comes back to onActivityResult under request code 1.
	 */
	void Checkplayer(Intent intent) {

		if (canResolveIntent(intent)) {
			startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
		} else {
			// If the YouTube app isn't installed, then the standalone player
			// Activity will not be available. In this case, show an Activity
			// Dialog to allow the user to install the YouTube app.
			YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(getActivity(), REQ_RESOLVE_SERVICE_MISSING).show();
		}
	}

	/**
	 * Example: if the top row changes 250 ms after the last change, speed is 1/250*1000 = 4
	 * elements per second.
	 */
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		if (previousFirstVisibleItem != firstVisibleItem) {
			long currTime = System.currentTimeMillis();
			long timeToScrollOneElement = currTime - previousEventTime;
			speed = ((double) 1 / timeToScrollOneElement) * 1000;

			previousFirstVisibleItem = firstVisibleItem;
			previousEventTime = currTime;
			Log.d("DBG", "Speed: " + speed + " elements/second");
		}
		Log.d("bb", firstVisibleItem + " , " + visibleItemCount + " , " + totalItemCount);

		this.visibleItemCount = visibleItemCount;
		// Example: with firstVisibleItem 20, visibleItemCount 6 and totalItemCount 25, 20+1+6 = 27
		// > 25, so the next page is requested while the last rows are on screen.
		if (firstVisibleItem +1 + visibleItemCount > totalItemCount && loading) {
			mGoogleNow.setVisibility(View.VISIBLE);
			mAdapter.ShowIndecator(true);
			RestartLoading();
			// Cleared after RestartLoading so that further scroll events wait until onLoadFinished
			// sets it again.
			loading = false;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getActivity();
		// Any result other than OK from the standalone player is read back as an initialization
		// result, and a dialog is shown only when the user can resolve the problem.
		if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != Activity.RESULT_OK) {
			YouTubeInitializationResult errorReason = YouTubeStandalonePlayer.getReturnedInitializationResult(data);
			if (errorReason.isUserRecoverableError()) {
				errorReason.getErrorDialog(getActivity(), 0).show();
			}
		}
	}

	private ActionMode mActionMode;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			if (Build.VERSION.SDK_INT - 11 > 0) {
				grid.getNumColumns();
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			if (Build.VERSION.SDK_INT - 11 > 0) {
				if (grid.getNumColumns() > 1) {
				}
			}
			break;
		}
	}

	/**
	 * Asks each child view from the first visible position onward to lay out again, using the
	 * visible count saved by the last onScroll.
	 */
	private void updateView() {
		final int visiblePosition = grid.getFirstVisiblePosition();
		int visibleCount = visibleItemCount;
		int n = visibleCount + visiblePosition;
		for (int i = visiblePosition; i < n; i++) {
			final View v = grid.getChildAt(i);
			if (v != null) {
				v.requestLayout();
			}
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mAdapter.onLowMemory();

		System.gc();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if (mActionMode != null) {
			mAdapter.getItem(position).put("select", "sel");
			mAdapter.notifyDataSetChanged();
		} else {
			// A host connection gets the video id, position, the adapter's whole data list and
			// whether the row id is 1001; without one, ads are shown and a player activity is
			// started, the _16 variant when utls.getHardware returns true.
			if (con != null)

				con.onItemClick(mAdapter.getItem(position).get("IdVedio"), position, mAdapter.data, id == 1001);
			else {
				utls.ShowAds(getActivity());
				Intent intent = new Intent(getActivity(), PlayerManegarV.class);
				if (utls.getHardware(getActivity())) {
					intent = new Intent(getActivity(), PlayerManegarV_16.class);
				}
				intent.putExtra("ID", mAdapter.getItem(position).get("IdVedio"));
				intent.putExtra("title", mAdapter.getItem(position).get("title"));
				intent.putExtra("IDU", mAdapter.getItem(position).get("userId"));
				intent.putExtra("Type", "Normal");
				startActivity(intent);
			}
		}

	}

	/**
	 * Loader failure callback: hides both progress indicators but leaves loading as it was.
	 */
	public void OnErrors() {
		mGoogleNow.setVisibility(View.GONE);
		progressbar.setVisibility(View.GONE);

	}

	public void OnError() {

	}
	/**
	 * Shows the adapter's status text in the main activity's bubble view when one exists.
	 */
	public void OnChangeAdabter(CashingDataSource database, String text) {
		if (MainActivity.buble!=null)
			MainActivity.buble.setText(text);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
		poslong = position;
		if (type.equals("GetPlayListwatch")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getResources().getString(R.string.Qu_Video_From_Watch_Later)).setPositiveButton(getResources().getString(R.string.Yes), this).setNegativeButton(getResources().getString(R.string.No), this).show();
		} else if (type.equals("Favorites")) {

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getResources().getString(R.string.Qu_Video_From_Favourites)).setPositiveButton(getResources().getString(R.string.Yes), this).setNegativeButton(getResources().getString(R.string.No), this).show();
		} else if (type.equals("playlistsUser")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getResources().getString(R.string.Qu_Delete_this_PlayList)).setPositiveButton(getResources().getString(R.string.Yes), this).setNegativeButton(getResources().getString(R.string.No), this).show();

		} else if (type.equals("Histroy") || type.equals("HistroyB")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getResources().getString(R.string.Qu_Delete_Video_From_History)).setPositiveButton(getResources().getString(R.string.Yes), this).setNegativeButton(getResources().getString(R.string.No), this).show();
		}
		return type.equals("GetPlayListwatch") || type.equals("Favorites") || type.equals("playlistsUser") || type.equals("Histroy") || type.equals("HistroyB");
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			if (type.equals("GetPlayListwatch"))
				new Quickopration(getActivity(), true, "UnWatch", mAdapter.getItem(poslong).get("playlistId"), mAdapter.getItem(poslong).get("playlistEntryId"), mHandler);

			if (type.equals("Favorites"))
				new Quickopration(getActivity(), true, "UnFav", mAdapter.getItem(poslong).get("favoriteID"), mHandler);
			if (type.equals("playlistsUser"))
				new Quickopration(getActivity(), true, "UnPlaylist", mAdapter.getItem(poslong).get("playlistId"), mHandler);
			if (type.equals("Histroy") || type.equals("HistroyB")) {
				// History rows of kind in live in the local database, so they are removed there
				// and then from the adapter through message 101; other history rows are deleted
				// remotely through their UrlHistory.
				if (mAdapter.getItem(poslong).get("types").equals("in")) {
					database.removeitem(mAdapter.getItem(poslong).get("IdVedio"));
					mHandler.sendEmptyMessage(101);
				} else
					new Quickopration(getActivity(), true, "UnHistory", mAdapter.getItem(poslong).get("UrlHistory"), mHandler);

			}
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
			break;
		}
	}

	/**
	 * Receives results from Quickopration and local deletes: 13 runs the login check, 101 removes
	 * the row at poslong from the adapter.
	 */
	private final Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 13:
				CheckLoginClass c = new CheckLoginClass(getActivity());
				c.CheckLogin(mHandler);
				break;

			// 101 takes the item at poslong out of the adapter once a delete has gone through, after
			// a long press or a swipe alike.
			case 101:
				mAdapter.removeItem(poslong);
				break;
			case 200:
				java.util.Calendar cal = Calendar.getInstance();
				HashMap<String, String> map = new HashMap<String, String>();
				try {
					map.put("published", utls.getTimeDiff(cal.getTime(), cal.getTime()));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				break;
			default:

				break;
			}
		}
	};

	/**
	 * Swipe dismissal runs the same delete as the confirmed long press, without a dialog.
	 */
	@Override public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
		// Reads the position from the array's string form, for example {3} becomes "[3]" and then
		// 3.
		poslong = Integer.parseInt(Arrays.toString(reverseSortedPositions).replace("[", "").replace("]", ""));
		if (type.equals("GetPlayListwatch"))
			new Quickopration(getActivity(), true, "UnWatch", mAdapter.getItem(poslong).get("playlistId"), mAdapter.getItem(poslong).get("playlistEntryId"), mHandler);

		if (type.equals("Favorites"))
			new Quickopration(getActivity(), true, "UnFav", mAdapter.getItem(poslong).get("favoriteID"), mHandler);
		if (type.equals("playlistsUser"))
			new Quickopration(getActivity(), true, "UnPlaylist", mAdapter.getItem(poslong).get("playlistId"), mHandler);
		if (type.equals("Histroy") || type.equals("HistroyB")) {
			if (mAdapter.getItem(poslong).get("types").equals("in")) {
				database.removeitem(mAdapter.getItem(poslong).get("IdVedio"));
				mHandler.sendEmptyMessage(101);

			} else
				new Quickopration(getActivity(), true, "UnHistory", mAdapter.getItem(poslong).get("UrlHistory"), mHandler);
		}
	}
	
	/**
	 * Contextual action bar: Add has id 3, Play in popup 2 and Play in FullScreen 1; ids 1 and 2
	 * close the bar and report the item as handled, while Add returns false.
	 */
	private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

		// Called when the action mode is created; startActionMode() was called
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			menu.addSubMenu(0, 3, 0, "Add").setIcon(R.drawable.ic_action_add_pressed);
			menu.addSubMenu(0, 2, 0, "Play in popup").setIcon(R.drawable.float2);
			menu.addSubMenu(0, 1, 0, "Play in FullScreen").setIcon(R.drawable.ic_av_play_dark);
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			return false; // Return false if nothing is done
		}

		// Called when the user selects a contextual menu item
		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			switch (item.getItemId()) {
			case 1:
				mode.finish(); // Action picked, so close the CAB
				return true;
			case 2:
				mode.finish(); // Action picked, so close the CAB
				return true;
			default:
				return false;
			}
		}

		// Called when the user exits the action mode
		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// Clears every row's select mark set by onItemClick, so the grid shows no selection
			// once the bar closes.
			for (int i = 0; i < mAdapter.getCount(); i++)
				if (mAdapter.getItem(i).get("select") != null)
					mAdapter.getItem(i).put("select", "");
			mAdapter.notifyDataSetChanged();
			mActionMode = null;

		}
	};
}
