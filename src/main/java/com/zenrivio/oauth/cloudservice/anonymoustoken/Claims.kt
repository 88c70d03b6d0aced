/*
 * Claims object that Gson writes under the aff_id and csp_client_id JSON keys.
 */
package com.zenrivio.oauth.cloudservice.anonymoustoken

import com.google.gson.annotations.SerializedName

data class Claims(
        @SerializedName( "aff_id")
        val aff_id: String,
        @SerializedName( "csp_client_id")
        val csp_client_id: String)
