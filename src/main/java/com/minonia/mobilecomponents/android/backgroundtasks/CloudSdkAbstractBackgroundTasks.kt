/*
 * Base for a set of background tasks that subclasses register with, and unregister from, a
 * CapabilityManager. featureManager resolves its provider on every read rather than caching one
 * instance.
 */
package com.minonia.mobilecomponents.android.backgroundtasks

import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.minonia.mobilecomponents.android.common.service.CapabilityManager

import javax.inject.Provider

abstract class CloudSdkAbstractBackgroundTasks(val featureManagerProvider: Provider<FeatureManager>) {

    var capabilityManager: CapabilityManager? = null

    val featureManager: FeatureManager
        get() = featureManagerProvider.get()

    abstract fun register(capabilityManager: CapabilityManager)

    abstract fun unRegister(capabilityManager: CapabilityManager)
}
