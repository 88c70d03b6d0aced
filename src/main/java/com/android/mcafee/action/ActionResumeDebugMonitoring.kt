/*
 * When support mode is enabled in AppStateManager, applies the injected clear policy to the
 * CipherLogger and to every FileLogger registered with McLog, then publishes
 * EventResumeDebugMonitoring. With support mode off, it does nothing after injection.
 */
package com.android.mcafee.action

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.events.EventResumeDebugMonitoring
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.CipherLogger
import com.zenrivio.android.debug.FileLogger
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class ActionResumeDebugMonitoring  constructor(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mCipherLogger: CipherLogger

    @Inject
    lateinit var mClearPolicy: FileLogger.ClearPolicy

    /**
     * The cipher logger gets the policy first. Then any McLog logger that is not a FileLogger is
     * skipped, and each FileLogger receives the same policy instance.
     */
    private fun applyLogClearPolicy(clearPolicy: FileLogger.ClearPolicy) {
           McLog.d("ActionResumeDebugMonitoring","Applying policy")
           val cipherLogger: CipherLogger = mCipherLogger
           cipherLogger.applyClearPolicy(clearPolicy)
           for(logger in McLog.getLoggers()) {
               if(logger is  FileLogger) {
                   logger.applyClearPolicy(clearPolicy)
               }
           }
           McLog.d("ActionResumeDebugMonitoring","Applying policy completed")
    }

    override fun run() {
        super.run()
        (application as BaseApplicationWithDagger).getAppComponents().inject(this)
        // This read depends on the injection just above it.
        var isSupportModeEnabled = mAppStateManager.getSupportEnabled()
        McLog.d("ActionResumeDebugMonitoring","Resume debug called resuming:"+isSupportModeEnabled)
        if(isSupportModeEnabled) {
            // The policy is applied to all loggers before the resume event is published.
            applyLogClearPolicy(mClearPolicy)
            Command.publish(EventResumeDebugMonitoring())
            McLog.d("ActionResumeDebugMonitoring","Resume debug resumed and posting resume event")
        }

    }

    companion object {}
}
