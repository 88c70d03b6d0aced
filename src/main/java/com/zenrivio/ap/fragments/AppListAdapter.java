package com.zenrivio.ap.fragments;

import android.widget.BaseExpandableListAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * The adapter of a grouped app list: it loads its rows in init() (off the UI thread), keeps the
 * packages the user selected, and maps a (group, child) pair to the row's flat position.
 */
public abstract class AppListAdapter extends BaseExpandableListAdapter {

    protected final Set<String> selectedItems = new HashSet<String>();

    /** Loads the rows; called off the UI thread before the adapter is shown. */
    public abstract void init();

    /** The row at a flat position (the children of all groups, one after the other). */
    public abstract Object getItem(int flatPosition);

    /** Number of rows over all groups. */
    public int getCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            count += getChildrenCount(g);
        }
        return count;
    }

    public int getFlatPosition(int groupPosition, int childPosition) {
        int position = childPosition;
        for (int g = 0; g < groupPosition; g++) {
            position += getChildrenCount(g);
        }
        return position;
    }

    /** Adds the selected packages to {@code out}. */
    public void getSelectedItems(Set<String> out) {
        out.addAll(selectedItems);
    }

    public void setSelectedItems(Set<String> items) {
        selectedItems.clear();
        selectedItems.addAll(items);
    }

    /** A group of the list as the screen shows it: its name and whether it starts expanded. */
    public static class AppGroupData {
        public final String name;
        public final boolean expanded;

        public AppGroupData(String name, boolean expanded) {
            this.name = name;
            this.expanded = expanded;
        }
    }
}
