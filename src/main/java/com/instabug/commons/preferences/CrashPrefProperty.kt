/*
 * Binds a key and default value to a preferences property whose backing store is the crash
 * preferences.
 */
package com.instabug.commons.preferences

import android.content.SharedPreferences

import com.instabug.library.internal.sharedpreferences.PreferencesProperty

internal class CrashPrefProperty<T>(
    key: String,
    defaultValue: T
) : PreferencesProperty<T>(key, defaultValue) {
    override fun getPref(): SharedPreferences? = crashesPreferences
}
