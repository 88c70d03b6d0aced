package com.zenrivio.vpn.event

import com.android.mcafee.eventsbus.Event

/** The system VPN permission must be asked for before the VPN can start. */
class VPNPermissionNeeded : Event()
