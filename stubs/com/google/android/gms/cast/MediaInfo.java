package com.google.android.gms.cast;

/** Stand-in for the cast SDK's MediaInfo (play-services-cast, not usable): what a cast device is asked to play. */
public final class MediaInfo {
	public static final int STREAM_TYPE_BUFFERED = 1;

	private final String mContentId;
	private int mStreamType;
	private String mContentType;
	private MediaMetadata mMetadata;

	MediaInfo(String contentId) {
		mContentId = contentId;
	}

	public static class Builder {
		private final MediaInfo mInfo;

		public Builder(String contentId) {
			mInfo = new MediaInfo(contentId);
		}

		public Builder setStreamType(int streamType) {
			mInfo.mStreamType = streamType;
			return this;
		}

		public Builder setContentType(String contentType) {
			mInfo.mContentType = contentType;
			return this;
		}

		public Builder setMetadata(MediaMetadata metadata) {
			mInfo.mMetadata = metadata;
			return this;
		}

		/**
		 * Unchecked here; the cast SDK's build() throws when stream or content type is unset.
		 */
		public MediaInfo build() {
			return mInfo;
		}
	}
}
