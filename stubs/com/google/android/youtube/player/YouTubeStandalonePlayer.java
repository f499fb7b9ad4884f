package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the video service's standalone player: the intent names the service's player app,
 * which is not installed, so it resolves to nothing and callers show the service-missing dialog.
 */
public final class YouTubeStandalonePlayer {
	static final String PLAYER_PACKAGE = "com.google.android.youtube";

	public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
			int timeMillis, boolean autoplay, boolean lightboxMode) {
		return new Intent(PLAYER_PACKAGE + ".PLAY_VIDEO").setPackage(PLAYER_PACKAGE)
				.putExtra("developer_key", developerKey).putExtra("video_id", videoId)
				.putExtra("start_time_millis", timeMillis).putExtra("autoplay", autoplay)
				.putExtra("lightbox_mode", lightboxMode);
	}

	/** The player never ran: the service is missing. */
	public static YouTubeInitializationResult getReturnedInitializationResult(Intent data) {
		// This ignores data, which the player API reads the result from.
		return YouTubeInitializationResult.SERVICE_MISSING;
	}
}
