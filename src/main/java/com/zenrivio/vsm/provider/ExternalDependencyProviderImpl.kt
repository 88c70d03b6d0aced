package com.zenrivio.vsm.provider

import com.android.mcafee.storage.AppStateManager

class ExternalDependencyProviderImpl(private val appStateManager: AppStateManager) : ExternalDependencyProvider {

    /**
     * The registered device id; empty until the device has registered.
     */
    override fun getInstanceId(): String = appStateManager.getDeviceId()
}
