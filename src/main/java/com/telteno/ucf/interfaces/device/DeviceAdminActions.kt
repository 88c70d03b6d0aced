package com.telteno.ucf.interfaces.device

import androidx.lifecycle.LiveData

/** Actions on the device's protection controls, and the split-screen state they observe. */
interface DeviceAdminActions {
    fun turnOn()

    fun turnOff()

    fun disable()

    fun isSplitScreenInUse(): LiveData<SplitScreenState>
}
