/*
 * Single-method callback that is passed a URL string from the OAuth flow.
 */
package com.meltanix.youtubesignin.oauth;

public interface OnOAuthCallbackListener {
	void onOAuthCallback(String url);
}
