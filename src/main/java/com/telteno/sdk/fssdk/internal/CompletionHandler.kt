/*
 * Success callback that ignores its Unit value and calls instance() on the held FeatureHolder.
 */
package com.telteno.sdk.fssdk.internal

internal class CompletionHandler(
    private val state: TelteNoSdkImpl.FeatureHolder<*>,
) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        state.instance()
    }
}
