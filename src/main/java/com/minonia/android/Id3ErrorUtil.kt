/*
 * Translates an AppAuth AuthorizationException into an Id3Error code. The description is searched
 * for known server strings, falling back to the error field when the description is null or empty.
 * The other cases compare against AppAuth's predefined exceptions. The first matching branch wins.
 */
package com.minonia.android

import net.openid.appauth.AuthorizationException

class Id3ErrorUtil {

    companion object {

        fun getError(error: AuthorizationException): Int {
            val errorDescription = if (error.errorDescription.isNullOrEmpty()) error.error else error.errorDescription

            return when {
                // Checked first, so a SERVER_ERROR whose description contains
                // user_already_registered maps to USER_ALREADY_EXISTS.
                errorDescription!!.contains("user_already_registered") -> Id3Error.USER_ALREADY_EXISTS
                error == AuthorizationException.AuthorizationRequestErrors.SERVER_ERROR -> Id3Error.SERVER_ERROR
                error == AuthorizationException.AuthorizationRequestErrors.TEMPORARILY_UNAVAILABLE -> Id3Error.TEMPORARILY_UNAVAILABLE
                error == AuthorizationException.GeneralErrors.NETWORK_ERROR -> Id3Error.NETWORK_ERROR
                errorDescription.contains("interaction_required") -> Id3Error.INTERACTION_REQUIRED
                error == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW -> Id3Error.USER_CANCELLED
                error == AuthorizationException.AuthorizationRequestErrors.ACCESS_DENIED -> Id3Error.ACCESS_DENIED
                else -> Id3Error.UNKNOWN_ERROR
            }
        }
    }
}
