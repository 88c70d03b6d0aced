/*
 * Maps a Flag holder to a Success that carries only the holder's label and ignores the payload,
 * giving the same output shape as ServiceIdMapper.
 */
package com.telteno.ucf.breaches.presentation

import com.telteno.ucf.breaches.presentation.results.Flag
import com.telteno.ucf.breaches.presentation.results.Holder
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents

internal object ServiceNameMapper : (Holder<Flag>) -> DeviceAdminEvents.Success<String> {
    override fun invoke(holder: Holder<Flag>): DeviceAdminEvents.Success<String> {
        return DeviceAdminEvents.Success(holder.label())
    }
}
