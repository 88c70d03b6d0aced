package com.telteno.ucf.common.platform

/**
 * The platform names that the SDK's back ends expect in requests.
 */
enum class PlatformKeys(val value: String) {
    Android("android"),
    Ios("ios");

    override fun toString(): String = value
}
