package com.android.mcafee.activation.auth0subscription

/**
 * Each call returns at once and reports its outcome only by publishing one of the listed events on
 * the command bus.
 */
interface Auth0SubscriptionManager {

    /**
     * Create Subscription Event
     * [EventSubscriptionSuccess], [EventSubscriptionFailure]
     */
    fun createSubscription()

    /**
     * Move Fake To Real Event
     * [EventMoveFakeToRealSuccess], [EventMoveFakeToRealFailed]
     */
    fun moveFakeToReal(provisionId: String, idToken: String)

    /**
     * Decode Code Ref ID
     * [EventDecodeActCodeSuccess], [EventDecodeActCodeFailed]
     */
    fun decodeEncodedActivationCode(enccode: String)

    /**
     * Verify Activation Code
     * [EventActivationCodeVerificationSuccess], [EventActivationCodeVerificationFailure]
     */
    fun verifyActivationCode(activationCode: String)

    /**
     * Fetch Entitlement Strategy
     * [EventEntitlementStrategySuccess], [EventEntitlementStrategyFailed]
     */
    fun fetchEntitlementStrategy(strategy: String, code: String)
}
