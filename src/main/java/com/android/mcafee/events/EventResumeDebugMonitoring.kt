package com.android.mcafee.events

import com.android.mcafee.eventsbus.Event

/**
 * [Event] to restart debug monitoring, if its stopped ever
 */
class EventResumeDebugMonitoring : Event()
