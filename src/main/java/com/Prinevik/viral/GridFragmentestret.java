/*
 * Shows a paged list of video rows in a staggered grid. A string `type` selects how each page's
 * request URL is built, and `url` supplies the query or base address. The instance moves through
 * these stages in order: a newInstance factory sets the fields, onCreateView finds the views and
 * any header, onActivityCreated restores saved state, and SetupVarible wraps the adapter and
 * starts the first load. onLoadFinished feeds each page to the adapter and advances `st` and
 * `nextpage`, and onScroll asks for the next page once the last row is on screen. A long press, a
 * swipe or onQuick opens a confirmation dialog, and its positive button removes the row remembered
 * in `poslong`, either remotely through Quickopration or from the local history database.
 */
package com.Prinevik.viral;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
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
 * The fragment is itself the loader callback, the scroll and click listener, the dialog listener
 * and the dismiss callback, so `this` is what gets passed as the listener throughout.
 */
public class GridFragmentestret extends Fragment implements LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, LoaderFaveroit.LoaderError,
		AdabterCashing.AdabterCashingListen, AdapterView.OnItemLongClickListener,
		DialogInterface.OnClickListener, OnDismissCallback , Adabtr_new_est.OnItemClickListener,ScrollTabHolder{
/**
 * When set, onCreateView inflates a header placeholder, and onScroll forwards positions to this
 * holder shifted by one.
 */
private ScrollTabHolder mScrollTabHolder;
	/**
	 * Backing list handed to the adapter; StartLoading clears it together with the adapter.
	 */
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	/**
	 * One-based start index for the next legacy-style page. onLoadFinished adds the row count of
	 * each page, so after a first page of 25 rows it becomes 26.
	 */
	int st = 1;
	private ListView list;
	private Adabtr_new_est mAdapter;
	private com.etsy.android.grid.StaggeredGridView grid;
	private RelativeLayout result;
	private ProgressBar progressbar;
	private LoadListener listen = null;
	private TextView textsearch;
	private FragmentManager fr;
	private boolean pauseOnFling;
	private boolean pauseOnScroll;
	private double speed;
	private long previousEventTime;
	private int previousFirstVisibleItem;
	private ActionMode mActionMode;
	/**
	 * True means scrolling to the end may request another page. It becomes true after a non-empty
	 * page, and false while a request is in flight or after an empty page.
	 */
	private boolean loading;
	/**
	 * Row index remembered between a long press, swipe or quick action and the dialog's onClick or
	 * the message 101 that removes the row.
	 */
	private int poslong;
	/**
	 * Page token taken from the first row's "next" entry. Only the googleapis modes send it, as
	 * pageToken in RestartLoading.
	 */
	String nextpage = "";
	private int visibleItemCount;
	private boolean use;
	private int rr;
	private HistroyDatabase database;
	/**
	 * Layout resource used as the grid header; -1 means no header layout.
	 */
	private int idholder = -1;
	private String url;
	/**
	 * Passed on to the adapter and the scroll holder. A value of -1 stops onActivityCreated from
	 * restoring type and url.
	 */
	private int frame;
	private String type;
	/**
	 * Makes sure the history database is read into the adapter at most once per instance.
	 */
	private boolean histroy;
	private HashMap<String, String> pos1;
	private String title1;
	/**
	 * Filled in onDestroyView, so a view rebuilt on the same instance restores type, url, loading,
	 * st and idholder, and SetupVarible then skips the automatic first load.
	 */
	private Bundle mSavedOutState;
	private SmoothProgressBar mGoogleNow;
	private connection con;
	private View placeHolderView;
	/**
	 * Query given to the last StartLoading call; RestartLoading reuses it for the search modes.
	 */
	private String url_temp;
	/**
	 * With a connection set, item clicks go to it instead of launching a player activity.
	 */
	public void Setconnection(connection con) {

		this.con = con;
	}
	/**
	 * Receives each loaded page before the adapter gets it; an empty page is passed on as well.
	 */
	public interface LoadListener {

		void onFinsh(List<HashMap<String, String>> ll);
	}

	public void SetLoadListener(LoadListener ll) {

		listen = ll;
	}

	/**
	 * Passing true stops SetupVarible from loading automatically, so the caller must call
	 * ForceLoading itself.
	 */
	public void UseMenual(boolean b) {

		use = b;

	}

	/**
	 * Restarts from page one with the stored url. It needs SetupVarible to have run, because
	 * StartLoading clears mAdapter.
	 */
	public void ForceLoading() {

		StartLoading(url);

	}

	/**
	 * The fields are assigned directly on the new instance; onSaveInstanceState writes type, url,
	 * title and idholder so they can be read back later. In this variant frame stays 0 and pos1
	 * and title1 stay null.
	 */
	public static GridFragmentestret newInstance(String url, String type, FragmentManager r) {

		GridFragmentestret f = new GridFragmentestret();
		f.url = url;
		f.fr = r;
		f.type = type;
		return f;
	}

	/**
	 * pos1 is the row shown through LoadView in the related modes. The title is appended after the
	 * encoded query in "Search" mode.
	 */
	public static GridFragmentestret newInstance(String url, String type, HashMap<String, String> pos1,
			FragmentManager r, String title, int frame) {

		GridFragmentestret f = new GridFragmentestret();
		f.url = url;
		f.fr = r;
		f.type = type;
		f.pos1 = pos1;
		f.title1 = title;
		f.frame = frame;

		return f;
	}
	

	/**
	 * Adds idholder, the layout inflated as the grid header in onCreateView.
	 */
	public static GridFragmentestret newInstance(String url, String type, HashMap<String, String> pos1,
			FragmentManager r, String title, int frame, int idholder) {

		GridFragmentestret f = new GridFragmentestret();
		f.url = url;
		f.fr = r;
		f.type = type;
		f.pos1 = pos1;
		f.title1 = title;
		f.frame = frame;
		f.idholder = idholder;

		return f;
	}

	/**
	 * Runs from onActivityCreated, after onCreateView, because it uses grid and placeHolderView.
	 */
	void SetupVarible() {

		mAdapter = new Adabtr_new_est(getActivity().getApplicationContext(),
				getActivity(), songsList, frame, type,this);
		mAdapter.SetfragmentManegar(getChildFragmentManager());
		mAdapter.setOnItemClickListener(this, con);
		// The header is added before setListAdapter wraps and sets the adapter. placeHolderView is
		// non-null only when onCreateView inflated one.
		if ((mScrollTabHolder != null || idholder > -1) && placeHolderView != null) {
			grid.addHeaderView(placeHolderView);
		}
		

		setListAdapter(mAdapter);
		rr = utls.getCrads(getActivity());
		// In card mode (0) the grid gets 5dp margins on the left and right; on a display with
		// density 2.0 that is 10px each.
		if (rr == 0) {
			RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) grid.getLayoutParams();
			pp.setMargins(
					(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()),
					0,
					(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()),
					0);
			grid.setLayoutParams(pp);

		}

		grid.setOnScrollListener(this);

		grid.setOnItemClickListener(this);

		grid.setCacheColorHint(0);
		
		// Loads automatically only when manual mode is off and the view is not being rebuilt from
		// mSavedOutState.
		if (!use && mSavedOutState == null) {

			SetChooser();
		}
	}
	/**
	 * Estimates the scroll offset by assuming every row is as tall as the first visible child; the
	 * position argument is replaced by the first visible position. For example, with first
	 * position 3, a child top of -40, a row height of 200 and a header of 100: 40 + 100 + 3*200 =
	 * 740. At position 0 the result is just 40.
	 */
	public int getScrollY(AbsListView view, int position, int headerheight) {
		View c = view.getChildAt(0); //this is the first visible row
		if (c == null) {
			return 0;
		}
		int scrollY = -c.getTop();
		position = view.getFirstVisiblePosition();
		int itemHeight = c.getHeight();
		int MThumbIdHeight = headerheight;

		if (position >= 1)
		scrollY += MThumbIdHeight + itemHeight * position;
		return scrollY;
		}
	/**
	 * Wraps the source adapter in the animation the user preference selects before handing it to
	 * the grid.
	 */
	private void setListAdapter(Adabtr_new_est sourceAdapter) {
	
		grid.setAdapter(GetAdabter(utls.getAnimation(getActivity()), sourceAdapter));
	}

	/**
	 * Choice 0 gives swipe-to-dismiss, with this fragment as the callback, for the history and
	 * watch-later types, and the plain adapter otherwise. Choice 5 chains a bottom swing inside a
	 * right swing. Unknown values fall back to the plain adapter. Each wrapper is attached to the
	 * grid through setAbsListView.
	 */
	ListAdapter GetAdabter(int ss, Adabtr_new_est mAdapter2) {

		BaseAdapter anim ; 
		switch (ss) {
		case 0:
			if (type.equals("Histroy") || type.equals("HistroyB") || type.equals("GetPlayListwatch")) {
				SwipeDismissAdapter adapter = new SwipeDismissAdapter(mAdapter2, this);
				adapter.setAbsListView(grid);
				anim = adapter ;
			}

			else {
				anim = mAdapter2 ;
			}
			break;
		case 1:
			AlphaInAnimationAdapter ss1 = new AlphaInAnimationAdapter(mAdapter2);
			ss1.setAbsListView(grid);
			anim = ss1 ;

			break;
		case 2:

			SwingBottomInAnimationAdapter ss2 = new SwingBottomInAnimationAdapter(mAdapter2);
			ss2.setAbsListView(grid);
			anim = ss2 ;
			break;
		case 3:
			SwingRightInAnimationAdapter ss3 = new SwingRightInAnimationAdapter(mAdapter2);
			ss3.setAbsListView(grid);
			anim = ss3 ;

			break;
		case 4:
			SwingLeftInAnimationAdapter ss4 = new SwingLeftInAnimationAdapter(mAdapter2);
			ss4.setAbsListView(grid);
			anim = ss4 ;
			break;
		case 5:
			SwingBottomInAnimationAdapter sss = new SwingBottomInAnimationAdapter(mAdapter2);
			SwingRightInAnimationAdapter ss5 = new SwingRightInAnimationAdapter(sss);
			ss5.setAbsListView(grid);
			anim = ss5 ;

			break;
		
		case 6:

			ScaleInAnimationAdapter ss6 = new ScaleInAnimationAdapter(mAdapter2);
			ss6.setAbsListView(grid);
			anim = ss6 ;

			break;
		default:
			anim = mAdapter2 ;
			break;
		}
		return anim ;
	}

	/**
	 * "HistroyB" reads the local history into the adapter once and fetches nothing. Every other
	 * branch calls StartLoading. For "LoadRelateds" the empty argument is harmless, because
	 * StartLoading builds that mode's URL from this.url.
	 */
	void SetChooser() {

		if (type.equals("HistroyB")) {

			if (!histroy) {
				HistroyDatabase d = new HistroyDatabase(getActivity());
				d.getAllHistory(mAdapter);
				histroy = true;
			}
		}

		else if (type == "LoadRelateds") {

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
	 * true hides both progress indicators, false shows them.
	 */
	void setListShown(boolean f) {

		mGoogleNow.setVisibility(f?View.GONE : View.VISIBLE );
		progressbar.setVisibility(f? View.GONE : View.VISIBLE );

	

	}

	/**
	 * Resets paging to the first page. loading is set to false so scrolling cannot fire a second
	 * request before this one finishes. The method then clears the rows and builds the first-page
	 * URL for the current type. Legacy-style modes use start-index=st, while the googleapis modes
	 * use maxResults and send no page token on the first page.
	 */
	void StartLoading(String url) {

		st = 1;
		loading = false;
		songsList.clear();
		mAdapter.Clear();
		url_temp=url;
		setListShown(false);
		Bundle bundle = new Bundle();

		if (type.equals("Search")) {

			bundle.putString("url",
					"http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url) + title1
							+ "&format=1,5,1,5,6&start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		}
		else if (type.equals("SearchChannels")) {

			bundle.putString("url",
					"http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url)
							+ "&format=1,5,6&start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		}
		else if (type.equals("what")) {

			bundle.putString("url", "https://www.googleapis.com/youtube/v3/activities?part=contentDetails&" + "home" + "=true&regionCode="
					+ utls.getUserCountry(getActivity()) + "&"
					+ "maxResults" + "=" + 25 + "&key=YOUR_API_KEY&access_token="
					+ utls.Acctoken);
		}
		else if (type.equals("mostpop")) {

			bundle.putString("url", "https://www.googleapis.com/youtube/v3/videos?part=snippet%2C+contentDetails&"
					+ "chart" + "=mostPopular&regionCode=" + utls.getUserCountry(getActivity()) + "&"
					+ "videoCategoryId" + "=" + url + "&" + "maxResults" + "=" + 25
					+ "&key=YOUR_API_KEY");
		}
		else if (type.equals("GetPlayListVedioSearchu")) {

			bundle.putString("url", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&" + "playlistId"
					+ "=" + url + "&" + "maxResults" + "=" + 50 + "&key=YOUR_API_KEY&access_token=" + utls.Acctoken);
		}
		else if (type.equals("GetPlayListVedioSearch")) {

			bundle.putString("url", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&" + "playlistId"
					+ "=" + url + "&" + "maxResults" + "=" + 50 + "&key=YOUR_API_KEY");
		}
		else if (type.equals("SearchChanel")) {

			bundle.putString("url", url + "start-index=" + st + "&" + "max-results=" + 25 + "&v=2.1");
		}

		else if (type.equals("LoadRelated") || type.equals("LoadRelateds")) {

			// The related modes build on this.url rather than the argument, and show the pos1 row
			// through the adapter's LoadView.
			bundle.putString("url", this.url + "start-index=" + st + "&" + "max-results=" + 25 + "&v=2.1");
			mAdapter.LoadView(pos1);
		} else if (type.equals("GetActivity")) {
			bundle.putString("url", url + "start-index=" + st + "&" + "max-results=" + 25
					+ "&v=2.1&key=YOUR_API_KEY");

		}
		
		
	

		else {

			bundle.putString("url", url + "start-index=" + st + "&" + "max-results=" + 25 + "&v=2.1");
		}

		// restartLoader discards any loader already registered under id 0, so page one is fetched
		// afresh. Page requests also go through restartLoader in RestartLoading.
		getLoaderManager().restartLoader(0, bundle, this);
	}

	/**
	 * Requests the next page without clearing rows. The start-index modes use the st that
	 * onLoadFinished advanced, and the googleapis modes pass nextpage as pageToken. refresh calls
	 * it too.
	 */
	void RestartLoading() {
		Log.d("Name", url+" "+type);
		loading = false;
		Bundle bundle = new Bundle();
		if (type.equals("Search")) {

			bundle.putString("url",
					"http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url_temp) + title1
							+ "&format=1,5,6&start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		}
		
		else if (type.equals("SearchChanel")) {

			bundle.putString("url", url_temp + "start-index=" + st + "&" + "max-results=" + 25 + "&v=2.1");
		}
		else if (type.equals("SearchChannels")) {

			bundle.putString("url",
					"http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url_temp)
							+ "&format=1,5,6&start-index=" + st + "&max-results=" + 25 + "&v=2.1");
		}
		else	if (type.equals("LoadRelated") || type.equals("LoadRelateds") )  {

			bundle.putString("url", url  + "start-index=" + st + "&" + "max-results=" + 25 + "&v=2.1");
		}
		else	if (type.equals("what") )  {

			bundle.putString("url", "https://www.googleapis.com/youtube/v3/activities?part=contentDetails&" + "home" + "=true&regionCode="
					+ utls.getUserCountry(getActivity()) + "&" + "pageToken" + "="
					+ nextpage + "&" + "maxResults" + "=" + 25
					+ "&key=YOUR_API_KEY&access_token="
					+ utls.Acctoken);
		}
		else if (type.equals("mostpop")) {

			bundle.putString("url", "https://www.googleapis.com/youtube/v3/videos?part=snippet%2C+contentDetails&"
					+ "chart" + "=mostPopular&regionCode=" + utls.getUserCountry(getActivity()) + "&"
					+ "videoCategoryId" + "=" + url + "&pageToken=" + nextpage + "&" + "maxResults" + "=" + 25
					+ "&key=YOUR_API_KEY");
		}
else if (type.equals("GetPlayListVedioSearchu")) {

	bundle.putString("url", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&" + "playlistId"
			+ "=" + url + "&pageToken=" + nextpage + "&" + "maxResults" + "=" + 50 + "&key=YOUR_API_KEY&access_token=" + utls.Acctoken);
}

else if (type.equals("GetPlayListVedioSearch")) {

	bundle.putString("url", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&" + "playlistId"
			+ "=" + url + "&pageToken=" + nextpage + "&" + "maxResults" + "=" + 50 + "&key=YOUR_API_KEY");
}
else if (type.equals("GetActivity")) {

	bundle.putString("url", url + "start-index=" + st + "&" + "max-results=" + 25 + "&v=2.1&key=YOUR_API_KEY" );
}
		else {

			bundle.putString("url", url + "start-index=" + st + "&" + "max-results=" + 25 + "&v=2.1");

		}

		// onCreateLoader reads the "url" key put into this bundle.
		getLoaderManager().restartLoader(0, bundle, this);
	}

	/**
	 * Fetches again from the current st and nextpage, not from page one.
	 */
	public void refresh() {
		RestartLoading();

	}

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
	@Override
	public void onDestroy() {
	super.onDestroy();
	Log.d("life", "onStart");
	}
	@Override
public void onConfigurationChanged(Configuration newConfig) {
super.onConfigurationChanged(newConfig);
if (mAdapter != null && utls.isTablet(getActivity())) {
	mAdapter.notifyDataSetChanged();
		}

}
	@Override
	public void onDestroyView() {
	super.onDestroyView();
	unbindDrawables(getView());
	mSavedOutState = new Bundle();
	mSavedOutState.putBoolean("loading", loading);
	mSavedOutState.putInt("st", st);
	onSaveInstanceState(mSavedOutState);
	
	}
	private void unbindDrawables(View view) {

}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
	database = new HistroyDatabase(
	getActivity());
	// The saved bundle is read first and mSavedOutState second, so the latter wins; when frame is
	// -1 both are skipped.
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
	// Must come after the restore, because SetupVarible reads type and mSavedOutState.
	SetupVarible();
	}
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	
		
		 // idholder is restored before inflation because it decides whether a header layout is
		 // inflated.
		 if (savedInstanceState != null) {
				idholder = savedInstanceState.getInt("idholder");
			} else if (mSavedOutState != null) {
				idholder = mSavedOutState.getInt("idholder");
			}
	        View vi = inflater.inflate(R.layout.gridlist_est, null);
	       

	        grid = (com.etsy.android.grid.StaggeredGridView) vi.findViewById(R.id.gridView);
	        grid.setOnItemLongClickListener(this);
	        mGoogleNow = (SmoothProgressBar) vi.findViewById(R.id.google_now);
			if (mScrollTabHolder != null) {
				placeHolderView = inflater.inflate(R.layout.view_header_placeholder, grid, false);
				placeHolderView.setLayoutParams(new com.etsy.android.grid.StaggeredGridView.GridLayoutParams(placeHolderView.getLayoutParams()));
			}
			// If both a scroll holder and idholder are present, the idholder layout replaces the
			// placeholder. The top progress bar then moves down by the action bar height minus
			// 7dp.
			if (idholder != -1) {
				placeHolderView = inflater.inflate(idholder, grid, false);
				placeHolderView.setLayoutParams(new com.etsy.android.grid.StaggeredGridView.GridLayoutParams(placeHolderView.getLayoutParams()));
				RelativeLayout.LayoutParams pp = (RelativeLayout.LayoutParams) mGoogleNow.getLayoutParams();
				pp.setMargins(
						0,
						(int) (getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height)
								- TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics())),
						0, 0);

				mGoogleNow.setLayoutParams(pp);
			}
			textsearch = (TextView) vi.findViewById(R.id.liketext);

			progressbar = (ProgressBar) vi.findViewById(R.id.progressbar);

			int r = utls.getCrads(getActivity());

			// Card mode (0) also gives the grid a card background; SetupVarible adds its margins.
			if (r == 0) {
				grid.setBackgroundResource(R.drawable.background_card);
			}
			textsearch.setText(getResources().getString(R.string.No_Video_Result));
			result = (RelativeLayout) vi.findViewById(R.id.result);
	        
			// Both indicators start hidden; StartLoading shows the progress bar through
			// setListShown(false).
			progressbar.setVisibility(View.GONE);
			result.setVisibility(View.GONE);
			

	        return vi;
	    }

	

	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int arg0, Bundle arg1) {

		// The loader gets the URL from the bundle and the type current at that moment, and reports
		// errors back to this fragment.
		return new LoaderFaveroit(getActivity(), arg1.getString("url"), type, this);
	}

	@Override
	public void onLoadFinished(Loader<List<HashMap<String, String>>> arg0, List<HashMap<String, String>> list) {

		try {

			mGoogleNow.setVisibility(View.GONE);
			mAdapter.ShowIndecator(false);
			if (listen != null) {

				listen.onFinsh(list);
			}

			
					
			if (type.equals("Histroy")) {

				if (!histroy) {
					HistroyDatabase d = new HistroyDatabase(getActivity());
					d.getAllHistory(mAdapter);
					histroy = true;
				}
			}
				

			// Only the googleapis modes page by token; an empty page keeps the previous token.
			if (type.equals("what") || type.equals("mostpop") || type.equals("GetPlayListVedioSearchu")
					|| type.equals("GetPlayListVedioSearch")) {

				if (list != null && list.size() > 0) {
				
					nextpage = list.get(0).get("next");
				}
			
				
			}

			mAdapter.SetData(list);

			setListShown(true);
			// A non-empty page re-enables scroll paging. An empty one turns it off, and shows the
			// no-result panel only when the adapter holds nothing.
			loading = true;
		
			if (list.size() == 0) {

				loading = false;
				if (mAdapter.getCount() < 1)
					result.setVisibility(View.VISIBLE);
			}

			else {
				if (mAdapter.getCount() > 0)
					result.setVisibility(View.GONE);

			}

			// For example, with st = 26 and a page of 25 rows, st becomes 51.
			st = st + list.size();

		}

		catch (Exception e) {

			Log.d("Error", e.toString());

			// Any exception in these steps is logged and turns scroll paging off; a null list
			// fails at list.size() and ends up here.
			loading = false ;
		}

	}

	@Override
	public void onLoaderReset(Loader<List<HashMap<String, String>>> arg0) {
		
	}
	

	/**
	 * Request code for the standalone player, checked in onActivityResult.
	 */
	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;


	/**
	 * True when at least one installed activity can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = getActivity().getPackageManager().queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	/**
	 * If no activity can take the intent, the library's service-missing dialog is shown instead of
	 * starting one.
	 */
	void Checkplayer(Intent intent) {
		if (canResolveIntent(intent)) {
			startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
		} else {
			YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(getActivity(), REQ_RESOLVE_SERVICE_MISSING).show();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		if (previousFirstVisibleItem != firstVisibleItem) {
			long currTime = System.currentTimeMillis();
			long timeToScrollOneElement = currTime - previousEventTime;
			speed = ((double) 1 / timeToScrollOneElement) * 1000;
			previousFirstVisibleItem = firstVisibleItem;
			previousEventTime = currTime;
			android.util.Log.d("DBG", "Speed: " + speed + " elements/second");
		}
		android.util.Log.d("bb", firstVisibleItem+" , "+visibleItemCount+" , "+totalItemCount);
		
		this.visibleItemCount = visibleItemCount;
		// Fires when the last visible row is the final item. With first = 20, visible = 5 and
		// total = 25, 26 > 25, so a page is requested; with first = 19 it is not. Setting loading
		// to false afterwards stops repeated requests until onLoadFinished.
		int lastInScreen = firstVisibleItem + visibleItemCount + 1;
		if (lastInScreen > totalItemCount && loading) {
			mAdapter.ShowIndecator(true);
			RestartLoading();
			loading = false;
			mGoogleNow.setVisibility(View.VISIBLE);
		}
		if (mScrollTabHolder != null)
			mScrollTabHolder.onScroll(view, firstVisibleItem + 1, visibleItemCount, totalItemCount, frame);
	
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		getActivity();
		
		if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != Activity.RESULT_OK) {
			YouTubeInitializationResult errorReason =
			YouTubeStandalonePlayer.getReturnedInitializationResult(data);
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
	private void updateView() {
	int mFirstVisiblePosition = grid.getFirstVisiblePosition();
	for (int i = mFirstVisiblePosition; i < mFirstVisiblePosition + visibleItemCount; i++) {
	View view = grid.getChildAt(i);
	if (view != null) {
		view.requestLayout();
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
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

		position -= grid.getHeaderViewsCount();
		if (position < 0) {
			return;
		}
		if (mActionMode != null) {
			
			mAdapter.getItem(position).put("select", "sel");
			mAdapter.notifyDataSetChanged();
			
		} 
		else {
			if (con != null) {

				con.onItemClick(mAdapter.getItem(position).get("IdVedio"), position, mAdapter.data,
						arg3 == 1001);

			}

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
	 * Hides both progress indicators.
	 */
	public void OnErrors() {
		mGoogleNow.setVisibility(View.GONE);
		progressbar.setVisibility(View.GONE);

		
	}

	@Override
	public void OnError() {
		
	}

	@Override
	public void OnChangeAdabter(CashingDataSource databdd, String nametitle) {
		if (MainActivity.buble != null) {
			MainActivity.buble.setText(nametitle);
		}

		
	}
	/**
	 * Remembers the row for the dialog's onClick. The long press is consumed when a dialog is
	 * shown.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View v, int pos, long id) {

		poslong = pos;

		if (type.equals("GetPlayListwatch")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setMessage(getResources().getString(R.string.Qu_Video_From_Watch_Later))
					.setPositiveButton(getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No), this).show();

		}

		if (type.equals("Favorites")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setMessage(getResources().getString(R.string.Qu_Video_From_Favourites))
					.setPositiveButton(getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No), this).show();

		}
		if (type.equals("playlistsUser")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setMessage(getResources().getString(R.string.Qu_Delete_this_PlayList))
					.setPositiveButton(getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No), this).show();

		}

		if (type.equals("Histroy") || type.equals("HistroyB")) {

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setMessage(getResources().getString(R.string.Qu_Delete_Video_From_History))
					.setPositiveButton(getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No), this).show();

		}
		return type.equals("GetPlayListwatch") || type.equals("Favorites") || type.equals("playlistsUser")
				|| type.equals("Histroy") || type.equals("HistroyB");
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		

		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:

			if (type.equals("GetPlayListwatch")) {
				new Quickopration(getActivity(), true, "UnWatch", "watch_later", mAdapter.getItem(poslong).get(
						"playlistEntryId"), mHandler);

			}

			if (type.equals("Favorites")) {

				new Quickopration(getActivity(), true, "UnFav", mAdapter.getItem(poslong).get("favoriteID"), mHandler);
			}

			if (type.equals("playlistsUser")) {
				new Quickopration(getActivity(), true, "UnPlaylist", mAdapter.getItem(poslong).get("playlistId"),
						mHandler);
			}

			if (type.equals("Histroy") || type.equals("HistroyB")) {

				if (mAdapter.getItem(poslong).get("types").equals("in")) {

					database.removeitem(mAdapter.getItem(poslong).get("IdVedio"));
					mHandler.sendEmptyMessage(101);
				} else {
					new Quickopration(getActivity(), true, "UnHistory", mAdapter.getItem(poslong).get("UrlHistory"),
							mHandler);
				}

			}

			
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();

			break;
		default:
			break;
		}

	}

	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {

		// The dismissed positions are turned into one int by stripping the brackets, so [3]
		// becomes 3. Input with more than one position, such as "3, 1", does not parse.
		poslong = Integer.parseInt(Arrays.toString(reverseSortedPositions).replace("[", "").replace("]", ""));
		stopped = true;

		if (type.equals("GetPlayListwatch")) {
			// Unlike onClick, this branch passes the row's playlistId together with
			// playlistEntryId.
			new Quickopration(getActivity(), true, "UnWatch", mAdapter.getItem(poslong).get("playlistId"), mAdapter
					.getItem(poslong).get("playlistEntryId"), mHandler);

		}

		if (type.equals("Favorites")) {

			new Quickopration(getActivity(), true, "UnFav", mAdapter.getItem(poslong).get("favoriteID"), mHandler);
		}

		if (type.equals("playlistsUser")) {
			new Quickopration(getActivity(), true, "UnPlaylist", mAdapter.getItem(poslong).get("playlistId"), mHandler);
		}

		if (type.equals("Histroy") || type.equals("HistroyB")) {

			if (mAdapter.getItem(poslong).get("types").equals("in")) {

				database.removeitem(mAdapter.getItem(poslong).get("IdVedio"));
				mHandler.sendEmptyMessage(101);
			} else {

				new Quickopration(getActivity(), true, "UnHistory", mAdapter.getItem(poslong).get("UrlHistory"),
						mHandler);
			}

		}

	}
	@Override
	public void onItemClick(StaggeredGridView parent, View v, int position,
			long id) {
		if (mActionMode != null) {
			
			mAdapter.getItem(position).put("select", "sel");
			mAdapter.notifyDataSetChanged();
			
		} 
		else {
			if (con != null) {

				con.onItemClick(mAdapter.getItem(position).get("IdVedio"), position, mAdapter.data,
						id == 1001);

			}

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
		
		
	
	private boolean stopped;
	/**
	 * While the adapter is loading, sets loder only around the notifyDataSetChanged call, so the
	 * redraw sees it true.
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

	Handler handler = new Handler();
	@Override
	public void adjustScroll(int tabBarTop) {
		if (tabBarTop == 0 && grid.getFirstVisiblePosition() >= 1) {
		
		}

	
	}
	/**
	 * Must be set before onCreateView runs for the header placeholder to be inflated.
	 */
	public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
		 this.mScrollTabHolder = scrollTabHolder;
		
		}
	@Override
	public void onScroll(View view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {



		
	}
	 /**
	  * Message 13 runs a login check that reports back to this same handler. Message 101 removes
	  * the row at poslong from the adapter.
	  */
	 private final Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 13:

					CheckLoginClass logincheck = new CheckLoginClass(getActivity());
					logincheck.CheckLogin(mHandler);

					break;

				case 101:

					mAdapter.removeItem(poslong);

					break;
				case 200:

					Calendar current = Calendar.getInstance();

					HashMap<String, String> map = new HashMap<String, String>();
					try {
						map.put("published", utls.getTimeDiff(current.getTime(), current.getTime()));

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
			 * The menu adds items with ids 3, 2 and 1. Items 1 and 2 only finish the mode, and any
			 * other id, including 3, returns false.
			 */
			private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

				// Called when the action mode is created
				@Override
				public boolean onCreateActionMode(ActionMode mode, Menu menu) {
					menu.addSubMenu(0, 3, 0, "Add").setIcon(R.drawable.ic_action_add_pressed);
					menu.addSubMenu(0, 2, 0, "Play in popup").setIcon(R.drawable.float2);
					menu.addSubMenu(0, 1, 0, "Play in FullScreen").setIcon(R.drawable.ic_av_play_dark);
					
				
					return true;
				}

				@Override
				public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
					return false;
				}
				@Override
				public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

					switch (item.getItemId()) {

					case 1:

						mode.finish();

						break;

					case 2:

						

						mode.finish();

						break;

				

					default:
						return false;
					}
				
					return true;

				}

				// Clears every "select" mark and nulls mActionMode, so later clicks open videos
				// again.
				@SuppressLint("NewApi") @Override
				public void onDestroyActionMode(ActionMode mode) {
					for (int i = 0; i < mAdapter.getCount(); i++) {
						if (mAdapter.getItem(i).get("select") != null) {
							mAdapter.getItem(i).put("select", "");
						}

					}

					mAdapter.notifyDataSetChanged();
					mActionMode = null;
				}
			};
		
			 @Override
			    public void onQuick(Integer pos, String type) {
			         poslong = pos;
						if (this.type.equals("GetPlayListwatch")) {
							AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

							builder.setMessage(getResources().getString(R.string.Qu_Video_From_Watch_Later))
									.setPositiveButton(getResources().getString(R.string.Yes), this)
									.setNegativeButton(getResources().getString(R.string.No), this).show();

						}

						if (this.type.equals("Favorites")) {
							AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

							builder.setMessage(getResources().getString(R.string.Qu_Video_From_Favourites))
									.setPositiveButton(getResources().getString(R.string.Yes), this)
									.setNegativeButton(getResources().getString(R.string.No), this).show();

						}
						if (this.type.equals("playlistsUser")) {
							AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

							builder.setMessage(getResources().getString(R.string.Qu_Delete_this_PlayList))
									.setPositiveButton(getResources().getString(R.string.Yes), this)
									.setNegativeButton(getResources().getString(R.string.No), this).show();

						}

						if (this.type.equals("Histroy") || this.type.equals("HistroyB")) {

							AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

							builder.setMessage(getResources().getString(R.string.Qu_Delete_Video_From_History))
									.setPositiveButton(getResources().getString(R.string.Yes), this)
									.setNegativeButton(getResources().getString(R.string.No), this).show();

						}
			    }


	
	
	

}
