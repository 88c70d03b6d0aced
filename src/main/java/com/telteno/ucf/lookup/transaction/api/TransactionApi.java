package com.telteno.ucf.lookup.transaction.api;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Retrofit API interface for requests bound to a transaction.
 */
public interface TransactionApi {

    /**
     * Looks up the given URL parts.
     *
     * @param host             Hostname.
     * @param scheme           Scheme.
     * @param path             Path (optional).
     * @param transactionToken Transaction token.
     * @param tenantName       Tenant name (optional).
     */
    @GET(".")
    @Nullable
    Object lookupUrl(
            @NotNull @Query("host") String host,
            @NotNull @Query("scheme") String scheme,
            @Nullable @Query("path") String path,
            @NotNull @Header("X-Transaction") String transactionToken,
            @Nullable @Header("X-Tenant") String tenantName,
            @NotNull Continuation<? super Response<UrlLookupResult>> continuation
    );

    /**
     * Fetches the items of a transaction.
     *
     * @param transactionToken Transaction token.
     */
    @GET(".")
    @Nullable
    Object fetchItems(
            @NotNull @Header("X-Transaction") String transactionToken,
            @NotNull Continuation<? super Response<List<TransactionItem>>> continuation
    );

}
