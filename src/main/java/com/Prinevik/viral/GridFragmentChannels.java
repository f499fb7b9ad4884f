/*
 * Shows a paged staggered grid of channel entries: StartLoading clears the rows and asks loader 0
 * for the first page, LoaderFaveroit fetches it, and onLoadFinished hands the rows to
 * AdabtrChannels and advances the paging counter. The request address is built per type string,
 * from a start-index offset or, for GetChannel, the page token taken from the previous result.
 * Scrolling to the end of the grid asks for the next page through RestartLoading, gated by the
 * loading and Finish flags so scroll events don't fire a second request while one is pending. A
 * tap goes either to the connection callback or opens ChannelInfo with the row's fields, and
 * scroll movement also slides an optional header in and out with two animators. Fields come from
 * newInstance before the view exists; onCreateView must run before onActivityCreated, which calls
 * SetupVarible to build the adapter and start the first load.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Prinevik.YTplayerP.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own loader callbacks, scroll listener, click listener for both grid types and loader
 * error sink, so all these events work on the same fields.
 */
public class GridFragmentChannels extends Fragment implements
		LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, LoaderFaveroit.LoaderError, StaggeredGridView.OnItemClickListener {

	/**
	 * Request code for the standalone player; onActivityResult checks it to show a recoverable
	 * init error.
	 */
	private final static int REQ_START_STANDALONE_PLAYER = 1;
	private final static int REQ_RESOLVE_SERVICE_MISSING = 2;
	private String url;
	private AdabtrChannels mAdapter;
	private String title;
	/**
	 * Row list given to the adapter when it is built and cleared at the start of each fresh load.
	 */
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	/**
	 * 1-based start index of the next page; onLoadFinished adds the count of rows received, so
	 * after a first page of 25 it is 26.
	 */
	int st = 1;
    private int _last_y;
    private int _last_first_child;
    private ObjectAnimator _quick_return_bar_return_animator;
    private ObjectAnimator _quick_return_bar_hide_animator;
	private View header;
	private FragmentManager fr;
	/**
	 * True once a page has arrived and until the next scroll-triggered request goes out; onScroll
	 * asks for more only while it is true.
	 */
	private boolean loading;
	private String type;
	/**
	 * Query given to the last StartLoading; Search and SearchSubcribe page from it rather than
	 * from url.
	 */
	private String url_temp;
	/**
	 * Set when a page comes back empty or fails, which stops scroll paging; only SetupVarible
	 * clears it, after a view rebuild.
	 */
	boolean Finish = false;
	private ListView list;
	private TextView textsearch;
	private com.etsy.android.grid.StaggeredGridView grid;
	private RelativeLayout result;
	private ProgressBar progressbar;
	private boolean first = false;
	/**
	 * frame -1 makes onActivityCreated keep the newInstance type and url instead of restoring
	 * saved ones; it is also handed to the adapter.
	 */
	private int frame;
	 private View placeHolderView;
	/**
	 * Layout id for the placeholder header row; -1 or 0 means none is inflated.
	 */
	private int idholder;
	private View mQuickReturnView;
	/**
	 * Header height, re-read on every layout pass and used as the hide animator's end offset.
	 */
	protected int mQuickReturnHeight;
	private connection con;
	/**
	 * Page token read from the first row of a GetChannel result and sent with the next GetChannel
	 * request.
	 */
	private String nextpage;
	/**
	 * Non-null means the view was rebuilt while this instance lived.
	 */
	private Bundle mSavedOutState;
	private SmoothProgressBar mGoogleNow;
	/**
	 * States of the header: resting on or off screen, or an animation moving it back or away; the
	 * animator listeners in init keep it current.
	 */
	private enum QuickReturnState {
        ON_SCREEN,
        OFF_SCREEN,
        RETURNING,
        HIDING
}
	private HashMap<String, String> pos1;
	private QuickReturnState _state = QuickReturnState.ON_SCREEN;
@Override
public void onConfigurationChanged(Configuration newConfig) {
	super.onConfigurationChanged(newConfig);
	// On tablets, a configuration change makes the adapter rebind its rows.
	if (mAdapter!=null) { if (utls.isTablet(getActivity())) {
		mAdapter.notifyDataSetChanged();
	}}
}
	/**
	 * Short form: leaves frame and idholder at 0 and pos1, title and header null, so no
	 * placeholder row and no sliding header are set up. Values go straight into fields, not an
	 * arguments Bundle.
	 */
	public static GridFragmentChannels newInstance(String url,
			String type2,FragmentManager fr) {

		GridFragmentChannels ft = new GridFragmentChannels();
		ft.url = url;
		ft.fr = fr;
		ft.type = type2;
		return ft;
	}

	/**
	 * Full form: pos1 is the item the LoadRelated types pass to the adapter, idholder a header
	 * layout id and header the view that slides with scrolling.
	 */
	public static GridFragmentChannels newInstance(String url, String type2, HashMap<String, String> pos1,

			FragmentManager fr, String title, int frame, int idholder, View header) {
		GridFragmentChannels ft = new GridFragmentChannels();
		ft.url = url;
		ft.fr = fr;
		ft.type = type2;
		ft.pos1 = pos1;
		ft.title = title;
		ft.frame = frame;
		ft.idholder = idholder;
		ft.header = header;
		return ft;

	}

	/**
	 * Needs grid and the other views from onCreateView. Wires the adapter and listeners, then
	 * starts the first load through SetChooser.
	 */
	void SetupVarible() {

		mAdapter = new AdabtrChannels(getActivity().getApplicationContext(),
				getActivity(), songsList, frame, this.type);
		mAdapter.SetfragmentManegar(this.fr);
		mAdapter.setOnItemClickListener(this);
		
		// placeHolderView exists only when onCreateView inflated it, so idholder 0 adds no header.
		if (idholder>-1&&placeHolderView!=null)
		{
			grid.addHeaderView(placeHolderView);
		}
		setListAdapter(mAdapter);

		// Runs on every layout pass: re-measures the header and rebuilds both animators so the
		// hide offset matches the current height.
		grid.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if (mQuickReturnView!=null)
						{
						mQuickReturnHeight = 	mQuickReturnView.getHeight();
						} 
						init();
					}
				});
		grid.setOnScrollListener(this);
		grid.setOnItemClickListener(this);
		grid.setCacheColorHint(0);
		// After a view rebuild, the adapter here is new and empty, so the old loader is dropped
		// and the listing loads again from the start.
		if (mSavedOutState != null) {
			getLoaderManager().destroyLoader(0);
			Finish = false;
		}
		SetChooser();
	}

	private void setListAdapter(AdabtrChannels mAdapter) {
		grid.setAdapter(mAdapter);
	}

	/**
	 * Every branch starts a fresh load; the LoadRelated types pass an empty query because
	 * StartLoading builds their address from the url field, and LoadRelateds also turns off this
	 * fragment's options menu.
	 */
	void SetChooser() {
		{
			if ("LoadRelated".equals(this.type)) {
				StartLoading("");

			} else if ("LoadRelateds".equals(this.type)) {
				this.setHasOptionsMenu(false);
				StartLoading("");
			} else if ("SearchP".equals(this.type)) {
				StartLoading(url);

			} else if ("SearchSubcribe".equals(this.type)) {
				StartLoading(this.url);

			} else
				StartLoading(url);

		}

	}

	/**
	 * true hides both progress indicators once rows can be shown; false shows them during a fresh
	 * load.
	 */
	void setListShown(boolean visable) {
		mGoogleNow.setVisibility(visable ? View.GONE : View.VISIBLE);
		progressbar.setVisibility(visable ? View.GONE : View.VISIBLE);
	}

	/**
	 * Resets paging (st back to 1, rows cleared) and requests the first page. Query types encode
	 * url into a search query, GetChannel asks for 50 rows with no page token, and the rest append
	 * start-index and a 25-row page size directly, so their url must already end in ? or &. With
	 * st 1 the tail reads start-index=1&max-results=25.
	 */
	void StartLoading(String url) {
		this.st = 1;
		this.loading = false;
		this.songsList.clear();
		mAdapter.Clear();
		this.url_temp = url;
		setListShown(false);
		Bundle bundle = new Bundle();
		if (this.type.equals("Search"))
			bundle.putString("url",
					"http://gdata.youtube.com/feeds/api/videos?q="
							+ URLEncoder.encode(url)
							+ "&format=6&safeSearch=none&start-index=" + this.st
							+ "&max-results=25&v=2.1");
		else if (this.type.equals("SearchP"))
			bundle.putString("url",
					"http://gdata.youtube.com/feeds/api/channels?q="
							+ URLEncoder.encode(url) + "&start-index=" + this.st
							+ "&max-results=25&v=2.1");
		else if (this.type.equals("GetChannel"))
			bundle.putString("url", url
					+ "&maxResults=50&key=YOUR_API_KEY"
					+"&access_token="+utls.Acctoken);
		else if (this.type.equals("SearchChannels"))
			bundle.putString(
					"url",
					"http://gdata.youtube.com/feeds/api/videos?q="
							+ URLEncoder.encode(url)
							+ "&format=6&safeSearch=none&start-index=" + this.st
							+ "&max-results=25&v=2.1");
		else if (this.type.equals("SearchSubcribe"))
			bundle.putString("url", url + "start-index=" + st
					+ "&max-results=" + 25 + "&v=2.1");
		else if (this.type.equals("LoadRelated")
				|| this.type.equals("LoadRelateds")) {
			bundle.putString("url", this.url + "start-index=" + st
					+ "&max-results=" + 25 + "&v=2.1");
			// The LoadRelated types also pass the pos1 item to the adapter's LoadView before the
			// request goes out.
			mAdapter.LoadView(pos1);
		}
		else {
			bundle.putString("url", url + "start-index=" + st
					+ "&max-results=" + 25 + "&v=2.1");
		}
		// restartLoader replaces an existing loader with id 0, so a repeat call fetches again
		// instead of delivering the cached result.
		getLoaderManager().restartLoader(0, bundle, this);
	}

	/**
	 * Requests the page after those already shown, without clearing rows. st has by then been
	 * advanced by onLoadFinished, so after one page of 25 the offset reads start-index=26;
	 * GetChannel instead sends the nextpage token saved from the last result.
	 */
	void RestartLoading() {
		this.loading = false;
		Bundle bundle = new Bundle();
		if (this.type.equals("Search"))
			bundle.putString("url",
					"http://gdata.youtube.com/feeds/api/videos?q="
							+ URLEncoder.encode(url_temp)
							+ "&format=6&safeSearch=none&start-index=" + st
							+ "&max-results=25&v=2.1");
		else if (this.type.equals("SearchP"))
			bundle.putString("url",
					"http://gdata.youtube.com/feeds/api/channels?q="
							+ URLEncoder.encode(url) + "&start-index=" + st
							+ "&max-results=25&v=2.1");
		else if (this.type.equals("GetChannel"))
			bundle.putString("url", url
					+ "&maxResults=50&pageToken=" + nextpage
					+ "&key=YOUR_API_KEY"
					+"&access_token="+utls.Acctoken);
		else if (this.type.equals("SearchSubcribe"))
			bundle.putString("url", url_temp + "start-index=" + st
					+ "&max-results=" + 25 + "&v=2.1");
		else if (this.type.equals("LoadRelated")
				|| this.type.equals("LoadRelateds")) {

			bundle.putString("url", url + "start-index=" + st + "&max-results="
					+ 25 + "&v=2.1");
		} else {
			bundle.putString("url", url + "start-index=" + st + "&max-results="
					+ 25 + "&v=2.1");
		}
		getLoaderManager().restartLoader(0, bundle, this);
	}

	/**
	 * Public entry for the next-page fetch; it does not reset st or the rows.
	 */
	public void refresh() {
		RestartLoading();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// frame -1 skips both restores. mSavedOutState is applied second, so after a view rebuild
		// its values win over the system-saved ones.
		if (savedInstanceState != null&&frame!=-1) {
			type = savedInstanceState.getString("type");
			url = savedInstanceState.getString("url");		
			
		}
		if (mSavedOutState!=null&&frame!=-1) {
			type = mSavedOutState.getString("type");
			url = mSavedOutState.getString("url");
			loading = mSavedOutState.getBoolean("loading");
			// SetupVarible then calls StartLoading, which sets st back to 1 and loading to false.
			st = mSavedOutState.getInt("st");
		}		
		SetupVarible();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View vi = inflater.inflate(R.layout.gridlist_estc, null);
		grid = (com.etsy.android.grid.StaggeredGridView) vi.findViewById(R.id.gridView);
		textsearch = (TextView) vi.findViewById(R.id.liketext);
		textsearch
				.setText(getResources().getString(R.string.No_Channels_Result));
		progressbar = (ProgressBar) vi.findViewById(R.id.progressbar);
		mGoogleNow = (SmoothProgressBar) vi.findViewById(R.id.google_now);
		// -1 and 0 both mean no placeholder row.
		if (idholder != -1 && idholder != 0) {
			placeHolderView = inflater.inflate(idholder, grid, false);
			// Wrapped in the grid's own GridLayoutParams type for use as a header row.
			placeHolderView
			.setLayoutParams(new com.etsy.android.grid.StaggeredGridView.GridLayoutParams(
					placeHolderView.getLayoutParams()));
			RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) mGoogleNow.getLayoutParams();		
		
			// Pushes the thin progress bar down to the action bar height less 7dp; at density 2
			// with a 112px bar, that is 112 - 14 = 98px of top margin.
			pp.setMargins(0, (int) (getResources().
					getDimensionPixelSize(R.dimen.abc_action_bar_default_height)-TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics())), 0, 0);
			mGoogleNow.setLayoutParams(pp);
		}
		// The view from newInstance becomes the sliding header; when null, onScroll skips the
		// header logic.
		mQuickReturnView = header;
		progressbar.setVisibility(View.GONE);
		result = (RelativeLayout) vi.findViewById(R.id.result);
		// The no-result panel stays hidden until a load returns nothing and the adapter is empty.
		result.setVisibility(View.GONE);
		return vi;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
		mAdapter.onLowMemory();
	}

	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int id,
			Bundle bundle) {
		// Id 0 is the only loader used; the address comes from the bundle built by StartLoading or
		// RestartLoading, and this fragment is passed as the error callback.
		return new LoaderFaveroit(getActivity(), bundle.getString("url"),
				this.type, this);
	}

	@Override
	public void onLoadFinished(Loader<List<HashMap<String, String>>> loader,
			List<HashMap<String, String>> data) {
		mGoogleNow.setVisibility(View.GONE);
		mAdapter.ShowIndecator(false);
		// Only GetChannel pages by token. A null or empty result makes get(0) throw, which is
		// caught, so nextpage keeps its old value.
		if (this.type.equals("GetChannel")) {
			try {
				if (data != null && data.size() > 0) {
					
				}
				this.nextpage = data.get(0).get("next");
			} catch (Exception e) {
			}

		}
		mAdapter.SetData(data);
		setListShown(true);
		// Reopens scroll paging now that this page has arrived.
		loading = true;
		try {
			// A null result throws here; the catch marks paging finished and shows the connection
			// toast. An empty page also ends paging, and the no-result panel appears only if no
			// rows at all are shown.
			if (data.size() == 0) {
				this.Finish = true;
				if (mAdapter.getCount() < 1) {
					result.setVisibility(View.VISIBLE);
				}
			} else if (mAdapter.getCount()>0)
				result.setVisibility(View.GONE);
		} catch (Exception ex) {
			Finish = true;
			ex.printStackTrace();
			Toast.makeText(getActivity(),
					"Please Check Internet Connection !",
					Toast.LENGTH_SHORT).show();
		}
		try {
			// Advances the offset by the rows received, e.g. st 26 plus a page of 25 gives 51; a
			// null result is caught and leaves st as it was.
			st += data.size();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onLoaderReset(Loader<List<HashMap<String, String>>> loader) {

	}

	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = getActivity().getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	/**
	 * Starts the player for a result when some activity can handle the intent, otherwise shows the
	 * service-missing dialog under request code 2.
	 */
	void Checkplayer(Intent intent) {
		if (canResolveIntent(intent)) {
			startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
		} else {
			YouTubeInitializationResult.SERVICE_MISSING
					.getErrorDialog(this.getActivity(),
							REQ_RESOLVE_SERVICE_MISSING).show();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// nextItem + visibleItemCount > totalItemCount holds once the last row is on screen: with
		// 25 rows, first visible 18 and 7 visible, 19 + 7 = 26 > 25.
		final int nextItem = firstVisibleItem + 1;
		
		// Load the next page once the end of the list comes into view
		if (nextItem + visibleItemCount > totalItemCount) {
			// loading is set false here so later scroll events start no second request before
			// onLoadFinished sets it true; Finish stops paging after an empty or failed page.
			if (loading && !Finish) {
				mGoogleNow.setVisibility(View.VISIBLE);
				mAdapter.ShowIndecator(true);
				RestartLoading();
				loading = false;
			}
		}
		// The header logic gets nextItem, one past the first visible position, as its first child
		// index.
		if (mQuickReturnView != null) {
			 onScrollex(view, nextItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getActivity();
		// Only player results are handled; a failed start shows the init error dialog when the
		// user can fix it.
		if (requestCode == REQ_START_STANDALONE_PLAYER) {
			if (resultCode != Activity.RESULT_OK) {
				YouTubeInitializationResult errorReason = YouTubeStandalonePlayer
						.getReturnedInitializationResult(data);
				if (errorReason.isUserRecoverableError()) {
					errorReason.getErrorDialog(getActivity(), 0).show();
				}
			}
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The header view, when there is one, comes before the rows.
		position -= grid.getHeaderViewsCount();
		if (position < 0)
			return;
		// With a connection set, the click goes to it with the channel id, the header-adjusted
		// position and the adapter's data; otherwise ChannelInfo opens with the row's fields under
		// its own extra names, e.g. userId as IDU and viewCount as Upload.
		if (con != null)
			con.onItemClickchannel(this.mAdapter.getItem(position).get("channelId"),
					position,this.mAdapter.data);
		else {
			Intent intent = new Intent(getActivity(), ChannelInfo.class);
			intent.putExtra("IDU", this.mAdapter.getItem(position).get("userId"));
			intent.putExtra("Upload", this.mAdapter.getItem(position)
					.get("viewCount"));
			intent.putExtra("Subcribe", this.mAdapter.getItem(position).get(
					"subscriber"));
			intent.putExtra("videoCount", this.mAdapter.getItem(position).get(
					"videoCount"));
			intent.putExtra("titel", this.mAdapter.getItem(position).get("title"));
			intent.putExtra("img", this.mAdapter.getItem(position).get("img"));
			intent.putExtra("channelId", this.mAdapter.getItem(position).get(
					"channelId"));
			intent.putExtra("idsubcribe", this.mAdapter.getItem(position).get(
					"idsubcribe"));
			startActivity(intent);
		}

	}

	/**
	 * Shows the centre progress bar; OnError, the LoaderError callback, does nothing here.
	 */
	public void OnErrors() {
		progressbar.setVisibility(View.VISIBLE);
	}

	@Override
	public void OnError() {
		
	}

	/**
	 * Once set, row clicks from either listener go to con instead of opening ChannelInfo.
	 */
	public void Setconnection(connection con) {
		this.con = con;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only type and url are saved here; paging state is added by onDestroyView.
		outState.putString("type", this.type);
		outState.putString("url", this.url);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Captures the paging state when the view goes away, because the fragment instance can outlive
	 * its view. mSavedOutState being non-null later means "reload from the start".
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mSavedOutState = new Bundle();
		mSavedOutState.putBoolean("loading", loading);		
		mSavedOutState.putInt("st", st);		
		// Adds type and url to the same bundle, so onActivityCreated can read all four values from
		// it.
		onSaveInstanceState(mSavedOutState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * The click listener given to the adapter in SetupVarible; its position is used unchanged,
	 * with no header offset, and the row is sent on as in the other onItemClick.
	 */
	@Override
	public void onItemClick(StaggeredGridView parent, View view, int position,
			long id) {
		if (con != null)
			con.onItemClickchannel(this.mAdapter.getItem(position).get("channelId"),
					position,this.mAdapter.data);
		else {
			Intent intent = new Intent(getActivity(), ChannelInfo.class);
			intent.putExtra("IDU", this.mAdapter.getItem(position).get("userId"));
			intent.putExtra("Upload", this.mAdapter.getItem(position)
					.get("viewCount"));
			intent.putExtra("Subcribe", this.mAdapter.getItem(position).get(
					"subscriber"));
			intent.putExtra("videoCount", this.mAdapter.getItem(position).get(
					"videoCount"));
			intent.putExtra("titel", this.mAdapter.getItem(position).get("title"));
			intent.putExtra("img", this.mAdapter.getItem(position).get("img"));
			intent.putExtra("channelId", this.mAdapter.getItem(position).get(
					"channelId"));
			intent.putExtra("idsubcribe", this.mAdapter.getItem(position).get(
					"idsubcribe"));
			startActivity(intent);
		}
	}
	@Override
	public void onViewCreated(View view, Bundle icicle) {
		super.onViewCreated(view, icicle);
		// Baseline for onScrollex, so the first scroll compares against the starting position.
		_last_first_child = grid.getFirstVisiblePosition();
		final View first_child = grid.getChildAt(_last_first_child);
		_last_y = (first_child == null) ? 0 : first_child.getTop();
	}
	
	 /**
	  * isStarted also counts an animator that has been started but is not yet running, e.g. during
	  * a start delay.
	  */
	 boolean quickReturnBarIsReturning() {
	        return _quick_return_bar_return_animator.isRunning() ||
	            _quick_return_bar_return_animator.isStarted();
	    }
	 private boolean quickReturnBarIsGoingAway() {
	        // Builds the animators if no layout pass has done so yet.
	        if (_quick_return_bar_hide_animator == null) {
	            init();
	        }
	        return _quick_return_bar_hide_animator.isRunning() ||
	            _quick_return_bar_hide_animator.isStarted();
	    }
	 /**
	  * Both animators move the header on translationY: return to 0, hide to mQuickReturnHeight,
	  * which pushes it down by its own height. Their listeners set _state at start, end and
	  * cancel; a cancel sets the opposite resting state.
	  */
	 public void init() {
	        _quick_return_bar_return_animator =
	            ObjectAnimator.ofFloat(mQuickReturnView, "translationY",  0);
	        _quick_return_bar_return_animator.addListener(new Animator.AnimatorListener() {
	            @Override
	            public void onAnimationStart(Animator animator) {
	                _state = QuickReturnState.RETURNING;
	            }

	            @Override
	            public void onAnimationEnd(Animator animator) {
	                _state = QuickReturnState.ON_SCREEN;
	            }

	            @Override
	            public void onAnimationRepeat(Animator animator) {}

	            @Override
	            public void onAnimationCancel(Animator animator) {
	                _state = QuickReturnState.OFF_SCREEN;
	            }
	        });
	        _quick_return_bar_hide_animator =
	            ObjectAnimator.ofFloat(mQuickReturnView, "translationY", mQuickReturnHeight);
	        _quick_return_bar_hide_animator.addListener(new Animator.AnimatorListener() {
	            @Override
	            public void onAnimationStart(Animator animator) {
	                _state = QuickReturnState.HIDING;
	            }

	            @Override
	            public void onAnimationEnd(Animator animator) {
	                _state = QuickReturnState.OFF_SCREEN;
	            }

	            @Override
	            public void onAnimationRepeat(Animator animator) {}

	            @Override
	            public void onAnimationCancel(Animator animator) {
	                _state = QuickReturnState.ON_SCREEN;
	            }
	        });
	    }
	 /**
	  * Compares the first child's index and top with the previous call. Same index with a smaller
	  * top, e.g. -10 then -40, or a larger index means scrolling toward later rows, which hides
	  * the header; the reverse brings it back.
	  */
	 public void onScrollex(AbsListView listView,
             int firstVisibleChild,
             int visibleItemCount,
             int totalItemCount) {
View first_child = listView.getChildAt(firstVisibleChild);
int y_position = (first_child == null) ? 0 : first_child.getTop();

switch (_state) {
 case ON_SCREEN:
     if ((!quickReturnBarIsGoingAway() &&
          firstVisibleChild == _last_first_child &&
          y_position < _last_y) ||
         (firstVisibleChild > _last_first_child)) {
         _quick_return_bar_hide_animator.start();
     }
     break;
 case OFF_SCREEN:
     if ((!quickReturnBarIsReturning() &&
          firstVisibleChild == _last_first_child &&
          y_position > _last_y) ||
         (firstVisibleChild < _last_first_child)) {
         _quick_return_bar_return_animator.start();
     }
     break;
 // Mid-animation, a scroll the other way cancels the running animator and starts the opposite one.
 case RETURNING:
     if ((firstVisibleChild == _last_first_child &&
          y_position < _last_y) ||
         (firstVisibleChild > _last_first_child)) {
         _quick_return_bar_return_animator.cancel();
         _quick_return_bar_hide_animator.start();
     }
     break;
 case HIDING:
     if ((firstVisibleChild == _last_first_child &&
          y_position > _last_y) ||
         (firstVisibleChild < _last_first_child)) {
         _quick_return_bar_hide_animator.cancel();
         _quick_return_bar_return_animator.start();
     }
     break;
 default:
     break;
}

// Saved after the switch so the next call compares against this one.
_last_first_child = firstVisibleChild;
_last_y = y_position;
}
}
