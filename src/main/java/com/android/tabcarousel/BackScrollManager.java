package com.android.tabcarousel;

import android.widget.AbsListView;

/**
 * Slides the CarouselContainer up with the list under it. The list's first row is a placeholder
 * of the header's height (faux_carousel), so while that row shows, the header moves by the row's
 * offset; past it the header stays slid up to its tab strip.
 */
public class BackScrollManager implements AbsListView.OnScrollListener {

	public interface ScrollableHeader {
		/**
		 * x: pixels the header is slid up; y: the same as a fraction (0 to 1) of how far it can go.
		 */
		void onSlide(float x, float y);
	}

	private CarouselContainer mCarousel;
	private ScrollableHeader mHeader;

	/**
	 * Every page's list moves the one shared header, so the page index changes nothing.
	 */
	public BackScrollManager(CarouselContainer carousel, ScrollableHeader header, int pageIndex) {
		mCarousel = carousel;
		mHeader = header;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (view.getChildCount() == 0) {
			return;
		}
		int allowed = mCarousel.getAllowedVerticalScrollLength();
		int scrolled = firstVisibleItem == 0 ? -view.getChildAt(0).getTop() : allowed;
		float amtToScroll = Math.max(0, Math.min(scrolled, allowed));
		mCarousel.setTranslationY(-amtToScroll);
		mHeader.onSlide(amtToScroll, allowed > 0 ? amtToScroll / allowed : 0);
	}
}
