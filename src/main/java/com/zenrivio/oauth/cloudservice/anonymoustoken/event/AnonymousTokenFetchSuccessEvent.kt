package com.zenrivio.oauth.cloudservice.anonymoustoken.event

import com.android.mcafee.eventsbus.Event

/** The anonymous token was fetched and stored; carries the status code and message. */
class AnonymousTokenFetchSuccessEvent(code: String, message: String) : Event() {
    init {
        data[CODE] = code
        data[MESSAGE] = message
    }

    companion object {
        const val CODE = "code"
        const val MESSAGE = "message"
    }
}
