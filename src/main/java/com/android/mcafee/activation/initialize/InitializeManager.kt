package com.android.mcafee.activation.initialize

/**
 * The initialize step of activation: tells the back end which app, device and flow this is, and
 * gets back the feature code, the next action and the activation parameters.
 */
interface InitializeManager {

    /** Starts the step; the request itself waits for a CSP security token. */
    fun initialize()

    /** Sends the initialize request with the security headers of the CSP token. */
    fun onCSPSecurityTokenReceived(securityHeader: Map<String, String>)
}
