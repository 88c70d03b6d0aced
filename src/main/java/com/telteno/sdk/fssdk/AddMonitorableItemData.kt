/*
 * An immutable pairing of a monitored item with a transaction id string.
 */
package com.telteno.sdk.fssdk

data class AddMonitorableItemData(
    val item: MonitoredItem,
    val transactionId: String
)
