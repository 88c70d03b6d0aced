/*
 * Turns each domain event of a local image analysis into exactly one SDK result and passes it to
 * the downstream collector in the order received. Success payloads go through
 * toDeepfakeDetectionTask, and Loading passes through without data. Failure and Error events
 * become subtypes of DeepfakeDetectionImageAnalysisError, so callers see a single error type
 * whatever the domain reported.
 */
package com.telteno.sdk.fssdk.internal.d

import com.telteno.sdk.fssdk.DeepfakeDetectionImageAnalysisError
import com.telteno.sdk.fssdk.DeepfakeDetectionTask
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.internal.deepfake.toDeepfakeDetectionTask
import com.telteno.ucf.deepfakedetection.domain.model.ImageAnalysisResult
import com.telteno.ucf.deepfakedetection.error.ApiError
import com.telteno.ucf.deepfakedetection.error.ImageErrorDetail
import com.telteno.ucf.pedestal.interfaces.events.Event
import kotlinx.coroutines.flow.FlowCollector

// Maps image analysis events of the use case to SDK results.
class ImageAnalysisResultCollector(
    private val collector: FlowCollector<SdkResult<DeepfakeDetectionTask, DeepfakeDetectionImageAnalysisError>>,
    private val receiver: DeepfakeDetectionSdkImpl
): FlowCollector<Event<ImageAnalysisResult, ImageErrorDetail>> {
    /**
     * Returns only after the downstream collector's emit returns. Only an Api error detail is
     * mapped by kind, and each listed ApiError keeps its message and cause. Network becomes the
     * message-less NetworkOffline. ErrorResponse also keeps its code and uses "Unknown error" when
     * its message is null. ApiError kinds without a branch here, such as InvalidUrl or MissingUrl,
     * fall to Unknown with their own message and cause. Any other detail type becomes Unknown with
     * the fixed text "Unknown error" and no cause. Failure events become Unknown carrying the
     * event's message.
     */
    override suspend fun emit(value: Event<ImageAnalysisResult, ImageErrorDetail>) {
        collector.emit(
            when(value) {
                is Event.Success -> SdkResult.Success(
                    toDeepfakeDetectionTask(value.value)
                )
                is Event.Failure -> SdkResult.Error(
                    DeepfakeDetectionImageAnalysisError.Unknown(value.message)
                )
                is Event.Loading -> SdkResult.Loading()
                is Event.Error -> SdkResult.Error(
                    when (val detail = value.error) {
                        is ImageErrorDetail.Api -> when (val error = detail.error) {
                            is ApiError.Network -> DeepfakeDetectionImageAnalysisError.NetworkOffline
                            is ApiError.InvalidImage -> DeepfakeDetectionImageAnalysisError.InvalidImage(
                                error.message, error.cause
                            )
                            is ApiError.UnsupportedFormat -> DeepfakeDetectionImageAnalysisError.UnsupportedFormat(
                                error.message, error.cause
                            )
                            is ApiError.FileTooLarge -> DeepfakeDetectionImageAnalysisError.FileSizeTooLarge(
                                error.message, error.cause
                            )
                            is ApiError.QuotaExhausted -> DeepfakeDetectionImageAnalysisError.QuotaExhausted(
                                error.message, error.cause
                            )
                            is ApiError.ConcurrentRequest -> DeepfakeDetectionImageAnalysisError.ConcurrentRequest(
                                error.message, error.cause
                            )
                            is ApiError.ErrorResponse -> DeepfakeDetectionImageAnalysisError.ErrorResponse(
                                error.message ?: "Unknown error", error.code,
                                error.cause
                            )
                            is ApiError.TooManyRequests -> DeepfakeDetectionImageAnalysisError.TooManyRequests(
                                error.message, error.cause
                            )
                            is ApiError.Timeout -> DeepfakeDetectionImageAnalysisError.Timeout(
                                error.message, error.cause
                            )
                            is ApiError.Unknown -> DeepfakeDetectionImageAnalysisError.Unknown(
                                error.message, error.cause
                            )
                            else -> DeepfakeDetectionImageAnalysisError.Unknown(
                                error.message, error.cause
                            )
                        }
                        else -> DeepfakeDetectionImageAnalysisError.Unknown(
                            "Unknown error",
                        )
                    }
                )
            }
        )
    }
}
