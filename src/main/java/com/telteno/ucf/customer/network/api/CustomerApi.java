/*
 * Retrofit endpoints for a single customer resource. Read, create, update and delete all use the
 * relative path "customer" and differ only in HTTP method and request body. Seen from Java, each
 * method is a Kotlin suspend function that takes a Continuation and sends the transaction id as
 * the X-Transaction header. Results are wrapped in Retrofit Response so the status code and error
 * body stay available.
 */
package com.telteno.ucf.customer.network.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface CustomerApi {
    @GET("customer")
    @Nullable
    Object getCustomer(@Header("X-Transaction") @NotNull String transactionId, @NotNull Continuation<? super Response<CustomerResponse>> continuation);

    @POST("customer")
    @Nullable
    Object createCustomer(@Body @NotNull CustomerCreateRequest customerCreateRequest, @Header("X-Transaction") @NotNull String transactionId, @NotNull Continuation<? super Response<CustomerResponse>> continuation);

    @PUT("customer")
    @Nullable
    Object updateCustomer(@Body @NotNull CustomerUpdateRequest customerUpdateRequest, @Header("X-Transaction") @NotNull String transactionId, @NotNull Continuation<? super Response<CustomerResponse>> continuation);

    @DELETE("customer")
    @Nullable
    Object deleteCustomer(@Header("X-Transaction") @NotNull String transactionId, @NotNull Continuation<? super Response<Unit>> continuation);
}
