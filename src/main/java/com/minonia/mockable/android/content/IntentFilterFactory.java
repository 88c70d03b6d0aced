/*
 * Injectable singleton that builds new IntentFilter objects, either set to one given action or
 * with no action at all.
 */
package com.minonia.mockable.android.content;

import android.content.IntentFilter;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class IntentFilterFactory {
    public IntentFilter create(String action) {
        return new IntentFilter(action);
    }

    public IntentFilter create() {
        return new IntentFilter();
    }

    @Inject
    public IntentFilterFactory() {
    }
}
