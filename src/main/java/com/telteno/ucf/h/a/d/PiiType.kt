/*
 * Lists the PII categories; each constant uses the same string as its Gson serialized name and as
 * its trackingName.
 */
package com.telteno.ucf.h.a.d

import com.google.gson.annotations.SerializedName

enum class PiiType(val trackingName: String) {

    /**
     * Serializes as email, while the limit and item classes use the key emails.
     */
    @SerializedName("email")
    EMAIL("email"),

    @SerializedName("cc_number")
    CC_NUMBER("cc_number"),

    @SerializedName("ssn")
    SSN("ssn"),

    @SerializedName("phone")
    PHONE("phone"),

    @SerializedName("passport_number")
    PASSPORT_NUMBER("passport_number"),

    @SerializedName("bank_number")
    BANK_NUMBER("bank_number"),

    @SerializedName("drivers_license")
    DRIVERS_LICENSE("drivers_license"),

    @SerializedName("username")
    USERNAME("username"),

    @SerializedName("health_insurance_id")
    HEALTH_INSURANCE_ID("health_insurance_id")
}
