/*
 * Callbacks for player screen changes: switching video, full screen with a MediaPlayer, mute,
 * orientation and orientation lock.
 */
package com.Prinevik.playervxm;

import android.media.MediaPlayer;

public interface ActionFull {

	void OnChangeVedio(String vedioId);

	void OnFullScreen(boolean face, MediaPlayer plr, boolean orintation);

	void OnMute(boolean face);

	void OnOriantationScreen(boolean ori_port);

	void OnLockScreen(boolean Oribtationlock);

}
