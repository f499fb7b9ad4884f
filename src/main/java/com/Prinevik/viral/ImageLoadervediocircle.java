/*
 * A video image loader whose two-argument DisplayImage passes round as true and border 0, so no
 * ring is drawn.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.widget.ImageView;

// Shows every image cut to a circle.
public class ImageLoadervediocircle extends ImageLoadervedio {

	public ImageLoadervediocircle(Activity activity) {
		super(activity);
	}

	@Override
	public void DisplayImage(String url, ImageView imageView) {
		DisplayImage(url, imageView, true, 0, 0);
	}
}
