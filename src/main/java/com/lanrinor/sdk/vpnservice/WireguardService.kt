/*
 * Runs a WireGuard VPN tunnel as a bound Android service and tries a list of servers in order.
 * startVpn stores the token, server list and spec, starts choosing a backend in the background,
 * then builds a config for the first server and brings the tunnel up; getBackend suspends until
 * that choice is made. A log reader that spots handshake errors calls nextServer, which moves
 * serverIndex forward and restarts with the next server, or stops the VPN once the list is used
 * up. Each status passes through sendStatusInternal, which saves it in the "VpnCheck" preferences
 * and hands it to the sendStatus callback.
 */
package com.lanrinor.sdk.vpnservice

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log

import com.zenrivio.android.debug.McLog
import com.lanrinor.pub.aidl.VpnConnectionStatus
import com.lanrinor.sdk.client.WGTunnel
import com.lanrinor.sdk.model.ConfigProxy
import com.lanrinor.sdk.model.PeerProxy
import com.lanrinor.sdk.model.ServerItem
import com.lanrinor.sdk.model.VpnConnectionSpec
import com.lanrinor.sdk.model.VpnProtocol
import com.lanrinor.sdk.vpnservice.log.LogcatReader
import com.lanrinor.sdk.vpnservice.log.WGHandshakeErrLogReader
import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.BackendException
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Tunnel
import com.wireguard.android.backend.VpnConnectionCallback
import com.wireguard.android.backend.WgQuickBackend
import com.wireguard.android.util.RootShell
import com.wireguard.android.util.ToolsInstaller

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Implements VpnConnectionCallback so that GoBackend can report connection, revocation and errors
 * back to this service.
 */
class WireguardService : Service(), VpnConnectionCallback {
    companion object {
        const val CURRENT_VPN_CONNECTION_STATUS = "CURRENT_VPN_CONNECTION_STATUS"
        const val VPN_PROTOCOL = "VPN_PROTOCOL"
        private const val CLIENT_PRIVATE_KEY = "CLIENT_PRIVATE_KEY"
        private const val CLIENT_PUBLIC_KEY = "CLIENT_PUBLIC_KEY"
        private const val TAG = "WireguardService"
    }

    /**
     * SupervisorJob keeps one failing coroutine from cancelling the others, and the IO dispatcher
     * suits the blocking backend calls and preference commits.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Completed in getWGBackend, and every getBackend call suspends until then, so tunnel
     * operations wait for backend selection.
     */
    private val futureBackend = CompletableDeferred<Backend>()

    private val binder = LocalBinder()

    /**
     * Read without suspending by getState, which reports DISCONNECTED while this is still null.
     */
    private var backend: Backend? = null
    /**
     * Assigned in startTunnel. getState checks isInitialized, but stopVpn reads it directly, and
     * if that read throws, the catch reports DISCONNECTED.
     */
    private lateinit var tunnel: WGTunnel

    private lateinit var vpnToken: String
    private lateinit var wgServers: List<ServerItem>
    private lateinit var peerProxy: PeerProxy
    private lateinit var rootShell: RootShell
    private lateinit var toolsInstaller: ToolsInstaller
    private lateinit var connectionSpec: VpnConnectionSpec

    private var excludedApplications = listOf<String>()

    /**
     * Position in wgServers of the current server: startVpn resets it to 0 and only nextServer
     * increases it.
     */
    private var serverIndex = 0

    /**
     * Set by the bound client and called on whichever thread calls sendStatusInternal, usually an
     * IO coroutine.
     */
    var sendStatus: ((VpnConnectionStatus) -> Unit)? = null

    /**
     * nextServer is a suspend function, so the error callback launches it in a new coroutine.
     */
    private val logReader = WGHandshakeErrLogReader(coroutineScope) { errorType ->
        coroutineScope.launch {
            nextServer(errorType)
        }
    }

    /**
     * Lazy because getSharedPreferences needs the service context, which is not ready when the
     * object is constructed.
     */
    private val sharedPreferences by lazy {
        getSharedPreferences("WireguardService", Context.MODE_PRIVATE)
    }

    private fun createWireGuardConfig(
        server: ServerItem,
        connectionSpec: VpnConnectionSpec,
    ): ConfigProxy {
        val config = ConfigProxy()

        // Also overwrites the excludedApplications field, so it always reflects the last spec
        // used.
        excludedApplications = connectionSpec.whiteListPackages?.toList() ?: listOf()

        val clientPrivateKey: String? = sharedPreferences.getString(CLIENT_PRIVATE_KEY, "")
        val clientPublicKey: String? = sharedPreferences.getString(CLIENT_PUBLIC_KEY, "")

        // A new pair is made only when neither stored key is present; otherwise the stored keys
        // are reused, so every server and restart sees the same client keys.
        if (clientPrivateKey.isNullOrEmpty() && clientPublicKey.isNullOrEmpty()) {
            // If there are no keys in shared preferences, generate a new key pair
            config.`interface`.generateKeyPair()
            // commit writes synchronously, so the keys are stored before the tunnel is started.
            applicationContext.getSharedPreferences("WireguardService", Context.MODE_PRIVATE)
                ?.edit()
                ?.putString(CLIENT_PRIVATE_KEY, config.`interface`.privateKey)
                ?.commit()

            applicationContext.getSharedPreferences("WireguardService", Context.MODE_PRIVATE)
                ?.edit()
                ?.putString(CLIENT_PUBLIC_KEY, config.`interface`.publicKey)
                ?.commit()
        } else {
            config.`interface`.privateKey = clientPrivateKey!!
            config.`interface`.publicKey = clientPublicKey!!
        }
        // Set exclude apps using whitelist
        config.`interface`.excludedApplications = excludedApplications.toMutableList()
        // The same interface address is used for every server.
        config.`interface`.addresses = "192.168.6.2/24"

        for (dnsIp in connectionSpec.dnsIps) {
            if (dnsIp.isNotEmpty()) {
                config.`interface`.dnsServerValues =
                    connectionSpec.dnsIps.filter { it.isNotEmpty() }.toTypedArray()
                break
            }
        }

        // Replaced on every config build, so the field holds the peer of the latest config.
        peerProxy = PeerProxy()
        peerProxy.persistentKeepalive = "60"
        // Routes all IPv4 traffic through this peer.
        peerProxy.allowedIps = "0.0.0.0/0"
        // The port is fixed for every server, so host "vpn1" gives endpoint "vpn1:51820".
        peerProxy.endpoint = "${server.host}:51820"
        peerProxy.publicKey = server.wireguardPublicKey
        config.peers.add(peerProxy)

        McLog.d("PolarBearSDK", "WireGuardConfig: connecting with server#$serverIndex ${server.host}")

        return config
    }

    /**
     * The kernel backend is used only when the kernel supports it and the root shell starts. Any
     * exception falls back to GoBackend, the only backend given this service as its callback.
     */
    private fun determineBackend(): Backend {
        var backend: Backend? = null
        if (WgQuickBackend.hasKernelSupport()) {
            backend = try {
                rootShell.start()
                WgQuickBackend(applicationContext, rootShell, toolsInstaller)
            } catch (ignored: Exception) {
                null
            }
        }
        if (backend == null) {
            backend = GoBackend(applicationContext)
            backend.setVpnConnectionCallback(this)
        }
        return backend
    }

    private fun internalStop() {
        stopSelf()
    }

    /**
     * VPN_NOT_AUTHORIZED is the only reason that maps to NEEDS_VPN_PERMISSION and every other
     * reason maps to ERROR. Exceptions that are not BackendException report DISCONNECTED.
     */
    private fun mapException(exception: Exception) {
        val status = if (exception is BackendException) {
            when (exception.reason) {
                BackendException.Reason.VPN_NOT_AUTHORIZED -> VpnConnectionStatus.NEEDS_VPN_PERMISSION
                BackendException.Reason.UNKNOWN_KERNEL_MODULE_NAME -> VpnConnectionStatus.ERROR
                BackendException.Reason.WG_QUICK_CONFIG_ERROR_CODE -> VpnConnectionStatus.ERROR
                BackendException.Reason.TUNNEL_MISSING_CONFIG -> VpnConnectionStatus.ERROR
                BackendException.Reason.UNABLE_TO_START_VPN -> VpnConnectionStatus.ERROR
                BackendException.Reason.TUN_CREATION_ERROR -> VpnConnectionStatus.ERROR
                BackendException.Reason.GO_ACTIVATION_ERROR_CODE -> VpnConnectionStatus.ERROR
                BackendException.Reason.DNS_RESOLUTION_FAILURE -> VpnConnectionStatus.ERROR
            }
        } else {
            VpnConnectionStatus.DISCONNECTED
        }
        sendStatusInternal(status)
    }

    /**
     * With 3 servers, index 0 becomes 1 and the tunnel restarts on the second server. At index 2
     * nothing is left, so stopVpn gets the errorType, and a handshake limit becomes
     * DISCONNECT_HANDSHAKE_ERROR.
     */
    internal suspend fun nextServer(errorType: LogcatReader.ErrorType) {
        if (serverIndex < wgServers.size - 1) {
            serverIndex++
            wgServers.getOrNull(serverIndex)?.let {
                startTunnel(this.createWireGuardConfig(it, connectionSpec))
                return
            }
        }
        stopVpn(errorType)
    }

    private suspend fun startTunnel(config: ConfigProxy) {
        config.`interface`.vpnToken = vpnToken
        try {
            // A tunnel that is up is brought down first and DISCONNECTED is reported, so switching
            // servers replaces the old tunnel.
            if (getState() == VpnConnectionStatus.CONNECTED) {
                getBackend().setState(tunnel, Tunnel.State.DOWN, null)
                sendStatusInternal(VpnConnectionStatus.DISCONNECTED)
            }
            val resolvedConfig = config.resolve()
            // The field is replaced before setState UP, so later getState and stopVpn calls act on
            // the new tunnel.
            tunnel = WGTunnel("lanrinorTunnel", resolvedConfig, Tunnel.State.DOWN)
            getBackend().setState(tunnel, Tunnel.State.UP, resolvedConfig)

            // The protocol marker is written only if setState UP returned without throwing.
            getSharedPreferences("VpnCheck", Context.MODE_PRIVATE)
                ?.edit()
                ?.putString(VPN_PROTOCOL, VpnProtocol.WIREGUARD.toString())
                ?.commit()
        } catch (e: Exception) {
            // Failures are turned into a status and not rethrown, so callers such as startVpn
            // carry on.
            mapException(e)
        }
    }

    /**
     * Disconnects the wireguard vpn.
     */
    fun stopVpn(errorType: LogcatReader.ErrorType? = null) {
        // Runs asynchronously, so callers return before the tunnel is down.
        coroutineScope.launch {
            try {
                getBackend().setState(tunnel, Tunnel.State.DOWN, null)
                // The service is asked to stop before the final status is sent. The status is
                // still sent and saved.
                internalStop()
                sendStatusInternal(
                    when (errorType) {
                        LogcatReader.ErrorType.HANDSHAKE_RETRY_LIMIT_REACHED -> VpnConnectionStatus.DISCONNECT_HANDSHAKE_ERROR
                        LogcatReader.ErrorType.ERROR -> VpnConnectionStatus.ERROR
                        else -> VpnConnectionStatus.DISCONNECTED
                    },
                )

                // Clears the marker written by startTunnel once the tunnel is down.
                getSharedPreferences("VpnCheck", Context.MODE_PRIVATE)
                    ?.edit()
                    ?.remove(VPN_PROTOCOL)
                    ?.commit()

                // Runs last, so if setState throws, the service is not stopped, the log reader
                // keeps running and mapException reports the status instead.
                logReader.stop()
            } catch (e: Exception) {
                mapException(e)
            }
        }
    }

    suspend fun getBackend(): Backend {
        return futureBackend.await()
    }

    /**
     * Does not suspend. Any state other than UP, including a null backend, maps to DISCONNECTED.
     */
    fun getState(): VpnConnectionStatus {
        val state = if (!::tunnel.isInitialized) {
            Tunnel.State.DOWN
        } else {
            backend?.getState(tunnel)
        }
        return when (state) {
            Tunnel.State.UP -> {
                VpnConnectionStatus.CONNECTED
            }
            else -> {
                VpnConnectionStatus.DISCONNECTED
            }
        }
    }

    fun getWGBackend() {
        // rootShell and toolsInstaller are set synchronously because determineBackend, which runs
        // in the coroutine, uses them.
        rootShell = RootShell(applicationContext)
        toolsInstaller = ToolsInstaller(applicationContext, rootShell)

        coroutineScope.launch {
            try {
                backend = determineBackend()
                futureBackend.complete(determineBackend())
            } catch (e: Throwable) {
                Log.e(TAG, Log.getStackTraceString(e))
            }
        }
    }

    /**
     * Gives in-process clients a direct reference to the service, for example to call startVpn or
     * set sendStatus.
     */
    inner class LocalBinder : Binder() {
        fun getService(): WireguardService = this@WireguardService
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onError(errorMessage: String?) {
        McLog.d("PolarBearSDK", "WireguardService onError: $errorMessage")
        // Errors reported by the backend stop the VPN with ERROR status.
        stopVpn(LogcatReader.ErrorType.ERROR)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            // The disconnect action stops the VPN and asks not to be restarted, any other action
            // is sticky, and a null intent falls through to the default.
            when (it.action) {
                "wireguard_action_disconnect" -> {
                    stopVpn()
                    return START_NOT_STICKY
                }
                else -> return START_STICKY
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onVpnConnected() {
        sendStatusInternal(VpnConnectionStatus.CONNECTED)
    }

    override fun onVpnRevoked() {
        sendStatusInternal(VpnConnectionStatus.PERMISSION_REVOKED)
    }

    fun sendStatusInternal(vpnConnectionStatus: VpnConnectionStatus) {
        // The status is saved by its enum name before the callback runs, whether or not a callback
        // is set.
        getSharedPreferences("VpnCheck", Context.MODE_PRIVATE)
            ?.edit()
            ?.putString(CURRENT_VPN_CONNECTION_STATUS, vpnConnectionStatus.toString())
            ?.commit()

        sendStatus?.let { it(vpnConnectionStatus) }
    }

    fun startVpn(
        vpnToken: String,
        wgServerItem: List<ServerItem>,
        connectionSpec: VpnConnectionSpec,
    ) {
        // An empty server list only reports ERROR. No backend is chosen and no fields change.
        if (wgServerItem.isEmpty()) {
            coroutineScope.launch {
                sendStatusInternal(VpnConnectionStatus.ERROR)
            }
        } else {
            // Backend selection starts before the config is built, and startTunnel waits for it
            // through getBackend.
            getWGBackend()

            this.vpnToken = vpnToken
            wgServers = wgServerItem
            this.connectionSpec = connectionSpec
            serverIndex = 0
            coroutineScope.launch {
                val config = this@WireguardService.createWireGuardConfig(
                    wgServerItem[serverIndex],
                    connectionSpec,
                )
                startTunnel(config)
                // The log reader starts after the first startTunnel returns, whether or not the
                // tunnel came up.
                logReader.start()
            }
        }
    }
}
