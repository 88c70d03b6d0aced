/*
 * Turns APM configuration into registered activity callbacks for UI traces. start, endAll and
 * onStateChanged post their work to the executor, while startSynchronous runs on the caller's
 * thread. Automatic traces use either the native handler or the cross-platform handler, chosen by
 * a platform check against 2. Each handler is kept in a nullable field that also marks whether it
 * is registered, so repeated starts do not register it twice. Custom traces run only for native
 * apps with the UI hangs feature on. Registering a callback means observing APM sessions and
 * joining the composite callbacks, and stopping reverses both.
 */
package com.instabug.apm.uitrace.manager

import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi

import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.di.Provider
import com.instabug.apm.logger.internal.Logger
import com.instabug.apm.model.EventTimeMetricCapture
import com.instabug.apm.uitrace.activitycallbacks.APMMilaTiaActivityCallbacks
import com.instabug.apm.uitrace.activitycallbacks.CompositeApmMilaTiaActivityCallbacks
import com.instabug.apm.uitrace.handler.CPAutomaticUiTracesHandlerImpl
import com.instabug.apm.uitrace.repo.UiTracesRepo
import com.instabug.apm.uitrace.util.getMilaTiaEndParams
import com.instabug.apm.util.reportAndLogError
import com.instabug.apm.util.device.APMDeviceStateProvider
import com.instabug.library.settings.SettingsManager
import com.instabug.library.tracking.InstabugInternalTrackingDelegate

import java.util.concurrent.Executor

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
internal class UiTracesManagerImpl(
    private val compositeApmMilaTiaActivityCallbacks: CompositeApmMilaTiaActivityCallbacks,
    private val nativeAutomaticMilaTiaHandlerProvider: Provider<APMMilaTiaActivityCallbacks>,
    private val cpAutomaticMilaTiaHandlerProvider: Provider<CPAutomaticUiTracesHandlerImpl>,
    private val customUiTracesHandlerActivityCallbacksProvider: Provider<APMMilaTiaActivityCallbacks?>,
    private val configurationProvider: APMConfigurationProvider,
    private val executor: Executor,
    private val repo: UiTracesRepo,
    private val internalTrackingDelegate: InstabugInternalTrackingDelegate,
    private val deviceStateProvider: APMDeviceStateProvider,
    private val settingsManager: SettingsManager,
    private val logger: Logger,
    private val contextProvider: Provider<Context?>
) : UiTracesManager {
    /**
     * Both fields are null until their handler is registered, and they are reset to null when it
     * is unregistered.
     */
    private var cpAutomaticMilaTiaHandler: CPAutomaticUiTracesHandlerImpl? = null
    private var nativeAutomaticMilaTiaHandler: APMMilaTiaActivityCallbacks? = null

    override fun start() {
        executor.execute { startSynchronous() }
    }

    override fun endAll() {
        // The end time is captured on the calling thread before posting, so it reflects when
        // endAll was called, not when the executor runs the task.
        val endTimeInMicros = this.endTimeInMicros
        executor.execute {
            try {
                // When there is no current activity, nothing is ended.
                internalTrackingDelegate.currentActivity?.let {
                    repo.endAll(it.getMilaTiaEndParams(deviceStateProvider, endTimeInMicros))
                }
            } catch (t: Throwable) {
                // Errors are reported and swallowed inside the task, so a failure does not escape
                // into the executor.
                logger.reportAndLogError("An error occurred while ending all UiTraces", t)
            }
        }
    }

    /**
     * Automatic traces are handled before custom ones. If the automatic step throws, the custom
     * step is skipped for this change.
     */
    override fun onStateChanged() {
        executor.execute {
            try {
                onAutomaticUiTracesStateChanged()
                onCustomMilaTiaStateChanged()
            } catch (t: Throwable) {
                logger.reportAndLogError("Error while handling MilaTia feature state changed", t)
            }
        }
    }

    override fun startSynchronous() {
        try {
            // Custom traces are started before automatic ones. A null provider result skips them.
            if (canCaptureCustomUiTraces()) {
                customUiTracesHandlerActivityCallbacksProvider.invoke()?.let { callback ->
                    start(callback)
                }
            }
            if (configurationProvider.isMilaTiaEnabled) {
                startAutomaticUiTraces()
            }
        } catch (t: Throwable) {
            logger.reportAndLogError("Error while initializing Ui traces feature", t)
        }
    }

    /**
     * This is a no-op unless the cross-platform handler is registered, which never happens for
     * native apps.
     */
    override fun onScreenChanged(screenName: String?, timeStampMicro: Long, milaTiaId : Long) {
        cpAutomaticMilaTiaHandler?.onScreenChanged(screenName, timeStampMicro,milaTiaId)
    }

    /**
     * This behaves like onScreenChanged, but the call is forwarded to the handler's synchronous
     * variant.
     */
    override fun onScreenChangedSync(screenName : String? ,timeStampMicro: Long ,milaTiaId : Long) {
        cpAutomaticMilaTiaHandler?.onScreenChangedSync(screenName, timeStampMicro,milaTiaId)
    }

    private fun startAutomaticUiTraces() {
        // The two automatic handlers are mutually exclusive per platform: native apps get the
        // native handler and all others get the cross-platform one.
        if (isNativeApp) {
            registerNativeAutomaticMilaTiaHandler()
        } else {
            registerCPAutomaticMilaTiaHandler()
        }
    }

    private fun registerNativeAutomaticMilaTiaHandler() {
        if (nativeAutomaticMilaTiaHandler == null) {
            // The field is assigned from start's return value, so if start throws, the field stays
            // null and a later call retries.
            nativeAutomaticMilaTiaHandler = start(nativeAutomaticMilaTiaHandlerProvider.invoke())
        }
    }

    private fun registerCPAutomaticMilaTiaHandler() {
        if (cpAutomaticMilaTiaHandler == null) {
            val handler = cpAutomaticMilaTiaHandlerProvider.invoke()
            start(handler)
            // The field is set only after start succeeds, which has the same retry effect as the
            // native branch.
            cpAutomaticMilaTiaHandler = handler
        }
    }

    private fun stopAutomaticUiTraces() {
        unregisterNativeAutomaticMilaTiaHandler()
        unregisterCPAutomaticMilaTiaHandler()

        // Stored traces are cleared only after both handlers have been unregistered.
        repo.clearAll()
    }

    private fun onAutomaticUiTracesStateChanged() {
        if (configurationProvider.isMilaTiaEnabled) {
            // Calling this repeatedly is harmless because of the null-field guards, so a state
            // change that keeps the feature on does not register handlers twice.
            startAutomaticUiTraces()
            clearUiHangsIfNotEnabled()
        } else {
            stopAutomaticUiTraces()
        }
    }

    /**
     * The return value is either null or the result of clearUiHangs, and the caller ignores it.
     */
    private fun clearUiHangsIfNotEnabled() = if (configurationProvider.isAutoUiHangsEnabled) null else repo.clearUiHangs()

    private fun unregisterNativeAutomaticMilaTiaHandler() {
        nativeAutomaticMilaTiaHandler?.let { handler -> stop(handler) }
        // The field is reset even when it was already null, which leaves a clean unregistered
        // state.
        nativeAutomaticMilaTiaHandler = null
    }

    private fun unregisterCPAutomaticMilaTiaHandler() {
        cpAutomaticMilaTiaHandler?.let { stop(it) }
        cpAutomaticMilaTiaHandler = null
    }

    /**
     * The provider is invoked again on each state change. When it returns null, neither start nor
     * stop runs.
     */
    private fun onCustomMilaTiaStateChanged() =
        customUiTracesHandlerActivityCallbacksProvider.invoke()?.let { callback ->
            if (canCaptureCustomUiTraces()) {
                start(callback)
            } else {
                stop(callback)
            }
        }

    /**
     * Starts a callback.
     *
     * @param callback an instance of [APMMilaTiaActivityCallbacks]
     */
    private fun start(callback: APMMilaTiaActivityCallbacks): APMMilaTiaActivityCallbacks {
        // Session observation begins before the callback joins the composite; stop reverses this
        // order.
        callback.observeAPMSessions()
        compositeApmMilaTiaActivityCallbacks.add(callback)
        return callback
    }

    /**
     * Stops the provided callback.
     * @param callback the callback to stop
     */
    private fun stop(callback: APMMilaTiaActivityCallbacks): APMMilaTiaActivityCallbacks {
        callback.stopObservingAPMSessions()
        compositeApmMilaTiaActivityCallbacks.remove(callback)
        return callback
    }

    /**
     * Custom traces depend on isUiHangsFeatureEnabled, not isMilaTiaEnabled, so they can stay
     * active while automatic traces are off.
     */
    private fun canCaptureCustomUiTraces(): Boolean {
        // Custom UI Traces are not supported in cross-platforms
        return isNativeApp && configurationProvider.isUiHangsFeatureEnabled
    }

    /**
     * @return sdk platform is native or not
     */
    private val isNativeApp: Boolean
        get() = settingsManager.getEarlyCurrentPlatform(contextProvider.invoke()) == 2

    private val endTimeInMicros: Long
        get() {
            val capture = EventTimeMetricCapture()
            // Native apps take getMicroTime, while other platforms take getTimeStampMicro from the
            // same capture.
            return if (isNativeApp) capture.getMicroTime() else capture.getTimeStampMicro()
        }
}
