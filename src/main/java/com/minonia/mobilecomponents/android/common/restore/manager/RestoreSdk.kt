/*
 * Public entry point that forwards restore calls to RestoreManager, whose members are internal to
 * the module. register, startRestore and stopRestore write a debug log line first and then
 * delegate. The service lookup and setter pass straight through without logging.
 */
package com.minonia.mobilecomponents.android.common.restore.manager

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.restore.RestoreObserving
import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RestoreSdk @Inject constructor(
        private val log: Log,
        private val restoreManager: RestoreManager
) {

    /**
     * The log call runs first; run then returns the result of the manager call.
     */
    fun register(restoreObserving: RestoreObserving) = log.d(LOG_TAG, "restoreSDK register").run {
        restoreManager.register(restoreObserving)
    }

    fun restoreService(dataClassType: Long): RestoreServiceable? = restoreManager.restoreService(dataClassType)

    /**
     * Passing null leaves any existing service in place, because the manager ignores it.
     */
    fun setRestoreService(dataClassType: Long, restoreServiceable: RestoreServiceable?) =
            restoreManager.setRestoreService(dataClassType, restoreServiceable)

    fun startRestore() = log.d(LOG_TAG, "restoreSDK start restore").run {
        restoreManager.startRestore()
    }

    fun stopRestore() = log.d(LOG_TAG, "restoreSDK stop restore").run {
        restoreManager.stopRestore()
    }

    companion object {
        private const val LOG_TAG = "RestoreSdk"
    }
}
