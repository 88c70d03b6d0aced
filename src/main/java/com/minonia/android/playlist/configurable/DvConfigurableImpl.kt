/*
 * Supplies the DvConfigurable settings by reading each value from injected collaborators: API
 * configuration, client info, user account, header builder, token storage, authentication and
 * feature flags. Every property is a getter with no backing field, so each read reflects the
 * collaborators' current state rather than a snapshot taken when this object was constructed.
 */
package com.minonia.android.playlist.configurable

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.network.RequestHeaderBuilder
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable
import javax.inject.Inject

class DvConfigurableImpl @Inject constructor(
    private val apiConfigManager: ApiConfigManager,
    private val client: Client,
    private val userAccount: UserAccount,
    private val requestHeaderBuilder: RequestHeaderBuilder,
    private val authenticationStorage: AuthenticationStorage,
    private val authenticationManager: AuthenticationManager,
    private val featureManager: FeatureManager
) : DvConfigurable {

    override val applicationIdentifier: String
        get() = apiConfigManager.applicationIdentifier

    override val clientIdentifier: String
        get() = client.identifier

    override val userAgent: String
        get() = client.userAgent

    override val shortLivedToken: String
        get() = authenticationStorage.getShortLivedToken()

    override val userUid: String
        get() = authenticationManager.getUserUid()

    override val featureCode: String
        get() = userAccount.featureCode

    override val headerAcceptValueDv: String
        get() = apiConfigManager.headerAcceptValueDv

    override val clientPlatform: String
        get() = client.platform

    override val accept: String
        get() = requestHeaderBuilder.getAcceptHeader(true)

    /**
     * A null dvext address becomes an empty string, so callers always receive a non-null base URL
     * even when none is configured.
     */
    override val baseUrl: String
        get() = apiConfigManager.dvextAddr ?: ""

    /**
     * Looked up through the feature manager on each access, so a change to the flag takes effect
     * without recreating this object.
     */
    override val copyIfDifferentEnabled: Boolean
        get() = featureManager.isEnabled(FeatureIdentifier("copyIfDifferentEnabled"))
}
