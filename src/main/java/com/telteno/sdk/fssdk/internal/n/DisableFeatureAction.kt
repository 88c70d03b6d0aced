/*
 * No-argument action that, on each invocation, builds a fresh SmmRequest.DisableRequest and passes
 * it to the receiver's requestHandler.
 */
package com.telteno.sdk.fssdk.internal.n

import com.telteno.sdk.fssdk.internal.socialmedia.SocialMediaMonitoringSdkImpl
import com.telteno.sdk.fssdk.internal.request.SmmRequest

internal class DisableFeatureAction(
    private val receiver: SocialMediaMonitoringSdkImpl
) : () -> Unit {

    override fun invoke() {
        receiver.requestHandler.handle(SmmRequest.DisableRequest())
    }
}
