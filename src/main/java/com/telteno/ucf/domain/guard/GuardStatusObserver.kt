/*
 * Turns the guard flag kept in GuardStatusStore into a cold Flow: each collection reads the
 * current value, then follows changes to the key through a preference listener.
 */
package com.telteno.ucf.domain.guard

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Emits the guard status now and on each change. */
class GuardStatusObserver(private val context: Context) {
    fun observe(): Flow<Boolean> = callbackFlow {
        val prefs = GuardStatusStore.prefs(context)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { p, key ->
            if (key == GuardStatusStore.KEY_ACTIVE) trySend(p.getBoolean(key, false))
        }
        // Sent before the listener is registered, so a collector gets the current value first;
        // distinctUntilChanged then drops repeats.
        trySend(prefs.getBoolean(GuardStatusStore.KEY_ACTIVE, false))
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // Keeps the flow open until collection stops, then unregisters the listener.
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()
}
