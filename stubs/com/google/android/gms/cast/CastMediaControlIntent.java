package com.google.android.gms.cast;

/** Stand-in for the cast SDK's CastMediaControlIntent (play-services-cast, not usable). */
public final class CastMediaControlIntent {
	/** The media-route control category naming routes that can run the given receiver app. */
	public static String categoryForCast(String applicationId) {
		return "com.google.android.gms.cast.CATEGORY_CAST/" + applicationId;
	}
}
