/*
 * Reads the enrollment reply's devicerefid JSON field into deviceRefId.
 */
package com.zenrivio.onboarding.services

import com.google.gson.annotations.SerializedName

data class DeviceEnrollmentResponse(
    @SerializedName("devicerefid")
    val deviceRefId: String
)
