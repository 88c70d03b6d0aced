/*
 * Clears the stored date of the last template download and returns the store's result; exceptions
 * are logged, never thrown.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import android.content.Context
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import timber.log.Timber

internal suspend fun clearTemplateLastDownloadIo(context: Context): Any? {
    return try {
        val localDataStore = LocalDataStore.getInstance(context)
        localDataStore.clearPreference("LAST_TEMPLATE_DOWNLOAD_DATE_KEY")
    } catch (e: Exception) {
        Timber.e(e)
        // A failure returns Unit when the main activity received the error text, otherwise null,
        // so null means failure with a non-activity context.
        if (context is AtomicMainActivity) {
            context.logError(e.message ?: e.toString())
            Unit
        } else {
            null
        }
    }
}
