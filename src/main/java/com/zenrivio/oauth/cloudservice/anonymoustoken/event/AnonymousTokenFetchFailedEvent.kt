package com.zenrivio.oauth.cloudservice.anonymoustoken.event

import com.android.mcafee.eventsbus.Event

/** The anonymous token could not be fetched: a label (the status code) and a description. */
class AnonymousTokenFetchFailedEvent(label: String, description: String) : Event() {
    init {
        data[LABEL] = label
        data[DESCRIPTION] = description
    }

    companion object {
        const val LABEL = "label"
        const val DESCRIPTION = "description"
    }
}
