package com.android.mcafee.ngm.msging.cloudservice

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The messaging service's dashboard cards, by client id (v1) or by the app and device state (v2).
 */
interface GetCardDetailListApi {

    @POST("/messaging/v1/cards")
    fun getCardDetailList(@Body requestModel: RequestModel): Call<ResponseModel>

    @POST("/messaging/v2/cards")
    fun getCardDetailListV2(@Body requestModel: RequestModelV2): Call<ResponseModelV2>
}
