package com.pelvatix.uafinfra.tpdApis.utils

import retrofit2.Response

/**
 * The error text of a failed response: its HTTP code, message and error body, for logs and
 * ApiCompletion errors.
 */
fun Response<*>.getErrorString(): String {
    val errorBody = try {
        errorBody()?.string()
    } catch (e: Exception) {
        null
    }
    return "code: ${code()} message: ${message()} error: ${errorBody ?: body()}"
}

@JvmName("errorStringOf")
fun getErrorString(response: Response<*>): String = response.getErrorString()
