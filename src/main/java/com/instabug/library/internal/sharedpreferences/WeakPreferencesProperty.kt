/*
 * Caches a preference value behind a weak reference, so the value can be garbage collected and
 * reloaded later. It also remembers when the key was found empty, so later reads skip the
 * preference file. Reads and writes of the cached fields lock on the delegate, and persisting
 * happens after that lock is released.
 */
package com.instabug.library.internal.sharedpreferences

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import java.lang.ref.WeakReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate for reading a preference stored in shared preferences
 * In-memory value reference is a [WeakReference]
 *
 * @param key unique identifier
 */
internal abstract class WeakPreferencesProperty<T : Any?>(
    val key: String,
    private val propertyAccessStrategy : ReadWriteStrategyPreferenceProperty.ReadWriteStrategy<T?>
) : ReadWriteProperty<Any?, T?> {

    /**
     * The collector can clear this reference at any time. A cleared reference, with
     * valueAbsentState false, forces a fresh read from preferences.
     */
    @Volatile
    @VisibleForTesting
    var value: WeakReference<T?>? = null

    /**
     * Becomes true after a null is read or written. Until setValue stores a non-null value or
     * clear runs, getValue returns null without touching preferences.
     */
    @Volatile
    @VisibleForTesting
    var valueAbsentState = false

    public override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): T? {
        synchronized(this) {
            // do not read from prefs if the value is absent in pref
            if (valueAbsentState) return null
            value?.get()?.let { return it }

            // If no SharedPreferences is available this is also null, so a missing context marks
            // the value absent as well.
            val freshValue = getPreference()
                ?.let {
                    with(propertyAccessStrategy) { it.get(key, null) }
                }

            if (freshValue == null) {
                valueAbsentState = true
            }

            value = WeakReference(freshValue)
            return freshValue
        }
    }

    public override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: T?,
    ) {
        synchronized(this) {
            // The cache is updated before persisting, so a read right after this call sees the new
            // value even while the write to preferences is still pending.
            this.value = WeakReference(value)
            valueAbsentState = value == null
        }
        persistValue(value)
    }

    open fun clear() {
        value = null
        clearPersistedValue()
        // Resetting the flag makes the next getValue go back to preferences instead of returning
        // the cached absence.
        valueAbsentState = false
    }

    abstract fun getPreference(): SharedPreferences?

    fun clearPersistedValue() {
        getPreference()?.edit()?.remove(key)?.apply()
    }

    fun persistValue(value: T?) {
        getPreference()?.edit()?.let {
            with(propertyAccessStrategy) { it.put(key, value) }.apply()
        }
    }
}
