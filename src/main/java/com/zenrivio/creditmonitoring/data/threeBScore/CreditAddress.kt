/*
 * Gson model of an address whose ten string fields map to "@"-prefixed JSON keys. Every parameter
 * defaults to null, so Kotlin emits a no-argument constructor and any key missing from the JSON
 * stays null.
 */
package com.zenrivio.creditmonitoring.data.threeBScore

import com.google.gson.annotations.SerializedName

data class CreditAddress(@SerializedName("@city") var city:String?=null,
@SerializedName("@direction") var direction:String?=null,
@SerializedName("@houseNumber") var houseNumber:String?=null,
@SerializedName("@postDirection") var postDirection:String?=null,
@SerializedName("@stateCode") var stateCode:String?=null,
@SerializedName("@streetName") var streetName:String?=null,
@SerializedName("@streetType") var streetType:String?=null,
@SerializedName("@unit") var unit:String?=null,
@SerializedName("@postalCode") var postalCode:String?=null,
@SerializedName("@unparsedStreet") var unparsedStreet:String?=null) {
}
