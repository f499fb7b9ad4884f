package com.Prinevik.playervxm;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player view of the API 16 screens (player_layout_16 and the _16 popups): VideoViewEx13,
 * whose VideoViewSurface picture those screens also keep, hand over and read as a TextureView.
 */
public class VideoViewEx14 extends VideoViewEx13 {

	public VideoViewEx14(Context context, AttributeSet attrs) {
		// Adds no behaviour of its own; everything comes from VideoViewEx13.
		super(context, attrs);
	}
}
