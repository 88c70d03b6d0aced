/*
 * Holds one process-wide flag recording whether VPN setup was cancelled.
 */
package com.zenrivio.vpn.ui.action

object VPNSetupStatus {

    var VPNSetupCancelled = false

    fun getVPNSetupStatus(): Boolean {
        return this.VPNSetupCancelled
    }
}
