/*
 * Turns each VPN status into client state changes and callback calls; statuses not matched below
 * are only logged.
 */
package com.lanrinor.sdk.client

import android.util.Log

import com.zenrivio.android.debug.McLog
import com.lanrinor.pub.aidl.VpnConnectionStatus
import com.lanrinor.sdk.view.PolarCallback
import com.lanrinor.sdk.view.VpnPermissionActivity

fun statusUpdatedBlock(
    client: PolarbearVpnClient,
    status: VpnConnectionStatus,
    cb: PolarCallback
) {
    when (status) {
        VpnConnectionStatus.CONNECTED -> {
            // Resetting applyCert means a later certificate failure gets its one retry again.
            client.connectionSpec.applyCert = false
            if (client.connectFastest) {
                // currentConnectableId must be set whenever connectFastest is true; a null throws
                // here.
                cb.onConnectableSelected(client.currentConnectableId!!)
            } else {
                cb.onVpnConnected()
            }
        }
        VpnConnectionStatus.AUTHENTICATION_FAILURE -> {
            client.clearAuthentication()
            cb.onTokenExpired()
        }
        VpnConnectionStatus.CERT_VERIFY_FAIL -> {
            if (!client.connectionSpec.applyCert) { // if we haven't applied the new certs yet try to apply them
                client.connectionSpec.applyCert = true
                client.getOpenvpnCert(cb)
            } else {
                // A second failure in a row clears the flag, drops pooled connections and reports
                // an error instead of fetching again.
                client.connectionSpec.applyCert = false
                client.connectionPool.evictAll()
                client.dispatchError(
                    Exception("Certificate verification failed after retrying with a new certificate"),
                    cb
                )
            }
        }
        VpnConnectionStatus.NEEDS_VPN_PERMISSION -> {
            // The callback is stored on the receiver before the permission activity is launched.
            client.permissionReceiver.callback = cb
            VpnPermissionActivity.startVpnPermissionActivity(client.context, client.permissionReceiver)
            cb.onNeedsVpnPermission()
        }
        VpnConnectionStatus.CONNECTING -> {
            // CONNECTING, ERROR and DISCONNECTED each evict pooled connections, so later requests
            // open new ones.
            client.connectionPool.evictAll()
        }
        VpnConnectionStatus.ERROR -> {
            client.connectionPool.evictAll()
        }
        VpnConnectionStatus.DISCONNECTED -> {
            client.connectionPool.evictAll()
        }

        VpnConnectionStatus.DISCONNECT_HANDSHAKE_ERROR -> {
            // One reconnection is allowed. The first handshake error retries the target
            // connectable, or the closest one if there is none. The next error resets the flag and
            // reports the status to listeners, so the error after that retries again.
            if (!client.hasAttemptedReconnection) {
                McLog.d("PolarBearSDK", "Tried with all available servers in Region ${client.currentConnectableId} and ${client.targetConnectable}. $status. Fetching a new list of servers and trying again.")
                client.hasAttemptedReconnection = true
                if (client.targetConnectable != null)
                    client.connectToConnectable(client.targetConnectable!!, cb)
                else
                    client.connectClosest(cb)
            } else {
                McLog.d("PolarBearSDK", "Already tried with fresh list. $status. No more reconnections will be attempted.")
                client.hasAttemptedReconnection = false
                client.listeners.onStatusChanged(status, false)
            }
        }
        else -> {
            Log.d("PolarClient", "VpnConnectionStatus: unexpected status -> $status")
        }
    }
}
