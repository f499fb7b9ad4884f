package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the support library's MediaRouteButton (mediarouter-v7, not served). No cast device
 * is rebuilt, so the button shows no device: it is a plain, empty view its owners show or hide.
 */
public class MediaRouteButton extends View {
	public MediaRouteButton(Context context) {
		super(context);
	}

	public MediaRouteButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MediaRouteButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
