package com.telteno.ucf.pedestal.core.session

import com.telteno.settings.store.SettingsStore

/** Ends a client's backend session by clearing the store that holds it. */
object SessionStore {
    @JvmStatic
    fun clearSession(session: SettingsStore<*>?) {
        session?.reset()
    }
}
