package com.zenrivio.csp.internal.base.database;

/** A database row kept in CspDatabaseCache; each store casts it back to its own row type. */
public interface ICspDatabaseCacheItem {
}
