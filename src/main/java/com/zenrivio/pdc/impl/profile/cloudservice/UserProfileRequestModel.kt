/*
 * Body sent by the PATCH and POST profile calls. Every field is nullable but has no default, so
 * each caller must pass all six, even as null.
 */
package com.zenrivio.pdc.impl.profile.cloudservice

import com.google.gson.annotations.SerializedName

data class UserProfileRequestModel(
    @SerializedName("dob")
    val dob: String?,

    @SerializedName("name")
    val name: UserProfileNameModel?,

    @SerializedName("other_names")
    val otherNames: List<UserProfileNameModel>?,

    @SerializedName("addresses")
    val addresses: List<UserProfileAddressModel>?,

    @SerializedName("email_addresses")
    val emailAddresses: List<String>?,

    @SerializedName("phone_numbers")
    val phoneNumbers: List<String>?
)
