/*
 * Gates the manual start and end session calls. Each call checks that the manual session feature
 * is enabled through the session handler, then checks the running session state, and otherwise
 * logs an error and returns. Only when both checks pass does it update the manual session state on
 * Instabug2 and then dispatch the matching start or stop event to SessionManager2.
 */
package com.instabug.library.sessioncontroller

import com.instabug.library.Instabug2
import com.instabug.library.core.InstabugCore
import com.instabug.library.model.v3Session.SessionEvent.SessionStartEvent
import com.instabug.library.model.v3Session.SessionEvent.SessionStopEvent
import com.instabug.library.sessionV3.manager.SessionManager2
import com.instabug.library.util.InstabugSDKLogger

internal object ManualSessionController {

    private fun getController() = AppEntry.getSessionHandler()

    private fun logError(s: String) {
        InstabugSDKLogger.e("IBG-Core", s)
    }

    /**
     * The getter fetches the instance on every access instead of holding a reference.
     */
    private val instabug
        get() = Instabug2.getInstance()

    private val sessionManager
        get() = SessionManager2

    @JvmStatic
    internal fun isManualSessionEnabled() = getController().isEnabled()

    @JvmStatic
    internal fun startSession() {
        if (!isManualSessionEnabled()) {
            logError("Manual session control feature is disabled, start a new session call is ignored!")
            return
        }
        // A second start while a session is running is rejected; it does not end the first
        // session.
        if (InstabugCore.getRunningSession() != null) {
            logError("Current session must end before starting a new one, start a new session call is ignored!")
            return
        }

        instabug.setManualSession(true)
        sessionManager.dispatch(SessionStartEvent(true))
    }

    @JvmStatic
    internal fun endSession() {
        if (!isManualSessionEnabled()) {
            logError("Manual session control feature is disabled, end a session call is ignored!")
            return
        }
        // Ending with no running session is a logged no-op, so repeated end calls are harmless.
        if (InstabugCore.getRunningSession() == null) {
            logError("There is no running session to end, end a session call is ignored!")
            return
        }
        instabug.endManualSession()
        sessionManager.dispatch(SessionStopEvent())
    }
}
