package com.zenrivio.csf;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.csf.frame.BWItem;
import com.zenrivio.csf.frame.FirewallFrame;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one number list (the white list or the black list), kept as a JSON array under
 * "items"; "next_id" gives each new entry its id.
 */
public class ListStorage extends BrandingStore {

    private final FirewallFrame.Service service;

    public ListStorage(Context context, FirewallFrame.Service service, String name) {
        super(context, name);
        this.service = service;
    }

    public FirewallFrame.Service getService() {
        return service;
    }

    public synchronized List<BWItem> loadItems() {
        List<BWItem> items = new ArrayList<BWItem>();
        try {
            JSONArray array = new JSONArray(getString("items", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                BWItem item = new BWItem();
                item.itemId = o.optLong("id");
                item.mNumber = o.optString("number", null);
                item.mNumber2 = o.optString("number2", null);
                item.mType = o.optInt("type");
                item.mMask = o.optInt("mask");
                item.mNote = o.optString("note", null);
                items.add(item);
            }
        } catch (JSONException e) {
            // an unreadable list reads as empty
        }
        return items;
    }

    public synchronized void saveItems(List<BWItem> items) {
        JSONArray array = new JSONArray();
        long nextId = getLong("next_id", 1);
        try {
            for (BWItem item : items) {
                if (item.itemId <= 0) {
                    item.itemId = nextId++;
                }
                JSONObject o = new JSONObject();
                o.put("id", item.itemId);
                o.put("number", item.mNumber);
                o.put("number2", item.mNumber2);
                o.put("type", item.mType);
                o.put("mask", item.mMask);
                o.put("note", item.mNote);
                array.put(o);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        edit().putString("items", array.toString()).putLong("next_id", nextId).commit();
    }
}
