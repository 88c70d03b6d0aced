/*
 * Lazily opens the crash key-value store from the commons context and offers shorthand builders
 * for plain and strategy-based crash preference properties.
 */
@file:JvmName("CrashPrefPropertyKt")

package com.instabug.commons.preferences

import android.content.SharedPreferences

import com.instabug.commons.di.CommonsLocator
import com.instabug.library.internal.sharedpreferences.ReadWriteStrategyPreferenceProperty.ReadWriteStrategy
import com.instabug.library.util.nullRetryLazy

internal val crashesPreferences: SharedPreferences? by nullRetryLazy {
    // Yields null when the commons locator has no context, so no store is opened.
    CommonsLocator.context?.let {
        KeyValueStore.getStore(context = it, tag = CrashingLocator.SHARED_PREFERENCES_TAG)
    }
}

/**
 * The pair's first element is the key and its second the default, e.g. "k" to 0.
 */
internal inline fun <T> crashPref(
    keyValue: Pair<String, T>
): CrashPrefProperty<T> = CrashPrefProperty(keyValue.first, keyValue.second)

internal inline fun <T> crashWeakPref(
    key: String,
    strategy: ReadWriteStrategy<T>
): CrashWeakPrefProperty<T> = CrashWeakPrefProperty(key, strategy)
