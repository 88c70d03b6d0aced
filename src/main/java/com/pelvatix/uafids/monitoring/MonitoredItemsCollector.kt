/*
 * Reacts to each new list of MonitoredItem by logging its details, refreshing the vault cache with
 * false and then publishing MonitoringUpdated as the cache status of UnifiedIdentitySecureImpl.
 * The write is made under IdentityMonitoringImpl.monitoringItemsMutex, shared with
 * BreachesCollector, within a 30 second limit.
 */
package com.pelvatix.uafids.monitoring

import com.telteno.sdk.fssdk.MonitoredItem
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.vault.VaultManager
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import timber.log.Timber

internal class MonitoredItemsCollector(private val monitoring: IdentityMonitoringImpl):
    FlowCollector<List<MonitoredItem>> {
    override suspend fun emit(value: List<MonitoredItem>) {
        Timber.tag(monitoring.TAG).d("-->> Items monitored updated")
        monitoring.printMonitoringItemsInfo(value)
        val vaultManager = VaultManager.getInstance()
        // Called before the lock is sought, so its time does not count toward the timeout.
        vaultManager.updateMonitoredItemsInCache(false)
        try {
            withTimeout(30000) {
                IdentityMonitoringImpl.monitoringItemsMutex.withLock {
                    val unifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()
                    unifiedIdentitySecureImpl._cacheStatusState.value =
                        UnifiedIdentitySecureImpl.CacheStatus.MonitoringUpdated
                    Timber.tag(monitoring.TAG).d("identityMonitoring.items done")
                }
            }
        } catch (timeoutException: TimeoutCancellationException) {
            Timber.tag(monitoring.TAG).d("Timeout: Could not acquire lock or complete operation within the specified time.")
            // A timeout still sets MonitoringUpdated, without the lock, so each emission ends with
            // that status.
            val unifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()
            unifiedIdentitySecureImpl._cacheStatusState.value =
                UnifiedIdentitySecureImpl.CacheStatus.MonitoringUpdated
        }
    }
}
