/*
 * Collects one-time requests, in the order they are added, into one ordered list. It wraps that
 * list in a request of type ONE_TIME_CONTINUATION that accepts only a
 * OneTimeSchedulerConfiguration. The parallel builder calls build here to turn each stage into one
 * list.
 */
package com.zenrivio.sdk.scheduler

/**
 * OneTimeScheduleContinuationRequest
 * Use [Builder] to make a task chain A -> B
 */
open class OneTimeScheduleContinuationRequest : Request {
    /**
     * OneTimeScheduleContinuationRequest Builder class
     */
    class Builder {
        private var insertIndex: Int
        private var requests: MutableList<OneTimeScheduleRequest>

        constructor() {
            insertIndex = 0
            requests = ArrayList()
        }

        fun addOneTimeSchedulerRequest(oneTimeScheduleRequest: OneTimeScheduleRequest): Builder {
            // insertIndex always equals requests.size, so this appends, and a duplicate request is
            // kept as a second entry.
            requests.add(insertIndex, oneTimeScheduleRequest)
            insertIndex++
            return this
        }

        fun build(): OneTimeScheduleContinuationRequest {
            // Passes the builder's own list rather than a copy, so requests added after build also
            // appear in the built request.
            return OneTimeScheduleContinuationRequest(requests)
        }
    }

    constructor(scheduledContinuationRequest: List<OneTimeScheduleRequest>) : super(ScheduleType.ONE_TIME_CONTINUATION) {
        this.scheduledContinuationRequest = scheduledContinuationRequest
    }

    val scheduledContinuationRequest: List<OneTimeScheduleRequest>

    val oneTimeSchedulerConfiguration: OneTimeSchedulerConfiguration?
        get() {
            if (getSchedulerConfiguration() == null) {
                return null
            }
            return getSchedulerConfiguration() as OneTimeSchedulerConfiguration
        }

    override fun isValidConfiguration(aSchedulerConfiguration: SchedulerConfiguration): Boolean {
        return aSchedulerConfiguration is OneTimeSchedulerConfiguration
    }

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }
}
