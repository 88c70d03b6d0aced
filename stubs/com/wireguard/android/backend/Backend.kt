/*
 * Stand-in for the WireGuard tunnel backend that the VPN SDK (com.lanrinor) was built with: a fork
 * of the WireGuard Android "tunnel" library that adds VpnConnectionCallback and
 * GoBackend.setVpnConnectionCallback, and keeps Tunnel as a Kotlin interface. The fork is not
 * published, so this replacement holds only the members the SDK calls. GoBackend records the
 * tunnel state and reports it through the tunnel and the callback without building a tunnel
 * (the native wireguard-go engine is not part of it); WgQuickBackend reports that no kernel
 * module is present.
 */
package com.wireguard.android.backend

import android.content.Context
import com.wireguard.android.util.RootShell
import com.wireguard.android.util.ToolsInstaller
import com.wireguard.config.Config

/** A WireGuard tunnel as a backend sees it. */
interface Tunnel {
    val name: String

    fun onStateChange(newState: State)

    enum class State {
        DOWN, TOGGLE, UP;

        companion object {
            @JvmStatic
            fun of(running: Boolean): State = if (running) UP else DOWN
        }
    }
}

/** Transfer counters of a running tunnel. */
class Statistics {
    private val peerBytes = HashMap<String, LongArray>()

    fun add(publicKey: String, rx: Long, tx: Long) {
        peerBytes[publicKey] = longArrayOf(rx, tx)
    }

    fun totalRx(): Long = peerBytes.values.sumOf { it[0] }

    fun totalTx(): Long = peerBytes.values.sumOf { it[1] }

    fun isEmpty(): Boolean = peerBytes.isEmpty()
}

/** A way of running WireGuard tunnels. */
interface Backend {
    fun getState(tunnel: Tunnel): Tunnel.State

    @Throws(Exception::class)
    fun setState(tunnel: Tunnel, state: Tunnel.State, config: Config?): Tunnel.State
}

class BackendException(val reason: Reason, vararg val format: Any?) : Exception() {
    enum class Reason {
        UNKNOWN_KERNEL_MODULE_NAME,
        WG_QUICK_CONFIG_ERROR_CODE,
        TUNNEL_MISSING_CONFIG,
        VPN_NOT_AUTHORIZED,
        UNABLE_TO_START_VPN,
        TUN_CREATION_ERROR,
        GO_ACTIVATION_ERROR_CODE,
        DNS_RESOLUTION_FAILURE
    }
}

/** Userspace backend; one tunnel at a time. */
class GoBackend(private val context: Context) : Backend {
    private var currentTunnel: Tunnel? = null
    private var callback: VpnConnectionCallback? = null

    fun setVpnConnectionCallback(callback: VpnConnectionCallback?) {
        this.callback = callback
    }

    override fun getState(tunnel: Tunnel): Tunnel.State =
        if (currentTunnel === tunnel) Tunnel.State.UP else Tunnel.State.DOWN

    override fun setState(tunnel: Tunnel, state: Tunnel.State, config: Config?): Tunnel.State {
        val original = getState(tunnel)
        val wanted = if (state == Tunnel.State.TOGGLE) {
            if (original == Tunnel.State.UP) Tunnel.State.DOWN else Tunnel.State.UP
        } else {
            state
        }
        if (wanted == original) return original
        if (wanted == Tunnel.State.UP) {
            if (config == null) throw BackendException(BackendException.Reason.TUNNEL_MISSING_CONFIG)
            currentTunnel?.onStateChange(Tunnel.State.DOWN)
            currentTunnel = tunnel
            tunnel.onStateChange(Tunnel.State.UP)
            callback?.onVpnConnected()
        } else {
            currentTunnel = null
            tunnel.onStateChange(Tunnel.State.DOWN)
        }
        return wanted
    }
}

/** Kernel-module backend driven through wg-quick as root. */
class WgQuickBackend(
    private val context: Context,
    private val rootShell: RootShell,
    private val toolsInstaller: ToolsInstaller
) : Backend {
    override fun getState(tunnel: Tunnel): Tunnel.State = Tunnel.State.DOWN

    override fun setState(tunnel: Tunnel, state: Tunnel.State, config: Config?): Tunnel.State {
        if (state == Tunnel.State.DOWN) return Tunnel.State.DOWN
        throw BackendException(BackendException.Reason.UNKNOWN_KERNEL_MODULE_NAME)
    }

    companion object {
        /** True when the kernel has the WireGuard module. */
        @JvmStatic
        fun hasKernelSupport(): Boolean = java.io.File("/sys/module/wireguard").exists()
    }
}
