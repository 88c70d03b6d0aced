package com.zenrivio.android.vpn.result.data;

/**
 * State of the VPN connection as the VPN service reports it.
 */
public enum VPNState {
    IDLE,
    INITIALIZING,
    CONNECTING,
    CONNECTED,
    DISCONNECTED,
    NO_NETWORK,
    ERROR,
    DISCONNECTING,
    UNKNOWN,
    PAUSED
}
