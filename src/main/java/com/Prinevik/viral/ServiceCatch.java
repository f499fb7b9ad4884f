/*
 * Runs as a started service. On every start command it moves itself to the foreground with an
 * ongoing notification and asks not to be restarted if killed. Binding returns null, so clients
 * get no binder, although the call stores the application context as a side effect. It implements
 * the caching-download listener, but every callback body is empty, so download events have no
 * effect here. stop() undoes the foreground state and removes the notification.
 */
package com.Prinevik.viral;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import com.Prinevik.YTplayerP.R;

public class ServiceCatch extends Service implements Cashingdown.CashingdownListen {
    public static final String EXTRA_VideoCash = "VideoCash";
    public static final String EXTRA_CashingdownListen = "CashingdownListen";
    public static final String EXTRA_Url = "Url";
    public static final String EXTRA_Path = "Path";
    @SuppressWarnings("unused")
    private static final String CLASS_NAME = ServiceCatch.class
            .getSimpleName();

    /**
     * Computed once when the class loads, from the external storage root at that moment, and
     * always ends with a slash.
     */
    public static final String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/";
    private int currentPosition;
    private Context ctx;

    @Override
    public IBinder onBind(Intent arg0) {
        ctx = getApplicationContext();


        return null;
    }


    /**
     * Each start re-posts the same notification. START_NOT_STICKY means the system won't recreate
     * the service after killing it unless new start intents are pending.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        play();
        return START_NOT_STICKY;
    }


    private void play() {
        Log.w(getClass().getName(), "Got to play()!");
        Notification note = new Notification(R.drawable.ic_popup_sync_1, "Cashing Manegar", System.currentTimeMillis());
        Intent i = new Intent();
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pi = PendingIntent.getActivity(this, 0, i, 0);

        note.setLatestEventInfo(this, "MSPlayer", "Now Cashing: Popup Window", pi);
        // FLAG_NO_CLEAR keeps the notification from being removed by the user's clear-all action.
        note.flags |= Notification.FLAG_NO_CLEAR;

        startForeground(1337, note);
    }

    private void stop() {
        Log.w(getClass().getName(), "Got to stop()!");
        // Passing true also removes the notification posted by play().
        stopForeground(true);

    }


    //Interface Download
    interface IDownloadService {
        void downloadAsynFile(final String Path);
    }


    @Override
    public void OnStartDownload(Cashingdown handel, String Path, VideoCash vd) {

    }

    @Override
    public void OnCancelledDownload(String url, String Path, long muchDownload, VideoCash vd) {

    }

    @Override
    public void OnUpdateProgress(String Path, long totalsize, long downloaded, VideoCash vd) {

    }

    @Override
    public void OnFineshDownload(String Path, VideoCash vd) {

    }

    @Override
    public void OnError(String Path, VideoCash vd, String typerror) {

    }
}
