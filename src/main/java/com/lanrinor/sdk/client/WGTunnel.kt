/*
 * Tracks a WireGuard tunnel's state by storing each state the backend reports through
 * onStateChange.
 */
package com.lanrinor.sdk.client

import com.wireguard.android.backend.Statistics
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config

class WGTunnel(override val name: String, var config: Config?, state: Tunnel.State) : Tunnel {

    /**
     * Only onStateChanged sets it.
     */
    var state: Tunnel.State = state
        private set

    override fun onStateChange(newState: Tunnel.State) {
        onStateChanged(newState)
    }

    /**
     * Non-UP states also pass null statistics on; returns the stored state.
     */
    fun onStateChanged(state: Tunnel.State): Tunnel.State {
        if (state != Tunnel.State.UP) {
            onStatisticsChanged(null)
        }

        this.state = state

        return state
    }

    fun onStatisticsChanged(statistics: Statistics?): Statistics? = statistics

    companion object {
        private val TAG = "WGTunnel"
    }
}
