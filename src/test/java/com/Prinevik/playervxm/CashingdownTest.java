/*
 * Downloads a stream that the video info from VideoServiceStandIn names, once into an empty file
 * and once over a file holding the first third of that download. The test then compares the two
 * files byte for byte.
 */
package com.Prinevik.playervxm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.Prinevik.viral.Utlz;
import com.Prinevik.viral.utls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import standin.VideoServiceStandIn;

/**
 * The offline cache's download of a stream the video info names, and its resumption.
 */
@RunWith(RobolectricTestRunner.class)
public class CashingdownTest {

	@Test
	public void anInterruptedDownloadResumesFromWhereTheFileEnds() throws Exception {
		utls.setServer(RuntimeEnvironment.getApplication(), VideoServiceStandIn.start());
		// The second of the five streams is a playable mp4, and its address is used for both
		// downloads.
		List<YoutubeItem> streams = Utlz.DownloadWebPagef("http://www.youtube.com/get_video_info?video_id=rt-willow01");
		assertEquals(5, streams.size());
		String url = streams.get(1).DownloadUrl;
		assertTrue(streams.get(1).getQuality());
		assertEquals("mp4", streams.get(1).Extention);

		File root = Environment.getExternalStorageDirectory();
		root.mkdirs();
		// Both downloads run on the test thread through doInBackground and write into the external
		// storage root; mkdirs first makes sure that directory exists.
		new Cashingdown(url, "whole.mp4", null).doInBackground();
		byte[] whole = Files.readAllBytes(new File(root, "whole.mp4").toPath());
		assertTrue(whole.length > 0);

		FileOutputStream part = new FileOutputStream(new File(root, "part.mp4"));
		// Example: a 9000-byte download leaves a 3000-byte part file, and the second run must end
		// with all 9000 bytes. The assertion only checks the final bytes against the whole file.
		part.write(Arrays.copyOf(whole, whole.length / 3));
		part.close();
		new Cashingdown(url, "part.mp4", null).doInBackground();
		assertArrayEquals(whole, Files.readAllBytes(new File(root, "part.mp4").toPath()));
	}
}
