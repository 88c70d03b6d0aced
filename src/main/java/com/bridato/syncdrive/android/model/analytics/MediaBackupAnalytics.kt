package com.bridato.syncdrive.android.model.analytics

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.minonia.android.analytics.api.AnalyticsService
import com.minonia.android.analytics.api.filter.AnalyticsEventConstants

import javax.inject.Inject
import javax.inject.Provider

class MediaBackupAnalytics @Inject constructor(
        private val analyticsServiceProvider: Provider<AnalyticsService>,
        private val preferencesEndPoint: PreferencesEndPoint) {

    companion object {
        const val MEDIA_BACKUP_COMPLETED_TIME = "media_backup_completed_time"
        // 1 day - to exclude multiple triggers within 24 hours
        const val TIME_GAP_REQUIRED_TO_TAG = 1 * 24 * 60 * 60 * 1000
    }

    fun getNewHashmap(): HashMap<String, String> {
        return HashMap<String, String>()
    }

    private fun checkIfBackupTagTimeExceeded(): Boolean {
        val lastBackupCompletedTime = preferencesEndPoint
                .getLongPreference(MEDIA_BACKUP_COMPLETED_TIME, 0L)

        return (System.currentTimeMillis() - lastBackupCompletedTime) > TIME_GAP_REQUIRED_TO_TAG
    }

    fun tagMediaBackupComplete(isFromBackground: Boolean) {
        if (checkIfBackupTagTimeExceeded()) {
            val attributes = getNewHashmap()
            attributes["State"] =
                    if (isFromBackground) "Background"
                    else "Foreground"

            analyticsServiceProvider.get().tagEvent(
                    AnalyticsEventConstants.EVENT_MEDIA_BACKUP_COMPLETE, attributes)
            preferencesEndPoint.saveLongPreference(
                    MEDIA_BACKUP_COMPLETED_TIME, System.currentTimeMillis())
        }
    }

}
