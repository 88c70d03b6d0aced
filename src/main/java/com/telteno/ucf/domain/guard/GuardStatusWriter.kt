package com.telteno.ucf.domain.guard

import android.content.Context

/** Stores whether the guard is active. */
class GuardStatusWriter(private val context: Context) {
    fun write(active: Boolean) {
        GuardStatusStore.prefs(context).edit().putBoolean(GuardStatusStore.KEY_ACTIVE, active).apply()
    }
}
