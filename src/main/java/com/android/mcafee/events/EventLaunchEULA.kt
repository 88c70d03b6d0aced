package com.android.mcafee.events

import com.android.mcafee.eventsbus.Event

/**
 * [Event] to show/launch the EULA Screen
 */
class EventLaunchEULA : Event()
