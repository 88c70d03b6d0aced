package com.zenrivio.android.vpn.result.data;

/**
 * Credentials of the VPN server chosen for a connection, handed to a successful start.
 */
public class ServerCredentials {
}
