/*
 * Adapts the quota use case's event flow into the SDK's quota result flow by collecting it through
 * a QuotaResultCollector.
 */
package com.telteno.sdk.fssdk.internal.d

import com.telteno.sdk.fssdk.DeepfakeDetectionQuota
import com.telteno.sdk.fssdk.DeepfakeDetectionQuotaError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.deepfakedetection.domain.model.QuotaResult
import com.telteno.ucf.deepfakedetection.error.QuotaError
import com.telteno.ucf.pedestal.interfaces.events.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class QuotaFlow(
    private val source: Flow<Event<QuotaResult, QuotaError>>,
    private val receiver: DeepfakeDetectionSdkImpl
): Flow<SdkResult<DeepfakeDetectionQuota, DeepfakeDetectionQuotaError>> {
    /**
     * A new collector is made for each collection, so every caller collects the source again on
     * its own.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<DeepfakeDetectionQuota, DeepfakeDetectionQuotaError>>) {
        source.collect(QuotaResultCollector(collector, receiver))
    }
}
