package com.android.mcafee.storage.state

/**
 * Typed key-value state of the app. Reads return the given default when the key is absent; each
 * setter stores one key.
 */
interface StateManager {

    /** The name the state manager reports, by default its class's simple name. */
    val NAME: String
        get() = this::class.java.simpleName

    fun getBoolean(key: String, defaultValve: Boolean): Boolean

    fun getFloat(key: String, defaultValve: Float): Float

    fun getInt(key: String, defaultValve: Int): Int

    fun getLong(key: String, defaultValve: Long): Long

    fun getString(key: String, defaultValve: String): String

    fun getStringSet(key: String, defaultValve: Set<String>): Set<String>

    fun setBoolean(key: String, value: Boolean)

    fun setFloat(key: String, value: Float)

    fun setInt(key: String, value: Int)

    fun setLong(key: String, value: Long)

    fun setString(key: String, value: String)

    fun setStringSet(key: String, value: Set<String>)
}
