package com.google.android.exoplayer.dash.mpd;

import java.util.List;

/**
 * Stand-in for ExoPlayer r1's MediaPresentationDescription (only the 2.x API is served): a parsed
 * DASH manifest, reduced to its duration and the streams (representations) it offers.
 */
public class MediaPresentationDescription {
	/** Duration in milliseconds, -1 when the manifest gives none. */
	public final long duration;
	public final List<Representation> representations;

	public MediaPresentationDescription(long duration, List<Representation> representations) {
		this.duration = duration;
		this.representations = representations;
	}

	/** One stream of the presentation: its type, bit rate, video size and absolute address. */
	public static class Representation {
		public final String mimeType;
		public final int bandwidth;
		public final int width;
		public final int height;
		public final String url;

		public Representation(String mimeType, int bandwidth, int width, int height, String url) {
			this.mimeType = mimeType;
			this.bandwidth = bandwidth;
			this.width = width;
			this.height = height;
			this.url = url;
		}
	}
}
