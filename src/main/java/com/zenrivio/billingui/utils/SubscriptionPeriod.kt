package com.zenrivio.billingui.utils

/**
 * Subscription periods as the store reports them (ISO 8601 durations): the name is the period string.
 */
enum class SubscriptionPeriod {
    P1M,
    P1Y
}
