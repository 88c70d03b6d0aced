package com.elmetor.analytics.api.trackers;

import com.elmetor.analytics.framework.Tracker;

/**
 * An event of attributes set one by one, with no type of its own.
 */
public class RawTracker extends Tracker {

    public RawTracker() {
        super();
    }

    @Override
    public RawTracker add(String key, String value) {
        super.add(key, value);
        return this;
    }
}
