/*
 * Shows a paged grid of playlist entries that a LoaderFaveroit fetches from a feed URL built from
 * the fragment's type and url, fifteen results per page. A factory method sets the fields, and
 * onActivityCreated then calls SetupVarible, which builds the adapter, wires the grid listeners
 * and calls SetChooser to start the first load. Each finished load hands its data to the adapter,
 * sets the loading flag and advances st by 15. When the grid nears its end, onScroll calls
 * RestartLoading to fetch the next page. A click opens a player activity for the playlist, and a
 * long press on the user's own playlists asks before deleting it, with the handler removing the
 * item when message 101 arrives.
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
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.android.tabcarousel.BackScrollManager;
import com.android.tabcarousel.CarouselContainer;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment itself receives the loader, scroll, item click, long click, dialog button and
 * header slide callbacks, so one instance holds all of the paging and selection state.
 */
public class GridFragmentPlayListscroll extends Fragment implements
		LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, LoaderFaveroit.LoaderError,
		AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener,BackScrollManager.ScrollableHeader{

	/**
	 * This list is passed to the adapter's constructor, and StartLoading clears it together with
	 * the adapter.
	 */
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	private ProgressBar progressbar;
	private GridView grid;
	private ListView list;
	private RelativeLayout result;
	private TextView textsearch;

	/**
	 * The request codes tell the player launch apart from the service-missing dialog in
	 * onActivityResult.
	 */
	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;

	private String type;
	private String url;
	private int poslong;

	/**
	 * st is the 1-based start-index of the next page to request. StartLoading resets it to 1 and
	 * each finished load adds 15 to match max-results=15, so it runs 1, 16, 31 and so on.
	 */
	int st = 1;
	/**
	 * loading is true only after a page has arrived and more may follow. onScroll clears it before
	 * it requests the next page, so one scroll burst starts one load, and an empty page or a
	 * failure leaves it false, which ends paging.
	 */
	private boolean loading;
	private FragmentManager fr;
	private CarouselContainer mCarousel;

	/**
	 * These three fields keep the state for the scroll-speed estimate in onScroll.
	 */
	private int previousFirstVisibleItem = 0;
	private long previousEventTime = 0;
	private double speed = 0;
	/**
	 * url_temp keeps the argument of the last StartLoading call, and RestartLoading reuses it for
	 * the Search and SearchSubcribe types.
	 */
	private String url_temp;

	
	private AdabtrPlayList_scroll mAdapter;
	private boolean first;
	private String title;
	private HashMap<String, String> pos1;
	/**
	 * frame is passed to the adapter, and in onActivityCreated a value of -1 stops the saved type
	 * and url from being restored.
	 */
	private int frame;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// SetupVarible hands the carousel header to BackScrollManager, so the fragment must be
		// attached before SetupVarible runs.
		mCarousel = (CarouselContainer) activity
				.findViewById(R.id.carousel_header);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mAdapter.onLowMemory();
		Runtime.getRuntime().gc();
	}

	/**
	 * This factory leaves pos1 and title null and frame at 0.
	 */
	public static GridFragmentPlayListscroll newInstance(String url,
			String type, FragmentManager fr) {
		GridFragmentPlayListscroll ft = new GridFragmentPlayListscroll();
		ft.url = url;
		ft.fr = fr;
		ft.type = type;

		return ft;
	}

	/**
	 * For the LoadRelated types, StartLoading passes pos1 to the adapter's LoadView, and frame
	 * goes to the adapter's constructor.
	 */
	public static GridFragmentPlayListscroll newInstance(String url,
			String type, HashMap<String, String> pos1, FragmentManager fr,
			String string,int frame) {
		GridFragmentPlayListscroll ft = new GridFragmentPlayListscroll();
		ft.url = url;
		ft.fr = fr;
		ft.type = type;
		ft.pos1 = pos1;
		ft.title = string;
		ft.frame=frame;
		return ft;
	}

	/**
	 * grid must already be inflated by onCreateView, and SetChooser runs last because StartLoading
	 * uses mAdapter.
	 */
	void SetupVarible() {
		mAdapter = new AdabtrPlayList_scroll(getActivity()
				.getApplicationContext(), getActivity(), songsList,frame, type,grid);
		mAdapter.SetfragmentManegar(fr);
		setListAdapter(mAdapter);
		grid.setOnScrollListener(new BackScrollManager(mCarousel, this,0));
		grid.setOnItemClickListener(this);
		grid.setCacheColorHint(0);
		SetChooser();

	}

	private void setListAdapter(AdabtrPlayList_scroll adapter) {
		grid.setAdapter(adapter);
		grid.setOnItemLongClickListener(this);
	}

	/**
	 * The LoadRelated types pass an empty string because StartLoading builds their URL from the
	 * url field. The other listed types pass url as the query or prefix, and any type not listed
	 * starts no load here.
	 */
	void SetChooser() {

		if (type == "LoadRelated")
			StartLoading("");
		if (type == "LoadRelateds") {
			setHasOptionsMenu(false);
			StartLoading("");
		}


		if (type == "SearchPlayList")
			StartLoading(url);
		if (type == "SearchSubcribe")
			StartLoading(url);
		if (type == "playlistsUser")
			StartLoading(url);
		if (type == "playlistsUser2")
			StartLoading(url);

	}

	/**
	 * Passing true hides the progress bar and passing false shows it.
	 */
	void setListShown(boolean visable) {

		progressbar.setVisibility(visable ? View.GONE : View.VISIBLE);
	}

	/*
	 * Start Loding
	 */

	void StartLoading(String url) {
		// Paging restarts: st goes back to 1, and loading is cleared so that onScroll cannot
		// request a second page while the first is still loading.
		st = 1;
		loading = false;

		songsList.clear();
		mAdapter.Clear();

		url_temp = url;

		Log.d("Name", url);
		setListShown(false);
		Bundle bundle = new Bundle();

		// The prefix types append "start-index=" directly to url, so url must already end with "?"
		// or "&". For example, "...?a=b&" becomes "...?a=b&start-index=1&max-results=15&v=2.1".
		if (type.equals("Search"))
			bundle.putString("url",
					"http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url)
							+ "&format=6&safeSearch=none&start-index=" + st
							+ "&max-results=15&v=2.1");

		else if(type.equals("SearchPlayList"))
			bundle.putString("url","http://gdata.youtube.com/feeds/api/playlists/snippets?q=" + URLEncoder.encode(url)+"&start-index=" + st + "&max-results=15&v=2.1");
		
		else if (type.equals("SearchChannels"))
			bundle.putString("url",
					"http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url)
							+ "&format=6&safeSearch=none&start-index=" + st
							+ "&max-results=15&v=2.1");

		else if (type.equals("SearchSubcribe"))
			bundle.putString("url", url + "start-index=" + st
					+ "&max-results=" + 15 + "&v=2.1");

		else if (type.equals("playlistsUser"))
			bundle.putString("url", url + "start-index=" + st
					+ "&max-results=" + 15 + "&v=2.1");
		else if (type.equals("playlistsUser2"))
			bundle.putString("url", url + "start-index=" + st
					+ "&max-results=" + 15 + "&v=2.1");

		else if (type.equals("LoadRelated") || type.equals("LoadRelateds")) {
			bundle.putString("url", this.url + "start-index=" + st
					+ "&max-results=" + 15 + "&v=2.1");
			mAdapter.LoadView(pos1);
		}
		// restartLoader replaces an existing loader with id 0, so the bundle here always takes
		// effect; RestartLoading does the same for the new start index.
		getLoaderManager().restartLoader(0, bundle, this);
	}

	/**
	 * RestartLoading builds the same URLs as StartLoading but with the current st and without
	 * clearing the list, so it fetches the next page.
	 */
	void RestartLoading() {
		loading = false;
		Bundle bundle = new Bundle();
		if (type.equals("Search"))
			bundle.putString("url",
					"http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url_temp)
							+ "&format=6&safeSearch=none&start-index=" + st
							+ "&max-results=15&v=2.1");

		if(type.equals("SearchPlayList"))
			bundle.putString("url","http://gdata.youtube.com/feeds/api/playlists/snippets?q=" + URLEncoder.encode(url)+"&start-index=" + st + "&max-results=15&v=2.1" );
				
		if (type.equals("SearchSubcribe"))
			bundle.putString("url", url_temp + "start-index=" + st
					+ "&max-results=" + 15 + "&v=2.1");

		if (type.equals("playlistsUser2"))
			bundle.putString("url", url + "start-index=" + st
					+ "&max-results=" + 15 + "&v=2.1");

		if (type.equals("LoadRelated") || type.equals("LoadRelateds"))
			bundle.putString("url", url + "start-index=" + st + "&max-results="
					+ 15 + "&v=2.1");

		if (type.equals("playlistsUser"))
			bundle.putString("url", url + "start-index=" + st
					+ "&max-results=" + 15 + "&v=2.1");

		getLoaderManager().restartLoader(0, bundle, this);
	}

	public void refresh() {
		RestartLoading();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only type and url are saved, so a recreated fragment starts again with st at 1 and an
		// empty list.
		super.onSaveInstanceState(outState);
		outState.putString("type", type);
		outState.putString("url", url);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {

			if (frame != -1) {
				type = savedInstanceState.getString("type");
				url = savedInstanceState.getString("url");
			}
			// SetupVarible already starts a load through SetChooser, and the RestartLoading that
			// follows replaces that loader id 0 with a request for the same start index.
			SetupVarible();
			setListShown(false);
			RestartLoading();
		} else {
			SetupVarible();

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View vi = inflater.inflate(R.layout.gridlist, null);

		grid = (GridView) vi.findViewById(R.id.gridView);

		textsearch = (TextView) vi.findViewById(R.id.liketext);
		textsearch.setText(getResources().getString(
				R.string.No_Playlists_Result));
		
		progressbar = (ProgressBar) vi.findViewById(R.id.progressbar);
		progressbar.setVisibility(View.GONE);

		result = (RelativeLayout) vi.findViewById(R.id.result);

		// The no-results view stays hidden until a load returns nothing while the adapter is still
		// empty.
		result.setVisibility(View.GONE);

		return vi;
	}

	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int id,
			Bundle bundle) {

		// The fragment is also given to the loader as its LoaderError listener.
		return new LoaderFaveroit(getActivity(), bundle.getString("url"), type,
				this);
	}

	@Override
	public void onLoadFinished(Loader<List<HashMap<String, String>>> loader,
			List<HashMap<String, String>> data) {
		mAdapter.ShowIndecator(false);
		mAdapter.SetData(data);

		setListShown(true);

		loading = true;

		// An empty page stops paging and shows the no-results view only if the adapter has no
		// items. A null data value throws inside this try, and the catch clears loading in the
		// same way.
		try {
			if (data.size() == 0) {
				loading = false;
				if (mAdapter.getCount() < 1)
					result.setVisibility(View.VISIBLE);
			} else if (mAdapter.getCount() > 0) {
				result.setVisibility(View.GONE);
			}
		} catch (Exception ex) {
			loading = false;
			ex.printStackTrace();
		}

		// st advances even when the page came back empty.
		st = st + 15;

	}

	@Override
	public void onLoaderReset(Loader<List<HashMap<String, String>>> loader) {
	}

	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = getActivity().getPackageManager()
				.queryIntentActivities(intent, 0);
		// The result is true only when at least one activity can handle the intent.
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	/**
	 * The player is started for a result so that onActivityResult can report why it failed. If no
	 * activity can handle the intent, the service-missing dialog is shown instead.
	 */
	void Checkplayer(Intent intent) {
		if (canResolveIntent(intent)) {
			startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
		} else {
			YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(
					getActivity(), REQ_RESOLVE_SERVICE_MISSING).show();
		}
	}

	/* Scrolling Listener */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Speed is measured in items per second from the time between changes of the first visible
		// item. For example, 250 ms gives 1/250*1000 = 4, and the value is only logged.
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

		// This is true once the last visible row is the adapter's last item. For example, with
		// first 10, 6 visible and 16 in total, 17 > 16 starts the next page.
		if ((firstVisibleItem + 1 + visibleItemCount) > totalItemCount
				&& loading) {

			mAdapter.ShowIndecator(true);
			RestartLoading();
			loading = false;

		}

	}

	/* Scrolling Listener */

	/* Activity Result Player */

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a non-OK return from the player is checked, and an error dialog appears only if the
		// returned reason is recoverable.
		if (requestCode == REQ_START_STANDALONE_PLAYER
				&& resultCode != Activity.RESULT_OK) {
			YouTubeInitializationResult errorReason = YouTubeStandalonePlayer
					.getReturnedInitializationResult(data);
			if (errorReason.isUserRecoverableError()) {
				errorReason.getErrorDialog(getActivity(), 0).show();
			}

		}
	}

	/* Activity Result Player */

	/*
	 * ItemScrolling
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/*
	 * End ItemScrolling
	 */

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {

			Intent intent = new Intent(getActivity(), PlayerManegar.class);
			// When utls.getHardware returns true, the PlayerManegar_16 activity is started
			// instead.
			if (utls.getHardware(getActivity()))
				intent = new Intent(getActivity(), PlayerManegar_16.class);
			intent.putExtra("ID",
					mAdapter.getItem(position).get("IdVedio"));
			intent.putExtra("PlayList_ID", mAdapter.getItem(position)
					.get("playlistId"));
			intent.putExtra("Type", "PlayList");
			// The "User" extra marks the playlist as one of the user's own, and only playlistsUser
			// items get it.
			if (type.equals("playlistsUser"))
				intent.putExtra("User", "ok");

			startActivity(intent);


	}

	/**
	 * OnErrors shows the progress bar, while the interface callback OnError below does nothing.
	 */
	public void OnErrors() {
		progressbar.setVisibility(View.VISIBLE);
	}

	@Override
	public void OnError() {

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v,
			int position, long id) {
		// The pressed position is kept for the dialog callback and the handler, which have no
		// position of their own. The press is consumed only when the delete dialog is shown.
		poslong = position;
		if (type.equals("playlistsUser"))
			new AlertDialog.Builder(getActivity())
					.setMessage("Are you sure Delete this PlayList ?")
					.setPositiveButton("Yes", this).setNegativeButton("No",this)
					.show();

		return type.equals("playlistsUser");
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The positive button starts a Quickopration chosen by type for the long-pressed item,
		// with results reported back through mHandler. The negative button only closes the dialog.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			if (type.equals("GetPlayListwatch")) {
				new Quickopration(getActivity(), true, "UnWatch",
						mAdapter.getItem(poslong).get("playlistId"),
						mAdapter.getItem(poslong).get("playlistEntryId"), mHandler);

			}

			if (type.equals("Favorites")) {
				new Quickopration(getActivity(), true, "UnFav", mAdapter
						.getItem(poslong).get("favoriteID"),
						mHandler);

			}
			if (type.equals("playlistsUser")) {
				new Quickopration(getActivity(), true, "UnPlaylist",
						mAdapter.getItem(poslong).get("playlistId"),
						mHandler);

			}

			break;

		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
			break;
		}
	}

	/**
	 * Message 101 removes the long-pressed item from the adapter, and message 13 runs a login
	 * check that reports back to this same handler.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 101:
				mAdapter.removeItem(poslong);
				break;

			case 200:
				Calendar cal = Calendar.getInstance();
				Calendar end = cal;

				HashMap<String, String> map = new HashMap<String, String>();
				try {
					map.put("published",
							utls.getTimeDiff(cal.getTime(), end.getTime()));

				} catch (ParseException e) {
					e.printStackTrace();
				}

				break;

			case 13:
				CheckLoginClass c = new CheckLoginClass(getActivity());
				c.CheckLogin(mHandler);

				break;

			default:
				break;
			}

		}
	};

	@Override
	public void onSlide(float amtToScroll, float sliding) {

		// Past a slide fraction of 0.3 the action bar is hidden, and below it the bar is shown.
		// The isShowing checks skip calls that would change nothing.
		if (sliding > 0.3) {
			if (((ActionBarActivity) getActivity()).getSupportActionBar().isShowing()) {
				((ActionBarActivity) getActivity()).getSupportActionBar().hide();
			}

		} else {

			if (!((ActionBarActivity) getActivity()).getSupportActionBar().isShowing()) {
				((ActionBarActivity) getActivity()).getSupportActionBar().show();
			}
		}

	
	}

	Handler handler = new Handler();
	Runnable r = new Runnable() {
		@Override
		public void run() {

		}
	};


}
