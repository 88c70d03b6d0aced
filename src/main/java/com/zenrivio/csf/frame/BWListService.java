package com.zenrivio.csf.frame;

import android.telephony.PhoneNumberUtils;

import com.zenrivio.csf.ListStorage;
import com.zenrivio.csf.frame.BWItem;

import java.util.ArrayList;
import java.util.List;

/** A number list kept in its {@link ListStorage}. */
public abstract class BWListService implements FirewallService, FirewallList, BWList, NameLookup {

    private ListStorage storage;

    protected abstract FirewallFrame.Service getListService();

    protected abstract String getStorageName();

    @Override
    public void open(FirewallFrame frame) {
        storage = new ListStorage(frame.getContext(), getListService(), getStorageName());
    }

    @Override
    public void close() {
        storage = null;
    }

    @Override
    public void clear() {
        storage.saveItems(new ArrayList<BWItem>());
    }

    public List<BWItem> getItems() {
        return storage.loadItems();
    }

    public void add(BWItem item) {
        List<BWItem> items = storage.loadItems();
        items.add(item);
        storage.saveItems(items);
    }

    @Override
    public BWList getList() {
        return this;
    }

    @Override
    public BWItem findItem(String number) {
        if (number == null || number.length() == 0) {
            return null;
        }
        for (BWItem item : storage.loadItems()) {
            if (item.mNumber != null && PhoneNumberUtils.compare(item.mNumber, number)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public String lookupName(String number) {
        BWItem item = findItem(number);
        return (item != null && item.mNote != null && item.mNote.length() > 0) ? item.mNote : null;
    }

    /** Replaces the entry with the same id. */
    public void update(BWItem item) {
        List<BWItem> items = storage.loadItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemId == item.itemId) {
                items.set(i, item);
            }
        }
        storage.saveItems(items);
    }

    public void remove(long itemId) {
        List<BWItem> items = storage.loadItems();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).itemId == itemId) {
                items.remove(i);
            }
        }
        storage.saveItems(items);
    }

    @Override
    public boolean contains(String number) {
        if (number == null || number.length() == 0) {
            return false;
        }
        List<BWItem> items = storage.loadItems();
        for (BWItem item : items) {
            if ((item.mNumber != null && PhoneNumberUtils.compare(item.mNumber, number))
                    || (item.mNumber2 != null && PhoneNumberUtils.compare(item.mNumber2, number))) {
                return true;
            }
        }
        return false;
    }
}
