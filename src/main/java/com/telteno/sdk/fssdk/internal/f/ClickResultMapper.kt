package com.telteno.sdk.fssdk.internal.f

import com.telteno.sdk.fssdk.IdentityMonitoringArchiveError
import com.telteno.sdk.fssdk.SdkResult
import com.telteno.ucf.h.a.MonitoringError
import com.telteno.ucf.pedestal.interfaces.identitymonitoring.ArchiveResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps archive results to [SdkResult]s.
 *
 * @property collector The collector of the mapped results.
 */
@Suppress("UseRequire")
class ClickResultMapper(
    private val collector: FlowCollector<SdkResult<String, IdentityMonitoringArchiveError>>,
) : FlowCollector<ArchiveResult> {

    /**
     * Every archive result yields exactly one emitted SdkResult; none is dropped.
     */
    override suspend fun emit(event: ArchiveResult): Unit =
        collector.emit(
            when (event) {
                is ArchiveResult.Success -> SdkResult.Success(event.value)
                is ArchiveResult.Error -> SdkResult.Error(
                    error = event.error.let {
                        // The error is assumed to be a MonitoringError; any other type throws a
                        // ClassCastException during emit.
                        ArchiveErrorMapper.map(it as MonitoringError)
                    },
                )
                is ArchiveResult.Loading -> SdkResult.Loading(
                    error = @Suppress("USELESS_CAST") event.error?.let {
                        // A loading result without an error carries a null value; when present,
                        // the error is converted the same way as for an error result.
                        ArchiveErrorMapper.map(it as MonitoringError)
                    },
                )
                is ArchiveResult.Failure -> SdkResult.Error(
                    error = IdentityMonitoringArchiveError.Unknown(event.reason, null),
                )
            },
        )
}
