package com.android.mcafee.usermanagement.keycard

/**
 * Outcome of a key card request; it travels as its ordinal.
 */
enum class KeyCardResult {
    SUCCESS,
    FAILURE
}
