package com.android.mcafee.activation.registration.authstrategy

import com.android.mcafee.eventsbus.Event

/**
 * Asks for the auth strategy. The type says which value it is looked up by (flow, activation code or
 * provision id); without arguments the default strategy is asked for.
 */
class GetAuthStrategyEvent() : Event() {
    constructor(authType: String, authValue: String?) : this() {
        data.put(KEY_AUTH_TYPE, authType)
        data.put(KEY_AUTH_VALUE, authValue ?: "")
    }

    companion object {
        const val KEY_AUTH_TYPE = "keyAuthType"
        const val KEY_AUTH_VALUE = "keyAuthValue"
    }
}
