package com.zenrivio.ispsdk.iap.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the catalog call: the plans offered and extra values (eligibility, catalog items).
 */
class PlanResponse {
    @Expose
    @SerializedName("response_code")
    var responseCode: Int = 0

    @Expose
    @SerializedName("plans")
    var plans: List<Plan>? = null

    @Expose
    @SerializedName("info")
    var info: Map<String, Any>? = null
}
