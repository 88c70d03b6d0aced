/*
 * Imports one raw resource, named by the "file" attribute, as preferences XML. When "isencrypted"
 * is set, the resource is decrypted first using "key" as the password. Any failure is logged and
 * does not propagate.
 */
package com.zenrivio.android.attributes;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.debug.McLog;

public class RawAttributesLoader extends PreferencesImporter implements AttributesLoader
{
    protected static final String ATTRIBUTES_FILE = "file";
    protected static final String ATTRIBUTES_KEY = "key";
    protected static final String ATTRIBUTES_IS_ENCRYPTED = "isencrypted";

    private static final String TAG = "RawAttributesLoader";
    private final String mConfigName;
    private final boolean mIsConfigEncrypted;

    /**
     * Protected, so subclasses can set the resource id themselves when they use the context-only
     * constructor.
     */
    protected int mAttributesFileId;

    public RawAttributesLoader(Context context, AttributeSet attrs)
    {
        // Defaults to 0 when the attribute is absent. Opening resource 0 throws NotFoundException,
        // which load catches and logs.
        mAttributesFileId = attrs.getAttributeResourceValue(null, ATTRIBUTES_FILE, 0);
        mConfigName = attrs.getAttributeValue(null, ATTRIBUTES_KEY);
        mIsConfigEncrypted = attrs.getAttributeBooleanValue(null, ATTRIBUTES_IS_ENCRYPTED, false);
    }

    public RawAttributesLoader(Context context)
    {
        mConfigName = null;
        // The resource id stays 0 here, so load only logs a warning unless a subclass assigns
        // mAttributesFileId.
        mIsConfigEncrypted = false;
    }
    /**
     * Imports the attributes from the configured raw resource file.
     * @param context the context
     */
    @Override
    public void load(Context context)
    {
        try
        {
            McLog.INSTANCE.d(TAG, "Loading: " + mAttributesFileId);
            if (mIsConfigEncrypted)
            {
                importPreferencesFromEncryptedRawFile(context.getResources(), mAttributesFileId, mConfigName);
            }
            else
            {
                importPreferences(context.getResources(), mAttributesFileId);
            }
        }
        catch (Exception ex)
        {
            // The resource id is included in the warning because this loader reads only that one
            // file.
            McLog.INSTANCE.w(TAG, ex, "load(" + mAttributesFileId + ")");
        }
    }

}
