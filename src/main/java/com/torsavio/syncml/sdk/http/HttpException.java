package com.torsavio.syncml.sdk.http;

import com.torsavio.syncml.sdk.transport.TransportException;

import java.util.Hashtable;
import java.util.Locale;

/**
 * HTTP exception.
*/
public class HttpException extends TransportException {
	/**
	 * Status code.
	 */
	private int mStatusCode;
	/**
	 * Response headers.
	 */
	private Hashtable<String, Object> mHeaders;

	/**
	 * Creates exception.
	 * @param status_code status code
	 * @param headers response headers
	 */
	public HttpException(int status_code, Hashtable<String, Object> headers) {
		mStatusCode = status_code;
		mHeaders = headers;
	}

	/**
	 * Gets a response header.
	 * @param header_name header name
	 */
	public Object getHeader(String header_name) {
		// The lookup lower-cases the name, so header keys must already be stored in lower case for
		// a match.
		return mHeaders.get(header_name.toLowerCase(Locale.US));
	}

	/**
	 * Gets status code.
	 */
	public int getStatusCode() {
		return mStatusCode;
	}

	/**
	 * Gets the exception name.
	 */
	@Override
	public String getName() {
		return "HttpException";
	}
}
