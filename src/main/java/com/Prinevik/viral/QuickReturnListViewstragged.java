package com.Prinevik.viral;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.etsy.android.grid.StaggeredGridView;

/**
 * StaggeredGridView copy of QuickReturnListView that measures every adapter item to derive an
 * absolute scroll offset.
 */
public class QuickReturnListViewstragged extends StaggeredGridView {


	public QuickReturnListViewstragged(Context context) {
		super(context);
	}

	public QuickReturnListViewstragged(Context context, AttributeSet attrs) {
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
	 * This method will measure the height by measuring every child of this view.
	 */


	public void computeScrollY() {
		final StaggeredGridView parent = this;
		new Thread(new Runnable()
		{
			public void run() 
			{
				Looper.prepare();
				// Any exception while measuring is swallowed, so scrollIsComputed stays false and
				// mItemOffsetY may be only partly filled.
				try{
					mHeight = 0;
					mItemCount = getAdapter().getCount();
					mItemOffsetY = new int[mItemCount];
					// The grid's column count, from its width and column width
					int[] bottoms = new int[Math.max(1, (getWidth() - getRowPaddingLeft() - getRowPaddingRight()) / getColumnWidth())];
					for (int i = 0; i < mItemCount; ++i) 
					{
						View view = getAdapter().getView(i, null, parent);
						view.measure(MeasureSpec.makeMeasureSpec(0,
								MeasureSpec.UNSPECIFIED), MeasureSpec
								.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
						// As the grid does, each item goes under the column that ends highest, e.g.
						// heights 40, 60 and 30 in two columns give offsets 0, 0 and 40.
						int column = 0;
						for (int c = 1; c < bottoms.length; c++)
							if (bottoms[c] < bottoms[column])
								column = c;
						mItemOffsetY[i] = bottoms[column];
						bottoms[column] += view.getMeasuredHeight();
						mHeight = Math.max(mHeight, bottoms[column]);
						System.out.println(mHeight);
					}
					scrollIsComputed = true;
				}catch(Exception r){

				}
			}
		}).start();

	}

	public boolean scrollYIsComputed() {
		return scrollIsComputed;
	}


	public int getComputedScrollY() {
		int pos, nScrollY, nItemY;
		pos = getFirstVisiblePosition();
		nItemY = getChildAt(0).getTop();
		nScrollY = 0;
		// Positions beyond the measured array give 0 rather than an index error.
		if (mItemOffsetY.length > pos) {
			nScrollY = mItemOffsetY[pos] - nItemY;
		}
		return nScrollY;
	}

	/**
	 * Any call to setSelectionInt on this view throws AbstractMethodError.
	 */
	protected void setSelectionInt(int position) {
		throw new AbstractMethodError();
	}
}
