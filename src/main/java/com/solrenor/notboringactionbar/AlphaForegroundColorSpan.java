/*
 * Colours text with the span's colour but swaps that colour's alpha for its own fraction, so text
 * fades through setAlpha and a redraw; the fraction is parcelled after the colour.
 */
package com.solrenor.notboringactionbar;

import android.graphics.Color;
import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

public class AlphaForegroundColorSpan extends ForegroundColorSpan {

	private float mAlpha;

	public AlphaForegroundColorSpan(int color) {
		super(color);
	}

	public AlphaForegroundColorSpan(Parcel src) {
		super(src);
		// Read after the colour, the order writeToParcel writes them in; the colour-only
		// constructor leaves alpha at 0, so its text draws fully transparent until setAlpha.
		mAlpha = src.readFloat();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeFloat(mAlpha);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(getAlphaColor());
	}

	public void setAlpha(float alpha) {
		mAlpha = alpha;
	}

	public float getAlpha() {
		return mAlpha;
	}

	private int getAlphaColor() {
		int foregroundColor = getForegroundColor();
		// Example: alpha 0.5 gives (int) 127.5 = 127; nothing clamps the fraction here.
		return Color.argb((int) (mAlpha * 255), Color.red(foregroundColor),
				Color.green(foregroundColor), Color.blue(foregroundColor));
	}
}
