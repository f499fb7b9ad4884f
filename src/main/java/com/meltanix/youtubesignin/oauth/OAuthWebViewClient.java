package com.meltanix.youtubesignin.oauth;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Lets the OAuth pages load in the WebView until the sign-in service redirects to the
 * redirect_uri http://localhost; that page is not loaded, its URL goes to the ParamChecker.
 */
public class OAuthWebViewClient extends WebViewClient {
	private static final String REDIRECT_URI = "http://localhost";
	private ParamChecker checker;

	public OAuthWebViewClient(ParamChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (url.startsWith(REDIRECT_URI)) {
			view.stopLoading();
			checker.onOAuthCallback(url);
			return;
		}
		super.onPageStarted(view, url, favicon);
	}
}
