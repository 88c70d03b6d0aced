/*
 * Decides in the background whether an upload check may proceed and reports that decision through
 * the assisted callback. When maintainConfig is true, doInBackground asks SncConfigRequest to
 * download the local config with this task as observer, and the decision is made when
 * configurationUpdated is called back. Otherwise configurationUpdated runs directly, with no
 * change and no error. To proceed, the check needs a config fetch without error, a location URI,
 * finished initial local scanning, an expired remind-me-later interval and passing sync
 * conditions, and each failed outcome tags a background-upload analytics event.
 * SyncState.isChecking is set while checking and cleared on completion or cancel.
 */
package com.bridato.syncdrive.android.model.tasks

import android.text.TextUtils

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractGuiCallback
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager
import com.bridato.syncdrive.android.model.util.PreferenceManager
import com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.snc.SncConfigRequest
import com.minonia.android.tasks.BackgroundTask
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics
import com.minonia.mobilecomponents.android.snc.exception.SncException
import com.minonia.mobilecomponents.android.snc.interfaces.ConfigurationObservable
import com.minonia.mockable.java.lang.SystemUtils

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class SyncTask @AssistedInject constructor(
    private val log: Log,
    private val syncServiceChecker: SyncServiceChecker,
    private val preferencesEndPoint: PreferencesEndPoint,
    private val apiConfigManager: ApiConfigManager,
    private val authenticationManager: AuthenticationManager,
    private val syncState: SyncState,
    contextPool: CoroutineContextProvider,
    private val sncConfigRequest: SncConfigRequest,
    private val preferenceManager: PreferenceManager,
    private val backgroundUploadAnalytics: BackgroundUploadAnalytics,
    private val systemUtils: SystemUtils,
    @Assisted private val callback: AbstractGuiCallback<Boolean>,
    @Assisted private val maintainConfig:Boolean
    ) : BackgroundTask<Boolean>(contextPool),ConfigurationObservable {

    override fun doInBackground(): Boolean {
        syncState.isChecking = true
        if(maintainConfig) {
            maintainConfig()
        } else {
            configurationUpdated(false, null)
        }
        // Returns the maintainConfig flag, not the upload decision, which reaches the caller only
        // through the callback.
        return maintainConfig
    }

    private fun maintainConfig() {
        sncConfigRequest.downloadLocalConfig(false,this)
    }

    private fun tagBackgroundUploadAnalyticsEvent(result: String) {
        val data = mutableMapOf<String, String>()
        data["Result"] = result
        backgroundUploadAnalytics.tagBackgroundUploadTaskExecuted(data)
    }

    override fun configurationUpdated(hasChange: Boolean, sncException: SncException?) {
        log.e(LOG_TAG, "configurationUpdated SyncTask local config $hasChange")
        if(hasChange) {
            preferenceManager.isResetSessionRequired = true
        }
        // Stops observing config updates, so later notifications no longer reach this task.
        sncConfigRequest.unregister(false,this)
        var canCheckUpload = true
        if(sncException != null) {
            canCheckUpload = false
        }
        if (TextUtils.isEmpty(apiConfigManager.sncLocationUri)) {
            // Once the location URI is empty, the check is blocked whether or not a token exists,
            // because the second condition repeats the outer one.
            if (authenticationManager.authenticationToken == null || TextUtils.isEmpty(apiConfigManager.sncLocationUri)) {
                log.d(LOG_TAG, "Initial auth did not succeed or did not return a location.uri")
                canCheckUpload = false
            }
        }
        if (canCheckUpload) {
            // Blocks this background thread until LocalMediaManager reports that the initial local
            // scan has finished, before the timestamp and file checks run.
            waitInitialLocalScanningFinished()
            // abs() makes a stored timestamp in the future count like one in the past. With no
            // stored timestamp the default 0 makes elapsed the full current epoch time.
            val elapsed = Math.abs(systemUtils.currentTimeMillis() - preferencesEndPoint.getLongPreference("remind_me_later_time_stamp", 0))
            // For example, with a one-day interval of 86,400,000 ms and a timestamp 36,000,000 ms
            // old, the app stays silent and the log shows 0.42 days.
            if (elapsed < apiConfigManager.getRemindMeLaterIntervalMs()) {
                log.d(LOG_TAG, "still in silent mode for remind me later, do nothing for media, past day: %.2fdays", elapsed.toDouble() / (1000 * 60 * 60 * 24))
                tagBackgroundUploadAnalyticsEvent("App In Silent Mode")
                canCheckUpload = false
            } else {
                try {
                    if (!syncServiceChecker.checkSyncConfigAndFileConditions()) {
                        canCheckUpload = false
                        tagBackgroundUploadAnalyticsEvent("No Items For Backup")
                    } else {
                        canCheckUpload = true
                    }
                } catch (e1: Exception) {
                    canCheckUpload = false
                    log.e(LOG_TAG, e1.message, e1)
                    tagBackgroundUploadAnalyticsEvent("No Items For Backup")
                }

            }
        } else {
            tagBackgroundUploadAnalyticsEvent("Configuration Fetch Failed")
        }
        // Cleared before the callback runs, so the callback never sees a check still in progress.
        syncState.isChecking = false
        callback.onSuccess(canCheckUpload)
    }

    /**
     * Cancellation may prevent configurationUpdated from running, so the flag is cleared here as
     * well.
     */
    override fun onCancel() {
        syncState.isChecking = false
    }

    internal fun waitInitialLocalScanningFinished() {
        log.d(LOG_TAG, "before wait")
        LocalMediaManager.waitInitialLocalScanningFinished(log)
        log.d(LOG_TAG, "after wait")
    }

    companion object {
        private const val LOG_TAG = "SyncTask"
    }

    /**
     * Dagger supplies every dependency except the callback and the maintainConfig flag.
     */
    @AssistedFactory
    interface Factory {
        fun create(callback:AbstractGuiCallback<Boolean>,maintainConfig: Boolean):SyncTask
    }
}
