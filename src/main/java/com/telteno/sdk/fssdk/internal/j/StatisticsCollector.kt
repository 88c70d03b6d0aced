/*
 * Adapter that receives the statistics use case's FlowResult values and forwards each one to the
 * downstream collector as an SdkResult, one output per input. Data goes through
 * toMessageAnalyzedStatistics. Every failure shape becomes
 * MessageProtectionStatisticsError.UnknownError, so callers cannot tell the cases apart by error
 * type.
 */
package com.telteno.sdk.fssdk.internal.j

import com.telteno.sdk.fssdk.internal.messageprotection.toMessageAnalyzedStatistics
import com.telteno.sdk.fssdk.MessageAnalyzedStatistics
import com.telteno.sdk.fssdk.MessageProtectionStatisticsError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.result.FlowResult
import com.telteno.ucf.smsprotection.model.SmsProtectionError
import com.telteno.ucf.smsprotection.model.SmsStatistics
import kotlinx.coroutines.flow.FlowCollector

internal class StatisticsCollector(
    private val collector: FlowCollector<SdkResult<MessageAnalyzedStatistics, MessageProtectionStatisticsError>>,
) : FlowCollector<FlowResult<SmsStatistics, SmsProtectionError>> {

    override suspend fun emit(value: FlowResult<SmsStatistics, SmsProtectionError>) {
        // The when covers four FlowResult cases. Failure carries only a message. Loading and Error
        // carry an SmsProtectionError whose message and details are both passed on.
        when (value) {
            is FlowResult.Success -> collector.emit(
                SdkResult.Success(
                    value.data.toMessageAnalyzedStatistics()
                )
            )

            is FlowResult.Failure -> collector
                .emit(
                    SdkResult.Error(
                        MessageProtectionStatisticsError.UnknownError(
                            value.message
                        )
                    )
                )

            is FlowResult.Loading -> collector.emit(
                SdkResult.Loading(
                    value.error?.let {
                        // A Loading with no error emits Loading(null). A Loading with an error
                        // emits Loading that carries the error as UnknownError, so the error is
                        // not lost.
                        MessageProtectionStatisticsError.UnknownError(
                            it.message,
                            it.details
                        )
                    }
                )
            )

            is FlowResult.Error -> {
                val error = value.error
                collector.emit(
                    SdkResult.Error(
                        MessageProtectionStatisticsError.UnknownError(
                            error.message,
                            error.details
                        )
                    )
                )
            }
        }
    }
}
