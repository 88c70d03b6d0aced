package com.telteno.ufo.e;

/** The token service could not be reached, and no valid tokens are stored. */
public final class NetworkException extends Exception {
	public NetworkException(String message) {
		super(message);
	}
}
