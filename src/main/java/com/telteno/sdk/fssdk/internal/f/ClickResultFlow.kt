package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringArchiveError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.pedestal.interfaces.identitymonitoring.ArchiveResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Archive result flow. Maps the archive results of the source flow to
 * [SdkResult]s.
 *
 * @property source Archive result flow.
 */
class ClickResultFlow(
    private val source: Flow<ArchiveResult>,
) : Flow<SdkResult<String, IdentityMonitoringArchiveError>> {
    /**
     * Each archive result from the source is mapped one to one, in order, before reaching the
     * collector.
     */
    override suspend fun collect(
        collector: FlowCollector<SdkResult<String, IdentityMonitoringArchiveError>>,
    ) = source.collect(ClickResultMapper(collector))
}
