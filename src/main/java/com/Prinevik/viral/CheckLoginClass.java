/*
 * Keeps one sign-in record in LoginDatabase and runs either a device Google-account login or a web
 * OAuth login, reporting progress through OnLoginListen. The check methods read the stored state.
 * A "Login" of type "internal" invalidates the cached token and asks again for the stored account
 * name on an OperationEx thread. Any other type hands the stored refresh token to
 * GetRefreshTokensTask, whose callback ends in SetTokens. When logged out, either the account
 * chooser (Operation) or DialogLogin is shown. Once a token is stored, Getinfologin fetches
 * profile and playlist data through GetInformationUser and reports it with OnLoginInfoComplete.
 * The database row and static fields on utls and Setting hold the shared state.
 */
package com.Prinevik.viral;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.meltanix.youtubesignin.domain.Tokens;
import com.meltanix.youtubesignin.oauth.LoginLestneir;
import com.meltanix.youtubesignin.oauth.tokens.GetRefreshTokensTask;
import com.meltanix.youtubesignin.oauth.tokens.TokenRetrievedListener;
import com.meltanix.youtubesignin.ui.DialogLogin;
import com.meltanix.youtubesignin.ui.OAuthActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context given to either constructor is cast to Activity. It is used for dialogs,
 * runOnUiThread and the token prompt, so a non-Activity context fails at construction.
 */
public class CheckLoginClass implements DialogInterface.OnClickListener,TokenRetrievedListener,DialogInterface.OnDismissListener,LoginLestneir{
	private ProgressDialog progressBar = null;
	private Activity act;
	private Context context;
	private LoginDatabase data;
	/**
	 * Request code passed with the OAuthActivity start, so a returned activity result can be
	 * matched against it.
	 */
	private static final int REQ_OAUTH = 14;
	private Tokens tokens;
	/**
	 * Set false before DialogLogin is shown and true in OnGetToken. onDismiss stores tokens only
	 * when it is true, so closing the dialog without a token leaves the record untouched.
	 */
	private boolean loaded;
	/**
	 * Set only by CheckLogin(Handler). OperationEx sends message 200 on it once a device token is
	 * stored.
	 */
	private Handler mh;
	private OnLoginListen lt;
	public interface OnLoginListen{
		void OnLogin();
		void OnLogOut();
		void OnCheckLogin(boolean state);
		void OnGetAuthraiztion(String Authraiztion);
		void OnLoginInfoComplete(HashMap<String, String> info, String type);
	}
	public CheckLoginClass(Context context,OnLoginListen lt) {
		this.context = context;
		act = (Activity) context;
		this.lt = lt;
		data=new LoginDatabase(context);
		// Seeds the single row on first use so the getters always have a state to read. A fresh
		// install starts in "LogOut".
		if (data.getCount()==0)
		{
			data.insertAccount("Active_User_Login", "Main", "", "", "","","LogOut");
		}
	}
	/**
	 * With this constructor lt stays null, so every listener callback below is skipped.
	 */
	public CheckLoginClass(Context context) {
		this.context = context;
		act = (Activity) context;
		data=new LoginDatabase(context);
		if (data.getCount()==0)
		{
			data.insertAccount("Active_User_Login", "Main", "", "", "","","LogOut");
		}
	}
	/**
	 * Refreshes credentials only when the stored state is "Login". Unlike CheckLogin, it does
	 * nothing when logged out.
	 */
	public void CheckLoginex()
	{
		if (data.getState().equals("Login"))
		{
			if (data.gettype().equals("internal"))
			{
				utls.Acctoken=data.getAccese();
				AccountManager accountManager = AccountManager.get(context);
				// Invalidating the cached token first makes the later getAuthToken in OperationEx
				// fetch a new token instead of returning the old one.
				accountManager.invalidateAuthToken("com.google", utls.Acctoken);
				OperationEx op=new OperationEx();
				try {
					op.execute(data.getaccount());
				} catch (Exception e) {
				}
			}else
			{
				// Any type other than "internal" (SetTokens writes "web") is refreshed from the
				// stored refresh token. The result arrives in onTokensRetrieved on that new
				// thread.
				new Thread(new GetRefreshTokensTask(data.getrefresh(), this)).start();
			}
		}

	}
	public void CheckLogin()
	{
		if (data.getState().equals("Login"))
		{
			if (data.gettype().equals("internal"))
			{
				utls.Acctoken=data.getAccese();
				AccountManager accountManager = AccountManager.get(context);
				accountManager.invalidateAuthToken("com.google", utls.Acctoken);
				OperationEx op=new OperationEx();
				try {
					op.execute(data.getaccount());
				} catch (Exception e) {
				}
			}else
			{
				new Thread(new GetRefreshTokensTask(data.getrefresh(), this)).start();
			}
		}else
		{
			// utls.getlogin picks the path. False lists the device accounts, and true opens the
			// web login dialog directly.
			if (!utls.getlogin(context)) {
				Operation e=new Operation();
				e.execute();
			} else {  
				DialogLogin d=new DialogLogin(context,true , this);
				d.setOnDismissListener(this);
				loaded=false;
				d.show();
			}
		}
	}
	/**
	 * Same flow as CheckLogin(), but it keeps the handler so OperationEx can post message 200 to
	 * it.
	 */
	public void CheckLogin(Handler mh)
	{
		this.mh=mh;
		if (data.getState().equals("Login"))
		{
			if (data.gettype().equals("internal"))
			{
				utls.Acctoken=data.getAccese();
				AccountManager accountManager = AccountManager.get(context);
				accountManager.invalidateAuthToken("com.google", utls.Acctoken);
				OperationEx op=new OperationEx();
				try {
					op.execute(data.getaccount());
				} catch (Exception e) {
				}
			}else
			{
				new Thread(new GetRefreshTokensTask(data.getrefresh(), this)).start();
			}
		}else
		{
			if (!utls.getlogin(context)) {
				Operation e=new Operation();
				e.execute();
			} else {  
				DialogLogin d=new DialogLogin(context,true , this);
				d.setOnDismissListener(this);
				loaded=false;
				d.show();
			}
		}
	}
	/**
	 * Sets Setting.Login before any token is refreshed. It reports OnCheckLogin(false) only in the
	 * logged-out case, and exceptions thrown here are ignored.
	 */
	void Check()
	{
		try {
			if (data.getState().equals("Login"))
			{ 
				Setting.Login=true;
				if (data.gettype().equals("internal"))
				{
					utls.Acctoken=data.getAccese();
					AccountManager accountManager = AccountManager.get(context);
					accountManager.invalidateAuthToken("com.google", utls.Acctoken);
					OperationEx op=new OperationEx();
					op.execute(data.getaccount());
				}
				else
				{			
					new Thread(new GetRefreshTokensTask(data.getrefresh(), this)).start();
				}
			}
			else
			{
				if (lt!=null) {

					lt.OnCheckLogin(false);
				}
			}
		} catch (Exception e) {
		}

	}
	void Login()
	{}
	/**
	 * Makes two downloads. The user feed is scanned with lazy regexes, each capturing up to the
	 * next quote or tag. The channels response is read as JSON for playlist ids, using
	 * utls.Acctoken as the access token.
	 */
	HashMap<String, String> GetInformationUser(String Id,String user,String pass) {
		String Html = utls.DownloadPage(act,
				"https://gdata.youtube.com/feeds/api/users/" + Id
				+ "?v=2.1",user,pass);
		String htm = Html;
		Matcher matViewCount = Pattern.compile("viewCount='(.+?)'").matcher(htm);
		Matcher matVideoWatchCount = Pattern.compile("videoWatchCount='(.+?)'").matcher(htm);
		Matcher matSubscriberCount = Pattern.compile("subscriberCount='(.+?)'").matcher(htm);
		Matcher matTotalUploadViews = Pattern.compile("totalUploadViews='(.+?)'").matcher(htm);
		Matcher matTitile = Pattern.compile("<title>(.+?)<").matcher(htm);
		Matcher matuserid = Pattern.compile("<yt:userId>(.+?)<").matcher(htm);
		Matcher matimg = Pattern.compile("<media:thumbnail url='(.+?)'").matcher(htm);

		HashMap<String , String> map=null;
		try {
			map = new HashMap<String, String>();
			// All seven matchers must find a next match for a pass to run, and each pass replaces
			// the map. The last complete set wins. For example, a page with a title but no
			// viewCount leaves the map empty, though it still gets the playlist keys below.
			while (matuserid.find() && matViewCount.find() && matSubscriberCount.find() && matVideoWatchCount.find()
					&& matTotalUploadViews.find() && matTitile.find() && matimg.find()) {
				map = new HashMap<String, String>();
				// Textg and Auther both receive the title text.
				map.put("Textg", matTitile.group(1).toString());
				map.put("Auther", matTitile.group(1).toString());
				map.put("viewCount", matViewCount.group(1).toString());
				map.put("videoWatchCount", matVideoWatchCount.group(1).toString());
				map.put("subscriberCount", matSubscriberCount.group(1).toString());
				map.put("totalUploadViews", matTotalUploadViews.group(1).toString());
				map.put("userId", matuserid.group(1).toString());
				map.put("img", matimg.group(1).toString());
				map.put("State","Hide");
			}
			JSONObject json=null;
			JSONArray jsonArray;

			// Playlist ids of the signed-in user's channel
			Html = utls.DownloadPage(
					   "https://www.googleapis.com/youtube/v3/channels"
					+ "?part=contentDetails"
					+ "&mine=true"
					+ "&key=YOUR_API_KEY"
					+ "&access_token="+utls.Acctoken
					);
			// A parse failure is only printed and leaves json null. getJSONArray then throws
			// outside these inner catches, and the method returns null from the outer catch.
			try {
				json= new JSONObject(Html);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			jsonArray = null;
			try {
				jsonArray = json.getJSONArray("items");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// Every item writes the same keys, so with several channel items the last one's ids
			// remain.
			for (int i = 0; i < jsonArray.length(); i++) { 
				JSONObject jsonObject = null;
				try {
					jsonObject = jsonArray.getJSONObject(i);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				try {
					// A missing playlist key aborts the rest of this item only. Keys already put
					// stay in the map, and the utls fields of the later keys are not updated.
					map.put("likes", jsonObject.getJSONObject("contentDetails").getJSONObject("relatedPlaylists").getString("likes"));
					map.put("favorites", jsonObject.getJSONObject("contentDetails").getJSONObject("relatedPlaylists").getString("favorites"));
					map.put("uploads", jsonObject.getJSONObject("contentDetails").getJSONObject("relatedPlaylists").getString("uploads"));
					// Copies the ids into static utls fields so they are readable outside the
					// returned map.
					utls.likes=map.get("likes");
					utls.favorites=map.get("favorites");
					utls.uploads=map.get("uploads");
					
					map.put("watchHistory", jsonObject.getJSONObject("contentDetails").getJSONObject("relatedPlaylists").getString("watchHistory"));
					map.put("watchLater", jsonObject.getJSONObject("contentDetails").getJSONObject("relatedPlaylists").getString("watchLater"));
					utls.watchHistory=map.get("watchHistory");
					utls.watchLater=map.get("watchLater");
				} catch (JSONException e){
				}
			}
 			// Reaching here the map is never null, but it may lack any of the feed or playlist
 			// keys.
 			return map;
		} catch (Exception e) {
			return null;
		}
	}
	public void addAccount(Activity activity) {

	}
	/**
	 * Acts as a toggle. When logged in, it asks to confirm logout with this object as the button
	 * listener; otherwise it starts the same login paths as CheckLogin.
	 */
	public void PerformLogin()
	{
		if (data.getState().equals("Login"))
		{				
			 new AlertDialog.Builder(context).setMessage("Are you sure Log out?").setPositiveButton("Yes", this)
		        .setNegativeButton("No", this).show();		 
		}else
			if (!utls.getlogin(context)) {
				Operation e=new Operation();
				e.execute();
			} else {  
				DialogLogin d=new DialogLogin(context,true , this);
				d.setOnDismissListener(this);
				loaded=false;
				d.show();
			}
	}
	/**
	 * Starts OAuthActivity for a result tagged REQ_OAUTH, which requires the context to be an
	 * Activity.
	 */
	private void startAuthorisationForYouTube() {
		Intent intent = new Intent(context, OAuthActivity.class);
		((Activity) context).startActivityForResult(intent, REQ_OAUTH);
	}


	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// Handles the logout confirmation from PerformLogin. Yes clears the state, account ("-1")
		// and access tokens, but leaves the stored refresh token and login type as they were.
		switch (arg1){
		case DialogInterface.BUTTON_POSITIVE:
			data.SetState("LogOut");
			data.Setaccount(String.valueOf(-1));
			utls.Acctoken="";
			data.SetAcceces(""); 	
			if (lt!=null) {
				lt.OnLogOut();
			}
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			arg0.dismiss();
			break;
		}
	}

	/**
	 * Named like an AsyncTask, but doInBackground and onPostExecute both run on this worker thread
	 * inside run().
	 */
	private class Operation extends Thread {
		CharSequence[] doInBackground(String... Ids) {
			ArrayList<Account> googleAccounts = new ArrayList<Account>();
			// Let's get a list of all accounts on the device
			Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
			ArrayList<String> arli=new ArrayList<String>();
			for (Account account : accounts) {
					googleAccounts.add(account);
					arli.add(account.name);
			}
			// Last entry opens the web login instead of a device account
			arli.add("Web Login");
			final CharSequence[] items=arli.toArray(new CharSequence[arli.size()]);
			return items;
		}
		@Override
		public void run() {
			onPostExecute(doInBackground());
		}
		public void execute() {
			start();
		}
		void onPostExecute(final CharSequence[] msg) {
			// Prepares a looper on this worker thread. Looper.loop at the end then blocks, keeping
			// the thread alive after the chooser is posted to the UI thread.
			Looper.prepare();
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("Choose Account");
			// The last index is the "Web Login" entry added in doInBackground. With two device
			// accounts msg has three items: index 2 opens DialogLogin, and index 0 or 1 passes
			// that account name to OperationEx.
			builder.setItems(msg, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int item) { 
			    	OperationEx op=new OperationEx();
			    	if (item!=msg.length-1) {
						
					op.execute(msg[item].toString());
					}else {
						DialogLogin d=new DialogLogin(context,true , CheckLoginClass.this);
						d.setOnDismissListener(CheckLoginClass.this);
						loaded=false;
						((Activity)context).runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								d.show();
								
							}
						});;
					}
			    }
			});
			
			((Activity)context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					AlertDialog alert = builder.create();
					alert.show();
					
				}
			});;	
			Looper.loop();
		}
	}
	/**
	 * Requests an OAuth2 token for one account name on a worker thread, because
	 * AccountManagerFuture.getResult blocks until the token or an error is available.
	 */
	private class OperationEx extends Thread {
		private String getaccount;

		private void onAccountResults(Account[] accounts) {
			Log.i("ss", "received accounts: " + Arrays.toString(accounts));
			if (accounts != null && accounts.length > 0) {
				String account = accounts[0].name;
				Log.i("ss", "Starting loader for labels of account: " + account);
				Bundle bundle = new Bundle();
				bundle.putString("account", account);
			}
		}
		@Override
		public void run() {
			onPostExecute(doInBackground(getaccount));
		}
		public void execute(String getaccount) {
			this.getaccount = getaccount;
			start();
		}
		protected Boolean doInBackground(String... Ids) {
			ArrayList<Account> googleAccounts = new ArrayList<Account>();
			Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
			Account selected = null;
			for (Account account : accounts) {
				Log.d("Auth", account.toString());
				// The account is matched by exact name. If no account matches, selected stays null
				// and the login fails without asking for a token.
				if (account.name.equals(Ids[0])) {
					selected = account;
					break;
				}
			}
			if (selected == null) {
				return null;
			}
			// Passing act lets AccountManager launch the account's consent prompt itself when the
			// scopes still need approval.
			final AccountManagerFuture<Bundle> amf = AccountManager.get(context).getAuthToken(
					selected,
					"oauth2:https://www.googleapis.com/auth/youtube https://www.googleapis.com/auth/youtube.readonly https://www.googleapis.com/auth/youtubepartner",
					null, act, null, null);

			try {
				// The record is written (type, state, account, token) before the handler is told,
				// so a receiver of message 200 can read the new values.
				final String token = amf.getResult().getString(AccountManager.KEY_AUTHTOKEN);

				data.Settypelogin("internal");
				data.SetState("Login");
				data.Setaccount(selected.name);
				data.SetAcceces(token);
				utls.Acctoken=token;
				if (mh!=null) {
					mh.sendEmptyMessage(200);

				}
				return true;
			} catch (OperationCanceledException | AuthenticatorException
					| IOException e) {
				// Cancellation or an auth or IO error returns null. onPostExecute then does
				// nothing, and the stored record keeps its previous values.
				return null;
			}
		}
		void onPostExecute(final Boolean msg) {
			if (msg!=null) {
				Setting.Login=true;
				if (lt!=null) {
					lt.OnGetAuthraiztion(utls.Acctoken);
				}
				Getinfologin g=new Getinfologin();
				// Passes this thread so Getinfologin joins it first. The download starts only
				// after this run() has returned.
				g.start(this);	
			}
		}
	}
	@Override
	public void onTokensRetrieved(Tokens tokens) {
		SetTokens(tokens);
	}
	@Override
	public void onDismiss(DialogInterface arg0) {
		if (loaded) {
			SetTokens(tokens);
		}
	}
	@Override
	public void OnGetToken(Tokens t) {
		loaded=true;
		tokens=t;
	}
	private class Getinfologin extends Thread {
		private Thread thread;
		@Override
		public void run() {
			// thread is null when started with plain start() from SetTokens, so there is nothing
			// to wait for.
			if (thread!=null) {
				try {
					thread.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} 
			}
			onPostExecute(doInBackground());
		}

		public void start(Thread th) {
			this.thread=th;
			start();
		}
		HashMap<String, String> doInBackground(Void... voids) {
			return GetInformationUser("default","","");
		}
		void onPostExecute(final HashMap<String, String> msg) {
			if (lt!=null) {
				// Looper.loop does not return until this looper quits, so the Setting.Login
				// assignment below waits for that when a listener exists.
				Looper.prepare();
				((Activity)context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// msg is null when GetInformationUser failed. The type passed is the
						// stored one, "internal" or "web".
						lt.OnLoginInfoComplete(msg, data.gettype());		
					}
				});
				Looper.loop();
			}
			Setting.Login=true;

		}
	}

	public void SetTokens(Tokens tokens) {
		// An empty refresh token leaves the stored refresh token as it was, yet the account column
		// below still receives the empty value.
		if (!"".equals(tokens.getRefreshToken())) {
				data.Setrefresh(tokens.getRefreshToken());
		}
		data.Settypelogin("web");
		data.SetState("Login");
		// For web logins the account column holds the refresh token rather than an account name.
		data.Setaccount(tokens.getRefreshToken());
		data.SetAcceces(tokens.getAccessToken());
		utls.Acctoken=tokens.getAccessToken();
		Setting.Login=true;
		if (lt!=null) {
			lt.OnGetAuthraiztion(utls.Acctoken);
		}
		((Activity)context).runOnUiThread(new Runnable() {
			public void run() {
				Getinfologin g=new Getinfologin();
				g.start();
			}
		});;
	}
}
