/*
 * Checked exception with only a message, declared by ApiClient's header, URL and parameter
 * getters.
 */
package com.telteno.ufo.e;

final public class RequestException extends Exception {
	public RequestException(String reason) {
		super(reason);
	}
}
