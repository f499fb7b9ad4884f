package com.Prinevik.viral;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;

/**
 * Animates a list item's height between its current layout height and a target, then leaves the
 * final height in place.
 */
public class ExpandAnimation extends Animation {
	private View mAnimatedView;
	private int mMarginStart, mMarginEnd;
	private boolean mIsVisibleAfter = false;
	private boolean mWasEndedAlready = false;
	private  AbsListView.LayoutParams mViewLayoutParams ;

	/**
	 * Initializes the expand / collapse animation of a list item view.
	 * 
	 * @param view
	 *            The view to animate
	 * @param duration
	 *            The duration of the animation, in ms
	 */
	public ExpandAnimation(View view, int duration) {

		setDuration(duration);
		mAnimatedView = view;
		mViewLayoutParams = (AbsListView.LayoutParams) view.getLayoutParams();

		// remember whether the view was visible before the animation
		mIsVisibleAfter = (view.getVisibility() == View.VISIBLE);

		mMarginStart = mViewLayoutParams.height;
		// A height of 0 animates to the view's current height; any other start height animates to
		// 0.
		mMarginEnd = (mMarginStart == 0 ? view.getHeight() : 0);

		// Made visible up front so the height change can be seen while the animation runs.
		view.setVisibility(View.VISIBLE);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);

		// Only values below 1 change the height; the end is handled once, since the final frame
		// may be applied more than once.
		if (interpolatedTime < 1.0f) {

			// Calculating the new height, and setting it
			mViewLayoutParams.height = mMarginStart
					+ (int) ((mMarginEnd - mMarginStart) * interpolatedTime);

			// Invalidating the layout, making us seeing the changes we made
			mAnimatedView.requestLayout();

			// Making sure we didn't run the ending before (it happens!)
		} else if (!mWasEndedAlready) {
			mAnimatedView.requestLayout();

			mWasEndedAlready = true;
		}
	}
}
