package com.Prinevik.playervxm;

import java.util.ArrayList;
import java.util.List;

/**
 * One timed-text track: the lines of a subtitle track with the time span each one is shown in.
 * MyXMLHandler fills it from the track's XML, the player asks it for the line at the playback
 * position once a second.
 */
public class subtitles {

	private List<Integer> starts = new ArrayList<Integer>();
	private List<Integer> ends = new ArrayList<Integer>();
	private List<String> values = new ArrayList<String>();
	// Positions only grow during playback, so the lookup goes on from the last line shown.
	private int current;

	/**
	 * Adds a line shown from start for dur, both in seconds as the track gives them ("12.5").
	 */
	public void add(String start, String dur, String value) {
		// Seconds become whole milliseconds, truncated: "1.5" gives 1500, "12.3456" gives 12345.
		int s = (int) (Float.parseFloat(start) * 1000);
		starts.add(s);
		// A duration of "0" makes end equal start, so getValueAt skips the line and it is never
		// shown.
		ends.add(s + (int) (Float.parseFloat(dur) * 1000));
		values.add(value);
	}

	/**
	 * The line shown at the position in milliseconds, or "" between lines.
	 */
	public String getValueAt(int position) {
		// This assumes lines were added in time order. After a backward seek, resete must run
		// first, or earlier lines are never found.
		while (current < values.size() && ends.get(current) <= position)
			current++;
		// When the next line has not started yet, the position falls in a gap and "" is returned.
		if (current < values.size() && starts.get(current) <= position)
			return values.get(current);
		return "";
	}

	/**
	 * Starts the lookup again from the first line, after a seek or for a new video.
	 */
	public void resete() {
		current = 0;
	}
}
