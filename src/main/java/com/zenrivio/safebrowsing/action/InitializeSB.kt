/*
 * Runs safe browsing start-up once the EULA state is present in the ledger. With the feature off,
 * it disables safe browsing and clears both the connected and the manually connected flags. With
 * the feature on, it initializes SBManager and, if the app state says safe browsing was connected,
 * publishes StartSB with the liveData field.
 */
package com.zenrivio.safebrowsing.action

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.StartSB
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.safebrowsing.SBManager
import com.zenrivio.safebrowsing.dagger.SBComponentProvider
import javax.inject.Inject

class InitializeSB(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    @Inject
    lateinit var sbManager: SBManager

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    /**
     * Nothing in this class observes it; it is only handed to StartSB.
     */
    val liveData = MutableLiveData<Bundle>()

    override fun run() {
        super.run()
        (application as SBComponentProvider).getSBComponent().inject(this)
        McLog.d(TAG, "InitializeSBAction invoked")
        if (!mLedgerManager.isStatePresent("eula_accepted"))
            return
        // Only the first element of the returned pair decides whether the feature is on.
        if (!featureManager.isFeatureEnabled(Feature.SAFE_BROWSING).first) {
            sbManager.disableSafeBrowsing()
            appStateManager.setSafeBrowsingConnected(false)
            appStateManager.setSBConnectedManually(false)
            return
        }
        sbManager.initialize()
        // Comparing with true makes a null result count as not initialized, so StartSB is skipped.
        if (sbManager.isInitialized() == true) {
            if (appStateManager.isSafeBrowsingConnected())
                StartSB(liveData, true).publish()
        }
    }

    companion object {
        private const val TAG = "InitializeSBAction"
    }
}
