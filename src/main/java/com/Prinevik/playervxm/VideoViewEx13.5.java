package com.Prinevik.playervxm;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.media.MediaRouter;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import com.google.sample.castcompanionlibrary.cast.VideoCastManager;
import com.google.sample.castcompanionlibrary.cast.callbacks.VideoCastConsumerImpl;
import com.google.sample.castcompanionlibrary.cast.exceptions.NoConnectionException;
import com.google.sample.castcompanionlibrary.cast.exceptions.TransientNetworkDisconnectionException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Video view that plays a playlist, toggles its side list, cycles aspect ratios on double tap,
 * loads timed-text subtitles, saves screenshots and hands playback to a cast device.
 */
public class VideoViewEx13 extends RelativeLayout implements View.OnTouchListener, CashingVedio.CashingListen, GestureDetector.OnGestureListener, View.OnClickListener, GridFragmentVedio.LoadListener, GestureDetector.OnDoubleTapListener {
    public FrameLayout holder;
    public ArrayList<HashMap<String, String>> Array;
    private Context context;
    private boolean loadbuitin;
    private String access_token;
    private Animation animation;
    public boolean start;
    public boolean cllopes;
    public String idvedio;
    private String res;
    private String url;
    public String titles;
    private int doubl;
    private boolean first;
    public boolean stoploading;

    public List<Itemsubtitle> listsubs;
    public VideoCastManager mCastManager;
    private subtitles sitesList;
    private VideoCastConsumerImpl mCastConsumer;
    String Mode = "Default";
    private boolean user = false;
    int mode = 1;
    Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            populateListWithVideos(msg);
        }
    };
    private ActionFull af;
    private View viv;
    private ImageButton pause;
    private int hight;
    Playerlestiner pl;

    /**
     * Toggles the side list. Collapsing loads slide_left and opening loads slide_right. fillAfter
     * keeps the view where the animation ends.
     */
    public void Cllobase() {
        if (!cllopes) {
            animation = AnimationUtils.loadAnimation(context, R.anim.slide_left);
            animation.setFillAfter(true);
            animation.setStartOffset(0);
            cllopes = true;
            user = true;
        } else {
            user = false;
            cllopes = false;
            animation = AnimationUtils.loadAnimation(context, R.anim.slide_right);
            animation.setFillAfter(true);

            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {


                }
            });
            animation.setStartOffset(0);


        }
    }

    @Override
    public void onClick(String Idv, String title) {
        // Playback state is reset and the list toggled before the new video loads, then the action
        // listener learns which id is now playing.
        resete();
        Cllobase();
        SetIdVedio(Idv, res, hight);
        if (af != null) {
            af.OnChangeVedio(Idv);
        }
    }

    // Each double tap switches to the next aspect ratio
    @Override
    public boolean onDoubleTap(MotionEvent arg0) {
        // Each double tap moves doubl through 0, 1, 2 and 3, then back to 0, so the ratios cycle
        // 4:3, 16:10, 16:9, 8:3 and start again at 4:3.
        if (doubl == 0) {
            SetAspectRatio(1, 4.0 / 3.0);
            doubl++;
        } else if (doubl == 1) {
            SetAspectRatio(3, 16.0 / 10.0);
            doubl++;
        } else if (doubl == 2) {
            SetAspectRatio(2, 16.0 / 9.0);
            doubl++;
        } else if (doubl == 3) {
            SetAspectRatio(2, 8.0 / 3.0);
            doubl = 0;
        } else if (doubl == 4) {
            SetAspectRatio(2, 4.0 / 3.0);
            doubl = 0;
        }
        // Returning false leaves the event to any other listener.
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent arg0) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent arg0) {
        // Single taps toggle the controls only in popup mode.
        if (Mode == "popup") {
            ToggleShow();
        }
        return false;
    }


    public Bitmap takeScreenshot(View rootView) {
        // The cache has to be enabled, or getDrawingCache gives no bitmap.
        rootView.setDrawingCacheEnabled(true);
        return rootView.getDrawingCache();
    }

    // Creates the file a screenshot is saved to
    private File getOutputMediaFile() {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.

        File mediaStorageDir = new File(Environment
                .getExternalStorageDirectory()
                + "/Viral_saved_images");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // Returns null when the folder cannot be created. saveBitmap then writes nothing.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name


        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());

        // The random part, 0 to 99999, keeps two saves in the same minute from usually sharing a
        // name, since the timestamp only goes down to minutes.
        String mImageName = "Viral_" + new Random().nextInt(100000) + "_"
                + timeStamp + ".jpg";

        File mediaFile = new File(mediaStorageDir.getPath()
                + File.separator + mImageName);

        return mediaFile;
    }

    public void saveBitmap(Bitmap bitmap) {


        File pictureFile = getOutputMediaFile();
        if (pictureFile != null && bitmap != null) {
            try {
                FileOutputStream fos = new FileOutputStream(pictureFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                // The listener is told only after the file was written and closed. Write failures
                // are dropped without a callback.
                if (pl != null) {
                    pl.onSavedimage(pictureFile);
                }
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            }
        }
    }

    /**
     * One subtitle track of a video, as listed by the timed-text service.
     */
    public class Itemsubtitle {
        private String idvideo;
        private String Name;
        private String code;
        private Handler mHandler;

        Itemsubtitle(String idvideo, String Name, String code, Handler mHandler) {
            this.mHandler = mHandler;
            this.idvideo = idvideo;
            this.Name = Name;
            this.code = code;

        }

        /**
         * Loads the track in language _code on a background thread. The result arrives through
         * message 1002 on mHandler.
         */
        void LoadSubstitle(final String _code) {

            Thread th = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {


                        /* Get a SAXParser from the SAXPArserFactory. */
                        SAXParserFactory spf = SAXParserFactory.newInstance();
                        try {
                            // External entities are turned off before the parser is built, so the
                            // downloaded XML cannot pull in other resources. A parser that lacks
                            // these features keeps going without them.
                            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        } catch (Exception ignored) {
                            // the parser does not support these features
                        }
                        SAXParser sp = spf.newSAXParser();


                        /* Get the XMLReader of the SAXParser we created. */
                        XMLReader xr = sp.getXMLReader();

                        String Names;
                        // A name with a quote is sent as an empty name. For example, a track
                        // listed without a name is stored as two quote characters and requested
                        // with name= left empty.
                        if (!Name.contains("\"")) {
                            Names = URLEncoder.encode(Name);
                        } else {
                            Names = "";
                        }
                        URL sourceUrl = new URL("http://video.google.com/timedtext?type=track&v=" + idvideo + "&name=" + Names + "&lang=" + code + "&tlang=" + _code);
                        /* Create a new ContentHandler and apply it to the XML-Reader*/
                        MyXMLHandler myXMLHandler = new MyXMLHandler();
                        xr.setContentHandler(myXMLHandler);

                        /* Parse the xml-data from our URL. */
                        xr.parse(new InputSource(sourceUrl.openStream()));

                    } catch (Exception e) {
                        /* Print any error. */
                        System.out.println("XML Pasing Excpetion = " + e);
                    }

                    // The shared result is taken and 1002 is sent even when parsing failed, so the
                    // receiver must cope with results that are stale or empty.
                    sitesList = MyXMLHandler.sitesList;
                    mHandler.sendEmptyMessage(1002);


                }
            });
            // Low priority keeps the download and parsing from competing with playback.
            th.setPriority(Thread.MIN_PRIORITY);
            th.start();
        }

        /**
         * Loads the track in its own language, with no translation.
         */
        void LoadSubstitle() {
            LoadSubstitle(code);
        }

    }


    public void LoadListsubtitle() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://video.google.com/timedtext?type=list&v=" + idvedio, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(final String response) {
                System.out.println(response);
                Thread th = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // Each <track .../> element gives one subtitle entry. Its attributes are
                        // then matched one at a time.
                        Pattern htmtag = Pattern.compile("<track(.+?)/>");
                        Matcher codec = htmtag.matcher(response);
                        // The list is replaced, not cleared, so a reader keeps the old list until
                        // this assignment.
                        listsubs = new ArrayList<Itemsubtitle>();
                        while (codec.find()) {
                            String n, l;
                            htmtag = Pattern.compile("name=\"(.+?)\"");
                            Matcher name = htmtag.matcher(codec.group(1).toString());
                            if (name.find()) {
                                n = name.group(1).toString();
                                // A name holding a quote, or no name at all, is stored as two
                                // quote characters. LoadSubstitle then sends an empty name,
                                // because the stored value holds a quote.
                                if (n.contains("\"")) {
                                    n = "\"\"";
                                }
                            } else {
                                n = "\"\"";
                            }
                            htmtag = Pattern.compile("lang_code=\"(.+?)\"");
                            Matcher lang = htmtag.matcher(codec.group(1).toString());
                            if (lang.find()) {
                                l = lang.group(1).toString();
                            } else {
                                // A track with no lang_code gets an empty code, which is still
                                // sent as the lang parameter.
                                l = "";
                            }


                            listsubs.add(new Itemsubtitle(idvedio, n, l, mHandler));

                        }

                        // Signals that listsubs is complete and can be shown.
                        mHandler.sendEmptyMessage(5000);


                    }
                });
                th.setPriority(Thread.MIN_PRIORITY);
                th.start();

            }
        });
    }

    /**
     * Track names in the same order as s, so an index chosen from this list can be passed to
     * LoadLang.
     */
    public List<String> GetSubs(List<Itemsubtitle> s) {
        List<String> l = new ArrayList<String>();
        for (int i = 0; i < s.size(); i++) {
            l.add(s.get(i).Name);
        }
        return l;
    }

    /**
     * id indexes listsubs, which must already be filled by LoadListsubtitle.
     */
    public void LoadLang(int id) {
        listsubs.get(id).LoadSubstitle();
    }

    public void LoadLang(int id, String code) {
        listsubs.get(id).LoadSubstitle(code);
    }


    public void loadplaylist(String url, String res, int hight, boolean loadbuitin) {
        this.res = res;

        this.hight = hight;
        this.loadbuitin = loadbuitin;
        stoploading = false;
        // first must be true so that populateListWithVideos replaces Array instead of appending to
        // a list from an earlier playlist.
        first = true;
        new Thread(new GetYouTubeUserVideosTask(responseHandler, "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + url + "&maxResults=50&key=YOUR_API_KEY")).start();
    }

    public void Setreslution(String res, int hight) {
        this.res = res;
        this.hight = hight;
    }

    public void loadplaylist(String url, String access_token, String res, int hight, boolean loadbuitin) {
        this.res = res;
        this.hight = hight;
        this.loadbuitin = loadbuitin;
        stoploading = false;
        // first must be true so that populateListWithVideos replaces Array instead of appending to
        // a list from an earlier playlist.
        first = true;
        // Kept so that every later page request carries the same token.
        this.access_token = access_token;
        new Thread(new GetYouTubeUserVideosTask(responseHandler, "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + url + "&maxResults=50&key=YOUR_API_KEY&access_token=" + access_token)).start();
    }

    // Method for populating the list based on the code in the Handler's handleMessage.     
    private void populateListWithVideos(Message msg) {
        String next;
        // The first page replaces Array and later pages are appended to it, so the list grows
        // across pages of up to 50 items each.
        if (first) {

            Array = (ArrayList<HashMap<String, String>>) msg.getData().get("Library");
            if (Array.size() > 1) {
                // The token for the next page is read from element 0, and only when the page holds
                // more than one entry. A page with one entry or none ends the paging.
                next = Array.get(0).get("next");
            } else {
                next = null;
            }
        } else {
            ArrayList<HashMap<String, String>> arr = (ArrayList<HashMap<String, String>>) msg.getData().get("Library");
            if (arr.size() > 1) {
                next = arr.get(0).get("next");
            } else {
                next = null;
            }

            for (HashMap<String, String> e : arr) {
                Array.add(e);

            }
        }
        // Each page starts the next request, so pages keep loading one after another until a page
        // brings no token.
        if (next != null) {
            new Thread(new GetYouTubeUserVideosTask(responseHandler, "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&pageToken=" + next + "&playlistId=" + url + "&maxResults=50&key=YOUR_API_KEY&access_token=" + access_token)).start();


        }
        // Only the first page shows the next arrow and starts playing item 0. Later pages just
        // extend the list, because first is cleared below.
        if (first) {
            ShowNextArrrow(true);
            SetIdVedio(Array.get(0).get("IdVedio"), res, hight);
        }
        first = false;
    }


    public void onSystemUiVisibilityChange(int visibility) {
    }


    public void SetHolderColor(int color) {
        holder.setBackgroundColor(color);
    }

    public Drawable ApplyFillter(Context context, int iddrawable, int color, ImageView imageView) {

        // The drawable is loaded twice so that each state has its own copy with its own filter.
        Drawable d = context.getResources().getDrawable(iddrawable);
        d.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        Drawable d2 = context.getResources().getDrawable(iddrawable);
        d2.setColorFilter(color, PorterDuff.Mode.LIGHTEN);
        StateListDrawable states = new StateListDrawable();

        // States are matched in the order they are added, so the empty default state has to come
        // last.
        states.addState(new int[]{android.R.attr.state_pressed}, d2);
        states.addState(new int[]{android.R.attr.state_focused}, d2);
        states.addState(new int[]{}, d);
        imageView.setImageDrawable(states);
        return d;
    }

    public void makeAnimationgone(final View v) {
        // The animate() API needs SDK 12. Popup mode and older devices hide the view at once.
        if (Build.VERSION.SDK_INT >= 12 && Mode != "popup") {


            // The control grows while fully opaque for 250 ms, then fades out while shrinking back
            // for another 250 ms.
            v.animate().alpha(1).scaleX(1.5f).scaleY(1.5f).setDuration(250).setListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationCancel(Animator arg0) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    v.animate().alpha(0).scaleX(1f).scaleY(1f).setDuration(250).setListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationCancel(Animator arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            v.setVisibility(GONE);
                            // Alpha is restored after hiding, so the next time the view is shown
                            // it is visible.
                            v.setAlpha(1);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {

                }
            });


        } else {
            v.setVisibility(GONE);
        }

    }

    public void makeAnimationVisible(final View v) {
        if (Build.VERSION.SDK_INT >= 12 && Mode != "popup") {
            v.setVisibility(VISIBLE);
            v.animate().alpha(1).scaleX(0.75f).scaleY(0.75f).setDuration(250).setListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationCancel(Animator arg0) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    v.animate().alpha(1).scaleX(1f).scaleY(1f).setDuration(250).setListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationCancel(Animator arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            v.setVisibility(VISIBLE);
                            v.setAlpha(1);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {

                }
            });


        } else {
            v.setVisibility(VISIBLE);
        }

    }

    public void makeAnimationVisiblecon() {

        android.widget.FrameLayout.LayoutParams tlp = new android.widget.FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        if (Build.VERSION.SDK_INT >= 12) {
            // Starts transparent before being added, so the view does not flash at full opacity
            // before the fade.
            viv.setAlpha(0);
            holder.addView(viv, tlp);

            viv.animate().alpha(1).scaleX(1.5f).scaleY(1.5f).setDuration(250).setListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationCancel(Animator arg0) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    viv.animate().alpha(1).scaleX(1f).scaleY(1f).setDuration(250).setListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationCancel(Animator arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {

                }
            });
        } else {
            holder.addView(viv, tlp);
        }

    }

    public void makeAnimationgonecon() {
        if (Build.VERSION.SDK_INT >= 12) {
            viv.animate().alpha(1).scaleX(1.5f).scaleY(1.5f).setDuration(250).setListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationCancel(Animator arg0) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    viv.animate().alpha(0).scaleX(1f).scaleY(1f).setDuration(250).setListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationCancel(Animator arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Removed only after the fade ends, so the control stays in holder
                            // while it animates.
                            holder.removeView(viv);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationStart(Animator animation) {

                }
            });

        } else {
            holder.removeView(viv);
        }
    }

    public void ConnectCast(VideoCastManager mCastManager) {
        this.mCastManager = mCastManager;
        VideoCastConsumerImpl mCastConsumer = new VideoCastConsumerImpl() {


            @Override
            public void onFailed(int resourceId, int statusCode) {
            }

            @Override
            public void onConnectionSuspended(int cause) {
            }

            @Override
            public void onConnectivityRecovered() {
            }

            @Override
            public void onCastDeviceDetected(final MediaRouter.RouteInfo info) {
            }


        };
        // Two consumers are registered on the manager: this one with empty callbacks, and
        // MyCastConsumer from setupCastListener.
        mCastManager.addVideoCastConsumer(mCastConsumer);
        setupCastListener();
    }

    private void setupCastListener() {
        mCastConsumer = new MyCastConsumer();
        mCastManager.addVideoCastConsumer(mCastConsumer);

    }


    private void loadRemoteMedia(int position, boolean autoPlay) {
        try {
            // Failing to remove the data channel is only logged. Loading the media is still tried.
            mCastManager.removeDataChannel();
        } catch (TransientNetworkDisconnectionException e1) {

            e1.printStackTrace();
        } catch (NoConnectionException e1) {

            e1.printStackTrace();
        }
        try {
            // Local playback is reset and the pause button shown before the cast load, so the
            // controls show remote playback.
            resetec();
            pause.setVisibility(VISIBLE);
            pause.setImageResource(R.drawable.ic_pause);

            mCastManager.loadMedia(buildMediaInfo(), autoPlay, position);
        } catch (TransientNetworkDisconnectionException e) {

            e.printStackTrace();
        } catch (NoConnectionException e) {
            // Unable to load media: the device is not connected

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    MediaInfo buildMediaInfo() {
        // In mode 2 the cast device gets a direct download URL. Otherwise it gets the video id.
        return buildMediaInfo(titles, "", "", mode == 2 ? GetDataUrlValid().DownloadUrl : idvedio, "http://i3.ytimg.com/vi/" + idvedio + "/default.jpg", utls.GetImageLocation(idvedio));
    }

    private MediaInfo buildMediaInfo(String title, String subTitle, String studio, String url, String imgUrl, String bigImageUrl) {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, subTitle);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
        movieMetadata.putString(MediaMetadata.KEY_STUDIO, studio);
        movieMetadata.addImage(new WebImage(Uri.parse(imgUrl)));
        movieMetadata.addImage(new WebImage(Uri.parse(bigImageUrl)));


        // Buffered stream type, with the content type from getMediaType, always video/mp4.
        return new MediaInfo.Builder(url).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setContentType(getMediaType()).setMetadata(movieMetadata).build();
    }

    private String getMediaType() {
        if (mode == 2) {

        }
        return "video/mp4";
    }

}
