/*
 * Activity that only shows the activity_refused_auth layout; it keeps no state and handles no
 * input.
 */
package com.meltanix.youtubesignin.ui;

import android.app.Activity;
import android.os.Bundle;

import com.meltanix.youtubesignin.R;

public class RefusedAuthActivity extends Activity  {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refused_auth);
	}

	
}
