/*
 * Shows an info list whose adapter is filled from a LoaderFaveroit feed, and reports each finished
 * page to an optional LoadListener. Factories set url, type and optionally row, title and frame,
 * and retain the instance across activity recreation. onActivityCreated builds the adapter with
 * the connection given earlier through Setconnection, then SetChooser starts the first load.
 * StartLoading appends "v=2" to the url and initialises loader 0. onLoadFinished passes rows to
 * the adapter and listener and advances st. Cache changes from the adapter update the text of
 * MainActivity.buble.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.Prinevik.YTplayerP.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GridFragmentInfo extends Fragment implements
		LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener, LoaderFaveroit.LoaderError, AdabterCashing.AdabterCashingListen {
	private ListView grid;
	private ListView list;
	private String type;
	private FragmentManager fr;
	private String url;
	private String title;
	private String url_temp;
	private int frame;

	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();

	private boolean loading;
	int st = 1;
	private HashMap<String, String> pos1;

	/**
	 * Must be set before a load finishes to receive that page through onFinsh.
	 */
	public void SetLoadListener(
			LoadListener listen) {
		this.listen= listen;	
	}

	/**
	 * Must be called before onActivityCreated, because SetupVarible hands con to the adapter
	 * there.
	 */
	public void Setconnection(com.Prinevik.viral.connection con) {
		this.con=con;
	}






	public Adabtrinfo mAdapter;
	private ProgressBar progressbar;
	private connection con;
	private LoadListener listen=null;



	
	
	public static GridFragmentInfo newInstance(String app_name, String type,
			FragmentManager fr) {
		GridFragmentInfo ft = new GridFragmentInfo();
		ft.url = app_name;
		ft.fr = fr;
		ft.type = type;
		// Retaining keeps fields such as fr, con and listen across activity recreation; a saved
		// bundle still overwrites type and url unless frame is -1.
		ft.setRetainInstance(true);
		return ft;
	}

	public static GridFragmentInfo newInstance(String app_name, String type,
			HashMap<String, String> pos1, FragmentManager fr,String title, int frame) {
		GridFragmentInfo ft = new GridFragmentInfo();
		ft.url = app_name;
		ft.fr = fr;
		ft.type = type;
		ft.pos1 = pos1;
		ft.title=title;
		ft.frame=frame;
		ft.setRetainInstance(true);
		return ft;
	}
	

	void SetupVarible() {
		mAdapter = new Adabtrinfo(getActivity(), getActivity(), songsList, frame, type,this);
		mAdapter.SetfragmentManegar(fr);
		mAdapter.Setconnection(con);
		setListAdapter(mAdapter);
		grid.setOnScrollListener(this);
		grid.setOnItemClickListener(this);
		// A cache colour hint of 0 keeps the list from filling its background with a solid colour
		// while scrolling.
		grid.setCacheColorHint(0);
		SetChooser();
	}
	public void loadinfo()
	{
		mAdapter.LoadUser();
		
	}
	private void setListAdapter(Adabtrinfo adapter) {
		grid.setAdapter(adapter);
	}

	/**
	 * Every branch starts a load; the search and other types pass the factory url.
	 */
	void SetChooser() {
		if ("LoadRelated".equals(type)) {
			StartLoading("");
		}else		if ("LoadRelateds".equals(type)) {
			this.setHasOptionsMenu(false);
			StartLoading("");
		}
		else if ("Search".equals(type)) {
			StartLoading(url);
		} else if ("SearchChanel".equals(type)) {
			this.setHasOptionsMenu(false);
			StartLoading(url);
		} else
			StartLoading(url);

	}

	void setListShown(boolean visable) {

		progressbar.setVisibility(visable ? View.GONE : View.VISIBLE);
	}

	/**
	 * E.g. a url ending "?" becomes "?v=2"; initLoader reuses an existing loader 0 with its old
	 * arguments if one exists, unlike restartLoader.
	 */
	void StartLoading(final String url) {
		st = 1;
		loading = false;
		songsList.clear();
		mAdapter.Clear();
		url_temp = url;
		setListShown(false);

		Bundle args = new Bundle();

			args.putString("url", url + "v=2");

		getLoaderManager().initLoader(0, args, this);
	}

	/**
	 * Requests the page at the current st in pages of 15; the search types build from url_temp,
	 * all others from url.
	 */
	void RestartLoading() {
		loading = false;

		Bundle args = new Bundle();
		if (type.equals("Search"))
			args.putString("url",
					"http://gdata.youtube.com/feeds/api/videos?q="
							+ URLEncoder.encode(url_temp)
							+ "&format=6&safeSearch=none&start-index=" + st
							+ "&max-results=15&v=2.1");
		else if (type.equals("SearchChanel")) {
			String urls = url_temp + "start-index=" + st + "&max-results=" + 15
					+ "&v=2.1";
			args.putString("url", urls);
		} else if (type.equals("LoadRelated")) {
			String urls = url + "start-index=" + st + "&max-results=" + 15
					+ "&v=2.1";
			args.putString("url", urls);
		} else if (type.equals("LoadRelateds")) {
			String urls = url + "start-index=" + st + "&max-results=" + 15
					+ "&v=2.1";
			args.putString("url", urls);
		} else {
			String urls = url + "start-index=" + st + "&max-results=" + 15
					+ "&v=2.1";
			args.putString("url", urls);

		}

		getLoaderManager().restartLoader(0, args, this);
	}

	public void refresh() {
		RestartLoading();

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
		if (savedInstanceState != null && frame != -1) {
			type = savedInstanceState.getString("type");
			url = savedInstanceState.getString("url");
		}

		SetupVarible();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View vi = inflater.inflate(R.layout.gridlistcomment, null);

		grid = (ListView) vi.findViewById(R.id.gridView);
		progressbar = (ProgressBar) vi.findViewById(R.id.progressbar);

		progressbar.setVisibility(View.GONE);

		return vi;
	}

	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int id,
			Bundle args) {
		return new LoaderFaveroit(getActivity(), args.getString("url"), type,
				this);
	}

	@Override
	public void onLoadFinished(Loader<List<HashMap<String, String>>> Loader,
			List<HashMap<String, String>> SongList) {
		// Any exception, such as a null list reaching the size check, is logged, stops paging and
		// runs OnErrors.
		try {
			mAdapter.ShowIndecator(false);
			mAdapter.SetData(SongList);
			if(listen!=null)
				listen.onFinsh(SongList);
			setListShown(true);
			loading = true;
			if (SongList.size() == 0){
				loading = false;
			}

			// E.g. a first page of 15 rows moves st from 1 to 16 for the next RestartLoading.
			st += SongList.size();
		} catch (Exception e) {

			Log.d("Error", e.toString());
			loading = false;
			OnErrors();
		}

	}

	@Override
	public void onLoaderReset(Loader<List<HashMap<String, String>>> arg0) {

	}

	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo = getActivity().getPackageManager()
				.queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}

	void Checkplayer(Intent intent) {

		if (canResolveIntent(intent)) {
			startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
		} else {

			YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(
					getActivity(), REQ_RESOLVE_SERVICE_MISSING).show();
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		if ((firstVisibleItem + 1 + visibleItemCount) > totalItemCount
				&& loading) {

			loading = false;


		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);
		getActivity();
		if (requestCode == REQ_START_STANDALONE_PLAYER
				&& resultCode != Activity.RESULT_OK) {
			YouTubeInitializationResult errorReason = YouTubeStandalonePlayer
					.getReturnedInitializationResult(intent);
			if (errorReason.isUserRecoverableError()) {
				errorReason.getErrorDialog(getActivity(), 0).show();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {

	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {

	}

	/**
	 * Hides the progress bar after an error.
	 */
	public void OnErrors() {
		progressbar.setVisibility(View.GONE);
	}

	@Override
	public void OnError() {
		
	}
	private final static int REQ_START_STANDALONE_PLAYER = 1;
	private final static int REQ_RESOLVE_SERVICE_MISSING = 2;
	/**
	 * Receives each finished page before the loading flag and st are updated.
	 */
	public interface LoadListener
	{
		public abstract void onFinsh(List<HashMap<String, String>> SongList);
	}

	/**
	 * Shows the given text in MainActivity.buble only when that static view exists.
	 */
	@Override
	public void OnChangeAdabter(CashingDataSource database, String string) {
		if(MainActivity.buble!=null)
			MainActivity.buble.setText(string);
		
	}


}
