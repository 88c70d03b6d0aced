/*
 * Converts each OperationResult<Unit, SubmitFeedbackError> from a reputation feedback submission
 * into SdkResult<Unit, SubmitInstantMessageReputationFeedbackError> and emits it to the wrapped
 * downstream collector, one result per upstream value. Success forwards the Unit payload and
 * Loading passes through. Error becomes Unknown with its message. Each Failure kind is turned into
 * the SDK error of matching meaning, and whatever detail it holds is copied across: message, HTTP
 * code, offending text, or message and feedback ids.
 */
package com.telteno.sdk.fssdk.internal.g

import com.telteno.sdk.fssdk.internal.instantmessage.InstantMessageProtectionSdkImpl
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.SubmitInstantMessageReputationFeedbackError
import com.telteno.ucf.instantmessageprotection.errors.SubmitFeedbackError
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the reputation feedback data.
 */
internal class ReputationFeedbackCollector(
    private val collector: FlowCollector<SdkResult<Unit, SubmitInstantMessageReputationFeedbackError>>,
    private val owner: InstantMessageProtectionSdkImpl,
) : FlowCollector<OperationResult<Unit, SubmitFeedbackError>> {
    /**
     * The downstream emit suspends until that collector is done, so upstream waits for each
     * converted result to be consumed.
     */
    override suspend fun emit(value: OperationResult<Unit, SubmitFeedbackError>) {
        // The outer when has no else branch and must cover every OperationResult subtype, since
        // its value is what gets emitted.
        collector.emit(
            when (value) {
                is OperationResult.Success -> SdkResult.Success<Unit>(
                    value = value.data()
                )
                is OperationResult.Error -> {
                    // An Error has no typed cause, so it is reported as Unknown with just the
                    // upstream message. This is the same SDK type that a Failure holding
                    // SubmitFeedbackError.Unknown produces.
                    SdkResult.Error(
                        SubmitInstantMessageReputationFeedbackError.Unknown(
                            value.message()
                        )
                    )
                }
                is OperationResult.Loading -> {
                    // Loading carries no data; a new SdkResult.Loading is created for each
                    // upstream Loading.
                    SdkResult.Loading()
                }
                is OperationResult.Failure -> {
                    // The inner when must cover all ten SubmitFeedbackError kinds with no else
                    // branch, so a new kind must be mapped here. Kinds that carry data are matched
                    // with is, and the two without data are matched by equality.
                    SdkResult.Error(
                        when (val error = value.error()) {
                            is SubmitFeedbackError.Configuration -> {
                                // Configuration is renamed to ConfigurationError on the SDK side,
                                // and only the message is kept.
                                SubmitInstantMessageReputationFeedbackError.ConfigurationError(
                                    message = error.message()
                                )
                            }
                            is SubmitFeedbackError.ErrorResponse -> {
                                // The HTTP status is kept along with the message, so callers can
                                // tell apart the different error responses from the server.
                                SubmitInstantMessageReputationFeedbackError.ErrorResponse(
                                    message = error.message(),
                                    httpCode = error.httpCode()
                                )
                            }
                            is SubmitFeedbackError.InvalidCharacters -> {
                                // The rejected text goes with the message. Named arguments keep
                                // both in the right parameters even though the order differs from
                                // the upstream getters.
                                SubmitInstantMessageReputationFeedbackError.InvalidCharacters(
                                    text = error.text(),
                                    message = error.message()
                                )
                            }
                            // NetworkOffline and NotActive are single instances with no data, so
                            // each maps straight to its SDK counterpart.
                            SubmitFeedbackError.NetworkOffline -> SubmitInstantMessageReputationFeedbackError.NetworkOffline
                            SubmitFeedbackError.NotActive -> SubmitInstantMessageReputationFeedbackError.NotActive
                            is SubmitFeedbackError.NotFound -> {
                                // NotFound carries no message, only the two ids, and it is passed
                                // on with the capitalised messageID and feedbackID parameter
                                // names.
                                SubmitInstantMessageReputationFeedbackError.NotFound(
                                    messageID = error.messageId(),
                                    feedbackID = error.feedbackId(),
                                )
                            }
                            is SubmitFeedbackError.ServiceTimeout -> {
                                // ServiceTimeout keeps the message id and the message but has no
                                // feedback id.
                                SubmitInstantMessageReputationFeedbackError.ServiceTimeout(
                                    messageID = error.messageId(),
                                    message = error.message()
                                )
                            }
                            is SubmitFeedbackError.TooManyRequests -> {
                                // TooManyRequests is the only case here that keeps the message id,
                                // the feedback id and the message together.
                                SubmitInstantMessageReputationFeedbackError.TooManyRequests(
                                    messageID = error.messageId(),
                                    feedbackID = error.feedbackId(),
                                    message = error.message(),
                                )
                            }
                            is SubmitFeedbackError.Unknown -> {
                                // Unknown from upstream becomes the same SDK error type as the
                                // Error branch above, carrying only the message.
                                SubmitInstantMessageReputationFeedbackError.Unknown(
                                    message = error.message()
                                )
                            }
                            is SubmitFeedbackError.Validation -> {
                                // Validation becomes ValidationError with the same message and
                                // text fields as InvalidCharacters, but it stays a separate SDK
                                // type so callers can tell the two apart.
                                SubmitInstantMessageReputationFeedbackError.ValidationError(
                                    message = error.message(),
                                    text = error.text(),
                                )
                            }
                        }
                    )
                }
            }
        )
    }
}
