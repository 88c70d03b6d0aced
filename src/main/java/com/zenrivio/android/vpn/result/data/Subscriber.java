package com.zenrivio.android.vpn.result.data;

/**
 * The VPN subscription record of a user.
 */
public class Subscriber {
}
