/*
 * Turns the SDK's archive-breach results into this module's result type and forwards them to the
 * downstream flowCollector as they arrive. markAsArchivedFlow passes an instance to
 * archiveBreach's collect. It gives itself as flowCollector and the nanoTime taken before the
 * lookup as startTime.
 */
package com.pelvatix.uafids.monitoring

import com.telteno.sdk.fssdk.IdentityMonitoringArchiveError
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.utils.timeStampNano
import com.pelvatix.uafinfra.error.UnifiedInfraError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class ArchiveBreachCollector(
    private val impl: IdentityMonitoringImpl, private val startTime: Long, private val flowCollector:
    FlowCollector<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>>
) :
    FlowCollector<SdkResult<String, IdentityMonitoringArchiveError>> {
    override suspend fun emit(result: SdkResult<String, IdentityMonitoringArchiveError>) {
        Timber.tag(impl.TAG).d(timeStampNano(startTime) + " archiveBreach - result " + result)
        // Loading is dropped, so downstream only sees Success(true) or a Failure for each Success
        // or Error the SDK emits.
        when (result) {
            is SdkResult.Loading -> {
                // nothing to do
            }

            is SdkResult.Success -> {
                logInfo("7010", "archiveBreach success")
                flowCollector.emit(UnifiedIdentitySecureResult.Success(true))
            }

            is SdkResult.Error -> {
                logError("7011", "archiveBreach failed")
                val builder = StringBuilder("Failed to archive breach, ")
                // appendErrorMessage gets both the SDK error and the builder already seeded with
                // the prefix. Its return value becomes the text of the 7013 error, which is
                // separate from the 7011 log code.
                val msg = StringAndPathUtils.appendErrorMessage(result, builder)
                val err = UnifiedInfraError(
                    "7013",
                    msg
                )
                flowCollector.emit(
                    UnifiedIdentitySecureResult.Failure(err)
                )
            }
        }
    }
}
