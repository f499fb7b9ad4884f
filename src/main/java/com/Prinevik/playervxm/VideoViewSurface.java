package com.Prinevik.playervxm;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.Prinevik.viral.utls;

import java.io.IOException;

/**
 * The picture of the player views: plays one address through a MediaPlayer and shows it. It is a
 * TextureView, so its picture can be kept while the view is away (StillBuffer), handed to another
 * view (setSurfaceTexture) and read back (getBitmap). The surface type (settype) says what
 * becomes of the player when the picture goes away.
 */
public class VideoViewSurface extends TextureView implements TextureView.SurfaceTextureListener {

	/**
	 * These mirror VideoView's constants, so settype accepts values from either class.
	 */
	public static final int DestroySurface = VideoView.DestroySurface;
	public static final int StillAudio = VideoView.StillAudio;
	public static final int StillBuffer = VideoView.StillBuffer;

	private MediaPlayer mMediaPlayer;
	private Uri mUri;
	private Surface mSurface;
	private int type = DestroySurface;
	// ignorsurface: the picture coming and going leaves the player alone;
	// ignorplayer: the player is not released when the picture goes.
	private boolean ignorsurface, ignorplayer;
	private boolean mPrepared;
	// Set by SetMediaplayer: the next setVideoURI of the same address keeps the handed player.
	private boolean mTakenOver;
	private MediaPlayer.OnPreparedListener mOnPreparedListener;
	private MediaPlayer.OnErrorListener mOnErrorListener;
	private MediaPlayer.OnCompletionListener mOnCompletionListener;
	private MediaPlayer.OnInfoListener mOnInfoListener;

	public VideoViewSurface(Context context) {
		super(context);
		setSurfaceTextureListener(this);
	}

	public VideoViewSurface(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setSurfaceTextureListener(this);
	}

	public void setVideoURI(Uri uri) {
		// A takeover counts only for the same address. Any other address drops it and opens a new
		// player.
		if (mTakenOver && mMediaPlayer != null && uri.equals(mUri)) {
			// The handed player already plays this address: it goes on, and is reported prepared
			// as a new one would be, once the caller has set its listeners.
			mTakenOver = false;
			// The handed player's events are bound again, so they now reach this view's listeners
			// rather than the listeners of the view that had it.
			listen(mMediaPlayer);
			new Handler().post(new Runnable() {
				public void run() {
					// If the player was released before the posted report runs, nothing is
					// reported.
					if (mMediaPlayer != null)
						mPreparedListener.onPrepared(mMediaPlayer);
				}
			});
			return;
		}
		mTakenOver = false;
		// mUri must be set before newPlayer, which reads it.
		mUri = uri;
		// Only one player per view is kept. A player taken over for a different address is
		// released here as well.
		release();
		try {
			mMediaPlayer = newPlayer();
			listen(mMediaPlayer);
			// When the texture is not there yet, onSurfaceTextureAvailable attaches the surface
			// later.
			if (mSurface != null)
				mMediaPlayer.setSurface(mSurface);
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Until mPreparedListener reports, start, pause and seekTo do nothing, and position
			// and duration read 0.
			mMediaPlayer.prepareAsync();
		} catch (IOException ex) {
			// When newPlayer itself threw, mMediaPlayer is still null from release, so the error
			// is reported with a null player.
			mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}

	/**
	 * A new player on the address set last; requests to the video service's hosts go through
	 * utls.Url.
	 */
	protected MediaPlayer newPlayer() throws IOException {
		// VideoViewSurfaceExo overrides this to build a DemoPlayer.
		MediaPlayer mp = new MediaPlayer();
		mp.setDataSource(getContext(), Url(mUri.toString()));
		return mp;
	}

	static Uri Url(String path) {
		// Any address beginning with "http", https included, goes through utls.Url. Other
		// addresses are parsed as they are.
		return Uri.parse(path.startsWith("http") ? utls.Url(path) : path);
	}

	private void listen(MediaPlayer mp) {
		// The view's own wrappers come first, so mPrepared is updated before the caller's listener
		// hears.
		mp.setOnPreparedListener(mPreparedListener);
		mp.setOnErrorListener(mErrorListener);
		mp.setOnCompletionListener(mCompletionListener);
		mp.setOnInfoListener(mInfoListener);
	}

	private MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
		public void onPrepared(MediaPlayer mp) {
			mPrepared = true;
			// onMeasureapply can fit the picture now that its size is known
			requestLayout();
			if (mOnPreparedListener != null)
				mOnPreparedListener.onPrepared(mp);
		}
	};

	private MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
		public boolean onError(MediaPlayer mp, int what, int extra) {
			// After an error, playback calls are ignored until a new player prepares.
			mPrepared = false;
			if (mOnErrorListener != null)
				return mOnErrorListener.onError(mp, what, extra);
			// Returning true marks the error as handled, so MediaPlayer does not go on to call the
			// completion listener.
			return true;
		}
	};

	private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			if (mOnCompletionListener != null)
				mOnCompletionListener.onCompletion(mp);
		}
	};

	private MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			// With no listener set, the info counts as not handled.
			return mOnInfoListener != null && mOnInfoListener.onInfo(mp, what, extra);
		}
	};

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		mOnPreparedListener = l;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		mOnErrorListener = l;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		mOnCompletionListener = l;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		mOnInfoListener = l;
	}

	private boolean isInPlaybackState() {
		return mMediaPlayer != null && mPrepared;
	}

	public void start() {
		if (isInPlaybackState())
			mMediaPlayer.start();
	}

	public void pause() {
		// Pause is only passed on while the player is playing.
		if (isInPlaybackState() && mMediaPlayer.isPlaying())
			mMediaPlayer.pause();
	}

	public void seekTo(int msec) {
		if (isInPlaybackState())
			mMediaPlayer.seekTo(msec);
	}

	public boolean isPlaying() {
		return isInPlaybackState() && mMediaPlayer.isPlaying();
	}

	public int getCurrentPosition() {
		return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
	}

	public int getDuration() {
		return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
	}

	public void stopPlayback() {
		// After this call, start does nothing until setVideoURI opens the address again.
		if (mMediaPlayer != null)
			mMediaPlayer.stop();
		release();
	}

	/**
	 * Opens the address again in a new player, after the old one went with its surface.
	 */
	public void Restart() {
		setVideoURI(mUri);
	}

	private void release() {
		if (mMediaPlayer != null)
			mMediaPlayer.release();
		// A released player cannot be used again, so the field is cleared.
		mMediaPlayer = null;
		mPrepared = false;
	}

	public MediaPlayer getMediaplayer() {
		return mMediaPlayer;
	}

	/**
	 * Takes over a player another view has been playing uri with. The player it had is left to
	 * whoever holds it now.
	 */
	public void SetMediaplayer(MediaPlayer mp, Uri uri) {
		mMediaPlayer = mp;
		mUri = uri;
		// The handed player must already be prepared, because playback calls now go straight to
		// it.
		mPrepared = true;
		mTakenOver = true;
		// Without a surface yet, the player gets it in onSurfaceTextureAvailable.
		if (mp != null && mSurface != null)
			mp.setSurface(mSurface);
	}

	public Uri mUri() {
		return mUri;
	}

	public void Setignor(boolean ignorsurface, boolean ignorplayer) {
		this.ignorsurface = ignorsurface;
		this.ignorplayer = ignorplayer;
	}

	public void settype(int type) {
		this.type = type;
	}

	public int Gettype() {
		return type;
	}

	/**
	 * Measures to the largest size of the picture's own aspect ratio that the specs allow.
	 */
	public void onMeasureapply(int widthMeasureSpec, int heightMeasureSpec) {
		int videoWidth = isInPlaybackState() ? mMediaPlayer.getVideoWidth() : 0;
		int videoHeight = isInPlaybackState() ? mMediaPlayer.getVideoHeight() : 0;
		// getDefaultSize takes the spec's size for AT_MOST and EXACTLY, and the video's size (0
		// before prepare) for UNSPECIFIED.
		int width = getDefaultSize(videoWidth, widthMeasureSpec);
		int height = getDefaultSize(videoHeight, heightMeasureSpec);
		if (videoWidth > 0 && videoHeight > 0) {
			// Cross-multiplying compares aspect ratios without division. For example, 1280x720 in
			// a 1080x1080 spec: 1280*1080 > 1080*720, so height = 1080*720/1280 = 607.
			if (videoWidth * height > width * videoHeight)
				height = width * videoHeight / videoWidth;
			else if (videoWidth * height < width * videoHeight)
				width = height * videoWidth / videoHeight;
		}
		setMeasuredDimension(width, height);
	}

	/**
	 * The picture's buffer, sized as a SurfaceView's holder is: getHolder().setFixedSize(w, h).
	 */
	public VideoViewSurface getHolder() {
		return this;
	}

	public void setFixedSize(int width, int height) {
		// Before the texture exists this does nothing, and the size is not kept for later.
		if (getSurfaceTexture() != null)
			getSurfaceTexture().setDefaultBufferSize(width, height);
	}

	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		mSurface = new Surface(surface);
		// With ignorsurface set, the player keeps whatever surface it had.
		if (mMediaPlayer != null && !ignorsurface)
			mMediaPlayer.setSurface(mSurface);
	}

	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// The player goes on drawing into the kept texture, for this view or for the view that
		// takes it over.
		if (ignorsurface || type == StillBuffer)
			return false;
		if (mMediaPlayer != null) {
			// The surface is detached while the sound goes on; in every other case the player is
			// released with the picture.
			if (type == StillAudio || ignorplayer)
				mMediaPlayer.setSurface(null);
			else
				release();
		}
		// The surface is released only after the player has let go of it or been released.
		mSurface.release();
		mSurface = null;
		// Returning true lets TextureView release the texture.
		return true;
	}

	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
	}

	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}
}
