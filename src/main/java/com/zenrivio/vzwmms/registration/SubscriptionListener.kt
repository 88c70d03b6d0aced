/*
 * Declares callbacks for subscription progress, success and failure, where failure carries a code
 * and message.
 */
package com.zenrivio.vzwmms.registration

/**
 * Subscription Listener
 *
 */
interface SubscriptionListener {
    fun onSubscriptionProgress()
    fun onSubscriptionSuccess()
    fun onSubscriptionFailed(code: String, message: String)
}
