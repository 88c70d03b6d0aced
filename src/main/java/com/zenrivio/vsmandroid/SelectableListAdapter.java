package com.zenrivio.vsmandroid;

import android.content.Context;
import android.os.Bundle;
import android.widget.BaseAdapter;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A sorted list whose rows can be checked. Rows are known by their key (getItemKey), so the checks
 * survive a reload of the items and a saved instance state.
 */
public abstract class SelectableListAdapter extends BaseAdapter implements Comparator<Object> {

    private static final String STATE_CHECKED = "selectable_list_checked";

    protected final Context context;
    private final List<Object> items = new ArrayList<Object>();
    private final Set<Serializable> checked = new HashSet<Serializable>();

    public SelectableListAdapter(Context context) {
        this.context = context;
    }

    /** For subclasses that keep their own context. */
    protected SelectableListAdapter() {
        this(null);
    }

    /** The key a row is known by. */
    public abstract Serializable getItemKey(Object item);

    /** Replaces the rows (sorted with compare); checks of rows that are gone are dropped. */
    public void setItems(List<?> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        Collections.sort(items, this);
        Set<Serializable> keys = new HashSet<Serializable>();
        for (Object item : items) {
            keys.add(getItemKey(item));
        }
        checked.retainAll(keys);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isChecked(int position) {
        return checked.contains(getItemKey(items.get(position)));
    }

    public void toggleChecked(int position) {
        Serializable key = getItemKey(items.get(position));
        if (!checked.remove(key)) {
            checked.add(key);
        }
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (Object item : items) {
            checked.add(getItemKey(item));
        }
        notifyDataSetChanged();
    }

    public void deselectAll() {
        checked.clear();
        notifyDataSetChanged();
    }

    public int getCheckedCount() {
        int count = 0;
        for (Object item : items) {
            if (checked.contains(getItemKey(item))) {
                count++;
            }
        }
        return count;
    }

    /** The checked rows, in list order, in the given array (or a new one of its type when too small). */
    @SuppressWarnings("unchecked")
    public <T> T[] getCheckedItems(T[] array) {
        List<Object> result = new ArrayList<Object>();
        for (Object item : items) {
            if (checked.contains(getItemKey(item))) {
                result.add(item);
            }
        }
        if (array.length < result.size()) {
            array = (T[]) Array.newInstance(array.getClass().getComponentType(), result.size());
        }
        for (int i = 0; i < result.size(); i++) {
            array[i] = (T) result.get(i);
        }
        return array;
    }

    public void saveState(Bundle out) {
        if (out != null) {
            out.putSerializable(STATE_CHECKED, new ArrayList<Serializable>(checked));
        }
    }

    @SuppressWarnings("unchecked")
    public void restoreState(Bundle in) {
        if (in != null && in.getSerializable(STATE_CHECKED) instanceof ArrayList) {
            checked.clear();
            checked.addAll((ArrayList<Serializable>) in.getSerializable(STATE_CHECKED));
        }
    }
}
