package com.lanrinor.sdk.auth

/**
 * Holds the token the SDK authenticates to the VPN API with.
 */
interface Credential {
    fun set(value: String)
    fun get(): String
    fun clear()
}
