package com.meltanix.youtubesignin.domain;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tokens the token endpoint answers with. A refresh answer carries no refresh_token, so
 * getRefreshToken then returns "" (CheckLoginClass keeps its stored one in that case).
 */
public class Tokens {
	private String accessToken;
	private String refreshToken;

	/**
	 * Throws when the answer holds no access_token (an error answer such as invalid_grant).
	 */
	public Tokens(JSONObject json) throws JSONException {
		accessToken = json.getString("access_token");
		refreshToken = json.optString("refresh_token");
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}
}
