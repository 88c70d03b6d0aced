package com.telteno.ucf.services.clientinfo

import android.content.Context
import com.telteno.ucf.interfaces.ActivationStorage
import com.telteno.ucf.pedestal.interfaces.ClientInfo
import com.telteno.ucf.pedestal.interfaces.HostAppInfo

/**
 * The client identity from the SDK configuration. The parameter names are the ones the SDK's DI
 * graph passes them under: [settings] and [usageAccessUtils] are the client id, [notificationHandler]
 * the client version, [featureFlags] the product id, [driWrapper] the product version and
 * [powerSaveManager] the partner id.
 */
class ClientInfoService(
    private val context: Context,
    settings: String,
    notificationHandler: String,
    private val cloudSyncService: HostAppInfo,
    private val activationStatusRepository: ActivationStorage,
    featureFlags: String,
    driWrapper: String,
    usageAccessUtils: String,
    powerSaveManager: String
) : ClientInfo {
    override val clientId: String = usageAccessUtils.ifEmpty { settings }
    override val clientVersion: String = notificationHandler
    override val productId: String = featureFlags
    override val productVersion: String = driWrapper
    override val partnerId: String = powerSaveManager

    override fun toString(): String =
        "ClientInfo(clientId=$clientId, app=${cloudSyncService.getAppId()}, activated=${activationStatusRepository.isActivated})"
}
