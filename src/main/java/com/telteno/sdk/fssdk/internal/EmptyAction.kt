/*
 * No-op callback for places that require a () -> Unit action.
 */
package com.telteno.sdk.fssdk.internal

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
