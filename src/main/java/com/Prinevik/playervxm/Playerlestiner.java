package com.Prinevik.playervxm;

import android.media.MediaPlayer;
import android.view.ScaleGestureDetector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Playback events the player views report to the screen that holds them. The MediaPlayer argument
 * is null when the view plays through DemoPlayer.
 */
public interface Playerlestiner {

	/**
	 * Every playback callback carries the id of its video, so one receiver can tell apart the
	 * events of several views.
	 */
	void OnStart(String idvideo, MediaPlayer m);

	void OnPlaypause(String idvideo, MediaPlayer m, boolean play);

	void OnPuase(String idvideo, MediaPlayer m);

	void OnStartLoading(String idvideo, MediaPlayer m);

	void OnEndLoading(String idvideo, MediaPlayer m);

	void OnComplete(String idvideo, MediaPlayer m);

	void OnPrepared(String idvideo, MediaPlayer m);

	void OnNext(String idvideo, MediaPlayer m, int postion);

	void OnPrevious(String idvideo, MediaPlayer m, int pos);

	void OnUpdatetime(String idvideo, MediaPlayer m);

	void OnGetListsubtitle(List<String> listlang);

	/**
	 * subs is looked up by playback position in milliseconds; its lookup only moves forward until
	 * resete is called.
	 */
	void OnGetsubtitle(subtitles subs);

	void OnPressPlayList(ArrayList<HashMap<String, String>> Array);

	void onScaleBegin(ScaleGestureDetector detector);

	void OnZoomPinch(float startingSpan, ScaleGestureDetector detector);

	void onSavedimage(File pictureFile);

	void Onselectres(String url, int res);

	/**
	 * The second argument is the view's VideoMediaController, whose resolution menu the screen fills.
	 */
	void OnresAvilable(List<YoutubeItem> urls, Object videoMediaController);

	void OnFullShow();

	void OnFullHide();
}
