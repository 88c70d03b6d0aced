/*
 * Supplies the location-specific SNC configuration settings: files from localSncConfigFiles and
 * the base URL from apiConfigManager.sncLocationUri. Signature checking is always off.
 */
package com.minonia.android.snc

import android.content.res.Resources
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.network.RequestHeaderBuilder
import com.minonia.android.util.Log
import javax.inject.Inject

open class LocalSncConfiguration @Inject constructor(
    log: Log,
    apiConfigManager: ApiConfigManager,
    client: Client,
    resources: Resources,
    authenticationStorage: AuthenticationStorage,
    requestHeaderBuilder: RequestHeaderBuilder
) : SncConfiguration(log, apiConfigManager, authenticationStorage, resources, client, requestHeaderBuilder) {

    override val configurationFiles: Array<String>
        get() = localSncConfigFiles

    /**
     * The URI is read on every access, so this reflects whatever location URI ApiConfigManager
     * holds at that moment.
     */
    override val baseUrl: String get() {
        val baseUrl = apiConfigManager.sncLocationUri
        return baseUrl
    }

    /**
     * Unlike the global configuration, local files are never signature-checked, whatever the
     * feature flags say.
     */
    override val isSignatureCheckRequired: Boolean
        get() = false
}
