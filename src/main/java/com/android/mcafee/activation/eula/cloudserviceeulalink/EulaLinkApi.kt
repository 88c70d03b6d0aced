package com.android.mcafee.activation.eula.cloudserviceeulalink

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Legal documents service: the links of the EULA and the privacy notice. */
interface EulaLinkApi {

    @POST("/legal/v1/documents")
    fun getEulaUrls(@Body requestModel: RequestModel): Call<List<ResponseModel>>
}
