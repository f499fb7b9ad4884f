/*
 * Hosts the app's screen: the tabbed feeds pager or one page fragment in R.id.Frame, the
 * navigation drawer, and the player fragment in the sliding panel. A drawer tap reaches
 * onItemClick, which dispatches on the row's id to showFeed, showPage or a settings activity.
 * Pages call back through the connection methods, which either start a separate player activity or
 * build a Bundle for play(). A finished login inserts the account rows into the shared menu
 * adapter, then loads subscriptions and playlists on a worker thread and posts them back to be
 * appended.
 */
package com.Prinevik.viral;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.SearchRecentSuggestions;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.SearchView;
import android.app.SearchManager;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.Prinevik.playervxm.CastApplication;
import com.astuetz.PagerSlidingTabStrip;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The start. It hosts the pages (the feeds' pager, or a page fragment in R.id.Frame), the
 * navigation drawer and the player fragment in the sliding panel; every page's connection ends
 * here.
 */
public class MainActivity extends ActionBarActivity implements connection, CheckLoginClass.OnLoginListen,
		AdapterView.OnItemClickListener, SearchView.OnQueryTextListener, FragmentManager.OnBackStackChangedListener {

	/** The offline-cache count shown in the drawer. */
	public static TextView buble;
	/**
	 * While true and a player exists, onCreateOptionsMenu and onOptionsItemSelected hand the
	 * action bar's menu to the player instead of building the main one.
	 */
	public boolean isFull;

	// Drawer rows: the action is kept in MenuItemModel.id, the page type in idchannel, the feed url in url
	static final int ACCOUNT = 0, FEED = 1, CATEGORY = 2, VIDEOS = 3, PLAYLISTS = 4, CHANNELS = 5, DOWNLOADS = 6,
			SETTINGS = 7, STYLE = 8, ABOUT = 9;
	/**
	 * Base of the signed-in user's feed URLs; the account rows append a feed name and "?", for
	 * example USER + "favorites?".
	 */
	static final String USER = "https://gdata.youtube.com/feeds/api/users/default/";

	/**
	 * Holds the player fragment; it is hidden in onCreate and shown only by play().
	 */
	private SlidingUpPanelLayout slide;
	/**
	 * Null until play() first creates it; play() also checks isAdded, so a player that is no
	 * longer attached gets replaced.
	 */
	PlayerPanel player;
	private DrawerLayout drawer;
	private ActionBarDrawerToggle toggle;
	/**
	 * Drawer rows by position; row 0 is the account row that OnLoginInfoComplete updates in place.
	 */
	private NsMenuAdapter menu;
	private CheckLoginClass login;
	/**
	 * Wraps the pager and tabs; it is visible only while R.id.Frame holds no page fragment.
	 */
	private View feeds;
	private ViewPager pager;
	private PagerSlidingTabStrip tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		slide = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
		slide.hidePane();
		feeds = findViewById(R.id.main_feeds);
		pager = (ViewPager) findViewById(R.id.main_pager);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.main_tabs);
		buble = (TextView) findViewById(R.id.buble);
		// The offline cache's folder, which Cashingdown writes into
		new File(Environment.getExternalStorageDirectory(), Setting.PathSaveDir).mkdirs();
		// The incomplete count is padded to two digits, so 7 shows as "07" and 12 as "12".
		CashingDataSource cash = new CashingDataSource(this);
		cash.open();
		buble.setText((cash.getCountIncomplete() < 10 ? "0" : "") + cash.getCountIncomplete());
		findViewById(R.id.offline).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPage(ListYoutubeCash.newInstance());
			}
		});
		// Lets onBackStackChanged keep the feeds' visibility in step with R.id.Frame.
		getSupportFragmentManager().addOnBackStackChangedListener(this);

		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		toggle = new ActionBarDrawerToggle(this, drawer, R.string.main_open, R.string.main_close);
		drawer.setDrawerListener(toggle);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		menu = new NsMenuAdapter(this);
		// Built with action ACCOUNT, so a tap on it starts the login.
		menu.addItem(row(getString(R.string.main_sign_in), R.drawable.person_image_empty, ACCOUNT, null, null));
		menu.getItem(0).isHeader = 5;
		menu.addHeader(getString(R.string.main_browse));
		menu.addItem(row(getString(R.string.main_most_popular), R.drawable.viral1, FEED, "MostPopular", null));
		menu.addItem(row(getString(R.string.main_featured), R.drawable.viral1, FEED, "Featured", null));
		menu.addItem(row(getString(R.string.main_top_rated), R.drawable.viral1, FEED, "TopRated", null));
		menu.addItem(row(getString(R.string.main_most_discussed), R.drawable.viral1, FEED, "MostDiscussed", null));
		menu.addItem(row(getString(R.string.main_most_recent), R.drawable.viral1, FEED, "MostRecent", null));
		menu.addItem(row(getString(R.string.main_downloads), R.drawable.headphone, DOWNLOADS, null, null));
		menu.addItem(row(getString(R.string.Settings), R.drawable.ic_action_settings, SETTINGS, null, null));
		menu.addItem(row(getString(R.string.main_style), R.drawable.ic_action_settings, STYLE, null, null));
		menu.addItem(row(getString(R.string.main_about), R.drawable.ic_action_settings, ABOUT, null, null));
		menu.addHeader(getString(R.string.main_categories));
		List<HashMap<String, String>> categories = new ArrayList<HashMap<String, String>>();
		// Each category name becomes a map with its title and the most_popular_ feed for it, so
		// "Music" gives a URL ending in most_popular_Music.
		for (String term : getResources().getStringArray(R.array.main_categories)) {
			HashMap<String, String> m = new HashMap<String, String>();
			m.put("title", term);
			m.put("id", "https://gdata.youtube.com/feeds/api/standardfeeds/most_popular_" + term);
			categories.add(m);
		}
		menu.SetData3(categories);
		ListView list = (ListView) findViewById(R.id.left_drawer);
		list.setAdapter(menu);
		list.setOnItemClickListener(this);

		// The screen opens on the most popular feed.
		showFeed(new GridYoutube(this, getSupportFragmentManager(), "MostPopular"));
		// The login result comes back through the CheckLoginClass.OnLoginListen methods below, the
		// account info in OnLoginInfoComplete.
		login = new CheckLoginClass(this, this);
		login.CheckLoginex();
		// A launch carrying a video ID plays it at once, through the same path as later intents.
		if (getIntent().getExtras() != null && getIntent().getExtras().getString("ID") != null)
			onNewIntent(getIntent());
	}

	/**
	 * Builds one drawer row: action is one of the constants above, or -1 for the inserted account
	 * heading; type goes to idchannel and url to url; the counter starts at 0.
	 */
	MenuItemModel row(String title, int icon, int action, String type, String url) {
		MenuItemModel m = new MenuItemModel(title, icon, 0);
		m.id = action;
		m.idchannel = type;
		m.url = url;
		return m;
	}

	/**
	 * Pops the whole back stack at once before showing the feeds, so no page is left behind the
	 * pager; the page in R.id.Frame is removed and the pager takes the new adapter, with the tabs
	 * rebound to it.
	 */
	void showFeed(FragmentStatePagerAdapter adapter) {
		FragmentManager fm = getSupportFragmentManager();
		fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		Fragment page = fm.findFragmentById(R.id.Frame);
		if (page != null)
			fm.beginTransaction().remove(page).commit();
		pager.setAdapter(adapter);
		tabs.setViewPager(pager);
		feeds.setVisibility(View.VISIBLE);
		drawer.closeDrawers();
	}

	/**
	 * The back stack is cleared first and the replace is not added to it, so back from a page goes
	 * to the activity's default rather than to the previous page.
	 */
	void showPage(Fragment page) {
		FragmentManager fm = getSupportFragmentManager();
		fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		feeds.setVisibility(View.GONE);
		fm.beginTransaction().replace(R.id.Frame, page).commit();
		drawer.closeDrawers();
	}

	@Override
	public void onBackStackChanged() {
		// After any push or pop, the pager shows exactly when R.id.Frame has no fragment.
		feeds.setVisibility(getSupportFragmentManager().findFragmentById(R.id.Frame) == null ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		// This also runs when fragments are restored after recreation, so the restored pages get
		// the connection again; Searchfragment is given it directly in onQueryTextSubmit.
		super.onAttachFragment(fragment);
		// The pages that take a connection hand their clicks to this host.
		if (fragment instanceof GridFragment)
			((GridFragment) fragment).Setconnection(this);
		else if (fragment instanceof GridFragmentPlayList)
			((GridFragmentPlayList) fragment).Setconnection(this);
		else if (fragment instanceof GridFragmentChannels)
			((GridFragmentChannels) fragment).Setconnection(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The constant ids are tested first; rows that keep none of the listed ids are told apart
		// by type: "url" marks a subscription, anything else a playlist. A category row also
		// matches by url "category".
		MenuItemModel item = menu.getItem(position);
		if (item.id == ACCOUNT) {
			login.PerformLogin();
		} else if (item.id == FEED) {
			showFeed(new GridYoutube(this, getSupportFragmentManager(), item.idchannel));
		} else if (item.id == CATEGORY || "category".equals(item.url)) {
			showFeed(new GridYoutubeCat(getSupportFragmentManager(), item.idchannel));
		} else if (item.id == VIDEOS) {
			showPage(GridFragment.newInstance(item.url, item.idchannel, null, getSupportFragmentManager(), item.title, R.id.Frame));
		} else if (item.id == PLAYLISTS) {
			showPage(GridFragmentPlayList.newInstance(item.url, item.idchannel, null, getSupportFragmentManager(), null, item.title, -1, -1));
		} else if (item.id == CHANNELS) {
			showPage(GridFragmentChannels.newInstance(item.url, item.idchannel, null, getSupportFragmentManager(), item.title, -1, -1, null));
		} else if (item.id == DOWNLOADS) {
			showPage(ListYoutubebb.newInstance());
		} else if (item.id == SETTINGS) {
			startActivity(new Intent(this, UserSettingActivity.class));
		} else if (item.id == STYLE) {
			startActivity(new Intent(this, UserSettingActivityStyle.class));
		} else if (item.id == ABOUT) {
			startActivity(new Intent(this, UserSettingActivityAbout.class));
		} else if ("url".equals(item.type)) {
			// A subscription
			HashMap<String, String> channel = new HashMap<String, String>();
			// The subscription row is turned into a one-row list so onItemClickchannel reads it at
			// index 0; its counter is sent as videoCount.
			channel.put("userId", item.idchannel);
			channel.put("title", item.title);
			channel.put("img", item.url);
			channel.put("videoCount", String.valueOf(item.counter));
			ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
			data.add(channel);
			onItemClickchannel(item.idchannel, 0, data);
		} else {
			// One of the user's playlists
			onItemClickplaylist(item.idchannel, position, null);
		}
		// The drawer closes for every row, including those that open another activity.
		drawer.closeDrawers();
	}

	/**
	 * Plays in the player fragment, creating it in the panel the first time. extras are the
	 * player's: ID, title, IDU, duration, Type ("Normal", "Popup" or "PlayList" with IDPlay, auth).
	 */
	void play(Bundle extras) {
		// A new player is made when there is none or the old one is not attached. utls.getHardware
		// picks between the two families and R.string.aa being "1" picks the large layout.
		if (player == null || !((Fragment) player).isAdded()) {
			boolean large = getResources().getString(R.string.aa).equals("1");
			if (utls.getHardware(this))
				player = large ? PlayerFragmentlarge.NewInstance(slide, this) : PlayerFragment.NewInstance(slide, this);
			else
				player = large ? PlayerFragmentlarge_v13.NewInstance(slide, this) : PlayerFragment_v13.NewInstance(slide, this);
			((Fragment) player).setArguments(extras);
			findViewById(R.id.holderplayer).setVisibility(View.VISIBLE);
			slide.showPane();
			slide.setPanelSlideListener(player);
			getSupportFragmentManager().beginTransaction().replace(R.id.holderplayer, (Fragment) player).commit();
			// Runs the replace at once so the player is attached before onPanelExpanded or
			// expandPane below reaches it.
			getSupportFragmentManager().executePendingTransactions();
		} else if ("PlayList".equals(extras.getString("Type"))) {
			player.PLaynewvideoplay(extras.getString("IDPlay"), extras.getBoolean("auth"));
		} else {
			player.PLaynewvideo(extras);
		}
		// an open panel does not call onPanelExpanded again, and the player loads from there
		if (slide.isExpanded())
			player.onPanelExpanded(null);
		else
			slide.expandPane();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// From the popup and the notifications: Type "Popup" with the playing stream
		if (intent.getExtras() != null && intent.getExtras().getString("ID") != null)
			play(intent.getExtras());
		// a recent search touched in the search field's suggestions
		else if (Intent.ACTION_SEARCH.equals(intent.getAction()))
			onQueryTextSubmit(intent.getStringExtra(SearchManager.QUERY));
	}

	@Override
	public void onItemClick(String videoID, int position, ArrayList<HashMap<String, String>> data, boolean autoPlay) {
		HashMap<String, String> item = data.get(position);
		if (!utls.getnewplayer(this)) {
			Intent intent = new Intent(this, utls.getHardware(this) ? PlayerManegarV_16.class : PlayerManegarV.class);
			intent.putExtra("ID", videoID);
			intent.putExtra("title", item.get("title"));
			intent.putExtra("IDU", item.get("userId"));
			intent.putExtra("Type", "Normal");
			startActivity(intent);
			return;
		}
		Bundle extras = new Bundle();
		extras.putString("ID", videoID);
		extras.putString("title", item.get("title"));
		extras.putString("IDU", item.get("userId"));
		extras.putString("Type", "Normal");
		extras.putSerializable("array", item);
		play(extras);
	}

	@Override
	public void onItemClickplaylist(String playelistID, int positio, ArrayList<HashMap<String, String>> thumnails_data) {
		// Signed in means utls.Acctoken is non-empty; that is sent as "User" "ok" to the activity,
		// or as auth to the panel player.
		boolean user = utls.Acctoken != null && utls.Acctoken.length() > 0;
		if (!utls.getnewplayer(this)) {
			Intent intent = new Intent(this, utls.getHardware(this) ? PlayerManegar_16.class : PlayerManegar.class);
			// the playlist's first video, as the pages without a host send it
			if (thumnails_data != null)
				intent.putExtra("ID", thumnails_data.get(positio).get("IdVedio"));
			intent.putExtra("PlayList_ID", playelistID);
			intent.putExtra("Type", "PlayList");
			if (user)
				intent.putExtra("User", "ok");
			startActivity(intent);
			return;
		}
		Bundle extras = new Bundle();
		extras.putString("Type", "PlayList");
		extras.putString("IDPlay", playelistID);
		extras.putBoolean("auth", user);
		play(extras);
	}

	@Override
	public void playall(String query, Integer pishi, ArrayList<HashMap<String, String>> thumnails_data) {
		// Playing all is the same as opening the playlist, with query as its ID and pishi as the
		// row.
		onItemClickplaylist(query, pishi, thumnails_data);
	}

	@Override
	public void OnPlayAll(HashMap<String, String> map) {
		// Queues the row in the panel player; without an attached player the call does nothing.
		if (player != null && ((Fragment) player).isAdded())
			player.Addtonext(map);
	}

	@Override
	public void onItemClickchannel(String channelID, int positio, ArrayList<HashMap<String, String>> thumnails_data) {
		// Row keys are renamed for ChannelInfo: "viewCount" is sent as "Upload", "subscriber" as
		// "Subcribe" and "title" as "titel".
		HashMap<String, String> item = thumnails_data.get(positio);
		Intent intent = new Intent(this, ChannelInfo.class);
		intent.putExtra("IDU", item.get("userId"));
		intent.putExtra("Upload", item.get("viewCount"));
		intent.putExtra("Subcribe", item.get("subscriber"));
		intent.putExtra("videoCount", item.get("videoCount"));
		intent.putExtra("titel", item.get("title"));
		intent.putExtra("img", item.get("img"));
		intent.putExtra("channelId", channelID);
		intent.putExtra("idsubcribe", item.get("idsubcribe"));
		startActivity(intent);
	}

	@Override
	public void OnActionBarVisabilty(boolean value) {
		// true while the list scrolls down
		if (value)
			getSupportActionBar().hide();
		else
			getSupportActionBar().show();
	}

	@Override
	public void onDialog(int pos, HashMap<String, String> temp) {
	}

	@Override
	public void onInfo() {
		// Collapses the panel so the page under it shows.
		slide.collapsePane();
	}

	@Override
	public void OnLogin() {
	}

	@Override
	public void OnLogOut() {
		// The menu is emptied and the activity rebuilt, so onCreate adds the signed-out rows
		// again.
		menu.clear();
		recreate();
	}

	@Override
	public void OnCheckLogin(boolean state) {
	}

	@Override
	public void OnGetAuthraiztion(String Authraiztion) {
	}

	@Override
	public void OnLoginInfoComplete(HashMap<String, String> info, String type) {
		// Without info nothing changes.
		if (info == null)
			return;
		// Row 0, the account row, takes the name and picture from the login info.
		menu.updateitem(info.get("Textg"), info.get("img"), info, 0);
		// Guards against inserting twice: before the insertion row 2 is Most Popular (FEED);
		// afterwards it is Home (VIDEOS), so a second call only updates row 0.
		if (menu.getItem(2).id == VIDEOS)
			return;
		// The rows go in at positions 1 to 10 in this order, pushing the Browse header and
		// everything after it down. The first insert is at 1, and isHeader is then set on that
		// same row, i - 1.
		int i = 1;
		menu.insert(row(getString(R.string.main_account), 0, -1, null, null), i++);
		menu.getItem(i - 1).isHeader = 1;
		menu.insert(row(getString(R.string.main_home), R.drawable.viral1, VIDEOS, "what", ""), i++);
		menu.insert(row(getString(R.string.main_uploads), R.drawable.viral1, VIDEOS, "GetPlayListVedioSearchu", utls.uploads), i++);
		menu.insert(row(getString(R.string.main_likes), R.drawable.likenewstyle, VIDEOS, "GetPlayListVedioSearchu", utls.likes), i++);
		menu.insert(row(getString(R.string.main_favourites), R.drawable.ratingfavorite, VIDEOS, "Favorites", USER + "favorites?"), i++);
		menu.insert(row(getString(R.string.main_watch_later), R.drawable.deviceaccesstime1, VIDEOS, "GetPlayListwatch", USER + "watch_later?"), i++);
		menu.insert(row(getString(R.string.main_history), R.drawable.deviceaccesstime1, VIDEOS, "Histroy", USER + "watch_history?"), i++);
		menu.insert(row(getString(R.string.main_playlists), R.drawable.album_collection_i, PLAYLISTS, "playlistsUser", USER + "playlists?"), i++);
		menu.insert(row(getString(R.string.main_subscriptions), R.drawable.person_image_empty, CHANNELS, "SearchSubcribe", USER + "subscriptions?"), i++);
		// The drawer lists the subscriptions and the playlists too
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Both feeds are loaded one after the other on the worker thread.
				final List<HashMap<String, String>> channels = new LoaderFaveroit(MainActivity.this,
						USER + "subscriptions?v=2.1", "SearchSubcribe", null).loadInBackground();
				final List<HashMap<String, String>> playlists = new LoaderFaveroit(MainActivity.this,
						USER + "playlists?v=2.1", "playlistsUser", null).loadInBackground();
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A null or empty list adds neither a header nor rows.
						if (channels != null && channels.size() > 0) {
							menu.addHeader(getString(R.string.main_subscriptions));
							// a row's counter: the channel's videos
							for (HashMap<String, String> c : channels)
								c.put("subscriberCount", c.get("videoCount"));
							menu.SetData(channels);
						}
						if (playlists != null && playlists.size() > 0) {
							menu.addHeader(getString(R.string.main_playlists));
							// Playlist rows are given "id" copied from "playlistId" before
							// SetData2 takes them.
							for (HashMap<String, String> p : playlists)
								p.put("id", p.get("playlistId"));
							menu.SetData2(playlists);
						}
					}
				});
			}
		}).start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu m) {
		// A full-screen player builds the whole menu itself; the search and cast items are left
		// out.
		if (isFull && player != null) {
			player.onCreateOptionsMenu(m, getMenuInflater());
			return true;
		}
		getMenuInflater().inflate(R.menu.main, m);
		CastApplication.getCastManager(this).addMediaRouterButton(m, R.id.media_route_menu_item);
		SearchView search = (SearchView) MenuItemCompat.getActionView(m.findItem(R.id.menu_searc));
		// The SearchView takes this activity's searchable configuration, and submitted text comes
		// to onQueryTextSubmit.
		search.setSearchableInfo(((SearchManager) getSystemService(Context.SEARCH_SERVICE)).getSearchableInfo(getComponentName()));
		search.setOnQueryTextListener(this);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The drawer toggle gets the home button first, before a full-screen player can claim the
		// item.
		if (toggle.onOptionsItemSelected(item))
			return true;
		if (isFull && player != null && player.OptionsItemSelected(item))
			return true;
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Every submitted query is stored in the recent suggestions under
		// DictionaryProvider.AUTHORITY.
		new SearchRecentSuggestions(this, DictionaryProvider.AUTHORITY, 1).saveRecentQuery(query, null);
		Fragment page = getSupportFragmentManager().findFragmentById(R.id.Frame);
		// An open search page reruns the new query in place; otherwise a new one starts with the
		// query as its argument.
		if (page instanceof Searchfragment) {
			((Searchfragment) page).handleIntent(query);
		} else {
			Searchfragment search = new Searchfragment();
			Bundle args = new Bundle();
			args.putString("query", query);
			search.setArguments(args);
			search.Setconnection(this);
			showPage(search);
		}
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Returning false leaves typing to the SearchView's default handling.
		return false;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncing after the restore makes the drawer icon match whether the drawer is open.
		toggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		toggle.onConfigurationChanged(newConfig);
		// The player turns the screen on entering and leaving full screen: its menu or ours
		supportInvalidateOptionsMenu();
	}

	@Override
	public void onBackPressed() {
		// Back first collapses an expanded player; only with the panel collapsed does it take the
		// default action.
		if (slide.isExpanded())
			slide.collapsePane();
		else
			super.onBackPressed();
	}
}
