package com.google.android.gms.ads;

/** Stand-in for the ads SDK's AdRequest (ads are not rebuilt): the code only keeps references to one. */
public final class AdRequest {
	private AdRequest() {
	}
}
