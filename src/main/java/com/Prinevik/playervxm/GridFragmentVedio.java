/*
 * Fragment that shows a paged grid of video entries fetched by LoaderFaveroit. onCreateView
 * inflates the grid and its hidden status panels. onActivityCreated then restores type and url and
 * calls SetupVarible, which builds the adapter and lets SetChooser start the first page through
 * StartLoading. Each finished load passes the batch to the listener and the adapter, then moves
 * the start index forward. Scrolling to the end calls RestartLoading for the next page. Failures
 * show a reload panel whose button retries the same page.
 */
package com.Prinevik.playervxm;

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
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.Prinevik.viral.LoaderFaveroit;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GridFragmentVedio extends Fragment  implements
		LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, LoaderFaveroit.LoaderError {

	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	/**
	 * st is the 1-based start-index of the next page to request. StartLoading resets it to 1, and
	 * every successful batch moves it forward by the batch size.
	 */
	int st = 1;
	private String type;
	/**
	 * This flag gates paging. onLoadFinished sets it when a page arrives, onScroll clears it after
	 * asking once, and empty batches or errors leave it false so no further pages are requested.
	 */
	private boolean loading;
	private AdabtrComment mAdapter;
	private ProgressBar progressbar;
	private GridView grid;
	private Button reload;

	private RelativeLayout reloadpakeg, result;
	private ListView list;

	private HashMap<String, String> pos1;
	private int frame;

	private String title;

	private LoadListener listen = null;
	private FragmentManager fr;

	public interface LoadListener {

		public void onClick(String idvedio, String title);

		public void onFinsh(List<HashMap<String, String>> data);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mAdapter.onLowMemory();
	}

	public void SetLoadListener(LoadListener listen) {
		this.listen = listen;
	}

	 private String url;
	 private String url_temp;

	/**
	 * type must be set, because SetChooser and both URL builders call type.equals on it.
	 */
	public static GridFragmentVedio newInstance(String url, String type,FragmentManager fr) {

		 
		GridFragmentVedio ft = new GridFragmentVedio();
		ft.url = url;
		ft.fr = fr;
		ft.type = type;
		return ft;
	}

	/**
	 * This variant also stores pos1, which StartLoading hands to mAdapter.LoadView for the
	 * related-video types.
	 */
	public static GridFragmentVedio newInstance(String url, String type , HashMap<String, String> pos1,FragmentManager fr,String title,int frame) {

		 
		GridFragmentVedio ft = new GridFragmentVedio();
		ft.url = url;
		ft.fr = fr;
		ft.type = type;
		ft.pos1 = pos1;
		ft.title = title;
		ft.frame  = frame;
		return ft;
		  
	}

	/**
	 * grid is used here, so this must run after onCreateView; onActivityCreated calls it.
	 */
	void SetupVarible() {
		mAdapter = new AdabtrComment(getActivity()
				.getApplicationContext(),this.getActivity(), songsList);
		mAdapter.SetfragmentManegar(fr);
		setListAdapter(mAdapter);
		grid.setOnScrollListener(this);
		grid.setOnItemClickListener(this);
		grid.setCacheColorHint(0);
		SetChooser();

	}

	private void setListAdapter(AdabtrComment adapter) {
		grid.setAdapter(adapter);
	}

	/**
	 * Both related types pass an empty query because StartLoading builds their URL from the field
	 * url. The two types that call setHasOptionsMenu(false) also hide this fragment's menu.
	 */
	void SetChooser() {
		if (type.equals("LoadRelated")) {
			StartLoading("");
		} else if (type.equals("LoadRelateds")) {
			setHasOptionsMenu(false);
			StartLoading("");
		} else if (type.equals("Search")) {
			StartLoading(url);
		}

		else if (type.equals("SearchChanel")) {
			setHasOptionsMenu(false);
			StartLoading(url);
		}

		else {
			StartLoading(url);
		}

	}

	/**
	 * Passing true hides the progress bar, and passing false shows it.
	 */
	void setListShown(boolean visable) {
		progressbar.setVisibility(visable ? View.INVISIBLE : View.VISIBLE);
	}

	void StartLoading(String url) {
		st = 1;
		loading = false;
		mAdapter.imageLoader.clearCache();

		songsList.clear();
		mAdapter.Clear();
		// url_temp keeps the query so that RestartLoading can build later pages for the search
		// types.
		url_temp = url;
		setListShown(false);
		Bundle bundle = new Bundle();

		if (type.equals("Search")) {
			bundle.putString("url",
					"http://gdata.youtube.com/feeds/api/videos?q="
							+ URLEncoder.encode(url)
							+ "&format=6&safeSearch=none&start-index=" + st
							+ "&max-results=15&v=2.1");

		} else if (type.equals("SearchChannels")) {
			bundle.putString("url",
					"http://gdata.youtube.com/feeds/api/videos?q="
							+ URLEncoder.encode(url)
							+ "&format=6&safeSearch=none&start-index=" + st
							+ "&max-results=15&v=2.1");
		} else if (type.equals("SearchChanel")) {
			// For non-search types the base URL is followed directly by "start-index=", so it must
			// already end in "?" or "&". With st at 1 it becomes
			// "…start-index=1&max-results=15&v=2.1".
			bundle.putString("url", url + "start-index=" + st
					+ "&max-results=" + 15 + "&v=2.1");
		} else if (type.equals("LoadRelated") || type.equals("LoadRelateds")) {

			bundle.putString("url", this.url + "start-index=" + st
					+ "&max-results=" + 15 + "&v=2.1");

			mAdapter.LoadView(pos1);

		} else {

			bundle.putString("url", url + "start-index=" + st
					+ "&max-results=" + 15 + "&v=2.1");

		}

		getLoaderManager().initLoader(0, bundle, this);

	}

	/**
	 * st is not reset here, so this fetches the page after those already shown. After a first
	 * batch of 15 items st is 16, and the request asks for start-index=16.
	 */
	void RestartLoading() {
		loading = false;
		Bundle bundle = new Bundle();

		if (type.equals("Search") || type.equals("SearchChannels")) {
			bundle.putString("url",
					"http://gdata.youtube.com/feeds/api/videos?q="
							+ URLEncoder.encode(url_temp)
							+ "&format=6&safeSearch=none&start-index=" + st
							+ "&max-results=15&v=2.1");

		}

		else if (type.equals("SearchChanel")) {
			bundle.putString("url", url_temp + "start-index=" + st
					+ "&max-results=" + 15 + "&v=2.1");
		} else if (type.equals("LoadRelated") || type.equals("LoadRelateds")) {

			bundle.putString("url", url + "start-index=" + st + "&max-results="
					+ 15 + "&v=2.1");

		} else {

			bundle.putString("url", url + "start-index=" + st + "&max-results="
					+ 15 + "&v=2.1");

		}

		getLoaderManager().restartLoader(0, bundle, this);

	}

	public void refresh() {

		RestartLoading();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("type", type);
		// These two values are restored in onActivityCreated when the fragment is recreated.
		outState.putString("url", url);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {

			type = savedInstanceState.getString("type");
			url = savedInstanceState.getString("url");

		}

		SetupVarible();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View vi = inflater.inflate(R.layout.gridlist, null);
		grid = (GridView) vi.findViewById(R.id.gridView);

		progressbar = (ProgressBar) vi.findViewById(R.id.progressbar);
		reload = (Button) vi.findViewById(R.id.reload);
		reloadpakeg = (RelativeLayout) vi.findViewById(R.id.reloadpak);
		 progressbar.setVisibility(View.INVISIBLE);
		 reloadpakeg.setVisibility(View.INVISIBLE);
		result = (RelativeLayout) vi.findViewById(R.id.result);
		result.setVisibility(View.INVISIBLE);

		// st only moves forward on success, so the retry asks again for the page that failed.
		reload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				reloadpakeg.setVisibility(View.INVISIBLE);
				RestartLoading();

			}
		});
		return vi;
	}

	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int id,
			Bundle bundle) {

		// The loader gets the URL built by StartLoading or RestartLoading, the type, and this
		// fragment as its error callback.
		return new LoaderFaveroit(getActivity(), bundle.getString("url"), type,this);
	}

	@Override
	public void onLoadFinished(Loader<List<HashMap<String, String>>> loader,
			List<HashMap<String, String>> data) {
		// Any exception thrown while handling the batch, such as a null list reaching data.size(),
		// ends paging and shows the reload panel.
		try {

			mAdapter.ShowIndecator(false);
			if (listen != null) {
				listen.onFinsh(data);
			}

			mAdapter.SetData(data);
			
			setListShown(true);
			loading = true;
			// An empty batch stops paging. The no-result panel appears only if the adapter holds
			// no items either.
			if (data.size() == 0) {
				loading = false;
				if (mAdapter.getCount() < 1) {
					result.setVisibility(View.VISIBLE);
				}

			}
			// After a first batch of 15 items st moves from 1 to 16.
			st = st + data.size();
		}

		catch (Exception e) {
			Log.d("Error", e.toString());
			loading = false;

			this.OnErrors();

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

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The test is true exactly when the last item is visible. With 15 items, a first visible
		// item of 5 and 10 visible items, 16 > 15 triggers the next page, while a first visible
		// item of 4 gives 15 and does not.
		if ((firstVisibleItem + 1 + visibleItemCount) > totalItemCount
				&& loading) {
			mAdapter.ShowIndecator(true);

			RestartLoading();

			// Clearing the flag stops later scroll events from asking again until onLoadFinished
			// sets it.
			loading = false;

		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		if (listen != null) {
			// The listener gets the "IdVedio" and "title" values from the clicked item's map.
			listen.onClick(mAdapter.getItem(position).get("IdVedio"),
					mAdapter.getItem(position).get("title"));
		}

	}

	/**
	 * This LoaderError callback has no body; errors are shown through OnErrors, which
	 * onLoadFinished calls.
	 */
	@Override
	public void OnError() {

		 
		 
	}

	 public void OnErrors() {
		 
		 
		 progressbar.setVisibility(View.INVISIBLE);
		 reloadpakeg.setVisibility(View.VISIBLE);
		 
	 }

}
