/*
 * Describes HTTP endpoints for Retrofit: ArticleApi reads breach targets and articles, and
 * ArchiveSubscriptionApi reads, adds and removes archives and subscriptions. Every method is a
 * Kotlin suspend function returning a Retrofit Response, so a non-success HTTP status comes back
 * as a Response to inspect instead of an exception. Every call carries the caller's transaction id
 * in the X-Transaction header. The paths are relative and resolve against the base URL of the
 * Retrofit instance that builds the proxy.
 */
package com.telteno.ucf.breach.data.source.remote.api;

import com.telteno.ucf.breach.data.source.remote.dto.ArchiveRequest;
import com.telteno.ucf.breach.data.source.remote.dto.ArchivesResponse;
import com.telteno.ucf.breach.data.source.remote.dto.ArticleResponse;
import com.telteno.ucf.breach.data.source.remote.dto.ArticlesResponse;
import com.telteno.ucf.breach.data.source.remote.dto.SubscriptionRequest;
import com.telteno.ucf.breach.data.source.remote.dto.SubscriptionsResponse;
import com.telteno.ucf.breach.data.source.remote.dto.TargetsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BreachApi {
    interface ArticleApi {
        @GET("breaches/targets")
        @Nullable
        Object getTargets(@Header("X-Transaction") @NotNull String transactionId,
                          @NotNull Continuation<? super Response<TargetsResponse>> continuation);

        @GET("breaches/articles")
        @Nullable
        Object getArticles(@Query("published-after") @NotNull String publishedAfter,
                           @Header("X-Transaction") @NotNull String transactionId,
                           @NotNull Continuation<? super Response<ArticlesResponse>> continuation);

        @GET("breaches/articles/{articleId}")
        @Nullable
        Object getArticle(@Path("articleId") @NotNull String articleId,
                          @Header("X-Transaction") @NotNull String transactionId,
                          @NotNull Continuation<? super Response<ArticleResponse>> continuation);
    }

    interface ArchiveSubscriptionApi {
        @GET("subscriptions")
        @Nullable
        Object getSubscriptions(@Header("X-Transaction") @NotNull String transactionId,
                                @NotNull Continuation<? super Response<SubscriptionsResponse>> continuation);

        @GET("archives")
        @Nullable
        Object getArchive(@Header("X-Transaction") @NotNull String transactionId,
                          @NotNull Continuation<? super Response<ArchivesResponse>> continuation);

        @POST("archives")
        @Nullable
        Object postArchive(@Body @NotNull ArchiveRequest request,
                           @Header("X-Transaction") @NotNull String transactionId, @NotNull Continuation<? super Response<Unit>> continuation);

        @POST("subscriptions")
        @Nullable
        Object postSubscription(@Body @NotNull SubscriptionRequest request,
                                @Header("X-Transaction") @NotNull String transactionId, @NotNull Continuation<? super Response<Unit>> continuation);

        @HTTP(method = "DELETE", hasBody = true, path = "archives")
        @Nullable
        Object deleteArchive(@Body @NotNull ArchiveRequest request,
                             @Header("X-Transaction") @NotNull String transactionId, @NotNull Continuation<? super Response<Unit>> continuation);

        @HTTP(method = "DELETE", hasBody = true, path = "subscriptions")
        @Nullable
        Object deleteSubscription(@Body @NotNull SubscriptionRequest request,
                                  @Header("X-Transaction") @NotNull String transactionId, @NotNull Continuation<? super Response<Unit>> continuation);
    }
}
