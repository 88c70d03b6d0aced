package com.android.mcafee.subscription

/**
 * The subscription states of the subscription service, with the status text it sends for each.
 */
enum class SubscriptionType(val subStatusType: String) {
    Free("Free"),
    TrialActive("Trial-Active"),
    TrialExpired("Trial-Expired"),
    PaidActive("Paid-Active"),
    PaidExpired("Paid-Expired")
}
