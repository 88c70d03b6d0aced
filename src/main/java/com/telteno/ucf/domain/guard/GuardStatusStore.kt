package com.telteno.ucf.domain.guard

import android.content.Context
import android.content.SharedPreferences

/** Where the guard status is kept: one flag in the SDK's own preferences file. */
internal object GuardStatusStore {
    const val PREFS_NAME = "ucf_guard_status"
    const val KEY_ACTIVE = "guard_active"

    fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
