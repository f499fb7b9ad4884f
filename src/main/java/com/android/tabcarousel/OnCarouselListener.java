/*
 * Callbacks a carousel can use to report scroll changes, tab selection, and touch down and up.
 */
package com.android.tabcarousel;

public interface OnCarouselListener {

	void onCarouselScrollChanged(int l, int t, int oldl, int oldt);

	void onTabSelected(int index);
	
	void onTouchDown();
	
	void onTouchUp();
}
