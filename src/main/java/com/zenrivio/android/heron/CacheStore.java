package com.zenrivio.android.heron;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The process-wide URL lookup cache behind HtiQuery and HtiCache, kept in CacheDatabase. Until
 * init has been called with a context every lookup misses and every write is refused.
 */
final class CacheStore {
    private static final String DATABASE_NAME = "hti_cache.db";
    /** Type of an entry cached from a single URL query. */
    static final int TYPE_QUERY = 0;
    /** Type of an entry from the server's evergreen cache list. */
    static final int TYPE_EVERGREEN = 1;

    private static volatile CacheDatabase sDatabase;

    private CacheStore() {
    }

    static void init(@NonNull Context context) {
        if (sDatabase == null) {
            synchronized (CacheStore.class) {
                if (sDatabase == null) {
                    sDatabase = new CacheDatabase(context.getApplicationContext(), DATABASE_NAME);
                }
            }
        }
    }

    /** The cached, unexpired result for the url, or null. */
    static HtiResult get(String url) {
        final CacheDatabase db = sDatabase;
        return (db == null || url == null) ? null : db.find(url);
    }

    /** Caches a query result; error results and results without a ttl are not cached. */
    static boolean insert(HtiResult result) {
        if (result == null || result.getError() || result.getTtl() <= 0) {
            return false;
        }
        return write(result, TYPE_QUERY);
    }

    /** Adds an entry of the evergreen list. */
    static boolean store(HtiResult result) {
        return result != null && write(result, TYPE_EVERGREEN);
    }

    /** Drops every cached entry. */
    static void clear() {
        final CacheDatabase db = sDatabase;
        if (db != null) {
            db.clear();
        }
    }

    private static boolean write(HtiResult result, int type) {
        final CacheDatabase db = sDatabase;
        final Object content = result.getContent();
        if (db == null || !(content instanceof String)) {
            return false;
        }
        // The content of a lookup result is the URL it answers.
        final String url = (String) content;
        final CacheEntry existing = db.find(url);
        if (existing != null) {
            return db.update(new CacheEntry(existing.getRowId(), url, result, type)) > 0;
        }
        return db.insert(new CacheEntry(0, url, result, type)) != -1;
    }
}
