/*
 * Claims object nested in the token request body, carrying an optional device reference id.
 */
package com.zenrivio.token

import com.google.gson.annotations.SerializedName

data class ClaimsRequest(
    @SerializedName("device_ref_id")
    var device_ref_id: String? = null
)
