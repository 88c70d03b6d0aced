package com.zenrivio.android.config;

import android.content.Context;

import com.zenrivio.android.storage.SettingsStorage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Writes branding values given as JSON into branding stores: upload() stages the values of one
 * JSON object into the named store (keys optionally prefixed), commit() writes all staged stores.
 */
public class BrandingUploader {

    private final BrandingStoreLoader mLoader;
    private final List<SettingsStorage.Transaction> mPending = new ArrayList<SettingsStorage.Transaction>();

    public BrandingUploader(Context context) {
        mLoader = new BrandingStoreLoader(context.getApplicationContext());
    }

    /**
     * Stages every value of the object into the store: booleans, ints, longs, doubles (as floats)
     * and strings as such; arrays and objects as their JSON text.
     */
    public void upload(JSONObject config, String storeName, String keyPrefix) {
        if (config == null || storeName == null) {
            return;
        }
        BrandingStorage storage = mLoader.getStore(storeName);
        if (!(storage instanceof BrandingStore)) {
            return;
        }
        SettingsStorage.Transaction transaction = ((BrandingStore) storage).edit();
        String prefix = keyPrefix == null ? "" : keyPrefix;
        Iterator<String> keys = config.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = config.opt(key);
            String name = prefix + key;
            if (value instanceof Boolean) {
                transaction.putBoolean(name, (Boolean) value);
            } else if (value instanceof Integer) {
                transaction.putInt(name, (Integer) value);
            } else if (value instanceof Long) {
                transaction.putLong(name, (Long) value);
            } else if (value instanceof Double || value instanceof Float) {
                transaction.putFloat(name, ((Number) value).floatValue());
            } else if (value instanceof JSONObject || value instanceof JSONArray) {
                transaction.putString(name, value.toString());
            } else if (value == null || value == JSONObject.NULL) {
                transaction.remove(name);
            } else {
                transaction.putString(name, value.toString());
            }
        }
        mPending.add(transaction);
    }

    /** Writes the staged values; true when every store was written. */
    public boolean commit() {
        boolean ok = true;
        for (SettingsStorage.Transaction transaction : mPending) {
            ok &= transaction.commit();
        }
        mPending.clear();
        return ok;
    }
}
