package com.zenrivio.vzwmms.event

import com.android.mcafee.eventsbus.Event

/**
 * [EventActivationFailure] message to indicate there's a failure in activation.
 */
class EventActivationFailure : Event()
