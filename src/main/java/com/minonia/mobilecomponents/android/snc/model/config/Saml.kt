package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson-bound SAML sign-in settings: the login and response paths and the page timeout.
 */
data class Saml(
    @SerializedName("loginUrlPath")
    var loginUrlPath: String = "",

    @SerializedName("responseUrlPath")
    var responseUrlPath: String = "",

    @SerializedName("timeoutValue")
    var timeoutValue: Long = 300000L,
)
