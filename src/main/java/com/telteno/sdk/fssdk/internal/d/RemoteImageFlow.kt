/*
 * Adapts the remote image use case's event flow, started from a URL, into the SDK's remote
 * analysis result flow by collecting it through a RemoteImageResultCollector.
 */
package com.telteno.sdk.fssdk.internal.d

import com.telteno.sdk.fssdk.DeepfakeDetectionRemoteImageAnalysisError
import com.telteno.sdk.fssdk.DeepfakeDetectionTask
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.deepfakedetection.domain.model.ImageAnalysisResult
import com.telteno.ucf.deepfakedetection.error.RemoteErrorDetail
import com.telteno.ucf.pedestal.interfaces.events.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemoteImageFlow(
    private val source: Flow<Event<ImageAnalysisResult, RemoteErrorDetail>>,
    private val receiver: DeepfakeDetectionSdkImpl
): Flow<SdkResult<DeepfakeDetectionTask, DeepfakeDetectionRemoteImageAnalysisError>> {
    /**
     * Each collection makes its own mapping collector and collects the source again, so nothing is
     * shared between collectors.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<DeepfakeDetectionTask, DeepfakeDetectionRemoteImageAnalysisError>>) {
        source.collect(RemoteImageResultCollector(collector, receiver))
    }
}
