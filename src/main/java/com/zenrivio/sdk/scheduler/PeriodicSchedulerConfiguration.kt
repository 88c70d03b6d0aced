package com.zenrivio.sdk.scheduler

/**
 * Options of a periodic request: the unique name of the work and what to do with work of the same
 * name that is already scheduled (null leaves the default of the executor).
 */
class PeriodicSchedulerConfiguration internal constructor(
    val uniqueName: String,
    internal val existingPeriodicPolicy: ExistingPeriodicTaskPolicy?
) : SchedulerConfiguration()
