/*
 * Stores tracking preferences as key-value entries keyed by an enum with integer ids. By default,
 * tracking consent is false and the last heartbeat is Date(0).
 */
package com.telteno.ucf.services.b

import android.content.Context
import com.telteno.storage.prefs.StorageKey
import java.util.Date
import java.util.HashMap

class TrackingStorage(context: Context) : com.telteno.storage.prefs.KeyValueStorage<TrackingStorage.Key>(context, "a2470e39-d4cf-4deb-991e-4afbe92f1ccd", defaultValues()) {
    companion object {

    }
    /**
     * Keeps the context passed to the constructor; it is assigned in init.
     */
    lateinit var appContext: Context

    enum class Key(override val id: Int) : StorageKey {
        TRACKING_ALLOWED(0),
        PREVIOUS_HEART_BEAT (1)
    }
    init {
        appContext = context
    }
}


/**
 * Builds the default values.
 */
private fun defaultValues(): MutableMap<TrackingStorage.Key, Any> {
    val defaults = HashMap<TrackingStorage.Key, Any>()
    defaults.set(TrackingStorage.Key.TRACKING_ALLOWED, false)
    // Date(0) is the sentinel that sendHeartbeat treats as meaning no previous heartbeat.
    defaults.set(TrackingStorage.Key.PREVIOUS_HEART_BEAT, Date(0))
    return defaults
}
