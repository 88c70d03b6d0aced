package com.android.mcafee.events

import com.android.mcafee.eventsbus.Event

/**
 * [Event] to stop the VSM service
 */
class EventStopVSMService : Event()
