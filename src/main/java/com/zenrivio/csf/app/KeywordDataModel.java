package com.zenrivio.csf.app;

import android.content.Context;

import com.zenrivio.csf.frame.FirewallFrame;
import com.zenrivio.csf.frame.KeywordItem;
import com.zenrivio.csf.frame.KeywordListService;

import java.util.ArrayList;
import java.util.List;

/** The keywords of the message filter, from the keyword list service. */
public class KeywordDataModel extends DataModel<KeywordItem> {

    public KeywordDataModel(Context context, FirewallFrame.Service service, int key) {
        super(context, service, key);
    }

    private KeywordListService getList() {
        Object list = getService();
        return (list instanceof KeywordListService) ? (KeywordListService) list : null;
    }

    @Override
    protected List<KeywordItem> loadItems() {
        KeywordListService list = getList();
        return (list != null) ? list.getItems() : new ArrayList<KeywordItem>();
    }

    @Override
    protected void onAddItem(KeywordItem item) {
        KeywordListService list = getList();
        if (list != null) {
            list.add(item);
        }
    }

    @Override
    protected void onRemoveItem(KeywordItem item) {
        KeywordListService list = getList();
        if (list != null) {
            list.remove(item);
        }
    }

    /** Whether the keyword is already on the list (ignoring case). */
    public boolean contains(String keyword) {
        for (KeywordItem item : getItems()) {
            if (item.mKeyword != null && item.mKeyword.equalsIgnoreCase(keyword)) {
                return true;
            }
        }
        return false;
    }
}
