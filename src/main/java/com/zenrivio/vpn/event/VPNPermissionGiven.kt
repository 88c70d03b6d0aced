package com.zenrivio.vpn.event

import com.android.mcafee.eventsbus.Event

/** The user granted the system VPN permission. */
class VPNPermissionGiven : Event()
