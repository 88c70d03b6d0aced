package com.telteno.ucf.core.requests

/** Requests to the password vault's keys. */
sealed class PasswordRequests {
    /** Replace the master key [currentKey] by [newKey]. */
    class ChangeMasterKey(private val currentKey: String, private val newKey: String) : PasswordRequests() {
        fun currentKey(): String = currentKey
        fun newKey(): String = newKey
    }
}
