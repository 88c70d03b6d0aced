package com.telteno.ucf.domain.guard

import android.content.Context

/** Reads whether the guard is active; false until a writer has set it. */
class GuardStatusReader(private val context: Context) {
    fun read(): Boolean = GuardStatusStore.prefs(context).getBoolean(GuardStatusStore.KEY_ACTIVE, false)
}
