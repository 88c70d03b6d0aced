package com.telteno.ucf.interfaces.scan

import android.app.Notification
import com.telteno.ucf.pedestal.interfaces.outcome.Outcome
import io.reactivex.Observer
import kotlinx.coroutines.flow.SharedFlow

/** State of the binding to the scan service. */
enum class ServiceState {
    STATE_IDLE,
    STATE_BINDING,
    STATE_BOUND
}

/** Result of removing one item. */
enum class RemovalResult {
    DELETED,
    UNINSTALL_STARTED,
    COULD_NOT_DELETE_NO_PERMISSION
}

/** Receives the progress of a removal started with [ScanApi.removeItems]. */
interface RemovalListener {
    fun onItemResult(path: String, result: RemovalResult)

    fun onFinished()

    fun onFailed()
}

/** Scan settings; a value is stored here and sent to the service by [ScanApi.applySettings]. */
enum class ScanSetting(var enabled: Boolean = false) {
    BOOT_SCAN,
    SD_CARD_SCAN,
    ON_INSTALL_SCAN,
    IDLE_SCAN,
    ALLOW_MOBILE_DATA,
    ALLOW_METERED_SCAN,
    ALLOW_USB_STORAGE_SCAN
}

/** The two holders of the binding to the scan service: the client and a running scan. */
interface ScanConnection {
    fun connectClient()

    fun disconnectClient()

    fun connectScan()

    fun disconnectScan()
}

/** The on-device scan engine. */
interface ScanApi {
    val resultSharedFlow: SharedFlow<ScanEvent>

    fun removeUrlScanListener()

    fun setUrlScanListener(urlScanListener: UrlScanListener)

    fun setScanListener(listener: ScanListener)

    fun removeScanListener()

    fun setRemovalListener(listener: RemovalListener)

    fun cancelScan()

    /** Starts a full scan; the job id, or null when the service is not bound. */
    fun startFullScan(): Long?

    fun removeItems(paths: List<String>): Boolean?

    fun scanPath(path: String): Long?

    fun scanPackage(packageName: String?): Long?

    fun setScanningEnabled(enabled: Boolean)

    fun setSetting(setting: ScanSetting, enabled: Boolean)

    fun applySettings()

    fun setCredentials(clientUuid: String, password: String)

    fun observeState(observer: Observer<Outcome<ServiceState, *>>)

    fun showNotification(foregroundNotification: Notification, foregroundId: Int)

    fun reset()
}
