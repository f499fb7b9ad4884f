/*
 * Callback that hands the obtained Tokens back to the code that started the login dialog.
 */
package com.meltanix.youtubesignin.oauth;

import com.meltanix.youtubesignin.domain.Tokens;

public interface LoginLestneir {
	void OnGetToken(Tokens tokens);
}
