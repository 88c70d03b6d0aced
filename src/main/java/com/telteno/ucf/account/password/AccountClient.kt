package com.telteno.ucf.account.password

/** Client of the account service used for password operations. */
interface AccountClient {
    fun accountApi(): AccountApi

    interface AccountApi {
        /** Changes the account password; returns the new session token. */
        suspend fun changePassword(currentPassword: String, newPassword: String): String

        /** Number of known breaches in which [password] appears. */
        suspend fun checkPassword(password: String): Int

        /** Whether the account of the session still exists. */
        suspend fun isAvailable(): Boolean
    }
}
