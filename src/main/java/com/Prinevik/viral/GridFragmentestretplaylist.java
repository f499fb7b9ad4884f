/*
 * Shows a staggered grid of video or playlist entries for one listing mode, chosen by the type
 * string, and pages through results as the user scrolls. newInstance stores the URL, type and
 * options, and onCreateView finds the views. onActivityCreated restores saved state and calls
 * SetupVarible, which wraps the adapter in an animation adapter and usually starts StartLoading.
 * Each URL goes through the loader callbacks to a LoaderFaveroit, and onLoadFinished appends the
 * page, advances the start index or page token, and re-arms the loading flag that onScroll checks
 * before RestartLoading asks for the next page. Long clicks and swipe dismissals remove entries
 * through Quickopration or the local history database, with mHandler updating the adapter.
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
import java.util.Locale;

/**
 * The fragment is its own callback for loading, scrolling, item and long clicks, dialog buttons
 * and swipe dismissal, so all of these share the fields below, above all type, mAdapter, loading
 * and poslong.
 */
public class GridFragmentestretplaylist extends Fragment implements LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>, AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		LoaderFaveroit.LoaderError, AdabterCashing.AdabterCashingListen, AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener, OnDismissCallback,
		ScrollTabHolder, StaggeredGridView.OnItemClickListener {
	private ListView list ;
	/**
	 * Only handed to the adapter through SetfragmentManegar in SetupVarible.
	 */
	private FragmentManager fr;

	/**
	 * Every adapter wrapper built in GetAdabter is bound to this grid through setAbsListView.
	 */
	private com.etsy.android.grid.StaggeredGridView grid;
	/**
	 * Receives each finished page in onLoadFinished before the adapter gets it, including an empty
	 * page.
	 */
	public interface LoadListener {
		public void onFinsh(List<HashMap<String, String>> result);
	}
	/**
	 * Request code for the player launched by Checkplayer; onActivityResult only reacts to this
	 * code.
	 */
	private final static int REQ_START_STANDALONE_PLAYER = 1;
	private final static int REQ_RESOLVE_SERVICE_MISSING = 2;
	private boolean pauseOnScroll; 
	private boolean pauseOnFling ;
	private TextView textsearch;
	/**
	 * Makes the local history read in SetChooser and onLoadFinished run at most once per fragment
	 * instance.
	 */
	private boolean histroy;
	private ProgressBar progressbar;
	private AdabtrPlayListest mAdapter;
	/**
	 * type selects the URL format, the swipe-dismiss wrapper and the removal action on long click;
	 * url is the base URL or search query, and title1 is appended to search queries.
	 */
	private String type, url,title1;
	/**
	 * When true, SetupVarible skips the first load, so the caller must start it with ForceLoading.
	 */
	private boolean use;
	private ActionMode mActionMode;
	/**
	 * True only after a page has arrived and more may follow; onScroll needs it true to request
	 * the next page and clears it at once so only one request is in flight.
	 */
	private boolean loading;
	private HistroyDatabase database;
	/**
	 * Position of the entry awaiting removal; set by a long click or a dismiss and read later by
	 * the dialog handler and by message 101.
	 */
	private int poslong;
	/**
	 * Source item given to the adapter's LoadView for the related-video types.
	 */
	private HashMap<String, String> pos1;
	/**
	 * Passed to the adapter and to the scroll tab holder; the value -1 turns off state restoration
	 * in onActivityCreated.
	 */
	private int frame;
	private RelativeLayout result; 
	private connection con ;
	/**
	 * Backing list given to the adapter; StartLoading clears it before a fresh load.
	 */
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	/**
	 * One-based start-index for the paged APIs, advanced by the size of each page in
	 * onLoadFinished.
	 */
	int st = 1;
	private LoadListener listen = null;
	private ScrollTabHolder mScrollTabHolder;

	private SmoothProgressBar mGoogleNow;

	Handler handler = new Handler();
	Runnable r = new Runnable() {
		@Override
		public void run() {
		}
	};

	/**
	 * Contextual action bar for the grid: while mActionMode is set, item clicks mark entries as
	 * selected instead of playing them.
	 */
	private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			// The item ids 3, 2 and 1 are what onActionItemClicked switches on.
			menu.addSubMenu(0, 3, 0, "Add").setIcon(R.drawable.ic_action_add_pressed);
			menu.addSubMenu(0, 2, 0, "Play in popup").setIcon(R.drawable.float2);
			menu.addSubMenu(0, 1, 0, "Play in FullScreen").setIcon(R.drawable.ic_av_play_dark);
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			// Returning false tells the framework the menu was not changed.
			return false;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			// Ids 1 and 2 only close the mode; id 3 falls to default and is reported as not
			// handled.
			switch (item.getItemId()) {
			case 1:
				mode.finish();
				return true;
			case 2:
				mode.finish();
				return true;
			default:
				return false;
			}
		}

		@Override
		@SuppressLint("NewApi")
		public void onDestroyActionMode(ActionMode mode) {
			// clear the selection marks left by the action mode
			for (int i = 0; i < mAdapter.getCount(); i++) {
				// Only entries that carry the key are reset, to an empty string; they stay in the
				// list.
				if (mAdapter.getItem(i).get("select") != null)
					mAdapter.getItem(i).put("select", "");
			}
			mAdapter.notifyDataSetChanged();
			// Clearing the field makes onItemClick play items again.
			mActionMode = null;
		}
	};

	/**
	 * On tablets the adapter redraws so its items can adapt to the new configuration.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) { 
		super.onConfigurationChanged(newConfig);
		if (mAdapter!=null){
			if (utls.isTablet(getActivity())) 
				mAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * When set, clicks on items are passed to this object instead of starting player activities.
	 */
	public void Setconnection(connection con){
		this.con=con ;
	}
	public void SetLoadListener(LoadListener listen){
		this.listen=listen ;
	}
	public void UseMenual(boolean use){
		this.use=use ;
	}
	/**
	 * Reloads from the first page with the stored url, clearing the current items.
	 */
	public void ForceLoading(){
		StartLoading(url) ;
	}
	/**
	 * Fields are set directly rather than through an arguments bundle, so after the system
	 * re-creates the fragment only what onSaveInstanceState stored (type, url, title) comes back.
	 */
	public static GridFragmentestretplaylist newInstance(String url, String type,FragmentManager fr) {
		GridFragmentestretplaylist ft = new GridFragmentestretplaylist();
		ft.url = url;
		ft.fr = fr;
		ft.type = type ;
		return ft;
	}
	/**
	 * Full variant for related-video and search use: pos1 feeds the adapter header, title is
	 * appended to search queries and frame tags this page for the scroll holder.
	 */
	public static GridFragmentestretplaylist newInstance(String url,
			String type, HashMap<String, String> pos1, FragmentManager fr,
			String title, int frame) {
		GridFragmentestretplaylist ft = new GridFragmentestretplaylist();
		ft.url = url;
		ft.fr = fr;
		ft.type = type ;
		ft.pos1 = pos1 ;
		ft.title1 = title ;
		ft.frame = frame ;

		return ft;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
		Runtime.getRuntime().gc();
		Log.d("life", "onStart");

	}

	/**
	 * Walks the view tree, detaching background drawable callbacks and emptying each ViewGroup;
	 * AdapterView subclasses are skipped because they reject removeAllViews, so their children are
	 * not visited either.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	/**
	 * Needs grid from onCreateView. The first load runs only when use is false and no view state
	 * was kept by onDestroyView, so a view rebuilt from the back stack does not fetch again.
	 */
	void SetupVarible() {
		mAdapter = new AdabtrPlayListest(getActivity().getApplicationContext(), getActivity(),
				songsList, frame,type);
		mAdapter.SetfragmentManegar(fr);
		mAdapter.setOnItemClickListener(con, this);
		setListAdapter(mAdapter);
		grid.setOnScrollListener(this);
		grid.setOnItemClickListener(this);
		grid.setCacheColorHint(0);
		if (use==false&&mSavedOutState==null)
			SetChooser();
	}
	private void setListAdapter(AdabtrPlayListest mAdapter2) {
		// utls.getAnimation picks the wrapper style used by GetAdabter.
		grid.setAdapter(GetAdabter(utls.getAnimation(getActivity()),mAdapter2));
		
	}
	/**
	 * Wraps the base adapter according to the animation style; the parameter type shadows the
	 * field, so the listing mode is read through this.type. Case 0 adds swipe-to-dismiss only for
	 * the history and watch-later modes, and any value outside 0 to 6 returns the adapter
	 * unwrapped.
	 */
	ListAdapter GetAdabter(int type,AdabtrPlayListest mAdapter2){
		BaseAdapter adapter = mAdapter2;
		switch (type) {
		case 0:
			if (this.type.equals("Histroy")||this.type.equals("HistroyB")||this.type.equals("GetPlayListwatch")) {
				SwipeDismissAdapter	adapter2 =(new SwipeDismissAdapter(mAdapter2, this));
				adapter2.setAbsListView(grid);
				adapter=adapter2 ;
			}
			break;
		case 1:
			AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(mAdapter2);
			adapter=alphaInAnimationAdapter ;
			alphaInAnimationAdapter.setAbsListView(grid);
			break;
		case 2:
			SwingBottomInAnimationAdapter  swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(mAdapter2);
			adapter=swingBottomInAnimationAdapter;
			swingBottomInAnimationAdapter.setAbsListView(grid);
			break;
		case 3:
			 SwingRightInAnimationAdapter   swingRightInAnimationAdapter = new SwingRightInAnimationAdapter(mAdapter2);
			 adapter=swingRightInAnimationAdapter;
			swingRightInAnimationAdapter.setAbsListView(grid);
			break;
		case 4:
			SwingLeftInAnimationAdapter swingLeftInAnimationAdapter = new SwingLeftInAnimationAdapter(mAdapter2);
			adapter=swingLeftInAnimationAdapter;
			swingLeftInAnimationAdapter.setAbsListView(grid);
			break;
		case 5:
			 // Case 5 chains two animations: the bottom-swing wrapper is itself wrapped by the
			 // right-swing one, and only the outer one is bound to the grid.
			 swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(mAdapter2);
			 swingRightInAnimationAdapter = new SwingRightInAnimationAdapter(swingBottomInAnimationAdapter);
			adapter=swingRightInAnimationAdapter;
			swingRightInAnimationAdapter.setAbsListView(grid);
			break;
		case 6:
			ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(mAdapter2);
			adapter=scaleInAnimationAdapter;
			scaleInAnimationAdapter.setAbsListView(grid);
			break;
		}
		return adapter;
	}
	/**
	 * HistroyB reads only the local history database, once; every other mode starts a network
	 * load, LoadRelateds with an empty string because StartLoading builds its URL from the field
	 * url.
	 */
	void SetChooser() {
		if (type.equals("HistroyB")) {
			if (histroy == false) {
				HistroyDatabase database = new HistroyDatabase(getActivity());
				database.getAllHistory(mAdapter);
				histroy = true;
			}
		} else if (type ==  "LoadRelateds") {
			StartLoading("");
		}else if (type ==  "Search") 
			StartLoading(url);
		else if (type ==  "SearchChanel") 
			StartLoading(url);
		else
			StartLoading(url);

	}

	/**
	 * Passing true hides both progress indicators and false shows them; the grid itself is not
	 * hidden.
	 */
	void setListShown(boolean visable) {
		mGoogleNow.setVisibility(visable ? View.GONE : View.VISIBLE);
		progressbar.setVisibility(visable ? View.GONE : View.VISIBLE);
	}

	/**
	 * Begins a fresh listing: resets paging, empties the list and the adapter, and keeps the query
	 * in url_temp so RestartLoading can build later pages from it. For example, a Search for
	 * "cats" with st = 1 asks for q=cats plus title1 with start-index=1 and max-results=25. In the
	 * generic branches the base url is followed directly by start-index, so it must already end
	 * with a query separator.
	 */
	void StartLoading(String url) {
		st = 1;
		loading = false;
		songsList.clear();
		mAdapter.Clear();
		this.url_temp=url ;
		setListShown(false);
		Bundle bundle = new Bundle();
		if (type.equals("Search")) 
			bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q="+ URLEncoder.encode(url)+title1+"&format=1,5,1,5,6&start-index=" + st+ "&max-results=" + 25 + "&v=2.1");
		else if (type.equals("SearchChannels")) 
			bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q="+ URLEncoder.encode(url)+"&format=1,5,6&start-index=" + st+ "&max-results=" + 25 + "&v=2.1");
		else if (type.equals("what")) {
			// These paged-token modes take no start index; the first page is requested without a
			// pageToken, and later pages add nextpage in RestartLoading.
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&regionCode=" + Locale.getDefault().getCountry()
							+ "&maxResults=" + 25
							+ "&key=YOUR_API_KEY&access_token="+utls.Acctoken);
		} else if (type.equals("mostpop")) {
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/videos?part=contentDetails&chart=mostPopular&regionCode="
							+ Locale.getDefault().getCountry() + "&maxResults="
							+ 25
							+ "&key=YOUR_API_KEY");
		} else if (type.equals("GetPlayListVedioSearchu")) {
			bundle.putString(
					"url",

					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
							+ url
							+ "&maxResults="
							+ 50
							+ "&key=YOUR_API_KEY&access_token="+utls.Acctoken);

		} else if (type.equals("GetPlayListVedioSearch")) {
			bundle.putString(
					"url",

					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
							+ url
							+ "&maxResults="
							+ 50
							+ "&key=YOUR_API_KEY");

		}else if (type.equals("SearchChanel")) 
			bundle.putString("url", url+ "start-index=" + st+ "&max-results=" + 25 + "&v=2.1");
		else if (type.equals("LoadRelated")||type.equals("LoadRelateds"))  
		{
			// Uses the field url, not the parameter, so the empty string passed by SetChooser does
			// not matter here.
			bundle.putString("url", this.url + "start-index=" + st+ "&max-results=" + 25 + "&v=2.1");
			mAdapter.LoadView(pos1);
		}
		else if (type.equals("GetActivity"))
			bundle.putString("url", url + "start-index=" + st+ "&max-results=" + 25 + "&v=2.1&key=YOUR_API_KEY");
		else
			bundle.putString("url", url + "start-index=" + st+ "&max-results=" + 25 + "&v=2.1");	
		// restartLoader replaces any existing loader with id 0 so the new URL takes effect,
		// as RestartLoading does for each new page.
		getLoaderManager().restartLoader(0, bundle, this);
	}
	/**
	 * Requests the next page without clearing anything: start-index modes use the current st,
	 * token modes use nextpage, and the search modes reuse url_temp saved by StartLoading.
	 */
	void RestartLoading() {
		Log.d("Name", url+" "+type);
		loading = false;
		Bundle bundle = new Bundle();
		if (type.equals("Search")) 
			bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q="+ URLEncoder.encode(url_temp)+title1+"&format=1,5,6&start-index=" + st+ "&max-results=" + 25 + "&v=2.1");
		else if (type.equals("SearchChannels")) 
			bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q="+ URLEncoder.encode(url_temp)+"&format=1,5,6&start-index=" + st+ "&max-results=" + 25 + "&v=2.1");
		else if (type.equals("SearchChanel")) 
			bundle.putString("url", url_temp+ "start-index=" + st+ "&max-results=" + 25 + "&v=2.1");
		else if (type.equals("LoadRelated")||type.equals("LoadRelateds")) 
			bundle.putString("url", url + "start-index=" + st+ "&max-results=" + 25 + "&v=2.1");
		else if (type.equals("what")) {
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&regionCode=" + Locale.getDefault().getCountry()
							+ "&pageToken=" + nextpage + "&maxResults=" + 25
							+ "&key=YOUR_API_KEY&access_token="+utls.Acctoken);

		} else if (type.equals("mostpop")) {
			bundle.putString(
					"url",
					"https://www.googleapis.com/youtube/v3/videos?part=contentDetails&chart=mostPopular&regionCode="
							+ Locale.getDefault().getCountry() +  "&pageToken="+ nextpage + "&maxResults="
							+ 25
							+ "&key=YOUR_API_KEY");

		} else if (type.equals("GetPlayListVedioSearchu")) {
			bundle.putString(
					"url",

					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
							+ url + "&pageToken=" + nextpage
							+ "&maxResults=" + 50
							+ "&key=YOUR_API_KEY&access_token="+utls.Acctoken);

		} else if (type.equals("GetPlayListVedioSearch")) {
			bundle.putString(
					"url",

					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
							+ url + "&pageToken=" + nextpage
							+ "&maxResults=" + 50
							+ "&key=YOUR_API_KEY");

		}else if (type.equals("GetActivity")) 
			bundle.putString("url", url + "start-index=" + st+ "&max-results=" + 25 + "&v=2.1&key=YOUR_API_KEY");
		else
			bundle.putString("url",url + "start-index=" + st+ "&max-results=" + 25 + "&v=2.1");		
		getLoaderManager().restartLoader(0, bundle, this);
	}
	/**
	 * Re-requests from the current st or nextpage, so the list is not cleared first.
	 */
	public void refresh(){
		RestartLoading() ;
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("type", type);
		outState.putString("url", url);
		outState.putString("title", title1);

	}

	/**
	 * The fragment instance can outlive its view on the back stack, so state kept in this field is
	 * read again by onActivityCreated when the view is rebuilt. Its presence also stops
	 * SetupVarible from starting a new load.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbindDrawables(getView());
		mSavedOutState = new Bundle();
		mSavedOutState.putBoolean("loading", loading);
		mSavedOutState.putInt("st", st);
		onSaveInstanceState(mSavedOutState);

	}
	private Bundle mSavedOutState;
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		// Used when a local history entry is removed in onClick or onDismiss.
		database = new HistroyDatabase(getActivity());
		if (savedInstanceState != null&&frame!=-1) {
			type = savedInstanceState.getString("type");
			url = savedInstanceState.getString("url");
			title1 = savedInstanceState.getString("title");

		}
		// Applied after the system bundle, so it takes precedence, and it also restores st and
		// loading so scrolling keeps paging from the same place.
		if (mSavedOutState != null&&frame!=-1) {
			type = mSavedOutState.getString("type");
			url = mSavedOutState.getString("url");
			loading = mSavedOutState.getBoolean("loading");
			st = mSavedOutState.getInt("st");
		}

		SetupVarible();


	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View vi = inflater.inflate(R.layout.gridlist_est, null);
		
		grid = (com.etsy.android.grid.StaggeredGridView) vi.findViewById(R.id.gridView);
		grid.setOnItemLongClickListener(this);
		mGoogleNow = (SmoothProgressBar) vi.findViewById(R.id.google_now);
		
		// The placeholder header is added only if setScrollTabHolder was called before this view
		// was created; it shifts adapter positions, which onItemClick corrects for.
		if (mScrollTabHolder != null) {
			placeHolderView = inflater.inflate(R.layout.view_header_placeholder, grid, false);
			placeHolderView.setLayoutParams(new com.etsy.android.grid.StaggeredGridView.GridLayoutParams(placeHolderView.getLayoutParams()));
			grid.addHeaderView(placeHolderView);
		}
		textsearch = (TextView) vi.findViewById(R.id.liketext);
		progressbar = (ProgressBar) vi.findViewById(R.id.progressbar);
		textsearch.setText(getResources().getString(R.string.No_Playlists_Result));
		result = (RelativeLayout) vi.findViewById(R.id.result);
		progressbar.setVisibility(View.GONE);
		result.setVisibility(View.GONE);
		return vi;

	}

	

	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int id,
			Bundle bundle) {

		// The loader id is not used; the URL comes from the bundle built by StartLoading or
		// RestartLoading, and this fragment serves as the loader's error listener.
		return new LoaderFaveroit(getActivity(), bundle.getString("url"), type, this);
	}
	/**
	 * Page token for the token-paged modes, taken from the "next" field of the first item of the
	 * last non-empty page.
	 */
	String nextpage = "";
	@Override
	public void onLoadFinished(Loader<List<HashMap<String, String>>> loader,
			List<HashMap<String, String>> data) {
		try {

			mGoogleNow.setVisibility(View.GONE);
			mAdapter.ShowIndecator(false);
			if (listen != null) {
				listen.onFinsh(data);
			}
			if (type.equals("Histroy")) {
				if (histroy == false) {
					HistroyDatabase database = new HistroyDatabase(getActivity());
					database.getAllHistory(mAdapter);
					histroy = true;
				}
			}
			// Only the token-paged modes read a token, and an empty page keeps the previous one.
			if (type.equals("what") || type.equals("mostpop")
					|| type.equals("GetPlayListVedioSearchu")
					|| type.equals("GetPlayListVedioSearch")) {
				if (data!=null&&data.size()>0)
					nextpage = data.get(0).get("next");
			}
			mAdapter.SetData(data);
			setListShown(true);
			// A page re-arms paging; an empty page turns it off and shows the no-results panel
			// only when the adapter holds nothing at all.
			loading = true;
			if (data.size() == 0) {
				loading = false;
				if (mAdapter.getCount() < 1) 
					result.setVisibility(View.VISIBLE);
			} else {
				if (mAdapter.getCount() > 0) 
					result.setVisibility(View.GONE);
				
			}
			// For example, st = 1 and a 25-item page gives st = 26, so the next start-index
			// request begins at 26.
			st += data.size();
		} catch (Exception e) {
			Log.d("Error", e.toString());
			loading = false;
		}

	}
	

	@Override
	public void onLoaderReset(Loader<List<HashMap<String, String>>> loader) {
	}

	/**
	 * True when at least one activity on the device can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = getActivity().getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	private String url_temp;

	
	/**
	 * Starts the player for a result when it can be resolved; otherwise shows the standard
	 * service-missing dialog.
	 */
	void Checkplayer(Intent intent) {

		if (canResolveIntent(intent))
			startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
		else
			YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(
					getActivity(), REQ_RESOLVE_SERVICE_MISSING).show();
	}
	/**
	 * These three fields only feed the scroll speed written to the log.
	 */
	private long previousEventTime;
	private int previousFirstVisibleItem;
	private double speed = 0;
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// compute speed
        if(previousFirstVisibleItem != firstVisibleItem){
            long currTime = System.currentTimeMillis();
            long timeToScrollOneElement = currTime - previousEventTime;
            // Elements per second from the time between two changes of the first visible item; 250
            // ms gives 4.0. On the first event previousEventTime is 0, so the speed is near zero,
            // and a zero interval gives Infinity in double arithmetic rather than an exception.
            speed = ((double)1 / timeToScrollOneElement) * 1000;

            previousFirstVisibleItem = firstVisibleItem;
            previousEventTime = currTime;

            Log.d("DBG", "Speed: " + speed + " elements/second");
        }
		Log.d("bb", firstVisibleItem+" , "+visibleItemCount+" , "+totalItemCount);
		this.visibleItemCount=visibleItemCount ;
		// Example: firstVisibleItem 20, visibleItemCount 6, totalItemCount 26 gives last = 21 and
		// 21 + 6 > 26, so the next page is requested. Setting loading to false right after keeps
		// later scroll events from sending duplicate requests until onLoadFinished arms it again.
		int last = firstVisibleItem + 1;
		// near the end of the list: fetch the next page
		if (last + visibleItemCount > totalItemCount && loading) {
			mAdapter.ShowIndecator(true);
			RestartLoading();
			loading = false;
			mGoogleNow.setVisibility(View.VISIBLE);

		}
		// Forwards the one-based first position and this page's frame so the holder can sync the
		// tab header.
		if (mScrollTabHolder != null)
			 mScrollTabHolder.onScroll(view, last, visibleItemCount, totalItemCount, frame);


	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		YouTubeInitializationResult errorReason;
		Activity thiss = getActivity();
		// A non-OK result from the player carries its initialization error; a dialog is shown only
		// when the user can fix it.
		if (requestCode == REQ_START_STANDALONE_PLAYER) {
			if (resultCode != Activity.RESULT_OK) {
				errorReason = YouTubeStandalonePlayer
						.getReturnedInitializationResult(data);
				if (errorReason.isUserRecoverableError()) {
					errorReason.getErrorDialog(thiss, 0).show();
				}
			}
		}
	}


	/**
	 * Copied from onScroll for use in updateView.
	 */
	private int visibleItemCount;
	


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		default:
			return;
		}

	}


	private void updateView() {
		int visiblePosition = grid.getFirstVisiblePosition();
        for (int i = visiblePosition; i < visiblePosition + visibleItemCount; i++) {
        	View v = grid.getChildAt(i);

            if (v != null) {
            	v.requestLayout();
            }
        }
		
	}
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Lets the adapter release what it holds before the collection is requested.
		mAdapter.onLowMemory();
		System.gc();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The placeholder header counts as a position, so it is subtracted and clicks on the
		// header are ignored.
		position -= grid.getHeaderViewsCount();
		if (position < 0)
			return;
		if (mActionMode == null){
		
			// The id value 1001 is passed on to the connection as a flag.
			if (con != null)
				con.onItemClick(mAdapter.getItem(position).get("IdVedio"),position , mAdapter.data, id==1001);
			else {
				utls.ShowAds(getActivity());
				Intent intent = new Intent(getActivity(), PlayerManegarV.class);
				// utls.getHardware switches to the _16 player variant.
				if(utls.getHardware(getActivity()))
					intent = new Intent(getActivity(), PlayerManegarV_16.class);
				intent.putExtra("ID",mAdapter.getItem(position).get("IdVedio"));
				intent.putExtra("title", mAdapter.getItem(position).get("title"));
				intent.putExtra("IDU", mAdapter.getItem(position).get("userId"));
				intent.putExtra("Type", "Normal");
				startActivity(intent);
			}
		 
		} else {
			// In action mode a click only marks the entry; onDestroyActionMode clears the marks.
			mAdapter.getItem(position).put("select", "sel");
			mAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void OnError() {
	}

	/**
	 * Hides both progress indicators; nothing here resets loading or shows the no-results panel.
	 */
	public void OnErrors() {
		mGoogleNow.setVisibility(View.GONE);

		progressbar.setVisibility(View.GONE);
	}


	@Override
	public void OnChangeAdabter(CashingDataSource database, String text) {
		if (MainActivity.buble!=null)
			MainActivity.buble.setText(text);

	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position,
			long id) {
		// The raw position is stored without subtracting header views. Only the four removable
		// modes show a confirmation, each with its own question, and the fragment handles both
		// buttons. Returning false leaves the event unconsumed.
		poslong = position;
		if (type.equals("GetPlayListwatch")) {

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(
					getResources().getString(R.string.Qu_Video_From_Watch_Later))
					.setPositiveButton(getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No), this).show();

		}
		if (type.equals("Favorites")) {

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(
					getResources().getString(R.string.Qu_Video_From_Favourites))
					.setPositiveButton(getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No), this).show();

		}
		if (type.equals("playlistsUser")) {

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(
					getResources().getString(R.string.Qu_Delete_this_PlayList))
					.setPositiveButton(getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No), this).show();

		}
		if (type.equals("Histroy")||type.equals("HistroyB")) {

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(
					getResources().getString(
							R.string.Qu_Delete_Video_From_History))
					.setPositiveButton(getResources().getString(R.string.Yes), this)
					.setNegativeButton(getResources().getString(R.string.No), this).show();

		}
		return false;
	}
	/**
	 * The positive button removes the entry at poslong in the way that suits the mode; remote
	 * removals go through Quickopration, which is handed mHandler.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			if (type.equals("GetPlayListwatch")) {

				new Quickopration(getActivity(), true, "UnWatch",
						mAdapter.getItem(poslong).get("playlistId"), mAdapter.getItem(
								poslong).get("playlistEntryId"), mHandler);
			}
			if (type.equals("Favorites")) {
				new Quickopration(getActivity(), true, "UnFav", mAdapter.getItem(
						poslong).get("favoriteID"), mHandler);

			}
			if (type.equals("playlistsUser")) {
				new Quickopration(getActivity(), true, "UnPlaylist", mAdapter
						.getItem(poslong).get("playlistId"), mHandler);

			}
			if (type.equals("Histroy")||type.equals("HistroyB")) {
				// Entries marked "in" are local: they are deleted from the database and taken off
				// the grid at once with message 101. The others are removed remotely by their
				// history URL.
				if (mAdapter.getItem(poslong).get("types").equals("in")) {
					database.removeitem(mAdapter.getItem(poslong).get(
							"IdVedio"));
					mHandler.sendEmptyMessage(101);
				} else {
					new Quickopration(getActivity(), true, "UnHistory",
							mAdapter.getItem(poslong).get("UrlHistory"), mHandler);
				}
			}
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
		}
	}

	/**
	 * Message 101 removes the entry at poslong from the adapter, and 13 starts a login check that
	 * reports back to this same handler.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101:
				mAdapter.removeItem(poslong);
				break;
			case 13:
				CheckLoginClass c = new CheckLoginClass(getActivity());
				c.CheckLogin(mHandler);
				break;
			case 200:
				Calendar cal = Calendar.getInstance();
				HashMap<String, String> map = new HashMap<String, String>();

				try {
					map.put("published", utls.getTimeDiff(cal.getTime(), cal.getTime()));

				} catch (ParseException e) {
					e.printStackTrace();
				}
				break;

			}
		}
	};
	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
		// the highest dismissed position, e.g. [5, 3] -> 5
		poslong = reverseSortedPositions[0];
		// Applies the same removal as a confirmed long click, but without asking first.
		if (type.equals("GetPlayListwatch")) {

			new Quickopration(getActivity(), true, "UnWatch",
					mAdapter.getItem(poslong).get("playlistId"), mAdapter.getItem(
							poslong).get("playlistEntryId"), mHandler);
		}
		if (type.equals("Favorites")) {
			new Quickopration(getActivity(), true, "UnFav", mAdapter.getItem(
					poslong).get("favoriteID"), mHandler);

		}
		if (type.equals("playlistsUser")) {
			new Quickopration(getActivity(), true, "UnPlaylist", mAdapter
					.getItem(poslong).get("playlistId"), mHandler);

		}
		if (type.equals("Histroy")||type.equals("HistroyB")) {
			if (mAdapter.getItem(poslong).get("types").equals("in")) {
				database.removeitem(mAdapter.getItem(poslong).get(
						"IdVedio"));
				mHandler.sendEmptyMessage(101);
			} else {
				new Quickopration(getActivity(), true, "UnHistory",
						mAdapter.getItem(poslong).get("UrlHistory"), mHandler);
			}
		}
	}
	/**
	 * Handles clicks on playlist tiles: the connection gets the playlist id and the adapter's
	 * data, or else a player opens in playlist mode. No header offset is subtracted here. The
	 * "User" extra marks the user's own playlists.
	 */
	@Override
	public void onItemClick(StaggeredGridView parent, View v, int position,
			long id) {
		if (con != null)
			con.onItemClickplaylist(
					mAdapter.getItem(position).get("playlistId"), position, mAdapter.getdata());
		else {
			Intent intent = new Intent(getActivity(), PlayerManegar.class);
			if(utls.getHardware(getActivity()))
				intent = new Intent(getActivity(), PlayerManegar_16.class);
			intent.putExtra("ID", mAdapter.getItem(position).get("IdVedio"));
			intent.putExtra("PlayList_ID",
					mAdapter.getItem(position).get("playlistId"));
			intent.putExtra("Type", "PlayList");
			if (type.equals("playlistsUser"))
				intent.putExtra("User", "ok");
			startActivity(intent);
		}

	}
	@Override
	public void adjustScroll(int tabBarTop) {
		if (tabBarTop==0&&grid.getFirstVisiblePosition()>=1) {
		}
	}
	/**
	 * Must be called before onCreateView so that the placeholder header is added and onScroll
	 * forwards events.
	 */
	public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
		mScrollTabHolder = scrollTabHolder;
		
	}
	@Override
	public void onScroll(View view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount, int pagePosition) {
	}
	private View placeHolderView;


}
