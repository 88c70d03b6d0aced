package com.zenrivio.dws.event

import com.android.mcafee.eventsbus.Event

/** The account breaches were fetched; carries "response" (the breaches as JSON) and "active_breach_count". */
class EventDashBoardDetailSuccess : Event()
