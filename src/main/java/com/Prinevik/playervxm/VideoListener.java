package com.Prinevik.playervxm;

/**
 * Told by the player view when the video with the given id has been loaded.
 */
public interface VideoListener {

	void OnLoaded(String id);
}
