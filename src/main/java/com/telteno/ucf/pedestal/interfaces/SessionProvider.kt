package com.telteno.ucf.pedestal.interfaces

import com.telteno.settings.store.SettingsStore

/**
 * Gives the store that holds a client's signed-in session with its backend (the ids the backend
 * handed out). When the backend rejects the session's credentials the store is cleared, so the
 * next request signs in anew.
 */
fun interface SessionProvider {
    fun session(): SettingsStore<*>?
}
