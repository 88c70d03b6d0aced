package com.telteno.ucf.core.exceptions

/** A failure to get the secret that protects the account's data. */
sealed class SecretException(message: String?) : Exception(message) {

    /** The secret is not available (not set up yet, or the key store lost it). */
    class Unavailable : SecretException("Secret unavailable")
}
