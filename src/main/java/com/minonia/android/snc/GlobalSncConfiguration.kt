/*
 * Supplies the global SNC configuration settings to the SncConfiguration base: the file list from
 * globalSncConfigFiles, the base URL from apiConfigManager.sncAddr, and signature checking
 * controlled by a feature flag. Each value is read on every access, so changes in ApiConfigManager
 * or FeatureManager take effect without rebuilding the object.
 */
package com.minonia.android.snc

import android.content.res.Resources
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.network.RequestHeaderBuilder
import com.minonia.android.util.Log
import javax.inject.Inject

open class GlobalSncConfiguration @Inject constructor(
    log: Log,
    apiConfigManager: ApiConfigManager,
    client: Client,
    resources: Resources,
    authenticationStorage: AuthenticationStorage,
    requestHeaderBuilder: RequestHeaderBuilder,
    private val featureManager: FeatureManager
) : SncConfiguration(log, apiConfigManager, authenticationStorage, resources, client, requestHeaderBuilder) {

    override val configurationFiles: Array<String>
        get() = globalSncConfigFiles

    override val baseUrl: String get() = apiConfigManager.sncAddr

    /**
     * Signature checking follows the sslPinningEnabled feature, so disabling pinning also disables
     * signature checks for the global files.
     */
    override val isSignatureCheckRequired: Boolean
        get() = featureManager.isFeatureEnabled("sslPinningEnabled")
}
