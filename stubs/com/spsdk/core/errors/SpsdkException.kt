// Stand-in for the password SDK (com.spsdk), which is not published.
package com.spsdk.core.errors

/**
 * A failed call of the password SDK: its error [code], any [additionalData] the SDK attached, and
 * the SDK-side [stack] text.
 */
open class SpsdkException(
    val code: String,
    message: String? = code,
    val additionalData: Map<String, Any?>? = null,
    val stack: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
