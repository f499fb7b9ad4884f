package com.google.android.gms.ads;

/** Stand-in for the ads SDK's AdSize (ads are not rebuilt). */
public final class AdSize {
	/**
	 * This has no size, unlike the ads SDK's BANNER, which is 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
