/*
 * Attaches or detaches a Compose event listener on the shared ComposeEventDispatcher according to
 * configuration, and clears stored span data when the feature or its screen-loading segmentation
 * is off. The public start and onStateChanged calls only post work to the injected executor.
 * setSDKEnabled checks APM availability, the APM SDK state and the feature flag before it stores
 * the value and triggers onStateChanged. Attaching and removing the listener are synchronized on
 * this instance, so this manager registers at most one listener at a time.
 */
package com.instabug.apm.compose.compose_spans

import com.instabug.apm.compose.ComposeEventDispatcher
import com.instabug.apm.compose.ComposeEventListener
import com.instabug.apm.compose.compose_spans.configuration.ComposeSpansConfigurationProvider
import com.instabug.apm.compose.compose_spans.handler.ComposeSpansHandler
import com.instabug.apm.configuration.APMConfigurationProvider
import com.instabug.apm.logger.APMLogger
import com.instabug.library.factory.Factory
import java.util.concurrent.Executor

class ComposeSpansManagerImpl(
    private val apmConfigurations: APMConfigurationProvider,
    private val executor: Executor,
    private val listenerFactory: Factory<ComposeEventListener>,
    private val configurations: ComposeSpansConfigurationProvider,
    private val handler: ComposeSpansHandler
    ) : ComposeSpansManager {
    /**
     * Non-null exactly while a listener created here is registered with the dispatcher; it also
     * serves as the already-started check.
     */
    private var listener: ComposeEventListener? = null

    private fun startFromExecutor() {
        startSynchronous()
    }

    private fun stateChangedFromExecutor() {
        if (configurations.enabled) {
            startSynchronous()
            clearSegmentationDataIfNotEnabled()
        } else {
            stopSynchronous()
            // Disabling both detaches the listener and deletes all stored span data, so enabling
            // again starts from empty storage.
            handler.clearAll()
        }
    }

    private fun clearSegmentationDataIfNotEnabled() {
        if (!configurations.screenLoadingSegmentationBeEnabled) {
            handler.clearScreenLoadingSegmentationData()
        }
    }

    private fun setComposeSdkEnabledValue(isEnabled: Boolean) {
        configurations.sdkEnabled = isEnabled
        onStateChanged()
    }

    private fun startSynchronous() {
        synchronized(this) {
            // Checking enabled again inside the lock makes start a no-op while the feature is off.
            // The null check keeps repeated start or state-change calls from adding a second
            // listener.
            if (listener == null && configurations.enabled) {
                val newListener = listenerFactory.create()
                listener = newListener
                ComposeEventDispatcher.addListener(newListener)
            }
        }
    }

    private fun stopSynchronous() {
        synchronized(this) {
            listener?.let {
                ComposeEventDispatcher.removeListener(it)
                listener = null
            }
        }
    }

    override fun onStateChanged() {
        executor.execute { stateChangedFromExecutor() }
    }

    override fun setSDKEnabled(isEnabled: Boolean) {
        // Each failed check logs an error and returns before sdkEnabled is written, so the stored
        // value and listener state stay as they were.
        if (!apmConfigurations.isAPMFeatureAvailable()) {
            APMLogger.e("setComposableSpansEnabled wasn’t called as the performance monitoring product (APM) seems to be disabled for your company on Instabug. Please contact Instabug’s support team from your dashboard for more information.")
            return
        }
        if (!apmConfigurations.isAPMSdkEnabled()) {
            APMLogger.e("setComposableSpansEnabled wasn't called as the performance monitoring product (APM) seems to be disabled from your side. Please make sure to enable it first by following the instructions at this link: https://docs.instabug.com/reference/showing-and-manipulating-the-invocation#enable-or-disable-apm")
            return
        }
        if (!configurations.featureEnabled) {
            APMLogger.e("setComposableSpansEnabled wasn’t called as the feature seems to be disabled for your company on Instabug. Please contact Instabug’s support team from your dashboard for more information.")
            return
        }
        setComposeSdkEnabledValue(isEnabled)
    }

    override fun start() {
        executor.execute { startFromExecutor() }
    }
}
