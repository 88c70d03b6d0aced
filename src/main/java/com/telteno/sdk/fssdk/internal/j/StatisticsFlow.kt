/*
 * Cold Flow wrapper that converts the statistics stream lazily. Nothing is subscribed until
 * collect is called. Each collect starts a fresh collection of the wrapped flow through a new
 * StatisticsCollector that forwards to the caller's collector.
 */
package com.telteno.sdk.fssdk.internal.j

import com.telteno.sdk.fssdk.MessageAnalyzedStatistics
import com.telteno.sdk.fssdk.MessageProtectionStatisticsError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.result.FlowResult
import com.telteno.ucf.smsprotection.model.SmsProtectionError
import com.telteno.ucf.smsprotection.model.SmsStatistics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StatisticsFlow(
    private val flow: Flow<FlowResult<SmsStatistics, SmsProtectionError>>
) : Flow<SdkResult<MessageAnalyzedStatistics, MessageProtectionStatisticsError>> {
    /**
     * Completes or throws exactly when the wrapped flow does, since collection is only delegated.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<MessageAnalyzedStatistics, MessageProtectionStatisticsError>>) {
        flow.collect(StatisticsCollector(collector))
    }
}
