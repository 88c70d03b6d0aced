package com.zenrivio.csf;

import android.content.Context;

import com.zenrivio.android.config.BrandingStore;
import com.zenrivio.csf.frame.KeywordItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The keywords that filter messages, kept as a JSON array under "items". */
public class KeywordStorage extends BrandingStore {

    public KeywordStorage(Context context, String name) {
        super(context, name);
    }

    public synchronized List<KeywordItem> loadItems() {
        List<KeywordItem> items = new ArrayList<KeywordItem>();
        try {
            JSONArray array = new JSONArray(getString("items", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                KeywordItem item = new KeywordItem();
                item.itemId = o.optLong("id");
                item.mKeyword = o.optString("keyword", null);
                items.add(item);
            }
        } catch (JSONException e) {
            // an unreadable list reads as empty
        }
        return items;
    }

    public synchronized void saveItems(List<KeywordItem> items) {
        JSONArray array = new JSONArray();
        long nextId = getLong("next_id", 1);
        try {
            for (KeywordItem item : items) {
                if (item.itemId <= 0) {
                    item.itemId = nextId++;
                }
                JSONObject o = new JSONObject();
                o.put("id", item.itemId);
                o.put("keyword", item.mKeyword);
                array.put(o);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        edit().putString("items", array.toString()).putLong("next_id", nextId).commit();
    }
}
