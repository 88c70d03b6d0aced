/*
 * Gson entry holding one asset_public_id; Subscription keeps a list of these.
 */
package com.android.mcafee.activation.auth0subscription.cloudservice

import com.google.gson.annotations.SerializedName

data class ExpiryDate(
        @SerializedName("asset_public_id")
        val assetPublicId: String
)
