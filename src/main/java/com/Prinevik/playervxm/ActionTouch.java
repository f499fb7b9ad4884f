/*
 * Callbacks a player view raises for close, more, caching, download and minimize, passing the
 * YoutubeItem list and the current item. Minimize also passes the MediaPlayer and the current
 * track fields.
 */
package com.Prinevik.playervxm;

import android.media.MediaPlayer;
import android.view.View;

import java.util.List;

public interface ActionTouch {

	void OnClose();

	void OnMore(View v, List<YoutubeItem> itm, YoutubeItem yu);

	void OnCashing( List<YoutubeItem> itm,YoutubeItem yu);

	void Ondownload(String url, String Filename);

	void OnMinimize(MediaPlayer srt, List<YoutubeItem> itm,
			YoutubeItem yu,
			String cur_id,String cur_artist,String cur_title,String cur_img);
}
