/*
 * A read-only view of one node in the java.util.prefs user tree, filled by the importers. Each
 * getter asks the node and falls back to the caller's default when the key is absent. The typed
 * getters also fall back when the stored text cannot be parsed as that type. child wraps a subnode
 * only if that subnode already exists.
 */
package com.zenrivio.android.attributes;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.utils.Empties;

import java.util.prefs.Preferences;

final class PreferencesAttributes implements Attributes
{
    private final Preferences preferences;

    public PreferencesAttributes(String path)
    {
        // Preferences.node creates missing nodes and treats a path without a leading slash as
        // relative to the user root.
        preferences = Preferences.userRoot().node(path);
    }

    private PreferencesAttributes(Preferences prefs)
    {
        preferences = prefs;
    }

    @Override
    public final Attributes child(String path)
    {
        Attributes child = null;
        try
        {
            // nodeExists is checked first so that looking up a child never creates a node; a
            // missing child gives null.
            if (preferences.nodeExists(path))
            {
                child = new PreferencesAttributes(preferences.node(path));
            }
        }
        catch (Exception e)
        {
            // For example, BackingStoreException, or IllegalStateException when the node has been
            // removed. The error is logged and null is returned.
            McLog.INSTANCE.w("AttributesImpl", e, path);
        }
        return child;
    }
    
    @Override
    public final boolean getBoolean(String key, boolean def)
    {
        return preferences.getBoolean(key, def);
    }

    @Override
    public final byte[] getByteArray(String key, byte[] def)
    {
    	// The stored string must be Base64; if it is not, the default is returned.
    	return preferences.getByteArray(key, def);
    }

    @Override
    public final double getDouble(String key, double def)
    {
    	return preferences.getDouble(key, def);
    }

    @Override
    public final float getFloat(String key, float def)
    {
    	return preferences.getFloat(key, def);
    }

    @Override
    public final int getInt(String key, int def)
    {
    	return preferences.getInt(key, def);
    }

    @Override
    public final long getLong(String key, long def)
    {
    	return preferences.getLong(key, def);
    }

    @Override
    public final String getString(String key, String def)
    {
    	return preferences.get(key, def);
    }

    @Override
    public final String[] keys()
    {
        try
        {
            return preferences.keys();
        }
        catch (Exception e)
        {
            // keys can fail on a backing store error or a removed node; the absolute path is
            // logged to identify the node.
            McLog.INSTANCE.w("AttributesImpl", e, preferences.absolutePath());
            return Empties.EMPTY_STRING_ARRAY;
        }
    }

}
