package com.google.android.gms.cast;

/** Stand-in for the cast SDK's ApplicationMetadata (play-services-cast, not usable): a receiver app's description. */
public final class ApplicationMetadata {
}
