package com.zenrivio.ga.events

import com.android.mcafee.eventsbus.Event

/** Carries the stored referrer details (empty when none is stored). */
class EventGAReferrerDetails(details: String) : Event() {
    init {
        data["ga_referrer_details"] = details
    }
}
