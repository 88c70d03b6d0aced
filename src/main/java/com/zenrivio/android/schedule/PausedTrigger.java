/*
 * A trigger that never fires: it reports no trigger points, and any two instances are equal and
 * hash alike.
 */
package com.zenrivio.android.schedule;

import android.content.Context;

import java.util.Collection;
import java.util.Collections;

public final class PausedTrigger implements ScheduleTrigger {
    private static final long serialVersionUID = 5666466660646831416L;

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj != null && (obj instanceof PausedTrigger);
    }

    @Override
    public final Collection<TriggerPoint> getNextTriggerPoint(Context appCtxt, long current) {
        return Collections.emptyList();
    }

    @Override
    public final int hashCode() {
        // Hashing on the class keeps every instance consistent with equals, which treats all
        // PausedTriggers as the same.
        return PausedTrigger.class.hashCode();
    }

    @Override
    public final String toString() {
        return "PausedTrigger {}";
    }

}
