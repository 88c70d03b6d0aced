package com.telteno.ucf.b.d.d

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector

// Emits the event and reports whether it is still loading.
internal suspend fun FlowCollector<DeviceAdminEvents<*, *>>.emitIsDisabled(value: DeviceAdminEvents<*, *>) =
    emit(value).run {
        // Returns true only for Loading, so a caller can keep collecting until a final event
        // arrives.
        value is DeviceAdminEvents.Loading
    }
