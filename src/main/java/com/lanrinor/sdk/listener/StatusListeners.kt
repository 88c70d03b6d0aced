/*
 * Keeps a synchronized list of VPN status listeners and passes each status change to all of them
 * in registration order, while holding the list's lock.
 */
package com.lanrinor.sdk.listener

import com.lanrinor.pub.aidl.VpnConnectionStatus
import java.util.Collections

class StatusListeners {
    private val listeners: MutableList<VpnStatusListener> = Collections.synchronizedList(mutableListOf<VpnStatusListener>())

    fun add(vpnStatusListener: VpnStatusListener) {
        synchronized(listeners) {
            listeners.add(vpnStatusListener)
        }
    }

    fun remove(vpnStatusListener: VpnStatusListener) {
        synchronized(listeners) {
            listeners.remove(vpnStatusListener)
        }
    }

    fun onStatusChanged(status: VpnConnectionStatus, needToStoreVpnStatus: Boolean = true) {
        synchronized(listeners) {
            // Because the list is locked here, add and remove wait until this broadcast finishes.
            listeners.forEach { listener ->
                listener.onStatusChanged(status, needToStoreVpnStatus)
            }
        }
    }

    fun getAll(): List<VpnStatusListener> = listeners
}
