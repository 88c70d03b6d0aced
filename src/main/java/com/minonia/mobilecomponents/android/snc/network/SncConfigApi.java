/*
 * Declares the Retrofit calls that fetch config, signature, file and certificate content; each
 * method receives its target per call through @Url instead of a fixed path, and returns a Call
 * that runs only when executed or enqueued.
 */
package com.minonia.mobilecomponents.android.snc.network;

import com.minonia.android.network.annotations.Xml;
import com.minonia.mobilecomponents.android.snc.model.Signatures;
import com.minonia.mobilecomponents.android.snc.model.SncConfig;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SncConfigApi {
    @Xml
    @GET
    Call<SncConfig> getSncConfig(@Url String url, @HeaderMap Map<String, String> headerMap);

    @Xml
    @GET
    @Headers("Cache-Control:no-cache")
    Call<Signatures> getSignatureInfo(@Url String url);

    @GET
    @Headers("Cache-Control:no-cache")
    @Streaming
    Call<ResponseBody> getFile(@Url String url, @HeaderMap Map<String, String> headerMap, @QueryMap Map<String, Object> queryMap);

    @GET
    @Headers("Cache-Control:no-cache")
    Call<ResponseBody> getConfig(@Url String url);

    @GET
    @Headers("Cache-Control:no-cache")
    Call<ResponseBody> getPublicCertificate(@Url String url);
}
