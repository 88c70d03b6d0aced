/*
 * Base holder for HTTP message data: a response code and reason phrase, headers to add, and a
 * separate list of header names to remove. It also has helpers that flatten key-value lists into
 * query-style strings.
 */
package com.minonia.mobilecomponents.android.dvtransfer.model;

import com.minonia.android.util.Converter;

import java.util.ArrayList;
import java.util.List;

public abstract class HttpData {

	private int responseCode;
	private String responseReasonPhrase;
	private List<HttpElement> headers;
	private List<String> headersToRemove;
	private final Converter converter;

    public HttpData(Converter converter) {
        this.headers = new ArrayList<>();
        this.headersToRemove = new ArrayList<>();
        responseReasonPhrase = "";
        this.converter = converter;
    }

	public void addHttpHeader(String name, String value) {
		headers.add(new HttpElement(name, value));
	}

	public List<HttpElement> getHeaders() {
		return headers;
	}

	public List<String> getHeadersToRemove() {
		return headersToRemove;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public String getResponseReasonPhrase() {
		return responseReasonPhrase;
	}

	/**
	 * Every pair gets a trailing ampersand, so [a=1, b=2] yields "a=1&b=2&", and an empty list
	 * yields an empty string.
	 */
	public String listToString(List<HttpElement> list) {
		StringBuilder sb = new StringBuilder();
		for (HttpElement element : list) {
			sb.append(element.getKey());
			sb.append("=");
			sb.append(element.getValue());
			sb.append("&");
		}
		return sb.toString();
	}

	/**
	 * Pairs whose element, key or value is null are skipped; each remaining pair, including its =
	 * and trailing &, is passed whole to the converter.
	 */
	public String listToStringEncoded(List<HttpElement> list) {
		StringBuilder sb = new StringBuilder();
		for (HttpElement element : list) {
			if (element != null && element.getKey() != null && element.getValue() != null) {
				sb.append(converter.encodeUrlSpaces(element.getKey() + "=" + element.getValue() + "&"));
			}
		}
		return sb.toString();
	}

	/**
	 * Only records the name; the headers list itself is left unchanged.
	 */
	public void removeHeader(String name) {
		headersToRemove.add(name);
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public void setResponseReasonPhrase(String responseReasonPhrase) {
		this.responseReasonPhrase = responseReasonPhrase;
	}
}
