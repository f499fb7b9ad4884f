package com.meltanix.youtubesignin.oauth;

import android.net.Uri;

/**
 * Reads the redirect to http://localhost: a "code" parameter means the user granted access,
 * "error=access_denied" means the user refused. Any other answer is not reported.
 */
public class ParamChecker implements OnOAuthCallbackListener {
	private OnOAuthListener listener;

	public ParamChecker(OnOAuthListener listener) {
		this.listener = listener;
	}

	@Override
	public void onOAuthCallback(String url) {
		Uri uri = Uri.parse(url);
		// A code wins even when an error is present too. getQueryParameter decodes the value, so
		// "4%2Fabc" arrives as "4/abc".
		String code = uri.getQueryParameter("code");
		if (code != null) {
			listener.onAuthorized(code);
		} else if ("access_denied".equals(uri.getQueryParameter("error"))) {
			listener.onRefused();
		}
	}
}
