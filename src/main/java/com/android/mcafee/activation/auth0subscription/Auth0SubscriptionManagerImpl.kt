/*
 * Sends the activation and subscription requests to the cloud API asynchronously and reports each
 * outcome only by publishing a success or failure event on the command bus, never through a return
 * value. Each public method builds a request model from its arguments or from the external data
 * provider, then hands it to a private helper that enqueues the Retrofit call. The callbacks for
 * create subscription, move fake to real and entitlement strategy write the returned provision id
 * into the external data provider before publishing. Both entitlement fetch paths share one
 * callback field, which also reads the id token from the app state manager. Failure events carry
 * the HTTP status as a string, or the literal "Failed" when the call itself threw, plus a message
 * prefixed with the operation's label.
 */
package com.android.mcafee.activation.auth0subscription

import com.android.mcafee.activation.auth0subscription.cloudservice.Auth0SubscriptionApi
import com.android.mcafee.activation.auth0subscription.cloudservice.CreateSubscriptionRequestModel
import com.android.mcafee.activation.auth0subscription.cloudservice.CreateSubscriptionResponseModel
import com.android.mcafee.activation.auth0subscription.cloudservice.DecodeEncodedActCodeReqModel
import com.android.mcafee.activation.auth0subscription.cloudservice.DecodeEncodedActCodeResponseModel
import com.android.mcafee.activation.auth0subscription.cloudservice.EntitlementStrategyRequestModel
import com.android.mcafee.activation.auth0subscription.cloudservice.EntitlementStrategyResponseModel
import com.android.mcafee.activation.auth0subscription.cloudservice.MoveFakeToRealRequestModel
import com.android.mcafee.activation.auth0subscription.cloudservice.MoveFakeToRealResponseModel
import com.android.mcafee.activation.auth0subscription.cloudservice.VerifyActivationCodeRequestModel
import com.android.mcafee.activation.auth0subscription.event.EventActivationCodeVerificationFailure
import com.android.mcafee.activation.auth0subscription.event.EventActivationCodeVerificationSuccess
import com.android.mcafee.activation.auth0subscription.event.EventDecodeActCodeFailed
import com.android.mcafee.activation.auth0subscription.event.EventDecodeActCodeSuccess
import com.android.mcafee.activation.auth0subscription.event.EventEntitlementStrategyFailed
import com.android.mcafee.activation.auth0subscription.event.EventEntitlementStrategySuccess
import com.android.mcafee.activation.auth0subscription.event.EventMoveFakeToRealFailed
import com.android.mcafee.activation.auth0subscription.event.EventMoveFakeToRealSuccess
import com.android.mcafee.activation.auth0subscription.event.EventSubscriptionFailure
import com.android.mcafee.activation.auth0subscription.event.EventSubscriptionSuccess
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps no mutable state of its own; the provision id it receives is held by the external data
 * provider, and each result leaves through Command.publish.
 */
class Auth0SubscriptionManagerImpl(
    private val mService: Auth0SubscriptionApi, private val mExternalDataProvider: ExternalDataProvider,
    private val mAppStateManager: AppStateManager
) : Auth0SubscriptionManager {

    companion object {
        /**
         * Every log line from this class shares this one tag, the simple class name.
         */
        private val logTag = Auth0SubscriptionManagerImpl::class.java.simpleName
    }

    /**
     * Reads the CSP client id, culture and aff id from the provider at call time and passes them
     * positionally to the request model; the method returns at once and the result arrives later
     * as an event.
     */
    override fun createSubscription() {
        val request = CreateSubscriptionRequestModel(
            mExternalDataProvider.getCSPClientId(),
            mExternalDataProvider.getCulture(), mExternalDataProvider.getAffId()
        )
        createSubscriptionInternal(request)
    }

    override fun moveFakeToReal(provisionId: String, idToken: String) {
        // The id token stays inside the request object so the success callback can forward it in
        // the published event.
        val request = MoveFakeToRealRequestModel(provisionId, idToken)
        moveFakeToRealInternal(request)
    }

    override fun decodeEncodedActivationCode(enccode: String) {
        val request = DecodeEncodedActCodeReqModel(enccode)
        decodeEncodedActivationCodeInternal(request)
    }

    override fun verifyActivationCode(activationCode: String) {
        val request = VerifyActivationCodeRequestModel(activationCode)
        verifyActivationCodeInternal(request)
    }

    /**
     * A strategy that is empty or only whitespace, such as " ", takes the parameterless default
     * endpoint and drops code entirely; otherwise both values go into a request model whose handle
     * and handle type are logged before sending.
     */
    override fun fetchEntitlementStrategy(strategy: String, code: String) {
        if (strategy.isBlank()) {
            fetchDefaultEntitlementStrategy()
        } else {
            val request = EntitlementStrategyRequestModel(code, strategy)
            McLog.d(logTag, "handle = ${request.handle}")
            McLog.d(logTag, "handleType = ${request.handleType}")
            fetchEntitlementStrategyInternal(request)
        }
    }

    /**
     * Success needs a 2xx status, a non-null body and a non-null provisionId in that body.
     */
    private fun createSubscriptionInternal(model: CreateSubscriptionRequestModel) {
        mService.createSubscription(model)
            .enqueue(object : retrofit2.Callback<CreateSubscriptionResponseModel> {
                override fun onResponse(
                    call: Call<CreateSubscriptionResponseModel>,
                    response: Response<CreateSubscriptionResponseModel>
                ) {
                    McLog.d(logTag, "createSubscription code = ${response.code()}")
                    McLog.d(logTag, "createSubscription body = ${response.body()}")
                    if (response.isSuccessful) {
                        val responseModel = response.body()
                        // A 2xx body that exists but lacks provisionId also lands in the else
                        // branch, so its message says the body is null even though it is not.
                        if (responseModel != null && responseModel.provisionId != null) {
                            mExternalDataProvider.getCSPClientId()
                            // The new provision id is stored in the provider before the success
                            // event is published.
                            mExternalDataProvider.setProvisionId(responseModel.provisionId)
                            Command.publish(EventSubscriptionSuccess())
                        } else {
                            Command.publish(
                                EventSubscriptionFailure(
                                    response.code().toString(),
                                    "Create Subscription. Response Body is null"
                                )
                            )
                        }
                    } else {
                        // For a non-2xx reply the code is the status as text, e.g. 404 becomes
                        // "404", and the message appends the response's status message.
                        Command.publish(
                            EventSubscriptionFailure(
                                response.code().toString(),
                                "Create Subscription. ${response.message()}"
                            )
                        )
                    }
                }

                // Retrofit calls this when no HTTP response was obtained or processing threw, so
                // there is no status code and the literal "Failed" takes its place.
                override fun onFailure(call: Call<CreateSubscriptionResponseModel>, t: Throwable) {
                    McLog.d(logTag, "createSubscription error = ${t.message}")
                    Command.publish(EventSubscriptionFailure("Failed", "Create Subscription. ${t.message}"))
                }
            })
    }

    /**
     * Unlike createSubscription, a non-null body counts as success even when provisionId is null.
     */
    private fun moveFakeToRealInternal(request: MoveFakeToRealRequestModel) {
        mService.moveFakeToReal(request).enqueue(object :
            retrofit2.Callback<MoveFakeToRealResponseModel> {
            override fun onResponse(
                call: Call<MoveFakeToRealResponseModel>,
                response: Response<MoveFakeToRealResponseModel>
            ) {
                McLog.d(logTag, "verifyMoveFakeToReal success = $response")
                if (response.isSuccessful) {
                    val responseModel = response.body()
                    if (responseModel != null) {
                        // A null provisionId is replaced by an empty string, which still
                        // overwrites whatever provision id the provider held before.
                        val newProvId = responseModel.provisionId ?: ""
                        mExternalDataProvider.setProvisionId(newProvId)
                        // The success event carries the new provision id in its strategy field and
                        // the caller's id token in its code field.
                        Command.publish(EventMoveFakeToRealSuccess(strategy = newProvId, code = request.idToken))
                    } else {
                        Command.publish(
                            EventMoveFakeToRealFailed(
                                response.code().toString(),
                                "Fake To Real. Response Body is null"
                            )
                        )
                    }
                } else {
                    Command.publish(
                        EventMoveFakeToRealFailed(
                            response.code().toString(),
                            "Fake To Real. ${response.message()}"
                        )
                    )
                }
            }

            // Transport or processing failure; reported with "Failed" as the code and the "Fake To
            // Real." label.
            override fun onFailure(call: Call<MoveFakeToRealResponseModel>, t: Throwable) {
                McLog.d(logTag, "verifyActivationCode error = ${t.message}")
                Command.publish(EventMoveFakeToRealFailed("Failed", "Fake To Real. ${t.message}"))
            }
        })
    }

    /**
     * Outcomes of this call are labelled "Verify Code Ref Id" in failure messages.
     */
    private fun decodeEncodedActivationCodeInternal(model: DecodeEncodedActCodeReqModel) {
        mService.decodeEncodedActivationCode(model)
            .enqueue(object : Callback<DecodeEncodedActCodeResponseModel> {
                override fun onResponse(
                    call: Call<DecodeEncodedActCodeResponseModel>,
                    response: Response<DecodeEncodedActCodeResponseModel>
                ) {
                    McLog.d(logTag, "decodeEncodedActivationCode success = $response")
                    if (response.isSuccessful) {
                        val responseModel = response.body()
                        if (responseModel != null) {
                            // A null code in a successful body becomes an empty string and is
                            // still published as success.
                            val codeRefId = responseModel.code ?: ""
                            McLog.d(logTag, "decoded code ref id: $codeRefId")
                            Command.publish(
                                EventDecodeActCodeSuccess(codeRefId)
                            )
                        } else {
                            Command.publish(
                                EventDecodeActCodeFailed(
                                    response.code().toString(),
                                    "Verify Code Ref Id. Response Body is null"
                                )
                            )
                        }
                    } else {
                        Command.publish(
                            EventDecodeActCodeFailed(
                                response.code().toString(),
                                "Verify Code Ref Id. ${response.message()}"
                            )
                        )
                    }
                }

                // No HTTP status exists here, so the code field is the literal "Failed".
                override fun onFailure(call: Call<DecodeEncodedActCodeResponseModel>, t: Throwable) {
                    McLog.d(logTag, "verifyActivationCode error = ${t.message}")
                    Command.publish(EventDecodeActCodeFailed("Failed", "Verify Code Ref Id. ${t.message}"))
                }
            })
    }

    /**
     * The response body is typed Any and never read; success depends only on the HTTP status, so
     * there is no null-body branch.
     */
    private fun verifyActivationCodeInternal(model: VerifyActivationCodeRequestModel) {
        mService.verifyActivationCode(model).enqueue(object :
            retrofit2.Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful) {
                    Command.publish(EventActivationCodeVerificationSuccess())
                } else {
                    // Non-2xx status: its number as text and the status message go into the
                    // failure event.
                    Command.publish(
                        EventActivationCodeVerificationFailure(
                            response.code().toString(),
                            "Verify Activation Code. ${response.message()}"
                        )
                    )
                }
            }

            // Network or processing failure, reported with "Failed" instead of a status code.
            override fun onFailure(call: Call<Any>, t: Throwable) {
                McLog.d(logTag, "verifyActivationCode error = ${t.message}")
                Command.publish(EventActivationCodeVerificationFailure("Failed", "Verify Activation Code. ${t.message}"))
            }
        })
    }

    /**
     * Calls the endpoint with no request body; the result goes to the same shared callback as the
     * parameterised fetch.
     */
    private fun fetchDefaultEntitlementStrategy(): Unit =
        mService.fetchEntitlementStrategy().enqueue(entitlementCallback)

    /**
     * Same callback as the default fetch, so both paths publish identical event types.
     */
    private fun fetchEntitlementStrategyInternal(model: EntitlementStrategyRequestModel) =
        mService.fetchEntitlementStrategy(model).enqueue(entitlementCallback)

    /**
     * One callback instance serves every entitlement request from this manager; it has no per-call
     * fields, so overlapping requests do not interfere with each other here.
     */
    val entitlementCallback: Callback<EntitlementStrategyResponseModel> = object : Callback<EntitlementStrategyResponseModel> {
        override fun onResponse(
            call: Call<EntitlementStrategyResponseModel>,
            response: Response<EntitlementStrategyResponseModel>
        ) {
            McLog.d(logTag, "fetchEntitlementStrategy code = ${response.code()}")
            McLog.d(logTag, "fetchEntitlementStrategy body = ${response.body()}")
            // Success requires a 2xx status and a non-null body; a null provisionId alone does not
            // make it fail.
            if (response.isSuccessful) {
                val responseModel = response.body()
                if (responseModel != null) {
                    // The stored provision id is overwritten only when the response has one,
                    // unlike moveFakeToReal, which writes an empty string for a missing id.
                    if (responseModel.provisionId != null) {
                        val provisionId = responseModel.provisionId ?: ""
                        mExternalDataProvider.setProvisionId(provisionId)
                    }
                    McLog.d(
                        logTag,
                        "provisionId = ${responseModel.provisionId}"
                    )
                    // Null strategy and verifyActivationCode become empty strings, while
                    // provisionId passes through possibly null; the id token is read from the app
                    // state manager when the response arrives, not taken from the request.
                    Command.publish(
                        EventEntitlementStrategySuccess(
                            responseModel.strategy ?: "",
                            responseModel.verifyActivationCode ?: "",
                            responseModel.provisionId,
                            mAppStateManager.idToken
                        )
                    )
                } else {
                    // A 2xx reply with no body is reported with its status code and a "Response
                    // Body is null" message.
                    Command.publish(
                        EventEntitlementStrategyFailed(
                            response.code().toString(),
                            "Entitlement Strategy. Response Body is null"
                        )
                    )
                }
            } else {
                // Non-2xx: status number as text plus the response's status message.
                Command.publish(
                    EventEntitlementStrategyFailed(
                        response.code().toString(),
                        "Entitlement Strategy. ${response.message()}"
                    )
                )
            }
        }

        // Network or processing failure on either fetch path is reported with "Failed" as the
        // code.
        override fun onFailure(call: Call<EntitlementStrategyResponseModel>, t: Throwable) {
            McLog.d(logTag, "fetchEntitlementStrategy error = ${t.message}")
            Command.publish(EventEntitlementStrategyFailed("Failed", "Entitlement Strategy. ${t.message}"))
        }
    }
}
