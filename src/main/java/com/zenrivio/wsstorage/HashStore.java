package com.zenrivio.wsstorage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The backup's record of what was sent: per data type and local row id, the hash text of the row
 * as last backed up. A row whose text differs from the stored one is sent again.
 */
public class HashStore {

	private static final String PREFS_NAME = "wsstorage_hashes";

	private static HashStore sInstance;

	private final SharedPreferences mPrefs;

	private HashStore(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		mPrefs = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized HashStore getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new HashStore(context);
		}
		return sInstance;
	}

	private static String key(int localId, int dataType) {
		return dataType + ":" + localId;
	}

	public void storeHash(int localId, int dataType, String hash) {
		mPrefs.edit().putString(key(localId, dataType), hash).apply();
	}

	/** true if the row's stored hash text equals the given one */
	public boolean hasHash(int localId, int dataType, String hash) {
		String stored = mPrefs.getString(key(localId, dataType), null);
		return stored != null && stored.equals(hash);
	}

	/** Forgets every stored hash of the data type. */
	public void clearHashes(int dataType) {
		String prefix = dataType + ":";
		SharedPreferences.Editor editor = mPrefs.edit();
		for (String k : mPrefs.getAll().keySet()) {
			if (k.startsWith(prefix)) {
				editor.remove(k);
			}
		}
		editor.apply();
	}
}
