/*
 * Pager adapter with three time-filtered pages (today, this week, all) of one YouTube standard
 * feed for the device's country. The constructor picks the feed from type once, and getItem adds a
 * time query for the page position and builds a GridFragment.
 */
package com.Prinevik.viral;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class GridYoutube extends FragmentStatePagerAdapter {
	private static final String[] CONTENT = new String[] { "Today", "This Week", "All" };
	private String url;
	private String type;

	public GridYoutube(Context context, FragmentManager fm, String type) {
		super(fm);
		this.type = type;
		// The feed path includes the locale's country code; a type not listed below leaves url
		// null.
		String country = context.getResources().getConfiguration().locale.getCountry();
		if ("Featured".equals(type))
			url = "https://gdata.youtube.com/feeds/api/standardfeeds/"+country+"/recently_featured";
		else if ("TopRated".equals(type))
			url = "https://gdata.youtube.com/feeds/api/standardfeeds/"+country+"/top_rated";
		else if ("MostPopular".equals(type))
			url = "https://gdata.youtube.com/feeds/api/standardfeeds/"+country+"/most_popular";
		else if ("MostDiscussed".equals(type))
			url = "https://gdata.youtube.com/feeds/api/standardfeeds/"+country+"/most_discussed";
		else if ("MostResponded".equals(type))
			url = "https://gdata.youtube.com/feeds/api/standardfeeds/"+country+"/most_responded";
		else if ("MostRecent".equals(type))
			url = "https://gdata.youtube.com/feeds/api/standardfeeds/"+country+"/most_recent";
	}

	@Override
	public Fragment getItem(int position) {
		// Position 1 asks for this week, 2 for no time filter and any other position for today.
		// Each suffix ends in '?' or '&' so that paging parameters can follow, and "feature" is
		// passed as the load type with this adapter's type fifth.
		Fragment ft = position == 1 ? GridFragment.newInstance(url + "?time=this_week&", "feature",null,null,type, -1)
				: position ==2? GridFragment.newInstance(url + "?", "feature",null,null,type, -1) :  GridFragment.newInstance(url + "?time=today&", "feature",null,null,type, -1);
		return ft;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the index in range for any position; getCount limits the pager to three
		// pages.
		return CONTENT[position % CONTENT.length].toUpperCase();
	}

	@Override
	public int getCount() {
		return CONTENT.length;
	}
}
