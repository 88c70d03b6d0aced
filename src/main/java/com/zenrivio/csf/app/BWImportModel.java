package com.zenrivio.csf.app;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.zenrivio.csf.frame.FirewallFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries a number list can import numbers from (contacts, calls, messages), with the ones
 * the user picked.
 */
public abstract class BWImportModel<T> extends DataModel<T> {

    private final List<String> selected = new ArrayList<String>();

    protected BWImportModel(Context context, FirewallFrame.Service service, int key) {
        super(context, service, key);
    }

    /** The phone number of an entry. */
    protected abstract String getNumber(T item);

    /** Takes the picked entries (by their position in the shown list), one number each. */
    public void selectItems(SparseBooleanArray checked) {
        selected.clear();
        List<T> items = getItems();
        for (int i = 0; i < checked.size(); i++) {
            int position = checked.keyAt(i);
            if (checked.valueAt(i) && position < items.size()) {
                String number = getNumber(items.get(position));
                if (number != null && number.length() > 0 && !selected.contains(number)) {
                    selected.add(number);
                }
            }
        }
        runChange(null);
    }

    /** How many numbers were picked. */
    public int getCount() {
        return selected.size();
    }

    public String getItemNumber(int index) {
        return selected.get(index);
    }
}
