/*
 * Supplies the thumbnail manager with its request settings, read on each access from API
 * configuration, authentication storage, client data, device and debug properties, and feature
 * flags. The base URL and recipe name come from optional providers passed in through the assisted
 * Factory; everything else is injected. Every value is a getter, so the short-lived token and the
 * feature flags reflect current state rather than a snapshot taken at creation.
 */
package com.bridato.syncdrive.android.model.thumbnails

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.configuration.DebugProperties
import com.bridato.syncdrive.android.model.configuration.DeviceProperties
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.bridato.syncdrive.android.model.util.DataStorage
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import javax.inject.Provider

class ThumbnailConfigurableImpl @AssistedInject constructor(
    private val apiConfigManager: ApiConfigManager,
    private val featureManagerProvider: Provider<FeatureManager>,
    private val deviceProperties: DeviceProperties,
    private val dataStorage: DataStorage,
    private val debugProperties: DebugProperties,
    private val client: Client,
    private val userAccount: UserAccount,
    private val authenticationStorage: AuthenticationStorage,
    @Assisted("thumbnailBaseUrl") private val thumbnailBaseUrl: Provider<String>?,
    @Assisted("thumbnailRecipeName") private val thumbnailRecipeName: Provider<String>?
) : ThumbnailConfigurable {

    /**
     * Always empty.
     */
    override val applicationIdentifier: String get() = ""

    override val accept: String get() = apiConfigManager.getHeaderAcceptName()

    override val shortLivedToken: String get() = authenticationStorage.getShortLivedToken()

    /**
     * The feature code is sent only while reporting is enabled, otherwise an empty string. The
     * FeatureManager is fetched from its provider on every read, here and in
     * isHybridKeepAliveFeatureEnabled.
     */
    override val featureCode: String get() = if (featureManagerProvider.get().isReportingEnabled()) {
        userAccount.featureCode
    } else {
        ""
    }

    override fun isThumbnailSwapEnabled(): Boolean = deviceProperties.isThumbnailSwapEnabled

    override fun isHybridKeepAliveFeatureEnabled(): Boolean =
        featureManagerProvider.get().isHybridKeepAliveFeatureEnabled()

    /**
     * Reads the "disable.gzip" debug override, which defaults to false.
     */
    override fun isGzipDisabled(): Boolean = debugProperties.getBooleanOverrideValue("disable.gzip", false)

    override val userAgent: String get() = client.userAgent

    /**
     * Precedence is the assisted provider first, then the media address from ApiConfigManager,
     * then an empty string. For example, with no provider and a null media address, the result is
     * an empty string.
     */
    override val baseUrl: String get() = thumbnailBaseUrl?.get() ?: (apiConfigManager.getMediaAddr() ?: "")

    override fun getPreviewFolder(): String = dataStorage.previewFolder

    override val clientIdentifier: String get() = client.identifier

    /**
     * Null when no recipe provider was passed at creation.
     */
    override fun getRecipeName(): String? = thumbnailRecipeName?.get()

    override val clientPlatform: String get() = client.platform

    @AssistedFactory
    interface Factory {
        fun create(
                @Assisted("thumbnailBaseUrl") thumbnailBaseUrl: Provider<String>?,
                @Assisted("thumbnailRecipeName") thumbnailRecipeName: Provider<String>?
        ): ThumbnailConfigurableImpl
    }
}
