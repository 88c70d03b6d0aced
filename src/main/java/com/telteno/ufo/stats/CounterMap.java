package com.telteno.ufo.stats;

import android.util.SparseArray;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The CounterMap class maps Integer keys to accumulated long
 * values, with conversion to JSON.
 */
public final class CounterMap
{
    /**
     * Absent keys read as 0 through get(key, 0L), so callers never see a missing counter.
     */
    private SparseArray<Long> counts = new SparseArray<>();

    /**
     * Combine the contents of the given other map into this map.
     * The new map will contain the sums of the two given maps.
     */
    public final void merge(CounterMap other) {
        int size = other.counts.size();
        for (int i = 0; i < size; i++) {
            int keyString = other.counts.keyAt(i);
            long value = other.counts.valueAt(i);
            long oldValue = counts.get(keyString, 0L);
            long newStat = oldValue + value;
            counts.put(keyString, newStat);
        }
    }

    /**
     * Add 1 to each given key except -1.
     */
    public final void countKeys(List<Integer> keys) {
        for (Integer key : keys) {
            int code = key;
            if (code != -1) {
                long oldValue = counts.get(code, 0L);
                long newStat = oldValue + 1;
                counts.put(code, newStat);
            }
        }
    }

    /**
     * Replaces the contents entirely; entries whose key is not an integer or whose value is not a
     * long are dropped one at a time without aborting the rest.
     */
    public final void load(JSONObject json) {
        // Start fresh
        counts.clear();
        for (Iterator<String> keys = json.keys(); keys.hasNext();) {
            try {
                String key = keys.next();
                long val = json.getLong(key);
                counts.put(Integer.parseInt(key), val);
            } catch (Exception e) {
                // Couldn't load
            }
        }
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        int size = counts.size();
        for (int i = 0; i < size; i++) {
            json.put(String.valueOf(counts.keyAt(i)), counts.valueAt(i));
        }
        return json;
    }
}
