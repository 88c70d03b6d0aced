/*
 * Converts each FlowResult from the per-message reputation use case into an SdkResult of Verdict
 * and emits it downstream, one output per input. Success keeps only the reputation, mapped by
 * toMessageReputation, and uses the verdict's details as the transaction id; the message is not
 * included.
 */
package com.telteno.sdk.fssdk.internal.j

import com.telteno.sdk.fssdk.internal.messageprotection.toMessageProtectionError
import com.telteno.sdk.fssdk.internal.messageprotection.toMessageReputation
import com.telteno.sdk.fssdk.MessageProtectionError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.Verdict
import com.telteno.ucf.pedestal.interfaces.result.FlowResult
import com.telteno.ucf.smsprotection.model.SmsProtectionError
import com.telteno.ucf.smsprotection.model.SmsVerdict
import kotlinx.coroutines.flow.FlowCollector

internal class VerdictCollector(
    private val collector: FlowCollector<SdkResult<Verdict, MessageProtectionError>>
) : FlowCollector<FlowResult<SmsVerdict, SmsProtectionError>> {
        override suspend fun emit(value: FlowResult<SmsVerdict, SmsProtectionError>) {
            // Unlike StatisticsCollector, errors from Loading and Error are converted with
            // toMessageProtectionError rather than wrapped in UnknownError. Only Failure, which
            // has just a message, becomes UnknownError. A Loading without an error emits
            // Loading(null).
            collector.emit(
                when (value) {
                    is FlowResult.Success -> {
                        val verdict = value.data
                        SdkResult.Success(
                            Verdict(
                                reputation = verdict.reputation.toMessageReputation(),
                                transactionId = verdict.details
                            )
                        )
                    }

                is FlowResult.Failure ->
                    SdkResult.Error(MessageProtectionError.UnknownError(value.message))

                is FlowResult.Loading ->
                    SdkResult.Loading(
                        value.error?.toMessageProtectionError()
                    )

                is FlowResult.Error ->
                    SdkResult.Error(
                        value.error.toMessageProtectionError()
                    )
            }
        )
    }
}
