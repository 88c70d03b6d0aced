package com.zenrivio.vzwmms.event

import com.android.mcafee.eventsbus.Event

/**
 * [VZAnalyticsInitializationEvent] event to initialize the analytics.
 */
class VZAnalyticsInitializationEvent: Event()
