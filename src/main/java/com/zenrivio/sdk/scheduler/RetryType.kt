package com.zenrivio.sdk.scheduler

/**
 * Retry types.
 *
 * EXPONENTIAL  -> Exponential back off rule
 * LINEAR       -> Linear back off rule.
 */
enum class RetryType {
    EXPONENTIAL,
    LINEAR;

    companion object {
        /**
         * Matching ignores case, so "linear" returns LINEAR; an unknown or empty string returns
         * null.
         */
        fun getRetryPolicy(type: String): RetryType? {
            for (retry in values()) {
                if (retry.name.equals(type, true)) {
                    return retry
                }
            }
            return null
        }
    }
}
