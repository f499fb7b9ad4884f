/*
 * A support-library fragment that shows a paged list of video rows (string maps) in a staggered
 * grid, fetching each page through a LoaderFaveroit loader whose request URL is built from the
 * fragment's type and url. newInstance sets those fields, onCreateView inflates the grid and an
 * optional header, and onActivityCreated restores state and calls SetupVarible, which builds the
 * adapter, wraps it and starts the first load. onLoadFinished hands each page to the adapter,
 * advances the paging state (st and nextpage) and re-arms the loading flag, which onScroll checks
 * before calling RestartLoading for the next page. Clicks open a player activity or go to a
 * connection callback, while long presses, quick actions and swipe dismissals remove rows through
 * Quickopration or the history database, and mHandler message 101 drops the row at poslong.
 */
package com.Prinevik.viral;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.view.ActionMode;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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

/**
 * The fragment is its own loader callback, scroll and click listener, dialog button listener and
 * swipe-dismiss callback, so all of these share the fields below.
 */
public class GridFragmentestretnormal extends Fragment implements
		LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, LoaderFaveroit.LoaderError, AdabterCashing.AdabterCashingListen,
		AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener, OnDismissCallback,
		Adabtr_new_est.OnItemClickListener, ScrollTabHolder {

	/**
	 * Request codes for startActivityForResult and the service-missing dialog; onActivityResult
	 * acts only on REQ_START_STANDALONE_PLAYER.
	 */
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2,
			REQ_START_STANDALONE_PLAYER = 1;
	/**
	 * Created in onActivityCreated and used by onClick and onDismiss to delete locally stored
	 * history rows.
	 */
	private HistroyDatabase database;
	private ListView list;
	private com.etsy.android.grid.StaggeredGridView grid;
	private ProgressBar progressbar;
	private SmoothProgressBar mGoogleNow;
	private RelativeLayout result;
	private TextView textsearch;
	/**
	 * Elements per second, derived in onScroll from the time between changes of the first visible
	 * item; it is only logged.
	 */
	private double speed;
	private int previousFirstVisibleItem;
	/**
	 * Header-adjusted adapter position of the row that a pending confirmation dialog, dismissal or
	 * message 101 acts on.
	 */
	private int poslong;
	/**
	 * Paging gate: true only after a non-empty page has arrived, cleared when a request starts, on
	 * an empty page and on errors, so onScroll starts at most one next-page request per page.
	 */
	private boolean loading;
	private boolean stopped;
	/**
	 * Set once history rows have been read from the database, so they are not added again.
	 */
	private boolean histroy;
	private String url;
	private String type;
	/**
	 * Filled in onDestroyView so that, when this same instance gets a new view, onCreateView and
	 * onActivityCreated can restore idholder, type, url, loading and st, and SetupVarible can skip
	 * the initial load.
	 */
	private Bundle mSavedOutState;
	private boolean pauseOnScroll;
	private boolean pauseOnFling;

	/**
	 * Receives every page list from onLoadFinished before the adapter gets it.
	 */
	public interface LoadListener {
		void onFinsh(List<HashMap<String, String>> songsList2);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("life", "onStart");
	}

	private void unbindDrawables(View view) {
	}

	/**
	 * When a connection is set, item clicks go to it instead of starting the player activity.
	 */
	public void Setconnection(connection con) {
		this.con = con;
	}

	public void SetLoadListener(LoadListener listen) {
		this.listen = listen;
	}

	/**
	 * When true, SetupVarible starts no load, and the caller must trigger one, for example with
	 * ForceLoading.
	 */
	public void UseMenual(boolean use) {
		this.use = use;
	}

	/**
	 * Restarts from the first page using the url field.
	 */
	public void ForceLoading() {
		StartLoading(url);
	}

	/**
	 * Fields are assigned directly rather than through arguments; frame stays 0 and pos1 and
	 * title1 stay null in this variant.
	 */
	public static GridFragmentestretnormal newInstance(String string,
			String type, FragmentManager fr) {
		GridFragmentestretnormal ft = new GridFragmentestretnormal();
		ft.url = string;
		ft.fr = fr;
		ft.type = type;
		return ft;
	}

	/**
	 * pos1 is the row handed to the adapter for related loads, title1 is appended to search
	 * queries, and frame goes to the adapter and scroll holder, with -1 turning off state restore
	 * in onActivityCreated.
	 */
	public static GridFragmentestretnormal newInstance(String string,
			String type, HashMap<String, String> pos1, FragmentManager fr,
			String string2, int frameloop) {
		GridFragmentestretnormal ft = new GridFragmentestretnormal();
		ft.url = string;
		ft.fr = fr;
		ft.type = type;
		ft.pos1 = pos1;
		ft.title1 = string2;
		ft.frame = frameloop;
		return ft;
	}

	/**
	 * idholder is a layout resource inflated as the grid header; -1 means no header.
	 */
	public static GridFragmentestretnormal newInstance(String string,
			String type, HashMap<String, String> pos1, FragmentManager fr,
			String string2, int frameloop, int idholder) {
		GridFragmentestretnormal ft = new GridFragmentestretnormal();
		ft.url = string;
		ft.fr = fr;
		ft.type = type;
		ft.pos1 = pos1;
		ft.title1 = string2;
		ft.frame = frameloop;
		ft.idholder = idholder;
		return ft;
	}

	/**
	 * Must run after onCreateView because it uses grid and placeHolderView; the header view is
	 * added before the adapter is set.
	 */
	void SetupVarible() {
		mAdapter = new Adabtr_new_est(getActivity().getApplicationContext(),
				getActivity(), songsList, frame, type, this);
		mAdapter.SetfragmentManegar(getChildFragmentManager());
		mAdapter.setOnItemClickListener(this, con);
		// A header is added only when a scroll tab holder or an idholder layout exists and its
		// view was inflated.
		if (mScrollTabHolder != null || idholder > -1) {
			if (placeHolderView != null)
				grid.addHeaderView(placeHolderView);
		}

		setListAdapter(mAdapter);

		grid.setOnScrollListener(this);

		grid.setOnItemClickListener(this);
		// A cache color hint of 0 turns off the solid scroll cache colour, so transparent row
		// backgrounds stay visible while scrolling.
		grid.setCacheColorHint(0);
		// The first load is skipped when the view is recreated (mSavedOutState set) or when
		// loading is manual.
		if (!use) {
			if (mSavedOutState == null) {
				SetChooser();
			}
		}
	}

	/**
	 * Estimates the scroll offset by assuming every row is as tall as the first visible child; for
	 * example, first visible 3, top -40, height 200 and header 150 gives 40 + 600 + 150 = 790, and
	 * no children gives 0.
	 */
	public int getScrollY(AbsListView view, int position, int mHeaderHeight) {
		int itemHeight = 0;
		View c = view.getChildAt(0);
		if (c != null) {
			int firstVisibleItem = view.getFirstVisiblePosition();
			int l = c.getTop();
			if (firstVisibleItem >= 1)
				itemHeight += mHeaderHeight;
			return -l + firstVisibleItem * c.getHeight() + itemHeight;
		}

		return 0;
	}

	private void setListAdapter(Adabtr_new_est adapter) {
		// The wrapper chosen by GetAdabter, not the bare adapter, is what the grid sees.
		grid.setAdapter(GetAdabter(utls.getAnimation(getActivity()), adapter));
	}

	/**
	 * Maps the animation setting to a wrapper bound to the grid: 1 alpha, 2 bottom swing, 3 right
	 * swing, 4 left swing, 5 bottom then right swing chained, 6 scale; any other value returns the
	 * bare adapter.
	 */
	ListAdapter GetAdabter(int result, Adabtr_new_est adapter) {
		BaseAdapter top = adapter;
		switch (result) {
		case 1: {
			AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(
					adapter);
			alphaInAnimationAdapter.setAbsListView(grid);
			top = alphaInAnimationAdapter;
			break;

		}
		case 2: {
			SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(
					adapter);
			swingBottomInAnimationAdapter.setAbsListView(grid);
			top = swingBottomInAnimationAdapter;

			break;

		}
		case 3: {
			SwingRightInAnimationAdapter swingRightAdapter = new SwingRightInAnimationAdapter(
					adapter);
			top = swingRightAdapter;
			swingRightAdapter.setAbsListView(grid);
			break;
		}
		case 4: {
			SwingLeftInAnimationAdapter swingRightAdapter = new SwingLeftInAnimationAdapter(
					adapter);
			top = swingRightAdapter;

			swingRightAdapter.setAbsListView(grid);
			break;
		}
		case 5: {
			SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(
					adapter);
			SwingRightInAnimationAdapter swingRightAdapter = new SwingRightInAnimationAdapter(
					swingBottomInAnimationAdapter);
			top = swingRightAdapter;

			swingRightAdapter.setAbsListView(grid);
			break;
		}
		case 6: {
			ScaleInAnimationAdapter swingRightAdapter = new ScaleInAnimationAdapter(
					adapter);
			top = swingRightAdapter;

			swingRightAdapter.setAbsListView(grid);
			break;
		}

		// With no animation, swipe-to-dismiss is added only for history and watch-later lists, and
		// it reports back through onDismiss.
		case 0:

			if (type.equals("Histroy") || type.equals("HistroyB")
					|| type.equals("GetPlayListwatch")) {
				SwipeDismissAdapter swipeDismissAdapter = new SwipeDismissAdapter(
						adapter, this);
				swipeDismissAdapter.setAbsListView(grid);
				top = swipeDismissAdapter;
			}

			break;

		}
		return top;
	}

	/**
	 * HistroyB reads only from the local database and fetches nothing; every other type calls
	 * StartLoading.
	 */
	void SetChooser() {


		if (type.equals("HistroyB")) {
			if (!histroy) {
				HistroyDatabase last = new HistroyDatabase(getActivity());
				last.getAllHistory(mAdapter);
				histroy = true;
			}
		} else if (type == "LoadRelateds") {
			// The argument is empty because the related-videos URL is built from the url field,
			// not from the parameter.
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
	 * false shows both the smooth bar and the progress bar; true hides both.
	 */
	void setListShown(boolean ShouldShow) {
		mGoogleNow.setVisibility(ShouldShow ? View.GONE : View.VISIBLE);
		progressbar.setVisibility(!ShouldShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * Resets paging (st 1, loading off), clears the list and adapter, remembers the query in
	 * url_temp for RestartLoading and shows progress before building the first-page URL by type.
	 */
	void StartLoading(String url) {
		st = 1;
		loading = false;
		songsList.clear();
		mAdapter.Clear();
		url_temp = url;
		setListShown(false);
		Bundle go = new Bundle();
		// Feed-style URLs page by start-index set to st with 25 results each; the v3 API URLs here
		// carry no page token, because RestartLoading adds pageToken for later pages.
		if (type.equals("Search")) {
			go.putString(
					"url",
					"http://gdata.youtube.com/feeds/api/videos?q="
							+ URLEncoder.encode(url) + title1
							+ "&format=1,5,1,5,6&start-index=" + st
							+ "&max-results=" + 25 + "&v=2.1");
		} else if (type.equals("SearchChannels")) {
			go.putString("url", "http://gdata.youtube.com/feeds/api/videos?q="
					+ URLEncoder.encode(url) + "&format=1,5,6&start-index=" + st
					+ "&max-results=" + 25 + "&v=2.1");
		} else if (type.equals("what")) {
			go.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&regionCode="
							+ utls.getUserCountry(getActivity())
							+ "&maxResults=25"
							+ "&key=YOUR_API_KEY"
							+ "&access_token="
							+ utls.Acctoken);

		} else if (type.equals("mostpop")) {
			go.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/videos?part=snippet%2C+contentDetails&chart=mostPopular&regionCode="
							+ utls.getUserCountry(getActivity())
							+ "&videoCategoryId="
							+ url
							+ "&maxResults=25"
							+ "&key=YOUR_API_KEY");

		} else if (type.equals("GetPlayListVedioSearchu")) {
			go.putString("url",
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
							+ url + "&maxResults=50" + "&key=YOUR_API_KEY"
							+ "&access_token="
							+ utls.Acctoken);

		} else if (type.equals("GetPlayListVedioSearch")) {
			go.putString("url",
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
							+ url + "&maxResults=50" + "&key=YOUR_API_KEY");

		} else if (type.equals("SearchChanel")) {
			go.putString("url", url + "start-index=" + st + "&max-results="
					+ 25 + "&v=2.1");
		} else if (type.equals("LoadRelated") || type.equals("LoadRelateds")) {
			go.putString("url", this.url + "start-index=" + st + "&max-results="
					+ 25 + "&v=2.1");
			mAdapter.LoadView(pos1);

		} else if (type.equals("GetActivity")) {
			go.putString("url", url + "start-index=" + st + "&max-results="
					+ 25 + "&v=2.1&key=YOUR_API_KEY");
		} else {
			go.putString("url", url + "start-index=" + st + "&max-results="
					+ 25 + "&v=2.1");
		}
		// initLoader reuses an existing loader 0 and ignores the new bundle in that case;
		// RestartLoading uses restartLoader to force a new request.
		getLoaderManager().initLoader(0, go, this);

	}

	/**
	 * Builds the next-page URL without clearing anything: feed types use the current st (for
	 * example 26 after a first page of 25), v3 types add pageToken from nextpage, and Search
	 * re-encodes the query saved in url_temp.
	 */
	void RestartLoading() {

		Log.d("Name", url + " " + type);
		loading = false;
		Bundle go = new Bundle();
		if (type.equals("Search")) {
			go.putString("url", "http://gdata.youtube.com/feeds/api/videos?q="
					+ URLEncoder.encode(url_temp) + title1
					+ "&format=1,5,6&start-index=" + st + "&max-results="
					+ 25 + "&v=2.1");
		} else if (type.equals("SearchChanel")) {
			go.putString("url", url_temp + "start-index=" + st
					+ "&max-results=" + 25 + "&v=2.1");
		} else if (type.equals("LoadRelated") || type.equals("LoadRelateds")) {
			go.putString("url", url + "start-index=" + st + "&max-results="
					+ 25 + "&v=2.1");
		} else if (type.equals("what")) {
			go.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&regionCode="
							+ utls.getUserCountry(getActivity())

							+ "&pageToken=" + nextpage + "&maxResults=25"
							+ "&key=YOUR_API_KEY"
							+ "&access_token=" + utls.Acctoken);

		} else if (type.equals("mostpop")) {
			go.putString("url",
					"https://www.googleapis.com/youtube/v3/videos?part=snippet%2C+contentDetails&chart=mostPopular&regionCode="
							+ utls.getUserCountry(getActivity())

							+ "&videoCategoryId=" + url + "&pageToken="
							+ nextpage + "&maxResults=25" + "&key=YOUR_API_KEY");

		} else if (type.equals("GetPlayListVedioSearchu")) {
			go.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
							+ url + "&pageToken=" + nextpage
							+ "&maxResults=50" + "&key=YOUR_API_KEY"
							+ "&access_token="
							+ utls.Acctoken);
		} else if (type.equals("GetPlayListVedioSearch")) {
			go.putString("url",
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
							+ url + "&pageToken=" + nextpage
							+ "&maxResults=50" + "&key=YOUR_API_KEY");
		} else if (type.equals("GetActivity")) {
			go.putString("url", url + "start-index=" + st + "&max-results="
					+ 25 + "&v=2.1&key=YOUR_API_KEY");
		} else {
			go.putString("url", url + "start-index=" + st + "&max-results="
					+ 25 + "&v=2.1");
		}
		getLoaderManager().restartLoader(0, go, this);
	}

	/**
	 * This does not reset st, nextpage or the list the way StartLoading does.
	 */
	public void refresh() {
		RestartLoading();
	}

	/**
	 * Only type, url, title and idholder are saved, and onDestroyView reuses this method to fill
	 * mSavedOutState.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("type", type);
		outState.putString("url", url);
		outState.putString("title", title1);
		outState.putInt("idholder", idholder);

	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d("life", "onPause");
	}

	/**
	 * Only tablets rebind their rows after a configuration change.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mAdapter != null && utls.isTablet(getActivity()))
			mAdapter.notifyDataSetChanged();
	}

	/**
	 * Snapshots the paging state and the saved-state keys while the fragment instance lives on
	 * without a view.
	 */
	public void onDestroyView() {
		super.onDestroyView();
		unbindDrawables(getView());

		mSavedOutState = new Bundle();
		mSavedOutState.putBoolean("loading", loading);
		mSavedOutState.putInt("st", st);
		onSaveInstanceState(mSavedOutState);

	}

	/**
	 * mSavedOutState is applied after the system bundle, so its values win, and frame -1 keeps the
	 * values from newInstance; SetupVarible has to come last because it uses the restored type.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		database = new HistroyDatabase(getActivity());
		if (savedInstanceState != null && frame != -1) {
			type = savedInstanceState.getString("type");
			url = savedInstanceState.getString("url");
			title1 = savedInstanceState.getString("title");

		}
		if (mSavedOutState != null && frame != -1) {
			type = mSavedOutState.getString("type");
			url = mSavedOutState.getString("url");
			loading = mSavedOutState.getBoolean("loading");
			st = mSavedOutState.getInt("st");

		}
		SetupVarible();
	}

	private FragmentManager fr;
	private int frame;
	private com.Prinevik.viral.Adabtr_new_est mAdapter;
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	private boolean use;
	private HashMap<String, String> pos1;
	private long previousEventTime;
	private String title1;
	private connection con;
	int st = 1;
	private String url_temp;
	private LoadListener listen = null;
	private int idholder = -1;
	private View placeHolderView;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// idholder is restored first because it decides whether a header layout is inflated below.
		if (savedInstanceState != null) {
			idholder = savedInstanceState.getInt("idholder");
		} else if (mSavedOutState != null) {

			idholder = mSavedOutState.getInt("idholder");

		}

		View vi = inflater.inflate(R.layout.gridlist_est, null);

		grid = (com.etsy.android.grid.StaggeredGridView) vi
				.findViewById(R.id.gridView);
		grid.setOnItemLongClickListener(this);

		mGoogleNow = (SmoothProgressBar) vi.findViewById(R.id.google_now);

		// setScrollTabHolder must be called before this point for the placeholder header to exist;
		// if idholder is also set, the next block replaces it.
		if (mScrollTabHolder != null) {
			placeHolderView = inflater.inflate(
					R.layout.view_header_placeholder, grid, false);
			placeHolderView
					.setLayoutParams(new com.etsy.android.grid.StaggeredGridView.GridLayoutParams(
							placeHolderView.getLayoutParams()));

		}
		if (idholder != -1) {
			placeHolderView = inflater.inflate(idholder, grid, false);

			placeHolderView
					.setLayoutParams(new com.etsy.android.grid.StaggeredGridView.GridLayoutParams(
							placeHolderView.getLayoutParams()));
			// Moves the smooth bar down by the action bar height minus 7 dp; for example, a 112 px
			// bar at density 2 gives a top margin of 112 - 14 = 98 px.
			RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) mGoogleNow
					.getLayoutParams();
			pp.setMargins(
					0,
					(int) (getResources().getDimensionPixelSize(
							R.dimen.abc_action_bar_default_height) - TypedValue
							.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7,
									getResources().getDisplayMetrics())), 0, 0);
			mGoogleNow.setLayoutParams(pp);
		}

		textsearch = (TextView) vi.findViewById(R.id.liketext);
		progressbar = (ProgressBar) vi.findViewById(R.id.progressbar);

		int r = utls.getCrads(getActivity());
		// Setting value 0 gives the grid a card background.
		if (r == 0) {
			grid.setBackgroundResource(R.drawable.background_card);
		}

		textsearch.setText(getResources().getString(R.string.No_Video_Result));
		result = (RelativeLayout) vi.findViewById(R.id.result);

		// Both the progress bar and the empty-result panel start hidden; StartLoading and
		// onLoadFinished change them.
		progressbar.setVisibility(View.GONE);
		result.setVisibility(View.GONE);

		return vi;
	}

	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int id,
			Bundle bundle) {
		// The URL comes from the bundle built by StartLoading or RestartLoading, and this fragment
		// is passed as the error callback.
		return new LoaderFaveroit(getActivity(), bundle.getString("url"), type,
				this);
	}

	/**
	 * Page token from the "next" key of the first row of the last v3 page; it stays empty until
	 * such a page arrives.
	 */
	String nextpage = "";
	Handler handler = new Handler();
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
	private ActionMode mActionMode;

	/**
	 * Exceptions inside this method, including a null page reaching size(), are logged and turn
	 * off paging.
	 */
	@Override
	public void onLoadFinished(Loader<List<HashMap<String, String>>> arg0,
			List<HashMap<String, String>> songsList2) {
		try {

			mGoogleNow.setVisibility(View.GONE);
			mAdapter.ShowIndecator(false);

			if (listen != null)
				listen.onFinsh(songsList2);

			// The plain history type adds local database rows after the first network page, only
			// once.
			if (type.equals("Histroy") && !histroy) {
				HistroyDatabase last = new HistroyDatabase(getActivity());
				last.getAllHistory(mAdapter);
				histroy = true;
			}
			if (type.equals("what") || type.equals("mostpop")
					|| type.equals("GetPlayListVedioSearchu")
					|| type.equals("GetPlayListVedioSearch")) {
				// Only the v3 types page by token, and only a non-empty page updates it, so an
				// empty page keeps the previous token.
				if (songsList2 != null && songsList2.size() > 0) {
					nextpage = songsList2.get(0).get("next");
				}
			}
			mAdapter.SetData(songsList2);

			setListShown(true);

			// An empty page ends paging, and the no-result panel appears only if the adapter holds
			// no rows at all.
			loading = true;
			if (songsList2.size() == 0) {
				loading = false;

				if (mAdapter.getCount() < 1) {

					result.setVisibility(View.VISIBLE);

				}
			} else if (mAdapter.getCount() > 0)
				result.setVisibility(View.GONE);
			// The start index moves past the rows received; for example, 1 + 25 = 26 for the next
			// request.
			st = st + songsList2.size();
		} catch (Exception e) {
			Log.d("Error", e.toString());

			loading = false;
		}
	}

	@Override
	public void onLoaderReset(Loader<List<HashMap<String, String>>> arg0) {

	}

	/**
	 * True when at least one installed activity can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = getActivity().getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	/**
	 * Launches the standalone player for a result when it resolves; otherwise shows the
	 * service-missing dialog.
	 */
	void Checkplayer(Intent intent) {
		if (canResolveIntent(intent)) {
			// We can resolve an intent, so launch the video
			startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
		} else {
			// Let the user know they should install YouTube.
			Dialog errorDialog = YouTubeInitializationResult.SERVICE_MISSING
					.getErrorDialog(getActivity(), REQ_RESOLVE_SERVICE_MISSING);
			errorDialog.show();
		}

	}

	/**
	 * Speed is measured only when the first visible item changes; for example, 250 ms between
	 * changes gives 4 elements/second, and two changes in the same millisecond divide by zero in
	 * double math, giving Infinity.
	 */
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
				+ totalItemCount);
		visibleItemCount1 = visibleItemCount;
		// visi is 1-based, so the condition holds once the last item is visible; for example,
		// first 20, visible 5, total 25 gives 21 + 5 = 26 > 25.
		int visi = firstVisibleItem + 1;

		// Near the end of the list: fetch the next page
		if (visi + visibleItemCount > totalItemCount && loading) {

			mAdapter.ShowIndecator(true);

			RestartLoading();

			// Cleared at once so that further scroll events before the page arrives start no
			// second request.
			loading = false;
			mGoogleNow.setVisibility(View.VISIBLE);

		}
		// The holder receives the 1-based first item and this fragment's frame.
		if (mScrollTabHolder != null)
			mScrollTabHolder.onScroll(view, visi, visibleItemCount,
					totalItemCount, frame);

	}

	/**
	 * If the player returns a failure that the user can fix, its error dialog is shown.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQ_START_STANDALONE_PLAYER) {

			// Retrieve the error that occurred in the last attempt to play a
			// video and offer a dialog if the user can resolve it.
			if (resultCode != Activity.RESULT_OK) {
				YouTubeInitializationResult errorReason = YouTubeStandalonePlayer
						.getReturnedInitializationResult(data);
				if (errorReason.isUserRecoverableError()) {
					errorReason.getErrorDialog(getActivity(), 0).show();
				}
			}
		}

	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		}
	}

	/**
	 * Last visible count reported by onScroll, used by updateView.
	 */
	private int visibleItemCount1;

	private void updateView() {
		int j = grid.getFirstVisiblePosition();
		for (int i = j; i < j + visibleItemCount1; i++) {
			View v = grid.getChildAt(i);
			if (v != null) {
				v.requestLayout();
			}
		}
	}

	/**
	 * Lets the adapter release its memory first, then asks the VM to collect garbage.
	 */
	public void onLowMemory() {
		super.onLowMemory();
		mAdapter.onLowMemory();
		System.gc();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Grid positions include header views, so they are shifted to adapter positions and header
		// clicks are ignored.
		position -= grid.getHeaderViewsCount();
		if (position < 0)
			return;
		// During action mode a click marks the row selected instead of playing it.
		if (mActionMode != null) {
			mAdapter.getItem(position).put("select", "sel");
			mAdapter.notifyDataSetChanged();
		} else {
			if (con != null) {
				// id 1001 is passed to the connection as a boolean flag.
				con.onItemClick(mAdapter.getItem(position).get("IdVedio"),
						position, mAdapter.data, id == 1001);
				return;
			}

			utls.ShowAds(getActivity());

			Intent am = new Intent(getActivity(), PlayerManegarV.class);

			// utls.getHardware chooses between two player activity classes.
			if (utls.getHardware(getActivity())) {
				am = new Intent(getActivity(), PlayerManegarV_16.class);

			}

			am.putExtra("ID", mAdapter.getItem(position).get("IdVedio"));
			am.putExtra("title", mAdapter.getItem(position).get("title"));
			am.putExtra("IDU", mAdapter.getItem(position).get("userId"));
			am.putExtra("Type", "Normal");

			startActivity(am);
		}
	}

	/**
	 * Hides both indicators; loading was already cleared when the request started, so automatic
	 * paging stays off until another load.
	 */
	public void OnErrors() {

		mGoogleNow.setVisibility(View.GONE);

		progressbar.setVisibility(View.GONE);

	}

	@Override
	public void OnError() {
	}

	/**
	 * Shows the source text in MainActivity.buble when that view exists.
	 */
	@Override
	public void OnChangeAdabter(CashingDataSource database2, String src) {
		if (MainActivity.buble != null)
			MainActivity.buble.setText(src);
	}

	/**
	 * Records the header-adjusted position; the dialog buttons call back into onClick, which reads
	 * poslong.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		poslong = arg2 - grid.getHeaderViewsCount();
		if (poslong < 0)
			return false;
		if (type.equals("GetPlayListwatch")) {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					getActivity());
			builder.setMessage(
					getResources().getString(R.string.Qu_Video_From_Watch_Later))
					.setPositiveButton(
							getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No),
							this).show();
		} else if (type.equals("Favorites")) {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					getActivity());
			builder.setMessage(
					getResources().getString(R.string.Qu_Video_From_Favourites))
					.setPositiveButton(
							getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No),
							this).show();
		} else if (type.equals("playlistsUser")) {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					getActivity());
			builder.setMessage(
					getResources().getString(R.string.Qu_Delete_this_PlayList))
					.setPositiveButton(
							getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No),
							this).show();
		} else if (type.equals("Histroy") || type.equals("HistroyB")) {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					getActivity());
			builder.setMessage(
					getResources().getString(R.string.Qu_Delete_Video_From_History))
					.setPositiveButton(
							getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No),
							this).show();
		}

		// The long press is reported as consumed only when a dialog was shown.
		return type.equals("GetPlayListwatch") || type.equals("Favorites")
				|| type.equals("playlistsUser") || type.equals("Histroy")
				|| type.equals("HistroyB");
	}

	/**
	 * The positive button removes the row at poslong using the id key that fits the list type; the
	 * negative button only closes the dialog.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:

			if (type.equals("GetPlayListwatch")) {

				new Quickopration(getActivity(), true, "UnWatch",
						"watch_later",
						mAdapter.getItem(poslong).get("playlistEntryId"),
						mHandler);
			}
			if (type.equals("Favorites")) {

				new Quickopration(getActivity(), true, "UnFav",
						mAdapter.getItem(poslong).get("favoriteID"), mHandler);
			}
			if (type.equals("playlistsUser")) {

				new Quickopration(getActivity(), true, "UnPlaylist",
						mAdapter.getItem(poslong).get("playlistId"), mHandler);
			}
			if (type.equals("Histroy") || type.equals("HistroyB")) {

				// Local history entries are removed from the database, others remotely
				if ((mAdapter.getItem(poslong).get("types")).equals("in")) {
					database.removeitem(mAdapter.getItem(poslong).get(
							"IdVedio"));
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
	 * Removes without confirmation, and only the highest dismissed position is handled, because
	 * the array is sorted in reverse.
	 */
	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {

		// The first dismissed position becomes the position that the removal below and message
		// 101 act on.
		poslong = reverseSortedPositions[0];
		stopped = true;
		if (type.equals("GetPlayListwatch")) {

			new Quickopration(getActivity(), true, "UnWatch", mAdapter.getItem(
					poslong).get("playlistId"),
					mAdapter.getItem(poslong).get("playlistEntryId"), mHandler);
		}
		if (type.equals("Favorites")) {

			new Quickopration(getActivity(), true, "UnFav", mAdapter.getItem(
					poslong).get("favoriteID"), mHandler);
		}
		if (type.equals("playlistsUser")) {

			new Quickopration(getActivity(), true, "UnPlaylist",
					mAdapter.getItem(poslong).get("playlistId"), mHandler);
		}
		if (type.equals("Histroy") || type.equals("HistroyB")) {

			if ((mAdapter.getItem(poslong).get("types")).equals("in")) {
				database.removeitem(mAdapter.getItem(poslong).get("IdVedio"));
				mHandler.sendEmptyMessage(101);
			} else {
				new Quickopration(getActivity(), true, "UnHistory", mAdapter
						.getItem(poslong).get("UrlHistory"), mHandler);

			}
		}
	}

	/**
	 * Same behavior as the grid click, but the adapter reports adapter positions, so no header
	 * offset is subtracted.
	 */
	@Override
	public void onItemClick(StaggeredGridView parent, View view, int position,
			long id) {
		if (mActionMode != null) {
			mAdapter.getItem(position).put("select", "sel");
			mAdapter.notifyDataSetChanged();
		} else {
			if (con != null) {
				con.onItemClick(mAdapter.getItem(position).get("IdVedio"),
						position, mAdapter.data, id == 1001);
				return;
			}

			utls.ShowAds(getActivity());

			Intent am = new Intent(getActivity(), PlayerManegarV.class);

			if (utls.getHardware(getActivity())) {
				am = new Intent(getActivity(), PlayerManegarV_16.class);

			}

			am.putExtra("ID", mAdapter.getItem(position).get("IdVedio"));
			am.putExtra("title", mAdapter.getItem(position).get("title"));
			am.putExtra("IDU", mAdapter.getItem(position).get("userId"));
			am.putExtra("Type", "Normal");

			startActivity(am);
		}

	}

	/**
	 * Bound to the looper of the thread that builds the fragment; 13 starts a login check that
	 * reports back to this handler, and 101 removes the row at poslong from the adapter.
	 */
	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 13:
				CheckLoginClass check = new CheckLoginClass(getActivity());
				check.CheckLogin(mHandler);

				break;
			case 200:

				Calendar cal = Calendar.getInstance();
				HashMap<String, String> vv = new HashMap<String, String>();
				try {
					vv.put("published",
							utls.getTimeDiff(cal.getTime(), cal.getTime()));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				break;
			case 101:
				mAdapter.removeItem(poslong);

				break;

			default:
				break;
			}

		}
	};

	/**
	 * Adds menu ids 3, 2 and 1; ids 1 and 2 close the mode and any other id is not handled.
	 */
	private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			menu.addSubMenu(0, 3, 0, "Add")
					.setIcon(R.drawable.ic_action_add_pressed);
			menu.addSubMenu(0, 2, 0, "Play in popup").setIcon(
					R.drawable.float2);
			menu.addSubMenu(0, 1, 0, "Play in FullScreen").setIcon(
					R.drawable.ic_av_play_dark);
			return true;
		}

		// Called each time the action mode is shown. Always called after
		// onCreateActionMode, but
		// may be called multiple times if the mode is invalidated.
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
		@SuppressLint("NewApi")
		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// Leaving action mode clears every selection mark and nulls mActionMode, so clicks
			// open videos again.
			for (int i = 0; i < mAdapter.getCount(); i++) {
				if (mAdapter.getItem(i).get("select") != null)

				{
					mAdapter.getItem(i).put("select", "");
				}
			}
			mAdapter.notifyDataSetChanged();
			mActionMode = null;
		}
	};

	@Override
	public void adjustScroll(int scrollHeight) {
		if (scrollHeight == 0 && grid.getFirstVisiblePosition() >= 1) {
			return;
		}

	}

	private ScrollTabHolder mScrollTabHolder;

	/**
	 * Must be set before onCreateView for the placeholder header to be inflated and for scroll
	 * events to be forwarded.
	 */
	public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
		mScrollTabHolder = scrollTabHolder;
	}

	@Override
	public void onScroll(View view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount, int pagePosition) {

	}

	/**
	 * Shows the same confirmation dialogs as a long press, but the position is used as given; the
	 * type parameter shadows the field, so this.type is read.
	 */
	@Override
	public void onQuick(Integer pos, String type) {
		poslong = pos;
		if (this.type.equals("GetPlayListwatch")) {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					getActivity());
			builder.setMessage(
					getResources().getString(R.string.Qu_Video_From_Watch_Later))
					.setPositiveButton(
							getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No),
							this).show();
		} else if (this.type.equals("Favorites")) {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					getActivity());
			builder.setMessage(
					getResources().getString(R.string.Qu_Video_From_Favourites))
					.setPositiveButton(
							getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No),
							this).show();
		} else if (this.type.equals("playlistsUser")) {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					getActivity());
			builder.setMessage(
					getResources().getString(R.string.Qu_Delete_this_PlayList))
					.setPositiveButton(
							getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No),
							this).show();
		} else if (this.type.equals("Histroy") || this.type.equals("HistroyB")) {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
					getActivity());
			builder.setMessage(
					getResources().getString(R.string.Qu_Delete_Video_From_History))
					.setPositiveButton(
							getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No),
							this).show();
		}
	}

}
