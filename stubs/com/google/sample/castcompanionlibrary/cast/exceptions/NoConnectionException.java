package com.google.sample.castcompanionlibrary.cast.exceptions;

/**
 * Stand-in for the cast companion library's NoConnectionException (not served): thrown by
 * VideoCastManager calls that need a cast device.
 */
public class NoConnectionException extends Exception {
	public NoConnectionException() {
		super();
	}
}
