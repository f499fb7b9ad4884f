package com.meltanix.youtubesignin.oauth.tokens;

import android.util.Log;

import com.Prinevik.viral.utls;
import com.meltanix.youtubesignin.domain.Tokens;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Exchanges an authorization code for tokens at the token endpoint. Runs the request on the thread
 * it is started on; the listener is called only when tokens came back, so on failure nothing is
 * reported and the caller keeps what it had.
 */
public class GetTokensTask implements Runnable {
	private static final String TOKEN_URL = "https://accounts.google.com/o/oauth2/token";
	private static final String CLIENT_ID = "YOUR_CLIENT_ID.apps.googleusercontent.com";
	private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
	private String params;
	private TokenRetrievedListener listener;

	public GetTokensTask(String authCode, TokenRetrievedListener listener) {
		this(listener, "code=" + encode(authCode)
				+ "&redirect_uri=" + encode("http://localhost")
				+ "&grant_type=authorization_code");
	}

	GetTokensTask(TokenRetrievedListener listener, String params) {
		this.listener = listener;
		// The client pair always comes last, after the grant's own parameters, for both the code
		// and the refresh grant.
		this.params = params + "&client_id=" + encode(CLIENT_ID)
				+ "&client_secret=" + encode(CLIENT_SECRET);
	}

	/**
	 * Form-encodes a value in UTF-8: "4/abc" becomes "4%2Fabc" and a space becomes "+".
	 */
	static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return value;
		}
	}

	@Override
	public void run() {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(utls.Url(TOKEN_URL)).openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = con.getOutputStream();
			out.write(params.getBytes("UTF-8"));
			out.close();
			// An error answer (400 invalid_grant and the like) comes on the error stream.
			InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// An answer without a body gives a null error stream. The empty body then fails JSON
			// parsing, and the exception is only logged.
			while (in != null && (n = in.read(buf)) != -1) {
				body.write(buf, 0, n);
			}
			con.disconnect();
			Tokens tokens = new Tokens(new JSONObject(body.toString("UTF-8")));
			// This is reached only when the body parsed into Tokens. Any exception above skips the
			// listener.
			listener.onTokensRetrieved(tokens);
		} catch (Exception e) {
			Log.e("GetTokensTask", "no tokens: " + e);
		}
	}
}
