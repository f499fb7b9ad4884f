package com.Prinevik.viral;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.HashMap;

/**
 * What MainActivity calls on the player fragment in its sliding panel: PlayerFragment and its
 * variants (_v13, _vExo, large, large_v13) all hold these calls.
 */
public interface PlayerPanel extends Connectionservice, SlidingUpPanelLayout.PanelSlideListener {
	/**
	 * Takes the Bundle that MainActivity.play builds for a "Normal" or "Popup" video.
	 */
	void PLaynewvideo(Bundle getExtras);
	/**
	 * Loads a playlist by id; auth is true when a user is signed in.
	 */
	void PLaynewvideoplay(String idp, boolean auth);
	void Addtonext(HashMap<String, String> map);
	void onCreateOptionsMenu(Menu menu, MenuInflater inflater);
	/**
	 * True when the player handled the item; MainActivity then goes no further.
	 */
	boolean OptionsItemSelected(MenuItem item);
}
