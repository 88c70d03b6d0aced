package com.zenrivio.csp.internal.base.enrollment;

import com.zenrivio.csp.internal.base.database.ICspDatabaseCacheItem;

import java.util.ArrayList;

/** A cached device id row: the column values as read from the database. */
public class CspDeviceIdCacheItem implements ICspDatabaseCacheItem {
    private final ArrayList<String> data;

    public CspDeviceIdCacheItem(ArrayList<String> data) {
        this.data = data;
    }

    public ArrayList<String> getData() {
        return data;
    }
}
