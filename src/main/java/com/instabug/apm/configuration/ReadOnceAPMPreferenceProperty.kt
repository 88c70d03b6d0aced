/*
 * A preference property whose clear and setValue go straight to clearPersistedValue and
 * persistValue, while reads keep the inherited behaviour.
 */
package com.instabug.apm.configuration

import android.content.SharedPreferences
import kotlin.reflect.KProperty

open class ReadOnceAPMPreferenceProperty<T>(
    sharedPreferences: SharedPreferences,
    key: String,
    defaultValue: T
) : APMPreferenceProperty<T>(
    sharedPreferences = sharedPreferences, key = key, defaultValue = defaultValue
) {
    override fun clear() {
        clearPersistedValue()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        persistValue(value)
    }
}
