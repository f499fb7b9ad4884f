/*
 * Builds a channel's header and its tabbed pages from string arguments. newInstance puts the
 * strings into the fragment's arguments and keeps the connection in a field. onCreateView reads
 * them back and fills the name and picture. When no Upload value was given, it fetches the user's
 * feed in the background to fill the counts, and, when no picture argument was given, the name and
 * picture as well. Three child pages are then built from the IDU user, and the carousel's tab
 * strip is bound to their pager.
 */
package com.Prinevik.viral;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.android.tabcarousel.CarouselContainer;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * ChannelInfo's channel page inside the host activity: the channel's picture, name and counts
 * over its uploads, playlists and activity, whose videos play through the host's connection.
 * Subscribing stays on the ChannelInfo screen.
 */
public class ChannelInfofragment extends Fragment {

	/**
	 * Passed in by newInstance and read by the pager's getItem; only the uploads and activity
	 * grids receive it.
	 */
	private connection con;

	/**
	 * The arguments are ChannelInfo's extras, in the order it reads them. A null Upload has the
	 * counts fetched from the IDU user's feed.
	 */
	public static ChannelInfofragment newInstance(String Upload, String Subcribe, String videoCount, String titel,
			String img, String channelId, String IDU, String idsubcribe, connection con) {
		ChannelInfofragment fragment = new ChannelInfofragment();
		Bundle extras = new Bundle();
		extras.putString("Upload", Upload);
		extras.putString("Subcribe", Subcribe);
		extras.putString("videoCount", videoCount);
		extras.putString("titel", titel);
		extras.putString("img", img);
		extras.putString("channelId", channelId);
		extras.putString("IDU", IDU);
		extras.putString("idsubcribe", idsubcribe);
		fragment.setArguments(extras);
		// The connection is an object, not a string, so it rides on the instance rather than in
		// the Bundle.
		fragment.con = con;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View vi = inflater.inflate(R.layout.carousel_container, container, false);
		final Bundle extras = getArguments();
		// Every feed URL below, the info fetch and all three pages, is built from this id; it is
		// final so the inner classes can capture it.
		final String userId = extras.getString("IDU");
		final TextView title = (TextView) vi.findViewById(R.id.title);
		final TextView viewcount = (TextView) vi.findViewById(R.id.artist);
		final TextView subcrib = (TextView) vi.findViewById(R.id.liketext);
		final TextView uplod = (TextView) vi.findViewById(R.id.numviews);
		final ImageView imgv = (ImageView) vi.findViewById(R.id.list_image);
		for (TextView t : new TextView[] { title, viewcount, subcrib, uplod })
			t.setTextColor(Color.WHITE);
		vi.findViewById(R.id.Img_clic).setVisibility(View.GONE);
		title.setText(extras.getString("titel"));
		// Placeholder 0 leaves the view transparent until the image arrives.
		ImageLoaderVolley.getImageLoader(getActivity(), getResources()).get(extras.getString("img"), imgv, 0);
		CarouselContainer carousel = (CarouselContainer) vi.findViewById(R.id.carousel_header);
		carousel.setImageDrawable(0, new ColorDrawable(0xff000000));

		// Only this fetch fills the three count lines; when an Upload value is given, they are not
		// set here.
		if (extras.getString("Upload") == null)
			new AsyncTask<String, Void, HashMap<String, String>>() {
				@Override
				protected HashMap<String, String> doInBackground(String... params) {
					return ChannelInfo.GetInformationUser(params[0]);
				}

				@Override
				protected void onPostExecute(HashMap<String, String> result) {
					// A picture passed in the arguments wins; the feed's picture and author
					// replace the arguments only when img was null.
					if (extras.getString("img") == null) {
						new ImageLoadervedio(getActivity()).DisplayImage(result.get("img"), imgv);
						title.setText(result.get("author"));
					}
					// Each key holds digits as text: a subscriberCount of "1500" shows as "1,500
					// subscribers ".
					count(subcrib, result.get("subscriberCount"), " subscribers ");
					count(uplod, result.get("totalUploadViews"), " views ");
					count(viewcount, result.get("videoWatchCount"), " videos ");
				}
			}.execute("https://gdata.youtube.com/feeds/api/users/" + userId);

		// the same pages as ChannelInfo's, nested in this fragment
		ViewPager pager = (ViewPager) vi.findViewById(R.id.carousel_pager);
		// Positions follow this array: 0 uploads, 1 playlists, 2 activity; the tab titles read
		// UPLOAD, PLAYLIST, ACTIVITY.
		final String[] CONTENT = new String[] { "Upload", "PlayList", "Activity" };
		pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				if (position == 1)
					return GridFragmentPlayListscroll.newInstance("https://gdata.youtube.com/feeds/api/users/" + userId
							+ "/playlists?", "playlistsUser2", null, getFragmentManager(), "playlistsUser2", -1);
				// Position 0 lists the user's uploads; position 2, the only other value that
				// reaches here, lists the events the user authored.
				GridFragmentscroll fragment = position == 0
						? GridFragmentscroll.newInstance("https://gdata.youtube.com/feeds/api/users/" + userId + "/uploads?",
								"uploadsUser", null, getFragmentManager(), "uploadsUser", -1)
						: GridFragmentscroll.newInstance("http://gdata.youtube.com/feeds/api/events?author=" + userId + "&",
								"GetActivity", null, getFragmentManager(), "GetActivity", -1);
				fragment.Setconnection(con);
				return fragment;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return CONTENT[position].toUpperCase();
			}

			@Override
			public int getCount() {
				return CONTENT.length;
			}
		});
		// A limit of 2 keeps pages up to two away alive, so with three pages none is destroyed and
		// refetched on swiping.
		pager.setOffscreenPageLimit(CONTENT.length - 1);
		carousel.tabs.setViewPager(pager);
		return vi;
	}

	// "1234567" shows as "1,234,567" and the unit; a missing count leaves the line as it is.
	private static void count(TextView view, String value, String unit) {
		try {
			// Locale.US fixes the comma grouping whatever the device language; Long.valueOf throws
			// on null or non-digit text, and the catch absorbs it.
			view.setText(NumberFormat.getNumberInstance(Locale.US).format(Long.valueOf(value)) + unit);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
