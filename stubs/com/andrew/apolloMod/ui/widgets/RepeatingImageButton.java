package com.andrew.apolloMod.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Stand-in for the music player's RepeatingImageButton (not served): an ImageButton the code only
 * inflates and gives a click listener; no repeat listener is set anywhere.
 */
public class RepeatingImageButton extends ImageButton {
	public RepeatingImageButton(Context context) {
		super(context);
	}

	public RepeatingImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
