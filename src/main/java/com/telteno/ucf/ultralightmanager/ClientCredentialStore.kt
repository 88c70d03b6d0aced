/*
 * Stores a client UUID and password in a KeyValueStore, addressing each entry by its Key's numeric
 * code.
 */
package com.telteno.ucf.ultralightmanager

import android.content.Context
import com.telteno.storage.keyvalue.KeyValueStore
import com.telteno.storage.keyvalue.StorageKey

class ClientCredentialStore(context: Context) :
    KeyValueStore<ClientCredentialStore.Key>(context, "c8a41a5d-6d4a-424a-87a5-206d8b7dedf1") {

    companion object {}

    enum class Key(private val code: Int) : StorageKey {
        CLIENT_UUID(0),
        CLIENT_PASSWORD(1),
        ;
        /**
         * The stored id comes from code, not from ordinal, so reordering the constants keeps
         * existing entries addressable.
         */
        override val id: Int get() = code
    }

}
