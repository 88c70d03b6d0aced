package com.zenrivio.vsm.ui.events

import com.android.mcafee.eventsbus.Event

/**
 * Event to inform host app to start VSM service
 */
class EventStartVSMService : Event()
