package com.telteno.sdk.fssdk.internal.request

/**
 * The device requests that ProvisioningSdkImpl sends through NetworkBoundResource; each names its
 * request in the resource's logs and messages.
 */
internal sealed class DeviceRequest(private val name: String) {

    /** Releases the license of an activated device. */
    class Release : DeviceRequest("release device license")

    /** Renames an activated device. */
    class Rename : DeviceRequest("rename device")

    /** Synchronizes the list of activated devices. */
    class Sync : DeviceRequest("sync devices")

    override fun toString(): String = name
}
