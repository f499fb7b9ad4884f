/*
 * Holds process-wide static state shared between screens: player and video view instances, the
 * cast manager, ad requests and the interstitial, caches, adapters, the current video id and
 * display flags. There is no logic. Other classes write and read each field directly, and every
 * value is lost when the process ends.
 */
package com.Prinevik.viral;

import android.media.MediaPlayer;
import android.net.Uri;

import com.Prinevik.playervxm.DemoPlayer;
import com.Prinevik.playervxm.VideoViewEx13;
import com.Prinevik.playervxm.VideoViewEx14;
import com.Prinevik.playervxm.VideoViewEx16;
import com.android.volley.Cache;
import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;

import java.util.ArrayList;
import java.util.List;

public class Setting {





    public static int flags = 263336;
    public static VideoViewEx14 v16;
    public static VideoViewEx14 v_16;
    public static VideoViewEx16 v_16exo;
    public static Cache cache;
    public static int flags_16 = 17040552;


    static boolean Login = false;
    static boolean High = true;

    protected static String pathaudio;

    protected static String pathvideo;
    protected static MediaPresentationDescription mainfist;
    public static VideoCastManager mCastManager;
    public static MediaPlayer mMediaPlayer;

    public static Uri mUri;
    /**
     * Starts as an empty string rather than null, so string methods can be called on it before any
     * video is chosen.
     */
    public static String Vedio_ID = "";
    static AdabterCashing mAdapter;
    public static AdabtrDownloadExt adbter;
    public static DemoPlayer mMediaPlayerexo;
    public static AdRequest reqss;
    static AdRequest reqs = null;
    static VideoViewEx13 v = null;
    public static MemoryCache cashes;
    public static InterstitialAd interstitial;
    /**
     * A single mutable list shared by every caller, with no synchronization here.
     */
    static List<Long> listduration = new ArrayList<Long>();
    static int coloractionbar = -789517;
    /**
     * Both save directories start with the same relative path.
     */
    static String PathSaveDir = "/.sp/.94/.743/.cache/";
    static String PathSaveDirV = "/.sp/.94/.743/.cache/";
    static boolean Show = false;
    static boolean PlayAnimation = false;
    static boolean ShowDelCash = false;
}
