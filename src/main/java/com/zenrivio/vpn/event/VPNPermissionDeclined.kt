package com.zenrivio.vpn.event

import com.android.mcafee.eventsbus.Event

/** The user declined the system VPN permission. */
class VPNPermissionDeclined : Event()
