/*
 * Shows YouTube feed results in pages of 15 for one of four modes chosen by the type string:
 * "Search", "SearchChanel", "LoadRelated" or "LoadRelateds". The newInstance factories fill the
 * fields and mirror them into the arguments bundle, and onCreate restores them from that bundle
 * when the fragment is rebuilt. onActivityCreated builds the Adabtr adapter, sets up the action
 * bar and calls StartLoading, which clears the list and starts loader 0 with the first page URL.
 * Each onLoadFinished passes the rows to the adapter, sets loading and advances st by 15.
 * Scrolling to the end then calls RestartLoading for the next page. Tapping a row opens the video
 * in the YouTube standalone player.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListYoutubeSearch extends ListFragment implements
                							LoaderManager.LoaderCallbacks<List<HashMap<String,String>>> , 
                							AbsListView.OnScrollListener 
                							,AdabterCashing.AdabterCashingListen{

	/**
	 * Request codes that tell player results apart from the service-missing dialog in
	 * onActivityResult.
	 */
	private static final int REQ_START_STANDALONE_PLAYER = 1; 
	private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
	// Used for get List data
	private Adabtr mAdapter;
     
	// ( For Loades and more URL )
	private String url,url_temp,type,title;
	// FragmentManager
	private FragmentManager fr ;
	/**
	 * Row of the video whose related list is shown; passed to the adapter's LoadView in the
	 * related modes.
	 */
	private HashMap<String,String> pos1;
	//  
	ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
	/**
	 * True only between a finished load and the next page request, so that onScroll cannot queue a
	 * second page while one is in flight.
	 */
	private boolean loading ;
	// Pages 1
	int st = 1 ;

	private int frame;

	private ListView list;
 


	/**
	 * Used for the search modes; title, frame and pos1 stay unset and are not placed in the
	 * arguments.
	 */
	public static ListYoutubeSearch newInstance(String url, String string,FragmentManager fr) // OPEN Flag Search
	{
		ListYoutubeSearch ft = new ListYoutubeSearch();
		ft.url = url ;	
		ft.fr =fr ;
		ft.type = string;
		Bundle args = new Bundle();
		args.putString("url", url);
		args.putString("type", string);
		ft.setArguments(args);
		return ft;
		
		
	}
	
	
	
	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// A null type means the fields were not filled by a factory, as when the system recreates
		// the fragment, so they are restored from the saved arguments.
		if (args != null && type == null) {
			url = args.getString("url");
			type = args.getString("type");
			// Interning makes the == comparisons against string literals below match a type read
			// back from the bundle.
			if (type != null) type = type.intern();
			title = args.getString("title");
			frame = args.getInt("frame");
			pos1 = (HashMap<String, String>) args.getSerializable("pos1");
		}
		// Falls back to the fragment's own manager when none was passed in, or after recreation.
		if (fr == null) fr = getFragmentManager();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState); 
		// Set before the mode checks, which switch it off again for LoadRelateds and SearchChanel.
		setHasOptionsMenu(true);   
		
		// Set Adabtr
		 mAdapter = new Adabtr(getActivity().getApplicationContext(),getActivity(),songsList,frame,type,this); 
		 mAdapter.SetfragmentManegar(fr);
		// Sey Adabtr End	 
		 setListAdapter(mAdapter); 
		 getListView().setOnScrollListener(this);
		 getListView().setCacheColorHint(0);
		 
		    ((ActionBarActivity)getActivity()).getSupportActionBar().setDisplayUseLogoEnabled(false);
		   ((ActionBarActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(false);
		   ((ActionBarActivity)getActivity()).getSupportActionBar().setTitle(title);  
		  
		 // The related modes build their URL from the url field, so the argument here is ignored.
		 if(type=="LoadRelated"){    
			 StartLoading("");    
		 }
		 
		 if(type=="LoadRelateds"){
			    setHasOptionsMenu(false);
		     	StartLoading("");  
			 }
		 
		 if(type=="Search"){ 
			 	((ActionBarActivity)getActivity()).getSupportActionBar().setTitle("Result Search ...");  
			    StartLoading(url);   
		 }
		 
		 if(type=="SearchChanel"){		    	
		    	  setHasOptionsMenu(false);
		    	  StartLoading(url); 
		    	 
		    	  
		    }
	     
	}

    /**
     * 
     * @Function Name : StartLoading 
     * @param url     : url
    */
	void StartLoading(String url) {
		 // Restarts paging from index 1 and blocks onScroll until the first page arrives.
		 st=1;
		 loading =false;
		 songsList.clear();
		 mAdapter.Clear();
		 url_temp =url;
		 // Hides the list and shows the ListFragment progress indicator until onLoadFinished.
		 setListShown(false);
		 Bundle bundle = new Bundle();
		 		if(type=="Search"){
		 			// For the first page this ends with start-index=1&max-results=15;
		 			// URLEncoder.encode(String) uses the platform default charset, turning "cat
		 			// videos" into "cat+videos".
		 			bundle.putString("url","http://gdata.youtube.com/feeds/api/videos?q="+URLEncoder.encode(url)+"&format=6&safeSearch=none&start-index="+st+"&max-results=15&v=2");
		 		}
		 		
		 		if(type=="SearchChanel"){
                    	// Parameters are appended straight onto the given URL, so it must already
                    	// end with "?" or "&".
                    	bundle.putString("url",url+"start-index="+st+"&max-results="+15+"&v=2");  
		 		} 
		 		
		 		if(type=="LoadRelated"||type=="LoadRelateds"){
		 				              	
		 			bundle.putString("url",this.url+"start-index="+st+"&max-results="+15+"&v=2");	
		 			// Shows the pos1 video in the adapter before the related results arrive.
		 			mAdapter.LoadView(pos1);
		 		} 		 
		 		
		 // initLoader keeps an existing loader with id 0 and its bundle, so a second StartLoading
		 // in the same fragment can reuse old data; paging uses restartLoader instead.
		 getLoaderManager().initLoader(0,bundle,this);	
		
	}


    /**
	 * Loads the next page of results.
	 */
    
    
	void RestartLoading() {
		// Cleared here and again in onScroll, so no further page is requested until this one
		// finishes.
		loading=false;
		Bundle bundle = new Bundle();
		if(type=="Search"){
       		// Uses url_temp, the query saved by StartLoading, with the current st, which already
       		// points at the next page.
       		bundle.putString("url","http://gdata.youtube.com/feeds/api/videos?q="+URLEncoder.encode(url_temp)+"&format=6&safeSearch=none&start-index="+st+"&max-results=15&v=2");
 		}
		 		
		 		if(type=="SearchChanel"){ 
                 	bundle.putString("url",url_temp+"start-index="+st+"&max-results="+15+"&v=2");     
		 		}
		 		
		 		if(type=="LoadRelated"||type=="LoadRelateds"){
		 			bundle.putString("url",url+"start-index="+st+"&max-results="+15+"&v=2"); 
		 		} 	     
		 		
		 // Replaces loader 0 so that the new bundle and its next-page URL actually take effect.
		 getLoaderManager().restartLoader(0,bundle,this);
	
		 
	}

    
	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int id, Bundle bundle) {
		return new LoaderFaveroit(getActivity(),bundle.getString("url"),"",null); 

	}

	@Override
	public void onLoadFinished( Loader<List<HashMap<String, String>>> loader,
			List<HashMap<String, String>> data) {
		
			// Hides the adapter's bottom indicator that onScroll showed while the page was
			// fetched.
			mAdapter.ShowIndecator(false);
			mAdapter.SetData(data);	
			
			if (isResumed()) {
			  setListShown(true);
			} else {
			  setListShownNoAnimation(true);
			} 
			// st goes 1, 16, 31 and so on, matching max-results=15 in the page URLs.
			loading = true;  
			st=st+15;
	}

	@Override
	public void onLoaderReset(Loader<List<HashMap<String, String>>> arg0) {
	}
    @Override 
	public void onListItemClick(ListView l, View v, int position, long id)
	{    
         // The "Id" entry of the tapped row is played from 0 ms with autoplay on and lightbox mode
         // off.
         Intent intent = YouTubeStandalonePlayer.createVideoIntent(getActivity(),"YOUR_YOUTUBE_API_KEY", (String)mAdapter.getItem(position).get("Id"),0,true,false);
		try {
                 startActivity(intent);
		} catch (Exception e) {
                 // If direct launch throws, Checkplayer checks whether any activity handles the
                 // intent and shows the YouTube service-missing dialog when none does.
                 Checkplayer(intent);
		}
	}

    boolean canResolveIntent(Intent intent) {
  		  List<ResolveInfo> resolveInfo =
  		      getActivity().getPackageManager().queryIntentActivities(intent, 0);
  		  // True only when at least one activity can handle the intent.
  		  return resolveInfo != null && !resolveInfo.isEmpty();
  		}
      void Checkplayer(Intent i){
          if (canResolveIntent(i)) { 
	          startActivityForResult(i,REQ_START_STANDALONE_PLAYER);
	          } else {
	              YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(getActivity(), REQ_RESOLVE_SERVICE_MISSING).show();
	           }
      }
	  
	
	
	
	
  	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int last = firstVisibleItem + visibleItemCount;	
		// Fires when the last visible row reaches the end, for example first 10 plus 6 visible
		// equals a total of 16, only after a finished load and when songsList holds at least 14
		// rows.
		if(last >= totalItemCount && loading==true && songsList.size()>=14 )
		{   
			mAdapter.ShowIndecator(true); 	
			RestartLoading();
			loading = false;	 
		} 
		
		
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}  
	
	
	/* 
	 * Return new fraament on loadRelated video Playy .
	 */
	
	public static Fragment newInstance(String url2, String string,HashMap<String, String> pos,FragmentManager fr, String title,int frame) {
		// Used for the related-video modes; every field is also stored in the arguments so that
		// onCreate can restore it after recreation.
		ListYoutubeSearch ft = new ListYoutubeSearch();
	
		 
		ft.url = url2 ;
		ft.fr = fr;
		ft.type = string ;
		ft.pos1 = pos ;
		ft.title = title ;
		ft.frame = frame ;
		Bundle args = new Bundle();
		args.putString("url", url2);
		args.putString("type", string);
		args.putSerializable("pos1", pos);
		args.putString("title", title);
		args.putInt("frame", frame);
		ft.setArguments(args);
		return ft;
	}
	
	
	  @Override 
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
	    	getActivity(); 
	          // Only a failed start of the standalone player is handled; a user-recoverable error
	          // shows its own resolution dialog.
	          if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != Activity.RESULT_OK) {
	              YouTubeInitializationResult errorReason =
	                  YouTubeStandalonePlayer.getReturnedInitializationResult(data); 
	              if (errorReason.isUserRecoverableError()) {
	              errorReason.getErrorDialog(getActivity(), 0).show();
	              }
	          }
	      }

	@Override
	public void OnChangeAdabter(CashingDataSource database,String name) {
		// Shows the given name in MainActivity.buble, when that view exists.
		if(MainActivity.buble!=null)  MainActivity.buble.setText(name);
		
	}
}
