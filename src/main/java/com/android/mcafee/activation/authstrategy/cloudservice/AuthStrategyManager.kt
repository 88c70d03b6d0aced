/*
 * Lists four ways to start an auth strategy lookup: by default, by activation code, by flow value,
 * or by provision id.
 */
package com.android.mcafee.activation.authstrategy.cloudservice

interface AuthStrategyManager {
    fun getAuthStrategy()
    fun getAuthStrategyFromActivationCode(code: String)
    fun getAuthStrategyForFlow(value: String)

    fun getAuthStrategyFromProvisionId(provisionId: String)
}
