/*
 * Resets the stored IS_NEED_CLEAN_CONFIGURATION flag by writing false to the app-wide
 * LocalDataStore.
 */
package com.pelvatix.neon.utils

import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.neon.NeonApplication

suspend fun resetClearAuthentication() {
    var instance = LocalDataStore.getInstance(NeonApplication.appContext)
    instance.setBoolean("IS_NEED_CLEAN_CONFIGURATION",false)
}
