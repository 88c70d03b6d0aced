package com.zenrivio.wifi.events

import com.android.mcafee.eventsbus.Event

/**
 * Published when the device leaves the Wi-Fi network.
 */
class OnWifiDisconnectEvent : Event()
