/*
 * Converts statistics results from the protection library into SDK statistics results and forwards
 * each one downstream, one for one and in order. The only SDK error type here is Unknown, so every
 * failure, typed or unexpected, ends as Unknown with a message.
 */
package com.telteno.sdk.fssdk.internal.instantmessage

import com.telteno.sdk.fssdk.GetInstantMessageStatisticsError
import com.telteno.sdk.fssdk.InstantMessageStatistics
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.instantmessageprotection.data.model.MessageStatistics
import com.telteno.ucf.instantmessageprotection.error.StatisticsError
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import kotlinx.coroutines.flow.FlowCollector

internal class InstantMessageStatisticsCollector(
    private val collector: FlowCollector<SdkResult<InstantMessageStatistics, GetInstantMessageStatisticsError.Unknown>>,
    private val owner: InstantMessageProtectionSdkImpl,
) : FlowCollector<OperationResult<MessageStatistics, StatisticsError>> {
    override suspend fun emit(value: OperationResult<MessageStatistics, StatisticsError>) {
        collector.emit(
            when (value) {
                is OperationResult.Success -> {
                    // Scanned and harmful counts are copied as they are, while each map key is
                    // converted with toSdkKey. If two library keys convert to the same SDK key,
                    // mapKeys keeps the later entry's value, so the counts are not summed.
                    value.data()
                        .let { statistics ->
                            InstantMessageStatistics(
                                statistics.scannedCount(),
                                statistics.harmfulCount(),
                                statistics.countsByKey().mapKeys { entry -> entry.key.toSdkKey() }
                            )
                        }.let {
                            SdkResult.Success(it)
                        }
                }
                is OperationResult.Loading -> SdkResult.Loading()
                is OperationResult.Failure -> when (val it = value.error()) {
                    is StatisticsError.Unknown -> GetInstantMessageStatisticsError.Unknown(it.message()).let { SdkResult.Error(it) }
                }
                is OperationResult.Unexpected -> GetInstantMessageStatisticsError.Unknown(value.message()).let { SdkResult.Error(it) }
            }
        )
    }
}
