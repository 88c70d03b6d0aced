/*
 * Background action that runs only when the ledger holds the user_authenticated state and all
 * listed credit features are visible. When both hold, it launches a coroutine that collects the
 * enrollment status flow into a StatusCollector. The collector stores the result through this
 * action's appStateManager and logs with its logTag, so those members are shared with it.
 */
package com.zenrivio.creditmonitoring.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.creditmonitoring.CMRepository
import com.zenrivio.creditmonitoring.dagger.CMComponentProvider
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles credit monitoring status in background
 */
class ActionCreditMonitoringStatusBackground(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    @Named("credit_monitoring")
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var repository: CMRepository

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var ledgerManager: LedgerManager

    internal val logTag = "ActionCMStatus"

    override fun run() {
        super.run()
        (application as CMComponentProvider).getCMComponent().inject(this)
        if (ledgerManager.isStatePresent("user_authenticated") &&
            featureManager.isFeaturesVisible(
                listOf(
                    Feature.ONE_B_REPORT,
                    Feature.ONE_B_SCORE,
                    Feature.ONE_B_LOCK,
                    Feature.THREE_B_REPORT,
                    Feature.THREE_B_SCORE,
                    Feature.THREE_B_MONITORING
                )
            )
        ) {
            // The launched coroutine's own scope is passed on, so the collector can cancel just
            // this coroutine after the first status and leave the shared injected scope running.
            coroutineScope.launch {
                repository.getEnrollmentStatus().collect(StatusCollector(this@ActionCreditMonitoringStatusBackground, this))
            }
        }
    }
}
