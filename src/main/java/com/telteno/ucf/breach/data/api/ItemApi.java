/*
 * Retrofit declarations for item, email and breach endpoints, all sent as POST with a request body
 * and a required X-Transaction header. Each method ends with a Continuation and returns Object,
 * which is the Java form of a Kotlin suspend function. The caller resumes with a Response that
 * wraps an ApiResponse of a result type specific to each endpoint. Retrofit gives a null body for
 * non-success status codes, so callers must check the Response before reading the ApiResponse.
 */
package com.telteno.ucf.breach.data.api;

import com.telteno.ucf.breach.domain.model.ItemsResult;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Data API definition for Item functionality.
 */
public interface ItemApi {

    /**
     * Of the paths shown, only this one has a v2 prefix. Retrofit resolves each path against the
     * client's base URL.
     */
    @POST("v2/items/get-breach-updates")
    @Nullable
    Object getBreachUpdates(@Body @NotNull BreachUpdateRequest request, @Header("X-Transaction") @NotNull String transaction, @NotNull Continuation<? super Response<ApiResponse<BreachUpdates>>> continuation);

    @POST("items/add")
    @Nullable
    Object addItem(@Body @NotNull AddItemRequest request, @Header("X-Transaction") @NotNull String transaction, @NotNull Continuation<? super Response<ApiResponse<ItemResult>>> continuation);

    /**
     * Shares EmailRequest and the ItemResult reply with setPrimaryContact, so the two endpoints
     * differ only in their path.
     */
    @POST("email/resend-conf-email")
    @Nullable
    Object resendConfEmail(@Body @NotNull EmailRequest request, @Header("X-Transaction") @NotNull String transaction, @NotNull Continuation<? super Response<ApiResponse<ItemResult>>> continuation);

    @POST("user/archive-breaches")
    @Nullable
    Object archiveBreaches(@Body @NotNull ArchiveRequest request, @Header("X-Transaction") @NotNull String transaction, @NotNull Continuation<? super Response<ApiResponse<ArchiveResult>>> continuation);

    @POST("items/remove")
    @Nullable
    Object removeItem(@Body @NotNull RemoveItemRequest request, @Header("X-Transaction") @NotNull String transaction, @NotNull Continuation<? super Response<ApiResponse<ItemResult>>> continuation);

    @POST("email/set-primary-contact")
    @Nullable
    Object setPrimaryContact(@Body @NotNull EmailRequest request, @Header("X-Transaction") @NotNull String transaction, @NotNull Continuation<? super Response<ApiResponse<ItemResult>>> continuation);

    /**
     * Unlike the add and remove calls, confirming a code replies with ServiceInfo rather than
     * ItemResult.
     */
    @POST("items/use-conf-code")
    @Nullable
    Object useConfCode(@Body @NotNull ConfCodeRequest request, @Header("X-Transaction") @NotNull String transaction, @NotNull Continuation<? super Response<ApiResponse<ServiceInfo>>> continuation);

    @POST("items/resend-conf-code")
    @Nullable
    Object resendConfCode(@Body @NotNull ResendCodeRequest request, @Header("X-Transaction") @NotNull String transaction, @NotNull Continuation<? super Response<ApiResponse<ResendResult>>> continuation);

    /**
     * The body is a raw Map, so whatever keys the caller puts in are serialized as given, with no
     * typed request class.
     */
    @POST("items/list")
    @Nullable
    Object listItems(@Body @NotNull Map body, @Header("X-Transaction") @NotNull String transaction, @NotNull Continuation<? super Response<ApiResponse<ItemsResult>>> continuation);

    /**
     * Uses the same untyped Map body as listItems but replies with ScanResult.
     */
    @POST("items/scan")
    @Nullable
    Object scanItems(@Body @NotNull Map body, @Header("X-Transaction") @NotNull String transaction, @NotNull Continuation<? super Response<ApiResponse<ScanResult>>> continuation);
}
