/*
 * Immutable value that pairs an error code with its message text.
 */
package com.android.mcafee.chain

data class ChainError(val code: String, val message: String)
