/*
 * Casts an observed value to Outcome and passes it to Outcomes.dispatch. It also passes a
 * completion handler, an error logger and a no-op action, all tied to one FeatureHolder.
 */
package com.telteno.sdk.fssdk.internal

import com.telteno.ucf.pedestal.interfaces.deviceadminevents.Outcome
import com.telteno.ucf.pedestal.interfaces.deviceadminevents.Outcomes

internal class StateBindingHandler(
    private val state: TelteNoSdkImpl.FeatureHolder<*>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        bind(value as Outcome<Unit>?)
    }

    fun bind(value: Outcome<Unit>?) {
        // A null value throws NullPointerException here before dispatch.
        Outcomes.dispatch(value!!,
                CompletionHandler(state), ErrorLogHandler(state), EmptyAction)
    }

}
