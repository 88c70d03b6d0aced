package com.google.android.gms.wearable;

import android.net.Uri;

/**
 * Stand-in for the Wearable Data Layer class of com.google.android.gms:play-services-wearable (not
 * served to this build): a data item path with its map of values. Only the members the app calls.
 */
public class PutDataMapRequest {
    private final String path;
    private final DataMap dataMap = new DataMap();

    private PutDataMapRequest(String path) {
        this.path = path;
    }

    public static PutDataMapRequest create(String path) {
        return new PutDataMapRequest(path);
    }

    public Uri getUri() {
        return new Uri.Builder().scheme("wear").path(path).build();
    }

    public DataMap getDataMap() {
        return dataMap;
    }
}
