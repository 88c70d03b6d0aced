/*
 * Retrofit declarations for uploading to and streaming downloads from URLs supplied by the caller,
 * each sending caller headers plus one fixed header.
 */
package com.minonia.mobilecomponents.android.messageminder.osgapi;

import com.minonia.android.network.annotations.Json;
import com.minonia.mobilecomponents.android.messageminder.model.OSGUpload;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface OsgApi {
    @Headers("nrp#http_retry_enabled:true")
    @Json
    @POST
    Call<OSGUpload> upload(@Url String str, @HeaderMap Map<String, String> map, @Body RequestBody requestBody);

    @Streaming
    @Headers("nrp#http_retry_enabled:true")
    @GET
    Call<ResponseBody> download(@Url String str, @HeaderMap Map<String, String> map);
}
