/*
 * Reads preferences XML into the process-wide java.util.prefs tree. The data can come from a raw
 * resource, an asset path, or any stream. The encrypted variants first decrypt the stream with
 * CipherUtil, using the given password. Every stream opened here is closed by try-with-resources,
 * even when the import throws. The imported nodes merge into the tree that PreferencesAttributes
 * reads.
 */
package com.zenrivio.android.attributes;

import android.content.res.Resources;

import com.zenrivio.android.encryption.CipherUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.prefs.InvalidPreferencesFormatException;
import java.util.prefs.Preferences;

class PreferencesImporter
{
    public PreferencesImporter()
    {
    }

    public void importPreferences(Resources resources, int resId) throws IOException, InvalidPreferencesFormatException
    {
        try (InputStream is = resources.openRawResource(resId)) 
        {
            importPreferences(is);
        }
    }


    public void importPreferences(Resources resources, String path) throws IOException, InvalidPreferencesFormatException
    {
        try (InputStream is = resources.getAssets().open(path)) 
        {
            importPreferences(is);
        }
    }

    public void importPreferences(InputStream is) throws IOException, InvalidPreferencesFormatException
    {
        // Parses XML in the Preferences DTD format. Malformed input throws
        // InvalidPreferencesFormatException, and entries go into the user or system tree that the
        // document itself declares.
        Preferences.importPreferences(is);
    }


    private void importEncryptedInputStream(String password, InputStream is)
        throws IOException, InvalidPreferencesFormatException
    {
        CipherUtil cipherUtil = new CipherUtil();
        // The whole decrypted content is held in memory as a byte array stream.
        ByteArrayInputStream bais = cipherUtil.getEncryptedFileInputStream(is, password);
        // A null result means nothing is imported and no exception reaches the caller.
        if (bais != null)
        {
            importPreferences(bais);
        }
    }

    public void importPreferencesFromEncryptedAssetFile(Resources resources, String path, String password)
        throws IOException, InvalidPreferencesFormatException
    {
        // The asset stream stays open until decryption has read it, then closes on exit.
        try (InputStream is = resources.getAssets().open(path)) 
        {
            importEncryptedInputStream(password, is);
        }
    }


    public void importPreferencesFromEncryptedRawFile(Resources resources, int resId, String password)
        throws IOException, InvalidPreferencesFormatException
    {
        try (InputStream is = resources.openRawResource(resId)) 
        {
            importEncryptedInputStream(password, is);
        }
    }
}
