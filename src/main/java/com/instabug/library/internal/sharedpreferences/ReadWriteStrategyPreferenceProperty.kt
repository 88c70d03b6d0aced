package com.instabug.library.internal.sharedpreferences

import android.content.SharedPreferences

/**
 * A preference property that reads and writes its value through a [ReadWriteStrategy]
 *
 * @param defaultValue a default value to use if the key is not present in shared preferences
 * @param propertyAccessStrategy a strategy to read and write values to shared preferences
 */
internal abstract class ReadWriteStrategyPreferenceProperty<T : Any?>(
    key: String,
    defaultValue: T,
    private val propertyAccessStrategy : ReadWriteStrategy<T>
) : PreferencesProperty<T>(key, defaultValue)   {

    /**
     * Reading and writing are both handed to the strategy, so what gets stored is decided by the
     * strategy alone.
     */
    public override fun SharedPreferences.get(): T =
        with(propertyAccessStrategy) { this@get.get(key, defaultValue) }


    public override fun SharedPreferences.Editor.put(value: T): SharedPreferences.Editor =
        with(propertyAccessStrategy) { this@put.put(key, value) }

    /**
     * Implementations have to write in a form their own get can read back under the same key.
     */
    interface ReadWriteStrategy<T> {
        fun SharedPreferences.get(key: String, defaultValue: T): T
        fun SharedPreferences.Editor.put(key: String, value: T): SharedPreferences.Editor
    }
}
