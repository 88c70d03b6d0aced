/*
 * Handles the result of removing the primary contact's monitored item. It reads that item from a
 * Ref.ObjectRef that DeleteVaultItemCollector fills in when the SDK refuses to unmonitor it early.
 * A success is only logged and timed; nothing is emitted downstream for it. An error is mapped to
 * a delete-vault failure, and loading is passed through.
 */
package com.pelvatix.uafids.sdk

import com.telteno.sdk.fssdk.IdentityMonitoringRemoveError
import com.telteno.sdk.fssdk.MonitoredItem
import com.telteno.sdk.fssdk.SdkResult
import com.pelvatix.uafids.utils.logError
import com.pelvatix.uafids.utils.logInfo
import com.pelvatix.uafids.vault.error.UAFDeleteVaultError
import com.pelvatix.uafids.vault.error.getUnifiedIdentitySecureDeleteVaultError
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class DeleteVaultCleanupCollector(
    private val primaryContactMonitoredItem: Ref.ObjectRef<MonitoredItem>,
    private val collector: FlowCollector<UnifiedIdentitySecureResult<Unit, UAFDeleteVaultError>>,
    private val manager: UnifiedIdentitySecureSdkManagerImpl,
    private val startTime: Long
) : FlowCollector<SdkResult<String, IdentityMonitoringRemoveError>> {
    override suspend fun emit(result: SdkResult<String, IdentityMonitoringRemoveError>) {
        when (result) {
            is SdkResult.Success -> {
                Timber
                    .tag(manager.TAG)
                    .d("-->> removeItem Success removed primary contact ${result.data}")
                // The safe call on element is needed because the shared ref stays null unless
                // DeleteVaultItemCollector stored a primary contact in it.
                logInfo(
                    "6008",
                    "removeItem ${primaryContactMonitoredItem.element?.id}"
                )
                // No end time is captured at entry, so the duration runs from the shared startTime
                // to the moment of logging.
                Timber.tag(manager.TAG)
                    .d("removeItem - duration ${TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime)} ms")
            }

            is SdkResult.Error -> {
                logError(
                    "6008",
                    "removeItem ${primaryContactMonitoredItem.element?.id} ${result.error}"
                )

                // Only failures and loading reach the downstream collector; a successful removal
                // produces no unified result here.
                collector.emit(
                    UnifiedIdentitySecureResult.failure(
                        result.error.getUnifiedIdentitySecureDeleteVaultError()
                    )
                )
            }

            is SdkResult.Loading -> collector.emit(UnifiedIdentitySecureResult.loading())
        }
    }
}
