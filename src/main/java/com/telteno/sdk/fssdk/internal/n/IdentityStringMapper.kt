/*
 * A string-to-string function object that returns its argument unchanged.
 */
package com.telteno.sdk.fssdk.internal.n

internal object IdentityStringMapper : (String) -> String {
    override fun invoke(value: String): String {
        return value
    }
}
