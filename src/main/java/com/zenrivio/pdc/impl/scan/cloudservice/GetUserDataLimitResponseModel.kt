/*
 * Maps the user limits JSON to one maximum and used pair for each of six categories: name, other
 * names, date of birth, addresses, email addresses and phone numbers.
 */
package com.zenrivio.pdc.impl.scan.cloudservice

import com.google.gson.annotations.SerializedName

/**
 * Every category is nullable, so a response that omits a key leaves that property null.
 */
internal data class GetUserDataLimitResponseModel(
    @SerializedName("name")
    val name: GetUserDataLimitModel?,
    @SerializedName("other_names")
    val otherNames : GetUserDataLimitModel?,
    @SerializedName("dob")
    val dob : GetUserDataLimitModel?,
    @SerializedName("addresses")
    val addresses : GetUserDataLimitModel?,
    @SerializedName("email_addresses")
    val emailAddresses : GetUserDataLimitModel?,
    @SerializedName("phone_numbers")
    val phoneNumbers : GetUserDataLimitModel?
)
