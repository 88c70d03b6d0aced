package com.zenrivio.csp.services

import com.google.gson.annotations.SerializedName

/**
 * One service URL of a service discovery response (see SDResponse): the service's name and its
 * primary URL, with the same JSON keys that CspServer reads.
 */
data class Url(
    @SerializedName("service_name")
    var serviceName: String,
    @SerializedName("primary_url")
    var primaryUrl: String
)
