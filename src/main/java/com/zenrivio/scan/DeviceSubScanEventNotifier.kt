package com.zenrivio.scan

import com.android.mcafee.eventsbus.Event

/**
 * A scanner of a running device scan that reacts to events from outside the scan (e.g. a
 * permission granted, a scan result of the engine).
 */
interface DeviceSubScanEventNotifier {
    fun onActionReceived(action: String, event: Event)
}
