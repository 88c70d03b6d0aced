package com.zenrivio.ap.data;

/** The events of the app list filter. */
public final class AppFilterEvents {

    private AppFilterEvents() {
    }

    /** Told when a filter request of the app list has finished. */
    public interface FilterListener {
        void onFilterFinish();
    }
}
