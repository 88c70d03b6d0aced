package com.zenrivio.oauth.cloudservice.auth0customclaims.event

import com.android.mcafee.eventsbus.Event

/** The custom-claims call failed with a code and message. */
class EventCustomClaimsFailure(code: String, message: String) : Event() {
    init {
        data[ERROR_CODE] = code
        data[ERROR_MESSAGE] = message
    }

    companion object {
        const val ERROR_CODE = "error_code"
        const val ERROR_MESSAGE = "error_msg"
    }
}
