package com.minonia.android.clientsync.configurable

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.configuration.Client
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount
import com.bridato.syncdrive.android.model.util.AuthenticationStorage
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.network.RequestHeaderBuilder
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier
import com.minonia.mobilecomponents.android.common.feature.FeatureManager

import javax.inject.Inject

/**
 * Adapts app-side configuration, account and authentication objects to the ClientSyncConfigurable
 * interface; every getter reads its source on each call, so values follow later configuration or
 * login changes.
 */
class ClientSyncConfigurableImpl @Inject constructor(
    private val authenticationManager: AuthenticationManager,
    private val apiConfigManager: ApiConfigManager,
    private val client: Client,
    private val userAccount: UserAccount,
    private val requestHeaderBuilder: RequestHeaderBuilder,
    private val authenticationStorage: AuthenticationStorage,
    private val featureManager: FeatureManager,
) : ClientSyncConfigurable {
    /**
     * Mutable, so a value passed to setNSID_RETROFIT_DV replaces this default for every later
     * getNSID_RETROFIT_DV call on this instance.
     */
    private var NSID_RETROFIT_DV = 0x11000000

    override fun getAccept(): String = requestHeaderBuilder.getAcceptHeader(true)

    override fun getApplicationIdentifier(): String = apiConfigManager.getApplicationIdentifier()

    override fun getAuthTokenIfNeeded(): Boolean = authenticationManager.getAuthTokenIfNeeded()

    /**
     * A missing address becomes an empty string rather than null, so callers must treat "" as no
     * base URL configured.
     */
    override fun getBaseUrl(): String = apiConfigManager.getDvAddr().orEmpty()

    override fun getClientIdentifier(): String = client.getIdentifier()

    override fun getClientPlatform(): String = client.getPlatform()

    /**
     * The feature is looked up by this exact string each call; the key must match the identifier
     * registered with FeatureManager.
     */
    override fun getCopyIfDifferentEnabled(): Boolean =
        featureManager.isEnabled(FeatureIdentifier("copyIfDifferentEnabled"))

    override fun getDataRecoveryBatchSize(): Int = apiConfigManager.getDataRecoveryBatchSize()

    override fun getDataRecoveryEnabled(): Boolean = apiConfigManager.getDataRecoveryEnabled()

    override fun getDataRecoveryRetryCount(): Int = apiConfigManager.getDataRecoveryRetryCount()

    override fun getFeatureCode(): String = userAccount.getFeatureCode()

    override fun getHeaderAcceptValueDv(): String = apiConfigManager.getHeaderAcceptValueDv()

    override fun getNSID_RETROFIT_DV(): Int = NSID_RETROFIT_DV

    override fun getShortLivedToken(): String = authenticationStorage.getShortLivedToken()

    override fun getTimelineDateUnknown(): Long = apiConfigManager.getTimelineDateUnknown()

    override fun getUriRepository(): String = apiConfigManager.getUriRepository()

    override fun getUriUser(): String = apiConfigManager.getUriUser()

    override fun getUserAgent(): String = client.getUserAgent()

    override fun getUserUid(): String = authenticationManager.getUserUid()

    /**
     * Because the configurable is provided as a singleton, a value set here is seen by every
     * consumer of ClientSyncConfigurable.
     */
    override fun setNSID_RETROFIT_DV(nsid: Int) {
        NSID_RETROFIT_DV = nsid
    }
}
