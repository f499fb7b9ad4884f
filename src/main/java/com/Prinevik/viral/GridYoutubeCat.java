/*
 * Three-page pager like GridYoutube, but the type string itself serves as the base url and as the
 * load type of each GridFragment.
 */
package com.Prinevik.viral;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class GridYoutubeCat extends FragmentStatePagerAdapter {
	private static final String[] CONTENT = new String[] { "Today", "This Week", "All" };
	private String url;
	private String type;

	public GridYoutubeCat(FragmentManager fm, String type) {
		super(fm);
		this.type = type;
		// The type must therefore be a URL stem that can take a "?time=...&" suffix.
		this.url = type;
	}

	@Override
	public Fragment getItem(int position) {
		// Page order matches CONTENT: position 1 is this week, 2 is all, and any other position is
		// today.
		Fragment ft = position == 1 ? GridFragment.newInstance(url + "?time=this_week&", type,null,null,type, -1)
				: position ==2? GridFragment.newInstance(url + "?", type,null,null,type, -1) :  GridFragment.newInstance(url + "?time=today&", type,null,null,type, -1);
		return ft;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return CONTENT[position % CONTENT.length].toUpperCase();
	}

	@Override
	public int getCount() {
		return CONTENT.length;
	}
}
