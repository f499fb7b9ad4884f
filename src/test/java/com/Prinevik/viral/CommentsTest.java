/*
 * Plays a video from the feed, turns the player's pager to its Comments tab and checks reading,
 * posting, replying and copying comments, and the renewal of an access token the service refuses.
 * comments is the entry point; it polls until a ListView whose adapter is AdabtrCommentreply holds
 * more than its first row, which is the row for writing a comment. commentTab and commentList
 * search the fragment tree and the view tree depth first for that tab and that list. shown turns
 * the rows after the first into author: content strings, and answer fills the dialog on screen and
 * confirms it.
 */
package com.Prinevik.viral;

import static com.Prinevik.viral.AccountTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.Prinevik.YTplayerP.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/** A video's comments in the player's Comments tab: read, post, reply, copy; a refused token is renewed. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

	@After
	public void tearDown() {
		// AccountTest's stop runs after every test.
		stop();
	}

	/** the list of the player's Comments tab, once its comments are in */
	static ListView comments(final MainActivity main, String video) throws Exception {
		playFromFeed(main, video);
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
		final ListView[] list = new ListView[1];
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				list[0] = commentList(main.findViewById(R.id.pager));
				// More than one row means at least one comment has arrived besides the write row.
				return list[0] != null && list[0].getCount() > 1;
			}
		});
		return list[0];
	}

	static GridFragmentComment commentTab(FragmentManager fragments) {
		// Recurses into each fragment's child manager, so a tab nested in the player's fragments
		// is found; the first match wins.
		for (int i = 0; fragments.getFragments() != null && i < fragments.getFragments().size(); i++) {
			Fragment f = fragments.getFragments().get(i);
			if (f instanceof GridFragmentComment)
				return (GridFragmentComment) f;
			if (f != null && commentTab(f.getChildFragmentManager()) != null)
				return commentTab(f.getChildFragmentManager());
		}
		return null;
	}

	static ListView commentList(View view) {
		// Matched by adapter type, so other lists in the same tree are passed over.
		if (view instanceof ListView && ((ListView) view).getAdapter() instanceof AdabtrCommentreply)
			return (ListView) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			if (commentList(((ViewGroup) view).getChildAt(i)) != null)
				return commentList(((ViewGroup) view).getChildAt(i));
		return null;
	}

	/** each row's author: text, as the list shows them */
	static List<String> shown(ListView list) {
		List<String> rows = new ArrayList<String>();
		// Starts at 1 to skip the write row.
		for (int i = 1; i < list.getCount(); i++) {
			HashMap<?, ?> row = (HashMap<?, ?>) list.getItemAtPosition(i);
			rows.add(row.get("author") + ": " + row.get("content"));
		}
		return rows;
	}

	/** types the text into the dialog on screen and presses Ok */
	static void answer(String text) {
		// Lets the click that opens the dialog finish, so dialog() finds it.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog ask = dialog();
		((EditText) ask.findViewById(33909)).setText(text);
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the work started by Ok run before the caller checks the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void writeComment(MainActivity main, ListView list) {
		// A fresh view of the write row, with a FrameLayout parent; its button opens the dialog
		// that answer fills.
		View post = list.getAdapter().getView(0, null, new FrameLayout(main));
		post.findViewById(R.id.button1).performClick();
	}

	@Test
	public void theCommentsTabListsTheVideosComments() throws Exception {
		ListView list = comments(start(true), "rt-willow01");
		assertEquals("[River Tones: Thank you! The cello gets its own video soon., Kitchen Lab: The cello at the end is lovely., "
				+ "Trail Runner Jo: Listened to this on the whole ridge run.]", shown(list).toString());
		// Position 2 is the second comment, which already has one reply.
		assertEquals("1", ((HashMap<?, ?>) list.getItemAtPosition(2)).get("replyCount"));
	}

	@Test
	public void aPostedCommentAndReplyShowAndReachTheService() throws Exception {
		MainActivity main = signIn("4%2Ftrail-runner-sign-in");
		final ListView list = comments(main, "kl-bread03");
		writeComment(main, list);
		answer("Loaf three was the best.");
		toast("Your Comment Added Success");
		// The new comment goes in first, shown as Your Comment.
		assertEquals("Your Comment: Loaf three was the best.", shown(list).get(0));
		// a reply to the comment that was there
		list.performItemClick(null, 2, 2);
		answer("It does look like one.");
		toast("Replay Comment Added Success");
		List<String> stored = new ArrayList<String>();
		// Reloads the comments from the service, so the check is on what was stored and not on
		// what the list shows.
		for (HashMap<String, String> c : new LoaderFaveroit(main, "https://gdata.youtube.com/feeds/api/videos/kl-bread03/comments?v=2.1", "Comment", null).loadInBackground())
			stored.add(c.get("author") + ": " + c.get("content") + " (" + c.get("replyCount") + ")");
		assertTrue(stored.contains("Trail Runner Jo: Loaf three was the best. (0)"));
		assertTrue(stored.contains("Trail Runner Jo: It does look like one. (0)"));
		// The replied-to comment's count has gone from 0 to 1.
		assertTrue(stored.contains("Orbit Notes: Loaf four looks like a small moon. (1)"));
		// the comment's reply icon opens its thread, the reply in it
		list.getAdapter().getView(2, null, new FrameLayout(main)).findViewById(R.id.commentimg).performClick();
		// The thread opens in a dialog, and its list is found under the dialog's decor view.
		final ListView thread = commentList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				return shown(thread).contains("Trail Runner Jo: It does look like one.");
			}
		});
	}

	@Test
	public void aLongPressCopiesTheCommentAndOpensNoReply() throws Exception {
		MainActivity main = signIn("4%2Ftrail-runner-sign-in");
		final ListView list = comments(main, "on-moons05");
		// the tab has asked for the next page and got none, and the list is laid out
		final GridFragmentComment tab = commentTab(main.getSupportFragmentManager());
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Finish must be set and layout done, so the row's coordinates below are current.
				return tab.Finish && !list.isLayoutRequested();
			}
		});
		// The dialogs shown so far, to prove the long press opened none.
		int dialogs = ShadowDialog.getShownDialogs().size();
		// a finger held on the comment past the long press, then lifted
		View row = list.getChildAt(1 - list.getFirstVisiblePosition());
		// The centre of row 1, the first comment.
		float x = row.getWidth() / 2, y = row.getTop() + row.getHeight() / 2;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Runs the looper past the long-press timeout with the finger still down, so the long
		// press fires before UP.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard holds exactly that comment's content.
		assertEquals(((HashMap<?, ?>) list.getItemAtPosition(1)).get("content"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// No reply dialog was opened, as the count of dialogs is unchanged.
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void aTokenTheServiceRefusesIsRenewedFromTheStoredSignIn() throws Exception {
		MainActivity main = signIn("4%2Ftrail-runner-sign-in");
		ListView list = comments(main, "on-moons05");
		final LoginDatabase login = new LoginDatabase(main);
		// A token the service refuses, put where the requests read it.
		utls.Acctoken = "ya29.expired";
		writeComment(main, list);
		answer("Still watching.");
		idleUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the token has changed and equals the one kept in LoginDatabase,
				// which shows it was renewed and stored.
				return !"ya29.expired".equals(utls.Acctoken) && utls.Acctoken.equals(login.getAccese());
			}
		});
		assertTrue(utls.Acctoken.startsWith("ya29."));
		// The stored state stays Login after the renewal.
		assertEquals("Login", login.getState());
		// the refused comment is not shown as posted: the write row and the one comment there was
		assertEquals(2, list.getCount());
	}
}
