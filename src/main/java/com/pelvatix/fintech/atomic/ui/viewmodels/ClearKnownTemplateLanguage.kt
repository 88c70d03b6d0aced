/*
 * Clears the stored template language preference and returns the store's result; exceptions are
 * logged, not thrown.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import android.content.Context
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import timber.log.Timber

internal suspend fun clearKnownTemplateLanguageIo(context: Context): Any? {
    return try {
        val localDataStore = LocalDataStore.getInstance(context)
        localDataStore.clearPreference("LANGUAGE_KEY")
    } catch (e: Exception) {
        Timber.e(e)
        // A failure returns Unit when the context is the main activity, which also gets the error
        // text; any other context returns null.
        if (context is AtomicMainActivity) {
            context.logError(e.message ?: e.toString())
            Unit
        } else {
            null
        }
    }
}
