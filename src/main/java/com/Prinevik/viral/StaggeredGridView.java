/*
 * Lays out an adapter's views in columns, packing each one under the group of columns that
 * currently ends highest. onLayout resets the per-column bottoms, places the existing children
 * again in order, then fill() asks the adapter for more until every column reaches the visible
 * bottom. scrollTo keeps filling ahead and stops at the tallest column. Touch handling turns drags
 * into scrolls, flings into Scroller animation run by computeScroll, and taps into item clicks. A
 * data change marks every view for removal at the next layout.
 */
package com.Prinevik.viral;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.Arrays;

/**
 * A vertically scrolling grid of the adapter's views in setColumnCount columns. Each view covers
 * LayoutParams.span columns and goes where those columns end highest. Views are made as they
 * scroll into sight and kept until the data changes.
 */
public class StaggeredGridView extends ViewGroup {

	/**
	 * onScroll is called after each layout and scroll change, with the first visible child's
	 * index, the number visible and the adapter's count.
	 */
	public interface OnScrollListener {
		// scrollState is 0 idle, 1 dragged, 2 flinging
		void onScrollStateChanged(ViewGroup view, int scrollState);

		void onScroll(ViewGroup view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	}

	/**
	 * Called for a tap without a drag; position is the child's index, which equals its adapter
	 * position because views are added in adapter order.
	 */
	public interface OnItemClickListener {
		void onItemClick(StaggeredGridView parent, View view, int position, long id);
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		// the number of columns the view covers
		public int span = 1;

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}

	private ListAdapter adapter;
	private int columnCount = 2;
	private int columnWidth;
	// the bottom of each column's lowest view
	private int[] bottoms;
	/**
	 * When true, the next onLayout removes all children and rebuilds from adapter position 0.
	 */
	private boolean dataChanged;
	private OnScrollListener onScrollListener;
	private OnItemClickListener onItemClickListener;
	private int scrollState;
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private float lastY;
	private boolean dragging;
	private int touchSlop, minVelocity, maxVelocity;

	/**
	 * Both changes and invalidations lead to the same full rebuild.
	 */
	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public StaggeredGridView(Context context) {
		this(context, null);
	}

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		minVelocity = vc.getScaledMinimumFlingVelocity();
		maxVelocity = vc.getScaledMaximumFlingVelocity();
	}

	/**
	 * count must be at least 1, as onLayout divides the width by it.
	 */
	public void setColumnCount(int count) {
		columnCount = count;
		requestLayout();
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		if (adapter != null)
			adapter.registerDataSetObserver(observer);
		dataChanged = true;
		// super.scrollTo skips this class's scrollTo, which would fill and clamp against the old
		// views' column bottoms.
		super.scrollTo(0, 0);
		requestLayout();
	}

	public void setOnScrollListener(OnScrollListener listener) {
		onScrollListener = listener;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	// Places the views made so far again from the top, then adds those now in sight.
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (dataChanged)
			removeAllViewsInLayout();
		dataChanged = false;
		// With a width of 720, no padding and 2 columns, each column is 360 wide; leftover pixels
		// of an uneven division stay unused.
		columnWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / columnCount;
		bottoms = new int[columnCount];
		Arrays.fill(bottoms, getPaddingTop());
		// Placing the children in their original order reproduces the same positions as long as
		// their sizes are unchanged.
		for (int i = 0; i < getChildCount(); i++)
			place(getChildAt(i));
		fill(getScrollY() + getHeight());
		reportScroll();
	}

	// Adds the adapter's next views until every column reaches bottom or the adapter has no more.
	private void fill(int bottom) {
		// The next adapter position is always getChildCount(); no convert view is passed, so each
		// view is made new.
		while (adapter != null && getChildCount() < adapter.getCount() && min(bottoms) < bottom) {
			View child = adapter.getView(getChildCount(), null, this);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			// Params of another type keep their width and height and get span 1.
			if (!(lp instanceof LayoutParams))
				lp = lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp);
			addViewInLayout(child, -1, lp, true);
			place(child);
		}
	}

	private void place(View child) {
		// The span is clamped to 1..columnCount; then each run of span adjacent columns is tried,
		// keeping the one whose tallest bottom is lowest. With bottoms [100, 40, 60] and span 2,
		// start 0 ends at 100 and start 1 at 60, so the view goes at column 1, top 60. Ties keep
		// the leftmost.
		int span = Math.max(1, Math.min(((LayoutParams) child.getLayoutParams()).span, columnCount));
		int column = 0, top = Integer.MAX_VALUE;
		for (int c = 0; c + span <= columnCount; c++) {
			int bottom = 0;
			for (int k = c; k < c + span; k++)
				bottom = Math.max(bottom, bottoms[k]);
			if (bottom < top) {
				top = bottom;
				column = c;
			}
		}
		// The width is exactly span columns; a fixed height is kept, while wrap or match parent is
		// measured unbounded.
		int height = child.getLayoutParams().height;
		child.measure(MeasureSpec.makeMeasureSpec(span * columnWidth, MeasureSpec.EXACTLY),
				height >= 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int left = getPaddingLeft() + column * columnWidth;
		child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		for (int k = column; k < column + span; k++)
			bottoms[k] = child.getBottom();
	}

	private static int min(int[] values) {
		int m = Integer.MAX_VALUE;
		for (int v : values)
			m = Math.min(m, v);
		return m;
	}

	private void reportScroll() {
		if (onScrollListener == null || adapter == null)
			return;
		// First and last are child indexes overlapping the viewport; with none visible it reports
		// 0 and 0.
		int first = -1, last = -1;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getBottom() > getScrollY() && child.getTop() < getScrollY() + getHeight()) {
				if (first < 0)
					first = i;
				last = i;
			}
		}
		onScrollListener.onScroll(this, Math.max(first, 0), first < 0 ? 0 : last - first + 1, adapter.getCount());
	}

	// The views down to the new bottom edge are made first; scrolling stops at the lowest one.
	@Override
	public void scrollTo(int x, int y) {
		// Only y is used and x is forced to 0. For example, with a height of 800, a tallest column
		// bottom of 2000 and no bottom padding, end is 1200, so scrollTo(0, 1500) stops at 1200;
		// content shorter than the view gives end 0.
		int end = 0;
		if (bottoms != null) {
			fill(y + getHeight());
			for (int bottom : bottoms)
				end = Math.max(end, bottom + getPaddingBottom() - getHeight());
		}
		super.scrollTo(0, Math.max(0, Math.min(y, end)));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		reportScroll();
	}

	private void setScrollState(int state) {
		if (state != scrollState) {
			scrollState = state;
			if (onScrollListener != null)
				onScrollListener.onScrollStateChanged(this, state);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int before = getScrollY();
			scrollTo(0, scroller.getCurrY());
			// When clamping leaves the position unchanged while the fling still moves, the fling
			// has reached an end and is stopped.
			if (getScrollY() == before && scroller.getCurrY() != before)
				scroller.forceFinished(true);
			ViewCompat.postInvalidateOnAnimation(this);
		} else if (scrollState == 2) {
			setScrollState(0);
		}
	}

	// A drag over the views is taken from them once it passes the touch slop.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			lastY = ev.getY();
			dragging = false;
			// A new touch stops any running fling.
			scroller.forceFinished(true);
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getY() - lastY) > touchSlop) {
			dragging = true;
			lastY = ev.getY();
			setScrollState(1);
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The tracker is made lazily for each gesture and recycled in endTouch.
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			onInterceptTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging)
				onInterceptTouchEvent(ev);
			else {
				// A finger moving up gives a positive delta and scrolls the content down the list.
				scrollBy(0, (int) (lastY - ev.getY()));
				lastY = ev.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			velocityTracker.computeCurrentVelocity(1000, maxVelocity);
			// Negated so an upward fling gives a positive scroll velocity; the fling's upper limit
			// is unbounded because scrollTo does the clamping.
			int velocity = (int) -velocityTracker.getYVelocity();
			if (!dragging) {
				// The tap's y is moved into content coordinates by adding the scroll offset.
				clickAt((int) ev.getX(), (int) ev.getY() + getScrollY());
			} else if (Math.abs(velocity) > minVelocity) {
				scroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, Integer.MAX_VALUE);
				setScrollState(2);
				ViewCompat.postInvalidateOnAnimation(this);
			} else {
				setScrollState(0);
			}
			endTouch();
			break;
		case MotionEvent.ACTION_CANCEL:
			setScrollState(0);
			endTouch();
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	private void endTouch() {
		dragging = false;
		velocityTracker.recycle();
		velocityTracker = null;
	}

	private void clickAt(int x, int y) {
		// Only the first child containing the point gets the click, with a click sound.
		for (int i = 0; onItemClickListener != null && i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				playSoundEffect(SoundEffectConstants.CLICK);
				onItemClickListener.onItemClick(this, child, i, adapter.getItemId(i));
				return;
			}
		}
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// The default width is ignored in practice, since place() measures every view to its
		// span's width.
		return new LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(new ViewGroup.LayoutParams(getContext(), attrs));
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}
}
