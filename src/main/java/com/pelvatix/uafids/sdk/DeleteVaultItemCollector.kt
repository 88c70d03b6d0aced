/*
 * Handles the removal result for one monitored item. A success is logged and timed only. A
 * CannotUnmonitorPrimaryContactUnlessLast error is not reported; instead the item is stored in the
 * shared ref that DeleteVaultCleanupCollector reads later. Any other error becomes a delete-vault
 * failure downstream, and loading results are forwarded as they arrive.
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

class DeleteVaultItemCollector(
    private val manager: UnifiedIdentitySecureSdkManagerImpl,
    private val item: MonitoredItem,
    private val primaryContactMonitoredItem: Ref.ObjectRef<MonitoredItem>,
    private val collector: FlowCollector<UnifiedIdentitySecureResult<Unit, UAFDeleteVaultError>>,
    private val startTime: Long
) : FlowCollector<SdkResult<String, IdentityMonitoringRemoveError>> {
    override suspend fun emit(result: SdkResult<String, IdentityMonitoringRemoveError>) {
        when (result) {
            is SdkResult.Success -> {
                Timber.tag(manager.TAG).d("-->> removeItem Success ${result.data}")
                logInfo(
                    "6007",
                    "removeItem ${item.id}"
                )
                // The duration is measured from the shared startTime, not from this item's own
                // request, so it grows across successive items.
                Timber.tag(manager.TAG)
                    .d("removeItem - duration ${TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime)} ms")
            }

            is SdkResult.Error -> {
                Timber.tag(manager.TAG).d("-->> removeItem Error ${result.error}")
                logError(
                    "6007",
                    "removeItem ${item.id} ${result.error}"
                )
                when (result.error) {
                    is IdentityMonitoringRemoveError.CannotUnmonitorPrimaryContactUnlessLast -> {
                        // Remember the primary contact's monitored item,
                        // so that it may be eventually removed.
                        Timber.tag(manager.TAG)
                            .d("-->> removeItem Error found primary contact $item")
                        // If more than one item reports this error, each overwrites the ref, so
                        // only the last one is kept.
                        primaryContactMonitoredItem.element = item
                    }

                    else -> {
                        // This uses the same delete-vault error mapping as the cleanup collector,
                        // so both steps report failures in one error type.
                        collector.emit(
                            UnifiedIdentitySecureResult.failure(
                                result.error.getUnifiedIdentitySecureDeleteVaultError()
                            )
                        )
                    }
                }
            }

            is SdkResult.Loading -> {
                // Each SDK loading result is forwarded as is, so one deletion can produce several
                // loading values downstream.
                collector.emit(UnifiedIdentitySecureResult.loading())
            }
        }
    }
}
