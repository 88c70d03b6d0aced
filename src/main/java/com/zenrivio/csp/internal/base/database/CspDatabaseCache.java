/*
 * Keeps one process-wide concurrent map of cached items keyed by a database name and table name
 * pair, so reads, writes and removals for the same pair always hit the same entry.
 */
package com.zenrivio.csp.internal.base.database;

import java.util.concurrent.ConcurrentHashMap;

public class CspDatabaseCache {
    private final static String TAG = CspDatabaseCache.class.getSimpleName();

    private static volatile CspDatabaseCache instance;
    private ConcurrentHashMap<String, ICspDatabaseCacheItem> cacheMap;

    private CspDatabaseCache() {
        cacheMap = new ConcurrentHashMap<>();
    }

    /**
     * Joins the two names with a pipe, e.g. core.db and tb_user give core.db|tb_user; a null name
     * is concatenated as the text null.
     */
    private String generateKey(String dbName, String table) {
        return new String(dbName + "|" + table);
    }

    public static CspDatabaseCache getInstance() {
        if (instance == null) {
            synchronized (CspDatabaseCache.class) {
                if (instance == null) {
                    instance = new CspDatabaseCache();
                }
            }
        }
        return instance;
    }

    /**
     * Drops every entry by swapping in a new empty map rather than clearing the old one.
     */
    public void clearTempCacheMap() {
        cacheMap = new ConcurrentHashMap<>();
    }

    public ICspDatabaseCacheItem getDbRow(String dbName, String table) {
        return cacheMap.get(generateKey(dbName, table));
    }

    public void removeRowFromCache(String dbName, String table) {
        cacheMap.remove(generateKey(dbName, table));
    }

    public void setDbRow(String dbName, String table, ICspDatabaseCacheItem csCacheDbRow) {
        cacheMap.put(generateKey(dbName, table), csCacheDbRow);
    }

}
