package com.telteno.ucf.interfaces

import androidx.lifecycle.LiveData

/** How far the app has come in starting up. */
interface AppStateProvider {
    fun appState(): LiveData<AppState>

    enum class AppState {
        APPLICATION_INIT_STARTED,
        APPLICATION_INIT_COMPLETED
    }
}
