/*
 * Adapts the app's authentication, API configuration, client, account, header and feature-flag
 * objects to the ClientSyncConfigurable interface used by the sync component. Apart from the
 * mutable NSID field, every member is a getter or function that calls through to an injected
 * source on each use. Each read therefore reflects that source's current value, not one captured
 * at construction. No other state is held here, and no call order is required.
 */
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
     * Mutable, so a value set here replaces this default for every later read on this instance.
     * Because the configurable is provided as a singleton, a value set here is seen by every
     * consumer of ClientSyncConfigurable.
     */
    override var NSID_RETROFIT_DV: Int = 0x11000000

    /**
     * Rebuilt on every read, with the flag passed to getAcceptHeader fixed to true.
     */
    override val accept: String get() = requestHeaderBuilder.getAcceptHeader(true)

    override val applicationIdentifier: String get() = apiConfigManager.getApplicationIdentifier()

    /**
     * Delegates the whole decision to AuthenticationManager and passes its Boolean back unchanged.
     */
    override fun getAuthTokenIfNeeded(): Boolean = authenticationManager.getAuthTokenIfNeeded()

    /**
     * orEmpty turns a null address into an empty string, so consumers always get a non-null
     * baseUrl and must handle the empty case themselves.
     */
    override val baseUrl: String get() = apiConfigManager.getDvAddr().orEmpty()

    override val clientIdentifier: String get() = client.getIdentifier()

    override val clientPlatform: String get() = client.getPlatform()

    /**
     * The flag is looked up by identifier on each read rather than cached here.
     */
    override val copyIfDifferentEnabled: Boolean get() =
        featureManager.isEnabled(FeatureIdentifier("copyIfDifferentEnabled"))

    /**
     * The data-recovery settings pass straight through with no defaults or range checks here, so
     * zero or negative values reach consumers as-is.
     */
    override fun getDataRecoveryBatchSize(): Int = apiConfigManager.getDataRecoveryBatchSize()

    override fun getDataRecoveryEnabled(): Boolean = apiConfigManager.getDataRecoveryEnabled()

    override fun getDataRecoveryRetryCount(): Int = apiConfigManager.getDataRecoveryRetryCount()

    override val featureCode: String get() = userAccount.featureCode

    override val headerAcceptValueDv: String get() = apiConfigManager.getHeaderAcceptValueDv()

    /**
     * Read from storage on each access, so a token stored later is returned without recreating
     * this object.
     */
    override val shortLivedToken: String get() = authenticationStorage.getShortLivedToken()

    override val timelineDateUnknown: Long get() = apiConfigManager.getTimelineDateUnknown()

    override val uriRepository: String get() = apiConfigManager.getUriRepository()

    override val uriUser: String get() = apiConfigManager.getUriUser()

    override val userAgent: String get() = client.getUserAgent()

    /**
     * This is the same user id source that FilesCreateOperationHelperImpl puts into the finalize
     * URL.
     */
    override val userUid: String get() = authenticationManager.getUserUid()
}
