package com.zenrivio.vpn.event

import com.android.mcafee.eventsbus.Event

/** The VPN service refused the VPN token. */
class EventVPNAuthenticationFailed : Event()
