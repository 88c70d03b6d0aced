package com.zenrivio.vzwmms.event

import com.android.mcafee.eventsbus.Event

/**
 * [EventPostRegistrationCompleted] message to indicate post registration is completed
 */
class EventPostRegistrationCompleted : Event()
