package com.telteno.ucf.provisioning

import android.content.Context
import com.telteno.ucf.interfaces.ProvisioningState

/**
 * Keeps the last known provisioning state, and when it was loaded, in the app's private
 * preferences so the state survives restarts.
 */
class ProvisioningStore(context: Context) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The stored state, or null when none was stored yet. */
    fun load(): ProvisioningState? =
        prefs.getString(KEY_STATE, null)?.let { name ->
            ProvisioningState.values().firstOrNull { it.name == name }
        }

    /** Time in milliseconds of the last [save], or 0 when none. */
    fun savedAt(): Long = prefs.getLong(KEY_SAVED_AT, 0L)

    fun save(state: ProvisioningState, timeMs: Long) {
        prefs.edit()
            .putString(KEY_STATE, state.name)
            .putLong(KEY_SAVED_AT, timeMs)
            .apply()
    }

    private companion object {
        const val PREFS_NAME = "telteno_provisioning"
        const val KEY_STATE = "provisioning_state"
        const val KEY_SAVED_AT = "provisioning_saved_at"
    }
}
