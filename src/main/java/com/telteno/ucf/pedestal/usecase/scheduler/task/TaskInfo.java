/*
 * Exposes non-null TaskDetails; the second TaskScheduler overload takes one of these.
 */
package com.telteno.ucf.pedestal.usecase.scheduler.task;

import org.jetbrains.annotations.NotNull;

public interface TaskInfo {
    @NotNull
    TaskDetails getDetails();
}
