package com.telteno.ucf.domain.guard

import android.content.Context

/** Forgets the stored guard status, so readers see the default again. */
class GuardStatusResetter(private val context: Context) {
    fun reset() {
        GuardStatusStore.prefs(context).edit().remove(GuardStatusStore.KEY_ACTIVE).apply()
    }
}
