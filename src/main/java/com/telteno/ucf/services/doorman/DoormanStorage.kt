/*
 * Keeps doorman settings in a SettingsStore addressed by the Key enum, created with a default map
 * that gives RENEW_AFTER the value 18000.
 */
package com.telteno.ucf.services.doorman

import android.content.Context
import com.telteno.settings.store.SettingsKey
import com.telteno.settings.store.SettingsStore

internal class DoormanStorage (context: Context)
    : SettingsStore<DoormanStorage.Key>(
    context,
    "e526d1c6-20be-483b-9862-11c6dc09f4bd",
    hashMapOf(Key.RENEW_AFTER to 18000)
) {

    /**
     * Each constant hands its id to SettingsKey; the five ids run 0 to 4 with no gaps or repeats.
     */
    enum class Key (override val id: Int) : SettingsKey {
        CLIENT_UUID(0),
        CLIENT_PASSWORD(1),
        CLIENT_REGION(2),
        RENEW_AFTER(3),
        DOORMAN_SERVICES_JSON(4)
    }

    companion object {}

    lateinit var context : Context

    init {
        this.context = context
    }
}
