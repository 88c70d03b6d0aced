package com.bridato.syncdrive.android.network.interfaces.generic;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Plain HTTP calls to absolute urls, such as the streaming url of a media file.
 */
public interface HttpApi {

    /**
     * Streams the content at the url without buffering it in memory.
     */
    @Streaming
    @GET
    Call<ResponseBody> streamingContent(@Url String url);
}
