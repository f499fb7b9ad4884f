/*
 * Volley image listener that fills one image view with a downloaded bitmap. Errors and unusable
 * responses show the thumbnail placeholder. The first real bitmap cross-fades in from that
 * placeholder. Later bitmaps are set directly. The view is held weakly so that a pending request
 * does not keep it alive.
 */
package com.Prinevik.viral;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.Prinevik.YTplayerP.R;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;

import java.lang.ref.WeakReference;

public class FadeInImageListener implements ImageListener {
	
	/**
	 * Each callback checks get() for null, since the view may be collected before the response
	 * arrives.
	 */
	WeakReference<ImageView> mImageView;
	Context mContext;
	private String url ;

	public FadeInImageListener(ImageView imageView, Context c , String ur) {
		mImageView = new WeakReference<ImageView>(imageView);
		// The tag starts false, and onResponse casts it to Boolean, so it must stay a Boolean
		// while this listener is attached.
		imageView.setTag(false);
		mContext = c;
		url  = ur ;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (mImageView.get() != null) {
			mImageView.get().setImageResource(R.drawable.thumbnail);
		}
	}

	@Override
	public void onResponse(ImageContainer response, boolean isImmediate) {
		if (mImageView.get() != null) {
			ImageView myImage = mImageView.get();

			// No bitmap, or a failed check against the URL this listener was built with, leaves
			// the placeholder in place.
			if (response.getBitmap() == null || response.getRequestUrl() != url ) {
				myImage.setImageResource(R.drawable.thumbnail); }
			else {
				boolean alreadyChanged = (Boolean) myImage.getTag();
				if (alreadyChanged) {
					myImage.setImageBitmap(response.getBitmap()); } // We have already performed a transition on this imageview so don't need to do it again
				else {
					// The cross-fade is done once per view; the tag then skips it for later
					// responses.
					TransitionDrawable td = new TransitionDrawable(new Drawable[]{
							mImageView.get().getContext().getResources()
							.getDrawable(R.drawable.thumbnail),
							new BitmapDrawable(mImageView.get().getContext()
							.getResources(), response.getBitmap()) });
				
					td.setCrossFadeEnabled(true);
					myImage.setImageDrawable(td); myImage.setTag(true); // Set the tag so we know it's already been done
				} }
			
			
			
		}
	}

}
