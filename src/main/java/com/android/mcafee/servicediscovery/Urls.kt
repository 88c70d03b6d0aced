package com.android.mcafee.servicediscovery

import com.google.gson.annotations.SerializedName

/**
 * One entry of a service discovery answer: the name of a service and the URL it is reached at.
 */
data class Urls(@SerializedName("name") val name: String, @SerializedName("url") val url: String)
