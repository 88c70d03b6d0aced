/*
 * Lists two OTP flow cases, each carrying a fixed string in value.
 */
package com.zenrivio.identity.data.repository

enum class OTPFlow(val value: String) {
    ADD_ASSET("add_asset"),
    SHOW_PII("show_pii")
}
