/*
 * Gson-mapped parameter holding an asset public id under asset_public_id.
 */
package com.android.mcafee.pscore.msging.cloudservice

import com.google.gson.annotations.SerializedName

data class MessageParam(
    @SerializedName("asset_public_id")
    val assetPublicId: String
)
