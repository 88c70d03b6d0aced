package com.zenrivio.ga.storage

import com.android.mcafee.storage.AppStateManager
import com.zenrivio.ga.fw.GAReferrerDetail

/**
 * Keeps the referrer in the app state, where onboarding reads it as the GA install referrer.
 */
class ModuleStateManagerImpl(private val mAppStateManager: AppStateManager) : ModuleStateManager {

    override fun saveGAReferrerDetail(detail: GAReferrerDetail) {
        mAppStateManager.setGaInstallReferrer(AppStateManager.GAReferrerDetail(detail.installReferrer))
    }

    override fun getGAReferrerDetail(): GAReferrerDetail? {
        return mAppStateManager.getGaInstallReferrer()?.let { GAReferrerDetail(it.installReferrer) }
    }
}
