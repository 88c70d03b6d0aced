package com.zenrivio.ap.fragments;

/**
 * A fragment that lists apps and tells a listener how many rows it shows.
 */
public interface AppListHost {

    /** Told of the number of rows after each load. */
    interface ItemCountListener {
        void onItemCountChanged(int count);
    }

    void setItemCountListener(ItemCountListener listener);
}
