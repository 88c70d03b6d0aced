/*
 * Declares two HTTP calls for a Retrofit client in the Java form of Kotlin suspend functions: each
 * method ends with a Continuation and returns Object, and the caller resumes with a Response.
 * getSms sends the message and its context as query parameters, while sendFeedback posts a
 * FeedbackBody. Both take an optional X-Tenant header and a required X-Transaction header.
 */
package com.telteno.ucf.analysis.remote.api;

import com.telteno.ucf.analysis.remote.model.FeedbackBody;
import com.telteno.ucf.analysis.remote.model.SmsResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Retrofit leaves out query parameters and headers whose value is null, so a null senderId,
     * locale or tenant is simply absent from the request.
     */
    @GET("sms")
    @Nullable
    Object getSms(
        @Query("message") @NotNull String message,
        @Query("platform") @NotNull String platform,
        @Query("sender_id") @Nullable String senderId,
        @Query("locale") @Nullable String locale,
        @Query("source") @NotNull String source,
        @Header("X-Tenant") @Nullable String tenant,
        @Header("X-Transaction") @NotNull String transaction,
        @NotNull Continuation<? super Response<SmsResult>> continuation
    );

    /**
     * The Response carries Unit, so only the status and headers matter to the caller.
     */
    @POST("feedback")
    @Nullable
    Object sendFeedback(
        @Body @NotNull FeedbackBody body,
        @Header("X-Tenant") @Nullable String tenant,
        @Header("X-Transaction") @NotNull String transaction,
        @NotNull Continuation<? super Response<Unit>> continuation
    );
}
