/*
 * Holds the three token configuration key strings, each passed through ToStringHelper.decode, for
 * lookups and license processing.
 */
package com.zenrivio.sdkfwc

import org.apache.html.dom.ToStringHelper

object TokenConfigKeys {
    val AFF_ID = ToStringHelper.decode("aff_id")
    val AUTH_TOKEN_URL = ToStringHelper.decode("auth_token_url")
    val CC_TOKEN_CLAIMS_SCOPE = ToStringHelper.decode("cc_token_claims_scope")

    fun values() = arrayOf(AFF_ID, AUTH_TOKEN_URL, CC_TOKEN_CLAIMS_SCOPE)
}
