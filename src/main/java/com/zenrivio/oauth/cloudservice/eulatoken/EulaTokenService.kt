package com.zenrivio.oauth.cloudservice.eulatoken

import java.io.IOException

/** Fetches the token that EULA-time calls carry, before the user has signed in. */
interface EulaTokenService {
    @Throws(IOException::class)
    fun getEulaTokenSync(cspClientId: String): String?
}
