/*
 * Adapter that hands the messaging token to AppStateManager, so the messaging module depends only
 * on its own one-method interface.
 */
package com.zenrivio.pps.messaging.storage.impl

import com.android.mcafee.storage.AppStateManager
import com.zenrivio.pps.messaging.storage.ModuleStateManager

class ModuleStateManagerImpl(private val mAppStateManager: AppStateManager): ModuleStateManager{
    override fun saveGoogleFCMToken(fcmToken: String) {
        mAppStateManager.setGoogleFCMToken(fcmToken)
    }
}
