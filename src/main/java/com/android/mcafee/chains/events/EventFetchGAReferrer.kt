package com.android.mcafee.chains.events

import com.android.mcafee.eventsbus.Event

/**
 * Asks for the install referrer to be fetched; no payload.
 */
class EventFetchGAReferrer : Event()
