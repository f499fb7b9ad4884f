package net.londatiga.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the quick-action popup library's QuickAction (not served; the code's copy also
 * carried a data object, SetData/getData). A popup window by its anchor view listing the action
 * items (icon and title) in a column (VERTICAL) or a row (HORIZONTAL); tapping one calls the
 * item-click listener with its position and action id and closes the popup, and closing it calls
 * the dismiss listener.
 */
public class QuickAction {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	public interface OnDismissListener {
		void onDismiss();
	}

	private final Context mContext;
	private final int mOrientation;
	private final PopupWindow mWindow;
	private final LinearLayout mTrack;
	private final List<ActionItem> mItems = new ArrayList<ActionItem>();
	private OnActionItemClickListener mItemClickListener;
	private OnDismissListener mDismissListener;
	private Object mData;

	public QuickAction(Context context, int orientation) {
		mContext = context;
		mOrientation = orientation;
		mTrack = new LinearLayout(context);
		mTrack.setOrientation(orientation == VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		View content = mTrack;
		if (orientation == VERTICAL) {
			ScrollView scroller = new ScrollView(context);
			scroller.addView(mTrack);
			content = scroller;
		}
		mWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mWindow.setBackgroundDrawable(new ColorDrawable(0xEE222222));
		mWindow.setOutsideTouchable(true);
		mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (mDismissListener != null) {
					mDismissListener.onDismiss();
				}
			}
		});
	}

	public void addActionItem(ActionItem item) {
		final int pos = mItems.size();
		mItems.add(item);
		int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
		TextView view = new TextView(mContext);
		view.setText(item.getTitle());
		view.setTextColor(Color.WHITE);
		view.setPadding(pad, pad, pad, pad);
		view.setCompoundDrawablePadding(pad);
		if (mOrientation == VERTICAL) {
			view.setGravity(Gravity.CENTER_VERTICAL);
			view.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
		} else {
			view.setGravity(Gravity.CENTER_HORIZONTAL);
			view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
		}
		view.setClickable(true);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mItemClickListener != null) {
					mItemClickListener.onItemClick(QuickAction.this, pos, mItems.get(pos).getActionId());
				}
				mWindow.dismiss();
			}
		});
		mTrack.addView(view);
	}

	public ActionItem getActionItem(int index) {
		return mItems.get(index);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		mItemClickListener = listener;
	}

	public void setOnDismissListener(OnDismissListener listener) {
		mDismissListener = listener;
	}

	/** Keeps an object (the row the popup was opened for) with the popup. */
	public void SetData(Object data) {
		mData = data;
	}

	public Object getData() {
		return mData;
	}

	/** Shows the popup below the anchor, or above it when there is no room below. */
	public void show(View anchor) {
		mWindow.showAsDropDown(anchor);
	}
}
