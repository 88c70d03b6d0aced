package com.zenrivio.csf.app;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.zenrivio.csf.frame.BWItem;
import com.zenrivio.csf.frame.BWListService;
import com.zenrivio.csf.frame.FirewallFrame;

import java.util.ArrayList;
import java.util.List;

/** The entries of a number list, for picking the ones to delete. */
public class BWDeleteModel extends DataModel<BWItem> {

    public BWDeleteModel(Context context, FirewallFrame.Service service, int key) {
        super(context, service, key);
    }

    private BWListService getList() {
        Object list = getService();
        return (list instanceof BWListService) ? (BWListService) list : null;
    }

    @Override
    protected List<BWItem> loadItems() {
        BWListService list = getList();
        return (list != null) ? list.getItems() : new ArrayList<BWItem>();
    }

    /** Deletes the entries at the checked positions of the shown list. */
    public void deleteItems(SparseBooleanArray checked) {
        final List<BWItem> shown = getItems();
        final List<Long> ids = new ArrayList<Long>();
        for (int i = 0; i < checked.size(); i++) {
            int position = checked.keyAt(i);
            if (checked.valueAt(i) && position < shown.size()) {
                ids.add(shown.get(position).itemId);
            }
        }
        runChange(new Runnable() {
            @Override
            public void run() {
                BWListService list = getList();
                if (list != null) {
                    for (Long id : ids) {
                        list.remove(id);
                    }
                }
            }
        });
    }
}
