package com.android.mcafee.identity.dws.event

import com.android.mcafee.eventsbus.Event

/**
 * Asks for the breaches card of the dashboard to be refreshed; no payload.
 */
class BreachesCardEvent : Event()
