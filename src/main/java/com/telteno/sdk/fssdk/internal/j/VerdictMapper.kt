/*
 * Combine function for MessageProtectionImpl's verdictResults. It merges the latest feature state
 * with the latest verdicts result into one SdkResult of MessageVerdict. The state check comes
 * first, so any verdict, loading or error is replaced by NotActive while the state fails it.
 * Otherwise the FlowResult case picks the output.
 */
package com.telteno.sdk.fssdk.internal.j

import com.telteno.sdk.fssdk.internal.messageprotection.toMessageProtectionVerdictsError
import com.telteno.sdk.fssdk.internal.messageprotection.toMessageReputation
import com.telteno.sdk.fssdk.MessageData
import com.telteno.sdk.fssdk.MessageProtectionVerdictsError
import com.telteno.sdk.fssdk.MessageVerdict
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.sdk.fssdk.Verdict
import com.telteno.sdk.fssdk.Feat
import com.telteno.ucf.pedestal.interfaces.result.FlowResult
import com.telteno.ucf.smsprotection.model.SmsProtectionError
import com.telteno.ucf.smsprotection.model.SmsVerdict
import java.util.Locale

// Verdicts are reported only while the feature is licensed and initialized.
internal object VerdictMapper
    :
    suspend (Feat.State<Feat.InitializationError>, FlowResult<SmsVerdict, SmsProtectionError>) -> SdkResult<MessageVerdict, MessageProtectionVerdictsError> {

    // This gate also rejects InitializationFailed, which the gates in MessageProtectionImpl let
    // through. InitializationFailed is matched by type, while the other two states are compared by
    // equality against the list.
    override suspend fun invoke(
        featureState: Feat.State<Feat.InitializationError>,
        result: FlowResult<SmsVerdict, SmsProtectionError>
    ): SdkResult<MessageVerdict, MessageProtectionVerdictsError> =
        if (featureState in listOf(
                Feat.State.NotLicensed,
                Feat.State.NotInitialized,
            ) || featureState is Feat.State.InitializationFailed
        ) {
            SdkResult.Error(MessageProtectionVerdictsError.NotActive("Feature state: $featureState"))
        } else {
            when (result) {
                is FlowResult.Success -> {
                    val verdict = result.data
                    // The message data is rebuilt from the verdict's stored SMS. A missing locale
                    // string falls back to Locale.getDefault().toString() before a Locale is built
                    // from it. The verdict's details become the transaction id.
                    SdkResult.Success(
                        MessageVerdict(
                            messageData = MessageData(
                                message = verdict.smsMessage.message,
                                locale = Locale(verdict.smsMessage.locale ?: Locale.getDefault().toString()),
                                senderId = verdict.smsMessage.senderId,
                                timeStamp = verdict.smsMessage.timeStamp
                            ),
                            verdict = Verdict(
                                reputation = verdict.reputation.toMessageReputation(),
                                transactionId = verdict.details
                            )
                        )
                    )
                }

                is FlowResult.Failure -> SdkResult.Error(
                    MessageProtectionVerdictsError.UnknownError(result.message)
                )

                is FlowResult.Loading -> SdkResult.Loading(
                    result.error?.toMessageProtectionVerdictsError()
                )

                is FlowResult.Error -> {
                    result.error
                    // Error converts its SmsProtectionError with toMessageProtectionVerdictsError.
                    // Failure, which has only a message, becomes UnknownError. Loading converts
                    // its optional error or passes null.
                    SdkResult.Error(
                        result.error.toMessageProtectionVerdictsError()
                    )
                }
            }
        }
    }
