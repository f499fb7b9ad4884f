package com.sothree.slidinguppanel;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the sliding-up panel library's SlidingUpPanelLayout (the served 1.0.1 lacks
 * SlidingOffest() and the code's calls), written from its callers. It holds two children: the main
 * content (child 0) and the sliding panel (child 1). Collapsed, the panel shows its top 68dp at the
 * bottom and the main content fills the rest; expanded, the panel covers the whole layout. The panel
 * is dragged by its drag view (the whole panel when none is set) and settles expanded, at the
 * anchor point (when set) or collapsed. Unless setEnableDragViewTouchEvents(true), the layout takes
 * the touches that start on a set drag view, and a tap there expands a collapsed panel or collapses
 * an open one. The slide offset runs from 0 (expanded) to 1 (collapsed) and is reported to the
 * PanelSlideListener while it moves.
 */
public class SlidingUpPanelLayout extends ViewGroup {

	public interface PanelSlideListener {
		void onPanelSlide(View panel, float slideOffset);

		void onPanelCollapsed(View panel);

		void onPanelExpanded(View panel);

		void onPanelAnchored(View panel);
	}

	private static final int DEFAULT_PANEL_HEIGHT_DP = 68;
	private static final int COLLAPSED = 0, EXPANDED = 1, ANCHORED = 2;

	private final int mPanelHeight;
	private final ViewDragHelper mDragHelper;
	private PanelSlideListener mListener;
	private View mDragView;
	private boolean mDragViewTouchEvents;
	private boolean mSlidingEnabled = true;
	private boolean mHidden;
	private float mAnchorPoint;
	private float mSlideOffset = 1f;
	private int mSlideRange;
	private int mState = COLLAPSED;
	private boolean mTouchInDragArea;
	private float mDownX, mDownY;
	// Moves a settling panel on frame by frame until it comes to rest.
	private final Runnable mSettle = new Runnable() {
		@Override
		public void run() {
			if (mDragHelper.continueSettling(true)) {
				ViewCompat.postOnAnimation(SlidingUpPanelLayout.this, this);
			}
		}
	};

	public SlidingUpPanelLayout(Context context) {
		this(context, null);
	}

	public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mPanelHeight = (int) (DEFAULT_PANEL_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
		mDragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
	}

	public void setPanelSlideListener(PanelSlideListener listener) {
		mListener = listener;
	}

	/** Only touches that start on this view drag the panel. */
	public void setDragView(View dragView) {
		mDragView = dragView;
	}

	/** When true the drag view's children get their touches (clicks) until a drag starts. */
	public void setEnableDragViewTouchEvents(boolean enabled) {
		mDragViewTouchEvents = enabled;
	}

	public void setSlidingEnabled(boolean enabled) {
		mSlidingEnabled = enabled;
	}

	/** anchorPoint is the part of the slide range the panel is open at when anchored (0 = no anchor). */
	public void setAnchorPoint(float anchorPoint) {
		if (anchorPoint > 0 && anchorPoint < 1) {
			mAnchorPoint = anchorPoint;
		}
	}

	/** 0 when the panel is expanded, 1 when collapsed. */
	public float SlidingOffest() {
		return mSlideOffset;
	}

	public boolean isExpanded() {
		return !mHidden && mState == EXPANDED;
	}

	public void expandPane() {
		if (mHidden) {
			showPane();
		}
		slideTo(0f);
	}

	public void collapsePane() {
		slideTo(1f);
	}

	/** Takes the panel off the screen; the main content gets the whole layout. */
	public void hidePane() {
		mHidden = true;
		mDragHelper.abort();
		requestLayout();
	}

	/** Brings a hidden panel back, collapsed. */
	public void showPane() {
		View panel = getPanel();
		if (panel != null) {
			panel.setVisibility(View.VISIBLE);
		}
		if (mHidden) {
			mHidden = false;
			mSlideOffset = 1f;
			mState = COLLAPSED;
		}
		requestLayout();
	}

	private View getPanel() {
		return getChildCount() > 1 ? getChildAt(1) : null;
	}

	private boolean panelShown() {
		View panel = getPanel();
		return panel != null && !mHidden && panel.getVisibility() != View.GONE;
	}

	private int topFor(float offset) {
		return getPaddingTop() + (int) (offset * mSlideRange);
	}

	private void slideTo(float offset) {
		View panel = getPanel();
		if (panel == null) {
			return;
		}
		if (ViewCompat.isLaidOut(this) && panelShown()
				&& mDragHelper.smoothSlideViewTo(panel, panel.getLeft(), topFor(offset))) {
			ViewCompat.postOnAnimation(this, mSettle);
			return;
		}
		mSlideOffset = offset;
		requestLayout();
		dispatchState();
	}

	/** Tells the listener when the panel came to rest in a new state. */
	private void dispatchState() {
		int state = mSlideOffset <= 0f ? EXPANDED : mSlideOffset >= 1f ? COLLAPSED : ANCHORED;
		if (state == mState) {
			return;
		}
		mState = state;
		View panel = getPanel();
		if (mListener != null) {
			if (state == EXPANDED) {
				mListener.onPanelExpanded(panel);
			} else if (state == COLLAPSED) {
				mListener.onPanelCollapsed(panel);
			} else {
				mListener.onPanelAnchored(panel);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int innerWidth = width - getPaddingLeft() - getPaddingRight();
		int innerHeight = height - getPaddingTop() - getPaddingBottom();
		int childWidthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			int childHeight = innerHeight;
			if (i == 0 && panelShown()) {
				childHeight -= mPanelHeight;
			}
			child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(Math.max(childHeight, 0), MeasureSpec.EXACTLY));
		}
		mSlideRange = Math.max(innerHeight - mPanelHeight, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE) {
				continue;
			}
			int top = getPaddingTop();
			if (i == 1) {
				top = mHidden ? getHeight() : topFor(mSlideOffset);
			}
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}

	private boolean inDragArea(MotionEvent ev) {
		View area = mDragView != null ? mDragView : getPanel();
		if (area == null || !area.isShown()) {
			return false;
		}
		int[] areaLoc = new int[2];
		int[] ownLoc = new int[2];
		area.getLocationOnScreen(areaLoc);
		getLocationOnScreen(ownLoc);
		int x = ownLoc[0] + (int) ev.getX();
		int y = ownLoc[1] + (int) ev.getY();
		return x >= areaLoc[0] && x < areaLoc[0] + area.getWidth() && y >= areaLoc[1]
				&& y < areaLoc[1] + area.getHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!mSlidingEnabled || !panelShown()) {
			mDragHelper.cancel();
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mTouchInDragArea = inDragArea(ev);
		}
		if (!mTouchInDragArea) {
			mDragHelper.cancel();
			return false;
		}
		boolean intercept = mDragHelper.shouldInterceptTouchEvent(ev);
		return intercept || (mDragView != null && !mDragViewTouchEvents);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mSlidingEnabled || !panelShown()) {
			return super.onTouchEvent(ev);
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mTouchInDragArea = inDragArea(ev);
			mDownX = ev.getX();
			mDownY = ev.getY();
		}
		if (!mTouchInDragArea) {
			return false;
		}
		mDragHelper.processTouchEvent(ev);
		if (ev.getActionMasked() == MotionEvent.ACTION_UP && mDragView != null && !mDragViewTouchEvents) {
			float dx = ev.getX() - mDownX;
			float dy = ev.getY() - mDownY;
			int slop = mDragHelper.getTouchSlop();
			if (dx * dx + dy * dy < slop * slop) {
				if (mSlideOffset >= 1f) {
					expandPane();
				} else {
					collapsePane();
				}
			}
		}
		return true;
	}

	private class DragCallback extends ViewDragHelper.Callback {
		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			return child == getPanel() && mSlidingEnabled && !mHidden;
		}

		@Override
		public int getViewVerticalDragRange(View child) {
			return mSlideRange;
		}

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			return child.getLeft();
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy) {
			return Math.min(Math.max(top, topFor(0f)), topFor(1f));
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
			mSlideOffset = mSlideRange == 0 ? 1f : (float) (top - getPaddingTop()) / mSlideRange;
			if (mListener != null) {
				mListener.onPanelSlide(changedView, mSlideOffset);
			}
			invalidate();
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel) {
			float target;
			if (yvel < 0) {
				target = 0f;
			} else if (yvel > 0) {
				target = 1f;
			} else {
				// At rest the panel settles at the nearest of expanded, anchored and collapsed.
				target = mSlideOffset < 0.5f ? 0f : 1f;
				float anchored = 1f - mAnchorPoint;
				if (mAnchorPoint > 0 && Math.abs(mSlideOffset - anchored) < Math.abs(mSlideOffset - target)) {
					target = anchored;
				}
			}
			if (mDragHelper.settleCapturedViewAt(releasedChild.getLeft(), topFor(target))) {
				ViewCompat.postOnAnimation(SlidingUpPanelLayout.this, mSettle);
			}
		}

		@Override
		public void onViewDragStateChanged(int state) {
			if (state == ViewDragHelper.STATE_IDLE) {
				dispatchState();
			}
		}
	}
}
