/*
 * Weak preferences property whose values go through a supplied read/write strategy against the
 * crash preferences store.
 */
package com.instabug.commons.preferences

import android.content.SharedPreferences

import com.instabug.library.internal.sharedpreferences.ReadWriteStrategyPreferenceProperty.ReadWriteStrategy
import com.instabug.library.internal.sharedpreferences.WeakPreferencesProperty

internal class CrashWeakPrefProperty<T>(
    key: String,
    strategy: ReadWriteStrategy<T>
) : WeakPreferencesProperty<T>(key, strategy) {
    /**
     * Null while no context has been available to open the store.
     */
    override fun getPreference(): SharedPreferences? = crashesPreferences
}
