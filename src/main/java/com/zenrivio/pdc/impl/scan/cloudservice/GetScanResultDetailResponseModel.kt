/*
 * Gson target for one broker's scan result detail, mapping snake_case JSON keys to camelCase
 * properties, with only the first three properties required by the Kotlin constructor.
 */
package com.zenrivio.pdc.impl.scan.cloudservice

import com.google.gson.annotations.SerializedName

data class GetScanResultDetailResponseModel(
    @SerializedName("broker_id")
    val brokerId: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("customer_name")
    val customerName: String? = null,
    @SerializedName("age")
    val age: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("addresses")
    val addresses: List<String>? = null,
    @SerializedName("relatives")
    val relatives: List<String>? = null,
    @SerializedName("phone_numbers")
    val phoneNumbers: List<String>? = null,
    @SerializedName("email_addresses")
    val emailAddresses: List<String>? = null,
    @SerializedName("education")
    val education: String? = null,
    @SerializedName("employment")
    val employment: List<String>? = null,
    @SerializedName("occupation")
    val occupation: String? = null,
    @SerializedName("property")
    val property: List<String>? = null
)
