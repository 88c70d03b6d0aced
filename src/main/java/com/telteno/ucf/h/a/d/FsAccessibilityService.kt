/*
 * Holds one optional PiiLimit per PII category, filled by Gson from the snake_case JSON keys, and
 * reduces them to a map of only the categories whose limit is above zero. LimitedItems embeds this
 * class under pii_limits, so each category appears both as an item group there and as a limit
 * here.
 */
package com.telteno.ucf.h.a.d

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a JSON object that lacks a key leaves that category with no
 * limit.
 */
data class FsAccessibilityService(

    @SerializedName("emails")
    val emails: PiiLimit? = null,

    @SerializedName("ssn")
    val ssn: PiiLimit? = null,

    @SerializedName("cc_number")
    val ccNumber: PiiLimit? = null,

    @SerializedName("phone")
    val phone: PiiLimit? = null,

    @SerializedName("passport_number")
    val passportNumber: PiiLimit? = null,

    @SerializedName("bank_number")
    val bankNumber: PiiLimit? = null,

    @SerializedName("drivers_license")
    val driversLicense: PiiLimit? = null,

    @SerializedName("username")
    val username: PiiLimit? = null,

    @SerializedName("health_insurance_id")
    val healthInsuranceId: PiiLimit? = null
) {

    // Limits above zero, keyed by the PII type they apply to
    fun activeLimits(): Map<PiiType, PiiLimit> {
        // A null field and a limit of zero or below are both skipped; for example, ssn with limit
        // 0 and phone with limit 3 give a map holding only PHONE.
        val map = mutableMapOf<PiiType, PiiLimit>()
        // The JSON key is emails but the map key is the singular PiiType.EMAIL.
        emails?.takeIf { it.limit > 0 }?.let { map[PiiType.EMAIL] = it }
        ssn?.takeIf { it.limit > 0 }?.let { map[PiiType.SSN] = it }
        ccNumber?.takeIf { it.limit > 0 }?.let { map[PiiType.CC_NUMBER] = it }
        phone?.takeIf { it.limit > 0 }?.let { map[PiiType.PHONE] = it }
        passportNumber?.takeIf { it.limit > 0 }?.let { map[PiiType.PASSPORT_NUMBER] = it }
        bankNumber?.takeIf { it.limit > 0 }?.let { map[PiiType.BANK_NUMBER] = it }
        driversLicense?.takeIf { it.limit > 0 }?.let { map[PiiType.DRIVERS_LICENSE] = it }
        username?.takeIf { it.limit > 0 }?.let { map[PiiType.USERNAME] = it }
        healthInsuranceId?.takeIf { it.limit > 0 }?.let { map[PiiType.HEALTH_INSURANCE_ID] = it }
        // mutableMapOf keeps insertion order, so entries follow the field order above.
        return map
    }
}
