/*
 * Groups a subscription status, its expiration info and an offering into one value; any part may
 * be null, so callers must check each.
 */
package com.telteno.ucf.interfaces.model

import com.telteno.ucf.pedestal.interfaces.subscription.ExpirationInfo
import com.telteno.ucf.pedestal.interfaces.subscription.SubscriptionStatus

data class SubscriptionStatusData(
    val subscriptionStatus: SubscriptionStatus?,
    val expirationInfo: ExpirationInfo?,
    val offering: FsAccessibilityService?
)
