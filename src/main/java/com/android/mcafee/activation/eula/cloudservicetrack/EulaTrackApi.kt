package com.android.mcafee.activation.eula.cloudservicetrack

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Records the user's acceptance of the EULA; the server answers 204 on success.
 */
interface EulaTrackApi {

    @POST("/legal/v1/track")
    fun trackEula(@Body requestModel: RequestModel): Call<Void>
}
