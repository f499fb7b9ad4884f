package com.meltanix.youtubesignin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.Prinevik.viral.utls;
import com.meltanix.youtubesignin.domain.Tokens;
import com.meltanix.youtubesignin.oauth.OAuthWebViewClient;
import com.meltanix.youtubesignin.oauth.OnOAuthListener;
import com.meltanix.youtubesignin.oauth.ParamChecker;
import com.meltanix.youtubesignin.oauth.tokens.GetTokensTask;
import com.meltanix.youtubesignin.oauth.tokens.TokenRetrievedListener;

/**
 * The OAuth page of DialogLogin as a whole screen, started for a result. A granted sign-in
 * finishes with RESULT_OK and the two tokens as the extras "access_token" and "refresh_token";
 * a refusal opens RefusedAuthActivity and finishes with RESULT_CANCELED.
 */
public class OAuthActivity extends Activity implements OnOAuthListener, TokenRetrievedListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webview = new WebView(this);
		setContentView(webview);
		webview.getSettings().setJavaScriptEnabled(true);
		// The client is set before loadUrl, so the very first redirect to localhost is already
		// checked.
		webview.setWebViewClient(new OAuthWebViewClient(new ParamChecker(this)));
		webview.loadUrl(utls.Url(DialogLogin.AUTH_URL));
	}

	@Override
	public void onAuthorized(String auhCode) {
		// The token exchange goes over the network, so it runs off the UI thread.
		new Thread(new GetTokensTask(auhCode, this)).start();
	}

	@Override
	public void onRefused() {
		startActivity(new Intent(this, RefusedAuthActivity.class));
		// setResult must come before finish for the result to reach the caller.
		setResult(RESULT_CANCELED);
		finish();
	}

	@Override
	public void onTokensRetrieved(Tokens tokens) {
		Intent intent = new Intent();
		intent.putExtra("access_token", tokens.getAccessToken());
		intent.putExtra("refresh_token", tokens.getRefreshToken());
		// Set before finish; a finish without it hands the caller RESULT_CANCELED and no extras.
		setResult(RESULT_OK, intent);
		finish();
	}
}
