package com.zenrivio.vsm.fw.debug

import android.util.Log
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.vsm.VSMManager
import com.zenrivio.sdk.vsm.debug.VSMDebugManager
import com.zenrivio.sdk.vsm.debug.VSMDebugger

/**
 * Starts the scan engine's own logging and tracing while the app's debug logging is on; the engine
 * trace goes to the app log. A manager without a debugger is left alone.
 */
class VSMDebugHandler(private val mVsmManager: VSMManager) {

    private val debugger: VSMDebugger?
        get() = (mVsmManager as? VSMDebugManager)?.getVSMDebugger()

    private fun isDebugLogging(): Boolean = Log.isLoggable(TAG, Log.DEBUG)

    fun startMcsLogger() {
        if (isDebugLogging()) {
            debugger?.startMcsEngineLogger()
        }
    }

    fun startMcsTracer() {
        if (!isDebugLogging()) {
            return
        }
        debugger?.startMcsEngineTracer(object : VSMDebugger.VSMMcsTracer {
            override fun d(tag: String, msg: String) = McLog.d(tag, msg)
            override fun e(tag: String, msg: String) = McLog.e(tag, msg)
            override fun i(tag: String, msg: String) = McLog.i(tag, msg)
            override fun v(tag: String, msg: String) = McLog.v(tag, msg)
            override fun w(tag: String, msg: String) = McLog.w(tag, msg)
            override fun isLoggable(tag: String, level: Int): Boolean = Log.isLoggable(TAG, level)
        })
    }

    companion object {
        private const val TAG = "VSMDebugHandler"
    }
}
