package com.telteno.ucf.scan.usecase

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.scan.data.model.ScanHistory

/** Publishes the latest scan of the history on [scanEntry] each time it is executed. */
interface ScanEntryUseCase {
    fun scanEntry(): LiveData<DeviceAdminEvents.Outcome<ScanHistory.Entry, *>>

    fun execute(params: Unit)
}
