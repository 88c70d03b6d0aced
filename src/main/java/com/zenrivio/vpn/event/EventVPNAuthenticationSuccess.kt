package com.zenrivio.vpn.event

import com.android.mcafee.eventsbus.Event

/** The VPN service accepted the VPN token. */
class EventVPNAuthenticationSuccess : Event()
