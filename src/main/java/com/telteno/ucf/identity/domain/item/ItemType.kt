package com.telteno.ucf.identity.domain.item

import com.google.gson.annotations.SerializedName

/** Kind of an item that identity monitoring watches, as the server names it. */
enum class ItemType {
    @SerializedName("email") EMAIL,
    @SerializedName("phone") PHONE,
    @SerializedName("username") USERNAME,
    @SerializedName("ssn") SSN,
    @SerializedName("credit_card") CREDIT_CARD,
    @SerializedName("bank_account") BANK_ACCOUNT,
    @SerializedName("passport") PASSPORT,
    @SerializedName("driver_license") DRIVER_LICENSE,
    @SerializedName("national_id") NATIONAL_ID
}
