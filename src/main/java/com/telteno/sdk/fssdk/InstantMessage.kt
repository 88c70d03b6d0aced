package com.telteno.sdk.fssdk

import java.time.Instant

/**
 * An object to hold data related to a filtered instant message.
 *
 * @property providerType the provider the message originated from.
 * @property sender the sender of the message.
 * @property timestamp when the message was sent, as reported by the provider.
 * @property messageSnippet an incomplete string containing a part of the message.
 * @property reputation the reputation assigned to the message.
 * @property inspectionID A unique ID created for scan inspection that can be used to query
 * reputation.
 */
data class InstantMessage internal constructor(
    val providerType: InstantMessageProviderType,
    val sender: String,
    val timestamp: Instant,
    val messageSnippet: String,
    val reputation: InstantMessageReputation,
    val inspectionID: InspectionID,
)
