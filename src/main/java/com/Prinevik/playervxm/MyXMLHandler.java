package com.Prinevik.playervxm;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a timed-text track, <transcript><text start="1.5" dur="2">line</text>...</transcript>,
 * into sitesList.
 */
public class MyXMLHandler extends DefaultHandler {

	// The track last read; the player takes it once parsing ends.
	public static subtitles sitesList;

	private StringBuilder value;
	private String start;
	private String dur;

	@Override
	public void startDocument() {
		// Each document starts a new track and replaces the one read before.
		sitesList = new subtitles();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Both names are checked because localName is empty when the parser does not process
		// namespaces.
		if ("text".equals(localName) || "text".equals(qName)) {
			start = attributes.getValue("start");
			dur = attributes.getValue("dur");
			value = new StringBuilder();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// Characters outside a text element are dropped. Text can arrive in several chunks, so it
		// is appended.
		if (value != null)
			value.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// The end of any element closes the open line, if there is one.
		if (value != null) {
			// a line the track gives no duration is not shown
			sitesList.add(start, dur != null ? dur : "0", value.toString());
			value = null;
		}
	}
}
