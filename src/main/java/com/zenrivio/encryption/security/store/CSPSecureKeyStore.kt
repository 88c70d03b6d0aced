package com.zenrivio.encryption.security.store

import android.content.Context

/**
 * A store that keeps secret values (encryption keys) protected under a name.
 */
internal interface CSPSecureKeyStore {
    /** Prepares the store; false when it cannot be used on this device. */
    fun initialize(aContext: Context?): Boolean

    /** The value stored under the key, or null. */
    fun get(aKey: String?): String?

    /** Stores the value under the key. */
    fun store(aKey: String?, aSecureData: String?)

    /** Removes the value stored under the key. */
    fun remove(aKey: String?)
}
