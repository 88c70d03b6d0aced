/*
 * Reacts to each new list of Breach by refreshing the vault's monitored-item cache and then
 * publishing BreachesUpdated as the cache status of UnifiedIdentitySecureImpl. That write is made
 * under IdentityMonitoringImpl.monitoringItemsMutex, which MonitoredItemsCollector also takes.
 */
package com.pelvatix.uafids.monitoring

import com.telteno.sdk.fssdk.Breach
import com.pelvatix.uafids.sdk.UnifiedIdentitySecureImpl
import com.pelvatix.uafids.vault.VaultManager
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import timber.log.Timber

internal class BreachesCollector(private val monitoring: IdentityMonitoringImpl): FlowCollector<List<Breach>> {
    override suspend fun emit(value: List<Breach>) {
        Timber.tag(monitoring.TAG).d("-->> Breaches updated")
        Timber.tag(monitoring.TAG).d("-->> Breaches size ${value.size}")
        val vaultManager = VaultManager.getInstance()
        // Runs outside the timeout and lock; this collector passes true where
        // MonitoredItemsCollector passes false.
        vaultManager.updateMonitoredItemsInCache(true)
        try {
            // Waiting for the mutex plus running the block is limited to 30000 ms before
            // TimeoutCancellationException is thrown.
            withTimeout(30000) {
                IdentityMonitoringImpl.monitoringItemsMutex.withLock {
                    val unifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()
                    unifiedIdentitySecureImpl._cacheStatusState.value =
                        UnifiedIdentitySecureImpl.CacheStatus.BreachesUpdated
                    Timber.tag(monitoring.TAG).d("identityMonitoring.breaches done")
                }
            }
        } catch (timeoutException: TimeoutCancellationException) {
            Timber.tag(monitoring.TAG).d("Timeout: Could not acquire lock or complete operation within the specified time.")
            // On timeout the status is still set, without the lock, so every emission ends in
            // BreachesUpdated.
            val unifiedIdentitySecureImpl = UnifiedIdentitySecureImpl.getInstance()
            unifiedIdentitySecureImpl._cacheStatusState.value =
                UnifiedIdentitySecureImpl.CacheStatus.BreachesUpdated
        }
    }
}
