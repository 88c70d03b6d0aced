package com.cybemex.engage;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps track of the banners that are currently shown; a banner leaves it when its view is
 * detached from the window.
 */
class BannerRegistry {

    private static final BannerRegistry INSTANCE = new BannerRegistry();

    private final List<BannerItem> items = new ArrayList<>();

    static BannerRegistry getInstance() {
        return INSTANCE;
    }

    /** Removing an entry that is not (or no longer) registered, null included, changes nothing. */
    synchronized void unregister(BannerItem item) {
        items.remove(item);
    }
}
