package com.telteno.ufo.e;

/** The token service (doorman) gave no usable answer, or the request for it could not be built. */
public final class DoormanError extends Exception {
	public DoormanError(String message) {
		super(message);
	}
}
