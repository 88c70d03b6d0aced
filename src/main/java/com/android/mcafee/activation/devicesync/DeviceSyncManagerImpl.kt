/*
 * Sends this device's details and feature-setup state to a cloud device-sync endpoint and acts on
 * the result. A scheduled run enters through execute, which syncs only once the ledger records
 * user authentication, while direct callers use syncDevice. syncDevice builds a RequestModelV2
 * from the external data provider, app state and permissions, then enqueues it asynchronously. On
 * success it marks the device active and schedules the next run from the response TTL. A 403
 * counts as deactivation rather than failure, and every other failure goes through
 * reportSyncFailure, which notifies the listener and publishes failure and analytics events.
 */
package com.android.mcafee.activation.devicesync

import com.android.mcafee.activation.common.DeviceUtils
import com.android.mcafee.activation.devicesync.cloudservice.DeviceSyncApi
import com.android.mcafee.activation.devicesync.cloudservice.RequestModelV2
import com.android.mcafee.activation.devicesync.cloudservice.ResponseModelV2
import com.android.mcafee.activation.devicesync.events.EventDeviceSyncFailure
import com.android.mcafee.activation.devicesync.events.EventDeviceSyncSuccess
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.activation.scheduler.ScheduledRefresh
import com.android.mcafee.activation.scheduler.ScheduledRefreshHandler
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.DeviceStatus
import com.android.mcafee.util.PermissionUtils
import com.google.gson.Gson
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements both the on-demand sync contract and ScheduledRefresh, so the same instance is handed
 * to ScheduledRefreshHandler as the job to run again.
 */
class DeviceSyncManagerImpl(
    private val mDeviceSyncApi: DeviceSyncApi,
    private val mExternalDataProvider: ExternalDataProvider,
    private val mAppStateManager: AppStateManager,
    private val mPermissionUtils: PermissionUtils,
    private val mLedgerManager: LedgerManager
) : DeviceSyncManager, ScheduledRefresh {
    override val notificationKey: String = "DeviceSync"

    override fun execute(listener: ScheduledRefresh.OnSyncListener) {
        // Without the authenticated state, no sync is made and success is reported, so the
        // scheduled run completes, as the log message says.
        if (mLedgerManager.isStatePresent("user_authenticated")) {
            // Scheduled syncs never ask for the license check, and error details are dropped
            // because OnSyncListener only distinguishes success from failure.
            syncDevice(
                false,
                object : DeviceSyncManager.DeviceSyncListener {
                    override fun onSuccess() {
                        listener.onSyncSuccess()
                    }

                    override fun onFailed(errorCode: String, message: String) {
                        listener.onSyncFailed()
                    }
                }
            )
        } else {
            McLog.d(
                "DeviceSyncMgr",
                "User not authenticated so its wrong invocations so complete this scheduler"
            )
            listener.onSyncSuccess()
        }
    }

    override fun syncDevice(launchLicenseCheck : Boolean, deviceSyncListener: DeviceSyncManager.DeviceSyncListener?) {
        McLog.d("DeviceSyncMgr", "syncDevice called")
        // Created before the request so the success callback can schedule the next sync through
        // it.
        val refreshHandler = ScheduledRefreshHandler(this, mLedgerManager)

        val cspClientId = mExternalDataProvider.cspClientId
        McLog.d("DeviceSyncMgr", "syncDevice: cspClientId:$cspClientId")
        // A missing client id stops the sync before any network call, reporting a failure with an
        // empty error code, client id and URI, and a null request JSON.
        if (cspClientId.isNullOrEmpty()) {
            McLog.w("DeviceSyncMgr", "syncDevice: cspClientId is null")
            reportSyncFailure(
                deviceSyncListener, "",
                "Invalid Input in client",
                "", null,"")
            return
        }

        // During a data migration, the previous install's hardware id, if non-blank, is sent in
        // place of the current one.
        val oldHardwareId = if (mExternalDataProvider.isDataMigrationFlow &&
            !mExternalDataProvider.migratedHardwareId.isNullOrBlank()) {
            mExternalDataProvider.migratedHardwareId
        } else null

        var deviceStatus: String? = null
        // app_install_status is "active" only for a device not yet added; once added, it is sent
        // as null.
        if (!mExternalDataProvider.isDeviceAdded) {
            deviceStatus = DeviceStatus.ACTIVE.name.lowercase()
        }

        // Each *_last_completed_on value of 0 becomes the current time through resolveTimestamp,
        // and location_permissions_last_enabled_on always gets the current time; the wifi and AV
        // fields both take lastScanTime.
        val request = RequestModelV2(
                device_name = mExternalDataProvider.machineName,
                device_os_version = android.os.Build.VERSION.SDK_INT,
                device_model = DeviceUtils.getModel(),
                device_brand_name = DeviceUtils.getManufacturerName(),
                device_hardware_id = oldHardwareId ?: mExternalDataProvider.hardwareId,
                device_number = null,
                oobe_data = null,
                preinstall_data = null,
                app_install_status = deviceStatus,
                timestamp = System.currentTimeMillis(),
                vpn_setup = mAppStateManager.vpnSetupComplete,
                vpn_last_completed_on = resolveTimestamp(mAppStateManager.vpnSetupTime),
                wifi_scan_setup = mAppStateManager.isFirstTimeWifiScanDone,
                wifi_scan_last_completed_on = resolveTimestamp(mAppStateManager.lastScanTime),
                av_scan_setup = mAppStateManager.isFirstTimeVSMScanDone,
                av_scan_last_completed_on = resolveTimestamp(mAppStateManager.lastScanTime),
                safe_browsing_setup = mAppStateManager.isSafeBrowsingSetupCompleted,
                safe_browsing_last_completed_on = resolveTimestamp(mAppStateManager.safeBrowsingSetupTime),
                location_permissions_enabled = mPermissionUtils.isLocationPermissionEnabled(),
                location_permissions_last_enabled_on = resolveTimestamp(0)
            )
        val call = mDeviceSyncApi.deviceSyncV2(cspClientId, request)

        // The callback runs after syncDevice has returned, so callers learn the outcome only
        // through deviceSyncListener and the published events.
        call.enqueue(object : Callback<ResponseModelV2?> {
            override fun onFailure(call: Call<ResponseModelV2?>, t: Throwable) {
                McLog.d("DeviceSyncMgr", "Device sync on failure t:$t")
                // A transport failure reports an empty error code, with the request JSON and URL
                // attached for analytics.
                reportSyncFailure(
                    deviceSyncListener, "",
                    "Internet Failure",
                    cspClientId, Gson().toJson(request),
                    call.request().url.toString())
            }

            override fun onResponse(
                call: Call<ResponseModelV2?>,
                response: Response<ResponseModelV2?>
            ) {
                val code = response.code()
                val cdeStr = code.toString()
                McLog.d("DeviceSyncMgr", "Device sync onResponse code:$code")
                if (response.isSuccessful) {
                    // Local state is updated and the license-check screen flag cleared before the
                    // listener hears success.
                    mExternalDataProvider.setDeviceSyncStatus(DeviceStatus.ACTIVE.name)
                    mExternalDataProvider.isDeviceAdded = true
                    clearLicenseCheckScreenFlag()
                    deviceSyncListener?.onSuccess()
                    EventDeviceSyncSuccess(code,true, launchLicenseCheck).publish()
                    scheduleNextSync(response.body(),refreshHandler)
                } else {
                    // A 403 marks the device deactivated locally, yet reaches the listener as
                    // success, with the event's second argument false; no next sync is scheduled
                    // on this path.
                    if (code == 403) {
                        mExternalDataProvider.setDeviceSyncStatus(DeviceStatus.DEACTIVATED.name)
                        mExternalDataProvider.isDeviceAdded = false
                        deviceSyncListener?.onSuccess()
                        EventDeviceSyncSuccess(code, false, launchLicenseCheck).publish()
                    } else {
                        // The error body is read into a string, empty when absent, and becomes the
                        // failure message.
                        val jsonBody = response.errorBody()?.string() ?: ""
                        McLog.d("DeviceSyncMgr",
                            "Device sync failed code:$cdeStr, message:$jsonBody")
                        reportSyncFailure(deviceSyncListener,
                            cdeStr, jsonBody, cspClientId,
                            Gson().toJson(request),
                            call.request().url.toString())
                    }
                }
            }
        })
    }

    private fun clearLicenseCheckScreenFlag() {
        mAppStateManager.setLicenseCheckScreenReachedFlag(false)
    }

    /**
     * Zero means no recorded time: resolveTimestamp(0) returns the current time, while
     * resolveTimestamp(5000) returns 5000.
     */
    private fun resolveTimestamp(value: Long): Long =
        if (0L == value) System.currentTimeMillis() else value

    /**
     * The single failure path: the listener callback, then a failure event, then an analytics
     * event in which a null request JSON or URI is sent as an empty string.
     */
    private fun reportSyncFailure(deviceSyncListener: DeviceSyncManager.DeviceSyncListener?,
                                  errorCode: String, message: String, cspClientId: String,
                                  requestJson: String?, errorOriginApi: String?) {
        deviceSyncListener?.onFailed(errorCode, message)
        EventDeviceSyncFailure(errorCode, message).publish()

        ErrorActionAnalytics(
            screenName = "post_registration_sync",
            errorCode = errorCode,
            apiUri = errorOriginApi ?: "",
            requestParams = requestJson ?: "",
            errorOriginType = ErrorActionAnalytics.ErrorOriginType.REST_API,
            errorMessage = message).publish()
    }

    /**
     * A null body schedules nothing. A ttl that fails to parse, or is zero or negative, falls back
     * to one day; for example, ttl 3600 schedules 3,600,000 ms, and a bad value schedules
     * 86,400,000 ms.
     */
    private fun scheduleNextSync(response: ResponseModelV2?, refreshHandler: ScheduledRefreshHandler) {
        if (response == null) return
        var ttlSeconds = 0L
        try {
            ttlSeconds = response.ttl.toLong()
        } catch (ex: NumberFormatException) {}

        if (ttlSeconds <= 0L) {
            ttlSeconds = DEFAULT_TTL_SYNCING_SECONDS
        }

        refreshHandler.schedule(ttlSeconds * MILLIS_IN_SECOND)
    }

    companion object {
        // One day, used when the server gives no usable TTL
        private const val DEFAULT_TTL_SYNCING_SECONDS = 86400L
        private const val MILLIS_IN_SECOND = 1000L
    }
}
