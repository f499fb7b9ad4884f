/*
 * Runs downloads end to end: before each test a local video server is started and its stream URL
 * built, external storage is marked mounted, and the target folder is the Videos path under it.
 * The download helper fills in the PP screen and presses its button, builds DownloadService from
 * the intent that press recorded, runs it, and polls for the notification under the app_name id.
 * The shown helper then reads that notification's text. Tests judge the outcome by that text, the
 * file size on disk and the drawer's Downloads list. Tests that need room register StatFs figures
 * before downloading; the free-space case starts without them.
 */
package com.Prinevik.viral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Prinevik.MSPlayer.PP;
import com.Prinevik.YTplayerP.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.concurrent.Callable;

import standin.VideoServiceStandIn;

/**
 * Download to a file: the download screen hands a URL, a name and a folder to DownloadService,
 * which checks the free space, downloads into the folder with notifications, and the drawer's
 * Downloads page lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	private Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shared by the helpers and the tests, which read and cancel notifications through its shadow.
	 */
	private NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	private File folder;
	private String stream;

	@Before
	public void serve() throws Exception {
		// utls.server, set here from the started server, is the base the stream URL on the next
		// line is built from.
		utls.setServer(app, VideoServiceStandIn.start());
		stream = utls.server + "/videoplayback?id=rt-willow01&itag=18";
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Only a path: nothing here creates the folder.
		folder = new File(Environment.getExternalStorageDirectory(), "Videos");
	}

	// The download screen filled in and sent, and the service it starts run until it is done
	private void download(String url, String name) throws Exception {
		// setup() takes the activity to resumed, so the views looked up below exist.
		PP screen = Robolectric.buildActivity(PP.class, new Intent().putExtra("url", url)).setup().get();
		((EditText) screen.findViewById(R.id.filename)).setText(name);
		((EditText) screen.findViewById(R.id.save)).setText(folder.getPath());
		// Under Robolectric the click only records a started-service intent, so the next line
		// builds the service from that intent and runs its command itself, with flags 0 and start
		// id 1.
		screen.findViewById(R.id.downloadbtn).performClick();
		Robolectric.buildService(DownloadService.class, shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
		// The download finishes off the test thread, so this polls for at most 200 × 50 ms = 10
		// seconds and stops at the first notification under the app_name id. Tests cancel all
		// notifications between downloads, or the previous one would end this wait at once.
		for (int i = 0; i < 200 && shadowOf(notes).getNotification(R.string.app_name) == null; i++)
			Thread.sleep(50);
	}

	// the text of the notification that ends a download
	private String shown() {
		// Fails with a NullPointerException if no notification under that id was posted.
		return shadowOf(notes).getNotification(R.string.app_name).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void aDownloadLandsInItsFolderWithNotificationsAndIsListed() throws Exception {
		// Block count 100000, free and available blocks 50000 each, for the storage directory.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		download(stream, "willow.mp4");
		notes.cancelAll();
		// the same name downloaded again replaces the file
		download(stream, "willow.mp4");
		// 300000 bytes is one whole stream, so a second download that appended instead of
		// replacing would show 600000 here.
		assertEquals(300000, new File(folder, "willow.mp4").length());
		assertEquals("Download finished", shown());
		assertEquals(null, shadowOf(notes).getNotification(42));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		for (int i = 0; i < drawer.getCount(); i++)
			if (((MenuItemModel) drawer.getItemAtPosition(i)).id == MainActivity.DOWNLOADS)
				drawer.performItemClick(null, i, i);
		// Runs the pending work of the drawer click, such as the fragment change, before the list
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) main.findViewById(R.id.Frame).findViewById(android.R.id.list);
		// One row, although the same name was downloaded twice.
		assertEquals(1, list.getCount());
		assertEquals("willow.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void downloadsSentTogetherEachLandInTheirOwnFileAndARestartWithNoIntentStops() throws Exception {
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		// the system restarts the sticky service with no intent
		ServiceController<DownloadService> restarted = Robolectric.buildService(DownloadService.class).create();
		restarted.get().onStartCommand(null, 0, 1);
		// A start command with a null intent makes the service stop itself.
		assertTrue(shadowOf(restarted.get()).isStoppedBySelf());

		PP screen = Robolectric.buildActivity(PP.class, new Intent().putExtra("url", stream)).setup().get();
		((EditText) screen.findViewById(R.id.save)).setText(folder.getPath());
		for (String name : new String[] { "first.mp4", "second.mp4", "third.mp4" }) {
			((EditText) screen.findViewById(R.id.filename)).setText(name);
			// Each click records one more intent, in click order, each with the name set just
			// before it.
			screen.findViewById(R.id.downloadbtn).performClick();
		}
		// all three reach the service while its thread is still on the first
		DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
		// Each recorded intent is handed over with its own start id, 1 to 3, without waiting
		// between them.
		for (int id = 1; id <= 3; id++)
			service.onStartCommand(shadowOf(screen).getNextStartedService(), 0, id);
		File second = new File(folder, "second.mp4"), third = new File(folder, "third.mp4");
		// Same 10 second limit as in download; only the second and third files are awaited.
		for (int i = 0; i < 200 && (second.length() < 300000 || third.length() < 300000); i++)
			Thread.sleep(50);
		assertEquals(300000, second.length());
		assertEquals(300000, third.length());
	}

	@Test
	public void noFileLandsWithoutFreeSpaceAnAddressOrAName() throws Exception {
		// No StatFs figures are registered yet, so the free-space check refuses this download.
		download(stream, "full.mp4");
		assertEquals("Not enough free space for this download", shown());
		notes.cancelAll();
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		download("", "nourl.mp4");
		assertEquals("Download failed", shown());
		notes.cancelAll();
		download(stream, "");
		// Not one of the three attempts left a file in the folder.
		assertEquals(0, folder.list().length);
	}
}
