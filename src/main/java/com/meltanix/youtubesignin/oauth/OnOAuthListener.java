package com.meltanix.youtubesignin.oauth;

/**
 * This is the general OAuth listener that is used by {@link ParamChecker}
 * as a callback listener used to notify the response of the call
 */
public interface OnOAuthListener {
	/**
	 * DialogLogin answers this by starting a token fetch on a new thread.
	 */
	public void onAuthorized(String auhCode);
	public void onRefused();
}
