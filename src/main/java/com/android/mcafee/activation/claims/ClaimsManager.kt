package com.android.mcafee.activation.claims

/**
 * Fetches the user's claims; progress and outcome are published as events.
 */
interface ClaimsManager {
    fun getClaims()
}
