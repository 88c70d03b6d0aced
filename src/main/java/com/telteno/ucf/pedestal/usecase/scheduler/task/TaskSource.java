/*
 * Supplies a non-null TaskInfo, the type that one TaskScheduler overload accepts.
 */
package com.telteno.ucf.pedestal.usecase.scheduler.task;

import org.jetbrains.annotations.NotNull;

public interface TaskSource {
    @NotNull
    TaskInfo getTaskInfo();
}
