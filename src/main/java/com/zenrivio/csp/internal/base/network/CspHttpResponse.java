/*
 * Holds one HTTP response as plain mutable state: the body text, the status code and the header
 * map, each written and read through its own accessor with no checks.
 */
package com.zenrivio.csp.internal.base.network;

import java.util.List;
import java.util.Map;

/**
 * Customized HTTP Response object
 */
public class CspHttpResponse {
	/**
	 * Each header name maps to all values sent for it.
	 */
	Map<String, List<String>> responseHeaders;
	int responsecode;
	String strHTTPresponse;
	
	public String getResponse() {
		return strHTTPresponse;
	}
	public int getResponseCode() {
		return responsecode;
	}
	public Map<String, List<String>> getResponseHeaders() {

		return responseHeaders;
	}
	public void setResponse(String response) {
		this.strHTTPresponse = response;
	}
	public void setResponseCode(int responseCode) {
		this.responsecode = responseCode;
	}
	public void setResponseHeaders(Map<String, List<String>> responseHeaders) {
		this.responseHeaders = responseHeaders;
	}


}
