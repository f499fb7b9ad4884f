package com.google.sample.castcompanionlibrary.cast.exceptions;

/**
 * Stand-in for the cast companion library's TransientNetworkDisconnectionException (not served): thrown by
 * VideoCastManager calls that need a cast device.
 */
public class TransientNetworkDisconnectionException extends Exception {
	public TransientNetworkDisconnectionException() {
		super();
	}
}
