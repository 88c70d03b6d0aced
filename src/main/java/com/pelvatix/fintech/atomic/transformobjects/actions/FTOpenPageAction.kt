/*
 * Open Gson-mapped action adding three nullable string-to-string maps: failure analytics data, a
 * request body and query parameters; subclasses inherit all three.
 */
package com.pelvatix.fintech.atomic.transformobjects.actions

import com.google.gson.annotations.SerializedName
import com.cybemex.hss.myverizon.atomic.net.tos.atoms.Action

open class FTOpenPageAction: Action() {
    @SerializedName("failureAnalyticsData")
    var failureAnalyticsData: HashMap<String,String>? = null

    @SerializedName("requestBody")
    var requestBody: HashMap<String,String>? = null

    @SerializedName("queryParams")
    var queryParams: HashMap<String,String>? = null
}
