package com.zenrivio.ap.fragments;

import android.widget.BaseAdapter;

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
}
