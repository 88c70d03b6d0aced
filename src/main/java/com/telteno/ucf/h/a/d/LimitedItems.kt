/*
 * Models the user's stored PII items grouped by category, each group keyed by a string, together
 * with the per-category limits. allItems flattens the groups so callers can look items up by key
 * without knowing the category. Nothing here compares item counts against piiLimits.
 */
package com.telteno.ucf.h.a.d

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so absent JSON keys give empty groups and an empty limits object.
 */
data class LimitedItems(

    @SerializedName("emails")
    val emails: Map<String, PiiItem.EmailItem> = mapOf(),

    @SerializedName("phone")
    val phone: Map<String, PiiItem.OtherPiiItem> = mapOf(),

    @SerializedName("ssn")
    val ssn: Map<String, PiiItem.OtherPiiItem> = mapOf(),

    @SerializedName("cc_number")
    val ccNumber: Map<String, PiiItem.OtherPiiItem> = mapOf(),

    @SerializedName("passport_number")
    val passportNumber: Map<String, PiiItem.OtherPiiItem> = mapOf(),

    @SerializedName("bank_number")
    val bankNumber: Map<String, PiiItem.OtherPiiItem> = mapOf(),

    @SerializedName("drivers_license")
    val driversLicense: Map<String, PiiItem.OtherPiiItem> = mapOf(),

    @SerializedName("username")
    val username: Map<String, PiiItem.OtherPiiItem> = mapOf(),

    @SerializedName("health_insurance_id")
    val healthInsuranceId: Map<String, PiiItem.OtherPiiItem> = mapOf(),

    @SerializedName("pii_limits")
    val piiLimits: FsAccessibilityService = FsAccessibilityService()
) {

    // Merges every item map into one; later maps win on equal keys
    fun allItems(): Map<String, PiiItem> {
        // If two groups share a key, the group put later wins; for example, a key in both emails
        // and username ends up as the username item.
        val map = mutableMapOf<String, PiiItem>()
        // Emails are EmailItem and the other groups are OtherPiiItem; the merged map holds both as
        // PiiItem.
        map.putAll(emails)
        map.putAll(phone)
        map.putAll(ssn)
        map.putAll(ccNumber)
        map.putAll(passportNumber)
        map.putAll(bankNumber)
        map.putAll(driversLicense)
        map.putAll(username)
        map.putAll(healthInsuranceId)
        return map
    }
}
