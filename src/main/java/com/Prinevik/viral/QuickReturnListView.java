package com.Prinevik.viral;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView that can report an absolute scroll offset by measuring every adapter row once and
 * storing where each row starts.
 */
public class QuickReturnListView extends ListView {


	public QuickReturnListView(Context context) {
		super(context);
	}

	public QuickReturnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getListHeight() {
		return mHeight;
	}

	private int mHeight;

	/**
	 * Flag for detecting when the scroll y offsets are computed
	 */
	private boolean scrollIsComputed = false;

	/**
	 * List of Y offset positions
	 */
	private int[] mItemOffsetY;

	/**
	 * The number of item in the list.
	 */
	private int mItemCount;

	/**
	 * This method will measure the height by measuring every child of this ListView.
	 */


	public void computeScrollY() {
		final ListView parent = this;
		// Measuring is posted to the main thread, where the adapter views are built and where
		// mHeight, mItemOffsetY and scrollIsComputed are read.
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run() 
			{
				mHeight = 0;
				mItemCount = getAdapter().getCount();
				mItemOffsetY = new int[mItemCount];
				for (int i = 0; i < mItemCount; ++i) 
				{
					View view = getAdapter().getView(i, null, parent);
					view.measure(MeasureSpec.makeMeasureSpec(0,
							MeasureSpec.UNSPECIFIED), MeasureSpec
						.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
					// Each entry is the sum of the heights of the rows before it; heights 40, 60,
					// 50 give offsets 0, 40, 100 and mHeight 150.
					mItemOffsetY[i] = mHeight;
					mHeight += view.getMeasuredHeight();
					System.out.println(mHeight);

				}
				scrollIsComputed = true;
			}
		});

	}

	/**
	 * Callers should check this before getComputedScrollY, because mItemOffsetY is null until
	 * computeScrollY has allocated it.
	 */
	public boolean scrollYIsComputed() {
		return scrollIsComputed;
	}

	public int getComputedScrollY() {
		int pos, nScrollY, nItemY;
		pos = getFirstVisiblePosition();
		// Throws if no child is attached yet; getTop is zero or negative once the first visible
		// row is partly scrolled off.
		nItemY = getChildAt(0).getTop();
		nScrollY = 0;
		if (mItemOffsetY.length > pos) {
			// With offset 100 and a top of -20 this returns 120; any position past the array keeps
			// the result at 0.
			nScrollY = mItemOffsetY[pos] - nItemY;
		}
		return nScrollY;
	}
}
