/*
 * Maps a Detail holder to a Success that wraps a Setting built from the holder's label and the
 * payload's detail. When the payload is null, the Setting gets null for the detail.
 */
package com.telteno.ucf.breaches.presentation

import com.telteno.ucf.breaches.model.Setting
import com.telteno.ucf.breaches.presentation.results.Detail
import com.telteno.ucf.breaches.presentation.results.Holder
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents

internal object ServiceCallbackMapper : (Holder<Detail>) -> DeviceAdminEvents.Success<Setting> {
    override fun invoke(holder: Holder<Detail>): DeviceAdminEvents.Success<Setting> {
        return DeviceAdminEvents.Success(Setting(holder.label(), holder.payload()?.detail()))
    }
}
