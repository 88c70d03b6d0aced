package com.zenrivio.csp.internal.base.servicediscovery;

import com.zenrivio.csp.internal.base.database.ICspDatabaseCacheItem;

import java.util.ArrayList;

/** A cached service discovery row: the column values as read from the database. */
public class CspServiceDiscoveryCacheItem implements ICspDatabaseCacheItem {
    private final ArrayList<String> data;

    public CspServiceDiscoveryCacheItem(ArrayList<String> data) {
        this.data = data;
    }

    public ArrayList<String> getData() {
        return data;
    }
}
