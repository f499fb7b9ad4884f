package com.google.sample.castcompanionlibrary.cast.exceptions;

/**
 * Stand-in for the cast companion library's CastException (not served): thrown by
 * VideoCastManager calls that need a cast device.
 */
public class CastException extends Exception {
	public CastException() {
		super();
	}
}
