/*
 * Tests search through MainActivity's action-bar SearchView and through the Searchb activity,
 * reading results from the grid of the fragment in the inner R.id.Frame. searchField finds the
 * Toolbar by walking the view tree and expands its search item. submit sends a query and waits for
 * Searchfragment. results waits until a page has finished loading. pick changes a spinner and
 * requires a new result page before reading titles again. Requests are checked with
 * MainScreen.sent, and waits go through MainScreen.until with a label. One test installs
 * SystemSearchManager so the field has real SearchableInfo and offers recent searches; tearDown
 * clears utls.server after each test.
 */
package com.Prinevik.viral;

import static com.Prinevik.viral.MainScreen.sent;
import static com.Prinevik.viral.MainScreen.titles;
import static com.Prinevik.viral.MainScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import com.Prinevik.YTplayerP.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSearchManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Search from MainActivity's action bar (Searchfragment) and in the Searchb screen: videos,
 * channels and playlists by the type spinner, the filters as the request carries them and the
 * service applies them, the recent searches offered back, and the live suggestions.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	/**
	 * Robolectric's SearchManager knows no searchable activity; this one answers as the system
	 * does, from the activity's android.app.searchable meta-data.
	 */
	@Implements(SearchManager.class)
	public static class SystemSearchManager extends ShadowSearchManager {
		/**
		 * Reads the resource id from the activity's android.app.searchable meta-data and builds
		 * SearchableInfo from that XML. Any failure along the way is rethrown unchecked, so the
		 * test fails at the call.
		 */
		@Implementation
		protected SearchableInfo getSearchableInfo(ComponentName name) {
			try {
				Context context = RuntimeEnvironment.getApplication();
				ActivityInfo activity = context.getPackageManager().getActivityInfo(name, PackageManager.GET_META_DATA);
				XmlResourceParser xml = context.getResources().getXml(activity.metaData.getInt("android.app.searchable"));
				// Moves the parser onto the root element, whose attributes the constructor reads
				// through the attribute set.
				while (xml.next() != XmlResourceParser.START_TAG)
					;
				// The constructor is not public, so it is reached by reflection.
				Constructor<SearchableInfo> info = SearchableInfo.class.getDeclaredConstructor(Context.class, AttributeSet.class, ComponentName.class);
				info.setAccessible(true);
				return info.newInstance(context, Xml.asAttributeSet(xml), name);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	@After
	public void tearDown() {
		// The next test starts with no server set.
		utls.server = null;
	}

	/**
	 * Depth-first and in pre-order: returns the first match, the given view itself included, or
	 * null when none matches.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return type.cast(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null)
					return found;
			}
		return null;
	}

	/** MainActivity's search field, opened by a touch on the action bar's search icon */
	private static SearchView searchField(final MainActivity main) throws Exception {
		until("the action bar's menu", new Callable<Boolean>() {
			public Boolean call() {
				Toolbar bar = find(main.getWindow().getDecorView(), Toolbar.class);
				return bar.getMenu().findItem(R.id.menu_searc) != null;
			}
		});
		// Looked up again after the wait, since the one inside the callable is not kept.
		MenuItem item = find(main.getWindow().getDecorView(), Toolbar.class).getMenu().findItem(R.id.menu_searc);
		// Expanding the item is what a touch on the icon does; its action view is the SearchView.
		MenuItemCompat.expandActionView(item);
		return (SearchView) MenuItemCompat.getActionView(item);
	}

	/** a query typed and sent from the search field; answers the frame Searchfragment shows results in */
	private static View submit(final MainActivity main, SearchView search, String query) throws Exception {
		// true submits the query, as the enter key would.
		search.setQuery(query, true);
		until("the search page", new Callable<Boolean>() {
			public Boolean call() {
				Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.Frame);
				return page instanceof Searchfragment && page.getView() != null;
			}
		});
		// The activity's Frame holds Searchfragment, whose own view has a Frame with the same id;
		// looking it up from the fragment's view gives the inner one.
		return main.getSupportFragmentManager().findFragmentById(R.id.Frame).getView().findViewById(R.id.Frame);
	}

	/** the titles a result page in that frame shows once it has loaded */
	private static List<String> results(final FragmentActivity screen, final View frame) throws Exception {
		// A one-slot array lets the callable hand its last read of titles back to this method.
		final List<?>[] shown = new List<?>[1];
		until("results", new Callable<Boolean>() {
			public Boolean call() {
				Fragment page = resultPage(screen);
				// The parent check rejects a page that is not yet in this frame, for example a
				// previous one.
				if (page == null || page.getView() == null || page.getView().getParent() != frame)
					return false;
				View progress = page.getView().findViewById(R.id.progressbar);
				View grid = page.getView().findViewById(R.id.gridView);
				// A visible progress bar or an unset adapter means the page is still loading.
				if (progress.getVisibility() != View.GONE || ((AdapterView<?>) grid).getAdapter() == null)
					return false;
				shown[0] = titles(((AdapterView<?>) grid).getAdapter());
				// An empty list counts only when the result view is visible, so no results is told
				// apart from not loaded yet.
				return shown[0].size() > 0 || page.getView().findViewById(R.id.result).getVisibility() == View.VISIBLE;
			}
		});
		@SuppressWarnings("unchecked")
		List<String> titles = (List<String>) shown[0];
		return titles;
	}

	/** the result list: Searchfragment's in MainActivity, Searchb's own */
	private static Fragment resultPage(FragmentActivity screen) {
		Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.Frame);
		// In MainActivity the list is the Searchfragment's child; in Searchb the fragment in the
		// Frame is the list itself.
		if (page instanceof Searchfragment)
			page = page.getChildFragmentManager().findFragmentById(R.id.Frame);
		return page;
	}

	/** what a person does with a filter: picks an entry, then waits for the new results */
	private static List<String> pick(FragmentActivity screen, View frame, int spinner, int position) throws Exception {
		Fragment before = resultPage(screen);
		((Spinner) screen.findViewById(spinner)).setSelection(position);
		// Idling runs the spinner's selection handling before the page is compared.
		shadowOf(Looper.getMainLooper()).idle();
		// Without a new page, results could read the old page's titles as if they came from the
		// new filter.
		assertTrue(resultPage(screen) != before);
		return results(screen, frame);
	}

	@Test
	public void aSearchFromTheActionBarShowsTheVideosFound() throws Exception {
		MainActivity main = MainScreen.start();
		SearchView search = searchField(main);
		// an empty query is not sent
		search.setQuery("", true);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(main.getSupportFragmentManager().findFragmentById(R.id.Frame));

		View frame = submit(main, search, "river");
		assertEquals(Arrays.asList("Willow Song (live by the river)", "The Last Ferry", "Cello by the River, Slow Version"), results(main, frame));
		// Exactly one request with the default filters, relevance and all_time, was sent for the
		// query.
		assertEquals(1, sent("/feeds/api/videos?q=river&orderby=relevance&time=all_time&format=").size());
		// the filters' first selections run no search of their own: one result page to go back from
		assertEquals(1, main.getSupportFragmentManager().findFragmentById(R.id.Frame).getChildFragmentManager().getBackStackEntryCount());
		// The main feeds stay hidden while results show.
		assertEquals(View.GONE, main.findViewById(R.id.main_feeds).getVisibility());
		// the bar stays for the next search, its cast item left to the cast manager (no device)
		assertTrue(main.getSupportActionBar().isShowing());
		assertFalse(find(main.getWindow().getDecorView(), Toolbar.class).getMenu().findItem(R.id.media_route_menu_item).isVisible());
	}

	@Test
	public void theFiltersAndTheTypeChangeTheSearch() throws Exception {
		MainActivity main = MainScreen.start();
		View frame = submit(main, searchField(main), "river");
		results(main, frame);

		// duration: short (under 4 minutes)
		assertEquals(Arrays.asList("Willow Song (live by the river)"), pick(main, frame, R.id.ics_spinner2, 1));
		// sent is given the query piece each filter should put into the request; a size above 0
		// means at least one matching request went out.
		assertTrue(sent("q=river&duration=short&orderby=relevance&time=all_time&").size() > 0);
		// The duration goes back to its first entry so the next filter is seen alone.
		pick(main, frame, R.id.ics_spinner2, 0);
		// order: newest first, most viewed first
		assertEquals(Arrays.asList("Cello by the River, Slow Version", "The Last Ferry", "Willow Song (live by the river)"), pick(main, frame, R.id.ics_spinner3, 1));
		assertEquals(Arrays.asList("Willow Song (live by the river)", "The Last Ferry", "Cello by the River, Slow Version"), pick(main, frame, R.id.ics_spinner3, 2));
		// The order spinner stays on position 2, so the requests below all carry
		// orderby=viewCount.
		assertTrue(sent("q=river&orderby=viewCount&time=all_time&").size() > 0);
		// HD only, then 3D only (none)
		assertEquals(Arrays.asList("Willow Song (live by the river)"), pick(main, frame, R.id.ics_spinner4, 1));
		assertTrue(sent("q=river&orderby=viewCount&hd=true&time=all_time&").size() > 0);
		// Position 3 on the same spinner asks for 3D only and gets an empty list.
		assertEquals(Arrays.asList(), pick(main, frame, R.id.ics_spinner4, 3));
		assertTrue(sent("q=river&orderby=viewCount&3D=true&time=all_time&").size() > 0);
		pick(main, frame, R.id.ics_spinner4, 0);
		// uploaded today: none
		assertEquals(Arrays.asList(), pick(main, frame, R.id.ics_spinner5, 1));
		assertTrue(sent("q=river&orderby=viewCount&time=today&").size() > 0);
		pick(main, frame, R.id.ics_spinner5, 0);

		// channels and playlists
		assertEquals(Arrays.asList("River Tones"), pick(main, frame, R.id.ics_spinner1, 1));
		assertTrue(sent("/feeds/api/channels?q=river&start-index=1").size() > 0);
		assertEquals(Arrays.asList("River Sessions"), pick(main, frame, R.id.ics_spinner1, 2));
		assertTrue(sent("/feeds/api/playlists/snippets?q=river&start-index=1").size() > 0);
		// all three at once (v3 search)
		assertEquals(Arrays.asList("Willow Song (live by the river)", "The Last Ferry", "Cello by the River, Slow Version", "River Sessions", "River Tones"),
				pick(main, frame, R.id.ics_spinner1, 3));
		assertTrue(sent("/youtube/v3/search?part=snippet&type=video%2Cplaylist%2Cchannel&q=river&").size() > 0);
	}

	@Test
	@Config(shadows = SystemSearchManager.class)
	public void aSearchIsOfferedBackAsARecentSearch() throws Exception {
		MainActivity main = MainScreen.start();
		// the window manager tells the window it is on the screen (the suggestions are looked up
		// only for a search field in a visible window)
		ReflectionHelpers.callInstanceMethod(main.getWindow().getDecorView().getParent(), "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
		try {
			offeredBack(main);
		} finally {
			// off the screen again, so that no later test draws it
			ReflectionHelpers.callInstanceMethod(main.getWindow().getDecorView().getParent(), "dispatchAppVisibility", ClassParameter.from(boolean.class, false));
			// Idling lets the messages from hiding run before the test ends.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void offeredBack(MainActivity main) throws Exception {
		SearchView search = searchField(main);
		// The first search is what stores "kitchen" as a recent search.
		results(main, submit(main, search, "kitchen"));

		// typing the start of it again offers it
		search = searchField(main);
		final AutoCompleteTextView field = (AutoCompleteTextView) search.findViewById(android.support.v7.appcompat.R.id.search_src_text);
		// false only types the text, so suggestions are looked up and no search is sent.
		search.setQuery("kit", false);
		until("the suggestion", new Callable<Boolean>() {
			public Boolean call() {
				Cursor c = ((CursorAdapter) field.getAdapter()).getCursor();
				// Exactly one suggestion row, the stored "kitchen", for "kit".
				return c != null && c.getCount() == 1;
			}
		});
		Cursor c = ((CursorAdapter) field.getAdapter()).getCursor();
		c.moveToFirst();
		assertEquals("kitchen", c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));

		// touching it searches again
		field.getOnItemClickListener().onItemClick(null, null, 0, 0);
		// The touch starts an ACTION_SEARCH activity, which Robolectric records instead of
		// delivering, so the test passes it to onNewIntent itself.
		Intent again = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEARCH, again.getAction());
		// Clearing the recorded requests limits the check below to requests from the repeated
		// search.
		MainScreen.requests.clear();
		main.onNewIntent(again);
		View frame = main.getSupportFragmentManager().findFragmentById(R.id.Frame).getView().findViewById(R.id.Frame);
		assertEquals(Arrays.asList("Bread in a Cold Oven", "Sugar Glass at Home"), results(main, frame));
		assertTrue(sent("/feeds/api/videos?q=kitchen&").size() > 0);
	}

	@Test
	public void searchbShowsTheVideosChannelsAndPlaylistsOfTheQuery() throws Exception {
		utls.setServer(RuntimeEnvironment.getApplication(), MainScreen.relay());
		Intent intent = new Intent(Intent.ACTION_SEARCH);
		intent.putExtra(SearchManager.QUERY, "kitchen");
		Searchb searchb = Robolectric.buildActivity(Searchb.class, intent).setup().get();
		View frame = searchb.findViewById(R.id.Frame);
		assertEquals(Arrays.asList("Bread in a Cold Oven", "Sugar Glass at Home"), results(searchb, frame));
		assertTrue(sent("/feeds/api/videos?q=kitchen&orderby=relevance&time=all_time&format=").size() > 0);
		// Asks DictionaryProvider's suggestion URI for "kit"; one row means Searchb stored the
		// query it ran.
		Cursor recent = searchb.getContentResolver().query(Uri.parse("content://" + DictionaryProvider.AUTHORITY + "/search_suggest_query"), null, " ?", new String[] { "kit" }, null);
		assertEquals(1, recent.getCount());
		// Position 2 of the order spinner reverses the two titles here.
		assertEquals(Arrays.asList("Sugar Glass at Home", "Bread in a Cold Oven"), pick(searchb, frame, R.id.ics_spinner3, 2));
		assertEquals(Arrays.asList("Kitchen Lab"), pick(searchb, frame, R.id.ics_spinner1, 1));
		assertEquals(Arrays.asList("Kitchen Basics"), pick(searchb, frame, R.id.ics_spinner1, 2));
	}

	@Test
	public void liveSuggestionsComeFromTheServiceAndAnEmptyFieldListsTheSavedOnes() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		utls.setServer(context, MainScreen.relay());
		SuggestionsDatabase saved = new SuggestionsDatabase(context);
		// The one saved search the empty filter should return later.
		saved.insertSuggestion("bread");
		// as the search screens build it
		final PlacesAutoCompleteAdapter live = new PlacesAutoCompleteAdapter(context, R.layout.itemlistauto, null, new String[] { "Name" }, new int[] { R.id.text }, saved);

		// Filtering runs in the background, so the count is awaited rather than read at once.
		live.getFilter().filter("slow");
		until("live suggestions", new Callable<Boolean>() {
			public Boolean call() {
				return live.getCount() == 2;
			}
		});
		assertEquals("how a probe slows down", live.getItem(0));
		assertEquals("cello by the river, slow version", live.getItem(1));
		// The live suggestions came from a request to the completion path with the typed text.
		assertTrue(sent("/complete/search?client=firefox&ds=yt&q=slow").size() > 0);

		// An empty constraint skips the service and lists the saved searches: one row, "bread".
		live.getFilter().filter("");
		until("the saved searches", new Callable<Boolean>() {
			public Boolean call() {
				return live.getCount() == 1;
			}
		});
		assertEquals("bread", live.getItem(0));
	}
}
