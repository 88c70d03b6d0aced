/*
 * Drives a local WireguardService for the WireGuard protocol and passes its status reports to
 * callers as a shared flow. startVpn saves the token, servers and spec, then either calls the
 * bound service or starts and binds it. Once bound, the connection callback replays the saved
 * values into the service. It also installs a status hook that emits into mutableStateFlow on an
 * IO coroutine. stopVpn calls the bound service or sends a disconnect intent. Status queries
 * prefer the live service over a stored preference value.
 */
package com.lanrinor.sdk.vpnservice

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.IBinder
import com.lanrinor.pub.aidl.VpnConnectionStatus
import com.lanrinor.pub.aidl.VpnServerItem
import com.lanrinor.sdk.client.TBLog
import com.lanrinor.sdk.model.ServerItem
import com.lanrinor.sdk.model.VpnConnectionSpec
import com.lanrinor.sdk.model.VpnProtocol
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow

/**
 * Concrete implementation of the VPNConnection interface that will communicate with the WireguardService class in order to
 * start/stop the VPN connection, and allow the Polar SDK to get periodic updates.
 */
class WGVpnObserver(context: Context) : VpnConnection {

    companion object {
        private const val TAG = "WGVpnObserver"
    }

    override val vpnProtocol: VpnProtocol = VpnProtocol.WIREGUARD

    /**
     * SupervisorJob keeps one failed emit coroutine from cancelling the scope for later status
     * updates.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val appContext = context.applicationContext
    /**
     * It has no replay, so collectors only see statuses emitted after they subscribe.
     */
    internal val mutableStateFlow = MutableSharedFlow<VpnConnectionStatus>()

    private var mService: WireguardService? = null
    private var vpnToken = ""
    private var serverItems: List<ServerItem> = ArrayList()
    private var connectionSpec: VpnConnectionSpec = VpnConnectionSpec()

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            mService = (service as WireguardService.LocalBinder).getService()
            // Uses the values saved by startVpn, because binding finishes asynchronously after
            // that call returns.
            mService?.startVpn(vpnToken, serverItems, connectionSpec)

            mService ?: return
            mService?.sendStatus = handleStatus

        }

        override fun onServiceDisconnected(className: ComponentName?) {
            mService ?: return
            // Detaches the status hook so a service that has gone away no longer feeds the flow.
            mService?.sendStatus = null
        }
    }

    /**
     * Launched rather than emitted directly, because emit suspends and this lambda is not a
     * suspending context.
     */
    private val handleStatus: (VpnConnectionStatus) -> Unit = { status: VpnConnectionStatus ->
        coroutineScope.launch { mutableStateFlow.emit(status) }
    }

    override suspend fun startVpn(
        vpnServerItem: List<VpnServerItem>,
        vpnToken: String,
        connectionSpec: VpnConnectionSpec,
        wgServerItem: List<ServerItem>
    ): SharedFlow<VpnConnectionStatus> {
        val startIntent = Intent(appContext, WireguardService::class.java)
            .setAction(WG_ACTION_CONNECT)
        this.connectionSpec = connectionSpec
        this.vpnToken = vpnToken
        this.serverItems = wgServerItem
        val service = mService
        if (service != null) {
            service.startVpn(vpnToken, wgServerItem, connectionSpec)
        } else {
            appContext.startService(startIntent)
            appContext.bindService(startIntent, connection, Context.BIND_AUTO_CREATE)
        }
        // Returns a read-only view of the one shared flow, so every caller observes the same
        // status stream.
        return mutableStateFlow.asSharedFlow()
    }

    override fun setHold(holdOn: Boolean): Flow<VpnConnectionStatus> {
        return mutableStateFlow.asSharedFlow()
    }

    override fun persistConnectionStatus(status: String) {
        // not implemented
    }


    override fun updateLoggingEnabled(loggingEnabled: Boolean) {
        // not implemented
    }

    private val sharedPreferences = appContext.getSharedPreferences("VpnCheck", Context.MODE_PRIVATE)

    @Synchronized
    override fun getCurrentConnectionStatus(): VpnConnectionStatus {
        return try {
            // Falls back to DISCONNECTED when the stored key is missing. An unknown stored name
            // makes valueOf throw, and the catch turns that into DISCONNECTED.
            val localStatus: VpnConnectionStatus = VpnConnectionStatus.valueOf(sharedPreferences.getString(
                "CURRENT_VPN_CONNECTION_STATUS", VpnConnectionStatus.DISCONNECTED.toString())
                ?: VpnConnectionStatus.DISCONNECTED.toString())
            // A bound service's live state wins over the stored value.
            if (mService != null) {
                mService?.getState() ?: VpnConnectionStatus.DISCONNECTED
            } else {
                localStatus
            }
        } catch (e: Exception) {
            TBLog.e(
                TAG, "Exception encountered during getCurrentConnectionStatus: ${e::class.java} : ${e.message}"
            )
            VpnConnectionStatus.DISCONNECTED
        }
    }

    override fun stopVpn(): Flow<VpnConnectionStatus> {
        // Cold flow: nothing is stopped until it is collected, and it then emits DISCONNECTED
        // without waiting for the service to confirm.
        return flow {
            val service = mService
            if (service != null) {
                service.stopVpn()
            } else {
                val stopIntent = Intent(appContext, WireguardService::class.java)
                    .setAction(WG_ACTION_DISCONNECT)
                appContext.startService(stopIntent)
            }
            emit(VpnConnectionStatus.DISCONNECTED)
        }
    }
}
