/*
 * Shows YouTube feed results (playlist searches, subscriptions, a user's playlists or related
 * items) in a paged grid, with the feed picked by the type string given to newInstance.
 * StartLoading resets paging and builds the first feed URL, and RestartLoading asks for the next
 * page from the current start index. Both run through loader 0, whose results reach
 * onLoadFinished, where the adapter gets the data and the start index moves forward. onScroll asks
 * for another page when the end of the grid shows and the loading flag allows it. A tap opens a
 * player or hands the playlist to a connection callback, and a long press on a user playlist can
 * delete it through Quickopration, whose reply reaches mHandler.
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
import android.view.MenuItem;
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
import com.bumptech.glide.Glide;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class GridFragmentPlayListest extends Fragment implements LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, LoaderFaveroit.LoaderError,
		AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener
{

	/**
	 * Base feed address from newInstance; the related types and the paging calls append query
	 * parameters straight to it, so it must already end where a parameter can follow.
	 */
	private String url;
	/**
	 * Query last passed to StartLoading, reused by RestartLoading to build later pages for the
	 * Search, SearchChannels and SearchSubcribe types.
	 */
	private String url_temp;
	/**
	 * Selects the feed URL format, the first load in SetChooser, and whether a long press offers
	 * deletion.
	 */
	private String type;
	private FragmentManager fr;

	private TextView textsearch;

	/**
	 * Item map handed to the adapter's LoadView before loading the related feeds.
	 */
	private HashMap<String, String> pos1;
	private GridView grid;
	private ListView list;
	private AdabtrPlayListest mAdapter;
	/**
	 * True only after a page arrived with at least one item, meaning onScroll may request the next
	 * page; cleared as soon as a request is made so a fast scroll cannot start several.
	 */
	private boolean loading;

	private SmoothProgressBar mGoogleNow;
	private ProgressBar progressbar;
	private RelativeLayout result;
	private int frame;
	/**
	 * Paging state kept in onDestroyView so a recreated view resumes instead of reloading from the
	 * first page.
	 */
	private Bundle mSavedOutState;
	private boolean first;
	/**
	 * Used with previousEventTime only to measure scroll speed for logging.
	 */
	private int previousFirstVisibleItem;
	private long previousEventTime;
	private double speed;
	private connection con;
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	/**
	 * One-based start index of the next page; onLoadFinished advances it by the number of items
	 * received.
	 */
	int st = 1;
	Handler handler = new Handler();

	Runnable r = new Runnable() {
		public void run() {

		}
	};
	private int poslong;

	/**
	 * Forwards to the adapter, clears the Glide memory cache and then requests a garbage
	 * collection.
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mAdapter.onLowMemory();
		Glide.get().getImageManager(getActivity()).clearMemory();
		Runtime.getRuntime().gc();
	}

	public GridFragmentPlayListest() {
	}

	/**
	 * Fields are set directly on the new instance rather than through fragment arguments.
	 */
	public static GridFragmentPlayListest newInstance(String url, String type,
			FragmentManager fr) {
		GridFragmentPlayListest ft = new GridFragmentPlayListest();
		ft.url = url;
		ft.fr = fr;
		ft.type = type;

		return ft;

	}

	public static GridFragmentPlayListest newInstance(String url, String type,
			HashMap<String, String> pos1, FragmentManager fr, String title,
			int frame) {
		GridFragmentPlayListest ft = new GridFragmentPlayListest();
		ft.url = url;
		ft.fr = fr;
		ft.type = type;
		ft.pos1 = pos1;
		ft.title = title;
		ft.frame = frame;
		return ft;

	}

	/**
	 * Must run after onCreateView, because it wires the grid found there; the first load starts
	 * only when there is no saved paging state from an earlier view.
	 */
	void SetupVarible() {

		mAdapter = new AdabtrPlayListest(getActivity()
				.getApplicationContext(), getActivity(), songsList, frame, type);
		mAdapter.SetfragmentManegar(fr);
		mAdapter.setOnItemClickListener(con, null);
		setListAdapter(mAdapter);
		grid.setOnScrollListener(this);
		grid.setOnItemClickListener(this);
		grid.setCacheColorHint(0);

		if (mSavedOutState == null)
			SetChooser();

	}

	private void setListAdapter(AdabtrPlayListest mAdapter2) {
		grid.setAdapter(mAdapter2);
		grid.setOnItemLongClickListener(this);
	}

	/**
	 * Starts the first load only for these six types; the related types use the stored url, the
	 * others pass url as the query.
	 */
	void SetChooser() {
		if ("LoadRelated".equals(type))
			StartLoading("");
		if ("LoadRelateds".equals(type)) {
			setHasOptionsMenu(false);
			StartLoading("");
		}
		if ("SearchPlayList".equals(type))
			StartLoading(url);
		if ("SearchSubcribe".equals(type))
			StartLoading(url);
		if ("playlistsUser".equals(type))
			StartLoading(url);
		if ("playlistsUser2".equals(type))
			StartLoading(url);
	}

	/**
	 * Inverted flag: false shows both progress indicators, true hides them.
	 */
	void setListShown(boolean visable) {
		mGoogleNow.setVisibility(visable ? View.GONE : View.VISIBLE);
		progressbar.setVisibility(visable ? View.GONE : View.VISIBLE);
	}

	/**
	 * Starts a new result set: the start index goes back to 1, stored items are cleared and
	 * loading stays false until the first page arrives. Each request asks for 15 items, for
	 * example start-index=1&max-results=15.
	 */
	void StartLoading(String url) {
		st = 1;
		loading = false;
		songsList.clear();
		mAdapter.Clear();
		url_temp = url;
		setListShown(false);

		Bundle bundle = new Bundle();
		if (type.equals("Search"))

			bundle.putString(
					"url",
					"http://gdata.youtube.com/feeds/api/videos?q="
							+ URLEncoder.encode(url)
							+ "&format=6&safeSearch=none&start-index=" + st
							+ "&max-results=" + 15 + "&v=2.1");
		else if (type.equals("SearchPlayList"))

			bundle.putString(
					"url",
					"http://gdata.youtube.com/feeds/api/playlists/snippets?q="
							+ URLEncoder.encode(url) + "&start-index=" + st
							+ "&max-results=" + 15 + "&v=2.1");
		else if (type.equals("SearchChannels"))

			bundle.putString(
					"url",
					"http://gdata.youtube.com/feeds/api/videos?q="
							+ URLEncoder.encode(url)
							+ "&format=6&safeSearch=none&start-index=" + st
							+ "&max-results=" + 15 + "&v=2.1");
		else if (type.equals("SearchSubcribe"))

			bundle.putString("url", url + "start-index=" + st + "&max-results="
					+ 15 + "&v=2.1");
		else if (type.equals("playlistsUser"))

			bundle.putString("url", url + "start-index=" + st + "&max-results="
					+ 15 + "&v=2.1");
		else if (type.equals("playlistsUser2"))

			bundle.putString("url", url + "start-index=" + st + "&max-results="
					+ 15 + "&v=2.1");
		else if (type.equals("LoadRelated") || type.equals("LoadRelateds")) {
			// The related types ignore the argument and page the stored url, and the adapter is
			// given pos1 before the request.
			bundle.putString("url", this.url + "start-index=" + st
					+ "&max-results=" + 15 + "&v=2.1");
			mAdapter.LoadView(pos1);
		}
		// restartLoader replaces loader 0 if it already exists, so the first page is always
		// requested afresh with the new URL.
		getLoaderManager().restartLoader(0, bundle, this);

	}

	 /**
	  * Unlike StartLoading, keeps the current items and start index, so after a first page of 15
	  * items the request carries start-index=16.
	  */
	 void RestartLoading() {
		loading = false;

		 Bundle bundle = new Bundle();
			if(type.equals("Search"))
				bundle.putString("url","http://gdata.youtube.com/feeds/api/videos?q="+ URLEncoder.encode(url_temp) +"&format=6&safeSearch=none&start-index="+st+"&max-results="+15+"&v=2.1");
			if(type.equals("SearchChannels"))
				bundle.putString("url","http://gdata.youtube.com/feeds/api/videos?q="+ URLEncoder.encode(url_temp) +"&format=6&safeSearch=none&start-index="+st+"&max-results="+15+"&v=2.1");
			if(type.equals("SearchPlayList"))
				bundle.putString("url","http://gdata.youtube.com/feeds/api/playlists/snippets?q="+ URLEncoder.encode(url) +"&start-index="+st+"&max-results="+15+"&v=2.1");
			if(type.equals("SearchSubcribe"))
				bundle.putString("url",url_temp+"start-index="+st+"&max-results="+15+"&v=2.1");
			if(type.equals("playlistsUser2"))
				bundle.putString("url",url+"start-index="+st+"&max-results="+15+"&v=2.1");
			if(type.equals("LoadRelated") || type.equals("LoadRelateds"))
				bundle.putString("url",url+"start-index="+st+"&max-results="+15+"&v=2.1");
			if(type.equals("playlistsUser"))
				bundle.putString("url",url+"start-index="+st+"&max-results="+15+"&v=2.1");

			getLoaderManager().restartLoader(0, bundle,this);

	}

	public void refresh() {
		RestartLoading();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The Up button pops the activity's back stack instead of finishing the activity.
		switch (item.getItemId()) {
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			((ActionBarActivity) getActivity()).getSupportFragmentManager()
					.popBackStack();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("type", type);
		outState.putString("url", url);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Restoring is skipped when frame is -1; values from mSavedOutState are applied second, so
		// they win over the system bundle.
		if (savedInstanceState != null && frame != -1) {

			type = savedInstanceState.getString("type");
			url = savedInstanceState.getString("url");

		}
		if (mSavedOutState != null && frame != -1) {

			type = mSavedOutState.getString("type");
			url = mSavedOutState.getString("url");
			loading = mSavedOutState.getBoolean("loading");
			st = mSavedOutState.getInt("st");

		}
		SetupVarible();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mSavedOutState = new Bundle();
		mSavedOutState.putBoolean("loading", loading);
		mSavedOutState.putInt("st", st);
		onSaveInstanceState(mSavedOutState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Also hides the empty-result layout and the spinner until a load decides what to show.
		View vi = inflater.inflate(R.layout.gridlist, null);
		grid = (GridView) vi.findViewById(R.id.gridView);
		mGoogleNow = (SmoothProgressBar) vi.findViewById(R.id.google_now);
		textsearch = (TextView) vi.findViewById(R.id.liketext);
		textsearch.setText(getResources().getString(R.string.No_Playlists_Result));
		progressbar = (ProgressBar) vi.findViewById(R.id.progressbar);
		progressbar.setVisibility(View.GONE);
		result = (RelativeLayout) vi.findViewById(R.id.result);
		result.setVisibility(View.GONE);
		return vi;
	}

	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int id,
			Bundle bundle) {

		// The URL always comes from the bundle built by StartLoading or RestartLoading; this
		// fragment is passed as the loader's error listener.
		return new LoaderFaveroit(getActivity(), bundle.getString("url"), type,
				this);
	}

	@Override
	public void onLoadFinished(Loader<List<HashMap<String, String>>> loader,
			List<HashMap<String, String>> data) {
		// Hides the load indicators and passes the page to the adapter, which keeps the items from
		// earlier pages.
		mAdapter.ShowIndecator(false);
		mGoogleNow.setVisibility(View.GONE);
		mAdapter.SetData(data);
		setListShown(true);
		loading = true;
		try {

			// An empty page stops further paging, and the no-result message appears only if the
			// adapter has nothing at all.
			if (data.size() == 0) {
				loading = false;
				if (mAdapter.getCount() < 1)
					result.setVisibility(View.VISIBLE);
			} else if (mAdapter.getCount() > 0)
				result.setVisibility(View.GONE);

		} catch (Exception ex) {
			// Any exception in the checks above, such as a null list, also stops paging.
			loading = false;
			ex.printStackTrace();
		}

		// Example: st is 1, a page of 15 items arrives, st becomes 16 for the next request.
		if (data != null) {
			st += data.size();
		}

	}

	@Override
	public void onLoaderReset(Loader<List<HashMap<String, String>>> loader) {
	}

	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
	private String title;

	/**
	 * True when at least one installed activity can handle the intent.
	 */
	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = getActivity().getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	/**
	 * Falls back to the YouTube service-missing dialog when no activity can play the intent, so
	 * startActivityForResult is never called with an unresolvable intent.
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

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// Speed is measured only when the first visible row changes: a change 250 ms after the
		// last gives 1/250*1000 = 4.0 elements per second.
		if (previousFirstVisibleItem != firstVisibleItem) {
			long currTime = System.currentTimeMillis();
			long timeToScrollOneElement = currTime - previousEventTime;
			speed = ((double) 1 / timeToScrollOneElement) * 1000;

			previousFirstVisibleItem = firstVisibleItem;
			previousEventTime = currTime;

			Log.d("DBG", "Speed: " + speed + " elements/second");
		}

		Log.d("bb", firstVisibleItem + " , " + visibleItemCount + " , " + totalItemCount);
		// Load the next page once the end of the grid comes into view
		if (
		((firstVisibleItem+1) + visibleItemCount)>totalItemCount && loading) {
			mAdapter.ShowIndecator(true);

			RestartLoading();

			loading = false;
			mGoogleNow.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only failed launches of the standalone player are handled, and only errors the user can
		// resolve get a dialog.
		if (requestCode == REQ_START_STANDALONE_PLAYER) {
			if (resultCode != Activity.RESULT_OK) {
				YouTubeInitializationResult errorReason = YouTubeStandalonePlayer
						.getReturnedInitializationResult(data);
				if (errorReason.isUserRecoverableError())
					errorReason.getErrorDialog(getActivity(), 0).show();
			}
		}

	}

	@Override
	public void onScrollStateChanged(final AbsListView view, int scrollState) {

	}

	public void Setconnection(connection con) {
		this.con = con;

	}

	/**
	 * With a connection set, the playlist id, position and full adapter data go to it; otherwise a
	 * player activity opens for the playlist, using the alternate player class when
	 * utls.getHardware returns true.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		if (con != null) {
			con.onItemClickplaylist(
					mAdapter.getItem(position).get("playlistId"), position,
					mAdapter.getdata());
		} else {

			Intent intent = new Intent(getActivity(), PlayerManegar.class);
			if (utls.getHardware(getActivity()))
				intent = new Intent(getActivity(), PlayerManegar_16.class);

			intent.putExtra("ID", mAdapter.getItem(position).get("IdVedio"));
			intent.putExtra("PlayList_ID",
					mAdapter.getItem(position).get("playlistId"));
			intent.putExtra("Type", "PlayList");
			// Marks the request as coming from the user's own playlists.
			if (type.equals("playlistsUser"))
				intent.putExtra("User", "ok");
			startActivity(intent);
		}
	}

	/**
	 * Swaps the smooth bar for the plain spinner when the loader reports an error.
	 */
	public void OnErrors() {
		mGoogleNow.setVisibility(View.GONE);
		progressbar.setVisibility(View.VISIBLE);

	}

	@Override
	public void OnError() {

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position,
			long id) {
		poslong = position;
		if (type.equals("playlistsUser")) {
			new AlertDialog.Builder(getActivity())
					.setMessage(
							"Are you sure Delete this PlayList ?")
					.setPositiveButton("Yes", GridFragmentPlayListest.this)
					.setNegativeButton("No", GridFragmentPlayListest.this)
					.show();
		}
		// The long press is consumed only when the delete dialog shows; otherwise the normal
		// click handling still runs.
		return type.equals("playlistsUser");
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			if (type.equals("GetPlayListwatch"))
				new Quickopration(getActivity(), true, "UnWatch",
						mAdapter.getItem(poslong).get("playlistId"),
						mAdapter.getItem(poslong).get("playlistEntryId"),
						mHandler);
			if (type.equals("Favorites"))
				new Quickopration(getActivity(), true, "UnFav",
						mAdapter.getItem(poslong).get("favoriteID"), mHandler);
			if (type.equals("playlistsUser"))
				new Quickopration(getActivity(), true, "UnPlaylist", mAdapter
						.getItem(poslong).get("playlistId"), mHandler);

			break;

		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
			break;

		}
	}

	private final Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Message 101 removes the long-pressed item, and message 13 runs a login check that
			// reports to this same handler.
			switch (msg.what) {

			case 101: {
				mAdapter.removeItem(poslong);

			}
				break;

			case 13: {
				CheckLoginClass c = new CheckLoginClass(getActivity());
				c.CheckLogin(mHandler);
			}
				break;

			case 200:
				Calendar cal = Calendar
						.getInstance();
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
}
