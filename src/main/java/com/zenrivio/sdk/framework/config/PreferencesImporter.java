/*
 * Wraps java.util.prefs.Preferences.importPreferences with overloads that open a raw resource or
 * an asset by name. Each overload closes the stream it opened in a finally block, even when the
 * import throws. The InputStream overload leaves closing to the caller.
 */
package com.zenrivio.sdk.framework.config;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.prefs.InvalidPreferencesFormatException;
import java.util.prefs.Preferences;

class PreferencesImporter {

    /**
     * An IOException from opening the resource, or an InvalidPreferencesFormatException from the
     * import, propagates to the caller.
     */
    public void importPreferences(Resources resources, int resource) throws IOException, InvalidPreferencesFormatException {
        InputStream inputStream = resources.openRawResource(resource);
        try {
            importPreferences(inputStream);
        } finally {
            inputStream.close();
        }
    }

    /**
     * The name is resolved through the AssetManager, so it is a path relative to the assets
     * folder.
     */
    public void importPreferences(Resources resources, String name) throws IOException, InvalidPreferencesFormatException {
        InputStream inputStream = resources.getAssets().open(name);
        try {
            importPreferences(inputStream);
        } finally {
            inputStream.close();
        }
    }

    public void importPreferences(InputStream inputStream) throws IOException, InvalidPreferencesFormatException {
        // This method in Java preferences does not close the inputStream.
        // Be sure to close the inputStream after this method.
        Preferences.importPreferences(inputStream);
    }
}
