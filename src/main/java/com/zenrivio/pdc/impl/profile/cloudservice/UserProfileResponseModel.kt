/*
 * Profile returned by the GET call. It repeats the request fields and adds scan, subscription and
 * enrollment data.
 */
package com.zenrivio.pdc.impl.profile.cloudservice

import com.google.gson.annotations.SerializedName

data class UserProfileResponseModel(
    @SerializedName("last_scanned")
    val lastScanned: String? = null,
    @SerializedName("manual_scan_count")
    val manualScanCount: String? = null,
    @SerializedName("subscription_type")
    val subscriptionType: String = "",
    @SerializedName("enrollment_type")
    val enrollmentType: String = "",
    @SerializedName("dob")
    val dob: String = "",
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
