/*
 * Shared flow for event-triggered initialization: run injects dependencies, stores the EULA state,
 * then initializes the analytics SDK under a lock. Subclasses hook in through
 * onInitializationSuccess, which runs only when the SDK was not yet initialized.
 */
package com.zenrivio.android.analytics.action

import android.app.Application
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.analytics.dagger.AnalyticsComponentProvider
import com.zenrivio.android.analytics.providers.ExternalDataProvider
import com.zenrivio.android.analytics.utils.AnalyticsUtils
import javax.inject.Inject

/**
 * Base class for handling Analytics SDK initialization upon events
 */
abstract class BaseAnalyticsInitializationAction(context: Application, event: EventWithLiveData) : AndroidActionASyncWithLiveData(context, event) {

    private val context = context
    /**
     * Each action instance has its own lock, so it orders calls only on this object and not across
     * separate actions.
     */
    private val lock = Object()
    @Inject
    lateinit var externalDataProvider: ExternalDataProvider
    @Inject
    lateinit var mAppStateManager: AppStateManager

    abstract fun onInitializationSuccess()

    override fun run() {
        super.run()
        (application as AnalyticsComponentProvider)
                .getAnalyticsComponent()
                .inject(this)
        AnalyticsUtils.isEulaAccepted().set(externalDataProvider.isEulaAccepted)
        initializeAnalytics()
    }

    private fun initializeAnalytics() {
        synchronized(lock) {
            // Screen fields are reset on every run, even when the SDK is already initialized and
            // the method returns early.
            AnalyticsUtils.resetScreenAnalyticsFields()
            if (AnalyticsUtils.isAnalyticsSDKInitialized().get()) {
                return
            }
            AnalyticsUtils.initSDK(context)
            onInitializationSuccess()
            // Session id and heartbeat are set up only when the EULA flag recorded in run is true.
            if (AnalyticsUtils.isEulaAccepted().get()) {
                AnalyticsUtils.setSessionIdAttribute(context, mAppStateManager.affId)
                AnalyticsUtils.scheduleHeartbeatEvent(context)
            }
        }
    }
}
