package com.ixsarix.activities;

import android.content.Context;

import com.zenrivio.wsstorage.ConfigManager;

import java.util.ArrayList;
import java.util.List;

/** The rows of an anti-theft data menu, in the order they were added, looked up by menu id. */
public class MainMenuList {
    private final ConfigManager configManager;
    private final List<MainMenuItem> items = new ArrayList<MainMenuItem>();

    public MainMenuList(ConfigManager configManager) {
        this.configManager = configManager;
    }

    public void add(MainMenuItem item) {
        items.add(item);
    }

    /** The row with that menu id, or null. */
    public MainMenuItem getItem(int itemId) {
        for (MainMenuItem item : items) {
            if (item.getItemId() == itemId) {
                return item;
            }
        }
        return null;
    }

    /** The ids of the rows to show (those whose feature may be displayed), in order. */
    public int[] getItemIds(Context context) {
        List<Integer> ids = new ArrayList<Integer>();
        for (MainMenuItem item : items) {
            if (item.isVisible(context)) {
                ids.add(item.getItemId());
            }
        }
        int[] result = new int[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ids.get(i);
        }
        return result;
    }

    public int[] getMenuIds(Context context) {
        return getItemIds(context);
    }

    public void setItemState(int itemId, int state) {
        MainMenuItem item = getItem(itemId);
        if (item != null) {
            item.setState(state);
        }
    }
}
