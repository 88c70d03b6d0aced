package com.telteno.ucf.scan.usecase

import androidx.lifecycle.LiveData
import com.telteno.ucf.interfaces.network.NetworkPolicy
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents

/** The network policy for scans (which networks they may use), re-read by [refresh]. */
interface NetworkPolicyUseCase {
    fun refresh(params: Unit)

    fun networkPolicy(): LiveData<DeviceAdminEvents.Outcome<NetworkPolicy, *>?>
}
