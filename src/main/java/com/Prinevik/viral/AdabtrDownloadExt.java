/*
 * Binds each map in a caller-owned list to a download row: a title, a progress bar and a text with
 * the percentage and the raw counts. Each map must hold Integer values under "progMax" and "prog"
 * and a CharSequence under "title". The adapter keeps the caller's list itself, so callers change
 * that list and then call notifyDataSetChanged to redraw. Rows are recycled through convertView
 * and only inflated when none is passed in.
 */
package com.Prinevik.viral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AdabtrDownloadExt extends BaseAdapter {



	private Context activity;
	private ArrayList<HashMap<String, Object>> data;

	private LayoutInflater inflater = null;

	MemoryCache memoryCache = new MemoryCache();

	public AdabtrDownloadExt(Context con, ArrayList<HashMap<String, Object>> d) {
		activity = con;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		if (convertView == null)
			vi = inflater.inflate(R.layout.listdownloadext, null);

		TextView title = (TextView) vi.findViewById(R.id.title); // title
		TextView artist = (TextView) vi.findViewById(R.id.textView1); // progress text
		ProgressBar prog = (ProgressBar) vi.findViewById(R.id.progressloding);
		HashMap<String, Object> singl = data.get(position);

		// The casts unbox from Object, so a missing key throws NullPointerException and a
		// non-Integer value throws ClassCastException.
		prog.setMax((int) singl.get("progMax"));
		Integer ma = ((int) singl.get("progMax"));
		Integer ps = ((int) singl.get("prog"));
		prog.setProgress((int) singl.get("prog"));
		// The percentage is prog over progMax in float, times 100, then truncated: prog 25 and
		// progMax 200 give "12% - 25/200". With progMax 0 the division gives Infinity, which casts
		// to Integer.MAX_VALUE, or NaN when prog is also 0, which casts to 0.
		artist.setText((int) (( ps/(float)ma)* 100) + "% - "+ps+"/"+ma);
		title.setText((CharSequence) singl.get("title"));
		title.setText((CharSequence) singl.get("title"));

		title.setText((CharSequence) singl.get("title"));
		
		
		return vi;
	}
	

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
