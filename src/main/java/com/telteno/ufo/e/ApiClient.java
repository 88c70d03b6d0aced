package com.telteno.ufo.e;

import com.telteno.ufo.UfoCallback;

import java.util.Map;

public abstract class ApiClient {
	protected UfoCallback callback;

	// Appends the test_call flag, starting the query string if it is the first parameter
	public final static void
	appendTestCall(StringBuilder sb, final boolean isParam) {
		if (isParam)
			sb.append('?');
		else
			sb.append('&');
		sb.append("test_call=1");
	}

	// Appends each entry as key=value, starting the query string if no parameter precedes it
	public static void
	appendParams(StringBuilder sb, Map<String, String> params, boolean firstParam) {
		// An empty map appends nothing. Order follows the map's iteration, and keys and values go
		// in unchanged. For example, {a=1, b=2} with firstParam true gives "?a=1&b=2".
		for (Map.Entry<String, String> entry : params.entrySet()) {
			final CharSequence param = entry.getKey() + '=' + entry.getValue();
			if (firstParam)
				sb.append('?');
			else
				sb.append('&');
			// This changes only the local copy, so the caller must track separately whether a
			// parameter was written.
			firstParam = false;
			sb.append(param);
		}
	}

	public
	ApiClient(UfoCallback callback) {
		this.callback = callback;
	}

	public abstract void
	init();

	public abstract Map<String, String>
	getHeaders(String clientName, String requestName)
		throws RequestException;

	public abstract void
	clear();

	public abstract String
	getUrl(String clientName, String requestName)
		throws RequestException, ResponseException;

	public abstract Map<String, String>
	getParams(String clientName, String requestName)
		throws RequestException;
}
