/*
 * Shows a grid of cached videos through the adapter held in Setting.mAdapter, which is shared
 * across fragment instances. onCreateView inflates the layout, pushes the grid down below the
 * action bar and hides the progress and result views. onActivityCreated then binds the shared
 * adapter and the click, long-click and scroll listeners to that grid, so it relies on
 * onCreateView having run first. A click parses the cached record's "total;downloaded" string,
 * turns it into a percentage and hands the file path to PopPlayerManegar. A long click remembers
 * the position and asks for confirmation, and the dialog's Yes button deletes that entry through
 * the adapter.
 */
package com.Prinevik.viral;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.TypedValue;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Grid of cached videos; long click deletes, click plays.
 */

public class ListYoutubeCash extends Fragment implements 
               LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>, AbsListView.OnScrollListener,  
               AdapterView.OnItemLongClickListener , DialogInterface.OnClickListener , AdabterCashing.AdabterCashingListen, AdapterView.OnItemClickListener {
	 
	
    // Used for get List data
	 
	ArrayList<VideoCash> songsList = new ArrayList<VideoCash>(); 
	
	// ( For Loades and more URL )
	private String url,url_temp,type,title;
	// FragmentManager
	private FragmentManager fr ;
	/**
	 * Set nowhere in this class.
	 */
	private HashMap<String,String> pos1;
	private boolean loading ;
	// Pages 1
	int st = 1 ;
	private int frame;
	/**
	 * Index of the last long-clicked item; the confirmation dialog's Yes handler deletes this
	 * index, so it must be stored before the dialog is shown.
	 */
	private int postion;
	private ListView list;
	private GridView grid;

	
	/** On crate
	 * When activiy started
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);  
		 
		// Set Adabtr
		 if(Setting.mAdapter!=null) {
		 // An existing shared adapter is pointed at this fragment's newly inflated grid instead of
		 // being rebuilt; only the first instance creates it, registering itself as the change
		 // listener.
		 Setting.mAdapter.SetList(getListView()); 
		 } else{ 
	     Setting.mAdapter = new AdabterCashing(getActivity(),this);   
		 }
		// Sey Adabtr End	 
		 setListAdapter(Setting.mAdapter);    
		 // getListView returns the grid, so these calls need the grid from onCreateView and would
		 // throw a NullPointerException if it were still null.
		 getListView().setOnItemLongClickListener(this); 
		 getListView().setOnItemClickListener(this); 
		 getListView().setOnScrollListener(this);  
		 getListView().setCacheColorHint(0);  
	}
	  
	
	/**
	 * Returns the grid view
	 * @return
	 */
	GridView getListView(){
		
		// Null until onCreateView has inflated the layout.
		return grid ;
		
	}
	  
	    /** 
	     * On Create view.
	     * Create View
	     */
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	    {  
	    	View v = inflater.inflate(R.layout.gridlist, null);
	    	grid = (GridView)v.findViewById(R.id.gridView);
	    	grid.setOnItemLongClickListener(this);
	    	
	    	RelativeLayout.LayoutParams lp = null;
			// The cast requires the grid's parent in the layout to be a RelativeLayout, otherwise
			// a ClassCastException is thrown here.
			lp = (RelativeLayout.LayoutParams) grid.getLayoutParams();
			
			
	    	// Action bar height in pixels minus 7dp converted to pixels, truncated to int; for
	    	// example, a 96 px bar at density 2 gives 96 - 14 = 82 px top margin.
	    	int topmergin = (int)( 
	    			getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height) -
	    			TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics()));
			
			lp.setMargins(0, topmergin , 0,0 );
			
			grid.setLayoutParams(lp);
	    	
	    	textsearch = (TextView)v.findViewById(R.id.liketext);
	    	progressbar =(ProgressBar)v.findViewById(R.id.progressbar);
	    	result =(RelativeLayout)v.findViewById(R.id.result);  

	    	// Both views start hidden; nothing in this class shows them again.
	    	progressbar.setVisibility(View.INVISIBLE);;
	    	result.setVisibility(RelativeLayout.INVISIBLE);
	    	return v;    
	    }	 
	  
	 /**
	   * The Adapter
	   */  
	    private void setListAdapter(AdabterCashing mAdapter2) {
		  grid.setAdapter(mAdapter2);
		  
	}

    /** 
	 * @Function Name : StartLoading 
	 * @param url     : url
	*/  
	void StartLoading(String url) {
		 // Only resets the page counter to 1 and clears the loading flag.
		 st=1;
		 loading =false;
					
	}


	/** 
	 * @Function Name : RestartLoading 
	 * @ Return Nothing
	*/
	void RestartLoading() {
	
		
	}
	
	
	/** 
	 * 
	 * @Function Name : StartLoader 
	 * @ Return : LoaderFaveroit
	*/
	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int id, Bundle bundle) {
		// Reads "url" from the loader bundle, so initLoader must be given a non-null bundle
		// containing that key.
		return new LoaderFaveroit(getActivity(),bundle.getString("url"),"",null);
 
	} 
	/**
	 * On finished Load. 
	 */
	@Override 
  public void onLoadFinished(Loader<List<HashMap<String, String>>> loader,List<HashMap<String, String>> data) {
 }
	/** 
	 * @Function Name : onloadreset
	*/
  @Override
   public void onLoaderReset(Loader<List<HashMap<String, String>>> loader) {
   	
 }
        
  /** 
	 * @Function Name : onScroll
	*/  
  @Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		
	}

    /** 
	 * @Function Name : onScrollStateChenged
	 * @param view    : view
	 * @param         : scrollstatus	
	*/
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
 
	}

    /*
     * 
     * return fragment obj ;  
     * 
     */
	public static Fragment newInstance() {
		// No arguments are attached, so every instance depends on the shared Setting state.
		ListYoutubeCash ft = new ListYoutubeCash();
		return ft;
	}




	@Override 
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		postion =position; 
		// This fragment is the listener for both buttons, so the result arrives in onClick below.
		new AlertDialog.Builder(getActivity()).setMessage("Are you sure Delete Cashing?").setPositiveButton("Yes", this) 
        .setNegativeButton("No", this).show(); 
		// Returning true consumes the long click, so the item click does not also fire.
		return true;
	}




	@Override
	public void onClick(DialogInterface dialog, int which) {
		  switch (which) {
            case DialogInterface.BUTTON_POSITIVE: 
                // Deletes the position saved by the preceding long click.
                Setting.mAdapter.DeleteVedio(postion);
                break;
            case DialogInterface.BUTTON_NEGATIVE: 
                //No button clicked
            	dialog.dismiss();
                break;
        }
		
	} 

	private TextView textsearch;

	private ProgressBar progressbar;

	private RelativeLayout result; 

	@Override
	public void OnChangeAdabter(CashingDataSource database,String name) { 
		 // Mirrors the adapter's change by showing the given name in MainActivity.buble, when that
		 // view exists.
		 if(MainActivity.buble!=null)  MainActivity.buble.setText(name);
	}




	@Override
	public void onItemClick(AdapterView<?> adapterview, View arg1, int position,
			long arg3) {
		VideoCash vd = Setting.mAdapter.getvedio(position);
		Intent i = new Intent(Intent.ACTION_VIEW);
        // The file is resolved under external storage as Setting.PathSaveDir joined directly with
        // the video's stored path, so any separator must come from one of those two strings.
        File fi = new File(Environment.getExternalStorageDirectory(),Setting.PathSaveDir+vd.getPath());
        Uri au =Uri.parse(fi.getPath());  
		  
        datafile d = new datafile(vd.getData());
        	    // Integer KB values; for example 2,097,152 bytes total and 524,288 downloaded give
        	    // 2048 and 512.
        	    int totalSize = (int) d.getsize()/1024;
	            int Muchdownload = (int) d.getsizeDownloded()/1024;
			    
			    // Percent downloaded, e.g. 512 / 2048 * 100 = 25; a total under 1 KB makes the
			    // float division by zero, and the int cast turns the result into 0 or
			    // Integer.MAX_VALUE.
			    new PopPlayerManegar(getActivity(),fi.getPath(),vd.getName(),(int)((((float)Muchdownload/(float)totalSize)*100)));
	}
	
	
	/**
	 * Splits the stored data string on ";" into total and downloaded sizes; fewer than two fields
	 * throws ArrayIndexOutOfBoundsException, and non-numeric fields make the getters throw
	 * NumberFormatException.
	 */
	class datafile{
    	String totalsize = "0";
    	String muchdownload = "0";
    	String[] data ;
    	// Data is "totalsize;downloaded"
    	datafile(String _data){
    		data =_data.split(";");
		    totalsize = data[0];
		    muchdownload = data[1];
    	}
    	long getsize(){return  Long.valueOf(totalsize);}
    	long getsizeDownloded(){return  Long.valueOf(muchdownload);}
    }
	
	
	
	
}
