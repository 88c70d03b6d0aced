/*
 * Decides whether the background tasks are registered with the capability manager. On construction
 * it subscribes to ConfigurationSdk, so every configuration update re-runs register. register
 * requires both the background upload capability flag and a provisioned state. When both hold, it
 * creates the BackgroundCapabilityManager once and registers the tasks. Otherwise it unregisters
 * them. register and unregister are also public for direct calls.
 */
package com.minonia.mobilecomponents.android.backgroundtasks

import android.content.Context

import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.minonia.android.util.Log
import com.minonia.android.workmanager.capabilities.BackgroundCapabilityManager
import com.minonia.android.workmanager.factory.BackgroundTaskFactoryAccess
import com.minonia.mobilecomponents.android.common.service.CapabilityManager
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Registers or unregisters the background tasks with the capability manager,
 * depending on the background upload feature and the provisioning state.
 */
@Singleton
class CloudSdkBackgroundManager @Inject constructor(
    private val context: Context,
    private val log: Log,
    private val featureManager: Provider<FeatureManager>,
    private val cloudSdkBackgroundTasks: CloudSdkBackgroundTasks,
    private val backgroundTaskFactoryAccess: BackgroundTaskFactoryAccess,
    private val capabilityManager: CapabilityManager,
    configurationSdk: ConfigurationSdk,
    val nabUtil: Provider<NabUtil>
) :
    ConfigurationObservable {

    /**
     * Created at most once, on the first successful register. unregister does not clear it.
     */
    private var backgroundCapabilityManager: BackgroundCapabilityManager? = null

    /**
     * Subscribing here means configuration updates can call back as soon as the singleton exists.
     */
    init {
        configurationSdk.register(this)
    }


    private fun isBackgroundUploadCapabilityEnabled(): Boolean {
        return featureManager.get().isBackgroundUploadCapabilityEnabled()
    }

    /**
     * The null check keeps this idempotent across repeated registers.
     */
    private fun initializeBackgroundCapabilityManager() {
        if (backgroundCapabilityManager == null) {
            backgroundCapabilityManager = BackgroundCapabilityManager(context, log, capabilityManager)
            log.d(
                LOG_TAG,
                "initializeBackgroundCapabilityManager, backgroundTaskFactoryAccess is initialized successfully with" +
                        " $backgroundCapabilityManager ${backgroundTaskFactoryAccess.hashCode()}"
            )
        }
    }

    /**
     * hasChange and sncException are only logged. Registration is re-evaluated on every update,
     * even without a change or when an error is reported.
     */
    override fun configurationUpdated(hasChange: Boolean, sncException: SncException?) {
        log.i(LOG_TAG, "configurationUpdated hasChange: $hasChange")
        register()
    }

    /**
     * Each call with both conditions true calls cloudSdkBackgroundTasks.register again. Whether
     * repeats are harmless depends on that implementation. If either condition turns false, for
     * example on deprovisioning, the next call unregisters.
     */
    fun register() {
        val featureEnabled = isBackgroundUploadCapabilityEnabled()
        // Both providers are resolved on each call, so the current flag and provisioning state are
        // read rather than cached values.
        val isStateProvisioned = nabUtil.get().isStateProvisioned()
        log.i(LOG_TAG, "register featureEnabled:$featureEnabled, isStateProvisioned : $isStateProvisioned")
        if (featureEnabled && isStateProvisioned) {
            initializeBackgroundCapabilityManager()
            cloudSdkBackgroundTasks.register(capabilityManager)
        } else unregister()
    }

    /**
     * Only the task set is unregistered. backgroundCapabilityManager is kept for a later register.
     */
    fun unregister() {
        log.i(LOG_TAG, "unregister")
        cloudSdkBackgroundTasks.unRegister(capabilityManager)
    }

    companion object {
        private const val LOG_TAG = "CloudSdkBackgroundManager"
    }
}
