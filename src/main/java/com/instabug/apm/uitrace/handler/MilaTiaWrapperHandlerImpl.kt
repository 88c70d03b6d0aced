/*
 * Runs the lifecycle of a single UI trace whose state all lives in the given MilaTiaWrapper; the
 * handler keeps no per-trace state of its own. start hooks the wrapper's power-management callback
 * into battery-level broadcasts, and into power-save broadcasts on API 21 and up. It then starts
 * the wrapper's UI hang handler and fills the cache model from the init params and the current
 * session. end completes the cache model from the end params, notifies any web-view trace
 * listener, then calls clean. clean undoes what start set up and also unregisters the web-view
 * listener.
 */
package com.instabug.apm.uitrace.handler

import android.annotation.SuppressLint
import android.os.Build

import androidx.annotation.RequiresApi

import com.instabug.apm.di.Provider
import com.instabug.apm.handler.session.SessionHandler
import com.instabug.apm.uitrace.MilaTiaWrapper
import com.instabug.apm.uitrace.model.UiTraceEndParams
import com.instabug.apm.uitrace.model.UiTraceInitParams
import com.instabug.apm.uitrace.uihangs.UiHangHandler
import com.instabug.apm.util.powermanagement.BatteryLevelChangeBroadcast
import com.instabug.apm.util.powermanagement.PowerManagementCallback
import com.instabug.apm.util.powermanagement.PowerSaveModeBroadcast
import com.instabug.apm.webview.webview_trace.manager.WebViewTraceManager
import com.instabug.library.BuildFieldsProvider

@SuppressLint("NewApi")
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
internal class MilaTiaWrapperHandlerImpl(
    private val batteryLevelChangeBroadcastProvider: Provider<BatteryLevelChangeBroadcast?>,
    private val powerSaveModeBroadcastProvider: Provider<PowerSaveModeBroadcast?>,
    private val webViewTraceManagerProvider: Provider<WebViewTraceManager?>,
    private val sessionHandler: SessionHandler
) :
    MilaTiaWrapperHandler {

    override fun start(wrapper: MilaTiaWrapper, initModel: UiTraceInitParams) {
        registerBroadcastReceivers(wrapper.powerManagementCallback)
        wrapper.uiHangsHandler.start()

        wrapper.cacheModel.apply {
            name = initModel.name
            screenTitle = initModel.screenTitle
            // Stays null when there is no current session at start time.
            sessionId = sessionHandler.currentSession?.id
            batteryLevel = initModel.batteryLevel
            isPowerSaveMode = initModel.isPowerSaveModeEnabled
            orientation = initModel.screenOrientation
            startTimestamp = initModel.timeStampMicros
            // updateCacheModel reads this later to compute the duration, so start must run before
            // end on the same wrapper.
            startTimeInMicros = initModel.startTimeMicro
            isUserDefined = initModel.isUserDefined
        }
    }

    /**
     * Each step tolerates a missing provider value, because the provider results are null-checked
     * before use.
     */
    override fun clean(wrapper: MilaTiaWrapper) {
        unregisterBroadcastReceivers(wrapper.powerManagementCallback)
        stopUiHangs(wrapper.uiHangsHandler)
        wrapper.webViewTraceListener?.let { webViewTraceEventListener ->
            val manager = webViewTraceManagerProvider.invoke()
            manager?.unregisterWebViewEventListener(webViewTraceEventListener)
        }
    }

    /**
     * The cache model is updated before clean because clean stops the hang handler and calls
     * clearUiHangModel; reading uiHangModel afterwards would see the cleared state.
     */
    override fun end(wrapper: MilaTiaWrapper, params: UiTraceEndParams) {
        // update wrapper.
        updateCacheModel(wrapper, params)

        // The listener is notified here, before clean unregisters it from the web-view trace
        // manager.
        wrapper.webViewTraceListener?.onMilaTiaEnded()
        // clean the wrapper.
        clean(wrapper)
    }

    private fun registerBroadcastReceivers(callback: PowerManagementCallback) {
        batteryLevelChangeBroadcastProvider.invoke()?.register(callback)
        // Power-save broadcasts are registered only on Lollipop or later; the battery broadcast is
        // registered on any version.
        if (canCapturePowerSaving) powerSaveModeBroadcastProvider.invoke()?.register(callback)
    }

    private fun unregisterBroadcastReceivers(callback: PowerManagementCallback) {
        batteryLevelChangeBroadcastProvider.invoke()?.unregister(callback)
        // This uses the same version check as registration, so unregister is attempted only for
        // receivers that could have been registered.
        if (canCapturePowerSaving) powerSaveModeBroadcastProvider.invoke()
                ?.unregister(callback)
    }

    /**
     * The build version is read again on every access rather than cached.
     */
    private val canCapturePowerSaving: Boolean
    // requires build version lollipop (21) or above
        get() = BuildFieldsProvider.provideBuildVersion() >= Build.VERSION_CODES.LOLLIPOP

    private fun updateCacheModel(wrapper: MilaTiaWrapper, params: UiTraceEndParams) {
        wrapper.cacheModel.apply {
            refreshRate = params.refreshRate
            // This measures elapsed time from the start recorded in start(). For example,
            // elapsedTimeMicro 5,000,000 minus startTimeInMicros 3,500,000 gives a duration of
            // 1,500,000.
            duration = params.elapsedTimeMicro - startTimeInMicros

            // containerName is set only when the activity class name differs from the trace name,
            // with a null name compared as "". For example, name "Checkout" and activity
            // "MainActivity" set it, while equal values leave containerName unchanged.
            if ((name ?: "") != params.activityClassName) containerName =
                params.activityClassName
            moduleName = params.moduleName
            // The handler's current hang model is taken at end time, which is before stopUiHangs
            // runs.
            uiHangsModel = wrapper.uiHangsHandler.uiHangModel
        }
    }

    private fun stopUiHangs(handler: UiHangHandler) {
        handler.stop()
        // The handler is stopped before its model is cleared, so no new hang lands in the model
        // after it is cleared.
        handler.clearUiHangModel()
    }
}
