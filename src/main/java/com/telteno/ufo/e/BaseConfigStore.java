package com.telteno.ufo.e;

import com.telteno.ufo.SettingsStore;

import java.util.Map;

/**
 * Where the service endpoints come from: for each api (name and version) its URL, headers and
 * parameters, kept in the settings store.
 */
public abstract class BaseConfigStore {
	protected final SettingsStore secureStore;

	protected BaseConfigStore(SettingsStore secureStore) {
		this.secureStore = secureStore;
	}

	public abstract void clear();

	public abstract Map<String, String> getHeaders(String name, String version) throws DoormanError;

	public abstract Map<String, String> getParams(String name, String version) throws DoormanError;

	public abstract String getServiceUrl(String name, String version) throws NetworkException, DoormanError;

	/** Cancels any request in progress; no more requests are made. */
	public abstract void stop();
}
