package com.bridato.syncdrive.android.model.auth

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper
import com.minonia.android.notification.NotificationManager
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService

import javax.inject.Inject
import javax.inject.Provider

class AuthenticationListenerImpl @Inject constructor(
    private val digitalVaultBackUpServiceProvider: Provider<DigitalVaultBackUpService>,
    private val downloadQueueProvider: Provider<DownloadQueue>,
    private val log: Log,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val authenticationCallback: AuthenticationCallback,
    private val syncConfigurationPrefHelperProvider: Provider<SyncConfigurationPrefHelper>,
    private val backgroundUploadAnalyticsProvider: Provider<BackgroundUploadAnalytics>,
    private val notificationManager: NotificationManager
) : AuthenticationListener {

    private fun tagAuthenticationFailureEventForBackgroundUpload() {
        val map = mutableMapOf(
            "Result" to "Need Authentication",
        )
        backgroundUploadAnalyticsProvider.get().tagBackgroundUploadTaskExecuted(map)
    }

    override fun onAuthFailure() {
        log.d(LOG_TAG, "onAuthFailure()")
        authenticationCallback.onSessionExpired()
        val digitalVaultBackUpService = digitalVaultBackUpServiceProvider.get()
        if (digitalVaultBackUpService.isUploading) {
            tagAuthenticationFailureEventForBackgroundUpload()
            digitalVaultBackUpService.pause(4)
        }
        if (downloadQueueProvider.get().isActive) {
            downloadQueueProvider.get().pause(4)
        }
    }

    override fun onAuthSuccess() {
        log.d(LOG_TAG, "onAuthSuccess()")
        notificationManager.cancel(7471616)
        preferencesEndPoint.saveBooleanPreference("authenticated_once", true)
        syncConfigurationPrefHelperProvider.get().restartTimerIfRequired()
        // When session resumes, we have to see if a backup was already running
        // If so, we have to resume this back-up
        val digitalVaultBackUpService = digitalVaultBackUpServiceProvider.get()
        if (digitalVaultBackUpService.isUploading) {
            digitalVaultBackUpService.resume(4)
        }
        if (downloadQueueProvider.get().isActive) {
            downloadQueueProvider.get().resume(4)
        }
    }

    companion object {
        const val LOG_TAG = "AuthenticationListenerImpl"
    }
}
