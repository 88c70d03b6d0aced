package com.telteno.ucf.antivirus.data

import android.app.Notification
import androidx.lifecycle.LiveData
import com.telteno.ucf.interfaces.scan.ScanStatus
import com.telteno.ucf.pedestal.interfaces.result.Resource

/**
 * Antivirus state as the use cases of this feature read and change it.
 */
interface AntivirusRepository {

    /** The current state of the antivirus feature. */
    fun state(): LiveData<Resource<Unit>>

    fun setEnabled(enabled: Boolean)

    /** Posts the foreground notification of the scan service under the given id. */
    fun showNotification(notification: Notification, notificationId: Int)

    /** Outcome of the last operation that was started (scan, removal ...). */
    fun operationResult(): LiveData<Resource<Unit>>

    fun scanStatus(): LiveData<ScanStatus>
}
