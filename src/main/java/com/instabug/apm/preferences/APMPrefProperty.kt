/*
 * Exposes the APM shared preferences, taken from ServiceLocator, as a top-level property delegated
 * through nullRetryLazy.
 */
package com.instabug.apm.preferences

import android.content.SharedPreferences
import com.instabug.apm.di.ServiceLocator
import com.instabug.library.util.nullRetryLazy

val apmPreferences: SharedPreferences? by nullRetryLazy<SharedPreferences?>(
    ServiceLocator::class.java
) {
    ServiceLocator.getApmSharedPreferences()
}
