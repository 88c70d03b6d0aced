/*
 * Syncs in two steps, and a failure in either ends the flow. First it lists the items on the
 * service and prunes the store to them. Then, only when the service counts breaches, it fetches
 * the breach updates since the stored breach timestamp. toIdentityError converts the failures of
 * both calls. The pruned item list is already saved if the breach step fails.
 */
package com.telteno.ucf.h.b

import com.telteno.ucf.h.a.MonitoringError
import com.telteno.ucf.identity.model.IdentityError
import com.telteno.ucf.identity.sync.SyncTransactionIds
import com.telteno.ucf.identitymonitoring.client.CallResult
import com.telteno.ucf.identitymonitoring.client.MonitoringClient
import com.telteno.ucf.pedestal.c.b.PedestalStore
import com.telteno.ucf.pedestal.interfaces.result.ResultEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Brings the items and breaches kept on the device in line with the service: items the service no
 * longer monitors are dropped, and when the service reports breaches their updates are fetched.
 * The success carries the transaction ids of the calls made.
 */
class SyncSource(
    private val client: MonitoringClient,
    private val store: PedestalStore,
) {

    fun request(request: Unit): Flow<ResultEvent<SyncTransactionIds, IdentityError>> = flow {
        emit(ResultEvent.LoadingEvent())
        val items = when (val result = client.listItems()) {
            is CallResult.Ok -> result
            is CallResult.Failed -> {
                emit(ResultEvent.FailureEvent(result.error.toIdentityError()))
                return@flow
            }
        }
        val now = System.currentTimeMillis()
        // A null ref list counts as empty, which drops every stored item.
        val refs = items.data.refs.orEmpty().toSet()
        val stored = store.items()
        store.saveItems(stored.copy(items = stored.items.filter { it.ref in refs }, updatedAt = now))

        if (items.data.breachCount <= 0) {
            emit(ResultEvent.SuccessEvent(SyncTransactionIds(updateItemsTransactionId = items.transactionId)))
            return@flow
        }
        val breaches = store.breaches()
        // The breaches' updatedAt is sent as decimal text, as the point to fetch updates from. On
        // success it moves to the time taken before the item call, so the next sync asks from
        // there.
        when (val updates = client.breachUpdates(breaches.updatedAt.toString())) {
            is CallResult.Ok -> {
                store.saveBreaches(breaches.copy(updatedAt = now))
                emit(
                    ResultEvent.SuccessEvent(
                        SyncTransactionIds(
                            updateItemsTransactionId = items.transactionId,
                            breachesUpdateNeededTransactionId = items.transactionId,
                            updateBreachesTransactionId = updates.transactionId,
                        )
                    )
                )
            }
            is CallResult.Failed -> emit(ResultEvent.FailureEvent(updates.error.toIdentityError()))
        }
    }

    /**
     * NetworkOffline becomes NoNetwork. ErrorResponse becomes Server, with the HTTP code as text
     * or null, and "server error" when it has no message. Any other error becomes Internal, with
     * its details or its class name.
     */
    private fun MonitoringError.toIdentityError(): IdentityError = when (this) {
        is MonitoringError.NetworkOffline -> IdentityError.NoNetwork
        is MonitoringError.ErrorResponse -> IdentityError.Server(httpCode?.toString(), errorMessage ?: "server error", transactionId)
        else -> IdentityError.Internal(details() ?: javaClass.simpleName)
    }
}
