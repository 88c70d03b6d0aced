package com.telteno.ucf.breach.domain.model

import com.google.gson.annotations.SerializedName

/** Kind of a monitored item, as the breach API names it. */
enum class ItemType {
    @SerializedName("email") EMAIL,
    @SerializedName("phone") PHONE,
    @SerializedName("username") USERNAME,
    @SerializedName("ssn") SSN,
    @SerializedName("credit_card") CREDIT_CARD,
    @SerializedName("bank_account") BANK_ACCOUNT,
    @SerializedName("passport") PASSPORT,
    @SerializedName("driver_license") DRIVER_LICENSE
}
