/*
 * Builds a ListView whose first row is as tall as a CarouselContainer header laid over it, and
 * installs BackScrollManager as the list's scroll listener. It checks that the header's vertical
 * translation follows the scroll until only its tab strip is left in view, and that onSlide
 * receives the fraction slid. The main looper is idled after each setSelectionFromTop, so layout
 * and the scroll callbacks have run before the assertions.
 */
package com.android.tabcarousel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarouselHeaderTest {

	@Test
	public void headerSlidesWithTheListUntilOnlyTheTabStripIsLeft() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final CarouselContainer header = new CarouselContainer(activity);
		ListView list = new ListView(activity);
		// the first row is the placeholder of the header's height, as faux_carousel in the grids
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k" }) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// convertView is ignored and every row is built fresh, so the height param below
				// is set on each one.
				View v = super.getView(position, null, parent);
				// Row 0 is 300 pixels high, matching the header's height; every other row is 100.
				v.setLayoutParams(new AbsListView.LayoutParams(-1, position == 0 ? 300 : 100));
				return v;
			}
		});
		// Holds the last x and y values passed to onSlide.
		final float[] slid = new float[2];
		list.setOnScrollListener(new BackScrollManager(header, new BackScrollManager.ScrollableHeader() {
			public void onSlide(float x, float y) {
				slid[0] = x;
				slid[1] = y;
			}
		}, 0));
		FrameLayout root = new FrameLayout(activity);
		root.addView(list, new FrameLayout.LayoutParams(-1, -1));
		root.addView(header, new FrameLayout.LayoutParams(-1, 300));
		activity.setContentView(root);
		// Runs the pending layout so that header.tabs has a measured height.
		shadowOf(Looper.getMainLooper()).idle();
		// The most the header may move up: its 300 pixels minus the tab strip.
		float allowed = 300 - header.tabs.getHeight();

		// Row 0 is scrolled 100 pixels above the top, so the header moves up by 100 and the slide
		// fraction is 100 divided by allowed.
		list.setSelectionFromTop(0, -100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(-100f, header.getTranslationY(), 0.01f);
		assertEquals(100f / allowed, slid[1], 0.001f);

		// With row 4 at the top, rows 0 to 3 (300 plus 3 times 100, so 600 pixels) have scrolled
		// past. That exceeds allowed, so the translation stops at -allowed and the fraction is 1.
		list.setSelectionFromTop(4, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(-allowed, header.getTranslationY(), 0.01f);
		assertEquals(1f, slid[1], 0.001f);

		// Back at the top, both the translation and the reported x return to 0.
		list.setSelectionFromTop(0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0f, header.getTranslationY(), 0.01f);
		assertEquals(0f, slid[0], 0.01f);
	}
}
