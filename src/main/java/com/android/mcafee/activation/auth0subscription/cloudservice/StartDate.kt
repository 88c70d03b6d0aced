/*
 * Gson entry holding one asset_public_id; Subscription's start_date list holds these.
 */
package com.android.mcafee.activation.auth0subscription.cloudservice

import com.google.gson.annotations.SerializedName

data class StartDate(
        @SerializedName("asset_public_id")
        val assetPublicId: String
)
