/*
 * Base for trackers that hold back a task's trigger until some condition holds. Subclasses answer
 * tryDefer, returning true when the trigger may run now, and drop pairs through cancelTrigger and
 * cancelForTask. They report pairs that become ready to the shared listener through notifyReady or
 * notifyTriggered.
 */
package com.zenrivio.android.schedule;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import java.util.AbstractList;
import java.util.Collection;

/**
 * Moment tracker.
 *
 */

abstract class MomentTracker
{
    /**
     * Receives ready pairs either one at a time or as a batch.
     */
    public static interface TrackerListener
    {
        public void onTrigger(final ScheduleTask task, TriggerPoint trigger);
        public void onTriggers(final Collection<Pair<ScheduleTask, TriggerPoint>> pairs);
    }

    public MomentTracker(final Context context, @NonNull final TrackerListener listener) {
        // Keeping the application context lets a tracker hold it for its whole lifetime without
        // retaining a shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @NonNull
    public final Context getContext()
    {
        return context;
    }

    public abstract boolean tryDefer(final ScheduleTask task, final TriggerPoint trigger);

    public abstract void cancelTrigger(final ScheduleTask task, final TriggerPoint trigger);

    public abstract void cancelForTask(final ScheduleTask task);

    public final void notifyTriggered(final AbstractList<Pair<ScheduleTask, TriggerPoint>> pairs)
    {
        listener.onTriggers(pairs);
    }

    public final void notifyReady(final ScheduleTask task, final TriggerPoint trigger)
    {
        listener.onTrigger(task, trigger);
    }

    private final Context context;

    private final TrackerListener listener;
}
