/*
 * Receives a shared or opened link, pulls a YouTube video id out of it, and hands playback to
 * PopPlayerManegar when the link option is on, then finishes itself. SEND intents are read from
 * the EXTRA_TEXT extra. VIEW intents try that extra first and then the data URI. Facebook links
 * are URL-decoded before the id search. Each successful branch returns early; anything else,
 * including caught exceptions, falls through to the closing PlayerManegarV launch with whatever
 * Vedio_ID holds.
 */
package com.Prinevik.viral;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import com.Prinevik.YTplayerP.R;

import java.net.URLDecoder;

public class Unvisible extends Activity {
	/**
	 * Holds the last extracted id and stays empty when no pattern matched. The closing
	 * PlayerManegarV launch receives it, so an id found while the link option is off still reaches
	 * the full player.
	 */
	private String Vedio_ID = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unvisible);

		try {
			// getAction() can be null, and then equals throws NullPointerException; the outer
			// catch sends control on to the final PlayerManegarV launch.
			String Actionc = getIntent().getAction();
			if (Actionc.equals("android.intent.action.SEND")) {

				// A missing extras bundle or text leads to a NullPointerException here or in the
				// contains checks, which also ends in the final launch.
				String text = getIntent().getExtras().getString(Intent.EXTRA_TEXT);

				Log.d("extraa", text);
				// Facebook links are kept out of this branch even when they contain a YouTube
				// address, because the branch below decodes them first.
				if (!text.contains("facebook.com") && (text.contains("http://www.youtube.com/") || text.contains("https://www.youtube.com/") || text.contains("youtu.be"))) {
					// Patterns are tried in order, and each later attempt runs only while the
					// result is still empty: the v= value up to &, then the youtu.be path, then a
					// slash segment, then the segment after embed/.
					String vid = utls.GetBwtTex(text, "v=", "&");
					if (text.contains("youtu.be/") && vid.equals("")) {
						vid = utls.GetBwtTex(text + "/n", "youtu.be/", "/n");
						if (vid != "" && vid.contains("?")) {
							vid = utls.GetBwtTex("/n" + vid, "/n", "?");
						}
					}
					if (vid.equals("")) {
						vid = utls.GetBwtTex(text + "/", "/", "/");
					}
					if (vid.equals("")) {
						vid = utls.GetBwtTex(text + "/", "embed/", "/");
					}

					if (vid != "") {
						Vedio_ID = vid;
						// The popup only starts when the link option is on; otherwise the id is
						// kept and control continues to the final launch. Elements 0 and 1 of
						// getResluotion are cast to String and Integer, and a ClassCastException
						// also ends in the fallback.
						if (utls.getLinkOption(this)) {
							new PopPlayerManegar(this, vid, (String) utls.getResluotion(this)[0], (Integer) utls.getResluotion(this)[1], 1);
							// This is the only path in this activity that shows ads.
							utls.ShowAds(this);
							finish();
							return;

						}
					}
				} else if (text.contains("facebook.com")) {
					// Decoding makes the escaped characters of an embedded YouTube link literal,
					// so the watch?v= marker can match.
					text = URLDecoder.decode(text);
					Log.d("face", text);
					String vid = utls.GetBwtTex(text, "https://www.youtube.com/watch?v=", "&");

					if (vid.equals("")) {
						vid = utls.GetBwtTex(text + "/", "/", "/");
					}
					if (vid.equals("")) {
						vid = utls.GetBwtTex(text + "/", "embed/", "/");
					}

					// A youtu.be link overrides any id found by the earlier attempts.
					if (text.contains("youtu.be/")) {
						vid = utls.GetBwtTex(text, "youtu.be/", "&");
					}

					if (vid != "") {
						Vedio_ID = vid;
						if (utls.getLinkOption(this)) {
							new PopPlayerManegar(this, vid, (String) utls.getResluotion(this)[0], (Integer) utls.getResluotion(this)[1], 1);
							finish();
							return;

						}
					}

				}
			}
			// A SEND intent that did not return above fails this check and goes straight to the
			// closing launch.
			Actionc = getIntent().getAction();
			if (Actionc.equals("android.intent.action.VIEW")) {
				String text;
				try {
					// For VIEW intents the extra is optional; the exception caused by a missing
					// extra is caught locally, so the data URI below is still examined.
					text = getIntent().getExtras().getString(Intent.EXTRA_TEXT);
					// Same matching as the SEND branch, but without the dedicated youtu.be step.
					if (!text.contains("facebook.com") && (text.contains("http://www.youtube.com/") || text.contains("https://www.youtube.com/") || text.contains("youtu.be"))) {
						String vid = utls.GetBwtTex(text, "v=", "&");

						if (vid.equals("")) {
							vid = utls.GetBwtTex(text + "/", "/", "/");
						}
						if (vid.equals("")) {
							vid = utls.GetBwtTex(text + "/", "embed/", "/");
						}

						if (vid != "") {
							Vedio_ID = vid;
							if (utls.getLinkOption(this)) {
								new PopPlayerManegar(this, vid, (String) utls.getResluotion(this)[0], (Integer) utls.getResluotion(this)[1], 1);
								finish();
								return;

							}
						}
					} else if (text.contains("facebook.com")) {
						text = URLDecoder.decode(text);
						Log.d("face", text);
						String vid = utls.GetBwtTex(text, "https://www.youtube.com/watch?v=", "&");

						if (vid.equals("")) {
							vid = utls.GetBwtTex(text + "/", "/", "/");
						}
						if (vid.equals("")) {
							vid = utls.GetBwtTex(text + "/", "embed/", "/");
						}

						if (text.contains("youtu.be/")) {
							vid = utls.GetBwtTex(text, "youtu.be/", "&");
						}

						if (vid != "") {
							Vedio_ID = vid;
							if (utls.getLinkOption(this)) {
								new PopPlayerManegar(this, vid, (String) utls.getResluotion(this)[0], (Integer) utls.getResluotion(this)[1], 1);
								finish();
								return;

							}
						}
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// A null data URI throws here and is handled by the outer catch. A path with an
				// empty host goes to the popup as a media path with the intent's MIME type,
				// whatever the link option.
				text = getIntent().getData().getPath();
				if (text != null && "".equals(getIntent().getData().getHost())) {

					new PopPlayerManegar(this, text, text, 100, getIntent().getType());
					finish();
					return;
				}
				String Tex = getIntent().getData().toString();
				if (Tex != null) {
					// Accepts more forms than the text branches, including a percent-encoded
					// address. It tries v=, then v%3D, then a youtube: value, embed/, a slash
					// segment and finally the youtu.be path.
					if (!Tex.contains("facebook.com") && (Tex.contains("http://www.youtube.com/") || Tex.contains("https://www.youtube.com/") || Tex.contains("youtu.be") || Tex.contains("youtube") || Tex.contains("https%3A%2F%2Fwww.youtube.com"))) {
						String vid = utls.GetBwtTex(Tex, "v=", "&");
						if (vid.equals("")) {
							vid = utls.GetBwtTex(Tex, "v%3D", "&");
						}
						if (vid.equals("")) {
							vid = utls.GetBwtTex(Tex + "&", "youtube:", "&");
						}
						if (vid.equals("")) {
							vid = utls.GetBwtTex(Tex + "/", "embed/", "/");
						}

						if (vid.equals("")) {
							vid = utls.GetBwtTex(Tex + "/", "/", "/");
						}
						if (vid.equals("")) {
							vid = utls.GetBwtTex(Tex + "/", "/", "/");
						}

						if (vid.equals("")) {
							vid = utls.GetBwtTex(Tex + "/n", "youtu.be/", "/n");
						}

						if (vid != "") {
							// Cuts any ? query left on the id, whichever pattern produced it.
							if (vid.contains("?")) {
								vid = utls.GetBwtTex("/n" + vid, "/n", "?");
							}
							Vedio_ID = vid;
							if (utls.getLinkOption(this)) {
								new PopPlayerManegar(this, vid, (String) utls.getResluotion(this)[0], (Integer) utls.getResluotion(this)[1], 1);
								finish();
								return;

							}
						}

					}
					// Reached by Facebook URIs, which the branch above excludes.
					if (Tex.contains("facebook.com")) {
						Tex = URLDecoder.decode(Tex);
						Log.d("face", Tex);
						String vid = utls.GetBwtTex(Tex, "v=", "&");
						Log.d("face", vid);
						if (vid.equals("")) {
							vid = utls.GetBwtTex(Tex + "/", "/", "/");
						}

						if (vid.equals("")) {
							vid = utls.GetBwtTex(Tex + "/", "embed/", "/");
						}

						if (Tex.contains("youtu.be/")) {
							vid = utls.GetBwtTex(Tex, "youtu.be/", "&");
							if (vid.equals("")) {
								vid = utls.GetBwtTex(Tex, "youtu.be/", "");
							}
						}

						if (vid != "") {
							Vedio_ID = vid;
							if (utls.getLinkOption(this)) {
								new PopPlayerManegar(this, vid, (String) utls.getResluotion(this)[0], (Integer) utls.getResluotion(this)[1], 1);
								finish();
								return;

							}
						}

					}

					// When no id was stored, or the link option is on, the raw URI goes to the
					// popup with "liveex". A stored id with the option off falls through to
					// PlayerManegarV.
					if (utls.getLinkOption(this)||(Vedio_ID=="" &&  !utls.getLinkOption(this))) {
						new PopPlayerManegar(this,Tex,"liveex");
						finish();
						return;
					}

				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Reached when no branch returned, for example a stored id with the option off, an unknown
		// intent or a caught exception, so ID may be empty. CLEAR_TOP clears activities above an
		// existing PlayerManegarV in its task.
		Intent intentv = new Intent(this, PlayerManegarV.class);
		intentv.putExtra("ID", Vedio_ID);
		intentv.putExtra("title", "");
		intentv.putExtra("IDU", "");
		intentv.putExtra("Type", "Normal");
		intentv.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intentv);

		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.unvisible, menu);
		return true;
	}

}
