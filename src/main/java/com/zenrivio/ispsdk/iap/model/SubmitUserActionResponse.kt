package com.zenrivio.ispsdk.iap.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the submit-user-action call; the caller hands it on as JSON.
 */
class SubmitUserActionResponse {
    @Expose
    @SerializedName("response_code")
    var responseCode: Int = 0

    @Expose
    @SerializedName("response_description")
    var responseDescription: String? = null

    @Expose
    @SerializedName("info")
    var info: Map<String, Any>? = null
}
