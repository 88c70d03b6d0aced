/*
 * Retrofit turns each method into an HTTP request against paths under user, relative to the
 * configured base URL. Each method is a Kotlin suspend function returning Response. A non-2xx
 * status therefore arrives as a Response to inspect rather than as a thrown exception, while
 * network failures still throw.
 */
package com.telteno.ucf.identity.user.api;

import com.telteno.ucf.identity.user.model.UserProfile;
import com.telteno.ucf.identity.user.model.UserRecords;
import com.telteno.ucf.identity.user.model.UserStatus;
import com.telteno.ucf.identity.user.model.UserUpdate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Retrofit interface for the user resource; every call carries the {@code X-Transaction} header.
 */
public interface UserApi {

    @GET("user/status")
    @Nullable
    Object getUserStatus(
        @NotNull @Header("X-Transaction") String transactionToken,
        @NotNull Continuation<? super Response<UserStatus>> continuation);

    @GET("user/records")
    @Nullable
    Object getUserRecords(
        @Nullable @Query("filter_by_broker") String filterByBroker,
        @NotNull @Header("X-Transaction") String transactionToken,
        @NotNull Continuation<? super Response<UserRecords>> continuation);

    @GET("user")
    @Nullable
    Object getUser(
        @NotNull @Header("X-Transaction") String transactionToken,
        @NotNull Continuation<? super Response<UserProfile>> continuation);

    /**
     * The body is serialized by whichever converter the Retrofit instance is built with.
     */
    @PUT("user")
    @Nullable
    Object updateUser(
        @Body @NotNull UserUpdate body,
        @NotNull @Header("X-Transaction") String transactionToken,
        @NotNull Continuation<? super Response<Unit>> continuation);

    @DELETE("user")
    @Nullable
    Object deleteUser(
        @NotNull @Header("X-Transaction") String transactionToken,
        @NotNull Continuation<? super Response<Unit>> continuation);
}
