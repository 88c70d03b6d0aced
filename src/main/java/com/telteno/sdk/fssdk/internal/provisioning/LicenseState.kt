package com.telteno.sdk.fssdk.internal.provisioning

import com.telteno.ucf.domain.license.LicenseInfo
import com.telteno.ucf.pedestal.interfaces.license.LicenseState
import com.telteno.ucf.pedestal.interfaces.state.Loadable
import com.telteno.ucf.pedestal.interfaces.subscription.SubscriptionState

/**
 * The licence state of the subscription, in the same groups as the provisioning SDK's licence
 * status: a suspended subscription is revoked; not activated or undefined has no state (null).
 */
internal fun LicenseInfo.state(): LicenseState? = when (subscriptionState.status) {
    SubscriptionState.Status.Expired -> LicenseState.EXPIRED
    SubscriptionState.Status.Valid, SubscriptionState.Status.ValidPredefined,
    SubscriptionState.Status.ValidContinuous, SubscriptionState.Status.ExpiresSoon,
    SubscriptionState.Status.ExpiresVerySoon -> LicenseState.VALID
    SubscriptionState.Status.Suspended -> LicenseState.REVOKED
    SubscriptionState.Status.NotActivated, SubscriptionState.Status.Undefined -> null
    else -> LicenseState.INVALID
}

/** The loaded value, under the name that the provisioning flows read. */
internal fun <T> Loadable.Loaded<T>.data(): T = value
