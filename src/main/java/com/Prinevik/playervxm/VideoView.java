package com.Prinevik.playervxm;

/**
 * What a player surface does with its player when the surface goes away (see
 * VideoViewEx13.SettypeSurface).
 */
public class VideoView {

	/** Release the player with the surface. */
	public static final int DestroySurface = 0;
	/** Keep the player going, its sound goes on without a picture. */
	public static final int StillAudio = 1;
	/** Keep the player and the picture buffer, for another view to take them over. */
	public static final int StillBuffer = 2;
}
