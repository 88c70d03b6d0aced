package com.android.mcafee.debug.monitor.logger

import android.content.Context

/**
 * The support-logging settings kept across restarts: the level asked for (-1 when none) and the
 * tags to log, a JSON array string ("" when none).
 */
class LoggingConfiguration(context: Context) {

    private val prefs = context.applicationContext
        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var logLevel: Int
        get() = prefs.getInt(KEY_LEVEL, -1)
        set(value) {
            prefs.edit().putInt(KEY_LEVEL, value).apply()
        }

    var logTags: String
        get() = prefs.getString(KEY_TAGS, "") ?: ""
        set(value) {
            prefs.edit().putString(KEY_TAGS, value).apply()
        }

    companion object {
        private const val PREFS_NAME = "debug_monitoring_config"
        private const val KEY_LEVEL = "log_level"
        private const val KEY_TAGS = "log_tags"
    }
}
