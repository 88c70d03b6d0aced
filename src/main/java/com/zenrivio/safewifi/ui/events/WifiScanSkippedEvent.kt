package com.zenrivio.safewifi.ui.events

import com.android.mcafee.eventsbus.Event

/**
 * Published when the user connects to a network before the first Wi-Fi scan was set up.
 */
class WifiScanSkippedEvent : Event()
