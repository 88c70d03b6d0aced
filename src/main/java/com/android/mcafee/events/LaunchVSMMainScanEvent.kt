package com.android.mcafee.events

import com.android.mcafee.eventsbus.Event

/**
 * [Event] to start the MainScan activity
 */
class LaunchVSMMainScanEvent : Event()
