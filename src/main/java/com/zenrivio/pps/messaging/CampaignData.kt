/*
 * Gson model for the campaign JSON string carried in a push, holding only its id.
 */
package com.zenrivio.pps.messaging

import com.google.gson.annotations.SerializedName

data class CampaignData(
    @field:SerializedName("moe_campaign_id")
    val moe_campaign_id: String
)
