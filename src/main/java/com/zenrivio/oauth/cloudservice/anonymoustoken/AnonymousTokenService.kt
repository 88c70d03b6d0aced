package com.zenrivio.oauth.cloudservice.anonymoustoken

/** Fetches the anonymous (client-credentials) token, first asking the CSP client for its headers. */
interface AnonymousTokenService {
    fun getAnonymousToken()

    fun getAnonymousTokenAfterCSPInit(data: Map<String, String>)
}
