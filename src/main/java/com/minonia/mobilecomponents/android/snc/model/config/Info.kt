package com.minonia.mobilecomponents.android.snc.model.config

import com.google.gson.annotations.SerializedName

/**
 * Gson-bound information section; service is the service id that the client reports.
 */
data class Info(
    @SerializedName("service")
    var service: String = "",
)
