/*
 * On each start intent, a new thread resolves the two resolver hosts and builds a VPN interface
 * that lists the resolved addresses as DNS servers. The descriptor of that interface is kept in
 * tunnel, and stop, revoke and destroy close it. The ResultReceiver from the latest intent that
 * carried one gets every status, so a start and a later stop may report to different callers.
 * Failed lookups and exceptions are reported as ERROR rather than thrown.
 */
package com.zenrivio.sb.core

import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.ResultReceiver
import com.zenrivio.android.debug.McLog
import com.zenrivio.sb.util.Utils
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress

/**
 * Local VPN whose only job is to point the device's DNS at the safe browsing resolvers
 * (Utils.getUrl). Only a private placeholder route goes through the tunnel, so traffic itself
 * keeps using the underlying network. Started with action "com.zenrivio.sdk.sb.start", stopped
 * with "com.zenrivio.sdk.sb.stop"; each carries the caller's ResultReceiver under
 * "result_receiver", which gets an SBConnectionStatus ordinal back.
 */
class SafeBrowsingService : VpnService() {

    private var tunnel: ParcelFileDescriptor? = null
    /**
     * Kept across calls: an intent without a receiver keeps the previous one, and statuses sent
     * before any receiver arrives are dropped.
     */
    private var resultReceiver: ResultReceiver? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val receiver = intent?.getParcelableExtra<ResultReceiver>("result_receiver")
        if (receiver != null) {
            resultReceiver = receiver
        }
        when (intent?.action) {
            // connect runs off the main thread because host lookups block; two quick start intents
            // can run two connects, and the synchronized block leaves only the last established
            // tunnel open.
            ACTION_START -> Thread({ connect() }, "SafeBrowsingService").start()
            ACTION_STOP -> {
                disconnect()
                send(SBConnectionStatus.DISCONNECTED, null)
                stopSelf()
            }
        }
        // START_NOT_STICKY means the system does not restart the service with a null intent after
        // the process is killed.
        return START_NOT_STICKY
    }

    private fun connect() {
        if (!Utils.isNetworkConnected(this)) {
            send(SBConnectionStatus.NO_INTERNET, null)
            return
        }
        try {
            // Only addresses of the matching family are kept; for example, an IPv4 host that
            // answers with an IPv6 address adds nothing to the IPv4 list.
            val ipv4 = resolve(Utils.getUrl(ProtocolType.IPV4)).filterIsInstance<Inet4Address>()
            val ipv6 = resolve(Utils.getUrl(ProtocolType.IPV6)).filterIsInstance<Inet6Address>()
            if (ipv4.isEmpty() && ipv6.isEmpty()) {
                send(SBConnectionStatus.ERROR, "No safe browsing DNS server could be resolved")
                return
            }
            // A /32 address and a single /32 route to a neighbouring address keep the tunnel from
            // capturing any real traffic.
            val builder = Builder()
                .setSession("SafeBrowsing")
                .addAddress(TUN_ADDRESS, 32)
                .addRoute(TUN_ROUTE, 32)
            ipv4.forEach { builder.addDnsServer(it) }
            ipv6.forEach { builder.addDnsServer(it) }
            // Closing the old descriptor first means a reconnect replaces the interface instead of
            // leaving the old one open.
            synchronized(this) {
                tunnel?.close()
                tunnel = builder.establish()
            }
            if (tunnel == null) {
                // establish() returns null when the app lost the VPN permission.
                send(SBConnectionStatus.PERMISSION_NEEDED, null)
            } else {
                McLog.d(TAG, "Safe browsing DNS set to $ipv4 $ipv6")
                send(SBConnectionStatus.CONNECTED, null)
            }
        } catch (e: Exception) {
            McLog.e(TAG, "Could not start safe browsing: ${e.message}")
            send(SBConnectionStatus.ERROR, e.message)
        }
    }

    private fun resolve(host: String): List<InetAddress> {
        // A blank host, such as an unset config value, yields no addresses and triggers no lookup.
        if (host.isBlank()) return emptyList()
        return try {
            InetAddress.getAllByName(host).toList()
        } catch (e: Exception) {
            McLog.w(TAG, "Could not resolve $host: ${e.message}")
            emptyList()
        }
    }

    @Synchronized
    private fun disconnect() {
        try {
            tunnel?.close()
        } catch (e: Exception) {
            McLog.w(TAG, "Closing the tunnel failed: ${e.message}")
        }
        tunnel = null
    }

    private fun send(status: SBConnectionStatus, message: String?) {
        // Only a message creates a Bundle; a status without one is sent with null data.
        val data = message?.let { Bundle().apply { putString("error_message", it) } }
        resultReceiver?.send(status.ordinal, data)
    }

    /**
     * The system calls onRevoke when the VPN permission is withdrawn, for example when another VPN
     * takes over.
     */
    override fun onRevoke() {
        disconnect()
        send(SBConnectionStatus.REVOKED, null)
        super.onRevoke()
    }

    override fun onDestroy() {
        disconnect()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "SafeBrowsingService"
        const val ACTION_START = "com.zenrivio.sdk.sb.start"
        const val ACTION_STOP = "com.zenrivio.sdk.sb.stop"
        private const val TUN_ADDRESS = "10.215.173.1"
        private const val TUN_ROUTE = "10.215.173.2"
    }
}
