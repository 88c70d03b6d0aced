/*
 * Holds a list of activated devices together with a non-null transactionId.
 */
package com.telteno.sdk.fssdk

data class ActiveDevicesSyncData(
    val devices: List<ActivatedDevice>,
    val transactionId: String
)
