/*
 * Shows a paged feed of video entries in a staggered grid and lets the user play, select or remove
 * them. newInstance builds the fragment, onCreateView inflates its views, and onActivityCreated
 * creates the adapter over songsList and, unless manual loading was chosen, starts the first
 * request. StartLoading and RestartLoading build a request URL from type and url and restart
 * loader 0. onLoadFinished adds each page to the adapter, advances the start index or stores the
 * next page token, and sets loading so onScroll can ask for the following page once the end of the
 * grid is visible. Long clicks and swipe dismissals remove an entry through Quickopration or the
 * local history database, with poslong carrying the position from the gesture to the removal.
 */
package com.Prinevik.viral;

import android.annotation.SuppressLint;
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
import android.support.v7.view.ActionMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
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

/**
 * Acts as its own loader callback, scroll listener, click listener, dialog button listener and
 * swipe-dismiss callback, so most behaviour branches on the type string set at construction.
 */
public class GridFragment_stragged extends Fragment implements LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>,
		 StaggeredGridView.OnScrollListener,AdapterView.OnItemClickListener,LoaderFaveroit.LoaderError,AdabterCashing.AdabterCashingListen,AdapterView.OnItemLongClickListener,DialogInterface.OnClickListener,OnDismissCallback,Adabtr_new_stragged.OnItemClickListener{

	/**
	 * Request code passed to startActivityForResult so onActivityResult can tell the player launch
	 * apart from other results.
	 */
	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
	private double speed;
	private int visibleItemCount;
	private int frame;
	private ActionMode mActionMode;
	private Adabtr_new_stragged mAdapter;
	private HistroyDatabase database;
	private connection con;
	private long previousEventTime;
	private ListView list;
	private StaggeredGridView grid;
	private int poslong;
	private FragmentManager fr;
	/**
	 * Gate for paging: true only after a non-empty page has arrived, and cleared again as soon as
	 * the next page is requested, so onScroll fires one request per page.
	 */
	private boolean loading;
	private String type;
	private String url;
	/**
	 * Keeps the argument of the last StartLoading call; the search types rebuild their next-page
	 * URL from it rather than from url.
	 */
	private String url_temp;
	private TextView textsearch;
	private RelativeLayout result;
	private boolean use;
	ArrayList<HashMap<String, String>> songsList=new ArrayList<HashMap<String,String>>();
	/**
	 * One-based start index for the next page; StartLoading resets it to 1 and each finished page
	 * adds its item count.
	 */
	int st=1;
	private ProgressBar progressbar;
	/**
	 * Set once the local history has been merged into the adapter, so it is not added a second
	 * time on later loads.
	 */
	private boolean histroy;
	private int previousFirstVisibleItem;
	private boolean pauseOnScroll;
	private boolean pauseOnFling;
	/**
	 * Optional observer that receives every finished page before it is handed to the adapter.
	 */
	private LoadListener listen=null;
	private String title1;
	private HashMap<String, String> pos1;
	public interface LoadListener
	{
		public void onFinsh(List<HashMap<String, String>> data);
	}
	public void Setconnection(connection con)
	{
		this.con=con;
	}
	public void SetLoadListener(LoadListener listen)
	{
		this.listen=listen;
	}
	/**
	 * When true, SetupVarible does not start loading and the owner must call ForceLoading after
	 * the fragment's activity is created, since StartLoading needs the adapter.
	 */
	public void UseMenual(boolean use)
	{
		this.use=use;
	}


	public void ForceLoading()
	{
		StartLoading(this.url);
	}
	/**
	 * Leaves pos1, title1 and frame at their defaults; frame 0 means saved state is still restored
	 * in onActivityCreated.
	 */
	public static GridFragment_stragged newInstance(String url,String type,FragmentManager fr)
	{
		GridFragment_stragged ft= new GridFragment_stragged();
		ft.url=url;
		ft.fr=fr;
		ft.type=type;
		return ft;
	}
	/**
	 * pos1 is shown by the adapter for the related-video types, title1 is appended to search
	 * queries, and frame is passed to the adapter and decides whether saved state is restored.
	 */
	public static GridFragment_stragged newInstance(String url,String type,HashMap<String, String> pos1,FragmentManager fr,String string, int frame)
	{
		GridFragment_stragged ft= new GridFragment_stragged();
		ft.url=url;
		ft.fr=fr;
		ft.type=type;
		ft.pos1=pos1;
		ft.title1=string;
		ft.frame=frame;
		return ft;
	}


	/**
	 * Needs grid from onCreateView, so it may only run after the view exists; onActivityCreated
	 * meets that order.
	 */
	void SetupVarible()
	{
		mAdapter = new Adabtr_new_stragged(getActivity().getApplicationContext(),getActivity(),songsList,frame,type,this);
		mAdapter.SetfragmentManegar(fr);
		setListAdapter(mAdapter);
		grid.setOnScrollListener(this);
		grid.setColumnCount(8);
		mAdapter.setOnItemClickListener(this);

		if(!use)
		{
			SetChooser();
		}

	}
     private void setListAdapter(Adabtr_new_stragged adapter) {
    	 grid.setAdapter(adapter);
    }
	
    /**
     * Maps an animation choice to a wrapper around the adapter; only choice 0 for the history and
     * watch-later types adds swipe-to-dismiss, which is what routes swipes to onDismiss.
     */
    ListAdapter GetAdabter(int type,Adabtr_new_stragged listAdapter)
    {		
    	ListAdapter adaper=null;
    	SwipeDismissAdapter swipeDismissAdapter;
    	
    	switch (type) {
		case 0:
			if (this.type.equals("Histroy")||this.type.equals("HistroyB")||this.type.equals("GetPlayListwatch")) {
				swipeDismissAdapter = new SwipeDismissAdapter(listAdapter, this);
				adaper = swipeDismissAdapter;
			}
			else
				adaper=listAdapter;
			break;
		case 1:
			adaper=new AlphaInAnimationAdapter(listAdapter);
			break;
		case 2:
			adaper=new SwingBottomInAnimationAdapter(listAdapter);
			break;

		case 3:
			adaper=new SwingRightInAnimationAdapter(listAdapter);
			break;
		case 4:
			adaper=new SwingLeftInAnimationAdapter(listAdapter);
			break;
		case 5:
			// Choice 5 nests two wrappers, so items slide in from the bottom and from the right
			// together.
			adaper=new SwingRightInAnimationAdapter(new SwingBottomInAnimationAdapter(listAdapter));
			break;
		case 6:
			adaper=new ScaleInAnimationAdapter(listAdapter);
			break;
		
		default:
			adaper=listAdapter;
			break;
		}
    	return adaper;
    	
    }
	
	/**
	 * For HistroyB the feed comes only from the local database and no network request is started,
	 * so loading stays false and no paging happens.
	 */
	void SetChooser()
	{
		if(type.equals("HistroyB"))
		{
			if(!this.histroy)
			{
				
				HistroyDatabase database = new HistroyDatabase(getActivity());
				database.getAllHistory(mAdapter);
				this.histroy=true;
			}
		}
		else if (type=="LoadRelateds")
		{
			StartLoading("");
		}
		else if (type=="Search")
		{		
			StartLoading(url);
		}
		else if (type=="SearchChanel")
		{		
			StartLoading(url);
		}
		else
		{
			StartLoading(url);
		}
	}
    /**
     * Inverted flag: true means the list is ready and hides the progress bar, false shows it.
     */
    void setListShown(boolean visable)
    {
    	progressbar.setVisibility(visable?View.GONE:View.VISIBLE);
    }
	/**
	 * Starts a fresh feed: resets the start index, blocks paging, empties both the backing list
	 * and the adapter, then requests the first page.
	 */
	void StartLoading(String url)
	{
			st=1;
			loading=false;
			songsList.clear();
			this.mAdapter.Clear();
			url_temp=url;
			setListShown(false);
		    Bundle bundle = new Bundle();
			// The search query is URL-encoded and title1 is appended unencoded as extra query
			// text.
			if(type.equals("Search"))
			{		
				bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url) + title1 + "&format=1,5,1,5,6&start-index=" + st + "&max-results=25&v=2.1");
			}	
			else if(type.equals("SearchChannels"))
			{				
				bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url)  + "&format=1,5,6&start-index=" +st+ "&max-results=25&v=2.1");
			}
			else if(type.equals("what"))
			{				
				// These Data API v3 types page with a token rather than a start index, so their
				// first request has no page parameter and RestartLoading adds pageToken from
				// nextpage.
				bundle.putString("url", "https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true"+ "&regionCode="+Locale.getDefault().getCountry()  + "&maxResults=25&key=YOUR_API_KEY"+"&access_token="+utls.Acctoken);
			}
			else if(type.equals("mostpop"))
			{				
				bundle.putString("url", "https://www.googleapis.com/youtube/v3/videos?part=contentDetails&chart=mostPopular"+ "&regionCode="+Locale.getDefault().getCountry()+ "&maxResults=25&key=YOUR_API_KEY");
			}
			else if(type.equals("GetPlayListVedioSearchu"))
			{		
				bundle.putString("url","https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+url + "&maxResults=50&key=YOUR_API_KEY"+"&access_token="+utls.Acctoken);
			}
			else if(type.equals("GetPlayListVedioSearch"))
			{		
				bundle.putString("url","https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+url + "&maxResults=50&key=YOUR_API_KEY");
			}
			else if(type.equals("SearchChanel"))
			{		
				// Appends the paging parameters directly, so url must already end with a query
				// separator such as '?' or '&'.
				bundle.putString("url", url + "start-index=" +st+ "&max-results=" + 25 + "&v=2.1");
			}
			else if(type.equals("LoadRelated") || type.equals("LoadRelateds"))
			{		
				// Built from the field url, not the argument, so for these types the argument only
				// updates url_temp; pos1 is shown in the adapter above the results.
				bundle.putString("url", this.url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1");
				mAdapter.LoadView(pos1);
			}
			else  if(type.equals("GetActivity"))
			{		
				bundle.putString("url", url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1&key=YOUR_API_KEY");
			}
			else
			{		
				bundle.putString("url", url + "start-index=" + st + "&max-results=" + 25 +"&v=2.1");
			}		
			
			// restartLoader replaces any existing loader with id 0, so the new bundle takes effect.
			// RestartLoading uses restartLoader so the next page's URL takes effect.
			getLoaderManager().restartLoader(0, bundle, this);

	}
	
	/**
	 * Requests the following page without clearing existing items; st (advanced by onLoadFinished)
	 * or nextpage selects which page.
	 */
	void RestartLoading()
	{
		     Log.d("Name", url+" "+type);		
		     loading=false;
			 Bundle bundle = new Bundle();
			 // Search types reuse url_temp, the query given to the last StartLoading call.
			 if(type.equals("Search"))
			 {			
				 bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url_temp) + title1 + "&format=1,5,6&start-index=" +st+ "&max-results=25&v=2.1");
			 }
			 else if(type.equals("SearchChannels"))
			 {
				 bundle.putString("url", "http://gdata.youtube.com/feeds/api/videos?q=" + URLEncoder.encode(url_temp)  + "&format=1,5,6&start-index=" +st+ "&max-results=25&v=2.1");
			 }
			 else if(type.equals("SearchChanel"))
			 {
				 bundle.putString("url", url_temp +"start-index=" +st+ "&max-results=" + 25 + "&v=2.1");
			 }
			 else if(type.equals("LoadRelated") || type.equals("LoadRelateds"))
			 {
				 bundle.putString("url", url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1");
			 }
			 else if(type.equals("what"))
				{			
					// nextpage holds the token taken from the previous page's first entry; an
					// empty token is sent as an empty pageToken value.
					bundle.putString("url", "https://www.googleapis.com/youtube/v3/activities?part=contentDetails&home=true"+ "&regionCode="+Locale.getDefault().getCountry()  + "&pageToken=" + nextpage+"&maxResults=25&key=YOUR_API_KEY"+"&access_token="+utls.Acctoken);
				}
				else if(type.equals("mostpop"))
				{				
					bundle.putString("url", "https://www.googleapis.com/youtube/v3/videos?part=contentDetails&chart=mostPopular"+ "&regionCode="+Locale.getDefault().getCountry()+ "&pageToken=" + nextpage+"&maxResults=25&key=YOUR_API_KEY");
				}
				else if(type.equals("GetPlayListVedioSearchu"))
				{		
					bundle.putString("url","https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+url + "&pageToken=" + nextpage+"&maxResults=50&key=YOUR_API_KEY"+"&access_token="+utls.Acctoken);
				}
				else if(type.equals("GetPlayListVedioSearch"))
				{		
					bundle.putString("url","https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="+url + "&pageToken=" + nextpage+"&maxResults=50&key=YOUR_API_KEY");
				}
				else  if(type.equals("GetActivity"))
				{		
					bundle.putString("url", url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1&key=YOUR_API_KEY");
				}
			 else
			 {
				 bundle.putString("url", url + "start-index=" + st + "&max-results=" + 25 + "&v=2.1"); 
			 }

			 getLoaderManager().restartLoader(0, bundle, this);
	}

	public void refresh() {
		RestartLoading();
	}

	/**
	 * Only type, url and title are saved; the list contents and paging position are not, so a
	 * restored fragment loads from the first page.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("type", this.type);	
		outState.putString("url", this.url);
		outState.putString("title", this.title1);
	}
	/**
	 * Creates the history database before SetupVarible, because the dialog and dismiss handlers
	 * use it to remove local entries.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		database=new HistroyDatabase(this.getActivity());
		// Restore the saved type, url and title
	      if (savedInstanceState != null&&this.frame!=-1) {
	    	  // Restored only when frame is not -1; a fragment built with frame -1 keeps the
	    	  // values given to newInstance.
	    	  this.type=savedInstanceState.getString("type");
	    	  this.url=savedInstanceState.getString("url");
	    	  this.title1=savedInstanceState.getString("title");
	       }
		SetupVarible();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View vi=inflater.inflate(R.layout.gridlist_str, null);
		grid=(StaggeredGridView)vi.findViewById(R.id.gridView);
		textsearch=(TextView)vi.findViewById(R.id.liketext);
		progressbar=(ProgressBar)vi.findViewById(R.id.progressbar);
		textsearch.setText(getResources().getString(R.string.No_Video_Result));
		result=(RelativeLayout)vi.findViewById(R.id.result);
		progressbar.setVisibility(View.GONE);
		result.setVisibility(View.GONE);
		return vi;
	}

	/**
	 * The URL comes from the bundle built by StartLoading or RestartLoading; this fragment is also
	 * passed as the loader's error listener.
	 */
	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int id, Bundle args) {
		return new LoaderFaveroit(getActivity(), args.getString("url"),type,this);

	}
	/**
	 * Runs for every page; any exception inside is logged and clears loading, so a failed page
	 * stops further paging until a new StartLoading or refresh.
	 */
	@Override
	public void onLoadFinished(Loader<List<HashMap<String, String>>> loader,
							   List<HashMap<String, String>> data) {

		try {
			mAdapter.ShowIndecator(false);
			if(listen!=null)
			{
				listen.onFinsh(data);
			}
			// The Histroy type merges the local database entries into the adapter on the first
			// finished load only.
			if(type.equals("Histroy") && !histroy)
			{
				HistroyDatabase database = new HistroyDatabase(getActivity());
				database.getAllHistory(mAdapter);
				this.histroy=true;
			}
			// Token-paged types take the next page token from the first entry's "next" key; an
			// empty page keeps the previous token.
			if(type.equals("what") || type.equals("mostpop")||type.equals("GetPlayListVedioSearchu") || type.equals("GetPlayListVedioSearch")) {
				if (data != null && data.size() > 0) {
					nextpage = (String) data.get(0).get("next");
				}
			}
			// Items are added before the empty check, so an empty page leaves earlier items in
			// place.
			mAdapter.SetData(data);
			setListShown(true);	
			// Opens the paging gate; the empty-page branch below closes it again, so a page with
			// no items ends paging.
			loading=true;

			// Check for no data.
			if(((List<HashMap<String, String>>)data).size()==0)
			{
				// The "no results" view is shown only when the adapter holds nothing at all, not
				// when a later page comes back empty.
				loading=false;
				if(mAdapter.getCount()<1)
				{
					result.setVisibility(View.VISIBLE);
					
				}
			}
			else if (mAdapter.getCount()>0)
			{
				result.setVisibility(View.GONE);
			}
			// Example: the first page returns 25 entries, so st goes from 1 to 26 and the next
			// request asks for start-index=26.
			st = st + ((List<HashMap<String, String>>)data).size();
		} catch (Exception e) {
			Log.d("Error",e.toString());
			loading=false;
		}
	}
	@Override
	public void onLoaderReset(Loader<List<HashMap<String, String>>> loader) {

	}
	/**
	 * Asks the package manager for activities that accept the intent; an empty or null answer
	 * means nothing can play it.
	 */
	boolean canResolveIntent(Intent intent) {
		List<ResolveInfo> resolveInfo =
				getActivity().getPackageManager().queryIntentActivities(intent, 0);
		return resolveInfo != null && !resolveInfo.isEmpty();
	}


	void Checkplayer(Intent intent)
	{
		if (canResolveIntent(intent)) {
			startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
		} else {
			// Could not resolve the intent - must need to install or update the YouTube API service.
			YouTubeInitializationResult.SERVICE_MISSING
			.getErrorDialog(getActivity(), REQ_RESOLVE_SERVICE_MISSING).show();
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getActivity();
		// Only a failed or cancelled player launch is examined; the returned initialization result
		// shows a dialog only when the user can recover from it.
		if ((requestCode == REQ_START_STANDALONE_PLAYER) && (resultCode != Activity.RESULT_OK)) {
			YouTubeInitializationResult errorReason =
					YouTubeStandalonePlayer.getReturnedInitializationResult(data);
			if (errorReason.isUserRecoverableError()) {
				errorReason.getErrorDialog(getActivity(), 0).show();

			} 
		}
	}
	private void updateView() {

	}
	/**
	 * Lets the adapter release what it holds when the system runs low on memory, then asks the VM
	 * to collect garbage.
	 */
	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		mAdapter.onLowMemory();
		System.gc();
	}

	/**
	 * While an action mode is active a tap marks the item with "select" = "sel"; otherwise the tap
	 * plays the video.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		if(mActionMode!=null)
		{
			mAdapter.getItem(position).put("select", "sel");
			mAdapter.notifyDataSetChanged();
		}
		else
		{
		    // With a connection set, playback is handed to it with the video id, the position, the
		    // adapter's whole data list and whether the row id is 1001.
		    if(con!=null)
		    {
		    	con.onItemClick((String)mAdapter.getItem(position).get("IdVedio"), position, mAdapter.data, id==1001);
		    }
		    else
			{
				utls.ShowAds(getActivity());
				Intent intent = new Intent(getActivity(), PlayerManegarV.class);
				// The activity class is chosen by utls.getHardware; both get the same extras, with
				// Type fixed to "Normal".
				if(utls.getHardware(getActivity()))
				{
					intent = new Intent(getActivity(), PlayerManegarV_16.class);
				}
				intent.putExtra("ID",(String)mAdapter.getItem(position).get("IdVedio"));
				intent.putExtra("title",(String)mAdapter.getItem(position).get("title"));
				intent.putExtra("IDU",(String)mAdapter.getItem(position).get("userId"));
				intent.putExtra("Type","Normal");
				startActivity(intent);
			}
		}
		
	}



	public void OnErrors() {
		progressbar.setVisibility(View.GONE);
	}
	@Override
	public void OnError() {
	
	}
	@Override
	public void OnChangeAdabter(CashingDataSource database,String text) {
		if(MainActivity.buble!=null)MainActivity.buble.setText(text);
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The position is stored because the dialog answer arrives later in onClick, which reads
		// the item at poslong.
		this.poslong=position;
		if (type.equals("GetPlayListwatch"))
		{
			
			
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getResources().getString(R.string.Qu_Video_From_Watch_Later)).setPositiveButton(getResources().getString(R.string.Yes), this).setNegativeButton(getResources().getString(R.string.No), this).show();
			
		}			
		else if(type.equals("Favorites"))
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getResources().getString(R.string.Qu_Video_From_Favourites)).setPositiveButton(getResources().getString(R.string.Yes), this).setNegativeButton(getResources().getString(R.string.No), this).show();
		}				
		else if(type.equals("playlistsUser"))
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getResources().getString(R.string.Qu_Delete_this_PlayList)).setPositiveButton(getResources().getString(R.string.Yes), this).setNegativeButton(getResources().getString(R.string.No), this).show();
		}				
		else if(type.equals("Histroy")||type.equals("HistroyB"))
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getResources().getString(R.string.Qu_Delete_Video_From_History)).setPositiveButton(getResources().getString(R.string.Yes), this).setNegativeButton(getResources().getString(R.string.No), this).show();
		}

		// Returning false leaves the long click unconsumed; types without a branch above get no
		// dialog.
		return false;
	}
	
	/**
	 * Receives results for removals: message 101 drops the item at poslong from the adapter, and
	 * 13 runs the login check with this handler.
	 */
	private final Handler mHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 13:
				CheckLoginClass c=new CheckLoginClass(getActivity());
				c.CheckLogin(mHandler);
				break;
			case 101:
				mAdapter.removeItem(poslong);
				break;
			case 200:
				Calendar cal = Calendar.getInstance();
				HashMap<String, String> data=new HashMap<String, String>();
				try {
					 data.put("published", utls.getTimeDiff(cal.getTime(),cal.getTime()));
					} catch (ParseException e) {
					e.printStackTrace();
				}
				break;
			}
		}

	}; 

	
	/**
	 * Runs the removal matching the type for the item at poslong; the negative button only closes
	 * the dialog.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		 switch (which){
	        case DialogInterface.BUTTON_POSITIVE:

	     	if (type.equals("GetPlayListwatch"))
			{
				new Quickopration(getActivity(),true,"UnWatch",mAdapter.getItem(poslong).get("playlistId"),mAdapter.getItem(poslong).get("playlistEntryId"), mHandler);
			}			
			if(type.equals("Favorites"))
			{
				new Quickopration(getActivity(),true,"UnFav", mAdapter.getItem(poslong).get("favoriteID"), mHandler);
				
			}				
			if(type.equals("playlistsUser"))
			{
				new Quickopration(getActivity(),true,"UnPlaylist",mAdapter.getItem(poslong).get("playlistId"), mHandler);
			}				
			if(type.equals("Histroy") ||type.equals("HistroyB"))
			{
				// Items with "types" equal to "in" are local history rows, removed from the
				// database and then from the grid through message 101; other history items go to
				// Quickopration with their UrlHistory.
				if(((String)mAdapter.getItem(poslong).get("types")).equals("in"))
				{
					database.removeitem((String)mAdapter.getItem(poslong).get("IdVedio"));
					mHandler.sendEmptyMessage(101);
				}
				else
				{
					new Quickopration(getActivity(),true,"UnHistory", mAdapter.getItem(poslong).get("UrlHistory"), mHandler);
				}
				
			}
	            break;

	        case DialogInterface.BUTTON_NEGATIVE:
	            dialog.dismiss();
	            break;
	    }
   }

	/**
	 * Swipe dismissal performs the same removal as the positive dialog button, without asking
	 * first.
	 */
	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {
		// Turns the position array into a single index through its text form; example: {3} prints
		// as "[3]", becomes "3" after the brackets are stripped, and parses to 3.
		poslong=Integer.parseInt(Arrays.toString(reverseSortedPositions).replace("[", "").replace("]", ""));
		if (type.equals("GetPlayListwatch"))
		{
			new Quickopration(getActivity(),true,"UnWatch",mAdapter.getItem(poslong).get("playlistId"),mAdapter.getItem(poslong).get("playlistEntryId"), mHandler);
		}			
		if(type.equals("Favorites"))
		{
			new Quickopration(getActivity(),true,"UnFav", mAdapter.getItem(poslong).get("favoriteID"), mHandler);
			
		}				
		if(type.equals("playlistsUser"))
		{
			new Quickopration(getActivity(),true,"UnPlaylist",mAdapter.getItem(poslong).get("playlistId"), mHandler);
		}				
		if(type.equals("Histroy") || type.equals("HistroyB"))
		{
			if(((String)mAdapter.getItem(poslong).get("types")).equals("in"))
			{
				  database.removeitem((String)mAdapter.getItem(poslong).get("IdVedio"));
				 mHandler.sendEmptyMessage(101);
			}
			else
			{
				new Quickopration(getActivity(),true,"UnHistory", mAdapter.getItem(poslong).get("UrlHistory"), mHandler);
			}
			
		}
		
	} 
	
	Handler handler=new Handler();
	
	/**
	 * While the adapter's loading flag is set, it raises loder only for the duration of one
	 * notifyDataSetChanged call, so just that redraw sees it true.
	 */
	Runnable r=new Runnable() 
	{
        @Override
        public void run() 
        {
        	if(mAdapter.loading){
        		mAdapter.loder=true;
        		mAdapter.notifyDataSetChanged();
        		mAdapter.loder=false;
        	}

        }
     };
     /**
      * Next page token for the token-paged types, filled by onLoadFinished and read by
      * RestartLoading.
      */
     String nextpage="";
	/**
	 * Scroll state 2 clears the adapter's loading flag; other states leave it unchanged.
	 */
	@Override
	public void onScrollStateChanged(ViewGroup view, int scrollState) {
		switch (scrollState) {
		case 2:
			mAdapter.loading=false;
			break;
		default:
			break;
		}
	}
	@Override
	public void onScroll(ViewGroup view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.visibleItemCount = visibleItemCount;
		// Example: first visible 19, 6 visible, 25 in total gives 19 + 1 + 6 = 26 > 25, so the
		// next page is requested once and loading is cleared until that page arrives.
		if ((firstVisibleItem + 1 + visibleItemCount) > totalItemCount && loading == true)	{		// End has been reached
        	mAdapter.ShowIndecator(true);
        	RestartLoading();
        	loading=false;
        }
	}
	/**
	 * Grid taps go only to the connection; without one, nothing happens here.
	 */
	@Override
	public void onItemClick(StaggeredGridView parent, View view,
			int position, long id) {
		if(con!=null)
		{
	    	con.onItemClick((String)mAdapter.getItem(position).get("IdVedio"), position, mAdapter.data, id==1001);
		}
		
	}
	/**
	 * Contextual menu for the selection mode that onItemClick checks through mActionMode.
	 */
	private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

	    // Called when the action mode is created; startActionMode() was called
	    @Override
	    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
	    	// Submenu ids 3, 2 and 1 are what onActionItemClicked switches on; id 3 returns false
	    	// there and leaves the mode open.
	    	SubMenu item = menu.addSubMenu(0,3, 0, "Add");
	    	item.setIcon(R.drawable.ic_action_add_pressed);
	    	 SubMenu item22 = menu.addSubMenu(0, 2, 0, "Play in popup");
	    	 item22.setIcon(R.drawable.float2);
	    	 SubMenu item2 = menu.addSubMenu(0, 1, 0, "Play in FullScreen");
	    	 item2.setIcon(R.drawable.ic_av_play_dark);
	        return true;
	    }

	    // Called each time the action mode is shown. Always called after onCreateActionMode, but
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
	    	// Every item that carries a "select" key is reset to an empty value so no row stays
	    	// marked after the mode ends.
	    	for(int i=0;i<mAdapter.getCount();i++){
		    		if(mAdapter.getItem(i).get("select")!=null)
		    		    {
		    		      mAdapter.getItem(i).put("select", "");
		    		    }
		    }
	    	mAdapter.notifyDataSetChanged();
	        mActionMode = null;
	    }
	};

}
