/*
 * Turns each OperationResult of a reputation feedback submission into an SdkResult carrying the
 * public feedback error, and emits it to the wrapped collector. A flow collected through this
 * class therefore yields exactly one SDK result per library result, in the same order.
 */
package com.telteno.sdk.fssdk.internal.instantmessage

import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SubmitInstantMessageReputationFeedbackError
import com.telteno.ucf.instantmessageprotection.error.ReputationError
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import kotlinx.coroutines.flow.FlowCollector

// Maps the results of a reputation feedback submission to SDK results, one per result.
internal class ReputationFeedbackCollector(
    private val collector: FlowCollector<SdkResult<Unit, SubmitInstantMessageReputationFeedbackError>>,
    private val owner: InstantMessageProtectionSdkImpl,
) : FlowCollector<OperationResult<*, *>> {
    /**
     * Success drops its value and becomes Success(Unit); Loading passes on as the SDK's Loading.
     */
    override suspend fun emit(value: OperationResult<*, *>) {
        // A Failure whose error is not a ReputationError falls back to Unknown with the result's
        // message. Every Unexpected result does the same.
        collector.emit(
            when (value) {
                is OperationResult.Success -> SdkResult.Success(Unit)
                is OperationResult.Loading -> SdkResult.Loading()
                is OperationResult.Failure -> SdkResult.Error(
                    (value.error() as? ReputationError)?.toSdk()
                        ?: SubmitInstantMessageReputationFeedbackError.Unknown(value.message())
                )
                is OperationResult.Unexpected -> SdkResult.Error(
                    SubmitInstantMessageReputationFeedbackError.Unknown(value.message())
                )
            }
        )
    }

    /**
     * Each library error maps to the public error of the same name and keeps its details. For
     * example, TooManyRequests carries message, limit and retryAfter across.
     */
    private fun ReputationError.toSdk(): SubmitInstantMessageReputationFeedbackError =
        when (this) {
            is ReputationError.ConfigurationError -> SubmitInstantMessageReputationFeedbackError.ConfigurationError(message())
            is ReputationError.ErrorResponse -> SubmitInstantMessageReputationFeedbackError.ErrorResponse(message(), code())
            is ReputationError.InvalidCharacters -> SubmitInstantMessageReputationFeedbackError.InvalidCharacters(message(), characters())
            // NetworkOffline and ProviderNotMonitored are matched by value, not by type.
            // ProviderNotMonitored has no public counterpart, so it ends up as Unknown with its
            // message, together with the library's own Unknown.
            ReputationError.NetworkOffline -> SubmitInstantMessageReputationFeedbackError.NetworkOffline
            is ReputationError.NotFound -> SubmitInstantMessageReputationFeedbackError.NotFound(message(), resource())
            is ReputationError.ServiceTimeout -> SubmitInstantMessageReputationFeedbackError.ServiceTimeout(message(), timeout())
            is ReputationError.TooManyRequests -> SubmitInstantMessageReputationFeedbackError.TooManyRequests(message(), limit(), retryAfter())
            is ReputationError.ValidationError -> SubmitInstantMessageReputationFeedbackError.ValidationError(message(), field())
            is ReputationError.Unknown,
            ReputationError.ProviderNotMonitored -> SubmitInstantMessageReputationFeedbackError.Unknown(message())
        }
}
