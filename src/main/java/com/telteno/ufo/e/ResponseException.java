/*
 * Checked exception with only a message; of ApiClient's methods, only getUrl declares it.
 */
package com.telteno.ufo.e;

final public class ResponseException extends Exception {
	public ResponseException(String reason) {
		super(reason);
	}
}
