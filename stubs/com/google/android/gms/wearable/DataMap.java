package com.google.android.gms.wearable;

import android.os.Bundle;

/**
 * Stand-in for the Wearable Data Layer map (com.google.android.gms:play-services-wearable is not
 * served to this build): the values of a data item. Only the members the app calls.
 */
public class DataMap {
    private final Bundle values = new Bundle();

    public void putInt(String key, int value) {
        values.putInt(key, value);
    }

    public int getInt(String key) {
        return values.getInt(key);
    }

    public Bundle toBundle() {
        return new Bundle(values);
    }
}
