package com.Prinevik.viral;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.util.Log;
import android.widget.RemoteViews;

import com.Prinevik.YTplayerP.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Service that downloads one file per start command on a background HandlerThread, tracks each
 * download as a row in the shared list adapter, and shows progress and completion notifications.
 */
public class DownloadService extends Service {
	private NotificationManager mNM;
	private ServiceHandler mServiceHandler;
	private Looper mServiceLooper;
	String downloadUrl;
	private static final String DOCUMENT_VIEW_STATE_PREFERENCES = "DjvuDocumentViewState";
	SharedPreferences preferences;
	private ArrayList<HashMap<String, Object>> data;
	public static AdabtrDownloadExt adbter;
	private Notification notification;
	private int lastPercent;
	private int percent;
	/**
	 * Checked inside the download loop; while true each chunk obtains a message with what == 2,
	 * but that message is never sent.
	 */
	public static boolean refresh = false;

	/**
	 * True from onCreate until onDestroy, so other classes can tell whether the service instance
	 * exists.
	 */
	public static boolean serviceState = false;
	private String filename;
	private String save;

	private int idfile;

	@Override
	public void onCreate() {
		serviceState = true;
		if (data == null) {
			data = new ArrayList<HashMap<String, Object>>();
			// The adapter is static so other screens can bind to the same row list this service
			// fills.
			adbter = new AdabtrDownloadExt(this, data);
		}
		mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Start up the thread running the service. Note that we create a
		// separate thread because the service normally runs in the process's
		// main thread, which we don't want to block.
		HandlerThread thread = new HandlerThread("ServiceStartArguments", 1);
		thread.start();
		mServiceLooper = thread.getLooper();
		mServiceHandler = new ServiceHandler(mServiceLooper);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d("SERVICE-ONCOMMAND", "onStartCommand");
		// A sticky restart after the system killed the service brings a null intent and nothing
		// to download.
		if (intent == null) {
			stopSelf(startId);
			return START_STICKY;
		}
		Bundle extra = intent.getExtras();
		Message msg = mServiceHandler.obtainMessage();
		if (extra != null) {
			// Each command's values travel in its own message, and the handler puts them in the
			// fields when it comes to that command, so a second command arriving before the first
			// is handled does not replace the values the first uses.
			msg.setData(extra);
		}
		// Passing startId lets stopSelf(int) stop the service only once the most recent start has
		// been handled.
		msg.arg1 = startId;
		msg.what = 1;
		mServiceHandler.sendMessage(msg);
		// START_STICKY makes the system restart the service after it is killed, possibly with a
		// null intent, which is handled above.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		Log.d("SERVICE-DESTROY", "DESTORY");
		serviceState = false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Adds a row with zeroed progress before downloading; its index (last position in the list)
	 * becomes the download id. The row list is bound to the list view, so the row is added on
	 * the main thread; idfile counts the rows in the same order. Returns whether the file was
	 * written whole.
	 */
	public boolean downloadFile() {
		final HashMap<String, Object> h = new HashMap<String, Object>();
		h.put("prog", 0);
		h.put("progMax", 0);
		h.put("title", filename);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				data.add(h);
				adbter.notifyDataSetChanged();
			}
		});
		return downloadFile(downloadUrl, filename, save, idfile++);
	}

	private final class ServiceHandler extends Handler {
		public ServiceHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Bundle extra = msg.getData();
				downloadUrl = extra.getString("downloadUrl");
				filename = extra.getString("filename");
				save = extra.getString("save");
				// A failed or refused download has shown its error under the same id instead.
				if (downloadFile())
					showNotification(
						getResources().getString(
								R.string.notification_catalog_downloaded),
						"Complete Download .");
				stopSelf(msg.arg1);
			} else {
				adbter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Ongoing progress notification with id 42, updated by the download loop and cancelled when it
	 * ends.
	 */
	void showNotificationr() {
		Intent intent = new Intent();
		PendingIntent pendingIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, intent, 0);
		notification = new Notification(R.drawable.ddc, "DownLoading ....",
				System.currentTimeMillis());
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.contentView = new RemoteViews(
				getApplicationContext().getPackageName(),
				R.layout.download_progress);
		notification.contentIntent = pendingIntent;
		notification.contentView.setImageViewResource(R.id.status_icon,
				R.drawable.ddc);
		notification.contentView.setTextViewText(R.id.status_text, "Download "
				+ filename);
		notification.contentView.setProgressBar(R.id.status_progress, 100, 0,
				false);
		mNM.notify(42, notification);
	}

	void showNotification(String message, String title) {
		int icon = R.drawable.ddc;
		CharSequence text = message;

		Notification notification = new Notification(icon,
				"Complete Downloading ...", System.currentTimeMillis());
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		Intent intent = new Intent();
		intent.putExtra("data", data);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(
				getBaseContext(), 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);

		// Set the info for the views that show in the notification panel.
		notification.setLatestEventInfo(this, title, text, contentIntent);
		// Send the notification.
		mNM.notify(R.string.app_name, notification);
	}

	public boolean downloadFile(String fileURL, String fileName, String saved,
			int id) {

		// Free space on external storage, in MB
		StatFs stat_fs = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		// Available blocks times block size, in MB: for example 100000 blocks of 4096 bytes gives
		// about 390.6 MB.
		double MB_Available = ((double) stat_fs.getAvailableBlocks() * (double) stat_fs
				.getBlockSize()) / 1024f / 1024f;
		Log.d("MB", MB_Available + "");
		try {

			File root = new File(saved);
			if (root.exists() && root.isDirectory()) {
			} else {
				// mkdir creates only the last path level; when the parent is missing the later
				// FileOutputStream fails and the exception is caught below.
				root.mkdir();
			}

			Log.d("CURRENT PATH", fileURL);
			URL u = new URL(utls.Url(fileURL));
			HttpURLConnection c = (HttpURLConnection) u.openConnection();
			c.setRequestMethod("GET");
			// Above HONEYCOMB_MR2 the connection is closed after the response instead of being
			// kept alive; older versions set doOutput instead.
			if (Build.VERSION.SDK != null
					&& Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2)
				c.setRequestProperty("Connection", "close");
			else
				c.setDoOutput(true);
			c.connect();
			InputStream in = c.getInputStream();
			// Returns -1 when the server sends no length, making fileSize 0 and the percentage
			// negative.
			int total = c.getContentLength();
			// Integer MB, rounded down: a 5.9 MB file counts as 5, so the space check only guards
			// whole megabytes.
			int fileSize = total / 1048576;
			Log.d("FILESIZE", fileSize + "");
			if (MB_Available <= fileSize) {
				showNotification(
						getResources().getString(
								R.string.notification_no_memory),
						getResources().getString(R.string.notification_error));
			} else {

				FileOutputStream f = new FileOutputStream(new File(
						root.getPath(), fileName));

				byte[] buffer = new byte[1048576];
				int len1 = 0;
				int read = 0;
				lastPercent = 0;
				showNotificationr();
				while ((len1 = in.read(buffer)) > 0) {
					f.write(buffer, 0, len1);
					read += len1;

					percent = (int) (((float) read / (float) total) * 100);

					// Only updates the notification after the percentage passes the last shown
					// value by more than 2, limiting notify calls.
					if (percent > lastPercent + 2) {

						lastPercent = percent;
						notification.contentView.setProgressBar(
								R.id.status_progress, 100, percent, false);
						Log.d("FILE-DELETE", "YES" + ((float) read / total));

						mNM.notify(42, notification);

					}

					if (refresh) {
						Message msg = mServiceHandler.obtainMessage();
						msg.what = 2;
					}

				}
				f.close();
				mNM.cancel(42);
				Log.d("FILE-DELETE", "YES");
				Log.d("FILE-DELETE", "NO");
				// Returns before disconnect, so the connection is left open on the success path;
				// streams are not closed when an exception occurs.
				return true;
			}
			c.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
			mNM.cancel(42);
			showNotification(getResources().getString(R.string.notification_error), fileName);
		}
		return false;
	}

}
