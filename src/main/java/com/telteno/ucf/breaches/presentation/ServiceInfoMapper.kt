/*
 * Maps a ServiceInfos holder to a Success that carries only the holder's label; this mapper never
 * reads the ServiceInfos payload.
 */
package com.telteno.ucf.breaches.presentation

import com.telteno.ucf.breaches.presentation.results.Holder
import com.telteno.ucf.breaches.presentation.results.ServiceInfos
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents

internal object ServiceInfoMapper : (Holder<ServiceInfos>) -> DeviceAdminEvents.Success<String> {
    override fun invoke(holder: Holder<ServiceInfos>) = DeviceAdminEvents.Success(holder.label())
}
