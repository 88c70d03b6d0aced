package com.android.mcafee.events

import com.android.mcafee.eventsbus.Event

/**
 * [Event] to check idps wifi scan skipped for this device
 */
class EventCheckWifiScanSkipped : Event()
