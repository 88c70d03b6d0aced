/*
 * Adapts the library's PreferencesProperty so the caller chooses which SharedPreferences instance
 * backs the property.
 */
package com.instabug.apm.configuration

import android.content.SharedPreferences
import com.instabug.library.internal.sharedpreferences.PreferencesProperty

open class APMPreferenceProperty<T>(
    sharedPreferences: SharedPreferences,
    key: String,
    defaultValue: T,
) : PreferencesProperty<T>(key, defaultValue) {

    override val pref: SharedPreferences = sharedPreferences
}
