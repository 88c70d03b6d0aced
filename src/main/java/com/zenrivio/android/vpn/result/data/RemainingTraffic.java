package com.zenrivio.android.vpn.result.data;

/**
 * The user's remaining VPN traffic allowance, as the plan status reports it.
 */
public class RemainingTraffic {
}
