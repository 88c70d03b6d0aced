package com.zenrivio.csf.frame;

import com.zenrivio.csf.KeywordStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The message keywords kept in "csf.keyword". */
public final class KeywordListService implements FirewallService, KeywordFilterList {

    private KeywordStorage storage;

    @Override
    public void open(FirewallFrame frame) {
        storage = new KeywordStorage(frame.getContext(), "csf.keyword");
    }

    @Override
    public void close() {
        storage = null;
    }

    @Override
    public void clear() {
        storage.saveItems(new ArrayList<KeywordItem>());
    }

    public List<KeywordItem> getItems() {
        return storage.loadItems();
    }

    public void add(KeywordItem item) {
        List<KeywordItem> items = storage.loadItems();
        items.add(item);
        storage.saveItems(items);
    }

    public void remove(KeywordItem item) {
        List<KeywordItem> items = storage.loadItems();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).itemId == item.itemId) {
                items.remove(i);
            }
        }
        storage.saveItems(items);
    }

    @Override
    public boolean matches(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        String lower = text.toLowerCase(Locale.getDefault());
        for (KeywordItem item : storage.loadItems()) {
            if (!item.isEmpty() && lower.contains(item.mKeyword.toLowerCase(Locale.getDefault()))) {
                return true;
            }
        }
        return false;
    }
}
