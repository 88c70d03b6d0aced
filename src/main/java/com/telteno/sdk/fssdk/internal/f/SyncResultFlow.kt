package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SyncTransactionIdsData
import com.telteno.ucf.identity.model.IdentityError
import com.telteno.ucf.identity.sync.SyncTransactionIds
import com.telteno.ucf.pedestal.interfaces.result.ResultEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of SdkResult of sync transaction ids for an identity monitoring service.
 */
internal class SyncResultFlow(
    private val upstream: Flow<ResultEvent<SyncTransactionIds, IdentityError>>,
) : Flow<SdkResult<SyncTransactionIdsData, IdentityMonitoringError>> {

    /**
     * This flow has a Flow input, and so this method needs to collect the input flow in order to create the SDK
     * custom objects.
     * An [SyncResultCollector] is created and provided to the [upstream] Flow's [collect] method.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<SyncTransactionIdsData, IdentityMonitoringError>>) {
        // Each collect call builds a fresh SyncResultCollector, so repeated collection maps events
        // independently and upstream failures or cancellation propagate unchanged.
        upstream.collect(SyncResultCollector(collector))
    }
}
