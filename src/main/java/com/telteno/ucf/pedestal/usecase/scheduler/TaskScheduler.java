/*
 * Schedules a Named task with an optional Duration that may be null; the second overload also
 * takes the TaskInfo for that task.
 */
package com.telteno.ucf.pedestal.usecase.scheduler;

import com.telteno.ucf.pedestal.usecase.scheduler.task.Named;
import com.telteno.ucf.pedestal.usecase.scheduler.task.TaskInfo;

import kotlin.time.Duration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TaskScheduler {
    void schedule(@NotNull Named named, @Nullable Duration duration);

    void schedule(@NotNull TaskInfo taskInfo, @NotNull Named named, @Nullable Duration duration);
}
