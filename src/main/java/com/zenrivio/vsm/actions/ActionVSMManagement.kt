/*
 * run injects the three dependencies and reads the enable flag, returning early when the flag is
 * absent. Only a false value leads to disableVsm; a true value is logged and nothing else happens.
 * disableVsm works through the on-demand scan manager, the real-time scan manager and the separate
 * detection log in that order, and changes each one only when it is active.
 */
package com.zenrivio.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager.RTS_TYPE
import com.zenrivio.vsm.actions.base.ActionVSMBase
import com.zenrivio.vsm.dagger.VSMComponentProvider
import com.zenrivio.vsm.fw.debug.separate.VsmSeparateDetectionLog
import com.zenrivio.vsm.storage.ModuleStateManager
import com.zenrivio.vsm.ui.events.EventEnableVSM
import javax.inject.Inject

/**
 * Handles EventEnableVSM: when VSM is turned off, a running on-demand scan is cancelled, every
 * real-time scan is switched off and the separate detection log stops. Turning VSM on leaves the
 * real-time scan types to ActionVSMConfiguration.
 */
class ActionVSMManagement(application: Application, event: Event) :
    ActionVSMBase(application, event) {
    @Inject
    lateinit var mVsmManager: VSMManager

    @Inject
    lateinit var mModuleStateMgr: ModuleStateManager

    @Inject
    lateinit var mVsmSeparateDetectionLog: VsmSeparateDetectionLog

    private fun disableVsm() {
        val scanManager = mVsmManager.avScanManager
        // A scan is cancelled only when the scan manager reports it is not idle. The filter passed
        // to cancelScan returns true for every argument pair.
        if (!scanManager.isIdle) {
            McLog.d(TAG, "cancelling the running scan")
            scanManager.cancelScan({ _, _ -> true }, false)
        }
        val rtsManager = mVsmManager.realTimeScanManager
        // Every RTS_TYPE value is checked, so a type added to the enum is switched off here
        // without changing this loop. Types that are already disabled are skipped.
        RTS_TYPE.values().forEach { type ->
            if (rtsManager.isEnabled(type)) {
                rtsManager.disable(type)
            }
        }
        // The log is disabled only when it is currently enabled, so turning VSM off twice does not
        // call disable again.
        if (mVsmSeparateDetectionLog.isEnabled()) {
            mVsmSeparateDetectionLog.disable()
        }
    }

    override fun run() {
        super.run()
        (application as VSMComponentProvider).vsmComponent.inject(this)
        // A missing flag ends run before anything is logged or changed.
        val enable = getBooleanRequest(EventEnableVSM.REQ_ENABLE_VSM) ?: return
        McLog.d(TAG, "VSM enable:$enable, last scan time:${mModuleStateMgr.lastScanTime}")
        if (!enable) {
            disableVsm()
        }
    }

    companion object {
        private const val TAG = "ActionVSMManagement"
    }
}
