package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.MonitoringQuota
import com.telteno.ucf.identity.model.quota.QuotaResponse
import com.telteno.ucf.pedestal.interfaces.result.ResultEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of quota info for an identity monitoring service.
 */
internal class QuotaFlow(
    private val upstream: Flow<ResultEvent<QuotaResponse, *>>
) : Flow<MonitoringQuota?> {

    /**
     * This flow has a Flow input, and so this method needs to collect the input flow in order to create the SDK
     * custom objects.
     * An [QuotaCollector] is created and provided to the [upstream] Flow's [collect] method.
     */
    override suspend fun collect(collector: FlowCollector<MonitoringQuota?>) {
        // Collection starts only when downstream collects, and every upstream event produces one
        // emission, possibly null.
        upstream.collect(QuotaCollector(collector))
    }
}
