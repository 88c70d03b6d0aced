/*
 * A preference-backed property stored in bugsPreferences, which stays null until an application
 * context exists.
 */
package com.instabug.bug.preferences

import android.content.SharedPreferences
import com.instabug.library.internal.sharedpreferences.PreferencesProperty

internal class BugsPrefProperty<T>(key: String, defaultValue: T) :
    PreferencesProperty<T>(
        key,
        defaultValue
    ) {
    override val pref: SharedPreferences?
        get() = bugsPreferences
}
