/*
 * Builds MainActivity in Robolectric against VideoServiceStandIn and signs in either on the OAuth
 * web page or with a device account, as chosen by the "weblogin" preference. Loads run on other
 * threads, so every wait goes through idleUntil, which alternately advances the main looper and
 * sleeps until a condition holds. signIn feeds the dialog's WebViewClient a localhost redirect
 * carrying a code, then waits for row 0 of the drawer to show the account. The tests read the
 * result back from LoginDatabase, utls's static fields, the drawer's adapter and the service's
 * stored video.
 */
package com.Prinevik.viral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.Prinevik.YTplayerP.R;
import com.meltanix.youtubesignin.domain.Tokens;
import com.meltanix.youtubesignin.oauth.tokens.GetTokensTask;
import com.meltanix.youtubesignin.oauth.tokens.TokenRetrievedListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import standin.VideoServiceStandIn;

/**
 * Signing in and out from the drawer's account row and what the account then shows; the
 * account's actions on a video (like, dislike, favourite) and the account without a channel.
 * The helpers here start MainActivity against the stand-in and drive it for the other tests of
 * the account's jobs (PlaylistsTest, ChannelsTest, CommentsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@After
	public void tearDown() {
		stop();
	}

	/** what the tests leave behind in the app's static state */
	static void stop() {
		// A leftover token would make the next test start signed in, and a leftover server would
		// send its requests to this test's service.
		utls.Acctoken = null;
		utls.server = null;
	}

	/** Runs the main looper until the condition holds (the loads run on other threads). */
	static void idleUntil(Callable<Boolean> done) throws Exception {
		// At most 1000 rounds, each advancing the looper's clock 25 ms and sleeping 25 ms for the
		// other threads. The final assertTrue fails the test if the condition never held, instead
		// of letting it carry on.
		for (int i = 0; i < 1000 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
			Thread.sleep(25);
		}
		assertTrue(done.call());
	}

	/** the started MainActivity's controller; get() is the activity on screen, also after a recreate */
	static ActivityController<MainActivity> controller;

	/** MainActivity against the stand-in, nobody signed in; web sign-in when web is true. */
	static MainActivity start(boolean web) {
		utls.Acctoken = null;
		// Clears the playlist ids that sign-in fills, so no assertion sees a previous test's
		// values.
		utls.likes = utls.favorites = utls.uploads = utls.watchHistory = utls.watchLater = null;
		utls.setServer(RuntimeEnvironment.getApplication(), VideoServiceStandIn.start());
		// commit writes synchronously, so the choice is stored before the activity is built.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("weblogin", web).commit();
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(200000, 0);
			}
		});
		bindable(PlayerPopupService2.class);
		bindable(PlayerPopupService2_16.class);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return controller.get();
	}

	/** What the system does on bindService: the player's audio service is created and its binder handed over. */
	static void bindable(Class<? extends Service> type) {
		// The service is built and created here rather than by the bind, and its binder is taken
		// once through onBind(null). A bindService with that intent then gets this binder.
		Service service = Robolectric.buildService(type).create().get();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type), new ComponentName(app, type), service.onBind(null));
	}

	/** Clicks the video in the first feed page, until the player's tabs show. */
	static void playFromFeed(final MainActivity main, String video) throws Exception {
		final View feeds = main.findViewById(R.id.main_pager);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// find returns only views that are shown, so the grid of the visible feed page is
				// the one read.
				GridView g = find(feeds, GridView.class);
				return g != null && g.getCount() > 0;
			}
		});
		GridView grid = find(feeds, GridView.class);
		int i = 0;
		// The scan has no bound, so the video must be in the grid.
		while (!video.equals(((HashMap<?, ?>) grid.getItemAtPosition(i)).get("IdVedio")))
			i++;
		grid.performItemClick(null, i, i);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// An adapter on the player's tabs pager marks the player screen as built.
				ViewPager tabs = (ViewPager) main.findViewById(R.id.pager);
				return tabs != null && tabs.getAdapter() != null;
			}
		});
	}

	/** Picks the item of the player's overflow menu (there once the video's streams are known). */
	static void playerMenu(final MainActivity main, String item) throws Exception {
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				View overflow = main.findViewById(R.id.action_overflow2);
				if (overflow == null || !overflow.isShown())
					return false;
				// The overflow button is clicked again on each round until its popup shows,
				// because the button appears only once the streams are known.
				overflow.performClick();
				PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				return menu != null && menu.isShowing();
			}
		});
		ListView items = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
		// Every item whose text matches is clicked. An unknown title clicks nothing, and the next
		// wait or assertion is what fails.
		for (int i = 0; i < items.getCount(); i++)
			if (item.equals(items.getItemAtPosition(i).toString()))
				items.performItemClick(null, i, i);
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** waits for the toast */
	static void toast(final String text) throws Exception {
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	static <T extends View> T find(View root, Class<T> type) {
		// Depth-first in child order, returning the first match. isShown is false whenever an
		// ancestor is hidden, so nothing inside a hidden view matches.
		if (type.isInstance(root) && root.isShown())
			return type.cast(root);
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T t = find(((ViewGroup) root).getChildAt(i), type);
				if (t != null)
					return t;
			}
		return null;
	}

	static NsMenuAdapter drawer(MainActivity main) {
		return (NsMenuAdapter) ((ListView) main.findViewById(R.id.left_drawer)).getAdapter();
	}

	/** the first drawer row with that title */
	static int row(MainActivity main, String title) {
		for (int i = 0; i < drawer(main).getCount(); i++)
			if (title.equals(drawer(main).getItem(i).title))
				return i;
		// A missing title fails the test here instead of returning -1.
		throw new AssertionError("no row " + title);
	}

	static void clickRow(MainActivity main, int position) {
		ListView list = (ListView) main.findViewById(R.id.left_drawer);
		list.performItemClick(null, position, position);
	}

	/** Signs in on the OAuth page with the code the stand-in gives out, until the drawer shows the account. */
	static MainActivity signIn(String code) throws Exception {
		final MainActivity main = start(true);
		// Row 0 is the sign-in row while nobody is signed in, and with weblogin on it opens the
		// dialog holding the OAuth WebView.
		clickRow(main, 0);
		WebView webview = (WebView) ShadowDialog.getLatestDialog().findViewById(com.meltanix.youtubesignin.R.id.webview);
		// This hands the client the page start of the localhost redirect. The code arrives
		// percent-encoded as in a URL, with "%2F" for "/", while tokensFor takes the same code
		// already decoded.
		shadowOf(webview).getWebViewClient().onPageStarted(webview, "http://localhost?code=" + code, null);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// A message on row 0 is taken as the sign that the account is loaded.
				return drawer(main).getItem(0).msg != null;
			}
		});
		return main;
	}

	/** the texts of a view and its children, in order */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// Empty texts are skipped, so blank labels don't enter the compared lists.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}

	/** the titles of the drawer's rows, from the one with that title on */
	static List<String> rows(MainActivity main, String from) {
		List<String> titles = new ArrayList<String>();
		for (int i = row(main, from); i < drawer(main).getCount(); i++)
			titles.add(drawer(main).getItem(i).title);
		return titles;
	}

	@Test
	public void signInOnTheWebPageShowsTheAccountInTheDrawer() throws Exception {
		final MainActivity main = signIn("4%2Ftrail-runner-sign-in");
		LoginDatabase data = new LoginDatabase(main);
		assertEquals("Login", data.getState());
		assertEquals("web", data.gettype());
		// The token stored in LoginDatabase must be the one the app uses.
		assertEquals(data.getAccese(), utls.Acctoken);
		assertEquals("LLTrailRunnerJo", utls.likes);
		assertEquals("FLTrailRunnerJo", utls.favorites);
		assertEquals("UUTrailRunnerJo", utls.uploads);
		assertEquals("HLTrailRunnerJo", utls.watchHistory);
		assertEquals("WLTrailRunnerJo", utls.watchLater);
		ListView list = (ListView) main.findViewById(R.id.left_drawer);
		// getView(0) with the drawer list as parent renders the account row, and texts reads it in
		// view order.
		assertEquals("[Trail Runner Jo, 512 Subscribers, 0 views, 1204 videoWatch, 20117 UploadViews]",
				texts(drawer(main).getView(0, null, list)).toString());
		assertEquals(main.getString(R.string.main_home), drawer(main).getItem(2).title);
		assertTrue(rows(main, main.getString(R.string.main_home)).containsAll(Arrays.asList(main.getString(R.string.main_likes),
				main.getString(R.string.main_watch_later), main.getString(R.string.main_playlists), main.getString(R.string.main_subscriptions))));
		// the subscriptions, then the playlists
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The subscriptions and playlists load after the fixed rows; the wait ends when
				// the last row is the playlist "Morning Mix".
				return drawer(main).getItem(drawer(main).getCount() - 1).title.equals("Morning Mix");
			}
		});
		List<String> all = rows(main, "Trail Runner Jo");
		assertEquals("[Subscriptions, Orbit Notes, River Tones, Playlists, Morning Mix]", all.subList(all.size() - 5, all.size()).toString());
	}

	/** the row of the Info tab with the video's details */
	static View info(final MainActivity main) throws Exception {
		// A one-element array lets the anonymous Callable hand out what it found, since it can
		// capture only final locals.
		final ListView[] list = new ListView[1];
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				list[0] = infoList(main.findViewById(R.id.pager));
				return list[0] != null && list[0].getCount() > 0;
			}
		});
		return list[0].getAdapter().getView(0, null, list[0]);
	}

	static ListView infoList(View view) {
		// The list is found by its Adabtrinfo adapter, and unlike find it does not check isShown.
		// A matching child is searched twice, once to test it and once to return it.
		if (view instanceof ListView && ((ListView) view).getAdapter() instanceof Adabtrinfo)
			return (ListView) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			if (infoList(((ViewGroup) view).getChildAt(i)) != null)
				return infoList(((ViewGroup) view).getChildAt(i));
		return null;
	}

	/** the video as the service has it now */
	static HashMap<String, String> stored(MainActivity main, String video) {
		// loadInBackground runs on the test thread and reads the video from the service, so counts
		// reflect what the service stored and not what the screen shows.
		return new LoaderFaveroit(main, "https://gdata.youtube.com/feeds/api/videos/" + video + "?v=2.1", "Normal", null).loadInBackground().get(0);
	}

	@Test
	public void likeDislikeAndFavouriteFromThePlayer() throws Exception {
		MainActivity main = signIn("4%2Fkitchen-lab-sign-in");
		playFromFeed(main, "tr-ridge07");
		// the thumb up, then the thumb down of the Info tab
		info(main).findViewById(R.id.dislike).performClick();
		// The ids are the other way round: R.id.dislike likes (88 to 89) and R.id.like takes it
		// back (89 to 88, dislikes 3).
		toast("Liked");
		assertEquals("89", stored(main, "tr-ridge07").get("numLikes"));
		info(main).findViewById(R.id.like).performClick();
		toast("unLiked");
		assertEquals("88", stored(main, "tr-ridge07").get("numLikes"));
		assertEquals("3", stored(main, "tr-ridge07").get("numDislikes"));
		playerMenu(main, main.getString(R.string.Add_to_Favourites));
		toast("Add To Favourites Success");
		assertEquals("Ridge Run at Dawn", new LoaderFaveroit(main, "https://gdata.youtube.com/feeds/api/users/default/favorites?v=2.1", "Favorites", null)
				.loadInBackground().get(0).get("title"));
	}

	@Test
	public void anAccountWithoutAChannelIsAskedToCreateOne() throws Exception {
		MainActivity main = signIn("4%2Fquiet-viewer-sign-in");
		playFromFeed(main, "tr-ridge07");
		// Without a channel the like is refused: the Create Channel dialog appears instead, and
		// the stored likes stay at 88.
		info(main).findViewById(R.id.dislike).performClick();
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return dialog() != null && "Create Channel".equals(shadowOf(dialog()).getTitle().toString());
			}
		});
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog's positive button starts an ACTION_VIEW of the create_channel page, which
		// shows up as the next started activity.
		Intent create = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, create.getAction());
		assertEquals("http://www.youtube.com/create_channel", create.getDataString());
		assertEquals("88", stored(main, "tr-ridge07").get("numLikes"));
	}

	@Test
	public void signInWithAnAccountOfTheDevice() throws Exception {
		// The device path needs the access token the service issues for this code, so it is
		// fetched before the activity starts.
		Tokens tokens = tokensFor("4/kitchen-lab-sign-in");
		Account account = new Account("lab@example.com", "com.google");
		AccountManager manager = AccountManager.get(RuntimeEnvironment.getApplication());
		shadowOf(manager).addAuthenticator("com.google");
		shadowOf(manager).addAccount(account);
		// The shadow AccountManager holds the token for a "com.google" account under the oauth2
		// scope string the app asks for.
		manager.setAuthToken(account, "oauth2:https://www.googleapis.com/auth/youtube https://www.googleapis.com/auth/youtube.readonly https://www.googleapis.com/auth/youtubepartner", tokens.getAccessToken());
		final MainActivity main = start(false);
		clickRow(main, 0);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		// With weblogin off, row 0 opens a chooser dialog of the device's accounts; item 0 is the
		// one account added above.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return drawer(main).getItem(0).msg != null;
			}
		});
		LoginDatabase data = new LoginDatabase(main);
		assertEquals("internal", data.gettype());
		assertEquals("lab@example.com", data.getaccount());
		// The token the app uses is the one the AccountManager held.
		assertEquals(tokens.getAccessToken(), utls.Acctoken);
		assertEquals("Kitchen Lab", drawer(main).getItem(0).title);
	}

	@Test
	public void signOutFromTheAccountRowClearsTheLogin() throws Exception {
		MainActivity main = signIn("4%2Fkitchen-lab-sign-in");
		clickRow(main, 0);
		// While signed in, row 0 asks to sign out; the positive button confirms.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		LoginDatabase data = new LoginDatabase(main);
		assertEquals("LogOut", data.getState());
		assertEquals("", data.getAccese());
		assertEquals("", utls.Acctoken);
		// the screen again as before signing in
		main = controller.get();
		assertEquals(main.getString(R.string.main_sign_in), drawer(main).getItem(0).title);
		assertEquals(main.getString(R.string.main_browse), drawer(main).getItem(1).title);
	}

	/** What the device's account service holds: tokens the sign-in service gave for a code. */
	static Tokens tokensFor(String code) {
		final Tokens[] got = new Tokens[1];
		// The server is set here too because this runs before start, and GetTokensTask's request
		// reaches it through utls.Url.
		utls.setServer(RuntimeEnvironment.getApplication(), VideoServiceStandIn.start());
		new GetTokensTask(code, new TokenRetrievedListener() {
			public void onTokensRetrieved(Tokens tokens) {
				got[0] = tokens;
			}
		}).run();
		return got[0];
	}
}
