/*
 * Initializes the analytics SDK off the caller's thread and announces completion through a
 * broadcast. run first injects dependencies and copies the EULA-accepted flag into AnalyticsUtils.
 * initAnalytics then checks the SDK's initialized flag under a lock and calls initSDK only when
 * that flag is false. Either path ends by broadcasting a status of true.
 */
package com.zenrivio.vzwmms.action

import android.app.Application
import android.content.Intent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.analytics.utils.AnalyticsUtils
import com.zenrivio.vzwmms.app.VZWMMSApplication
import com.zenrivio.vzwmms.providers.VZExternalDataProvider
import javax.inject.Inject

class VZAnalyticsInitializationAction(private val appContext: Application, event: Event) : AndroidActionASync(appContext, event) {
    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var vzExternalDataProvider: VZExternalDataProvider

    /**
     * The lock belongs to each instance, so it serializes calls within one action object only, not
     * across separate instances.
     */
    private val lock: Any = Any()

    companion object {
        const val EMAIL = "email"
        // Action string receivers listen for. Its "status" extra is always true.
        const val BROADCAST_ANALYTICS_INITIALIZATION_COMPLETE = "com.zenrivio.vzwmms.analytics"
    }

    private fun initAnalytics() {
        synchronized (lock) {
            if (AnalyticsUtils.isAnalyticsSDKInitialized().get()) {
                //Analytics already initialized
                onInitializationSuccess()
            } else {
                //Not initialized. Let's initialize
                AnalyticsUtils.initSDK(appContext)
                // The broadcast is sent in both branches, so listeners get the same signal whether
                // the SDK was just set up or was already running.
                onInitializationSuccess()
            }
        }
    }

    private fun onInitializationSuccess() {
        val intent = Intent(BROADCAST_ANALYTICS_INITIALIZATION_COMPLETE)
        intent.putExtra("status", true)
        application.sendBroadcast(intent)
    }

    override fun run() {
        super.run()
        val verizonAppComponents = (application as VZWMMSApplication).getVerizonAppComponents()
        verizonAppComponents.inject(this)
        // The EULA flag is stored before initAnalytics runs. It is refreshed from the provider on
        // every run.
        AnalyticsUtils.isEulaAccepted().set(vzExternalDataProvider.isEulaAccepted())
        initAnalytics()
    }
}
