package com.telteno.ucf.scan.data

import android.view.accessibility.AccessibilityEvent
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.scan.data.model.ScanHistory
import io.reactivex.observers.DisposableObserver

/**
 * Scan data of the device: the history of finished scans and the accessibility events that start
 * on-access scans.
 */
interface ScanRepository {

    fun history(): ScanHistory

    /** Feeds an accessibility event to the on-access scanner. */
    fun update(event: AccessibilityEvent)

    /** Subscribes [observer] to the visibility results of retained apps. */
    fun subscribe(observer: DisposableObserver<DeviceAdminEvents.Outcome<*, *>>)
}
