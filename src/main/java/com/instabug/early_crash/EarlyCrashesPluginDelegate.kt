/*
 * Keeps the early-crash cache and uploads in line with whether the feature is enabled, reacting to
 * SDK start and core events. Every operation is posted through operateOnExec under one shared
 * ordered IO task key. start reads the enabled flag into currentFeatureState, then either trims
 * the cache and triggers an upload job or clears the cache. Later configuration events refresh the
 * flag, and only a change to disabled clears cached crashes.
 */
package com.instabug.early_crash

import android.content.Context

import com.instabug.commons.PluginDelegate
import com.instabug.early_crash.di.EarlyCrashesServiceLocator
import com.instabug.early_crash.threading.ExecutionMode
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.util.threading.PoolProvider

internal class EarlyCrashesPluginDelegate : PluginDelegate {
    /**
     * Last enabled flag seen; compared with the provider so configuration events that leave the
     * value unchanged do nothing.
     */
    private var currentFeatureState: Boolean = false

    private fun handleConfigurationChanges() {
        EarlyCrashesServiceLocator.apply {
            val newState = configurationsProvider.isEarlyCrashesEnabled
            if (newState == currentFeatureState) return
            this@EarlyCrashesPluginDelegate.currentFeatureState = newState
            // Switching the feature on here only records the flag; trimming and uploading wait for
            // start or a NetworkActivated event.
            if (currentFeatureState.not()) cacheHandler.clearAll(ExecutionMode.orderedCaching)
        }
    }

    override fun init(context: Context) {
        // no-op
    }

    private fun internalStart() {
        if (currentFeatureState) EarlyCrashesServiceLocator.apply {
            cacheHandler.trim(
                retentionLimit = configurationsProvider.maxCachedReports,
                mode = ExecutionMode.orderedCaching
            )
            normalEarlyCrashUploaderJob()
        }
        else EarlyCrashesServiceLocator.cacheHandler.clearAll(ExecutionMode.orderedCaching)
    }

    override fun start(context: Context) = operateOnExec {
        currentFeatureState = EarlyCrashesServiceLocator.configurationsProvider.isEarlyCrashesEnabled
        internalStart()
    }

    override fun stop() {
        // no-op
    }

    override fun sleep() {
        // No-op
    }

    override fun wake() {
        // No-op
    }
    
    override fun handleSDKCoreEvent(sdkCoreEvent: IBGSdkCoreEvent) {
        when (sdkCoreEvent) {
            IBGSdkCoreEvent.NetworkActivated -> operateOnExec {
                if (currentFeatureState) EarlyCrashesServiceLocator.normalEarlyCrashUploaderJob()
            }

            is IBGSdkCoreEvent.Features.Updated -> operateOnExec { handleConfigurationChanges() }

            is IBGSdkCoreEvent.FeaturesFetched -> operateOnExec {
                // The fetched response is applied first so handleConfigurationChanges reads the
                // updated enabled flag.
                EarlyCrashesServiceLocator.configurationsHandler.handleConfiguration(sdkCoreEvent.response)
                handleConfigurationChanges()
            }

            else -> null
        }
    }

    private fun operateOnExec(internalMethod: () -> Unit) {
        PoolProvider.postOrderedIOTask("early-crashes-lifecycle-op-exec", internalMethod)
    }
}
