/*
 * Keeps a singleton-scoped map, shared across threads, from string keys to group description
 * items. Keys come from getKeyOfGroupDescriptionItem, which joins an item's type key, collection
 * name and group UID with '_'. addGroupDescritionItem decides whether a new item replaces the
 * stored one, and after an accepted add it drops other keys in the same category.
 * updateGroupDescriptionItemIfNeeded swaps a cache-loaded item for the stored item under the same
 * key.
 */
package com.bridato.syncdrive.android.model.gui.description;

import com.bridato.syncdrive.android.model.gui.description.dto.GroupDescriptionItem;
import com.minonia.android.util.Log;

import java.util.Hashtable;
import java.util.Iterator;

import javax.inject.Inject;
import javax.inject.Singleton;

import unnamed.ComposeUtils;

@Singleton
public class GroupDescriptionItemManager {
    private static final String LOG_TAG = "GroupDescriptionItemManager";
    /**
     * Hashtable methods lock the map object itself, the same monitor that the add method
     * synchronizes on. Plain get, contains and clear calls therefore wait while an add and its
     * category sweep run.
     */
    private final Hashtable<String, GroupDescriptionItem> mGroupDescriptionItems;
    private final Log mLog;

    @Inject
    public GroupDescriptionItemManager(Log log) {
        this.mGroupDescriptionItems = new Hashtable<>();
        this.mLog = log;
    }

    /**
     * Removes every other key that starts with the text before str's first '_', and keeps str
     * itself. Example: adding "A_x_1" removes "A_y_2". A key with no '_' clears nothing. Callers
     * must hold the map lock, because the key iterator would otherwise race with other writers.
     */
    private void clearSameCategory(String str) {
        // 95 is '_', the separator between category and the rest of the key
        int indexOf = str.indexOf(95);
        if (-1 != indexOf) {
            String substring = str.substring(0, indexOf);
            Iterator<String> it = this.mGroupDescriptionItems.keySet().iterator();
            while (it.hasNext()) {
                String str2 = it.next();
                if (str2.startsWith(substring) && !str2.equals(str)) {
                    it.remove();
                    this.mLog.d(LOG_TAG, "removed, keyValue: %s, key: %s", str2, str);
                }
            }
        }
    }

    public void addGroupDescritionItem(String str, GroupDescriptionItem groupDescriptionItem) {
        if (str != null) {
            GroupDescriptionItem groupDescriptionItem2;
            synchronized (this.mGroupDescriptionItems) {
                groupDescriptionItem2 = this.mGroupDescriptionItems.get(str);
                // Replaces the stored item when there is none, when the new one was created later,
                // or when the stored one came from cache and the new one did not. Example: a
                // stored item with time 100 loaded from cache gives way to a new item with time 90
                // that was not. The new item must be non-null, because it is either dereferenced
                // here or put into the Hashtable.
                if (groupDescriptionItem2 == null || groupDescriptionItem2.getItemCreatedTimeStamp() < groupDescriptionItem.getItemCreatedTimeStamp() || (groupDescriptionItem2.isLoadedFromCache() && !groupDescriptionItem.isLoadedFromCache())) {
                    this.mGroupDescriptionItems.put(str, groupDescriptionItem);
                    clearSameCategory(str);
                } else {
                    this.mLog.w(LOG_TAG, "try to replace new object/...");
                }
            }
            this.mLog.d(LOG_TAG, "add, mGroupDescriptionItems.size: %d", this.mGroupDescriptionItems.size());
        }
    }

    public void clearGroupDescriptionItems() {
        this.mGroupDescriptionItems.clear();
    }

    public boolean containsGroupDescriptionItem(String str) {
        return this.mGroupDescriptionItems.containsKey(str);
    }

    public GroupDescriptionItem getGroupDescritionItem(String str) {
        return this.mGroupDescriptionItems.get(str);
    }

    public String getKeyOfGroupDescriptionItem(GroupDescriptionItem groupDescriptionItem) {
        String str = null;
        if (groupDescriptionItem == null) {
            return null;
        }
        String keyOfGroupDescriptionItemType = groupDescriptionItem.getKeyOfGroupDescriptionItemType();
        // A null item or an empty type key yields null, and addGroupDescritionItem ignores a null
        // key.
        if (!keyOfGroupDescriptionItemType.isEmpty()) {
            str = ComposeUtils.buildTwoStrings(keyOfGroupDescriptionItemType, "_").append(groupDescriptionItem.getCollectionName()).append("_").append(groupDescriptionItem.getGroupUID()).toString();
        }
        return str;
    }

    public GroupDescriptionItem updateGroupDescriptionItemIfNeeded(GroupDescriptionItem groupDescriptionItem) {
        // Only a cache-loaded item is swapped, and only when an item is stored under its key.
        // Otherwise the argument comes back unchanged.
        if (groupDescriptionItem == null || !groupDescriptionItem.isLoadedFromCache()) {
            return groupDescriptionItem;
        }
        this.mLog.w(LOG_TAG, "containerItem is from cache might out-of-sync");
        String keyOfGroupDescriptionItem = getKeyOfGroupDescriptionItem(groupDescriptionItem);
        if (keyOfGroupDescriptionItem == null || !containsGroupDescriptionItem(keyOfGroupDescriptionItem)) {
            return groupDescriptionItem;
        }
        GroupDescriptionItem groupDescritionItem = getGroupDescritionItem(keyOfGroupDescriptionItem);
        this.mLog.d(LOG_TAG, "after update: containerItem.fromCache: %b", groupDescriptionItem.isLoadedFromCache());
        return groupDescritionItem;
    }
}
