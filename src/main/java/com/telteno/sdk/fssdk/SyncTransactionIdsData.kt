/*
 * Groups one sync's transaction ids, where only updateItemsTransactionId is required.
 */
package com.telteno.sdk.fssdk

data class SyncTransactionIdsData(
    val updateItemsTransactionId: String,
    val breachesUpdateNeededTransactionId: String? = null,
    val updateBreachesTransactionId: String? = null,
)
