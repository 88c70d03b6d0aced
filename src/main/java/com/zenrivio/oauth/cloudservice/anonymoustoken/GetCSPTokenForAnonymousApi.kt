package com.zenrivio.oauth.cloudservice.anonymoustoken

import com.android.mcafee.eventsbus.Event

/**
 * Asks the CSP client for the token headers of the anonymous-token request; the request body is
 * signed with them (handled by GetCSPTokensAction).
 */
class GetCSPTokenForAnonymousApi(id: String, body: String) : Event() {
    init {
        data["id"] = id
        data["body"] = body
    }
}
