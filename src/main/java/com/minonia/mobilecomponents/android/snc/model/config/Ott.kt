package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson-bound OTT (subscription) settings: the registration page and its paths and timeouts, the
 * payment and plan pages, how often the plan popup may show, and the usage reported for an empty
 * account.
 */
data class Ott(
    @SerializedName("registrationURL")
    var registrationURL: String = "",

    @SerializedName("registrationUrlPath")
    var registrationUrlPath: String = "",

    @SerializedName("responseUrlPath")
    var responseUrlPath: String = "",

    @SerializedName("registrationPageSessionTimeoutMinutes")
    var registrationPageSessionTimeoutMinutes: Long = 15L,

    @SerializedName("registrationGlobalTimeoutMinutes")
    var registrationGlobalTimeoutMinutes: Long = 30L,

    @SerializedName("paymentURL")
    var paymentURL: String = "",

    @SerializedName("myPlanURL")
    var myPlanURL: String = "",

    @SerializedName("ottPopupMaxDisplayCount")
    var ottPopupMaxDisplayCount: Int = 3,

    @SerializedName("dvDefaultEmptyAccountUsageInBytes")
    var dvDefaultEmptyAccountUsageInBytes: Long = 0L,
)
