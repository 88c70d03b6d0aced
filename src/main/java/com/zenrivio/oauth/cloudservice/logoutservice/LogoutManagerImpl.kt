/*
 * Starts a logout by wrapping the caller's event extras in a LogoutApiListener and handing it to
 * the injected LogoutService.
 */
package com.zenrivio.oauth.cloudservice.logoutservice

import javax.inject.Inject

class LogoutManagerImpl @Inject constructor(private val logoutService: LogoutService): LogoutManager {
    companion object {
        const val LOGOUT_STATUS = "status"
    }
    override fun logoutAPI(eventExtra: Map<String, Any>?) {
        logoutService.requestLogoutResponse(LogoutApiListener(eventExtra))
    }
}
