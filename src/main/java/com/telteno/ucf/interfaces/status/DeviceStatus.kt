/*
 * Device status record that Gson fills in from serialized data. The SerializedName keys that
 * contain dots are matched as whole literal key names, not as nested paths. The nested VPN, mobile
 * and activation records are matched by their property names. Nullable types mark the parts that
 * may be missing.
 */
package com.telteno.ucf.interfaces.status

import com.google.gson.annotations.SerializedName

/**
 * Only currentProfile and profileVersion are var, so they can be reassigned after construction.
 */
data class DeviceStatus(
    @SerializedName("common.profile_management.current_profile")
    var currentProfile: String?,

    @SerializedName("common.profile_management.profile_version")
    var profileVersion: String?,

    @SerializedName("platform.platform")
    val platform: Int,

    @SerializedName("status.full_status")
    val fullStatus: Boolean,

    val mobile: Mobile,

    val mobileActivation: MobileActivation?,

    val vpn: Vpn
) {
    // String representation uses its own fixed field labels
    override fun toString(): String =
        "OnDeviceAdminActionReceiver(values=$currentProfile, FsAccessibilityService=$profileVersion, valueOf=$platform, onDisableRequested=$fullStatus, onEnabled=$mobile, OnDeviceAdminActionReceiver=$mobileActivation, onDisabled=$vpn)"

    /**
     * Config is required here, but connection and stats are nullable, so callers must null-check
     * those two.
     */
    data class Vpn(
        val config: Config,

        val connection: Connection?,

        val stats: Stats?
    ) {
        /**
         * Each counter is nullable, so a missing value stays distinct from zero.
         */
        data class Stats(
            val anti_tracking: Long?,

            val browsing_protection: Long?,

            val traffic: Long?
        )

        /**
         * Status is the one non-null field; site and timestamp may be absent.
         */
        data class Connection(
            val site: String?,
            val status: String,
            val timestamp: Long?
        )

        data class Config(
            val features: Features
        ) {
            data class Features(
                val anti_tracking: Boolean?,

                val anti_virus: Boolean?,

                val metered_scan: Boolean?,

                val browsing_protection: Boolean?,

                val browsing_protection_https: Boolean?
            )
        }
    }

    /**
     * Every field is nullable, and DeviceStatus itself holds this record as optional.
     */
    data class MobileActivation(
        val first_name: String?,

        val last_name: String?,

        val email: String?,

        val alias: String?
    )

    /**
     * Product and device, and every field inside them, are declared non-null.
     */
    data class Mobile(
        val product: Product,

        val device: Device
    ) {
        data class Product(
            val version: String
        )

        data class Device(
            val model: String,

            val os_name: String,

            val os_version: String,

            val os_build_number: String
        )
    }
}
