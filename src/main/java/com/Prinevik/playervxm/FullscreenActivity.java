/*
 * Full-screen activity that inflates activity_fullscreen, looks up the VideoViewEx14 player, and
 * reads the "path" string extra from its launching Intent.
 */
package com.Prinevik.playervxm;

import android.app.Activity;
import android.os.Bundle;

import com.Prinevik.playervxm.util.SystemUiHider;

public class FullscreenActivity extends Activity {
	
	VideoViewEx14 player;
	private SystemUiHider mSystemUiHider;
	private static final boolean AUTO_HIDE = true;

	private static final int AUTO_HIDE_DELAY_MILLIS = 3000;

	private static final boolean TOGGLE_ON_CLICK = true;

	private static final int HIDER_FLAGS = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fullscreen);
		player = (VideoViewEx14)findViewById(R.id.VideoView01);
		 String path =getIntent().getStringExtra("path");
		 
	}
}
