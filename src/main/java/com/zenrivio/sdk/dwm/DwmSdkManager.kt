/*
 * Builds one DwmServiceManagerImpl on the first getInstance call and returns that same instance
 * afterward, so contexts passed on later calls go unused.
 */
package com.zenrivio.sdk.dwm

import android.content.Context
import com.zenrivio.dwm.impl.DwmServiceManagerImpl

object DwmSdkManager {
    private lateinit var dwmServiceManager: DWMServiceManager
    fun getInstance(context: Context): DWMServiceManager {
        if (!::dwmServiceManager.isInitialized) {
            dwmServiceManager = DwmServiceManagerImpl(context)
        }
        return dwmServiceManager
    }
}
