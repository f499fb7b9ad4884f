/*
 * Checks that a YoutubeItem gets its extension and height from the itag parameter of its
 * DownloadUrl. An itag no player takes leaves getQuality false, an empty extension and a height of
 * 0.
 */
package com.Prinevik.playervxm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YoutubeItemTest {

	private static YoutubeItem stream(String itag) {
		YoutubeItem y = new YoutubeItem();
		// The itag= parameter sits between sparams, which also names itag, and mime, so only the
		// parameter itself can supply the number.
		y.DownloadUrl = "https://r1.example/videoplayback?sparams=id,itag&itag=" + itag + "&mime=video%2Fmp4";
		return y;
	}

	@Test
	public void theFormatNumberInTheAddressGivesTypeAndHeight() {
		YoutubeItem hd = stream("22");
		assertTrue(hd.getQuality());
		// compared with == by the players, so it must be the literal itself
		assertSame("mp4", hd.Extention);
		assertEquals(720, hd.hight_vedio);

		YoutubeItem low = stream("17");
		assertTrue(low.getQuality());
		assertSame("3gp", low.Extention);
		assertEquals(144, low.hight_vedio);
	}

	@Test
	public void aFormatNoPlayerTakesIsNoQuality() {
		YoutubeItem threeD = stream("82");
		assertFalse(threeD.getQuality());
		assertEquals("", threeD.Extention);
		assertEquals(0, threeD.hight_vedio);
	}

}
