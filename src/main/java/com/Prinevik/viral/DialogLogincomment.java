package com.Prinevik.viral;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.support.v4.app.FragmentManager;
import android.view.Window;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The replies to one comment, opened from the comment's reply icon: its row's "UrlCommentReply"
 * names the thread, whose replies are fetched on opening and shown as the comment list shows
 * comments. fr, which may be null, is the one the list opens other pages with.
 */
public class DialogLogincomment extends Dialog {

	/**
	 * comment must hold "UrlCommentReply", the thread whose replies are listed.
	 */
	public DialogLogincomment(Activity activity, FragmentManager fr, final HashMap<String, String> comment) {
		super(activity);
		// Has to come before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ListView list = new ListView(activity);
		setContentView(list);
		// Starts with no rows; the fetched replies fill it once the fetch finishes.
		final AdabtrCommentreply adapter = new AdabtrCommentreply(activity, activity,
				new ArrayList<HashMap<String, String>>(), 0, "Reply", comment.get("UrlCommentReply"));
		adapter.SetfragmentManegar(fr);
		list.setAdapter(adapter);
		new AsyncTask<Void, Void, ArrayList<HashMap<String, String>>>() {
			@Override
			protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
				return adapter.GetCommentReply(comment.get("UrlCommentReply"), new ArrayList<HashMap<String, String>>());
			}

			@Override
			protected void onPostExecute(ArrayList<HashMap<String, String>> replies) {
				// On the main thread, so the adapter can refresh the list.
				adapter.SetData(replies);
			}
		}.execute();
	}
}
