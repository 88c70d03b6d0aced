package com.zenrivio.csf.frame;

import com.zenrivio.android.config.BrandingStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The log of blocked calls and messages ("csf.calllog"), newest first, at most MAX_ENTRIES
 * entries.
 */
public final class CallLogService implements FirewallService, CallLogList {

    private static final int MAX_ENTRIES = 200;

    private BrandingStore store;

    @Override
    public void open(FirewallFrame frame) {
        store = new BrandingStore(frame.getContext(), "csf.calllog");
    }

    @Override
    public void close() {
        store = null;
    }

    @Override
    public synchronized void clear() {
        store.edit().clear().commit();
    }

    @Override
    public void add(String number, int type, long time) {
        add(number, type, time, null);
    }

    @Override
    public synchronized void add(String number, int type, long time, String text) {
        JSONArray old = load();
        JSONArray entries = new JSONArray();
        long nextId = store.getLong("next_id", 1);
        try {
            JSONObject entry = new JSONObject();
            entry.put("id", nextId);
            entry.put("number", number);
            entry.put("type", type);
            entry.put("time", time);
            entry.put("text", text);
            entries.put(entry);
            for (int i = 0; i < old.length() && entries.length() < MAX_ENTRIES; i++) {
                entries.put(old.get(i));
            }
        } catch (JSONException e) {
            return;
        }
        store.edit().putString("entries", entries.toString()).putLong("next_id", nextId + 1).commit();
    }

    @Override
    public synchronized List<Record> getRecords() {
        List<Record> records = new ArrayList<Record>();
        JSONArray entries = load();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.optJSONObject(i);
            if (entry == null) {
                continue;
            }
            Record record = new Record();
            record.id = entry.optLong("id");
            record.time = entry.optLong("time");
            record.type = entry.optInt("type");
            record.number = entry.optString("number", null);
            record.details[1] = entry.optString("text", null);
            records.add(record);
        }
        return records;
    }

    @Override
    public synchronized void remove(long id) {
        JSONArray old = load();
        JSONArray entries = new JSONArray();
        for (int i = 0; i < old.length(); i++) {
            JSONObject entry = old.optJSONObject(i);
            if (entry != null && entry.optLong("id") != id) {
                entries.put(entry);
            }
        }
        store.edit().putString("entries", entries.toString()).commit();
    }

    private JSONArray load() {
        try {
            return new JSONArray(store.getString("entries", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
