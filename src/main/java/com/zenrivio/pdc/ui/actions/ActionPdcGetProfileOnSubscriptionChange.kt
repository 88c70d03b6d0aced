/*
 * Runs as an asynchronous event action that may ask the PDC service for the user's profile after a
 * subscription change. run() first injects its dependencies from the application's PDC UI
 * component. It then checks two gates in order: the feature manager must report the personal data
 * cleanup features as visible, and the DBM entitlement must be found but not marked entitled. Only
 * when both pass does it call getProfile, with a callback object and params tagged with the
 * dashboard_loaded screen name; otherwise it ends after logging.
 */
package com.zenrivio.pdc.ui.actions

import android.app.Application
import com.android.mcafee.entitlement.EntitledFeatures
import com.android.mcafee.entitlement.EntitlementFeatures
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.pdc.ui.dagger.PDCUIComponentProvider
import com.zenrivio.sdk.pdc.PDCManager
import javax.inject.Inject

/**
 * Get Profile on PDC re-enabled on subscription
 */
class ActionPdcGetProfileOnSubscriptionChange(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    /**
     * Filled by inject() in run(); reading any of these lateinit fields before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPDCManager: PDCManager

    @Inject
    internal lateinit var mFeatureManager: FeatureManager

    @Inject
    lateinit var mEntitledFeatures: EntitledFeatures

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    override fun run() {
        super.run()

        // The application is cast to PDCUIComponentProvider, so a ClassCastException results if
        // the running Application does not implement it; injection must come before any field use
        // below.
        with((application as PDCUIComponentProvider).getPDCUIComponent()) {
            inject(this@ActionPdcGetProfileOnSubscriptionChange)
        }

        McLog.d(
            "ActionPdcGetProfileOnSubscriptionChange",
            "PDC Get profile is completed successfully"
        )

        if (mFeatureManager.isFeaturesVisible(
                listOf(
                    Feature.PERSONAL_DATA_CLEANUP_MANUAL,
                    Feature.PERSONAL_DATA_CLEANUP
                )
            )
        ) {
            // Reaching the profile request takes both DBM checks: the entitlement must be present,
            // and isEntitled must return false for it.
            if (mEntitledFeatures.isEntitlementFound(EntitlementFeatures.DBM)) {
                McLog.d(
                    "ActionPdcGetProfileOnSubscriptionChange",
                    "Entitlement sync is completed DBM entitle"
                )
                if (!mEntitledFeatures.isEntitled(EntitlementFeatures.DBM)) {
                    McLog.d("ActionPdcGetProfileOnSubscriptionChange", "PDC Enabled so syncing")
                    // The result goes to the ActionPdcGetProfileOnSubscriptionChangeRun1 callback
                    // instead of being read here.
                    mPDCManager.getUserProfileService().getProfile(
                        ActionPdcGetProfileOnSubscriptionChangeRun1(),
                        createOtherParams()
                    )
                }
            }
        }
    }

    /**
     * Builds a fresh PDCOtherParams for each request, with the single screen name dashboard_loaded
     * attached.
     */
    private fun createOtherParams(): PDCManager.PDCOtherParams {
        val otherParams = PDCManager.PDCOtherParams()
        otherParams.addScreenName("dashboard_loaded")
        return otherParams
    }

    companion object {
        private const val TAG = "ActionPdcGetProfileOnSubscriptionChange"
    }
}
