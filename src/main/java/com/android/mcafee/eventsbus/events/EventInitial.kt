package com.android.mcafee.eventsbus.events

import com.android.mcafee.eventsbus.Event

/**
 * An event the bus publishes once its mappings are loaded, and processes even while suspended.
 */
open class EventInitial : Event()
