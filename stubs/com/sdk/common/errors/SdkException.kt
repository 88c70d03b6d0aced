// Stand-in for the vault SDK (com.sdk), which is not published.
package com.sdk.common.errors

/** A failed call of the vault SDK, with its error [code] (e.g. "not_logged_in"). */
open class SdkException(val code: String, message: String? = code) : Exception(message)
