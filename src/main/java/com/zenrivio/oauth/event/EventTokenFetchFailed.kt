package com.zenrivio.oauth.event

import com.android.mcafee.eventsbus.Event

/** The auth-token fetch failed with the server code and message. */
class EventTokenFetchFailed(code: String, message: String) : Event() {
    init {
        data[ERROR_CODE] = code
        data[ERROR_MESSAGE] = message
    }

    companion object {
        const val ERROR_CODE = "error_code"
        const val ERROR_MESSAGE = "error_msg"
    }
}
