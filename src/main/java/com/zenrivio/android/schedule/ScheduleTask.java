/*
 * Stores one scheduled task as a SQLite-persisted record keyed by its uri. The record holds its
 * executor, trigger, trigger points, latency, last run time, and execution and retry counts.
 * cloneForReInstantiation returns a new instance built through the private copy constructor.
 * executing is the one field without a column annotation.
 */
package com.zenrivio.android.schedule;

import androidx.annotation.NonNull;

import com.zenrivio.android.utils.Mutable;
import com.zenrivio.android.utils.SQLitePersistable;
import com.zenrivio.android.utils.SQLitePersistableClass;
import com.zenrivio.android.utils.SQLitePersistableField;

import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * Schedule task information.
 *
 */

@SQLitePersistableClass(db="mfe.schedule.tasks")
final class ScheduleTask extends SQLitePersistable.Base
{
    @NonNull
    @Override
    public final SQLitePersistable cloneForReInstantiation()
    {
        return new ScheduleTask(this);
    }

    public ScheduleTask(@NonNull final String uri) {
        this.uri = uri;
    }

    /**
     * latency and lastRun print as short US dates with no time of day, and 0 shows as NONE; the
     * three Mutable fields print whatever their get returns.
     */
    @Override
    public final String toString()
    {
        final DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.US);
        final StringBuilder sb = new StringBuilder();
        sb.append("ScheduleTask { uri = ").append(uri)
                .append(", trigger = ").append(trigger.get())
                .append(", executor = ").append(executor.get())
                .append(", moments = ").append(moments.get())
                .append(", latency = ").append(latency == 0 ? "NONE" : dateFormat.format(new Date(latency)))
                .append(", last = ").append(lastRun == 0 ? "NONE" : dateFormat.format(new Date(lastRun)))
                .append(", executions = ").append(executionCount)
                .append(", retries = ").append(retryCount)
                .append(", executing = ").append(executing)
                .append(" }");
        return sb.toString();
    }

    /**
     * Copy constructor used by cloneForReInstantiation; it delegates to the base class constructor
     * with original.
     */
    private ScheduleTask(@NonNull final ScheduleTask original) {
        super(original);
    }

    @SQLitePersistableField(column = "uri", primaryKey = true)
    String uri;

    @SQLitePersistableField(column = "executor", type = SQLitePersistableField.Type.OBJECT)
    final Mutable<ScheduleExecutor> executor = new Mutable<>();

    @SQLitePersistableField(column = "trigger", type = SQLitePersistableField.Type.OBJECT)
    final Mutable<ScheduleTrigger> trigger = new Mutable<>();

    @SQLitePersistableField(column = "moments", type = SQLitePersistableField.Type.OBJECT)
    final Mutable<Collection<TriggerPoint>> moments = new Mutable<>();

    /**
     * NetworkMomentTracker.tryDefer takes the maximum of this and System.currentTimeMillis, so it
     * holds a wall-clock time in millis; 0 means none.
     */
    @SQLitePersistableField(column = "latency")
    long latency = 0;

    @SQLitePersistableField(column = "last")
    long lastRun = 0;

    @SQLitePersistableField(column = "executions")
    int executionCount = 0;

    @SQLitePersistableField(column = "retries")
    int retryCount = 0;

    /**
     * Carries no SQLitePersistableField annotation, unlike the fields above, and starts false.
     */
    boolean executing = false;
}
