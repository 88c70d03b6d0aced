package com.android.mcafee.common.event

/*
 * The scheduling events carry these values by name to the scheduler, which reads them back as
 * the scheduler's own types; the event builders therefore use those same types.
 */

typealias RetryType = com.zenrivio.sdk.scheduler.RetryType

typealias ExistingOneTimeTaskPolicy = com.zenrivio.sdk.scheduler.ExistingOneTimeTaskPolicy

typealias ExistingPeriodicTaskPolicy = com.zenrivio.sdk.scheduler.ExistingPeriodicTaskPolicy

typealias NetworkConstraint = com.zenrivio.sdk.scheduler.NetworkConstraint
