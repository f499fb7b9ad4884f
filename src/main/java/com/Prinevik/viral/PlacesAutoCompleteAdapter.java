/*
 * Supplies search suggestions to an autocomplete text field. The filter's performFiltering runs
 * off the UI thread. An empty query reads recent searches from the suggestions database, and any
 * other query fetches suggestions over HTTP and parses them from a JSON array. publishResults then
 * swaps the new list into resultList on the UI thread, and getCount, getItem and getView all read
 * that list rather than the adapter's cursor.
 */
package com.Prinevik.viral;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.widget.SimpleCursorAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PlacesAutoCompleteAdapter extends SimpleCursorAdapter implements Filterable {
	private int itemLayout;
	private Context context;
	private LayoutInflater mInflater;
	private static final String LOG_TAG = "ExampleApp";

	private static final String PLACES_API_BASE = "https://maps.googleapis.com/maps/api/place";
	private static final String TYPE_AUTOCOMPLETE = "/autocomplete";
	private static final String OUT_JSON = "/json";
	private Typeface robotBold;
	private static final String API_KEY = "YOUR_API_KEY";
	/**
	 * The suggestions currently shown; only publishResults replaces it, and only with a non-empty
	 * list.
	 */
	private ArrayList<String> resultList;
	private boolean upadte=false;
	private SuggestionsDatabase database;
	/**
	 * Leaves resultList and database unset, so getCount reports 0 until a filter publishes
	 * results.
	 */
	public PlacesAutoCompleteAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.itemLayout=layout;
		this.context=context;
		robotBold = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
	}
	/**
	 * Starts with an empty result list and keeps the database that empty queries read recent
	 * searches from.
	 */
	public PlacesAutoCompleteAdapter(Context context, int layout, Cursor c, String[] from, int[] to,SuggestionsDatabase database) {
		super(context, layout, c, from, to);
		resultList = new ArrayList<String>();
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.itemLayout=layout;
		this.context=context;
		robotBold = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
		this.database=database;
	}
	@Override
	public int getCount() {
		if (resultList!=null) {
			upadte=true;
			return resultList.size();
		}else
			return 0;
	}
	 /**
	  * Shows resultList's entry at position and ignores the cursor. The lookup sits in a try, so a
	  * failure only prints the stack trace and leaves the recycled row's old text. Text is black
	  * when utls.getStyle is true.
	  */
	 public View getView(final int position, View convertView, ViewGroup parent) {
	        if (convertView == null) {
	            convertView = mInflater.inflate(itemLayout, parent, false);
	        }
	       
	        final TextView tex=(TextView)convertView.findViewById(R.id.text);
	        try {
	        	if (utls.getStyle(context)) {
	        		tex.setTextColor(Color.BLACK);
	        	}
	        	tex.setText(resultList.get(position));
				
			} catch (Exception e) {
				e.printStackTrace();
			}   
	        
	         tex.setTypeface(robotBold);
	        return convertView;
	    }
	@Override
	public String getItem(int index) {
		String s="";
		try {
			 s=resultList.get(index);
		} catch (Exception e) {
		}
		return s;
	}
	private boolean load;
	private class LongOperation extends AsyncTask<String, Void, ArrayList<String>> {

		  @Override
		  protected ArrayList<String> doInBackground(String... input) {
			  load=false;
		   return autocomplete(input[0]);
		  }

		  @Override
		  protected void onPostExecute(ArrayList<String> result) {
		  }

		  @Override
		  protected void onPreExecute() {
			  notifyDataSetChanged();
		  }

		  @Override
		  protected void onProgressUpdate(Void... values) {
		   
		  }
		 }
	/**
	 * Reads the suggestion column of every row, starting from the first, and an empty cursor
	 * yields an empty list. The cursor is closed here, so callers must not use it afterwards.
	 */
	public ArrayList<String>  getAllRecent(Cursor cursor){
		final int indexColumnSuggestion=cursor.getColumnIndex("suggestion");
		cursor.moveToFirst();
		ArrayList<String> resultLists = new ArrayList<String>();
		while (!cursor.isAfterLast()) {
			
			resultLists.add(cursor.getString(indexColumnSuggestion));
			
			cursor.moveToNext();
		}
		 // close the cursor
		cursor.close();
		load=true;
		return resultLists;
	}
	public Filter getFilter() {
		Filter filter = new Filter() {
			Handler handler=new Handler();
			Runnable r =new Runnable() {
				
				@Override
				public void run() {
					notifyDataSetChanged();
					upadte=true;
				}
			};
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults = new FilterResults();
				upadte=false;
			synchronized (filterResults) {
				if (constraint != null) {
					try {
						load=false;
					 ArrayList<String> resultListasd =new ArrayList<String>();
					// an empty query shows the saved recent searches
					if (constraint.equals("")) {
						Cursor cursor=database.getSuggestions(constraint.toString());
						resultListasd = getAllRecent(cursor);
					}else {
						resultListasd = autocomplete(constraint.toString());
					}	
					filterResults.values = resultListasd;
					filterResults.count = resultListasd.size();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return filterResults;
			}
			}

			@Override
			protected void publishResults(CharSequence constraint, FilterResults filterResults) {

				synchronized (filterResults) {
					if (filterResults != null && filterResults.count > 0) {
						resultList = (ArrayList<String>) filterResults.values;
						notifyDataSetChanged();
					} else {
						notifyDataSetInvalidated();
					}
				}
			}
		};
		return filter;
	}

	/**
	 * Requests suggestions for input with the input URL-encoded as UTF-8 and the URL passed
	 * through utls.Url. The whole response is read in 1024-char chunks.
	 */
	private ArrayList<String> autocomplete(String input) {
		HttpURLConnection conn = null;
		StringBuilder jsonResults = new StringBuilder();
		try {
			 StringBuilder sb=new StringBuilder("http://suggestqueries.google.com/complete/search?client=firefox&ds=yt&q="+URLEncoder.encode(input, "utf8"));
			URL url = new URL(utls.Url(sb.toString()));
			conn = (HttpURLConnection) url.openConnection();
			InputStreamReader in = new InputStreamReader(conn.getInputStream());
			// Load the results into a StringBuilder
			int read;
			char[] buff = new char[1024];
			while ((read = in.read(buff)) != -1) {
				jsonResults.append(buff, 0, read);
			}
		} catch (MalformedURLException e) {
			Log.e(LOG_TAG, "Error processing Places API URL", e);
			// On a bad URL or a network failure the current resultList is returned, so the
			// previous suggestions are published again.
			return resultList;
		} catch (IOException e) {
			Log.e(LOG_TAG, "Error connecting to Places API", e);
			return resultList;
		} finally {
			// Runs on every path, including the early returns in the catch blocks, so the
			// connection is always released.
			if (conn != null) {
				conn.disconnect();
			}
		}
		try {
			// Create a JSON object hierarchy from the results
			JSONArray jsonObj = new JSONArray(jsonResults.toString());
			// the suggestions are the second element of the response array
			JSONArray predsJsonArray = jsonObj.getJSONArray(1);
			ArrayList<String> resultListasd = new ArrayList<String>(predsJsonArray.length());
			// For a response such as ["cat",["cat videos","cat song"]], this collects "cat videos"
			// and "cat song".
			for (int i = 0; i < predsJsonArray.length(); i++) {
				resultListasd.add(predsJsonArray.getString(i));
			}
			return resultListasd;
		} catch (JSONException e) {
			Log.e(LOG_TAG, "Cannot process JSON results", e);
		}
		// Reached only when the JSON cannot be parsed, and again falls back to the previous
		// suggestions.
		return resultList;
	}
}
