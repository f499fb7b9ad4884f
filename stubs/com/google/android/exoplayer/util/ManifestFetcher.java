package com.google.android.exoplayer.util;

import android.os.AsyncTask;

import com.Prinevik.viral.utls;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for ExoPlayer r1's ManifestFetcher (only the 2.x API is served): run with
 * (manifestUrl, contentId), it fetches the manifest over HTTP on a background thread, parses it
 * and hands the result (or the failure) to its callback on the main thread.
 */
public abstract class ManifestFetcher<T> extends AsyncTask<String, Void, T> {

	public interface ManifestCallback<T> {
		void onManifest(String contentId, T manifest);

		void onManifestError(String contentId, Exception e);
	}

	private final ManifestCallback<T> callback;
	private String contentId;
	private Exception exception;

	public ManifestFetcher(ManifestCallback<T> callback) {
		this.callback = callback;
	}

	/** Parses the manifest read from stream; url is where it came from. */
	protected abstract T parse(InputStream stream, String contentId, String url) throws Exception;

	@Override
	protected final T doInBackground(String... data) {
		contentId = data.length > 1 ? data[1] : null;
		try {
			String url = utls.Url(data[0]);
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				InputStream stream = connection.getInputStream();
				try {
					return parse(stream, contentId, url);
				} finally {
					stream.close();
				}
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			exception = e;
			return null;
		}
	}

	@Override
	protected final void onPostExecute(T manifest) {
		if (exception != null) {
			callback.onManifestError(contentId, exception);
		} else {
			callback.onManifest(contentId, manifest);
		}
	}
}
