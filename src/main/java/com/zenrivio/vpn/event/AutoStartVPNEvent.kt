package com.zenrivio.vpn.event

import com.android.mcafee.eventsbus.Event

/** Published after VPN initialisation when the VPN should start by itself. */
class AutoStartVPNEvent : Event()
