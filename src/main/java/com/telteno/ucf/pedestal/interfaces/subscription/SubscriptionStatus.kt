package com.telteno.ucf.pedestal.interfaces.subscription

/** The status of the subscription; the same values as [SubscriptionState.Status]. */
typealias SubscriptionStatus = SubscriptionState.Status
