/*
 * Stores the time the app status was last sent, in milliseconds, in a private preferences file.
 */
package com.telteno.ucf.services.status

import android.content.Context

/** Keeps when the app status was last sent. */
class AppStatusStorage(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Reads 0 until a time has been written.
     */
    var lastSentAt: Long
        get() = prefs.getLong(KEY_LAST_SENT, 0L)
        set(value) = prefs.edit().putLong(KEY_LAST_SENT, value).apply()

    private companion object {
        const val PREFS_NAME = "ucf_app_status"
        const val KEY_LAST_SENT = "last_sent"
    }
}
