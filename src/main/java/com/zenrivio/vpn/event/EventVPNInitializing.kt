package com.zenrivio.vpn.event

import com.android.mcafee.eventsbus.Event

/** The VPN is initialising. */
class EventVPNInitializing : Event()
