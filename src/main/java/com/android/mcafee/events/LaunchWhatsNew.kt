package com.android.mcafee.events

import com.android.mcafee.eventsbus.Event

/**
 * [Event] to launch the What's New screen
 */
class LaunchWhatsNew : Event()
