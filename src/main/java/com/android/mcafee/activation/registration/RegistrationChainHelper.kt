/*
 * Constants shared by the registration chains: result codes SUCCESS 0 and FAILED 1, a retry count
 * of three, and the names of the chains.
 */
package com.android.mcafee.activation.registration

object RegistrationChainHelper {
    const val SUCCESS = 0
    const val FAILED = 1
    const val API_RETRY_COUNT = 3
    val AUTH_STRATEGY_CHAIN: String = "Registration.AuthStrategy"
    val SUBSCRIPTION_RESOLUTION_CHAIN: String = "Registration.EntitlementStrategyChain"
    val FAKETOREAL_CHAIN: String = "FakeToRealChain"
}
