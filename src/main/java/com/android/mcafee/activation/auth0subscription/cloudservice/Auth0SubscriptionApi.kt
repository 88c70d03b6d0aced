/*
 * Declares the Retrofit endpoints of the subscription service, each a POST that returns a Call for
 * the caller to execute or enqueue. Request and response bodies use the model classes in this
 * package.
 */
package com.android.mcafee.activation.auth0subscription.cloudservice

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Auth0SubscriptionApi have apis related v2 subscription and auth0 subscription layer
 */
interface Auth0SubscriptionApi {

    /**
     * Each path begins with a slash, so Retrofit resolves it against the host root of the base
     * URL.
     */
    @POST("/subscription/v2/register")
    fun createSubscription(
        @Body createSubscriptionRequestModel: CreateSubscriptionRequestModel
    ): Call<CreateSubscriptionResponseModel>

    @POST("/subscription/v1/move")
    fun moveFakeToReal(
        @Body moveFakeToRealRequestModel: MoveFakeToRealRequestModel
    ): Call<MoveFakeToRealResponseModel>

    @POST("/subscription/v1/verify/activation-code")
    fun verifyActivationCode(
        @Body verifyActivationCodeRequestModel: VerifyActivationCodeRequestModel
    ): Call<Any>

    /**
     * Uses the same path as the overload below but sends no request body.
     */
    @POST("/subscription/v1/strategy")
    fun fetchEntitlementStrategy(): Call<EntitlementStrategyResponseModel>

    @POST("/subscription/v1/strategy")
    fun fetchEntitlementStrategy(
        @Body requestModel: EntitlementStrategyRequestModel
    ): Call<EntitlementStrategyResponseModel>

    @POST("/subscription/v1/verify/code-Ref-Id")
    fun decodeEncodedActivationCode(
        @Body decodeEncodedActCodeReqModel: DecodeEncodedActCodeReqModel
    ): Call<DecodeEncodedActCodeResponseModel>
}
