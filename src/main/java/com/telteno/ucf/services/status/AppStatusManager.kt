package com.telteno.ucf.services.status

import android.content.Context
import com.telteno.ucf.interfaces.DoormanApi
import com.telteno.ucf.interfaces.reporting.Reporter
import com.telteno.ucf.pedestal.interfaces.AppStatusService
import com.telteno.ucf.pedestal.interfaces.ClientInfo
import com.telteno.ucf.pedestal.interfaces.network.NetworkProvider

/**
 * Sends the app status through the reporter while the device is online and the client is logged
 * in to the doorman. The parameter names are the ones the SDK's DI graph passes them under:
 * [notificationHandler] is the status target and [setupStrategy] the reporting target from the
 * SDK configuration.
 */
class AppStatusManager(
    private val appStatus: AppStatusStorage,
    private val identityService: DoormanApi,
    private val settings: ClientInfo,
    private val notificationHandler: String,
    private val setupStrategy: String,
    private val serviceListener: Reporter,
    private val persistAdapter: Context,
    private val networkProvider: NetworkProvider
) : AppStatusService {

    override fun sendStatus(status: Map<String, Any?>): Boolean {
        if (!networkProvider.isConnected() || !identityService.isLoggedIn) return false
        serviceListener.report(
            EVENT_APP_STATUS,
            status + mapOf(
                "client_id" to settings.clientId,
                "client_uuid" to identityService.clientUuid,
                "status_target" to notificationHandler,
                "reporting_target" to setupStrategy
            )
        )
        appStatus.lastSentAt = System.currentTimeMillis()
        return true
    }

    override fun lastSentAt(): Long = appStatus.lastSentAt

    private companion object {
        const val EVENT_APP_STATUS = "app_status"
    }
}
