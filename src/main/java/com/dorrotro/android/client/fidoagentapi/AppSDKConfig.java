package com.dorrotro.android.client.fidoagentapi;

import android.content.Context;

import com.google.gson.JsonPrimitive;

import java.util.EnumMap;
import java.util.Map;

/**
 * AppSDK settings, one value per Key. customClient (package of a FIDO client to use instead of
 * any registered one) is unset by default; the flags default to false.
 */
public final class AppSDKConfig {
	public enum Key { customClient, useAidlService, usePreloadedOnly }

	private static AppSDKConfig sInstance;

	private final Map<Key, JsonPrimitive> values = new EnumMap<>(Key.class);

	private AppSDKConfig() {
		values.put(Key.useAidlService, new JsonPrimitive(false));
		values.put(Key.usePreloadedOnly, new JsonPrimitive(false));
	}

	public static synchronized AppSDKConfig getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new AppSDKConfig();
		}
		return sInstance;
	}

	/** The value set for the key, or null when it has none. */
	public synchronized JsonPrimitive get(Key key) {
		return values.get(key);
	}

	public synchronized void set(Key key, JsonPrimitive value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}
}
