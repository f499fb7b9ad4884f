/*
 * Shows a paged list of video rows in a quick-return list and lets the user open or remove them.
 * StartLoading builds the first request URL from `type` and hands it to a LoaderFaveroit through
 * the loader manager. onLoadFinished appends each page to the Adabtr_new_est adapter and advances
 * the paging state (`st`, `nextpage`). onScroll asks for the next page through RestartLoading when
 * the last row shows, and it also slides the header view. Removal requests come from long-press
 * dialogs, swipe-dismiss or the adapter's onQuick. They go either to Quickopration or to the local
 * history database, and `mHandler` message 101 then drops the row at `poslong`. Views must exist
 * (onCreateView, then onActivityCreated) before any loading method runs, because they use `grid`
 * and `mAdapter`.
 */
package com.Prinevik.viral;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.view.ActionMode;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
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
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class GridFragment_stiky extends Fragment implements
		LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		LoaderFaveroit.LoaderError, AdabterCashing.AdabterCashingListen,
		AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener,
		OnDismissCallback, Adabtr_new_est.OnItemClickListener {
	/**
	 * Only on tablets, asks the adapter to rebind its rows after a configuration change such as
	 * rotation; elsewhere only the superclass handles it.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mAdapter != null && utls.isTablet(getActivity())) {
			mAdapter.notifyDataSetChanged();
		}
	}

	private boolean pauseOnFling;
	private boolean pauseOnScroll;
	private boolean use;
	/**
	 * Rows per second, worked out in onScroll from the time between changes of the first visible
	 * row; it is only logged.
	 */
	private double speed;
	private int previousFirstVisibleItem;
	private long previousEventTime;
	/**
	 * Page token read from the first row of the last page. RestartLoading sends it for the v3
	 * request types. It is empty until a page arrives.
	 */
	String nextpage = "";
	private connection con;
	/**
	 * Set once the local history has been read into the adapter, so a second SetChooser or
	 * onLoadFinished call does not add the rows again.
	 */
	private boolean histroy;
	private HistroyDatabase database;
	private RelativeLayout result;
	private ActionMode mActionMode;
	private String title1;
	private int poslong;
	private TranslateAnimation anim;
	/**
	 * States of the scroll-driven header movement in onScroll. ONSCREEN moves the header with the
	 * content, OFFSCREEN is entered past the header height, and RETURNING is entered when the user
	 * scrolls back up while off screen.
	 */
	private static final int STATE_ONSCREEN = 0;
	private static final int STATE_OFFSCREEN = 1;
	private static final int STATE_RETURNING = 2;
	private static final int STATE_EXPANDED = 3;
	private int mState = STATE_ONSCREEN;
	private int mScrollY;
	/**
	 * While OFFSCREEN this holds the largest scroll offset seen. RETURNING measures the header's
	 * way back from it.
	 */
	private int mMinRawY = 0;
	/**
	 * Filled in onDestroyView and read in onActivityCreated when the view is rebuilt from the back
	 * stack. Being non-null also stops SetupVarible from running the first load again.
	 */
	private Bundle mSavedOutState;
	private SmoothProgressBar mGoogleNow;
	/**
	 * True only after a non-empty page has arrived and before the next request is made. onScroll
	 * requests a page only while it is true, so at most one paging request is in flight.
	 */
	private boolean loading;
	private ProgressBar progressbar;
	private TextView textsearch;
	private View header;
	/**
	 * One-based start index of the next page for index-paged request types. onLoadFinished adds
	 * each page's size, so after two pages of 25 rows it is 51.
	 */
	int st = 1;
	private int visibleItemCount;
	/**
	 * Passed to the adapter. When it is -1, onActivityCreated does not restore type and url from
	 * saved state.
	 */
	private int frame;
	/**
	 * Query given to StartLoading. RestartLoading reuses it for the search types so that later
	 * pages ask for the same query.
	 */
	private String url_temp;
	/**
	 * Backing list given to the adapter when it is built. It outlives the view, so a rebuilt
	 * adapter starts from the rows already loaded.
	 */
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

	/**
	 * Called with every finished page before the fragment applies it, including empty pages and a
	 * null result.
	 */
	public interface LoadListener {
		public void onFinsh(List<HashMap<String, String>> data);
	}

	private LoadListener listen;

	/**
	 * Row handed to the adapter's LoadView for the related-video types.
	 */
	private HashMap<String, String> pos1;

	private FragmentManager fr;
	private String url;
	private String type;

	/**
	 * When set, item taps go to this callback instead of starting a player activity. Set it before
	 * SetupVarible runs, since that is when it is passed to the adapter.
	 */
	public void Setconnection(connection con) {
		this.con = con;
	}

	public void SetLoadListener(LoadListener listen) {
		this.listen = listen;
	}

	/**
	 * True stops SetupVarible from making the first load; the owner then starts it with
	 * ForceLoading.
	 */
	public void UseMenual(boolean use) {
		this.use = use;
	}

	/**
	 * Restarts paging from the first page with the stored url. The view and adapter must already
	 * exist.
	 */
	public void ForceLoading() {
		StartLoading(url);
	}

	/**
	 * Values go straight into fields rather than an arguments Bundle. Of these, only type and url
	 * (with title) are written by onSaveInstanceState.
	 */
	public static GridFragment_stiky newInstance(String url, String type,
			FragmentManager fr) {
		GridFragment_stiky ft = new GridFragment_stiky();
		ft.url = url;
		ft.fr = fr;
		ft.type = type;
		return ft;
	}

	/**
	 * Layout resource id for an optional placeholder header row. onCreateView inflates it only
	 * when it is greater than zero.
	 */
	private int idholder;

	/**
	 * Like the shorter factory, but also takes a header view that becomes the quick-return view, a
	 * title appended to search queries, the adapter's frame value and a placeholder layout id.
	 */
	public static GridFragment_stiky newInstance(String url, String type,
			HashMap<String, String> pos1, FragmentManager fr, View Header,
			String string, int frame, int idholder) {
		GridFragment_stiky ft = new GridFragment_stiky();
		ft.url = url;
		ft.fr = fr;
		ft.type = type;
		ft.pos1 = pos1;
		ft.title1 = string;
		ft.frame = frame;
		ft.header = Header;
		ft.idholder = idholder;
		return ft;
	}

	public GridFragment_stiky() {

	}

	Handler handler = new Handler();;

	/**
	 * While the adapter reports loading, sets loder for exactly one notifyDataSetChanged pass and
	 * then clears it again.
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
	private Adabtr_new_est mAdapter;
	private ListView list;
	private QuickReturnListViewstragged grid;

	/**
	 * Home pops the activity's fragment back stack. The cast requires the host to be an
	 * ActionBarActivity.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			((ActionBarActivity) getActivity()).getSupportFragmentManager()
					.popBackStack();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Builds the adapter over songsList and wires it into `grid`. The placeholder header is added
	 * before the adapter is set, which older list views require. The first load runs only when
	 * loading is not manual and no view state was kept. idholder 0 passes the first check, but no
	 * placeholder exists for it, so the null check skips it.
	 */
	void SetupVarible() {
		mAdapter = new Adabtr_new_est(getActivity().getApplicationContext(),
				getActivity(), songsList, frame, type, this);
		mAdapter.SetfragmentManegar(fr);
		mAdapter.setOnItemClickListener(this, con);
		if (idholder > -1 && placeHolderView != null)
			grid.addHeaderView(placeHolderView);
		setListAdapter(mAdapter);
		grid.setOnScrollListener(this);
		grid.setOnItemClickListener(this);
		grid.setCacheColorHint(0);

		// The header has no height until it is laid out. This listener keeps mQuickReturnHeight
		// equal to the measured height that onScroll compares against.
		grid.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if (mQuickReturnView != null)
							mQuickReturnHeight = mQuickReturnView.getHeight();
					}
				});

		if (!use && mSavedOutState == null)
			SetChooser();
	}

	private void setListAdapter(ListAdapter mAdapter2) {
		grid.setAdapter(mAdapter2);
	}

	/**
	 * Wraps the adapter in an animation adapter chosen by a code from 0 to 6 and attaches the
	 * wrapper to grid. Code 0 adds swipe-to-dismiss only for the removable list types. Code 5
	 * nests a bottom swing inside a right swing and attaches only the outer one. Any other code
	 * returns the adapter unwrapped.
	 */
	ListAdapter GetAdabter(int type, Adabtr_new_est mAdapter2) {
		BaseAdapter adapter;
		switch (type) {
		case 0:
			// swipe-to-dismiss only for lists whose items can be removed
			if (this.type.equals("Histroy") || this.type.equals("HistroyB")
					|| this.type.equals("GetPlayListwatch")) {
				SwipeDismissAdapter swipeDismissAdapter = new SwipeDismissAdapter(
						mAdapter2, this);
				swipeDismissAdapter.setAbsListView(grid);
				adapter = swipeDismissAdapter;
			} else {
				adapter = mAdapter2;
			}
			break;
		case 1: {
			AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(
					mAdapter2);
			alphaInAnimationAdapter.setAbsListView(grid);
			adapter = alphaInAnimationAdapter;
			break;
		}
		case 2: {
			SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(
					mAdapter2);
			swingBottomInAnimationAdapter.setAbsListView(grid);
			adapter = swingBottomInAnimationAdapter;
			break;
		}
		case 3: {
			SwingRightInAnimationAdapter swingRightInAnimationAdapter = new SwingRightInAnimationAdapter(
					mAdapter2);
			adapter = swingRightInAnimationAdapter;
			swingRightInAnimationAdapter.setAbsListView(grid);
			break;
		}
		case 4: {
			SwingLeftInAnimationAdapter swingLeftInAnimationAdapter = new SwingLeftInAnimationAdapter(
					mAdapter2);
			adapter = swingLeftInAnimationAdapter;
			swingLeftInAnimationAdapter.setAbsListView(grid);
			break;
		}
		case 5: {
			SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(
					mAdapter2);
			SwingRightInAnimationAdapter swingRightInAnimationAdapter = new SwingRightInAnimationAdapter(
					swingBottomInAnimationAdapter);
			adapter = swingRightInAnimationAdapter;
			swingRightInAnimationAdapter.setAbsListView(grid);
			break;
		}
		case 6: {
			ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(
					mAdapter2);
			adapter = scaleInAnimationAdapter;
			scaleInAnimationAdapter.setAbsListView(grid);
			break;
		}
		default:
			adapter = mAdapter2;
			break;
		}
		return adapter;
	}

	/**
	 * Also called by onDestroyView to fill mSavedOutState, so both bundles share the keys "type",
	 * "url" and "title".
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("type", type);
		outState.putString("url", url);
		outState.putString("title", title1);

	}

	@Override
	public void onDestroyView() {
		// This calls onDestroyView on the superclass. The paging state is then
		// kept in mSavedOutState so that onActivityCreated can restore type, url, loading and st
		// when the view is rebuilt.
		super.onDestroyView();
		mSavedOutState = new Bundle();
		mSavedOutState.putBoolean("loading", loading);
		mSavedOutState.putInt("st", st);
		onSaveInstanceState(mSavedOutState);

	}

	/**
	 * Chooses the first load. HistroyB fills the adapter from the local history database, once per
	 * instance because of the histroy flag. Every other type goes through StartLoading with the
	 * stored url, except LoadRelateds, which passes an empty string because its branch in
	 * StartLoading reads the url field.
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
	 * Restores type, url and title from the platform bundle first. Values in mSavedOutState are
	 * applied afterwards and so win, and they also bring back the paging position. Both steps are
	 * skipped when frame is -1. SetupVarible needs the grid that onCreateView found.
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
		if (mSavedOutState != null) {
			if (frame != -1) {
				type = mSavedOutState.getString("type");
				url = mSavedOutState.getString("url");
				loading = mSavedOutState.getBoolean("loading");
				st = mSavedOutState.getInt("st");

			}
		}
		SetupVarible();
	}

	private View placeHolderView;

	/**
	 * The layout is inflated without a parent. grid also becomes the long-click target here, and
	 * the supplied header becomes the quick-return view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View vi = inflater.inflate(R.layout.gridlist_est_stiky, null);
		grid = (QuickReturnListViewstragged) vi.findViewById(R.id.gridView);

		grid.setOnItemLongClickListener(this);
		mQuickReturnView = header;

		textsearch = (TextView) vi.findViewById(R.id.liketext);

		progressbar = (ProgressBar) vi.findViewById(R.id.progressbar);
		mGoogleNow = (SmoothProgressBar) vi.findViewById(R.id.google_now);
		// With a placeholder header, the placeholder gets grid layout params, and the thin
		// progress bar is pushed down by the action bar height minus 7 dp. For example, a 96 px
		// bar at density 2 gives a top margin of 96 − 14 = 82 px.
		if (idholder > 0) {
			placeHolderView = inflater.inflate(idholder, grid, false);
			placeHolderView
					.setLayoutParams(new com.etsy.android.grid.StaggeredGridView.GridLayoutParams(
							placeHolderView.getLayoutParams()));
			RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) mGoogleNow
					.getLayoutParams();
			pp.setMargins(
					0,
					(int) (getResources().getDimensionPixelSize(
							R.dimen.abc_action_bar_default_height) - TypedValue
							.applyDimension(
									TypedValue.COMPLEX_UNIT_DIP,
									7,
									getResources().getDisplayMetrics())), 0, 0);
			mGoogleNow.setLayoutParams(pp);
		}
		textsearch.setText(getResources().getString(R.string.No_Video_Result));
		result = (RelativeLayout) vi.findViewById(R.id.result);
		// The spinner and the no-results panel both stay hidden until a load starts or ends empty.
		progressbar.setVisibility(View.GONE);
		result.setVisibility(View.GONE);
		return vi;
	}

	/**
	 * false shows both progress indicators and true hides them. The list itself is never hidden.
	 */
	void setListShown(boolean visable) {
		mGoogleNow.setVisibility(visable ? View.GONE : View.VISIBLE);
		progressbar.setVisibility(visable ? View.GONE : View.VISIBLE);
	}

	/**
	 * Resets paging (st back to 1, loading off, both lists cleared), keeps the query in url_temp
	 * and builds the first request URL for the current type. Search types URL-encode the query
	 * with the platform default encoding. Search also appends title1 unencoded. Page-token types
	 * send no token on the first page.
	 */
	void StartLoading(String url) {
		st = 1;
		loading = false;
		songsList.clear();
		mAdapter.Clear();
		this.url_temp = url;
		setListShown(false);
		Bundle bundle = new Bundle();
		if (type.equals("Search")) {
			bundle.putString("url",
					"http://gdata.youtube.com/feeds/api/videos?q="
							+ URLEncoder.encode(url)
							+ title1
							+ "&format=1,5,1,5,6&start-index=" + st
							+ "&max-results=25&v=2.1");

		} else if (type.equals("SearchChannels")) {
			bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q="
					+ URLEncoder.encode(url) + "&format=1,5,6&start-index=" + st
					+ "&max-results=25&v=2.1");

		} else if (type.equals("what")) {

			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&regionCode="
							+ Locale.getDefault().getCountry()
							+ "&maxResults=25&key=YOUR_API_KEY&access_token="
							+ utls.Acctoken);
		} else if (type.equals("mostpop")) {

			bundle.putString("url",
					"https://www.googleapis.com/youtube/v3/videos?part=contentDetails&chart=mostPopular&regionCode="
							+ Locale.getDefault().getCountry()
							+ "&maxResults=25&key=YOUR_API_KEY");
		} else if (type.equals("GetPlayListVedioSearchu")) {

			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
							+ url
							+ "&maxResults=50&key=YOUR_API_KEY&access_token="
							+ utls.Acctoken);
		} else if (type.equals("GetPlayListVedioSearch")) {
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
							+ url
							+ "&maxResults=50&key=YOUR_API_KEY");
		} else if (type.equals("SearchChanel")) {
			// The paging parameters are appended with no separator, so the caller's url must
			// already end in ? or &.
			bundle.putString("url", url + "start-index=" + st + "&max-results="
					+ 25 + "&v=2.1");

		} else if (type.equals("LoadRelated") || type.equals("LoadRelateds")) {
			// Reads the url field rather than the parameter, and shows the pos1 row in the adapter
			// while the list loads.
			bundle.putString("url", this.url + "start-index=" + st
					+ "&max-results=" + 25 + "&v=2.1");
			mAdapter.LoadView(pos1);
		} else if (type.equals("GetActivity")) {
			bundle.putString(
					"url",
					url + "start-index=" + st + "&max-results=" + 25
							+ "&v=2.1&key="
							+ "YOUR_API_KEY");

		} else {

			bundle.putString("url", url + "start-index=" + st + "&max-results="
					+ 25 + "&v=2.1");
		}
		// initLoader keeps an existing loader with id 0 and its earlier arguments. RestartLoading
		// uses restartLoader to force a fresh request.
		getLoaderManager().initLoader(0, bundle, GridFragment_stiky.this);

	}

	/**
	 * Builds the next-page URL without clearing the current rows. Index-paged types send
	 * start-index = st, and the v3 types send the saved nextpage token. Search types read url_temp
	 * so the query matches the first page.
	 */
	void RestartLoading() {
		Log.d("Name", url + " " + type);
		loading = false;
		Bundle bundle = new Bundle();

		if (type.equals("Search")) {
			bundle.putString("url",
					"http://gdata.youtube.com/feeds/api/videos?q="
							+ URLEncoder.encode(url_temp)
							+ title1
							+ "&format=1,5,6&start-index=" + st
							+ "&max-results=25&v=2.1");
		} else if (type.equals("SearchChannels")) {
			bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q="
					+ URLEncoder.encode(url_temp) + "&format=1,5,6&start-index=" + st
					+ "&max-results=25&v=2.1");
		} else if (type.equals("SearchChanel")) {

			bundle.putString("url", url_temp + "start-index=" + st
					+ "&max-results=" + 25 + "&v=2.1");
		} else if (type.equals("LoadRelated") || type.equals("LoadRelateds")) {
			bundle.putString("url", url + "start-index=" + st + "&max-results="
					+ 25 + "&v=2.1");
		} else if (type.equals("what")) {

			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&regionCode="
							+ Locale.getDefault().getCountry() + "&pageToken="
							+ nextpage
							+ "&maxResults=25&key=YOUR_API_KEY&access_token="
							+ utls.Acctoken);

		} else if (type.equals("mostpop")) {

			bundle.putString("url",
					"https://www.googleapis.com/youtube/v3/videos?part=contentDetails&chart=mostPopular&regionCode="
							+ Locale.getDefault().getCountry() + "&pageToken="
							+ nextpage
							+ "&maxResults=25&key=YOUR_API_KEY");
		} else if (type.equals("GetPlayListVedioSearchu")) {

			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
							+ url
							+ "&pageToken="
							+ nextpage
							+ "&maxResults=50&key=YOUR_API_KEY&access_token="
							+ utls.Acctoken);
		} else if (type.equals("GetPlayListVedioSearch")) {
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
							+ url
							+ "&pageToken="
							+ nextpage
							+ "&maxResults=50&key=YOUR_API_KEY");
		} else if (type.equals("GetActivity")) {
			bundle.putString(
					"url",
					url + "start-index=" + st + "&max-results=" + 25
							+ "&v=2.1&key="
							+ "YOUR_API_KEY");

		} else {
			bundle.putString("url", url + "start-index=" + st + "&max-results="
					+ 25 + "&v=2.1");
		}
		getLoaderManager().restartLoader(0, bundle, GridFragment_stiky.this);

	}

	/**
	 * Continues from the current paging position rather than the first page, because st is not
	 * reset here.
	 */
	public void refresh() {
		RestartLoading();

	}

	/**
	 * The loader reads the type field at creation time and reports errors back to this fragment.
	 */
	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int id,
			Bundle bundle) {
		return new LoaderFaveroit(getActivity(), bundle.getString("url"), type,
				this);
	}

	public void onLoaderReset(
			Loader<List<HashMap<String, String>>> listLoader) {

	}

	/**
	 * Hides the thin progress bar and the adapter's footer indicator, tells the listener, then
	 * fills the adapter. A null list fails at data.size(); the exception is caught and loading is
	 * left off, so paging stops.
	 */
	@Override
	public void onLoadFinished(
			Loader<List<HashMap<String, String>>> loader, List<HashMap<String, String>> data) {
		try {
			mGoogleNow.setVisibility(View.GONE);
			mAdapter.ShowIndecator(false);
			if (listen != null) {
				listen.onFinsh(data);
			}

			// The plain History type shows local database rows too, added once after the first
			// network page.
			if (type.equals("Histroy")) {
				if (!histroy) {
					HistroyDatabase database = new HistroyDatabase(
							getActivity());
					database.getAllHistory(mAdapter);
					histroy = true;
				}
			}

			if (type.equals("what") || type.equals("mostpop")
					|| type.equals("GetPlayListVedioSearchu")
					|| type.equals("GetPlayListVedioSearch")) {
				if (data != null && data.size() > 0) {
					// The token for the next page is read from the first row only, and
					// RestartLoading sends it as pageToken for these types.
					nextpage = data.get(0).get("next");
				}
			}

			// Rows are handed over only when the page is non-empty. The scroll offset is then
			// recomputed so the header movement in onScroll matches the new content height.
			if (data.size() > 0) {

				mAdapter.SetData(data);
				grid.computeScrollY();
			}

			setListShown(true);
			// Enables the next-page request in onScroll. The empty-page branch below turns it off
			// again, which ends paging.
			loading = true;

			// An empty page shows the no-results panel only if the adapter has no rows at all. An
			// empty later page leaves the earlier rows on screen.
			if (data.size() == 0) {
				loading = false;
				if (mAdapter.getCount() < 1)
					result.setVisibility(View.VISIBLE);
			} else {
				if (mAdapter.getCount() > 0)
					result.setVisibility(View.GONE);

			}
			st += data.size();
		} catch (Exception e) {
			Log.d("Error", e.toString());
			loading = false;
		}
	}

	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;

	/**
	 * True when at least one activity on the device can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = getActivity().getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	/**
	 * Starts the player for a result, so onActivityResult can offer a recovery dialog. When
	 * nothing can handle the intent, it shows the service-missing dialog.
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
	 * Does three jobs: measures scroll speed, requests the next page near the end, and moves the
	 * quick-return header. For the speed, 250 ms between first-row changes gives 4 rows per
	 * second, and 0 ms gives infinity rather than an exception.
	 */
	@Override
	public void onScroll(AbsListView listView, int firstVisibleItem,
			int visibleItemCount1, int totalItemCount) {

		if (previousFirstVisibleItem != firstVisibleItem) {
			long currTime = System.currentTimeMillis();
			long timeToScrollOneElement = currTime - previousEventTime;
			speed = ((double) 1 / timeToScrollOneElement) * 1000;

			previousFirstVisibleItem = firstVisibleItem;
			previousEventTime = currTime;

			Log.d("DBG", "Speed: " + speed + " elements/second");
		}
		Log.d("bb", firstVisibleItem + " , " + visibleItemCount1 + " , "
				+ totalItemCount);
		this.visibleItemCount = visibleItemCount1;
		// Fires once the last visible row is the final row. With total 25 and 5 visible rows,
		// first 20 gives 26 > 25 and a request, while first 19 gives 25 > 25 and none.
		if ((firstVisibleItem + 1 + visibleItemCount1) > totalItemCount
				&& loading) {

			mGoogleNow.setVisibility(View.VISIBLE);
			mAdapter.ShowIndecator(true);

			RestartLoading();
			// Cleared straight after the request, so the next scroll events do not ask again
			// before onLoadFinished sets it.
			loading = false;

		}
		mScrollY = 0;
		int translationY = 0;

		// Before the list has computed its scroll offset, the offset is taken as 0, which keeps
		// the header in place.
		if (grid.scrollYIsComputed()) {
			mScrollY = grid.getComputedScrollY();
		}

		int rawY = mScrollY;

		// Example with a 100 px header: ONSCREEN at 150 px turns OFFSCREEN with the peak at 150.
		// The peak then tracks the offset up to 300. A drop to 290 enters RETURNING, and at 280
		// the offset is (280 − 300) + 100 = 80.
		switch (mState) {
		case STATE_OFFSCREEN:
			if (rawY >= mMinRawY) {
				mMinRawY = rawY;
			} else {
				mState = STATE_RETURNING;
			}
			translationY = rawY;
			break;

		case STATE_ONSCREEN:
			if (rawY > mQuickReturnHeight) {
				mState = STATE_OFFSCREEN;
				mMinRawY = rawY;
			}
			translationY = rawY;
			break;

		case STATE_RETURNING:
			translationY = (rawY - mMinRawY) + mQuickReturnHeight;
			System.out.println(translationY);
			// A negative offset is clamped to 0, and the peak is moved so that further upward
			// scrolling starts from that clamped point.
			if (translationY < 0) {
				translationY = 0;
				mMinRawY = rawY + mQuickReturnHeight;
			}

			if (rawY == 0) {
				mState = STATE_ONSCREEN;
				translationY = 0;
			}

			// Scrolling back down far enough, past the header height, hides the header again and
			// makes the current offset the new peak.
			if (translationY > mQuickReturnHeight) {
				mState = STATE_OFFSCREEN;
				mMinRawY = rawY;
			}
			break;
		}

		// With no header view, only the scroll and paging work above is done.
		if (mQuickReturnView == null)
			return;
		// View.setTranslationY arrived in API level 11. This branch holds the offset with a
		// zero-length TranslateAnimation that keeps its end state instead.
		if (Build.VERSION.SDK_INT <= 11) {
			anim = new TranslateAnimation(0, 0, translationY, translationY);
			anim.setFillAfter(true);
			anim.setDuration(0);
			mQuickReturnView.startAnimation(anim);
		} else {
			mQuickReturnView.setTranslationY(translationY);
		}

	}

	/**
	 * Only a failed standalone-player launch is handled, and a dialog appears only for errors the
	 * user can recover from.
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

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		default:
			break;
		}
	}

	/**
	 * Requests a fresh layout for child views across the last known visible count; missing
	 * children are skipped.
	 */
	private void updateView() {
		int visiblePosition = grid.getFirstVisiblePosition();
		for (int i = visiblePosition; i < visiblePosition + visibleItemCount; ++i) {
			View v = grid.getChildAt(i);
			if (v != null)
				v.requestLayout();
		}
	}

	/**
	 * Lets the adapter release memory first, then asks for a garbage collection.
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mAdapter.onLowMemory();
		System.gc();
	}

	/**
	 * In action mode a tap marks the row with "select" instead of opening it. Otherwise the tap
	 * goes to the connection callback, with a flag set when the row id is 1001. Without a callback
	 * it starts a player activity, choosing the _16 variant when the hardware check passes.
	 */
	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		if (mActionMode != null) {
			mAdapter.getItem(position).put("select", "sel");
			mAdapter.notifyDataSetChanged();
		} else {
			if (con != null) {
				con.onItemClick((mAdapter.getItem(position).get("IdVedio")),
						position, mAdapter.data, id == 1001);
			} else {

				utls.ShowAds(getActivity());
				Intent intent = new Intent(getActivity(), PlayerManegarV.class);
				if (utls.getHardware(getActivity())) {
					intent = new Intent(getActivity(),
							PlayerManegarV_16.class);
				}
				intent.putExtra("ID", mAdapter.getItem(position).get("IdVedio"));
				intent.putExtra("title", mAdapter.getItem(position).get("title"));
				intent.putExtra("IDU", mAdapter.getItem(position)
						.get("userId"));
				intent.putExtra("Type", "Normal");
				startActivity(intent);
			}
		}
	}

	@Override
	public void OnError() {
	}

	/**
	 * Hides both progress indicators only. The loading flag is left as it is, so paging stays off
	 * after a failed request.
	 */
	public void OnErrors() {
		mGoogleNow.setVisibility(View.GONE);
		progressbar.setVisibility(View.GONE);
	}

	/**
	 * Mirrors the adapter's status text into the shared bubble view on MainActivity when one
	 * exists.
	 */
	@Override
	public void OnChangeAdabter(CashingDataSource database, String text) {
		if (MainActivity.buble != null) {
			MainActivity.buble.setText(text);
		}
	}

	/**
	 * Remembers the pressed position for onClick and shows a confirmation dialog matched to the
	 * list type. The fragment handles both buttons. It returns false, so the list does not treat
	 * the long press as consumed.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		poslong = position;
		if (type.equals("GetPlayListwatch")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setMessage(
					getResources()
							.getString(R.string.Qu_Video_From_Watch_Later))
					.setPositiveButton(
							getResources().getString(
									R.string.Yes),
							GridFragment_stiky.this)
					.setNegativeButton(
							getResources().getString(
									R.string.No),
							GridFragment_stiky.this).show();
		}
		if (type.equals("Favorites")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setMessage(
					getResources().getString(
							R.string.Qu_Video_From_Favourites))
					.setPositiveButton(
							getResources().getString(
									R.string.Yes),
							GridFragment_stiky.this)
					.setNegativeButton(
							getResources().getString(
									R.string.No),
							GridFragment_stiky.this).show();
		}
		if (type.equals("playlistsUser")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setMessage(
					getResources().getString(
							R.string.Qu_Delete_this_PlayList))
					.setPositiveButton(
							getResources().getString(
									R.string.Yes),
							GridFragment_stiky.this)
					.setNegativeButton(
							getResources().getString(
									R.string.No),
							GridFragment_stiky.this).show();
		}
		if (type.equals("Histroy") || type.equals("HistroyB")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setMessage(
					getResources().getString(
							R.string.Qu_Delete_Video_From_History))
					.setPositiveButton(
							getResources().getString(
									R.string.Yes),
							GridFragment_stiky.this)
					.setNegativeButton(
							getResources().getString(
									R.string.No),
							GridFragment_stiky.this).show();
		}

		return false;
	}

	private View mQuickReturnView;
	protected int mQuickReturnHeight;

	/**
	 * A Yes answer removes the row at poslong according to the list type. Server-side removals go
	 * through Quickopration, which reports back to mHandler. History rows marked "in" are local,
	 * so they are deleted from the database and the row is dropped at once through message 101.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			if (type.equals("GetPlayListwatch")) {
				new Quickopration(getActivity(), true, "UnWatch",
						mAdapter.getItem(poslong).get("playlistId"),
						mAdapter.getItem(poslong).get("playlistEntryId"),
						mHandler);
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
				if (mAdapter.getItem(poslong).get("types")
						.equals("in")) {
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
		}

	}

	/**
	 * Runs on the thread that created the fragment. Message 101 removes the row at poslong from
	 * the adapter. Message 13 runs the login check again and passes itself so the result comes
	 * back here.
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101: {
				mAdapter.removeItem(poslong);
				break;
			}
			case 200: {
				Calendar cal = Calendar.getInstance();
				HashMap<String, String> map = new HashMap<String, String>();
				try {
					map.put("published",
							utls.getTimeDiff(cal.getTime(), cal.getTime()));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
				break;
			case 13: {
				CheckLoginClass c = new CheckLoginClass(getActivity());
				c.CheckLogin(mHandler);
			}
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Baseline for onScrollex: the first visible row and the top of its view at the previous call.
	 */
	private int _last_first_child;
	private int _last_y;

	/**
	 * Gets the position by printing the array and removing the brackets. One position such as [4]
	 * becomes 4, while two positions give "4, 2", which makes parseInt throw. The removal then
	 * follows the same type-based paths as the dialog's Yes button.
	 */
	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
		poslong = (Integer.parseInt(Arrays.toString(reverseSortedPositions)
				.replace("[", "").replace("]", "")));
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
			new Quickopration(getActivity(), true, "UnPlaylist", mAdapter
					.getItem(poslong).get("playlistId"), mHandler);
		}
		if (type.equals("Histroy") || type.equals("HistroyB")) {
			if (mAdapter.getItem(poslong).get("types")
					.equals("in")) {
				database.removeitem(mAdapter.getItem(poslong).get("IdVedio"));
				mHandler.sendEmptyMessage(101);
			} else {
				new Quickopration(getActivity(), true, "UnHistory",
						mAdapter.getItem(poslong).get("UrlHistory"), mHandler);

			}
		}
	}

	/**
	 * The contextual menu adds three items with ids 3, 2 and 1. Ids 1 and 2 only close the mode,
	 * and id 3 is not handled.
	 */
	private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

		// Called when the action mode is created; startActionMode() was called
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			menu.addSubMenu(0, 3, 0, "Add").setIcon(
					R.drawable.ic_action_add_pressed);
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
			case 2: {
				mode.finish(); // Action picked, so close the CAB
				return true;
			}
			default:
				return false;
			}
		}

		// Called when the user exits the action mode
		@SuppressLint("NewApi") 
		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// Ending the mode clears every "select" mark, and nulling mActionMode makes taps open
			// videos again.
			for (int i = 0; i < mAdapter.getCount(); i++) {
				if (mAdapter.getItem(i).get("select") != null) {
					mAdapter.getItem(i).put("select", "");
				}
			}
			mAdapter.notifyDataSetChanged();
			mActionMode = null;

		}
	};

	/**
	 * States for the animator-based header movement used by onScrollex, separate from the int
	 * states driven by onScroll.
	 */
	private enum QuickReturnState {

		ON_SCREEN, OFF_SCREEN, RETURNING, HIDING
	};

	private QuickReturnState _state = QuickReturnState.ON_SCREEN;
	private ObjectAnimator _quick_return_bar_hide_animator;
	private ObjectAnimator _quick_return_bar_return_animator;

	/**
	 * Seeds the onScrollex baseline from the list's first visible row once the view exists.
	 */
	@Override
	public void onViewCreated(View view, Bundle icicle) {
		super.onViewCreated(view, icicle);
		_last_first_child = grid.getFirstVisiblePosition();
		View first_child = grid.getChildAt(_last_first_child);
		_last_y = first_child == null ? 0 : first_child.getTop();
	}

	/**
	 * Reads the return animator directly, so init must already have run. quickReturnBarIsGoingAway
	 * calls init the first time it finds no animators.
	 */
	boolean quickReturnBarIsReturning() {
		return _quick_return_bar_return_animator.isRunning()
				|| _quick_return_bar_return_animator.isStarted();
	}

	private boolean quickReturnBarIsGoingAway() {
		if (_quick_return_bar_hide_animator == null) {
			init();
		}
		return _quick_return_bar_hide_animator.isRunning()
				|| _quick_return_bar_hide_animator.isStarted();
	}

	/**
	 * Both animators are built once, with the header height at the time of the call. They only
	 * move the header to 0 or to minus that height. Their listeners keep _state in step: a
	 * cancelled return counts as off screen, and a cancelled hide counts as on screen.
	 */
	public void init() {
		_quick_return_bar_return_animator = ObjectAnimator.ofFloat(
				mQuickReturnView, "translationY", 0);
		_quick_return_bar_return_animator
				.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(
							com.nineoldandroids.animation.Animator animator) {
						_state = QuickReturnState.RETURNING;

					}

					@Override
					public void onAnimationRepeat(
							com.nineoldandroids.animation.Animator animator) {

					}

					@Override
					public void onAnimationEnd(
							com.nineoldandroids.animation.Animator animator) {
						_state = QuickReturnState.ON_SCREEN;

					}

					@Override
					public void onAnimationCancel(
							com.nineoldandroids.animation.Animator animator) {
						_state = QuickReturnState.OFF_SCREEN;

					}
				});

		_quick_return_bar_hide_animator = ObjectAnimator.ofFloat(
				mQuickReturnView, "translationY", -mQuickReturnHeight);
		_quick_return_bar_hide_animator
				.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(
							com.nineoldandroids.animation.Animator animator) {
						_state = QuickReturnState.HIDING;

					}

					@Override
					public void onAnimationRepeat(
							com.nineoldandroids.animation.Animator animator) {

					}

					@Override
					public void onAnimationEnd(
							com.nineoldandroids.animation.Animator animator) {
						_state = QuickReturnState.OFF_SCREEN;

					}

					@Override
					public void onAnimationCancel(
							com.nineoldandroids.animation.Animator animator) {
						_state = QuickReturnState.ON_SCREEN;

					}
				});
	}

	/**
	 * Infers direction from the first visible row and its view's top. For example, the same first
	 * row with its top going from −10 to −30 means scrolling down, so an on-screen bar starts
	 * hiding. A running animation in the opposite direction is cancelled before the reverse one
	 * starts.
	 */
	public void onScrollex(AbsListView list_view, int first_visible_child,
			int _visible_child_count, int _total_child_count) {
		View first_child = list_view.getChildAt(first_visible_child);
		int y_position = first_child == null ? 0 : first_child.getTop();
		switch (_state) {
		case ON_SCREEN:
			if ((!quickReturnBarIsGoingAway()
					&& (first_visible_child == _last_first_child)
					&& y_position < _last_y)

					|| (first_visible_child > _last_first_child)) {
				_quick_return_bar_hide_animator.start();
			}
			break;

		case OFF_SCREEN:
			if ((!quickReturnBarIsReturning()
					&& (first_visible_child == _last_first_child)
					&& y_position > _last_y)

					|| (first_visible_child < _last_first_child)) {
				_quick_return_bar_return_animator.start();
			}
			break;

		case RETURNING:
			if ((first_visible_child == _last_first_child && y_position < _last_y)
					|| (first_visible_child > _last_first_child)) {
				_quick_return_bar_return_animator.cancel();
				_quick_return_bar_hide_animator.start();
			}
			break;

		case HIDING:
			if ((first_visible_child == _last_first_child && y_position > _last_y)
					|| (first_visible_child < _last_first_child)) {
				_quick_return_bar_hide_animator.cancel();
				_quick_return_bar_return_animator.start();
			}
			break;
		}
		// Stored after every call, so each comparison is against the previous event only.
		_last_first_child = first_visible_child;
		_last_y = y_position;
	}

	/**
	 * Shows the same confirmation dialogs as onItemLongClick, chosen by the fragment's own type
	 * field. A Yes answer is handled by onClick, which acts on the row at poslong.
	 */
	@Override
	public void onQuick(Integer poslong2, String type) {
		if (this.type.equals("GetPlayListwatch")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setMessage(
					getResources()
							.getString(R.string.Qu_Video_From_Watch_Later))
					.setPositiveButton(
							getResources().getString(
									R.string.Yes),
							GridFragment_stiky.this)
					.setNegativeButton(
							getResources().getString(
									R.string.No),
							GridFragment_stiky.this).show();
		}
		if (this.type.equals("Favorites")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setMessage(
					getResources().getString(
							R.string.Qu_Video_From_Favourites))
					.setPositiveButton(
							getResources().getString(
									R.string.Yes),
							GridFragment_stiky.this)
					.setNegativeButton(
							getResources().getString(
									R.string.No),
							GridFragment_stiky.this).show();
		}
		if (this.type.equals("playlistsUser")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setMessage(
					getResources().getString(
							R.string.Qu_Delete_this_PlayList))
					.setPositiveButton(
							getResources().getString(
									R.string.Yes),
							GridFragment_stiky.this)
					.setNegativeButton(
							getResources().getString(
									R.string.No),
							GridFragment_stiky.this).show();
		}
		if (this.type.equals("Histroy") || this.type.equals("HistroyB")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setMessage(
					getResources().getString(
							R.string.Qu_Delete_Video_From_History))
					.setPositiveButton(
							getResources().getString(
									R.string.Yes),
							GridFragment_stiky.this)
					.setNegativeButton(
							getResources().getString(
									R.string.No),
							GridFragment_stiky.this).show();
		}
	}

	/**
	 * Same handling as the list-view tap: mark the row in action mode, or else pass it to the
	 * connection callback or start a player activity.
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
			} else {

				utls.ShowAds(getActivity());
				Intent intent = new Intent(getActivity(), PlayerManegarV.class);
				if (utls.getHardware(getActivity())) {
					intent = new Intent(getActivity(),
							PlayerManegarV_16.class);
				}
				intent.putExtra("ID", mAdapter.getItem(position).get("IdVedio"));
				intent.putExtra("title", mAdapter.getItem(position).get("title"));
				intent.putExtra("IDU", mAdapter.getItem(position)
						.get("userId"));
				intent.putExtra("Type", "Normal");
				startActivity(intent);
			}
		}
	}

}
