/*
 * Supplies ID3 endpoint settings by reading the base URL, client id and redirect URI from the
 * cloud API configuration manager on every property access. Because of this, configuration updates
 * are seen without recreating this singleton.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager
import com.minonia.android.Id3Configurable
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implement ID3 configurable.
 */
@Singleton
class PrivateFolderId3Configuration @Inject constructor(
    private val cloudAppApiConfigManager: CloudAppApiConfigManager
) : Id3Configurable {

    override val baseUrl: String
        get() = cloudAppApiConfigManager.getId3BaseUrl()

    override val clientId: String
        get() = cloudAppApiConfigManager.getId3ClientId()

    override val redirectUri: String
        get() = cloudAppApiConfigManager.getId3RedirectUri()
}
