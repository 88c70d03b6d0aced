package com.android.mcafee.eventsbus.events

import com.android.mcafee.eventsbus.Event

/**
 * Processing this event suspends the queued bus: later events wait until it resumes.
 */
open class EventSuspendProcessing : Event()
