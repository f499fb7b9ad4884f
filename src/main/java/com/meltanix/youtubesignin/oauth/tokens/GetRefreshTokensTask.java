package com.meltanix.youtubesignin.oauth.tokens;

/**
 * Gets a new access token for a stored refresh token from the same endpoint as GetTokensTask. The
 * answer holds no new refresh token.
 */
public class GetRefreshTokensTask extends GetTokensTask {

	public GetRefreshTokensTask(String refreshToken, TokenRetrievedListener listener) {
		// There is no redirect_uri here. The superclass constructor appends client_id and
		// client_secret after these parameters.
		super(listener, "refresh_token=" + encode(refreshToken)
				+ "&grant_type=refresh_token");
	}
}
