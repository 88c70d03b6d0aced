/*
 * Sets up the VSM SDK when run. It injects dependencies through the application's VSM component,
 * then initializes the manager, guarded by VSMHandler's initialized flag. After setup it hands the
 * manager and module state to VSMHandler's monitor and publishes an event carrying whether VSM is
 * enabled. The application must implement VSMComponentProvider, or the cast in run() fails.
 */
package com.zenrivio.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.framework.Delegable
import com.zenrivio.capability.CapabilityManager
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.builder.VSMBuilder
import com.zenrivio.vsm.dagger.VSMComponentProvider
import com.zenrivio.vsm.events.EventVSMInitialized
import com.zenrivio.vsm.fw.debug.VSMDebugHandler
import com.zenrivio.vsm.fw.scan.VSMHandler
import com.zenrivio.vsm.storage.ModuleStateManager
import javax.inject.Inject

class ActionInitializeVSM(application: Application, event: Event) : AndroidActionASync(
    application, event
) {

    @Inject
    lateinit var mVSMManager: VSMManager

    @Inject
    lateinit var mCapabilityManager: CapabilityManager

    @Inject
    lateinit var mModuleStateMgr: ModuleStateManager

    private fun initializeVSM() {
        McLog.d(
            TAG, "Initializing VSM Component objects capMgr:$mCapabilityManager"
        )
        val vsmHandler: VSMHandler = VSMHandler.getInstance(application)
        // Once the flag is set, later runs return here without monitoring again or republishing
        // the event.
        if (vsmHandler.isVSMInitialized()) {
            McLog.d(
                TAG, "Initializing VSM Component" + " already initialized so discarding"
            )
            return
        }

        // VSM Initalization
        val vsmManager: VSMManager = mVSMManager
        // The capability manager is handed to the builder's injector before the SDK is
        // initialized.
        VSMBuilder.getDependencyInjector()
            .setCapabilityManager(mCapabilityManager)

        // Only a Delegable manager is initialized and marks the handler as initialized. Otherwise
        // monitoring and the event still happen, but the flag stays unset, so the next run repeats
        // them.
        if (vsmManager is Delegable) {
            McLog.d(TAG, "Initializing VSM SDK")
            (vsmManager as Delegable).initialize()
            vsmHandler.setVSMInitialized()
            startDebugTools()
        }
        vsmHandler.monitor(vsmManager, mModuleStateMgr)
        publishInitializedEvent(vsmManager)
        McLog.d(
            TAG,
            "Initializing VSM Component" + " completed. isEnabled:" + vsmManager.isEnabled
        )
    }

    private fun startDebugTools() {
        startMcsLoggerAndTracer()
    }

    private fun publishInitializedEvent(vsmManager: VSMManager) {
        val enabled = vsmManager.isEnabled
        val event = EventVSMInitialized()
        event.setEnabled(enabled)
        event.publish()
    }

    private fun startMcsLoggerAndTracer() {
        val vsmDebugHandler = VSMDebugHandler(mVSMManager)
        vsmDebugHandler.startMcsLogger()
        vsmDebugHandler.startMcsTracer()
    }

    override fun run() {
        super.run()
        val component =
            (application as VSMComponentProvider).getVSMComponent()
        // Injection must come before initializeVSM, since the lateinit fields are read there.
        component.inject(this)
        initializeVSM()
    }

    companion object {
        private const val TAG = "ActionInitializeVSM"
    }
}
