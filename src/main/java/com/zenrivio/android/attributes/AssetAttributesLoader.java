/*
 * Imports every asset file in one folder into the java.util.prefs preferences store, where
 * PreferencesAttributes later reads it. The loader's settings come from the XML attributes "key"
 * and "isencrypted". When "isencrypted" is set, each file is decrypted first, using the key as the
 * password. The context-only constructor leaves the loader unencrypted with a null key. Failures
 * are logged per file, so one bad file does not stop the rest from loading.
 */
package com.zenrivio.android.attributes;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.zenrivio.android.debug.McLog;

import java.io.File;

public class AssetAttributesLoader
    extends PreferencesImporter
    implements AttributesLoader
{
    protected static final String ATTRIBUTES_FOLDER = "attributes";
    protected static final String ATTRIBUTES_KEY = "key";
    protected static final String ATTRIBUTES_IS_ENCRYPTED = "isencrypted";

    private static final String TAG = "AssetAttributesLoader";
    private final String mConfigName;
    private final boolean mIsConfigEncrypted;

    public AssetAttributesLoader(Context context, AttributeSet attrs)
    {
        // Read with a null namespace, so the attribute must be unprefixed; if it is absent this
        // stays null.
        mConfigName = attrs.getAttributeValue(null, ATTRIBUTES_KEY);
        mIsConfigEncrypted = attrs.getAttributeBooleanValue(null, ATTRIBUTES_IS_ENCRYPTED, false);
    }

    public AssetAttributesLoader(Context context)
    {
        mConfigName = null;
        mIsConfigEncrypted = false;
    }
    /**
     * Imports the attributes if any found in "/assets/attributes" folder.
     * @param context the context
     */
    @Override
    public void load(Context context)
    {
        load(context.getResources(), ATTRIBUTES_FOLDER);
    }

    /**
     * Imports all files found in the [base] asset folder.
     *
     * @param resources the resource object
     * @param base the base folder in "/asset"
     */
    public void load(Resources resources, String base)
    {
        try
        {
            // Only the direct entries of the folder are listed; a subfolder name would be opened
            // as if it were a file.
            String[] assets = resources.getAssets().list(base);
            for (String fileName : assets)
            {
                // For example, base "attributes" and entry "a.xml" give the asset path
                // "attributes/a.xml".
                String path = base + File.separator + fileName;
                try
                {
                    McLog.INSTANCE.d(TAG, "Loading: " + path);
                    if (mIsConfigEncrypted)
                    {
                        importPreferencesFromEncryptedAssetFile(resources, path, mConfigName);
                    }
                    else
                    {
                        importPreferences(resources, path);
                    }
                }
                catch (Exception ex)
                {
                    // The per-file catch lets the loop continue with the next file after a
                    // decrypt, read or XML format error.
                    McLog.INSTANCE.w(TAG, ex, "load(" +path + ")");
                }
            }
        }
        catch (Exception ex)
        {
            // Reached only when listing the folder itself fails, in which case nothing is
            // imported.
            McLog.INSTANCE.w(TAG, ex, "load()");
        }
    }
}
