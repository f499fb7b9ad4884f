package com.Prinevik.MSPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.Prinevik.YTplayerP.R;
import com.Prinevik.viral.DownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DownloadScreenTest {

	@Test
	public void downloadHandsTheFieldsToTheServiceAndCloses() {
		Intent start = new Intent().putExtra("url", "http://127.0.0.1:1/v.mp4");
		PP screen = Robolectric.buildActivity(PP.class, start).setup().get();
		assertEquals("http://127.0.0.1:1/v.mp4", ((EditText) screen.findViewById(R.id.url)).getText().toString());
		((EditText) screen.findViewById(R.id.filename)).setText("clip.mp4");
		((EditText) screen.findViewById(R.id.save)).setText("/sdcard/Videos");

		screen.findViewById(R.id.downloadbtn).performClick();

		Intent service = Shadows.shadowOf(screen).getNextStartedService();
		assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
		assertEquals("http://127.0.0.1:1/v.mp4", service.getStringExtra("downloadUrl"));
		assertEquals("clip.mp4", service.getStringExtra("filename"));
		assertEquals("/sdcard/Videos", service.getStringExtra("save"));
		assertTrue(screen.isFinishing());
	}
}
