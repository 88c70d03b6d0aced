/*
 * Pairs an error code with its message; the code defaults to "0".
 */
package com.android.mcafee.common.utils

data class ApiError(val code: String = "0", val message: String = "")
