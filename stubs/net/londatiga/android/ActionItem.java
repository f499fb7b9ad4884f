package net.londatiga.android;

import android.graphics.drawable.Drawable;

/** Stand-in for the quick-action popup library's ActionItem (not served): one entry of a QuickAction. */
public class ActionItem {
	private final int mActionId;
	private final String mTitle;
	private final Drawable mIcon;

	public ActionItem(int actionId, String title) {
		this(actionId, title, null);
	}

	public ActionItem(int actionId, String title, Drawable icon) {
		mActionId = actionId;
		mTitle = title;
		mIcon = icon;
	}

	public int getActionId() {
		return mActionId;
	}

	public String getTitle() {
		return mTitle;
	}

	public Drawable getIcon() {
		return mIcon;
	}
}
