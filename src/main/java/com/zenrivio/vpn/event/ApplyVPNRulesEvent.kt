package com.zenrivio.vpn.event

import com.android.mcafee.eventsbus.Event

/** Published after VPN initialisation when the VPN is not started at once, so the connection rules are checked. */
class ApplyVPNRulesEvent : Event()
