/*
 * Builds property delegates backed by SharedPreferences that all read and write the instabug
 * preferences file. PercentageFeature values get a percentage-aware strategy, and other values get
 * a general strategy.
 */
package com.instabug.library.internal.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import com.instabug.library.Instabug
import com.instabug.library.percentagefeatures.PercentageFeature
import com.instabug.library.percentagefeatures.PercentageFeatureStrategy
import com.instabug.library.util.nullRetryLazy
import kotlin.properties.ReadWriteProperty

const val IBG_CORE_PREF_FILE = "instabug"

/**
 * Stays null while Instabug has no application context. Delegates reach it through getPref on each
 * access rather than capturing it once.
 */
val corePreferences: SharedPreferences? by nullRetryLazy {
    Instabug.getApplicationContext()?.getSharedPreferences(IBG_CORE_PREF_FILE, Context.MODE_PRIVATE)
}

/**
 * Delegate for a plain preference, served by the read and write logic of PreferencesProperty
 * itself.
 */
fun <T> corePref(key: String, default: T): ReadWriteProperty<Any, T> =
    object : PreferencesProperty<T>(key, default) {
        override fun getPref() = corePreferences
    }

/**
 * Convenience overload that unpacks a key-to-default pair, so "k" to 5 becomes corePref("k", 5).
 */
fun <T> corePref(
    keyValue: Pair<String, T>
): ReadWriteProperty<Any, T> =
    corePref(keyValue.first, keyValue.second)

/**
 * The delegate's value type is a nullable PercentageFeature. Its default is a new
 * PercentageFeature on each call unless one is passed in.
 */
fun corePercentagePref(
    key: String,
    defaultValue: PercentageFeature = PercentageFeature()
): ReadWriteProperty<Any, PercentageFeature?> = coreReadWriteStrategyPreferencesProperty(
    key,
    defaultValue,
    PercentageFeatureStrategy()
)

fun corePrefFactory(): PreferencesPropertyFactory = object : PreferencesPropertyFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(key: String, defaultValue: T): PreferencesProperty<T> {
        // null and percentage feature values are stored through the percentage strategy
        val property = when {
            // A null default carries no type at run time, so it is treated as a nullable
            // PercentageFeature. A null default meant for any other type is routed here too.
            defaultValue == null || defaultValue is PercentageFeature ->
            coreReadWriteStrategyPreferencesProperty(
                key,
                defaultValue as PercentageFeature?,
                PercentageFeatureStrategy()
            ) as PreferencesProperty<T>
            else -> coreReadWriteStrategyPreferencesProperty(key, defaultValue)
        }
        return property
    }
}

/**
 * Every delegate made here reads corePreferences at access time. When no strategy is passed,
 * AppKeyTypes handles the reads and writes.
 */
private fun <T> coreReadWriteStrategyPreferencesProperty(
    key: String,
    default: T,
    propertyAccessStrategy: ReadWriteStrategyPreferenceProperty.ReadWriteStrategy<T> = AppKeyTypes()
) : PreferencesProperty<T> {
    return object : ReadWriteStrategyPreferenceProperty<T>(
        key, default, propertyAccessStrategy
    ) {
        override fun getPref(): SharedPreferences? = corePreferences
    }
}
