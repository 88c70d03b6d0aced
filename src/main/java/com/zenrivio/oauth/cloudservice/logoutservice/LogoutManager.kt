package com.zenrivio.oauth.cloudservice.logoutservice

/** Logs out on the server, then logs out locally through a LogoutEvent. */
interface LogoutManager {
    fun logoutAPI(eventExtra: Map<String, Any>?)
}
