/*
 * Adapts the image analysis use case's event flow into the SDK's result flow by handing every
 * collection over to an ImageAnalysisResultCollector.
 */
package com.telteno.sdk.fssdk.internal.d

import com.telteno.sdk.fssdk.DeepfakeDetectionImageAnalysisError
import com.telteno.sdk.fssdk.DeepfakeDetectionTask
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.deepfakedetection.domain.model.ImageAnalysisResult
import com.telteno.ucf.deepfakedetection.error.ImageErrorDetail
import com.telteno.ucf.pedestal.interfaces.events.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ImageAnalysisFlow(
    private val source: Flow<Event<ImageAnalysisResult, ImageErrorDetail>>,
    private val receiver: DeepfakeDetectionSdkImpl
): Flow<SdkResult<DeepfakeDetectionTask, DeepfakeDetectionImageAnalysisError>> {
    /**
     * Each collect call collects the source again with a new mapping collector, so nothing is
     * cached or shared between collectors.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<DeepfakeDetectionTask, DeepfakeDetectionImageAnalysisError>>) {
        source.collect(ImageAnalysisResultCollector(collector, receiver))
    }
}
