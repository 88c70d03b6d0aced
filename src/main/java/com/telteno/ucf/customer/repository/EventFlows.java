/*
 * Repository contract that exposes customer operations as Kotlin Flows of ApiResult. Each Flow
 * yields either a success value or an ApiError. Two methods take two strings plus RequestOptions,
 * and two take no arguments.
 */
package com.telteno.ucf.customer.repository;

import com.telteno.ucf.customer.model.ApiError;
import com.telteno.ucf.customer.model.RequestOptions;
import com.telteno.ucf.customer.network.api.CustomerResponse;
import com.telteno.ucf.pedestal.interfaces.FlowRepository;
import com.telteno.ucf.pedestal.interfaces.model.ApiResult;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface EventFlows extends FlowRepository {
    @NotNull
    Flow<ApiResult<CustomerResponse, ApiError>> events(@NotNull String first, @NotNull String second, @NotNull RequestOptions requestOptions);

    /**
     * This is the only method whose successful results carry Unit rather than a CustomerResponse.
     */
    @NotNull
    Flow<ApiResult<Unit, ApiError>> events();

    @NotNull
    Flow<ApiResult<CustomerResponse, ApiError>> results(@NotNull String first, @NotNull String second, @NotNull RequestOptions requestOptions);

    @NotNull
    Flow<ApiResult<CustomerResponse, ApiError>> results();
}
