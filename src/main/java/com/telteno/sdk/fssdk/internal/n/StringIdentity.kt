/*
 * Function object that returns its string argument as is.
 */
package com.telteno.sdk.fssdk.internal.n

internal object StringIdentity : (String) -> String {

    override fun invoke(string: String) = string
}
