package com.telteno.ucf.interfaces

import com.telteno.ucf.interfaces.network.NetworkError
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.Flow

/** Asks the backend to release this device's registration and licence. */
interface ResetApi {

    /** The backend's answer: Loading, then a Success with its transaction id or a Failure. */
    fun requestReset(): Flow<DeviceAdminEvents<String?, NetworkError>>
}
