/*
 * Single-method listener told that a token arrived; no token value is passed.
 */
package com.zenrivio.vzwmms.Interface

interface TokenListener {
    fun onTokenReceived()
}
