package com.zenrivio.vpn.event

import com.android.mcafee.eventsbus.Event

/** The VPN tunnel is being set up; the publisher puts the connection state under "state". */
class EventVPNConnecting : Event()
