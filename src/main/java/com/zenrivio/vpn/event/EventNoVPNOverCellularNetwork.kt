package com.zenrivio.vpn.event

import com.android.mcafee.eventsbus.Event

/** The VPN is not started because the device is on a cellular network and VPN over cellular is off. */
class EventNoVPNOverCellularNetwork : Event()
