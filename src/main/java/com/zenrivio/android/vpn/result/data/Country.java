package com.zenrivio.android.vpn.result.data;

/**
 * A country that VPN servers are available in.
 */
public class Country {
}
