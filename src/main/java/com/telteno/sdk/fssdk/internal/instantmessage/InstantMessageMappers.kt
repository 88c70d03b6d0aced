/*
 * Converts between the public instant message provider and reputation types and the service's
 * provider and verdict types. Extension functions expose the two service-to-public mappings.
 */
package com.telteno.sdk.fssdk.internal.instantmessage

import com.telteno.sdk.fssdk.InstantMessageProviderType
import com.telteno.sdk.fssdk.InstantMessageReputation
import com.telteno.ucf.instantmessageprotection.model.verdict.MessageReputation
import com.telteno.ucf.instantmessageprotection.model.verdict.ProviderApp

internal object InstantMessageMappers {
    /**
     * Returns null for any public type other than WhatsApp and GoogleMessages, so callers must
     * handle providers the service has no app for.
     */
    fun toProviderApp(type: InstantMessageProviderType): ProviderApp? =
        when (type) {
            InstantMessageProviderType.WhatsApp ->
                ProviderApp.WhatsApp

            InstantMessageProviderType.GoogleMessages ->
                ProviderApp.GoogleMessages

            else -> null
        }

    /**
     * There is no else branch, so this covers every ProviderApp. For WhatsApp and GoogleMessages,
     * toProviderType(toProviderApp(x)!!) gives back x.
     */
    fun toProviderType(type: ProviderApp): InstantMessageProviderType =
        when (type) {
            ProviderApp.WhatsApp ->
                InstantMessageProviderType.WhatsApp

            ProviderApp.GoogleMessages ->
                InstantMessageProviderType.GoogleMessages
        }

    /**
     * A one-to-one mapping of the three reputation values, with no else branch.
     */
    fun toReputation(rep: MessageReputation): InstantMessageReputation =
        when (rep) {
            MessageReputation.Safe ->
                InstantMessageReputation.Safe

            MessageReputation.Unsafe ->
                InstantMessageReputation.Unsafe

            MessageReputation.Unknown ->
                InstantMessageReputation.Unknown
        }
}

/** The public reputation for the service's one. */
internal fun MessageReputation.toSdkVerdict(): InstantMessageReputation = InstantMessageMappers.toReputation(this)

/** The public provider type for the app a statistic is counted under. */
internal fun ProviderApp.toSdkKey(): InstantMessageProviderType = InstantMessageMappers.toProviderType(this)
