/*
 * Single-method interface exposing a non-null name, accepted by both TaskScheduler overloads.
 */
package com.telteno.ucf.pedestal.usecase.scheduler.task;

import org.jetbrains.annotations.NotNull;

public interface Named {
    @NotNull
    String getName();
}
