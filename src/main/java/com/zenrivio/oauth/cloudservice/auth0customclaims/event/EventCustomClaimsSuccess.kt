package com.zenrivio.oauth.cloudservice.auth0customclaims.event

import com.android.mcafee.eventsbus.Event

/** The custom claims the server generated, as its response body. */
class EventCustomClaimsSuccess(claims: String) : Event() {
    init {
        data[CLAIMS] = claims
    }

    companion object {
        const val CLAIMS = "claims"
    }
}
