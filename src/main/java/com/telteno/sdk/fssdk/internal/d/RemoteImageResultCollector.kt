/*
 * Turns each domain event of a URL-based image analysis into one SDK result and passes it
 * downstream in order. It follows the same shape as the local image collector but produces
 * DeepfakeDetectionRemoteImageAnalysisError and handles URL problems instead of image content
 * problems.
 */
package com.telteno.sdk.fssdk.internal.d

import com.telteno.sdk.fssdk.DeepfakeDetectionRemoteImageAnalysisError
import com.telteno.sdk.fssdk.DeepfakeDetectionTask
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.internal.deepfake.toDeepfakeDetectionTask
import com.telteno.ucf.deepfakedetection.domain.model.ImageAnalysisResult
import com.telteno.ucf.deepfakedetection.error.ApiError
import com.telteno.ucf.deepfakedetection.error.RemoteErrorDetail
import com.telteno.ucf.pedestal.interfaces.events.Event
import kotlinx.coroutines.flow.FlowCollector

// Maps remote image analysis events of the use case to SDK results.
class RemoteImageResultCollector(
    private val collector: FlowCollector<SdkResult<DeepfakeDetectionTask, DeepfakeDetectionRemoteImageAnalysisError>>,
    private val receiver: DeepfakeDetectionSdkImpl
): FlowCollector<Event<ImageAnalysisResult, RemoteErrorDetail>> {
    /**
     * InvalidUrl and MissingUrl become InvalidImageUrl and MissingImageUrl. InvalidImage and
     * UnsupportedFormat have no branch here, so they land in the else branch as Unknown with their
     * own message and cause. Network becomes the message-less NetworkOffline, and ErrorResponse
     * keeps its code and uses "Unknown error" when its message is null. The other listed kinds
     * keep message and cause. A detail that is not Api becomes Unknown("Unknown error") with an
     * explicit null cause. Failure events become Unknown with the event's message.
     */
    override suspend fun emit(value: Event<ImageAnalysisResult, RemoteErrorDetail>) {
        collector.emit(
            when(value) {
                is Event.Success -> SdkResult.Success(
                    toDeepfakeDetectionTask(value.value)
                )
                is Event.Failure -> SdkResult.Error(
                    DeepfakeDetectionRemoteImageAnalysisError.Unknown(value.message)
                )
                is Event.Loading -> SdkResult.Loading()
                is Event.Error -> SdkResult.Error(when (val detail = value.error) {
                    is RemoteErrorDetail.Api -> when (val error = detail.error) {
                        is ApiError.Network -> DeepfakeDetectionRemoteImageAnalysisError.NetworkOffline
                        is ApiError.InvalidUrl -> DeepfakeDetectionRemoteImageAnalysisError.InvalidImageUrl(
                            error.message, error.cause
                        )
                        is ApiError.MissingUrl -> DeepfakeDetectionRemoteImageAnalysisError.MissingImageUrl(
                            error.message, error.cause
                        )
                        is ApiError.FileTooLarge -> DeepfakeDetectionRemoteImageAnalysisError.FileSizeTooLarge(
                            error.message, error.cause
                        )
                        is ApiError.QuotaExhausted -> DeepfakeDetectionRemoteImageAnalysisError.QuotaExhausted(
                            error.message, error.cause
                        )
                        is ApiError.ConcurrentRequest -> DeepfakeDetectionRemoteImageAnalysisError.ConcurrentRequest(
                            error.message, error.cause
                        )
                        is ApiError.TooManyRequests -> DeepfakeDetectionRemoteImageAnalysisError.TooManyRequests(
                            error.message, error.cause
                        )
                        is ApiError.Timeout -> DeepfakeDetectionRemoteImageAnalysisError.Timeout(
                            error.message, error.cause
                        )
                        is ApiError.ErrorResponse -> DeepfakeDetectionRemoteImageAnalysisError.ErrorResponse(
                            error.message ?: "Unknown error", error.code, error.cause
                        )
                        is ApiError.Unknown -> DeepfakeDetectionRemoteImageAnalysisError.Unknown(
                            error.message, error.cause
                        )
                        else -> DeepfakeDetectionRemoteImageAnalysisError.Unknown(
                            error.message, error.cause
                        )
                    }
                    else -> DeepfakeDetectionRemoteImageAnalysisError.Unknown("Unknown error", null)
                })
            }
        )
    }
}
