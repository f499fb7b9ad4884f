/*
 * Runs the web sign-in of CheckLoginClass and the OAuth classes against the address from
 * VideoServiceStandIn.start(), which setUp installs with utls.setServer while turning "weblogin"
 * on. signIn starts PerformLogin and checks that the dialog's WebView loaded the server's auth
 * path. It then hands the WebView client a localhost redirect carrying a code and waits for the
 * dialog to close. The tests then read the outcome from LoginDatabase and utls.Acctoken. Tokens
 * are fetched off the main thread and the results are posted back to it, which is why idleUntil
 * keeps draining the looper.
 */
package com.meltanix.youtubesignin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.Prinevik.viral.CheckLoginClass;
import com.Prinevik.viral.LoginDatabase;
import com.Prinevik.viral.utls;
import com.meltanix.youtubesignin.domain.Tokens;
import com.meltanix.youtubesignin.oauth.tokens.GetTokensTask;
import com.meltanix.youtubesignin.oauth.tokens.TokenRetrievedListener;
import com.meltanix.youtubesignin.ui.OAuthActivity;
import com.meltanix.youtubesignin.ui.RefusedAuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.VideoServiceStandIn;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	private Activity activity;
	private String server;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		server = VideoServiceStandIn.start();
		utls.setServer(activity, server);
		// sign in through the web page, not an account of the device
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("weblogin", true).commit();
	}

	/** Runs the main looper until the condition holds (work of other threads posts to it). */
	private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
		// Tries at most 500 rounds of 20 ms, about ten seconds. The assertion after the loop makes
		// a timeout fail rather than pass silently.
		for (int i = 0; i < 500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue(done.call());
	}

	/** The host's redirect to http://localhost reaches the OAuth page's WebView client. */
	private static void redirect(WebView webview, String url) {
		// Calls onPageStarted directly, as the WebView would when it navigates; the favicon
		// argument is null.
		shadowOf(webview).getWebViewClient().onPageStarted(webview, url, null);
	}

	private CheckLoginClass signIn() throws Exception {
		CheckLoginClass login = new CheckLoginClass(activity);
		login.PerformLogin();
		// The most recent dialog is the one PerformLogin opened.
		final Dialog dialog = ShadowDialog.getLatestDialog();
		WebView webview = (WebView) dialog.findViewById(R.id.webview);
		// The auth page must start with the configured server, which shows that utls.setServer
		// also routes the OAuth request.
		assertTrue(shadowOf(webview).getLastLoadedUrl().startsWith(server + "/o/oauth2/auth?"));
		redirect(webview, "http://localhost?code=4%2Friver-tones-sign-in");
		idleUntil(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return !dialog.isShowing();
			}
		});
		return login;
	}

	@Test
	public void codeFromTheOAuthPageEndsInStoredTokens() throws Exception {
		LoginDatabase data = new LoginDatabase(activity);
		signIn();
		assertEquals("Login", data.getState());
		assertEquals("web", data.gettype());
		// Only the prefixes of the tokens are checked, not their exact values.
		assertTrue(data.getAccese().startsWith("ya29."));
		assertEquals(data.getAccese(), utls.Acctoken);
		assertTrue(data.getrefresh().startsWith("1/"));
	}

	@Test
	public void refreshGetsANewAccessTokenAndKeepsTheRefreshToken() throws Exception {
		final LoginDatabase data = new LoginDatabase(activity);
		CheckLoginClass login = signIn();
		final String access = data.getAccese();
		String refresh = data.getrefresh();
		// CheckLoginex refreshes on another thread, so the test waits until the stored access
		// token differs from the first one.
		login.CheckLoginex();
		idleUntil(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return !access.equals(data.getAccese());
			}
		});
		assertTrue(data.getAccese().startsWith("ya29."));
		assertNotEquals(access, data.getAccese());
		// The refresh token is kept as it was, and the state stays "Login".
		assertEquals(refresh, data.getrefresh());
		assertEquals("Login", data.getState());
	}

	@Test
	public void aCodeTheServiceRejectsReportsNoTokens() {
		final boolean[] called = new boolean[1];
		new GetTokensTask("4/not-given-out", new TokenRetrievedListener() {
			public void onTokensRetrieved(Tokens tokens) {
				called[0] = true;
			}
		}).run();
		assertFalse(called[0]);
	}

	@Test
	public void refusalEndsInRefusedAuthActivity() {
		OAuthActivity oauth = Robolectric.buildActivity(OAuthActivity.class).setup().get();
		// The OAuth page's WebView is the first child of the activity's content view.
		WebView webview = (WebView) ((ViewGroup) oauth.findViewById(android.R.id.content)).getChildAt(0);
		redirect(webview, "http://localhost?error=access_denied");
		// An access_denied redirect must start RefusedAuthActivity, finish the OAuth activity and
		// set RESULT_CANCELED.
		assertEquals(RefusedAuthActivity.class.getName(),
				shadowOf(oauth).getNextStartedActivity().getComponent().getClassName());
		assertTrue(oauth.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(oauth).getResultCode());
	}
}
