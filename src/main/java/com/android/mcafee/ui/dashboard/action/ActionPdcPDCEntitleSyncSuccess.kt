/*
 * Reacts to a completed entitlement sync by reconciling stored personal data cleanup state with
 * the DBM entitlement. When DBM is found but isEntitled returns false, it marks setup and profile
 * done, requests the user profile and publishes a card list sync event. When DBM is entitled, it
 * clears the flags and both module stores, publishing the sync event only if some setup state
 * existed beforehand. Nothing happens when no DBM entitlement is found.
 */
package com.android.mcafee.ui.dashboard.action

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.entitlement.EntitledFeatures
import com.android.mcafee.entitlement.EntitlementFeatures
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.dashboard.SyncGetCardDetailListEvent
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.impl.storage.ModuleStateManager
import com.zenrivio.pdc.ui.storage.PDCUIModuleStateManagerImpl
import com.zenrivio.sdk.pdc.PDCManager
import javax.inject.Inject

class ActionPdcPDCEntitleSyncSuccess(application: Application, event: Event) : AndroidActionASync(application, event) {
    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var mEntitledFeatures: EntitledFeatures

    @Inject
    lateinit var mPDCManager: PDCManager

    @Inject
    lateinit var mModuleStateManager: ModuleStateManager

    companion object {
        private const val TAG = "ActionPdcPDCEntitleSyncSuccess"
    }

    /**
     * Builds a fresh parameter object on each call, tagging the profile request with the dashboard
     * screen name.
     */
    private fun buildOtherParams(): PDCManager.PDCOtherParams {
        val otherParams = PDCManager.PDCOtherParams()
        otherParams.addScreenName("dashboard_loaded")
        return otherParams
    }

    override fun run() {
        // The lateinit fields are injected right after this call, and every field read below
        // depends on that injection.
        super.run()
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
        McLog.d(TAG, "Entitlement sync is completed successfully")
        if (mEntitledFeatures.isEntitlementFound(EntitlementFeatures.DBM)) {
            McLog.d(TAG, "Entitlement sync is completed DBM entitled")
            if (!mEntitledFeatures.isEntitled(EntitlementFeatures.DBM)) {
                McLog.d(TAG, "Entitlement sync is completed DBM is onboarded already")
                mAppStateManager.setPersonalDataCleanupSetupDone(true)
                mAppStateManager.setPersonalDataCleanupProfileDone(true)
                mPDCManager.getUserProfileService().getProfile(ProfileCallback(), buildOtherParams())
                SyncGetCardDetailListEvent().publish()
            } else {
                // Captured before the resets below clear these flags, so it reflects the state
                // that existed before this run rather than the cleared flags.
                val isPdcSetup = mAppStateManager.isPersonalDataCleanupProfileDone() || mAppStateManager.isPersonalDataCleanupSetupDone()
                        || mAppStateManager.isPersonalDataCleanupScanRunning()
                        || mModuleStateManager.userProfile.isNotEmpty()
                McLog.d(TAG, "PDC profile not available so resetting it isPdcSetup:$isPdcSetup")
                mAppStateManager.setPersonalDataCleanupSetupDone(false)
                mAppStateManager.setPersonalDataCleanupProfileDone(false)
                mAppStateManager.setPersonalDataCleanupScanRunning(false)
                PDCUIModuleStateManagerImpl(application).reset()
                mModuleStateManager.reset()
                // Refreshes the dashboard cards only when there was setup state to clear.
                if (isPdcSetup) {
                    SyncGetCardDetailListEvent().publish()
                }
            }
        }
    }
}
