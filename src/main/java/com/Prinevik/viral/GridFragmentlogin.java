/*
 * Shows a grid of video rows for one list kind, chosen by the type string, and pages more rows in
 * as the user scrolls. newInstance stores the link, type and fragment manager, and onCreateView
 * finds the views. SetupVarible has to run after that, because it builds the adapter on the grid,
 * wraps it for animation and, unless manual mode is on, starts the first load. StartLoading resets
 * paging and builds a request URL for the type. onLoadFinished appends the rows, moves the start
 * index or next-page token forward, and re-arms the loading flag so onScroll can call
 * RestartLoading near the end of the grid. Long clicks and swipe-dismisses remove rows, and the
 * shared handler drops the row on message 101.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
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

import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class GridFragmentlogin extends Fragment implements
		LoaderManager.LoaderCallbacks<List<HashMap<String, String>>> , AbsListView.OnScrollListener, AdapterView.OnItemClickListener, LoaderFaveroit.LoaderError ,AdabterCashing.AdabterCashingListen , AdapterView.OnItemLongClickListener,DialogInterface.OnClickListener,OnDismissCallback

{
	/**
	 * Holds the shown rows. Every load, tap and removal goes through it, so it must be built by
	 * SetupVarible before any loading method runs.
	 */
	private Adabtr_new mAdapter;
    private GridView grid;
	private TextView textsearch;
	private RelativeLayout result;
	private ProgressBar progressbar;
	private FragmentManager fr;
	/**
	 * url is the base link or query from newInstance. type selects the request format, the adapter
	 * wrapping and which removal dialog a long click shows.
	 */
	private String title1, url,type; 
	/**
	 * Link passed to the last StartLoading; RestartLoading reuses it to build the next Search and
	 * SearchChanel page.
	 */
	private String url_temp;
	/**
	 * Source row for the related-video types, handed to mAdapter.LoadView when their first page
	 * starts.
	 */
	private HashMap<String, String> pos1;
	/**
	 * Passed to the adapter; a value of -1 makes onActivityCreated ignore saved state.
	 */
	private int frame;
	/**
	 * histroy makes local history load at most once. loading is true only between a finished page
	 * and the next request, so onScroll sends one page request at a time. When the pause flags are
	 * false, scrolling and flinging change the image queue.
	 */
	private boolean histroy,loading,pauseOnScroll,pauseOnFling;
	/**
	 * Scroll speed in rows per second, set in onScroll and read when a fling starts.
	 */
	private double speed;
	private HistroyDatabase database;
	/**
	 * With previousEventTime, the last first-visible position and when it changed, used to derive
	 * speed.
	 */
	private int previousFirstVisibleItem;
	private long previousEventTime;
	/**
	 * When set, taps are handed to this callback instead of opening the player activity.
	 */
	private connection con;
	/**
	 * Visible row count from the last onScroll call.
	 */
	private int visibleItemCount;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
	private static final int REQ_START_STANDALONE_PLAYER = 1;
	public void Setconnection(connection con)
	{
		this.con = con;
	}
    /**
     * When true, SetupVarible starts no load; ForceLoading has to start it.
     */
    private boolean use;
    private ListView list;
	/**
	 * Backing list given to the adapter; StartLoading clears it so a new query does not mix with
	 * old rows.
	 */
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();



    /**
     * Receives every finished page's raw rows before the adapter does.
     */
    private LoadListener listen=null;
	public void SetLoadListener(LoadListener listen)
	{
		this.listen = listen;
	}
	public interface LoadListener
	{
		public void onFinsh(List<HashMap<String, String>> list);
	}


    /**
     * Must be called before SetupVarible to have any effect on the first load.
     */
    public void UseMenual(boolean use)
    {
        this.use = use;
    }

    /**
     * Reloads from the first page with the stored url, which clears the current rows.
     */
    public void ForceLoading()
    {
        StartLoading(url);
    }
	/**
	 * Leaves pos1 and title1 null and frame at 0; this form suits types that need no source row or
	 * title suffix.
	 */
	public static GridFragmentlogin newInstance(String name, String Type,FragmentManager fr)
	{
		GridFragmentlogin r = new GridFragmentlogin();
		r.url = name;
		r.fr = fr;
		r.type = Type;
		return r;
	}

    
    /**
     * One-based start index for the start-index paging. StartLoading resets it to 1 and
     * onLoadFinished adds the page size, so after two pages of 25 rows it is 51.
     */
    int st = 1;
	/**
	 * Adds the source row, title text and frame, which the related and Search types use when
	 * building requests.
	 */
	public static GridFragmentlogin newInstance(String name, String Type, HashMap<String, String> url, FragmentManager fr, String Title, int fram)
	{
		GridFragmentlogin r = new GridFragmentlogin();
		r.url = name;
		r.fr = fr;
		r.type = Type;
		r.pos1 = url;
		r.title1 = Title;
		r.frame = fram;

		return r;
	}
	/**
	 * Needs grid, so it must run after onCreateView. The adapter gets this fragment as a listener
	 * and the shared songsList as its data.
	 */
	void SetupVarible()
	{
        mAdapter =  new Adabtr_new(getActivity().getApplicationContext(),
				getActivity(), songsList,frame,type,GridFragmentlogin.this);
        mAdapter.SetfragmentManegar(fr);
		setListAdapter(mAdapter);
		grid.setOnScrollListener(this);
		grid.setOnItemClickListener(this);
		// A transparent cache colour stops the grid from drawing a solid background while it
		// scrolls.
		grid.setCacheColorHint(0);
        if(!use)
        {
            SetChooser();

        }
	}
    private void setListAdapter(final Adabtr_new adapter) {
        grid.setAdapter(GetAdabter(utls.getAnimation(getActivity()),adapter));
    }
    /**
     * The type parameter is the animation choice and hides the field, so the list kind is read as
     * this.type. In case 0 the history and watch-later kinds get a SwipeDismissAdapter so rows can
     * be swiped away, which ends in onDismiss. In case 5 two wrappers are chained and only the
     * outer one is bound to the grid. Values the switch does not know give the adapter unwrapped.
     */
    ListAdapter GetAdabter(int type,Adabtr_new listAdapter){
        ListAdapter adapter;

        switch (type) {
            case 0:
                if(this.type.equals("Histroy") || this.type.equals("HistroyB") || this.type.equals("GetPlayListwatch"))
                {
                    SwipeDismissAdapter alphaInAnimationAdapter = new SwipeDismissAdapter(listAdapter, this);
                    alphaInAnimationAdapter.setAbsListView(grid);
                    adapter = alphaInAnimationAdapter;
                }else
                {
                    adapter = listAdapter;
                }
                break;
            case 1:
                AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(listAdapter);
                alphaInAnimationAdapter.setAbsListView(grid);
                adapter = alphaInAnimationAdapter;
                break;
            case 2:
                SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(listAdapter);
                swingBottomInAnimationAdapter.setAbsListView(grid);
                adapter = swingBottomInAnimationAdapter;
                break;
            case 3:
                SwingRightInAnimationAdapter swingRightAdapter = new SwingRightInAnimationAdapter(listAdapter);
                swingRightAdapter.setAbsListView(grid);
                adapter = swingRightAdapter;
                break;
            case 4:
                SwingLeftInAnimationAdapter swingLeftAdapter = new SwingLeftInAnimationAdapter(listAdapter);
                swingLeftAdapter.setAbsListView(grid);
                adapter = swingLeftAdapter;
                break;
            case 5:
                SwingBottomInAnimationAdapter temp = new SwingBottomInAnimationAdapter(listAdapter);
                SwingRightInAnimationAdapter swingRightAdapter2 = new SwingRightInAnimationAdapter(temp);
                swingRightAdapter2.setAbsListView(grid);
                adapter = swingRightAdapter2;
                break;
            case 6:
                ScaleInAnimationAdapter ScaleInAnimationAdapter = new ScaleInAnimationAdapter(listAdapter);
                ScaleInAnimationAdapter.setAbsListView(grid);
                adapter = ScaleInAnimationAdapter;
                break;
            default:
                adapter = listAdapter;
                break;
        }

        return adapter;
    }
    /**
     * HistroyB reads local history straight into the adapter without a loader, and only once.
     * LoadRelateds passes an empty link because its request is built from the url field.
     */
    void SetChooser()
	{
		if(type.equals("HistroyB"))
		{
			if(!histroy)
			{
				HistroyDatabase h = new HistroyDatabase(getActivity());
				h.getAllHistory(mAdapter);
				histroy = true;
			}
		}  else if (type.equals("LoadRelateds"))
		{
			StartLoading("");

		} else if (type.equals("Search"))
		{
			StartLoading(url);

		} else if (type.equals("SearchChanel"))
		{
			StartLoading(url);

		} else
		{
			StartLoading(url);
		}
	}
    /**
     * Passing true hides the progress bar, and false shows it.
     */
    void setListShown(boolean visable) {
        progressbar.setVisibility(visable ? View.GONE : View.VISIBLE);
    }
	/**
	 * Runs in this order: reset st, clear both the list and the adapter, then request the first
	 * page. initLoader reuses an existing loader with id 0 and ignores these args, so later pages
	 * go through RestartLoading.
	 */
	void StartLoading(String Link)
	{
        st = 1;
        Log.d("Name", Link+" "+type);
		loading = false;
		songsList.clear();
		mAdapter.Clear();
		url_temp = Link;
        setListShown(false);
		Bundle args = new Bundle();
		if (type.equals("Search"))
		{
			// title1 is appended unencoded after the encoded query, so it can carry more query
			// parameters.
			args.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(Link) + title1 + "&format=1,5,1,5,6&start-index=" + st + "&max-results=" + "25" + "&v=2.1");

		} else if (type.equals("SearchChannels"))
		{
			args.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(Link) + "&format=1,5,6&start-index=" + st + "&max-results=" + "25" + "&v=2.1");
        }else if (type.equals("what"))
        {
            // First v3 pages carry no pageToken; RestartLoading adds the stored nextpage for the
            // following ones.
            args.putString("url", "https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&regionCode=" + Locale.getDefault().getCountry() + "&maxResults=25&key=YOUR_API_KEY" + "&access_token=" + utls.Acctoken);
        } else if (type.equals("mostpop"))
        {
            args.putString("url", "https://www.googleapis.com/youtube/v3/videos?part=contentDetails&chart=mostPopular&regionCode=" + Locale.getDefault().getCountry() + "&maxResults=25&key=YOUR_API_KEY");
        } else if (type.equals("GetPlayListVedioSearchu"))
        {
            args.putString("url", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + Link + "&maxResults=50&key=YOUR_API_KEY" + "&access_token=" + utls.Acctoken);
        }else if (type.equals("GetPlayListVedioSearch"))
        {
            args.putString("url", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + Link + "&maxResults=50&key=YOUR_API_KEY");
        }else if (type.equals("SearchChanel"))
		{
			// The link must already end ready for parameters. A link ending in "?" gets
			// "start-index=1&max-results=25&v=2.1" appended to it.
			args.putString("url", Link + "start-index=" + st + "&max-results=" + "25" + "&v=2.1");
		} else if (type.equals("LoadRelated") || type.equals("LoadRelateds"))
		{
			args.putString("url", url + "start-index=" + st + "&max-results=" + "25" + "&v=2.1");
			// Shows the source row in the adapter alongside the related results.
			mAdapter.LoadView(pos1);
		} else if (type.equals("GetActivity"))
		{
			args.putString("url", Link + "start-index=" + st + "&max-results=" + "25" + "&v=2.1" + "&key=YOUR_API_KEY");
		} else
		{
			args.putString("url", Link + "start-index=" + st + "&max-results=" + "25" + "&v=2.1");

		}
        getLoaderManager().initLoader(0, args, this);
	}
    /**
     * Requests the next page without clearing rows. Start-index types use st, v3 types use
     * nextpage, and Search and SearchChanel use url_temp. restartLoader replaces loader 0 so the
     * new args take effect.
     */
    void RestartLoading()
    {
        Log.d("Name", url+" "+type);
        loading = false;
        Bundle args = new Bundle();
        if (type.equals("Search"))
        {
            args.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url_temp) + title1 + "&format=1,5,6&start-index=" + st + "&max-results=" + "25" + "&v=2.1");

        } else if (type.equals("SearchChanel"))
        {
            args.putString("url", url_temp + "start-index=" + st + "&max-results=" + "25" + "&v=2.1");

        } else if (type.equals("LoadRelated") || type.equals("LoadRelateds"))
        {
            args.putString("url", url + "start-index=" + st + "&max-results=" + "25" + "&v=2.1");
        } else if (type.equals("what"))
        {
            args.putString("url", "https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true&regionCode=" + Locale.getDefault().getCountry() + "&pageToken=" + nextpage + "&maxResults=25&key=YOUR_API_KEY" + "&access_token=" + utls.Acctoken);
        } else if (type.equals("mostpop"))
        {
            args.putString("url", "https://www.googleapis.com/youtube/v3/videos?part=contentDetails&chart=mostPopular&regionCode=" + Locale.getDefault().getCountry() + "&pageToken="+nextpage+"&maxResults=25&key=YOUR_API_KEY");
        } else if (type.equals("GetPlayListVedioSearchu"))
        {
            args.putString("url", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + url + "&pageToken=" + nextpage + "&maxResults=50&key=YOUR_API_KEY" + "&access_token=" + utls.Acctoken);
        }else if (type.equals("GetPlayListVedioSearch"))
        {
            args.putString("url", "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + url + "&pageToken=" + nextpage + "&maxResults=50&key=YOUR_API_KEY");
        } else if (type.equals("GetActivity"))
        {
            args.putString("url", url + "start-index=" + st + "&max-results=" + "25" + "&v=2.1" + "&key=YOUR_API_KEY");
        } else
        {
            args.putString("url", url + "start-index=" + st + "&max-results=" + "25" + "&v=2.1");
        }
        getLoaderManager().restartLoader(0, args, this);
    }
    /**
     * Only asks for the next page with the current paging state; it neither clears rows nor resets
     * st.
     */
    public void refresh()
    {
        RestartLoading();
    }


	/**
	 * Only type, url and title are saved; pos1, frame and the fragment manager are not.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("type", type);
		outState.putString("url", url);
		outState.putString("title", title1);

	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		database = new HistroyDatabase(getActivity());
		// State is restored unless frame is -1.
		if (savedInstanceState != null && frame != -1)
		{
			type = savedInstanceState.getString("type");
			url = savedInstanceState.getString("url");
			title1 = savedInstanceState.getString("title");

		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{

		// Inflated without a parent; the fragment manager attaches the returned view.
		View vi = inflater.inflate(R.layout.gridlistempty, null);
		grid=(GridView)vi.findViewById(R.id.gridView);
		grid.setOnItemLongClickListener(this);
		textsearch = (TextView) vi.findViewById(R.id.liketext);
		progressbar = (ProgressBar) vi.findViewById(R.id.progressbar);
		// The no-results text is set now, but its container stays as the layout defines it until
		// onLoadFinished toggles it.
		textsearch.setText(getResources().getString(R.string.No_Video_Result));
		result = (RelativeLayout) vi.findViewById(R.id.result);
		return vi;
	}

    /**
     * The loader gets the built URL, the type and this fragment as its error listener.
     */
    @Override
    public Loader<List<HashMap<String, String>>> onCreateLoader(int id, Bundle bundle)
    {

        return new LoaderFaveroit(getActivity(), bundle.getString("url"), type, this);
    }
    /**
     * A null list ends, at the latest, at data.size() in the catch block, which leaves loading
     * false, so scrolling asks for no more pages.
     */
    @Override
    public void onLoadFinished(Loader<List<HashMap<String, String>>> Loader, List<HashMap<String, String>> data)
    {
       try
        {
            // Hides the footer indicator that onScroll showed when it asked for this page.
            mAdapter.ShowIndecator(false);
            if(listen!=null)
            {
                listen.onFinsh(data);
            }
         // The Histroy type also merges local history, once, after its first page.
         if (type.equals("Histroy") && !histroy)
            {
                HistroyDatabase h = new HistroyDatabase(getActivity());
                h.getAllHistory(mAdapter);
                histroy = true;
            }
            // Only these types page with a v3 pageToken.
            if(type.equals("what")||type.equals("mostpop")||type.equals("GetPlayListVedioSearchu")||type.equals("GetPlayListVedioSearch")) {
                if(data!=null && data.size()>0)
                {
                    // The token is read from the first row's "next" key, and RestartLoading uses
                    // it for the following page.
                    this.nextpage=data.get(0).get("next");
                }
            }
            mAdapter.SetData(data);

            setListShown(true);
            // Setting loading to true lets onScroll ask for the next page.
            loading = true;

     // An empty page stops paging. The no-results view appears only when the adapter has no rows
     // at all, so an empty last page keeps the earlier rows on screen.
     if (data.size() == 0)
            {
                loading = false;

                if (mAdapter.getCount() <  1)
                {
                    this.result.setVisibility(View.VISIBLE);

                }
            } else if (mAdapter.getCount() > 0)
            {
                this.result.setVisibility(View.GONE);
            }

            // st moves by the page size, so a 25-row page from st 1 makes the next request start
            // at 26.
            st += data.size();

        } catch (Exception e)
        {
            Log.d("Error", e.toString());
            loading = false;

        }
    }
    @Override
    public void onLoaderReset(Loader<List<HashMap<String, String>>> loader)
    {
    }
    /**
     * True when at least one installed activity can handle the intent.
     */
    boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> resolveInfo =
                getActivity().getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }
    /**
     * Starts the player for a result that onActivityResult checks. If nothing can handle the
     * intent, it shows the library's service-missing dialog instead.
     */
    void Checkplayer(Intent intent)
    {
        if (canResolveIntent(intent)) {
            startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
        } else {
            // Could not resolve the intent - must need to install or update the
            // YouTube API service.
            YouTubeInitializationResult.SERVICE_MISSING
                    .getErrorDialog(getActivity(), REQ_RESOLVE_SERVICE_MISSING)
                    .show();
        }
    }
	/**
	 * Speed is one row divided by the seconds since the first visible row last changed. If that
	 * took 200 ms, speed is 1/200*1000 = 5 rows per second. When no time has passed, the double
	 * division gives infinity. The next page is requested once firstVisibleItem+1+visibleItemCount
	 * exceeds the total. With 25 rows and 5 visible, this happens at first 20 (26 > 25) but not at
	 * 19 (25 > 25 is false).
	 */
	@Override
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
		Log.d("bb", firstVisibleItem + " , " + visibleItemCount + " , " + totalItemCount);
		this.visibleItemCount = visibleItemCount;
		if (((firstVisibleItem + 1 + visibleItemCount) > totalItemCount))
		{
			if (loading)
			{
                mAdapter.ShowIndecator(true);
				RestartLoading();
				// Cleared right after the request so that repeated scroll callbacks do not send it
				// again before onLoadFinished.
				loading = false;
			}
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Activity activity = this.getActivity();
		// Only a failed player start is handled, and an error dialog appears only for errors the
		// user can recover from.
		if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != Activity.RESULT_OK)
		{
			YouTubeInitializationResult errorReason =
					YouTubeStandalonePlayer.getReturnedInitializationResult(data);
			if (errorReason.isUserRecoverableError())
			{
				errorReason.getErrorDialog(activity, 0).show();
			}
		}
	}
	/**
	 * r redraws the adapter with its loder flag set, but only while the adapter is in its loading
	 * state. Scroll state changes cancel any pending run.
	 */
	Handler handler=new Handler();
	Runnable r=new Runnable() {
		@Override
		public void run() {
			if(mAdapter.loading) {
				mAdapter.loder = true;
				mAdapter.notifyDataSetChanged();
                mAdapter.loder = false;
			}
		}
	};
	/**
	 * AbsListView reports 0 for idle, 1 for touch scrolling and 2 for fling. When idle, image
	 * loading resumes. On a fling the image queue stops above a speed threshold: 3 rows per second
	 * in a grid with more than one column, 6.5 in a single column.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case 0:
				mAdapter.loading=true;
				mAdapter.imageLoader.startProcessingQueue();
				handler.removeCallbacks(r);
				break;
			case 1:
				if (!pauseOnScroll) {
					mAdapter.imageLoader.startProcessingQueue();
					mAdapter.loading=false;
					handler.removeCallbacks(r);
				}
				break;
			case 2:
				if (!pauseOnFling) {
					if(grid.getNumColumns()>1){
						if (speed >= 3) {
							mAdapter.imageLoader.stopProcessingQueue();
						}
					}else {
						if (speed >= 6.5) {
							mAdapter.imageLoader.stopProcessingQueue();
						}}
					mAdapter. loading=false;
					handler.removeCallbacks(r);
				}
				break;

			default:
				break;
		}

	}
	private void updateView() {
		int first = grid.getFirstVisiblePosition();
		for(int i=first; i<first+visibleItemCount; i++){
			View v = grid.getChildAt(i);
			if (v != null) {
				v.requestLayout();
			}
		}
	}
	/**
	 * Lets the adapter release memory before a garbage collection is requested.
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mAdapter.onLowMemory();
		System.gc();
	}
	/**
	 * With a callback set, it gets the video id, position, all adapter rows and whether the row id
	 * is 1001. Otherwise the player activity opens with the row's id, title and user id.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if(con!=null){
			con.onItemClick((String) mAdapter.getItem(position).get("IdVedio"),
					position,mAdapter.data,(id==1001));
		}else {
			Intent i = new Intent(getActivity(), PlayerManegarV.class);
			i.putExtra("ID", mAdapter.getItem(position).get("IdVedio"));
			i.putExtra("title", mAdapter.getItem(position).get("title"));
			i.putExtra("IDU", mAdapter.getItem(position).get("userId"));
			i.putExtra("Type", "Normal");
			startActivity(i);
		}}
    @Override
    public void OnError()
    {
    }
    /**
     * Hides the progress bar; the overriding OnError does nothing.
     */
    public void OnErrors() {

        progressbar.setVisibility(View.GONE);
    }
    /**
     * Shows the When text on the main activity's bubble view when one exists.
     */
    @Override
    public void OnChangeAdabter(CashingDataSource database, String When)
    {
        if(MainActivity.buble!=null){
        MainActivity.buble.setText(When);
		}
    }
	/**
	 * Position that the pending removal targets. Long click, dialog click, onDismiss and handler
	 * message 101 share it, so only one removal can be in flight at a time.
	 */
	private int poslong;
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        this.poslong = position;
                if(type.equals("GetPlayListwatch")){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getResources().getString(R.string.Qu_Video_From_Watch_Later))
                    .setPositiveButton(getResources().getString(R.string.Yes), this)
                    .setNegativeButton(getResources().getString(R.string.No),this).show();
                }else if (type.equals("Favorites")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getResources().getString(R.string.Qu_Video_From_Favourites))
                            .setPositiveButton(getResources().getString(R.string.Yes), this)
                            .setNegativeButton(getResources().getString(R.string.No), this).show();
                }else if (type.equals("playlistsUser")) {
           AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
           builder.setMessage(getResources().getString(R.string.Qu_Delete_this_PlayList))
                   .setPositiveButton(getResources().getString(R.string.Yes), this)
                   .setNegativeButton(getResources().getString(R.string.No), this).show();
       }else if (type.equals("Histroy")||type.equals("HistroyB")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getResources().getString(R.string.Qu_Delete_Video_From_History))
                    .setPositiveButton(getResources().getString(R.string.Yes), this)
                    .setNegativeButton(getResources().getString(R.string.No), this).show();
        }
        return false;
    }
    /**
     * Runs on the thread that creates the fragment. Message 13 starts a login check that reports
     * back to this same handler.
     */
    private final Handler mHandler = new Handler() {
        @Override
		public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 101 removes the row once the delete finishes.
                case 101:
                    mAdapter.removeItem(poslong);

                    break;
                case 13:
                    CheckLoginClass c =new CheckLoginClass(getActivity());
                    c.CheckLogin(mHandler);
                    break;
                case 200:
                    Calendar cal = Calendar.getInstance();

                    HashMap<String, String> map = new HashMap<String, String>();
                    try {
                        map.put("published",utls.getTimeDiff(cal.getTime(), cal.getTime()));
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
	 * v3 page token taken from the last page; it stays empty until the first v3 page arrives.
	 */
	String nextpage="";
    /**
     * Yes removes the row at poslong in the way its type needs. Local history rows, whose "types"
     * is "in", are deleted from the database and dropped at once through message 101. Other
     * removals are handed to Quickopration with mHandler.
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (which){
            case DialogInterface.BUTTON_POSITIVE:
                if(type.equals("GetPlayListwatch")){
                    Quickopration q = new Quickopration(getActivity(), true, "UnWatch", mAdapter.getItem(poslong).get("playlistId"), mAdapter.getItem(poslong).get("playlistEntryId"),mHandler);
        }
        if(type.equals("Favorites")){
        	Quickopration q = new Quickopration(getActivity(), true, "UnFav", mAdapter.getItem(poslong).get("favoriteID"),mHandler);
        }
        if(type.equals("playlistsUser")){
            Quickopration q = new Quickopration(getActivity(), true, "UnPlaylist", mAdapter.getItem(poslong).get("playlistId"),mHandler);

        }
        if(type.equals("Histroy")||type.equals("HistroyB")){
    		if(mAdapter.getItem(poslong).get("types").equals("in")){

						database.removeitem(mAdapter.getItem(poslong).get("IdVedio"));
					mHandler.sendEmptyMessage(101);
			}else {
                Quickopration q = new Quickopration(getActivity(), true, "UnHistory", mAdapter.getItem(poslong).get("UrlHistory"),mHandler);

    		}
        }
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialog.dismiss();
                break;
        }

    }
    /**
     * Uses the same per-type removal as the dialog's Yes button but without asking. For local
     * history rows, message 101 removes the item at poslong from the adapter.
     */
    @Override
    public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {

        // Takes the first dismissed position as poslong.
        poslong = reverseSortedPositions[0];
        if(type.equals("GetPlayListwatch")){
            Quickopration q = new Quickopration(getActivity(), true, "UnWatch", mAdapter.getItem(poslong).get("playlistId"), mAdapter.getItem(poslong).get("playlistEntryId"),mHandler);
        }
        if(type.equals("Favorites")){
            Quickopration q = new Quickopration(getActivity(), true, "UnFav", mAdapter.getItem(poslong).get("favoriteID"),mHandler);
        }
        if(type.equals("playlistsUser")){
            Quickopration q = new Quickopration(getActivity(), true, "UnPlaylist", mAdapter.getItem(poslong).get("playlistId"),mHandler);

        }
        if(type.equals("Histroy")||type.equals("HistroyB")){
            if(mAdapter.getItem(poslong).get("types").equals("in")){
				database.removeitem(mAdapter.getItem(poslong).get("IdVedio"));
                mHandler.sendEmptyMessage(101);

			}else {
                Quickopration q = new Quickopration(getActivity(), true, "UnHistory", mAdapter.getItem(poslong).get("UrlHistory"),mHandler);
            }
        }
    }
}
