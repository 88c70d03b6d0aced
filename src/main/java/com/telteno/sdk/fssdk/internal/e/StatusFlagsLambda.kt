package com.telteno.sdk.fssdk.internal.e

/**
 * Calling with (a, b, c) builds StatusFlags(c, b, a); keep the reversal if callers change argument
 * order.
 */
internal class StatusFlagsLambda : suspend (Boolean, Boolean, Boolean) -> EndpointProtectionImpl.StatusFlags {
    // Arguments are passed to the flags in reverse order.
    override suspend fun invoke(
        aBoolean: Boolean,
        bBoolean: Boolean,
        cBoolean: Boolean,
    ) = EndpointProtectionImpl.StatusFlags(cBoolean, bBoolean, aBoolean)
}
