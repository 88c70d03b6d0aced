package com.telteno.ucf.b.d.d

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import kotlinx.coroutines.flow.FlowCollector

// Emits the event and reports whether collection should continue (still loading).
internal suspend fun FlowCollector<DeviceAdminEvents<*, *>?>.forwardWhileLoading(
    userAction: DeviceAdminEvents<*, *>
) = also { emit(userAction) }.let { userAction is DeviceAdminEvents.Loading }
