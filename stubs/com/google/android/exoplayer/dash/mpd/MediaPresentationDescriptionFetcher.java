package com.google.android.exoplayer.dash.mpd;

import android.util.Xml;

import com.google.android.exoplayer.util.ManifestFetcher;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for ExoPlayer r1's MediaPresentationDescriptionFetcher (only the 2.x API is served):
 * a ManifestFetcher that reads a DASH manifest (MPD) into a MediaPresentationDescription. Each
 * Representation takes its mimeType from itself or its AdaptationSet, and its BaseURL resolved
 * against the BaseURLs above it and the manifest's own address.
 */
public class MediaPresentationDescriptionFetcher extends ManifestFetcher<MediaPresentationDescription> {
	private static final Pattern DURATION = Pattern
			.compile("P(?:(\\d+)D)?T?(?:(\\d+)H)?(?:(\\d+)M)?(?:([\\d.]+)S)?");

	public MediaPresentationDescriptionFetcher(ManifestCallback<MediaPresentationDescription> callback) {
		super(callback);
	}

	@Override
	protected MediaPresentationDescription parse(InputStream stream, String contentId, String url)
			throws Exception {
		XmlPullParser xpp = Xml.newPullParser();
		xpp.setInput(stream, null);
		long duration = -1;
		List<MediaPresentationDescription.Representation> representations =
				new ArrayList<MediaPresentationDescription.Representation>();
		// base[depth] is the address relative URLs resolve against at that element depth.
		String[] base = new String[64];
		base[0] = url;
		String setMime = null;
		String mime = null;
		int bandwidth = 0, width = 0, height = 0;
		boolean inRepresentation = false;
		String repUrl = null;
		for (int event = xpp.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xpp.next()) {
			int depth = xpp.getDepth();
			if (event == XmlPullParser.START_TAG) {
				base[depth] = base[depth - 1];
				String name = xpp.getName();
				if ("MPD".equals(name)) {
					duration = parseDuration(xpp.getAttributeValue(null, "mediaPresentationDuration"));
				} else if ("AdaptationSet".equals(name)) {
					setMime = xpp.getAttributeValue(null, "mimeType");
				} else if ("Representation".equals(name)) {
					inRepresentation = true;
					String own = xpp.getAttributeValue(null, "mimeType");
					mime = own != null ? own : setMime;
					bandwidth = parseInt(xpp.getAttributeValue(null, "bandwidth"));
					width = parseInt(xpp.getAttributeValue(null, "width"));
					height = parseInt(xpp.getAttributeValue(null, "height"));
					repUrl = base[depth];
				} else if ("BaseURL".equals(name)) {
					String resolved = new URL(new URL(base[depth - 1]), xpp.nextText().trim()).toString();
					// nextText() leaves the parser on the end tag, one level up from the text.
					base[depth - 1] = resolved;
					if (inRepresentation) {
						repUrl = resolved;
					}
				}
			} else if (event == XmlPullParser.END_TAG) {
				if ("Representation".equals(xpp.getName())) {
					representations.add(new MediaPresentationDescription.Representation(mime, bandwidth, width,
							height, repUrl));
					inRepresentation = false;
				} else if ("AdaptationSet".equals(xpp.getName())) {
					setMime = null;
				}
			}
		}
		return new MediaPresentationDescription(duration, representations);
	}

	private static int parseInt(String value) {
		return value == null ? 0 : Integer.parseInt(value);
	}

	/** An xs:duration such as "PT1H2M3.5S", in milliseconds; -1 when absent. */
	private static long parseDuration(String value) {
		if (value == null) {
			return -1;
		}
		Matcher m = DURATION.matcher(value);
		if (!m.matches()) {
			return -1;
		}
		double seconds = 0;
		if (m.group(1) != null) seconds += Long.parseLong(m.group(1)) * 86400;
		if (m.group(2) != null) seconds += Long.parseLong(m.group(2)) * 3600;
		if (m.group(3) != null) seconds += Long.parseLong(m.group(3)) * 60;
		if (m.group(4) != null) seconds += Double.parseDouble(m.group(4));
		return (long) (seconds * 1000);
	}
}
