package com.telteno.ucf.feature.protection

import kotlinx.coroutines.sync.withLock

/**
 * Runs an update while holding the mutex, then disables the accessibility service.
 */

internal suspend fun updateAndDisableService(receiver: ProtectionManager) =
    with(receiver) {
        // Only the update is under the mutex; the service is disabled after the lock is released.
        mutex.withLock {
            update()
        }

        disableAccessibilityService()
    }
