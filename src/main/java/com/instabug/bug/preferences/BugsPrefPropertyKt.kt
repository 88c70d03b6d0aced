/*
 * Gives bug-reporting preference properties a shared "instabug" private SharedPreferences file,
 * obtained lazily from the application context.
 */
@file:JvmName("BugsPrefPropertyKt")

package com.instabug.bug.preferences

import android.content.Context
import android.content.SharedPreferences
import com.instabug.library.Instabug
import com.instabug.library.util.nullRetryLazy

// retried on every access until the preferences can be obtained
private val bugsPreferencesDelegate: Lazy<SharedPreferences?> = nullRetryLazy {
    Instabug.getApplicationContext()?.getSharedPreferences("instabug", Context.MODE_PRIVATE)
}

/**
 * Turns a key-to-default pair into a property, e.g. bugsPref("key" to 0).
 */
internal fun <T : Any> bugsPref(keyValue: Pair<String, T>) =
    BugsPrefProperty(keyValue.first, keyValue.second)

internal val bugsPreferences: SharedPreferences?
    get() = bugsPreferencesDelegate.value
