package com.telteno.sdk.fssdk.internal.e

import com.telteno.sdk.fssdk.internal.epp.EndpointProtectionImpl

/**
 * Calling with (a, b, c) builds EppNotificationState(c, b, a); keep the reversal if callers change argument
 * order.
 */
internal class StatusFlagsLambda : suspend (Boolean, Boolean, Boolean) -> EndpointProtectionImpl.EppNotificationState {
    // Arguments are passed to the flags in reverse order.
    override suspend fun invoke(
        aBoolean: Boolean,
        bBoolean: Boolean,
        cBoolean: Boolean,
    ) = EndpointProtectionImpl.EppNotificationState(cBoolean, bBoolean, aBoolean)
}
