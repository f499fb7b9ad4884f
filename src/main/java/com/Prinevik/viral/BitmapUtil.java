package com.Prinevik.viral;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

	// The bytes a disk cache keeps for an image: the bitmap as PNG, which loses nothing.
	public static byte[] convertBitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value of 100 has no effect on it.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
