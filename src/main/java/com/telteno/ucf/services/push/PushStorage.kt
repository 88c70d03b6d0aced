/*
 * Keeps the push and FCM client ids as strings in a settings store; read/write and the indexing
 * operators are two spellings of the same getString and putString calls.
 */
package com.telteno.ucf.services.push

import android.content.Context
import com.telteno.settings.store.SettingsKey
import com.telteno.settings.store.SettingsStore

/** The push client ids kept on the device. */
internal class PushStorage(context: Context) : SettingsStore<PushStorage.Key>(
    context,
    "5b0c7f52-8d7e-4d0a-9f3e-2a61c3b1e7d4",
    hashMapOf()
) {
    enum class Key(override val id: Int) : SettingsKey {
        PUSH_CLIENT_ID(0),
        FCM_CLIENT_ID(1),
    }

    fun read(key: Key): String? = getString(key)

    fun write(key: Key, value: String?) = putString(key, value)

    /**
     * Lets callers write storage[Key.PUSH_CLIENT_ID].
     */
    operator fun get(key: Key): String? = getString(key)

    operator fun set(key: Key, value: String?) = putString(key, value)
}
