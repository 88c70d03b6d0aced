/*
 * Runs the manager's fetch under its sync mutex when shouldFetch allows, and reports any
 * non-cancellation exception as a failed handle_data_sync task.
 */
package com.telteno.ucf.vault.manager

import com.telteno.ucf.logging.Logger
import com.telteno.ucf.vault.ui.model.state.DeviceErrors
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock

/** Lambda for the debounced data-sync fetch. */
private class DebouncedFetchAction(private val r: VaultManager) {
    suspend operator fun invoke() = try {
        r.syncMutex.withLock {
            if (r.shouldFetch()) r.fetch()
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancellation propagates instead of being logged and reported as a sync
        // failure.
        throw e
    } catch (e: Exception) {
        Logger.error("VaultManager", "Debounced fetch failed", e)
        val notifier = r.syncNotifier
        val error = DeviceErrors.from(e)
        notifier.Task("handle_data_sync", false, false).fail(error)
    }
}
