/*
 * Maps a Toggle holder to a Success that carries a pair of the toggle's enabled state and the
 * holder's label. A missing payload counts as false.
 */
package com.telteno.ucf.breaches.presentation

import com.telteno.ucf.breaches.presentation.results.Holder
import com.telteno.ucf.breaches.presentation.results.Toggle
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents

internal object PairMapper : (Holder<Toggle>) -> DeviceAdminEvents.Success<Pair<Boolean, String>> {
    override fun invoke(holder: Holder<Toggle>) =
        DeviceAdminEvents.Success(Pair(holder.payload()?.enabled() ?: false, holder.label()))
}
