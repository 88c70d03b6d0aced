package com.zenrivio.vpn.event

import com.android.mcafee.eventsbus.Event

/** The VPN tunnel is down. */
class EventVPNDisconnected : Event()
