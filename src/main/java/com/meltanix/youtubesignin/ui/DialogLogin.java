/*
 * Shows a sign-in dialog whose WebView loads the authorization URL, after passing it through
 * utls.Url. An OAuthWebViewClient wrapping a ParamChecker reports the outcome back to this dialog
 * as an OnOAuthListener. On authorization, the code goes to a GetTokensTask on a new thread. That
 * task returns its result through onTokensRetrieved, which forwards the tokens to the
 * LoginLestneir and closes the dialog.
 */
package com.meltanix.youtubesignin.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Button;

import com.Prinevik.viral.utls;
import com.meltanix.youtubesignin.R;
import com.meltanix.youtubesignin.domain.Tokens;
import com.meltanix.youtubesignin.oauth.LoginLestneir;
import com.meltanix.youtubesignin.oauth.OAuthWebViewClient;
import com.meltanix.youtubesignin.oauth.OnOAuthListener;
import com.meltanix.youtubesignin.oauth.ParamChecker;
import com.meltanix.youtubesignin.oauth.tokens.GetTokensTask;
import com.meltanix.youtubesignin.oauth.tokens.TokenRetrievedListener;

public class DialogLogin extends Dialog implements OnOAuthListener, TokenRetrievedListener {
	/**
	 * The code response with offline access asks Google to issue a refresh token along with the
	 * access token when the code is exchanged.
	 */
	static final String AUTH_URL = "https://accounts.google.com/o/oauth2/auth"
			+ "?client_id="
			+ "YOUR_CLIENT_ID.apps.googleusercontent.com"
			+ "&redirect_uri="
			+ "http://localhost"
			+ "&scope="
			+ "https://www.googleapis.com/auth/youtube https://www.googleapis.com/auth/youtube.readonly https://www.googleapis.com/auth/youtubepartner"
			+ "&response_type=" + "code" + "&access_type=" + "offline"
			+ "&approval_prompt=" + "auto";
	private LoginLestneir lt;
	private Context context;
	/**
	 * When clear is true, all WebView cookies are wiped, so an existing Google session is not
	 * reused; lt may be null.
	 */
	public DialogLogin(Context context,boolean clear,LoginLestneir lt) {
		super(context);
		this.lt=lt;
		this.context=context;
		 this.setCanceledOnTouchOutside(false);
		 // Window features must be requested before setContentView, or Android throws at runtime.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_user);
		Button btnDismiss = (Button) findViewById(R.id.btn_cancel);
		btnDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		WebView webview = (WebView) findViewById(R.id.webview);
		webview.clearCache(true);
		// On older Android versions, CookieSyncManager must be created before CookieManager is
		// used.
		CookieSyncManager.createInstance(context); 
		CookieManager cook = CookieManager.getInstance(); 
		if (clear) {
			cook.removeAllCookie();
		}
		webview.clearHistory();
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webview.setWebViewClient(new OAuthWebViewClient(
				new ParamChecker(this)));

		
		
		webview.loadUrl(utls.Url(AUTH_URL));
		
	}
	@Override
	public void onAuthorized(String auhCode) {
		// Exchanging the code is a network call, which Android forbids on the UI thread, so it
		// runs on a new thread.
		new Thread(new GetTokensTask(auhCode, this)).start();
	}

	@Override
	public void onRefused() {
	}


	private void dealWithAccessGranted(final String authCode) {
        new Thread(new GetTokensTask(authCode, this)).start();
    }
	
	private void dealWithRefusal() {
		dismiss();
	}
	@Override
    public void onTokensRetrieved(final Tokens tokens) {
       
		// If no listener was given, the tokens are dropped but the dialog still closes.
		if (lt!=null) {
			lt.OnGetToken(tokens);
			
		}
		dismiss();
    }
	private static Intent createSendableBundle(final Tokens tokens) {
		Intent intent = new Intent();
		return intent;
    }
}
