/*
 * Maps each sync result event from the upstream flow to an SdkResult and emits it downstream, one
 * result per event in arrival order. SyncResultFlow passes this collector to upstream.collect, so
 * emit runs once for each event, and identity errors are converted through toIdentityError.
 */
package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SyncTransactionIdsData
import com.telteno.ucf.identity.model.IdentityError
import com.telteno.ucf.identity.sync.SyncTransactionIds
import com.telteno.ucf.pedestal.interfaces.result.ResultEvent

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that receives result events from the upstream flow and processes them into SdkResult.
 */
internal class SyncResultCollector(
    private val collector: FlowCollector<SdkResult<SyncTransactionIdsData, IdentityMonitoringError>>
) : FlowCollector<ResultEvent<SyncTransactionIds, IdentityError>> {
    override suspend fun emit(value: ResultEvent<SyncTransactionIds, IdentityError>) {
        // The four event kinds are matched with no else branch, so every event yields exactly one
        // SdkResult.
        val result = when (value) {
            is ResultEvent.SuccessEvent -> {
                val result = value.data()
                // The three transaction ids are copied one-to-one into the SDK data object.
                val data = SyncTransactionIdsData(
                    updateItemsTransactionId = result.updateItemsTransactionId(),
                    breachesUpdateNeededTransactionId = result.breachesUpdateNeededTransactionId(),
                    updateBreachesTransactionId = result.updateBreachesTransactionId()
                )
                SdkResult.Success(data = data)
            }
            is ResultEvent.FailureEvent -> {
                SdkResult.Error(error = value.error().toIdentityError())
            }
            is ResultEvent.LoadingEvent -> {
                // A loading event may carry an earlier error; without one, Loading gets a null
                // error.
                SdkResult.Loading(error = value.error()?.toIdentityError())
            }
            is ResultEvent.ErrorEvent -> {
                // This event offers only a message, so it becomes Unknown with that message and a
                // null second argument.
                val error = IdentityMonitoringError.Unknown(value.message(), null)
                SdkResult.Error(error = error)
            }
        }

        collector.emit(result)
    }
}
