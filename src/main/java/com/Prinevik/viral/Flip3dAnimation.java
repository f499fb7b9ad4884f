package com.Prinevik.viral;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view around the vertical axis through (centerX, centerY), from fromDegrees to
 * toDegrees, in perspective.
 */
public class Flip3dAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private Camera camera;

	public Flip3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// Made here and not in the constructor; initialize always runs before the first
		// applyTransformation.
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		Matrix matrix = t.getMatrix();
		// save and restore make each frame start from no rotation, so the angles never add up.
		camera.save();
		// From 0 to 90 degrees, halfway through (0.5) the view is turned 45 degrees.
		camera.rotateY(fromDegrees + (toDegrees - fromDegrees) * interpolatedTime);
		camera.getMatrix(matrix);
		camera.restore();
		// the turn is about the center, not the view's top left corner
		matrix.preTranslate(-centerX, -centerY);
		// The pre-translation moves the center to the origin before the turn; the post-translation
		// moves it back after.
		matrix.postTranslate(centerX, centerY);
	}
}
