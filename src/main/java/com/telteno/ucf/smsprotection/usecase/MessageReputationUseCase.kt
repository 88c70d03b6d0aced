/*
 * Checks one SMS with the ReputationService and maps the service events onto FlowResult. observe
 * builds the request from the message, using the device country when the message has no locale.
 * Success becomes an SmsVerdict whose details hold the transaction id, Failure becomes Error,
 * Cancelled becomes Failure, and Pending or any other event becomes Loading.
 */
package com.telteno.ucf.smsprotection.usecase

import com.telteno.ucf.common.platform.PlatformKeys
import com.telteno.ucf.pedestal.interfaces.event.Event
import com.telteno.ucf.pedestal.interfaces.result.FlowResult
import com.telteno.ucf.smsprotection.model.ReputationRequest
import com.telteno.ucf.smsprotection.model.SmsMessage
import com.telteno.ucf.smsprotection.model.SmsProtectionError
import com.telteno.ucf.smsprotection.model.SmsReputation
import com.telteno.ucf.smsprotection.model.SmsVerdict
import com.telteno.ucf.smsprotection.reputation.ReputationService
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Asks the reputation service about one message; the flow ends with its verdict or error. */
class MessageReputationUseCase(private val reputationService: ReputationService) {
    /**
     * requestReputation runs when observe is called, so the transaction id is fixed per observe;
     * the network call only happens when the returned flow is collected. Verdict strings are
     * carried over by value, so a Verdict.Unrated ("unrated") ends up as SmsReputation.Unknown.
     */
    fun observe(message: SmsMessage): Flow<FlowResult<SmsVerdict, SmsProtectionError>> =
        reputationService.requestReputation(
            ReputationRequest(
                message.message,
                PlatformKeys.Android,
                message.locale ?: Locale.getDefault().country,
                message.sender,
                message.timeStamp,
            )
        ).map { event ->
            when (event) {
                is Event.Success -> FlowResult.Success(
                    SmsVerdict(
                        smsMessage = message,
                        reputation = SmsReputation.from(event.value.verdict.value),
                        details = event.value.transactionId,
                    )
                )
                is Event.Failure -> FlowResult.Error(
                    SmsProtectionError.Unknown(event.error.message, event.error.transactionId)
                )
                is Event.Cancelled -> FlowResult.Failure(SmsProtectionError.Unknown("Cancelled"))
                else -> FlowResult.Loading()
            }
        }
}
