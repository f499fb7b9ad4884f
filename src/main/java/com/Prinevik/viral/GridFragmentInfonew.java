/*
 * Loads a list of video entries through a LoaderFaveroit loader and shows a progress bar while a
 * load runs. A factory method stores url, type and the other inputs on a retained instance.
 * onActivityCreated then restores type and url from saved state and calls SetupVarible, which
 * leads through SetChooser to StartLoading. StartLoading resets the paging counter st and starts
 * loader 0. onLoadFinished passes the rows to an optional LoadListener, hides the progress bar and
 * moves st forward, while RestartLoading builds a paged URL from type and st. The fragment also
 * launches the standalone YouTube player and relays cache text to MainActivity.buble.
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

public class GridFragmentInfonew extends Fragment implements
		LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>,
		 AbsListView.OnScrollListener, AdapterView.OnItemClickListener, LoaderFaveroit.LoaderError, AdabterCashing.AdabterCashingListen{
	private String url;
	private FragmentManager fr;
	private  int frame;
	private  ProgressBar progressbar;
	/**
	 * True after a load that returned at least one row; cleared by StartLoading, RestartLoading,
	 * an empty or failed load, or onScroll reaching the last row.
	 */
	private boolean loading;
	private String title;
 
	private ListView list;
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	/**
	 * The 1-based start-index for the next page; StartLoading resets it to 1 and each finished
	 * load adds its row count.
	 */
	int st=1;
     private HashMap<String,String> pos1;
	 private String  type;
	 private connection con;	 public interface LoadListener{ 
		 public void onFinsh(	List<HashMap<String, String>> allvideos); 
		 } 
	 private LoadListener listen=null;	
	 public void SetLoadListener(LoadListener listen){  this.listen=listen;	}	
	 public void Setconnection(connection con){  this.con=con;	}

	private  String url_temp;
	private static final int REQ_START_STANDALONE_PLAYER = 1;
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
	/**
	 * This shorter factory leaves pos1 and title null and frame at 0.
	 */
	public static GridFragmentInfonew newInstance(String url,String type,FragmentManager fr) {
		 GridFragmentInfonew ft = new  GridFragmentInfonew();
		 ft.url=url;
		 ft.fr=fr;	
		 ft.type=type;
		 // A retained instance keeps these plain fields across configuration changes, since they
		 // are not stored in an arguments Bundle.
		 ft.setRetainInstance(true);
		 return ft;
	}
	
	public static GridFragmentInfonew newInstance(String url,
			String type, HashMap<String,String> p,FragmentManager fr, String String, int frame) {
		GridFragmentInfonew ft = new  GridFragmentInfonew();
		 ft.url=url;
		 ft.fr=fr;
		 ft.type=type;
		 ft.pos1=p;
		 ft.title=String;
		 ft.frame=frame;
		ft.setRetainInstance(true);	    	
		return ft;
	}
	void SetupVarible(){
		    SetChooser();
	}

	public void loadinfo(){
        
	}
	private void setListAdapter(Adabtrinfo mAdapter2) {
	}
	void SetChooser(){

		
		// These checks compare content with equals, so a branch matches any string with the same
		// content; any other string falls through to the last branch,
		// which loads from url.
		if ("LoadRelated".equals(type))
		    {
                // The related types pass an empty prefix, so the loader URL is just "v=2".
                StartLoading("");
            }
		else if ("LoadRelateds".equals(type))
		{
		    this.setHasOptionsMenu(false);
		    StartLoading("");
		}
		else if ("Search".equals(type))
        {       StartLoading(url); 
                }
		else if ("SearchChanel".equals(type))
		{       this.setHasOptionsMenu(false);
		        StartLoading(url); 
		        }
		else{
		     StartLoading(url);	 
		}
		       
		    
	}

	
	void setListShown(boolean shown) { 
  	 progressbar.setVisibility(shown ?View.GONE: View.VISIBLE);
	}
	void StartLoading(String url_temp) {
		st=1;
		loading=false;
		 songsList.clear();
		 this.url_temp=url_temp;
		 setListShown(false);
		Bundle data = new Bundle();
		    // "v=2" is appended with no separator, so "...?q=cats&" becomes "...?q=cats&v=2".
		    data.putString("url", url_temp + "v=2" );
		    // initLoader reuses loader 0 if it already exists instead of starting a new load.
		    getLoaderManager().initLoader(0, data, this);
	}
	void RestartLoading(){
		loading=false;
		Bundle data = new Bundle();
		// As in SetChooser, these checks use equals, so they match any string with the same
		// content.
		if (type.equals("Search")){	
		// For searches url_temp holds the raw term, which is encoded here; with st at 16 the query
		// asks for start-index=16&max-results=15.
		data.putString("url", "http://gdata.youtube.com/feeds/api/videos?q="
				+ URLEncoder.encode(url_temp) + "&format=6&safeSearch=none&start-index="
				+st+ "&max-results=" + 15   + "&v=2.1");
		
		}else if (type.equals("SearchChanel")){
		data.putString("url", url_temp + "start-index="
				+ st + "&max-results=" + 15 + "&v=2.1");
		}
		else if (type.equals("LoadRelated")||type.equals("LoadRelateds")){
		// The related types page from url, because StartLoading gave them an empty url_temp.
		data.putString("url", url + "start-index="
				+ st+ "&max-results=" + 15   + "&v=2.1");
		}
		else
		{data.putString("url", url + "start-index="
				+ st+ "&max-results=" + 15  + "&v=2.1");
		}
			
			// restartLoader drops any running loader 0 and starts a new one with the paged URL.
			getLoaderManager().restartLoader(0, data, this);
	}
	public void refresh(){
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
		
		// State is restored only when frame is not -1; the shorter factory leaves frame at 0, so
		// its instances always restore.
		if (savedInstanceState != null&&frame!=-1) {
            //Restore the fragment's state here
			type=savedInstanceState.getString("type");
		    url=savedInstanceState.getString("url");
            }
		
		// onCreateView runs before this, so progressbar is already set when StartLoading calls
		// setListShown.
		SetupVarible();
	}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	View vi = inflater.inflate(R.layout.gridlistcomment, null);
    	progressbar =(ProgressBar)vi.findViewById(R.id.progressbar);
    	progressbar.setVisibility(View.GONE);
        return vi;
    }

 
 
	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int id, Bundle args) {
		// The fragment passes itself as the loader's LoaderError callback.
		return  new LoaderFaveroit(getActivity(), args.getString("url"),type,this);
	}
	@Override
	public void onLoadFinished(Loader<List<HashMap<String, String>>> loader,
			 List<HashMap<String, String>> data) {

		// If data is null, the listener still gets null, then data.size() throws and the catch
		// hides the progress bar through OnErrors.
		try {
			if(listen!=null){
				  listen.onFinsh(data);
			 }
			setListShown(true);
			loading=true;
			if (data.size()==0){
				loading=false;
			}
					
			// Two loads of 15 rows move st from 1 to 31.
			st+=data.size();
		} catch (Exception e) {
			Log.d("Error", e.toString());
			loading=false;
			OnErrors();
		}	

		
	}

	@Override
	public void onLoaderReset(Loader<List<HashMap<String, String>>> arg0) {
		
	}

	

	/**
	 * queryIntentActivities returns an empty list when no installed activity can handle the
	 * intent.
	 */
	boolean canResolveIntent(Intent intent) {
	    List<ResolveInfo> resolveInfo = getActivity().getPackageManager().queryIntentActivities(intent, 0);
	    return resolveInfo != null && !resolveInfo.isEmpty();
	}

	void Checkplayer(Intent intent){
		
		if (canResolveIntent(intent)) {
		    startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
		} else {
		    YouTubeInitializationResult.SERVICE_MISSING
		            .getErrorDialog(getActivity(), REQ_RESOLVE_SERVICE_MISSING).show();
		} 
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
			
		// reached the end of the list while loaded
		if(((firstVisibleItem+1)+ visibleItemCount)>totalItemCount && loading){
		loading=false;
		}
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	 super.onActivityResult(requestCode, resultCode, data);
	    getActivity();

	    // Only a non-OK result from the player request is examined, and the dialog appears only
	    // for an error the user can recover from.
	    if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != Activity.RESULT_OK) {
	        YouTubeInitializationResult errorReason = YouTubeStandalonePlayer.getReturnedInitializationResult(data);
	        if (errorReason.isUserRecoverableError()) {
	            errorReason.getErrorDialog(getActivity(), 0).show();
	        }
	    }
	}
    
	/**
	 * The catch in onLoadFinished calls this; it hides the progress bar.
	 */
	public void OnErrors() 	{
		progressbar.setVisibility(View.GONE);
          }

/**
 * The LoaderError callback does nothing in this class.
 */
@Override
public void OnError() {}

	@Override
	public void OnChangeAdabter(CashingDataSource database, String Data) {
		// The text is shown only while the static MainActivity.buble field is set.
		if(MainActivity.buble!=null)MainActivity.buble.setText(Data);
	}
  
}
