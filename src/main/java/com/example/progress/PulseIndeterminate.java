/*
 * Animates a loading spinner inflated from the spinner layout: two circles pulse in size and alpha
 * in opposite phase while an arrows image spins. One repeating ValueAnimator over 0..1 feeds both
 * PulseCircleDrawables, which store the fraction and recompute their alpha, and also this view,
 * which invalidates the circle ImageViews so they redraw with those values. The arrows turn once
 * per PERIOD while a pulse cycle lasts two periods. Both animations stop on detach and restart on
 * reattach if they were running; finish stops them after 600 ms, optionally fading a given view
 * out first.
 */
package com.example.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nineoldandroids.animation.ValueAnimator;
import com.widget.progress.R;

public class PulseIndeterminate extends FrameLayout implements ValueAnimator.AnimatorUpdateListener{
	/**
	 * Milliseconds for one full arrow turn; the pulse animator runs for twice this, 2400 ms per
	 * cycle.
	 */
	private static final int PERIOD = 1200;
	private ImageView mCircle1, mCircle2, mArrows;
	private ValueAnimator mValueAnimator;
	private RotateAnimation mRotateAnimation;
	/**
	 * Set only when detaching actually stopped a running animator, so reattaching does not restart
	 * animations that finish already cancelled.
	 */
	private boolean mStoppedOnDetach;
	
	public PulseIndeterminate(Context context) {
		super(context);
		init(context);
	}
	
	public PulseIndeterminate(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public PulseIndeterminate(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.spinner, this, true);
		mCircle1 = (ImageView) view.findViewById(R.id.circle1);
		mCircle2 = (ImageView) view.findViewById(R.id.circle2);

		// Phase biases of 0 and PI put the circles in opposite phase: when one is at full size and
		// alpha 32, the other is at 0.8 size and alpha 221.
		PulseCircleDrawable cd1 = new PulseCircleDrawable(
				new SinusoidalInterpolator(0f),
				getResources().getColor(R.color.loader_color_1), 32);
		PulseCircleDrawable cd2 = new PulseCircleDrawable(
				new SinusoidalInterpolator((float) Math.PI),
				getResources().getColor(R.color.loader_color_2), 32);
		// These alphas hold only until the first animator update, when each drawable's
		// onAnimationUpdate replaces them.
		cd1.setAlpha(16);
		cd2.setAlpha(128);
		mCircle1.setImageDrawable(cd1);
		mCircle2.setImageDrawable(cd2);

		mValueAnimator = ValueAnimator.ofFloat(0.f, 1.f);
		mValueAnimator.setDuration(PERIOD * 2);
		mValueAnimator.setInterpolator(new LinearInterpolator());
		// Invalidating only schedules a redraw, so the drawables updating their fraction
		// afterwards in the same frame still reach draw in time.
		mValueAnimator.addUpdateListener(this);
		mValueAnimator.addUpdateListener(cd1);
		mValueAnimator.addUpdateListener(cd2);
		mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
		mValueAnimator.start();
		
		mArrows = (ImageView) view.findViewById(R.id.arrows);
		mRotateAnimation = new RotateAnimation(0.f, 360.f, Animation.RELATIVE_TO_SELF,
				.5f, Animation.RELATIVE_TO_SELF, .5f);
		mRotateAnimation.setInterpolator(new LinearInterpolator());
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		mRotateAnimation.setDuration(PERIOD);
		mArrows.startAnimation(mRotateAnimation);
	}
	
	private void stopAnimation(){
		mValueAnimator.cancel();
		mArrows.clearAnimation();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		if (mValueAnimator.isStarted()) {
			mStoppedOnDetach = true;
			stopAnimation();
		}
		super.onDetachedFromWindow();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mStoppedOnDetach) {
			mStoppedOnDetach = false;
			resumeAnimation();
		}
	}
	
	@SuppressLint("NewApi")
	public void finish(View v){
			if (v != null){
				v.animate().alpha(0.f).setDuration(600);
				new Handler().postDelayed(new Runnable() {
					public void run() {
						stopAnimation();
					}
				}, 600);
			}
			new Handler().postDelayed(new Runnable() {
				public void run() {
					stopAnimation();
				}
			}, 600);		
	}
	
	public static class SinusoidalInterpolator implements Interpolator{
		float mPhaseBias;
		public SinusoidalInterpolator(float phaseBias) {
			mPhaseBias = phaseBias;
		}

		/**
		 * A scale of 1 yields min and 0 yields max; for example min 32, max 221 and scale 0.5 give
		 * 126.5.
		 */
		public static float sinusoidBetweenTwoValues(float min, float max,
				float scale) {
			return (min - max) * scale + max;
		}

		@Override
		public float getInterpolation(float input) {
			// cosine shifted from the range -1..1 into 0..1
			return (1.f + (float) Math.cos(2 * Math.PI * input + mPhaseBias)) / 2.f;
		}

	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		mCircle1.invalidate();
		mCircle2.invalidate();		
	}
	
	public static class PulseCircleDrawable extends Drawable implements ValueAnimator.AnimatorUpdateListener {
		private final Paint mPaint;
		private final SinusoidalInterpolator mSinusoid;
	    private final int mBaseOpacity;
		private float mTimeValue;
		private final float SHRINK = 0.8f;
		
		public PulseCircleDrawable(SinusoidalInterpolator sinusoid,
				int color, int baseOpacity) {
			super();
			mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mPaint.setColor(color);
			mSinusoid = sinusoid;
			mBaseOpacity = baseOpacity;
		}
		
		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}

		@Override
		public void draw(Canvas canvas) {	
			// Size stays within 0.8..1.0 of half the width; on a 100 px canvas the radius runs
			// from 40 to 50.
			float size = SHRINK + (1-SHRINK)*mSinusoid.getInterpolation(mTimeValue);
			float radius = (canvas.getWidth() / 2) * size;
			canvas.drawCircle(canvas.getWidth()/2, canvas.getHeight()/2, radius, mPaint);
		}

		@Override
		public void setAlpha(int alpha) {
			mPaint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			// silence
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			mTimeValue = animation.getAnimatedFraction();
			// the alpha swings between the base opacity and 221
			setAlpha((int) SinusoidalInterpolator.sinusoidBetweenTwoValues(
					mBaseOpacity, 255 - 34, mSinusoid.getInterpolation(mTimeValue)));
			
		}
	}
	
	 /**
	  * start begins the animator again from fraction 0 rather than where it was cancelled.
	  */
	 public void resumeAnimation(){
		 mValueAnimator.start();
		 mArrows.startAnimation(mRotateAnimation);
	 }
}
