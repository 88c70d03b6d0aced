/*
 * Declares the Retrofit calls to the message service: deleting messages by id, listing messages,
 * importing a JSON body, and reading counts and stats. Each method takes the full request URL
 * through @Url and extra headers through @HeaderMap, and each one also sends the
 * nrp#http_retry_enabled header.
 */
package com.minonia.mobilecomponents.android.messageminder;

import com.minonia.android.network.annotations.Json;
import com.minonia.mobilecomponents.android.messageminder.model.ImportResults;
import com.minonia.mobilecomponents.android.messageminder.model.Messages;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesCounts;
import com.minonia.mobilecomponents.android.messageminder.model.MessagesStats;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MessageMinderApi {

    /**
     * Retrofit rejects a body on DELETE unless hasBody is true, and the form-encoded messageId
     * fields need one. Ids a and b are sent as messageId=a&messageId=b.
     */
    @HTTP(method = "DELETE", hasBody = true)
    @FormUrlEncoded
    @Headers({
        "nrp#http_retry_enabled:true",
        "Content-Type: application/x-www-form-urlencoded"})
    Call<ResponseBody> deleteMessages(@Url String url, @HeaderMap Map<String, String> headers, @Field("messageId") List<String> messagesIds);

    /**
     * The list-valued type parameter repeats the type key once per element; the JSON response is
     * parsed into Messages.
     */
    @GET
    @Headers({"nrp#http_retry_enabled:true"})
    @Json
    Call<Messages> getMessagesList(@Url String url, @HeaderMap Map<String, String> headers, @Query("count") int count, @Query("type") List<String> type, @Query("since") String since, @Query("order") String order);

    /**
     * The caller builds the request body; the Content-Type header set here declares it as the
     * message JSON media type.
     */
    @POST
    @Headers({
        "nrp#http_retry_enabled:true",
        "Content-Type: application/vnd.bridato.message-1.0+json"})
    @Json
    Call<ImportResults> importMessages(@Url String url, @Body RequestBody jsonBody, @HeaderMap Map<String, String> headers);

    @GET
    @Headers({"nrp#http_retry_enabled:true"})
    @Json
    Call<MessagesCounts> getMessagesCounts(@Url String url, @HeaderMap Map<String, String> headers);

    /**
     * No query parameters are added, so anything the request needs must already be in url.
     */
    @GET
    @Headers({"nrp#http_retry_enabled:true"})
    @Json
    Call<Messages> getMessagesList(@Url String url, @HeaderMap Map<String, String> headers);

    @GET
    @Headers({"nrp#http_retry_enabled:true"})
    @Json
    Call<MessagesStats> getMessagesStats(@Url String url, @HeaderMap Map<String, String> headers, @Query("granularity") String granularity, @Query("period") List<Integer> periodList);

}
