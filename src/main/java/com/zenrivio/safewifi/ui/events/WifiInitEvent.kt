package com.zenrivio.safewifi.ui.events

import com.android.mcafee.eventsbus.Event

/**
 * Published once the safe Wi-Fi feature may start watching the network (set-up done or permission
 * granted).
 */
class WifiInitEvent : Event()
