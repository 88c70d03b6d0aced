/*
 * Imports java.util.prefs preference data from every asset under the "attributes" folder. load
 * lists that folder and passes each path to loadFromAssetFile, which opens the asset, runs
 * Preferences.importPreferences on it and closes the stream. Each failure is logged at level 5 and
 * swallowed, so one unreadable file does not stop the others from loading.
 */
package com.intel.android.attributes;

import com.zenrivio.android.attributes.AttributesLoader;
import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.logging.Logger;

import java.io.File;
import java.io.InputStream;
import java.util.prefs.Preferences;

/**
 * Load attributes from all asset files (asset folder: attributes/...).
 */
public final class AssetAttributesLoader implements AttributesLoader {
	private static final String LOGTAG = "AssetAttributesLoader";

	public AssetAttributesLoader(Context context, AttributeSet attrs) {
	}

	private void loadFromAssetFile(Context context, String file) {
		try {
			InputStream is = context.getAssets().open(file);
			try {
				Preferences.importPreferences(is);
			}
			catch (Exception e) {
				if (Logger.isLoggable(LOGTAG, 5))
					Logger.warn(LOGTAG, "importPreferences(" + file + ")", e);
			}
			// The stream is still closed when the import fails, because the inner catch absorbs
			// that error; a failure to open or close goes to the outer catch.
			is.close();
		}
		catch (Exception e) {
			if (Logger.isLoggable(LOGTAG, 5))
				Logger.warn(LOGTAG, "loadFromAssetFile(" + file + ")", e);
		}
	}

	@Override
	public void load(Context context) {
		try {
			String[] files = context.getAssets().list("attributes");
			StringBuilder path = new StringBuilder();
			for (String file : files) {
				// Clears the builder so each pass builds just "attributes", the separator and the
				// listed name.
				path.setLength(0);
				path.append("attributes").append(File.separatorChar).append(file);
				loadFromAssetFile(context, path.toString());
			}
		}
		catch (Exception e) {
			if (Logger.isLoggable(LOGTAG, 5))
				Logger.warn(LOGTAG, "load()", e);
		}
	}
}
