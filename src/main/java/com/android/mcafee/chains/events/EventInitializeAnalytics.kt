package com.android.mcafee.chains.events

import com.android.mcafee.eventsbus.Event

/**
 * Asks for the analytics SDKs to be initialized; no payload.
 */
class EventInitializeAnalytics : Event()
