/*
 * Gson fills this from the service discovery response, binding each JSON key to its same-named
 * property.
 */
package com.android.mcafee.activation.servicediscovery.cloudservice

import com.android.mcafee.servicediscovery.Urls
import com.google.gson.annotations.SerializedName

/**
 * Because ttl is declared Int, the JSON value must be a whole number within Int range.
 */
data class Sd_info(@SerializedName("primary_id")val primary_id:String,@SerializedName("ttl")val ttl:Int,@SerializedName("profile_status")val profile_status:String,@SerializedName("urls")val urls:List<Urls>,@SerializedName("application_id")val application_id:String)
