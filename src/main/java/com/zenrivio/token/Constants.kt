/*
 * Module-internal default scope string for client-credentials token requests.
 */
package com.zenrivio.token

internal object Constants {
    const val DEFAULT_CC_TOKEN_CLAIMS_SCOPE = "onboard_limited"
}
