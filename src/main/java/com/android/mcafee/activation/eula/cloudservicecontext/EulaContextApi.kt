package com.android.mcafee.activation.eula.cloudservicecontext

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT

/**
 * Moves the EULA acceptance from the client id to the account; the server answers 204 on success.
 */
interface EulaContextApi {

    @PUT("/legal/v1/context")
    fun eulaContext(@Body requestModel: RequestModel): Call<Void>
}
