/*
 * Turns the result of a setPrimaryEmail call into a UnifiedIdentitySecureResult<Boolean> for a
 * downstream collector. Success emits true and then tracks the pim_primary_email_changed analytics
 * event. Error emits the SDK error converted by getUnifiedIdentitySecureUpdateDocumentError.
 * Loading is passed on. It starts no further SDK call, so each outcome ends at this collector.
 */
package com.pelvatix.uafids.vault

import com.telteno.sdk.fssdk.IdentityMonitoringError
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.uafanalytics.LocalyticsAnalytics
import com.pelvatix.uafids.monitoring.error.getUnifiedIdentitySecureUpdateDocumentError
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.vault.error.UAFUpdateDocumentError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SetPrimaryEmailCollector (
    private val vaultManager: VaultManager,
    private val startTime: Long,
    private val collector: FlowCollector<UnifiedIdentitySecureResult<Boolean, UAFUpdateDocumentError>>,
): FlowCollector<SdkResult<String, IdentityMonitoringError>>{
    override suspend fun emit(value: SdkResult<String, IdentityMonitoringError>){
        when (value) {
            is SdkResult.Success -> {
                // Logs elapsed nanoseconds since startTime together with the string the SDK
                // returned.
                Timber.tag(vaultManager.TAG).d("${System.nanoTime() - startTime} setPrimaryEmail Success ${value.data}")
                logInfo("6014", "setPrimaryEmail success")
                // emit suspends until the downstream consumer has taken the value. The analytics
                // event below is therefore tracked only after that returns, and it is skipped if
                // the emit throws.
                collector.emit(
                    UnifiedIdentitySecureResult.success(
                        true
                    )
                )
                LocalyticsAnalytics.getInstance()
                    .trackEvent("pim_primary_email_changed")
            }

            is SdkResult.Error -> {
                Timber.tag(vaultManager.TAG).e("${System.nanoTime() - startTime} setPrimaryEmail failed Error ${value.error}")
                logError(
                    "6013",
                    "setPrimaryEmail failed ${value.error}"
                )

                /**
                 *  Emits the SDK error mapped to an update document error
                 */
                collector.emit(
                    UnifiedIdentitySecureResult.failure(
                        value.error.getUnifiedIdentitySecureUpdateDocumentError()
                    )
                )
            }

            is SdkResult.Loading -> {
                /**
                 * Emits Loading
                 */
                collector.emit(
                    UnifiedIdentitySecureResult.loading()
                )
            }

        }
    }
}
