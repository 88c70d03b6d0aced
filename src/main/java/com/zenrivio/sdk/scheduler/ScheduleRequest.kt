package com.zenrivio.sdk.scheduler

/**
 * A request for one task (one-time or periodic), as opposed to a chain of tasks.
 */
abstract class ScheduleRequest(scheduleType: ScheduleType) : Request(scheduleType) {

    private val mTags = mutableSetOf<String>()
    private var mRetryPolicy: RetryPolicy? = null
    private var mConstraints: Constraints? = null
    private var mInitialDelay: Long = 0
    private var mInputData: InputData? = null

    /** Tags the scheduled work carries, in the order they were added. */
    val tags: Set<String>
        get() = mTags

    /** Backoff for retries; null keeps the scheduler's default. */
    val retryPolicy: RetryPolicy?
        get() = mRetryPolicy

    /** Conditions the device must meet before the work runs; null means none. */
    val constraints: Constraints?
        get() = mConstraints

    /** Delay before the first run, in milliseconds. */
    val initialDelay: Long
        get() = mInitialDelay

    /** Values handed to the work when it runs; null means none. */
    val inputData: InputData?
        get() = mInputData

    fun addTag(tag: String) {
        mTags.add(tag)
    }

    fun setRetryPolicy(retryPolicy: RetryPolicy) {
        mRetryPolicy = retryPolicy
    }

    fun setConstraints(constraints: Constraints) {
        mConstraints = constraints
    }

    fun setInitialDelay(initialDelay: Long) {
        mInitialDelay = initialDelay
    }

    fun setInputData(inputData: InputData) {
        mInputData = inputData
    }
}
