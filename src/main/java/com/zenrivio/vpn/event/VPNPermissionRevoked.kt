package com.zenrivio.vpn.event

import com.android.mcafee.eventsbus.Event

/** The system VPN permission was taken away from the app. */
class VPNPermissionRevoked : Event()
