package com.zenrivio.oauth.cloudservice.logoutservice

/** Revokes the access token on the server. */
interface LogoutService {

    interface LogoutRequestListener {
        /** The HTTP status of the logout call, or 0 when it did not reach the server. */
        fun onLogoutRequestSent(status: Int)
    }

    fun requestLogoutResponse(listener: LogoutRequestListener)
}
