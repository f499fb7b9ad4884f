package com.Prinevik.playervxm;

import android.view.MotionEvent;
import android.view.View;

/**
 * Receives the touches on the player view of a popup, so the popup window can be dragged.
 */
public interface Touches {

	/**
	 * Called with the touched player view and its MotionEvent, so the popup can be dragged.
	 */
	void OnTouchWall(View view, MotionEvent event);
}
