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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.exoplayer.dash.mpd.MediaPresentationDescription;
import com.google.android.exoplayer.util.ManifestFetcher;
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

public class VideoViewEx16 extends RelativeLayout implements  View.OnTouchListener,
		CashingVedio.CashingListen, GestureDetector.OnGestureListener,
		GestureDetector.OnDoubleTapListener, ManifestFetcher.ManifestCallback<MediaPresentationDescription>,GridFragmentVedio.LoadListener,View.OnClickListener
{
	public boolean stoploading;
	String Mode = "Default";
	int mode = 1;
	public ArrayList<HashMap<String, String>> Array;
	public boolean start;
	Playerlestiner pl;

	private File getOutputMediaFile(){
        
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/Viral_saved_images");
	    if (!mediaStorageDir.exists()){
	        // If the folder cannot be created, null is returned and saveBitmap silently does
	        // nothing.
	        if (! mediaStorageDir.mkdirs()){
	            return null;
	        }
	    }
	    
		 // Example name: Viral_4821_05032015_1430.jpg. The random part, 0 to 99999, separates
		 // saves made within the same minute.
		 String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date());
         String mImageName="Viral_"+new Random().nextInt(100000)+"_"+ timeStamp +".jpg";
		File mediaFile;
	    mediaFile = new File(mediaStorageDir.getPath() + File.separator + mImageName);
	    
	    return mediaFile;
	}
	public void saveBitmap(Bitmap bitmap) {
		File pictureFile = getOutputMediaFile();
		if (pictureFile == null || (bitmap == null)) {
			return;
		}
		try {
			FileOutputStream fos = new FileOutputStream(pictureFile);
			// The bitmap is written as PNG at quality 100 whatever the file extension says.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			// The listener is told only after the stream closed without an exception. Write errors
			// are swallowed and produce no callback.
			if (pl != null)
				pl.onSavedimage(pictureFile);

		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
	}

	public void LoadListsubtitle() {
		AsyncHttpClient client = new AsyncHttpClient();

		client.get("http://video.google.com/timedtext?type=list&v=" + idvedio,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(final String response) {
						System.out.println( response);
						// parse the track list off the UI thread
						Thread th = new Thread(new Runnable() {
							@Override
							public void run() {
								Pattern htmtag = Pattern.compile("<track(.+?)/>");
								Matcher codec = htmtag.matcher(response);
								// The list is replaced as a whole on this worker thread. Message
								// 5000 tells the handler that listsubs is ready to read.
								listsubs = new ArrayList<Itemsubtitle>();
								while (codec.find()) {
									String n;
									String l;
									htmtag = Pattern.compile("name=\"(.+?)\"");
									Matcher name = htmtag.matcher(codec
											.group(1).toString());
									if (name.find())
										n = name.group(1).toString();
									else
										n = "\"\"";
									// A name holding a quote is replaced by the marker "" (two
									// quotes), so LoadSubstitle sends an empty name parameter for
									// this track.
									if (n.contains("\""))
										n = "\"\"";
									htmtag = Pattern.compile("lang_code=\"(.+?)\"");
									Matcher lang = htmtag.matcher(codec
											.group(1).toString());
									if (lang.find())
										l = lang.group(1).toString();
									else
										l = "";
									listsubs.add(new Itemsubtitle(idvedio, n, l,
											mHandler));
								}
								// The message is sent even when no track tag matched, leaving
								// listsubs empty.
								mHandler.sendEmptyMessage(5000);
							}
						});
						// Parsing runs at minimum priority so it yields to UI and playback
						// threads.
						th.setPriority(Thread.MIN_PRIORITY);
						th.start();

					}
				});
	}

	public List<String> GetSubs(List<Itemsubtitle> s) {
		List<String> l = new ArrayList<String>();
		// The names keep the order of listsubs, so a position in this list is the id that LoadLang
		// expects.
		for (int i = 0; i < s.size(); i++)
			l.add(s.get(i).Name);
		return l;
	}

	public void LoadLang(int id) {
		// id indexes listsubs, which exists only after LoadListsubtitle has finished (message
		// 5000).
		listsubs.get(id).LoadSubstitle();
	}
	public void LoadLang(int id,String code) {
		listsubs.get(id).LoadSubstitle(code);
	}

	public void loadplaylist(String url, String res, int hight, boolean loadbuitin) {
		this.res = res;
		this.hight = hight;
		this.loadbuitin = loadbuitin;
		stoploading = false;
		first = true;
		new Thread(new GetYouTubeUserVideosTask(responseHandler,
				"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
						+ url + "&maxResults=50&key=YOUR_API_KEY")).start();
	}

	/**
	 * Only the stored values change; nothing is reloaded until the next playlist or manifest load.
	 */
	public void Setreslution(String res, int hight) {
		this.res = res;
		this.hight = hight;
	}

	public void loadplaylist(String url, String access_token, String res, int hight, boolean loadbuitin) {
		this.res = res;
		this.hight = hight;
		this.loadbuitin = loadbuitin;
		stoploading = false;
		first = true;
		this.access_token = access_token;
		new Thread(new GetYouTubeUserVideosTask(responseHandler,
				"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId="
						+ url + "&maxResults=50&key=YOUR_API_KEY"
						+ "&access_token=" + access_token)).start();
	}

	public class Itemsubtitle {
		Itemsubtitle(String idvideo, String Name, String code, Handler mHandler) {
			this.mHandler = mHandler;
			this.idvideo = idvideo;
			this.Name = Name;
			this.code=code;
		}

		private Handler mHandler;
		private String idvideo;;
		private String Name;;
		private String code;;

		// loads the track, translated into the language _code
		void LoadSubstitle(final String _code) {
			// Each call starts a new thread, and results are handed back only through mHandler
			// message 1002.
			Thread th = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						SAXParserFactory spf = SAXParserFactory.newInstance();
						SAXParser sp = spf.newSAXParser();
						XMLReader xr = sp.getXMLReader();
						try {
							// These features stop the parser from fetching external entities. A
							// parser that rejects the features is still used, with its defaults.
							xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
							xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						} catch (Exception ignored) {
						}
						String Names = "";

						// Only a name without the quote marker is URL-encoded. A marked name goes
						// out as an empty value.
						if (!Name.contains("\"")) {
							Names = URLEncoder.encode(Name);
							
						} 
						URL sourceUrl = new URL(
								"http://video.google.com/timedtext?type=track&v=" + idvideo
										+ "&name=" + Names + "&lang=" + code+"&tlang="+_code);
						MyXMLHandler myXMLHandler = new MyXMLHandler();
						xr.setContentHandler(myXMLHandler);

						xr.parse(new InputSource(sourceUrl.openStream()));
					} catch (Exception e) {
						System.out.println("XML Pasing Excpetion = " + e);
					}
					// This runs even when the fetch or parse threw, so message 1002 always follows
					// and sitesList holds whatever the static MyXMLHandler.sitesList last held.
					sitesList = MyXMLHandler.sitesList;
					mHandler.sendEmptyMessage(1002);
				}
			});
			th.setPriority(Thread.MIN_PRIORITY);
			th.start();
		}

		void LoadSubstitle() {
			LoadSubstitle(code);
		}
	}

	private subtitles sitesList;
	public List<Itemsubtitle> listsubs;
	
	private String url;
	private boolean loadurl;
	public String idvedio;
	private VideoViewCustom playerView;

	Handler responseHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			populateListWithVideos(msg);
		}
	};
	private void populateListWithVideos(Message msg) {

		String next = null;
		// The first page replaces Array; later pages are appended to it. The next-page token is
		// read from element 0 only when the page has more than one entry.
		if (first) {
			Array = (ArrayList<HashMap<String, String>>) msg.getData().get(
					"Library");
			if (Array.size() > 1)
				next = Array.get(0).get("next");

		} else {
			ArrayList<HashMap<String, String>> arr = (ArrayList<HashMap<String, String>>) msg
					.getData().get("Library");
			if (arr.size() > 1)
				next = arr.get(0).get("next");
			for (HashMap<String, String> e : arr)
				Array.add(e);

		}

		// request the next page of the playlist
		if ((next != null)) {
			new Thread(new GetYouTubeUserVideosTask(responseHandler,
					"https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&pageToken="
							+ next + "&playlistId=" + url
							+ "&maxResults=50&key=YOUR_API_KEY"
							+ "&access_token=" + access_token)).start();
		}
		// Only the first page starts playback, with its first item. Clearing first afterwards
		// stops later pages from restarting the video.
		if (first) {
			ShowNextArrrow(true);
			SetIdVedio(Array.get(0).get("IdVedio"), res, hight);
		}
		first = false;
	}

	public void onSystemUiVisibilityChange(int visibility) {
	}

	public ManifestFetcher.ManifestCallback<MediaPresentationDescription> callback;
	
	private VideoMediaController videocontrol;


	private View viv;
	private ImageButton pause;
	private boolean menual;
	private boolean first;
	YoutubeItem Validurl;
	private String res;

	private boolean loadbuitin;
	private int hight;
	private String access_token;

	public FrameLayout holder;

	
	private Context context;
	private VideoCastConsumerImpl mCastConsumer;
	public VideoCastManager mCastManager;
	public String titles;

	public void SetHolderColor(int color)
	{
		holder.setBackgroundColor(color);
	}
	public Drawable ApplyFillter(Context context,int iddrawable,int color,ImageView imageView)
	{
		// Two drawables are loaded: the default state is tinted with SRC_IN, and pressed or
		// focused is tinted with LIGHTEN. Only the default one is returned.
		Drawable d=context.getResources().getDrawable(iddrawable);
		d.setColorFilter( color,
               PorterDuff.Mode.SRC_IN);
		Drawable d2=context.getResources().getDrawable(iddrawable);
		d2.setColorFilter( color,
               PorterDuff.Mode.LIGHTEN);
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] {android.R.attr.state_pressed},d2);
		states.addState(new int[] {android.R.attr.state_focused}, d2);
		// The empty state set matches every state, so it has to be added last; StateListDrawable
		// uses the first match.
		states.addState(new int[] { }, d);
		imageView.setImageDrawable(states);
		return d;
		
	}
	public void makeAnimationgone(final View v) {
		// On platforms before HONEYCOMB_MR1, or in popup mode, the view is hidden at once with no
		// animation.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1||Mode == "popup") {
			v.setVisibility(View.GONE);
		}
		else
		 v.animate().alpha(1f).scaleX(1.5f).scaleY(1.5f)
		              .setDuration(250).setListener(new Animator.AnimatorListener(){


						@Override
						public void onAnimationCancel(Animator arg0) {
							
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							 // Hide the View after its animation is ended
							 v.animate().alpha(0f).scaleX(1)
				              .scaleY(1)
				              .setDuration(250)
				              .setListener(new Animator.AnimatorListener(){


								@Override
								public void onAnimationCancel(Animator arg0) {
									
								}

								@Override
								public void onAnimationEnd(Animator animation) {
									v.setVisibility(View.GONE);
									
									// Restore the animated values to the view so they can be
								    // animated again
								    v.setAlpha(1f);
									
								}

								@Override
								public void onAnimationRepeat(Animator animation) {
									
								}

								@Override
								public void onAnimationStart(Animator animation) {
									
								}});
							
							
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}

						@Override
						public void onAnimationStart(Animator animation) {
							
						}
		  
		 });
	  }
	public void makeAnimationVisible(final View v) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1||Mode == "popup") {
			v.setVisibility(View.VISIBLE);
		}
		else {
			// The view must be visible before animating, or the shrink-and-grow would not be seen.
			v.setVisibility(View.VISIBLE);
			v.animate().alpha(1f).scaleX(.75f).scaleY(.75f)
		              .setDuration(250).setListener(new Animator.AnimatorListener(){


						@Override
						public void onAnimationCancel(Animator arg0) {
							
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							 v.animate().alpha(1f).scaleX(1)
				              .scaleY(1)
				              .setDuration(250)
				              .setListener(new Animator.AnimatorListener(){


								@Override
								public void onAnimationCancel(Animator arg0) {
									
								}

								@Override
								public void onAnimationEnd(Animator animation) {
									v.setVisibility(View.VISIBLE);
									
									// Restore the animated values to the view so they can be
								    // animated again
								    v.setAlpha(1f);
									
								}

								@Override
								public void onAnimationRepeat(Animator animation) {
									
								}

								@Override
								public void onAnimationStart(Animator animation) {
									
								}});
							
							
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}

						@Override
						public void onAnimationStart(Animator animation) {
							
						}
		  
		 });}
	  }
	
	
	public void makeAnimationVisiblecon() {
		final FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				 Gravity.BOTTOM);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
			holder.addView(viv,tlp);
		}
		else {
			// Alpha is set to 0 before the view is added, so it does not flash at full opacity
			// before the fade-in starts.
			viv.setAlpha(0f);

			holder.addView(viv,tlp);
			viv.animate().alpha(1f).scaleX(1.5f).scaleY(1.5f)
		              .setDuration(250).setListener(new Animator.AnimatorListener(){


						@Override
						public void onAnimationCancel(Animator arg0) {
							
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							 viv.animate().alpha(1f).scaleX(1)
				              .scaleY(1)
				              .setDuration(250)
				              .setListener(new Animator.AnimatorListener(){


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
									
								}});
							
							
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}

						@Override
						public void onAnimationStart(Animator animation) {
							
						}
		  
		 });}
		
		
	  }
	public void makeAnimationgonecon() {

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
			holder.removeView(viv);
		}
		else
		 viv.animate().alpha(1f).scaleX(1.5f).scaleY(1.5f)
		              .setDuration(250).setListener(new Animator.AnimatorListener(){


						@Override
						public void onAnimationCancel(Animator arg0) {
							
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							 // Hide the View after its animation is ended
							 viv.animate().alpha(0f).scaleX(1)
				              .scaleY(1)
				              .setDuration(250)
				              .setListener(new Animator.AnimatorListener(){


								@Override
								public void onAnimationCancel(Animator arg0) {
									
								}

								@Override
								public void onAnimationEnd(Animator animation) {
									// The view is removed only after the fade-out ends. Calling
									// makeAnimationVisiblecon before then would add a view that
									// still has a parent.
									holder.removeView(viv);
									
								}

								@Override
								public void onAnimationRepeat(Animator animation) {
									
								}

								@Override
								public void onAnimationStart(Animator animation) {
									
								}});
							
							
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}

						@Override
						public void onAnimationStart(Animator animation) {
							
						}
		  
		 });
		
	  }
	public void ConnectCast(final VideoCastManager mCastManager) {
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
			public void onCastDeviceDetected(final MediaRouter.RouteInfo info)
			{

			}
		};
		mCastManager.addVideoCastConsumer(mCastConsumer);
		// Two consumers end up registered: the empty one above and a MyCastConsumer.
		setupCastListener();
	}
	private void setupCastListener() {

		mCastConsumer = new MyCastConsumer();

		mCastManager.addVideoCastConsumer(mCastConsumer);
	}
	
	private void loadRemoteMedia(int position, boolean autoPlay) {

		try {
			// A failure to drop the data channel is only logged, and the media load below is still
			// attempted.
			mCastManager.removeDataChannel();
		} catch (TransientNetworkDisconnectionException e1) {
			e1.printStackTrace();
		} catch (NoConnectionException e1) {
			e1.printStackTrace();
		}
		try {
			// The local controls are reset and the pause icon is shown before the remote load, so
			// they show the playing state even if loadMedia then throws.
			resetec();
			pause.setVisibility(View.VISIBLE);
			pause.setImageResource(R.drawable.ic_pause);
			mCastManager.loadMedia(buildMediaInfo(), autoPlay, position);
		} catch (TransientNetworkDisconnectionException e) {
			e.printStackTrace();
		} catch (NoConnectionException e) {
			e.printStackTrace();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		};
	}
	MediaInfo buildMediaInfo() {
		// In mode 2 the cast device gets the resolved download URL; in every other mode it gets
		// the raw video id.
		String url =mode==2?GetDataUrlValid().DownloadUrl:idvedio;
		return buildMediaInfo(titles, "", "",
				url,
				"http://i3.ytimg.com/vi/" + idvedio + "/default.jpg",
				utls.GetImageLocation(idvedio));

	}

	private MediaInfo buildMediaInfo(String title, String subTitle,
			String studio, String url, String imgUrl, String bigImageUrl) {
		MediaMetadata movieMetadata = new MediaMetadata(
				MediaMetadata.MEDIA_TYPE_MOVIE);

		movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, subTitle);
		movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
		movieMetadata.putString(MediaMetadata.KEY_STUDIO, studio);
		movieMetadata.addImage(new WebImage(Uri.parse(imgUrl)));
		movieMetadata.addImage(new WebImage(Uri.parse(bigImageUrl)));

		return new MediaInfo.Builder(url).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
				.setContentType(getMediaType()).setMetadata(movieMetadata)
				.build();
	}

	private String getMediaType() {
		return "video/mp4";
	}
	@Override
	public void onManifest(final String contentId,
			MediaPresentationDescription manifest)
	{
		// Once stoploading is set, a manifest that arrives late is dropped and the player is left
		// as it is.
		if (!stoploading) {
			loadurl = true;
			videocontrol = new VideoMediaController(context, playerView);
			playerView.setVideoURI(manifest);
			videocontrol.setAnchorView(holder, Validurl.VedioTitle);
			videocontrol.RemoveUnnessaryRelution();
			// When the requested height is not the height recorded for this video, it is replaced
			// by the value selectHightest returns before a resolution is picked.
			if (hight!=Validurl.hight_vedio)
				hight = videocontrol.selectHightest(hight);
			videocontrol.SelectReslution(hight, true,true);
			menual = false;
			videocontrol.RemoveUnnessaryRelution();
			hide();
			// The controller is hidden first and then shown for 4000 ms, so the timeout starts
			// again from this call.
			show(4000);
			setOnTouchListener(this);

			if (callback != null)
				callback.onManifest(contentId, manifest);
		}
	}

	@Override
	public void onManifestError(String contentId, Exception e) {

	}
}
