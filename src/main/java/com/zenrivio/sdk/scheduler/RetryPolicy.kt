package com.zenrivio.sdk.scheduler

/**
 * Create RetryPolicy to be used while scheduling.
 *
 * @param retryType It could be either #RetryType.LINEAR or #RetryType.EXPONENTIAL
 * @param retryDelay Delay to apply between retries.
 */
data class RetryPolicy(val retryType: RetryType, val retryDelay: Long) {
    /**
     * The delay is printed as a raw number, because the class holds no unit for it.
     */
    override fun toString(): String {
        return "RetryPolicy[type:$retryType, delay:$retryDelay]"
    }
}
