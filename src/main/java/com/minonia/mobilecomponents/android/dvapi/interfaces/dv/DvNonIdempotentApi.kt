package com.minonia.mobilecomponents.android.dvapi.interfaces.dv

import com.minonia.android.network.annotations.Json
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.job.JobModel
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * API Interface for DvApi Non Idempotent (not supporting retries) requests
 */
interface DvNonIdempotentApi {

    /* Upload File*/

    @Headers("nrp#connection_retry_disabled:true")
    @Multipart
    @Json
    @POST
    fun resumableUploadFile(
        @Url url: String,
        @Part dataPart: MultipartBody.Part?,
        @Part filePart: MultipartBody.Part?,
        @HeaderMap headers: @JvmSuppressWildcards Map<String, String>?
    ): Call<JobModel>

}
