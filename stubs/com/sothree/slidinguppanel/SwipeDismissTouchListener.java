package com.sothree.slidinguppanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Stand-in for the swipe-to-dismiss touch listener that came with the code's copy of the sliding
 * panel library, written from its callers. Set as the OnTouchListener of a view (the swiped view
 * itself or a parent of it), it lets the user swipe the given view sideways: the view follows the
 * finger and fades, onSlide reports its opacity (1 = in place, 0 = gone), and a swipe past half its
 * width or a sideways fling slides it out and calls onDismiss; otherwise it slides back. A swipe only
 * starts on the view and while canDismiss(token) is true.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {

	public interface DismissCallbacks {
		boolean canDismiss(Object token);

		void onDismiss(View view, Object token);

		void onSlide(float slide);
	}

	private final View mView;
	private final Object mToken;
	private final DismissCallbacks mCallbacks;
	private final int mSlop;
	private final int mMinFlingVelocity;
	private final long mAnimationTime;
	private VelocityTracker mVelocityTracker;
	private float mDownX, mDownY;
	private boolean mSwiping;

	public SwipeDismissTouchListener(View view, Object token, DismissCallbacks callbacks) {
		mView = view;
		mToken = token;
		mCallbacks = callbacks;
		ViewConfiguration vc = ViewConfiguration.get(view.getContext());
		mSlop = vc.getScaledTouchSlop();
		mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
		mAnimationTime = view.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
	}

	private boolean isOnView(MotionEvent ev) {
		int[] loc = new int[2];
		mView.getLocationOnScreen(loc);
		return ev.getRawX() >= loc[0] && ev.getRawX() < loc[0] + mView.getWidth() && ev.getRawY() >= loc[1]
				&& ev.getRawY() < loc[1] + mView.getHeight();
	}

	@Override
	public boolean onTouch(View view, MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (mView.isShown() && isOnView(ev) && mCallbacks.canDismiss(mToken)) {
				mDownX = ev.getRawX();
				mDownY = ev.getRawY();
				mVelocityTracker = VelocityTracker.obtain();
				mVelocityTracker.addMovement(ev);
			}
			return false;

		case MotionEvent.ACTION_MOVE: {
			if (mVelocityTracker == null) {
				return false;
			}
			mVelocityTracker.addMovement(ev);
			float dx = ev.getRawX() - mDownX;
			float dy = ev.getRawY() - mDownY;
			if (!mSwiping && Math.abs(dx) > mSlop && Math.abs(dy) < Math.abs(dx) / 2) {
				mSwiping = true;
				if (view.getParent() != null) {
					view.getParent().requestDisallowInterceptTouchEvent(true);
				}
				// The view the listener sits on stops its own handling of this gesture.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				view.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (mSwiping) {
				float opacity = Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(dx) / Math.max(mView.getWidth(), 1)));
				mView.setTranslationX(dx);
				mView.setAlpha(opacity);
				mCallbacks.onSlide(opacity);
				return true;
			}
			return false;
		}

		case MotionEvent.ACTION_UP: {
			if (mVelocityTracker == null) {
				return false;
			}
			boolean swiped = mSwiping;
			if (mSwiping) {
				float dx = ev.getRawX() - mDownX;
				mVelocityTracker.addMovement(ev);
				mVelocityTracker.computeCurrentVelocity(1000);
				float vx = mVelocityTracker.getXVelocity();
				float vy = mVelocityTracker.getYVelocity();
				boolean dismiss = false;
				boolean right = dx > 0;
				if (Math.abs(dx) > mView.getWidth() / 2) {
					dismiss = true;
				} else if (Math.abs(vx) >= mMinFlingVelocity && Math.abs(vy) < Math.abs(vx) && (vx > 0) == (dx > 0)) {
					dismiss = true;
					right = vx > 0;
				}
				if (dismiss) {
					dismiss(right);
				} else {
					restore();
				}
			}
			reset();
			return swiped;
		}

		case MotionEvent.ACTION_CANCEL:
			if (mVelocityTracker != null) {
				if (mSwiping) {
					restore();
				}
				reset();
			}
			return false;
		}
		return false;
	}

	private void dismiss(boolean right) {
		mView.animate().translationX(right ? mView.getWidth() : -mView.getWidth()).alpha(0f)
				.setDuration(mAnimationTime).setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						mView.animate().setListener(null);
						mCallbacks.onDismiss(mView, mToken);
						mView.setTranslationX(0f);
						mView.setAlpha(1f);
					}
				});
	}

	private void restore() {
		mView.animate().translationX(0f).alpha(1f).setDuration(mAnimationTime).setListener(null);
		mCallbacks.onSlide(1f);
	}

	private void reset() {
		mVelocityTracker.recycle();
		mVelocityTracker = null;
		mSwiping = false;
	}
}
