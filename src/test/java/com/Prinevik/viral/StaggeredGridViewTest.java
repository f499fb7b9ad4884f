/*
 * Robolectric tests that lay out a two-column StaggeredGridView at 200 × 300, with an adapter
 * whose items are 100 high and whose item 0 spans both columns. The scroll listener records every
 * state change and the latest onScroll arguments, which the tests compare after layout, drags,
 * scrollBy calls and taps. One test instead sums column heights in QuickReturnListViewstragged.
 */
package com.Prinevik.viral;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A 200 x 300 grid of two columns over items 100 high; item 0 covers both columns.
 */
@RunWith(RobolectricTestRunner.class)
public class StaggeredGridViewTest {

	/**
	 * The adapter reads count on each call, so a test changes it, calls notifyDataSetChanged and
	 * lays out again.
	 */
	private int count = 20;
	private StaggeredGridView grid;
	private List<Integer> states = new ArrayList<Integer>();
	private int[] scroll;

	private BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return count;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			// Ids are offset by 1000 so the tap test can tell an id from a position.
			return 1000 + position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = new TextView(parent.getContext());
			view.setText("item " + position);
			StaggeredGridView.LayoutParams lp = new StaggeredGridView.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 100));
			lp.span = position == 0 ? 2 : 1;
			view.setLayoutParams(lp);
			return view;
		}
	};

	@Before
	public void setUp() {
		grid = new StaggeredGridView(RuntimeEnvironment.getApplication());
		grid.setColumnCount(2);
		grid.setOnScrollListener(new StaggeredGridView.OnScrollListener() {
			public void onScrollStateChanged(ViewGroup view, int scrollState) {
				states.add(scrollState);
			}

			public void onScroll(ViewGroup view, int first, int visible, int total) {
				// Only the latest call is kept.
				scroll = new int[] { first, visible, total };
			}
		});
		grid.setAdapter(adapter);
		layout();
	}

	private void layout() {
		grid.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 200, 300);
	}

	private void touch(int action, long time, int y) {
		// x = 50 always falls in the left column.
		MotionEvent event = MotionEvent.obtain(0, time, action, 50, y, 0);
		grid.dispatchTouchEvent(event);
		event.recycle();
	}

	private void assertAt(int child, int left, int top) {
		assertEquals(left, grid.getChildAt(child).getLeft());
		assertEquals(top, grid.getChildAt(child).getTop());
	}

	@Test
	public void itemsFillTheHighestColumnsTheyCoverUntilTheGridIsFull() {
		// Item 0 fills 0–100 across both columns, items 1 and 2 fill 100–200, and items 3 and 4
		// fill 200–300. That fills the 300 height with 5 children out of 20.
		assertEquals(5, grid.getChildCount());
		assertAt(0, 0, 0);
		assertEquals(200, grid.getChildAt(0).getWidth());
		assertAt(1, 0, 100);
		assertAt(2, 100, 100);
		assertAt(3, 0, 200);
		assertAt(4, 100, 200);
		assertEquals(100, grid.getChildAt(4).getWidth());
		assertEquals("[0, 5, 20]", java.util.Arrays.toString(scroll));
	}

	@Test
	public void aDragScrollsAndBringsTheNextItems() {
		// The finger goes down at 250 and moves up, first to 230 and then to 30, before lifting.
		touch(MotionEvent.ACTION_DOWN, 0, 250);
		touch(MotionEvent.ACTION_MOVE, 100, 230);
		touch(MotionEvent.ACTION_MOVE, 1000, 30);
		touch(MotionEvent.ACTION_UP, 2000, 30);

		assertEquals(200, grid.getScrollY());
		// With the view at 200–500, items 1 to 8 are in view as well as item 0, and item 8 sits in
		// the right column at 400.
		assertEquals(9, grid.getChildCount());
		assertAt(8, 100, 400);
		assertEquals("[3, 6, 20]", java.util.Arrays.toString(scroll));
		assertEquals("[1, 0]", states.toString());
	}

	@Test
	public void scrollingStopsAtTheLastItemUntilTheAdapterBringsMore() {
		// With six items, item 5 ends at 400, so with a 300 view the scroll stops at 100.
		count = 6;
		adapter.notifyDataSetChanged();
		layout();
		grid.scrollBy(0, 1000);
		assertEquals(100, grid.getScrollY());
		assertEquals("[1, 5, 6]", java.util.Arrays.toString(scroll));

		// With ten items, item 9 ends at 600, so scrolling can now go to 300.
		count = 10;
		adapter.notifyDataSetChanged();
		layout();
		grid.scrollBy(0, 1000);
		assertEquals(300, grid.getScrollY());
		assertEquals(10, grid.getChildCount());
	}

	@Test
	public void aTapReportsTheItemUnderIt() {
		final int[] clicked = new int[2];
		grid.setOnItemClickListener(new StaggeredGridView.OnItemClickListener() {
			public void onItemClick(StaggeredGridView parent, View view, int position, long id) {
				clicked[0] = position;
				clicked[1] = (int) id;
			}
		});
		// After scrolling 50, a tap at y = 100 hits content y 150 in the left column, which is
		// item 1 (100–200), with id 1001.
		grid.scrollBy(0, 50);
		long now = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, now, 100);
		touch(MotionEvent.ACTION_UP, now + 50, 100);
		assertEquals(1, clicked[0]);
		assertEquals(1001, clicked[1]);
	}

	@Test
	public void theQuickReturnGridSumsItsItemsPerColumn() throws Exception {
		QuickReturnListViewstragged quick = new QuickReturnListViewstragged(RuntimeEnvironment.getApplication());
		quick.setColumnCount(2);
		quick.setAdapter(new BaseAdapter() {
			public int getCount() {
				return 4;
			}

			public Object getItem(int position) {
				return position;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				View view = new View(parent.getContext());
				view.setMinimumHeight(100);
				return view;
			}
		});
		quick.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		quick.layout(0, 0, 200, 300);
		// The scroll height is computed off the test thread, so this polls for up to 200 × 10 ms.
		quick.computeScrollY();
		for (int i = 0; i < 200 && !quick.scrollYIsComputed(); i++)
			Thread.sleep(10);
		// four items 100 high in two columns
		assertEquals(200, quick.getListHeight());
	}
}
