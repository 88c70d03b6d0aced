package com.zenrivio.sdk.scheduler

/**
 * Options of a one-time request: the unique name of the work and what to do with work of the same
 * name that is already scheduled (null leaves the default of the executor).
 */
class OneTimeSchedulerConfiguration internal constructor(
    val uniqueName: String,
    internal val existingOneTimePolicy: ExistingOneTimeTaskPolicy?
) : SchedulerConfiguration()
