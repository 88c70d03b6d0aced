package com.zenrivio.ap.fragments;

import android.widget.BaseAdapter;

import com.zenrivio.ap.data.AppData;

import java.util.HashSet;
import java.util.Set;

/**
 * The adapter of a flat app list: it loads its rows in init() (off the UI thread) and keeps the
 * packages the user selected, so a reload can keep the selection.
 */
public abstract class AppListPresenter extends BaseAdapter {

    protected final Set<String> selectedItems = new HashSet<String>();

    /** Loads the rows; called off the UI thread before the adapter is shown. */
    public abstract void init();

    /** Adds the selected packages to {@code out}. */
    public void getSelectedItems(Set<String> out) {
        out.addAll(selectedItems);
    }

    public void setSelectedItems(Set<String> items) {
        selectedItems.clear();
        selectedItems.addAll(items);
    }

    /** Told when the checked items change. */
    public interface AppListCallback {
        void onDataChanged();
    }

    private AppListCallback callback;

    public void setCallback(AppListCallback callback) {
        this.callback = callback;
    }

    /** The key of the item kept among the selected items: the package of an app. */
    private String keyOf(int position) {
        Object item = getItem(position);
        return (item instanceof AppData) ? ((AppData) item).pkgName : null;
    }

    private void notifySelectionChanged() {
        notifyDataSetChanged();
        if (callback != null) {
            callback.onDataChanged();
        }
    }

    public boolean isChecked(int position) {
        String key = keyOf(position);
        return key != null && selectedItems.contains(key);
    }

    public void setChecked(int position, boolean checked) {
        String key = keyOf(position);
        if (key != null && (checked ? selectedItems.add(key) : selectedItems.remove(key))) {
            notifySelectionChanged();
        }
    }

    public boolean isAllChecked() {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            if (!isChecked(i)) {
                return false;
            }
        }
        return count > 0;
    }

    public void selectAll() {
        for (int i = 0; i < getCount(); i++) {
            String key = keyOf(i);
            if (key != null) {
                selectedItems.add(key);
            }
        }
        notifySelectionChanged();
    }

    public void deselectAll() {
        selectedItems.clear();
        notifySelectionChanged();
    }
}
