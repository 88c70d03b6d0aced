/*
 * Maps a Flag holder to a Success that carries only the holder's label; the Flag payload is not
 * read.
 */
package com.telteno.ucf.breaches.presentation

import com.telteno.ucf.breaches.presentation.results.Flag
import com.telteno.ucf.breaches.presentation.results.Holder
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents

internal object ServiceIdMapper : (Holder<Flag>) -> DeviceAdminEvents.Success<String> {
    override fun invoke(holder: Holder<Flag>) = DeviceAdminEvents.Success(holder.label())
}
