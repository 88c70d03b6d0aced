/*
 * Imports java.util.prefs preference data from one raw resource, chosen by the "file" attribute of
 * the AttributeSet given to the constructor, and logs and swallows any failure in load.
 */
package com.intel.android.attributes;

import com.zenrivio.android.attributes.AttributesLoader;
import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.logging.Logger;

import java.io.InputStream;
import java.util.prefs.Preferences;

public final class RawAttributesLoader implements AttributesLoader {
	private static final String LOGTAG = "RawAttributesLoader";
	private int fileResourceId;

	public RawAttributesLoader(Context context, AttributeSet attrs) {
		// If the attribute is absent the id stays 0, which names no resource, so openRawResource
		// throws and load's outer catch logs it.
		fileResourceId = 0;
		fileResourceId = attrs.getAttributeResourceValue(null, "file",
				fileResourceId);
	}

	@Override
	public void load(Context context) {
		try {
			InputStream is = context.getResources().openRawResource(fileResourceId);
			try {
				Preferences.importPreferences(is);
			}
			catch (Exception e) {
				if (Logger.isLoggable(LOGTAG, 5))
					Logger.warn(LOGTAG, "importPreferences(" + fileResourceId + ")", e);
			}
			is.close();
		}
		catch (Exception e) {
			if (Logger.isLoggable(LOGTAG, 5))
				Logger.warn(LOGTAG, "load(" + fileResourceId + ")", e);
		}
	}
}
