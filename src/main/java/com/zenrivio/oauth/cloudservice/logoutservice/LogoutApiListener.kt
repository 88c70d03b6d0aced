package com.zenrivio.oauth.cloudservice.logoutservice

import com.android.mcafee.eventsbus.Command
import com.zenrivio.oauth.event.LogoutEvent
import com.zenrivio.oauth.event.LogoutTrigger

/**
 * Once the server logout has answered (whatever its status), publishes the local logout with the
 * status and the caller's extras.
 */
class LogoutApiListener(private val eventExtra: Map<String, Any>?) : LogoutService.LogoutRequestListener {

    override fun onLogoutRequestSent(status: Int) {
        val event = LogoutEvent()
        event.data[LogoutEvent.TRIGGER] = LogoutTrigger.MANUAL.name
        eventExtra?.forEach { (key, value) -> event.data[key] = value }
        event.data[LogoutManagerImpl.LOGOUT_STATUS] = status
        event.data[LogoutEvent.LAUNCH_SPLASH] = true
        Command.publish(event)
    }
}
