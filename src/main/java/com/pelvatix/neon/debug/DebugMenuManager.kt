/*
 * Single shared holder for two debug logging switches. Each switch is stored as a Boolean in
 * private SharedPreferences, defaults to false, and is pushed to its logger on every write. Reads
 * come straight from preferences, but a logger learns a value only when it is set through this
 * class.
 */
package com.pelvatix.neon.debug

import android.content.Context
import com.pelvatix.neon.debug.logger.LocalyticsDebugLogger
import com.pelvatix.neon.debug.logger.NetworkDebugLogger

/**
 * The switches of the debug menu (network and analytics logging), kept across launches in the
 * "debug_menu_prefs" preferences and applied to the loggers when they change.
 */
class DebugMenuManager private constructor(context: Context) {

    /**
     * applicationContext stops the singleton from holding an Activity passed to getInstance.
     */
    private val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    var localyticsLoggingEnabled: Boolean
        get() = prefs.getBoolean(KEY_LOCALYTICS_LOGGING, false)
        set(value) {
            prefs.edit().putBoolean(KEY_LOCALYTICS_LOGGING, value).apply()
            LocalyticsDebugLogger.setEnabled(value)
        }

    val isLocalyticsLoggingEnabled: Boolean
        get() = localyticsLoggingEnabled

    val isNetworkLoggingEnabled: Boolean
        get() = prefs.getBoolean(KEY_NETWORK_LOGGING, false)

    fun setNetworkLoggingEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_NETWORK_LOGGING, enabled).apply()
        NetworkDebugLogger.setEnabled(enabled)
    }

    companion object {
        private const val PREFS = "debug_menu_prefs"
        private const val KEY_NETWORK_LOGGING = "network_logging_enabled"
        private const val KEY_LOCALYTICS_LOGGING = "localytics_logging_enabled"

        @Volatile
        private var instance: DebugMenuManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists. The
         * second check inside synchronized stops two threads from both building one, and the first
         * caller's context is the one used.
         */
        fun getInstance(context: Context): DebugMenuManager =
            instance ?: synchronized(this) { instance ?: DebugMenuManager(context).also { instance = it } }
    }
}
