package com.android.tabcarousel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;

/**
 * The header over a tabbed list: an image area (mFirstTab) above the tab strip (tabs). The
 * lists of the tabs slide it up through BackScrollManager until only the tab strip is left.
 */
public class CarouselContainer extends LinearLayout {

	public static class CarouselTab extends FrameLayout {
		public ImageView mCarouselImage;

		public CarouselTab(Context context) {
			super(context);
			mCarouselImage = new ImageView(context);
			addView(mCarouselImage, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	public CarouselTab mFirstTab;
	public PagerSlidingTabStrip tabs;

	public CarouselContainer(Context context) {
		this(context, null);
	}

	public CarouselContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mFirstTab = new CarouselTab(context);
		addView(mFirstTab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// The strip carries the id "tabs", so the activity finds the same strip by that id.
		tabs = new PagerSlidingTabStrip(context);
		tabs.setId(R.id.tabs);
		int tabHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
				getResources().getDisplayMetrics());
		addView(tabs, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight));
	}

	/**
	 * The header holds one image tab, index 0.
	 */
	public void setImageDrawable(int index, Drawable drawable) {
		if (index == 0) {
			mFirstTab.mCarouselImage.setImageDrawable(drawable);
		}
	}

	/**
	 * How far the header may slide up: all of it but the tab strip.
	 */
	int getAllowedVerticalScrollLength() {
		return getHeight() - tabs.getHeight();
	}
}
