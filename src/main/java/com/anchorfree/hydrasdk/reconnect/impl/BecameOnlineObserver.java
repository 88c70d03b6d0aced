/*
 * A connection observer whose running state survives a process restart. startObserving and
 * stopObserving store 1 or 0 under hydra_pref_connection_lost in PreferenceStore, and the
 * constructor resumes observing when it finds 1.
 */
package com.anchorfree.hydrasdk.reconnect.impl;

import android.content.Context;

import com.anchorfree.hydrasdk.store.PreferenceStore;
import com.anchorfree.hydrasdk.utils.HydraLogger;

public class BecameOnlineObserver extends ConnectionObserver {
    private static final HydraLogger log = HydraLogger.create("ConnectionObserver");
    private final PreferenceStore store;

    public BecameOnlineObserver(Context context, ConnectionObserver.Callback callback) {
        super(context, callback, false);
        store = PreferenceStore.getInstance(context);

        // If the key was never written, the default of 0 leaves observation off.
        if (store.getLong("hydra_pref_connection_lost", 0L) == 1L) {
            startObserving(context);
        }
    }

    @Override
    public void startObserving(Context context) {
        super.startObserving(context);
        log.debug("Start receiver");
        store.edit().putLong("hydra_pref_connection_lost", 1L).apply();
    }

    @Override
    public void stopObserving(Context context) {
        super.stopObserving(context);
        store.edit().putLong("hydra_pref_connection_lost", 0L).apply();
    }
}
