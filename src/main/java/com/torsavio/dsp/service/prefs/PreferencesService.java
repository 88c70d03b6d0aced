/*
 * Caches Preferences by name through weak references and leaves reading, writing and removing
 * their stored data to subclasses.
 */
package com.torsavio.dsp.service.prefs;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Hashtable;

public abstract class PreferencesService {

    protected Hashtable<String, WeakReference<Preferences>> fPrefsMap;

    public PreferencesService() {
        fPrefsMap = new Hashtable();
    }

    // Returns the cached instance while it is still referenced, otherwise creates and restores a new one
    public Preferences getPreferences(String name) throws IOException {
        // A cleared weak reference yields null here, the same as a name never cached.
        WeakReference wr = fPrefsMap.get(name);
        Preferences p = null;
        if (wr != null) p = (Preferences) wr.get();
        // Restore runs before caching, so if it throws, no entry is stored and the next call tries
        // again.
        if (p == null) {
            p = new Preferences(name, this);
            p.restore();
            fPrefsMap.put(name, new WeakReference(p));
        }
        return p;
    }

    public abstract void removePreferences(String name);

    public abstract void resetPrefernces();

    public abstract void restore(Preferences prefs) throws IOException;

    public abstract void store(Preferences prefs) throws IOException;
}
