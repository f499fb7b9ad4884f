/*
 * An activity that only hides the support action bar after creation and sets no layout.
 */
package com.Prinevik.viral;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class fullscreen extends ActionBarActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
	}
	
}
