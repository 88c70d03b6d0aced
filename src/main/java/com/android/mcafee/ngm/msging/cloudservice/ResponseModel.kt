/*
 * Gson response model that pairs a session id ("sessionid") with a list of cards ("cards").
 */
package com.android.mcafee.ngm.msging.cloudservice

import com.google.gson.annotations.SerializedName

data class ResponseModel(@SerializedName("sessionid")  var sessionId: String,
                         @SerializedName("cards")  var cardDetailList: List<Card>
)
