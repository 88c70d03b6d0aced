package com.telteno.ucf.pedestal.usecase.scheduler.task;

/**
 * The details of a scheduled task that a {@link TaskInfo} gives access to; each kind of task
 * supplies its own.
 */
public interface TaskDetails {
}
