package com.google.android.gms.ads;

/** Stand-in for the ads SDK's InterstitialAd (ads are not rebuilt): the code only keeps a reference to one. */
public final class InterstitialAd {
	/**
	 * There is no public constructor, unlike the SDK's InterstitialAd(Context).
	 */
	private InterstitialAd() {
	}
}
