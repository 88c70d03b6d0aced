/*
 * Binds to VpnRemoteService when constructed and forwards start, stop, hold and logging requests
 * to the remote IVpnConnectionManager over its binder. The binder proxy, the ServiceConnection and
 * the preferences live in the companion object, so every instance shares them. The proxy is set
 * when the service connects and cleared when it disconnects. Connection status is written to a
 * private SharedPreferences file and also emitted on a shared flow that startVpn hands back to
 * callers.
 */
package com.lanrinor.sdk.vpnservice

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import com.lanrinor.pub.aidl.IVpnCallback
import com.lanrinor.pub.aidl.IVpnConnectionManager
import com.lanrinor.pub.aidl.VpnConnectionStatus
import com.lanrinor.pub.aidl.VpnServerItem
import com.lanrinor.sdk.analytics.PolarAnalyticsController
import com.lanrinor.sdk.client.TBLog
import com.lanrinor.sdk.model.ServerItem
import com.lanrinor.sdk.model.VpnConnectionSpec
import com.lanrinor.sdk.model.VpnProtocol
import com.lanrinor.vpn.VpnRemoteService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class VpnObserver(context: Context) : VpnConnection {

    // Shared Flow of OpenVPN connection status
    private val mutableStateFlow = MutableSharedFlow<VpnConnectionStatus>()

    // In case someone passes an Activity as their context
    private val appContext = context.applicationContext

    /**
     * Initialize the [sharedPreferences] and bind to the remote service.
     */
    init {
        // Each new instance reassigns the shared companion field, and getCurrentConnectionStatus
        // reads it, so it must be set before any status query.
        sharedPreferences = appContext
            .getSharedPreferences("VpnObserver", Context.MODE_PRIVATE)

        // If we can't bind immediately, unbind and try once more.
        if (!attemptBind()) {
            // attemptUnbind returns false when unbindService throws IllegalArgumentException. In
            // that case no second bind is tried and failBind runs directly.
            if (attemptUnbind()) {
                if (!attemptBind()) {
                    failBind()
                }
            } else {
                failBind()
            }
        }
    }

    // Handles attempting to bind and unbind to VpnRemoteService
    private fun attemptBind(): Boolean {
        val intent = Intent(appContext, VpnRemoteService::class.java)
        // Binding is asynchronous: true only means the request was accepted. The proxy arrives
        // later through onServiceConnected, so sVpnConnectionManager can still be null right after
        // construction.
        return appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun attemptUnbind(): Boolean {
        return try {
            appContext.unbindService(serviceConnection)
            true
        } catch (exception: IllegalArgumentException) {
            TBLog.e(TAG, "Unbind caught IllegalArgumentException: ${exception.message}")
            false
        }
    }

    /**
     * The exception is thrown and caught locally, so this only logs. Construction still completes,
     * and later calls that need the proxy report NullServiceConnectionException instead.
     */
    private fun failBind() {
        try {
            throw RuntimeException("Could not bind to VpnRemoteService")
        } catch (exception: RuntimeException) {
            TBLog.d(TAG, "Could not bind to VPN Remote Service, Exception: $exception")
        }
    }

    @Synchronized
    override fun getCurrentConnectionStatus(): VpnConnectionStatus {
        return try {
            val statusString = sharedPreferences.getString(
                CURRENT_CONNECTION_STATUS,
                VpnConnectionStatus.DISCONNECTED.toString()
            )
            // An unrecognised stored string makes valueOf throw IllegalArgumentException, which
            // the outer catch turns into DISCONNECTED.
            val status = VpnConnectionStatus.valueOf(
                (statusString
                    ?: VpnConnectionStatus.DISCONNECTED.toString())
            )

            // This handles the case that we think we are connected to
            // a vpn but we really aren't....
            if ((sVpnConnectionManager == null) && (status != VpnConnectionStatus.DISCONNECTED)) {
                persistConnectionStatus(VpnConnectionStatus.DISCONNECTED.toString())
                VpnConnectionStatus.DISCONNECTED
            } else {
                status
            }
        } catch (e: Exception) {
            TBLog.e(TAG, "Exception encountered during getCurrentConnectionStatus: ${e.javaClass} : ${e.message}")
            VpnConnectionStatus.DISCONNECTED
        }
    }

    override val vpnProtocol: VpnProtocol
        get() = VpnProtocol.OPENVPN

    @SuppressLint("ApplySharedPref")
    @Synchronized
    override fun persistConnectionStatus(status: String) {

        // The emit runs in its own coroutine, so this synchronized method never suspends. The flow
        // keeps no replay, so a collector that subscribes afterwards does not see this status.
        GlobalScope.launch {
            mutableStateFlow.emit(VpnConnectionStatus.valueOf(status))
        }

        val prefs = appContext
            .getSharedPreferences("VpnObserver", Context.MODE_PRIVATE)
        val editor = prefs?.edit()
        // commit writes synchronously, so a getCurrentConnectionStatus call right after this
        // returns the new value.
        editor?.putString(CURRENT_CONNECTION_STATUS, status)?.commit()
    }

    override suspend fun startVpn(
        vpnServerItem: List<VpnServerItem>,
        vpnToken: String,
        connectionSpec: VpnConnectionSpec,
        wgServerItem: List<ServerItem>
    ): SharedFlow<VpnConnectionStatus> {

        val bundle = Bundle().apply {
            putStringArrayList("WHITELIST", connectionSpec.whiteListPackages?.let { ArrayList(it) })
            putString("CHANNEL_NAME", connectionSpec.channelName)
            putString("CONFIG_ACTIVITY", connectionSpec.configActivity)
            putStringArrayList("NOTIF_ACTION_LIST", ArrayList(connectionSpec.notificationActions))
            putStringArrayList("NOTIF_STATUS_LIST", ArrayList(connectionSpec.notificationStatuses))
            putInt("NOTIF_ICON", connectionSpec.notificationBarIcon)
            putInt("CUSTOM_NOTIFICATION_ID", connectionSpec.notificationId)
            putBoolean("LOGGING_ENABLED", connectionSpec.loggingEnabled)
            putBoolean("ALWAYS_SHOW_DEFAULT_NOTIFICATION", connectionSpec.alwaysShowDefaultNotification())
            putInt("MAX_CONNECTION_ATTEMPTS", connectionSpec.maxConnectionAttempts)
            putLong("NETWORK_INACTIVITY_TIMEOUT", connectionSpec.networkInactivityTimeout)
            putBoolean("ENABLE_KILL_SWITCH", connectionSpec.enableKillSwitch)
            putBoolean("ENABLE_OBFUSCATION", connectionSpec.enableObfuscation)
            putStringArray("CUSTOM_DNS_VALUE", connectionSpec.dnsIps)
            putString("CA_CERT", connectionSpec.cert)
            putBoolean("APPLY_CERT", connectionSpec.applyCert)
            // The period is given in minutes and sent as milliseconds. For example, 30 minutes
            // becomes 1,800,000.
            putInt("CONNECTION_PERIOD_MS", TimeUnit.MINUTES.toMillis(connectionSpec.connectionPeriod.toLong()).toInt())
        }

        PolarAnalyticsController.endOfSdkStep()

        // Give the service connection some time to be established
        if (sVpnConnectionManager == null) {
            // The wait happens only once. If the proxy is still null after 5 s, the elvis below
            // throws NullServiceConnectionException and no start request is sent.
            delay(5000)
        }

        sVpnConnectionManager?.apply {
            // The callback's methods are invoked by the remote service on a binder thread. Its
            // status strings feed persistConnectionStatus and from there the returned flow.
            this.startVpn(vpnServerItem, vpnToken, bundle, object : IVpnCallback.Stub() {
                override fun onError(cause: String) {
                    TBLog.i(TAG, "~~! OpenVPN status error: $cause")
                    this@VpnObserver.persistConnectionStatus(VpnConnectionStatus.DISCONNECTED.toString())
                    throw Throwable(cause)
                }

                override fun onStatusUpdate(status: String) {
                    GlobalScope.launch {
                        // Only persist the status when it differs from the stored one
                        if (getCurrentConnectionStatus().toString() != status) {
                            this@VpnObserver.persistConnectionStatus(status)
                        }
                    }
                }
            })

            // Every startVpn call returns a view of the same MutableSharedFlow, so all callers
            // observe one status stream.
            return mutableStateFlow.asSharedFlow()
        } ?: throw NullServiceConnectionException()
    }

    override fun stopVpn(): Flow<VpnConnectionStatus> {
        // The flow is cold: nothing here runs until it is collected, and each collection repeats
        // the stop.
        return flow {
            try {
                // DISCONNECTED is persisted and emitted before the remote call. The local status
                // therefore changes even when the proxy is missing and the exception below is
                // thrown.
                persistConnectionStatus(VpnConnectionStatus.DISCONNECTED.toString())
                sVpnConnectionManager?.let {
                    it.stopVpn()
                } ?: throw NullServiceConnectionException()
                emit(VpnConnectionStatus.DISCONNECTED)
            } catch (ex: RemoteException) {
                TBLog.e(TAG, "Remote Service exception during stopVpn")
                throw ex
            }
        }
    }

    override fun setHold(holdOn: Boolean): Flow<VpnConnectionStatus> {
        return flow {
            try {
                TBLog.d(TAG, "Setting VPN hold to $holdOn")
                sVpnConnectionManager?.let {
                    it.setHold(holdOn)
                } ?: throw NullServiceConnectionException()
                // HOLD is emitted whatever the value of holdOn, and nothing is persisted, so
                // getCurrentConnectionStatus is not affected.
                emit(VpnConnectionStatus.HOLD)
            } catch (ex: RemoteException) {
                TBLog.e(TAG, "Remote Service exception during setHold")
                throw ex
            }
        }
    }

    @Throws(RemoteException::class, NullServiceConnectionException::class)
    override fun updateLoggingEnabled(loggingEnabled: Boolean) {
        try {
            // Unlike stopVpn and setHold, this call runs immediately on the caller's thread rather
            // than when a flow is collected.
            sVpnConnectionManager?.let {
                it.updateLoggingEnabled(loggingEnabled)
            } ?: throw NullServiceConnectionException()
        } catch (ex: RemoteException) {
            TBLog.e(TAG, "Remote Service exception during updateLoggingEnabled")
            throw ex
        }
    }

    companion object {
        private const val TAG = "VpnObserver"
        private const val CURRENT_CONNECTION_STATUS = "CURRENT_CONNECTION_STATUS"
        /**
         * This is set and cleared only by serviceConnection. Every method that contacts the
         * service checks it for null first.
         */
        internal var sVpnConnectionManager: IVpnConnectionManager? = null
        /**
         * One connection object serves all instances, so unbindService in attemptUnbind refers to
         * the same registration that bindService created.
         */
        private val serviceConnection: ServiceConnection = object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName) {
                sVpnConnectionManager = null
            }

            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                sVpnConnectionManager = IVpnConnectionManager.Stub.asInterface(service)
            }
        }
        /**
         * This is reassigned in each instance's init block. It is read only in
         * getCurrentConnectionStatus, where an uninitialised access falls into the generic catch
         * and yields DISCONNECTED.
         */
        private lateinit var sharedPreferences: SharedPreferences
    }
}
