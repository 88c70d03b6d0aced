/*
 * Records the last template download time as a Date string, defaulting to now when date is null,
 * and logs any failure instead of throwing.
 */
package com.pelvatix.fintech.atomic.ui.viewmodels

import android.content.Context
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import java.util.Date
import timber.log.Timber

internal suspend fun setTemplateLastDownloadIo(context: Context, date: Date?) {
    try {
        val localDataStore = LocalDataStore.getInstance(context)
        // The stored value is Date.toString() output, not epoch millis, so readers must parse that
        // format.
        localDataStore.setString("LAST_TEMPLATE_DOWNLOAD_DATE_KEY", date?.toString() ?: Date(System.currentTimeMillis()).toString())
    } catch (e: Exception) {
        Timber.e(e)
        if (context is AtomicMainActivity) {
            context.logError(e.message ?: e.toString())
        }
    }
}
