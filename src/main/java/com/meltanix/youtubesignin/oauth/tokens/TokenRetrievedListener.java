/*
 * Callback through which a token retrieval delivers the resulting Tokens to its listener.
 */
package com.meltanix.youtubesignin.oauth.tokens;

import com.meltanix.youtubesignin.domain.Tokens;

public interface TokenRetrievedListener {
    public void onTokensRetrieved(Tokens tokens);
}
