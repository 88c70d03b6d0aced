/*
 * Converts each SdkResult from the SDK flow collected in markAsUnArchivedFlow into this module's
 * result type, and forwards it to the downstream flowCollector as it arrives. It logs each result
 * with the time elapsed since startTime and ignores Loading. Success maps to Success(true) with
 * log code 7015. Error maps to a Failure with code 7017 after logging 7016.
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

internal class UnarchiveBreachCollector(
    private val impl: IdentityMonitoringImpl, private val startTime: Long, private val flowCollector:
    FlowCollector<UnifiedIdentitySecureResult<Boolean, UnifiedInfraError>>
) :
    FlowCollector<SdkResult<String, IdentityMonitoringArchiveError>> {
    override suspend fun emit(result: SdkResult<String, IdentityMonitoringArchiveError>) {
        Timber.tag(impl.TAG).d(timeStampNano(startTime) + " archiveBreach - result " + result)
        when (result) {
            is SdkResult.Loading -> {
                // nothing to do
            }

            is SdkResult.Success -> {
                logInfo("7015", "unarchiveBreach success")
                flowCollector.emit(UnifiedIdentitySecureResult.Success(true))
            }

            is SdkResult.Error -> {
                logError("7016", "unarchiveBreach failed")
                val builder = StringBuilder("Failed to unarchive breach, ")
                // The builder is seeded with the unarchive prefix before appendErrorMessage
                // receives it along with the SDK error. The returned text becomes the 7017
                // message.
                val msg = StringAndPathUtils.appendErrorMessage(result, builder)
                val err = UnifiedInfraError(
                    "7017",
                    msg
                )
                flowCollector.emit(
                    UnifiedIdentitySecureResult.Failure(err)
                )
            }
        }
    }
}
