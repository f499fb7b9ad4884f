package com.google.android.youtube.player;

/**
 * Stand-in for the video service's player API (its player app is not installed, so no player is
 * ever handed out): the player calls and listener interfaces the code names.
 */
public interface YouTubePlayer {
	void play();

	enum ErrorReason {
		UNKNOWN
	}

	interface PlayerStateChangeListener {
		void onLoading();

		void onLoaded(String videoId);

		void onAdStarted();

		void onVideoStarted();

		void onVideoEnded();

		void onError(ErrorReason reason);
	}

	interface PlaylistEventListener {
		void onPrevious();

		void onNext();

		void onPlaylistEnded();
	}
}
