package com.zenrivio.ispsdk.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zenrivio.ispsdk.common.model.AuthToken
import com.zenrivio.ispsdk.config.Config

/**
 * Body of an SDK call (its @Expose fields) and its headers. The client values of the config go
 * with every call.
 */
open class Request(val config: Config, accessToken: String? = null) {

    @Expose
    @SerializedName("aff_id")
    val affId: String? = config.affId

    @Expose
    @SerializedName("device_id")
    val deviceId: String? = config.deviceId

    @Expose
    @SerializedName("platform")
    val platform: String? = config.platform

    @Expose
    @SerializedName("culture")
    val culture: String? = config.culture

    @Expose
    @SerializedName("locale")
    val locale: String? = config.locale

    private val headers: MutableMap<String, String> = HashMap()

    private val hasCallerToken: Boolean = !accessToken.isNullOrEmpty()

    init {
        if (!accessToken.isNullOrEmpty()) {
            addAuthToken(AuthToken(accessToken))
        }
    }

    fun getHeaders(): MutableMap<String, String> = headers

    fun addAuthToken(authToken: AuthToken) {
        headers["Authorization"] = "Bearer " + authToken.accessToken
    }

    /** True when the caller handed a token in, so no token provider is asked. */
    fun hasAccessToken(): Boolean = hasCallerToken
}
