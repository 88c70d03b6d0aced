package com.instabug.library.sessionreplay

/**
 * Manages the registration and notification of listeners for session replay state changes.
 */
internal class SessionLogListenerRegistry : NestedStateListener {
    private val listeners = mutableListOf<SessionReplayStateListener>()

    /**
     * Adds a new listener to the registry, if it hasn't been added already.
     *
     * @param listener The listener to be added.
     */
    @Synchronized
    override fun addListener(listener: SessionReplayStateListener) {
        // Stops a listener from being registered twice and notified twice per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Notifies all registered listeners about a state change.
     *
     * @param isLogEnable The new state passed to each listener.
     */
    override fun notifyListeners(isLogEnable: Boolean) {
        // Not synchronized like addListener, so a listener added during notification may race this
        // iteration.
        listeners.forEach { it.onStateChanged(isLogEnable) }
    }
}
