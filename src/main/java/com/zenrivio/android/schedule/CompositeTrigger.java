/*
 * Combines several schedule triggers into one whose next trigger points are those of every member,
 * joined in the order the members were given. Equality and hash code depend only on the member
 * list, so two composites holding equal triggers in the same order are equal.
 */
package com.zenrivio.android.schedule;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public final class CompositeTrigger implements ScheduleTrigger {
    private static final long serialVersionUID = -4837029327475562421L;
    /**
     * ArrayList keeps duplicates and order, so equality here is order-sensitive.
     */
    private final Collection<ScheduleTrigger> mComposites = new ArrayList<ScheduleTrigger>();

    public CompositeTrigger(ScheduleTrigger... composites) {
        mComposites.addAll(Arrays.asList(composites));
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj != null && (obj instanceof CompositeTrigger)
                && mComposites.equals(((CompositeTrigger) obj).mComposites);
    }

    @Override
    public final Collection<TriggerPoint> getNextTriggerPoint(Context appCtxt, long current) {
        ArrayList<TriggerPoint> result = new ArrayList<TriggerPoint>();
        for (ScheduleTrigger composite : mComposites) {
            // Points are concatenated, not sorted or deduplicated; a composite built with no
            // members yields an empty list.
            result.addAll(composite.getNextTriggerPoint(appCtxt, current));
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return mComposites.hashCode();
    }

    @Override
    public final String toString() {
        return "CompositeTrigger { mComposites = " + mComposites + "}";
    }

}
