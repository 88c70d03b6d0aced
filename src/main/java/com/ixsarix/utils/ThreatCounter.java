package com.ixsarix.utils;

import android.content.Context;

/**
 * Counts the threats the security scan has on record (infected objects), straight from the
 * threat store, for screens that have no threat manager at hand.
 */
public class ThreatCounter {

    private final Context context;

    public ThreatCounter(Context context) {
        this.context = context;
    }

    public int getCount() {
        com.zenrivio.dsf.threat.ThreatManager store = com.zenrivio.dsf.threat.ThreatManager.getInstance();
        return store != null ? store.getInfectedObjCount() : 0;
    }
}
