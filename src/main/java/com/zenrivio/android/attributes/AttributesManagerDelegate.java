/*
 * Finds the service registered under "mfe.attributes" once, at construction, and forwards
 * getAttributes to it. When no such service exists, it returns DummyAttributes instead. Each
 * getter of DummyAttributes returns the caller's default, child returns null, and keys returns an
 * empty array. This lets callers keep running with their default values when no attributes backend
 * is present.
 */
package com.zenrivio.android.attributes;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.framework.Framework;
import com.zenrivio.android.utils.Empties;

public final class AttributesManagerDelegate implements AttributesManager
{
	private static final String TAG = "AttributesManagerDelegate";
    private final AttributesManager mImpl;

    public AttributesManagerDelegate(Context context)
    {
        // The lookup result is kept for the delegate's lifetime, so a service registered after
        // construction is not seen. A registered object that does not implement AttributesManager
        // fails here with ClassCastException.
        mImpl = (AttributesManager) Framework.getInstance(context).getService("mfe.attributes");
        if (mImpl == null)
        {
        	McLog.INSTANCE.w(TAG, "Implementation not found.");
        }
    }

    @Override
    public final Attributes getAttributes(String path)
    {
        if (mImpl != null)
        {
            return mImpl.getAttributes(path);
        }
        else
        {
        	McLog.INSTANCE.w(TAG, "Retuning dummy attributes(" + path + ")");
            // A fresh stateless instance is made on each call while the implementation is missing.
            return new DummyAttributes();
        }
    }

    public static final class DummyAttributes implements Attributes
    {

        @Override
        public final Attributes child(String path)
        {
            // Callers must handle null here, just as PreferencesAttributes.child returns null for
            // a node that does not exist.
            return null;
        }

        @Override
        public final boolean getBoolean(String key, boolean def)
        {
            return def;
        }

        @Override
        public final byte[] getByteArray(String key, byte[] def)
        {
            return def;
        }

        @Override
        public final double getDouble(String key, double def)
        {
            return def;
        }

        @Override
        public final float getFloat(String key, float def)
        {
            return def;
        }

        @Override
        public final int getInt(String key, int def)
        {
            return def;
        }

        @Override
        public final long getLong(String key, long def)
        {
            return def;
        }

        @Override
        public final String getString(String key, String def)
        {
            return def;
        }

        @Override
        public final String[] keys()
        {
            // Returns a shared empty array rather than null, so callers can iterate without a
            // check.
            return Empties.EMPTY_STRING_ARRAY;
        }
    }
}
