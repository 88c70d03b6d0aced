package com.telteno.ucf.accessibility

import com.telteno.ucf.interfaces.DisableListener
import com.telteno.ucf.logging.Logger

/** Logs the disable requests that the service handled. */
class DefaultDisableListener : DisableListener {
    override fun onDisableRequested(userId: String) {
        Logger.info("DefaultDisableListener", "Disable requested for user $userId")
    }
}
