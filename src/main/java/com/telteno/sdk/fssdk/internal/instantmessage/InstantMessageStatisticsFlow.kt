/*
 * Wraps a library statistics flow as a cold SDK statistics flow. Its error side is narrowed to the
 * Unknown variant, matching the only error InstantMessageStatisticsCollector produces.
 */
package com.telteno.sdk.fssdk.internal.instantmessage

import com.telteno.sdk.fssdk.GetInstantMessageStatisticsError
import com.telteno.sdk.fssdk.InstantMessageStatistics
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.instantmessageprotection.data.model.MessageStatistics
import com.telteno.ucf.instantmessageprotection.error.StatisticsError
import com.telteno.ucf.pedestal.interfaces.result.OperationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InstantMessageStatisticsFlow(
    private val source: Flow<OperationResult<MessageStatistics, StatisticsError>>,
    private val owner: InstantMessageProtectionSdkImpl,
) : Flow<SdkResult<InstantMessageStatistics, GetInstantMessageStatisticsError.Unknown>> {
    /**
     * Each call runs its own collection of the source through a fresh converting collector.
     * Nothing is shared between calls apart from the source and owner references.
     */
    override suspend fun collect(collector: FlowCollector<SdkResult<InstantMessageStatistics, GetInstantMessageStatisticsError.Unknown>>) {
        source.collect(InstantMessageStatisticsCollector(collector, owner))
    }
}
