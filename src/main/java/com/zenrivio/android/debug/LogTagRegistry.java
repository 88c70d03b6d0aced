package com.zenrivio.android.debug;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Remembers the log tag of objects, so that code logging on their behalf can find it.
 */
public final class LogTagRegistry {

    private static final Map<Object, String> sTags = new WeakHashMap<Object, String>();

    private LogTagRegistry() {
    }

    public static void register(Object object, String tag) {
        synchronized (sTags) {
            sTags.put(object, tag);
        }
    }

    public static void unregister(Object object) {
        synchronized (sTags) {
            sTags.remove(object);
        }
    }

    /** The registered tag, or the simple class name when none was registered. */
    public static String getTag(Object object) {
        synchronized (sTags) {
            String tag = sTags.get(object);
            return tag != null ? tag : object.getClass().getSimpleName();
        }
    }
}
