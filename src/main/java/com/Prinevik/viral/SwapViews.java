/*
 * Runnable that finishes a flip between two views. It hides the view shown so far, shows and
 * focuses the other one, and rotates it in to 0 degrees, starting from -90 when mIsFirstView is
 * true and from 90 otherwise. The rotation lasts 500 ms, decelerates and keeps its final state.
 * Both pivots come from image1's current width and height, whichever view is animated.
 */
package com.Prinevik.viral;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

public final class SwapViews implements Runnable {
	private boolean mIsFirstView;
	View image1;
	View image2;
	public SwapViews(final boolean isFirstView, View ima1,View imag2) {
		mIsFirstView = isFirstView;
		image1 = ima1;
		image2 = imag2;
	}

	public void run() {
		final float centerX = image1.getWidth() / 2.0f;
		final float centerY = image1.getHeight() / 2.0f;
		Flip3dAnimation rotation;

		if (mIsFirstView) {
			image1.setVisibility(View.GONE);
			image2.setVisibility(View.VISIBLE);
			image2.requestFocus();

			rotation = new Flip3dAnimation(-90, 0, centerX, centerY);
		} else {
			image2.setVisibility(View.GONE);
			image1.setVisibility(View.VISIBLE);
			image1.requestFocus();

			rotation = new Flip3dAnimation(90, 0, centerX, centerY);
		}

		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());

		if (mIsFirstView) 
			image2.startAnimation(rotation);
		else 
			image1.startAnimation(rotation);
	
	}
}
