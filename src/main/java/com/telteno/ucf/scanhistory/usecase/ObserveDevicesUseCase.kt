/*
 * Keeps the inherited liveData fed from one repository device source at a time: each execute call
 * detaches the previous source, attaches the one for the new list, and wraps every emitted value
 * in a Success event.
 */
package com.telteno.ucf.scanhistory.usecase

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.usecase.Command
import com.telteno.ucf.scanhistory.data.ScanRepository
import com.telteno.ucf.scanhistory.data.model.DeviceInfo

/**
 * Posts the repository's device details for the given list, replacing the previous source.
 */
class ObserveDevicesUseCase(
        @JvmField var repository: ScanRepository
): Command<List<String>>() {

    companion object {}

    /**
     * Remembers the last added source so the next call can detach it; null until the first
     * execute.
     */
    private var currentSource: LiveData<DeviceInfo>? = null
    override fun execute(param: List<String>) {
        val previousSource = currentSource
        if (previousSource != null) {
            liveData.removeSource(previousSource)
        }
        val devicesLiveData = repository.devicesFor(param)
        liveData.addSource(devicesLiveData) {
            liveData.postValue(DeviceAdminEvents.Event.Success(it))
        }
        currentSource = devicesLiveData
    }
}
