/*
 * Holds a single lazily created DeviceScanManagerImpl, with a test hook that can replace or clear
 * it.
 */
package com.zenrivio.sdk.scan

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.zenrivio.scan.DeviceScanManagerImpl

object DeviceScanManagerFactory {

    private var instance: DeviceScanManager? = null

    @Synchronized
    private fun createDeviceScanManager(context: Context) : DeviceScanManager {
        if (instance == null) {
            instance = DeviceScanManagerImpl(context)
        }
        return instance!!
    }

    fun getDeviceScanManager(context: Context) : DeviceScanManager {
        // The unlocked read returns an existing instance; otherwise the synchronized creator
        // rechecks null so only one instance is built.
        return instance ?: createDeviceScanManager(context)
    }

    @VisibleForTesting
    internal fun setInstanceOnlyForUnitTesting(mgr: DeviceScanManager?) {
        instance = mgr
    }
}
