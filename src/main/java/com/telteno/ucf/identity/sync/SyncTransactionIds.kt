package com.telteno.ucf.identity.sync

/**
 * Transaction ids of one identity monitoring sync: the items update, and, when the server asked for
 * them, the breaches-update-needed check and the breaches update.
 */
data class SyncTransactionIds(
    private val updateItemsTransactionId: String,
    private val breachesUpdateNeededTransactionId: String? = null,
    private val updateBreachesTransactionId: String? = null,
) {
    fun updateItemsTransactionId(): String = updateItemsTransactionId

    fun breachesUpdateNeededTransactionId(): String? = breachesUpdateNeededTransactionId

    fun updateBreachesTransactionId(): String? = updateBreachesTransactionId
}
