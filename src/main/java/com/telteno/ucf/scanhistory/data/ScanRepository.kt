package com.telteno.ucf.scanhistory.data

import androidx.lifecycle.LiveData
import com.telteno.ucf.interfaces.scan.ScanEvent
import com.telteno.ucf.scanhistory.data.model.DeviceInfo
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * Scan history of this device and of the user's other devices.
 */
interface ScanRepository {

    /** When the last full scan of this device finished. */
    fun lastScanDate(): LiveData<Date>

    /** Scan data of the devices with the given ids. */
    fun devicesFor(deviceIds: List<String>): LiveData<DeviceInfo>

    /** Events of the scans as they run. */
    fun scanEvents(): Flow<ScanEvent>
}
