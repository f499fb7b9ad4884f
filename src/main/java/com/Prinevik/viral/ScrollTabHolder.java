/*
 * Contract for scroll-synced tab pages: apply a scroll height, and report list scrolling along
 * with the page position.
 */
package com.Prinevik.viral;

import android.view.View;

 public  interface ScrollTabHolder {
	 
	 public void adjustScroll(int scrollHeight);
 
     public void onScroll(View view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);
 
}
