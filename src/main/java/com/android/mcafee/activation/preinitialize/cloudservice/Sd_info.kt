/*
 * Maps the response's sd_info object: IDs, a profile status, an integer ttl and a list of Urls.
 * Gson fills fields by reflection, so an absent key can leave a non-null field null.
 */
package com.android.mcafee.activation.preinitialize.cloudservice

import com.android.mcafee.servicediscovery.Urls
import com.google.gson.annotations.SerializedName

data class Sd_info(
        @SerializedName("primary_id")
        val primary_id: String,
        @SerializedName("ttl")
        val ttl: Int,
        @SerializedName("profile_status")
        val profile_status:String,
        @SerializedName("urls")
        val urls: List<Urls>,
        @SerializedName("application_id")
        val application_id: String
)
