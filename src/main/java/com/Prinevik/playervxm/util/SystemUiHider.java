package com.Prinevik.playervxm.util;

import android.app.Activity;
import android.view.View;

/**
 * Follows the system UI (status and navigation bars) of the window that holds a view and tells a
 * listener when it is hidden or shown again.
 */
public class SystemUiHider {

	// Bits of the flags given to getInstance: 2 the status bar, 4 the navigation bar.
	private static final int FLAG_FULLSCREEN = 2;
	private static final int FLAG_HIDE_NAVIGATION = 4;

	private View mAnchorView;
	private int mHideFlags;
	private OnVisibilityChangeListener mOnVisibilityChangeListener;

	public interface OnVisibilityChangeListener {
		void onVisibilityChange(boolean visible);
	}

	public static SystemUiHider getInstance(Activity activity, View anchorView, int flags) {
		return new SystemUiHider(anchorView, flags);
	}

	private SystemUiHider(View anchorView, int flags) {
		mAnchorView = anchorView;
		if ((flags & FLAG_FULLSCREEN) != 0)
			mHideFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
		if ((flags & FLAG_HIDE_NAVIGATION) != 0)
			mHideFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
	}

	/**
	 * Starts following the system UI of the anchor view's window.
	 */
	public void setup() {
		// This replaces any visibility listener the anchor view had before.
		mAnchorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
			@Override
			public void onSystemUiVisibilityChange(int vis) {
				if (mOnVisibilityChangeListener != null)
					mOnVisibilityChangeListener.onVisibilityChange((vis & mHideFlags) == 0);
			}
		});
	}

	public void setOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
		mOnVisibilityChangeListener = listener;
	}
}
