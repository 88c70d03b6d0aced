package com.telteno.ufo.e;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The API client of the scanning service: each endpoint (namespace and name) is served at the
 * URL, with the headers and parameters, that the token service (DoormanTokenStore) hands out for
 * the endpoint's api name and version.
 */
final class DefaultApiClient extends ApiClient {
	private final ArrayList<Endpoint> endpoints;
	private DoormanTokenStore store;

	DefaultApiClient(ArrayList<Endpoint> endpoints) {
		super(null);
		this.endpoints = endpoints;
	}

	private synchronized DoormanTokenStore store() {
		if (store == null) {
			store = new DoormanTokenStore(endpoints);
		}
		return store;
	}

	private Endpoint find(String clientName, String requestName) throws RequestException {
		for (Endpoint endpoint : endpoints) {
			if (endpoint.getNamespace().equals(clientName) && endpoint.getName().equals(requestName)) {
				return endpoint;
			}
		}
		throw new RequestException("Unknown endpoint " + clientName + "/" + requestName);
	}

	@Override
	public void init() {
		store();
	}

	@Override
	public Map<String, String> getHeaders(String clientName, String requestName) throws RequestException {
		Endpoint endpoint = find(clientName, requestName);
		try {
			return store().getHeaders(endpoint.getName(), String.valueOf(endpoint.getVersion()));
		} catch (DoormanError e) {
			throw new RequestException(e.getMessage());
		}
	}

	@Override
	public void clear() {
		store().clear();
	}

	/** The endpoint's URL; an endpoint the token service does not serve has none. */
	@Override
	public String getUrl(String clientName, String requestName) throws RequestException, ResponseException {
		Endpoint endpoint = find(clientName, requestName);
		String url;
		try {
			url = store().getServiceUrl(endpoint.getName(), String.valueOf(endpoint.getVersion()));
		} catch (DoormanError e) {
			throw new RequestException(e.getMessage());
		} catch (NetworkException e) {
			throw new ResponseException(e.getMessage());
		}
		if (url == null || url.isEmpty()) {
			throw new ResponseException("No URL for " + clientName + "/" + requestName);
		}
		return url;
	}

	@Override
	public Map<String, String> getParams(String clientName, String requestName) throws RequestException {
		Endpoint endpoint = find(clientName, requestName);
		try {
			return store().getParams(endpoint.getName(), String.valueOf(endpoint.getVersion()));
		} catch (DoormanError e) {
			throw new RequestException(e.getMessage());
		}
	}
}
