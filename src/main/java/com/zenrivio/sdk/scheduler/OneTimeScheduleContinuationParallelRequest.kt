/*
 * Builds a chain of one-time requests grouped into stages, where each stage is an ordered list.
 * Each builder returned by newBuilder is added to the outer list as one stage when
 * applyCurrentBuilder runs, in the order of those calls. Call applyCurrentBuilder before build,
 * because build uses only the lists already added and ignores a pending builder. The result has
 * type ONE_TIME_CONTINUATION_WITH_PARALLEL and accepts only a OneTimeSchedulerConfiguration.
 */
package com.zenrivio.sdk.scheduler

/**
 * OneTimeScheduleContinuationParallelRequest.
 * Use [Builder] to make a task chain like A -> B -> C, D, E(parallel) -> F
 */
open class OneTimeScheduleContinuationParallelRequest : Request {

    class Builder {
        /**
         * Grows by one only when a list is added, so it always equals requests.size and stages are
         * appended in order.
         */
        private var insertIndex: Int = 0
        private var currentBuilder: OneTimeScheduleContinuationRequest.Builder? = null
        private val requests: MutableList<List<OneTimeScheduleRequest>> = ArrayList()

        /**
         * Merge current request scheduler chain builder
         */
        fun applyCurrentBuilder(): Builder {
            if (currentBuilder == null)
                return this

            val index = insertIndex
            val contRequest = currentBuilder?.build()
            contRequest?.let {
                // An empty builder is dropped without advancing insertIndex, so no empty stage
                // reaches the result.
                if (contRequest.scheduledContinuationRequest.isNotEmpty()) {
                    requests.add(index, contRequest.scheduledContinuationRequest)
                    insertIndex++
                }
            }
            // Clearing the builder makes the next newBuilder call start a fresh stage.
            currentBuilder = null
            return this
        }

        fun build(): OneTimeScheduleContinuationParallelRequest {
            return OneTimeScheduleContinuationParallelRequest(requests)
        }

        /**
         * Returns the current OneTimeScheduleContinuationRequest.Builder, creating one if needed.
         *
         */
        fun newBuilder(): OneTimeScheduleContinuationRequest.Builder {
            if (currentBuilder == null) currentBuilder = OneTimeScheduleContinuationRequest.Builder()
            return currentBuilder as OneTimeScheduleContinuationRequest.Builder
        }
    }


    constructor(scheduledContinuationRequests: List<List<OneTimeScheduleRequest>>) : super(ScheduleType.ONE_TIME_CONTINUATION_WITH_PARALLEL) {
        this.scheduledContinuationRequests = scheduledContinuationRequests
    }

    val scheduledContinuationRequests: List<List<OneTimeScheduleRequest>>

    val oneTimeSchedulerConfiguration: OneTimeSchedulerConfiguration?
        get() {
            if (getSchedulerConfiguration() == null) {
                return null
            }
            return getSchedulerConfiguration() as OneTimeSchedulerConfiguration
        }

    protected override fun isValidConfiguration(aSchedulerConfiguration: SchedulerConfiguration): Boolean {
        return aSchedulerConfiguration is OneTimeSchedulerConfiguration
    }

    companion object {
        fun builder(): OneTimeScheduleContinuationParallelRequest.Builder = OneTimeScheduleContinuationParallelRequest.Builder()
    }
}
