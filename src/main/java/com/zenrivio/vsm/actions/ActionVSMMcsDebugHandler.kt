/*
 * run injects the VSMManager and the detection log, reads the start and toggle flags (a missing
 * flag counts as false) and applies them to the log. Toggle takes precedence when the log is on
 * and turns it off. Otherwise, either start or toggle turns the log on if it is off.
 */
package com.zenrivio.vsm.actions

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.vsm.actions.base.ActionVSMBase
import com.zenrivio.vsm.dagger.VSMComponentProvider
import com.zenrivio.vsm.fw.debug.separate.VsmSeparateDetectionLog
import com.zenrivio.vsm.ui.events.EventVSMDebugHandler
import javax.inject.Inject

/**
 * Handles EventVSMDebugHandler: starts the separate detection log, or toggles it on/off.
 */
class ActionVSMMcsDebugHandler(application: Application, event: Event) :
    ActionVSMBase(application, event) {
    @Inject
    lateinit var mVsmManager: VSMManager

    @Inject
    lateinit var mVsmSeparateDetectionLog: VsmSeparateDetectionLog

    override fun run() {
        super.run()
        (application as VSMComponentProvider).vsmComponent.inject(this)
        val start = getBooleanRequest(EventVSMDebugHandler.REQ_START_VSM_SEPARATE_DETECTION_LOG) ?: false
        val toggle = getBooleanRequest(EventVSMDebugHandler.REQ_TOGGLE_VSM_SEPARATE_DETECTION_LOG) ?: false
        McLog.d(TAG, "start:$start toggle:$toggle enabled:${mVsmSeparateDetectionLog.isEnabled()}")
        // Worked cases: toggle with the log on disables it even when start is also set. Start
        // alone with the log already on does nothing. Start or toggle with the log off enables it.
        // Neither flag changes nothing.
        when {
            toggle && mVsmSeparateDetectionLog.isEnabled() -> mVsmSeparateDetectionLog.disable()
            start || toggle -> if (!mVsmSeparateDetectionLog.isEnabled()) mVsmSeparateDetectionLog.enable()
        }
    }

    companion object {
        private const val TAG = "ActionVSMMcsDebugHandler"
    }
}
