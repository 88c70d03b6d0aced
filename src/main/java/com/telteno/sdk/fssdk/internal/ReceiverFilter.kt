package com.telteno.sdk.fssdk.internal

import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents

import kotlinx.coroutines.flow.FlowCollector

// Emits each result and keeps the flow going only while the operation is still in progress.
internal suspend fun <T : DeviceAdminEvents<*, *>> FlowCollector<T>.filterReceiver(receiver: T): Boolean {
    // Emits before the check, so the final non-InProgress event is still delivered downstream.
    emit(receiver)
    return receiver is DeviceAdminEvents.InProgress<*>
}
