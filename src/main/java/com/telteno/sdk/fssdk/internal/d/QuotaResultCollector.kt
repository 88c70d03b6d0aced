/*
 * Turns each quota event into one SDK quota result and passes it downstream in order. On success
 * it copies the usage figures, and it translates QuotaError kinds into
 * DeepfakeDetectionQuotaError. Loading passes through without data.
 */
package com.telteno.sdk.fssdk.internal.d

import com.telteno.sdk.fssdk.DeepfakeDetectionQuota
import com.telteno.sdk.fssdk.DeepfakeDetectionQuotaError
import com.telteno.sdk.fssdk.DeepfakeDetectionQuotaInfo
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.deepfakedetection.domain.model.QuotaResult
import com.telteno.ucf.deepfakedetection.error.QuotaError
import com.telteno.ucf.pedestal.interfaces.events.Event
import kotlinx.coroutines.flow.FlowCollector

// Maps quota events of the use case to SDK results.
class QuotaResultCollector(
    private val collector: FlowCollector<SdkResult<DeepfakeDetectionQuota, DeepfakeDetectionQuotaError>>,
    private val receiver: DeepfakeDetectionSdkImpl
): FlowCollector<Event<QuotaResult, QuotaError>> {
    /**
     * QuotaError fields differ by kind: ErrorResponse gives text and code, Unknown gives reason,
     * and kinds without their own branch fall back to message and cause. Network maps to the
     * message-less NetworkOffline. Failure events become Unknown with the event's message.
     */
    override suspend fun emit(value: Event<QuotaResult, QuotaError>) {
        collector.emit(
            when(value) {
                is Event.Success -> SdkResult.Success(
                    DeepfakeDetectionQuota(
                        value.value.quotaInfo().let {
                            // used comes first and limit second, so 3 used out of a limit of 10
                            // becomes DeepfakeDetectionQuotaInfo(3, 10).
                            DeepfakeDetectionQuotaInfo(it.used(), it.limit())
                        }
                    )
                )
                is Event.Failure -> SdkResult.Error(
                    DeepfakeDetectionQuotaError.Unknown(value.message)
                )
                is Event.Loading -> SdkResult.Loading()
                is Event.Error -> SdkResult.Error(when (val error = value.error) {
                    is QuotaError.Network -> DeepfakeDetectionQuotaError.NetworkOffline
                    is QuotaError.TooManyRequests -> DeepfakeDetectionQuotaError.TooManyRequests(
                        error.message, error.cause
                    )
                    is QuotaError.Timeout -> DeepfakeDetectionQuotaError.Timeout(
                        error.message, error.cause
                    )
                    is QuotaError.ErrorResponse -> DeepfakeDetectionQuotaError.ErrorResponse(
                        error.text, error.code, error.cause)
                    is QuotaError.Unknown -> DeepfakeDetectionQuotaError.Unknown(
                        error.reason, error.cause
                    )
                    else -> DeepfakeDetectionQuotaError.Unknown(
                        error.message, error.cause
                    )
                })
            }
        )
    }
}
