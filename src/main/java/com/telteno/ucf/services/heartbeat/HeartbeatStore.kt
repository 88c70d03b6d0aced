/*
 * Keeps heartbeat dates as epoch milliseconds in a private preferences file; getDate reads what
 * putDate wrote, and reset clears every key in it.
 */
package com.telteno.ucf.services.heartbeat

import android.content.Context
import java.util.Date

/** Dates the heartbeat keeps across runs, in its own preferences file. */
class HeartbeatStore(context: Context) {

    enum class Key(val prefKey: String) {
        LAST_HEART_BEAT("last_heart_beat")
    }

    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Checks contains first, so an unset key gives null rather than the epoch that the 0 default
     * would make.
     */
    fun getDate(key: Key): Date? =
        if (prefs.contains(key.prefKey)) Date(prefs.getLong(key.prefKey, 0L)) else null

    fun putDate(key: Key, date: Date) {
        prefs.edit().putLong(key.prefKey, date.time).apply()
    }

    fun reset() {
        prefs.edit().clear().apply()
    }

    private companion object {
        const val PREFS_NAME = "ucf_heartbeat"
    }
}
