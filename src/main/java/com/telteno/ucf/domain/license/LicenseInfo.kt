package com.telteno.ucf.domain.license

import com.telteno.ucf.pedestal.interfaces.subscription.SubscriptionState

/** The licence of the security subscription. */
data class LicenseInfo(val subscriptionState: SubscriptionState)
