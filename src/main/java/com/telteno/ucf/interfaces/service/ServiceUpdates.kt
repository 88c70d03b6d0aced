package com.telteno.ucf.interfaces.service

/*
 * Updates of the SDK's service as the service flows publish them: each update carries the service
 * as it is now, or null when the service is gone. The service types are only passed on by their
 * readers, so they declare no members yet.
 */

/** A snapshot of the device's service state. */
interface DeviceSnapshot {
    fun service(): ServiceInfo?
}

/** The service in a [DeviceSnapshot]. */
interface ServiceInfo

/** The status of the service. */
interface ServiceStatus {
    fun service(): ServiceDescriptor?
}

/** The service in a [ServiceStatus]. */
interface ServiceDescriptor
