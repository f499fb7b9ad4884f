/*
 * Shows cached videos in a list fragment whose rows come from the adapter held by DownloadService.
 * A tap parses the entry's "total;downloaded" data string into a percentage and opens the local
 * file in PopPlayerManegar. A long press asks for confirmation, and the dialog callback deletes
 * the entry through Setting.mAdapter at the position saved by the long press. Changes reported by
 * the cache adapter write the given path into MainActivity.buble when that view exists.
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
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


public class ListYoutubebb extends ListFragment implements LoaderManager.LoaderCallbacks<List<HashMap<String, String>>>, AbsListView.OnScrollListener, AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener, AdabterCashing.AdabterCashingListen {

	
	private ListView list;
	private String title, url, url_temp, type;
	private int frame;
	private boolean loading;
	private FragmentManager fr;
	private HashMap<String,String> pos1;
	private AdabtrDownloadExt adbter;
	ArrayList<VideoCash> songsList = new ArrayList<VideoCash>();
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ArrayList<HashMap<String,Object>> q = new ArrayList<HashMap<String,Object>>();
        adbter = new AdabtrDownloadExt(getActivity(), q);
        DownloadService.refresh=true;
        
        // The list shows the rows DownloadService fills, not the adapter built just above.
        setListAdapter(DownloadService.adbter);
        
        
 
        getListView().setOnItemLongClickListener(this);
        // A cache color hint of 0 makes the scroll cache transparent, so the list background stays
        // visible while scrolling.
        getListView().setCacheColorHint(0);


    }
	
	int st=1;

	void StartLoading(String url) {
		
		// Resets the paging counter to its first value and clears the loading flag so a new load
		// can begin.
		st = 1;
		loading = false;
	}
	
	
	
	void RestartLoading() {
	}


	@Override
	public Loader<List<HashMap<String, String>>> onCreateLoader(int id,
			Bundle args) {
		LoaderFaveroit r;
	
			
		// Needs args carrying a "url" key: with null args this call throws, and a missing key
		// passes null as the url.
		r = new LoaderFaveroit(getActivity(), args.getString("url"), "", null);
		 
		return r;
	}



	@Override
	public void onLoadFinished(
			Loader<List<HashMap<String, String>>> loader,
			List<HashMap<String, String>> data) {
		
	}
	
	// Cache entry data in the form "totalsize;downloaded;..."
	class datafile{
		
		datafile(String _data) {
			
			// The string needs at least two ';'-separated fields, otherwise reading data[1]
			// throws; any further fields stay in data.
			data=_data.split(";");
			totalsize=data[0];
			muchdownload=data[1];
		}
		
		String totalsize="0", muchdownload="0";
		String[] data;
		
		long getsize(){
			
			// Long.valueOf throws NumberFormatException if the first field is not a whole number;
			// getsizeDownloded has the same rule for the second field.
			return Long.valueOf(totalsize);
			
		}
		
		long getsizeDownloded(){
			
			return  Long.valueOf(muchdownload);
			
		}
		
		
		
	}
	

	@Override
	public void onLoaderReset(
			Loader<List<HashMap<String, String>>> loader) {
		
	}


	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		VideoCash vd;
		vd = Setting.mAdapter.getvedio(position);
		
	
		
		
		Intent intent;

		intent = new Intent(Intent.ACTION_VIEW);
		File f = new File(Environment.getExternalStorageDirectory(),Setting.PathSaveDir+ vd.getPath());

		Uri uri=Uri.parse(f.getPath());
		
		
		datafile dt=new datafile(vd.getData());
		// Both sizes are cut down to kilobytes before the ratio is taken. For example, 2048000
		// total and 1024000 downloaded bytes give 2000 and 1000, so the player gets
		// (1000/2000)*100 = 50 percent.
		int sizedownload = (int)dt.getsize()/1024;
		int muchdownload= (int)dt.getsizeDownloded()/1024;
		new PopPlayerManegar(getActivity(),f.getPath(), vd.getName(), (int) (((float)muchdownload/(float)sizedownload)*100));
		
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		

	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	public static Fragment newInstance() {
		ListYoutubebb ft = new ListYoutubebb();

        return ft;
    }

	/**
	 * Position of the row last long-pressed, kept so the dialog callback knows which entry to
	 * delete.
	 */
	private int postion;
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		postion = position;
		
		new AlertDialog.Builder(getActivity())
		.setMessage("Are you sure Delete Cashing?")
		.setPositiveButton("Yes", this)
		.setNegativeButton("No", this)
		.show();

		
		// Returning true consumes the long press, so only the delete prompt is shown.
		return true;
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Both dialog buttons call this method because the fragment itself is their listener, and
		// which tells the buttons apart.
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
			break;

		case DialogInterface.BUTTON_POSITIVE:
			
			// The position was saved in onItemLongClick. The dialog closes on its own after a
			// button press, so only the delete needs code here.
			Setting.mAdapter.DeleteVedio(postion);
			break;

		default:
			break;
		}
	}


	@Override
	public void OnChangeAdabter(CashingDataSource database,
			String path) {
		// The bubble view is a static field and may not be set yet, hence the null check before
		// showing the path.
		if(MainActivity.buble!=null)MainActivity.buble.setText(path);
		
	}

}
