/*
 * Wraps a Runnable or Callable in a FutureTask that orders tasks by the wrapped objects' own
 * compareTo. When the wrapped object is also an EventTracer.Event, it reports the start and end of
 * its execution to EventTracer. Anything thrown while running is logged.
 */
package com.zenrivio.android.debug;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

final class TraceableFutureTask<V> extends FutureTask<V> implements Comparable
{
    private final Callable<V> callable;
    private final Runnable runnable;
    private final EventTracer.Event event;

    public TraceableFutureTask(final Runnable runnable,
            final V result)
    {
        super(runnable, result);
        this.callable = null;
        this.runnable = runnable;
        // Only one of callable and runnable is set. event is the wrapped object itself when it
        // implements EventTracer.Event, otherwise null.
        this.event = runnable instanceof EventTracer.Event ? (EventTracer.Event) runnable : null;
    }

    public TraceableFutureTask(final Callable<V> callable)
    {
        super(callable);
        this.callable = callable;
        this.runnable = null;
        this.event = callable instanceof EventTracer.Event ? (EventTracer.Event) callable : null;
    }

    /**
     * If this wrapped object is Comparable and the other's class is the same or a subclass, its
     * compareTo decides. Otherwise, if the other is Comparable and compatible, its result is
     * reversed and reduced to a sign, so 5 becomes -1. Unrelated or non-comparable pairs compare
     * as 0.
     */
    @FindBugsSuppressWarnings("EQ_COMPARETO_USE_OBJECT_EQUALS")
    @SuppressWarnings("unchecked")
    @Override
    public final int compareTo(final Object another)
    {
        final TraceableFutureTask<V> other = (TraceableFutureTask<V>) another;
        Object runnableOrCallable = this.callable;
        if (null == runnableOrCallable)
        {
            runnableOrCallable = this.runnable;
        }
        Object otherRunnableOrCallable = other.callable;
        if (null == otherRunnableOrCallable)
        {
            otherRunnableOrCallable = other.runnable;
        }
        if (runnableOrCallable instanceof Comparable
                && runnableOrCallable.getClass().isAssignableFrom(otherRunnableOrCallable.getClass()))
        {
            final Comparable comparable = (Comparable) runnableOrCallable;
            return comparable.compareTo(otherRunnableOrCallable);
        }
        else if (otherRunnableOrCallable instanceof Comparable
                && otherRunnableOrCallable.getClass().isAssignableFrom(runnableOrCallable.getClass()))
        {
            final Comparable comparable = (Comparable) otherRunnableOrCallable;
            final int result = comparable.compareTo(runnableOrCallable);
            return result > 0 ? -1 : (result < 0 ? 1 : 0);
        }
        return 0;
    }

    /**
     * The throwable is caught and logged, so endEvent still runs for a traced task after
     * beginEvent even when the run throws.
     */
    @Override
    public final void run()
    {
        final EventTracer.Event event = this.event;
        if (event != null)
        {
            EventTracer.beginEvent(event);
        }
        try
        {
            super.run();
        }
        catch (final Throwable throwable)
        {
            McLog.INSTANCE.w("TraceableFutureTask", throwable, toString() + " run()");
        }
        if (event != null)
        {
            EventTracer.endEvent(event.getId());
        }
    }

    /**
     * Shows both wrapped fields; the one not in use prints as null.
     */
    @Override
    public final String toString()
    {
        final StringBuilder sb = new StringBuilder(64);
        sb.append("TraceableFutureTask { ");
        sb.append("mCallable = ").append(this.callable);
        sb.append(", mRunnable = ").append(this.runnable);
        sb.append(" }");
        return sb.toString();
    }
}
