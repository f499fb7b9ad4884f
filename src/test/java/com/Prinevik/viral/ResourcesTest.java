/*
 * Inflates the app's layouts, menus and preference XML under Robolectric, and resolves intents
 * against its manifest, to check that every view id the code looks up exists with the class it is
 * cast to. setUp builds a themed context, an inflater and a parent view, and every test shares
 * them. find asserts that a view is present and of the right type, and names the id by its entry
 * name when it fails. layout measures a view at a fixed width with unbounded height, so heights
 * and positions can be compared. Preference XML is loaded through the nested Screen activity, and
 * the tests annotated with qualifiers read resource values per screen size.
 */
package com.Prinevik.viral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.internal.view.SupportMenuInflater;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.support.v7.widget.SearchView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.Spinner;
import android.widget.TextView;

import com.Prinevik.YTplayerP.R;
import com.android.tabcarousel.CarouselContainer;
import com.etsy.android.grid.util.DynamicHeightImageView;

import net.margaritov.preference.colorpicker.ColorPickerPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

/**
 * The app's layouts (other than the player and pop-up ones), menus, preference screens, screen-size
 * switches and manifest hold what the code looks up, casts and resolves.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	private Context context;
	private LayoutInflater inflater;
	private FrameLayout parent;

	@Before
	public void setUp() {
		context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
		inflater = LayoutInflater.from(context);
		// Passed as the root with attachToRoot false, so each row's layout params are generated as
		// for a FrameLayout child without the row being attached.
		parent = new FrameLayout(context);
	}

	/**
	 * Fails with the id's entry name if the view is absent, and with the actual class name if it
	 * is the wrong type. Otherwise it returns the view cast to type, so callers can go on using
	 * it.
	 */
	private static <T> T find(View root, int id, Class<T> type) {
		View v = root.findViewById(id);
		// The name is read before the null check so that a missing view is reported by its
		// resource name, not by its number.
		String name = root.getResources().getResourceEntryName(id);
		assertNotNull(name, v);
		assertTrue(name + " is " + v.getClass().getName(), type.isInstance(v));
		return type.cast(v);
	}

	/** Lays the view out at a phone's width, as a list does with its rows. */
	private static void layout(View v) {
		v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// Places the view at its measured size. Without this call, getHeight and getBottom stay 0
		// and the height and position assertions would compare nothing.
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
	}

	@Test
	public void videoCardsHoldEveryViewTheCardAdaptersBind() {
		// Every row in this array must hold the same ids with the same types, because the checks
		// below are the same for each one.
		int[] rows = { R.layout.list_row, R.layout.list_row_emm, R.layout.list_row_white_small,
				R.layout.list_row_white_normal, R.layout.list_row_white_3, R.layout.list_row_gray_small,
				R.layout.list_row_white, R.layout.list_row_white_2, R.layout.list_row_white_small_tube,
				R.layout.list_row_white_tube, R.layout.list_row_black_small, R.layout.list_row_black_big,
				R.layout.list_row_black_bggest };
		for (int row : rows) {
			View v = inflater.inflate(row, parent, false);
			for (int id : new int[] { R.id.title, R.id.artist, R.id.numviews, R.id.liketext, R.id.TextView02,
					R.id.TextView03 }) {
				find(v, id, TextView.class);
			}
			find(v, R.id.Img_clic, ImageView.class);
			find(v, R.id.thrd, ImageView.class);
			find(v, R.id.Img_clic_streem, ImageView.class);
			find(v, R.id.progressloding, ProgressBar.class);
			find(v, R.id.carddemo_gplay_main_inner_ratingBar, RatingBar.class);
			find(v, R.id.frameholder, FrameLayout.class);
			// Adabtr_new_scroll gives the thumbnail RelativeLayout.LayoutParams of the chosen height.
			DynamicHeightImageView image = find(v, R.id.list_image, DynamicHeightImageView.class);
			// The final assertion proves that the row's own layout keeps the 180-pixel height
			// given here and does not resize the thumbnail.
			image.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 180));
			layout(v);
			assertEquals(180, image.getHeight());
		}
	}

	@Test
	public void playlistChannelCommentAndDownloadRowsHoldWhatTheirAdaptersBind() {
		for (int row : new int[] { R.layout.list_row_playlist, R.layout.list_row_playlist_black }) {
			View v = inflater.inflate(row, parent, false);
			for (int id : new int[] { R.id.title, R.id.summry, R.id.ic_action, R.id.numviews, R.id.liketext,
					R.id.TextView02, R.id.TextView03 }) {
				find(v, id, TextView.class);
			}
			// No text is set by the test, so the text of ic_action must come from the layout XML
			// itself.
			assertTrue(find(v, R.id.ic_action, TextView.class).getText().length() > 0);
			find(v, R.id.progressloding, ProgressBar.class);
			find(v, R.id.thrd, ImageView.class);
			find(v, R.id.Img_clic_streem, ImageView.class);
			find(v, R.id.list_image, DynamicHeightImageView.class)
					.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
			layout(v);
		}
		View channel = inflater.inflate(R.layout.list_row_channels, parent, false);
		for (int id : new int[] { R.id.title, R.id.artist, R.id.numviews, R.id.liketext, R.id.summry }) {
			find(channel, id, TextView.class);
		}
		find(channel, R.id.list_image, DynamicHeightImageView.class);
		find(channel, R.id.Img_clic, ImageView.class);
		find(channel, R.id.Img_clic1, ImageView.class);
		find(channel, R.id.imageback, ImageView.class);

		View comment = inflater.inflate(R.layout.list_row_comment, parent, false);
		for (int id : new int[] { R.id.title, R.id.artist, R.id.time, R.id.commentrepl }) {
			find(comment, id, TextView.class);
		}
		for (int id : new int[] { R.id.Img_clic, R.id.Imageplay, R.id.commentimg }) {
			find(comment, id, ImageView.class);
		}
		View post = inflater.inflate(R.layout.list_row_addcomment, parent, false);
		find(post, R.id.button1, Button.class);
		// The header row has no author picture: binding one would fetch the profile of no one.
		assertEquals(null, post.findViewById(R.id.Imageplay));
		View comments = inflater.inflate(R.layout.list_row_comments, parent, false);
		find(comments, R.id.Img_clic, ImageView.class);
		find(comments, R.id.title, TextView.class);
		find(comments, R.id.time, TextView.class);

		// Inflated with a null root, so the XML layout params of the root are dropped; only the
		// contents of these rows are checked.
		View cache = inflater.inflate(R.layout.listdownload, null);
		find(cache, R.id.title, TextView.class);
		find(cache, R.id.textView1, TextView.class);
		find(cache, R.id.numviews, TextView.class);
		find(cache, R.id.list_image, DynamicHeightImageView.class);
		find(cache, R.id.Img_clic, ImageView.class);
		// Img_clic2 must start out GONE, as declared in the XML.
		assertEquals(View.GONE, find(cache, R.id.Img_clic2, ImageView.class).getVisibility());
		find(cache, R.id.progressloding, ProgressBar.class);
		View download = inflater.inflate(R.layout.listdownloadext, null);
		find(download, R.id.title, TextView.class);
		find(download, R.id.textView1, TextView.class);
		find(download, R.id.progressloding, ProgressBar.class);

		// SimpleAdapterPlaylist animates the playing row's peak meters.
		View queue = inflater.inflate(R.layout.list_row_playlist_em, null);
		ImageView peak = find(queue, R.id.peak_one, ImageView.class);
		// Only an AnimationDrawable can be started, so setting the anim resource as the image must
		// produce one and not a plain drawable.
		peak.setImageResource(R.anim.peak_meter_1);
		assertTrue(peak.getDrawable() instanceof AnimationDrawable);
		find(queue, R.id.peak_two, ImageView.class).setImageResource(R.anim.peak_meter_2);
		find(queue, R.id.list_image, ImageView.class);
		find(queue, R.id.liketext, TextView.class);
		find(queue, R.id.title, TextView.class);
		find(queue, R.id.numviews, TextView.class);
	}

	@Test
	public void drawerRowsHoldTheViewsOfTheirItemType() {
		for (int row : new int[] { R.layout.ns_menu_row_padding, R.layout.ns_menu_row, R.layout.ns_menu_row_acc,
				R.layout.ns_menu_row_counter }) {
			View v = inflater.inflate(row, parent, false);
			find(v, R.id.menurow_title, TextView.class);
			find(v, R.id.menurow_icon, ImageView.class);
			find(v, R.id.divider, View.class);
			// Each drawer row must get a background drawable from its XML.
			assertNotNull(v.getBackground());
		}
		find(inflater.inflate(R.layout.ns_menu_row_header, parent, false), R.id.menurow_title, TextView.class);
		// Apart from the check on the four-row loop above, ns_menu_row must also carry the counter
		// text view.
		find(inflater.inflate(R.layout.ns_menu_row, parent, false), R.id.menurow_counter, TextView.class);
		// Only the account header with counts (type 4) shows them: its item is the only one with msg.
		View counts = inflater.inflate(R.layout.ns_menu_row_counter, parent, false);
		for (int id : new int[] { R.id.subscriberCount, R.id.totalUploadViews, R.id.videoWatchCount, R.id.viewCount }) {
			find(counts, id, TextView.class);
			// ns_menu_row_acc is inflated again for each id and must contain none of the four
			// count fields.
			assertEquals(null, inflater.inflate(R.layout.ns_menu_row_acc, parent, false).findViewById(id));
		}
		// ll only has to inflate without throwing.
		inflater.inflate(R.layout.ll, null);
	}

	@Test
	public void listPagesHoldTheirListAndStatesUnderARelativeLayout() {
		// Pairs each page layout with the class expected for its gridView. The unqualified
		// QuickReturnListViewstragged and StaggeredGridView are not imported, so they resolve in
		// this package, while the Etsy grid is named in full.
		Object[][] pages = { { R.layout.gridlist, GridView.class }, { R.layout.gridlistempty, GridView.class },
				{ R.layout.gridlist_est, com.etsy.android.grid.StaggeredGridView.class },
				{ R.layout.gridlist_estc, com.etsy.android.grid.StaggeredGridView.class },
				{ R.layout.gridlist_est_stiky, QuickReturnListViewstragged.class },
				{ R.layout.gridlist_str, StaggeredGridView.class }, { R.layout.gridlistcomment, ListView.class } };
		for (Object[] page : pages) {
			View v = inflater.inflate((Integer) page[0], null);
			// page[1] is a Class<?>, so find returns Object here and the result is cast back to
			// View.
			View grid = (View) find(v, R.id.gridView, (Class<?>) page[1]);
			// The fragments set margins on the list, the grids' casting its params to RelativeLayout's.
			assertTrue((page[1] == ListView.class ? ViewGroup.MarginLayoutParams.class : RelativeLayout.LayoutParams.class).isInstance(grid.getLayoutParams()));
			find(v, R.id.progressbar, ProgressBar.class);
			find(v, R.id.liketext, TextView.class);
		}
		for (int page : new int[] { R.layout.gridlist, R.layout.gridlist_est, R.layout.gridlist_estc,
				R.layout.gridlist_est_stiky }) {
			View v = inflater.inflate(page, null);
			// In these four pages the google_now bar must be a SmoothProgressBar placed with
			// RelativeLayout params.
			assertTrue(find(v, R.id.google_now, SmoothProgressBar.class).getLayoutParams() instanceof RelativeLayout.LayoutParams);
			find(v, R.id.result, RelativeLayout.class);
		}
		// Only gridlist is checked for the reload button and its panel.
		View video = inflater.inflate(R.layout.gridlist, null);
		find(video, R.id.reload, Button.class);
		find(video, R.id.reloadpak, RelativeLayout.class);

		// Header rows are inflated without their list, so they must be tall on their own.
		for (int header : new int[] { R.layout.faux_carousel, R.layout.mheaderaction, R.layout.view_header_placeholder }) {
			View v = inflater.inflate(header, null);
			layout(v);
			// Measured at the fixed width with unbounded height, each header must still ask for a
			// positive height.
			assertTrue(v.getMeasuredHeight() > 0);
		}
	}

	@Test
	public void screensHoldWhatTheirActivitiesAndFragmentsLookUp() {
		View pp = inflater.inflate(R.layout.activity_pp, null);
		for (int id : new int[] { R.id.url, R.id.save, R.id.filename }) {
			find(pp, id, android.widget.EditText.class);
		}
		find(pp, R.id.downloadbtn, Button.class);
		find(pp, R.id.cancel, Button.class);
		find(pp, R.id.relativeLayout2, RelativeLayout.class);

		for (int screen : new int[] { R.layout.activity_search, R.layout.searchfragment }) {
			View v = inflater.inflate(screen, null);
			for (int id : new int[] { R.id.ics_spinner1, R.id.ics_spinner2, R.id.ics_spinner3, R.id.ics_spinner4,
					R.id.ics_spinner5 }) {
				find(v, id, Spinner.class);
			}
			// liS only needs to exist; any View type passes.
			find(v, R.id.liS, View.class);
			// The search result fragments are put into Frame.
			find(v, R.id.Frame, FrameLayout.class);
		}
		// The pager and the tab strip are checked in activity_search only, not in searchfragment.
		View search = inflater.inflate(R.layout.activity_search, null);
		find(search, R.id.pager, ViewPager.class);
		find(search, R.id.swipey_tabs, com.astuetz.PagerSlidingTabStrip.class);

		View channel = inflater.inflate(R.layout.carousel_container, null);
		CarouselContainer carousel = find(channel, R.id.carousel_header, CarouselContainer.class);
		find(channel, R.id.carousel_pager, ViewPager.class);
		find(channel, R.id.carousel_holder, View.class);
		find(channel, R.id.list_image, ImageView.class);
		find(channel, R.id.progressloding, ProgressBar.class);
		// On this screen Img_clic is a Button, unlike the ImageView of the same id in the list
		// rows.
		find(channel, R.id.Img_clic, Button.class);
		for (int id : new int[] { R.id.numviews, R.id.title, R.id.liketext, R.id.artist }) {
			find(channel, id, TextView.class);
		}
		// The channel's details lie over the header image and leave its tab strip uncovered.
		layout(channel);
		// Takes the grandparent of title as the block of channel details. If the nesting in
		// carousel_container changes, a different view is checked.
		View details = (View) channel.findViewById(R.id.title).getParent().getParent();
		// mFirstTab and tabs are fields read directly from CarouselContainer. The second assertion
		// requires the tab strip's bottom to equal the header's height, which puts the strip on
		// the header's lower edge.
		assertTrue(details.getBottom() <= carousel.mFirstTab.getBottom());
		assertEquals(carousel.getHeight(), carousel.tabs.getBottom());

		View dialog = inflater.inflate(R.layout.dialog_user, null);
		find(dialog, R.id.btn_cancel, Button.class);
		find(dialog, R.id.webview, WebView.class);
		find(inflater.inflate(R.layout.itemlistauto, null), R.id.text, TextView.class);
		inflater.inflate(R.layout.activity_refused_auth, null);
		inflater.inflate(R.layout.activity_unvisible, null);

		// PulseIndeterminate inflates the spinner into itself.
		FrameLayout pulse = new FrameLayout(context);
		// With attachToRoot true the spinner's views go inside pulse, so find searches pulse
		// itself.
		inflater.inflate(R.layout.spinner, pulse, true);
		for (int id : new int[] { R.id.circle1, R.id.circle2, R.id.arrows }) {
			find(pulse, id, ImageView.class);
		}

		// DownloadService fills the notification's views through RemoteViews.
		RemoteViews progress = new RemoteViews(context.getPackageName(), R.layout.download_progress);
		progress.setImageViewResource(R.id.status_icon, R.drawable.ddc);
		progress.setTextViewText(R.id.status_text, "Download clip.mp4");
		progress.setProgressBar(R.id.status_progress, 100, 40, false);
		// apply builds a real view from the layout and runs the queued set actions on it, so the
		// text and the progress (40 of a maximum of 100) can be read back as a notification would
		// show them.
		View shown = progress.apply(context, parent);
		assertEquals("Download clip.mp4", find(shown, R.id.status_text, TextView.class).getText().toString());
		assertEquals(40, find(shown, R.id.status_progress, ProgressBar.class).getProgress());
	}

	@Test
	public void searchMenusCarryTheSearchFieldAndTheCastItem() {
		// In both menus the support inflater must give menu_searc a SearchView as its action view.
		for (int menu : new int[] { R.menu.main, R.menu.searchmenu }) {
			MenuBuilder m = new MenuBuilder(context);
			new SupportMenuInflater(context).inflate(menu, m);
			assertTrue(MenuItemCompat.getActionView(m.findItem(R.id.menu_searc)) instanceof SearchView);
		}
		MenuBuilder main = new MenuBuilder(context);
		new SupportMenuInflater(context).inflate(R.menu.main, main);
		// The media route item is checked in main only.
		assertNotNull(main.findItem(R.id.media_route_menu_item));
		// Menu p only has to inflate without error.
		new SupportMenuInflater(context).inflate(R.menu.p, new MenuBuilder(context));
	}

	/** A bare preference screen for inflating the app's preference XML. */
	public static class Screen extends PreferenceActivity {
		@SuppressWarnings("deprecation")
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The XML id comes only from the extra that screen() puts into the intent; without it,
			// the default 0 would be passed.
			addPreferencesFromResource(getIntent().getIntExtra("xml", 0));
		}
	}

	@SuppressWarnings("deprecation")
	private Screen screen(int xml) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Screen.class).putExtra("xml", xml);
		// setup() runs create, start and resume, so onCreate has added the preferences before
		// get() returns the activity.
		return Robolectric.buildActivity(Screen.class, i).setup().get();
	}

	@SuppressWarnings("deprecation")
	@Test
	public void preferenceScreensHoldTheKeysOfTheSettingsActivities() {
		Screen settings = screen(R.xml.settings);
		for (String key : new String[] { "Face", "Write", "ClearH", "ClearC", "style", "shre", "contact" }) {
			assertNotNull(key, settings.findPreference(key));
		}
		assertTrue(settings.findPreference("smooth") instanceof CheckBoxPreference);
		// The home list must offer as many entries as the onHome array holds.
		assertTrue(((ListPreference) settings.findPreference("home")).getEntries().length
				== context.getResources().getStringArray(R.array.onHome).length);

		Screen style = screen(R.xml.settingsstyle);
		// Each listed number must name a ColorPickerPreference. The numbers missing from the list
		// (13, 14, 16 to 19, 27 to 29) are not checked.
		for (int n : new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 15, 20, 21, 22, 23, 24, 25, 26, 30, 31, 32, 33 }) {
			Preference p = style.findPreference("color" + n);
			assertTrue("color" + n, p instanceof ColorPickerPreference);
		}
		for (String key : new String[] { "reste", "savetheme", "apply", "cleartheme", "export", "hight", "size",
				"Styles", "listcards", "thumbnailcolor" }) {
			assertNotNull(key, style.findPreference(key));
		}
		// A colour's default is stored as the int the style screen and ColorMarkDatabase read.
		assertEquals(context.getResources().getColor(R.color.actionbar),
				android.preference.PreferenceManager.getDefaultSharedPreferences(style).getInt("color1", 0));

		Screen about = screen(R.xml.settingsabout);
		for (String key : new String[] { "Face", "Write", "contact", "shre" }) {
			assertNotNull(key, about.findPreference(key));
		}
	}

	@Test
	public void normalScreensUseThePhoneLayouts() {
		assertEquals("0", context.getString(R.string.aa));
		assertEquals("0", context.getString(R.string.bb));
	}

	@Test
	@Config(qualifiers = "large")
	public void largeScreensRearrangeOnRotation() {
		assertEquals("1", context.getString(R.string.aa));
		assertEquals("1", context.getString(R.string.bb));
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void extraLargeScreensKeepTheInfoPaneBesideThePlayer() {
		assertEquals("1", context.getString(R.string.aa));
		assertEquals("2", context.getString(R.string.bb));
	}

	@Test
	public void dialogsListTheChoicesTheirHandlersSwitchOn() {
		// The Home and Back dialogs leave out the last ("ask") entry and act on the index picked.
		assertEquals(5, context.getResources().getStringArray(R.array.onHome).length);
		assertEquals(3, context.getResources().getStringArray(R.array.onback).length);
		// The alltime array must hold exactly four entries.
		assertEquals(4, context.getResources().getStringArray(R.array.alltime).length);
	}

	private String resolve(Intent intent) {
		// MATCH_DEFAULT_ONLY keeps only filters with CATEGORY_DEFAULT, as an implicit
		// startActivity would. When nothing matches, the method returns null, so the equality
		// assertion fails and shows null.
		ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return info == null ? null : info.activityInfo.name;
	}

	@Test
	public void manifestRoutesLinksFilesAndSearchesToTheirActivities() {
		// Shared plain text, such as a video link, must reach Unvisible.
		assertEquals("com.Prinevik.viral.Unvisible", resolve(new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, "https://youtu.be/abc")));
		// Each link form is asserted separately, with the link itself as the failure message.
		for (String link : new String[] { "https://www.youtube.com/watch?v=abc", "http://m.youtube.com/watch?v=abc",
				"https://youtu.be/abc" }) {
			assertEquals(link, "com.Prinevik.viral.Unvisible", resolve(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
		}
		assertEquals("com.Prinevik.viral.Unvisible", resolve(new Intent(Intent.ACTION_VIEW)
				.setDataAndType(Uri.parse("file:///sdcard/clip.mp4"), "video/mp4")));
		// No MIME type is set here, so the activity must be matched by the file URI alone.
		assertEquals("com.Prinevik.viral.Themes",
				resolve(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/themeshare.vts"))));
		// The search system addresses the searchable activity itself, so its filter has no DEFAULT.
		Intent search = new Intent(Intent.ACTION_SEARCH).setPackage(context.getPackageName())
				.putExtra(SearchManager.QUERY, "cats");
		// Flags 0 do not require CATEGORY_DEFAULT. get(0) throws if no activity in the package
		// handles the search.
		assertEquals("com.Prinevik.viral.Searchb",
				context.getPackageManager().queryIntentActivities(search, 0).get(0).activityInfo.name);
		// An authority must be declared as a provider in the manifest, or this call returns null.
		assertNotNull(context.getPackageManager().resolveContentProvider(DictionaryProvider.AUTHORITY, 0));
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// The first launcher activity of the package must be MainActivity.
		assertEquals("com.Prinevik.viral.MainActivity",
				context.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);
		// The services register these for the media buttons and the notification's buttons.
		assertEquals(3, context.getPackageManager().queryBroadcastReceivers(
				new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(context.getPackageName()), 0).size());
	}
}
