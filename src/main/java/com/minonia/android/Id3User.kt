package com.minonia.android

/**
 * Maintains user info needed for auth operations.
 * @loginHint: indicates if request is for login or registration.
 * @userEmail: optional user email.
 */
data class Id3User (
    val loginHint: String,
    val userEmail: String?=""
)
