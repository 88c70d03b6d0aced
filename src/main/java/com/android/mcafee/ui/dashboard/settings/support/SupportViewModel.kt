/*
 * Drives the debug-monitoring controls for support: the start, resume, stop, reset and report
 * calls each publish an event, and start and resume also switch the loggers to the enabled clear
 * policy while reset restores the default one. State comes back as a Bundle in
 * monitoringStateData, which onChanged parses into logState before liveData posts it. State is
 * requested at construction, one second after start or resume, and whenever the posting-completed
 * broadcast arrives.
 */
package com.android.mcafee.ui.dashboard.settings.support

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.android.mcafee.events.EventResumeDebugMonitoring
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.CipherLogger
import com.zenrivio.android.debug.FileLogger
import com.zenrivio.android.debug.McLog

import javax.inject.Inject
import javax.inject.Named

class SupportViewModel @Inject constructor(
    app: Application,
    var mStateManager: AppStateManager,
    private val cipherLogger: CipherLogger,
    @Named("Default") private val defaultClearPolicy: FileLogger.ClearPolicy,
    @Named("EnabledClearPolicy") private val enabledClearPolicy: FileLogger.ClearPolicy,
) : AndroidViewModel(app), Observer<Bundle> {

    /**
     * Starts as STATE_INVALID with no zip name, so reportMonitoring does nothing until a parsed
     * Bundle has a true status and a zip path.
     */
    private var logState = LogState(STATE_INVALID, null)
    private val monitoringStateData = MutableLiveData<Bundle>()

    val liveData = MediatorLiveData<LogState>()

    private val postingReceiver = PostingDataSuccess()

    init {
        app.registerReceiver(postingReceiver, IntentFilter(ACTION_RECEIVER))
        // onChanged must run before postValue because it replaces logState, and logState is the
        // value that gets posted.
        liveData.addSource(monitoringStateData) {
            onChanged(it)
            liveData.postValue(logState)
        }
        requestMonitoringState(0)
    }

    /**
     * Applies one policy to the cipher logger and to every FileLogger among McLog's loggers; other
     * logger types are skipped.
     */
    private fun applyClearPolicy(policy: FileLogger.ClearPolicy) {
        cipherLogger.applyClearPolicy(policy)
        McLog.getLoggers().forEach {
            if (it is FileLogger) {
                it.applyClearPolicy(policy)
            }
        }
    }

    private fun requestMonitoringState(delayMillis: Long) {
        McLog.d(TAG, "getMonitoringState")
        // Passing monitoringStateData lets a reply reach the mediator source set up in init; a
        // delay of 0 asks at once.
        DebugMonitorGetEvent(monitoringStateData).apply { delayedInMillis = delayMillis }.run {
            publish()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Matches the registration in init; the receiver is an inner class that holds this view
        // model.
        getApplication<Application>().unregisterReceiver(postingReceiver)
    }

    fun reportMonitoring() {
        McLog.d(TAG, "reportMonitoring")
        // With no zip name from the last parsed state, nothing is published.
        logState.mZipFileName?.let {
            DebugMonitorReportMonitorEvent(
                zipFileName = it,
                mpfAppId = mStateManager.getCspAppId(),
            ).publish()
        }
    }

    fun resetMonitoring() {
        McLog.d(TAG, "resetMonitoring with clear policy:$defaultClearPolicy")
        DebugMonitorClearMonitorEvent().publish()
        applyClearPolicy(defaultClearPolicy)
    }

    fun resumeMonitoring() {
        McLog.d(TAG, "startMonitoring with clear policy:$enabledClearPolicy")
        EventResumeDebugMonitoring().publish()
        // Asks for state DELAY_RETRIEVE_STATUS (1000 ms) after the resume event.
        requestMonitoringState(DELAY_RETRIEVE_STATUS)
        applyClearPolicy(enabledClearPolicy)
    }

    fun startMonitoring() {
        McLog.d(TAG, "startMonitoring with clear policy:$enabledClearPolicy")
        DebugMonitorStartMonitorEvent().publish()
        requestMonitoringState(DELAY_RETRIEVE_STATUS)
        applyClearPolicy(enabledClearPolicy)
    }

    fun stopMonitoring() {
        McLog.d(TAG, "stopMonitoring")
        DebugMonitorStopMonitorEvent(mStateManager.getCspAppId()).publish()
    }

    override fun onChanged(bundle: Bundle) {
        // If the Bundle lacks "state", getInt returns 0, which reads as STATE_IDLE.
        val state = bundle.getInt(DEBUG_INFO_RETURN_STATE)
        McLog.d(TAG, "onChanged State:$state")
        val status = bundle.getBoolean(DEBUG_INFO_RETURN_STATUS)
        // A false status drops any path: status false with zip_file_path set still yields
        // LogState(state, null).
        val zipFileName = if (status) bundle.getString(DEBUG_INFO_RETURN_ZIP_FILE) else null
        logState = LogState(state, zipFileName)
        McLog.d(TAG, "onChanged status:$status, zipFileName:$zipFileName")
    }

    // Refreshes the monitoring state once the debug monitor has finished posting its data.
    inner class PostingDataSuccess : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            requestMonitoringState(0)
        }
    }

    companion object {
        const val ACTION_RECEIVER = "com.zenrivio.pps.debug.monitor.posting_completed"
        private const val TAG = "SupportViewModel"
        private const val DELAY_RETRIEVE_STATUS = 1000L
        private const val DEBUG_INFO_RETURN_STATE = "state"
        private const val DEBUG_INFO_RETURN_STATUS = "status"
        private const val DEBUG_INFO_RETURN_ZIP_FILE = "zip_file_path"
        /**
         * STATE_INVALID is also what logState holds before any Bundle arrives.
         */
        const val STATE_INVALID = -1
        const val STATE_IDLE = 0
        const val STATE_RUNNING = 1
    }
}
